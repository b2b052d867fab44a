/*
 * Checks that MovieSearchAdapter2 shows a favorited label for a series result that has a matching
 * favorite stored. The test first parses a config that carries the label text "Saved". It then
 * stores a FavoriteBean through MovieDownloadManager2 before any adapter exists. Finally it binds
 * a series result with id s1 and reads rv_akU9.
 */
package com.music.youngradiopro.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.FavoriteBean;
import com.music.youngradiopro.data.bean.SearchAllBean;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager2;
import com.music.youngradiopro.util.ConfigHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MovieSearchAdapter2Test {

    @Test
    public void aFavoritedSeriesShowsAsFavorited() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The parsed config supplies the text "Saved" that the label is expected to show.
        ConfigHelper.getInstance().parseConfig("{\"data\":{\"android\":{\"1417\":\"Saved\"}}}");
        FavoriteBean saved = new FavoriteBean();
        saved.videofrom = 2;
        // The movieId is built as the series id, then the decryptAes result, then videofrom, so it
        // can match the key the adapter forms for result s1.
        saved.movieId = "s1" + ConfigHelper.decryptAes("", "") + saved.videofrom;
        // The favorite is stored before the adapter is created, so the lookup during the bind can
        // find it; the first argument is null.
        MovieDownloadManager2.getInstance().toggleFavorite(null, saved, false, true);
        SearchAllBean.SearceAllSearchMovieDetail series = new SearchAllBean.SearceAllSearchMovieDetail();
        series.id = "s1";
        // data_type 2 on the result pairs with videofrom 2 on the saved favorite.
        series.data_type = 2;
        MovieSearchAdapter2 adapter = new MovieSearchAdapter2(activity);
        adapter.setMovies(Collections.singletonList(series));

        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);

        assertEquals("Saved", ((TextView) holder.itemView.findViewById(R.id.rv_akU9)).getText().toString());
    }
}
