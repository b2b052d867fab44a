/*
 * Renders a channel's songs as cover-image cells in one of four layouts, chosen by the
 * constructor's viewType, and opens a dialog when a cover is tapped. getDataCount derives the cell
 * count from the song count: two songs per cell for type 1, four for type 3, and one for types 2
 * and 4. onBindViewHolder first shows or hides parts of the shared layout through applyVisibility.
 * It then loads covers with bindCovers and attaches handlers with setClickListeners; both map a
 * cell position to song indices with the same modulo arithmetic. A tap reaches either
 * showRelatedDialog, which fills its list from a later network response, or showSelectDialog,
 * which passes all songs; it also updates a category history in preferences and sends an analytics
 * event.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.AefvBean;
import com.music.youngradiopro.data.bean.KbifBean;
import com.music.youngradiopro.data.bean.CwlwBean;
import com.music.youngradiopro.data.bean.Xb1eBean;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.ui.dialogs.StationDetailDialog;
import com.music.youngradiopro.ui.dialogs.VideoAdDialog;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.ClickThrottle;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.view.HomeBannerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import analytics.JsonUtils;

public class SongGridAdapter extends RecyclerView.Adapter<SongGridAdapter.GridViewHolder> {

    /**
     * The list is held by reference rather than copied; null gives zero cells, and an empty list
     * also gives zero, so the modulo by size never runs on an empty list.
     */
    private List<CwlwBean> songs;
    private Context context;
    /**
     * Provides the type used for history and events, the cadata ads used for the poster, and the
     * cldata handed to every dialog.
     */
    private KbifBean channel;
    /**
     * One value applies to every cell of this adapter: 1 and 3 are multi-song cells, 2 and 4 are
     * single-song cells, and any other value gives zero cells.
     */
    private int viewType;

    public SongGridAdapter(Context context,int  viewType,List<CwlwBean> songs,KbifBean channel) {
        this.songs = songs;
        this.channel = channel;
        this.context = context;
        this.viewType = viewType;
    }

    @NonNull
    @Override
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every type inflates the same layout; the differences come only from applyVisibility on
        // bind.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.busyrestrictmns, parent, false);
        return new GridViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull GridViewHolder holder, int position) {
        // Padding is first reset to 4dp on each bind; types 2 and 4 then clear it, so a recycled
        // holder starts from the same state each time.
        applyVisibility(viewType,holder);

        if (songs == null) {
            return;
        }
        bindCovers(viewType, holder, position, songs);
        setClickListeners(holder, viewType, songs);
    }

    /**
     * 绑定视图的封面图片
     */
    private void bindCovers(int viewType, GridViewHolder holder, int position, List<CwlwBean> songs) {
        // 1. 准备两张封面数据
        CwlwBean song1 = null, song2 = null;
        String url1 = null, url2 = null;
        if (viewType == 1){
            // Type 1 gives cell p the songs at indices 2p and 2p+1. For example, with 6 songs cell
            // 2 shows indices 4 and 5; because getDataCount returns size/2, these indices never
            // wrap.
            int songIndex1 = (position * 2) % songs.size();
            int songIndex2 = (position * 2 + 1) % songs.size();
            song1 = songs.get(songIndex1);
            song2 = songs.get(songIndex2);
            url1 = song1.getCover();
            url2 = song2.getCover();
            ImageLoader.loadUrl(context, holder.imageLeft, url1, R.drawable.ideaincrementspll);
            ImageLoader.loadUrl(context, holder.imageRight, url2, R.drawable.ideaincrementspll);
        }else if (viewType == 2){
            // Types 2 and 4 use one song per cell, with the same index that the imageRight click
            // handler reads.
            song2 = songs.get(position % songs.size());
            url2 = song2.getCover();
            ImageLoader.loadUrl(context, holder.imageRight, url2, R.drawable.ideaincrementspll);
        }else if (viewType == 3){

            // 每个位置对应4首歌曲
            int songIndex1 = (position * 4 + 0) % songs.size();
            int songIndex2 = (position * 4 + 1) % songs.size();
            int songIndex3 = (position * 4 + 2) % songs.size();
            int songIndex4 = (position * 4 + 3) % songs.size();

            song1 = songs.get(songIndex1);
            song2 = songs.get(songIndex2);
            CwlwBean song3 = songs.get(songIndex3);
            CwlwBean song4 = songs.get(songIndex4);

            // 加载4张图到对应的ImageView
            ImageLoader.loadUrl(context, holder.imageTopLeft, song1.getCover(), R.drawable.ideaincrementspll);
            ImageLoader.loadUrl(context, holder.imageTopRight, song2.getCover(), R.drawable.ideaincrementspll);
            ImageLoader.loadUrl(context, holder.imageBottomLeft, song3.getCover(), R.drawable.ideaincrementspll);
            ImageLoader.loadUrl(context, holder.imageBottomRight, song4.getCover(), R.drawable.ideaincrementspll);
        } else if (viewType == 4) {
            // 直接循环使用，确保每个位置都有数据
            song1 = songs.get(position % songs.size());
            ImageLoader.loadUrl(context, holder.imageRight, song1.getCover(), R.drawable.ideaincrementspll);
        }
    }
    /**
     * 根据viewType应用不同的可见性和布局参数
     */
    private void applyVisibility(int viewType, GridViewHolder holder) {
        // With 4dp at density 2.75, dp2px gives 11.5 truncated to 11 pixels per side.
        holder.container.setPadding( dp2px(context,4),dp2px(context,4),dp2px(context,4),dp2px(context,4));
        switch (viewType) {
            case 1:
                // 显示卡片封面，底部栏不显示
                holder.container.setVisibility(View.VISIBLE);
                holder.cardCover.setVisibility(View.VISIBLE);
                holder.spacer.setVisibility(View.VISIBLE);
                holder.bottomBar.setVisibility(View.GONE);
                break;
            case 2:{
                // 隐藏卡片封面，去掉内边距，底部栏不显示
                holder.container.setVisibility(View.VISIBLE);
                holder.container.setPadding(0, 0, 0, 0);
                holder.cardCover.setVisibility(View.GONE);
                holder.spacer.setVisibility(View.GONE);
                holder.bottomBar.setVisibility(View.GONE);
                break;
            }
            // Case 3 hides the whole upper container, so cardCover and spacer keep whatever state
            // they had; a type outside 1–4 changes only the padding.
            case 3:
                // 隐藏上方容器，只显示底部栏
                holder.container.setVisibility(View.GONE);
                holder.bottomBar.setVisibility(View.VISIBLE);
                break;
            case 4:
                // 隐藏卡片封面，去掉内边距，底部栏不显示
                holder.container.setVisibility(View.VISIBLE);
                holder.container.setPadding(0, 0, 0, 0);
                holder.cardCover.setVisibility(View.GONE);
                holder.spacer.setVisibility(View.GONE);
                holder.bottomBar.setVisibility(View.GONE);
                break;
        }
    }
    public int dp2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 3dp at density
        // 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
    /**
     * 设置点击事件（左右两张图片和底部一栏的四张图片分别处理）
     */
    private void setClickListeners(GridViewHolder holder, int viewType, List<CwlwBean> songs) {
        // All six image handlers are attached on every bind whatever the type. Each one reads
        // getLayoutPosition at click time rather than capturing the bound position, so the song
        // chosen follows the cell's current place.
        holder.imageLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A throttled click returns before any dialog, history write or event.
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                CwlwBean song2;
                int position = holder.getLayoutPosition();
                int songIndex1 = (position * 2) % songs.size();
                song2 = songs.get(songIndex1);
                showPlayerOrDialog(viewType, songs, song2, channel);
                //保存历史记录，并上报事件
                saveHistory(channel.type);
                // The event code is "3" when the channel type equals the value returned by
                // ConfigHelper.decryptAes, and "1" otherwise.
                if (TextUtils.equals(channel.type,ConfigHelper.decryptAes("",""))){
                    reportEvent("3");
                }else {
                    reportEvent("1");
                }
            }
        });

        holder.imageRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                // Type 1 uses the odd index 2p+1; any other type takes one song per cell, matching
                // bindCovers for types 2 and 4.
                if (viewType == 1) {
                    int position = holder.getLayoutPosition();
                    int songIndex1 = (position * 2 + 1) % songs.size();
                    CwlwBean song1 = songs.get(songIndex1);
                    showPlayerOrDialog(viewType, songs, song1, channel);
                } else {
                    int position = holder.getLayoutPosition();
                    CwlwBean  song1 = songs.get(position % songs.size());
                    showPlayerOrDialog(viewType, songs, song1, channel);
                }
                //保存历史记录，并上报事件
                saveHistory(channel.type);
                if (TextUtils.equals(channel.type,ConfigHelper.decryptAes("",""))){
                    reportEvent("3");
                }else {
                    reportEvent("1");
                }
            }
        });

        holder.imageTopLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                int position = holder.getLayoutPosition();
                int songIndex = (position * 4 + 0) % songs.size();
                CwlwBean song = songs.get(songIndex);
                showPlayerOrDialog(viewType, songs, song, channel);
                //保存历史记录，并上报事件
                saveHistory(channel.type);
                // All four quadrant images report event code "2", whatever the channel type.
                reportEvent("2");
            }
        });

        holder.imageTopRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                int position = holder.getLayoutPosition();
                int songIndex = (position * 4 + 1) % songs.size();
                CwlwBean song = songs.get(songIndex);
                showPlayerOrDialog(viewType, songs, song, channel);
                //保存历史记录，并上报事件
                saveHistory(channel.type);
                reportEvent("2");
            }
        });

        holder.imageBottomLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                int position = holder.getLayoutPosition();
                int songIndex = (position * 4 + 2) % songs.size();
                CwlwBean song = songs.get(songIndex);
                showPlayerOrDialog(viewType, songs, song, channel);
                //保存历史记录，并上报事件
                saveHistory(channel.type);
                reportEvent("2");
            }
        });

        holder.imageBottomRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                int position = holder.getLayoutPosition();
                int songIndex = (position * 4 + 3) % songs.size();
                CwlwBean song = songs.get(songIndex);
                showPlayerOrDialog(viewType, songs, song, channel);
                //保存历史记录，并上报事件
                saveHistory(channel.type);
                reportEvent("2");
            }
        });
    }

    /**
     * Type 1 opens the related-songs dialog; every other type opens the selection dialog with the
     * full song list.
     */
    private void showPlayerOrDialog(int type, List<CwlwBean> songs, CwlwBean song,KbifBean channel) {
        if (type == 1 ||  type == 1){
            showRelatedDialog(song);
        }else {
            List<AefvBean> adData = channel.cadata;
            // A channel without ads passes an empty list, so showSelectDialog leaves posterAd
            // null.
            if (adData ==null){
                adData = new ArrayList<>();
            }
            // A new list object is passed, so the dialog does not share the adapter's own list
            // reference.
            showSelectDialog(new ArrayList<>(songs),song,type,channel,adData);
        }
    }

    private void showSelectDialog(List<CwlwBean> songs , CwlwBean song,int type,KbifBean channel,List<AefvBean> adData) {
        Random random = new Random();
        // adIndex is 0 or 1. With three ads the poster is the first or second; with one ad, index
        // 1 falls back to index 0, so that single ad is always used.
        int adIndex = random.nextInt(2);
        // stye maps types 1 and 2 to 0, type 3 to 1 and type 4 to 2; any other type stays 0.
        int stye = 0;
        if (type == 1 || type == 2){
            stye = 0;
        }else if (type == 3){
            stye = 1;
        }else if (type == 4){
            stye = 2;
        }
        AefvBean posterAd = null;
        if (adData != null && !adData.isEmpty()) {
            if (adIndex < adData.size()){
                posterAd = adData.get(adIndex);
            }else {
                posterAd = adData.get(0);
            }
        }
        // Tapping an ad item opens StationDetailDialog for the first song in that ad's list; an ad
        // with a null or empty list is ignored.
        VideoAdDialog videoAdDialog = new VideoAdDialog(context, "4", songs, song, channel.cldata, posterAd, "",stye,type, new VideoAdDialog.DialogListener() {
            @Override
            public void onCloseClick() {
            }
            @Override
            public void onItemClick(CwlwBean pItemBean, AefvBean aItem, int aPos) {
                if (aItem == null || aItem.getList() == null || aItem.getList().isEmpty()) {
                    return;
                }
                new StationDetailDialog(context, "8", (CwlwBean) aItem.getList().get(0), aItem, aPos).show();
            }
        });
        videoAdDialog.show();
    }

    /**
     * 请求相关数据，并弹出对话框
     */
    private void showRelatedDialog(CwlwBean song) {
        // 请求相关数据，并弹出对话框
        HashMap<String, String> params = new HashMap<>();
        params.put(ConfigHelper.decryptAes("",""), song.getId());
        Random random = new Random();
        int adIndex = random.nextInt(2);
        int stye = 0;
        if (viewType == 1){
            stye = 0;
        }else if (viewType == 2){
            stye = 0;
        }else if (viewType == 3){
            stye = 1;
        }else if (viewType == 4){
            stye = 2;
        }
        // The empty list is handed to the dialog straight away; the success callback below appends
        // to this same instance and then calls refreshAdapter.
        final List<CwlwBean> relatedList = new ArrayList<>();
        AefvBean posterAd = null;
        // Any exception thrown while choosing the ad leaves posterAd null instead of stopping the
        // dialog.
        try {
            if (channel!= null && channel.cadata != null && !channel.cadata.isEmpty()) {
                if (adIndex < channel.cadata.size()){
                    posterAd = channel.cadata.get(adIndex);
                }else {
                    posterAd = channel.cadata.get(0);
                }
            }
        }catch (Exception e){
        }

        final VideoAdDialog  videoAdDialog = new VideoAdDialog(context, "4",
                relatedList, song, channel.cldata, posterAd, "",stye,viewType, new VideoAdDialog.DialogListener() {
            @Override
            public void onCloseClick() {
            }
            @Override
            public void onItemClick(CwlwBean pItemBean, AefvBean aItem, int aPos) {
                if (aItem == null || aItem.getList() == null || aItem.getList().isEmpty()) {
                    return;
                }
                try {
                    new StationDetailDialog(context, "8", (CwlwBean) aItem.getList().get(0), aItem, aPos).show();
                }catch (Exception e){
                }
            }
        });
        // Only this related-songs dialog is switched to a horizontal layout.
        videoAdDialog.setHorizontalLayout(true);
        videoAdDialog.show();

        // 发起请求
        ApiRequests.postStringH(song.getId(), new ApiCallback2() {
            @Override
            public void onFailure(int code, String msg) {
            }
            @Override
            public void onSuccess(int code, String body) {
                try {
                    Xb1eBean response = JsonUtils.fromJson(body, Xb1eBean.class);
                    if (response != null && response.data != null && response.data.list != null) {
                        relatedList.addAll(response.data.list);
                        //刷新对话框中的列表
                        if (videoAdDialog != null) {
                            videoAdDialog.refreshAdapter();
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 保存类型历史记录
     */
    private void saveHistory(String category){
        // A null or empty category writes nothing.
        if (TextUtils.isEmpty(category)) {
            return;
        }
        // A category equal to the value returned by ConfigHelper.decryptAes is stored as the name
        // returned by HomeBannerView.getTypeName(1).
        if (ConfigHelper.decryptAes("","").equals(category)){
            category = HomeBannerView.getTypeName(1);
        }
        // 获取现有历史记录
        String oldHistoryJSONStr = PrefsUtils.getStringNoContext(AppConstants.CATEGORY_HISTORY, "[]");
        ArrayList<String> list = null;
        try {
            list = new Gson().fromJson(oldHistoryJSONStr, new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception e) {
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        // Move-to-front update: history ["a","b","c"] with category "b" removes index 1, giving
        // ["a","c"], then inserts at the front, giving ["b","a","c"]. Each category therefore
        // appears at most once.
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            String existing = list.get(i);
            if (category.equals(existing)) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            list.remove(index);
        }
        list.add(0, category);

        // 保存修改后的历史记录
        String newHistoryJSONStr = JsonUtils.listToJson(list);
        PrefsUtils.putStringNoContext(AppConstants.CATEGORY_HISTORY, newHistoryJSONStr);
    }
    /**
     * 上报事件
     */
    private void reportEvent(String type) {
        // The first four arguments are fixed; only the trailing code "1", "2" or "3" differs
        // between clicks.
        EventReporter.sendFiveSwapped("6","6","","",type);
    }

    @Override
    public int getItemCount() {
        return getDataCount();
    }

    /**
     * 根据viewType和songs列表大小计算实际的数据数量
     */
    public int getDataCount() {
        // Integer division drops leftover songs: type 1 with 5 songs gives 2 cells, and type 3
        // with 7 songs gives 1.
        if (songs == null) {
            return 0;
        }
        switch (viewType) {
            case 1:
                // 每个pair需要2首歌
                return  songs.size() / 2;
            case 2:
                // 每个item需要1首歌
                return songs.size();
            case 3:
                // 每个item需要4首歌
                return songs.size() / 4;
            case 4:
                // 每个item需要1首歌
                return songs.size();
            default:
                return 0;
        }
    }

    /**
     * Holds every view of the shared layout, looked up once per holder; which of them are visible
     * depends on applyVisibility.
     */
    static class GridViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        CardView cardCover;

        ImageView imageLeft;
        ImageView imageRight;

        Space spacer;
        ConstraintLayout bottomBar;
        IconImageView pictureOne;
        IconImageView pictureTwo;
        IconImageView pictureThree;
        IconImageView pictureFour;

        ImageView imageTopLeft;
        ImageView imageTopRight;
        ImageView imageBottomLeft;
        ImageView imageBottomRight;

        public GridViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.fl_abo6);
            cardCover = itemView.findViewById(R.id.btn_aNO0);
            spacer = itemView.findViewById(R.id.iv_aiL9);

            pictureOne = itemView.findViewById(R.id.rv_aeI4);
            pictureTwo = itemView.findViewById(R.id.iv_aeI1);
            pictureThree = itemView.findViewById(R.id.sa_aei0);
            pictureFour = itemView.findViewById(R.id.sp_aei3);

            imageLeft = itemView.findViewById(R.id.ll_aKj9);
            imageRight = itemView.findViewById(R.id.iv_aHE9);


            bottomBar = itemView.findViewById(R.id.fl_aAj2);
            imageTopLeft = itemView.findViewById(R.id.fl_aEm0);
            imageTopRight = itemView.findViewById(R.id.rv_aEM3);
            imageBottomLeft = itemView.findViewById(R.id.rv_aOE6);
            imageBottomRight = itemView.findViewById(R.id.btn_aEn9);


            // Set once when the holder is created, not on each bind.
            pictureOne.setMyImageDrawable(421);
            pictureTwo.setMyImageDrawable(421);
            pictureThree.setMyImageDrawable(421);
            pictureFour.setMyImageDrawable(421);
        }
    }

    /**
     * Indexes the raw song list, not a cell position, and returns null for a null list or an index
     * at or beyond its size.
     */
    public CwlwBean getItem(int position) {
        if (songs == null || songs.size() <= position) {
            return null;
        }else {
            return songs.get(position);
        }
    }
}
