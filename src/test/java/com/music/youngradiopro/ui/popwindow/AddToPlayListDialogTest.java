/*
 * Stores a playlist named "Road songs" through the LiteOrm holder and opens AddToPlayListDialog
 * for one song. It waits until the list holds at least two entries, then taps the stored
 * playlist's row. It then polls the database until a LocalSong2 with the song's youtube id appears
 * and expects its song id to equal the playlist's id.
 */
package com.music.youngradiopro.ui.popwindow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.LocalSong2;
import com.music.youngradiopro.data.bean.LocalSongList;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.SongItem;
import com.music.youngradiopro.data.db.LiteOrmHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddToPlayListDialogTest {

    @Test
    public void pickingAPlaylistStoresTheSongInIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LocalSongList stored = new LocalSongList();
        stored.setName("Road songs");
        LiteOrmHolder.getInstance().insert(stored);
        AddToPlayListDialog dialog = new AddToPlayListDialog(activity, new SongItem("Song", "", "", "Artist", "yt-add-1"), null);
        dialog.show();
        ListView list = dialog.findViewById(R.id.btn_aJH2);
        // The list fills asynchronously; the loop stops at two entries or after 100 rounds of 50
        // ms, idling the looper each round.
        for (int i = 0; i < 100 && list.getCount() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Walks up from the last row to the playlist with the stored name, since other rows may
        // come before it. If the name is absent, position drops below zero and getItemAtPosition
        // fails.
        int position = list.getCount() - 1;
        while (!"Road songs".equals(((Playlist) list.getItemAtPosition(position)).name)) position--;
        // A null view still fires the list's item-click listener for this position.
        list.performItemClick(null, position, 0);

        List<LocalSong2> songs = null;
        for (int i = 0; i < 100 && (songs == null || songs.isEmpty()); i++) {
            Thread.sleep(50);
            songs = LiteOrmHolder.getInstance().query(QueryBuilder.create(LocalSong2.class).whereEquals("youtubeId", "yt-add-1"));
        }
        // The row's song id must be the stored playlist's id. If polling never found a row, songs
        // is null or empty and this line throws.
        assertEquals(stored.getId(), songs.get(0).getSongId());
    }
}
