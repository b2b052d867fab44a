/*
 * Exercises LocalDataRepository against the app's database: saved playlists are inserted, listed
 * and deleted, search words are added and cleared, and a playlist's songs are read through the
 * join table. Each call returns an observable that the test blocks on with toBlocking().first(),
 * so every assertion sees that observable's first emission.
 */
package com.music.youngradiopro.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.litesuits.orm.LiteOrm;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.PlaylistBean;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.localplayer.MusicJoinPlayList;
import com.music.youngradiopro.localplayer.db.LocalDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalDataRepositoryTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own repository
     * over the imusic.db LiteOrm database.
     */
    private final LocalDataRepository repo = new LocalDataRepository(RuntimeEnvironment.getApplication(),
            LiteOrm.newCascadeInstance(RuntimeEnvironment.getApplication(), "imusic.db"));

    @Test
    public void insertedPlaylistIsListedUntilDeleted() {
        Playlist playlist = new Playlist();
        playlist.name = "mix";
        repo.insertPlaylist(playlist).toBlocking().first();
        List<Playlist> saved = repo.getSavedPlaylists().toBlocking().first();
        // With a row already present, the inserted playlist is the only one listed.
        assertEquals(1, saved.size());
        assertEquals("mix", saved.get(0).name);

        repo.deletePlaylist(saved.get(0)).toBlocking().first();
        // an empty table is seeded with the favourite and the local playlist
        assertEquals(2, repo.getSavedPlaylists().toBlocking().first().size());
    }

    @Test
    public void searchWordsAreKeptAndClearedOnce() {
        // addPlaylistBean emits the full list of words after the add, so one word gives size 1.
        List<PlaylistBean> words = repo.addPlaylistBean("rock").toBlocking().first();
        assertEquals(1, words.size());
        // The first clear reports true because rows were removed; the second finds none and
        // reports false, so the result shows whether anything was deleted.
        assertTrue(repo.deleteAllPlaylistBeans().toBlocking().first());
        assertFalse(repo.deleteAllPlaylistBeans().toBlocking().first());
    }

    @Test
    public void playlistMusicIsOnlyTheSongsOfThatPlaylist() {
        LocalDatabase db = LocalDatabase.getInstance();
        db.getLocalMusicDao().insert(new LocalMusic(null, null, "a.mp3", "/sdcard/a.mp3", 1000L, 10L, 1L, null));
        LocalMusic b = new LocalMusic(null, null, "b.mp3", "/sdcard/b.mp3", 1000L, 10L, 1L, null);
        db.getLocalMusicDao().insert(b);
        // Only b is joined, to playlist 5, so the query must return b alone; a checks that songs
        // with no join row are left out.
        db.getMusicJoinPlayListDao().insert(new MusicJoinPlayList(null, 5L, b.getId()));

        List<LocalMusic> songs = repo.getMusicByPlaylistId(5L).toBlocking().first();
        assertEquals(1, songs.size());
        assertEquals("/sdcard/b.mp3", songs.get(0).getLocalPath());
    }
}
