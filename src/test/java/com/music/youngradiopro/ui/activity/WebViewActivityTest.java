/*
 * Starts WebViewActivity through its start method with a link and builds it from the recorded
 * intent. It then inspects the WebView sa_aLT6. For an http link, the shadow's last loaded URL
 * must equal the link. For an https link, the settings must refuse mixed content.
 */
package com.music.youngradiopro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.music.youngradiopro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A link opened in the in-app browser loads that page. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void startLoadsTheLinkInTheWebView() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivity.start(host, "http://127.0.0.1/help.html");
        Intent started = shadowOf(host).getNextStartedActivity();

        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();

        WebView web = activity.findViewById(R.id.sa_aLT6);
        // The shadow records the loadUrl argument, and no page is fetched.
        assertEquals("http://127.0.0.1/help.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aSecurePageLoadsNoPlainResources() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivity.start(host, "https://127.0.0.1/help.html");
        Intent started = shadowOf(host).getNextStartedActivity();

        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();

        WebView web = activity.findViewById(R.id.sa_aLT6);
        // MIXED_CONTENT_NEVER_ALLOW blocks http subresources on an https page.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
    }
}
