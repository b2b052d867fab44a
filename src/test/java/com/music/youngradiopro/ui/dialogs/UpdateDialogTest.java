/*
 * Shows the update dialog for a config item that carries a link and taps sp_aBX1. It checks that
 * an ACTION_VIEW intent for exactly that link was started, then taps btn_aPI3 and checks that the
 * dialog is no longer showing.
 */
package com.music.youngradiopro.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.RemoteConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {

    @Test
    public void updateOpensTheLinkAndCancelCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RemoteConfigBean.DataBean.GdNstllBean item = new RemoteConfigBean.DataBean.GdNstllBean();
        item.link = "https://example.org/app";
        UpdateDialog dialog = new UpdateDialog(activity, item, 2);
        dialog.show();
        dialog.findViewById(R.id.sp_aBX1).performClick();

        // Robolectric records started activities instead of launching them, and
        // getNextStartedActivity returns the latest recorded intent. It gives null if nothing was
        // started, so the next line would then throw.
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.org/app", intent.getDataString());
        dialog.findViewById(R.id.btn_aPI3).performClick();
        assertFalse(dialog.isShowing());
    }
}
