/*
 * Fills SearchRadioFragment's fields from its inflated view: the refresh layout, list, progress
 * and empty-state containers, progress text, ad container and retry button. Retry taps go to
 * retryClick. unbind clears all seven fields, then removes the retry listener, and it may run only
 * once.
 */
package com.music.youngradiopro.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.widget.BetterRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchRadioFragment_ViewBinding implements Unbinder {
  private SearchRadioFragment target;

  /**
   * Kept because the retry listener captures the fragment, and unbind must detach it.
   */
  private View retryButtonView;

  @UiThread
  public SearchRadioFragment_ViewBinding(final SearchRadioFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.dexY, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rcyv = Utils.findRequiredViewAsType(source, R.id.dIan, "field 'rcyv'", BetterRecyclerView.class);
    // Without a type argument, findRequiredView checks only that the id exists, so ly_progress and
    // ly_no_data may be any View.
    target.ly_progress = Utils.findRequiredView(source, R.id.dewo, "field 'ly_progress'");
    View view;
    view = Utils.findRequiredView(source, R.id.dfOz, "field 'btnRetry' and method 'retryClick'");
    target.btnRetry = Utils.castView(view, R.id.dfOz, "field 'btnRetry'", Button.class);
    retryButtonView = view;
    // Debounced: taps that arrive before the main thread's next message are dropped, so retryClick
    // runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retryClick();
      }
    });
    target.ly_no_data = Utils.findRequiredView(source, R.id.dAQd, "field 'ly_no_data'");
    target.ll_adcontainer = Utils.findRequiredViewAsType(source, R.id.dkHy, "field 'll_adcontainer'", LinearLayout.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.dCAO, "field 'tv_progress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchRadioFragment target = this.target;
    // A null target means unbind already ran, and the exception reports the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.rcyv = null;
    target.ly_progress = null;
    target.btnRetry = null;
    target.ly_no_data = null;
    target.ll_adcontainer = null;
    target.tv_progress = null;

    retryButtonView.setOnClickListener(null);
    retryButtonView = null;
  }
}
