/*
 * Checks the delete confirmation dialog. A click on fl_aBc6 leaves the delete callback uncalled,
 * and after showing it again, a click on rv_ahu9 calls it once.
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
public class DeleteConfirmDialogTest {

    @Test
    public void cancelKeepsTheItemAndDeleteDeletesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] deletes = {0};
        DeleteConfirmDialog dialog = new DeleteConfirmDialog(activity, () -> deletes[0]++);
        dialog.show();
        dialog.findViewById(R.id.fl_aBc6).performClick();
        assertEquals(0, deletes[0]);

        // Showing the dialog again makes the second click land on a visible dialog, whether or not
        // the first click closed it.
        dialog.show();
        dialog.findViewById(R.id.rv_ahu9).performClick();
        assertEquals(1, deletes[0]);
    }
}
