/*
 * Binds a list that can have a header row, where each item's `getType()` picks its row kind. Type
 * 1 rows hold a nested three-column grid of global charts, and tapping one opens its titled page.
 * Type 2 rows hold an ad slot. The ad request starts when that row's holder is created, and once
 * it loads, a dismiss button is added. Pressing that button removes the row's item from the shared
 * item list, refreshes the list, and posts an `IndexEvent`.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.ChartBean;
import com.music.youngradiopro.data.bean.ChartsBean;
import com.music.youngradiopro.data.event.IndexEvent;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.ui.widget.refreshrecyclerview.adapter.RefreshRecyclerAdapter;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.PremiumPromptHelper;
import com.music.youngradiopro.util.UIHelper;
import com.shapps.mintubeapp.utils.EventBus;

import java.util.ArrayList;

/**
 * Lists groups of global charts (type 1) and ad slots (type 2).
 */
public class ChartBannerAdapter extends RefreshRecyclerAdapter<ChartBean.DataBean> {
    /**
     * Used as the context for inflating rows and building nested grids, and as the host when
     * opening chart pages and requesting ads.
     */
    private Activity activity;


    public ChartBannerAdapter(Activity activity, ArrayList<ChartBean.DataBean> data) {
        setData(data);
        this.activity = activity;
        init();
    }

    private void init() {

    }

    /**
     * When a header is set, every later position is shifted back by one to reach its item. For
     * example, position 3 reads item index 2. With an empty item list and no header, the
     * superclass decides the type.
     */
    @Override
    public int getItemViewType(int position) {
        // type 0 is the header row when a header is set
        if (position == 0 && getHeader() != null) {
            return 0;
        } else if (getItems().size() > 0) {
            return getItems().get(getHeader() != null ? position - 1 : position).getType();
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        // Only types 1 and 2 get a holder here; any other view type, including the header's 0,
        // returns null.
        if (viewType == 2) {
            View view = layoutInflater.inflate(R.layout.pairfactorychoos, parent, false);
            return new AdHolder(view);
        } else if (viewType == 1) {
            View view = layoutInflater.inflate(R.layout.herepermanentrson, parent, false);
            return new ChartsHolder(view);
        }
        return null;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, ChartBean.DataBean bean) {
        if (holder instanceof ChartsHolder) {
            bindChartsHolder((ChartsHolder) holder, position);
        } else if (holder instanceof AdHolder) {
            bindAdHolder((AdHolder) holder, position);
        }
    }

    private void bindAdHolder(AdHolder holder, final int position) {
        holder.adLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Each bind replaces the nested adapter's data and listener, so a recycled holder never keeps
     * the previous item's charts or click target.
     */
    private void bindChartsHolder(ChartsHolder holder, final int position) {
        holder.chartsAdapter.setData(getItems().get(position).getGlobal_charts());
        holder.chartsAdapter.setOnItemClickListener(new OnItemClickListener<ChartsBean.DataBean.GlobalChartsBean>() {
            @Override
            public void onItemClick(int position, ChartsBean.DataBean.GlobalChartsBean bean) {
                // Charts without an id are ignored. Otherwise the tap is reported, the titled page
                // opens with the chart's name, id and cover, and a second event with the name is
                // reported.
                if (bean != null && bean.getId() != null) {
                    EventReporter.reportSeek(2, 3, bean.getId() + "");
                    UIHelper.openTitledPage(activity, bean.getName() + "",
                            bean.getId() + "", -1, bean.getCover() + "", 16);
                    EventReporter.reportFlagged(17, "", bean.getName(), false, "");
                }
            }
        });
        // Needed because the nested adapter is refreshed only when notified.
        holder.chartsAdapter.notifyDataSetChanged();
    }

    private class AdHolder extends RecyclerView.ViewHolder {
        RelativeLayout adLayout;

        public AdHolder(View view) {
            super(view);
            adLayout = (RelativeLayout) view.findViewById(R.id.iv_aKT8);
            // The ad is requested once per created holder, not on each bind; `bindAdHolder` only
            // makes the slot visible.
            loadAd(adLayout, this);
        }
    }

    class ChartsHolder extends BaseViewHolder2 {
        RecyclerView chartsList;
        GlobalChartsAdapter chartsAdapter;

        public ChartsHolder(View view) {
            super(view);
            chartsList = (RecyclerView) view.findViewById(R.id.rl_aJG1);
            chartsList.setLayoutManager(new GridLayoutManager(activity, 3));
            chartsAdapter = new GlobalChartsAdapter(activity);
            chartsList.setAdapter(chartsAdapter);
        }
    }

    /**
     * When the banner manager reports a loaded ad, it adds the dismiss button to the same layout,
     * always with type 1.
     */
    public void loadAd(final RelativeLayout layout, final RecyclerView.ViewHolder holder) {
          BannerAdManager.getInstance().showMrecWithCallback(layout, new BannerAdManager.BannerLoadCallback() {
                    @Override
                    public void onAdLoaded() {
                        showRemoveDialog(activity, layout, 1, holder);
                    }
                }
                , activity);
    }

    /**
     * On dismiss, the ad views are cleared and the item at the holder's position is removed, minus
     * one when a header exists. For example, layout position 4 with a header removes index 3. Type
     * 1 refreshes everything, while type 2 notifies just the removal and the range after it.
     */
    private void showRemoveDialog(Context context, RelativeLayout layout, int type, RecyclerView.ViewHolder holder) {
        PremiumPromptHelper.addDismissButton(context, layout, type, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layout.removeAllViews();
                getItems().remove(getHeader() != null ? holder.getLayoutPosition() - 1 : holder.getLayoutPosition());
                if (type == 1) {
                    notifyDataSetChanged();
                } else if (type == 2) {
                    notifyItemRemoved(holder.getLayoutPosition());
                    notifyItemRangeChanged(holder.getLayoutPosition(), getItems().size() - holder.getLayoutPosition());
                }
                EventBus.getInstance().post(new IndexEvent(holder.getLayoutPosition()));
                EventReporter.reportCountEvent(2, 7);
            }
        });
    }
}
