/*
 * Shows a selectable strip of FilterItemBean titles, each sized to a quarter of the screen width
 * after margins. Tapping a title clears the selection flag on every item, selects the tapped one,
 * refreshes all rows so the colours match, and then passes the item to the listener. ClickThrottle
 * drops taps that come too quickly, so they change nothing.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.FilterItemBean;
import com.music.youngradiopro.util.ClickThrottle;
import com.music.youngradiopro.util.DeviceInfo3;

import java.util.ArrayList;
import java.util.List;

public class TitleSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int screenWidth;
    private LayoutInflater inflater;
    private Context context;
    private List<FilterItemBean> items = new ArrayList<>();

    public TitleSelectAdapter(Context context) {
        this.context = context;
        this.screenWidth = DeviceInfo3.getScreenWidth(context);
    }
    private OnTitleClickListener listener;
    public List<FilterItemBean> getItems() {
        return items;
    }

    /**
     * A null argument keeps the current list, and no notify call is made, so the caller must
     * refresh the rows.
     */
    public void setItems(List<FilterItemBean> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
        }
    }
    public void setListener(OnTitleClickListener listener) {
        this.listener = listener;
    }
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleViewHolder) {
            bindTitle((TitleViewHolder) holder, position);
        }
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // If the adapter was built with a null context, it takes the parent's context here,
        // because bindTitle needs a context to read the colours.
        if (context == null) {
            context = parent.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.turnsessionsttc, parent, false);
        return new TitleViewHolder(view);
    }
    private void bindTitle(TitleViewHolder holder, int position) {
        final FilterItemBean item = items.get(position);
        holder.titleView.setText(item.title);
        // The isselect flag picks between the two colour resources. Every row is recoloured on
        // each bind, so a recycled view never keeps a stale colour.
        if (item.isselect) {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.sa_ajW));
        }else {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.rv_aGk));
        }
        holder.containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A throttled tap returns before any flag is touched, so the selection stays as it
                // was.
                if (ClickThrottle.isFastClick()) return;
                // Clearing every flag before setting the tapped one keeps exactly one title
                // selected. notifyDataSetChanged then rebinds all rows, and the listener runs
                // after that refresh.
                for (FilterItemBean i:items){
                    i.isselect = false;
                }
                item.isselect = true;
                notifyDataSetChanged();
                if (listener!=null){
                    listener.onTitleClick(item);
                }
            }
        });
        // Only the last row hides its divider. Every other row shows one, which undoes any hiding
        // left over from a recycled view.
        if (items.size()-1==position){
            holder.dividerView.setVisibility(View.GONE);
        }else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
    }

    public interface OnTitleClickListener {
        void onTitleClick(FilterItemBean item);
    }
    private class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        View dividerView;
        LinearLayout containerView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.sa_anu6);
            dividerView = itemView.findViewById(R.id.iv_abI6);
            containerView = (LinearLayout) itemView.findViewById(R.id.btn_aOY4);
            // Each title gets a quarter of the screen width after 64 units of margin, in the same
            // units as screenWidth, and a third of that as its height. For example, 1080 gives
            // (1080-64)/4 = 254 wide and 254/3 = 84 high, using integer division.
            final int margin = 32*2;//margin * 2
            final int itemWidth = (screenWidth-margin)/4;
            ViewGroup.LayoutParams lp = titleView.getLayoutParams();
            lp.width =  itemWidth;
            lp.height =  itemWidth/3;
            titleView.setLayoutParams(lp);
        }
    }

    private class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        public PlaceholderViewHolder(View itemView) {
            super(itemView);
            // 占位符，无需特殊处理
        }
    }
}
