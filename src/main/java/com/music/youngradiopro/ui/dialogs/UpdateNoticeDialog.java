/*
 * Shows a full-screen update notice whose texts come from a RemoteConfigBean.DataBean.GdNstllBean
 * held in a static field, so every instance reads the bean most recently passed to any constructor
 * or to setCurrentBean. bindData picks the body text by comparing typeCode and channelCode, falls
 * back to ConfigHelper labels for empty button texts and reports the display. The update button
 * reports and opens a share URL, and the cancel button reports and closes. The dialog ignores the
 * back key and outside touches, so a user closes it only through those buttons.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.RemoteConfigBean;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppInfoHelper;
import com.music.youngradiopro.util.AppPaths;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;

public class UpdateNoticeDialog extends BaseDialog implements DialogInterface.OnKeyListener {

    TextView updateButton;
    LinearLayout titleLayout;
    TextView titleView;
    TextView contentView;
    TextView cancelButton;
    private Context context11;
    private String defaultContent;
    /**
     * Shared by all instances; the constructor and setCurrentBean both overwrite it.
     */
    public static RemoteConfigBean.DataBean.GdNstllBean currentBean;

    IconImageView topImage;
    IconImageView bottomImage;
    private String typeCode;
    private String channelCode;

    public UpdateNoticeDialog(Context context, String defaultContent, String typeCode, String channelCode, RemoteConfigBean.DataBean.GdNstllBean currentBean) {
        super(context, R.style.NoBackGroundDialog);
        this.context11 = context;
        this.typeCode = typeCode;
        this.channelCode = channelCode;
        this.defaultContent = defaultContent;
        UpdateNoticeDialog.currentBean = currentBean;
    }


    public static void setCurrentBean(RemoteConfigBean.DataBean.GdNstllBean currentBean) {
        UpdateNoticeDialog.currentBean = currentBean;
    }

    @Override
    public int getLayoutId() {
        return R.layout.monowhereasncod;
    }

    /**
     * Update button: when a bean exists, it reports the bean's status, "1", the codes, A1 and "6",
     * then opens the URL that AppInfoHelper.buildShareUrl builds from L3, A1, channelCode and
     * typeCode in that order; it closes either way. Cancel button: when a bean exists, it reports
     * "2", "2" and the same trailing fields, then closes. The sa_aes6 view also routes here but
     * matches neither case, so its clicks do nothing.
     */
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.sp_aBX1:
                if (currentBean != null) {
                    EventReporter.reportSixFields(currentBean.getStatus() + "", "1", typeCode, channelCode,
                            currentBean.getA1(), "6");
                    AppPaths.openUrl(context11, AppInfoHelper.buildShareUrl(currentBean.getL3(), currentBean.getA1(), channelCode, typeCode));
                }
                dismiss();
                break;
            case R.id.btn_aPI3:
                if (currentBean != null)
                    EventReporter.reportSixFields("2", "2", typeCode,
                            channelCode, currentBean.getA1(), "6");
                dismiss();
                break;
        }
    }

    /**
     * currentBean must be non-null when this runs from onCreate, since it is read directly. The
     * title is set even when empty, and then its layout is hidden.
     */
    public void bindData() {
        topImage.setMyImageDrawable(556);
        bottomImage.setMyImageDrawable(554);
        titleView.setText(currentBean.getTitle());
        if (TextUtils.isEmpty(currentBean.getTitle())) {
            titleLayout.setVisibility(View.GONE);
        }
        // Body choice: when both codes equal the resolveString value, the body is defaultContent.
        // A different typeCode gives T3, whatever channelCode is, and a matching typeCode with a
        // different channelCode gives text. Only the last two hide the view when their text is
        // empty.
        if (TextUtils.equals(typeCode, ConfigHelper.resolveString("", ""))
                && TextUtils.equals(channelCode, ConfigHelper.resolveString("", ""))) {
            contentView.setText(defaultContent);
        } else if (!TextUtils.equals(typeCode, ConfigHelper.resolveString("", ""))) {
            contentView.setText(currentBean.getT3());
            if (TextUtils.isEmpty(currentBean.getT3())) {
                contentView.setVisibility(View.GONE);
            }
        } else {
            contentView.setText(currentBean.getText());
            if (TextUtils.isEmpty(currentBean.getText())) {
                contentView.setVisibility(View.GONE);
            }
        }
        // The bean's labels are used when present; empty or null ones fall back to config values
        // 679 and 589.
        if (TextUtils.isEmpty(currentBean.getUpdate())) {
            updateButton.setText(ConfigHelper.getInstance().getConfigValue(679));
        } else {
            updateButton.setText(currentBean.getUpdate());
        }
        if (TextUtils.isEmpty(currentBean.getCancel())) {
            cancelButton.setText(ConfigHelper.getInstance().getConfigValue(589));
        } else {
            cancelButton.setText(currentBean.getCancel());
        }

        cancelButton.setVisibility(View.VISIBLE);

        EventReporter.reportWithEmptyField(currentBean.getStatus() + "",
                typeCode, channelCode, "6");
        // setFlags replaces every paint flag with UNDERLINE_TEXT_FLAG alone, which clears
        // anti-aliasing, so setAntiAlias(true) must come after it.
        cancelButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        cancelButton.getPaint().setAntiAlias(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topImage = findViewById(R.id.btn_aDw2);
        bottomImage = findViewById(R.id.sp_aeA8);
        titleView = findViewById(R.id.iv_aht2);
        titleLayout = findViewById(R.id.sa_aBI3);
        contentView = findViewById(R.id.iv_akr5);
        updateButton = findViewById(R.id.sp_aBX1);
        cancelButton = findViewById(R.id.btn_aPI3);
        updateButton.setOnClickListener(v -> onButtonClick(v));
        cancelButton.setOnClickListener(v -> onButtonClick(v));
        findViewById(R.id.sa_aes6).setOnClickListener(v -> onButtonClick(v));
        // Because outside touches are ignored here and onKey consumes every key, the back key
        // cannot close the dialog.
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
        bindData();
    }

    @Override
    public void show() {
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // MATCH_PARENT in both directions makes the window fill the screen. The check before it
        // needs an Activity context and skips showing while that Activity is finishing.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * Returns true for every key and action, so no key event reaches default handling, including
     * the back key that would otherwise cancel.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }

}
