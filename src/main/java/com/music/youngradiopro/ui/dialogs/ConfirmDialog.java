/*
 * Shows a modal yes/no prompt whose title and button labels come from ConfigHelper by numeric key.
 * onCreate binds the title and two buttons, blocks outside taps and every key, reports a basic
 * event and then fills the texts. Either button notifies the optional ConfirmListener first and
 * dismisses after, so only the buttons close the dialog. show() sizes the window to four fifths of
 * the screen width and centres it.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;

/**
 * Confirm Dialog - Used to display confirm
 */
public class ConfirmDialog extends BaseDialog implements DialogInterface.OnKeyListener {

    /**
     * Only stored and returned by the accessors at the end; nothing else here reads it.
     */
    private Activity activity;
    /**
     * May be null; both button paths check it before calling.
     */
    private ConfirmListener listener;

    TextView titleView;
    TextView confirmView;
    TextView cancelView;
    TextView tv_cfg;
    TextView tv_tap;
    TextView tv_title;
    TextView tv_yes;
    TextView cb_downloadding_select;

    private void onInit() {
    }

    public ConfirmDialog(Context context, ConfirmListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.lookcls;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleView = findViewById(R.id.iv_aht2);
        confirmView = findViewById(R.id.rv_aJX8);
        cancelView = findViewById(R.id.ll_aFj7);

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancel();
            }
        });

        setCanceledOnTouchOutside(false);
        // onKey below returns true for every key, so back cannot close the dialog; together with
        // the line above, only the two buttons dismiss it.
        setOnKeyListener(this);

        onInit();

        EventReporter.reportBasic();

        // Runs after the views are bound above; calling it earlier would dereference null views.
        bindTexts();
    }

    public void bindTexts() {

        // Each label is looked up afresh from ConfigHelper, so calling bindTexts again picks up
        // changed config values.
        titleView.setText(ConfigHelper.getInstance().getConfigValue(90));

        confirmView.setText(ConfigHelper.getInstance().getConfigValue(177));

        cancelView.setText(ConfigHelper.getInstance().getConfigValue(589));
    }

    /**
     * The listener runs before dismiss(), while the dialog is still showing.
     */
    public void onConfirm() {
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }

    public void onCancel() {
        if (listener != null) {
            listener.onClose();
        }
        dismiss();
    }

    /**
     * Package-private aliases that route into the same paths as the confirm and cancel buttons.
     */
    void onYes() {
        onConfirm();
    }

    void onClose() {
        onCancel();
    }

    /**
     * onConfirm is sent by the confirm button, onClose by the cancel button.
     */
    public interface ConfirmListener {
        void onConfirm();
        void onClose();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consumes every key event, the back key included.
        return true;
    }

    @Override
    public void show() {
        if (((Activity) context).isFinishing()) return;
        super.show();
        Window w = getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        // Division happens first in integer math: a 1080-pixel width gives 216 * 4 = 864, and 1082
        // also gives 864.
        lp.width = DeviceInfo3.getScreenWidth(context) / 5 * 4;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        w.setAttributes(lp);
        w.setGravity(Gravity.CENTER);
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

}
