package com.music.youngradiopro.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.localplayer.Folder;
import com.music.youngradiopro.localplayer.db.LocalDatabase;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The local folder list: on the scan's "folder_refersh" it lists the folders of the local store. */
@RunWith(RobolectricTestRunner.class)
public class FolderListFragmentTest {

    @Test
    public void refreshListsTheStoredFolders() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FolderListFragment page = FolderListFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        LocalDatabase.getInstance().getFolderDao().insert(new Folder(null, "Podcasts", "/sdcard/Podcasts"));
        EventBus.getDefault().post("folder_refersh");
        RecyclerView list = page.listView;
        for (int i = 0; i < 300 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("Podcasts", ((TextView) list.getChildAt(0).findViewById(R.id.iv_aht2)).getText().toString());
    }
}
