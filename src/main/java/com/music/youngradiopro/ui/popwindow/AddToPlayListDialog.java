/*
 * Turns a SongItem or a SongBean into the Song that SongPlaylistDialog takes, so either kind of
 * item can be added to a playlist.
 */
package com.music.youngradiopro.ui.popwindow;

import android.content.Context;

import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.bean.SongBean;
import com.music.youngradiopro.data.bean.SongItem;

public class AddToPlayListDialog extends SongPlaylistDialog {

    public AddToPlayListDialog(Context context, SongItem item, Playlist playList) {
        // SongItem supplies no album, so the second and third Song fields are empty strings.
        super(context, new Song(item.song_name, "", "", item.artist_name, item.youtube_id), playList);
    }

    public AddToPlayListDialog(Context context, SongBean bean, Playlist playList) {
        super(context, new Song(bean.song_name, bean.album_name, "", bean.artist_name, bean.youtube_id), playList);
    }
}
