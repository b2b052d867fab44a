/*
 * Follows a LocalSongList through DataManager: it is created, given a song, refused when a second
 * list asks for the same name, renamed, and then deleted. The test finds the list by name with the
 * find helper, because creating it hands back no row to work from. Deleting the list must also
 * remove its LocalSong2 rows, which the test checks directly in LiteOrm by youtubeId.
 */
package com.music.youngradiopro.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.music.youngradiopro.data.bean.LocalSong2;
import com.music.youngradiopro.data.bean.LocalSongList;
import com.music.youngradiopro.data.db.LiteOrmHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A playlist made in the add-to-playlist dialog: listed, renamed from the library, deleted with its songs. */
@RunWith(RobolectricTestRunner.class)
public class LocalSongListTest {

    /**
     * Returns the first list with that name, or null; name must be non-null because it is the
     * receiver of equals.
     */
    private static LocalSongList find(List<LocalSongList> lists, String name) {
        for (LocalSongList l : lists) if (name.equals(l.getName())) return l;
        return null;
    }

    @Test
    public void createdPlaylistIsRenamedAndDeletedWithItsSongs() {
        DataManager dm = DataManager.getInstance();
        LocalSongList created = new LocalSongList();
        created.setName("Road");
        created.setCover("");
        // emits no item: it reads the new row back by a hidden column name
        dm.createLocalSongList(created).toList().toBlocking().first();
        LocalSongList list = find(dm.getAllLocalSongLists().toBlocking().first(), "Road");
        LocalSong2 song = new LocalSong2();
        // songId holds the playlist's id, and that is what ties the song to this list.
        song.setSongId(list.getId());
        song.setYoutubeId("roadYid");
        dm.saveLocalSong(song).toBlocking().first();

        LocalSongList twin = new LocalSongList();
        twin.setName("Road");
        // materialize turns an error into a Notification item, so first() returns it instead of
        // throwing, and isOnError confirms that the duplicate name was refused.
        assertTrue(dm.createLocalSongList(twin).materialize().toBlocking().first().isOnError());

        list.setName("Trip");
        dm.updateLocalPlaylist(list).toBlocking().first();
        // The same id under the new name shows the row was updated in place, not replaced.
        assertEquals(list.getId(), find(dm.getAllLocalSongLists().toBlocking().first(), "Trip").getId());

        // deleteLocalPlaylist emits the remaining lists, so null means Trip is no longer among
        // them.
        assertNull(find(dm.deleteLocalPlaylist(list).toBlocking().first(), "Trip"));
        assertTrue(LiteOrmHolder.getInstance().query(QueryBuilder.create(LocalSong2.class).whereEquals("youtubeId", "roadYid")).isEmpty());
    }
}
