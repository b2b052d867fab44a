package com.music.youngradiopro.ui.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.ui.dialogs.UpdateDialog;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;

/**
 * The main screen's config fetch (ApiClient.fetchConfig), which a paid billing answer starts, is answered by the stand-in;
 * its remote config fetch, once the notice is accepted, brings the update prompt with the catalog's version.
 */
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

    @Test
    public void updatePromptShowsTheCatalogsVersion() throws Exception {
        StartTour.serve(new ApiServer(StartTour.CATALOG));
        PrefsHelper.putBoolean2(RuntimeEnvironment.getApplication(), Constants.NOTICE_ACCEPTED, true);
        Robolectric.buildActivity(MainActivity.class).setup();
        StartTour.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog, 10000);

        assertEquals("Version 2.0 is out", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.rl_apZ5)).getText().toString());
    }
}
