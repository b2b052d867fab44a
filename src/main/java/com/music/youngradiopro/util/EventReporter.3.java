package com.music.youngradiopro.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.mvc.common.MyPackageUtils;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.share.ShareHelper;
import java.util.HashMap;
import java.util.Map;

public class EventReporter {

    public static void sendPairV(String paramName, String value) {
        Map map = buildCommonParams(App.getInstance().getApplicationContext());

        map.put(ConfigHelper.decryptAes("", ""), EventKeys.PAIR_V_EVENT);
        map.put(ConfigHelper.decryptAes("", ""), paramName);
        map.put(ConfigHelper.decryptAes("", ""), value);

        sendEvent(map);
    }

    public static void sendMixedFields(String paramName, int intValue, String extraParam1, String extraParam2, String extraParam3) {
        Map map = buildCommonParams(App.getInstance().getApplicationContext());

        map.put(ConfigHelper.decryptAes("", ""), EventKeys.THREE_INTS_EVENT);
        map.put(ConfigHelper.decryptAes("", ""), "" + paramName);
        map.put(ConfigHelper.decryptAes("", ""), "" + intValue);
        map.put(ConfigHelper.decryptAes("", ""), "" + extraParam1);
        map.put(ConfigHelper.decryptAes("", ""), extraParam2);
        map.put(ConfigHelper.decryptAes("", ""), extraParam3);

        Context appContext = App.getAppContext();
        String targetPkg = ShareHelper.getTargetPackage();
        boolean installed = ShareHelper.isPackageInstalled(appContext, targetPkg);
        String flagStr = installed ? "1" : "0";
        map.put(ConfigHelper.decryptAes("", ""), flagStr);

        sendEvent(map);
    }

    public static void sendThreeFields(String field1, String field2, String field3) {
        Map map = buildCommonParams(App.getInstance().getApplicationContext());

        map.put(ConfigHelper.decryptAes("", ""), EventKeys.THREE_FIELDS_EVENT);
        map.put(ConfigHelper.decryptAes("", ""), field1);
        map.put(ConfigHelper.decryptAes("", ""), field2);
        map.put(ConfigHelper.decryptAes("", ""), field3);

        sendEvent(map);
    }

    public static void sendFiveFieldsAlt(String field1, String field2, String field3, String field4, String field5) {
        Map map = buildCommonParams(App.getInstance().getApplicationContext());

        map.put(ConfigHelper.decryptAes("", ""), EventKeys.FIVE_FIELDS_ALT_EVENT);
        map.put(ConfigHelper.decryptAes("", ""), field1);
        map.put(ConfigHelper.decryptAes("", ""), field2);
        map.put(ConfigHelper.decryptAes("", ""), field3);
        map.put(ConfigHelper.decryptAes("", ""), field4);
        map.put(ConfigHelper.decryptAes("", ""), field5);

        sendEvent(map);
    }

    public static void sendThreeInts(int value1, int value2, int value3) {
        Map map = buildCommonParams(App.getInstance().getApplicationContext());

        map.put(ConfigHelper.decryptAes("", ""), EventKeys.THREE_INTS_EVENT);
        map.put(ConfigHelper.decryptAes("", ""), "" + value1);
        map.put(ConfigHelper.decryptAes("", ""), "" + value2);
        map.put(ConfigHelper.decryptAes("", ""), "" + value3);

        if (TextUtils.equals(MyPackageUtils.getCurrentMode(), EventCodes.MODE_SPECIAL)) {
            map.put(ConfigHelper.decryptAes("", ""), "3");
        } else {
            map.put(ConfigHelper.decryptAes("", ""), "1");
        }

        String flag = "0";
        if (ShareHelper.isPackageInstalled(App.getAppContext(),
                ShareHelper.getTargetPackage())) {
            flag = "1";
        }
        map.put(ConfigHelper.decryptAes("", ""), flag);

        sendEvent(map);
    }

    public static void sendGuardedFive(String field1, String field2, String field3, String field4, String field5) {
        if (!TextUtils.equals("69",
                ConfigHelper.decryptAes("", ""))) {
            return;
        }

        Map map = buildCommonParams(App.getInstance().getApplicationContext());

        map.put(ConfigHelper.decryptAes("", ""), EventKeys.GUARDED_EVENT);
        map.put(ConfigHelper.decryptAes("", ""), field1);
        map.put(ConfigHelper.decryptAes("", ""), field2);
        map.put(ConfigHelper.decryptAes("", ""), field3);
        map.put(ConfigHelper.decryptAes("", ""), field4);
        map.put(ConfigHelper.decryptAes("", ""), field5);

        sendEvent(map);
    }

    public static void sendPairC(String field1, String field2) {
        Map map = buildCommonParams(App.getInstance().getApplicationContext());

        map.put(ConfigHelper.decryptAes("", ""), EventKeys.PAIR_C_EVENT);
        map.put(ConfigHelper.decryptAes("", ""), field1);
        map.put(ConfigHelper.decryptAes("", ""), field2);

        sendEvent(map);
    }

    public static void sendPairS(String field1, String field2) {
        Map map = buildCommonParams(App.getInstance().getApplicationContext());

        map.put(ConfigHelper.decryptAes("", ""), EventKeys.PAIR_S_EVENT);
        map.put(ConfigHelper.decryptAes("", ""), field1);
        map.put(ConfigHelper.decryptAes("", ""), field2);

        sendEvent(map);
    }

    public static void sendIntEvent(int value) {
        Map map = buildCommonParams(App.getInstance().getApplicationContext());

        map.put(ConfigHelper.decryptAes("", ""), EventKeys.INT_EVENT);
        map.put(ConfigHelper.decryptAes("", ""), "" + value);

        sendEvent(map);
    }

    public static void sendFiveSwapped(String field1, String field2, String field3, String field4, String field5) {
        Map map = buildCommonParams(App.getInstance().getApplicationContext());

        map.put(ConfigHelper.decryptAes("", ""), EventKeys.THREE_FIELDS_EVENT);
        map.put(ConfigHelper.decryptAes("", ""), field1);
        map.put(ConfigHelper.decryptAes("", ""), field2);
        map.put(ConfigHelper.decryptAes("", ""), field3);
        map.put(ConfigHelper.decryptAes("", ""), field5);
        map.put(ConfigHelper.decryptAes("", ""), field4);

        sendEvent(map);
    }

    public static void sendSingleW(String paramName) {
        Map map = buildCommonParams(App.getInstance().getApplicationContext());

        map.put(ConfigHelper.decryptAes("", ""), EventKeys.SINGLE_W_EVENT);
        map.put(ConfigHelper.decryptAes("", ""), paramName);

        sendEvent(map);
    }

    public static void sendFiveFields(String field1, String field2, String field3, String field4, String field5) {
        Map map = buildCommonParams(App.getInstance().getApplicationContext());

        map.put(ConfigHelper.decryptAes("", ""), EventKeys.FIVE_FIELDS_EVENT);
        map.put(ConfigHelper.decryptAes("", ""), field1);
        map.put(ConfigHelper.decryptAes("", ""), field3);
        map.put(ConfigHelper.decryptAes("", ""), field2);
        map.put(ConfigHelper.decryptAes("", ""), field4);
        map.put(ConfigHelper.decryptAes("", ""), field5);

        sendEvent(map);
    }

    public static void sendSixFields(String field1, String field2, String field3, String field4, String field5, String field6) {
        Map map = buildCommonParams(App.getInstance().getApplicationContext());

        map.put(ConfigHelper.decryptAes("", ""), EventKeys.SIX_FIELDS_EVENT);
        map.put(ConfigHelper.decryptAes("", ""), field2);
        map.put(ConfigHelper.decryptAes("", ""), field1);
        map.put(ConfigHelper.decryptAes("", ""), field3);
        map.put(ConfigHelper.decryptAes("", ""), field4);
        map.put(ConfigHelper.decryptAes("", ""), field6);
        map.put(ConfigHelper.decryptAes("", ""), field5);

        sendEvent(map);
    }

    public static void sendStringInts(String paramName, int value1, int value2) {
        Map map = buildCommonParams(App.getInstance().getApplicationContext());

        map.put(ConfigHelper.decryptAes("", ""), EventKeys.STRING_INTS_EVENT);
        map.put(ConfigHelper.decryptAes("", ""), paramName);
        map.put(ConfigHelper.decryptAes("", ""), "" + value1);
        map.put(ConfigHelper.decryptAes("", ""), "" + value2);

        sendEvent(map);
    }

    public static void sendPairX(String field1, String field2) {
        Map map = buildCommonParams(App.getInstance().getApplicationContext());

        map.put(ConfigHelper.decryptAes("", ""), EventKeys.PAIR_X_EVENT);
        map.put(ConfigHelper.decryptAes("", ""), field1);
        map.put(ConfigHelper.decryptAes("", ""), field2);

        sendEvent(map);
    }

    public static void sendTruncatedFields(int intValue, String field1, String field2) {
        // try-catch包囊：防止由于任何原因异常导致的应用崩溃

        try {
            String candidate = field1;
            String truncatedField1 = field1;

            if (!TextUtils.isEmpty(candidate) && candidate.contains("")) {
                // 若包含标记，则截取到标记位置之后4个字符
                int markerPos = candidate.indexOf("");
                int endPos = markerPos + 4;
                truncatedField1 = candidate.substring(0, endPos);
            }

            Map map = buildCommonParams(App.getInstance().getApplicationContext());

            map.put(ConfigHelper.decryptAes("", ""), EventKeys.TRUNCATED_FIELDS_EVENT);
            map.put(ConfigHelper.decryptAes("", ""), "" + intValue);
            map.put(ConfigHelper.decryptAes("", ""), truncatedField1);
            map.put(ConfigHelper.decryptAes("", ""), field2);

            sendEvent(map);
        } catch (Exception e) {
            // 捕获任何异常，防止应用崩溃
        }
    }

    public static void sendGuardedThree(String field1, String field2, String field3) {
        if (!TextUtils.equals("69",
                ConfigHelper.decryptAes("", ""))) {
            return;
        }

        Map map = buildCommonParams(App.getInstance().getApplicationContext());

        map.put(ConfigHelper.decryptAes("", ""), EventKeys.GUARDED_EVENT);
        map.put(ConfigHelper.decryptAes("", ""), field1);
        map.put(ConfigHelper.decryptAes("", ""), field2);
        map.put(ConfigHelper.decryptAes("", ""), field3);

        sendEvent(map);
    }

    public static void sendBare() {
        Map map = buildCommonParams(App.getInstance().getApplicationContext());

        map.put(ConfigHelper.decryptAes("", ""), EventKeys.BARE_EVENT);

        sendEvent(map);
    }

    public static void sendPairU(String field1, String field2) {
        Map map = buildCommonParams(App.getInstance().getApplicationContext());

        map.put(ConfigHelper.decryptAes("", ""), EventKeys.PAIR_U_EVENT);
        map.put(ConfigHelper.decryptAes("", ""), field1);
        map.put(ConfigHelper.decryptAes("", ""), field2);

        sendEvent(map);
    }

    public static void sendSingleU(String paramName) {
        Map map = buildCommonParams(App.getInstance().getApplicationContext());

        map.put(ConfigHelper.decryptAes("", ""), EventKeys.SINGLE_U_EVENT);
        map.put(ConfigHelper.decryptAes("", ""), paramName);

        sendEvent(map);
    }

    public static void sendPairSwapped(String field1, String field2) {
        Map map = buildCommonParams(App.getInstance().getApplicationContext());

        map.put(ConfigHelper.decryptAes("", ""), EventKeys.PAIR_SWAPPED_EVENT);
        map.put(ConfigHelper.decryptAes("", ""), field2);
        map.put(ConfigHelper.decryptAes("", ""), field1);

        sendEvent(map);
    }

    private static Map<String, String> buildCommonParams(Context context) {
        Map map = new HashMap();

        map.put(ConfigHelper.decryptAes("", ""), "2");
        map.put(ConfigHelper.decryptAes("", ""), DeviceInfo3.getAndroidId(context));
        map.put(ConfigHelper.decryptAes("", ""), DeviceInfo3.getVersionName(context));
        map.put(ConfigHelper.decryptAes("", ""), String.valueOf(DeviceInfo3.getVersionCode(context)));
        map.put(ConfigHelper.decryptAes("", ""), ""+ DeviceInfo3.getImeiPrefix(context));
        map.put(ConfigHelper.decryptAes("", ""), DeviceInfo3.getLocaleString());
        map.put(ConfigHelper.decryptAes("", ""), DeviceInfo3.getOsVersion());
        map.put(ConfigHelper.decryptAes("", ""), String.valueOf(DeviceInfo3.getSdkVersion()));
        map.put(ConfigHelper.decryptAes("", ""), DeviceInfo3.getDeviceBrand());
        map.put(ConfigHelper.decryptAes("", ""), DeviceInfo3.getDeviceModel());

        map.put(ConfigHelper.decryptAes("", ""), DeviceInfo3.isSimReady() ? "1" : "0");

        String carrier = PrefsUtils.getString3(AppUiUtils.getAppContext(),
                ConfigHelper.decryptAes("", ""),
                "");
        if (carrier != null && carrier.length() > 0) {
            map.put(ConfigHelper.decryptAes("", ""), carrier);
        } else {
            map.put(ConfigHelper.decryptAes("", ""), "");
        }

        map.put(ConfigHelper.decryptAes("", ""), String.valueOf(DeviceInfo3.getDensity(context)));

        map.put(ConfigHelper.decryptAes("", ""), SyncHelper.isLoggedIn() ? "1" : "0");

        String loginUserId = SyncHelper.getLoginUserId();
        String userIdValue = TextUtils.isEmpty(loginUserId) ? "0" : loginUserId;
        map.put(ConfigHelper.decryptAes("", ""), userIdValue);

        map.put(ConfigHelper.decryptAes("", ""), "1");
        map.put(ConfigHelper.decryptAes("", ""), DeviceInfo3.getTimeZoneOffset());

        String playlistSeed = PlaylistUtils.getSavedKey();
        if (!TextUtils.isEmpty(playlistSeed)) {
            map.put(ConfigHelper.decryptAes("", ""), "" + playlistSeed);
        }
        String installer = DeviceInfo3.getInstaller(App.getAppContext());
        map.put(ConfigHelper.decryptAes("", ""), installer);

        int signalLevel = DeviceInfo3.getSignalLevel(context);
        map.put(ConfigHelper.decryptAes("", ""), "" + signalLevel);

        long nowMs = System.currentTimeMillis();
        long nowSeconds = nowMs / 1000L;
        map.put(ConfigHelper.decryptAes("", ""), "" + nowSeconds);

        long startTimeMs = DeviceInfo3.getLongSetting();
        long startSeconds = startTimeMs / 1000L;
        map.put(ConfigHelper.decryptAes("", ""), "" + startSeconds);

        try {
            Context ctx = AppUiUtils.getAppContext();
            String pkg = AppUiUtils.getPackageName2();
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pinfo = pm.getPackageInfo(pkg, 0);
            long installTimeMs = pinfo.firstInstallTime;
            long installTimeSeconds = installTimeMs / 1000L;
            map.put(ConfigHelper.decryptAes("", ""), "" + installTimeSeconds);
        } catch (PackageManager.NameNotFoundException e) {
            map.put(ConfigHelper.decryptAes("", ""), "0");
            e.printStackTrace();
        }

        map.put(ConfigHelper.decryptAes("", ""), "69");
        map.put(ConfigHelper.decryptAes("", ""),
                PrefsUtils.getString3(App.getAppContext(),
                ConfigHelper.decryptAes("", ""),
                ""));

        boolean mounted = isRemovableStorageMounted(context);

        if (mounted) {
            map.put(ConfigHelper.decryptAes("", ""), "1");
        } else {
            map.put(ConfigHelper.decryptAes("", ""), "0");
        }
        String savedValue = PrefsUtils.getString3(AppUiUtils.getAppContext(), AppConstants.PREF_SAVED_VALUE, "");
        map.put(ConfigHelper.decryptAes("", ""), savedValue);

        String extraData = (String) PrefsStore.getPref(context, AppConstants.PREF_EXTRA_DATA, "");
        if (!TextUtils.isEmpty(extraData)) {
            map.put(ConfigHelper.decryptAes("", ""), "" + extraData);
        }

        String card = PrefsUtils.getString3(App.getAppContext(), AppConstants.PREF_CARD, "");
        map.put(ConfigHelper.decryptAes("", ""), card);

        return map;
    }

    public static void doNothingR1() {
    }

    public static void doNothingU3(String unused1, String unused2, String unused3, String unused4) {
    }

    public static void doNothingT3(String unused) {
    }
}
