/*
 * Shows a centred confirmation dialog with a title, a message and two text buttons, all taken from
 * the constructor. The labels are stored at construction and written into the views only in
 * show(), after onCreate has looked the views up. Button taps go to the ConfirmListener. Neither
 * click handler calls dismiss(), so the listener decides when the dialog closes. Outside taps and
 * every key press, back included, are swallowed, which leaves the two buttons as the only way to
 * act.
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
import com.music.youngradiopro.util.DeviceInfo3;

public class ConfirmDialog3 extends BaseDialog implements DialogInterface.OnKeyListener {

    TextView titleText;  // Title
    TextView messageText;  // Content
    TextView negativeButton;  // Cancel button
    TextView positiveButton;  // Confirm button
    
    private ConfirmListener listener;
    private String negativeLabel;
    private String positiveLabel;
    private String titleLabel;
    private String messageLabel;

    /**
     * A null listener makes both buttons do nothing.
     */
    public ConfirmDialog3(Context context, String negative, String positive, String title, String message, ConfirmListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
        this.negativeLabel = negative;
        this.positiveLabel = positive;
        this.titleLabel = title;
        this.messageLabel = message;
    }

    /**
     * Callbacks for the two buttons only; back presses and outside touches never reach them
     * because both are blocked.
     */
    public interface ConfirmListener {
        void onCancel();
        void onPositive();
    }

    @Override
    public int getLayoutId() {
        return R.layout.loopampersandxst;
    }

    public void onNegativeClick(){
        if(listener != null) {
            listener.onCancel();
        }
    }

    public void onPositiveClick(){
        if(listener != null) {
            listener.onPositive();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText = findViewById(R.id.iv_aht2);
        messageText = findViewById(R.id.ll_anN3);
        negativeButton = findViewById(R.id.fl_aPk9);
        positiveButton = findViewById(R.id.iv_aJr7);

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNegativeClick();
            }
        });

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPositiveClick();
            }
        });
        
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
        
        initViews();
    }

    public void initViews(){

    }

    @Override
    public void show() {
        // The context must be an Activity or this cast throws; if that Activity is finishing, the
        // dialog is silently not shown.
        if(((Activity) context).isFinishing()) {
            return;
        }
        // super.show() runs onCreate on the first display, which binds the views, so the window
        // sizing and the text setting below have to follow it or they would hit null fields.
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Integer division runs before the multiply, so the width is four fifths of the screen
        // rounded down: a 1082 px screen gives 1082/5 = 216, times 4 = 864.
        params.width = DeviceInfo3.getScreenWidth(context)/5*4;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        
        // Set text
        titleText.setText(titleLabel);
        messageText.setText(messageLabel);
        negativeButton.setText(negativeLabel);
        positiveButton.setText(positiveLabel);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;  // Disable back key
        }
        // Returning true consumes the event, so any key, not only back, stops here and cannot
        // dismiss the dialog.
        return true;  // Disable other key events
    }

}
