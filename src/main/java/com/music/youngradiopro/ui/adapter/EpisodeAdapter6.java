/*
 * Lists a series' episodes, gives the episode marked isPlaying a distinct background, and reports
 * taps through EpisodeClickListener. The caller fills the adapter with setEpisodes and registers a
 * listener with setListener. setEpisodes copies into the adapter's own list but does not refresh,
 * so the caller has to notify afterwards. A tap clears isPlaying on every episode, sets it on the
 * tapped one, redraws all rows and then calls the listener, so a listener must be set before any
 * row can be tapped.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.EpisodeListBean;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.DeviceInfo3;

import java.util.ArrayList;
import java.util.List;

/**
 * 作用：剧集分集适配器，高亮当前播放分集并通过回调通知点击事件
 */
public class EpisodeAdapter6 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The adapter owns this list and setEpisodes replaces its contents, not the reference, so
     * getEpisodes returns the live list and edits made through it change what the adapter shows.
     */
    private List<EpisodeListBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> episodes = new ArrayList<>();
    private EpisodeClickListener listener;
    private final int screenWidth;
    private LayoutInflater inflater;

    public EpisodeAdapter6(Context context) {
        this.context = context;
        this.screenWidth = DeviceInfo3.getScreenWidth(context);
    }

    public List<EpisodeListBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> getEpisodes() {
        return episodes;
    }

    public void setEpisodes(List<EpisodeListBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> episodes) {
        // Clearing before addAll makes a second call replace the episodes rather than append to
        // them; a null argument throws at addAll after the list has already been emptied.
        this.episodes.clear();
        this.episodes.addAll(episodes);
    }

    public void setListener(EpisodeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates EpisodeViewHolder, so this check always passes for
        // holders made by this adapter.
        if (holder instanceof EpisodeViewHolder) {
            bindItem((EpisodeViewHolder) holder, position);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created on the first call and reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }

        View root = inflater.inflate(R.layout.omitadequateprss, parent, false);
        return new EpisodeViewHolder(root);
    }
    public interface EpisodeClickListener {
        void onEpisodeClick(EpisodeListBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 episode, int position);
    }

    private class EpisodeViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout backgroundLayout;
        public IconImageView playIcon;
        public TextView titleText;
        public View rootView;

        public EpisodeViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            titleText = itemView.findViewById(R.id.iv_aht2);
            backgroundLayout = itemView.findViewById(R.id.sa_apM2);
            playIcon = itemView.findViewById(R.id.fl_aKw7);
            playIcon.setMyImageDrawable(194);

        }
    }

    private void bindItem(EpisodeViewHolder holder, int position) {
        EpisodeListBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 eps = episodes.get(position);
        holder.titleText.setText(eps.title);

        // Both branches set the background, so a recycled holder never keeps the highlight of the
        // row it showed before.
        if (eps.isPlaying) {
            holder.backgroundLayout.setBackground(ResourcesCompat.getDrawable(AppUiUtils.getAppResources(), R.drawable.givedisregardspll, null));
        } else {
            holder.backgroundLayout.setBackground(ResourcesCompat.getDrawable(AppUiUtils.getAppResources(), R.drawable.trapcommentxst, null));
        }

        // 绑定点击事件
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag first leaves only the tapped episode marked;
                // notifyDataSetChanged then rebinds every row, which removes the old highlight and
                // draws the new one.
                for (EpisodeListBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 episode : episodes) {
                    episode.isPlaying = false;
                }
                eps.isPlaying = true;
                notifyDataSetChanged();
                // The position passed here was captured when this row was bound, not read at tap
                // time.
                listener.onEpisodeClick(eps, position);
            }
        });
    }

}
