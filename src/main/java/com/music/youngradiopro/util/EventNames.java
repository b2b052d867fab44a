/*
 * Holds string constants for event and field names. Each one is a compile-time constant whose text
 * equals its identifier, so the Java compiler copies the text into every class that reads it, and
 * a changed value takes effect in a caller only once that caller is recompiled. The class keeps no
 * state and has no methods; callers read the fields directly.
 */
package com.music.youngradiopro.util;

/**
 * Names of the reported events and their fields; each value is its own name.
 */
public final class EventNames {

    /**
     * The constants run in alphabetical order by name. Because every value equals its name, a new
     * constant's text is unique exactly when its name is, as long as the value is written to match
     * the name.
     */
    public static final String AD = "AD";
    public static final String BARE = "BARE";
    /**
     * CODE has the same text as EventTypes.CODE, so a receiver that gets only the string cannot
     * tell which class supplied it.
     */
    public static final String CODE = "CODE";
    public static final String COMMON_EVENT = "COMMON_EVENT";
    public static final String COUNT = "COUNT";
    public static final String COUNT_EVENT = "COUNT_EVENT";
    public static final String CUSTOM = "CUSTOM";
    public static final String DETAIL = "DETAIL";
    public static final String DETAILED_EVENT = "DETAILED_EVENT";
    /**
     * DETAILED_EVENT is a prefix of DETAILED_EVENT_SECOND, as PLAY is of PLAY_END and PLAY_STAT;
     * matching with startsWith instead of equals would treat these as one.
     */
    public static final String DETAILED_EVENT_SECOND = "DETAILED_EVENT_SECOND";
    public static final String DETAILED_PLAY = "DETAILED_PLAY";
    public static final String EIGHT_FIELD_EVENT = "EIGHT_FIELD_EVENT";
    public static final String EVENT_BASIC = "EVENT_BASIC";
    public static final String EVENT_CODE = "EVENT_CODE";
    public static final String EVENT_COUNTED = "EVENT_COUNTED";
    public static final String EVENT_DETAIL = "EVENT_DETAIL";
    public static final String EVENT_INDEXED = "EVENT_INDEXED";
    public static final String EVENT_INT_PAIR = "EVENT_INT_PAIR";
    public static final String EVENT_MEDIA = "EVENT_MEDIA";
    public static final String EVENT_METRICS = "EVENT_METRICS";
    public static final String EVENT_PAGE = "EVENT_PAGE";
    public static final String EVENT_PAIR = "EVENT_PAIR";
    public static final String EVENT_RECORD = "EVENT_RECORD";
    public static final String EVENT_STARTUP = "EVENT_STARTUP";
    public static final String EVENT_VERSION = "EVENT_VERSION";
    public static final String FLAGGED = "FLAGGED";
    public static final String FLAGGED_SINGLE = "FLAGGED_SINGLE";
    public static final String FULL_REPORT = "FULL_REPORT";
    public static final String INDEXED = "INDEXED";
    public static final String INFO = "INFO";
    public static final String INT = "INT";
    public static final String INT_EVENT = "INT_EVENT";
    public static final String NAMED = "NAMED";
    public static final String NETWORK_TYPE = "NETWORK_TYPE";
    public static final String OPTIONAL_EVENT = "OPTIONAL_EVENT";
    public static final String PAIR = "PAIR";
    public static final String PAIR_EVENT = "PAIR_EVENT";
    public static final String PLAY = "PLAY";
    public static final String PLAY_END = "PLAY_END";
    public static final String PLAY_STAT = "PLAY_STAT";
    public static final String PROGRESS = "PROGRESS";
    public static final String RANK = "RANK";
    public static final String SEVEN_FIELD_EVENT = "SEVEN_FIELD_EVENT";
    public static final String SEVEN_FIELD_INT_EVENT = "SEVEN_FIELD_INT_EVENT";
    /**
     * SHARE has the same text as EventTypes.SHARE, so the bare string does not show which class it
     * came from.
     */
    public static final String SHARE = "SHARE";
    public static final String SIMPLE_EVENT = "SIMPLE_EVENT";
    public static final String SINGLE = "SINGLE";
    public static final String SINGLE_FIELD_EVENT = "SINGLE_FIELD_EVENT";
    public static final String SIX_FIELD_EVENT = "SIX_FIELD_EVENT";
    public static final String START = "START";
    public static final String STRING = "STRING";
    public static final String STRING_PAIR = "STRING_PAIR";
    public static final String THREE_FIELD = "THREE_FIELD";
    public static final String TIMED = "TIMED";
    public static final String TIMED_PLAY = "TIMED_PLAY";
    public static final String TRIPLE = "TRIPLE";
    public static final String TRUNCATED = "TRUNCATED";
    public static final String TWO_FIELD = "TWO_FIELD";
    public static final String TYPE = "TYPE";
    public static final String VALUE_EVENT = "VALUE_EVENT";
}
