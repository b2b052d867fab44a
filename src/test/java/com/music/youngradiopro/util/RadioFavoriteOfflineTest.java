/*
 * Sets BasePlayer2.currentRadio, then marks the station as favourite and unmarks it through
 * DataManager.queryRadioData with true and then false. After each step it checks
 * PlayHistoryUtils.isFavoriteAsync.
 */
package com.music.youngradiopro.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.data.bean.RadioBean;
import com.music.youngradiopro.newplayer.player.radio.BasePlayer2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/** The radio player's like button while logged out: the playing station is kept locally and read back as favourite. */
@RunWith(RobolectricTestRunner.class)
public class RadioFavoriteOfflineTest {

    /**
     * Turns the asynchronous check into a blocking call: the callback completes the future, and
     * get waits up to ten seconds before failing with a TimeoutException.
     */
    private static boolean isFavorite() throws Exception {
        CompletableFuture<Boolean> result = new CompletableFuture<>();
        PlayHistoryUtils.isFavoriteAsync(result::complete);
        return result.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void likedStationIsFavouriteUntilUnliked() throws Exception {
        RadioBean station = new RadioBean();
        station.id = "r7";
        station.radio_name = "Seven";
        station.stream = new ArrayList<>();
        station.stream.add("http://127.0.0.1/seven");
        // isFavoriteAsync is given no station, so the station under test is made the current radio
        // before any check.
        BasePlayer2.currentRadio = station;
        assertFalse(isFavorite());

        // toBlocking().first() waits for the write to finish before favourite status is read
        // again.
        DataManager.getInstance().queryRadioData(station, true).toBlocking().first();
        assertTrue(isFavorite());

        DataManager.getInstance().queryRadioData(station, false).toBlocking().first();
        assertFalse(isFavorite());
    }
}
