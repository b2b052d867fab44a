/*
 * Lists ranked movies as rows with a cover, title, date-and-tags line, stars line, rating badge
 * and a rank icon. setMovies copies the given list into an owned list and does not notify. Tapping
 * a row compares the movie's m_type_2 with config strings, reports an event, then opens the video.
 * The report includes category titles read from static fields of MovieListFragment and the
 * sourceTag given at construction.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.ui.fragment.MovieListFragment;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class RankingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private LayoutInflater inflater;
    private List<MovieListBean.DataBeanX.DataBean.Movies20Bean> movies = new ArrayList<>();

    public RankingAdapter(Activity activity,String sourceTag) {
        this.activity = activity;
        this.sourceTag = sourceTag;
    }
    
    /**
     * Declared after the constructor but assigned in it. It is read only by the click reports.
     */
    private String sourceTag;
    
    /**
     * A null argument keeps the current movies. The caller must notify the adapter of changes.
     */
    public void setMovies(List<MovieListBean.DataBeanX.DataBean.Movies20Bean> movies) {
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
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RankViewHolder) {
            bindMovie((RankViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }

        View view = inflater.inflate(R.layout.awaycircuitdlt, parent, false);
        return new RankViewHolder(view);
    }

    private void bindMovie(RankViewHolder holder, int position) {
        MovieListBean.DataBeanX.DataBean.Movies20Bean movie = movies.get(position);

        // 评分为空则隐藏
        if (TextUtils.isEmpty(movie.getRate())) {
            // Only the badge is hidden. rateText is still set below, to the empty value.
            holder.rateBadge.setVisibility(View.GONE);
        } else {
            holder.rateBadge.setVisibility(View.VISIBLE);
        }

        holder.rateText.setText(movie.getRate());
        // A one-character rating gains a decimal: "8" becomes "8.0", while "7.5" stays as it is.
        if (!TextUtils.isEmpty(movie.getRate()) && movie.getRate().length() == 1) {
            holder.rateText.setText(movie.getRate() + ".0");
        }

        holder.titleText.setText(movie.getTitle());
        // Date and tags are joined with no separator, and a null value shows as "null".
        holder.infoText.setText(movie.getPub_date() + "" + movie.getTags());
        // The order number is shown as text alongside the rank icon below.
        holder.rankText.setText(movie.getOrder() + "");
        holder.starsText.setText(ConfigHelper.getInstance().getConfigValue(611) + " : " + movie.getStars());

        ImageLoader.loadUrlAsBitmapSized(activity,holder.cover, movie.getCover(), R.drawable.slowautomaticrng);

        // 设置排名图标
        if (movie.getOrder() == 1) {
            holder.rankIcon.setMyImageDrawable(9);
        } else if (movie.getOrder() == 2) {
            holder.rankIcon.setMyImageDrawable(123);
        } else if (movie.getOrder() == 3) {
            holder.rankIcon.setMyImageDrawable(39);
        } else {
            holder.rankIcon.setMyImageDrawable(284);
        }

        // 点击播放
        holder.itemView.setOnClickListener(v -> {
            // Each branch reports with a different second argument, "1" or "2", and opens the
            // video through a different UIHelper method. A row whose m_type_2 matches neither
            // branch reports nothing and opens nothing.
            if (TextUtils.equals(movie.getM_type_2(), ConfigHelper.decryptAes("", ""))) {
                EventReporter.reportElevenTexts("3", "1", movie.getId(), movie.getTitle(),
                        MovieListFragment.topCategoryTitle + "_" + MovieListFragment.subCategoryTitle,
                        "", "", "", "", "",sourceTag);
                UIHelper.openVideoWithAds(activity, movie.getId(), movie.getTitle(),
                        1, 25, "", "", false);
            } else if (TextUtils.equals(movie.getM_type_2(), ConfigHelper.decryptAes("", ""))) {
                EventReporter.reportElevenTexts("3", "2", movie.getId(), movie.getTitle(),
                        MovieListFragment.topCategoryTitle + "_" + MovieListFragment.subCategoryTitle,
                        "", "", "", "", "",sourceTag);
                UIHelper.openVideoAndFinish(activity, movie.getId(), "", "", 25, 2,
                        movie.getTitle(), 4, "", "", false);
            }
        });
    }

    /**
     * An inner class bound to one row layout. All view lookups happen once here, not on each bind.
     */
    private class RankViewHolder extends RecyclerView.ViewHolder {
        TextView infoText, rankText, titleText, starsText, rateText;
        ImageView cover;
        IconImageView rankIcon, rateBadge;

        public RankViewHolder(View itemView) {
            super(itemView);
            infoText = itemView.findViewById(R.id.rl_aQR3);
            rankText = itemView.findViewById(R.id.sa_ajC9);
            cover = itemView.findViewById(R.id.sa_aEb8);
            rankIcon = itemView.findViewById(R.id.btn_aOp1);
            titleText = itemView.findViewById(R.id.ll_aLt5);
            starsText = itemView.findViewById(R.id.sa_aNL5);
            rateText = itemView.findViewById(R.id.rv_aib8);
            rateBadge = itemView.findViewById(R.id.rv_aeb8);
            // The badge drawable is set once per holder. Its visibility is toggled per movie in
            // bindMovie.
            rateBadge.setMyImageDrawable(292);
        }
    }
}
