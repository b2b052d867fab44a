/*
 * Attaches four views from a recycler list fragment's layout to the fragment's fields: the list,
 * the swipe-to-refresh container, the loading panel and the error view. Unbind clears them again.
 * Lookups run once in the constructor, and unbind may be called only once, because a second call
 * throws.
 */
package com.music.youngradiopro.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;

public class RecyclerListFragment_ViewBinding implements Unbinder {
  private RecyclerListFragment target;

  @UiThread
  public RecyclerListFragment_ViewBinding(RecyclerListFragment target, View source) {
    this.target = target;

    // A missing id or a mismatched view type throws here, so the layout must contain all four
    // views.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.dCQB, "field 'mRecyclerview'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.dJEM, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mLayoutLoading = Utils.findRequiredViewAsType(source, R.id.dFUO, "field 'mLayoutLoading'", RelativeLayout.class);
    target.error = Utils.findRequiredView(source, R.id.dljU, "field 'error'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mSwipeLayout = null;
    target.mLayoutLoading = null;
    target.error = null;
  }
}
