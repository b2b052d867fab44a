/*
 * Binds a grid of movie cards, three across, from a list that updateMovies replaces. updateMovies
 * also stores part, reply, tab and channel ids, which the click handler passes to
 * EventReporter.reportDetail along with the category id and name given at construction. Binding
 * fills the rating, tag, title and cover. The click handler picks one of two UIHelper open paths
 * by comparing the movie's m_type against values taken from ConfigHelper.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class MovieListAdapter10 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Activity activity;

	private LayoutInflater inflater;

	private List<MovieListBean.DataBeanX.DataBean.Movies20Bean> movies = new ArrayList<>();
	/**
	 * Read once in the constructor, then used by each MovieHolder to size its card.
	 */
	private final int screenWidth;

	private final String category_id;
	private final String category_name;

	/**
	 * Set only by updateMovies when it gets a non-null list; until then they are null and go to
	 * reportDetail as null.
	 */
	String partId;
	String replyName;
	String tabId;
	String channelId;

	public MovieListAdapter10(Activity activity, String category_id, String category_name) {
		this.activity = activity;
		screenWidth = DeviceInfo3.getScreenWidth(activity);

		this.category_id = category_id;
		this.category_name = category_name;
	}


	/**
	 * A null movies1 leaves both the list and the stored ids unchanged. Otherwise the whole list
	 * is replaced, and no notify call is made here.
	 */
	public void updateMovies(List<MovieListBean.DataBeanX.DataBean.Movies20Bean> movies1, String partId, String replyName, String tabId, String channelId) {
		if (movies1 != null) {
			this.partId = partId;
			this.replyName = replyName;
			this.tabId = tabId;
			this.channelId = channelId;
			this.movies.clear();
			this.movies.addAll(movies1);
		}
	}

	@Override
	public int getItemCount() {
		return movies.size();
	}

	@Override
	public int getItemViewType(int position) {
		return super.getItemViewType(position);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof MovieHolder) {
			MovieHolder holder1 = (MovieHolder) holder;
			bindMovieHolder(holder1, position);
			return;
		}
	}

	String sourceTag;

	private void bindMovieHolder(MovieHolder holder1, int position) {
		MovieListBean.DataBeanX.DataBean.Movies20Bean movie = movies.get(position);

		// Set visible on every bind because holders are reused; only the surrounding ratingLayout
		// is hidden when there is no rate.
		holder1.ratingView.setVisibility(View.VISIBLE);
		holder1.coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		if (TextUtils.isEmpty(movie.getRate())) {
			holder1.ratingLayout.setVisibility(View.GONE);
		} else {
			holder1.ratingLayout.setVisibility(View.VISIBLE);
			// A one-character rate gets ".0" appended, so "8" shows as "8.0". The new value is
			// written back into the bean, so later binds see length 3 and append nothing.
			if (movie.getRate().length() == 1) {
				movie.setRate(movie.getRate() + ".0");
			}
		}

		// Both branches set the colour, text and typeface, so a recycled holder never keeps the
		// other style. The flagged branch puts config value 444 in front of the episode text.
		if (TextUtils.isEmpty(movie.getNew_flag())) {
			holder1.tagView.setTextColor(activity.getResources().getColor(R.color.rv_aGk));
			holder1.tagView.setText(movie.getSs_eps());
			holder1.tagView.setTypeface(Typeface.DEFAULT);
		} else {
			holder1.tagView.setTextColor(activity.getResources().getColor(R.color.fl_aON));
			holder1.tagView.setText(ConfigHelper.getInstance().getConfigValue(444) + "" + movie.getSs_eps());
			holder1.tagView.setTypeface(Typeface.DEFAULT_BOLD);
		}
		// other media types show the publish date instead
		if (TextUtils.equals(movie.getM_type(), ConfigHelper.decryptAes("", ""))) {
		} else {
			// This runs after the flag branch on purpose: it replaces that branch's text but keeps
			// its colour and typeface.
			holder1.tagView.setText(movie.getPub_date());
		}

		holder1.ratingView.setText(movie.getRate());

		holder1.titleView.setText(movie.getTitle());

		// Loads through the application context and shows the given placeholder drawable until the
		// image arrives.
		ImageLoader.loadUrl(AppUiUtils.getAppContext(), holder1.coverView, movie.getCover(), R.drawable.slowautomaticrng);
		// A new listener is set on every bind and captures this position's movie, so a recycled
		// holder never opens the previous movie.
		holder1.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// If m_type matches either of the first two values, the detail is reported with
				// kind 1 and the movie opens through openVideoWithAds. If it matches the third, it
				// is reported with kind 2 and opens through openVideoAndFinish. If nothing
				// matches, the click does nothing.
				if (TextUtils.equals(movie.getM_type(), ConfigHelper.decryptAes("", "")) ||
						TextUtils.equals(movie.getM_type(), ConfigHelper.decryptAes("", ""))) {

					EventReporter.reportDetail(1, movie.getId(), movie.getTitle(), MovieListAdapter10.this.category_id, MovieListAdapter10.this.category_name, 1, partId, replyName, tabId, channelId);

					UIHelper.openVideoWithAds(MovieListAdapter10.this.activity, "" + movie.getId(), movie.getTitle()
							, 1
							, 14
							, "", "", false);
				} else if (TextUtils.equals(movie.getM_type(), ConfigHelper.decryptAes("", ""))) {

					EventReporter.reportDetail(1, movie.getId(), movie.getTitle(), MovieListAdapter10.this.category_id, MovieListAdapter10.this.category_name, 2, partId, replyName, tabId, channelId);

					UIHelper.openVideoAndFinish(MovieListAdapter10.this.activity, "" + movie.getId(), "", "",
							14, 2, movie.getTitle(), 3, "", "", false);
				}
			}
		});
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		if (inflater == null) {
			inflater = LayoutInflater.from(activity);
		}

		View view = null;
		view = inflater.inflate(R.layout.softdescribepls, parent, false);
		return new MovieHolder(view);
	}

	private class MovieHolder extends RecyclerView.ViewHolder {
		RelativeLayout container;
		ImageView coverView;
		TextView tagView;
		TextView ratingView;
		TextView titleView;
		LinearLayout infoLayout;
		LinearLayout ratingLayout;
		TextView newLabel;

		public MovieHolder(View itemView) {
			super(itemView);
			container = itemView.findViewById(R.id.ll_aNX1);
			coverView = itemView.findViewById(R.id.sa_aQm1);
			tagView = itemView.findViewById(R.id.fl_aPK8);
			ratingView = itemView.findViewById(R.id.ll_aCu7);
			titleView = itemView.findViewById(R.id.iv_aht2);
			infoLayout = itemView.findViewById(R.id.rv_aGZ8);
			ratingLayout = itemView.findViewById(R.id.rl_aII6);
			newLabel = itemView.findViewById(R.id.fl_aIU2);
			// Set once per holder from config value 471, not on each bind.
			newLabel.setText(ConfigHelper.getInstance().getConfigValue(471));
			// Takes 64 px from the screen width for spacing, splits the rest into three columns,
			// and keeps a 182:268 ratio. For a 1080 px screen: w = 1016/3 = 338 and h =
			// 338*268/182 = 497, using integer division.
			int w = (screenWidth - 64) / 3;
			int h = w * 268 / 182;

			ViewGroup.LayoutParams lp = container.getLayoutParams();
			lp.width = w;
			lp.height = h;
			container.setLayoutParams(lp);

			// The info block below the card has the card's width and wraps its height.
			ViewGroup.LayoutParams lp1 = infoLayout.getLayoutParams();
			lp1.width = w;
			lp1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			infoLayout.setLayoutParams(lp1);
		}
	}
}
