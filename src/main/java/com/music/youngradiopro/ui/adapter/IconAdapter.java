/*
 * Shows a grid of emoji icons through BaseRecyclerAdapter, binding each EmojiBean's drawable
 * resource and forwarding taps to an optional listener.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.content.res.AppCompatResources;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.comment.EmojiBean;
import com.music.youngradiopro.ui.widget.refreshrecyclerview.adapter.BaseRecyclerAdapter;
import com.music.youngradiopro.ui.widget.refreshrecyclerview.adapter.RecyclerViewHolder;
import com.music.youngradiopro.util.AppUiUtils;
import java.util.List;

public class IconAdapter extends BaseRecyclerAdapter<EmojiBean> {

    public IconAdapter(Context context, List<EmojiBean> items, int size) {
        // A size of 0 selects one item layout and any other value selects the second; size is used
        // for nothing else here.
        super(context, size==0?R.layout.discrefreshrcnt: R.layout.keepsimilarmmory, items);
    }

    @Override
    public void convert(RecyclerViewHolder holder, EmojiBean model, int position) {
        RelativeLayout iconLayout = (RelativeLayout) holder.getView(R.id.rl_agP6);
        ImageView icon = (ImageView) holder.getView(R.id.ll_aKS3);
        icon.setImageDrawable(AppCompatResources.getDrawable(AppUiUtils.getContext(), model.getRes()));
        iconLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the model and the position captured at bind time; with no listener set,
                // taps do nothing, and since the field is read at click time setListener works
                // before or after binding.
                if(listener!=null)listener.onItemClick(model,position);
            }
        });
    }

    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }





    public interface OnItemClickListener{
        public void onItemClick(EmojiBean item,int position);
    }
}
