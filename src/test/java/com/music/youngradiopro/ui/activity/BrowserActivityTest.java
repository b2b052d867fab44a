/*
 * Shares a text containing a watch link to BrowserActivity with download mode switched on in
 * SharedPreferencesUtil, and fakes the page title through the WebView's shadow chrome client. It
 * then clicks through the grab button, the song dialog and the playlist dialog, in that order. The
 * final check reads MediaListUtils' not-downloaded items and expects the last row's YouTube id to
 * be the video id from the shared link.
 */
package com.music.youngradiopro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.mvc.presenter.MediaListUtils;
import com.music.youngradiopro.ui.dialogs.SongInfoDialog;
import com.music.youngradiopro.ui.popwindow.AddToPlaylistDialog2;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;

/** A song link shared to the browser: with download mode on, the grab button opens the song's dialog, whose download button queues the song. */
@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    @Test
    public void grabOnASharedSongLinkOpensItsDialogWhoseDownloadQueuesTheSong() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartTour.serve(new ApiServer(StartTour.CATALOG));
        SharedPreferencesUtil.setBoolean(app, Constants.DOWNLOAD_MODE, true);
        Intent shared = new Intent(app, BrowserActivity.class).setAction(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "Listen: https://m.youtube.com/watch?v=abcdefghijk");

        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, shared).setup().get();
        // Idles the main looper so that work the activity posted during setup has run before the
        // title arrives.
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = activity.findViewById(R.id.dKfk);
        // Robolectric does not render pages, so the title is handed straight to the chrome client
        // the activity registered, as a real page load would.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Night Drive - YouTube");
        // Clears the recorded dialogs so that getLatestDialog below can only return a dialog
        // opened by the grab click.
        ShadowDialog.reset();
        activity.findViewById(R.id.dKUN).performClick();

        assertTrue(ShadowDialog.getLatestDialog() instanceof SongInfoDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Each click replaces the latest dialog, so the playlist dialog is checked for before its
        // own button is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.rv_aoj0).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AddToPlaylistDialog2);
        ShadowDialog.getLatestDialog().findViewById(R.id.rv_alg8).performClick();

        // Queueing may complete after the click returns, so the test waits, with a limit of 4000,
        // until MediaListUtils reports at least one row.
        StartTour.idleUntil(() -> !MediaListUtils.getNotDownloadedItems().isEmpty(), 4000);
        String queued = null;
        // Keeps the id of the last row in list order, so if several rows exist it is the last one
        // that is compared.
        for (DownloadVideoBean row : MediaListUtils.getNotDownloadedItems()) queued = row.getYoutubeId();
        assertEquals("abcdefghijk", queued);
    }
}
