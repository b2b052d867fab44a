/*
 * Centered prompt that shows a configured title and message, a count supplied by the caller, a
 * confirm area and an underlined cancel label. Both click paths log a pair event, dismiss the
 * dialog and then notify the PromptListener if one was given. show() logs a rank event each time
 * the dialog actually appears. onCreate looks up the views before bindContent because bindContent
 * writes to them.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.DownloadLogger;

public class PromptDialog extends BaseDialog {

    TextView titleView;
    TextView countView;
    TextView cancelButton;
    private PromptListener listener;
    private int count;
    TextView messageView;

    /**
     * listener may be null; both click handlers check before calling it.
     */
    public PromptDialog(Context context, int count, PromptListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
        this.count = count;
    }


    @Override
    public int getLayoutId() {
        return R.layout.wareanalystprs;
    }

    /**
     * Dismissal comes before the callback, the reverse of the order in ChoiceDialog. Cancel logs
     * pair (2, 16) and confirm logs (5, 16), and both share the 16 used by the rank event in show.
     */
    public void onCancelClicked() {
        DownloadLogger.sendPairEvent(2,16);
        dismiss();
        if (listener != null) {
            listener.onCancel();
        }
    }

    public void onConfirmClicked() {
        DownloadLogger.sendPairEvent(5,16);
        dismiss();
        if (listener != null) {
            listener.onConfirm();
        }
    }


    public void bindContent() {
        titleView.setText(ConstantStrings.getInstance().getConfigValue(800));
        messageView.setText(ConstantStrings.getInstance().getConfigValue(978));
        cancelButton.setText(ConstantStrings.getInstance().getConfigValue(589));
        // setFlags replaces all paint flags with the underline flag alone, so antialiasing has to
        // be switched back on in the next line.
        cancelButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        cancelButton.getPaint().setAntiAlias(true);
        // String.valueOf is needed because setText(int) would treat the number as a resource id; a
        // count of 3 shows "3".
        countView.setText(String.valueOf(count));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView = findViewById(R.id.iv_aht2);
        countView = findViewById(R.id.fl_aoZ1);
        messageView=findViewById(R.id.sp_aJj9);
        cancelButton=findViewById(R.id.btn_aPI3);
        // The confirm handler is set on a container view, and the cancel handler on the cancel
        // label itself.
        findViewById(R.id.rv_apZ0 ).setOnClickListener(v -> onConfirmClicked());
        cancelButton.setOnClickListener(v -> onCancelClicked());
        bindContent();
    }

    @Override
    public void show() {
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        android.view.Window window = getWindow();
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(android.view.Gravity.CENTER);
        // Logged only after the finishing check passes and super.show has run, so a skipped show
        // logs nothing.
        DownloadLogger.sendRankEvent(16);
    }

    public interface PromptListener {
        void onConfirm();

        void onCancel();
    }
}
