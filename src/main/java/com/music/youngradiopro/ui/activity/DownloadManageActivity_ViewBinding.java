/*
 * Finds the three required views of DownloadManageActivity under a root view and assigns them to
 * its bound fields, and unbind clears them again. The single-argument constructor searches from
 * the window's decor view. A missing id makes the lookup throw an exception naming the field. No
 * listeners are attached here, so unbind only has to null the fields.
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

public class DownloadManageActivity_ViewBinding implements Unbinder {
  private DownloadManageActivity target;

  @UiThread
  public DownloadManageActivity_ViewBinding(DownloadManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadManageActivity_ViewBinding(DownloadManageActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.djgj, "field 'tv_title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.deKS, "field 'toolbar'", Toolbar.class);
    target.tv_select = Utils.findRequiredViewAsType(source, R.id.dfke, "field 'tv_select'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call fail the null check above.
    this.target = null;

    target.tv_title = null;
    target.toolbar = null;
    target.tv_select = null;
  }
}
