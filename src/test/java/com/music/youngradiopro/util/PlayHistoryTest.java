/*
 * Adds stations through PlayHistoryUtils.addToHistory and reads them back with loadHistory. Each
 * id must appear once, most recent first, with its stream list intact.
 */
package com.music.youngradiopro.util;

import static org.junit.Assert.assertEquals;

import com.music.youngradiopro.data.bean.RadioBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Each play re-saves the whole radio history: a station stays one row however often it is played. */
@RunWith(RobolectricTestRunner.class)
public class PlayHistoryTest {

    /**
     * Each station gets a one-item stream list built from its id.
     */
    private static RadioBean station(String id) {
        RadioBean bean = new RadioBean();
        bean.id = id;
        bean.stream = new ArrayList<>(Collections.singletonList("http://127.0.0.1/" + id));
        return bean;
    }

    @Test
    public void playedStationsAreListedOnceNewestFirst() {
        PlayHistoryUtils.addToHistory(station("ph1"));
        PlayHistoryUtils.addToHistory(station("ph2"));
        // Playing ph2 a second time must not add a second row for it.
        PlayHistoryUtils.addToHistory(station("ph2"));
        List<String> ids = new ArrayList<>();
        for (RadioBean bean : PlayHistoryUtils.loadHistory()) {
            // The prefix filter skips entries from other tests; appending the stream list's
            // toString checks that it survives storage.
            if (bean.id.startsWith("ph")) ids.add(bean.id + bean.stream);
        }
        assertEquals(List.of("ph2[http://127.0.0.1/ph2]", "ph1[http://127.0.0.1/ph1]"), ids);
    }
}
