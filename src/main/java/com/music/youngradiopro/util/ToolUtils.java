/*
 * Static helpers for the app: a four-slot subscription status array built from ad-brand, login and
 * Google purchase state; a check on whether a tool guide should show, driven by a stored deeplink
 * value; and like, unlike and guide-shown records for TV lists and movies. Each of those records
 * is one concatenated string per SharedPreferences key. Each id is stored wrapped in the two
 * strings from LanguageStringUtils.myDecryptNB, and membership is tested with contains. Other
 * helpers handle the keep-screen-on flag, touch-area expansion, count formatting, a once-per-day
 * check, and an install/uninstall record for IPTV apps that jumpGpIPTV refreshes before opening an
 * app or a browser link.
 */
package com.music.youngradiopro.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.TouchDelegate;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;

import com.android.billingclient.api.Purchase;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.AirplayBean;
import com.music.youngradiopro.data.bean.IptvLinkBean;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandTool;
import com.music.youngradiopro.mvc.apptools.sub.GoogleSubManager;
import com.music.youngradiopro.mvc.helper.UserHelper;
import com.music.youngradiopro.share.CheckUtils;

public class ToolUtils {

    /**
     * 获取订阅参数：付费状态、订阅ID、自动续订状态、sub
     */
    public static String[] getGXAParam() {
        // Defaults are not paying, no id, not auto-renewing and no sub. Callers read slots 0 to 3
        // in that order.
        String[] strings = new String[4];
        strings[0] = "0";
        strings[1] = "";
        strings[2] = "0";
        strings[3] = "";
        //是不是付费用户
        String isPayShare = strings[0];
        //付费或者订阅用户的id
        String shareId = strings[1];
        //付费或者订阅用户自动续订状态
        String shareRenewingStatus = strings[2];
        //付费或者订阅用户订阅ID
        String shardId = strings[3];
        //Google订阅用户
        Purchase mPurchase = GoogleSubManager.getInstance().getLocalPurchase();
        // Only subscribed-type configurations fill in real values. Otherwise slots 0, 2 and 3
        // become "0" and slot 1 stays "".
        if (AdBrandTool.getInstance().isSubscribedType()) {
            //2表示已登录用户，1表示未登录
            isPayShare = UserHelper.isLogin() ? "2" : "1";
            // A logged-in user takes pid and sub from the stored person info. A logged-out user
            // gets sub "0" and keeps the empty id, which sends it to the purchase fallback below.
            if (TextUtils.equals(isPayShare, "2")) {
                shareId = UserHelper.getPersonInfo().pid;
                shardId = UserHelper.getPersonInfo().sub;
            } else {
                shardId = "0";
            }

            //判断是不是google已订阅用户
            if (TextUtils.isEmpty(shareId) || TextUtils.equals(shareId, "0")) {
                if (mPurchase != null) {
                    shareId = mPurchase.getSkus().get(0);
                    shareRenewingStatus = mPurchase.isAutoRenewing() ? "1" : "0";
                    isPayShare = "1";
                } else {
                    shareRenewingStatus = "0";
                }
            }
        } else {
            isPayShare = "0";
            shareRenewingStatus = "0";
            shardId = "0";
        }
        strings[0] = isPayShare;
        strings[1] = shareId;
        strings[2] = shareRenewingStatus;
        strings[3] = shardId;
        return strings;
    }

    /**
     * 工具订阅指引贴片
     */

    public static boolean isShowToolGuideOffset() {
        AirplayBean airplayBean = AdBrandTool.getInstance().getAirplayBean();
        SharedPreferencesUtil.getString(App.getContext(), Constants.GUIDE_SUB_TYPE, "");
        String countryCode = SharedPreferencesUtil.getString(App.getContext(), Constants.DEEPLINK_PN, "");

        // All four conditions must hold for anything but false: the tools type is open, an airplay
        // bean exists, the guide discount is exactly 0, and a deeplink value is stored.
        if (AdBrandTool.getInstance().isOpenToolsType()
                && airplayBean != null
                && AdBrandTool.getInstance().getGuideDiscount() == 0
                && !TextUtils.isEmpty(countryCode)) {
            // deeplink 参数均未匹配时直接显示
            if (!countryCode.contains(LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{}))
                    && !countryCode.trim().contains(LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{}))) {
                return true;
            }
            //针对 deeplinking 里面的 PMSG，在用户登录成功，开启第一次 App，PSMG 弹窗一次
            if (!TextUtils.isEmpty(countryCode) && countryCode.contains(LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{}))) {
                if (UserHelper.isLogin() && !AdBrandTool.getInstance().isSubscribedType()) {
                    // The pop-up flag defaults to true. The first qualifying call (logged in, not
                    // subscribed-type) writes false and returns true, and every later call falls
                    // through to false.
                    boolean pn = SharedPreferencesUtil.getBoolean(App.getContext(), Constants.DEEPLINK_PN_POP_STATUS, true);
                    //判断是否已经唤起过，第一次则唤起
                    if (pn) {
                        SharedPreferencesUtil.setBoolean(App.getContext(), Constants.DEEPLINK_PN_POP_STATUS, false);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    //检测时间间隔%天
    public static boolean checkRecallFrequency(int day, long time) {
        // Both timestamps are first reduced to date strings, so intervalDays compares calendar
        // dates rather than raw milliseconds. For example, with day 3 and an interval of 2, the
        // result is false.
        String date1 = TimeUtils.getNoticeTime2(time);
        String date2 = TimeUtils.getNoticeTime2(System.currentTimeMillis());
        int days = TimeUtils.intervalDays(date1, date2);
        if (days >= day) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * @param activity 保持屏幕常亮
     */
    public static void keepScreenLongLight(Activity activity) {
        // Precondition: activity must be non-null. The flag keeps the screen on while this window
        // is shown.
        activity.getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * @param activity 取消保持屏幕常亮
     */
    public static void cancelScreenLongLight(Activity activity) {
        if (activity != null) {
            boolean isDes = activity.isDestroyed();
            boolean isFin = activity.isFinishing();
            // The flag is cleared only on a live activity. Null, destroyed or finishing activities
            // are left untouched.
            if (!isDes && !isFin) {
                activity.getWindow().clearFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    /**
     * 判断播放列表是否已经喜欢过
     *
     * @return 是否喜欢过当前频道
     */
    public static boolean tvIsLike(String cId) {
        if (TextUtils.isEmpty(cId)) {
            return false;
        }
        // The id is wrapped exactly as setTVLikeData appends it, so this lookup matches stored
        // entries in the same form.
        String likeStr = LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{}) + cId + LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
        String oldStr = SharedPreferencesUtil.getString(App.getInstance(), Constants.SP_TV_LIKE_DATA, "");
        // An empty store and a missing entry both give false.
        if (!TextUtils.isEmpty(oldStr)) {
            if (oldStr.contains(likeStr)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }

    }

    /**
     * 播放列表Like&UnLike数据更新
     *
     * @param cId         频道id
     * @param likeOperate 1 like 2unLike
     */
    public static void setTVLikeData(String cId, int likeOperate) {
        String likeStr = LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{}) + cId + LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
        String oldStr = SharedPreferencesUtil.getString(App.getInstance(), Constants.SP_TV_LIKE_DATA, "");
        // Operation 1 appends the wrapped id only if it is absent, so liking A twice leaves one
        // entry. Operation 2 removes it. Any other value of likeOperate does nothing.
        if (likeOperate == 1) {
            if (TextUtils.isEmpty(oldStr) || !oldStr.contains(likeStr)) {
                SharedPreferencesUtil.setString(App.getInstance(), Constants.SP_TV_LIKE_DATA, oldStr + likeStr);
            }
        } else if (likeOperate == 2) {
            if (!TextUtils.isEmpty(oldStr) && oldStr.contains(likeStr)) {
                // replace removes every occurrence of the wrapped id, not just the first.
                oldStr = oldStr.replace(likeStr, "");
                SharedPreferencesUtil.setString(App.getInstance(), Constants.SP_TV_LIKE_DATA, oldStr);
            }
        }
    }

    /**
     * 判断播放列表是否已经不喜欢过
     *
     * @return 是否不喜欢当前频道
     */

    public static boolean tvIsUnLike(String cId) {
        if (TextUtils.isEmpty(cId)) {
            return false;
        }
        String likeStr = LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{}) + cId + LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
        // Same lookup as tvIsLike, but against the separate unlike key. The two stores are
        // independent, so nothing here stops an id from being in both.
        String oldStr = SharedPreferencesUtil.getString(App.getInstance(), Constants.SP_TV_UNLIKE_DATA, "");
        if (!TextUtils.isEmpty(oldStr)) {
            if (oldStr.contains(likeStr)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 播放列表Like&UnLike数据更新
     *
     * @param cId         频道id
     * @param likeOperate 1 添加 2 移除
     */
    public static void setTVUnLikeData(String cId, int likeOperate) {
        String likeStr = LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{}) + cId + LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
        String oldStr = SharedPreferencesUtil.getString(App.getInstance(), Constants.SP_TV_UNLIKE_DATA, "");
        // Mirrors setTVLikeData on the unlike key: 1 appends if absent, 2 removes all occurrences,
        // other values are ignored.
        if (likeOperate == 1) {
            if (TextUtils.isEmpty(oldStr) || !oldStr.contains(likeStr)) {
                SharedPreferencesUtil.setString(App.getInstance(), Constants.SP_TV_UNLIKE_DATA, oldStr + likeStr);
            }
        } else if (likeOperate == 2) {
            if (!TextUtils.isEmpty(oldStr) && oldStr.contains(likeStr)) {
                oldStr = oldStr.replace(likeStr, "");
                SharedPreferencesUtil.setString(App.getInstance(), Constants.SP_TV_UNLIKE_DATA, oldStr);
            }
        }

    }

    /**
     * Add-only record of ids whose guide dialog was shown. No method in this class removes entries
     * from it.
     */
    public static void setTvShowGuideData(String cid) {
        String likeStr = LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{}) + cid + LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
        String oldStr = SharedPreferencesUtil.getString(App.getInstance(), Constants.SP_IS_SHOW_TV_LIKE_DIALOG, "");
        if (TextUtils.isEmpty(oldStr) || !oldStr.contains(likeStr)) {
            SharedPreferencesUtil.setString(App.getInstance(), Constants.SP_IS_SHOW_TV_LIKE_DIALOG, oldStr + likeStr);
        }

    }

    /**
     * Reads the record written by setTvShowGuideData. A null or empty id returns false before any
     * preference read.
     */
    public static boolean tvIsShowGuide(String cId) {
        if (TextUtils.isEmpty(cId)) {
            return false;
        }
        String likeStr = LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{}) + cId + LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
        String oldStr = SharedPreferencesUtil.getString(App.getInstance(), Constants.SP_IS_SHOW_TV_LIKE_DIALOG, "");
        if (!TextUtils.isEmpty(oldStr)) {
            if (oldStr.contains(likeStr)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }



    /**
     * 判断影片是否已经喜欢过
     *
     * @return 是否喜欢过当前影片
     */
    public static boolean movieIsLike(String cId) {
        if (TextUtils.isEmpty(cId)) {
            return false;
        }
        String likeStr = LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{}) + cId + LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
        // Movie counterpart of tvIsLike, reading the movie like key, which is kept apart from the
        // TV keys.
        String oldStr = SharedPreferencesUtil.getString(App.getInstance(), Constants.SP_MOVIES_LIKE_DATA, "");
        if (!TextUtils.isEmpty(oldStr)) {
            if (oldStr.contains(likeStr)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * movie类的&UnLike数据更新
     *
     * @param cId         频道id
     * @param likeOperate 1 like 2unLike
     */
    public static void setMovieLikeData(String cId, int likeOperate) {
        String likeStr = LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{}) + cId + LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
        String oldStr = SharedPreferencesUtil.getString(App.getInstance(), Constants.SP_MOVIES_LIKE_DATA, "");
        // Same rules as setTVLikeData, applied to the movie like key: 1 appends once, 2 removes
        // every occurrence.
        if (likeOperate == 1) {
            if (TextUtils.isEmpty(oldStr) || !oldStr.contains(likeStr)) {
                SharedPreferencesUtil.setString(App.getInstance(), Constants.SP_MOVIES_LIKE_DATA, oldStr + likeStr);
            }
        } else if (likeOperate == 2) {
            if (!TextUtils.isEmpty(oldStr) && oldStr.contains(likeStr)) {
                oldStr = oldStr.replace(likeStr, "");
                SharedPreferencesUtil.setString(App.getInstance(), Constants.SP_MOVIES_LIKE_DATA, oldStr);
            }
        }
    }

    /**
     * Checks the movie unlike key in the wrapped-id form written by setMovieUnLikeData. A null or
     * empty id gives false.
     */
    public static boolean movieIsUnLike(String cId) {
        if (TextUtils.isEmpty(cId)) {
            return false;
        }
        String likeStr = LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{}) + cId + LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
        String oldStr = SharedPreferencesUtil.getString(App.getInstance(), Constants.SP_MOVIES_UNLIKE_DATA, "");
        if (!TextUtils.isEmpty(oldStr)) {
            if (oldStr.contains(likeStr)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Same add/remove rules as setTVUnLikeData, but on the movie unlike key.
     */
    public static void setMovieUnLikeData(String cId, int likeOperate) {
        String likeStr = LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{}) + cId + LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
        String oldStr = SharedPreferencesUtil.getString(App.getInstance(), Constants.SP_MOVIES_UNLIKE_DATA, "");
        if (likeOperate == 1) {
            if (TextUtils.isEmpty(oldStr) || !oldStr.contains(likeStr)) {
                SharedPreferencesUtil.setString(App.getInstance(), Constants.SP_MOVIES_UNLIKE_DATA, oldStr + likeStr);
            }
        } else if (likeOperate == 2) {
            if (!TextUtils.isEmpty(oldStr) && oldStr.contains(likeStr)) {
                oldStr = oldStr.replace(likeStr, "");
                SharedPreferencesUtil.setString(App.getInstance(), Constants.SP_MOVIES_UNLIKE_DATA, oldStr);
            }
        }
    }

    /**
     * Add-only record of movies whose guide dialog was shown. Duplicates are skipped by the
     * contains check.
     */
    public static void setMovieShowGuideData(String cid) {
        String likeStr = LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{}) + cid + LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
        String oldStr = SharedPreferencesUtil.getString(App.getInstance(), Constants.SP_IS_SHOW_MOVIES_LIKE_DIALOG, "");
        if (TextUtils.isEmpty(oldStr) || !oldStr.contains(likeStr)) {
            SharedPreferencesUtil.setString(App.getInstance(), Constants.SP_IS_SHOW_MOVIES_LIKE_DIALOG, oldStr + likeStr);
        }

    }

    /**
     * Reads the record written by setMovieShowGuideData. An empty id or an empty store gives
     * false.
     */
    public static boolean movieIsShowGuide(String cId) {
        if (TextUtils.isEmpty(cId)) {
            return false;
        }
        String likeStr = LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{}) + cId + LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
        String oldStr = SharedPreferencesUtil.getString(App.getInstance(), Constants.SP_IS_SHOW_MOVIES_LIKE_DIALOG, "");
        if (!TextUtils.isEmpty(oldStr)) {
            if (oldStr.contains(likeStr)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 扩大按钮点击区域
     */
    public static void expendTouchArea(final View itemView, final int expandTouchWidth) {
        // A null view does nothing.
        if (itemView != null) {
            try {
                // The delegate is installed on the parent. Posting defers reading the hit rect
                // until the parent's queue runs, by which time layout has normally placed the
                // view.
                final View parent = (View) itemView.getParent();
                parent.post(new Runnable() {
                    @Override
                    public void run() {
                        Rect bounds = new Rect();
                        itemView.getHitRect(bounds);
                        // Each side grows by expandTouchWidth pixels. For example, a hit rect of
                        // (10,10)-(50,50) with width 8 becomes (2,2)-(58,58), so 40x40 grows to
                        // 56x56.
                        bounds.left -= expandTouchWidth;
                        bounds.top -= expandTouchWidth;
                        bounds.right += expandTouchWidth;
                        bounds.bottom += expandTouchWidth;
                        // A View holds a single TouchDelegate, so expanding a second child of the
                        // same parent replaces the first child's delegate.
                        parent.setTouchDelegate(new TouchDelegate(bounds, itemView));
                    }
                });
            } catch (Exception e) {

            }
        }
    }

    //记录 IPTV 应用首次安装与首次卸载
    public static void cReturningUsers() {
        // Keeps two one-way flags. First-install becomes 1 the first time any IPTV package is
        // found. First-uninstall becomes 1, only after that, the first time none is found.
        int ireFirstIns = SharedPreferencesUtil.getInt(App.getContext(), Constants.SP_C_R_U_FIRST_INS, 0);
        if (ireFirstIns == 0) {
            boolean isIns = checkIPTVIns(App.getContext());
            if (isIns) {
                SharedPreferencesUtil.setInt(App.getContext(), Constants.SP_C_R_U_FIRST_INS, 1);
            }
        }
        int ireFirstUnIns = SharedPreferencesUtil.getInt(App.getContext(), Constants.SP_C_R_U_FIRST_UNINS, 0);
        // This uses ireFirstIns as read before the update above. An install detected in this call
        // can therefore only be marked uninstalled on a later call.
        if (ireFirstIns == 1 && ireFirstUnIns == 0) {
            boolean isIns = checkIPTVIns(App.getContext());
            if (!isIns) {
                SharedPreferencesUtil.setInt(App.getContext(), Constants.SP_C_R_U_FIRST_UNINS, 1);
            }
        }
    }

    public static boolean checkIPTVIns(Context context) {
        // Five package names are checked. An exception from any check makes the whole result
        // false, even if an earlier package was found.
        String[] installedPackages = new String[]{
                LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{}),
                LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{}),
                LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{}),
                LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{}),
                LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{})};
        boolean installedState1 = false;
        boolean installedState2 = false;
        boolean installedState3 = false;
        boolean installedState4 = false;
        boolean installedState5 = false;
        try {
            installedState1 = CheckUtils.isAppInstalled(context, installedPackages[0]);
            installedState2 = CheckUtils.isAppInstalled(context, installedPackages[1]);
            installedState3 = CheckUtils.isAppInstalled(context, installedPackages[2]);
            installedState4 = CheckUtils.isAppInstalled(context, installedPackages[3]);
            installedState5 = CheckUtils.isAppInstalled(context, installedPackages[4]);
        } catch (Exception e) {
            return false;
        }
        return installedState1 || installedState2 || installedState3 || installedState4 || installedState5;
    }

    public static String checkCommNumFormat(String num) {

        if (!TextUtils.isEmpty(num)) {
            // num must be decimal text for a long. Non-numeric input throws from parseLong and is
            // not caught here.
            long comsV = Long.parseLong(num);
            // Values 0 to 100 are returned as given. Values 101 to 1000 are integer-divided by 100
            // before the suffix, so 950 becomes 9. Negative values fall through to "".
            if (comsV >= 0 && comsV <= 100) {
                return num;
            } else if (comsV > 100 && comsV <= 1000) {
                return comsV / 100 + "" + LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
            } else if (comsV > 1000) {
                long newImpressionCount2 = comsV / 1000;
                // Thousands plus one truncated decimal digit. For example, 12345 gives 12 and
                // (12345 - 12000) / 100 = 3, so the result is "12.3" plus the suffix.
                long newImpressionCount3 = (comsV - (newImpressionCount2 * 1000)) / 100;
                return newImpressionCount2 + "." + newImpressionCount3 + LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
            }

        }
        return "";
    }

    public static String checkNumFormat(String num) {

        if (!TextUtils.isEmpty(num)) {
            // Values 1 to 1000 are returned unchanged. Zero and negative values return "", unlike
            // checkCommNumFormat, which keeps 0.
            long comsV = Long.parseLong(num);
            if (comsV > 0 && comsV <= 1000) {
                return num;
            } else if (comsV > 1000 && comsV <= 1000000) {
                // For example, 2500 / 1000 is 2, giving "2" plus the suffix.
                return comsV / 1000 + LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
            } else if (comsV > 1000000) {
                // Above one million the divisor is 10000. For example, 3000000 gives 300 plus the
                // suffix.
                return comsV / 10000 + LanguageStringUtils.myDecryptNB(new byte[]{},new byte[]{});
            }
        }
        return "";
    }

    public static boolean checkNum(String num) {
        // True only for positive values. Non-numeric text throws from parseLong.
        return !TextUtils.isEmpty(num) && Long.parseLong(num) > 0;
    }


    /**
     * 今天首次打开
     */
    public static boolean checkToDayFirstOpen() {
        // Only the first call per distinct date string returns true. That call stores today's
        // date, so later calls on the same date return false.
        String daysFirstOpen = SharedPreferencesUtil.getString(App.getContext(), Constants.SP_DAYS_FIRST_OPEN, "");
        String daysFirstOpen1 = TimeUtils.getNoticeTime2(System.currentTimeMillis());
        if (!TextUtils.equals(daysFirstOpen, daysFirstOpen1)) {
            SharedPreferencesUtil.setString(App.getContext(), Constants.SP_DAYS_FIRST_OPEN, daysFirstOpen1);
            return true;
        }
        return false;
    }

    public static boolean checkReturningUsers() {
        // True only after cReturningUsers has set both flags: an IPTV app was seen installed and
        // was later seen absent.
        int ireFirstIns = SharedPreferencesUtil.getInt(App.getContext(), Constants.SP_C_R_U_FIRST_INS, 0);
        int ireFirstUnIns = SharedPreferencesUtil.getInt(App.getContext(), Constants.SP_C_R_U_FIRST_UNINS, 0);
        if (ireFirstIns == 1 && ireFirstUnIns == 1) {
            return true;
        }
        return false;
    }

    /**
     * 显示直播加载动画
     */
    public static void setShowLiveLoading(ImageView imageView) {
        try {
            imageView.setImageResource(R.drawable.c5officers_guide);
            // The cast requires the resource to be an AnimationDrawable. A null view or a failed
            // cast is ignored, and no animation starts.
            AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
            animationDrawable.start();
        } catch (Exception ignore) {
        }
    }

    public static void jumpGpIPTV(Context context, IptvLinkBean info) {
        //记录首次安装与首次卸载
        cReturningUsers();
        // Both link1 and app_name are required. If either is missing, the method returns without
        // opening anything.
        if (info == null || TextUtils.isEmpty(info.link1)) {
            return;
        }
        try {
            String app_name = info.app_name;
            if (TextUtils.isEmpty(app_name)) {
                return;
            }
            String cId = info.cId;
            String type = info.type;
            String tab_id = info.tab_id;
            String repaly_name = info.repaly_name;
            String partId = info.partid;
            int guide_type = info.guide_type;
            // A guide_type of 0 is sent as an empty string. Any other value is sent as its decimal
            // text, for example 2 becomes "2".
            String guideType = "";
            if (guide_type != 0) {
                guideType = String.valueOf(guide_type);
            }
            if (TextUtils.isEmpty(cId)) {
                cId = "";
            }
            // A missing type defaults to "1". Other missing optional fields become "", so both
            // targets below always receive non-null strings.
            if (TextUtils.isEmpty(type)) {
                type = "1";
            }
            if (TextUtils.isEmpty(tab_id)) {
                tab_id = "";
            }
            if (TextUtils.isEmpty(repaly_name)) {
                repaly_name = "";
            }
            if (TextUtils.isEmpty(partId)) {
                partId = "";
            }
            // app_name is checked as an installed package. If it is installed, control passes to
            // gotoPayIptvAPP. Otherwise a URL is built from link1 and the same parameters and
            // opened in an external browser.
            boolean installed = CheckUtils.isAppInstalled(context, app_name);
            if (installed) {
                VersionUtil.gotoPayIptvAPP(context,app_name,cId, type, tab_id, repaly_name, partId, guideType);
            } else {
                String link = VersionUtil.getIpUrl(info.link1, app_name, cId, type, tab_id, repaly_name, partId, guideType);
                Config.gotoExternalBrowser(context, link);
            }
        } catch (Exception e) {

        }
    }
}
