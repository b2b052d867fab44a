package com.music.youngradiopro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.firebase.messaging.RemoteMessage;
import com.music.youngradiopro.R;
import com.music.youngradiopro.receiver.EncodedStrings;
import com.music.youngradiopro.service.PushNotificationService;
import com.music.youngradiopro.ui.dialogs.NoticeDialog;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A pushed message's notification, tapped after the notice was accepted, opens the message's screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityPushTest {

    @Test
    public void tappedPushOpensItsScreenOnceTheNoticeIsAccepted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrefsHelper.putBoolean2(app, Constants.FLAG_KEY, true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        NoticeDialog notice = new NoticeDialog(main.get());
        notice.show();
        notice.findViewById(R.id.iv_adR7).performClick();

        Bundle data = new Bundle();
        data.putString(ConstantStrings.decryptAes("", ""), "3");
        data.putString(EncodedStrings.KEY_FLAG, EncodedStrings.FLAG_VIDEO_PAGE);
        data.putString(EncodedStrings.KEY_MID, "42");
        data.putString(EncodedStrings.KEY_MNAME, "Film");
        data.putString(EncodedStrings.KEY_URL, "/nonexistent/poster.png");
        Robolectric.buildService(PushNotificationService.class).create().get().onMessageReceived(new RemoteMessage(data));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 150 && shadowOf(notifications).getNotification(42) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Notification pushed = shadowOf(notifications).getNotification(42);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens the main screen opened on its own start
        }
        pushed.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.rl_aIs8).performClick();
        Intent tapped = shadowOf(app).getNextStartedActivity();

        main.newIntent(tapped);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(MoviePlayerActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
