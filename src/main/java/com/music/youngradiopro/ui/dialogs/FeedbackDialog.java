/*
 * Offers feedback, rating or close from a host activity, and every choice also finishes that
 * activity. All three buttons go through onViewClicked, which may start another screen, finishes
 * the activity when present and then dismisses. Back and outside touches can't close it, and each
 * successful show writes false to the SHOW_STARTS_GUIDE preference.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.activity.ContentPage;
import com.music.youngradiopro.ui.activity.CypjActivity;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.PrefUtil;
import com.music.youngradiopro.util.ScreenUtil2;

public class FeedbackDialog extends BaseDialog implements DialogInterface.OnKeyListener {
    private Activity activity;

    @BindView(R.id.dgUC)
    TextView tvTitle;
    @BindView(R.id.ddru)
    TextView tv_love_it;

    @BindView(R.id.dfET)
    TextView tvClose;

    @BindView(R.id.dBen)
    TextView tv_feed_back;


    /**
     * The activity is both the dialog's context and the screen that every button finishes.
     */
    public FeedbackDialog(Activity activity) {
        super(activity, R.style.NoBackGroundDialog);
        this.activity = activity;
    }

    @Override
    public void applyStrings() {
        tvTitle.setText(LanguageManager.getInstance().getString(712));
        tv_love_it.setText(LanguageManager.getInstance().getString(710));
        tv_feed_back.setText(LanguageManager.getInstance().getString(709));
        tvClose.setText(LanguageManager.getInstance().getString(589));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
    }

    @OnClick({R.id.dBen, R.id.ddru, R.id.dfET})
    public void onViewClicked(View view) {
        // Every branch dismisses even when activity is null, so any click closes the dialog.
        switch (view.getId()) {
            case R.id.dBen:
                if (activity != null) {
                    // Opens the feedback page in CypjActivity, chosen by its page extra.
                    Intent intent = new Intent(activity, CypjActivity.class);
                    intent.putExtra(CypjActivity.EXTRA_PAGE, ContentPage.FEEDBACK.getValue());
                    activity.startActivity(intent);
                    // Finishing right after starting the feedback page removes this screen, so
                    // leaving the feedback page does not come back to it.
                    activity.finish();
                }

                dismiss();
                break;

            case R.id.ddru:
                if (activity != null) {
                    // Builds a store-listing address from this app's own package name and starts
                    // whatever handles ACTION_VIEW for it.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
                    activity.startActivity(intent);
                    activity.finish();
                }

                dismiss();
                break;
            // Close finishes the host activity as well as the dialog.
            case R.id.dfET:
                if (activity != null) {
                    activity.finish();
                }
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        if (activity.isFinishing()) {
            return;
        }
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // The same integer arithmetic as the other dialogs applies here: a 720-pixel-wide screen
        // gives 720 / 5 * 4 = 576.
        int width = ScreenUtil2.getScreenWidth(activity) / 5 * 4;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = width;
        params.height = height;
        dialogWindow.setAttributes(params);
        dialogWindow.setGravity(Gravity.CENTER);

        // 设置已显示过引导
        PrefUtil.putBoolean(context, "SHOW_STARTS_GUIDE", false);
    }


    // ---------------------- override ------------------------

    @Override
    public int getLayoutId() {
        return R.layout.x15mine_header;
    }

    // 点击返回键无法取消
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Every key is consumed, so no key event can dismiss the dialog.
        return true;
    }
}
