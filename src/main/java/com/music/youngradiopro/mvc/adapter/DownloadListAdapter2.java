/*
 * Binds DownloadVideoBean entries to rows. A row shows a content layout when downStatus is 8 and a
 * progress layout otherwise. One extra trailing browse row is added when the DOWNLOAD_MODE pref or
 * the PRIORITY_SWITCH_STATUS setting is on. setBindViewHolder first matches each bean's type and
 * downStatus to the file on disk, then hands off to setDownFileType_finish or
 * setDownFileType_progress. Taps on the progress layout go to setProgressClick, which edits the
 * bean, persists some changes through LiteOrmHelper, and sends STOP_OR_START intents to
 * DownloadFileService or calls DownloadController. Other taps reach DownloadItemListener with the
 * row position.
 */
package com.music.youngradiopro.mvc.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.music.youngradiopro.R;
import com.music.youngradiopro.mvc.helper.FileIntentHelper;
import analytics.ThreadUtils;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.db.LiteOrmHelper;
import com.music.youngradiopro.downservice.DownloadFileService;
import com.music.youngradiopro.downservice.FileInfo;
import com.music.youngradiopro.ui.activity.SearchMusicRadioActivity;
import com.music.youngradiopro.util.DownloadController;
import com.music.youngradiopro.util.FileSizeFormatter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.PrefUtil;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.SpUtil;
import com.music.youngradiopro.util.StatisticsUtil;
import com.music.youngradiopro.util.StringFormatUtil;
import com.music.youngradiopro.util.UIHelper;

import java.io.File;
import java.util.List;

/**
 * 下载列表的适配器
 */

public class DownloadListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

	/**
	 * Starts as the constructor argument and, if that was null, is taken from the parent in
	 * onCreateViewHolder. The bind and click paths use it for prefs, resources and intents.
	 */
	private Context context;
	/**
	 * Stored by reference, not copied. Beans changed here (type, downStatus) are the same objects
	 * the owner holds, and the owner's changes show on the next bind.
	 */
	private List<DownloadVideoBean> downAudioList;
	private DownloadItemListener listener;
	/**
	 * Set by setType. A value of 1 gives the browse row's activity launch the arguments (1, 3);
	 * any other value, including the default 0, gives (1, 4).
	 */
	private int musicType;
	/**
	 * Created on the first onCreateViewHolder call and reused after that.
	 */
	private LayoutInflater inflater;

	public DownloadListAdapter2(Context context, List<DownloadVideoBean> downdataList, DownloadItemListener listener) {
		this.context = context;
		this.downAudioList = downdataList;
		this.listener = listener;
	}

	/**
	 * RecyclerView calls the payload overload below, which does all the binding, so this one is
	 * left empty.
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
		// Payloads are ignored, so the notifyItemChanged(position, 0) calls elsewhere cause a full
		// rebind of the row.
		setBindViewHolder((DownloadViewHolder) holder, position);
	}

	private void setBindViewHolder(DownloadViewHolder holder, final int position){
		// Hidden up front because a recycled holder may have been the browse row before. Only the
		// trailing-row branch makes it visible again.
		holder.browseButton.setVisibility(View.GONE);
		// Same condition as getItemCount. Both must agree, or the trailing row would be missing or
		// the list would be indexed past its end.
		if(PrefUtil.getBoolean(context, "DOWNLOAD_MODE", false) || (boolean)SpUtil.get(context, "PRIORITY_SWITCH_STATUS", Boolean.FALSE)){
			// the extra last row is the "browse more" entry
			if (downAudioList == null || downAudioList.size() == position){
				holder.browseButton.setVisibility(View.VISIBLE);
				holder.contentView.setVisibility(View.GONE);
				holder.progressButton.setVisibility(View.GONE);
				holder.browseButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (musicType == 1){
							SearchMusicRadioActivity.startActivity(context, 1, 3);
						} else {
							SearchMusicRadioActivity.startActivity(context, 1, 4);
						}
						StatisticsUtil.logEvent(0, 4, 26, 2, "");
					}
				});
				return;
			}
		}
		final DownloadVideoBean downItem = downAudioList.get(position);
		// type 6 and downStatus 8 are kept in step in both directions: a bean with either one is
		// given the other before the file check below.
		if (downItem.type == 6){
			downItem.setDownStatus(8);
		}
		if (downItem.getDownStatus() == 8){
			downItem.type = 6;
		}

		// A bean not yet at status 8 whose file already exists at getAddress is promoted to type 6
		// and status 8. For example, status 2 with the file present becomes 8 and shows the
		// content layout on this same bind. The database write runs on a ThreadUtils worker, so
		// binding does not wait for it.
		File file = new File(downItem.getAddress());
		if (downItem.getDownStatus() != 8
				&& file.exists()){
			downItem.type = 6;
			downItem.setDownStatus(8);
			ThreadUtils.execute(new Runnable() {
				@Override
				public void run() {
					LiteOrmHelper.getInstance().update(downItem, ConflictAlgorithm.Replace);
				}
			});
		}

		// Chooses the layout. Each branch shows exactly one of contentView and progressButton, so
		// a recycled holder never keeps the other one visible.
		if (downItem.getDownStatus() == 8){
			holder.contentView.setVisibility(View.VISIBLE);
			holder.progressButton.setVisibility(View.GONE);
			setDownFileType_finish(position, holder);
		} else {
			holder.contentView.setVisibility(View.GONE);
			holder.progressButton.setVisibility(View.VISIBLE);
			setDownFileType_progress(position, holder);
		}
	}

	private void setDownFileType_finish(final int position, DownloadViewHolder holder) {
		// Reads the bean again by position instead of taking it as an argument, so callers must
		// pass the position they are binding.
		final DownloadVideoBean downItemFinish = downAudioList.get(position);
		File file = new File(downItemFinish.getAddress());

		boolean read = downItemFinish.isRead();
		// A local cover found through getParentPath is preferred. When that path does not exist,
		// the remote thumbnail URL is built from the YoutubeId with its extension removed by
		// stripExtension.
		String coverPath = FileIntentHelper.getParentPath(file);
		if (new File(coverPath).exists()) {
			ImageLoader.loadImage(holder.thumbnail, coverPath, R.mipmap.n8origin_page);
		}else {
			ImageLoader.loadImage(holder.thumbnail, "https://i.ytimg.com/vi/"+com.music.youngradiopro.util.DownloadManager2.getInstance().stripExtension(downItemFinish.getYoutubeId())+"/mqdefault.jpg",
					R.mipmap.n8origin_page);
		}

		// readMark is set in both cases so a recycled holder does not keep the previous row's
		// mark.
		if ( read ){
			holder.readMark.setVisibility(View.VISIBLE);
		}else{
			holder.readMark.setVisibility(View.GONE);
		}

		String titleText = FileIntentHelper.getDisplayFileName(downItemFinish.getFileName(), file);
		holder.titleText.setText(titleText);
		String authorString = FileIntentHelper.getFormattedFileSize(file);
		String durationString = FileIntentHelper.formatModifiedTime(file);
		String sizeText = FileIntentHelper.getFileExtensionType(file);
		// The values from getFormattedFileSize, getFileExtensionType and formatModifiedTime are
		// passed with string 320 to StringFormatUtil.format in that order, whatever the local
		// variable names suggest.
		String format_msg = StringFormatUtil.format(LanguageManager.getInstance().getString(320),authorString,sizeText,durationString);
		holder.infoText.setText(format_msg);
	}

	private void setDownFileType_progress(int position, DownloadViewHolder holder) {
		final DownloadVideoBean downItem = downAudioList.get(position);
		// Error text, progress text and error icon start hidden, and each branch below turns on
		// only what it needs, because holders are reused.
		holder.errorText.setVisibility(View.GONE);
		holder.progressText.setVisibility(View.GONE);
		holder.errorIcon.setVisibility(View.GONE);
		holder.fileNameText.setText(downItem.getFileName());
		// The YoutubeId tag on progressBar and progressText lets updateProgress write only to
		// views still bound to that download.
		holder.progressBar.setTag(downItem.getYoutubeId());

		if (!TextUtils.isEmpty(downItem.getYoutubeId())) {
			holder.progressBar.setProgress( downItem.getProgress() );
		}
		long completeSize = downItem.getByte_downed();
		long totalSize = downItem.getBytes_total();
		String strSizeComplete_ = FileSizeFormatter.formatSize(context, completeSize);
		String strSizeTotal = FileSizeFormatter.formatSize(context, totalSize);
		holder.progressText.setTag(downItem.getYoutubeId());
		// The tag was set just above, so this check passes whenever YoutubeId is non-null. With a
		// null id the tag is null and the size text is left untouched.
		if (holder.progressText.getTag() != null
				&& holder.progressText.getTag().equals(downItem.getYoutubeId())) {
			holder.progressText
					.setText(StringFormatUtil.format(LanguageManager.getInstance().getString(277),strSizeComplete_,strSizeTotal));
		}
		String coverPath = "";
		// The cover is hqdefault.jpg in the folder of the file at getAddress, used only when that
		// file exists. The address goes through Uri.parse and only its path part is used.
		if(!TextUtils.isEmpty(downItem.getAddress())){
			Uri uri = Uri.parse( "" + downItem.getAddress());
			String cover_dirPath_tem = uri.getPath();
			File file2 = new File(cover_dirPath_tem);
			if (file2.exists()) {
				String folderPath = file2.getParentFile().getAbsolutePath();
				coverPath = folderPath + "/hqdefault.jpg";
			}
		}
		holder.playIcon.setVisibility(View.GONE);
		holder.coverImage.setVisibility(View.VISIBLE);
		ImageLoader.loadImage(holder.coverImage, coverPath, R.mipmap.n8origin_page);

		holder.statusText.setVisibility(View.VISIBLE);
		// Branch order matters. The first four branches need a videofrom other than 2 and pick on
		// type 1, 7, 2 or 5. Only if none matched does videofrom 2 or type 3 lead to the
		// downStatus checks, so a bean with videofrom 2 and type 5 lands in the downStatus branch.
		if(downItem.getVideofrom() != 2 && downItem.type == 1){
			holder.statusText.setTag(downItem.getYoutubeId());
			holder.statusText.setText(LanguageManager.getInstance().getString(107));
			holder.progressText.setTag(downItem.getYoutubeId());
			if (holder.progressText.getTag() != null
					&& holder.progressText.getTag().toString()
					.equals(downItem.getYoutubeId())) {
				holder.progressText.setVisibility(View.GONE);
			}
			holder.statusText.setTextColor(context.getResources().getColor(
					R.color.aAh));
		}else if(downItem.getVideofrom() != 2 && downItem.type == 7){
			holder.errorText.setVisibility(View.VISIBLE);
			holder.errorIcon.setVisibility(View.VISIBLE);
			holder.errorText.setText(LanguageManager.getInstance().getString(313));
			holder.progressText.setVisibility(View.GONE);
			holder.statusText.setVisibility(View.GONE);
			holder.statusText.setTextColor(context.getResources().getColor(
					R.color.aAh));
		}else if(downItem.getVideofrom() != 2 && downItem.type == 2){
			holder.statusText.setTag(downItem.getYoutubeId());
			holder.statusText.setText(LanguageManager.getInstance().getString(135));
			holder.progressText.setTag(downItem.getYoutubeId());
			if (holder.progressText.getTag() != null
					&& holder.progressText.getTag().toString()
					.equals(downItem.getYoutubeId())) {
				holder.progressText.setVisibility(View.GONE);
			}
			holder.statusText.setTextColor(context.getResources().getColor(
					R.color.aAh));
		}else if(downItem.getVideofrom() != 2 && downItem.type == 5){
			holder.statusText.setTag(downItem.getYoutubeId());
			holder.statusText.setText(LanguageManager.getInstance().getString(33));
			holder.progressText.setTag(downItem.getYoutubeId());
			if (holder.progressText.getTag() != null
					&& holder.progressText.getTag().toString()
					.equals(downItem.getYoutubeId())) {
				holder.progressText.setVisibility(View.GONE);
			}
			holder.statusText.setTextColor(context.getResources().getColor(
					R.color.aBa));
			// The error text is matched against every entry of R.array.error_type_info. If it
			// contains any of them, the label stays string 33 and the method returns; otherwise
			// string 639 replaces it. Null or empty text skips the loop and also gets 639.
			String error_Analytical_Info = downItem.error_Analytical_Info;
			if (!TextUtils.isEmpty(error_Analytical_Info)) {
				String[] error_type_info = context.getResources().getStringArray(R.array.error_type_info);
				for (String string : error_type_info) {
					if (string != null) {
						if (error_Analytical_Info.contains(string) || downItem.error_Analytical_Info.isEmpty()) {
							holder.statusText.setText(LanguageManager.getInstance().getString(33));
							return;
						}
					}
				}
			}
			holder.statusText.setText(LanguageManager.getInstance().getString(639));
		}else if(downItem.getVideofrom() == 2 || downItem.type == 3){
			holder.statusText.setTextColor(context.getResources().getColor(
					R.color.aAh));
			holder.statusText.setTag(downItem.getYoutubeId());
			// Status 2 shows speed and size only when totalSize is above 0. With status 2 and a
			// total of 0, none of the sub-branches match and nothing further is set.
			if (downItem.getDownStatus() == 2 && totalSize > 0) {

				holder.statusText.setVisibility(View.VISIBLE);
				long speed = downItem.getSpeed();
				// The speed is formatted by AppUiUtils.formatFileSize and followed by "/s".
				holder.statusText.setText(AppUiUtils
						.formatFileSize(speed)
						+ "/s");
				holder.progressText.setVisibility(View.VISIBLE);

				updateProgress(position, holder, downItem);
			} else if (downItem.getDownStatus() == 8) {
				holder.statusText.setVisibility(View.VISIBLE);
				holder.statusText.setText(LanguageManager.getInstance().getString(245));
				holder.progressText.setVisibility(View.VISIBLE);
			} else if (downItem.getDownStatus() == 1) {
				holder.statusText.setVisibility(View.VISIBLE);
				holder.statusText.setText(LanguageManager.getInstance().getString(481));
				holder.statusText.setVisibility(View.VISIBLE);
				holder.progressText.setVisibility(View.GONE);
				updateProgress(position, holder, downItem);
			} else if (downItem.getDownStatus() == 16 || downItem.getDownStatus() == 700) {
				holder.statusText.setVisibility(View.VISIBLE);
				holder.statusText.setVisibility(View.GONE);
				// An error text containing "No space left on device" selects string 445 for both
				// the status and error views. Any other text, or null, selects string 39.
				String error_Analytical_Info = downItem.error_Analytical_Info;
				if (error_Analytical_Info != null) {
					if (error_Analytical_Info.contains("No space left on device")) {
						holder.statusText.setText(LanguageManager.getInstance().getString(445));
						holder.errorText.setText(LanguageManager.getInstance().getString(445));
					} else {
						holder.statusText.setText(LanguageManager.getInstance().getString(39));
						holder.errorText.setText(LanguageManager.getInstance().getString(39));
					}
				} else {
					holder.statusText.setText(LanguageManager.getInstance().getString(39));
					holder.errorText.setText(LanguageManager.getInstance().getString(39));
				}

				holder.errorText.setVisibility(View.VISIBLE);
				holder.progressText.setVisibility(View.GONE);

			} else if (downItem.getDownStatus() == 500) {
				holder.errorText.setVisibility(View.VISIBLE);
				holder.errorText.setText(LanguageManager.getInstance().getString(472));
				holder.progressText.setVisibility(View.GONE);
				holder.statusText.setVisibility(View.GONE);


			} else if (downItem.getDownStatus() == 300) {
				holder.errorText.setVisibility(View.VISIBLE);
				holder.errorIcon.setVisibility(View.VISIBLE);
				holder.errorText.setText(LanguageManager.getInstance().getString(313));
				holder.progressText.setVisibility(View.GONE);
				holder.statusText.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Scans the whole list for beans whose YoutubeId equals downItem's, so the cost grows with
	 * list length and each duplicate id is applied in turn. Beans with a null id never match.
	 */
	private void updateProgress(int position, DownloadViewHolder holder, DownloadVideoBean downItem) {
		for(DownloadVideoBean item:downAudioList) {
			if (item.getYoutubeId() != null  && downItem.getYoutubeId() != null &&item.getYoutubeId().equals(downItem.getYoutubeId())) {
				long completeSize = item.getByte_downed();
				long totalSize = item.getBytes_total();
				String strSizeComplete_ = FileSizeFormatter.formatSize(context, completeSize);
				String strSizeTotal = FileSizeFormatter.formatSize(context, totalSize);
				if (holder.progressText.getTag() != null
						&& holder.progressText.getTag().toString().equals(item.getYoutubeId())) {

					// The new text is compared with the text formatted for 0 of 0 bytes and
					// written only when it differs, so a zero-of-zero reading leaves the current
					// text in place.
					String lastStrSizeComplete_ = FileSizeFormatter.formatSize(context, 0);
					String lastStrSizeTotal = lastStrSizeComplete_;
					String lastProgressTextStr = StringFormatUtil.format(LanguageManager.getInstance().getString(277), lastStrSizeComplete_, lastStrSizeTotal);
					String newProgressTextStr = StringFormatUtil.format(LanguageManager.getInstance().getString(277), strSizeComplete_, strSizeTotal);
					if (!newProgressTextStr.equals(lastProgressTextStr)) {
						holder.progressText
								.setText(newProgressTextStr);
					}
				}

				Object tag = holder.progressBar.getTag();
				if (tag != null && tag.toString().equals(item.getYoutubeId())){
					// The bar only moves forward: at 40 with the bean at 30 it stays at 40, while
					// a bean at 55 moves it to 55.
					if (holder.progressBar.getProgress() <= item.getProgress()){
						holder.progressBar
								.setProgress(item.getProgress());
					}
				}
			}
		}
	}

	/**
	 * Holds the views of both row layouts. findViewById runs once per holder here, and the
	 * per-item state is written in the bind methods.
	 */
	private class DownloadViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		private View contentView;
		private ImageView thumbnail;
		private TextView readMark;
		private TextView labelText;
		private TextView titleText;
		private TextView infoText;
		private RelativeLayout actionLayout;
		private ImageView actionIcon;

		private View progressButton;
		private ImageView coverImage;
		private ImageView playIcon;
		private TextView fileNameText;
		private ImageView errorIcon;
		private TextView errorText;
		private TextView statusText;
		private TextView progressText;
		private ProgressBar progressBar;
		private RelativeLayout moreLayout;
		private LinearLayout bottomLayout;
		private View browseButton;



		public DownloadViewHolder(View itemView) {
			super(itemView);

			contentView = itemView.findViewById(R.id.dGGk);
			thumbnail = (ImageView) itemView.findViewById(R.id.dCxu);
			readMark = (TextView) itemView.findViewById(R.id.dmNQ);
			labelText = (TextView) itemView.findViewById(R.id.dHhV);
			titleText = (TextView) itemView.findViewById(R.id.dgUC);
			infoText = (TextView) itemView.findViewById(R.id.daEe);
			actionLayout = (RelativeLayout) itemView.findViewById(R.id.dNNU);
			actionIcon = (ImageView) itemView.findViewById(R.id.dEhP);

			progressButton = itemView.findViewById(R.id.dDKd);
			coverImage = (ImageView) itemView.findViewById(R.id.dLGg);
			playIcon = (ImageView) itemView.findViewById(R.id.dhYo);
			fileNameText = (TextView) itemView.findViewById(R.id.djHN);
			errorIcon = (ImageView) itemView.findViewById(R.id.dIxk);
			errorText = (TextView) itemView.findViewById(R.id.dboz);
			statusText = (TextView) itemView.findViewById(R.id.dLcE);
			progressText = (TextView) itemView.findViewById(R.id.dajx);
			progressBar = (ProgressBar) itemView.findViewById(R.id.dFmp);
			moreLayout = (RelativeLayout) itemView.findViewById(R.id.dmpZ);
			bottomLayout = (LinearLayout) itemView.findViewById(R.id.dewo);

			// labelText gets string 630 once, at creation, because it does not change per item.
			labelText.setText(LanguageManager.getInstance().getString( 630));

			browseButton = itemView.findViewById(R.id.dfVn);

			// browseButton is not registered here. Its listener is set during bind, and only on
			// the trailing row.
			bindClickListeners();
		}

		private void bindClickListeners(){
			contentView.setOnClickListener(this);
			actionLayout.setOnClickListener(this);
			moreLayout.setOnClickListener(this);
			progressButton.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// Three of the targets forward to DownloadItemListener with the layout position. The
			// progress layout is handled inside the adapter by setProgressClick.
			switch (v.getId()) {
				case R.id.dGGk:
					listener.onItemViewClickListener(v, getLayoutPosition());
					break;
				case R.id.dNNU:
					listener.onItemViewClickListener(v, getLayoutPosition());
					break;
				case R.id.dmpZ:
					listener.onItemViewClickListener(v, getLayoutPosition());
					break;
				case R.id.dDKd:
					setProgressClick(v, getLayoutPosition());
					break;
				default:
					break;
			}
		}
	}


	/**
	 * Branches are tested in order, so type 3 with status 16, 1 or 500 falls through to the status
	 * branches. In the type 3 branch, an existing file marks the bean finished and writes the
	 * database on the calling thread before returning. Otherwise the service is sent a start or
	 * stop command.
	 */
	private void setProgressClick(View v, int position) {
		DownloadVideoBean downItem = downAudioList.get(position);
		if (downItem.type == 3 && downItem.getDownStatus() != 16 && downItem.getDownStatus() != 1 && downItem.getDownStatus() != 500) {
			File file = new File(downItem.getAddress());
			if (file.exists()){
				downItem.type = 6;
				downItem.setDownStatus(8);
				LiteOrmHelper.getInstance().update(downItem, ConflictAlgorithm.Replace);
				notifyItemChanged(position, 0);
				return;
			}
			sendDownloadService(downItem, position);
		} else if (downItem.type == 5) {
			String[] strings = context.getResources().getStringArray(R.array.error_type_info);
			if (downItem.error_Analytical_Info == null){
				downItem.type = 1;
				notifyItemChanged(position, 0);
				DownloadController.getInstance().startDownload(context, downItem);
				return;
			}

			for (String string : strings) {
				if (downItem.error_Analytical_Info.contains(string) || downItem.error_Analytical_Info.isEmpty()) {
					downItem.type = 1;
					notifyItemChanged(position, 0);
					DownloadController.getInstance().startDownload(context, downItem);
					return;
				}
			}
			String titleNoSuffix = formatFileName(downItem.fileName);
			UIHelper.openQueryPageWithKeyword(context, titleNoSuffix);
			listener.onItemViewClickListener(v, position);
		} else if (downItem.getDownStatus() == 16) {
			sendDownloadErrorService(downItem, position);
		} else if (downItem.getDownStatus() == 1) {
			sendDownloadWattingService(downItem, position);
		} else if (downItem.getDownStatus() == 500) {
			sendDownloadErrorService(downItem, position);
		} else if (downItem.type == 6) {
			downItem.setDownStatus(8);
			notifyItemChanged(position, 0);
		} else if (downItem.type == 1 || downItem.type == 7) {
			// Type 1 and type 7 toggle each other, with a database write each time. Only the
			// 7-to-1 direction calls resumeQueue.
			if (downItem.type == 1){
				downItem.type = 7;
				LiteOrmHelper.getInstance().update(downItem, ConflictAlgorithm.Replace);
				notifyItemChanged(position, 0);
			} else {
				downItem.type = 1;
				LiteOrmHelper.getInstance().update(downItem, ConflictAlgorithm.Replace);
				notifyItemChanged(position, 0);
				DownloadController.getInstance().resumeQueue();
			}
		}
	}

	/**
	 * FileInfo is built before downStatus changes, so the service receives the previous status.
	 * Meanwhile the bean flips: any status other than 300 becomes 300, and 300 becomes 1.
	 */
	private void sendDownloadService(DownloadVideoBean downItem, int position) {
		FileInfo fileinfo = getFileInfo(downItem);
		if (fileinfo.status != 300) {
			downItem.downStatus = 300;
			sendCommandToDownload("STOP_OR_START", fileinfo);
		} else {
			downItem.downStatus = 1;
			sendCommandToDownload("STOP_OR_START", fileinfo);
		}

		notifyItemChanged(position, 0);
	}

	/**
	 * Sets the bean to 300 and sends its prior status, which is 1 when reached from
	 * setProgressClick.
	 */
	private void sendDownloadWattingService(DownloadVideoBean downItem, int position) {
		FileInfo fileinfo = getFileInfo(downItem);

		downItem.downStatus = 300;
		sendCommandToDownload("STOP_OR_START", fileinfo);

		notifyItemChanged(position, 0);
	}

	/**
	 * Sends status 300 to the service whatever the bean's own status is, and sets the bean to 1.
	 */
	private void sendDownloadErrorService(DownloadVideoBean downItem, int position) {
		FileInfo fileinfo = getFileInfo(downItem);
		fileinfo.status = 300;
		downItem.downStatus = 1;
		sendCommandToDownload("STOP_OR_START", fileinfo);

		notifyItemChanged(position, 0);
	}

	private void sendCommandToDownload(String action, FileInfo fileinfo) {
		Intent intent = new Intent(context, DownloadFileService.class);
		intent.putExtra("fileInfo", fileinfo);
		intent.setAction(action);
		// From API 26 the service is started with startForegroundService, which requires it to
		// call startForeground shortly after starting.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			context.startForegroundService(intent);
		} else {
			context.startService(intent);
		}
	}

	/**
	 * Copies five fields. The path comes from getAddress2, while the bind code reads getAddress.
	 */
	private FileInfo getFileInfo(DownloadVideoBean downDataEntity) {
		FileInfo fileInfo = new FileInfo();
		fileInfo.status = downDataEntity.downStatus;
		fileInfo.name = downDataEntity.fileName;
		fileInfo.url = downDataEntity.downUrl;
		fileInfo.youtubeId = downDataEntity.getYoutubeId();
		fileInfo.path = downDataEntity.getAddress2();
		return fileInfo;
	}

	/**
	 * Drops the text from the last dot onward: "song.mp3" gives "song" and "a.b.mp3" gives "a.b".
	 * A name with no dot is returned unchanged, and a null name throws.
	 */
	private String formatFileName(String oldFileName){
		String newFileName = oldFileName;
		int index = newFileName.lastIndexOf(".");
		if (index != -1){
			newFileName = newFileName.substring(0, index);
		}
		return newFileName;
	}

	public interface DownloadItemListener {
		public void onItemViewClickListener(View view, int position);
	}

	@Override
	public int getItemCount() {
		// Adds one trailing row for the browse button, under the same condition setBindViewHolder
		// checks.
		if(PrefUtil.getBoolean(context, "DOWNLOAD_MODE", false) || (boolean)SpUtil.get(context, "PRIORITY_SWITCH_STATUS", Boolean.FALSE)){
			return downAudioList.size() +1;
		}

		return downAudioList.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// A null constructor context is replaced with the parent's, so later binds and clicks have
		// one.
		if (context == null) {
			context = parent.getContext();
		}
		if (inflater == null) {
			inflater = LayoutInflater.from(context);
		}
		// attachToRoot is false because RecyclerView attaches the row itself.
		View itemView = inflater.inflate(R.layout.l16scotched_background, parent,false);
		DownloadViewHolder viewHolder = new DownloadViewHolder(itemView);
		return viewHolder;
	}

	public void setType(int type){
		this.musicType = type;
	}

}
