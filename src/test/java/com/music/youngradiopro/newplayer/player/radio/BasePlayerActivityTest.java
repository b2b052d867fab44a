package com.music.youngradiopro.newplayer.player.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.RadioBean;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.UIHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.Collections;

/** The radio player screen marks a favourited station: the lookup runs on a worker, the icon is set on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class BasePlayerActivityTest {

    @Test
    public void aFavouritedStationShowsItsFavouriteIcon() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RadioBean station = new RadioBean();
        station.id = "s1";
        station.radio_name = "Station";
        station.stream = Collections.singletonList("http://radio.test/station.mp3");
        LiteOrmHolder.getInstance().save(station);

        UIHelper.playRadio(activity, station, "", 0, 0, 0, 0);
        Intent service = shadowOf(activity).getNextStartedService();
        ServiceController<RadioPlayerService> controller =
                Robolectric.buildService(RadioPlayerService.class, service).create().startCommand(0, 1);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(activity, RadioPlayerService.class), controller.get().onBind(service));
        Intent screen = shadowOf(activity).getNextStartedActivity();
        assertEquals(Ieh7Activity.class.getName(), screen.getComponent().getClassName());
        Ieh7Activity player = Robolectric.buildActivity(Ieh7Activity.class, screen).setup().get();
        IconImageView favorite = player.findViewById(R.id.rl_akf7);
        for (int i = 0; i < 150 && !favorite.isSelected(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(favorite.isSelected());
        assertNotNull(favorite.getDrawable());
        controller.destroy();
    }
}
