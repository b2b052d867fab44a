/*
 * Binds MoreRadioActivity's four view fields from a root view, and clears them again in unbind.
 * Each lookup is required, so a missing id fails at bind time and does not surface later as a null
 * field.
 */
package com.music.youngradiopro.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;

public class MoreRadioActivity_ViewBinding implements Unbinder {
  private MoreRadioActivity target;

  @UiThread
  public MoreRadioActivity_ViewBinding(MoreRadioActivity target) {
    // With no root view given, the window's decor view is searched, so every id in the activity's
    // whole layout is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreRadioActivity_ViewBinding(MoreRadioActivity target, View source) {
    this.target = target;

    target.rcyv = Utils.findRequiredViewAsType(source, R.id.dIan, "field 'rcyv'", RecyclerView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.dfOz, "field 'btnRetry'", Button.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.dgUC, "field 'tv_title'", TextView.class);
    // iv_back is looked up without a type argument, so any View with this id satisfies it.
    target.iv_back = Utils.findRequiredView(source, R.id.dEEr, "field 'iv_back'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreRadioActivity target = this.target;
    // A second unbind throws because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyv = null;
    target.btnRetry = null;
    target.tv_title = null;
    target.iv_back = null;
  }
}
