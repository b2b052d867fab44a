/*
 * Event and tag names gathered as constants in one final class with no methods, so every caller
 * uses the same strings.
 */
package com.music.youngradiopro.util;

/**
 * Names of the reported events and their fields; each value is its own name.
 */
public final class EventIds {

    public static final String AD_EVENT_TAG = "AD_EVENT_TAG";
    public static final String EVENT_AD_STATE = "EVENT_AD_STATE";
    public static final String EVENT_APP_OPEN = "EVENT_APP_OPEN";
    public static final String EVENT_DOWNLOAD = "EVENT_DOWNLOAD";
    public static final String EVENT_ERROR = "EVENT_ERROR";
    public static final String EVENT_LOGIN = "EVENT_LOGIN";
    public static final String EVENT_NETWORK = "EVENT_NETWORK";
    public static final String EVENT_PAGE_VIEW = "EVENT_PAGE_VIEW";
    public static final String EVENT_PLAYBACK = "EVENT_PLAYBACK";
    public static final String EVENT_SEARCH = "EVENT_SEARCH";
    public static final String EVENT_SHARE = "EVENT_SHARE";
    public static final String MEDIA_EVENT_TAG = "MEDIA_EVENT_TAG";
}
