/*
 * Preference key constants, inlined into callers at compile time. Their text is what each stored
 * entry is filed under, so changing a value leaves data saved under the old text unread, and two
 * keys with equal text would share one entry.
 */
package com.music.youngradiopro.util;

/**
 * Preference keys; each value is its own name.
 */
public final class PrefKeys {

    public static final String ACTION_DOWNLOADS = "ACTION_DOWNLOADS";
    public static final String BANNER_TYPES = "BANNER_TYPES";
    public static final String HAS_SUBSCRIBED_DOWNLOAD = "HAS_SUBSCRIBED_DOWNLOAD";
    public static final String HOME_INFO_CLICKED = "HOME_INFO_CLICKED";
    public static final String LAST_ID = "LAST_ID";
    public static final String LAST_MOVIE_SOURCE = "LAST_MOVIE_SOURCE";
    public static final String LAST_RESUME_ID = "LAST_RESUME_ID";
    public static final String LAST_TV_SOURCE = "LAST_TV_SOURCE";
    public static final String MOVIE_SOURCE = "MOVIE_SOURCE";
    public static final String NSFW_SWITCHED = "NSFW_SWITCHED";
    public static final String PUSH_CATEGORY_ID = "PUSH_CATEGORY_ID";
    public static final String STATE_VALUE = "STATE_VALUE";
    public static final String TEXT_PUSH_SWITCH = "TEXT_PUSH_SWITCH";
    public static final String TV_SOURCE = "TV_SOURCE";
}
