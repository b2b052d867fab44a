/*
 * Centered invite popup built from an InviteBean. It shows the pop texts and the invite code, lets
 * the user copy the code or the pop text to the clipboard, or share the pop content through the
 * system chooser, and logs these actions through DownloadLogger. The constructor keeps the invite
 * and its pop section and reports an event. onCreate calls refresh, which binds views and
 * listeners and fills them only when pop is present. refresh sets the code field that copyCode
 * reads, so copying the code works only after refresh has found a non-empty invite code.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.InviteConfigBean;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.DownloadLogger;

public class InvitePopDialog extends BaseDialog implements DialogInterface.OnKeyListener {
    private TextView copyCodeButton;
    private TextView closeButton;
    private TextView titleView;
    private TextView text1View;
    private TextView text2View;
    /**
     * pop stays null when the invite has no pop section; copyPopText, sharePop and the text
     * filling in refresh then return without doing anything.
     */
    private InviteConfigBean.DataBean.InviteBean.PopBean pop;
    private InviteConfigBean.DataBean.InviteBean invite;
    private String code;
    private TextView codeView;
    private TextView text3View;
    private TextView shareButton;

    /**
     * invite must be non-null because getPop is called on it at once. The event is reported at
     * construction, before the dialog is shown.
     */
    public InvitePopDialog(Context context, InviteConfigBean.DataBean.InviteBean invite) {
        super(context, R.style.NoBackGroundDialog);
        this.invite = invite;
        if (invite.getPop() != null) {
            this.pop = invite.getPop();
        }
        DownloadLogger.reportStringEvent("6");
    }

    /**
     * Copies text1, text2 and text3 joined with no separators, for example "A", "B", "C" gives
     * "ABC", only when all three are non-empty; otherwise nothing is copied and no toast appears.
     * Unlike copyCode, it leaves the dialog open.
     */
    private void copyPopText() {
        if (pop == null) return;
        String text1 = pop.getText1();
        String text2 = pop.getText2();
        String text3 = pop.getText3();
        if (!TextUtils.isEmpty(text1) && !TextUtils.isEmpty(text2) && !TextUtils.isEmpty(text3)) {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("", text1 + text2 + text3);
            cmb.setPrimaryClip(clip);
            Toast.makeText(context, ConstantStrings.decryptAes("", ""), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * An empty code returns silently; otherwise the code is copied, a toast is shown and the
     * dialog closes.
     */
    private void copyCode() {
        if (TextUtils.isEmpty(code)) return;
        ClipboardManager cmb3 = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip3 = ClipData.newPlainText("", code);
        cmb3.setPrimaryClip(clip3);
        Toast.makeText(context, ConstantStrings.decryptAes("", ""), Toast.LENGTH_SHORT).show();
        dismiss();
    }


    /**
     * A lookup returns null if the layout lacks an id; every later use of these views checks for
     * null first.
     */
    private void bindViews() {
        closeButton = findViewById(R.id.btn_aqb3);
        titleView = findViewById(R.id.iv_aht2);
        text1View = findViewById(R.id.fl_abB5);
        text2View = findViewById(R.id.sa_abp8);
        codeView = findViewById(R.id.rl_aaD9);
        text3View = findViewById(R.id.rl_aBJ4);
        copyCodeButton = findViewById(R.id.sp_aAQ9);
        shareButton = findViewById(R.id.rv_aBU2);
    }

    /**
     * Each found view gets its own handler. The button held in copyCodeButton copies the pop text,
     * while tapping codeView copies the code. Close, copy and share log event "6" with second
     * arguments "4", "2" and "3".
     */
    private void bindListeners() {
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DownloadLogger.reportAppOpen("6", "4");
                    dismiss();
                }
            });
        }
        if (copyCodeButton != null) {
            copyCodeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DownloadLogger.reportAppOpen("6", "2");
                    copyPopText();
                }
            });
        }
        if (codeView != null) {
            codeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    copyCode();
                }
            });
        }
        if (shareButton != null) {
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sharePop();
                    DownloadLogger.reportAppOpen("6", "3");
                }
            });
        }
    }

    // 分享弹窗内容
    private void sharePop() {
        // Builds the share text from the non-empty pop parts in a fixed order: title plus a blank
        // line, text1, a configured prefix and text2, slink, then a configured label, ": " and
        // text3 with no trailing newline. Example: title "T" and text1 "X" with all others empty
        // gives "T\n\nX\n".
        if (pop == null) return;
        StringBuilder sb = new StringBuilder();
        // 标题 + 空行
        if (!TextUtils.isEmpty(pop.getTitle())) {
            sb.append(pop.getTitle()).append("\n\n");
        }

        // text1
        if (!TextUtils.isEmpty(pop.getText1())) {
            sb.append(pop.getText1()).append("\n");
        }


        if (!TextUtils.isEmpty(pop.getText2())) {
            sb.append(ConstantStrings.getInstance().getConfigValue(2582) + " ").append(pop.getText2()).append("\n");
        }

        // slink
        if (!TextUtils.isEmpty(pop.getSlink())) {
            sb.append(pop.getSlink()).append("\n");
        }

        // text3
        if (!TextUtils.isEmpty(pop.getText3())) {
            sb.append(ConstantStrings.getInstance().getConfigValue(2583) + ": ").append(pop.getText3());
        }

        // 调用系统分享
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_TEXT, sb.toString());

        // The chooser starts only when the context is an Activity that is not finishing. An
        // exception from startActivity is printed and not rethrown, and the dialog is dismissed in
        // every case.
        try {
            if (context instanceof Activity &&
                    !((Activity) context).isFinishing()) {
                context.startActivity(
                        android.content.Intent.createChooser(
                                intent,
                                AppUiUtils.getStringById(R.string.app_name)
                        )
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dismiss();

    }

    @Override
    public int getLayoutId() {
        return R.layout.timeaddressstp;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // refresh runs after super.onCreate because its view lookups need the dialog's content to
        // exist.
        refresh();
        setCanceledOnTouchOutside(true);
        setOnKeyListener(this);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the back key's ACTION_UP closes the dialog and consumes the event. Every other
        // event, including the back key's ACTION_DOWN, returns false and gets the dialog's normal
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            dismiss();
            return true;
        }
        return false;
    }

    /**
     * Calling this again finds the views again and sets new click listeners, which replace the
     * earlier ones.
     */
    public void refresh() {
        bindViews();
        bindListeners();
        if (pop != null) {
            if (titleView != null && !TextUtils.isEmpty(pop.getTitle())) {
                titleView.setText(pop.getTitle());
            }

            if (text1View != null && !TextUtils.isEmpty(pop.getText1())) {
                text1View.setText(pop.getText1());
            }

            if (text2View != null && !TextUtils.isEmpty(pop.getText2())) {
                text2View.setText(ConstantStrings.getInstance().getConfigValue(2582) + " " + pop.getText2());
            }

            if (codeView != null && !TextUtils.isEmpty(invite.getCode())) {
                String text = invite.getCode();
                SpannableString spannableString = new SpannableString(text);
                // The underline spans the whole code; for "AB12" it covers offsets 0 to 4.
                spannableString.setSpan(new UnderlineSpan(), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                codeView.setText(spannableString);
                code = invite.getCode();
            }
            // text3View gets only the configured label and ": "; the text3 value appears only in
            // the copied and shared text.
            if (text3View != null) {
                text3View.setText(ConstantStrings.getInstance().getConfigValue(2583) + ": ");
            }
            if (copyCodeButton != null) {
                copyCodeButton.setText(ConstantStrings.getInstance().getConfigValue(2141));
            }
            if (shareButton != null) {
                shareButton.setText(ConstantStrings.getInstance().getConfigValue(331));
            }
        }
    }

    @Override
    public void show() {
        // Unlike the other dialogs here, a context that is not an Activity is not cast and the
        // dialog is still shown.
        if (this.context instanceof Activity) {
            Activity activity = (Activity) this.context;
            if (activity.isFinishing()) {
                return;
            }
        }
        super.show();
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lParams = window.getAttributes();
            // The cast truncates: 1080 * 0.85 = 918.0 gives 918, and 1081 * 0.85 = 918.85 also
            // gives 918.
            lParams.width = (int) (DeviceInfo3.getScreenWidth(this.context) * 0.85);
            lParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lParams);
            window.setGravity(Gravity.CENTER);
        }
    }
}
