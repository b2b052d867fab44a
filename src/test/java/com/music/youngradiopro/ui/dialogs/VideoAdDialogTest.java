/*
 * Checks that tapping sp_aqn0 on the video ad dialog passes the group's only station and the group
 * itself to the listener, and closes the dialog. The listener stores what it receives in a
 * two-slot array, and the test compares by identity.
 */
package com.music.youngradiopro.ui.dialogs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.AefvBean;
import com.music.youngradiopro.data.bean.CwlwBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Runs under the app's own App class, so whatever App sets up at start is in place when the dialog
 * is built.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class VideoAdDialogTest {

    @Test
    public void skippingTheAdHandsTheGroupsFirstStationToTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CwlwBean station = new CwlwBean();
        station.id = "s1";
        AefvBean group = new AefvBean();
        group.type = "x";
        // The group holds exactly one station, so "first station" has one possible answer and
        // assertSame can compare references.
        group.list = Collections.singletonList(station);
        // An array lets the anonymous listener write results that the test reads afterwards, since
        // captured locals must be effectively final.
        Object[] picked = new Object[2];
        // The list argument is empty and the third argument is null, so the station can reach the
        // listener only through the group passed here.
        VideoAdDialog dialog = new VideoAdDialog(activity, "4", new ArrayList<>(), null, group, group, "", 2, 0,
                new VideoAdDialog.DialogListener() {
                    @Override
                    public void onItemClick(CwlwBean bean, AefvBean adGroup, int status) {
                        picked[0] = bean;
                        picked[1] = adGroup;
                    }

                    @Override
                    public void onCloseClick() {
                    }
                });
        dialog.show();
        dialog.findViewById(R.id.sp_aqn0).performClick();

        assertSame(station, picked[0]);
        assertSame(group, picked[1]);
        assertFalse(dialog.isShowing());
    }
}
