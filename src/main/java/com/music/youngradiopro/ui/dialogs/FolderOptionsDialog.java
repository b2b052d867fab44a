/*
 * Bottom sheet dialog offering two actions on a local music folder: play it, or add its tracks to
 * a playlist. Clicks on both option views go through onOptionClick. Playing builds a playlist from
 * the folder on an IO thread and hands the result back on the main thread. Adding opens an
 * AddToPlaylistDialog. When a bean is supplied, each chosen action is first reported through
 * EventReporter with its own code: 9 for play, 10 for add.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.data.bean.SourceInfoBean;
import com.music.youngradiopro.localplayer.Folder;
import com.music.youngradiopro.localplayer.LocalPlayList;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.UIHelper;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FolderOptionsDialog extends BaseDialog {

	TextView titleView,confirmView,cancelView;
	SourceInfoBean bean;
	private Folder folder;
	/**
	 * Forwarded unchanged as the fourth argument of UIHelper.playLocalMusicList when the folder
	 * plays.
	 */
	private final int startIndex;

	/**
	 * Adds only the reporting bean; the other constructor does all setup, and with a null bean
	 * reporting is skipped.
	 */
	public FolderOptionsDialog(SourceInfoBean bean, Context context, Folder folder, int startIndex) {
		this(context, folder, startIndex);
		this.bean = bean;
	}

	public FolderOptionsDialog(Context context, Folder folder, int startIndex) {
		super(context, R.style.NoBackGroundDialog);
		this.folder = folder;
		this.startIndex=startIndex;
		// Window features must be requested before any content view is set, so this runs in the
		// constructor.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	
	private void playFolder(Folder folder){

		// The playlist is built on the IO scheduler and delivered on the main thread, so the UI
		// calls in the subscriber run on the UI thread.
		addSubscription(DataManager.getInstance().createPlaylistFromFolder(folder).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<LocalPlayList>() {
					@Override
					public void onNext(LocalPlayList list) {
						// Playback starts only for a non-null list holding at least one track; an
						// empty folder just leads to dismissal on completion.
						if(list!=null) {
							if(list.getLocalMusics()!=null){
								if(list.getLocalMusics().size()>0) {
									UIHelper.playLocalMusicList(context, list.getLocalMusics(),0,startIndex,1);
								}
							}
						}
					}

					@Override
					public void onCompleted() {
						// Completion and error both dismiss the dialog if it is still showing, so
						// a failure closes the sheet without starting playback.
						if (isShowing()) {
							dismiss();
						}
					}

					@Override
					public void onError(Throwable e) {
						if (isShowing()) {
							dismiss();
						}
					}
				}));
	}


	@Override
	public int getLayoutId() {
		return R.layout.megarebuilddvc;
	}


	public void onOptionClick(View view) {
		switch (view.getId()) {
			case R.id.sa_apU8:
				// A null folder makes this option do nothing, not even report.
				if(folder!=null) {
					if(bean!=null) {
						EventReporter.noopIntsAndText(bean.source, bean.pagetype, 9, bean.cardtype, bean.name);
					}
					playFolder(folder);
				}
				break;
			case R.id.fl_aAi3:
				// Add to playlist
				if(folder!=null){
					if(folder.getMusicList()!=null){
						// The add dialog opens only for a folder with at least one track, and
						// false is passed as its third argument.
						if(folder.getMusicList().size()>0){

							if(bean!=null) {
								EventReporter.noopIntsAndText(bean.source, bean.pagetype, 10, bean.cardtype, bean.name);
							}
							AddToPlaylistDialog addDialog = new AddToPlaylistDialog(context, folder.getMusicList(), false);
							addDialog.setCallback(new AddToPlaylistDialog.Callback2() {
								@Override
								public void onResult(boolean result) {
									// This sheet closes only when the add dialog reports success;
									// a false result leaves it open.
									if (result) {
										if (isShowing()) {
											dismiss();
										}
									}
								}
							});
							// The context is cast to Activity, so it must be one; the add dialog
							// is not shown while that activity is finishing.
							if (!addDialog.isShowing() && !((Activity) context).isFinishing()) {
								addDialog.show();
							}
						}
					}

				}
				break;
			default:
				break;

		}
	}


	public void bindText(){
		confirmView.setText(ConfigHelper.getInstance().getConfigValue(458));
		cancelView.setText(ConfigHelper.getInstance().getConfigValue(159));
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView = (TextView) findViewById(R.id.rv_aCd3);
		confirmView = (TextView) findViewById(R.id.btn_ajT7);
		cancelView = (TextView) findViewById(R.id.sa_ahk1);

		findViewById(R.id.sa_apU8).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onOptionClick(v);
			}
		});

		findViewById(R.id.fl_aAi3).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onOptionClick(v);
			}
		});



		// The folder is read unguarded here, so it must be non-null when the dialog is created; a
		// null name becomes the text "null".
		titleView.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(587), folder.getName() + ""));

		bindText();
	}

	@Override
	public void show() {
		// Returns without showing when the host activity is finishing; a non-Activity context
		// makes the cast throw ClassCastException.
		if (((Activity) context).isFinishing()) {
			return;
		}
		super.show();
		Window dialogWindow = getWindow();
		dialogWindow.setWindowAnimations(R.style.mypopwindow_anim_style);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		/** Set the width of the dialog to the width of the screen */
		lp.width = DeviceInfo3.getScreenWidth(context);
		dialogWindow.setAttributes(lp);
		dialogWindow.setGravity(Gravity.BOTTOM);
	}
}
