/*
 * Checks that a movie row in MovieListAdapter13 sends the user to V3wpActivity once a stored
 * download count of 3 is in place. The count is written through PrefsUtils before the adapter
 * exists, and one movie is bound into a holder created without a RecyclerView. The row's btn_aQL1
 * must then be visible, and a click on rv_abq0 must start V3wpActivity.
 */
package com.music.youngradiopro.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.ui.activity.V3wpActivity;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MovieListAdapter13Test {

    @Test
    public void freeUserPastTheDownloadLimitIsSentToTheVipPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Seeded before the adapter is built, so any read of KEY_DOWNLOAD_COUNT during bind or
        // click sees 3.
        PrefsUtils.putInt(activity, Constants.KEY_DOWNLOAD_COUNT, 3);
        MovieListBean.DataBeanX.DataBean.Movies20Bean movie = new MovieListBean.DataBeanX.DataBean.Movies20Bean();
        movie.id = "m1";
        movie.title = "Movie";
        MovieListAdapter13 adapter = new MovieListAdapter13(activity);
        adapter.setMovies(Collections.singletonList(movie));

        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        // Visibility is checked right after binding, before any click, so it reflects the bind
        // alone.
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.btn_aQL1).getVisibility());
        // performClick runs the click listener the bind attached to rv_abq0, with no touch events
        // needed.
        holder.itemView.findViewById(R.id.rv_abq0).performClick();

        // getNextStartedActivity returns null when nothing was started, so a missing launch ends
        // the test with a NullPointerException on the next line rather than an assertion message.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(V3wpActivity.class.getName(), next.getComponent().getClassName());
    }
}
