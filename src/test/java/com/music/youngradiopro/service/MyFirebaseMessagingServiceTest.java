/*
 * Checks that MyFirebaseMessagingService.onNewToken stores the token it receives as a string
 * preference under "FCM_REGID". The value is read back through PrefsUtils with an empty default,
 * so a missing write compares against "" and fails.
 */
package com.music.youngradiopro.service;

import static org.junit.Assert.assertEquals;

import com.music.youngradiopro.base.App;
import com.music.youngradiopro.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void newTokenIsKeptAsTheRegistrationId() {
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("token-1");
        assertEquals("token-1", PrefsUtils.getString(RuntimeEnvironment.getApplication(), "FCM_REGID", ""));
    }
}
