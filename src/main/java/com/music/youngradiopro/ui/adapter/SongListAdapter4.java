/*
 * Renders songs as RecyclerView rows showing an index, a title, a subtitle, a download-state area
 * and an optional selection icon. onBindViewHolder decides whether the download area shows from
 * three preference flags (ad-free, premium, dismiss-once). It then chooses between statusIcon,
 * progressBar and downloadProgress by checking localBeans first and a LiteOrm lookup second.
 * Selection lives in two parallel collections, selectedPositions and selectedSongs, which
 * selectIcon clicks and selectAll write and the end of each bind reads back. Row clicks go to the
 * OnSongActionListener from setListener, and selection changes also switch batch mode on a
 * Sci2Activity or PlaylistDetailActivity host.
 */
package com.music.youngradiopro.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.ui.activity.PlaylistDetailActivity;
import com.music.youngradiopro.ui.activity.Sci2Activity;
import com.music.youngradiopro.ui.widget.CircleProgressView;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SongListAdapter4 extends RecyclerView.Adapter<SongListAdapter4.SongViewHolder> {

    /**
     * The constructor and setData copy elements into this list, so later changes to the caller's
     * list are not shown until setData runs again.
     */
    private List<Song> songs = new ArrayList<>();
    /**
     * Set only by setSelectionMode; when true, every bound row hides its index number and shows
     * selectIcon.
     */
    private boolean isSelectAll = false;   // 是否显示选择框
    /**
     * Keys are layout positions taken from the icon tag at click time, and values are the selected
     * flag. selectAll(false) stores false entries instead of removing keys, and bind treats false
     * as unselected.
     */
    private Map<Integer, Boolean> selectedPositions = new HashMap<>();   //点击的index
    /**
     * Holds Song references in click order; contains and remove depend on Song equality.
     * getSelectedSongs returns this same list, so the caller sees later changes.
     */
    private List<Song> selectedSongs = new ArrayList<>();   //点击的歌曲

    //回调接口 实现选中反馈
    private OnSongActionListener listener;

    /**
     * Keyed by youtube id; a hit shows icon 441 without any database query. setLocalBeans replaces
     * the whole map and may pass null, which bind checks before use.
     */
    private Map<String, DownloadVideoBean> localBeans = new HashMap<>();
    private Context context;

    private boolean selectionMode;






    public SongListAdapter4(Context context, List<Song> songs) {
        this.context = context;
        this.songs.addAll(songs);
    }



    /**
     * Runs up to two LiteOrm queries and returns the first record found, or null. The first query
     * matches the id with "mp3" appended and the second with "mp4", so id "abc" tries "abcmp3" and
     * then "abcmp4". A null id is concatenated as the text "nullmp3". onBindViewHolder calls this
     * on every bind of a row missing from localBeans, so each such bind reaches the database.
     */
    private DownloadVideoBean findDownloadedBean(String youtube_id) {
        // 先查询 youtube_id 为 id + "mp3" 的记录
        ArrayList<DownloadVideoBean> Mp4Audios = (ArrayList<DownloadVideoBean>) LiteOrmHolder.getInstance().query(QueryBuilder.create(DownloadVideoBean.class)
                .whereIn("youtube_id", youtube_id + "mp3"));
        if (Mp4Audios != null && Mp4Audios.size() > 0) {
            return Mp4Audios.get(0);
        }
        // 再查询 youtube_id 为 id + "mp4" 的记录
        ArrayList<DownloadVideoBean> mp3Audios = (ArrayList<DownloadVideoBean>) LiteOrmHolder.getInstance().query(QueryBuilder.create(DownloadVideoBean.class)
                .whereIn("youtube_id", youtube_id + "mp4"));
        if (mp3Audios != null && mp3Audios.size() > 0) {
            return mp3Audios.get(0);
        }
        return null;
    }


    /**
     * Returns the live selection list, not a snapshot, so it changes as rows are clicked or
     * selectAll runs.
     */
    public List<Song> getSelectedSongs() {
        return selectedSongs;
    }

    //item 回调接口
    public interface OnSongActionListener {
        /**
         * Fired by the cover image, the more button and the select area; v tells the listener
         * which of these was clicked.
         */
        void onItemButtonClick(View v, Song song, int position);

        /**
         * Fired by a click anywhere on the row outside the views that have their own listeners.
         */
        void onItemClick(View v, Song song, int position);
    }




    @Override
    public void onBindViewHolder(SongViewHolder holder, @SuppressLint("RecyclerView") int position) {
        Song song = songs.get(position);
        // The index shown is the adapter position plus one, so the first row reads "1" and the
        // fifth row reads "5".
        int tag = holder.getAdapterPosition();
        int indexTag = tag + 1;
        holder.indexView.setText(indexTag + "");
        // getSong_name must be non-null, because trim on null throws a NullPointerException and
        // aborts the bind.
        holder.titleView.setText(song.getSong_name().trim().toString());
        // With an album the subtitle is the album and artist joined by one space, e.g. "Hits Ann";
        // otherwise it is the artist alone. getArtist_name must be non-null in both branches.
        if (!TextUtils.isEmpty(song.getAlbum_name())) {
            holder.subtitleView.setText(song.getAlbum_name().trim().toString() + " " + song.getArtist_name().trim().toString());
        } else {
            holder.subtitleView.setText(song.getArtist_name().trim().toString());
        }

        // 点击多选控制
        holder.indexView.setVisibility(isSelectAll ? View.GONE : View.VISIBLE);

        // 最后一个item 底部有分割线 id=R.id.btn_ahq7
        if (position == songs.size() - 1) {
            // Only the row at songs.size() - 1 shows bottomDivider; every other row hides it, so a
            // recycled holder never keeps a stale divider.
            holder.bottomDivider.setVisibility(View.VISIBLE);
        } else {
            holder.bottomDivider.setVisibility(View.GONE);
        }


        // 下载的UI处理
        //免广
        boolean dismissDownloadOpen = PrefsUtils.getBoolean(context, AppConstants.KEY_AD_FREE, false);
        //VIP
        boolean isPremium = (boolean) PrefsStore.getPref(context, AppConstants.KEY_PREMIUM_ACTIVE, false);
        // Premium turns the download area on even when the ad-free flag is false.
        if (isPremium) {
            dismissDownloadOpen = true;
        }
        //设置是否显示下载
        holder.downloadArea.setVisibility(dismissDownloadOpen ? View.VISIBLE : View.GONE);
        //优先判断是否有过点击 dismiss logic
        boolean dismissOnce = PrefsUtils.getBoolean(context, AppConstants.KEY_DISMISS_DOWNLOAD_ONCE, false);
        // The dismiss-once flag overrides the visibility set just above. The more button writes it
        // true, and after that every row hides its download area for as long as the flag stays
        // set.
        if (dismissDownloadOpen) { //开启下载
            if (dismissOnce) {
                holder.downloadArea.setVisibility(View.GONE);
            } else {
                holder.downloadArea.setVisibility(View.VISIBLE);
            }
            //下载逻辑
            if (localBeans != null && song.getYoutube_id() != null && localBeans.get(song.getYoutube_id()) != null) {  // 是否下载过逻辑？
                // A localBeans hit takes precedence over the database: icon 441 is shown and both
                // progress views are hidden.
                holder.statusIcon.setMyImageDrawable(441);
                holder.statusIcon.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);
                holder.downloadProgress.setVisibility(View.GONE);
            } else {   // 没下载过，判断当前是否是下载中
                // The total size is read only to gate the circular progress in the getDownType()
                // == 3 branch.
                long downloadAllStatusSize = song.getTotalSize();//文件总长度
                DownloadVideoBean xBean = findDownloadedBean(song.getYoutube_id());
                // Checks run in a fixed order, and the first match wins: the stored record's
                // status 8, 1 or 300, then its type 7, then the Song's own status and type.
                // Because of this order, a stored status takes precedence over the in-memory Song
                // fields.
                if (xBean != null) {
                    if (xBean.getDownStatus() == 8) {
                        holder.downloadProgress.setVisibility(View.GONE);
                        holder.progressBar.setVisibility(View.GONE);
                        holder.statusIcon.setVisibility(View.VISIBLE);
                        holder.statusIcon.setMyImageDrawable(441);
                    } else if (xBean.getDownStatus() == 1) {
                        holder.downloadProgress.setVisibility(View.GONE);
                        holder.statusIcon.setVisibility(View.GONE);
                        holder.progressBar.setVisibility(View.VISIBLE);
                    } else if (xBean.getDownStatus() == 300) {
                        holder.downloadProgress.setVisibility(View.GONE);
                        holder.statusIcon.setVisibility(View.VISIBLE);
                        holder.progressBar.setVisibility(View.GONE);
                        holder.statusIcon.setMyImageDrawable(430);
                    } else if (xBean.type == 7) {
                        holder.progressBar.setVisibility(View.GONE);
                        holder.downloadProgress.setVisibility(View.GONE);
                        holder.statusIcon.setVisibility(View.VISIBLE);
                        holder.statusIcon.setMyImageDrawable(430);
                    } else if (song.getDownStatus() == 8) {
                        holder.downloadProgress.setVisibility(View.GONE);
                        holder.progressBar.setVisibility(View.GONE);
                        holder.statusIcon.setVisibility(View.VISIBLE);
                        holder.statusIcon.setMyImageDrawable(441);
                    } else if (song.getDownType() == 3) {
                        if (song.getDownStatus() == 2 && downloadAllStatusSize > 0) {
                            holder.statusIcon.setVisibility(View.GONE);
                            holder.progressBar.setVisibility(View.GONE);
                            holder.downloadProgress.setVisibility(View.VISIBLE);
                            // Maps the percentage onto 0–360, multiplying before dividing: 25
                            // gives 90, 33 gives 11880 / 100 = 118, and 100 gives 360.
                            holder.downloadProgress.setProgress(song.getProgress() * 360 / 100);
                        } else if (song.getDownStatus() == 8) {
                            holder.downloadProgress.setVisibility(View.GONE);
                            holder.statusIcon.setVisibility(View.VISIBLE);
                            holder.progressBar.setVisibility(View.GONE);
                            holder.statusIcon.setMyImageDrawable(441);
                        } else {
                            holder.progressBar.setVisibility(View.VISIBLE);
                            holder.downloadProgress.setVisibility(View.GONE);
                            holder.statusIcon.setVisibility(View.GONE);
                        }
                    } else {
                        // Any state not matched above shows progressBar alone.
                        holder.downloadProgress.setVisibility(View.GONE);
                        holder.statusIcon.setVisibility(View.GONE);
                        holder.progressBar.setVisibility(View.VISIBLE);
                    }
                } else {
                    // No stored record exists, so icon 400 is shown with both progress views
                    // hidden.
                    holder.progressBar.setVisibility(View.GONE);
                    holder.downloadProgress.setVisibility(View.GONE);
                    holder.statusIcon.setVisibility(View.VISIBLE);
                    holder.statusIcon.setMyImageDrawable(400);
                }
            }


        } else {  //关闭下载
            // With downloads off, downloadArea is already GONE from the earlier step; this branch
            // only shows statusIcon with the fullrefreshrdy drawable.
            holder.progressBar.setVisibility(View.GONE);
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setImageDrawable(AppUiUtils.getDrawableById(R.drawable.fullrefreshrdy));

        }


        //下载 可选中 控制逻辑
        holder.selectIcon.setVisibility(isSelectAll ? View.VISIBLE : View.GONE);
        // The tag carries the bind-time layout position, which the click handler parses back into
        // an int to use as the selectedPositions key.
        holder.selectIcon.setTag(holder.getLayoutPosition());
        // Resets the recycled holder to unselected with icon 352; the restore step at the end of
        // the bind then applies any stored state.
        holder.selectIcon.setSelected(false);  // 是否选中
        holder.selectIcon.setMyImageDrawable(352);

        //选中逻辑
        holder.selectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the view's own selected flag first, then mirrors it in the icon (272
                // when selected, 352 when not) and in both selection collections.
                holder.selectIcon.setSelected(!holder.selectIcon.isSelected());
                int pPosition = Integer.parseInt(v.getTag().toString());
                if (holder.selectIcon.isSelected()) {
                    holder.selectIcon.setMyImageDrawable(272);
                } else {
                    holder.selectIcon.setMyImageDrawable(352);
                }
                if (holder.selectIcon.isSelected()) {  // 选中
                    selectedPositions.put(pPosition, holder.selectIcon.isSelected());
                    // The contains check keeps one entry per song if the add branch is reached
                    // again for a song already in the list.
                    if (!selectedSongs.contains(song)) {
                        selectedSongs.add(song);
                    }
                } else {
                    selectedPositions.remove(pPosition);  //
                    if (selectedSongs.contains(song)) {
                        selectedSongs.remove(song);
                    }
                }

                // The two host checks are independent. Each turns batch mode on while at least one
                // song is selected and off when the last one is cleared.
                if (context instanceof Sci2Activity) {
                    Sci2Activity activity = (Sci2Activity) context;
                    if (selectedSongs.size() > 0) { //显示
                        activity.setSelectionMode(true);
                    } else {
                        activity.setSelectionMode(false);
                    }
                }
                if(context instanceof PlaylistDetailActivity){
                    PlaylistDetailActivity activity = (PlaylistDetailActivity) context;
                    if (selectedSongs.size() > 0) { //显示
                        activity.setBatchMode(true);
                    } else {
                        activity.setBatchMode(false);
                    }
                }

            }
        });

        // Flips only the icon and its selected flag; selectedPositions and selectedSongs stay
        // unchanged, and nothing happens when no listener is set.
        holder.coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // 更改 icon状态
                    holder.selectIcon.setSelected(!holder.selectIcon.isSelected());
                    if (holder.selectIcon.isSelected()) {
                        holder.selectIcon.setMyImageDrawable(272);
                    } else {
                        holder.selectIcon.setMyImageDrawable(352);
                    }
                    // position is the value passed to this bind and captured by the closure, not
                    // re-read at click time.
                    listener.onItemButtonClick(v, song, position);
                }
            }
        });

        //more 点击
        holder.moreButtonContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The flag is written before the listener runs, and notifyDataSetChanged then
                    // rebinds every row so their download areas hide at once.
                    PrefsUtils.putBoolean(context, AppConstants.KEY_DISMISS_DOWNLOAD_ONCE, true);
                    listener.onItemButtonClick(v, song, position);
                    notifyDataSetChanged();
                }
            }
        });

        // Only forwards the click; the selection collections are not touched here.
        holder.selectArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // 调用回调方法
                    listener.onItemButtonClick(v, song, position);
                }
            }
        });


        //item 点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row clicks are dropped silently until setListener has been called.
                if (listener != null) {
                    // 调用回调方法
                    listener.onItemClick(v, song, position);
                }
            }
        });


        // 因为多选时会有item view的ui错乱
        if (selectedPositions != null && selectedPositions.containsKey(holder.getLayoutPosition())) {
            // A stored entry decides the icon. The false entries left by selectAll(false) land
            // here and show 352.
            holder.selectIcon.setSelected(selectedPositions.get(holder.getLayoutPosition()));
            if (holder.selectIcon.isSelected()) {
                holder.selectIcon.setMyImageDrawable(272);
            } else {
                holder.selectIcon.setMyImageDrawable(352);
            }
        } else {
            // Without a stored entry the row is unselected, so the check below always takes the
            // 352 branch.
            holder.selectIcon.setSelected(false);  // 是否选中
            if (holder.selectIcon.isSelected()) {
                holder.selectIcon.setMyImageDrawable(272);
            } else {
                holder.selectIcon.setMyImageDrawable(352);
            }
        }


    }

    /**
     * 获取数据的集合
     */
    public List<Song> getData() {
        // Returns the internal list itself; changes made through it are not announced to the
        // RecyclerView.
        if (songs != null) {
            return songs;
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return songs == null ? 0 : songs.size();
    }


    /**
     * Looks up every child view once per holder from the knowextractstmp layout, so binds never
     * call findViewById.
     */
    public class SongViewHolder extends RecyclerView.ViewHolder {
        TextView indexView;
        TextView titleView;
        TextView subtitleView;
        View rowDivider;
        RelativeLayout moreButtonContainer; // more
        // 可不可选中逻辑
        IconImageView selectIcon;
        ImageView coverImage;
        IconImageView statusIcon;

        //下载区域
        View downloadArea;
        View bottomDivider;   //分割线
        View selectArea;   //选择区域

        /**
         * Bind only toggles this view's visibility and never gives it a progress value.
         */
        ProgressBar progressBar; //下载ui 无类型
        /**
         * The only progress view that receives a value, set from song progress scaled to 0–360.
         */
        CircleProgressView downloadProgress; //下载ui 有类型


        public SongViewHolder(View v) {
            super(v);
            indexView = v.findViewById(R.id.rv_aIs4);
            titleView = v.findViewById(R.id.rl_aiU0);
            subtitleView = v.findViewById(R.id.rv_aHe7);
            rowDivider = v.findViewById(R.id.ll_aig0);
            moreButtonContainer = v.findViewById(R.id.sa_agn8); // more
            selectIcon = v.findViewById(R.id.sa_apM8);
            coverImage = v.findViewById(R.id.ll_aeq5);
            statusIcon = v.findViewById(R.id.sp_aQM1); //下载图标类型

            //下载
            downloadArea = v.findViewById(R.id.rv_aOF8); // 整个下载区域
            bottomDivider = v.findViewById(R.id.btn_ahq7);  //分割线

            selectArea = v.findViewById(R.id.iv_aCW9);  // 选择区域


            progressBar = v.findViewById(R.id.sa_alN0);  //下载ui 无类型
            downloadProgress = v.findViewById(R.id.ll_aaf3);  //下载ui 有类型

        }
    }

    @Override
    public SongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.knowextractstmp, parent, false);
        return new SongViewHolder(view);
    }


    /**
     * 设置 编辑模式
     *
     * @param isEditMode
     */
    public void setEditMode(boolean isEditMode) {
        this.selectionMode = isEditMode;
        notifyDataSetChanged();
    }

    /**
     * true replaces selectedSongs with every song and stores true for each index, so 3 songs give
     * keys 0, 1 and 2. false clears the list and stores false for each index. Neither branch
     * switches the host activity's selection or batch mode.
     */
    public void selectAll(boolean b) {
        if (b) {
            selectedSongs.clear();
            selectedSongs.addAll(songs);
            //设置选中位置
            for (int i = 0; i < songs.size(); i++) {
                selectedPositions.put(i, true);
            }
        } else {
            selectedSongs.clear();
            for (int i = 0; i < songs.size(); i++) {
                selectedPositions.put(i, false);
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Does not notify; the new map takes effect on the next bind.
     */
    public void setLocalBeans(Map<String, DownloadVideoBean> localBeans) {
        this.localBeans = localBeans;
    }


    //设置 多选显示 需要onBindViewHolder处理逻辑
    public void setSelectionMode(boolean selectionMode) {
        // Rebinds every row so index numbers and selection icons switch together.
        this.isSelectAll = selectionMode;
        notifyDataSetChanged();
    }

    public void setListener(OnSongActionListener listener) {
        this.listener = listener;
    }


    /**
     * A null list is ignored. Otherwise the contents are replaced and all rows rebind, while
     * selectedPositions and selectedSongs keep their old entries.
     */
    public void setData(List<Song> songs) {
        if (songs != null) {
            this.songs.clear();
            this.songs.addAll(songs);
            notifyDataSetChanged();
        }
    }

}
