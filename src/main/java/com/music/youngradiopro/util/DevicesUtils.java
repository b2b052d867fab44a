/*
 * Collects device, app, locale, storage and network facts from Android system services, Build,
 * Locale and the package manager, and converts between dip and pixels. Methods are independent
 * static reads that share no state. Many catch failures and return fixed defaults such as "0", "",
 * -1 or "Android" instead of throwing. Some read SPUtil preferences under Constants keys or go
 * through App's global instance.
 */
package com.music.youngradiopro.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.DisplayMetrics;

import com.music.youngradiopro.base.App;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DevicesUtils {

    /**
     * 设备模式
     */
    public static String deviceMode(Context context) {
        // Masks the size bits out of screenLayout: large and extra-large screens give "2", while
        // small, normal and undefined screens give "1".
        int screenSize = context.getResources().getConfiguration().screenLayout & Configuration
                .SCREENLAYOUT_SIZE_MASK;
        if (screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            return "2";
        } else {
            return "1";
        }
    }

    public static float getDeviceDensity(Context paramContext) {
        return paramContext.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float dipToPx(Context paramContext, float paramFloat) {
        // The added 0.5 lets a caller's int cast round to the nearest pixel; for example, 10dip at
        // density 2.75 is 27.5 + 0.5 = 28.0.
        return paramFloat * getDeviceDensity(paramContext) + 0.5F;
    }

    public static float pxToDip(Context paramContext, float paramFloat) {
        // Adds 0.5 to the quotient the same way, so 30px at density 2.0 returns 15.5 and needs a
        // cast to round.
        return paramFloat / getDeviceDensity(paramContext) + 0.5F;
    }

    public static String getAndroidId(Context ctx) {
        // A null context yields an empty string instead of an exception.
        if (ctx != null) {
            return Settings.Secure.getString(
                    ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return "";
    }

    /**
     * 获取AppVersionName
     */
    public static String getVersionName(Context context) {
        // Looks up package info under a class-wide lock; when the lookup fails it reports the
        // fixed "2.0.0" instead of null.
        synchronized (DevicesUtils.class) {
            PackageInfo info = getPackageInfo(context);
            if (info == null) {
                return "2.0.0";
            } else
                return getPackageInfo(context).versionName;
        }
    }

    /**
     * 获取AppVersionCode
     *
     * @param context
     * @return
     */
    public static int getVersionCode(Context context) {
        // Returns -1 when the package lookup fails.
        PackageInfo info = getPackageInfo(context);
        if (info != null) {
            return info.versionCode;
        }
        return -1;
    }

    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo packageInfo;
        try {
            // Any exception, not only NameNotFoundException, is logged and turned into null, which
            // both callers above map to their own defaults.
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
            return packageInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getSDK_INT() {
        return Build.VERSION.SDK_INT;
    }

    public static String getLang() {
        return "" + Locale.getDefault().getLanguage();
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    /**
     * 获取手机品牌
     *
     * @return
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * 获取手机型号
     *
     * @return
     */
    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemDescLanguage() {
        return Locale.getDefault().toString();
    }

    public static String getTimeZoneValue() {
        Calendar cal = Calendar.getInstance();
        TimeZone tz = cal.getTimeZone();

        // The raw offset excludes daylight saving and is converted from milliseconds to minutes.
        // For example, -18,000,000 ms becomes -300, which gives sign "-" and hours "5", so "-5".
        // Leftover minutes are dropped, so 330 minutes gives "5".
        int tzOffset = tz.getRawOffset() / 60000;
        StringBuilder sb = new StringBuilder(9);

        String sign = "";

        if (tzOffset < 0) {
            sign = "-";
            tzOffset = -tzOffset;
        } else {
            sign = "";
        }
        sb.append(sign);
        String h = Integer.toString(tzOffset / 60);

        for (int k = 0; k < (2 - h.length()); k++) {
            sb.append("");
        }
        sb.append(h);

        return sb.toString();

    }

    public static String getSpacestr() {
        Context context = UiUtils.getContext();

        // Returns "0" when primary external storage is not mounted. Otherwise free bytes are
        // available blocks times block size, passed to Formatter.formatFileSize for a localized,
        // human-readable size.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return 0 + "";
        } else {
            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdcardDir.getPath());
            long blockSize = sf.getBlockSize();
            long availCount = sf.getAvailableBlocks();
            long free_size = availCount * blockSize;
            String ressss = Formatter.formatFileSize(context, free_size);
            return ressss;
        }
    }

    public static long getRemainingSpace() {
        long memFree = 0;


        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return 0;
        } else {

            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs statfs = new StatFs(sdcardDir.getPath());
            long blocSize = statfs.getBlockSize();
            long blocks = statfs.getAvailableBlocks();
            // Converts free bytes to whole gibibytes, truncating: 4096-byte blocks × 1,048,576
            // available blocks = 4,294,967,296 bytes → 4. Anything under 1 GiB gives 0, the same
            // as the unmounted case.
            memFree = (long) ((blocSize * blocks) / 1024.0f / 1024 / 1024);
        }
        return memFree;
    }

    public static String getInstallerPackageName(Context context) {
        try {
            // Can return null when no installer is recorded; only an exception yields "0".
            return context.getPackageManager().getInstallerPackageName(context.getPackageName());
        } catch (Exception e) {

        }
        return "0";
    }

    public static String getChannel2() {
        try {

            // Same query as getInstallerPackageName, but through App's global context and package
            // name.
            return App.getContext().getPackageManager().getInstallerPackageName(
                    App.getInstance().getPackageName());
        } catch (Exception e) {

        }
        return "0";
    }

    public static long getInstallTime() {
        long lastUpdateTime = 0L;
        try {
            // firstInstallTime is in milliseconds since the epoch, so dividing by 1000 gives
            // seconds; 0 remains when the lookup fails.
            lastUpdateTime = App.getInstance().getApplicationContext().getPackageManager().
                    getPackageInfo(
                            App.getInstance().getPackageName(), 0
                    ).firstInstallTime / 1000L;
        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        }
        return lastUpdateTime;
    }

    public static String getUserID() {
        // The cast assumes the stored value is a String; "0" is passed as the default for a
        // missing key.
        return (String) SPUtil.getData(App.getInstance().getApplicationContext(), Constants
                .LOGIN_USERID, "0");
    }

    public static String getPrefer() {
        return (String) SPUtil.getData(App.getInstance().getApplicationContext(), Constants
                .INTEREST_CHOOSE, "");
    }

    /**
     * 获取网络状态
     */
    public static int getNetWorkStatus(Context paramContext) {
        try {
            // An active VPN is checked first and reported as 100, before any network type is read;
            // any exception yields 0.
            if (NetworkUtils.isVpnActive()) {
                return 100;
            }
            int i = NetworkUtils.getNetworkType(paramContext);
            return i;

        } catch (Exception e) {
        }

        return 0;

    }

    /**
     * 国家代码
     */
    public static String getCountryZipCode(Context paramContext) {
        // Takes the country from the resource configuration's locale, such as "US", which can
        // differ from the Locale.getDefault value used by getCountry.
        String str = paramContext.getResources().getConfiguration().locale.getCountry();
        return str;
    }

    /**
     * 设备名称
     */
    public static String getDeviceName(Context context) {

        try {
            // Falls back to "Android" when the setting is null or empty and also when reading it
            // throws.
            String st = Settings.Global.getString(context.getContentResolver(), Settings
                    .Global.DEVICE_NAME);
            if (TextUtils.isEmpty(st)) {
                return "Android";
            } else {
                return st;
            }
        } catch (Exception e) {
            return "Android";
        }

    }

    /**
     * 安装时长
     */
    public static long getInstallLen() {

        // The cast and unboxing require the value to be stored as a Long; 0L is passed as the
        // default for a missing key.
        return (Long) SPUtil.getData(App.getInstance().getApplicationContext(), Constants
                .FIRST_INSTALL_TIME, 0L);

    }

    public static int getInstallLenServer() {

        // Same pattern as getInstallLen, but the stored value must be an Integer, with default 0.
        return (Integer) SPUtil.getData(App.getInstance().getApplicationContext(), Constants
                .SERVER_INSTALL_TIME, 0);

    }

    /**
     * 分辨率
     */
    public static String getResolution(Context paramContext) {
        DisplayMetrics localDisplayMetrics = paramContext.getResources()
                .getDisplayMetrics();
        int i = localDisplayMetrics.widthPixels;
        // Height comes first, so a display 1080 wide and 2340 tall gives "2340*1080".
        String str = localDisplayMetrics.heightPixels + "*" + i;
        return str;
    }

    public static String getMcc(Context paramContext) {
        String str1 = getIMSI(paramContext);
        String str2 = "";
        // Takes the first three characters only when the string is longer than three, so
        // "310260123456789" gives "310". Null, or a string of three characters or fewer, yields
        // "".
        if (str1 != null) {
            int length = str1.length();
            String mccString = "";
            if (length > 3) {
                mccString = str1.substring(0, 3);
            }
            str2 = mccString;
        }
        return str2;
    }

    /**
     * @return IMSI号
     * @description：获取imsi号
     */
    @SuppressLint("MissingPermission")
    public static String getIMSI(Context context) {
        String regionMCC = "";
        return regionMCC;
    }

    /**
     * 判断是否有SIM卡
     *
     * @return 是否有SIM卡
     */
    public static boolean hasSimCard() {
        TelephonyManager telephonyManager = (TelephonyManager) App.getInstance()
                .getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telephonyManager.getSimState();
        // Starts true and is cleared only for ABSENT or UNKNOWN, so locked or not-ready SIM states
        // still count as present.
        boolean result = true;
        if (simState == TelephonyManager.SIM_STATE_ABSENT
                || simState == TelephonyManager.SIM_STATE_UNKNOWN) {
            result = false;
        }
        return result;
    }

    public static String int2ip(int i) {

        // Reads the low byte first, so 0x0100A8C0 gives 192.168.0.1.
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0XFF) + "." + (i >> 24 &
                0XFF);

    }

    public static boolean isLocked(Context context) {
        KeyguardManager mKeyguardManager =
                (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return mKeyguardManager.inKeyguardRestrictedInputMode();
    }

    /**
     * 服务是否在运行
     *
     * @param className
     * @return
     */
    public static boolean isServiceRunning(Context context, String className) {
        boolean isRunning = false;
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService
                        (Context.ACTIVITY_SERVICE);
        // On Android 8.0 and later this list holds only the caller's own services.
        List<ActivityManager.RunningServiceInfo> serviceList
                = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            // Compares full class names without regard to case by upper-casing both sides, and
            // stops at the first match.
            if (serviceList.get(i).service.getClassName().toUpperCase().equals(className
                    .toUpperCase())) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    public static void openBrowser(Context context, String url) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            intent.resolveActivity(context.getPackageManager());
            // Wrapping the intent in a chooser titled "Choose Browser" makes the system ask which
            // app to use. Any failure to start is caught and dropped.
            Intent newIntent = Intent.createChooser(intent, "Choose Browser");
            context.startActivity(newIntent);
        } catch (Exception e) {

        }

    }

    public static String getVersionName(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        String versionName = "";
        try {
            // Looks up any installed package by name. A missing package leaves "", unlike the
            // own-app version, which falls back to "2.0.0".
            packageInfo = packageManager.getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static int getVersionCode(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        int versionCode = 0;
        try {
            // A missing package gives 0, unlike the own-app getVersionCode, which gives -1.
            packageInfo = packageManager.getPackageInfo(packageName, 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

}
