/*
 * Checks the exit dialog built with its flag set to true. A click on rv_aeb8 and then on btn_aoM3
 * must lead to onNegative and store false under the sound-enabled key. It must also start the
 * movie download service with its pause-all action. The service start is read from the activity's
 * shadow, so the dialog must start it through that activity.
 */
package com.music.youngradiopro.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.downservice.movieservice.DownloadService;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ExitDialogTest {

    @Test
    public void turningBackgroundDownloadsOffPausesTheMovieDownloadService() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExitDialog dialog = new ExitDialog(activity, true);
        boolean[] exited = {false};
        dialog.setListener(new ExitDialog.SoundSettingListener() {
            @Override public void onPositive() {
            }

            @Override public void onNegative() {
                exited[0] = true;
            }
        });
        dialog.show();
        // The pref is read below with a default of true, so the false asserted there can only come
        // from a value written during these clicks.
        dialog.findViewById(R.id.rv_aeb8).performClick();
        dialog.findViewById(R.id.btn_aoM3).performClick();

        assertEquals(true, exited[0]);
        assertFalse((Boolean) PrefsStore.getPref(App.getInstance(), Constants.KEY_SOUND_ENABLED, true));
        // getNextStartedService hands back the oldest service start not yet read, so this is the
        // first service started here.
        Intent service = Shadows.shadowOf(activity).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        assertEquals(DownloadService.ACTION_PAUSE_ALL, service.getAction());
    }
}
