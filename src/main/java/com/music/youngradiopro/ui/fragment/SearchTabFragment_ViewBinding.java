/*
 * Fills the four @BindView fields of SearchTabFragment from its inflated view and sets them back
 * to null on unbind. mEtSearch is not bound here because initViews looks it up in the activity.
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

public class SearchTabFragment_ViewBinding implements Unbinder {
  private SearchTabFragment target;

  @UiThread
  public SearchTabFragment_ViewBinding(SearchTabFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has a different type, so a
    // layout mismatch fails here instead of later.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.dfYj, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.djVJ, "field 'mViewPager'", ViewPager.class);
    target.ly_go_youtube = Utils.findRequiredViewAsType(source, R.id.dFGx, "field 'ly_go_youtube'", LinearLayout.class);
    target.tv_search_context = Utils.findRequiredViewAsType(source, R.id.dKiK, "field 'tv_search_context'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTabFragment target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.ly_go_youtube = null;
    target.tv_search_context = null;
  }
}
