/*
 * Bottom sheet of options for one local track. onCreate looks up the views, routes clicks on four
 * option views through onOptionClick, and fills icons and labels in bindViews. Play builds a
 * one-item list and starts it, and add opens an AddToPlaylistDialog. The other two options dismiss
 * the sheet and pass the track's local path to an OptionListener as a secondary or primary action.
 * With a bean present, each option is first reported with codes 9 to 12.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.ReportInfoBean;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class LocalMusicOptionsDialog extends BaseDialog {



	    IconImageView playIcon,addIcon,cutIcon;

	    IconImageView shareIcon;
        IconImageView deleteIconRow,removeIcon;

	    IconImageView infoIcon;
	/**
	 * fromType and subType are passed on as the last two arguments of UIHelper.playLocalMusicList.
	 */
	private final int fromType;
	private final int subType;
	TextView titleView;
	LinearLayout containerLayout;
	TextView pathView,infoView,typeView,countView;
	TextView dateView,sizeView;

	private LocalMusic music;
	OptionListener listener;
	/**
	 * Decides whether containerLayout is visible, and is also passed to AddToPlaylistDialog as its
	 * third argument.
	 */
	private boolean showContainer;
	ReportInfoBean bean;

	public LocalMusicOptionsDialog(Context context, LocalMusic music, boolean showContainer,int fromType, int subType) {
		super(context, R.style.NoBackGroundDialog);
		this.music = music;
		this.showContainer = showContainer;
		this.fromType=fromType;
		this.subType=subType;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	public int getLayoutId() {
		return R.layout.takebfor;
	}


	public void onOptionClick(View view) {
		switch (view.getId()) {
			case R.id.sa_apU8:
				if(bean!=null) {
					EventReporter.noopIntsAndText(bean.source, bean.pagetype, 9, bean.cardtype, bean.name);
				}
				if(music!=null){
					// A fresh single-track list, because both playback and the add dialog take a
					// list.
					List<LocalMusic> list=new ArrayList<LocalMusic>();
					if(music!=null) {
						list.add(music);
					}

					UIHelper.playLocalMusicList(context,list,0,fromType,subType);

					// Dismissed only after playback has been requested, and only if still showing.
					if(isShowing()){
						dismiss();
					}

				}
				break;
			case R.id.fl_aAi3:
				// Add to playlist
				if(bean!=null) {
					EventReporter.noopIntsAndText(bean.source, bean.pagetype, 10, bean.cardtype, bean.name);
				}
				if(music!=null){
					List<LocalMusic> list=new ArrayList<LocalMusic>();
					if(music!=null) {
						list.add(music);
					}

					AddToPlaylistDialog addDialog = new AddToPlaylistDialog(context, list, showContainer);
					addDialog.setCallback(new AddToPlaylistDialog.Callback2() {
						@Override
						public void onResult(boolean result) {
							// The sheet closes only on a successful add; a false result leaves it
							// open.
							if (result) {
								if (isShowing()) {
									dismiss();
								}
							}
						}
					});
					// Requires the context to be an Activity; the add dialog is skipped while that
					// activity is finishing.
					if (!addDialog.isShowing() && !((Activity) context).isFinishing()) {
						addDialog.show();
					}
				}
				break;
			case R.id.rv_alH1:
				if (bean != null) {
					EventReporter.noopIntsAndText(bean.source, bean.pagetype, 11, bean.cardtype, bean.name);
				}
				// The sheet is dismissed before the listener runs; without a listener this option
				// only reports and closes.
				if (isShowing()) {
					dismiss();
				}
				// Call the secondary action listener
				if (listener != null) {
					// Concatenating with "" turns a null path into the string "null", so the
					// listener always receives a non-null string.
					listener.onSecondaryAction(music.getLocalPath()+"");


				}
				break;
			case R.id.sa_acf8:
				if (bean != null) {
					EventReporter.noopIntsAndText(bean.source, bean.pagetype, 12, bean.cardtype, bean.name);
				}
				if (isShowing()) {
					dismiss();
				}
				// Call the primary action listener
				if (listener != null) {
					// Same order as the secondary action: report, dismiss, then hand over the path
					// as a non-null string.
					listener.onPrimaryAction(music.getLocalPath()+"");
				}
				break;
		}
	}

	/**
	 * Without a listener, the last two options still dismiss the sheet but do nothing else.
	 */
	public void setListener(OptionListener listener) {
		this.listener = listener;
	}

	/**
	 * Callback for the two path-based options; each method receives the track's local path as a
	 * string.
	 */
	public interface OptionListener {
		void onPrimaryAction(String uri);
		void onSecondaryAction(String uri);
	}





	/**
	 * Must run after onCreate has looked up the views, since every field used here is assigned
	 * there. Icons are set by numeric id, except removeIcon, which is set by name. Labels come
	 * from ConfigHelper by numeric key.
	 */
	public void bindViews() {
		 playIcon.setMyImageDrawable(450);
		 addIcon.setMyImageDrawable(456);
		 shareIcon.setMyImageDrawable(407);
		 infoIcon.setMyImageDrawable(440);
			cutIcon.setMyImageDrawable(428);

		deleteIconRow.setMyImageDrawable(470);
		removeIcon.setMyImageDrawable("vector_icon_delete_2");

		countView.setText(ConfigHelper.getInstance().getConfigValue(458));
		pathView.setText(ConfigHelper.getInstance().getConfigValue(258));
		infoView.setText(ConfigHelper.getInstance().getConfigValue(533));
		dateView.setText(ConfigHelper.getInstance().getConfigValue(389));
		sizeView.setText(ConfigHelper.getInstance().getConfigValue(159));
		typeView.setText(ConfigHelper.getInstance().getConfigValue(661));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView = (TextView) findViewById(R.id.rv_aCd3);
		containerLayout = (LinearLayout) findViewById(R.id.sp_aLq9);

		countView=(TextView)findViewById(R.id.btn_ajT7);
		sizeView=(TextView)findViewById(R.id.sa_ahk1);
		dateView=(TextView)findViewById(R.id.ll_aQk9);
		pathView=(TextView)findViewById(R.id.sa_aPn6);
		infoView=(TextView)findViewById(R.id.iv_adI6);
		typeView=(TextView)findViewById(R.id.rl_aFL9);

		playIcon = (IconImageView) findViewById(R.id.rv_aeP7);
		addIcon = (IconImageView) findViewById(R.id.rl_apk8);
		shareIcon = (IconImageView) findViewById(R.id.ll_aIi6);
		infoIcon = (IconImageView) findViewById(R.id.ll_aBC7);
		cutIcon = (IconImageView) findViewById(R.id.iv_aND7);
		deleteIconRow = (IconImageView) findViewById(R.id.ll_aot7);
		removeIcon = (IconImageView) findViewById(R.id.rv_aba9);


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

		findViewById(R.id.rv_alH1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onOptionClick(v);
			}
		});

		findViewById(R.id.sa_acf8).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onOptionClick(v);
			}
		});

		// music is read unguarded here, so it must be non-null by creation; a null name shows as
		// "null".
		titleView.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(587), music.getName() + ""));

		// GONE rather than INVISIBLE, so the hidden container takes no layout space.
		containerLayout.setVisibility(showContainer ? View.VISIBLE : View.GONE);

		bindViews();
	}

	@Override
	public void show() {
		// Same guard as the other sheets: nothing is shown on a finishing activity, and the
		// context must be an Activity.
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
