/*
 * Opens CniiActivity, types a code into its input, taps sp_aim9 and expects the input to be empty
 * afterwards.
 */
package com.music.youngradiopro.mvc.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.music.youngradiopro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CniiActivityTest {

    @Test
    public void clearButtonEmptiesTheTypedCode() {
        // setup() runs create, start and resume, so the click listeners are in place before the
        // tap.
        CniiActivity activity = Robolectric.buildActivity(CniiActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.ll_aaI7);
        input.setText("AB12CD");
        activity.findViewById(R.id.sp_aim9).performClick();

        assertEquals("", input.getText().toString());
    }
}
