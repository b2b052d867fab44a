/*
 * A notice dialog with a title, message, footer and two buttons, all texted from ConfigHelper
 * values, with the app name filled into the message. onCreate binds the views and subscribes to
 * both buttons' clicks through RxBinding, handing each subscription to addDisposable. The close
 * button stores state 2 under NOTICE_STATE_KEY and finishes the host Activity before dismissing;
 * the other button only dismisses.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.FormatUtils;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class TimedNoticeDialog extends BaseDialog {

    Button dismissButton;
    Button closeButton;
    TextView titleView;
    TextView messageView;
    TextView footerView;


    public TimedNoticeDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.knowtraversestff;
    }



    /**
     * Called at the end of onCreate, once all five views have been found.
     */
    public void bindTexts() {
        titleView.setText(ConfigHelper.getInstance().getConfigValue(302));
        messageView.setText(FormatUtils.formatText(
                ConfigHelper.getInstance().getConfigValue(486),
                AppUiUtils.getStringById(R.string.app_name)));
        footerView.setText(ConfigHelper.getInstance().getConfigValue(487));
        dismissButton.setText(ConfigHelper.getInstance().getConfigValue(589));
        closeButton.setText(ConfigHelper.getInstance().getConfigValue(413));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dismissButton = (Button) findViewById(R.id.rv_ahu9);
        closeButton = (Button) findViewById(R.id.rv_alz4);
        titleView = findViewById(R.id.iv_aht2);
        messageView = findViewById(R.id.sa_aJt9);
        footerView = findViewById(R.id.sa_aJT4);

        // throttleFirst passes the first click and drops others for 3 seconds, so the pref and
        // finish cannot run twice from a double tap. For example, taps at 0 s, 1 s and 3.5 s yield
        // two handled clicks.
        addDisposable(RxView.clicks(closeButton)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The pref is written and the Activity finished only when context is an
                        // Activity; otherwise this button only dismisses.
                        if (context instanceof Activity) {
                            PrefsStore.putPref(context, Constants.NOTICE_STATE_KEY, 2);
                            ((Activity) context).finish();
                        }
                        if (isShowing()) {
                            dismiss();
                        }
                    }
                }));

        addDisposable(RxView.clicks(dismissButton)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The isShowing check skips dismiss when the dialog is no longer on
                        // screen.
                        if (isShowing()) {
                            dismiss();
                        }
                    }
                }));

        bindTexts();

    }

}
