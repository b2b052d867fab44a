/*
 * Shows each flex entry as a tag whose text is its title and whose background follows its selected
 * flag, and reports taps to one optional listener. The selected flag is read only while binding,
 * so a change to it shows once the item is bound again.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.HomeResponseBean;
import com.music.youngradiopro.ui.widget.refreshrecyclerview.adapter.BaseRecyclerAdapter;
import com.music.youngradiopro.ui.widget.refreshrecyclerview.adapter.RecyclerViewHolder;

import java.util.List;

public class FlexTagAdapter extends BaseRecyclerAdapter<HomeResponseBean.DataBean.FlexBean> {
    ItemClickListener<HomeResponseBean.DataBean.FlexBean> clickListener;

    public FlexTagAdapter(Context context, List<HomeResponseBean.DataBean.FlexBean> datas) {
        super(context, R.layout.diskanalystdly, datas);
    }


    @Override
    public void convert(RecyclerViewHolder holder, HomeResponseBean.DataBean.FlexBean item, int position) {
        holder.setText(R.id.iv_aht2, item.getTitle());
        TextView textView = holder.getView(R.id.iv_aht2);
        // Both branches set a background, so a recycled view never keeps the look of the item it
        // showed before.
        if (item.isSelect()) {
            textView.setBackground(context.getResources().getDrawable(R.drawable.fontimplementcomm));
        } else {
            textView.setBackground(context.getResources().getDrawable(R.drawable.greykeywordtrt));
        }
        // The listener field is read at tap time, so a listener set after binding still receives
        // taps; the position passed is the one from this bind, and with no listener the tap does
        // nothing.
        holder.setOnClickListener(R.id.rv_aJO2, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onItemClick(position, item, view);
                }
            }
        });

    }

    public void setClickListener(ItemClickListener<HomeResponseBean.DataBean.FlexBean> clickListener) {
        this.clickListener = clickListener;
    }


}
