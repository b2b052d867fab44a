/*
 * Base adapter for one section's items. Subclasses say how to read a cover URL and a title from
 * their item type, and what a tap does. This class keeps the list, inflates the shared item layout
 * and binds each row, loading the cover with a fallback drawable.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of one home section's items: each row shows the item's cover and title, a click goes to onItemClick.
 */
public abstract class HomeItemsAdapter<T> extends RecyclerView.Adapter<HomeItemsAdapter.ItemHolder> {
    protected final Activity activity;
    /**
     * This is the live backing list: getItems hands out this same object, so changes made through
     * it show up on the next bind.
     */
    protected final List<T> items = new ArrayList<>();

    public HomeItemsAdapter(Activity activity) {
        this.activity = activity;
    }

    protected abstract String getCover(T item);

    protected abstract String getTitle(T item);

    protected abstract void onItemClick(T item);

    public List<T> getItems() {
        return items;
    }

    /**
     * Replaces the contents, not the list object, and a null argument leaves the list empty. It
     * does not notify the adapter, so the caller must refresh the view.
     */
    public void setData(List<T> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(activity).inflate(R.layout.home_section_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        T item = items.get(position);
        ImageLoader.loadImage(activity, holder.cover, getCover(item), R.drawable.wellstts);
        holder.title.setText(getTitle(item));
        // The click listener captures this item, so when a holder is recycled it is rebound with
        // the new item's listener.
        holder.itemView.setOnClickListener(v -> onItemClick(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView title;

        public ItemHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.home_section_cover);
            title = itemView.findViewById(R.id.home_section_title);
        }
    }
}
