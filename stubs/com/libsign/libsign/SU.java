// A plain stand-in for the native request-signing library (libsign), which is not served.
// ig() gives an empty signature (there is no native signer here); ig2(seed) derives a 16-character
// AES key from the seed with MD5, so the requests that use it are still encrypted.
package com.libsign.libsign;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class SU {
    public static String ig() {
        return "";
    }

    public static String ig2(String seed) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(seed).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.substring(0, 16);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
