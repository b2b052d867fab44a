/*
 * Shows a centered download prompt that only its two buttons can close. Each button first tells
 * the optional listener and then dismisses. Outside touches are ignored and every key event is
 * swallowed. Button and title text come from LanguageManager by numeric key in applyStrings. A
 * show statistic is reported when the dialog is first created.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.music.youngradiopro.R;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.ScreenUtil2;
import com.music.youngradiopro.util.StatisticsUtil;

public class DownloadDialog extends BaseDialog implements DialogInterface.OnKeyListener {
    @BindView(R.id.dgUC)
    TextView tvTitle;

    @BindView(R.id.dIqu)
    TextView tvDownload;

    @BindView(R.id.dfET)
    TextView tvClose;


    private DownloadDialogListener listener;
    private Activity activity;


    public interface DownloadDialogListener {
        void onDownload();

        void onClose();
    }


    /**
     * The listener may be null, in which case both buttons only dismiss the dialog.
     */
    public DownloadDialog(Context context, DownloadDialogListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
    }

    @Override
    public void applyStrings() {
        tvTitle.setText(LanguageManager.getInstance().getString(90));
        tvDownload.setText(LanguageManager.getInstance().getString(177));
        tvClose.setText(LanguageManager.getInstance().getString(589));
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * The listener is called before dismiss, so its callback runs while the dialog is still
     * showing.
     */
    @OnClick(R.id.dfET)
    public void onClose() {
        if (listener != null) {
            listener.onClose();
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
        initViews();
        // Dialog.onCreate runs only the first time an instance is shown, so showing the same
        // instance again does not report again.
        StatisticsUtil.reportDownloadDialogShow();
    }

    @OnClick(R.id.dIqu)
    public void onDownload() {
        if (listener != null) {
            listener.onDownload();
        }
        dismiss();
    }

    @Override
    public void show() {
        // The context is cast to Activity, so this dialog must be built with an Activity, and
        // nothing is shown while that activity is finishing.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Integer division runs first. A 1080-pixel screen gives 1080 / 5 = 216, then 216 * 4 =
        // 864, and a 1083-pixel screen also gives 864 because the remainder is dropped.
        int width = ScreenUtil2.getScreenWidth(context) / 5 * 4;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = width;
        params.height = height;
        dialogWindow.setAttributes(params);
        dialogWindow.setGravity(Gravity.CENTER);
    }


    // ---------------------- private method ------------------------

    private void initViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.r5visible_load;
    }


    // ---------------------- override ------------------------

    // 点击返回键无法取消
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes every key, not just back, so no key event reaches the dialog's
        // default handling.
        return true;
    }
}
