/*
 * Builds and shows the app's dialogs: two text-input AlertDialogs, two custom-layout confirmation
 * dialogs sized in dp, and thin launchers for the add-to-playlist dialogs. The input and
 * confirmation builders call show() before returning, so callers get back a dialog that is already
 * visible (or null when createTwoButtonDialog has no context). Input dialogs report the typed text
 * through OnInputConfirmListener, while the custom dialogs hand the clicked view straight to
 * caller-supplied View.OnClickListeners. showTwoButtonDialog is a preset of createTwoButtonDialog
 * with no title and isLeftBtnWhite set to true.
 */
package com.music.youngradiopro.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.ui.popwindow.AddToPlaylistDialog;
import com.music.youngradiopro.ui.popwindow.AddToPlaylistDialog2;

import java.util.List;

/**
 *
 * Helper class for Dialog
 *
 */
public class DialogHelper {

    private static View cachedView;

    /**
     * Open dialog with ok / cancel - Resource Version
     */
    public static AlertDialog showInputDialogRes(final Context context, int idTitleResource,
                                                 String currentText,int okTextId,int cancelTextId,
                                                 OnInputConfirmListener listener) {
        // A new EditText is made for each dialog and read only in the positive-button callback;
        // ""+currentText turns a null currentText into the literal text null rather than failing.
        final EditText editText = new EditText(context);
        editText.setText(""+currentText);
        editText.setCursorVisible(true);
        editText.setSingleLine(true);
        ViewGroup.LayoutParams layParams=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Puts the cursor after the prefilled text; the length comes from the same concatenated
        // string set above, so it always fits the field's content.
        editText.setSelection((""+currentText).length());

        // Title and button labels are string resource ids here; the four numbers after the view
        // are the spacing around the field in left, top, right, bottom order.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(idTitleResource)
                .setView(editText,30,10,30,10)
                .setPositiveButton(okTextId, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // Only the two buttons reach the listener: no cancel listener is set, so
                        // dismissing with back or an outside tap calls neither onConfirm nor
                        // onCancel.
                        if (listener != null) {
                            listener.onConfirm(editText.getText().toString());
                        }
                    }
                })
                .setNegativeButton(cancelTextId, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        if (listener != null) {
                            listener.onCancel(arg0);
                        }
                    }
                })
                .create();
        dialog.show();
        // getButton returns the buttons only after show() has built the dialog, so these two lines
        // must stay after the show call.
        dialog.getButton(Dialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        dialog.getButton(Dialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
        return dialog;
    }

    /**
     * Open dialog with ok / cancel
     */
    public static AlertDialog showInputDialog(final Context context, String title,
                                              String currentText,String okText,String cancelText,
                                              OnInputConfirmListener listener) {
        // Same flow as showInputDialogRes, but with plain strings for the title and both button
        // labels instead of resource ids.
        final EditText editText = new EditText(context);
        editText.setText(""+currentText);
        editText.setCursorVisible(true);
        editText.setSingleLine(true);
        ViewGroup.LayoutParams layParams=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        editText.setSelection((""+currentText).length());

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(editText,30,10,30,10)
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        if (listener != null) {
                            listener.onConfirm(editText.getText().toString());
                        }
                    }
                })
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        if (listener != null) {
                            listener.onCancel(arg0);
                        }
                    }
                })
                .create();
        dialog.show();
        dialog.getButton(Dialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        dialog.getButton(Dialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
        return dialog;
    }

   /**
    * Builds a new AddToPlaylistDialog2 for the song list on every call and shows it if it reports
    * not showing; tipe is passed through unchanged.
    */
   public static void showPopupList(Context context, List<Song>songList,int tipe){
        AddToPlaylistDialog2 ppwDialog = new AddToPlaylistDialog2(context,songList,tipe);
       if (!ppwDialog.isShowing()) {
           ppwDialog.show();
       }

   }

    /**
     * Same as showPopupList, but also passes callback to the dialog's constructor; that dialog
     * decides when it is invoked.
     */
    public static void showPopupListWithCallback(Context context, List<Song>songList,int tipe, OnConfirmListener callback){
        AddToPlaylistDialog2 ppwDialog = new AddToPlaylistDialog2(context,songList,tipe,callback);
        if (!ppwDialog.isShowing()) {
            ppwDialog.show();
        }

    }

    /**
     * Uses AddToPlaylistDialog instead of AddToPlaylistDialog2, with the same show-if-not-showing
     * check.
     */
    public static void showPopupWindow(Context context, List<Song>songList,int tipe){
        AddToPlaylistDialog ppwDialog = new AddToPlaylistDialog(context,songList,tipe);
        if (!ppwDialog.isShowing()) {
            ppwDialog.show();
        }
    }

    public static void showExitDialog( Activity mContext,
                                       final View.OnClickListener exitSys ,
                                       final View.OnClickListener exiSysCancel
    ) {
        if (null == mContext || mContext.isFinishing()) // 当前无界面就不弹出对话框以免崩掉了
        {
            return;
        }

        // Can be closed by back press or by touching outside; in those cases neither caller
        // listener runs.
        final Dialog dialog = new Dialog(mContext, R.style.NoBackGroundDialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.longreversecrt, null);
        // requestWindowFeature has to come before setContentView, since the window rejects feature
        // requests once content has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        TextView tvBack=view.findViewById(R.id.iv_aht2);
        TextView tvSure=view.findViewById(R.id.btn_aJm1);

        // All four labels come from ConstantStrings by numeric key when the dialog is shown,
        // replacing whatever text the layout defines.
        tvBack.setText( ConstantStrings.getInstance().getConfigValue(212));
        tvSure.setText( ConstantStrings.getInstance().getConfigValue(140));

        TextView tvOK=view.findViewById(R.id.rv_acc9);
        tvOK.setText( ConstantStrings.getInstance().getConfigValue(303));
        TextView tvCancel=view.findViewById(R.id.ll_ajF5);
        tvCancel.setText( ConstantStrings.getInstance().getConfigValue(589));
        // The caller's listener runs before dismiss; exitSys and exiSysCancel are not
        // null-checked, so a null one throws on that click before the dialog closes.
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitSys.onClick(v);
                dialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exiSysCancel.onClick(v);
                dialog.dismiss();
            }
        });

        Window dialogWindow = dialog.getWindow();

        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Only the width is set, 293 dp converted to pixels for the device; the height is left as
        // the window attributes already have it.
        params.width = (int) DeviceInfo3.dpToPx(mContext, 293);
        dialogWindow.setAttributes(params);
        dialog.show();
    }

    /*
     * 显示二个按钮的对话框
     */
    public static Dialog showTwoButtonDialog(Context context,
                                             String content,
                                             String rightButtonText,
                                             String leftButtonText,
                                             View.OnClickListener leftButtonListener,
                                             View.OnClickListener rightButtonListener) {
        // Argument order matters: the right button's text comes before the left's, while the
        // listeners come left then right; title is passed as null.
        return createTwoButtonDialog(context,null,true,content,rightButtonText,leftButtonText,leftButtonListener,rightButtonListener);
    }

    public static Dialog createTwoButtonDialog(Context context, String title,boolean isLeftBtnWhite,
                                               String content,
                                               String rightButtonText,
                                               String leftButtonText,
                                               View.OnClickListener leftButtonListener,
                                               View.OnClickListener rightButtonListener) {
        // With no context nothing is built or shown and null is returned, so callers must handle a
        // null Dialog.
        if (context==null){
            return null;
        }

        final Dialog dialog = new Dialog(context, R.style.NoBackGroundDialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(context).inflate(
                R.layout.exittornadocrt, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        TextView leftButton=view.findViewById(R.id.rv_aKR6);
        leftButton.setText(leftButtonText);
        TextView rightButton=view.findViewById(R.id.btn_aPI3);
        rightButton.setText(rightButtonText);

        TextView tvContent=view.findViewById(R.id.sp_anF3);
        tvContent.setText( content);
        TextView tvTitle=view.findViewById(R.id.iv_aht2);
        // A non-empty title shows the title view and aligns the content left under it; an empty or
        // null title hides it and centers the content in the shorter box set below.
        if(!TextUtils.isEmpty(title)){
            tvTitle.setText( title);
            tvTitle.setVisibility(View.VISIBLE);
            tvContent.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        }else{
            tvContent.setGravity(Gravity.CENTER);
            tvTitle.setVisibility(View.GONE);
        }

        // The two drawable and color pairs swap between the buttons: with isLeftBtnWhite true the
        // left button gets the pair the right one gets when it is false, and the reverse.
        if(!isLeftBtnWhite){
            rightButton.setBackgroundResource(R.drawable.linkdegradedgt);
            leftButton.setBackgroundResource(R.drawable.knowmaximumhbt);
            leftButton.setTextColor(context.getResources().getColor(R.color.rl_aIE));
            rightButton.setTextColor(context.getResources().getColor(R.color.ll_ahK));
        }else{
            leftButton.setBackgroundResource(R.drawable.linkdegradedgt);
            leftButton.setTextColor(context.getResources().getColor(R.color.ll_ahK));
            rightButton.setBackgroundResource(R.drawable.knowmaximumhbt);
            rightButton.setTextColor(context.getResources().getColor(R.color.rl_aIE));
        }

        // The listeners are attached as given and do not dismiss the dialog; a caller that wants
        // it closed must dismiss the returned Dialog itself.
        leftButton.setOnClickListener(leftButtonListener);
        rightButton.setOnClickListener(rightButtonListener);

        Window dialogWindow = dialog.getWindow();

        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = (int) DeviceInfo3.dpToPx(context, 293);
        // Height follows the title choice above: 145 dp without a title, 180 dp with one, both
        // converted to pixels; width is 293 dp either way.
        if(TextUtils.isEmpty(title)){
            params.height= (int)DeviceInfo3.dpToPx(context, 145);
        }else{
            params.height =(int)DeviceInfo3.dpToPx(context, 180);
        }

        dialogWindow.setAttributes(params);
        dialog.show();
        return dialog;
    }
    /**
     * Extensible dialog listener - adds extra button
     */
    public interface ExtendedDialogListener extends DialogListener {
        /**
         * Adds a third callback to DialogListener's open and close pair.
         */
        void onExtra();
    }

    /**
     * A basic dialog listener - for callback events
     */
    public interface DialogListener {
        void onOpen();

        void onClose();
    }

    /**
     * Interface for a view click callback
     */
    public interface OnViewClickListener {
        void onClick(View v);
    }

    /**
     * Input dialog confirmation
     */
    public interface OnInputConfirmListener {
        /**
         * Called from the positive button with the field's text at click time, which may be empty.
         */
        void onConfirm(String result);
        /**
         * Receives the dialog from the negative button click only.
         */
        void onCancel(DialogInterface arg0);
    }

    /**
     * Argument-free callback that showPopupListWithCallback hands to AddToPlaylistDialog2.
     */
    public interface OnConfirmListener {
        void onConfirm();
    }
}
