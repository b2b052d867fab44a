/*
 * Shows a ranked chart list in a RecyclerView, with one row layout for every entry. setChartList
 * replaces the adapter's list, and onBindViewHolder hands each ChartViewHolder to bindChartItem.
 * bindChartItem fills the rank, cover and title, picks a badge from the item's mtype and picks a
 * rank background from the row position. A row click first reports a play statistic whose source
 * code comes from chartType and sourceId, then opens the item through one of three UIHelper routes
 * chosen by mtype. setChartList does not notify the adapter, so the caller must trigger a refresh
 * after replacing the data.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.ChartBean;
import com.music.youngradiopro.data.bean.ContentDetailBean;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class ChartListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private List<ChartBean.ChartItemBean> chartList = new ArrayList<>();
    private OnChartClickListener chartClickListener;
    private LayoutInflater inflater;
    private final com.music.youngradiopro.ui.fragment.PlayHistoryFragment.OnTagSelectListener callback;
    /**
     * Passed unchanged as the second argument of every play-statistic event sent from a row click.
     */
    private final int sourceId;
    /**
     * Fixed at construction and read only on click, where it selects the play-source code sent
     * with the event.
     */
    private int chartType;
    public ChartListAdapter(Activity activity, int chartType, com.music.youngradiopro.ui.fragment.PlayHistoryFragment.OnTagSelectListener callback, int sourceId) {
        this.activity = activity;
        this.chartType = chartType;
        this.callback = callback;
        this.sourceId = sourceId;
    }

    /**
     * Looks up the child views once per inflated row. The medal drawable and the header text are
     * set here, not during binding, so every row shows the same values and they stay in place when
     * a row is recycled.
     */
    private class ChartViewHolder extends RecyclerView.ViewHolder {
        View root;// 根布局（便于统一设置点击）
        IconImageView badgeView;    // 角标
        TextView headerText;  // 标题
        IconImageView medalIcon;
        TextView orderText;
        TextView titleText;
        ImageView coverImage;
        public ChartViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            badgeView = itemView.findViewById(R.id.rl_anW8);
            headerText = itemView.findViewById(R.id.iv_aPR0);
            medalIcon = itemView.findViewById(R.id.iv_agj8);
            medalIcon.setMyImageDrawable(94);
            orderText = itemView.findViewById(R.id.btn_aEs6);
            titleText = itemView.findViewById(R.id.rv_akI3);
            coverImage = itemView.findViewById(R.id.sa_akA6);
            headerText.setText(com.music.youngradiopro.util.ConfigHelper.getInstance().getConfigValue(1539));
        }
    }
    /**
     * Copies the entries into the adapter's own list with clear and then addAll, so later changes
     * to the caller's list do not appear. A null list makes addAll throw.
     */
    public void setChartList(List<ChartBean.ChartItemBean> dataList) {
        chartList.clear();
        chartList.addAll(dataList);
    }
    public void setOnChartClickListener(OnChartClickListener listener) {
        this.chartClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return chartList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChartViewHolder) {
            bindChartItem((ChartViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created on the first call and reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }
        View view = inflater.inflate(R.layout.helpboundarydcd, parent, false);
        return new ChartViewHolder(view);
    }
    public interface OnChartClickListener {
        void onChartItemClick(ContentDetailBean chartItem, int position);
    }
    private void bindChartItem(ChartViewHolder holder, int position) {
        ChartBean.ChartItemBean chartItem = chartList.get(position);
        holder.orderText.setText(chartItem.order + "");
        ImageLoader.loadUrlAsBitmapSized(activity, holder.coverImage, chartItem.cover, R.drawable.slowautomaticrng);
        // mtype "3" and "4" each show the badge with their own drawable. Any other mtype,
        // including null, hides it, so a recycled row never keeps the badge of a previous item.
        if(TextUtils.equals(chartItem.mtype,"3")){
            holder.badgeView.setMyImageDrawable(84);
            holder.badgeView.setVisibility(View.VISIBLE);
        }else if(TextUtils.equals(chartItem.mtype,"4")){
            holder.badgeView.setMyImageDrawable(480);
            holder.badgeView.setVisibility(View.VISIBLE);
        }else{
            holder.badgeView.setVisibility(View.GONE);
        }
        // The background follows the adapter position, not chartItem.order. Positions 0, 1 and 2
        // each get their own drawable, and every position from 3 on shares one.
        if(position==0){//1st_place
            holder.orderText.setBackgroundResource(R.drawable.toolvariousforgt);
        }else if(position==1){
            holder.orderText.setBackgroundResource(R.drawable.workthroughpnch);
        }else if(position==2){
            holder.orderText.setBackgroundResource(R.drawable.bookrefreshlgn);
        }else{
            holder.orderText.setBackgroundResource(R.drawable.fullmanifestsplt);
        }
        holder.titleText.setText(chartItem.title);
        // A new listener is set on each bind, so the click always acts on the item now bound to
        // the row.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps chartType to a play-source code: 5→5, 1→10, 2→11, 3→13, 4→12, and anything
                // else stays 0. For example, chartType 3 reports 13.
                int playSource = 0;
                if(chartType==5){
                    playSource = 5;
                }else if(chartType==1){
                    playSource = 10;
                }else if(chartType==2){
                    playSource = 11;
                }else if(chartType==3){
                    playSource = 13;
                }else if(chartType==4){
                    playSource = 12;
                }
                EventReporter.sendPlayStatEvent(playSource, sourceId, "" + chartItem.title, -1, 3);
                // mtype "1" or "4" opens through openVideoWithAds, "2" through openVideoAndFinish
                // and "3" through stopAndOpenVideo. Any other mtype only sends the event and opens
                // nothing.
                if(TextUtils.equals(chartItem.mtype,"1")||TextUtils.equals(chartItem.mtype,"4")){
                    UIHelper.openVideoWithAds(activity,chartItem.id,chartItem.title,1,23,"","",false);
                }else if(TextUtils.equals(chartItem.mtype,"2")){
                    UIHelper.openVideoAndFinish(activity,chartItem.id,"","",23,2, chartItem.title,4,"","",false);
                }else if(TextUtils.equals(chartItem.mtype,"3")){
                    UIHelper.stopAndOpenVideo(activity,chartItem.id,chartItem.title);
                }
            }
        });
    }
}
