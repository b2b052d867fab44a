package com.music.youngradiopro.newplayer.player.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.RadioBean;
import com.music.youngradiopro.mvc.model.UserInfoBean;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.PlayHistoryUtils;
import com.music.youngradiopro.util.UIHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import apiserver.ApiServer;

/**
 * The radio player screen's like button is the view its favourite lookup marks (rl_akf7): one tap likes the station,
 * the next unlikes it. (The lookup itself runs once RadioPlayerService binds, and the service stops at the first
 * commit's blank RemoteViews package name.) Signed in, the like keeps the station among the account's favourites on the
 * server, and the unlike removes it.
 */
@RunWith(RobolectricTestRunner.class)
public class BasePlayerActivityTest {

    @Test
    public void theMarkedButtonLikesAndUnlikesOnOneTapEach() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RadioBean station = new RadioBean();
        station.id = "s1";
        station.radio_name = "Station";
        station.stream = Collections.singletonList("http://radio.test/station.mp3");

        UIHelper.playRadio(activity, station, "", 0, 0, 0, 0);
        Intent screen = shadowOf(activity).getNextStartedActivity();
        assertEquals(Ieh7Activity.class.getName(), screen.getComponent().getClassName());
        Ieh7Activity player = Robolectric.buildActivity(Ieh7Activity.class, screen).setup().get();
        IconImageView favorite = player.findViewById(R.id.rl_akf7);

        assertTrue(tapped(favorite));
        assertEquals(1, PlayHistoryUtils.getAllBeans().size());
        assertFalse(tapped(favorite));
        assertTrue(PlayHistoryUtils.getAllBeans().isEmpty());
    }

    @Test
    public void aSignedInLikeKeepsTheStationOnTheServer() throws Exception {
        ApiServer server = new ApiServer(StartTour.CATALOG);
        StartTour.serve(server);
        // lena@example.com's account, as the sign-in keeps it
        StartTour.signIn("u1", new UserInfoBean());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RadioBean station = new RadioBean();
        station.id = "r1";
        station.radio_name = "River FM";
        station.stream = Collections.singletonList("http://radio.test/station.mp3");

        UIHelper.playRadio(activity, station, "", 0, 0, 0, 0);
        Ieh7Activity player = Robolectric.buildActivity(Ieh7Activity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        IconImageView favorite = player.findViewById(R.id.rl_akf7);

        assertTrue(tapped(favorite));
        assertEquals("[\"r1\"]", server.favoriteStations("u1").toString());
        assertFalse(tapped(favorite));
        assertEquals("[]", server.favoriteStations("u1").toString());
    }

    /** Taps the button and returns its marked state once it has changed. */
    private static boolean tapped(IconImageView button) throws InterruptedException {
        boolean before = button.isSelected();
        button.performClick();
        StartTour.idleUntil(() -> button.isSelected() != before, 15000);
        return button.isSelected();
    }
}
