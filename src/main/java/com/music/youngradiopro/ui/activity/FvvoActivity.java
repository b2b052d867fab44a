/*
 * Hosts a MovieDownloadFragment in list mode 1, framed by a close button and a confirm button.
 * start passes an int id, and onCreate reads it back with a default of 1. Pressing confirm reports
 * that id through EventReporter and finishes the activity, while close just finishes it.
 */
package com.music.youngradiopro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.facebook.CallbackManager;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.ui.fragment.MovieDownloadFragment;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;

public class FvvoActivity extends BaseActivity {

    ImageView closeButton;
    ImageView confirmButton;
    private MovieDownloadFragment contentFragment;

    private String sourceTag;
    private boolean isConfirmMode;
    private int itemId;
    public static final int defaultId = 132;
    public CallbackManager callbackManager;

    private void initViews() {
        closeButton = findViewById(R.id.fl_aNc3);
        confirmButton = findViewById(R.id.btn_aqb3);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends 8, the id taken from the intent, and 1.
                EventReporter.sendThreeInts(8,itemId,1);
                finish();
            }
        });

        // In confirm mode the confirm button takes the place of the close button. Otherwise both
        // keep the visibility set by the layout.
        if(isConfirmMode)
        {
            closeButton.setVisibility(View.GONE);
            confirmButton.setVisibility(View.VISIBLE);
        }
    }

    public static void start(Context context, int i) {
        Intent intent = new Intent(context, FvvoActivity.class);
        intent.putExtra(ConfigHelper.decryptAes("", ""), i);
        context.startActivity(intent);
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Falls back to 1 when the extra is missing, not to defaultId.
        itemId = getIntent().getIntExtra(ConfigHelper.decryptAes("", ""),1);

        initViews();
        contentFragment = new MovieDownloadFragment();
        contentFragment.setListMode(1);
        replaceFragment(contentFragment, R.id.sa_aOb1);
        // Runs after the fragment is placed. It is empty here, so a subclass can override it to
        // add work at that point.
        afterViewsReady();

    }

    protected void afterViewsReady() {


    }

    @Override
    protected int getLayoutId() {
        return R.layout.rolllinkagecs;
    }


}
