/*
 * Declares a cipher with two styles of use. One encrypts and decrypts with a password, helped by
 * deriveKey, which turns a secret string into key bytes. The other works from key and IV
 * parameters, exposed as getSecretKey and getIv, and offers string variants. Factory.create
 * returns a new CryptoCipherImpl on each call, and the interface's instance field exposes the
 * shared Factory.
 */
package com.moloco.sdk.internal.services.encryption;

import androidx.annotation.VisibleForTesting;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.jetbrains.annotations.NotNull;

public interface CryptoCipher {
    @NotNull
    public static final Factory instance = Factory.instance;

    /**
     * Counterpart of the password encrypt overload; the same password must be given for the data
     * to be recovered.
     */
    @NotNull
    byte[] decrypt(@NotNull final byte[] encryptedData, @NotNull final String password) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;

    /**
     * Encrypts the given data.
     *
     * @param data     The data to encrypt.
     * @param password The password.
     */
    @NotNull
    byte[] encrypt(@NotNull final byte[] data, @NotNull final String password) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;

    @NotNull
    byte[] deriveKey(@NotNull final String secret) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;

    /**
     * This overload and the string variants also declare InvalidAlgorithmParameterException, which
     * JCE raises for bad parameters such as an IV.
     */
    @NotNull
    byte[] encrypt(@NotNull final byte[] encryptedData) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;

    /**
     * Takes the IV bytes explicitly, so the caller must keep the IV that was used during
     * encryption.
     */
    @NotNull
    String decryptToString(@NotNull byte[] encryptedData, @NotNull byte[] iv) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;

    /**
     * Encrypts the given data and returns the result as a string.
     *
     * @param data     The data to encrypt.
     */
    @NotNull
    String encryptToString(@NotNull final byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;

    @NotNull
    SecretKeySpec getSecretKey();

    @NotNull
    IvParameterSpec getIv();

    public static final class Factory {
        @NotNull
        public static final Factory instance = new Factory();

        /**
         * No caching: each call yields a separate cipher object.
         */
        @NotNull
        public final CryptoCipher create() {
            return new CryptoCipherImpl();
        }
    }

    public static final class TestHooks {
        /**
         * otherwise = 2 means PRIVATE, so lint treats these as private outside tests.
         */
        @VisibleForTesting(otherwise = 2)
        public static void resetState() {

        }

        @VisibleForTesting(otherwise = 2)
        public static void clearState() {

        }
    }
}
