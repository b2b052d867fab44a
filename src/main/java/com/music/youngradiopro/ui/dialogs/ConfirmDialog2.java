/*
 * Centred confirmation dialog four fifths of the screen wide, with its title and subtitle read
 * from ConfigHelper. The confirm view calls the listener's onConfirm and the overlay view calls
 * onCancel, and both then dismiss. When RadioFragment.locationFlag is 0 the overlay is hidden,
 * which leaves confirm as the only tap path.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.fragment.RadioFragment;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;

public class ConfirmDialog2 extends BaseDialog {
    View layoutOverlay;
    TextView textTitle;
    TextView textSubtitle;
    private ConfirmListener listener;
    private int requestCode;

    public ConfirmDialog2(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    /**
     * Runs only from onCreate, which happens once per dialog instance, so a later change to
     * locationFlag affects only newly created dialogs.
     */
    private void applyVisibility() {
        if (RadioFragment.locationFlag == 0){
            layoutOverlay.setVisibility(View.GONE);
        } else {
            layoutOverlay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.knowrequireworld;
    }

    /**
     * listener is used without a null check, so setListener must be called before either view can
     * be tapped.
     */
    public void onConfirmClick(){
        listener.onConfirm();
        dismiss();
    }

    public void onCancelClick(){
        listener.onCancel();
        dismiss();

    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutOverlay = findViewById(R.id.rl_aff2);
        textTitle = (TextView) findViewById(R.id.rv_aic5);
        textSubtitle = (TextView) findViewById(R.id.iv_aEd0);
        layoutOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCancelClick();
            }
        });
        findViewById(R.id.iv_aAu2).setOnClickListener(new View.OnClickListener(){
            public void onClick(View view) {
                onConfirmClick();
            }
        });
        applyVisibility();
        bindTexts();
    }
    /**
     * Runs at the end of onCreate, after textTitle and textSubtitle are bound.
     */
    public void bindTexts() {
        textTitle.setText(ConfigHelper.getInstance().getConfigValue(356));
        textSubtitle.setText(ConfigHelper.getInstance().getConfigValue(364));
    }
    @Override
    public void show() {

        // context must be an Activity; over a finishing one the dialog is not shown at all.
        if (((Activity)context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The division happens first, so the remainder is dropped: a 1080 px screen gives 1080/5 =
        // 216, times 4 = 864, and 1083 px also gives 864.
        params.width = DeviceInfo3.getScreenWidth(context)/5*4;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);

    }

    /**
     * Exactly one of the two is called per tap, always before the dialog dismisses.
     */
    public interface ConfirmListener{
        void onConfirm();
        void onCancel();
    }
}
