/*
 * Looks up six views in a HotWordFragment2's layout by resource id and stores them in the
 * fragment's fields, and unbind sets those fields back to null. Each lookup goes through
 * Utils.findRequiredViewAsType, so construction fails at once if an id is missing from the source
 * view or the view has another class.
 */
package com.music.youngradiopro.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;
import com.music.youngradiopro.view.flowlayout.FlowLayout;
public class HotWordFragment2_ViewBinding implements Unbinder {
  private HotWordFragment2 target;

  @UiThread
  public HotWordFragment2_ViewBinding(HotWordFragment2 target, View source) {
    this.target = target;

    target.mTagsLayout = Utils.findRequiredViewAsType(source, R.id.devZ, "field 'mTagsLayout'", FlowLayout.class);
    target.mTvClear = Utils.findRequiredViewAsType(source, R.id.deNK, "field 'mTvClear'", TextView.class);
    target.tv_trend = Utils.findRequiredViewAsType(source, R.id.dcen, "field 'tv_trend'", TextView.class);
    target.tv_history = Utils.findRequiredViewAsType(source, R.id.ddSz, "field 'tv_history'", TextView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.dCQB, "field 'mRecyclerview'", RecyclerView.class);
    target.mLlHistory = Utils.findRequiredViewAsType(source, R.id.dbeR, "field 'mLlHistory'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotWordFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call hit the check above and throw
    // rather than repeat the work.
    this.target = null;

    target.mTagsLayout = null;
    target.mTvClear = null;
    target.tv_trend = null;
    target.tv_history = null;
    target.mRecyclerview = null;
    target.mLlHistory = null;
  }
}
