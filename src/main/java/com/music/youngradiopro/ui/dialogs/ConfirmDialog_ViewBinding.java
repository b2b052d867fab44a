/*
 * Binds ConfirmDialog's views from its layout and sends their clicks back to it, then undoes both
 * in unbind. The constructor looks up four text fields and four clickable views by resource id.
 * Each clickable view is kept in a field so unbind can detach its listener. Construct it once,
 * after the dialog's content is set, and call unbind at most once.
 */
package com.music.youngradiopro.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;

/**
 * Butter Knife binding for ConfirmDialog. It binds the texts and wires both pairs of buttons to
 * onClose and onYes.
 */
public class ConfirmDialog_ViewBinding implements Unbinder {
  private ConfirmDialog target;

  private View viewClose;

  private View viewYes;

  private View viewClose2;

  private View viewYes2;

  @UiThread
  public ConfirmDialog_ViewBinding(ConfirmDialog target) {
    // Uses the dialog window's decor view as the search root, so the layout must already be in the
    // window or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmDialog_ViewBinding(final ConfirmDialog target, View source) {
    this.target = target;

    View view;
    target.tv_cfg = Utils.findRequiredViewAsType(source, R.id.dgBB, "field 'tv_cfg'", TextView.class);
    target.tv_tap = Utils.findRequiredViewAsType(source, R.id.dcrM, "field 'tv_tap'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dNIz, "method 'onClose'");
    viewClose = view;
    // The debouncing listener drops rapid repeated taps, so one burst of clicks does not run
    // onClose several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.dkjy, "method 'onYes'");
    viewYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYes();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.dgUC, "field 'tv_title'", TextView.class);
    // The same view is both stored in tv_yes and wired to onYes, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.dmPX, "field 'tv_yes' and method 'onYes'");
    target.tv_yes = Utils.castView(view, R.id.dmPX, "field 'tv_yes'", TextView.class);
    viewYes2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYes();
      }
    });
    target.cb_downloadding_select = Utils.findRequiredViewAsType(source, R.id.dAwu, "field 'cb_downloadding_select'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dblM, "method 'onClose'");
    viewClose2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmDialog target = this.target;
    // A second unbind throws rather than doing nothing; target is cleared first so this check
    // catches any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cfg = null;
    target.tv_tap = null;
    target.tv_title = null;
    target.tv_yes = null;
    target.cb_downloadding_select = null;

    // Removing the listeners stops the views from holding the dialog through the anonymous
    // listener classes.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewYes.setOnClickListener(null);
    viewYes = null;
    viewYes2.setOnClickListener(null);
    viewYes2 = null;
    viewClose2.setOnClickListener(null);
    viewClose2 = null;
  }
}
