/*
 * Shows a centred confirm/cancel dialog that touches outside it cannot cancel. onCreate runs
 * setupContent, which looks up the two text buttons, wires their clicks and sets their labels.
 * Confirm calls the listener and then dismisses, while cancel only dismisses. show does nothing
 * while the hosting activity is finishing, and otherwise sizes the window to four fifths of the
 * screen width.
 */
package com.music.youngradiopro.ui.player;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.dialogs.BaseDialog;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.DeviceInfo3;

public class ConfirmDialog2 extends BaseDialog {

	TextView cancelButton;
	TextView confirmButton;
	private ConfirmDialogListener listener;
	public static interface ConfirmDialogListener {
		public void onConfirm();
	}
	public ConfirmDialog2(Context context, ConfirmDialogListener listener) {
		super(context, R.style.NoBackGroundDialog);
		this.listener = listener;
	}

	private void bindButtons(){
		if (confirmButton != null) {
			confirmButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onConfirmClicked();
				}
			});
		}
		// The cancel click is wired on the view with this id, which is looked up separately from
		// the cancelButton field.
		View cancel = findViewById(R.id.btn_aqb3);
		if (cancel != null) {
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onCancelClicked();
				}
			});
		}
	}
	@Override
	public int getLayoutId() {
		return R.layout.sortdescendcomm;
	}

	public void onConfirmClicked(){
		// The listener runs before dismiss, and a null listener still lets the dialog close.
		if (listener != null) {
			listener.onConfirm();
		}
		dismiss();
	}
	public void onCancelClicked(){
		dismiss();
	}
	public void bindViews(){
		cancelButton = (TextView) findViewById(R.id.btn_aQh9);
		confirmButton = (TextView) findViewById(R.id.btn_aPf8);
		this.bindButtons();
	}


	public void setupContent(){
		// Buttons must be bound before their text is set, since both null checks below depend on
		// those lookups.
		this.bindViews();
		if (cancelButton != null){
			cancelButton.setText(ConstantStrings.decryptAes("", ""));
		}
		if (confirmButton != null){
			confirmButton.setText(ConstantStrings.decryptAes("", ""));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCanceledOnTouchOutside(false);
		setupContent();
	}
    @Override
	public void show() {
		// The context is cast to Activity, so this dialog needs an Activity context; a finishing
		// activity makes show a no-op.
		if( ((Activity) context).isFinishing())
			return;
		super.show();
		Window dialog = this.getWindow();
		WindowManager.LayoutParams params = dialog.getAttributes();
		// Integer division runs first: a 1080-pixel-wide screen gives 1080/5*4 = 864, and 1082
		// also gives 216*4 = 864.
		params.width = DeviceInfo3.getScreenWidth(context)/5 * 4;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.setAttributes(params);
		dialog.setGravity(Gravity.CENTER);
	}

}
