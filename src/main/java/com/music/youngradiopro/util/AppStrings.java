package com.music.youngradiopro.util;

/**
 * The hidden strings and config texts of ConfigHelper under the names some callers use.
 */
public class AppStrings extends ConfigHelper {

    public static String text(String secretKey, String dd) {
        return decryptAes(secretKey, dd);
    }

    public static String get(String secretKey, String dd) {
        return decryptAes(secretKey, dd);
    }

    public static String getText(String secretKey, String dd) {
        return decryptAes(secretKey, dd);
    }

    public static String toUrl(String path) {
        return LanguageStringUtils.getImageUrl(path);
    }

    public static String toUrlFromRes(int resId) {
        return LanguageStringUtils.getImageUrl(resId);
    }
}
