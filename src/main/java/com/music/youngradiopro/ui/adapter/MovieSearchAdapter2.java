/*
 * Movie search results are shown in a single row layout, and every view is reconfigured on each
 * bind because holders are recycled. The movie's data_type chooses the branch: 1 is a movie with a
 * favorite toggle, 4 hides the action areas, and other values are series with a nested six-column
 * episode grid. Click handlers call MovieDownloadManager2 to toggle favorites or add history
 * entries, show toasts, and report back through the optional MovieSelectionListener. The "more"
 * area opens a player through UIHelper, with arguments chosen by data_type. setMovies replaces the
 * list without notifying, and each episode adapter takes the listener that is current when its
 * holder is created, so setActionListener has to come before the first rows are created.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.ToastUtils;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.HistoryEntryBean;
import com.music.youngradiopro.data.bean.FavoriteBean;
import com.music.youngradiopro.data.bean.SearchAllBean;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager2;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.MovieSelectionListener;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.UIHelper;
import com.shapps.mintubeapp.utils.AppEventBus;

import java.util.ArrayList;
import java.util.List;

public class MovieSearchAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private Activity activity;
    /**
     * The adapter owns this list; setMovies copies the caller's entries into it.
     */
    private List<SearchAllBean.SearceAllSearchMovieDetail> movies = new ArrayList<>();
    private final int screenWidth;
    private MovieSelectionListener actionListener;

    public MovieSearchAdapter2(Activity activity) {
        this.activity = activity;
        this.screenWidth = DeviceInfo3.getScreenWidth(activity);
    }

    /**
     * Builds a FavoriteBean from the movie and toggles it through the manager. data_type 1 uses
     * the plain id with videofrom 0 and stores quality in path. Other types use videofrom 2 and a
     * composite id: the movie id, a ConfigHelper.decryptAes result and the videofrom value, the
     * same key that bindMovie checks with a trailing "2". It returns the resulting favorite state;
     * a null movie returns false and leaves the views untouched.
     */
    private boolean toggleDownload(SearchAllBean.SearceAllSearchMovieDetail movie, IconImageView icon, TextView label) {
        if (movie != null) {
            FavoriteBean item = new FavoriteBean();
            if (movie.data_type == 1) {
                item.movieId = movie.id;
                item.postUrl = movie.cover;
                item.title = movie.title;
                item.path = movie.quality;
                item.videofrom = 0;
            } else {
                item.videofrom = 2;
                item.movieId = movie.id + ConfigHelper.decryptAes("", "") + item.videofrom;
                item.postUrl = movie.cover;
                item.title = movie.title;
            }

            MovieDownloadManager2.getInstance().toggleFavorite(activity, item, true, false);
            // The state is read back from the manager after the toggle instead of assumed, so the
            // icon and label show what was actually stored.
            boolean isFav = MovieDownloadManager2.getInstance().isFavorite(item.movieId);
            if (isFav) {
                // The saved-item preference is only set when the result is a favorite; removing
                // one does not clear it.
                PrefsUtils.putBoolean(AppUiUtils.getAppContext(), AppConstants.PREF_ITEM_SAVED, true);
            }

            if (isFav) {
                icon.setMyImageDrawable(560);
                label.setText(ConfigHelper.getInstance().getConfigValueApp(1417));
            } else {
                icon.setMyImageDrawable(559);
                label.setText(ConfigHelper.getInstance().getConfigValueApp(1400));
            }
            return isFav;
        } else {
            return false;
        }
    }

    /**
     * Adds a history entry keyed the same way as toggleDownload: source 2 gets the composite id
     * and a season id, and any other source uses the plain id. The toast is chosen by source and
     * shown before the existence check, so it appears even when the entry already exists. Any
     * exception in any step is swallowed, so a failure ends silently.
     */
    private void saveToDownloads(SearchAllBean.SearceAllSearchMovieDetail movie, int source) {
        try {
            HistoryEntryBean earlyDownload = new HistoryEntryBean();
            earlyDownload.videofrom = source;
            if (source == 2) {
                earlyDownload.movieId = movie.id + ConfigHelper.decryptAes("", "")
                        + earlyDownload.videofrom;
                ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValueApp(1453));
            } else {
                earlyDownload.movieId = movie.id;
                ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValueApp(1450));
            }
            earlyDownload.postUrl = movie.cover;
            earlyDownload.title = movie.title;

            if (source == 2) {
                try {
                    // A null or non-numeric ssn_id leaves season_id unset rather than aborting the
                    // save.
                    earlyDownload.season_id = Long.parseLong(movie.ssn_id);
                } catch (Exception e) {
                }
            }
            // The entry is written, and the event posted, only when the key is not already in
            // history, so repeated taps add neither a duplicate nor a second event.
            boolean isExist = MovieDownloadManager2.getInstance().isInHistory(earlyDownload.movieId);
            if (!isExist) {
                PrefsUtils.putBoolean(AppUiUtils.getAppContext(), AppConstants.PREF_ITEM_SAVED, true);
                AppEventBus.getInstance().post(AppConstants.EVENT_DOWNLOAD_ADDED);
                MovieDownloadManager2.getInstance().saveHistoryEntryQuietly(earlyDownload, true, false);
            }
        } catch (Exception e) {
        }
    }

    private void bindItem(MovieViewHolder holder, int position) {
        final SearchAllBean.SearceAllSearchMovieDetail movie = movies.get(position);
        bindMovie(holder, movie, position);
    }

    /**
     * Defaults are set first, then the quality check, then the data_type branch, and each later
     * step can override an earlier visibility. Reordering these steps changes which containers end
     * up visible.
     */
    private void bindMovie(final MovieViewHolder holder, final SearchAllBean.SearceAllSearchMovieDetail movie, final int index) {
        holder.statusText.setVisibility(View.VISIBLE);
        holder.starsText.setVisibility(View.INVISIBLE);
        holder.downloadContainer.setVisibility(View.VISIBLE);
        holder.actionLayout.setVisibility(View.VISIBLE);
        holder.newFlagText.setVisibility(View.GONE);
        holder.rateText.setText(movie.rate);
        holder.titleText.setText(movie.title);
        holder.tagsText.setText(movie.tags);
        // An animated gif is preferred over the static cover; both use the same placeholder
        // drawable.
        if (!TextUtils.isEmpty(movie.gif)) {
            ImageLoader.loadUrlWithTransform(AppUiUtils.getAppContext(), holder.coverImage, movie.gif, R.drawable.slowautomaticrng);
        } else {
            ImageLoader.loadUrl(AppUiUtils.getAppContext(), holder.coverImage, movie.cover, R.drawable.slowautomaticrng);
        }
        holder.statusText.setTextColor(activity.getResources().getColor(R.color.rv_aGk));
        holder.statusText.setTypeface(Typeface.DEFAULT);
        holder.qualityText.setText(ConfigHelper.decryptAes("", ""));
        // When quality matches the ConfigHelper.decryptAes result, the quality label and action
        // layout are shown and the download container is hidden, though the data_type branch below
        // may still change these.
        if (TextUtils.equals(movie.quality, ConfigHelper.decryptAes("", ""))) {
            holder.qualityText.setVisibility(View.VISIBLE);
            holder.actionLayout.setVisibility(View.VISIBLE);
            holder.downloadContainer.setVisibility(View.GONE);
        } else {
            holder.qualityText.setVisibility(View.GONE);
            holder.actionLayout.setVisibility(View.GONE);
            holder.downloadContainer.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(movie.board)) {
            holder.boardText.setVisibility(View.VISIBLE);
            holder.boardText.setText(movie.board);
        } else {
            holder.boardText.setVisibility(View.GONE);
        }

        // The episode grid is hidden by default and shown again only in the series branch, so a
        // recycled series holder does not leak its episodes into a movie row.
        holder.episodeList.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(movie.stars)) {
            holder.starsText.setVisibility(View.VISIBLE);
            holder.starsText.setText(ConfigHelper.getInstance().getConfigValueApp(611) + ":" + movie.stars);
        }

        // For data_type 1 the favorite icon and label come from the plain movie id.
        if (movie.data_type == 1) {
            holder.typeText.setText(ConfigHelper.getInstance().getConfigValueApp(1452));
            holder.statusText.setText(movie.pub_date);
            holder.statusText.setVisibility(View.GONE);
            if (MovieDownloadManager2.getInstance().isFavorite(movie.id)) {
                holder.downloadIcon.setMyImageDrawable(560);
                holder.downloadLabel.setText(ConfigHelper.getInstance().getConfigValueApp(1417));
            } else {
                holder.downloadIcon.setMyImageDrawable(559);
                holder.downloadLabel.setText(ConfigHelper.getInstance().getConfigValueApp(1400));
            }
            // Example: pub_date "P" with country "C" gives "P / C", and the next line appends the
            // tags after a space; an empty country leaves just "P".
            String info = TextUtils.isEmpty(movie.country) 
                ? movie.pub_date 
                : movie.pub_date + " / " + movie.country;

            holder.detailText.setText(info + " " + movie.tags);
            holder.badgeLayout.setVisibility(View.VISIBLE);
        } else if (movie.data_type == 4) {
            holder.downloadContainer.setVisibility(View.GONE);
            holder.actionLayout.setVisibility(View.GONE);
            holder.statusText.setText(movie.pub_date);
            holder.badgeLayout.setVisibility(View.VISIBLE);
            holder.qualityText.setVisibility(View.VISIBLE);
            holder.qualityText.setText(ConfigHelper.getInstance().getConfigValueApp(736));
        } else {
            holder.typeText.setText(ConfigHelper.getInstance().getConfigValueApp(1455));
            holder.downloadContainer.setVisibility(View.GONE);
            holder.actionLayout.setVisibility(View.VISIBLE);
            // This key matches the composite form that toggleDownload builds with videofrom 2, so
            // the icon reflects favorites saved from that branch.
            if (MovieDownloadManager2.getInstance().isFavorite(movie.id + ConfigHelper.decryptAes("", "") + "2")) {
                holder.downloadIcon.setMyImageDrawable(560);
                holder.downloadLabel.setText(ConfigHelper.getInstance().getConfigValueApp(1417));
            } else {
                holder.downloadIcon.setMyImageDrawable(559);
                holder.downloadLabel.setText(ConfigHelper.getInstance().getConfigValueApp(1400));
            }
            holder.detailText.setText(movie.country + " " + movie.tags);

            holder.episodeList.setVisibility(View.VISIBLE);
            // The episode adapter receives the movie, its episode list and the row index, then
            // refreshes fully because its data is replaced.
            holder.episodeAdapter.setData(movie, movie.eps_list, index);
            holder.episodeAdapter.notifyDataSetChanged();
            holder.badgeLayout.setVisibility(View.GONE);
            // Without a new flag the status shows ss_eps in the default style; with one, the
            // status switches to the highlight color with a config text and the episode count
            // moves to the flag view.
            if (TextUtils.isEmpty(movie.new_flag)) {
                holder.statusText.setTextColor(activity.getResources().getColor(R.color.rv_aGk));
                holder.statusText.setTypeface(Typeface.DEFAULT);
                holder.statusText.setText(movie.ss_eps);
            } else {
                holder.newFlagText.setVisibility(View.VISIBLE);
                holder.statusText.setTextColor(activity.getResources().getColor(R.color.fl_adz));
                holder.statusText.setText(ConfigHelper.getInstance().getConfigValueApp(444));
                holder.newFlagText.setText("" + movie.ss_eps);
            }
        }
        // A tap on the info block is forwarded to the "more" area, so both run the same
        // open-and-report logic.
        holder.infoLayout.setOnClickListener(v -> {
            holder.moreLayout.performClick();
        });
        // The toggle runs whether or not a listener is set; dub is assigned on the movie and the
        // listener is told only when one exists.
        holder.downloadContainer.setOnClickListener(v -> {
            boolean isAdded = toggleDownload(movie, holder.downloadIcon, holder.downloadLabel);
            if (actionListener != null) {
                if (isAdded) {
                    movie.dub = ConfigHelper.decryptAes("", "");
                } else {
                    movie.dub = ConfigHelper.decryptAes("", "");
                }
                actionListener.onMovieClicked(movie, index);
            }
        });
        holder.moreLayout.setOnClickListener(v -> {
            if (actionListener != null) {
                // This click reports index * 9 + 1 instead of the plain index; for example, row 2
                // reports 19.
                actionListener.onMovieClicked(movie, index * 9 + 1);
            }
            // data_type picks the player route: 1 opens with ads, 4 stops the current playback
            // first, 3 and all other types finish the activity with different type arguments (2
            // and 3 for type 3, 1 and 2 otherwise).
            if (movie.data_type == 1) {
                UIHelper.openVideoWithAds((Activity) activity, movie.id, movie.title, 1, 4, "", "", false);
            } else if (movie.data_type == 4) {
                UIHelper.stopAndOpenVideo(activity, movie.id, movie.title);
            } else if (movie.data_type == 3) {
                UIHelper.openVideoAndFinish(activity, movie.id, "", "", 4, 2, movie.title, 3, "", "",false);
            } else {
                UIHelper.openVideoAndFinish(activity, movie.id, "", "", 4, 1, movie.title, 2, "", "",false);
            }
        });
        // The history entry is saved with source 0 for data_type 1 and source 2 otherwise, then
        // the listener gets code 32 or 33 to match.
        holder.actionLayout.setOnClickListener(v -> {

            if (movie.data_type == 1) {
                saveToDownloads(movie, 0);
            } else {
                saveToDownloads(movie, 2);
            }
            if (actionListener != null) {
                if (movie.data_type == 1) {
                    actionListener.onSeasonClicked(movie, index, 32);
                } else {
                    actionListener.onSeasonClicked(movie, index, 33);
                }
            }
        });
    }

    /**
     * Views are looked up once per holder. The play icon and section label get fixed content, and
     * each holder owns a six-column episode grid with its own EpisodeListAdapter.
     */
    private class MovieViewHolder extends RecyclerView.ViewHolder {
        TextView typeText;
        IconImageView playIcon;
        RelativeLayout coverLayout;
        LinearLayout infoLayout;
        ImageView coverImage;
        TextView statusText;
        TextView newFlagText;
        TextView rateText;
        TextView titleText;
        TextView boardText;
        TextView tagsText;
        TextView detailText;
        TextView downloadLabel;
        IconImageView downloadIcon;
        LinearLayout badgeLayout;
        TextView qualityText;
        TextView starsText;
        RelativeLayout moreLayout;
        LinearLayout actionLayout;
        LinearLayout downloadContainer;
        TextView sectionLabel;
        RecyclerView episodeList;
        EpisodeListAdapter episodeAdapter;

        public MovieViewHolder(View itemView) {
            super(itemView);
            sectionLabel = (TextView) itemView.findViewById(R.id.iv_aPR0);
            downloadLabel = (TextView) itemView.findViewById(R.id.rv_akU9);
            downloadContainer = (LinearLayout) itemView.findViewById(R.id.fl_aOq0);
            downloadIcon = (IconImageView) itemView.findViewById(R.id.rv_aiD6);
            playIcon = (IconImageView) itemView.findViewById(R.id.iv_agj8);
            playIcon.setMyImageDrawable(94);
            coverLayout = (RelativeLayout) itemView.findViewById(R.id.ll_aJE7);
            infoLayout = (LinearLayout) itemView.findViewById(R.id.ll_aLZ6);
            coverImage = (ImageView) itemView.findViewById(R.id.sa_aCa2);
            statusText = (TextView) itemView.findViewById(R.id.btn_aOS7);
            newFlagText = (TextView) itemView.findViewById(R.id.ll_aCj0);
            rateText = (TextView) itemView.findViewById(R.id.ll_aDI6);
            titleText = (TextView) itemView.findViewById(R.id.btn_aQh9);
            qualityText = (TextView) itemView.findViewById(R.id.sp_agX0);
            badgeLayout = (LinearLayout) itemView.findViewById(R.id.sa_aJn9);
            boardText = (TextView) itemView.findViewById(R.id.sa_akL3);
            tagsText = (TextView) itemView.findViewById(R.id.ll_adk3);
            detailText = (TextView) itemView.findViewById(R.id.iv_aQs8);
            starsText = (TextView) itemView.findViewById(R.id.rl_apU2);
            moreLayout = (RelativeLayout) itemView.findViewById(R.id.rl_aKo2);
            actionLayout = (LinearLayout) itemView.findViewById(R.id.fl_aPE4);
            typeText = (TextView) itemView.findViewById(R.id.btn_apK6);
            episodeList = (RecyclerView) itemView.findViewById(R.id.rl_aJG1);
            
            sectionLabel.setText(ConfigHelper.getInstance().getConfigValueApp(1539));
            GridLayoutManager episodeLayoutManager = new GridLayoutManager(activity, 6);
            episodeList.setLayoutManager(episodeLayoutManager);
            episodeAdapter = new EpisodeListAdapter(activity);
            // The listener value is captured here at creation, so a later setActionListener does
            // not reach this episode adapter.
            episodeAdapter.setListener(actionListener);
            episodeList.setAdapter(episodeAdapter);
        }

        // Cover gets a 3:4 aspect ratio; the info block below it matches the width.
        private void sizeCover(int width, RelativeLayout coverLayout, LinearLayout infoLayout) {
            int currentWidth = width;
            // Multiplication happens before the integer division: width 300 gives 400, and width
            // 301 gives 1204 / 3 = 401.
            int targetHeight = currentWidth * 4 / 3;
            
            ViewGroup.LayoutParams coverLayoutParams = coverLayout.getLayoutParams();
            coverLayoutParams.width = currentWidth;
            coverLayoutParams.height = targetHeight;
            coverLayout.setLayoutParams(coverLayoutParams);

            ViewGroup.LayoutParams infoLayoutParams = infoLayout.getLayoutParams();
            infoLayoutParams.width = currentWidth;
            // Only the width is fixed for the info block; its height follows its content.
            infoLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            infoLayout.setLayoutParams(infoLayoutParams);

        }
    }

    /**
     * A null list is ignored and the current rows stay.
     */
    public void setMovies(List<SearchAllBean.SearceAllSearchMovieDetail> movies) {
        if (movies != null) {
            this.movies.clear();
            this.movies.addAll(movies);
        }
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the base type, matching the single layout that onCreateViewHolder
        // inflates.
        return super.getItemViewType(position);
    }

    public void setActionListener(MovieSelectionListener listener) {
        this.actionListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MovieViewHolder) {
            bindItem((MovieViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created on the first call and reused.
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }
        // The same layout is inflated for any viewType.
        View itemView = inflater.inflate(R.layout.tinymidnightmgc, parent, false);
        return new MovieViewHolder(itemView);
    }
}
