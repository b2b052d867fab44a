/*
 * Opens the create-playlist dialog through PlaylistUtils and drives its EditDialog. A blank name
 * leaves the dialog open. A name with surrounding spaces is stored as a local song list and the
 * dialog closes. The list is stored asynchronously, so the test polls DataManager until it
 * appears.
 */
package com.music.youngradiopro.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.data.bean.LocalSongList;
import com.music.youngradiopro.ui.widget.EditDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CreatePlaylistDialogTest {

    @Test
    public void aNamedPlaylistIsStoredAndAnEmptyNameIsRefused() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The callbacks are empty; the test checks the result through the dialog's state and the
        // stored lists instead.
        PlaylistUtils.showCreatePlaylistDialog(activity, new ArrayList<>(), new PlaylistUtils.OperationCallback() {
            @Override public void onFailure() {
            }

            @Override public void onCreated() {
            }

            @Override public void onSuccess() {
            }

            @Override public void onError2() {
            }
        });
        EditDialog dialog = (EditDialog) ShadowDialog.getLatestDialog();
        EditText input = dialog.getEditText();
        // The button is found by position: the input's parent's second child is taken as the
        // button row, and its second child is the button clicked below.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) input.getParent()).getChildAt(1);

        // A name of only spaces must be refused, leaving the dialog showing.
        input.setText("  ");
        buttons.getChildAt(1).performClick();
        assertTrue(dialog.isShowing());

        // The name is matched below without its spaces, so it is expected to be trimmed before
        // storing.
        input.setText(" Road songs ");
        buttons.getChildAt(1).performClick();
        boolean stored = false;
        // Up to 100 rounds 50 ms apart, about five seconds, because the save finishes off the test
        // thread.
        for (int i = 0; i < 100 && !stored; i++) {
            Thread.sleep(50);
            for (LocalSongList list : DataManager.getInstance().getAllLocalSongLists().toBlocking().first()) {
                // The |= keeps stored true once any list matches.
                stored |= "Road songs".equals(list.getName());
            }
        }
        assertTrue(stored);
        assertFalse(dialog.isShowing());
    }
}
