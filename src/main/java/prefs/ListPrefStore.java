/*
 * getList parses the stored string as a JSONArray and copies each element into a new list as a
 * string; saveList serialises the given list the same way through PrefsUtils. Every read builds a
 * fresh ArrayList, so a caller may change it freely without touching the stored value until it
 * saves again.
 */
package prefs;

import android.content.Context;

import com.music.youngradiopro.util.PrefsUtils;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a list of strings in the app's preferences, as one JSON array under the key; a missing key reads as an empty list.
 */
public class ListPrefStore {

    public static List<String> getList(Context context, String key) {
        List<String> list = new ArrayList<>();
        String json = PrefsUtils.getString(context, key, "");
        // The empty string is both the default and what remove writes, so a removed key reads back
        // as an empty list.
        if (json == null || json.isEmpty()) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
        }
        return list;
    }

    public static List<String> getStringList(Context context, String key) {
        return getList(context, key);
    }

    public static void saveList(Context context, String key, List<String> list) {
        // Replaces the whole stored array on each call; there is no append.
        PrefsUtils.putString(context, key, new JSONArray(list).toString());
    }

    public static void putList(Context context, String key, List<String> list) {
        saveList(context, key, list);
    }

    public static void remove(Context context, String key) {
        PrefsUtils.putString(context, key, "");
    }
}
