/*
 * String constants used as action keys. Each value is a plain literal, so any sender and receiver
 * that share a constant agree on the same key.
 */
package com.music.youngradiopro.data.bean;

public class BroadcastActions {

    public static final String FAV_OR_UNFAV_PLAYLIST="FAV_OR_UNFAV_PLAYLIST";
    public static final String HOME_RED_POINT="HOME_RED_POINT";
    public static final String RX_RED_POINT = "RX_RED_POINT";

    /**
     * These two values are lowercase and differ from their constant names, unlike every other key
     * here, so code that matches on the literal must use the lowercase text.
     */
    public static final String DL_EDITALL = "dl_editall";
    public static final String DL_EDITALL_NO = "dl_editall_no";

    public static final String REFRESH_SCAN_DATABASE = "REFRESH_SCAN_DATABASE";
    public static final String NOTIFY_NEW_TRENDS = "NOTIFY_NEW_TRENDS";
    public static final String NOTIFY_REMOVE_NEW_TRENDS = "NOTIFY_REMOVE_NEW_TRENDS";
    public static final String REFRESH_MYLOCAL = "REFRESH_MYLOCAL";
    /**
     * Code that matches keys by exact equality tells this key apart from REFRESH_SCAN_DATABASE,
     * but a prefix check would not.
     */
    public static final String REFRESH_SCAN = "REFRESH_SCAN";
    public static final String STOP_MUSIC_AD = "STOP_MUSIC_AD";
    public static final String SWITCH_TO_SEARCH = "SWITCH_TO_SEARCH";
    public static final String COUNTRYRECYCLE = "COUNTRYRECYCLE";
    public static final String SYNC_OR_LOGIN_SUCCESS = "SYNC_OR_LOGIN_SUCCESS";
    /**
     * Start and stop are separate keys, so a receiver must register for both to follow a full
     * sleep-timer cycle.
     */
    public static final String TIME_SLEEP_TIME_START = "TIME_SLEEP_TIME_START";
    public static final String TIME_SLEEP_TIME_STOP = "TIME_SLEEP_TIME_STOP";
}
