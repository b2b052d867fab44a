package com.music.youngradiopro.mvc.presenter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;
import android.provider.MediaStore;

import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.localplayer.db.DBManager;
import com.music.youngradiopro.ui.player.LocalMusicFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class DownLoadAudioPresenterTest {
    @Test
    public void rescanUpdatesASongAlreadyStored() throws Exception {
        StartTour.serve(new ApiServer(StartTour.CATALOG));
        StartTour.lendStorageService();
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(LocalMusicFragmentTest.MediaProvider.class, MediaStore.AUTHORITY);
        ContentValues row = new ContentValues();
        row.put(MediaStore.Audio.Media.TITLE, "one.mp3");
        row.put(MediaStore.Audio.Media.DATA, "/sdcard/Music/one.mp3");
        row.put(MediaStore.Audio.Media.DURATION, 60000);
        row.put(MediaStore.Audio.Media.IS_MUSIC, 1);
        app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);
        LocalMusic stored = new LocalMusic(null, null, "old.mp3", "/sdcard/Music/one.mp3", 1000L, 10L, 1L, null);
        DBManager.get().getLocalMusicDao().insert(stored);

        DownLoadAudioPresenter.scanMusicData(1, app);

        List<LocalMusic> songs = DBManager.get().getLocalMusicDao().loadAll();
        assertEquals(1, songs.size());
        assertEquals(stored.getId(), songs.get(0).getId());
        assertEquals("one.mp3", songs.get(0).getName());
    }
}
