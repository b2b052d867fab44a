/*
 * Shows a row of movie cards, each sized from a quarter of the screen width. When setMovies
 * receives more than three movies, it adds a trailing "more" card marked by id "-100". A real card
 * shows its cover, title, rating and optional quality and episode labels; clicking it reports an
 * event and opens playback chosen by m_type_2. The "more" card reports an event and opens
 * CategoryTabsActivity with the category and tag stored by setMovies. setMovies does not notify,
 * so the caller must refresh the list after calling it.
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
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.util.ClickThrottle;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.ui.activity.CategoryTabsActivity;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 电影卡片适配器
 */
public class MovieCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private LayoutInflater inflater;
    private List<MovieListBean.DataBeanX.DataBean.Movies20Bean> movies = new ArrayList<>();
    /**
     * Read once in the constructor; every holder derives its card size from it.
     */
    private final int screenWidth;
    private String categoryId;
    private String tagId;
    private String typeName;
    private String sectionName;
    private String referrer;

    public MovieCardAdapter(Activity activity, String referrer) {
        this.activity = activity;
        this.referrer = referrer;
        this.screenWidth = DeviceInfo3.getScreenWidth(activity);
    }

    /**
     * The reporting labels are always replaced. The list is replaced only when the new one is
     * non-null and non-empty, so null or an empty list keeps the previous movies on screen.
     */
    public void setMovies(List<MovieListBean.DataBeanX.DataBean.Movies20Bean> movies, String categoryId, String tagId, String typeName, String sectionName) {
        this.categoryId=categoryId;
        this.tagId=tagId;
        this.typeName=typeName;
        this.sectionName=sectionName;
        if (movies != null && movies.size() > 0) {
            this.movies.clear();
            // For example, 5 movies become 6 items with the "more" card last, while 3 movies stay
            // 3 items. The placeholder is added to the caller's own list before it is copied, so
            // the caller's list grows too.
            if (movies.size() > 3) {
                // 追加“更多”占位项
                MovieListBean.DataBeanX.DataBean.Movies20Bean movie20Bean = new MovieListBean.DataBeanX.DataBean.Movies20Bean();
                // bindMovie checks this id to draw and handle the "more" card instead of a real
                // movie.
                movie20Bean.setId("-100");
                movies.add(movie20Bean);
            }
            this.movies.addAll(movies);
        }
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every item uses the default type 0, and onCreateViewHolder ignores viewType. The "more"
        // card therefore uses the same card layout as the movies.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MovieViewHolder) {
            // 电影视图
            bindMovieAt((MovieViewHolder) holder, position);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }
        View view = inflater.inflate(R.layout.beeprefreshrcnt, parent, false);
        return new MovieViewHolder(view);
    }

    /**
     * 电影视图绑定
     */
    private void bindMovie(MovieViewHolder holder, final MovieListBean.DataBeanX.DataBean.Movies20Bean movie) {

        // The "more" card clears the title, hides the rating, badge and episode label, and shows a
        // centred icon on a coloured background. It returns early, so the movie click handler
        // below is never attached; its own handler replaces any listener from an earlier bind.
        if (TextUtils.equals(movie.getId(), "-100")) {
            holder.titleText.setText("");
            holder.ratingText.setVisibility(View.GONE);
            holder.badgeLayout.setVisibility(View.GONE);
            holder.episodeText.setVisibility(View.GONE);
            holder.posterImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.posterImage.setBackgroundColor(activity.getResources().getColor(R.color.sp_aHX));
            holder.posterImage.setImageDrawable(AppCompatResources.getDrawable(activity, R.drawable.nestoverallprfx));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (ClickThrottle.isFastClick()) return;

                    // The event uses "7" and the stored category and tag ids. CategoryTabsActivity
                    // then opens with the section name.
                    EventReporter.sendFullInfoEvent(referrer, "7", "", "", "3", categoryId, tagId, categoryId);
                    CategoryTabsActivity.start(activity, sectionName, categoryId, tagId);

                }
            });
            return;
        }

        holder.titleText.setText(movie.getTitle());
        // 加载封面
        holder.posterImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.loadUrl(AppUiUtils.getAppContext(), holder.posterImage, movie.getCover(), R.drawable.slowautomaticrng);

        // 显示质量标签
        if (TextUtils.equals(movie.getQuality(), ConfigHelper.decryptAes("", ""))) {
            holder.qualityText.setVisibility(View.VISIBLE);
        } else {
            holder.qualityText.setVisibility(View.GONE);
        }
        // Rating and badge are made visible first, because a recycled holder may have had them
        // hidden. A rate of "8" becomes "8.0". The new value is written back into the movie, so
        // later binds see three characters and add nothing.
        holder.ratingText.setVisibility(View.VISIBLE);
        holder.badgeLayout.setVisibility(View.VISIBLE);
        // 显示评分
        if (TextUtils.isEmpty(movie.getRate())) {
            holder.badgeLayout.setVisibility(View.GONE);
        } else if (movie.getRate().length() == 1) {
            movie.setRate(movie.getRate() + ".0");
        }

        holder.ratingText.setText(movie.getRate());

        // 显示集数标签
        if (movie.getM_type_2().contains(ConfigHelper.decryptAes("", "")))  {
            if (TextUtils.isEmpty(movie.getNew_flag())) {
                holder.episodeText.setTextColor(activity.getResources().getColor(R.color.rv_aGk));
                holder.episodeText.setText(movie.getSs_eps());
                holder.episodeText.setTypeface(Typeface.DEFAULT);
            }
            else {
                holder.episodeText.setTextColor(activity.getResources().getColor(R.color.fl_aON));
                holder.episodeText.setText(ConfigHelper.getInstance().getConfigValue(444) + "" + movie.getSs_eps());
                holder.episodeText.setTypeface(Typeface.DEFAULT_BOLD);
            }

        } else {
            holder.episodeText.setTextColor(activity.getResources().getColor(R.color.rv_aGk));
            holder.episodeText.setBackground(activity.getResources().getDrawable(R.drawable.gigathousandloct));
            holder.episodeText.setText("");
            holder.episodeText.setTypeface(Typeface.DEFAULT);
        }

        // 视频项点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isFastClick()) return;
                // m_type_2 chooses the route. The first condition opens openVideoWithAds with a
                // "1" event. The second opens openVideoAndFinish with a "2" event and a final mode
                // of 4. Any other value does nothing after the throttle check.
                if (TextUtils.equals(movie.getM_type_2(), ConfigHelper.decryptAes("", ""))||
                        TextUtils.equals(movie.getM_type_2(), ConfigHelper.decryptAes("", "")))  {

                    // 信息流上报
                    EventReporter.sendFullInfoEvent(referrer, "6", movie.getId(), movie.getTitle(), "1", typeName, tagId, categoryId);
                    UIHelper.openVideoWithAds(activity, "" + movie.getId(), movie.getTitle(), 1, 14, "", "", false);
                } else if (TextUtils.equals(movie.getM_type_2(), ConfigHelper.decryptAes("", ""))) {
                    // 信息流上报
                    EventReporter.sendFullInfoEvent(referrer, "6", movie.getId(), movie.getTitle(), "2", typeName, tagId, categoryId);
                    UIHelper.openVideoAndFinish(activity, "" + movie.getId(), "", "", 14, 2, movie.getTitle(), 4, "", "", false);
                }
            }
        });
    }

    /**
     * 电影视图适配
     */
    private void bindMovieAt(MovieViewHolder holder, int position) {
        // Looks up the movie by adapter position and passes it to bindMovie. The image container
        // always ends up visible before the movie is bound.
        final MovieListBean.DataBeanX.DataBean.Movies20Bean movie = movies.get(position);
        holder.imageContainer.setVisibility(View.GONE);
        holder.imageContainer.setVisibility(View.VISIBLE);
        bindMovie(holder, movie);
    }

    /**
     * 电影视图视图持有者
     */
    private class MovieViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout cardLayout;

        ImageView posterImage;
        ImageView thumbnail;
        TextView ratingText;
        TextView episodeText;
        TextView titleText;
        TextView footerText;
        TextView qualityText;

        LinearLayout imageContainer;
        LinearLayout badgeLayout;

        public MovieViewHolder(View itemView) {
            super(itemView);
            cardLayout = itemView.findViewById(R.id.ll_aNX1);

            posterImage = itemView.findViewById(R.id.sa_aQm1);
            ratingText = itemView.findViewById(R.id.ll_aCu7);
            episodeText = itemView.findViewById(R.id.fl_aPK8);
            titleText = itemView.findViewById(R.id.iv_aht2);
            imageContainer = itemView.findViewById(R.id.rv_aGZ8);
            badgeLayout = itemView.findViewById(R.id.rl_aII6);
            footerText = itemView.findViewById(R.id.fl_aIU2);
            qualityText = itemView.findViewById(R.id.sp_agX0);
            // The footer text is set once when the holder is created, from config, and is not
            // changed on bind.
            footerText.setText(ConfigHelper.getInstance().getConfigValue(471));
            thumbnail = itemView.findViewById(R.id.sa_aNh7);
            // Card width is (screenWidth - 160) / 4 in integer pixels, and height keeps a 182:268
            // ratio. On a 1080-pixel screen, the width is 230 and the height is 230*268/182 = 338.
            // Multiplying before dividing keeps the integer result close.
            int itemWidth = (screenWidth - 160) / 4;
            ViewGroup.LayoutParams layoutParams = cardLayout.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = itemWidth*268/182;
            cardLayout.setLayoutParams(layoutParams);
            // The image container takes the card width and fills its height, so the cover spans
            // the card.
            ViewGroup.LayoutParams ivLayoutParams = imageContainer.getLayoutParams();
            ivLayoutParams.width = itemWidth;
            ivLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            imageContainer.setLayoutParams(ivLayoutParams);
        }
    }
}
