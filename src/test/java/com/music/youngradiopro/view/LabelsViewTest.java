/*
 * Checks that LabelsView builds one child per label. Clicking a child must report its TextView,
 * its data item and its position to OnLabelClickListener.
 */
package com.music.youngradiopro.view;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LabelsViewTest {

    @Test
    public void tappingAHistoryLabelReportsItsTextAndPosition() {
        LabelsView labels = new LabelsView(RuntimeEnvironment.getApplication());
        // The three slots hold the label text, the data object and the position.
        final Object[] clicked = new Object[3];
        labels.setLabels(Arrays.asList("first song", "second song"));
        // The listener is set after the labels, so it must still reach children that already
        // exist.
        labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                clicked[0] = label.getText().toString();
                clicked[1] = data;
                clicked[2] = position;
            }
        });
        // The second child is position 1, and its data is the label string itself.
        labels.getChildAt(1).performClick();
        assertEquals("second song", clicked[0]);
        assertEquals("second song", clicked[1]);
        assertEquals(1, clicked[2]);
    }
}
