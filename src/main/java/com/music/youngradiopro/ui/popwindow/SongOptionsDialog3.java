/*
 * Shows a full-width, bottom-anchored dialog listing actions for one song and runs the action for
 * the tapped position. Construction does all UI setup in a fixed chain: initDialog inflates the
 * layout, bindViews finds the title and list, loadSongFromConfig may swap the song, initMenu
 * builds the items and setupList wires the click handler. Listener, config, page type and extra
 * are set afterwards and read only when an item is tapped, so they must be set before the user
 * taps rather than before construction. Download positions go through a permission request whose
 * grant callback starts the download.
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
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.MenuItemBean;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.PlaylistResponse2;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.data.LocalCache;
import com.music.youngradiopro.mvc.model.SongListConfigBean;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.newplayer.PlaylistFactory;
import com.music.youngradiopro.newplayer.player.BasePlayerController;
import com.music.youngradiopro.newplayer.player.MusicNotificationService;
import com.music.youngradiopro.newplayer.playlist.PlayQueue;
import com.music.youngradiopro.ui.adapter.MenuAdapter;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.DownloadManager2;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.MediaDownloadHelper;
import com.music.youngradiopro.util.PermissionManager;
import com.music.youngradiopro.util.PrefsHelper;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.ServiceUtils;
import com.music.youngradiopro.util.PlaylistUtils;
import com.music.youngradiopro.util.ToastUtils;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 单曲更多操作弹窗
 */
public class SongOptionsDialog3 extends Dialog {
    ListView listView;
    TextView titleView;
    CallbackManager callbackManager;
    private PopupWindow popupWindow;
    private SongOptionsListener listener;
    private Activity activity;
    private PlaylistResponse2 playlistResponse;
    Song song;
    List<Song> songs;
    Song nextSong;
    ArrayList<MenuItemBean> menuItems;
    private MenuAdapter adapter;
    /**
     * Position in the playlist response's song list to show; the following entry, if any, becomes
     * nextSong.
     */
    private int index;
    private SongListConfigBean config;
    private int pageType = 0;
    /**
     * Key for the LocalCache playlist record whose queue-add and playlist-add counters are bumped,
     * and also passed on to UIHelper.downloadFile.
     */
    private String extra = "";
    /**
     * Passed to UIHelper.playPlaylist; the value 105 also suppresses the version-pair report in
     * the playlist-add action.
     */
    private final int sourceType;
    private final int positionIndex;
    private static final int MENU_REQUEST = 67;
    

    /**
     * The whole UI is built inside this call, so the song given here is the one named in the title
     * unless loadSongFromConfig replaces it.
     */
    public SongOptionsDialog3(Activity activity, CallbackManager callbackManager, Song song, int sourceType, int positionIndex) {
        super(activity, R.style.NoBackGroundDialog);
        this.activity = activity;
        this.song = song;
       this.callbackManager = callbackManager;
        this.sourceType = sourceType;
        this.positionIndex = positionIndex;
        initDialog();




    }
    /**
     * Click positions map straight to the order items were added in initMenu, so reordering the
     * menu there changes which action each row runs.
     */
    private void setupList(){
        adapter = new MenuAdapter(activity, menuItems);
        listView.setAdapter(adapter);




        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {

                    case 0:
                        // The home-page event is reported only when a config was set and marked as
                        // coming from home; cases 1 and 2 repeat this check with their own codes.
                        if (config!=null&&config.isFromHome){
                            EventReporter.reportFlagged(43,"","",false,config.youtubeId);
                        }
                        listener.onPlay();
                        PlaylistUtils.shareSong(activity,ConstantStrings.decryptAes("",""),song.getYoutube_id(),positionIndex,song.getSong_name());

                        break;
                    case 1:
                        if (config!=null&&config.isFromHome){
                            EventReporter.reportFlagged(44,"","",false,config.youtubeId);
                        }
                        listener.onQueue();


                        // The queue add is counted before the queue is touched, so it is recorded
                        // even when the insert below fails.
                        LocalCache.getInstance().getOrCreatePlaylist(extra).recordQueueAdd();
                        Playlist fromServicePlaylist = SongApi.playQueue;
                        if (fromServicePlaylist != null && fromServicePlaylist.songs != null && fromServicePlaylist.songs.size() > 0){
                           int currentPlayingIndex = fromServicePlaylist.playingIndex;
                            // The song is placed right after the one playing. For example, with
                            // playingIndex 2 in a five-song queue it goes in at 3. An index equal
                            // to the size appends it, and anything past the size takes the error
                            // toast branch.
                            int nextPlayIndex = currentPlayingIndex+1;
                            List<Song> queueSongs = SongApi.playQueue.songs;
                            if (null != queueSongs &&(nextPlayIndex)>=0&&(nextPlayIndex)<=queueSongs.size()){
                                SongApi.playQueue.addSong(song,nextPlayIndex);
                                // startPlayback acts only when the notification service is already
                                // running.
                                startPlayback(song);
                                ToastUtils.showToast(activity, ConstantStrings.getInstance().getConfigValue(681));

                            }else {
                                ToastUtils.showToast(activity, ConstantStrings.getInstance().getConfigValue(211));
                                // Returning here skips dismiss, so the dialog stays open after the
                                // toast.
                                return;
                            }
                        }else {
                            // With no usable queue, a one-song playlist is built from the song's
                            // name and id and played directly; the local song shadows the field
                            // only inside this block.
                            String youtubeId = song.getYoutube_id();
                            String songName = song.getSong_name();
                            Song song = new Song(songName, songName, "", songName, youtubeId);
                            Playlist playlist = new Playlist(song);
                            playlist.prepare();
                            ToastUtils.showToast(activity, ConstantStrings.getInstance().getConfigValue(681));
                            UIHelper.playPlaylist(activity, playlist, -2, sourceType, 1, null);

                        }
                        dismiss();

                        break;
                    case 2:
                        if (config!=null&&config.isFromHome){
                            EventReporter.reportFlagged(45,"","",false,config.youtubeId);

                        }
                        // Apart from sourceType 105, one of two version-pair events is reported
                        // depending on login state.
                        if (sourceType!=105){
                            if (SyncHelper.isLoggedIn()){
                                EventReporter.reportVersionPair(2,11);
                            }else {
                                EventReporter.reportVersionPair(1,11);
                            }

                        }
                        if (listener!=null)
                        listener.onFavorite();
                        LocalCache.getInstance().getOrCreatePlaylist(extra).recordPlaylistAdd();
                            // The picker is a separate dialog, so dismissing this one straight
                            // after does not close it.
                            showPlaylistPicker();


                        dismiss();
                        break;
                    case 3:
                        // dismiss runs right after the request, without waiting; the download
                        // starts only from onGranted, and only if the song is still set.
                        PermissionManager.requestSinglePermission(activity, 2, new PermissionManager.PermissionCallback() {
                            @Override
                            public void onGranted(int requestCode) {
                                if (song != null) {
                                    // The pending-action pref is cleared before the download
                                    // starts.
                                    PrefsHelper.putString(App.getInstance(), AppConstants.PREF_PENDING_ACTION, "");
                                    UIHelper.downloadFile(activity, song.getYoutube_id(), song.getSong_name(),callbackManager,pageType,extra);
                                }
                            }
                        });

                        dismiss();
                        break;
                    case 4:
                        PermissionManager.requestSinglePermission(activity, 2, new PermissionManager.PermissionCallback() {
                            @Override
                            public void onGranted(int requestCode) {
                                if (song != null) {
                                    PrefsHelper.putString(App.getInstance(), AppConstants.PREF_PENDING_ACTION, "");
                                    // Format 3 makes buildDownloadBean mark the bean as non-audio
                                    // and possibly rewrite the file name.
                                    downloadSong(3);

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
     * Returns null when the song has no id. isAudioType 0 marks the bean as audio, and 3 marks it
     * non-audio and may rewrite the file name. Any other value leaves audioStr at its initial
     * value and the audio flag untouched. The value is always stored as videoFormat.
     */
    private DownloadVideoBean buildDownloadBean(int isAudioType) {
        DownloadVideoBean downloadBean = new DownloadVideoBean();
        String videoName = song.getSong_name();

        if (song.getYoutube_id() != null) {
            String audioStr = "";
            if (isAudioType == 0) {
                audioStr = ConstantStrings.decryptAes("", "");
                downloadBean.setAudio(true);

            } else if (isAudioType == 3) {
                audioStr = ConstantStrings.decryptAes("", "");
                downloadBean.setAudio(false);

                if (videoName != null && videoName.contains(ConstantStrings.decryptAes("","")))
                {
                    videoName = videoName.replace(ConstantStrings.decryptAes("",""),ConstantStrings.decryptAes("",""));
                }
            }
            // The download id is the song id with the format suffix appended.
            downloadBean.setYoutubeId(song.getYoutube_id() + audioStr);
            if (videoName != null)
                downloadBean.setFileName(videoName);
            else downloadBean.setFileName("");

            downloadBean.setIsfree(false);
            downloadBean.setVideofrom(0);
            downloadBean.videoFormat = isAudioType;
            return downloadBean;
        }
        return null;
    }

    /**
     * Item 0 is always added; items 1 and 2 are added together only when the premium pref or the
     * flag pref is true, so the menu holds one or three items.
     */
    private void initMenu() {
        if (song!=null){

            titleView.setText(FormatUtils.formatText(ConstantStrings.getInstance().getConfigValue(587),song.getSong_name()));
        }

        menuItems = new ArrayList<>(5);
        MenuItemBean item0 = new MenuItemBean();
        item0.setResId(R.drawable.findcopyrightlrn);
        item0.setText(ConstantStrings.getInstance().getConfigValue(408));
        menuItems.add(item0);
             // getPref returns an Object that is cast to Boolean, so a stored value of another
             // type would throw ClassCastException.
             if (PrefsHelper.getBoolean(activity, AppConstants.PREF_KEY_PREMIUM, false) || (Boolean)PrefsStore.getPref(activity,AppConstants.PREF_KEY_FLAG,false)){


            MenuItemBean item1 = new MenuItemBean();
            item1.setResId(R.drawable.zoomconstantvld);
            item1.setText(ConstantStrings.getInstance().getConfigValue(476));
            menuItems.add(item1);

            MenuItemBean item2 = new MenuItemBean();
            item2.setResId(R.drawable.casecombinesyntx);
            item2.setText(ConstantStrings.getInstance().getConfigValue(159));
            menuItems.add(item2);

        }

        // Both flags are read once more; the results are not used
        PrefsHelper.getBoolean(activity, AppConstants.PREF_KEY_PREMIUM, false);
        ((Boolean) PrefsStore.getPref(activity,AppConstants.PREF_KEY_FLAG,false)).booleanValue();




        // Must follow the item building above, because the adapter is created from menuItems.
        setupList();
    }

    /**
     * Replaces the constructor's song only when the response holds more than index songs. For
     * example, with index 2 a three-song list sets song to the third entry and leaves nextSong
     * unchanged, while a four-song list also sets nextSong to the fourth. initMenu runs in either
     * case.
     */
    private void loadSongFromConfig() {

        if (playlistResponse!=null&&playlistResponse.getData()!=null&&playlistResponse.getData().getSongs_info()!=null&&playlistResponse.getData().getSongs_info().size()>index){
            songs = playlistResponse.getData().getSongs_info();
            song = songs.get(index);
            if (songs.size()>index+1){

                nextSong = songs.get(index+1);
            }
        }
        initMenu();


    }

    private void bindViews(View view) {
        titleView = view.findViewById(R.id.rv_aCd3);
        listView = view.findViewById(R.id.rv_afy5);
        loadSongFromConfig();
    }


    /**
     * Does nothing unless the song has a non-empty id and the notification service is already
     * running. Otherwise it wraps the song in a single-song play queue, stores that in LocalCache
     * under the player's queue key and hands it to UIHelper.startPlaybackService.
     */
    private void startPlayback(Song nextSong) {
        if (nextSong != null && !TextUtils.isEmpty(nextSong.getYoutube_id())
                && ServiceUtils.isServiceRunning(activity, MusicNotificationService.class.getName())) {
            PlayQueue play_queue = PlaylistFactory.createSongPlaylist(new Playlist(
                    nextSong));
            LocalCache.getInstance().setAttribute(
                    BasePlayerController.PLAY_QUEUE_KEY, play_queue);


            UIHelper.startPlaybackService(activity, play_queue);

        }
    }

    /**
     * requestWindowFeature has to come before setContentView, as Android requires, and bindViews
     * needs the inflated view, so these steps cannot be reordered.
     */
    private void initDialog() {
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        View contentView = LayoutInflater.from(activity)
                .inflate(R.layout.codeinstancehght, null, false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
        bindViews(contentView);
    }

    /**
     * When downloads are allowed, the song goes to AddToPlaylistDialog as a one-item list.
     * Otherwise SongPlaylistDialog is used, and only that branch reports back through onResult.
     */
    private void showPlaylistPicker(){
        if (MediaDownloadHelper.isDownloadAllowed(activity)){
            ArrayList<Song> mSelected = new ArrayList<>();
            mSelected.add(song);
            AddToPlaylistDialog statusDialog = new AddToPlaylistDialog(activity, mSelected, 2);
            if (!statusDialog.isShowing()) {
                statusDialog.show();
            }
        }else {
            SongPlaylistDialog songPlaylistDialog = new SongPlaylistDialog(activity,song, null);
            songPlaylistDialog.setListener(new SongPlaylistDialog.FavoriteListener() {
                @Override
                public void onFavoriteResult(boolean success) {
                    // Closes this dialog and forwards the result to the listener, if one is set.
                    dismiss();
                    if (listener != null) {
                        listener.onResult(success);
                    }
                }
            });

            if (!songPlaylistDialog.isShowing()){
                songPlaylistDialog.show();
            }
        }
    }
    /**
     * A null bean from buildDownloadBean is passed on as it is.
     */
    private void downloadSong(int isAudioType) {
        DownloadVideoBean downloadBean = buildDownloadBean(isAudioType);
        DownloadManager2.getInstance().addItemQuietly(downloadBean, activity);
    }


    public void setListener(SongOptionsListener listener) {
        this.listener = listener;
    }

    public void setConfig(SongListConfigBean config) {
        this.config = config;
    }

    /**
     * After the dialog is shown, its window is stretched to the full screen width, pinned to the
     * bottom centre and given the popup animation style.
     */
    @Override
    public void show() {
        super.show();

        Window mWindow = getWindow();
        mWindow.setWindowAnimations(R.style.mypopwindow_anim_style);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.width = DeviceInfo3.getScreenWidth(activity);
        mWindow.setAttributes(lp);
        mWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }


    public void setPageType(int pageType) {
        this.pageType = pageType;
    }
    public void setExtra(String Extra) {
        this.extra = Extra;
    }

    /**
     * onPlay, onQueue and onFavorite fire when items 0 to 2 are tapped, before their action runs.
     * onResult fires only from the SongPlaylistDialog branch of the playlist picker.
     */
    public interface SongOptionsListener {
        /**
         * 收藏回调
         */
        void onResult(boolean success);

        void onPlay();
        void onQueue();
        void onFavorite();

    }


}
