/*
 * Checks the nickname dialog. A preset name with spaces around it shows trimmed in the edit field.
 * After the text is replaced, confirm hands the new text to the listener and closes the dialog.
 */
package com.music.youngradiopro.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;

import com.music.youngradiopro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NicknameDialogTest {

    @Test
    public void confirmHandsOnTheEditedNickname() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> names = new ArrayList<>();
        NicknameDialog dialog = new NicknameDialog(activity);
        // The spaces at both ends are here to be cut: the field is expected to read Ann.
        dialog.setNickname(" Ann ");
        dialog.setListener(new NicknameDialog.Listener() {
            @Override public void onConfirm(String userInput) {
                names.add(userInput);
            }

            @Override public void onCancel() {
            }
        });
        dialog.show();
        EditText input = dialog.findViewById(R.id.rv_aPm6);
        assertEquals("Ann", input.getText().toString());

        // Replacing the text after show shows that confirm reads the field at click time, not the
        // value preset before show.
        input.setText("Bob");
        dialog.findViewById(R.id.btn_aOi2).performClick();
        assertEquals("Bob", names.get(0));
        assertFalse(dialog.isShowing());
    }
}
