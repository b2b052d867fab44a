/*
 * Starts FragmentHostActivity2 under Robolectric, with App as the application and the value 0
 * under FRAG_TAG. It then checks that the fragment manager holds a ChartFragment stored under that
 * same FRAG_TAG string, which also serves as the fragment's tag.
 */
package com.music.youngradiopro.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.ui.fragment.ChartFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class FragmentHostActivity2Test {

    @Test
    public void chartsTagShowsTheCharts() {
        // The value 0 is the one this test expects to select the charts page; the assertion below
        // fails for any other fragment type.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentHostActivity2.class)
                .putExtra(FragmentHostActivity2.FRAG_TAG, 0);
        FragmentHostActivity2 activity = Robolectric.buildActivity(FragmentHostActivity2.class, intent).setup().get();
        // Drains work queued on the main looper, so a fragment transaction posted during setup has
        // run before the lookup by tag.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(FragmentHostActivity2.FRAG_TAG) instanceof ChartFragment);
    }
}
