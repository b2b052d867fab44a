/*
 * The constructor looks up the header image, list, retry button and refresh layout in the given
 * view, stores them in the activity's fields, and routes taps on the image and the button to
 * onViewClicked and retryClick. The two tapped views are also kept here, so unbind can detach
 * their listeners after it clears the activity's fields. Build the binding once, read the fields,
 * then call unbind exactly once; a second call throws.
 */
package com.music.youngradiopro.mvc.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds PlaylistActivity's fields to views by id and wires the two click handlers. unbind
 * undoes both.
 */
public class PlaylistActivity_ViewBinding implements Unbinder {
    private PlaylistActivity target;

    /**
     * These are held only so unbind can reach the views whose listeners it must remove.
     */
    private View imvRightView;
    private View btnRetryView;

    @UiThread
    public PlaylistActivity_ViewBinding(PlaylistActivity target) {
        // This searches the whole window through its decor view, so the activity's content view
        // must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlaylistActivity_ViewBinding(final PlaylistActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when the id is absent, and the message
        // names the field and the method.
        view = Utils.findRequiredView(source, R.id.dhti, "field 'imvRight' and method 'onViewClicked'");
        target.imvRight = Utils.castView(view, R.id.dhti, "field 'imvRight'", ImageView.class);
        imvRightView = view;
        // DebouncingOnClickListener drops taps that arrive before the main thread handles its next
        // message, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.rcyv = Utils.findRequiredViewAsType(source, R.id.dIan, "field 'rcyv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.dfOz, "field 'btnRetry' and method 'retryClick'");
        target.btnRetry = Utils.castView(view, R.id.dfOz, "field 'btnRetry'", Button.class);
        btnRetryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.retryClick();
            }
        });
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.dexY, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlaylistActivity target = this.target;
        // target doubles as the bound flag: the first unbind sets it to null, so a second call
        // fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imvRight = null;
        target.rcyv = null;
        target.btnRetry = null;
        target.smartRefreshLayout = null;

        // The anonymous listener captures the activity, so it is removed to keep the view from
        // holding the activity.
        imvRightView.setOnClickListener(null);
        imvRightView = null;

        btnRetryView.setOnClickListener(null);
        btnRetryView = null;
    }
}
