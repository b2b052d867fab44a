/*
 * Serves two row models through one RecyclerView. Once setDatas fills the SongBean list, every
 * position uses the type_song_bean row, bound by setHolder_SearHolder, and a tap adds, saves or
 * downloads that song. While that list is empty, the base multi-item adapter handles SongInfo rows
 * in convert, with a header, an edit mode and checkboxes. In that mode, selection lives in two
 * structures kept in step: isCheckMap, keyed by row index without the header, and
 * checkedResources, holding the checked items.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.PlaylistBean;
import com.music.youngradiopro.data.bean.PlaylistResponse;
import com.music.youngradiopro.data.bean.SongBean;
import com.music.youngradiopro.data.bean.SongInfo;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.mvc.model.SongListConfigBean;
import com.music.youngradiopro.ui.popwindow.SongOptionsDialog2;
import com.music.youngradiopro.util.FavoriteUtil;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.LogUtil;
import com.music.youngradiopro.util.PrefUtil;
import com.music.youngradiopro.util.ResourceUtil;
import com.music.youngradiopro.util.SpUtil;
import com.music.youngradiopro.util.StatisticsUtil;
import com.music.youngradiopro.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Song list whose row tap depends on openType. Type 1 adds the song to the playlist from
 * setPlaylistId, 2 adds it to favorites, 3 downloads mp3 and 4 downloads mp4. Any other value only
 * reports the tap.
 * 歌曲列表适配器，用于RecyclerView展示歌曲信息
 * 支持多种列表类型、编辑模式和播放列表集成
 */
public class SongAdapter extends BaseMultiItemQuickAdapter<SongInfo, BaseViewHolder> {
    /**
     * When non-empty, this list overrides the base adapter's item count and view type for every
     * position.
     */
    private List<SongBean> datas = new ArrayList<>();
    /**
     * Set only by the Context constructor or lazily in onCreateViewHolder; the dialog and
     * FavoriteUtil calls use it, and showMoreDialog needs it to be an Activity.
     */
    private Context context;

    private LayoutInflater inflater;
    private int openType;
    /**
     * Parsed with Integer.valueOf in saveInPlayList, so it must be a numeric string whenever
     * openType is 1.
     */
    private String playlistId;
    private int source;
    /**
     * Negative, so it cannot clash with the SongInfo view type 0 registered in the constructor.
     */
    private static final int type_song_bean = -1;

    // 普通歌曲类型
    public static final int type_normal = 0;
    // Hits列表类型
    public static final int type_hits = 1;
    // 热门列表类型
    public static final int type_hot = 2;
    // 横幅类型
    public static final int type_banner = 3;

    // 编辑模式状态
    private boolean isEditAll = false;
    // 当前项是否被选中的映射
    Map<Integer, Boolean> isCheckMap = new HashMap<>();
    // 是否全选
    private boolean isCheckAll;

    // 被选中的资源列表
    private List<SongInfo> checkedResources = new ArrayList<>();

    /**
     * 构造函数，初始化歌曲适配器
     *
     * @param data 歌曲数据列表
     */
    public SongAdapter(List<SongInfo> data) {
        super(data);
        // 添加item类型和布局映射
        addItemType(type_normal, R.layout.a20honore_proxy);
    }

    /**
     * 获取被选中的资源列表
     *
     * @return 选中的歌曲列表
     */
    public List<SongInfo> getCheckedResources() {
        return checkedResources;
    }

    /**
     * 设置专辑信息和专辑封面
     *
     * @param context 上下文对象
     * @param response 播放列表响应对象
     * @param listType 列表类型标识
     */
    public void setAlbum(Context context, PlaylistResponse response, int listType) {
        if (context == null) {
            return;
        }

        // 获取头部UI组件并设置专辑描述
        View headerLayout = getHeaderLayout();
        // A header layout must have been added before this call, because the result of
        // getHeaderLayout is used without a null check.
        ImageView logo = (ImageView) headerLayout.findViewById(R.id.dAbp);
        TextView desc = (TextView) headerLayout.findViewById(R.id.dcmU);
        desc.setText(response.getData().getPlaylist_desc());

        // 根据不同列表类型加载不同封面
        switch (listType) {
            // A listType outside 0–3 loads no cover and leaves the logo as it was; the description
            // and songs are still set.
            case 0: // 普通专辑
                ImageLoader.loadImage(context,logo,response.getData().getPlaylist_cover());
                break;
            case 1: // Hits列表
            case 2: // 热门列表
                ImageLoader.loadResource(context,logo,R.mipmap.n8origin_page);
                break;
            case 3: // 横幅类型
                ImageLoader.loadImage(context,logo,response.getData().getPlaylist_cover());
                break;
        }
        // 加载歌曲数据到列表
        setData(response.getData().getSongs_info());
    }

    /**
     * 设置是否全选（列表级）
     *
     * @param isCheckAll 是否全选
     */
    public void setCheckAll(boolean isCheckAll) {
        // Stores the flag and redraws; the checkbox states drawn in convert come from isCheckMap,
        // not from this flag.
        this.isCheckAll = isCheckAll;
        notifyDataSetChanged();
    }
    
    /**
     * 设置是否全选（列表级）
     *
     * @param isCheckAll 是否全选
     */
    public void setCheckAlls(boolean isCheckAll) {
        // The keys 0..size-1 match the header-free index that convert computes; for example, 3
        // songs give keys 0, 1 and 2 mapped to true. The false branch stores false rather than
        // removing the keys, so convert still finds each key and sets it unchecked.
        if (isCheckAll) {
            this.checkedResources.clear();
            this.checkedResources.addAll(getData());
            for (int i = 0; i < getData().size(); i++) {
                isCheckMap.put(i, true);
            }
        } else {
            this.checkedResources.clear();
            for (int i = 0; i < getData().size(); i++) {
                isCheckMap.put(i, false);
            }
        }
        
        notifyDataSetChanged();
    }

    /**
     * 设置编辑模式
     *
     * @param isEditAll 是否进入编辑模式
     */
    public void setEditAll(boolean isEditAll) {
        // Redrawing makes convert swap the download button for the checkbox on every row, or back.
        this.isEditAll = isEditAll;
        notifyDataSetChanged();
    }

    /**
     * 绑定歌曲数据到ViewHolder
     *
     * @param helper ViewHolder实例
     * @param item 歌曲数据对象
     */
    @Override
    protected void convert(BaseViewHolder helper, SongInfo item) {
        // 设置歌曲序号（考虑头部布局偏移）
        helper.setText(R.id.dHFh, (helper.getAdapterPosition() + 1 - getHeaderLayoutCount()) + "");
        // 设置歌曲名称
        helper.setText(R.id.dhpA, item.getSong_name());
        // 设置歌手名称
        helper.setText(R.id.dGfO, item.getArtist_name());

        // 根据编辑模式显示/隐藏下载按钮
        helper.getView(R.id.dhac).setVisibility(isEditAll?View.GONE:View.VISIBLE);
        // 根据编辑模式显示/隐藏复选框
        helper.getView(R.id.dMvB).setVisibility(isEditAll?View.VISIBLE:View.GONE);
        // 判断是否需要显示已下载图标
        boolean isDownload = PrefUtil.getBoolean(App.getAppContext(), "DOWNLOAD_MODE", false);
        // 优先切换状态判断
        boolean isPriority = (boolean) SpUtil.get(mContext, "PRIORITY_SWITCH_STATUS", false);
        // Turning on the priority switch forces the downloaded icon on, even when download mode is
        // off.
        if (isPriority) {
            isDownload = true;
        }
        helper.getView(R.id.dOBG).setVisibility(isDownload ? View.VISIBLE : View.GONE);

        // 设置复选框标签和监听器
        CheckBox box = (CheckBox) helper.getView(R.id.dMvB);
        // The tag is the index without the header; with one header, layout position 3 gives tag 2,
        // the third song. The number shown above uses the same offset, so that row reads "3".
        box.setTag(helper.getLayoutPosition() - getHeaderLayoutCount());
        // The listener is attached before setChecked below, so restoring the state also fires it
        // for this row. That keeps isCheckMap and checkedResources in line with what each recycled
        // checkbox shows.
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int id = Integer.parseInt(buttonView.getTag().toString());
                // 设置被选中项
                if (isChecked) {
                    LogUtil.log("radiaoId==>" + id);
                    isCheckMap.put(id, isChecked);
                    // The contains check stops duplicates when the same row is rebound while
                    // checked.
                    if(!checkedResources.contains(item)) {
                        checkedResources.add(item);
                    }
                }
                else {
                    // Unchecking removes the key instead of storing false, so the row then falls
                    // into the setChecked(false) branch below.
                    isCheckMap.remove(id);
                    if(checkedResources.contains(item)) {
                        checkedResources.remove(item);
                    }
                }
            }
        });
        // 为item添加点击监听器
        helper.addOnClickListener(R.id.dDtZ);
        // Registering these child views routes their taps to the base adapter's item-child click
        // listener.
        helper.addOnClickListener(R.id.dOBG);
        helper.addOnClickListener(R.id.dMvB);
        // 判断当前item是否被选中
        if (isCheckMap != null && isCheckMap.containsKey(helper.getLayoutPosition() - getHeaderLayoutCount())) {
            // Restores the box state from the map for this row's index; rows with no key are shown
            // unchecked.
            box.setChecked(isCheckMap.get(helper.getLayoutPosition() - getHeaderLayoutCount()));
        } else {
            box.setChecked(false);
        }
    }

    /**
     * Starts with no SongInfo data; it is meant for SongBean mode, where context is needed by the
     * dialogs and FavoriteUtil.
     */
    public SongAdapter(Context context) {
        super(null);
        this.context = context;
    }

    // Rows set with setDatas (SongBean) take their own view type; the SongInfo rows go through convert
    @Override
    public int getItemViewType(int position) {
        // Once datas holds any item, every position returns type_song_bean, and the header and
        // SongInfo types are no longer used.
        return datas.isEmpty() ? super.getItemViewType(position) : type_song_bean;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Only type_song_bean rows are built as SongViewHolder in onCreateViewHolder, so this
        // check picks the SongBean binding.
        if (holder instanceof SongViewHolder) {
            setHolder_SearHolder((SongViewHolder) holder, position);
        } else {
            super.onBindViewHolder(holder, position);
        }

    }

    /**
     * Wraps the single song in a list because FavoriteUtil.downloadSongs takes a list; mediaType
     * is "mp3" or "mp4" from the row tap.
     */
    private void DownloadMusic(SongBean songsBean, String mediaType) {
        ArrayList<SongBean> datas = new ArrayList<>();
        datas.add(songsBean);
        FavoriteUtil.downloadSongs(context, datas, mediaType);

    }

    /**
     * Adds one song to favorites and shows a localized toast on success or failure; the start and
     * finish callbacks do nothing.
     */
    private void saveFivaorite(SongBean item) {
        ArrayList<SongBean> favorites = new ArrayList<>();
        favorites.add(item);
        FavoriteUtil.addToFavorites(context, favorites, new FavoriteUtil.FavoriteActionListener() {
            @Override
            public void onSuccess() {
                ToastUtil.show(context, LanguageManager.getInstance().getText(682));
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure() {
                ToastUtil.show(context, LanguageManager.getInstance().getText(147));
            }

            @Override
            public void onStart() {
            }

        });
    }

    private void saveInPlayList(final SongBean item) {
        PlaylistBean playListBean = new PlaylistBean();
        // Integer.valueOf throws NumberFormatException for a null or non-numeric playlistId before
        // anything is added.
        playListBean.id = Integer.valueOf(playlistId);
        playListBean.albumId = playlistId;

        ArrayList<SongBean> favorites = new ArrayList<>();
        favorites.add(item);
        FavoriteUtil.addToPlaylist(playListBean, context, favorites, new FavoriteUtil.FavoriteActionListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess() {
                ToastUtil.show(ResourceUtil.getAppContext(), LanguageManager.getInstance().getText(154));
            }

            @Override
            public void onFailure() {
                ToastUtil.show(ResourceUtil.getAppContext(), LanguageManager.getInstance().getText(67));
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * position indexes datas directly with no header offset, because in this mode getItemCount is
     * just datas.size().
     */
    private void setHolder_SearHolder(SongViewHolder holder, final int position) {
        final SongBean item = datas.get(position);
        holder.songName.setText(item.song_name);
        if (item.artist_name != null && !item.artist_name.isEmpty()) {
            holder.artistName.setText(item.artist_name);
        } else {
            holder.artistName.setText("");
        }

        // The local name datas hides the field in this method; it holds the youtube_id with its
        // extension stripped, which is used to build the thumbnail URL.
        String datas = com.music.youngradiopro.util.DownloadManager2.getInstance().stripExtension(item.youtube_id);
        String url = "https://i.ytimg.com/vi/" + datas + "/mqdefault.jpg";

        ImageLoader.loadImage(context, holder.thumbnail, url, R.drawable.a4listen_path);

        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoreDialog(item);
                // Tapping the more button opens the options dialog first, then reports action 5
                // for this song's youtube_id.
                StatisticsUtil.reportSongItemAction(source, 5, "", item.youtube_id, "");
            }
        });

        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap is reported with action 4 for every openType, including values that
                // trigger no action.
                StatisticsUtil.reportSongItemAction(source, 4, "", item.youtube_id, "");
                if (openType == 1) {
                    saveInPlayList(item);
                } else if (openType == 2) {
                    saveFivaorite(item);
                } else if (openType == 3) {
                    DownloadMusic(item, "mp3");
                } else if (openType == 4) {
                    DownloadMusic(item, "mp4");
                }
            }
        });
    }


    private void showMoreDialog(final SongBean item) {
        // The cast fails with ClassCastException unless the adapter's context is an Activity.
        final SongOptionsDialog2 popup = new SongOptionsDialog2((Activity) context,
                new Song(item.song_name, item.album_name, item.order, item.artist_name, item.youtube_id), source, 1);

        SongListConfigBean more = new SongListConfigBean();
        more.isFromHome = true;
        more.youtubeId = item.youtube_id;

        popup.setSourceInfo(more);
        popup.setListener(new SongOptionsDialog2.SongOptionsListener() {
            @Override
            public void onHidden() {
            }

            @Override
            public void onConfirmed(boolean refresh) {

                // A confirm closes the popup only if it is still showing.
                if (popup.isShowing()) {
                    popup.dismiss();
                }
            }

            @Override
            public void onStarted() {

            }
        });
        if (!popup.isShowing()) {
            popup.show();
        }
    }

    @Override
    public int getItemCount() {
        // Counts only SongBean rows once they are set; otherwise it defers to the base count,
        // which includes the header.
        return datas.isEmpty() ? super.getItemCount() : datas.size();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != type_song_bean) {
            return super.onCreateViewHolder(parent, viewType);
        }
        // Fills context from the parent when the SongInfo constructor was used, so the SongBean
        // path still has a context.
        if (context == null) {
            context = parent.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.g24cheeks_maggot, parent, false);
        return new SongViewHolder(view);
    }

    /**
     * Copies the given list into the field; it does not notify, so the caller must refresh the
     * adapter. Passing an empty list switches the adapter back to SongInfo mode.
     */
    public void setDatas(List<SongBean> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
    }

    /**
     * Holds the views of one SongBean row; root takes the row tap and moreButton opens the options
     * dialog.
     */
    private class SongViewHolder extends BaseViewHolder {
        ImageView thumbnail;
        TextView songName;
        TextView artistName;
        View moreButton;
        View root;

        public SongViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.djBj);
            thumbnail = itemView.findViewById(R.id.dIRY);
            songName = itemView.findViewById(R.id.dldz);
            artistName = itemView.findViewById(R.id.dgOy);
            moreButton = itemView.findViewById(R.id.dfCB);
        }
    }

    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }

    /**
     * Chooses the row-tap action in setHolder_SearHolder: 1 playlist, 2 favorites, 3 mp3, 4 mp4.
     */
    public void setType(int openType) {
        this.openType = openType;
    }

    /**
     * Passed to every statistics report and to the options dialog.
     */
    public void setSource(int source) {
        this.source = source;
    }
}
