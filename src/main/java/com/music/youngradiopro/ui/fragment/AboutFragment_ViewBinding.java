/*
 * Connects AboutFragment to its inflated layout. The constructor looks up each required view by
 * id, stores the ones that have fields into the fragment, and attaches debouncing click listeners
 * that pass the clicked view to onClickAction or onOpenBackGroundPlay. The binding keeps its own
 * reference to each clickable view so that unbind can remove every listener and clear the
 * fragment's fields; unbind works only once.
 */
package com.music.youngradiopro.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;

public class AboutFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind uses it to detect a second call.
   */
  private AboutFragment target;

  private View policy;

  private View mUpdate;

  private View logoView;

  private View backgroundPlayView;

  private View serviceView;

  @UiThread
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    target.tv_version = Utils.findRequiredViewAsType(source, R.id.dAic, "field 'tv_version'", TextView.class);
    View viewsource;
    viewsource = Utils.findRequiredView(source, R.id.dmwe, "field 'policy' and method 'onClickAction'");
    target.policy = viewsource;
    this.policy = viewsource;
    // The debouncing listener drops rapid repeat taps, then hands the clicked view to the fragment
    // handler, which switches on its id.
    viewsource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAction(p0);
      }
    });
    viewsource = Utils.findRequiredView(source, R.id.dJGY, "field 'mUpdate' and method 'onClickAction'");
    target.mUpdate = viewsource;
    this.mUpdate = viewsource;
    viewsource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAction(p0);
      }
    });
    viewsource = Utils.findRequiredView(source, R.id.dkXe, "field 'imgLogo' and method 'onOpenBackGroundPlay'");
    // castView checks that the found view is an ImageView before assigning it to the field.
    target.imgLogo = Utils.castView(viewsource, R.id.dkXe, "field 'imgLogo'", ImageView.class);
    this.logoView = viewsource;
    viewsource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenBackGroundPlay(p0);
      }
    });
    // The dhvz and dLJO views have no field on the fragment, so only this class holds them, which
    // it needs in order to remove their listeners later.
    viewsource = Utils.findRequiredView(source, R.id.dhvz, "method 'onOpenBackGroundPlay'");
    this.backgroundPlayView = viewsource;
    viewsource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenBackGroundPlay(p0);
      }
    });
    viewsource = Utils.findRequiredView(source, R.id.dLJO, "method 'onClickAction'");
    this.serviceView = viewsource;
    viewsource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAction(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind fail immediately with the exception above.
    this.target = null;
    target.tv_version = null;
    target.policy = null;
    target.mUpdate = null;
    target.imgLogo = null;

    // Removing each listener drops that anonymous listener's reference to the fragment, so the
    // view tree no longer keeps the fragment reachable.
    this.policy.setOnClickListener(null);
    this.policy = null;
    this.mUpdate.setOnClickListener(null);
    this.mUpdate = null;
    this.logoView.setOnClickListener(null);
    this.logoView = null;
    this.backgroundPlayView.setOnClickListener(null);
    this.backgroundPlayView = null;
    this.serviceView.setOnClickListener(null);
    this.serviceView = null;
  }
}
