/*
 * Connects ShareLinkDialog's title, description and three clickable text views to their layout
 * views. Share link, copy and close all forward to onViewClicked, which tells them apart by the
 * view passed in. The clickable views are also kept here so unbind can detach their debounced
 * listeners after clearing the dialog's fields.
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

public class ShareLinkDialog_ViewBinding implements Unbinder {
    private ShareLinkDialog target;
    private View shareLinkClickView;
    private View copyClickView;
    private View closeClickView;

    @UiThread
    public ShareLinkDialog_ViewBinding(ShareLinkDialog target) {
        // The decor view is the lookup root, so the dialog's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareLinkDialog_ViewBinding(final ShareLinkDialog target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.dgUC, "field 'tvTitle'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.dcSm, "field 'tvDes'", TextView.class);

        // A missing view here throws an error that names both the field and onViewClicked.
        View tvShareLink = Utils.findRequiredView(source, R.id.dAVt, "field 'tvShareLink' and method 'onViewClicked'");
        target.tvShareLink = Utils.castView(tvShareLink, R.id.dAVt, "field 'tvShareLink'", TextView.class);
        shareLinkClickView = tvShareLink;
        tvShareLink.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View tvCopy = Utils.findRequiredView(source, R.id.dgzE, "field 'tvCopy' and method 'onViewClicked'");
        target.tvCopy = Utils.castView(tvCopy, R.id.dgzE, "field 'tvCopy'", TextView.class);
        copyClickView = tvCopy;
        tvCopy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View tvClose = Utils.findRequiredView(source, R.id.dfET, "field 'tvClose' and method 'onViewClicked'");
        target.tvClose = Utils.castView(tvClose, R.id.dfET, "field 'tvClose'", TextView.class);
        closeClickView = tvClose;
        tvClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Works only once per binding object; a second call throws. It clears the five dialog fields
     * and then removes the three click listeners through the saved views.
     */
    @Override
    @CallSuper
    public void unbind() {
        ShareLinkDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvDes = null;
        target.tvShareLink = null;
        target.tvCopy = null;
        target.tvClose = null;

        shareLinkClickView.setOnClickListener(null);
        shareLinkClickView = null;
        copyClickView.setOnClickListener(null);
        copyClickView = null;
        closeClickView.setOnClickListener(null);
        closeClickView = null;
    }
}
