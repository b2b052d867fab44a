/*
 * Binds global chart entries into square cards that show a cover, a name and an update string. The
 * base RefreshRecyclerAdapter calls onCreate to inflate a card and onBind with that row's data,
 * and setData passes the list straight to the base class. Each holder sizes its cover and its
 * container to the same square when it is created.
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
import com.music.youngradiopro.data.bean.ChartsBean;
import com.music.youngradiopro.ui.widget.refreshrecyclerview.adapter.RefreshRecyclerAdapter;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.DimenUtils;
import com.music.youngradiopro.util.ImageLoader;

import java.util.List;

public class GlobalChartsAdapter extends
        RefreshRecyclerAdapter<ChartsBean.DataBean.GlobalChartsBean> {


    /**
     * Used to inflate cards, to load cover images and to measure the screen width in each new
     * holder.
     */
    private Context context;

    public GlobalChartsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(context).inflate(R.layout.cardobtn, viewGroup, false);
        return new ChartViewHolder(v);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int i, ChartsBean.DataBean.GlobalChartsBean itemData) {


        if (viewHolder instanceof ChartViewHolder) {
            ChartViewHolder chartViewHolder = (ChartViewHolder) viewHolder;
            // Concatenating with an empty string turns each getter's result, whatever its type,
            // into the String that setText receives.
            chartViewHolder.nameText.setText("" + itemData.getName());
            chartViewHolder.updateText.setText("" + itemData.getUpdate_str());

            // The cover URL is turned into a String the same way before it is passed to the
            // loader.
            ImageLoader.loadUrlWithPlaceholderAsBitmap(context,
                    ((ChartViewHolder) viewHolder).coverImage, "" + itemData.getCover());
        }
    }


    /**
     * Only forwards to the base class; storing the list and refreshing the view are left to
     * RefreshRecyclerAdapter.
     */
    public void setData(List<ChartsBean.DataBean.GlobalChartsBean> infoBeanList) {
        super.setData(infoBeanList);
    }
    /**
     * Non-static inner class, so its constructor can use the adapter's context for measuring.
     */
    class ChartViewHolder extends BaseViewHolder2 {

        RelativeLayout container;
        ImageView coverImage;
        TextView nameText, updateText;

        public ChartViewHolder(View view) {
            super(view);

            container = (RelativeLayout) view.findViewById(R.id.rv_aJO2);
            coverImage = (ImageView) view.findViewById(R.id.sa_akA6);
            nameText = (TextView) view.findViewById(R.id.rl_aBI9);
            updateText = (TextView)  view.findViewById(R.id.rl_afX7);

            // square covers in three columns
            int size = (DeviceInfo3.getScreenWidth(context)
                    - DimenUtils.dpToPx(context, 44.0F)) / 3;
            // Three columns share the screen width minus 44 dp. On a 1080 px wide screen where 44
            // dp is 132 px, each side is (1080 - 132) / 3 = 316 px.
            ViewGroup.LayoutParams layoutParams = coverImage.getLayoutParams();
            layoutParams.width = size;
            layoutParams.height = size;
            coverImage.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParams1 = container.getLayoutParams();
            layoutParams1.width = size;
            layoutParams1.height = size;
            container.setLayoutParams(layoutParams1);

        }
    }
}
