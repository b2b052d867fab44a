/*
 * Binds FeedbackDialog's title and its three button text views, and routes all three clicks to the
 * single onViewClicked method along with the tapped view. Each clickable view is stored both in
 * the dialog's field and here, so unbind can null the fields and then detach the listeners. unbind
 * works once, and a second call throws.
 */
package com.music.youngradiopro.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;

public class FeedbackDialog_ViewBinding implements Unbinder {
    private FeedbackDialog target;

    private View viewLoveIt;

    private View viewFeedBack;

    private View viewClose;

    @UiThread
    public FeedbackDialog_ViewBinding(FeedbackDialog target) {
        // Searches the dialog's decor view, which needs the content view to be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackDialog_ViewBinding(final FeedbackDialog target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.dgUC, "field 'tvTitle'", TextView.class);
        // The description names both the field and the method, so a missing view fails with a
        // message that points at both uses.
        view = Utils.findRequiredView(source, R.id.ddru, "field 'tv_love_it' and method 'onViewClicked'");
        target.tv_love_it = Utils.castView(view, R.id.ddru, "field 'tv_love_it'", TextView.class);
        viewLoveIt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passing v lets onViewClicked tell the three buttons apart by id, and the same
                // pattern repeats for the other two.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dBen, "field 'tv_feed_back' and method 'onViewClicked'");
        target.tv_feed_back = Utils.castView(view, R.id.dBen, "field 'tv_feed_back'", TextView.class);
        viewFeedBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dfET, "field 'tvClose' and method 'onViewClicked'");
        target.tvClose = Utils.castView(view, R.id.dfET, "field 'tvClose'", TextView.class);
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target here makes the null check above reject any later unbind call.
        this.target = null;

        target.tvTitle = null;
        target.tv_love_it = null;
        target.tv_feed_back = null;
        target.tvClose = null;

        // Each listener captures the dialog, so it is removed before the view reference is
        // dropped.
        viewLoveIt.setOnClickListener(null);
        viewLoveIt = null;
        viewFeedBack.setOnClickListener(null);
        viewFeedBack = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
