/*
 * Turns AppBarLayout offset callbacks into EXPANDED or IDLE notifications for a subclass, keeping
 * the last state in currentState. An offset of zero reports EXPANDED on every callback. An offset
 * that reaches the total scroll range changes nothing.
 */
package com.music.youngradiopro.ui.widget;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private State currentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            onStateChanged(appBarLayout, State.EXPANDED);
            currentState = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            // fully collapsed: the state is left unchanged
        } else {
            // IDLE is reported only when arriving from another state, so the many mid-scroll
            // offsets of one drag produce a single notification.
            if (currentState != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            currentState = State.IDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
