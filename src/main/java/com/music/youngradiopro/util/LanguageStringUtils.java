/*
 * Serves localized UI strings from a JSON table kept on disk, one per app version code. init reads
 * the file for the current version code and language into a LanguageStringResponseBean, and
 * getMyString looks keys up in its data.android map, reloading once when nothing is loaded yet.
 * newInstance builds a shared instance with double-checked locking and runs init before publishing
 * it. Static helpers build image URLs from a host stored in shared preferences, XOR-decode byte
 * arrays and test the system language, while deletelastFile removes the previous version's string
 * directory in the background.
 */
package com.music.youngradiopro.util;

import android.text.TextUtils;

import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.LanguageStringResponseBean;
import com.music.youngradiopro.mvc.utils.GsonUtils;
import com.music.youngradiopro.mvc.utils.ThreadUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;

public class LanguageStringUtils {
    /**
     * volatile so that a thread which sees a non-null instance also sees the bean loaded by init,
     * because the instance is assigned only after init has returned.
     */
    private static volatile LanguageStringUtils instance = null;
    public static LanguageStringUtils newInstance() {
        if (instance == null) {
            synchronized (LanguageStringUtils.class) {
                if (instance == null) {
                    LanguageStringUtils utils = new LanguageStringUtils();
                    utils.init();
                    instance = utils;
                }
            }
        }
        return instance;
    }

    /**
     * Returns false when the system language description is empty; otherwise true only when it
     * equals one of the listed values. The description is fetched again for every comparison.
     */
    public static boolean isEn_usOld() {
        if (TextUtils.isEmpty(DevicesUtils.getSystemDescLanguage())) {
            return false;
        } else {
            if (TextUtils.equals(DevicesUtils.getSystemDescLanguage(), "")) {
                return true;
            } else if (TextUtils.equals(DevicesUtils.getSystemDescLanguage(), "")) {
                return true;
            } else if (TextUtils.equals(DevicesUtils.getSystemDescLanguage(), "")) {
                return true;
            } else if (TextUtils.equals(DevicesUtils.getSystemDescLanguage(), "")) {
                return true;
            } else {
                return false;
            }
        }
    }
    /**
     * Same empty check as isEn_usOld, but matches when the description contains the value instead
     * of equalling it.
     */
    public static boolean isEnUs() {
        if (TextUtils.isEmpty(DevicesUtils.getSystemDescLanguage())) {
            return false;
        } else {
            if (DevicesUtils.getSystemDescLanguage().contains("")) {
                return true;
            } else {
                return false;
            }
        }
    }


    /**
     * Concatenates the host saved under Constants.IG_HOST (the default when unset), the resource
     * id and a decoded suffix; for id 42 the result is the host, then "42", then the suffix.
     */
    public static String getImageUrl(int resId) {
        String realUrl = SharedPreferencesUtil.getString(App.getContext(), Constants.IG_HOST,"") + resId + myDecryptNB(new byte[]{}, new byte[]{});;
        return realUrl;
    }

    /**
     * Same layout as the int overload, with the given path in place of the id.
     */
    public static String getImageUrl(String path) {
        String realUrl = SharedPreferencesUtil.getString(App.getContext(), Constants.IG_HOST,"") + path + myDecryptNB(new byte[]{}, new byte[]{});;
        return realUrl;
    }
    /**
     * XORs each byte with the key and restarts at key[0] whenever the key runs out, so a 5-byte
     * input with a 2-byte key uses key[0], key[1], key[0], key[1], key[0]. The input array is
     * overwritten in place and then decoded as UTF-8.
     */
    public static String myDecryptNB(byte[] toBeDecrypt, byte[] key) {
        int length = toBeDecrypt.length;
        int i = 0;
        int j = 0;
        while (i < length) {
            if (j >= key.length)
                j = 0;
            toBeDecrypt[i] ^= key[j];
            i++;
            j++;
        }
        return new String(toBeDecrypt, StandardCharsets.UTF_8);
    }


    /**
     * Identity overload that returns its argument unchanged.
     */
    public static  String myDecryptNB(String toBeDecrypts) {
        return toBeDecrypts;
    }

    /**
     * On a background thread, deletes the directory named after the previous version code; with
     * version code 57 it removes <language path>/56/.
     */
    public  void deletelastFile() {
        ThreadUtil.runSubThread(new Runnable() {
            @Override
            public void run() {
                String youngeString_Path = Config.getLanguageStringPath() + File.separator
                        + (CodeUtils.getVersionCode(UiUtils.getContext()) - 1)
                        + File.separator ;
                String deletedPathStr=new File(youngeString_Path).getAbsolutePath();
                FileUtils.deleteDirectory(deletedPathStr);
            }
        });

    }

    /**
     * Parsed string table; null until init succeeds, and left unchanged when a later init throws.
     */
    private LanguageStringResponseBean languageStringBean;
    public LanguageStringUtils() {
    }

    /**
     * Builds the key as the decoded prefix followed by the number's text (7 becomes the prefix
     * then "7") and delegates to the String overload.
     */
    public String getMyString(int vip_service) {
        return getMyString(myDecryptNB(new byte[]{}, new byte[]{})+vip_service);
    }
    /**
     * A key that is missing or maps to an empty value yields the decoded default instead of null.
     */
    public String getMyString(String vip_service) {
        if (languageStringBean!=null){
            String realText=languageStringBean.data.android.get(vip_service);
            if (TextUtils.isEmpty(realText))  {
                return myDecryptNB(new byte[]{}, new byte[]{});
            } else {
                return realText;
            }
        } else {
            // Nothing is loaded yet, so the disk load is retried once per call; if it still yields
            // nothing, the default is returned.
            init();
            if (languageStringBean!=null) {
                String realText=languageStringBean.data.android.get(vip_service);
                if (TextUtils.isEmpty(realText))  {
                    return myDecryptNB(new byte[]{}, new byte[]{});
                } else {
                    return realText;
                }
            }
            return myDecryptNB(new byte[]{}, new byte[]{});
        }
    }


    /**
     * Reads <language path>/<version code>/ with file name <version
     * code><VersionUtil.getLang()><decoded suffix>, so every version and language pair has its own
     * file. Any exception, such as a missing file or bad JSON, is swallowed and languageStringBean
     * keeps its previous value.
     */
    public void init() {
        try {
        String youngeString_Path = Config.getLanguageStringPath() + File.separator
                + CodeUtils.getVersionCode(UiUtils.getContext())
                + File.separator ;

        String youngeString_SaveFile = CodeUtils.getVersionCode(UiUtils.getContext())+ VersionUtil.getLang()
                + myDecryptNB(new byte[]{}, new byte[]{});
        File youngeString_FileFile = new File(youngeString_Path, youngeString_SaveFile);
        String netversion = FileUtils.getFileContent(youngeString_FileFile);
            languageStringBean =   GsonUtils.jsonToBean(netversion, LanguageStringResponseBean.class);
        } catch (Exception e) {

        }

    }
}
