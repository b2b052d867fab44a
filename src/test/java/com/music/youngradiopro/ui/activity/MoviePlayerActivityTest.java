/*
 * Each test binds a single movie into a home adapter (HomeMovieCardAdapter or MovieListAdapter13)
 * under a bare FrameLayout and clicks it. It then builds MoviePlayerActivity from the intent that
 * click recorded on the plain host activity. The player fills its description btn_aCM7 from the
 * ApiServer serving StartTour.CATALOG, so every test polls the main looper until that text
 * appears. One test then ends the player's lifecycle and checks the recent-play record in
 * MovieDownloadManager2. Another checks the favourite row's layout, its colours before and after a
 * tap, and the history entry the tap writes.
 */
package com.music.youngradiopro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.HistoryEntryBean;
import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.data.bean.RecentPlayBean;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager2;
import com.music.youngradiopro.ui.adapter.HomeItemsAdapter;
import com.music.youngradiopro.ui.adapter.HomeMovieCardAdapter;
import com.music.youngradiopro.ui.adapter.MovieListAdapter13;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Collections;

import apiserver.ApiServer;

/**
 * The App application class is set for the tests' application, not Robolectric's default one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MoviePlayerActivityTest {

    @Test
    public void movieCardOpensThePlayerWithTheServersDetail() throws Exception {
        // The host activity only serves to catch the activity the card's click starts.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        StartTour.serve(new ApiServer(StartTour.CATALOG));
        MovieListBean.DataBeanX.DataBean movie = new MovieListBean.DataBeanX.DataBean();
        movie.id = "m101";
        movie.title = "Harbor Nights";
        // The adapter needs its data before onBindViewHolder(card, 0), and the holder is created
        // with a FrameLayout as its parent.
        HomeMovieCardAdapter cards = new HomeMovieCardAdapter(home);
        cards.setData(Collections.singletonList(movie));
        HomeItemsAdapter.ItemHolder card = cards.onCreateViewHolder(new FrameLayout(home), 0);
        cards.onBindViewHolder(card, 0);
        card.itemView.performClick();

        Intent next = shadowOf(home).getNextStartedActivity();
        // Building the player from the recorded intent hands it exactly the extras the card put
        // there.
        ActivityController<MoviePlayerActivity> player = Robolectric.buildActivity(MoviePlayerActivity.class, next).setup();
        TextView description = player.get().findViewById(R.id.btn_aCM7);
        // The loop runs at most 100 rounds of 50 ms, about 5 s, while the text is empty. Each
        // idle() runs the main-thread work posted once the server answers.
        for (int i = 0; i < 100 && description.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("A ferry pilot's last winter on the harbor.", description.getText().toString());

        // The recent-play record is looked for only after pause, stop and destroy, and it is
        // polled again because it may be written off the main thread.
        player.pause().stop().destroy();
        RecentPlayBean watched = null;
        for (int i = 0; i < 100 && watched == null; i++) {
            Thread.sleep(50);
            watched = MovieDownloadManager2.getInstance().findRecentByMovieId("m101");
        }
        assertEquals("Harbor Nights", watched.title);
        // The card carried only id and title, so the poster path "/img/m1.png" must have come from
        // the server's detail.
        assertEquals("/img/m1.png", watched.postUrl);
    }

    @Test
    public void videoHomeMovieRowOpensThePlayerWithItsMovie() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        StartTour.serve(new ApiServer(StartTour.CATALOG));
        PrefsHelper.putBoolean(home, Constants.NOTICE_ACCEPTED, true);
        MovieListBean.DataBeanX.DataBean.Movies20Bean movie = new MovieListBean.DataBeanX.DataBean.Movies20Bean();
        movie.id = "m102";
        movie.title = "Paper Comets";
        MovieListAdapter13 rows = new MovieListAdapter13(home);
        rows.setMovies(Collections.singletonList(movie));
        RecyclerView.ViewHolder row = rows.onCreateViewHolder(new FrameLayout(home), 0);
        rows.onBindViewHolder(row, 0);
        row.itemView.performClick();

        Intent next = shadowOf(home).getNextStartedActivity();
        TextView description = Robolectric.buildActivity(MoviePlayerActivity.class, next).setup().get().findViewById(R.id.btn_aCM7);
        for (int i = 0; i < 100 && description.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The row carried only id "m102" and a title, so this description comes from the server's
        // answer for that movie.
        assertEquals("Two kids build a comet out of paper.", description.getText().toString());
    }

    @Test
    public void theFavouriteRowHoldsItsIconAndLabelOnScreenAndATapKeepsTheMovieWithAReadableSavedLabel() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        StartTour.serve(new ApiServer(StartTour.CATALOG));
        MovieListBean.DataBeanX.DataBean movie = new MovieListBean.DataBeanX.DataBean();
        movie.id = "m101";
        movie.title = "Harbor Nights";
        HomeMovieCardAdapter cards = new HomeMovieCardAdapter(home);
        cards.setData(Collections.singletonList(movie));
        HomeItemsAdapter.ItemHolder card = cards.onCreateViewHolder(new FrameLayout(home), 0);
        cards.onBindViewHolder(card, 0);
        card.itemView.performClick();

        MoviePlayerActivity player = Robolectric.buildActivity(MoviePlayerActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        TextView description = player.findViewById(R.id.btn_aCM7);
        // The detail must load before the layout checks, since the favourite row is laid out
        // within the loaded page.
        StartTour.idleUntil(() -> description.getText().length() > 0, 5000);
        View favourite = player.findViewById(R.id.rv_apT5);
        // These checks require the icon sa_aNh7 and the label fl_aIU2 to be direct children of
        // rv_apT5, and ll_akb1 a direct child of ll_aGw9.
        assertSame(favourite, player.findViewById(R.id.sa_aNh7).getParent());
        assertSame(favourite, player.findViewById(R.id.fl_aIU2).getParent());
        assertSame(player.findViewById(R.id.ll_aGw9), player.findViewById(R.id.ll_akb1).getParent());
        int[] at = new int[2];
        favourite.getLocationInWindow(at);
        float density = player.getResources().getDisplayMetrics().density;
        // getLocationInWindow gives pixels, so the bottom edge is divided by density to get dp.
        // For example, at[1] = 400 and height 48 at density 1 gives 448 dp, which is within 470.
        assertTrue(favourite.getHeight() > 0 && (at[1] + favourite.getHeight()) / density <= 470);

        TextView label = player.findViewById(R.id.fl_aIU2);
        int unsavedText = label.getCurrentTextColor();
        // The row's colour is the default colour of its GradientDrawable's colour list, read
        // before the tap for comparison.
        int unsavedRow = ((GradientDrawable) favourite.getBackground()).getColor().getDefaultColor();
        favourite.performClick();
        int savedText = label.getCurrentTextColor();
        int savedRow = ((GradientDrawable) favourite.getBackground()).getColor().getDefaultColor();
        // After the tap, the label's text colour must differ from the row colour behind it, so the
        // saved label stays readable.
        assertNotEquals(savedRow, savedText);
        // Joining each pair as "text/row" makes the assertion pass when either colour changed. For
        // example, "a/b" against "c/b" differ.
        assertNotEquals(unsavedText + "/" + unsavedRow, savedText + "/" + savedRow);
        // The loop keeps the last history entry titled "Harbor Nights". Its videofrom must be 3.
        HistoryEntryBean kept = null;
        for (HistoryEntryBean entry : MovieDownloadManager2.getInstance().getHistoryEntries()) {
            if ("Harbor Nights".equals(entry.title)) kept = entry;
        }
        assertEquals(3, kept.videofrom);
    }
}
