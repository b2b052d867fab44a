/*
 * Shows a centered options dialog with a message and several tappable choices. Each choice calls
 * one OptionsListener callback and then dismisses the dialog. The constructor stores the message,
 * type and listener. onCreate binds the views, wires each click, and blocks dismissal by outside
 * touch and by keys. Then updateUI applies the message and type, and bindTexts fills the labels
 * from ConfigHelper. Any type other than 1 hides three views and restyles the primary choice.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;

public class OptionsDialog extends BaseDialog implements DialogInterface.OnKeyListener {
    TextView sb_cast;
    TextView txt_remove;
    TextView subtitle;
    TextView btn_next_duration;
    TextView btn_download;
    TextView txt_delete;
    TextView sb_listener;
    LinearLayout mConvertedImage;
    View card_delete;
    View card_download;
    TextView size;
    TextView txt_revert_btn;
    private int type;
    private OptionsDialog.OptionsListener listener;
    private Activity hostActivity;
    private String message;

    public OptionsDialog(Context context, String message, int type, OptionsDialog.OptionsListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
        this.message = message;
        this.type = type;
    }

    /**
     * This must run after onCreate has bound the views. For type 1 everything stays visible. For
     * any other type, such as 0 or 2, the views behind the quaternary and secondary callbacks and
     * card_delete are hidden, and the primary choice's text is drawn bold in another color.
     */
    private void updateUI() {
        subtitle.setText(message);
        if (type != 1) {
            mConvertedImage.setVisibility(View.GONE);
            card_download.setVisibility(View.GONE);
            card_delete.setVisibility(View.GONE);
            size.getPaint().setFakeBoldText(true);
            size.setTextColor(AppUiUtils.getColorById(R.color.rl_afm));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.sortsubgrouptrck;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Seven of these views get click handlers below. sb_cast and txt_remove only show text,
        // and subtitle only shows the message.
        sb_cast = (TextView) findViewById(R.id.sa_aqn3);
        txt_revert_btn = (TextView) findViewById(R.id.ll_aBN1);
        txt_delete = (TextView) findViewById(R.id.fl_and3);
        btn_download = (TextView) findViewById(R.id.rv_aoj0);
        txt_remove = (TextView) findViewById(R.id.sa_alu5);
        subtitle = (TextView) findViewById(R.id.iv_aht2);
        mConvertedImage = (LinearLayout) findViewById(R.id.ll_apt6);
        card_download = findViewById(R.id.rv_aac6);
        card_delete = findViewById(R.id.sp_adM3);
        size = (TextView) findViewById(R.id.sa_aKF9);
        btn_next_duration = (TextView) findViewById(R.id.ll_aFj7);
        mConvertedImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                OptionsDialog.this.onQuaternaryClick();
            }
        });
        size.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                OptionsDialog.this.onPrimaryClick();
            }
        });
        txt_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                OptionsDialog.this.onQuinaryClick();
            }
        });
        txt_revert_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                OptionsDialog.this.onSenaryClick();
            }
        });
        btn_download.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                OptionsDialog.this.onTertiaryClick();
            }
        });
        card_download.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                OptionsDialog.this.onSecondaryClick();
            }
        });
        btn_next_duration.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                OptionsDialog.this.onCloseClick();
            }
        });
        // Tapping outside does not close the dialog, and the key listener swallows the back key as
        // well, so the user leaves through one of the choices or the close option.
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
        // updateUI and bindTexts both touch the views bound above, so they must stay after the
        // findViewById calls.
        updateUI();
        bindTexts();
    }

    @Override
    public void show() {
        // The context must be an Activity, and the dialog is not shown while that Activity is
        // finishing. The width is four fifths of the screen width using integer division: 720 px
        // gives 720/5*4 = 576. A height of -2 is WRAP_CONTENT.
        if (!((Activity) context).isFinishing()) {
            super.show();
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = (DeviceInfo3.getScreenWidth(context) / 5) * 4;
            lp.height = -2;
            dialogWindow.setAttributes(lp);
            dialogWindow.setGravity(Gravity.CENTER);
        }
    }

    // consumes every key, so the dialog cannot be dismissed with back
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }

    /**
     * Returns whatever setHostActivity stored, or null if it was never set. Nothing else in this
     * class reads it.
     */
    public Activity getHostActivity() {
        return this.hostActivity;
    }

    /**
     * Every click handler follows the same pattern: notify the listener if one is set, then
     * dismiss even when the listener is null.
     */
    public void onPrimaryClick() {
        if (this.listener != null) {
            this.listener.onPrimary();
        }
        dismiss();
    }

    public void onSecondaryClick() {
        if (this.listener != null) {
            this.listener.onSecondary();
        }
        dismiss();
    }


    public void onTertiaryClick() {
        if (this.listener != null) {
            this.listener.onTertiary();
        }
        dismiss();
    }

    public void onQuaternaryClick() {
        if (this.listener != null) {
            this.listener.onQuaternary();
        }
        dismiss();
    }


    public void onQuinaryClick() {
        if (this.listener != null) {
            this.listener.onQuinary();
        }
        dismiss();
    }

    public void onSenaryClick() {
        if (this.listener != null) {
            this.listener.onSenary();
        }
        dismiss();
    }

    public void onCloseClick() {
        if (this.listener != null) {
            this.listener.onClose();
        }
        dismiss();
    }

    public void setHostActivity(Activity activity) {
        this.hostActivity = activity;
    }

    /**
     * Reads each label from ConfigHelper by its numeric key. It only sets text and leaves the
     * visibility chosen by updateUI untouched.
     */
    public void bindTexts() {
        this.sb_cast.setText(ConfigHelper.getInstance().getConfigValue(177));
        this.txt_revert_btn.setText(ConfigHelper.getInstance().getConfigValue(186));
        this.txt_delete.setText(ConfigHelper.getInstance().getConfigValue(730));
        this.btn_download.setText(ConfigHelper.getInstance().getConfigValue(396));
        this.txt_remove.setText(ConfigHelper.getInstance().getConfigValue(17));
        this.size.setText(ConfigHelper.getInstance().getConfigValue(173));
        this.btn_next_duration.setText(ConfigHelper.getInstance().getConfigValue(589));
    }

    /**
     * One callback per tappable view, each called just before the dialog dismisses itself.
     */
    public interface OptionsListener {
        void onPrimary();

        void onSecondary();

        void onTertiary();

        void onQuaternary();

        void onQuinary();

        void onSenary();

        void onClose();
    }
}
