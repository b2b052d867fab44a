/*
 * Shows movies as a grid of cards, each with a cover, title, optional rating and quality badge,
 * and opens the video with ads when a card is tapped. Each holder derives its card size once from
 * the screen width divided into three. Every row uses one layout and one holder type. setMovies
 * replaces the list only when it is given a non-null list, and binding reads the list by position.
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
import com.music.youngradiopro.data.bean.MovieHomeListBean;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Movie list adapter
 */
public class MovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private LayoutInflater inflater;
    private List<MovieHomeListBean.MovieHomeBean2> movies = new ArrayList<>();
    private int spacing;
    /**
     * Holds the full screen width from DeviceInfo3, not a single column width; each holder divides
     * it by three.
     */
    private final int columnWidth;// Grid column width

    public MovieAdapter(Activity activity) {
        this.activity = activity;
        this.columnWidth = DeviceInfo3.getScreenWidth(activity);
    }

    /**
     * Set the movie list data
     */
    public void setMovies(List<MovieHomeListBean.MovieHomeBean2> data) {
        // A null list leaves the current movies in place.
        if (data != null) {
            movies.clear();
            movies.addAll(data);
        }
    }

    /**
     * Get the total item count
     */
    @Override
    public int getItemCount() {
        return movies.size();
    }

    /**
     * Get the item view type
     */
    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so every row is created as a MovieViewHolder.
        return super.getItemViewType(position);
    }

    /**
     * Bind data to ViewHolder
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The instanceof check skips binding for any holder that is not a movie card.
        if (holder instanceof MovieViewHolder) {
            bindMovie(((MovieViewHolder)holder), position);
        }
    }

    /**
     * 绑定电影数据
     */
    private void bindMovie(MovieViewHolder holder, int position) {
        final MovieHomeListBean.MovieHomeBean2 movie = movies.get(position);
        // 设置评分
        if (TextUtils.isEmpty(movie.rate)) {
            holder.ratingContainer.setVisibility(View.GONE);
        } else {
            holder.ratingContainer.setVisibility(View.VISIBLE);
            // A one-character rate gets ".0" appended, so "8" becomes "8.0". The bean itself is
            // changed, so a later bind sees length 3 and does not append again.
            if (movie.rate.length() == 1) {
                movie.rate = movie.rate + ".0" ;
            }
        }
        // 设置画质标签
        String hdText = ConfigHelper.decryptAes("", "");

        // The badge is shown only when the movie's quality text equals the text returned by
        // ConfigHelper.decryptAes above.
        if (TextUtils.equals(movie.quality, hdText)) {
            holder.badge.setVisibility(View.VISIBLE);
        } else {
            holder.badge.setVisibility(View.GONE);
        }
        // The text is set after the possible padding above, so the padded value is what appears.
        holder.rating.setText(movie.rate);

        holder.title.setText(movie.title);

        ImageLoader.loadUrl(AppUiUtils.getAppContext(), holder.cover, movie.cover, R.drawable.slowautomaticrng);

        // Each bind replaces the row's listener. The movie is captured from this bind rather than
        // looked up when the card is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Report analytics
                EventReporter.reportAdClick(1, movie.id, movie.title, "", "", 1);
                // Opens the video for the captured movie id and title, with fixed values for the
                // remaining arguments.
                UIHelper.openVideoWithAds(activity, movie.id, movie.title, 1, 1,
                        "", "",  false);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if ((inflater == null)) {
            inflater = LayoutInflater.from(activity);
        }
        View itemView = inflater.inflate(R.layout.manyconvertnpck, parent, false);
        return new MovieViewHolder(itemView);
    }

    /**
     * 空数据视图ViewHolder
     */
    private class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class MovieViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout card;
        ImageView cover;
        TextView badge;
        TextView rating;
        TextView title;
        LinearLayout container;
        LinearLayout ratingContainer;
        public MovieViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.ll_aNX1);
            cover = itemView.findViewById(R.id.sa_aQm1);
            rating = itemView.findViewById(R.id.ll_aCu7);
            title = itemView.findViewById(R.id.iv_aht2);
            container = itemView.findViewById(R.id.rv_aGZ8);
            badge = itemView.findViewById(R.id.sp_agX0);
            ratingContainer = itemView.findViewById(R.id.rl_aII6);

            // Three cards share the screen width minus 64, and the height keeps a 182:268 ratio.
            // For a width of 1080, (1080 - 64) / 3 = 338, and 338 * 268 / 182 = 497, with integer
            // division dropping the fractions.
            int coverWidth = ( columnWidth  - 64)/ 3;
            int coverHeight = coverWidth *268/ 182;
            // 设置封面图片尺寸
            ViewGroup.LayoutParams coverParams = card.getLayoutParams();
            coverParams.width = coverWidth;
            coverParams.height = coverHeight;
            card.setLayoutParams(coverParams);
            // 设置容器尺寸
            ViewGroup.LayoutParams containerParams = container.getLayoutParams();
            // The container gets the same width as the card and wraps its height to its content.
            containerParams.width = coverWidth;
            containerParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            container.setLayoutParams(containerParams);
        }
    }
}
