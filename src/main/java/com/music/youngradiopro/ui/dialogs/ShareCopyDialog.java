/*
 * Offers a text with Share, Copy and Cancel buttons and reports each choice along with statType.
 * onCreate looks up the views, sends all three clicks to onActionClick and fills the labels from
 * ConfigHelper values. onActionClick tells the buttons apart by view id. Share either opens the
 * system chooser with content and subText joined, or hands both to SharePopup when popupHint is
 * non-empty. Copy puts the joined text on the clipboard. show() sizes the window, reports
 * statType, and hides Copy whenever popupHint is set, so in that mode Share and Cancel are the
 * only buttons.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.popwindow.SharePopup;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ToastUtil;

public class ShareCopyDialog extends BaseDialog implements DialogInterface.OnKeyListener {

    TextView titleView;
    TextView messageView;
    TextView shareButton;
    TextView copyButton;
    TextView cancelButton;

    private String content;
    private Activity activity;
    private String subText;
    private int statType;
    private String popupHint;

    /**
     * popupHint works as a switch. When it is non-empty, Share goes through SharePopup and Copy is
     * hidden. Its text is never displayed here.
     */
    public ShareCopyDialog(Activity activity, String content, String subText, int statType, String popupHint) {
        super(activity, R.style.NoBackGroundDialog);
        this.content = content;
        this.activity = activity;
        this.subText = subText;
        this.popupHint = popupHint;
        this.statType = statType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.suredimensionscond;
    }

    /**
     * Each branch reports an action code with statType: 1 for share, 2 for copy and 3 for cancel.
     * Each branch then dismisses the dialog.
     */
    public void onActionClick(View view) {
        int id = view.getId();
        if (id == R.id.fl_aAw8) {

            EventReporter.reportIntPair3(1, statType);

            if (TextUtils.isEmpty(popupHint)) {
                // content is joined with subText in place, e.g. "song" and "link" become
                // "song\nlink" before it is sent.
                content += "\n" + subText;
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType(ConfigHelper.decryptAes("", ""));
                intent.putExtra("android.intent.extra.TEXT", content);
                context.startActivity(Intent.createChooser(intent, ConfigHelper.getInstance().getConfigValue(331)));
            } else {
                // SharePopup gets content and subText as separate values, without the newline join
                // used by the chooser path.
                new SharePopup(activity, content, subText);
            }
            dismiss();
            return;
        }

        if (id == R.id.iv_ahX4) {
            // Copy joins the text the same way as the chooser share, so the clipboard holds
            // content, a newline, then subText.
            content += "\n" + subText;
            EventReporter.reportIntPair3(2, statType);
            ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setText(content);
            ToastUtil.show(activity, ConfigHelper.getInstance().getConfigValue(542));
            dismiss();
            return;
        }

        if (id == R.id.ll_aFj7) {
            EventReporter.reportIntPair3(3, statType);
            dismiss();
        }
    }

    public void bindTexts() {
        titleView.setText(ConfigHelper.getInstance().getConfigValue(241));
        messageView.setText(ConfigHelper.getInstance().getConfigValue(673));
        shareButton.setText(ConfigHelper.getInstance().getConfigValue(312));
        copyButton.setText(ConfigHelper.getInstance().getConfigValue(618));
        cancelButton.setText(ConfigHelper.getInstance().getConfigValue(589));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleView = findViewById(R.id.iv_aht2);
        messageView = findViewById(R.id.rl_aCD2);
        shareButton = findViewById(R.id.fl_aAw8);
        copyButton = findViewById(R.id.iv_ahX4);
        cancelButton = findViewById(R.id.ll_aFj7);

        // All three listeners delegate to onActionClick rather than handling the click inline.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onActionClick(view);
            }
        });

        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onActionClick(view);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onActionClick(view);
            }
        });

        // Together with onKey consuming every key, this leaves the buttons as the only way to
        // close the dialog.
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
        bindTexts();
    }

    @Override
    public void show() {
        // Skips showing, sizing and the report entirely while the activity is finishing. The cast
        // depends on the constructor having passed an Activity to the superclass.
        if (!((Activity) context).isFinishing()) {
            super.show();
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // Width is four fifths of the screen, rounded down at the division, e.g. 1080 / 5 =
            // 216, then 216 * 4 = 864.
            params.width = (DeviceInfo3.getScreenWidth(context) / 5) * 4;
            params.height = -2;
            window.setAttributes(params);
            window.setGravity(Gravity.CENTER);
            // The show report fires only when the dialog is actually displayed, after the
            // finishing check.
            EventReporter.reportCode(statType);
            if (!TextUtils.isEmpty(popupHint)) {
                copyButton.setVisibility(View.GONE);
            }
        }
    }

    // Consumes every key, so Back cannot close the dialog.
    @Override
    public boolean onKey(DialogInterface arg0, int arg1, KeyEvent arg2) {
        return true;
    }
}
