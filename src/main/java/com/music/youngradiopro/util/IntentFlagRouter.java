/*
 * Turns a push-message or banner flag into an in-app action. The action can open the main screen,
 * a web or video page, an external URL, a tab, a feedback detail screen or a download link, or it
 * can show a rewarded-ad dialog. handleReceiverFlagWithBean routes a MessageBean.DataBean and
 * reports afterwards. The two BannerBean methods report the flag and content ids before routing;
 * handleReceiverFlagWithReport reports only when a job id is present. Flags are compared with
 * EncodedStrings constants in if/else chains, so the first match wins, and an unmatched or null
 * flag opens nothing.
 */
package com.music.youngradiopro.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.MessageBean;
import com.music.youngradiopro.data.bean.BannerBean;
import com.music.youngradiopro.data.bean.PromoBean;
import com.music.youngradiopro.mvc.apptools.admopub.InterstitialAdManager2;
import com.music.youngradiopro.mvc.apptools.admopub.RewardedAdManager;
import com.music.youngradiopro.receiver.EncodedStrings;
import com.music.youngradiopro.ui.activity.MovieCategoryActivity;
import com.music.youngradiopro.ui.activity.MessageListActivity;
import com.music.youngradiopro.ui.activity.FeedbackPage;
import com.music.youngradiopro.ui.activity.PlaylistImportActivity;
import com.music.youngradiopro.ui.activity.MainActivity;
import com.music.youngradiopro.ui.activity.V3g8Activity;
import com.music.youngradiopro.ui.dialogs.LoadingDialog2;
import com.music.youngradiopro.ui.fragment.FeedbackReplyFragment;

/**
 * Intent routing router for handling different intent flags (deep links)
 */
public class IntentFlagRouter {

    // Handle receiver with bean data
    public static void handleReceiverFlagWithBean(Context context, MessageBean.DataBean bean) {
        // Value reported at the end: 0 by default, 1 after the video-page branch, 2 after the
        // play-series branch.
        int pageType = 0;

        String flag = bean.getFlag();
        if (flag != null) {
            // The home and main-action checks form their own chain, so the second chain below is
            // still tested after one of them matches.
            if (flag.equals(EncodedStrings.FLAG_MSG_HOME)) {
                UIHelper.openMainClearTop(context);
            } else if (flag.equals(EncodedStrings.FLAG_MAIN_ACTION)) {
                UIHelper.startMainWithAction(context);
            }

            if (flag.equals(EncodedStrings.FLAG_MSG_REWARD_DIALOG)) {
                // Only an Activity can host the dialog, so from any other Context this flag does
                // nothing. canShowAd is cleared before the dialog appears.
                if (context instanceof Activity) {
                    InterstitialAdManager2.canShowAd = false;
                    showAdDialog((Activity) context);
                }
            } else if (flag.equals(EncodedStrings.FLAG_MSG_WEB_PAGE)) {
                // Message routes pass source tag "8" here, while both banner routes pass "9".
                PlaylistImportActivity.launchWithDetails(context, bean.getUrl(), "", 1, "8");
            } else if (flag.equals(EncodedStrings.FLAG_MSG_OPEN_URL)) {
                // Hands the message URL to an ACTION_VIEW intent with no extra checks.
                Uri uri = Uri.parse(bean.getUrl());
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } else if (flag.equals(EncodedStrings.FLAG_MSG_VIDEO_PAGE)) {
                // Message routes pass 26 where banner routes pass 8 in the same argument position.
                UIHelper.openVideoPage(context, bean.getMid(), bean.getMname(), 1, 26, "", "", false, false);
                pageType = 1;
            } else if (flag.equals(EncodedStrings.FLAG_MSG_PLAY)) {
                // Episode argument is fixed at "1" here, unlike the banner series path, which
                // passes getTTeps.
                UIHelper.playVideoNow(context, bean.getTTid(), "1", 26, 1, bean.getTTname(), 2, "", "", false);
            } else if (flag.equals(EncodedStrings.FLAG_MSG_EPISODE_PAGE)) {
                String tTid = bean.getTTid();
                String tTname = bean.getTTname();
                // Uses getV_id as the episode id, whereas the banner routes use getEid.
                UIHelper.openVideoAndFinish(context, tTid, bean.getSid(), bean.getV_id(), 26, 1, tTname, 2, "", "", false);
            } else if (flag.equals(EncodedStrings.FLAG_MSG_PLAY_SERIES)) {
                UIHelper.playVideoNow(context, bean.getTTid(), "1", 26, 2, bean.getTTname(), 3, "", "", false);
                pageType = 2;
            } else if (flag.equals(EncodedStrings.FLAG_MSG_FIRST_TAB)) {
                // Tab switches act only when the context is MainActivity; any other context
                // ignores these flags.
                if (context instanceof MainActivity) {
                    ((MainActivity) context).showSecondPage(0);
                }
            } else if (flag.equals(EncodedStrings.FLAG_MSG_SECOND_TAB) && context instanceof MainActivity) {
                ((MainActivity) context).showSecondPage(1);
            }
            // Runs for every non-null flag, even one that matched no branch, sending the job id
            // with pageType 0, 1 or 2.
            EventReporter.reportTextAndIntOrder(bean.getJobid(), pageType);
        }
    }

    // Handle receiver with report - main overloaded method
    public static void handleReceiverFlagWithReport(Context context, BannerBean bean) {
        // Never changes here, so the report always sends "0".
        int pageType = 0;

        String flag = bean.getFlag();
        // Reporting needs both a flag and a job id, and it happens before routing. Any exception
        // is swallowed so that a failed report never blocks navigation.
        if (!TextUtils.isEmpty(flag) && !TextUtils.isEmpty(bean.getJobid())) {
            try {
                String mid = bean.getMid();
                String mname = bean.getMname();
                // With no mid, the series id and name are reported instead. Example: mid "" and
                // TTid "42" reports "42".
                if (TextUtils.isEmpty(mid)) {
                    mid = bean.getTTid();
                    mname = bean.getTTname();
                }
                // Argument order is flag, job id, text, pageType as a string, ctype, then content
                // id and name.
                EventReporter.reportSevenFieldsEvent(flag,   bean.getJobid(),bean.getText(), pageType + "", bean.getCtype(), mid,mname);
            } catch (Exception e) {
                System.out.println();
            }
        }

        if (flag != null) {
            if (flag.equals(EncodedStrings.FLAG_HOME)) {
                UIHelper.openMainClearTop(context);
            } else if (flag.equals(EncodedStrings.FLAG_MAIN_ACTION)) {
                UIHelper.startMainWithAction(context);
            } else if (flag.equals(EncodedStrings.FLAG_SILENT) || flag.equals(EncodedStrings.FLAG_SILENT_ALT)) {
                // No action for these flags
            } else if (flag.equals(EncodedStrings.FLAG_REWARD_DIALOG)) {
                if (context instanceof Activity) {
                    InterstitialAdManager2.canShowAd = false;
                    showAdDialog((Activity) context);
                }
            } else if (flag.equals(EncodedStrings.FLAG_WEB_PAGE)) {
                PlaylistImportActivity.launchWithDetails(context, bean.getUrl(), "", 1, "9");
            } else if (flag.equals(EncodedStrings.FLAG_OPEN_URL)) {
                String url = bean.getUrl();
                // When getIptv is non-empty and differs from the first decrypted value, the URL is
                // not opened, and a promo dialog appears only if getIptv equals the second
                // decrypted value. An empty getIptv, or one equal to the first value, opens the
                // URL through ACTION_VIEW.
                if (!TextUtils.isEmpty(bean.getIptv()) && !TextUtils.equals(bean.getIptv(), ConfigHelper.decryptAes("", ""))) {
                    if (TextUtils.equals(bean.getIptv(), ConfigHelper.decryptAes("", ""))) {
                        // The promo comes from the banner's klink, apk and iname, with fixed type
                        // "3" and guide_type 2, and AppPromoUtils.showDialog displays it.
                        PromoBean promoBean = new PromoBean();
                        promoBean.link1 = bean.getKlink();
                        promoBean.app_name = bean.getApk();
                        promoBean.type = "3";
                        promoBean.guide_type = 2;
                        promoBean.text2 = bean.getIname();
                        AppPromoUtils.showDialog(context, promoBean);
                    }
                } else {
                    Uri uri = Uri.parse(url);
                    context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            } else if (flag.equals(EncodedStrings.FLAG_VIDEO_PAGE)) {
                UIHelper.openVideoPage(context, bean.getMid(), bean.getMname(), 1, 8, "", "", false, false);
            } else if (flag.equals(EncodedStrings.FLAG_EPISODE_PAGE)) {
                String tTid = bean.getTTid();
                String eid = bean.getEid();
                UIHelper.openEpisodePageSimple(context, tTid, bean.getSid(), eid, 8, bean.getTTname(), 2, "", "", false);
            } else if (flag.equals(EncodedStrings.FLAG_PLAY_SERIES)) {

                String tTid = bean.getTTid();
                String tTeps = bean.getTTeps();
                String tTname = bean.getTTname();
                // A ctype of "21" sends the series to MovieCategoryActivity instead of starting
                // playback.
                if (TextUtils.equals(bean.getCtype(), "21")) {
                    MovieCategoryActivity.start(context, tTname, tTid, bean.getMt_type(), "1", "1", "");
                }else {
                    UIHelper.playVideoNow(context, tTid, tTeps, 8, 2, tTname, 3, "", "", false);
                }

            } else if (flag.equals(EncodedStrings.FLAG_FIRST_TAB)) {
                if (context instanceof MainActivity) {
                    ((MainActivity) context).showSecondPage(0);
                }
            } else if (flag.equals(EncodedStrings.FLAG_SECOND_TAB)) {
                if (context instanceof MainActivity) {
                    ((MainActivity) context).showSecondPage(1);
                }
            } else if (flag.equals(EncodedStrings.FLAG_FEEDBACK) || TextUtils.equals(flag, EncodedStrings.FLAG_FEEDBACK_REPLY)) {
                // Both feedback flags open V3g8Activity on the feedback-details page, carrying the
                // feedback id, a true has-update-time flag and the update time.
                Intent intent = new Intent(context, V3g8Activity.class);
                intent.putExtra(V3g8Activity.EXTRA_PAGE_TYPE, FeedbackPage.FEEDBACK_DETAILS.getValue());
                intent.putExtra(FeedbackReplyFragment.EXTRA_ID, bean.getFb_Id());
                intent.putExtra(FeedbackReplyFragment.EXTRA_HAS_UPDATE_TIME, true);
                intent.putExtra(FeedbackReplyFragment.EXTRA_UPDATE_TIME, bean.getFb_update_time());
                context.startActivity(intent);
            }else if (flag.equals(EncodedStrings.FLAG_TYPED_PAGE)){
                // Typed-page flag opens MessageListActivity with type "2".
                MessageListActivity.start(context,"2");
            }
        }
    }


    // Handle receiver simple
    public static void handleReceiverFlagSimple(Context context, BannerBean bean) {
        // Always reported as "1", and the job id is sent as an empty string. Unlike the method
        // above, reporting needs only a non-empty flag.
        int pageType = 1;

        String flag = bean.getFlag();
        if (!TextUtils.isEmpty(flag)) {
            try {
                String mid = bean.getMid();
                String mname = bean.getMname();
                if (TextUtils.isEmpty(mid)) {
                    mid = bean.getTTid();
                    mname = bean.getTTname();
                }
                EventReporter.reportSevenFieldsEvent(flag,   "",bean.getText(), pageType + "", bean.getCtype(),mid,mname);
            } catch (Exception e) {
                System.out.println();
            }
        }
        if (flag != null) {
            if (flag.equals(EncodedStrings.FLAG_HOME)) {
                UIHelper.openMainClearTop(context);
            } else if (flag.equals(EncodedStrings.FLAG_IDLE)) {
                // No action for this flag
            } else if (flag.equals(EncodedStrings.FLAG_MAIN_ACTION)) {
                UIHelper.startMainWithAction(context);
            } else if (flag.equals(EncodedStrings.FLAG_SILENT) || flag.equals(EncodedStrings.FLAG_SILENT_ALT)) {
                // No action for these flags
            } else if (flag.equals(EncodedStrings.FLAG_REWARD_DIALOG)) {
                if (context instanceof Activity) {
                    InterstitialAdManager2.canShowAd = false;
                    showAdDialog((Activity) context);
                }
            } else if (flag.equals(EncodedStrings.FLAG_WEB_PAGE)) {
                PlaylistImportActivity.launchWithDetails(context, bean.getUrl(), "", 1, "9");
            } else if (flag.equals(EncodedStrings.FLAG_OPEN_URL)) {
                // Unlike handleReceiverFlagWithReport, this path opens the URL with no getIptv
                // check.
                Uri uri = Uri.parse(bean.getUrl());
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } else if (flag.equals(EncodedStrings.FLAG_VIDEO_PAGE)) {
                UIHelper.openVideoPage(context, bean.getMid(), bean.getMname(), 1, 8, "", "", false, false);
            } else if (flag.equals(EncodedStrings.FLAG_EPISODE_PAGE)) {
                String tTid = bean.getTTid();
                String eid = bean.getEid();
                UIHelper.openEpisodePageSimple(context, tTid, bean.getSid(), eid, 8, bean.getTTname(), 2, "", "", false);
            } else if (flag.equals(EncodedStrings.FLAG_PLAY_SERIES)) {
                String tTid2 = bean.getTTid();
                String tTeps2 = bean.getTTeps();
                String tTname2 = bean.getTTname();
                UIHelper.playVideoNow(context, tTid2, tTeps2, 8, 2, tTname2, 3, "", "", false);
            } else if (flag.equals(EncodedStrings.FLAG_FIRST_TAB)) {
                if (context instanceof MainActivity) {
                    ((MainActivity) context).showSecondPage(0);
                }
            } else if (flag.equals(EncodedStrings.FLAG_SECOND_TAB)) {
                if (context instanceof MainActivity) {
                    ((MainActivity) context).showSecondPage(1);
                }
            } else if (flag.equals(EncodedStrings.FLAG_FEEDBACK) || TextUtils.equals(flag, EncodedStrings.FLAG_FEEDBACK_REPLY)) {
                Intent intent = new Intent(context, V3g8Activity.class);
                intent.putExtra(V3g8Activity.EXTRA_PAGE_TYPE, FeedbackPage.FEEDBACK_DETAILS.getValue());
                intent.putExtra(FeedbackReplyFragment.EXTRA_ID, bean.getFb_Id());
                intent.putExtra(FeedbackReplyFragment.EXTRA_HAS_UPDATE_TIME, true);
                intent.putExtra(FeedbackReplyFragment.EXTRA_UPDATE_TIME, bean.getFb_update_time());
                context.startActivity(intent);
            }else if (flag.equals(EncodedStrings.FLAG_TYPED_PAGE)){
                MessageListActivity.start(context,"2");
            }else if (flag.equals(EncodedStrings.FLAG_DOWNLOAD_LINK)){
                openDownloadLink(context, bean);
            }
        }
    }

    /**
     * Confirming sends event 2 only when a rewarded ad is ready, yet it always asks
     * RewardedAdManager to show one with argument 3. Closing does nothing.
     */
    private static void showAdDialog(Activity context) {
        LoadingDialog2 loadingDialog = new LoadingDialog2(context, new LoadingDialog2.LoadingListener() {
            @Override
            public void onConfirm() {
                if (RewardedAdManager.getInstance().isRewardedReady(context)) {
                    EventReporter.sendIntEvent2(2);
                }
                RewardedAdManager.getInstance().showRewardedAd(context, 3);
            }

            @Override
            public void onClose() {

            }
        });
        loadingDialog.show();
        // The shown-flag preference is written as soon as the dialog appears, whether or not the
        // user confirms.
        PrefsStore.putPref(App.getAppContext(), Constants.PREF_KEY_REWARD_DIALOG_SHOWN, Boolean.TRUE);
    }

    private static void openDownloadLink(Context context, BannerBean bean) {
        // Expects at least two entries: index 0 is used as vid and index 1 as atp.
        String[] purchaseInfo = AppPromoUtils.getPurchaseInfo();
        String vid = purchaseInfo[0];
        String atp = purchaseInfo[1];
        EventReporter.reportWithEmptyField(
                "4", vid, atp, "7");
        // buildShareUrl takes atp before vid, the reverse of the report above. The URL opens
        // through StoragePaths.openUrl.
        String url = AppInfoHelper.buildShareUrl(bean.getmGlinkDn(),
                 bean.getmGapkPg(), atp, vid);
        StoragePaths.openUrl(context,url);
    }

}
