package com.music.youngradiopro.core.parse;

/**
 * The Gson conversions of analytics.JsonUtils under the name and package its callers import.
 */
public class JsonParser extends analytics.JsonUtils {
}
