/*
 * Binds five views of a DownloadPageFragment to its fields when built from the fragment's root
 * view, and clears those fields again in unbind.
 */
package com.music.youngradiopro.mvc.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;

public class DownloadPageFragment_ViewBinding implements Unbinder {
  private DownloadPageFragment target;

  @UiThread
  public DownloadPageFragment_ViewBinding(DownloadPageFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws, naming the field, if the id is absent from source or
    // the view is of another type, so the layout must contain all five ids.
    target.expandListview = Utils.findRequiredViewAsType(source, R.id.dOfZ, "field 'expandListview'", ExpandableListView.class);
    target.tvUsed = Utils.findRequiredViewAsType(source, R.id.diDK, "field 'tvUsed'", TextView.class);
    target.tvAvailable = Utils.findRequiredViewAsType(source, R.id.dkVn, "field 'tvAvailable'", TextView.class);
    target.downProgress = Utils.findRequiredViewAsType(source, R.id.dFmp, "field 'downProgress'", ProgressBar.class);
    target.llBottonView = Utils.findRequiredViewAsType(source, R.id.dLbw, "field 'llBottonView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadPageFragment target = this.target;
    // A binding can be unbound only once; because this.target is nulled right away, a second call
    // throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the fragment no longer holds references to these views.
    target.expandListview = null;
    target.tvUsed = null;
    target.tvAvailable = null;
    target.downProgress = null;
    target.llBottonView = null;
  }
}
