package com.music.youngradiopro.core.utils;

/**
 * The thread helpers of analytics.ThreadUtils under the name and package its callers import.
 */
public class ThreadHelper extends analytics.ThreadUtils {
}
