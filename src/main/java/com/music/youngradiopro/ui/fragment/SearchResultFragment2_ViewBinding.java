/*
 * Binds the recycler list, swipe-to-refresh layout, loading overlay and error view of
 * SearchResultFragment2 to its fields by resource id. It checks each view's type as it binds, and
 * unbind nulls them all again. unbind may be called only once.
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

public class SearchResultFragment2_ViewBinding implements Unbinder {
  private SearchResultFragment2 target;

  /**
   * Any id absent from the source view, or a view of the wrong type, throws an exception before
   * later fields are set.
   */
  @UiThread
  public SearchResultFragment2_ViewBinding(SearchResultFragment2 target, View source) {
    this.target = target;

    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.dCQB, "field 'mRecyclerview'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.dJEM, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mLayoutLoading = Utils.findRequiredViewAsType(source, R.id.dFUO, "field 'mLayoutLoading'", RelativeLayout.class);
    // Bound as a plain View, so the layout may use any view type for the error state.
    target.error = Utils.findRequiredView(source, R.id.dljU, "field 'error'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultFragment2 target = this.target;
    // Guards against unbinding twice; the reference is cleared on the next line, so a repeat call
    // reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mSwipeLayout = null;
    target.mLayoutLoading = null;
    target.error = null;
  }
}
