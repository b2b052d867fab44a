/*
 * Shows a screen-wide dialog at the bottom of the screen with options for one song: share and
 * delete, plus two more items (add to queue, add to playlist) when either of two preference flags
 * is set. The constructor inflates the layout, binds the title, builds the menu and wires item
 * clicks. It also subscribes to the EventBus so that a download event starts downloading the
 * current song. Item clicks report to the SongOptionsListener given to setListener, and setSource
 * and setSourceTag supply the values used for playlist statistics and downloads.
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
import com.music.youngradiopro.data.LocalCache;
import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.data.bean.MenuItemBean;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.PlaylistResponse2;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.newplayer.PlaylistFactory;
import com.music.youngradiopro.newplayer.player.BasePlayerController;
import com.music.youngradiopro.newplayer.player.MusicNotificationService;
import com.music.youngradiopro.newplayer.playlist.PlayQueue;
import com.music.youngradiopro.ui.adapter.MenuAdapter;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.DownloadManager2;
import com.music.youngradiopro.util.MediaDownloadHelper;
import com.music.youngradiopro.util.PlaylistUtils;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.ServiceUtils;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.util.UIHelper;
import com.shapps.mintubeapp.utils.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SongOptionsDialog extends Dialog {
    private static final int REQUEST_CODE = 67;
    CallbackManager  callbackManager;
    TextView titleView;
    ListView songList;
    MenuAdapter menuAdapter;
    ArrayList<MenuItemBean> menuItems;
    /**
     * mode is passed to UIHelper.playPlaylist when a song is queued with no active play queue,
     * flag goes to AddToPlaylistDialog, and type goes to the share call.
     */
    private final int mode;
    private final int flag;
    private final int type;
    /**
     * source and sourceTag start as 0 and an empty tag; they feed LocalCache playlist statistics
     * and UIHelper.downloadFile, so set them before the user acts.
     */
    private int source = 0;
    private String sourceTag = "";

    private Activity activity;
    Song song;

    List<Song> songs;
    Song nextSong;

    private int songIndex;


    private PopupWindow popupWindow;
    private PlaylistResponse2 songResponse;
    private SongOptionsListener listener;

    public interface SongOptionsListener{
        void onFavoriteChanged(boolean state);

        void delete();

        void onAddToQueue();

        void onShare();

    }

    /**
     * The whole view, menu included, is built here, so setters called afterwards affect only later
     * taps and events, not which items appear.
     */
    public SongOptionsDialog(Activity activity, CallbackManager callbackManager, Song song, int mode, int flag, int type) {
        super(activity, R.style.NoBackGroundDialog);
        this.activity = activity;
        this.song = song;
        this.callbackManager = callbackManager;
        this.mode=mode;
        this.flag=flag;
        this.type=type;
        initView();
    }

    @Override
    public void show() {
        // Width and gravity are applied after showing, giving a full-screen-width dialog pinned to
        // the bottom with the custom animation.
        super.show();
        Window window = getWindow();
        window.setWindowAnimations(R.style.mypopwindow_anim_style);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DeviceInfo3.getScreenWidth(activity);
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM|Gravity.CENTER);
    }

    private void setupList() {
        menuAdapter = new MenuAdapter(activity, menuItems);
        songList.setAdapter(menuAdapter);
        songList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the order of menuItems from bindSongInfo: 0 is share, 1 is
                // delete, and 2 and 3 are the two optional items, which exist only when a
                // preference flag added them.
                switch (position){
                    case 0:
                        // listener is used without a null check, so setListener must be called
                        // before any tap; sharing leaves the dialog open.
                        listener.onShare();
                        PlaylistUtils.shareSong(activity, ConstantStrings.decryptAes("", ""),
                                song.getYoutube_id(), type, song.song_name);
                        break;
                    case 1:
                        listener.delete();
                        dismiss();
                        break;
                    case 2:
                        listener.onAddToQueue();
                        LocalCache.getInstance().getOrCreatePlaylist(sourceTag).recordQueueAdd();

                        Playlist playQueue = SongApi.playQueue;
                        if(playQueue != null && playQueue.songs != null && playQueue.songs.size() > 0 ){

                            // The song goes right after the playing track: for example,
                            // playingIndex 4 gives index 5, so it plays next. The check below
                            // allows index equal to size, which appends it at the end.
                            int index = playQueue.playingIndex+1;
                            List<Song> playQSongs = SongApi.playQueue.songs;
                            if(playQSongs == null || index < 0 || index > playQSongs.size()){
                                // For an out-of-range index a toast is shown and the handler
                                // returns without dismissing the dialog.
                                ToastUtil.show(activity, ConstantStrings.getInstance().getConfigValue(211));
                                return;
                            }
                            SongApi.playQueue.addSong(song,index);
                            // playSong restarts playback with this song only when the notification
                            // service is running.
                            playSong(song);

                            ToastUtil.show(activity, ConstantStrings.getInstance().getConfigValue(681));
                        }
                        else {
                            // With no usable queue, a one-song playlist is built from the id and
                            // name, prepared, and played through UIHelper.playPlaylist using this
                            // dialog's mode.
                            String yId = song.getYoutube_id();
                            String songTitle = song.getSong_name();
                            Song song = new Song(songTitle, songTitle, "", songTitle, yId);
                            Playlist playList = new Playlist(song);
                            playList.prepare();
                            ToastUtil.show(activity, ConstantStrings.getInstance().getConfigValue(681));
                            UIHelper.playPlaylist(activity, playList, -2, mode ,1, null);
                        }
                        dismiss();
                        break;
                    case 3:
                        // The add-to-playlist statistic is recorded before the chooser opens, and
                        // this dialog is dismissed right after.
                        LocalCache.getInstance().getOrCreatePlaylist(sourceTag).recordPlaylistAdd();
                        showActionDialog();
                        dismiss();
                        break;
                }
            }
        });
    }

    public void setListener(SongOptionsListener listener) {
        this.listener = listener;
    }

    /**
     * Returns null when the song has no YouTube id. Type 0 appends a suffix and marks the bean as
     * audio; type 3 appends another suffix, marks it as video and may substitute part of the file
     * name. Other types add no suffix and leave the audio flag unset. Every returned bean is
     * non-free, has videofrom 0 and videoFormat equal to type.
     */
    private DownloadVideoBean buildPlaybackBean(int type) {
        DownloadVideoBean requestBean = new DownloadVideoBean();
        String name = song.getSong_name();
        if(song.getYoutube_id() != null){
            String suffix = "";
            if (type == 0) {
                suffix = ConstantStrings.decryptAes("", "");
                requestBean.setAudio(true);
            }
            else if (type == 3) {
                suffix = ConstantStrings.decryptAes("", "");
                requestBean.setAudio(false);
                if(name.contains(ConstantStrings.decryptAes("", ""))){
                    name = name.replace(ConstantStrings.decryptAes("", ""), ConstantStrings.decryptAes("", ""));
                }
            }
            String videoId = song.getYoutube_id()+suffix;

            requestBean.setYoutubeId(videoId);

            if(name != null){
                requestBean.setFileName(name);
            }else requestBean.setFileName("");
            requestBean.setIsfree(false);
            requestBean.setVideofrom(0);
            requestBean.videoFormat = type;
            return requestBean;
        }
        return null;
    }

    /**
     * The title is formatted from config string 587 and the song name, then the menu is rebuilt in
     * a fixed order that the click switch in setupList depends on.
     */
    private void bindSongInfo() {
        if (song != null) {
            titleView.setText(FormatUtils.formatText(ConstantStrings.getInstance().getConfigValue(587), song.getSong_name()));
        }

        menuItems = new ArrayList<>(5);
        MenuItemBean sharePop = new MenuItemBean();
        sharePop.setResId(R.drawable.wantappendixobtn);
        sharePop.setText(ConstantStrings.getInstance().getConfigValue(408));
        menuItems.add(sharePop);

        MenuItemBean deletepop = new MenuItemBean();
        deletepop.setResId(R.drawable.sizealreadybord);
        deletepop.setText(ConstantStrings.getInstance().getConfigValue(661));
        menuItems.add(deletepop);

        // Both optional items are added together when either flag is true, so the list holds
        // exactly two or four entries.
        if(PrefsUtils.getBoolean(activity, AppConstants.PREF_SHOW_OPTIONS, false)
                || (boolean)PrefsStore.getPref(activity, AppConstants.PREF_EXTRA_OPTIONS, false)){

            MenuItemBean addpop = new MenuItemBean();
            addpop.setResId(R.drawable.zoomconstantvld);
            addpop.setText(ConstantStrings.getInstance().getConfigValue(476));
            menuItems.add(addpop);

            MenuItemBean addQpop = new MenuItemBean();
            addQpop.setResId(R.drawable.casecombinesyntx);
            addQpop.setText(ConstantStrings.getInstance().getConfigValue(159));
            menuItems.add(addQpop);
        }

        boolean showOptions = PrefsUtils.getBoolean(activity, AppConstants.PREF_SHOW_OPTIONS, false);
        boolean showOptions1 = (boolean) PrefsStore.getPref(activity, AppConstants.PREF_EXTRA_OPTIONS, false);

        // setupList must run after menuItems is complete, because the adapter is created from that
        // list.
        setupList();
    }

/**
 * Replaces song with the entry at songIndex only when songResponse holds more than songIndex
 * songs, and sets nextSong only if a later entry exists; otherwise the constructor's song is kept.
 * bindSongInfo runs in either case.
 */
private void loadSongs() {
        if (songResponse != null && songResponse.getData() != null && songResponse.getData().getSongs_info() != null
                && songResponse.getData().getSongs_info().size() > songIndex) {

            songs = songResponse.getData().getSongs_info();
            song = songs.get(songIndex);
            if(songs.size() > songIndex + 1) nextSong = songs.get(songIndex + 1);
        }
        bindSongInfo();

    }

    /**
     * The views must be looked up before loadSongs, because it calls bindSongInfo, which writes to
     * titleView and songList.
     */
    private void bindViews(View view) {
        titleView = view.findViewById(R.id.rv_aCd3);
        songList = view.findViewById(R.id.rv_afy5);
        loadSongs();
    }

    /**
     * Acts only when the song has a YouTube id and MusicNotificationService is running. It then
     * builds a one-song PlayQueue, stores it in LocalCache under PLAYQUEUE_KEY and starts the
     * playback service with it; otherwise nothing happens.
     */
    private void playSong(Song mSong){
        if(mSong!= null && !TextUtils.isEmpty(mSong.getYoutube_id()) && ServiceUtils.isServiceRunning(activity, MusicNotificationService.class.getName())){

            Playlist newPlaylist = new Playlist(mSong);
            PlayQueue mPlayQueue = PlaylistFactory.createSongPlaylist(newPlaylist);
            LocalCache.getInstance().setAttribute(BasePlayerController.PLAYQUEUE_KEY, mPlayQueue);
            UIHelper.startPlaybackService(activity, mPlayQueue);

        }

    }


    private void initView() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        View contentView = LayoutInflater.from(activity).inflate(R.layout.codeinstancehght, null, false);

        // requestWindowFeature must be called before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
        bindViews(contentView);


        // Each dialog instance subscribes once, and events are handled on the main thread. Any
        // EVENT_DOWNLOAD posted afterwards clears the pending-download preference and downloads
        // this dialog's current song with its source and sourceTag.
        EventBus.getInstance().events().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object event) {
                if (event.equals(AppConstants.EVENT_DOWNLOAD)) {
                    if(song != null){
                        PrefsUtils.putString(App.getInstance(),AppConstants.PREF_PENDING_DOWNLOAD,"");
                        UIHelper.downloadFile(activity, song.getYoutube_id(), song.getSong_name(), callbackManager, source, sourceTag);
                    }
                }
            }
        }).subscribe(EventBus.scheduler());
    }

    /**
     * When downloads are allowed, the song is handed to AddToPlaylistDialog with flag. Otherwise a
     * SongPlaylistDialog opens, and its favorite result dismisses this dialog and is forwarded to
     * the listener only if one is set.
     */
    private void showActionDialog() {
        if (MediaDownloadHelper.isDownloadAllowed(activity)) {
            ArrayList<Song> songsToAdd = new ArrayList<>();
            songsToAdd.add(song);
                AddToPlaylistDialog dialog = new AddToPlaylistDialog(activity,  songsToAdd, flag);
                if (!dialog.isShowing()) dialog.show();
            } else {
                SongPlaylistDialog popupWindow = new SongPlaylistDialog(activity, song,  null);
                popupWindow.setListener(new SongPlaylistDialog.FavoriteListener() {
                    @Override
                    public void onFavoriteResult(boolean hasFavorite) {
                        dismiss();
                        if(listener!=null) listener.onFavoriteChanged(hasFavorite);
                    }
                });
                if (!popupWindow.isShowing())  popupWindow.show();
        }
    }

    /**
     * Builds a request for the given playback type and queues it with DownloadManager2 without
     * user-facing feedback.
     */
    private void playVideo(int playbackType){
        DownloadVideoBean requestBean = buildPlaybackBean(playbackType);
        DownloadManager2.getInstance().addItemQuietly(requestBean, activity);
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }
}
