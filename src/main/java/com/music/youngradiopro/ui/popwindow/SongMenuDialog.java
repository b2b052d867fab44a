/*
 * Presents a bottom-anchored menu of song actions, built in the constructor through initDialog,
 * bindViews, loadSongs, buildMenuItems and setupMenu in that order. Taps map fixed positions to
 * actions: 0 shares, 1 queues after the playing song, 2 opens a playlist picker, 3 asks the
 * listener to delete and 4 queues a permission-gated video download. Every action except the
 * download reports a usage event whose first argument depends on the source type given through
 * setSource. songKey selects the cached playlist whose queue and playlist-add records are updated.
 */
package com.music.youngradiopro.ui.popwindow;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.MenuItemBean;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.PlaylistResponse2;
import com.music.youngradiopro.data.LocalCache;
import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.mvc.model.SongListConfigBean;
import com.music.youngradiopro.newplayer.PlaylistFactory;
import com.music.youngradiopro.newplayer.player.BasePlayerController;
import com.music.youngradiopro.newplayer.player.MusicNotificationService;
import com.music.youngradiopro.newplayer.playlist.PlayQueue;
import com.music.youngradiopro.ui.adapter.MenuAdapter;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.DownloadManager2;
import com.music.youngradiopro.util.MediaDownloadHelper;
import com.music.youngradiopro.util.PermissionManager;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.ServiceUtils;
import com.music.youngradiopro.util.PlaylistUtils;
import com.music.youngradiopro.util.PrefsHelper;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SongMenuDialog extends Dialog {

    private Activity activity;
    CallbackManager callbackManager;
    /**
     * onShare, onQueue and onDelete are called without a null check, so setListener must run
     * before those positions can be tapped; only the SongPlaylistDialog callback checks for null.
     */
    private SongMenuListener listener;

    List<Song> songs;
    Song currentSong, nextSong;
    private MenuAdapter menuAdapter;
    private PopupWindow popupWindow;
    private PlaylistResponse2 songsResponse;
    private int songIndex;
    TextView titleView;
    ListView songList;
    private static final int REQUEST_CODE = 67;
    private int mode = 0;

    private String songKey = "";
    ArrayList<MenuItemBean> menuItems;
    /**
     * Copied from source.type by setSource; with no source it stays 0, so reports use 1 as their
     * first argument. Type 1 uses 2, and any other type sends no report.
     */
    private int sourceType;
    /**
     * Read only when a menu entry is tapped.
     */
    private SongListConfigBean source;

    /**
     * playlistId goes to UIHelper.startPlaylist and ownerId to shareSong; startPlaylist receives a
     * literal 1 in the argument where SongActionDialog passes ownerId.
     */
    private final int playlistId;
    private final int ownerId;

    public void setListener(SongMenuListener listener){
        this.listener = listener;
    }
    /**
     * A null source is ignored, keeping the previous source and sourceType.
     */
    public void setSource(SongListConfigBean source) {
        if (source == null) {
            return;
        }
        this.source = source;
        this.sourceType = source.type;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setSongKey(String songKey) {
        this.songKey = songKey;
    }

    /**
     * onConfirmed relays the favorite choice from SongPlaylistDialog; the other three fire when
     * their positions are tapped, before the action's own work.
     */
    public interface SongMenuListener {
        void onConfirmed(boolean addToFavorite);
        void onShare();
        void onQueue();
        void onDelete();
    }

    /**
     * Restyles the window after the base show: the popup animation style is set, the width becomes
     * the full screen width and the dialog sits at the bottom, horizontally centered.
     */
    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        window.setWindowAnimations(R.style.mypopwindow_anim_style);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = DeviceInfo3.getScreenWidth(activity);
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Fields are assigned before initDialog because building the menu reads activity and
     * currentSong during construction.
     */
    public SongMenuDialog(Activity activity, CallbackManager callbackManager, Song song, int playlistId, int ownerId) {
        super(activity, R.style.NoBackGroundDialog);
        this.activity = activity;
        this.currentSong = song;
        this.callbackManager = callbackManager;
        this.playlistId = playlistId;
        this.ownerId = ownerId;
        initDialog();
    }


    /**
     * Installs a new MenuAdapter over menuItems and the position-based click handler.
     */
    private void setupMenu() {

        menuAdapter = new MenuAdapter(activity, menuItems);

        songList.setAdapter(menuAdapter);
        // Menu actions are dispatched by list position
        songList.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (source != null) {
                    boolean isFromHome = source.isFromHome;
                }

                switch (position) {
                    // Shares currentSong with ownerId, then reports (1, 8) for source type 0 or
                    // (2, 8) for type 1; the dialog stays open.
                    case 0:
                        listener.onShare();
                        PlaylistUtils.shareSong(activity, ConstantStrings.decryptAes("", ""), currentSong.getYoutube_id(), ownerId, currentSong.getSong_name());
                        if (sourceType == 0) {
                            EventReporter.reportNoopInts(1, 8);
                        } else if (sourceType == 1) {
                            EventReporter.reportNoopInts(2, 8);
                        }
                        break;
                    case 1:

                        listener.onQueue();
                        LocalCache.getInstance().getOrCreatePlaylist(songKey).recordQueueAdd();
                        Playlist queue = SongApi.playQueue;
                        if (queue != null && queue.songs != null && queue.songs.size() > 0) {
                            // With playingIndex 0 in a three-song queue, index is 1, right after
                            // the playing song; playingIndex 2 gives 3, equal to the size, which
                            // passes the check and appends at the end.
                            int index = queue.playingIndex + 1;
                            if (SongApi.playQueue.songs == null || index < 0 || index > SongApi.playQueue.songs.size()) {
                                ToastUtils.show(activity, ConstantStrings.getInstance().getConfigValue(211));
                                // Returning here skips dismiss() and the usage report.
                                return;
                            } else {
                                SongApi.playQueue.addSong(currentSong, index);
                                startPlaybackFor(currentSong);

                                ToastUtils.show(activity, ConstantStrings.getInstance().getConfigValue(681));
                            }
                        } else {
                            String uid = currentSong.getYoutube_id();
                            String tname = currentSong.getSong_name();
                            // With no usable queue, a fresh Song is built from the song name
                            // (given in three arguments), an empty string and the YouTube id, then
                            // wrapped in a one-song Playlist and started.
                            Song song = new Song(tname, tname, "", tname, uid);
                            Playlist newPlaylist = new Playlist(song);
                            newPlaylist.prepare();
                            ToastUtils.show(activity, ConstantStrings.getInstance().getConfigValue(681));
                            UIHelper.startPlaylist(activity, newPlaylist, -2, playlistId, 1, null);
                        }
                        // The report after dismiss still reads this dialog's sourceType, giving
                        // (1, 9) or (2, 9).
                        dismiss();
                        if (sourceType == 0) {
                            EventReporter.reportNoopInts(1, 9);
                        } else if (sourceType == 1) {
                            EventReporter.reportNoopInts(2, 9);
                        }
                        break;
                    case 2:
                        // Records the playlist add, opens the picker and closes this menu straight
                        // away; the picker is its own dialog, so it remains on screen after this
                        // dismiss. Reports (1, 10) or (2, 10).
                        LocalCache.getInstance().getOrCreatePlaylist(songKey).recordPlaylistAdd();
                        showSongDialog();
                        dismiss();
                        if (sourceType == 0) {
                            EventReporter.reportNoopInts(1, 10);
                        } else if (sourceType == 1) {
                            EventReporter.reportNoopInts(2, 10);
                        }
                        break;
                    case 3:
                        // Delete only notifies the listener and reports (1, 11) or (2, 11); this
                        // dialog stays open.
                        listener.onDelete();
                        if (sourceType == 0) {
                            EventReporter.reportNoopInts(1, 11);
                        } else if (sourceType == 1) {
                            EventReporter.reportNoopInts(2, 11);
                        }
                        break;
                    case 4:
                        // Requests permission with code 2; the download starts only from
                        // onGranted, while this dialog is dismissed right after the request.
                        PermissionManager.requestSinglePermission(activity, 2, new PermissionManager.PermissionCallback() {
                            @Override
                            public void onGranted(int requestCode) {
                                if (currentSong != null) {
                                    // Clears PENDING_ACTION_KEY to an empty string, then queues
                                    // the download in format 3.
                                    PrefsHelper.putString(App.getInstance(), AppConstants.PENDING_ACTION_KEY, "");
                                    playVideo(3);
                                }
                            }
                        });
                        dismiss();
                        break;
                }
            }
        });
    }

    /**
     * Sets the title, then adds share first, queue and add-to-playlist only when the premium or
     * VIP flag is set, and remove last. A member therefore sees four entries (share, queue,
     * playlist, remove) and anyone else two (share, remove).
     */
    private void buildMenuItems() {
        if (currentSong != null) {
            titleView.setText(FormatUtils.formatText(ConstantStrings.getInstance().getConfigValue(587), currentSong.getSong_name()));
        }

        menuItems = new ArrayList<>(5);

        MenuItemBean shareItem = new MenuItemBean();
        shareItem.setResId(R.drawable.wantappendixobtn);
        shareItem.setText(ConstantStrings.getInstance().getConfigValue(408));
        menuItems.add(shareItem);


        boolean premiumFlag = PrefsHelper.getBoolean(activity, AppConstants.PREMIUM_FLAG_KEY, false);
        // Because || short-circuits, the VIP preference is read only when the premium flag is
        // false.
        boolean isMemberOrVip = premiumFlag || (Boolean) PrefsStore.getPref(activity, AppConstants.VIP_FLAG_KEY, false);

        if (isMemberOrVip) {
            MenuItemBean queueItem = new MenuItemBean();
            queueItem.setResId(R.drawable.zoomconstantvld);
            queueItem.setText(ConstantStrings.getInstance().getConfigValue(476));
            menuItems.add(queueItem);

            MenuItemBean itemBean10 = new MenuItemBean();
            itemBean10.setResId(R.drawable.casecombinesyntx);
            itemBean10.setText(ConstantStrings.getInstance().getConfigValue(159));
            menuItems.add(itemBean10);
        }

        // Flags are read again; the results are not used
        PrefsHelper.getBoolean(activity, AppConstants.PREMIUM_FLAG_KEY, false);
        ((Boolean) PrefsStore.getPref(activity, AppConstants.VIP_FLAG_KEY, false)).booleanValue();

        MenuItemBean itemBean3 = new MenuItemBean();
        itemBean3.setResId(R.drawable.sizealreadybord);
        itemBean3.setText(ConstantStrings.getInstance().getConfigValue(661));
        menuItems.add(itemBean3);

        setupMenu();
    }

    /**
     * Takes currentSong from songsResponse at songIndex only when the response holds more than
     * songIndex songs, and nextSong only when one more exists; otherwise the constructor's song
     * stays. With songIndex 1 and a two-song list, currentSong becomes the second song and
     * nextSong stays null. Menu building runs in either case.
     */
    private void loadSongs() {
        if (songsResponse != null && songsResponse.getData() != null && songsResponse.getData().getSongs_info() != null && songsResponse.getData().getSongs_info().size() > songIndex) {
            songs = songsResponse.getData().getSongs_info();
            currentSong = songs.get(songIndex);
            if (songs.size() > songIndex + 1) {
                nextSong = songs.get(songIndex + 1);
            }

        }
        buildMenuItems();
    }

    /**
     * Views are found before loadSongs because buildMenuItems writes the title and setupMenu
     * attaches the adapter to the list.
     */
    private void bindViews(View view) {
        titleView = view.findViewById(R.id.rv_aCd3);
        songList = view.findViewById(R.id.rv_afy5);
        loadSongs();
    }

    /**
     * Does nothing for a null song or an empty YouTube id.
     */
    private void startPlaybackFor(Song song) {
        if (song == null) {
            return;
        }
        if (TextUtils.isEmpty(song.getYoutube_id())) {
            return;
        }
        // Only a running MusicNotificationService gets the new queue; otherwise the song has still
        // been inserted into SongApi.playQueue by the caller.
        if (ServiceUtils.isServiceRunning(activity, MusicNotificationService.class.getName())) {
            Playlist playlist = new Playlist(song);
            PlayQueue playQueue = PlaylistFactory.createSongPlaylist(playlist);
            // The one-song queue is stored in LocalCache under PLAY_QUEUE_KEY before the playback
            // service is started with it.
            LocalCache.getInstance().setAttribute(BasePlayerController.PLAY_QUEUE_KEY, playQueue);
            UIHelper.startPlaybackService(activity, playQueue);
        }
    }

    private void initDialog() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(activity).inflate(R.layout.codeinstancehght, null, false);
        // requestWindowFeature has to come before setContentView; Android refuses feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        bindViews(view);
    }

    /**
     * Builds the download request for currentSong, or returns null when it has no YouTube id. The
     * request is marked not free, with source 0 and videoFormat set to the given format.
     */
    private DownloadVideoBean buildPlayBean(int format) {
        DownloadVideoBean downloadBean = new DownloadVideoBean();
        String songName = currentSong.getSong_name();
        if (currentSong.getYoutube_id() != null) {
            String suffix = "";
            // Format 0 marks the request as audio and format 3 as video; any other format adds no
            // suffix and leaves the audio flag at the bean's default.
            if (format == 0) {
                suffix = ConstantStrings.decryptAes("", "");
                downloadBean.setAudio(true);
            } else if (format == 3) {
                suffix = ConstantStrings.decryptAes("", "");
                downloadBean.setAudio(false);
                // For format 3, each occurrence of one fixed string in the song name is replaced
                // before the name becomes the file name.
                if (songName.contains(ConstantStrings.decryptAes("", ""))) {
                    songName = songName.replace(ConstantStrings.decryptAes("", ""), ConstantStrings.decryptAes("", ""));
                }
            }
            // The request's YouTube id is the song id with the format's suffix appended, or the
            // bare id for other formats.
            String videoUrl = currentSong.getYoutube_id() + suffix;
            downloadBean.setYoutubeId(videoUrl);
            // A null song name becomes an empty file name.
            if (songName != null) {
                downloadBean.setFileName(songName);
            } else {
                downloadBean.setFileName("");
            }
            downloadBean.setIsfree(false);
            downloadBean.setVideofrom(0);
            downloadBean.videoFormat = format;
            return downloadBean;
        } else {
            return null;
        }
    }

    /**
     * Builds the request for the given format and hands it to the shared DownloadManager2 through
     * addItemQuietly.
     */
    private void playVideo(int format) {
        DownloadVideoBean downloadBean = buildPlayBean(format);
        DownloadManager2.getInstance().addItemQuietly(downloadBean, activity);
    }

    /**
     * When MediaDownloadHelper allows downloads, opens AddToPlaylistDialog for a one-song list
     * holding currentSong, passing 2 as its third argument.
     */
    private void showSongDialog() {
        if (MediaDownloadHelper.isDownloadAllowed(activity)) {
            ArrayList<Song> songs = new ArrayList<>();
            songs.add(currentSong);
            AddToPlaylistDialog addDialog = new AddToPlaylistDialog(activity, songs, 2);
            if (!addDialog.isShowing()) {
                addDialog.show();
            }
        } else {
            // Otherwise opens SongPlaylistDialog, whose result dismisses this dialog and is passed
            // to onConfirmed when a listener is set.
            SongPlaylistDialog songPlaylistDialog = new SongPlaylistDialog(activity, currentSong, null);
            songPlaylistDialog.setListener(new SongPlaylistDialog.FavoriteListener() {
                @Override
                public void onFavoriteResult(boolean addToFavorite) {
                    dismiss();
                    if (listener != null) {
                        listener.onConfirmed(addToFavorite);
                    }
                }
            });
            if (!songPlaylistDialog.isShowing()) {
                songPlaylistDialog.show();
            }
        }
    }
}
