/*
 * Base activity for a media player screen. It binds to a player service, takes a controller from
 * the returned binder, and mirrors that controller's playlist, playback state and progress into
 * its views. onCreate finds the views, builds one set of layout params for portrait and one for
 * landscape, binds the service and registers a receiver that shows the loading spinner. After
 * connection, the service callback moves the player's view into the container, sets up the
 * playlist list, the listeners and the popup menus, and then calls onPlayerConnected.
 * PlaybackListener callbacks then drive the button icons, titles and seek bar. Many methods
 * dereference player without a check, so they assume the service is connected.
 */
package com.music.youngradiopro.newplayer.player;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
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
import android.view.WindowManager;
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
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.LocalCache;
import com.music.youngradiopro.data.event.NoOpEvent;
import com.music.youngradiopro.newplayer.playlist.PlayQueueItem;
import com.music.youngradiopro.newplayer.playlist.PlaylistItemRenderer;
import com.music.youngradiopro.newplayer.playlist.PlaylistItemViewHolder;
import com.music.youngradiopro.newplayer.player.helper.SpeedFormatter;
import com.music.youngradiopro.newplayer.util.TimeFormatter;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.ui.widget.QueueView;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.DialogHelper;
import com.music.youngradiopro.util.DownloadManager2;
import com.music.youngradiopro.util.MediaButtonController;
import com.music.youngradiopro.util.PermissionManager;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;
import com.shapps.mintubeapp.utils.RxBus;
import analytics.ToastUtils;
import playback.PlaybackListener;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The activity is its own listener for playback callbacks, seek bar drags and view clicks. onClick
 * picks its action by comparing the clicked view's id with each control's id.
 */
public abstract class BasePlayerActivity extends AppCompatActivity
        implements PlaybackListener, SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    /**
     * Picks the layout in applyMediaType. Audio shows audioPanel and locks portrait orientation.
     * Video shows videoPanel and leaves the orientation request as it is.
     */
    public enum MedioType {
        Audio,
        Video
    }

    /**
     * Menu group id for the speed items. populateSpeedMenu clears this group with removeGroup
     * before it adds items again, so repeated calls don't duplicate entries. GROUP_RATE and
     * GROUP_REMOVE do the same job for the rate menu and the remove menu.
     */
    private static final int GROUP_SPEED = 0x3D;
    /**
     * The intent action LoadingReceiver is registered for in onCreate. A broadcast carrying it
     * shows the loading spinner.
     */
    public static String broadcastAction = ConstantStrings.decryptAes("", "");
    public static String secondaryKey = ConstantStrings.decryptAes("", "");
    private static final int GROUP_RATE = 0x61;
    private static final int GROUP_REMOVE = 0x2F;
    protected Context activityContext;
    public ImageButton speedButton;
    /**
     * Set true in onResume and false in onStop. When it is false, onPlayerError skips to the next
     * track quietly instead of showing a dialog.
     */
    public boolean inForeground = false;
    protected RelativeLayout.LayoutParams coverPortraitParams;
    /**
     * Swapped with landscapeSizeFactor in onConfigurationChanged: 250/100 in landscape, and
     * 100/250 again in portrait.
     */
    public int portraitSizeFactor = 100;
    public IconImageView coverArt;
    public QueueView audioPanel;
    public RecyclerView playlistView;
    /**
     * Set true whenever playButton is clicked, and never reset in this class.
     */
    public boolean playRequested = false;
    public int landscapeSizeFactor = 250;
    public LinearLayout headerLayout;
    public ImageView artworkView;
    private TextView durationView;
    public TextView titleView;
    View bottomBar;
    protected RelativeLayout videoPanel;
    protected RelativeLayout playerContainer;
    private LoadingReceiver progressReceiver;
    private int cachedState;
    private ImageButton repeatButton;
    /**
     * Shared permission listener. It forwards a grant to whichever callback
     * requestStoragePermission stored last, then posts EVENT_PERMISSION_RESULT on RxBus. The same
     * instance goes to PermissionManager both when requesting and in onRequestPermissionsResult,
     * so both paths end here.
     */
    public PermissionManager.PermissionCallback permissionListener = new PermissionManager.PermissionCallback() {
        @Override
        public void onGranted(int i) {
            // permissionCallback stays null until requestStoragePermission first runs, so an early
            // grant only posts the RxBus event.
            if (permissionCallback != null) {
                permissionCallback.onGranted(i);
            }
            RxBus.getInstance().post(Constants.EVENT_PERMISSION_RESULT);
        }
    };
    private PermissionManager.PermissionCallback permissionCallback;
    @SuppressLint("HandlerLeak")
    private Handler hideHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 1) {
                setChromeVisible(true);
            }
        }

    };
    /**
     * True while the user drags the seek bar. updateProgress then leaves the thumb and the elapsed
     * label alone, so the drag isn't pulled back to the playback position.
     */
    private boolean seeking;
    private TextView previewTimeView;
    private LinearLayout titleBar;
    protected ImageView backdropView;
    /**
     * Records whether bindService succeeded. unbindPlayer checks it, so unbindService and
     * onPlayerDisconnected run only once per successful bind.
     */
    private boolean serviceBound;
    private ItemTouchHelper dragHelper;
    protected ProgressBar loadingIndicator;
    protected ImageView secondaryCover;
    private ImageButton playButton;
    protected ImageButton restartButton;

    protected ImageButton nextButton;
    protected RelativeLayout landscapeControls;
    private ImageButton playlistToggleButton;
    protected RelativeLayout.LayoutParams progressPortraitParams;
    private PopupMenu speedMenu;
    protected RelativeLayout.LayoutParams progressLandscapeParams;
    protected RelativeLayout coverWrapper;
    protected View progressPanel;
    protected RelativeLayout.LayoutParams wrapperLandscapeParams;
    protected RelativeLayout.LayoutParams wrapperPortraitParams;
    /**
     * Together with Rsh1Activity.videoAdShown, gates the 8 s timer in scheduleAutoHide. The timer
     * clears it, and the restart, next and pause buttons set it back to true.
     */
    private boolean controlsAutoHide = true;
    private PopupMenu rateMenu;
    /**
     * Time of the last accepted playlist refresh, used for the one-second debounce in onClick.
     */
    private long lastToggleTime;
    protected ImageButton pauseButton;
    protected RelativeLayout.LayoutParams panelPortraitParams;
    protected View coverContainer;
    protected RelativeLayout.LayoutParams coverLandscapeParams;
    protected IconImageView landscapeButton;
    private SeekBar seekBar;
    private View rootView;
    private TextView subtitleView;
    private TextView elapsedView;
    protected ImageView portraitButton;
    private ServiceConnection playerConnection;
    private boolean coverAppreared;
    protected ImageView thumbnailView;
    protected RelativeLayout.LayoutParams seekLandscapeParams;
    protected View seekPanel;
    protected RelativeLayout.LayoutParams seekPortraitParams;
    protected View infoPanel;
    protected RelativeLayout.LayoutParams infoLandscapeParams;
    protected RelativeLayout.LayoutParams infoPortraitParams;
    /**
     * Controller taken from the service binder. It is null before onServiceConnected and again
     * after unbindPlayer.
     */
    protected BasePlayerController player;
    /**
     * Set in onPause. onResume uses it to bind the service again and then clears it.
     */
    protected boolean pausedInBackground;
    protected RelativeLayout.LayoutParams panelLandscapeParams;
    protected RelativeLayout controlsPanel;

    /**
     * Passing true clears FLAG_FULLSCREEN so the status bar shows; passing false adds it.
     * onConfigurationChanged passes false for landscape and true for portrait.
     */
    private void setFullscreen(boolean z) {
        if (z) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Drag directions 3 combine ItemTouchHelper.UP (1) and DOWN (2), and swipe directions are 0.
     * Long-press drag and swipe are both disabled, so a drag can only start through the startDrag
     * call in onItemTouch.
     */
    private ItemTouchHelper.SimpleCallback createDragCallback() {
        return new ItemTouchHelper.SimpleCallback(3, 0) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder2) {
                // Rows are reordered only among the same view type. Returning false tells
                // ItemTouchHelper the move was refused.
                if (viewHolder.getItemViewType() != viewHolder2.getItemViewType()) {
                    return false;
                }
                int from = viewHolder.getLayoutPosition();
                int to = viewHolder2.getLayoutPosition();
                // The move is applied to the controller's playlist, and returning true reports it
                // as accepted.
                player.getPlaylist().move(from, to);
                return true;
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
            }
        };
    }

    /**
     * Each playlist action is ignored unless playlistView is currently visible, so taps on a
     * hidden list do nothing.
     */
    private PlaylistItemRenderer.PlaylistItemListener createPlaylistListener() {
        return new PlaylistItemRenderer.PlaylistItemListener() {
            @Override
            public void onItemClick(PlayQueueItem playItem, View view) {
                if (playlistView.getVisibility() == View.VISIBLE) {
                    // If the tapped item is already current, nothing restarts. onPlaylistToggled
                    // still runs, which lets the subclass close the list either way.
                    int newIndex = player.playlist.indexOf(playItem);
                    if (newIndex != player.playlist.getIndex()) {
                        // Runs before playItem: it pauses the current track if it is playing and
                        // puts the buttons into the preparing state while the new item loads.
                        refreshCurrentTrack();
                        player.playItem(playItem);
                        playlistView.scrollToPosition(newIndex);
                        audioPanel.selectIndex(newIndex);
                        onSelectionChanged();
                    }
                    onPlaylistToggled();
                }
            }

            @Override
            public void onItemTouch(PlaylistItemViewHolder holder) {
                if (playlistView.getVisibility() == View.VISIBLE && dragHelper != null)
                    dragHelper.startDrag(holder);
            }

            @Override
            public void onItemLongClick(PlayQueueItem item, View view) {
                // indexOf gives -1 when the item is no longer in the playlist, and then no menu is
                // shown.
                int slot = player.getPlaylist().indexOf(item);
                if (playlistView.getVisibility() == View.VISIBLE && slot != -1) {
                    showItemMenu(item, view);
                }
            }

            @Override
            public void onDownloadClick(PlayQueueItem item, View view) {
                if (playlistView.getVisibility() == View.VISIBLE) {
                    // The download action waits for storage permission. onItemAction receives the
                    // item only once the grant arrives through permissionListener.
                    requestStoragePermission(new PermissionManager.PermissionCallback() {
                        @Override
                        public void onGranted(int requestId) {
                            onItemAction(item);
                        }
                    });
                }
            }
        };
    }

    /**
     * Connection used by bindPlayer. On connect it wires the controller into this screen, or
     * closes the activity if the controller is incomplete.
     */
    private ServiceConnection createServiceConnection() {
        return new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder serviceBinder) {
                // Only a PlayerBinder yields a controller. Any other binder leaves player as it
                // was and falls through to the check below.
                if (serviceBinder instanceof PlayerBinder) {
                    player = ((PlayerBinder) serviceBinder).getPlayerInstance();
                    if (player != null) {
                        View playerView = player.getPlayerView();
                        if (playerView != null) {
                            // A View can have only one parent, and addView throws
                            // IllegalStateException for a view that still has one. So the player
                            // view is first detached from its previous container.
                            ViewGroup oldParent = (ViewGroup) playerView.getParent();
                            if (oldParent != null) {
                                oldParent.removeView(playerView);
                            }
                            playerContainer.removeAllViews();
                            playerContainer.addView(playerView);
                            // Makes the player view fill the whole container.
                            RelativeLayout.LayoutParams newParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                            playerContainer.getChildAt(0).setLayoutParams(newParams);
                        }
                        attachPlayerView();
                        // Publishes the controller on the application object as well.
                        App.getInstance().setPlayer(player);
                    }
                }
                // Playlist, observer and inner player must all be present. Otherwise the activity
                // unbinds and finishes, because initPlayerUi and the callbacks dereference them.
                if (player != null && player.getPlaylist() != null && player.getPlaylistObserver() != null && player.getPlayer() != null) {
                    if (player.getPlaylist() != null && player.getPlaylist().getItem() != null) {
                        String title = player.getPlaylist().getItem().getTitle();
                        updateTitleAndDuration(DownloadManager2.getInstance().stripSuffix(title), player.getPlayer().getDuration());
                    }
                    initPlayerUi();
                    onPlayerConnected();
                } else {
                    unbindPlayer();
                    finish();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
    }

    /**
     * Hides the bottom bar when KEY_SHOW_BOTTOM_BAR is false; the preference defaults to true. It
     * never makes the bar visible again. It runs in onCreate and on each NoOpEvent from RxBus.
     */
    private void hideBottomBarIfSeen() {
        if (!PrefsUtils.getBoolean(this, Constants.KEY_SHOW_BOTTOM_BAR, true) && bottomBar != null) {
            bottomBar.setVisibility(View.GONE);
        }
    }

    private void handleLegacyEvent(int code, String data1, String data2) {
    }

    /**
     * repeatMode 0, 1 or 2 picks the playButton image, and any other value leaves the image
     * unchanged. The shuffle flag sets repeatButton's alpha to 255 (opaque) or 77 (about 30% of
     * 255).
     */
    private void updatePlayState(int repeatMode, boolean shuffleEnabled) {
        switch (repeatMode) {
            case 0:
                playButton.setImageResource(com.music.youngradiopro.R.drawable.talkuselessrond);
                break;
            case 1:
                playButton.setImageResource(com.music.youngradiopro.R.drawable.dragherculessmpl);
                break;
            case 2:
                playButton.setImageResource(com.music.youngradiopro.R.drawable.justsubscriptmtch);
                break;
        }
        int v;
        v = shuffleEnabled ? 255 : 77;
        repeatButton.setImageAlpha(v);
    }

    private void applyPlaybackParameters(PlaybackParameters parameters) {
    }

    /**
     * Scrolls the list to the controller's current index. It does nothing until both the list and
     * the controller exist.
     */
    private void scrollToCurrent() {
        if (playlistView != null && player != null) {
            playlistView.scrollToPosition(player.getPlaylist().getIndex());
        }
    }

    /**
     * Sets titleView when it exists, and always pushes the title and duration to
     * MediaButtonController so the media session metadata follows the screen.
     */
    private void updateTitleAndDuration(String title, long secs) {
        if (titleView != null) {
            titleView.setText(title);
        }
        MediaButtonController.getInstance().updateMetadata(this, title, secs);
    }

    /**
     * These static helpers give code outside the class access to private state and private methods
     * of a given activity.
     */
    static boolean getControlsAutoHide(BasePlayerActivity activity) {
        return activity.controlsAutoHide;
    }

    static ItemTouchHelper getDragHelper(BasePlayerActivity activity) {
        return activity.dragHelper;
    }

    static PermissionManager.PermissionCallback getPermissionCallback(BasePlayerActivity activity) {
        return activity.permissionCallback;
    }

    static void setControlsAutoHide(BasePlayerActivity activity, boolean z) {
        activity.controlsAutoHide = z;
    }

    /**
     * Starts only when both flags are true. It clears controlsAutoHide at once, so further track
     * changes inside the window don't queue more timers. After 8000 ms it turns the flag back on
     * and clears videoAdShown.
     */
    private void scheduleAutoHide() {
        if (controlsAutoHide && Rsh1Activity.videoAdShown) {
            controlsAutoHide = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If a control button already set the flag back to true, the timer leaves both
                    // flags alone.
                    if (!getControlsAutoHide(BasePlayerActivity.this)) {
                        setControlsAutoHide(BasePlayerActivity.this, true);
                        Rsh1Activity.videoAdShown = false;
                    }
                }
            }, 8 * 1_000);
        }
    }

    static void runInitPlayerUi(BasePlayerActivity activity) {
        activity.initPlayerUi();
    }

    static void showItemMenuOf(BasePlayerActivity activity, PlayQueueItem item, View anchor) {
        activity.showItemMenu(item, anchor);
    }

    static void hideBottomBarOf(BasePlayerActivity activity) {
        activity.hideBottomBarIfSeen();
    }

    /**
     * onPlayerDisconnected runs while player is still set, so the subclass can release it. Only
     * after that is the field nulled.
     */
    private void unbindPlayer() {
        if (serviceBound) {
            unbindService(playerConnection);
            serviceBound = false;
            onPlayerDisconnected();
            player = null;
        }
    }

    static void updateTitleOf(BasePlayerActivity activity, String title, long secs) {
        activity.updateTitleAndDuration(title, secs);
    }

    static void unbindPlayerOf(BasePlayerActivity activity) {
        activity.unbindPlayer();
    }

    /**
     * BIND_AUTO_CREATE starts the service if it isn't running. The bindService result is stored in
     * serviceBound for unbindPlayer.
     */
    private void bindPlayer() {
        Intent intent = createServiceIntent();
        boolean bound = bindService(intent, playerConnection, BIND_AUTO_CREATE);
        if (!bound) {
            unbindService(playerConnection);
        }
        serviceBound = bound;
    }

    /**
     * setupPlaylist must come first because it reads the controller's playlist observer. The
     * remaining steps attach listeners to views already found in onCreate.
     */
    private void initPlayerUi() {
        setupPlaylist();
        initTitleViews();
        bindSeekListeners();
        bindClickListeners();
    }

    /**
     * The speed menu is anchored to speedButton and the rate menu to playlistToggleButton. Both
     * are rebuilt on each connection, and the populate methods fill in their items.
     */
    private void bindClickListeners() {
        playButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        pauseButton.setOnClickListener(this);
        restartButton.setOnClickListener(this);
        repeatButton.setOnClickListener(this);
        speedButton.setOnClickListener(this);
        playlistToggleButton.setOnClickListener(this);
        speedMenu = new PopupMenu(this, speedButton);
        rateMenu = new PopupMenu(this, playlistToggleButton);
        populateSpeedMenu();
        populateRateMenu();
    }

    /**
     * Builds a one-item popup menu whose title comes from config value 569. The index is looked up
     * again at click time, because the playlist may change while the menu is open.
     */
    private void showItemMenu(final PlayQueueItem item, View anchor) {
        PopupMenu menu = new PopupMenu(this, anchor);
        MenuItem remove = menu.getMenu().add(GROUP_REMOVE, 0, 0, ConstantStrings.getInstance().getConfigValue(569));
        remove.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                int indexOf = player.getPlaylist().indexOf(item);
                if (indexOf != -1) {
                    player.getPlaylist().remove(indexOf);
                    // audioPanel gets the removed index and the playlist's new current index, so
                    // its selection stays in step.
                    audioPanel.removeAt(indexOf, player.getPlaylist().getIndex());
                }

                return true;
            }
        });
        menu.show();
    }

    private void initTitleViews() {
        titleBar.setOnClickListener(this);
        titleView.setSelected(true);
        subtitleView.setSelected(true);
    }

    /**
     * Clears GROUP_RATE, then adds one item per RATE_OPTIONS entry. The item id is the array index
     * and the label comes from formatRate. Clicking an item passes that entry's value to
     * player.setSpeed.
     */
    private void populateRateMenu() {
        if (rateMenu != null) {
            rateMenu.getMenu().removeGroup(GROUP_RATE);
            for (int s = 0; s < BasePlayerController.RATE_OPTIONS.length; s++) {
                float value = BasePlayerController.RATE_OPTIONS[s];
                String label = SpeedFormatter.formatRate(value);
                MenuItem item = rateMenu.getMenu().add(GROUP_RATE, s, 0, label);
                item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        player.setSpeed(value);
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Same pattern over SPEED_OPTIONS, with labels from formatSpeed. Clicking an item passes the
     * value to player.setPitch.
     */
    private void populateSpeedMenu() {
        if (speedMenu != null) {
            speedMenu.getMenu().removeGroup(GROUP_SPEED);
            for (int x = 0; x < BasePlayerController.SPEED_OPTIONS.length; x++) {
                final float value = BasePlayerController.SPEED_OPTIONS[x];
                String label = SpeedFormatter.formatSpeed(value);
                MenuItem item = speedMenu.getMenu().add(GROUP_SPEED, x, 0, label);
                item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        player.setPitch(value);
                        return true;
                    }
                });
            }
        }
    }

    /**
     * A click on durationView is handled in onClick, where it returns a landscape screen to
     * portrait.
     */
    private void bindSeekListeners() {
        durationView.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * In the background, it counts a retry on the cached playlist named by EXTRA_PLAYLIST_ID,
     * skips quietly to the next item, and calls the reset and refresh hooks. In the foreground, it
     * shows the error dialog only when the current item's URL contains a certain marker string.
     */
    @Override
    public void onPlayerError(ExoPlaybackException exoPlaybackException) {
        if (inForeground == false) {
            getIntent().getIntExtra(Constants.EXTRA_PLAYLIST_TYPE, 4);
            String playListIDcurrent = getIntent().getStringExtra(Constants.EXTRA_PLAYLIST_ID);
            if (playListIDcurrent != null && playListIDcurrent.length() > 0) {
                LocalCache.getInstance().getOrCreatePlaylist(playListIDcurrent).incrementRetryCount();
            }
            if (player != null) {
                if (playlistView != null) {
                    // The skip happens only once playlistView exists, so the list can be scrolled
                    // to the new index right away.
                    player.playNextQuietly();
                    playlistView.scrollToPosition(player.playlist.getIndex());
                }
            }
            onPlaybackReset();
            onPlaybackRefreshed();
            return;
        }
        if (player.getPlaylist().getItem().getUrl().contains(ConstantStrings.decryptAes("", "")))
            showPlaybackError(exoPlaybackException);
    }

    // In landscape, true hides the overlay panels and false shows them again.
    public void setChromeVisible(boolean hide) {
        // In portrait, the panels' visibility is left untouched. onConfigurationChanged makes them
        // all visible when it switches to portrait.
        int orientation = activityContext.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            int newVis = hide ? View.GONE : View.VISIBLE;
            seekPanel.setVisibility(newVis);
            infoPanel.setVisibility(newVis);
            progressPanel.setVisibility(newVis);
            coverContainer.setVisibility(newVis);
            landscapeControls.setVisibility(newVis);
        }
    }
    /**
     * progressPanel stands in for all five overlay panels, because setChromeVisible always changes
     * them together.
     */
    public boolean isControlsHidden() {
        return progressPanel.getVisibility() != View.VISIBLE;
    }
    public boolean isVideoShown() {
        return videoPanel.getVisibility() == View.VISIBLE;
    }
    /**
     * These are empty hooks that subclasses override as needed.
     */
    protected void onPlaylistToggled() {
    }
    protected void onItemAction(PlayQueueItem item) {
    }
    protected void onMoreClicked() {
    }
    protected void onPlaybackRefreshed() {
    }
    protected void onPauseClicked() {
    }
    protected void onNextClicked() {
    }
    protected void onPlayClicked() {
    }
    protected void onItemChanged(PlayQueueItem item) {
    }

    /**
     * The first switch sets the pause button icon for playing or paused. The second enables the
     * button and hides the spinner for playing, paused and ended. Any other state disables the
     * button and may show the spinner. Every exception is swallowed, so a failed step just stops
     * the update.
     */
    protected void updatePlaybackState(int state) {
        try {
            switch (state) {
                case BasePlayerController.STATE_PLAYING:
                    pauseButton.setImageResource(com.music.youngradiopro.R.drawable.signcriterionbcom);
                    break;
                case BasePlayerController.STATE_PAUSED:
                    pauseButton.setImageResource(com.music.youngradiopro.R.drawable.turnwelcomeqot);
                    break;
            }


            switch (state) {
                case BasePlayerController.STATE_PLAYING:
                case BasePlayerController.STATE_PAUSED:
                case BasePlayerController.STATE_ENDED:
                    pauseButton.setClickable(true);
                    pauseButton.setVisibility(View.VISIBLE);
                    loadingIndicator.setVisibility(View.GONE);
                    int v = (int) PrefsStore.getPref(AppUiUtils.getAppContext(), Constants.PREF_PLAYER_MODE, 1);
                    // PREF_HIDE_ARTWORK defaults to true. When set, artworkView is hidden once the
                    // current item's file extension differs from a marker value.
                    boolean boo = (boolean) PrefsStore.getPref(AppUiUtils.getAppContext(), Constants.PREF_HIDE_ARTWORK, true);


                    if (boo) {
                        player.getPlaylist().getItem().getType();
                        PlayQueueItem currentItem = player.currentItem;


                        int musicType = currentItem.musicType;
                        String url1 = currentItem.getUrl();

                        // Takes the text from the last dot to the end, dot included; for example
                        // "song.mp3" gives ".mp3". A URL with no dot makes lastIndexOf return -1,
                        // substring throws, and the catch below ends the update.
                        String substring = url1.substring(url1.lastIndexOf("."), url1.length());

                        if (!substring.equals(ConstantStrings.decryptAes("", ""))) {
                            artworkView.setVisibility(View.GONE);
                        }
                    }
                    break;

                default:
                    pauseButton.setClickable(false);
                    // In the loading states, the spinner and artwork are shown only for URLs that
                    // contain the marker string.
                    if (player != null && player.currentItem != null && player.currentItem.getUrl() != null && player.currentItem.getUrl().contains(ConstantStrings.decryptAes("", ""))) {
                        loadingIndicator.setVisibility(View.VISIBLE);
                        artworkView.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        } catch (Exception ex) {

        }

    }
    /**
     * Clears the ad and auto-hide flags and schedules the landscape hide. It then counts a retry
     * on the intent's playlist, skips quietly to the next item, runs the reset and refresh hooks,
     * and finally refreshes the title and subtitle from the new item.
     */
    public void restartPlayback() {
        Rsh1Activity.videoAdShown = false;
        controlsAutoHide = true;
        scheduleHideControls();
        getIntent().getIntExtra(Constants.EXTRA_PLAYLIST_TYPE, 4);
        String playListIDcurrent = getIntent().getStringExtra(Constants.EXTRA_PLAYLIST_ID);
        if (playListIDcurrent != null && playListIDcurrent.length() > 0) {
            LocalCache.getInstance().getOrCreatePlaylist(playListIDcurrent).incrementRetryCount();
        }
        if (player != null) {
            if (playlistView != null) {
                player.playNextQuietly();
                playlistView.scrollToPosition(player.playlist.getIndex());
            }
        }
        onPlaybackReset();
        onPlaybackRefreshed();
        updateTitleAndDuration(DownloadManager2.getInstance().stripSuffix(player.getPlaylist().getItem().getTitle()), player.getPlayer().getDuration());
        if (player.currentItem != null) {
            subtitleView.setText(player.currentItem.getTitle());
        }
    }

    public void onSelectionChanged() {
    }


    /**
     * Creates a fresh ServiceConnection and binds again. onResume calls it after the activity
     * comes back from the background.
     */
    public void connectPlayer() {
        playerConnection = createServiceConnection();
        bindPlayer();
    }

    /**
     * Request code 2. Only the latest callback is kept, so a second request made before the first
     * grant replaces the first.
     */
    public void requestStoragePermission(PermissionManager.PermissionCallback callback) {

        permissionCallback = callback;
        PermissionManager.requestSinglePermission(this, 2, permissionListener);
    }

    public void onAdStateChanged(boolean show) {
    }

    /**
     * Pauses through togglePlayPauseRestart if the player is playing. In both branches it then
     * shows the preparing state, which disables the pause button. The title and subtitle are
     * refreshed, and the artwork is shown while the new item loads.
     */
    public void refreshCurrentTrack() {
        if (player.isPlaying()) {
            player.togglePlayPauseRestart();
            updatePlaybackState(BasePlayerController.STATE_PREPARING);
        } else {
            updatePlaybackState(BasePlayerController.STATE_PREPARING);
        }
        if (player != null && player.getPlaylist() != null && player.getPlaylist().getItem() != null && player.getPlaylist().getItem().getTitle() != null) {
            updateTitleAndDuration(DownloadManager2.getInstance().stripSuffix(player.getPlaylist().getItem().getTitle()), player.getPlayer().getDuration());
        }
        if (player.currentItem != null) {
            subtitleView.setText(player.currentItem.getTitle());
        }
        artworkView.setVisibility(View.VISIBLE);
    }
    /**
     * The first listener hands a non-null error to the controller's handlePlaybackError, and the
     * second does nothing.
     */
    public void showPlaybackError(final ExoPlaybackException error) {
        DialogHelper.showExitDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null) {
                    if (error != null) {
                        player.handlePlaybackError(error);
                    }
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    protected void onPlaybackReset() {
    }

    /**
     * The state is applied first. In PREPARING with the player not playing, it calls
     * togglePlayPauseRestart once. Then it updates the repeat and shuffle icons, the title and the
     * list scroll.
     */
    @Override
    public void onPlaybackStateChanged(int state, int repeatMode, boolean shuffleEnabled, PlaybackParameters parameters) {
        updatePlaybackState(state);
        if (state == BasePlayerController.STATE_PREPARING && !player.isPlaying()) {
            player.togglePlayPauseRestart();
        }
        updatePlayState(repeatMode, shuffleEnabled);
        applyPlaybackParameters(parameters);
        if (player.getPlaylist() != null && player.getPlaylist().getItem() != null) {
            updateTitleAndDuration(player.getPlaylist().getItem().getTitle(), player.getPlayer().getDuration());
        }
        scrollToCurrent();
    }
    public void applyMediaType(MedioType mediaType) {
        if (mediaType == MedioType.Audio) {
            audioPanel.setVisibility(View.VISIBLE);
            videoPanel.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            audioPanel.setVisibility(View.GONE);
            videoPanel.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onTrackChanged(PlayQueueItem item) {
        scheduleAutoHide();
        if (item != null) {
            if (item.getTitle() != null) {
                updateTitleAndDuration(DownloadManager2.getInstance().stripSuffix(item.getTitle()), player.getPlayer().getDuration());
            }
            if (item.getDescription() != null) {
                subtitleView.setText(item.getDescription());
            }
            if (player.playlist.getIndex() == 0) {
                scrollToCurrent();
            }
            reportPlayback();
        }
    }
    protected void onLayoutModeChanged(boolean landscape) {
    }
    protected void reportPlayback() {
    }
    protected void onQueueUpdated() {
    }
    /**
     * In landscape, Back rotates to portrait instead of leaving. A second Back in portrait closes
     * the activity.
     */
    @Override
    public void onBackPressed() {
        int orientation = activityContext.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // A null view is ignored. Any exception in a branch is caught and its message shown as a
        // long toast.
        if (v != null) {
            try {
                if (v.getId() == playButton.getId()) {
                    playRequested = true;
                    if (player != null) {
                        // The play button calls the controller's toggleShuffle and then the
                        // onPlayClicked hook.
                        player.toggleShuffle();
                    }
                    onPlayClicked();
                } else if (v.getId() == nextButton.getId()) {
                    Rsh1Activity.videoAdShown = false;
                    controlsAutoHide = true;
                    scheduleHideControls();
                    if (player != null) {
                        if (playlistView != null) {
                            player.playPrevious();
                            playlistView.scrollToPosition(player.playlist.getIndex());
                        }
                    }
                    onPlaybackReset();
                    onNextClicked();
                    updateTitleAndDuration(DownloadManager2.getInstance().stripSuffix(player.getPlaylist().getItem().getTitle()), player.getPlayer().getDuration());
                    if (player.currentItem != null) {
                        subtitleView.setText(player.currentItem.getTitle());
                    }
                } else if (v.getId() == pauseButton.getId()) {
                    Rsh1Activity.videoAdShown = false;
                    controlsAutoHide = true;
                    scheduleHideControls();
                    if (player != null) {
                        player.togglePlayPauseRestart();

                        // Stores the new play state in the static BasePlayerController.wasPlaying
                        // right after the toggle.
                        BasePlayerController.wasPlaying = player.isPlaying();
                    }
                    onPauseClicked();
                } else if (v.getId() == restartButton.getId()) {
                    restartPlayback();
                } else if (v.getId() == repeatButton.getId()) {
                } else if (v.getId() == speedButton.getId()) {
                    onMoreClicked();
                } else if (v.getId() == playlistToggleButton.getId()) {
                    scrollToCurrent();
                    onPlaylistToggled();
                    // Read after onPlaylistToggled, so it reflects the visibility the subclass
                    // just set. The refresh below happens only when the list ends up visible.
                    boolean shouldShow = playlistView.getVisibility() == View.VISIBLE;
                    if (playlistView != null && shouldShow) {
                        long now = System.currentTimeMillis();
                        // Ignore repeated taps within one second.
                        if (now - lastToggleTime > 1_000) {
                            lastToggleTime = now;
                            if (player != null && player.getPlaylistObserver() != null) {
                                player.getPlaylistObserver().refreshItems();
                            }
                        }
                    }
                } else if (v.getId() == titleBar.getId()) {
                    scrollToCurrent();
                } else if (v.getId() == playerContainer.getId()) {
                    // A tap on the player container toggles the overlay. setChromeVisible only
                    // acts in landscape.
                    if (isControlsHidden())
                        setChromeVisible(false);
                    else
                        setChromeVisible(true);
                } else if (v.getId() == audioPanel.getId()) {
                } else if (v.getId() == landscapeButton.getId()) {
                    int orientation = activityContext.getResources().getConfiguration().orientation;
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                    // After requesting landscape, it notifies the subclass and posts the string
                    // "STOP_MUSIC_AD" on the default EventBus.
                    onAdStateChanged(true);
                    org.greenrobot.eventbus.EventBus.getDefault().post("STOP_MUSIC_AD");
                } else if (v.getId() == portraitButton.getId()) {
                    int orientation1 = activityContext.getResources().getConfiguration().orientation;
                    if (orientation1 == Configuration.ORIENTATION_LANDSCAPE) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    onAdStateChanged(false);
                } else if (v.getId() == durationView.getId()) {
                    int orientation = activityContext.getResources().getConfiguration().orientation;
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                }
            } catch (Exception ex) {
                ToastUtils.showLongToast(ex.getMessage());
            }
        }
    }

    /**
     * Swaps between the two layout param sets built in onCreate. Landscape hides the header,
     * backdrop, play, playlist and landscape buttons and the playlist, shows landscapeControls and
     * goes fullscreen. Portrait locks portrait and restores those views. An exception part-way
     * through is swallowed and leaves the layout partly switched.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        try {
            // These are the landscape values. The portrait branch overwrites them with 100 and
            // 250.
            portraitSizeFactor = 250;
            landscapeSizeFactor = 100;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                headerLayout.setVisibility(View.GONE);
                coverContainer.setLayoutParams(coverLandscapeParams);
                controlsPanel.setLayoutParams(panelLandscapeParams);
                coverWrapper.setLayoutParams(wrapperLandscapeParams);
                seekPanel.setLayoutParams(seekLandscapeParams);
                infoPanel.setLayoutParams(infoLandscapeParams);
                progressPanel.setLayoutParams(progressLandscapeParams);
                coverContainer.setBackgroundColor(Color.parseColor(""));
                seekPanel.setBackgroundColor(Color.parseColor(""));
                infoPanel.setBackgroundColor(Color.parseColor(""));
                progressPanel.setBackgroundColor(Color.parseColor(""));
                backdropView.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                playlistToggleButton.setVisibility(View.GONE);
                landscapeButton.setVisibility(View.GONE);
                landscapeControls.setVisibility(View.VISIBLE);
                playlistView.setVisibility(View.GONE);
                setFullscreen(false);
                onLayoutModeChanged(true);
            } else {
                // Locks portrait again, so the screen only goes back to landscape when a button
                // requests it.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                portraitSizeFactor = 100;
                landscapeSizeFactor = 250;
                headerLayout.setVisibility(View.VISIBLE);
                coverContainer.setLayoutParams(coverPortraitParams);
                controlsPanel.setLayoutParams(panelPortraitParams);
                coverWrapper.setLayoutParams(wrapperPortraitParams);
                seekPanel.setLayoutParams(seekPortraitParams);
                infoPanel.setLayoutParams(infoPortraitParams);
                progressPanel.setLayoutParams(progressPortraitParams);
                coverContainer.setBackgroundColor(Color.parseColor(""));
                seekPanel.setBackgroundColor(Color.parseColor(""));
                infoPanel.setBackgroundColor(Color.parseColor(""));
                progressPanel.setBackgroundColor(Color.parseColor(""));
                backdropView.setVisibility(View.VISIBLE);
                secondaryCover.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.VISIBLE);
                playlistToggleButton.setVisibility(View.VISIBLE);
                landscapeButton.setVisibility(View.VISIBLE);
                seekPanel.setVisibility(View.VISIBLE);
                infoPanel.setVisibility(View.VISIBLE);
                progressPanel.setVisibility(View.VISIBLE);
                coverContainer.setVisibility(View.VISIBLE);
                landscapeControls.setVisibility(View.GONE);
                setFullscreen(true);
                onLayoutModeChanged(false);
            }
        } catch (Exception ex) {

        }

    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        // requestFeature must be called before content is added to the window, so it precedes
        // setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        activityContext = this;
        setContentView(com.music.youngradiopro.R.layout.caseservicebld);
        rootView = findViewById(com.music.youngradiopro.R.id.fl_anH9);
        videoPanel = (RelativeLayout) rootView.findViewById(com.music.youngradiopro.R.id.sa_aqk5);
        playerContainer = rootView.findViewById(com.music.youngradiopro.R.id.sa_aJp9);
        landscapeControls = rootView.findViewById(com.music.youngradiopro.R.id.rv_aed7);
        artworkView = rootView.findViewById(com.music.youngradiopro.R.id.fl_ajm4);
        thumbnailView = rootView.findViewById(com.music.youngradiopro.R.id.btn_apg9);
        playerContainer.setOnClickListener(BasePlayerActivity.this);
        audioPanel = findViewById(com.music.youngradiopro.R.id.rv_aql1);
        bottomBar = findViewById(com.music.youngradiopro.R.id.ll_aBM8);
        thumbnailView = findViewById(com.music.youngradiopro.R.id.btn_apg9);
        headerLayout = findViewById(com.music.youngradiopro.R.id.sa_aEg0);
        coverArt = findViewById(com.music.youngradiopro.R.id.fl_aeK8);
        coverArt.setMyImageDrawable(423);
        backdropView = findViewById(com.music.youngradiopro.R.id.ll_aQL9);
        secondaryCover = findViewById(com.music.youngradiopro.R.id.fl_aeK8);
        coverWrapper = findViewById(com.music.youngradiopro.R.id.btn_aIQ1);
        wrapperPortraitParams = (RelativeLayout.LayoutParams) coverWrapper.getLayoutParams();
        int phoneDeviceWidth = AppUiUtils.getScreenWidth(BasePlayerActivity.this);
        int phoneDeviceHeight = AppUiUtils.getScreenHeight(BasePlayerActivity.this);
        // The landscape cover wrapper is half the screen height wide and four fifths of the width
        // tall, centred. For example, a 1080×2340 screen gives 1170×864. The size is computed once
        // here, from the dimensions at creation time.
        wrapperLandscapeParams = new RelativeLayout.LayoutParams(phoneDeviceHeight / 2, phoneDeviceWidth * 4 / 5);
        wrapperLandscapeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        coverContainer = findViewById(com.music.youngradiopro.R.id.fl_aiH4);
        coverPortraitParams = (RelativeLayout.LayoutParams) coverContainer.getLayoutParams();
        // In landscape, the cover is 300 dp wide and keeps its portrait height.
        coverLandscapeParams = new RelativeLayout.LayoutParams(AppUiUtils.dpToPx(BasePlayerActivity.this, 300.0F), coverPortraitParams.height);
        portraitButton = findViewById(com.music.youngradiopro.R.id.sa_ajn5);
        portraitButton.setOnClickListener(BasePlayerActivity.this);
        landscapeButton = findViewById(com.music.youngradiopro.R.id.fl_ajY3);
        landscapeButton.setOnClickListener(BasePlayerActivity.this);
        landscapeButton.setMyImageDrawable(177);
        controlsPanel = findViewById(com.music.youngradiopro.R.id.sp_ahJ2);
        panelPortraitParams = (RelativeLayout.LayoutParams) controlsPanel.getLayoutParams();
        panelLandscapeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        seekPanel = findViewById(com.music.youngradiopro.R.id.btn_aoT0);
        seekPortraitParams = (RelativeLayout.LayoutParams) seekPanel.getLayoutParams();
        // In landscape, the seek panel wraps its width, keeps its portrait height and sits on the
        // right with a 5 dp right margin.
        seekLandscapeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, seekPortraitParams.height);
        seekLandscapeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        seekLandscapeParams.setMargins(0, 0, AppUiUtils.dpToPx(BasePlayerActivity.this, 5.0F), 0);
        infoPanel = findViewById(com.music.youngradiopro.R.id.sp_agT4);
        infoPortraitParams = (RelativeLayout.LayoutParams) infoPanel.getLayoutParams();
        // In landscape, the info panel spans the width at the bottom with a 15 px bottom margin;
        // setMargins takes pixels.
        infoLandscapeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, infoPortraitParams.height);
        infoLandscapeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        infoLandscapeParams.setMargins(0, 0, 0, 15);
        progressPanel = findViewById(com.music.youngradiopro.R.id.iv_aLp2);
        progressPortraitParams = (RelativeLayout.LayoutParams) progressPanel.getLayoutParams();
        progressLandscapeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, progressPortraitParams.height);
        progressLandscapeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleBar = rootView.findViewById(com.music.youngradiopro.R.id.sp_aat4);
        titleView = rootView.findViewById(com.music.youngradiopro.R.id.ll_aDB2);
        subtitleView = rootView.findViewById(com.music.youngradiopro.R.id.sp_aFT1);
        playButton = rootView.findViewById(com.music.youngradiopro.R.id.sp_anE2);
        nextButton = rootView.findViewById(com.music.youngradiopro.R.id.sa_agp6);
        pauseButton = rootView.findViewById(com.music.youngradiopro.R.id.rl_aKt9);
        restartButton = rootView.findViewById(com.music.youngradiopro.R.id.btn_aNq9);
        repeatButton = rootView.findViewById(com.music.youngradiopro.R.id.iv_aJF2);
        speedButton = rootView.findViewById(com.music.youngradiopro.R.id.rv_aOF7);
        playlistToggleButton = rootView.findViewById(com.music.youngradiopro.R.id.rv_aKb6);
        loadingIndicator = rootView.findViewById(com.music.youngradiopro.R.id.btn_aPo8);
        elapsedView = rootView.findViewById(com.music.youngradiopro.R.id.iv_alk9);
        seekBar = rootView.findViewById(com.music.youngradiopro.R.id.rv_aeW2);
        durationView = rootView.findViewById(com.music.youngradiopro.R.id.sa_aJa1);
        previewTimeView = rootView.findViewById(com.music.youngradiopro.R.id.rl_aIa9);
        hideBottomBarIfSeen();
        // On each NoOpEvent, the bottom bar preference is checked again on the main thread.
        RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object payload) {
                        if (payload instanceof NoOpEvent) {
                            hideBottomBarIfSeen();
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
        // Binds as soon as the views exist, so onServiceConnected can reach playerContainer and
        // the controls.
        playerConnection = createServiceConnection();
        bindPlayer();
        IntentFilter pIntentFilter = new IntentFilter();
        pIntentFilter.addAction(broadcastAction);
        progressReceiver = new LoadingReceiver();
        // From API 26, the flags overload is used with RECEIVER_EXPORTED, so broadcasts from
        // outside the app are accepted as well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(progressReceiver, pIntentFilter, RECEIVER_EXPORTED);
        } else {
            registerReceiver(progressReceiver, pIntentFilter);
        }
    }
    @Override
    protected void onDestroy() {
        // Unbinds the service, unregisters the receiver and clears the shared ad flag, so a later
        // player screen starts from a reset state.
        super.onDestroy();
        unbindPlayer();
        if (progressReceiver != null) {
            unregisterReceiver(progressReceiver);
        }
        Rsh1Activity.videoAdShown = false;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onPause() {
        super.onPause();
        pausedInBackground = true;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Progress is in milliseconds because updateProgress sets the max to the duration. For
     * example, 125400 becomes 125 s before formatting. Only user drags update the labels here.
     */
    @Override
    public void onProgressChanged(SeekBar seek, int progress, boolean byUser) {
        if (byUser) {
            String elapsed = TimeFormatter.formatSeconds(progress / 1_000);
            elapsedView.setText(elapsed);
            previewTimeView.setText(elapsed);
        }
    }
    /**
     * Forwards the result to PermissionManager with the shared listener, which calls the stored
     * callback on a grant.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.onRequestPermissionsResult(this, requestCode, permissions, grantResults, permissionListener);
    }
    @Override
    protected void onResume() {
        super.onResume();
        PrefsUtils.getBoolean(activityContext, Constants.PREF_RESUME_FLAG, false);

        // Reconnect to the player service after returning from the background.
        if (pausedInBackground) {
            // Sets Rsh1Activity.launchPending before binding again.
            Rsh1Activity.launchPending = true;
            connectPlayer();
            pausedInBackground = false;
        }

        inForeground = true;

    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores whether the video panel is showing.
        if (!isVideoShown()) {
            outState.putInt(ConstantStrings.decryptAes("", ""), 0);
        } else
            outState.putInt(ConstantStrings.decryptAes("", ""), 1);
    }
    @Override
    public void onStartTrackingTouch(SeekBar seek) {
        // Shows the preview label for the drag. onProgressChanged keeps it current, and
        // onStopTrackingTouch hides it.
        seeking = true;
        previewTimeView.setVisibility(View.VISIBLE);
    }
    @Override
    protected void onStop() {
        super.onStop();
        inForeground = false;
    }
    @Override
    public void onStopTrackingTouch(SeekBar seek) {
        if (player != null && player.player != null) {
            // Seeks to the thumb position, in the same milliseconds as the duration used for the
            // max.
            player.player.seekTo(seek.getProgress());

        }

        previewTimeView.setVisibility(View.GONE);
        seeking = false;
    }
    /**
     * Only in landscape. Each call queues its own delayed message, and an earlier message is not
     * removed.
     */
    public void scheduleHideControls() {
        int orientation = activityContext.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Message msg = hideHandler.obtainMessage(1);
            hideHandler.sendMessageDelayed(msg, 5_000);
        }
    }
    @Override
    public void updateProgress(int position, int duration, int bufferedPercent, String url) {
        player.getPlaylist().getItem();
        if (url != null && url.contains(ConstantStrings.decryptAes("", ""))) {
            // The buffer is drawn as a fraction of the max, for example 50% of 200000 gives
            // 100000. It uses the max already on the bar, because setMax runs after it. URLs
            // without the marker show no buffer.
            float sp = (bufferedPercent / 100F);
            seekBar.setSecondaryProgress((int) (seekBar.getMax() * sp));
        } else {
            seekBar.setSecondaryProgress(0);

        }

        // Position and duration are milliseconds, divided by 1000 to get the whole seconds for
        // formatSeconds.
        String durationText = TimeFormatter.formatSeconds(duration / 1_000);
        seekBar.setMax(duration);
        durationView.setText(durationText);

        if (!seeking) {
            seekBar.setProgress(position);
            String elapsed = TimeFormatter.formatSeconds(position / 1_000);
            elapsedView.setText(elapsed);
        }
    }

    @Override
    public void onPlayerStopped() {
        // When the player stops, the screen unbinds and closes.
        unbindPlayer();
        finish();
    }

    /**
     * The list's adapter is the controller's playlist observer, so this needs a connected player.
     * It also installs the listener that handles taps, drags, long presses and downloads.
     */
    protected void setupPlaylist() {
        playlistView = (RecyclerView) findViewById(com.music.youngradiopro.R.id.iv_agq8);
        playlistView.setLayoutManager(new LinearLayoutManager(this));
        playlistView.setAdapter(player.getPlaylistObserver());
        playlistView.setClickable(true);
        playlistView.setLongClickable(true);
        player.getPlaylistObserver().setItemListener(createPlaylistListener());
    }
    /**
     * Subclasses supply the service intent, source details, connection hooks and the placement of
     * the player view. attachPlayerView runs inside onServiceConnected before the playlist is set
     * up.
     */
    public abstract Intent createServiceIntent();
    public abstract String getSourceUrl();
    public abstract String getSourceName();
    public abstract void onPlayerConnected();
    public abstract void onPlayerDisconnected();
    protected abstract void attachPlayerView();
    /**
     * Every matching broadcast shows the spinner. updatePlaybackState hides it again once playback
     * reaches playing, paused or ended.
     */
    private class LoadingReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadingIndicator.setVisibility(View.VISIBLE);
        }
    }

}
