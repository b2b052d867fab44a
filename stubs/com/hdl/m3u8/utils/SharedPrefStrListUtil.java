// Stand-in for the m3u8 downloader library's string-list preferences helper (not served): a list kept as one JSON array under a key.
package com.hdl.m3u8.utils;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class SharedPrefStrListUtil {
    private static final String NAME = "str_list_prefs";

    public static List<String> getStrListValue(Context context, String key) {
        List<String> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) list.add(array.getString(i));
        } catch (JSONException ignored) {
        }
        return list;
    }

    public static void putStrListValue(Context context, String key, List<String> list) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, new JSONArray(list).toString()).apply();
    }

    public static void removeStrList(Context context, String key) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
