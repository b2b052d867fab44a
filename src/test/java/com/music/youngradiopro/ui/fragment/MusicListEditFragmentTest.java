package com.music.youngradiopro.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The saved-music edit page with no rows: the counter stays hidden, and delete with nothing selected only toasts, opening no dialog. */
@RunWith(RobolectricTestRunner.class)
public class MusicListEditFragmentTest {

    @Test
    public void deleteWithNothingSelectedOnlyToasts() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MusicListEditFragment page = MusicListEditFragment.newInstance(0);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, ((RecyclerView) page.getView().findViewById(R.id.dIan)).getAdapter().getItemCount());
        assertEquals(View.GONE, page.getView().findViewById(R.id.dJFf).getVisibility());
        page.getView().findViewById(R.id.dJWV).performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
