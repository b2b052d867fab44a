/*
 * Wires AudioFolderActivity's bound fields and its back-button click to views found under a root
 * view, and undoes that wiring in unbind. The one-argument constructor uses the window's decor
 * view as the root. Each required lookup throws, naming the field, if its id is missing from the
 * layout. unbind can succeed once only: a second call throws because target is already null.
 */
package com.music.youngradiopro.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.widget.SwitchButton;

public class AudioFolderActivity_ViewBinding implements Unbinder {
  private AudioFolderActivity target;

  /**
   * Kept so unbind can still reach the back view and detach its listener after the activity field
   * has been cleared.
   */
  private View backView;

  @UiThread
  public AudioFolderActivity_ViewBinding(AudioFolderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioFolderActivity_ViewBinding(final AudioFolderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dEEr, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.dEEr, "field 'ivBack'", ImageView.class);
    backView = view;
    // The anonymous listener captures target and forwards each click to onViewClicked; the
    // debouncing base class filters rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call, unlike the two-step lookup
    // used for the clickable back view.
    target.switchTime = Utils.findRequiredViewAsType(source, R.id.dkiq, "field 'switchTime'", SwitchButton.class);
    target.switchSize = Utils.findRequiredViewAsType(source, R.id.diLp, "field 'switchSize'", SwitchButton.class);
    target.listFolder = Utils.findRequiredViewAsType(source, R.id.dmXH, "field 'listFolder'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.dgUC, "field 'tvTitle'", TextView.class);
    target.tvAf = Utils.findRequiredViewAsType(source, R.id.dKJW, "field 'tvAf'", TextView.class);
    target.tvAf1 = Utils.findRequiredViewAsType(source, R.id.dJSJ, "field 'tvAf1'", TextView.class);
    target.tvAf2 = Utils.findRequiredViewAsType(source, R.id.dJsH, "field 'tvAf2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioFolderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.switchTime = null;
    target.switchSize = null;
    target.listFolder = null;
    target.tvTitle = null;
    target.tvAf = null;
    target.tvAf1 = null;
    target.tvAf2 = null;

    // Removing the listener drops the captured reference back to the activity held by the view.
    backView.setOnClickListener(null);
    backView = null;
  }
}
