package com.music.youngradiopro.util;

/**
 * The date and time helpers of DateUtils under the name most callers use.
 */
public class DateTimeUtils extends DateUtils {
}
