/*
 * Fills recommended playlist cards with name, tag, play count and cover image, through the convert
 * method that BaseRecyclerAdapter calls for each row. A tap on the tag text records a playlist
 * statistic and opens that tag's detail page. A tap on the card is passed on to an optional
 * listener.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.RecommendPlaylistResponse;
import com.music.youngradiopro.ui.widget.refreshrecyclerview.adapter.BaseRecyclerAdapter;
import com.music.youngradiopro.ui.widget.refreshrecyclerview.adapter.RecyclerViewHolder;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.StatisticsUtil;
import com.music.youngradiopro.util.UIHelper;

import java.util.List;

/**
 * Binds recommended playlist cards through BaseRecyclerAdapter.convert. The listener is optional.
 */
public class RecommendPlaylistAdapter extends BaseRecyclerAdapter<RecommendPlaylistResponse.RecommendPlaylistBean> {

    /**
     * Stays null until setListener is called, and while it is null card taps do nothing.
     */
    private ItemClickListener<RecommendPlaylistResponse.RecommendPlaylistBean> listener;

    public RecommendPlaylistAdapter(Context context, List<RecommendPlaylistResponse.RecommendPlaylistBean> data) {
        super(context, R.layout.e9show_common, data);
    }


    public void setListener(ItemClickListener<RecommendPlaylistResponse.RecommendPlaylistBean> listener) {
        this.listener = listener;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final RecommendPlaylistResponse.RecommendPlaylistBean item, final int i) {
        // setText returns the holder, so the three text fields are set in one chain.
        holder.setText(R.id.dhbh, item.getName())
                .setText(R.id.dcPY, item.getTag())
                .setText(R.id.dlPK, item.getPlay_cnts());

        ImageView imageView1 = (ImageView) holder.getView(R.id.dnqz);
        ImageLoader.load(context, imageView1, item.getCover());

        // This tag click does not depend on the listener: it first records the statistic with the
        // playlist id as a string, then opens the tag detail with the tag name and id.
        holder.getView(R.id.dcPY).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsUtil.recordPlaylist(1, 4, "" + item.getId());
                UIHelper.openTagDetail(context, item.getTag(), item.getTag_id());
            }
        });
        // The position i is captured when the row is bound and is reported to the listener as it
        // was then.
        holder.setOnClickListener(R.id.dIil, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(i, item, view);
                }
            }
        });


    }
}
