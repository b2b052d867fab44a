/*
 * Shows SongItemBean rows in a RecyclerView and turns taps on them into playback, download or
 * favorite actions. Each bound row shows the title, a subtitle built from config template 320, and
 * a thumbnail. A tap on the row body plays the whole list from that row. A tap on the action row
 * goes to playOrDownload when the special-mode pref or the version flag is true, and to
 * toggleFavorite otherwise. The menu button goes to the caller's ItemClickListener, and the
 * setters only store state that these paths read.
 */
package com.music.youngradiopro.mvc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.event.PlayRequestEvent;
import com.music.youngradiopro.mvc.model.PlaylistInfoBean;
import com.music.youngradiopro.mvc.model.SongItemBean;
import com.music.youngradiopro.mvc.model.SongListConfigBean;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DialogHelper;
import com.music.youngradiopro.util.DownloadLogger;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.SongCacheUtil;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.util.UIHelper;

import com.shapps.mintubeapp.utils.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Title : SongListAdapter
 */
public class SongListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created lazily in onCreateViewHolder from context.
     */
    private LayoutInflater inflater;
    private ItemClickListener listener;
    private Context context;
    private List<SongItemBean> songs;
    /**
     * Only 0 and 1 send the two report codes in the click handler; any other value skips
     * reporting.
     */
    private int type;
    /**
     * Ids whose rows get the favorite icon in onBindViewHolder; the adapter owns this list and
     * setFavoriteIds refills it.
     */
    private List<String> favoriteIds = new ArrayList<>();
    /**
     * Together with sourcePath, decides in playOrDownload whether an item not yet saved or cached
     * is saved instead of shown in the popup list.
     */
    private boolean localOnly = false;
    private String sourcePath = SongCacheUtil.audioTypeTag;
    private PlaylistInfoBean playlist;

    public SongListAdapter(Context context, List<SongItemBean> songs, ItemClickListener listener) {
        this.context = context;
        this.songs = songs;
        this.listener = listener;
    }

    /**
     * Holds one row's views and routes clicks on the row body, the action row and the menu button;
     * the position comes from getLayoutPosition at click time.
     */
    private class SongViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout container;
        ImageView thumbnail;
        TextView titleView;
        TextView subtitleView;
        RelativeLayout actionRow;
        IconImageView statusIcon;
        View badgeView;
        ImageView menuButton;

        public SongViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.iv_aPP0);
            thumbnail = (ImageView) itemView.findViewById(R.id.fl_ahG0);
            titleView = (TextView) itemView.findViewById(R.id.sa_anu6);
            subtitleView = (TextView) itemView.findViewById(R.id.ll_anN3);
            actionRow = (RelativeLayout) itemView.findViewById(R.id.sa_agn8);
            statusIcon = (IconImageView) itemView.findViewById(R.id.sp_aQM1);
            badgeView = itemView.findViewById(R.id.rv_aIX5);
            menuButton = (ImageView) itemView.findViewById(R.id.ll_aeq5);
            setClickListeners();
        }

        private void setClickListeners() {
            container.setOnClickListener(this);
            actionRow.setOnClickListener(this);
            menuButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.sa_agn8:
                    if (type == 0) {
                        DownloadLogger.reportNoopInts(1, 7);
                    } else if (type == 1) {
                        DownloadLogger.reportNoopInts(2, 7);
                    }

                    // The same two-flag check recurs in playOrDownload and onBindViewHolder; all
                    // three must agree so the action row's icon matches what its tap does.
                    boolean special = PrefsUtils.getBoolean(context, AppConstants.KEY_SPECIAL_MODE, false);
                    boolean version = (Boolean) PrefsStore.getPref(context, AppConstants.KEY_VERSION_FLAG, false);
                    if (special || version) {
                        playOrDownload(getLayoutPosition());
                    } else {
                        toggleFavorite(getLayoutPosition());
                    }
                    break;
                case R.id.iv_aPP0:
                    if (type == 0) {
                        DownloadLogger.reportNoopInts(1, 6);
                    } else if (type == 1) {
                        DownloadLogger.reportNoopInts(2, 6);
                    }
                    openPlaylist(getLayoutPosition());
                    break;
                case R.id.ll_aeq5:
                    // The menu button has no built-in action; the listener receives the view and
                    // the row position.
                    listener.onItemClick(v, getLayoutPosition());
                    break;
            }
        }
    }

    private void playOrDownload(int position) {
        // A one-time flag under a ConfigHelper key, true by default: the first call sets it false
        // and rebinds every row, and later calls skip this block.
        boolean x = PrefsUtils.getBoolean(context, ConfigHelper.decryptAes("", ""), true);
        if (x) {
            PrefsUtils.putBoolean(context, ConfigHelper.decryptAes("", ""), false);
            notifyDataSetChanged();
        }

        SongItemBean mu = songs.get(position);
        // This local list shadows the songs field, so from here on songs is the single-item list
        // and songs.get(0) is the tapped song.
        List<Song> songs = new ArrayList<>();

        boolean special = PrefsUtils.getBoolean(context, AppConstants.KEY_SPECIAL_MODE, false);
        boolean version = (Boolean) PrefsStore.getPref(context, AppConstants.KEY_VERSION_FLAG, false);

        // Repeats the caller's check, so with both flags false nothing happens.
        if (special || version) {
            Song a = new Song(mu.title, "", "", mu.artist, mu.ytbid);
            songs.add(a);

            // For local sources the popup appears only for songs already saved or cached; other
            // songs are saved to sourcePath. Non-local sources always get the popup with mode 9.
            if (localOnly) {
                boolean isDownloaded = SongCacheUtil.isSongSaved(songs.get(0).youtube_id);
                boolean isCached = SongCacheUtil.isSongCached(songs.get(0).youtube_id);

                if (isDownloaded || isCached) {
                    DialogHelper.showPopupList(context, songs, 9);
                } else {
                    SongCacheUtil.saveSongs(sourcePath, songs);
                }
            } else {
                DialogHelper.showPopupList(context, songs, 9);
            }
        }
    }

    /**
     * Builds a Song for every item, not just the tapped one; e.g. tapping the third of ten rows
     * queues ten songs with playingIndex 2.
     */
    private void openPlaylist(int position) {
        List<Song> list = new ArrayList<>();
        SongItemBean current = songs.get(position);

        for (int i = 0; i < songs.size(); i++) {
            SongItemBean youtube = songs.get(i);
            Song song = new Song(youtube.title, "", "", youtube.artist, youtube.ytbid);
            list.add(song);
        }

        Playlist playObj = new Playlist();
        playObj.addSong(list, 0);
        // Without a playlist or playlist name the title is an empty string, never null.
        if (playlist != null && playlist.playlist_name != null) {
            playObj.name = playlist.playlist_name;
        } else {
            playObj.name = "";
        }

        playObj.playingIndex = position;
        playObj.prepare();

        UIHelper.playPlaylist(context, playObj, 3, 103, 1, null);
    }

    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    /**
     * A null bean leaves the previous type unchanged.
     */
    public void setType(SongListConfigBean bean) {
        if (bean == null)
            return;
        type = bean.type;
    }

    public void setSource(boolean isLocal, String source) {
        localOnly = isLocal;
        sourcePath = source;
    }

    /**
     * Copies the ids into the adapter's own list. A null list makes addAll throw after the clear,
     * and the catch swallows it, leaving no favorites. Rows change only on the next rebind.
     */
    public void setFavoriteIds(List<String> list) {
        try {
            favoriteIds.clear();
            favoriteIds.addAll(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPlaylist(PlaylistInfoBean item) {
        playlist = item;
    }

    /**
     * Linear scan of favoriteIds; a null songId throws on equals, and the catch makes the result
     * false.
     */
    private boolean isFavorite(String songId) {
        try {
            for (String a : favoriteIds) {
                if (songId.equals(a)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Requests the opposite of the item's current isFavoutite state on an io thread and handles
     * the result on the main thread.
     */
    private void toggleFavorite(final int position) {
        final SongItemBean youtube = songs.get(position);
        Song a = new Song(youtube.title, "", "", youtube.artist, youtube.ytbid);
        List<Song> songs = new ArrayList<>();
        songs.add(a);

        Playlist listObj = new Playlist();
        listObj.addSong(songs, 0);

        DataManager.getInstance()
                .updateFavorite(listObj, !youtube.isFavoutite)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Playlist>() {

                    @Override
                    public void onCompleted() {
                    }

                    // Errors are dropped, so isFavoutite stays as it was and no toast appears.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Playlist playlist) {
                        // Flips the flag only after the update emits, with a config 147 toast when
                        // adding and config 4 when removing. It then posts the returned playlist
                        // on the EventBus. The row icon is drawn from favoriteIds, not this flag,
                        // so it doesn't change here.
                        if (!youtube.isFavoutite) {
                            youtube.isFavoutite = true;
                            ToastUtil.show(context, ConfigHelper.getInstance().getConfigValue(147));
                        } else {
                            youtube.isFavoutite = false;
                            ToastUtil.show(context, ConfigHelper.getInstance().getConfigValue(4));
                        }

                        EventBus.getInstance().post(new PlayRequestEvent(playlist));
                    }
                });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final SongViewHolder vh = (SongViewHolder) holder;
        SongItemBean item = songs.get(position);
        vh.titleView.setText(item.title);
        vh.subtitleView.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(320),
                item.size, item.video_type, item.date));

        // Uses the local file at item.path when it exists; otherwise loads a URL made by placing
        // ytbid between two ConfigHelper strings.
        File cacheFile = new File(item.path);
        if (cacheFile.exists()) {
            ImageLoader.loadUrlWithPlaceholderAsBitmap(context, vh.thumbnail, item.path);
        } else {
            String imageUrl = ConfigHelper.decryptAes("", "") + item.ytbid
                    + ConfigHelper.decryptAes("", "");
            ImageLoader.loadUrlWithPlaceholderAsBitmap(context, vh.thumbnail, imageUrl);
        }

        boolean special = PrefsUtils.getBoolean(context, AppConstants.KEY_SPECIAL_MODE, false);
        boolean version = (Boolean) PrefsStore.getPref(context, AppConstants.KEY_VERSION_FLAG, false);
        // In either flag mode the action row is shown and its icon follows favoriteIds; otherwise
        // a fixed drawable is used. The badge is hidden in both cases.
        if (special || version) {
            vh.actionRow.setVisibility(View.VISIBLE);
            vh.badgeView.setVisibility(View.GONE);
            if (isFavorite(item.ytbid)) {
                vh.statusIcon.setMyImageDrawable(441);
            } else {
                vh.statusIcon.setMyImageDrawable(400);
            }
        } else {
            vh.statusIcon.setImageDrawable(AppUiUtils.getDrawableById(R.drawable.fullrefreshrdy));
            vh.badgeView.setVisibility(View.GONE);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Falls back to the parent's context when the constructor got null, and creates the
        // inflater once for all later rows.
        if (context == null) {
            context = parent.getContext();
        }

        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }

        View v = inflater.inflate(R.layout.linecriterionmotf, parent, false);
        SongViewHolder vh = new SongViewHolder(v);
        return vh;
    }

}
