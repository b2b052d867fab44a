package com.music.youngradiopro.util;

import android.content.Context;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.common.EventCodes;
import java.util.Map;

/**
 * Event reporting utility.
 * Each method fills the common parameters with an event name and its values
 * and hands the payload to sendEvent.
 */
public class EventReporter {


    // ==================== Simple events ====================

    public static void reportSimple(String param1, String param2, String param3) {
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> payload = buildCommonParams(ctx);
        payload.put(ConstantStrings.decryptAes("", ""), EventNames.EVENT_BASIC);
        payload.put(ConstantStrings.decryptAes("", ""), param1);
        payload.put(ConstantStrings.decryptAes("", ""), param2);
        payload.put(ConstantStrings.decryptAes("", ""), param3);
        sendEvent(payload);
    }

    // ==================== Two-param events ====================

    public static void reportPair2(String a, String b) {
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> payload = buildCommonParams(ctx);
        payload.put(ConstantStrings.decryptAes("", ""), EventNames.EVENT_PAIR);
        payload.put(ConstantStrings.decryptAes("", ""), a);
        payload.put(ConstantStrings.decryptAes("", ""), b);
        sendEvent(payload);
    }

    public static void reportIntPair2(int a, int b) {
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> payload = buildCommonParams(ctx);
        payload.put(ConstantStrings.decryptAes("", ""), EventNames.EVENT_INT_PAIR);
        payload.put(ConstantStrings.decryptAes("", ""), "" + a);
        payload.put(ConstantStrings.decryptAes("", ""), "" + b);
        sendEvent(payload);
    }

    public static void reportVersionPair(int a, int b) {
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> payload = buildCommonParams(ctx);
        payload.put(ConstantStrings.decryptAes("", ""), EventNames.EVENT_VERSION);
        payload.put(ConstantStrings.decryptAes("", ""), "" + a);
        payload.put(ConstantStrings.decryptAes("", ""), "" + b);
        sendEvent(payload);
    }

    // ==================== Record events ====================

    public static void reportFullRecord(int statusCode, String param2, String param3,
                                         String param4, String param5, String param6,
                                         String param7, String param8, String param9,
                                         String param10, String param11, String param12) {
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> payload = buildCommonParams(ctx);
        payload.put(ConstantStrings.decryptAes("", ""), EventNames.EVENT_RECORD);
        payload.put(ConstantStrings.decryptAes("", ""), "" + statusCode);
        payload.put(ConstantStrings.decryptAes("", ""), param2);
        payload.put(ConstantStrings.decryptAes("", ""), param3);
        payload.put(ConstantStrings.decryptAes("", ""), param4);
        payload.put(ConstantStrings.decryptAes("", ""), param5);
        payload.put(ConstantStrings.decryptAes("", ""), param6);
        payload.put(ConstantStrings.decryptAes("", ""), param7);
        payload.put(ConstantStrings.decryptAes("", ""), param8);
        payload.put(ConstantStrings.decryptAes("", ""), param9);
        payload.put(ConstantStrings.decryptAes("", ""), param10);
        payload.put(ConstantStrings.decryptAes("", ""), param11);
        payload.put(ConstantStrings.decryptAes("", ""), param12);
        payload.put(ConstantStrings.decryptAes("", ""),
                PrefsHelper.getString3(AppContexts.getAppContext(), Constants.NETWORK_PREF_KEY, "0"));
        payload.put(ConstantStrings.decryptAes("", ""),
                NetworkUtil.isNetworkAvailable(AppContexts.getAppContext()) ? "1" : "2");
        sendEvent(payload);
    }

    public static void reportLongRecord(String duration, String position, String totalDuration, String fileSize,
                                        int songId, long bufferMs, int sampleRate, long hwDecodeMs,
                                        long playbackMs, long networkMs, long deviceId, long downloadMs,
                                        long fadeCount, String sourceUrl, long playCount, long skipCount,
                                        String format, long sessionMs, long loadMs, long appVersion,
                                        int codePath, long playlistId) {
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> payload = buildCommonParams(ctx);
        payload.put(ConstantStrings.decryptAes("", ""), EventNames.EVENT_MEDIA);
        payload.put(ConstantStrings.decryptAes("", ""), "" + duration);
        payload.put(ConstantStrings.decryptAes("", ""), "" + position);
        payload.put(ConstantStrings.decryptAes("", ""), "" + totalDuration);
        payload.put(ConstantStrings.decryptAes("", ""), "" + fileSize);
        payload.put(ConstantStrings.decryptAes("", ""), "" + songId);
        payload.put(ConstantStrings.decryptAes("", ""), "" + bufferMs);
        payload.put(ConstantStrings.decryptAes("", ""), "" + sampleRate);
        payload.put(ConstantStrings.decryptAes("", ""), "" + hwDecodeMs);
        payload.put(ConstantStrings.decryptAes("", ""), "" + playbackMs);
        payload.put(ConstantStrings.decryptAes("", ""), "" + networkMs);
        payload.put(ConstantStrings.decryptAes("", ""), "" + deviceId);
        payload.put(ConstantStrings.decryptAes("", ""), "" + downloadMs);
        payload.put(ConstantStrings.decryptAes("", ""), "" + fadeCount);
        payload.put(ConstantStrings.decryptAes("", ""), "" + sourceUrl);
        payload.put(ConstantStrings.decryptAes("", ""), "" + playCount);
        payload.put(ConstantStrings.decryptAes("", ""), "" + skipCount);
        payload.put(ConstantStrings.decryptAes("", ""), "" + format);
        payload.put(ConstantStrings.decryptAes("", ""), "" + sessionMs);
        payload.put(ConstantStrings.decryptAes("", ""), "" + loadMs);
        payload.put(ConstantStrings.decryptAes("", ""), "" + appVersion);
        payload.put(ConstantStrings.decryptAes("", ""), "" + codePath);
        payload.put(ConstantStrings.decryptAes("", ""), "" + playlistId);
        sendEvent(payload);
    }

    // ==================== Record: network-aware variants ====================

    public static void reportWithNetwork(String param1, String param2, String param3, String param4) {
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> payload = buildCommonParams(ctx);
        payload.put(ConstantStrings.decryptAes("", ""), EventNames.EVENT_RECORD);
        payload.put(ConstantStrings.decryptAes("", ""), param1);
        payload.put(ConstantStrings.decryptAes("", ""), param2);
        payload.put(ConstantStrings.decryptAes("", ""), param3);
        payload.put(ConstantStrings.decryptAes("", ""), param4);
        payload.put(ConstantStrings.decryptAes("", ""),
                PrefsHelper.getString3(AppContexts.getAppContext(), Constants.NETWORK_PREF_KEY, "0"));
        payload.put(ConstantStrings.decryptAes("", ""),
                NetworkUtil.isNetworkAvailable(AppContexts.getAppContext()) ? "1" : "2");
        sendEvent(payload);
    }

    public static void reportWithStatus(String param1, String param2, String param3, String param4,
                                        String param5) {
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> payload = buildCommonParams(ctx);
        payload.put(ConstantStrings.decryptAes("", ""), EventNames.EVENT_RECORD);
        payload.put(ConstantStrings.decryptAes("", ""), param1);
        payload.put(ConstantStrings.decryptAes("", ""), param2);
        payload.put(ConstantStrings.decryptAes("", ""), param3);
        payload.put(ConstantStrings.decryptAes("", ""), param4);
        payload.put(ConstantStrings.decryptAes("", ""), param5);
        payload.put(ConstantStrings.decryptAes("", ""),
                PrefsHelper.getString3(AppContexts.getAppContext(), Constants.NETWORK_PREF_KEY, "0"));
        payload.put(ConstantStrings.decryptAes("", ""),
                NetworkUtil.isNetworkAvailable(AppContexts.getAppContext()) ? "1" : "2");
        sendEvent(payload);
    }

    public static void reportWithEmptyField(String param1, String param2, String param3, String param4) {
        reportAppInstall(param1, param2, param3, "", param4);
    }

    // ==================== Media events ====================

    public static void reportMediaEvent(String param1, String param2, int param3, String param4,
                                        String param5, String param6, int param7, String param8,
                                        String param9, String param10, String param11) {
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> payload = buildCommonParams(ctx);
        payload.put(ConstantStrings.decryptAes("", ""), EventNames.EVENT_MEDIA);
        payload.put(ConstantStrings.decryptAes("", ""), param1);
        payload.put(ConstantStrings.decryptAes("", ""), param2);
        payload.put(ConstantStrings.decryptAes("", ""), "" + param3);
        payload.put(ConstantStrings.decryptAes("", ""), param4);
        payload.put(ConstantStrings.decryptAes("", ""), param5);
        payload.put(ConstantStrings.decryptAes("", ""), param6);
        payload.put(ConstantStrings.decryptAes("", ""), "" + param7);
        payload.put(ConstantStrings.decryptAes("", ""), param8);
        payload.put(ConstantStrings.decryptAes("", ""), param9);
        payload.put(ConstantStrings.decryptAes("", ""), param10);
        payload.put(ConstantStrings.decryptAes("", ""), param11);
        sendEvent(payload);
    }

    // ==================== Code events ====================

    public static void reportCode(int code, String message) {
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> payload = buildCommonParams(ctx);
        payload.put(ConstantStrings.decryptAes("", ""), EventNames.EVENT_CODE);
        payload.put(ConstantStrings.decryptAes("", ""), "" + code);
        payload.put(ConstantStrings.decryptAes("", ""), message);
        sendEvent(payload);
    }

    // ==================== Page events ====================

    public static void reportPageAction(int count, String param2, String param3, String param4) {
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> payload = buildCommonParams(ctx);
        payload.put(ConstantStrings.decryptAes("", ""), EventNames.EVENT_PAGE);
        payload.put(ConstantStrings.decryptAes("", ""), param2);
        payload.put(ConstantStrings.decryptAes("", ""), "" + count);
        payload.put(ConstantStrings.decryptAes("", ""), param4);
        payload.put(ConstantStrings.decryptAes("", ""), param3);
        sendEvent(payload);
    }

    // ==================== Detail events ====================

    public static void reportDetail(String param1, String param2, String param3, String param4,
                                    String param5) {
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> payload = buildCommonParams(ctx);
        payload.put(ConstantStrings.decryptAes("", ""), EventNames.EVENT_DETAIL);
        payload.put(ConstantStrings.decryptAes("", ""), param1);
        payload.put(ConstantStrings.decryptAes("", ""), param2);
        payload.put(ConstantStrings.decryptAes("", ""), param3);
        payload.put(ConstantStrings.decryptAes("", ""), param4);
        payload.put(ConstantStrings.decryptAes("", ""), param5);
        sendEvent(payload);
    }

    // ==================== Six-parameter events ====================

    public static void reportSixFields(String f1, String f2, String f3, String f4,
                                       String f5, String f6) {
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> payload = buildCommonParams(ctx);
        payload.put(ConstantStrings.decryptAes("", ""), EventNames.EVENT_BASIC);
        payload.put(ConstantStrings.decryptAes("", ""), f1);
        payload.put(ConstantStrings.decryptAes("", ""), f2);
        payload.put(ConstantStrings.decryptAes("", ""), f3);
        payload.put(ConstantStrings.decryptAes("", ""), f6);
        payload.put(ConstantStrings.decryptAes("", ""), f4);
        payload.put(ConstantStrings.decryptAes("", ""), f5);
        sendEvent(payload);
    }

    // ==================== Indexed events ====================

    public static void reportIndexed(int idx, String val1, String val2, String val3) {
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> payload = buildCommonParams(ctx);
        payload.put(ConstantStrings.decryptAes("", ""), EventNames.EVENT_INDEXED);
        payload.put(ConstantStrings.decryptAes("", ""), "" + idx);
        payload.put(ConstantStrings.decryptAes("", ""), val1);
        payload.put(ConstantStrings.decryptAes("", ""), val2);
        payload.put(ConstantStrings.decryptAes("", ""), val3);
        sendEvent(payload);
    }

    // ==================== Startup / Counted / Metrics ====================

    public static void reportStartup() {
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> payload = buildCommonParams(ctx);
        payload.put(ConstantStrings.decryptAes("", ""), EventNames.EVENT_STARTUP);
        sendEvent(payload);
    }

    public static void reportCounted(int idx, int count, String val1, String val2) {
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> payload = buildCommonParams(ctx);
        payload.put(ConstantStrings.decryptAes("", ""), EventNames.EVENT_COUNTED);
        payload.put(ConstantStrings.decryptAes("", ""), String.valueOf(idx));
        payload.put(ConstantStrings.decryptAes("", ""), "" + count);
        payload.put(ConstantStrings.decryptAes("", ""), val1);
        payload.put(ConstantStrings.decryptAes("", ""), val2);
        sendEvent(payload);
    }

    public static void reportMetrics(int m1, int m2, int m3, int m4, int m5,
                                     int m6, int m7, int m8) {
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> payload = buildCommonParams(ctx);
        payload.put(ConstantStrings.decryptAes("", ""), EventNames.EVENT_METRICS);
        payload.put(ConstantStrings.decryptAes("", ""), "" + m1);
        payload.put(ConstantStrings.decryptAes("", ""), "" + m2);
        payload.put(ConstantStrings.decryptAes("", ""), "" + m3);
        payload.put(ConstantStrings.decryptAes("", ""), "" + m4);
        payload.put(ConstantStrings.decryptAes("", ""), "" + m5);
        payload.put(ConstantStrings.decryptAes("", ""), "" + m6);
        payload.put(ConstantStrings.decryptAes("", ""), "" + m7);
        payload.put(ConstantStrings.decryptAes("", ""), "" + m8);
        sendEvent(payload);
    }

    // ==================== Ad Stat ====================

    public static void reportAdStat(int adEventType, String adKey, String adPlacement, String param4,
                                    String channelId, int adInfo1, int adInfo2, int adInfo3,
                                    int adInfo4, String adInfo5, int adValue) {
        Context ctx = App.getInstance().getApplicationContext();
        Map<String, String> payload = buildCommonParams(ctx);
        payload.put(ConstantStrings.decryptAes("", ""), EventNames.EVENT_INDEXED);
        payload.put(ConstantStrings.decryptAes("", ""), "" + adEventType);
        payload.put(ConstantStrings.decryptAes("", ""), "" + adKey);
        payload.put(ConstantStrings.decryptAes("", ""), "" + adPlacement);
        payload.put(ConstantStrings.decryptAes("", ""), "" + param4);
        payload.put(ConstantStrings.decryptAes("", ""), "" + channelId);
        payload.put(ConstantStrings.decryptAes("", ""), "" + adInfo1);
        payload.put(ConstantStrings.decryptAes("", ""), "" + adInfo2);
        payload.put(ConstantStrings.decryptAes("", ""), "" + adInfo3);
        payload.put(ConstantStrings.decryptAes("", ""), "" + adInfo4);
        payload.put(ConstantStrings.decryptAes("", ""), adInfo5);
        payload.put(ConstantStrings.decryptAes("", ""), "" + adValue);
        // Appends the action, the ad key and the time in seconds to the ad brand log
        String action = EventNames.EVENT_INDEXED.replace(EventCodes.PREFIX + "_", "");
        AdBrandManager.eventLog += action + ")," + adKey + "),"
                + (System.currentTimeMillis() / 1000L) + "),";
        sendEvent(payload);
    }

    // ==================== Empty tracking methods ====================

    public static void noopTrack() {}

    public static void noopTrackEmpty() {}

    public static void noopTrackInt(int unused) {}


}
