/*
 * Binds a radio list fragment's layout views to its fields and routes the retry button's clicks to
 * the fragment's retryClick. The constructor finds each required view from the root and installs
 * the click listener. Unbind must run exactly once afterwards; it clears the nine fields and
 * detaches that listener.
 */
package com.music.youngradiopro.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RadioListFragment_ViewBinding implements Unbinder {
  private RadioListFragment target;

  /**
   * Kept only so unbind can remove the click listener installed below, since the fragment's own
   * btnRetry field is nulled before that happens.
   */
  private View retryButtonView;

  @UiThread
  public RadioListFragment_ViewBinding(final RadioListFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.dexY, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rcyv = Utils.findRequiredViewAsType(source, R.id.dIan, "field 'rcyv'", RecyclerView.class);
    target.ly_progress = Utils.findRequiredView(source, R.id.dewo, "field 'ly_progress'");
    View view;
    // The view is fetched untyped first so the same instance can be cast into btnRetry and also
    // receive the listener; castView throws if it is not a Button.
    view = Utils.findRequiredView(source, R.id.dfOz, "field 'btnRetry' and method 'retryClick'");
    target.btnRetry = Utils.castView(view, R.id.dfOz, "field 'btnRetry'", Button.class);
    retryButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after a previous one, so rapid
    // taps call retryClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retryClick();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.dgUC, "field 'tv_title'", TextView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.dCQB, "field 'mRecyclerview'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.dJEM, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mLayoutLoading = Utils.findRequiredViewAsType(source, R.id.dFUO, "field 'mLayoutLoading'", RelativeLayout.class);
    target.error = Utils.findRequiredView(source, R.id.dljU, "field 'error'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.rcyv = null;
    target.ly_progress = null;
    target.btnRetry = null;
    target.tv_title = null;
    target.mRecyclerview = null;
    target.mSwipeLayout = null;
    target.mLayoutLoading = null;
    target.error = null;

    // The anonymous listener captures target, so leaving it attached would keep the fragment
    // reachable from the button after its bindings are cleared.
    retryButtonView.setOnClickListener(null);
    retryButtonView = null;
  }
}
