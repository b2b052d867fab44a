/*
 * Looks up four views of a ChartFragment in its inflated layout, stores them in the fragment's
 * fields, and nulls those fields again on unbind. ButterKnife's findRequiredView calls fail
 * immediately if a view is missing, so the fragment can use the fields once the constructor
 * returns.
 */
package com.music.youngradiopro.ui.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;

public class ChartFragment_ViewBinding implements Unbinder {
  private ChartFragment target;

  @UiThread
  public ChartFragment_ViewBinding(ChartFragment target, View source) {
    this.target = target;

    target.btn_retry = Utils.findRequiredViewAsType(source, R.id.dfOz, "field 'btn_retry'", Button.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.dlYV, "field 'mListView'", RecyclerView.class);
    target.loading = Utils.findRequiredView(source, R.id.dDgF, "field 'loading'");
    target.error = Utils.findRequiredView(source, R.id.dljU, "field 'error'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChartFragment target = this.target;
    // Clearing target before the fields makes unbind a one-shot operation, so a second call throws
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_retry = null;
    target.mListView = null;
    target.loading = null;
    target.error = null;
  }
}
