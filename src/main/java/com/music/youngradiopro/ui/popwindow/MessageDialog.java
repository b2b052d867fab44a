/*
 * Shows one message in a dialog whose layout comes from a fixed resource; setMessage makes the
 * text view visible, fills it and returns the dialog, so a show() call can be chained after it.
 */
package com.music.youngradiopro.ui.popwindow;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.music.youngradiopro.R;

public class MessageDialog extends Dialog {
    private TextView messageView;

    public MessageDialog(Context context) {
        super(context);
        if (getWindow() != null) {
            // A ColorDrawable of 0 is fully transparent, so only the inflated layout draws
            // anything around the content.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        setContentView(R.layout.beepconnectwrt);
        messageView = findViewById(R.id.ll_aEi8);
        setCanceledOnTouchOutside(false);
    }

    public MessageDialog setMessage(String message) {
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(message);
        return this;
    }
}
