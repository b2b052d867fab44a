/*
 * Feeds a type "4" push to FirebaseMessagingService.onMessageReceived after storing the enable
 * flag and a TV source. It then checks that a notification is posted under the source's first
 * field and that the source is copied to PrefKeys.LAST_TV_SOURCE. Polling and notification lookup
 * reuse PushNotificationServiceTest's waitFor and notifications helpers, so they behave exactly as
 * in that class.
 */
package com.music.youngradiopro.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.PrefKeys;
import com.music.youngradiopro.util.PrefsHelper;
import com.music.youngradiopro.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The second push handler announces a new series source once and keeps it as the last one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class FirebaseMessagingServiceTest {

    @Test
    public void seriesSourcePushPostsTheNewSeries() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PrefsHelper.putBoolean(app, Constants.FLAG_KEY, true);
        // The value has "@@"-separated fields, and the test expects notification id 9, the first
        // field. The image path does not exist, so the test relies on the notification being
        // posted even when its picture fails to load.
        PrefsUtils.putString(app, PrefKeys.TV_SOURCE, "9@@Show@@/nonexistent/9.png");
        Bundle data = new Bundle();
        data.putString(ConstantStrings.decryptAes("", ""), "4");

        Robolectric.buildService(FirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        PushNotificationServiceTest.waitFor(9);

        assertNotNull(PushNotificationServiceTest.notifications().getNotification(9));
        // Reading with an empty default means that if the copy to the last-source key never
        // happens, the comparison fails against "".
        assertEquals("9@@Show@@/nonexistent/9.png", PrefsUtils.getString(app, PrefKeys.LAST_TV_SOURCE, ""));
    }
}
