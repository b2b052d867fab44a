/*
 * Lists songs in one layout whose cover size comes from the screen width captured at construction.
 * In layoutMode 1 the covers are square, and in every other mode they use a 182:268 portrait
 * ratio. Binding hides the divider on the first row, picks a badge from two flags, takes the title
 * from a mode-dependent field and loads the cover. replaceSongs swaps the data and refreshes the
 * whole list, while taps go to an optional OnSongClickListener.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.SongItemBean;
import com.music.youngradiopro.data.bean.SongListHeaderBean;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SongListAdapter6 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<SongItemBean> songs = new ArrayList<>();
    private SongListHeaderBean header;
    private OnSongClickListener listener;
    private int layoutMode; // 1=正方形封面, 其他=竖向封面
    /**
     * Read once here, so later size or orientation changes do not resize new holders.
     */
    private final int screenWidth;

    public interface OnSongClickListener {
        void onSongClick(SongItemBean song);
    }

    public SongListAdapter6(Context context, int layoutMode) {
        this.context = context;
        this.layoutMode = layoutMode;
        this.screenWidth = DeviceInfo3.getScreenWidth(context);
    }

    /**
     * Returns the backing list itself, so changes made through it show up only after the adapter
     * is notified.
     */
    public List<SongItemBean> getSongs() {
        return songs;
    }

    public void setOnSongClickListener(OnSongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the default from the superclass, which is 0 for every row, so onCreateViewHolder
        // always inflates the same song layout.
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View itemView = inflater.inflate(R.layout.trapaveragerdrw, parent, false);
        return new SongViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SongViewHolder) {
            bindSongViewHolder((SongViewHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    private void bindSongViewHolder(SongViewHolder holder, int position) {
        final SongItemBean song = songs.get(position);

        // The first row has no divider above it, and every other row shows one. Both branches are
        // set because holders are recycled.
        if (position == 0) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // 烫标显示逻辑
        holder.badgeImage.setVisibility(View.VISIBLE);
        // The badge is made visible first so a recycled holder hidden earlier can show again. When
        // unc is "1" its badge wins over dub, and with neither set the badge is hidden.
        if (TextUtils.equals(song.getUnc(), "1")) {
            holder.badgeImage.setImageResource(R.drawable.easybrk);
        } else if (TextUtils.equals(song.getDub(), "1")) {
            holder.badgeImage.setImageResource(R.drawable.sideampersandlrg);
        } else {
            holder.badgeImage.setVisibility(View.GONE);
        }

        // 根据布局模式设置
        if (layoutMode == 2 || layoutMode == 1) {
            // layoutMode is never reassigned, so in other modes the play icon stays as the layout
            // inflates it.
            holder.playIcon.setVisibility(View.GONE);
        }

        // Mode 1 titles come from song_name, and every other mode uses title.
        if (layoutMode == 1) {
            holder.titleText.setText(song.getSong_name());
        } else {
            holder.titleText.setText(song.getTitle());
        }

        // When isShowCover is 1, an empty URL is passed instead of the song's cover. Both calls
        // use the same placeholder drawable.
        if (song.isShowCover==1){
            ImageLoader.loadUrl(context, holder.coverImage, "",  R.drawable.slowautomaticrng);
        }else {
            ImageLoader.loadUrl(context, holder.coverImage,  song.getCover(),  R.drawable.slowautomaticrng);
        }

        // 点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a listener is set, and the listener receives the bound
                // song rather than its position.
                if (listener != null) {
                    listener.onSongClick(song);
                }
            }
        });
    }

    /**
     * A null list keeps the current songs. The whole list is notified as changed, since its size
     * may differ.
     */
    public void replaceSongs(List<? extends SongItemBean> newSongs) {
        if (newSongs != null) {
            songs.clear();
            songs.addAll(newSongs);
        }
        notifyDataSetChanged();
    }

    /**
     * Cover and container sizes are set once here from layoutMode and screenWidth, not on each
     * bind.
     */
    private class SongViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        View divider;
        RelativeLayout coverContainer;
        IconImageView coverImage;
        IconImageView badgeImage;
        TextView titleText;
        ImageView playIcon;

        public SongViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.rv_aGZ8);
            divider = itemView.findViewById(R.id.sa_ana1);
            coverContainer = itemView.findViewById(R.id.ll_aNX1);
            coverImage = itemView.findViewById(R.id.sa_akA6);
            badgeImage = itemView.findViewById(R.id.sa_agf2);
            titleText = itemView.findViewById(R.id.iv_aht2);
            playIcon = itemView.findViewById(R.id.btn_aOp2);
            
            // 按布局模式设置封面尺寸，模式1为正方形
            int defaultSize = (screenWidth - 180) / 3;
            // Three covers share the screen after 180 px is taken off, so a 1080 px screen gives
            // (1080 - 180) / 3 = 300, and mode 1 makes the cover 300 x 300.
            if (layoutMode==1){
                ViewGroup.LayoutParams params = coverContainer.getLayoutParams();
                params.width = defaultSize;
                params.height = defaultSize;
                coverContainer.setLayoutParams(params);
            }else {
                ViewGroup.LayoutParams params = coverContainer.getLayoutParams();
                params.width = defaultSize;
                // Multiplying before dividing keeps integer precision, so a 300 px width gives 300
                // * 268 / 182 = 441 px of height.
                params.height = defaultSize * 268 / 182 ;
                coverContainer.setLayoutParams(params);
            }

            // The row is as wide as its cover, and its height wraps the cover and title.
            ViewGroup.LayoutParams params = container.getLayoutParams();
            params.width = defaultSize;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            container.setLayoutParams(params);
        }
    }
}
