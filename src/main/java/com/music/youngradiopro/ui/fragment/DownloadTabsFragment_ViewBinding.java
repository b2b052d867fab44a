/*
 * Binds the fragment's tab layout and pager by id in the constructor and sets both back to null in
 * unbind. The binding gives up its target first, so a second unbind throws IllegalStateException.
 */
package com.music.youngradiopro.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.music.youngradiopro.R;

public class DownloadTabsFragment_ViewBinding implements Unbinder {
  private DownloadTabsFragment target;

  @UiThread
  public DownloadTabsFragment_ViewBinding(DownloadTabsFragment target, View source) {
    this.target = target;

    // Throws when the id is missing from the layout or the view is not a TabLayout or ViewPager,
    // so binding fails at creation and not at first use.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.dNZM, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.dCNZ, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadTabsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
