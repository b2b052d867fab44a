/*
 * Builds movie pushes with moviePush and feeds them to PushNotificationService, or calls its
 * static showRecommendations directly. After waitFor has polled for the expected id, each test
 * inspects the shadow NotificationManager through notifications(). The cases cover the enable flag
 * stored under Constants.FLAG_KEY, a pending movie-push record that is announced before the push
 * itself, and a series update matched to a stored history entry. waitFor and notifications are
 * package-visible because FirebaseMessagingServiceTest reuses them.
 */
package com.music.youngradiopro.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.HistoryEntryBean;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager;
import com.music.youngradiopro.receiver.EncodedStrings;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

/** A received push turns into the notification its type names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class PushNotificationServiceTest {

    /**
     * Marks the bundle as a type "3" push and adds a poster path that does not exist. It also
     * carries the movie id, which the tests then expect as the notification id, e.g.
     * moviePush("42") is looked up as notification 42.
     */
    static RemoteMessage moviePush(String mid) {
        Bundle data = new Bundle();
        data.putString(ConstantStrings.decryptAes("", ""), "3");
        data.putString(EncodedStrings.KEY_MID, mid);
        data.putString(EncodedStrings.KEY_URL, "/nonexistent/poster.png");
        return new RemoteMessage(data);
    }

    /**
     * Returns Robolectric's shadow of the application's notification manager, which records posted
     * notifications so they can be fetched by id or counted.
     */
    static ShadowNotificationManager notifications() {
        Context app = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** The poster loads off the main thread; its failure still posts the notification. */
    static void waitFor(int id) throws InterruptedException {
        // Polls up to 150 times with a 20 ms sleep, roughly 3 seconds, and drains the main looper
        // each round. It stops early once the id is posted but never fails by itself, so callers
        // assert afterwards.
        for (int i = 0; i < 150 && notifications().getNotification(id) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void moviePushPostsItsNotification() throws Exception {
        // Without this flag nothing is posted, as pushesAreIgnoredUntilTheFlagIsStored shows.
        PrefsHelper.putBoolean(RuntimeEnvironment.getApplication(), Constants.FLAG_KEY, true);
        Robolectric.buildService(PushNotificationService.class).create().get().onMessageReceived(moviePush("42"));
        waitFor(42);
        assertNotNull(notifications().getNotification(42));
    }

    @Test
    public void newMovieDataIsNotifiedOnceThenThePushItself() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PrefsHelper.putBoolean(app, Constants.FLAG_KEY, true);
        // A pending record whose first field, 7, is the id expected for the first push, instead of
        // the push's own 42.
        PrefsHelper.putString(app, Constants.KEY_MOVIE_PUSH_DATA, "7@@Film@@/nonexistent/7.png");
        PushNotificationService service = Robolectric.buildService(PushNotificationService.class).create().get();

        service.onMessageReceived(moviePush("42"));
        waitFor(7);
        assertNotNull(notifications().getNotification(7));
        assertEquals("7@@Film@@/nonexistent/7.png", PrefsHelper.getString(app, Constants.KEY_LAST_MOVIE_PUSH, ""));
        // The first push only announces the stored record and copies it to KEY_LAST_MOVIE_PUSH, so
        // its own notification 42 is not posted yet.
        assertNull(notifications().getNotification(42));

        // With the record now also stored as the last push, the same push again is posted under
        // its own id 42.
        service.onMessageReceived(moviePush("42"));
        waitFor(42);
        assertNotNull(notifications().getNotification(42));
    }

    @Test
    public void pushesAreIgnoredUntilTheFlagIsStored() throws Exception {
        Robolectric.buildService(PushNotificationService.class).create().get().onMessageReceived(moviePush("42"));
        // Id 42 never appears here, so waitFor runs its full wait, and the count of all posted
        // notifications must still be 0.
        waitFor(42);
        assertEquals(0, notifications().size());
    }

    @Test
    public void seriesUpdateWithoutEpisodeIsNotifiedUnderTheSeriesId() throws Exception {
        // A history entry with videofrom 2 is stored so that the series id in the payload matches
        // a known entry.
        HistoryEntryBean entry = new HistoryEntryBean();
        entry.movieId = "77000";
        entry.videofrom = 2;
        LiteOrmHolder.getInstance().insert(entry);
        // The id is derived from the entry's movieId through stripSuffix rather than written out,
        // so the test follows whatever that method returns for "77000".
        String id = MovieDownloadManager.getInstance().stripSuffix(entry.movieId);
        Bundle data = new Bundle();
        // The payload is a JSON array with one update that names the series and an "eps" value but
        // no episode. The notification is expected under the numeric series id.
        data.putString(ConstantStrings.decryptAes("", ""), "[{\"id\":\"" + id + "\",\"eps\":\"S2\"}]");
        PushNotificationService.showRecommendations("8", new RemoteMessage(data));
        waitFor(Integer.parseInt(id));
        assertNotNull(notifications().getNotification(Integer.parseInt(id)));
    }
}
