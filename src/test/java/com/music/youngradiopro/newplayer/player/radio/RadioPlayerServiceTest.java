package com.music.youngradiopro.newplayer.player.radio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.music.youngradiopro.data.LocalCache;
import com.music.youngradiopro.data.bean.RadioBean;
import com.music.youngradiopro.newplayer.playlist.PlayQueue;
import com.music.youngradiopro.newplayer.playlist.PlayQueueItem;
import com.music.youngradiopro.util.UIHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * A tapped station starts the radio service with a queue (the one its load intent reads) of one item of type 2 on the
 * station's stream: the type whose own address DeferredMediaSource plays. The service itself stops in onCreate at the
 * first commit's blank RemoteViews package name.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioPlayerServiceTest {

    @Test
    public void aTappedStationReachesThePlayerAsAnItemOfItsOwnAddress() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RadioBean station = new RadioBean();
        station.id = "r1";
        station.radio_name = "Station";
        station.stream = Collections.singletonList("http://radio.test/station.mp3");

        UIHelper.playRadio(activity, station, "", 0, 0, 116, 4);
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(RadioPlayerService.class.getName(), started.getComponent().getClassName());
        PlayQueueItem item = ((PlayQueue) LocalCache.getInstance().getAttribute(BasePlayer2.EXTRA_PLAYLIST_KEY)).getItem();
        assertEquals(2, item.getType());
        assertEquals("http://radio.test/station.mp3", item.getUrl());
    }

    @Test
    public void speedAndPitchEachReachTheirOwnPlaybackParameter() {
        RadioPlayerService service = Robolectric.buildService(RadioPlayerService.class).get();
        RadioPlayerService.RadioPlayer player = service.new RadioPlayer(service);
        player.createPlayer();

        player.setSpeed(1.5f);
        player.setPitch(0.9f);
        assertEquals(1.5f, player.getSpeed(), 0f);
        assertEquals(0.9f, player.getPitch(), 0f);
        player.release();
    }
}
