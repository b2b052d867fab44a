/*
 * Binds PlayerActivity2's back icon, title, play icon and banner container from a root view, and
 * clears them in unbind. Every lookup checks both that the view exists and its type, so a layout
 * without one of these ids fails as soon as the binding is created.
 */
package com.music.youngradiopro.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;

public class PlayerActivity2_ViewBinding implements Unbinder {
  private PlayerActivity2 target;

  @UiThread
  public PlayerActivity2_ViewBinding(PlayerActivity2 target) {
    // Falls back to the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayerActivity2_ViewBinding(PlayerActivity2 target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.dEEr, "field 'iv_back'", ImageView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.djgj, "field 'toolbar_title'", TextView.class);
    target.iv_icon_play = Utils.findRequiredViewAsType(source, R.id.dJHP, "field 'iv_icon_play'", ImageView.class);
    target.banner_container = Utils.findRequiredViewAsType(source, R.id.deFf, "field 'banner_container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerActivity2 target = this.target;
    // Calling unbind twice throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.toolbar_title = null;
    target.iv_icon_play = null;
    target.banner_container = null;
  }
}
