/*
 * Checks that a tap on the second title in one bound MovieGridAdapter row starts no activity. The
 * test runs under Robolectric with the App application and builds three movies. It binds position
 * 0 into a single holder and attaches that holder as the activity content so it gets laid out. It
 * then dispatches a raw down/up pair just inside the second title's corner.
 */
package com.music.youngradiopro.ui.adapter;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.MovieListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MovieGridAdapterTest {

    @Test
    public void tapOnSecondCardTitleDoesNotOpenTheFirstMovie() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<MovieListBean.DataBeanX.DataBean.Movies20Bean> movies = new ArrayList<>();
        // Three movies are needed so the row has a first movie that a wrong hit could open and a
        // second title to tap; m_type_2 is set to an empty string on each.
        for (String title : new String[]{"One", "Two", "Three"}) {
            MovieListBean.DataBeanX.DataBean.Movies20Bean movie = new MovieListBean.DataBeanX.DataBean.Movies20Bean();
            movie.title = title;
            movie.m_type_2 = "";
            movies.add(movie);
        }
        MovieGridAdapter adapter = new MovieGridAdapter(activity);
        adapter.setContent(movies, false, "Section", "c1", "", "2", "");
        // A bare FrameLayout parent and view type 0 are enough to inflate the row; no RecyclerView
        // exists, so this directly bound holder is the only row.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        activity.setContentView(holder.itemView);
        // Idling the main looper lets the layout pass run, so the title's getLeft and getTop hold
        // laid-out positions rather than the zeros of an unlaid view.
        shadowOf(Looper.getMainLooper()).idle();

        View title2 = holder.itemView.findViewById(R.id.btn_aQh9);
        long now = SystemClock.uptimeMillis();
        // Both events share one timestamp and one point, one pixel inside the title's top-left
        // corner as reported by getLeft/getTop, which forms a tap.
        holder.itemView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, title2.getLeft() + 1, title2.getTop() + 1, 0));
        holder.itemView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, title2.getLeft() + 1, title2.getTop() + 1, 0));
        shadowOf(Looper.getMainLooper()).idle();

        // A null next started activity means the tap launched nothing, the first movie included.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
