/*
 * Binds a TopicListFragment's view fields to views found in a source layout, and routes debounced
 * clicks on the retry button to retryClick. The constructor does all the binding. unbind must come
 * after it, and only once: it nulls those fields and detaches the click listener. The view field
 * holds the retry button between the two so unbind can reach it.
 */
package com.music.youngradiopro.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TopicListFragment_ViewBinding implements Unbinder {
    private TopicListFragment target;

    private View view;

    @UiThread
    public TopicListFragment_ViewBinding(TopicListFragment target, View source) {
        this.target = target;

        target.rcyv = Utils.findRequiredViewAsType(source, R.id.dAeM, "field 'rcyv'", RecyclerView.class);
        // The retry button is kept in the field so unbind can clear its listener later. A missing
        // required view throws here.
        view = Utils.findRequiredView(source, R.id.dfOz, "field 'btnRetry' and method 'retryClick'");
        target.btnRetry = Utils.castView(view, R.id.dfOz, "field 'btnRetry'", Button.class);
        // The debouncing listener suppresses rapid repeat taps before calling retryClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.retryClick();
            }
        });
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.dexY, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.dCAO, "field 'tvProgress'", TextView.class);
        target.ly_progress = Utils.findRequiredViewAsType(source, R.id.dewo, "field 'ly_progress'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TopicListFragment target = this.target;
        // The first call nulled target, so any second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rcyv = null;
        target.btnRetry = null;
        target.smartRefreshLayout = null;
        target.tvProgress = null;
        target.ly_progress = null;

        // Dropping the anonymous listener removes the button's reference back to the fragment.
        view.setOnClickListener(null);
        view = null;
    }
}
