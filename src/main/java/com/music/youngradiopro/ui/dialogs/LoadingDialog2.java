/*
 * Shows a prompt that cannot be cancelled, built around a card whose look depends on whether
 * RewardedAdManager has a rewarded ad ready for the host activity. onCreate checks readiness once
 * to pick the card colour and status text, then refreshTexts sets the labels from config. Clicking
 * the card always calls onConfirm, but the dialog closes only when an ad is ready at click time.
 * The close label dismisses without any callback.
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

import androidx.cardview.widget.CardView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.mvc.apptools.admopub.RewardedAdManager;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;

public class LoadingDialog2 extends BaseDialog implements DialogInterface.OnKeyListener {
    TextView titleText;
    CardView card;
    TextView statusText;
    TextView closeText;
    private String message;
    private LoadingListener listener;
    private Activity ownerActivity;

    public LoadingDialog2(Context context, LoadingListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.message = message;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.roomallocateblow;
    }

    /**
     * Readiness is checked again here rather than reusing the state seen at creation; when no ad
     * is ready, the listener is still told but the dialog stays open.
     */
    public void onCardClicked() {
        if (RewardedAdManager.getInstance().isRewardedReady((Activity) context)) {
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        } else {
            if (listener != null) {
                listener.onConfirm();
            }
        }
    }

    /**
     * Dismisses without notifying the listener.
     */
    public void onCloseClicked() {
        dismiss();
    }

    public Activity getHostActivity() {
        return this.ownerActivity;
    }

    public void setHostActivity(Activity activity) {
        this.ownerActivity = activity;
    }


    public void refreshTexts() {
        titleText.setText(ConfigHelper.getInstance().getConfigValue(699));
        statusText.setText(ConfigHelper.getInstance().getConfigValue(671));
        closeText.setText(ConfigHelper.getInstance().getConfigValue(637));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText = findViewById(R.id.iv_aht2);
        card = findViewById(R.id.ll_aLr4);
        statusText = findViewById(R.id.rl_aEc6);
        closeText = findViewById(R.id.ll_aFj7);
        card.setOnClickListener(v -> onCardClicked());
        closeText.setOnClickListener(v -> onCloseClicked());
        // With onKey consuming every key, only the card and the close label can end the dialog.
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
        // The colour is chosen once here and is not updated if an ad becomes ready while the
        // dialog is open.
        if (RewardedAdManager.getInstance().isRewardedReady((Activity) context)) {
            card.setCardBackgroundColor(getContext().getResources().getColor(R.color.sp_aGu));
            statusText.setText(ConfigHelper.getInstance().getConfigValue(671));
        } else {
            card.setCardBackgroundColor(getContext().getResources().getColor(R.color.fl_aCG));
            statusText.setText(AppUiUtils.getStringById(R.string.loadings));
        }
        // Runs last, so whatever it sets on these views is what they display after creation.
        refreshTexts();
    }

    @Override
    public void show() {
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The division runs first: a screen 720 pixels wide gives 720/5*4 = 576.
        params.width = DeviceInfo3.getScreenWidth(context) / 5 * 4;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }

    public interface LoadingListener {
        void onConfirm();

        void onClose();
    }
}
