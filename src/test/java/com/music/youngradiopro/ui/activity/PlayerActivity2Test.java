/*
 * The activity is started the way the library does it, through startMyActivity on a host, then
 * built from the intent that call recorded. The test checks the title text and the fragment hosted
 * in dfCq.
 */
package com.music.youngradiopro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.ui.fragment.FavoritesFragment;
import com.music.youngradiopro.util.LanguageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The library's playlists entry opens the playlists page under its title. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class PlayerActivity2Test {

    @Test
    public void playlistsPageShowsTheUsersPlaylists() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PlayerActivity2.startMyActivity(host);
        Intent started = shadowOf(host).getNextStartedActivity();

        PlayerActivity2 activity = Robolectric.buildActivity(PlayerActivity2.class, started).setup().get();
        // Fragment transactions and other posted work run only when the main looper idles, so this
        // comes before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // The expected title comes from LanguageManager.getText(185) instead of a literal, so it
        // matches whatever text that call gives.
        assertEquals(LanguageManager.getInstance().getText(185), ((TextView) activity.findViewById(R.id.djgj)).getText().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.dfCq) instanceof FavoritesFragment);
    }
}
