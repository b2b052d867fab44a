/*
 * Butter Knife binding for FeaturedFragment: the constructor looks up six views by id in the
 * inflated layout and stores them in the fragment's fields, and unbind clears those fields along
 * with its own target reference.
 */
package com.music.youngradiopro.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.music.youngradiopro.R;

public class FeaturedFragment_ViewBinding implements Unbinder {
  private FeaturedFragment target;

  @UiThread
  public FeaturedFragment_ViewBinding(FeaturedFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // string names the field in that error.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.dfYj, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.djVJ, "field 'mViewPager'", ViewPager.class);
    target.fl_loading = Utils.findRequiredViewAsType(source, R.id.deSF, "field 'fl_loading'", FrameLayout.class);
    target.ly_progress = Utils.findRequiredViewAsType(source, R.id.dewo, "field 'ly_progress'", LinearLayout.class);
    target.btn_retry = Utils.findRequiredViewAsType(source, R.id.dfOz, "field 'btn_retry'", Button.class);
    target.iv_show_all_tab = Utils.findRequiredViewAsType(source, R.id.dFyv, "field 'iv_show_all_tab'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeaturedFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.fl_loading = null;
    target.ly_progress = null;
    target.btn_retry = null;
    target.iv_show_all_tab = null;
  }
}
