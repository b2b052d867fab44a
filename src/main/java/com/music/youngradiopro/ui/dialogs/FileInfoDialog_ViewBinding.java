/*
 * Binds FileInfoDialog's fourteen text views from its layout and ties the close view's clicks to
 * onPassionListener, then clears both in unbind. Every lookup is required, so a layout missing any
 * of these ids throws during construction. Only the close view gets a listener, and that view is
 * kept in viewClose so it can be removed later.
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

public class FileInfoDialog_ViewBinding implements Unbinder {
  private FileInfoDialog target;

  /**
   * The one view with a listener, kept so unbind can detach it.
   */
  private View viewClose;

  @UiThread
  public FileInfoDialog_ViewBinding(FileInfoDialog target) {
    // Searches from the window's decor view, which holds the layout only after the dialog's
    // content has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileInfoDialog_ViewBinding(final FileInfoDialog target, View source) {
    this.target = target;

    View view;
    target.tvArtist = Utils.findRequiredViewAsType(source, R.id.dcik, "field 'tvArtist'", TextView.class);
    target.tvAlbum = Utils.findRequiredViewAsType(source, R.id.dDhR, "field 'tvAlbum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.dipO, "field 'tvTime'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.djlX, "field 'tvSize'", TextView.class);
    target.tvFilePath = Utils.findRequiredViewAsType(source, R.id.dKmD, "field 'tvFilePath'", TextView.class);
    target.tvFilename = Utils.findRequiredViewAsType(source, R.id.dfzJ, "field 'tvFilename'", TextView.class);
    target.tvShowInfo = Utils.findRequiredViewAsType(source, R.id.dnQs, "field 'tvShowInfo'", TextView.class);
    target.tvFilenameTitle = Utils.findRequiredViewAsType(source, R.id.dACA, "field 'tvFilenameTitle'", TextView.class);
    target.tvArtistTitle = Utils.findRequiredViewAsType(source, R.id.dojN, "field 'tvArtistTitle'", TextView.class);
    target.tvAlbumTitle = Utils.findRequiredViewAsType(source, R.id.dDdD, "field 'tvAlbumTitle'", TextView.class);
    target.tvTimeTitle = Utils.findRequiredViewAsType(source, R.id.dmAk, "field 'tvTimeTitle'", TextView.class);
    target.tvSizeTitle = Utils.findRequiredViewAsType(source, R.id.djfE, "field 'tvSizeTitle'", TextView.class);
    target.tvFilePathTitle = Utils.findRequiredViewAsType(source, R.id.doNW, "field 'tvFilePathTitle'", TextView.class);
    // One lookup fills tvClose and also becomes the click target; castView checks that it is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.dfET, "field 'tvClose' and method 'onPassionListener'");
    target.tvClose = Utils.castView(view, R.id.dfET, "field 'tvClose'", TextView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, since onPassionListener switches on its id.
        target.onPassionListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FileInfoDialog target = this.target;
    // Guards against a second unbind; clearing target first makes any repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even if the dialog object outlives them.
    target.tvArtist = null;
    target.tvAlbum = null;
    target.tvTime = null;
    target.tvSize = null;
    target.tvFilePath = null;
    target.tvFilename = null;
    target.tvShowInfo = null;
    target.tvFilenameTitle = null;
    target.tvArtistTitle = null;
    target.tvAlbumTitle = null;
    target.tvTimeTitle = null;
    target.tvSizeTitle = null;
    target.tvFilePathTitle = null;
    target.tvClose = null;

    // Detaching the listener drops the view's reference back to the dialog.
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
