/*
 * Shows a centered dialog, four fifths of the screen wide, that counts down from five seconds and
 * closes itself when the count ends. show() starts a main-thread Handler loop that redraws the
 * remaining time each second, and dismiss() removes the pending tick so no callback runs after
 * closing. Tapping the container records the current time in preferences before closing, while the
 * skip button and the back key only close.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.PrefsUtils;

public class CountdownDialog extends BaseDialog {

    private RelativeLayout container;
    private TextView skipButton;
    private TextView countdownView;
    private TextView titleView;
    private Context context12;
    private String appName;

    public CountdownDialog(Context context, String appName) {
        super(context, R.style.NoBackGroundDialog);
        this.context12 = context;
        this.appName = appName;
    }

    /**
     * Seconds still to display; startCountdown resets it to 5 and each tick decrements it.
     */
    private int remainingSeconds = 5;
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable tickTask;

    /**
     * Removes the pending tick and drops the handler reference; it does nothing before
     * startCountdown has created tickTask.
     */
    private void stopCountdown() {
        if (handler != null && tickTask != null) {
            handler.removeCallbacks(tickTask);
            handler = null;
        }
    }

    /**
     * Each tick shows the current value, decrements it and reposts itself one second later, and
     * the first tick runs at once. Trace: it shows 5, 4, 3, 2 and 1 at about 0 to 4 seconds; at
     * about 5 seconds the value is 0, so the tick dismisses instead of reposting.
     */
    private void startCountdown() {
        remainingSeconds = 5;
        tickTask = new Runnable() {
            @Override
            public void run() {
                if (remainingSeconds <= 0) {
                    dismiss();
                    return;
                }
                showCountdown(remainingSeconds);
                remainingSeconds--;
                handler.postDelayed(this, 1000);
            }
        };
        handler.post(tickTask);
    }

    /**
     * Formats config text 2457 with the value written as, for example, "3s", then colors the first
     * occurrence of "3s" in the result. If the formatted text lacks it, indexOf gives -1 and no
     * span is set. Any exception, such as a template that String.format rejects, is swallowed and
     * the previous text stays.
     */
    private void showCountdown(int second) {
        try {
            String secPart = String.valueOf(second) + "s";
            String fullText = String.format(ConfigHelper.getInstance().getConfigValue(2457), secPart);
            SpannableString spannable = new SpannableString(fullText);
            int start = fullText.indexOf(secPart);
            int end = start + secPart.length();
            if (start >= 0) {
                spannable.setSpan(
                        new ForegroundColorSpan(AppUiUtils.getColorById(R.color.btn_aAb)),
                        start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }
            countdownView.setText(spannable);
        } catch (Exception e) {
        }
    }

    /**
     * The back key and both click handlers close through here, so the countdown is stopped before
     * the window goes.
     */
    @Override
    public void dismiss() {
        stopCountdown();
        super.dismiss();
    }


    @Override
    public int getLayoutId() {
        return R.layout.linkevaluateppr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        // Back is acted on when the key is released; the down event and all other keys return
        // false and get default handling.
        setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                stopCountdown();
                dismiss();
                return true;
            }
            return false;
        });
        initViews();
    }

    public void initViews() {
        container = findViewById(R.id.iv_aLj2);
        titleView = findViewById(R.id.rl_aCD2);
        skipButton = findViewById(R.id.ll_ajF5);
        countdownView = findViewById(R.id.btn_aBB1);
        skipButton.setText(ConfigHelper.getInstance().getConfigValue(619));
        titleView.setText(String.format(ConfigHelper.getInstance().getConfigValue(2447),appName));
        // Fills the text with the initial 5 before the countdown starts in show().
        showCountdown(remainingSeconds);
        container.setOnClickListener(v -> {
            // Only this path stores the click time under PREF_SHARE_CLICK_TIME; the skip button
            // closes without writing it.
            PrefsUtils.putLong(App.getInstance(), AppConstants.PREF_SHARE_CLICK_TIME, System.currentTimeMillis());
            stopCountdown();
            dismiss();
        });
        skipButton.setOnClickListener(v -> {
            stopCountdown();
            dismiss();
        });
    }

    @Override
    public void show() {
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Integer division comes first: a 1080-pixel width gives 1080 / 5 * 4 = 864, and 1083 also
        // gives 864.
        layoutParams.width = DeviceInfo3.getScreenWidth(context) / 5 * 4;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
        // The countdown starts only after the activity check passes and the window is shown.
        startCountdown();
    }
}
