/*
 * Adds PrivacyPolicyFragment to a bare activity and checks that its WebView sp_aoi1 last loaded
 * the policy address. commitNow creates the view at once, so getView() is ready on the next line.
 */
package com.music.youngradiopro.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.music.youngradiopro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyFragmentTest {
    @Test
    public void hostedPageLoadsThePolicyAddress() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PrivacyPolicyFragment fragment = new PrivacyPolicyFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        WebView web = fragment.getView().findViewById(R.id.sp_aoi1);
        // Robolectric's WebView shadow records loadUrl calls without fetching anything, so only
        // the requested address is compared.
        assertEquals("https://policy.example/privacypolicy", shadowOf(web).getLastLoadedUrl());
    }
}
