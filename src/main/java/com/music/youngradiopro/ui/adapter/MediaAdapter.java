/*
 * Shows a list of SongItemBean rows in a RecyclerView, each with a cover image, a title, a detail
 * line and a badge whose icon follows the item's isSelect flag. The cover is loaded from the local
 * file at item.path when that file exists, otherwise from an address built around item.ytbid. Taps
 * on a row's container go to MediaItemListener with the row's current layout position. The adapter
 * keeps the caller's list itself rather than a copy, so the caller must notify the adapter after
 * changing it.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.mvc.model.SongItemBean;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.FormatUtils;
import java.io.File;
import java.util.List;

public class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private Context context;
    private LayoutInflater inflater;
    private MediaItemListener listener;
    private List<SongItemBean> items;

    /**
     * context may be null here; onCreateViewHolder then takes it from the parent. listener is
     * called on every container tap without a null check, so it must be non-null.
     */
    public MediaAdapter(Context context, List<SongItemBean> items, MediaItemListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }



    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MediaHolder mediaHolder = (MediaHolder) holder;
        SongItemBean item = items.get(position);

        // Both branches set the icon, so a recycled holder never keeps the badge of the item it
        // showed before.
        if (item.isSelect) {
            mediaHolder.badge.setMyImageDrawable(272);
        } else {
            mediaHolder.badge.setMyImageDrawable(352);
        }

        // 本地文件存在时加载本地封面，否则拼接远程缩略图地址
        if (new File(item.path).exists()) {
            ImageLoader.loadUrlWithPlaceholderAsBitmap(context, mediaHolder.cover,
                    item.path);
        } else {
            // The remote address is item.ytbid placed between two strings returned by
            // ConfigHelper.decryptAes.
            String img = ConfigHelper.decryptAes("", "") +
                    item.ytbid + ConfigHelper.decryptAes("", "");
            ImageLoader.loadUrlWithPlaceholderAsBitmap(context, mediaHolder.cover,
                    img);
        }
        mediaHolder.title.setText(item.title);
        // The detail line fills a configured template with the item's size, video_type and date.
        mediaHolder.details.setText(FormatUtils.formatText(ConfigHelper.getInstance(
        ).getConfigValue(320), item.size, item.video_type, item.date));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both context and inflater are filled in once, on the first holder created, and reused
        // afterwards.
        if (context == null) {
            context = parent.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.worklrg, parent, false);
        return new MediaHolder(view);
    }

    /**
     * Only the container is wired for clicks, so taps on other child views that consume the event
     * do not reach the listener.
     */
    private class MediaHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView cover;
        private TextView title;
        private TextView details;
        private IconImageView badge;
        private LinearLayout container;

        public MediaHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.sp_aje5);
            cover = itemView.findViewById(R.id.fl_ahG0);
            title = itemView.findViewById(R.id.iv_aht2);
            details = itemView.findViewById(R.id.btn_aae6);
            badge = itemView.findViewById(R.id.rl_aJP0);
            initClickListener();
        }

        private void initClickListener() {
            container.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.sp_aje5) {
                // The position is read at click time, so it reflects the row's place in the
                // current layout rather than the position it was bound at.
                listener.onItemClick(view, getLayoutPosition());
            }
        }
    }

    public interface MediaItemListener {
        void onItemClick(View view, int position);
    }
}
