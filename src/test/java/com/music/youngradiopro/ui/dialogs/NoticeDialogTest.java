/*
 * Checks both buttons of the notice dialog. Accepting stores true under the notice-accepted key
 * and closes the dialog. Declining on the reshown dialog then finishes the host activity.
 */
package com.music.youngradiopro.ui.dialogs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.music.youngradiopro.R;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoticeDialogTest {

    @Test
    public void acceptingRecordsTheNoticeAndDecliningEndsTheHost() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NoticeDialog dialog = new NoticeDialog(activity);
        dialog.show();
        dialog.findViewById(R.id.iv_adR7).performClick();
        // The default is false, so reading true means the click wrote the value.
        assertTrue(PrefsHelper.getBoolean(activity, Constants.NOTICE_ACCEPTED, false));
        assertFalse(dialog.isShowing());

        dialog.show();
        dialog.findViewById(R.id.iv_abC2).performClick();
        assertTrue(activity.isFinishing());
    }
}
