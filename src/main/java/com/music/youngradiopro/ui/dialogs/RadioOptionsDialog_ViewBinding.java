/*
 * Binds RadioOptionsDialog's annotated fields to views found by id under a source view and routes
 * clicks on four views to the dialog's onFunction. The constructor must run after the dialog's
 * content exists, because every lookup is required and fails when its id is missing. unbind
 * reverses this work exactly once: it clears the dialog's fields and detaches the click listeners
 * it installed.
 */
package com.music.youngradiopro.ui.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;

public class RadioOptionsDialog_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can clear the dialog's fields; unbind sets it to null, which marks the
   * binding as released.
   */
  private RadioOptionsDialog target;

  /**
   * The click-wired views are kept only so that unbind can remove their listeners.
   */
  private View viewDelete;

  private View viewRename;

  private View viewSave;

  private View viewPlay;

  @UiThread
  public RadioOptionsDialog_ViewBinding(RadioOptionsDialog target) {
    // Uses the window's decor view as the search root, so the dialog's content layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RadioOptionsDialog_ViewBinding(final RadioOptionsDialog target, View source) {
    this.target = target;

    View view;
    target.tvname = Utils.findRequiredViewAsType(source, R.id.dMkC, "field 'tvname'", TextView.class);
    target.vYtb = Utils.findRequiredViewAsType(source, R.id.dKBm, "field 'vYtb'", LinearLayout.class);
    // This row is both a field and a click target, so it is found once and then cast, and one
    // lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.dJWV, "field 'vDelete' and method 'onFunction'");
    target.vDelete = Utils.castView(view, R.id.dJWV, "field 'vDelete'", LinearLayout.class);
    viewDelete = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap cannot run onFunction twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFunction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dBxP, "field 'vRename' and method 'onFunction'");
    target.vRename = Utils.castView(view, R.id.dBxP, "field 'vRename'", LinearLayout.class);
    viewRename = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFunction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dAhw, "field 'll_save' and method 'onFunction'");
    target.ll_save = Utils.castView(view, R.id.dAhw, "field 'll_save'", LinearLayout.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFunction(p0);
      }
    });
    target.tvDescPlay = Utils.findRequiredViewAsType(source, R.id.dlKa, "field 'tvDescPlay'", TextView.class);
    target.tvDescSave = Utils.findRequiredViewAsType(source, R.id.dgKt, "field 'tvDescSave'", TextView.class);
    target.tvDescDelete = Utils.findRequiredViewAsType(source, R.id.dDjl, "field 'tvDescDelete'", TextView.class);
    target.tvDescRename = Utils.findRequiredViewAsType(source, R.id.dlbX, "field 'tvDescRename'", TextView.class);
    // The play row has no field, only a click handler, so it is kept solely in viewPlay for later
    // cleanup.
    view = Utils.findRequiredView(source, R.id.dncx, "method 'onFunction'");
    viewPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFunction(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioOptionsDialog target = this.target;
    // A second unbind throws instead of silently repeating the cleanup.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fields drops the dialog's references to its views.
    target.tvname = null;
    target.vYtb = null;
    target.vDelete = null;
    target.vRename = null;
    target.ll_save = null;
    target.tvDescPlay = null;
    target.tvDescSave = null;
    target.tvDescDelete = null;
    target.tvDescRename = null;

    // Removing the listeners means the views no longer hold a reference back to the dialog.
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewRename.setOnClickListener(null);
    viewRename = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewPlay.setOnClickListener(null);
    viewPlay = null;
  }
}
