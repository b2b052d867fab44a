/*
 * Centered two-button dialog whose title and detail text come from ConstantStrings config keys;
 * each button notifies the ChoiceListener and then closes. onCreate binds the two views and the
 * two click handlers, so setListener must be called before either button can be tapped. show()
 * skips finishing Activities and sizes the window to four fifths of the screen width.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.DeviceInfo3;

public class ChoiceDialog extends BaseDialog {


    TextView titleView;
    TextView detailView;
    private ChoiceListener listener;

    public ChoiceDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.hereaveragexpct;
    }


    /**
     * The listener runs before dismiss, so it is called while the dialog is still showing.
     */
    public void onNegativeClick() {
        listener.onNegative();
        dismiss();
    }

    public void onPositiveClick() {
        listener.onPositive();
        dismiss();
    }

    public void setListener(ChoiceListener listener) {
        this.listener = listener;
    }

    public void bindContent() {
        titleView.setText(ConstantStrings.getInstance().getConfigValue(298));
        detailView.setText(ConstantStrings.getInstance().getConfigValue(617));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        detailView=findViewById(R.id.rv_aHf4);
        titleView=findViewById(R.id.sp_aOw4);
        // One view is wired to the positive callback and the other to the negative one.
        findViewById(R.id.ll_akR9).setOnClickListener(v -> onPositiveClick());
        findViewById(R.id.btn_alU4).setOnClickListener(v -> onNegativeClick());
        bindContent();
    }


    @Override
    public void show() {
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Integer division runs first: 1080 / 5 = 216, then * 4 = 864; for 1082 the remainder of 2
        // is dropped and the result is still 864.
        lp.width = DeviceInfo3.getScreenWidth(context) / 5 * 4;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
    }

    public interface ChoiceListener {
        void onPositive();

        void onNegative();
    }
}
