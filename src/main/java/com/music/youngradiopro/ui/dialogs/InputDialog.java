/*
 * Collects one line of text in a centered dialog four fifths of the screen width wide. The caller
 * sets the listener and the starting text before the dialog is first shown. onCreate binds the
 * views, prefills the trimmed starting text, wires confirm, cancel and a tap-to-clear area on the
 * field, then loads the labels from config. Confirm passes the field text to the listener and
 * cancel notifies it, and both then dismiss. Outside touches do not close it.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;

public class InputDialog extends BaseDialog {

    public interface InputDialogListener {
        void onConfirm(String content);
        void onCancel();
    }

    private InputDialogListener listener;
    /**
     * Must be non-null before onCreate runs, because it is trimmed there without a null check.
     */
    private String initialText;

    TextView titleView;
    TextView confirmButton;
    TextView cancelButton;

    EditText inputField;

    public InputDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.falldevelopoffc;
    }

    /**
     * The text is passed untrimmed, so spaces the user typed reach the listener; the dialog
     * dismisses even when no listener is set.
     */
    public void onConfirmClick() {
        if (listener != null) {
            listener.onConfirm(inputField.getText().toString());
        }
        dismiss();
    }

    public void onCancelClick() {
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    /**
     * Takes effect only if called before the dialog is first created, because onCreate copies it
     * into the field once.
     */
    public void setInitialText(String text) {
        initialText = text;
    }

    public void setListener(InputDialogListener listener) {
        this.listener = listener;
    }

    public void updateContent() {
        confirmButton.setText(ConfigHelper.getInstance().getConfigValue(619));
        cancelButton.setText(ConfigHelper.getInstance().getConfigValue(589));
        // The title and the input hint use the same config value.
        titleView.setText(ConfigHelper.getInstance().getConfigValue(553));
        inputField.setHint(ConfigHelper.getInstance().getConfigValue(553));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleView = findViewById(R.id.iv_aht2);
        confirmButton = findViewById(R.id.btn_aOi2);
        cancelButton = findViewById(R.id.ll_ahR5);
        inputField = findViewById(R.id.rv_aPm6);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelClick();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmClick();
            }
        });

        setCanceledOnTouchOutside(false);

        // Blank or whitespace-only starting text leaves the field empty. Otherwise the trimmed
        // text is shown with the cursor at its end, e.g. "  abc " becomes "abc" with the selection
        // at 3.
        if (inputField != null && !TextUtils.isEmpty(initialText.trim())) {
            inputField.setText(initialText.trim());
            inputField.setSelection(initialText.trim().length());
        }

        // Tapping the right-hand drawable clears the input.
        inputField.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable; when none is set,
                // touches pass through unchanged.
                Drawable drawable = inputField.getCompoundDrawables()[2];
                if (drawable == null) {
                    return false;
                }
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // The hit area is the drawable's width just inside the right padding. With width
                // 600, padding 20 and a 48-wide drawable, an up event at x above 532 clears the
                // text. Returning false in every case keeps normal cursor and focus handling.
                if (event.getX() > (inputField.getWidth() - inputField.getPaddingRight() - drawable.getIntrinsicWidth())) {
                    inputField.setText("");
                }
                return false;
            }
        });

        updateContent();
    }

    /**
     * Empty hooks; show does not call them.
     */
    public void onPreShow() {
    }

    public void onPostShow() {
    }

    @Override
    public void show() {
        Activity activity = (Activity) context;
        if (activity.isFinishing()) {
            return;
        }
        super.show();
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Integer division happens first: a 1080-wide screen gives 1080/5 = 216, times 4 = 864
        // pixels.
        lp.width = DeviceInfo3.getScreenWidth(context) / 5 * 4;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }
}
