/*
 * Binds BatchEditFragment's empty-state text and view, its bottom bar and its two action buttons,
 * on top of the bindings made by its list base class. Clicks on both buttons go through debouncing
 * listeners to onClickOperate, and unbind reverses all of this before the base class unbinds.
 */
package com.music.youngradiopro.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;

public class BatchEditFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private BatchEditFragment target3;

  private View mAddto;

  private View mDelt;

  @UiThread
  public BatchEditFragment_ViewBinding(final BatchEditFragment target, View source) {
    // The base binding runs first, so its fields are set before the ones below.
    super(target, source);

    // Kept under its own name so it does not clash with the base class's target field.
    this.target3 = target;

    target.tv_desc_nodata = Utils.findRequiredViewAsType(source, R.id.degN, "field 'tv_desc_nodata'", TextView.class);
    target.mEmpty = Utils.findRequiredView(source, R.id.dldE, "field 'mEmpty'");

    target.mBtmView = Utils.findRequiredView(source, R.id.djjW, "field 'mBtmView'");
    View viewsource;
    viewsource = Utils.findRequiredView(source, R.id.doTd, "field 'mAddto' and method 'onClickOperate'");
    target.mAddto = viewsource;
    this.mAddto = viewsource;
    viewsource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOperate(p0);
      }
    });
    viewsource = Utils.findRequiredView(source, R.id.dolI, "field 'mDelt' and method 'onClickOperate'");
    target.mDelt = viewsource;
    this.mDelt = viewsource;
    viewsource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOperate(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BatchEditFragment target = this.target3;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target3 = null;

    target.tv_desc_nodata = null;
    target.mEmpty = null;

    target.mBtmView = null;
    target.mAddto = null;
    target.mDelt = null;

    this.mAddto.setOnClickListener(null);
    this.mAddto = null;
    this.mDelt.setOnClickListener(null);
    this.mDelt = null;

    // The parent's unbind runs last, after this class's fields and listeners have been cleared.
    super.unbind();
  }
}
