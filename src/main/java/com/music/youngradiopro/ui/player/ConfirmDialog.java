/*
 * A full-width, centered confirmation dialog with a title and two buttons. Cancel dismisses it,
 * and confirm calls the OnConfirmListener passed to the constructor or to setListener. The text of
 * all three views comes from ConfigHelper.decryptAes during onCreate. The window is sized and
 * placed in show, once the window exists.
 */
package com.music.youngradiopro.ui.player;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.music.youngradiopro.R;
import com.music.youngradiopro.util.ConfigHelper;

public class ConfirmDialog extends Dialog {
    private OnConfirmListener listener;

    public interface OnConfirmListener {
        void onConfirm();
    }

    public ConfirmDialog(@NonNull Context context, OnConfirmListener listener) {
        super(context);
        // requestWindowFeature must run before any content is set, so it is called in the
        // constructor, ahead of setContentView in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setListener(listener);
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.lastoverallnlk);
        initViews();
    }

    @Override
    public void show() {
        // super.show() runs first so that onCreate has finished and the window is attached; width,
        // background and gravity are then applied again on every show.
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawableResource(R.color.sp_acn);
        window.setGravity(Gravity.CENTER);
    }

    private void initViews() {
        TextView tvTitle = findViewById(R.id.ll_anN3);
        TextView btnCancel = findViewById(R.id.btn_aPI3);
        TextView btnConfirm = findViewById(R.id.btn_aBi4);
        tvTitle.setText(ConfigHelper.decryptAes("",""));
        btnCancel.setText(ConfigHelper.decryptAes("",""));
        btnConfirm.setText(ConfigHelper.decryptAes("",""));

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does not dismiss the dialog, so closing it is up to the listener; with a
                // null listener the button does nothing.
                if (listener != null) listener.onConfirm();
            }
        });
    }
}
