package com.music.youngradiopro.util;

import android.os.storage.StorageManager;
import android.text.TextUtils;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.common.CommonValues;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.share.ShareHelper;
import java.util.HashMap;
import java.util.Map;

public class EventReporter {
    private static StorageManager storageManager;


    public static void sendIntEvent2(int i) {
        Map<String, String> paramsCreator = buildCommonParams(App.getInstance().getApplicationContext());

        paramsCreator.put(ConstantStrings.decryptAes("", ""), EventNames.INT);

        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i);

        sendEvent(paramsCreator);
    }

    public static void sendCodeEvent(int i) {
        Map<String, String> paramsCreator = buildCommonParams(App.getInstance().getApplicationContext());
        paramsCreator.put(ConstantStrings.decryptAes("", ""), EventNames.CODE);

        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i);

        sendEvent(paramsCreator);
    }

    public static void sendStringEvent(String str) {
        Map<String, String> paramsCreator = buildCommonParams(App.getInstance().getApplicationContext());

        paramsCreator.put(ConstantStrings.decryptAes("", ""), EventNames.STRING);

        paramsCreator.put(ConstantStrings.decryptAes("", ""), str);

        sendEvent(paramsCreator);
    }

    public static void sendNamedEvent(String str) {
        Map<String, String> paramsCreator = buildCommonParams(App.getInstance().getApplicationContext());

        paramsCreator.put(ConstantStrings.decryptAes("", ""), EventNames.NAMED);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str);

        sendEvent(paramsCreator);
    }

    public static void sendIndexedNamedEvent(int i, String str) {
        Map<String, String> paramsCreator = buildCommonParams(App.getInstance().getApplicationContext());

        paramsCreator.put(ConstantStrings.decryptAes("", ""), EventNames.INFO);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str);

        sendEvent(paramsCreator);
    }

    public static void sendNamedPairEvent(String str, String str2) {
        Map<String, String> paramsCreator = buildCommonParams(App.getInstance().getApplicationContext());

        paramsCreator.put(ConstantStrings.decryptAes("", ""), EventNames.INFO);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str2);

        sendEvent(paramsCreator);
    }

    public static void sendStringPairEvent(int i, String str, String str2) {
        if (!TextUtils.isEmpty(str2)) {
            str2 = str2.replace("&", " ");
        }

        Map<String, String> paramsCreator = buildCommonParams(App.getInstance().getApplicationContext());

        paramsCreator.put(ConstantStrings.decryptAes("", ""), EventNames.STRING_PAIR);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + str);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str2);

        sendEvent(paramsCreator);
    }

    public static void sendTypeEvent(int i) {
        Map<String, String> paramsCreator = buildCommonParams(App.getInstance().getApplicationContext());

        paramsCreator.put(ConstantStrings.decryptAes("", ""), EventNames.TYPE);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i);

        sendEvent(paramsCreator);
    }

    public static void sendNetworkTypeEvent(int i, int i2) {
        Map<String, String> paramsCreator = buildCommonParams(App.getInstance().getApplicationContext());

        paramsCreator.put(ConstantStrings.decryptAes("", ""), EventNames.NETWORK_TYPE);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i2);

        if (TextUtils.equals(CommonValues.getCurrentType(), EventCodes.SPECIAL_TYPE)) {
            paramsCreator.put(ConstantStrings.decryptAes("", ""), "3");
        } else {
            paramsCreator.put(ConstantStrings.decryptAes("", ""), "1");
        }

        sendEvent(paramsCreator);
    }

    public static void sendPairEvent(int i, int i2) {
        Map<String, String> paramsCreator = buildCommonParams(App.getInstance().getApplicationContext());

        paramsCreator.put(ConstantStrings.decryptAes("", ""), EventNames.PAIR);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i2);

        sendEvent(paramsCreator);
    }

    public static void sendSingleEvent(String str) {
        Map<String, String> paramsCreator = buildCommonParams(App.getInstance().getApplicationContext());
        paramsCreator.put(ConstantStrings.decryptAes("", ""), EventNames.SINGLE);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str);

        sendEvent(paramsCreator);
    }

    public static void sendBareEvent() {
        Map<String, String> paramsCreator = buildCommonParams(App.getInstance().getApplicationContext());
        paramsCreator.put(ConstantStrings.decryptAes("", ""), EventNames.BARE);

        sendEvent(paramsCreator);
    }

    public static void sendCountEvent(int i) {
        Map<String, String> paramsCreator = buildCommonParams(App.getInstance().getApplicationContext());

        paramsCreator.put(ConstantStrings.decryptAes("", ""), EventNames.COUNT);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i);

        sendEvent(paramsCreator);
    }

    public static void sendTwoFieldEvent(String str, String str2) {
        Map<String, String> paramsCreator = buildCommonParams(App.getInstance().getApplicationContext());

        paramsCreator.put(ConstantStrings.decryptAes("", ""), EventNames.TWO_FIELD);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str2);

        sendEvent(paramsCreator);
    }

    public static void sendRankEvent(int i) {
        Map<String, String> paramsCreator = buildCommonParams(App.getInstance().getApplicationContext());

        paramsCreator.put(ConstantStrings.decryptAes("", ""), EventNames.RANK);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i);

        sendEvent(paramsCreator);
    }

    public static void sendTimedEvent(String str, String str2, long j, long j2) {
        try {
            // Keeps the text up to four characters past the marker
            if (!TextUtils.isEmpty(str) && str.contains("")) {
                str = str.substring(0, str.indexOf("") + 4);
            }

            Map<String, String> paramsCreator = buildCommonParams(App.getInstance().getApplicationContext());

            paramsCreator.put(ConstantStrings.decryptAes("", ""), EventNames.TIMED);
            paramsCreator.put(ConstantStrings.decryptAes("", ""), str);
            paramsCreator.put(ConstantStrings.decryptAes("", ""), str2);

            sendEvent(paramsCreator);
        } catch (Exception e) {

        }
    }

    public static void sendPlayStatEvent(int i, int i2, String str, int i3, int i4) {
        if (!TextUtils.isEmpty(str)) {
            str = str.replace("&", " ");
        }
        Map<String, String> paramsCreator = buildCommonParams(App.getInstance().getApplicationContext());

        paramsCreator.put(ConstantStrings.decryptAes("", ""), EventNames.PLAY_STAT);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i2);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + str);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i3);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i4);

        sendEvent(paramsCreator);
    }

    public static void sendTimedPlayEvent(int i, String str, long j, long j2, int i2) {
        Map<String, String> paramsCreator = buildCommonParams(App.getInstance().getApplicationContext());

        paramsCreator.put(ConstantStrings.decryptAes("", ""), EventNames.TIMED_PLAY);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + str);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + j);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + j2);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i2);

        sendEvent(paramsCreator);
    }

    public static void sendDetailedPlayEvent(int i, String str, int i2, String str2, int i3, int i4, int i5) {
        if (!TextUtils.isEmpty(str2)) {
            str2 = str2.replace("&", " ");
        }

        Map<String, String> paramsCreator = buildCommonParams(App.getInstance().getApplicationContext());

        paramsCreator.put(ConstantStrings.decryptAes("", ""), EventNames.DETAILED_PLAY);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + str);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i2);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str2);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i3);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i4);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i5);

        sendEvent(paramsCreator);
    }

    public static void sendDetailedEvent(int i, String str, int i2, String str2, int i3, int i4, int i5, String str3) {
        if (!TextUtils.isEmpty(str2)) {
            str2 = str2.replace("&", " ");
        }

        Map<String, String> paramsCreator = buildCommonParams(App.getInstance().getApplicationContext());

        paramsCreator.put(ConstantStrings.decryptAes("", ""), EventNames.DETAILED_PLAY);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + str);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i2);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str2);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i3);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i4);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i5);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str3);

        sendEvent(paramsCreator);
    }

    public static void sendFullInfoEvent(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8) {
        Map<String, String> paramsCreator = buildCommonParams(App.getInstance().getApplicationContext());

        paramsCreator.put(ConstantStrings.decryptAes("", ""), EventNames.INFO);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str2);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str3);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str4);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str5);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str6);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str7);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str8);

        sendEvent(paramsCreator);
    }

    public static void sendFullReportEvent(String str, String str2, int i, int i2, String str3, String str4, int i3, int i4, String str5, String str6, int i5, String str7, String str8, String str9, String str10) {
        Map<String, String> paramsCreator = buildCommonParams(App.getInstance().getApplicationContext());

        paramsCreator.put(ConstantStrings.decryptAes("", ""), EventNames.FULL_REPORT);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + str);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + str2);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i2);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + str3);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + str4);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i3);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i4);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str5);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str6);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str7);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str8);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str9);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str10);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i5);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), SyncHelper.isLoggedIn() ? "1" : "2");
        paramsCreator.put(ConstantStrings.decryptAes("", ""), ShareHelper.isPackageInstalled(App.getAppContext(), ShareHelper.getTargetPackage()) ? "1" : "0");

        // Appends the event name, the first value and a timestamp in seconds to the ad brand trail
        AdBrandManager.eventTrail = AdBrandManager.eventTrail + EventNames.FULL_REPORT.replace(EventCodes.EVENT_PREFIX + "_", "") + ")," + str + ")," + System.currentTimeMillis() / 1000 + "),";
        sendEvent(paramsCreator);

    }

    public static void sendFlaggedSingleEvent(String str) {
        Map<String, String> paramsCreator = buildCommonParams(App.getInstance().getApplicationContext());

        paramsCreator.put(ConstantStrings.decryptAes("", ""), EventNames.FLAGGED_SINGLE);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "1");

        sendEvent(paramsCreator);
    }

    public static void sendFlaggedEvent(String str, String str2) {
        Map<String, String> paramsCreator = buildCommonParams(App.getInstance().getApplicationContext());

        paramsCreator.put(ConstantStrings.decryptAes("", ""), EventNames.FLAGGED);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "1");
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str2);

        sendEvent(paramsCreator);
    }

    public static void sendIndexedEvent(int i, String str) {
        Map<String, String> paramsCreator = buildCommonParams(App.getInstance().getApplicationContext());

        paramsCreator.put(ConstantStrings.decryptAes("", ""), EventNames.INDEXED);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), "" + i);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str);

        sendEvent(paramsCreator);
    }

    public static void sendThreeFieldEvent(String str, String str2, String str3) {
        Map<String, String> paramsCreator = buildCommonParams(App.getInstance().getApplicationContext());

        paramsCreator.put(ConstantStrings.decryptAes("", ""), EventNames.THREE_FIELD);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str2);
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str3);

        sendEvent(paramsCreator);
    }

    public static void sendTruncatedEvent(String str, String str2) {
        try {
            // Keeps the text up to four characters past the marker
            if (!TextUtils.isEmpty(str) && str.contains("")) {
                str = str.substring(0, str.indexOf("") + 4);
            }

            Map<String, String> paramsCreator = buildCommonParams(App.getInstance().getApplicationContext());

            paramsCreator.put(ConstantStrings.decryptAes("", ""), EventNames.TRUNCATED);
            paramsCreator.put(ConstantStrings.decryptAes("", ""), str);
            paramsCreator.put(ConstantStrings.decryptAes("", ""), str2);

            sendEvent(paramsCreator);
        } catch (Exception e) {

        }
    }

    public static void sendPrefixedEvent(String str, HashMap<String, String> hashMap) {
        Map<String, String> paramsCreator = buildCommonParams(App.getInstance().getApplicationContext());
        String str2 = EventCodes.EVENT_PREFIX + "_" + str;
        paramsCreator.put(ConstantStrings.decryptAes("", ""), str2);
        paramsCreator.putAll(hashMap);

        sendEvent(paramsCreator);
    }

    public static void reportNoOp(String str, String str2) {

    }

    public static void reportNoOpTriple(String str, String str2, String str3) {

    }

    public static void reportNoOpTriple2(String str, String str2, String str3) {

    }
}
