/*
 * Drives the local player end to end under Robolectric. A singleton PlayerEngine is filled with a
 * playlist and opened through LocalPlayerActivity or its own play calls. It is then stepped with
 * status-bar broadcasts, a noisy-audio broadcast, simulated completion and an injected error.
 * ShadowMediaPlayer is given each path's duration and preparation delay before the engine opens
 * it, so nothing is really decoded. The engine and the play mode are shared across tests, so each
 * test clears the playlist first and calls release at the end.
 */
package com.music.youngradiopro.localplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;

import com.music.youngradiopro.localplayer.receiver.StatusBarReceiver;
import com.music.youngradiopro.ui.activity.LocalPlayerActivity;

import logging.LogInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayerEngineTest {

    @Test
    public void aTappedLocalFileOpensThePlayerThatPlaysItAndNextPreviousRepeatFollowThePlayMode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Music> musics = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            File file = new File(app.getFilesDir(), "track" + i + ".wav");
            // The buffer is 844 bytes because the header puts below add up to 44 bytes and the
            // data chunk claims 800 more; the RIFF size 836 is 844 minus its first 8 bytes.
            ByteBuffer wav = ByteBuffer.allocate(844).order(ByteOrder.LITTLE_ENDIAN);
            wav.put("RIFF".getBytes()).putInt(836).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                    .putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                    .put("data".getBytes()).putInt(800);
            Files.write(file.toPath(), wav.array());
            // Registering a 60000 ms duration with zero preparation delay lets the shadow player
            // prepare the path at once. The track then completes only after a minute of looper
            // time.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
            Music music = new Music();
            music.setPath(file.getPath());
            musics.add(music);
        }
        // LOOP mode makes next and previous wrap around. With three songs, next from index 2 goes
        // to 0 and previous from 0 goes back to 2, as the asserts below check.
        LogInitializer.setPlayMode(PlayModeEnum.LOOP.value());
        PlayerEngine engine = PlayerEngine.getInstance();
        engine.getPlaylist().clear();
        engine.getPlaylist().addAll(musics);
        Robolectric.buildActivity(LocalPlayerActivity.class, new Intent(app, LocalPlayerActivity.class)
                .putExtra(LocalPlayerActivity.EXTRA_PATH, musics.get(2).getPath())).setup();
        assertEquals(musics.get(2), engine.getPlayingMusic());
        assertTrue(engine.isPlaying());
        // Builds the service from the intent the activity started, then checks that creating it
        // posts a foreground notification.
        MusicPlayService service = Robolectric.buildService(MusicPlayService.class, shadowOf(app).getNextStartedService()).create().get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        press(app, StatusBarReceiver.NEXT);
        assertEquals(musics.get(0), engine.getPlayingMusic());
        press(app, StatusBarReceiver.PREVIOUS);
        assertEquals(musics.get(2), engine.getPlayingMusic());

        LogInitializer.setPlayMode(PlayModeEnum.SINGLE.value());
        // Idling 61 s runs past the 60 s duration, so completion follows SINGLE mode and replays
        // index 2. A manual playNext still advances to index 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(musics.get(2), engine.getPlayingMusic());
        engine.playNext();
        assertEquals(musics.get(0), engine.getPlayingMusic());
        engine.release();
    }

    @Test
    public void oneNoisyBroadcastAfterASongChangePausesOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PlayerEngine engine = PlayerEngine.getInstance();
        engine.bindService(app);
        engine.getPlaylist().clear();
        for (int i = 0; i < 2; i++) {
            Music music = new Music();
            music.setPath(new File(app.getFilesDir(), "song" + i + ".mp3").getPath());
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(music.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
            engine.getPlaylist().add(music);
        }
        // These mp3 files are never written; playback rests only on the registered media info.
        // Each idle lets the posted preparation finish.
        engine.play(0);
        shadowOf(Looper.getMainLooper()).idle();
        engine.playNext();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(engine.isPlaying());

        // One noisy broadcast after the song change must leave the engine paused rather than
        // playing.
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(engine.isPlaying());
        engine.release();
    }

    @Test
    public void aFileThatFailsToPrepareIsNotRetriedWhenItIsTheOnlySong() {
        Application app = RuntimeEnvironment.getApplication();
        PlayerEngine engine = PlayerEngine.getInstance();
        engine.getPlaylist().clear();
        Music music = new Music();
        music.setPath(new File(app.getFilesDir(), "broken.mp3").getPath());
        // The 1000 ms preparation delay keeps the player preparing when the error is injected
        // below. With LOOP mode and one song, the next track would be this same file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(music.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 1000));
        engine.getPlaylist().add(music);
        LogInitializer.setPlayMode(PlayModeEnum.LOOP.value());
        engine.play(0);

        shadowOf(engine.getMediaPlayer()).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertFalse(engine.isPreparing());
        engine.release();
    }

    /**
     * Idles the main looper after sending, so the receiver handles the button before the caller
     * asserts.
     */
    private static void press(Application app, String button) {
        app.sendBroadcast(new Intent(StatusBarReceiver.ACTION).setPackage(app.getPackageName()).putExtra(StatusBarReceiver.EXTRA, button));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
