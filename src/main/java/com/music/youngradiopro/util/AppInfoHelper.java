/*
 * Collects static helpers that read facts about the installed app and device (signing certificate
 * hash, Android ID, screen size, version code and name, language) and join them into parameter
 * strings and URLs, plus intents that open a store page, a web view or another app. The builders
 * mix caller arguments with live values from SyncHelper, AdBrandManager, AppPromoUtils,
 * CommonValues and PrefsUtils, placing pieces from ConstantStrings.decode between them. Several
 * builders also fire an ApiRequests call whose callbacks ignore the outcome, so the returned
 * string never waits on the network. verifySignature links getSignatureSha1, a stored hash list
 * and openAppStore.
 */
package com.music.youngradiopro.util;

import android.app.Activity;

import prefs.ListPrefStore;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.common.CommonValues;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.ui.dialogs.ConfirmDialog3;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Locale;

public class AppInfoHelper {
    /**
     * Compares the SHA-1 of the running app's signing certificate with the hashes stored under
     * Constants.SIGNATURE_HASHES. An empty stored list skips the check entirely, so nothing is
     * enforced until hashes have been saved. On a mismatch a ConfirmDialog3 is shown, and either
     * of its callbacks sends the user to the store page and finishes the activity.
     */
    public static void verifySignature(final Activity activity) {
        // The activity is used below both to host the dialog and to be finished, so a null or
        // finishing one returns before any work is done.
        if (activity == null || activity.isFinishing()) return;

        List<String> signatures = ListPrefStore.getList(activity, Constants.SIGNATURE_HASHES);
        if (signatures.size() > 0) {
            // getSignatureSha1 returns null when reading the certificate fails; TextUtils.equals
            // then matches only a null entry in the list, so a failed read normally counts as a
            // mismatch.
            String currentHash = getSignatureSha1(activity);
            boolean matched = false;
            // One matching hash is enough; the loop stops at the first match.
            for (String hash : signatures) {
                if (TextUtils.equals(hash, currentHash)) {
                    matched = true;
                    break;
                }
            }
            if (!matched) {
                String packageName = ConstantStrings.decode("", "");
                new ConfirmDialog3(
                        activity,
                        ConstantStrings.decode("", ""),
                        ConstantStrings.decode("", ""),
                        packageName,
                        "",
                        new ConfirmDialog3.ConfirmListener() {
                            @Override
                            public void onPositive() {
                                // Opens the store listing for this package, then closes the
                                // activity so it cannot be used with a mismatched signature.
                                openAppStore(activity);
                                activity.finish();
                            }

                            @Override
                            public void onCancel() {
                                // The cancel path does the same as the positive path, so
                                // dismissing the dialog still leads to the store and closes the
                                // activity.
                                openAppStore(activity);
                                activity.finish();
                            }
                        }
                ).show();
            }
        }
    }

    /**
     * Reads Settings.Secure.ANDROID_ID through the content resolver; if the lookup throws, the
     * stack trace is printed and an empty string is returned, so the builders that concatenate
     * this value do not see an exception from here.
     */
    public static String getAndroidId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Fires an ApiRequests.postEmpty call whose callbacks discard the result, then returns
     * country, the literal "69", userId, kind, extra and the version code from DeviceInfo3, in
     * that order, with decoded separators between them. The request runs independently of the
     * returned string. A null argument becomes the text "null", as Java string concatenation does.
     */
    public static String buildParams(String country, String userId, String kind, String extra) {
        ApiRequests.postEmpty(new ApiCallback2() {
            @Override
            public void onSuccess(int i, String s) {

            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
        return country
                + ConstantStrings.decode("", "") + "69"
                + ConstantStrings.decode("", "") + userId
                + ConstantStrings.decode("", "") + kind
                + ConstantStrings.decode("", "") + extra
                + ConstantStrings.decode("", "") + DeviceInfo3.getVersionCode(App.getAppContext());

    }

    /**
     * Same as buildParams, with sync inserted between extra and the version code.
     */
    public static String buildParamsWithExtra(String country, String userId, String kind, String extra, String sync) {
        ApiRequests.postEmpty(new ApiCallback2() {
            @Override
            public void onSuccess(int i, String s) {

            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
        return country
                + ConstantStrings.decode("", "") + "69"
                + ConstantStrings.decode("", "") + userId
                + ConstantStrings.decode("", "") + kind
                + ConstantStrings.decode("", "") + extra
                + ConstantStrings.decode("", "") + sync
                + ConstantStrings.decode("", "") + DeviceInfo3.getVersionCode(App.getAppContext());
    }

    /**
     * Takes the first signature from the package info, parses it as an X.509 certificate, hashes
     * the certificate's DER encoding with SHA-1 and returns the digest as uppercase hex with no
     * separators, so the 20-byte digest becomes a 40-character string. Any exception is printed
     * and null is returned.
     */
    public static String getSignatureSha1(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(),
                    PackageManager.GET_SIGNATURES
            );

            Signature[] signatures = packageInfo.signatures;

            // X509 sertifika ayrıştırıcı
            CertificateFactory certFactory = CertificateFactory.getInstance("");
            // Only the first entry of the signatures array is hashed; any further signers are not
            // considered.
            Signature signature = signatures[0];
            byte[] sigBytes = signature.toByteArray();
            X509Certificate x509 = (X509Certificate) certFactory.generateCertificate(
                    new ByteArrayInputStream(sigBytes)
            );

            // SHA1 hash hesapla
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            // getEncoded yields the certificate's DER bytes, and these, not the raw signature
            // array, are what gets hashed.
            byte[] hashBytes = digest.digest(x509.getEncoded());

            // Hexadecimal string formatına dönüştür
            return bytesToHex(hashBytes);
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Joins caller arguments with device and account state in a fixed order, ending with a decoded
     * piece. promoter must not be null because it is trimmed before use.
     */
    public static String buildDeviceParams(String country,
                                           String product,
                                           String kind,
                                           String userId,
                                           String push,
                                           String promoter,
                                           String search,
                                           String gEmail) {
        // Order after country: a decoded piece, "69", kind, userId, push, trimmed promoter,
        // search, gEmail, Android ID, then four flags: ad brand enabled as "1"/"0", the uid only
        // when logged in or else empty, both promo flags set as "1"/"0", and "1" only when the ad
        // brand is enabled and AppPromoUtils finds none of its apps installed.
        return country
                + ConstantStrings.decode("", "")
                + ConstantStrings.decode("", "") + "69"
                + ConstantStrings.decode("", "") + kind
                + ConstantStrings.decode("", "") + userId
                + ConstantStrings.decode("", "") + push
                + ConstantStrings.decode("", "") + promoter.trim()
                + ConstantStrings.decode("", "") + search
                + ConstantStrings.decode("", "") + gEmail
                + ConstantStrings.decode("", "") + getAndroidId(App.getInstance())
                + ConstantStrings.decode("", "") + (AdBrandManager.getInstance().isEnabled() ? "1" : "0")
                + ConstantStrings.decode("", "") + (SyncHelper.isLoggedIn() ? SyncHelper.getCurrentUid() : "")
                + ConstantStrings.decode("", "") + (AppPromoUtils.bothFlagsSet() ? "1" : "0")
                + ConstantStrings.decode("", "") + (!AdBrandManager.getInstance().isEnabled() || AppPromoUtils.isAnyAppInstalled(App.getAppContext()) ? "0" : "1")
                + ConstantStrings.decode("", "")
                ;
    }

    /**
     * Returns the default locale's language code, for example "en" for an English locale;
     * prefixing "" only turns it into a String.
     */
    public static String getLanguage2() {
        String language = ""
                + Locale.getDefault().getLanguage();
        return language;
    }

    public static String buildShareUrl(String routine, String tool, String lang, String id) {
        // lang is appended straight after the uid with nothing between them, and id follows the
        // literal "&type=".
        String shareUrl = routine + ConstantStrings.decode("", "") + SyncHelper.getCurrentUid() + "" + lang + "&type=" + id;
        return shareUrl;
    }

    /**
     * Joins routine, the current uid, product, kind, userId, push and promoter with decoded
     * separators. The uid is read whether or not the user is logged in, unlike buildDeviceParams,
     * which uses it only after a login check.
     */
    public static String buildDetailUrl(String routine,
                                        String tool,
                                        String product,
                                        String kind,
                                        String userId,
                                        String push,
                                        String promoter) {
        String detailUrl = routine + ConstantStrings.decode("", "") + SyncHelper.getCurrentUid()
                + ConstantStrings.decode("", "") + product + ConstantStrings.decode("", "") + kind
                + ConstantStrings.decode("", "") + userId + ConstantStrings.decode("", "") + push
                + ConstantStrings.decode("", "") + promoter;
        return detailUrl;
    }

    /**
     * Returns null unless both routine and tool are non-empty. Otherwise it first sends a request
     * for itemId with type "1" and the value stored under Constants.REPORT_PREF_KEY, then builds
     * the URL. package2 is Base64-encoded before use, and any exception is swallowed, leaving null
     * as the result.
     */
    public static String buildReportUrl(String routine,
                                        String tool,
                                        String extra1,
                                        String package2,
                                        String itemId,
                                        int repoNo) {
        String file = null;
        try {
            if (!TextUtils.isEmpty(routine)) {
                if (!TextUtils.isEmpty(tool)) {
                    // The request is fire-and-forget: both callbacks are empty and the URL below
                    // is built without waiting for it.
                    ApiRequests.postWithUserIdThreeStrings(itemId, "1", PrefsUtils.getString(App.getAppContext(), Constants.REPORT_PREF_KEY, ""), new ApiCallback2() {
                        @Override
                        public void onSuccess(int i, String s) {

                        }

                        @Override
                        public void onFailure(int i, String s) {

                        }
                    });
                    String encodedContent = "";
                    if (!TextUtils.isEmpty(package2)) {
                        encodedContent = Base64.encodeToString(package2.getBytes(), Base64.DEFAULT);
                    }
                    // Order after routine: uid, "69", the app name resource, the package name from
                    // AppUiUtils, extra1, the primary code, the stored report value, itemId,
                    // Android ID, the encoded package2 and repoNo.
                    file = routine + ConstantStrings.decode("", "") + SyncHelper.getCurrentUid()
                            + ConstantStrings.decode("", "") + "69"
                            + ConstantStrings.decode("", "") + AppUiUtils.getStringById(R.string.app_name)
                            + ConstantStrings.decode("", "") + AppUiUtils.getPackageName2()
                            + ConstantStrings.decode("", "") + extra1
                            + ConstantStrings.decode("", "") + CommonValues.getPrimaryCode()
                            + ConstantStrings.decode("", "") + PrefsUtils.getString(App.getAppContext(), Constants.REPORT_PREF_KEY, "")
                            + ConstantStrings.decode("", "") + itemId
                            + ConstantStrings.decode("", "") + getAndroidId(App.getAppContext())
                            + ConstantStrings.decode("", "") + encodedContent
                            + ConstantStrings.decode("", "") + repoNo
                    ;
                }
            }
        } catch (Exception e) {

        }
        return file;
    }


    /**
     * Uses the same non-empty routine and tool gate as buildReportUrl but sends no request, and
     * returns null when the gate fails or an exception is swallowed.
     */
    public static String buildSubmitUrl(String routine,
                                        String tool,
                                        String extra1,
                                        String extra2,
                                        String extra3,
                                        String extra4,
                                        String extra5) {
        String submitUrl = null;
        try {
            if (!TextUtils.isEmpty(routine)) {
                if (!TextUtils.isEmpty(tool)) {


                    String encodedContent = "";
                    if (!TextUtils.isEmpty(extra2)) {
                        // Base64.DEFAULT output ends with a line break; trim removes it before the
                        // value is placed into the URL.
                        encodedContent = Base64.encodeToString(extra2.getBytes(), Base64.DEFAULT).trim();
                    }
                    // Order after routine: uid, "69", app name, package name, extra1, primary
                    // code, stored report value, extra3, Android ID, extra4, extra5 and finally
                    // the encoded extra2.
                    submitUrl = routine + ConstantStrings.decode("", "") + SyncHelper.getCurrentUid()
                            + ConstantStrings.decode("", "") + "69"
                            + ConstantStrings.decode("", "") + AppUiUtils.getStringById(R.string.app_name)
                            + ConstantStrings.decode("", "") + AppUiUtils.getPackageName2()
                            + ConstantStrings.decode("", "") + extra1
                            + ConstantStrings.decode("", "") + CommonValues.getPrimaryCode()
                            + ConstantStrings.decode("", "") + PrefsUtils.getString(App.getAppContext(), Constants.REPORT_PREF_KEY, "")
                            + ConstantStrings.decode("", "") + extra3
                            + ConstantStrings.decode("", "") + getAndroidId(App.getAppContext())
                            + ConstantStrings.decode("", "") + extra4
                            + ConstantStrings.decode("", "") + extra5
                            + ConstantStrings.decode("", "") + encodedContent
                    ;
                }
            }
        } catch (Exception e) {

        }
        return submitUrl;
    }

    /**
     * Looks up this app's own PackageInfo; failures are printed and yield null, which
     * getVersionCode and getVersionName dereference without a check.
     */
    private static PackageInfo getPackageInfo2(Context context) {
        PackageInfo pi = null;

        try {
            pi = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pi;
    }

    /**
     * Returns null unless urlBase and packageId are non-empty. Otherwise it sends a request with
     * an empty id, type "2" and the stored report value, Base64-encodes and trims commentOwner and
     * extra1, and builds a long string. Exceptions are swallowed and leave null.
     */
    public static String buildReportParams(String urlBase,
                                           String packageId,
                                           String commentId,
                                           String commentOwner,
                                           String extra1,
                                           String extra2,
                                           String repoType,
                                           String itemTitle) {
        String file = null;
        try {
            if (!TextUtils.isEmpty(urlBase)) {
                if (!TextUtils.isEmpty(packageId)) {
                    ApiRequests.postWithUserIdThreeStrings("", "2", PrefsUtils.getString(App.getAppContext(), Constants.REPORT_PREF_KEY, ""), new ApiCallback2() {
                        @Override
                        public void onSuccess(int i, String s) {

                        }

                        @Override
                        public void onFailure(int i, String s) {

                        }
                    });
                    String encodedOwner = "";
                    String encodedExtra = "";
                    // Empty or null values stay as empty strings, so their slots in the string are
                    // blank rather than holding encoded text.
                    if (!TextUtils.isEmpty(commentOwner)) {
                        encodedOwner = Base64.encodeToString(commentOwner.getBytes(), Base64.DEFAULT).trim();
                    }
                    if (!TextUtils.isEmpty(extra1)) {
                        encodedExtra = Base64.encodeToString(extra1.getBytes(), Base64.DEFAULT).trim();
                    }
                    // Order after urlBase: uid, "69", app name, package name, commentId, the ad
                    // brand flag, literal "1", primary code, encoded extra1, extra2, repoType
                    // twice, itemTitle, a decoded piece used as a value, the stored report value,
                    // an empty value, encoded commentOwner and Android ID.
                    file = urlBase + ConstantStrings.decode("", "") + SyncHelper.getCurrentUid()
                            + ConstantStrings.decode("", "") + "69"
                            + ConstantStrings.decode("", "") + AppUiUtils.getStringById(R.string.app_name)
                            + ConstantStrings.decode("", "") + AppUiUtils.getPackageName2()
                            + ConstantStrings.decode("", "") + commentId
                            + ConstantStrings.decode("", "") + (AdBrandManager.getInstance().isEnabled() ? "1" : "0")
                            + ConstantStrings.decode("", "") + "1"
                            + ConstantStrings.decode("", "") + CommonValues.getPrimaryCode()
                            + ConstantStrings.decode("", "") + encodedExtra
                            + ConstantStrings.decode("", "") + extra2
                            + ConstantStrings.decode("", "") + repoType
                            + ConstantStrings.decode("", "") + repoType
                            + ConstantStrings.decode("", "") + itemTitle
                            + ConstantStrings.decode("", "") + ConstantStrings.decode("", "")
                            + ConstantStrings.decode("", "") + PrefsUtils.getString(App.getAppContext(), Constants.REPORT_PREF_KEY, "")
                            + ConstantStrings.decode("", "") + ""
                            + ConstantStrings.decode("", "") + encodedOwner
                            + ConstantStrings.decode("", "") + getAndroidId(App.getAppContext())
                    ;
                }
            }
        } catch (Exception e) {

        }
        return file;
    }

    /**
     * Returns "height*width" in pixels, for example "2400*1080" for a 1080 by 2400 screen in
     * portrait. API 30 and later read the bounds of the maximum window metrics, while earlier
     * versions read the metrics of the default display.
     */
    public static String getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width;
        int height;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            width = wm.getMaximumWindowMetrics().getBounds().width();
            height = wm.getMaximumWindowMetrics().getBounds().height();
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            width = metrics.widthPixels;
            height = metrics.heightPixels;
        }
        return height + "*" + width;
    }

    /**
     * Reads the int versionCode field; if getPackageInfo2 returned null this throws a
     * NullPointerException.
     */
    public static int getVersionCode(Context context) {
        PackageInfo pi = getPackageInfo2(context);
        return pi.versionCode;
    }

    public static String getVersionName(Context context) {
        // Same lookup as getVersionCode, so a failed package lookup throws here as well.
        return getPackageInfo2(context).versionName;
    }

    /**
     * Builds an ACTION_VIEW intent from a decoded prefix plus this package name, limited to one
     * package. If no activity resolves it, retries with a second decoded prefix and no package
     * limit; if that also fails to resolve, nothing happens.
     */
    public static void openAppStore(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(ConstantStrings.decode("", "") + context.getPackageName()));
            intent.setPackage(ConstantStrings.decode("", ""));

            // Checking resolveActivity first means startActivity is called only when some activity
            // can handle the intent.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(ConstantStrings.decode("", "") + context.getPackageName()));
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                }
            }
        } catch (ActivityNotFoundException anfe) {

        }
    }

    /**
     * Follows the same two-step pattern as openAppStore with the given url, but catches every
     * exception, so a bad url or a failed launch is silently ignored.
     */
    public static void openViewIntent(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(ConstantStrings.decode("", "") + url));
            intent.setPackage(ConstantStrings.decode("", ""));

            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(ConstantStrings.decode("", "") + url));
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Sends an ACTION_SEND intent to packageID carrying the arguments plus device and account
     * state as extras. context is cast to Activity, so any other Context throws a
     * ClassCastException that the catch swallows, and nothing is sent.
     */
    public static void shareViaIntent(Context context,
                                      String packageID,
                                      String key,
                                      String userId,
                                      String routine,
                                      String tool,
                                      String push,
                                      String promoter) {
        try {
            if (context != null && !((Activity) context).isFinishing()) {
                Intent i = new Intent();
                i.setAction(Intent.ACTION_SEND);
                i.setPackage(packageID);
                i.putExtra(ConstantStrings.decode("", ""), "69");
                i.putExtra(ConstantStrings.decode("", ""), key);
                i.putExtra(ConstantStrings.decode("", ""), userId);
                i.putExtra(ConstantStrings.decode("", ""), routine);
                i.putExtra(ConstantStrings.decode("", ""), tool);
                i.putExtra(ConstantStrings.decode("", ""), push);
                i.putExtra(ConstantStrings.decode("", ""), promoter);
                i.putExtra(ConstantStrings.decode("", ""), getAndroidId(App.getInstance()));
                // Extras from here repeat the flags built in buildDeviceParams: ad brand enabled,
                // the uid only when logged in, both promo flags, and "1" only when the ad brand is
                // on and no promoted app is installed.
                i.putExtra(ConstantStrings.decode("", ""), AdBrandManager.getInstance().isEnabled() ? "1" : "0");
                i.putExtra(ConstantStrings.decode("", ""), SyncHelper.isLoggedIn() ? SyncHelper.getCurrentUid() : "");
                i.putExtra(ConstantStrings.decode("", ""), AppPromoUtils.bothFlagsSet() ? "1" : "0");
                i.putExtra(ConstantStrings.decode("", ""), (!AdBrandManager.getInstance().isEnabled() || AppPromoUtils.isAnyAppInstalled(App.getAppContext()) ? "0" : "1"));
                i.putExtra(ConstantStrings.decode("", ""), "0");

                i.setType(ConstantStrings.decode("", ""));
                // FLAG_ACTIVITY_CLEAR_TASK works only together with NEW_TASK; combined, they start
                // the target in a fresh task, clearing any task it already had.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(i);
                // These App flags are set only after startActivity returns, because a thrown
                // exception jumps straight to the catch.
                App.adBlocked = true;
                App.pendingInterstitial = true;
            }
        } catch (Exception e) {

        }

    }

    /**
     * Lookup table from a nibble value 0 to 15 to its uppercase hex character, filled by the
     * static block below.
     */
    private static char[] hexDigits = new char[16];

    static {
        for (int i = 0; i < 10; i++) hexDigits[i] = (char) ('0' + i);
        for (int i = 10; i < 16; i++) hexDigits[i] = (char) ('A' + i - 10);
    }

    /**
     * Masks each byte to 0..255 and splits it into high and low nibbles, so the output is twice as
     * long as the input. Example: byte -1 becomes 255, giving nibbles 15 and 15 and the text "FF";
     * byte 0x0A gives "0A".
     */
    private static String bytesToHex(byte[] bytes) {
        char[] hs = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            int b = bytes[i] & 0xFF;
            hs[i * 2] = hexDigits[b / 16];
            hs[i * 2 + 1] = hexDigits[b % 16];
        }
        return new String(hs);
    }

    public static String getAppInfo(Context context) {
        // Package name and version name joined by an underscore, such as
        // "com.music.youngradiopro_1.0".
        return context.getPackageName() + "_" + getVersionName(context);
    }

    public static String getVersionText(Context context) {
        // Prefixes the version name with "V", giving for example "V1.0".
        return "V" + getVersionName(context);
    }

    /**
     * Opens the market details page for this package without a resolve check, relying on the catch
     * when no activity can handle the URI.
     */
    public static void openAppPage(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            // no app can show the store page
        }
    }
}
