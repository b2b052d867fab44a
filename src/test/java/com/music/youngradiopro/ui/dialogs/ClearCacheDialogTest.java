/*
 * Checks that one click on the confirm button calls both methods of the listener. Each call is
 * recorded into a shared string, so the result shows which methods ran and in what order.
 */
package com.music.youngradiopro.ui.dialogs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.music.youngradiopro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClearCacheDialogTest {

    @Test
    public void confirmReachesEitherNamingOfTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StringBuilder calls = new StringBuilder();
        ClearCacheDialog dialog = new ClearCacheDialog(activity);
        dialog.setListener(new ClearCacheDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                calls.append("confirm ");
            }

            @Override
            public void onPositive() {
                calls.append("positive");
            }
        });
        dialog.show();
        dialog.findViewById(R.id.dialog_confirm).performClick();
        // The exact string pins both count and order: one call each, with onConfirm before
        // onPositive.
        assertEquals("confirm positive", calls.toString());
    }
}
