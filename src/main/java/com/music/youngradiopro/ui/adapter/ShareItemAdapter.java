/*
 * Fills each share row with the ShareInfo message and an icon from its mode resource id, and sends
 * taps on the row's clickable view to an optional listener along with the position, item and view.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.share.ShareInfo;
import com.music.youngradiopro.ui.widget.refreshrecyclerview.adapter.BaseRecyclerAdapter;
import com.music.youngradiopro.ui.widget.refreshrecyclerview.adapter.RecyclerViewHolder;

import java.util.List;

public class ShareItemAdapter extends BaseRecyclerAdapter<ShareInfo> {

    ItemClickListener<ShareInfo> clickListener;

    public ShareItemAdapter(Context context, List<ShareInfo> data) {
        super(context, R.layout.staycomparebrnch, data);
    }

    @Override
    public void convert(RecyclerViewHolder holder, final ShareInfo item, final int position) {
        holder.setText(R.id.rl_apZ5, item.getMessage());
        ((ImageView) holder.getView(R.id.iv_akS6)).setImageResource(item.getMode());

        holder.setOnClickListener(R.id.rv_aJO2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the row is bound. When no listener is set, taps
                // are ignored.
                if (clickListener != null) {
                    clickListener.onItemClick(position, item, v);
                }
            }
        });
    }

    public void setClickListener(ItemClickListener<ShareInfo> clickListener) {
        this.clickListener = clickListener;
    }
}
