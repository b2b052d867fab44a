/*
 * Shows a non-cancelable, centered confirmation dialog that either opens LoginActivity or just
 * closes. The constructor inflates and binds the layout at once, filling every label from
 * ConfigHelper values and routing both buttons to onClick. On confirm the dialog closes, starts
 * LoginActivity with sourceId and any text passed to setExtraText, and reports the choice; on
 * cancel it closes and reports a different code. For extraText to reach the intent, setExtraText
 * must run before the user taps the open button.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.mvc.activity.LoginActivity;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;

public class OpenActivityDialog extends Dialog implements View.OnClickListener {

    private TextView openButton;
    private TextView cancelButton;
    private Context context;
    private String sourceId;
    private String extraText;

    /**
     * The view is built inside the constructor, so the buttons exist before show() is ever called.
     */
    public OpenActivityDialog(Context context, String sourceId) {
        super(context, R.style.NoBackGroundDialog);
        this.context = context;
        this.sourceId = sourceId;
        setupDialog();
    }

    private void bindViews(View view) {
        TextView titleView = view.findViewById(R.id.btn_aGp3);
        TextView messageView = view.findViewById(R.id.sa_aJl1);
        cancelButton = view.findViewById(R.id.ll_aFj7);
        openButton = view.findViewById(R.id.rv_aKR6);

        titleView.setText(ConfigHelper.getInstance().getConfigValue(335));
        messageView.setText(ConfigHelper.getInstance().getConfigValue(336));
        cancelButton.setText(ConfigHelper.getInstance().getConfigValue(589));
        openButton.setText(ConfigHelper.getInstance().getConfigValue(328));

        openButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    private void setupDialog() {
        // With both flags off, Back and outside touches do nothing, so the two buttons are the
        // only way to close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(context).inflate(R.layout.memoobsoletestnd, null, false);
        // requestWindowFeature must run before setContentView, or Android throws when the feature
        // is requested after content was added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        bindViews(view);
    }

    /**
     * Null or empty text is ignored, so any earlier non-empty value is kept rather than cleared.
     */
    public void setExtraText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        extraText = text;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rv_aKR6:
                dismiss();
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra(ConfigHelper.decryptAes("", ""), sourceId);
                // The extra is added only when non-empty, so LoginActivity sees it missing rather
                // than blank.
                if (!TextUtils.isEmpty(extraText)) {
                    intent.putExtra(LoginActivity.EXTRA_FIRST_TEXT, extraText);
                }
                context.startActivity(intent);
                // Both buttons report with first argument 2; the second argument tells them apart,
                // with 1 for open and 2 for cancel.
                EventReporter.skipReportPair(2, 1);
                break;
            case R.id.ll_aFj7:
                dismiss();
                EventReporter.skipReportPair(2, 2);
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Division happens before multiplication, e.g. a 1082 px screen gives 1082 / 4 = 270, then
        // 270 * 3 = 810. The height of -2 is WRAP_CONTENT.
        params.width = DeviceInfo3.getScreenWidth(context) / 4 * 3;
        params.height = -2;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        EventReporter.noopTrackInt(2);
    }
}
