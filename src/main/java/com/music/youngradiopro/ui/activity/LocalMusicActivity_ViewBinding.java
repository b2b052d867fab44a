/*
 * Connects LocalMusicActivity to its layout by filling every annotated field from the source view.
 * The play-all, edit, add-to and delete buttons all forward their clicks to the activity's single
 * onClickListener, which tells them apart by id. The binding keeps its own references to those
 * four buttons so that unbind() can remove their listeners after it has nulled the activity's
 * fields. Every lookup is required, so a layout that lacks any of these ids fails during
 * construction.
 */
package com.music.youngradiopro.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;

public class LocalMusicActivity_ViewBinding implements Unbinder {
    private LocalMusicActivity target;

    /**
     * Held separately from the activity's fields because unbind() nulls those first and still
     * needs these references to detach the click listeners.
     */
    private View playShuffleView;
    private View editClickView;
    private View addToView;
    private View deleteView;

    @UiThread
    public LocalMusicActivity_ViewBinding(LocalMusicActivity target) {
        // Uses the activity's decor view as the lookup root, which covers its whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocalMusicActivity_ViewBinding(final LocalMusicActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.dggz, "field 'playShuff' and method 'onClickListener'");
        target.playShuff = view;
        playShuffleView = view;
        // ButterKnife's debouncing listener drops further clicks until the current one has been
        // processed and the main thread has moved on, so a quick double tap reaches
        // onClickListener once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dcnt, "field 'editView' and method 'onClickListener'");
        target.editView = view;
        editClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
        target.tvEditShow = Utils.findRequiredViewAsType(source, R.id.dNQs, "field 'tvEditShow'", TextView.class);
        target.tv_play_all = Utils.findRequiredViewAsType(source, R.id.dCAm, "field 'tv_play_all'", TextView.class);
        target.btmFunction = Utils.findRequiredView(source, R.id.djjW, "field 'btmFunction'");
        view = Utils.findRequiredView(source, R.id.doTd, "field 'addTo' and method 'onClickListener'");
        target.addTo = view;
        addToView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dolI, "field 'delete' and method 'onClickListener'");
        target.delete = view;
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
        target.playList = Utils.findRequiredViewAsType(source, R.id.dmoM, "field 'playList'", RecyclerView.class);
        target.mCbExit = Utils.findRequiredViewAsType(source, R.id.dktQ, "field 'mCbExit'", CheckBox.class);
        target.editHeadView = Utils.findRequiredView(source, R.id.dFgY, "field 'editHeadView'");
        target.tv_delete = Utils.findRequiredViewAsType(source, R.id.dBCt, "field 'tv_delete'", TextView.class);
        target.tv_addto = Utils.findRequiredViewAsType(source, R.id.dDAq, "field 'tv_addto'", TextView.class);
        target.adContainer = Utils.findRequiredViewAsType(source, R.id.deFf, "field 'adContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LocalMusicActivity target = this.target;
        // A second unbind() throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.playShuff = null;
        target.editView = null;
        target.tvEditShow = null;
        target.tv_play_all = null;
        target.btmFunction = null;
        target.addTo = null;
        target.delete = null;
        target.playList = null;
        target.mCbExit = null;
        target.editHeadView = null;
        target.tv_delete = null;
        target.tv_addto = null;
        target.adContainer = null;


        // Removing the listeners drops their captured reference to the activity, so these views no
        // longer hold the destroyed activity.
        playShuffleView.setOnClickListener(null);
        playShuffleView = null;
        editClickView.setOnClickListener(null);
        editClickView = null;
        addToView.setOnClickListener(null);
        addToView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
