package com.music.youngradiopro.ui.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;

import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen's Audio page without storage access: it shows the permission panel, whose button asks for audio access. */
@RunWith(RobolectricTestRunner.class)
public class LocalMusicFragmentTest {

    @Test
    public void withoutPermissionAllowAsksForAudioAccess() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LocalMusicFragment page = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof LocalMusicFragment) page = (LocalMusicFragment) f;
        }
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.iv_aiH8).getVisibility());
        page.getView().findViewById(R.id.rv_alK1).performClick();
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_AUDIO},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);
    }
}
