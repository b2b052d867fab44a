/*
 * Shows a fixed-size about dialog that fills its views from ConfigHelper and app-name strings once
 * created, then waits for one of two taps. One tap reports an event, notifies the OnActionListener
 * and closes. The other reports a different event, opens a browser on the string returned by
 * ConfigHelper.decryptAes, then closes. Touches outside and every key press are swallowed, so
 * those two taps are the only ways to close it.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.FormatUtils;
public class AboutDialog extends BaseDialog implements DialogInterface.OnKeyListener {
    TextView titleView;
    TextView subtitleView;
    TextView messageView;
    TextView linkView;
    IconImageView iconView;
    private Activity activity;
    /**
     * Optional; when null, a confirm tap still reports its event and dismisses.
     */
    private OnActionListener listener;


    public interface OnActionListener {
        void onConfirm();
    }

    public AboutDialog(Activity context, OnActionListener onActionListener) {
        super(context, R.style.NoBackGroundDialog);
        this.activity = context;
        this.listener = onActionListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.zoommmory;
    }

    /**
     * Both click listeners set in onCreate route here, and the view id picks the branch; any other
     * id falls through with no effect.
     */
    public void onClickItem(View v) {
        switch (v.getId()) {
            // Reached from linkView, whose id this is.
            case R.id.iv_aLd6:
                EventReporter.sendThreeInts(48, 44, 1);
                if (listener != null) {
                    listener.onConfirm();
                }
                AboutDialog.this.dismiss();
                break;
            case R.id.rl_anT8:
                EventReporter.sendThreeInts(47, 44, 1);
                String uri = ConfigHelper.decryptAes("", "");
                DeviceInfo3.openBrowser(activity, uri);
                AboutDialog.this.dismiss();
                break;
        }
    }

    /**
     * Needs the view fields bound by onCreate, which calls it as its last step; calling it earlier
     * would hit null views.
     */
    public void populateContent() {
        iconView.setMyImageDrawable(639);
        messageView.setText(ConfigHelper.decryptAes("", ""));
        linkView.setText(ConfigHelper.decryptAes("", ""));
        linkView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        titleView.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(1569), SyncHelper.getUserInfo().app_name));
        subtitleView.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(1565), AppUiUtils.getStringById(R.string.app_name)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView = (TextView) findViewById(R.id.iv_aht2);
        subtitleView = (TextView) findViewById(R.id.fl_aPw8);
        messageView = (TextView) findViewById(R.id.rv_abB7);
        linkView = (TextView) findViewById(R.id.iv_aLd6);
        iconView = (IconImageView) findViewById(R.id.btn_aGF5);
        findViewById(R.id.rl_anT8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickItem(v);
            }
        });
        linkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickItem(v);
            }
        });
        setCanceledOnTouchOutside(false);//触摸外部不可以关闭对话框,除非点击按钮
        // Together with onKey returning true, this leaves the dialog with no back-key or
        // outside-touch exit.
        setOnKeyListener(AboutDialog.this);
        populateContent();
    }

    @Override
    public void show() {
        // The context is cast to Activity, so the dialog must be built with one; a finishing
        // activity gets no dialog and no event report.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window dialogWindow = getWindow();
        android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Integer division runs first: a 1080-pixel screen gives 1080 / 5 = 216, times 4 = 864,
        // and a 1082-pixel screen also gives 864.
        lp.width = DeviceInfo3.getScreenWidth(context) / 5 * 4;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        // Reported only when the dialog has actually been shown.
        EventReporter.sendNetworkTypeEvent(44, 1);
    }

    /**
     * Returning true marks every key event as handled, including back, so no key can cancel the
     * dialog.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }
}
