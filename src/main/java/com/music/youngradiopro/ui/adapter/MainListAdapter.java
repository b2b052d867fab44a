/*
 * Drives a vertical RecyclerView of sections, where each FeatureItem's type picks the row kind: a
 * three-column grid of charts, topics or search results, a horizontal history strip, a title bar,
 * or an ad slot. An optional header view takes position 0, so getItemCount adds one and
 * onBindViewHolder shifts every position back by one before reading datas. Callers fill the list
 * through either setDatas overload and then notify the adapter themselves, since neither overload
 * does. Selections in the nested search grid are forwarded to the registered ItemClickListener.
 * The constructor starts an ad load so AdManager has something to show when an ad row is bound.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.ads.common.manager.AdManager;
import com.music.youngradiopro.data.bean.SearchMovieBean;
import com.music.youngradiopro.data.bean.FeatureItem;
import com.music.youngradiopro.data.bean.SearchResponse2;
import com.music.youngradiopro.data.event.AdRemove2;
import com.music.youngradiopro.ui.activity.MyActivity;
import com.music.youngradiopro.util.AdUtil;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.ScreenUtil2;
import com.music.youngradiopro.util.StatisticsUtil;
import com.music.youngradiopro.util.UIHelper;
import com.shapps.mintubeapp.bus.RxBus;

import java.util.ArrayList;
import java.util.List;

public class MainListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Receives search selections forwarded from the nested search grid; while it is null those
     * clicks are dropped.
     */
    private ItemClickListener lister;
    /**
     * View type of the header row, kept apart from the small FeatureItem type values handled in
     * onCreateViewHolder.
     */
    public static final int TYPE_HEADER = 101;
    /**
     * Adapter-owned list: both setDatas overloads clear it and copy the caller's elements in, so
     * later changes to the caller's list are not seen.
     */
    private List<FeatureItem> datas = new ArrayList<>();//要添加的数据
    private View mHeaderView;//头布局
    private Activity context;
    private LayoutInflater inflater;//填充器
    /**
     * These three values are set only by the four-argument setDatas and are passed on to each
     * TopicAdapter bind; they stay null until that overload is used.
     */
    private String videoType;
    private String itemType;
    private String movielistID;
    private final int screenWidth;
    private String pageType;
    private String tabName;
    private String listID;

    public MainListAdapter(Activity context, String pageType, String tabName, String listID) {
        this.context = context;
        this.pageType = pageType;
        this.tabName = tabName;
        this.listID = listID;
        screenWidth = ScreenUtil2.getScreenWidth(context);
        //请求广告
        initAd();

    }

    /**
     * Starts the ad load early so that a later showAD call on an ad row can fill its container.
     */
    private void initAd() {
        AdManager.getInstance(context).loadAd();
    }

    @Override
    public int getItemCount() {
        // With a header, the count is one more than datas, e.g. 5 sections plus a header gives 6
        // rows.
        if (mHeaderView == null) return datas.size();
        return datas.size() + 1;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null for any view type not listed below, so every FeatureItem type must be one of
        // these cases.
        RecyclerView.ViewHolder holder = null;
        // Created lazily from the activity on the first holder request and reused afterwards.
        if (inflater == null)
            inflater = LayoutInflater.from(context);
        switch (viewType) {
            case 0:
                // The chart, topic and search rows share one layout, each holder finding the
                // nested RecyclerView inside it.
                View view = inflater.inflate(R.layout.o24text_desc, parent, false);
                holder = new ChartListHolder(view);
                break;
            case 6:
                View view3 = inflater.inflate(R.layout.o24text_desc, parent, false);
                holder = new TopicHolder(view3);
                break;
            case 3:
                View view8 = inflater.inflate(R.layout.x0bakers_unnerved, parent, false);
                holder = new TitleHolder(view8);
                break;
            case 2:
                View view6 = inflater.inflate(R.layout.y25indefinite_requires, parent, false);
                holder = new AdHolder(view6);
                break;

            case 7:

                View view1 = inflater.inflate(R.layout.o24text_desc, parent, false);
                holder = new SearchHolder(view1);
                break;

            case 1:
                View view2 = inflater.inflate(R.layout.o21upload_table, parent, false);
                holder = new HistoryHolder(view2);
                break;

            // Wraps the single mHeaderView instance, so only one header row can exist.
            case TYPE_HEADER:
                holder = new HeaderHolder(mHeaderView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Converts the adapter position to a datas index; with a header, position 3 reads
        // datas[2].
        int truePos = position;
        if (mHeaderView != null) {
            truePos = position - 1;
        }
        // Dispatch goes by holder class rather than view type, so each holder kind has exactly one
        // binding method.
        if (holder instanceof ChartListHolder) {
            setHolder_SearHolder((ChartListHolder) holder, truePos);
        } else if (holder instanceof TopicHolder) {
            setHolder_SearHolder_Topic((TopicHolder) holder, truePos);
        } else if (holder instanceof HistoryHolder) {
            setHolder_HistoryHolder((HistoryHolder) holder, truePos);

        } else if (holder instanceof TitleHolder) {
            setHolder_SearTitleHolder((TitleHolder) holder, truePos);
        } else if (holder instanceof AdHolder) {
            setHolder_SearAdHolder((AdHolder) holder, truePos);
        } else if (holder instanceof SearchHolder) {
            setHolder_SearHolder_Search((SearchHolder) holder, truePos);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With a header, row 0 is the header and row n reads datas[n - 1]; without one, row n
        // reads datas[n] directly. For example, with a header, position 2 returns the type of
        // datas[1].
        if (position == 0 && mHeaderView != null) {
            return TYPE_HEADER;
        } else if (datas.size() > 0 && mHeaderView != null) {
            return datas.get(position - 1).type;
        }

        if (datas.size() > 0)
            return datas.get(position).type;
        // Only reached when datas is empty and there is no header.
        return super.getItemViewType(position);
    }


    private void setHolder_SearHolder(ChartListHolder holder, int position) {
        FeatureItem datasBean = datas.get(position);
        // Hands this section's dataList to the nested grid and refreshes it in full on every bind.
        holder.adapter.setDatas(datasBean.dataList);
        holder.adapter.notifyDataSetChanged();

    }

    private void setHolder_SearHolder_Topic(TopicHolder holder, int position) {
        FeatureItem datasBean = datas.get(position);
        // A pageType of "1" passes "1"; any other value, including null, passes "2".
        holder.adapter.setDatas(datasBean.featureData, videoType, itemType, movielistID, !TextUtils.equals("1", pageType) ? "2" : "1", "");
        holder.adapter.notifyDataSetChanged();

    }

    private void setHolder_SearAdHolder(AdHolder holder, int position) {
        // The ad content comes from the AdManager whose load began in the constructor.
        showAD(holder.adLayout, position);
    }

    private void setHolder_SearTitleHolder(TitleHolder holder, int position) {
        holder.titleView.setText(LanguageManager.getInstance().getString(31));
        holder.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "more" link opens MyActivity with the value 1.
                MyActivity.startMyActivity(context, 1);
            }
        });

    }

    private void setHolder_SearHolder_Search(SearchHolder holder, int position) {
        FeatureItem datasBean = datas.get(position);
        holder.adapter.setDatas(datasBean.SearchData);
        // A fresh listener is installed on every bind and reads lister at click time, so a
        // listener registered after binding still receives clicks.
        holder.adapter.setItemClickLister(new SearchResultAdapter2.ItemClickListener() {
            @Override
            public void onItemSelected(SearchMovieBean.SearchMovieDetailBean2 movieDetailBean) {
                if (lister != null) {
                    lister.onItemSelected(movieDetailBean);
                }

            }
        });
        holder.adapter.notifyDataSetChanged();

    }

    private void setHolder_HistoryHolder(HistoryHolder holder, int position) {
        FeatureItem datasBean = datas.get(position);
        holder.titleView.setText(LanguageManager.getInstance().getString(101));
        holder.adapter.setDatas(datasBean.historyData);
        holder.adapter.notifyDataSetChanged();
        holder.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The entry click is reported before the history screen is opened.
                StatisticsUtil.reportEntryClick(5, "", "", "", "", 1);
                UIHelper.openHistory(context, 0, 0);

            }
        });
    }

    private void showAD(RelativeLayout adLayout, int position) {
        AdManager.getInstance(context).showAd(adLayout);
    }


    /**
     * 展示原生广告（可以关闭的那种）
     */
    private void showNativeAdRemoveView(Context context, final RelativeLayout container, final int type, final int index) {
        // When the ad is closed, its container is emptied and datas[index] is removed. Type 1 then
        // refreshes the whole list, while type 2 animates just that removal. After that, AdRemove2
        // carrying the same index is posted on RxBus and the close is reported.
        AdUtil.showRemovableNativeAd(context, container, type, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击原生广告关闭后，从集合中移除这条数据，刷新列表
                container.removeAllViews();
                datas.remove(index);
                if (type == 1) {
                    notifyDataSetChanged();
                } else if (type == 2) {
                    notifyItemRemoved(index);
                    // Rebinds every row from the removed index to the end so they pick up their
                    // new positions; for example, removing index 4 from 10 items leaves 9, and
                    // rows 4 to 8 (5 rows) are rebound.
                    notifyItemRangeChanged(index, (datas.size() - index));
                }
                RxBus.getDefault().post(new AdRemove2(index));
                StatisticsUtil.reportAdClose(2, 7);

            }
        });
    }

    public void setDatas(List<FeatureItem> datas) {
        this.datas.clear();
        this.datas.addAll(datas);

    }

    //添加一个头部
    public void setHeaderView(View headerView) {
        // From now on, every datas index is shown one position lower, at index + 1.
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    //自定义viewHolder继承自RecyclerView.viewholder
    private class HeaderHolder extends RecyclerView.ViewHolder {

        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    public void setItemClickLister(ItemClickListener itemClickLister) {
        this.lister = itemClickLister;
    }

    /**
     * A null list is ignored completely, leaving the previous data and the three pass-through
     * values unchanged.
     */
    public void setDatas(List<FeatureItem> list, String videoType, String itemType, String movielistID) {
        if (list != null) {
            this.videoType = videoType;
            this.itemType = itemType;
            this.movielistID = movielistID;
            this.datas.clear();
            this.datas.addAll(list);
        }
    }

    public interface ItemClickListener {
        void onItemSelected(SearchMovieBean.SearchMovieDetailBean2 movieDetailBean);
    }

    /**
     * The three-column grid and its adapter are built once per holder, so binding only swaps the
     * grid's data.
     */
    private class ChartListHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        MovieGridAdapter adapter;

        public ChartListHolder(View view) {
            super(view);
            recyclerView = (RecyclerView) view.findViewById(R.id.dIan);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            adapter = new MovieGridAdapter(context);
            recyclerView.setAdapter(adapter);

        }
    }

    /**
     * Builds the same three-column grid as the chart row, backed by a search adapter created with
     * this adapter's tabName and listID.
     */
    private class SearchHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        SearchResultAdapter2 adapter;

        public SearchHolder(View view) {
            super(view);
            recyclerView = (RecyclerView) view.findViewById(R.id.dIan);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            adapter = new SearchResultAdapter2(context, tabName, listID);
            recyclerView.setAdapter(adapter);

        }
    }

    /**
     * Builds a three-column topic grid whose adapter gets tabName and the fixed value "1" at
     * creation; each bind then supplies the current pass-through values.
     */
    private class TopicHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        TopicAdapter adapter;

        public TopicHolder(View view) {
            super(view);
            recyclerView = (RecyclerView) view.findViewById(R.id.dIan);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            adapter = new TopicAdapter(context, tabName, "1");
            recyclerView.setAdapter(adapter);


        }
    }

    /**
     * Horizontal strip of history items, with a title and a "more" link that is always visible.
     */
    private class HistoryHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        HistoryItemAdapter adapter;
        TextView titleView;
        LinearLayout headerLayout;
        TextView moreView;

        public HistoryHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.dgUC);
            headerLayout = (LinearLayout) view.findViewById(R.id.dlif);
            moreView = (TextView) view.findViewById(R.id.dANA);
            moreView.setVisibility(View.VISIBLE);
            // The link label is set once when the holder is created, not on each bind, so a
            // recycled holder keeps it.
            moreView.setText(LanguageManager.getInstance().getString(443));
            recyclerView = (RecyclerView) view.findViewById(R.id.dIan);
            LinearLayoutManager mLinearLayoutManager1 = new LinearLayoutManager(context);
            mLinearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(mLinearLayoutManager1);
            adapter = new HistoryItemAdapter(context);
            recyclerView.setAdapter(adapter);

        }
    }

    private class AdHolder extends RecyclerView.ViewHolder {
        RelativeLayout adLayout;

        public AdHolder(View view) {
            super(view);
            // The ad view is placed into this container by AdManager.showAd.
            adLayout = (RelativeLayout) view.findViewById(R.id.dJoo);

        }
    }

    /**
     * The title and the visible "more" link are found once; binding sets the title text and the
     * click action.
     */
    private class TitleHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        RelativeLayout layout;
        TextView moreView;

        public TitleHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.dgUC);
            layout = (RelativeLayout) view.findViewById(R.id.dlif);
            moreView = (TextView) view.findViewById(R.id.dANA);
            moreView.setVisibility(View.VISIBLE);
            moreView.setText(LanguageManager.getInstance().getString(238));

        }
    }
}
