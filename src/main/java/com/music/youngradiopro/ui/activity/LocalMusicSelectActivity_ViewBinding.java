/*
 * Binds LocalMusicSelectActivity's views for ButterKnife. The constructor finds each view in the
 * source view, assigns it to the activity's field, and routes clicks on the save button and the
 * right-hand text to onClickListener. unbind reverses this by clearing the fields and detaching
 * both listeners, and it may run only once.
 */
package com.music.youngradiopro.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;

public class LocalMusicSelectActivity_ViewBinding implements Unbinder {
    private LocalMusicSelectActivity target;

    private View savePlayListView;
    private View rightTextView;

    @UiThread
    public LocalMusicSelectActivity_ViewBinding(LocalMusicSelectActivity target) {
        // With no source given, lookups run against the window's decor view, so the content layout
        // must already be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocalMusicSelectActivity_ViewBinding(final LocalMusicSelectActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the description string names the field and
        // method for that error message.
        view = Utils.findRequiredView(source, R.id.dNHk, "field 'savePlayList' and method 'onClickListener'");
        target.savePlayList = view;
        savePlayListView = view;
        // DebouncingOnClickListener drops a click that comes right after one it has just handled,
        // so a double tap calls onClickListener once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        target.listView = Utils.findRequiredViewAsType(source, R.id.daqf, "field 'listView'", RecyclerView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.dktQ, "field 'checkBox'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.dfaf, "field 'tvRightText' and method 'onClickListener'");
        target.tvRightText = Utils.castView(view, R.id.dfaf, "field 'tvRightText'", TextView.class);
        rightTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        target.tv_add_list = Utils.findRequiredViewAsType(source, R.id.dFON, "field 'tv_add_list'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LocalMusicSelectActivity target = this.target;
        if (target == null) {
            // A second call fails here because the first call already set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.savePlayList = null;
        target.listView = null;
        target.checkBox = null;
        target.tvRightText = null;
        target.tv_add_list = null;

        // Separate references are kept so the listeners can still be removed after the activity's
        // fields have been nulled.
        savePlayListView.setOnClickListener(null);
        savePlayListView = null;
        rightTextView.setOnClickListener(null);
        rightTextView = null;
    }
}
