/*
 * Works on the LiteOrmHolder database and the MovieDownloadManager2 singleton. Favourites inserted
 * directly must appear in the rl_aAa4 list of VfbhActivity's first tab, a DownloadListFragment.
 * The sync test takes the count first, inserts a row and posts EVENT_CLOUD_DATA_SYNCED on RxBus,
 * then expects one more row, so the tab must reload on that event and not only when it is created.
 * The collection test calls toggleCollection twice with one topic and expects the size to go from
 * 1 to 0.
 */
package com.music.youngradiopro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.FavoriteBean;
import com.music.youngradiopro.data.bean.TopicBean;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager2;
import com.music.youngradiopro.ui.fragment.DownloadListFragment;
import com.music.youngradiopro.util.AppConstants;
import com.shapps.mintubeapp.utils.RxBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The movie library's first tab shows the stored favourites; a saved collection counts as saved. */
@RunWith(RobolectricTestRunner.class)
public class VfbhActivityTest {

    @Test
    public void firstTabListsTheFavouriteMovies() {
        FavoriteBean movie = new FavoriteBean();
        movie.movieId = "m1";
        movie.title = "Movie One";
        // Inserted before the activity is built, so the tab's first load already sees it.
        LiteOrmHolder.getInstance().insert(movie);

        VfbhActivity activity = Robolectric.buildActivity(VfbhActivity.class).setup().get();

        // Index 0 in the fragment manager is the first tab's page.
        DownloadListFragment first = (DownloadListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = first.getView().findViewById(R.id.rl_aAa4);
        // The adapter count must equal the manager's favourites, so the tab shows every stored
        // favourite.
        assertEquals(MovieDownloadManager2.getInstance().getFavoriteItems().size(), list.getAdapter().getItemCount());
        assertTrue(list.getAdapter().getItemCount() > 0);
    }

    @Test
    public void cloudSyncRefreshesTheFavouritesTab() {
        VfbhActivity activity = Robolectric.buildActivity(VfbhActivity.class).setup().get();
        DownloadListFragment first = (DownloadListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = first.getView().findViewById(R.id.rl_aAa4);
        // before counts whatever favourites already exist, so the check relies only on the
        // difference of one.
        int before = list.getAdapter().getItemCount();
        FavoriteBean movie = new FavoriteBean();
        movie.movieId = "synced";
        movie.title = "Synced";
        LiteOrmHolder.getInstance().insert(movie);

        RxBus.getInstance().post(AppConstants.EVENT_CLOUD_DATA_SYNCED);
        // Idling runs whatever main-thread work the event posted before the count is read again.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(before + 1, list.getAdapter().getItemCount());
    }

    @Test
    public void savingACollectionTwiceRemovesIt() {
        TopicBean topic = new TopicBean();
        topic.movieId = "c1";
        topic.title = "Collection";
        // Both calls use the same topic and the same flags. The first call adds it and the second
        // removes it.
        MovieDownloadManager2.getInstance().toggleCollection(topic, false, false);
        assertEquals(1, MovieDownloadManager2.getInstance().getCollectionItems().size());

        MovieDownloadManager2.getInstance().toggleCollection(topic, false, false);
        assertEquals(0, MovieDownloadManager2.getInstance().getCollectionItems().size());
    }
}
