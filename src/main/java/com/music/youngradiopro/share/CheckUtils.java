/*
 * Builds explicit ACTION_SEND intents that hand the user's identifiers, account details,
 * subscription state and an optional Base64 payload to a separate tools app, either as a cast
 * request or as a payment request. Both launchers get the target package from getToolsPackage,
 * which prefers the bundle id in AdBrandTool's AirplayBean and otherwise falls back to
 * AppConstant.CAST_TOOL_PACKAGE. Every extra key and the MIME type are produced at runtime by
 * LanguageStringUtils.myDecryptNB. isAppInstalled lets a caller test for a package separately,
 * because both launchers catch every exception, so a launch that cannot be delivered fails without
 * any signal.
 */
package com.music.youngradiopro.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.AirplayBean;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandTool;
import com.music.youngradiopro.mvc.common.AppConstant;
import com.music.youngradiopro.mvc.common.CommonValues;
import com.music.youngradiopro.mvc.helper.UserHelper;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.LanguageStringUtils;
import com.music.youngradiopro.util.SharedPreferencesUtil;
import com.music.youngradiopro.util.ToastUtils;
import com.music.youngradiopro.util.UiUtils;
import com.music.youngradiopro.util.VersionUtil;

public class CheckUtils {

    /**
     * Package-name strings are computed once by myDecryptNB when the class initializes. They are
     * shared as public, non-final statics, so any code can reassign them.
     */
    public static String packageWhatsapp = LanguageStringUtils.myDecryptNB(new byte[]{}
            , new byte[]{});
    public static String packagefacebook = LanguageStringUtils.myDecryptNB(new byte[]{}
            , new byte[]{});
    public static String packagorca = LanguageStringUtils.myDecryptNB(new byte[]{}
            , new byte[]{});
    public static String packagorca_lite = LanguageStringUtils.myDecryptNB(new byte[]{}
            , new byte[]{});
    public static String instagram = LanguageStringUtils.myDecryptNB(new byte[]{}
            , new byte[]{});
    public static String telegram = LanguageStringUtils.myDecryptNB(new byte[]{}
            , new byte[]{});
    public static String snapchat = LanguageStringUtils.myDecryptNB(new byte[]{}
            , new byte[]{});
    public static String textNow = LanguageStringUtils.myDecryptNB(new byte[]{}
            , new byte[]{});
    public static String reddit = LanguageStringUtils.myDecryptNB(new byte[]{}
            , new byte[]{});
    public static String discord = LanguageStringUtils.myDecryptNB(new byte[]{}
            , new byte[]{});
    public static String Bigo = LanguageStringUtils.myDecryptNB(new byte[]{}
            , new byte[]{});

    /**
     * The server-supplied bundleid wins only when the AirplayBean exists and the id is non-empty.
     * A null bean, a null id or an empty id all fall back to the constant package.
     */
    public static String getToolsPackage() {
        AirplayBean mAirplayBean = AdBrandTool.getInstance().getAirplayBean();

        if (mAirplayBean != null && !TextUtils.isEmpty(mAirplayBean.bundleid)) {
            return mAirplayBean.bundleid;
        }

        return AppConstant.CAST_TOOL_PACKAGE;
    }

    /**
     * Opens the tools app in cast mode. It does nothing when activity is null or finishing. It
     * shows a toast and returns before building the intent when account is null or empty. The
     * other arguments are copied into extras as given, so a null argument becomes a null extra.
     */
    public static void gotoCastToolAPP(final Activity activity, final String time, String server, String songName, String message, String account, String tin, String unique, String radioType) {
        try {
            if (activity != null && !activity.isFinishing()) {
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.showToast(activity, LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
                    return;
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // Setting the package sends the intent to one app only. If that app is missing,
                // startActivity throws, and the catch at the end swallows the error.
                intent.setPackage(getToolsPackage());
                intent.putExtra(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), server);
                intent.putExtra(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), time);
                intent.putExtra(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), songName);
                intent.putExtra(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), message);
                intent.putExtra(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), radioType);
                intent.putExtra(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), CommonValues.getPrimaryCode());
                // The device's Android ID is read through the application context, not through the
                // calling activity.
                intent.putExtra(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), VersionUtil.getAndroidID(App.getContext()));
                intent.putExtra(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), account);
                intent.putExtra(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), UserHelper.getUid());
                intent.putExtra(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "69");
                intent.putExtra(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), UiUtils.getString(R.string.app_name));
                intent.putExtra(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), activity.getPackageName());
                intent.putExtra(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), tin);
                intent.putExtra(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), SharedPreferencesUtil.getString(App.getContext(), Constants.DISCOUNT_PRODUCT,""));
                intent.putExtra(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "1");
                intent.putExtra(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "1");
                // Subscription state is sent as the string "1" or "0", not as a boolean extra.
                intent.putExtra(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), AdBrandTool.getInstance().isSubscribedType() ? "1" : "0");
                // The AirplayBean is fetched again here instead of reusing the read in
                // getToolsPackage. The target package and this payload therefore come from two
                // separate reads.
                AirplayBean mAirplayBean = AdBrandTool.getInstance().getAirplayBean();
                if (mAirplayBean != null && !TextUtils.isEmpty(mAirplayBean.dataBean3)) {
                    // Base64.DEFAULT breaks the output after every 76 characters and ends it with
                    // a newline. For example, a 60-byte dataBean3 encodes to 80 characters, sent
                    // as 76, a newline, then 4 more and a final newline. The receiver must decode
                    // in a way that tolerates line breaks.
                    String encodeFormDataBean3 = Base64.encodeToString(mAirplayBean.dataBean3.getBytes(), Base64.DEFAULT);
                    intent.putExtra(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), encodeFormDataBean3);
                }
                intent.setType(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
                // NEW_TASK together with CLEAR_TASK starts the target in a fresh task and clears
                // any activities already in that task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Opens the tools app in payment mode with the amount string and the channel number. Unlike
     * the cast launcher, it has no account check, so only the null-or-finishing activity test can
     * stop it.
     */
    public static void gotoPayToolAPP(final Activity activity, String money, int channel) {
        try {
            if (activity != null && !activity.isFinishing()) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setPackage(getToolsPackage());
                intent.putExtra(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), UserHelper.getUid());
                intent.putExtra(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "69");
                intent.putExtra(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), UiUtils.getString(R.string.app_name));
                intent.putExtra(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "2");
                intent.putExtra(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), CommonValues.getPrimaryCode());
                intent.putExtra(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), SharedPreferencesUtil.getString(App.getContext(), Constants.DISCOUNT_PRODUCT,""));
                intent.putExtra(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), money);
                intent.putExtra(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), VersionUtil.getAndroidID(App.getContext()));
                intent.putExtra(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), activity.getPackageName());
                intent.putExtra(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), AdBrandTool.getInstance().isSubscribedType() ? "1" : "0");
                // The channel is sent as its decimal string. For example, 3 becomes "3" and -1
                // becomes "-1".
                intent.putExtra(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), String.valueOf(channel));

                AirplayBean mAirplayBean = AdBrandTool.getInstance().getAirplayBean();
                // The payload is added only when dataBean3 is non-empty. Without it the extra is
                // simply absent, not sent as an empty value.
                if (mAirplayBean != null && !TextUtils.isEmpty(mAirplayBean.dataBean3)) {
                    String encodeFormDataBean3 = Base64.encodeToString(mAirplayBean.dataBean3.getBytes(), Base64.DEFAULT);
                    intent.putExtra(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), encodeFormDataBean3);
                }

                intent.setType(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            }
        } catch (Exception e) {
        }
    }


    /**
     * Flags of 0 ask for no extra metadata; only whether the lookup succeeds matters here. Any
     * exception returns false, including the NullPointerException from a null context.
     */
    public static boolean isAppInstalled(Context context, String packagename) {
        // An unknown package makes getApplicationInfo throw
        try {
            context.getPackageManager().getApplicationInfo(packagename, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
