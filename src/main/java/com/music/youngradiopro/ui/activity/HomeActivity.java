package com.music.youngradiopro.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.mediarouter.app.MediaRouteButton;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.data.bean.FeedbackReplyBean;
import com.music.youngradiopro.data.bean.InviteConfigBean;
import com.music.youngradiopro.data.bean.MovieHistoryBean;
import com.music.youngradiopro.data.bean.RecentMovieBean;
import com.music.youngradiopro.data.bean.RemoteConfigBean;
import com.music.youngradiopro.data.bean.YoutubeBaseUrlBean;
import com.music.youngradiopro.downservice.movieservice.DownloadService;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager2;
import com.music.youngradiopro.localplayer.db.FeedbackSyncManager;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.apptools.admopub.InterstitialAdManager;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.receiver.NetworkReceiver;
import com.music.youngradiopro.receiver.ServiceStarterReceiver;
import com.music.youngradiopro.share.ShareHelper;
import com.music.youngradiopro.ui.dialogs.AdPromoDialog;
import com.music.youngradiopro.ui.dialogs.BrandAdDialog;
import com.music.youngradiopro.ui.dialogs.ExitDialog;
import com.music.youngradiopro.ui.dialogs.NoticeDialog;
import com.music.youngradiopro.ui.dialogs.UpdateDialog;
import com.music.youngradiopro.ui.dialogs.UpdateDialog2;
import com.music.youngradiopro.ui.dialogs.UpdateDialog3;
import com.music.youngradiopro.ui.dialogs.UpdateNoticeDialog;
import com.music.youngradiopro.ui.dialogs.WelcomeDialog;
import com.music.youngradiopro.ui.fragment.FeedbackReplyFragment;
import com.music.youngradiopro.ui.fragment.HomeFragment2;
import com.music.youngradiopro.ui.fragment.HomeTabFragment;
import com.music.youngradiopro.ui.fragment.PlaylistImportFragment;
import com.music.youngradiopro.ui.player.LocalMusicFragment;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.util.AppPromoUtils;
import com.music.youngradiopro.util.ImageLoadCallback;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.BeanConvertUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.AppPaths;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.RichTextUtils;
import com.music.youngradiopro.util.DateTimeUtils;
import com.music.youngradiopro.util.EventReporter;
import org.greenrobot.eventbus.EventBus;
import analytics.JsonUtils;
import analytics.ThreadUtils;
import playback.PlaybackListener;
import prefs.ListPrefStore;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity implements PlaybackListener {

    // UI elements
    public TextView titleView, castDeviceText;
    public View castDividerView;
    MediaRouteButton castButton;
    View placeholderView;
    RelativeLayout bannerLayout;
    TextView durationText;
    LinearLayout bottomPanelB;
    TextView resumeButton;
    TextView headerText;
    View badgeView;
    FrameLayout adContainer2, bannerContainer2;
    IconImageView commentButton, footerImage;
    TextView playLabel, hintText, errorText, counterText, castHintText, commentCountText, adLabelText;
    String lastTitle2;
    String lastSource;
    RelativeLayout overlayLayout;
    private ServiceStarterReceiver screenReceiver;
    ImageView playImage;
    private HomeTabFragment homeFragment;
    private DownloadService downloadService;
    private LocalMusicFragment localMusicFragment;
    private List<Fragment> fragments;
    TextView marqueeText;
    private NoticeDialog loadingDialog8;
    BillingClient billingClient;
    NetworkReceiver networkReceiver;
    private HomeFragment2 activityBean;

    private boolean autoPlay = false;
    private String channelId = "0";
    private String accessToken = "";
    private int adRetryCount = 1;
    Runnable openSettingsTask = new Runnable() {
        @Override
        public void run() {
            if (currentBean != null) {
                UIHelper.playPlaylistWithAd(HomeActivity.this, currentBean, lastPosition, -2, false, 114, 1, null);
            }
        }
    };
    RecentMovieBean currentBook = null;
    MovieHistoryBean currentChapter = null;
    int lastPlayType = 0;
    private String categoryId = "5";
    private final SessionManagerListener<CastSession> castSessionListener = new CastSessionListener();
    private boolean isResumed = false;

    static void invokeStartPlaybackService(HomeActivity activity) {
        activity.startPlaybackService();
    }

    private int resolveTabIndex(View v, int i) {

        if (isPrivacyAccepted()) {
            int id = v.getId();
           if (id == R.id.iv_add4) {
               return 3;
            } else if (id == R.id.iv_alq9) {
               adLabelText.setVisibility(View.GONE);
               return 4;
            } else if (id == R.id.ll_anE6) {
                return 2;
            } else if (id == R.id.rl_aFW2) {
               return 5;
            } else if (id == R.id.rl_aFh8) {
                return 0;
            } else if (id == R.id.rl_afM0 || id == R.id.sa_aJS0) {
                return 1;
            } else if (id == R.id.sp_ajW5) {
               return 0;
            }
        } else {
            int id = v.getId();
           if (id == R.id.iv_add4) {
               return 3;
            } else if (id == R.id.iv_alq9) {
               return 4;
            } else if (id == R.id.ll_anE6) {
               return 2;
            } else if (id == R.id.rl_aFh8) {
                return 1;
            } else if (id == R.id.rl_afM0 || id == R.id.sa_aJS0) {
               return 0;
            } else if (id == R.id.sp_ajW5) {
               return 1;
            }
        }
        return i;
    }

    private void handleSavedDeepLink() {
        if (!SongApi.isAgreedPrivacy()) {
            return;
        }
        if (!PrefsUtils.getBoolean2(this, AppConstants.SAVED_LINK_HANDLED, false)) {

            String savedLink = PrefsUtils.getString3(this, AppConstants.SAVED_LINK, "");
            if (TextUtils.isEmpty(savedLink)) {
                return;
            }

            Uri uri = Uri.parse(savedLink);
            String toJid = uri.getQueryParameter(ConfigHelper.decryptAes("",""));
            if (!TextUtils.isEmpty(toJid)) {
                int timestamp = Integer.parseInt(toJid);
                // links older than one day are ignored
                if (System.currentTimeMillis() / 1000 - timestamp > 24 * 60 * 60) {
                    return;
                }
            }

            String url = uri.getQueryParameter("");
            if (TextUtils.isEmpty(url)) {
                String[] parts = savedLink.split("&");

                if (parts.length > 1) {
                    url = parts[1];
                }
            }
            if (TextUtils.isEmpty(url)) {
                return;
            }
            String toJid2 = uri.getQueryParameter(ConfigHelper.decryptAes("",""));
            String checkId = uri.getQueryParameter(ConfigHelper.decryptAes("",""));

            ImageLoader.fetchBitmap(this, url, new ShareImageCallback(toJid2, checkId));
        }
    }

    private class ShareImageCallback implements ImageLoadCallback {

        private final String toJid2;
        private final String checkId;

        private ShareImageCallback(String toJid2, String checkId) {
            this.toJid2 = toJid2;
            this.checkId = checkId;
        }

        @Override
        public void onImageLoaded(Bitmap bitmap) {
            UIHelper.startCheckUserInfo(HomeActivity.this, toJid2, checkId, "", "", bitmap);
        }

        @Override
        public void onImageLoadFailed(Exception e) {
            UIHelper.startCheckUserInfo(HomeActivity.this, toJid2, checkId, "", "", null);
        }
    }

    static void applyConfigBean(HomeActivity activity, RemoteConfigBean bean) {
        activity.saveRegionTag(bean);
    }

    private void loadRemoteConfig() {

        if (!SongApi.isAgreedPrivacy()) {
            return;
        }
        String[] pc = AppPromoUtils.getPurchaseInfo();
        if (pc == null || pc.length < 3) {
            return;
        }
        channelId = pc[0];
        accessToken = pc[1];
        ApiRequests.requestRemoteConfig(
                pc[1], pc[0], pc[2], pc[3], new ApiCallback2() {
                    @Override
                    public void onFailure(int i, String s) {
                        System.out.println();

                    }

                    @Override
                    public void onSuccess(int i, String json) {

                        RemoteConfigBean bean = JsonUtils.fromJson2(json, RemoteConfigBean.class);
                        if (bean.getData() != null) {
                            if (!TextUtils.isEmpty(bean.getData().getLoad2())) {
                                PrefsUtils.putString2(HomeActivity.this, AppConstants.LOAD2_URL, bean.getData().getLoad2());
                                ImageView imageView = new ImageView(HomeActivity.this);
                                ImageLoader.loadUrlWithPlaceholderAsBitmap(HomeActivity.this, imageView, bean.getData().getLoad2());
                            }
                            PrefsUtils.putInt2(HomeActivity.this, AppConstants.LOAD1_VALUE, bean.getData().getLoad1());
                            RemoteConfigBean.DataBean.GdNstllBean gd_nstll = bean.getData().getGd_nstll();
                            RemoteConfigBean.DataBean.D1Bean d1 = bean.getData().getD1();
                            if (d1 != null) {
                                if (gd_nstll != null) {
                                    d1.setUpdate(gd_nstll.getUpdate());
                                    d1.setCancel(gd_nstll.getCancel());
                                    d1.setL1(gd_nstll.getL1());
                                    d1.setA1(gd_nstll.getA1());
                                    d1.setTitle(gd_nstll.getTitle());
                                }
                                UpdateDialog3.setPendingD1(d1);

                            }
                            if (gd_nstll != null) {
                                UpdateNoticeDialog.setCurrentBean(gd_nstll);
                            }
                            RemoteConfigBean.DataBean.D2Bean d22 = bean.getData().getD2();
                            if (gd_nstll != null && gd_nstll.getStatus() != 0 || d22 != null && d22.getStatus() != 0) {
                                UpdateDialog3.setPendingUpdate(gd_nstll);
                                if(AdBrandManager.getInstance().canShowUpdateDialog()){
                                    if (gd_nstll != null && TextUtils.equals(gd_nstll.getK1(), ConfigHelper.decryptAes("",""))&&gd_nstll.getStatus()==2) {
                                        // shown only once
                                        if (TextUtils.isEmpty(PrefsUtils.getString3(App.getAppContext(), AppConstants.INSTALL_DIALOG_SHOWN, ""))) {
                                            AppPaths.flag = true;
                                            setLoadingDialog(HomeActivity.this, new UpdateDialog2(HomeActivity.this, getCurrentTitle(HomeActivity.this), getCurrentId(HomeActivity.this), "1", gd_nstll, d22));
                                            getLoadingDialog(HomeActivity.this).show();
                                            PrefsUtils.putString2(HomeActivity.this, AppConstants.INSTALL_DIALOG_SHOWN, "1");
                                        }
                                    } else if (d22 != null && TextUtils.equals(d22.getK1(), ConfigHelper.decryptAes("",""))&&d22.getStatus()==2) {
                                        // shown only once
                                        if (TextUtils.isEmpty(PrefsUtils.getString3(App.getAppContext(), AppConstants.D2_DIALOG_SHOWN, ""))) {
                                            AppPaths.flag = true;
                                            setLoadingDialog(HomeActivity.this, new UpdateDialog2(HomeActivity.this, getCurrentTitle(HomeActivity.this), getCurrentId(HomeActivity.this), "1", gd_nstll, d22));
                                            getLoadingDialog(HomeActivity.this).show();
                                            PrefsUtils.putString2(HomeActivity.this, AppConstants.D2_DIALOG_SHOWN, "1");
                                        }
                                    }else{
                                        AppPaths.flag = true;
                                        setLoadingDialog(HomeActivity.this, new UpdateDialog2(HomeActivity.this, getCurrentTitle(HomeActivity.this), getCurrentId(HomeActivity.this), "1", gd_nstll, d22));
                                        getLoadingDialog(HomeActivity.this).show();
                                    }
                                }

                            } else {
                                RemoteConfigBean.DataBean.GdNstllBean b = bean.getData().getUpgrade();
                                if (b != null && b.getStatus() != 0 && AdBrandManager.getInstance().canShowUpdateDialog()) {
                                    UpdateDialog dialog = new UpdateDialog(HomeActivity.this, b, 2);
                                    dialog.show();
                                }
                            }

                            applyConfigBean(HomeActivity.this, bean);
                            PrefsStore.putPref(HomeActivity.this, AppConstants.CONFIG_C1, bean.getData().getC1());
                            PrefsStore.putPref(HomeActivity.this, AppConstants.CONFIG_L1, bean.getData().getL1());
                            PrefsStore.putPref(HomeActivity.this, AppConstants.CONFIG_C2, bean.getData().getC2());

                            ListPrefStore.putList(HomeActivity.this, AppConstants.CONFIG_C3, bean.getData().getC3());
                            ListPrefStore.putList(HomeActivity.this, AppConstants.CONFIG_L3, bean.getData().getL3());

                        }
                    }
                }
        );
    }

    private void showExitDialog(boolean finishOnly) {
        if (AdBrandManager.getInstance().promoApp != null && !finishOnly&&!TextUtils.isEmpty(AdBrandManager.getInstance().promoApp.getKlink())  && !ShareHelper.isPackageInstalled(this, AdBrandManager.getInstance().promoApp.getApk())) {
            new AdPromoDialog(this,new AdPromoDialog.AdDialogListener() {
                @Override
                public void onAction() {

                }

                @Override
                public void close() {
                    HomeActivity.super.onBackPressed();
                }
            }).show();
        } else if(!finishOnly&&AdBrandManager.getInstance().brandAd != null){
            new BrandAdDialog(this,"5",true,()->{
                HomeActivity.super.onBackPressed();
            }).show();
        }else{
            ExitDialog dialog = new ExitDialog(this, finishOnly);

            dialog.setListener(new ExitDialog.SoundSettingListener() {
                @Override public void onPositive() {
                     // no-op
                }
                @Override
                public void onNegative() {
                    PrefsStore.putPref(App.getInstance(), AppConstants.APP_ACTIVE, false);
                    HomeActivity.super.onBackPressed();
                }
            });

            if (!dialog.isShowing()) {
                dialog.show();
            }

        }
    }

    static void runUpdateCheck(HomeActivity activity) {
        activity.ensureLoggedIn();
    }

    private void loadInviteConfig() {

        ApiRequests.requestInviteConfig(new ApiCallback2() {
            @Override
            public void onFailure(int i, String s) {
            }

            @Override
            public void onSuccess(int i, String json) {

                InviteConfigBean bean = JsonUtils.fromJson2(json, InviteConfigBean.class);

                if (bean.getData() != null) {
                    InviteConfigBean.DataBean dataBean = bean.getData();
                    if (dataBean.getInvite() != null) {
                        AdBrandManager.getInstance().inviteConfig = dataBean.getInvite();

                        if (!(Boolean) PrefsStore.getPref(App.getInstance(), AppConstants.INVITE_BADGE_SEEN, false)) {
                            if (TextUtils.equals("1", dataBean.getK1())) {
                                badgeView.setVisibility(View.VISIBLE);
                            }
                        }
                    }


                    if (!TextUtils.isEmpty(dataBean.getK1())) {
                        AdBrandManager.getInstance().inviteMode = dataBean.getK1();
                        EventBus.getDefault().post(AppConstants.INVITE_UPDATED_EVENT);
                    }
                }
            }
        });
    }

    private void showFeedbackPrompt() {
        FeedbackSyncManager.getInstance().subscribe(new FeedbackSyncManager.OnFeedbackListener() {
            @Override
            public void onFeedback(FeedbackReplyBean bean) {
                if (isUserLoggedIn(HomeActivity.this)) {
                    return;
                }
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WelcomeDialog dialog = new WelcomeDialog(HomeActivity.this, bean.content, new WelcomeDialog.WelcomeListener() {

                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent(HomeActivity.this, FragmentContainerActivity.class);
                                intent.putExtra(FragmentContainerActivity.EXTRA_PAGE_TYPE, FeedbackPage.FEEDBACK_DETAILS.getValue());
                                intent.putExtra(FeedbackReplyFragment.EXTRA_ID, bean.feedbackId);
                                intent.putExtra(FeedbackReplyFragment.EXTRA_HAS_UPDATE_TIME, true);
                                intent.putExtra(FeedbackReplyFragment.EXTRA_UPDATE_TIME, bean.update_time);
                                startActivity(intent);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        dialog.show();
                    }
                });
            }
        });
    }

    static void invokeHandleDeepLink(HomeActivity activity, Uri uri, String first, String second, String third) {
        activity.handleDeepLink(uri, first, second, third);
    }

    private void loadYoutubeBaseUrl() {
        ApiRequests.requestYoutubeBaseUrl(new ApiCallback2() {
            @Override
            public void onFailure(int i, String s) {
                System.out.println();
            }

            @Override
            public void onSuccess(int i, String json) {
                YoutubeBaseUrlBean bean = JsonUtils.fromJson2(json, YoutubeBaseUrlBean.class);

                if (bean != null) {

                    if (bean.data != null && !TextUtils.isEmpty(bean.data.ymainpage)) {
                        PlaylistImportFragment.startUrl = bean.data.ymainpage;
                    }
                }
            }
        });
    }

    // Shows a card that resumes the most recently watched item.
    private void showResumeCard() {
        if (AdBrandManager.getInstance().isResumeCardEnabled()) {
            String l3 = ConfigHelper.getInstance().getConfigValue(703);
            if (!TextUtils.isEmpty(l3)) {

                try {
                    ArrayList<RecentMovieBean> books = MovieDownloadManager2.getInstance().getRecentItems();
                    BeanConvertUtils.sortRecentMoviesBySaveDate(books);
                    ArrayList<MovieHistoryBean> chapters = MovieDownloadManager.getInstance().getAllHistory();
                    BeanConvertUtils.sortMovieHistoryBySaveDate(chapters);
                    if (books.size() > 0 || chapters.size() > 0) {
                        if (books.size() > 0) {
                            currentBook = books.get(0);
                        }
                        if (chapters.size() > 0) {
                            currentChapter = chapters.get(0);
                        }

                        if (currentBook == null) {
                            lastPlayType = 2;
                            durationText.setText(RichTextUtils.formatText(l3, currentChapter.title, DateTimeUtils.formatSecondsDuration(currentChapter.playProgress)));
                        } else if (currentChapter == null) {
                            lastPlayType = 1;
                            durationText.setText(RichTextUtils.formatText(l3, currentBook.title, DateTimeUtils.formatSecondsDuration(currentBook.playProgress)));
                        } else {
                            if (currentBook.savedate.before( currentChapter.savedate)) {
                                lastPlayType = 2;
                                durationText.setText(RichTextUtils.formatText(l3, currentChapter.title, DateTimeUtils.formatSecondsDuration(currentChapter.playProgress)));
                            } else {
                                lastPlayType = 1;
                                durationText.setText(RichTextUtils.formatText(l3, currentBook.title, DateTimeUtils.formatSecondsDuration(currentBook.playProgress)));
                            }
                        }

                        resumeButton.setOnClickListener(new View.OnClickListener() {

                            public void onClick(View view) {

                                EventReporter.reportIntPair2(19, 3);

                                if (lastPlayType == 1) {
                                    lastSource = currentBook.movieId;
                                    lastTitle2 = currentBook.title;
                                    UIHelper.openVideoWithAds(HomeActivity.this, currentBook.movieId, currentBook.title, 1, 5, "", "", false);
                                } else if (lastPlayType == 2) {
                                    lastSource = currentChapter.movieId;
                                    lastTitle2 = currentChapter.title;
                                    UIHelper.openVideoAndFinish(HomeActivity.this, currentChapter.movieId, "", "", 5, currentChapter.videofrom, currentChapter.title, 4, "", "", false);
                                }
                                HomeTabFragment homeFragment1 = getMainFragment(HomeActivity.this);
                                if (homeFragment1 != null) {
                                    String title = homeFragment1.getCurrentTitle();
                                    EventReporter.sendFullInfoEvent(title, "9", lastSource, lastTitle2, "", "", "", "");
                                }
                                bannerLayout.setVisibility(View.GONE);
                            }
                        });
                        bottomPanelB.setOnClickListener(new View.OnClickListener() {


                            public void onClick(View view) {
                                HomeTabFragment homeFragment1 = getMainFragment(HomeActivity.this);

                                if (homeFragment1 != null) {
                                    EventReporter.sendPairStrEvent(homeFragment1.getCurrentTitle(), "10");
                                }
                                EventReporter.reportIntPair2(20, 3);
                                bannerLayout.setVisibility(View.GONE);
                            }
                        });
                        bannerLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    static void runRemoteConfigLoad(HomeActivity activity) {
        activity.loadRemoteConfig();
    }

    public static void logSigningHashes(Activity activity) {

        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                try {
                    PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(AppUiUtils.getPackageName2(), PackageManager.GET_SIGNATURES);
                    for (Signature signature : packageInfo.signatures) {
                        MessageDigest md = MessageDigest.getInstance("SHA");
                        md.update(signature.toByteArray());
                        String hash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                        Log.e(ConfigHelper.decryptAes("", ""), hash);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showPendingAd() {
        if (isResumed && InterstitialAdManager.getInstance().showInterstitial(this, null)) {
            EventReporter.sendIntEvent(1);
            AdBrandManager.getInstance().pendingInterstitial =false;
        }
    }

    static void invokeViewClicked(HomeActivity activity, View view) {
        activity.onViewClicked(view);
    }

}
