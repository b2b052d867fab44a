/*
 * Checks that MovieDownloadManager.queueDownload gives up a task when the server's share_detail
 * answer holds no data: the task row found by its list id must end with type 5. The task is
 * inserted through LiteOrmHolder first so findTasksByListId can read it back. The main looper is
 * then driven for up to 5 s until the type changes.
 */
package com.music.youngradiopro.downservice.movieservice;

import static org.junit.Assert.assertEquals;

import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.DownloadTaskBean;
import com.music.youngradiopro.data.db.LiteOrmHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MovieDownloadManagerTest {

    @Test
    public void aShareDetailAnswerWithoutDataMarksTheTaskFailed() throws Exception {
        // the stand-in refuses share_detail: its answer holds no data
        StartTour.serve(new ApiServer(StartTour.CATALOG));
        DownloadTaskBean task = new DownloadTaskBean();
        task.list_id = "L-nodata";
        task.tvId = "tv-nodata@@1";
        LiteOrmHolder.getInstance().insert(task);

        MovieDownloadManager.getInstance().queueDownload(RuntimeEnvironment.getApplication(), task);
        // Each poll rereads the row from the store, so the type must be written back there, not
        // only set on the task object.
        StartTour.idleUntil(() -> MovieDownloadManager.getInstance().findTasksByListId("L-nodata").get(0).type == 5, 5000);

        assertEquals(5, MovieDownloadManager.getInstance().findTasksByListId("L-nodata").get(0).type);
    }
}
