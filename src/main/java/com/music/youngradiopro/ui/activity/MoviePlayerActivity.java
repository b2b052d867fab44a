/*
 * Shows one movie's detail page and plays its video with ExoPlayer, either in portrait or in
 * landscape full screen. onCreate reads the category, title and id from the launching intent,
 * binds the views, builds the player and requests the movie detail. When the detail arrives, it
 * fills the description, the related-movie row and a section fragment. loadVideoUrl then fetches a
 * web page on a worker thread, extracts the stream address with a regex and hands it to
 * prepareSource on the UI thread. Player state callbacks drive the loading bar, the retry button
 * and a 500 ms polling subscription that copies position and buffered amount into the seek bar.
 * onDestroy saves a watch-history record taken from the seek bar, then stops polling and releases
 * the player.
 */
package com.music.youngradiopro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.JsonUtils;
import analytics.ThreadUtils;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoSize;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.data.bean.ContentDetailBean;
import com.music.youngradiopro.data.bean.HistoryEntryBean;
import com.music.youngradiopro.data.bean.InviteConfigBean;
import com.music.youngradiopro.data.bean.ModuleSectionBean;
import com.music.youngradiopro.data.bean.MovieDetailBean;
import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.data.bean.PlaylistDetailBean;
import com.music.youngradiopro.data.bean.PopupBean;
import com.music.youngradiopro.data.bean.RecentPlayBean;
import com.music.youngradiopro.data.event.MarkerEvent;
import com.music.youngradiopro.data.event.MovieDetailEvent;
import com.music.youngradiopro.data.event.SafeCallback;
import com.music.youngradiopro.data.event.SongEvent;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager2;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.ui.adapter.MovieListAdapter12;
import com.music.youngradiopro.ui.dialogs.ButtonListDialog;
import com.music.youngradiopro.ui.dialogs.ConfirmDialog7;
import com.music.youngradiopro.ui.dialogs.NotificationPromptDialog;
import com.music.youngradiopro.ui.fragment.FeatureListFragment;
import com.music.youngradiopro.ui.fragment.RecommendFragment;
import com.music.youngradiopro.ui.popwindow.SongListPopup;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ClickThrottle;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.NetworkUtil;
import com.music.youngradiopro.util.PlaylistUtils;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.newplayer.util.TimeFormatter;

import com.shapps.mintubeapp.utils.EventBus;


import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;

import retrofit2.Call;
import retrofit2.Response;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The activity is its own player listener, the click listener for every control and the seek-bar
 * listener, so all the callbacks below share these fields. ExoPlayer delivers listener calls on
 * the thread that built it, which here is the main thread.
 */
public class MoviePlayerActivity extends BaseActivity implements Player.Listener,
        View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Tapping this container either toggles playback or shows and hides the controls (see
     * onClick). On rotation its layout params are swapped between videoParamsPortrait and a
     * match-parent fill.
     */
    RelativeLayout videoContainer;
    TextView titleText;
    TextView landscapeTitleText;
    TextView descriptionText;
    TextView tagsText;
    TextView dateText;
    TextView favoriteText;
    RecyclerView relatedList;
    IconImageView favoriteIcon;
    StyledPlayerView playerView;
    SeekBar seekBar;
    TextView durationText;
    TextView positionText;
    IconImageView playPauseIcon;
    RelativeLayout controlsLayout;
    Button retryButton;
    ImageView backButton;
    ProgressBar loadingBar;
    TextView sectionTitleText;
    LinearLayout favoriteButton;
    LinearLayout fullscreenButton;
    /**
     * Its layout params alternate between containerParamsPortrait and containerParamsLandscape;
     * bindViews also exposes it publicly as anchorLayout.
     */
    View playerContainer;
    ImageView exitFullscreenButton;
    IconImageView fullscreenIcon;
    LinearLayout coverContainer;
    ImageView coverImage;
    IconImageView shareIcon;
    IconImageView inviteIcon;
    LinearLayout playButton;
    public View anchorLayout;
    public View rootLayout;
    /**
     * Read from the launching intent in onCreate before bindViews runs. It feeds the detail
     * request, the favourite key, the history record and every event report.
     */
    private String movieId;
    private String movieTitle;
    private String category;
    /**
     * Captured from the inflated layout in bindViews, before any rotation, so that returning to
     * portrait restores the exact original params.
     */
    private RelativeLayout.LayoutParams videoParamsPortrait;
    private RelativeLayout.LayoutParams containerParamsPortrait;
    /**
     * Built in bindViews as full width at the portrait container's height, aligned to the parent's
     * bottom with a 5 px bottom margin.
     */
    private RelativeLayout.LayoutParams containerParamsLandscape;
    /**
     * Stays null until loadMovieDetail gets a body with non-null data. showDetailAndSaveHistory
     * and saveWatchHistory do nothing while it is null.
     */
    private MovieDetailBean movieDetail;
    private MovieListAdapter12 relatedAdapter;
    private int statusBarHeight;
    /**
     * The default extraction regex. Group 1 captures an https address containing mp4 that follows
     * a 480p mp4 entry in the page text. loadVideoUrl overwrites this field whenever
     * AdBrandManager supplies a non-empty pattern, and the override then persists for later loads.
     */
    private String videoUrlPattern = "480p.{1,2},.{1,2}mimeType.{1,2}:.{1,2}video/mp4.{1,2},.{1,2}\"url.{1,2}\":.{1,2}\"(https://imdb-video.media-imdb.com/.*?mp4.*?)\"";
    /**
     * Filled by showMovieInfo with the items of the section whose module key matches the
     * configured key. Items are appended with addAll and never cleared, so each detail response
     * adds to it.
     */
    private List<MovieListBean.DataBeanX.DataBean.Movies20Bean> movieList = new ArrayList<>();
    private SongListPopup sectionPopup; // 组件：区域列表弹窗
    /**
     * Becomes null after releasePlayer, which is why every method that touches it checks for null
     * first.
     */
    private ExoPlayer player;
    /**
     * A non-null, undisposed value means polling is running; isPollingActive reads exactly this,
     * and the polling filter depends on it.
     */
    protected Disposable pollDisposable;
    /**
     * Created during activity construction, so it posts to the main looper.
     */
    private Handler handler = new Handler();
    /**
     * Reposts itself every 300 ms once resumePlayback posts it. pausePlayback removes the pending
     * post, which ends the chain.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, 300);
        }
    };
    /**
     * 500 * 1024 * 1024 = 524,288,000 bytes; the product is computed in int arithmetic and still
     * fits below Integer.MAX_VALUE.
     */
    public long cacheSizeBytes = 500 * 1024 * 1024; // 500 MB
    /**
     * Serves both as the polling interval in createPolling and as the window passed to
     * ClickThrottle for taps on the video.
     */
    protected static final int DELAY_MS = 500;

    /**
     * Runs when the favourite button is clicked and does nothing until the movie detail has
     * loaded. It first shows a notification prompt if NotificationPromptDialog.createIfEnabled
     * returns one, then saves a history entry and restyles the button.
     */
    private void showDetailAndSaveHistory() {
        if (movieDetail != null) {

            // createIfEnabled may return null, in which case no prompt is shown. Choosing skip
            // opens a ButtonListDialog, but only when RecommendFragment's static header data and
            // its cldata are present.
            NotificationPromptDialog promptDialog = NotificationPromptDialog.createIfEnabled(this, 14, 3, movieTitle);
            if (promptDialog != null) {
                promptDialog.setListener(new NotificationPromptDialog.ActionListener() {
                    @Override
                    public void onSkip() {
                        PopupBean.DataBean5 headerData2 = RecommendFragment.headerData;
                        if (headerData2 != null && headerData2.getCldata() != null) {
                            ButtonListDialog dialog = new ButtonListDialog(MoviePlayerActivity.this, RecommendFragment.headerData.getCldata(), false, "6");
                            dialog.show();
                        }
                    }
                });
                // 通知弹窗
                promptDialog.show();
            }


            // Any exception from building, saving or restyling is swallowed, which can leave the
            // button partly restyled.
            try {
                HistoryEntryBean entry = new HistoryEntryBean();
                entry.videofrom = 3;
                // The key is movieId, a configured separator and videofrom (3), in that order. It
                // must match the key updateFavoriteState builds, or the two methods will disagree
                // about favourite state.
                entry.movieId = movieId + ConfigHelper.decryptAes("", "") + entry.videofrom;

                entry.postUrl = movieDetail.data.cover;
                entry.title = movieDetail.data.title;

                // 保存收藏项
                MovieDownloadManager2.getInstance().saveHistoryEntry(entry, true, false);

                // The branch follows membership as read after saveHistoryEntry has run, not the
                // action attempted. Whichever state the manager ends in is the one shown and
                // reported: type 1 when present, type 2 when absent.
                if (MovieDownloadManager2.getInstance().isInHistory(entry.movieId)) {
                    favoriteText.setText(ConfigHelper.getInstance().getConfigValue(782));
                    favoriteText.setTextColor(getResources().getColor(R.color.fl_akD));
                    favoriteIcon.setMyImageDrawable(309);
                    PrefsUtils.putBoolean(this, AppConstants.FAVORITE_FLAG_KEY, true);
                    favoriteButton.setBackground(AppUiUtils.getDrawableById(R.drawable.thencontentthr));
                    EventBus.getInstance().post(AppConstants.FAVORITE_EVENT);
                    trackAction(1);
                } else {
                    favoriteText.setText(ConfigHelper.getInstance().getConfigValue(789));
                    favoriteText.setTextColor(getResources().getColor(R.color.iv_aFX));
                    favoriteIcon.setMyImageDrawable(324);
                    favoriteButton.setBackground(AppUiUtils.getDrawableById(R.drawable.wrappreventmotf));
                    trackAction(2);
                }

            } catch (Exception ignored) {
            }

        }

    }

    /**
     * Type codes sent from this class: 1 for favourite added, 2 for favourite removed, 4 for the
     * share event-bus string, 5 for share and 6 for full screen. Both extra fields are sent blank.
     */
    private void trackAction(int type) {
        EventReporter.reportMixedFields(type, movieId, movieTitle, "", "");
    }

    /**
     * Public form of trackAction for callers outside this class; it reports with the same movie id
     * and title.
     */
    public void reportEvent(int type) {
        trackAction(type);
    }

    /**
     * Like trackAction, but it fills the two extra report fields instead of sending them blank.
     */
    public void reportEvent(int type, String second, String third) {
        EventReporter.reportMixedFields(type, movieId, movieTitle, second, third);
    }

    /**
     * Delegates to UIHelper.showLogin with the given source and mode and a fixed 0 for the last
     * argument.
     */
    public void openComments(String source, int mode) {
        UIHelper.showLogin(this, source, mode, 0);
    }

    /**
     * The record is built when ThreadUtils runs the task, which is after onDestroy has returned.
     * If the detail never loaded, nothing is saved.
     */
    private void saveWatchHistory() {
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {

                if (movieDetail != null && null != movieDetail.data) {
                    // 收集观看记录数据
                    RecentPlayBean history = new RecentPlayBean();
                    history.movieId = movieId;
                    history.postUrl = movieDetail.data.cover;
                    history.title = movieDetail.data.title;
                    history.rate = movieDetail.data.rate;
                    history.quality = movieDetail.data.quality;
                    history.videofrom = 3;
                    // The progress and max values are in milliseconds, because updateProgress sets
                    // the bar from player position and duration. If polling never ran, both stay
                    // at the bar's initial values.
                    if (seekBar != null) {
                        history.playProgress = seekBar.getProgress();
                        history.totalPlayProgress = seekBar.getMax();
                    }
                    MovieDownloadManager2.getInstance().saveRecent(history, true, false, "0");

                }

            }
        });
    }

    private void updateFavoriteState() {
        // This is the same key shape showDetailAndSaveHistory uses (id, separator, 3). It is
        // called from bindViews, before the detail arrives, so it depends only on the id.
        boolean isInFavorite = MovieDownloadManager2.getInstance().isInHistory(movieId + ConfigHelper.decryptAes("",
                "") + 3);
        favoriteText.setSelected(isInFavorite);
        if (isInFavorite) {
            favoriteText.setText(ConfigHelper.getInstance().getConfigValue(782));
            favoriteText.setTextColor(getResources().getColor(R.color.fl_akD));
            favoriteIcon.setMyImageDrawable(309);
            favoriteButton.setBackground(AppUiUtils.getDrawableById(R.drawable.thencontentthr));
        } else {
            favoriteText.setText(ConfigHelper.getInstance().getConfigValue(789));
            favoriteText.setTextColor(getResources().getColor(R.color.iv_aFX));
            favoriteIcon.setMyImageDrawable(324);
            favoriteButton.setBackground(AppUiUtils.getDrawableById(R.drawable.wrappreventmotf));
        }
    }


    /**
     * The seek is applied only when the drag ends, so dragging does not seek continuously. The
     * progress is used directly as a millisecond position because updateProgress sets the bar's
     * max to the duration in milliseconds.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (player != null) {
            player.seekTo(seekBar.getProgress());
        }
    }


    /**
     * Showing the controls in landscape also schedules them to hide after 5 seconds; in portrait
     * they stay until tapped again.
     */
    private void toggleControls() {
        if (controlsLayout.getVisibility() == View.VISIBLE) {
            controlsLayout.setVisibility(View.GONE);
        } else {
            controlsLayout.setVisibility(View.VISIBLE);
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                hideControlsDelayed();
            }
        }
    }

    /**
     * In landscape, Back first requests portrait, so leaving the screen from full screen takes two
     * presses. Requesting portrait also locks the orientation, which the sensor no longer
     * overrides.
     */
    @Override
    public void onBackPressed() {
        // 横屏时返回键先切回竖屏
        int orientation = this.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The title and both button texts come from config ids 705, 713 and 701. The positive button
     * opens the system network settings through the application context; the negative button only
     * dismisses.
     */
    private void showExitDialog() {
        ConfirmDialog7 confirmDialog7 = new ConfirmDialog7(this,
                ConfigHelper.getInstance().getConfigValue(705),
                ConfigHelper.getInstance().getConfigValue(713),
                ConfigHelper.getInstance().getConfigValue(701));
        confirmDialog7.show();
        confirmDialog7.setListener(new ConfirmDialog7.ConfirmListener() {
            @Override
            public void onPositive() {
                // 去设置
                NetworkUtil.openNetworkSettings(AppUiUtils.getAppContext());
            }

            @Override
            public void onNegative() {

            }
        });
    }


    /**
     * Puts category, title and id under three keys from ConfigHelper.decryptAes. onCreate reads
     * the same three keys in the same order, so a change to one side must be mirrored on the
     * other.
     */
    public static void start(Context context, String title, String category, String id) {
        Intent intent = new Intent(context, MoviePlayerActivity.class);
        intent.putExtra(ConfigHelper.decryptAes("", ""), category);
        intent.putExtra(ConfigHelper.decryptAes("", ""), title);
        intent.putExtra(ConfigHelper.decryptAes("", ""), id);
        context.startActivity(intent);
    }

    /**
     * Called on every polling tick. It copies the player's timing into the seek bar and position
     * text; the duration text is set once, in onPlaybackStateChanged when the state is READY.
     */
    private void updateProgress() {

        if (player != null) {
            int bufferedPercent = player.getBufferedPercentage();
            long position = player.getContentPosition();
            long duration = player.getDuration();


            // 更新时间文本
            String positionStr = TimeFormatter.formatDuration(position / 1000);
            positionText.setText(positionStr);
            // The bar works in milliseconds. For example, a 120,000 ms movie gives a max of
            // 120,000, and a position of 30,000 ms places the thumb at one quarter.
            seekBar.setMax((int) (duration));

            // With max 120,000 and a buffered percentage of 50, the secondary progress is 120,000
            // * 0.5 = 60,000. The division by 100.0f keeps the fraction from rounding to 0.
            seekBar.setSecondaryProgress((int) (seekBar.getMax() * (bufferedPercent / 100.0f)));
            seekBar.setProgress((int) position);
        }
    }

    /**
     * Each call posts its own 5-second hide on a new main-thread Handler, and earlier posts are
     * not cancelled. The hide only runs if the controls are still visible at that moment.
     */
    private void hideControlsDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (controlsLayout != null && controlsLayout.getVisibility() == View.VISIBLE) {
                    controlsLayout.setVisibility(View.GONE);
                }
            }
        }, 5000); // 延迟5秒
    }

    /**
     * Decides between showing the cover image and playing a stream. It reads
     * movieDetail.data.cover, so it must only be called after movieDetail is assigned, as
     * loadMovieDetail does.
     */
    private void loadVideoUrl(String dataUrl) {

        retryButton.setVisibility(View.GONE);
        // An empty source link, or one containing the configured marker, means there is nothing to
        // play: the cover and its image replace the loading indicator.
        if (TextUtils.isEmpty(dataUrl) || dataUrl.contains(ConfigHelper.decryptAes("", ""))) {
            loadingBar.setVisibility(View.GONE);
            coverContainer.setVisibility(View.VISIBLE);
            ImageLoader.loadUrl(this, coverImage, movieDetail.data.cover, 0);
        } else {
            coverContainer.setVisibility(View.GONE);
            // The page fetch and the regex run off the UI thread. Each result is posted back with
            // runOnUiThread because the player is used on the thread that built it.
            ThreadUtils.scheduleNow(new Runnable() {
                @Override
                public void run() {
                    try {
                        String html = fetchHtml(ConfigHelper.decryptAes("", ""), dataUrl, null);
                        // A non-empty remote pattern replaces the default for this and every later
                        // load.
                        String pattern = AdBrandManager.getInstance().getUrlPattern();
                        if (!TextUtils.isEmpty(pattern)) {
                            videoUrlPattern = pattern;
                        }
                        // Returns the last match's group 1, or an empty string when nothing
                        // matches or the page fetch failed.
                        String videoSrc = matchRegex(videoUrlPattern, html);
                        String replacedSrc = videoSrc.replaceAll("", "&");
                        int lastIndex = videoSrc.lastIndexOf("\\"); //找到最后一个\的位置，截取字符串前面的内容
                        // Whether the matched text contains a backslash decides which string is
                        // passed to prepareSource.
                        if(lastIndex != -1) {
                            String result2 = videoSrc.substring(0, lastIndex);

                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    prepareSource(replacedSrc);
                                }
                            });

                        }else {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    prepareSource(videoSrc);
                                }
                            });

                        }

                    } catch (Exception e) {
                        // Reached when matching or string handling throws. fetchHtml already turns
                        // network failures into an empty page, so those do not arrive here. The
                        // loading bar is swapped for the retry button.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingBar.setVisibility(View.GONE);
                                retryButton.setVisibility(View.VISIBLE);
                            }
                        });

                    }
                }
            });
        }
    }

    /**
     * Emits every 500 ms and delivers on the main thread, so updateProgress can touch views. The
     * filter reads pollDisposable, which is only assigned after subscribe returns; the first tick
     * comes 500 ms later, so it passes.
     */
    private Disposable createPolling() {
        return io.reactivex.Observable.interval(DELAY_MS, TimeUnit.MILLISECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .filter(new io.reactivex.functions.Predicate<Long>() {
                    @Override
                    public boolean test(Long aLong) throws Exception {
                        // Drops ticks once stopPolling has disposed or cleared the subscription.
                        return isPollingActive();
                    }
                }).subscribe(new io.reactivex.functions.Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        updateProgress();

                    }
                });
    }

    /**
     * An empty or null pattern returns an empty string without compiling anything. A pattern with
     * no capture group makes group(1) throw, which ends in loadVideoUrl's retry path.
     */
    private String matchRegex(String pattern, String content) {
        String result = "";
        if (pattern == null || pattern.isEmpty()) {
            return result;
        }
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(content);
        // Walks every match and keeps overwriting the result, so with two matches the second one's
        // group 1 is returned. With none, the result stays empty.
        while (m.find()) {
            result = m.toMatchResult().group(1);
            System.out.println();
        }
        return result;
    }

    /**
     * Fetches a page with Jsoup and returns its HTML, or an empty string when anything throws,
     * including timeouts and a null header map.
     */
    private String fetchHtml(String type, String url, HashMap<String, String> header) {
        try {
            // One type value selects a POST with the caller's headers and a 10,000 ms timeout; any
            // other type does a GET with a fixed header and user agent and a 600,000 ms (10
            // minute) timeout. maxBodySize(0) lifts Jsoup's body-size limit in both cases.
            return (type.equals(ConfigHelper.decryptAes("", ""))
                    ? Jsoup.connect(url)
                    .headers(header)
                    .maxBodySize(0)
                    .timeout(10000)
                    .post()
                    : Jsoup.connect(url).header(ConfigHelper.decryptAes("", ""),
                            ConfigHelper.decryptAes("", ""))
                    .userAgent(ConfigHelper.decryptAes("", ""))
                    .maxBodySize(0)
                    .timeout(600000)
                    .get()).html();
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * Reports type 5 and shares through PlaylistUtils straight away, then also requests the invite
     * configuration, which may start a second, text-based share.
     */
    private void shareInvite() {
        trackAction(5);
        PlaylistUtils.shareSong(this, ConfigHelper.decryptAes("", ""),
                movieId, 3, movieTitle
        );


        // Failures are ignored, so only the first share happens in that case.
        ApiRequests.loadInviteConfig(new ApiCallback2() {
            @Override
            public void onSuccess(int resultCode, String body) {
                InviteConfigBean inviteConfig = JsonUtils.fromJson(body, InviteConfigBean.class);
                if (inviteConfig.getData() != null) {
                    if (inviteConfig.getData().getInvite() != null) {
                        InviteConfigBean.DataBean.InviteBean inviteBean = inviteConfig.getData().getInvite();
                        // With K1 equal to "1", a plain-text chooser is built from text4. Any
                        // other value shares again through PlaylistUtils.
                        if ("1".equals(inviteConfig.getData().getK1())) {

                            String text4 = inviteBean.getText4();
                            // When text4 contains the configured placeholder and the title is
                            // non-empty, every occurrence of the placeholder is replaced with the
                            // movie title.
                            if (!TextUtils.isEmpty(text4) && text4.contains(ConfigHelper.decryptAes("", ""))) {
                                if (!TextUtils.isEmpty(movieTitle)) {
                                    text4 = text4.replace(ConfigHelper.decryptAes("", ""), movieTitle);
                                }
                            }

                            // When pop2 is present, its text and code are appended on separate
                            // lines after the message.
                            if (inviteBean.getPop2() != null) {
                                text4 = text4 + "\n" + inviteBean.getPop2().getText() + "\n" + inviteBean.getPop2().getCode();
                            }

                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.putExtra(Intent.EXTRA_TEXT, text4);


                            try {
                                // The callback can arrive after the screen has started finishing,
                                // so the chooser is only started while it is still alive. Any
                                // exception from starting it is printed and dropped.
                                if (!isFinishing()) {

                                    EventReporter.reportStringEvent("9");

                                    startActivity(Intent.createChooser(intent, AppUiUtils.getStringById(R.string.app_name)));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        } else {
                            // The fallback share is skipped as well when the activity is
                            // finishing.
                            if (!isFinishing()) {
                                PlaylistUtils.shareSong(MoviePlayerActivity.this, ConfigHelper.decryptAes("", ""),
                                        movieId, 3, movieTitle
                                );
                            }

                        }


                    }
                }
            }

            @Override
            public void onFailure(int code, String error) {

            }
        });

    }

    /**
     * 展示视频的描述、标签、上传时间
     *
     * @param movieDetail 电影详情
     */
    private void showMovieInfo( MovieDetailBean movieDetail) {
        // Reads the description, tags and publish date, then splits the detail's module sections
        // between the related-movie row and the section fragment. It is called once per detail
        // response.
        favoriteText.setVisibility(View.VISIBLE);
        String description = movieDetail.data.description;
        String pubDate = movieDetail.data.pub_date;
        String tags = movieDetail.data.tags;

        // 视频描述
        if (!TextUtils.isEmpty(description)) {
            descriptionText.setText(description);
            descriptionText.setVisibility(View.VISIBLE);
        }

        // 视频标签
        if (!TextUtils.isEmpty(tags)) {
            tagsText.setText(ConfigHelper.getInstance().getConfigValue(669) + ": " + tags);
            tagsText.setVisibility(View.VISIBLE);
        }

        // 视频上传日期
        if (!TextUtils.isEmpty(pubDate)) {
            dateText.setText(ConfigHelper.getInstance().getConfigValue(576) + ": " + pubDate);
            dateText.setVisibility(View.VISIBLE);
        }

        List<ModuleSectionBean> data2 = movieDetail.data_2;


        ArrayList<ContentDetailBean> contentList = new ArrayList<>();
        // A null or empty section list leaves contentList empty and adds nothing to movieList.
        if (data2 != null && data2.size() > 0) {

            for (ModuleSectionBean contentListResponse : data2) {
                if (contentListResponse.getData() == null) {
                    continue;
                }

                // The section matching the configured module key feeds the horizontal related row
                // instead of the fragment. This skips the two rows added below.
                if (TextUtils.equals(contentListResponse.getModule_key(), ConfigHelper.decryptAes("", ""))) {
                    movieList.addAll(contentListResponse.getData());
                    continue;
                }
                // 分区标题栏
                ContentDetailBean sectionBar = new ContentDetailBean();
                // Every other section with data becomes two rows: a type 3 header, then a type 0
                // content row carrying the section's items. For example, three sections with one
                // matching the key give four rows.
                sectionBar.type = 3;
                sectionBar.mlist_id = contentListResponse.getPlaylist_key();
                sectionBar.videoType = contentListResponse.getInfo_type();
                sectionBar.data_type = contentListResponse.getData_type();
                sectionBar.secdisplayname = contentListResponse.getName();
                sectionBar.secname = contentListResponse.getSecname();
                // moreTitle is only set when seeall is exactly "1", so the see-all label appears
                // only for those sections.
                if (TextUtils.equals("1", contentListResponse.getSeeall())) {
                    sectionBar.moreTitle = contentListResponse.getSeeall_value();
                }

                contentList.add(sectionBar);

                ContentDetailBean contentItem = new ContentDetailBean();
                contentItem.type = 0;
                contentItem.mlist_id = contentListResponse.getPlaylist_key();
                contentItem.secdisplayname = contentListResponse.getName();
                contentItem.secname = contentListResponse.getSecname();
                contentItem.videoType = contentListResponse.getInfo_type();
                if (TextUtils.equals("1", contentListResponse.getSeeall())) {
                    contentItem.moreTitle = contentListResponse.getSeeall_value();
                }

                contentItem.display_type = contentListResponse.getDisplay_type();
                contentItem.data_type = contentListResponse.getData_type();
                contentItem.featureData = contentListResponse.getData();
                contentItem.moreflag = contentListResponse.getModule_key();
                contentList.add(contentItem);

            }
        }


        // The adapter was created in bindViews, which runs in onCreate before the response can
        // arrive.
        if (relatedAdapter != null) {
            relatedAdapter.setMovies(movieList);
            relatedAdapter.notifyDataSetChanged();
        }

        // The section title is shown only when at least one related movie exists.
        if (movieList != null && movieList.size() < 1) {
            sectionTitleText.setVisibility(View.GONE);
        } else {
            sectionTitleText.setVisibility(View.VISIBLE);
        }


        // The related list is hidden when empty; nothing here makes it visible again.
        if (movieList.size() < 1) {
            relatedList.setVisibility(View.GONE);
        }

        // The fragment gets the header and content rows built above and replaces whatever fragment
        // is in the sa_aOb1 container.
        replaceFragment(FeatureListFragment.newInstance(contentList), R.id.sa_aOb1);


    }

    /**
     * Builds the player and attaches it to the view and to this listener. No media is set here;
     * prepareSource supplies it later, once the page has been parsed.
     */
    private void setupPlayer() {
        AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector defaultTrackSelector = new DefaultTrackSelector(this, adaptiveTrackSelectionFactory);
        // Decoder fallback lets the renderer try another decoder when the first one fails to
        // initialise.
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(getApplicationContext())
                .setEnableDecoderFallback(true); // 启用解码器回退
        player = new ExoPlayer.Builder(this, renderersFactory)
                .setTrackSelector(defaultTrackSelector)
                .build();
        playerView.setPlayer(player);
        player.addListener(this);
        // Because play-when-ready is set now, playback starts as soon as a source is prepared and
        // ready, with no extra call.
        player.setPlayWhenReady(true);
        player.seekToDefaultPosition();

    }

    /**
     * A released player (null) makes this a no-op. buildMediaSource picks the source type from the
     * URL itself.
     */
    private void prepareSource(String m3u8Url) {

        MediaSource m3u8MediaSource = buildMediaSource(m3u8Url, null);

        if (player != null) {
            player.prepare(m3u8MediaSource);
        }
    }

    /**
     * Must run before anything touches the views. It relies on movieTitle and movieId already
     * having been read from the intent.
     */
    private void bindViews() {
        videoContainer = findViewById(R.id.sa_aJp9);
        titleText = findViewById(R.id.iv_aht2);
        landscapeTitleText = (TextView) findViewById(R.id.fl_aPw8);
        descriptionText = (TextView) findViewById(R.id.btn_aCM7);
        tagsText = (TextView) findViewById(R.id.btn_aGy0);
        dateText = (TextView) findViewById(R.id.btn_abW9);
        favoriteText = (TextView) findViewById(R.id.fl_aIU2);
        relatedList = (RecyclerView) findViewById(R.id.ll_alR5);
        favoriteIcon = (IconImageView) findViewById(R.id.sa_aNh7);
        //电影播放器
        playerView = (StyledPlayerView) findViewById(R.id.fl_adD0);
        //进度条
        seekBar = (SeekBar) findViewById(R.id.rv_aeW2);

        durationText = (TextView) findViewById(R.id.sa_aJa1);
        positionText = (TextView) findViewById(R.id.iv_alk9);
        playPauseIcon = (IconImageView) findViewById(R.id.ll_akb1);
        controlsLayout = (RelativeLayout) findViewById(R.id.fl_ahs6);
        retryButton = findViewById(R.id.sa_aFs6);
        backButton = findViewById(R.id.iv_afH1);
        loadingBar = findViewById(R.id.btn_aPo8);
        sectionTitleText = findViewById(R.id.ll_acD8);
        favoriteButton = findViewById(R.id.rv_apT5);

        // 全屏，退出全屏
        fullscreenButton = findViewById(R.id.sp_abS0);

        playerContainer = findViewById(R.id.sp_agT4);
        exitFullscreenButton = findViewById(R.id.ll_acy4);
        fullscreenIcon = findViewById(R.id.sp_aoz9);
        coverContainer = findViewById(R.id.rv_agU9);
        coverImage = findViewById(R.id.ll_aHs7);
        //分享，邀请
        shareIcon = findViewById(R.id.fl_aJU3);
        inviteIcon = findViewById(R.id.fl_aLf1);
        playButton = findViewById(R.id.ll_aGw9);
        // Public alias of the player container, so code holding the activity can reach it.
        anchorLayout = playerContainer;
        rootLayout = findViewById(android.R.id.content);



        fullscreenButton.setVisibility(View.VISIBLE);
        fullscreenIcon.setVisibility(View.GONE);
        playButton.setVisibility(View.VISIBLE);

        fullscreenButton.setOnClickListener(this);
        videoContainer.setOnClickListener(this);
        backButton.setOnClickListener(this);
        exitFullscreenButton.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        inviteIcon.setOnClickListener(this);
        playButton.setOnClickListener(this);

        seekBar.setOnSeekBarChangeListener(this);


        titleText.setText(movieTitle);
        landscapeTitleText.setText(movieTitle);


        // The favourite button has its own listener and does not go through the onClick switch.
        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDetailAndSaveHistory();

            }
        });

        // These are the inflated portrait params; onConfigurationChanged restores them on return
        // to portrait.
        videoParamsPortrait = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
        containerParamsPortrait = (RelativeLayout.LayoutParams) playerContainer.getLayoutParams();
        // 设置目标尺寸
        containerParamsLandscape = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, containerParamsPortrait.height);
        // Aligning to the bottom keeps the container pinned to the lower edge while the video
        // fills the screen in landscape.
        containerParamsLandscape.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM); // 横屏时底部对齐
        containerParamsLandscape.setMargins(0, 0, 0, 5);

        statusBarHeight = DeviceInfo3.getScreenHeight(this);


        // Horizontal orientation makes the related movies scroll sideways.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        relatedList.setLayoutManager(layoutManager);

        // The adapter receives the current movie's id and title at construction; its list arrives
        // later through setMovies.
        relatedAdapter = new MovieListAdapter12(this, movieId, movieTitle);
        relatedList.setAdapter(relatedAdapter);

        // Styles the favourite button from stored state before any detail has loaded.
        updateFavoriteState();

    }

    private void loadMovieDetail() {
        // The timestamp is whole seconds as a string; for example, 12,345,678 ms becomes "12345".
        com.music.youngradiopro.data.ApiRequests.loadMovieDetail(movieId, ConfigHelper.decryptAes("", ""), System.currentTimeMillis() / 1000 + "",
                new SafeCallback<MovieDetailBean>() {

                    @Override
                    public void handleResponse(Call<MovieDetailBean> call, Response<MovieDetailBean> response) {
                        // A null body or null data leaves the screen as it is. handleFailure is
                        // empty too, so a failed request shows no retry button.
                        if (response.body() != null) {
                            if (response.body().data != null) {
                                // movieDetail is assigned before showMovieInfo and loadVideoUrl
                                // run, because loadVideoUrl reads movieDetail.data.cover.
                                movieDetail = response.body();
                                if (movieDetail.data != null) {
                                    SyncHelper.handleRemoteLogout(movieDetail.data.logout);
                                }
                                showMovieInfo(movieDetail);
                                loadVideoUrl(movieDetail.data.source_link);
                            }

                        }
                    }

                    @Override
                    public void handleFailure(Call<MovieDetailBean> call, Throwable t) {
                    }
                });
    }

    /**
     * Removing the listener first keeps the state changes from stop and release from reaching this
     * activity. Clearing the field turns later player calls here into no-ops.
     */
    private void releasePlayer() {
        if (player != null) {
            player.removeListener(this);
            player.stop();
            player.release();
            player = null;
        }

    }

    /**
     * 设置图标与默认文案
     */
    protected void setupPlaceholders() {
        // Runs last in onCreate. It sets the icons and the section title text, and resets the
        // favourite label to config text 789.
        fullscreenIcon.setMyImageDrawable(68);
        shareIcon.setMyImageDrawable(163);
        inviteIcon.setMyImageDrawable(163);
        sectionTitleText.setText(ConfigHelper.getInstance().getConfigValue(781));
        favoriteText.setText(ConfigHelper.getInstance().getConfigValue(789));


    }

    /**
     * Returns the layout resource for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.trapfollow;
    }

    @Nullable
    @Override
    protected String getScreenName() {
        return null;
    }

    /**
     * Any running subscription is disposed first, so the STATE_READY that follows each buffering
     * phase does not stack extra 500 ms timers.
     */
    protected void startPolling() {
        if (pollDisposable != null) {
            pollDisposable.dispose();
        }
        pollDisposable = createPolling();
    }

    /**
     * Clearing the field makes isPollingActive false even before the disposable reports itself
     * disposed.
     */
    protected void stopPolling() {
        if (pollDisposable != null) {
            pollDisposable.dispose();
        }
        pollDisposable = null;
    }

    /**
     * Listens on the shared EventBus and handles events on the main thread. A SongEvent opens the
     * section popup, and a String equal to the configured share key is reported as type 4.
     */
    @Override
    protected Subscription getInitSubscription() {
        return EventBus.getInstance().events()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event instanceof MovieDetailEvent) {
                            MovieDetailEvent e = (MovieDetailEvent) event;
                            MovieListBean.DataBeanX.DataBean.Movies20Bean movie = e.movie;

                        } else if (event instanceof SongEvent) {
                            // The event's ContentDetailBean is passed on as the section whose
                            // movies the popup should list; a null song is ignored there.
                            SongEvent e = (SongEvent) event;
                            ContentDetailBean song = e.song;
                            showMoviesForSection(song);


                        } else if (event instanceof MarkerEvent) {
                        } else if (event instanceof String) {
                            String share = (String) event;
                            if (!TextUtils.isEmpty(share)) {
                                // Only exact equality with the configured key counts; empty
                                // strings are skipped before the comparison.
                                if (TextUtils.equals(share, ConfigHelper.decryptAes("", ""))) {
                                    trackAction(4);
                                }
                            }

                        }
                    }
                }).subscribe(EventBus.getScheduler());
    }

    /**
     * The stream type comes from the URI, or from overrideExtension when one is given. For
     * example, a path ending in .m3u8 selects HLS, .mpd selects DASH, and .mp4 falls through to
     * CONTENT_TYPE_OTHER and a progressive source.
     */
    public MediaSource buildMediaSource(String uri, @Nullable String overrideExtension) {
        Uri mUri = Uri.parse(uri);
        // A non-empty override is prefixed with a dot so it is inferred like a file extension;
        // "m3u8" becomes ".m3u8".
        int type = TextUtils.isEmpty(overrideExtension) ? Util.inferContentType(mUri) : Util.inferContentType("." + overrideExtension);
        DefaultBandwidthMeter.Builder meterBuilder = new DefaultBandwidthMeter.Builder(this);
        // Connect and read timeouts are both 8,000 ms. Cross-protocol redirects are allowed so
        // that an http-to-https hop is followed.
        DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory();
        httpFactory.setConnectTimeoutMs(8 * 1000);
        httpFactory.setReadTimeoutMs(8 * 1000);
        httpFactory.setAllowCrossProtocolRedirects(true);
        DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(this, httpFactory);
        // The bandwidth meter is attached as a transfer listener, so every read through this data
        // source is measured.
        dataSourceFactory.setTransferListener(meterBuilder.build().getTransferListener());
        MediaSource mediaSource;
        // The DASH and SmoothStreaming factories use the chunk source for media segments and the
        // plain HTTP factory for the manifest.
        switch (type) {
            case C.CONTENT_TYPE_DASH:
                mediaSource = new DashMediaSource.Factory(
                        new DefaultDashChunkSource.Factory(dataSourceFactory), httpFactory)
                        .createMediaSource(MediaItem.fromUri(mUri));
                break;
            case C.CONTENT_TYPE_SS:
                mediaSource = new SsMediaSource.Factory(
                        new DefaultSsChunkSource.Factory(dataSourceFactory), httpFactory)
                        .createMediaSource(MediaItem.fromUri(mUri));
                break;
            case C.CONTENT_TYPE_HLS:
                mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(mUri));
                break;
            case C.CONTENT_TYPE_OTHER:
                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(mUri));
                break;
            // Any other inferred type, such as RTSP for an rtsp: URI, throws IllegalStateException
            // carrying the numeric type. prepareSource does not catch it.
            default:
                throw new IllegalStateException("" + type);
        }
        WeakReference<MediaSource> sourceWeakReference = new WeakReference<>(mediaSource);
        return sourceWeakReference.get();
    }

    /**
     * 进入沉浸式全屏
     */
    public void hideSystemUi() {
        // Hides the status and navigation bars; the sticky immersive flag lets a swipe reveal them
        // temporarily before they hide again. FLAG_FULLSCREEN is also set on the window. It is
        // called only from the landscape branch of onConfigurationChanged.
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    /**
     * This and the other plain overrides below only call the interface's default, so those events
     * change nothing on screen.
     */
    @Override
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        Player.Listener.super.onAudioAttributesChanged(audioAttributes);
    }

    @Override
    public void onAudioSessionIdChanged(int audioSessionId) {
        Player.Listener.super.onAudioSessionIdChanged(audioSessionId);
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands availableCommands) {
        Player.Listener.super.onAvailableCommandsChanged(availableCommands);
    }

    /**
     * All click-listened controls except the favourite button are handled here, keyed on view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.sa_aJp9: {

                // When ClickThrottle.isFastClick(DELAY_MS) returns true, the tap toggles playback;
                // otherwise it shows or hides the controls.
                if (ClickThrottle.isFastClick(DELAY_MS)) {
                    if (isPlaying()) {
                        pausePlayback();
                    } else {
                        resumePlayback();
                    }
                } else {
                    toggleControls(); // 单击显示/隐藏控制栏
                }
                break;
            }

            // The play button toggles playback only once a player exists, judged by isPlaying.
            case R.id.ll_aGw9:

                if (player != null) {
                    if (isPlaying()) {
                        pausePlayback();
                    } else {
                        resumePlayback();

                    }


                }
                break;
            // The share icon and the invite icon both run shareInvite; only their visibility
            // differs by orientation.
            case R.id.fl_aJU3: {
                shareInvite();
                break;
            }
            case R.id.fl_aLf1: {
                shareInvite();
                break;
            }

            // Reports type 6 and requests sensor landscape. The layout swap happens in
            // onConfigurationChanged when the orientation change is delivered there.
            case R.id.sp_abS0: {
                trackAction(6);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                break;
            }

            // The back arrow and the exit-full-screen button both go through onBackPressed, so in
            // landscape they return to portrait and in portrait they close the screen.
            case R.id.iv_afH1: {
                onBackPressed();
                break;
            }
            case R.id.ll_acy4: {
                onBackPressed();
                break;
            }

        }
    }

    /**
     * Rearranges the screen for the new orientation. Any exception is swallowed, such as one
     * raised if views were not yet bound.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            // In landscape, the full-screen and back buttons and the share icon are hidden, while
            // the exit button, landscape title and invite icon are shown. The video container then
            // fills its parent and immersive mode is entered.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // 横屏状态
                fullscreenButton.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                exitFullscreenButton.setVisibility(View.VISIBLE);
                landscapeTitleText.setVisibility(View.VISIBLE);
                shareIcon.setVisibility(View.GONE);
                inviteIcon.setVisibility(View.VISIBLE);

                RelativeLayout.LayoutParams fillParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                videoContainer.setLayoutParams(fillParams);
                playerContainer.setLayoutParams(containerParamsLandscape);
                hideSystemUi();
            } else {
                // 竖屏状态
                fullscreenButton.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.VISIBLE);
                exitFullscreenButton.setVisibility(View.GONE);
                landscapeTitleText.setVisibility(View.GONE);
                shareIcon.setVisibility(View.VISIBLE);
                inviteIcon.setVisibility(View.GONE);
                // Restores the portrait params captured in bindViews. System UI flags set by
                // hideSystemUi are not cleared here.
                videoContainer.setLayoutParams(videoParamsPortrait);
                playerContainer.setLayoutParams(containerParamsPortrait);


            }

        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The extras are read before bindViews, because bindViews sets both titles and builds the
        // adapter from movieTitle and movieId.
        category = this.getIntent().getStringExtra(ConfigHelper.decryptAes("", ""));
        movieTitle = this.getIntent().getStringExtra(ConfigHelper.decryptAes("", ""));
        movieId = this.getIntent().getStringExtra(ConfigHelper.decryptAes("", ""));
        // The player is built before the detail request starts, so it exists by the time any
        // stream address is posted back.
        bindViews();
        // 初始化ExoPlayer
        setupPlayer();
        // 加载视频基本信息和视频地址
        loadMovieDetail();

        EventReporter.reportTextPairThree(movieId, movieTitle);

        // This runs after bindViews' updateFavoriteState and sets the favourite label to config
        // text 789.
        setupPlaceholders();

    }

    @Override
    public void onCues(CueGroup cueGroup) {
        Player.Listener.super.onCues(cueGroup);

    }

    /**
     * The history task is scheduled first; it reads the seek bar rather than the player, so
     * releasing the player afterwards does not change the recorded progress.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        saveWatchHistory();
        stopPolling();
        releasePlayer();
    }

    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        Player.Listener.super.onDeviceInfoChanged(deviceInfo);

    }

    @Override
    public void onDeviceVolumeChanged(int volume, boolean muted) {
        Player.Listener.super.onDeviceVolumeChanged(volume, muted);

    }

    @Override
    public void onEvents(Player player, Player.Events events) {
        Player.Listener.super.onEvents(player, events);
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        Player.Listener.super.onIsLoadingChanged(isLoading);
    }

    /**
     * The play/pause icon is not driven from here; pausePlayback and resumePlayback set it
     * directly.
     */
    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.Listener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Player.Listener.super.onLoadingChanged(isLoading);
    }

    @Override
    public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
        Player.Listener.super.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs);
    }

    @Override
    public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {
        Player.Listener.super.onMediaItemTransition(mediaItem, reason);
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
    }

    @Override
    public void onMetadata(Metadata metadata) {
        Player.Listener.super.onMetadata(metadata);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
    }

    /**
     * Drives the loading bar, the duration text and polling from the player's state.
     */
    @Override
    public void onPlaybackStateChanged(int state) {

        switch (state) {
            case Player.STATE_IDLE:
                //播放器初始化状态
                System.out.println();

                break;
            // Buffering shows the loading bar; it stays visible until the state reaches READY or
            // an error occurs.
            case Player.STATE_BUFFERING:
                //播放器加载/缓冲状态 如果知道缓冲的百分比, 那么可以使用ExoPlayer.getBufferedPercentage()获取

                loadingBar.setVisibility(View.VISIBLE);
                System.out.println();

                break;
            // READY hides the loading bar and retry button and sets the duration text. For
            // example, 5,400,000 ms is formatted from 5,400 seconds. Polling restarts on every
            // READY, including the one after each seek.
            case Player.STATE_READY:
                //播放器已准备好。该状态下播放,暂停,拖动进度条都是有效操作
                loadingBar.setVisibility(View.GONE);
                retryButton.setVisibility(View.GONE);
                if (player != null) {
                    long duration = player.getDuration();
                    long position = player.getContentPosition();
                    String durationStr = TimeFormatter.formatDuration(duration / 1000);
                    durationText.setText(durationStr);
                }

                startPolling();


                break;
            // ENDED stops polling, which freezes the seek bar at its last update.
            case Player.STATE_ENDED:
                //播放器播放结束。这种状态下播放,暂停会重头开始播放
                stopPolling();
                break;
            default:
                break;
        }


    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }

    /**
     * Any playback error swaps the loading bar for the retry button and leaves the player's own
     * state as it is.
     */
    @Override
    public void onPlayerError(PlaybackException error) {
        loadingBar.setVisibility(View.GONE);
        retryButton.setVisibility(View.VISIBLE);
        System.out.println();
    }

    @Override
    public void onPlayerErrorChanged(@Nullable PlaybackException playbackException) {
        Player.Listener.super.onPlayerErrorChanged(playbackException);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Player.Listener.super.onPlayerStateChanged(playWhenReady, playbackState);
    }

    @Override
    public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata);
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Player.Listener.super.onPositionDiscontinuity(reason);
    }

    /**
     * Only user drags update the position text here; during playback, updateProgress sets it. A
     * drag to 75,000 ms shows 75 seconds formatted.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        if (fromUser) {
            String durationStr = TimeFormatter.formatDuration(progress / 1000);
            positionText.setText(durationStr);
        }

    }

    @Override
    public void onRenderedFirstFrame() {
        Player.Listener.super.onRenderedFirstFrame();
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Player.Listener.super.onRepeatModeChanged(repeatMode);
    }

    /**
     * Sets play-when-ready on every resume, including the first one before any media is prepared,
     * so playback begins as soon as a source is ready.
     */
    @Override
    protected void onResume() {
        super.onResume();
        resumePlayback();
    }


    @Override
    public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
        Player.Listener.super.onSeekBackIncrementChanged(seekBackIncrementMs);
    }

    @Override
    public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
        Player.Listener.super.onSeekForwardIncrementChanged(seekForwardIncrementMs);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.Listener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled);
    }

    /**
     * Leaving the foreground pauses playback and stops the 300 ms updater chain.
     */
    @Override
    protected void onStop() {
        super.onStop();
        pausePlayback();
    }

    /**
     * Nothing happens when a drag starts; seeking waits for onStopTrackingTouch.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        Player.Listener.super.onSurfaceSizeChanged(width, height);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.Listener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
        Player.Listener.super.onTrackSelectionParametersChanged(parameters);
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        Player.Listener.super.onTracksChanged(tracks);
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        Player.Listener.super.onVideoSizeChanged(videoSize);
    }

    @Override
    public void onVolumeChanged(float volume) {
        Player.Listener.super.onVolumeChanged(volume);
    }


    /**
     * True only when the player is READY and set to play. Buffering counts as not playing, so a
     * tap during buffering calls resumePlayback.
     */
    public boolean isPlaying() {
        return player != null && player.getPlaybackState() == Player.STATE_READY && player.getPlayWhenReady();
    }

    /**
     * Used by the polling filter to drop ticks after stopPolling.
     */
    public boolean isPollingActive() {
        return pollDisposable != null && !pollDisposable.isDisposed();
    }

    /**
     * A null section does nothing. Otherwise the popup opens at once below the video container and
     * is filled when the request for page 1 with 30 items returns.
     */
    public void showMoviesForSection(ContentDetailBean section) {
        if (section == null) {
            return;
        }
        // 创建并显示弹窗
        sectionPopup = new SongListPopup(this, section.secdisplayname);
        // The popup is shown before any data exists, so it stays empty until setSongs is called.
        sectionPopup.showAsDropDown(videoContainer);
        // 数据
        List<ContentDetailBean> items = new ArrayList<>();
        // 从服务器获取对应榜单的数据
        ApiRequests.loadPlaylistMovies(
                section.mlist_id,
                1,
                30,
                new ApiCallback2() {
                    // Only a response with a non-empty movie list produces a single type 0 row
                    // copied from the section. If the list is empty, setSongs is never called.
                    @Override
                    public void onSuccess(int resultCode, String result) {
                        PlaylistDetailBean responseBean = JsonUtils.fromJson(result, PlaylistDetailBean.class);
                        if (responseBean != null) {
                            if (responseBean.getData() != null) {
                                List<MovieListBean.DataBeanX.DataBean.Movies20Bean> movies_info = responseBean.getData().getMovies_info();
                                if (movies_info != null && movies_info.size() > 0) {
                                    ContentDetailBean song = new ContentDetailBean();
                                    song.type = 0;
                                    song.mlist_id = section.mlist_id;
                                    song.secdisplayname = section.secdisplayname;
                                    song.secname = section.secname;
                                    song.videoType = section.videoType;
                                    song.moreTitle = section.moreTitle;
                                    song.display_type = section.display_type;
                                    song.data_type = section.data_type;
                                    song.featureData = movies_info;
                                    items.add(song);
                                    // 将获取到的电影列表传递给popup
                                    sectionPopup.setSongs(items);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMessage) {
                        // On failure, the popup receives the still-empty list.
                        sectionPopup.setSongs(items);
                    }
                }
        );
    }

    // 暂停播放
    public void pausePlayback() {
        // Sets the icon to 249 and removes the pending 300 ms post. Does nothing when no player
        // exists.
        if (player != null) {
            player.setPlayWhenReady(false);
            playPauseIcon.setMyImageDrawable(249);
            handler.removeCallbacks(progressUpdater);
        }
    }

    // 恢复播放
    public void resumePlayback() {
        // Sets the icon to 248 and starts the 300 ms updater chain. Does nothing when no player
        // exists.
        if (player != null) {
            player.setPlayWhenReady(true);
            playPauseIcon.setMyImageDrawable(248);
            handler.post(progressUpdater);
        }
    }

    @Override
    public void onCues(List<Cue> cues) {
        Player.Listener.super.onCues(cues);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
    }
}
