/*
 * Shows a centered confirmation dialog sized to its content, with three tappable areas that each
 * forward to one callback of an optional listener. onCreate binds the views, wires the cancel,
 * confirm and close clicks to the notify methods, then fills the images and title from config
 * lookups. show sizes the window only after super.show. No click dismisses the dialog itself, so
 * the listener decides whether it closes.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.ConfigHelper;

public class ConfirmDialog5 extends BaseDialog {

    /**
     * Each tap on the matching view produces exactly one call, and the dialog stays open after any
     * of them.
     */
    public interface ConfirmDialogListener {
        void onConfirm();
        void onCancel();
        void onClose();
    }

    private ConfirmDialogListener listener;

    IconImageView topImage;
    TextView titleView;
    IconImageView middleImage;
    IconImageView closeButton;

    public ConfirmDialog5(Context context, ConfirmDialogListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.surekilobytedjst;
    }

    /**
     * Each notify method does nothing when the constructor received a null listener, so a null
     * listener is allowed.
     */
    public void notifyClose() {
        if (listener != null) {
            listener.onClose();
        }
    }

    public void notifyConfirm() {
        if (listener != null) {
            listener.onConfirm();
        }
    }

    public void notifyCancel() {
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * Must run only after onCreate has bound the four views; before that they are null.
     */
    public void updateContent() {
        topImage.setMyImageDrawable(130);
        middleImage.setMyImageDrawable(259);
        closeButton.setMyImageDrawable(205);
        titleView.setText(ConfigHelper.getInstance().getConfigValue(936));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        titleView = findViewById(R.id.ll_anN3);
        closeButton = findViewById(R.id.btn_aqb3);
        middleImage = findViewById(R.id.btn_aQe4);
        topImage = findViewById(R.id.sp_aDS3);
        
        findViewById(R.id.btn_ahh9).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyCancel();
            }
        });
        
        findViewById(R.id.ll_aem6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyConfirm();
            }
        });
        
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyClose();
            }
        });
        
        // Runs last in onCreate so that updateContent sees the views already bound.
        updateContent();
    }

    @Override
    public void show() {
        // The constructor context must be an Activity for this cast; showing is skipped when that
        // activity is finishing.
        Activity activity = (Activity) context;
        if (activity.isFinishing()) {
            return;
        }
        super.show();
        // The attributes are changed after super.show so they apply to the window already created:
        // content-sized in both directions and centered.
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }
}
