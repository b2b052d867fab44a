/*
 * Builds BrowserActivity from an ACTION_SEND text intent and checks which URL its WebView gets and
 * how the page title is shown. The first test hands a title to the WebView's chrome client and
 * expects it with "- YouTube" removed. The second test shows that a later launch without a link
 * does not reuse the earlier link and opens the trending feed instead.
 */
package com.music.youngradiopro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import apiserver.ApiServer;

/** A link shared to the app opens the browser screen, which shows the page's title once the page has one. */
@RunWith(RobolectricTestRunner.class)
public class BrowserSharedLinkTest {

    @Test
    public void sharedLinkTakesThePageTitle() throws Exception {
        StartTour.serve(new ApiServer(StartTour.CATALOG));
        Intent shared = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "Listen: https://m.youtube.com/watch?v=aSummer1");
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, shared).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        WebView page = activity.findViewById(R.id.dKfk);
        // Only the link part of the shared text reaches the WebView; the leading "Listen: " is
        // dropped.
        assertEquals("https://m.youtube.com/watch?v=aSummer1", page.getUrl());
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "Summer Rain - YouTube");
        shadowOf(Looper.getMainLooper()).idle();

        // The expected text keeps the space before the dash, e.g. "Summer Rain - YouTube" becomes
        // "Summer Rain ", so only "- YouTube" is taken off.
        assertEquals("Summer Rain ", activity.tv_title.getText().toString());
    }

    @Test
    public void browserOpenedAgainWithoutALinkStartsAtTheFeed() throws Exception {
        StartTour.serve(new ApiServer(StartTour.CATALOG));
        Intent shared = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "Listen: https://m.youtube.com/watch?v=aSummer1");
        // The first activity exists only to have handled a link. The second is built with no
        // intent, to check that the link does not carry over.
        Robolectric.buildActivity(BrowserActivity.class, shared).setup();
        BrowserActivity plain = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        WebView page = plain.findViewById(R.id.dKfk);
        assertEquals("https://m.youtube.com/feed/trending", page.getUrl());
    }
}
