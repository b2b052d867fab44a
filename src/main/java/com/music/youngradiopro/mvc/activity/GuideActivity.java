/*
 * Shows a guide screen. When it is created, it stores a true flag under the key
 * YOUTOBE_GUIDE_SEARCH_FIRST through SpUtil, and a tap anywhere on the root layout closes it with
 * a custom exit animation.
 */
package com.music.youngradiopro.mvc.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.util.SpUtil;

public class GuideActivity extends BaseInitialActivity {

    private LinearLayout ll_root;
    private ImageView iv_guide_bg;

    private ImageView iv_guide_close;

    private void showGuideUI() {
        // The flag is written as soon as the screen opens, before any tap, so it stays set even if
        // the user leaves without tapping the root.
        SpUtil.put(App.getAppContext(), "YOUTOBE_GUIDE_SEARCH_FIRST",true);
    }

    @Override
    protected void setViewText() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.u5prompt_rest);

        ll_root = findViewById(R.id.dHti);
        iv_guide_bg = findViewById(R.id.deIO);
        iv_guide_close = findViewById(R.id.dcto);

        showGuideUI();

        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

                //finish()后设置退出过渡动画
                overridePendingTransition(R.anim.n23sensitive_moments, R.anim.n4observer_operations);
            }
        });

    }
}
