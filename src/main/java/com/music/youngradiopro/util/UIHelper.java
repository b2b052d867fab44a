/*
 * Static entry points that open the app's screens and start music, radio and movie playback. Most
 * methods build an Intent with extras and start an activity, and many public methods only forward
 * their arguments to another method here. Song playback builds a PlayQueue, stores it in
 * LocalCache under BasePlayerController.QUEUE_KEY, starts MusicNotificationService with a load
 * intent, then opens Rsh1Activity. Radio playback does the same with
 * BasePlayer2.EXTRA_PLAYLIST_KEY, RadioPlayerService and Ieh7Activity. Several paths read the VIP
 * and subscription prefs and either pass a PlaylistParams to InterstitialAdManager2.showAd or go
 * straight to the player. Shared state lives in static fields (SongApi.playQueue,
 * BasePlayerController.userStarted and shouldResume, Rsh1Activity.launchPending) and in the
 * PREF_PLAY_ONLINE and PREF_MEDIA_MODE prefs.
 */
package com.music.youngradiopro.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.google.gson.reflect.TypeToken;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.LocalCache;
import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.LocalSong;
import com.music.youngradiopro.data.bean.MovieEpisodeBean;
import com.music.youngradiopro.data.bean.PlayMode;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.RadioBean;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.event.PlaylistParams;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.apptools.admopub.InterstitialAdManager2;
import com.music.youngradiopro.mvc.apptools.admopub.RewardedAdManager;
import com.music.youngradiopro.mvc.helper.PlaylistDbHelper;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.mvc.model.FavoriteSongBean;
import com.music.youngradiopro.newplayer.PlaylistFactory;
import com.music.youngradiopro.newplayer.player.BasePlayerController;
import com.music.youngradiopro.newplayer.player.MusicNotificationService;
import com.music.youngradiopro.newplayer.player.Rsh1Activity;
import com.music.youngradiopro.newplayer.player.radio.BasePlayer2;
import com.music.youngradiopro.newplayer.player.radio.Ieh7Activity;
import com.music.youngradiopro.newplayer.player.radio.RadioPlayerService;
import com.music.youngradiopro.newplayer.playlist.PlayQueue;
import com.music.youngradiopro.newplayer.playlist.PlayQueueItem;
import com.music.youngradiopro.newplayer.playlist.SongPlaylist;
import com.music.youngradiopro.newplayer.util.PlayerIntents;
import com.music.youngradiopro.ui.activity.CategoryTabsActivity;
import com.music.youngradiopro.ui.activity.Sci2Activity;
import com.music.youngradiopro.ui.activity.CypjActivity;
import com.music.youngradiopro.ui.activity.ContentPage;
import com.music.youngradiopro.ui.activity.V3g8Activity;
import com.music.youngradiopro.ui.activity.FeedbackPage;
import com.music.youngradiopro.ui.activity.PlaylistSongsActivity;
import com.music.youngradiopro.ui.activity.UyefActivity;
import com.music.youngradiopro.mvc.activity.GuideActivity;
import com.music.youngradiopro.mvc.activity.LoginActivity;
import com.music.youngradiopro.ui.activity.DownloadManageActivity;
import com.music.youngradiopro.ui.activity.HistoryListActivity;
import com.music.youngradiopro.ui.activity.CastMoviesActivity;
import com.music.youngradiopro.ui.fragment.PremiumFragment;
import com.music.youngradiopro.ui.activity.MessageListActivity;
import com.music.youngradiopro.ui.activity.FvvoActivity;
import com.music.youngradiopro.ui.activity.LaunchActivity;
import com.music.youngradiopro.ui.activity.F3huActivity;
import com.music.youngradiopro.ui.activity.X4owActivity;
import com.music.youngradiopro.ui.activity.MainActivity;
import com.music.youngradiopro.ui.activity.PlaylistImportActivity;
import com.music.youngradiopro.ui.activity.SearchActivity;
import com.music.youngradiopro.ui.activity.V3wpActivity;
import com.music.youngradiopro.ui.activity.EucrActivity;
import com.music.youngradiopro.ui.activity.WebViewActivity;
import com.music.youngradiopro.ui.activity.MoviePlayerActivity;
import com.music.youngradiopro.ui.activity.G3wjActivity;
import com.music.youngradiopro.ui.activity.In1hActivity;
import com.music.youngradiopro.ui.activity.ChartsActivity;
import com.music.youngradiopro.ui.activity.SeriesEpisodesActivity;
import com.music.youngradiopro.ui.activity.SubscriptionInfoActivity;
import com.music.youngradiopro.ui.fragment.CategoryGridFragment;
import com.music.youngradiopro.ui.fragment.FeedbackFragment;
import com.music.youngradiopro.ui.fragment.JsonParser;
import com.music.youngradiopro.ui.fragment.LocalTabsFragment;
import com.music.youngradiopro.ui.fragment.PlaylistFragment2;
import com.music.youngradiopro.ui.fragment.PlaylistFragment4;
import com.music.youngradiopro.ui.fragment.SearchFragment2;
import com.music.youngradiopro.ui.fragment.UserCenterFragment;
import com.shapps.mintubeapp.utils.EventBus;
import analytics.ThreadUtils;
import logging.LogInitializer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.schabi.newpipe.extractor.stream.StreamInfo;

/**
 * Helper for common UI flows shared across the app.
 */
public class UIHelper {

  /**
   * Opens WebViewActivity for a link, or does nothing when the context is null, the url is empty,
   * or the url contains the app's own package name anywhere in its text (not only as its host).
   * The url, title, script and key go in as extras whose key strings come from
   * ConfigHelper.decryptAes at run time, so the receiving activity has to read them with the same
   * keys.
   */
  public static void openExternalLink(final Activity context, String url, String title, String jsScript, int mode, int key) {

    if (context == null) return;
    if (TextUtils.isEmpty(url)) return;
    if (url.contains(context.getPackageName())) return;

    Intent intent = new Intent(context, WebViewActivity.class);
    intent.putExtra(ConfigHelper.decryptAes("", ""), url);
    intent.putExtra(ConfigHelper.decryptAes("", ""), title);
    intent.putExtra(ConfigHelper.decryptAes("", ""), jsScript);
    intent.putExtra(ConfigHelper.decryptAes("", ""), key);
    context.startActivity(intent);

  }

  /**
   * Opens the settings page.
   */
  public static void openSettingsFromActivity(Activity context) {
    // The title is read from the given Activity's resources and carried inside a nested Bundle
    // under EXTRA_BUNDLE. CypjActivity chooses which page to show from the ContentPage.SETTING
    // value put under EXTRA_PAGE.
    Bundle bundle = new Bundle();
    bundle.putString(CypjActivity.EXTRA_TITLE, context.getResources().getString(R.string.action_settings));

    Intent intent = new Intent(context, CypjActivity.class);
    intent.putExtra(CypjActivity.EXTRA_PAGE, ContentPage.SETTING.getValue());
    intent.putExtra(CypjActivity.EXTRA_BUNDLE, bundle);
    context.startActivity(intent);
  }


  /**
   * Arguments pass by position, not by name: url becomes openFilePageDirect's title, title becomes
   * its filePath, and filePath becomes its sourceUrl.
   */
  public static void openFilePage(Context context, String url, String title, String filePath) {


    openFilePageDirect(context, url, title, filePath);

  }

  /**
   * Opens the settings page in a new task.
   */
  public static void openSettingsNewTask(Context context) {
    // Same extras as openSettingsFromActivity, plus FLAG_ACTIVITY_NEW_TASK, which Android needs
    // when an activity is started from a context that is not an Activity, such as a service or the
    // application.
    Bundle bundle = new Bundle();
    bundle.putString(CypjActivity.EXTRA_TITLE, context.getResources().getString(R.string.action_settings));

    Intent intent = new Intent(context, CypjActivity.class);
    intent.putExtra(CypjActivity.EXTRA_PAGE, ContentPage.SETTING.getValue());
    intent.putExtra(CypjActivity.EXTRA_BUNDLE, bundle);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  public static void openFilePageDirect(Context context, String title, String filePath, String sourceUrl) {
    // Hands the three strings to PlaylistImportActivity.launchWithExtras in the same order.
    PlaylistImportActivity.launchWithExtras(context, title, filePath, sourceUrl);
  }

  public static void openMainWithUri(Context context, Bundle bundle, Uri data) {
    // The intent targets LaunchActivity through the application context but is started from the
    // caller's context. EXTRA_TYPE is 1, the optional bundle's entries are merged into the extras,
    // and the optional Uri becomes the intent data; a null bundle or a null Uri is skipped.
    Intent intent = new Intent(App.getInstance(), LaunchActivity.class);
    intent.putExtra(AppConstants.EXTRA_TYPE, 1);
    if (bundle != null) intent.putExtras(bundle);
    if (data != null) intent.setData(data);
    context.startActivity(intent);
  }

  public static void openMediaDetail(Context context, String title, String filePath, String sourceUrl) {
    // Forwards to openMediaDetailWithType with the arguments in the same order.
    openMediaDetailWithType(context, title, filePath, sourceUrl);
  }

  public static void openToolsPage(final Context context) {
    // Opens the settings page in a new task, so it also works from a non-Activity context.
    openSettingsNewTask(context);

  }

  public static void openMediaDetailWithType(
       Context context, String title, String filePath, String sourceUrl) {
    // Passes a fixed type of 1 to launchWithDetails. openResourcePage calls the same launcher but
    // passes the caller's videoFrom instead.
    PlaylistImportActivity.launchWithDetails(context, title, filePath, 1, sourceUrl);
  }


  public static void openTagDetail(final Context context, String tagName, String tagId) {
    // The tag name becomes the page title and the tag id goes under CategoryGridFragment.ARG_KEY
    // in the nested bundle, so the fragment that CypjActivity hosts for ContentPage.TAGDETAIL can
    // read it.
    Bundle bundle = new Bundle();
    bundle.putString(CypjActivity.EXTRA_TITLE, tagName);
    bundle.putString(CategoryGridFragment.ARG_KEY, tagId);

    Intent intent = new Intent(context, CypjActivity.class);
    intent.putExtra(CypjActivity.EXTRA_PAGE, ContentPage.TAGDETAIL.getValue());
    intent.putExtra(CypjActivity.EXTRA_BUNDLE, bundle);
    context.startActivity(intent);

  }

  public static void openTitledPageDefault(
       Context context, String title, String filePath, int sourceUrl, int videoFrom) {
    // Passes an empty string as the cover reference (trackRef).
    openTitledPage(context, title, filePath, sourceUrl, "", videoFrom);
  }

  public static void unusedPlaceholder(final Context context, String url, String content,
      String title, String playlist_id, String videoName, String subtitleFile, boolean mode) {
    // Intentionally empty.
  }

  public static void openTitledPage(
       Context context, String title, String filePath, int sourceUrl, String trackRef, int videoFrom) {

    // Only a null title is replaced with the app name string; an empty title is passed through
    // unchanged.
    if (title == null) {
      title = AppUiUtils.getStringById(R.string.app_name_bold);
    }

    // Extras map as follows: filePath goes to EXTRA_ALBUM_ID, the int sourceUrl goes to
    // EXTRA_PLAY_TYPE, trackRef goes to EXTRA_COVER_URL and videoFrom goes to EXTRA_PLAY_FROM.
    Intent intent = new Intent(context, In1hActivity.class);
    intent.putExtra(In1hActivity.EXTRA_ALBUM_TITLE, title);
    intent.putExtra(In1hActivity.EXTRA_ALBUM_ID, filePath);
    intent.putExtra(In1hActivity.EXTRA_PLAY_TYPE, sourceUrl);
    intent.putExtra(In1hActivity.EXTRA_COVER_URL, trackRef);
    intent.putExtra(In1hActivity.EXTRA_PLAY_FROM, videoFrom);
    context.startActivity(intent);

  }

  public static void openWebPage(
       final Context context, String url, String content) {
    // The parameter named url is stored under EXTRA_TITLE and content under EXTRA_URL. Callers
    // such as gotWebViewActivity2 pass (title, path), so the title ends up in EXTRA_TITLE and the
    // path in EXTRA_URL.
    Intent intent = new Intent(context, WebViewActivity.class);
    intent.putExtra(WebViewActivity.EXTRA_TITLE, url);
    intent.putExtra(WebViewActivity.EXTRA_URL, content);
    context.startActivity(intent);
  }

  public static void openTabsPage(final Context context) {
    // Opens ChartsActivity on fragment index 0.
    Intent intent = new Intent(context, ChartsActivity.class);
    intent.putExtra(ChartsActivity.FRAGMENT_TAG, 0);
    context.startActivity(intent);
  }

  public static void playSavedPlaylist(final Context context) {
    // Loading from disk runs on a worker thread. A null or empty saved list stops the restore
    // before any state changes.
    ThreadUtils.execute(new Runnable() {
      @Override
      public void run() {
        List<PlayQueueItem> events = loadSavedPlaylist();
        if (events == null || events.size() <= 0) return;

        // The saved playing index defaults to 0. buildPlaylist also stores the converted playlist
        // in SongApi.playQueue as a side effect.
        int playingIndex = (int) PrefsStore.getPref(AppUiUtils.getAppContext(), AppConstants.PREF_PLAYING_INDEX, 0);
        Playlist playlist = buildPlaylist(playingIndex, events);
        // The queue is put into LocalCache before the service starts, because the service start is
        // posted to the UI thread and runs later.
        final PlayQueue playQueue = new SongPlaylist(0, "", "", events, playingIndex);
        LocalCache.getInstance().setAttribute(BasePlayerController.QUEUE_KEY, playQueue);

        ThreadUtils.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            // No restore happens while PREF_NO_RESTORE is true. userStarted is cleared here,
            // whereas startPlayerService sets it to true. startPlaybackServiceStopped sends a load
            // intent rather than a play intent.
            if (!PrefsUtils.getBoolean(context, AppConstants.PREF_NO_RESTORE, false)) {
              BasePlayerController.userStarted = false;
              startPlaybackServiceStopped(context, playQueue);
            }
          }
        });
      }
    });
  }

  public static void playPlaylist(
       Context context, Playlist playlist, int index, int listType, int mediaMode, String ruleParam) {
    // Writes PREF_MEDIA_MODE 1 and PREF_PLAY_ONLINE true, then forwards with mediaType 0 and
    // favorite false. Positions carry over: index becomes the params source, listType becomes
    // source1 and mediaMode becomes page_type.
    PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.PREF_MEDIA_MODE, 1);
    PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.PREF_PLAY_ONLINE, true);
    playPlaylistWithAd(context, playlist, 0, index, false, listType, mediaMode, ruleParam);
  }

  /**
   * From API 26 (O) Android requires startForegroundService to start a service that may run while
   * the app is in the background, and the service must then promote itself to the foreground.
   * Earlier versions use startService. This method sends the start intent.
   */
  public static void startPlaybackService(Context context, PlayQueue playQueue) {


    //Start the service if not running already
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      context.startForegroundService(PlayerIntents.getStartIntent(context, MusicNotificationService.class, playQueue));
    } else {
      context.startService(PlayerIntents.getStartIntent(context, MusicNotificationService.class, playQueue));
    }


  }

  public static void playPlaylistWithAd(
        Context context,
       Playlist playlist,
       int mediaType,
       int index,
       boolean favorite,
       int listType,
       int mediaMode,
       String ruleParam) {

    // Sets PREF_PLAY_ONLINE true up front. The non-VIP branch below may set it back to false.
    PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.PREF_PLAY_ONLINE, true);

    // showType 1 marks a playlist request. The fields map as follows: mediaType to type, index to
    // source, listType to source1, mediaMode to page_type, ruleParam to playlist_id and favorite
    // to shuffed.
    PlaylistParams playlistParams = new PlaylistParams();
    playlistParams.setShowType(1);
    playlistParams.setPlayList(playlist);
    playlistParams.setType(mediaType);
    playlistParams.setSource(index);
    playlistParams.setSource1(listType);
    playlistParams.setPage_type(mediaMode);
    playlistParams.setPlaylist_id(ruleParam);
    playlistParams.setShuffed(favorite);
    playlistParams.setContext(context);

    // This method never starts playback itself. Every branch passes playlistParams to
    // InterstitialAdManager2.showAd, and the decision runs on the UI thread.
    ThreadUtils.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // A user counts as VIP when either the PREF_VIP flag or the PREF_SUBSCRIBED pref is true.
        boolean VIP = false;
        if (PrefsUtils.getBoolean(context, AppConstants.PREF_VIP, false) || (boolean) PrefsStore.getPref(context, AppConstants.PREF_SUBSCRIBED, false)) {
          VIP = true;
        }

        // PREF_AD_LEVEL defaults to -1. At level 0, or at any level for a VIP, showAd runs and
        // event 3 is reported only when showAd returns true. A non-VIP at a non-zero level takes
        // the last branch.
        int openadlow = (int) PrefsStore.getPref(context, AppConstants.PREF_AD_LEVEL, -1);
        if (openadlow == 0) {
          if (InterstitialAdManager2.getInstance().showAd(App.getStartedActivity(), playlistParams)) {
            EventReporter.sendIntEvent(3);
          }
        } else {
          if (VIP) {
            if (InterstitialAdManager2.getInstance().showAd(App.getStartedActivity(), playlistParams)) {
              EventReporter.sendIntEvent(3);
            }
          } else {
            // For a non-VIP at a non-zero ad level, PREF_PLAY_ONLINE becomes false and
            // PREF_MEDIA_MODE 0. These writes replace the true and 1 written earlier by this
            // method and by playPlaylist. showAd's result is not checked in this branch.
            PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.PREF_PLAY_ONLINE, false);
            PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.PREF_MEDIA_MODE, 0);

            InterstitialAdManager2.getInstance().showAd(App.getStartedActivity(), playlistParams);
          }
        }

      }
    });

  }

  public static void startPlayerService(Context context, PlayQueue playQueue, boolean isPlay) {

    ThreadUtils.execute(new Runnable() {
      @Override
      public void run() {
        try {
          FileUtils2.writeDataFile(JsonParser.toJson(playQueue.getStreams()), ConfigHelper.decryptAes("", ""));
        } catch (Exception e) {

        }
      }
    });
    //停止广播播放

    context.sendBroadcast(new Intent(RadioPlayerService.ACTION_CLOSE));

    // Before this, the radio close broadcast is sent; startRadioService sends the music stop
    // broadcast in the same way. userStarted is set to true for every queue started through here.
    BasePlayerController.userStarted = true;
    // isPlay picks a play intent or a load intent. Every caller shown here passes false, so the
    // service receives a load intent.
    if (isPlay) {
      //Start the service if not running already
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        context.startForegroundService(PlayerIntents.getPlayIntent(context, MusicNotificationService.class, playQueue));
      } else {
        context.startService(PlayerIntents.getPlayIntent(context, MusicNotificationService.class, playQueue));
      }
    } else {
      //Start the service if not running already
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        context.startForegroundService(PlayerIntents.getLoadIntent(context, MusicNotificationService.class, playQueue));
      } else {
        context.startService(PlayerIntents.getLoadIntent(context, MusicNotificationService.class, playQueue));
      }
    }
  }

  public static void openPlayerWithPlaylist(Context context, Playlist playlist, int mediaType,
      boolean favorite, int index, int listType, int mediaMode, String ruleParam) {
    // The cached queue is removed first. When the playlist is null, or a queue cannot be built
    // from it, no new queue is cached.
    LocalCache.getInstance().removeAttribute(BasePlayerController.QUEUE_KEY);
    //Set the playlist in the cache
    if (playlist != null) {
      // SongApi.playQueue is set before the queue is built. If createSongPlaylist returns null,
      // the method returns with SongApi.playQueue updated but with no service started and no
      // activity opened.
      SongApi.playQueue = playlist;

      PlayQueue playQueue = PlaylistFactory.createSongPlaylist(playlist);

      if (playQueue == null) return;
      // A true favorite flag shuffles the queue before it is cached and sent to the service, so
      // both see the same shuffled order.
      if (favorite) {
        playQueue.shuffle();
      }
      LocalCache.getInstance().setAttribute(BasePlayerController.QUEUE_KEY, playQueue);
      LogInitializer.setLevel(2);
      startPlayerService(context, playQueue, false);
      // The player screen receives the caller's numbers as extras: index as EXTRA_PLAY_TYPE,
      // listType as EXTRA_SOURCE, mediaMode as EXTRA_PAGE_TYPE and mediaType as EXTRA_TYPE.
      Intent intent = new Intent(context, Rsh1Activity.class);
      intent.putExtra(AppConstants.EXTRA_PLAY_TYPE, index);
      intent.putExtra(AppConstants.EXTRA_SOURCE, listType);
      intent.putExtra(AppConstants.EXTRA_PAGE_TYPE, mediaMode);
      intent.putExtra(AppConstants.EXTRA_TYPE, mediaType);
      intent.putExtra(AppConstants.EXTRA_PLAYLIST_ID, ruleParam);

      context.startActivity(intent);
    } else {
      // With a null playlist only the player screen opens, and EXTRA_TYPE is not set.
      Intent intent = new Intent(context, Rsh1Activity.class);
      intent.putExtra(AppConstants.EXTRA_PLAY_TYPE, index);
      intent.putExtra(AppConstants.EXTRA_SOURCE, listType);
      intent.putExtra(AppConstants.EXTRA_PAGE_TYPE, mediaMode);
      intent.putExtra(AppConstants.EXTRA_PLAYLIST_ID, ruleParam);
      context.startActivity(intent);
    }

  }

  public static void startPlaybackServiceStopped(Context context, PlayQueue playQueue) {

    // shouldResume is cleared before the load intent is sent, so a restored queue is loaded
    // without this method asking for playback.
    BasePlayerController.shouldResume = false;

    //Start the service if not running already
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      context.startForegroundService(PlayerIntents.getLoadIntent(context, MusicNotificationService.class, playQueue));
    } else {
      context.startService(PlayerIntents.getLoadIntent(context, MusicNotificationService.class, playQueue));
    }

  }

  public static void openFeedback(Activity context) {
    // Open feedback fragment with setting page
    Bundle bundle = new Bundle();
    // The feedback page uses the same CypjActivity route as settings, with ContentPage.FEEDBACK
    // and the feedback string as the title.
    bundle.putString(CypjActivity.EXTRA_TITLE, context.getResources().getString(R.string.feedback));

    Intent intent = new Intent(context, CypjActivity.class);
    intent.putExtra(CypjActivity.EXTRA_PAGE, ContentPage.FEEDBACK.getValue());
    intent.putExtra(CypjActivity.EXTRA_BUNDLE, bundle);
    context.startActivity(intent);
  }

  /**
   * Stops song playback by broadcast, then starts RadioPlayerService. The only caller,
   * startRadioPlayer, passes a null queue and false after it has stored the radio queue in
   * LocalCache under BasePlayer2.EXTRA_PLAYLIST_KEY.
   */
  private static void startRadioService(final Context context, PlayQueue playQueue, boolean isPlay) {

    //停止歌曲播放

    context.sendBroadcast(new Intent(MusicNotificationService.ACTION_STOP));

    if (isPlay) {
      //Start the service if not running already
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        context.startForegroundService(PlayerIntents.getPlayIntent(context, RadioPlayerService.class, playQueue));
      } else {
        context.startService(PlayerIntents.getPlayIntent(context, RadioPlayerService.class, playQueue));
      }
    } else {
      //Start the service if not running already
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        context.startForegroundService(PlayerIntents.getLoadIntent(context, RadioPlayerService.class, playQueue));
      } else {
        context.startService(PlayerIntents.getLoadIntent(context, RadioPlayerService.class, playQueue));
      }
    }
  }

  public static void openFeedbackFaqWithData(
       Context context, String content, String title, int filePath, String sourceUrl) {
    // LEVEL_KEY is fixed at 5. The other arguments go under these keys: content to EXTRA_TITLE,
    // title to CONTACT_KEY, the int filePath to COUNT_KEY and sourceUrl to CONTACT_NAME_KEY.
    Intent intent = new Intent(context, V3g8Activity.class);
    intent.putExtra(V3g8Activity.EXTRA_TITLE, content);
    intent.putExtra(FeedbackFragment.LEVEL_KEY, 5);
    intent.putExtra("", FeedbackFragment.TYPE_KEY);
    intent.putExtra(FeedbackFragment.CONTACT_KEY, title);
    intent.putExtra(FeedbackFragment.COUNT_KEY, filePath);
    intent.putExtra(FeedbackFragment.CONTACT_NAME_KEY, sourceUrl);
    intent.putExtra(V3g8Activity.EXTRA_PAGE_TYPE, FeedbackPage.FEEDBACK_FAQ.getValue());
    context.startActivity(intent);
  }

  public static void startServiceWithAd(
       Context context, PlayQueue playQueue, int mediaMode, int listType) {
    // The resume intent is sent before the ad request, so the ad does not hold back the resume.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      context.startForegroundService(PlayerIntents.getResumeIntent(context, MusicNotificationService.class, playQueue));
    } else {
      context.startService(PlayerIntents.getResumeIntent(context, MusicNotificationService.class, playQueue));
    }

    PlaylistParams playlistParams = new PlaylistParams();
    // showType 3 is requested whatever the VIP state, and showAd's result is not checked.
    playlistParams.setShowType(3);
    playlistParams.setPage_type(mediaMode);
    playlistParams.setContext(context);
    playlistParams.setSource1(listType);

    InterstitialAdManager2.getInstance().showAd(App.getStartedActivity(), playlistParams);

  }


  public static void openFeedbackFaqPage(Context context) {
    // Opens the FAQ page with no level extra; openFeedbackFaqLevel adds level 19.
    Intent intent = new Intent(context, V3g8Activity.class);
    intent.putExtra(V3g8Activity.EXTRA_PAGE_TYPE, FeedbackPage.FEEDBACK_FAQ.getValue());
    context.startActivity(intent);
  }

  public static void openSongList(final Context context) {
    //取消红点提醒
    PlaylistUtils.updateRedPoint("", "", false, false);
    PlaylistUtils.updateRedPoint("", "", false, false);

    // The list is filled on the worker thread and read only in the UI runnable that the same
    // worker thread posts after the fill, so the reads happen after all writes.
    final ArrayList<Song> datas = new ArrayList<>();

    ThreadUtils.execute(new Runnable() {
      @Override
      public void run() {


        // A logged-in user gets cloud records. Each record becomes a Song whose third field is the
        // order number as text, for example order 3 gives "3". Analytics event (2, 7) is sent
        // here, and (1, 7) on the local path.
        if (SyncHelper.isLoggedIn()) {
          //云端歌曲记录
          String user_id = SyncHelper.getCurrentUid();
          List<FavoriteSongBean> movRecordBeans = SyncHelper.loadDistinctMovieRecords(user_id);

          EventReporter.sendEvent(2, 7);
          for (FavoriteSongBean bean : movRecordBeans) {
            Song song = new Song(bean.song_name, bean.album_name, "" + bean.order, bean.artist_name, bean.youtube_id);
            datas.add(song);
          }

        } else {

          // The local path caches the database playlist in SongApi.favoriteSongs. A null playlist
          // or a null song list leaves the list empty, and the page still opens.
          Playlist playlist = PlaylistDbHelper.findSecondaryPlaylist();
          SongApi.favoriteSongs = playlist;

          if (SongApi.favoriteSongs != null && SongApi.favoriteSongs.songs != null) {
            int temp = SongApi.favoriteSongs.songs.size();
          }

          EventReporter.sendEvent(1, 7);
          if (SongApi.favoriteSongs != null && SongApi.favoriteSongs.songs != null) {
            datas.addAll(SongApi.favoriteSongs.songs);
          }

        }

        ThreadUtils.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            // The page title comes from config value 229. Only the title, the list and list type 1
            // reach openPlaylistPage.
            showSongsPage(context, ConfigHelper.getInstance().getConfigValue(229), datas, 7, 1, "");
          }
        });
      }
    });
  }

  public static void openFeedbackFaqLevel(Context context) {
    Intent intent = new Intent(context, V3g8Activity.class);
    intent.putExtra(V3g8Activity.EXTRA_PAGE_TYPE, FeedbackPage.FEEDBACK_FAQ.getValue());
    intent.putExtra(FeedbackFragment.LEVEL_KEY, 19);
    context.startActivity(intent);
  }

  public static void openSongsPlaylist(final Context context) {

    // Reports event (2, 6) when logged in and (1, 6) otherwise, then works on the caller's thread.
    if (SyncHelper.isLoggedIn()){
      EventReporter.sendEvent(2, 6);
    }else {
      EventReporter.sendEvent(1, 6);
    }

    List<Song> datas = new ArrayList<>();

    // Copies SongApi.localSongs.songs, or nothing when it or its song list is null.
    if (SongApi.localSongs != null && SongApi.localSongs.songs != null) {
      datas.addAll(SongApi.localSongs.songs);
    }


    ArrayList<Song> songs = new ArrayList<>();
    songs.addAll(datas);

    List<Song> temp = songs;
    // Only lists with more than two songs are sorted by FileUtils.sortByUpdatedAt. With two or
    // fewer the copy keeps its original order.
    if (songs.size() > 2) {
      temp = FileUtils.sortByUpdatedAt(songs);
    }
    // The title comes from config value 477, with list type 0.
    startLocalSongsPage(context, ConfigHelper.getInstance().getConfigValue(477), (ArrayList<Song>) temp, 7, 0, "");
  }

  public static void emptyHook(final Context context) {
    // Intentionally empty.
  }

  public static void resetSession() {
    // Clears the stored token and name, sets the logged-in flag to false, then posts an event on
    // EventBus.
    App.cacheStore.putString(AppConstants.KEY_LOGIN_TOKEN, "");
    App.cacheStore.putString(AppConstants.KEY_LOGIN_NAME, "");
    App.cacheStore.putBoolean(AppConstants.KEY_LOGGED_IN, false);
    EventBus.getInstance().post(ConfigHelper.decryptAes("", ""));

    // The Facebook SDK is initialized before the current access token is read, and Facebook logout
    // runs only when a token exists.
    FacebookSdk.sdkInitialize(App.getInstance().getApplicationContext());
    if (AccessToken.getCurrentAccessToken() != null) {
      LoginManager.getInstance().logOut();
    }
  }

  public static void openListing(Context context, int type) {
    // Delegates to F3huActivity.start with the given type.
    F3huActivity.start(context, type);
  }

  public static void openFamilyFaq(Context context, String file) {
    // Unlike the settings page, the file argument goes straight into the intent and no nested
    // bundle is used.
    Intent intent = new Intent(context, CypjActivity.class);
    intent.putExtra(CypjActivity.EXTRA_PAGE, ContentPage.FAMILFAQ.getValue());
    intent.putExtra(ConfigHelper.decryptAes("", ""), file);
    context.startActivity(intent);
  }

  public static void openListingNewTask(
       Context context, int filePath) {
    Intent intent = new Intent(context, F3huActivity.class);
    // The int argument is sent as text, for example 12 becomes "12". The new-task flag allows a
    // non-Activity caller.
    intent.putExtra(ConfigHelper.decryptAes("", ""), "" + filePath);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  public static void startQueryForResult(final Activity context, String url, int code) {
    // The result comes back to the calling Activity's onActivityResult with the given request
    // code.
    Intent i = new Intent(context, SearchActivity.class);
    i.putExtra(ConfigHelper.decryptAes("", ""), url);
    context.startActivityForResult(i, code);


  }

  public static void openListingFromActivity(
       final Activity context, int filePath, int sourceUrl) {
    F3huActivity.start(context, sourceUrl);
  }

  public static void startQueryWithExtrasForResult(
       Activity context, String content, int title, int filePath) {
    Intent i = new Intent(context, SearchActivity.class);
    i.putExtra(ConfigHelper.decryptAes("", ""), content);
    i.putExtra(ConfigHelper.decryptAes("", ""), title);
    context.startActivityForResult(i, filePath);
  }


  /**
   * Stops both the music player and the radio player by broadcast before the import screen opens.
   * content is passed twice, as both filePath and sourceUrl.
   */
  public static void stopAndOpenStream(
       Context context, String url, String content) {
    //停止歌曲播放
    context.sendBroadcast(new Intent(MusicNotificationService.ACTION_STOP));
    //停止广播播放
    context.sendBroadcast(new Intent(RadioPlayerService.ACTION_CLOSE));
    PlaylistImportActivity.launchWithExtras(context, url, content, content);
  }

  public static void openQueryPage(Context context, String url) {
    // Opens search with the given text as a single extra.
    Intent intent = new Intent(context, SearchActivity.class);
    intent.putExtra(ConfigHelper.decryptAes("", ""), url);
    context.startActivity(intent);
  }

  public static void openAdPage(Context context, int pageIndex) {
    // Opens search in a new task, with an int page index as its extra.
    Intent intent = new Intent(context, SearchActivity.class);
    intent.putExtra(ConfigHelper.decryptAes("", ""), pageIndex);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  public static void restartMainActivity(Context context) {
    // Only a LaunchActivity context is finished, and only after MainActivity has been started. Any
    // other context stays open.
    Activity activity = null;
    if (context instanceof LaunchActivity) {
      activity = (LaunchActivity) context;
    }
    Intent intent = new Intent(App.getInstance(), MainActivity.class);
    intent.putExtra(AppConstants.EXTRA_TYPE, 1);
    context.startActivity(intent);

    if (activity != null) {
      activity.finish();
    }
  }

  public static void startQueryForResultAlt(final Activity context, String url, int code) {
    // Same intent and request-code handling as startQueryForResult.
    Intent i = new Intent(context, SearchActivity.class);
    i.putExtra(ConfigHelper.decryptAes("", ""), url);
    context.startActivityForResult(i, code);
  }

  public static void openMainWithUriAndFinish(Context context, Bundle bundle, Uri data) {
    // Like openMainWithUri, but it targets MainActivity directly and finishes a LaunchActivity
    // caller once the start has been requested.
    Activity activity = null;
    if (context instanceof LaunchActivity) {
      activity = (LaunchActivity) context;
    }
    Intent intent = new Intent(App.getInstance(), MainActivity.class);
    intent.putExtra(AppConstants.EXTRA_TYPE, 1);
    if (bundle != null) intent.putExtras(bundle);
    if (data != null) intent.setData(data);
    context.startActivity(intent);


    if (activity != null) {
      activity.finish();
    }
  }

  public static void openQueryPageWithKeyword(Context context, String keyword) {
    // Opens search with the keyword as a single extra.
    Intent intent = new Intent(context, SearchActivity.class);
    intent.putExtra(ConfigHelper.decryptAes("", ""), keyword);
    context.startActivity(intent);
  }

  public static void openCollectionDefault(
       Context context, String title, String filePath, int sourceUrl, int videoFrom) {
    // Passes an empty string as the cover reference.
    openCollectionPage(context, title, filePath, sourceUrl, "", videoFrom);
  }

  public static void openPlaylistInfo(Context context, int playlistId) {
    // The int id widens to the long folder id. openFolderPage then uses finishOnDone false and
    // showPlayAll true.
    openFolderPage(context, "", playlistId, 0);
  }

  public static void openCollectionPage(
       Context context, String title, String filePath, int sourceUrl, String trackRef, int videoFrom) {

    // Same null-title fallback and extra layout as openTitledPage, but for Sci2Activity and its
    // own extra keys.
    if (title == null) {
      title = AppUiUtils.getStringById(R.string.app_name_bold);
    }

    Intent intent = new Intent(context, Sci2Activity.class);
    intent.putExtra(Sci2Activity.EXTRA_TITLE, title);
    intent.putExtra(Sci2Activity.EXTRA_PLAYLIST_ID, filePath);
    intent.putExtra(Sci2Activity.EXTRA_PLAYLIST_TYPE, sourceUrl);
    intent.putExtra(Sci2Activity.EXTRA_COVER_URL, trackRef);
    intent.putExtra(Sci2Activity.EXTRA_SOURCE_TYPE, videoFrom);
    context.startActivity(intent);

  }

  public static void openPreviewPage(final Activity context, String url, String content) {
    // Opens WebViewActivity with two extras whose keys come from ConfigHelper.decryptAes.
    Intent intent = new Intent(context, WebViewActivity.class);
    intent.putExtra(ConfigHelper.decryptAes("", ""), url);
    intent.putExtra(ConfigHelper.decryptAes("", ""), content);
    context.startActivity(intent);
  }

  private static void startSongsPage(Context context, String title, ArrayList<Song> list, int key, int tid, String version) {
    // Applies the null-title fallback. Only the title, the list and tid reach openPlaylistPage.
    if (title == null) {
      title = AppUiUtils.getStringById(R.string.app_name_bold);
    }

    openPlaylistPage(context, title, list, tid);
  }

  public static void openResourcePage(Context context, String id, String resourceUrl, String title, int videoFrom) {
    // Arguments reorder for launchWithDetails: title, id, videoFrom, resourceUrl.
    PlaylistImportActivity.launchWithDetails(context, title, id, videoFrom, resourceUrl);
  }

  public static void openPlaylistPage(Context context, String title, ArrayList<Song> songs, int driveType) {

    // A null title falls back to the app name string.
    if (title == null) {
      title = AppUiUtils.getStringById(R.string.app_name_bold);
    }

    Bundle bundle = new Bundle();
    bundle.putString(CypjActivity.EXTRA_TITLE, title);
    // The songs travel as a Serializable inside the nested bundle, so the Song objects must be
    // serializable. Android also limits how much data an Intent can carry, so a very long list
    // makes the launch heavy.
    bundle.putSerializable(PlaylistFragment4.ARG_SONGS, songs);
    bundle.putInt(PlaylistFragment2.KEY_LIST_TYPE, driveType);

    Intent intent = new Intent(context, CypjActivity.class);
    intent.putExtra(CypjActivity.EXTRA_PAGE, ContentPage.PLAYLIST.getValue());
    intent.putExtra(CypjActivity.EXTRA_BUNDLE, bundle);
    context.startActivity(intent);
  }

  public static void openItemPage(Context context, int id) {
    // Delegates to FvvoActivity.start with the id.
    FvvoActivity.start(context, id);
  }

  static Playlist buildPlaylist(int playingIndex, List<PlayQueueItem> events) {
    // A package-private wrapper over convertToPlaylist, which also sets SongApi.playQueue.
    return convertToPlaylist(playingIndex, events);
  }

  private static void startLocalSongsPage(
       Context context, String title, ArrayList<Song> list, int key, int tid, String version) {


    // Same as startSongsPage; the key and version arguments do not reach openPlaylistPage.
    if (title == null) {
      title = AppUiUtils.getStringById(R.string.app_name_bold);
    }

    openPlaylistPage(context, title, list, tid);
  }

  static List<PlayQueueItem> loadSavedPlaylist() {
    // Returns null when the saved file is missing or cannot be parsed.
    return readPlaylistFile();
  }

  public static void openMovieDetailAd(final Context context, String url, String title, String youtubeUrl, String isFreeStr, String thumbnailUrl, String videoName, String videoTime, int videoFrom, List<MovieEpisodeBean.MovieTVSeriesMyflixerDetailEPSBean2> beanlist, String videoPath) {

    // Forwards to playMovieOrAds with the arguments in the same order.
    playMovieOrAds(context, url, title, youtubeUrl, isFreeStr, thumbnailUrl, videoName, videoTime, videoFrom, beanlist, videoPath);
  }

  static void showSongsPage(
       Context context, String title, ArrayList songs, int key, int tid, String version) {
    // Passes the raw ArrayList through as the Song list.
    startSongsPage(context, title, songs, key, tid, version);
  }

  public static void playMovie(Context context, String url, String videoTime, String youtubeUrl, String isFreeStr, String id, String detailPath, String localPath, int videoFrom, List<MovieEpisodeBean.MovieTVSeriesMyflixerDetailEPSBean2> list, boolean playList, int tvid, String dirid) {

    // Only id reaches MoviePlayerActivity, and the start is skipped for a null context. The
    // comment-notice fetch runs even when the context is null.
    SyncHelper.fetchCommentNotices(0);

    if (context != null) {
      MoviePlayerActivity.start(context, "", "", id);
    }
  }

  public static void deleteCacheFile() {

    // The path is the external storage root, then the package name joined with a segment from
    // ConfigHelper.decryptAes, then one more such segment. File.delete reports failure by
    // returning false without throwing, and that result is not checked here.
    String cachePath = String.valueOf(Environment.getExternalStorageDirectory()) + File.separator + App.getAppContext().getPackageName() + ConfigHelper.decryptAes("", "") + File.separator + ConfigHelper.decryptAes("", "");

    File cateFile = new File(cachePath);
    if (cateFile.exists()) {
      cateFile.delete();
    }

  }

  public static void startPlayerQueue(
        Context context, PlayQueue playQueue, int type, int index, int listType, int mediaMode) {
    // A null queue or type 5 only opens the player screen, without touching the cache or the
    // service. For example, type 5 with a built queue still leaves that queue uncached.
    if (playQueue != null && type != 5) {
      // The cached queue is replaced before the service is told to load it, so the service and the
      // player screen read the same queue.
      LocalCache.getInstance().removeAttribute(BasePlayerController.QUEUE_KEY);
      LocalCache.getInstance().setAttribute(BasePlayerController.QUEUE_KEY, playQueue);
      startPlayerService(context, playQueue, false);

      // Extras: type goes to EXTRA_PLAY_TYPE, index to EXTRA_TYPE, listType to EXTRA_SOURCE and
      // mediaMode to EXTRA_PAGE_TYPE.
      Intent intent = new Intent(context, Rsh1Activity.class);
      intent.putExtra(AppConstants.EXTRA_PLAY_TYPE, type);
      intent.putExtra(AppConstants.EXTRA_TYPE, index);
      intent.putExtra(AppConstants.EXTRA_SOURCE, listType);
      intent.putExtra(AppConstants.EXTRA_PAGE_TYPE, mediaMode);
      context.startActivity(intent);
    } else {
      Intent intent = new Intent(context, Rsh1Activity.class);
      intent.putExtra(AppConstants.EXTRA_PLAY_TYPE, type);
      intent.putExtra(AppConstants.EXTRA_SOURCE, listType);
      intent.putExtra(AppConstants.EXTRA_PAGE_TYPE, mediaMode);
      context.startActivity(intent);
    }
  }

  private static Playlist convertToPlaylist(int playingIndex, List<PlayQueueItem> events) {

    // Returns null for a null or empty list, and in that case SongApi.playQueue is left unchanged.
    Playlist playlist = null;

    if (events != null && events.size() > 0) {
      playlist = new Playlist();
      List<Song> songs = new ArrayList<>();
      for (int i = 0; i < events.size(); i++) {
        PlayQueueItem event = events.get(i);
        // Each queue item becomes a Song with only the title and id filled in, marked as type 1.
        Song song = new Song(event.getTitle(), "", "", "", event.getId());
        song.setType(1);
        songs.add(song);
      }

      // The playing index is stored as given and not checked against the list, so 3 items with
      // index 5 keep 5. SongApi.playQueue is replaced as a side effect.
      playlist.playingIndex = playingIndex;
      playlist.songs = songs;
      playlist.numOfSongs = songs.size();
      SongApi.playQueue = playlist;
    }
    return playlist;
  }

  public static void playLocalFile(
        Context context, String title, int url, long filePath, int videoFrom, int videoResolution, int playerId) {
    // A url value of 4 or 5 sets PREF_PLAY_ONLINE to false; any other value sets it to true. For
    // example, 4 gives offline and 1 gives online.
    if ((url == 4) || (url == 5)) {
      PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.PREF_PLAY_ONLINE, false);
    } else {
      PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.PREF_PLAY_ONLINE, true);
    }
    PlayQueue playQueue = PlaylistFactory.createCachedPlaylist(title, url, filePath);

    // showType 10 carries the queue to the ad manager, with url as type, videoResolution as
    // source1 and playerId as page_type.
    PlaylistParams playlistParams = new PlaylistParams();
    playlistParams.setContext(context);
    playlistParams.setPath(title);
    playlistParams.setType(url);
    playlistParams.setSource1(videoResolution);
    playlistParams.setShowType(10);
    playlistParams.setPlayQueue(playQueue);
    playlistParams.setPage_type(playerId);

    boolean VIP = false;

    if (PrefsUtils.getBoolean(context, AppConstants.PREF_VIP, false) || (boolean) PrefsStore.getPref(context, AppConstants.PREF_SUBSCRIBED, false)) {
      VIP = true;
    }
    // VIP users go to showAd. Other users go straight to startPlayerQueue with url as the type, so
    // url 5 only opens the player screen and leaves the new queue uncached.
    if (VIP) {
      if (InterstitialAdManager2.getInstance().showAd(App.getStartedActivity(), playlistParams)) {
        EventReporter.sendIntEvent(3);
      }
    } else {
      startPlayerQueue(context, playQueue, url, videoFrom, videoResolution, playerId);
    }

  }

  private static List<PlayQueueItem> readPlaylistFile() {
    try {
      // Reads a file under AppPaths.getCacheDirPath(), inside two folders named by
      // ConfigHelper.decryptAes.
      String cachePath = AppPaths.getCacheDirPath() + File.separator + ConfigHelper.decryptAes("", "") + File.separator + ConfigHelper.decryptAes("", "");
      File cateFile = new File(cachePath);

      String content = FileUtils2.readTextFile(cateFile);
      // The Gson TypeToken gives the generic element type. The cast is unchecked, and any
      // exception, such as a missing file or bad JSON, ends in the null return below.
      return (List<PlayQueueItem>) JsonParser.fromJson(content, new TypeToken<List<PlayQueueItem>>() {
      }.getType());
    } catch (Exception e) {
    }
    return null;
  }

  public static void playStreamWithAds(
        Context context, String title, int url, long sourceUrl, int videoFrom, int videoResolution, int playerId, List<LocalSong> songs) {
    // Same online and offline rule as playLocalFile: url 4 or 5 means offline.
    if ((url == 4) || (url == 5)) {
      PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.PREF_PLAY_ONLINE, false);
    } else {
      PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.PREF_PLAY_ONLINE, true);
    }

    // The queue is built on the caller's thread from the LocalSong list. The VIP check and the
    // player start are posted to the UI thread, so the prefs are read at the time that runnable
    // executes.
    final PlayQueue playQueue = PlaylistFactory.createPlaylistFromSongs(title, url, sourceUrl, songs);

    PlaylistParams playlistParams = new PlaylistParams();
    playlistParams.setContext(context);
    playlistParams.setPath(title);
    playlistParams.setType(url);
    playlistParams.setSource1(videoResolution);
    playlistParams.setShowType(10);
    playlistParams.setPlayQueue(playQueue);
    playlistParams.setPage_type(playerId);


    ThreadUtils.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        boolean VIP = false;

        if (PrefsUtils.getBoolean(context, AppConstants.PREF_VIP, false) || (boolean) PrefsStore.getPref(context, AppConstants.PREF_SUBSCRIBED, false)) {
          VIP = true;
        }


        if (VIP) {
          if (InterstitialAdManager2.getInstance().showAd(App.getStartedActivity(), playlistParams)) {
            EventReporter.sendIntEvent(3);
          }
        } else {
          // Non-VIP users go straight to the player, with the same argument mapping as
          // playLocalFile.
          startPlayerQueue(context, playQueue, url, videoFrom, videoResolution, playerId);
        }
      }
    });


  }

  public static Intent createMainIntent(Context context) {
    // Returns the intent unstarted, with ACTION_OPEN_MAIN and the new-task flag.
    // createMainIntentForInfo and createMainIntentAlt differ from it only in the action.
    Intent i = new Intent(context, MainActivity.class);
    i.setAction(AppConstants.ACTION_OPEN_MAIN);
    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    return i;
  }

  public static void playQueueWithAds(
       Context context, PlayQueue playQueue, int mediaType, int index, int listType, int mediaMode) {
    // showType 10 with the queue, and mediaType, index, listType and mediaMode in the type,
    // source, source1 and page_type fields. Unlike playStreamWithAds, it runs on the caller's
    // thread and does not change PREF_PLAY_ONLINE.
    PlaylistParams playlistParams = new PlaylistParams();
    playlistParams.setContext(context);
    playlistParams.setType(mediaType);
    playlistParams.setSource(index);
    playlistParams.setSource1(listType);
    playlistParams.setShowType(10);
    playlistParams.setPlayQueue(playQueue);
    playlistParams.setPage_type(mediaMode);

    boolean VIP = false;

    if (PrefsUtils.getBoolean(context, AppConstants.PREF_VIP, false) || (boolean) PrefsStore.getPref(context, AppConstants.PREF_SUBSCRIBED, false)) {
      VIP = true;
    }
    // Non-VIP users skip the ad request and go to startPlayerQueue, where mediaType 5 only opens
    // the player screen.
    if (VIP) {
      if (InterstitialAdManager2.getInstance().showAd(App.getStartedActivity(), playlistParams)) {
        EventReporter.sendIntEvent(3);
      }
    } else {
      startPlayerQueue(context, playQueue, mediaType, index, listType, mediaMode);
    }

  }

  public static void startMainWithAction(Context context) {
    // Starts MainActivity in a new task with ACTION_OPEN_DIRECT.
    Intent intent = new Intent(context, MainActivity.class);
    intent.setAction(AppConstants.ACTION_OPEN_DIRECT);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  public static void openVideoWithAds(
        Context context,
       String youtubeId,
       String context_str,
       int folderId,
       int adEnabled,
       String initialHide,
       String initialHideScript,
       boolean reclaim) {

    // The video opens, and a rewarded ad is loaded, only after the privacy agreement. Arguments
    // shift into openVideoPage: youtubeId becomes thumbnailUrl, context_str becomes title and
    // folderId becomes tid. So MoviePlayerActivity receives (context_str, "" + folderId,
    // youtubeId).
    if (SongApi.isAgreedPrivacy()) {
      openVideoPage(context, youtubeId, context_str, folderId, adEnabled, initialHide, initialHideScript, false, reclaim);

      //加载视频广告

      WeakContextHandler.getInstance(context).post(new Runnable() {
        @Override
        public void run() {
          if (context instanceof Activity) {
            RewardedAdManager.getInstance().loadAd((Activity) context);
          }
        }
      });
    }

    // A PlaylistImportActivity caller is finished whether or not privacy was agreed.
    if (context instanceof PlaylistImportActivity) {
      ((PlaylistImportActivity) context).finish();
    }

  }

  public static Intent createMainIntentForInfo(Context context) {
    Intent i = new Intent(context, MainActivity.class);
    i.setAction(AppConstants.ACTION_OPEN_INFO);
    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    return i;
  }

  public static void openVideoWithAdsFlag(
        Context context,
       String youtubeId,
       String context_str,
       int folderId,
       int adEnabled,
       String initialHide,
       String initialHideScript,
       boolean reclaim,
       boolean flag) {

    if (SongApi.isAgreedPrivacy()) {
      // Same flow as openVideoWithAds; the extra flag goes through to openVideoPageWithFlag.
      openVideoPageWithFlag(context, youtubeId, context_str, folderId, adEnabled, initialHide, initialHideScript, false, reclaim, flag);

      //加载视频广告

      WeakContextHandler.getInstance(context).post(new Runnable() {
        @Override
        public void run() {
          if (context instanceof Activity) {
            RewardedAdManager.getInstance().loadAd((Activity) context);
          }
        }
      });
    }

    if (context instanceof PlaylistImportActivity) {
      ((PlaylistImportActivity) context).finish();
    }

  }

  public static Intent createMainIntentAlt(Context context) {
    // Same as createMainIntent but with ACTION_OPEN_ALT.
    Intent i = new Intent(context, MainActivity.class);
    i.setAction(AppConstants.ACTION_OPEN_ALT);
    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    return i;
  }

  public static void openVideoPage(
        Context context,
       String thumbnailUrl,
       String title,
       int tid,
       int id,
       String videoName,
       String videoTime,
       boolean playList,
       boolean audio) {
    // Only title, tid and thumbnailUrl reach the player, in that order; for example tid 42 becomes
    // "42". A null context skips both the comment-notice fetch and the start.
    if (context != null) {

      SyncHelper.fetchCommentNotices(0);
      MoviePlayerActivity.start(context, title, "" + tid, thumbnailUrl);
    }
  }

  public static boolean downloadFileFromActivity(
       final Activity context, String videoName, String url, CallbackManager callbackManager) {


    // A non-null videoName marks the download as audio and builds its id as videoName followed by
    // a suffix from ConfigHelper.decryptAes. A null videoName leaves both unset. The url is stored
    // as the file name.
    DownloadVideoBean bean = new DownloadVideoBean();

    if (videoName != null) {
      String temp = ConfigHelper.decryptAes("", "");
      bean.setAudio(true);
      bean.setYoutubeId(videoName + temp);
    }
    bean.setFileName(url);
    bean.setIsfree(false);
    bean.setVideofrom(0);
    bean.videoFormat = 0;
    // Returns whether DownloadManager2 accepted the item.
    return DownloadManager2.getInstance().addItem(bean, context);

  }

  public static void openVideoPageWithFlag(
        Context context,
       String thumbnailUrl,
       String title,
       int tid,
       int id,
       String videoName,
       String videoTime,
       boolean playList,
       boolean audio,
       boolean flag) {
    // Same as openVideoPage; the flag does not reach MoviePlayerActivity.
    if (context != null) {

      SyncHelper.fetchCommentNotices(0);
      MoviePlayerActivity.start(context, title, "" + tid, thumbnailUrl);
    }
  }

  public static boolean downloadFile(
        Context context, String videoName, String url, CallbackManager callbackManager, int videoFrom, String hashId) {

    // Builds the same bean as downloadFileFromActivity.
    DownloadVideoBean bean = new DownloadVideoBean();

    if (videoName != null) {
      String temp = ConfigHelper.decryptAes("", "");
      bean.setAudio(true);
      bean.setYoutubeId(videoName + temp);
    }
    bean.setFileName(url);
    bean.setIsfree(false);
    bean.setVideofrom(0);
    bean.videoFormat = 0;
    // The context is cast to Activity, so a non-Activity context throws ClassCastException.
    boolean downloadstate = DownloadManager2.getInstance().addItem(bean, (Activity) context);

    return downloadstate;


  }

  public static void openVideoAndFinish(
        Context context,
       String bg_url,
       String title,
       String videoName,
       int localPath,
       int folderId,
       String videoTime,
       int cateid,
       String videoId,
       String downvideo,
       boolean on) {
    // Unlike openVideoWithAds, this path has no privacy check. openMoviePlayer passes only title,
    // cateid and bg_url on.
    openMoviePlayer(context, bg_url, title, videoName, localPath, folderId, videoTime, cateid, videoId, downvideo, on, false);

    //加载视频广告

    WeakContextHandler.getInstance(context).post(new Runnable() {
      @Override
      public void run() {
        if (context instanceof Activity) {
          RewardedAdManager.getInstance().loadAd((Activity) context);
        }
      }
    });

    if (context instanceof PlaylistImportActivity) {
      ((PlaylistImportActivity) context).finish();
    }

  }

  public static boolean downloadStream(Context context, StreamInfo streamInfo) {
    // streamInfo must be non-null. A null id leaves the audio flag and the YouTube id unset, and
    // type 2 marks this bean as a stream download.
    DownloadVideoBean bean = new DownloadVideoBean();

    if (streamInfo.id != null) {
      String temp = ConfigHelper.decryptAes("", "");
      bean.setAudio(true);
      bean.setYoutubeId(streamInfo.id + temp);
    }
    bean.setFileName(streamInfo.name);
    bean.setIsfree(false);
    bean.setVideofrom(0);
    bean.videoFormat = 0;
    bean.type = 2;
    // The item is added against App.getStartedActivity rather than the caller's context. The
    // stream plays only when the add succeeds.
    boolean downloadstate = DownloadManager2.getInstance().addItem(bean, App.getStartedActivity());

    if (downloadstate) {
      DownloadManager2.getInstance().playStream(streamInfo, 0);
    }

    return downloadstate;
  }

  public static void openVideoAndFinishWithFlag(
        Context context,
       String bg_url,
       String title,
       String videoName,
       int localPath,
       int folderId,
       String videoTime,
       int cateid,
       String videoId,
       String downvideo,
       boolean on,
       boolean flag) {
    // Same as openVideoAndFinish, but with the caller's flag instead of false.
    openMoviePlayer(context, bg_url, title, videoName, localPath, folderId, videoTime, cateid, videoId, downvideo, on, flag);

    //加载视频广告

    WeakContextHandler.getInstance(context).post(new Runnable() {
      @Override
      public void run() {
        if (context instanceof Activity) {
          RewardedAdManager.getInstance().loadAd((Activity) context);
        }
      }
    });

    if (context instanceof PlaylistImportActivity) {
      ((PlaylistImportActivity) context).finish();
    }

  }

  public static void resumePlayback(final Context context, int mediaMode, int token) {

    // launchPending is set before any branch, so it is raised even when the final branch only
    // shows a toast.
    Rsh1Activity.launchPending = true;

    // Three cases: the music service is running, the radio service is running, or neither is
    // running and the queue is rebuilt from the saved file.
    if (ServiceUtils.isServiceRunning(context, MusicNotificationService.class.getName())) {

      PrefsUtils.getBoolean(App.getInstance(), AppConstants.PREF_VIP, false);

      // These pref writes depend on the privacy agreement. playPlaylist then writes
      // PREF_MEDIA_MODE 1 and PREF_PLAY_ONLINE true before the ad decision, which may write them
      // again.
      if (SongApi.isAgreedPrivacy()) {
        PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.PREF_MEDIA_MODE, Rsh1Activity.mediaMode);
        PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.PREF_PLAY_ONLINE, true);
        PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.PREF_RESUMED, true);
      } else {
        PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.PREF_PLAY_ONLINE, false);
        PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.PREF_MEDIA_MODE, 0);
      }
      // A null playlist goes through the ad path. Positions shift: 4 becomes index, mediaMode
      // becomes listType and token becomes mediaMode.
      playPlaylist(context, null, 4, mediaMode, token, null);
    } else if (ServiceUtils.isServiceRunning(context, RadioPlayerService.class.getName())) {
      // With a null bean, playRadio's arguments work out as token=4, mediaMode=0,
      // videoFrom=mediaMode and videoResolution=token.
      playRadio(context, null, "", 4, 0, mediaMode, token);
    } else {
      // The saved file is converted at the saved playing index, default 0. A null result shows the
      // message from config value 152 instead of playing.
      Playlist playlist = convertToPlaylist((int) PrefsStore.getPref(AppUiUtils.getAppContext(), AppConstants.PREF_PLAYING_INDEX, 0), readPlaylistFile());
      if (playlist != null) {
        PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.PREF_MEDIA_MODE, Rsh1Activity.mediaMode);
        PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.PREF_PLAY_ONLINE, true);
        PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.PREF_RESUMED, true);

        playPlaylist(context, playlist, 4, mediaMode, token, null);

      } else {
        ToastUtil.show(context, ConfigHelper.getInstance().getConfigValue(152));
      }

    }

  }

  public static void playVideoNow(
        Context context,
       String bg_url,
       String videoCover,
       int videoId,
       int adEnabled,
       String videoTime,
       int cateid,
       String videoName,
       String videoFormat,
       boolean rcvideo) {

    SyncHelper.fetchCommentNotices(0);
    // Only cateid and videoId reach the player, both as text, with an empty title.
    MoviePlayerActivity.start(context, "", "" + cateid, "" + videoId);
  }

  public static void openOverviewPage(Context context, boolean showAll, String source) {
    // Opens G3wjActivity with the showAll flag and the source string as extras.
    Intent intent = new Intent(context, G3wjActivity.class);
    intent.putExtra(G3wjActivity.EXTRA_SHOW_ALL, showAll);
    intent.putExtra(G3wjActivity.EXTRA_SOURCE, source);
    context.startActivity(intent);

  }

  public static void openMoviePlayer(
        Context context,
       String bg_url,
       String title,
       String videoName,
       int localPath,
       int folderId,
       String videoTime,
       int cateid,
       String videoId,
       String downvideo,
       boolean on,
       boolean flag) {
    SyncHelper.fetchCommentNotices(0);
    // Only title, cateid as text and bg_url reach MoviePlayerActivity.
    MoviePlayerActivity.start(context, title, "" + cateid, bg_url);
  }

  public static void openLocalTabsPage(Context context) {
    // UyefActivity hosts LocalTabsFragment by its class name.
    Intent intent = new Intent(context, UyefActivity.class);
    intent.putExtra(UyefActivity.FRAGMENT_EXTRA, LocalTabsFragment.class.getName());


    boolean VIP = false;

    if (PrefsUtils.getBoolean(context, AppConstants.PREF_VIP, false) || (boolean) PrefsStore.getPref(context, AppConstants.PREF_SUBSCRIBED, false)) {
      VIP = true;
    }

    // The title comes from config value 14 for VIP or subscribed users and from config value 567
    // for everyone else.
    if (VIP) {
      intent.putExtra(UyefActivity.TITLE_EXTRA, ConfigHelper.getInstance().getConfigValue(14));
    } else {
      intent.putExtra(UyefActivity.TITLE_EXTRA, ConfigHelper.getInstance().getConfigValue(567));
    }
    context.startActivity(intent);

  }

  public static void openMoviePlayerSimple(
        Context context,
       String bg_url,
       String content,
       String videoName,
       int localPath,
       String videoTime,
       int cateid,
       String videoId,
       String downvideo,
       boolean on) {
    SyncHelper.fetchCommentNotices(0);
    // Passes content as the title, cateid as text and videoId.
    MoviePlayerActivity.start(context, content, "" + cateid, videoId);
  }

  public static void openFolderPage(Context context, String title, long videoService, int videoFrom) {
    // Uses finishOnDone false and showPlayAll true.
    openFolderDetail(context, title, videoService, false, true, videoFrom);
  }

  public static void playMovieOrAds(
                Context context,
               String url,
               String title,
               String youtubeUrl,
               String isFreeStr,
               String thumbnailUrl,
               String videoName,
               String videoTime,
               int videoFrom,
               List<MovieEpisodeBean.MovieTVSeriesMyflixerDetailEPSBean2> beanlist,
               String videoPath) {


    boolean VIP = false;


    // AdBrandManager.showMode picks the path. At 0 the params are built with showType 14, but only
    // VIP or subscribed users reach showAd; for other users the method returns after building
    // them.
    if (AdBrandManager.getInstance().showMode == 0) {

      PlaylistParams playlistParams = new PlaylistParams();
      playlistParams.setContext(context);
      playlistParams.setShowType(14);
      playlistParams.setMovieId(thumbnailUrl);
      playlistParams.setWatch_id(videoName);
      playlistParams.setSeason_id(videoTime);
      playlistParams.setPath(isFreeStr);
      playlistParams.setSource(videoFrom);
      playlistParams.settitle(title);
      playlistParams.setTVtitle(url);
      playlistParams.setCover(youtubeUrl);
      playlistParams.setBeanlist(beanlist);
      playlistParams.setTtsource(videoPath);

      if (PrefsUtils.getBoolean(context, AppConstants.PREF_VIP, false) || (boolean) PrefsStore.getPref(context, AppConstants.PREF_SUBSCRIBED, false)) {
        VIP = true;
      }

      if (VIP) {

        if (InterstitialAdManager2.getInstance().showAd(App.getStartedActivity(), playlistParams)) {
          EventReporter.sendIntEvent(3);
        }
      }

    } else {
      // A non-zero showMode plays directly. Positions shift into playMovie, whose only used
      // argument is id, so MoviePlayerActivity receives thumbnailUrl as its id.
      playMovie(context, url, title, youtubeUrl, isFreeStr, thumbnailUrl, videoName, videoTime, videoFrom, beanlist, false, 0, videoPath);
    }
  }

  public static void openFolderDetail(Context context, String title, long videoService, boolean finishOnDone, boolean showPlayAll, int videoFrom) {


    // Folder playback is marked offline before the song list opens.
    PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.PREF_PLAY_ONLINE, false);
    Intent intent = new Intent(context, PlaylistSongsActivity.class);
    intent.putExtra(PlaylistSongsActivity.EXTRA_FOLDER_ID, videoService);
    intent.putExtra(AppConstants.EXTRA_SOURCE, videoFrom);
    // The title is joined to an empty string, so a null title becomes the text "null".
    intent.putExtra(PlaylistSongsActivity.EXTRA_TITLE, "" + title);
    intent.putExtra(PlaylistSongsActivity.EXTRA_FINISH_ON_DONE, finishOnDone);
    intent.putExtra(PlaylistSongsActivity.EXTRA_SHOW_PLAY_ALL, showPlayAll);
    context.startActivity(intent);

  }

  public static void startPlayerWithQueue(Context context, PlayQueue playQueue, int listType, int playerId) {
    // Same as startPlayerQueue, except EXTRA_PLAY_TYPE is 0 in both branches, EXTRA_TYPE is never
    // set and no type value skips the cache.
    if (playQueue != null) {
      LocalCache.getInstance().removeAttribute(BasePlayerController.QUEUE_KEY);
      LocalCache.getInstance().setAttribute(BasePlayerController.QUEUE_KEY, playQueue);
      //去掉自动播放
      startPlayerService(context, playQueue, false);

      Intent intent = new Intent(context, Rsh1Activity.class);
      intent.putExtra(AppConstants.EXTRA_PLAY_TYPE, 0);
      intent.putExtra(AppConstants.EXTRA_SOURCE, listType);
      intent.putExtra(AppConstants.EXTRA_PAGE_TYPE, playerId);
      context.startActivity(intent);
    }else {
      Intent intent = new Intent(context, Rsh1Activity.class);
      intent.putExtra(AppConstants.EXTRA_PLAY_TYPE, 0);
      intent.putExtra(AppConstants.EXTRA_SOURCE, listType);
      intent.putExtra(AppConstants.EXTRA_PAGE_TYPE, playerId);
      context.startActivity(intent);
    }

  }

  public static void showPathAd(Context context, String path, int showType) {
    // showType 5 is requested whatever the VIP state, and showAd's result is not checked.
    PlaylistParams playlistParams = new PlaylistParams();
    playlistParams.setContext(context);
    playlistParams.setPath(path);
    playlistParams.setType(showType);
    playlistParams.setShowType(5);

    InterstitialAdManager2.getInstance().showAd(App.getStartedActivity(), playlistParams);

  }

  public static void playLocalMusicList(Context context
        , List<LocalMusic> files, int index, int videoFrom, int videoResolution) {

    // The queue starts at the given index into the file list. This path does not change
    // PREF_PLAY_ONLINE.
    PlayQueue playQueue = PlaylistFactory.createLocalMusicPlaylist(files, index);

    PlaylistParams playlistParams = new PlaylistParams();
    playlistParams.setContext(context);
    playlistParams.setShowType(9);
    playlistParams.setPlayQueue(playQueue);
    playlistParams.setSource1(videoFrom);
    playlistParams.setPage_type(videoResolution);

    boolean VIP = false;

    if (PrefsUtils.getBoolean(context, AppConstants.PREF_VIP, false) || (boolean) PrefsStore.getPref(context, AppConstants.PREF_SUBSCRIBED, false)) {
      VIP = true;
    }
    // VIP users go to showAd with showType 9. Other users go to startPlayerWithQueue, with
    // videoFrom as listType and videoResolution as playerId.
    if (VIP) {
      if (InterstitialAdManager2.getInstance().showAd(App.getStartedActivity(), playlistParams)) {
        EventReporter.sendIntEvent(3);
      }
    } else {
      startPlayerWithQueue(context, playQueue, videoFrom, videoResolution);
    }


  }

  public static void showPlaylistAd(Context context, String path, long localPath) {

    // showType 6 carries the path and the long playlist id, whatever the VIP state.
    PlaylistParams playlistParams = new PlaylistParams();
    playlistParams.setContext(context);
    playlistParams.setShowType(6);
    playlistParams.setPath(path);
    playlistParams.setPlaylistId(localPath);

    InterstitialAdManager2.getInstance().showAd(App.getStartedActivity(), playlistParams);

  }

  public static void openPolicyPage(Context context) {
    // The policy page title is the app_name string.
    Bundle bundle = new Bundle();
    bundle.putString(CypjActivity.EXTRA_TITLE, context.getResources().getString(R.string.app_name));

    Intent intent = new Intent(context, CypjActivity.class);
    intent.putExtra(CypjActivity.EXTRA_PAGE, ContentPage.POLICY.getValue());
    intent.putExtra(CypjActivity.EXTRA_BUNDLE, bundle);
    context.startActivity(intent);
  }

  public static void openGuidePage(Context context) {
    // Opens GuideActivity with no extras.
    Intent intent = new Intent(context, GuideActivity.class);
    context.startActivity(intent);
  }

  public static void playRadio(
        final Context context,
       RadioBean bean,
       String url,
       int token,
       int mediaMode,
       int videoFrom,
       int videoResolution) {
    // A non-null bean becomes BasePlayer2.currentRadio at once. Its history entry is written on a
    // worker thread, and any exception there is caught and dropped.
    if (bean != null) {

      BasePlayer2.currentRadio = bean;

      ThreadUtils.execute(new Runnable() {
        @Override
        public void run() {
          try {
            PlayHistoryUtils.addToHistory(bean);
          } catch (Exception e) {

          }

        }
      });

    }

    // Radio playback always sets PREF_PLAY_ONLINE to false, even when the bean is null.
    PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.PREF_PLAY_ONLINE, false);
    Playlist playlist = new Playlist();
    List<Song> songs = new ArrayList<>();
    // A non-null bean gives a one-song playlist named after the station, marked as type 2, with
    // the url as its cover and mediaMode as the playing index. A null bean leaves the playlist
    // without songs.
    if (bean != null) {
      try {
        playlist.name = bean.radio_name;
        playlist.cover = url;
        playlist.playMode = PlayMode.LIST;
        playlist.favorite = false;
        playlist.playingIndex = mediaMode;
        playlist.numOfSongs = 1;

        Song song = new Song(playlist.name, "", "", "", "");
        song.setType(2);
        songs.add(song);

        playlist.songs = songs;

      } catch (Exception e) {
        e.printStackTrace();

      }
    }

    PlaylistParams playlistParams = new PlaylistParams();
    // showType 11 marks a radio request: token goes to type, mediaMode to index, videoFrom to
    // source1 and videoResolution to page_type.
    playlistParams.setShowType(11);
    playlistParams.setPlayList(playlist);
    playlistParams.setType(token);
    playlistParams.setContext(context);
    playlistParams.setPlayList(playlist);
    playlistParams.setRadio(bean);
    playlistParams.setSource1(videoFrom);
    playlistParams.setIndex(mediaMode);
    playlistParams.setPage_type(videoResolution);

    boolean VIP = false;

    if (PrefsUtils.getBoolean(context, AppConstants.PREF_VIP, false) || (boolean) PrefsStore.getPref(context, AppConstants.PREF_SUBSCRIBED, false)) {
      VIP = true;
    }
    if (VIP) {
      if (InterstitialAdManager2.getInstance().showAd(App.getStartedActivity(), playlistParams)) {
        EventReporter.sendIntEvent(3);
      }
    } else {
      // Non-VIP users go straight to the radio player: token becomes listType, videoFrom becomes
      // playerId and videoResolution becomes type.
      startRadioPlayer(context, playlist, bean, token, mediaMode, videoFrom, videoResolution);
    }

  }

  public static void restartMainAndFinish(Activity context) {
    // Starts MainActivity with EXTRA_TYPE 1, then finishes the calling Activity.
    Intent intent = new Intent(context, MainActivity.class);
    intent.putExtra(AppConstants.EXTRA_TYPE, 1);
    context.startActivity(intent);
    context.finish();
  }

  public static void startRadioPlayer(
        Context context,
       Playlist playlist,
       RadioBean bean,
       int listType,
       int mediaMode,
       int playerId,
       int type) {
    // With a non-null bean, the playlist must also be non-null, because its play mode is set here.
    // The bean and mediaMode build the radio queue.
    if (bean != null) {
      SongApi.playQueue = playlist;
      playlist.playMode = PlayMode.LIST;

      final PlayQueue playQueue = PlaylistFactory.createRadioPlaylist(bean, mediaMode);
      // The queue is cached before the radio service is loaded, since startRadioService is called
      // with a null queue.
      LocalCache.getInstance().setAttribute(BasePlayer2.EXTRA_PLAYLIST_KEY, playQueue);

      //去掉自动播放
      startRadioService(context, null, false);


      // Extras: playerId goes to EXTRA_SOURCE, type to EXTRA_PAGE_TYPE and listType to
      // EXTRA_PLAY_TYPE.
      Intent intent = new Intent(context, Ieh7Activity.class);
      intent.putExtra(AppConstants.EXTRA_SOURCE, playerId);
      intent.putExtra(AppConstants.EXTRA_PAGE_TYPE, type);
      intent.putExtra(AppConstants.EXTRA_PLAY_TYPE, listType);
      context.startActivity(intent);
    } else {
      // A null bean only opens the radio screen, with the same three extras.
      Intent intent = new Intent(context, Ieh7Activity.class);
      intent.putExtra(AppConstants.EXTRA_PLAY_TYPE, listType);
      intent.putExtra(AppConstants.EXTRA_SOURCE, playerId);
      intent.putExtra(AppConstants.EXTRA_PAGE_TYPE, type);
      context.startActivity(intent);
    }

  }

  public static void openMainNewTask(Context context) {
    // Starts MainActivity in a new task with no action or extras.
    Intent intent = new Intent(context, MainActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  public static void openTopicPage(Context context, String title) {
    // Delegates to X4owActivity.launch; the title is not passed.
    X4owActivity.launch(context);

  }

  public static void openRecentPage(Context context) {
    // Opens history with type 0 and source 0.
    HistoryListActivity.startMyActivity(context, 0, 0);
  }

  public static void openCategoryPage(Context context, String category_id, String title, String cover) {
    // Arguments reorder to title, category_id and an empty string; the cover is not passed.
    CategoryTabsActivity.start(context, title, category_id, "");
  }

  public static void openMorePage(Context context) {
    // UyefActivity hosts UserCenterFragment with an empty title.
    UyefActivity.start(context, "", UserCenterFragment.class.getName());
  }

  public static void openUpdatesPage(Context context, int updates_count) {
    // The update count goes in as an int extra, with the new-task flag.
    Intent i = new Intent(context, EucrActivity.class);
    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    i.putExtra(ConfigHelper.decryptAes("", ""), updates_count);
    context.startActivity(i);
  }

  public static void openVideoInfoPage(Context context, String videoId, String cateid, int videoFrom, String videoTime) {

    // Forwards videoId, cateid, videoFrom and videoTime in that order.
    SeriesEpisodesActivity.start(context, videoId, cateid, videoFrom, videoTime);
  }

  public static void openUpdatesPageWithTag(
       Context context, int filePath, String tagParam) {
    // Same as openUpdatesPage, plus the tag under SearchFragment2.QUERY_ARG_KEY.
    Intent i = new Intent(context, EucrActivity.class);
    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    i.putExtra(ConfigHelper.decryptAes("", ""), filePath);
    i.putExtra(SearchFragment2.QUERY_ARG_KEY, tagParam);
    context.startActivity(i);
  }

  /**
   * openPlayList, startPlaylist, startPlay, openPlayer and M all forward these six arguments to
   * playPlaylist, so each one sets PREF_MEDIA_MODE 1 before the ad decision.
   */
  public static void openPlayList(Context context, Playlist playlist, int index, int listType, int mediaMode, String ruleParam) {
    playPlaylist(context, playlist, index, listType, mediaMode, ruleParam);
  }

  public static void startPlaylist(Context context, Playlist playlist, int index, int listType, int mediaMode, String ruleParam) {
    playPlaylist(context, playlist, index, listType, mediaMode, ruleParam);
  }

  public static void startPlay(Context context, Playlist playlist, int index, int listType, int mediaMode, String ruleParam) {
    playPlaylist(context, playlist, index, listType, mediaMode, ruleParam);
  }

  public static void openPlayer(Context context, Playlist playlist, int index, int listType, int mediaMode, String ruleParam) {
    playPlaylist(context, playlist, index, listType, mediaMode, ruleParam);
  }

  public static void M(Context context, Playlist playlist, int index, int listType, int mediaMode, String ruleParam) {
    playPlaylist(context, playlist, index, listType, mediaMode, ruleParam);
  }

  /**
   * The eight-argument overloads here (openPlayer, openPlayerAt, openPlayerFrom, startPlay,
   * startPlayAll, startPlaylist, playMusic) go straight to playPlaylistWithAd, without
   * playPlaylist's PREF_MEDIA_MODE write.
   */
  public static void openPlayer(Context context, Playlist playlist, int mediaType, int index, boolean favorite, int listType, int mediaMode, String ruleParam) {
    playPlaylistWithAd(context, playlist, mediaType, index, favorite, listType, mediaMode, ruleParam);
  }

  public static void openPlayerAt(Context context, Playlist playlist, int mediaType, int index, boolean favorite, int listType, int mediaMode, String ruleParam) {
    playPlaylistWithAd(context, playlist, mediaType, index, favorite, listType, mediaMode, ruleParam);
  }

  public static void openPlayerFrom(Context context, Playlist playlist, int mediaType, int index, boolean favorite, int listType, int mediaMode, String ruleParam) {
    playPlaylistWithAd(context, playlist, mediaType, index, favorite, listType, mediaMode, ruleParam);
  }

  public static void startPlay(Context context, Playlist playlist, int mediaType, int index, boolean favorite, int listType, int mediaMode, String ruleParam) {
    playPlaylistWithAd(context, playlist, mediaType, index, favorite, listType, mediaMode, ruleParam);
  }

  public static void startPlayAll(Context context, Playlist playlist, int mediaType, int index, boolean favorite, int listType, int mediaMode, String ruleParam) {
    playPlaylistWithAd(context, playlist, mediaType, index, favorite, listType, mediaMode, ruleParam);
  }

  public static void startPlaylist(Context context, Playlist playlist, int mediaType, int index, boolean favorite, int listType, int mediaMode, String ruleParam) {
    playPlaylistWithAd(context, playlist, mediaType, index, favorite, listType, mediaMode, ruleParam);
  }

  public static void playMusic(Context context, Playlist playlist, int mediaType, int index, boolean favorite, int listType, int mediaMode, String ruleParam) {
    playPlaylistWithAd(context, playlist, mediaType, index, favorite, listType, mediaMode, ruleParam);
  }

  /**
   * Goes to openPlayerWithPlaylist directly, so no VIP check and no ad request take place.
   */
  public static void gotoDetailNew(Context context, Playlist playlist, int mediaType, boolean favorite, int index, int listType, int mediaMode, String ruleParam) {
    openPlayerWithPlaylist(context, playlist, mediaType, favorite, index, listType, mediaMode, ruleParam);
  }

  /**
   * openPlayer, playQueue, openVideoPlayer and openQueuePlayer forward with mediaType 0 and
   * mediaMode 1.
   */
  public static void openPlayer(Context context, PlayQueue playQueue, int index, int listType) {
    playQueueWithAds(context, playQueue, 0, index, listType, 1);
  }

  public static void playQueue(Context context, PlayQueue playQueue, int index, int listType) {
    playQueueWithAds(context, playQueue, 0, index, listType, 1);
  }

  public static void openVideoPlayer(Context context, PlayQueue playQueue, int index, int listType) {
    playQueueWithAds(context, playQueue, 0, index, listType, 1);
  }

  public static void openQueuePlayer(Context context, PlayQueue playQueue, int index, int listType) {
    playQueueWithAds(context, playQueue, 0, index, listType, 1);
  }

  /**
   * Uses index 0, listType 0 and mediaMode 1.
   */
  public static void playQueue(Context context, PlayQueue playQueue) {
    playQueueWithAds(context, playQueue, 0, 0, 0, 1);
  }

  /**
   * ruleParam is not passed on by this method or by playSongList.
   */
  public static void startPlay(Context context, PlayQueue playQueue, int index, int listType, int mediaMode, String ruleParam) {
    playQueueWithAds(context, playQueue, 0, index, listType, mediaMode);
  }

  public static void playSongList(Context context, PlayQueue playQueue, int index, int listType, int mediaMode, String ruleParam) {
    playQueueWithAds(context, playQueue, 0, index, listType, mediaMode);
  }

  public static void startPlayQueue(Context context, PlayQueue playQueue, int mediaType, int index, int listType, int mediaMode) {
    // Forwards all six arguments unchanged.
    playQueueWithAds(context, playQueue, mediaType, index, listType, mediaMode);
  }

  public static void gotoPlayerActivity(Context context, PlayQueue playQueue, int type, int index, int listType, int mediaMode) {
    // Goes to startPlayerQueue directly, so no VIP check and no ad request take place.
    startPlayerQueue(context, playQueue, type, index, listType, mediaMode);
  }

  public static void gotoPlayerStorageActivity(Context context, PlayQueue playQueue, int listType, int playerId) {
    // Goes to startPlayerWithQueue directly, without the ad check.
    startPlayerWithQueue(context, playQueue, listType, playerId);
  }

  /**
   * This overload and playLocalMusic, playLocalMusics, playLocalList and playMusicList forward to
   * playLocalMusicList unchanged.
   */
  public static void gotoPlayerStorageActivity(Context context, List<LocalMusic> files, int index, int videoFrom, int videoResolution) {
    playLocalMusicList(context, files, index, videoFrom, videoResolution);
  }

  public static void playLocalMusic(Context context, List<LocalMusic> files, int index, int videoFrom, int videoResolution) {
    playLocalMusicList(context, files, index, videoFrom, videoResolution);
  }

  public static void playLocalMusics(Context context, List<LocalMusic> files, int index, int videoFrom, int videoResolution) {
    playLocalMusicList(context, files, index, videoFrom, videoResolution);
  }

  public static void playLocalList(Context context, List<LocalMusic> files, int index, int videoFrom, int videoResolution) {
    playLocalMusicList(context, files, index, videoFrom, videoResolution);
  }

  public static void playMusicList(Context context, List<LocalMusic> files, int index, int videoFrom, int videoResolution) {
    playLocalMusicList(context, files, index, videoFrom, videoResolution);
  }

  public static void openLocalPlayer(Context context, String title, int url, int sourceUrl, int videoFrom, int videoResolution, int playerId, List<LocalSong> songs) {
    // The int sourceUrl widens to the long that playStreamWithAds expects.
    playStreamWithAds(context, title, url, sourceUrl, videoFrom, videoResolution, playerId, songs);
  }

  /**
   * openPlayer, openPlayPage, openPlayerPage, openPlayerPanel and startPlayPage all forward to
   * resumePlayback.
   */
  public static void openPlayer(Context context, int mediaMode, int token) {
    resumePlayback(context, mediaMode, token);
  }

  public static void openPlayPage(Context context, int mediaMode, int token) {
    resumePlayback(context, mediaMode, token);
  }

  public static void openPlayerPage(Context context, int mediaMode, int token) {
    resumePlayback(context, mediaMode, token);
  }

  public static void openPlayerPanel(Context context, int mediaMode, int token) {
    resumePlayback(context, mediaMode, token);
  }

  public static void startPlayPage(Context context, int mediaMode, int token) {
    resumePlayback(context, mediaMode, token);
  }

  public static void openHome(Context context, Bundle bundle, Uri data) {
    // Forwards to openMainWithUriAndFinish, so a LaunchActivity caller is finished.
    openMainWithUriAndFinish(context, bundle, data);
  }

  /**
   * getMainIntent and getLaunchIntent both return createMainIntent's intent.
   */
  public static Intent getMainIntent(Context context) {
    return createMainIntent(context);
  }

  public static Intent getLaunchIntent(Context context) {
    return createMainIntent(context);
  }

  public static void openMainClearTop(Context context) {
    // With CLEAR_TOP, if MainActivity is already in the task, Android finishes the activities
    // above it instead of stacking a new copy.
    Intent intent = new Intent(context, MainActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    context.startActivity(intent);
  }

  public static void stopAndOpenVideo(Context context, String url, String title) {
    // Stops both players, then opens the import screen through stopAndOpenStream.
    stopAndOpenStream(context, url, title);
  }

  /**
   * The five-argument playlist openers here all forward to openTitledPageDefault: playlistId goes
   * to EXTRA_ALBUM_ID, source to EXTRA_PLAY_TYPE, listType to EXTRA_PLAY_FROM, and the cover is
   * empty.
   */
  public static void openPlaylist(Context context, String title, String playlistId, int source, int listType) {
    openTitledPageDefault(context, title, playlistId, source, listType);
  }

  public static void openPlaylistDetail(Context context, String title, String playlistId, int source, int listType) {
    openTitledPageDefault(context, title, playlistId, source, listType);
  }

  public static void showOnlinePlaylist(Context context, String title, String playlistId, int source, int listType) {
    openTitledPageDefault(context, title, playlistId, source, listType);
  }

  public static void openListDetail(Context context, String title, String playlistId, int source, int listType) {
    openTitledPageDefault(context, title, playlistId, source, listType);
  }

  public static void showListDetail(Context context, String title, String playlistId, int source, int listType) {
    openTitledPageDefault(context, title, playlistId, source, listType);
  }

  /**
   * The five cover-taking openers forward to openTitledPage and keep the cover in EXTRA_COVER_URL.
   */
  public static void openPlaylist(Context context, String title, String playlistId, int source, String cover, int listType) {
    openTitledPage(context, title, playlistId, source, cover, listType);
  }

  public static void openPlaylistWithCover(Context context, String title, String playlistId, int source, String cover, int listType) {
    openTitledPage(context, title, playlistId, source, cover, listType);
  }

  public static void openPlaylistDetail(Context context, String title, String playlistId, int source, String cover, int listType) {
    openTitledPage(context, title, playlistId, source, cover, listType);
  }

  public static void openPlaylistDetailWithCover(Context context, String title, String playlistId, int source, String cover, int listType) {
    openTitledPage(context, title, playlistId, source, cover, listType);
  }

  public static void showOnlinePlaylistWithCover(Context context, String title, String playlistId, int source, String cover, int listType) {
    openTitledPage(context, title, playlistId, source, cover, listType);
  }

  public static void showPrivacyPolicy(Context context) {
    // showPrivacyPolicy, openHelpPage and openFeedbackFaqWithType each forward to a single page
    // opener.
    openPolicyPage(context);
  }

  public static void openHelpPage(Context context) {
    openFeedbackFaqPage(context);
  }

  public static void openFeedbackFaqWithType(Context context) {
    openFeedbackFaqPage(context);
  }

  public static void openDownloads(Context context) {
    // Opens the DownloadListActivity from the mvc package, which is a different screen from the
    // DownloadManageActivity opened by the next three methods.
    context.startActivity(new Intent(context, com.music.youngradiopro.mvc.activity.DownloadListActivity.class));
  }

  public static void openDownloadsPage(Context context) {
    // Both no-source overloads pass source 0.
    DownloadManageActivity.startMyActivity(context, 0);
  }

  public static void openDownloadPage(Context context) {
    DownloadManageActivity.startMyActivity(context, 0);
  }

  public static void openDownloadPage(Context context, int source) {
    DownloadManageActivity.startMyActivity(context, source);
  }

  public static void openHistory(Context context, int type, int source) {
    // openHistory, openHistoryPage and openHistoryFromActivity pass type and source through; the
    // two-argument overload uses source 0.
    HistoryListActivity.startMyActivity(context, type, source);
  }

  public static void openHistoryPage(Context context, int type, int source) {
    HistoryListActivity.startMyActivity(context, type, source);
  }

  public static void openHistoryFromActivity(Context context, int type, int source) {
    HistoryListActivity.startMyActivity(context, type, source);
  }

  public static void openHistoryPage(Context context, int type) {
    HistoryListActivity.startMyActivity(context, type, 0);
  }

  public static void openMessagePage(Context context) {
    // Both message openers pass an empty string.
    MessageListActivity.start(context, "");
  }

  public static void openMessages(Context context) {
    MessageListActivity.start(context, "");
  }

  public static void openLoginPage(Context context, String source) {
    // The source is not put into the intent. Every openLoginPage alias below ends here.
    Intent intent = new Intent(context, LoginActivity.class);
    context.startActivity(intent);
  }

  public static void openLoginPageFrom(Context context, String source, String mode) {
    openLoginPage(context, source);
  }

  public static void openLoginPageWithKeyword(Context context, String source) {
    openLoginPage(context, source);
  }

  public static void openLogin(Context context, String source) {
    openLoginPage(context, source);
  }

  public static void gotoLogin(Context context, String source) {
    openLoginPage(context, source);
  }

  public static void showLogin(Context context, String source) {
    openLoginPage(context, source);
  }

  public static void showLogin(Context context, String source, int mode, int type) {
    openLoginPage(context, source);
  }

  public static void startLoginForResult(Activity context, String source, int requestCode) {
    // Unlike openLoginPage, this puts the source in as an extra and expects a result under
    // requestCode.
    Intent intent = new Intent(context, LoginActivity.class);
    intent.putExtra(ConfigHelper.decryptAes("", ""), source);
    context.startActivityForResult(intent, requestCode);
  }

  public static void openEpisodePageSimple(Context context, String seriesId, String seasonId, String episodeId, int source, String title, int type, String cover, String path, boolean flag) {
    // These four series openers pass seriesId, title, type and the int source as text; for example
    // source 3 becomes "3". The season and episode ids are not passed on.
    SeriesEpisodesActivity.start(context, seriesId, title, type, String.valueOf(source));
  }

  public static void openTvDetail(Context context, String seriesId, String seasonId, String episodeId, int source, int mode, String title, int type, String cover, String path, boolean flag) {
    SeriesEpisodesActivity.start(context, seriesId, title, type, String.valueOf(source));
  }

  public static void openSeriesDetail(Context context, String seriesId, String seasonId, String episodeId, int source, int mode, String title, int type, String cover, String path, boolean flag) {
    SeriesEpisodesActivity.start(context, seriesId, title, type, String.valueOf(source));
  }

  public static void openVideoDetail(Context context, String seriesId, String seasonId, String episodeId, int source, int mode, String title, int type, String cover, String path, boolean flag) {
    SeriesEpisodesActivity.start(context, seriesId, title, type, String.valueOf(source));
  }

  public static void openMovieDetail(Context context, String id, String title, int type, int source, String cover, String path, boolean flag) {
    // The int type is sent as text in the second slot, for example 2 becomes "2".
    MoviePlayerActivity.start(context, title, String.valueOf(type), id);
  }

  public static void openTitlePage(Context context, String id, String title) {
    // Starts the movie player with an empty second argument.
    MoviePlayerActivity.start(context, title, "", id);
  }

  public static void openDetailPreview(Context context, String id, String title) {
    // Passes an empty cover.
    CastMoviesActivity.start(context, id, title, "");
  }

  public static void openVip(Context context) {
    // UyefActivity hosts PremiumFragment with an empty title.
    UyefActivity.start(context, "", PremiumFragment.class.getName());
  }

  public static void openEucrPage(Context context, int type) {
    // Passes a null query, which the intent stores as a null string extra.
    openEucrPageWithTag(context, type, null);
  }

  public static void openEucrPageWithTag(Context context, int type, String query) {
    Intent intent = new Intent(context, EucrActivity.class);
    intent.putExtra(ConfigHelper.decryptAes("", ""), type);
    intent.putExtra(SearchFragment2.QUERY_ARG_KEY, query);
    context.startActivity(intent);
  }

  public static void openPromoPage(Context context, String source, String title) {
    // The source must be a decimal integer string, for example "7" gives 7. Integer.parseInt
    // throws NumberFormatException for null or non-numeric text.
    V3wpActivity.start(context, Integer.parseInt(source));
  }

  public static void openYg4fPageWithKeyword(Context context, String source) {
    // Opens V3wpActivity with the source string as a single extra.
    Intent intent = new Intent(context, V3wpActivity.class);
    intent.putExtra(ConfigHelper.decryptAes("", ""), source);
    context.startActivity(intent);
  }

  public static void startYg4fForResultAlt(Activity activity, String source, int requestCode) {
    // Starts V3wpActivity for a result with a first argument of 0 and the caller's request code.
    V3wpActivity.startForResult(activity, 0, source, requestCode);
  }

  public static void openNotificationTarget(Context context) {
    // openNotificationTarget and showPendingPage both open the message list; openPage drops its
    // source.
    openMessagePage(context);
  }

  public static void openPage(Context context, int type, String source) {
    openListing(context, type);
  }

  public static void showPendingPage(Context context) {
    openMessagePage(context);
  }

  public static void startCheckUserInfo(Context context, String userId, String checkId, String title, String source, Bitmap cover) {
    // Resolves to the String-id openPlaylistDetail overload, with checkId as the playlist id and
    // source and listType both 0.
    openPlaylistDetail(context, title, checkId, 0, 0);
  }

  public static void gotoPlayerMovieActivity2(Context context, String thumbnailUrl, String title, int tid, int id, String videoName, String videoTime, boolean playList, boolean audio) {
    // Forwards every argument to openVideoPage in the same order.
    openVideoPage(context, thumbnailUrl, title, tid, id, videoName, videoTime, playList, audio);
  }

  public static void gotoPlayTvSeriesFullScreenActivity2(Context context, String url, String videoTime, String youtubeUrl, String isFreeStr, String id, String detailPath, String localPath, int videoFrom, List<?> list, boolean playList, int tvid, String dirid) {
    // Passes null for the episode list, which playMovie does not use.
    playMovie(context, url, videoTime, youtubeUrl, isFreeStr, id, detailPath, localPath, videoFrom, null, playList, tvid, dirid);
  }

  public static void gotoRadioDetailNew(Context context, Playlist playlist, RadioBean bean, int listType, int mediaMode, int playerId, int type) {
    // Forwards to startRadioPlayer directly, without the VIP check or ad request that playRadio
    // makes.
    startRadioPlayer(context, playlist, bean, listType, mediaMode, playerId, type);
  }

  public static void gotWebViewActivity2(Context context, String path, String title, String type) {
    // Argument order flips for openWebPage: the title lands in EXTRA_TITLE and the path in
    // EXTRA_URL. openPathPageWithType does the same.
    openWebPage(context, title, path);
  }

  public static void openPathPageWithType(Context context, String path, String title, String type) {
    openWebPage(context, title, path);
  }

  public static void gotMovieArtistActivity2(Context context, String id, String title, String cover) {
    // Both methods pass id, title and cover straight to CastMoviesActivity.start.
    CastMoviesActivity.start(context, id, title, cover);
  }

  public static void openItemPageDirect(Context context, String id, String title, String cover) {
    CastMoviesActivity.start(context, id, title, cover);
  }

  public static void openEpisodeList(Context context, String seriesId, String title, int type, String source) {
    // Forwards all four arguments, with the source already a string.
    SeriesEpisodesActivity.start(context, seriesId, title, type, source);
  }

  public static void playEpisode(Context context, String seriesId, String seasonId, String episodeId, int source, int mode, String title, int type, String cover, String path, boolean flag) {
    // playEpisode and openEpisodePlayer both reach SeriesEpisodesActivity through openTvDetail.
    openTvDetail(context, seriesId, seasonId, episodeId, source, mode, title, type, cover, path, flag);
  }

  public static void openEpisodePlayer(Context context, String seriesId, String seasonId, String episodeId, int source, int mode, String title, int type, String cover, String path, boolean flag) {
    openTvDetail(context, seriesId, seasonId, episodeId, source, mode, title, type, cover, path, flag);
  }

  public static void showRecentPlayed(Context context) {
    // Opens history with type 0 and source 0.
    openRecentPage(context);
  }

  public static void showDeviceMusic(Context context) {
    // Opens the local tabs page, whose title depends on the VIP state.
    openLocalTabsPage(context);
  }

  public static void openManageSubscription(Activity activity, int planType) {
    // Forwards to SubscriptionInfoActivity.start with the plan type.
    SubscriptionInfoActivity.start(activity, planType);
  }

  public static void goLocalPlayListActivity(Context context, String title, long playlistId, boolean finishOnDone, boolean showPlayAll, int videoFrom) {
    // Forwards to openFolderDetail, which marks playback offline.
    openFolderDetail(context, title, playlistId, finishOnDone, showPlayAll, videoFrom);
  }

  public static void playLocalSongs(Context context, String title, int url, int sourceUrl, int videoFrom, int videoResolution, int playerId, List<LocalSong> songs) {
    // The int sourceUrl is widened to a long on the way to playStreamWithAds.
    openLocalPlayer(context, title, url, sourceUrl, videoFrom, videoResolution, playerId, songs);
  }

  public static void startPageForResultAlt(Activity activity, String source, int requestCode) {
    // Forwards to startYg4fForResultAlt, which starts V3wpActivity for a result.
    startYg4fForResultAlt(activity, source, requestCode);
  }

  public static void openPageWithKeyword(Context context, String source) {
    // Forwards to openYg4fPageWithKeyword.
    openYg4fPageWithKeyword(context, source);
  }

  public static void openPlayQueue(Context context, PlayQueue playQueue, int listType, int playerId) {
    // Goes to startPlayerWithQueue without the ad check.
    startPlayerWithQueue(context, playQueue, listType, playerId);
  }

  public static void playPlaylist(Context context, Playlist playlist, int mediaType, int index, boolean favorite, int listType, int mediaMode, String ruleParam) {
    // Same as the eight-argument openPlayer overloads: no PREF_MEDIA_MODE write before the ad
    // decision.
    playPlaylistWithAd(context, playlist, mediaType, index, favorite, listType, mediaMode, ruleParam);
  }

  public static void openMovieDetail(Context context, String id, String title, int source, String keyword) {
    // Only title and id reach MoviePlayerActivity; source and keyword do not.
    MoviePlayerActivity.start(context, title, "", id);
  }

  public static void addNextToQueue(Context context, PlayQueue playQueue) {
    // Sends a play intent with EXTRA_APPEND_AND_PLAY set to true, using plain startService on
    // every API level.
    context.startService(PlayerIntents.getPlayIntent(context, MusicNotificationService.class, playQueue).putExtra(BasePlayerController.EXTRA_APPEND_AND_PLAY, true));
  }

  public static void addQueueNext(Context context, PlayQueue playQueue) {
    // Forwards to addNextToQueue.
    addNextToQueue(context, playQueue);
  }

  public static void openPlaylistDetail(Context context, String title, long playlistId, boolean finishOnDone, boolean showPlayAll, int videoFrom) {
    // Same as goLocalPlayListActivity; both go to openFolderDetail.
    openFolderDetail(context, title, playlistId, finishOnDone, showPlayAll, videoFrom);
  }

}
