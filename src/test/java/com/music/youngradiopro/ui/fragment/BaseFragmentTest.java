/*
 * Drives a minimal BaseFragment subclass through add, visibility changes and removal to check the
 * base class's lifecycle hooks. loadData runs once on attach, lazyLoad runs once on the first
 * visible hint and not again, and the subscription from createSubscription stays live until the
 * fragment is removed. Page counts hook calls in two fields and hands out one BooleanSubscription
 * whose state the test reads.
 */
package com.music.youngradiopro.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.music.youngradiopro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rx.Subscription;
import rx.subscriptions.BooleanSubscription;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {
    public static class Page extends BaseFragment {
        int loads;
        int lazyLoads;
        final BooleanSubscription subscription = new BooleanSubscription();

        @Override
        protected int getLayoutId() {
            // The layout only has to inflate; nothing in the test reads its views.
            return R.layout.awaycompletescop;
        }

        @Override
        protected void loadData() {
            loads++;
        }

        @Override
        protected void lazyLoad() {
            lazyLoads++;
        }

        @Override
        protected Subscription createSubscription() {
            return subscription;
        }
    }

    @Test
    public void lazyLoadRunsOnceOnFirstVisibilityAndSubscriptionEndsWithThePage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Page page = new Page();
        // The hint is false before the add, so attaching alone must not trigger lazyLoad, as the
        // zero count then confirms.
        page.setUserVisibleHint(false);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertEquals(1, page.loads);
        assertEquals(0, page.lazyLoads);

        page.setUserVisibleHint(true);
        page.setUserVisibleHint(false);
        // The sequence is true, false, true. The second true must not load again, so lazyLoads
        // stays at 1.
        page.setUserVisibleHint(true);
        assertEquals(1, page.lazyLoads);
        assertFalse(page.subscription.isUnsubscribed());

        // commitNow runs the removal synchronously, so the unsubscribe is visible on the next
        // line.
        activity.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        assertTrue(page.subscription.isUnsubscribed());
    }
}
