package com.music.youngradiopro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

/** The main screen's config fetch (ApiClient.fetchConfig), which a paid billing answer starts, is answered by the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityConfigTest {

    @Test
    public void configFetchIsAnsweredFromTheCatalog() throws Exception {
        StartTour.serve(new ApiServer(StartTour.CATALOG));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        MainActivity.runUpdateCheck(main);
        for (int i = 0; i < 100 && AdBrandManager.getInstance().resolution == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("720", AdBrandManager.getInstance().resolution);
    }
}
