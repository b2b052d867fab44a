/*
 * Checks JuikActivity's send view: after one tap and one second of main looper time, its label
 * must end in 59.
 */
package com.music.youngradiopro.mvc.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.music.youngradiopro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class JuikActivityTest {

    @Test
    public void tapInTheFirstSecondStartsNoSecondCountdown() {
        JuikActivity activity = Robolectric.buildActivity(JuikActivity.class).setup().get();
        TextView send = activity.findViewById(R.id.rl_aLx2);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same instant inside the view make one tap.
        send.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        send.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        // idleFor moves the paused looper's clock on by one second and runs whatever falls due, so
        // a once-a-second countdown ticks once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The label is also the failure message, so a wrong count shows its text.
        assertTrue(send.getText().toString(), send.getText().toString().endsWith(" 59"));
    }
}
