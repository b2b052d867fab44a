/*
 * Runs the player screen for a playback service that it binds to. Once connected, it moves the
 * service's player view into the video container, attaches the playlist adapter and wires the
 * controls. Playback callbacks (state, progress, track change, errors, stop) update the buttons,
 * seek bar and titles, and clicks call into the player object. The activity shares state with
 * other classes through the bound and seeking flags, the static video-ad flag on Rsh1Activity and
 * the static toggle flag on BasePlayer2. Subclasses supply the bind intent and the UI refresh, and
 * may override the empty click hooks, which run after the base handling.
 */
package com.music.youngradiopro.newplayer.player.radio;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.LocalCache;
import com.music.youngradiopro.data.bean.FavoriteBean;
import com.music.youngradiopro.data.event.NoOpEvent;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.newplayer.player.Rsh1Activity;
import com.music.youngradiopro.newplayer.player.helper.SpeedFormatter;
import com.music.youngradiopro.newplayer.playlist.PlaylistItemRenderer;
import com.music.youngradiopro.newplayer.playlist.PlaylistItemViewHolder;
import com.music.youngradiopro.newplayer.playlist.PlayQueueItem;
import com.music.youngradiopro.newplayer.util.TimeFormatter;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.ui.widget.QueueView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DialogHelper;
import com.music.youngradiopro.util.DownloadManager2;
import com.music.youngradiopro.util.MediaButtonController;
import com.music.youngradiopro.util.PermissionManager;
import com.music.youngradiopro.util.PlayHistoryUtils;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;

import analytics.JsonUtils;
import analytics.ToastUtils;

import com.shapps.mintubeapp.utils.RxBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public abstract class BasePlayerActivity extends

        AppCompatActivity implements

        playback.PlaybackListener,

        SeekBar.OnSeekBarChangeListener,

        View.OnClickListener {

    /**
     * Set true in onResume and false in onStop. onPlayerError reads it to choose between showing a
     * dialog and skipping straight to the next track.
     */
    public boolean inForeground = false;

    /**
     * Intent action that ProgressReceiver is registered for. It is resolved once, when the class
     * loads, through ConfigHelper.decryptAes.
     */
    public static String actionName = ConfigHelper.decryptAes("", "");
    /**
     * Menu group ids keep each popup's generated items together, so removeGroup can clear them
     * before the items are added again.
     */
    private static final int SPEED_MENU_GROUP = 61;

    private static final int MORE_MENU_GROUP = 97;
    private static final int ITEM_MENU_GROUP = 47;

    // Message 1 hides the landscape controls after a delay
    @SuppressLint("HandlerLeak")
    private Handler hideHandler = new Handler(Looper.getMainLooper()) {
        @Override

        public void handleMessage(Message msg) {

            // In landscape, setControlsVisible(true) hides the side, seek, controls, cover and
            // bottom panels, so this message makes the overlay disappear.
            if (msg.what == 1) {

                setControlsVisible(true);
            }
        }
    };
    /**
     * Gate for scheduleAutoHide. It starts true and is set back to true by the previous,
     * play/pause and next buttons. A delayed runnable that finds it true does nothing, so a click
     * cancels any pending reset.
     */
    private boolean hideScheduled = true;

    public enum MedioType {
        Audio, Video
    }

    /**
     * Null until the service connects, and set back to null by unbindPlayerService. Most handlers
     * assume it is set, so they are only safe after onServiceConnected.
     */
    protected BasePlayer2 player;

    protected Context activityContext;

    /**
     * True only between a successful bindService and the next unbindPlayerService, so
     * unbindService is never called twice for one bind.
     */
    private boolean bound;

    /**
     * Set in onPause. onResume uses it to recreate the activity and bind again.
     */
    protected boolean paused;

    private boolean uiReady;

    View adView;

    private ServiceConnection serviceConnection;

    private ProgressReceiver progressReceiver;

    private View rootView;

    /**
     * Result callback passed to PlayHistoryUtils.isFavoriteAsync. The value may arrive off the
     * main thread.
     */
    public interface BooleanCallback {

        void onResult(Boolean value);
    }

    public QueueView playlistView;
    protected RelativeLayout playerContainer, videoContainer, bottomPanel;
    protected ImageView placeholderView, backdropImage, extraImage;
    public ImageView artworkView;
    protected RelativeLayout.LayoutParams artworkParams;

    public ImageView extraButton;
    protected View extraView;
    protected RelativeLayout bodyLayout;
    protected RelativeLayout.LayoutParams bodyParams;
    protected ImageView portraitButton;
    protected IconImageView landscapeButton;

    protected RelativeLayout.LayoutParams coverDefaultParams, coverSmallParams;

    protected RelativeLayout seekLayout;
    protected RelativeLayout.LayoutParams seekLayoutParams;

    protected RelativeLayout.LayoutParams fullParams;

    protected View sidePanel;
    protected RelativeLayout.LayoutParams sidePanelParams, sidePanelEndParams;

    protected View seekPanel;

    protected RelativeLayout.LayoutParams seekPanelParams, seekPanelBottomParams;

    protected View controlsPanel;
    protected RelativeLayout.LayoutParams controlsPanelParams, controlsPanelCenterParams;

    protected View coverFrame;

    private LinearLayout titleLayout;
    public TextView titleText;
    private TextView subtitleText;
    private TextView currentTimeText, durationText, seekTimeText;
    private SeekBar progressSeekBar;
    private ImageButton repeatButton;
    protected ImageButton previousButton, playPauseButton;

    public IconImageView favoriteButton;

    protected ImageButton backButton;

    protected ImageButton volumeButton, moreButton;
    public ImageButton speedButton;
    private PopupMenu speedMenu, moreMenu;

    public RecyclerView recyclerView;

    protected ProgressBar loadingBar;
    private ItemTouchHelper itemTouchHelper;
    private PermissionManager.PermissionCallback playlistCallback;

    /**
     * The one callback always handed to PermissionManager. On a grant it forwards the result to
     * whichever playlist callback was stored last, then posts EVENT_PERMISSION_GRANTED on RxBus
     * for other listeners.
     */
    public PermissionManager.PermissionCallback permissionCallback = new PermissionManager.PermissionCallback() {
        @Override

        public void onGranted(int result) {

            if (playlistCallback != null) {

                playlistCallback.onGranted(result);
            }

            RxBus.getInstance().post(AppConstants.EVENT_PERMISSION_GRANTED);
        }
    };
    /**
     * Time of the last accepted click on the more button, used to debounce playlist refreshes.
     */
    private long lastMoreClickTime;

    /**
     * Intent used by bindService. It must name the service whose binder is a PlayerBinder,
     * otherwise the connection finishes the activity.
     */
    public abstract Intent createPlayerIntent();

    public abstract String getSourceUrl();

    public abstract String getSourceTitle();

    /**
     * Called at the end of onServiceConnected, after the playlist, seek bar and button views are
     * wired.
     */
    public abstract void refreshPlayerUi();

    /**
     * Called from unbindPlayerService before player is cleared, so overrides can still read it.
     */
    public abstract void onServiceUnbound();

    @Override

    protected void onCreate(Bundle savedInstanceState) {

        // requestFeature must come before any content is set, so it runs before super.onCreate and
        // setContentView; otherwise the window throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        activityContext = this;
        setContentView(R.layout.toolellipsissmpl);

        RxBus.getInstance().post(AppConstants.EVENT_PLAYER_OPENED);

        rootView = findViewById(R.id.fl_anH9);

        playerContainer = rootView.findViewById(R.id.sa_aqk5);
        videoContainer = rootView.findViewById(R.id.sa_aJp9);

        bottomPanel = rootView.findViewById(R.id.rv_aed7);

        favoriteButton = rootView.findViewById(R.id.rl_akf7);
        extraButton = rootView.findViewById(R.id.btn_aNI8);
        artworkView = rootView.findViewById(R.id.fl_ajm4);
        extraImage = rootView.findViewById(R.id.btn_apg9);
        videoContainer.setOnClickListener(this);

        playlistView = findViewById(R.id.rv_aql1);

        adView = findViewById(R.id.ll_aBM8);

        extraImage = findViewById(R.id.btn_apg9);
        placeholderView = findViewById(R.id.ll_aQL9);
        placeholderView.setVisibility(View.INVISIBLE);
        backdropImage = findViewById(R.id.fl_aeK8);

        extraView = findViewById(R.id.btn_aBZ0);

        bodyLayout = findViewById(R.id.btn_aIQ1);
        bodyParams = (RelativeLayout.LayoutParams)
                bodyLayout.getLayoutParams();
        // Artwork params take width from half the screen height and height from four fifths of the
        // screen width. On a 1080 by 2340 screen that gives a 1170 by 864 box, centred in its
        // parent.
        int screenWidth = AppUiUtils.getScreenWidth(this);
        int screenHeight = AppUiUtils.getScreenHeight(this);
        artworkParams = new RelativeLayout.LayoutParams(
                screenHeight / 2, screenWidth * 4 / 5);
        artworkParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        coverFrame = findViewById(R.id.fl_aiH4);

        coverDefaultParams = (RelativeLayout.LayoutParams)
                coverFrame.getLayoutParams();
        // Narrower cover layout: 300 dp converted to pixels wide, with the same height as the
        // layout's default cover params.
        coverSmallParams = new RelativeLayout.LayoutParams(
                AppUiUtils.dpToPx(this, 300.0F), coverDefaultParams.height);

        portraitButton = findViewById(R.id.sa_ajn5);
        portraitButton.setOnClickListener(this);

        landscapeButton = findViewById(R.id.fl_ajY3);
        landscapeButton.setOnClickListener(this);
        landscapeButton.setMyImageDrawable(177);

        seekLayout = findViewById(R.id.sp_ahJ2);
        seekLayoutParams = (RelativeLayout.LayoutParams) seekLayout.getLayoutParams();

        // The original params of each panel are kept beside alternative params (full size, pinned
        // right, pinned bottom, centred) so orientation code can swap between them.
        fullParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        sidePanel = findViewById(R.id.btn_aoT0);
        sidePanelParams = (RelativeLayout.LayoutParams) sidePanel.getLayoutParams();

        sidePanelEndParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, sidePanelParams.height);
        sidePanelEndParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The right margin is converted from 5 dp, while the seek panel's bottom margin below is a
        // raw 5 pixels.
        sidePanelEndParams.setMargins(0, 0, AppUiUtils.dpToPx(this, 5.0F), 0);

        seekPanel = findViewById(R.id.sp_agT4);
        seekPanelParams = (RelativeLayout.LayoutParams) seekPanel.getLayoutParams();

        seekPanelBottomParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, seekPanelParams.height);
        seekPanelBottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        seekPanelBottomParams.setMargins(0, 0, 0, 5);

        controlsPanel = findViewById(R.id.iv_aLp2);
        controlsPanelParams = (RelativeLayout.LayoutParams) controlsPanel.getLayoutParams();

        controlsPanelCenterParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, controlsPanelParams.height);
        controlsPanelCenterParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        titleLayout = rootView.findViewById(R.id.sp_aat4);

        titleText = rootView.findViewById(R.id.ll_aDB2);
        subtitleText = rootView.findViewById(R.id.sp_aFT1);

        repeatButton = rootView.findViewById(R.id.sp_anE2);
        previousButton = rootView.findViewById(R.id.sa_agp6);

        playPauseButton = rootView.findViewById(R.id.rl_aKt9);

        backButton = rootView.findViewById(R.id.btn_aNq9);

        volumeButton = rootView.findViewById(R.id.iv_aJF2);

        speedButton = rootView.findViewById(R.id.rv_aOF7);

        moreButton = rootView.findViewById(R.id.rv_aKb6);
        loadingBar = rootView.findViewById(R.id.btn_aPo8);

        currentTimeText = rootView.findViewById(R.id.iv_alk9);
        progressSeekBar = rootView.findViewById(R.id.rv_aeW2);
        durationText = rootView.findViewById(R.id.sa_aJa1);

        seekTimeText = rootView.findViewById(R.id.rl_aIa9);

        IconImageView playlistButton = rootView.findViewById(R.id.fl_afM3);
        playlistButton.setMyImageDrawable(400);

        // The ad container is hidden at start and again whenever a NoOpEvent arrives on the bus.
        // Events are observed on the main thread because the handler touches views.
        hideAdIfNeeded();
        RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object event) {

                if (event instanceof NoOpEvent) {

                    BasePlayerActivity.this.hideAdIfNeeded();
                }
            }
        }).subscribe(RxBus.emptySubscriber());
        // Each bind uses a new connection object; reconnectPlayer repeats this pair after a
        // resume.
        serviceConnection = createServiceConnection();
        bindPlayerService();

        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction(actionName);
        progressReceiver = new ProgressReceiver();

        // The overload with a flags argument exists from API 26. RECEIVER_EXPORTED lets the
        // receiver get the action from broadcasts sent outside this app too.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            registerReceiver(progressReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(progressReceiver, intentFilter);
        }
    }

    @Override

    protected void onDestroy() {

        super.onDestroy();

        // Unbinding here also runs onServiceUnbound and drops the player reference. Clearing the
        // static ad flag lets the next screen start from a clean state.
        unbindPlayerService();

        if (progressReceiver != null) {
            unregisterReceiver(progressReceiver);
        }
        Rsh1Activity.videoAdShown = false;
    }

    private ServiceConnection createServiceConnection() {

        return new ServiceConnection() {

            @Override

            public void onServiceConnected(ComponentName name, IBinder service) {

                // Only a PlayerBinder yields a player. Any other binder leaves player as it was,
                // and the checks below then usually finish the activity.
                if (service instanceof PlayerBinder) {

                    player = ((PlayerBinder) service).getPlayerInstance();

                    BasePlayer2 connectedPlayer = player;

                    if (connectedPlayer != null) {
                        View playerView = connectedPlayer.getPlayerView();

                        if (playerView != null) {
                            // A View can have only one parent, so the player view is detached from
                            // any earlier container, for example a previous instance of this
                            // activity. Without this, addView would throw.
                            ViewGroup parent = (ViewGroup) playerView.getParent();
                            if (parent != null) {
                                parent.removeView(playerView);
                            }

                                videoContainer.removeAllViews();
                                videoContainer.addView(playerView);
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                            );
                            // The view just added is the only child, so index 0 gets match-parent
                            // params and fills the video container.
                            videoContainer.getChildAt(0).setLayoutParams(params);
                        }
                    }
                }


                BasePlayer2 currentPlayer = player;
                // Without a player, playlist, adapter and inner player the screen cannot be built,
                // so it unbinds and closes instead of crashing in initPlayerViews.
                if (currentPlayer == null || currentPlayer.getPlaylist() == null || currentPlayer.getPlaylistAdapter() == null || currentPlayer.getPlayer() == null) {
                    unbindPlayerService();
                    finish();
                    return;
                }

                if (player.getPlaylist() != null && player.getPlaylist().getItem() != null) {
                    String sourceTitle = player.getPlaylist().getItem().getTitle();
                    // The title shown has its suffix removed by DownloadManager2.stripSuffix and
                    // is sent with the inner player's current duration.
                    updateTitle(DownloadManager2.getInstance().stripSuffix(sourceTitle), player.getPlayer().getDuration());
                }
                initPlayerViews();
                refreshPlayerUi();
            }

            @Override

            public void onServiceDisconnected(ComponentName componentName) {
            }
        };
    }

    private void bindPlayerService() {

        // BIND_AUTO_CREATE starts the service if it is not running. Even when the bind fails, the
        // connection is released with unbindService, and bound stays false, so unbindPlayerService
        // will not release it again.
        boolean didBind = bindService(createPlayerIntent(), serviceConnection, Context.BIND_AUTO_CREATE);

        if (!didBind) {
            unbindService(serviceConnection);
        }

        bound = didBind;
    }

    private void unbindPlayerService() {

        if (bound) {

            // Order matters: the flag is cleared and subclasses are told before player is set to
            // null.
            unbindService(serviceConnection);

            bound = false;
            onServiceUnbound();
            player = null;
        }
    }

    /**
     * Order follows dependencies: the list needs the adapter, and setupButtons creates the popup
     * menus that its helpers fill.
     */
    private void initPlayerViews() {

        setupRecyclerView();

        setupTextViews();

        setupSeekBar();

        setupButtons();
    }

    protected void setupRecyclerView() {

        recyclerView = (RecyclerView) findViewById(R.id.iv_agq8);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter belongs to the player service, so the list shows the service's live queue
        // and edits made here change that queue.
        recyclerView.setAdapter(player.getPlaylistAdapter());

        recyclerView.setClickable(true);
        recyclerView.setLongClickable(true);
        player.getPlaylistAdapter().setItemListener(createPlaylistListener());
    }

    // Drag-only callback for reordering playlist items
    private ItemTouchHelper.SimpleCallback createSwipeCallback() {

        // Allows only up and down drags and no swipe directions. Both swipe and long-press drag
        // are turned off, so a drag can only start through startDrag in onItemTouch.
        return new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override

            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {

                // Items of different view types cannot swap. Refusing the move keeps the queue
                // from mixing them.
                if (from.getItemViewType() != to.getItemViewType()) {
                    return false;
                }
                int fromPosition = from.getLayoutPosition();
                int toPosition = to.getLayoutPosition();
                // The reorder goes to the playlist model using layout positions. Returning true
                // tells ItemTouchHelper the move was accepted.
                player.getPlaylist().move(fromPosition, toPosition);
                return true;
            }

            @Override

            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {


            }

            @Override

            public boolean isItemViewSwipeEnabled() {
                return false;
            }

            @Override

            public boolean isLongPressDragEnabled() {
                return false;
            }
        };
    }

    private PlaylistItemRenderer.PlaylistItemListener createPlaylistListener() {

        return new PlaylistItemRenderer.PlaylistItemListener() {
            @Override

            public void onItemTouch(PlaylistItemViewHolder holder) {

                // Touches, clicks and downloads are acted on only while the list is visible, which
                // ignores events from a hidden list.
                if (recyclerView.getVisibility() == View.VISIBLE) {

                    // The drag starts only once itemTouchHelper has been set; until then touches
                    // do nothing.
                    if (itemTouchHelper != null) {
                        itemTouchHelper.startDrag(holder);
                    }
                }
            }

            @Override

            public void onItemClick(final PlayQueueItem item, View view) {

                if (recyclerView.getVisibility() == View.VISIBLE) {

                    int index = player.playlist.indexOf(item);

                    // Tapping the track that is already current skips the replay and only toggles
                    // the playlist. A different track is scrolled to, played and marked selected,
                    // then the track info and the state hook are refreshed.
                    if (index != player.playlist.getIndex()) {
                        recyclerView.scrollToPosition(index);
                        player.playItem(item);
                        playlistView.selectIndex(index);
                        refreshTrackInfo();
                        onPlayerStateChanged();
                    }
                    onPlaylistToggled();
                }
            }

            @Override

            public void onDownloadClick(final PlayQueueItem item, View view) {
                if (recyclerView.getVisibility() == View.VISIBLE) {
                    // The download step waits for the permission result: the item is captured
                    // here, and onTrackSelected runs only after permissionCallback reports a
                    // grant.
                    requestPlaylistAction(new PermissionManager.PermissionCallback() {
                        @Override

                        public void onGranted(int result) {
                            onTrackSelected(item);
                        }
                    });
                }
            }

            @Override

            public void onItemLongClick(PlayQueueItem item, View view) {

                // Long press needs the item to still be in the queue (index other than -1) and the
                // list to be visible before the menu opens.
                int index = player.getPlaylist().indexOf(item);

                if (recyclerView.getVisibility() == View.VISIBLE && index != -1) {
                    showItemMenu(item, view);
                }
            }
        };
    }

    private void showItemMenu(final PlayQueueItem item, View view) {
        PopupMenu itemMenu = new PopupMenu(this, view);

        // The menu title comes from config entry 569. The item's handler looks up the index again
        // at click time, because the queue may have changed while the menu was open.
        itemMenu.getMenu().add(ITEM_MENU_GROUP, 0, 0, ConfigHelper
                        .getInstance().getConfigValue(569)).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override

                    public boolean onMenuItemClick(MenuItem menuItem) {

                        int index = player.getPlaylist().indexOf(item);

                        if (index != -1) {
                            player.getPlaylist().remove(index);
                            // The queue view is given the removed position and the playlist's new
                            // current index, so its selection follows the removal.
                            playlistView.removeAt(index, player.getPlaylist().getIndex());
                        }
                        return true;
                    }
                });

        itemMenu.show();
    }

    private void setupTextViews() {

        // Text is selected so the title and subtitle views can scroll long text.
        titleLayout.setOnClickListener(this);

        titleText.setSelected(true);

        subtitleText.setSelected(true);
    }

    private void setupSeekBar() {

        durationText.setOnClickListener(this);

        progressSeekBar.setOnSeekBarChangeListener(this);
    }

    private void setupButtons() {

        repeatButton.setOnClickListener(this);

        previousButton.setOnClickListener(this);

        playPauseButton.setOnClickListener(this);

        backButton.setOnClickListener(this);

        volumeButton.setOnClickListener(this);

        speedButton.setOnClickListener(this);

        moreButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
        extraButton.setOnClickListener(this);

        // Both popups are anchored to their buttons and filled right after. setupVolumeMenu fills
        // speedMenu and setupSpeedMenu fills moreMenu.
        speedMenu = new PopupMenu(this, speedButton);

        moreMenu = new PopupMenu(this, moreButton);

        setupVolumeMenu();

        setupSpeedMenu();
        setupArtworkState();
    }

    private void setupArtworkState() {
        // A logged-in user's favourite state comes from the server for the current radio's id.
        // Otherwise it comes from local play history. Both paths select the button and pick the
        // icon to match.
        if (SyncHelper.isLoggedIn()) {
            ApiRequests.queryFavorite(SyncHelper.getCurrentUid(), BasePlayer2.currentRadio.id, new ApiCallback2() {
                @Override

                public void onFailure(int code, String message) {

                    System.out.println();
                }

                @Override

                public void onSuccess(int code, String message) {

                    FavoriteBean favoriteBean =
                            JsonUtils.fromJson(message, FavoriteBean.class);

                    // A parsed response with non-null data means the radio is a favourite. A null
                    // bean from a parse failure, or missing data, shows it as not a favourite.
                    if (favoriteBean != null && favoriteBean.data != null) {

                        BasePlayerActivity.this.favoriteButton.setSelected(true);
                        BasePlayerActivity.this.favoriteButton.setMyImageDrawable(327);
                    } else {
                        BasePlayerActivity.this.favoriteButton.setSelected(false);
                        BasePlayerActivity.this.favoriteButton.setMyImageDrawable(8);
                    }
                }
            });
        } else {
            PlayHistoryUtils.isFavoriteAsync(new BooleanCallback() {
                @Override

                public void onResult(final Boolean isFavorite) {
                    // The async result is moved to the UI thread before the button is touched.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BasePlayerActivity.this.favoriteButton.setSelected(isFavorite);
                            if (isFavorite) {
                                BasePlayerActivity.this.favoriteButton.setMyImageDrawable(327);
                            } else {
                                BasePlayerActivity.this.favoriteButton.setMyImageDrawable(8);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Fills speedMenu with one item per BasePlayer2.SPEED_STEPS entry. Item id is the array index,
     * the label comes from SpeedFormatter, and each click sets that speed on the player.
     */
    private void setupVolumeMenu() {

        if (speedMenu != null) {

            speedMenu.getMenu().removeGroup(SPEED_MENU_GROUP);

            for (int i = 0; i < BasePlayer2.SPEED_STEPS.length; ++i) {
                // The step value is copied into a final local so each item's listener captures its
                // own speed, not the loop variable.
                final float value = BasePlayer2.SPEED_STEPS[i];
                String label = SpeedFormatter.formatSpeed(value);

                speedMenu.getMenu().add(SPEED_MENU_GROUP, i, 0, label).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override

                    public boolean onMenuItemClick(MenuItem menuItem) {
                        player.setSpeed(value);
                        return true;
                    }
                });
            }

            return;
        }
    }

    /**
     * Fills moreMenu with one item per BasePlayer2.PITCH_STEPS entry in the same way, and each
     * click sets that pitch.
     */
    private void setupSpeedMenu() {

        if (moreMenu != null) {

            moreMenu.getMenu().removeGroup(MORE_MENU_GROUP);

            for (int i = 0; i < BasePlayer2.PITCH_STEPS.length; ++i) {
                final float value = BasePlayer2.PITCH_STEPS[i];
                String label = SpeedFormatter.formatPitch(value);


                moreMenu.getMenu().add(MORE_MENU_GROUP, i, 0, label).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override

                    public boolean onMenuItemClick(MenuItem menuItem) {
                        player.setPitch(value);
                        return true;
                    }
                });
            }
            return;
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // In the foreground, an error shows a dialog only for URLs containing "http", and the
        // track is never skipped. In the background, the retry count for the bundle goes up and
        // playback moves on to the next track.
        if (inForeground) {
            if (player.getPlaylist().getItem().getUrl().contains("http")) {
                showPlaybackError(error);
            }
            return;
        }

        getIntent().getIntExtra(AppConstants.SOURCE_TYPE, 4);
        String bundleId = getIntent().getStringExtra(AppConstants.BUNDLE_ID);

        if (bundleId != null && bundleId.length() > 0) {
            // The retry counter lives in LocalCache under the intent's bundle id and is only
            // touched when that id is non-empty.
            LocalCache.getInstance().getOrCreatePlaylist(bundleId).incrementRetryCount();
        }
        if (player != null && recyclerView != null) {
            player.moveToNextIndex();
            // The list is scrolled to the new current index, then the reset and next hooks run,
            // the same sequence the next button uses.
            recyclerView.scrollToPosition(player.playlist.getIndex());
        }
        onPlaybackReset();
        onNextClicked();
    }

    public void showPlaybackError(ExoPlaybackException error) {

        // The first listener passes the error to the player; the second closes the dialog with no
        // action.
        DialogHelper.showExitDialog(this, new View.OnClickListener() {
            @Override

            public void onClick(View v) {

                if (player != null && error != null) {
                    player.onPlaybackError(error);
                }
            }
        }, new View.OnClickListener() {
            @Override

            public void onClick(View v) {
            }
        });
    }

    public void onPlayerStateChanged() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }

    @Override

    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();

        if (itemId == android.R.id.home) {

            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override

    protected void onPause() {

        super.onPause();

        paused = true;
    }

    @Override

    protected void onResume() {

        super.onResume();

        PrefsUtils.getBoolean(activityContext, AppConstants.KEY_SHOW_OVERLAY, false);

        // Coming back after a pause rebuilds the activity and binds a fresh connection. The first
        // resume after onCreate skips this because paused starts false.
        if (paused) {

            recreate();

            reconnectPlayer();

            paused = false;
        }
        inForeground = true;
    }

    @Override

    protected void onStop() {

        super.onStop();

        inForeground = false;
    }

    @Override

    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        // Stores 1 when playerContainer is visible and 0 otherwise, under a key taken from
        // ConfigHelper.
        if (!isPlaylistShown()) {

            outState.putInt(ConfigHelper.decryptAes("", ""), 0);
        } else {
            outState.putInt(ConfigHelper.decryptAes("", ""), 1);
        }
    }

    @Override

    public void onStartTrackingTouch(SeekBar seekBar) {

        // While seeking is true, updateProgress leaves the bar and the current time alone, so the
        // thumb is not pulled back during a drag.
        seeking = true;

        seekTimeText.setVisibility(View.VISIBLE);
    }

    @Override

    public void onStopTrackingTouch(SeekBar seekBar) {
        if (player != null && player.exoPlayer != null) {
            // Progress is in milliseconds, because updateProgress sets the bar's max to the
            // duration, so it goes straight to seekTo when the thumb is released.
            player.exoPlayer.seekTo(seekBar.getProgress());
        }

        seekTimeText.setVisibility(View.GONE);

        seeking = false;
    }

    @Override

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        if (fromUser) {

            // Milliseconds are turned into whole seconds for the formatter. A progress of 125400
            // passes 125. Only user drags update the two time labels.
            String time = TimeFormatter.formatDuration(progress / 1000);

            currentTimeText.setText(time);

            seekTimeText.setText(time);
        }
    }

    @Override
    public void onBackPressed() {

        // In landscape, back first returns to portrait; a second back leaves the screen.
        if (activityContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {

            super.onBackPressed();
        }
    }

    @Override

    public void onClick(View view) {
        // Buttons are matched by comparing ids with the stored views. Any exception in a branch is
        // caught and its message shown as a long toast, so a failing handler does not crash the
        // screen.
        if (view == null) {
            return;
        }


        try {

            // The repeat button cycles the player's repeat mode and then runs the
            // onPlayPauseClicked hook.
            if (view.getId() == repeatButton.getId()) {
                if (player != null) {
                    player.cycleRepeatMode();
                }
                onPlayPauseClicked();
            } else if (view.getId() == previousButton.getId()) {
                // The previous, play/pause and next buttons each clear the video-ad flag and set
                // hideScheduled back to true, which cancels a pending scheduleAutoHide reset. In
                // landscape they also queue the delayed hide of the overlay.
                Rsh1Activity.videoAdShown = false;
                hideScheduled = true;
                showControlsTemporarily();
                if (player != null && recyclerView != null) {
                    player.moveToPreviousIndex();
                    recyclerView.scrollToPosition(player.playlist.getIndex());
                }
                onPlaybackReset();
                onReplayClicked();
                // After moving back, the title is taken from the playlist item with its suffix
                // removed, and the subtitle from the player's current item.
                updateTitle(DownloadManager2.getInstance().stripSuffix(player.getPlaylist().getItem().getTitle()), player.getPlayer().getDuration());
                PlayQueueItem current = player.currentItem;
                if (current != null) {
                    subtitleText.setText(current.getTitle());
                }
            } else if (view.getId() == playPauseButton.getId()) {
                Rsh1Activity.videoAdShown = false;
                hideScheduled = true;
                showControlsTemporarily();
                if (player != null) {
                    player.togglePlayback();
                    // The playing state after the toggle is stored in a static field on
                    // BasePlayer2, where code outside this class can read it.
                    BasePlayer2.wasPlayingBeforeToggle = player.isPlaying();
                }
                onSkipClicked();
            } else if (view.getId() == backButton.getId()) {
                // The back button is wired as "next": it bumps the bundle retry count and moves to
                // the next index, the same steps as a background playback error.
                Rsh1Activity.videoAdShown = false;
                hideScheduled = true;
                showControlsTemporarily();
                getIntent().getIntExtra(AppConstants.SOURCE_TYPE, 4);
                String bundleId = getIntent().getStringExtra(AppConstants.BUNDLE_ID);
                if (bundleId != null && bundleId.length() > 0) {
                    LocalCache.getInstance().getOrCreatePlaylist(bundleId).incrementRetryCount();
                }
                if (player != null && recyclerView != null) {
                    player.moveToNextIndex();
                    recyclerView.scrollToPosition(player.playlist.getIndex());
                }
                onPlaybackReset();
                onNextClicked();
                updateTitle(DownloadManager2.getInstance().stripSuffix(player.getPlaylist().getItem().getTitle()), player.getPlayer().getDuration());
                PlayQueueItem current = player.currentItem;
                if (current != null) {
                    subtitleText.setText(current.getTitle());
                }
            } else if (view.getId() == volumeButton.getId()) {
                // The volume button has no click action
            } else if (view.getId() == speedButton.getId()) {
                // The speed button only calls the onPreviousClicked hook; the speed popup is not
                // shown here.
                onPreviousClicked();
            } else if (view.getId() == moreButton.getId()) {
                scrollToCurrent();
                onPlaylistToggled();
                boolean playlistVisible;
                // Visibility is read after onPlaylistToggled, so the refresh reflects the state
                // the hook leaves behind.
                if (recyclerView.getVisibility() == View.VISIBLE) {
                    playlistVisible = true;
                } else {
                    playlistVisible = false;
                }
                if (recyclerView != null && playlistVisible) {
                    long currentTime = System.currentTimeMillis();
                    // Ignore repeated clicks within one second
                    if (currentTime - lastMoreClickTime > 1000L) {
                        lastMoreClickTime = currentTime;
                        if (player != null && player.getPlaylistAdapter() != null) {
                            player.getPlaylistAdapter().refreshItems();
                        }
                    }

                }
            } else if (view.getId() == titleLayout.getId()) {
                scrollToCurrent();
            } else if (view.getId() == videoContainer.getId()) {
                // Tapping the video toggles the landscape overlay: hidden controls are shown with
                // false, visible ones hidden with true. In portrait, setControlsVisible does
                // nothing.
                if (isControlsHidden()) {
                    setControlsVisible(false);
                } else {
                    setControlsVisible(true);
                }
            } else if (view.getId() == playlistView.getId()) {

            } else if (view.getId() == landscapeButton.getId()) {
                // The orientation is requested only when it differs, but the hook always runs,
                // with true for full screen and false for portrait.
                if (activityContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                onOrientationToggled(true);
            } else if (view.getId() == portraitButton.getId()) {
                if (activityContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                onOrientationToggled(false);
            } else if (view.getId() == durationText.getId()) {
                if (activityContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        } catch (Exception e) {
            ToastUtils.showLongToast(e.getMessage());
        }


    }


    public void showControlsTemporarily() {

        // Only landscape hides controls automatically. Message 1 arrives after five seconds and
        // hides the panels. Earlier messages are not removed, so repeated calls queue more hides.
        if (activityContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            Message msg = hideHandler.obtainMessage(1);

            hideHandler.sendMessageDelayed(msg, 5000L);
        }
    }

    /**
     * Empty hooks for subclasses. The base class calls them after its own handling of the matching
     * event.
     */
    protected void onTrackSelected(PlayQueueItem item) {
    }

    protected void onPreviousClicked() {
    }

    protected void onNextClicked() {
    }

    protected void onSkipClicked() {
    }

    protected void onReplayClicked() {
    }

    protected void onPlayPauseClicked() {
    }

    protected void onTrackLongPressed(PlayQueueItem item) {
    }

    protected void updateButtonState(int playbackState) {

        switch (playbackState) {
            case BasePlayer2.STATE_PAUSED:
                // Each state maps to its own icon: one for paused, another for started. Other
                // states leave the icon unchanged.
                playPauseButton.setImageResource(R.drawable.turnwelcomeqot);
                break;
            case BasePlayer2.STATE_STARTED:
                playPauseButton.setImageResource(R.drawable.signcriterionbcom);
                break;

        }

        // Only these states make the button usable; otherwise remote sources show the loading bar
        if (playbackState == BasePlayer2.STATE_PAUSED || playbackState == BasePlayer2.STATE_STARTED || playbackState == BasePlayer2.STATE_ENDED)
         {

            playPauseButton.setClickable(true);
            playPauseButton.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.GONE);
            // The audio-only preference defaults to true. When it holds, the extension of the
            // current URL is compared with a configured extension, and the artwork is hidden when
            // they differ.
            int type = (int) PrefsStore.
                    getPref(AppUiUtils.getAppContext(), AppConstants.KEY_PLAY_TYPE, 1);
            boolean isAudioOnly = (boolean) PrefsStore.
                    getPref(AppUiUtils.getAppContext(), AppConstants.KEY_AUDIO_ONLY, true);
            if (isAudioOnly) {
                player.getPlaylist().getItem().getType();

                PlayQueueItem current = player.currentItem;
                int musicType = current.musicType;

                try {
                    String mySource = current.getUrl();
                    String normalExt = mySource.substring(mySource.lastIndexOf("."),
                            mySource.length());
                    if (normalExt.equals(ConfigHelper.decryptAes("", ""))) {

                    } else {
                        artworkView.setVisibility(View.GONE);
                    }

                } catch (Exception e) {

                }
            }
        } else {
            // In any other state the button cannot be pressed. The loading bar appears only for
            // URLs containing "http"; local sources never show it here.
            playPauseButton.setClickable(false);

            if (player != null && player.currentItem != null) {
                if (player.currentItem.getUrl() != null) {
                    if (player.currentItem.getUrl().contains("http")) {
                        loadingBar.setVisibility(View.VISIBLE);
                    }
                }
            }

        }
    }

    /**
     * Set only between onStartTrackingTouch and onStopTrackingTouch.
     */
    private boolean seeking = false;

    @Override

    public void updateProgress(int position, int duration, int percentBuffered, String
            source) {
        player.getPlaylist().getItem();

        // Remote sources show buffering as secondary progress scaled by the bar's current max. For
        // example, a max of 200000 with 50 percent buffered gives 100000. Local sources show none.
        if (source != null && source.contains("http")) {
            progressSeekBar.setSecondaryProgress((int) (progressSeekBar.getMax() *
                    (percentBuffered / 100.0f)));
        } else {
            progressSeekBar.setSecondaryProgress(0);
        }

        String progressPercent = TimeFormatter.formatDuration(duration / 1000);

        // The max is set after the secondary progress is computed, so that value uses the max set
        // by the previous update.
        progressSeekBar.setMax(duration);

        durationText.setText(progressPercent);

        if (!seeking) {

            progressSeekBar.setProgress(position);

            currentTimeText.setText(TimeFormatter.formatDuration(position / 1000));
        }
    }

    private void updatePlayState(int repeatMode, boolean shuffleEnabled) {

        switch (repeatMode) {

            case Player.REPEAT_MODE_OFF: {
                repeatButton.setImageResource(R.drawable.talkuselessrond);
                break;
            }
            case Player.REPEAT_MODE_ONE: {
                repeatButton.setImageResource(R.drawable.dragherculessmpl);
                break;
            }
            case Player.REPEAT_MODE_ALL: {
                repeatButton.setImageResource(R.drawable.justsubscriptmtch);
                break;
            }
        }

        // Shuffle state is shown as the alpha of volumeButton: fully opaque (255) when on and 77
        // out of 255, about 30 percent, when off.
        int imageAlpha = 255;

        if (!shuffleEnabled) {
            imageAlpha = 77;
        }

        volumeButton.setImageAlpha(imageAlpha);
    }

    protected void onPlaylistToggled() {
    }

    private void updateTitle(String titleStr, long duration) {

        if (titleText != null) {
            titleText.setText(
                    titleStr);
        }

        // Besides the label, the title and duration are sent to MediaButtonController as media
        // metadata.
        MediaButtonController.getInstance().updateMetadata(this, titleStr, duration);
    }

    @Override

    public void onTrackChanged(PlayQueueItem currentItem) {

        scheduleAutoHide();

        if (currentItem != null) {


            if (currentItem.getTitle() != null) {

                updateTitle(DownloadManager2.getInstance().stripSuffix(currentItem.getTitle()), player.getPlayer().getDuration());
            }

            if (currentItem.getDescription() != null) {

                subtitleText.setText(currentItem.getDescription());
            }

            // Only a change to the first queue position scrolls the list to the current item.
            if (player.playlist.getIndex() == 0) {
                scrollToCurrent();
            }
        }
    }

    // Clears the video ad flag 8 seconds after a track change
    private void scheduleAutoHide() {
        // Runs only when no reset is pending and the video-ad flag is set. Clearing hideScheduled
        // first keeps track changes within the 8 seconds from queuing more runnables.
        if (!hideScheduled) {
            return;
        }
        if (!Rsh1Activity.videoAdShown) {
            return;
        }
        hideScheduled = false;
        // The Handler uses the calling thread's looper, so this must be called on a looper thread
        // such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override

            public void run() {
                // If a control click set hideScheduled back to true during the wait, the reset is
                // skipped because that click already cleared the ad flag.
                if (!hideScheduled) {

                    hideScheduled = true;
                    Rsh1Activity.videoAdShown = false;
                }
            }
        }, 8000);
    }

    /**
     * Only has an effect in landscape. True hides all five overlay panels and false shows them
     * again; portrait calls change nothing.
     */
    public void setControlsVisible(boolean visible) {
        if (activityContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (visible) {
                sidePanel.setVisibility(View.GONE);
                seekPanel.setVisibility(View.GONE);
                controlsPanel.setVisibility(View.GONE);
                coverFrame.setVisibility(View.GONE);
                bottomPanel.setVisibility(View.GONE);

                return;
            }

            sidePanel.setVisibility(View.VISIBLE);
            seekPanel.setVisibility(View.VISIBLE);
            controlsPanel.setVisibility(View.VISIBLE);
            coverFrame.setVisibility(View.VISIBLE);
            bottomPanel.setVisibility(View.VISIBLE);
        }
    }

    public boolean isControlsHidden() {

        // Only the controls panel is checked. The other overlay panels are assumed to match it,
        // because setControlsVisible changes all of them together.
        if (controlsPanel.getVisibility() != View.VISIBLE) {
            return true;
        }

        return false;
    }

    public boolean isPlaylistShown() {

        // Checks playerContainer, the video area, which setMediaType shows for video and hides for
        // audio.
        if (playerContainer.getVisibility() == View.VISIBLE) {
            return true;
        }

        return false;
    }

    public void reconnectPlayer() {

        serviceConnection = createServiceConnection();
        bindPlayerService();
    }

    public void requestPlaylistAction(PermissionManager.PermissionCallback callback) {

        // Only the latest callback is kept. A second request before the first result replaces the
        // first callback.
        playlistCallback = callback;
        PermissionManager.requestSinglePermission(this, 2, permissionCallback);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results go to PermissionManager with the shared callback, which then runs the stored
        // playlist callback on a grant.
        PermissionManager.onRequestPermissionsResult(this, requestCode, permissions, grantResults, permissionCallback);
    }

    public void onOrientationToggled(boolean tofullscreen) {
    }

    protected void onPlaybackReset() {
    }

    private class ProgressReceiver extends BroadcastReceiver {
        @Override

        public void onReceive(Context context, Intent intent) {

            // Any broadcast with the registered action shows the loading bar, whatever extras it
            // carries. It is hidden again by updateButtonState when a ready state arrives.
            loadingBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPlayerStopped() {
        // A stop from the service ends the screen, after unbinding so the connection is released
        // first.
        unbindPlayerService();
        finish();
    }

    public void setMediaType(MedioType mediaType) {
        // Audio shows the queue view, hides the video area and locks the screen to portrait. Video
        // does the reverse and leaves the orientation unchanged.
        if (mediaType == MedioType.Audio) {
            playlistView.setVisibility(View.VISIBLE);
            playerContainer.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            playlistView.setVisibility(View.GONE);
            playerContainer.setVisibility(View.VISIBLE);
        }
    }

    public void refreshTrackInfo() {

        // A playing track is paused first. Both paths then show the buffering state, which
        // disables play/pause and shows the loading bar for remote URLs.
        if (player.isPlaying()) {

            player.togglePlayback();
            updateButtonState(BasePlayer2.STATE_BUFFERING);
        } else {
            updateButtonState(BasePlayer2.STATE_BUFFERING);
        }

        if (player != null && player.getPlaylist() != null && player.getPlaylist().getItem() != null) {
            if (player.getPlaylist().getItem().getTitle() != null) {
                updateTitle(DownloadManager2.getInstance().stripSuffix(player.getPlaylist().getItem().getTitle()), player.getPlayer().getDuration());
            }
        }

        if (player.currentItem != null) {
            subtitleText.setText(player.currentItem.getTitle());
        }
        // The artwork is shown again here; a later updateButtonState in audio-only mode may hide
        // it once the extension is checked.
        artworkView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPlaybackStateChanged(int playbackState, int mode, boolean shuffled, PlaybackParameters playbackParameters) {

        updateButtonState(playbackState);

        // A buffering report while the player is not playing toggles playback, so buffering always
        // leads to playback resuming.
        if (playbackState == BasePlayer2.STATE_BUFFERING) {

            if (!player.isPlaying()) {

                player.togglePlayback();
            }
        }

        updatePlayState(mode, shuffled);
        applyPlaybackParameters(playbackParameters);
        if (player.getPlaylist() != null && player.getPlaylist().getItem() != null) {
            // Unlike the other title updates, this one passes the item title without stripSuffix.
            updateTitle(player.getPlaylist().getItem().getTitle(), player.getPlayer().getDuration());
        }
        scrollToCurrent();
    }

    private void applyPlaybackParameters(PlaybackParameters playbackParameters) {
    }

    // Hides the ad container unless the show-ad preference is set
    private void hideAdIfNeeded() {

        // The preference defaults to true, so the ad is hidden only when it was explicitly stored
        // as false.
        if (PrefsUtils.getBoolean(this, AppConstants.KEY_SHOW_AD, true)) {
            return;
        }
        if (adView != null) {
            adView.setVisibility(View.GONE);
        }
    }

    private void scrollToCurrent() {

        // Safe to call before the service connects or after it unbinds, because both the list and
        // the player are checked first.
        if (recyclerView != null && player != null) {

            recyclerView.scrollToPosition(player.getPlaylist().getIndex());
        }
    }


}
