/*
 * Shows playlist covers in a list: each PlaylistCoverBean gets one row from a single layout, with
 * its name and play count as text and its cover image loaded from the bean's URL with a
 * placeholder, using the Context passed to the constructor.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.PlaylistCoverBean;
import com.music.youngradiopro.util.ImageLoader;

import java.util.List;

public class CoverListAdapter extends BaseMultiItemQuickAdapter<PlaylistCoverBean, BaseViewHolder> {
    private Context context;

    public CoverListAdapter(Context context,List<PlaylistCoverBean> data) {
        super(data);
        this.context=context;
        // Only item type 0 has a layout registered here, so the beans are expected to report type
        // 0.
        addItemType(0, R.layout.partfragmentpst);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlaylistCoverBean item) {
        helper.setText(R.id.fl_aii5, item.getName())
                .setText(R.id.sp_aNH4, item.play_cnts);
        ImageView ivCover = helper.getView(R.id.btn_aPH0);
        ImageLoader.loadUrlWithPlaceholderAsBitmap(context,ivCover, item.getCover());
    }
}
