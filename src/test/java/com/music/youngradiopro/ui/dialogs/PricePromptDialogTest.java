/*
 * Checks the price prompt built with the common prompt config and an empty third argument. The
 * click on rl_aqd4 must leave the dialog open and show exactly one toast.
 */
package com.music.youngradiopro.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.mvc.common.CommonValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class PricePromptDialogTest {

    @Test
    public void opensWithoutPriceWhenTheStoreSellsNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PricePromptDialog dialog = new PricePromptDialog(activity, CommonValues.getPromptDialogConfig(), "");
        dialog.show();
        // Idling before and after the click runs work the dialog posts to the main looper on show
        // and on click, so the toast count is final when read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.rl_aqd4).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.isShowing());
        // no price came, so buying only says so
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
