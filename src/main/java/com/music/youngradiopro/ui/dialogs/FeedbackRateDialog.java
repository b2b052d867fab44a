/*
 * Shows a modal prompt with three choices: open a VIEW link built from the app's package name,
 * open an in-app feedback page, or leave. Each choice finishes the host activity and then
 * dismisses the dialog. onCreate binds the four text views, fills them from ConfigHelper and sends
 * all three clicks to onButtonClick, which switches on the clicked view's id. show() will not open
 * over a finishing activity, sizes the window and writes a preference flag.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.activity.V3g8Activity;
import com.music.youngradiopro.ui.activity.FeedbackPage;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.PrefsHelper;

public class FeedbackRateDialog extends BaseDialog implements DialogInterface.OnKeyListener {
    TextView titleText;
    TextView rateText;
    TextView feedbackText;
    TextView exitText;
    /**
     * Host activity that the buttons launch from and then finish; onButtonClick null-checks it
     * before use.
     */
    private Activity activity;

    public FeedbackRateDialog(Activity act) {
        super(act, R.style.NoBackGroundDialog);
        this.activity = act;
    }

    @Override
    public int getLayoutId() {
        return R.layout.meanotherwisedvc;
    }

    /**
     * Shared click handler for the three buttons, chosen by view id. Each case finishes the
     * activity, if present, after any launch and then dismisses; other ids do nothing.
     */
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.rv_aIx6:
                if (this.activity != null) {
                    // The URI is the string returned by ConfigHelper.decryptAes with the package
                    // name appended, so the link points at this app's own package.
                    this.activity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse(ConfigHelper.decryptAes("", "")
                                    + this.activity.getPackageName())));
                    this.activity.finish();
                }
                dismiss();
                break;
            case R.id.iv_aBj7:
                if (this.activity != null) {
                    Intent intent = new Intent(this.activity, V3g8Activity.class);
                    // Tells V3g8Activity which page to open by putting the FEEDBACK value under
                    // EXTRA_PAGE_TYPE.
                    intent.putExtra(V3g8Activity.EXTRA_PAGE_TYPE, FeedbackPage.FEEDBACK.getValue());
                    this.activity.startActivity(intent);
                    this.activity.finish();
                }
                dismiss();
                break;
            case R.id.ll_aFj7:
                Activity activity = this.activity;
                if (activity != null) {
                    activity.finish();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Outside touches never cancel, and the key listener set next consumes every key, so the
        // back key cannot close the dialog either.
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
        titleText = (TextView) findViewById(R.id.iv_aht2);
        rateText = (TextView) findViewById(R.id.rv_aIx6);
        feedbackText = (TextView) findViewById(R.id.iv_aBj7);
        exitText = (TextView) findViewById(R.id.ll_aFj7);
        // Must run after the findViewById calls above because it writes straight into those
        // fields.
        bindText();
        rateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FeedbackRateDialog.this.onButtonClick(view);
            }
        });
        feedbackText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FeedbackRateDialog.this.onButtonClick(view);
            }
        });
        exitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FeedbackRateDialog.this.onButtonClick(view);
            }
        });
    }

    public void bindText() {
        this.titleText.setText(ConfigHelper.getInstance().getConfigValue(712));
        this.rateText.setText(ConfigHelper.getInstance().getConfigValue(710));
        this.feedbackText.setText(ConfigHelper.getInstance().getConfigValue(709));
        this.exitText.setText(ConfigHelper.getInstance().getConfigValue(589));
    }

    @Override
    public void show() {
        if(activity.isFinishing()){
            return;
        }
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int i = DeviceInfo3.getScreenWidth(activity);
        // Four fifths of the screen width, with the integer division done first: 1080 px gives 216
        // * 4 = 864 px, and 1082 px also gives 864. A height of -2 is WRAP_CONTENT.
        lp.width = (i / 5) * 4;
        lp.height = -2;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        // Every show that gets past the finishing check writes false under FEEDBACK_SHOWN_KEY.
        PrefsHelper.putBoolean(context, Constants.FEEDBACK_SHOWN_KEY, false);
    }

    /**
     * Returning true consumes every key event, so none reaches the dialog's default key handling.
     */
    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        return true;
    }
}
