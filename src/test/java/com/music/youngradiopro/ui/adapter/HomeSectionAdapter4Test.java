/*
 * Checks that tapping ll_aEP0 in the search header row of HomeSectionAdapter4 starts an activity.
 * The intent must carry the int extra 3. The header is a HomeSectionBean of type -1, and the
 * holder is created for view type -1.
 */
package com.music.youngradiopro.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.HomeSectionBean;
import com.music.youngradiopro.util.ConfigHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HomeSectionAdapter4Test {
    @Test
    public void tappingTheSearchHeaderOpensSearchInModeThree() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HomeSectionAdapter4 adapter = new HomeSectionAdapter4(activity);
        HomeSectionBean header = new HomeSectionBean();
        header.type = -1;
        adapter.setItems(Collections.singletonList(header));

        // A plain FrameLayout is enough as the parent when the holder is created, since this test
        // never lays out a list.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), -1);
        adapter.onBindViewHolder(holder, 0);
        holder.itemView.findViewById(R.id.ll_aEP0).performClick();

        // Robolectric records the intents started from the activity, and this takes the next one.
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The extra key is produced by ConfigHelper.decryptAes. The default of 0 makes a missing
        // extra fail the check instead of throwing.
        assertEquals(3, started.getIntExtra(ConfigHelper.decryptAes("", ""), 0));
    }
}
