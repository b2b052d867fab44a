/*
 * Presents a notice that blocks the back key and outside touches and offers three exits: plain
 * dismiss, dismiss while finishing the host activity, and accept, which stores two preference
 * flags before dismissing. A checkbox writes one of those flags each time it changes. setupText
 * builds the body from decrypted strings and appends two clickable spans, each opening a web page
 * activity and tinted with an app color. Preference writes use the activity given through
 * setActivity. Launching pages, finishing and the check in show use the constructor context.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.ui.activity.WebViewActivity;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.PrefsHelper;

public class NoticeDialog extends BaseDialog implements DialogInterface.OnKeyListener {
    /**
     * Preference key written both by the checkbox and by accepting; accepting always leaves it
     * true, whatever the box showed.
     */
    public static final String SHOW_NOTICE_KEY = "SHOW_NOTICE";
    /**
     * Stays null until setActivity is called; the accept button and the checkbox both pass it to
     * PrefsHelper, so set it before showing.
     */
    private Activity activity;
    TextView titleView;
    TextView termsView;
    TextView privacyView;
    CheckBox noticeCheckBox;

    public NoticeDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.partreversertn;
    }

    /**
     * Finishes only when the constructor context is an Activity; with any other context the dialog
     * just closes.
     */
    public void dismissAndFinish() {
        dismiss();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.finish();
        }
    }

    /**
     * Both flags are written to the activity from setActivity, not to the constructor context.
     */
    public void acceptAndDismiss() {
        PrefsHelper.putBoolean(activity, Constants.NOTICE_ACCEPTED, true);
        PrefsHelper.putBoolean(activity, SHOW_NOTICE_KEY, true);
        dismiss();
    }

    public void dismissOnly() {
        dismiss();
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleView = findViewById(R.id.iv_aht2);
        termsView = findViewById(R.id.sa_aeM3);
        privacyView = findViewById(R.id.sp_aJd8);
        noticeCheckBox = findViewById(R.id.btn_aBF9);

        findViewById(R.id.sa_akx4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissOnly();
            }
        });
        findViewById(R.id.iv_abC2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAndFinish();
            }
        });
        findViewById(R.id.iv_adR7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceptAndDismiss();
            }
        });

        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
        // Unchecking writes false at once; accepting afterwards overwrites it with true.
        noticeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefsHelper.putBoolean(activity, SHOW_NOTICE_KEY, isChecked);
            }
        });
        setupText();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    // Consumes every key event so the dialog cannot be closed with the back key.
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }

    /**
     * Order matters here. The title first gets plain text, then each appended piece keeps its own
     * span, and the movement method set at the end lets the spans receive taps.
     */
    public void setupText() {
        termsView.setText(ConfigHelper.decryptAes("", ""));
        privacyView.setText(ConfigHelper.decryptAes("", ""));

        String yszcFront = ConfigHelper.decryptAes("", "");
        String yszcCenter = ConfigHelper.decryptAes("", "");
        String tycLine = ConfigHelper.decryptAes("", "");
        String yszcEnd = ConfigHelper.decryptAes("", "");
        String tycEnd = ConfigHelper.decryptAes("", "");

        titleView.setText(yszcFront);
        SpannableString tycStr = new SpannableString(yszcCenter);
        // The span covers the whole inserted piece, from 0 to its length, so a tap anywhere on it
        // opens the page.
        tycStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra(WebViewActivity.EXTRA_URL, "https://site.example/view/app/terms");
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Only the text color is replaced; super keeps the default underline and other
                // link styling.
                ds.setColor(App.getAppContext().getResources().getColor(R.color.sa_aAb));
            }
        }, 0, tycStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleView.append(tycStr);
        // The spaces on both sides keep the joining text apart from the two links.
        titleView.append(" " + tycLine + " ");
        SpannableString ysStr = new SpannableString(yszcEnd);
        ysStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra(WebViewActivity.EXTRA_URL,
                        "https://site.example/view/app/privacypolicy?authuser=2");
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(App.getAppContext().getResources().getColor(R.color.sa_aAb));
            }
        }, 0, ysStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleView.append(ysStr);
        titleView.append(tycEnd);
        // Without LinkMovementMethod the ClickableSpans are drawn but do not react to taps.
        titleView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void show() {
        // Calls made while the dialog is already visible are ignored, and a finishing host skips
        // showing. The constructor context must be an Activity for this cast.
        if (isShowing()) {
            return;
        }
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // In landscape the screen height is the base, otherwise the width; the result is four
        // fifths either way, e.g. 1080 gives 1080/5*4 = 864.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = DeviceInfo3.getScreenHeight(context) / 5 * 4;
        } else {
            lp.width = DeviceInfo3.getScreenWidth(context) / 5 * 4;
        }
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }
}
