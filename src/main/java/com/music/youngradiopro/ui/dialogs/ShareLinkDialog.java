/*
 * Offers to share through a Firebase Dynamic Link built from stored share domains. onCreate wires
 * the icon and action text as share triggers and two close controls, makes outside taps cancel,
 * then calls refreshContent to fill the message from a config template and the first stored share
 * message. A share tap reads the stored message and domain lists, builds a link on one domain
 * chosen by mode, opens it in the browser, sets App.adShown and dismisses. show sizes the window
 * and chooses the icon by mode.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.ui.activity.PlaylistPlayerActivity;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.FormatUtils;
import prefs.ListPrefStore;

import java.util.List;

public class ShareLinkDialog extends BaseDialog {

    private Activity activity;
    private ShareCallback callback;
    /**
     * Mode 0 selects domain index 0, event "11", message template 1277 and icon 176; any other
     * value selects domain index 1, event "12", template 1271 and icon 150.
     */
    private int mode;
    private String source; // Source for the analytics parameters

    IconImageView closeButton;
    IconImageView iconView;
    TextView messageText;
    TextView actionText;

    /**
     * The activity is kept separately from the base context for ListPrefStore and for opening the
     * browser.
     */
    public ShareLinkDialog(Activity activity, int mode, String source) {
        super(activity, R.style.NoBackGroundDialog);
        this.activity = activity;
        this.mode = mode;
        this.source = source;
    }

    public interface ShareCallback {
        void onShareSelected();
    }

    @Override
    public int getLayoutId() {
        return R.layout.partcriterionprnt;
    }

    /**
     * Two ids act as share triggers (the action text and the icon) and two as close controls; any
     * other id is ignored.
     */
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.ll_alG2:
            case R.id.sa_akA6:
                List<String> shareMessages = ListPrefStore.getStringList(activity, AppConstants.KEY_SHARE_MESSAGES);
                List<String> shareDomains = ListPrefStore.getStringList(activity, AppConstants.KEY_SHARE_DOMAINS);
                // Both stored lists must be non-empty; otherwise no link is built, yet the flag
                // below is still set and the dialog still closes.
                if (shareMessages.size() > 0 && shareDomains.size() > 0) {
                    String shareLink;
                    if (mode == 0) {
                        // The event is reported only when the dialog is hosted by
                        // PlaylistPlayerActivity.
                        if (context instanceof PlaylistPlayerActivity) {
                            ((PlaylistPlayerActivity) context).reportEvent("11");
                        }
                        shareLink = buildShareLink(shareDomains.get(0));
                        DeviceInfo3.openBrowser(activity, shareLink);
                    } else {
                        if (context instanceof PlaylistPlayerActivity) {
                            ((PlaylistPlayerActivity) context).reportEvent("12");
                        }
                        shareLink = buildShareLink(shareDomains.get(1));
                        DeviceInfo3.openBrowser(activity, shareLink);
                    }
                }
                // Set on every share tap, whether or not a link was opened.
                App.adShown = true;
                dismiss();
                break;

            case R.id.btn_aqb3:  // Close button
            case R.id.iv_aet2:  // Alternative close button
                dismiss();
                break;
        }
    }

    // Build dynamic link for sharing
    private String buildShareLink(String domain) {
        // The link carries only the domain prefix and the analytics source; buildDynamicLink
        // builds the long form locally and makes no network call.
        DynamicLink.GoogleAnalyticsParameters analyticsParams =
                new DynamicLink.GoogleAnalyticsParameters.Builder()
                        .setSource(source)
                        .build();

        DynamicLink dynamicLink = FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setDomainUriPrefix(domain)
                .setGoogleAnalyticsParameters(analyticsParams)
                .buildDynamicLink();

        // The full link URI is returned as text for the browser call.
        return dynamicLink.getUri().toString();
    }

    public void setCallback(ShareCallback callback) {
        this.callback = callback;
    }

    /**
     * Called once from onCreate; the icon set here is later replaced by show.
     */
    public void refreshContent() {
        closeButton.setMyImageDrawable(388);
        iconView.setMyImageDrawable(176);

        // Load button text from config
        actionText.setText(ConfigHelper.getInstance().getConfigValue(1274));

        // Load share message
        List<String> shareMessages = ListPrefStore.getStringList(activity, AppConstants.KEY_SHARE_MESSAGES);

        // Both modes fill their template with the first stored message, or with an empty string
        // when the list is empty; only the template key differs.
        if (mode == 0) {
            String configValue = ConfigHelper.getInstance().getConfigValue(1277);
            String formattedContent = FormatUtils.formatText(configValue,
                    shareMessages.size() > 0 ? shareMessages.get(0) : "");
            messageText.setText(formattedContent);
        } else {
            String configValue = ConfigHelper.getInstance().getConfigValue(1271);
            String formattedContent = FormatUtils.formatText(configValue,
                    shareMessages.size() > 0 ? shareMessages.get(0) : "");
            messageText.setText(formattedContent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The icon shares its id with a share trigger in onButtonClick, so tapping it starts a
        // share rather than closing.
        iconView = (IconImageView) findViewById(R.id.sa_akA6);
        closeButton = (IconImageView) findViewById(R.id.btn_aqb3);
        messageText = (TextView) findViewById(R.id.iv_aht2);
        actionText = (TextView) findViewById(R.id.ll_alG2);

        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClick(view);
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClick(view);
            }
        });

        // Close button (X)
        findViewById(R.id.iv_aet2).setOnClickListener((View.OnClickListener)
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onButtonClick(view);
                    }
                });

        actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClick(view);
            }
        });

        // Tapping outside closes the dialog without reporting anything or setting App.adShown.
        setCanceledOnTouchOutside(true);
        refreshContent();
    }

    /**
     * context is cast to Activity, so this dialog must be shown from one; a finishing activity
     * skips everything below.
     */
    @Override
    public void show() {
        // Check if activity is finishing
        if (((Activity) context).isFinishing()) {
            return;
        }

        super.show();

        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Four fifths of the screen width by integer math, for example 1080 / 5 * 4 = 864 pixels,
        // with the height filling the parent.
        layoutParams.width = DeviceInfo3.getScreenWidth(context) / 5 * 4;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        // onCreate runs inside the first super.show, so the icon chosen next replaces the one
        // refreshContent set: mode 0 keeps 176 and other modes switch to 150.
        window.setGravity(Gravity.CENTER);

        // Set initial icon based on mode
        if (mode == 0) {
            iconView.setMyImageDrawable(176);
        } else {
            iconView.setMyImageDrawable(150);
        }
    }
}
