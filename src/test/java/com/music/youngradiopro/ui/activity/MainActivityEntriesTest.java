/*
 * Checks that the main screen's entry views open the right screens. The shared click() helper
 * builds a fresh MainActivity, clicks one entry and returns the intent it started; the tests
 * compare that intent's class name and, for playlists and downloads, also build the started
 * screen. The downloads test queues two song downloads through UIHelper.downloadFile against the
 * catalog server. It hands Robolectric a bound DownloadService so DownloadListActivity can
 * connect, then polls until that list shows two rows.
 */
package com.music.youngradiopro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.R;
import com.music.youngradiopro.downservice.DownloadService;
import com.music.youngradiopro.mvc.activity.DownloadListActivity;
import com.music.youngradiopro.util.UIHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import apiserver.ApiServer;

/** The main screen's entries (a free user's toolbar shows them): playlists open the playlists page, messages the messages list, downloads list the queued song downloads. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityEntriesTest {

    /**
     * Each call builds its own main screen, so entries are tested independently of earlier clicks.
     */
    private static Intent click(int entry) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Clears intents started during the main screen's own startup, so the intent returned is
        // the one caused by the click.
        shadowOf(main).clearNextStartedActivities();
        // A hidden view would still respond to performClick, so visibility is asserted first to
        // show the entry is really on screen.
        assertTrue(main.findViewById(entry).isShown());
        main.findViewById(entry).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void playlistEntryOpensThePlaylistsPage() {
        Intent started = click(R.id.sp_adZ0);

        assertEquals(FavoritesActivity.class.getName(), started.getComponent().getClassName());
        FavoritesActivity playlists = Robolectric.buildActivity(FavoritesActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(playlists.isFinishing());
    }

    @Test
    public void messagesEntryShowsAndOpensTheMessagesList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.fl_aBF5).isShown());

        main.findViewById(R.id.fl_aBF5).performClick();

        assertEquals(MessageListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The second messages entry, iv_aFJ6, is checked on a fresh main screen through click().
        assertEquals(MessageListActivity.class.getName(), click(R.id.iv_aFJ6).getComponent().getClassName());
    }

    @Test
    public void downloadsEntryListsTheQueuedSongDownloads() throws Exception {
        StartTour.serve(new ApiServer(StartTour.CATALOG));
        MainActivity caller = Robolectric.buildActivity(MainActivity.class).setup().get();
        // downloadFile returns true here for each song, which the test requires before it opens
        // the list.
        assertTrue(UIHelper.downloadFile(caller, "qSong0001", "Queued One", null, 0, ""));
        assertTrue(UIHelper.downloadFile(caller, "qSong0002", "Queued Two", null, 0, ""));

        Intent started = click(R.id.rv_aJo2);

        assertEquals(DownloadListActivity.class.getName(), started.getComponent().getClassName());
        Intent bind = new Intent(caller, DownloadService.class);
        // Robolectric does not start real services on bindService, so the DownloadService
        // component is mapped to the binder from a created service instance; the list screen's
        // bind then receives that binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(bind.getComponent(),
                Robolectric.buildService(DownloadService.class, bind).create().get().onBind(bind));
        DownloadListActivity downloads = Robolectric.buildActivity(DownloadListActivity.class, started).setup().get();
        RecyclerView rows = downloads.findViewById(R.id.rl_aJG1);
        // Polls for at most 80 rounds of 100 ms (8 s), idling the main looper each round, and
        // stops as soon as the adapter holds two items.
        for (int i = 0; i < 80 && rows.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, rows.getAdapter().getItemCount());
    }
}
