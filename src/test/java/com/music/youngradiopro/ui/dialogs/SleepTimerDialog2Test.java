/*
 * Checks the sleep timer dialog and the player service that acts on it. The first test clicks a
 * preset, then reads the stored seconds and option and the last event sent on the shared event
 * bus. The second plays a generated one-minute WAV file through the notification service and swaps
 * RxJava's io scheduler for a test clock. It sets a one-minute timer through the custom-time
 * picker and steps the clock to show the pause comes at 60 seconds, not 59. It then restarts
 * playback, sets the timer again, cancels it from the dialog and steps two minutes to show
 * playback goes on.
 */
package com.music.youngradiopro.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.music.youngradiopro.R;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.newplayer.player.BasePlayerController;
import com.music.youngradiopro.newplayer.player.MusicNotificationService;
import com.music.youngradiopro.newplayer.player.PlayerBinder;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.UIHelper;
import com.shapps.mintubeapp.utils.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import rx.Subscription;

@RunWith(RobolectricTestRunner.class)
public class SleepTimerDialog2Test {

    @Test
    public void pickingTenMinutesStartsTheSleepTimer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object> events = new ArrayList<>();
        // Subscribing before the dialog exists catches every event it sends, and unsubscribing
        // right after the click keeps later events out of the list.
        Subscription subscription = EventBus.getInstance().toObservable().subscribe(events::add);
        SleepTimerDialog2 dialog = new SleepTimerDialog2(activity);
        dialog.show();
        dialog.findViewById(R.id.ll_aPf1).performClick();
        subscription.unsubscribe();

        // 600 seconds is ten minutes, the preset behind ll_aPf1, and the option index stored next
        // to it is 1.
        assertEquals(600L, PrefsUtils.getLong(activity, AppConstants.SLEEP_TIMER_SECONDS, 0L));
        assertEquals(1, PrefsUtils.getInt(activity, AppConstants.SLEEP_TIMER_OPTION, 0));
        // Only the last event is compared, since others may come before it on the shared bus.
        assertEquals("TIME_SLEEP_TIME_START", events.get(events.size() - 1));
        assertFalse(dialog.isShowing());
    }

    /** The player service counts the chosen time down (on the io scheduler, a test clock here) and pauses at its end. */
    @Test
    public void oneMinuteOnTheTimerPausesThePlayerAndStopCancelsIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LocalMusic music = new LocalMusic();
        music.setName("track");
        // A 60-second track is written under the app's files directory and handed to the player by
        // its path.
        music.setLocalPath(wav(new File(activity.getFilesDir(), "track.wav"), 60).getPath());
        UIHelper.playLocalMusics(activity, Collections.singletonList(music), 0, 107, 3);
        // playLocalMusics only asks for the service. Robolectric records a started service without
        // running it, so the start intent is taken from the activity's shadow and the service is
        // built and started by hand from it.
        Intent started = shadowOf(activity).getNextStartedService();
        ServiceController<MusicNotificationService> controller =
                Robolectric.buildService(MusicNotificationService.class, started).create().startCommand(0, 1);
        // onBind gives the binder, and through it the same player controller the service drives,
        // which the assertions read.
        BasePlayerController player = ((PlayerBinder) controller.get().onBind(started)).getPlayerInstance();
        awaitPlaying(player);
        // The test clock is installed before any timer is picked, so the countdown the service
        // schedules on the io scheduler runs on it, and time on it moves only through
        // advanceTimeBy.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> clock);
        try {
            pickOneMinute(activity);
            // At 59 of 60 seconds the timer has not fired, so the player must still be set to
            // play.
            clock.advanceTimeBy(59, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(player.getPlayer().getPlayWhenReady());
            awaitPlaying(player);
            // The 60th second ends the countdown, and idling the main looper lets the pause it
            // posts reach the player.
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(player.getPlayer().getPlayWhenReady());

            // Playback is turned back on and a fresh minute is set, so the cancel below has a
            // running timer to stop.
            player.togglePlayback();
            pickOneMinute(activity);
            SleepTimerDialog2 dialog = new SleepTimerDialog2(activity);
            dialog.show();
            // After the click on sa_adU6, two minutes pass, twice the timer's length, and the
            // player must still be set to play.
            dialog.findViewById(R.id.sa_adU6).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            clock.advanceTimeBy(2, TimeUnit.MINUTES);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(player.getPlayer().getPlayWhenReady());
        } finally {
            // The finally block puts the default schedulers back and destroys the service even
            // when an assertion fails, so neither the test clock nor a live player carries into
            // other tests.
            RxJavaPlugins.reset();
            controller.destroy();
        }
    }

    /** Lets the player (which runs on the test clock) reach playing, as the timer's pause toggles a playing player. */
    private static void awaitPlaying(BasePlayerController player) throws InterruptedException {
        // Polls up to 150 times, each turn sleeping 100 ms of real time and idling the main looper
        // for 100 ms, about 15 seconds in all. It then fails if playing never began.
        for (int i = 0; i < 150 && !player.isPlaying(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(player.isPlaying());
    }

    /** Opens the dialog's own-time picker and submits 0 hours 1 minute. */
    private static void pickOneMinute(Activity activity) {
        SleepTimerDialog2 dialog = new SleepTimerDialog2(activity);
        dialog.show();
        dialog.findViewById(R.id.fl_aOt7).performClick();
        // The picker is the newest dialog shown, and its content root's first child is taken as
        // the layout. Child 2 of that layout holds, at its index 2, the NumberPicker set to 1, and
        // child 1 of child 3 is clicked to submit. These indexes follow the layout's view order,
        // so reordering that layout breaks them.
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((NumberPicker) ((ViewGroup) picker.getChildAt(2)).getChildAt(2)).setValue(1);
        ((ViewGroup) picker.getChildAt(3)).getChildAt(1).performClick();
        // Idling runs what the submit click posted, so the timer is set before the caller moves
        // the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes a 44-byte WAV header followed by sample bytes. The format chunk declares PCM with one
     * channel, 8000 samples per second and 8 bits each, so the byte rate is 8000 and the block
     * align is 1. For 60 seconds the data chunk is 480000 bytes, the RIFF size field is 36 +
     * 480000 = 480036, which is the file length minus 8, and the file is 480044 bytes.
     */
    private static File wav(File file, int seconds) throws Exception {
        // ByteBuffer.allocate zero-fills, so every sample byte after the header stays 0. WAV
        // stores its numeric fields little-endian, hence the byte order.
        ByteBuffer wav = ByteBuffer.allocate(44 + 8000 * seconds).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + 8000 * seconds).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes()).putInt(8000 * seconds);
        // Files.write creates the file or replaces its contents with the whole array, header and
        // samples together.
        Files.write(file.toPath(), wav.array());
        return file;
    }
}
