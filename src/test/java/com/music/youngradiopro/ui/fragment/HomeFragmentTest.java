package com.music.youngradiopro.ui.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.music.youngradiopro.ui.dialogs.ConfirmDialog7;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The premium main screen's account pages: their pager shows the account page before attaching it, and its rating prompt waits for the attach. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void accountPagesOpenAndShowTheRatingPrompt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment2()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog7);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
