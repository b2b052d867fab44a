/*
 * Checks that NetworkReceiver, handed the RedPointReceiver.RED_POINT broadcast, posts
 * HOME_RED_POINT on the shared EventBus, collected by a subscription made before the broadcast.
 */
package com.music.youngradiopro.receiver;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.IntentFilter;

import com.shapps.mintubeapp.utils.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetworkReceiverTest {
    @Test
    public void redPointBroadcastOfTheDataSourcesReachesTheHomeScreenThroughTheBus() {
        List<Object> events = new ArrayList<>();
        EventBus.getInstance().toObservable().subscribe(events::add);
        Intent intent = new Intent(RedPointReceiver.RED_POINT);

        // An IntentFilter built on NetworkReceiver.ACTION matches only that exact action, so this
        // passes only if ACTION and RED_POINT are the same string.
        assertTrue(new IntentFilter(NetworkReceiver.ACTION).hasAction(intent.getAction()));
        // onReceive is called directly and the events are checked right after, so the post has to
        // reach the subscriber before onReceive returns.
        new NetworkReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);

        assertTrue(events.contains("HOME_RED_POINT"));
    }
}
