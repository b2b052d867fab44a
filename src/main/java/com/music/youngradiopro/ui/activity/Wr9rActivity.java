/*
 * Shows a promotional guide screen built from two data objects passed in the launch intent,
 * filling its texts from numbered config lookups and loading GIFs into two image views. Taps on
 * the action text or on three of the image cards go through countAndRetry, which uses a tap
 * counter kept in preferences to choose between showing a guide overlay and opening the target.
 * While the overlay is visible the top GIF is stopped, and a main-looper Handler opens the target
 * and hides the overlay after four seconds unless hideGuide cancels it first. onCreate sets a flag
 * on the SubscriptionManager2 singleton and onDestroy clears it.
 */
package com.music.youngradiopro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.AdBrandBean;
import com.music.youngradiopro.data.bean.ToolGuideBean;
import com.music.youngradiopro.data.event.CodeEvent;
import com.music.youngradiopro.localplayer.utils.ImageUtils;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.apptools.sub.SubscriptionManager2;
import com.music.youngradiopro.share.ShareHelper;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppPromoUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.AppInfoHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.EventTracker;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.PrefsHelper;
import com.music.youngradiopro.util.StoragePaths;
import com.shapps.mintubeapp.utils.EventBus;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class Wr9rActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.alsoargumentforgt;
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    ImageView closeIcon;
    GifImageView topGif;
    GifImageView mainGif;

    TextView subtitleView;
    TextView descriptionView;
    TextView actionView;
    TextView backLink;

    /**
     * Read from the intent in onCreate with a default of 1, then passed as the second argument of
     * the EventReporter calls so each report carries where the screen was opened from.
     */
    private int source;
    TextView titleText;
    ConstraintLayout guideLayout;
    IconImageView skipCard;
    IconImageView imageCard1;
    IconImageView imageCard2;
    IconImageView imageCard3;
    IconImageView imageCard4;
    TextView label1;
    TextView label2;
    TextView label3;
    TextView label4;
    IconImageView imageCard5;

    /**
     * When this is null, bindViews sets none of the guide texts or tap listeners, so
     * countAndRetry, showGuide and hideGuide are never reached; this is what lets hideGuide read
     * guideData without a null check.
     */
    private ToolGuideBean.ToolGuideData guideData;
    private ToolGuideBean.ToolGuideData2 guideData2;
    /**
     * Non-null only between showGuide and the next hideGuide or onDestroy, both of which cancel
     * its pending runnable before dropping it.
     */
    private Handler hideHandler;

    /**
     * Must run after bindViews, because it writes to the view fields that bindViews assigns;
     * onCreate calls the two in that order.
     */
    protected void bindTexts() {
        backLink.setText(ConfigHelper.getInstance().getConfigValue(206));
        imageCard1.setMyImageDrawable(646);
        imageCard2.setMyImageDrawable(645);
        imageCard3.setMyImageDrawable(647);
        imageCard5.setMyImageDrawable(648);
        label1.setText(ConfigHelper.getInstance().getConfigValue(522));
        label2.setText(ConfigHelper.getInstance().getConfigValue(1775));
        label3.setText(ConfigHelper.getInstance().getConfigValue(2386));
        label4.setText(ConfigHelper.getInstance().getConfigValue(2454));
    }

    private void bindViews() {
        closeIcon = findViewById(R.id.btn_aqb3);
        topGif = findViewById(R.id.btn_aGF5);
        mainGif = findViewById(R.id.iv_aqw1);
        subtitleView = findViewById(R.id.iv_alx1);
        descriptionView = findViewById(R.id.rv_alW4);
        actionView = findViewById(R.id.sa_aAM0);
        backLink = findViewById(R.id.rv_aga6);
        titleText = findViewById(R.id.ll_abg9);
        guideLayout = findViewById(R.id.btn_aeC9);
        skipCard = findViewById(R.id.fl_aPm2);
        imageCard1 = findViewById(R.id.rv_aKi6);
        imageCard2 = findViewById(R.id.sa_aKH6);
        imageCard3 = findViewById(R.id.sa_aOZ1);
        imageCard4 = findViewById(R.id.fl_aBe3);
        label1 = findViewById(R.id.fl_aBX0);
        label2 = findViewById(R.id.fl_abT7);
        label3 = findViewById(R.id.iv_abu3);
        label4 = findViewById(R.id.rl_abU1);
        imageCard5 = findViewById(R.id.ll_aEI4);
        // Paint.setFlags replaces the whole flag set, so after this line the paint holds only the
        // underline flag.
        backLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes directly, so unlike the back link no CodeEvent is posted from
                // onBackPressed.
                EventReporter.sendThreeInts(8, source, 1);
                finish();
            }
        });
        backLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.sendThreeInts(8, source, 1);
                onBackPressed();
            }
        });


        // Everything below depends on guideData, so without it the screen shows only the static
        // texts from bindTexts and the close and back controls.
        if (guideData != null) {
            titleText.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(1696), guideData.getT1()));
            String t1 = ConfigHelper.getInstance().getConfigValue(1716);
            String t2 = ConfigHelper.getInstance().getConfigValue(1715) + " " + guideData.getT3();
            descriptionView.setText(t1);
            // The same check is made in openTarget, so the texts chosen here match which branch a
            // later tap takes there.
            if (AppPromoUtils.shouldShowGuideDialog()) {
                subtitleView.setText(ConfigHelper.getInstance().getConfigValue(1671));
                String action = FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(1675), guideData.getT1());
                actionView.setText(action);
            } else {
                subtitleView.setText(t2);
                if (guideData2 != null) {
                    actionView.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(1693), " " + guideData2.getT1()));
                } else {
                    actionView.setText(ConfigHelper.getInstance().getConfigValue(1144) + " " + guideData.getT4());
                }
            }
            // Index 1 is loaded, so the list needs at least two entries; with one or none, topGif
            // gets no GIF and showGuide and hideGuide skip it.
            if (guideData2 != null && guideData2.getGif() != null && guideData2.getGif().size() > 1) {
                ImageUtils.loadGifInto(topGif, guideData2.getGif().get(1));
            }
            ImageUtils.loadGifInto(mainGif, guideData.getGif());
            actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.logSessionEventE();
                    countAndRetry();
                }
            });
            imageCard1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    countAndRetry();
                }
            });
            imageCard2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    countAndRetry();
                }
            });
            imageCard3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    countAndRetry();
                }
            });
        }


    }

    // The first three taps show the guide overlay; later taps open the target directly.
    private void countAndRetry() {
        EventReporter.sendThreeInts(41, source, 1);

        // The counter lives in preferences, so it carries across launches. Example: stored 0
        // becomes 1 and shows the overlay, 1 becomes 2, 2 becomes 3; the fourth tap reads 3, which
        // meets the limit, and opens the target with no further write.
        int perCountLimit = 3;
        int currentCount = PrefsHelper.getInt(this, Constants.KEY_GUIDE_CLICK_COUNT, 0);
        if (currentCount >= perCountLimit) {
            openTarget();
        } else {
            PrefsHelper.putInt(this, Constants.KEY_GUIDE_CLICK_COUNT, currentCount + 1);
            showGuide();
        }
    }

    private void showGuide() {
        // The drawable is a GifDrawable only if a GIF was loaded into topGif in bindViews;
        // otherwise there is nothing to pause.
        if (topGif.getDrawable() instanceof GifDrawable) {
            GifDrawable gifDrawable = (GifDrawable) topGif.getDrawable();
            gifDrawable.stop();
        }
        // The skip card only hides the overlay and cancels the timer; it does not open the target.
        skipCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.sendSharedStatusPlaceholder("2", "8");
                hideGuide();
            }
        });

        EventReporter.reportTextAlt("8");
        guideLayout.setVisibility(View.VISIBLE);
        // A tap anywhere on the overlay opens the target but leaves the timer pending, so if
        // openTarget does not finish the activity the timer calls it again.
        guideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTarget();
            }
        });
        // Uses the main looper so the delayed runnable touches views on the UI thread; onDestroy
        // and hideGuide remove it through this field.
        hideHandler = new Handler(App.getAppContext().getMainLooper());
        hideHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Opens first, then hides, so the overlay is removed even when openTarget does not
                // finish the activity.
                openTarget();
                hideGuide();
            }
        }, 4000);
    }

    /**
     * With the guide-dialog check true and a brand bean present, builds a submit URL from the bean
     * and the two stored IDs, opens it and finishes. Otherwise an installed target package gets a
     * share count, and a missing package with a bean opens a report URL. With neither a package
     * nor a bean, nothing happens.
     */
    private void openTarget() {
        AdBrandBean targetItem = AdBrandManager.getInstance().getBrandBean();
        if (AppPromoUtils.shouldShowGuideDialog() && targetItem != null) {
            String maftRetailerId = PrefsHelper.getString(App.getAppContext(), Constants.KEY_RETAILER_ID, "");
            String maliAdsSubId = PrefsHelper.getString(App.getAppContext(), Constants.KEY_ADS_SUB_ID, "");

            // Cleared before leaving for the link, in both URL branches.
            App.adReady = false;

            String granVistaUrl = AppInfoHelper.buildSubmitUrl(targetItem.link3, targetItem.bundleid,"2", targetItem.link2, "0",maliAdsSubId,maftRetailerId);
            StoragePaths.openUrl(this, granVistaUrl);
            finish();
            return;
        }

        if (ShareHelper.isPackageInstalled(this, ShareHelper.getTargetPackage())) {
            // This branch does not finish the activity, so the screen stays open after the share
            // count is sent.
            ShareHelper.sendShareCount(Wr9rActivity.this, "1",0);
        } else {
            if (targetItem != null) {
                App.adReady = false;
                String paidchartstUrl = AppInfoHelper.buildReportUrl(targetItem.link3, targetItem.bundleid,"2", targetItem.link2, "1", 0);
                StoragePaths.openUrl(this, paidchartstUrl);
                finish();
            }
        }
    }

    /**
     * Reloads the main GIF so it starts again, resumes the top GIF paused by showGuide, and
     * cancels the pending timer so it cannot open the target after the overlay is closed.
     */
    private void hideGuide() {
        guideLayout.setVisibility(View.GONE);
        ImageUtils.loadGifInto(mainGif, guideData.getGif());
        if (topGif.getDrawable() instanceof GifDrawable) {
            GifDrawable gifDrawable = (GifDrawable) topGif.getDrawable();
            gifDrawable.start();
        }
        if (hideHandler != null) {
            hideHandler.removeCallbacksAndMessages(null);
            hideHandler = null;
        }
    }

    /**
     * onCreate reads these extras back through the same decryptAes calls, so the key for each
     * value must match between here and there.
     */
    public static void launch(Context context, int source, ToolGuideBean.ToolGuideData data, ToolGuideBean.ToolGuideData2 data2) {
        Intent intent = new Intent(context, Wr9rActivity.class);
        intent.putExtra(ConfigHelper.decryptAes("", ""), source);
        intent.putExtra(ConfigHelper.decryptAes("", ""), data);
        intent.putExtra(ConfigHelper.decryptAes("", ""), data2);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The CodeEvent is posted after the superclass handles back; the back link reaches here
        // too, but the close icon does not.
        super.onBackPressed();
        EventBus.getInstance().post(new CodeEvent(0));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records in preferences the time this screen was shown.
        PrefsHelper.putLong(App.getInstance(), Constants.KEY_GUIDE_SHOWN_TIME, System.currentTimeMillis());
        SubscriptionManager2.getInstance().guideShown = true;
        source = getIntent().getIntExtra(ConfigHelper.decryptAes("", ""), 1);
        guideData = (ToolGuideBean.ToolGuideData) getIntent().getSerializableExtra(ConfigHelper.decryptAes("", ""));
        guideData2 = (ToolGuideBean.ToolGuideData2) getIntent().getSerializableExtra(ConfigHelper.decryptAes("", ""));
        // The intent fields must be read before bindViews, because it branches on guideData and
        // guideData2 and its click handlers report source.
        bindViews();
        EventReporter.sendNetworkTypeEvent(source, 1);
        bindTexts();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the flag set in onCreate and cancels the four-second timer so it cannot run
        // openTarget on a destroyed activity.
        SubscriptionManager2.getInstance().guideShown = false;
        if (hideHandler != null) {
            hideHandler.removeCallbacksAndMessages(null);
            hideHandler = null;
        }
    }
}
