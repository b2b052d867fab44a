/*
 * Hosts a TopicListFragment in the layout's container, shows a title read from ConfigHelper, and
 * closes on the close button.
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
import com.music.youngradiopro.ui.fragment.TopicListFragment;
import com.music.youngradiopro.util.ConfigHelper;

public class X4owActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.rolllinkagecs;
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    ImageView closeButton;
    TextView titleView;
    private TopicListFragment hostedFragment;

    public static void launch(Context context) {
        Intent intent = new Intent(context, X4owActivity.class);
        context.startActivity(intent);
    }



    protected void bindTitle() {
        titleView.setText(ConfigHelper.getInstance().getConfigValue(706));

    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        closeButton = findViewById(R.id.fl_aNc3);
        titleView = findViewById(R.id.iv_aht2);

        // A new fragment is created on every onCreate and placed with replaceFragment, so it takes
        // over the container's previous content.
        hostedFragment = TopicListFragment.newInstance(true, "");
        replaceFragment(hostedFragment, R.id.sa_aOb1);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Runs after titleView is assigned above, since bindTitle writes to it.
        bindTitle();

    }
}
