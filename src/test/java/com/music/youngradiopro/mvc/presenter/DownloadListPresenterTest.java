/*
 * Checks that groupByType places an audio bean whose videofrom is 2 in exactly one of the returned
 * groups, neither dropping nor repeating it.
 */
package com.music.youngradiopro.mvc.presenter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.mvc.model.DownPageBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadListPresenterTest {
    @Test
    public void anAudioFromSourceTwoKeepsItsPlaceInTheGroups() {
        DownloadVideoBean bean = new DownloadVideoBean();
        bean.isAudio = true;
        bean.videofrom = 2;
        // A real, set-up activity, because the presenter is constructed around one.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        List<DownPageBean> groups = new DownloadListPresenter(activity).groupByType(Collections.singletonList(bean));

        // Counting across all groups lets the check hold whichever group takes the bean: zero
        // means it was dropped, two means it was listed twice.
        int count = 0;
        for (DownPageBean group : groups) {
            count += group.downPageItemList.size();
        }
        assertEquals(1, count);
    }
}
