package com.music.youngradiopro.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.music.youngradiopro.R;
import com.music.youngradiopro.mvc.fragment.DownloadFragment2;
import com.music.youngradiopro.util.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** In download mode the download tabs show the download page, device storage and folders, in that order. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTabsFragmentTest {

    @Test
    public void downloadModeBuildsTheThreePages() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PrefUtil.putBoolean(host, "DOWNLOAD_MODE", true);
        DownloadTabsFragment page = DownloadTabsFragment.newInstance(0);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        ViewPager pager = page.getView().findViewById(R.id.dCNZ);
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(page.frags.get(0) instanceof DownloadFragment2);
        assertTrue(page.frags.get(1) instanceof LocalMusicFragment);
        assertTrue(page.frags.get(2) instanceof LocalFolderFragment);
    }
}
