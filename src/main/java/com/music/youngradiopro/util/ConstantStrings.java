package com.music.youngradiopro.util;

/**
 * The config strings under the name most callers use; decryptAes, containsMarker, passThrough and
 * getInstance().getConfigValue come from ConfigHelper.
 */
public class ConstantStrings extends ConfigHelper {

    public static String decode(String secretKey, String dd) {
        return decryptAes(secretKey, dd);
    }
}
