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

/**
 * Assigns the four view fields of the fragment from the inflated layout by id.
 */
public class RadioListFragment_ViewBinding implements Unbinder {
  private RadioListFragment target;

  @UiThread
  public RadioListFragment_ViewBinding(RadioListFragment target, View source) {
    this.target = target;

    target.mRecyclerview = Utils.f(source, R.id.dCQB, "field 'mRecyclerview'", RecyclerView.class);
    target.mSwipeLayout = Utils.f(source, R.id.dJEM, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mLayoutLoading = Utils.f(source, R.id.dFUO, "field 'mLayoutLoading'", RelativeLayout.class);
    target.error = Utils.findRequiredView(source, R.id.dljU, "field 'error'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioListFragment target = this.target;
    // A second unbind is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call hits the check above.
    this.target = null;

    // Drops the view references so the fragment does not keep its views after unbinding.
    target.mRecyclerview = null;
    target.mSwipeLayout = null;
    target.mLayoutLoading = null;
    target.error = null;
  }
}
