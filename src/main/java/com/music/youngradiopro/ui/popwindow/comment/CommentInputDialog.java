/*
 * A comment-entry dialog fragment anchored to the bottom of the screen, with an emoji-capable text
 * field, a send button, a delete key, a close control and an emoji panel that can stand in for the
 * soft keyboard. onCreateDialog creates the Dialog, then inflates and wires the views, sizes the
 * window and binds listeners, in that order, since each later step uses views found earlier. Text
 * goes to the CommentListener on every edit and, trimmed, on send. A shared Handler delays showing
 * the keyboard on resume and hiding it on dismiss, and onDestroy clears it.
 */
package com.music.youngradiopro.ui.popwindow.comment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.comment.EmojiBean;
import com.music.youngradiopro.util.ImageUtils;
import com.music.youngradiopro.ui.activity.MoviePlayerActivity;
import com.music.youngradiopro.ui.activity.SeriesEpisodesActivity;
import com.music.youngradiopro.ui.adapter.IconAdapter;
import com.music.youngradiopro.ui.widget.TextLengthFilter;
import com.music.youngradiopro.ui.widget.EmojiEditText;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.ui.widget.EmojiPanelLayout;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.FormatUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommentInputDialog extends DialogFragment {

    private EmojiEditText editText;
    private TextView sendButton;
    private CommentListener submitListener;
    private Dialog dialog;
    private RecyclerView primaryRecycler, secondaryRecycler;
    private IconImageView deleteButton,switchButton;
    private EmojiPanelLayout softInputLayout;
    private View contentView, closeButton;
    private FrameLayout frameContainer;

    /**
     * Set only by the three-argument constructor; the no-argument one leaves these and
     * submitListener null, so the dialog then opens with no hint or preset text and send just
     * dismisses.
     */
    private String hintText, initialText;

    private DismissCallback dismissCallback;
    IconAdapter primaryAdapter, secondaryAdapter;

    /**
     * Built with no Looper argument, so it posts to the thread that constructs the fragment;
     * onDestroy sets it to null, which is why onResume and onDismiss check it first.
     */
    private Handler handler = new Handler();

    public CommentInputDialog() {}

    public CommentInputDialog(String hintText, String initialText, CommentListener listener) {
        this.submitListener = listener;
        this.initialText = initialText;
        this.hintText = hintText;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Must be assigned before setupContentView, which calls setContentView on this dialog.
        dialog = new Dialog(getActivity(), R.style.Dialog_NoTitle);
        setupContentView();
        configureWindow();
        bindListeners();
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (submitListener != null) {
            submitListener = null;
        }

        if (handler != null) {
            // Passing null drops every pending runnable, so a delayed show or hide of the keyboard
            // cannot run after the fragment is destroyed.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public interface DismissCallback {
        void onDismiss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The hide is posted 100 ms later, while the DismissCallback below runs at once, so
        // callers are notified before the keyboard is hidden.
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideKeyboard();
                }
            }, 100);
        }
        if (dismissCallback != null) {
            dismissCallback.onDismiss();
        }
    }

    private void setupContentView() {
        // Attached to the edit text further down as its only input filter, with a limit of 280;
        // its callback does nothing.
        TextLengthFilter keywordFilter = new TextLengthFilter(280);
        keywordFilter.setCallback(new TextLengthFilter.FilterCallback() {
            @Override
            public void onFilterChanged() {

            }
        });
        if (getActivity() != null) {
            // Landscape and portrait inflate different layouts, so both must contain every view ID
            // looked up below.
            if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                contentView = LayoutInflater.from(getContext()).inflate(R.layout.oncetranslatemong, null);
            } else {
                contentView = LayoutInflater.from(getContext()).inflate(R.layout.callindicateclnt, null);
            }
            softInputLayout = contentView.findViewById(R.id.iv_aNY9);
            closeButton = contentView.findViewById(R.id.rl_aHO1);
            editText = contentView.findViewById(R.id.sa_adg9);
            sendButton = contentView.findViewById(R.id.sa_aPn6);
            primaryRecycler = contentView.findViewById(R.id.iv_aLB0);
            secondaryRecycler = contentView.findViewById(R.id.sp_aPU9);
            frameContainer = contentView.findViewById(R.id.ll_aNz7);
            deleteButton = contentView.findViewById(R.id.rv_adF2);
            switchButton = contentView.findViewById(R.id.fl_adB9);
            // Starts with the same icon that onSoftInputChanged sets when the keyboard is open, as
            // onResume is about to open it.
            switchButton.setMyImageDrawable(342);
            editText.setFilters(new InputFilter[]{keywordFilter});
            dialog.setContentView(contentView);

            primaryAdapter = new IconAdapter(getActivity(), buildPrimaryList(), 0);


            // The primary emoji grid gets 14 columns in landscape and 7 in portrait; the secondary
            // grid below uses 8 in both.
            if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                primaryRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 14));
            } else {
                primaryRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 7));
            }

            primaryRecycler.setAdapter(primaryAdapter);

            primaryAdapter.setListener(new IconAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(EmojiBean item, int position) {
                    // Once the text is past 795 characters a tap is ignored; otherwise event 110
                    // is reported with the emoji id to either player activity, and the id and
                    // drawable resource are handed to insertEmoji.
                    if (editText.getText() != null && editText.getText().length() > 795) return;
                    if (getActivity() instanceof MoviePlayerActivity) {
                        ((MoviePlayerActivity) getActivity()).reportEvent(
                                110, item.getId(), "");
                    } else if (getActivity() instanceof SeriesEpisodesActivity) {
                        ((SeriesEpisodesActivity) getActivity()).reportEvent(110, item.getId(), "");
                    }
                    editText.insertEmoji(item.getId(), item.getRes());
                }
            });

            // Same click handling as the primary grid, but filled from the default drawable map
            // and created with adapter type 1 instead of 0.
            secondaryAdapter = new IconAdapter(getActivity(), buildSecondaryList(), 1);
            secondaryRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 8));
            secondaryRecycler.setAdapter(secondaryAdapter);

            secondaryAdapter.setListener(new IconAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(EmojiBean item, int position) {
                    if (editText.getText() != null && editText.getText().length() > 795) return;
                    if (getActivity() instanceof MoviePlayerActivity) {
                        ((MoviePlayerActivity) getActivity()).reportEvent(
                                110, item.getId(), "");
                    } else if (getActivity() instanceof SeriesEpisodesActivity) {
                        ((SeriesEpisodesActivity) getActivity()).reportEvent(110, item.getId(), "");
                    }
                    editText.insertEmoji(item.getId(), item.getRes());
                }
            });
        }

        deleteButton.setMyImageDrawable(100);

    }

    private void configureWindow() {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

// 获取屏幕宽度
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

// 设置宽度和重力
        params.width = displayMetrics.widthPixels; // 宽度充满屏幕
        params.gravity = Gravity.BOTTOM;

// 设置软键盘模式为 ADJUST_RESIZE，避免内容被键盘遮挡
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        window.setAttributes(params);

        // Makes the field able to take focus, which showKeyboard needs when it calls requestFocus
        // from onResume.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);

    }

    private void bindListeners() {
        sendButton.setOnClickListener(v -> {
            // The text is trimmed before checking, so "  hi  " submits "hi" and input of only
            // spaces becomes empty and is ignored; over 800 characters nothing happens either.
            String text = editText.getText().toString().trim();
            if (!TextUtils.isEmpty(text) && text.length() <= 800) {
                // The keyboard is hidden while the edit text still holds it, then the listener is
                // told and the dialog closes.
                AppUiUtils.hideKeyboard(getActivity(), editText);
                if (submitListener != null) {
                    submitListener.onSubmit(text);
                }
                dialog.dismiss();
            }
        });

        if (!TextUtils.isEmpty(hintText)) {
            editText.setHint(hintText);
        }

        if (!TextUtils.isEmpty(initialText)) {
            // The preset text is turned into a spannable with icons, and the cursor goes to an
            // offset equal to the raw string's length.
            editText.setText(FormatUtils.buildSpannableWithIcons(getActivity(), initialText));
            editText.setSelection(initialText.length());
            // The TextWatcher is only added further down, so this setText does not fire it; the
            // send button's filled style must be set here by hand.
            sendButton.setBackgroundResource(R.drawable.loopdescendbord);
            sendButton.setTextColor(getResources().getColor(R.color.rl_aIE));
        }

        // A back event from the edit text hides the keyboard and closes the dialog in one step.
        editText.setBackListener(new EmojiEditText.BackListener() {
            @Override
            public void onBack() {
                AppUiUtils.hideKeyboard(getActivity(), editText);
                dialog.dismiss();
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field gets one background and text color for the send button, and any
                // content gets the other pair also used for preset text.
                if (TextUtils.isEmpty(s)) {
                    sendButton.setBackgroundResource(R.drawable.itemreappearsmpl);
                    sendButton.setTextColor(getResources().getColor(R.color.rl_ahO));
                } else {
                    sendButton.setBackgroundResource(R.drawable.loopdescendbord);
                    sendButton.setTextColor(getResources().getColor(R.color.rl_aIE));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Forwards the whole text, untrimmed, on every change, and an empty string when
                // the field is cleared.
                String txt = s.toString();
                if (submitListener != null) {
                    submitListener.onContentChanged(TextUtils.isEmpty(txt) ? "" : txt);
                }
            }
        });

        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Event 111 is reported to either player activity before the panel toggles.
                if (getActivity() instanceof MoviePlayerActivity) {
                    ((MoviePlayerActivity) getActivity()).reportEvent(111);
                } else if (getActivity() instanceof SeriesEpisodesActivity) {
                    ((SeriesEpisodesActivity) getActivity()).reportEvent(111);
                }
                // When the emoji panel is showing, it is hidden and the keyboard is requested
                // after a delay; otherwise the panel is shown.
                if (softInputLayout.isEmojiPanelShown()) {
                    softInputLayout.hideEmojiPanel();
                    AppUiUtils.showKeyboardDelayed100(getActivity(), editText);
                } else {
                    softInputLayout.showEmojiPanel();
                }
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends only a key-down DEL event, so the edit text handles it as it would a
                // backspace press.
                editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DialogFragment.dismiss leads to onDismiss, so closing here also runs the delayed
                // hide and the DismissCallback.
                dismiss();
            }
        });

        softInputLayout.setOnSoftInputChangeListener(new EmojiPanelLayout.OnSoftInputChangeListener() {
            @Override
            public void onSoftInputChanged(boolean isOpen, int visibleHeight, int keyboardHeight) {
                // The switch icon follows the keyboard: 342 while it is open, 269 while it is
                // closed.
                if (isOpen) {
                    switchButton.setMyImageDrawable(342);
                } else {
                    switchButton.setMyImageDrawable(269);
                }
            }
        });
    }

    /**
     * Static, so it works on any view; the view is focused first because the input method shows
     * for the focused view, and flag 0 makes an explicit request.
     */
    public static void showKeyboard(View view) {
        // 获取InputMethodManager实例
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // 确保InputMethodManager实例不为空
        if (inputMethodManager != null) {
            view.requestFocus();
            // 显示软键盘
            inputMethodManager.showSoftInput(view, 0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard whenever the fragment pauses, whether or not it is about to be
        // dismissed.
        AppUiUtils.hideKeyboard(getActivity(), editText);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The keyboard request is posted 100 ms later rather than made at once, and is skipped
        // once onDestroy has nulled the handler.
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showKeyboard(editText);
                }
            }, 100);
        }
    }

    /**
     * Uses the window token of the activity's focused view; if the activity or its focus is null,
     * the NullPointerException is caught and nothing is hidden.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (NullPointerException e) {
            // The activity or its current focus may already be gone
        }
    }

    /**
     * Each map entry becomes one EmojiBean, key as id and value as drawable resource, in the map's
     * own iteration order; an empty map gives an empty grid.
     */
    private List<EmojiBean> buildPrimaryList() {
        List<EmojiBean> list = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : ImageUtils.getDrawableMap().entrySet()) {
            EmojiBean item = new EmojiBean();
            item.setId(entry.getKey());
            item.setRes(entry.getValue());
            list.add(item);
        }
        return list;
    }

    private List<EmojiBean> buildSecondaryList() {
        List<EmojiBean> list = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : ImageUtils.getDefaultDrawableMap().entrySet()) {
            EmojiBean item = new EmojiBean();
            item.setId(entry.getKey());
            item.setRes(entry.getValue());
            list.add(item);
        }
        return list;
    }


    /**
     * Optional; onDismiss calls it, when set, each time the dialog is dismissed.
     */
    public void setDismissCallback(DismissCallback callback) {
        this.dismissCallback = callback;
    }

    /**
     * Implemented by the host to follow what the user types and to receive the final comment.
     */
    public interface CommentListener {

        /**
         * Called after every text change with the full, untrimmed field content.
         */
        void onContentChanged(String content);

        /**
         * Called once per accepted send with the trimmed text, which is non-empty and at most 800
         * characters, just before the dialog closes.
         */
        void onSubmit(String content);
    }

}
