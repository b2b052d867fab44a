/*
 * Shows each suggestion result's key as a text row and passes taps on that text to a listener set
 * through `setListener`.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.view.View;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.SuggestBean;
import com.music.youngradiopro.ui.widget.refreshrecyclerview.adapter.BaseRecyclerAdapter;
import com.music.youngradiopro.ui.widget.refreshrecyclerview.adapter.RecyclerViewHolder;

import java.util.List;

public class GossipAdapter extends BaseRecyclerAdapter<SuggestBean.GossipBean.ResultsBean> {

    /**
     * Null until `setListener` is called; taps made while it is null do nothing.
     */
    private ItemClickListener<SuggestBean.GossipBean.ResultsBean> listener;

    public GossipAdapter(Context context, List<SuggestBean.GossipBean.ResultsBean> list) {
        super(context, R.layout.varyreservedvc, list);
    }


    @Override
    public void convert(RecyclerViewHolder holder, SuggestBean.GossipBean.ResultsBean item, int position) {
        // Null items get no text or click handler.
        if (item != null) {
            holder.setText(R.id.sa_aPJ8, item.getKey() + "");
            holder.setOnClickListener(R.id.sa_aPJ8, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the tap happens, so setting it after rows are
                    // bound still takes effect.
                    if (listener != null) {
                        listener.onItemClick(position, item, v);
                    }
                }
            });
        }
    }

    public void setListener(ItemClickListener<SuggestBean.GossipBean.ResultsBean> listener) {
        this.listener = listener;
    }
}
