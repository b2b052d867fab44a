/*
 * Calls NotificationActionReceiver directly with a NOTIFICATION_ACTION intent and reads which
 * activity it started, while the shadow ActivityManager's process list decides whether the app
 * counts as in the foreground. With a foreground process named after the package, action 1002
 * should start MainActivity with the action id as its launch type. With an empty list, it should
 * go to CypjActivity.
 */
package com.music.youngradiopro.ui.notifications;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.music.youngradiopro.base.App;
import com.music.youngradiopro.ui.activity.CypjActivity;
import com.music.youngradiopro.ui.activity.MainActivity;
import com.music.youngradiopro.util.AppConstants;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The settings action goes to the open app's main screen, or straight to the settings page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class NotificationActionReceiverTest {

    /**
     * onReceive runs synchronously with the application context, and the result is the next
     * activity the shadow application recorded. A null result means nothing was started, and the
     * asserts would then throw.
     */
    static Intent started(int actionId) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Constant.NOTIFICATION_ACTION).putExtra(Constant.INTENT_BUTTONID_TAG, actionId);
        new NotificationActionReceiver().onReceive(app, intent);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void settingsActionHandsOverToTheMainScreenInForeground() {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        // The entry is named after this package so that it describes this app's own process.
        process.processName = RuntimeEnvironment.getApplication().getPackageName();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.singletonList(process));

        Intent next = started(1002);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The action id is passed on unchanged; -1 would show that the launch-type extra is
        // missing.
        assertEquals(1002, next.getIntExtra(AppConstants.EXTRA_LAUNCH_TYPE, -1));
    }

    @Test
    public void settingsActionOpensSettingsInBackground() {
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        // An empty process list reports no process for this app, which this test treats as the
        // background case.
        shadowOf(am).setProcesses(Collections.emptyList());

        Intent next = started(1002);
        assertEquals(CypjActivity.class.getName(), next.getComponent().getClassName());
    }
}
