/*
 * Binds each song card item to a list row, putting the name and play count in two text views and
 * loading the cover image.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.SongCardBean;
import com.music.youngradiopro.util.ImageLoader;

import java.util.List;

public class SongCardAdapter extends BaseMultiItemQuickAdapter<SongCardBean, BaseViewHolder> {

    private Context context;

    public SongCardAdapter(Context context, List<SongCardBean> list) {
        super(list);
        this.context = context;
        // Items that report view type 0 are inflated from this layout; it is the only type given a
        // layout here.
        addItemType(0, R.layout.e20text_delete);
    }

    @Override
    protected void convert(BaseViewHolder helper, SongCardBean item) {
        helper.setText(R.id.dhbh, item.getName())
                .setText(R.id.dlPK, item.play_cnts);
        ImageView imageView = helper.getView(R.id.dnqz);
        // The context saved by the constructor is passed to the image loader.
        ImageLoader.load(context, imageView, item.getCover());
    }
}
