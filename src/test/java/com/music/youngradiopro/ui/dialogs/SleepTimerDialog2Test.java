package com.music.youngradiopro.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.music.youngradiopro.R;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.PrefsUtils;
import com.shapps.mintubeapp.utils.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

@RunWith(RobolectricTestRunner.class)
public class SleepTimerDialog2Test {

    @Test
    public void pickingTenMinutesStartsTheSleepTimer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object> events = new ArrayList<>();
        Subscription subscription = EventBus.getInstance().toObservable().subscribe(events::add);
        SleepTimerDialog2 dialog = new SleepTimerDialog2(activity);
        dialog.show();
        dialog.findViewById(R.id.ll_aPf1).performClick();
        subscription.unsubscribe();

        assertEquals(600L, PrefsUtils.getLong2(activity, AppConstants.SLEEP_TIMER_SECONDS, 0L));
        assertEquals(1, PrefsUtils.getInt2(activity, AppConstants.SLEEP_TIMER_OPTION, 0));
        assertEquals("TIME_SLEEP_TIME_START", events.get(events.size() - 1));
        assertFalse(dialog.isShowing());
    }
}
