/*
 * Shows an invite pop-up built from an InviteBean, with a title, a body, an invite code, a
 * countdown, and share and copy actions. The constructor keeps the optional Pop2Bean, parses its
 * expiry and logs the show. onCreate binds the views and clicks, and fills the texts and starts
 * the countdown only when a Pop2Bean is present. The countdown is a Runnable on a main-looper
 * Handler that reposts itself every second, and dismiss() removes all its pending posts. The
 * close, code and share clicks each report an action id through trackEvent.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.LjffBean;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;

/**
 * Invite Code Dialog - Used to display invite code pop-up
 */
public class InviteDialog extends BaseDialog implements DialogInterface.OnKeyListener {

    private Context context3;
    private LjffBean.DataBean.InviteBean inviteBean;

    private TextView closeButton;
    private TextView titleView;
    private TextView contentView;
    private TextView codeView;
    private TextView shareView;
    private TextView countdownView;
    private IconImageView imageView;

    private LjffBean.DataBean.InviteBean.Pop2Bean pop2Bean;

    /**
     * Overwritten by the constructor argument before the first event is logged.
     */
    private String sourceId = "0";
    /**
     * The part of the code after the first colon, set by showCode; while it is null or empty,
     * copyCode does nothing.
     */
    private String copyText;
    /**
     * Remaining seconds, decremented once per tick; stays 0 when the expiry is missing or not a
     * number.
     */
    private long expireTime = 0;
    /**
     * Bound to the main looper so each tick can update the countdown view.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public InviteDialog(Context context3, LjffBean.DataBean.InviteBean inviteBean, String sourceId) {
        super(context3, R.style.NoBackGroundDialog);
        this.context3 = context3;
        this.inviteBean = inviteBean;
        // Without pop2, pop2Bean stays null and onCreate leaves the title, content, code and
        // countdown unfilled.
        if (inviteBean.getPop2() != null) {
            pop2Bean = inviteBean.getPop2();
        }
        // Must follow the assignment above, because parseExpire reads pop2Bean.
        parseExpire();
        this.sourceId = sourceId;
        logShow(sourceId);
    }

    private void bindViews() {
        closeButton = findViewById(R.id.btn_aqb3);
        imageView = findViewById(R.id.btn_apI5);
        codeView = findViewById(R.id.sa_aAo6);
        titleView = findViewById(R.id.iv_aht2);
        shareView = findViewById(R.id.rv_aBU2);
        contentView = findViewById(R.id.ll_anN3);
        countdownView = findViewById(R.id.rv_aaG4);

        imageView.setMyImageDrawable(718);
    }

    private void bindClicks() {
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Close reports action "4" before dismissing; copy reports "2" and share "3".
                    trackEvent(sourceId, "4");
                    dismiss();
                }
            });
        }


        if (codeView != null) {
            codeView.setOnClickListener(view -> copyCode());
        }

        if (shareView != null) {
            shareView.setOnClickListener(view -> {
                share();
                trackEvent(sourceId, "3");
            });
        }
    }

    public void onPrepare() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Empty hook called before the window setup and view binding below.
        onPrepare();
        setCanceledOnTouchOutside(true);
        setOnKeyListener(this);

        bindViews();
        bindClicks();

        if (pop2Bean != null) {
            if (titleView != null && !TextUtils.isEmpty(pop2Bean.getTitle())) {
                titleView.setText(pop2Bean.getTitle());
            }
            if (contentView != null && !TextUtils.isEmpty(pop2Bean.getContent())) {
                contentView.setText(pop2Bean.getContent());
            }

            if (shareView != null) {
                shareView.setText(ConfigHelper.getInstance().getConfigValue(331));
            }

            showCode();
            startCountdown();
        }
    }

    // Start countdown task
    private void startCountdown() {
        // Re-parses so each start counts down from the full expiry, not from a value left by an
        // earlier run.
        parseExpire();
        // A delay of 0 queues the first tick at once instead of a second later.
        handler.postDelayed(countdownTask, 0);
    }

    private void parseExpire() {
        if (pop2Bean != null) {
            try {
                expireTime = Long.parseLong(pop2Bean.getExpire());
            } catch (Exception e) {
            }
        }
    }

    // Countdown task
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            if (countdownView != null) {
                // Decrements before formatting, so a parsed expiry of 3600 first shows 00:59:59.
                expireTime--;
                String time = formatDuration(expireTime);
                countdownView.setText(pop2Bean.getText1() + time);
            }
            // Stops rescheduling once the count reaches zero; a positive start ends on 00:00:00.
            if (expireTime <= 0) {
                return;
            }
            // Each tick queues the next one a second later; dismiss() removes whichever tick is
            // pending.
            handler.postDelayed(countdownTask, 1000);
        }
    };

    // Share 分享
    private void share() {
        // Requires pop2Bean even though the shared text comes from inviteBean.getText3().
        if (pop2Bean == null) {
            return;
        }

        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(inviteBean.getText3())) {
            stringBuilder.append(inviteBean.getText3());
        }

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, stringBuilder.toString());
        try {
            // The chooser starts only from a live Activity; otherwise nothing is shared, but the
            // dialog is still dismissed below.
            if (context3 instanceof Activity && !((Activity) context3).isFinishing()) {
                context3.startActivity(Intent.createChooser(shareIntent, App.getInstance().getString(R.string.app_name)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dismiss();
    }

    // Copy invite code 复制
    private void copyCode() {
        if (TextUtils.isEmpty(copyText)) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context3.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("", copyText);
        clipboard.setPrimaryClip(clip);
        trackEvent(sourceId, "2");
        Toast.makeText(context3, ConfigHelper.decryptAes("", ""), Toast.LENGTH_SHORT).show();
    }

    private void showCode() {
        try {
            if (codeView != null && !TextUtils.isEmpty(pop2Bean.getCode())) {
                String text = pop2Bean.getCode();
                // For example, "Code:AB12" splits into "Code" and "AB12"; the span starts at index
                // 4, so the colon and code turn blue and "AB12" becomes copyText.
                String[] split = text.split(":");

                SpannableString spannableString = new SpannableString(text);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLUE);
                spannableString.setSpan(colorSpan, split[0].length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                codeView.setText(spannableString);

                // With no colon, split has one element and this line throws; the catch then leaves
                // copyText unset although the text is already shown.
                copyText = split[1];
            }
        } catch (Exception e) {
        }
    }

    private void trackEvent(String sourceId, String action) {
        EventReporter.reportAppOpen(sourceId, action);
    }

    private void logShow(String sourceId) {
        EventReporter.reportStringEvent(sourceId);
    }

    /**
     * Splits seconds into hours, minutes and seconds, so 3725 gives 01:02:05; hours are not capped
     * at 24.
     */
    public static String formatDuration(long duration) {
        try {
            long hours = duration / 3600;
            long minutes = (duration % 3600) / 60;
            long seconds = duration % 60;
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } catch (Exception e) {
        }
        return "";
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consumes the back key only on release and dismisses; back key-down and other keys return
        // false and go to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
                return true;
            }
        }
        return false;
    }

    @Override
    public void show() {
        // Checks the type before casting, so a non-Activity context still shows the dialog.
        if (context3 instanceof Activity && ((Activity) context3).isFinishing()) return;
        super.show();
        Window w = getWindow();
        if (w != null) {
            WindowManager.LayoutParams lp = w.getAttributes();
            // Width is 85 percent of the screen width; a 1080-pixel screen gives 918.
            lp.width = (int) (com.music.youngradiopro.util.DeviceInfo3.getScreenWidth(context3) * 0.85);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            w.setAttributes(lp);
            w.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.notetensionsprd;
    }

    @Override
    public void dismiss() {
        // Clears every pending post on the handler, so no countdown tick runs after the dialog
        // closes.
        super.dismiss();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
