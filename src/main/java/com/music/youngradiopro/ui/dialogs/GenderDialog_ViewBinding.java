/*
 * Binds GenderDialog's location area, two labels and a yes button, routing the area's clicks to
 * onClose and the button's clicks to onYes. The area is stored into the dialog's field as a plain
 * View. The yes button is kept only here, for unbind. unbind nulls the three fields, detaches both
 * listeners and throws if called again.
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

public class GenderDialog_ViewBinding implements Unbinder {
    private GenderDialog target;

    private View viewByLocation;
    private View viewYes;

    @UiThread
    public GenderDialog_ViewBinding(GenderDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GenderDialog_ViewBinding(final GenderDialog target, View source) {
        this.target = target;

        View view;
        // There is no castView here because the field is declared as View, so any view type at
        // this id is accepted.
        view = Utils.findRequiredView(source, R.id.dEap, "field 'ly_by_location' and method 'onClose'");
        target.ly_by_location = view;
        viewByLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClose();
            }
        });
        target.tv_female = Utils.findRequiredViewAsType(source, R.id.dGXd, "field 'tv_female'", TextView.class);
        target.tv_male = Utils.findRequiredViewAsType(source, R.id.deCb, "field 'tv_male'", TextView.class);
        // The yes button has no field on the dialog, so this is the only reference kept and the
        // only way unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.dAtZ, "method 'onYes'");
        viewYes = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onYes();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GenderDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ly_by_location = null;
        target.tv_female = null;
        target.tv_male = null;

        // Detaching both listeners stops the captured dialog from being held by views that may
        // outlive it.
        viewByLocation.setOnClickListener(null);
        viewByLocation = null;
        viewYes.setOnClickListener(null);
        viewYes = null;
    }
}
