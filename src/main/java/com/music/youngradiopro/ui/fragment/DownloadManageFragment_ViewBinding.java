/*
 * Connects a DownloadManageFragment to its inflated layout. The constructor looks up each required
 * view under the source root, casts it and stores it in the fragment's fields, and hooks the retry
 * button to the fragment's retryClick. unbind undoes this by clearing those fields and the retry
 * listener, and it works once per binding, since a second call finds target null and throws.
 */
package com.music.youngradiopro.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;

public class DownloadManageFragment_ViewBinding implements Unbinder {
  private DownloadManageFragment target;

  /**
   * Kept so unbind can still detach the click listener after the fragment's btnRetry field has
   * been cleared.
   */
  private View viewRetry;

  @UiThread
  public DownloadManageFragment_ViewBinding(final DownloadManageFragment target, View source) {
    this.target = target;

    View view;
    target.rcyv = Utils.findRequiredViewAsType(source, R.id.dIan, "field 'rcyv'", RecyclerView.class);
    target.ly_progress = Utils.findRequiredView(source, R.id.dewo, "field 'ly_progress'");
    // One lookup serves both the field and the click handler, so the error text names both; a view
    // missing from the layout fails here at bind time.
    view = Utils.findRequiredView(source, R.id.dfOz, "field 'btnRetry' and method 'retryClick'");
    target.btnRetry = Utils.castView(view, R.id.dfOz, "field 'btnRetry'", Button.class);
    viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retryClick();
      }
    });
    target.tv_select_all = Utils.findRequiredViewAsType(source, R.id.dGTO, "field 'tv_select_all'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.dBCt, "field 'tv_delete'", TextView.class);
    target.ly_button = Utils.findRequiredViewAsType(source, R.id.dlSP, "field 'ly_button'", LinearLayout.class);
    target.banner_container = Utils.findRequiredViewAsType(source, R.id.deFf, "field 'banner_container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadManageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyv = null;
    target.ly_progress = null;
    target.btnRetry = null;
    target.tv_select_all = null;
    target.tv_delete = null;
    target.ly_button = null;
    target.banner_container = null;

    viewRetry.setOnClickListener(null);
    viewRetry = null;
  }
}
