package com.music.youngradiopro.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.activity.ContentPage;
import com.music.youngradiopro.ui.activity.CypjActivity;
import com.music.youngradiopro.ui.activity.MediaTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The library page opens; its cloud-music entry opens the media tabs and its profile row the profile page. */
@RunWith(RobolectricTestRunner.class)
public class MyLibraryFragmentTest {

    @Test
    public void entriesOpenTheMediaTabsAndTheProfilePage() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MyLibraryFragment page = new MyLibraryFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        page.getView().findViewById(R.id.rl_cloud_music).performClick();
        assertEquals(MediaTabActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        page.getView().findViewById(R.id.rl_pro_info).performClick();
        Intent profile = shadowOf(host).getNextStartedActivity();
        assertEquals(CypjActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(ContentPage.PROFILE.getValue(), profile.getIntExtra(CypjActivity.EXTRA_PAGE, -1));
    }
}
