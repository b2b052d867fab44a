/*
 * Binds SongActionDialog's twelve views from its layout and sends taps on seven views to its
 * onFunction, passing the tapped view so the handler can tell them apart. Three of the clicked
 * views (delete, rename, save) are also stored in dialog fields; the other four (play, send, set
 * ringtone, information) are click-only. Each clicked view is kept so unbind can remove its
 * listener, and unbind clears every field it set.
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

public class SongActionDialog_ViewBinding implements Unbinder {
  private SongActionDialog target;

  /**
   * One field per clicked view; each is non-null from construction until unbind.
   */
  private View viewDelete;

  private View viewInformation;

  private View viewSave;

  private View viewRename;

  private View viewSend;

  private View viewPlay;

  private View viewSetRing;

  @UiThread
  public SongActionDialog_ViewBinding(SongActionDialog target) {
    // The dialog's layout must already be in its window, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SongActionDialog_ViewBinding(final SongActionDialog target, View source) {
    this.target = target;

    View view;
    target.tvname = Utils.findRequiredViewAsType(source, R.id.dMkC, "field 'tvname'", TextView.class);
    target.tv_desc_play = Utils.findRequiredViewAsType(source, R.id.dlKa, "field 'tv_desc_play'", TextView.class);
    target.tv_desc_save = Utils.findRequiredViewAsType(source, R.id.dgKt, "field 'tv_desc_save'", TextView.class);
    target.vYtb = Utils.findRequiredViewAsType(source, R.id.dKBm, "field 'vYtb'", LinearLayout.class);
    // Binding does not depend on visibility; the dialog hides this row in onCreate, so it gets no
    // taps while gone.
    view = Utils.findRequiredView(source, R.id.dJWV, "field 'vDelete' and method 'onFunction'");
    // castView checks that the found view is a LinearLayout and throws otherwise.
    target.vDelete = Utils.castView(view, R.id.dJWV, "field 'vDelete'", LinearLayout.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the tapped view, because onFunction routes by its id.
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
    target.tv_set_ring = Utils.findRequiredViewAsType(source, R.id.dozQ, "field 'tv_set_ring'", TextView.class);
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.dnyJ, "field 'tv_send'", TextView.class);
    target.tv_information = Utils.findRequiredViewAsType(source, R.id.dCvV, "field 'tv_information'", TextView.class);
    target.tv_desc_rename = Utils.findRequiredViewAsType(source, R.id.dlbX, "field 'tv_desc_rename'", TextView.class);
    target.tv_desc_delete = Utils.findRequiredViewAsType(source, R.id.dDjl, "field 'tv_desc_delete'", TextView.class);
    // Click-only view: the dialog has no field for it, so only the listener and the saved
    // reference remain.
    view = Utils.findRequiredView(source, R.id.dncx, "method 'onFunction'");
    viewPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFunction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dBiz, "method 'onFunction'");
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFunction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dKKz, "method 'onFunction'");
    viewSetRing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFunction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dFYl, "method 'onFunction'");
    viewInformation = view;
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
    SongActionDialog target = this.target;
    // A repeat unbind throws; target is nulled first so only the first call passes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the dialog from holding its views after unbinding.
    target.tvname = null;
    target.tv_desc_play = null;
    target.tv_desc_save = null;
    target.vYtb = null;
    target.vDelete = null;
    target.vRename = null;
    target.ll_save = null;
    target.tv_set_ring = null;
    target.tv_send = null;
    target.tv_information = null;
    target.tv_desc_rename = null;
    target.tv_desc_delete = null;

    // Every listener set in the constructor is removed here, so no view keeps calling onFunction
    // on a dialog that is gone.
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewRename.setOnClickListener(null);
    viewRename = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
    viewSetRing.setOnClickListener(null);
    viewSetRing = null;
    viewInformation.setOnClickListener(null);
    viewInformation = null;
  }
}
