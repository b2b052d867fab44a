package com.music.youngradiopro.mvc.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.music.youngradiopro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import apiserver.ApiServer;

/** The home page when the server refuses its feed: the list hides and the retry button shows. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void refusedFeedShowsRetry() throws Exception {
        String host = new ApiServer(new File("stubs/apiserver/catalog.json")).start();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("API_HOST", host).putString("DEFAULT_HOST", host).commit();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment page = HomeFragment.newInstance("");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        View retry = page.getView().findViewById(R.id.dfOz);
        for (int i = 0; i < 100 && retry.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(View.GONE, page.getView().findViewById(R.id.dIan).getVisibility());
    }
}
