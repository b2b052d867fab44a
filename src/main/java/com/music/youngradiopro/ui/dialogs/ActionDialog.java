/*
 * Bottom-anchored, full-width action sheet that shows caller-supplied text as its title, can hide
 * a secondary row, and forwards two of its click targets to an ActionListener before closing. The
 * constructor stores the inputs and requests a window with no title bar. onCreate, run when the
 * dialog is first shown, looks up the views, sends clicks on four views to onOptionClick and fills
 * the labels. onOptionClick calls the listener directly, so setListener must be called before the
 * user can tap. show() does nothing when the hosting Activity is finishing.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.ActionItemBean;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.DeviceInfo3;

public class ActionDialog extends BaseDialog {


    ActionListener listener;
    TextView titleView;
    LinearLayout extraLayout;
    LinearLayout secondaryLayout;
    TextView firstLabel;
    TextView secondLabel;
    TextView thirdLabel;
    private final String text;//传递的文本数据
    private final int extraIntA;
    private final int extraIntB;
    private final boolean hideSecondary;
    private String label;


    /**
     * requestWindowFeature sits here because a window feature has to be requested before the
     * dialog's content is created.
     */
    public ActionDialog(Context context, String label, String text, int flags, int resourceId,
                        boolean hideSecondary) {
        super(context, R.style.NoBackGroundDialog);
        this.label = label;
        this.extraIntA = flags;
        this.extraIntB = resourceId;
        this.text = text;
        this.hideSecondary = hideSecondary;
        // 无标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }


    @Override
    public int getLayoutId() {
        return R.layout.megalsson;
    }


    /**
     * Routes by view id: the secondary row and the delete target each notify the listener and then
     * dismiss. The two other views wired to this handler match neither branch, so tapping them
     * does nothing.
     */
    public void onOptionClick(View v) {
        int id = v.getId();
        if (id == R.id.sa_apU8) {
            listener.onSecondaryAction();
            dismiss();
        } else if (id == R.id.rv_alH1) {
            listener.onDelete();
            dismiss();
        }
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * Each label reads its text from the shared ConstantStrings config by numeric key, so the
     * wording comes from configuration rather than from the layout.
     */
    public void bindLabels() {
        firstLabel.setText(ConstantStrings.getInstance().getConfigValue(535));
        secondLabel.setText(ConstantStrings.getInstance().getConfigValue(661));
        thirdLabel.setText(ConstantStrings.getInstance().getConfigValue(751));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView = findViewById(R.id.rv_aCd3);
        extraLayout = findViewById(R.id.fl_aAi3);
        secondaryLayout = findViewById(R.id.sa_apU8);
        firstLabel = findViewById(R.id.rl_anR8);
        secondLabel = findViewById(R.id.rl_aFL9);
        thirdLabel = findViewById(R.id.btn_ajT7);

        findViewById(R.id.sa_apU8).setOnClickListener(this::onOptionClick);

        findViewById(R.id.fl_aAi3).setOnClickListener(this::onOptionClick);
        findViewById(R.id.rv_alH1).setOnClickListener(this::onOptionClick);
        findViewById(R.id.sa_acf8).setOnClickListener(this::onOptionClick);


        // The extra layout always starts hidden, whatever the constructor arguments.
        extraLayout.setVisibility(View.GONE);


        // Visibility is chosen once from the constructor flag; with hideSecondary true the row is
        // GONE and takes no space in the sheet.
        if (hideSecondary) {
            secondaryLayout.setVisibility(View.GONE);
        } else {
            secondaryLayout.setVisibility(View.VISIBLE);
        }

        // A null or empty text leaves the layout's default title. Otherwise every occurrence of
        // the string returned by ConstantStrings.decryptAes is removed before display.
        if (!TextUtils.isEmpty(text)) {
            titleView.setText(this.text.replace(ConstantStrings.decryptAes("",""), ""));
        }
        bindLabels();
    }


    @Override
    public void show() {
        // The cast requires the context to be an Activity; a finishing Activity cannot host a new
        // dialog window, so showing is skipped.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        window.setWindowAnimations(R.style.mypopwindow_anim_style);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Sets the width to the full screen width reported by DeviceInfo3, and gravity anchors the
        // sheet to the bottom edge.
        lp.width = DeviceInfo3.getScreenWidth(context);
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * Callbacks for the action sheet; onSecondaryAction and onDelete are called from
     * onOptionClick, each followed by dismiss.
     */
    public interface ActionListener {
        void onItemSelected(ActionItemBean item);

        void onSecondaryAction();

        void onDelete();
    }
}
