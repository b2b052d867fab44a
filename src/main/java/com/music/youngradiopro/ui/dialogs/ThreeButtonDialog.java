/*
 * Shows a full-width dialog with an optional title and three labelled buttons. Each button
 * forwards to its ThreeButtonListener callback and then dismisses. Without a listener the buttons
 * do nothing at all, not even close the dialog. Labels come from constructor strings and are
 * applied in onCreate.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.DeviceInfo3;

public class ThreeButtonDialog extends BaseDialog {

    private ThreeButtonListener listener;
    private String topText;
    private String middleText;
    private String bottomText;
    private String titleText;
    TextView titleView;
    TextView extraView;
    TextView topButton;
    TextView middleButton;
    TextView bottomButton;
    RelativeLayout container;

    public ThreeButtonDialog(Context context, String title, String top, String mid, String bottom, ThreeButtonListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.titleText = title;
        this.topText = top;
        this.middleText = mid;
        this.bottomText = bottom;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.hugendx;
    }

    public void hideBottomButton() {
        if (bottomButton != null) {
            bottomButton.setVisibility(View.GONE);
        }
    }

    public void bindContent() {
        // A null or empty title hides the title view, but the text is still assigned below.
        if (android.text.TextUtils.isEmpty(titleText)){
            titleView.setVisibility(View.GONE);
        }
        titleView.setText(titleText);
        topButton.setText(topText);
        middleButton.setText(middleText);
        bottomButton.setText(bottomText);
        // The background colour is set in code each time the content is bound.
        container.setBackgroundColor(AppUiUtils.getColorById(R.color.sp_acn));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView = (TextView) findViewById(R.id.iv_aht2);
        extraView = (TextView) findViewById(R.id.sa_apw1);
        topButton = (TextView) findViewById(R.id.rv_aAK5);
        middleButton = (TextView) findViewById(R.id.rv_aiM6);
        bottomButton = (TextView) findViewById(R.id.ll_aFj7);
        container = (RelativeLayout) findViewById(R.id.ll_apx4);

        // dismiss sits inside the null check, so a missing listener leaves the dialog open.
        topButton.setOnClickListener((view) -> {
            if (listener != null) {
                listener.onTopClick();
                dismiss();
            }
        });

        middleButton.setOnClickListener((view) -> {
            if (listener != null) {
                listener.onMiddleClick();
                dismiss();
            }
        });

        bottomButton.setOnClickListener((view) -> {
            if (listener != null) {
                listener.onBottomClick();
                dismiss();
            }
        });

        bindContent();
    }

    /**
     * Must be called after onCreate has run, that is after the first show, because extraView is
     * found there and used without a null check.
     */
    public void showExtraText(String text) {
        extraView.setVisibility(View.VISIBLE);
        extraView.setText(text);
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
        // The full screen width with wrapped height, centred.
        lp.width = DeviceInfo3.getScreenWidth(context);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    public interface ThreeButtonListener {
        void onTopClick();

        void onMiddleClick();

        void onBottomClick();
    }
}
