/*
 * Fills each banner page from a HomeMusicItem, setting the name and artist texts and loading the
 * cover from its URL. bindTitle is left empty, so the banner widget's title view is never filled.
 */
package com.music.youngradiopro.mvc.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.mvc.model.HomeMusicItem;
import com.music.youngradiopro.util.ImageLoader;

import java.util.List;

public class BannerAdapter extends com.music.youngradiopro.ui.widget.sivin.BannerAdapter<HomeMusicItem> {

    /**
     * Kept only to pass to ImageLoader.
     */
    private Context context;

    public BannerAdapter(Context context, List<HomeMusicItem> objList) {
        super(objList);
        this.context = context;
    }

    @Override
    protected void bindTitle(TextView textView, HomeMusicItem model) {

    }

    @Override
    public void bindItem(View view, HomeMusicItem model) {
        ImageView cover = (ImageView) view.findViewById(R.id.ll_aOt6);
        ((TextView) view.findViewById(R.id.sa_aqx1)).setText(model.name);
        ((TextView) view.findViewById(R.id.ll_aeF8)).setText(model.artist_name);
        // This view is hidden again every time a page is bound.
        view.findViewById(R.id.ll_aIi6).setVisibility(View.GONE);
        ImageLoader.loadUrlWithFlag(context, cover, model.cover, false);
    }
}
