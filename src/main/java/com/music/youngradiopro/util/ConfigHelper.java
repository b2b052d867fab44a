/*
 * Supplies localized UI text from a JSON file stored per app version code and language, plus
 * static helpers that turn Base64 text into strings with AES or a repeating XOR key. getInstance
 * builds the singleton and loads the file for the current version code. getValue looks keys up in
 * the parsed bean's android map, tries one more load if nothing is parsed yet, and returns "TEXT"
 * for anything missing. parseConfig keeps only the first parse that succeeds. Most of the
 * two-argument static methods just pass their arguments to decryptAes unchanged.
 */
package com.music.youngradiopro.util;

import android.text.TextUtils;
import android.util.Base64;

import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.LanguageStringResponseBean;
import com.music.youngradiopro.ui.fragment.JsonParser;

import analytics.ThreadUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ConfigHelper {

    private static volatile ConfigHelper instance;
    private LanguageStringResponseBean config;

    public static String getIndexedValueA(int index) {
        // Joins three parts: the preference stored under KEY_PREFIX_A (empty when unset), the
        // index, and the decryptAes result. For a stored "p" and index 3 the result starts with
        // "p3".
        return PrefsUtils.getString(App.getAppContext(), AppConstants.KEY_PREFIX_A, "") + index + decryptAes("", "");
    }

    public static String getIndexedValueB(int index) {
        return PrefsUtils.getString(App.getAppContext(), AppConstants.KEY_PREFIX_B, "") + index + decryptAes("", "");
    }

    public static String getIndexedValueC(int index) {
        return PrefsUtils.getString(App.getAppContext(), AppConstants.KEY_PREFIX_C, "") + index + decryptAes("", "");
    }

    public static String getSuffixedValue(String suffix) {
        return PrefsUtils.getString(App.getAppContext(), AppConstants.KEY_PREFIX_C, "") + suffix + decryptAes("", "");
    }

    public static boolean containsMarker() {
        // The locale string is read again for each check, and an empty or null value gives false
        // before any comparison.
        if (TextUtils.isEmpty(DeviceInfo3.getLocaleString())) return false;
        return DeviceInfo3.getLocaleString().contains("");
    }

    public static boolean isKnownSource() {
        if (TextUtils.isEmpty(DeviceInfo3.getLocaleString())) return false;
        if (TextUtils.equals(DeviceInfo3.getLocaleString(), "")) return true;
        if (TextUtils.equals(DeviceInfo3.getLocaleString(), "")) return true;
        if (TextUtils.equals(DeviceInfo3.getLocaleString(), "")) return true;
        if (TextUtils.equals(DeviceInfo3.getLocaleString(), "")) return true;
        return false;
    }

    public static String passThrough(String value) {
        return value;
    }

    /**
     * secretKey holds the Base64 ciphertext and dd supplies the raw key bytes. Any failure, such
     * as bad Base64 or a key that is not 16, 24 or 32 bytes, is printed and yields an empty
     * string.
     */
    public static String decryptAes(String secretKey, String dd) {
        String msg = "";
        try {
            byte[] bytesRrDd = Base64.decode(secretKey, Base64.DEFAULT); // 需要解码的字节数组
            int len = bytesRrDd.length;
            int tail = len % 16; // 是否为16的倍数
            // For 20 decoded bytes, tail is 4 and 12 zero bytes are added, giving 32, which is two
            // whole blocks.
            int paddingSize = 16 - tail; // 需要填充的大小
            paddingSize = paddingSize == 16 ? 0 : paddingSize; // 是否为16的倍数，为16倍数的话0
            int total = len + paddingSize; // 加密的总长度
            byte[] bytesToDecrypt = new byte[total]; // 加密数组
            for (int i = 0; i < bytesToDecrypt.length; i++) { // 后面数据补全
                if (i < len) { // 需要解码的字节数组
                    bytesToDecrypt[i] = bytesRrDd[i];
                } else { // 填充的数据为0
                    bytesToDecrypt[i] = (byte) 0;
                }
            }
            // 密钥做转换
            SecretKeySpec keySpec = new SecretKeySpec(dd.getBytes(), "AES"); // AES的key必须是 16位、24位、32位的字节数组
            // 得到使用执行算法的Cipher对象
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            // 初始化Cipher对象，并设置当前是解密模式
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            // 以字节数组为参数进行解密
            byte[] resultBytes = cipher.doFinal(bytesToDecrypt);
            msg = new String(resultBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // trim also removes trailing NUL characters, so zero bytes left at the end of the
        // plaintext are removed.
        return msg.trim();
    }

    public static String decryptAes(String secretKey) {
        return decryptAes(secretKey, "");
    }

    public static String decode(String secretKey, String dd) {
        return decryptAes(secretKey, dd);
    }

    public static String resolve(String secretKey, String dd) {
        return decryptAes(secretKey, dd);
    }

    public static String decodeString(String secretKey, String dd) {
        return decryptAes(secretKey, dd);
    }

    public static String decryptAES(String secretKey, String dd) {
        return decryptAes(secretKey, dd);
    }

    public static String resolveKey(String secretKey, String dd) {
        return decryptAes(secretKey, dd);
    }

    public static String getKey(String secretKey, String dd) {
        return decryptAes(secretKey, dd);
    }

    public static String resolveString(String secretKey, String dd) {
        return decryptAes(secretKey, dd);
    }

    public static String lookupString(String secretKey, String dd) {
        return decryptAes(secretKey, dd);
    }

    public static String getValue(String secretKey, String dd) {
        return decryptAes(secretKey, dd);
    }

    public static String getCombined(String secretKey, String dd) {
        return decryptAes(secretKey, dd);
    }

    public static String getString(String secretKey, String dd) {
        return decryptAes(secretKey, dd);
    }

    /**
     * The key repeats over the data, so 5 bytes with a 2-byte key use key bytes 0,1,0,1,0. The
     * caller's sss array is changed in place before it is read as UTF-8.
     */
    public static String xorDecode(byte[] sss, byte[] secretKey) {

        for (int i = 0, j = 0; i < sss.length; i++, j++) {
            if (j >= secretKey.length) {
                j = 0;
            }
            sss[i] ^= secretKey[j];
        }

        String okd = new String(sss, StandardCharsets.UTF_8);
        return okd;
    }

    public static ConfigHelper getInstance() {
        if (instance == null) {
            synchronized (ConfigHelper.class) {
                // The second check inside the lock keeps two threads from both loading. instance
                // is volatile and set only after loadConfig, so other threads see a helper whose
                // load has already been attempted.
                if (instance == null) {
                    ConfigHelper helper = new ConfigHelper();
                    helper.loadConfig();
                    instance = helper;
                }
            }
        }
        return instance;
    }

    public void deleteOldCache() {
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                // Targets only the previous version's folder. For version code 57 it deletes the
                // tempPlayDir/56/ directory on a background thread.
                String trg = AppPaths.getTempPlayDirPath() + File.separator + (CodeUtils.getVersionCode(AppUiUtils.getAppContext()) - 1) + File.separator;
                File fx = new File(trg);
                FileUtils.deleteDirectory(fx.getAbsolutePath());
            }
        });
    }

    public String getConfigValue(int index) {
        // The lookup key is the decryptAes result followed by the index as decimal text.
        String key = decryptAes("", "") + index;
        return getValue(key);
    }

    public String getText(int index) {
        return getConfigValue(index);
    }

    public String getConfigValueApp(int index) {
        return getConfigValue(index);
    }

    public String getString(int index) {
        return getConfigValue(index);
    }

    public String getValue(String key) {
        if (config != null) {
            String value = config.data.android.get(key);
            // A key that is missing or has an empty value gives the "TEXT" placeholder rather than
            // null.
            return TextUtils.isEmpty(value) ? "TEXT" : value;
        } else {
            // This retry reads the file on the calling thread, and it runs again on each lookup
            // while no file has parsed.
            loadConfig();
            if (config != null) {
                String value = config.data.android.get(key);
                return TextUtils.isEmpty(value) ? "TEXT" : value;
            }
        }
        return "TEXT";
    }

    public void loadConfig() {
        try {
            String trg = AppPaths.getTempPlayDirPath() + File.separator + CodeUtils.getVersionCode(AppUiUtils.getAppContext()) + File.separator;
            // The file name is the version code, then the language, then the decryptAes result,
            // inside a folder named after the version code.
            String fileName = CodeUtils.getVersionCode(AppUiUtils.getAppContext()) + AppInfoHelper.getLanguage2() + decryptAes("", "");
            File ffx = new File(trg + fileName);
            String msg = FileUtils.readTextFile(ffx);
            parseConfig(msg);
        } catch (Exception e) {
        }
    }

    public void parseConfig(String configJson) {
        // Once config is set, later JSON is ignored, so a new config needs a fresh instance.
        if (!TextUtils.isEmpty(configJson) && config == null) {
            config = JsonParser.fromJson(configJson, LanguageStringResponseBean.class);
        }
    }
}
