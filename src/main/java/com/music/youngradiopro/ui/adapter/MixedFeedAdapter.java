/*
 * A RecyclerView adapter shows a list of ContentDetailBean entries and picks each row's layout
 * from the entry's type field. Type 0 becomes a row holding a nested three-column grid fed by
 * SearchResultAdapter2, and type 2 becomes a row holding a medium-rectangle banner. Callers fill
 * the list with setItems and set sourceTag before rows bind; setItems does not notify, so the
 * caller must. A banner is requested when an ad holder is created, and once it loads, a dismiss
 * control is added that removes the row, refreshes the list, posts an IndexEvent on the app event
 * bus and reports an event.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.ContentDetailBean;
import com.music.youngradiopro.data.event.IndexEvent;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.PremiumPromptHelper;
import com.shapps.mintubeapp.utils.AppEventBus;

import java.util.ArrayList;
import java.util.List;

public class MixedFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private Activity activity;
    /**
     * The adapter owns this list; setItems copies the entries into it, and the dismiss click
     * removes entries from it directly.
     */
    private List<ContentDetailBean> items = new ArrayList<>();
    private final int screenWidth;
    /**
     * This value is handed to every nested grid as its keyword each time a grid row binds.
     */
    private String sourceTag;
    public MixedFeedAdapter(Activity activity) {
        this.activity = activity;
        this.screenWidth = DeviceInfo3.getScreenWidth(activity);
    }

    /**
     * Each grid holder builds its three-column layout manager and its own SearchResultAdapter2
     * once, so binding only swaps the data in the nested adapter.
     */
    private class NestedGridViewHolder extends RecyclerView.ViewHolder {
        RecyclerView nestedList;
        SearchResultAdapter2 nestedAdapter;
        public NestedGridViewHolder(View itemView) {
            super(itemView);
            nestedList = (RecyclerView) itemView.findViewById(R.id.rl_aJG1);
            nestedList.setLayoutManager(new GridLayoutManager(activity, 3));
            nestedAdapter = new SearchResultAdapter2(activity);
            nestedList.setAdapter(nestedAdapter);
        }
    }

    /**
     * The entry's SearchData replaces the nested adapter's content wholesale, which is why a full
     * notifyDataSetChanged follows rather than item-level updates.
     */
    private void bindNestedHolder(NestedGridViewHolder holder, int position) {
        ContentDetailBean item = items.get(position);
        holder.nestedAdapter.setItems(item.SearchData);
        holder.nestedAdapter.setKeyword(sourceTag);
        holder.nestedAdapter.notifyDataSetChanged();
    }

    /**
     * adIndex selects the refresh style: 1 redraws the whole list, and 2 animates the removal and
     * then rebinds the rows from that position to the end; loadAd passes 1.
     */
    private void showAdOptions(Context context, RelativeLayout container, int adIndex, RecyclerView.ViewHolder holder) {
        PremiumPromptHelper.addDismissButton(context, container, adIndex, new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The banner views are cleared before the entry is removed, so no ad content
                // lingers in a recycled holder.
                container.removeAllViews();

                // The entry is found by the holder's current layout position rather than a bound
                // position, because earlier dismissals shift the rows.
                items.remove(holder.getLayoutPosition());
                if (adIndex == 1) {
                    notifyDataSetChanged();
                } else if (adIndex == 2) {
                    notifyItemRemoved(holder.getLayoutPosition());
                    // Example: with 5 items left after a removal at position 2, this rebinds
                    // positions 2 to 4 (count 3), so the later rows pick up their new positions.
                    notifyItemRangeChanged(holder.getLayoutPosition(), items.size() - holder.getLayoutPosition());
                }
                // Other listeners learn from the event's position which row went away.
                AppEventBus.getInstance().post((new IndexEvent(holder.getLayoutPosition())));
                EventReporter.sendPairEvent(2, 7);
            }
        });

    }

    private void bindAdHolder(AdViewHolder holder, int position) {
    }
    /**
     * The ad request starts in the constructor, so each created ad holder asks for one banner, and
     * rebinding a recycled holder does not load another.
     */
    private class AdViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout adContainer;

        public AdViewHolder(View itemView) {
            super(itemView);
            adContainer = (RelativeLayout) itemView.findViewById(R.id.iv_aKT8);
            loadAd(adContainer, this);
        }
    }
    
    public void release() {
    }

    /**
     * A null list is ignored and the current content is kept.
     */
    public void setItems(List<ContentDetailBean> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The entry is read only when the list has items; otherwise the base adapter's default
        // type is returned.
        if (items.size() > 0) {
            return items.get(position).type;
        }
        return super.getItemViewType(position);
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }
    /**
     * The dismiss control is added only from the load callback, so a banner that never loads gets
     * no dismiss button.
     */
    public void loadAd(RelativeLayout adContainer, RecyclerView.ViewHolder holder) {
        BannerAdManager.getInstance().showMrecWithCallback(adContainer, new BannerAdManager.BannerLoadCallback() {
            @Override
            public void onAdLoaded() {
                showAdOptions(activity, adContainer, 1, holder);
            }
        }, activity);
    }
    
    public void releaseAds() {
    }
    
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NestedGridViewHolder) {
            bindNestedHolder((NestedGridViewHolder) holder, position);
        }
        if (holder instanceof AdViewHolder) {
            bindAdHolder((AdViewHolder) holder, position);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created on the first call and reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }
        // These cases match ContentDetailBean.type: 0 gives a grid row, 2 gives an ad row, and any
        // other type returns null.
        switch (viewType) {
            case 0:
                View nestedView = inflater.inflate(R.layout.herepermanentrson, parent, false);
                return new NestedGridViewHolder(nestedView);
            case 2:
                View adView = inflater.inflate(R.layout.turnagainstwdth, parent, false);
                return new AdViewHolder(adView);
            default:
        }
        return null;
    }
}
