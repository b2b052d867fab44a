/*
 * Checks the grid dialog of home tabs. Three tabs built with titles only go to the dialog together
 * with a listener. The dialog's list is then measured and laid out so rows exist, and a click
 * inside the second row must report position 1.
 */
package com.music.youngradiopro.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.HomeResponseBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class FlexGridDialogTest {

    @Test
    public void tappingATabInTheGridSelectsItsPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<HomeResponseBean.DataBean.FlexBean> tabs = new ArrayList<>();
        for (String title : new String[]{"Movies", "TV", "Anime"}) {
            HomeResponseBean.DataBean.FlexBean tab = new HomeResponseBean.DataBean.FlexBean();
            tab.title = title;
            tabs.add(tab);
        }
        // Here -1 means no selection yet, and the lambda overwrites it with the reported position.
        final int[] selected = {-1};
        FlexGridDialog dialog = new FlexGridDialog(activity, tabs, position -> selected[0] = position);
        dialog.show();
        RecyclerView grid = dialog.findViewById(R.id.rl_aQO7);
        // A MeasureSpec of 0 has mode UNSPECIFIED and size 0. The explicit layout to 1080 by 1920
        // that follows gives the rows space, and idling the main looper then runs anything posted
        // during layout.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();

        // The title sits in view iv_aht2 of the row, and row 1 should read TV, the second title
        // added.
        assertEquals("TV", ((TextView) grid.getChildAt(1).findViewById(R.id.iv_aht2)).getText().toString());
        // The click goes to the inner view rv_aJO2 rather than the row itself, and that click must
        // report position 1.
        grid.getChildAt(1).findViewById(R.id.rv_aJO2).performClick();
        assertEquals(1, selected[0]);
    }
}
