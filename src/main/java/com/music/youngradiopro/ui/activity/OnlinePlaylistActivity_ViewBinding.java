/*
 * Connects OnlinePlaylistActivity's view fields and click callbacks to its layout by looking each
 * view up by resource id under a root view. The constructor first handles thirteen ids whose
 * DebouncingOnClickListener forwards to the activity's OnClickListener(View); twelve of these are
 * also stored into a field. One more id calls onViewClicked(). The constructor then fills the
 * remaining fields through plain typed lookups that have no listener. Every clickable view is kept
 * in a private view_* field so that unbind can later detach its listener. unbind nulls the
 * activity's fields, detaches and forgets each listener, and refuses a second call.
 */
package com.music.youngradiopro.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Binds OnlinePlaylistActivity's annotated fields to views by id and wires its click handlers; unbind undoes both.
 */
public class OnlinePlaylistActivity_ViewBinding implements Unbinder {
    private OnlinePlaylistActivity target;
    /**
     * Each view_* field holds one view that was given a click listener, so unbind can remove that
     * listener again. All fourteen are set in the constructor and nulled in unbind, and none is
     * read anywhere else.
     */
    private View view_dKQZ;
    private View view_dEEr;
    private View view_dLeQ;
    private View view_dcUi;
    private View view_dcjM;
    private View view_deMn;
    private View view_deRS;
    private View view_dfCp;
    private View view_dfwQ;
    private View view_dfxM;
    private View view_dHrp;
    private View view_diKR;
    private View view_dljU;
    private View view_iv_akm6;

    @UiThread
    public OnlinePlaylistActivity_ViewBinding(OnlinePlaylistActivity target) {
        // Delegates with the window's decor view as the search root, so the activity must already
        // have its content view set or the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OnlinePlaylistActivity_ViewBinding(final OnlinePlaylistActivity target, View source) {
        this.target = target;
        // One local is reused for each clickable lookup, because the found view is needed three
        // times: for the field, for the saved view_* reference and for setting the listener.
        View view;
        // findRequiredView throws an IllegalStateException whose message uses the quoted
        // description if the id is absent. A layout missing any of these ids therefore fails the
        // whole binding instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.dKQZ, "field 'mVEdit' and method 'OnClickListener'");
        // castView checks the found view against the requested class. View.class accepts any
        // widget, while the TextView and LinearLayout casts further down throw if the layout holds
        // a different widget at that id.
        target.mVEdit = Utils.castView(view, R.id.dKQZ, "field 'mVEdit'", View.class);
        // The view is saved before the listener is attached. The same find, cast, save and listen
        // order repeats for every clickable id below.
        view_dKQZ = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives before it
        // re-enables itself on the main thread. The enabled flag is shared by all instances, so a
        // tap on one of these views can also swallow an immediate tap on another.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through, so the single shared handler receives
                // whichever of the thirteen views fired.
                target.OnClickListener(p0);
            }
        });
        // This id is only made clickable and no activity field receives it. unbind therefore has
        // nothing to null for it on the activity, but it still detaches its listener.
        view = Utils.findRequiredView(source, R.id.dEEr, "method 'OnClickListener'");
        view_dEEr = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dLeQ, "field 'ly_add_to_download' and method 'OnClickListener'");
        target.ly_add_to_download = Utils.castView(view, R.id.dLeQ, "field 'ly_add_to_download'", View.class);
        view_dLeQ = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dcUi, "field 'ly_add_save_list' and method 'OnClickListener'");
        target.ly_add_save_list = Utils.castView(view, R.id.dcUi, "field 'ly_add_save_list'", View.class);
        view_dcUi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dcjM, "field 'favParent' and method 'OnClickListener'");
        target.favParent = Utils.castView(view, R.id.dcjM, "field 'favParent'", View.class);
        view_dcjM = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.deMn, "field 'tv_cancel' and method 'OnClickListener'");
        target.tv_cancel = Utils.castView(view, R.id.deMn, "field 'tv_cancel'", TextView.class);
        view_deMn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.deRS, "field 'ly_download_all' and method 'OnClickListener'");
        target.ly_download_all = Utils.castView(view, R.id.deRS, "field 'ly_download_all'", View.class);
        view_deRS = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dfCp, "field 'edit_search' and method 'OnClickListener'");
        target.edit_search = Utils.castView(view, R.id.dfCp, "field 'edit_search'", View.class);
        view_dfCp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dfwQ, "field 'tv_edit_cancel' and method 'OnClickListener'");
        target.tv_edit_cancel = Utils.castView(view, R.id.dfwQ, "field 'tv_edit_cancel'", TextView.class);
        view_dfwQ = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dfxM, "field 'ly_share' and method 'OnClickListener'");
        target.ly_share = Utils.castView(view, R.id.dfxM, "field 'ly_share'", View.class);
        view_dfxM = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dHrp, "field 'tv_gosearch' and method 'OnClickListener'");
        target.tv_gosearch = Utils.castView(view, R.id.dHrp, "field 'tv_gosearch'", TextView.class);
        view_dHrp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.diKR, "field 'mPlayAll' and method 'OnClickListener'");
        // mPlayAll is cast to LinearLayout, so a layout that puts another widget class at this id
        // throws here with the quoted field name.
        target.mPlayAll = Utils.castView(view, R.id.diKR, "field 'mPlayAll'", LinearLayout.class);
        view_diKR = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dljU, "field 'error' and method 'OnClickListener'");
        target.error = Utils.castView(view, R.id.dljU, "field 'error'", View.class);
        view_dljU = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickListener(p0);
            }
        });
        // This is the only handler that drops the clicked view, because onViewClicked takes no
        // arguments.
        view = Utils.findRequiredView(source, R.id.iv_akm6, "method 'onViewClicked'");
        view_iv_akm6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The call goes through the captured final target, so it keeps working until
                // unbind removes this listener.
                target.onViewClicked();
            }
        });
        // From here on, the lookups attach no listener, so they need no view_* field.
        // findRequiredViewAsType combines the find and the type check, and it throws if the id is
        // missing or the widget is of another class.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.deMm, "field 'mTvTitle'", TextView.class);
        target.mIvRight = Utils.findRequiredViewAsType(source, R.id.dhti, "field 'mIvRight'", ImageView.class);
        target.mIvSave = Utils.findRequiredViewAsType(source, R.id.dlZJ, "field 'mIvSave'", ImageView.class);
        target.mIvCover = Utils.findRequiredViewAsType(source, R.id.dAbp, "field 'mIvCover'", ImageView.class);
        target.mIvDrop = Utils.findRequiredViewAsType(source, R.id.dbeg, "field 'mIvDrop'", ImageView.class);
        target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.dMqH, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
        target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.dhAj, "field 'mAppbarLayout'", AppBarLayout.class);
        // The toolbar is looked up by the same id that MusicScanActivity's binding uses for its
        // toolbar field.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.deKS, "field 'mToolbar'", Toolbar.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.dGdc, "field 'mListView'", RecyclerView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.dDgF, "field 'loading'", View.class);
        target.mTvSongs = Utils.findRequiredViewAsType(source, R.id.dmeE, "field 'mTvSongs'", TextView.class);
        target.mTvSave = Utils.findRequiredViewAsType(source, R.id.dDmX, "field 'mTvSave'", TextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.dcmU, "field 'mTvDesc'", TextView.class);
        target.ly_all_edit_view = Utils.findRequiredViewAsType(source, R.id.dbdR, "field 'ly_all_edit_view'", View.class);
        target.ly_all_edit_child_view = Utils.findRequiredViewAsType(source, R.id.dGoo, "field 'ly_all_edit_child_view'", View.class);
        target.ly_all_search_view = Utils.findRequiredViewAsType(source, R.id.diWG, "field 'ly_all_search_view'", View.class);
        target.ly_go_link = Utils.findRequiredViewAsType(source, R.id.dDWH, "field 'ly_go_link'", View.class);
        target.btn_retry = Utils.findRequiredViewAsType(source, R.id.dfOz, "field 'btn_retry'", Button.class);
        target.adContainer = Utils.findRequiredViewAsType(source, R.id.deFf, "field 'adContainer'", LinearLayout.class);
        // rootAnimation must be a CoordinatorLayout, and mListView above must be a RecyclerView; a
        // plain View or another layout at those ids fails the binding.
        target.rootAnimation = Utils.findRequiredViewAsType(source, R.id.dKUT, "field 'rootAnimation'", CoordinatorLayout.class);
        target.ly_botton_download_view = Utils.findRequiredViewAsType(source, R.id.dhXi, "field 'ly_botton_download_view'", View.class);
        target.tv_play_all = Utils.findRequiredViewAsType(source, R.id.dCAm, "field 'tv_play_all'", TextView.class);
        target.iv_save_list = Utils.findRequiredViewAsType(source, R.id.dhuQ, "field 'iv_save_list'", AppCompatImageView.class);
        target.tv_save_list = Utils.findRequiredViewAsType(source, R.id.dATq, "field 'tv_save_list'", TextView.class);
        target.iv_add_to_download = Utils.findRequiredViewAsType(source, R.id.dhrp, "field 'iv_add_to_download'", AppCompatImageView.class);
        target.tv_add_to_download = Utils.findRequiredViewAsType(source, R.id.dIBL, "field 'tv_add_to_download'", TextView.class);
        target.tv_download = Utils.findRequiredViewAsType(source, R.id.dIqu, "field 'tv_download'", TextView.class);
        target.tv_share_title = Utils.findRequiredViewAsType(source, R.id.dKgk, "field 'tv_share_title'", TextView.class);
        target.tv_select_title = Utils.findRequiredViewAsType(source, R.id.dCvX, "field 'tv_select_title'", TextView.class);
        target.tv_select = Utils.findRequiredViewAsType(source, R.id.dfke, "field 'tv_select'", TextView.class);
        target.tv_select_num = Utils.findRequiredViewAsType(source, R.id.dJFf, "field 'tv_select_num'", TextView.class);
        target.tv_search_context = Utils.findRequiredViewAsType(source, R.id.dKiK, "field 'tv_search_context'", TextView.class);
        target.tv_search_num = Utils.findRequiredViewAsType(source, R.id.doHp, "field 'tv_search_num'", TextView.class);
        target.search_right_download = Utils.findRequiredViewAsType(source, R.id.dcyu, "field 'search_right_download'", RelativeLayout.class);
        target.mRlCtn = Utils.findRequiredViewAsType(source, R.id.ditN, "field 'mRlCtn'", View.class);
        target.mCbExit = Utils.findRequiredViewAsType(source, R.id.dktQ, "field 'mCbExit'", CheckBox.class);
        target.mVAddToplaylist = Utils.findRequiredViewAsType(source, R.id.dJvY, "field 'mVAddToplaylist'", View.class);
    }

    /**
     * Call this once, on the UI thread, when the activity no longer needs its views. Afterwards
     * every bound field is null and none of the fourteen views calls back into the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        OnlinePlaylistActivity target = this.target;
        // The guard works because target is nulled on the next line, so any second call throws
        // before touching a field or a view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is reset here, in a different order from
        // assignment. A newly bound field must be added both in the constructor and in this list,
        // or it keeps its view after unbind.
        target.mTvTitle = null;
        target.mIvRight = null;
        target.mIvSave = null;
        target.mIvCover = null;
        target.mIvDrop = null;
        target.mCollapsingToolbar = null;
        target.mAppbarLayout = null;
        target.mToolbar = null;
        target.mListView = null;
        target.loading = null;
        target.error = null;
        target.mTvSongs = null;
        target.mTvSave = null;
        target.mTvDesc = null;
        target.favParent = null;
        target.mPlayAll = null;
        target.ly_download_all = null;
        target.edit_search = null;
        target.ly_all_edit_view = null;
        target.ly_all_edit_child_view = null;
        target.ly_all_search_view = null;
        target.ly_go_link = null;
        target.tv_edit_cancel = null;
        target.btn_retry = null;
        target.adContainer = null;
        target.rootAnimation = null;
        target.tv_gosearch = null;
        target.ly_botton_download_view = null;
        target.tv_play_all = null;
        target.iv_save_list = null;
        target.tv_save_list = null;
        target.iv_add_to_download = null;
        target.tv_add_to_download = null;
        target.tv_cancel = null;
        target.tv_download = null;
        target.tv_share_title = null;
        target.tv_select_title = null;
        target.tv_select = null;
        target.tv_select_num = null;
        target.tv_search_context = null;
        target.tv_search_num = null;
        target.search_right_download = null;
        target.ly_add_to_download = null;
        target.ly_add_save_list = null;
        target.ly_share = null;
        target.mRlCtn = null;
        target.mVEdit = null;
        target.mCbExit = null;
        target.mVAddToplaylist = null;
        // Setting a null listener drops the anonymous DebouncingOnClickListener, which holds the
        // captured activity. Clearing the view fields alone would leave the activity reachable
        // through these views.
        view_dKQZ.setOnClickListener(null);
        view_dKQZ = null;
        view_dEEr.setOnClickListener(null);
        view_dEEr = null;
        view_dLeQ.setOnClickListener(null);
        view_dLeQ = null;
        view_dcUi.setOnClickListener(null);
        view_dcUi = null;
        view_dcjM.setOnClickListener(null);
        view_dcjM = null;
        view_deMn.setOnClickListener(null);
        view_deMn = null;
        view_deRS.setOnClickListener(null);
        view_deRS = null;
        view_dfCp.setOnClickListener(null);
        view_dfCp = null;
        view_dfwQ.setOnClickListener(null);
        view_dfwQ = null;
        view_dfxM.setOnClickListener(null);
        view_dfxM = null;
        view_dHrp.setOnClickListener(null);
        view_dHrp = null;
        view_diKR.setOnClickListener(null);
        view_diKR = null;
        view_dljU.setOnClickListener(null);
        view_dljU = null;
        // Each saved view is forgotten right after its listener is removed, so once unbind returns
        // the binding holds neither the activity nor any of its views.
        view_iv_akm6.setOnClickListener(null);
        view_iv_akm6 = null;
    }
}
