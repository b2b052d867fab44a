/*
 * Checks that HflhActivity, started with a bare intent carrying no extras, is already finishing
 * once setup has created, started and resumed it.
 */
package com.music.youngradiopro.mvc.activity;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HflhActivityTest {

    @Test
    public void missingPlaylistExtraFinishesTheScreen() {
        ActivityController<HflhActivity> controller = Robolectric.buildActivity(HflhActivity.class).setup();

        assertTrue(controller.get().isFinishing());
        // Destroy runs the rest of the lifecycle, so the finishing screen's teardown runs too.
        controller.destroy();
    }
}
