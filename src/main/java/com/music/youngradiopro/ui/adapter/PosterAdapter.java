/*
 * Shows tracks as a grid of poster cards, each with a title and a divider, and passes the tapped
 * TrackBean to an OnItemClickListener. Each holder computes the card width and height from the
 * screen width. setItems replaces the list and refreshes the RecyclerView, and binding reads the
 * list by position. getItems exposes the backing list itself, so changes made through it show up
 * on the next refresh.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.PosterHeaderBean;
import com.music.youngradiopro.data.bean.TrackBean;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Poster grid adapter
 */
public class PosterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<TrackBean> items = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Receives the track that was captured when its row was bound.
     */
    public interface OnItemClickListener { void onItemClick(TrackBean item); }
    private OnItemClickListener listener;
    /**
     * Holds the screen width; each holder derives the card size from it.
     */
    private final int columnWidth;// Grid column width
    private PosterHeaderBean header;

    public PosterAdapter(Context context) {
        this.context = context;
        this.columnWidth = DeviceInfo3.getScreenWidth(context);
    }

    /**
     * Get the data list
     */
    public List<TrackBean> getItems() {
        // Returns the live field, not a copy.
        return items;
    }

    /**
     * Set the data list
     */
    public void setItems(List<TrackBean> data) {
        // Null input keeps the old items, but the refresh below runs in both cases.
        if (data != null) {
            items.clear();
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener l) {
        this.listener = l;
    }

    /**
     * Bind data to ViewHolder
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PosterViewHolder) {
            bindItem(((PosterViewHolder)holder), position);
        }
    }

    private void bindItem(PosterViewHolder holder, int position) {
        final TrackBean item = items.get(position);
        // The first row hides its divider, so only the rows after it show one.
        if(position == 0){
            holder.divider.setVisibility(View.GONE);
        }else{
            holder.divider.setVisibility(View.VISIBLE);
        }
        holder.title.setText(item.getTitle());
        // Load poster image
        ImageLoader.loadUrl(context, holder.poster, item.getCover(), R.drawable.slowautomaticrng);
        // The item is captured at bind time, but the listener field is read at click time, so a
        // listener set after binding still receives clicks.
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) listener.onItemClick(item);
        });
    }

    /**
     * Create ViewHolder instance
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }

        View itemView = inflater.inflate(R.layout.treeqot, parent, false);
        return new PosterViewHolder(itemView);
    }

    /**
     * Get the total number of items
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Get the item view type
     */
    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so every row uses PosterViewHolder.
        return super.getItemViewType(position);
    }

    /**
     * Poster item ViewHolder
     */
    private class PosterViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        IconImageView poster;
        View divider;
        RelativeLayout cover;
        TextView title;

        public PosterViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.rv_aGZ8);
            divider = itemView.findViewById(R.id.sa_ana1);
            cover = itemView.findViewById(R.id.ll_aNX1);
            poster = itemView.findViewById(R.id.sa_akA6);
            title = itemView.findViewById(R.id.iv_aht2);
            // Calculate cover size
            int coverWidth = ( columnWidth  - 180)/ 3;
            int coverHeight = coverWidth *268/ 182;
            // Set cover dimensions
            ViewGroup.LayoutParams coverParams = cover.getLayoutParams();
            coverParams.width = coverWidth;
            coverParams.height = coverHeight;
            cover.setLayoutParams(coverParams);
            // Set container dimensions
            ViewGroup.LayoutParams containerParams = container.getLayoutParams();
            // The container takes the card width and wraps its height to its content.
            containerParams.width = coverWidth;
            containerParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            container.setLayoutParams(containerParams);
        }
    }
}
