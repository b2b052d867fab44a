/*
 * Binds MovieHistoryActivity's title view, toolbar and select toggle to views found under a root
 * view, by default the window's decor view. Each lookup requires its id and throws an exception
 * naming the field when it is absent. unbind clears the three fields and throws if the bindings
 * were already cleared, since target is set to null on the first call. The toggle's click listener
 * is set by the activity itself, so nothing is detached here.
 */
package com.music.youngradiopro.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;

public class MovieHistoryActivity_ViewBinding implements Unbinder {
  private MovieHistoryActivity target;

  @UiThread
  public MovieHistoryActivity_ViewBinding(MovieHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MovieHistoryActivity_ViewBinding(MovieHistoryActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.djgj, "field 'tv_title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.deKS, "field 'toolbar'", Toolbar.class);
    target.tv_select = Utils.findRequiredViewAsType(source, R.id.dfke, "field 'tv_select'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.toolbar = null;
    target.tv_select = null;
  }
}
