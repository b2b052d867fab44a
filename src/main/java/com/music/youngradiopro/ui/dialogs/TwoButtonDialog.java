/*
 * Shows a centered dialog with a title, a message and two buttons, all texts read from
 * ConfigHelper by number. The confirm button calls the listener's onConfirm and the other button
 * calls its onStart, each then dismissing. onKey consumes every key, so Back does nothing. show
 * sizes the window to four fifths of the screen width.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;

public class TwoButtonDialog extends BaseDialog implements DialogInterface.OnKeyListener {
    /**
     * onStart is called by the cancel button through onCancel, not when the dialog opens.
     */
    public interface ConfirmListener {
        void onConfirm();

        void onStart();
    }

    TextView titleView;
    TextView confirmButton;
    TextView cancelButton;
    TextView messageView;

    private ConfirmListener listener;
    private Activity hostActivity;
    public boolean dismissOnBack;

    public TwoButtonDialog(Context context, ConfirmListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.trimdiscusslowst;
    }

    public void onConfirm() {
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }

    /**
     * Notifies the listener through onStart and then dismisses; a null listener only dismisses.
     */
    public void onCancel() {
        if (listener != null) {
            listener.onStart();
        }
        dismiss();
    }

    /**
     * Returning true consumes every key, Back included, so only the two buttons close the dialog.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }

    public Activity getHostActivity() {
        return hostActivity;
    }

    public void setHostActivity(Activity activity) {
        hostActivity = activity;
    }

    /**
     * Runs from onCreate once the four views are found; the numbers are ConfigHelper keys.
     */
    public void bindTexts() {
        titleView.setText(ConfigHelper.getInstance().getConfigValue(1561));
        confirmButton.setText(ConfigHelper.getInstance().getConfigValue(1462));
        cancelButton.setText(ConfigHelper.getInstance().getConfigValue(1562));
        messageView.setText(ConfigHelper.getInstance().getConfigValue(1559));
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        titleView = findViewById(R.id.sa_aQE6);
        confirmButton = findViewById(R.id.btn_aPI3);
        cancelButton = findViewById(R.id.iv_apu9);
        messageView = findViewById(R.id.iv_aht2);

        confirmButton.setOnClickListener(v -> onConfirm());
        cancelButton.setOnClickListener(v -> onCancel());
        bindTexts();
    }

    /**
     * Returns without showing while the host activity is finishing. The width is four fifths of
     * the screen, e.g. 720 / 5 * 4 = 576, and the height wraps the content.
     */
    @Override
    public void show() {
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int screenWidth = DeviceInfo3.getScreenWidth(context);
        params.width = (screenWidth / 5) * 4;
        params.height = -2;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
    }
}
