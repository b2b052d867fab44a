/*
 * A title-less progress dialog whose single TextView shows an optional message. Both constructors
 * set the style, drop the title feature, inflate the layout and find the message view. The
 * one-argument form can always be cancelled by back press and by outside touch; the two-argument
 * form uses the given flag for both. show returns without showing unless the context is an
 * Activity that is not finishing.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.music.youngradiopro.R;

public class LoadingDialog extends Dialog {
    private Context context;
    TextView messageView;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.progress_dialog_no_frame);
        this.context = context;
        // requestFeature has to come before setContentView, because the window refuses feature
        // requests once content has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.diskcstom);

        messageView = findViewById(R.id.iv_aCP1);
    }

    public void setMessageRes(@StringRes int messageResId) {
        if (messageView != null) {
            messageView.setText(messageResId);
        }
    }

    /**
     * A null or empty message hides the text view rather than leaving a blank line; any other text
     * sets it and makes the view visible again.
     */
    public void setMessage(CharSequence message) {
        if (TextUtils.isEmpty(message) || messageView == null) {
            messageView.setVisibility(View.GONE);
            return;
        }
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
    }

    public void setMessageText(String message) {
        if (TextUtils.isEmpty(message) || messageView == null) {
            messageView.setVisibility(View.GONE);
            return;
        }
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        // A non-Activity context, such as the application context, never shows the dialog, because
        // a dialog needs an Activity window.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        super.show();
    }

    public LoadingDialog(@NonNull Context context, boolean cancelable) {
        super(context, R.style.progress_dialog_no_frame);
        this.context = context;
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        setContentView(R.layout.diskcstom);

        messageView = findViewById(R.id.iv_aCP1);
    }
}
