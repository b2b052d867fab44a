/*
 * Shows a bottom-anchored, non-dimming toast-style dialog with a config template filled with the
 * current name, and closes it automatically after AUTO_DISMISS_MS. All setup runs in the
 * constructor: window attributes, the back-key listener, the close button, a content tap that
 * opens V3wpActivity with code 27, and the delayed auto-dismiss task. The close button and the
 * timer go through dismissIfActivityAlive, and each user-driven close reports a two-code event
 * first. show refuses to display outside a live Activity and reports the display.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.activity.V3wpActivity;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppPaths;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.FormatUtils;
public class AutoDismissToastDialog extends Dialog {

    public static final int SHORT_DELAY_MS = 1500;
    /**
     * The timer is posted in the constructor, not in show, so any delay between constructing and
     * showing shortens the visible time.
     */
    public static final int AUTO_DISMISS_MS = 5000;

    private Context context;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the dialog has to
     * be built on a thread that has one, normally the main thread.
     */
    private Handler handler = new Handler();
    TextView titleText;

    public AutoDismissToastDialog(@NonNull Context context) {
        super(context, R.style.XToastDialogStyle);
        this.context = context;

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        // Assigning with = replaces any flags the style set; FLAG_NOT_TOUCH_MODAL lets touches
        // outside the window reach what lies behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // verticalMargin is a fraction of the container height, lifting the toast by 9% of it
        // above the bottom edge.
        layoutParams.verticalMargin = 0.09f;
        window.setBackgroundDrawableResource(R.color.sp_acn);
        window.setDimAmount(0.0f);
        window.setAttributes(layoutParams);

        // Handle back button
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back reports the same codes as the close button, but dismisses directly without
                // the activity checks.
                if (keyCode == KeyEvent.KEYCODE_BACK) {  // KEYCODE_BACK
                    EventReporter.reportSwappedTextTwo("1", "2");
                    dialog.dismiss();
                }
                // Returning false leaves the key event to default handling as well.
                return false;
            }
        });

        setContentView(R.layout.turnexplicitmodl);

        IconImageView characterIcon = (IconImageView) findViewById(R.id.sp_aKL2);
        characterIcon.setMyImageDrawable(137);

        IconImageView closeButton = (IconImageView) findViewById(R.id.ll_aIn4);
        closeButton.setMyImageDrawable(331);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventReporter.reportSwappedTextTwo("1", "2");
                dismissIfActivityAlive();
            }
        });

        // Tapping the content opens the target screen
        findViewById(R.id.rv_aJO2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The target screen is started even when dismissIfActivityAlive declined to close
                // the dialog.
                EventReporter.reportSwappedTextTwo("1", "1");
                dismissIfActivityAlive();
                V3wpActivity.start(context, 27);
            }
        });

        titleText = (TextView) findViewById(R.id.sp_aFk0);

        // Fill the template with the current name
        String template = ConfigHelper.getInstance().getConfigValue(1244);
        String formattedText = FormatUtils.formatText(template, AppPaths.currentName);
        titleText.setText(formattedText);

        // Auto-dismiss after 5 seconds
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The isShowing check skips dismissing a dialog that the user has already closed.
                if (isShowing()) {
                    dismissIfActivityAlive();
                }
            }
        }, AUTO_DISMISS_MS);
    }

    /**
     * Closes only when context is an Activity that is neither finishing nor destroyed; otherwise
     * the call does nothing and the dialog stays up.
     */
    private void dismissIfActivityAlive() {
        // Only dismiss if context is still valid (activity/window alive)
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing()) {
                if (context == null || !activity.isDestroyed()) {
                    dismiss();
                }
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Returns silently for a non-Activity context or a finishing activity; the display event is
     * reported only after super.show.
     */
    @Override
    public void show() {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing()) {
            return;
        }

        super.show();

        // Report that the dialog was shown
        EventReporter.reportTextEntry("1");
    }
}
