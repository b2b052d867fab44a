package com.music.youngradiopro.ui.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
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
public class SubscriptionFragmentTest {
    public static class Page extends SubscriptionFragment {
        final BooleanSubscription subscription = new BooleanSubscription();

        @Override
        protected int getLayoutId() {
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
        assertSame(activity, page.activity);
        assertFalse(page.subscription.isUnsubscribed());

        activity.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        assertTrue(page.subscription.isUnsubscribed());
    }
}
