/*
 * Shows a centered notice that can't be cancelled, with its title and message taken from
 * ConfigHelper config values. A single button calls the CloseListener and then dismisses. Touching
 * outside does nothing and onKey consumes every key, so the shown code offers no way out but that
 * button. show sizes the window to four fifths of the screen width.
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

public class CloseNoticeDialog extends BaseDialog implements DialogInterface.OnKeyListener {
    public interface CloseListener {
        void onClose();
    }

    TextView titleView;
    TextView messageView;

    private CloseListener listener;
    private Activity hostActivity;

    public CloseNoticeDialog(Context context, CloseListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.muchthroughtwc;
    }

    public void notifyClose() {
        if (listener != null) {
            listener.onClose();
        }
        dismiss();
    }

    /**
     * Returning true consumes every key event, Back included, so keys never close the dialog.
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
     * The numbers are ConfigHelper keys; this must run after onCreate has found both views.
     */
    public void bindTexts() {
        titleView.setText(ConfigHelper.getInstance().getConfigValue(198));
        messageView.setText(ConfigHelper.getInstance().getConfigValue(197));
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        titleView = findViewById(R.id.ll_aPT4);
        messageView = findViewById(R.id.iv_aos6);
        // The listener runs before dismiss, inside notifyClose.
        findViewById(R.id.ll_aPq5).setOnClickListener(v -> notifyClose());
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
        bindTexts();
    }

    /**
     * E.g. a screen 1080 pixels wide gives 1080 / 5 * 4 = 864. Integer division truncates first,
     * so 1084 also gives 864.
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
