/*
 * Checks two AppLocalDataSource queries against the tables reached through DBManager: a rescan of
 * local music must keep a user playlist's song links, and a playlist query must return only the
 * songs joined to that playlist. Each test writes its rows first, then blocks on the observable
 * with toBlocking().first() and asserts on the stored or returned rows.
 */
package com.music.youngradiopro.data;

import static org.junit.Assert.assertEquals;

import com.litesuits.orm.LiteOrm;
import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.localplayer.LocalPlayList;
import com.music.youngradiopro.localplayer.MusicJoinPlayList;
import com.music.youngradiopro.localplayer.db.DBManager;
import com.music.youngradiopro.localplayer.db.greendao.MusicJoinPlayListDao;
import com.music.youngradiopro.util.LanguageStringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppLocalDataSourceTest {

    @Test
    public void rescanKeepsTheSongsOfUserPlaylists() throws Exception {
        // Before the scan runs, points the app at the local API server and gives PointEvent its
        // storage service, as StartTour does for a full start.
        StartTour.serve(new ApiServer(StartTour.CATALOG));
        StartTour.lendStorageService();
        // A second playlist, named from LanguageStringUtils entry 385 with 1 as the fourth
        // argument, sits beside the user's own Mine, which has 0 there.
        DBManager.get().getLocalPlayListDao().insert(new LocalPlayList(null, LanguageStringUtils.newInstance().getMyString(385), null, 1, null));
        LocalPlayList mine = new LocalPlayList(null, "Mine", null, 0, null);
        DBManager.get().getLocalPlayListDao().insert(mine);
        // insert fills in mine's generated id, which the join row then uses; song id 7 was never
        // inserted, so the link points at no scanned file.
        DBManager.get().getMusicJoinPlayListDao().insert(new MusicJoinPlayList(null, mine.getId(), 7L));

        // first() blocks until the scan emits once and rethrows any error, so the count runs only
        // after the scan has emitted.
        new AppLocalDataSource(RuntimeEnvironment.getApplication(), LiteOrm.newCascadeInstance(RuntimeEnvironment.getApplication(), "imusic.db"))
                .scanLocalMusics(2, RuntimeEnvironment.getApplication()).toBlocking().first();

        // Exactly one row means the rescan neither removed nor duplicated Mine's link.
        assertEquals(1, DBManager.get().getMusicJoinPlayListDao().queryBuilder()
                .where(MusicJoinPlayListDao.Properties.PlayylistId.eq(mine.getId())).count());
    }

    @Test
    public void playlistMusicIsOnlyTheSongsOfThatPlaylist() {
        // a.mp3 is stored but joined to no playlist, so it must not appear among playlist 5's
        // songs.
        DBManager.get().getLocalMusicDao().insert(new LocalMusic(null, null, "a.mp3", "/sdcard/a.mp3", 1000L, 10L, 1L, null));
        LocalMusic b = new LocalMusic(null, null, "b.mp3", "/sdcard/b.mp3", 1000L, 10L, 1L, null);
        DBManager.get().getLocalMusicDao().insert(b);
        // This test inserts no playlist row with id 5, so the query finds b through the join table
        // alone.
        DBManager.get().getMusicJoinPlayListDao().insert(new MusicJoinPlayList(null, 5L, b.getId()));

        List<LocalMusic> songs = new AppLocalDataSource(RuntimeEnvironment.getApplication(), LiteOrm.newCascadeInstance(RuntimeEnvironment.getApplication(), "imusic.db"))
                .queryPlayListMusic(5L).toBlocking().first();
        assertEquals(1, songs.size());
        assertEquals("/sdcard/b.mp3", songs.get(0).getLocalPath());
    }
}
