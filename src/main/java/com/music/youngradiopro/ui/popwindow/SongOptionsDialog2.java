/*
 * Bottom-anchored options dialog for one song. Construction runs initWindow, bindViews, bindSongs,
 * loadMenuItems and then setupMenu, so views, the current song and the menu are ready before
 * show() is ever called. A tap on a menu position either starts playback of the song, opens a
 * playlist picker, or asks for a permission and then queues a download. Usage counters are kept in
 * the LocalCache playlist entry keyed by sourceTag, and the event reports depend on mode, sourceId
 * and sourceInfo. The caller should call setListener, setSourceTag, setSourceType and
 * setSourceInfo before the user taps an item, because the click handlers read these fields at tap
 * time.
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

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.LocalCache;
import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.MenuItemBean;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.PlaylistResponse2;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.mvc.model.SongListConfigBean;
import com.music.youngradiopro.newplayer.PlaylistFactory;
import com.music.youngradiopro.newplayer.player.BasePlayerController;
import com.music.youngradiopro.newplayer.player.MusicNotificationService;
import com.music.youngradiopro.newplayer.playlist.PlayQueue;
import com.music.youngradiopro.ui.adapter.MenuAdapter;
import com.music.youngradiopro.ui.fragment.PlaylistFragment3;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.DownloadManager2;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.MediaDownloadHelper;
import com.music.youngradiopro.util.PermissionManager;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.ServiceUtils;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class SongOptionsDialog2 extends Dialog {
    private static final int DEFAULT_CODE = 67;
    /**
     * Filled only when songsResponse holds enough entries; nextSong is set only when an entry
     * follows songIndex.
     */
    List<Song> songs;
    Song currentSong;
    Song nextSong;
    ListView songList;
    ArrayList<MenuItemBean> menuItems;
    TextView titleView;
    private PlaylistResponse2 songsResponse;
    private MenuAdapter menuAdapter;
    private SongOptionsListener listener;
    private Activity activity;
    private int songIndex;
    private final int sourceId;
    private int sourceType = 0;
    /**
     * Key for LocalCache.getOrCreatePlaylist; stays empty unless setSourceTag is called.
     */
    private String sourceTag = "";
    private SongListConfigBean sourceInfo;
    /**
     * In the play action, 1 selects a track-change report with the video id, and any other value
     * selects a progress report.
     */
    private final int mode;
    private PopupWindow popup;

    public interface SongOptionsListener {
        void onConfirmed(boolean removed);

        void onHidden();

        void onStarted();
    }

    /**
     * The whole view tree is built here, so setters called later only affect what happens on later
     * clicks, not the title or the menu.
     */
    public SongOptionsDialog2(Activity context, Song current, int sourceId, int mode) {
        super(context, R.style.NoBackGroundDialog);
        activity = context;
        this.currentSong = current;
        this.sourceId = sourceId;
        this.mode = mode;
        initWindow();
    }

    private void setupMenu() {
        menuAdapter = new MenuAdapter(activity, menuItems);
        songList.setAdapter(menuAdapter);
        songList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int which, long id) {
                // Dispatch is by list position, not by item identity: positions 0, 2, 3 and 4 have
                // actions, and any other position does nothing.
                switch (which) {
                    case 0:
                        // The listener is called without a null check, so setListener must have
                        // been called before position 0 is tapped.
                        listener.onStarted();
                        LocalCache.getInstance().getOrCreatePlaylist(sourceTag).recordPlay();
                        Playlist currentPlaylist = SongApi.playQueue;
                        final String videoId = currentSong.getYoutube_id();
                        String songName = currentSong.getSong_name();
                        // A fresh Song is built from only the name and video id, with the name
                        // reused for several fields, and it is wrapped in a one-song Playlist that
                        // is prepared before it is handed to playback.
                        Song newSong = new Song(songName, songName, "", songName, videoId);
                        Playlist newPlaylist = new Playlist(newSong);
                        newPlaylist.prepare();
                        UIHelper.playPlaylist(activity, newPlaylist, -2, sourceId, 1, null);
                        if (mode == 1) {
                            EventReporter.reportTrackChange(sourceId, 6, "", videoId, "");
                        } else {
                            EventReporter.reportProgress(sourceId, 6, "", PlaylistFragment3.source);
                        }
                        SongOptionsDialog2.this.dismiss();
                        break;
                    case 2:
                        if (sourceInfo != null && sourceInfo.isFromHome) {
                            EventReporter.reportFlagged(45, "", "", false, sourceInfo.youtubeId);
                        }
                        // The first report argument tells logged-in users (2) apart from guests
                        // (1).
                        if (SyncHelper.isLoggedIn()) {
                            EventReporter.reportVersionPair(2, 11);
                        } else {
                            EventReporter.reportVersionPair(1, 11);
                        }
                        LocalCache.getInstance().getOrCreatePlaylist(sourceTag).recordPlaylistAdd();
                        // The picker opens before this dialog is dismissed; both use the same
                        // activity as their context.
                        showOptions();
                        SongOptionsDialog2.this.dismiss();
                        break;
                    case 3:
                        // The dialog is dismissed straight away rather than after the permission
                        // result; the callback still reaches currentSong and activity through this
                        // instance.
                        PermissionManager.requestSinglePermission(activity, 2, new PermissionManager.PermissionCallback() {
                            @Override
                            public void onGranted(int requestCode) {
                                if (currentSong != null) {
                                    // Any pending download tag is cleared before a new download
                                    // starts.
                                    PrefsUtils.putString(App.getInstance(), AppConstants.PENDING_DOWNLOAD_TAG, "");
                                    UIHelper.downloadFile(activity, currentSong.getYoutube_id(), currentSong.getSong_name(), null, sourceType, sourceTag);
                                }
                            }
                        });
                        SongOptionsDialog2.this.dismiss();
                        break;
                    case 4:
                        PermissionManager.requestSinglePermission(activity, 2, new PermissionManager.PermissionCallback() {
                            @Override
                            public void onGranted(int requestCode) {
                                if (currentSong != null) {
                                    PrefsUtils.putString(App.getInstance(), AppConstants.PENDING_DOWNLOAD_TAG, "");
                                    // Format 3 takes the video branch of createSongBean, and the
                                    // resulting bean is queued without any prompt.
                                    playSong(3);
                                }
                            }
                        });
                        SongOptionsDialog2.this.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * Returns null when the song has no video id. Format 0 marks the bean as audio and format 3
     * marks it as video and may rewrite the title; any other format adds no postfix and leaves the
     * audio flag as it was.
     */
    private DownloadVideoBean createSongBean(int videoFormat) {
        DownloadVideoBean songBean = new DownloadVideoBean();
        String title = currentSong.getSong_name();
        if (currentSong.getYoutube_id() != null) {
            String postfix = "";
            if (videoFormat == 0) {
                postfix = ConfigHelper.decryptAes("", "");
                songBean.setAudio(true);
            } else if (videoFormat == 3) {
                postfix = ConfigHelper.decryptAes("", "");
                songBean.setAudio(false);
                if (title.contains(ConfigHelper.decryptAes("", ""))) {
                    title = title.replace(ConfigHelper.decryptAes("", ""), ConfigHelper.decryptAes("", ""));
                }
            }

            // The stored id is the video id with the format postfix appended, so audio and video
            // entries for the same song use different ids.
            songBean.setYoutubeId(currentSong.getYoutube_id() + (postfix));
            // A null title becomes an empty file name.
            if (title != null) {
                songBean.setFileName(title);
            } else {
                songBean.setFileName("");
            }
            songBean.setIsfree(false);
            songBean.setVideofrom(0);
            songBean.videoFormat = videoFormat;
            return songBean;
        } else {
            return null;
        }
    }

    private void loadMenuItems() {
        if (currentSong != null) {
            // The title text comes from configurable template 587, filled with the song name.
            titleView.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(587)
                    , currentSong.getSong_name()));
        }
        menuItems = new ArrayList<>(5);
        // The extra option is added when either of the two stored flags is true.
        if (PrefsUtils.getBoolean(activity, AppConstants.SHOW_EXTRA_OPTION, false)
                || (boolean) PrefsStore.getPref(activity, AppConstants.SHOW_EXTRA_OPTION_STORED, false)) {
            MenuItemBean songListConfigBean = new MenuItemBean();
            songListConfigBean.setResId(R.drawable.zoomconstantvld);
            songListConfigBean.setText(ConfigHelper.getInstance().getConfigValue(458));
            menuItems.add(songListConfigBean);
        }
        // Both flags are read once more; the results are not used
        PrefsUtils.getBoolean(activity, AppConstants.SHOW_EXTRA_OPTION, false);
        ((Boolean) PrefsStore.getPref(activity, AppConstants.SHOW_EXTRA_OPTION_STORED, false)).booleanValue();

        setupMenu();
    }

    private void bindSongs() {

        // Each link in the chain is checked before the list is read, and the size check keeps
        // songs.get(songIndex) within range.
        if (songsResponse != null && songsResponse.getData() != null
                && songsResponse.getData().getSongs_info() != null && songsResponse.getData().getSongs_info().size() > songIndex) {
            songs = songsResponse.getData().getSongs_info();
            currentSong = songs.get(songIndex);
            if (songs.size() > songIndex + 1) {
                nextSong = songs.get(songIndex + 1);
            }
        }
        // The menu is built whether or not the response replaced currentSong.
        loadMenuItems();
    }

    private void bindViews(View mainView) {
        // Views must be found before bindSongs, because loadMenuItems writes to titleView and
        // songList.
        titleView = (TextView) mainView.findViewById(R.id.rv_aCd3);
        songList = (ListView) mainView.findViewById(R.id.rv_afy5);
        bindSongs();
    }

    /**
     * Does nothing unless the song has a non-empty video id and the notification service is
     * already running. The queue is stored in LocalCache under KEY_PLAY_QUEUE before the service
     * is started with it.
     */
    private void openPlayer(Song song) {
        if (song != null && !TextUtils.isEmpty(song.getYoutube_id())) {
            if (ServiceUtils.isServiceRunning(activity, MusicNotificationService.class.getName())) {
                Playlist songPl = new Playlist(song);
                PlayQueue playQueue = PlaylistFactory.createSongPlaylist(songPl);
                LocalCache.getInstance().setAttribute(BasePlayerController.KEY_PLAY_QUEUE, playQueue);
                UIHelper.startPlaybackService(activity, playQueue);
            }
        }
    }

    private void initWindow() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        View mainView = LayoutInflater.from(activity).inflate(R.layout.codeinstancehght, null, false);
        // requestWindowFeature must run before setContentView, which Android requires for window
        // features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(mainView);
        bindViews(mainView);
    }

    private void showOptions() {
        // When downloads are allowed, a multi-song add dialog opens with a single-entry list.
        // Otherwise the favorite dialog opens, and its result dismisses this dialog and passes
        // isAdded on to the listener.
        if (MediaDownloadHelper.isDownloadAllowed(activity)) {
            ArrayList<Song> dialogSong = new ArrayList<>();
            dialogSong.add(currentSong);
            AddToPlaylistDialog dialog = new AddToPlaylistDialog(activity, dialogSong, 2);
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } else {
            SongPlaylistDialog playlistDialog = new SongPlaylistDialog(activity, currentSong, null);
            playlistDialog.setListener(new SongPlaylistDialog.FavoriteListener() {
                @Override
                public void onFavoriteResult(boolean isAdded) {
                    dismiss();
                    if (listener != null) {
                        listener.onConfirmed(isAdded);
                    }
                }
            });
            if (!playlistDialog.isShowing()) {
                playlistDialog.show();
            }
        }
    }

    private void playSong(int videoFormat) {
        DownloadVideoBean song = createSongBean(videoFormat);
        DownloadManager2.getInstance().addItemQuietly(song, activity);
    }

    public void setListener(SongOptionsListener listener) {
        this.listener = listener;
    }

    public void setSourceInfo(SongListConfigBean sourceInfo) {
        this.sourceInfo = sourceInfo;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public void show() {
        // Window attributes are changed after super.show() so they apply to the window that is now
        // showing: full screen width, docked at the bottom and centered.
        super.show();
        Window window = getWindow();
        window.setWindowAnimations(R.style.mypopwindow_anim_style);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DeviceInfo3.getScreenWidth(activity);
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }
}
