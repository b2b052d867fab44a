/*
 * Shows a centered dialog with a config-supplied message and icon, sized to four fifths of the
 * screen width, that ignores every key. onCreate binds the two views and fills them through
 * refreshContent, so refreshContent must not run before onCreate. The host activity is kept
 * through a getter and setter, separate from the context given to the constructor.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;

public class PathConfigDialog extends BaseDialog implements DialogInterface.OnKeyListener {
    public boolean cancelable;
    private Activity hostActivity;
    private ChoiceListener callback;
    TextView messageView;
    IconImageView imageView;


    public PathConfigDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    public Activity getHostActivity() {
        return hostActivity;
    }

    public void setHostActivity(Activity activity) {
        this.hostActivity = activity;
    }

    public void refreshContent() {
        messageView.setText(ConfigHelper.getInstance().getConfigValue(1560));
        imageView.setMyImageDrawable(641);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageView = (TextView) findViewById(R.id.sa_aQE6);
        imageView = (IconImageView) findViewById(R.id.iv_apS2);
        refreshContent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pathconfigurelbl;
    }

    public interface ChoiceListener {
        void onDismiss();

        void onConfirm();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes all keys, Back included.
        return true;
    }

    @Override
    public void show() {
        // The constructor's context is cast to Activity here, so it must be an Activity.
        if (((Activity) context).isFinishing()) return;
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // For example, a 1080 px wide screen gives 864 px. The height of -2 is WRAP_CONTENT.
        lp.width = (int) ((DeviceInfo3.getScreenWidth(context)) / 5 * 4);
        lp.height = -2;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
    }
}
