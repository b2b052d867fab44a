/*
 * Shows a list of episodes as rows of title text, marking the first row with an indicator view and
 * drawing the playing episode with its own background and text color. setEpisodes fills the
 * adapter's own list. Tapping a row moves the isPlaying flag to the tapped bean, rebinds every
 * row, and then passes that bean's num value to the registered OnEpisodeClickListener.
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
import com.music.youngradiopro.data.bean.HflzBean;
import com.music.youngradiopro.data.bean.S1sbBean;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.DeviceInfo3;

import java.util.ArrayList;
import java.util.List;

/**
 * 剧集列表适配器
 */
public class EpisodeAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * The adapter owns this copy and setEpisodes replaces its contents, so later changes to the
     * caller's list do not show up here.
     */
    private List<HflzBean> episodes = new ArrayList<>();
    /**
     * May stay null; the click handler checks it before calling.
     */
    private OnEpisodeClickListener listener;

    public EpisodeAdapter3(Activity activity, String label) {
        this.activity = activity;
        this.label = label;
        this.screenWidth = DeviceInfo3.getScreenWidth(activity);
    }

    private String label;
    private final int screenWidth;

    @Override
    public int getItemViewType(int position) {
        // Returns the base adapter's default type, so every row uses the one layout built in
        // onCreateViewHolder.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }

    public void setEpisodes(List<HflzBean> list) {
        // A null list keeps the current episodes. The method does not notify the adapter, so the
        // caller has to refresh the view after calling it.
        if (list != null) {
            episodes.clear();
            episodes.addAll(list);
        }
    }

    public void setListener(OnEpisodeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EpisodeViewHolder) {
            bindEpisode((EpisodeViewHolder) holder, position);
        }
    }

    private void bindEpisode(EpisodeViewHolder holder, int position) {

        // Only position 0 shows the indicator. Other rows set GONE explicitly because a recycled
        // holder keeps whatever visibility it was last given.
        if (position == 0) {
            holder.indicator.setVisibility(View.VISIBLE);
        } else {
            holder.indicator.setVisibility(View.GONE);
        }

        final HflzBean item = episodes.get(position);
        holder.titleView.setText(item.num.title);

        // 重置状态
        holder.container.setBackground(AppUiUtils.getDrawableById(R.drawable.makepicturepsdo));
        holder.titleView.setTextColor(AppUiUtils.getColorById(R.color.fl_adr));

        // 如果是播放状态
        if (item.isPlaying) {
            holder.container.setBackground(AppUiUtils.getDrawableById(R.drawable.edgethereforebrnch));
            holder.titleView.setTextColor(AppUiUtils.getColorById(R.color.rv_aIb));
        }

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clearing the flag on every bean leaves only the tapped one playing.
                // notifyDataSetChanged then rebinds all rows, so both the old and the new
                // selection are redrawn.
                for (HflzBean bean : episodes) {
                    bean.isPlaying = false;
                }
                item.isPlaying = true;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onEpisodeSelected(item.num);


                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created from the activity on first use and reused for later holders.
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }
        View view = inflater.inflate(R.layout.zoomprfx, parent, false);
        return new EpisodeViewHolder(view);
    }

    private class EpisodeViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        TextView titleView;
        View indicator;

        public EpisodeViewHolder(View view) {
            super(view);
            container = (LinearLayout) view.findViewById(R.id.ll_aND0);
            titleView = (TextView) view.findViewById(R.id.sa_aPr8);
            indicator = (View) view.findViewById(R.id.btn_ajI5);
        }
    }

    /**
     * 剧集点击监听接口
     */
    public interface OnEpisodeClickListener {
        /**
         * Receives the num field of the tapped episode bean, after that bean's isPlaying flag has
         * already been set.
         */
        void onEpisodeSelected(S1sbBean.MovieTVSeriesMyflixerDetailBean4 episodeNum);
    }

}
