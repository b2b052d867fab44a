/*
 * Fills a PlaylistSongsFragment's view fields from a root view and sends clicks on two buttons to
 * the fragment's onClickOperate, and unbind undoes both. The constructor must run first, and
 * unbind can succeed only once.
 */
package com.music.youngradiopro.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;

public class PlaylistSongsFragment_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind; null afterwards marks the bindings as cleared.
   */
  private PlaylistSongsFragment target;

  /**
   * Kept here so unbind can still remove the listener after the fragment's own field is nulled.
   */
  private View addtoView;

  private View deltView;

  @UiThread
  public PlaylistSongsFragment_ViewBinding(final PlaylistSongsFragment target, View source) {

    this.target = target;

    View view;
    // Each lookup throws if its id is absent from source, so the layout must contain all five ids.
    target.tv_desc_nodata = Utils.findRequiredViewAsType(source, R.id.degN, "field 'tv_desc_nodata'", TextView.class);
    target.mEmpty = Utils.findRequiredView(source, R.id.dldE, "field 'mEmpty'");
    target.mBtmView = Utils.findRequiredView(source, R.id.djjW, "field 'mBtmView'");
    view = Utils.findRequiredView(source, R.id.doTd, "field 'mAddto' and method 'onClickOperate'");
    target.mAddto = view;
    addtoView = view;
    // ButterKnife's debouncing listener filters out rapid repeated clicks. Both buttons call the
    // same handler, which gets the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOperate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dolI, "field 'mDelt' and method 'onClickOperate'");
    target.mDelt = view;
    deltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOperate(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PlaylistSongsFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_desc_nodata = null;
    target.mEmpty = null;
    target.mBtmView = null;
    target.mAddto = null;
    target.mDelt = null;

    // Removing the listeners drops the anonymous classes' references to the fragment.
    addtoView.setOnClickListener(null);
    addtoView = null;
    deltView.setOnClickListener(null);
    deltView = null;
  }
}
