/*
 * Shows chart entries in a RecyclerView list built on RefreshRecyclerAdapter. onCreate inflates
 * each item and wraps it in a ChartViewHolder, which sizes its cover and container to equal
 * squares once, when the holder is created. onBind then fills in the entry's name, update text and
 * cover image. setData hands a list to the inherited addAll.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.ChartResponse2;
import com.music.youngradiopro.ui.widget.refreshrecyclerview.adapter.RefreshRecyclerAdapter;
import com.music.youngradiopro.util.DensityUtil;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.ScreenUtil2;

import java.util.List;

public class ChartAdapter extends RefreshRecyclerAdapter<ChartResponse2.DataBean.GlobalChartsBean> {

    /**
     * Used to inflate items, load images and measure the screen in the holder.
     */
    private Context context;

    public ChartAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.u12origin_checking, parent, false);
        return new ChartViewHolder(itemView);
    }
    public void setData(List<ChartResponse2.DataBean.GlobalChartsBean> chartBeans){
        addAll(chartBeans);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, ChartResponse2.DataBean.GlobalChartsBean data) {
        // Any other holder type is left unbound.
        if (viewHolder instanceof ChartViewHolder) {
            ChartViewHolder holder = (ChartViewHolder) viewHolder;
            ChartResponse2.DataBean.GlobalChartsBean bean = data;
            holder.titleText.setText(bean.getName()+"");
            holder.updateText.setText(bean.getUpdate_str()+"");
            // The cover value is turned into a String before it goes to ImageLoader.
            ImageLoader.load(context, holder.cover, bean.getCover()+"");
        }
    }


    /**
     * A non-static inner class, so it can read the adapter's context when sizing views.
     */
    class ChartViewHolder extends BaseViewHolder2 {
        RelativeLayout layout;
        ImageView cover;
        TextView titleText;
        TextView updateText;


        public ChartViewHolder(View itemView) {
            super(itemView);

            layout = itemView.findViewById(R.id.dIil);
            cover = itemView.findViewById(R.id.dIRY);
            titleText = itemView.findViewById(R.id.dBdx);
            updateText = itemView.findViewById(R.id.dEWF);

            // Screen width minus 44dp, split three ways with integer division. For example, 1080px
            // minus 132px (44dp at density 3) is 948, so each tile is 316px.
            int width =  (ScreenUtil2.getScreenWidth(context)- DensityUtil.dp2px(context,44.0F))/3;

            ViewGroup.LayoutParams params2 = cover.getLayoutParams();
            params2.width = width;
            params2.height = width;
            cover.setLayoutParams(params2);


            // The container gets the same square size as the cover.
            ViewGroup.LayoutParams params = layout.getLayoutParams();
            params.width = width;
            params.height = width;
            layout.setLayoutParams(params);
        }
    }
}
