/*
 * Inserts DownloadVideoBean rows through the row helper and checks four things on
 * DownloadListActivity: its list count against unfinished(), deletion through three clicks,
 * re-queuing a series row by clicking it, and the resume-all row starting DownloadService.
 * unfinished() recounts the stored rows whose type is not 6, so it follows whatever rows earlier
 * steps left in the database.
 */
package com.music.youngradiopro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.DownloadTaskBean;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.downservice.movieservice.DownloadService;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The downloads screen lists the stored download rows that are not finished-and-moved (type 6). */
@RunWith(RobolectricTestRunner.class)
public class DownloadListActivityTest {

    /**
     * Each row gets downStatus 300 and uses its title as tvId, so rows with different titles get
     * different tvIds. The row is inserted at once and returned so a test can change it and update
     * it.
     */
    private DownloadVideoBean row(String title, int type) {
        DownloadVideoBean bean = new DownloadVideoBean();
        bean.title = title;
        bean.type = type;
        bean.downStatus = 300;
        bean.tvId = title;
        LiteOrmHolder.getInstance().insert(bean);
        return bean;
    }

    @Test
    public void listsTheUnfinishedDownloads() {
        row("Episode 1", 3);
        row("Moved", 6);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The static start(caller, 1) is used, so the test covers the intent that starter builds;
        // the activity is then created from the intent taken off the caller's shadow.
        DownloadListActivity.start(caller, 1);
        Intent intent = shadowOf(caller).getNextStartedActivity();

        DownloadListActivity activity = Robolectric.buildActivity(DownloadListActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.rl_aJG1);
        // The expectation is computed from the table instead of being fixed, so it matches however
        // many rows of a type other than 6 are stored.
        assertEquals(unfinished(), list.getAdapter().getItemCount());
    }

    @Test
    public void deletingTheSelectedRowsRemovesTheirRecords() throws InterruptedException {
        row("To delete", 3);
        DownloadListActivity activity = Robolectric.buildActivity(DownloadListActivity.class).setup().get();

        // The three clicks must come in this order. The removal is polled for afterwards, since it
        // may complete after performClick returns.
        activity.findViewById(R.id.fl_aKn0).performClick();
        activity.findViewById(R.id.rv_aHz6).performClick();
        activity.findViewById(R.id.btn_aBi4).performClick();

        // Up to 50 sleeps of 20 ms, roughly one second, without idling the looper, so only work on
        // other threads can progress during the wait.
        for (int i = 0; i < 50 && unfinished() > 0; i++) Thread.sleep(20);
        assertEquals(0, unfinished());
    }

    @Test
    public void clickingAFailedSeriesRowQueuesItsTaskAgain() {
        // The table is emptied first so that the row at position 0 is the series row inserted
        // here.
        LiteOrmHolder.getInstance().delete(DownloadVideoBean.class);
        // The task and the row share list_id L9, and the task starts with type 5; after the click,
        // the task found by L9 is expected to have type 1.
        DownloadTaskBean task = new DownloadTaskBean();
        task.list_id = "L9";
        task.tvId = "T9";
        task.type = 5;
        LiteOrmHolder.getInstance().insert(task);
        DownloadVideoBean bean = row("T9", 5);
        bean.videofrom = 2;
        bean.list_id = "L9";
        LiteOrmHolder.getInstance().update(bean);
        DownloadListActivity activity = Robolectric.buildActivity(DownloadListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rl_aJG1);

        // Laying the list out at 480 by 800 creates the row views, so
        // findViewHolderForAdapterPosition(0) returns a holder and not null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertEquals(1, MovieDownloadManager.getInstance().findTasksByListId("L9").get(0).type);
    }

    @Test
    public void theResumeAllRowHoldsItsLabelAndStartsTheDownloads() {
        row("Episode 2", 3);
        DownloadListActivity activity = Robolectric.buildActivity(DownloadListActivity.class).setup().get();
        // Idling lets the layout run, so the resume-all row has a height to check.
        shadowOf(Looper.getMainLooper()).idle();
        View resumeAll = activity.findViewById(R.id.sp_aiu0);
        assertTrue(resumeAll.getHeight() > 0);
        // Both the label and the icon must be direct children of the resume-all row, not of some
        // wrapper inside it.
        assertSame(resumeAll, activity.findViewById(R.id.ll_aFH7).getParent());
        assertSame(resumeAll, activity.findViewById(R.id.iv_aPr9).getParent());

        // Clearing the services recorded so far makes getNextStartedService return the one the
        // click starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        resumeAll.performClick();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
    }

    private int unfinished() {
        int count = 0;
        for (DownloadVideoBean b : LiteOrmHolder.getInstance().query(DownloadVideoBean.class)) {
            if (b.type != 6) count++;
        }
        return count;
    }
}
