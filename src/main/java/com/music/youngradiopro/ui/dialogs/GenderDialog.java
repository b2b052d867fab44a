/*
 * Shows a centered dialog with two text labels and two clickable areas that report through
 * GenderDialogListener and then dismiss. Whether the area bound as ly_by_location is visible
 * depends on a static flag in RadioFragment, read when the dialog is created. setListener must be
 * called before any click, because both handlers call the listener without a null check.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.fragment.RadioFragment;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.ScreenUtil2;

public class GenderDialog extends BaseDialog {


    @BindView(R.id.dGXd)
    TextView tv_female;
    @BindView(R.id.deCb)
    TextView tv_male;
    @BindView(R.id.dEap)
    View ly_by_location;

    private GenderDialogListener listener;
    private int type;


    public GenderDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    /**
     * A locationFlag of 0 hides the area, and any other value, including a negative one, shows it.
     */
    private void updateLocationVisibility() {
        if(RadioFragment.locationFlag == 0) {
            ly_by_location.setVisibility(View.GONE);
        }else {
            ly_by_location.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void applyStrings() {
        tv_female.setText(LanguageManager.getInstance().getString(356));
        tv_male.setText(LanguageManager.getInstance().getString(364));
    }

    public void setListener(GenderDialogListener listener) {
        this.listener = listener;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The onClose click target is the same view that updateLocationVisibility may hide, so when
     * the flag is 0 this handler can't be reached by tapping.
     */
    @OnClick(R.id.dEap)
    public void onClose() {
        listener.onClose2();
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs once per instance, so a change to locationFlag after the first show is not
        // reflected when the same dialog is shown again.
        updateLocationVisibility();
    }

    @OnClick(R.id.dAtZ)
    public void onYes() {
        listener.onYes2();
        dismiss();
    }

    @Override
    public void show() {
        // The cast requires the dialog to be built with an Activity, and nothing is shown while
        // that activity is finishing.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        int width = ScreenUtil2.getScreenWidth(context) / 5 * 4;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = width;
        params.height = height;
        dialogWindow.setAttributes(params);
        dialogWindow.setGravity(Gravity.CENTER);

    }

    @Override
    public int getLayoutId() {
        return R.layout.v10resources_offset;
    }

    public interface GenderDialogListener {
        void onClose2();

        void onYes2();
    }
}
