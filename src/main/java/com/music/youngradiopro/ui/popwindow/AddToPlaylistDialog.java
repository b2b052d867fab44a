/*
 * A bottom-anchored dialog that adds a list of songs to playlists the user checks. It can also add
 * them to a default collection through the header toggle, and queue them for download in one of
 * two mutually exclusive modes. The constructor inflates and binds the views, builds a playlist
 * list with a header row, and fills it from synced preferences when logged in or from the local
 * database otherwise. Choices live in each Playlist's isChecked flag and in the selected state of
 * the toggle icons. confirmSelection reads that state, sends the work either to the sync presenter
 * or to the local path appendSongs → saveSongsToPlaylist, starts downloads, logs a summary and
 * dismisses. An event-bus subscription made at construction reloads the list when playlists change
 * elsewhere.
 */
package com.music.youngradiopro.ui.popwindow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.ApiResultBean;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.EventBean;
import com.music.youngradiopro.data.bean.PlaylistResultBean;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.bean.PlaylistCategory;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.LocalSong2;
import com.music.youngradiopro.data.bean.LocalSongList;
import com.music.youngradiopro.mvc.model.PlaylistBean;
import com.music.youngradiopro.ui.adapter.CategoryCheckAdapter;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.FileUtils;
import com.music.youngradiopro.util.PermissionManager;
import com.music.youngradiopro.util.DownloadLogger;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.SongCacheUtil;
import com.music.youngradiopro.util.PlaylistUtils;
import com.music.youngradiopro.util.PrefsHelper;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.ToastUtils;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.DownloadManager2;
import com.music.youngradiopro.view.WrapContentListView;

import analytics.ThreadUtils;
import app.lifecycle.LocalBroadcastHelper;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The dialog acts as the click listener for the two download-option icons and the header's
 * new-playlist toggle, and dispatches those clicks by view id in onClick.
 */
public class AddToPlaylistDialog extends Dialog
        implements View.OnClickListener {
    /**
     * The ListView carries one header row from addHeaderRow, so adapter positions are one higher
     * than indexes into playlists.
     */
    WrapContentListView playlistView;
    /**
     * This list is shared with the adapter. Both loaders clear and refill it in place instead of
     * replacing it, so the adapter keeps showing the current contents after notifyDataSetChanged.
     */
    List<Playlist> playlists;
    CategoryCheckAdapter adapter;
    View rootView;
    private IconImageView optionOneIcon;
    private TextView titleTwoView;
    private IconImageView optionFourIcon;
    private IconImageView addNewButtonIcon;
    private IconImageView headerIcon;
    private LinearLayout firstSection;
    private RelativeLayout addNewRow;
    private LinearLayout secondSection;
    private SongsAddedListener listener;
    /**
     * Only showLoading assigns this and nothing clears it, so at most one loading dialog is
     * created per dialog instance. saveSongsToPlaylist's callbacks dismiss it.
     */
    private LoadingDialog loadingDialog;
    private IconImageView optionTwoIcon;
    private TextView titleOneView;
    private IconImageView newPlaylistToggle;
    private TextView headerTitle;
    private TextView titleThreeView;
    private TextView actionLabel;
    private TextView labelFour;
    private TextView labelFive;
    private TextView labelSix;
    private TextView labelView;
    private IconImageView optionThreeIcon;
    private List<Song> songList;
    /**
     * Makes the success toast in submitSongs appear at most once for this dialog, even if
     * updatePlaylist emits more than once.
     */
    private boolean hasAddedSongs = false;
    /**
     * Set when either add-new control is tapped. The next list load then pre-checks index 0, and
     * the value is reported as flag 1 or 2 when logging.
     */
    private boolean createRequested = false;
    /**
     * Counts taps on the add-new controls. The raw count goes to DownloadLogger.resetCounters.
     */
    private int selectionCount = 0;
    private Context context;
    /**
     * Caller-supplied source code, passed unchanged as the second argument of every DownloadLogger
     * call here.
     */
    private int sourceType;
    /**
     * Handed to the create-playlist dialog. A failure shows config string 121; a response does
     * nothing beyond the base class.
     */
    private com.music.youngradiopro.data.event.ListenerCallback<PlaylistResultBean> createCallback = new com.music.youngradiopro.data.event.ListenerCallback<PlaylistResultBean>() {
        @Override
        public void onFailure(retrofit2.Call<PlaylistResultBean> call, Throwable th) {
            super.onFailure(call, th);
            ToastUtils.show(context, ConstantStrings.getInstance().getConfigValue(121));
        }

        @Override
        public void onResponse(retrofit2.Call<PlaylistResultBean> call, retrofit2.Response<PlaylistResultBean> response) {
            super.onResponse(call, response);
        }
    };

    /**
     * The order matters. initDialog builds playlists and adapter through bindViews and setupList,
     * and only then does subscribeEvents register handlers that call the loaders on those fields.
     * The list must hold at least one song, because bindViews reads its first element whenever its
     * size is not above one.
     */
    public AddToPlaylistDialog(Context context, List<Song> list, int i) {
        super(context, R.style.NoBackGroundDialog);
        this.context = context;
        songList = list;
        sourceType = i;
        initDialog();
        subscribeEvents();
    }

    /**
     * saveSongsToPlaylist runs once per checked playlist, so several last-song callbacks can
     * arrive. This flag makes the loading dismissal and the success toast happen once.
     */
    boolean dismissed = false;

    /**
     * Queries every LocalSongList through DataManager on the io scheduler and maps each row into a
     * Playlist on the main thread. Errors are ignored and leave the current list untouched.
     */
    private void loadRemotePlaylists() {
        com.music.youngradiopro.data.DataManager.getInstance().getAllLocalSongLists()

                .subscribeOn(Schedulers.io())

                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Subscriber<List<LocalSongList>>() {
                    @Override
                    public void onNext(List<LocalSongList> localSongLists) {
                        // Clearing inside onNext keeps the old rows visible until the new result
                        // arrives.
                        playlists.clear();
                        if (localSongLists != null && localSongLists.size() > 0) {
                            for (LocalSongList localSongList : localSongLists) {
                                Playlist playlist = new Playlist();
                                playlist.id = localSongList.getId();
                                playlist.name = localSongList.getName();
                                playlist.cover = localSongList.getCover();
                                playlist.numOfSongs = localSongList.songNumber;
                                playlists.add(playlist);
                            }
                        }
                        // Shows rows opposite to query order. A query result of A, B, C is
                        // displayed as C, B, A, so index 0 is the last row returned.
                        Collections.reverse(playlists);
                        // After an add-new tap, the first displayed row is pre-checked so the
                        // songs are added there on confirm.
                        if (createRequested) {
                            playlists.get(0).isChecked = true;
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * The adapter is created on the still-empty shared list. The header is added before setAdapter
     * because older Android versions reject addHeaderView after an adapter is set.
     */
    private void setupList() {
        playlists = new ArrayList<>();
        adapter = new CategoryCheckAdapter(context, playlists);
        addHeaderRow();
        playlistView.setAdapter(adapter);
        playlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The header takes position 0, so tapping the first playlist row gives position 1 and
            // toggles playlists.get(0). XOR with true flips the flag, so a second tap unchecks the
            // row.
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 0 is the header row
                playlists.get(position - 1).isChecked ^= true;
                adapter.notifyDataSetChanged();
            }
        });
        // The data source depends on login state: synced preference data when logged in, otherwise
        // the local song-list table.
        if (com.music.youngradiopro.mvc.helper.SyncHelper.isLoggedIn()) {
            loadLocalPlaylists();
        } else {
            loadRemotePlaylists();
        }
    }

    /**
     * Runs synchronously on the caller's thread. It parses the stored playlist preference string
     * through SyncHelper, with an empty string as the default. id receives the auto-increment id
     * and albumId the playlist_id, which addSongsToAlbum later receives with the Playlist.
     */
    private void loadLocalPlaylists() {
        List<PlaylistBean> collectedPlaylists = com.music.youngradiopro.mvc.helper.SyncHelper.getCollectedPlaylists(PrefsHelper.getString(App.getAppContext(), AppConstants.PREF_PLAYLIST_DATA, ""));
        playlists.clear();
        for (PlaylistBean syncedPlaylist : collectedPlaylists) {
            Playlist playlist = new Playlist();
            playlist.id = syncedPlaylist.id_auto_increment;
            playlist.name = syncedPlaylist.name;
            playlist.cover = syncedPlaylist.cover;
            playlist.numOfSongs = syncedPlaylist.songs_cnts;
            playlist.albumId = syncedPlaylist.playlist_id;
            playlists.add(playlist);
        }
        Collections.reverse(playlists);
        if (createRequested) {
            playlists.get(0).isChecked = true;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds one DownloadVideoBean per song and hands the batch to DownloadManager2. str is
     * appended to each non-empty YouTube id. Songs without an id get no id and no setAudio call,
     * but still get a name and the format fields.
     */
    private void playSongs(String str) {
        ArrayList<DownloadVideoBean> list = new ArrayList<>();
        for (int i = 0; i < songList.size(); i++) {
            Song song = songList.get(i);
            DownloadVideoBean downloadItem = new DownloadVideoBean();
            String youtubeId = song.youtube_id;
            if (youtubeId != null && youtubeId.length() > 0) {
                downloadItem.setAudio(true);
                downloadItem.setYoutubeId(song.youtube_id + str);
            }
            downloadItem.setFileName(song.song_name);
            downloadItem.setIsfree(false);
            downloadItem.setVideofrom(0);
            // A first-mode string gives format 0 as audio; a second-mode string gives format 3 as
            // non-audio. Any other string leaves videoFormat and isAudio at their defaults.
            if (str.equals(ConstantStrings.decryptAes("", ""))) {
                downloadItem.videoFormat = 0;
                downloadItem.isAudio = true;
            } else if (str.equals(ConstantStrings.decryptAes("", ""))) {
                downloadItem.videoFormat = 3;
                downloadItem.isAudio = false;
            }
            list.add(downloadItem);
        }
        // The cast requires the dialog to have been built with an Activity context.
        DownloadManager2.getInstance().addItems(list, (Activity) context);
    }

    /**
     * Finds the views, sets starting images and config texts, and wires the section and button
     * listeners. It then sets the header text from the song count and finishes with setupList,
     * which needs playlistView to be bound already.
     */
    private void bindViews(View view) {
        playlistView = (WrapContentListView) view.findViewById(R.id.btn_aJH2);
        addNewRow = (RelativeLayout) view.findViewById(R.id.rv_alg8);
        headerTitle = (TextView) view.findViewById(R.id.iv_aht2);
        titleThreeView = (TextView) view.findViewById(R.id.rl_aBp6);
        actionLabel = (TextView) view.findViewById(R.id.btn_aAu9);
        firstSection = (LinearLayout) view.findViewById(R.id.rv_afr5);
        secondSection = (LinearLayout) view.findViewById(R.id.rv_akm2);
        optionOneIcon = (IconImageView) view.findViewById(R.id.rl_ajN8);
        // Both download options start unselected. Image 412 is the one paired with the unselected
        // state throughout this class.
        optionOneIcon.setSelected(false);
        optionOneIcon.setMyImageDrawable(412);
        optionTwoIcon = (IconImageView) view.findViewById(R.id.ll_ajI7);
        optionTwoIcon.setSelected(false);
        optionTwoIcon.setMyImageDrawable(412);
        titleOneView = (TextView) view.findViewById(R.id.rl_aNz4);
        titleTwoView = (TextView) view.findViewById(R.id.ll_aCF5);
        labelFive = (TextView) view.findViewById(R.id.ll_aJJ1);
        labelFour = (TextView) view.findViewById(R.id.sp_aGX3);
        labelSix = (TextView) view.findViewById(R.id.rv_aft4);
        optionThreeIcon = (IconImageView) view.findViewById(R.id.iv_adh6);
        optionThreeIcon.setMyImageDrawable(454);
        optionFourIcon = (IconImageView) view.findViewById(R.id.sp_aoP0);
        optionFourIcon.setMyImageDrawable(462);
        addNewButtonIcon = (IconImageView) view.findViewById(R.id.fl_aIz0);
        addNewButtonIcon.setMyImageDrawable(437);
        ((IconImageView) view.findViewById(R.id.sa_aIb9)).setMyImageDrawable(440);
        ((IconImageView) view.findViewById(R.id.rv_aiX9)).setMyImageDrawable(251);
        headerTitle.setText(ConstantStrings.getInstance().getConfigValue(159));
        titleThreeView.setText(ConstantStrings.getInstance().getConfigValue(73));
        labelFour.setText(ConstantStrings.getInstance().getConfigValue(142));
        labelSix.setText(ConstantStrings.getInstance().getConfigValue(106));
        actionLabel.setText(ConstantStrings.getInstance().getConfigValue(35));
        labelFive.setText(ConstantStrings.getInstance().getConfigValue(137));
        // The same behaviour as the add-new control in addHeaderRow: it marks a create request,
        // counts the tap and opens the create dialog with the current playlist count.
        addNewButtonIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createRequested = true;
                selectionCount = selectionCount + 1;
                PlaylistUtils.showFavoriteDialog(false, context, playlists == null ? 0 : playlists.size(), createCallback);
            }
        });
        // Selecting either download option first needs permission request 2, and confirmSelection
        // then runs only from onGranted. With no download option, it confirms at once. It also
        // subscribes to the event bus, so a later EVENT_CONFIRM_SELECTION event runs
        // confirmSelection as well.
        addNewRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (optionOneIcon.isSelected() || optionTwoIcon.isSelected()) {
                    PermissionManager.requestSinglePermission((Activity) context, 2, new PermissionManager.PermissionCallback() {
                        @Override
                        public void onGranted(int requestCode) {
                            confirmSelection();
                        }
                    });
                } else {
                    confirmSelection();
                }
                com.shapps.mintubeapp.utils.EventBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object obj) {
                        if (obj.equals(AppConstants.EVENT_CONFIRM_SELECTION)) {
                            confirmSelection();
                        }
                    }
                }).subscribe(com.shapps.mintubeapp.utils.EventBus.defaultSubscriber());
            }
        });
        // Makes the two options mutually exclusive. Tapping while the first is selected clears it;
        // otherwise the first becomes selected with image 447 and the second is cleared.
        firstSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (optionOneIcon.isSelected()) {
                    optionOneIcon.setSelected(false);
                    optionOneIcon.setMyImageDrawable(412);
                    return;
                }
                optionOneIcon.setSelected(true);
                optionOneIcon.setMyImageDrawable(447);
                optionTwoIcon.setSelected(false);
                optionTwoIcon.setMyImageDrawable(412);
            }
        });
        // Mirror of the first section. If the first option was selected and this section is
        // tapped, the first is cleared and the second becomes selected.
        secondSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (optionTwoIcon.isSelected()) {
                    optionTwoIcon.setSelected(false);
                    optionTwoIcon.setMyImageDrawable(412);
                    return;
                }
                optionOneIcon.setSelected(false);
                optionOneIcon.setMyImageDrawable(412);
                optionTwoIcon.setSelected(true);
                optionTwoIcon.setMyImageDrawable(447);
            }
        });
        // The icons themselves route to onClick, which reads their current selected state and
        // updates only the secondary images and label colors.
        optionOneIcon.setOnClickListener(this);
        optionTwoIcon.setOnClickListener(this);
        // With several songs, the header shows config text 428 formatted with the count, for
        // example "3", and the logger's third argument is 2. With one song, the option titles
        // change to config text 21 when that song is already saved or cached, and the third
        // argument is 1.
        if (songList.size() > 1) {
            headerTitle.setText(FormatUtils.formatText(ConstantStrings.getInstance().getConfigValue(428), "" + songList.size()));
            DownloadLogger.reportTripleInts(1, sourceType, 2);
        } else {
            boolean isSongSaved = SongCacheUtil.isSongSaved(songList.get(0).youtube_id);
            boolean isSongCached = SongCacheUtil.isSongCached(songList.get(0).youtube_id);
            if (isSongSaved) {
                titleTwoView.setText(ConstantStrings.getInstance().getConfigValue(21));
            }
            if (isSongCached) {
                titleOneView.setText(ConstantStrings.getInstance().getConfigValue(21));
            }
            DownloadLogger.reportTripleInts(1, sourceType, 1);
            headerTitle.setText(songList.get(0).artist_name + "-" + songList.get(0).song_name);
        }
        setupList();
    }

    /**
     * Adds the songs to the default collection. Null or empty input does nothing. When the topic
     * preference is not set, it first subscribes to a messaging topic. Logged-in users go through
     * the sync presenter; otherwise a fresh Playlist holding the songs is passed to
     * DataManager.updatePlaylist with true.
     */
    private void submitSongs(final List<Song> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        if (!((Boolean) PrefsStore.getPref(AppUiUtils.getAppContext(), AppConstants.PREF_TOPIC_SUBSCRIBED, Boolean.FALSE)).booleanValue()) {
            subscribeTopic(ConstantStrings.decryptAes("", ""));
        }
        try {
            for (int i = 0; i < list.size(); i++) {
                Song song = list.get(i);
                // Rewrites song_name in place on the caller's Song objects, which here are the
                // dialog's shared songList. An exception stops the loop silently, and songs
                // already processed keep their new names.
                song.song_name = FileUtils.getTitleFromFileName(song.song_name);
            }
        } catch (Exception e) {
        }
        if (com.music.youngradiopro.mvc.helper.SyncHelper.isLoggedIn()) {
            // The presenter call is posted to the UI thread, because confirmSelection runs this
            // method inside ThreadUtils.scheduleNow.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    com.music.youngradiopro.mvc.presenter.PlaylistSyncPresenter.addSongsToPlaylistDefault(context, 1, list);
                }
            });
            return;
        }
        final Playlist playlist = new Playlist();
        playlist.addSong(list, 0);
        com.music.youngradiopro.data.DataManager.getInstance().updatePlaylist(playlist, true).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Playlist>() {
            @Override

            public void onNext(Playlist playlist2) {
                // On success it tells the caller, posts a PlayRequestEvent that subscribeEvents
                // also handles, broadcasts PLAYLIST_UPDATED and updates the song-count level.
                if (listener != null) {
                    listener.onSongsAdded(true);
                }
                com.shapps.mintubeapp.utils.EventBus.getInstance().post(new com.music.youngradiopro.data.event.PlayRequestEvent(playlist2));
                LocalBroadcastHelper.sendLocalBroadcast(com.music.youngradiopro.mvc.common.EventCodes.PLAYLIST_UPDATED);
                updateSongCountBadge(playlist2);
                if (!hasAddedSongs) {
                    hasAddedSongs = true;
                    ToastUtils.show(context, ConstantStrings.getInstance().getConfigValue(147));
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable th) {
            }
        });
    }

    /**
     * Does nothing for a null playlist or an empty song list. Otherwise it adds the songs with
     * index 0 and writes them to the database through saveSongsToPlaylist.
     */
    private void appendSongs(Playlist playlist, List<Song> list) {
        if (playlist == null || list == null || list.size() <= 0) {
            return;
        }
        playlist.addSong(list, 0);
        saveSongsToPlaylist(context, playlist);
    }

    /**
     * Sends nothing when no user token is stored. buildRequest receives str2 before str, and each
     * string is concatenated with "", so a null argument is sent as the text "null". All three
     * callbacks are empty, so the outcome is ignored.
     */
    private void sendRemoteRequest(int i, String str, String str2, String str3, String str4) {
        String token = PrefsHelper.getString(context, AppConstants.PREF_USER_TOKEN, "");
        if (TextUtils.isEmpty(token)) {
            return;
        }
        subscribeRequest(com.music.youngradiopro.data.newnet.ApiRequests.buildRequest(i, token, "" + str2, "" + str, "" + str3, "" + str4), new com.music.youngradiopro.data.newnet.ApiObserver<ApiResultBean>() {
            @Override
            public void onSuccess(ApiResultBean result) {
            }

            @Override
            public void onFailure(String str5) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Fixes the request type at 2 and the second string argument at "0".
     */
    private void sendDefaultRemoteRequest(String str, String str2, String str3) {
        sendRemoteRequest(2, str, "0", str2, str3);
    }

    /**
     * requestWindowFeature(1) is Window.FEATURE_NO_TITLE and must come before setContentView, or
     * Android throws. bindViews runs last because it looks up views inside the inflated root.
     */
    private void initDialog() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        rootView = LayoutInflater.from(context).inflate(R.layout.bandcompressbrnch, null, false);
        requestWindowFeature(1);
        setContentView(rootView);
        bindViews(rootView);
    }

    /**
     * Derives a level as the song count divided by 5. For 12 songs the level is 2, and it is
     * stored and the FAV_SONGS page check fires only if the stored level is not already 2. Counts
     * from 1 to 4 give level 0 and change nothing.
     */
    private void updateSongCountBadge(Playlist playlist) {
        if (playlist == null || playlist.songs == null) {
            return;
        }
        int size = playlist.songs.size();
        if (size > 0) {
            int i = size / 5;
            if (i > 0 && ((Integer) PrefsStore.getPref(context, AppConstants.PREF_FAV_SONGS_LEVEL, Integer.valueOf(0))).intValue() != i) {
                PrefsStore.putPref(context, AppConstants.PREF_FAV_SONGS_LEVEL, i);
                PlaylistUtils.checkPageEvent(PlaylistCategory.FAV_SONGS);
            }
        }
    }

    /**
     * Returns early until the header toggle and both option icons are bound. It then starts the
     * default-collection add, the playlist adds and the downloads, logs the choices and dismisses.
     * The database and presenter work continues after the dismissal.
     */
    private void confirmSelection() {
        if (newPlaylistToggle == null || optionOneIcon == null || optionTwoIcon == null) {
            return;
        }
        // submitSongs runs inside ThreadUtils.scheduleNow rather than directly in the click
        // handler.
        if (newPlaylistToggle.isSelected()) {
            ThreadUtils.scheduleNow(new Runnable() {
                @Override
                public void run() {
                    submitSongs(songList);
                }
            });
        }
        // When logged in, each checked playlist is sent to the sync presenter on the current
        // thread, with no loading dialog.
        if (com.music.youngradiopro.mvc.helper.SyncHelper.isLoggedIn()) {
            for (Playlist playlist : playlists) {
                if (playlist.isChecked) {
                    com.music.youngradiopro.mvc.presenter.PlaylistSyncPresenter.addSongsToAlbum(context, playlist, songList);
                }
            }
        } else {
            // The loading dialog is shown only when the adapter has rows, and is dismissed later
            // by saveSongsToPlaylist's callbacks. The LiteOrm query, delete and insert calls for
            // each checked playlist run inside the scheduled runnable.
            if (adapter != null && adapter.getData().size() > 0) {
                showLoading(0);
            }
            ThreadUtils.scheduleNow(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < playlists.size(); i++) {
                        Playlist playlist2 = playlists.get(i);
                        if (playlist2.isChecked) {
                            appendSongs(playlist2, songList);
                        }
                    }
                }
            });
        }
        // At most one of these branches runs, because the section listeners keep the two options
        // mutually exclusive. Each branch also records in preferences that the option was used.
        if (optionOneIcon.isSelected()) {
            playSongs(ConstantStrings.decryptAes("", ""));
            PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.PREF_OPTION_ONE_SELECTED, Boolean.TRUE);
        }
        if (optionTwoIcon.isSelected()) {
            playSongs(ConstantStrings.decryptAes("", ""));
            PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.PREF_OPTION_TWO_SELECTED, Boolean.TRUE);
        }
        // Collects the checked playlists only so the logger can report whether any were chosen.
        ArrayList<Playlist> arrayList = new ArrayList<>();
        for (int i = 0; i < playlists.size(); i++) {
            Playlist playlist2 = playlists.get(i);
            if (playlist2.isChecked) {
                arrayList.add(playlist2);
            }
        }
        // Every flag is encoded as 1 for yes and 2 for no. For example, one song with only option
        // one chosen and no create request logs (2, sourceType, 1, 1, 2, 2, 2, 2, 0, 1).
        if (songList.size() > 1) {
            DownloadLogger.resetCounters(2, sourceType, 2, optionOneIcon.isSelected() ? 1 : 2, optionTwoIcon.isSelected() ? 1 : 2, newPlaylistToggle.isSelected() ? 1 : 2, arrayList.size() > 0 ? 1 : 2, createRequested ? 1 : 2, selectionCount, songList.size());
        } else {
            DownloadLogger.resetCounters(2, sourceType, 1, optionOneIcon.isSelected() ? 1 : 2, optionTwoIcon.isSelected() ? 1 : 2, newPlaylistToggle.isSelected() ? 1 : 2, arrayList.size() > 0 ? 1 : 2, createRequested ? 1 : 2, selectionCount, songList.size());
        }
        dismiss();
    }

    /**
     * Returns on an empty topic. The subscribed preference is stored only when the subscription
     * succeeds, so after a failure the next submit tries again.
     */
    private void subscribeTopic(String str) {
        if (str != null && str.isEmpty()) {
            return;
        }
        try {
            FirebaseMessaging.getInstance().subscribeToTopic(str).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    if (task.isSuccessful()) {
                        PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.PREF_TOPIC_SUBSCRIBED, Boolean.TRUE);
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Inflates the header row and its own add-new control and toggle. It starts the toggle
     * unselected and adds the header to the list only when playlistView is bound.
     */
    private void addHeaderRow() {
        View headerView = LayoutInflater.from(context).inflate(R.layout.tinyfilenamendnt, null, false);
        View addNewView = headerView.findViewById(R.id.fl_aIz0);
        View toggleRow = headerView.findViewById(R.id.rl_afo2);
        ((IconImageView) headerView.findViewById(R.id.rl_aak2)).setMyImageDrawable(437);
        ((TextView) headerView.findViewById(R.id.iv_aJm8)).setText(ConstantStrings.getInstance().getConfigValue(341));
        headerIcon = (IconImageView) headerView.findViewById(R.id.iv_aEd1);
        labelView = (TextView) headerView.findViewById(R.id.btn_aEJ5);
        labelView.setText(ConstantStrings.getInstance().getConfigValue(648));
        newPlaylistToggle = (IconImageView) headerView.findViewById(R.id.iv_aPY1);
        newPlaylistToggle.setSelected(false);
        newPlaylistToggle.setMyImageDrawable(412);
        newPlaylistToggle.setOnClickListener(this);
        addNewView.setVisibility(View.VISIBLE);
        addNewView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createRequested = true;
                selectionCount = selectionCount + 1;
                PlaylistUtils.showFavoriteDialog(false, context, playlists == null ? 0 : playlists.size(), createCallback);
            }
        });
        // The whole row flips the toggle. The selected state uses image 419, the flowaccuracymddl
        // drawable and color sa_aDH; clearing returns to 412, verydeveloprnm and btn_abN.
        toggleRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newPlaylistToggle.setSelected(!newPlaylistToggle.isSelected());
                if (newPlaylistToggle.isSelected()) {
                    newPlaylistToggle.setMyImageDrawable(419);
                    headerIcon.setImageDrawable(AppUiUtils.getAppContext().getResources().getDrawable(R.drawable.flowaccuracymddl));
                    labelView.setTextColor(context.getResources().getColor(R.color.sa_aDH));
                    return;
                }
                newPlaylistToggle.setMyImageDrawable(412);
                headerIcon.setImageDrawable(AppUiUtils.getAppContext().getResources().getDrawable(R.drawable.verydeveloprnm));
                labelView.setTextColor(context.getResources().getColor(R.color.btn_abN));
            }
        });
        ListView listView = playlistView;
        if (listView != null) {
            listView.addHeaderView(headerView);
        }
    }

    /**
     * The handler runs on the main thread. A playlists-changed event always reloads from the
     * database. PlayRequestEvent reloads and notifies the listener, and EventBean reloads, but
     * only while the dialog is showing. One string event reloads from preferences.
     */
    private void subscribeEvents() {
        com.shapps.mintubeapp.utils.EventBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object obj) {
                if (obj.equals(AppConstants.EVENT_PLAYLISTS_CHANGED)) {
                    loadRemotePlaylists();
                } else if (obj instanceof com.music.youngradiopro.data.event.PlayRequestEvent) {
                    if (isShowing()) {
                        loadRemotePlaylists();
                        if (listener != null) {
                            listener.onSongsAdded(true);
                        }
                    }
                } else if (obj instanceof EventBean) {
                    if (isShowing()) {
                        loadRemotePlaylists();
                    }
                } else if (obj.equals(ConstantStrings.decryptAes("", ""))) {
                    loadLocalPlaylists();
                } else if (obj.equals(ConstantStrings.decryptAes("", ""))) {
                    isShowing();
                }
            }
        }).subscribe(com.shapps.mintubeapp.utils.EventBus.defaultSubscriber());
    }

    /**
     * The listener receives onSongsAdded(true) after a default-collection add and after a
     * PlayRequestEvent arrives while showing. Set it before confirm, or those notices are skipped.
     */
    public void setCallback(SongsAddedListener playlistDialogCallback) {
        listener = playlistDialogCallback;
    }

    /**
     * Does nothing without a context or when a loading dialog already exists. 0 selects the
     * default "loading" text; any other value is used as a string resource id.
     */
    public void showLoading(@StringRes int i) {
        if (context == null || loadingDialog != null) {
            return;
        }
        loadingDialog = new LoadingDialog(context);
        if (i == 0) {
            loadingDialog.setMessageText(AppUiUtils.getStringById(R.string.text_loading));
        } else {
            loadingDialog.setMessageRes(i);
        }
        loadingDialog.show();
    }

    /**
     * Does not change any selected state itself; it reacts to the state the section listeners and
     * header row set. The option-one icon updates option three, option four and both labels and
     * clears option two. The option-two icon does the mirror work. The header toggle id updates
     * the header icon and label.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.iv_aPY1) {
            if (id != R.id.ll_ajI7) {
                if (id != R.id.rl_ajN8) {
                    return;
                }
                if (optionOneIcon.isSelected()) {
                    optionThreeIcon.setMyImageDrawable(444);
                    optionFourIcon.setMyImageDrawable(462);
                    labelFour.setTextColor(context.getResources().getColor(R.color.sa_aDH));
                    optionTwoIcon.setSelected(false);
                    optionTwoIcon.setMyImageDrawable(412);
                    labelSix.setTextColor(context.getResources().getColor(R.color.btn_abN));
                    return;
                }
                optionThreeIcon.setMyImageDrawable(454);
                labelFour.setTextColor(context.getResources().getColor(R.color.btn_abN));
                return;
            } else if (optionTwoIcon.isSelected()) {
                optionThreeIcon.setMyImageDrawable(454);
                optionFourIcon.setMyImageDrawable(434);
                optionOneIcon.setSelected(false);
                optionOneIcon.setMyImageDrawable(412);
                labelFour.setTextColor(context.getResources().getColor(R.color.btn_abN));
                labelSix.setTextColor(context.getResources().getColor(R.color.sa_aDH));
                return;
            } else {
                optionFourIcon.setMyImageDrawable(462);
                labelSix.setTextColor(context.getResources().getColor(R.color.btn_abN));
                return;
            }
        }
        // The header-toggle branch applies the same icon and color pair as the row listener in
        // addHeaderRow, according to the toggle's current state.
        if (newPlaylistToggle.isSelected()) {
            headerIcon.setImageDrawable(AppUiUtils.getAppContext().getResources().getDrawable(R.drawable.flowaccuracymddl));
            labelView.setTextColor(context.getResources().getColor(R.color.sa_aDH));
            return;
        }
        headerIcon.setImageDrawable(AppUiUtils.getAppContext().getResources().getDrawable(R.drawable.verydeveloprnm));
        labelView.setTextColor(context.getResources().getColor(R.color.btn_abN));
    }

    /**
     * The layout parameters are set after super.show, when the window exists. -1 is MATCH_PARENT
     * and -2 is WRAP_CONTENT, so the dialog spans the full width, sizes to its content and sits at
     * the bottom.
     */
    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        window.setWindowAnimations(R.style.mypopwindow_anim_style);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = -1;
        attributes.height = -2;
        window.setAttributes(attributes);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Implemented by the caller and registered through setCallback. Every call in this class
     * passes true.
     */
    public interface SongsAddedListener {
        void onSongsAdded(boolean added);
    }

    /**
     * For each song, deletes any existing LocalSong2 row that matches this playlist's id and the
     * song's YouTube id, then inserts a fresh row, so adding the same song again replaces it
     * instead of duplicating it. The query and delete run on the calling thread; each insert runs
     * on io with callbacks on the main thread.
     */
    public void saveSongsToPlaylist(final Context context2, final Playlist playlist) {
        if (!((Boolean) PrefsStore.getPref(AppUiUtils.getAppContext(), AppConstants.PREF_TOPIC_SUBSCRIBED, Boolean.FALSE)).booleanValue()) {
            subscribeTopic(ConstantStrings.decryptAes("", ""));
        }
        if (playlist.songs != null) {
            for (int i = 0; i < playlist.songs.size(); i++) {
                final Song song = playlist.songs.get(i);
                // A favorite playlist marks each of its songs as favorite before saving.
                if (playlist.favorite) {
                    song.favorite = true;
                }
                List existing = com.music.youngradiopro.data.db.LiteOrmHolder.getInstance().query(QueryBuilder.create(LocalSong2.class).whereEquals(ConstantStrings.decryptAes("", ""), Integer.valueOf(playlist.id)).whereAppendAnd().whereEquals(ConstantStrings.decryptAes("", ""), song.getYoutube_id()));
                if (existing != null && existing.size() > 0) {
                    com.music.youngradiopro.data.db.LiteOrmHolder.getInstance().delete(WhereBuilder.create(LocalSong2.class).andEquals(ConstantStrings.decryptAes("", ""), Integer.valueOf(((LocalSong2) existing.get(0)).id)));
                }
                final LocalSong2 localSong = new LocalSong2();
                localSong.setTitle(FileUtils.getTitleFromFileName(song.getSong_name()));
                localSong.setType(1);
                localSong.setYoutubeId(song.getYoutube_id());
                localSong.setSongId(playlist.id);
                localSong.setArtistName(song.getArtist_name());
                localSong.setLastModify(System.currentTimeMillis());
                com.music.youngradiopro.data.DataManager.getInstance().insertLocalSong(localSong)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<LocalSong2>() {
                            // Updates the playlist's red point once for each insert, when the
                            // subscription starts.
                            @Override
                            public void onStart() {
                                PlaylistUtils.updateRedPoint("" + playlist.id, "" + playlist.name, false, true);
                            }

                            @Override
                            public void onCompleted() {
                            }

                            @Override

                            public void onNext(LocalSong2 saved) {
                                // Only the callback whose song has the same YouTube id as the
                                // playlist's last song continues. For songs A, B, C only C's
                                // insert finishes the work below.
                                if (playlist.songs.size() <= 0 || playlist.songs.get(playlist.songs.size() - 1) == null || playlist.songs.get(playlist.songs.size() - 1).getYoutube_id() == null || !song.getYoutube_id().equals(playlist.songs.get(playlist.songs.size() - 1).getYoutube_id())) {
                                    return;
                                }
                                com.shapps.mintubeapp.utils.EventBus.getInstance().post(new com.music.youngradiopro.data.event.PlayRequestEvent(null));
                                LocalBroadcastHelper.sendLocalBroadcast(com.music.youngradiopro.mvc.common.EventCodes.PLAYLIST_UPDATED);
                                // Reloads the song-list row and its songs. The count becomes
                                // songNumber, and the cover is built by wrapping the last row's
                                // YouTube id between two config strings.
                                ArrayList songLists = com.music.youngradiopro.data.db.LiteOrmHolder.getInstance().query(QueryBuilder.create(LocalSongList.class).whereIn(ConstantStrings.decryptAes("", ""), Integer.valueOf(playlist.id)));
                                if (songLists != null && songLists.size() > 0) {
                                    LocalSongList localSongList = (LocalSongList) songLists.get(0);
                                    ArrayList songsInList = com.music.youngradiopro.data.db.LiteOrmHolder.getInstance().query(QueryBuilder.create(LocalSong2.class).whereIn(ConstantStrings.decryptAes("", ""), Integer.valueOf(playlist.id)));
                                    if (songsInList != null && songsInList.size() > 0) {
                                        localSongList.setSongNumber(songsInList.size());
                                        if (songsInList.get(songsInList.size() - 1) != null && ((LocalSong2) songsInList.get(songsInList.size() - 1)).getYoutubeId() != null) {
                                            localSongList.setCover(ConstantStrings.decryptAes("", "") + ((LocalSong2) songsInList.get(songsInList.size() - 1)).getYoutubeId() + ConstantStrings.decryptAes("", ""));
                                        }
                                    }
                                    com.music.youngradiopro.data.db.LiteOrmHolder.getInstance().update(localSongList, ConflictAlgorithm.Abort);
                                }
                                // The dialog-wide flag limits the loading dismissal and the
                                // config-67 toast to the first finished playlist.
                                if (!dismissed) {
                                    dismissed = true;
                                    if (loadingDialog != null && loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                    ToastUtils.show(context2, ConstantStrings.getInstance().getConfigValue(67));
                                }
                            }

                            // On failure the loading dialog is closed, and the same refresh event
                            // and broadcast are still sent so listeners reload.
                            @Override
                            public void onError(Throwable th) {
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                                com.shapps.mintubeapp.utils.EventBus.getInstance().post(new com.music.youngradiopro.data.event.PlayRequestEvent(null));
                                LocalBroadcastHelper.sendLocalBroadcast(com.music.youngradiopro.mvc.common.EventCodes.PLAYLIST_UPDATED);
                            }
                        });
            }
        }
    }

    /**
     * A generic helper for RxJava 2 Flowables, unlike the RxJava 1 Observables used elsewhere in
     * this class. Work runs on the io scheduler and results are delivered on the main thread.
     */
    public <T> void subscribeRequest(Flowable<T> flow, org.reactivestreams.Subscriber<T> subscriber) {
        flow.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

}
