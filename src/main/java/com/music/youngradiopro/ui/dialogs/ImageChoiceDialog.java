/*
 * Shows a choice between two images with cancel and confirm actions, forwards the result to a
 * ChoiceCallback and dismisses itself after either action. The caller supplies the callback and
 * the selected slot through setters. onCreate reads the slot once, so it has to be set before the
 * dialog is first shown. The button labels come from ConfigHelper.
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
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;

public class ImageChoiceDialog extends BaseDialog {

    IconImageView firstImage;  // First image control
    IconImageView secondImage;  // Second image control
    TextView cancelLabel;  // Cancel text
    TextView confirmLabel;  // Confirm text

    /**
     * Only "1" and "2" are acted on; any other value, null included, leaves both images as the
     * layout defines them.
     */
    private String selectedSlot;
    private ChoiceCallback listener;

    public ImageChoiceDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    public interface ChoiceCallback {
        void onCancelled();
        void onConfirmed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.unitdynamicxpr;
    }

    /**
     * The callback is invoked without a null check, so setCallback must be called before either
     * button can be tapped. The callback runs before the dialog is dismissed.
     */
    public void onConfirmClick(){

        listener.onConfirmed();
        dismiss();

    }

    public void onCancelClick(){

        listener.onCancelled();
        dismiss();

    }

    public void setCallback(ChoiceCallback listener) {
        this.listener = listener;
    }

    /**
     * Takes effect only if called before the first show, because applyImages reads the slot once,
     * during onCreate.
     */
    public void setSelectedSlot(String slot) {
        this.selectedSlot = slot;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        firstImage = findViewById(R.id.sa_aeB7);
        secondImage = findViewById(R.id.rv_apL4);
        cancelLabel = findViewById(R.id.iv_aEd0);
        confirmLabel = findViewById(R.id.rv_aic5);
        // The clickable cancel and confirm areas are separate views from the two label TextViews
        // bound above.
        findViewById(R.id.btn_aNW6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelClick();
            }
        });
        findViewById(R.id.sa_aHl8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmClick();
            }
        });

        applyImages();
        bindLabels();
    }

    public void bindLabels(){
        confirmLabel.setText(ConfigHelper.getInstance().getConfigValue(454));
        cancelLabel.setText(ConfigHelper.getInstance().getConfigValue(374));

    }

    private void applyImages(){
        // Slot "1" changes the second image and slot "2" changes the first, each to the same
        // IconImageView drawable id 272.
        if (TextUtils.equals(selectedSlot, "1")){
            secondImage.setMyImageDrawable(272);
        }else if(TextUtils.equals(selectedSlot, "2")){
            firstImage.setMyImageDrawable(272);
        }
    }

    @Override
    public void show() {
        if(((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Four fifths of the screen width, with the integer division done before the multiply.
        params.width = DeviceInfo3.getScreenWidth(context)/5*4;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
    }
    
}
