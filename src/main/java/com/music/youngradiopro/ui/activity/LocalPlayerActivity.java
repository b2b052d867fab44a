/*
 * Plays a local audio or video file, building its queue from one of several sources chosen by an
 * integer intent extra. onCreate binds the views and click handlers, then dispatches on sourceType
 * to playFromPath, fetchPlaylist, fetchPlaylistPage or playFromLocalList; the asynchronous loaders
 * run on an io thread and deliver on the main thread. Audio queues are copied into the
 * PlayerEngine singleton and its music DAO and then go through playAt and showTrackInfo. Video
 * queues stay in the activity's LocalPlaylist, which only switches the layout and title. Engine
 * callbacks drive the seek bar, play button and notification, and onDestroy saves the playlist and
 * detaches from the engine.
 */
package com.music.youngradiopro.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.facebook.CallbackManager;
import com.facebook.ads.Ad;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.data.bean.LocalPlaylist;
import com.music.youngradiopro.data.bean.PlayMode;
import com.music.youngradiopro.data.bean.RecentFileBean;
import com.music.youngradiopro.data.bean.LocalSong;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.localplayer.MediaNotifier;
import com.music.youngradiopro.localplayer.Music;
import com.music.youngradiopro.localplayer.PlayModeEnum;
import com.music.youngradiopro.localplayer.PlaybackCallback;
import com.music.youngradiopro.localplayer.PlayerEngine;
import com.music.youngradiopro.localplayer.db.LocalDatabase;
import com.music.youngradiopro.newplayer.player.MusicNotificationService;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.ui.widget.MusicPlayerView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DateUtils;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.FileUtils;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.MusicDataConverter;
import com.music.youngradiopro.util.PlaylistUtils;
import com.music.youngradiopro.util.PrefsHelper;
import com.music.youngradiopro.util.PermissionRequester;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.ToastUtils;
import com.music.youngradiopro.util.Utility;

import analytics.ThreadUtils;

import logging.LogInitializer;

import gdut.bsx.share2.FileUtil;
import gdut.bsx.share2.Share2;

import permission.PermissionCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import app.display.DisplayUtils;

/**
 * Serves as the seek bar listener, engine PlaybackCallback and PlaybackListener, and
 * MusicPlayerView info listener at once, so each of those sources calls back into the same shared
 * fields below.
 */
public class LocalPlayerActivity extends BaseActivity implements
        SeekBar.OnSeekBarChangeListener, PlaybackCallback, MusicPlayerView.PlayInfoListener, PlayerEngine.PlaybackListener {
    /**
     * Intent extra keys read in onCreate; any launching code has to put its values under these
     * same constants.
     */
    public static final String EXTRA_PATH = ConfigHelper.decryptAes("", "");
    public static final String EXTRA_TYPE = ConfigHelper.decryptAes("", "");
    public static final String EXTRA_ID = ConfigHelper.decryptAes("", "");
    /**
     * Path most recently passed to loadPath; the share button shares this file and does nothing
     * while it is still null or empty.
     */
    private String currentPlayingPath;

    ImageView coverImage;
    RelativeLayout videoContainer;
    ImageView playModeIcon;

    ArrayList<File> fileList;
    private ImageView shareButton;
    RelativeLayout adHolder;
    RelativeLayout adContainer;
    IconImageView adCloseButton;
    MusicPlayerView musicPlayerView;


    CallbackManager facebookCallbackManager;
    private NativeAd nativeAd;
    private Ad ad;
    private NativeAdLayout nativeAdLayout;
    private View placeholderView;
    protected Handler uiHandler;
    /**
     * progressTimer is static, so it is shared by every instance; startProgressTimer cancels the
     * old timer and task before replacing them.
     */
    ProgressTimerTask timerTask;
    protected static Timer progressTimer;

    private int lastIndex = 0;
    private int extraCount = 0;
    boolean isPaused = true;
    /**
     * Set false in onResume and true in onPause, onStop and onDestroy.
     */
    boolean isActive;

    /**
     * Selects the queue loader in onCreate; a missing extra yields -1, which falls to the default
     * branch.
     */
    private int sourceType = 0;
    /**
     * Album id passed to loadLocalSong when sourceType is 1.
     */
    private long sourceId = -1L;

    /**
     * Dispatches clicks by view id; most branches first report to EventReporter.noopIntPairC with
     * 2 in single-track mode and 1 otherwise.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.rl_ahB1:
                    // The flag makes the delayed NEXT handler in onMusicStatusChanged call
                    // PlayerEngine.skipNext; without it a NEXT status from the player view changes
                    // nothing in the engine.
                    pendingAutoAdvance = true;
                    EventReporter.noopIntPairC(6, isSingleTrack ? 2 : 1);
                    // Video queues step through the activity's LocalPlaylist, while engine-backed
                    // queues ask MusicPlayerView to skip, which reports back through
                    // onMusicStatusChanged.
                    if (!isSingleTrack) {
                        playNext();
                    } else {
                        musicPlayerView.skipNext();
                    }
                    break;
                case R.id.rv_aqQ6:
                    pendingAutoAdvance = true;
                    EventReporter.noopIntPairC(5, isSingleTrack ? 2 : 1);
                    if (!isSingleTrack) {
                        playLast();
                    } else {
                        musicPlayerView.skipPrevious();
                    }
                    break;
                case R.id.rl_aDc0:
                    EventReporter.noopIntPairC(7, isSingleTrack ? 2 : 1);
                    // Play/pause only acts in single-track mode; for video queues the button just
                    // reports the click.
                    if (isSingleTrack) {
                        togglePlayPause();
                    }
                    break;
                case R.id.iv_aIT3:
                    break;
                case R.id.btn_aqb3:
                    if (adHolder != null) {
                        adContainer.removeAllViews();
                        adCloseButton.setVisibility(View.GONE);
                    }
                    break;
                case R.id.fl_aBY4:
                    // For video queues the LocalPlaylist mode is cycled and isInitialSetup
                    // cleared, so updatePlayMode now reports and toasts; engine queues cycle the
                    // stored mode through switchPlayMode instead.
                    if (!isSingleTrack) {
                        if (playlist != null && playlist.playMode != null) {
                            playlist.playMode = PlayMode.switchNextMode(playlist.playMode);
                            isInitialSetup = false;
                            updatePlayMode(playlist.playMode);
                        }
                    } else {
                        switchPlayMode();
                    }
                    break;
                case R.id.sp_aBy8:
                    EventReporter.noopIntPairC(10, isSingleTrack ? 2 : 1);
                    break;

                // The back arrow closes the screen; onDestroy then saves the playlist.
                case R.id.iv_afH1:
                    EventReporter.noopIntPairC(1, isSingleTrack ? 2 : 1);
                    finish();
                    break;
            }
        }
    };

    SeekBar seekBar;
    TextView currentTimeText;
    TextView durationText;
    TextView titleText;
    ImageView playButton;
    IconImageView videoOverlay;

    /**
     * Path from the intent, replaced by the stored last-played path when the intent gives none.
     */
    private String filePath;
    /**
     * Stays true until the user first changes the mode in video mode, keeping updatePlayMode
     * silent (no report, no toast) for the initial icon setup.
     */
    boolean isInitialSetup = true;
    /**
     * Seek bar value whose time text was last drawn; onProgressChanged uses it to throttle redraws
     * and showTrackInfo resets it to 0.
     */
    private int lastProgress;
    /**
     * True while the user drags the seek bar, so onProgressUpdated does not move the thumb under
     * the finger.
     */
    private boolean isSeeking;
    /**
     * The activity's own queue and playing index, replaced by each loader and saved in onDestroy.
     */
    LocalPlaylist playlist;
    /**
     * Records whether the intent had no path; playAt then skips PlayerEngine.setMusic.
     */
    boolean isPathEmpty;
    /**
     * Armed by the skip buttons and the bus, then consumed by the delayed NEXT/LAST handler so
     * that one click yields at most one engine skip.
     */
    private boolean pendingAutoAdvance = false;
    boolean adDismissed = false;

    /**
     * True when the queue is played through PlayerEngine and MusicPlayerView; false for video
     * queues navigated through LocalPlaylist.
     */
    private boolean isSingleTrack = false;


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the window flag is in place before the base class sets up
        // the screen.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        );
        super.onCreate(savedInstanceState);

        // Broadcasts MusicNotificationService.ACTION_STOP before this player takes over playback.
        final Intent dismissNotification = new Intent(MusicNotificationService.ACTION_STOP);
        sendBroadcast(dismissNotification);
        // Receives results forwarded from onActivityResult.
        facebookCallbackManager = CallbackManager.Factory.create();

        // Initialize a new NativeAdLayout instance
        nativeAdLayout = new NativeAdLayout(this);

        // The ad layout matches its parent in width and height
        nativeAdLayout.setLayoutParams(
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                )
        );

        PlaylistUtils.updateRedPoint("download", "download", false, false);

        uiHandler = new Handler();
        if (coverImage != null) {
            ImageLoader.loadResourceRounded(this, coverImage, R.drawable.wellstts);
        }

        fileList = new ArrayList<>();
        // Reads the three extras; the type defaults to -1 and the id to 0 when absent.
        filePath = getIntent().getStringExtra(EXTRA_PATH);
        sourceType = getIntent().getIntExtra(EXTRA_TYPE, -1);
        sourceId = getIntent().getLongExtra(EXTRA_ID, 0L);
        // Views must be bound before the source switch below, because playFromPath and
        // playFromLocalList touch seekBar and the title views synchronously.
        seekBar = (SeekBar) findViewById(R.id.iv_aLD8);
        currentTimeText = (TextView) findViewById(R.id.sp_aFy0);
        durationText = (TextView) findViewById(R.id.fl_aFy7);
        titleText = (TextView) findViewById(R.id.sa_anu6);
        playButton = (ImageView) findViewById(R.id.rl_aDc0);
        videoOverlay = (IconImageView) findViewById(R.id.iv_aIT3);
        coverImage = (ImageView) findViewById(R.id.sa_akg0);
        videoContainer = (RelativeLayout) findViewById(R.id.sa_acc2);
        playModeIcon = (ImageView) findViewById(R.id.fl_aBY4);
        adHolder = (RelativeLayout) findViewById(R.id.rl_aGK3);
        adContainer = (RelativeLayout) findViewById(R.id.btn_aoI1);
        adCloseButton = (IconImageView) findViewById(R.id.btn_aqb3);
        musicPlayerView = (MusicPlayerView) findViewById(R.id.rv_aql1);
        shareButton = (ImageView) findViewById(R.id.ll_aQL9);


        videoOverlay.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        adCloseButton.setOnClickListener(clickListener);
        findViewById(R.id.rv_aqQ6).setOnClickListener(clickListener);
        findViewById(R.id.rl_ahB1).setOnClickListener(clickListener);
        findViewById(R.id.fl_aBY4).setOnClickListener(clickListener);
        findViewById(R.id.sp_aBy8).setOnClickListener(clickListener);
        findViewById(R.id.iv_afH1).setOnClickListener(clickListener);


        // choose where the playlist comes from by the entry type
        switch (sourceType) {
            case 0:
            case 1:
                playFromPath();
                break;
            case 2:
                addSubscription(fetchPlaylist());
                break;
            case 3:
            case 4:
            case 5:
                addSubscription(fetchPlaylistPage());
                break;
            default:
                playFromLocalList();
                break;
        }


        // Listens for bus commands from outside the activity; see subscribeActions.
        subscribeActions();

        musicPlayerView.setPlayInfoListener(this);
        PlayerEngine.getInstance().attachListener(this);


        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Permission code 2 is requested first; once it is granted, the file at
                // currentPlayingPath is shared with any MIME type through the system chooser.
                requestSpecialPermission(new PermissionCallback() {
                    @Override
                    public void onResult(int permCode) {
                        if (currentPlayingPath != null && !TextUtils.isEmpty(currentPlayingPath)) {
                            new Share2.Builder(LocalPlayerActivity.this)
                                    .setContentType("*/*")
                                    .setShareFileUri(FileUtil.getFileUri(LocalPlayerActivity.this, null, new File(currentPlayingPath)))
                                    .setTitle(ConfigHelper.getInstance().getConfigValue(331))
                                    .build()
                                    .shareBySystem();
                        }
                    }
                });
            }
        });


        // A view keeps a single click listener, so this one, set after the shared clickListener,
        // is what runs for the close button; unlike that branch it also records adDismissed.
        adCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adHolder != null) {
                    adDismissed = true;
                    adContainer.removeAllViews();
                    adCloseButton.setVisibility(View.GONE);
                }
            }
        });

        // Runs last because it needs videoOverlay and adCloseButton bound.
        setupImages();
    }

    /**
     * True for null, finishing or destroyed activities; onMusicChanged checks it before loading
     * the cover into the view.
     */
    public static boolean isActivityDead(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Fallback source: shows whatever queue PlayerEngine already holds and finishes the screen
     * when neither the intent nor the preferences give a path.
     */
    private void playFromLocalList() {
        isPathEmpty = TextUtils.isEmpty(filePath);

        if (isPathEmpty) {
            filePath = (String) PrefsStore.getPref(this, AppConstants.LAST_PATH_KEY, "");
        }

        if (TextUtils.isEmpty(filePath)) {
            finish();
            return;
        }

        isSingleTrack = true;

        playlist = new LocalPlaylist();

        // Converts the engine's Music list into LocalSong entries; the playing index is the first
        // entry whose path equals filePath, or 0.
        List<LocalSong> entries = MusicDataConverter.musicsToEntries(PlayerEngine.getInstance().getPlaylist());

        playlist.setSongs(entries);
        playlist.setPlayingIndex(findIndexOfPath(entries));

        // The service is bound only when nothing is playing, so playback that is already running
        // is not rebound.
        if (!PlayerEngine.getInstance().isPlaying()) {
            PlayerEngine.getInstance().bindService(this);
        }

        PlayerEngine.getInstance().addListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        playAt(playlist.playingIndex);

        // Starts the player view's own animation or state after playAt has loaded the track.
        musicPlayerView.startPlayback();
    }

    /**
     * Loads a playlist that contains filePath on an io thread and picks the start index and mode
     * on the main thread; returns the subscription so onCreate can hand it to addSubscription.
     */
    private Subscription fetchPlaylist() {
        isPathEmpty = TextUtils.isEmpty(filePath);

        if (isPathEmpty) {
            filePath = (String) PrefsStore.getPref(this, AppConstants.LAST_PATH_KEY, "");
        }

        Subscription sub = DataManager.getInstance().loadPlaylistByPath(filePath, this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LocalPlaylist>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(LocalPlaylist playlist) {
                        if (playlist != null) {
                            if (playlist != null && playlist.getSongs() != null && playlist.getSongs().size() > 0) {

                                LocalPlayerActivity.this.playlist = playlist;

                                List<LocalSong> entries = playlist.getSongs();

                                // Defaults to 0 when no entry matches; for entries [a, b, c] and
                                // path b the index is 1, and for path d it is 0.
                                int indexToPlay = 0;

                                if (!TextUtils.isEmpty(filePath)) {
                                    for (int i = 0; i < entries.size(); i++) {
                                        if (entries.get(i).getAbsPath().equals(filePath)) {
                                            indexToPlay = i;
                                            break;
                                        }

                                    }
                                } else {
                                    // With no path even after the preference fallback, the stored
                                    // last path is matched instead and kept as currentPlayingPath.
                                    currentPlayingPath = (String) PrefsStore.getPref(LocalPlayerActivity.this, AppConstants.LAST_PATH_KEY, "");
                                    for (int i = 0; i < entries.size(); i++) {
                                        if (entries.get(i).getAbsPath().equals(currentPlayingPath)) {
                                            indexToPlay = i;
                                            break;
                                        }

                                    }
                                }

                                if (entries != null && entries.size() > 0) {

                                    // If either path is a video, the whole queue is handled as a
                                    // video list that the activity steps through itself, without
                                    // PlayerEngine.
                                    if ((filePath != null && Utility.getFileType(filePath) == Utility.FileType.VIDEO) || (currentPlayingPath != null && Utility.getFileType(currentPlayingPath) == Utility.FileType.VIDEO)) {
                                        isSingleTrack = false;
                                        if (filePath != null) {
                                            currentPlayingPath = filePath;
                                        }


                                        LocalPlayerActivity.this.playlist.setPlayingIndex(indexToPlay);
                                        LocalSong songEntry = LocalPlayerActivity.this.playlist.getSongs().get(indexToPlay);

                                        playPath(songEntry.getAbsPath());

                                        updatePlayModeFromPlaylist(LocalPlayerActivity.this.playlist);
                                    } else {

                                        isSingleTrack = true;
                                        LocalPlayerActivity.this.playlist.setPlayingIndex(indexToPlay);

                                        // Engine queue and music DAO are both cleared and refilled
                                        // with the same converted list, so the stored queue
                                        // matches the one being played.
                                        List<Music> musics = MusicDataConverter.entriesToMusicsFiltered(entries, filePath);
                                        PlayerEngine.getInstance().getPlaylist().clear();
                                        PlayerEngine.getInstance().getPlaylist().addAll(musics);
                                        LocalDatabase.getInstance().getMusicDao().clear();
                                        LocalDatabase.getInstance().getMusicDao().insertAll(musics);

                                        if (!PlayerEngine.getInstance().isPlaying()) {
                                            PlayerEngine.getInstance().bindService(LocalPlayerActivity.this);
                                        }

                                        // The check admits index == size; playAt then resets such
                                        // an index to 0, so with 3 tracks an index of 3 plays the
                                        // first one.
                                        if (indexToPlay >= 0 && indexToPlay <= PlayerEngine.getInstance().getPlaylist().size()) {
                                            PlayerEngine.getInstance().addListener(LocalPlayerActivity.this);
                                            seekBar.setOnSeekBarChangeListener(LocalPlayerActivity.this);
                                            playAt(indexToPlay);
                                        }
                                    }
                                }

                            }
                        }
                    }
                });


        return sub;
    }


    /**
     * Works like fetchPlaylist but asks DataManager for the playlist by sourceType as well as
     * path, covering types 3 to 5.
     */
    private Subscription fetchPlaylistPage() {
        isPathEmpty = TextUtils.isEmpty(filePath);

        if (isPathEmpty) {
            filePath = (String) PrefsStore.getPref(this, AppConstants.LAST_PATH_KEY, "");
        }

        Subscription sub = DataManager.getInstance().loadPlaylistByType(filePath, sourceType, this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LocalPlaylist>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(LocalPlaylist playlist) {
                        // Holds the delivered playlist's monitor while it is read and adopted as
                        // the activity's queue.
                        synchronized (playlist) {
                            if (playlist.getSongs() != null && playlist.getSongs().size() > 0) {

                                LocalPlayerActivity.this.playlist = playlist;

                                List<LocalSong> entries = playlist.getSongs();

                                int indexToPlay = 0;

                                if (!TextUtils.isEmpty(filePath)) {
                                    for (int i = 0; i < entries.size(); i++) {
                                        if (entries.get(i).getAbsPath().equals(filePath)) {
                                            indexToPlay = i;
                                            break;
                                        }

                                    }
                                } else {
                                    currentPlayingPath = (String) PrefsStore.getPref(LocalPlayerActivity.this, AppConstants.LAST_PATH_KEY, "");
                                    for (int i = 0; i < entries.size(); i++) {
                                        if (entries.get(i).getAbsPath().equals(currentPlayingPath)) {
                                            indexToPlay = i;
                                            break;
                                        }

                                    }
                                }

                                // The index is written directly here and again through
                                // setPlayingIndex in both branches below.
                                if (LocalPlayerActivity.this.playlist != null) {
                                    LocalPlayerActivity.this.playlist.playingIndex = indexToPlay;
                                }

                                if (entries != null && entries.size() > 0) {

                                    if ((filePath != null && Utility.getFileType(filePath) == Utility.FileType.VIDEO) || (currentPlayingPath != null && Utility.getFileType(currentPlayingPath) == Utility.FileType.VIDEO)) {

                                        isSingleTrack = false;
                                        if (filePath != null) {
                                            currentPlayingPath = filePath;
                                        }

                                        LocalPlayerActivity.this.playlist.setPlayingIndex(indexToPlay);
                                        LocalSong songEntry = LocalPlayerActivity.this.playlist.getSongs().get(indexToPlay);

                                        playPath(songEntry.getAbsPath());

                                        updatePlayModeFromPlaylist(LocalPlayerActivity.this.playlist);
                                    } else {

                                        isSingleTrack = true;
                                        LocalPlayerActivity.this.playlist.setPlayingIndex(indexToPlay);


                                        List<Music> musics = MusicDataConverter.entriesToMusicsFiltered(entries, filePath);
                                        PlayerEngine.getInstance().getPlaylist().clear();
                                        PlayerEngine.getInstance().getPlaylist().addAll(musics);
                                        LocalDatabase.getInstance().getMusicDao().clear();
                                        LocalDatabase.getInstance().getMusicDao().insertAll(musics);

                                        if (!PlayerEngine.getInstance().isPlaying()) {
                                            PlayerEngine.getInstance().bindService(LocalPlayerActivity.this);
                                        }

                                        if (indexToPlay >= 0 && indexToPlay <= PlayerEngine.getInstance().getPlaylist().size()) {
                                            PlayerEngine.getInstance().addListener(LocalPlayerActivity.this);
                                            seekBar.setOnSeekBarChangeListener(LocalPlayerActivity.this);
                                            playAt(indexToPlay);
                                        }

                                    }
                                }
                            }
                        }
                    }
                });


        return sub;
    }

    /**
     * Video paths get a full-width container 200 dp tall, centred with 30 px side margins, and the
     * music view is hidden; any other path shrinks the container to 1x1 px and shows the music
     * view.
     */
    private void applyFileLayout(String filePath) {
        if (filePath != null && Utility.getFileType(filePath) == Utility.FileType.VIDEO) {
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            DisplayUtils.dpToPx(this, 200.0F));
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams.setMargins(30, 0, 30, 0);
            videoContainer.setLayoutParams(layoutParams);

            musicPlayerView.setVisibility(View.INVISIBLE);
            videoOverlay.setVisibility(View.VISIBLE);
        } else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(1, 1);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            videoContainer.setLayoutParams(layoutParams);

            musicPlayerView.setVisibility(View.VISIBLE);
            videoOverlay.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Type 0 builds a one-entry queue from filePath and plays it at once; type 1 loads the album
     * given by sourceId asynchronously.
     */
    private void playFromPath() {
        isPathEmpty = TextUtils.isEmpty(filePath);

        if (isPathEmpty) {
            filePath = (String) PrefsStore.getPref(this, AppConstants.LAST_PATH_KEY, "");

        }
        if (sourceType == 0) {
            isSingleTrack = true;
            playlist = new LocalPlaylist();
            List<LocalSong> entries = new ArrayList<>(1);

            LocalSong entry = new LocalSong();

            File file = new File(filePath);

            entry.setAbsPath(filePath);
            // The display name is the last path segment, e.g. "song.mp3" for "/music/song.mp3".
            entry.setFileName("" + file.getName());

            entries.add(entry);

            playlist.setSongs(entries);
            playlist.setPlayingIndex(0);

            // Same engine and DAO replacement as the other loaders, but with a single track.
            List<Music> musics = MusicDataConverter.entriesToMusicsFiltered(entries, filePath);
            PlayerEngine.getInstance().getPlaylist().clear();
            PlayerEngine.getInstance().getPlaylist().addAll(musics);
            LocalDatabase.getInstance().getMusicDao().clear();
            LocalDatabase.getInstance().getMusicDao().insertAll(musics);

            if (!PlayerEngine.getInstance().isPlaying()) {
                PlayerEngine.getInstance().bindService(this);
            }

            PlayerEngine.getInstance().addListener(this);
            seekBar.setOnSeekBarChangeListener(this);
            playAt(0);

        } else if (sourceType == 1) {
            loadLocalSong(sourceId);
        }
    }


    /**
     * Shows the file name without its extension as the title, e.g. "clip.mp4" becomes "clip".
     */
    private void playPath(String path) {
        loadPath(path);
        String trackName = new File(path).getName();

        if (!TextUtils.isEmpty(trackName)) {
            trackName = FileUtils.removeExtension(trackName);
        }
        titleText.setText("" + trackName);
    }

    /**
     * Asks the activity's LocalPlaylist for the following entry and loads it; nothing happens
     * without a playlist.
     */
    private void playNext() {
        if (playlist != null) {
            LocalSong next = this.playlist.next();
            playPath(next.getAbsPath());
        }
    }

    /**
     * Every load goes through here so the layout and the shared path used for sharing stay in step
     * with the shown file.
     */
    private void loadPath(String path) {
        applyFileLayout(path);
        currentPlayingPath = path;
        onTrackChanged();
    }


    /**
     * Called only from the delayed NEXT handler in onMusicStatusChanged.
     */
    private void skipToNext() {
        PlayerEngine.getInstance().skipNext();
    }

    private void notifyPlaying() {
        onTrackChanged();
    }


    private void notifyPaused() {
        onTrackChanged();
    }

    /**
     * Without a playlist, shows the message from config entry 53 instead of loading anything.
     */
    private void playLast() {
        if (playlist != null) {

            LocalSong last = this.playlist.last();
            playPath(last.getAbsPath());
        } else {
            ToastUtils.show(this, ConfigHelper.getInstance().getConfigValue(53));
        }
    }

    private void skipToPrevious() {
        PlayerEngine.getInstance().skipPrevious();
    }

    /**
     * Called when playback status changed, e.g. start playing, pause playing.
     */
    private void onTrackChanged() {
    }

    /**
     * Cycles the stored engine mode LOOP to SHUFFLE to SINGLE to LOOP, toasting the new mode each
     * time; a mode outside these three is written back unchanged.
     */
    private void switchPlayMode() {
        PlayModeEnum mode = PlayModeEnum.valueOf(LogInitializer.getPlayMode());
        switch (mode) {
            case LOOP:
                mode = PlayModeEnum.SHUFFLE;
                ToastUtils.show(this, ConfigHelper.getInstance().getConfigValue(72));
                break;
            case SHUFFLE:
                mode = PlayModeEnum.SINGLE;
                ToastUtils.show(this, ConfigHelper.getInstance().getConfigValue(662));
                break;
            case SINGLE:
                mode = PlayModeEnum.LOOP;
                ToastUtils.show(this, ConfigHelper.getInstance().getConfigValue(327));
                break;
            default:
                break;

        }
        LogInitializer.setPlayMode(mode.value());
        updatePlayModeIcon();
    }

    /**
     * The icon's drawable level is the stored mode's integer value.
     */
    private void updatePlayModeIcon() {
        int mode = LogInitializer.getPlayMode();
        playModeIcon.setImageLevel(mode);
    }

    /**
     * Maps LIST, SHUFFLE and SINGLE to icon levels 0, 1 and 2, reusing the same config messages as
     * switchPlayMode (327, 72 and 662).
     */
    private void updatePlayMode(PlayMode playMode) {

        if (!isInitialSetup) {
            EventReporter.noopIntPairC(4, isSingleTrack ? 2 : 1);
        }

        switch (playMode) {
            case LIST:
                playModeIcon.setImageLevel(0);

                if (!isInitialSetup) {
                    ToastUtils.show(this, ConfigHelper.getInstance().getConfigValue(327));
                }
                break;
            case SHUFFLE:
                playModeIcon.setImageLevel(1);
                if (!isInitialSetup) {
                    ToastUtils.show(this, ConfigHelper.getInstance().getConfigValue(72));
                }
                break;
            case SINGLE:
                playModeIcon.setImageLevel(2);
                if (!isInitialSetup) {
                    ToastUtils.show(this, ConfigHelper.getInstance().getConfigValue(662));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Selects the track at pos from the engine queue, optionally makes it the engine's current
     * music, stores its path as the last played, and refreshes the screen.
     */
    private void playAt(int pos) {
        // With a non-null engine queue this guard only rejects negative positions; an index past
        // the end is reset to 0 below.
        if (!((PlayerEngine.getInstance().getPlaylist() != null
                || PlayerEngine.getInstance().getPlaylist().size() >= pos) && pos >= 0)) {
            return;
        }

        if (musicPlayerView != null) {
            // The view gets the queue and the requested position before any clamping.
            musicPlayerView.setPlaylist(PlayerEngine.getInstance().getPlaylist(), pos);
        }

        Music music = null;
        if (PlayerEngine.getInstance().getPlaylist() != null && PlayerEngine.getInstance().getPlaylist().size() > 0) {

            // With 3 tracks, a pos of 5 becomes 0 and the first track plays.
            if (PlayerEngine.getInstance().getPlaylist().size() <= pos) {
                pos = 0;
            }

            music = (PlayerEngine.getInstance().getPlaylist()).get(pos);
        }

        // The engine is only told to switch track when the intent supplied a path; otherwise only
        // the screen is refreshed.
        if (!isPathEmpty) {
            if (music != null) {
                PlayerEngine.getInstance().setMusic(music);
            }
        }

        if (music != null) {
            loadPath("" + music.getPath());

            // Later launches without a path read this key to resume from the same file.
            PrefsStore.putPref(this, AppConstants.LAST_PATH_KEY, music.getPath());

            updatePlayModeIcon();

            showTrackInfo(music);
        }
    }


    /**
     * The player view is switched before the engine toggles, using the engine's state read before
     * the change.
     */
    private void togglePlayPause() {
        if (PlayerEngine.getInstance().isPlaying()) {
            musicPlayerView.pausePlayback();
            notifyPlaying();
        } else {
            notifyPaused();
            musicPlayerView.startPlayback();
        }

        PlayerEngine.getInstance().togglePlayPause();
    }

    /**
     * Returns the first entry whose path equals filePath, or 0 when the list is null, empty or has
     * no match.
     */
    private int findIndexOfPath(List<LocalSong> entries) {
        if (entries == null || entries.size() <= 0) {
            return 0;
        }

        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).getAbsPath().equals(filePath)) {
                return i;
            }
        }


        return 0;
    }

    /**
     * Shows the loaded playlist's mode; during the first setup isInitialSetup keeps this silent.
     */
    private void updatePlayModeFromPlaylist(LocalPlaylist playlist) {
        updatePlayMode(playlist.getPlayMode());
    }

    public void loadNativeAd() {

        nativeAd.loadAd();
    }


    /**
     * Bus values are handled on the main thread: 1 plays the previous entry, 3 arms
     * pendingAutoAdvance and plays the next one, and 2 or anything else does nothing.
     */
    public void subscribeActions() {
        com.shapps.mintubeapp.utils.EventBus.getInstance().observable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {

            @Override
            public void call(Object o) {
                if (o.equals(1)) {
                    playLast();
                } else {

                    if (o.equals(3)) {
                        pendingAutoAdvance = true;
                        playNext();
                    } else {
                        o.equals(2);
                    }

                }
            }
        }).subscribe(com.shapps.mintubeapp.utils.EventBus.getSubscriber());
    }

    /**
     * Refreshes the recent-files record, duration, title, seek bar and play button for the given
     * track; null input returns at once.
     */
    private void showTrackInfo(final Music music) {
        if (music == null)
            return;

        // Looks up recent-file records whose address equals the track path; only the first match
        // is changed.
        final List<RecentFileBean> recents = LiteOrmHolder.getInstance().query(QueryBuilder.create(RecentFileBean.class).whereEquals("address", String.valueOf(music.getPath())));

        if (recents != null && recents.size() > 0) {
            RecentFileBean recent = recents.get(0);
            // Sets the read flag to false and writes the record back with replace on conflict.
            if (recent.isRead()) {
                recent.setRead(false);
                LiteOrmHolder.getInstance().update(recent, ConflictAlgorithm.Replace);
            }
        }

        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            // Duration is read from the file metadata in milliseconds; if that fails, the duration
            // already on the Music is kept, and the retriever is released either way.
            mmr.setDataSource(music.getPath());

            music.setDuration(Long.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
        } catch (Exception e) {

        } finally {
            try {
                mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        applyFileLayout("" + music.getPath());
        String title = "" + music.getTitle();

        // Strips the extension only when a dot follows at least one character: "song.mp3" gives
        // "song", ".hidden" stays as it is, and the song id is passed on only in the first case.
        int idx = title.lastIndexOf(".");

        if (idx > 0) {
            title = title.substring(0, idx);
            titleText.setText("" + title);
            musicPlayerView.setSongId((int) music.getSongId());
        } else {
            titleText.setText(title);
        }

        // The seek bar is in the same units as the duration, so its max is the track length and
        // the engine position places the thumb.
        seekBar.setProgress((int) PlayerEngine.getInstance().getPosition());
        seekBar.setSecondaryProgress(0);
        seekBar.setMax((int) music.getDuration());
        lastProgress = 0;
        currentTimeText.setText(ConfigHelper.getInstance().getConfigValue(624));
        durationText.setText(DateUtils.formatMillisDuration(music.getDuration()));
        loadPath("" + music.getPath());
        // The button stays selected while the engine is playing or has a track loaded.
        if (!PlayerEngine.getInstance().isPlaying() && !PlayerEngine.getInstance().isLoaded()) {
            playButton.setSelected(false);
        } else {
            playButton.setSelected(true);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.pairexhausttrt;
    }

    @Override
    protected String getScreenName() {
        return null;
    }


    /**
     * Pushes numeric drawable ids to the two IconImageView widgets once the views are bound.
     */
    protected void setupImages() {
        videoOverlay.setMyImageDrawable(177);
        adCloseButton.setMyImageDrawable(405);
    }

    public void onResumePlayback() {

    }

    /**
     * On release, seeks the engine to the thumb position, or snaps back to 0 if the engine is
     * neither playing nor prepared.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar == this.seekBar) {
            isSeeking = false;

            if (!PlayerEngine.getInstance().isPlaying() && !PlayerEngine.getInstance().isPrepared()) {
                seekBar.setProgress(0);
                return;
            }

            int seek = seekBar.getProgress();
            PlayerEngine.getInstance().seekTo(seek);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (seekBar == this.seekBar) {
            this.isSeeking = true;
        }
    }

    /**
     * A time of 0 is skipped so that the division cannot fail.
     */
    @Override
    public void onBufferUpdate(int time) {
        if (time != 0) {
            seekBar.setSecondaryProgress(seekBar.getMax() * 100 / time);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Loads the songs for the given album id, builds a LocalPlaylist from them starting at
     * filePath (or 0), replaces the engine queue and DAO contents, and plays that index.
     */
    public void loadLocalSong(final long albumId) {
        addSubscription(DataManager.getInstance().getMusicByAlbumId(albumId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<LocalMusic>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<LocalMusic> songs) {
                        isSingleTrack = true;
                        playlist = new LocalPlaylist();

                        List<LocalSong> entries = MusicDataConverter.localMusicsToEntries(songs);

                        playlist.setSongs(entries);
                        playlist.setPlayingIndex(findIndexOfPath(entries));

                        List<Music> musics = MusicDataConverter.entriesToMusicsFiltered(entries, filePath);
                        PlayerEngine.getInstance().getPlaylist().clear();
                        PlayerEngine.getInstance().getPlaylist().addAll(musics);
                        LocalDatabase.getInstance().getMusicDao().clear();
                        LocalDatabase.getInstance().getMusicDao().insertAll(musics);


                        if (!PlayerEngine.getInstance().isPlaying()) {
                            PlayerEngine.getInstance().bindService(LocalPlayerActivity.this);
                        }

                        PlayerEngine.getInstance().addListener(LocalPlayerActivity.this);
                        seekBar.setOnSeekBarChangeListener(LocalPlayerActivity.this);

                        playAt(playlist.playingIndex);
                    }
                }));
    }


    /**
     * After refreshing the track info, loads a cover image file from the track's own folder, but
     * only when both files exist and the activity is still alive.
     */
    @Override
    public void onMusicChanged(Music music) {
        showTrackInfo(music);
        if (coverImage != null) {
            File curFile = new File("" + music.getPath());
            if (curFile.exists()) {
                File coverFile = new File(curFile.getParent() + ConfigHelper.decryptAes("", ""));
                if (coverFile.exists() && !isActivityDead(this)) {
                    ImageLoader.loadFileRounded(this, coverImage, coverFile, R.drawable.ideaincrementspll);
                }
            }
        }
    }

    /**
     * NEXT and LAST are acted on 500 ms later and only if a button or bus event armed
     * pendingAutoAdvance, which is cleared after the skip; PLAY, PAUSE and STOP store the playing
     * flag.
     */
    @Override
    public void onMusicStatusChanged(MusicPlayerView.MusicChangedStatus status) {
        switch (status) {
            case NEXT:
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (pendingAutoAdvance) {
                            skipToNext();
                            pendingAutoAdvance = false;
                        }
                    }
                }, 500L);
                break;
            case LAST:
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (pendingAutoAdvance) {
                            skipToPrevious();
                            pendingAutoAdvance = false;
                        }
                    }
                }, 500L);
                break;
            case PAUSE:
                PrefsHelper.putBoolean(this, AppConstants.IS_PLAYING_KEY, false);
                break;
            case PLAY:
                PrefsHelper.putBoolean(this, AppConstants.IS_PLAYING_KEY, true);
                break;
            case STOP:
                PrefsHelper.putBoolean(this, AppConstants.IS_PLAYING_KEY, false);
                break;
            default:
                break;
        }
    }

    public class ProgressTimerTask extends TimerTask {
        @Override
        public void run() {
        }
    }

    /**
     * The thumb is left alone while the user drags, but the notification progress is always
     * updated with the engine's duration.
     */
    @Override
    public void onProgressUpdated(int progress) {
        if (!isSeeking) {
            seekBar.setProgress(progress);
        }
        MediaNotifier.getInstance().updateProgress(progress, (int) PlayerEngine.getInstance().getMediaPlayer().getDuration());
    }

    /**
     * Forwards the list only when the index lies inside it; with 3 entries, an index of 3 is
     * ignored.
     */
    @Override
    public void onPlaylistChanged(List<Music> playlist, int playingIndex) {
        if (playlist != null && playlist.size() > 0 && playlist.size() > playingIndex) {
            musicPlayerView.setPlaylist(playlist, playingIndex);
        }
    }

    @Override
    public void onMetadataLoaded(String title, String url) {

    }

    @Override
    public void onUrlChanged(String url) {

    }

    /**
     * Callback stored by requestSpecialPermission; storageGranted forwards the grant to it, so it
     * must be set before a request is made.
     */
    private PermissionCallback sharePermissionCallback;
    private final PermissionRequester.PermissionCallback storageGranted = new PermissionRequester.PermissionCallback() {
        @Override
        public void onGranted(int permissionRequestCode) {
            sharePermissionCallback.onResult(permissionRequestCode);
        }
    };

    /**
     * Requests permission code 2 through PermissionRequester; on grant the stored callback runs
     * with the request code.
     */
    public void requestSpecialPermission(PermissionCallback callback) {
        sharePermissionCallback = callback;
        PermissionRequester.requestPermission(this, 2, storageGranted);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the results to PermissionRequester along with the same storageGranted callback
        // used for the request.
        PermissionRequester.onRequestPermissionsResult(this, requestCode, permissions, grantResults, storageGranted);
    }

    public void cancelProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
    }



    /**
     * Cancels any previous timer first, then runs a new task at once and every 300 ms after that.
     */
    public void startProgressTimer() {
        cancelProgressTimer();
        progressTimer = new Timer();
        timerTask = new ProgressTimerTask();
        progressTimer.schedule(timerTask, 0L, 300L);
    }

    @Override
    public void onPlaybackStarted() {
        // The selected state marks the button as playing; the notification gets the matching
        // play-state icon.
        playButton.setSelected(true);
        musicPlayerView.startPlayback();
        MediaNotifier.getInstance().setPlayIcon(R.drawable.pluscontrolncod);
    }

    @Override
    public void onPlaybackPaused() {
        playButton.setSelected(false);
        MediaNotifier.getInstance().setPlayIcon(R.drawable.flagwelcomexpnd);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pass on the activity result to the helper for handling
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Posts EVENT_STOP_KEY on the default EventBus, then saves the playlist in the background
        // without waiting for the result.
        EventBus.getDefault().post(AppConstants.EVENT_STOP_KEY);
        if (playlist != null) {
            DataManager.getInstance().savePlaylist(playlist).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
        }
        // Detaches from the engine so that later callbacks do not reach the destroyed screen.
        PlayerEngine.getInstance().removeListener(this);
        super.onDestroy();

        isActive = true;

        cancelProgressTimer();

        MediaNotifier.getInstance().release();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActive = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records 2 under LAST_SOURCE_KEY each time the screen comes to the front.
        PrefsStore.putPref(this, AppConstants.LAST_SOURCE_KEY, 2);
        isActive = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActive = true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == this.seekBar) {
            // Redraws the time text only when the value moved by at least 1000 from the last drawn
            // one; from 4000, a value of 4600 is skipped, while 5200 is drawn and stored.
            if (Math.abs(progress - lastProgress) >= 1000L) {
                currentTimeText.setText(DateUtils.formatSecondsDuration(progress));
                lastProgress = progress;
            }
        }
    }

}
