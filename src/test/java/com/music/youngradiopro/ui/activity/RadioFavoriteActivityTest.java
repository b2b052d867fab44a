/*
 * A station is saved through DataManager with no account signed in. The favourites screen is then
 * opened and its first row's menu is used to remove it. rowsWhenCount both waits and forces a
 * layout, because rows must exist as child views before getChildAt can reach them.
 */
package com.music.youngradiopro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.data.bean.RadioBean;
import com.music.youngradiopro.ui.dialogs.ItemActionDialog;
import com.music.youngradiopro.util.PlayHistoryUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** The radio favourites while logged out: a favourited station is listed, and its menu's remove drops it. */
@RunWith(RobolectricTestRunner.class)
public class RadioFavoriteActivityTest {

    private static RecyclerView rowsWhenCount(RadioFavoriteActivity activity, int count) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.rl_aJG1);
        // The loop runs at most 500 rounds of 10 ms, about 5 s, until the adapter's item count
        // equals the wanted count. The method returns either way.
        for (int i = 0; i < 500 && list.getAdapter().getItemCount() != count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // An exact 1080×1920 measure and layout creates the child views for the current items.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void aFavouritedStationIsRemovedFromItsMenu() throws Exception {
        RadioBean station = new RadioBean();
        station.id = "r9";
        station.radio_name = "Nine";
        station.stream = new ArrayList<>();
        station.stream.add("http://127.0.0.1/nine");
        // toBlocking().first() waits until the save completes, so the screen finds the station
        // when it opens.
        DataManager.getInstance().queryRadioData(station, true).toBlocking().first();

        RadioFavoriteActivity activity = Robolectric.buildActivity(RadioFavoriteActivity.class).setup().get();
        // With one station favourited, the adapter reports 2 items; after the removal it reports
        // 1.
        RecyclerView list = rowsWhenCount(activity, 2);
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.rv_afj5).performClick();
        // The row's rv_afj5 tap shows an ItemActionDialog, picked up as the latest dialog. Its
        // rv_alH1 view is the remove action.
        ItemActionDialog menu = (ItemActionDialog) ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.rv_alH1).performClick();

        assertEquals(1, rowsWhenCount(activity, 1).getAdapter().getItemCount());
        // The removal also leaves PlayHistoryUtils with no entries.
        assertTrue(PlayHistoryUtils.getAllBeans().isEmpty());
    }
}
