/*
 * Binds the fragment's WebView field to the view with that id in the inflated layout, and sets the
 * field back to null on unbind.
 */
package com.music.youngradiopro.ui.fragment;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;

public class AgreementFragment_ViewBinding implements Unbinder {
  private AgreementFragment target;

  @UiThread
  public AgreementFragment_ViewBinding(AgreementFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a WebView.
    target.web = Utils.findRequiredViewAsType(source, R.id.dLPP, "field 'web'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreementFragment target = this.target;
    // The target is dropped before the field is cleared, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web = null;
  }
}
