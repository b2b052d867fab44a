/*
 * Bridges SubscriptionManager2 guide results to a SubscriptionFragment2: every status report, ok
 * or not, makes the fragment refresh its subscription status, while received tokens are ignored.
 */
package com.music.youngradiopro.ui.fragment;

import com.music.youngradiopro.mvc.apptools.sub.SubscriptionManager2;

class StateCallback implements SubscriptionManager2.GuideResultCallback {

    final SubscriptionFragment2 fragment;

    StateCallback(final SubscriptionFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTokenReceived(String s) {

    }

    @Override
    public void onStatus(boolean statusOk) {
        fragment.refreshSubscriptionStatus();
    }
}
