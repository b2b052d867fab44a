package com.music.youngradiopro.util;

import android.content.Context;

import com.music.youngradiopro.data.bean.PlaylistBean;

public class DBUtils {

    public static final String _KEY_RECENTLY = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
    public static final String _KEY_FAVORITE = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});

    public static PlaylistBean generatePlayRecently(Context context) {
        PlaylistBean data = new PlaylistBean();
        data.favorite = false;
        data.name = _KEY_RECENTLY;
        return data;
    }

    public static PlaylistBean generateFavoritePlayList(Context context) {
        PlaylistBean data = new PlaylistBean();
        data.favorite = true;
        data.name = _KEY_FAVORITE;
        return data;
    }

}
