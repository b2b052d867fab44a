/*
 * Checks that clicks in one bound MovieRowAdapter row open different activities depending on the
 * item. Three movies are passed and only position 0 is bound. A click on sa_aQm1 must start
 * MoviePlayerActivity. A click on btn_acZ9 must start MovieCategoryActivity, which the test ties
 * to the third movie's open_type of 1.
 */
package com.music.youngradiopro.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.ui.activity.MovieCategoryActivity;
import com.music.youngradiopro.ui.activity.MoviePlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MovieRowAdapterTest {

    @Test
    public void eachCellOpensItsOwnItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<MovieListBean.DataBeanX.DataBean.Movies20Bean> movies = new ArrayList<>();
        // Ids m0 to m2 and titles Movie 0 to Movie 2 make every item distinct, with m_type and
        // m_type_2 set to empty strings.
        for (int i = 0; i < 3; i++) {
            MovieListBean.DataBeanX.DataBean.Movies20Bean movie = new MovieListBean.DataBeanX.DataBean.Movies20Bean();
            movie.id = "m" + i;
            movie.title = "Movie " + i;
            movie.m_type = "";
            movie.m_type_2 = "";
            movies.add(movie);
        }
        // Only the third movie gets open_type 1; the others keep the default, so a category launch
        // points to that item.
        movies.get(2).open_type = "1";
        MovieRowAdapter adapter = new MovieRowAdapter(activity, "1");
        adapter.setData(movies, false, "c", "ch", "", "1", "m");

        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        // Only position 0 is bound, yet both views below come from this one row.
        adapter.onBindViewHolder(holder, 0);
        holder.itemView.findViewById(R.id.sa_aQm1).performClick();

        assertEquals(MoviePlayerActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity removes the intent it returns, so each assertion sees only the
        // launch from the click just before it.
        holder.itemView.findViewById(R.id.btn_acZ9).performClick();
        assertEquals(MovieCategoryActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
