/*
 * Dialog that asks for a new name. A constructor takes the title, either as a string resource or
 * as text, plus the initial text and a RenameCallback. onCreate shows these with the cursor at the
 * end of the field, and the two buttons hand the trimmed entry to the callback.
 */
package com.music.youngradiopro.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.OnClick;

import com.music.youngradiopro.R;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.ToastUtil;

public class RenameDialog extends BaseDialog {

    @BindView(R.id.dgUC)
    TextView tvTitle;
    @BindView(R.id.donO)
    EditText edtText;
    @BindView(R.id.dJTX)
    TextView tvPositive;


    private String initialText;
    private RenameCallback callback;
    /**
     * Set by both constructors.
     */
    String title;

    public RenameDialog(Context context,
                        @StringRes int title,
                        String initialText,
                        RenameCallback callback) {
        super(context, R.style.NoBackGroundDialog);
        // This constructor resolves the resource id into the title text.
        this.title = context.getString(title);
        this.initialText = initialText;
        this.callback = callback;

    }

    @Override
    public void applyStrings() {
        // Only the positive label comes from LanguageManager; the title is set in onCreate.
        tvPositive.setText(LanguageManager.getInstance().getString(384));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText(title);
        edtText.setText(initialText);
        edtText.requestFocus();
        // Places the caret after the last character; for example, initial text "song" puts it at
        // 4, so typing appends.
        edtText.setSelection(edtText.length());
    }

    @OnClick({R.id.dDYu, R.id.dgot})
    public void onRenameClick(View v) {
        // Trimmed before either branch, so "  Mix 1  " becomes "Mix 1" and input of only spaces
        // becomes empty.
        String text = edtText.getText().toString().trim();
        switch (v.getId()) {
            case R.id.dgot:
                // Empty input shows a toast and leaves the dialog open; with input but no
                // callback, the dialog also stays open.
                if (!TextUtils.isEmpty(text)) {
                    if (callback != null) {
                        callback.onConfirm(text);
                        dismiss();
                    }
                } else {
                    ToastUtil.show(context, LanguageManager.getInstance().getString(280));
                }
                break;
            case R.id.dDYu:
                if (callback != null) {
                    callback.onSecondary(text);
                }
                // The secondary button always dismisses, even with no callback, and passes the
                // trimmed text even when it is empty.
                dismiss();
                break;
        }
    }

    public interface RenameCallback {
        void onConfirm(String newName);

        void onSecondary(String newName);
    }

    public RenameDialog(Context context,
                        String  title,
                        String initialText,
                        RenameCallback callback) {
        super(context, R.style.NoBackGroundDialog);
        this.initialText = initialText;
        this.title = title;
        this.callback = callback;

    }

    @Override
    public int getLayoutId() {
        return R.layout.l18public_finished;
    }

}
