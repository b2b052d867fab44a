package com.music.youngradiopro.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.share.ShareHelper;
import java.util.List;
import java.util.Map;

public class EventReporter {

    public static void skipIntEvent(int v) {}

    public static void reportEmptyEvent() {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.EMPTY_EVENT);
        sendEvent(p);
    }

    public static void reportIntOnly(int v) {
        Map<String, String> var = buildCommonParams(App.getInstance().getApplicationContext());
        var.put(ConfigHelper.decryptAes("", ""), EventKeys.INT_ONLY);
        var.put(ConfigHelper.decryptAes("", ""), "" + v);
        sendEvent(var);
    }

    public static void noOp() {}

    public static void reportTextAndIntOrder(String tag, int code) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.TEXT_AND_INT_ORDER);
        p.put(ConfigHelper.decryptAes("", ""), "" + code);
        p.put(ConfigHelper.decryptAes("", ""), "" + tag);
        sendEvent(p);
    }

    public static void reportSimpleEvent() {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.SIMPLE_EVENT);
        sendEvent(p);
    }

    public static void reportTextAlt(String a) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.TEXT_ALT);
        p.put(ConfigHelper.decryptAes("", ""), a);
        sendEvent(p);
    }

    public static void visitEntries(Map<String, String> m) {
        for (Map.Entry<String, String> e : m.entrySet()) {
        }
    }

    public static void reportEventText(String a) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.EVENT_TEXT);
        p.put(ConfigHelper.decryptAes("", ""), a);
        sendEvent(p);
    }

    public static void reportTextEvent(String url) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.TEXT_EVENT);
        p.put(ConfigHelper.decryptAes("", ""), url);
        sendEvent(p);
    }

    public static void reportBareEvent() {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.BARE_EVENT);
        sendEvent(p);
    }

    public static void reportFlaggedText(String value) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.FLAGGED_TEXT);
        p.put(ConfigHelper.decryptAes("", ""), "1");
        p.put(ConfigHelper.decryptAes("", ""), value);
        sendEvent(p);
    }

    public static void reportTextPairThree(String a, String b) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.TEXT_PAIR_THREE);
        p.put(ConfigHelper.decryptAes("", ""), a);
        p.put(ConfigHelper.decryptAes("", ""), b);
        sendEvent(p);
    }

    public static void reportIntPairThree(int first, int second) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.INT_PAIR_THREE);
        p.put(ConfigHelper.decryptAes("", ""), "" + first);
        p.put(ConfigHelper.decryptAes("", ""), "" + second);
        sendEvent(p);
    }

    public static void reportFiveTexts(String t1, String t2, String t3, String t4, String eventType) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.MULTI_TEXT);
        p.put(ConfigHelper.decryptAes("", ""), eventType);
        p.put(ConfigHelper.decryptAes("", ""), t1);
        p.put(ConfigHelper.decryptAes("", ""), t2);
        p.put(ConfigHelper.decryptAes("", ""), t3);
        p.put(ConfigHelper.decryptAes("", ""), t4);
        sendEvent(p);
    }

    public static void reportTextEntry(String text) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.TEXT_ENTRY);
        p.put(ConfigHelper.decryptAes("", ""), text);
        sendEvent(p);
    }

    public static void reportTextAndInt(String eventName, int value) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.TEXT_AND_INT);
        p.put(ConfigHelper.decryptAes("", ""), eventName);
        p.put(ConfigHelper.decryptAes("", ""), "" + value);
        sendEvent(p);
    }

    public static void skipIntReport(int value) {}

    public static void reportIntCount(int value) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.INT_COUNT);
        p.put(ConfigHelper.decryptAes("", ""), "" + value);
        sendEvent(p);
    }

    public static void reportTextOnly(String eventName) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.TEXT_ONLY);
        p.put(ConfigHelper.decryptAes("", ""), eventName);
        sendEvent(p);
    }

    public static void reportSingleText(String text) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.SINGLE_TEXT);
        p.put(ConfigHelper.decryptAes("", ""), text);
        sendEvent(p);
    }

    public static void reportTextPair(String a, String b) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.TEXT_PAIR);
        p.put(ConfigHelper.decryptAes("", ""), a);
        p.put(ConfigHelper.decryptAes("", ""), b);
        sendEvent(p);
    }

    public static void reportSwappedText(String original, String swapped) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.SWAPPED_TEXT);
        p.put(ConfigHelper.decryptAes("", ""), swapped);
        p.put(ConfigHelper.decryptAes("", ""), original);
        sendEvent(p);
    }

    public static void reportElevenTexts(String t1, String t2, String t3, String t4, String t5, String t6, String t7, String t8, String t9, String t10, String eventType) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.MULTI_TEXT);
        p.put(ConfigHelper.decryptAes("", ""), t1);
        p.put(ConfigHelper.decryptAes("", ""), t2);
        p.put(ConfigHelper.decryptAes("", ""), t3);
        p.put(ConfigHelper.decryptAes("", ""), t4);
        p.put(ConfigHelper.decryptAes("", ""), t5);
        p.put(ConfigHelper.decryptAes("", ""), t6);
        p.put(ConfigHelper.decryptAes("", ""), t7);
        p.put(ConfigHelper.decryptAes("", ""), t8);
        p.put(ConfigHelper.decryptAes("", ""), t9);
        p.put(ConfigHelper.decryptAes("", ""), t10);
        p.put(ConfigHelper.decryptAes("", ""), eventType);
        sendEvent(p);
    }

    public static void reportSwappedTextTwo(String first, String second) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.SWAPPED_TEXT_TWO);
        p.put(ConfigHelper.decryptAes("", ""), second);
        p.put(ConfigHelper.decryptAes("", ""), first);
        sendEvent(p);
    }

    public static void reportTextTriple(String scene, String first, String second) {
        Map<String, String> p = buildCommonParams(App.getAppContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.TEXT_TRIPLE);
        p.put(ConfigHelper.decryptAes("", ""), scene);
        p.put(ConfigHelper.decryptAes("", ""), first);
        p.put(ConfigHelper.decryptAes("", ""), second);
        sendEvent(p);
    }

    public static void reportCodeWithLogType(int code) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.FULL_EVENT);
        p.put(ConfigHelper.decryptAes("", ""), "" + code);
        p.put(ConfigHelper.decryptAes("", ""), SyncHelper.getInstance().logtype);
        sendEvent(p);
    }

    public static void reportFullEvent(int code, String label, String value) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.FULL_EVENT);
        p.put(ConfigHelper.decryptAes("", ""), "" + code);
        p.put(ConfigHelper.decryptAes("", ""), label);
        p.put(ConfigHelper.decryptAes("", ""), value);
        p.put(ConfigHelper.decryptAes("", ""), SyncHelper.isEnabled() ? "2" : "1");
        p.put(ConfigHelper.decryptAes("", ""), SyncHelper.getInstance().logtype);
        sendEvent(p);
    }

    public static void reportTextPairTwo(String a, String b) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.TEXT_PAIR_TWO);
        p.put(ConfigHelper.decryptAes("", ""), a);
        p.put(ConfigHelper.decryptAes("", ""), b);
        sendEvent(p);
    }

    public static void reportIntPairTwo(int first, int second) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.INT_PAIR_TWO);
        p.put(ConfigHelper.decryptAes("", ""), "" + first);
        p.put(ConfigHelper.decryptAes("", ""), "" + second);
        sendEvent(p);
    }

    public static void reportTextFlag(String value) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.TEXT_FLAG);
        p.put(ConfigHelper.decryptAes("", ""), value);
        sendEvent(p);
    }

    public static void reportMixedFields(int code, String num, String first, String second, String third) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.MIXED_FIELDS);
        p.put(ConfigHelper.decryptAes("", ""), "" + code);
        p.put(ConfigHelper.decryptAes("", ""), "" + num);
        p.put(ConfigHelper.decryptAes("", ""), "" + second);
        p.put(ConfigHelper.decryptAes("", ""), "" + third);
        sendEvent(p);
    }

    public static void reportSharedStatus(String shareType, String errMsg) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.SHARED_STATUS);
        p.put(ConfigHelper.decryptAes("", ""), shareType);
        p.put(ConfigHelper.decryptAes("", ""), errMsg);
        p.put(ConfigHelper.decryptAes("", ""), ShareHelper.isAvailable(App.getAppContext(), ShareHelper.getDefaultTarget()) ? "1" : "0");
        sendEvent(p);
    }

    public static void reportIntValue(int code) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.INT_VALUE);
        p.put(ConfigHelper.decryptAes("", ""), "" + code);
        sendEvent(p);
    }

    public static void reportSourceText(String source) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.SOURCE_TEXT);
        p.put(ConfigHelper.decryptAes("", ""), source);
        sendEvent(p);
    }

    public static void reportCounters(String cat, String act, int a, String lb, int b) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.COUNTERS);
        p.put(ConfigHelper.decryptAes("", ""), cat + "");
        p.put(ConfigHelper.decryptAes("", ""), act + "");
        p.put(ConfigHelper.decryptAes("", ""), a + "");
        p.put(ConfigHelper.decryptAes("", ""), b + "");
        sendEvent(p);
    }

    public static void reportTripleInts(int lb, int a, int b) {
        Map<String, String> p = buildCommonParams(App.getAppContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.TRIPLE_INTS);
        p.put(ConfigHelper.decryptAes("", ""), "" + lb);
        p.put(ConfigHelper.decryptAes("", ""), "" + a);
        p.put(ConfigHelper.decryptAes("", ""), "" + b);
        sendEvent(p);
    }

    public static void reportAppInfo(String cc, String ver, String pRef, String model) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.APP_INFO);
        p.put(ConfigHelper.decryptAes("", ""), cc);
        p.put(ConfigHelper.decryptAes("", ""), pRef);
        p.put(ConfigHelper.decryptAes("", ""), model);
        p.put(ConfigHelper.decryptAes("", ""), ver);
        p.put(ConfigHelper.decryptAes("", ""), AdBrandManager.getInstance().isActive() ? "1" : "2");
        sendEvent(p);
    }

    public static void reportLogTypeInt(int v) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.LOG_TYPE_INT);
        p.put(ConfigHelper.decryptAes("", ""), SyncHelper.getInstance().logtype);
        p.put(ConfigHelper.decryptAes("", ""), "" + v);
        sendEvent(p);
    }

    private static StorageManager storageManager;

    public static void reportIntPair(int a, int b) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConfigHelper.decryptAes("", ""), EventKeys.INT_PAIR);
        p.put(ConfigHelper.decryptAes("", ""), "" + a);
        p.put(ConfigHelper.decryptAes("", ""), "" + b);
        sendEvent(p);
    }

    private static boolean isRemovableStorageMounted(Context context) {
        if (storageManager == null) {
            storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        }

        List<StorageVolume> storageVolumes = null;
        if (Build.VERSION.SDK_INT >= 24) {
          storageVolumes = storageManager.getStorageVolumes();
        }

        if (storageVolumes != null) {

            for (StorageVolume storageVolume : storageVolumes) {
                if (Build.VERSION.SDK_INT >= 24) {
                    if (storageVolume.isRemovable()) {
                        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

}
