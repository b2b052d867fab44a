/*
 * Checks the tap on a HomeCardAdapter card. It sets up two KbifBean cards, each with its own list
 * of stations. The primary card has an empty cadata list. The secondary card has one AefvBean
 * whose list holds a single station. The test binds one holder, taps rv_aIJ3 and expects the
 * latest dialog to be a showing VideoAdDialog. Since only the secondary card carries ad data, a
 * dialog showing ties the tap to that card's ads.
 */
package com.music.youngradiopro.ui.adapter;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.AefvBean;
import com.music.youngradiopro.data.bean.CwlwBean;
import com.music.youngradiopro.data.bean.KbifBean;
import com.music.youngradiopro.ui.dialogs.VideoAdDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class HomeCardAdapterTest {

    /**
     * Builds one CwlwBean for each id, keeping their order. It returns an empty list when no ids
     * are given.
     */
    private static List<CwlwBean> stations(String... ids) {
        List<CwlwBean> list = new ArrayList<>();
        for (String id : ids) {
            CwlwBean station = new CwlwBean();
            station.id = id;
            list.add(station);
        }
        return list;
    }

    @Test
    public void tappingASecondaryCardUsesThatCardsAds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        KbifBean primary = new KbifBean();
        primary.name = "Top";
        // cadata is an empty list rather than null, so this card holds no ad entries at all.
        primary.cadata = new ArrayList<>();
        KbifBean secondary = new KbifBean();
        secondary.name = "News";
        AefvBean ad = new AefvBean();
        ad.list = stations("n1");
        secondary.cadata = Collections.singletonList(ad);
        // The two integer arguments are passed as they stand. The test does not depend on what
        // they mean.
        HomeCardAdapter adapter = new HomeCardAdapter(activity, 2, 2, stations("p1", "p2"), stations("s1", "s2"),
                primary, secondary);

        HomeCardAdapter.CardViewHolder holder = adapter.onCreateViewHolder(list, 0);
        // bindViewHolder is the public adapter entry point, and it leads to onBindViewHolder for
        // position 0.
        adapter.bindViewHolder(holder, 0);
        holder.itemView.findViewById(R.id.rv_aIJ3).performClick();

        // ShadowDialog records the most recently created dialog, so the test can check its type
        // and whether it is showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VideoAdDialog);
        assertTrue(dialog.isShowing());
    }
}
