/*
 * Shows search tags as fixed-size text chips in a RecyclerView, where one chip can be marked
 * selected. setDatas copies the caller's list into an internal one. Each bind styles the chip from
 * the item's isselect flag. A throttled tap clears every flag, marks the tapped item, refreshes
 * all rows and then notifies the optional ItemSelectListener. Chip size comes from the screen
 * width read once in the constructor.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.SearchItem;
import com.music.youngradiopro.util.ClickThrottle;
import com.music.youngradiopro.util.ScreenUtil2;

import java.util.ArrayList;
import java.util.List;

public class SearchTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter owns this list: setDatas copies into it, while getDatas returns this same live
     * list.
     */
    private List<SearchItem> datas = new ArrayList<>();
    private Context context;
    private final int screenWidth;
    private ItemSelectListener lister;
    private LayoutInflater inflater;

    public SearchTagAdapter(Context ctx) {
        context = ctx;
        // Read once, so later changes to the screen width are not applied to this adapter.
        screenWidth = ScreenUtil2.getScreenWidth(ctx);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the default view type, so onCreateViewHolder always builds a
        // SearchViewHolder.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchViewHolder) {
            SearchViewHolder searchViewHolder = (SearchViewHolder) holder;
            setHolder_SearHolder(searchViewHolder, position);
        }
    }

    private void setHolder_SearHolder(SearchViewHolder holder, int position) {
        final SearchItem item = datas.get(position);

        holder.title.setText(item.title);
        // Both branches set text colour and background because recycled views keep whatever the
        // previous bind applied.
        if (item.isselect) {
            holder.title.setTextColor(context.getResources().getColor(R.color.afi));
            holder.title.setBackground(context.getResources().getDrawable(R.drawable.r22known_animation));
        } else {
            holder.title.setTextColor(context.getResources().getColor(R.color.adh));
            holder.title.setBackground(context.getResources().getDrawable(R.drawable.u14collins_period));
        }

        // The listener captures the bound item rather than the position.
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rapid repeat taps are dropped before any selection state changes.
                if(ClickThrottle.isFastClick())return;
                // Clearing every flag before setting one leaves exactly one tag selected after a
                // tap.
                for (SearchItem searchItem : datas) {
                    searchItem.isselect = false;
                }
                item.isselect = true;
                // A full refresh is needed because the previously selected chip may be in any row
                // and must repaint too.
                notifyDataSetChanged();
                if (lister != null) {
                    lister.onItemSelected(item);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Falls back to the parent's context when none is set, and creates the inflater once on
        // first use.
        if (context == null) {
            context = parent.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View layout = inflater.inflate(R.layout.f21state_initial, parent, false);
        return new SearchViewHolder(layout);
    }

    public List<SearchItem> getDatas() {
        return datas;
    }

    public void setDatas(List<SearchItem> lists) {
        // A null list leaves the current data untouched. This method does not notify the adapter,
        // so the caller must refresh it.
        if (lists != null) {
            datas.clear();
            datas.addAll(lists);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    private class SearchViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        View divider;

        public SearchViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.dldz);
            divider = v.findViewById(R.id.dbEF);
            // The divider in the shared row layout is hidden for tags.
            divider.setVisibility(View.GONE);
            // Each tag takes 30% of the screen width with a 3:1 aspect ratio
            int wid = screenWidth * 3 / 10;
            ViewGroup.LayoutParams params = title.getLayoutParams();
            params.width = wid;
            // Example: a width of 1080 gives a chip of 324 by 108 pixels.
            params.height = wid / 3;
            title.setLayoutParams(params);
        }
    }

    private class PlaceholderViewHolder extends RecyclerView.ViewHolder {

        public PlaceholderViewHolder(View v) {
            super(v);
        }
    }


    /**
     * Called after the selection flags have been updated and the list refreshed.
     */
    public interface ItemSelectListener {
        void onItemSelected(SearchItem item);
    }

    /**
     * With no listener set, taps still change the selection.
     */
    public void setItemClickLister(ItemSelectListener lis) {
        lister = lis;
    }

}
