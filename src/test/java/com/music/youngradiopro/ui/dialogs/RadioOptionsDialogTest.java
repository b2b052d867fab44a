/*
 * Checks that deleting a favourite station from the station menu succeeds once and then fails,
 * against a local server. The test starts the server, stores a logged-in user, saves a favourite
 * with id r2 and waits for the save's toast. It then opens the menu twice for a station with the
 * same id. The helper shows a fresh menu, clicks its delete option, waits for the result callback
 * and returns the first result.
 */
package com.music.youngradiopro.ui.dialogs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.music.youngradiopro.R;
import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.core.user.UserManager;
import com.music.youngradiopro.data.bean.LoginResponse;
import com.music.youngradiopro.data.bean.RadioBean;
import com.music.youngradiopro.data.bean.RadioFavItem;
import com.music.youngradiopro.mvc.model.UserInfo;
import com.music.youngradiopro.util.RadioUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

/** Logged in, a station saved as favourite (RadioUtils.saveFav) is kept on the server; its menu's delete removes it once. */
@RunWith(RobolectricTestRunner.class)
public class RadioOptionsDialogTest {

    @Test
    public void aStationSavedOnTheServerIsRemovedOnce() throws Exception {
        // The server is started first so that the save and both deletes below reach it.
        StartTour.serve(new ApiServer(StartTour.CATALOG));
        LoginResponse login = new LoginResponse();
        login.data = new LoginResponse.DataBean();
        login.data.uid = "u5";
        // A user with uid u5 is stored before the save so that the requests below run as that
        // logged-in user.
        UserManager.saveUserInfo(login, new UserInfo());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RadioFavItem saved = new RadioFavItem();
        saved.id = "r2";
        RadioUtils.saveFav(activity, saved);
        // The save reports through a toast, so waiting up to 10000 ms for the first toast lets it
        // finish before any delete starts.
        StartTour.idleUntil(() -> ShadowToast.shownToastCount() > 0, 10000);

        RadioBean station = new RadioBean();
        // The station carries the same id as the saved favourite, which is what ties the delete to
        // it.
        station.id = "r2";
        station.radio_name = "Night Radio";
        // The first delete finds r2 and reports TRUE; the second finds it already gone and reports
        // FALSE.
        assertEquals(Boolean.TRUE, delete(activity, station));
        assertEquals(Boolean.FALSE, delete(activity, station));
    }

    /**
     * Returns the first value passed to onDeleteResult. If idleUntil returns with the list still
     * empty, get(0) throws IndexOutOfBoundsException.
     */
    private static Boolean delete(Activity activity, RadioBean station) throws InterruptedException {
        List<Boolean> results = new ArrayList<>();
        // A new menu for each call keeps the two deletes from sharing dialog state.
        RadioOptionsDialog menu = new RadioOptionsDialog(activity, station, 0, 0);
        menu.setListener(new RadioOptionsDialog.OptionsListener() {
            @Override
            public void onPlay(RadioBean radio) {
            }

            @Override
            public void onDeleteResult(Boolean isSuc) {
                results.add(isSuc);
            }
        });
        menu.show();
        menu.findViewById(R.id.dJWV).performClick();
        StartTour.idleUntil(() -> !results.isEmpty(), 10000);
        return results.get(0);
    }
}
