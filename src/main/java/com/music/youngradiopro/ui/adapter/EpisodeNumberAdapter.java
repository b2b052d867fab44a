/*
 * Shows each episode as a numbered cell whose background marks the playing episode, plus a mark
 * when that episode's download task has status 8. setEpisodes fills the list, and each bind looks
 * the task up through MovieDownloadManager with a key built from the episode id and the series id.
 * Clicking a cell moves isPlaying to it, reports it to numberListener, and redraws all cells.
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
import com.music.youngradiopro.data.bean.MovieEpisodesBean;
import com.music.youngradiopro.data.bean.DownloadTaskBean;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;

import java.util.ArrayList;
import java.util.List;

public class EpisodeNumberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private final String seriesId;
    private List<MovieEpisodesBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> episodes = new ArrayList<>();
    private final int itemWidth;
    private LayoutInflater inflater;
    private OnNumberClickListener numberListener;

    /**
     * Returns the first matching task, or null when the manager returns null or an empty list.
     */
    private DownloadTaskBean findDownload(String tvId) {
        List<DownloadTaskBean> tasks = MovieDownloadManager.getInstance()
                .findTasksByField(tvId);
        if (tasks != null && tasks.size() > 0) {
            return tasks.get(0);
        }
        return null;
    }

    private class NumberViewHolder extends RecyclerView.ViewHolder {
        TextView numberText;
        View itemView;
        View playingMark;
        IconImageView iconView;

        /**
         * iconView is reused: it first holds rl_acq9 so that view gets drawable 319, then is
         * reassigned to iv_aOD3, which the field keeps.
         */
        public NumberViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            iconView = itemView.findViewById(R.id.rl_acq9);
            iconView.setMyImageDrawable(319);
            numberText = itemView.findViewById(R.id.fl_afG9);
            playingMark = itemView.findViewById(R.id.iv_aDT9);
            iconView = itemView.findViewById(R.id.iv_aOD3);
            iconView.setMyImageDrawable(148);
        }
    }

    public interface OnNumberClickListener {
        void onNumberClick(MovieEpisodesBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 item, int position);
    }

    private void bindNumber(NumberViewHolder holder, int position) {
        final MovieEpisodesBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 item = episodes.get(position);
        // Concatenating with "" turns eps_num into the displayed text.
        holder.numberText.setText("" + item.eps_num);

        // Both branches set the same text color; only the background differs between the playing
        // cell and the others.
        if (item.isPlaying) {
            holder.itemView.setBackgroundResource(R.drawable.freefailurernm);
            holder.numberText.setTextColor(context.getResources().getColor(R.color.rl_aIE));
        } else {
            holder.itemView.setBackgroundResource(R.drawable.loopcompletesplt);
            holder.numberText.setTextColor(context.getResources().getColor(R.color.rl_aIE));
        }

        // The task key is item.id, "@@", seriesId, then two decryptAes results appended in turn.
        DownloadTaskBean bean = findDownload(item.id + "@@" + this.seriesId + ConfigHelper.decryptAes("","")
                + ConfigHelper.decryptAes("",""));
        if (bean != null) {
            // The mark shows only for status 8; any other status, or no task at all, makes it
            // INVISIBLE, which keeps its layout space.
            if (bean.getDownStatus() == 8) {
                holder.playingMark.setVisibility(View.VISIBLE);
            } else {
                holder.playingMark.setVisibility(View.INVISIBLE);
            }
        } else
            holder.playingMark.setVisibility(View.INVISIBLE);

        // Clears isPlaying everywhere and sets it on this item before the listener runs, so the
        // listener already sees the new flags; the redraw follows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < episodes.size(); i++) {
                    episodes.get(i).isPlaying = false;
                }
                item.isPlaying = true;
                if (numberListener != null)
                    numberListener.onNumberClick(item, position);
                notifyDataSetChanged();
            }
        });
    }

    public EpisodeNumberAdapter(Context context, String seriesId) {
        this.context = context;
        this.seriesId = seriesId;
        this.itemWidth = DeviceInfo3.getScreenWidth(context);
    }

    public List<MovieEpisodesBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> getEpisodeList() {
        return episodes;
    }

    /**
     * A null list leaves the current episodes untouched, and nothing is notified here.
     */
    public void setEpisodes(List<MovieEpisodesBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> eps) {
        if (eps != null) {
            this.episodes.clear();
            this.episodes.addAll(eps);
        }
    }

    public void setNumberListener(OnNumberClickListener listener) {
        this.numberListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NumberViewHolder) {
            bindNumber((NumberViewHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // When no context was given, the parent's context is used for inflating.
        if (this.context == null) {
            this.context = parent.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(this.context);
        }
        View numberView = inflater.inflate(R.layout.dragcomposebgn, parent, false);
        NumberViewHolder holder = new NumberViewHolder(numberView);
        return holder;
    }

}
