/*
 * Builds a mixed feed from FeedItemBean entries: season rows with a horizontal episode list, movie
 * rows with a horizontal movie list, grid rows and ad rows, plus an optional header and footer
 * view. The view type comes from each item's mtype, except that position 0 and the last position
 * report the header or footer type while those views are set. Each row holder creates its nested
 * adapter once, and every bind refills it. Taps go either to the FeedActionListener or out as
 * events through EventDispatcher. An ad row loads a banner, and its dismiss button removes that
 * row from items.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.ContentDetailBean;
import com.music.youngradiopro.data.bean.FeedItemBean;
import com.music.youngradiopro.data.bean.SeriesDetailBean;
import com.music.youngradiopro.data.event.SongEvent;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.ui.activity.SeriesPlayerActivity;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.ui.widget.GridHZHView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.PremiumPromptHelper;
import com.shapps.mintubeapp.utils.EventDispatcher;

import java.util.ArrayList;
import java.util.List;

public class MultiTypeFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private Activity activity;
    private String sectionKey;

    // 监听器接口
    public interface FeedActionListener {
        void onEpisodeClicked(int position, View v);
        void onEpisodesChanged(int position, List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> mEpBeans);
        void onHeaderAction(int type);
    }

    // 数据源
    private List<FeedItemBean> items = new ArrayList<>();

    // 监听器实例
    private FeedActionListener listener;

    public void setListener(FeedActionListener listener) {
        this.listener = listener;
    }

    /**
     * These are returned by getItemViewType and sit apart from the item types 1, 2, -100 and -101
     * that onCreateViewHolder handles.
     */
    public static final int TYPE_HEADER = 101;
    public static final int TYPE_FOOTER = 111;
    private View headerView;

    public View getHeaderView() {
        return headerView;
    }

    public View getFooterView() {
        return footerView;
    }

    private View footerView;
    public MultiTypeFeedAdapter(Activity activity, String sectionKey) {
        this.activity = activity;
        this.sectionKey = sectionKey;
        this.screenWidth = DeviceInfo3.getScreenWidth(activity);
    }

    @Override
    public int getItemViewType(int position) {
        // The header check runs first, so when there is one position and both views are set, the
        // header wins. getItemCount counts only items, so the header and footer take the type of
        // item positions 0 and size-1 rather than adding extra rows.
        if( position == 0 && headerView!=null){
            return TYPE_HEADER;
        }
        else if( position == getItemCount()-1 && footerView!=null){
            return TYPE_FOOTER;
        }
        else {
            if (items.size() > 0) {
                // Otherwise the row type is the item's own mtype, which must be one of the cases
                // in onCreateViewHolder.
                return items.get(position).mtype;
            }
        }
        return super.getItemViewType(position);
    }

    /**
     * Passed to every season's EpisodeAdapter in bindSeason.
     */
    private int selectedIndex;
    /**
     * selectedIndex is updated even when items is null, in which case the old list is kept. No
     * notify call is made here.
     */
    public void setItems(List<FeedItemBean> items,int selectedIndex) {
        this.selectedIndex = selectedIndex;
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
        }
    }
    @Override
    public int getItemCount() {
        return items.size();
    }
    public void setFooterView(View footerView) {
        this.footerView = footerView;
        // Notifies an insertion at the last index, which is where getItemViewType then reports
        // TYPE_FOOTER.
        notifyItemInserted(getItemCount()-1);
    }
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyItemInserted(0);
    }
    public void removeFooterView() {
        if (footerView != null) {
            // The removal is notified while the footer is still set, and the field is cleared only
            // afterwards.
            notifyItemRemoved(getItemCount()-1);
            footerView = null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SeasonViewHolder) {
            bindSeason((SeasonViewHolder) holder, position);
        }else if (holder instanceof MovieRowViewHolder) {
            bindRow((MovieRowViewHolder) holder, position);
        }else if (holder instanceof GridViewHolder) {
            bindGrid((GridViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }
        View view;
        switch (viewType) {
            case TYPE_HEADER:
                // The header and footer reuse the views they were given, both wrapped in the same
                // holder type. onBindViewHolder has no branch for that holder, so these views are
                // never rebound.
                return new HeaderViewHolder(headerView);
            case TYPE_FOOTER:
                return new HeaderViewHolder(footerView);
            case 1:
                view = inflater.inflate(R.layout.nullrepaintrond, parent, false);
                return new SeasonViewHolder(view);
            case 2:
                view = inflater.inflate(R.layout.tapeevaluatemtch, parent, false);
                return new MovieRowViewHolder(view);
            case -100:
                view = inflater.inflate(R.layout.turnagainstwdth, parent, false);
                return new AdViewHolder(view);
            case -101:
                view = inflater.inflate(R.layout.ideamgc, parent, false);
                return new GridViewHolder(view);
            default:
                return null;
        }
    }


    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        HeaderViewHolder(View view) {
            super(view);
        }
    }
    private class SeasonViewHolder extends RecyclerView.ViewHolder {
        LinearLayout headerLayout;
        TextView seeAllText;
        LinearLayout moreLayout;
        TextView seasonTitleView;
        IconImageView posterView;
        RecyclerView episodeList;
        EpisodeAdapter episodeAdapter;

        public SeasonViewHolder(View view) {
            super(view);
            headerLayout = (LinearLayout) view.findViewById(R.id.fl_adA3);
            seeAllText = (TextView) view.findViewById(R.id.iv_aDD7);
            moreLayout = (LinearLayout) view.findViewById(R.id.sp_aNA8);
            moreLayout = (LinearLayout) view.findViewById(R.id.sp_aNA8);
            seasonTitleView = (TextView) view.findViewById(R.id.sa_aAH3);
            posterView = (IconImageView) view.findViewById(R.id.ll_aFc3);
            episodeList = (RecyclerView) view.findViewById(R.id.fl_aJp1);
            posterView.setMyImageDrawable(513);

            // Each season holder builds its own horizontal EpisodeAdapter once, and bindSeason
            // refills it instead of creating a new adapter.
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            episodeList.setLayoutManager(layoutManager);
            episodeAdapter = new EpisodeAdapter(activity, sectionKey);
            episodeList.setAdapter(episodeAdapter);
            seeAllText.setText(ConfigHelper.getInstance().getConfigValue(1420));
        }
    }
    private class MovieRowViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rowLayout;
        TextView moreText;
        RecyclerView movieList;
        MovieGridAdapter5 movieAdapter;
        TextView titleText;
        public MovieRowViewHolder(View view) {
            super(view);
            rowLayout = (LinearLayout) view.findViewById(R.id.fl_adA3);
            moreText = (TextView) view.findViewById(R.id.iv_aDD7);
            titleText = (TextView) view.findViewById(R.id.iv_aht2);
            movieList = (RecyclerView) view.findViewById(R.id.fl_aJp1);
            final LinearLayoutManager manager = new LinearLayoutManager(activity);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            movieList.setLayoutManager(manager);
            movieAdapter = new MovieGridAdapter5(activity, sectionKey);
            movieList.setAdapter(movieAdapter);
        }
    }
    private class GridViewHolder extends RecyclerView.ViewHolder {
        GridHZHView gridView;
        public GridViewHolder(View view) {
            super(view);
            gridView = (GridHZHView) view.findViewById(R.id.rl_aBb7);
        }
    }
    private class AdViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout adContainer;
        /**
         * The field initializer runs before the constructor body, so the screen width is ready
         * when the margins below are computed.
         */
        int margin  = DeviceInfo3.getScreenWidth(activity);
        public AdViewHolder(View view) {
            super(view);
            adContainer = (RelativeLayout) view.findViewById(R.id.iv_aKT8);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) adContainer.getLayoutParams();
            // Integer division happens before the multiply. A width of 1080 gives 1080/1000 = 1,
            // so the side margins are 25 and the top is 100. A width of 2160 gives 50 and 200. Any
            // width below 1000 gives 0 for both.
            float right = margin/1000*25;
            float top = margin/1000*100;
            lp.setMargins((int)right,(int)top,(int)right,0);
            adContainer.setLayoutParams(lp);
            // The ad loads when the holder is created, not when it is bound, because
            // onBindViewHolder has no branch for ad holders.
            loadAd(adContainer,this);
        }
    }
    private void bindSeason(SeasonViewHolder holder, int position) {
        final FeedItemBean item = items.get(position);
        // eps_list must be non-null, because the loop below calls size() on it.
        List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> mEpBeans =  item.eps_list;
        holder.seasonTitleView.setText(item.season_title);

        holder.episodeAdapter.setEpisodes(mEpBeans,selectedIndex);
        if (listener != null) {
            holder.episodeAdapter.setOnEpisodeClickListener(listener);
        }
        // The episodes and the listener are set before this full refresh, so the nested rows draw
        // the new data and selectedIndex.
        holder.episodeAdapter.notifyDataSetChanged();
        // Scrolls to the first episode marked isPlaying. If none is marked, the list keeps its
        // scroll position.
        for (int i = 0; i < mEpBeans.size(); i++) {
            if (mEpBeans.get(i).isPlaying){
                holder.episodeList.scrollToPosition(i);
                break;
            }
        }

        holder.moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEpisodeClicked(position,holder.moreLayout);
                }
            }
        });

        holder.headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The header tap first reports 125 to the listener. Then it opens the cast
                    // dialog, but only when the hosting activity is a SeriesPlayerActivity.
                    listener.onHeaderAction(125);
                }
                if (activity instanceof SeriesPlayerActivity) {
                    ((SeriesPlayerActivity) activity).openCastDialog();
                }
            }
        });
    }

    private void bindRow(MovieRowViewHolder holder, int position) {
        final FeedItemBean item = items.get(position);
        holder.titleText.setText(item.data.getName());
        holder.moreText.setText(item.data.getSeeall_value());
        // The "see all" text shows only when getSeeall() is "1", and the same check decides
        // whether a row tap opens the full list below.
        if (TextUtils.equals(item.data.getSeeall(),"1")) {
            holder.moreText.setVisibility(View.VISIBLE);
        }else {
            holder.moreText.setVisibility(View.GONE);
        }
        // The nested adapter gets the row's movies together with its section name, playlist key
        // and cldata, then refreshes completely.
        holder.movieAdapter.setData(item.data.getData(),item.data.secname,item.data.playlist_key,item.cldata);
        holder.movieAdapter.notifyDataSetChanged();
        holder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If info_type_2 equals any of the strings returned by ConfigHelper.decryptAes,
                // the tap posts SECTION_HEADER_EVENT and returns, so the see-all branch is
                // skipped.
                if(TextUtils.equals(item.data.info_type_2, ConfigHelper.decryptAes("","")) ||
                        TextUtils.equals(item.data.info_type_2,ConfigHelper.decryptAes("","")) ||
                        TextUtils.equals(item.data.info_type_2,ConfigHelper.decryptAes("",""))){
                    EventDispatcher.getInstance().post(AppConstants.SECTION_HEADER_EVENT);
                    return;
                }
                if (TextUtils.equals(item.data.getSeeall(), "1")) {
                    // Copies the row's display settings, section names, playlist key (as mlist_id)
                    // and info type into a ContentDetailBean, then posts it wrapped in a
                    // SongEvent.
                    ContentDetailBean c = new ContentDetailBean();
                    c.display_type=item.data.display_type;
                    c.data_type=item.data.data_type;
                    c.secname=item.data.secname;
                    c.secdisplayname=item.data.name;
                    c.mlist_id=item.data.playlist_key;
                    c.videoType=item.data.getInfo_type();
                    EventDispatcher.getInstance().post(new SongEvent(c));
                }
            }
        });
    }

    private final int screenWidth;

    private void bindGrid(GridViewHolder holder, int position) {
        final FeedItemBean item = items.get(position);
        holder.gridView.bindData(item.zhguide, "2");
    }



    public void loadAd(final RelativeLayout adContainer, final RecyclerView.ViewHolder holder) {
        // Once the banner reports it has loaded into the container, a dismiss button is added on
        // top of it.
        BannerAdManager.getInstance().showMrecWithCallback(adContainer, new BannerAdManager.BannerLoadCallback() {
            @Override
            public void onAdLoaded() {
                showRemovableAd(activity, adContainer, 1,holder);
            }
        }, activity);
    }
    private void showRemovableAd(Context context, final RelativeLayout adContainer, int adType,RecyclerView.ViewHolder holder) {
        PremiumPromptHelper.addDismissButton(context, adContainer, adType, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adContainer.removeAllViews();
                // Removes the item at the holder's current layout position, refreshes every row
                // and reports the pair event (2, 7).
                items.remove(holder.getLayoutPosition());
                notifyDataSetChanged();
                EventReporter.sendPairEvent(2, 7);
            }
        });
    }

}
