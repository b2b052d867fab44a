/*
 * Checks the path to GuideActivity end to end: UIHelper starts an intent from a plain host
 * activity, the test builds GuideActivity from that intent, then reads the stored flag.
 */
package com.music.youngradiopro.mvc.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.music.youngradiopro.base.App;
import com.music.youngradiopro.util.SpUtil;
import com.music.youngradiopro.util.UIHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The search guide, once opened, is recorded as shown, so the search page does not open it again. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void openingTheGuideMarksItShown() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.openGuidePage(host);
        // Robolectric records started activities but does not launch them, so the intent is taken
        // from the host's shadow and built by hand.
        Intent started = shadowOf(host).getNextStartedActivity();

        Robolectric.buildActivity(GuideActivity.class, started).setup();

        // With a default of false, this passes only if GuideActivity wrote the key.
        assertEquals(true, SpUtil.get(App.getAppContext(), "YOUTOBE_GUIDE_SEARCH_FIRST", false));
    }
}
