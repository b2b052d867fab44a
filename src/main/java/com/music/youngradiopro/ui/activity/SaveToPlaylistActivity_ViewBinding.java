/*
 * Connects SaveToPlaylistActivity to its layout. Two buttons are looked up by id, stored in the
 * activity and given debouncing listeners that both call onClickListener(View). The two labels and
 * the list are bound as typed fields. unbind() clears them, detaches both listeners and may run
 * only once.
 */
package com.music.youngradiopro.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;

public class SaveToPlaylistActivity_ViewBinding implements Unbinder {
    private SaveToPlaylistActivity target;

    private View addToView;
    private View deleteView;

    /**
     * Searches the whole window from its decor view, so the ids must be in the activity's content.
     */
    @UiThread
    public SaveToPlaylistActivity_ViewBinding(SaveToPlaylistActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SaveToPlaylistActivity_ViewBinding(final SaveToPlaylistActivity target, View source) {
        this.target = target;

        View view;
        // The ids match those in the activity's @OnClick, whose switch relies on receiving the
        // tapped view; a missing id throws IllegalStateException here.
        view = Utils.findRequiredView(source, R.id.doTd, "field 'addTo' and method 'onClickListener'");
        target.addTo = view;
        addToView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dolI, "field 'delete' and method 'onClickListener'");
        target.delete = view;
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        // findRequiredViewAsType also throws if the view at the id is not of the given class.
        target.tv_delete = Utils.findRequiredViewAsType(source, R.id.dBCt, "field 'tv_delete'", TextView.class);
        target.tv_addto = Utils.findRequiredViewAsType(source, R.id.dDAq, "field 'tv_addto'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.dOfZ, "field 'listView'", ExpandableListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SaveToPlaylistActivity target = this.target;
        // A second call throws because target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addTo = null;
        target.delete = null;
        target.tv_delete = null;
        target.tv_addto = null;
        target.listView = null;

        // Each listener holds the captured activity, so it is removed to stop the views keeping
        // that activity reachable.
        addToView.setOnClickListener(null);
        addToView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
