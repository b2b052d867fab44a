/*
 * Checks that renameMusic still opens its rename dialog when the download's file name has no
 * extension.
 */
package com.music.youngradiopro.mvc.presenter;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.music.youngradiopro.data.bean.DownloadVideoBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LocalFilePresenter2Test {
    /**
     * Gives each test a fresh directory that JUnit deletes afterwards.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void aFileWithoutExtensionCanBeRenamed() throws Exception {
        DownloadVideoBean bean = new DownloadVideoBean();
        // The file really exists on disk, so the missing extension is the only unusual thing about
        // this case.
        bean.address = dir.newFile("river").getPath();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        new LocalFilePresenter2(activity).renameMusic(bean);

        // getLatestDialog is null if no dialog was ever shown, so that case fails here with a
        // NullPointerException.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
