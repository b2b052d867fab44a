/*
 * Binds a LocalMusicFragment to its layout: the constructor finds each required view in source by
 * id, casts it into a fragment field, and gives four of the views debounced click listeners that
 * all call the fragment's onRescan with the clicked view. unbind reverses this by nulling the
 * fragment's fields, then detaching those listeners. The four clickable views are also kept in
 * this object's own fields so unbind can still reach them after the fragment's fields are cleared.
 */
package com.music.youngradiopro.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.irecyclerview.IRecyclerView;

public class LocalMusicFragment_ViewBinding implements Unbinder {
  private LocalMusicFragment target;

  /**
   * These four views are held only so unbind can remove their click listeners; moreView has no
   * matching fragment field.
   */
  private View llPlayallView;
  private View tvGetPermissionView;
  private View ivChangeModeView;
  private View moreView;

  @UiThread
  public LocalMusicFragment_ViewBinding(final LocalMusicFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if source lacks the id or the view is of another type, so the layout must
    // contain every one of these views.
    target.listDevice = Utils.findRequiredViewAsType(source, R.id.dgyX, "field 'listDevice'", IRecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.doVr, "field 'tvEmpty'", TextView.class);
    target.tvSongnum = Utils.findRequiredViewAsType(source, R.id.dmeE, "field 'tvSongnum'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.dgUC, "field 'tv_title'", TextView.class);
    // Clickable views are fetched once, stored both in the fragment and locally, then given a
    // Butter Knife DebouncingOnClickListener, which ignores rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.diKR, "field 'llPlayall' and method 'onRescan'");
    target.llPlayall = Utils.castView(view, R.id.diKR, "field 'llPlayall'", LinearLayout.class);
    llPlayallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRescan(p0);
      }
    });
    target.rlSetting = Utils.findRequiredViewAsType(source, R.id.dhQr, "field 'rlSetting'", RelativeLayout.class);
    target.tv_play_all = Utils.findRequiredViewAsType(source, R.id.dCAm, "field 'tv_play_all'", TextView.class);
    target.rlGetPer = Utils.findRequiredViewAsType(source, R.id.dhAT, "field 'rlGetPer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.dkbg, "field 'tvGetPermission' and method 'onRescan'");
    target.tvGetPermission = Utils.castView(view, R.id.dkbg, "field 'tvGetPermission'", TextView.class);
    tvGetPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRescan(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.djau, "field 'iv_change_mode' and method 'onRescan'");
    target.iv_change_mode = Utils.castView(view, R.id.djau, "field 'iv_change_mode'", ImageView.class);
    ivChangeModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRescan(p0);
      }
    });
    target.edit_search = Utils.findRequiredViewAsType(source, R.id.dfCp, "field 'edit_search'", EditText.class);
    // This view is looked up only for its click handler, so no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.dmTI, "method 'onRescan'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRescan(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalMusicFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields means the fragment holds no view references after unbind.
    target.listDevice = null;
    target.tvEmpty = null;
    target.tvSongnum = null;
    target.tv_title = null;
    target.llPlayall = null;
    target.rlSetting = null;
    target.tv_play_all = null;
    target.rlGetPer = null;
    target.tvGetPermission = null;
    target.iv_change_mode = null;
    target.edit_search = null;

    // Each listener captures target, so removing it keeps these views from still referencing the
    // fragment.
    llPlayallView.setOnClickListener(null);
    llPlayallView = null;
    tvGetPermissionView.setOnClickListener(null);
    tvGetPermissionView = null;
    ivChangeModeView.setOnClickListener(null);
    ivChangeModeView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
