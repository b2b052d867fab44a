/*
 * Static helpers that read device, display, storage, locale, telephony and package facts from the
 * Android framework. Most return strings or numbers, with a fixed fallback such as "", "0", 0, -1,
 * "2.0.0" or "Android" when a lookup fails. Some methods take a Context, while others reach the
 * application through App.getInstance(), App.getContext() or AppUiUtils.getAppContext(), so those
 * work only once the application object is set up. A few methods build on one another:
 * getVersionCode and getVersionName read through getPackageInfo3, getImeiPrefix reads getDeviceId,
 * the ROM size getters pass byte counts to longToString, and dpToPx and pxToDp scale by
 * getDensity.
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

public class DeviceInfo3 {
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Free bytes on the data partition, returned as a plain decimal byte count with no unit or
     * formatting.
     */
    public static String getAvailableRomSize() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        return longToString(statFs.getAvailableBytes());
    }

    public static String getAndroidId(Context context) {
        // A null context yields an empty string instead of a NullPointerException.
        if (context != null) {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return "";
    }

    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context context) {
        return "";
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String intToIp(int i) {
        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }

    public static String getScreenResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // Height comes first, e.g. a 1080 x 1920 portrait display gives "1920*1080".
        return screenHeight + "*" + screenWidth;
    }

    public static String getTotalRomSize() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        return longToString(statFs.getTotalBytes());
    }

    /**
     * Reads the country from the resources configuration locale, which can differ from the process
     * default locale used by getCountry2.
     */
    public static String getLocaleCountry(Context context) {
        return context.getResources().getConfiguration().locale.getCountry();
    }

    /**
     * Returns "0" if the lookup throws. The package manager may also return null when it has no
     * installer recorded for this app.
     */
    public static String getInstallerApp() {
        try {
            return App.getContext().getPackageManager().getInstallerPackageName(App.getInstance().getPackageName());
        } catch (Exception e) {
            return "0";
        }
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Gives "" for a package that is not installed; getVersionCodeOf below does the same but gives
     * 0.
     */
    public static String getVersionNameOf(Context context, String packagename) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getPackageInfo(packagename, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static int getVersionCodeOf(Context context, String packagename) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getPackageInfo(packagename, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns the first three characters only when the id is longer than three. With getDeviceId
     * returning "", the result here is always "".
     */
    public static String getImeiPrefix(Context context) {
        String imei = getDeviceId(context);
        if (imei != null && imei.length() > 3) {
            return imei.substring(0, 3);
        }
        return "";
    }

    public static boolean isServiceRunning(Context context, String serviceName) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> MyList = activityManager.getRunningServices(Integer.MAX_VALUE);
        // Compares the full class names case-insensitively and does not stop at the first match,
        // so the result is true if any running service matches.
        for (ActivityManager.RunningServiceInfo aMyList : MyList) {
            if (serviceName.toUpperCase().equals(aMyList.service.getClassName().toUpperCase())) {
                isRunning = true;
            }
        }
        return isRunning;
    }

    public static long getFirstInstallTime() {
        try {
            PackageInfo packageInfo = App.getInstance().getApplicationContext().getPackageManager().getPackageInfo(App.getInstance().getPackageName(), 0);
            // firstInstallTime is in milliseconds. Dividing by 1000 gives whole seconds since the
            // epoch, with 0 when the package lookup fails.
            return packageInfo.firstInstallTime / 1000;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static boolean isSimReady() {
        TelephonyManager telMgr = (TelephonyManager) App.getInstance().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);

        int simState = telMgr.getSimState();
        // Any state other than unknown or absent counts as ready, so a SIM that is waiting for a
        // PIN also returns true.
        return simState != TelephonyManager.SIM_STATE_UNKNOWN && simState != TelephonyManager.SIM_STATE_ABSENT;
    }

    public static boolean isKeyguardLocked(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager.inKeyguardRestrictedInputMode();
    }

    public static int getSignalLevel(Context context) {
        try {
            // An active VPN short-circuits to 100 before SignalMeter.Reader is read, and any
            // exception from either call yields 0.
            if (NetworkUtils.isVpnActive()) {
                return 100;
            }
            return SignalMeter.Reader.getLevel(context);
        } catch (Exception ex) {

            return 0;
        }
    }

    public static float dpToPx(Context context, float valueInDp) {
        float density = getDensity(context);
        // The 0.5f is added to the float result and no rounding follows, e.g. 10 dp at density 2.0
        // returns 20.5.
        return valueInDp * density + 0.5f;
    }

    public static float pxToDp(Context context, float valueInPx) {
        float density = getDensity(context);
        // Here too the 0.5f stays in the float result, e.g. 30 px at density 3.0 returns 10.5.
        return valueInPx / density + 0.5f;
    }

    public static String longToString(long value) {
        try {
            return String.valueOf(value);
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * Returns null if the package lookup throws, so getVersionCode and getVersionName have to
     * null-check the result.
     */
    private static PackageInfo getPackageInfo3(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            String pn = context.getPackageName();
            pi = pm.getPackageInfo(pn, PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }

    public static int getVersionCode(Context context) {
        PackageInfo pi = getPackageInfo3(context);
        if (pi != null) {
            return pi.versionCode;
        }
        // -1 signals that the package info could not be read.
        return -1;
    }

    public static String getVersionName(Context context) {
        // Package info is fetched twice under the class lock, once for the null check and once for
        // the name. "2.0.0" is the fallback when it is unavailable.
        synchronized (DeviceInfo3.class) {
            if (getPackageInfo3(context) == null) {
                return "2.0.0";
            }
            return getPackageInfo3(context).versionName;
        }
    }

    /**
     * Wraps a VIEW intent for the URL in a chooser titled "Choose Browser". Any exception thrown
     * while starting it is swallowed, so a failure just leaves nothing opened.
     */
    public static void openBrowser(Context context, String url) {
        try {
            Intent defaultBrowser = new Intent();
            defaultBrowser.setAction(Intent.ACTION_VIEW);
            defaultBrowser.setData(Uri.parse(url));

            defaultBrowser.resolveActivity(context.getPackageManager());
            context.startActivity(Intent.createChooser(defaultBrowser, "Choose Browser"));
        } catch (Exception e) {
        }
    }

    public static String getScreenSizeType(Context context) {
        // Masking screenLayout keeps only the size bits. Large and xlarge screens map to "2",
        // while small, normal and undefined map to "1".
        int screenSizeType = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK);
        if (screenSizeType >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            return "2";
        }
        return "1";
    }

    public static String getCountry2() {
        Locale locale = Locale.getDefault();
        return locale.getCountry();
    }

    public static long getSdCardAvailableGb() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdcardDir.getPath());
            long blockSize = sf.getBlockSize();
            long availCount = sf.getAvailableBlocks();
            // The byte count is divided in float steps and truncated to whole gigabytes, e.g.
            // 1,000,000 blocks of 4096 bytes is 4,096,000,000 bytes, about 3.81, which returns 3.
            // If storage is not mounted the result is 0.
            return (long) (availCount * blockSize / 1024.0f / 1024.0f / 1024.0f);
        } else {
            return 0;
        }
    }

    public static String getSdCardAvailableSize() {
        // The context is needed only by Formatter.formatFileSize, which turns the byte count into
        // a localized string with a unit. "0" is returned when storage is not mounted.
        Context context = AppUiUtils.getAppContext();
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdcardDir.getPath());
            long blockSize = sf.getBlockSize();
            long availCount = sf.getAvailableBlocks();
            return Formatter.formatFileSize(context, availCount * blockSize);
        } else {
            return "0";
        }
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static String getDeviceName(Context context) {
        try {
            // Reads the global "device_name" setting and falls back to "Android" when it is empty
            // or the read throws.
            String name = Settings.Global.getString(context.getContentResolver(), "device_name");
            if (TextUtils.isEmpty(name)) {
                name = "Android";
            }
            return name;
        } catch (Exception e) {
            return "Android";
        }
    }

    /**
     * Same lookup as getInstallerApp but through the given context, with "0" returned on an
     * exception.
     */
    public static String getInstaller(Context context) {
        try {
            return context.getPackageManager().getInstallerPackageName(context.getPackageName());
        } catch (Exception e) {
            return "0";
        }
    }

    public static String getLocaleString() {
        return Locale.getDefault().toString();
    }

    // Whole hours of the raw time zone offset, with a leading "-" when negative.
    public static String getTimeZoneOffset() {
        // getRawOffset excludes daylight saving and is in milliseconds, so dividing by 60000 gives
        // minutes, e.g. -18000000 ms becomes -300 minutes.
        int offsetInMinutes = Calendar.getInstance().getTimeZone().getRawOffset() / 60000;
        String sign;
        if (offsetInMinutes < 0) {
            offsetInMinutes = -offsetInMinutes;
            sign = "-";
        } else {
            sign = "";
        }
        StringBuilder resultBuilder = new StringBuilder(9);
        resultBuilder.append(sign);
        // Integer division drops leftover minutes, e.g. +330 minutes gives "5" and -300 minutes
        // gives "-5".
        String hourOffset = Integer.toString(offsetInMinutes / 60);
        for (int i = 0; i < 2 - hourOffset.length(); i++) {
            resultBuilder.append("");
        }
        return resultBuilder.append(hourOffset).toString();
    }


    public static String getLanguage3() {
        return Locale.getDefault().getLanguage() + "";
    }

    public static String getStoredToken() {
        // PrefsStore.getPref returns an Object that is cast to the expected type. A stored value
        // of another type would throw ClassCastException, here and in the three getters below.
        return (String) PrefsStore.getPref(App.getInstance().getApplicationContext(), Constants.KEY_STORED_TOKEN, "");
    }


    public static String getSavedChannel() {
        String channel = (String) PrefsStore.getPref(App.getInstance().getApplicationContext(), Constants.KEY_SAVED_CHANNEL, "0");
        return channel;
    }

    public static int getIntSetting() {
        int level = (int) PrefsStore.getPref(App.getInstance().getApplicationContext(), Constants.KEY_INT_SETTING, 0);
        return level;
    }

    public static long getLongSetting() {
        long value = (long) PrefsStore.getPref(App.getInstance().getApplicationContext(), Constants.KEY_LONG_SETTING, 0L);
        return value;
    }
}
