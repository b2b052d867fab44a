package com.music.youngradiopro.util;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The text formatting of FormatUtils, and the links found in a text.
 */
public class StringFormatUtil extends FormatUtils {

    public static String format(String pattern, Object... args) {
        return formatText(pattern, args);
    }

    public static ArrayList<String> extractUrls(String text) {
        ArrayList<String> urls = new ArrayList<>();
        Matcher m = Pattern.compile("https?://\\S+").matcher(text);
        while (m.find()) {
            urls.add(m.group());
        }
        return urls;
    }
}
