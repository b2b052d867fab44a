/*
 * Shows a channel's movies as fixed-size cells, with an optional trailing "more" cell marked by id
 * "-100". Both kinds of cell open MovieCategoryActivity using the channel name, id and tag stored
 * by setChannelInfo, and only real movies pass their own id. The click listeners read those fields
 * when the click happens, so setChannelInfo should run before rows can be clicked. setMovies
 * replaces the list without any notify call, so the caller must refresh the view afterwards.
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
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.ui.activity.MoviePlayerActivity;
import com.music.youngradiopro.ui.activity.MovieCategoryActivity;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.ClickThrottle;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;

import prefs.ListPrefStore;

import java.util.ArrayList;
import java.util.List;

public class MovieGridAdapter4 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnMovieClickListener { void onClick(); }

    private Activity activity;
    /**
     * Holds the movies plus, at most, one trailing sentinel entry added by setMovies.
     */
    private List<MovieListBean.DataBeanX.DataBean.Movies20Bean> data = new ArrayList<>();
    private final int screenWidth;
    private LayoutInflater mInflater;
    private OnMovieClickListener onItemClickListener;

    /**
     * Read by the click listeners when a click happens, so a later call to setChannelInfo also
     * changes what rows that are already bound will open.
     */
    private String channelTag;
    private String channelName;
    private String channelId;
    private String categoryTitle;
    private String filterType;
    private String isHot;
    private String tabName;


    public MovieGridAdapter4(Activity activity) {
        this.activity = activity;
        screenWidth = com.music.youngradiopro.util.DeviceInfo3.getScreenWidth(activity);
    }

    public void setClickListener(OnMovieClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * A null list leaves the current data untouched. A sentinel is added only when the list is
     * non-empty and addMoreButton is true; for example, 4 movies with true give 5 items with the
     * sentinel at index 4, while an empty list gives 0 items.
     */
    public void setMovies(List<MovieListBean.DataBeanX.DataBean.Movies20Bean> movies, boolean addMoreButton) {
        if (movies != null) {
            data.clear();
            data.addAll(movies);
            if (movies.size() > 0 && addMoreButton) {
                MovieListBean.DataBeanX.DataBean.Movies20Bean moreButton = new MovieListBean.DataBeanX.DataBean.Movies20Bean();
                // bindMovie matches this exact id string, so any entry whose id is "-100" is drawn
                // as the "more" cell.
                moreButton.setId("-100");
                data.add(moreButton);
            }
        }
    }

    /**
     * The channel fields are stored before the list is replaced, so rows bound afterwards see the
     * new values.
     */
    public void setChannelInfo(List<MovieListBean.DataBeanX.DataBean.Movies20Bean> movies, boolean addMoreButton,
                               String channelTag, String channelName, String categoryTitle,
                               String filterType, String isHot, String tabName, String channelId) {
        this.channelTag = channelTag;
        this.channelName = channelName;
        this.categoryTitle = categoryTitle;
        this.filterType = filterType;
        this.isHot = isHot;
        this.tabName = tabName;
        this.channelId = channelId;
        setMovies(movies, addMoreButton);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mInflater == null) {
            mInflater = LayoutInflater.from(this.activity);
        }
        View view = mInflater.inflate(R.layout.keepadvanceforth, parent, false);
        MovieViewHolder holder = new MovieViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder as a MovieViewHolder, so this check only
        // guards the cast.
        if (holder instanceof MovieViewHolder) {
            bindMovie((MovieViewHolder)holder, position);
        }
    }

    private void bindMovie(final MovieViewHolder viewHolder, int position) {
        final MovieListBean.DataBeanX.DataBean.Movies20Bean movie = data.get(position);

        // The sentinel sets its own scale type, background and drawable; the normal branch resets
        // the scale type because holders are reused between both kinds.
        if (TextUtils.equals(movie.getId(), "-100")) {
            // Trailing "more" entry appended by setMovies
            viewHolder.titleText.setText("");
            viewHolder.cover.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            viewHolder.cover.setBackgroundColor(activity.getResources().getColor(R.color.sp_aHX));
            viewHolder.cover.setImageDrawable(AppCompatResources.getDrawable(activity, R.drawable.nestoverallprfx));

            // A new listener is set on each bind, so a recycled holder acts for the item it now
            // shows.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event is reported only when the host activity is a MoviePlayerActivity;
                    // other hosts skip straight to opening the category.
                    if (activity instanceof MoviePlayerActivity) {
                        ((MoviePlayerActivity)activity).reportEvent(72);
                    }
                    // The sentinel opens the category with an empty movie id.
                    MovieCategoryActivity.start(activity, channelName, channelId, channelTag, "", "", "");
                }
            });
        } else {
            // Show normal movie item
            viewHolder.cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            viewHolder.titleText.setText(movie.getTitle());

            com.music.youngradiopro.util.ImageLoader.loadUrl(com.music.youngradiopro.util.AppUiUtils.getAppContext(),viewHolder.cover,movie.getCover(), R.drawable.ideaincrementspll);

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Repeated fast taps are ignored on normal cells only; the sentinel has no
                    // such check.
                    if (ClickThrottle.isFastClick()) {
                        return;
                    }

                    if (activity instanceof MoviePlayerActivity) {
                        ((MoviePlayerActivity)activity).reportEvent(72);
                    }
                    // Same target as the sentinel but with this movie's id.
                    MovieCategoryActivity.start(activity, channelName, channelId, channelTag, movie.getId(), "", "");
                }
            });
        }
    }

    private class MovieViewHolder extends RecyclerView.ViewHolder {
        IconImageView badgeView;
        RelativeLayout container;
        ImageView cover;
        TextView subtitleText;
        TextView titleText;
        LinearLayout infoLayout;

        public MovieViewHolder(View itemView) {
            super(itemView);
            this.badgeView = (IconImageView) itemView.findViewById(R.id.sa_aDN2);
            this.badgeView.setMyImageDrawable(262);
            this.container = (RelativeLayout) itemView.findViewById(R.id.ll_aNX1);
            this.cover = (ImageView) itemView.findViewById(R.id.sa_aQm1);
            this.subtitleText = (TextView) itemView.findViewById(R.id.fl_aPw8);
            this.titleText = (TextView) itemView.findViewById(R.id.iv_aht2);
            this.infoLayout = (LinearLayout) itemView.findViewById(R.id.rv_aGZ8);

            // Two columns share the width left after removing 160 px; for a 1080 px screen each
            // cell is (1080 - 160) / 2 = 460 px wide, with a fixed height of 102 dp converted to
            // pixels.
            int width = (screenWidth - 160) / 2;
            int height = (int) DeviceInfo3.dpToPx(activity, 102f);

            ViewGroup.LayoutParams containerParams = this.container.getLayoutParams();
            containerParams.width = width;
            containerParams.height = height;
            this.container.setLayoutParams(containerParams);

            ViewGroup.LayoutParams infoParams = this.infoLayout.getLayoutParams();
            infoParams.width = width;
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the info block fills its parent's
            // height.
            infoParams.height = -1;
            this.infoLayout.setLayoutParams(infoParams);

            this.subtitleText.setVisibility(View.VISIBLE);
            // Read once per holder, not per bind, so every row shows the same text, and a change
            // to this stored list reaches only holders created later.
            List<String> configList = ListPrefStore.getStringList(MovieGridAdapter4.this.activity, AppConstants.SUBTITLE_PREFIX_LIST);

            // Only the first stored string is used, and it is joined with the decrypted text; an
            // empty list uses the decrypted text alone.
            String text = configList.size() > 0 ? configList.get(0) + ConfigHelper.decryptAes("", "") : ConfigHelper.decryptAes("", "");
            this.subtitleText.setText(text);
        }
    }
}
