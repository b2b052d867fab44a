/*
 * Shows a notice with a title from ConfigHelper.decryptAes and a body from config value 1025, and
 * closes when the fl_aNc3 view is tapped. onCreate binds both text views before populateViews
 * fills them.
 */
package com.music.youngradiopro.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.util.ConfigHelper;

public class NoticeActivity extends BaseActivity {

    TextView titleView;
    TextView contentView;

    @Override
    protected String getScreenName() {
        return null;
    }

    /**
     * Because it takes an Activity, the intent needs no FLAG_ACTIVITY_NEW_TASK.
     */
    public static void start(Activity context) {
        context.startActivity(new Intent(context, NoticeActivity.class));
    }

    protected void populateViews() {
        titleView.setText(ConfigHelper.decryptAes("", ""));
        contentView.setText(ConfigHelper.getInstance().getConfigValue(1025));
    }

    /**
     * Finishes only when the clicked view's id is fl_aNc3, so the handler ignores any other view
     * it is attached to.
     */
    public void onCloseClicked(View view) {
        int id = view.getId();
        if (id == R.id.fl_aNc3) {
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView = (TextView) findViewById(R.id.iv_aht2);
        contentView = (TextView) findViewById(R.id.iv_acO9);
        findViewById(R.id.fl_aNc3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClicked(v);
            }
        });
        populateViews();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.cordhistorymodl;
    }
}
