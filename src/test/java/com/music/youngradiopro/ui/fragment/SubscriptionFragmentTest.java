/*
 * Checks SubscriptionFragment two ways. A minimal subclass is attached to check that it keeps its
 * host in the activity field and holds the subscription from createSubscription until removal.
 * V3wpActivity, started with 18, must show three plan rows, each visible, with height and with
 * non-empty text in its first child. Page overrides only the layout and the subscription.
 */
package com.music.youngradiopro.ui.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.activity.V3wpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rx.Subscription;
import rx.subscriptions.BooleanSubscription;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionFragmentTest {
    public static class Page extends SubscriptionFragment {
        final BooleanSubscription subscription = new BooleanSubscription();

        @Override
        protected int getLayoutId() {
            // The layout only has to inflate; the test reads no views from it.
            return R.layout.awaycompletescop;
        }

        @Override
        protected Subscription createSubscription() {
            return subscription;
        }
    }

    @Test
    public void pageKeepsItsHostAndDropsItsSubscriptionWithTheView() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Page page = new Page();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // assertSame requires that activity field to hold the exact host instance.
        assertSame(activity, page.activity);
        assertFalse(page.subscription.isUnsubscribed());

        activity.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        // commitNow removes the page synchronously, and the subscription must be unsubscribed
        // along with it.
        assertTrue(page.subscription.isUnsubscribed());
    }

    @Test
    public void subscriptionPagePlanRowsHoldTheirLabels() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // start only records the intent; the activity is built from it on the next line.
        V3wpActivity.start(home, 18);
        V3wpActivity vip = Robolectric.buildActivity(V3wpActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        for (int row : new int[]{R.id.sp_ajg5, R.id.btn_aOs9, R.id.rv_aNy0}) {
            ViewGroup plan = vip.findViewById(row);
            assertTrue(plan.isShown() && plan.getHeight() > 0);
            // Each row's first child is cast to TextView, so a row whose first child is some other
            // view fails with a ClassCastException.
            assertFalse(((TextView) plan.getChildAt(0)).getText().toString().isEmpty());
        }
    }
}
