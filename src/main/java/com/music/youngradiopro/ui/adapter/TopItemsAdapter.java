/*
 * Shows a row of poster images for the entries of one TopSectionBean. setTopData stores the
 * section, copies its items and refreshes the list; binding loads each cover and makes the poster
 * clickable. A tap compares the item's v_type with values from ConfigHelper.decryptAes to open
 * either a movie or a series detail screen with the section's title and id, then always sends a
 * click event carrying the source tag and position from the constructor.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.TopSectionBean;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class TopItemsAdapter extends RecyclerView.Adapter<TopItemsAdapter.TopItemViewHolder> {

    private Context context;
    /**
     * Position of this row's source, passed unchanged into every click event.
     */
    private int sourcePosition;
    private TopSectionBean topData;
    private String sourceTag;
    private List<TopSectionBean.TopItemBean> items = new ArrayList<>();
    private LayoutInflater inflater;

    public TopItemsAdapter(Context context, String sourceTag, int sourcePosition) {
        this.context = context;
        this.sourceTag = sourceTag;
        this.sourcePosition = sourcePosition;
    }

    /**
     * Reads topData, so it relies on setTopData having run first. An item whose v_type matches
     * neither value opens nothing, but the event is still sent.
     */
    private void onItemClick(TopSectionBean.TopItemBean item) {
        if (TextUtils.equals(ConfigHelper.decryptAes("", ""), item.getV_type())) {
            UIHelper.openMovieDetail(context, item.getId(), topData.getTitle(), 1, 10, "", topData.getId(), false);
        } else if (TextUtils.equals(ConfigHelper.decryptAes("", ""), item.getV_type())) {
            UIHelper.openSeriesDetail(context, item.getId(), "", "", 10, 2, topData.getTitle(), 3, "", topData.getId(), false);
        }
        EventReporter.reportItemClick(1, item.getId(), sourcePosition, sourceTag, 15,0, 0);
    }

    private void bindItem(TopItemViewHolder holder, int position) {
        final TopSectionBean.TopItemBean gaweBean = items.get(position);
        ImageLoader.loadImage(AppUiUtils.getContext(), holder.poster, gaweBean.getCover(), R.drawable.slowautomaticrng);
        // The listener is on the poster, not the whole item view, so only taps on the image count.
        holder.poster.setOnClickListener(v -> onItemClick(gaweBean));
    }

    @Override
    public void onBindViewHolder(@NonNull TopItemViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @NonNull
    @Override
    public TopItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        return new TopItemViewHolder(inflater.inflate(R.layout.hereargumentsrs, parent, false));
    }

    /**
     * A null section is ignored and the current items stay. Otherwise the items are replaced and
     * notifyDataSetChanged redraws the whole row.
     */
    public void setTopData(TopSectionBean data) {
        if (data != null) {
            topData = data;
            items.clear();
            items.addAll(data.getTop());
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    protected static class TopItemViewHolder extends RecyclerView.ViewHolder {

        IconImageView poster;

        public TopItemViewHolder(View itemView) {
            super(itemView);
            poster = itemView.findViewById(R.id.sa_akA6);

        }
    }
}
