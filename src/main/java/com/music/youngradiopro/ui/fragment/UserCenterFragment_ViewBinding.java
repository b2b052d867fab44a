/*
 * Wires a UserCenterFragment to its layout: it stores fourteen views in the fragment's fields and
 * attaches a click listener to eleven views, each forwarding the clicked view to onAction. Views
 * that receive a listener are also kept in this object's own fields, which unbind uses to detach
 * the listeners after nulling the fragment's fields.
 */
package com.music.youngradiopro.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.widget.SwitchButton;
import com.music.youngradiopro.view.CircleImageView;

public class UserCenterFragment_ViewBinding implements Unbinder {
  private UserCenterFragment target;

  /**
   * References kept only so unbind can reach these views and remove their listeners; four of them
   * are also fragment fields, the other seven are bound for clicks alone.
   */
  private View switchActivateView;
  private View proInfoView;
  private View loginView;
  private View signOutView;
  private View googlePlayView;
  private View aboutView;
  private View settingsItemView;
  private View feedbackView;
  private View clearCacheView;
  private View clearCacheTextView;
  private View extraItemView;

  /**
   * Must run on the UI thread, as the annotation states, because it reads views and sets their
   * listeners.
   */
  @UiThread
  public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
    this.target = target;

    // view is a scratch variable reused for each lookup that also gets a listener.
    View view;
    // One findRequiredView call serves both the field and the click binding: it throws if the id
    // is absent, castView then throws if the view is not a SwitchCompat, and the description
    // string names field and method so the error says which binding failed.
    target.mSwitchActivate = Utils.castView(view = Utils.findRequiredView(source, R.id.dIDm, "field 'mSwitchActivate' and method 'onAction'"), R.id.dIDm, "field 'mSwitchActivate'", SwitchCompat.class);
    switchActivateView = view;
    // DebouncingOnClickListener ignores a click that comes before the re-enable posted by the
    // previous debounced click has run, so a quick double tap does not launch a screen or dialog
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAction(v);
      }
    });
    // Plain field bindings with no listener, so they need no entry in the fields above.
    target.switchQuick = Utils.findRequiredViewAsType(source, R.id.dnaI, "field 'switchQuick'", SwitchButton.class);
    target.view_down_dot = Utils.findRequiredView(source, R.id.dbwH, "field 'view_down_dot'");
    target.ly_ads_isshow = Utils.findRequiredView(source, R.id.dLYI, "field 'ly_ads_isshow'");
    // rl_pro_info is both a field whose visibility setLoginStateUI toggles and a click target that
    // opens the profile screen.
    target.rl_pro_info = Utils.castView(view = Utils.findRequiredView(source, R.id.daCe, "field 'rl_pro_info' and method 'onAction'"), R.id.daCe, "field 'rl_pro_info'", RelativeLayout.class);
    proInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAction(v);
      }
    });
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.djnl, "field 'tv_user_name'", TextView.class);
    target.tv_power_bg = Utils.findRequiredViewAsType(source, R.id.ddZS, "field 'tv_power_bg'", TextView.class);
    target.tv_pro = Utils.findRequiredViewAsType(source, R.id.dbkM, "field 'tv_pro'", TextView.class);
    target.tv_login = Utils.castView(view = Utils.findRequiredView(source, R.id.dgdr, "field 'tv_login' and method 'onAction'"), R.id.dgdr, "field 'tv_login'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAction(v);
      }
    });
    target.tv_sign_out = Utils.castView(view = Utils.findRequiredView(source, R.id.ddKS, "field 'tv_sign_out' and method 'onAction'"), R.id.ddKS, "field 'tv_sign_out'", TextView.class);
    signOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAction(v);
      }
    });
    target.ll_login = Utils.findRequiredViewAsType(source, R.id.dlaX, "field 'll_login'", LinearLayout.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.dNrs, "field 'tv_search'", TextView.class);
    target.civ_user_head = Utils.findRequiredViewAsType(source, R.id.dfEn, "field 'civ_user_head'", CircleImageView.class);
    target.rl_quick = Utils.findRequiredViewAsType(source, R.id.dfKE, "field 'rl_quick'", RelativeLayout.class);
    // Method-only bindings: the view must exist but is not stored in the fragment, only here for
    // unbind.
    view = Utils.findRequiredView(source, R.id.dlYk, "method 'onAction'");
    googlePlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAction(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dCcB, "method 'onAction'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAction(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dgBb, "method 'onAction'");
    settingsItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAction(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dgnm, "method 'onAction'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAction(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dmfW, "method 'onAction'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAction(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.doyR, "method 'onAction'");
    clearCacheTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAction(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dBHr, "method 'onAction'");
    extraItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAction(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterFragment target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitchActivate = null;
    target.switchQuick = null;
    target.view_down_dot = null;
    target.ly_ads_isshow = null;
    target.rl_pro_info = null;
    target.tv_user_name = null;
    target.tv_power_bg = null;
    target.tv_pro = null;
    target.tv_login = null;
    target.tv_sign_out = null;
    target.ll_login = null;
    target.tv_search = null;
    target.civ_user_head = null;
    target.rl_quick = null;

    // Each listener captures the fragment as target, so it is removed to stop these views keeping
    // the fragment reachable after unbind.
    switchActivateView.setOnClickListener(null);
    switchActivateView = null;
    proInfoView.setOnClickListener(null);
    proInfoView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    signOutView.setOnClickListener(null);
    signOutView = null;
    googlePlayView.setOnClickListener(null);
    googlePlayView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    settingsItemView.setOnClickListener(null);
    settingsItemView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    clearCacheTextView.setOnClickListener(null);
    clearCacheTextView = null;
    extraItemView.setOnClickListener(null);
    extraItemView = null;
  }
}
