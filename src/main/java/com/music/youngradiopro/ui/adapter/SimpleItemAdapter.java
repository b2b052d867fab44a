/*
 * Shows a list of push items as cover images in a RecyclerView and passes taps to a listener
 * together with the tapped item's position. onCreateViewHolder inflates each row and registers the
 * adapter itself as that row's click handler. bindItem loads the cover and stores the row's
 * position as the view tag. onClick reads the tag back and forwards it to the ItemClickListener
 * registered through setItemClickListener.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.PushDataBean;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SimpleItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {


    /**
     * Callback that receives the tapped row view and the position that bindItem stored in that
     * view's tag.
     */
    public interface ItemClickListener{
        void onItemClick(View view, int position);
    }

    /**
     * setItems copies entries into this list, so the list object the caller passes in is never
     * kept.
     */
    private List<PushDataBean.PUshBean> items = new ArrayList<>();

    private ItemClickListener clickListener;
    private Context context;
    /**
     * Created on the first onCreateViewHolder call from the constructor's context, then reused for
     * every later row.
     */
    private LayoutInflater inflater;

    public SimpleItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only ItemViewHolder instances are bound; any other holder is left as it is.
        if(holder instanceof ItemViewHolder) {
            bindItem((ItemViewHolder) holder, position);
        }
    }

    private void bindItem(ItemViewHolder itemViewHolder, int position) {
        PushDataBean.PUshBean pUshBean = items.get(position);
        ImageLoader.loadUrl(context, itemViewHolder.coverImage, pUshBean.cover, R.drawable.slowautomaticrng);
        // The position is boxed into the tag because one shared onClick serves every row and has
        // no other way to tell rows apart.
        itemViewHolder.rootView.setTag(Integer.valueOf(position));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.readpatterndpth, viewGroup, false);
        // The adapter is the single listener for all rows, so a click can only be resolved after
        // bindItem has set the tag.
        view.setOnClickListener(this);
        return new ItemViewHolder(view);
    }

    public void setItems(List<PushDataBean.PUshBean> items) {
        // A null argument is ignored and the current items stay in place.
        if (items == null) {
            return;
        }
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public void onClick(View view) {
        // With no listener set, taps are dropped; the cast expects the Integer tag written in
        // bindItem.
        if(clickListener != null) {
            clickListener.onItemClick(view, (Integer) view.getTag());
        }
    }

    public void setItemClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {


        View rootView;
        ImageView coverImage;
        IconImageView placeholderImage;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            coverImage = itemView.findViewById(R.id.rv_akb7);
            placeholderImage = itemView.findViewById(R.id.rv_akw9);

            // Set once per holder when it is created, not on each bind.
            placeholderImage.setMyImageDrawable(371);
        }
    }
}
