/*
 * Shows a TrailerFragment, created with true and "1", under a title taken from config value 718,
 * and reports an event pair when the screen opens. The back button simply finishes the activity.
 */
package com.music.youngradiopro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.ui.fragment.TrailerFragment;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;

public class BgcgActivity extends BaseActivity {

    ImageView backButton;
    TextView titleView;
    private TrailerFragment contentFragment;

    /**
     * The intent carries no extras, so onCreate builds the same screen every time.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BgcgActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rolllinkagecs;
    }

    /**
     * This must run only after titleView is bound in onCreate, and subclasses can override it to
     * supply a different title.
     */
    protected void updateTitle() {
        titleView.setText(ConfigHelper.getInstance().getConfigValue(718));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backButton = (ImageView) findViewById(R.id.fl_aNc3);
        titleView = (TextView) findViewById(R.id.iv_aht2);
        contentFragment = TrailerFragment.newInstance(true, "1");
        // The event is reported on every onCreate, including recreation after a configuration
        // change.
        EventReporter.reportPairEvent("1", "1");
        replaceFragment(contentFragment, R.id.sa_aOb1);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        updateTitle();
    }
}
