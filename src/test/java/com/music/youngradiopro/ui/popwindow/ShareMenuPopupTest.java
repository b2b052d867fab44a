package com.music.youngradiopro.ui.popwindow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.ShareMenuBean;
import com.music.youngradiopro.data.bean.X39qBean;
import com.music.youngradiopro.ui.activity.CategoryTabsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The category pop-up shows one row per category with up to four of its titles; the cover reports the action and opens the category. */
@RunWith(RobolectricTestRunner.class)
public class ShareMenuPopupTest {

    @Test
    public void categoryCoverOpensTheCategoryPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        X39qBean.CqfsBean category = new X39qBean.CqfsBean();
        category.cid = "c4";
        category.cname = "Drama";
        category.cmlist = new ArrayList<>();
        for (String title : new String[]{"One", "Two"}) {
            X39qBean.Fib3Bean cell = new X39qBean.Fib3Bean();
            cell.id = title;
            cell.title = title;
            category.cmlist.add(cell);
        }
        ShareMenuBean data = new ShareMenuBean();
        data.data = new ArrayList<>();
        data.data.add(category);
        int[] actions = {0};
        new ShareMenuPopup(activity, data, "share").show(new ShareMenuPopup.ShareMenuListener() {
            public void onCancel() { }
            public void onAction() { actions[0]++; }
            public void onDismissed() { }
        });
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        RecyclerView rows = popup.getContentView().findViewById(R.id.rl_aJG1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();

        View row = rows.getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.sp_abd1).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.sa_aBx3).getVisibility());
        row.findViewById(R.id.sa_aQm1).performClick();
        assertEquals(1, actions[0]);
        assertEquals(CategoryTabsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
