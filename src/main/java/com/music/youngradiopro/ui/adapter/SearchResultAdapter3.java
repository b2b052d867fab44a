/*
 * Binds search results to cards in a recycler list, using one layout for every result. Which parts
 * of a card show depends on the result's data type: movies are type 1, type 4 entries get a
 * reduced card, and every other type is treated as a series with an embedded grid of episodes.
 * Taps open a detail screen chosen by type, toggle a favorite, or add a history entry through the
 * movie download manager, and each tap is also reported to the caller's listener. Favorite and
 * history keys must agree between binding and the click handlers: a movie uses its id, and every
 * other type uses its id joined with a decryptAes result and the source number 2.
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
import com.music.youngradiopro.data.bean.AxooBean;
import com.music.youngradiopro.data.bean.HistoryEntryBean;
import com.music.youngradiopro.data.bean.Q3fiBean;
import com.music.youngradiopro.data.bean.FavoriteBean;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager2;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.UIHelper;
import com.shapps.mintubeapp.utils.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * Filled only by copying in setItems, so later changes to the caller's list do not reach the
     * adapter.
     */
    private List<Q3fiBean.SearceAllSearchMovieDetail> items = new ArrayList<>();
    private SearchResultAdapter3.EpisodeClickListener listener;

    private final int itemWidth;
    private Activity activity;


    public SearchResultAdapter3(Activity activity) {
        this.activity = activity;
        itemWidth = DeviceInfo3.getScreenWidth(activity);
    }

    /**
     * A null argument keeps the current items. The adapter is not notified here, so the caller
     * must call a notify method afterward for the list to redraw.
     */
    public void setItems(List<Q3fiBean.SearceAllSearchMovieDetail> newItems) {
        if (newItems != null) {
            items.clear();
            items.addAll(newItems);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Every row gets the default view type, so onCreateViewHolder always builds the same card.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Set this before the list creates its first holders. Each holder hands the listener to its
     * episode adapter only once, in its constructor, while the card click handlers read it again
     * on every tap.
     */
    public void setListener(SearchResultAdapter3.EpisodeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder from onCreateViewHolder is a SearchResultHolder, so this check only guards
        // the cast.
        if (holder instanceof SearchResultHolder) {
            SearchResultHolder holder2 = (SearchResultHolder) holder;
            bindHolder(holder2, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The inflater is made from the activity on first use and reused for later cards.
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }
        // Inflating against the parent without attaching lets the card take layout params suited
        // to the list.
        View view = inflater.inflate(R.layout.tinymidnightmgc, viewGroup, false);
        SearchResultHolder holder = new SearchResultHolder(view);
        return holder;
    }

    /**
     * Looks up each child view of a card once. The episode grid has six columns, and its adapter
     * is created here, one per holder, then refilled for whichever series the holder shows.
     */
    private class SearchResultHolder extends RecyclerView.ViewHolder {


        RelativeLayout coverContainer;
        ImageView coverImage;
        TextView qualityText;
        TextView statusText;
        TextView typeText;
        RelativeLayout playArea;
        LinearLayout actionContainer;
        LinearLayout downloadContainer;
        TextView h1Text;
        TextView downloadLabel;
        LinearLayout clickArea;
        IconImageView downloadIcon;
        IconImageView videoIcon;

        TextView rateText;
        TextView titleText;
        TextView boardText;
        TextView tagsText;
        TextView detailText;
        TextView starsText, newEpsText;
        LinearLayout infoContainer;
        RecyclerView episodeList;
        EpisodeAdapter2 episodeAdapter;


        public SearchResultHolder(@NonNull View itemView) {
            super(itemView);

            h1Text = itemView.findViewById(R.id.iv_aPR0);
            downloadLabel = itemView.findViewById(R.id.rv_akU9);
            downloadContainer = itemView.findViewById(R.id.fl_aOq0);
            downloadIcon = itemView.findViewById(R.id.rv_aiD6);
            videoIcon = itemView.findViewById(R.id.iv_agj8);
            // The play icon is set only here because no bind changes it.
            videoIcon.setMyImageDrawable(94);

            coverContainer = itemView.findViewById(R.id.ll_aJE7);
            clickArea = itemView.findViewById(R.id.ll_aLZ6);


            coverImage = itemView.findViewById(R.id.sa_aCa2);
            statusText = itemView.findViewById(R.id.btn_aOS7);
            newEpsText = itemView.findViewById(R.id.ll_aCj0);
            rateText = itemView.findViewById(R.id.ll_aDI6);
            titleText = itemView.findViewById(R.id.btn_aQh9);
            qualityText = itemView.findViewById(R.id.sp_agX0);
            infoContainer = itemView.findViewById(R.id.sa_aJn9);

            boardText = (TextView) itemView.findViewById(R.id.sa_akL3);
            tagsText = (TextView) itemView.findViewById(R.id.ll_adk3);
            detailText = itemView.findViewById(R.id.iv_aQs8);
            starsText = itemView.findViewById(R.id.rl_apU2);
            playArea = itemView.findViewById(R.id.rl_aKo2);
            actionContainer = itemView.findViewById(R.id.fl_aPE4);
            typeText = itemView.findViewById(R.id.btn_apK6);
            episodeList = itemView.findViewById(R.id.rl_aJG1);

            // The header text is the same for every card, so it is set once per holder from the
            // config helper.
            h1Text.setText(ConfigHelper.getInstance().getConfigValue(1539));

            int spanCount = 6;
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount);
            episodeList.setLayoutManager(layoutManager);
            episodeAdapter = new EpisodeAdapter2(getActivity());
            episodeAdapter.setClickListener(getListener());
            episodeList.setAdapter(episodeAdapter);


        }

        private void resizeCards(int itemWidth, RelativeLayout coverContainer, LinearLayout clickArea) {
            ViewGroup.LayoutParams coverParams = coverContainer.getLayoutParams();
            coverParams.width = itemWidth;
            coverParams.height = itemWidth * 4 / 3;
            coverContainer.setLayoutParams(coverParams);

            ViewGroup.LayoutParams linkParams = clickArea.getLayoutParams();
            linkParams.width = itemWidth;
            linkParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            clickArea.setLayoutParams(linkParams);
        }


    }

    private Activity getActivity() {
        return activity;
    }

    private SearchResultAdapter3.EpisodeClickListener getListener() {
        return listener;
    }

    /**
     * 绑定指定位置的条目
     *
     * @param holder   视图持有者
     * @param position 条目位置
     */
    private void bindHolder(SearchResultHolder holder, int position) {
        bindDetail(holder, items.get(position), position);
    }

    /**
     * Rebuilds a card from one result. Holders are recycled, so the first lines reset every view
     * whose visibility a later step may change. The quality check, the board, the stars and the
     * data-type branch then override parts of that reset in turn.
     */
    private void bindDetail(final SearchResultHolder holder, final Q3fiBean.SearceAllSearchMovieDetail item, final int position) {


        holder.statusText.setVisibility(View.VISIBLE);
        // Invisible rather than gone, so the stars line keeps its space when a result has no
        // stars.
        holder.starsText.setVisibility(View.INVISIBLE);
        holder.downloadContainer.setVisibility(View.VISIBLE);
        holder.actionContainer.setVisibility(View.VISIBLE);
        holder.newEpsText.setVisibility(View.GONE);

        holder.rateText.setText(item.rate);
        holder.titleText.setText(item.title);
        holder.tagsText.setText(item.tags);

        if (!TextUtils.isEmpty(item.gif)) {
            ImageLoader.loadUrlWithTransform(AppUiUtils.getAppContext(), holder.coverImage, item.gif, R.drawable.slowautomaticrng);

        } else {
            ImageLoader.loadUrl(AppUiUtils.getAppContext(), holder.coverImage, item.cover, R.drawable.slowautomaticrng);
        }

        holder.statusText.setTextColor(activity.getResources().getColor(R.color.rv_aGk));
        holder.statusText.setTypeface(Typeface.DEFAULT);


        // The label text comes from decryptAes. A quality equal to a value from the same call
        // shows the label and the action area and hides the favorite area; any other quality does
        // the reverse. The type branches below can override this.
        holder.qualityText.setText(ConfigHelper.decryptAes("", ""));
        if (TextUtils.equals(item.quality, ConfigHelper.decryptAes("", ""))) {

            holder.qualityText.setVisibility(View.VISIBLE);
            holder.actionContainer.setVisibility(View.VISIBLE);
            holder.downloadContainer.setVisibility(View.GONE);
        } else {
            holder.qualityText.setVisibility(View.GONE);
            holder.actionContainer.setVisibility(View.GONE);
            holder.downloadContainer.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(item.board)) {
            holder.boardText.setVisibility(View.VISIBLE);
            holder.boardText.setText(item.board);
        } else {
            holder.boardText.setVisibility(View.GONE);
        }
        // Hidden by default; only the series branch shows the episode grid.
        holder.episodeList.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(item.stars)) {
            holder.starsText.setVisibility(View.VISIBLE);
            holder.starsText.setText(ConfigHelper.getInstance().getConfigValue(611) + "" + item.stars);
        }

// 根据数据类型切换UI
        if (item.data_type == 1) {
            // For movies the release date is set but the status view is hidden. The favorite icon
            // and label depend on whether the plain movie id is already a favorite.
            holder.typeText.setText(ConfigHelper.getInstance().getConfigValue(1452));
            holder.statusText.setText(item.pub_date);
            holder.statusText.setVisibility(View.GONE);
            if (MovieDownloadManager2.getInstance().isFavorite(item.id)) {

                holder.downloadIcon.setMyImageDrawable(560);

                holder.downloadLabel.setText(ConfigHelper.getInstance().getConfigValue(1417));
            } else {

                holder.downloadIcon.setMyImageDrawable(559);

                holder.downloadLabel.setText(ConfigHelper.getInstance().getConfigValue(1400));
            }

            // When a country is present it is appended straight after the date with no separator;
            // the detail line then adds a space and the tags.
            String dateText = !TextUtils.isEmpty(item.country) ? item.pub_date + "" + item.country : item.pub_date;
            holder.detailText.setText(dateText + " " + item.tags);

            holder.infoContainer.setVisibility(View.VISIBLE);

        } else if (item.data_type == 4) {
            // Type 4 hides both the favorite and the action areas, whatever the quality check
            // decided, and shows the quality label with fixed config text instead.
            holder.downloadContainer.setVisibility(View.GONE);
            holder.actionContainer.setVisibility(View.GONE);
            holder.statusText.setText(item.pub_date);
            holder.infoContainer.setVisibility(View.VISIBLE);
            holder.qualityText.setVisibility(View.VISIBLE);
            holder.qualityText.setText(ConfigHelper.getInstance().getConfigValue(736));
        } else {
            // 连续剧模式
            holder.typeText.setText(ConfigHelper.getInstance().getConfigValue(1455));
            // For the remaining types the favorite area is hidden and the action area is shown.
            // The favorite lookup still sets the icon and label, using the same composite key that
            // addToDownloads builds for these types.
            holder.downloadContainer.setVisibility(View.GONE);
            holder.actionContainer.setVisibility(View.VISIBLE);
            if (MovieDownloadManager2.getInstance().isFavorite(item.id + ConfigHelper.decryptAes("", "") + "2")) {
                holder.downloadIcon.setMyImageDrawable(560);
                holder.downloadLabel.setText(ConfigHelper.getInstance().getConfigValue(1417));
            } else {
                holder.downloadIcon.setMyImageDrawable(559);

                holder.downloadLabel.setText(ConfigHelper.getInstance().getConfigValue(1400));
            }

            holder.detailText.setText(item.country + " " + item.tags);
            holder.episodeList.setVisibility(View.VISIBLE);


            // The holder's single episode adapter gets this result's episodes and row position,
            // then is told to redraw.
            holder.episodeAdapter.setData(item, item.eps_list, position);
            holder.episodeAdapter.notifyDataSetChanged();

            holder.infoContainer.setVisibility(View.GONE);

            // With a new flag, the status shows config text in a highlight colour and the episode
            // count moves to the new-episodes badge. Without one, the status shows the episode
            // count in the normal colour and typeface, which undoes a highlight left by an earlier
            // bind.
            if (!TextUtils.isEmpty(item.new_flag)) {
                // 新剧集标签
                holder.newEpsText.setVisibility(View.VISIBLE);
                holder.statusText.setTextColor(activity.getResources().getColor(R.color.fl_adz));
                holder.statusText.setText(ConfigHelper.getInstance().getConfigValue(444));

                holder.newEpsText.setText("" + item.ss_eps);
            } else {
                holder.statusText.setTextColor(activity.getResources().getColor(R.color.rv_aGk));
                holder.statusText.setTypeface(Typeface.DEFAULT);
                holder.statusText.setText(item.ss_eps);
            }
        }

        // 点击事件处理
        holder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the tap to the play area so both views share the navigation handler
                // below.
                holder.playArea.performClick();
            }
        });

        holder.downloadContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // addToDownloads toggles the favorite and returns whether it is a favorite
                // afterwards; the listener then receives the plain row position.
                boolean result = addToDownloads(item, holder.downloadIcon, holder.downloadLabel);
                if (getListener() != null) {
                    if (result) {
                        item.dub = ConfigHelper.decryptAes("", "");
                    } else {
                        item.dub = ConfigHelper.decryptAes("", "");
                    }

                    getListener().onItemClick(item, position);
                }
            }
        });

        holder.playArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener() != null) {
                    // The listener gets position * 9 + 1 instead of the row position, so row 2
                    // reports 19; onItemClick cannot assume one meaning for this number.
                    int current = position * 9 + 1;
                    getListener().onItemClick(item, current);
                }
                // After reporting, the screen is chosen by data type: movie detail for 1, a title
                // page for 4, and video detail for 3 and every other type, with different
                // arguments for 3.
                if (item.data_type == 1) {
                    UIHelper.openMovieDetail(SearchResultAdapter3.this.getActivity(), item.id, item.title, 1, 4, "", "", false);
                } else if (item.data_type == 4) {
                    UIHelper.openTitlePage(SearchResultAdapter3.this.getActivity(), item.id, item.title);
                } else if (item.data_type == 3) {
                    UIHelper.openVideoDetail(SearchResultAdapter3.this.getActivity(), item.id, "", "", 4, 2, item.title, 3, "", "", false);

                } else {
                    UIHelper.openVideoDetail(SearchResultAdapter3.this.getActivity(), item.id, "", "", 4, 1, item.title, 2, "", "", false);

                }
            }
        });

        holder.actionContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Movies are saved to history with source 0 and every other type with source 2.
                // The action code sent to the listener is 32 for movies and 33 otherwise.
                if (item.data_type == 1) {
                    startDownload(item, 0);
                } else {
                    startDownload(item, 2);

                }

                if (getListener() != null) {
                    if (item.data_type == 1) {
                        getListener().onActionClick(item, position, 32);
                    } else {
                        getListener().onActionClick(item, position, 33);
                    }
                }
            }
        });
    }


    /**
     * Returns false for a null item and leaves the views untouched. Otherwise it builds a favorite
     * record keyed the same way as bindDetail's lookup and asks the download manager to toggle it.
     * It then reads the state back instead of assuming which way the toggle went.
     */
    private boolean addToDownloads(Q3fiBean.SearceAllSearchMovieDetail item, IconImageView downloadIcon, TextView downloadLabel) {
        if (item != null) {
            FavoriteBean history = new FavoriteBean();
            if (item.data_type == 1) {
                history.movieId = item.id;
                history.postUrl = item.cover;
                history.title = item.title;
                // Only movie records carry the quality, stored as the path.
                history.path = item.quality;
                history.videofrom = 0;
            } else {
                history.videofrom = 2;
                history.movieId = item.id + ConfigHelper.decryptAes("", "") + history.videofrom;
                history.postUrl = item.cover;
                history.title = item.title;
            }
            MovieDownloadManager2.getInstance().toggleFavorite(activity, history, true, false);
            boolean result = MovieDownloadManager2.getInstance().isFavorite(history.movieId);
            // The list-changed preference is set only when the item ends up a favorite, not when
            // it is removed.
            if (result) {
                PrefsUtils.putBoolean(AppUiUtils.getAppContext(), AppConstants.KEY_MOVIE_LIST_CHANGED, true);
            }

            if (result) {
                downloadIcon.setMyImageDrawable(560);

                downloadLabel.setText(ConfigHelper.getInstance().getConfigValue(1417));
            } else {
                downloadIcon.setMyImageDrawable(559);

                downloadLabel.setText(ConfigHelper.getInstance().getConfigValue(1400));
            }

            return result;

        }
        return false;
    }

    /**
     * Adds a result to history once, keyed by its id for source 0 or by the composite id for
     * source 2, and shows a toast in either case. The changed flag, the event and the save happen
     * only when the key is not yet in history, so repeated taps store one entry.
     */
    private void startDownload(final Q3fiBean.SearceAllSearchMovieDetail item, int videofrom) {
        try {
            HistoryEntryBean help = new HistoryEntryBean();
            help.videofrom = videofrom;
            if (videofrom == 2) {
                help.movieId = item.id + ConfigHelper.decryptAes("", "") + help.videofrom;
                ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(1453));
            } else {
                help.movieId = item.id;
                ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(1450));
            }
            help.postUrl = item.cover;
            help.title = item.title;


            if (videofrom == 2) {
                try {
                    // A series id that is missing or not a number leaves season_id unset, and the
                    // entry is still saved.
                    help.season_id = Long.parseLong(item.ssn_id);
                } catch (Exception e) {
                }
            }
            boolean isExist = MovieDownloadManager2.getInstance().isInHistory(help.movieId);
            if (!isExist) {
                PrefsUtils.putBoolean(AppUiUtils.getAppContext(), AppConstants.KEY_MOVIE_LIST_CHANGED, true);
                EventBus.getInstance().post(AppConstants.EVENT_MOVIE_LIST_CHANGED);
                MovieDownloadManager2.getInstance().saveHistoryEntryQuietly(help, true, false);
            }


        } catch (Exception e) {
        }
    }

    /**
     * Callbacks to the screen that hosts the list. The position given to onItemClick is the row
     * position for favorite taps but position * 9 + 1 for card taps.
     */
    public interface EpisodeClickListener {
        void onItemClick(Q3fiBean.SearceAllSearchMovieDetail item, int position);

        void onEpisodeClick(Q3fiBean.SearceAllSearchMovieDetail item, AxooBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 episode, int position,
                            int episodePosition, boolean flag, List<AxooBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> episodes);

        /**
         * The action argument is 32 for movie results and 33 for all others.
         */
        void onActionClick(Q3fiBean.SearceAllSearchMovieDetail item, int position, int action);
    }


}
