/*
 * Drives MusicNotificationService the way a tapped song does. UIHelper.openPlayerWithPlaylist
 * stores the playlist in SongApi.playQueue and starts the service, and the test then builds the
 * service from that captured intent. The first test checks the foreground notification, the player
 * reached through PlayerBinder, and skipping that wraps around; the second checks that the
 * notification's channel is registered. Each test destroys its service controller at the end.
 */
package com.music.youngradiopro.newplayer.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.util.UIHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class MusicNotificationServiceTest {

    @Test
    public void aTappedSongStartsTheServiceWithItsNotificationAndTheQueueMovesOn() {
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        Playlist playlist = new Playlist();
        // Four songs with ids id0 to id3, starting at index 1.
        for (int i = 0; i < 4; i++) playlist.songs.add(new Song("song" + i, "", "", "artist", "id" + i));
        playlist.playingIndex = 1;

        UIHelper.openPlayerWithPlaylist(app, playlist, 1, false, 1, 0, 0, "");
        // getNextStartedService removes the intent from the shadow's queue, so it is read once and
        // reused below.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MusicNotificationService.class.getName(), started.getComponent().getClassName());
        assertEquals(playlist, SongApi.playQueue);

        // create then startCommand(0, 1), with no flags and start id 1, runs onCreate and
        // onStartCommand in the system's order.
        ServiceController<MusicNotificationService> controller =
                Robolectric.buildService(MusicNotificationService.class, started).create().startCommand(0, 1);
        assertNotNull(shadowOf(controller.get()).getLastForegroundNotification());
        // onBind is called directly with the same intent, and the cast needs the returned binder
        // to be a PlayerBinder.
        BasePlayerController player = ((PlayerBinder) controller.get().onBind(started)).getPlayerInstance();
        assertEquals(1, player.getPlaylist().getIndex());
        assertEquals("id1", player.getPlaylist().getItem().getId());

        // From index 1 of four songs, next gives 2, then 3, then wraps to 0, and previous from 0
        // wraps back to 3.
        player.skipToNext();
        assertEquals(2, player.getPlaylist().getIndex());
        player.skipToNext();
        assertEquals(3, player.getPlaylist().getIndex());
        player.skipToNext();
        assertEquals(0, player.getPlaylist().getIndex());
        player.playPrevious();
        assertEquals(3, player.getPlaylist().getIndex());
        controller.destroy();
    }

    @Test
    public void theForegroundNotificationOfAStartCommandIsOnACreatedChannel() {
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        Playlist playlist = new Playlist();
        playlist.songs.add(new Song("song", "", "", "artist", "id"));

        UIHelper.openPlayerWithPlaylist(app, playlist, 0, false, 1, 0, 0, "");
        ServiceController<MusicNotificationService> controller = Robolectric.buildService(MusicNotificationService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        Notification shown = shadowOf(controller.get()).getLastForegroundNotification();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // getNotificationChannel returns null for an id that was never created, so the service
        // must register the channel it posts on.
        assertNotNull(manager.getNotificationChannel(shown.getChannelId()));
        controller.destroy();
    }
}
