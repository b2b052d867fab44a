package com.music.youngradiopro.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import androidx.appcompat.widget.Toolbar;

import com.music.youngradiopro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The download edit screen opens with its toolbar as the action bar. */
@RunWith(RobolectricTestRunner.class)
public class DownloadEditActivityTest {

    @Test
    public void opensWithItsToolbar() {
        DownloadEditActivity screen = Robolectric.buildActivity(DownloadEditActivity.class).setup().get();

        assertFalse(screen.isFinishing());
        Toolbar toolbar = screen.findViewById(R.id.sa_aEK7);
        assertSame(toolbar, screen.findViewById(R.id.sp_akM9).getParent());
    }
}
