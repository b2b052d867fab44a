/*
 * Static helpers that turn request parameters into JSON strings, encrypt or decrypt with AES in
 * CTR or ECB mode using hex or Base64 text, and compute MD5 hex digests. buildCacheKey chains
 * these: it hashes device and package values with MD5, then hashes that together with a secret
 * that readStoredSecret reads from preferences and decrypts through decryptAesEcbBase64. Most
 * methods catch their exceptions and return an empty string, or null in formBodyToJson, instead of
 * throwing.
 */
package com.music.youngradiopro.util;

import android.text.TextUtils;
import android.util.Base64;

import com.music.youngradiopro.base.App;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.FormBody;

import org.apache.shiro.codec.Hex;
import org.json.JSONObject;

public class CryptoUtil {

    /**
     * Every map entry becomes a string property; any failure yields "".
     */
    public static String mapToJson(HashMap<String, String> map) {
        try {
            JSONObject json = new JSONObject(map);
            return  json.toString(); 
        }catch (Exception e){
            return "";
        }
    }

    public static String formBodyToJson(FormBody formBody) {
        try {
            
            JSONObject json = new JSONObject();
            
            // Fields are copied in form order, and when a name repeats, put overwrites it so the
            // last value wins.
            for (int i = 0; i < formBody.size(); i++) {
                String name = formBody.name(i);
                String value = formBody.value(i);
                json.put(name, value);
            }
            
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Failure gives null here, unlike the "" returned by mapToJson.
            return null;
        }
    }
    
    /**
     * AES/CTR/PKCS5Padding
     */
    public static String decryptAesCtrHex(String hexText, String iv, String salt) {
        // Stays "" unless decryption succeeds, so that is what the catch block returns on any
        // failure.
        String decryptedText = "";
        try {
            // Hex to byte array
            byte[] encryptedBytes = Hex.decode(hexText);
            // Salt and IV to byte array
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());
            // The key is the raw bytes of salt in the platform charset and must be 16, 24 or 32
            // bytes, and the IV must be 16 bytes, or init throws and "" is returned.
            SecretKeySpec secretKeySpec = new SecretKeySpec(salt.getBytes(), "AES");
            // Cipher instance
            Cipher cipher = Cipher.getInstance("AES/CTR/PKCS5Padding");
            // Initialize cipher for decryption
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivSpec);
            // Decrypt the data
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
            // Convert the decrypted bytes into a string (plaintext)
            decryptedText = new String(decryptedBytes);
            // trim removes leading and trailing characters up to U+0020, including any U+0000
            // characters from zero bytes.
            return decryptedText.trim();
        } catch (Exception e) {
            e.printStackTrace();
            return decryptedText;
        }
    }

    /**
     * AES/ECB/NoPadding
     */
    public static String decryptAesEcbBase64(String base64Text, String salt) {
        String decryptedText = "";
        try {
            byte[] encryptedBytes = Base64.decode(base64Text, Base64.DEFAULT);

            // 用0填充到16的整数倍
            int paddingLength = 16 - (encryptedBytes.length % 16);
            if (paddingLength == 16) {
                paddingLength = 0;
            }
            int i = encryptedBytes.length + paddingLength;
            byte[] paddedBytes = new byte[i];
            // Copies the ciphertext and zero-fills the tail, so the NoPadding cipher always gets a
            // multiple of 16 bytes.
            for (int i2 = 0; i2 < i; i2++) {
                if (i2 < encryptedBytes.length) {
                    paddedBytes[i2] = encryptedBytes[i2];
                } else {
                    paddedBytes[i2] = 0;
                }
            }

            // Salt to byte array
            SecretKeySpec secretKeySpec = new SecretKeySpec(salt.getBytes(), "AES");
            // Cipher instance
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            // Initialize cipher for decryption
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            // Decrypt the data
            byte[] decryptedBytes = cipher.doFinal(paddedBytes);
            // Convert the decrypted bytes into a string (plaintext)
            decryptedText = new String(decryptedBytes);
            // The trim drops trailing U+0000 characters left by zero bytes in the last block.
            return decryptedText.trim();
        } catch (Exception e) {
            e.printStackTrace();
            return decryptedText;
        }
    }
    
    /**
     * The arguments come in the order salt then iv, the reverse of decryptAesCtrHex, which takes
     * iv then salt.
     */
    public static String encryptAesCtrHex(byte[] decodedData, String salt, String iv) {
        try {
            // Setup AES Encryption
            byte[] saltBytes = salt.getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(saltBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/CTR/PKCS5Padding");
            byte[] ivBytes = iv.getBytes();
            IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivSpec);
            // Encrypt and return result in HEX format
            byte[] encryptedData = cipher.doFinal(decodedData);
            String hexData = new String(Hex.encode(encryptedData));
            return hexData;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, so a failed encryption returns "".
        return "";
        
    }

    public static String encryptAesWithSubstringKey(byte[] decodedData, String fullSalt) {
        try {
            String keyToUse;
            if (!TextUtils.isEmpty(fullSalt)) {
                // Uses the 32 characters at indices 5 through 36. A shorter string throws and is
                // caught, so "" is returned. Null or empty input passes through unchanged and then
                // fails when the key is built, which also returns "".
                keyToUse = fullSalt.substring(5, 37); // 取第6到第37位，即32位密钥
            }else {
                keyToUse = fullSalt;
            }

            byte[] saltBytes = keyToUse.getBytes();
            SecretKeySpec secretKeySpec = new SecretKeySpec(saltBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding"); // PKCS7 is same as PKCS5 for AES

            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);

            // 手动添加零填充到16的倍数
            int dataLength = decodedData.length;
            // Data is zero-filled to a 16-byte boundary and the cipher then adds its own PKCS7
            // block. Example: 20 bytes is filled to 32, and the output is 48 bytes.
            int paddingLength = 16 - (dataLength % 16);
            if (paddingLength == 16) {
                paddingLength = 0;
            }
            int paddedLength = dataLength + paddingLength;

            byte[] paddedData = new byte[paddedLength];
            for (int i = 0; i < paddedLength; i++) {
                if (i < dataLength) {
                    paddedData[i] = decodedData[i];
                } else {
                    paddedData[i] = 0;
                }
            }

            // 加密
            byte[] encryptedBytes = cipher.doFinal(paddedData);
            // Base64.DEFAULT wraps lines at 76 characters and adds a trailing newline.
            String base64Encoded = new String(Base64.encode(encryptedBytes, Base64.DEFAULT));

            return base64Encoded;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * @param decodedData 要加密的原始数据（字节数组）
     * @param fullSalt 密钥字符串（AES密钥的长度应为16、24或32字节）
     * @return 加密后的Base64字符串，密钥长度不符合要求时返回空字符串
     */
    public static String encryptAesEcbBase64(byte[] decodedData, String fullSalt) {
        try {

            // 获取密钥字节数组
            byte[] saltBytes = fullSalt.getBytes();

            // 校验密钥长度（AES要求密钥长度为16、24或32字节）
            if (saltBytes.length == 16 || saltBytes.length == 24 || saltBytes.length == 32) {

                // 创建AES密钥规范
                SecretKeySpec secretKeySpec = new SecretKeySpec(saltBytes, "AES");

                // 创建使用ECB模式和PKCS7Padding的加密器
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");

                // 初始化为加密模式
                cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);

                // 加密数据
                byte[] encryptedBytes = cipher.doFinal(decodedData);

                // 将加密后的字节转换为Base64字符串
                String base64Encoded = new String(Base64.encode(encryptedBytes, Base64.DEFAULT));

                return base64Encoded;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Example flow: "androidId/tag16/packageName" is hashed to 32 hex characters, then
     * "thatHash/secret" is hashed again. An empty stored secret still adds the "/" separator.
     */
    public static String buildCacheKey(String tag16) {
        String prefsSecret = readStoredSecret();
        String[] deviceParts = {DeviceInfo3.getAndroidId(App.getInstance()), tag16, App.getInstance().getPackageName()};
        String sourceAdId = md5Hex(String.join("/", deviceParts));
        String[] secretParts = {sourceAdId, prefsSecret};
        return md5Hex(String.join("/", secretParts));
    }

    public static String readStoredSecret() {
        try {
            String raw = PrefsHelper.getString(App.getAppContext(), Constants.KEY_STORED_SECRET, "");
            if (TextUtils.isEmpty(raw)) return "";
            // The stored value has the form ciphertext###key. If "###" is missing, parts[1]
            // throws, and the catch returns "".
            String[] parts = raw.split("###");
            return decryptAesEcbBase64(parts[0], parts[1]);
        } catch (Exception ignore) {
            return "";
        }
    }

    public static String md5Hex(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] b = md.digest(input.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte value : b) {
                // The %02x format keeps leading zeros, so a successful digest is always 32 hex
                // characters.
                sb.append(String.format("%02x", value & 0xff));
            }
            return sb.toString();
        } catch (Exception ignore) {
            return "";
        }
    }

    /**
     * @param plainText 要哈希的原始文本
     * @return MD5的16进制字符串
     */
    public static String md5HexPadded(String plainText) {
        try {
            // 获取MD5消息摘要实例
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");

            // 将字符串转换为字节数组
            byte[] bytes = messageDigest.digest(plainText.getBytes());

            // 构造16进制字符串
            StringBuilder md5Hex = new StringBuilder();
            for (byte b : bytes) {
                // toHexString drops a leading zero, which the loop below restores. Unlike md5Hex,
                // this hashes the platform-charset bytes, and only NoSuchAlgorithmException is
                // caught, so a null input throws.
                String singleIV = Integer.toHexString(b & 0xff);
                while (singleIV.length() < 2) {
                    singleIV = '0' + singleIV;
                }
                md5Hex.append(singleIV);
            }

            return md5Hex.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }
}
