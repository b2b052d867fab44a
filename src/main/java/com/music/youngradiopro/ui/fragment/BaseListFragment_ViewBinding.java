/*
 * Wires the views of a list fragment's layout into its fields and later clears them, following
 * ButterKnife's Unbinder contract. The constructor looks up every view once from the given root
 * view, and unbind nulls the same seven fields so the fragment stops holding those views.
 */
package com.music.youngradiopro.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;

public class BaseListFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private BaseListFragment target;

  @UiThread
  public BaseListFragment_ViewBinding(BaseListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted text
    // names the field in that error message.
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.dJEM, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dCQB, "field 'recyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredView(source, R.id.dDgF, "field 'loading'");
    target.error = Utils.findRequiredView(source, R.id.dljU, "field 'error'");
    target.tv_create_n = Utils.findRequiredViewAsType(source, R.id.dDWJ, "field 'tv_create_n'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.dBCt, "field 'tv_delete'", TextView.class);
    target.tv_addto = Utils.findRequiredViewAsType(source, R.id.dDAq, "field 'tv_addto'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseListFragment target = this.target;
    // A second unbind call fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeLayout = null;
    target.recyclerView = null;
    target.loading = null;
    target.error = null;
    target.tv_create_n = null;
    target.tv_delete = null;
    target.tv_addto = null;
  }
}
