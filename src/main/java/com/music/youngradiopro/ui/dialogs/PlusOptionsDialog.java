/*
 * Shows a dialog with a title, two underlined links, and close and OK buttons, with every text
 * taken from config values. Each click reports a numbered action to EventReporter: 1 for the info
 * link, 2 for the guide link, 3 for close and 4 for OK. Close and OK dismiss, while the link
 * handlers only open URLs from AdBrandManager when present. show skips a finishing Activity, then
 * sizes the window, reports the display and stores KEY_PLUS_DIALOG_SHOWN as true in preferences.
 * Outside taps cancel, and releasing the back key dismisses.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.AppConfigBean;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppPaths;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.PrefsUtils;

/** 带两个链接、关闭与确认按钮的弹窗 */
public class PlusOptionsDialog extends BaseDialog {

    /**
     * Kept apart from the inherited context and used for the Activity check and the screen size.
     */
    private Context hostContext;

    public PlusOptionsDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
        this.hostContext = context;
    }

   private TextView titleView;
   private RelativeLayout closeButton;
   private TextView infoLinkView;
   private TextView guideLinkView;
   private TextView okTextView;
   private LinearLayout okButton;

    /**
     * Each cast must match the view type declared for that id in the layout.
     */
    private void bindViews() {
        closeButton = (RelativeLayout) findViewById(R.id.btn_aqb3);
        titleView = (TextView) findViewById(R.id.fl_aPw8);
        infoLinkView = (TextView) findViewById(R.id.ll_abI6);
        guideLinkView = (TextView) findViewById(R.id.btn_aAz2);
        okButton = (LinearLayout) findViewById(R.id.rv_abU7);
        okTextView = (TextView) findViewById(R.id.sp_abP3);
    }

    private void setListeners() {

        closeButton.setOnClickListener(v -> {
            trackAction(3);
            dismiss();
        });

        infoLinkView.setOnClickListener(v -> {
            // A null or empty infoUrl skips opening, but the click is still reported as action 1.
            if (!TextUtils.isEmpty(AdBrandManager.getInstance().infoUrl)) {
                AppPaths.openUrl(context, AdBrandManager.getInstance().infoUrl);
            }
            trackAction(1);
        });

        guideLinkView.setOnClickListener(v -> {
            // Null guide data or an empty link skips opening, and action 2 is reported either way.
            AppConfigBean.Data.ToolGuideData9 g = AdBrandManager.getInstance().toolGuideData; // 可能为 null
            if (g != null && !TextUtils.isEmpty(g.link)) {
                AppPaths.openUrl(context, g.link);
            }
            trackAction(2);
        });

        okButton.setOnClickListener(v -> {
            trackAction(4);
            dismiss();
        });
    }

    private void setTexts() {
        titleView.setText(ConfigHelper.getInstance().getConfigValue(2468));
        guideLinkView.setText(ConfigHelper.getInstance().getConfigValue(2465));
        infoLinkView.setText(ConfigHelper.getInstance().getConfigValue(2454));
        okTextView.setText(ConfigHelper.getInstance().getConfigValue(619));

        // setFlags replaces the whole flag set, which clears anti-aliasing, so the next line turns
        // it back on.
        guideLinkView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        guideLinkView.getPaint().setAntiAlias(true);
        infoLinkView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        infoLinkView.getPaint().setAntiAlias(true);
    }

    private void resizeWindow() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // 使用屏幕短边
            int width = DeviceInfo3.getScreenWidth(hostContext);
            int height = DeviceInfo3.getScreenHeight(hostContext);
            int shortSide = Math.min(width, height);
            // This is 80% of the shorter side, so 1080 x 2340 gives 864 px in either orientation.
            // The height is left as the window already had it.
            params.width = (int) (shortSide * 0.8F);
            // A failure while applying the attributes is printed and ignored, leaving the window
            // as it was.
            try {
                window.setAttributes(params);
                window.setGravity(Gravity.CENTER);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.plusfilenamevowl; //窗口布局
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setOnKeyListener((dialog, keyCode, event) -> {
            // Only the ACTION_UP of the back key is handled, so the key-down event returns false
            // and passes on.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
                return true;
            }
            return false;
        });

        initViews();
    }

    public void trackDialogShown() {
        EventReporter.reportPlusDialogShown();
    }

    public void trackAction(int action) {
        // The action code is sent as a string, so 3 becomes "3".
        EventReporter.reportPlusDialogAction("" + action);
    }

    @Override
    public void show() {
        if (hostContext instanceof Activity && ((Activity) hostContext).isFinishing()) {
            return;
        }
        super.show();
        // Sizing runs after super.show(), and the preference is written on every show that gets
        // past the finishing check.
        resizeWindow();
        trackDialogShown();
        PrefsUtils.putBoolean(getContext(), AppConstants.KEY_PLUS_DIALOG_SHOWN, true);
    }

    /**
     * bindViews must come first, since setTexts and setListeners dereference the bound fields.
     */
    public void initViews() {
        bindViews();
        setTexts();
        setListeners();
    }
}
