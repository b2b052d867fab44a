/*
 * Renders movie search results as poster cards in a three-column grid, with card sizes computed
 * from the screen width when each holder is created. setMovies replaces the backing list's
 * contents, and onBindViewHolder passes each position to bindMovie. bindMovie fills the rating,
 * title, cover and quality badge, and chooses the subtitle's text, color, typeface and visibility
 * from new_flag, data_type and ss_eps. A click is throttled, notifies the listener, and then,
 * depending on m_type_2, reports an event built from the static attribution fields and opens the
 * video through one of two UIHelper calls.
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
import com.music.youngradiopro.data.bean.SearchMovieBean;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ClickThrottle;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class MovieSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SearchMovieBean.SearchMovieDetailBean2> movies = new ArrayList<>();
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Screen width is read once in the constructor and used by every holder to size its card.
     */
    private final int itemWidth;
    private String keyword;
    private String sourceName;
    private OnMovieClickListener listener;
    /**
     * These static fields are shared by every instance and are only read at click time, when they
     * are passed to reportLongEvent.
     */
    public static String referrer;
    public static String channel;
    public static String campaign;
    public static String medium;
    public static String source;

    public MovieSearchAdapter(Activity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
        itemWidth = DeviceInfo3.getScreenWidth(activity);
    }

    private void bindMovie(MovieViewHolder holder, int position) {
        final SearchMovieBean.SearchMovieDetailBean2 movie = movies.get(position);
        holder.rateView.setText(movie.rate);
        holder.titleView.setText(movie.title);
        ImageLoader.loadUrl(AppUiUtils.getAppContext(), holder.coverView, movie.cover, R.drawable.slowautomaticrng);
        // The badge is shown only when quality equals the value from decryptAes; visibility is set
        // in both branches because holders are reused.
        if (TextUtils.equals(movie.quality, ConfigHelper.decryptAes("","")))  {
            holder.qualityBadge.setVisibility(View.VISIBLE);
        } else {
            holder.qualityBadge.setVisibility(View.GONE);
        }
        // An empty new_flag gives a plain subtitle showing ss_eps in one color with the default
        // typeface; otherwise config value 444 is prefixed to ss_eps and shown bold in another
        // color.
        if (TextUtils.isEmpty(movie.new_flag)) {
            holder.subtitleView.setTextColor(activity.getResources().getColor(R.color.rv_aGk));
            holder.subtitleView.setText(movie.ss_eps);
            holder.subtitleView.setTypeface(Typeface.DEFAULT);
        } else {
            holder.subtitleView.setTextColor(activity.getResources().getColor(R.color.fl_aON));
            holder.subtitleView.setText(ConfigHelper.getInstance().getConfigValue(444)+""+movie.ss_eps);
            holder.subtitleView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        // This runs after the text above is set, so data_type 1 replaces the subtitle text with
        // pub_date and forces it visible even when ss_eps is empty. For any other data_type the
        // subtitle is hidden when ss_eps is empty, e.g. data_type 0 with ss_eps "" gives GONE.
        if (movie.data_type == 1) {
            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.subtitleView.setText(movie.pub_date);
        }else if(TextUtils.isEmpty(movie.ss_eps)){
            holder.subtitleView.setVisibility(View.GONE);
        }else{
            holder.subtitleView.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The throttle gates both the listener call and the navigation, so a rapid second
                // tap does neither.
                if (!ClickThrottle.isFastClick()) {
                    if (listener != null) {
                        listener.onMovieClick(movie);
                    }
                    // The two branches differ in the type argument ("1" or "2") and in the
                    // UIHelper call used; if m_type_2 matches neither value, only the listener
                    // runs.
                    if (TextUtils.equals(movie.m_type_2, ConfigHelper.decryptAes("",""))) {
                        EventReporter.reportLongEvent(keyword, "6", movie.id, movie.title, "1", "", "", "", channel, campaign, medium, source, referrer);
                        UIHelper.openVideoWithAds(activity, movie.id, movie.title, 1, 1, "", "", false);
                    } else if (TextUtils.equals(movie.m_type_2, ConfigHelper.decryptAes("",""))) {
                        EventReporter.reportLongEvent(keyword, "6", movie.id, movie.title, "2", "", "", "", channel, campaign, medium, source, referrer);
                        UIHelper.openVideoAndFinish(activity, movie.id, "", "", 1, 2, movie.title, 3, "", "", false);
                    }
                }
            }
        });
    }

    /**
     * A null list is ignored and the previous items stay. The method does not notify the
     * RecyclerView, so the caller has to trigger a refresh.
     */
    public void setMovies(List<SearchMovieBean.SearchMovieDetailBean2> list) {
        if (list != null) {
            movies.clear();
            movies.addAll(list);
        }
    }

    public void setOnMovieClickListener(OnMovieClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }

    /**
     * Returns the default type, so every position is created by onCreateViewHolder as a
     * MovieViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public void setSourceName(String name) {
        sourceName = name;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MovieViewHolder) {
            bindMovie((MovieViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created on first use from the activity and then reused for every later
        // holder.
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }
        View view = inflater.inflate(R.layout.manyconvertnpck, parent, false);
        return new MovieViewHolder(view);
    }

    private class MovieViewHolder extends RecyclerView.ViewHolder {
        ImageView coverView;
        RelativeLayout container;
        TextView rateView;
        TextView titleView;
        TextView subtitleView;
        TextView qualityBadge;
        LinearLayout infoLayout ;
        LinearLayout flagLayout;
        public MovieViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_aNX1);
            coverView = itemView.findViewById(R.id.sa_aQm1);
            rateView = itemView.findViewById(R.id.ll_aCu7);
            subtitleView = itemView.findViewById(R.id.fl_aPK8);
            titleView = itemView.findViewById(R.id.iv_aht2);
            infoLayout = itemView.findViewById(R.id.rv_aGZ8);
            qualityBadge = itemView.findViewById(R.id.sp_agX0);
            flagLayout = itemView.findViewById(R.id.rl_aII6);
            // Three columns with fixed poster aspect ratio 182:268
            int width = (itemWidth - 64) / 3;
            ViewGroup.LayoutParams params = container.getLayoutParams();
            params.width = width;
            params.height = width * 268 / 182;
            container.setLayoutParams(params);
            // The info block below the poster matches the card width, and its height wraps its
            // content.
            ViewGroup.LayoutParams params2 = infoLayout.getLayoutParams();
            params2.width = width;
            params2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            infoLayout.setLayoutParams(params2);
        }
    }

    public interface OnMovieClickListener {
        void onMovieClick(SearchMovieBean.SearchMovieDetailBean2 movie);
    }
}
