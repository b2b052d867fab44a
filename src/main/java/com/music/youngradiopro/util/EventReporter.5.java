package com.music.youngradiopro.util;

import android.text.TextUtils;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.LoadState;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.share.ShareHelper;
import java.util.Map;

public class EventReporter {

    public static void reportPlayback(int playerState, String musicName, int playModel) {
        Map<String, String> map = createBaseParams(App.getEventSdk().getApplicationContext());
        map.put(StringDecoder.decode("", ""), EventKeys.PLAYBACK);
        map.put(StringDecoder.decode("", ""), "" + playerState);
        map.put(StringDecoder.decode("", ""), "" + musicName);
        map.put(StringDecoder.decode("", ""), "" + playModel);
        reportEvent(map);
    }

    public static void reportNetwork(int networkType, String source) {
        Map<String, String> map = createBaseParams(App.getEventSdk().getApplicationContext());
        map.put(StringDecoder.decode("", ""), EventKeys.NETWORK);
        map.put(StringDecoder.decode("", ""), "" + networkType);
        map.put(StringDecoder.decode("", ""), source);
        reportEvent(map);
    }

    public static void reportVolume(int actionType) {
        Map<String, String> map = createBaseParams(App.getEventSdk().getApplicationContext());
        map.put(StringDecoder.decode("", ""), EventKeys.VOLUME);
        map.put(StringDecoder.decode("", ""), "" + actionType);
        reportEvent(map);
    }

    public static void reportStateCode(int code) {
        Map<String, String> map = createBaseParams(App.getEventSdk().getApplicationContext());
        map.put(StringDecoder.decode("", ""), EventKeys.STATE);
        map.put(StringDecoder.decode("", ""), "" + code);
        map.put(StringDecoder.decode("", ""), PrefsUtils.getString(ContextHolder.getContext(), PrefKeys.STATE_VALUE, "0"));
        map.put(StringDecoder.decode("", ""), NetworkUtil.isConnected(ContextHolder.getContext()) ? "1" : "2");
        reportEvent(map);
    }

    public static void reportAdEventFull(String page, String position, int style, int sequence, String code,
            String source, int width, int height, String adId,
            String error, int level, String extra1, String extra2, String extra3, String extra4) {
        Map<String, String> map = createBaseParams(App.getEventSdk().getApplicationContext());
        String key = StringDecoder.decode("", "");
        String eventCode = EventKeys.AD_EVENT;
        map.put(key, eventCode);
        map.put(StringDecoder.decode("", ""), "" + style);
        map.put(StringDecoder.decode("", ""), "" + page);
        map.put(StringDecoder.decode("", ""), "" + position);
        map.put(StringDecoder.decode("", ""), "" + sequence);
        map.put(StringDecoder.decode("", ""), "" + code);
        map.put(StringDecoder.decode("", ""), "" + source);
        map.put(StringDecoder.decode("", ""), "" + width);
        map.put(StringDecoder.decode("", ""), "" + height);
        map.put(StringDecoder.decode("", ""), adId);
        map.put(StringDecoder.decode("", ""), error);
        map.put(StringDecoder.decode("", ""), extra1);
        map.put(StringDecoder.decode("", ""), extra2);
        map.put(StringDecoder.decode("", ""), extra3);
        map.put(StringDecoder.decode("", ""), extra4);
        map.put(StringDecoder.decode("", ""), "" + level);
        map.put(StringDecoder.decode("", ""),
                SyncHelper.isEnabled() ? "1" : "2");
        map.put(StringDecoder.decode("", ""),
                !ShareHelper.isPackageInstalled(App.getAppContext(), ShareHelper.getTargetPackage()) ? "0" : "1");
        // Append "code),page),seconds)," to the shared event trail
        String shortCode = eventCode.replace(EventCodes.PREFIX + "_", "");
        AdBrandManager.eventTrail = AdBrandManager.eventTrail + shortCode
                + ")," + page + ")," + System.currentTimeMillis() / 1000L + "),";
        reportEvent(map);
    }

    public static void reportSongStats(LoadState state) {
        Map<String, String> map = createBaseParams(App.getEventSdk().getApplicationContext());
        map.put(StringDecoder.decode("", ""), EventKeys.SONG_STATS);
        map.put(StringDecoder.decode("", ""), state.getLoadingCount() > 0 ? "1" : "2");
        map.put(StringDecoder.decode("", ""), state.getErrorCount() > 0 ? "1" : "2");
        map.put(StringDecoder.decode("", ""), state.getRetryCount() > 0 ? "1" : "2");
        map.put(StringDecoder.decode("", ""), state.getOpenCount() > 0 ? "1" : "2");
        map.put(StringDecoder.decode("", ""), state.getPendingCount() > 0 ? "1" : "2");
        map.put(StringDecoder.decode("", ""), "" + state.getLoadingCount());
        map.put(StringDecoder.decode("", ""), "" + state.getErrorCount());
        map.put(StringDecoder.decode("", ""), "" + state.getRetryCount());
        map.put(StringDecoder.decode("", ""), "" + state.getOpenCount());
        map.put(StringDecoder.decode("", ""), "" + state.getPendingCount());
        map.put(StringDecoder.decode("", ""), state.getCacheSize() > 0 ? "1" : "2");
        map.put(StringDecoder.decode("", ""), "" + state.getCacheSize());
        map.put(StringDecoder.decode("", ""), "" + state.getTitle());
        map.put(StringDecoder.decode("", ""), "" + state.getPage());
        reportEvent(map);
    }

    public static void reportAdPlatform(String adPlatform) {}

    public static void reportLabel(String label) {}

    public static void reportTrackChange(int prevModule, int prevChannel, String songId, String songTitle, String listValue) {
        Map<String, String> map = createBaseParams(App.getEventSdk().getApplicationContext());
        map.put(StringDecoder.decode("", ""), EventKeys.TRACK_CHANGE);
        map.put(StringDecoder.decode("", ""), "" + prevModule);
        map.put(StringDecoder.decode("", ""), "" + prevChannel);
        map.put(StringDecoder.decode("", ""), songId);
        map.put(StringDecoder.decode("", ""), "" + songTitle);
        map.put(StringDecoder.decode("", ""), "" + listValue);
        reportEvent(map);
    }

    public static void reportStateDetail(int code, String value1, String value2, String value3, String value4,
            String value5, String value6, String value7, String value8) {
        Map<String, String> map = createBaseParams(App.getEventSdk().getApplicationContext());
        map.put(StringDecoder.decode("", ""), EventKeys.STATE);
        map.put(StringDecoder.decode("", ""), "" + code);
        map.put(StringDecoder.decode("", ""), value1);
        map.put(StringDecoder.decode("", ""), value2);
        map.put(StringDecoder.decode("", ""), value3);
        map.put(StringDecoder.decode("", ""), value4);
        map.put(StringDecoder.decode("", ""), value5);
        map.put(StringDecoder.decode("", ""), value6);
        map.put(StringDecoder.decode("", ""), value7);
        map.put(StringDecoder.decode("", ""), value8);
        map.put(StringDecoder.decode("", ""), PrefsUtils.getString(ContextHolder.getContext(), PrefKeys.STATE_VALUE, "0"));
        map.put(StringDecoder.decode("", ""), NetworkUtil.isConnected(ContextHolder.getContext()) ? "1" : "2");
        reportEvent(map);
    }

    public static void reportAdEvent(String page, String position, int style, int sequence, String code,
            String source, int width, int height, String adId,
            String error, String extra1) {
        Map<String, String> map = createBaseParams(App.getEventSdk().getApplicationContext());
        String key = StringDecoder.decode("", "");
        String eventCode = EventKeys.AD_EVENT;
        map.put(key, eventCode);
        map.put(StringDecoder.decode("", ""), "" + style);
        map.put(StringDecoder.decode("", ""), "" + page);
        map.put(StringDecoder.decode("", ""), "" + position);
        map.put(StringDecoder.decode("", ""), "" + sequence);
        map.put(StringDecoder.decode("", ""), "" + code);
        map.put(StringDecoder.decode("", ""), "" + source);
        map.put(StringDecoder.decode("", ""), "" + width);
        map.put(StringDecoder.decode("", ""), "" + height);
        map.put(StringDecoder.decode("", ""), adId);
        map.put(StringDecoder.decode("", ""), error);
        map.put(StringDecoder.decode("", ""), extra1);
        map.put(StringDecoder.decode("", ""),
                ShareHelper.isPackageInstalled(App.getAppContext(), ShareHelper.getTargetPackage()) ? "1" : "0");
        // Append "code),page),seconds)," to the shared event trail
        String shortCode = eventCode.replace(EventCodes.PREFIX + "_", "");
        AdBrandManager.eventTrail = AdBrandManager.eventTrail + shortCode
                + ")," + page + ")," + System.currentTimeMillis() / 1000L + "),";
        reportEvent(map);
    }

    public static void reportEntry(int type, String id, int position, int count, int status, String text, int flag, String extra) {
        Map<String, String> map = createBaseParams(App.getEventSdk().getApplicationContext());
        // '&' would break the encoded parameter string
        String cleanText = !TextUtils.isEmpty(text) ? text.replace("&", " ") : text;
        map.put(StringDecoder.decode("", ""), EventKeys.ENTRY);
        map.put(StringDecoder.decode("", ""), "" + type);
        map.put(StringDecoder.decode("", ""), "" + id);
        map.put(StringDecoder.decode("", ""), "" + position);
        map.put(StringDecoder.decode("", ""), "" + count);
        map.put(StringDecoder.decode("", ""), "" + status);
        map.put(StringDecoder.decode("", ""), cleanText);
        map.put(StringDecoder.decode("", ""), "" + flag);
        map.put(StringDecoder.decode("", ""), "" + extra);
        reportEvent(map);
    }

    public static void reportHomeClick() {}

    public static void reportPageEnter() {}

    public static void reportCount(int actionType) {
        Map<String, String> map = createBaseParams(App.getEventSdk().getApplicationContext());
        map.put(StringDecoder.decode("", ""), EventKeys.COUNT);
        map.put(StringDecoder.decode("", ""), "" + actionType);
        reportEvent(map);
    }

    public static void reportStateFull(int code, String value1, String value2, String value3, String value4,
            String value5, String value6, String value7, String value8,
            String value9) {
        Map<String, String> map = createBaseParams(App.getEventSdk().getApplicationContext());
        map.put(StringDecoder.decode("", ""), EventKeys.STATE);
        map.put(StringDecoder.decode("", ""), "" + code);
        map.put(StringDecoder.decode("", ""), value1);
        map.put(StringDecoder.decode("", ""), value2);
        map.put(StringDecoder.decode("", ""), value3);
        map.put(StringDecoder.decode("", ""), value4);
        map.put(StringDecoder.decode("", ""), value5);
        map.put(StringDecoder.decode("", ""), value6);
        map.put(StringDecoder.decode("", ""), value7);
        map.put(StringDecoder.decode("", ""), value8);
        map.put(StringDecoder.decode("", ""), value9);
        map.put(StringDecoder.decode("", ""), PrefsUtils.getString(ContextHolder.getContext(), PrefKeys.STATE_VALUE, "0"));
        map.put(StringDecoder.decode("", ""), NetworkUtil.isConnected(ContextHolder.getContext()) ? "1" : "2");
        reportEvent(map);
    }

    public static void reportAdEventExtended(String page, String position, int style, int sequence, String code,
            String source, int width, int height, String adId,
            String error, String extra1, String extra2) {
        Map<String, String> map = createBaseParams(App.getEventSdk().getApplicationContext());
        String key = StringDecoder.decode("", "");
        String eventCode = EventKeys.AD_EVENT;
        map.put(key, eventCode);
        map.put(StringDecoder.decode("", ""), "" + style);
        map.put(StringDecoder.decode("", ""), "" + page);
        map.put(StringDecoder.decode("", ""), "" + position);
        map.put(StringDecoder.decode("", ""), "" + sequence);
        map.put(StringDecoder.decode("", ""), "" + code);
        map.put(StringDecoder.decode("", ""), "" + source);
        map.put(StringDecoder.decode("", ""), "" + width);
        map.put(StringDecoder.decode("", ""), "" + height);
        map.put(StringDecoder.decode("", ""), adId);
        map.put(StringDecoder.decode("", ""), extra1);
        map.put(StringDecoder.decode("", ""), extra2);
        map.put(StringDecoder.decode("", ""),
                ShareHelper.isPackageInstalled(App.getAppContext(), ShareHelper.getTargetPackage()) ? "1" : "0");
        // Append "code),page),seconds)," to the shared event trail
        String shortCode = eventCode.replace(EventCodes.PREFIX + "_", "");
        AdBrandManager.eventTrail = AdBrandManager.eventTrail + shortCode
                + ")," + page + ")," + System.currentTimeMillis() / 1000L + "),";
        reportEvent(map);
    }

    public static void reportSearch(int eventId, String timestamp, String sessionId, int resultCount, String searchId) {
        Map<String, String> map = createBaseParams(App.getEventSdk().getApplicationContext());
        map.put(StringDecoder.decode("", ""), EventKeys.SEARCH);
        map.put(StringDecoder.decode("", ""), timestamp);
        map.put(StringDecoder.decode("", ""), "" + resultCount);
        map.put(StringDecoder.decode("", ""), "" + eventId);
        map.put(StringDecoder.decode("", ""), sessionId);
        map.put(StringDecoder.decode("", ""), searchId);
        reportEvent(map);
    }

    public static void reportValues(int first, int second) {}

    public static void reportTag(String tag) {}
}
