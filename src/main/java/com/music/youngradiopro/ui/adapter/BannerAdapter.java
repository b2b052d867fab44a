/*
 * Builds carousel pages as full-size, center-cropped ImageViews. Each page loads the category's
 * logo URL, with a placeholder drawable. The page count is the item list size divided by how many
 * items share one page for the given type. When the category is null, an empty string is passed as
 * the URL.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.CategoryBean;
import com.music.youngradiopro.data.bean.ItemBean;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.view.MyFrameLayoutLayout;

import java.util.List;

/**
 * Pages of the home category block's left carousel: one page per group of items of the banner type.
 */
public class BannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final Context context;
    protected final List<ItemBean> list;
    protected final CategoryBean bean;
    private final int type;

    public BannerAdapter(Context context, int type, List<ItemBean> list, CategoryBean bean) {
        this.context = context;
        this.type = type;
        this.list = list;
        this.bean = bean;
    }

    /**
     * Items per page are 2 for nsfwType, 4 for musicType and 1 for any other type.
     */
    static int perPage(int type) {
        return type == MyFrameLayoutLayout.nsfwType ? 2 : type == MyFrameLayoutLayout.musicType ? 4 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView view = new ImageView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageLoader.loadUrl(context, (ImageView) holder.itemView, bean == null ? "" : bean.logo, R.drawable.slowautomaticrng);
    }

    @Override
    public int getItemCount() {
        // Integer division drops a partial page: 7 musicType items give 7 / 4 = 1 page, and 3 give
        // 0. A null list also gives 0.
        return list == null ? 0 : list.size() / perPage(type);
    }
}
