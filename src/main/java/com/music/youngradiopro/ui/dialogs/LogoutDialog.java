/*
 * Logout confirmation. Cancel only dismisses; confirm dismisses and then, if a listener is set,
 * reports type 1 with no data to it.
 */
package com.music.youngradiopro.ui.dialogs;

import android.content.Context;
import android.os.Bundle;

import com.music.youngradiopro.R;

public class LogoutDialog extends BaseDialog {
    private OnLogoutListener listener;

    public LogoutDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    /**
     * Both setters write the same field, so the last call wins.
     */
    public void setListener(OnLogoutListener listener) {
        this.listener = listener;
    }

    public void setOnLogoutListener(OnLogoutListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_logout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cancel sends no callback to the listener.
        findViewById(R.id.dialog_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.dialog_confirm).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onLogout(1, null);
            }
        });
    }

    public interface OnLogoutListener {
        void onLogout(int type, Object data);
    }
}
