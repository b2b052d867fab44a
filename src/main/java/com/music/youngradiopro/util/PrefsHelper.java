/*
 * Reads and writes single values in the app's default SharedPreferences, looked up through
 * App.getInstance() on every call. Each put opens its own editor and commits with apply(), which
 * updates memory at once and writes to disk in the background.
 */
package com.music.youngradiopro.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.music.youngradiopro.base.App;

public class PrefsHelper {

    /**
     * Clears the SharedPreferences passed in, which need not be the default file the other methods
     * use; apply() empties them in memory at once.
     */
    public static void clearPreferences(Context ctx,SharedPreferences pref){
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.apply();
    }


    /**
     * Getters return the given default when the key is absent; a key stored under a different type
     * throws ClassCastException.
     */
    public static boolean getBoolean(Context ctx, String key, boolean defaultL){
        return PreferenceManager.getDefaultSharedPreferences(App.getInstance()).getBoolean(key, defaultL);
    }
    public static float getFloat(Context ctx, String key, float defaultL){
        return PreferenceManager.getDefaultSharedPreferences(App.getInstance()).getFloat(key, defaultL);
    }
    public static int getInt(Context ctx, String key, int defaultL){
        return PreferenceManager.getDefaultSharedPreferences(App.getInstance()).getInt(key, defaultL);
    }
    public static long getLong(Context ctx, String key, long defaultL){
        return PreferenceManager.getDefaultSharedPreferences(App.getInstance()).getLong(key, defaultL);
    }
    public static String getString(Context ctx, String key, String defaultL){
        return PreferenceManager.getDefaultSharedPreferences(App.getInstance()).getString(key, defaultL);
    }
    /**
     * Same lookup as getString, for callers that hold no Context.
     */
    public static String getStringNoContext(String key, String defaultL){
        return PreferenceManager.getDefaultSharedPreferences(App.getInstance()).getString(key, defaultL);
    }
    public static boolean containsKey(Context ctx, String key){
        return PreferenceManager.getDefaultSharedPreferences(App.getInstance()).contains(key);
    }
    /**
     * Each put is a separate write, so several puts in a row are not applied as one batch.
     */
    public static void putBoolean(Context ctx, String key, boolean boo){
        PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit().putBoolean(key, boo).apply();
    }
    public static void putFloat(Context ctx, String key, float value){
        PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit().putFloat(key, value).apply();
    }
    public static void putInt(Context ctx, String key,int value){
        PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit().putInt(key, value).apply();
    }
    public static void putLong(Context ctx, String key,long value){
        PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit().putLong(key, value).apply();
    }
    /**
     * A null value removes the key, since SharedPreferences.Editor treats putString with null like
     * remove.
     */
    public static void putString(Context ctx, String key,String value){
        PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit().putString(key, value).apply();
    }

    public static void putStringNoContext(String key,String value){
        PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit().putString(key, value).apply();
    }

}
