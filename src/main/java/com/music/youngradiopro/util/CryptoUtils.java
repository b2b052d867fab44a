/*
 * Creates and stores one AES key per install. ensureKey builds a random key with randomKey,
 * encrypts the fixed EventCodes key with it through aesEncrypt, and saves both in preferences.
 * Decryption is passed on to ConfigHelper.
 */
package com.music.youngradiopro.util;

import android.text.TextUtils;
import android.util.Base64;

import com.music.youngradiopro.base.App;
import com.music.youngradiopro.mvc.common.EventCodes;

import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
    private static final String charset = ConfigHelper.getCombined("", "");

    /**
     * Returns at once when a key is already stored, so the first key persists. The stored value is
     * the Base64 ciphertext, then the separator, then the plain key. If encryption fails, it
     * starts with the separator.
     */
    public static void ensureKey() {
        String savedKey = PrefsHelper.getString(App.getAppContext(), "", "");
        if (!TextUtils.isEmpty(savedKey)) return;

        String key = randomKey();
        String encryptedWithAes = aesEncrypt(EventCodes.key.getBytes(), key);
        String finalKey = encryptedWithAes + ConfigHelper.getCombined("", "") + key;
        PrefsHelper.putString(App.getAppContext(), "", finalKey);
    }

    public static String randomKey() {
        Random random = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        // Draws 16 characters with SecureRandom. When each character encodes to one byte, this
        // gives the 16-byte AES-128 key that aesEncrypt accepts.
        for (int i = 0; i < 16; i++) {
            sb.append(charset.charAt(random.nextInt(charset.length())));
        }
        return sb.toString();
    }

    /**
     * Returns an empty string, not null, both for a key of the wrong byte length and for any
     * exception.
     */
    public static String aesEncrypt(byte[] input, String key) {
        try {
            byte[] keyBytes = key.getBytes();
            // only AES-128/192/256 key sizes are accepted
            if (keyBytes.length == 16 || keyBytes.length == 24 || keyBytes.length == 32) {
                SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");

                Cipher c = Cipher.getInstance("");
                c.init(Cipher.ENCRYPT_MODE, keySpec);
                byte[] encrypted = c.doFinal(input);
                return new String(Base64.encode(encrypted, Base64.DEFAULT));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String decryptAes(String secretKey, String dd) {
        return ConfigHelper.decryptAes(secretKey, dd);
    }
}
