/*
 * Presents a bottom-anchored action menu for one song, built while the constructor runs:
 * initDialog inflates the layout, bindViews finds the title and list, loadSongs settles
 * currentSong, buildMenuItems fills the entries and setupMenu wires the click handler. Taps are
 * dispatched by the tapped entry's resource id, not its position, so the entry order can change
 * without changing which action runs. mode and songKey are read only when an action runs, so
 * setting them after construction still reaches downloads and LocalCache. A subscription on the
 * app event bus repeats the download path when the pending-action event arrives.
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
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.PlaylistResponse2;
import com.music.youngradiopro.data.LocalCache;
import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.newplayer.PlaylistFactory;
import com.music.youngradiopro.newplayer.player.BasePlayerController;
import com.music.youngradiopro.newplayer.player.MusicNotificationService;
import com.music.youngradiopro.newplayer.playlist.PlayQueue;
import com.music.youngradiopro.ui.adapter.MenuAdapter;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.PermissionManager;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.ServiceUtils;
import com.music.youngradiopro.util.PlaylistUtils;
import com.music.youngradiopro.util.PrefsHelper;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import com.shapps.mintubeapp.utils.EventBus;

public class SongActionDialog extends Dialog {


    /**
     * Host activity, used for inflation, toasts, the screen width in show(), preference reads and
     * the launches started from the menu.
     */
    private Activity activity;

    /**
     * Passed unchanged to UIHelper.downloadFile by both download paths, the download entry and the
     * event-bus handler.
     */
    CallbackManager callbackManager;

    List<Song> songs;
    /**
     * currentSong is the song the actions work on; it comes from the constructor unless loadSongs
     * replaces it, and nextSong is set only by loadSongs.
     */
    Song currentSong, nextSong;
    private MenuAdapter menuAdapter;
    private PopupWindow popupWindow;
    private PlaylistResponse2 songsResponse;
    private int songIndex;
    TextView titleView;
    ListView songList;
    private SongActionListener listener;

    private static final int REQUEST_CODE = 67;
    private int mode = 0;
    /**
     * Selects the LocalCache playlist whose recordQueueAdd and recordPlaylistAdd are called; it
     * stays an empty string until setSongKey runs, and it is also forwarded to downloadFile.
     */
    private String songKey = "";

    public void setListener(SongActionListener listener) {
        this.listener = listener;
    }

    /**
     * The queue and share handlers call onQueue and onShare without a null check, so setListener
     * must run before those entries can be tapped; only the remove handler tolerates a missing
     * listener.
     */
    public interface SongActionListener {
        void onRemove(Song song);

        void onQueue();

        void onShare();
    }

    /**
     * Entries in display order; the click handler reads the tapped position from this list to get
     * the resource id it switches on.
     */
    ArrayList<MenuItemBean> menuItems;

    /**
     * Both ids are forwarded to UIHelper.startPlaylist when queueing has to start a fresh
     * playlist.
     */
    private final int playlistId;
    private final int ownerId;

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setSongKey(String songKey) {
        this.songKey = songKey;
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
     * All fields are assigned before initDialog because building the menu reads activity and
     * currentSong during construction.
     */
    public SongActionDialog(Activity activity, CallbackManager callbackManager, Song song, int playlistId, int ownerId) {
        super(activity, R.style.NoBackGroundDialog);
        this.activity = activity;
        this.currentSong = song;
        this.callbackManager = callbackManager;
        this.playlistId = playlistId;
        this.ownerId = ownerId;
        initDialog();
    }

    /**
     * Installs a new MenuAdapter over menuItems and a handler that switches on the tapped entry's
     * resource id.
     */
    private void setupMenu() {
        menuAdapter = new MenuAdapter(activity, menuItems);

        songList.setAdapter(menuAdapter);
        songList.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null entry is ignored, so its tap does nothing.
                if (menuItems.get(position) != null) {
                    switch (menuItems.get(position).getResId()) {
                        case R.drawable.zoomconstantvld:
                            listener.onQueue();

                            LocalCache.getInstance().getOrCreatePlaylist(songKey).recordQueueAdd();
                            Playlist queue = SongApi.playQueue;
                            if (queue != null && queue.songs != null && queue.songs.size() > 0) {
                                // With playingIndex 2 in a five-song queue, index is 3 and the
                                // song lands directly after the playing one; playingIndex 4 gives
                                // 5, equal to the size, which still passes the check and appends
                                // at the end.
                                int index = queue.playingIndex + 1;
                                if (SongApi.playQueue.songs == null || index < 0 || index > SongApi.playQueue.songs.size()) {
                                    ToastUtils.show(activity, ConstantStrings.getInstance().getConfigValue(211));
                                    // Returning here skips dismiss(), so the dialog stays open
                                    // after the toast.
                                    return;
                                } else {
                                    SongApi.playQueue.addSong(currentSong, index);
                                    // startPlaybackFor acts only when the notification service is
                                    // already running; otherwise the song sits in
                                    // SongApi.playQueue.
                                    startPlaybackFor(currentSong);
                                    ToastUtils.show(activity, ConstantStrings.getInstance().getConfigValue(681));
                                }
                            } else {
                                String uid = currentSong.getYoutube_id();
                                String tname = currentSong.getSong_name();
                                // With no usable queue, a fresh Song is built from the song name
                                // (given in three arguments), an empty string and the YouTube id,
                                // then wrapped in a one-song Playlist.
                                Song song = new Song(tname, tname, "", tname, uid);
                                Playlist newPlaylist = new Playlist(song);
                                newPlaylist.prepare();
                                ToastUtils.show(activity, ConstantStrings.getInstance().getConfigValue(681));
                                UIHelper.startPlaylist(activity, newPlaylist, -2, playlistId, ownerId, null);
                            }
                            dismiss();

                            break;
                        case R.drawable.wantappendixobtn:
                            listener.onShare();
                            // The listener is told before sharing, and the dialog stays open
                            // afterwards.
                            PlaylistUtils.shareSong(activity, ConstantStrings.decryptAes("", ""), currentSong.getYoutube_id(), 1, currentSong.getSong_name());
                            break;

                        case R.drawable.casecombinesyntx:
                            // Records the playlist add on songKey's cached playlist before the
                            // picker opens; this dialog closes only when the picker reports a
                            // result.
                            LocalCache.getInstance().getOrCreatePlaylist(songKey).recordPlaylistAdd();
                            showSongDetail();
                            break;

                        case R.drawable.sizealreadybord:

                            // The remove entry only notifies the listener; this dialog is not
                            // dismissed here.
                            if (listener != null) {
                                listener.onRemove(currentSong);
                            }
                            break;

                        case 100:
                            // Requests permission with code 2; the download runs only from
                            // onGranted, while this dialog is dismissed right after the request
                            // without waiting for the answer.
                            PermissionManager.requestSinglePermission(activity, 2, new PermissionManager.PermissionCallback() {
                                @Override
                                public void onGranted(int requestCode) {
                                    if (currentSong != null) {
                                        // Both download paths clear PENDING_ACTION_KEY to an empty
                                        // string before calling downloadFile with the current mode
                                        // and songKey.
                                        PrefsHelper.putString(App.getInstance(), AppConstants.PENDING_ACTION_KEY, "");
                                        UIHelper.downloadFile(activity, currentSong.getYoutube_id(), currentSong.getSong_name(), callbackManager, mode, songKey);
                                    }
                                }
                            });
                            dismiss();
                            break;

                    }
                }
            }
        });
    }

    /**
     * Sets the title, then builds the entries: queue comes first for any song, while share, the
     * download entry and remove follow only when currentSong has a non-empty YouTube id, and the
     * download entry also needs the VIP or premium flag. A song without an id yields just the
     * queue entry; a VIP user with an id sees four entries. setupMenu runs last so the adapter
     * gets the finished list.
     */
    private void buildMenuItems() {

        if (currentSong != null) {
            // Without a song the title keeps whatever text the layout gives it.
            titleView.setText(FormatUtils.formatText(ConstantStrings.getInstance().getConfigValue(587), currentSong.getSong_name()));
        }

        menuItems = new ArrayList<>(5);
        MenuItemBean queueItem = new MenuItemBean();
        queueItem.setResId(R.drawable.zoomconstantvld);
        queueItem.setText(ConstantStrings.getInstance().getConfigValue(476));
        menuItems.add(queueItem);

        if (currentSong != null && currentSong.getYoutube_id() != null && currentSong.getYoutube_id().length() > 0) {
            MenuItemBean itemBean = new MenuItemBean();
            itemBean.setResId(R.drawable.wantappendixobtn);
            itemBean.setText(ConstantStrings.getInstance().getConfigValue(408));
            menuItems.add(itemBean);

            boolean premiumFlag = PrefsHelper.getBoolean(activity, AppConstants.PREMIUM_FLAG_KEY, false);
            // The VIP flag comes from PrefsStore as an Object cast to Boolean and the premium flag
            // from PrefsHelper; either being true adds the download entry.
            if ((Boolean) PrefsStore.getPref(activity, AppConstants.VIP_FLAG_KEY, false) || premiumFlag) {
                // 100 identifies the download entry, which has no drawable id
                MenuItemBean itemBean4 = new MenuItemBean();
                itemBean4.setResId(100);
                itemBean4.setText(ConstantStrings.getInstance().getConfigValue(142));
                menuItems.add(itemBean4);
            }

            MenuItemBean itemBean3 = new MenuItemBean();
            itemBean3.setResId(R.drawable.sizealreadybord);
            itemBean3.setText(ConstantStrings.getInstance().getConfigValue(661));
            menuItems.add(itemBean3);
        }

        setupMenu();
    }

    /**
     * Takes currentSong from songsResponse at songIndex only when the response holds more than
     * songIndex songs, and nextSong only when one more exists; otherwise the constructor's song
     * stays. With songIndex 0 and a one-song list, currentSong becomes that song and nextSong
     * stays null. Menu building runs in either case.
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
     * Does nothing for a null song, an empty YouTube id or when MusicNotificationService is not
     * running. Otherwise it wraps the song in a one-song PlayQueue, stores it in LocalCache under
     * PLAY_QUEUE_KEY and only then starts the playback service with it.
     */
    private void startPlaybackFor(Song song) {
        if (song == null) {
            return;
        }
        if (TextUtils.isEmpty(song.getYoutube_id())) {
            return;
        }
        if (ServiceUtils.isServiceRunning(activity, MusicNotificationService.class.getName())) {
            Playlist playlist = new Playlist(song);
            PlayQueue playQueue = PlaylistFactory.createSongPlaylist(playlist);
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

        // Events are handled on the main thread; the pending-action event runs the same download
        // as the download entry, using whatever currentSong, mode and songKey hold at that moment.
        EventBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object event) {
                if (event.equals(AppConstants.PENDING_ACTION_EVENT)) {
                    if (currentSong != null) {
                        PrefsHelper.putString(App.getInstance(), AppConstants.PENDING_ACTION_KEY, "");
                        UIHelper.downloadFile(activity, currentSong.getYoutube_id(), currentSong.getSong_name(), callbackManager, mode, songKey);
                    }
                }
            }
        }).subscribe(EventBus.defaultSubscriber());
    }


    /**
     * Opens SongPlaylistDialog for currentSong and dismisses this dialog as soon as it reports a
     * favorite result, whatever that result is.
     */
    private void showSongDetail() {
        SongPlaylistDialog songPlaylistDialog = new SongPlaylistDialog(activity, currentSong, null);
        songPlaylistDialog.setListener(new SongPlaylistDialog.FavoriteListener() {
            @Override
            public void onFavoriteResult(boolean addToFavorite) {
                dismiss();
            }
        });
        if (!songPlaylistDialog.isShowing()) {
            songPlaylistDialog.show();
        }
    }
}
