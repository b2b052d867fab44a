package com.music.youngradiopro.newplayer.player.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.exoplayer2.Player;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.RadioBean;
import com.music.youngradiopro.util.UIHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class RadioPlayerServiceTest {

    @Test
    public void aTappedStationStartsTheRadioServiceWithItsNotificationOnItsStream() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RadioBean station = new RadioBean();
        station.radio_name = "Station";
        station.stream = Collections.singletonList("http://radio.test/station.mp3");

        UIHelper.startRadioPlayer(activity, new Playlist(), station, 0, 0, 0, 0);
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(RadioPlayerService.class.getName(), started.getComponent().getClassName());

        ServiceController<RadioPlayerService> controller =
                Robolectric.buildService(RadioPlayerService.class, started).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(controller.get()).getLastForegroundNotification());
        BasePlayer2 player = ((PlayerBinder) controller.get().onBind(started)).getPlayerInstance();
        assertEquals(0, player.getPlaylist().getIndex());
        assertEquals("http://radio.test/station.mp3", player.getPlaylist().getItem().getUrl());
        for (int i = 0; i < 50 && player.getPlayer().getMediaItemCount() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, player.getPlayer().getMediaItemCount());
        assertEquals(Player.STATE_BUFFERING, player.getPlayer().getPlaybackState());
        controller.destroy();
    }
}
