package com.music.youngradiopro.ui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.data.bean.SearchAllBean;
import com.music.youngradiopro.data.bean.SeriesDetailBean;
import com.music.youngradiopro.ui.adapter.EpisodeListAdapter;
import com.music.youngradiopro.ui.activity.EucrActivity;
import com.music.youngradiopro.ui.activity.MainActivity;
import com.music.youngradiopro.ui.fragment.SearchFragment2;
import com.music.youngradiopro.ui.fragment.SearchResultFragment2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import apiserver.ApiServer;

/**
 * The main screen's Search page: the typed query, sent from the keyboard, opens the search screen with it; that screen
 * starts on its tabs of the server's rows, and its search lists the catalog's titles that hold the word.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    @Test
    public void keyboardSearchOpensSearchScreenWithQuery() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SearchFragment page = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchFragment) page = (SearchFragment) f;
        }
        EditText input = page.getView().findViewById(R.id.sa_aPg5);
        input.setText("lofi beats");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(EucrActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("lofi beats", next.getStringExtra(SearchFragment2.QUERY_ARG_KEY));
    }

    /** The search screen as the main Search page starts it for the typed word, with the stand-in server. */
    private static EucrActivity openSearchScreen(String typed) throws Exception {
        StartTour.serve(new ApiServer(StartTour.CATALOG));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EucrActivity.class).putExtra(SearchFragment2.QUERY_ARG_KEY, typed);
        return Robolectric.buildActivity(EucrActivity.class, open).setup().get();
    }

    @Test
    public void startTabShowsTheServersRows() throws Exception {
        EucrActivity screen = openSearchScreen("harbor");
        View decor = screen.getWindow().getDecorView();
        StartTour.idleUntil(() -> !shown(decor, R.id.rv_akI3, new ArrayList<>()).isEmpty(), 10000);

        // the first tab (type 5) holds the catalog's movies and series; its first row pair fits the default screen
        assertEquals(Arrays.asList("Harbor Nights", "Paper Comets"), shown(decor, R.id.rv_akI3, new ArrayList<>()).subList(0, 2));
    }

    @Test
    public void searchShowsTheMatchingTitlesAndNoneForAnUnknownWord() throws Exception {
        EucrActivity screen = openSearchScreen("harbor");
        EditText input = screen.findViewById(R.id.ll_akO5);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(Collections.singletonList("Harbor Nights"), results(screen));

        // typing again leaves the result page, then the new word is searched
        input.setText("zzqx");
        shadowOf(Looper.getMainLooper()).idle();
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(results(screen).isEmpty());
    }

    /** The titles of the result cards once the search screen's result page has its answer. */
    private static List<String> results(EucrActivity screen) throws Exception {
        StartTour.idleUntil(() -> {
            SearchResultFragment2 page = resultPage(screen);
            return page != null && page.getView() != null && page.getView().findViewById(R.id.sa_aEY6).getVisibility() == View.GONE;
        }, 10000);
        View page = resultPage(screen).getView();
        assertEquals(View.GONE, page.findViewById(R.id.sa_aFs6).getVisibility());
        return shown(page, R.id.btn_aQh9, new ArrayList<>());
    }

    @Test
    public void aShortSeasonAfterALongOneShowsItsOwnEpisodeNumbers() {
        // a series card's episode cells, as a recycled card binds one show's eight episodes, then another's four
        EpisodeListAdapter adapter = new EpisodeListAdapter(RuntimeEnvironment.getApplication());
        SearchAllBean.SearceAllSearchMovieDetail show = new SearchAllBean.SearceAllSearchMovieDetail();
        adapter.setData(show, episodes(8), 0);
        adapter.setData(show, episodes(4), 0);

        RecyclerView.ViewHolder cell = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(cell, 2);
        assertEquals("3", ((TextView) cell.itemView.findViewById(R.id.fl_afG9)).getText().toString());
    }

    private static List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> episodes(int count) {
        List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> list = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 episode = new SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3();
            episode.eps_num = "" + i;
            list.add(episode);
        }
        return list;
    }

    private static SearchResultFragment2 resultPage(EucrActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof SearchResultFragment2) return (SearchResultFragment2) child;
            }
        }
        return null;
    }

    /** Adds the texts of the shown text views with the id under the view, in order. */
    private static List<String> shown(View view, int id, List<String> into) {
        if (view.getId() == id && view.isShown()) {
            into.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown(((ViewGroup) view).getChildAt(i), id, into);
        }
        return into;
    }
}
