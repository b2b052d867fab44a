/*
 * Shows a bottom-anchored dialog in which the user adds the given songs to chosen playlists, to a
 * default playlist through a toggle in the list header, and to the download queue as audio or
 * video. The constructors store the songs and then call initDialog, which calls bindViews, which
 * calls setupPlaylistList, in that order. Playlists come from the logged-in user's synced list or
 * from the local database, and event-bus messages reload them. Tapping the apply row runs
 * applySelections. That method sends checked playlists to PlaylistSyncPresenter or to local
 * LiteOrm inserts in saveSongsToDb on a background thread, queues downloads, stores the chosen
 * options, reports counters and dismisses the dialog.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.EventBean;
import com.music.youngradiopro.data.bean.FavoriteResultBean;
import com.music.youngradiopro.data.bean.LocalSong2;
import com.music.youngradiopro.data.bean.LocalSongList;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.PlaylistCategory;
import com.music.youngradiopro.data.bean.ReportResultBean;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.data.event.ListenerCallback;
import com.music.youngradiopro.data.event.PlayRequestEvent;
import com.music.youngradiopro.data.newnet.ApiObserver;
import com.music.youngradiopro.data.newnet.ApiRequests;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.mvc.model.PlaylistBean;
import com.music.youngradiopro.mvc.presenter.PlaylistSyncPresenter;
import com.music.youngradiopro.ui.adapter.CategoryCheckAdapter;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DialogHelper;
import com.music.youngradiopro.util.DownloadManager2;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.FileUtils;
import com.music.youngradiopro.util.PlaylistUtils;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.SongCacheUtil;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.view.WrapContentListView;
import com.shapps.mintubeapp.utils.EventBus;
import analytics.ThreadUtils;
import app.lifecycle.LocalBroadcastHelper;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Dialog that owns every view reference and the song list; it is also the click listener for the
 * three option icons, and onClick tells them apart by view id.
 */
public class AddToPlaylistDialog2 extends Dialog
        implements View.OnClickListener {

    /**
     * Used to inflate layouts, build the adapter and the loading dialog; queueSongsForPlayback
     * casts it to Activity, so a download option can only be applied when the dialog was built
     * from an Activity.
     */
    private Context context;
    /**
     * Songs acted on by every apply path; its size picks the single-song or multi-song setup in
     * bindViews and the counter variant in applySelections. saveSongsAsPlaylist rewrites song_name
     * on these same elements in place.
     */
    private List<Song> songs;
    /**
     * Created on each tap of the apply row and released in dismiss; the field holds only the most
     * recent one.
     */
    private Subscription subscription;
    /**
     * Passed unchanged to the EventReporter calls as the source of the dialog.
     */
    private int sourceType;
    /**
     * Notified with true after the default-playlist save succeeds and when a PlayRequestEvent
     * arrives while the dialog is showing; may stay null.
     */
    private OnChangeListener listener;
    View rootView;
    WrapContentListView listView;
    CategoryCheckAdapter adapter;
    /**
     * Shared with the adapter, so both loaders clear and refill this same list in place rather
     * than replacing it; each entry's isChecked flag is the selection state that applySelections
     * reads back.
     */
    List<Playlist> playlists;
    /**
     * Checkbox-like icons whose selected flag is the option state; thirdOption lives in the list
     * header and stays null until setupHeaderView runs, which applySelections checks before doing
     * anything.
     */
    private IconImageView firstOption, secondOption, thirdOption;
    private TextView titleText, titleLabel, firstStatus, secondStatus, secondLabel, thirdLabelHint, firstHint, createLabel;
    private LinearLayout firstOptionRow, secondOptionRow;
    private RelativeLayout applyRow;
    private IconImageView firstIcon, secondIcon, thirdIcon, createButton;
    /**
     * Makes the default-playlist success toast appear only once per dialog instance.
     */
    private boolean songsAdded = false;
    /**
     * Set by the create button; afterwards both loaders pre-check the first entry of the reversed
     * list, and the flag is reported in the apply counters.
     */
    private boolean createRequested = false;
    /**
     * Number of taps on the create button, reported in the apply counters.
     */
    private int createCount = 0;
    /**
     * Handed to PlaylistUtils.showFavoriteDialog; a failed call shows config text 121 as a toast,
     * while a response only runs the base class handling.
     */
    private ListenerCallback<FavoriteResultBean> loadCallback = new ListenerCallback<FavoriteResultBean>() {
        @Override
        public void onFailure(Call<FavoriteResultBean> call, Throwable t) {
            super.onFailure(call, t);
            ToastUtil.showToast(AppUiUtils.getAppContext(),
                    ConfigHelper.getInstance()
                            .getConfigValue(121));
        }

        @Override
        public void onResponse(Call<FavoriteResultBean> call, Response<FavoriteResultBean> response) {
            super.onResponse(call, response);
        }
    };
    /**
     * Ensures the loading dialog is closed and the success toast shown once, even when several
     * playlists finish inserting.
     */
    private boolean refreshed = false;
    /**
     * Built lazily by showLoading and not set back to null, so after the first call further
     * showLoading calls do nothing.
     */
    private LoadingDialog loadingDialog;
    private TextView thirdLabel;
    /**
     * Optional hook run when a single queued download has no existing DownloadVideoBean row; null
     * when built with the three-argument constructor.
     */
    private DialogHelper.OnConfirmListener emptyCallback;

    /**
     * Fields must be set before initDialog because bindViews reads songs and sourceType right
     * away; the bus subscription starts only after the views and the playlist list exist.
     */
    public AddToPlaylistDialog2(Context context, List<Song> songs, int sourceType) {
        super(context, R.style.NoBackGroundDialog);
        this.context = context;
        this.songs = songs;
        this.sourceType = sourceType;
        initDialog();
        subscribeToBus();
    }

    /**
     * Same setup as the three-argument constructor, plus the hook stored before initDialog; the
     * type argument is kept as sourceType.
     */
    public AddToPlaylistDialog2(Context context, List<Song> songs, int type,
                               DialogHelper.OnConfirmListener emptyCallback) {
        super(context, R.style.NoBackGroundDialog);
        this.context = context;
        this.songs = songs;
        this.sourceType = type;
        this.emptyCallback = emptyCallback;
        initDialog();
        subscribeToBus();
    }

    /**
     * Listens on the app-wide event bus on the main thread. A refresh-playlists event reloads from
     * the database even when hidden. PlayRequestEvent reloads and notifies the listener only while
     * showing, and an EventBean reloads only while showing. A configured string from
     * ConfigHelper.decryptAes reloads the synced list instead.
     */
    private void subscribeToBus() {
        EventBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o.equals(AppConstants.REFRESH_PLAYLISTS_EVENT)) {
                            loadPlaylistsFromDb();
                        } else if (o instanceof PlayRequestEvent) {
                            if (isShowing()) {
                                loadPlaylistsFromDb();
                                if (listener != null) {
                                    listener.onChanged(true);
                                }
                            }
                         } else if (o instanceof EventBean) {
                             if (isShowing()) {
                                 loadPlaylistsFromDb();
                             }
                         } else if (o.equals(ConfigHelper.decryptAes("", ""))) {
                             loadPlaylistsFromLocal();
                         } else if (o.equals(ConfigHelper.decryptAes("", ""))) {
                            isShowing();
                        }

                    }
                }).subscribe(EventBus.getSubscriber());
    }

    /**
     * Reads every LocalSongList through DataManager on the IO scheduler and rebuilds the shared
     * list on the main thread; errors are ignored, so the list keeps its previous contents when
     * the query fails.
     */
    private void loadPlaylistsFromDb() {
        DataManager.getInstance()
                .getAllLocalSongLists()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<LocalSongList>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<LocalSongList> localSongLists) {
                        // Cleared before refilling so repeated reloads don't append duplicates; an
                        // empty or null result leaves an empty list.
                        playlists.clear();
                        if (localSongLists != null && localSongLists.size() > 0) {
                            for (LocalSongList songList : localSongLists) {
                                Playlist playlist = new Playlist();
                                playlist.id = songList.getId();
                                playlist.name = songList.getName();
                                playlist.cover = songList.getCover();
                                playlist.numOfSongs = songList.songNumber;
                                playlists.add(playlist);
                            }
                        }
                        // Puts the last-returned list first: rows A, B, C are shown as C, B, A.
                        Collections.reverse(playlists);
                        // After the create button was used, the top entry (the last row returned
                        // by the query) starts checked, e.g. with A, B, C reversed, C is
                        // pre-selected.
                        if (createRequested) {
                            playlists.get(0).isChecked = true;
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Header is added before setAdapter because a ListView on older Android releases rejects
     * addHeaderView once an adapter is set; the adapter and the loaders share the one list created
     * here.
     */
    private void setupPlaylistList() {
        playlists = new ArrayList<Playlist>();
        adapter = new CategoryCheckAdapter(context, playlists);
        setupHeaderView();
        listView.setAdapter(adapter);
        // Tapping the first playlist row gives i = 1, which toggles playlists[0]; the check mark
        // is shown only after notifyDataSetChanged redraws the rows.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // the list has a header view, so positions are shifted by one
                playlists.get(i - 1).isChecked = !playlists.get(i - 1).isChecked;
                adapter.notifyDataSetChanged();
            }
        });
        // Check if logged in, and if so, load the user's playlists
        if (SyncHelper.isLoggedIn()) {
            loadPlaylistsFromLocal();
        } else {
            loadPlaylistsFromDb();
        }
    }

    /**
     * Reads on the calling thread the playlists collected for the user id stored in preferences
     * ("" when none is stored). id comes from id_auto_increment and albumId from playlist_id;
     * saveSongsToDb checks for duplicates against both.
     */
    private void loadPlaylistsFromLocal() {
        final List<PlaylistBean> collected = SyncHelper.getCollectedPlaylists(
                PrefsUtils.getString(App.getAppContext(), AppConstants.USER_ID_PREF_KEY, ""));
        playlists.clear();
        for (PlaylistBean playlist : collected) {
            Playlist pl= new Playlist();
            pl.id = playlist.id_auto_increment;
            pl.name = playlist.name;
            pl.cover = playlist.cover;
            pl.numOfSongs = playlist.songs_cnts;
            pl.albumId = playlist.playlist_id;
            playlists.add(pl);
        }
        // Same ordering and create pre-check rule as loadPlaylistsFromDb, so both sources show the
        // list the same way.
        Collections.reverse(playlists);
        if (createRequested) {
            playlists.get(0).isChecked = true;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds one DownloadVideoBean per song, names it after the song and appends the format string
     * to the YouTube id. It then compares the format with two configured strings: one sets video
     * format 0 with audio on, the other format 3 with audio off. The batch goes to
     * DownloadManager2.addItems.
     */
    private void queueSongsForPlayback(String format) {
        ArrayList<DownloadVideoBean> fileList = new ArrayList<>();
        for (int i = 0; i < songs.size(); i++) {
            Song song = songs.get(i);
            DownloadVideoBean soundFileInfo = new DownloadVideoBean();
            // Songs with a null or empty youtube_id still get a bean, just without an id and
            // without the audio flag set here.
            if (song.youtube_id != null && song.youtube_id.length() > 0) {
                soundFileInfo.setAudio(true);
                soundFileInfo.setYoutubeId(song.youtube_id + format);
            }
            soundFileInfo.setFileName(song.song_name);
            soundFileInfo.setIsfree(false);
            soundFileInfo.setVideofrom(0);
            if (format.equals(ConfigHelper.decryptAes("", ""))) {
                soundFileInfo.videoFormat = 0;
                soundFileInfo.isAudio = true;
            } else if (format.equals(ConfigHelper.decryptAes("", ""))) {
                soundFileInfo.videoFormat = 3;
                soundFileInfo.isAudio = false;
            }
            fileList.add(soundFileInfo);
        }
        // Only for a one-song batch with a hook: it looks up stored beans by the suffixed id, and
        // runs the hook before queueing when none exist; multi-song batches skip this check.
        if (emptyCallback != null && fileList.size() == 1) {
            DownloadVideoBean fileInfo = fileList.get(0);
            ArrayList<DownloadVideoBean> playlist =
                    LiteOrmHolder.getInstance().query(
                            QueryBuilder.create(DownloadVideoBean.class)
                            .whereIn("youtube_id",
                                    fileInfo.getYoutubeId()));
            if (playlist == null || playlist.size() == 0) {
                emptyCallback.onConfirm();
            }
        }
        DownloadManager2.getInstance().addItems(fileList, (Activity) context);
    }

    /**
     * Looks up views, sets their starting icons and config texts and wires the click handlers. It
     * then presets the options by song count and builds the playlist list last. With an empty song
     * list it returns early, so playlists and adapter stay null.
     */
    private void bindViews(View rootView) {
        listView = (WrapContentListView) rootView.findViewById(R.id.btn_aJH2);
        applyRow = (RelativeLayout) rootView.findViewById(R.id.rv_alg8);
        titleLabel = (TextView) rootView.findViewById(R.id.iv_aht2);
        firstHint = (TextView) rootView.findViewById(R.id.ll_aaL5);
        createLabel = (TextView) rootView.findViewById(R.id.btn_aAu9);
        titleText = (TextView) rootView.findViewById(R.id.ll_aJJ1);

        firstOptionRow = (LinearLayout) rootView.findViewById(R.id.rv_afr5);
        secondOptionRow = (LinearLayout) rootView.findViewById(R.id.rv_akm2);

        // Both options start unselected; icon code 412 is paired with the unselected state
        // throughout this class, 447 with the selected one.
        firstOption = (IconImageView) rootView.findViewById(R.id.rl_ajN8);
        firstOption.setSelected(false);
        firstOption.setMyImageDrawable(412);
        secondOption = (IconImageView) rootView.findViewById(R.id.ll_ajI7);
        secondOption.setSelected(false);
        secondOption.setMyImageDrawable(412);
        secondStatus = (TextView) rootView.findViewById(R.id.rl_aNz4);
        firstStatus = (TextView) rootView.findViewById(R.id.ll_aCF5);
        secondLabel = (TextView) rootView.findViewById(R.id.sp_aGX3);
        thirdLabelHint = (TextView) rootView.findViewById(R.id.rv_aft4);

        firstIcon = (IconImageView) rootView.findViewById(R.id.iv_adh6);
        firstIcon.setMyImageDrawable(454);
        secondIcon = (IconImageView) rootView.findViewById(R.id.sp_aoP0);
        secondIcon.setMyImageDrawable(462);
        createButton = (IconImageView) rootView.findViewById(R.id.fl_aIz0);
        createButton.setMyImageDrawable(437);
        IconImageView closeButton = (IconImageView) rootView.findViewById(R.id.sa_aIb9);
        closeButton.setMyImageDrawable(440);
        IconImageView backButton = (IconImageView) rootView.findViewById(R.id.rv_aiX9);
        backButton.setMyImageDrawable(251);

        titleLabel.setText(ConfigHelper.getInstance().getConfigValue(159));
        secondLabel.setText(ConfigHelper.getInstance().getConfigValue(142));
        thirdLabelHint.setText(ConfigHelper.getInstance().getConfigValue(106));
        firstHint.setText(ConfigHelper.getInstance().getConfigValue(42));
        createLabel.setText(ConfigHelper.getInstance().getConfigValue(35));
        titleText.setText(ConfigHelper.getInstance().getConfigValue(137));

        // Opens the create dialog with the current playlist count (0 if the list was never built);
        // the new entry is pre-checked on the next reload because createRequested is now true.
        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createRequested = true;
                createCount += 1;
                PlaylistUtils.showFavoriteDialog(false,
                        context,
                        playlists == null ? 0 : playlists.size(),
                        loadCallback);
            }
        });
        // Applies at once only when the first or second option is selected; the subscription made
        // afterwards applies again whenever APPLY_SELECTIONS_EVENT is posted. With neither option
        // on, a tap applies nothing until that event arrives.
        applyRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (firstOption.isSelected() || secondOption.isSelected()) {
                    applySelections();
                }
                subscription = EventBus.getInstance().toObservable()
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                if (o.equals(AppConstants.APPLY_SELECTIONS_EVENT)) {
                                    applySelections();
                                }
                            }
                        }).subscribe(EventBus.getSubscriber());
            }
        });

        // Rows one and two act as exclusive choices: selecting one clears the other, and tapping a
        // selected row clears it, so both may be off.
        firstOptionRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (firstOption.isSelected()) {
                    firstOption.setSelected(false);
                    firstOption.setMyImageDrawable(412);
                } else {
                    firstOption.setSelected(true);
                    firstOption.setMyImageDrawable(447);
                    secondOption.setSelected(false);
                    secondOption.setMyImageDrawable(412);
                }
            }
        });

        // Mirror of the first row: turning this option on clears the first option, so at most one
        // of the two is selected through the rows.
        secondOptionRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (secondOption.isSelected()) {
                    secondOption.setSelected(false);
                    secondOption.setMyImageDrawable(412);
                } else {
                    firstOption.setSelected(false);
                    firstOption.setMyImageDrawable(412);
                    secondOption.setSelected(true);
                    secondOption.setMyImageDrawable(447);
                 }
            }
        });

        // Taps on the icons themselves go to onClick, which restyles related icons and labels from
        // the current flag but doesn't flip the tapped icon's own state.
        firstOption.setOnClickListener(this);
        secondOption.setOnClickListener(this);
        // Multi-song case: the title comes from config format 428 filled with the count, e.g. 3
        // songs gives the format with "3". Audio is preset from preferences (default on) and video
        // (default off), and the report marks it with 2.
        if (songs.size() > 1) {
            String formatString = ConfigHelper.getInstance().getConfigValue(428);
            String textString = FormatUtils.formatText(formatString, songs.size() + "");
            titleLabel.setText(textString);
            EventReporter.reportTripleInts(2, sourceType, 2);

            boolean checked = (boolean) PrefsStore.getPref(AppUiUtils.getAppContext(), AppConstants.PREF_AUDIO_FAV_CHECKED, true);
            firstOption.setSelected(checked);
            if (checked) {
                firstOption.setMyImageDrawable(447);
            } else {
                firstOption.setMyImageDrawable(412);
            }
            checked = (boolean) PrefsStore.getPref(AppUiUtils.getAppContext(), AppConstants.PREF_VIDEO_FAV_CHECKED, false);
            secondOption.setSelected(checked);
            if (checked) {
                secondOption.setMyImageDrawable(447);
            } else {
                secondOption.setMyImageDrawable(412);
            }
        } else if (songs == null || songs.size() == 0) {
            return;
        } else {
            // Single-song case: an option whose file is already stored shows status text 21 and
            // stays unselected; otherwise it is preset from the stored preference, and the title
            // becomes "artist-song".
            boolean isAudioSaved = SongCacheUtil.isSongSaved(songs.get(0).youtube_id);
            boolean isVideoSaved = SongCacheUtil.isSongCached(songs.get(0).youtube_id);
            if (isAudioSaved) {
                firstStatus.setText(ConfigHelper.getInstance().getConfigValue(21));
            } else {
                boolean checked = (boolean) PrefsStore.getPref(AppUiUtils.getAppContext(), AppConstants.PREF_AUDIO_FAV_CHECKED, true);
                firstOption.setSelected(checked);
                if (checked) {
                    firstOption.setMyImageDrawable(447);
                } else {
                    firstOption.setMyImageDrawable(412);
                }
            }
            if (isVideoSaved) {
                secondStatus.setText(ConfigHelper.getInstance().getConfigValue(21));
            } else {
                boolean checked = (boolean) PrefsStore.getPref(AppUiUtils.getAppContext(), AppConstants.PREF_VIDEO_FAV_CHECKED, false);
                secondOption.setSelected(checked);
                if (checked) {
                    secondOption.setMyImageDrawable(447);
                } else {
                    secondOption.setMyImageDrawable(412);
                }
            }
            EventReporter.reportTripleInts(2, sourceType, 1);
            titleLabel.setText(songs.get(0).artist_name + "-" + songs.get(0).song_name);
        }
        // Runs last so the header is attached to the list view found above; the early return for
        // an empty song list skips it.
        setupPlaylistList();
    }

    /**
     * Cleans song names in place, keeping whatever was renamed before an exception. Logged-in
     * users go through PlaylistSyncPresenter's default add. Other users get a topic subscription
     * if missing and an updatePlaylist call with a new Playlist holding the songs. On success it
     * notifies, broadcasts, updates the batch counter and toasts once.
     */
    private void saveSongsAsPlaylist(final List<Song> songs) {
        if (songs == null || songs.size() == 0) {
            return;
        }
        try {
            for (int i = 0; i < songs.size(); i++) {
                Song song = songs.get(i);
                song.song_name = FileUtils.getTitleFromFileName(song.song_name);
            }
        } catch (Exception e) {
        }
        // applySelections calls this from ThreadUtils.scheduleNow, so the presenter call is moved
        // back to the UI thread.
        if (SyncHelper.isLoggedIn()) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PlaylistSyncPresenter.addSongsToPlaylistDefault(context, 1, songs);
                }
            });
        } else {
            boolean isDeviceTokenSynced =
                    (boolean) PrefsStore.getPref(AppUiUtils.getAppContext(),
                            AppConstants.PREF_TOPIC_SUBSCRIBED, false);
            if (!isDeviceTokenSynced) {
                subscribeToTopic(ConfigHelper.decryptAes("",
                        ""));
            }
            // A fresh Playlist with the songs added at index 0 is what updatePlaylist receives;
            // the emitted playlist, not this one, drives the follow-up steps.
            Playlist playlist = new Playlist();
            playlist.addSong(songs, 0);
            DataManager.getInstance().updatePlaylist(playlist, true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Playlist>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Playlist playlist) {
                            if (listener != null) {
                                listener.onChanged(true);
                            }
                            EventBus.getInstance().post(new PlayRequestEvent(
                                    playlist));
                            LocalBroadcastHelper.sendLocalBroadcast(EventCodes.PLAYLIST_CHANGED);
                            refreshFavoriteCount(playlist);
                            if (!songsAdded) {
                                songsAdded = true;
                                ToastUtil
                                        .showToast(AppUiUtils.getAppContext(),
                                                ConfigHelper.getInstance()
                                                        .getConfigValue(147));
                            }
                        }
                    });
        }
    }

    /**
     * Does nothing for a null playlist or an empty song list; otherwise adds the songs at index 0
     * of the chosen Playlist object and writes them through saveSongsToDb. applySelections runs it
     * off the UI thread.
     */
    private void addSongsToPlaylist(Playlist playlist, List<Song> songs) {
        if (playlist != null && (songs != null && songs.size() > 0)) {
            playlist.addSong(songs, 0);
            saveSongsToDb(context, playlist);
        }
    }

    /**
     * Sends a report request only when a token is stored. Each argument is joined with "" to make
     * a String, so a null becomes the text "null". Success, failure and finish are all ignored.
     */
    private void postRequest(int type, String videoFormat,
                             String from, String key, String mmid) {

        String token =
                PrefsUtils.getString(AppUiUtils.getAppContext(),
                        AppConstants.PREF_TOKEN_KEY,
                        "");
        if (TextUtils.isEmpty(token)) {
            return;
        }
        subscribeAsync(ApiRequests.fetchReportResult(type, token,
                "" + from, "" + videoFormat, "" + key, "" + mmid),
                new ApiObserver<ReportResultBean>() {
                    @Override
                    public void onSuccess(ReportResultBean msg) {

                    }

                    @Override
                    public void onFailure(String exception) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Shortcut for postRequest with type 2 and source "0".
     */
    private void postRequestByType(String videoFormat, String key, String mmid) {
        postRequest(2, videoFormat, "0", key, mmid);
    }

    /**
     * requestWindowFeature must come before setContentView, which Android enforces by throwing;
     * feature id 1 is Window.FEATURE_NO_TITLE. The layout is inflated without a parent, and
     * bindViews needs the root to find its views.
     */
    private void initDialog() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        rootView = LayoutInflater.from(context).inflate(R.layout.modecapturewthn, null, false);
        requestWindowFeature(1);
        setContentView(rootView);
        bindViews(rootView);
    }

    /**
     * Tracks songs in blocks of five: batch = size / 5. For 12 songs the batch is 2. If the stored
     * value differs, 2 is stored and PlaylistUtils.checkPageEvent runs for FAV_SONGS; a later 13
     * songs also gives 2 and does nothing. Fewer than 5 songs gives 0 and is skipped.
     */
    private void refreshFavoriteCount(Playlist list) {
        if (list != null && list.songs != null) {
            int size = list.songs.size();
            if (size > 0) {
                int favoriteBatch = size / 5;
                if (favoriteBatch > 0) {
                    if ((int) PrefsStore
                            .getPref(AppUiUtils.getAppContext(),
                                    AppConstants.PREF_FAV_SONG_BATCH, 0) != favoriteBatch) {
                        PrefsStore.putPref(AppUiUtils.getAppContext(),
                                AppConstants.PREF_FAV_SONG_BATCH,
                                favoriteBatch);
                        PlaylistUtils.checkPageEvent(PlaylistCategory.FAV_SONGS);
                     }
                }
            }
        }
    }

    /**
     * Needs the header toggle to exist; when thirdOption is null nothing happens and the dialog
     * stays open. Otherwise it saves to the default playlist and adds to checked playlists, then
     * queues downloads. After that it stores the choices, reports counters, logs an event and
     * dismisses.
     */
    private void applySelections() {
        if (thirdOption != null && firstOption != null && secondOption != null) {
            // The default-playlist save runs on a background task; saveSongsAsPlaylist moves back
            // to the UI thread where it needs to.
            if (thirdOption.isSelected()) {
                ThreadUtils.scheduleNow(new Runnable() {
                    @Override
                    public void run() {
                        saveSongsAsPlaylist(songs);
                    }
                });
            }
            // Add songs to the playlists
            if (SyncHelper.isLoggedIn()) {
                // Logged-in users: each checked playlist is sent to PlaylistSyncPresenter on the
                // current thread, with no loading dialog.
                for (Playlist playlist : playlists) {
                    if (playlist.isChecked) {
                        PlaylistSyncPresenter.addSongsToAlbum(
                                AppUiUtils.getAppContext(), playlist, songs);
                    }
                }
            } else {
                // The loading dialog is shown only when the adapter reports checked rows; the
                // insert callbacks in saveSongsToDb close it.
                if (adapter != null && adapter.getCheckedItems().size() > 0) {
                    showLoading(0);
                }
                // Local inserts run on a background task that walks the shared list; its checked
                // flags are the ones set by row taps before apply.
                ThreadUtils.scheduleNow(new Runnable() {
                    @Override
                    public void run() {
                        for (int j = 0; j < playlists.size(); j++) {
                            Playlist playlist = playlists.get(j);
                            if (playlist.isChecked) {
                                addSongsToPlaylist(playlist, songs);
                            }
                        }
                    }
                });
            }
            // Each selected option queues its own batch with its own configured format string and
            // marks in preferences that this kind of download was used.
            if (firstOption.isSelected()) {
                queueSongsForPlayback(ConfigHelper.decryptAes("",
                        ""));
                PrefsStore.putPref(AppUiUtils.getAppContext(),
                        AppConstants.PREF_AUDIO_FAV_SAVED, true);
            }
            if (secondOption.isSelected()) {
                queueSongsForPlayback(ConfigHelper.decryptAes("",
                        ""));
                PrefsStore.putPref(AppUiUtils.getAppContext(),
                        AppConstants.PREF_VIDEO_FAV_SAVED, true);
            }
            // Choices are stored only when at least one option is on, so an apply with both off
            // keeps the previous presets for the next dialog.
            if (firstOption.isSelected() || secondOption.isSelected()) {
                PrefsStore.putPref(AppUiUtils.getAppContext(),
                        AppConstants.PREF_AUDIO_FAV_CHECKED,
                        firstOption.isSelected());
                PrefsStore.putPref(AppUiUtils.getAppContext(),
                        AppConstants.PREF_VIDEO_FAV_CHECKED,
                        secondOption.isSelected());
            }

            // Used only to report whether any playlist was checked.
            List<Playlist> selectedList = new ArrayList<>();
            for (int i = 0; i < playlists.size(); i++) {
                Playlist playlist = playlists.get(i);
                if (playlist.isChecked) {
                    selectedList.add(playlist);
                }
            }
            // Flags are encoded as 1 for yes and 2 for no; the third argument is 2 for a
            // multi-song batch and 1 otherwise. createCount and the song count are passed as they
            // are.
            if (songs.size() > 1) {
                EventReporter.resetCounters(1, sourceType,
                        2, firstOption.isSelected() ? 1 : 2,
                        secondOption.isSelected() ? 1 : 2, thirdOption.isSelected() ? 1 : 2,
                        selectedList.size() > 0 ? 1 : 2,
                        createRequested ? 1 : 2, createCount,
                        songs.size());
            } else {
                EventReporter.resetCounters(1, sourceType,
                        1, firstOption.isSelected() ? 1 : 2,
                        secondOption.isSelected() ? 1 : 2, thirdOption.isSelected() ? 1 : 2,
                        selectedList.size() > 0 ? 1 : 2,
                        createRequested ? 1 : 2, createCount,
                        songs.size());
            }
            // Logs a Facebook App Events event whose name is a configured string.
            AppEventsLogger logger = AppEventsLogger.newLogger(AppUiUtils.getAppContext());
            logger.logEvent(ConfigHelper.decryptAes("",
                    ""));
            // Also releases the apply-row subscription through the overridden dismiss.
            dismiss();
        }
    }

    /**
     * Runs for a null or non-empty topic and skips an empty one. Subscribes through Firebase
     * Messaging and sets PREF_TOPIC_SUBSCRIBED only on success, so callers retry on a later save.
     * Exceptions thrown while starting the call are swallowed.
     */
    private void subscribeToTopic(String topic) {
        if (topic == null || !topic.isEmpty()) {
            try {
                FirebaseMessaging.getInstance()
                        .subscribeToTopic(topic)
                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                if (task.isSuccessful()) {
                                    PrefsStore
                                            .putPref(
                                                    AppUiUtils.getAppContext(),
                                                    AppConstants.PREF_TOPIC_SUBSCRIBED,
                                                    true);
                                }
                            }
                        });
            } catch (Exception e) {
            }
        }
    }

    /**
     * Builds the list header with a create row and the default-playlist toggle. Tapping the toggle
     * area flips thirdOption and restyles its icon and label, while tapping the icon only restyles
     * through onClick. The label is set twice, and the last setText leaves config value 269
     * showing.
     */
    private void setupHeaderView() {
        View headerView = LayoutInflater.from(context).inflate(R.layout.tinyfilenamendnt, null, false);
        View applyArea = (View) headerView.findViewById(R.id.fl_aIz0);
        View toggleArea = (View) headerView.findViewById(R.id.rl_afo2);
        IconImageView createIcon = (IconImageView) headerView.findViewById(R.id.rl_aak2);
        createIcon.setMyImageDrawable(437);
        TextView createLabel = (TextView) headerView.findViewById(R.id.iv_aJm8);
        createLabel.setText(ConfigHelper.getInstance().getConfigValue(341));
        thirdIcon = (IconImageView) headerView.findViewById(R.id.iv_aEd1);
        thirdLabel = (TextView) headerView.findViewById(R.id.btn_aEJ5);
        thirdLabel.setText(ConfigHelper.getInstance().getConfigValue(648));
        thirdOption = (IconImageView) headerView.findViewById(R.id.iv_aPY1);
        thirdOption.setSelected(false);
        thirdOption.setMyImageDrawable(412);
        thirdOption.setOnClickListener(this);

        // The empty listener makes this area clickable, so it takes its own taps instead of
        // passing them on to the list row.
        applyArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // The selected state is flipped first so the icon and colour below follow the new value;
        // applySelections reads the same flag.
        toggleArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                thirdOption.setSelected(!thirdOption.isSelected());
                if (thirdOption.isSelected()) {
                    thirdOption.setMyImageDrawable(419);
                } else {
                    thirdOption.setMyImageDrawable(412);
                }

                if (thirdOption.isSelected()) {
                    thirdIcon.setImageDrawable(AppUiUtils.getAppContext().getResources().getDrawable(R.drawable.flowaccuracymddl));
                    thirdLabel.setTextColor(AppUiUtils.getAppContext().getResources().getColor(R.color.sa_aDH));
                } else {
                    thirdIcon.setImageDrawable(AppUiUtils.getAppContext().getResources().getDrawable(R.drawable.verydeveloprnm));
                    thirdLabel.setTextColor(AppUiUtils.getAppContext().getResources().getColor(R.color.btn_abN));
                 }
            }
        });

        // setupPlaylistList runs after bindViews has found listView, so the header is attached in
        // the normal flow.
        if (listView != null) {
            listView.addHeaderView(headerView);
        }
        thirdLabel.setText(ConfigHelper.getInstance().getConfigValue(269));
    }

    /**
     * For each song in the playlist it marks the song as a favorite when the playlist is one. It
     * checks LocalSong2 for a row with the same YouTube id under playlist.id or under
     * playlist.albumId, using column names from configured strings. It inserts a new row only when
     * neither exists. Inserts run on IO with results on the main thread.
     */
    public void saveSongsToDb(Context context, Playlist playlist) {
        boolean isDeviceTokenSynced =
                (boolean) PrefsStore.getPref(
                        AppUiUtils.getAppContext(),
                        AppConstants.PREF_TOPIC_SUBSCRIBED,
                        false);
        // Subscribes to the configured topic once per install; the flag is set only after Firebase
        // reports success.
        if (!isDeviceTokenSynced) {
            subscribeToTopic(ConfigHelper.decryptAes(
                    "",
                    ""));
        }

        if (playlist.songs != null) {
            for (int i = 0; i < playlist.songs.size(); i++) {
                Song song = playlist.songs.get(i);
                if (playlist.favorite) {
                    song.favorite = true;
                }
                QueryBuilder queryBuilder = QueryBuilder
                        .create(LocalSong2.class)
                        .whereEquals(ConfigHelper.decryptAes("", ""), song.getYoutube_id());
                queryBuilder.whereAppendAnd();
                queryBuilder.whereEquals(ConfigHelper.decryptAes("", ""), playlist.id);

                QueryBuilder queryBuilder2 = QueryBuilder
                        .create(LocalSong2.class)
                        .whereEquals(ConfigHelper.decryptAes("", ""), song.getYoutube_id());
                queryBuilder2.whereAppendAnd();
                queryBuilder2.whereEquals(ConfigHelper.decryptAes("", ""), playlist.albumId);

                List<LocalSong2> existLocal=LiteOrmHolder.getInstance().query(queryBuilder);
                List<LocalSong2> existLocal2=LiteOrmHolder.getInstance().query(queryBuilder2);

                // Example: a song already stored under the local id or under the synced album id
                // is skipped, so re-adding the same song doesn't duplicate it.
                if ((existLocal == null || existLocal.isEmpty()) && (existLocal2 == null || existLocal2.isEmpty())) {
                    LocalSong2 desLocal = new LocalSong2();
                    desLocal.setTitle(FileUtils.getTitleFromFileName(song.getSong_name()));
                    desLocal.setType(1);
                    desLocal.setYoutubeId(song.getYoutube_id());
                    desLocal.setSongId(playlist.id);
                    desLocal.setArtistName(song.getArtist_name());

                    DataManager.getInstance().insertLocalSong(desLocal).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<LocalSong2>() {
                                @Override
                                public void onStart() {
                                    // Runs as the insert is subscribed, before it finishes, and
                                    // marks the playlist with its id and name as updated.
                                    PlaylistUtils.updateRedPoint("" + playlist.id, "" + playlist.name, false, true);
                                }

                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A failed insert still closes the loader and posts the
                                    // refresh events, so the UI reloads whatever was written.
                                    if (loadingDialog != null && loadingDialog.isShowing())
                                        loadingDialog.dismiss();

                                    EventBus.getInstance().post(new PlayRequestEvent(null));
                                    LocalBroadcastHelper.sendLocalBroadcast(EventCodes.PLAYLIST_CHANGED);
                                }

                                @Override
                                public void onNext(LocalSong2 localSong) {
                                    // only the last inserted song refreshes the playlist summary
                                    if (playlist.songs.size() > 0 && playlist.songs.get(playlist.songs.size() - 1) != null && playlist.songs.get(playlist.songs.size() - 1).getYoutube_id() != null && song.getYoutube_id().equals(playlist.songs.get(playlist.songs.size() - 1).getYoutube_id())) {
                                        EventBus.getInstance().post(new PlayRequestEvent(null));
                                        LocalBroadcastHelper.sendLocalBroadcast(EventCodes.PLAYLIST_CHANGED);
                                        // Reloads the playlist row and all its songs by id. It
                                        // sets the song count and builds the cover from configured
                                        // text around the newest song's YouTube id, then saves
                                        // with ConflictAlgorithm.Abort.
                                        ArrayList<LocalSongList> songList = LiteOrmHolder.getInstance().query(QueryBuilder.create(LocalSongList.class).whereIn(ConfigHelper.decryptAes("", ""), Integer.valueOf(playlist.id)));
                                        if (songList != null && songList.size() > 0) {
                                            LocalSongList desSong = songList.get(0);
                                            ArrayList<LocalSong2> songs = LiteOrmHolder.getInstance().query(QueryBuilder.create(LocalSong2.class).whereIn(ConfigHelper.decryptAes("", ""), Integer.valueOf(playlist.id)));
                                            if (songs != null && songs.size() > 0) {
                                                // Example: 7 stored rows for this playlist gives
                                                // songNumber 7, counted from the database rather
                                                // than from the songs just added.
                                                desSong.setSongNumber(songs.size());
                                                if (songs.get(songs.size() - 1) != null && songs.get(songs.size() - 1).getYoutubeId() != null) {
                                                    desSong.setCover(ConfigHelper.decryptAes("", "") + songs.get(songs.size() - 1).getYoutubeId() + ConfigHelper.decryptAes("", ""));
                                                }
                                            }
                                            LiteOrmHolder.getInstance().update(desSong, ConflictAlgorithm.Abort);
                                        }
                                        // Shared across playlists in one apply, so only the first
                                        // playlist to finish closes the loader and shows toast 67.
                                        if (!refreshed) {
                                            refreshed = true;
                                            if (loadingDialog != null && loadingDialog.isShowing())
                                                loadingDialog.dismiss();

                                            ToastUtil.showToast(AppUiUtils.getAppContext(),
                                                    ConfigHelper.getInstance().getConfigValue(67));
                                        }
                                    }
                                }
                            });
                }
            }
        }
    }

    /**
     * Uses RxJava 2 types, fully qualified because the RxJava 1 Schedulers, AndroidSchedulers and
     * Subscriber are imported; work runs on IO and the subscriber is called on the main thread.
     */
    public <T> void subscribeAsync(
            Flowable<T> flowable, org.reactivestreams.Subscriber<T> subscriber) {
        flowable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Drops the apply-row listener before the dialog goes away, so a later APPLY_SELECTIONS_EVENT
     * doesn't run applySelections on it.
     */
    @Override
    public void dismiss() {
        if (subscription != null) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
        super.dismiss();
    }

    /**
     * Restyles icons and label colours from each option's current selected flag. Selecting the
     * first option also clears the second, and selecting the second also clears the first. The
     * header icon follows the same drawables and colours as its toggle area.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_aPY1:
                if (thirdOption.isSelected()) {
                    thirdIcon.setImageDrawable(AppUiUtils.getAppContext().getResources().
                            getDrawable(R.drawable.flowaccuracymddl));
                    thirdLabel.setTextColor(AppUiUtils.getAppContext().getResources().getColor(R.color.sa_aDH));

                } else {
                    thirdIcon.setImageDrawable(AppUiUtils.getAppContext().getResources().
                            getDrawable(R.drawable.verydeveloprnm));
                    thirdLabel.setTextColor(AppUiUtils.getAppContext().getResources().getColor(R.color.btn_abN));
                }
                break;
            case R.id.rl_ajN8:
                if (firstOption.isSelected()) {
                    firstIcon.setMyImageDrawable(444);
                    secondIcon.setMyImageDrawable(462);
                    secondLabel.setTextColor(AppUiUtils.getAppContext().getResources().getColor(R.color.sa_aDH));
                    secondOption.setSelected(false);
                    secondOption.setMyImageDrawable(412);
                    thirdLabelHint.setTextColor(AppUiUtils.getAppContext().getResources().getColor(R.color.btn_abN));
                } else {
                    firstIcon.setMyImageDrawable(454);
                    secondLabel.setTextColor(AppUiUtils.getAppContext().getResources().getColor(R.color.btn_abN));
                }
                break;
            case R.id.ll_ajI7:
                if (secondOption.isSelected()) {
                    firstIcon.setMyImageDrawable(454);
                    secondIcon.setMyImageDrawable(434);
                    firstOption.setSelected(false);
                    firstOption.setMyImageDrawable(412);
                    secondLabel.setTextColor(AppUiUtils.getAppContext().getResources().getColor(R.color.btn_abN));
                    thirdLabelHint.setTextColor(AppUiUtils.getAppContext().getResources().getColor(R.color.sa_aDH));
                } else {
                    secondIcon.setMyImageDrawable(462);
                    thirdLabelHint.setTextColor(AppUiUtils.getAppContext().getResources().getColor(R.color.btn_abN));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Window attributes are set after super.show so they apply to the created window: full width,
     * content height, anchored at the bottom centre with the popup animation.
     */
    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        window.setWindowAnimations(R.style.mypopwindow_anim_style);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
     }

    /**
     * Replaces any previous listener; null turns notifications off.
     */
    public void setChangeListener(OnChangeListener changeListener) {
        listener = changeListener;
    }

    /**
     * Does nothing without a context or when a loading dialog was already created; 0 shows the
     * default loading text, any other value is used as a string resource.
     */
    public void showLoading(@StringRes int descRes) {
        if (context == null) {
            return;
        }
        if (loadingDialog != null) {
            return;
        }
        loadingDialog = new LoadingDialog(context);
        if (descRes == 0) {
            loadingDialog.setMessageText(AppUiUtils.getStringById(
                    R.string.text_loading));
        } else {
            loadingDialog.setMessageRes(descRes);
        }
        loadingDialog.show();
    }

    /**
     * Callback for parents that refresh when the dialog changed playlist contents; the dialog
     * passes true in each call it makes.
     */
    public interface OnChangeListener {
        void onChanged(boolean changed);
    }
}
