/*
 * Shows a centred message dialog sized to its content, with an icon, title and message from
 * ConfigHelper that bindContent fills right after onCreate binds the views, and a single OK button
 * that closes it.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.ConfigHelper;

public class InfoDialog extends BaseDialog {
    TextView titleText;
    TextView messageText;
    IconImageView iconView;

    public InfoDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.echohppn;
    }

    public void onOkClicked() {
        dismiss();
    }

    /**
     * Needs onCreate to have found the views first, otherwise these fields are still null.
     */
    public void bindContent() {
        iconView.setMyImageDrawable(230);
        messageText.setText(ConfigHelper.getInstance().getConfigValue(1188));
        titleText.setText(ConfigHelper.getInstance().getConfigValue(968));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText = findViewById(R.id.iv_aht2);
        messageText = findViewById(R.id.ll_anN3);
        iconView = findViewById(R.id.rl_aFo9);
        findViewById(R.id.ll_ajF5).setOnClickListener(v -> onOkClicked());
        bindContent();
    }

    @Override
    public void show() {
        // Requires context to be an Activity; nothing is shown once that activity is finishing.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Both sides wrap content, so the dialog takes the size of its layout rather than a share
        // of the screen.
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
    }
}
