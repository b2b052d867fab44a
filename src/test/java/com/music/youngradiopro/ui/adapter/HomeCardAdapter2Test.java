/*
 * Checks that HomeCardAdapter2 resets the info row of a favorite card when a holder is reused.
 * Both items are type 1 favorites and differ only in videofrom. The test binds one holder to the
 * videofrom 1 item, then to the videofrom 0 item, and checks rl_aII6 after each bind. A bind that
 * only hides the row and never shows it again would fail the second check.
 */
package com.music.youngradiopro.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.CollectionItemBean;
import com.music.youngradiopro.data.bean.FavoriteBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class HomeCardAdapter2Test {

    /**
     * Wraps a FavoriteBean in a collection item of type 1, the view type this test asks for when
     * it creates the holder.
     */
    private static CollectionItemBean favorite(String title, int videofrom) {
        FavoriteBean bean = new FavoriteBean();
        bean.title = title;
        bean.videofrom = videofrom;
        CollectionItemBean item = new CollectionItemBean();
        item.type = 1;
        item.favoriteBean = bean;
        return item;
    }

    @Test
    public void aRecycledFavoriteRowShowsItsInfoRowAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        HomeCardAdapter2 adapter = new HomeCardAdapter2(activity);
        adapter.setItems(Arrays.asList(favorite("Source one film", 1), favorite("Other film", 0)));

        // The holder is created for view type 1, to match the type set in favorite.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, 1);
        adapter.onBindViewHolder(holder, 0);
        // When videofrom is 1, the bind hides rl_aII6.
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.rl_aII6).getVisibility());
        adapter.onBindViewHolder(holder, 1);
        // The same holder, bound to the item whose videofrom is 0, must show rl_aII6 again.
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.rl_aII6).getVisibility());
    }
}
