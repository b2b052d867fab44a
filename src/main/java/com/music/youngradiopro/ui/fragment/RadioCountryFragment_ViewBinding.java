/*
 * Binds RadioCountryFragment's view fields to views of the inflated layout by id, and routes the
 * retry button's clicks to retryClick. ButterKnife.bind creates it, and unbind reverses it by
 * nulling the fields and detaching the listener, only once.
 */
package com.music.youngradiopro.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;

public class RadioCountryFragment_ViewBinding implements Unbinder {
  private RadioCountryFragment target;

  /**
   * Kept only so unbind can remove the click listener from the retry button.
   */
  private View viewRetry;

  @UiThread
  public RadioCountryFragment_ViewBinding(final RadioCountryFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if the id is missing from the layout, and the AsType and
    // castView forms also throw if the view has the wrong class; the quoted text names the field
    // in that error.
    target.rcyv = Utils.findRequiredViewAsType(source, R.id.dIan, "field 'rcyv'", RecyclerView.class);
    target.ly_progress = Utils.findRequiredView(source, R.id.dewo, "field 'ly_progress'");
    // One lookup serves both the btnRetry field and the retryClick handler.
    view = Utils.findRequiredView(source, R.id.dfOz, "field 'btnRetry' and method 'retryClick'");
    target.btnRetry = Utils.castView(view, R.id.dfOz, "field 'btnRetry'", Button.class);
    viewRetry = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a double
    // tap starts one reload, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryClick();
      }
    });
    target.ly_search = Utils.findRequiredView(source, R.id.depK, "field 'ly_search'");
    target.tv_s_title = Utils.findRequiredViewAsType(source, R.id.dBJB, "field 'tv_s_title'", TextView.class);
    target.tv_search_text = Utils.findRequiredViewAsType(source, R.id.dhcm, "field 'tv_search_text'", TextView.class);
    target.tv_hot = Utils.findRequiredViewAsType(source, R.id.dIca, "field 'tv_hot'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioCountryFragment target = this.target;
    // A second unbind fails here, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyv = null;
    target.ly_progress = null;
    target.btnRetry = null;
    target.ly_search = null;
    target.tv_s_title = null;
    target.tv_search_text = null;
    target.tv_hot = null;

    // Removing the listener drops the anonymous class's reference to the fragment along with the
    // view.
    viewRetry.setOnClickListener(null);
    viewRetry = null;
  }
}
