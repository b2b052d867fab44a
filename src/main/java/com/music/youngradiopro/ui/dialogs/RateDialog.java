/*
 * Shows a rating prompt docked near the bottom of the screen, with a later choice and a rate
 * choice that both close it. The later choice stores the current time in preferences under
 * RATE_LATER_TIME. The rate choice calls the optional DismissListener and reports an event pair.
 * The back key and outside touches also close it, without either action.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.PrefsUtils;

public class RateDialog extends BaseDialog {
    private RelativeLayout laterLayout;
    private TextView titleText;
    private TextView rateText;
    private IconImageView iconView;
    private Context appContext;
    /**
     * May be null, as the one-argument constructor passes; only the rate tap calls it.
     */
    private DismissListener closeListener;

    public interface DismissListener {
        void onDismissed();
    }

    public RateDialog(Context context, DismissListener dismissListener) {
        super(context, R.style.NoBackGroundDialog);
        this.appContext = context;
        this.closeListener = dismissListener;
    }

    public RateDialog(Context context) {
        this(context, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.treemistakesbst;
    }

    /**
     * Both track helpers turn their ints into strings before reporting.
     */
    public void trackAction(int event) {
        EventReporter.reportSingleEvent(event + "");
    }

    public void trackActionWithValue(int event, int value) {
        EventReporter.reportPairEvent2(event + "", value + "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setOnKeyListener((dialog, keyCode, event) -> {
            // Only the release of the back key closes the dialog and is consumed; every other
            // event returns false and keeps default handling.
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
                dismiss();
                return true;
            }
            return false;
        });
        initViews();
    }

    public void initViews() {
        laterLayout = (RelativeLayout) findViewById(R.id.btn_aBB9);
        titleText = (TextView) findViewById(R.id.rl_aCD2);
        rateText = (TextView) findViewById(R.id.rv_abN0);
        iconView = (IconImageView) findViewById(R.id.btn_aDw2);
        //静态内容
        rateText.setText(ConfigHelper.getInstance().getConfigValue(2163));
        titleText.setText(ConfigHelper.getInstance().getConfigValue(2164));
        laterLayout.setOnClickListener(view -> {
            // Stores a wall-clock time in milliseconds from System.currentTimeMillis, not a
            // duration.
            PrefsUtils.putLong(App.getInstance(), AppConstants.RATE_LATER_TIME, System.currentTimeMillis());
            dismiss();
        });
        rateText.setOnClickListener(view -> {
            if (null != closeListener) {
                closeListener.onDismissed();
            }
            // Reported only on the rate path; the later path and the back key send nothing.
            trackActionWithValue(1, 1);
            dismiss();
        });
    }

    @Override
    public void show() {
        // Assumes the context is an Activity; a finishing one gets no dialog and no trackAction
        // report.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window dialogWindow = getWindow();
        android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // In landscape the screen height is used instead of the width, then the value is scaled by
        // 0.9 and truncated: 1080 gives 972, and 1081 gives 972.9, cut to 972.
        lp.width = (int) ((context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ?
                DeviceInfo3.getScreenHeight(context) : DeviceInfo3.getScreenWidth(context)) * 0.9f);
        try {
            // With BOTTOM gravity, the y offset lifts the dialog 50dp above the bottom edge. If
            // anything in this block throws, the width set above is not applied either, because
            // setAttributes is inside the block.
            lp.y = (int) DeviceInfo3.dpToPx(context, 50.0F);
            dialogWindow.setAttributes(lp);
            dialogWindow.setGravity(Gravity.BOTTOM);
        } catch (Exception e) {
            e.printStackTrace();
        }
        trackAction(1);
    }
}
