/*
 * Binds search result items to a row layout showing title, artist, duration, a formatted count and
 * a cover image, and wires a per-row button that opens a song options popup. The context given to
 * the constructor must be an Activity, because the popup casts it. The value passed to setSource
 * flows into the click statistics and the popup; it stays 0 if setSource is never called.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.SearchYoutubeResult;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.mvc.model.SongListConfigBean;
import com.music.youngradiopro.ui.fragment.CountryChartFragment;
import com.music.youngradiopro.ui.popwindow.SongOptionsDialog2;
import com.music.youngradiopro.util.AppPromoUtils;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.StatisticsUtil;

import java.util.List;

public class YoutubeListAdapter extends BaseMultiItemQuickAdapter<SearchYoutubeResult.SearchYoutubeBeanNew2, BaseViewHolder> implements View.OnClickListener {
	private List<SearchYoutubeResult.SearchYoutubeBeanNew2> data;
	private Context context;
	private int openType;
	private String word;
	private int mSource;
	private String playlistId;

	public YoutubeListAdapter(Context context, List<SearchYoutubeResult.SearchYoutubeBeanNew2> datas, String word) {
		super(datas);
		this.context = context;
		this.data = datas;
		this.word = word;
		// Only view type 0 is registered, and convert fills only rows of that type.
		addItemType(0, R.layout.u20size_expounded);

	}

	public void setPlaylistId(String playlistId) {
		this.playlistId = playlistId;
	}

	public void setSource(int source) {
		this.mSource = source;
	}

	public void setType(int type) {
		this.openType = type;
	}

	@Override
	protected void convert(BaseViewHolder helper, SearchYoutubeResult.SearchYoutubeBeanNew2 yoube) {
		if (helper.getItemViewType() == 0) {
			// If setting the text throws, the field is cleared instead of failing the whole bind.
			try {
				helper.setText(R.id.dldz, yoube.description);
			} catch (Exception e) {
				helper.setText(R.id.dldz, "");
			}

			try {
				// String concatenation turns a null artist into the text "null" rather than
				// throwing.
				helper.setText(R.id.dgOy, "" + yoube.artist_name);
			} catch (Exception e) {
				helper.setText(R.id.dgOy, "");
			}

			ImageView cover = helper.getView(R.id.dIRY);
			TextView time = helper.getView(R.id.dkYk);
			TextView counts = helper.getView(R.id.dJJS);
			time.setText(yoube.length_formated);
			counts.setText(AppPromoUtils.formatCount(yoube.browser_count));
			ImageLoader.loadImage(context, cover, yoube.cover, R.drawable.a4listen_path);
			// Each bind sets a new listener, replacing the one left by the item this recycled row
			// showed before, so a click always acts on the currently bound item.
			helper.getView(R.id.dfCB).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The Song is built anew on every click from the bound item's fields.
					Song item = new Song(yoube.description, "",
							"", yoube.artist_name, yoube.youtube_id);
					showMoreDialog(item);
				}
			});
		}
	}

	private void showMoreDialog(Song item) {
		// The click is reported before the popup is built.
		StatisticsUtil.reportMoreClick(mSource, 5, "", CountryChartFragment.dataType);
		// This cast throws ClassCastException if the adapter was built with a context that is not
		// an Activity.
		SongOptionsDialog2 optionsDialog = new SongOptionsDialog2((Activity) context, item,
				mSource, 3);
		SongListConfigBean params = new SongListConfigBean();
		params.isFromHome = true;
		params.youtubeId = item.youtube_id;
		optionsDialog.setSourceInfo(params);
		optionsDialog.setListener(new SongOptionsDialog2.SongOptionsListener() {

			@Override
			public void onStarted() {

			}

			@Override
			public void onHidden() {

			}

			// Only onConfirmed acts; the other two leave the popup as it is.
			@Override
			public void onConfirmed(boolean isDissmiss) {
				// Dismisses only if still showing, so a repeated confirm does nothing.
				if (optionsDialog.isShowing()) {
					optionsDialog.dismiss();
				}
			}


		});
		// Guards against showing a popup that is already visible.
		if (!optionsDialog.isShowing()) {
			optionsDialog.show();
		}
	}

	/**
	 * Takes no action; row clicks are handled by the listener set in convert.
	 */
	@Override
	public void onClick(View v) {

	}

	@Override
	public void onBindViewHolder(BaseViewHolder holder, int position) {
		super.onBindViewHolder(holder, position);


	}

}
