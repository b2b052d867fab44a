/*
 * Opens V3g8Activity with EXTRA_PAGE_TYPE set to the value of FeedbackPage.FEEDBACK and types into
 * iv_apn9. It then recreates the activity through its ActivityController and checks that the new
 * instance shows the same text.
 */
package com.music.youngradiopro.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.music.youngradiopro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/** The feedback page keeps what the user typed when the screen is rebuilt, as after a rotation. */
@RunWith(RobolectricTestRunner.class)
public class V3g8ActivityTest {

    @Test
    public void typedFeedbackSurvivesRecreation() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), V3g8Activity.class)
                .putExtra(V3g8Activity.EXTRA_PAGE_TYPE, FeedbackPage.FEEDBACK.getValue());
        ActivityController<V3g8Activity> controller = Robolectric.buildActivity(V3g8Activity.class, intent).setup();
        ((EditText) controller.get().findViewById(R.id.iv_apn9)).setText("The radio stops after a minute");

        // recreate() saves instance state and replaces the activity, so controller.get()
        // afterwards returns the new instance.
        controller.recreate();
        // Idling runs the work posted while the new instance starts, which could still change the
        // text before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("The radio stops after a minute",
                ((EditText) controller.get().findViewById(R.id.iv_apn9)).getText().toString());
    }
}
