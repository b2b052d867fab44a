/*
 * Shows a code-entry screen in which each change to the text field is passed, as the full current
 * text, to AdBrandManager.tryShowAd with the host activity. When that returns true, the home
 * screen is opened with the activity's current intent extras and data, and the activity finishes.
 * The stop row and the pause button forward to the optional PlayerCallback as onClose and onNext.
 * initViews must run before setupListeners, which attaches to the views it assigns.
 */
package com.music.youngradiopro.ui.player;

import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.music.youngradiopro.R;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.UIHelper;

public class CodeEntryFragment extends Fragment {
    private EditText inputField;
    private LinearLayout stopRow;
    private TextView pauseButton;
    /**
     * Set through setCallback; each use checks it for null, so taps do nothing until it is set.
     */
    private PlayerCallback callback;

    // 设置回调
    public void setCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.memodestroyxcpt, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        setupListeners();
    }

    private void setupListeners() {
        // 停止播放
        stopRow.setOnClickListener(v -> {
            if (callback != null) {
                callback.onClose();
            }
        });
        // 暂停按钮
        pauseButton.setOnClickListener(v -> {
            // Tapping this button calls onNext, not a pause method.
            if (callback != null) {
                callback.onNext();
            }
        });
        // 添加输入监听器
        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged passes the whole current text, so every keystroke checks the code,
                // including partial input and deletions.
                checkCode(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void checkCode(String code) {
        // Nothing happens while the fragment is detached. On a match, forwarding the activity's
        // extras and data means the home screen gets the same launch parameters, and finish
        // removes this screen.
        if (getActivity() != null) {
            if (AdBrandManager.getInstance().tryShowAd(code, getActivity())) {
                UIHelper.openHome(getActivity(), getActivity().getIntent().getExtras(), getActivity().getIntent().getData());
                getActivity().finish();
            }
        }
    }

    private void initViews(View view) {
        inputField = view.findViewById(R.id.rv_aCH0);
        //sa_aHJ8
        stopRow = view.findViewById(R.id.sa_aHJ8);
        pauseButton = view.findViewById(R.id.rl_ajr3);

        TextView card_view = view.findViewById(R.id.rv_aLP2);
        TextView tv_submit = view.findViewById(R.id.iv_aGz0);
        // The label texts come from ConfigHelper.decryptAes rather than from string resources.
        card_view.setText(ConfigHelper.decryptAes("", ""));
        pauseButton.setText(ConfigHelper.decryptAes("", ""));
        tv_submit.setText(ConfigHelper.decryptAes("", ""));

        TextView tv_layout_title = view.findViewById(R.id.ll_aPO3);
        String originalText = ConfigHelper.decryptAes("", "");
        SpannableString spannableString = new SpannableString(originalText);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        // The underline spans the whole decrypted title text.
        spannableString.setSpan(underlineSpan, 0, originalText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_layout_title.setText(spannableString);

    }
}
