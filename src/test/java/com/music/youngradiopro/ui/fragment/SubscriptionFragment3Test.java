/*
 * Starts MainActivity, finds SubscriptionFragment3 among its attached fragments and checks that
 * two of its text views show the restore and ads-removed strings from resources.
 */
package com.music.youngradiopro.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen's Premium page shows its plans' texts and the restore link. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionFragment3Test {

    @Test
    public void premiumPageShowsRestoreLink() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // If no SubscriptionFragment3 is attached, page stays null and the next assertion throws.
        // If several are attached, the last one found is used.
        SubscriptionFragment3 page = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SubscriptionFragment3) page = (SubscriptionFragment3) f;
        }
        // The expected texts come from the activity's resources, so the check follows whatever
        // locale the test runs in.
        assertEquals(main.getString(R.string.tap_Restore_text),
                ((TextView) page.getView().findViewById(R.id.iv_aiY8)).getText().toString());
        assertEquals(main.getString(R.string.all_ads_removed_on),
                ((TextView) page.getView().findViewById(R.id.iv_aht2)).getText().toString());
    }
}
