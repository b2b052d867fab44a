package com.music.youngradiopro.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.data.bean.RadioBean;
import com.music.youngradiopro.newplayer.player.radio.BasePlayer2;
import com.music.youngradiopro.util.PlayHistoryUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/** Logged out, the station panel's delete removes the locally saved favourite and reports success. */
@RunWith(RobolectricTestRunner.class)
public class RadioOptionsDialogTest {

    @Test
    public void deleteRemovesTheSavedStation() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RadioBean station = new RadioBean();
        station.id = "r9";
        station.radio_name = "Nine";
        station.stream = new ArrayList<>();
        station.stream.add("http://127.0.0.1/nine");
        DataManager.getInstance().queryRadioItem(station, true).toBlocking().first();
        CompletableFuture<Boolean> deleted = new CompletableFuture<>();
        RadioOptionsDialog dialog = new RadioOptionsDialog(activity, station, 0, 0);
        dialog.setListener(new RadioOptionsDialog.OptionsListener() {
            public void onPlay(RadioBean radio) { }
            public void onDeleteResult(Boolean isSuc) { deleted.complete(isSuc); }
        });
        dialog.show();
        dialog.findViewById(R.id.dJWV).performClick();
        for (int i = 0; i < 200 && !deleted.isDone(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(Boolean.TRUE, deleted.getNow(null));
        assertFalse(dialog.isShowing());
        BasePlayer2.currentRadio = station;
        CompletableFuture<Boolean> favorite = new CompletableFuture<>();
        PlayHistoryUtils.isFavoriteAsync(favorite::complete);
        assertFalse(favorite.get(10, TimeUnit.SECONDS));
    }
}
