/*
 * Binds nine SearchHotFragment view fields by id and routes clicks on the clear-history view to
 * onClickListener. ButterKnife creates it against the inflated layout; unbind nulls those fields
 * and detaches the click listener, and it can run only once.
 */
package com.music.youngradiopro.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.music.youngradiopro.R;
import com.music.youngradiopro.view.LabelsView;
import com.music.youngradiopro.view.ViewPagerForScrollView;

public class SearchHotFragment_ViewBinding implements Unbinder {
  private SearchHotFragment target;

  /**
   * The clear-history view has no field in the fragment, so this is the only reference unbind can
   * use to detach its listener.
   */
  private View viewClearHistory;

  @UiThread
  public SearchHotFragment_ViewBinding(final SearchHotFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another class, naming the field in
    // the error message.
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.dExh, "field 'flowLayout'", LabelsView.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.dbeR, "field 'llHistory'", LinearLayout.class);
    target.ly_tab_bg = Utils.findRequiredViewAsType(source, R.id.dDNI, "field 'ly_tab_bg'", LinearLayout.class);
    target.tv_h_title = Utils.findRequiredViewAsType(source, R.id.disN, "field 'tv_h_title'", TextView.class);
    target.tv_history = Utils.findRequiredViewAsType(source, R.id.ddSz, "field 'tv_history'", TextView.class);
    target.tv_jiantou = Utils.findRequiredViewAsType(source, R.id.daKY, "field 'tv_jiantou'", ImageView.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.dcXu, "field 'scroll_view'", ScrollView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.dfYj, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.djVJ, "field 'mViewPager'", ViewPagerForScrollView.class);
    // The quoted text names the handler in the error thrown if the view is missing.
    view = Utils.findRequiredView(source, R.id.dOaQ, "method 'onClickListener'");
    viewClearHistory = view;
    // Debounced, so a quick double tap clears history once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, since onClickListener chooses its action by the view's id.
        target.onClickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHotFragment target = this.target;
    // Fails on a second call, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowLayout = null;
    target.llHistory = null;
    target.ly_tab_bg = null;
    target.tv_h_title = null;
    target.tv_history = null;
    target.tv_jiantou = null;
    target.scroll_view = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Detaching the listener drops the anonymous class's hold on the fragment.
    viewClearHistory.setOnClickListener(null);
    viewClearHistory = null;
  }
}
