/*
 * Marks the user as VIP in prefs, puts one song into the static SongApi.favoriteSongs and opens
 * In1hActivity for the "favorites" album. It then clicks sp_anD7, the first row and rv_aCG0, in
 * that order, and expects the favourites list to be empty afterwards.
 */
package com.music.youngradiopro.ui.activity;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** In the favourites list's edit mode, the delete action removes the chosen song. */
@RunWith(RobolectricTestRunner.class)
public class In1hActivityTest {

    @Test
    public void deleteRemovesTheChosenSong() {
        Application app = RuntimeEnvironment.getApplication();
        // Set before the activity is built, so the flag is already stored when setup runs the
        // screen's creation.
        PrefsUtils.putBoolean(app, Constants.KEY_IS_VIP, true);
        // favoriteSongs is static and shared across tests, so it is replaced with a fresh playlist
        // holding exactly one song; an emptiness check means that song was removed.
        SongApi.favoriteSongs = new Playlist();
        SongApi.favoriteSongs.songs.add(new Song("Blue Night", "", "1", "Lena Park", "abc123xyz00"));
        // the screen reads each extra under one hidden key: the album id alone is passed
        Intent intent = new Intent(app, In1hActivity.class).putExtra(In1hActivity.EXTRA_ALBUM_ID, "favorites");
        In1hActivity activity = Robolectric.buildActivity(In1hActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // This first click comes before the row tap and the delete click, so the row tap chooses a
        // song rather than acting as a plain tap.
        activity.findViewById(R.id.sp_anD7).performClick();
        RecyclerView list = activity.findViewById(R.id.ll_aHa6);
        // Measures and lays out the list by hand at 1080 by 1920, so the RecyclerView binds its
        // rows and findViewHolderForAdapterPosition(0) returns a holder instead of null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        activity.findViewById(R.id.rv_aCG0).performClick();

        assertTrue(SongApi.favoriteSongs.songs.isEmpty());
    }
}
