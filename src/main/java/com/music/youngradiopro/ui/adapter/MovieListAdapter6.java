/*
 * Shows search-result entries in a RecyclerView as fixed-width cards, three per row. Each card has
 * a cover, a title, a quality tag, a rating or episode label and a favourite button. setItems
 * fills the adapter's own list, onCreateViewHolder inflates and sizes a MovieViewHolder, and
 * bindItem fills that holder from the entry at its position and attaches the click handlers.
 * Favourite state is read from MovieDownloadManager2 on each bind. A card click calls the
 * registered listener first, then reports analytics using the static stat fields, then opens a
 * detail screen through UIHelper.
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
import com.music.youngradiopro.data.bean.FavoriteBean;
import com.music.youngradiopro.data.bean.SearchMovieBean;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager2;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ClickThrottle;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.DimenUtils;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

import analytics.ToastUtils;

public class MovieListAdapter6 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private OnItemClickListener itemClickListener;
    private LayoutInflater layoutInflater;
    /**
     * The adapter owns this list: setItems copies entries into it rather than keeping the caller's
     * list, so later changes to that list are not seen here.
     */
    private List<SearchMovieBean.SearchMovieDetailBean2> movieList = new ArrayList<>();
    private String statParam;
    private String sourceId;
    private String subSourceId;
    /**
     * Read once in the constructor; every holder created afterwards sizes its card from this
     * value.
     */
    private final int screenWidth;

    /**
     * These fields are static, so every instance of this adapter shares them; the click handler
     * reads them when the tap happens, so values set after binding still take effect.
     */
    public static String statSourceA;
    public static String statSourceB;
    public static String statSourceC;
    public static String statSourceD;
    public static String statSourceE;
    public static String statSourceF;

    /**
     * s5 is stored as statParam, which is only passed to EventReporter.reportItemClick when
     * sourceId is "1".
     */
    public MovieListAdapter6(Activity activity, String sourceId, String subSourceId, String s5) {
        this.activity = activity;
        this.screenWidth = DimenUtils.getScreenWidth(activity);
        this.sourceId = sourceId;
        this.subSourceId = subSourceId;
        this.statParam = s5;
    }

    public interface OnItemClickListener {
        void onItemClick(SearchMovieBean.SearchMovieDetailBean2 item);
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to the default, so every position gets the same type and onCreateViewHolder
        // ignores viewType.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return movieList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only returns MovieViewHolder, so this check just skips any other
        // holder type.
        if (holder instanceof MovieViewHolder) {
            bindItem((MovieViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created from the activity on first use and then reused for later
        // holders.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(activity);
        }
        View view = layoutInflater.inflate(R.layout.bellnavigateprg, parent, false);
        return new MovieViewHolder(view);
    }

    /**
     * A null list is ignored and the current items stay; nothing here notifies the adapter, so the
     * caller must call a notify method for the list to redraw.
     */
    public void setItems(List<SearchMovieBean.SearchMovieDetailBean2> newList) {
        if (newList != null) {
            movieList.clear(); // 清空旧数据
            movieList.addAll(newList); // 添加新数据
        }
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private void bindItem(MovieViewHolder holder, int position) {
        final SearchMovieBean.SearchMovieDetailBean2 item = movieList.get(position);
        holder.titleText.setText(item.title);
        ImageLoader.loadImage(AppUiUtils.getAppContext(), holder.coverImage, item.cover, R.drawable.slowautomaticrng);
        // The tag is set to GONE explicitly when empty, because a recycled holder keeps the
        // visibility from its previous item.
        if (!TextUtils.isEmpty(item.quality)) {
            holder.qualityText.setVisibility(View.VISIBLE);
            holder.qualityText.setText(item.quality);
        } else {
            holder.qualityText.setVisibility(View.GONE);
        }

        // Both branches compare movieType with ConfigHelper.getValue; the first branch that
        // matches decides whether the card shows a rating or an episode label.
        if (TextUtils.equals(item.movieType, ConfigHelper.getValue("",""))) {
            holder.episodeText.setVisibility(View.GONE);
            holder.rateText.setText(item.rate);

            // A one-character rating gets a decimal added, so "8" becomes "8.0", while "7.5" stays
            // as it was set just above.
            if (!TextUtils.isEmpty(item.rate) && item.rate.length() == 1) {
                holder.rateText.setText(item.rate +".0");
            }

            holder.rateText.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(item.movieType, ConfigHelper.getValue("",""))) {
            holder.rateText.setVisibility(View.GONE);

            // An empty new_flag gives plain text in one colour; a non-empty one prefixes config
            // text 444 and uses bold and a second colour.
            if (TextUtils.isEmpty(item.new_flag)) {
                holder.episodeText.setTextColor(activity.getResources().getColor(R.color.rv_aGk));
                holder.episodeText.setText(item.ss_eps);
                holder.episodeText.setTypeface(Typeface.DEFAULT); // 普通字体
            } else {
                holder.episodeText.setTextColor(activity.getResources().getColor(R.color.fl_aON));
                holder.episodeText.setText(ConfigHelper.getInstance().getText(444) + "" + item.ss_eps);
                holder.episodeText.setTypeface(Typeface.DEFAULT_BOLD); // 粗体
            }
            // This runs after the text setup: data_type 1 replaces the label with pub_date but
            // keeps the colour and typeface just chosen; otherwise an empty ss_eps hides the
            // label.
            if (item.data_type == 1) {
                holder.episodeText.setVisibility(View.VISIBLE);
                holder.episodeText.setText(item.pub_date);
            } else if (TextUtils.isEmpty(item.ss_eps)) {
                holder.episodeText.setVisibility(View.GONE);
            } else {
                holder.episodeText.setVisibility(View.VISIBLE);
            }
        }

        // Looked up again on each bind and stored on the item, so the click handler below sees the
        // state as of this bind.
        item.isCollection = MovieDownloadManager2.getInstance().isFavorite(item.id);
        if (item.isCollection) {
            holder.collectButton.setMyImageDrawable(651);
        } else {
            holder.collectButton.setMyImageDrawable(649);
        }
        holder.downloadButton.setMyImageDrawable(650);

        // Builds a FavoriteBean from the item and asks MovieDownloadManager2 to toggle it;
        // videofrom and the action code follow the same movieType check used above.
        holder.collectButton.setOnClickListener(v -> {
            FavoriteBean searchMovieDetailBeanTemp = new FavoriteBean();
            searchMovieDetailBeanTemp.movieId = item.id;
            searchMovieDetailBeanTemp.postUrl = item.cover;
            searchMovieDetailBeanTemp.title = item.title;
            searchMovieDetailBeanTemp.path = item.quality;

            String actionText1;
            if (TextUtils.equals(item.movieType, ConfigHelper.getValue("",""))) {
                searchMovieDetailBeanTemp.videofrom = 0;
                actionText1 = "15";
            } else {
                searchMovieDetailBeanTemp.videofrom = 1;
                actionText1 = "16";
            }
            MovieDownloadManager2.getInstance().toggleFavorite(activity, searchMovieDetailBeanTemp, false, false);

            // isCollection still holds the state from before the toggle, so false means the item
            // was just added (text 1747, code "29"); otherwise it was removed (text 1402, code
            // "30").
            if (!item.isCollection) {
                ToastUtils.showShortToast(ConfigHelper.getInstance().getText(1747));
                EventReporter.reportCollectEvent(sourceId, "29", item.id, item.title, actionText1,"", "", "");
            } else {
                ToastUtils.showShortToast(ConfigHelper.getInstance().getText(1402));
                EventReporter.reportCollectEvent(sourceId, "30", item.id, item.title, actionText1,"", "", "");
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickThrottle flags as too fast are dropped before any listener,
                // analytics or navigation runs.
                if (ClickThrottle.isFastClick()) {
                    return;
                }

                // The listener is optional and runs before the analytics and navigation below.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }

                if (TextUtils.equals(item.movieType, ConfigHelper.getValue("",""))) {
                    // With no subSourceId, an event is sent only when statSourceC is set: through
                    // reportItemClick when sourceId is "1", and through reportListItemClick
                    // otherwise. With a subSourceId, reportSubSourceItemClick always fires.
                    if (TextUtils.isEmpty(subSourceId)) {
                        // 埋点
                        if (!TextUtils.isEmpty(statSourceC)) {
                            if (TextUtils.equals(sourceId, "1")) {
                                EventReporter.reportItemClick("3", "1", item.id, item.title, "", statSourceA, statSourceC, statSourceD, statSourceE, statSourceF, statParam);
                            } else {
                                EventReporter.reportListItemClick(sourceId, "6", item.id, item.title, "1", "", "", "", statSourceC, statSourceD, statSourceE, statSourceF, statSourceA);
                            }
                        }
                    } else {
                        // 埋点
                        EventReporter.reportSubSourceItemClick("8", subSourceId, 1, item.id, item.title, "1", statSourceC, statSourceD, statSourceE, statSourceF, "", "3", sourceId);
                    }
                    // Navigation runs whether or not an event was reported; the source argument is
                    // 25 when sourceId is "1" and 1 otherwise.
                    UIHelper.openMovieDetail(activity, item.id, item.title, 1, (TextUtils.equals(sourceId, "1") ? 25 : 1), "", "", false);
                } else if (TextUtils.equals(item.movieType, ConfigHelper.getValue("",""))) {
                    // Follows the same reporting rules as the branch above, passing "2" and "4"
                    // where that branch passes "1" and "3".
                    if (TextUtils.isEmpty(subSourceId)) {
                        // 埋点
                        if (!TextUtils.isEmpty(statSourceC)) {
                            if (TextUtils.equals(sourceId, "1")) {
                                EventReporter.reportItemClick("3", "2", item.id, item.title, "", statSourceA, statSourceC, statSourceD, statSourceE, statSourceF, statParam);
                            } else {
                                EventReporter.reportListItemClick(sourceId, "6", item.id, item.title, "2", "", "", "", statSourceC, statSourceD, statSourceE, statSourceF, statSourceA);
                            }
                        }
                    } else {
                        // 埋点
                        EventReporter.reportSubSourceItemClick("8", subSourceId, 1, item.id, item.title, "2", statSourceC, statSourceD, statSourceE, statSourceF, "", "4", sourceId);
                    }
                    // Uses the same 25-or-1 source rule as the other branch.
                    UIHelper.openSeriesDetail(activity, item.id, "", "", (TextUtils.equals(sourceId, "1") ? 25 : 1), 2, item.title,3, "", "", false);
                }
            }
        });
    }

    /**
     * An inner class so it can read screenWidth; it looks up the card views once and sizes the
     * container and bottom bar.
     */
    private class MovieViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ratingBar;
        RelativeLayout itemContainer;
        ImageView coverImage;
        IconImageView collectButton;
        IconImageView downloadButton;
        TextView rateText;
        TextView episodeText;
        TextView titleText;
        LinearLayout bottomBar;
        TextView qualityText;

        public MovieViewHolder(View itemView) {
            super(itemView);

            itemContainer = itemView.findViewById(R.id.ll_aNX1);
            coverImage = itemView.findViewById(R.id.sa_aQm1);
            collectButton = itemView.findViewById(R.id.sa_ahR7);
            downloadButton = itemView.findViewById(R.id.rv_aIy3);
            rateText = itemView.findViewById(R.id.ll_aCu7);
            episodeText = itemView.findViewById(R.id.fl_aPK8);
            titleText = itemView.findViewById(R.id.iv_aht2);
            bottomBar = itemView.findViewById(R.id.rv_aGZ8);
            qualityText = itemView.findViewById(R.id.sp_agX0);
            ratingBar = itemView.findViewById(R.id.rl_aII6);

            // Three items per row; the cover keeps a 104:138 aspect ratio
            int itemWidth = (screenWidth - 112) / 3;
            // Example: a screenWidth of 1080 gives (1080 - 112) / 3 = 322 with integer division,
            // and a container height of 322 * 138 / 104 = 427.
            ViewGroup.LayoutParams cParams = itemContainer.getLayoutParams();
            cParams.width = itemWidth;
            cParams.height = (itemWidth * 138) / 104;
            itemContainer.setLayoutParams(cParams);

            ViewGroup.LayoutParams bParams = bottomBar.getLayoutParams();
            bParams.width = itemWidth;
            // The bottom bar takes the card width, while its height follows its content.
            bParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            bottomBar.setLayoutParams(bParams);
        }
    }
}
