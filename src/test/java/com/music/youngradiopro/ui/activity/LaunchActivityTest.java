/*
 * Checks the start chain: the application is App, and LaunchActivity's next started intent names
 * MainActivity while the launcher is finishing. MainActivity is then built from that same intent
 * and must still be open once queued main-looper work has run.
 */
package com.music.youngradiopro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.music.youngradiopro.base.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the App runs, the launcher hands over to MainActivity and finishes, MainActivity comes up. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Test
    public void launcherOpensTheMainScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // This reads the intent the launcher started during its setup; if none was started it is
        // null and the next line fails.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Runs posted startup work before the check, so a finish triggered by that work would be
        // caught.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
    }
}
