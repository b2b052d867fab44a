/*
 * Checks that DownloadEditActivity's showLoading puts up a dialog and that a later showError hides
 * that same dialog.
 */
package com.music.youngradiopro.mvp.other;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.music.youngradiopro.ui.activity.DownloadEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MvpActivityTest {

    @Test
    public void loadingShowsTheDialogAndAnErrorTakesItAway() {
        DownloadEditActivity screen = Robolectric.buildActivity(DownloadEditActivity.class).setup().get();

        screen.showLoading();
        // The dialog is kept so that the second check looks at the very instance showLoading
        // opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());

        screen.showError();
        assertFalse(dialog.isShowing());
    }
}
