/*
 * Supplies item views to a cover-flow widget through CoverFlowBinder in two steps. getView creates
 * or reuses a view shell and stores its holder in the view tag. bind then reads that tag to fill
 * in the item's tag text and cover image. bind therefore only works on views that came from
 * getView.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.ui.widget.coverflow.CoverFlowBinder;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.ImageLoader;

import java.util.List;

/**
 * CoverFlow 适配器
 */
public class CoverFlowAdapter implements CoverFlowBinder {

    private Context context;
    /**
     * Kept by reference and may be null: getCount then reports 0, while getItem and bind would
     * throw.
     */
    private List<MovieListBean.DataBeanX.DataBean> items;
    private final int screenWidth;

    public CoverFlowAdapter(Context context, List<MovieListBean.DataBeanX.DataBean> items) {
        this.screenWidth = DeviceInfo3.getScreenWidth(context);
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CoverFlowHolder holder = null;
        // A new shell is built only when no view is offered for reuse. Otherwise the holder saved
        // in the tag is reused, and no data is bound here.
        if (convertView == null) {
            holder = new CoverFlowHolder();
            // Inflated with a null root, so the view gets its layout params from the cover-flow
            // container rather than from the XML root.
            convertView = View.inflate(context, R.layout.bothargumentlrn, null);
            holder.cardView = (CardView) convertView.findViewById(R.id.sa_aNT5);
            holder.tagView = convertView.findViewById(R.id.rl_aQP6);
            holder.actionButton = convertView.findViewById(R.id.btn_aBP2);
            holder.cover = (ImageView) convertView.findViewById(R.id.ll_acr9);

            holder.subtitle = (TextView) convertView.findViewById(R.id.sp_aIc4);

            // The action button is hidden once, at creation, and reused views keep that state.
            holder.actionButton.setVisibility(View.GONE);
        } else {
            holder = (CoverFlowHolder) convertView.getTag();
        }
        // Runs in both branches, so every returned view carries its holder for bind.
        convertView.setTag(holder);
        return convertView;
    }

    @Override
    public void bind(View view, int positon) {
        if (view != null) {
            CoverFlowHolder holder = (CoverFlowHolder) view.getTag();
            MovieListBean.DataBeanX.DataBean dataBean = items.get(positon);
            if (TextUtils.isEmpty(dataBean.getSs_tag())) {
                holder.tagView.setVisibility(View.GONE);
            } else {
                holder.tagView.setVisibility(View.VISIBLE);
                holder.tagView.setText(dataBean.getSs_tag());
            }
            ImageLoader.loadUrlAsBitmapSized(context, holder.cover, dataBean.getNew_img(),R.drawable.slowautomaticrng);

        }
    }

    /**
     * 视图持有者
     */
    public static class CoverFlowHolder {
        CardView cardView;
        public TextView tagView;
        ImageView cover;
        View actionButton;
        public TextView subtitle;
    }

}
