/*
 * Connects a CountryChartFragment to its inflated layout: each required view is found by id, cast
 * to its field type and assigned to the fragment. Clicks on the retry button reach retryClick
 * through a debouncing listener. unbind undoes all of this: it nulls the fields and detaches the
 * listener, and a second call throws.
 */
package com.music.youngradiopro.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CountryChartFragment_ViewBinding implements Unbinder {
  private CountryChartFragment target;

  /**
   * Kept so that unbind can remove the click listener from the retry view.
   */
  private View retryView;

  @UiThread
  public CountryChartFragment_ViewBinding(final CountryChartFragment target, View source) {
    this.target = target;

    View view;
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.dexY, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rcyv = Utils.findRequiredViewAsType(source, R.id.dIan, "field 'rcyv'", RecyclerView.class);
    target.ly_progress = Utils.findRequiredView(source, R.id.dewo, "field 'ly_progress'");
    // One lookup serves both the btnRetry field and the click wiring. The label names both in any
    // missing-view error.
    view = Utils.findRequiredView(source, R.id.dfOz, "field 'btnRetry' and method 'retryClick'");
    target.btnRetry = Utils.castView(view, R.id.dfOz, "field 'btnRetry'", Button.class);
    retryView = view;
    // The debouncing listener filters out rapid repeat taps before retryClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryClick();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.dgUC, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryChartFragment target = this.target;
    // A null target means bindings were already cleared, so a second unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.rcyv = null;
    target.ly_progress = null;
    target.btnRetry = null;
    target.tv_title = null;

    retryView.setOnClickListener(null);
    retryView = null;
  }
}
