/*
 * Hosts a WebView browser that inspects each loaded page and offers to import what it shows into
 * the player. Chrome-client callbacks pass the page URL to loadUrlAndCheck, and loadPlaylist then
 * sorts it by its query parameters into a playlist case, shown with OptionsDialog, or a
 * single-song case, shown with ChoiceDialog2. Single-song choices build a Song from currentUrl and
 * pass it to UIHelper or the running player service. Playlist choices set pendingAction and start
 * PlaylistLoadTask, and its callback reads pendingAction back to decide what to do with the parsed
 * songs. Views are bound in onViewCreated, which comes before onActivityCreated calls initWebView.
 */
package com.music.youngradiopro.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.base.BaseFragment;
import com.music.youngradiopro.data.LocalCache;
import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.PlaylistImportBean;
import com.music.youngradiopro.data.bean.RegexConfigBean;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.ui.activity.ContentPage;
import com.music.youngradiopro.ui.activity.CypjActivity;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.newplayer.PlaylistFactory;
import com.music.youngradiopro.newplayer.player.BasePlayerController;
import com.music.youngradiopro.newplayer.player.MusicNotificationService;
import com.music.youngradiopro.newplayer.playlist.PlayQueue;
import com.music.youngradiopro.ui.activity.PlaylistImportActivity;
import com.music.youngradiopro.ui.dialogs.ChoiceDialog2;
import com.music.youngradiopro.ui.dialogs.CloseNoticeDialog;
import com.music.youngradiopro.ui.dialogs.NonCancelableDialog;
import com.music.youngradiopro.ui.dialogs.OptionsDialog;
import com.music.youngradiopro.ui.widget.AnimatedHintView;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.ui.widget.SearchEditText;
import com.music.youngradiopro.ui.widget.SimpleTextWatcher;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.DialogHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.PlaylistUtils;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.ServiceUtils;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.util.UIHelper;

import analytics.ThreadUtils;
import analytics.ToastUtils;
import app.lifecycle.LocalBroadcastHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The fragment is its own editor-action listener, so initWebView can attach it to the search box.
 */
public class PlaylistImportFragment extends BaseFragment implements TextView.OnEditorActionListener {
    private OptionsDialog selectDialog;
    /**
     * Because this field is static, its value is shared by every instance and outlives the
     * fragment; initLatestUrl overwrites it whenever the launching intent carries a non-empty URL.
     */
    public static String startUrl = ConstantStrings.decryptAes("", "");
    private String pageTitle;
    /**
     * Fallback patterns, copied into regexConfig by loadPlaylist when AdBrandManager supplies no
     * list_id_reg. Group 1 of this pattern is a list id of 10 to 50 word or dash characters, and
     * the negative lookahead rejects a URL whose tail after the id contains start_radio.
     */
    private String listIdRegex ="youtube\\.com/.*?[&\\?]list=([a-zA-Z0-9_-]{10,50})((?!start_radio).)*$";
    private String trendingRegex ="href=\"/watch.{1}v=(.{11})\".{1,200}?title=\"(.*?)\"";
    private String songTitleRegex ="data-title=\"(.*?)\".{0,100}?data-video-id=\"(.{11})\"";
    private String songTitleRegexAlt="data-video-id=\"(.{11})\".{0,100}?data-title=\"(.*?)\"";
    private String youtubeMixRegex="videoId.{0,3}:.{1,3}([a-zA-Z0-9_\\\\-]{11}).{1,1000}?playlistPanelVideoRenderer.{1,100}?simpleText.{3,4}\\\\\\\"(.{1,300})?.{6}longBylineText";
    /**
     * Group 1 captures everything after " = " up to the end of that line, because the pattern is
     * compiled without DOTALL.
     */
    private String playlistInitRegex="window.{1}\\\"ytInitialData\\\".{1} = (.*)";
    /**
     * This pattern has no capture group, so it can only be read through the group(0) branch of
     * matchFirstGroup; group(1) would throw.
     */
    private String ytmusicInitRegex="data:\\s*.{2,10}responseContext.*";

    private List<String> history = new ArrayList<>();
    private String currentUrl = "";

    /**
     * Set after initWebView in onActivityCreated; onReceivedTitle ignores titles until it is
     * non-null and not finishing.
     */
    private Activity hostActivity;
    /**
     * Codes set by the dialog handlers: 1 queue current song, 2 playlist popup, 3 play playlist, 4
     * add-to-playlist dialog, 5 insert after current song, 6 insert and open in player. The load
     * callback and the error dialog read it back.
     */
    private int pendingAction = 0;
    // Remaining retries of the playlist load task.
    private int pendingMode = 2;
    LinkedHashMap<String, String> requestHeaders;
    private RegexConfigBean regexConfig;
    private String referrer;

    /**
     * Set by onReceivedError for three network error descriptions, and cleared before each reload;
     * onPageFinished shows the retry button while it is true.
     */
    private boolean loadFailed = false;
    /**
     * Passed unchanged to EventReporter.reportProgress; queueCurrentSong sets statPage to 1 and
     * nothing here changes the other two.
     */
    private int statPage = 2;
    private int statSlot = 0;
    private int statIndex = 0;

        WebView webView;
        AnimatedHintView importButton;
        ProgressBar progressBar;
        IconImageView backButton;
        IconImageView forwardButton;
        IconImageView homeButton;
        Button retryButton;
        IconImageView refreshButton;
        LinearLayout loadingLayout;
        FrameLayout fullscreenContainer;
        RelativeLayout webViewContainer;
        SearchEditText searchEditText;
        LinearLayout searchBar;
        LinearLayout headerLayout;

    /**
     * Read from the arguments in initLatestUrl. A value of 1 hides the import button and makes
     * shouldOverrideUrlLoading block navigation away from matching pages.
     */
    private int fragmentType;

    /**
     * True between resumeWebView and pauseWebView; both import dialogs return at once while it is
     * false, so no dialog opens for a hidden page.
     */
    private boolean resumed = false;

    /**
     * Prefix that PlaylistLoadTask joins with a playlist id to fetch a second page.
     */
    private String baseUrl =ConstantStrings.decryptAes("","");

    /**
     * The index goes into the arguments Bundle; initLatestUrl later reads fragmentType from
     * getArguments.
     */
    public static PlaylistImportFragment newInstanceWithIndex(int paramValue) {
        Bundle args = new Bundle();
        args.putInt(ConstantStrings.decryptAes("",""), paramValue);
        PlaylistImportFragment fragment = new PlaylistImportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static PlaylistImportFragment newInstance() {
        return new PlaylistImportFragment();
    }



    @Override
    protected int getLayoutId() {
        return R.layout.careuselessrs;
    }

    /**
     * Sets the idle icons; updateNavButtons later swaps back and forward between these ids and
     * their enabled ids.
     */
    protected void updateIcons() {
        homeButton.setMyImageDrawable(393);
        refreshButton.setMyImageDrawable(102);
        forwardButton.setMyImageDrawable(357);
        backButton.setMyImageDrawable(383);
        searchEditText.setHint(ConstantStrings.getInstance().getConfigValue(720));
    }

    /**
     * The WebView is paused only after a page has fully loaded (progress 100); at the same point a
     * global ACTION_PAUSE broadcast is sent to MusicNotificationService.
     */
    public void pauseWebView() {
        resumed = false;
        if (webView != null && progressBar != null && progressBar.getProgress() == 100) {
            webView.onPause();
            if (getActivity() != null) {
                Intent intent = new Intent();
                intent.setAction(MusicNotificationService.ACTION_PAUSE);
                getActivity().sendBroadcast(intent);
            }
        }
    }

    /**
     * Mirrors pauseWebView: the resumed flag is set at once, but WebView.onResume is called only
     * after a full load.
     */
    public void resumeWebView() {
        resumed = true;
        if (webView != null && progressBar != null && progressBar.getProgress() == 100) {
            webView.onResume();
        }
    }

    /**
     * With ignorePref true, settings open at once; otherwise they open only while the no-redirect
     * preference reads false, which is also its default. Nothing happens while the fragment is
     * detached.
     */
    public void openExternalPlayer(boolean ignorePref) {
        if (getActivity() != null) {
            if (ignorePref) {
                openSettings();
            } else {
                boolean noRedirect = (Boolean) PrefsStore.getPref(App.getAppContext(), AppConstants.PREF_NO_REDIRECT_KEY, Boolean.FALSE);
                if (!noRedirect) {
                    openSettings();
                }
            }
        }
    }

    @Override
    protected void loadData() {
    }

    public void goForward() {

        if (webView != null) {
            if (webView.canGoForward()) {
                webView.goForward();
            }
        }

    }

    public void goBack() {

        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
            }
        }

    }

    public void reloadStartUrl() {
        if (webView != null) {

            webView.loadUrl(startUrl);
        }
    }

    public void openPlayerFromButton() {
        openExternalPlayer(true);
    }

    /**
     * loadFailed is cleared first, so onPageFinished hides the retry button unless the reload
     * fails again.
     */
    public void reloadPage() {
        if (webView != null) {
            loadFailed = false;
            webView.reload();
        }
    }

    private void setPageTitle(String value) {
        this.pageTitle = value;
    }

    /**
     * Shows the enabled icon for each direction the WebView history allows and the idle icon
     * otherwise; it runs on each progress change and at page finish.
     */
    private void updateNavButtons() {

        if (webView == null) {
            return;
        }

        if (webView.canGoBack()) {
            backButton.setMyImageDrawable(67);
        } else {
            backButton.setMyImageDrawable(383);
        }

        if (webView.canGoForward()) {
            forwardButton.setMyImageDrawable(25);
        } else {
            forwardButton.setMyImageDrawable(357);
        }
    }

    /**
     * initWebView needs the views bound in onViewCreated and the host activity's intent, so it
     * must follow super.onActivityCreated.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initWebView();
        hostActivity = getActivity();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending uiHandler messages so the button animation loop stops sending work to a
        // destroyed fragment.
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            webView.destroy();
        }
    }

    /**
     * A search action loads a URL made of a decrypted prefix plus the Uri-encoded query and hides
     * the keyboard. Every other action is also consumed, because true is returned in all cases.
     */
    @Override
    public boolean onEditorAction(TextView v, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            String query = searchEditText.getText().toString();
            String searchUrl =ConstantStrings.decryptAes("","") + Uri.encode(query);

            webView.loadUrl(searchUrl);
            AppUiUtils.hideKeyboard(getActivity(), searchEditText);
        }
        return true;
    }

    /**
     * A global ACTION_PAUSE broadcast goes out each time the fragment pauses, whatever the page
     * state.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null) {
            Intent intent = new Intent();
            intent.setAction(MusicNotificationService.ACTION_PAUSE);
            getActivity().sendBroadcast(intent);
        }
    }

    /**
     * Binds every view field; the rest of the class assumes these are non-null once this has run.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = view.findViewById(R.id.sa_aLT6);
        importButton = view.findViewById(R.id.rv_anH2);
        progressBar = view.findViewById(R.id.rv_aeW2);
        backButton = view.findViewById(R.id.rl_aif7);
        forwardButton = view.findViewById(R.id.rv_aJo5);
        homeButton = view.findViewById(R.id.rv_air6);
        retryButton = view.findViewById(R.id.sa_aFs6);
        refreshButton = view.findViewById(R.id.fl_agN7);
        loadingLayout = view.findViewById(R.id.sa_aEY6);
        fullscreenContainer = view.findViewById(R.id.ll_aiS1);
        webViewContainer = view.findViewById(R.id.fl_aBY8);
        searchEditText = view.findViewById(R.id.ll_akO5);
        searchBar = view.findViewById(R.id.btn_aBC8);
        headerLayout = view.findViewById(R.id.sp_aoO0);
        updateIcons();
    }

    /**
     * Walks back through WebView history; when there is none, the host activity is finished
     * instead.
     */
    public void goBackOrFinish() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            getActivity().finish();
        }
    }

    /**
     * Collects group 1 of every match in order; the result is empty, never null, when nothing
     * matches, and a pattern without a group would throw.
     */
    private ArrayList<String> matchAll(String pattern, String corpus) {
        final Pattern regex = Pattern.compile(pattern);
        final Matcher matcher = regex.matcher(corpus);
        ArrayList<String> results = new ArrayList<>();
        while (matcher.find()) {
            final MatchResult match = matcher.toMatchResult();
            results.add(match.group(1));
        }
        return results;
    }

    /**
     * Keeps overwriting resString, so the last match wins; it returns "" when there is no match.
     * When currentUrl contains the decrypted marker the whole match is taken, otherwise group 1.
     */
    private String matchFirstGroup(String pattern, String corpus) {

        final Pattern regex = Pattern.compile(pattern);
        final Matcher matcher = regex.matcher(corpus);
        String resString = "";
        while (matcher.find()) {
            final MatchResult match = matcher.toMatchResult();
            if (currentUrl.contains(ConstantStrings.decryptAes("",""))) {
                resString = match.group(0);
            } else {
                resString = match.group(1);
            }
            System.out.println();
        }
        return resString;
    }

    /**
     * Returns null for a null or empty pattern. The first find() consumes the first match before
     * the loop, so only the second and later group-1 values are collected.
     */
    private List<String> matchTitles(String pattern, String corpus) {
        if (pattern == null || pattern.isEmpty()) {
            return null;
        }
        ArrayList<String> titles = new ArrayList<>();
        final Pattern regex = Pattern.compile(pattern);
        final Matcher matcher = regex.matcher(corpus);
        matcher.find();
        while (matcher.find()) {
            final MatchResult match = matcher.toMatchResult();
            titles.add(match.group(1));
            System.out.println();
        }
        return titles;
    }

    /**
     * Any absent or empty parameter comes back as "", so callers test with TextUtils.isEmpty and
     * never see null.
     */
    public String getQueryParam(String urlString, String paramName) {
        Uri uri = Uri.parse(urlString);
        String value = uri.getQueryParameter(paramName);
        return TextUtils.isEmpty(value) ? "" : value;
    }

    /**
     * Turns every song_list entry into a Song (title, video id), prepares the Playlist, and plays
     * it with UIHelper.playPlaylist. An empty or null list does nothing.
     */
    private void queuePlaylist(PlaylistImportBean playlistInfo) {

        if (playlistInfo.data.song_list != null && playlistInfo.data.song_list.size() > 0) {

            Playlist playQueue = new Playlist();

            ArrayList<Song> allSelectedItems = new ArrayList<>();

            for (PlaylistImportBean.PlaylistDataBean2 item : playlistInfo.data.song_list) {

                Song playlistItem = new Song(item.ytitle, "", "", "", item.yid);

                playQueue.addSong(playlistItem);
            }

            playQueue.prepare();

            int playMode = (Integer) PrefsStore.getPref(AppUiUtils.getAppContext(), AppConstants.PLAY_MODE_KEY, -1);
            boolean isFrameShow = PrefsUtils.getBoolean(AppUiUtils.getAppContext(), AppConstants.PREF_FLAG_KEY, false) || ((Boolean) PrefsStore.getPref(AppUiUtils.getAppContext(), AppConstants.PREF_BOOLEAN_FLAG_KEY, Boolean.FALSE));
            if (playMode != 0) {
                if (!isFrameShow) {
                    UIHelper.playPlaylist(getContext(), playQueue, 22, 104, 1, null);
                } else {
                    UIHelper.playPlaylist(getContext(), playQueue, 22, 104, 1, null);
                }
            } else {
                UIHelper.playPlaylist(getContext(), playQueue, 22, 104, 1, null);
            }
        }
    }

    /**
     * Runs only while resumed. It first reports the page action, 3 with no title for type 0 and 2
     * with the URL-derived title otherwise, swallowing any exception. It then shows an
     * OptionsDialog unless one is already showing.
     */
    private void showSelectDialogFor(final int type) {
        if (!resumed) {
            return;
        }
        try {
            ArrayList<String> foundId = matchAll(regexConfig.list_id_reg, currentUrl);
            String id = "";
            if (type == 0) {
                if (foundId != null && foundId.size() > 0) {
                    id = foundId.get(0);
                }
                EventReporter.reportPageAction(3, "", id, referrer);
            } else {
                if (foundId != null && foundId.size() > 0) {
                    id = foundId.get(0);
                }
                EventReporter.reportPageAction(2, extractSongTitle(), id, referrer);
            }

        } catch (Exception ignore) {
        }

        if (selectDialog == null || !selectDialog.isShowing()) {
            // Each button reports stat type 3 for type 0 or 2 otherwise, a button code (5, 3, 7,
            // 1, 2, 6, 4 for close) and the first list id found in currentUrl, then runs its
            // action.
            selectDialog = new OptionsDialog(getActivity(), pageTitle, type, new OptionsDialog.OptionsListener() {
                @Override
                public void onPrimary() {
                    ArrayList<String> foundId = matchAll(regexConfig.list_id_reg, currentUrl);
                    reportStatWith(type == 0 ? 3 : 2, 5, foundId != null && foundId.size() > 0 ? foundId.get(0) : "");
                    setPendingPlaylist(type);
                }

                @Override
                public void onSecondary() {
                    ArrayList<String> foundId = matchAll(regexConfig.list_id_reg, currentUrl);
                    reportStatWith(type == 0 ? 3 : 2, 3, foundId != null && foundId.size() > 0 ? foundId.get(0) : "");
                    setPendingPlayAll(type);
                }

                @Override
                public void onTertiary() {
                    ArrayList<String> foundId = matchAll(regexConfig.list_id_reg, currentUrl);
                    reportStatWith(type == 0 ? 3 : 2, 7, foundId != null && foundId.size() > 0 ? foundId.get(0) : "");
                    setPendingAddNext(type);
                }

                @Override
                public void onQuaternary() {
                    ArrayList<String> foundId = matchAll(regexConfig.list_id_reg, currentUrl);
                    reportStatWith(type == 0 ? 3 : 2, 1, foundId != null && foundId.size() > 0 ? foundId.get(0) : "");
                    setPendingQueueCurrent(type);
                }

                @Override
                public void onQuinary() {
                    ArrayList<String> foundId = matchAll(regexConfig.list_id_reg, currentUrl);
                    reportStatWith(type == 0 ? 3 : 2, 2, foundId != null && foundId.size() > 0 ? foundId.get(0) : "");
                    setPendingShare(type);
                }

                @Override
                public void onSenary() {
                    ArrayList<String> foundId = matchAll(regexConfig.list_id_reg, currentUrl);
                    reportStatWith(type == 0 ? 3 : 2, 6, foundId != null && foundId.size() > 0 ? foundId.get(0) : "");
                    setPendingDownload(type);
                }

                @Override
                public void onClose() {
                    ArrayList<String> foundId = matchAll(regexConfig.list_id_reg, currentUrl);
                    reportStatWith(type == 0 ? 3 : 2, 4, foundId != null && foundId.size() > 0 ? foundId.get(0) : "");
                }
            }
            );
            selectDialog.show();
        }
    }

    /**
     * Code 4 goes through PlaylistLoadTask; on success the callback opens the add-to-playlist
     * dialog.
     */
    private void setPendingAddNext(final int type) {
        pendingAction = 4;
        startPlaylistTask(type);
    }

    /**
     * Code 6 does no network load: it inserts the song after the current one and opens it in the
     * player (addSongToQueue type 1).
     */
    private void setPendingShare(int type) {
        pendingAction = 6;
        queueSong();
    }

    private void queueSong() {
        addSongToQueue(1);
    }

    private void setPendingQueueCurrent(int type) {
        pendingAction = 1;
        queueCurrentSong();
    }

    /**
     * Does nothing unless MusicNotificationService is running. It then builds a one-song
     * PlayQueue, stores it in LocalCache under PLAYLIST_ATTRIBUTE_KEY and starts playback through
     * UIHelper.
     */
    private void playSongInPlayer(Song songInfo) {
        if (songInfo == null || TextUtils.isEmpty(songInfo.getYoutube_id())) {
            return;
        }

        if (ServiceUtils.isServiceRunning(getActivity(), MusicNotificationService.class.getName())) {
            PlayQueue playQueue = PlaylistFactory.createSongPlaylist(new Playlist(songInfo));
            LocalCache.getInstance().setAttribute(BasePlayerController.PLAYLIST_ATTRIBUTE_KEY, playQueue);
            UIHelper.startPlaybackService(getActivity(), playQueue);
        }
    }

    /**
     * Despite its name, this opens DialogHelper's popup list for a single song taken from
     * currentUrl, then reports progress with 1 when the import button is visible and 2 otherwise.
     */
    private void queueCurrentSong() {
        statPage = 1;
        if (currentUrl != null && currentUrl.length() > currentUrl.indexOf("") + 1) {
            String songYoutubeId = extractSongTitle();
            shareSong(songYoutubeId);


            EventReporter.reportTriple("", songYoutubeId, "");

        }
        if (importButton != null) {
            EventReporter.reportProgress(statPage, statSlot, statIndex, 2, importButton.getVisibility() != View.VISIBLE ? 2 : 1);
        }
    }

    /**
     * Builds a Song titled pageTitle whose video id comes from extractSongTitle. If the global
     * SongApi.playQueue has songs, the new song is inserted right after the playing one; otherwise
     * it becomes a new one-song playlist that starts playing.
     */
    private void addSongToQueue(int type) {
        if (currentUrl != null && currentUrl.length() > currentUrl.indexOf("") + 1) {
            String songTitle = extractSongTitle();
            Song songInfo = new Song(pageTitle, "", "", "", songTitle);
            Playlist playQueue = SongApi.playQueue;
            if (playQueue != null && playQueue.songs != null && playQueue.songs.size() > 0) {
                // Insertion index is one past the playing song. For example, playingIndex 2 in a
                // three-song queue gives 3, which appends at the end and passes the range check.
                int playingIndex = playQueue.playingIndex + 1;
                if (SongApi.playQueue.songs == null) {
                    ToastUtil.show(getActivity(), ConstantStrings.getInstance().getConfigValue(211));
                    return;
                }
                // The index may equal size, which appends, but anything beyond size or below 0
                // shows config message 211 and leaves the queue unchanged.
                if (playingIndex < 0 || playingIndex > SongApi.playQueue.songs.size()) {
                    ToastUtil.show(getActivity(), ConstantStrings.getInstance().getConfigValue(211));
                    return;
                }
                SongApi.playQueue.addSong(songInfo, playingIndex);
                // Type 1 always starts the service with the new song. Otherwise playback switches
                // only if the service is already running, and the toast is shown in either case.
                if (type == 1) {
                    openSongInPlayer(songInfo);
                } else {
                    playSongInPlayer(songInfo);
                    ToastUtil.show(getActivity(), ConstantStrings.getInstance().getConfigValue(681));
                }
            } else {
                // The page title becomes the song name and also fills both other name fields of
                // the new Song.
                String songYoutubeId = songInfo.getYoutube_id();
                String songName = songInfo.getSong_name();
                Song song = new Song(songName, songName, "", songName, songYoutubeId);
                Playlist newPlayQueue = new Playlist(song);
                newPlayQueue.prepare();
                ToastUtil.show(getActivity(), ConstantStrings.getInstance().getConfigValue(681));
                UIHelper.playPlaylist(getActivity(), newPlayQueue, 23, 105, 1, null);
            }
        }
    }

    /**
     * The argument is used as the Song's video id, and the popup list is opened with mode 8, the
     * same mode shareSongList uses.
     */
    private void shareSong(String songTitle) {
        Song songInfo = new Song(pageTitle, "", "", "", songTitle);
        List<Song> songList = new ArrayList<>();
        songList.add(songInfo);
        DialogHelper.showPopupList(getActivity(), songList, 8);
    }


    /**
     * Code 3: on a successful load the callback plays the whole fetched playlist.
     */
    private void setPendingDownload(final int type) {
        pendingAction = 3;
        startPlaylistTask(type);
    }

    /**
     * Code 2: on a successful load the callback opens the popup list with every fetched song.
     */
    private void setPendingPlaylist(int type) {
        pendingAction = 2;
        startPlaylistTask(type);
    }

    /**
     * Code 5 inserts the current page's song after the playing one without starting it unless the
     * service already runs.
     */
    private void setPendingPlayAll(int type) {
        pendingAction = 5;
        addSongToQueue(0);

    }

    /**
     * Shows the loading overlay and hands a new PlaylistLoadTask to ThreadUtils.execute; the same
     * path is used for retries, so each retry shows the overlay again.
     */
    private void startPlaylistTask(int type) {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }

        ThreadUtils.execute(new PlaylistLoadTask(this, type));
    }

    /**
     * Fetches and reparses the page with Jsoup using a WebView-like mobile user agent, picking a
     * second agent when currentUrl contains the decrypted marker. Network failures surface as
     * IOException for PlaylistLoadTask to count as a failed attempt.
     */
    private String fetchHtml(String url) throws IOException {
        String userAgent = "Mozilla/5.0 (Linux; Android 9; SM-G960F Build/PPR1.180610.011; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/74.0.3729.157 Mobile Safari/537.36";
        if (currentUrl.contains(ConstantStrings.decryptAes("",""))) {
            userAgent = "Mozilla/5.0 (Linux; Android 8.1.0; PACM00 Build/O11019; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/62.0.3202.84 Mobile Safari/537.36";
        }
        // maxBodySize(0) removes Jsoup's body size cap so large pages are read in full, and the
        // 600000 ms timeout allows up to ten minutes.
        return org.jsoup.Jsoup.connect(url)
                .header("Accept-Encoding", "gzip, deflate")
                .userAgent(userAgent)
                .maxBodySize(0)
                .timeout(600000)
                .get()
                .html();

    }

    /**
     * The message argument is the playlist name from the server reply. Every outcome callback
     * except onCreated hides the loading overlay, and onSuccess also broadcasts PLAYLIST_SYNC_DONE
     * locally so other screens refresh.
     */
    private void showPlaylistDialog(PlaylistImportBean playlistInfo, String message) {
        List<Song> songList = new ArrayList<>();
        for (PlaylistImportBean.PlaylistDataBean2 item : playlistInfo.data.song_list) {
            Song playlistItem = new Song(item.ytitle, "", "", "", item.yid);
            songList.add(playlistItem);
        }
        PlaylistUtils.showAddToPlaylistDialog(getActivity(), songList, message, new PlaylistUtils.OperationCallback() {
            @Override
            public void onCreated() {

            }

            @Override
            public void onFailure() {
                loadingLayout.setVisibility(View.GONE);
                ToastUtils.showShortToast(ConstantStrings.getInstance().getConfigValue(118));
            }

            @Override
            public void onError2() {
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess() {
                loadingLayout.setVisibility(View.GONE);

                LocalBroadcastHelper.sendLocalBroadcast(EventCodes.PLAYLIST_SYNC_DONE);
            }
        });
    }

    /**
     * Turns all fetched songs into Songs and shows them in DialogHelper's popup list, mode 8.
     */
    private void shareSongList(PlaylistImportBean playlistInfo) {
        List<Song> songs = new ArrayList<>();
        for (PlaylistImportBean.PlaylistDataBean2 item : playlistInfo.data.song_list) {
            Song playlistItem = new Song(item.ytitle, "", "", "", item.yid);
            songs.add(playlistItem);
        }
        DialogHelper.showPopupList(getActivity(), songs, 8);
    }

    /**
     * Unlike playSongInPlayer, this starts playback through startServiceWithAd whether or not the
     * service is running; songs without a video id are ignored.
     */
    private void openSongInPlayer(Song songInfo) {
        if (songInfo == null || TextUtils.isEmpty(songInfo.getYoutube_id())) {
            return;
        }

        PlayQueue playQueue = PlaylistFactory.createSongPlaylist(new Playlist(songInfo));

        LocalCache.getInstance().setAttribute(BasePlayerController.PLAYLIST_ATTRIBUTE_KEY, playQueue);
        UIHelper.startServiceWithAd(getContext(), playQueue, 1, 120);
    }

    /**
     * Message 1 plays the attention animation on the import button and schedules the next tick.
     * The loop ends as soon as the button is missing or not visible.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (importButton == null || importButton.getVisibility() != View.VISIBLE) {
                        return;
                    }
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        importButton.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.discreferencers));
                    }
                    pollLoading();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * pollCount counts animation ticks in the current burst; pollEnabled allows exactly one
     * delayed second burst.
     */
    private int pollCount = 0;
    private boolean pollEnabled = true;

    /**
     * Each call below five ticks schedules one more tick after 150 ms. At five, the count resets
     * and, if still allowed, one message is sent after six seconds and further bursts are
     * disabled. Traced from a count of 0: five animations about 150 ms apart, a pause of six
     * seconds, then six more (the delayed one plus five), then it stops.
     */
    private void pollLoading() {

        if (pollCount >= 5) {
            pollCount = 0;
            if (pollEnabled) {
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        message.what = 1;
                        uiHandler.sendMessage(message);
                        // Cleared after sendMessage but before the handler runs that message, so
                        // when this burst reaches five ticks pollLoading sees it false and
                        // schedules nothing further.
                        pollEnabled = false;
                    }
                }, 1000 * 6);
            }
            return;
        }

        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                pollCount = pollCount + 1;
                Message message = new Message();
                message.what = 1;
                uiHandler.sendMessage(message);
            }
        }, 150);
    }

    /**
     * errType is the pending action code: 4, 3 and 2 pick config messages 202, 201 and 199, and
     * any other code gives empty text. Confirming re-runs the URL check as a manual request on the
     * WebView's current URL.
     */
    private void showErrorDialog(int errType) {
        if (!isAdded()) {
            return;
        }
        String tips = "";
        if (errType == 4) {
            tips = ConstantStrings.getInstance().getConfigValue(202);
        }
        if (errType == 3) {
            tips = ConstantStrings.getInstance().getConfigValue(201);
        }
        if (errType == 2) {
            tips = ConstantStrings.getInstance().getConfigValue(199);
        }

        NonCancelableDialog dialog = new NonCancelableDialog(getActivity(), tips, new NonCancelableDialog.DialogCallback() {
            @Override
            public void onConfirm() {
                String url = webView.getUrl();
                loadUrlAndCheck(url, true);
            }

            @Override
            public void onClose() {
            }
        });
        dialog.show();
    }

    /**
     * Each check restarts the retry budget at 2, so a playlist load gets the first attempt plus
     * two retries: 2 to 1, 1 to 0, and a failure at 0 shows the error.
     */
    private void loadUrlAndCheck(String url, boolean isManual) {

        pendingMode = 2;
        loadPlaylist(url, isManual);
    }

    /**
     * Classifies the URL and decides which import UI to show. isManual marks a button press or an
     * error-dialog confirm; automatic checks from page loads stay silent when nothing can be
     * imported and skip repeats of the same single-song URL.
     */
    private void loadPlaylist(String url, final boolean isManual) {

        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Server-supplied patterns win; only when none or no list id pattern is present are all
        // seven fields replaced by this class's defaults.
        regexConfig = AdBrandManager.getInstance().regexConfig;
        if (regexConfig == null || TextUtils.isEmpty(regexConfig.list_id_reg)) {
            regexConfig = new RegexConfigBean();
            regexConfig.list_id_reg = listIdRegex;
            regexConfig.trending_reg = trendingRegex;
            regexConfig.song_title_ytb = songTitleRegex;
            regexConfig.song_ytb_title = songTitleRegexAlt;
            regexConfig.youtube_mix = youtubeMixRegex;
            regexConfig.playlist_init_data = playlistInitRegex;
            regexConfig.ytmusic_init_data = ytmusicInitRegex;
        }

        if (importButton == null) {
            return;
        }
        // Until privacy terms are agreed the import button is hidden and currentUrl is left
        // unchanged, so the tasks never see this URL.
        if (!SongApi.isAgreedPrivacy()) {
            importButton.setVisibility(View.GONE);
            importButton.setSelectImage(R.drawable.portpreviousbottom);
            return;

        }


        // Stored before classification because the dialogs, stats and PlaylistLoadTask all read
        // currentUrl rather than the argument.
        currentUrl = url;

        String firstValue = getQueryParam(url, ConstantStrings.decryptAes("","") );
        String secondValue = getQueryParam(currentUrl, ConstantStrings.decryptAes("","")
        );
        String thirdValue = getQueryParam(currentUrl, ConstantStrings.decryptAes("","") );

        // A title that is empty or only the site suffix means there is nothing to name the import
        // after, so the check stops here; a manual request also gets a close notice and a
        // page-action report.
        if (pageTitle.equals("- YouTube") || pageTitle.isEmpty()) {
            if (isManual) {
                CloseNoticeDialog closeDialog = new CloseNoticeDialog(getActivity(), new CloseNoticeDialog.CloseListener() {
                    @Override
                    public void onClose() {
                        reportStatWith(4, 4, "");
                    }
                });
                closeDialog.show();
                EventReporter.reportPageAction(4, "", "", referrer);
            }
            importButton.setSelectImage(R.drawable.portpreviousbottom);
            return;
        }

        // Case order matters: only the second parameter gives playlist type 0; first and second
        // give type 1; the third alone gives type 2. Only when none of these hold does a missing
        // first parameter end the check.
        if (TextUtils.isEmpty(firstValue) && TextUtils.isEmpty(thirdValue) && !TextUtils.isEmpty(secondValue)) {
            importButton.setVisibility(View.VISIBLE);
            showSelectDialogFor(0);
            return;
        }
        if (!TextUtils.isEmpty(firstValue) && !TextUtils.isEmpty(secondValue)) {
            importButton.setVisibility(View.VISIBLE);
            showSelectDialogFor(1);
            return;
        }
        if (!TextUtils.isEmpty(thirdValue)) {
            importButton.setVisibility(View.VISIBLE);
            showSelectDialogFor(2);
            return;
        }

        if (TextUtils.isEmpty(firstValue)) {
            if (isManual) {
                CloseNoticeDialog closeDialog = new CloseNoticeDialog(getActivity(), new CloseNoticeDialog.CloseListener() {
                    @Override
                    public void onClose() {
                        reportStatWith(4, 4, "");
                    }
                });
                closeDialog.show();
                EventReporter.reportPageAction(4, "", "", referrer);
            }
            importButton.setSelectImage(R.drawable.portpreviousbottom);
            return;
        }
        // Reached only with the first parameter and without the third, which is the single-song
        // case.
        importButton.setVisibility(View.VISIBLE);
        showFloatingButton();

        // Automatic checks fire on both progress and title callbacks, so lastUrl keeps the choice
        // dialog from reopening for a URL already offered; a manual press always reopens it.
        if (lastUrl.equals(url) && !isManual) {
            return;
        }
        lastUrl = url;
        showSelectDialog();
    }

    private String lastUrl = "";

    /**
     * Only a change from not visible reports progress and starts the animation loop. Since
     * loadPlaylist sets the button visible right before calling this, the body runs only when that
     * call did not take effect.
     */
    private void showFloatingButton() {
        if (importButton.getVisibility() != View.VISIBLE) {
            importButton.setVisibility(View.VISIBLE);
            if (importButton != null) {
                EventReporter.reportProgress(statPage, statSlot, statIndex, 1, importButton.getVisibility() == View.VISIBLE ? 1 : 2);
            }
            if (pollEnabled) {
                pollLoading();
            }

        }
    }

    /**
     * Slices currentUrl after the first marker, up to a second marker when that one lies later,
     * otherwise to the end. Callers use the result as the video id, and a bad index throws
     * StringIndexOutOfBoundsException, which the stat methods swallow.
     */
    private String extractSongTitle() {

        String songTitle;
        if (currentUrl.contains("") && currentUrl.indexOf("") > currentUrl.indexOf("") + 1) {
            songTitle = currentUrl.substring(currentUrl.indexOf("") + 1, currentUrl.indexOf(""));
        } else {
            songTitle = currentUrl.substring(currentUrl.indexOf("") + 1, currentUrl.length());
        }
        return songTitle;
    }

    /**
     * Reports a single-song dialog choice (1 queue, 3 insert, 2 play, 4 close) with type 1 and no
     * id; any failure, including from extractSongTitle, is ignored.
     */
    private void reportStat(int playType) {

        try {
            String songTitle = extractSongTitle();
            EventReporter.reportSearch(1, songTitle, "", playType, referrer);
        } catch (Exception e) {

        }
    }

    /**
     * Same report as reportStat, with the caller's type and list id, for the playlist dialogs and
     * the close notice.
     */
    private void reportStatWith(int type, int statType, String id) {

        try {
            String songTitle = extractSongTitle();

            EventReporter.reportSearch(type, songTitle, id, statType, referrer);
        } catch (Exception e) {

        }
    }

    /**
     * Tracks load failures for the retry button, refreshes navigation icons and, when fragmentType
     * is 1, limits where the page may navigate.
     */
    public class PageWebViewClient extends WebViewClient {


        @Override
        public void onLoadResource(WebView view, String url) {
            // Callbacks that arrive after the fragment is detached are dropped before they touch
            // views.
            if (!isAdded()) {
                return;
            }
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (!isAdded()) {
                return;
            }
            super.onPageFinished(view, url);

            // Retry visibility is decided once per finished load from the flag set during that
            // load's errors.
            if (loadFailed) {
                retryButton.setVisibility(View.VISIBLE);
            } else {
                retryButton.setVisibility(View.GONE);
            }
            updateNavButtons();
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * API 23+ overload; only three connection-type descriptions set loadFailed, so other
         * resource errors leave the page without a retry button.
         */
        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

            String errMsg = error.getDescription().toString();
            if (errMsg.contains("net::ERR_CONNECTION_ABORTED") || errMsg.contains("net::ERR_ADDRESS_UNREACHABLE") || errMsg.contains("net::ERR_INTERNET_DISCONNECTED")) {
                loadFailed = true;
            }
        }

        /**
         * Pre-API-23 overload with the same three-description test.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            if (description.contains("net::ERR_CONNECTION_ABORTED") || description.contains("net::ERR_ADDRESS_UNREACHABLE") || description.contains("net::ERR_INTERNET_DISCONNECTED")) {
                loadFailed = true;
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

            // For types other than 1 the WebView loads every link itself. For type 1 a link is
            // followed only when the current page URL, not the requested one, contains the marker.
            if (fragmentType == 1) {
                String url = view.getUrl();
                if (url.contains(ConstantStrings.decryptAes("","") )) {
                    return super.shouldOverrideUrlLoading(view, request);
                }
            } else {
                return false;
            }
            // The navigation is cancelled (true is returned) and the WebView is sent one step back
            // on the UI thread.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (view != null && view.canGoBack()) {
                        view.goBack();
                    }


                }
            });
            return true;
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * Reads the start URL and referrer extras. For an intent whose MIME type matches the decrypted
     * value, the first URL found in EXTRA_TEXT replaces the extra. An empty result leaves the
     * static startUrl unchanged.
     */
    private void initLatestUrl() {

        Intent intent = getActivity().getIntent();
        String youtubeUrl = intent.getStringExtra(ConstantStrings.decryptAes("",""));
        referrer = intent.getStringExtra(ConstantStrings.decryptAes("","") );

        String incomingText = intent.getStringExtra(Intent.EXTRA_TEXT);
        intent.getStringExtra(Intent.EXTRA_TITLE);
        String type = intent.getType();

        // Comparing the constant first keeps a null intent type from throwing.
        if (ConstantStrings.decryptAes("","").equals(type)) {
            ArrayList<String> foundUrls = FormatUtils.extractUrls(incomingText);
            if (foundUrls != null && foundUrls.size() > 0) {
                youtubeUrl = foundUrls.get(0);
            }
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            fragmentType = bundle.getInt(ConstantStrings.decryptAes("",""));
        }
        if (youtubeUrl != null && youtubeUrl.length() > 0) {
            startUrl = youtubeUrl;
        }

        if (fragmentType == 1) {
            importButton.setVisibility(View.GONE);
        }
    }

    /**
     * Entering fullscreen video hides this fragment's header and, inside PlaylistImportActivity,
     * its toolbar; showPortrait undoes both.
     */
    private void showLandscape() {
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            headerLayout.setVisibility(View.GONE);
            FragmentActivity activity = getActivity();
            if (activity instanceof PlaylistImportActivity) {
                ((PlaylistImportActivity) activity).toolbarLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Unlike showLandscape, this does not check for a null activity.
     */
    private void showPortrait() {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        headerLayout.setVisibility(View.VISIBLE);
        FragmentActivity activity = getActivity();
        if (activity instanceof PlaylistImportActivity) {
            ((PlaylistImportActivity) activity).toolbarLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Opens CypjActivity on its settings page with a custom transition.
     */
    private void openSettings() {
        Intent intent = new Intent(getActivity(), CypjActivity.class);
        intent.putExtra(CypjActivity.EXTRA_PAGE, ContentPage.SETTING.getValue());
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.thencstom, R.anim.copysubjectmng);
    }

    /**
     * Single-song dialog, shown only while resumed. The first choice opens the one-song popup
     * list, the second inserts after the playing song, the third plays the song now, and each
     * reports its stat code.
     */
    private void showSelectDialog() {


        if (!resumed) {
            return;
        }
        try {
            EventReporter.reportPageAction(1, extractSongTitle(), "", referrer);
        } catch (Exception e) {

        }


        ChoiceDialog2 dialog = new ChoiceDialog2(getActivity(), pageTitle, new ChoiceDialog2.ChoiceListener() {
            @Override
            public void onFirstAction() {
                queueCurrentSong();
                reportStat(1);
            }

            @Override
            public void onSecondAction() {
                reportStat(3);
                addSongToQueue(0);
            }

            @Override
            public void onThirdAction() {
                reportStat(2);
                playSongFromUrl();
            }

            @Override
            public void onClose() {
                reportStat(4);

            }
        });
        dialog.show();
    }

    /**
     * Builds a one-song Playlist from the URL-derived id and the page title. Play mode not 0 with
     * no frame flag plays through UIHelper.playPlaylist. Otherwise a running service gets the song
     * inserted after the current one and is restarted with a one-song queue, and a stopped service
     * gets playPlaylist.
     */
    private void playSongFromUrl() {

        if (currentUrl != null && currentUrl.length() > currentUrl.indexOf("") + 1) {
            String songYoutubeId;
            if (currentUrl.contains("") && currentUrl.indexOf("") > currentUrl.indexOf("") + 1) {
                songYoutubeId = currentUrl.substring(currentUrl.indexOf("") + 1, currentUrl.indexOf(""));
            } else {
                songYoutubeId = currentUrl.substring(currentUrl.indexOf("") + 1, currentUrl.length());
            }
            Song songInfo = new Song(pageTitle + "", "", "", "", songYoutubeId);
            Playlist playQueue = new Playlist(songInfo);
            playQueue.name = songInfo.song_name;
            playQueue.prepare();
            int playMode = (Integer) PrefsStore.getPref(AppUiUtils.getAppContext(), AppConstants.PLAY_MODE_KEY, -1);
            boolean isFrameShow = PrefsUtils.getBoolean(AppUiUtils.getAppContext(), AppConstants.PREF_FLAG_KEY, false) || ((Boolean) PrefsStore.getPref(AppUiUtils.getAppContext(), AppConstants.PREF_BOOLEAN_FLAG_KEY, Boolean.FALSE));
            if (playMode != 0) {
                if (!isFrameShow) {
                    UIHelper.playPlaylist(getContext(), playQueue, 22, 104, 1, null);
                    return;
                }
                if (!ServiceUtils.isServiceRunning(AppUiUtils.getAppContext(), MusicNotificationService.class.getName())) {
                    UIHelper.playPlaylist(getContext(), playQueue, 22, 104, 1, null);
                } else {
                    if (SongApi.playQueue != null) {
                        // The global queue receives the song too, so it stays in the list after
                        // the one-song queue handed to the service.
                        int playingIndex = SongApi.playQueue.playingIndex;
                        SongApi.playQueue.addSong(songInfo, playingIndex + 1);
                    }
                    PlayQueue newPlayQueue = PlaylistFactory.createSongPlaylist(playQueue);
                    LocalCache.getInstance().setAttribute(BasePlayerController.PLAYLIST_ATTRIBUTE_KEY, newPlayQueue);
                    UIHelper.startServiceWithAd(getContext(), newPlayQueue, 1, 104);
                }
            } else {
                if (ServiceUtils.isServiceRunning(AppUiUtils.getAppContext(), MusicNotificationService.class.getName())) {

                    PlayQueue newPlayQueue = PlaylistFactory.createSongPlaylist(playQueue);
                    if (SongApi.playQueue != null) {
                        int playingIndex = SongApi.playQueue.playingIndex;
                        SongApi.playQueue.addSong(songInfo, playingIndex + 1);
                    }
                    LocalCache.getInstance().setAttribute(BasePlayerController.PLAYLIST_ATTRIBUTE_KEY, newPlayQueue);
                    UIHelper.startServiceWithAd(getContext(), newPlayQueue, 1, 104);
                } else {
                    UIHelper.playPlaylist(getContext(), playQueue, 22, 104, 1, null);
                }
            }


        }
    }

    /**
     * initLatestUrl runs first so startUrl and fragmentType are final before the first load and
     * before the search bar test below.
     */
    private void initWebView() {
        initLatestUrl();
        WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(false);
        settings.setBuiltInZoomControls(true);


        settings.setDomStorageEnabled(true);
        settings.supportMultipleWindows();
        settings.setAllowContentAccess(true);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);


        settings.setSupportZoom(true);
        // Pages are always fetched from the network rather than the cache, so re-checking a URL
        // sees current content.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDatabaseEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {

            // Remembers the last fully loaded URL so one page triggers one progress-driven check.
            String latestUrl = "";
            private View customView = null;

            // Undoes onShowCustomView: the fullscreen view is dropped, the WebView goes back into
            // its usual container and portrait is restored. It does nothing if no custom view is
            // shown.
            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                if (customView != null) {
                    fullscreenContainer.removeAllViews();
                    webViewContainer.addView(webView);
                    fullscreenContainer.setVisibility(View.GONE);
                    customView = null;
                    showPortrait();
                }
            }

            // The title is refreshed on every tick because loadPlaylist reads pageTitle. At 100
            // percent a new URL that contains one marker and lacks the other is checked
            // automatically.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                setPageTitle(view.getTitle());
                if (progressBar != null) {
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                        if (!TextUtils.equals(latestUrl, view.getUrl())) {
                            latestUrl = view.getUrl();
                            if (latestUrl.contains(ConstantStrings.decryptAes("",""))
                                    && !latestUrl.contains(ConstantStrings.decryptAes("",""))) {
                                setPageTitle(view.getTitle());
                                loadUrlAndCheck(latestUrl, false);
                            }
                        }
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                    updateNavButtons();
                }
                super.onProgressChanged(view, newProgress);
            }

            // Ignored until the fragment is attached and hostActivity is live. The " - YouTube"
            // suffix is stripped before the title becomes pageTitle, and a title or URL containing
            // the marker strings skips the automatic check.
            @Override
            public void onReceivedTitle(WebView view, String title) {

                if(!isAdded() || hostActivity==null || hostActivity.isFinishing()) {
                    return;
                }

                if (loadingLayout == null) {
                    return;
                }
                loadingLayout.setVisibility(View.GONE);
                if (title.contains("- YouTube")) {
                    title = title.replace("- YouTube", "");
                }

                setPageTitle(title);
                FragmentActivity activity = getActivity();
                if (activity instanceof PlaylistImportActivity) {
                    // The activity title changes only for a start URL containing "youtube".
                    if (startUrl.contains("youtube"))
                        ((PlaylistImportActivity) activity).titleView.setText(pageTitle);
                }
                if (!isAdded()) {
                    return;
                }
                String url = view.getUrl();

                if (!title.contains(ConstantStrings.decryptAes("",""))
                        && !url.contains(ConstantStrings.decryptAes(
                        "",""))) {
                    loadUrlAndCheck(url, false);
                }

                super.onReceivedTitle(view, title);

            }

            // Moves the WebView out of its parent and shows the page's fullscreen view instead,
            // forcing landscape.
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);

                ((ViewGroup) webView.getParent()).removeView(webView);


                fullscreenContainer.addView(view);
                fullscreenContainer.setVisibility(View.VISIBLE);
                customView = view;
                showLandscape();
            }
        });
        webView.setWebViewClient(new PageWebViewClient());

        loadFailed = false;

        // The first page load; everything the chrome client does follows from this call.
        webView.loadUrl(startUrl);
        history.add(0, startUrl);


        // Hardware back steps through WebView history while possible and is consumed; otherwise it
        // falls through to the activity.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                webView.goBack();
                            }
                        });

                        return true;
                    }
                    return false;
                }

                return false;
            }
        });

        // The import button asks for a manual check of the current page, which shows notices even
        // when nothing can be imported.
        importButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = webView.getUrl();
                loadUrlAndCheck(url, true);
            }
        });

        // Same reload as reloadPage, and the button hides itself at once.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webView != null) {
                    loadFailed = false;
                    webView.reload();
                    retryButton.setVisibility(View.GONE);
                }
            }
        });

        // The search bar is shown only when startUrl contains the marker, and only then is the
        // fragment wired as its search handler.
        if (startUrl.contains(ConstantStrings.decryptAes("",""))) {
            searchBar.setVisibility(View.VISIBLE);
            searchEditText.setListener(new SimpleTextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    s.toString();
                }
            });

            searchEditText.setOnCancelClickListener(new SearchEditText.OnCancelClickListener() {
                @Override
                public void onCancelClick() {
                    searchEditText.setText("");
                }
            });
            searchEditText.setOnEditorActionListener(this);

        } else {
            searchBar.setVisibility(View.GONE);
        }
    }

    // Accessors used by the playlist loading task classes of this package.

    static String getCurrentUrl(PlaylistImportFragment fragment) {
        // These static helpers expose private state and methods to PlaylistLoadTask and its
        // callbacks in this package.
        return fragment.currentUrl;
    }

    /**
     * PlaylistLoadTask writes its host-rewritten URL back through this, so later retries and
     * reports use the rewritten URL.
     */
    static void setCurrentUrl(PlaylistImportFragment fragment, String url) {
        fragment.currentUrl = url;
    }

    static String getBaseUrl(PlaylistImportFragment fragment) {
        return fragment.baseUrl;
    }

    static RegexConfigBean getRegexConfig(PlaylistImportFragment fragment) {
        return fragment.regexConfig;
    }

    static int getPendingMode(PlaylistImportFragment fragment) {
        return fragment.pendingMode;
    }

    static void setPendingMode(PlaylistImportFragment fragment, int value) {
        fragment.pendingMode = value;
    }

    static int getPendingAction(PlaylistImportFragment fragment) {
        return fragment.pendingAction;
    }

    static String fetchHtmlForTask(PlaylistImportFragment fragment, String url) throws IOException {
        return fragment.fetchHtml(url);
    }

    static String matchFirstForTask(PlaylistImportFragment fragment, String pattern, String corpus) {
        return fragment.matchFirstGroup(pattern, corpus);
    }

    static void startPlaylistTaskFrom(PlaylistImportFragment fragment, int type) {
        fragment.startPlaylistTask(type);
    }

    static void showPlaylistDialogTask(PlaylistImportFragment fragment, PlaylistImportBean playlistInfo, String message) {
        fragment.showPlaylistDialog(playlistInfo, message);
    }

    static void queuePlaylistTask(PlaylistImportFragment fragment, PlaylistImportBean playlistInfo) {
        fragment.queuePlaylist(playlistInfo);
    }

    static void shareSongListTask(PlaylistImportFragment fragment, PlaylistImportBean playlistInfo) {
        fragment.shareSongList(playlistInfo);
    }

    static void showErrorDialogTask(PlaylistImportFragment fragment, int errType) {
        fragment.showErrorDialog(errType);
    }
}
