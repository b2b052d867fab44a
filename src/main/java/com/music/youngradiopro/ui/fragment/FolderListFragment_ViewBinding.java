/*
 * Binds FolderListFragment's listView to the RecyclerView found under the root view and sets it
 * back to null on unbind, which throws if called a second time.
 */
package com.music.youngradiopro.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;

public class FolderListFragment_ViewBinding implements Unbinder {
    private FolderListFragment target;

    @UiThread
    public FolderListFragment_ViewBinding(FolderListFragment target, View source) {
        this.target = target;

        // Throws if the root view has no view with this id or if that view is not a RecyclerView.
        target.listView = Utils.findRequiredViewAsType(source, R.id.dmXH, "field 'listView'",
                RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FolderListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind fail at the check above.
        this.target = null;

        target.listView = null;
    }
}
