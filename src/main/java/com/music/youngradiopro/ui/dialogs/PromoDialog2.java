/*
 * Shows a promotion prompt with a close button, a link button and an optional never-show button.
 * prefKeySuffix is appended to both preference keys the dialog touches, so each suffix keeps its
 * own shown and enabled flags. The never-show button is hidden the first time the dialog is
 * created for a suffix and visible afterwards. Tapping it stores the enabled flag as false, and
 * tapping the link opens the first entry of AdBrandManager's promoLinks when there is one.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.PrefsUtils;

public class PromoDialog2 extends BaseDialog {


    private String prefKeySuffix;
    ImageView closeButton;
    TextView titleView;
    TextView linkButton;
    TextView neverShowButton;

    public PromoDialog2(Context context, String prefKeySuffix) {
        super(context, R.style.NoBackGroundDialog);
        this.prefKeySuffix = prefKeySuffix;
    }

    private void logAction(int actionType) {
        EventReporter.reportIntPair(8, actionType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.rentanalystdgt;
    }

    /**
     * Reports the tap even when no link exists. App.adShown is set only when a browser is actually
     * opened, and the dialog closes in both cases.
     */
    public void onLinkClick() {
        EventReporter.reportTextPair("4", "1");
        if (AdBrandManager.getInstance().promoLinks != null && !AdBrandManager.getInstance().promoLinks.isEmpty()) {
            App.adShown = true;
            DeviceInfo3.openBrowser(context, AdBrandManager.getInstance().promoLinks.get(0));
        }

        dismiss();
    }

    public void onCloseClick() {
        dismiss();
    }

    /**
     * Writes PREF_PROMO_ENABLED plus the suffix as false; this class only writes that key and
     * never reads it.
     */
    public void onNeverShowClick() {
        EventReporter.reportTextPair("4", "2");
        PrefsUtils.putBoolean(context, AppConstants.PREF_PROMO_ENABLED + prefKeySuffix, false);
        dismiss();
    }

    public void refreshContent() {
        titleView.setText(ConfigHelper.getInstance().getConfigValue(2252));
        linkButton.setText(ConfigHelper.getInstance().getConfigValue(2253));
        neverShowButton.setText(ConfigHelper.getInstance().getConfigValue(2254));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        closeButton = findViewById(R.id.btn_aqb3);
        titleView = findViewById(R.id.ll_anN3);
        linkButton = findViewById(R.id.rv_aKR6);
        neverShowButton = findViewById(R.id.fl_ahf4);
        closeButton.setOnClickListener(v -> onCloseClick());
        linkButton.setOnClickListener(v -> onLinkClick());
        neverShowButton.setOnClickListener(v -> onNeverShowClick());
        // the opt-out button only appears once this dialog has been shown before
        if (PrefsUtils.getBoolean(context, AppConstants.PREF_PROMO_SHOWN + prefKeySuffix, false)) {
            neverShowButton.setVisibility(View.VISIBLE);
        } else {
            neverShowButton.setVisibility(View.GONE);
        }
        PrefsUtils.putBoolean(context, AppConstants.PREF_PROMO_SHOWN + prefKeySuffix, true);
        refreshContent();
    }

    @Override
    public void show() {
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // In landscape the width is four fifths of DeviceInfo3.getScreenHeight, and in portrait
        // four fifths of getScreenWidth, each with integer division first, so 1080 gives 864.
        if( context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.width = DeviceInfo3.getScreenHeight(context) / 5 * 4;
        }else{
            layoutParams.width = DeviceInfo3.getScreenWidth(context) / 5 * 4;
        }
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
        // Reports the display after the window is sized, and only when the Activity check passed.
        EventReporter.reportTextOnly("4");

    }


}
