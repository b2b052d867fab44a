/*
 * Shows search results in a RecyclerView whose row kind comes from each entry's data_type: -2
 * builds a full-span ad row, -1 a blank trailing view, and any other value a movie card sized from
 * the screen width. setItems copies the results and appends one blank sentinel entry, and
 * getItemViewType and onBindViewHolder then read that same list by position. Tapping a card
 * notifies the optional listener, reports a play event with the keyword, search mode, click
 * category and one-based rank, then opens a detail page chosen by data_type. Ad rows request a
 * banner when their holder is created and can drop their entry through a dismiss button.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.SearchMovieBean;
import com.music.youngradiopro.data.bean.SearchResultBean;
import com.music.youngradiopro.data.event.IndexEvent;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.ui.fragment.SearchFragment2;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.PremiumPromptHelper;
import com.music.youngradiopro.util.UIHelper;
import com.shapps.mintubeapp.utils.AppEventBus;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SearchMovieBean.SearchMovieDetailBean2> items = new ArrayList<>();
    private OnItemClickListener listener;
    /**
     * Measured once in the constructor and used by every MovieViewHolder to size its cover.
     */
    private final int screenWidth;

    private LayoutInflater inflater;
    private Activity activity;
    public RelativeLayout adContainer;
    public SearchResultAdapter2(Activity activity) {
        this.activity = activity;
        screenWidth = DeviceInfo3.getScreenWidth(activity);
    }
    private String keyword;

    /**
     * Holder for the data_type -1 sentinel; it wraps a bare View with no content.
     */
    private class EmptyViewHolder extends RecyclerView.ViewHolder{

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class MovieViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout coverContainer;
        ImageView cover;
        TextView subtitle;
        TextView extraText;
        TextView rate;
        TextView qualityBadge;
        TextView title;
        LinearLayout posterLayout;
        LinearLayout tagLayout;
        TextView hintLabel;
        TextView boardText;
        public MovieViewHolder(View itemView) {
            super(itemView);
            coverContainer = itemView.findViewById(R.id.ll_aNX1);
            cover = itemView.findViewById(R.id.sa_aQm1);
            subtitle = itemView.findViewById(R.id.btn_aJj1);
            extraText = itemView.findViewById(R.id.fl_aPK8);
            rate = itemView.findViewById(R.id.ll_aCu7);
            qualityBadge = itemView.findViewById(R.id.sp_agX0);
            title = itemView.findViewById(R.id.iv_aht2);
            posterLayout = itemView.findViewById(R.id.rv_aGZ8);
            tagLayout = itemView.findViewById(R.id.rl_aII6);
            hintLabel = itemView.findViewById(R.id.iv_anq5);
            boardText = itemView.findViewById(R.id.rl_aDS8);

            hintLabel.setText(ConfigHelper.getInstance().getConfigValue(568));
            // 根据实际宽度动态设置封面大小
            int itemMiniWidth = (screenWidth - 16 * 4) / 3;
            // With screenWidth 1080 the width is (1080 - 64) / 3 = 338 after integer division, so
            // the cover box becomes 338 by 507, a 2:3 portrait shape for three columns with four
            // 16-unit gaps.
            ViewGroup.LayoutParams params = coverContainer.getLayoutParams();
            params.width = itemMiniWidth;
            params.height = itemMiniWidth * 3 /2;
            coverContainer.setLayoutParams(params);
            ViewGroup.LayoutParams params2 = posterLayout.getLayoutParams();
            params2.width = itemMiniWidth;
            // -2 is WRAP_CONTENT, so the poster block matches the cover's width but takes its
            // content's height.
            params2.height = -2;
            posterLayout.setLayoutParams(params2);
        }
    }

    private class AdViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout adContainer;
        public AdViewHolder(View itemView){
            super(itemView);
            adContainer = itemView.findViewById(R.id.iv_aKT8);
            // The ad request is made here, once per created holder, because bindAdHolder leaves ad
            // rows untouched.
            SearchResultAdapter2.this.loadAd(adContainer,this);
        }
    }

    private void bindMovieHolder(MovieViewHolder holder,int position) {
        final SearchMovieBean.SearchMovieDetailBean2 item = items.get(position);

        // The badge text is reset on every bind because the data_type 4 branch below overwrites it
        // and holders are recycled.
        holder.qualityBadge.setText(ConfigHelper.decryptAes("",""));

        // INVISIBLE rather than GONE keeps the board text's space in the layout when an item has
        // no board.
        if(!TextUtils.isEmpty(item.board)){
            holder.boardText.setVisibility(View.VISIBLE);
            holder.boardText.setText(item.board);
        }else{
            holder.boardText.setVisibility(View.INVISIBLE);
        }
        holder.subtitle.setVisibility(View.VISIBLE);
        // 设置数据
        holder.rate.setText(item.rate);
        holder.title.setText(item.title);
        ImageLoader.loadImageWithPlaceholder(AppUiUtils.getAppContext(),holder.cover, item.cover, R.drawable.ideaincrementspll);

        // The badge shows only when the item's quality equals that same decryptAes result;
        // data_type 4 forces it visible below anyway.
        if(TextUtils.equals(item.quality,ConfigHelper.decryptAes("",""))){
            holder.qualityBadge.setVisibility(View.VISIBLE);
        }else {
            holder.qualityBadge.setVisibility(View.GONE);
        }

        // Kind 1 shows the publish date with tags, kind 4 adds the badge with a configured label,
        // and every other kind hides tags and shows episode text instead.
        if (item.data_type == 1){
            holder.subtitle.setVisibility(View.VISIBLE);
            holder.subtitle.setText(item.pub_date);
            holder.tagLayout.setVisibility(View.VISIBLE);
        }else if (item.data_type == 4){
            holder.subtitle.setText(item.pub_date);
            holder.tagLayout.setVisibility(View.VISIBLE);
            holder.qualityBadge.setVisibility(View.VISIBLE);
            holder.qualityBadge.setText(ConfigHelper.getInstance().getConfigValue(736));
        } else {
            holder.tagLayout.setVisibility(View.GONE);
            // Both branches set color and typeface because a recycled holder may still carry the
            // bold style of an earlier new_flag item.
            if (TextUtils.isEmpty(item.new_flag)){
                holder.subtitle.setTextColor(activity.getResources().getColor(R.color.rv_aGk));
                holder.subtitle.setTypeface(Typeface.DEFAULT);
                holder.subtitle.setText(item.ss_eps);
            }else {
                holder.subtitle.setTextColor(activity.getResources().getColor(R.color.fl_aON));
                holder.subtitle.setTypeface(Typeface.DEFAULT_BOLD);
                holder.subtitle.setText(ConfigHelper.getInstance().getConfigValue(444) + "" + item.ss_eps);
            }
        }


        // 点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
                clickCount++;
                // The combined case is tested first: best 1 with a board gives 3, a board alone 2,
                // best alone 1, neither 0.
                if(item.best==1 && !TextUtils.isEmpty(item.board)){
                    clickType = 3;
                }else if(!TextUtils.isEmpty(item.board)) {
                    clickType = 2;
                }else if(item.best==1){
                    clickType = 1;
                }else {
                    clickType = 0;
                }
                if (item.data_type == 1){
                    // The fifth argument is 1 for data_type 1, 3 for data_type 4 and 2 otherwise,
                    // and position+1 reports a one-based rank, so the first card reports 1.
                    EventReporter.reportPlay(5, item.id, keyword, SearchFragment2.searchMode,1, item.title,clickType,position+1);
                    UIHelper.openMovieDetail(activity, item.id, item.title, 1, 4, "", "", false);
                } else if(item.data_type == 4){
                    EventReporter.reportPlay(5, item.id, keyword, SearchFragment2.searchMode,3, item.title,clickType,position+1);
                    UIHelper.openTitlePage(activity, item.id, item.title);
                }else {
                    EventReporter.reportPlay(5, item.id, keyword, SearchFragment2.searchMode,2, item.title,clickType,position+1);
                    // data_type 3 opens the same series page as other kinds but with the mode
                    // arguments 2 and 3 instead of 1 and 2.
                    if((item.data_type==3)){
                        UIHelper.openSeriesDetail(activity, item.id, "", "", 4, 2, item.title, 3, "", "",false);
                    }else{
                        UIHelper.openSeriesDetail(activity, item.id, "", "", 4, 1, item.title, 2, "", "",false);
                    }
                }

            }
        });
    }

    private int clickType = 0;// 0普通，1 best，2 有board，3 best且有board
    private int clickCount = 0;

    private void bindAdHolder(AdViewHolder holder, int position) {
    }

    /**
     * Adds a dismiss button to a loaded ad; tapping it empties the container, removes the holder's
     * entry from items, refreshes the list fully for type 1 or as a ranged removal for type 2,
     * then posts the position on the event bus and reports the dismissal.
     */
    private void showRemovableAd(Context context,RelativeLayout adContainer, int type,RecyclerView.ViewHolder holder){
        PremiumPromptHelper.addDismissButton(context,adContainer, type, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adContainer.removeAllViews();
                items.remove(holder.getLayoutPosition());
                if(type==1){
                    notifyDataSetChanged();
                }else if(type==2){
                    notifyItemRemoved(holder.getLayoutPosition());
                    notifyItemRangeChanged(holder.getLayoutPosition(), items.size()-holder.getLayoutPosition());
                }
                AppEventBus.getInstance().post(new IndexEvent(holder.getLayoutPosition()));
                EventReporter.sendPairEvent(2, 7);
            }
        });
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 根据position和广告位置决定返回哪种类型
        if(items.size()>0) {
            // Returns the entry's own data_type, so the sentinel maps to -1 and any -2 entries map
            // to ad rows.
            return items.get(position).data_type;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof MovieViewHolder){
            bindMovieHolder((MovieViewHolder) holder,position);
        }else if(holder instanceof  AdViewHolder){
            bindAdHolder((AdViewHolder) holder,position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(inflater==null){
            // Created on the first call and reused for all later rows.
            inflater=LayoutInflater.from(activity);
        }
        // -2 是广告类型
        if(viewType==-2){
            View view = inflater.inflate(R.layout.turnagainstwdth, parent, false);
            // The cast requires a StaggeredGridLayoutManager on this RecyclerView; setFullSpan
            // stretches the ad across every column instead of one cell.
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            params.setFullSpan(true);
            view.setLayoutParams(params);
            return new AdViewHolder(view);
        }else if(viewType==-1){
            return new EmptyViewHolder(new View(activity));
        }else {
            // main item
            View view = inflater.inflate(R.layout.menucls, parent, false);
            return new MovieViewHolder(view);
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(SearchMovieBean.SearchMovieDetailBean2 item);
    }

    /**
     * A null list leaves items unchanged; otherwise the list is replaced and a -1 sentinel
     * appended, so an empty result still counts as one item. No notify call is made, so the caller
     * has to refresh the RecyclerView.
     */
    public void setItems(List<SearchMovieBean.SearchMovieDetailBean2> items) {
        if((items!=null)){
            this.items.clear();
            this.items.addAll(items);
            SearchMovieBean.SearchMovieDetailBean2 ia = new SearchMovieBean.SearchMovieDetailBean2();
            ia.data_type=-1;
            this.items.add(ia);
        }
    }

    private List<RelativeLayout> adContainers = new ArrayList<>();
    public void loadAd(RelativeLayout adContainer,RecyclerView.ViewHolder holder) {
        // Only the load callback is handled; a loaded banner gets a type 1 dismiss button, so
        // dismissal triggers a full notifyDataSetChanged.
        BannerAdManager.getInstance().showMrecWithCallback(adContainer, new BannerAdManager.BannerLoadCallback() {
            @Override
            public void onAdLoaded() {
                showRemovableAd(activity,adContainer, 1,holder);
            }
        },activity);
    }

    public void refresh() {
    }

    public void setKeyword(String keyword) {
        // Read when a card is tapped, so it must be set beforehand to appear in play reports.
        this.keyword = keyword;
    }

    public void release() {
    }

}
