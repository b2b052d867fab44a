/*
 * Fills four view fields of a SearchTabsFragment from its inflated layout and nulls them again on
 * unbind. The constructor has to run first, and unbind may run only once per binding.
 */
package com.music.youngradiopro.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.music.youngradiopro.R;

public class SearchTabsFragment_ViewBinding implements Unbinder {
  private SearchTabsFragment target;

  @UiThread
  public SearchTabsFragment_ViewBinding(SearchTabsFragment target, View source) {
    this.target = target;

    // Each required lookup fails at bind time, through ButterKnife's Utils, if the id is absent or
    // the view has another type, so layout mismatches surface right away.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.dfYj, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.djVJ, "field 'mViewPager'", ViewPager.class);
    target.ly_go_youtube = Utils.findRequiredViewAsType(source, R.id.dFGx, "field 'ly_go_youtube'", LinearLayout.class);
    target.tv_search_context = Utils.findRequiredViewAsType(source, R.id.dKiK, "field 'tv_search_context'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTabsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind hit the exception above.
    this.target = null;

    // Nulling these lets the fragment drop its references to the old view tree.
    target.mTabLayout = null;
    target.mViewPager = null;
    target.ly_go_youtube = null;
    target.tv_search_context = null;
  }
}
