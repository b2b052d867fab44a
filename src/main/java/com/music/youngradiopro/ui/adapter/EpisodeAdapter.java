/*
 * Shows a list of episodes, splitting each title at its first colon into a title line and a
 * subtitle line, and highlighting the episode whose isPlaying flag is set. Callers load data with
 * setEpisodes, which copies the list and sets how many extra rows follow it. When extraCount is 1,
 * one more row after the episodes shows a button that posts a ResetEvent on the EventBus instead
 * of an episode. Tapping an episode makes it the playing one, rebinds every row, and passes its
 * position and the whole list to the listener set through setOnEpisodeClickListener.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.MovieDetailBean;
import com.music.youngradiopro.data.event.ResetEvent;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.shapps.mintubeapp.utils.EventBus;

import java.util.ArrayList;
import java.util.List;

public class EpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter's own list, whose contents setEpisodes replaces. addAll copies references only,
     * so the isPlaying flags that click handlers change are on the caller's bean objects.
     */
    private List<MovieDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> episodes = new ArrayList<>();
    /**
     * Stays null until setOnEpisodeClickListener is called; clicks still update the highlight
     * without it.
     */
    private MultiTypeFeedAdapter.FeedActionListener callback;
    private Activity activity;
    private LayoutInflater inflater;
    private String label;
    /**
     * bindEpisode draws the button row only when this value equals 1.
     */
    private int extraCount; // 列表末尾额外条目数
    private final int screenWidth;
    public EpisodeAdapter(Activity activity, String label) {
        this.activity = activity;
        this.label = label;

        screenWidth = DeviceInfo3.getScreenWidth(activity);
    }

    @Override
    public int getItemViewType(int position) {


        return super.getItemViewType(position);
    }

    /**
     * Binds either the extra button row or an episode row. An episode row gets its title and
     * subtitle, its colors, and a click handler that moves the playing mark to it.
     */
    private void bindEpisode(EpisodeViewHolder holder, int position) {

        // The position one past the last episode is the extra row, and it exists only because
        // getItemCount adds extraCount. Example: 5 episodes with extraCount 1 give 6 rows, and
        // position 5 shows the button.
        if (episodes.size() == position && extraCount == 1) {
            // 末尾的额外条目
            holder.moreButton.setVisibility(View.VISIBLE);
            holder.playingContainer.setVisibility(View.GONE);
            holder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getInstance().post(new ResetEvent());
                }
            });
            return;
        } else {
            // Rows are recycled, so an episode row must undo the button state that an earlier
            // extra row may have left on this holder.
            holder.moreButton.setVisibility(View.GONE);
            holder.playingContainer.setVisibility(View.VISIBLE);
        }

        if (position == 0) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }

        final MovieDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 episode = episodes.get(position);

        // A split limit of 2 keeps any later colons in the subtitle: "Ep 1: Part: A" gives "Ep 1"
        // and " Part: A", which is trimmed to "Part: A". A title with no colon gives one part and
        // an empty subtitle. A trailing colon, as in "Ep:", still gives two parts with an empty
        // second part.
        String[] parts = episode.title.split(":", 2);
        if (parts.length == 2) {
            holder.titleText.setText(parts[0]);
            holder.subtitleText.setText(parts[1].trim());
        } else {
            holder.titleText.setText(episode.title);
            holder.subtitleText.setText("");
        }

        // The default background and colors are applied on every bind, so a recycled row that last
        // showed the playing episode loses its highlight.
        holder.playingContainer.setBackground(AppUiUtils.getDrawableById(R.drawable.meanexponentrng));
        holder.titleText.setTextColor(AppUiUtils.getColorById(R.color.rl_akS));
        holder.subtitleText.setTextColor(AppUiUtils.getColorById(R.color.rl_aIE));

        if (episode.isPlaying) {
            holder.playingContainer.setBackground(AppUiUtils.getDrawableById(R.drawable.edgethereforebrnch));
            holder.titleText.setTextColor(AppUiUtils.getColorById(R.color.rv_aIb));
            holder.subtitleText.setTextColor(AppUiUtils.getColorById(R.color.rv_aIb));
        }

        // 设置点击监听器
        holder.playingContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 重置所有选集状态
                for (MovieDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 ep : episodes) {
                    ep.isPlaying = false;
                }

                // 设置当前选集为播放状态
                episode.isPlaying = true;
                // A full rebind is used because both the old and the new playing rows must be
                // redrawn, and the old row's position is not tracked.
                notifyDataSetChanged();

                // 通知回调
                if (callback != null) {
                    // position is the value captured when this row was bound.
                    callback.onEpisodesChanged(position, episodes);
                }
            }
        });
    }

    public void setOnEpisodeClickListener(MultiTypeFeedAdapter.FeedActionListener listener) {
        this.callback = listener;
    }

    /**
     * 设置剧集数据
     * @param epsBeans 剧集列表
     * @param extraCount 列表末尾额外条目数
     */
    public void setEpisodes(List<MovieDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> epsBeans, int extraCount) {
        // A null list leaves the current episodes in place, but extraCount is still updated.
        // Nothing is notified here, so the caller has to refresh the RecyclerView.
        if (epsBeans != null) {
            episodes.clear();
            episodes.addAll(epsBeans);
        }
        this.extraCount = extraCount;
    }

    @Override
    public int getItemCount() {
        // An empty episode list shows no rows at all, so the extra button row never appears
        // without episodes.
        if (episodes.size() == 0) {
            return episodes.size();
        }
        return episodes.size() + extraCount;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EpisodeViewHolder) {
            bindEpisode((EpisodeViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created on first use from the activity and reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }
        View view = inflater.inflate(R.layout.tinyclockwisetms, parent, false);
        return new EpisodeViewHolder(view);
    }

    /**
     * Looks up the row's views once. The cover icon and the lock text are set at creation because
     * they do not depend on which episode is bound.
     */
    private class EpisodeViewHolder extends RecyclerView.ViewHolder {
        IconImageView cover;
        LinearLayout playingContainer;
        TextView titleText;
        TextView subtitleText;
        TextView lockText;
        View divider;
        LinearLayout moreButton;

        public EpisodeViewHolder(View itemView) {
            super(itemView);

            cover = (IconImageView) itemView.findViewById(R.id.btn_aDo6);
            cover.setMyImageDrawable(508);
            playingContainer = (LinearLayout) itemView.findViewById(R.id.ll_aND0);
            titleText = (TextView) itemView.findViewById(R.id.sa_aPr8);
            subtitleText = (TextView) itemView.findViewById(R.id.iv_ann6);
            divider = itemView.findViewById(R.id.btn_ajI5);
            moreButton = (LinearLayout) itemView.findViewById(R.id.btn_ajy4);
            lockText = (TextView) itemView.findViewById(R.id.sp_acL6);
            lockText.setText(ConfigHelper.getInstance().getConfigValue(1206));

        }
    }
}
