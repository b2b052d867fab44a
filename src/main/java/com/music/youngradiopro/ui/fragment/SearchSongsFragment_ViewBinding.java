/*
 * Binds the fragment's four view fields by resource id from the inflated view, failing at bind
 * time if any is missing or has the wrong type, and clears them all again on unbind.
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

public class SearchSongsFragment_ViewBinding implements Unbinder {
  private SearchSongsFragment target;

  @UiThread
  public SearchSongsFragment_ViewBinding(SearchSongsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the view is
    // absent.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.dCQB, "field 'mRecyclerview'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.dJEM, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mLayoutLoading = Utils.findRequiredViewAsType(source, R.id.dFUO, "field 'mLayoutLoading'", RelativeLayout.class);
    target.error = Utils.findRequiredView(source, R.id.dljU, "field 'error'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSongsFragment target = this.target;
    // target is nulled after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mSwipeLayout = null;
    target.mLayoutLoading = null;
    target.error = null;
  }
}
