/*
 * One-time guide overlay. onCreate stores a preference saying the guide was shown, so it counts as
 * seen however the screen is left. A tap anywhere on the content layout closes it with a custom
 * exit animation.
 */
package com.music.youngradiopro.mvc.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.PrefsStore;

public class CnpgActivity extends BaseActivity {

    private LinearLayout contentLayout;

    private void markGuideSeen() {
        PrefsStore.putPref(App.getAppContext(), Constants.KEY_GUIDE_SHOWN, true);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scanhndl);

        contentLayout = findViewById(R.id.sp_aje5);

        markGuideSeen();

        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // Called right after finish so the two given animations replace the default close
                // transition.
                overridePendingTransition(R.anim.playcombinesmooth, R.anim.hostpaymentsngl);
            }
        });

    }

    @Override
    protected void setLocalizedText() {

    }

}
