/*
 * Holds the package names the share handlers target, plus two methods that send a bundle of string
 * extras by ACTION_SEND to a single app. That app is the brand bundle id when AdBrandManager
 * supplies one, and EventCodes.defaultPackage otherwise. shareWithExtras sends the caller's share
 * data together with app, user and brand details. sendShareCount sends a smaller set that includes
 * a numeric code. Both methods return early on a null or finishing activity and swallow every
 * exception. isPackageInstalled is the check the package-based handlers run before they launch.
 */
package com.music.youngradiopro.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Base64;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.AdBrandBean;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.common.CommonValues;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppInfoHelper;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.ToastUtil;

public class ShareHelper {

    /**
     * Each static field is filled once, at class initialisation, by its own decryptAes call; none
     * is final, so other code may reassign them.
     */
    public static  String bundleIdPackage = ConfigHelper.decryptAes("", "");
    public static  String multiSendPackage = ConfigHelper.decryptAes("", "");
    public static  String pkgC = ConfigHelper.decryptAes("", "");
    public static  String pkgD = ConfigHelper.decryptAes("", "");
    public static  String pkgE = ConfigHelper.decryptAes("", "");
    public static  String pkgF = ConfigHelper.decryptAes("", "");
    public static  String pkgG = ConfigHelper.decryptAes("", "");
    public static  String pkgH = ConfigHelper.decryptAes("", "");
    public static  String pkgI = ConfigHelper.decryptAes("", "");
    public static  String pkgJ = ConfigHelper.decryptAes("", "");
    public static  String pkgK = ConfigHelper.decryptAes("", "");
    /**
     * These aliases copy the current references at initialisation, so later changes to pkgD or
     * pkgI do not carry over.
     */
    public static  String packageForType9 = pkgD;
    public static  String packageForType10 = pkgI;

    /**
     * Returns the brand bundle id only when a brand bean exists and its bundleid is non-empty. A
     * null bean, or a null or "" id, falls back to the default package.
     */
    public static  String getTargetPackage() {
        AdBrandBean bean = AdBrandManager.getInstance().getBrandBean();
        if (bean != null && !TextUtils.isEmpty(bean.bundleid)) {
            return bean.bundleid;
        }
        return EventCodes.defaultPackage;
    }
    /**
     * Sends the caller's values together with user id, app info, app name, package name, stored
     * preference and brand details, all as extras on a single intent.
     */
    public static void shareWithExtras(Activity activity, String text, String url, String code,
                                       String dataDir, String message, String uid2,
                                       String uid, String channelId) {
        try {
            if (activity == null || activity.isFinishing()) {
                return;
            }

            // A null or empty message stops the send with a toast; the other arguments are not
            // checked and may go out as null extras.
            if (TextUtils.isEmpty(message)) {
                ToastUtil.show(activity, ConfigHelper.decryptAes("", ""));
                return;
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            // The target is resolved on each call, so a brand bean that arrives later changes the
            // target from then on.
            intent.setPackage(getTargetPackage());
            intent.putExtra(ConfigHelper.decryptAes("", ""), url);
            intent.putExtra(ConfigHelper.decryptAes("", ""), text);
            intent.putExtra(ConfigHelper.decryptAes("", ""), code);
            intent.putExtra(ConfigHelper.decryptAes("", ""), dataDir);
            intent.putExtra(ConfigHelper.decryptAes("", ""), channelId);
            intent.putExtra(ConfigHelper.decryptAes("", ""), CommonValues.getPrimaryCode());
            intent.putExtra(ConfigHelper.decryptAes("", ""), AppInfoHelper.getAppInfo(App.getAppContext()));
            intent.putExtra(ConfigHelper.decryptAes("", ""), message);
            intent.putExtra(ConfigHelper.decryptAes("", ""), SyncHelper.getCurrentUid());
            intent.putExtra(ConfigHelper.decryptAes("", ""), "69");
            intent.putExtra(ConfigHelper.decryptAes("", ""), AppUiUtils.getStringById(R.string.app_name));
            intent.putExtra(ConfigHelper.decryptAes("", ""), activity.getPackageName());
            intent.putExtra(ConfigHelper.decryptAes("", ""), uid2);
            intent.putExtra(ConfigHelper.decryptAes("", ""), PrefsUtils.getStringPref(App.getAppContext(), AppConstants.SHARE_PREF_KEY, ""));
            intent.putExtra(ConfigHelper.decryptAes("", ""), "1");
            intent.putExtra(ConfigHelper.decryptAes("", ""), "1");
            // The brand state is sent as the string "1" or "0", not as a boolean extra.
            intent.putExtra(ConfigHelper.decryptAes("", ""), AdBrandManager.getInstance().isBrandEnabled() ? "1" : "0");
            AdBrandBean bean = AdBrandManager.getInstance().getBrandBean();
            // This extra is added only when a bean with a non-empty link2 exists, so a receiver
            // must treat it as optional.
            if (bean != null && !TextUtils.isEmpty(bean.link2)) {
                // DEFAULT flags wrap lines and end with a newline; for example link2 "ab" becomes
                // "YWI=\n". getBytes uses the platform charset, which is UTF-8 on Android.
                String utm = Base64.encodeToString(bean.link2.getBytes(), Base64.DEFAULT);
                intent.putExtra(ConfigHelper.decryptAes("", ""), utm);
            }
            intent.setType(ConfigHelper.decryptAes("", ""));
            // CLEAR_TASK together with NEW_TASK clears any existing task of the target activity
            // before starting it fresh.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // startActivity returns no result to the caller; if no app can handle the intent, the
            // exception is caught and dropped.
            activity.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    /**
     * Sends a count to the same target package, carrying the url and the code as extras.
     */
    public static void sendShareCount(Activity activity, String url, int code) {
        try {
            if (activity == null || activity.isFinishing()) {
                return;
            }

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setPackage(getTargetPackage());
            intent.putExtra(ConfigHelper.decryptAes("", ""), SyncHelper.getCurrentUid());
            intent.putExtra(ConfigHelper.decryptAes("", ""), "69");
            intent.putExtra(ConfigHelper.decryptAes("", ""), AppUiUtils.getStringById(R.string.app_name));
            intent.putExtra(ConfigHelper.decryptAes("", ""), "2");
            intent.putExtra(ConfigHelper.decryptAes("", ""), CommonValues.getPrimaryCode());
            intent.putExtra(ConfigHelper.decryptAes("", ""), PrefsUtils.getStringPref(App.getAppContext(), AppConstants.SHARE_PREF_KEY, ""));
            intent.putExtra(ConfigHelper.decryptAes("", ""), url);
            intent.putExtra(ConfigHelper.decryptAes("", ""), AppInfoHelper.getAppInfo(App.getAppContext()));
            intent.putExtra(ConfigHelper.decryptAes("", ""), activity.getPackageName());
            intent.putExtra(ConfigHelper.decryptAes("", ""), AdBrandManager.getInstance().isBrandEnabled() ? "1" : "0");
            // The code is sent as its decimal string, so 3 becomes "3" and -1 becomes "-1".
            intent.putExtra(ConfigHelper.decryptAes("", ""), String.valueOf(code));
            AdBrandBean bean = AdBrandManager.getInstance().getBrandBean();
            // As in shareWithExtras, the Base64 link2 extra is present only when the brand bean
            // supplies link2.
            if (bean != null && !TextUtils.isEmpty(bean.link2)) {
                String utm = Base64.encodeToString(bean.link2.getBytes(), Base64.DEFAULT);
                intent.putExtra(ConfigHelper.decryptAes("", ""), utm);
            }
            intent.setType(ConfigHelper.decryptAes("", ""));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);

        } catch (Exception ignored) {
        }
    }

    /**
     * Returns true when PackageManager resolves the package and false on any exception, including
     * a missing package or a null context.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            // Flags 0 request no extra metadata; the returned info is discarded, and only whether
            // the lookup throws decides the result.
            pm.getApplicationInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
