/*
 * Fills HomeFragment's refresh layout, list and retry button fields from the fragment's inflated
 * view, and forwards retry taps to retryClick. The fields are set only after this constructor
 * runs, and unbind clears them and the listener.
 */
package com.music.youngradiopro.mvc.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds HomeFragment's views and the retry click handler; unbind() undoes both and may run only once per
 * binding.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * This keeps the button reachable for unbind after the fragment's own btnRetry field is set to
   * null.
   */
  private View retryButtonView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.dexY, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rcyv = Utils.findRequiredViewAsType(source, R.id.dIan, "field 'rcyv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dfOz, "field 'btnRetry' and method 'retryClick'");
    target.btnRetry = Utils.castView(view, R.id.dfOz, "field 'btnRetry'", Button.class);
    retryButtonView = view;
    // Debounced: a second tap before the main thread's next message is dropped, so one burst gives
    // one retryClick.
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
    HomeFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.rcyv = null;
    target.btnRetry = null;

    retryButtonView.setOnClickListener(null);
    retryButtonView = null;
  }
}
