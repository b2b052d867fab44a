/*
 * Connects PlaylistDetailActivity to its layout. The constructor looks up each required view by
 * resource id under a source view and stores it in the activity's fields. It attaches debouncing
 * click listeners that forward taps to the activity's OnClickListener(View), or to onViewClicked()
 * for one icon. Every view that gets a listener is also kept in a private field here, so unbind()
 * can detach the listeners after clearing the activity's fields. The constructor must run once the
 * layout exists, because a missing or wrongly typed view throws at once, and unbind() may run only
 * once per instance.
 */
package com.music.youngradiopro.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.music.youngradiopro.R;

public class PlaylistDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity from construction until unbind(); a null value marks the binding as
     * already cleared.
     */
    private PlaylistDetailActivity target;

    /**
     * Untyped references to each clickable view, kept so unbind() can remove its listener after
     * the activity's typed fields are nulled; extraClickView has no matching activity field at
     * all.
     */
    private View playAllView;
    private View rightIconView;
    private View editView;
    private View editSearchView;
    private View favParentView;
    private View downloadAllView;
    private View shareView;
    private View cancelView;
    private View goLinkView;
    private View editCancelView;
    private View goSearchView;
    private View addSaveListView;
    private View addToDownloadView;
    private View extraClickView;

    /**
     * Searches the activity's whole window, using the decor view as the root, so every id below
     * must exist somewhere in the content set on that window.
     */
    @UiThread
    public PlaylistDetailActivity_ViewBinding(PlaylistDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run in this fixed order and stop at the first failure. Utils.findRequiredView throws
     * IllegalStateException with the given description when the id is absent, and
     * findRequiredViewAsType also throws when the view cannot be cast to the requested class, so a
     * failure leaves the earlier fields of target already assigned.
     */
    @UiThread
    public PlaylistDetailActivity_ViewBinding(final PlaylistDetailActivity target, View source) {
        this.target = target;

        // Reused for every view that needs both a field and a listener; its value is copied into
        // the matching private field before it is overwritten.
        View view;
        target.rootAnimation = Utils.findRequiredViewAsType(source, R.id.dKUT, "field 'rootAnimation'",
                CoordinatorLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.deKS, "field 'mToolbar'", Toolbar.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.dGdc, "field 'mListView'", RecyclerView.class);
        target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.dMqH, "field 'mCollapsingToolbar'",
                CollapsingToolbarLayout.class);
        target.mIvDrop = Utils.findRequiredViewAsType(source, R.id.dbeg, "field 'mIvDrop'", ImageView.class);
        target.mIvCover = Utils.findRequiredViewAsType(source, R.id.dAbp, "field 'mIvCover'", ImageView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.dcmU, "field 'mTvDesc'", TextView.class);
        target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.dhAj, "field 'mAppbarLayout'",
                AppBarLayout.class);
        // Looked up untyped first because the same view feeds both the mPlayAll field and the
        // listener; castView then checks that it is a LinearLayout.
        view = Utils.findRequiredView(source, R.id.diKR, "field 'mPlayAll' and method 'OnClickListener'");
        target.mPlayAll = Utils.castView(view, R.id.diKR, "field 'mPlayAll'", LinearLayout.class);
        playAllView = view;
        // ButterKnife's DebouncingOnClickListener ignores a further click until the re-enable
        // posted after the previous click has run, so a double tap calls the handler once; the
        // anonymous class captures the final target, which is why unbind() must remove it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through so the shared OnClickListener can branch on
                // its id, since most buttons here reach that same method.
                target.OnClickListener(p0);
            }
        });
        // Fields typed as View, like this one, skip the cast check and accept any view class at
        // the id.
        target.mRlCtn = Utils.findRequiredView(source, R.id.ditN, "field 'mRlCtn'");
        target.mCbExit = Utils.findRequiredViewAsType(source, R.id.dktQ, "field 'mCbExit'", CheckBox.class);
        target.tv_select = Utils.findRequiredViewAsType(source, R.id.dfke, "field 'tv_select'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dhti, "field 'mIvRight' and method 'onViewClicked'");
        target.mIvRight = Utils.castView(view, R.id.dhti, "field 'mIvRight'", ImageView.class);
        rightIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Unlike the other listeners, this one calls onViewClicked() without the view;
                // within this binding it is reached only from this icon.
                target.onViewClicked();
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.deMm, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dKQZ, "field 'mVEdit' and method 'OnClickListener'");
        target.mVEdit = view;
        editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dfCp, "field 'edit_search' and method 'OnClickListener'");
        target.edit_search = view;
        editSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickListener(p0);
            }
        });
        // Bound without a listener, so this binding adds no click behaviour to these views.
        target.mVAddToplaylist = Utils.findRequiredView(source, R.id.dJvY, "field 'mVAddToplaylist'");
        target.mIvSave = Utils.findRequiredViewAsType(source, R.id.dlZJ, "field 'mIvSave'", ImageView.class);
        target.mTvSave = Utils.findRequiredViewAsType(source, R.id.dDmX, "field 'mTvSave'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dcjM, "field 'favParent' and method 'OnClickListener'");
        target.favParent = view;
        favParentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.deRS, "field 'ly_download_all' and method 'OnClickListener'");
        target.ly_download_all = view;
        downloadAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dfxM, "field 'ly_share' and method 'OnClickListener'");
        target.ly_share = view;
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickListener(p0);
            }
        });
        target.loading = Utils.findRequiredView(source, R.id.dDgF, "field 'loading'");
        target.error = Utils.findRequiredView(source, R.id.dljU, "field 'error'");
        target.mTvSongs = Utils.findRequiredViewAsType(source, R.id.dmeE, "field 'mTvSongs'", TextView.class);
        target.adContainer = Utils.findRequiredViewAsType(source, R.id.deFf, "field 'adContainer'", LinearLayout.class);
        target.search_right_download = Utils.findRequiredViewAsType(source, R.id.dcyu, "field 'search_right_download'", RelativeLayout.class);
        target.tv_search_num = Utils.findRequiredViewAsType(source, R.id.doHp, "field 'tv_search_num'", TextView.class);
        target.ly_all_edit_view = Utils.findRequiredView(source, R.id.dbdR, "field 'ly_all_edit_view'");
        target.ly_all_search_view = Utils.findRequiredView(source, R.id.diWG, "field 'ly_all_search_view'");
        // tv_cancel and tv_edit_cancel have separate ids but forward to the same OnClickListener,
        // which has to tell them apart by id.
        view = Utils.findRequiredView(source, R.id.deMn, "field 'tv_cancel' and method 'OnClickListener'");
        target.tv_cancel = Utils.castView(view, R.id.deMn, "field 'tv_cancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dDWH, "field 'ly_go_link' and method 'OnClickListener'");
        target.ly_go_link = view;
        goLinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickListener(p0);
            }
        });
        target.ly_all_edit_child_view = Utils.findRequiredView(source, R.id.dGoo, "field 'ly_all_edit_child_view'");
        target.tv_search_context = Utils.findRequiredViewAsType(source, R.id.dKiK, "field 'tv_search_context'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dfwQ, "field 'tv_edit_cancel' and method 'OnClickListener'");
        target.tv_edit_cancel = Utils.castView(view, R.id.dfwQ, "field 'tv_edit_cancel'", TextView.class);
        editCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickListener(p0);
            }
        });
        target.tv_download = Utils.findRequiredViewAsType(source, R.id.dIqu, "field 'tv_download'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dHrp, "field 'tv_gosearch' and method 'OnClickListener'");
        target.tv_gosearch = Utils.castView(view, R.id.dHrp, "field 'tv_gosearch'", TextView.class);
        goSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickListener(p0);
            }
        });
        target.tv_select_num = Utils.findRequiredViewAsType(source, R.id.dJFf, "field 'tv_select_num'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dcUi, "field 'ly_add_save_list' and method 'OnClickListener'");
        target.ly_add_save_list = view;
        addSaveListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dLeQ, "field 'ly_add_to_download' and method 'OnClickListener'");
        target.ly_add_to_download = view;
        addToDownloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickListener(p0);
            }
        });
        // Both icons must be AppCompatImageView or a subclass in the layout; a plain ImageView at
        // either id fails the cast and throws.
        target.iv_save_list = Utils.findRequiredViewAsType(source, R.id.dhuQ, "field 'iv_save_list'", AppCompatImageView.class);
        target.iv_add_to_download = Utils.findRequiredViewAsType(source, R.id.dhrp, "field 'iv_add_to_download'",
                AppCompatImageView.class);
        target.tv_save_list = Utils.findRequiredViewAsType(source, R.id.dATq, "field 'tv_save_list'", TextView.class);
        target.tv_add_to_download = Utils.findRequiredViewAsType(source, R.id.dIBL, "field 'tv_add_to_download'", TextView.class);
        target.tv_play_all = Utils.findRequiredViewAsType(source, R.id.dCAm, "field 'tv_play_all'", TextView.class);
        target.tv_select_title = Utils.findRequiredViewAsType(source, R.id.dCvX, "field 'tv_select_title'", TextView.class);
        target.tv_share_title = Utils.findRequiredViewAsType(source, R.id.dKgk, "field 'tv_share_title'", TextView.class);
        target.ly_botton_download_view = Utils.findRequiredView(source, R.id.dhXi, "field 'ly_botton_download_view'");
        target.btn_retry = Utils.findRequiredView(source, R.id.dfOz, "field 'btn_retry'");
        target.ly_ac_layout_view = Utils.findRequiredViewAsType(source, R.id.dmrG, "field 'ly_ac_layout_view'", LinearLayout.class);
        // Wired only for clicks: no activity field receives this view, so extraClickView is the
        // only reference kept for unbinding.
        view = Utils.findRequiredView(source, R.id.dEEr, "method 'OnClickListener'");
        extraClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickListener(p0);
            }
        });
    }

    /**
     * After this returns, every field the constructor set on the activity is null, so later code
     * that reads them would throw NullPointerException.
     */
    @Override
    @CallSuper
    public void unbind() {
        PlaylistDetailActivity target = this.target;
        // A second call finds target already null and throws IllegalStateException, so callers
        // must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field loop so the guard above still trips on a repeat call even if a
        // later line throws.
        this.target = null;

        // Nulling each field lets the views be collected while the activity object is still
        // referenced.
        target.rootAnimation = null;
        target.mToolbar = null;
        target.mListView = null;
        target.mCollapsingToolbar = null;
        target.mIvDrop = null;
        target.mIvCover = null;
        target.mTvDesc = null;
        target.mAppbarLayout = null;
        target.mPlayAll = null;
        target.mRlCtn = null;
        target.mCbExit = null;
        target.tv_select = null;
        target.mIvRight = null;
        target.mTvTitle = null;
        target.mVEdit = null;
        target.edit_search = null;
        target.mVAddToplaylist = null;
        target.mIvSave = null;
        target.mTvSave = null;
        target.favParent = null;
        target.ly_download_all = null;
        target.ly_share = null;
        target.loading = null;
        target.error = null;
        target.mTvSongs = null;
        target.adContainer = null;
        target.search_right_download = null;
        target.tv_search_num = null;
        target.ly_all_edit_view = null;
        target.ly_all_search_view = null;
        target.tv_cancel = null;
        target.ly_go_link = null;
        target.ly_all_edit_child_view = null;
        target.tv_search_context = null;
        target.tv_edit_cancel = null;
        target.tv_download = null;
        target.tv_gosearch = null;
        target.tv_select_num = null;
        target.ly_add_save_list = null;
        target.ly_add_to_download = null;
        target.iv_save_list = null;
        target.iv_add_to_download = null;
        target.tv_save_list = null;
        target.tv_add_to_download = null;
        target.tv_play_all = null;
        target.tv_select_title = null;
        target.tv_share_title = null;
        target.ly_botton_download_view = null;
        target.btn_retry = null;
        target.ly_ac_layout_view = null;

        // Each listener holds the activity through the captured target, so it is removed to stop
        // the views keeping the activity reachable. None of these fields is null here, because the
        // constructor either set all of them or threw.
        playAllView.setOnClickListener(null);
        playAllView = null;
        rightIconView.setOnClickListener(null);
        rightIconView = null;
        editView.setOnClickListener(null);
        editView = null;
        editSearchView.setOnClickListener(null);
        editSearchView = null;
        favParentView.setOnClickListener(null);
        favParentView = null;
        downloadAllView.setOnClickListener(null);
        downloadAllView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        goLinkView.setOnClickListener(null);
        goLinkView = null;
        editCancelView.setOnClickListener(null);
        editCancelView = null;
        goSearchView.setOnClickListener(null);
        goSearchView = null;
        addSaveListView.setOnClickListener(null);
        addSaveListView = null;
        addToDownloadView.setOnClickListener(null);
        addToDownloadView = null;
        extraClickView.setOnClickListener(null);
        extraClickView = null;
    }
}
