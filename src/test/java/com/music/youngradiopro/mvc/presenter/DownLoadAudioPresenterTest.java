/*
 * Checks that scanMusicData, run over storage holding two song files, rewrites a row already
 * stored for one file's path instead of adding a second row for that path, and adds a row for the
 * other file.
 */
package com.music.youngradiopro.mvc.presenter;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.localplayer.db.DBManager;
import com.music.youngradiopro.ui.player.LocalMusicFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class DownLoadAudioPresenterTest {
    @Test
    public void rescanUpdatesASongAlreadyStored() throws Exception {
        StartTour.serve(new ApiServer(StartTour.CATALOG));
        StartTour.lendStorageService();
        Application app = RuntimeEnvironment.getApplication();
        File[] files = LocalMusicFragmentTest.storeTwoSongs(app);
        // The stored row points at the first file's path but carries a different name, so a rescan
        // that matches it by path has to overwrite the name.
        LocalMusic stored = new LocalMusic(null, null, "old.mp3", files[0].getPath(), 1000L, 10L, 1L, null);
        DBManager.get().getLocalMusicDao().insert(stored);

        DownLoadAudioPresenter.scanMusicData(1, app);

        // Two rows for two files: had the scan inserted a fresh row for files[0], the count would
        // be three.
        assertEquals(2, DBManager.get().getLocalMusicDao().loadAll().size());
        // stored.getId() is read after insert, so this relies on insert setting the generated key
        // on the object; the name must now be the one the scan read.
        assertEquals("one.mp3", DBManager.get().getLocalMusicDao().load(stored.getId()).getName());
    }
}
