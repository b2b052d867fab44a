/*
 * Displays one home-page section (a PageData) as a grid of square cover tiles in a RecyclerView,
 * with an optional download badge on each tile. setData stores the section and its item list,
 * which binding, item counting and both click handlers all read, so it must run before the adapter
 * is attached. Binding fills in the title, the cover and a play count in thousands. For data_type
 * "1" it also looks up a DownloadVideoBean record through LiteOrm to decide which download views
 * to show. Tapping a tile either starts a playlist of the whole section or opens a list screen,
 * depending on data_type; tapping the download icon opens a download dialog and rebinds the tile
 * once the user confirms.
 */
package com.music.youngradiopro.mvc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.db.LiteOrmHelper;
import com.music.youngradiopro.mvc.fragment.HomeFragment;
import com.music.youngradiopro.mvc.model.HomeMusicItem;
import com.music.youngradiopro.mvc.model.PageData;
import com.music.youngradiopro.ui.widget.SectorProgressView;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.StatisticsUtil;
import com.music.youngradiopro.util.SpUtil;
import com.music.youngradiopro.util.PrefUtil;
import com.music.youngradiopro.util.DensityUtil;
import com.music.youngradiopro.util.ScreenUtil2;
import com.music.youngradiopro.util.DialogUtil;
import com.music.youngradiopro.util.ResourceUtil;
import com.music.youngradiopro.util.StringFormatUtil;
import com.music.youngradiopro.mvc.helper.FileIntentHelper;
import analytics.JsonUtils;
import java.util.ArrayList;
import java.util.List;

public class PageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    /**
     * May be null when passed to the constructor; onCreateViewHolder then replaces it with the
     * parent's context, and image loading, holder sizing and both click handlers use this value.
     */
    private Context context;
    /**
     * Created on the first onCreateViewHolder call and reused for every later tile.
     */
    private LayoutInflater inflater;
    
    /**
     * This is the same list object as pageDataBean.data, not a copy. It stays null until setData
     * runs.
     */
    private List<HomeMusicItem> items;
    
    /**
     * Its data_type decides whether download views appear and what a tap opens. Its secname and
     * name go into every statistics event.
     */
    private PageData pageDataBean;
    
    public PageGridAdapter(Context context) {
        this.context = context;
    }
    
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Falls back to the parent's context, so a null constructor argument still works.
        if (context == null) {
            context = parent.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        
        View itemView = inflater.inflate(R.layout.h22quartile_boundary, parent, false);
        return new GridItemHolder(itemView);
    }
    
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The position indexes items directly, so items must match the count the RecyclerView last
        // saw.
        HomeMusicItem item = items.get(position);
        GridItemHolder itemHolder = (GridItemHolder) holder;
        
        itemHolder.titleText.setText(item.name);
        
        ImageLoader.loadImage(context, itemHolder.coverImage, item.cover);
        
        // An empty or null count hides the badge. Otherwise a value such as "12345" parses to
        // 12345.0, is divided down to 12.345 and is formatted with "%.1f" before " k" is appended.
        // A parse failure, such as non-numeric text, also hides the badge rather than failing the
        // bind.
        if (TextUtils.isEmpty(item.play_cnts)) {
            itemHolder.playCountLayout.setVisibility(View.GONE);
        } else {
            try {
                double count = Double.parseDouble(item.play_cnts);
                String formatted = StringFormatUtil.format("%.1f", count / 1000);
                itemHolder.playCountText.setText(formatted + " k");
                itemHolder.playCountLayout.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                itemHolder.playCountLayout.setVisibility(View.GONE);
            
            }
        }
        // Holders are recycled, so both icons are hidden first and only the branches below show
        // them again. For any data_type other than "1" they stay hidden.
        itemHolder.downloadIcon.setVisibility(View.GONE);
        itemHolder.doneIcon.setVisibility(View.GONE);
        if ("1".equals(pageDataBean.data_type)) {
            // Trạng thái < download icon >
            boolean show_down = PrefUtil.getBoolean(context, "DOWNLOAD_MODE", false);
            // Download views appear when either the DOWNLOAD_MODE preference or the
            // PRIORITY_SWITCH_STATUS flag is on. dealDown checks the same pair, so a hidden icon
            // and an ignored tap go together.
            if (show_down || (boolean) SpUtil.get(context, "PRIORITY_SWITCH_STATUS", false)) {
                itemHolder.downloadIcon.setVisibility(View.VISIBLE);
                // Only the download type 3 branch below uses this size; it must be positive before
                // the sector progress is shown.
                long length = item.getTotalSize();
                // The stored record decides first, checking its status 8, 1 and 300 and then its
                // type 7 in that order. Only when none of these match does the item's own status
                // and download type decide.
                DownloadVideoBean bean = downStatus(item.yid);
                if (bean != null) {
                    if (bean.getDownStatus() == 8) {
                        // Đã tải
                        // Sectorprogress 不显示
                        // DownloadProgress 不显示
                        itemHolder.sectorProgress.setVisibility(View.GONE);
                        itemHolder.downloadProgress.setVisibility(View.GONE);
                        itemHolder.downloadIcon.setImageResource(R.drawable.m19change_scoundrel);
                        itemHolder.doneIcon.setVisibility(View.VISIBLE);
                    } else if (bean.getDownStatus() == 1) {
                        // Sectorprogress 不显示
                        // DownloadProgress 显示
                        itemHolder.sectorProgress.setVisibility(View.GONE);
                        itemHolder.downloadProgress.setVisibility(View.VISIBLE);
                        itemHolder.downloadIcon.setVisibility(View.GONE);
                        itemHolder.doneIcon.setVisibility(View.GONE);
                    } else if (bean.getDownStatus() == 300) {
                        itemHolder.downloadProgress.setVisibility(View.GONE);
                        itemHolder.sectorProgress.setVisibility(View.GONE);
                        itemHolder.doneIcon.setVisibility(View.GONE);
                    } else if (bean.type == 7) {
                        // Sectorprogress 不显示
                        // DownloadProgress 不显示
                        itemHolder.downloadProgress.setVisibility(View.GONE);
                        itemHolder.sectorProgress.setVisibility(View.GONE);
                        itemHolder.doneIcon.setVisibility(View.GONE);
                    } else {
                        if (item.getDownStatus() == 8) {
                            // Tải xong
                            itemHolder.downloadProgress.setVisibility(View.GONE);
                            itemHolder.sectorProgress.setVisibility(View.GONE);
                            itemHolder.downloadIcon.setImageResource(R.drawable.m19change_scoundrel);
                            itemHolder.doneIcon.setVisibility(View.VISIBLE);
                        } else if (item.getDownType() == 3) {
                            if (item.getDownStatus() == 2 && length > 0) {
                                itemHolder.downloadIcon.setVisibility(View.GONE);
                                itemHolder.downloadProgress.setVisibility(View.GONE);
                                itemHolder.doneIcon.setVisibility(View.GONE);
                                itemHolder.sectorProgress.setVisibility(View.VISIBLE);
                                // Scales progress onto the sector's 360 degrees with integer
                                // arithmetic, so 25 gives 25 * 360 / 100 = 90. A total size of
                                // zero or less falls through to the ProgressBar branch instead.
                                itemHolder.sectorProgress.setProgress(item.getProgress() * 360 / 100);
                                
                            } else if (item.getDownStatus() == 8) {
                                // Tải xong.
                                itemHolder.downloadIcon.setImageResource(R.drawable.m19change_scoundrel);
                                itemHolder.downloadProgress.setVisibility(View.GONE);
                                itemHolder.doneIcon.setVisibility(View.VISIBLE);
                                itemHolder.sectorProgress.setVisibility(View.GONE);
                            } else {
                                // Đang tải
                                itemHolder.downloadProgress.setVisibility(View.VISIBLE);
                                itemHolder.sectorProgress.setVisibility(View.GONE);
                                itemHolder.downloadIcon.setVisibility(View.GONE);
                                itemHolder.doneIcon.setVisibility(View.GONE);
                            }
                        } else {
                            // Đang tải
                            itemHolder.downloadProgress.setVisibility(View.VISIBLE);
                            itemHolder.sectorProgress.setVisibility(View.GONE);
                            itemHolder.downloadIcon.setVisibility(View.GONE);
                            itemHolder.doneIcon.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // No record exists for either format, so the icon is set to the
                    // m19change_scoundrel drawable and shown, with both progress views and the
                    // done icon hidden.
                    itemHolder.downloadProgress.setVisibility(View.GONE);
                    itemHolder.sectorProgress.setVisibility(View.GONE);
                    itemHolder.downloadIcon.setImageResource(R.drawable.m19change_scoundrel);
                    itemHolder.downloadIcon.setVisibility(View.VISIBLE);
                    itemHolder.doneIcon.setVisibility(View.GONE);
                }
            }
        }
    }
    
    /**
     * Looks up a download record by youtube_id, trying yid + "mp3" first and then yid + "mp4". The
     * first row of the first non-empty result is returned, and null means neither exists, so each
     * bind can run up to two database queries.
     */
    private DownloadVideoBean downStatus(String yid) {
        ArrayList<DownloadVideoBean> list = LiteOrmHelper.getInstance().query(QueryBuilder.create(DownloadVideoBean.class).whereIn("youtube_id", yid + "mp3"));
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        ArrayList<DownloadVideoBean> list1 = LiteOrmHelper.getInstance().query(QueryBuilder.create(DownloadVideoBean.class).whereIn("youtube_id", yid + "mp4"));
        if (list1 != null && list1.size() > 0) {
            return list1.get(0);
        }
        return null;
    }
    
    @Override
    public int getItemCount() {
        // Throws if setData has not run yet, because items is still null.
        return items.size();
    }
    
    /**
     * Replaces both the section and its items without notifying the adapter, so the caller has to
     * trigger a refresh when data changes after attachment.
     */
    public void setData(PageData mostListenedBeanData) {
        this.pageDataBean = mostListenedBeanData;
        this.items = pageDataBean.data;
    }
    
    /**
     * Declared as an inner class so it can read the adapter's context and call dealItemClick and
     * dealDown.
     */
    private class GridItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout itemLayout;
        RelativeLayout coverContainer;
        ImageView coverImage, downloadIcon, doneIcon;
        TextView titleText, playCountText;
        LinearLayout playCountLayout;
        ProgressBar downloadProgress;
        SectorProgressView sectorProgress;
        
        public GridItemHolder(View itemView) {
            super(itemView);
            
            // These are the same ids that onClick switches on, so a changed layout id has to be
            // updated in both places.
            itemLayout = itemView.findViewById(R.id.dHti);
            coverContainer = itemView.findViewById(R.id.dfoQ);
            coverImage = itemView.findViewById(R.id.dHCf);
            titleText = itemView.findViewById(R.id.dldz);
            playCountLayout = itemView.findViewById(R.id.ddiG);
            playCountText = itemView.findViewById(R.id.dlPK);
            downloadIcon = itemView.findViewById(R.id.dmJg);
            downloadProgress = itemView.findViewById(R.id.deBM);
            sectorProgress = itemView.findViewById(R.id.dafM);
            doneIcon = itemView.findViewById(R.id.dcIo);
            
            bindClickListeners();
            
            // THiết lập kích thước cover
            // Để hiển thị dạng vuông thì cover w:h là 1:1
            int wi = (ScreenUtil2.getScreenWidth(context) - DensityUtil.dp2px(context, 44.0F)) / 3;
            
            ViewGroup.LayoutParams params = coverContainer.getLayoutParams();
            params.width = wi;
            params.height = wi;
            coverContainer.setLayoutParams(params);
            
            ViewGroup.LayoutParams imageParams = coverImage.getLayoutParams();
            imageParams.width = wi;
            imageParams.height = wi;
            coverImage.setLayoutParams(imageParams);
        }
        
        private void bindClickListeners() {
            // The whole tile and the download icon share this holder as their listener, and
            // onClick tells them apart by view id.
            itemLayout.setOnClickListener(this);
            downloadIcon.setOnClickListener(this);
        }
        
        @Override
        public void onClick(View v) {
            // getLayoutPosition reads the row at click time rather than a position captured at
            // bind time.
            switch (v.getId()) {
                case R.id.dHti:
                    dealItemClick(getLayoutPosition());
                    break;
                case R.id.dmJg:
                    dealDown(getLayoutPosition());
                    break;
            }
        }
    }
    
    
    private void dealDown(int pos) {
        // pos indexes items directly, so it must still be in range when the click arrives.
        HomeMusicItem item = items.get(pos);
        boolean show_down = PrefUtil.getBoolean(context, "DOWNLOAD_MODE", false);
        if (show_down || (boolean) SpUtil.get(context, "PRIORITY_SWITCH_STATUS", false)) {
            // Event code "10" marks a download tap, while dealItemClick reports "9". The item's
            // yid is the only id sent with it.
            StatisticsUtil.reportPageEvent("", "10", pageDataBean.data_type, pageDataBean.secname, pageDataBean.name, item.yid, "", "", "");
            
            // Written before the dialog opens, so it is set whether or not the user confirms.
            PrefUtil.putString(context, "DOWN_CLICK_YOUTUBE_SOURCE", "4");
            List<Song> down = new ArrayList<>();
            // Builds a one-song list from name, artist and yid, leaving the second and third
            // fields empty; dealItemClick fills those with the cover and order.
            Song song = new Song(item.name, "", "", item.artist_name, item.yid);
            down.add(song);
            DialogUtil.showAddtoDownload(context, down, 1, new DialogUtil.DownLoadListener() {
                @Override
                public void onPosClickListener() {
                    // Rebinding the tile runs downStatus again, so the download views are
                    // recomputed from the current database record.
                    PageGridAdapter.this.notifyItemChanged(pos);
                }
            });
        }
    }
    
    private void dealItemClick(int pos) {
        HomeMusicItem item = items.get(pos);
        // The flag is stored only after a successful subscription, so each tap retries until one
        // succeeds.
        if (!((boolean) SpUtil.get(ResourceUtil.getContext(), "MU_HOME_CLICK_TOPIC", false))) {
            //订阅主题
            subscription_theme("behavs_tpicclk");
        }
        if ("1".equals(pageDataBean.data_type)) {
            List<Song> songs = new ArrayList<>();
            // Every item in the section becomes a queue entry, not just the tapped one. order is
            // turned into a string by concatenating it with an empty string.
            for (int i = 0; i < items.size(); i++) {
                HomeMusicItem itemBean = items.get(i);
                Song songItemBean = new Song(itemBean.name, itemBean.cover, itemBean.order + "",
                        itemBean.artist_name, itemBean.yid);
                songs.add(songItemBean);
            }
            Playlist playQueue = new Playlist();
            playQueue.addSong(songs, 0);
            playQueue.name = pageDataBean.name;
            // The tapped row's position becomes the playing index; for example, the third tile
            // gives index 2.
            playQueue.playingIndex = pos;
            playQueue.prepare();
            UIHelper.playPlaylist(context, playQueue, 1, 101, 1, null);
            StatisticsUtil.reportPageEvent("", "9", pageDataBean.data_type, pageDataBean.secname, pageDataBean.name, item.yid, "", "", "");
        } else if ("2".equals(pageDataBean.data_type)) {
            UIHelper.openListDetail(context, item.name, item.id, 0, 3);
            StatisticsUtil.reportPageEvent("", "9", pageDataBean.data_type, pageDataBean.secname, pageDataBean.name, "", item.id, "", "");
        } else if ("3".equals(pageDataBean.data_type)) {
            FileIntentHelper.openSongList(context, JsonUtils.toJson(item));
            StatisticsUtil.reportPageEvent("", "9", pageDataBean.data_type, pageDataBean.secname, pageDataBean.name, "", "", item.module_key, item.name);
        }
    }
    
    /**
     * chủ đề đặt
     */
    private void subscription_theme(String theme) {
        // An empty topic returns without subscribing.
        if (theme != null && theme.isEmpty()) {
            return;
        }
        // The result arrives asynchronously. Only a successful task stores the MU_HOME_CLICK_TOPIC
        // flag, while the log line runs either way.
        FirebaseMessaging.getInstance().subscribeToTopic(theme)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            SpUtil.put(ResourceUtil.getContext(), "MU_HOME_CLICK_TOPIC", true);
                        }
                        Log.d("subscription_theme", "MU_HOME_CLICK_TOPIC");
                    }
                });
    }
    
    /**
     * Scans the static HomeFragment.youtobeIdList one entry at a time. Any exception, such as a
     * null argument or a null list, is printed and treated as not found.
     */
    private boolean isHadDown(String youtubeId) {
        try {
            for (String id : HomeFragment.youtobeIdList) {
                if (youtubeId.equals(id)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
