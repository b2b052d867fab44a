/*
 * Connects a DownloadManageFragment2 to its inflated layout: each required view is found by id,
 * cast to its field type and assigned to the fragment, including the select-all, delete and
 * button-bar views. Clicks on the retry button are routed to retryClick through a debouncing
 * listener. unbind nulls every assigned field and removes that listener, and calling it a second
 * time throws.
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

public class DownloadManageFragment2_ViewBinding implements Unbinder {
  private DownloadManageFragment2 target;

  /**
   * Held so that unbind can detach the click listener it set.
   */
  private View retryView;

  @UiThread
  public DownloadManageFragment2_ViewBinding(final DownloadManageFragment2 target, View source) {
    this.target = target;

    View view;
    target.rcyv = Utils.findRequiredViewAsType(source, R.id.dIan, "field 'rcyv'", RecyclerView.class);
    target.ly_progress = Utils.findRequiredView(source, R.id.dewo, "field 'ly_progress'");
    view = Utils.findRequiredView(source, R.id.dfOz, "field 'btnRetry' and method 'retryClick'");
    target.btnRetry = Utils.castView(view, R.id.dfOz, "field 'btnRetry'", Button.class);
    retryView = view;
    // Rapid repeat taps are filtered before retryClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryClick();
      }
    });
    target.tv_select_all = Utils.findRequiredViewAsType(source, R.id.dGTO, "field 'tv_select_all'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.dBCt, "field 'tv_delete'", TextView.class);
    target.ly_button = Utils.findRequiredViewAsType(source, R.id.dlSP, "field 'ly_button'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadManageFragment2 target = this.target;
    // A null target means unbind already ran, so the second call throws rather than silently
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyv = null;
    target.ly_progress = null;
    target.btnRetry = null;
    target.tv_select_all = null;
    target.tv_delete = null;
    target.ly_button = null;

    retryView.setOnClickListener(null);
    retryView = null;
  }
}
