/*
 * Builds two fresh Playlist records, one with favorite false and one with favorite true. Each is
 * named by one of two keys decoded once at class load, so every call gives the same name.
 */
package com.music.youngradiopro.util;

import android.content.Context;

import com.music.youngradiopro.data.bean.Playlist;

public class DBUtils {

    public static final String _KEY_RECENTLY = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    public static final String _KEY_FAVORITE = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});

    public static Playlist generatePlayRecently(Context context) {
        Playlist data = new Playlist();
        data.favorite = false;
        data.name = _KEY_RECENTLY;
        return data;
    }

    public static Playlist generateFavoritePlayList(Context context) {
        Playlist data = new Playlist();
        data.favorite = true;
        data.name = _KEY_FAVORITE;
        return data;
    }

}
