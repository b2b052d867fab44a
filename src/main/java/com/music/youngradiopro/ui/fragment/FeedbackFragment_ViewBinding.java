/*
 * Binds the feedback screen's two text inputs, one label and one submit view into the fragment's
 * fields. It sends submit clicks to the fragment's onViewClicked and undoes all of this in unbind,
 * which may run only once per binding.
 */
package com.music.youngradiopro.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.youngradiopro.R;

public class FeedbackFragment_ViewBinding implements Unbinder {
    private FeedbackFragment target;
    private View submitView;

    @UiThread
    public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
        this.target = target;
        target.mEtDesc = Utils.findRequiredViewAsType(source, R.id.dMVR, "field 'mEtDesc'", EditText.class);
        target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.dgXF, "field 'mEtEmail'", EditText.class);
        target.tv_remove_ads = Utils.findRequiredViewAsType(source, R.id.doBf, "field 'tv_remove_ads'", TextView.class);
        // The submit view has no fragment field and is kept here only so unbind can detach its
        // listener.
        View view = Utils.findRequiredView(source, R.id.dAzW, "method 'onViewClicked'");
        this.submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mEtDesc = null;
        target.mEtEmail = null;
        target.tv_remove_ads = null;
        this.submitView.setOnClickListener(null);
        this.submitView = null;
    }
}
