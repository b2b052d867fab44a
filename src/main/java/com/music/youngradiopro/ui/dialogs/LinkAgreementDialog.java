/*
 * Shows a centered agreement dialog with a caller-supplied title and config text whose matches
 * become clickable spans. Its agree, decline and close actions go to an optional
 * AgreementListener. onCreate wires one button to agree, the content text to decline and another
 * button to close, then calls bindContent. Each of the three handlers reports pageKey and
 * dismisses. show reports pageKey once the window is up, so each display produces one show event
 * and one action event.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.IndexCallback;
import com.music.youngradiopro.util.SpanHighlighter;

public class LinkAgreementDialog extends BaseDialog {
    private AgreementListener listener;
    private String title;
    private String pageKey;

    TextView contentView;
    TextView titleView;

    public LinkAgreementDialog(Context context, String text, String pageKey, AgreementListener agreementListener) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = agreementListener;
        this.pageKey = pageKey;
        this.title = text;
    }

    /**
     * The listener is optional; the event is reported and the dialog dismissed whether or not a
     * listener is set.
     */
    public void handleAgree() {
        if (listener != null) {
            listener.onAgree();
        }
        EventReporter.reportSwappedText(pageKey,"");
        dismiss();
    }

    /**
     * Unlike agree and decline, close never calls the listener.
     */
    public void handleClose() {
        EventReporter.reportSwappedText(pageKey,"");
        dismiss();
    }

    public void handleDecline() {
        if (listener != null) {
            listener.onDecline();
        }
        EventReporter.reportSwappedText(pageKey,"");
        dismiss();
    }

    public void bindContent() {
        titleView.setText(title);
        // The highlight color comes from R.color.rl_abg. The callback ignores the matched index,
        // so tapping any clickable match counts as agreeing.
        SpannableString spannDommble = SpanHighlighter.clickMatches(
                App.getAppContext().getResources().getColor(R.color.rl_abg),
                ConfigHelper.getInstance().getConfigValue(1303),
                ConfigHelper.decryptAes("", ""),
                new IndexCallback() {
                    @Override
                    public void onResult(int index) {
                        handleAgree();
                    }
                }
        );
        contentView.setText(spannDommble);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = (TextView) findViewById(R.id.iv_ahL0);
        titleView = (TextView) findViewById(R.id.rl_aCD2);
        findViewById(R.id.sa_aLe0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleAgree();
            }
        });
        // A tap on the content text itself is handled as decline.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleDecline();
            }
        });
        findViewById(R.id.btn_aqb3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleClose();
            }
        });
        bindContent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dateextensionstff;
    }

    public interface AgreementListener {
        void onAgree();

        void onDecline();
    }

    @Override
    public void show() {
        if (((Activity) context).isFinishing()) return;
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // In landscape the width is based on the screen height rather than the width. It is nine
        // tenths of that value, so 1080 px gives 972 px.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = (int) ((DeviceInfo3.getScreenHeight(context)) / 10 * 9);
        } else {
            lp.width = (int) ((DeviceInfo3.getScreenWidth(context)) / 10 * 9);
        }
        lp.height = -2;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        // Outside taps do not dismiss the dialog.
        setCanceledOnTouchOutside(false);
        // The show event is reported only when the window was actually shown, never when the host
        // activity is finishing.
        EventReporter.reportSingleText(pageKey);
    }
}
