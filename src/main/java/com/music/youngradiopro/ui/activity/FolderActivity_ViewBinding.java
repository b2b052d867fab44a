/*
 * Binds FolderActivity's back button, fragment container and title. It looks each one up by id in
 * source as a required view of the given type. unbind clears those fields and throws if called a
 * second time.
 */
package com.music.youngradiopro.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;

public class FolderActivity_ViewBinding implements Unbinder {
  private FolderActivity target;

  @UiThread
  public FolderActivity_ViewBinding(FolderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FolderActivity_ViewBinding(FolderActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.dEEr, "field 'ivBack'", ImageView.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.dnmH, "field 'flContainer'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.dgUC, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FolderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first, so a repeat call fails the check above.
    this.target = null;

    target.ivBack = null;
    target.flContainer = null;
    target.tvTitle = null;
  }
}
