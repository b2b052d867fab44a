/*
 * A RecyclerView adapter that shows a list of sections, each drawn either as a two-column grid or
 * as a banner ad row. Each item's getViewType picks the holder: -100 gives an ad row and any other
 * value gives a grid row with its own nested IntroStreamAdapter. Ad rows request a banner, and
 * once it loads a dismiss button is added. Clicking that button removes the row from the shared
 * items list, refreshes the adapter, posts an IndexEvent and reports an event.
 */
package com.music.youngradiopro.mvc.adapter;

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
import com.music.youngradiopro.data.event.IndexEvent;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.mvc.model.AgoqBean;
import com.music.youngradiopro.mvc.model.Jj4qBean;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.PremiumPromptHelper;
import com.shapps.mintubeapp.utils.EventDispatcher;

import java.util.List;

public class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private LayoutInflater layoutInflater;
    /**
     * The list is shared with the caller and is changed in place when an ad row is dismissed, so
     * getItemCount and positions shift after a dismiss.
     */
    private List<AgoqBean> items;
    /**
     * Passed unchanged to every grid row's nested adapter on bind.
     */
    private Jj4qBean config;

    public SectionAdapter(Activity activity, List<AgoqBean> items, Jj4qBean config) {
        this.activity = activity;
        this.items = items;
        this.config = config;
        init();
    }

    private void init() {

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the item itself, so the order of the list alone decides where
        // ad rows appear.
        if (items.size() > 0)
            return items.get(position).getViewType();
        return super.getItemViewType(position);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof GridViewHolder) {
            GridViewHolder holder = (GridViewHolder) viewHolder;
            // A recycled grid holder keeps its nested adapter, so binding swaps in this section's
            // beans and then forces a full refresh.
            holder.gridAdapter.setData(items.get(position).getSeeModeBeans(), config);
            holder.gridAdapter.notifyDataSetChanged();
        } else if (viewHolder instanceof AdViewHolder) {
            AdViewHolder holder = (AdViewHolder) viewHolder;
            showAdLayout(holder, position);
        }
    }

    private void showAdLayout(AdViewHolder holder, int position) {
        holder.adLayout.setVisibility(View.VISIBLE);
        if (holder.adLayout.getChildCount() == 0) {
            loadAd(holder.adLayout, holder);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created on first use from the activity and then reused for every row.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(activity);
        }
        // view type -100 marks an ad row
        if (viewType == -100) {
            View view = layoutInflater.inflate(R.layout.turnagainstwdth, parent, false);
            return new AdViewHolder(view);
        }
        View view = layoutInflater.inflate(R.layout.herepermanentrson, parent, false);
        return new GridViewHolder(view);
    }

    private class GridViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        IntroStreamAdapter gridAdapter;

        public GridViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rl_aJG1);
            // A span count of 2 lays out the section's entries in two columns.
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
            gridAdapter = new IntroStreamAdapter(activity);
            recyclerView.setAdapter(gridAdapter);
        }
    }

    private class AdViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout adLayout;

        public AdViewHolder(View itemView) {
            super(itemView);
            adLayout = itemView.findViewById(R.id.iv_aKT8);
            // The banner is requested on bind only while its container is empty, so a recycled
            // ad row keeps its loaded banner and one emptied by a dismiss loads a new one.
        }
    }

    public void loadAd(RelativeLayout adLayout, RecyclerView.ViewHolder holder) {
        // Only a successful load adds the dismiss button, so a banner that never loads has no way
        // to be dismissed.
        BannerAdManager.getInstance().showMrecWithCallback(adLayout, new BannerAdManager.BannerLoadCallback() {

            @Override
            public void onAdLoaded() {
                showRemoveDialog(activity, adLayout, 1, holder);
            }
        }, activity);
    }

    private void showRemoveDialog(Context context, RelativeLayout adLayout, int type, RecyclerView.ViewHolder holder) {
        PremiumPromptHelper.addDismissButton(context, adLayout, type, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adLayout.removeAllViews();
                // Clearing the tag lets the next banner loaded into this container attach.
                adLayout.setTag(null);
                // The item is removed at the holder's layout position before any notify call, so
                // the adapter's count already matches the shortened list when it refreshes.
                items.remove(holder.getLayoutPosition());
                // Type 1 redraws every row. Type 2 animates the removal and then rebinds the rows
                // from that position to the end, whose indices have each moved down by one.
                if (type == 1) {
                    notifyDataSetChanged();
                } else if (type == 2) {
                    notifyItemRemoved(holder.getLayoutPosition());
                    notifyItemRangeChanged(holder.getLayoutPosition(), items.size() - holder.getLayoutPosition());
                }
                // The layout position is read again after the refresh, and that value is what the
                // posted event carries.
                EventDispatcher.getInstance().post(new IndexEvent(holder.getLayoutPosition()));
                EventReporter.sendPairEvent(2, 7);
            }
        });
    }
}
