/*
 * Shows a centered dialog with a message and four labelled buttons that the user cannot close by
 * touching outside or with keys. Each button forwards to one ChoiceListener method and then
 * dismisses. onCreate binds the views, wires the buttons, blocks touch-outside and key dismissal,
 * and fills the message and the labels from ConfigHelper. show sizes the window to four fifths of
 * the screen width.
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
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;

/**
 * 通用四选项确认对话框
 */
public class ChoiceDialog2 extends BaseDialog implements DialogInterface.OnKeyListener {

    /**
     * May be null; each option handler then only dismisses.
     */
    private ChoiceListener listener;
    private String message;
    private Activity hostActivity;
    TextView btnFirst;
    TextView btnSecond;
    TextView btnThird;
    TextView btnFourth;
    TextView messageView;

    public ChoiceDialog2(Context context, String message, ChoiceListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
        this.message = message;
    }

    private void setMessage() {
        messageView.setText(message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.lookconvertmtrx;
    }

    public void onOptionOne() {
        if (listener != null) {
            listener.onFirstAction();
        }
        dismiss();
    }

    public void onOptionThree() {
        if (listener != null) {
            listener.onThirdAction();
        }
        dismiss();
    }

    public void onOptionTwo() {
        if (listener != null) {
            listener.onSecondAction();
        }
        dismiss();
    }

    public void onCloseClicked() {
        if (listener != null) {
            listener.onClose();
        }
        dismiss();
    }

    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        btnFirst = findViewById(R.id.rv_aJX8);
        btnSecond = findViewById(R.id.rl_aqE5);
        btnThird = findViewById(R.id.sa_alu5);
        btnFourth = findViewById(R.id.ll_aFj7);
        messageView = findViewById(R.id.iv_aht2);

        btnFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionOne();
            }
        });
        // The second button calls onOptionThree and so the listener's onThirdAction. The third
        // button calls onOptionTwo, which leads to onSecondAction.
        btnSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionThree();
            }
        });
        btnThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionTwo();
            }
        });
        btnFourth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClicked();
            }
        });

        setCanceledOnTouchOutside(false);
        // Because onKey returns true for every key, the back key cannot close the dialog; only the
        // four buttons dismiss it.
        setOnKeyListener(this);
        setMessage();
        setLabels();
    }

    public void setHostActivity(Activity hostActivity) {
        this.hostActivity = hostActivity;
    }

    /**
     * Labels are read from ConfigHelper by numeric key, so this needs the button views bound in
     * onCreate first.
     */
    public void setLabels() {
        btnFirst.setText(ConfigHelper.getInstance().getConfigValue(137));
        btnSecond.setText(ConfigHelper.getInstance().getConfigValue(11));
        btnThird.setText(ConfigHelper.getInstance().getConfigValue(61));
        btnFourth.setText(ConfigHelper.getInstance().getConfigValue(589));
    }

    @Override
    public void show() {
        // Returns without showing if the host Activity is finishing; context must be an Activity
        // for the cast.
        if (((Activity) context).isFinishing()) return;
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Integer division runs before the multiply: a 1080 px screen gives 1080/5*4 = 864, and a
        // 1083 px screen also gives 864.
        lp.width = DeviceInfo3.getScreenWidth(context) / 5 * 4;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }


    /**
     * 对话框响应回调
     */
    public interface ChoiceListener {
        void onFirstAction();

        void onSecondAction();

        void onThirdAction();

        void onClose();
    }
}
