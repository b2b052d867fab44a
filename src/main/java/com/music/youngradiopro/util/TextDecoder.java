package com.music.youngradiopro.util;

/**
 * Hidden strings of the event reports, decoded as ConfigHelper does.
 */
public class TextDecoder {

    public static String decode(String secretKey, String dd) {
        return ConfigHelper.decryptAes(secretKey, dd);
    }
}
