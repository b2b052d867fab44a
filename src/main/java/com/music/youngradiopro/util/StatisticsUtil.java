/*
 * Turns each usage event into a flat string map and hands it to DownloadLogger.sendEvent. Every
 * public method passes its own string literal and its arguments unchanged to send. send builds a
 * fresh map per call: the key "event" holds that literal, and the keys "p0", "p1" and so on hold
 * String.valueOf of each argument in order. No state is kept between calls, so the methods need no
 * particular calling order.
 */
package com.music.youngradiopro.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Usage statistics: each method reports an event of its own name with the values it is given.
 */
public class StatisticsUtil {

    /**
     * A new HashMap is built per call, so no two events share a map. HashMap keeps no key order,
     * so an argument's position survives only in its index suffix.
     */
    private static void send(String event, Object... values) {
        Map<String, String> params = new HashMap<>();
        params.put("event", event);
        // The null check covers a call such as logSearch((Object[]) null), which leaves only the
        // "event" entry. logSearch() passes an empty array and gives the same result.
        for (int i = 0; values != null && i < values.length; i++) {
            // String.valueOf turns a null element into the text "null" and calls toString on the
            // others. For example, logSearch("rock", 3, null) yields p0=rock, p1=3 and p2=null.
            // The "p" prefix keeps these keys apart from "event".
            params.put("p" + i, String.valueOf(values[i]));
        }
        // send catches nothing, so an exception thrown inside DownloadLogger.sendEvent reaches the
        // caller of the public method.
        DownloadLogger.sendEvent(params);
    }

    /**
     * Each event name is a string literal, not read from the method name, so renaming a method
     * leaves its reported event unchanged. enterLockScreen() sends only event=enterLockScreen.
     */
    public static void enterLockScreen(Object... values) {
        send("enterLockScreen", values);
    }

    /**
     * Example: logBestMatchClick("song", 0) sends {event=logBestMatchClick, p0=song, p1=0}.
     */
    public static void logBestMatchClick(Object... values) {
        send("logBestMatchClick", values);
    }

    public static void logChartsShow(Object... values) {
        send("logChartsShow", values);
    }

    public static void logCreatePlaylist(Object... values) {
        send("logCreatePlaylist", values);
    }

    public static void logCreatePlaylistDialog(Object... values) {
        send("logCreatePlaylistDialog", values);
    }

    /**
     * An Object[] argument is taken as the whole argument list. So logDownloadClick(new
     * Object[]{"a", 1}) sends p0=a and p1=1, not a single p0 holding the array's text.
     */
    public static void logDownloadClick(Object... values) {
        send("logDownloadClick", values);
    }

    public static void logEntryClick(Object... values) {
        send("logEntryClick", values);
    }

    /**
     * logEvent, onEvent, recordEvent, reportEvent, sendEvent and trackEvent all take the same
     * path. The maps they produce differ only in the event value.
     */
    public static void logEvent(Object... values) {
        send("logEvent", values);
    }

    public static void logGuideShow(Object... values) {
        send("logGuideShow", values);
    }

    public static void logItemClick(Object... values) {
        send("logItemClick", values);
    }

    public static void logLibraryClick(Object... values) {
        send("logLibraryClick", values);
    }

    public static void logLibraryShow(Object... values) {
        send("logLibraryShow", values);
    }

    /**
     * A number is sent as its decimal text; for example, logLoadTime("home", 1250L) gives p0=home
     * and p1=1250. The unit is whatever the caller passes.
     */
    public static void logLoadTime(Object... values) {
        send("logLoadTime", values);
    }

    public static void logModuleClick(Object... values) {
        send("logModuleClick", values);
    }

    public static void logPageAction(Object... values) {
        send("logPageAction", values);
    }

    public static void logPageLoad(Object... values) {
        send("logPageLoad", values);
    }

    public static void logPageShow(Object... values) {
        send("logPageShow", values);
    }

    public static void logPlayingClick(Object... values) {
        send("logPlayingClick", values);
    }

    public static void logPlaylistClick(Object... values) {
        send("logPlaylistClick", values);
    }

    public static void logPlaylistEvent(Object... values) {
        send("logPlaylistEvent", values);
    }

    public static void logPlaylistOpen(Object... values) {
        send("logPlaylistOpen", values);
    }

    public static void logRadioClick(Object... values) {
        send("logRadioClick", values);
    }

    public static void logSearch(Object... values) {
        send("logSearch", values);
    }

    public static void logSearchAction(Object... values) {
        send("logSearchAction", values);
    }

    public static void logSearchPage(Object... values) {
        send("logSearchPage", values);
    }

    public static void logSearchResult(Object... values) {
        send("logSearchResult", values);
    }

    public static void logShowCreatePlaylistDialog(Object... values) {
        send("logShowCreatePlaylistDialog", values);
    }

    public static void logSongAction(Object... values) {
        send("logSongAction", values);
    }

    public static void logTabClick(Object... values) {
        send("logTabClick", values);
    }

    public static void logTagDetailShow(Object... values) {
        send("logTagDetailShow", values);
    }

    public static void logTagItemClick(Object... values) {
        send("logTagItemClick", values);
    }

    public static void onEvent(Object... values) {
        send("onEvent", values);
    }

    public static void onPageCreated(Object... values) {
        send("onPageCreated", values);
    }

    /**
     * onYtStatics and onYtStatistic send different event values, "onYtStatics" and
     * "onYtStatistic", so their reports are not merged.
     */
    public static void onYtStatics(Object... values) {
        send("onYtStatics", values);
    }

    public static void onYtStatistic(Object... values) {
        send("onYtStatistic", values);
    }

    public static void recordClick(Object... values) {
        send("recordClick", values);
    }

    public static void recordEvent(Object... values) {
        send("recordEvent", values);
    }

    public static void recordPlaylist(Object... values) {
        send("recordPlaylist", values);
    }

    /**
     * report("x") sends event=report and p0=x.
     */
    public static void report(Object... values) {
        send("report", values);
    }

    public static void reportAboutClick(Object... values) {
        send("reportAboutClick", values);
    }

    public static void reportAboutShow(Object... values) {
        send("reportAboutShow", values);
    }

    public static void reportAction(Object... values) {
        send("reportAction", values);
    }

    public static void reportAdClose(Object... values) {
        send("reportAdClose", values);
    }

    public static void reportCardClick(Object... values) {
        send("reportCardClick", values);
    }

    public static void reportClick(Object... values) {
        send("reportClick", values);
    }

    public static void reportCountryRefresh(Object... values) {
        send("reportCountryRefresh", values);
    }

    public static void reportDialogClick(Object... values) {
        send("reportDialogClick", values);
    }

    /**
     * reportDialogShow and sendDialogShowEvent report under different event names even when given
     * the same arguments.
     */
    public static void reportDialogShow(Object... values) {
        send("reportDialogShow", values);
    }

    public static void reportDownload(Object... values) {
        send("reportDownload", values);
    }

    public static void reportDownloadButton(Object... values) {
        send("reportDownloadButton", values);
    }

    public static void reportDownloadDialogShow(Object... values) {
        send("reportDownloadDialogShow", values);
    }

    public static void reportDownloadListClick(Object... values) {
        send("reportDownloadListClick", values);
    }

    public static void reportEntryClick(Object... values) {
        send("reportEntryClick", values);
    }

    public static void reportEvent(Object... values) {
        send("reportEvent", values);
    }

    public static void reportGenreClick(Object... values) {
        send("reportGenreClick", values);
    }

    public static void reportHomeLoad(Object... values) {
        send("reportHomeLoad", values);
    }

    public static void reportMainSelect(Object... values) {
        send("reportMainSelect", values);
    }

    public static void reportModuleClick(Object... values) {
        send("reportModuleClick", values);
    }

    public static void reportMoreClick(Object... values) {
        send("reportMoreClick", values);
    }

    public static void reportMoreListAction(Object... values) {
        send("reportMoreListAction", values);
    }

    public static void reportMoreListShow(Object... values) {
        send("reportMoreListShow", values);
    }

    public static void reportMoreRadioClick(Object... values) {
        send("reportMoreRadioClick", values);
    }

    public static void reportMoreRadioShow(Object... values) {
        send("reportMoreRadioShow", values);
    }

    public static void reportOfferDialogClick(Object... values) {
        send("reportOfferDialogClick", values);
    }

    public static void reportOfferDialogShow(Object... values) {
        send("reportOfferDialogShow", values);
    }

    public static void reportPageClick(Object... values) {
        send("reportPageClick", values);
    }

    public static void reportPageEvent(Object... values) {
        send("reportPageEvent", values);
    }

    public static void reportPageShow(Object... values) {
        send("reportPageShow", values);
    }

    public static void reportPlaylistEvent(Object... values) {
        send("reportPlaylistEvent", values);
    }

    public static void reportPlaylistFailed(Object... values) {
        send("reportPlaylistFailed", values);
    }

    public static void reportPoint(Object... values) {
        send("reportPoint", values);
    }

    public static void reportPremiumClick(Object... values) {
        send("reportPremiumClick", values);
    }

    /**
     * An object argument is sent as its toString text. An object without its own toString gives
     * the class name followed by "@" and a hash.
     */
    public static void reportPurchase(Object... values) {
        send("reportPurchase", values);
    }

    public static void reportPurchaseVerify(Object... values) {
        send("reportPurchaseVerify", values);
    }

    public static void reportRadioAction(Object... values) {
        send("reportRadioAction", values);
    }

    public static void reportRadioSearchClick(Object... values) {
        send("reportRadioSearchClick", values);
    }

    public static void reportRecentPlayList(Object... values) {
        send("reportRecentPlayList", values);
    }

    public static void reportRegion(Object... values) {
        send("reportRegion", values);
    }

    public static void reportRewardAdWatch(Object... values) {
        send("reportRewardAdWatch", values);
    }

    public static void reportSearchEvent(Object... values) {
        send("reportSearchEvent", values);
    }

    public static void reportSearchPageShow(Object... values) {
        send("reportSearchPageShow", values);
    }

    public static void reportSongItemAction(Object... values) {
        send("reportSongItemAction", values);
    }

    public static void reportSubscriptionState(Object... values) {
        send("reportSubscriptionState", values);
    }

    public static void reportYoutubeAction(Object... values) {
        send("reportYoutubeAction", values);
    }

    public static void sendClickPoint(Object... values) {
        send("sendClickPoint", values);
    }

    public static void sendDialogClickEvent(Object... values) {
        send("sendDialogClickEvent", values);
    }

    public static void sendDialogShowEvent(Object... values) {
        send("sendDialogShowEvent", values);
    }

    public static void sendDownloadButtonEvent(Object... values) {
        send("sendDownloadButtonEvent", values);
    }

    public static void sendDownloadEvent(Object... values) {
        send("sendDownloadEvent", values);
    }

    public static void sendEvent(Object... values) {
        send("sendEvent", values);
    }

    /**
     * A Throwable passed here is sent as its toString, which is the class name and message, not
     * the stack trace.
     */
    public static void sendPlaylistParseFailed(Object... values) {
        send("sendPlaylistParseFailed", values);
    }

    public static void sendPlaylistParseResult(Object... values) {
        send("sendPlaylistParseResult", values);
    }

    public static void sendTabPoint(Object... values) {
        send("sendTabPoint", values);
    }

    public static void trackEvent(Object... values) {
        send("trackEvent", values);
    }

    public static void trackFirstShow(Object... values) {
        send("trackFirstShow", values);
    }

    public static void trackPageLeave(Object... values) {
        send("trackPageLeave", values);
    }

    /**
     * A boolean becomes "true" or "false"; for example, trackPageResume("home", true) gives
     * p0=home and p1=true.
     */
    public static void trackPageResume(Object... values) {
        send("trackPageResume", values);
    }
}
