/*
 * Binds the rename dialog's title, text field and positive label into its fields and sends clicks
 * on two further views to onRenameClick; unbind clears the fields and both listeners.
 */
package com.music.youngradiopro.ui.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;

public class RenameDialog_ViewBinding implements Unbinder {
  private RenameDialog target;

  private View viewSecondary;

  private View viewConfirm;

  @UiThread
  public RenameDialog_ViewBinding(RenameDialog target) {
    // Uses the dialog window's decor view as the root, so the dialog's layout must already be set;
    // each lookup throws if its id is absent from that tree or of another class.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenameDialog_ViewBinding(final RenameDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.dgUC, "field 'tvTitle'", TextView.class);
    target.edtText = Utils.findRequiredViewAsType(source, R.id.donO, "field 'edtText'", EditText.class);
    target.tvPositive = Utils.findRequiredViewAsType(source, R.id.dJTX, "field 'tvPositive'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dDYu, "method 'onRenameClick'");
    viewSecondary = view;
    // DebouncingOnClickListener filters rapid repeat clicks; both views call the same
    // onRenameClick and pass themselves as p0, so the dialog can tell them apart by view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRenameClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dgot, "method 'onRenameClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRenameClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RenameDialog target = this.target;
    // A second unbind throws here instead of failing later on the already nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.edtText = null;
    target.tvPositive = null;

    // Removing the listeners matters because each anonymous listener holds the dialog, which would
    // otherwise stay reachable from the views.
    viewSecondary.setOnClickListener(null);
    viewSecondary = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
