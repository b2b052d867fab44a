/*
 * Full-screen confirm dialog driven by a D1Bean from PromptConfigBean. bindData fills the title
 * and message, hides either one when empty, and labels the two buttons from the bean or from
 * ConfigHelper fallbacks. Confirming logs the bean's status, opens a URL from
 * AppInfoHelper.buildShareUrl and dismisses. The underlined cancel button logs and dismisses.
 * Outside touches are off and keys are swallowed, so the two buttons are the only way out.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.PromptConfigBean;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.AppInfoHelper;
import com.music.youngradiopro.util.DownloadLogger;
import com.music.youngradiopro.util.StoragePaths;

public class ReplaceConfirmDialog extends BaseDialog implements DialogInterface.OnKeyListener {

    private Context ownerContext;
    TextView confirmButton;
    TextView messageText;
    TextView cancelButton;
    TextView titleText;
    /**
     * Must be non-null before onCreate, since bindData and both click paths read it.
     */
    public PromptConfigBean.DataBean.D1Bean replaceInfo;
    private String sourceTag;
    private String channelTag;

    public ReplaceConfirmDialog(Context context, String sourceTag, String channelTag, PromptConfigBean.DataBean.D1Bean replaceInfo) {
        super(context, R.style.NoBackGroundDialog);
        this.ownerContext = context;
        this.sourceTag = sourceTag;
        this.channelTag = channelTag;
        this.replaceInfo = replaceInfo;
    }

    @Override
    public int getLayoutId() {
        return R.layout.comereplacebov;
    }

    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.sp_aBX1:
                DownloadLogger.reportSixFields(replaceInfo.getStatus() + "", "1", sourceTag, channelTag, replaceInfo.getA1(), "2");
                // buildShareUrl takes channelTag before sourceTag, the reverse of the order passed
                // to DownloadLogger just above.
                StoragePaths.openUrl(ownerContext, AppInfoHelper.buildShareUrl(replaceInfo.getL3(), replaceInfo.getA1(), channelTag, sourceTag));
                dismiss();
                return;
            case R.id.btn_aPI3:
                // The cancel path logs a fixed "2" where the confirm path logs the bean's status.
                DownloadLogger.reportSixFields("2", "2", sourceTag, channelTag, replaceInfo.getA1(), "2");
                dismiss();
                return;
        }
    }

    public void bindData() {
        titleText.setText(replaceInfo.getT3());
        // The text is set first and the view is hidden only when it is empty, so a null or empty
        // getT3 leaves no blank gap.
        if (TextUtils.isEmpty(replaceInfo.getT3())) {
            titleText.setVisibility(View.GONE);
        }
        messageText.setText(replaceInfo.getT4());
        if (TextUtils.isEmpty(replaceInfo.getT4())) {
            messageText.setVisibility(View.GONE);
        }
        // Null or empty button labels fall back to config values 679 and 589.
        if (TextUtils.isEmpty(replaceInfo.getUpdate())) {
            confirmButton.setText(ConfigHelper.getInstance().getConfigValue(679));
        } else {
            confirmButton.setText(replaceInfo.getUpdate());
        }
        if (TextUtils.isEmpty(replaceInfo.getCancel())) {
            cancelButton.setText(ConfigHelper.getInstance().getConfigValue(589));
        } else {
            cancelButton.setText(replaceInfo.getCancel());
        }
        cancelButton.setVisibility(View.VISIBLE);
        // Logged from bindData, which onCreate calls, so this fires once when the dialog is first
        // created.
        DownloadLogger.reportWithEmptyField(replaceInfo.getStatus() + "", sourceTag, channelTag, "2");
        // setFlags replaces every paint flag with underline alone, so anti-aliasing must be turned
        // back on afterwards. Swapping these two lines would lose it.
        cancelButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        cancelButton.getPaint().setAntiAlias(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText = findViewById(R.id.iv_akr5);
        messageText = findViewById(R.id.sp_aPx5);
        confirmButton = findViewById(R.id.sp_aBX1);
        cancelButton = findViewById(R.id.btn_aPI3);
        confirmButton.setOnClickListener(this::onButtonClick);
        cancelButton.setOnClickListener(this::onButtonClick);
        findViewById(R.id.sa_aes6).setOnClickListener(this::onButtonClick);
        // Together with the key listener set next, this leaves only the two buttons able to close
        // the dialog.
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
        bindData();
    }

    @Override
    public void show() {
        // The inherited context is cast here, so it must be an Activity.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window is stretched to fill the screen only after super.show has created it.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    // Consumes every key so the dialog cannot be closed with Back.
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }
}
