/*
 * Checks that AppEventBus, the mintubeapp RxBus and MessageBus share one stream. Events posted to
 * the last two reach a subscriber of the first, in the order they were posted.
 */
package com.shapps.mintubeapp.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class RxBusTest {
    @Test
    public void anEventPostedUnderOneBusNameReachesObserversOfTheOthers() {
        List<Object> seen = new ArrayList<>();
        // The subscriber is added before posting, so both events are caught.
        AppEventBus.getInstance().toObservable().subscribe(seen::add);

        com.shapps.mintubeapp.bus.RxBus.getInstance().post("RX_RED_POINT");
        MessageBus.getDefault().post(7);

        assertEquals(2, seen.size());
        assertEquals("RX_RED_POINT", seen.get(0));
    }
}
