/*
 * Checks NoticeView with two notices. startWithList builds one TextView child per notice, and the
 * first is shown in the colour set by setFirstShowColor. setDisplayedChild reports the new
 * position through OnItemChangeClickListener. Clicking the current view reports its position
 * through OnItemClickListener.
 */
package com.music.youngradiopro.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NoticeViewTest {

    @Test
    public void flipsToTheNextNoticeAndReportsTapsWithTheirIndex() {
        NoticeView notices = new NoticeView(RuntimeEnvironment.getApplication());
        final int[] changed = {-1};
        final int[] tapped = {-1};
        // The colour is set before startWithList, so the first child is created with it.
        notices.setFirstShowColor(Color.RED);
        notices.startWithList(Arrays.asList("update ready", "new playlist"));
        notices.setOnItemChangeClickListener(new NoticeView.OnItemChangeClickListener() {
            @Override
            public void onItem(int position, TextView textView) {
                changed[0] = position;
            }
        });
        notices.setOnItemClickListener(new NoticeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                tapped[0] = position;
            }
        });
        assertEquals(Color.RED, ((TextView) notices.getChildAt(0)).getCurrentTextColor());

        // Switching to child 1 must call the change listener with position 1.
        notices.setDisplayedChild(1);
        assertEquals(1, changed[0]);
        notices.getCurrentView().performClick();
        assertEquals(1, tapped[0]);
        // getNotices must return the notices in the order they were given.
        assertEquals(Arrays.asList("update ready", "new playlist"), notices.getNotices());
    }
}
