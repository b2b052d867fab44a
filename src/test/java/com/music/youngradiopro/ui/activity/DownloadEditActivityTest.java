/*
 * Builds DownloadEditActivity and checks that it stays open and that the view sp_akM9 sits
 * directly inside the sa_aEK7 toolbar. The second test saves a DownloadVideoBean through
 * LiteOrmHolder and runs DownloadPresenter.deleteDownloads with RxJava's IO scheduler replaced. It
 * then expects the table to be empty right after the call.
 */
package com.music.youngradiopro.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.Toolbar;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.mvp.presenters.DownloadPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** The download edit screen opens with its toolbar as the action bar. */
@RunWith(RobolectricTestRunner.class)
public class DownloadEditActivityTest {

    @Test
    public void opensWithItsToolbar() {
        DownloadEditActivity screen = Robolectric.buildActivity(DownloadEditActivity.class).setup().get();

        assertFalse(screen.isFinishing());
        Toolbar toolbar = screen.findViewById(R.id.sa_aEK7);
        assertSame(toolbar, screen.findViewById(R.id.sp_akM9).getParent());
    }

    @Test
    public void deletedDownloadIsOutOfTheDatabaseBeforeTheListReloads() {
        DownloadEditActivity screen = Robolectric.buildActivity(DownloadEditActivity.class).setup().get();
        DownloadVideoBean download = new DownloadVideoBean();
        download.setAddress(screen.getFilesDir() + "/song/a.mp3");
        download.setDownStatus(8);
        LiteOrmHolder.getInstance().save(download);
        // background work waits, so the reload that deleteDownloads asks for has not run yet
        RxJavaHooks.setOnIOScheduler(scheduler -> new TestScheduler());
        // Each IO scheduler request gets a fresh TestScheduler that is never advanced, so anything
        // placed on IO stays queued. For the check below to pass, the row must therefore be
        // deleted on the calling thread.
        try {
            new DownloadPresenter(screen, screen).deleteDownloads(Collections.singletonList(download));
        } finally {
            RxJavaHooks.reset();
        }

        // query returns every DownloadVideoBean row, so any row left in the table fails this
        // check.
        assertTrue(LiteOrmHolder.getInstance().query(DownloadVideoBean.class).isEmpty());
    }
}
