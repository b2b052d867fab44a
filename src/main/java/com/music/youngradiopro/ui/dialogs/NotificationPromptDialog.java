/*
 * Prompts the user about notifications, adapting its text and buttons to a mode value and to
 * whether notifications are already on. Its primary action either requests the POST_NOTIFICATIONS
 * permission or opens system settings. createIfEnabled returns null once the user has opted out of
 * the prompt, so callers must check for null. onCreate routes the four clickable views to
 * onButtonClick, blocks outside taps and all keys, logs a show event under pageId and then fills
 * the content. Every click marks the permission as requested in preferences, so later primary
 * clicks open settings instead of asking again.
 */
package com.music.youngradiopro.ui.dialogs;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.music.youngradiopro.util.DeviceInfo3;

import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.NetworkUtil;
import com.music.youngradiopro.util.PrefsHelper;
import com.music.youngradiopro.util.FormatUtils;
public class NotificationPromptDialog extends BaseDialog implements DialogInterface.OnKeyListener {
    private Activity activity;
    private ActionListener listener;
    private final int pageId;

    IconImageView banner;
    TextView message;
    TextView secondaryButton;
    TextView primaryButton;
    TextView skipButton;
    TextView linkButton;
    private String itemName;
    private int mode;

    /**
     * No listener is set here; setListener must be called beforehand for the skip button to reach
     * onSkip.
     */
    public NotificationPromptDialog(Activity hostActivity, int pageId, int mode, String itemName) {
        super(hostActivity, R.style.NoBackGroundDialog);
        this.activity = hostActivity;
        this.pageId = pageId;
        this.mode = mode;
        this.itemName = itemName;
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public static NotificationPromptDialog createIfEnabled(Activity activity, int pageId, int mode, String itemName) {
        // The prompt stays enabled until the link button stores KEY_PROMPT_DISMISSED as true.
        boolean promptEnabled = !PrefsHelper.getBoolean(activity, Constants.KEY_PROMPT_DISMISSED, false);
        if (promptEnabled) {
            NotificationPromptDialog dialog = new NotificationPromptDialog(activity, pageId, mode, itemName);
            return dialog;
        }
        return null;
    }

    public void refreshContent() {
        primaryButton.setText(ConfigHelper.getInstance().getConfigValue(2406));
        skipButton.setText(ConfigHelper.getInstance().getConfigValue(2405));
        linkButton.setText(ConfigHelper.getInstance().getConfigValue(2402));
        linkButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        linkButton.getPaint().setAntiAlias(true);//抗锯齿
        message.setText(ConfigHelper.getInstance().getConfigValue(2223));
        secondaryButton.setText(ConfigHelper.getInstance().getConfigValue(880));
        banner.setFlutterMyImageDrawable(141);
        secondaryButton.setVisibility(View.VISIBLE);
        skipButton.setVisibility(View.VISIBLE);

        // When notifications are off, the primary button is shown. When they are on, the primary
        // and secondary buttons hide and the link button shows. Outside that branch the link
        // button keeps its layout visibility.
        if (!NetworkUtil.areNotificationsEnabled(context)) {
            primaryButton.setVisibility(View.VISIBLE);
        } else {
            primaryButton.setVisibility(View.GONE);
            secondaryButton.setVisibility(View.GONE);
            linkButton.setVisibility(View.VISIBLE);
        }
        // state stays empty for mode 0 and for any mode outside 0 to 3, and it is sent anyway.
        // Mode 0 keeps the default message and hides the secondary and skip buttons. Modes 1, 2
        // and 3 send "4", "5" and "6" and format their own text with itemName; other values leave
        // the message and buttons as set above.
        String state="";
        if (mode == 0) {
            secondaryButton.setVisibility(View.GONE);
            skipButton.setVisibility(View.GONE);
        } else if (mode == 1) {
            state="4";
            message.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(2400),itemName));
        } else if (mode == 2) {
            state="5";
            message.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(2401),itemName));
        } else if (mode == 3) {
            state="6";
            message.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(2404),itemName));
        }
        EventReporter.sendSingleU(state);
    }

    /**
     * Each wired id runs one action, and after whichever case runs, KEY_PERMISSION_REQUESTED is
     * set to true. btn_aqb3 dismisses and logs "2". The link button stores the opt-out, so
     * createIfEnabled returns null from then on.
     */
    public void onButtonClick(View v) {
        switch (v.getId()) {
            case R.id.rv_aLo1:
                // The primary case does not dismiss, so the dialog stays open during the
                // permission request or the settings screen.
                handlePrimaryAction("1");
                break;
            case R.id.rv_aLo7:
                if (listener != null) {
                    listener.onSkip();
                }
                dismiss();
                break;
            case R.id.btn_aqb3:
                dismiss();
                logClick("2");
                break;
            case R.id.btn_ahc5:
                PrefsHelper.putBoolean(context, Constants.KEY_PROMPT_DISMISSED, true);
                dismiss();
                break;
        }
        // This runs after handlePrimaryAction, so the first primary click still reads false and
        // requests the permission; the flag only affects later clicks.
        PrefsHelper.putBoolean(context, Constants.KEY_PERMISSION_REQUESTED, true);
    }

    /**
     * Always logs the click as "1". If no earlier click was stored, it asks for the runtime
     * permission; otherwise it opens the notification settings. For example, the first press ever
     * requests the permission, and any press after a recorded click opens settings.
     */
    private void handlePrimaryAction(String action) {
        logClick("1");
        boolean permissionRequested = PrefsHelper.getBoolean(context, Constants.KEY_PERMISSION_REQUESTED, false);
        if (permissionRequested) {
            NetworkUtil.openNotificationSettings(activity);
        } else {
            requestNotificationPermission();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        banner = (IconImageView) findViewById(R.id.sp_aJc9);
        message = (TextView) findViewById(R.id.ll_anN3);
        primaryButton = (TextView) findViewById(R.id.rv_aLo1);
        secondaryButton = (TextView) findViewById(R.id.btn_ajL1);
        skipButton = (TextView) findViewById(R.id.rv_aLo7);
        linkButton = (TextView) findViewById(R.id.btn_ahc5);
        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClick(view);
            }
        });
        findViewById(R.id.btn_aqb3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClick(view);
            }
        });
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClick(view);
            }
        });
        linkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClick(view);
            }
        });

        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
        logShown();
        refreshContent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.keepdependentdsgn;
    }

    /**
     * Asks only when notifications are off and the permission is currently denied. The result
     * arrives, with request code 101, in the host activity's onRequestPermissionsResult.
     */
    private void requestNotificationPermission() {
        boolean areEnabled = NetworkUtil.areNotificationsEnabled(activity);
        if (!areEnabled) {
            int permissionState = ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS);
            if (permissionState == PackageManager.PERMISSION_DENIED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 101);
            }
        }
    }

    private void logShown() {
        // Show and click events are both keyed by pageId converted to a string.
        EventReporter.sendFlaggedSingleEvent(String.valueOf(pageId));
    }

    private void logClick(String action) {
        EventReporter.sendFlaggedEvent(String.valueOf(pageId), action);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consumes every key, so Back cannot close the prompt.
        return true;
    }

    @Override
    public void show() {
        if (activity.isFinishing()) return;
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is seventeen twentieths of the screen width, so 1080 px gives 918 px. The height
        // of -2 is WRAP_CONTENT.
        lp.width = (int) ((DeviceInfo3.getScreenWidth(activity)) / 20 * 17);
        lp.height = -2;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
    }

    public interface ActionListener {
        void onSkip();
    }
}
