/*
 * Binds recommended-playlist entries into rows from one fixed layout, filling name, tag, play
 * count and cover. A tap on the tag text reports an event and opens that tag's detail page, while
 * a tap on the row area goes to the optional listener given to setListener.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.RecommendBean;
import com.music.youngradiopro.ui.widget.refreshrecyclerview.adapter.BaseRecyclerAdapter;
import com.music.youngradiopro.ui.widget.refreshrecyclerview.adapter.RecyclerViewHolder;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.UIHelper;

import java.util.List;

public class PlaylistAdapter3 extends BaseRecyclerAdapter<RecommendBean.RecommendPlaylistBean> {
    public PlaylistAdapter3(Context context, List<RecommendBean.RecommendPlaylistBean> list) {
        // The layout is fixed here, so callers only supply the context and the backing list.
        super(context, R.layout.comeconceptbcom, list);
    }

    @Override
    public void convert(final RecyclerViewHolder holder, final RecommendBean.RecommendPlaylistBean item, final int position) {
        holder.setText(R.id.fl_aii5, item.getName())
                .setText(R.id.fl_aCb0, item.getTag())
                .setText(R.id.sp_aNH4, item.getPlay_cnts());

        ImageView coverImage = (ImageView) holder.getView(R.id.btn_aPH0);
        ImageLoader.loadImage(this.context,coverImage, item.getCover());
        holder.getView(R.id.fl_aCb0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item id becomes a string by concatenation, and the report is sent before the
                // tag page opens.
                EventReporter.reportSeek(1,4,item.getId()+"");
                UIHelper.openTagDetail(context,item.getTag(),item.getTag_id());
            }
        });
        holder.setOnClickListener(R.id.rv_aJO2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, row taps are ignored; the field is read on each tap, so
                // setListener can be called at any time.
                if(listener!=null){
                    listener.onItemClick(position,item,v);
                }
            }
        });
    }

    private ItemClickListener<RecommendBean.RecommendPlaylistBean> listener;

    public void setListener(ItemClickListener<RecommendBean.RecommendPlaylistBean> listener) {
        this.listener = listener;
    }
}
