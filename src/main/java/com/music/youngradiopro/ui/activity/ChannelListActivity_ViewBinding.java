/*
 * Binds the channel list screen's views for ChannelListActivity: the constructor finds each
 * required view by id in source, casts it and stores it in the activity's fields. The retry button
 * also gets a debouncing click listener that calls retryClick. unbind clears those fields and the
 * listener. The one-argument constructor searches the window's decor view, so the lookups only
 * succeed once the layout is in place.
 */
package com.music.youngradiopro.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ChannelListActivity_ViewBinding implements Unbinder {
  private ChannelListActivity target;

  private View viewRetry;

  @UiThread
  public ChannelListActivity_ViewBinding(ChannelListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChannelListActivity_ViewBinding(final ChannelListActivity target, View source) {
    this.target = target;

    View view;
    target.rcyv = Utils.findRequiredViewAsType(source, R.id.dIan, "field 'rcyv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dfOz, "field 'btnRetry' and method 'retryClick'");
    target.btnRetry = Utils.castView(view, R.id.dfOz, "field 'btnRetry'", Button.class);
    // The retry view is kept so unbind can detach its listener after the activity field is
    // cleared.
    viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retryClick();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.dgUC, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredView(source, R.id.dEEr, "field 'iv_back'");
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.dexY, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind hits the check above and throws.
    this.target = null;

    target.rcyv = null;
    target.btnRetry = null;
    target.tv_title = null;
    target.iv_back = null;
    target.smartRefreshLayout = null;

    viewRetry.setOnClickListener(null);
    viewRetry = null;
  }
}
