/*
 * Covers two message paths. In the first, a NoticeDialog is accepted and a pushed RemoteMessage is
 * delivered to PushNotificationService. The test waits for notification 42, inflates its content
 * view and taps it, then hands the resulting intent to the running main screen, which must start
 * MoviePlayerActivity. In the second, one NetworkReceiver.ACTION broadcast must cause exactly one
 * more request to /post_with_user_id/ beyond those made at startup. The messages list opened from
 * fl_aBF5 must then show the two fetched messages, and tapping the first must open
 * MoviePlayerActivity.
 */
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.music.youngradiopro.R;
import com.music.youngradiopro.StartTour;
import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.receiver.EncodedStrings;
import com.music.youngradiopro.receiver.NetworkReceiver;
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

import apiserver.ApiServer;

/**
 * A pushed message's notification, tapped after the notice was accepted, opens the message's screen; one RED_POINT
 * broadcast makes the main screen fetch the server's new messages once into the messages list, where a tap opens a message's screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityPushTest {

    @Test
    public void tappedPushOpensItsScreenOnceTheNoticeIsAccepted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Stored before the main screen is built, so the flag is already set when its setup runs.
        PrefsHelper.putBoolean(app, Constants.FLAG_KEY, true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        NoticeDialog notice = new NoticeDialog(main.get());
        notice.show();
        // Clicking iv_adR7 in the shown dialog is the step the test relies on to accept the notice
        // before the push arrives.
        notice.findViewById(R.id.iv_adR7).performClick();

        Bundle data = new Bundle();
        data.putString(ConstantStrings.decryptAes("", ""), "3");
        data.putString(EncodedStrings.KEY_FLAG, EncodedStrings.FLAG_VIDEO_PAGE);
        // The notification is later looked up under id 42, the same number given here as KEY_MID.
        data.putString(EncodedStrings.KEY_MID, "42");
        data.putString(EncodedStrings.KEY_MNAME, "Film");
        data.putString(EncodedStrings.KEY_URL, "/nonexistent/poster.png");
        Robolectric.buildService(PushNotificationService.class).create().get().onMessageReceived(new RemoteMessage(data));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Polls for at most 150 rounds of 20 ms (3 s), idling the main looper between sleeps,
        // until notification 42 has been posted.
        for (int i = 0; i < 150 && shadowOf(notifications).getNotification(42) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Notification pushed = shadowOf(notifications).getNotification(42);
        // Drains every intent already queued on the application, so the next one read after the
        // tap is the tap's own.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens the main screen opened on its own start
        }
        // contentView is a RemoteViews; apply inflates it into a real view tree under a throwaway
        // FrameLayout, so rl_aIs8 can be found and clicked, and the started intent is recorded on
        // the application.
        pushed.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.rl_aIs8).performClick();
        Intent tapped = shadowOf(app).getNextStartedActivity();

        // Delivers the tapped intent to the already running main screen, as a notification tap
        // would for an open task, instead of building a new one.
        main.newIntent(tapped);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(MoviePlayerActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        // a main screen left open would answer the next test's RED_POINT too
        main.pause().stop().destroy();
    }

    @Test
    public void oneRedPointFetchesTheServersNewMessagesOnceAndATapOpensItsScreen() throws Exception {
        ApiServer server = new ApiServer(StartTour.CATALOG);
        StartTour.serve(server);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Baseline count, since startup may already request this path; the assertion below expects
        // exactly one more than this.
        int fetches = server.requests("/post_with_user_id/");

        main.sendBroadcast(new Intent(NetworkReceiver.ACTION));
        // Polls until the stored messages are non-null, which marks the end of the fetch triggered
        // by the broadcast.
        StartTour.idleUntil(() -> DataManager.getInstance().getMessages().toBlocking().first() != null, 10000);
        // Clears intents queued during startup, so the intent read after the click below is the
        // messages entry's.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.fl_aBF5).performClick();
        MessageListActivity messages = Robolectric.buildActivity(MessageListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rows = messages.findViewById(R.id.rv_ags3);
        // Waits until at least two rows are laid out as child views, so getChildAt(0) below finds
        // a bound row.
        StartTour.idleUntil(() -> rows.getChildCount() >= 2, 8000);

        assertEquals(fetches + 1, server.requests("/post_with_user_id/"));
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("The ferry scene is the best part", ((TextView) rows.getChildAt(0).findViewById(R.id.btn_aCL0)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.fl_aEq4).performClick();
        assertEquals(MoviePlayerActivity.class.getName(), shadowOf(messages).getNextStartedActivity().getComponent().getClassName());
    }
}
