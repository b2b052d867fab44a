/*
 * Shows the guide image once loaded: success clears the SHOW_MUSIC_GUIDE preference and opens an
 * ImageWarnDialog, whose listener converts the fragment's guidePageDataBean rows into Songs and
 * plays them as a new playlist from index 0.
 */
package com.music.youngradiopro.mvc.fragment;

import android.graphics.Bitmap;

import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.mvc.model.HomeMusicItem;
import com.music.youngradiopro.ui.dialogs.ImageWarnDialog;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.PrefUtil;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the home guide picture once it is loaded; its button plays the guide row.
 */
class GuideImageCallback implements ImageLoader.BitmapLoadCallback {

    final HomeFragment fragment;

    GuideImageCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // Cleared as soon as the image arrives, so the flag is false even if the button is never
        // pressed.
        PrefUtil.putBoolean(fragment.getContext(), "SHOW_MUSIC_GUIDE", false);
        ImageWarnDialog dialog = new ImageWarnDialog(fragment.getActivity(), bitmap);
        dialog.setListener(() -> {
            List<Song> songs = new ArrayList<>();
            // Rows are read at click time, not load time; order is made a String, so a null order
            // becomes the text "null".
            for (HomeMusicItem item : fragment.guidePageDataBean.data) {
                songs.add(new Song(item.name, item.cover, item.order + "", item.artist_name, item.yid));
            }
            Playlist playlist = new Playlist();
            playlist.addSong(songs, 0);
            playlist.name = fragment.guidePageDataBean.name;
            playlist.playingIndex = 0;
            playlist.prepare();
            UIHelper.playPlaylist(fragment.getActivity(), playlist, 1, 101, 1, null);
        });
        dialog.show();
    }

    @Override
    public void onFail() {
    }
}
