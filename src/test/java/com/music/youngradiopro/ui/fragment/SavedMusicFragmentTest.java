package com.music.youngradiopro.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.core.user.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The saved-music page with nobody signed in shows its empty text in place of the list. (Its rows come from the
 * MydlDao store, whose database name is a hidden string, so a signed-in list can't be opened here.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SavedMusicFragmentTest {

    @Test
    public void signedOutShowsTheEmptyText() {
        UserManager.clearUser();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SavedMusicFragment page = new SavedMusicFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.daZT).getVisibility());
        assertEquals(View.GONE, page.getView().findViewById(R.id.dIan).getVisibility());
    }
}
