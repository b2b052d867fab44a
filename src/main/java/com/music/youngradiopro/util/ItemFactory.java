/*
 * Builds Playlist entries marked as favorite or not favorite. Each takes its name from one of two
 * constants, resolved once from ConfigHelper.decryptAes when the class loads, so every call shares
 * the same name string.
 */
package com.music.youngradiopro.util;

import android.content.Context;

import com.music.youngradiopro.data.bean.Playlist;

public class ItemFactory {

    public static final String unfavoriteName = ConfigHelper.decryptAes("", "");
    public static final String favoriteName = ConfigHelper.decryptAes("", "");

    public static Playlist createFavoriteItem(Context context) {
        Playlist item = new Playlist();
        item.favorite = true;
        item.name = favoriteName;
        return item;
    }

    public static Playlist createUnfavoriteItem(Context context) {
        Playlist item = new Playlist();
        item.favorite = false;
        item.name = unfavoriteName;
        return item;
    }
}
