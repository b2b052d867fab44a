/*
 * Runs a lock-screen activity that shows over the keyguard with a live clock, the current track's
 * title, artist and cover, and previous, next and play/pause buttons. It binds to
 * MusicNotificationService in onCreate. When the binder yields a usable player, it registers
 * itself as the player's PlaybackListener, so track and state callbacks repaint the views.
 * Unbinding on destroy or on player stop detaches the listener and drops the player. Control
 * clicks also show a banner ad, but only after a fresh ad load has been reported, and a settings
 * popup stores whether the lock screen should be shown.
 */
package com.music.youngradiopro.newplayer.player;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.facebook.ads.Ad;
import com.facebook.ads.NativeAdLayout;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.apptools.admopub.AdBannerTool;
import playback.PlaybackListener;
import com.music.youngradiopro.newplayer.playlist.PlayQueueItem;
import com.music.youngradiopro.ui.dialogs.TimedNoticeDialog;
import com.music.youngradiopro.ui.popwindow.AnchoredPopup;
import com.music.youngradiopro.ui.widget.MyTextView;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.ImageUtils;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.PremiumPromptHelper;
import com.music.youngradiopro.util.SpUtil;
import com.music.youngradiopro.util.StatisticsUtil;
import com.music.youngradiopro.util.WeakContextHandler;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Lock screen shown over the keyguard with a clock, the current track and player controls. It
 * binds to MusicNotificationService and receives player events while bound.
 */
public class MyLockScreenActivity  extends BaseActivity implements PlaybackListener {
    private static String TAG = "MyLockScreenActivity";

    @BindView(R.id.dcKY)
    TextView mTime;
    @BindView(R.id.ddmo)
    TextView mDate;
    @BindView(R.id.dFcO)
    ImageView ivBkg;
    @BindView(R.id.dmhE)
    ImageView ivPreMusic;
    @BindView(R.id.deMD)
    ImageView ivNextMusic;
    @BindView(R.id.dMmL)
    ImageView ivPauseMusic;
    @BindView(R.id.dgtL)
    RelativeLayout rlControl;
    @BindView(R.id.dnIx)
    ImageView ivMore;

    @BindView(R.id.dfee)
    ProgressBar progressBar;

    @BindView(R.id.ddnq)
    TextView song_name;
    @BindView(R.id.dFwO)
    TextView singer_name;
    @BindView(R.id.deGW)
    ImageView iv_setting;
    @BindView(R.id.dNnA)
    ImageView ivClose;
    @BindView(R.id.dJoo)
    RelativeLayout ll_ad_view;
    @BindView(R.id.dFsT)
    RelativeLayout framBanner;

    @BindView(R.id.dMvZ)
    MyTextView tv_clide_to_unlock;

    private Ad mAdInfo;
    private Handler mHandler;
    private Context context;
    private NativeAdLayout adParent;

    /**
     * True only between a successful bindService call and unbind(), so unbind() never unbinds a
     * connection that was not made.
     */
    private boolean serviceBound;
    private View adView;
    private ServiceConnection serviceConnection;
    /**
     * Set in onServiceConnected from the PlayerBinder and nulled in unbind(); click handlers check
     * it for null because taps can arrive before the service connects or after it stops.
     */
    protected BasePlayerController player;



    /**
     * BIND_AUTO_CREATE creates the service if it is not running; serviceBound records the outcome
     * so later unbind() calls match this bind.
     */
    private void bind() {
        final boolean success = bindService(getBindIntent(), serviceConnection, Context.BIND_AUTO_CREATE);
        if (!success) {
            unbindService(serviceConnection);
        }
        serviceBound = success;
    }

    /**
     * A new connection object is built on each call, so onCreate stores it in serviceConnection
     * for bind() and unbind() to share the same instance.
     */
    private ServiceConnection getServiceConnection() {
        return new ServiceConnectionObj(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.k3content_noblemen;
    }

    @Override
    protected void setViewText() {
        tv_clide_to_unlock.setText(LanguageManager.getInstance().getString(626));
    }

    @Override
    protected String pageName() {
        return null;
    }
    public boolean enableSlideClose() {
        return true;
    }
    public boolean isLockScreen() {
        return true;
    }



    /**
     * Fills the title, artist and cover from a queue item; a null item leaves every view as it
     * was, and an empty title or uploader hides that text view.
     */
    private void initData(PlayQueueItem playQueueItem) {
        if (playQueueItem != null) {
            if (!TextUtils.isEmpty(playQueueItem.getTitle())) {
                // Cuts from the last dot, so "song.mp3" shows as "song"; the search is for the
                // last dot in the whole title, not for the ".mp3" match.
                if (playQueueItem.getTitle().contains(".mp3")) {
                    String name = playQueueItem.getTitle().substring(0, playQueueItem.getTitle().lastIndexOf("."));

                    song_name.setText(name);
                } else {
                    // Only these two spellings of the extension are stripped; ".MP4" falls through
                    // and is shown unchanged.
                    if (playQueueItem.getTitle().contains(".mp4") || playQueueItem.getTitle().contains(".Mp4")) {
                        String name = playQueueItem.getTitle().substring(0, playQueueItem.getTitle().lastIndexOf("."));

                        song_name.setText(name);
                    } else {
                        song_name.setText(playQueueItem.getTitle());
                    }
                }
                song_name.setVisibility(View.VISIBLE);
            } else {
                song_name.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(playQueueItem.getUploader())) {
                singer_name.setText(playQueueItem.getUploader());
                singer_name.setVisibility(View.VISIBLE);
            } else {
                singer_name.setVisibility(View.GONE);
            }
            // With an empty thumbnail the cover view keeps whatever image it had from the previous
            // track.
            if (!TextUtils.isEmpty(playQueueItem.getThumbnailUrl())) {
                String temp = playQueueItem.getThumbnailUrl();
                // Remote items ignore the thumbnail string itself and load a cover URL built from
                // the item id, with a placeholder drawable.
                if (temp.contains("http")) {
                    String coverUrl = "https://i.ytimg.com/vi/" + playQueueItem.getId() + "/mqdefault.jpg";
                    ImageLoader.loadUrl(this, ivBkg, coverUrl, R.drawable.g22button_concerted);
                } else {
                    // Local items try the album art embedded in the media file, scaled to 300 by
                    // 300, and fall back to reading the thumbnail string as a file path.
                    Bitmap bitmap = ImageUtils.getAlbumArtScaled(playQueueItem.getUrl(), 300, 300);
                    if (bitmap != null) {
                        ImageLoader.loadBitmap(this, ivBkg, bitmap, R.drawable.g22button_concerted);
                    } else {
                        File file = new File(playQueueItem.getThumbnailUrl());
                        ImageLoader.loadFile(this, ivBkg, file, R.drawable.g22button_concerted);
                    }
                }
            }
        }

    }




    /**
     * Previous, next and play/pause log an event, act on the player if one is bound, then try to
     * show an ad. The control container is bound here too but matches no case, so its clicks do
     * nothing.
     */
    @OnClick({R.id.dmhE, R.id.deMD, R.id.dMmL, R.id.dgtL, R.id.deGW})
    public void onClickController(View view) {
        switch (view.getId()) {

            case R.id.dmhE:
                StatisticsUtil.logEvent( 1);
                if (player != null) {
                    player.playPrevious();
                }
                showAD();
                break;

            case R.id.deMD:
                StatisticsUtil.logEvent( 2);
                if (player != null) {
                    player.playNextQuietly();
                }
                showAD();
                break;

            case R.id.dMmL:
                StatisticsUtil.logEvent(3);
                if (player != null) {
                    player.togglePlayPauseRestart();
                    // Read back after the toggle so the shared static flag follows the player's
                    // real state rather than assuming the toggle flipped it.
                    BasePlayerController.isPlaying = player.isPlaying();
                }
                showAD();
                break;
            // Opens the lock-screen on/off popup anchored to the settings icon with no horizontal
            // offset.
            case R.id.deGW:
                showPop(0, iv_setting);
                break;

        }

    }

    @OnClick({R.id.dnIx})
    public void onMoreClickListener() {
        StatisticsUtil.logEvent( 7);

        Dialog dialog = new TimedNoticeDialog(this);
        if (!dialog.isShowing()) {
            dialog.show();
        }

    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Window flags are set before super.onCreate so they apply as the window is set up;
        // FLAG_SHOW_WHEN_LOCKED lets this window draw above the keyguard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);//锁屏界面，加上之后不用滑动，可以直接进入您的程序
        super.onCreate(bundle);
        context = this;

        // Kept true for the activity's lifetime and reset in onDestroy.
        App.lockScreenActive = true;
        StatisticsUtil.enterLockScreen();
        mHandler = WeakContextHandler.getInstance(this);
        // Posting at once fills the clock before the first 300 ms repeat.
        mHandler.post(updateRunnable);


        // The connection must exist before bind(), which passes it to bindService.
        serviceConnection = getServiceConnection();
        bind();
        adParent = new NativeAdLayout(this);
        adParent.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));


        initAd();

        // ivClose and ll_ad_view are used right after super.onCreate, so the views must already be
        // bound by then. Closing the ad clears the container and replaces it with the premium
        // prompt.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (framBanner != null) {
                    isclosetype = true;
                    ll_ad_view.removeAllViews();
                    ivClose.setVisibility(View.GONE);
                    showNativeAdRemoveView();
                }
            }
        });


        // HIDE_NAVIGATION with IMMERSIVE keeps the navigation bar hidden until the user swipes in
        // from the edge.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(lp);
    }

    /**
     * Redraws the clock and reschedules itself every 300 ms until onDestroy removes it.
     */
    Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm-EEE MMM d", Locale.ENGLISH);
            Date curDate = new Date(System.currentTimeMillis());
            String str = formatter.format(curDate);
            // The pattern has exactly one hyphen, so the split always gives two parts: the 24-hour
            // time, then the English weekday, month and day.
            String[] dateStr = str.split("-");

            String mTimeStr = dateStr[0];
            String mDateStr = dateStr[1];
            mTime.setText(mTimeStr);
            mDate.setText(mDateStr);

            mHandler.postDelayed(updateRunnable, 300);
        }
    };

    @Override
    protected void onDestroy() {
        App.lockScreenActive = false;
        mHandler.removeCallbacks(updateRunnable);
        super.onDestroy();
        unbind();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the only ways out are the ones the screen itself provides.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//按返回键不起效果
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only MusicNotificationService.PlaybackListener accepts an activity listener. Any other player type
     * sends this screen no callbacks.
     */
    public void startPlayerListener() {
        if (player != null && player instanceof MusicNotificationService.PlaybackListener) {
            ((MusicNotificationService.PlaybackListener) player).setPlayer2(this);
        }
    }

    /**
     * The player must still be set here, which is why unbind() calls this before nulling it.
     */
    public void stopPlayerListener() {
        if (player != null && player instanceof MusicNotificationService.PlaybackListener) {
            ((MusicNotificationService.PlaybackListener) player).clearPlayer(this);
        }
    }

    @Override
    public void onTrackChanged(PlayQueueItem item) {
        initData(item);
    }

    @Override
    public void onPlaybackStateChanged(int state, int repeatMode, boolean shuffled, PlaybackParameters parameters) {
        onStateChanged(state);
    }

    /**
     * Progress and errors are not shown on this screen, so these callbacks do nothing.
     */
    @Override
    public void updateProgress(int currentProgress, int duration, int bufferPercent, String stream) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onPlayerStopped() {
        unbind();
    }

    /**
     * STATE_PLAYING and STATE_PAUSED each set their own pause-button icon. Those two and STATE_ENDED
     * show a clickable button and hide the progress bar. Every other state shows the progress bar
     * instead.
     * INVISIBLE keeps the button's layout space so the controls do not shift.
     */
    protected void onStateChanged(int state) {
        switch(state) {

            case BasePlayerController.STATE_PLAYING:
                ivPauseMusic.setImageResource(R.drawable.r22event_period);
                break;
            case BasePlayerController.STATE_PAUSED:
                ivPauseMusic.setImageResource(R.drawable.o20loading_history);
                break;
        }


        if (state == BasePlayerController.STATE_PLAYING || state == BasePlayerController.STATE_PAUSED || state == BasePlayerController.STATE_ENDED) {
            ivPauseMusic.setClickable(true);
            ivPauseMusic.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else {
            ivPauseMusic.setClickable(false);
            ivPauseMusic.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Both binding and the PlayerBinder check target this explicit service class.
     */
    public Intent getBindIntent() {
        return new Intent(this, MusicNotificationService.class);
    }
    boolean isFirstShow = true;

    /**
     * Safe to call more than once: after the first call serviceBound is false and the rest is
     * skipped.
     */
    private void unbind() {
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
            // Listener removal needs the old player reference, so it runs before player is
            // cleared.
            stopPlayerListener();
            player = null;
        }
    }

    /**
     * Holds the activity through a WeakReference so the connection can return early when the
     * activity is gone.
     */
    class ServiceConnectionObj implements ServiceConnection {
        private WeakReference<MyLockScreenActivity> reference;

        ServiceConnectionObj(MyLockScreenActivity lockScreenActivity) {
            reference = new WeakReference<>(lockScreenActivity);
        }
        public String getTag(){
            return TAG;
        }
        @Override
        public void onServiceConnected(final ComponentName name, final IBinder service) {
            Log.d(getTag(), "Player service is connected");

            // Null once the activity has been collected; then the callback returns without
            // touching any field.
            final MyLockScreenActivity activity = reference.get();

            if (activity == null) return;

            // Any other binder type leaves player as it was, which is usually null and leads to
            // the unbind below.
            if (service instanceof PlayerBinder) {
                activity.player = ((PlayerBinder) service).getPlayerInstance();
            }

            // A player missing its playlist, observer or underlying player is unusable, so the
            // connection is released at once.
            if (activity.player == null || activity.player.getPlaylist() == null || activity.player.getPlaylistObserver() == null
                    || activity.player.getPlayer() == null) {
                activity.unbind();
            } else {
                activity.startPlayerListener();
                // Shows the item already playing, since onTrackChanged fires only on later track
                // changes.
                if (activity.player.getPlaylist()!= null && activity.player.getPlaylist().getItem() != null){
                    PlayQueueItem playQueueItem = activity.player.getPlaylist().getItem();
                    initData(playQueueItem);
                }
            }
        }

        @Override
        public void onServiceDisconnected(final ComponentName name) {
            Log.d(getTag(), "Player service is disconnected");
        }


    }

    /**
     * Set when an ad load finishes and cleared by showAD, so each load allows exactly one show.
     */
    boolean isOkBannnerNative = false;

    /**
     * Makes only the first successful load show the ad at once; later loads wait for a control
     * click.
     */
    private boolean isFirstHadShow = false;

    private boolean isClostAd = false;

    private MaxAdViewAdListener adViewListener;

    /**
     * Builds one listener and passes it, with the ad container, to the banner tool; showAD reuses
     * the same listener for later requests.
     */
    private void initAd(){
        adViewListener = new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(MaxAd ad) {

                Log.d("MAX_AD", "onAdExpanded===");
            }

            @Override
            public void onAdCollapsed(MaxAd ad) {
                Log.d("MAX_AD", "onAdCollapsed===");
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                isOkBannnerNative = true;
                if (!isFirstHadShow){
                    isFirstHadShow = true;
                    showAD();
                }
                Log.d("MAX_AD", "onAdLoaded===");
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                Log.d("MAX_AD", "onAdDisplayed===");
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                Log.d("MAX_AD", "onAdHidden===");
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                Log.d("MAX_AD", "onAdClicked===");
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                maxError.getWaterfall();
                String name = maxError.getAdLoadFailureInfo();

                Log.d("MAX_AD", "onAdLoadFailed===" + maxError.getMessage() + "===" + name);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError maxError) {
                Log.d("MAX_AD", "onAdDisplayFailed===" + maxError.getMessage());
            }
        };
        AdBannerTool.getInstance().show2(ll_ad_view, this, adViewListener);
    }


    /**
     * Does nothing for ad-free users, or when no new load has arrived since the last show.
     * Example: two quick next taps after one load show the ad once.
     */
    private void showAD() {

        if (AdBrandManager.getInstance().isAdFree()) {
            return;
        }

        if (isOkBannnerNative) {
            isOkBannnerNative = false;
            AdBannerTool.getInstance().show2(ll_ad_view, this, adViewListener);
            ivClose.setVisibility(View.VISIBLE);
            AdBannerTool.getInstance().startAd2();
        }
    }

    //广告移除模块展示
    boolean isclosetype = false;

    /**
     * Sizes the premium prompt to the ad container's current width and height; tapping it clears
     * the container.
     */
    private void showNativeAdRemoveView() {
        PremiumPromptHelper.showPremiumPromptSized(this, ll_ad_view, ll_ad_view.getWidth(),
                ll_ad_view.getHeight(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ll_ad_view.removeAllViews();
                    }
                });
    }


    /**
     * Check marks mirror the stored preference when the popup opens and change at once on tap,
     * along with the stored value.
     */
    private void showPop(int xoff, View anchor) {
        //为下拉框指定布局
        View popView = LayoutInflater.from(this).inflate(R.layout.b17cloister_load, null);
        new AnchoredPopup(xoff, popView, anchor);

        View on_row = popView.findViewById(R.id.dGtp);
        final ImageView iv_on_image = (ImageView) popView.findViewById(R.id.dGqJ);
        View off_row = popView.findViewById(R.id.dJLJ);
        TextView show_close_text = (TextView) popView.findViewById(R.id.dfXU);
        show_close_text.setText(LanguageManager.getInstance().getString(97));
        final ImageView iv_off_image = (ImageView) popView.findViewById(R.id.djQl);

        // The default 1 means "on". The stored value must be an Integer, since the cast unboxes
        // it, and any value other than 1 shows "off".
        Object value = SpUtil.get(this, "USER_SELF_SHOW_LOCK", 1);
        int show_lock = (int) value;
        if (show_lock == 1){
            iv_on_image.setVisibility(View.VISIBLE);
            iv_off_image.setVisibility(View.INVISIBLE);
        }else {
            iv_off_image.setVisibility(View.VISIBLE);
            iv_on_image.setVisibility(View.INVISIBLE);
        }
        // On writes 1 and off writes 2; both take effect without closing the popup.
        on_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_on_image.setVisibility(View.VISIBLE);
                iv_off_image.setVisibility(View.INVISIBLE);
                SpUtil.put(MyLockScreenActivity.this, "USER_SELF_SHOW_LOCK", 1);
            }
        });

        off_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_off_image.setVisibility(View.VISIBLE);
                iv_on_image.setVisibility(View.INVISIBLE);
                SpUtil.put(MyLockScreenActivity.this, "USER_SELF_SHOW_LOCK", 2);
            }
        });
    }
}
