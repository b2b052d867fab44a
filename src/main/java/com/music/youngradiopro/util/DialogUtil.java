/*
 * Builds and shows the app's dialogs. These are text-input AlertDialogs that report to an
 * IRenameInterfaces callback, the download and add-to-playlist pickers, and two custom dialogs
 * inflated from layouts into a NoBackGroundDialog-styled Dialog 293 dp wide. Every method shows
 * its dialog before returning. The custom dialogs request a title-less window, set their content
 * view, override the window size and only then call show. Caller code learns of button presses
 * through the nested listener interfaces or plain View.OnClickListener instances.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.ui.popwindow.AddToPlaylistDialog2;
import com.music.youngradiopro.ui.popwindow.AddToPlaylistDialog;

import java.util.List;

/**
 * 对话框帮助类
 */
public class DialogUtil {

    private static View adView;

    /**
     * 重命名对话框的接口回调
     */
    public interface IRenameInterfaces {

        /**
         * Receives the edit box text as it is at the moment the positive button is pressed, which
         * may be empty.
         */
        void onPosClickListener(String s);

        /**
         * Gets the dialog's interface on a negative press. AlertDialog dismisses the dialog by
         * itself after the button's listener runs.
         */
        void onNegClickListener(DialogInterface dialogInterface);
    }

    /**
     * 带编辑框的AlertDialog {@link AlertDialog }
     *
     * @param context         上下文
     * @param title           标题
     * @param et_String       当前编辑框的内容
     * @param btn_PosStringID 正面按钮
     * @param btn_NegStringID 负面按钮
     * @param mlistener       监听器
     * @return 已显示的对话框
     */
    public static AlertDialog getWithEditTextDialog(final Context context, int title,
                                                    String et_String,
                                                    int btn_PosStringID, int btn_NegStringID, final IRenameInterfaces mlistener) {

        final EditText editText = new EditText(context);
        // Concatenating with an empty string turns a null et_String into the text "null" rather
        // than throwing.
        editText.setText("" + et_String);
        editText.setCursorVisible(true);
        editText.setSingleLine(true);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Puts the cursor after the last character. The length comes from the same concatenation,
        // so it always matches the text set above.
        editText.setSelection(("" + et_String).length());
        // The edit box is padded 30 px left and right and 10 px top and bottom. The title and
        // labels are string resource ids. Both buttons check mlistener for null, so passing null
        // gives a dialog whose buttons only close it.
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setView(editText, 30, 10, 30, 10).setPositiveButton(btn_PosStringID, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (mlistener != null) {
                    mlistener.onPosClickListener(editText.getText().toString());
                }
            }
        }).setNegativeButton(btn_NegStringID, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (mlistener != null) {
                    mlistener.onNegClickListener(dialogInterface);
                }
            }
        }).create();
        // show must run first because AlertDialog creates its buttons only when shown. Before
        // this, getButton returns null and the setTextColor calls below would throw.
        dialog.show();
        Button btn_pos = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        btn_pos.setTextColor(Color.BLACK);
        Button btn_neg = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        btn_neg.setTextColor(Color.BLACK);

        // Returned already visible, so callers only keep it to dismiss it or to read it later.
        return dialog;
    }

    /**
     * 带编辑框的AlertDialog {@link AlertDialog }
     *
     * @param context         上下文
     * @param title           标题
     * @param et_String       当前编辑框的内容
     * @param btn_PosStringID 正面按钮
     * @param btn_NegStringID 负面按钮
     * @param mlistener       监听器
     * @return 已显示的对话框
     */
    public static AlertDialog getWithEditTextDialog(Context context, String title,
                                                    String et_String,
                                                    String btn_PosStringID,
                                                    String btn_NegStringID,
                                                    IRenameInterfaces mlistener) {

        final EditText editText = new EditText(context);
        editText.setText("" + et_String);
        editText.setCursorVisible(true);
        editText.setSingleLine(true);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        editText.setSelection(("" + et_String).length());
        // Same flow as the resource-id overload, but the title and both button labels are literal
        // strings.
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setView(editText, 30, 10, 30, 10).setPositiveButton(btn_PosStringID, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (mlistener != null) {
                    mlistener.onPosClickListener(editText.getText().toString());
                }
            }
        }).setNegativeButton(btn_NegStringID, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (mlistener != null) {
                    mlistener.onNegClickListener(dialogInterface);
                }
            }
        }).create();
        dialog.show();
        Button btn_pos = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        btn_pos.setTextColor(Color.BLACK);
        Button btn_neg = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        btn_neg.setTextColor(Color.BLACK);

        return dialog;
    }


    /**
     * 下载对话框
     */
    public static void showAddtoDownload(Context mContext, List<Song> videoBeanList, int fromType) {
        // The isShowing check looks at this freshly built instance, not at any picker opened by an
        // earlier call.
        AddToPlaylistDialog2 playPop = new AddToPlaylistDialog2(mContext, videoBeanList, fromType);
        if (playPop.isShowing()) {
        } else {
            playPop.show();
        }
    }

    /**
     * 下载对话框
     */
    public static void showAddtoDownload(Context mContext, List<Song> videoBeanList, int fromType, DownLoadListener listener) {
        // The method reference adapts DownLoadListener to the dialog's callback. Evaluating it
        // throws at once if listener is null, before the dialog is built.
        AddToPlaylistDialog2 playPop = new AddToPlaylistDialog2(mContext, videoBeanList, fromType, listener::onPosClickListener);
        if (playPop.isShowing()) {
        } else {
            playPop.show();
        }
    }

    /**
     * 添加到播放列表
     */
    public static void showAddtoPlayList(Context mContext, List<Song> videoBeanList, int fromType) {
        // Same pattern as the download picker, for the add-to-playlist dialog.
        AddToPlaylistDialog playPop = new AddToPlaylistDialog(mContext, videoBeanList, fromType);
        if (playPop.isShowing()) {
        } else {
            playPop.show();
        }
    }


    public static void showPlayErrayDialog(Activity mContext, View.OnClickListener listener, View.OnClickListener listener1) {
        // Does nothing for a null or finishing Activity, whose window can no longer host a new
        // dialog.
        if (mContext != null && !mContext.isFinishing()) {
            Dialog dialog = new Dialog(mContext, R.style.NoBackGroundDialog);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            View view = LayoutInflater.from(mContext).inflate(R.layout.d13updates_status, null);
            // Must precede setContentView, because Android rejects window feature requests once
            // content has been set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            TextView tvMesg = view.findViewById(R.id.dEZN);
            TextView mesg = view.findViewById(R.id.dGTj);
            // All four texts come from LanguageStringUtils by numeric index, replacing whatever
            // the layout holds.
            tvMesg.setText(LanguageStringUtils.newInstance().getMyString(212));
            mesg.setText(LanguageStringUtils.newInstance().getMyString(140));
            TextView yes = view.findViewById(R.id.dJzB);
            yes.setText(LanguageStringUtils.newInstance().getMyString(303));
            TextView no = view.findViewById(R.id.dERd);
            no.setText(LanguageStringUtils.newInstance().getMyString(589));

            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The caller's listener runs before dismiss, so it still sees the dialog open.
                    // Both listeners must be non-null or the click throws.
                    listener.onClick(view);
                    dialog.dismiss();
                }
            });
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener1.onClick(view);
                    dialog.dismiss();
                }
            });
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // Only the width is overridden: 293 dp converted to pixels for the screen density.
            params.width = (int) DevicesUtils.dipToPx(mContext, 293f);
            window.setAttributes(params);
            dialog.show();
        }
    }

    public interface IClickListener {
        void onClickListener(View view);
    }

    public static Dialog showSignOutDialog(Context mContext, String titleStr, String contentStr, String leftStr,
                                           View.OnClickListener lefClickListener, View.OnClickListener rightClickListener) {
        // Gives a null title, which hides the header, and left = true, which puts the
        // i15visible_incense style on the left button.
        return showSignOutDialog(mContext, null, true, titleStr, contentStr, leftStr, lefClickListener, rightClickListener);

    }

    public static Dialog showSignOutDialog(Context mContext, String title, boolean left, String titleStr, String contentStr,
                                           String leftStr, View.OnClickListener lefClickListener, View.OnClickListener rightClickListener) {
        // Returns the shown dialog, or null when mContext is null. Argument mapping: titleStr
        // fills the body text, contentStr labels the right button, leftStr labels the left button,
        // and a non-empty title fills the header.
        if (mContext != null) {
            Dialog dialog = new Dialog(mContext, R.style.NoBackGroundDialog);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            View view = LayoutInflater.from(mContext).inflate(R.layout.s18cudgel_subscribe, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            TextView btnLeft = view.findViewById(R.id.dHlT);
            btnLeft.setText(leftStr);
            TextView btnRight = view.findViewById(R.id.dKMM);
            btnRight.setText(contentStr);
            TextView tv_Content = view.findViewById(R.id.dIGA);
            tv_Content.setText(titleStr);

            TextView tv_title = view.findViewById(R.id.dEZN);
            // With a header, the body is left-aligned and vertically centred. Without one, the
            // body is fully centred and the header is removed from layout, which is why the window
            // below is made shorter.
            if (!TextUtils.isEmpty(title)) {
                tv_title.setText(title);
                tv_title.setVisibility(View.VISIBLE);
                tv_Content.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            } else {
                tv_Content.setGravity(Gravity.CENTER);
                tv_title.setVisibility(View.GONE);
            }

            // left decides which button gets drawable i15visible_incense with color aFF and which
            // gets l22diplomats_user with aGu. When left is false, the first pair goes to the
            // right button.
            if (!left) {
                btnRight.setBackgroundResource(R.drawable.i15visible_incense);
                btnLeft.setBackgroundResource(R.drawable.l22diplomats_user);
                btnLeft.setTextColor(mContext.getResources().getColor(R.color.aGu));
                btnRight.setTextColor(mContext.getResources().getColor(R.color.aFF));
            } else {
                btnLeft.setBackgroundResource(R.drawable.i15visible_incense);
                btnLeft.setTextColor(mContext.getResources().getColor(R.color.aFF));
                btnRight.setBackgroundResource(R.drawable.l22diplomats_user);
                btnRight.setTextColor(mContext.getResources().getColor(R.color.aGu));
            }
            // The caller's listeners are attached directly, so these clicks do not dismiss the
            // dialog. Callers close it through the returned Dialog.
            btnLeft.setOnClickListener(lefClickListener);

            btnRight.setOnClickListener(rightClickListener);

            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) DevicesUtils.dipToPx(mContext, 293f);
            // The height is 145 dp without a header and 180 dp with one, both at 293 dp wide.
            if (TextUtils.isEmpty(title)) {
                params.height = (int) DevicesUtils.dipToPx(mContext, 145f);
            } else {
                params.height = (int) DevicesUtils.dipToPx(mContext, 180f);
            }
            window.setAttributes(params);
            dialog.show();
            return dialog;
        }
        return null;
    }

    /**
     * Adds a third callback on top of the yes/no pair it inherits.
     */
    public interface PrivacyClickListener extends DialogClickListener {
        void onPrivacyClick();
    }

    public interface DialogClickListener {
        void onNoClick();

        void onYesClick();
    }

    /**
     * The single callback that the listener overload of showAddtoDownload forwards to the download
     * picker.
     */
    public interface DownLoadListener {
        void onPosClickListener();
    }

}
