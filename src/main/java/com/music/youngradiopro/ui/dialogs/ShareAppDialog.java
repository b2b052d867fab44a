/*
 * Full-width centered share sheet that offers two target apps and a generic open action for
 * shareText, limited by a show counter that AdBrandManager keeps for adSlot. Each of the three
 * click handlers calls shareToApp with a package name, or with an empty string for the generic
 * path, and then dismisses. shareToApp sends non-VIP users who have reached maxShowCount to
 * V3wpActivity instead. Otherwise it logs a playback event with a code for each path and starts a
 * chooser, recording a show only when a share or view intent is launched. bindContent fills the
 * icons and texts from numeric keys and hides each target icon when its package is installed.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.share.ShareHelper;
import com.music.youngradiopro.ui.activity.V3wpActivity;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.AppInfoHelper;
import com.music.youngradiopro.util.DownloadLogger;

public class ShareAppDialog extends BaseDialog {

    /**
     * Both targets are used as package names in isPackageInstalled and setPackage, and their
     * values are computed by ConstantStrings.decryptAes when the class loads.
     */
    public static final String FIRST_SHARE_TARGET = ConstantStrings.decryptAes("", "");
    TextView subtitleView;
    public static final String SECOND_SHARE_TARGET = ConstantStrings.decryptAes("", "");
    TextView titleView;
    TextView actionView;
    TextView noteView;
    TextView hintView;
    IconImageView topIcon;
    IconImageView middleIcon;
    IconImageView closeIcon;
    IconImageView firstShareIcon;
    IconImageView secondShareIcon;
    private String shareText;
    private String sourceId;
    private String sourceType;
    private int ordinal;
    /**
     * adSlot selects which AdBrandManager counter is checked and then incremented.
     */
    private int adSlot;

    public ShareAppDialog(
            Context context,
            String shareText,
            String sourceId,
            String sourceType,
            int ordinal,
            int adSlot
    ) {
        super(context, R.style.NoBackGroundDialog);
        this.shareText = shareText;
        this.sourceId = sourceId;
        this.sourceType = sourceType;
        this.ordinal = ordinal;
        this.adSlot = adSlot;
    }

    /**
     * Empty target path: after the limit check it records a show, logs code "17" and offers an
     * ACTION_VIEW of shareText parsed as a Uri, started in a new task through a chooser. Limit
     * example: with maxShowCount 3 and a count of 3, a non-VIP user is sent to V3wpActivity with
     * 21 and nothing is recorded; a VIP user skips the check at any count.
     */
    private void shareToApp(String target) {
        if (TextUtils.isEmpty(target)) {
            int viewCount = AdBrandManager.getInstance().getShowCount(adSlot);
            if (!AdBrandManager.getInstance().isVip() &&
                    viewCount >= AdBrandManager.getInstance().maxShowCount) {
                V3wpActivity.start(context, 21);
                return;
            }
            AdBrandManager.getInstance().recordShow(adSlot);
            DownloadLogger.reportPlaybackEvent("1", sourceId, sourceType, "4", "17", "1", "", "", shareText, "", "");
            Intent viewIntent = new Intent();
            viewIntent.setAction(Intent.ACTION_VIEW);
            viewIntent.setDataAndType(Uri.parse(shareText), ConstantStrings.decryptAes("", ""));
            viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(Intent.createChooser(viewIntent, ConstantStrings.decryptAes("", "")));
            return;
        }
        // The limit check runs before the install check, so a user who has reached the limit is
        // redirected even when the target app is missing.
        int viewCount = AdBrandManager.getInstance().getShowCount(adSlot);
        if (!AdBrandManager.getInstance().isVip() &&
                viewCount >= AdBrandManager.getInstance().maxShowCount) {
            V3wpActivity.start(context, 21);
            return;
        }
        // Missing app: logs "13" for the first target and "15" for any other, passes the package
        // name to AppInfoHelper.openViewIntent and records no show.
        if (!ShareHelper.isPackageInstalled(context, target)) {
            DownloadLogger.reportPlaybackEvent("1", sourceId, sourceType, "4", TextUtils.equals(target, FIRST_SHARE_TARGET) ? "13" : "15", "1", "", "", shareText, "", "");
            AppInfoHelper.openViewIntent(context, target);
            return;
        }
        // Installed app: records the show, logs "14" or "16" and sends shareText only to that
        // package through a chooser.
        AdBrandManager.getInstance().recordShow(adSlot);
        DownloadLogger.reportPlaybackEvent("1", sourceId, sourceType, "4", TextUtils.equals(target, FIRST_SHARE_TARGET) ? "14" : "16", "1", "", "", shareText, "", "");
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setPackage(target);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        shareIntent.setType(ConstantStrings.decryptAes("", ""));
        context.startActivity(Intent.createChooser(shareIntent, ConstantStrings.decryptAes("", "")));
    }


    @Override
    public int getLayoutId() {
        return R.layout.talkminimumsockt;
    }

    /**
     * Each handler dismisses after shareToApp returns, including when the user was redirected or
     * sent to the app listing.
     */
    public void openShareLink() {
        shareToApp("");
        dismiss();
    }

    public void shareViaFirstApp() {
        shareToApp(FIRST_SHARE_TARGET);
        dismiss();
    }

    public void shareViaSecondApp() {
        shareToApp(SECOND_SHARE_TARGET);
        dismiss();
    }

    public void closeDialog() {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firstShareIcon = findViewById(R.id.ll_aag0);
        secondShareIcon = findViewById(R.id.fl_aag3);
        subtitleView = findViewById(R.id.fl_aoJ1);
        titleView = findViewById(R.id.iv_aFb1);
        actionView = findViewById(R.id.btn_aFa8);
        hintView = findViewById(R.id.sa_aPN8);
        noteView = findViewById(R.id.sp_aFA3);

        topIcon = findViewById(R.id.sa_aDN2);
        middleIcon = findViewById(R.id.iv_aFi0);
        closeIcon = findViewById(R.id.btn_aqb3);

        // The click targets are views separate from the icon views, which are looked up only so
        // they can be styled.
        findViewById(R.id.iv_aAx6).setOnClickListener(v -> shareViaFirstApp());
        findViewById(R.id.ll_aAX6).setOnClickListener(v -> shareViaSecondApp());
        findViewById(R.id.rl_aAx8).setOnClickListener(v -> openShareLink());
        closeIcon.setOnClickListener(v -> closeDialog());
        bindContent();
    }

    public void bindContent() {
        // Drawables are chosen by numeric key; both share icons use the same key, 488.
        closeIcon.setMyImageDrawable(115);
        topIcon.setMyImageDrawable(490);
        middleIcon.setMyImageDrawable(489);
        firstShareIcon.setMyImageDrawable(488);
        secondShareIcon.setMyImageDrawable(488);
        if (ShareHelper.isPackageInstalled(context, FIRST_SHARE_TARGET)) {//已安装对应应用时隐藏图标，否则显示
            firstShareIcon.setVisibility(View.GONE);
        } else {
            firstShareIcon.setVisibility(View.VISIBLE);
        }
        if (ShareHelper.isPackageInstalled(context, SECOND_SHARE_TARGET)) {
            secondShareIcon.setVisibility(View.GONE);
        } else {
            secondShareIcon.setVisibility(View.VISIBLE);
        }

        // All visible texts come from ConstantStrings config keys, not from the layout.
        titleView.setText(ConstantStrings.getInstance().getConfigValue(1066));
        actionView.setText(ConstantStrings.getInstance().getConfigValue(1070));
        subtitleView.setText(ConstantStrings.getInstance().getConfigValue(1079));

        hintView.setText(ConstantStrings.getInstance().getConfigValue(1370));
        noteView.setText(ConstantStrings.getInstance().getConfigValue(1077));
    }

    @Override
    public void show() {
        // The cast requires an Activity context, and a finishing Activity skips showing.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width spans the full screen, and the height wraps the content.
        lp.width = DeviceInfo3.getScreenWidth(context);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
    }
}
