/*
 * Checks that clicking the feedback button starts the content page activity with the feedback page
 * number as an extra, and that it finishes the host activity.
 */
package com.music.youngradiopro.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.activity.ContentPage;
import com.music.youngradiopro.ui.activity.CypjActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedbackDialogTest {

    @Test
    public void feedbackOpensTheFeedbackPageAndEndsTheHost() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FeedbackDialog dialog = new FeedbackDialog(activity);
        dialog.show();
        dialog.findViewById(R.id.dBen).performClick();
        // Idling the main looper runs any work the click posted instead of running at once, so the
        // activity start and finish are in place before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CypjActivity.class.getName(), intent.getComponent().getClassName());
        // The -1 default comes back if the extra is missing, so an absent extra fails the
        // comparison.
        assertEquals(ContentPage.FEEDBACK.getValue(), intent.getIntExtra(CypjActivity.EXTRA_PAGE, -1));
        assertTrue(activity.isFinishing());
    }
}
