/*
 * Checks TextLengthFilter as an EditText InputFilter. Text within the limit passes untouched,
 * while text that would overrun it is cut to the limit and the callback fires once for that cut.
 */
package com.music.youngradiopro.ui.widget;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextLengthFilterTest {

    @Test
    public void cutsAnInputThatOverrunsTheLimitAndSaysSo() {
        EditText input = new EditText(RuntimeEnvironment.getApplication());
        TextLengthFilter filter = new TextLengthFilter(5);
        final int[] cuts = {0};
        filter.setCallback(new TextLengthFilter.FilterCallback() {
            @Override
            public void onFilterChanged() {
                cuts[0]++;
            }
        });
        input.setFilters(new InputFilter[]{filter});
        // "abc" is 3 of the 5 allowed characters, so nothing is cut and the counter stays 0.
        input.setText("abc");
        assertEquals(0, cuts[0]);
        // Appending five more would make 8 characters; only "de" fits, giving "abcde" and one
        // callback.
        input.append("defgh");
        assertEquals("abcde", input.getText().toString());
        assertEquals(1, cuts[0]);
    }
}
