/*
 * Checks that a CheckableRadioGroup keeps only one RadioButton checked even when the buttons sit
 * inside a nested LinearLayout rather than directly in the group. It also checks that the group's
 * listener receives the id of the button just checked.
 */
package com.music.youngradiopro.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CheckableRadioGroupTest {

    @Test
    public void nestedReasonsAreExclusiveAndReportTheirId() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout row = new LinearLayout(context);
        RadioButton spam = new RadioButton(context);
        // The listener reports ids, so each button needs an explicit id; the assertion at the end
        // expects 12, the second button's id.
        spam.setId(11);
        RadioButton abuse = new RadioButton(context);
        abuse.setId(12);
        row.addView(spam);
        row.addView(abuse);
        CheckableRadioGroup group = new CheckableRadioGroup(context);
        // The group holds only the row, so it has to reach the buttons through a nested container.
        group.addView(row);
        // A one-element array lets the anonymous listener write a value the test method can read.
        final int[] checked = {0};
        group.setOnCheckedChangeListener(new CheckableRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CheckableRadioGroup g, int checkedId) {
                checked[0] = checkedId;
            }
        });
        spam.setChecked(true);
        // Checking the second button must uncheck the first; checked[0] ends as 12, the last id
        // reported.
        abuse.setChecked(true);
        assertFalse(spam.isChecked());
        assertEquals(12, checked[0]);
    }
}
