/*
 * Checks the greenDAO session for local playlists. A song and a playlist linked by a join row
 * resolve each other through their to-many getters, and deleting the join empties the playlist
 * once its cached list is reset. Saving a favourite video twice with the same YouTube id leaves
 * one row.
 */
package com.music.youngradiopro.localplayer.db.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.music.youngradiopro.data.dbtable.YtbFavVideo;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.localplayer.LocalPlayList;
import com.music.youngradiopro.localplayer.MusicJoinPlayList;

import org.greenrobot.greendao.database.Database;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalPlayListDaoTest {
    private DaoSession session;

    @Before
    public void setUp() {
        // A null database name gives an in-memory SQLite database built by DropAllOpenHelper, so
        // each test starts from empty tables.
        Database db = new DaoMaster.DropAllOpenHelper(RuntimeEnvironment.getApplication(), null).getWritableDb();
        session = new DaoMaster(db).newSession();
    }

    @Test
    public void songAddedToPlaylistIsReadBackBothWaysAndLeavesWithItsJoin() {
        LocalMusic music = new LocalMusic(null, null, "a.mp3", "/sdcard/a.mp3", 1000L, 10L, 1L, null);
        session.getLocalMusicDao().insert(music);
        LocalPlayList list = new LocalPlayList(null, "Mine", null, 0, null);
        session.getLocalPlayListDao().insert(list);
        // The ids are read after the inserts, which fill the null keys of music and list.
        MusicJoinPlayList join = new MusicJoinPlayList(null, list.getId(), music.getId());
        session.getMusicJoinPlayListDao().insert(join);

        assertEquals("/sdcard/a.mp3", list.getLocalMusics().get(0).getLocalPath());
        assertEquals("Mine", music.getPlayLists().get(0).getName());

        session.getMusicJoinPlayListDao().delete(join);
        // greenDAO caches a to-many list after its first get; without this reset the list would
        // still hold the unlinked song.
        list.resetLocalMusics();
        assertTrue(list.getLocalMusics().isEmpty());
    }

    @Test
    public void favouriteVideoSavedTwiceKeepsOneRow() {
        YtbFavVideoDao dao = session.getYtbFavVideoDao();
        // Both rows have a null id, so only the shared youtube id "yt1" can make the second save
        // replace the first.
        dao.insertOrReplaceInTx(new YtbFavVideo(null, "old", "c", 1, 2, "yt1", 3, null));
        dao.insertOrReplaceInTx(new YtbFavVideo(null, "new", "c", 1, 2, "yt1", 3, null));

        assertEquals(1, dao.queryBuilder().where(YtbFavVideoDao.Properties.Youtubeid.eq("yt1")).count());
        // unique() with no condition throws if more than one row exists, so this also checks the
        // whole table.
        assertEquals("new", dao.queryBuilder().unique().getName());
    }
}
