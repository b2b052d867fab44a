/*
 * Opens each screen under Robolectric, either directly from an intent or through the app's own
 * start helpers, and then checks with above() that each given header view lies on screen and ends
 * at or above the top of the given content view. started() turns the intent a helper recorded on
 * the bare caller activity into a running screen. Screens that load data are served by an
 * ApiServer holding StartTour.CATALOG. The folder and movie-category checks run twice: once at the
 * default size and once at a phone-sized qualifier, which reuses the same body.
 */
package com.music.youngradiopro.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.mvc.activity.FfvxActivity;
import com.music.youngradiopro.mvc.activity.HflhActivity;
import com.music.youngradiopro.mvc.activity.QkacActivity;
import com.music.youngradiopro.mvc.helper.FileIntentHelper;
import com.music.youngradiopro.ui.fragment.FolderSongsFragment;
import com.music.youngradiopro.ui.fragment.LocalTabsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;

/** Each screen draws its header (toolbar, back button, title, search entry) above its list or page. */
@RunWith(RobolectricTestRunner.class)
public class HeadersFirstTest {

    @Test
    public void folderAndMovieCategoryHeadersAboveTheirLists() throws Exception {
        // The server must be running before any screen is built, because screens may request data
        // during setup.
        StartTour.serve(new ApiServer(StartTour.CATALOG));
        // A bare Activity acts as the caller, so the start helpers have a context whose started
        // intents shadowOf can read back.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        above(Robolectric.buildActivity(FolderActivity.class, new Intent(from, FolderActivity.class).putExtra(FolderSongsFragment.FOLDERNAMEPATH, "/sdcard/Music")
                .putExtra(FolderActivity.FOLDERNAME, "Music").putExtra(FolderSongsFragment.FOLDERSONGCOUNT, 0)).setup().get(), R.id.dnmH, R.id.dgUC, R.id.dEEr);
        // The helper only records a start intent; started() on the next line builds the real
        // screen from that intent.
        MovieCategoryActivity.start(from, "Drama", "1", "1", "", "3", "1");
        above(started(from, MovieCategoryActivity.class), R.id.iv_afb7, R.id.fl_aki9, R.id.iv_aCz5, R.id.sp_aOi9);
    }

    /**
     * The qualifier applies to the whole method, including the body reused below, so the same
     * layout rules are checked on a 411x891 dp screen.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void folderAndMovieCategoryHeadersAboveTheirListsOnAPhone() throws Exception {
        folderAndMovieCategoryHeadersAboveTheirLists();
    }

    @Test
    public void toolbarsAboveTheirContent() throws Exception {
        StartTour.serve(new ApiServer(StartTour.CATALOG));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The JSON extra carries only a name, which is the least these detail screens are given
        // here.
        FileIntentHelper.openArtistDetail(from, "{\"name\":\"Artists\"}");
        above(started(from, QkacActivity.class), R.id.iv_afb7, R.id.sa_aEK7);
        FileIntentHelper.openPlaylistDetail(from, "{\"name\":\"Playlist\"}");
        above(started(from, HflhActivity.class), R.id.iv_afb7, R.id.sa_aEK7);
        above(Robolectric.buildActivity(FfvxActivity.class, new Intent(from, FfvxActivity.class).putExtra(FfvxActivity.EXTRA_PAGE_JSON, "{\"name\":\"Page\"}")).setup().get(), R.id.sa_aLT6, R.id.sa_aEK7);
        above(Robolectric.buildActivity(AlbumActivity.class, new Intent(from, AlbumActivity.class).putExtra(AlbumActivity.EXTRA_ALBUM_ID, "1")
                .putExtra(AlbumActivity.EXTRA_TITLE, "Album").putExtra(AlbumActivity.EXTRA_COVER_URL, "")).setup().get(), R.id.ll_aHa6, R.id.sa_aEK7, R.id.fl_aiH4, R.id.rv_apF6);
        FragmentHostActivity.start(from, "Local", LocalTabsFragment.class.getName());
        above(started(from, FragmentHostActivity.class), R.id.fl_aiT7, R.id.sa_aEK7, R.id.deKS, R.id.djhk);
    }

    /**
     * Builds the given screen type from the next intent queued on the caller. It needs a start
     * call on that caller just before; otherwise getNextStartedActivity yields null.
     */
    private static Activity started(Activity from, Class<? extends Activity> type) {
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** Each header lies on the screen and ends where the list or page begins, or above it. */
    private static void above(Activity screen, int list, int... headers) {
        // Lets posted layout and loading work run first, so the screen positions read below are
        // the final ones.
        shadowOf(Looper.getMainLooper()).idle();
        View content = screen.findViewById(list);
        int[] at = new int[2];
        content.getLocationOnScreen(at);
        // Robolectric's WebView keeps no frame, only its measured height, which ends at the screen's bottom
        int listTop = content instanceof WebView ? content.getRootView().getHeight() - content.getMeasuredHeight() : at[1];
        for (int id : headers) {
            View header = screen.findViewById(id);
            header.getLocationOnScreen(at);
            // The failure message names the screen class and the header's resource entry, so a
            // failing case can be identified among the many checked.
            String name = screen.getClass().getSimpleName() + " " + screen.getResources().getResourceEntryName(id);
            // The header passes only when its top is not above the screen (at[1] >= 0) and its
            // bottom is at or above listTop; a header at 63 with height 56 ends at 119 and passes
            // when the list starts at 119 or lower.
            assertTrue(name + " at " + at[1] + ", list at " + listTop, at[1] >= 0 && at[1] + header.getHeight() <= listTop);
        }
    }
}
