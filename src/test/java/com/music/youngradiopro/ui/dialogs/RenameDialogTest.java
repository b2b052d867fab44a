/*
 * Checks the rename dialog. It opens with the old name in its field and refuses a name of only
 * spaces by staying open without calling back. It trims a padded name before handing it to
 * onConfirm and then closes.
 */
package com.music.youngradiopro.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.music.youngradiopro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RenameDialogTest {

    @Test
    public void confirmHandsOnTheTrimmedNameAndRefusesAnEmptyOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> names = new ArrayList<>();
        RenameDialog dialog = new RenameDialog(activity, "t", "Old", new RenameDialog.RenameCallback() {
            @Override public void onConfirm(String newName) {
                names.add(newName);
            }

            @Override public void onSecondary(String newName) {
            }
        });
        dialog.show();
        EditText edit = dialog.findViewById(R.id.donO);
        assertEquals("Old", edit.getText().toString());

        // Three spaces trim to an empty string, so the click must not reach onConfirm and the
        // dialog must stay up.
        edit.setText("   ");
        dialog.findViewById(R.id.dgot).performClick();
        assertTrue(names.isEmpty());
        assertTrue(dialog.isShowing());
        // Idling runs anything the refused click posted before the field is changed again.
        shadowOf(Looper.getMainLooper()).idle();

        edit.setText("  Road songs ");
        dialog.findViewById(R.id.dgot).performClick();
        // The two spaces in front and the one behind are cut, so only Road songs reaches
        // onConfirm.
        assertEquals("Road songs", names.get(0));
        // The dialog is checked as closed only after idling, so a dismiss posted by the click to
        // the main looper is counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
