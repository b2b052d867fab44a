package com.music.youngradiopro.util;
import android.text.TextUtils;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.share.ShareHelper;
import java.util.Map;

public class DownloadLogger {

    public static void reportDetail(int state, String name, String genre, String album, String gid, int ts, String ec, String magic, String scheme, String appId) {
        Map<String, String> common = buildCommonParams(App.getInstance().getApplicationContext());

        common.put(ConstantStrings.decryptAes("", ""), EventNames.DETAIL);
        common.put(ConstantStrings.decryptAes("", ""), name);
        common.put(ConstantStrings.decryptAes("", ""), genre);
        common.put(ConstantStrings.decryptAes("", ""), album);
        common.put(ConstantStrings.decryptAes("", ""), gid);
        common.put(ConstantStrings.decryptAes("", ""), ec);
        common.put(ConstantStrings.decryptAes("", ""), magic);
        common.put(ConstantStrings.decryptAes("", ""), scheme);
        common.put(ConstantStrings.decryptAes("", ""), appId);
        common.put(ConstantStrings.decryptAes("", ""), "" + state);
        common.put(ConstantStrings.decryptAes("", ""), "" + ts);

        sendEvent(common);
    }

    public static void reportSearch(String position, String pos, String generate, String keyword, String query, String album, String page, String size, String t) {
        Map<String, String> common = buildCommonParams(App.getInstance().getApplicationContext());

        common.put(ConstantStrings.decryptAes("", ""), EventNames.CUSTOM);
        common.put(ConstantStrings.decryptAes("", ""), position);
        common.put(ConstantStrings.decryptAes("", ""), pos);
        common.put(ConstantStrings.decryptAes("", ""), generate);
        common.put(ConstantStrings.decryptAes("", ""), keyword);
        common.put(ConstantStrings.decryptAes("", ""), query);
        common.put(ConstantStrings.decryptAes("", ""), album);
        common.put(ConstantStrings.decryptAes("", ""), page);
        common.put(ConstantStrings.decryptAes("", ""), size);
        common.put(ConstantStrings.decryptAes("", ""), t);
        sendEvent(common);
    }

    public static void reportAdClick(String adType, String adPlacementId, int clickType, int adClickArea, String videoTime, String videoSize) {
        Map<String, String> common = buildCommonParams(App.getInstance().getApplicationContext());

        String key = ConstantStrings.decryptAes("", "");
        String adEvent = EventNames.AD;
        common.put(key, adEvent);
        common.put(ConstantStrings.decryptAes("", ""), "" + adType);
        common.put(ConstantStrings.decryptAes("", ""), "" + adPlacementId);
        common.put(ConstantStrings.decryptAes("", ""), "" + clickType);
        common.put(ConstantStrings.decryptAes("", ""), "" + adClickArea);
        common.put(ConstantStrings.decryptAes("", ""), videoTime);

        if (adClickArea == 7) {
            common.put(ConstantStrings.decryptAes("", ""), videoSize);
            common.put(ConstantStrings.decryptAes("", ""), videoTime);
        } else {
            common.put(ConstantStrings.decryptAes("", ""), videoSize);
        }

        common.put(ConstantStrings.decryptAes("", ""), ShareHelper.isPackageInstalled(App.getAppContext(), ShareHelper.getTargetPackage()) ? "1" : "0");
        // Append "event),adType),seconds)," to the ad record
        String ab = adEvent.replace(EventCodes.PREFIX + "_", "");
        AdBrandManager.adRecord = AdBrandManager.adRecord + ab + ")," + adType + ")," + System.currentTimeMillis() / 1000L + "),";

        sendEvent(common);
    }

    public static void reportPlay(int code, String pos, String title, int type, int cid, String pkg, int fq, int kbps) {
        Map<String, String> common = buildCommonParams(App.getInstance().getApplicationContext());
        String cleanTitle = !TextUtils.isEmpty(title) ? title.replace("&", " ") : title;
        common.put(ConstantStrings.decryptAes("", ""), EventNames.PLAY);
        common.put(ConstantStrings.decryptAes("", ""), "" + code);
        common.put(ConstantStrings.decryptAes("", ""), "" + pos);
        common.put(ConstantStrings.decryptAes("", ""), "" + cleanTitle);
        common.put(ConstantStrings.decryptAes("", ""), "" + type);
        common.put(ConstantStrings.decryptAes("", ""), "" + cid);
        common.put(ConstantStrings.decryptAes("", ""), "" + pkg);
        common.put(ConstantStrings.decryptAes("", ""), "" + fq);
        common.put(ConstantStrings.decryptAes("", ""), "" + kbps);
        sendEvent(common);
    }

    public static void reportStart() {
        Map<String, String> common = buildCommonParams(App.getInstance().getApplicationContext());
        common.put(ConstantStrings.decryptAes("", ""), EventNames.START);
        sendEvent(common);
    }

    public static void reportShare(int channel, String shareFrom, String pos, String content, int type) {
        Map<String, String> common = buildCommonParams(App.getInstance().getApplicationContext());
        String cleanContent = !TextUtils.isEmpty(content) ? content.replace("&", " ") : content;
        common.put(ConstantStrings.decryptAes("", ""), EventNames.SHARE);
        common.put(ConstantStrings.decryptAes("", ""), "" + channel);
        common.put(ConstantStrings.decryptAes("", ""), "" + shareFrom);
        common.put(ConstantStrings.decryptAes("", ""), "" + pos);
        common.put(ConstantStrings.decryptAes("", ""), "" + type);
        common.put(ConstantStrings.decryptAes("", ""), cleanContent);
        sendEvent(common);
    }

    public static void reportPair(String key, String value) {
        Map<String, String> common = buildCommonParams(App.getInstance().getApplicationContext());
        common.put(ConstantStrings.decryptAes("", ""), EventNames.PAIR);
        common.put(ConstantStrings.decryptAes("", ""), key);
        common.put(ConstantStrings.decryptAes("", ""), value);
        sendEvent(common);
    }

    public static void reportLongEvent(String s1, String s2, String s3, String s4, String s5, String s6, String s7, String s8, String s9, String s10, String s11, String s12, String s13) {
        Map<String, String> common = buildCommonParams(App.getInstance().getApplicationContext());

        common.put(ConstantStrings.decryptAes("", ""), EventNames.CUSTOM);
        common.put(ConstantStrings.decryptAes("", ""), s1);
        common.put(ConstantStrings.decryptAes("", ""), s2);
        common.put(ConstantStrings.decryptAes("", ""), s3);
        common.put(ConstantStrings.decryptAes("", ""), s4);
        common.put(ConstantStrings.decryptAes("", ""), s5);
        common.put(ConstantStrings.decryptAes("", ""), s6);
        common.put(ConstantStrings.decryptAes("", ""), s7);
        common.put(ConstantStrings.decryptAes("", ""), s8);
        common.put(ConstantStrings.decryptAes("", ""), s9);
        common.put(ConstantStrings.decryptAes("", ""), s10);
        common.put(ConstantStrings.decryptAes("", ""), s11);
        common.put(ConstantStrings.decryptAes("", ""), s12);
        common.put(ConstantStrings.decryptAes("", ""), s13);

        sendEvent(common);
    }

    public static void reportAdShow(String adType, String adPlacementId, int clickType, int adClickArea, String videoTime, String videoSize, int isLoop, int duration, String ecpmLevel) {
        Map<String, String> common = buildCommonParams(App.getInstance().getApplicationContext());

        String key = ConstantStrings.decryptAes("", "");
        String adEvent = EventNames.AD;
        common.put(key, adEvent);
        common.put(ConstantStrings.decryptAes("", ""), "" + clickType);
        common.put(ConstantStrings.decryptAes("", ""), "" + adType);
        common.put(ConstantStrings.decryptAes("", ""), "" + adPlacementId);
        common.put(ConstantStrings.decryptAes("", ""), "" + adClickArea);
        common.put(ConstantStrings.decryptAes("", ""), "" + videoTime);
        common.put(ConstantStrings.decryptAes("", ""), "" + videoSize);
        common.put(ConstantStrings.decryptAes("", ""), "" + isLoop);
        common.put(ConstantStrings.decryptAes("", ""), "" + duration);
        common.put(ConstantStrings.decryptAes("", ""), ecpmLevel);

        common.put(ConstantStrings.decryptAes("", ""), ShareHelper.isPackageInstalled(App.getAppContext(), ShareHelper.getTargetPackage()) ? "1" : "0");
        String ab = adEvent.replace(EventCodes.PREFIX + "_", "");
        AdBrandManager.adRecord = AdBrandManager.adRecord + ab + ")," + adType + ")," + System.currentTimeMillis() / 1000L + "),";

        sendEvent(common);
    }

    public static void ignoreEvent(int code, String e) {
    }

    public static void reportSingle(String key) {
        Map<String, String> common = buildCommonParams(App.getInstance().getApplicationContext());

        common.put(ConstantStrings.decryptAes("", ""), EventNames.SINGLE);
        common.put(ConstantStrings.decryptAes("", ""), key);
        sendEvent(common);
    }

    public static void reportPlayEnd(String duration, int stationId, String stationName, int category, String pkgName, String from, int stationDuration, int type, int sysTime) {
        Map<String, String> common = buildCommonParams(App.getInstance().getApplicationContext());
        String cleanName = stationName.replace("&", " ");
        common.put(ConstantStrings.decryptAes("", ""), EventNames.PLAY_END);
        common.put(ConstantStrings.decryptAes("", ""), duration);
        common.put(ConstantStrings.decryptAes("", ""), "" + stationId);
        common.put(ConstantStrings.decryptAes("", ""), "" + pkgName);
        common.put(ConstantStrings.decryptAes("", ""), "" + category);
        common.put(ConstantStrings.decryptAes("", ""), "" + cleanName);
        common.put(ConstantStrings.decryptAes("", ""), "" + from);
        common.put(ConstantStrings.decryptAes("", ""), "" + stationDuration);
        common.put(ConstantStrings.decryptAes("", ""), "" + type);
        common.put(ConstantStrings.decryptAes("", ""), "" + sysTime);
        if (TextUtils.equals(duration, "5")) {
            common.put(ConstantStrings.decryptAes("", ""), CurrentTabType.CURRENT);
        }
        sendEvent(common);
    }

    public static void reportProgress(int progress, int type, String error, int code) {
        Map<String, String> common = buildCommonParams(App.getInstance().getApplicationContext());

        common.put(ConstantStrings.decryptAes("", ""), EventNames.PROGRESS);
        common.put(ConstantStrings.decryptAes("", ""), "" + progress);
        common.put(ConstantStrings.decryptAes("", ""), "" + type);
        common.put(ConstantStrings.decryptAes("", ""), error);
        common.put(ConstantStrings.decryptAes("", ""), "" + code);

        sendEvent(common);
    }

    public static void reportCustom(String value1, String value2, String value3, String value4, String value5, String value6, String value7, String value8, String value9, String value10) {
        Map<String, String> common = buildCommonParams(App.getInstance().getApplicationContext());

        common.put(ConstantStrings.decryptAes("", ""), EventNames.CUSTOM);
        common.put(ConstantStrings.decryptAes("", ""), value1);
        common.put(ConstantStrings.decryptAes("", ""), value2);
        common.put(ConstantStrings.decryptAes("", ""), value3);
        common.put(ConstantStrings.decryptAes("", ""), value4);
        common.put(ConstantStrings.decryptAes("", ""), value5);
        common.put(ConstantStrings.decryptAes("", ""), value6);
        common.put(ConstantStrings.decryptAes("", ""), value7);
        common.put(ConstantStrings.decryptAes("", ""), value8);
        common.put(ConstantStrings.decryptAes("", ""), value9);
        common.put(ConstantStrings.decryptAes("", ""), value10);

        sendEvent(common);
    }

    public static void reportAdPlay(String adType, String adPlacementId, int clickType, int adClickArea, String videoTime, String videoSize, int isLoop, int duration, String adUrl, int adSource, int state) {
        Map<String, String> common = buildCommonParams(App.getInstance().getApplicationContext());

        String key = ConstantStrings.decryptAes("", "");
        String adEvent = EventNames.AD;
        common.put(key, adEvent);
        common.put(ConstantStrings.decryptAes("", ""), "" + clickType);
        common.put(ConstantStrings.decryptAes("", ""), "" + adType);
        common.put(ConstantStrings.decryptAes("", ""), "" + adPlacementId);
        common.put(ConstantStrings.decryptAes("", ""), "" + adClickArea);
        common.put(ConstantStrings.decryptAes("", ""), "" + videoTime);
        common.put(ConstantStrings.decryptAes("", ""), "" + videoSize);
        common.put(ConstantStrings.decryptAes("", ""), "" + isLoop);
        common.put(ConstantStrings.decryptAes("", ""), "" + duration);
        common.put(ConstantStrings.decryptAes("", ""), "" + adUrl);
        common.put(ConstantStrings.decryptAes("", ""), "" + adSource);
        common.put(ConstantStrings.decryptAes("", ""), "" + state);
        common.put(ConstantStrings.decryptAes("", ""), ShareHelper.isPackageInstalled(App.getAppContext(), ShareHelper.getTargetPackage()) ? "1" : "0");
        String ab = adEvent.replace(EventCodes.PREFIX + "_", "");
        AdBrandManager.adRecord = AdBrandManager.adRecord + ab + ")," + adType + ")," + System.currentTimeMillis() / 1000L + "),";

        sendEvent(common);
    }

    public static void reportTriple(String keyA, String keyB, String value) {
        Map<String, String> common = buildCommonParams(App.getInstance().getApplicationContext());
        common.put(ConstantStrings.decryptAes("", ""), EventNames.TRIPLE);
        common.put(ConstantStrings.decryptAes("", ""), keyA);
        common.put(ConstantStrings.decryptAes("", ""), keyB);
        common.put(ConstantStrings.decryptAes("", ""), value);
        sendEvent(common);
    }
}
