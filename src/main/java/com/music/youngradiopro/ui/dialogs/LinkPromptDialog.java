/*
 * Shows a two-action prompt. The view fl_aKn1 fires the listener's positive callback and the
 * underlined link text fires the negative one; each then reports trackId with "1" or "2" and
 * dismisses. Link and action labels come from ConfigHelper, and the body text is the subtitle from
 * the four-argument constructor. show sizes the window to four fifths of the screen width, or of
 * its height in landscape, and reports trackId once shown.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;

public class LinkPromptDialog extends BaseDialog {
    public static final int DIALOG_CODE = 108;

    private ChoiceListener listener;
    private String trackId;
    /**
     * Set only by the four-argument constructor; with the three-argument one it stays null and the
     * body view gets null text.
     */
    private String content;

    TextView linkView;
    TextView contentView;
    TextView actionView;

    public LinkPromptDialog(Context context, String trackId, ChoiceListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
        this.trackId = trackId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.sidessgn;
    }

    /**
     * The listener is optional; the report and the dismissal happen without one too.
     */
    public void onPositiveClick() {
        if (listener != null) {
            listener.onPositive();
        }
        EventReporter.reportSwappedText(trackId, "1");
        dismiss();
    }

    public void onNegativeClick() {
        if (listener != null) {
            listener.onNegative();
        }
        EventReporter.reportSwappedText(trackId, "2");
        dismiss();
    }

    public void bindTexts() {
        // setFlags replaces all paint flags with underline alone, so anti-aliasing has to be
        // switched back on next.
        linkView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        linkView.getPaint().setAntiAlias(true);
        linkView.setText(ConfigHelper.getInstance().getConfigValue(589));
        actionView.setText(ConfigHelper.getInstance().getConfigValue(1533));
        contentView.setText(content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        linkView = (TextView) findViewById(R.id.btn_aPI3);
        contentView = (TextView) findViewById(R.id.rl_aCD2);
        actionView = (TextView) findViewById(R.id.sa_aLe0);

        findViewById(R.id.fl_aKn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPositiveClick();
            }
        });

        linkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNegativeClick();
            }
        });
        // Runs after the findViewById calls above, since bindTexts writes to those views.
        bindTexts();
    }

    @Override
    public void show() {
        // Precondition: context must be an Activity, as it is cast without a check.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Configuration mConfiguration = context.getResources().getConfiguration();
        // Integer division comes before the multiply: a 1080-pixel portrait width gives 1080/5*4 =
        // 864. Landscape uses the screen height instead.
        if (mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = DeviceInfo3.getScreenHeight(context) / 5 * 4;
        } else {
            lp.width = DeviceInfo3.getScreenWidth(context) / 5 * 4;
        }
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);

        // Reported only when the dialog was actually shown, not when the activity was finishing.
        EventReporter.reportSingleText(trackId);
    }

    public interface ChoiceListener {
        void onPositive();

        void onNegative();
    }

    public LinkPromptDialog(Context context, String trackId, String subtitle, ChoiceListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
        this.trackId = trackId;
        this.content = subtitle;
    }
}
