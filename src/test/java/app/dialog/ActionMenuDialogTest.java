/*
 * Checks that clicking the folder entry in ActionMenuDialog starts FolderFilterActivity for a
 * result. The dialog runs inside a plain Robolectric Activity, and the test reads the started
 * intent back from that activity's shadow.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.mvc.model.SongListConfigBean;
import com.music.youngradiopro.ui.activity.FolderFilterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The local-music menu opens the folder filter and waits for its result (101 refreshes the list). */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ActionMenuDialogTest {

    @Test
    public void folderEntryOpensTheFolderFilterForResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActionMenuDialog dialog = new ActionMenuDialog(activity);
        dialog.setData(new SongListConfigBean());
        dialog.show();

        // performClick runs the entry's click listener at once on this thread, so the start is
        // already recorded when the next line reads it.
        dialog.findViewById(R.id.iv_aOJ8).performClick();

        // Returns the next intent the shadow recorded through startActivityForResult, so a plain
        // startActivity would leave nothing to find here and the test would fail.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FolderFilterActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(101, started.requestCode);
    }
}
