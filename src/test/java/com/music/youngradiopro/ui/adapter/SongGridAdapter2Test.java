/*
 * Checks how SongGridAdapter2 spreads a flat list of six songs over rows of covers and routes
 * taps. In each test, row 1 is bound directly into a created holder. With 2 as the second
 * constructor argument, the adapter reports 2 rows and row 1 loads cover3 and cover5 into two
 * image views. Those covers are read back from Glide's request tag. With 3, tapping btn_aBS0 on
 * row 1 shows a dialog with fl_aef2 visible, and the test links this to the sixth song's unc of 1.
 */
package com.music.youngradiopro.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;


import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.CwlwBean;
import com.music.youngradiopro.data.bean.KbifBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SongGridAdapter2Test {

    /**
     * Song i gets id "s" + i and cover "cover" + i, so a cover string names its index; for
     * example, cover3 is index 3.
     */
    private static List<CwlwBean> songs(int count) {
        List<CwlwBean> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            CwlwBean song = new CwlwBean();
            song.setId("s" + i);
            song.setCover("cover" + i);
            list.add(song);
        }
        return list;
    }

    /** The address Glide was asked to load into the view. */
    private static Object coverOf(View row, int id) throws Exception {
        // Glide keeps its request on the view under glide_custom_view_target_tag; if nothing was
        // loaded into that view the tag is null and the next line throws.
        Object request = row.findViewById(id).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        // The request's declared model field holds what was passed to load(); setAccessible allows
        // it to be read by reflection.
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    @Test
    public void secondRowShowsTheFourthToSixthCovers() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SongGridAdapter2 adapter = new SongGridAdapter2(activity, 2, songs(6), new KbifBean());
        SongGridAdapter2.GridViewHolder row = adapter.createViewHolder(new FrameLayout(activity), 0);
        adapter.bindViewHolder(row, 1);

        // Six songs over 2 rows gives 3 per row, so row 1 holds indices 3 to 5.
        assertEquals(2, adapter.getItemCount());
        // sa_aAg6 must carry the first cover of row 1, cover3, and sp_aaA5 the third, cover5.
        assertEquals("cover3", coverOf(row.itemView, R.id.sa_aAg6));
        assertEquals("cover5", coverOf(row.itemView, R.id.sp_aaA5));
    }

    @Test
    public void tappingTheThirdCoverOfTheSecondRowOpensTheSixthSong() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<CwlwBean> list = songs(6);
        // Only index 5, the sixth song, gets unc "1", so the dialog below is tied to that song.
        list.get(5).unc = "1";
        SongGridAdapter2 adapter = new SongGridAdapter2(activity, 3, list, new KbifBean());
        SongGridAdapter2.GridViewHolder row = adapter.createViewHolder(new FrameLayout(activity), 0);
        adapter.bindViewHolder(row, 1);

        row.itemView.findViewById(R.id.btn_aBS0).performClick();
        // getLatestDialog returns the most recently shown dialog; the tap must have shown one
        // whose fl_aef2 is visible.
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.fl_aef2).getVisibility());
    }
}
