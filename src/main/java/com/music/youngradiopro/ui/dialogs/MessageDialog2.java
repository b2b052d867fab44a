/*
 * Shows a message that cannot be closed by keys or outside touch. The prefix template is formatted
 * with the keyword and the first occurrence of the keyword is coloured. A non-empty suffix
 * replaces the confirm button's label, and the dialog code selects one of two configured titles.
 * Only the confirm button, which calls the listener first, and the close icon, which does not,
 * dismiss it.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.FormatUtils;
public class MessageDialog2 extends BaseDialog implements DialogInterface.OnKeyListener {
    IconImageView iconView;
    TextView titleView;
    ImageView closeButton;
    TextView messageView;
    TextView confirmButton;
    private ConfirmListener listener;
    /**
     * Holds the constructor's prefix argument and is used as the format template.
     */
    private String template;
    /**
     * Holds the constructor's suffix argument; when empty the layout's own button label is kept.
     */
    private String subtitle;
    private int dialogCode;
    private String keyword;

    public MessageDialog2(Context context, int code, String keyword, String prefix, String suffix, ConfirmListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
        this.template = prefix;
        this.subtitle = suffix;
        this.dialogCode = code;
        this.keyword = keyword;
    }

    /**
     * Both arguments must be non-null. With no match start is -1 and the text comes back unstyled.
     * Example: keyword "ab" found at index 4 colours indices 4 to 5 (end 6 exclusive).
     */
    private CharSequence highlightKeyword(String content, String keyword) {
        SpannableString spanned = new SpannableString(content);
        int start = content.indexOf(keyword);
        int end = start + keyword.length();
        if (start >= 0) {
            ForegroundColorSpan span2 = new ForegroundColorSpan(getContext().getResources().getColor(R.color.iv_aNI));
            spanned.setSpan(span2, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanned;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dateduplicateprmt;
    }

    public void bindContent() {
        iconView.setIOSMyImageDrawable(340);
        String popUpContent = FormatUtils.formatText(template, keyword);
        CharSequence spannable1 = highlightKeyword(popUpContent, keyword);
        messageView.setText(spannable1);

        if (!TextUtils.isEmpty(subtitle)) {
            confirmButton.setText(subtitle);
        }
        // Codes 300 and 302 share one configured title, and 304 and 200 share another. Any other
        // code keeps the title from the layout.
        if (dialogCode == 300 || dialogCode == 302) {
            titleView.setText(ConfigHelper.getInstance().getConfigValue(821));
        } else if (dialogCode == 304 || dialogCode == 200) {
            titleView.setText(ConfigHelper.getInstance().getConfigValue(836));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Outside touches are disabled here, and onKey consumes every key, so the two buttons are
        // the only ways out.
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
        titleView = (TextView) findViewById(R.id.iv_aht2);
        messageView = (TextView) findViewById(R.id.ll_anN3);
        confirmButton = (TextView) findViewById(R.id.sa_aeM3);
        iconView = (IconImageView) findViewById(R.id.sp_aOk4);
        closeButton = (ImageView) findViewById(R.id.btn_aqb3);

        // The listener runs before dismissal; with no listener the button just closes the dialog.
        confirmButton.setOnClickListener((view) -> {
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        });

        closeButton.setOnClickListener((view) -> dismiss());

        bindContent();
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
        // Four fifths of the screen width by integer division: a 720-pixel width gives 720/5*4 =
        // 576.
        lp.width = DeviceInfo3.getScreenWidth(context) / 5 * 4;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true for every key event, back included, stops the dialog from being closed by
        // a key.
        return true;
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
