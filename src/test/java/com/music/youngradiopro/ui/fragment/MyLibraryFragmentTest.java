package com.music.youngradiopro.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.db.LiteOrmHelper;
import com.music.youngradiopro.ui.activity.ContentPage;
import com.music.youngradiopro.ui.activity.CypjActivity;
import com.music.youngradiopro.ui.activity.MediaTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The library page opens and badges unread finished audio downloads; its cloud-music entry opens the media tabs and its profile row the profile page. */
@RunWith(RobolectricTestRunner.class)
public class MyLibraryFragmentTest {

    @Test
    public void entriesOpenTheMediaTabsAndTheProfilePage() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MyLibraryFragment page = new MyLibraryFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        page.getView().findViewById(R.id.rl_cloud_music).performClick();
        assertEquals(MediaTabActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        page.getView().findViewById(R.id.rl_pro_info).performClick();
        Intent profile = shadowOf(host).getNextStartedActivity();
        assertEquals(CypjActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(ContentPage.PROFILE.getValue(), profile.getIntExtra(CypjActivity.EXTRA_PAGE, -1));
    }

    @Test
    public void unreadFinishedAudioDownloadsGetACountBadge() throws Exception {
        for (boolean read : new boolean[]{true, false, false}) {
            DownloadVideoBean bean = new DownloadVideoBean();
            bean.type = 6;
            bean.isAudio = true;
            bean.setRead(read);
            LiteOrmHelper.getInstance().insert(bean);
        }
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MyLibraryFragment page = new MyLibraryFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        TextView badge = page.getView().findViewById(R.id.tv_dot_down_audio_size);
        for (int i = 0; i < 100 && badge.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());
    }
}
