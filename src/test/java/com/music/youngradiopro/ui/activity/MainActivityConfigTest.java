package com.music.youngradiopro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.ui.dialogs.UpdateDialog;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppPaths;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.PrefsHelper;
import com.music.youngradiopro.util.PrefsUtils;
import com.shapps.mintubeapp.utils.RxBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

/**
 * The main screen's config fetch (ApiClient.fetchConfig), which a paid billing answer starts, is answered by the stand-in;
 * its ad config load (PlaylistUtils.loadAdConfig) runs to its end and leaves the refresh item last in AppPaths.playlist;
 * its remote config fetch, once the notice is accepted, brings the update prompt with the catalog's version;
 * its guide fetch stores the catalog's guide and posts GUIDE_DATA_LOADED.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityConfigTest {

    @Test
    public void configFetchIsAnsweredFromTheCatalog() throws Exception {
        StartTour.serve(new ApiServer(StartTour.CATALOG));
        AppPaths.playlist.clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartTour.idleUntil(() -> !AppPaths.playlist.isEmpty(), 10000);

        assertEquals("-100", AppPaths.playlist.get(AppPaths.playlist.size() - 1).getType());

        MainActivity.runUpdateCheck(main);
        StartTour.idleUntil(() -> AdBrandManager.getInstance().resolution != null, 10000);

        assertEquals("720", AdBrandManager.getInstance().resolution);
    }

    @Test
    public void updatePromptShowsTheCatalogsVersion() throws Exception {
        StartTour.serve(new ApiServer(StartTour.CATALOG));
        PrefsHelper.putBoolean(RuntimeEnvironment.getApplication(), Constants.NOTICE_ACCEPTED, true);
        Robolectric.buildActivity(MainActivity.class).setup();
        StartTour.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog, 10000);

        assertEquals("Version 2.0 is out", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.rl_apZ5)).getText().toString());
    }

    @Test
    public void guideFetchStoresItsValuesAndPostsLoaded() throws Exception {
        StartTour.serve(new ApiServer(StartTour.CATALOG));
        List<Object> events = new ArrayList<>();
        RxBus.getInstance().toObservable().subscribe(events::add);
        Robolectric.buildActivity(MainActivity.class).setup();
        StartTour.idleUntil(() -> events.contains(AppConstants.GUIDE_DATA_LOADED), 10000);

        assertTrue(events.contains(AppConstants.GUIDE_DATA_LOADED));
        assertEquals("", PrefsUtils.getString2(RuntimeEnvironment.getApplication(), AppConstants.GUIDE_K3_VALUE, "unset"));
        assertEquals(86400, AdBrandManager.getInstance().guideIntervalSeconds);
    }
}
