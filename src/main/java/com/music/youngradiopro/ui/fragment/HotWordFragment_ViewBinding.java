/*
 * Connects a HotWordFragment to its layout: the constructor finds the refresh layout, list,
 * progress view and retry button under the source root, stores them in the fragment and wires the
 * button to retryClick; unbind clears those fields and the listener, and throws if called a second
 * time.
 */
package com.music.youngradiopro.ui.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.widget.BetterRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HotWordFragment_ViewBinding implements Unbinder {
  private HotWordFragment target;

  private View viewRetry;

  @UiThread
  public HotWordFragment_ViewBinding(final HotWordFragment target, View source) {
    this.target = target;

    View view;
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.dexY, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rcyv = Utils.findRequiredViewAsType(source, R.id.dIan, "field 'rcyv'", BetterRecyclerView.class);
    target.ly_progress = Utils.findRequiredView(source, R.id.dewo, "field 'ly_progress'");
    view = Utils.findRequiredView(source, R.id.dfOz, "field 'btnRetry' and method 'retryClick'");
    target.btnRetry = Utils.castView(view, R.id.dfOz, "field 'btnRetry'", Button.class);
    viewRetry = view;
    // Debouncing ignores further clicks until the main thread has run again, so a quick double tap
    // calls retryClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retryClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotWordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any later unbind call fail the check above.
    this.target = null;

    target.smartRefreshLayout = null;
    target.rcyv = null;
    target.ly_progress = null;
    target.btnRetry = null;

    viewRetry.setOnClickListener(null);
    viewRetry = null;
  }
}
