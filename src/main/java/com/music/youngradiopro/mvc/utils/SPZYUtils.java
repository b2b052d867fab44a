package com.music.youngradiopro.mvc.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.music.youngradiopro.base.App;
import com.music.youngradiopro.util.LanguageStringUtils;

/**
 * desc: SharedPreferences 封装
 */
public class SPZYUtils {
    /**
     * 保存在手机里面的文件名
     */
    public static final String FILE_NAME = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});


    /**
     * 写入boolean变量至sp中
     *
     * @param key   存储节点名称
     * @param value 存储节点的值
     */
    public static boolean putBoolean(String key, boolean value) {
        return App.getContext().getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    /**
     * 读取boolean标志从sp中
     *
     * @param key          存储节点名称
     * @param defaultValue 默认的值
     * @return 默认值或者读取的值
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        SharedPreferences sharedPreferences = App.getContext().getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public static boolean get(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    /**
     * 写入String变量至sp中
     *
     * @param key   存储节点名称
     * @param value 存储节点的值
     */
    public static boolean putString(String key, String value) {
        return App.getContext().getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    /**
     * 读取String从sp中
     *
     * @param key          存储节点名称
     * @param defaultValue 默认的值
     * @return 默认值或者读取的值
     */
    public static String getString(String key, String defaultValue) {
        SharedPreferences sharedPreferences = App.getContext().getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, defaultValue);
    }

    /**
     * 写入Int变量至sp中
     *
     * @param key   存储节点名称
     * @param value 存储节点的值
     */
    public static boolean putInt(String key, int value) {
        return App.getContext().getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    /**
     * 读取Int从sp中
     *
     * @param key          存储节点名称
     * @param defaultValue 默认的值
     * @return 默认值或者读取的值
     */
    public static int getInt(String key, int defaultValue) {
        SharedPreferences sharedPreferences = App.getContext().getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key, defaultValue);
    }

    public static boolean putLong(String key, long value) {
        return App.getContext().getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE).edit().putLong(key, value).commit();
    }

    /**
     * 读取Long从sp中
     *
     * @param key          存储节点名称
     * @param defaultValue 默认的值
     * @return 默认值或者读取的值
     */
    public static long getLong(String key, long defaultValue) {
        SharedPreferences sharedPreferences = App.getContext().getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        return sharedPreferences.getLong(key, defaultValue);
    }


}
