/*
 * Builds delimited parameter strings and launch intents that carry the current user id, Android
 * ID, subscription state and app identity to other apps and tool pages. It also reads this app's
 * own package metadata: version, signing-certificate SHA-1 and screen size. Each URL builder joins
 * caller arguments with values from UserHelper, AdBrandTool, CommonValues and shared preferences,
 * placing a LanguageStringUtils.myDecryptNB result between fields. getNewUrlTool and
 * getPlayCastToolUrl also fire an AppNetApi.reportToolUse call before building their string.
 * checkAppSign compares getCertSHA1's hex digest against a stored list and sends the user to the
 * store through gotoGPStore when nothing matches.
 */
package com.music.youngradiopro.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import prefs.ListPrefStore;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandTool;
import com.music.youngradiopro.mvc.common.ApiListener;
import com.music.youngradiopro.mvc.common.AppNetApi;
import com.music.youngradiopro.mvc.common.CommonValues;
import com.music.youngradiopro.mvc.helper.UserHelper;
import com.music.youngradiopro.ui.dialogs.ConfirmDialog3;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Locale;

/**
 * getVersionName() 获取版本 名称
 * getVersionCode() 获取版本号
 */

public class VersionUtil {

    /**
     * Asks the PackageManager for this app's own package entry. Any exception is printed and
     * swallowed, so the method returns null when the lookup fails rather than throwing.
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo packageInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    /**
     * Reads versionCode straight from the package lookup with no null check, so it relies on
     * getPackageInfo succeeding.
     */
    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    /**
     * Same lookup as getVersionCode, returning the human-readable version name instead of the
     * integer code.
     */
    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }


    /**
     * Starts the app named by packageName with an ACTION_SEND intent whose extras combine the
     * caller's values with device and account state. The context is cast to Activity, and the
     * whole body sits in a catch-all. A non-Activity context, a missing target app or any other
     * failure therefore ends silently with nothing launched.
     */
    public static void gotoPayIptvAPP(Context context, String packageName, String appName, String serviceId, String LoginType, String uid,
                                      String equipmentId, String packageid) {
        try {
            // Returns before building anything when there is no context or the activity is already
            // finishing, so no launch starts from a screen that is going away.
            if (context == null || ((Activity) context).isFinishing()) {
                return;
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setPackage(packageName);
            intent.putExtra(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "69");
            intent.putExtra(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), appName);
            intent.putExtra(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), serviceId);
            intent.putExtra(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), LoginType);
            intent.putExtra(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), uid);
            intent.putExtra(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), equipmentId);
            intent.putExtra(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), packageid);
            intent.putExtra(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), getAndroidID(App.getInstance()));
            // "1" when AdBrandTool reports a subscribed type, otherwise "0".
            intent.putExtra(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), AdBrandTool.getInstance().isSubscribedType() ? "1" : "0");
            // Carries the uid only for a logged-in user; otherwise the extra is an empty string.
            intent.putExtra(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), UserHelper.isLogin() ? UserHelper.getUid() : "");
            intent.putExtra(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), ToolUtils.checkReturningUsers() ? "1" : "0");
            // "1" only when the user is a subscribed type and checkIPTVIns returns false. For
            // example, a subscribed user for whom checkIPTVIns returns true gets "0", and so does
            // any non-subscribed user.
            intent.putExtra(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), (AdBrandTool.getInstance().isSubscribedType() && !ToolUtils.checkIPTVIns(App.getContext())) ? "1" :"0");
            intent.putExtra(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), "0");
            intent.setType(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
            // CLEAR_TASK takes effect only together with NEW_TASK. Combined, they start the target
            // in a fresh task and remove any activities already in that task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            // The flag is set only after startActivity returns normally, so it stays unset when
            // the launch throws.
            App.isGuideI = true;
        } catch (Exception e) {
        }
    }

    /**
     * Returns null when type or playurl is empty. playurl is only checked and is never appended to
     * the result. Any exception while reading user, preference or resource values also yields null
     * through the catch.
     */
    public static String getNewUrlTool(String type, String playurl, String channleid, String name, String channlelongid, int from) {
        try {
            if (TextUtils.isEmpty(type) || TextUtils.isEmpty(playurl)) {
                return null;
            }
            // Reports tool use with kind "1" and the long channel id before building the string.
            // Both callbacks are empty, so the report's outcome never affects the returned value.
            AppNetApi.reportToolUse(channlelongid, "1", SharedPreferencesUtil.getString(App.getContext(), Constants.DISCOUNT_PRODUCT, ""), new ApiListener() {
                @Override
                public void onSuccess(int lab, String msg) {

                }

                @Override
                public void onFailed(int lab, String msg) {

                }
            });
            String enName = "";
            if (!TextUtils.isEmpty(name)) {
                // Base64.DEFAULT appends a line break, and the result is not trimmed here. For
                // example, "ab" becomes "YWI=\n", newline included, inside the string.
                enName = android.util.Base64.encodeToString(name.getBytes(), android.util.Base64.DEFAULT);
            }
            // Field order: type, uid, "69", app name, package name, channel id, primary code,
            // stored discount product, long channel id, Android ID, encoded name, from.
            return type + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + UserHelper.getUid() + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})
                    + "69" + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + UiUtils.getString(R.string.app_name)
                    + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + UiUtils.getPackageName() + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})
                    + channleid + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + CommonValues.getPrimaryCode()
                    + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + SharedPreferencesUtil.getString(App.getContext(), Constants.DISCOUNT_PRODUCT, "") +
                    LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + channlelongid + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) +
                    getAndroidID(App.getContext()) + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) +
                    enName + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + from;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same null rules and leading fields as getNewUrlTool, but it sends no usage report. It also
     * places errorval and userid after the Android ID and ends with the encoded name instead of
     * from.
     */
    public static String getNewUrlToolGuide(String type, String playurl, String channleid, String name, String channlelongid, String errorval, String userid) {
        try {
            if (TextUtils.isEmpty(type) || TextUtils.isEmpty(playurl)) {
                return null;
            }
            String enName = "";
            if (!TextUtils.isEmpty(name)) {
                // trim removes the trailing newline that Base64.DEFAULT adds, so "ab" becomes
                // "YWI=".
                enName = android.util.Base64.encodeToString(name.getBytes(), android.util.Base64.DEFAULT).trim();
            }
            return type + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + UserHelper.getUid() + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})
                    + "69" + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + UiUtils.getString(R.string.app_name)
                    + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + UiUtils.getPackageName() + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})
                    + channleid + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + CommonValues.getPrimaryCode()
                    + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + SharedPreferencesUtil.getString(App.getContext(), Constants.DISCOUNT_PRODUCT, "") +
                    LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + channlelongid + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) +
                    getAndroidID(App.getContext()) + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) +
                    errorval + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + userid + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) +
                    enName;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * No emptiness check and no try, so a failure in UserHelper or LanguageStringUtils propagates
     * to the caller. name and serverurl are appended raw, without Base64.
     */
    public static String getNewUrlAndMId(String type, String channlemid, String channleid, String name, String serverurl, String from, String pid) {
        return type + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + UserHelper.getUid() + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) +
                channleid + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + name + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + serverurl + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + from +
                LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + pid;
    }


    /**
     * The uid and name are joined with no separator between them. The result ends with "&type="
     * followed by serverurl.
     */
    public static String getNewUrl(String type, String channlemid, String name, String serverurl) {
        return type + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + UserHelper.getUid() + "" + name +
                "&type=" + serverurl;
    }

    /**
     * Returns the default locale's language code, for example "en"; appending "" turns a null into
     * the text "null" rather than a null reference.
     */
    public static String getLang() {
        return Locale.getDefault().getLanguage() + "";
    }


    /**
     * Returns null when type or channlemid is empty, or when any step inside the try throws.
     */
    public static String getPlayCastToolUrl(String type, String channlemid, String name, String serverurl, String cookies, String appRefer, String referer, String islocal) {
        try {
            if (TextUtils.isEmpty(type) || TextUtils.isEmpty(channlemid)) {
                return null;
            }

            // Reports tool use with kind "2" and an empty channel id. As in getNewUrlTool, both
            // callbacks are empty.
            AppNetApi.reportToolUse("", "2", SharedPreferencesUtil.getString(App.getContext(), Constants.DISCOUNT_PRODUCT, ""), new ApiListener() {
                @Override
                public void onSuccess(int lab, String msg) {

                }

                @Override
                public void onFailed(int lab, String msg) {

                }
            });

            String enServerUrl = "";
            if (!TextUtils.isEmpty(serverurl)) {
                // serverurl and cookies are Base64-encoded and trimmed, so they carry no line
                // breaks into the joined string.
                enServerUrl = android.util.Base64.encodeToString(serverurl.getBytes(), android.util.Base64.DEFAULT).trim();
            }


            String ocookies = "";
            if (!TextUtils.isEmpty(cookies)) {
                ocookies = android.util.Base64.encodeToString(cookies.getBytes(), android.util.Base64.DEFAULT).trim();
            }


            // Order: type, uid, "69", app name, package name, raw name, subscription flag, literal
            // "1", primary code, encoded cookies, appRefer, referer, referer, islocal, discount
            // product, encoded server URL, Android ID.
            return type + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + UserHelper.getUid() + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) +
                    "69" + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + UiUtils.getString(R.string.app_name) + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) +
                    UiUtils.getPackageName() + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + name + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) +
                    (AdBrandTool.getInstance().isSubscribedType() ? "1" : "0") + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + "1" + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) +
                    CommonValues.getPrimaryCode() + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + ocookies + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + appRefer +
                    LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + referer + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + referer + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})
                    + islocal + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + LanguageStringUtils.myDecryptNB(new byte[]{},
                    new byte[]{}) + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + SharedPreferencesUtil.getString(App.getContext(), Constants.DISCOUNT_PRODUCT, "") + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + ""
                    + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + enServerUrl + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + getAndroidID(App.getContext());
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Joins its four ids with "69" after the user id and ends with the app version code from
     * DevicesUtils. There is no encoding and no emptiness check.
     */
    public static String getAnimeRemMoLink(String userid, String cartoonid, String videoid, String wgid) {
        return userid + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + "69" + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + cartoonid +
                LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + videoid + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + wgid
                + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + DevicesUtils.getVersionCode(App.getContext());

    }


    /**
     * version.trim() is called directly, so a null version throws to the caller. The fields after
     * key repeat, in the same order, the account and subscription values that gotoPayIptvAPP puts
     * into extras.
     */
    public static String getIpUrl(String link, String brand, String providerName, String adAcode, String expTime, String version, String logo, String key) {
        return link + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + "69" + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})
                + providerName + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})
                + adAcode + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + expTime + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + version.trim()
                + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + logo + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + key
                + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + getAndroidID(App.getInstance()) + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})
                + (AdBrandTool.getInstance().isSubscribedType() ? "1" : "0") + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + (UserHelper.isLogin() ? UserHelper.getUid() : "") + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})
                + (ToolUtils.checkReturningUsers() ? "1" : "0") + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + ((AdBrandTool.getInstance().isSubscribedType() && !ToolUtils.checkIPTVIns(App.getContext())) ? "1" :"0") + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})
                ;
    }

    /**
     * Height comes first, so a portrait 1080x1920 screen gives "1920*1080". widthPixels and
     * heightPixels follow the current orientation, so rotating the device swaps the two numbers.
     */
    public static String getResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        return height + "*" + width;
    }


    /**
     * Returns an empty string when the read throws; otherwise it returns whatever Settings.Secure
     * gives back.
     */
    public static String getAndroidID(Context context) {
        String androidID = "";
        try {
            androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidID;
    }

    /**
     * Skips the check when the activity is gone or no signatures are stored. If any stored entry
     * equals this app's certificate SHA-1, the method returns. Otherwise a dialog opens, and both
     * of its buttons open the store page and finish the activity, so neither choice continues in
     * this screen.
     */
    public static void checkAppSign(final Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        List<String> savedSignList = ListPrefStore.getList(activity, Constants.MY_APP_SIG);
        if (savedSignList.size() <= 0) {
            return;
        }
        String mySign = getCertSHA1(activity);
        boolean isEffective = false;
        // One matching entry is enough. TextUtils.equals treats two nulls as equal, so a null from
        // getCertSHA1 matches only a null entry.
        for (String sign : savedSignList) {
            if (TextUtils.equals(sign, mySign)) {
                isEffective = true;
            }
        }
        if (isEffective) {
            return;
        }
        String cancelStr = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
        new ConfirmDialog3(activity, cancelStr, "", LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), new ConfirmDialog3.ConfirmListener() {
            @Override
            public void onPositive() {
                gotoGPStore(activity);
                activity.finish();
            }

            @Override
            public void onCancel() {
                gotoGPStore(activity);
                activity.finish();
            }
        }).show();
    }

    /**
     * Takes the first signing certificate, parses it as X.509, hashes its DER encoding with SHA-1
     * and hex-encodes the digest. Returns null when any of these steps throws.
     */
    public static String getCertSHA1(Context context)  {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature sign = info.signatures[0];
            //创建证书工厂实例对象
            CertificateFactory certFactory = CertificateFactory.getInstance("");
            //解析签名证书
            X509Certificate cert = (X509Certificate) certFactory.generateCertificate(new ByteArrayInputStream(sign.toByteArray()));
            MessageDigest sha1 = MessageDigest.getInstance("SHA1");
            // A SHA-1 digest is 20 bytes, so toHex returns 40 uppercase hex characters.
            byte[] publicKey = sha1.digest(cert.getEncoded());
            //返回证书的 SHA1 十六进制字符串
            return toHex(publicKey);
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Tries a store URI for this app's package, restricted to one handler package. If nothing
     * resolves, it retries with an unrestricted VIEW intent. If that also fails to resolve, it
     * does nothing. The resolveActivity checks mean startActivity runs only when some activity can
     * take the intent.
     */
    public static void gotoGPStore(Context activity) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + activity.getPackageName()));
            intent.setPackage(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            } else {
                Intent intent2 = new Intent(Intent.ACTION_VIEW);
                intent2.setData(Uri.parse(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + activity.getPackageName()));
                if (intent2.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent2);
                }
            }
        } catch (ActivityNotFoundException e) {

        }
    }

    /**
     * Same two-step fallback as the single-argument overload, but it appends the given url instead
     * of this app's package name. It also catches any Exception, not only
     * ActivityNotFoundException.
     */
    public static void gotoGPStore(Context activity, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + url));
            intent.setPackage(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            } else {
                Intent intent2 = new Intent(Intent.ACTION_VIEW);
                intent2.setData(Uri.parse(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + url));
                if (intent2.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent2);
                }
            }
        } catch (Exception e) {

        }
    }


    /**
     * A shared lookup table that toHex refills on every call before using it.
     */
    private static char hexDigits[] = new char[16];

    /**
     * Writes each byte as two uppercase hex digits, high nibble first. For example, byte -81
     * masked with 0xff becomes 175: 175/16 = 10 gives 'A' and 175%16 = 15 gives 'F', so the pair
     * is "AF".
     */
    private static String toHex(byte[] data) {
        int i = 0;
        for (i = 0; i < 10; i++) {
            hexDigits[i] = (char) ('0' + i);
        }
        for (i = 10; i < 16; i++) {
            // Maps 10 through 15 onto 'A' through 'F': i = 10 gives 'A' + 0, and i = 15 gives 'A'
            // + 5, which is 'F'.
            hexDigits[i] = (char) (('A' + i) - 10);
        }

        // The output is twice the input length, so an empty array yields an empty string.
        char[] array = new char[data.length * 2];
        for (int j = 0; j < data.length; j++) {

            int v = data[j] & 0xff;
            array[j * 2] = hexDigits[v / 16];

            array[j * 2 + 1] = hexDigits[v % 16];
        }
        String r = new String(array);
        return r;
    }

}
