/*
 * Connects a PlaylistSongFragment to five views of its layout and sends clicks on two of them to
 * one handler, which tells them apart by the View it receives. The binding keeps its own
 * references to the two clickable views so unbind can detach their listeners after the fragment's
 * fields are nulled.
 */
package com.music.youngradiopro.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;

/**
 * Binds the playlist fragment's views and routes both operation
 * buttons to onClickOperate.
 */
public class PlaylistSongFragment_ViewBinding implements Unbinder {
  private PlaylistSongFragment target;

  /**
   * This is kept apart from target.mAddto because unbind nulls the fragment field before it
   * removes this view's listener.
   */
  private View viewAddto;

  private View viewDelt;

  @UiThread
  public PlaylistSongFragment_ViewBinding(final PlaylistSongFragment target, View source) {

    this.target = target;

    target.tv_desc_nodata = Utils.findRequiredViewAsType(source, R.id.degN, "field 'tv_desc_nodata'", TextView.class);
    target.mEmpty = Utils.findRequiredView(source, R.id.dldE, "field 'mEmpty'");
    target.mBtmView = Utils.findRequiredView(source, R.id.djjW, "field 'mBtmView'");
    View view;
    view = Utils.findRequiredView(source, R.id.doTd, "field 'mAddto' and method 'onClickOperate'");
    target.mAddto = view;
    viewAddto = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a fast double
    // tap runs onClickOperate only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOperate(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dolI, "field 'mDelt' and method 'onClickOperate'");
    target.mDelt = view;
    viewDelt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOperate(v);
      }
    });
  }

  @Override
  public void unbind() {
    PlaylistSongFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_desc_nodata = null;
    target.mEmpty = null;
    target.mBtmView = null;
    target.mAddto = null;
    target.mDelt = null;

    // Removing the listeners releases the anonymous classes' hold on the fragment, which they
    // capture as target.
    viewAddto.setOnClickListener(null);
    viewAddto = null;
    viewDelt.setOnClickListener(null);
    viewDelt = null;
  }
}
