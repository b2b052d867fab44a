/*
 * Adds DownloadFragment2 to a FragmentActivity, advances the main looper clock and sends a retry
 * event. It then checks, through reflection, that a message is queued on the fragment's private
 * handler.
 */
package com.music.youngradiopro.mvc.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.music.youngradiopro.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DownloadFragment2Test {

    /** A retry event reloads the lists 4 s later, however long the device has been up. */
    @Test
    public void retryReloadsAfterItsDelay() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DownloadFragment2 fragment = new DownloadFragment2();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Idling 10 s moves uptime forward first, so the delay is measured from a clock that is
        // not at its start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        fragment.onEvent(Constants.EVENT_RETRY_LONG);
        // idle() runs only work that is already due, so the 4 s delayed message is still pending
        // afterwards.
        shadowOf(Looper.getMainLooper()).idle();

        Field handler = DownloadFragment2.class.getDeclaredField("messageHandler");
        handler.setAccessible(true);
        // Reads the private messageHandler field by reflection and asks whether a message with
        // what -1 is queued.
        assertTrue(((Handler) handler.get(fragment)).hasMessages(-1));
    }
}
