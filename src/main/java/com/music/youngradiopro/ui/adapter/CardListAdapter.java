/*
 * Binds AnxzBean.DataBean cards into rows that BaseRecyclerAdapter inflates from one fixed layout,
 * showing each card's name as text and its cover as an image. Taps on one child view of the row
 * are forwarded to an optional ItemClickListener, along with the bound position, the item and the
 * clicked view.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.AnxzBean;
import com.music.youngradiopro.ui.widget.refreshrecyclerview.adapter.BaseRecyclerAdapter;
import com.music.youngradiopro.ui.widget.refreshrecyclerview.adapter.RecyclerViewHolder;
import com.music.youngradiopro.util.ImageLoader;

import java.util.List;

public class CardListAdapter extends BaseRecyclerAdapter<AnxzBean.DataBean> {

    private ItemClickListener<AnxzBean.DataBean> listener;

    public CardListAdapter(Context context, List<AnxzBean.DataBean> items) {
        super(context, R.layout.hostenclosecomm, items);
    }

    @Override
    public void convert(RecyclerViewHolder holder, AnxzBean.DataBean item, final int position) {

        // A null item or a null field skips that view, so a recycled holder keeps the text or
        // image from its previous binding.
        if (item != null && item.getName() != null) {
            holder.setText(R.id.ll_aJw2, item.getName() + "");
        }
        if (item != null && item.getCover() != null) {
            ImageView imageView = (ImageView) holder.getView(R.id.sp_ahH4);
            ImageLoader.loadUrlWithPlaceholderAsBitmap(context, imageView, item.getCover() + "");
        }

        // The position passed to the listener is the one captured when the row was bound; it is
        // not re-read when the tap happens.
        holder.setOnClickListener(R.id.sp_aje5, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception thrown by the listener is caught and printed, so a failing
                // callback does not propagate out of the click handler.
                try {
                    if (listener != null) {
                        listener.onItemClick(position, item, v);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void setListener(ItemClickListener<AnxzBean.DataBean> listener) {
        this.listener = listener;
    }

}
