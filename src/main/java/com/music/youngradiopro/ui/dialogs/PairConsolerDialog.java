/*
 * Shows a centered prompt whose texts and icon come from ConfigHelper, and logs a display event as
 * soon as it is constructed. onCreate binds five views, sends clicks on two of them to
 * onButtonClick, blocks dismissal by outside touch and by keys, and fills the texts through
 * bindTexts. The link view confirms: it calls the TipListener, stores a confirmed flag in prefs,
 * reports and dismisses. The console button reports and opens SxzzActivity before dismissing.
 * show() is skipped when the activity is finishing and otherwise sizes the window to four fifths
 * of the screen width.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.activity.SxzzActivity;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.PrefsUtils;

public class PairConsolerDialog extends BaseDialog implements DialogInterface.OnKeyListener {

    private Activity activity;
    private TipListener tipListener;

    public PairConsolerDialog(Activity activity, TipListener tipListener) {
        super(activity, R.style.NoBackGroundDialog);
        this.activity = activity;
        this.tipListener = tipListener;
        // The event is reported at construction, so it is counted even if the dialog is never
        // shown or show() returns early.
        EventReporter.reportTextAlt("1");
    }

    @Override
    public int getLayoutId() {
        return R.layout.pairconsolercnt;
    }

    public void onButtonClick(View v) {
        // Only the two ids wired in onCreate act here; any other view falls through to the default
        // case and is ignored.
        switch (v.getId()) {
            case R.id.iv_aLd6:
                // The listener is optional; when it is null, confirming still saves the flag,
                // reports and dismisses.
                if (tipListener != null) {
                    tipListener.onConfirm();
                }
                PrefsUtils.putBoolean(getContext(), AppConstants.KEY_PAIR_CONSOLE_TIP_CONFIRMED, true);
                EventReporter.reportSharedStatus("1", "1");
                dismiss();
                break;
            case R.id.rv_abB7:
                // This report differs from the confirm branch only in its first argument, "2"
                // instead of "1".
                EventReporter.reportSharedStatus("2", "1");
                // Starts the activity passed to the constructor before the dialog is dismissed.
                SxzzActivity.start(activity);
                dismiss();
                break;
            default:
                break;
        }
    }

    public void bindTexts() {
        iconView.setMyImageDrawable(638);
        consoleButton.setText(ConfigHelper.getInstance().getConfigValue(1587));
        linkView.setText(ConfigHelper.getString("", ""));
        // Sets the paint flags to the underline flag so the link text is drawn underlined.
        linkView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        laterView.setText(ConfigHelper.getInstance().getConfigValue(1592));
        titleView.setText(ConfigHelper.getInstance().getConfigValue(1580));
    }

    /**
     * Assigned in onCreate, so bindTexts only works after onCreate has run.
     */
    TextView titleView;
    TextView laterView;
    TextView consoleButton;
    TextView linkView;
    IconImageView iconView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView = (TextView) findViewById(R.id.ll_anN3);
        laterView = (TextView) findViewById(R.id.iv_aht2);
        consoleButton = (TextView) findViewById(R.id.rv_abB7);
        linkView = (TextView) findViewById(R.id.iv_aLd6);
        iconView = (IconImageView) findViewById(R.id.btn_aGF5);
        consoleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(v);
            }
        });
        linkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(v);
            }
        });
        // Together with the key listener below, this leaves the two wired buttons as the only way
        // to close the dialog from inside it.
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
        bindTexts();
    }

    @Override
    public void show() {
        if (((Activity) context).isFinishing()) {
            return;
        }

        super.show();

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The division runs first: a screen 1080 px wide gives 1080 / 5 = 216, times 4 = 864 px,
        // and any remainder of the division by 5 is dropped before multiplying.
        lp.width = DeviceInfo3.getScreenWidth(context) / 5 * 4;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    // Consume every key so the dialog cannot be closed with Back.
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }

    /**
     * Called only from the confirm branch of onButtonClick.
     */
    public interface TipListener {
        void onConfirm();
    }
}
