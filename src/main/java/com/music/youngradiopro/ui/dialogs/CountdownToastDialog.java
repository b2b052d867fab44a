/*
 * Shows a toast-like promo dialog pinned near the bottom of the screen, with an image, a title, a
 * body, a close icon and a link area. Its countdown starts as soon as the dialog is built. A click
 * on the link area, or the countdown ending while the dialog is showing, logs an event, opens a
 * browser on a URL built from baseUrl and the item's id and title, and closes the dialog. The
 * close icon only logs and closes. Closing goes through dismissIfActive, and show refuses to
 * display for a non-Activity context.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.PromoItemBean;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.AppInfoHelper;
import com.music.youngradiopro.util.DownloadLogger;
import com.music.youngradiopro.util.ImageLoader;

public class CountdownToastDialog extends Dialog {

    /**
     * Starts one above the visible range because the first onTick arrives right after start: 4
     * becomes 3, and each later tick lowers it by one.
     */
    private int secondsLeft = 4;
    private Context context;
    CountDownTimer countDownTimer;
    public static final int countdownMillis = 3000;

    public CountdownToastDialog(@NonNull Context context, String baseUrl, String dialogTitle, String dialogBody, String imgUrl, PromoItemBean bean3) {
        super(context, R.style.XToastDialogStyle);
        this.context = context;
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        // Plain assignment replaces any flags already on the window. FLAG_NOT_TOUCH_MODAL lets
        // touches outside the dialog reach the window behind.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // This is a fraction of the screen height kept between the dialog and the bottom edge, so
        // a 2000 px tall screen leaves about 180 px.
        layoutParams.verticalMargin = 0.09f;
        dialogWindow.setBackgroundDrawableResource(R.color.sp_acn);
        dialogWindow.setDimAmount(0f);
        dialogWindow.setAttributes(layoutParams);
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                }
                // Returning false leaves the event unconsumed, so the dialog's default key
                // handling still runs after the explicit dismiss.
                return false;
            }
        });
        setContentView(R.layout.roototherwisehndl);
        ((IconImageView) findViewById(R.id.rl_aaW6)).setOnClickListener(it -> {
            // Inside these lambdas this is the dialog itself. bean3 must be non-null, since its id
            // and title are read here and in the title text below.
            DownloadLogger.sendFiveSwapped("11", "7", bean3.id, bean3.title, "0");
            closeDialog(this);
        });
        findViewById(R.id.rv_aJO2).setOnClickListener(it -> {
            DownloadLogger.sendFiveSwapped("11", "1", bean3.id, bean3.title, "0");
            DeviceInfo3.openBrowser(context, AppInfoHelper.buildParams(baseUrl, bean3.id, bean3.title, "11"));
            closeDialog(this);
        });
        ImageLoader.loadUrlNoContextSized(((IconImageView) findViewById(R.id.fl_aQF5)), imgUrl,
                R.drawable.ideaincrementspll);
        ((TextView) findViewById(R.id.sp_aFk0)).setText(dialogBody);
        ((TextView) findViewById(R.id.ll_ada5)).setText(dialogTitle + " " + bean3.title);
        TextView countdownText = findViewById(R.id.rv_aCr0);
        // Opens the link on its own once the countdown ends while the dialog is still shown.
        countDownTimer = new CountDownTimer(countdownMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                --secondsLeft;
                countdownText.setText(String.format("%d", secondsLeft));
            }

            @Override
            public void onFinish() {
                if (isShowing()) {
                    DownloadLogger.sendFiveSwapped("11", "13", bean3.id, bean3.title, "0");
                    DeviceInfo3.openBrowser(context, AppInfoHelper.buildParams(baseUrl, bean3.id, bean3.title, "11"));
                    // The anonymous timer class needs CountdownToastDialog.this, because plain
                    // this would be the timer.
                    closeDialog(CountdownToastDialog.this);
                }
            }
        };
        // The countdown runs from construction rather than from show, so any delay before show is
        // counted against it.
        countDownTimer.start();
    }

    private void closeDialog(CountdownToastDialog dialog) {
        dialog.dismissIfActive();
    }

    private void dismissIfActive() {
        // Dismisses only when the context is an Activity that is neither finishing nor destroyed.
        // With any other context these close paths leave the dialog up.
        if (context != null && context instanceof Activity && !((Activity) context).isFinishing()) {
            if (context == null || !((Activity) context).isDestroyed()) {
                dismiss();
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        // The display event is logged only after super.show, so a refused show records nothing.
        DownloadLogger.sendPairU("11", "0");
    }

}
