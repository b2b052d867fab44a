/*
 * Shows a consent prompt that cannot be cancelled, with all its texts taken from ConfigHelper and
 * agree and decline buttons that notify a ConsentListener before closing. onCreate binds the
 * views, wires both buttons, blocks outside touches and key events, sets up the toggle image and
 * then fills the texts through refreshTexts. Declining also saves the toggle's selected state
 * under CONSENT_TOGGLE, while agreeing saves nothing.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.FormatUtils;
public class ConsentDialog2 extends BaseDialog implements DialogInterface.OnKeyListener {
    IconImageView toggleImage;
    TextView titleText;
    TextView subtitleText;
    TextView bodyText;
    TextView linkText;
    TextView agreeText;
    TextView declineText;
    TextView policyText;
    IconImageView headerImage;
    /**
     * Receives the agree or cancel callback; it may be null, in which case the buttons only close
     * the dialog.
     */
    private ConsentListener listener;
    private Activity ownerActivity;

    public ConsentDialog2(Context context, ConsentListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
    }

    private void setupToggle() {
        // The image works as a checkbox: each click flips the selected flag, then swaps the
        // drawable to match the new state, so the drawable stays in step with the flag that
        // refreshTexts first sets to unselected.
        toggleImage.setOnClickListener(view -> {
            toggleImage.setSelected(!toggleImage.isSelected());
            if (toggleImage.isSelected()) {
                toggleImage.setMyImageDrawable(193);
            } else {
                toggleImage.setMyImageDrawable(202);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.pairwildcardrot;
    }

    public void onAgreeClicked() {
        if (listener != null) {
            listener.onAgree();
        }
        dismiss();
    }

    public void onDeclineClicked() {
        if (listener != null) {
            listener.onCancel();
        }
        // Only the decline path saves the toggle, reading isSelected at click time, so the stored
        // value is whatever state the user left it in.
        PrefsStore.putPref(getContext(), AppConstants.CONSENT_TOGGLE, toggleImage.isSelected());
        dismiss();
    }

    public Activity getHostActivity() {
        return this.ownerActivity;
    }

    public void setHostActivity(Activity activity) {
        this.ownerActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toggleImage = findViewById(R.id.btn_adY1);
        titleText = findViewById(R.id.iv_aht2);
        subtitleText = findViewById(R.id.iv_alx1);
        bodyText = findViewById(R.id.ll_aGr5);
        linkText = findViewById(R.id.rv_alW4);
        agreeText = findViewById(R.id.ll_aFj7);
        declineText = findViewById(R.id.sp_ajj4);
        policyText = findViewById(R.id.fl_aHt3);
        headerImage = findViewById(R.id.ll_ajD8);
        findViewById(R.id.iv_abC2).setOnClickListener(v -> onAgreeClicked());
        findViewById(R.id.iv_aLj2).setOnClickListener(v -> onDeclineClicked());
        // Together with onKey consuming every key, this leaves the two buttons as the only way to
        // close the dialog.
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
        setupToggle();
        refreshTexts();
    }

    /**
     * Resets the toggle to unselected on every call, so calling this again after the user has
     * flipped the toggle discards that choice; the body text is a config template filled with the
     * app name.
     */
    public void refreshTexts() {
        headerImage.setMyImageDrawable(404);
        toggleImage.setSelected(false);
        toggleImage.setMyImageDrawable(202);
        titleText.setText(ConfigHelper.getInstance().getConfigValue(606));
        subtitleText.setText(ConfigHelper.getInstance().getConfigValue(604));
        bodyText.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(605), AppUiUtils.getStringById(R.string.app_name)));
        linkText.setText(ConfigHelper.getInstance().getConfigValue(602));
        agreeText.setText(ConfigHelper.getInstance().getConfigValue(637));
        declineText.setText(ConfigHelper.getInstance().getConfigValue(601));
        policyText.setText(ConfigHelper.getInstance().getConfigValue(603));
    }

    public interface ConsentListener {
        void onAgree();

        void onCancel();
    }

    @Override
    public void show() {
        // context must be an Activity or this cast throws; nothing is shown once that activity is
        // finishing, so no window is attached to an activity that is going away.
        if (((Activity) context).isFinishing()) {
            return;
        }
        // The size is set after super.show, once onCreate has run and the window exists.
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The division runs before the multiplication, so it truncates first: a 1080-pixel screen
        // gives 1080/5*4 = 864, and 1084 also gives 216*4 = 864.
        params.width = DeviceInfo3.getScreenWidth(context) / 5 * 4;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }
}
