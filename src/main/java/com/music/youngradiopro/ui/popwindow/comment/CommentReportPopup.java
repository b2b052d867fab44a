/*
 * Collects a reason for reporting a comment from a list of seven radio options and sends it with
 * the comment, topic and source ids. createContentView inflates a landscape or portrait layout and
 * binds the views; bindListeners then labels them and wires three listeners. The radio group
 * records the checked label and restyles the list, and together with the text watcher it keeps
 * submit disabled while the seventh reason has no text. The keyboard watcher scrolls the form to
 * the bottom. submitReport checks the same state, shows a toast, dismisses and posts the report.
 */
package com.music.youngradiopro.ui.popwindow.comment;

import android.content.res.Configuration;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.fragment.app.FragmentActivity;

import analytics.ToastUtils;

import com.music.youngradiopro.R;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.ui.popwindow.BasePopupWindow;
import com.music.youngradiopro.ui.widget.CheckableRadioGroup;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.DimenUtils;
import com.music.youngradiopro.util.KeyboardWatcher;

public class CommentReportPopup extends BasePopupWindow {

    /**
     * These views are bound in createContentView and read by bindListeners from the constructor,
     * so they must be set when super(activity) returns. None has an initializer, because an
     * initializer would reset them after the base constructor.
     */
    CheckableRadioGroup reasonGroup;
    RadioButton reasonRadio1;
    RadioButton reasonRadio2;
    RadioButton reasonRadio3;
    RadioButton reasonRadio4;
    RadioButton reasonRadio5;
    RadioButton reasonRadio6;
    RadioButton reasonRadio7;
    EditText otherReasonInput;
    TextView submitButton;
    TextView titleText;
    TextView subtitleText;
    TextView hintText;
    ScrollView scrollView;
    View contentView;

    /**
     * This holds the label of the checked button and stays empty until one is checked.
     * submitReport sends nothing while it is empty, and both listeners compare it with
     * reasonRadio7's label to tell whether the seventh reason is chosen.
     */
    private String selectedReason = "";
    String extraReason = "";

    private String commentId;
    private String topicId;
    private String sourceType;

    /**
     * The three ids are stored as given and forwarded unchanged by submitReport.
     */
    public CommentReportPopup(FragmentActivity activity,
                              String commentId, String topicId, String sourceType) {
        super(activity);
        this.commentId = commentId;
        this.topicId = topicId;
        this.sourceType = sourceType;
        bindListeners();
    }

    private void bindListeners() {
        titleText.setText(ConstantStrings.getInstance().getConfigValue(1254));
        subtitleText.setText(ConstantStrings.getInstance().getConfigValue(1260));
        hintText.setText(ConstantStrings.getInstance().getConfigValue(1237));
        reasonRadio1.setText(ConstantStrings.getInstance().getConfigValue(1242));
        reasonRadio2.setText(ConstantStrings.getInstance().getConfigValue(1226));
        reasonRadio3.setText(ConstantStrings.getInstance().getConfigValue(1243));
        reasonRadio4.setText(ConstantStrings.getInstance().getConfigValue(1252));
        reasonRadio5.setText(ConstantStrings.getInstance().getConfigValue(1256));
        reasonRadio6.setText(ConstantStrings.getInstance().getConfigValue(1257));
        reasonRadio7.setText(ConstantStrings.getInstance().getConfigValue(1224));
        otherReasonInput.setHint(ConstantStrings.getInstance().getConfigValue(1246));
        submitButton.setText(ConstantStrings.getInstance().getConfigValue(384));
        // Each change first restores all seven buttons, the input and submit to their default look
        // and enables submit, then highlights only the checked button. Resetting everything first
        // keeps exactly one button highlighted after any switch.
        reasonGroup.setOnCheckedChangeListener(new CheckableRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CheckableRadioGroup group,
                                         @IdRes int checkedId) {
                reasonRadio1.setTextColor(activity.getResources().getColor(R.color.rl_akS));
                reasonRadio2.setTextColor(activity.getResources().getColor(R.color.rl_akS));
                reasonRadio3.setTextColor(activity.getResources().getColor(R.color.rl_akS));
                reasonRadio4.setTextColor(activity.getResources().getColor(R.color.rl_akS));
                reasonRadio5.setTextColor(activity.getResources().getColor(R.color.rl_akS));
                reasonRadio6.setTextColor(activity.getResources().getColor(R.color.rl_akS));
                reasonRadio7.setTextColor(activity.getResources().getColor(R.color.rl_akS));
                otherReasonInput.setBackgroundResource(R.drawable.callresolvedrv);
                otherReasonInput.setHint(ConstantStrings.getInstance().getConfigValue(1246));
                submitButton.setBackgroundResource(R.drawable.loopdescendbord);
                submitButton.setTextColor(activity.getResources().getColor(R.color.rl_aIE));
                submitButton.setEnabled(true);
                // An id not listed here leaves every button in its default colour and
                // selectedReason unchanged, while submit stays enabled from the reset.
                switch (checkedId) {
                    case R.id.fl_aHn9:
                        reasonRadio1.setTextColor(activity.getResources().getColor(R.color.rl_apk));
                        setReason(reasonRadio1.getText().toString());
                        break;
                    case R.id.ll_aHo2:
                        reasonRadio2.setTextColor(activity.getResources().getColor(R.color.rl_apk));
                        setReason(reasonRadio2.getText().toString());
                        break;
                    case R.id.rv_aHN7:
                        reasonRadio3.setTextColor(activity.getResources().getColor(R.color.rl_apk));
                        setReason(reasonRadio3.getText().toString());
                        break;
                    case R.id.btn_aHm0:
                        reasonRadio4.setTextColor(activity.getResources().getColor(R.color.rl_apk));
                        setReason(reasonRadio4.getText().toString());
                        break;
                    case R.id.sa_aHm5:
                        reasonRadio5.setTextColor(activity.getResources().getColor(R.color.rl_apk));
                        setReason(reasonRadio5.getText().toString());
                        break;
                    case R.id.iv_aNe5:
                        reasonRadio6.setTextColor(activity.getResources().getColor(R.color.rl_apk));
                        setReason(reasonRadio6.getText().toString());
                        break;
                    case R.id.sa_aHM0:
                        // the last reason requires a written description before submitting
                        reasonRadio7.setTextColor(activity.getResources().getColor(R.color.rl_apk));
                        setReason(reasonRadio7.getText().toString());
                        otherReasonInput.setHint(ConstantStrings.getInstance().getConfigValue(1250));
                        otherReasonInput.setBackgroundResource(R.drawable.muchforwardpont);
                        // Submit is disabled only when the input is empty. If text was already
                        // typed under another reason, switching to the seventh leaves submit
                        // enabled from the reset above.
                        if (TextUtils.isEmpty(otherReasonInput.getText().toString())) {
                            submitButton.setBackgroundResource(R.drawable.itemreappearsmpl);
                            submitButton.setTextColor(activity.getResources().getColor(R.color.rl_ahO));
                            submitButton.setEnabled(false);
                        }
                        break;
                }
            }
        });
        // The watcher fires only on edits, while the group listener covers the moment the seventh
        // reason is picked; between them, submit tracks the input.
        otherReasonInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // This only acts while the seventh reason is checked. Empty text disables submit,
                // and any text enables it.
                if (!TextUtils.equals(selectedReason, reasonRadio7.getText().toString())) {
                    return;
                }
                if (TextUtils.isEmpty(charSequence)) {
                    submitButton.setBackgroundResource(R.drawable.itemreappearsmpl);
                    submitButton.setTextColor(activity.getResources().getColor(R.color.rl_ahO));
                    submitButton.setEnabled(false);
                } else {
                    submitButton.setBackgroundResource(R.drawable.loopdescendbord);
                    submitButton.setTextColor(activity.getResources().getColor(R.color.rl_aIE));
                    submitButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        KeyboardWatcher.attach(activity).setListener(new KeyboardWatcher.KeyboardListener() {

            @Override
            public void onKeyboardShown() {
                // Posting defers the scroll until after the current event on the main thread, so
                // it runs after the keyboard callback returns; fullScroll(FOCUS_DOWN) then brings
                // the bottom of the scroll view into sight.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
            }

            @Override
            public void onKeyboardHidden() {
            }
        });

    }

    private void setReason(String text) {
        this.selectedReason = text;
    }

    private void submitReport() {
        // Reasons are matched by label text, and both sides read the same view, so relabelling
        // keeps them in step. The report goes out unless no reason is checked, or the seventh
        // reason is checked with empty input.
        if (TextUtils.isEmpty(selectedReason)) {
            return;
        }
        // For example, reason 3 with an empty box is sent with an empty description. Reason 7 with
        // an empty box is dropped without a toast, and the popup stays open.
        if (!TextUtils.equals(selectedReason, reasonRadio7.getText().toString())
                || !TextUtils.isEmpty(otherReasonInput.getText().toString())) {
            // The toast and the dismiss come before the request, and both callbacks are empty, so
            // the user sees the same result whatever the server answers.
            ToastUtils.showShortToast(ConstantStrings.getInstance().getConfigValue(1239));
            dismiss();
            // 上传举报内容
            ApiRequests.postSixStringsJ(
                    commentId,
                    SyncHelper.getCurrentUid(),
                    topicId,
                    sourceType,
                    otherReasonInput.getText().toString(),
                    selectedReason,
                    new ApiCallback2() {
                        @Override
                        public void onSuccess(int code, String message) {

                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg) {

                        }
                    });
        }
    }

    public void onClick(View view) {
        int id = view.getId();
        // The close button is not kept in a field; its id is matched only here and where its
        // listener is set.
        if (id == R.id.iv_aEN5) {
            submitReport();
        } else if (id == R.id.btn_aqb3) {
            dismiss();
        }
    }

    public void showPopup() {
        if (activity == null || activity.isFinishing()) return;
        if (activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            // The x offset of three fifths plus the two-fifths width from getPopupWidth ends
            // within W mod 5 pixels of the right edge. A 1923 px display gives f = 384, x = 1152
            // and width 768, ending at 1920.
            int fifthWidth = (DimenUtils.getDisplayWidth(activity) / 5);
            showAtLocation(contentView, Gravity.BOTTOM,
                    fifthWidth * 3, 0);
        } else {
            showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    protected View createContentView() {
        // Landscape and portrait inflate different layouts, so both must contain every id looked
        // up below, because the results are used without null checks.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            contentView = LayoutInflater.from(activity).inflate(R.layout.parttensiongrop, null, false);
        } else {
            contentView = LayoutInflater.from(activity).inflate(R.layout.cordopiniontms, null, false);
        }
        reasonGroup = contentView.findViewById(R.id.rl_aqD9);
        reasonRadio1 = contentView.findViewById(R.id.fl_aHn9);
        reasonRadio2 = contentView.findViewById(R.id.ll_aHo2);
        reasonRadio3 = contentView.findViewById(R.id.rv_aHN7);
        reasonRadio4 = contentView.findViewById(R.id.btn_aHm0);
        reasonRadio5 = contentView.findViewById(R.id.sa_aHm5);
        reasonRadio6 = contentView.findViewById(R.id.iv_aNe5);
        reasonRadio7 = contentView.findViewById(R.id.sa_aHM0);
        otherReasonInput = contentView.findViewById(R.id.rl_aCD2);
        submitButton = contentView.findViewById(R.id.iv_aEN5);
        titleText = contentView.findViewById(R.id.iv_aht2);
        subtitleText = contentView.findViewById(R.id.fl_aPw8);
        hintText = contentView.findViewById(R.id.fl_aQG0);
        scrollView = contentView.findViewById(R.id.btn_aCK7);
        contentView.findViewById(R.id.btn_aqb3).setOnClickListener(this::onClick);
        submitButton.setOnClickListener(this::onClick);
        return contentView;
    }

    @Override
    protected int getPopupHeight() {
        // Landscape takes the full height as a right-hand panel, and portrait wraps its content as
        // a bottom sheet.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    @Override
    protected int getPopupWidth() {
        if (activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            return DimenUtils.getDisplayWidth(activity) / 5 * 2;
        } else {
            return DeviceInfo3.getScreenWidth(activity);
        }
    }

    @Override
    protected boolean isPortrait() {
        // This returns true in both orientations, unlike CommentActionPopup, which reports the
        // actual orientation.
        return true;
    }
}
