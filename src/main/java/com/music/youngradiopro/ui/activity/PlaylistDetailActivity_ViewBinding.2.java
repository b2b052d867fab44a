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

/**
 * Binds PlaylistDetailActivity's views and routes clicks. Most clickable views call
 * OnClickListener(View), which must tell them apart by the view passed in. mIvRight alone calls
 * onViewClicked() with no argument.
 */
public class PlaylistDetailActivity_ViewBinding implements Unbinder {
  private PlaylistDetailActivity target;

  /**
   * One field is kept per clicked view so unbind can detach each listener after the target fields
   * are nulled.
   */
  private View viewPlayAll;

  private View viewRight;

  private View viewEdit;

  private View viewEditSearch;

  private View viewFavParent;

  private View viewDownloadAll;

  private View viewShare;

  private View viewCancel;

  private View viewGoLink;

  private View viewEditCancel;

  private View viewGoSearch;

  private View viewAddSaveList;

  private View viewAddToDownload;

  /**
   * The back view has no target field, so this is its only reference.
   */
  private View viewBack;

  @UiThread
  public PlaylistDetailActivity_ViewBinding(PlaylistDetailActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaylistDetailActivity_ViewBinding(final PlaylistDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired* throws IllegalStateException naming the field if the id is missing or has
    // the wrong type, so every view here must exist in the layout.
    target.rootAnimation = Utils.findRequiredViewAsType(source, R.id.dKUT, "field 'rootAnimation'", CoordinatorLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.deKS, "field 'mToolbar'", Toolbar.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.dGdc, "field 'mListView'", RecyclerView.class);
    target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.dMqH, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
    target.mIvDrop = Utils.findRequiredViewAsType(source, R.id.dbeg, "field 'mIvDrop'", ImageView.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.dAbp, "field 'mIvCover'", ImageView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.dcmU, "field 'mTvDesc'", TextView.class);
    target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.dhAj, "field 'mAppbarLayout'", AppBarLayout.class);
    // The raw view is kept for the listener and the cast view goes to the target field. castView
    // throws IllegalStateException if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.diKR, "field 'mPlayAll' and method 'OnClickListener'");
    target.mPlayAll = Utils.castView(view, R.id.diKR, "field 'mPlayAll'", LinearLayout.class);
    viewPlayAll = view;
    // DebouncingOnClickListener ignores a second click posted before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.mRlCtn = Utils.findRequiredView(source, R.id.ditN, "field 'mRlCtn'");
    target.mCbExit = Utils.findRequiredViewAsType(source, R.id.dktQ, "field 'mCbExit'", CheckBox.class);
    target.tv_select = Utils.findRequiredViewAsType(source, R.id.dfke, "field 'tv_select'", TextView.class);
    // This is the only click routed to onViewClicked(), and it passes no view.
    view = Utils.findRequiredView(source, R.id.dhti, "field 'mIvRight' and method 'onViewClicked'");
    target.mIvRight = Utils.castView(view, R.id.dhti, "field 'mIvRight'", ImageView.class);
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.deMm, "field 'mTvTitle'", TextView.class);
    // mVEdit is stored as a plain View with no cast, so any type of view in the layout is
    // accepted.
    view = Utils.findRequiredView(source, R.id.dKQZ, "field 'mVEdit' and method 'OnClickListener'");
    target.mVEdit = view;
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dfCp, "field 'edit_search' and method 'OnClickListener'");
    target.edit_search = view;
    viewEditSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.mVAddToplaylist = Utils.findRequiredView(source, R.id.dJvY, "field 'mVAddToplaylist'");
    target.mIvSave = Utils.findRequiredViewAsType(source, R.id.dlZJ, "field 'mIvSave'", ImageView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.dDmX, "field 'mTvSave'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dcjM, "field 'favParent' and method 'OnClickListener'");
    target.favParent = view;
    viewFavParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.deRS, "field 'ly_download_all' and method 'OnClickListener'");
    target.ly_download_all = view;
    viewDownloadAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dfxM, "field 'ly_share' and method 'OnClickListener'");
    target.ly_share = view;
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    // loading and error are plain Views, and only their visibility can be relied on.
    target.loading = Utils.findRequiredView(source, R.id.dDgF, "field 'loading'");
    target.error = Utils.findRequiredView(source, R.id.dljU, "field 'error'");
    target.mTvSongs = Utils.findRequiredViewAsType(source, R.id.dmeE, "field 'mTvSongs'", TextView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.deFf, "field 'adContainer'", LinearLayout.class);
    target.search_right_download = Utils.findRequiredViewAsType(source, R.id.dcyu, "field 'search_right_download'", RelativeLayout.class);
    target.tv_search_num = Utils.findRequiredViewAsType(source, R.id.doHp, "field 'tv_search_num'", TextView.class);
    target.ly_all_edit_view = Utils.findRequiredView(source, R.id.dbdR, "field 'ly_all_edit_view'");
    target.ly_all_search_view = Utils.findRequiredView(source, R.id.diWG, "field 'ly_all_search_view'");
    view = Utils.findRequiredView(source, R.id.deMn, "field 'tv_cancel' and method 'OnClickListener'");
    target.tv_cancel = Utils.castView(view, R.id.deMn, "field 'tv_cancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dDWH, "field 'ly_go_link' and method 'OnClickListener'");
    target.ly_go_link = view;
    viewGoLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.ly_all_edit_child_view = Utils.findRequiredView(source, R.id.dGoo, "field 'ly_all_edit_child_view'");
    target.tv_search_context = Utils.findRequiredViewAsType(source, R.id.dKiK, "field 'tv_search_context'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dfwQ, "field 'tv_edit_cancel' and method 'OnClickListener'");
    target.tv_edit_cancel = Utils.castView(view, R.id.dfwQ, "field 'tv_edit_cancel'", TextView.class);
    viewEditCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dHrp, "field 'tv_gosearch' and method 'OnClickListener'");
    target.tv_gosearch = Utils.castView(view, R.id.dHrp, "field 'tv_gosearch'", TextView.class);
    viewGoSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.tv_select_num = Utils.findRequiredViewAsType(source, R.id.dJFf, "field 'tv_select_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dcUi, "field 'ly_add_save_list' and method 'OnClickListener'");
    target.ly_add_save_list = view;
    viewAddSaveList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dLeQ, "field 'ly_add_to_download' and method 'OnClickListener'");
    target.ly_add_to_download = view;
    viewAddToDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.iv_save_list = Utils.findRequiredViewAsType(source, R.id.dhuQ, "field 'iv_save_list'", AppCompatImageView.class);
    target.iv_add_to_download = Utils.findRequiredViewAsType(source, R.id.dhrp, "field 'iv_add_to_download'", AppCompatImageView.class);
    target.tv_save_list = Utils.findRequiredViewAsType(source, R.id.dATq, "field 'tv_save_list'", TextView.class);
    target.tv_add_to_download = Utils.findRequiredViewAsType(source, R.id.dIBL, "field 'tv_add_to_download'", TextView.class);
    target.ly_botton_download_view = Utils.findRequiredView(source, R.id.dhXi, "field 'ly_botton_download_view'");
    target.tv_download = Utils.findRequiredViewAsType(source, R.id.dIqu, "field 'tv_download'", TextView.class);
    target.tv_shuffle = Utils.findRequiredViewAsType(source, R.id.doYD, "field 'tv_shuffle'", TextView.class);
    target.tv_select_title = Utils.findRequiredViewAsType(source, R.id.dCvX, "field 'tv_select_title'", TextView.class);
    target.tv_share_title = Utils.findRequiredViewAsType(source, R.id.dKgk, "field 'tv_share_title'", TextView.class);
    // The back view is bound only for its click and is not stored on the target. Its taps go to
    // the same OnClickListener as the other buttons.
    view = Utils.findRequiredView(source, R.id.dEEr, "method 'OnClickListener'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaylistDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind call throws instead of running twice.
    this.target = null;

    // Nulling the fields releases the activity's references to the views. Any use of these fields
    // after unbind sees null.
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
    target.tv_gosearch = null;
    target.tv_select_num = null;
    target.ly_add_save_list = null;
    target.ly_add_to_download = null;
    target.iv_save_list = null;
    target.iv_add_to_download = null;
    target.tv_save_list = null;
    target.tv_add_to_download = null;
    target.ly_botton_download_view = null;
    target.tv_download = null;
    target.tv_shuffle = null;
    target.tv_select_title = null;
    target.tv_share_title = null;

    // Each listener is detached before its kept reference is dropped. These fields are never null
    // between bind and the first unbind.
    viewPlayAll.setOnClickListener(null);
    viewPlayAll = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewEditSearch.setOnClickListener(null);
    viewEditSearch = null;
    viewFavParent.setOnClickListener(null);
    viewFavParent = null;
    viewDownloadAll.setOnClickListener(null);
    viewDownloadAll = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewGoLink.setOnClickListener(null);
    viewGoLink = null;
    viewEditCancel.setOnClickListener(null);
    viewEditCancel = null;
    viewGoSearch.setOnClickListener(null);
    viewGoSearch = null;
    viewAddSaveList.setOnClickListener(null);
    viewAddSaveList = null;
    viewAddToDownload.setOnClickListener(null);
    viewAddToDownload = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
