/*
 * String constants for event types, each equal to its identifier and inlined into callers at
 * compile time. CODE and SHARE hold the same text as EventNames.CODE and EventNames.SHARE, so a
 * bare string cannot show which class it came from.
 */
package com.music.youngradiopro.util;

/**
 * Names of the reported events and their fields; each value is its own name.
 */
public final class EventTypes {

    /**
     * AD_REQUEST and AD_STATE share the prefix "AD_"; only an exact comparison keeps them apart.
     */
    public static final String AD_REQUEST = "AD_REQUEST";
    public static final String AD_STATE = "AD_STATE";
    public static final String BASIC = "BASIC";
    public static final String CODE = "CODE";
    public static final String DOWNLOAD = "DOWNLOAD";
    public static final String ERROR = "ERROR";
    public static final String HOME = "HOME";
    public static final String ITEM = "ITEM";
    public static final String LOGIN = "LOGIN";
    public static final String METRIC_PAIR = "METRIC_PAIR";
    public static final String PAIR_COUNTS = "PAIR_COUNTS";
    public static final String PLAYBACK = "PLAYBACK";
    public static final String QUALITY = "QUALITY";
    public static final String REGISTRATION = "REGISTRATION";
    public static final String SCREEN = "SCREEN";
    public static final String SEARCH = "SEARCH";
    public static final String SEEK = "SEEK";
    public static final String SELECTION = "SELECTION";
    public static final String SESSION = "SESSION";
    public static final String SHARE = "SHARE";
}
