/*
 * Checks HomeFeedAdapter2.updateFirstItem. Given a list with a history section (type 3) followed
 * by a download section (type 1), it must replace only element 0 of the download section's dlData
 * with the new bean. Element 1 must be left as it was. The checks use identity, so a copy of the
 * bean would fail.
 */
package com.music.youngradiopro.ui.adapter;

import static org.junit.Assert.assertSame;


import com.music.youngradiopro.data.bean.DownloadBean;
import com.music.youngradiopro.data.bean.HomeSectionBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedAdapter2Test {
    @Test
    public void aRunningDownloadReplacesOnlyTheFirstCardOfTheDownloadSection() {
        HomeFeedAdapter2 adapter = new HomeFeedAdapter2(RuntimeEnvironment.getApplication());
        DownloadBean waiting = new DownloadBean();
        DownloadBean done = new DownloadBean();
        HomeSectionBean history = new HomeSectionBean();
        history.type = 3;
        HomeSectionBean downloads = new HomeSectionBean();
        downloads.type = 1;
        downloads.dlData = new ArrayList<>(Arrays.asList(waiting, done));
        // The download section is second, so the search for it has to get past the history
        // section.
        adapter.setItems(Arrays.asList(history, downloads));

        DownloadBean running = new DownloadBean();
        // Only progress is set on the new bean. The check below compares references, not field
        // values.
        running.progress = 40;
        adapter.updateFirstItem(running);

        assertSame(running, downloads.dlData.get(0));
        // The second card keeps its original object, so only the first entry was replaced.
        assertSame(done, downloads.dlData.get(1));
    }
}
