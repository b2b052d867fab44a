/*
 * Connects a YoutubeBrowserFragment to its layout, filling fifteen view fields and giving five
 * toolbar buttons click listeners. Each of those buttons calls its own no-argument
 * setClick_browser_* method on the fragment rather than one shared handler, and the clicked view
 * is not passed on. unbind nulls the fields first, then removes the five listeners through the
 * views kept here.
 */
package com.music.youngradiopro.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.widget.SearchEditText;
import com.music.youngradiopro.ui.widget.MyRemoveButton;

public class YoutubeBrowserFragment_ViewBinding implements Unbinder {
  private YoutubeBrowserFragment target;

  /**
   * Only the five views with listeners are kept, so unbind can detach them.
   */
  private View backView;
  private View forwardView;
  private View homeView;
  private View helpView;
  private View refreshView;

  @UiThread
  public YoutubeBrowserFragment_ViewBinding(final YoutubeBrowserFragment target, View source) {
    this.target = target;

    // view is reused for each lookup that also gets a listener.
    View view;
    target.webview = Utils.findRequiredViewAsType(source, R.id.dKfk, "field 'webview'", WebView.class);
    // iv_download must be a MyRemoveButton and et_search a SearchEditText; findRequiredViewAsType
    // throws if the id is missing or the view has another class.
    target.iv_download = Utils.findRequiredViewAsType(source, R.id.dKUN, "field 'iv_download'", MyRemoveButton.class);
    target.seek_bar = Utils.findRequiredViewAsType(source, R.id.dDXg, "field 'seek_bar'", ProgressBar.class);
    // The description string names both the field and the handler method so a failed lookup or
    // cast reports which binding broke.
    target.browserBack = Utils.castView(view = Utils.findRequiredView(source, R.id.dGZV, "field 'browserBack' and method 'setClick_browser_back'"), R.id.dGZV, "field 'browserBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener ignores v and calls the handler with no arguments, matching its signature.
        target.setClick_browser_back();
      }
    });
    target.browserForward = Utils.castView(view = Utils.findRequiredView(source, R.id.dIhy, "field 'browserForward' and method 'setClick_browser_forward'"), R.id.dIhy, "field 'browserForward'", ImageView.class);
    forwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClick_browser_forward();
      }
    });
    target.browserHome = Utils.castView(view = Utils.findRequiredView(source, R.id.dhlp, "field 'browserHome' and method 'setClick_browser_home'"), R.id.dhlp, "field 'browserHome'", ImageView.class);
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClick_browser_home();
      }
    });
    target.browserHelp = Utils.castView(view = Utils.findRequiredView(source, R.id.ddch, "field 'browserHelp' and method 'setClick_browser_help'"), R.id.ddch, "field 'browserHelp'", ImageView.class);
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClick_browser_help();
      }
    });
    // btn_retry is bound as a field only; this binding attaches no listener to it.
    target.btn_retry = Utils.findRequiredViewAsType(source, R.id.dfOz, "field 'btn_retry'", Button.class);
    target.browserRefresh = Utils.castView(view = Utils.findRequiredView(source, R.id.dFDq, "field 'browserRefresh' and method 'setClick_browser_refresh'"), R.id.dFDq, "field 'browserRefresh'", ImageView.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClick_browser_refresh();
      }
    });
    target.ly_progress = Utils.findRequiredViewAsType(source, R.id.dewo, "field 'ly_progress'", LinearLayout.class);
    target.fl_full_video = Utils.findRequiredViewAsType(source, R.id.dhmE, "field 'fl_full_video'", FrameLayout.class);
    // The view at this id must be a RelativeLayout or the binding fails.
    target.fl_webview = Utils.findRequiredViewAsType(source, R.id.dBSn, "field 'fl_webview'", RelativeLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.djhk, "field 'et_search'", SearchEditText.class);
    target.ll_search2 = Utils.findRequiredViewAsType(source, R.id.dbzB, "field 'll_search2'", LinearLayout.class);
    target.ly_botton_control_view = Utils.findRequiredViewAsType(source, R.id.dLwl, "field 'ly_botton_control_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YoutubeBrowserFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.iv_download = null;
    target.seek_bar = null;
    target.browserBack = null;
    target.browserForward = null;
    target.browserHome = null;
    target.browserHelp = null;
    target.btn_retry = null;
    target.browserRefresh = null;
    target.ly_progress = null;
    target.fl_full_video = null;
    target.fl_webview = null;
    target.et_search = null;
    target.ll_search2 = null;
    target.ly_botton_control_view = null;

    // Listeners hold the fragment as target, so removing them keeps these views from calling into
    // or holding the fragment after unbind.
    backView.setOnClickListener(null);
    backView = null;
    forwardView.setOnClickListener(null);
    forwardView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
