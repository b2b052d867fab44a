/*
 * Offers to open an external link in a centered dialog as wide as the screen. It reports to
 * DownloadLogger when shown and when the link is followed, using the url passed in as the key. The
 * button opens a VIEW intent for a decrypted address and dismisses; the link text view only
 * dismisses. The texts and icon come from config lookups once onCreate has bound the views.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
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
import com.music.youngradiopro.util.DownloadLogger;

public class RedirectDialog extends BaseDialog {
    /**
     * Used only as the reporting key; null or empty skips both reports, and it is not the address
     * that gets opened.
     */
    private String url;
    TextView titleView;
    TextView bodyView;
    TextView linkView;
    TextView footerView;
    IconImageView iconView;

    public RedirectDialog(Context context, String url) {
        super(context, R.style.NoBackGroundDialog);
        this.url = url;
    }

    @Override
    public int getLayoutId() {
        return R.layout.awayattemptbottom;
    }

    /**
     * The report is sent before the intent starts, and the address opened comes from decryptAes,
     * not from url.
     */
    public void openLink() {
        if (!TextUtils.isEmpty(url)) {
            DownloadLogger.reportKeyValue(url, "1");
        }
        Uri uri = Uri.parse(ConfigHelper.decryptAes("", ""));
        context.startActivity(new Intent("android.intent.action.VIEW", uri));
        dismiss();
    }

    public void dismissClick() {
        dismiss();
    }

    public void updateContent() {
        iconView.setMyImageDrawable(225);
        titleView.setText(ConfigHelper.getInstance().getConfigValue(976));
        bodyView.setText(ConfigHelper.getInstance().getConfigValue(975));
        linkView.setText(ConfigHelper.getInstance().getConfigValue(586));
        footerView.setText(ConfigHelper.getInstance().getConfigValue(973));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleView = findViewById(R.id.iv_aht2);
        bodyView = findViewById(R.id.ll_anN3);
        linkView = findViewById(R.id.ll_ajF5);
        footerView = findViewById(R.id.ll_ajS8);
        iconView = findViewById(R.id.rl_aBM2);

        findViewById(R.id.btn_alf9).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink();
            }
        });
        // Tapping this text view only closes the dialog, with no report and no intent.
        linkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissClick();
            }
        });
        updateContent();
    }

    @Override
    public void show() {
        Activity activity = (Activity) context;
        if (activity.isFinishing()) {
            return;
        }
        super.show();
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape uses the screen height as the width and portrait uses the screen width,
            // with no fraction applied, so the window spans the whole base value.
            lp.width = DeviceInfo3.getScreenHeight(context);
        } else {
            lp.width = DeviceInfo3.getScreenWidth(context);
        }
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        // The screen report is sent after the window is shown and sized, once per show call that
        // gets past the finishing check.
        if (!TextUtils.isEmpty(url)) {
            DownloadLogger.reportScreen(url);
        }
    }
}
