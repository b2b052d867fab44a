/*
 * Shows a full-screen rewarded or interstitial ad on top of an ExoPlayer held in the static player
 * field, which this activity plays, listens to and finally releases and clears. The adFlag extra
 * picks the mode: 1 is rewarded, any other value is interstitial, and each ad event and cleanup
 * step goes to WRewardedAd or WInterstitialAd to match. Playback runs while a countdown is shown;
 * when playback ends or fails, or no player exists at start, releaseAd hides the playback views
 * and starts a 3-second interstitial countdown. Static accessors let the listener classes in
 * adsupport read and change this activity's state.
 */
package com.galrotix.oads.adview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.galrotix.oads.R;
import com.galrotix.oads.ad.WInterstitialAd;
import com.galrotix.oads.ad.WRewardedAd;
import com.galrotix.oads.bean.WAdBean;
import com.galrotix.oads.view.CircleCountdownView;

import adsupport.AdCountDownTimer;
import adsupport.Banner2ClickListener;
import adsupport.BannerClickListener;
import adsupport.CloseClickListener;
import adsupport.ConfigUtils;
import adsupport.DisplayUtils;
import adsupport.HomeClickListener;
import adsupport.InterstitialFinishListener;
import adsupport.PlayerLayoutRunnable;
import adsupport.RewardFinishListener;
import adsupport.SkipClickListener;
import adsupport.WatchClickListener;

public class WAppFullscreenActivity extends Activity {
    /**
     * Shared across instances and read without a null check in playOrResume and
     * showRewardCountdown; onDestroy releases it and sets it back to null.
     */
    public static ExoPlayer player;
    /**
     * When true, the next buffering or ready playback state restarts the reward countdown and
     * clears this flag, so one pending flag triggers one restart.
     */
    public static boolean resumePending;
    public WAdBean adBean;
    public LinearLayout bannerLayout, bannerLayout2;
    public boolean clickHandled = false; // 是否已经处理过点击事件
    public ImageView pauseButton, appLogo, appLogo2, playBg;
    public TextView appName, appName2, appButton, appButton2, skipText, iliveCrace, iliveWatch;
    public CircleCountdownView interstitialCountdown, rewardCountdown;
    public boolean hasVideo = false;
    public ImageView closeButton, iliveLogo;
    public PlayerView playerView;
    public RelativeLayout iliveInfo;
    /**
     * 0 while the ad is playing and 1 after releaseAd; openUrl reports this as "1" or "2" with
     * each click.
     */
    public int playState = 0;
    public PlaybackStateListener playerListener;
    public ImageView bgImage;
    /**
     * 1 selects the rewarded path; any other value selects the interstitial path.
     */
    public int adType = 1;
    public boolean finished = false;
    public AdCountDownTimer countdownTimer;
    public RelativeLayout homeLayout;

    public WAppFullscreenActivity() {
        this.playerListener = new PlaybackStateListener();
    }

    /**
     * The flag value 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, needed because the context passed
     * in may not be an Activity.
     */
    public static void start(Context context, WAdBean wAdBean, int adFlag) {
        Intent intent = new Intent(context, WAppFullscreenActivity.class);
        intent.putExtra("adCover", wAdBean);
        intent.putExtra("adFlag", adFlag);
        intent.addFlags(268435456);
        context.startActivity(intent);
    }

    public static void doReleaseAd(WAppFullscreenActivity activity, int state) {
        activity.releaseAd(state);
    }

    /**
     * Only the first qualifying click also sends a dialog click event: clickHandled must be false,
     * pop_conf must be missing or have K1 equal to "1", and it must not be the case that app info
     * exists and K2 is "1". For example, with app info present and K2 "1" the click only opens the
     * URL. Every path ends in one openUrl call, so a click still opens the URL after clickHandled
     * is set.
     */
    public static void handleAdClick(WAppFullscreenActivity activity, WAppFullscreenActivity activity2, String url) {
        if (!activity.clickHandled) {
            if (activity.adBean == null || activity.adBean.getPop_conf() == null || TextUtils.equals("1", activity.adBean.getPop_conf().getK1())) {
                if (activity.adBean == null || activity.adBean.getApp() == null || !TextUtils.equals("1", activity.adBean.getK2())) {
                    if (activity.adType != 1) {
                        WInterstitialAd.notifyActivityDialogClick(activity.adBean, "1");
                    } else {
                        WRewardedAd.notifyActivityDialogClick(activity.adBean, "1");
                    }
                    activity.openUrl(activity2, url);
                    activity.clickHandled = true;
                    return;
                }
            }
        }
        activity.openUrl(activity2, url);
    }

    /**
     * Used by listener classes that only hold a reference to the activity.
     */
    public static void setFinished(WAppFullscreenActivity activity, boolean finished2) {
        activity.finished = finished2;
    }

    public static void hideIliveInfo(WAppFullscreenActivity activity) {
        if (activity.iliveInfo.getVisibility() == View.VISIBLE) {
            activity.iliveInfo.setVisibility(View.GONE);
        }
    }

    public static int getPlayState(WAppFullscreenActivity activity) {
        return activity.playState;
    }

    /**
     * Reads the shared static player, so the activity argument is not used; returns false once
     * onDestroy has cleared it.
     */
    public static boolean isPlayerPlaying(WAppFullscreenActivity activity) {
        if (player == null) {
            return false;
        }
        return player.isPlaying();
    }

    public static ImageView getPauseButton(WAppFullscreenActivity activity) {
        return activity.pauseButton;
    }

    /**
     * Assumes player is not null. A video ad seeks to the default position and prepares again
     * before playing, so it restarts instead of resuming from the paused spot.
     */
    public static void playOrResume(WAppFullscreenActivity activity) {
        if (activity.hasVideo) {
            player.seekToDefaultPosition();
            player.prepare();
        }
        player.play();
    }

    public static ImageView getBgImage(WAppFullscreenActivity activity) {
        return activity.bgImage;
    }

    public static boolean isClickHandled(WAppFullscreenActivity activity) {
        return activity.clickHandled;
    }

    public static boolean getFinished(WAppFullscreenActivity activity) {
        return activity.finished;
    }

    public static PlayerView getPlayerView(WAppFullscreenActivity activity) {
        return activity.playerView;
    }

    public static boolean isVideoAd(WAppFullscreenActivity activity) {
        return activity.hasVideo;
    }

    public static RelativeLayout getIliveInfo(WAppFullscreenActivity activity) {
        return activity.iliveInfo;
    }

    public static int getAdType(WAppFullscreenActivity activity) {
        return activity.adType;
    }

    /**
     * stateFlag is 1 when playback ends, 2 on a player error and 4 when onCreate finds no player;
     * the background image comes back here only for an interstitial whose playback ended. The
     * player is released but the static field is left set, and playState becomes 1 so later clicks
     * report "2".
     */
    public final void releaseAd(int stateFlag) {
        if (this.adType == 2 && stateFlag == 1) {
            this.bgImage.setVisibility(View.VISIBLE);
        }
        this.pauseButton.setVisibility(View.GONE);
        this.skipText.setVisibility(View.GONE);
        if (this.iliveInfo.getVisibility() == View.VISIBLE) {
            this.iliveInfo.setVisibility(View.GONE);
        }
        if (player != null) {
            player.release();
        }
        if (this.adType != 1) {
            WInterstitialAd.releaseState();
        } else {
            WRewardedAd.releaseState();
        }
        this.closeButton.setVisibility(View.GONE);
        this.playerView.setVisibility(View.GONE);
        if (this.playBg.getVisibility() == View.VISIBLE) {
            this.playBg.setVisibility(View.GONE);
        }
        this.rewardCountdown.setVisibility(View.GONE);
        this.rewardCountdown.setStopped(true);
        this.interstitialCountdown.setVisibility(View.VISIBLE);
        this.interstitialCountdown.startCountdown(3);
        this.playState = 1;
    }

    /**
     * Reports the click first, then opens the URL through a system chooser around an ACTION_VIEW
     * intent; any exception, such as no app to handle the URI, is caught and ignored, so the click
     * simply has no visible effect.
     */
    public final void openUrl(WAppFullscreenActivity activity, String url) {
        try {
            if (this.adType != 1) {
                WInterstitialAd.notifyActivityClick(this.adBean, this.playState == 0 ? "1" : "2");
            } else {
                WRewardedAd.notifyActivityClick(this.adBean, this.playState == 0 ? "1" : "2");
            }
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            intent.resolveActivity(activity.getPackageManager());
            Intent chooser = Intent.createChooser(intent, "Choose Browser");
            activity.startActivity(chooser);
        } catch (Exception e) {
        }
    }

    /**
     * Both banners get 400dp in landscape and 335dp in portrait, converted to pixels for the
     * current display.
     */
    public final void updateLayoutWidth(boolean isLandscape) {
        android.view.ViewGroup.LayoutParams layoutParams = this.bannerLayout.getLayoutParams();
        layoutParams.width = isLandscape ? DisplayUtils.dp2px(this, 400.0f) : DisplayUtils.dp2px(this, 335.0f);
        this.bannerLayout.setLayoutParams(layoutParams);
        android.view.ViewGroup.LayoutParams layoutParams2 = this.bannerLayout2.getLayoutParams();
        layoutParams2.width = isLandscape ? DisplayUtils.dp2px(this, 400.0f) : DisplayUtils.dp2px(this, 335.0f);
        this.bannerLayout2.setLayoutParams(layoutParams2);
    }

    /**
     * Drives the switch from playback to the closing countdown and restarts the reward countdown
     * after a resume.
     */
    private class PlaybackStateListener implements Player.Listener {
        @Override
        public final void onPlayerError(PlaybackException playbackException) {
            // The error path calls releaseAd with flag 2, so the background is not shown there and
            // is made visible here for both ad types.
            WAppFullscreenActivity.doReleaseAd(WAppFullscreenActivity.this, 2);
            WAppFullscreenActivity.getBgImage(WAppFullscreenActivity.this).setVisibility(View.VISIBLE);
        }

        @Override
        public final void onPlaybackStateChanged(int playbackState) {
            // The numbers are ExoPlayer states: 2 is buffering, 3 is ready and 4 is ended. Ended
            // always calls releaseAd(1); buffering or ready only reaches showRewardCountdown when
            // resumePending was set, and clears it first.
            if (playbackState != 2) {
                if (playbackState != 3) {
                    if (playbackState == 4) {
                        WAppFullscreenActivity.doReleaseAd(WAppFullscreenActivity.this, 1);
                        return;
                    }
                    return;
                } else if (!WAppFullscreenActivity.resumePending) {
                    return;
                } else {
                    WAppFullscreenActivity.resumePending = false;
                }
            } else if (!WAppFullscreenActivity.resumePending) {
                return;
            } else {
                WAppFullscreenActivity.resumePending = false;
            }
            WAppFullscreenActivity.this.showRewardCountdown(WAppFullscreenActivity.this.adType);
        }
    }

    /**
     * Only a rewarded ad without video uses the player's own length, in whole seconds. For
     * example, 15500 ms gives a 15-second countdown. The value -9223372036854775807 is ExoPlayer's
     * unknown-time constant, and in that case the countdown is hidden but keeps its layout space.
     */
    public final void showRewardCountdown(int adType2) {
        if (!this.hasVideo && adType2 == 1) {
            this.rewardCountdown.setStopped(false);
            this.rewardCountdown.setVisibility(View.VISIBLE);
            if (player.getDuration() != -9223372036854775807L) {
                this.rewardCountdown.startCountdown((int) (player.getDuration() / 1000));
            } else {
                this.rewardCountdown.setVisibility(View.INVISIBLE);
            }
        }
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_fullscreen_activity);
        // adType falls back to 1, rewarded, when the extra is missing.
        this.adBean = (WAdBean) getIntent().getSerializableExtra("adCover");
        this.adType = getIntent().getIntExtra("adFlag", 1);
        this.homeLayout = findViewById(R.id.lay_home);
        this.closeButton = (ImageView) findViewById(R.id.cd_close);
        this.skipText = (TextView) findViewById(R.id.tv_skip);
        this.bannerLayout = (LinearLayout) findViewById(R.id.cd_banner_all);
        this.pauseButton = (ImageView) findViewById(R.id.tv_pause);
        this.appLogo = (ImageView) findViewById(R.id.cd_logo);
        this.appName = (TextView) findViewById(R.id.cd_name);
        this.appButton = (TextView) findViewById(R.id.cd_btn);
        this.bannerLayout2 = (LinearLayout) findViewById(R.id.cd_banner_all2);
        this.appLogo2 = (ImageView) findViewById(R.id.cd_logo2);
        this.appName2 = (TextView) findViewById(R.id.cd_name2);
        this.appButton2 = (TextView) findViewById(R.id.cd_btn2);
        this.bgImage = (ImageView) findViewById(R.id.iv_bg);
        this.playerView = (PlayerView) findViewById(R.id.exo_player_inter);
        this.interstitialCountdown = (CircleCountdownView) findViewById(R.id.cd_view);
        this.rewardCountdown = (CircleCountdownView) findViewById(R.id.cd_view_reward);
        this.playBg = (ImageView) findViewById(R.id.iv_iptv_play_bg);

        this.iliveInfo = (RelativeLayout) findViewById(R.id.rl_ilive_info);
        this.iliveLogo = (ImageView) findViewById(R.id.iv_ilive_clogo);
        this.iliveCrace = (TextView) findViewById(R.id.tv_ilive_crace);
        this.iliveWatch = (TextView) findViewById(R.id.tv_ilive_watch);
        if (this.adType != 1) {
            WInterstitialAd.notifyActivityShow(this.adBean, "1");
        } else {
            WRewardedAd.notifyActivityShow(this.adBean, "1");
        }
        // adBean is used from here on without a null check, so the adCover extra must be present.
        this.appButton.setText(this.adBean.getB1());
        this.appButton2.setText(this.adBean.getB1());
        String cvd = this.adBean.getK3();
        // Video mode needs all three: K3 matching the converted "1", a non-empty m3u8 and a
        // non-null conf. Later steps read getConf() only when hasVideo is set.
        if (ConfigUtils.convert("1").equals(cvd) && !TextUtils.isEmpty(this.adBean.getM3u8()) && this.adBean.getConf() != null) {
            this.hasVideo = true;
        }
        // Orientation 1 is portrait, which uses the C1 image; any other orientation uses C2 and
        // the wider banners.
        if (getResources().getConfiguration().orientation == 1) {
            String c1 = this.adBean.getC1();
            com.bumptech.glide.Glide.with(this).load(c1).A().v0(R.drawable.ad_iv_def).into(this.bgImage);
            this.updateLayoutWidth(false);
        } else {
            String c2 = this.adBean.getC2();
            this.updateLayoutWidth(true);
            com.bumptech.glide.Glide.with(this).load(c2).A().v0(R.drawable.ad_iv_def).into(this.bgImage);
        }
        // Only portrait video ads show the separate play background from conf; landscape video ads
        // show the ilive info panel.
        if (this.hasVideo && getResources().getConfiguration().orientation == 1) {
            String conf = this.adBean.getConf().getBgv1();
            com.bumptech.glide.Glide.with(this).load(conf).A().v0(R.drawable.ad_iv_def).into(this.playBg);
            this.playBg.setVisibility(View.VISIBLE);
        }

        if (this.hasVideo) {
            if (getResources().getConfiguration().orientation != 1) {
                this.iliveInfo.setVisibility(View.VISIBLE);
            }
            String logo = this.adBean.getClogo();
            com.bumptech.glide.Glide.with(this).load(logo).A().v0(R.drawable.ad_iv_def).into(this.iliveLogo);
            if (!TextUtils.isEmpty(this.adBean.getCrace())) {
                this.iliveCrace.setText(this.adBean.getCrace());
            }
            if (!TextUtils.isEmpty(this.adBean.getConf().getT1())) {
                this.iliveWatch.setText(this.adBean.getConf().getT1());
            }
        }
        this.skipText.setText(this.adBean.getSkip());
        // The skip text appears only when age is set to something other than "0"; otherwise it
        // keeps its layout visibility.
        if (!TextUtils.isEmpty(this.adBean.getAge()) && !TextUtils.equals(this.adBean.getAge(), "0")) {
            this.skipText.setVisibility(View.VISIBLE);
        }
        // The app banner is filled in only when K2 is "1" and app info exists. A B1 label longer
        // than 10 characters uses the second banner layout; for example, "Install" with 7
        // characters keeps the first one.
        if (TextUtils.equals("1", this.adBean.getK2()) && this.adBean.getApp() != null) {
            if (this.adBean != null) {
                if (!TextUtils.isEmpty(this.adBean.getB1())) {
                    if (this.adBean.getB1().length() > 10) {
                        this.bannerLayout.setVisibility(View.GONE);
                        this.bannerLayout2.setVisibility(View.VISIBLE);
                    } else {
                        this.bannerLayout.setVisibility(View.VISIBLE);
                        this.bannerLayout2.setVisibility(View.GONE);
                    }
                }
            }
            WAdBean.WApp_info appInfo = this.adBean.getApp();
            if (appInfo != null) {
                com.bumptech.glide.Glide.with(this).load(appInfo.getLogo()).k().into(this.appLogo);
                com.bumptech.glide.Glide.with(this).load(appInfo.getLogo()).k().into(this.appLogo2);
                if (!TextUtils.isEmpty(appInfo.getText())) {
                    this.appName.setText(appInfo.getText());
                    this.appName2.setText(appInfo.getText());
                    // App names over 20 characters drop to 11sp text over up to 4 lines in both
                    // banners.
                    if (appInfo.getText().length() > 20) {
                        this.appName.setTextSize(11.0f);
                        this.appName.setMaxLines(4);
                        this.appName2.setTextSize(11.0f);
                        this.appName2.setMaxLines(4);
                    }
                }
            }
        }
        // With no shared player, the ad goes straight to the closing 3-second countdown and no
        // playback listener is added.
        if (player == null) {
            releaseAd(4);
        } else {
            this.playerView.setPlayer(player);
            if (this.hasVideo) {
                if (getResources().getConfiguration().orientation == 1) {
                    // In portrait the player view fills the width, keeps its content height and is
                    // centered in the parent (rule 13 with -1). The posted runnable runs after
                    // this layout pass.
                    RelativeLayout.LayoutParams pvParams = new RelativeLayout.LayoutParams(-1, -2);
                    pvParams.addRule(13, -1);
                    this.playerView.setLayoutParams(pvParams);
                    this.playerView.post(new PlayerLayoutRunnable(this));
                } else {
                    // In landscape, the ilive info panel gets 50dp side margins instead.
                    RelativeLayout.LayoutParams printMarginParams = (RelativeLayout.LayoutParams) this.iliveInfo.getLayoutParams();
                    int mh = DisplayUtils.dp2px(this, 50.0f);
                    printMarginParams.setMargins(mh, 0, mh, 0);
                    this.iliveInfo.setLayoutParams(printMarginParams);
                }
            }
            player.play();
            player.addListener(this.playerListener);
            if (this.adType != 1) {
                // Interstitials show a fixed 5-second countdown while the reward countdown is
                // hidden.
                this.interstitialCountdown.startCountdown(5);
                this.rewardCountdown.setVisibility(View.GONE);
            } else {
                this.interstitialCountdown.setVisibility(View.GONE);
                this.rewardCountdown.setVisibility(View.VISIBLE);
                if (this.hasVideo) {
                    // The rewarded video length comes from conf as text in seconds. A missing or
                    // unparsable value keeps the 30-second default; for example, "45" gives 45 and
                    // "abc" gives 30.
                    String drt = this.adBean.getConf().getDuration();
                    int duration = 30;
                    if (!TextUtils.isEmpty(drt)) {
                        try {
                            duration = Integer.parseInt(drt);
                        } catch (Exception e) {
                        }
                    }
                    this.rewardCountdown.startCountdown(duration);
                } else {
                    showRewardCountdown(this.adType);
                }
            }
        }

        // Both countdowns get finish listeners, even the hidden one, because releaseAd can later
        // switch to the interstitial countdown.
        this.interstitialCountdown.setOnCountdownFinishListener(new InterstitialFinishListener(this));
        this.rewardCountdown.setOnCountdownFinishListener(new RewardFinishListener(this));

        this.closeButton.setOnClickListener(new CloseClickListener(this));
        this.homeLayout.setOnClickListener(new HomeClickListener(this));
        this.bannerLayout.setOnClickListener(new BannerClickListener(this));
        this.bannerLayout2.setOnClickListener(new Banner2ClickListener(this));
        this.iliveWatch.setOnClickListener(new WatchClickListener(this));
        this.skipText.setOnClickListener(new SkipClickListener(this));

        // Started on every create and always cancelled in onDestroy, which relies on this
        // assignment having run.
        countdownTimer = new AdCountDownTimer(this);
        countdownTimer.start();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Only visible countdowns are paused, so a hidden one keeps its stopped state.
        if (this.interstitialCountdown.getVisibility() == View.VISIBLE) {
            this.interstitialCountdown.pause();
        }
        if (this.rewardCountdown.getVisibility() == View.VISIBLE) {
            this.rewardCountdown.pause();
        }
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.interstitialCountdown.getVisibility() == View.VISIBLE) {
            this.interstitialCountdown.resume();
        }
        if (this.pauseButton.getVisibility() == View.VISIBLE) {
            this.pauseButton.setVisibility(View.GONE);
        }
        if (this.rewardCountdown.getVisibility() == View.VISIBLE) {
            this.rewardCountdown.resume();
        }
        if (player != null) {
            // Video ads restart from the default position with a new prepare instead of continuing
            // where onPause stopped.
            if (this.hasVideo) {
                player.seekToDefaultPosition();
                player.prepare();
                player.play();
            } else {
                player.play();
            }
        }
    }

    /**
     * Left empty so the back key does not close the ad; it can be left only through the views'
     * click and countdown listeners.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onDestroy() {
        // The listener is removed before release, and the static field is cleared so the next
        // activity does not find a released player.
        if (player != null) {
            player.removeListener(this.playerListener);
            player.release();
            player = null;
        }
        if (this.adType != 1) {
            WInterstitialAd.releaseState();
        } else {
            WRewardedAd.releaseState();
        }
        this.countdownTimer.cancel();
        super.onDestroy();
    }
}
