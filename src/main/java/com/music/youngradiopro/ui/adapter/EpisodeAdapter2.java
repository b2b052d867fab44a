/*
 * Shows a season's episodes as square number cells, with at most six cells. When a list has more
 * than six episodes, cells 0 and 1 show the first two numbers, cell 2 shows "...", and cells 3 to
 * 5 show the last three. For example, ten episodes numbered 1 to 10 show as 1, 2, ..., 8, 9, 10.
 * setData copies the list and sets that mode, and each click passes the raw position, the mode
 * flag and the full list to the click listener.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.AxooBean;
import com.music.youngradiopro.data.bean.Q3fiBean;
import com.music.youngradiopro.util.DeviceInfo3;

import java.util.ArrayList;
import java.util.List;

public class EpisodeAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<AxooBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> episodes = new ArrayList<>();
    private Context context;
    private final int screenWidth;
    private LayoutInflater inflater;
    /**
     * Not used for display; it is handed back unchanged to the click listener.
     */
    private int seasonIndex;
    /**
     * True only when the last setData list had more than six entries; it switches on the
     * compressed numbering.
     */
    private boolean hasMore = false;
    private SearchResultAdapter3.EpisodeClickListener clickListener;
    private Q3fiBean.SearceAllSearchMovieDetail movieDetail;

    public EpisodeAdapter2(Context context) {
        this.context = context;
        this.screenWidth = DeviceInfo3.getScreenWidth(context);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Falls back to the parent's context when the constructor got null, because inflating and
        // the holder's sizing both need it.
        if (context == null) {
            context = parent.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.flagrequestpnch, parent, false);
        return new EpisodeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EpisodeViewHolder) {
            EpisodeViewHolder episodeHolder = (EpisodeViewHolder) holder;
            bindEpisode(episodeHolder, position);
        }
    }

    private void bindEpisode(EpisodeViewHolder episodeHolder, final int position) {
        // The bean always comes from the raw position, even when the cell shows another episode's
        // number. With ten episodes, cell 4 shows index 8's eps_num but the click carries the bean
        // at index 4.
        final AxooBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 bean = episodes.get(position);
        // 超过 6 集时显示前两集、省略号和最后三集
        if (hasMore && position == 2) {
            episodeHolder.numberText.setText("...");
        } else if (hasMore && position == 3) {
            // Counts back from the end: with ten episodes, cell 3 reads index 7, cell 4 index 8
            // and cell 5 index 9.
            episodeHolder.numberText.setText("" + episodes.get(episodes.size() - 3).eps_num);
        } else if (hasMore && position == 4) {
            episodeHolder.numberText.setText("" + episodes.get(episodes.size() - 2).eps_num);
        } else if (hasMore && position == 5) {
            episodeHolder.numberText.setText("" + episodes.get(episodes.size() - 1).eps_num);
        } else {
            episodeHolder.numberText.setText("" + bean.eps_num);
        }

        // The colour is set on every bind, so recycled cells always get the same colour.
        episodeHolder.numberText.setTextColor(context.getResources().getColor(R.color.rl_aIE));

        episodeHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // Sends the movie detail, bean, raw position, season index, hasMore and the
                    // full episode list; nothing is sent when no listener is set.
                    clickListener.onEpisodeClick(movieDetail, bean, position, seasonIndex, hasMore, episodes);
                }
            }
        });
    }

    public List<AxooBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> getEpisodes() {
        // Returns the adapter's own list, not a copy, so changes made by the caller change what is
        // bound.
        return episodes;
    }

    @Override
    public int getItemCount() {
        // Caps the list at six cells, which matches the compressed layout for longer lists.
        if (episodes.size() > 6) {
            return 6;
        }
        return episodes.size();
    }

    /**
     * Copies the given episodes. A null list leaves the current episodes untouched. hasMore is
     * set from the size of each new list.
     */
    public void setData(Q3fiBean.SearceAllSearchMovieDetail movieDetail, List<AxooBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> episodes, int seasonIndex) {
        if (episodes != null) {
            this.episodes.clear();
            this.episodes.addAll(episodes);
            hasMore = episodes.size() > 6;
        }
        // The season index and movie detail are updated even when episodes is null. setData never
        // calls notifyDataSetChanged, so the caller must refresh the RecyclerView.
        this.seasonIndex = seasonIndex;
        this.movieDetail = movieDetail;
    }

    public void setClickListener(SearchResultAdapter3.EpisodeClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * 剧集
     */
    private class EpisodeViewHolder extends RecyclerView.ViewHolder {
        // 序号
        TextView numberText;
        /**
         * Holds the same view passed to super; the click listener in bindEpisode is attached to
         * it.
         */
        View itemView;

        public EpisodeViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            numberText = (TextView) itemView.findViewById(R.id.fl_afG9);
            // 宽高调整
            int screenWidth = DeviceInfo3.getScreenWidth(context);
            ViewGroup.LayoutParams layoutParams = this.itemView.getLayoutParams();
            // Makes each cell a square of 2/15 of the screen width, for example 1080 * 2 / 15 =
            // 144 px per side.
            layoutParams.width = layoutParams.height = screenWidth * 2 / 15;
            this.itemView.setLayoutParams(layoutParams);
        }
    }
}
