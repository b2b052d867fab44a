/*
 * Binds nine views of the folder-songs fragment into its fields and routes clicks on four of them
 * to onRescan; unbind clears the fields and removes the four listeners.
 */
package com.music.youngradiopro.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.irecyclerview.IRecyclerView;

public class FolderSongsFragment_ViewBinding implements Unbinder {
  private FolderSongsFragment target;

  /**
   * Each click view is kept so unbind can remove its listener; the field name carries its view id.
   */
  private View viewdFdF;

  private View viewdiKR;

  private View viewdhAT;

  private View viewdhQr;

  @UiThread
  public FolderSongsFragment_ViewBinding(final FolderSongsFragment target, View source) {
    this.target = target;

    View view;
    target.listDevice = Utils.findRequiredViewAsType(source, R.id.dgyX, "field 'listDevice'", IRecyclerView.class);
    target.llPlayall = Utils.findRequiredViewAsType(source, R.id.diKR, "field 'llPlayall'", LinearLayout.class);
    target.ll_manager = Utils.findRequiredViewAsType(source, R.id.dFdF, "field 'll_manager'", LinearLayout.class);
    target.rlGetPer = Utils.findRequiredViewAsType(source, R.id.dhAT, "field 'rlGetPer'", RelativeLayout.class);
    target.rlSetting = Utils.findRequiredViewAsType(source, R.id.dhQr, "field 'rlSetting'", RelativeLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.doVr, "field 'tvEmpty'", TextView.class);
    target.tvSongnum = Utils.findRequiredViewAsType(source, R.id.dmeE, "field 'tvSongnum'", TextView.class);
    target.tv_play_all = Utils.findRequiredViewAsType(source, R.id.dCAm, "field 'tv_play_all'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.dgUC, "field 'tv_title'", TextView.class);
    // dFdF is looked up twice, once for the ll_manager field and once for its click, and the same
    // holds for diKR, dhAT and dhQr; all four clicks reach onRescan with the tapped view as p0.
    view = Utils.findRequiredView(source, R.id.dFdF, "method 'onRescan'");
    viewdFdF = view;
    // DebouncingOnClickListener filters rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRescan(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diKR, "method 'onRescan'");
    viewdiKR = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRescan(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dhAT, "method 'onRescan'");
    viewdhAT = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRescan(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dhQr, "method 'onRescan'");
    viewdhQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRescan(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FolderSongsFragment target = this.target;
    // A second unbind throws rather than failing on the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listDevice = null;
    target.llPlayall = null;
    target.ll_manager = null;
    target.rlGetPer = null;
    target.rlSetting = null;
    target.tvEmpty = null;
    target.tvSongnum = null;
    target.tv_play_all = null;
    target.tv_title = null;
    // Listeners are removed as well, since each anonymous listener holds the fragment.
    viewdFdF.setOnClickListener(null);
    viewdFdF = null;
    viewdiKR.setOnClickListener(null);
    viewdiKR = null;
    viewdhAT.setOnClickListener(null);
    viewdhAT = null;
    viewdhQr.setOnClickListener(null);
    viewdhQr = null;
  }
}
