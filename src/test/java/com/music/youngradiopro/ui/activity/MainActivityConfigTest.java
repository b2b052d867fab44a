package com.music.youngradiopro.ui.activity;

import static org.junit.Assert.assertEquals;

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
        StartTour.idleUntil(() -> AdBrandManager.getInstance().resolution != null, 10000);

        assertEquals("720", AdBrandManager.getInstance().resolution);
    }
}
