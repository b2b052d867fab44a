/*
 * Shows a grid of movie cards from a list of MovieListBean movie entries, three per row, each with
 * poster, title, rating, quality badge and an update or quality subtitle. setMovies copies the
 * entries and stores the section and list context; bindMovie then fills recycled holders and
 * attaches click handlers. On tap, an event is sent through EventReporter and listType together
 * with m_type_2 and m_type decide which screen UIHelper or MovieCollectionActivity opens. When
 * listType is "6", each card also gets a toggle that subscribes or unsubscribes the movie through
 * MovieDownloadManager2 and redraws its label from the manager's state.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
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
import com.music.youngradiopro.data.bean.SubscriptionBean;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager2;
import com.music.youngradiopro.ui.activity.MovieCollectionActivity;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ClickThrottle;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class MovieListAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private String fromName;
    private String fromId;
    private String tagName;
    /**
     * Chooses where a tap navigates and, when "6", turns on the download toggle; it is set only by
     * setMovies.
     */
    private String listType;
    /**
     * Owned by the adapter: setMovies clears and refills it rather than keeping the caller's list,
     * so later edits to that list don't reach the grid.
     */
    private List<MovieListBean.DataBeanX.DataBean.Movies20Bean> movies = new ArrayList<>();
    /**
     * Read once in the constructor; every holder uses it to size its card, so the grid keeps the
     * width from creation time.
     */
    private final int screenWidth;
    private LayoutInflater inflater;
    private String sourceName;
    private String sectionName;
    private String sectionId;

    public MovieListAdapter3(Activity activity, String fromName, String fromId) {
        this.activity = activity;
        this.fromName = fromName;
        this.fromId = fromId;
        screenWidth = DeviceInfo3.getScreenWidth(activity);
    }

    /**
     * A null list changes nothing, not even the context strings; otherwise all five strings are
     * replaced along with the contents. The adapter is not notified here.
     */
    public void setMovies(List<MovieListBean.DataBeanX.DataBean.Movies20Bean> movies,
                          String sourceName, String listType, String sectionId,String sectionName, String tagName) {
        if (movies != null) {
            this.sourceName = sourceName;
            this.listType = listType;
            this.tagName = tagName;
            this.sectionName = sectionName;
            this.sectionId = sectionId;
            this.movies.clear();
            this.movies.addAll(movies);
        }
    }

    private void bindMovie(final MovieViewHolder holder, int position) {
        final MovieListBean.DataBeanX.DataBean.Movies20Bean movie = movies.get(position);
        // Each visibility that bind changes is reset on every call, because holders are recycled
        // and would otherwise keep the state of the previous movie.
        holder.rateText.setVisibility(View.VISIBLE);
        holder.poster.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // 显示是多少清晰度的影视
        if (TextUtils.equals(movie.getQuality(), ConfigHelper.decryptAes("", ""))) {
            holder.hdBadge.setVisibility(View.VISIBLE);
        } else {
            holder.hdBadge.setVisibility(View.GONE);
        }
        // 如果没有评分
        if (TextUtils.isEmpty(movie.getRate())) {
            // With no rating the downloadLayout container is hidden, so no empty rating is shown.
            holder.downloadLayout.setVisibility(View.GONE);
        } else {
            holder.downloadLayout.setVisibility(View.VISIBLE);
            // 评分就固定是一位小数
            if (movie.getRate().length() == 1) {
                movie.setRate(movie.getRate() + ".0");
            }
        }
        // When m_type_2 contains the decrypted marker, the subtitle shows the episode text and the
        // update code picks the label: "1", "2" and "3" map to config strings 1332, 1328 and 1329,
        // while empty or "0" hides the label.
        if (movie.getM_type_2().contains(ConfigHelper.decryptAes("", ""))) {
            holder.subtitleText.setText(movie.getSs_eps());
            holder.subtitleText.setTextColor(activity.getResources().getColor(R.color.rv_aGk));
            if (!TextUtils.isEmpty(movie.getUpdate()) && !TextUtils.equals(movie.getUpdate(), "0")) {
                holder.updateLabel.setVisibility(View.VISIBLE);
                if (TextUtils.equals(movie.getUpdate(), "1")) {
                    holder.updateLabel.setText(ConfigHelper.getInstance().getConfigValue(1332));
                } else if (TextUtils.equals(movie.getUpdate(), "2")) {
                    holder.updateLabel.setText(ConfigHelper.getInstance().getConfigValue(1328));
                } else if (TextUtils.equals(movie.getUpdate(), "3")) {
                    // Code "3" also prefixes the episode text in the subtitle, e.g. "Update to
                    // 12".
                    holder.subtitleText.setText("Update to " + movie.getSs_eps());
                    holder.updateLabel.setText(ConfigHelper.getInstance().getConfigValue(1329));
                }
            } else {
                holder.updateLabel.setVisibility(View.GONE);
            }
        } else {
            // For other types the label is always hidden and the subtitle becomes a config string
            // plus the quality for codes "1" and "2"; any other code clears it so a recycled row
            // keeps no stale text.
            holder.updateLabel.setVisibility(View.GONE);
            holder.subtitleText.setTextColor(activity.getResources().getColor(R.color.rl_apk));
            if (TextUtils.equals(movie.getUpdate(), "1")) {
                holder.subtitleText.setText(ConfigHelper.getInstance().getConfigValue(1330) + " " + movie.getQuality());
            } else if (TextUtils.equals(movie.getUpdate(), "2")) {
                holder.subtitleText.setText(ConfigHelper.getInstance().getConfigValue(1333) + " " + movie.getQuality());
            } else {
                holder.subtitleText.setText("");
            }
        }

        holder.rateText.setText(movie.getRate());
        holder.titleText.setText(movie.getTitle());
        ImageLoader.loadImage(AppUiUtils.getContext(), holder.poster, movie.getCover(), R.drawable.ideaincrementspll);
        // A new listener is set on each bind so it captures this row's movie, not whatever the
        // holder showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickThrottle treats as too fast are ignored, so a double tap does not
                // open two screens or send two events.
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                // Exact match on m_type_2 reports with "1" and routes by listType: "2" opens the
                // collection screen, "6" calls stopAndOpenVideo, and "1", "4", "7" or any other
                // value open the movie detail.
                if (TextUtils.equals(movie.getM_type_2(), ConfigHelper.decryptAes("", ""))) {
                    EventReporter.reportMovieClick(fromId, sectionId, 1,
                            movie.getId(), movie.getTitle(), "1", sectionName, tagName, fromName);
                    if (TextUtils.equals(listType, "1") || TextUtils.equals(listType, "4") || TextUtils.equals(listType, "7")) {
                        UIHelper.openMovieDetail(activity, movie.getId() + "", movie.getTitle(), 1, 10, "", sectionId, false);
                    } else if (TextUtils.equals(listType, "2")) {
                        MovieCollectionActivity.launch(activity, movie.getId() + "", movie.getTitle(), sourceName, listType, "", "");
                    } else if (TextUtils.equals(listType, "6")) {
                        UIHelper.stopAndOpenVideo(activity,movie.getId() + "",movie.getTitle());
                    } else {
                        UIHelper.openMovieDetail(activity, movie.getId() + "", movie.getTitle(), 1,
                                10, "", sectionId, false);
                    }
                } else if (TextUtils.equals(movie.getM_type_2(), ConfigHelper.decryptAes("", ""))) {
                    EventReporter.reportMovieClick(fromId, sectionId, 1, movie.getId(),
                            movie.getTitle(), "2", sectionName, tagName, fromName);
                    if (TextUtils.equals(listType, "1")) {
                        if (TextUtils.equals(movie.getM_type(), ConfigHelper.decryptAes("", ""))) {
                            UIHelper.openSeriesDetail(activity, movie.getId() + "", "", "", 10,
                                    2, movie.getTitle(), 3, "", sectionId, false);
                        } else if (TextUtils.equals(movie.getM_type(), ConfigHelper.decryptAes("", ""))) {
                            UIHelper.openSeriesDetail(activity, movie.getId() + "", "", "", 10,
                                    1, movie.getTitle(), 2, "", sectionId, false);
                        }
                    } else if (TextUtils.equals(listType, "2")) {
                        MovieCollectionActivity.launch(activity, movie.getId() + "", movie.getTitle(), sourceName, listType, "", "");
                    }
                }
            }
        });
        // The download text and icon exist only for listType "6"; they are hidden otherwise so
        // recycled rows don't show them.
        if (TextUtils.equals(listType, "6")) {
            holder.downloadText.setVisibility(View.VISIBLE);
            holder.downloadIcon.setVisibility(View.VISIBLE);
            updateDownloadState(movie, holder.downloadText, holder.downloadIcon);
            holder.downloadText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleDownload(movie, holder.downloadText, holder.downloadIcon);
                }
            });
        } else {
            holder.downloadIcon.setVisibility(View.GONE);
            holder.downloadText.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a SubscriptionBean from the movie's id, cover and title with videofrom 0 and hands it
     * to the manager to flip. Any exception is swallowed, which leaves the label as it was.
     */
    private void toggleDownload(MovieListBean.DataBeanX.DataBean.Movies20Bean movie, TextView downloadText, ImageView relativeLayoutIcon) {
        try {
            SubscriptionBean downloadedMovie = new SubscriptionBean();
            downloadedMovie.videofrom = 0;
            downloadedMovie.movieId = movie.getId();
            downloadedMovie.postUrl = movie.getCover();
            downloadedMovie.title = movie.getTitle();
            MovieDownloadManager2.getInstance().toggleSubscription(downloadedMovie);
            // The state is read back after toggling, so the event code (4 when now subscribed, 5
            // when not) and the preference flag follow the manager's result rather than a guess.
            if (MovieDownloadManager2.getInstance().isSubscribed(downloadedMovie.movieId)) {
                EventReporter.reportSevenFields("1", sectionId, 4, movie.getId(), movie.getTitle(), "1", sectionName);
                PrefsUtils.putBoolean(AppUiUtils.getContext(), AppConstants.FAVORITE_ADDED_FLAG, true);
            } else {
                EventReporter.reportSevenFields("1", sectionId, 5, movie.getId(), movie.getTitle(), "1", sectionName);
            }
            updateDownloadState(movie, downloadText, relativeLayoutIcon);
        } catch (Exception e) {

        }
    }

    /**
     * Sets text, colour and selected state from MovieDownloadManager2's subscription check, so the
     * label always matches the manager even after rebinding.
     */
    private void updateDownloadState(MovieListBean.DataBeanX.DataBean.Movies20Bean movie, TextView downloadText, ImageView relativeLayoutIcon) {
        boolean isSub = MovieDownloadManager2.getInstance().isSubscribed(movie.getId());
        // The selected flag lets a state-based background or drawable on the view follow the
        // subscription too.
        downloadText.setSelected(isSub);
        if (isSub) {
            downloadText.setText(ConfigHelper.getInstance().getConfigValue(471));
            downloadText.setTextColor(AppUiUtils.getColorById(R.color.fl_akD));
        } else {
            downloadText.setText(ConfigHelper.getInstance().getConfigValue(292));
            downloadText.setTextColor(AppUiUtils.getColorById(R.color.iv_aFX));
        }
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (movies.size() > 0) {
            if (TextUtils.isEmpty(movies.get(position).getId())) {
                return 0;
            } else {
                return Integer.parseInt(movies.get(position).getId());
            }
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MovieViewHolder)
            bindMovie((MovieViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created on first use and reused for every later holder.
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }
        View view = inflater.inflate(R.layout.gigasockt, parent, false);
        return new MovieViewHolder(view);
    }

    private class MovieViewHolder extends RecyclerView.ViewHolder {

        TextView hdBadge;
        TextView rateText;
        RelativeLayout cardLayout;
        ImageView poster;
        TextView subtitleText;
        TextView titleText;
        LinearLayout metaLayout;
        TextView updateLabel;
        LinearLayout downloadLayout;
        ImageView downloadIcon;
        TextView downloadText;

        public MovieViewHolder(View itemView) {
            super(itemView);
            hdBadge = itemView.findViewById(R.id.sp_agX0);
            updateLabel = itemView.findViewById(R.id.sa_aah2);
            cardLayout = itemView.findViewById(R.id.ll_aNX1);
            poster = itemView.findViewById(R.id.sa_aQm1);
            subtitleText = itemView.findViewById(R.id.fl_aPK8);
            rateText = itemView.findViewById(R.id.ll_aCu7);
            titleText = itemView.findViewById(R.id.iv_aht2);
            metaLayout = itemView.findViewById(R.id.rv_aGZ8);
            downloadLayout = itemView.findViewById(R.id.rl_aII6);
            downloadIcon = itemView.findViewById(R.id.sa_aNh7);
            downloadText = itemView.findViewById(R.id.fl_aIU2);
            // Starts with config string 471, the same text updateDownloadState uses for a
            // subscribed movie; bind replaces it whenever listType is "6".
            downloadText.setText(ConfigHelper.getInstance().getConfigValue(471));

            // three cards per row, poster keeps a 182:268 ratio
            int unit_width = (screenWidth - 64) / 3;
            ViewGroup.LayoutParams params = cardLayout.getLayoutParams();
            params.width = unit_width;
            // Multiplying before dividing keeps integer precision: 338 * 268 / 182 = 497 px high.
            // The text block below gets the same width and wraps its height.
            params.height = unit_width * 268 / 182;
            cardLayout.setLayoutParams(params);

            ViewGroup.LayoutParams metaParams = metaLayout.getLayoutParams();
            metaParams.width = unit_width;
            metaParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            metaLayout.setLayoutParams(metaParams);
        }
    }
}
