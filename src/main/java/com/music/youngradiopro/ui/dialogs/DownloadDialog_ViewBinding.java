/*
 * Binds DownloadDialog's title, download and close text views by id, and sends clicks on the
 * download and close views to onDownload and onClose. The two clickable views are found once, cast
 * into the dialog's fields and also kept here so unbind can remove their listeners. After unbind
 * the dialog's three view fields are null, and a second call throws.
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

public class DownloadDialog_ViewBinding implements Unbinder {
    private DownloadDialog target;

    private View viewDownload;
    private View viewClose;

    @UiThread
    public DownloadDialog_ViewBinding(DownloadDialog target) {
        // With no source given, the dialog's decor view is searched, so its layout must already be
        // inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DownloadDialog_ViewBinding(final DownloadDialog target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.dgUC, "field 'tvTitle'", TextView.class);
        // One lookup serves both the field and the click handler. castView throws if the view at
        // this id is not a TextView, and its message names 'tvDownload'.
        view = Utils.findRequiredView(source, R.id.dIqu, "field 'tvDownload' and method 'onDownload'");
        target.tvDownload = Utils
                .castView(view, R.id.dIqu, "field 'tvDownload'", TextView.class);
        viewDownload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDownload();
            }
        });
        view = Utils.findRequiredView(source, R.id.dfET, "field 'tvClose' and method 'onClose'");
        target.tvClose = Utils.castView(view, R.id.dfET, "field 'tvClose'", TextView.class);
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClose();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first ensures a repeated unbind fails at the check above.
        this.target = null;

        target.tvTitle = null;
        target.tvDownload = null;
        target.tvClose = null;


        // Listeners are cleared after the fields, so the anonymous listeners that capture the
        // dialog stop holding it through these views.
        viewDownload.setOnClickListener(null);
        viewDownload = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
