/*
 * Feeds audio focus changes straight into PlayerNotifier.onAudioFocusChange and reads back the
 * ExoPlayer it was given. A transient loss pauses playback and the next gain resumes it, and a
 * duck lowers the volume to 0.2. After a lasting loss, a gain brings the volume back to 1 but
 * leaves playback off.
 */
package com.music.youngradiopro.newplayer.player.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.AudioManager;

import com.google.android.exoplayer2.ExoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayerNotifierTest {

    @Test
    public void aShortFocusLossPausesAndRegainResumesButALastingLossDoesNot() {
        ExoPlayer player = new ExoPlayer.Builder(RuntimeEnvironment.getApplication()).build();
        PlayerNotifier notifier = new PlayerNotifier(RuntimeEnvironment.getApplication(), player);
        // Play is requested first, so the transient loss has something to pause.
        player.setPlayWhenReady(true);

        notifier.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(player.getPlayWhenReady());
        notifier.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(player.getPlayWhenReady());

        notifier.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        assertEquals(0.2f, player.getVolume(), 0.001f);
        // The lasting loss arrives while the volume is still ducked, so the following gain has to
        // restore full volume and still leave playWhenReady false.
        notifier.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        notifier.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertFalse(player.getPlayWhenReady());
        assertEquals(1f, player.getVolume(), 0.001f);
        // Released here because the player was built in this test.
        player.release();
    }
}
