/*
 * Transparent activity that shows one ad prompt: either a centred confirmation dialog or an
 * expanded bottom sheet with two switches. The code launches it through launch with a WAdBean
 * extra and a flag. onCreate reads both and picks the dialog or the sheet, or finishes at once
 * when no bean arrives. Back presses are swallowed and neither dialog can be cancelled, so the
 * activity closes only through a button handler. Each handler reports to the static
 * DialogCallback, if one is set, and then calls finish. onDestroy dismisses whichever dialog is
 * still showing.
 */
package com.galrotix.oads.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galrotix.oads.R;
import com.galrotix.oads.bean.WAdBean;

import app.AppContextHolder;

import callback.DialogCallback;

import utils.ConfigUtils;
import utils.StatsReporter;

/**
 * 这个是透明皮肤的activity
 */
public class TransparentDialogActivity extends AppCompatActivity {

    //普通的弹窗
    public AlertDialog alertDialog;
    //底部弹窗
    public BottomSheetDialog bottomSheetDialog;
    /**
     * Filled in onCreate from the Intent extra, and checked there before any dialog is built.
     */
    public WAdBean adBean;
    /**
     * Static, so a callback set before launch is seen by the new instance and by every later one
     * until it is replaced.
     */
    public static DialogCallback dialogCallback;

    // 启动Activity的方法
    public static void launch(Context context, WAdBean adCover) {
        Intent intent = new Intent(context, TransparentDialogActivity.class);
        intent.putExtra("adCover", adCover);
        // Flag 1 makes onCreate take the bottom sheet path; only flag 0 shows the confirmation
        // dialog.
        intent.putExtra("adFlag", 1);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the caller passes a non-Activity
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 必须添加此标志
        context.startActivity(intent);
    }

    // 设置回调接口
    public static void setDialogCallback(DialogCallback callback) {
        dialogCallback = callback;
    }

    @Override
    public final void onBackPressed() {
        //屏蔽返回键
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adBean = (WAdBean) getIntent().getSerializableExtra(ConfigUtils.getKey("adCover"));
        int adFlag = getIntent().getIntExtra(ConfigUtils.getKey("adFlag"), 0);
        if (adBean != null) {
            if (adFlag == 0) {
                // adFlag falls back to 0 when the extra is absent, which selects the confirmation
                // dialog.
                showConfDialog(this, adBean.getPop_conf());
            } else {
                showPreferSheet(this, adBean.getPrefer());
            }
        } else {
            finish();
        }
    }


    /**
     * 显示普通弹窗
     */
    public final void showConfDialog(final Activity context, WAdBean.WPop_conf pop_conf) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.WW_CustomDialogTheme);
        LayoutInflater layoutInflater = context.getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.ww_dialog_2, null);
        builder.setView(view);


        TextView tv3 = (TextView) view.findViewById(R.id.tv3);
        TextView tv2 = (TextView) view.findViewById(R.id.tv2);
        TextView tv1 = (TextView) view.findViewById(R.id.tv1);
        TextView btn2 = (TextView) view.findViewById(R.id.btn_later);
        btn2.setText(pop_conf.getBtn1());
        TextView btn1 = (TextView) view.findViewById(R.id.btn_install);
        btn1.setText(pop_conf.getBtn2());

        tv3.setText(pop_conf.getText2());
        tv2.setText(pop_conf.getText1());
        tv1.setText(pop_conf.getTitle());

        // 点击事件监听器
        btn1.setOnClickListener(v -> {
            onPositiveClick(v);
        });

        btn2.setOnClickListener(v -> {
            onNegativeClick(v);
        });

        alertDialog = builder.create();
        alertDialog.setOnShowListener(d -> {
            applyDialogWidth(context, d);
        });

        // With the dialog not cancelable and onBackPressed empty, only the two buttons can close
        // it.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

    }

    /**
     * 应用对话框宽度（考虑横竖屏处理）
     *
     * @param context  上下文
     * @param d 当前对话框
     */
    private void applyDialogWidth(Activity context, DialogInterface d) {
        // The window is looked up at show time, so the size is applied to the window that is
        // actually displayed.
        if (alertDialog.getWindow() == null) {
            return;
        }

        Window window = alertDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 横屏时宽度为屏幕高度的80%，竖屏时为屏幕宽度的80%
        int screenWidthLandscapeProportion = 0;
        int screenWidthPortraitProportion = 0;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            DisplayMetrics metric = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(metric);
            // In landscape the width is based on the shorter side, the screen height; for example,
            // a height of 1080 gives 864.
            screenWidthLandscapeProportion = (int) (metric.heightPixels * 0.8);

        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            DisplayMetrics metric = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(metric);
            // In portrait it is 80% of the width; for example, 1080 gives 864.
            screenWidthPortraitProportion = (int) (metric.widthPixels * 0.8);
        }

        WindowManager.LayoutParams params = window.getAttributes();
        // Only one of the two values is set for a given orientation, so this picks whichever one
        // was filled.
        params.width = screenWidthLandscapeProportion != 0 ? screenWidthLandscapeProportion : screenWidthPortraitProportion;
        window.setAttributes(params);
    }

    public final void showPreferSheet(final Activity context, WAdBean.WPop_prefer pop_prefer) {

        // Reports "0" each time the sheet is shown; onConfirmClick later reports "0" with suffixes
        // added.
        StatsReporter.report("0");

        bottomSheetDialog = new BottomSheetDialog(context);
        Context wContet = AppContextHolder.getInstance().getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(wContet);
        View view = layoutInflater.inflate(R.layout.ww_dialog_1, null);
        TextView tt = view.findViewById(R.id.tt);
        TextView tt2 = view.findViewById(R.id.tt2);
        TextView tt_op1 = view.findViewById(R.id.tv1);
        TextView tt_op2 = view.findViewById(R.id.tv2);
        TextView tt_op3 = view.findViewById(R.id.tv3);
        tt.setText(pop_prefer.getTitle());
        tt2.setText(pop_prefer.getText());
        tt_op1.setText(pop_prefer.getOp1());
        tt_op2.setText(pop_prefer.getOp2());
        tt_op3.setText(pop_prefer.getOp3());
        Switch switch1 = view.findViewById(R.id.switch_violence);
        Switch switch2 = view.findViewById(R.id.switch_adult);
        TextView btnConfirm = view.findViewById(R.id.btn_confirm);
        btnConfirm.setText(pop_prefer.getBtn());
        // 点击事件监听器
        btnConfirm.setOnClickListener(v -> {
            onConfirmClick(switch1, switch2, v);
        });
        bottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Reads the sheet through the static accessor; the field is already set, because
                // the sheet is created before this listener runs.
                Window window = getBottomSheetDialog(TransparentDialogActivity.this).getWindow();
                if (window != null) {
                    // Only landscape is resized, to 80% of the width (for example, 2400 gives
                    // 1920); portrait keeps the sheet's default width.
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                        DisplayMetrics metric = new DisplayMetrics();
                        context.getWindowManager().getDefaultDisplay().getMetrics(metric);
                        int screenWidthLandscapeProportion = (int) (metric.widthPixels * 0.8);
                        WindowManager.LayoutParams params = window.getAttributes();
                        params.width = screenWidthLandscapeProportion;
                        window.setAttributes(params);

                    }
                }
            }
        });
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        // Must come after setContentView, which places the view inside the sheet's container;
        // BottomSheetBehavior.from needs that parent.
        View parent = (View) view.getParent();
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(parent);
        // Opens the sheet fully, so all the options and the confirm button show without dragging.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetDialog.show();

    }

    /**
     * Static accessor for an instance's sheet; the onShow listener above uses it.
     */
    public static BottomSheetDialog getBottomSheetDialog(TransparentDialogActivity d) {
        return d.bottomSheetDialog;
    }


    private void onPositiveClick(View view) {
        if (dialogCallback != null) {
            // Both this button and the sheet's confirm button send "1", so the callback cannot
            // tell them apart by the argument.
            dialogCallback.onDialogPositiveClick("1");
        }
        finish();
    }

    private void onNegativeClick(View view) {
        if (dialogCallback != null) {
            dialogCallback.onDialogNegativeClick();
        }
        finish();
    }

    private void onConfirmClick(Switch switch1, Switch switch2, View v) {
        boolean switch1Status = switch1.isChecked();
        boolean switch2Status = switch2.isChecked();
        // A "1" is added when the first switch is on and a "2" when the second is on: both on
        // gives "012", only the second gives "02", neither gives "0".
        String data = "0" + (switch1Status ? "1" : "") + (switch2Status ? "2" : "");
        StatsReporter.report(data);

        if (dialogCallback != null) {
            dialogCallback.onDialogPositiveClick("1");
        }
        finish();
    }


    @Override
    public final void onDestroy() {
        // Dismissing here makes sure a dialog still showing is closed when the activity is
        // destroyed.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }

        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
        super.onDestroy();

    }
}
