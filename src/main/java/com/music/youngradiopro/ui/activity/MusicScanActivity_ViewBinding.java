/*
 * Looks up the toolbar and title view under a root view and stores them into MusicScanActivity's
 * fields. unbind clears both fields, and it can run only once per binding.
 */
package com.music.youngradiopro.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

/**
 * Binds MusicScanActivity's annotated fields to views by id and wires its click handlers; unbind undoes both.
 */
public class MusicScanActivity_ViewBinding implements Unbinder {
    private MusicScanActivity target;

    @UiThread
    public MusicScanActivity_ViewBinding(MusicScanActivity target) {
        // Uses the window's decor view as the search root, so the activity must already have set
        // its content view or both required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MusicScanActivity_ViewBinding(final MusicScanActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.deKS, "field 'toolbar'", Toolbar.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.djgj, "field 'tv_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MusicScanActivity target = this.target;
        // target is nulled just below, so a second call fails here instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tv_title = null;
    }
}
