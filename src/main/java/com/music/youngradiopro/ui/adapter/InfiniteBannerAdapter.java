/*
 * Runs an endless banner carousel. getItemCount reports Integer.MAX_VALUE, and bindBanner folds
 * each position back onto the URL list with a modulo, so the images repeat in order. setItems
 * replaces the URLs and redraws. Every banner click goes to one listener, with no position or URL.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 无限轮播的delegate
 */
public class InfiniteBannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Screen width, read once at construction.
     */
    private final int itemWidth;
    private Context context;
    private LayoutInflater inflater;
    private OnBannerClickListener clickListener;
    private List<String> items = new ArrayList<>();

    public InfiniteBannerAdapter(Context context) {
        this.context = context;
        this.itemWidth =
                DeviceInfo3.getScreenWidth(context);
    }

    private class BannerViewHolder extends RecyclerView.ViewHolder {

        IconImageView bannerImage;

        public BannerViewHolder(View itemView) {
            super(itemView);
            bannerImage = itemView.findViewById(R.id.sa_akA6);
        }
    }

    private void bindBanner(BannerViewHolder holder, int position) {
        // The item count is unbounded, so nothing can be shown before data arrives
        if (items.isEmpty()) {
            return;
        }
        // Maps the unbounded position onto a real item: with 3 URLs, position 7 gives 7 % 3 = 1,
        // the second URL.
        int realPosition = position % items.size();
        String resId = items.get(realPosition);
        // The placeholder drawable is passed along with the URL for ImageLoader.
        ImageLoader.loadUrl(context, holder.bannerImage, resId,
                R.drawable.slowautomaticrng);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback gets no argument, so the listener cannot tell which banner was
                // tapped.
                if (clickListener != null) {
                    clickListener.click();
                }
            }
        });
    }

    public List<String> getItems() {
        return items;
    }

    public void setClickListener(OnBannerClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnBannerClickListener {
        void click();
    }

    /**
     * A null list keeps the current items, but the adapter is still notified.
     */
    public void setItems(List<String> delegateList) {
        if (delegateList != null) {
            items.clear();
            items.addAll(delegateList);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannerViewHolder) {
            bindBanner((BannerViewHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // Integer.MAX_VALUE keeps scrolling from reaching an end; the empty-list guard in
        // bindBanner covers binds before data arrives.
        return Integer.MAX_VALUE;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // When no context was given, the parent's context is used for inflating.
        if (this.context == null) {
            this.context = parent.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(this.context);
        }
        View bannerView = inflater.inflate(R.layout.linkconfirmdth, parent, false);
        BannerViewHolder holder = new BannerViewHolder(bannerView);
        return holder;
    }

}
