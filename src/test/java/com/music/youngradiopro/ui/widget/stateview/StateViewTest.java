/*
 * Checks StateView after it is injected into a FrameLayout. The view stays hidden until a state is
 * shown, and showEmpty makes it visible with one child. Clicking the view returned by showRetry
 * calls OnRetryClickListener, and showContent hides the view again.
 */
package com.music.youngradiopro.ui.widget.stateview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import com.music.youngradiopro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StateViewTest {

    @Test
    public void showsTheEmptyPageOverTheContentAndRetriesOnTap() {
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        StateView stateView = StateView.inject(root);
        final boolean[] retried = {false};
        // The layouts are given before any show call, so each state has a layout ready.
        stateView.setEmptyResource(R.layout.view_state_empty);
        stateView.setRetryResource(R.layout.view_state_retry);
        stateView.setLoadingResource(R.layout.view_state_loading);
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetry() {
                retried[0] = true;
            }
        });
        // Straight after injection the state view is GONE, so the content beneath it is what
        // shows.
        assertEquals(View.GONE, stateView.getVisibility());

        stateView.showEmpty();
        assertEquals(View.VISIBLE, stateView.getVisibility());
        // A single child after showEmpty means the empty layout is the only state view present.
        assertEquals(1, stateView.getChildCount());

        // showRetry returns the retry view, and clicking that view must call onRetry.
        stateView.showRetry().performClick();
        assertTrue(retried[0]);

        stateView.showContent();
        assertEquals(View.GONE, stateView.getVisibility());
    }
}
