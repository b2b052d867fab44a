package com.music.youngradiopro.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.facebook.CallbackManager;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.SongBean;
import com.music.youngradiopro.ui.popwindow.SongPlaylistDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The player's "more" sheet: save reports event 18 and hands the song to the playlist picker; a type-2 song has no About row. */
@RunWith(RobolectricTestRunner.class)
public class PlayerMoreDialogTest {

    @Test
    public void saveOpensThePlaylistPicker() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SongBean song = new SongBean();
        song.song_name = "Tide";
        song.youtube_id = "yt-tide";
        song.type = 2;
        int[] event = {0};
        PlayerMoreDialog dialog = new PlayerMoreDialog(activity, song, "", "yt-tide", CallbackManager.Factory.create());
        dialog.setListener(new PlayerMoreDialog.MoreListener() {
            public void onLrcClickListener() { }
            public void onPointEventListener(int eventctr) { event[0] = eventctr; }
        });
        dialog.show();
        assertEquals(View.GONE, dialog.findViewById(R.id.dHLR).getVisibility());

        dialog.findViewById(R.id.dAhw).performClick();
        assertEquals(18, event[0]);
        assertFalse(dialog.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof SongPlaylistDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
