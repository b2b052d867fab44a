/*
 * task stores a DownloadTaskBean with a given list id, episode id and type in LiteOrmHolder. Every
 * row gets downStatus 8 and a file path built from the episode id. The test stores three tasks,
 * opens Xb7sActivity for "S1" and expects exactly one row. e1 matches on both list and type, e2
 * has type 1, and e3 belongs to S2.
 */
package com.music.youngradiopro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.DownloadTaskBean;
import com.music.youngradiopro.data.db.LiteOrmHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A series' download screen lists the finished (type 6) episode tasks of that series. */
@RunWith(RobolectricTestRunner.class)
public class Xb7sActivityTest {

    private void task(String listId, String tvId, int type) {
        DownloadTaskBean task = new DownloadTaskBean();
        task.list_id = listId;
        task.tvId = tvId;
        task.title = tvId;
        task.type = type;
        // Every row shares downStatus 8, so only list_id and type separate them.
        task.downStatus = 8;
        task.address = "/sdcard/Movies/" + tvId + ".mp4";
        LiteOrmHolder.getInstance().insert(task);
    }

    @Test
    public void listsTheFinishedEpisodesOfTheSeries() {
        task("S1", "e1", 6);
        task("S1", "e2", 1);
        task("S2", "e3", 6);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Xb7sActivity.start(caller, "S1", "S1", 100);
        Intent intent = shadowOf(caller).getNextStartedActivity();

        Xb7sActivity activity = Robolectric.buildActivity(Xb7sActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.rl_aJG1);
        // Only e1 is in S1 with type 6.
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
