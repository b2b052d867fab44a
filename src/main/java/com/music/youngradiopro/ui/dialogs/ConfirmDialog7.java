/*
 * Shows a centered confirmation dialog with a title, a message and a positive button, and reports
 * the user's choice through ConfirmListener. The texts come from the four-argument constructor and
 * the views are bound in onCreate. show sizes the window and only then writes the texts, so they
 * appear once the dialog exists. Each button tap calls the listener and then dismisses the dialog.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.util.DeviceInfo3;

public class ConfirmDialog7 extends BaseDialog {
    private ConfirmDialog7.ConfirmListener listener;
    private String message;
    private String positiveText;
    TextView root_view;
    TextView sb_singer;
    TextView txt_btn;
    private String title;

    public ConfirmDialog7(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    /**
     * Empty or null texts are skipped, so the layout's own strings stay in place. With the
     * one-argument constructor all three texts are null and nothing is changed.
     */
    private void updateTexts() {
        if (!TextUtils.isEmpty(title)) {
            this.root_view.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            this.txt_btn.setText(message);
        }
        if (!TextUtils.isEmpty(positiveText)) {
            this.sb_singer.setText(positiveText);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.softmaximumssst;
    }


    /**
     * The listener is called without a null check, so setListener must run before either button
     * can be tapped.
     */
    public void onPositiveClick() {
        this.listener.onPositive();
        dismiss();
    }

    public void onNegativeClick() {
        this.listener.onNegative();
        dismiss();
    }


    /**
     * Hook that runs at the end of onCreate, once the text views and click handlers are in place.
     */
    public void onViewsReady() {
    }

    public void onDialogPrepared() {
    }

    public void onDialogReleased() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.root_view = (TextView) findViewById(R.id.iv_aht2);
        this.sb_singer = (TextView) findViewById(R.id.btn_aOi2);
        this.txt_btn = (TextView) findViewById(R.id.rl_aAy4);
        findViewById(R.id.ll_ahR5).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ConfirmDialog7.this.onNegativeClick();
            }
        });
        this.sb_singer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ConfirmDialog7.this.onPositiveClick();
            }
        });
        setCanceledOnTouchOutside(false);
        onViewsReady();
    }

    @Override
    public void show() {
        // The context must be an Activity, and nothing is shown while that Activity is finishing.
        if (!((Activity) this.context).isFinishing()) {
            super.show();
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The width is four fifths of the screen width using integer division: 1080 px gives
            // 1080/5*4 = 864. A height of -2 is WRAP_CONTENT.
            lp.width = (DeviceInfo3.getScreenWidth(this.context) / 5) * 4;
            lp.height = -2;
            dialogWindow.setAttributes(lp);
            dialogWindow.setGravity(Gravity.CENTER);
            // This runs after super.show, which creates the dialog on its first show, so the text
            // views are already bound.
            updateTexts();
        }
    }

    public interface ConfirmListener {
        void onNegative();

        void onPositive();
    }

    public ConfirmDialog7(Context context, String title2, String message2, String positiveText2) {
        super(context, R.style.NoBackGroundDialog);
        this.title = title2;
        this.message = message2;
        this.positiveText = positiveText2;
    }

    public void setListener(ConfirmDialog7.ConfirmListener listener2) {
        this.listener = listener2;
    }
}
