/*
 * Both tests hand songs to MusicNotificationService through UIHelper, start the service from the
 * intent that call records, and watch the ExoPlayer inside it. playedUri does the starting and
 * polling, returning the URI of the player's current media item; the first test compares that URI
 * with the file each kind of song should play from. The second test answers every API call with an
 * empty link list and waits for DeferredMediaSource to log a retry. wav writes tiny valid audio
 * files, so the player has real files to open.
 */
package com.music.youngradiopro.newplayer.player.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.newplayer.player.MusicNotificationService;
import com.music.youngradiopro.newplayer.player.PlayerBinder;
import com.music.youngradiopro.util.UIHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Songs handed to the player service reach ExoPlayer: the queue's current item becomes the player's media item. */
@RunWith(RobolectricTestRunner.class)
public class MediaSourceManagerTest {

    @Test
    public void playAllAndAnOnlineSongRowGiveThePlayerTheirFile() throws Exception {
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        List<LocalMusic> musics = new ArrayList<>();
        // Two tracks, each backed by a real WAV file in the app's files directory.
        for (int i = 0; i < 2; i++) {
            LocalMusic music = new LocalMusic();
            music.setName("track" + i);
            music.setLocalPath(wav(new File(app.getFilesDir(), "track" + i + ".wav")).getPath());
            musics.add(music);
        }
        // what the Audio page's play-all hands on (LocalMusicPresenter.playLocalPlaylist)
        UIHelper.playLocalMusics(app, musics, 0, 107, 3);
        // Play-all from index 0 must leave the first track's stored path as the player's URI,
        // exactly as stored, with no scheme added.
        assertEquals(musics.get(0).getLocalPath(), playedUri(app));

        // an online song that was downloaded plays from its file
        DownloadVideoBean row = new DownloadVideoBean();
        // This id matches the Song queued below, and it is the only link between that song and
        // this row's file.
        row.setYoutubeId("aRiver01");
        row.setTitle("River Song");
        row.setFileName("river.wav");
        row.setAddress(wav(new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "river.wav")).getPath());
        // The row is saved before the player is opened, so it is already in the database when the
        // song is looked up.
        row.setDownStatus(8);
        LiteOrmHolder.getInstance().save(row);
        Playlist playlist = new Playlist();
        playlist.songs.add(new Song("River Song", "", "", "Lena Park", "aRiver01"));
        UIHelper.openPlayerWithPlaylist(app, playlist, 1, false, 0, 0, 0, "");
        // playedUri takes the next recorded start intent, which is this call's, because the
        // play-all intent was already consumed above.
        assertEquals(row.getAddress(), playedUri(app));
    }

    @Test
    public void aLinkAnswerWithoutDataFallsBackToTheOtherLookups() throws Exception {
        // status 200 with no link, sealed as ApiClient reads it
        HttpServer server = StartTour.answering(() -> "{\"status\":\"200\",\"data\":[]}");
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        // retryLog is static, so it is emptied first; otherwise entries left by an earlier test
        // could satisfy the wait.
        DeferredMediaSource.retryLog.clear();
        Playlist playlist = new Playlist();
        playlist.songs.add(new Song("Brook Song", "", "", "Lena Park", "aBrook01"));

        UIHelper.openPlayerWithPlaylist(app, playlist, 1, false, 0, 0, 0, "");
        Intent started = shadowOf(app).getNextStartedService();
        ServiceController<MusicNotificationService> controller =
                Robolectric.buildService(MusicNotificationService.class, started).create().startCommand(0, 1);
        // the stream lookup that the fallback starts fails here too and ends in handleFailure
        StartTour.idleUntil(() -> !DeferredMediaSource.retryLog.isEmpty(), 15000);
        // Checked again after the wait, so reaching the 15000 limit with the log still empty fails
        // the test.
        assertFalse(DeferredMediaSource.retryLog.isEmpty());
        // The service is destroyed before the server stops; stop(0) closes the server without
        // waiting for open exchanges.
        controller.destroy();
        server.stop(0);
    }

    /**
     * Starts the service from the next recorded start intent, then polls up to 150 times until the
     * current media item has a URI. Each round sleeps 100 ms of real time for background work and
     * advances the main looper by 200 ms. Returns that URI, or an empty string if none appeared
     * within about 15 seconds of real time.
     */
    public static String playedUri(Activity app) throws Exception {
        Intent started = shadowOf(app).getNextStartedService();
        ServiceController<MusicNotificationService> controller =
                Robolectric.buildService(MusicNotificationService.class, started).create().startCommand(0, 1);
        // The PlayerBinder hands over the player controller, and getPlayer gives the ExoPlayer
        // inside it.
        Player player = ((PlayerBinder) controller.get().onBind(started)).getPlayerInstance().getPlayer();
        String uri = "";
        for (int i = 0; i < 150 && uri.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            MediaItem item = player.getCurrentMediaItem();
            // A null item, or one without localConfiguration, counts as not loaded yet.
            uri = item == null || item.localConfiguration == null ? "" : item.localConfiguration.uri.toString();
        }
        // Destroyed here, since the caller receives only the URI and never the controller.
        controller.destroy();
        return uri;
    }

    /**
     * Writes an 844-byte 8-bit mono PCM WAV at 8000 Hz: a 44-byte header plus 800 zero data bytes,
     * a tenth of a second of audio.
     */
    private static File wav(File file) throws Exception {
        ByteBuffer wav = ByteBuffer.allocate(844).order(ByteOrder.LITTLE_ENDIAN);
        // RIFF size 836 is the file length minus the first 8 bytes, and byte rate 8000 with block
        // align 1 follows from one 8-bit channel at 8000 Hz.
        wav.put("RIFF".getBytes()).putInt(836).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes()).putInt(800);
        Files.write(file.toPath(), wav.array());
        return file;
    }
}
