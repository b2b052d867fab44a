/*
 * Shows a tip page with an icon loaded from a URL, a label and a close button. onCreate reads the
 * source type and URL from the intent, binds the views, reports a network-type event and then
 * calls the onReady hook. The action button records a share through ShareHelper when the target
 * package is installed, or otherwise opens an ad brand report URL. Either way the page then
 * finishes. The label only forwards its click to the action button.
 */
package com.music.youngradiopro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.AdBrandBean;
import com.music.youngradiopro.data.event.CodeEvent;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.share.ShareHelper;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.AppInfoHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.EventTracker;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.PrefsHelper;
import com.music.youngradiopro.util.StoragePaths;
import com.shapps.mintubeapp.utils.EventBus;

/**
 * Tip page whose action either shares the app or opens an ad brand link.
 */
public class ShareTipActivity extends BaseActivity {

    /**
     * Defaults to 1 when the intent carries no value. It is sent with the close and network-type
     * reports.
     */
    private int sourceType;
    private String shareUrl;

    ImageView closeButton;
    IconImageView actionButton;
    TextView labelText;

    private void bindViews() {
        closeButton = findViewById(R.id.btn_aqb3);
        actionButton = findViewById(R.id.btn_apI5);
        labelText = findViewById(R.id.rl_aEy8);

        // Close button
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button posts CodeEvent(0) on the event bus before reporting and
                // finishing.
                EventBus.getInstance().post(new CodeEvent(0));
                EventReporter.sendThreeInts(8, sourceType, 1);
                finish();
            }
        });

        // Load icon
        ImageLoader.loadUrl(this, actionButton, shareUrl, 0);

        // Label click triggers the action button
        labelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getInstance().post(new CodeEvent(0));
                // performClick runs the action listener below, so a label click posts CodeEvent(0)
                // and then performs the full action.
                actionButton.performClick();
            }
        });

        // Action button click
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.logSessionEventE();

                String shareList = PrefsHelper.getString(App.getAppContext(), Constants.SHARE_LIST_KEY, "");
                // Becomes "1" only when the stored share list is non-empty and contains the
                // configured string. The value is passed to whichever branch runs.
                String isHave = "0";
                if (!TextUtils.isEmpty(shareList) && shareList.contains(ConfigHelper.getString("", ""))) {
                    isHave = "1";
                }

                if (ShareHelper.isPackageInstalled(ShareTipActivity.this, ShareHelper.getTargetPackage())) {
                    ShareHelper.sendShareCount(ShareTipActivity.this, isHave, 0);
                } else {
                    // Open ads URL
                    AdBrandBean adInfo = AdBrandManager.getInstance().getBrandBean();
                    // With no brand bean, nothing is opened but the page still finishes. Otherwise
                    // App.adReady is cleared before the report URL is built and opened.
                    if (adInfo != null) {
                        App.adReady = false;
                        String url = AppInfoHelper.buildReportUrl(adInfo.l3, adInfo.bundleid, "2", adInfo.l2, isHave, 0);
                        StoragePaths.openUrl(ShareTipActivity.this, url);
                    }
                }
                finish();
            }
        });
    }

    public static void start(Context context, int sourceType, String shareUrl) {
        Intent intent = new Intent(context, ShareTipActivity.class);
        intent.putExtra(ConfigHelper.getString("", ""), sourceType);
        intent.putExtra(ConfigHelper.getString("", ""), shareUrl);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.talkcarouselchng;
    }

    protected void onReady() {
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before bindViews, which loads shareUrl into the icon and reports sourceType on
        // close.
        sourceType = getIntent().getIntExtra(ConfigHelper.getString("", ""), 1);
        shareUrl = getIntent().getStringExtra("url");
        bindViews();
        EventReporter.sendNetworkTypeEvent(sourceType, 1);
        onReady();
    }
}
