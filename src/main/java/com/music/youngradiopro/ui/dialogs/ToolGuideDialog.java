/*
 * Shows a centered guide that can't be cancelled. Its title, subtitle, action label and link come
 * from AdBrandManager's toolGuideData, and it adds a fixed drawable and a "later" label from
 * ConfigHelper. Creating the dialog sends an event with its type. Tapping the link text or the
 * action button sends another event and opens the configured link, and only the action button then
 * dismisses. Showing a type 0 dialog records in preferences that the guide was shown.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.AppConfigBean;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.Utility;

public class ToolGuideDialog extends BaseDialog implements DialogInterface.OnKeyListener {
    ImageView closeButton;
    IconImageView imageDrawableView;
    TextView titleText;
    TextView linkText;
    TextView subtitleText;
    TextView actionButton;
    TextView laterButton;

    /**
     * Sent with each event and checked in show, where 0 marks the guide as shown.
     */
    private int type;

    public ToolGuideDialog(Activity activity, int type) {
        super(activity, R.style.NoBackGroundDialog);
        this.type = type;
        EventReporter.sendNetworkTypeEvent(83, type);
    }

    @Override
    public int getLayoutId() {
        return R.layout.gainscop;
    }

    /**
     * The close and later buttons only dismiss. The link text reports 72 and opens a browser while
     * the dialog stays open. The action button reports 73, opens the link through
     * Utility.openLink, and dismisses even when no link is set.
     */
    public void onButtonClick(View button) {
        AppConfigBean.Data.ToolGuideData9 config = AdBrandManager.getInstance().toolGuideData;

        switch (button.getId()) {
            case R.id.iv_aLd6:
            case R.id.btn_aqb3:
                dismiss();
                break;
            case R.id.btn_aHq1:
                EventReporter.sendThreeInts(72, 83, type);
                if (config != null && !TextUtils.isEmpty(config.link)) {
                    DeviceInfo3.openBrowser(context, config.link);
                }
                break;
            case R.id.rv_abB7:
                EventReporter.sendThreeInts(73, 83, type);
                if (config != null && !TextUtils.isEmpty(config.link)) {
                    Utility.openLink(context, config.link);
                }
                dismiss();
                break;
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }

    /**
     * Without a config or a link, the title, subtitle, action and link views keep their layout
     * text.
     */
    public void bindViews() {
        imageDrawableView.setMyImageDrawable(714);
        laterButton.setText(ConfigHelper.getInstance().getConfigValue(589));
        // setFlags replaces the existing paint flags with only the underline flag.
        laterButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        linkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        AppConfigBean.Data.ToolGuideData9 config = AdBrandManager.getInstance().toolGuideData;
        if (config != null && !TextUtils.isEmpty(config.link)) {
            actionButton.setText(config.btn);

            // t1 holds the title and subtitle split by " ### ", e.g. "A ### B" gives "A" and "B".
            // With no separator, splitText[1] throws after the title is set, and the subtitle is
            // left unchanged. A null t1 throws before either is set.
            try {
                String[] splitText = config.t1.split(" ### ");
                titleText.setText(splitText[0]);
                subtitleText.setText(splitText[1]);
            } catch (Exception e) {
                // t1 may be missing or lack the second part
            }

            // Only the host part of the URL is displayed; getHost returns null when the link has
            // none.
            String host = Uri.parse(config.link).getHost();

            linkText.setText(host);
        }
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        closeButton = findViewById(R.id.btn_aqb3);
        imageDrawableView = findViewById(R.id.btn_aGF5);
        titleText = findViewById(R.id.rl_aHp4);
        linkText = findViewById(R.id.btn_aHq1);
        subtitleText = findViewById(R.id.iv_aHP7);
        actionButton = findViewById(R.id.rv_abB7);
        laterButton = findViewById(R.id.iv_aLd6);

        actionButton.setOnClickListener(v -> onButtonClick(v));
        laterButton.setOnClickListener(v -> onButtonClick(v));
        closeButton.setOnClickListener(v -> onButtonClick(v));
        linkText.setOnClickListener(v -> onButtonClick(v));

        // Together with onKey consuming every key, this leaves the close, later and action buttons
        // as the only ways to dismiss.
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
        bindViews();
    }

    @Override
    public void show() {
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int screenWidth = DeviceInfo3.getScreenWidth(context);
        params.width = (screenWidth / 5) * 4;
        params.height = -2;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);

        // Written after showing, so a finishing activity, which returns early, never sets the
        // flag.
        if (type == 0) {
            PrefsUtils.putBoolean(getContext(), AppConstants.KEY_TOOL_GUIDE_SHOWN, true);
        }
    }
}
