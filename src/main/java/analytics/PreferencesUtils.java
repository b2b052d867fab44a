/*
 * Typed read and write wrappers around one private SharedPreferences file, fetched from the
 * application context on every call. Reads return the supplied default when the key is absent.
 * Each write opens its own editor and commits synchronously, returning whether the write
 * succeeded.
 */
package analytics;

import android.content.Context;

import com.music.youngradiopro.base.App;
import com.music.youngradiopro.util.ConfigHelper;

public class PreferencesUtils {
    /**
     * Name of the single preferences file that every getter and setter uses.
     */
    public static final String prefsName = ConfigHelper.decryptAes("", "");

    /**
     * If the key holds a value of another type, SharedPreferences throws ClassCastException
     * instead of returning the default; the same holds for every getter here.
     */
    public static boolean getBoolean3(final String key, final boolean defaultValue) {
        return App.getAppContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public static int getInt3(final String key, final int defaultValue) {
        return App.getAppContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static long getLong3(final String key, final long defaultValue) {
        return App.getAppContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE).getLong(key, defaultValue);
    }

    public static String getString4(final String key, String defaultValue) {
        return App.getAppContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    /**
     * commit writes to disk on the calling thread and returns false on failure, so calling it from
     * the UI thread blocks that thread.
     */
    public static boolean putBoolean3(final String key, final boolean value) {
        return App.getAppContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
                .putBoolean(key, value).commit();

    }

    public static boolean putInt3(final String key, final int value) {
        return App.getAppContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    public static boolean putLong3(final String key, final long value) {
        return App.getAppContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putLong(key, value).commit();
    }

    public static boolean putString3(final String key, final String value) {
        return App.getAppContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
