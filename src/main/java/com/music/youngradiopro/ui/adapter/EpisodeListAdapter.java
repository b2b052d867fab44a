/*
 * Shows at most six episode buttons for one season as square cells in a RecyclerView. setData
 * loads the episodes, records whether there are more than six, and stores the parent detail and
 * season index; bindView reads all of these when it binds each cell. When there are more than six
 * episodes, the six cells show the first two episode numbers, an ellipsis, then the last three
 * numbers, so the displayed number and the list index differ from the third cell on. A tap hands
 * the listener the detail, the list entry at the cell's position, that position, the season, the
 * truncation flag and a copy of the whole list.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.MovieDetailBean;
import com.music.youngradiopro.data.bean.SearchAllBean;
import com.music.youngradiopro.data.bean.SeriesDetailBean;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.MovieSelectionListener;

import java.util.ArrayList;
import java.util.List;

public class EpisodeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> episodes = new ArrayList();
    private LayoutInflater inflater;
    private MovieSelectionListener listener;
    private SearchAllBean.SearceAllSearchMovieDetail movieDetail;
    private int seasonIndex;
    private final int screenWidth;
    /**
     * Set only by setData, to true when the list holds more than six episodes. It switches
     * bindView into condensed labels and is passed on to the click listener.
     */
    private boolean truncated = false;

    public EpisodeListAdapter(Context context) {
        this.context = context;
        this.screenWidth = DeviceInfo3.getScreenWidth(context);
    }

    private void bindView(EpisodeViewHolder holder, final int position) {
        // Holders are recycled, so the badge is hidden first and shown again only for the cell
        // that qualifies.
        holder.newBadge.setVisibility(View.GONE);
        final SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 episodeData = this.episodes.get(position);
        // When truncated: first two episodes, an ellipsis, then the last three
        if (this.truncated && position == 2) {
            holder.numberText.setText("...");
        } else if (this.truncated && position == 3) {
            StringBuilder sb = new StringBuilder();
            // Counts back from the end of the list: with ten episodes, cells 3, 4 and 5 show the
            // numbers at list indexes 7, 8 and 9.
            sb.append(this.episodes.get(this.episodes.size() - 3).eps_num);
            holder.numberText.setText(sb.toString());
        } else if (this.truncated && position == 4) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(this.episodes.get(this.episodes.size() - 2).eps_num);
            holder.numberText.setText(sb2.toString());
        } else if (this.truncated && position == 5) {
            StringBuilder sb3 = new StringBuilder();
            sb3.append(this.episodes.get(this.episodes.size() - 1).eps_num);
            holder.numberText.setText(sb3.toString());
        } else {
            holder.numberText.setText(episodeData.eps_num + "");
        }
        // The badge goes on the last visible cell, and only when new_flag is non-empty. With more
        // than six episodes that is cell 5; otherwise it is the last list index, e.g. cell 3 for
        // four episodes. movieDetail is read here, so setData must have run before binding.
        if (this.episodes.size() > 6) {
            if (!TextUtils.isEmpty(this.movieDetail.new_flag) && position == 5) {
                holder.newBadge.setVisibility(View.VISIBLE);
            }
        } else if (!TextUtils.isEmpty(this.movieDetail.new_flag) && position == this.episodes.size() - 1) {
            holder.newBadge.setVisibility(View.VISIBLE);
        }
       holder.numberText.setTextColor(this.context.getResources().getColor(R.color.rl_aIE));
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EpisodeListAdapter.this.listener != null) {
                    // new ArrayList copies the episode list, so later setData calls on this
                    // adapter do not change what the listener received.
                    EpisodeListAdapter.this.listener.onEpisodeClicked(EpisodeListAdapter.this.movieDetail, episodeData, position, EpisodeListAdapter.this.seasonIndex, EpisodeListAdapter.this.truncated, new ArrayList<MovieDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3>(EpisodeListAdapter.this.episodes));
                }
            }
        });
    }

    /**
     * Returns the backing list itself, so a caller that edits it changes what the adapter binds.
     */
    public List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> getEpisodeList() {
        return this.episodes;
    }

    @Override
    public int getItemCount() {
        // Caps the cell count at six: nine episodes give 6 cells, four give 4.
        return this.episodes.size() > 6 ? 6 : this.episodes.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * A null list keeps the previous episodes and truncation flag, but the season and detail are
     * still replaced. Nothing is notified here, so the view updates only when the caller notifies.
     */
    public void setData(SearchAllBean.SearceAllSearchMovieDetail movieDetail, List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> newList, int seasonIndex) {
        if (newList != null) {
            this.episodes.clear();
            this.episodes.addAll(newList);
            this.truncated = newList.size() > 6;
        }
        this.seasonIndex = seasonIndex;
        this.movieDetail = movieDetail;
    }

    public void setListener(MovieSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EpisodeViewHolder) {
            bindView((EpisodeViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Falls back to the parent's context when none was given. The inflater is created once and
        // reused for every cell.
        if (this.context == null) {
            this.context = parent.getContext();
        }
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(this.context);
        }
        return new EpisodeViewHolder(this.inflater.inflate(R.layout.flagrequestpnch, parent, false));
    }

    private class EpisodeViewHolder extends RecyclerView.ViewHolder {
        IconImageView newBadge;
        TextView numberText;
        View rootView;

        public EpisodeViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.numberText = (TextView) view.findViewById(R.id.fl_afG9);
            this.newBadge = (IconImageView) view.findViewById(R.id.rv_aKr6);
            int infoWidth = DeviceInfo3.getScreenWidth(EpisodeListAdapter.this.context);
            ViewGroup.LayoutParams params = this.rootView.getLayoutParams();
            // Width and height are both two fifteenths of the screen width, so cells are square: a
            // 1080 px screen gives 144 px cells.
            params.width = (infoWidth * 2) / 15;
            params.height = (infoWidth * 2) / 15;
            this.rootView.setLayoutParams(params);
            this.newBadge.setMyImageDrawable(607);
        }
    }
}
