/*
 * Binds ten views of the search fragment by id and hooks five image buttons to the fragment's
 * click methods through debouncing listeners. The raw button views are kept in fields so that
 * unbind can detach their listeners after it sets the fragment's fields to null. unbind fails on a
 * second call because it clears its target first.
 */
package com.music.youngradiopro.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.widget.MyRemoveButton;

public class YoutubeSearchFragment_ViewBinding implements Unbinder {
  private YoutubeSearchFragment target;

  /**
   * Holds the same view as target.browserBack, kept here so that unbind can still remove its
   * listener after the fragment field is null. The other four view fields work the same way.
   */
  private View browserBackView;

  private View browserForwardView;

  private View browserHomeView;

  private View browserHelpView;

  private View browserRefreshView;

  @UiThread
  public YoutubeSearchFragment_ViewBinding(final YoutubeSearchFragment target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.dKfk, "field 'webview'", WebView.class);
    // The download view is cast to MyRemoveButton, so the layout must use that widget at this id
    // or binding throws.
    target.iv_download = Utils.findRequiredViewAsType(source, R.id.dKUN, "field 'iv_download'", MyRemoveButton.class);
    target.seek_bar = Utils.findRequiredViewAsType(source, R.id.dDXg, "field 'seek_bar'", ProgressBar.class);
    View view;
    // For each button, findRequiredView then castView resolve the same id. The message names both
    // the field and the click method, so a missing view reports what it was needed for.
    view = Utils.findRequiredView(source, R.id.dGZV, "field 'browserBack' and method 'setClick_browser_back'");
    target.browserBack = Utils.castView(view, R.id.dGZV, "field 'browserBack'", ImageView.class);
    browserBackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has finished handling
    // the current one, so a double tap calls setClick_browser_back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick_browser_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.dIhy, "field 'browserForward' and method 'setClick_browser_forward'");
    target.browserForward = Utils.castView(view, R.id.dIhy, "field 'browserForward'", ImageView.class);
    browserForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick_browser_forward();
      }
    });
    view = Utils.findRequiredView(source, R.id.dhlp, "field 'browserHome' and method 'setClick_browser_home'");
    target.browserHome = Utils.castView(view, R.id.dhlp, "field 'browserHome'", ImageView.class);
    browserHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick_browser_home();
      }
    });
    view = Utils.findRequiredView(source, R.id.ddch, "field 'browserHelp' and method 'setClick_browser_help'");
    target.browserHelp = Utils.castView(view, R.id.ddch, "field 'browserHelp'", ImageView.class);
    browserHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick_browser_help();
      }
    });
    view = Utils.findRequiredView(source, R.id.dFDq, "field 'browserRefresh' and method 'setClick_browser_refresh'");
    target.browserRefresh = Utils.castView(view, R.id.dFDq, "field 'browserRefresh'", ImageView.class);
    browserRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick_browser_refresh();
      }
    });
    target.btn_retry = Utils.findRequiredViewAsType(source, R.id.dfOz, "field 'btn_retry'", Button.class);
    target.ly_progress = Utils.findRequiredViewAsType(source, R.id.dewo, "field 'ly_progress'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YoutubeSearchFragment target = this.target;
    // Clears the target before the fields are reset, so the binding no longer references the
    // fragment and any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.iv_download = null;
    target.seek_bar = null;
    target.browserBack = null;
    target.browserForward = null;
    target.browserHome = null;
    target.browserHelp = null;
    target.browserRefresh = null;
    target.btn_retry = null;
    target.ly_progress = null;

    // Removing the listeners ends the path from these views to the fragment through the anonymous
    // listeners that hold target.
    browserBackView.setOnClickListener(null);
    browserBackView = null;
    browserForwardView.setOnClickListener(null);
    browserForwardView = null;
    browserHomeView.setOnClickListener(null);
    browserHomeView = null;
    browserHelpView.setOnClickListener(null);
    browserHelpView = null;
    browserRefreshView.setOnClickListener(null);
    browserRefreshView = null;
  }
}
