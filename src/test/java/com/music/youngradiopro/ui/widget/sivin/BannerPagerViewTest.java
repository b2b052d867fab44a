/*
 * Drives BannerPagerView with a two-item BannerAdapter. bindItem must run once for each banner, in
 * adapter order. After startAutoPlay, advancing the main looper's clock by five seconds must move
 * the pager to index 1 and report it through OnBannerItemChangeListener.
 */
package com.music.youngradiopro.ui.widget.sivin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.music.youngradiopro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerPagerViewTest {

    @Test
    public void bindsEachBannerAndAutoPlaysToTheNext() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerPagerView banner = new BannerPagerView(activity);
        activity.setContentView(banner);
        final List<String> bound = new ArrayList<>();
        // Starts at -1 so that a missing callback can't be mistaken for index 0.
        final int[] shown = {-1};
        banner.setBannerAdapter(new BannerAdapter<String>(Arrays.asList("Top hits", "New music")) {
            @Override
            protected void bindTitle(TextView title, String s) {
            }

            @Override
            public void bindItem(View view, String s) {
                ((TextView) view.findViewById(R.id.sa_aqx1)).setText(s);
                // Recording each bound item checks that every banner was bound exactly once, in
                // order.
                bound.add(s);
            }
        });
        banner.setOnBannerItemChangeListener(new BannerPagerView.OnBannerItemChangeListener() {
            @Override
            public void onItemChanged(int index) {
                shown[0] = index;
            }
        });
        banner.startAutoPlay();
        // Robolectric's paused main looper runs delayed tasks only when its clock is advanced;
        // five seconds must cover the autoplay delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(Arrays.asList("Top hits", "New music"), bound);
        // Starting from index 0, one autoplay step lands on 1.
        assertEquals(1, shown[0]);
    }
}
