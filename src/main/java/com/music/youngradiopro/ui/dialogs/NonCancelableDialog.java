/*
 * Centered dialog that can't be dismissed with Back or by touching outside; it closes only through
 * its two clickable views. The confirm button calls DialogCallback.onConfirm and the message view
 * calls onClose, each followed by dismiss. The message passed to the constructor is shown in the
 * title view, while the message view shows a configured text.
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

public class NonCancelableDialog extends BaseDialog implements DialogInterface.OnKeyListener {

    TextView messageView,titleView;
    private DialogCallback callback;
    private String message;
    private Activity hostActivity;

    public NonCancelableDialog(Context context, String message, DialogCallback callback) {
	    super(context, R.style.NoBackGroundDialog);
	    this.callback = callback;
        this.message=message;
    }

    private void bindMessage(){
        // The constructor's message goes into titleView, not messageView.
        titleView.setText(message);
    }
    
    @Override
    public int getLayoutId() {
	    return R.layout.slowexplicitrtry;
    }
    
    public void onConfirm() {
	    if (callback != null) {
		    callback.onConfirm();
	    }
	    // Dismisses whether or not a callback is set; the same holds for onCloseClick.
	    dismiss();
    }

    /**
     * Close.
     */
    public void onCloseClick() {
	    if (callback != null) {
		    callback.onClose();
	    }
	    dismiss();
    }

    public Activity getHostActivity() {
        return hostActivity;
    }

    public void setHostActivity(Activity hostActivity) {
        this.hostActivity = hostActivity;
    }

    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
        messageView=(TextView)findViewById(R.id.ll_aFj7);
        titleView=(TextView)findViewById(R.id.iv_aht2);
	    findViewById(R.id.btn_aPf8).setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
			    onConfirm();
		    }
	    });
        messageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClick();
            }
        });

	    setCanceledOnTouchOutside(false);
	    // Together with setCanceledOnTouchOutside(false), this key listener, which consumes every
	    // key, keeps the dialog up until one of the two views is clicked.
	    setOnKeyListener(this);
        bindMessage();
	    bindText();
    }

	public void bindText() {
        messageView.setText(ConfigHelper.getInstance().getConfigValue(589));
	}
    
    
    
    @Override
    public void show() {
	    if (((Activity) context).isFinishing())
		    return;
	    super.show();
	    Window dialogWindow = getWindow();
	    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
	    /** Set the width of the dialog to four fifths of the screen width */
	    lp.width = (DeviceInfo3.getScreenWidth(context) / 5) * 4;
	    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
	    dialogWindow.setAttributes(lp);
	    dialogWindow.setGravity(Gravity.CENTER);
    }


    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true marks every key event as handled, including Back, so no key cancels the
        // dialog.
        return true;
    }

    public interface DialogCallback {

	    void onConfirm();

	    void onClose();
    }

    
}
