/*
 * Clicks the fl_ahz6 tab on the main screen and expects the btn_akZ4 ViewPager to move to page
 * index 2, with the sp_akM9 title showing the MSearch string.
 */
package com.music.youngradiopro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.music.youngradiopro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen's bottom tabs switch the pages and the title follows. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTabsTest {

    @Test
    public void tabClickShowsItsPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.fl_ahz6).performClick();
        // Idles again after the click, so a page switch or title change posted by the click has
        // run before either value is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ViewPager) main.findViewById(R.id.btn_akZ4)).getCurrentItem());
        assertEquals(main.getString(R.string.MSearch), ((TextView) main.findViewById(R.id.sp_akM9)).getText().toString());
    }
}
