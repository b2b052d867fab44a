package com.music.youngradiopro.util;
import static com.music.youngradiopro.mvc.common.CommonConfig.PREFIX;
import static com.music.youngradiopro.util.EventIds.AD_EVENT_TAG;
import static com.music.youngradiopro.util.EventIds.EVENT_AD_STATE;
import static com.music.youngradiopro.util.EventIds.EVENT_APP_OPEN;
import static com.music.youngradiopro.util.EventIds.EVENT_DOWNLOAD;
import static com.music.youngradiopro.util.EventIds.EVENT_ERROR;
import static com.music.youngradiopro.util.EventIds.EVENT_LOGIN;
import static com.music.youngradiopro.util.EventIds.EVENT_NETWORK;
import static com.music.youngradiopro.util.EventIds.EVENT_PAGE_VIEW;
import static com.music.youngradiopro.util.EventIds.EVENT_PLAYBACK;
import static com.music.youngradiopro.util.EventIds.EVENT_SEARCH;
import static com.music.youngradiopro.util.EventIds.EVENT_SHARE;
import static com.music.youngradiopro.util.EventIds.MEDIA_EVENT_TAG;

import com.music.youngradiopro.base.App;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import java.util.Map;

/**
 * Event reporting utility
 */
public class DownloadLogger {

    /**
     * Report search event
     */
    public static void reportSearchEvent(int userId, String keyword, String source) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConstantStrings.decryptAes("", ""), EVENT_SEARCH);
        p.put(ConstantStrings.decryptAes("", ""), String.valueOf(userId));
        p.put(ConstantStrings.decryptAes("", ""), keyword);
        p.put(ConstantStrings.decryptAes("", ""), source);
        sendEvent(p);
    }

    /**
     * Report no-op event for three string params
     */
    public static void reportNoopThree(String enterpriseId, String dat, String nonce) {
        // No-op
    }

    /**
     * Report app install event
     */
    public static void reportAppInstall(String packageName, String versionCode, String versionName,
                                         String appName, String source) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConstantStrings.decryptAes("", ""), EVENT_AD_STATE);
        p.put(ConstantStrings.decryptAes("", ""), packageName);
        p.put(ConstantStrings.decryptAes("", ""), versionCode);
        p.put(ConstantStrings.decryptAes("", ""), source);
        p.put(ConstantStrings.decryptAes("", ""), versionName);
        p.put(ConstantStrings.decryptAes("", ""), appName);
        sendEvent(p);
    }

    /**
     * Report ad click event
     */
    public static void reportAdClick(int coachPlaceId, String appAdId, String appData,
                                      String appPosId, String adVersion, int adType) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConstantStrings.decryptAes("", ""), AD_EVENT_TAG);
        p.put(ConstantStrings.decryptAes("", ""), coachPlaceId + "");
        p.put(ConstantStrings.decryptAes("", ""), appAdId + "");
        p.put(ConstantStrings.decryptAes("", ""), appData + "");
        p.put(ConstantStrings.decryptAes("", ""), appPosId + "");
        p.put(ConstantStrings.decryptAes("", ""), adVersion + "");
        p.put(ConstantStrings.decryptAes("", ""), adType + "");
        // Append "code),id),seconds)," to the ad-brand track log
        String mCode = AD_EVENT_TAG.replace(PREFIX + "_", "");
        String id = appAdId;
        long ms = System.currentTimeMillis();
        long ts = ms / 1000;
        String log = mCode + ")," + id + ")," + ts + "),";
        AdBrandManager.trackLog += log;
        sendEvent(p);
    }

    /**
     * Report detailed ad click event
     */
    public static void reportAdDetailedClick(int coachPlaceId, String appAdId, String appData,
                                              String appPosId, String adVersion, int adType,
                                              int clickX, int clickY, int clickTime,
                                              String deep, String source, String isClick,
                                              String mobile, String landing, String reqAdType,
                                              String target, String campaignId) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConstantStrings.decryptAes("", ""), MEDIA_EVENT_TAG);
        p.put(ConstantStrings.decryptAes("", ""), coachPlaceId + "");
        p.put(ConstantStrings.decryptAes("", ""), appAdId + "");
        p.put(ConstantStrings.decryptAes("", ""), appData + "");
        p.put(ConstantStrings.decryptAes("", ""), appPosId + "");
        p.put(ConstantStrings.decryptAes("", ""), adVersion + "");
        p.put(ConstantStrings.decryptAes("", ""), adType + "");
        p.put(ConstantStrings.decryptAes("", ""), clickX + "");
        p.put(ConstantStrings.decryptAes("", ""), clickY + "");
        p.put(ConstantStrings.decryptAes("", ""), clickTime + "");
        p.put(ConstantStrings.decryptAes("", ""), deep);
        p.put(ConstantStrings.decryptAes("", ""), source);
        p.put(ConstantStrings.decryptAes("", ""), isClick);
        p.put(ConstantStrings.decryptAes("", ""), mobile);
        p.put(ConstantStrings.decryptAes("", ""), landing);
        p.put(ConstantStrings.decryptAes("", ""), reqAdType);
        p.put(ConstantStrings.decryptAes("", ""), target);
        p.put(ConstantStrings.decryptAes("", ""), campaignId);
        String mCode = MEDIA_EVENT_TAG.replace(PREFIX + "_", "");
        String id = appAdId;
        long ms = System.currentTimeMillis();
        long ts = ms / 1000;
        String log = mCode + ")," + id + ")," + ts + "),";
        AdBrandManager.trackLog += log;
        sendEvent(p);
    }

    /**
     * Report page view event
     */
    public static void reportPageView(String pageName) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConstantStrings.decryptAes("", ""), EVENT_PAGE_VIEW);
        p.put(ConstantStrings.decryptAes("", ""), pageName);
        sendEvent(p);
    }

    /**
     * Report no-op event for two int params
     */
    public static void reportNoopInts(int val1, int val2) {
        // No-op
    }

    /**
     * Report no-op event for text param
     */
    public static void reportNoopText(String text) {
        // No-op
    }

    /**
     * Report playback event
     */
    public static void reportPlaybackEvent(String eventType, String eventData, String eventParam,
                                            String eventDur, String audioDeepId, String pageSource,
                                            String audioId, String audioName, String audioTag,
                                            String newDur, String webName) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConstantStrings.decryptAes("", ""), EVENT_PLAYBACK);
        p.put(ConstantStrings.decryptAes("", ""), eventType);
        p.put(ConstantStrings.decryptAes("", ""), eventData);
        p.put(ConstantStrings.decryptAes("", ""), eventParam);
        p.put(ConstantStrings.decryptAes("", ""), eventDur);
        p.put(ConstantStrings.decryptAes("", ""), audioDeepId);
        p.put(ConstantStrings.decryptAes("", ""), audioId);
        p.put(ConstantStrings.decryptAes("", ""), pageSource);
        p.put(ConstantStrings.decryptAes("", ""), audioName);
        p.put(ConstantStrings.decryptAes("", ""), audioTag);
        p.put(ConstantStrings.decryptAes("", ""), newDur);
        p.put(ConstantStrings.decryptAes("", ""), webName);
        sendEvent(p);
    }

    /**
     * Report ad impression event
     */
    public static void reportAdImpression(int coachPlaceId, String appAdId, String appData,
                                            String appPosId, String adVersion, int adType,
                                            String creativeHtml, String appIdeaId,
                                            String fillType, String requestType) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConstantStrings.decryptAes("", ""), AD_EVENT_TAG);
        p.put(ConstantStrings.decryptAes("", ""), coachPlaceId + "");
        p.put(ConstantStrings.decryptAes("", ""), appAdId + "");
        p.put(ConstantStrings.decryptAes("", ""), appData + "");
        p.put(ConstantStrings.decryptAes("", ""), appPosId + "");
        p.put(ConstantStrings.decryptAes("", ""), adVersion + "");
        p.put(ConstantStrings.decryptAes("", ""), adType + "");
        p.put(ConstantStrings.decryptAes("", ""), appIdeaId);
        p.put(ConstantStrings.decryptAes("", ""), creativeHtml);
        p.put(ConstantStrings.decryptAes("", ""), fillType);
        p.put(ConstantStrings.decryptAes("", ""), requestType);
        String mCode = AD_EVENT_TAG.replace(PREFIX + "_", "");
        String id = appAdId;
        long ms = System.currentTimeMillis();
        long ts = ms / 1000;
        String log = mCode + ")," + id + ")," + ts + "),";
        AdBrandManager.trackLog += log;
        sendEvent(p);
    }

    /**
     * Report detailed ad impression event
     */
    public static void reportAdDetailedImpression(int coachPlaceId, String appAdId, String appData,
                                                    String appPosId, String adVersion, int adType,
                                                    String creativeHtml, String appIdeaId,
                                                    String fillType, String requestType,
                                                    String source, String isClick, String mobile,
                                                    String landing, String reqAdType, String target,
                                                    String campaignId, int impressionTime) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConstantStrings.decryptAes("", ""), MEDIA_EVENT_TAG);
        p.put(ConstantStrings.decryptAes("", ""), coachPlaceId + "");
        p.put(ConstantStrings.decryptAes("", ""), appAdId + "");
        p.put(ConstantStrings.decryptAes("", ""), appData + "");
        p.put(ConstantStrings.decryptAes("", ""), appPosId + "");
        p.put(ConstantStrings.decryptAes("", ""), adVersion + "");
        p.put(ConstantStrings.decryptAes("", ""), adType + "");
        p.put(ConstantStrings.decryptAes("", ""), creativeHtml);
        p.put(ConstantStrings.decryptAes("", ""), appIdeaId);
        p.put(ConstantStrings.decryptAes("", ""), fillType);
        p.put(ConstantStrings.decryptAes("", ""), requestType);
        p.put(ConstantStrings.decryptAes("", ""), source);
        p.put(ConstantStrings.decryptAes("", ""), isClick);
        p.put(ConstantStrings.decryptAes("", ""), mobile);
        p.put(ConstantStrings.decryptAes("", ""), landing);
        p.put(ConstantStrings.decryptAes("", ""), reqAdType);
        p.put(ConstantStrings.decryptAes("", ""), target);
        p.put(ConstantStrings.decryptAes("", ""), campaignId);
        p.put(ConstantStrings.decryptAes("", ""), impressionTime + "");
        String mCode = MEDIA_EVENT_TAG.replace(PREFIX + "_", "");
        String id = appAdId;
        long ms = System.currentTimeMillis();
        long ts = ms / 1000;
        String log = mCode + ")," + id + ")," + ts + "),";
        AdBrandManager.trackLog += log;
        sendEvent(p);
    }

    /**
     * Report no-op event for mixed params
     */
    public static void reportNoopMixed(int count, String text, int flag) {
        // No-op
    }

    /**
     * Report no-op event for four string params
     */
    public static void reportNoopQuad(String enterpriseId, String e, String url, String r) {
        // No-op
    }

    /**
     * Report download event
     */
    public static void reportDownloadEvent(int audioId, String audioTitle, int downloadState) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConstantStrings.decryptAes("", ""), EVENT_DOWNLOAD);
        p.put(ConstantStrings.decryptAes("", ""), audioId + "");
        p.put(ConstantStrings.decryptAes("", ""), audioTitle + "");
        p.put(ConstantStrings.decryptAes("", ""), downloadState + "");
        sendEvent(p);
    }

    /**
     * Report share event
     */
    public static void reportShareEvent(String shareContent, String shareType) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConstantStrings.decryptAes("", ""), EVENT_SHARE);
        p.put(ConstantStrings.decryptAes("", ""), shareContent);
        p.put(ConstantStrings.decryptAes("", ""), shareType);
        sendEvent(p);
    }

    /**
     * Report ad request event
     */
    public static void reportAdRequest(int coachPlaceId, String appAdId, String appData,
                                        String appPosId, String adVersion, String adType,
                                        String isClick, String mobile, String landing,
                                        String reqAdType) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConstantStrings.decryptAes("", ""), AD_EVENT_TAG);
        p.put(ConstantStrings.decryptAes("", ""), coachPlaceId + "");
        p.put(ConstantStrings.decryptAes("", ""), appAdId + "");
        p.put(ConstantStrings.decryptAes("", ""), appData + "");
        p.put(ConstantStrings.decryptAes("", ""), appPosId + "");
        p.put(ConstantStrings.decryptAes("", ""), adVersion + "");
        p.put(ConstantStrings.decryptAes("", ""), adType + "");
        p.put(ConstantStrings.decryptAes("", ""), isClick);
        p.put(ConstantStrings.decryptAes("", ""), mobile);
        p.put(ConstantStrings.decryptAes("", ""), landing);
        p.put(ConstantStrings.decryptAes("", ""), reqAdType);
        String mCode = AD_EVENT_TAG.replace(PREFIX + "_", "");
        String id = appAdId;
        long ms = System.currentTimeMillis();
        long ts = ms / 1000;
        String log = mCode + ")," + id + ")," + ts + "),";
        AdBrandManager.trackLog += log;
        sendEvent(p);
    }

    /**
     * Report ad load event
     */
    public static void reportAdLoad(String coachPlaceId, String appAdId, String appData,
                                     String appPosId, String adVersion) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConstantStrings.decryptAes("", ""), MEDIA_EVENT_TAG);
        p.put(ConstantStrings.decryptAes("", ""), coachPlaceId + "");
        p.put(ConstantStrings.decryptAes("", ""), appAdId + "");
        p.put(ConstantStrings.decryptAes("", ""), appData + "");
        p.put(ConstantStrings.decryptAes("", ""), appPosId);
        p.put(ConstantStrings.decryptAes("", ""), adVersion);
        String mCode = MEDIA_EVENT_TAG.replace(PREFIX + "_", "");
        String id = appAdId;
        long ms = System.currentTimeMillis();
        long ts = ms / 1000;
        String log = mCode + ")," + id + ")," + ts + "),";
        AdBrandManager.trackLog += log;
        sendEvent(p);
    }

    /**
     * Report app open event
     */
    public static void reportAppOpen(String packageName, String versionCode) {
        Map<String, String> p = buildCommonParams(App.getAppContext());
        p.put(ConstantStrings.decryptAes("", ""), EVENT_APP_OPEN);
        p.put(ConstantStrings.decryptAes("", ""), packageName);
        p.put(ConstantStrings.decryptAes("", ""), versionCode);
        sendEvent(p);
    }

    /**
     * Report no-op event for string param
     */
    public static void reportNoopText2(String text) {
        // No-op
    }

    /**
     * Report error event
     */
    public static void reportErrorEvent(String lat, int errorCode, String eventName,
                                         String lng, String message) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConstantStrings.decryptAes("", ""), EVENT_ERROR);
        p.put(ConstantStrings.decryptAes("", ""), errorCode + "");
        p.put(ConstantStrings.decryptAes("", ""), lng);
        p.put(ConstantStrings.decryptAes("", ""), lat);
        p.put(ConstantStrings.decryptAes("", ""), eventName);
        p.put(ConstantStrings.decryptAes("", ""), message);
        sendEvent(p);
    }

    /**
     * Report login event
     */
    public static void reportLoginEvent(String loginType) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConstantStrings.decryptAes("", ""), EVENT_LOGIN);
        p.put(ConstantStrings.decryptAes("", ""), loginType);
        sendEvent(p);
    }

    /**
     * Report network event
     */
    public static void reportNetworkEvent(int networkType, String networkInfo, int netId) {
        Map<String, String> p = buildCommonParams(App.getInstance().getApplicationContext());
        p.put(ConstantStrings.decryptAes("", ""), EVENT_NETWORK);
        p.put(ConstantStrings.decryptAes("", ""), networkType + "");
        p.put(ConstantStrings.decryptAes("", ""), networkInfo + "");
        p.put(ConstantStrings.decryptAes("", ""), netId + "");
        p.put(ConstantStrings.decryptAes("", ""), NetworkUtil.isConnected(AppContexts.getAppContext()) ? "1" : "2");
        sendEvent(p);
    }

}
