/*
 * Shows an update prompt described by a GdNstllBean, using one of three flows: mode 1 with status
 * 2, mode 1 with any other status, or any other mode. refreshContent fills the title, subtitle and
 * button labels from the item, falling back to ConfigHelper text when a field is empty, and
 * reports the display. Button clicks report which flow and which button was used. The update
 * button opens the item's link in every flow without dismissing. Back and outside taps never close
 * the dialog, and the cancel button closes it except in mode 1 with a status other than 2.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.RemoteConfigBean;
import com.music.youngradiopro.ui.activity.MainActivity;
import com.music.youngradiopro.util.AppPaths;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;

public class UpdateDialog extends BaseDialog implements DialogInterface.OnKeyListener {

    private Context hostContext;
    private RemoteConfigBean.DataBean.GdNstllBean item;
    /**
     * A value of 1 selects one of the status-dependent flows; any other value uses the third flow.
     */
    private int mode;
    TextView titleView, subtitleView, updateButton, cancelButton;

    public UpdateDialog(Context context, RemoteConfigBean.DataBean.GdNstllBean item, int update) {
        super(context, R.style.NoBackGroundDialog);
        this.hostContext = context;
        this.item = item;
        this.mode = update;
    }

    @Override
    public int getLayoutId() {
        return R.layout.cropcontainxst;
    }

    public void onButtonClicked(View view) {
        // Report codes: the first argument is "1" for mode 1 with a status other than 2, "2" for
        // mode 1 with status 2, and "3" for any other mode. The second argument is "2" for cancel
        // and "1" for update.
        switch (view.getId()) {
            case R.id.btn_aPI3://cancel
                if(mode == 1) {
                    if(item.getStatus() == 2) {
                        EventReporter.reportSimple("2","2","1");
                        dismiss();
                    } else {
                        EventReporter.reportSimple("1","2","1");
                        // The dialog stays open in this branch. Cancel opens the link instead, and
                        // does so only when the host is MainActivity.
                        if (hostContext instanceof MainActivity) {
                            AppPaths.openUrl(hostContext, item.getLink());
                        }
                    }
                } else {
                    EventReporter.reportSimple("3","2","1");
                    dismiss();
                }
                break;
            case R.id.sp_aBX1://update
                if(mode == 1) {
                    if(item.getStatus() == 2) {
                        EventReporter.reportSimple("2","1","1");
                    } else {
                        EventReporter.reportSimple("1","1","1");
                    }
                } else {
                    EventReporter.reportSimple("3","1","1");
                }
                // Runs in all three flows, and the dialog is not dismissed, so it is still showing
                // when the user comes back.
                AppPaths.openUrl(hostContext, item.getLink());
                break;
        }
    }

    public void refreshContent() {
        titleView.setText(item.getText());
        if(TextUtils.isEmpty(item.getTitle())) {
            subtitleView.setText(ConfigHelper.getInstance().getConfigValue(883));
        } else {
            subtitleView.setText(item.getTitle());
        }
        if(TextUtils.isEmpty(item.getUpdate())) {
            updateButton.setText(ConfigHelper.getInstance().getConfigValue(679));
        } else {
            updateButton.setText(item.getUpdate());
        }
        if(TextUtils.isEmpty(item.getCancel())) {
            cancelButton.setText(ConfigHelper.getInstance().getConfigValue(589));
        } else {
            cancelButton.setText(item.getCancel());
        }
        // The title colour changes in mode 1 with status 2 and in every other mode. The display is
        // reported with the same first code that the clicks use.
        if(mode == 1) {
            if(item.getStatus() == 2) {
                titleView.setTextColor(hostContext.getResources().getColor(R.color.iv_aKn));
                EventReporter.reportPair2("2","1");
            } else {
                EventReporter.reportPair2("1","1");
            }
        } else {
            EventReporter.reportPair2("3","1");
            titleView.setTextColor(hostContext.getResources().getColor(R.color.iv_aKn));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView = (TextView) findViewById(R.id.rl_apZ5);
        subtitleView = (TextView) findViewById(R.id.iv_aht2);
        updateButton = (TextView) findViewById(R.id.sp_aBX1);
        cancelButton = (TextView) findViewById(R.id.btn_aPI3);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClicked(v);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClicked(v);
            }
        });
        // Outside taps do not close the dialog and onKey consumes Back, so only a dismiss() call
        // closes it.
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
        // This is called after all four views are bound, since it writes to each of them.
        refreshContent();
    }

    @Override
    public void show() {
        // context is cast to Activity, so the host must be an Activity. Nothing is shown over one
        // that is finishing.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // A 1080-pixel screen gives (1080 / 5) * 4 = 864 pixels; the height wraps the content.
        layoutParams.width = (DeviceInfo3.getScreenWidth(context) / 5) * 4;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * Consumes every key, so Back cannot close the dialog.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }
}
