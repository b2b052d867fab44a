/*
 * Centered prompt with a configured title and a message formatted with a storage path. It either
 * opens the system internal storage settings or is cancelled. Confirming notifies the
 * ConfirmCallback, starts the settings activity from the dialog's context, and then dismisses. The
 * dialog's width depends on dialogType.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.FormatUtils;
public class StorageSettingsDialog extends BaseDialog {

	TextView cancelView;
	TextView messageView, titleView;

	private ConfirmCallback callback;
	private int dialogType;
	private String path;

	public StorageSettingsDialog(Context context, ConfirmCallback callback, int dialogType,
	                             String path) {
		super(context, R.style.NoBackGroundDialog);

		this.callback = callback;
		this.dialogType = dialogType;
		this.path = path;
	}

	@Override
	public int getLayoutId() {
		return R.layout.wiseinterruptchnk;
	}

	/**
	 * Dismisses only when a callback is set; with a null callback the cancel link does nothing.
	 */
	public void onCancel() {
		if (callback != null) {
			dismiss();
		}
	}

	public void onConfirm() {
		// With a null callback, confirm also does nothing. Otherwise the callback runs before the
		// settings screen is launched, and the dialog closes last.
		if (callback != null) {
			callback.onConfirmed();
			Intent intent = new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
			context.startActivity(intent);
			dismiss();
		}
	}

	public void bindViews() {
		titleView.setText(ConfigHelper.getInstance().getConfigValue(986));
		messageView.setText(FormatUtils.formatText(
				ConfigHelper.getInstance().getConfigValue(989), path));
		// setFlags replaces every paint flag, so anti-aliasing is switched back on right after
		// underlining.
		cancelView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		cancelView.getPaint().setAntiAlias(true);
		cancelView.setText(AppUiUtils.getStringById(R.string.cancel));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView = (TextView) findViewById(R.id.iv_aht2);
		cancelView = (TextView) findViewById(R.id.ll_ahX3);
		messageView = (TextView) findViewById(R.id.ll_anN3);
		findViewById(R.id.rl_aom4).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onConfirm();
					}
				});
		cancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onCancel();
			}
		});
		bindViews();
	}

	@Override
	public void show() {
		if (((Activity) context).isFinishing()) {
			return;
		}
		super.show();
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		/** Set the width of the dialog to four fifths of the screen width, or of the screen height for type 2 */
		if (dialogType == 2) {
			lp.width = (DeviceInfo3.getScreenHeight(context) / 5) * 4;
		} else {
			lp.width = (DeviceInfo3.getScreenWidth(context) / 5) * 4;
		}
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);
		dialogWindow.setGravity(Gravity.CENTER);
	}

	public interface ConfirmCallback {
		void onConfirmed();
	}
}
