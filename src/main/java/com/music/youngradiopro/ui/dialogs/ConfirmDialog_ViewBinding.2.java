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
 * Wires ConfirmDialog's fields and click handlers to views in its window. unbind may be called
 * only once.
 */
public class ConfirmDialog_ViewBinding implements Unbinder {
  private ConfirmDialog target;

  private View viewClose;

  private View viewYes;

  @UiThread
  public ConfirmDialog_ViewBinding(ConfirmDialog target) {
    // Views are searched in the dialog's decor view, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmDialog_ViewBinding(final ConfirmDialog target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.dgUC, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dmPX, "field 'tv_yes' and method 'onYes'");
    target.tv_yes = Utils.castView(view, R.id.dmPX, "field 'tv_yes'", TextView.class);
    viewYes = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap does not call onYes twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYes();
      }
    });
    target.cb_downloadding_select = Utils.findRequiredViewAsType(source, R.id.dAwu, "field 'cb_downloadding_select'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dblM, "method 'onClose'");
    viewClose = view;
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
    // A second unbind throws instead of passing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tv_title = null;
    target.tv_yes = null;
    target.cb_downloadding_select = null;

    // Listeners are cleared so the views no longer hold references to the dialog.
    viewYes.setOnClickListener(null);
    viewYes = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
