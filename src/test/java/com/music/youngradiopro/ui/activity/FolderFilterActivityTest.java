/*
 * Calls FolderFilterActivity.onFolderChecked directly with folders built by folder(), ticking two
 * and then unticking the first. It then reads the stored list through ListPrefStore under the key
 * from ConfigHelper.decode and expects only the second path. The untick passes a new FolderBean
 * with the same path and the same index as the tick.
 */
package com.music.youngradiopro.ui.activity;

import static org.junit.Assert.assertEquals;

import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.FolderBean;
import com.music.youngradiopro.util.ConfigHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

import prefs.ListPrefStore;

/** Folders ticked in the folder filter are the list the local-music screen reads; unticking drops one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class FolderFilterActivityTest {
    /**
     * Sets only the folder path, since that is the value the stored list is compared against.
     */
    private static FolderBean folder(String path) {
        FolderBean folder = new FolderBean();
        folder.setFolderPath(path);
        return folder;
    }

    @Test
    public void tickedFoldersAreStoredAndUntickedOnesDropped() {
        FolderFilterActivity activity = Robolectric.buildActivity(FolderFilterActivity.class).setup().get();

        activity.onFolderChecked(0, folder("/music/a"), true);
        activity.onFolderChecked(1, folder("/music/b"), true);
        activity.onFolderChecked(0, folder("/music/a"), false);

        // Comparing with singletonList checks both that /music/a is gone and that /music/b was
        // stored just once.
        assertEquals(Collections.singletonList("/music/b"), ListPrefStore.getList(activity, ConfigHelper.decode("", "")));
    }
}
