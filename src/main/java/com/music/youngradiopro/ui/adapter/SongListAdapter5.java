/*
 * Lists songs with a title, a shared subtitle, a play icon that follows playStatus, and a cover
 * image whose URL comes from a template. setSongs stores the songs and the template, and bindSong
 * fills each row. A cover tap is forwarded to the title, so both reach onItemClick; the download
 * and remove buttons call their own listener methods.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.SongListBean;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import prefs.ListPrefStore;

/**
 * 音乐列表适配器
 */
public class SongListAdapter5 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Cover URL pattern in which "##" is replaced by each song's yid; when it is empty, no cover
     * is loaded.
     */
    private String urlTemplate;
    private List<SongListBean.SongBean> songs = new ArrayList<>();
    private LayoutInflater inflater;
    private OnSongActionListener actionListener;

    public class SongViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        IconImageView playButton;
        TextView titleText;
        TextView subtitleText;
        IconImageView downloadButton;
        IconImageView removeButton;

        /**
         * Worked out once when the holder is created, so later changes to the stored list do not
         * reach existing holders.
         */
        private String subtitle;

        public SongViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.rv_akb7);
            playButton = itemView.findViewById(R.id.ll_aPl5);
            titleText = itemView.findViewById(R.id.btn_aNd4);
            subtitleText = itemView.findViewById(R.id.ll_apR8);
            downloadButton = itemView.findViewById(R.id.rl_aJq6);
            removeButton = itemView.findViewById(R.id.sa_aQa1);

            // Takes the first stored subtitle, or an empty string if the list is empty, then
            // appends the decryptAes result.
            List<String> sl = ListPrefStore.getStringList(context, AppConstants.SUBTITLE_LIST_KEY);
            subtitle = (sl.size() > 0 ? sl.get(0) : "") + ConfigHelper.decryptAes("","");

            removeButton.setMyImageDrawable(345);
            downloadButton.setMyImageDrawable(198);
            playButton.setMyImageDrawable(149);
        }
    }

    public SongListAdapter5(Context context) {
        this.context = context;
    }

    private void bindSong(SongViewHolder holder, final int position) {
        // position is captured at bind time and passed to onItemClick.
        final SongListBean.SongBean item = songs.get(position);
        holder.titleText.setText(item.song_name);

        // ⚠️ 点击封面 -> 调用 titleText 的点击监听
        holder.coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick runs whatever listener the title holds when the cover is tapped, so
                // cover and title share one path to onItemClick.
                holder.titleText.performClick();
            }
        });

        holder.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null)
                    actionListener.onItemClick(item, position);
            }
        });

        holder.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null)
                    actionListener.onDownload(item);
            }
        });

        holder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null)
                    actionListener.onRemove(item);
            }
        });

        // selectStatus picks the title color.
        if (item.selectStatus)
            holder.titleText.setTextColor(context.getResources().getColor(R.color.rl_apk));
        else
            holder.titleText.setTextColor(context.getResources().getColor(R.color.rl_aIE));

        // playStatus switches the play button between drawable 48 and drawable 149.
        if (item.playStatus)
            holder.playButton.setMyImageDrawable(48);
        else
            holder.playButton.setMyImageDrawable(149);

        holder.subtitleText.setText(holder.subtitle);

        // With a template of "img/##/hq" and yid "abc", the cover URL becomes "img/abc/hq". When
        // the template is empty, the recycled view keeps its previous image.
        if (!TextUtils.isEmpty(urlTemplate)) {
            String fullUrl = urlTemplate.replace("##", item.yid);
            ImageLoader.loadUrl(context, holder.coverImage, fullUrl, R.drawable.slowautomaticrng);
        }
    }

    /**
     * The template is always replaced, but a null song list keeps the current songs. Nothing is
     * notified here.
     */
    public void setSongs(List<SongListBean.SongBean> songs, String urlTemplate) {
        this.urlTemplate = urlTemplate;
        if (songs != null) {
            this.songs.clear();
            this.songs.addAll(songs);
        }
    }

    public interface OnSongActionListener {
        void onRemove(SongListBean.SongBean item);

        void onDownload(SongListBean.SongBean item);

        void onItemClick(SongListBean.SongBean item, int position);
    }

    public void setActionListener(OnSongActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SongViewHolder) {
            bindSong((SongViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created on first use from the stored context.
        if (inflater == null) {
            inflater = LayoutInflater.from(this.context);
        }
        View songView = inflater.inflate(R.layout.readwithouthbt, parent, false);
        SongViewHolder holder = new SongViewHolder(songView);
        return holder;
    }
}
