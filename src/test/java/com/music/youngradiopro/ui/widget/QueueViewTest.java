/*
 * Exercises QueueView's current index and its PlayInfoListener. Moves made like a user's
 * (scrollToNext, movePrevious) report NEXT then LAST. setQueue and removeAt change the index
 * without reporting anything.
 */
package com.music.youngradiopro.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QueueViewTest {

    @Test
    public void aSwipeToTheNextCoverAsksForTheNextTrackButASetIndexDoesNot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QueueView queue = new QueueView(activity);
        // The queue is set as the activity's content so that it gets a real window and layout for
        // scrolling.
        activity.setContentView(queue);
        final List<QueueView.MusicChangedStatus> changes = new ArrayList<>();
        queue.setPlayInfoListener(new QueueView.PlayInfoListener() {
            @Override
            public void onMusicChanged(QueueView.MusicChangedStatus status) {
                changes.add(status);
            }
        });
        // Three items starting at index 1, so both a move forward and a move back are possible.
        queue.setQueue(Arrays.asList("a", "b", "c"), 1);
        assertEquals(1, queue.getCurrentIndex());

        queue.scrollToNext();
        queue.movePrevious();
        assertEquals(Arrays.asList(QueueView.MusicChangedStatus.NEXT, QueueView.MusicChangedStatus.LAST), changes);

        // After removeAt(0, 0) the index reads 0, yet the list still holds only two entries, so
        // this index change is not reported.
        queue.removeAt(0, 0);
        assertEquals(0, queue.getCurrentIndex());
        assertEquals(2, changes.size());
    }
}
