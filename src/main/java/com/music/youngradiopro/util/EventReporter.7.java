package com.music.youngradiopro.util;
import com.music.youngradiopro.base.App;
import java.util.Map;

public class EventReporter {

    public static void reportIntEvent(int action) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConfigHelper.decryptAes("", ""), EventKeys.ACTION_CODE);
        params.put(ConfigHelper.decryptAes("", ""), "" + action);
        sendEvent(params);
    }

    public static void reportStringEvent(String query) {
        Map<String, String> params = buildCommonParams(App.getAppContext());
        params.put(ConfigHelper.decryptAes("", ""), EventKeys.SEARCH_TEXT);
        params.put(ConfigHelper.decryptAes("", ""), query);
        sendEvent(params);
    }

    public static void noopIntPair(int a, int b) {
    }

    public static void reportSixFields(String adName, int type, String adId, String id, String timestamp, String v) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConfigHelper.decryptAes("", ""), EventKeys.AD_STAT);
        params.put(ConfigHelper.decryptAes("", ""), "" + type);
        params.put(ConfigHelper.decryptAes("", ""), id);
        params.put(ConfigHelper.decryptAes("", ""), adName);
        params.put(ConfigHelper.decryptAes("", ""), adId);
        params.put(ConfigHelper.decryptAes("", ""), v);
        params.put(ConfigHelper.decryptAes("", ""), timestamp);
        sendEvent(params);
    }

    public static void reportFourFields(String album, String artist, String cover, String song) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConfigHelper.decryptAes("", ""), EventKeys.FOUR_FIELDS);
        params.put(ConfigHelper.decryptAes("", ""), album);
        params.put(ConfigHelper.decryptAes("", ""), artist);
        params.put(ConfigHelper.decryptAes("", ""), cover);
        params.put(ConfigHelper.decryptAes("", ""), song);
        sendEvent(params);
    }

    public static void reportTextEvent2(String text) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConfigHelper.decryptAes("", ""), EventKeys.TEXT_EVENT);
        params.put(ConfigHelper.decryptAes("", ""), text);
        sendEvent(params);
    }

    public static void reportThreeInts(int value1, int value2, int value3) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConfigHelper.decryptAes("", ""), EventKeys.ACTION_CODE);
        params.put(ConfigHelper.decryptAes("", ""), "" + value1);
        params.put(ConfigHelper.decryptAes("", ""), "" + value2);
        params.put(ConfigHelper.decryptAes("", ""), "" + value3);
        sendEvent(params);
    }

    public static void noopIntsAndText(int i1, int i2, int i3, int i4, String s) {
    }

    public static void reportEmptyEvent(String url, String text1, String text2, int value1, String text3, int value2) {
        // The URL is reduced to an identifier before it is reported.
        String trackId = DownloadManager2.getInstance().stripExtension(url);
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConfigHelper.decryptAes("", ""), "1");
        params.put(ConfigHelper.decryptAes("", ""), EventKeys.TRACK_EVENT);
        params.put(ConfigHelper.decryptAes("", ""), "" + trackId);
        params.put(ConfigHelper.decryptAes("", ""), "" + text1);
        params.put(ConfigHelper.decryptAes("", ""), "" + text2);
        params.put(ConfigHelper.decryptAes("", ""), "" + value1);
        params.put(ConfigHelper.decryptAes("", ""), "" + text3);
        params.put(ConfigHelper.decryptAes("", ""), "" + value2);
        sendEvent(params);
    }

    public static void reportPairStrings(String text1, String text2){
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConfigHelper.decryptAes("", ""), EventKeys.PAIR_EVENT);
        params.put(ConfigHelper.decryptAes("", ""), text1);
        params.put(ConfigHelper.decryptAes("", ""), text2);
        sendEvent(params);
    }

    public static void reportCountsTriple(int count1, int count2, int count3){
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConfigHelper.decryptAes("", ""), EventKeys.COUNT_TRIPLE);
        params.put(ConfigHelper.decryptAes("", ""), "" + count1);
        params.put(ConfigHelper.decryptAes("", ""), "" + count2);
        params.put(ConfigHelper.decryptAes("", ""), "" + count3);
        sendEvent(params);
    }

    public static void reportIntCount2(int count) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConfigHelper.decryptAes("", ""), EventKeys.COUNT_EVENT);
        params.put(ConfigHelper.decryptAes("", ""), "" + count);
        sendEvent(params);
    }

    public static void reportIntsAndText(int value1, int value2, int value3, String stringValue) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConfigHelper.decryptAes("", ""), EventKeys.ACTION_CODE);
        params.put(ConfigHelper.decryptAes("", ""), "" + value1);
        params.put(ConfigHelper.decryptAes("", ""), "" + value2);
        params.put(ConfigHelper.decryptAes("", ""), "" + value3);
        params.put(ConfigHelper.decryptAes("", ""), "" + stringValue);
        sendEvent(params);
    }

    public static void noopIntPairB(int a, int b) {
    }

    public static void reportFullDetails(String url, String text1, String text2, int value1, String text3, int value2, int value3, String text4, String text5, String text6, String text7, String text8) {
        // The URL is reduced to an identifier before it is reported.
        String trackId = DownloadManager2.getInstance().stripExtension(url);
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConfigHelper.decryptAes("", ""), EventKeys.TRACK_EVENT);
        params.put(ConfigHelper.decryptAes("", ""), "" + trackId);
        params.put(ConfigHelper.decryptAes("", ""), "" + text1);
        params.put(ConfigHelper.decryptAes("", ""), "" + text2);
        params.put(ConfigHelper.decryptAes("", ""), "" + value1);
        params.put(ConfigHelper.decryptAes("", ""), "" + text3);
        params.put(ConfigHelper.decryptAes("", ""), "" + value2);
        params.put(ConfigHelper.decryptAes("", ""), "" + value3);
        params.put(ConfigHelper.decryptAes("", ""), "" + text4);
        params.put(ConfigHelper.decryptAes("", ""), "" + text5);
        params.put(ConfigHelper.decryptAes("", ""), "" + text6);
        params.put(ConfigHelper.decryptAes("", ""), "" + text7);
        params.put(ConfigHelper.decryptAes("", ""), "" + text8);
        sendEvent(params);
    }

    public static void noopIntPairC(int a, int b) {
    }

    public static void reportSingleCount(int value) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConfigHelper.decryptAes("", ""), EventKeys.SINGLE_COUNT);
        params.put(ConfigHelper.decryptAes("", ""), "" + value);
        sendEvent(params);
    }

    public static void reportEmptyEvent2() {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConfigHelper.decryptAes("", ""), EventKeys.EMPTY_EVENT);
        sendEvent(params);
    }

    public static void reportIntAndText(int value1, String text) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConfigHelper.decryptAes("", ""), EventKeys.INDEXED_TEXT);
        params.put(ConfigHelper.decryptAes("", ""), "" + value1);
        params.put(ConfigHelper.decryptAes("", ""), text);
        sendEvent(params);
    }

    public static void noopStringPair(String s1, String s2) {
    }

    public static void noopNoArgs() {
    }

    public static void reportExtendedDetails(String text1, String text2, int value1, int value2, String text3, String text4, int value3, int value4, int value5, int value6, String text5, String text6) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConfigHelper.decryptAes("", ""), EventKeys.EXTENDED_DETAILS);
        params.put(ConfigHelper.decryptAes("", ""), text1);
        params.put(ConfigHelper.decryptAes("", ""), "" + value5);
        params.put(ConfigHelper.decryptAes("", ""), text2);
        params.put(ConfigHelper.decryptAes("", ""), "" + value1);
        params.put(ConfigHelper.decryptAes("", ""), "" + value2);
        params.put(ConfigHelper.decryptAes("", ""), "" + text3);
        params.put(ConfigHelper.decryptAes("", ""), "" + text4);
        params.put(ConfigHelper.decryptAes("", ""), "" + value3);
        params.put(ConfigHelper.decryptAes("", ""), "" + value6);
        params.put(ConfigHelper.decryptAes("", ""), "" + value4);
        params.put(ConfigHelper.decryptAes("", ""), "" + text5);
        params.put(ConfigHelper.decryptAes("", ""), "" + text6);
        params.put(ConfigHelper.decryptAes("", ""), "");
        sendEvent(params);
    }

    public static void noopInt(int x) {
    }

    public static void reportIntWithThreeTexts(int count, String text1, String text2, String text3){
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConfigHelper.decryptAes("", ""), EventKeys.AD_CLICK);
        params.put(ConfigHelper.decryptAes("", ""), "" + count);
        params.put(ConfigHelper.decryptAes("", ""), text1);
        params.put(ConfigHelper.decryptAes("", ""), text2);
        params.put(ConfigHelper.decryptAes("", ""), text3);
        sendEvent(params);
    }

    public static void reportIntWithTwoTexts(int count, String text1, String text2){
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConfigHelper.decryptAes("", ""), EventKeys.INDEXED_TEXT);
        params.put(ConfigHelper.decryptAes("", ""), "" + count);
        params.put(ConfigHelper.decryptAes("", ""), text1);
        params.put(ConfigHelper.decryptAes("", ""), text2);
        sendEvent(params);
    }

    public static void noopIntB(int a) {
    }

    public static void noopNoArgsB() {
    }

    // Same as reportExtendedDetails with the second count fixed to 1.
    public static void forwardExtendedDetails(String text1, String text2, int count1, String text3, String text4, int count2, int count3, int count4, int count5, String text5, String text6) {
        reportExtendedDetails(text1, text2, count1, 1, text3, text4, count2, count3, count4, count5, text5, text6);
    }

    public static void reportIndexedTexts(int count, String source, String text) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConfigHelper.decryptAes("", ""), EventKeys.INDEXED_TEXTS);
        params.put(ConfigHelper.decryptAes("", ""), "" + count);
        params.put(ConfigHelper.decryptAes("", ""), "" + source);
        params.put(ConfigHelper.decryptAes("", ""), "" + text);
        sendEvent(params);
    }

    public static void reportSingleText(String text) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConfigHelper.decryptAes("", ""), EventKeys.SINGLE_TEXT);
        params.put(ConfigHelper.decryptAes("", ""), text);
        sendEvent(params);
    }

    public static void reportSevenFields(String text1, String text2, int count, String text3, String text4, String text5, String text6) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConfigHelper.decryptAes("", ""), EventKeys.INDEXED_TEXT);
        params.put(ConfigHelper.decryptAes("", ""), "" + count);
        params.put(ConfigHelper.decryptAes("", ""), text2);
        params.put(ConfigHelper.decryptAes("", ""), text1);
        params.put(ConfigHelper.decryptAes("", ""), "" + text3);
        params.put(ConfigHelper.decryptAes("", ""), text4);
        params.put(ConfigHelper.decryptAes("", ""), text5);
        params.put(ConfigHelper.decryptAes("", ""), text6);
        sendEvent(params);
    }

    public static void noopNoArgsC() {
    }

    public static void reportThreeIntsOrdered(int value1, int value2, int value3){
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConfigHelper.decryptAes("", ""), EventKeys.ORDERED_INTS);
        params.put(ConfigHelper.decryptAes("", ""), "" + value2);
        params.put(ConfigHelper.decryptAes("", ""), "" + value1);
        params.put(ConfigHelper.decryptAes("", ""), "" + value3);
        sendEvent(params);
    }

    // Reports a song event with only the first value, the sixth value and the text filled in.
    public static void forwardShortDetails(int a, int b, String s) {
        reportSongEvent(a, "", 0, "", 0, b, 0, s, "");
    }

    public static void reportFourInts(int count1, int count2, int count3, int count4){
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConfigHelper.decryptAes("", ""), EventKeys.FOUR_INTS);
        params.put(ConfigHelper.decryptAes("", ""), "" + count1);
        params.put(ConfigHelper.decryptAes("", ""), "" + count2);
        params.put(ConfigHelper.decryptAes("", ""), "" + count3);
        params.put(ConfigHelper.decryptAes("", ""), "" + count4);
        sendEvent(params);
    }

    public static void noopMixed(int a, String s1, String s2, int b, String s3) {
    }

    public static void reportNineFields(String text1, String text2, int count, String text3, String text4, String text5, String text6, String text7, String text8) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConfigHelper.decryptAes("", ""), EventKeys.INDEXED_TEXT);
        params.put(ConfigHelper.decryptAes("", ""), "" + count);
        params.put(ConfigHelper.decryptAes("", ""), text2);
        params.put(ConfigHelper.decryptAes("", ""), text1);
        params.put(ConfigHelper.decryptAes("", ""), "" + text3);
        params.put(ConfigHelper.decryptAes("", ""), text4);
        params.put(ConfigHelper.decryptAes("", ""), text5);
        params.put(ConfigHelper.decryptAes("", ""), text7);
        params.put(ConfigHelper.decryptAes("", ""), text6);
        params.put(ConfigHelper.decryptAes("", ""), text8);
        sendEvent(params);
    }

    public static void noopPairText(int i, int i1, String s) {
    }

    public static void reportFlagged(int count, String text1, String text2, boolean flag, String text3) {
        Map<String, String> params = buildCommonParams(App.getInstance().getApplicationContext());
        params.put(ConfigHelper.decryptAes("", ""), EventKeys.FLAGGED);
        params.put(ConfigHelper.decryptAes("", ""), "" + count);
        params.put(ConfigHelper.decryptAes("", ""), "" + text1);
        params.put(ConfigHelper.decryptAes("", ""), "" + text2);
        params.put(ConfigHelper.decryptAes("", ""), "" + flag);
        params.put(ConfigHelper.decryptAes("", ""), "" + text3);
        sendEvent(params);
    }

}
