/*
 * Feeds a RecyclerView with CwlwBean cards, each showing a title, a subtitle and a cover image,
 * with the badge always hidden. The screen width is read once in the constructor, and every view
 * holder uses it to size its cover box and title as one of three columns. setItems copies the
 * given beans into the adapter's own list, and bindItem reads from that list by position. A click
 * on a card hands the bean bound to it to the listener, if one is set.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.CwlwBean;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CwlwAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private List<CwlwBean> items = new ArrayList<>();
    private OnCwlwClickListener listener;
    /**
     * Read once when the adapter is built. Each holder created later sizes its cover from it, so a
     * later change of screen width does not resize them.
     */
    private final int screenWidth;


    public interface OnCwlwClickListener {
        void onCwlwClick(CwlwBean item);
    }

    /**
     * A null list is ignored and the old items stay. Otherwise the beans are copied into the
     * adapter's list, so later changes to the caller's list do not reach it. No change
     * notification is sent from here.
     */
    public void setItems(List<CwlwBean> lp) {
        if (lp != null) {
            this.items.clear();
            this.items.addAll(lp);
        }
    }

    public void setOnCwlwClickListener(OnCwlwClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the default view type, so all rows share one holder kind.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CwlwViewHolder) {
            bindItem((CwlwViewHolder) holder, position);
        }
    }

    private class CwlwViewHolder extends RecyclerView.ViewHolder {
        IconImageView btnPlay;
        IconImageView btnMore;
        FrameLayout coverContainer;
        ImageView cover;
        TextView badge;
        TextView title;
        TextView subtitle;

        public CwlwViewHolder(View itemView) {
            super(itemView);
            btnPlay = itemView.findViewById(R.id.btn_apL5);
            btnMore = itemView.findViewById(R.id.ll_apa3);
            coverContainer = itemView.findViewById(R.id.ll_aNX1);
            cover = itemView.findViewById(R.id.sa_aQm1);
            badge = itemView.findViewById(R.id.ll_aCu7);
            title = itemView.findViewById(R.id.iv_aht2);
            subtitle = itemView.findViewById(R.id.rv_adu2);

            int column = 3;
            // With a 1080-pixel screen, integer division gives (1080 - 64) / 3 = 338. The cover
            // height below is then 338 * 268 / 182 = 497, keeping that height-to-width ratio;
            // multiplying before dividing keeps the rounding loss under one pixel.
            int columnWidth = (screenWidth - (16 * 4)) / column;
            ViewGroup.LayoutParams coverParam = coverContainer.getLayoutParams();
            coverParam.width = columnWidth;
            coverParam.height = columnWidth * 268 / 182;
            coverContainer.setLayoutParams(coverParam);

            // The title gets the column width and wraps its height to its text.
            ViewGroup.LayoutParams coverParam2 = title.getLayoutParams();
            coverParam2.width = columnWidth;
            coverParam2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            title.setLayoutParams(coverParam2);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int posotion) {
        // Made from the activity for the first holder and reused for every later one.
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }
        View itemView = inflater.inflate(R.layout.fallderelictjct, viewGroup, false);
        return new CwlwViewHolder(itemView);
    }

    private void bindItem(CwlwViewHolder holder, int position) {
        final CwlwBean item = items.get(position);

        holder.badge.setVisibility(View.GONE);
        holder.title.setText(item.getTitle());
        holder.subtitle.setText(item.getSseps());
        ImageLoader.loadUrl(AppUiUtils.getAppContext(), holder.cover, item.getCover(), R.drawable.slowautomaticrng);

        // The listener captures the bean bound at this position, and rebinding the holder replaces
        // it with one for the new bean. The adapter's listener field is read at click time, so a
        // listener set after binding still gets clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCwlwClick(item);
                }
            }
        });
    }

    private LayoutInflater inflater;

    public CwlwAdapter(Activity activity) {
        this.activity = activity;
        this.screenWidth = DeviceInfo3.getScreenWidth(activity);
    }
}
