/*
 * Hosts an in-app WebView that opens a search page built from the search box text, then watches
 * each page as the user browses. Each time a page title arrives, handlePageUrl sorts the URL by
 * marker substrings and shows a hint plus a song or playlist action dialog. Song actions cut a
 * video id out of the stored URL and either add it to a playlist, insert it into
 * DataSource.playList, or start playback. Playlist actions hand a FetchPlaylistTask to
 * ThreadUtils; it downloads the page with Jsoup, sends the extracted data to
 * ApiRequests.fetchPlaylist and retries on failure. Views are bound in onViewCreated before
 * onActivityCreated calls setupWebView. currentUrl, pageTitle, regexConfig and actionMode are set
 * before any dialog action reads them.
 */
package com.music.youngradiopro.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.base.BaseFragment;
import com.music.youngradiopro.data.LocalCache;
import com.music.youngradiopro.data.DataSource;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.PlaylistResponseBean;
import com.music.youngradiopro.data.bean.RegexConfigBean;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.mvc.activity.GuideActivity;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.newplayer.PlaylistFactory;
import com.music.youngradiopro.newplayer.player.BasePlayerController;
import com.music.youngradiopro.newplayer.player.MusicNotificationService;
import com.music.youngradiopro.newplayer.playlist.PlayQueue;
import com.music.youngradiopro.ui.activity.MainActivity;
import com.music.youngradiopro.ui.activity.PlaylistImportActivity;
import com.music.youngradiopro.ui.dialogs.PlaylistActionDialog;
import com.music.youngradiopro.ui.dialogs.RetryDialog;
import com.music.youngradiopro.ui.dialogs.ChoiceDialog2;
import com.music.youngradiopro.ui.widget.HintView;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.ui.widget.SearchInputView;
import com.music.youngradiopro.util.DialogUtil;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.util.ShareUtils;
import com.music.youngradiopro.util.SpUtil;
import com.music.youngradiopro.util.ServiceUtils;
import com.music.youngradiopro.util.SharedPreferencesUtil;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.UIHelper;

import com.music.youngradiopro.ui.fragment.JsonParser;
import analytics.ThreadUtils;
import analytics.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * All browsing and action state lives in instance fields, and the static FetchPlaylistTask reads
 * and writes them directly through its fragment reference.
 */
public class YoutubeWebFragment extends BaseFragment {
    /**
     * Decoded once per instance at construction. Used as the start URL prefix when
     * MainActivity.baseUrlConfig yields no baseUrl.
     */
    private String defaultBaseUrl = ConstantStrings.decode("", "");
    /**
     * The watch, playlist, mix and radio markers are plain substring tests in handlePageUrl, where
     * the order in which they are checked decides which dialog opens.
     */
    private String watchMarker = ConstantStrings.decode("", "");
    private String playlistMarker = ConstantStrings.decode("", "");
    private String mixMarker = ConstantStrings.decode("", "");

    private String radioMarker = ConstantStrings.decode("", "");
    /**
     * Set by newInstance but overwritten in onActivityCreated with the launch id from the activity
     * intent. It is the first argument of reportPageView.
     */
    private String sourceTag = ConstantStrings.decode("", "");
    /**
     * Only handlePageUrl writes this, and only when the hint view exists and
     * DataSource.isDowbload() is true. Every id extraction and the background fetch read it, so
     * actions work on the last URL that passed that check.
     */
    private String currentUrl = "";
    /**
     * Passed as the first value of every reportHintEvent call, together with statsStep and
     * statsSubStep.
     */
    private int statsType = 2;
    /**
     * Stays null until the first handlePageUrl call. showChoiceDialog and FetchPlaylistTask
     * dereference it, so both depend on a page having been handled first.
     */
    private RegexConfigBean regexConfig;
    /**
     * 刷新UI
     */
    Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                // The loop ends here as soon as the hint is hidden or the views are gone, so a
                // hidden hint is never animated.
                if (hintView == null || hintView.getVisibility() != View.VISIBLE) {
                    return;
                }
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.discreferencers);
                    hintView.startAnimation(animation);
                }
                // Schedules the next tick, and scheduleHintAnimation decides whether another one
                // is actually posted.
                scheduleHintAnimation();
            }
            super.handleMessage(msg);
        }
    };
    private String cachedHeader;
    /**
     * 网页加载错误
     */
    private boolean loadFailed = false;
    /**
     * Built in setupWebView from the base URL and the query. The home button reloads it, and it
     * stays null when there is no query.
     */
    private String startUrl;
    LinkedHashMap<String,String> headers;
    /**
     * ui - web
     */
    WebView webView;
    /**
     * ui - 点击提示
     */
    HintView hintView;
    /**
     * ui - 进度条
     */
    ProgressBar progressBar;
    /**
     * ui - 返回
     */
    IconImageView backButton;
    /**
     * 上一次加载的地址
     */
    private String lastUrl = "";
    /**
     * 前进
     */
    IconImageView forwardButton;
    /**
     * 首页
     */
    IconImageView homeButton;
    /**
     * 刷新
     */
    IconImageView reloadButton;
    /**
     * 错误重连
     */
    Button retryButton;
    /**
     * Shown when a playlist fetch starts and hidden on each way the fetch ends: result handled, no
     * songs, or retries used up.
     */
    LinearLayout loadingLayout;
    /**
     * 储存的标题
     */
    private String pageTitle;
    /**
     * 默认正则
     */
    private String playlistIdRegex = "youtube\\.com/.*?[&\\?]list=([a-zA-Z0-9_-]{10,50})((?!start_radio).)*$";
    /**
     * Group 1 is an 11 character video id from a watch link and group 2 the title attribute that
     * follows within 200 characters.
     */
    private String trendingRegex = "href=\"/watch.{1}v=(.{11})\".{1,200}?title=\"(.*?)\"";
    /**
     * Matches title before id, while the next pattern matches id before title, so markup with
     * either attribute order can be read.
     */
    private String songTitleFirstRegex = "data-title=\"(.*?)\".{0,100}?data-video-id=\"(.{11})\"";
    private String songIdFirstRegex = "data-video-id=\"(.{11})\".{0,100}?data-title=\"(.*?)\"";
    /**
     * Fallback for the mix pattern, which captures an 11 character video id and, later, a text run
     * of up to 300 characters before longBylineText.
     */
    private String mixRegex = "videoId.{0,3}:.{1,3}([a-zA-Z0-9_\\\\-]{11}).{1,1000}?playlistPanelVideoRenderer.{1,100}?simpleText.{3,4}\\\\\\\"(.{1,300})?.{6}longBylineText";
    /**
     * Captures everything after the ytInitialData assignment up to the end of that line, because
     * the dot does not match line breaks. FetchPlaylistTask sends this instead of the full HTML
     * when it is found.
     */
    private String initDataRegex = "window.{1}\\\"ytInitialData\\\".{1} = (.*)";
    private boolean pendingFlag;
    /**
     * Restored from the arguments Bundle in onActivityCreated and reported in reportPageView.
     */
    private int fragmentIndex;
    /**
     * Comes from newInstance and is replaced by the search box text when that is not blank. It is
     * appended to the base URL to form startUrl.
     */
    private String playlistQuery;
    /**
     * Only set when MainActivity.baseUrlConfig splits on %@ into exactly one piece. Otherwise it
     * stays null and defaultBaseUrl is used.
     */
    private String baseUrl;
    /**
     * Handles a fetched playlist for actionMode 3. Each item becomes a Song carrying only title
     * and id. The route to playback depends on the stored service mode, the two service flags and
     * whether MusicNotificationService is running.
     */
    private void playPlaylistSongs(PlaylistResponseBean bean) {
        List<PlaylistResponseBean.PlaylistDataBean2> song_list = bean.data.song_list;
            // An empty or missing song list does nothing; FetchPlaylistTask already rejects these
            // before calling here.
            if (song_list!=null&&song_list.size()>0){
                Playlist playlist = new Playlist();
                List<Song> list = new ArrayList<>();
                for (PlaylistResponseBean.PlaylistDataBean2 item:bean.data.song_list){
                    Song song = new Song(item.ytitle,
                            "",
                            "",
                            "",
                            item.yid);
                    playlist.addSong(song);
                }
                playlist.prepare();
                // Defaults to -1 when unset, which takes the else branch below.
                int mode = (int) SpUtil.get(App.getContext(), Constants.KEY_SERVICE_MODE, -1);
                // True when either of the two stored flags is set. It is only consulted when mode
                // is not 0.
                boolean pacs = SharedPreferencesUtil.getBoolean(App.getContext(), Constants.KEY_USE_SERVICE, false)
                        ||(boolean) SpUtil.get(App.getContext(), Constants.KEY_SERVICE_ENABLED, false);
                if (mode == 0) {
                    if (ServiceUtils.isServiceRunning(App.getContext(), MusicNotificationService.class.getName())){
                        PlayQueue queue = PlaylistFactory.createSongPlaylist(playlist);
                        if (DataSource.playList != null) {
                            // Inserts the new songs right after the playing index. For example,
                            // with playingIndex 2 they start at position 3.
                            DataSource.playList.addSong(playlist.songs, DataSource.playList.playingIndex + 1);// 将歌曲加入当前播放列表
                        }
                        // The queue is stored under KEY_PLAY_QUEUE in LocalCache before the player
                        // screen is opened with it.
                        LocalCache.getInstance().setAttribute(BasePlayerController.KEY_PLAY_QUEUE, queue);
                        UIHelper.openPlayer(getContext(), queue, 1, 104);
                    }else{
                        // When the service is not running, the whole playlist is started fresh
                        // with source codes 22 and 104.
                        UIHelper.startPlaylist(getContext(), playlist, 22, 104, 1,null);
                    }
                } else {
                    if (!pacs) {
                        UIHelper.startPlaylist(getContext(), playlist, 22, 104, 1,null);
                    }else{
                        if (ServiceUtils.isServiceRunning(App.getContext(), MusicNotificationService.class.getName())){
                            if (DataSource.playList != null) {
                                DataSource.playList.addSong(playlist.songs, DataSource.playList.playingIndex + 1);
                            }
                            PlayQueue queue = PlaylistFactory.createSongPlaylist(playlist);
                            LocalCache.getInstance().setAttribute(BasePlayerController.KEY_PLAY_QUEUE, queue);
                            UIHelper.openPlayer(getContext(), queue, 1, 104);
                        }else{
                            UIHelper.startPlaylist(getContext(), playlist, 22, 104, 1,null);
                        }
                    }
                }
            }
    }
    /**
     * Set by each dialog action before its work starts. FetchPlaylistTask reads it after the
     * asynchronous fetch to pick the result handler: 2 shows the add dialog, 3 plays, and 4
     * imports. 1, 5 and 6 never fetch.
     */
    private int actionMode = 0;
    /**
     * Mode 1 makes addCurrentSongToQueue open the player screen instead of only handing the queue
     * to the service.
     */
    private void playCurrentSong() {
        addCurrentSongToQueue(1);
    }
    /**
     * Allows the delayed second burst of hint animation once. The long delayed tick clears it, so
     * later bursts stop after five ticks.
     */
    private boolean autoHide = true;
    /**
     * 上报
     */
    private void reportDialogChoice(int selectType){
        try {
            String video_id = extractVideoId();
            EventReporter.reportDialogAction(1, video_id, "0", selectType, "5");
        }catch (Exception e){

        }
    }
    /**
     * Same as reportDialogChoice, but the caller supplies the dialog type and the playlist id.
     */
    private void reportAction(int selectType, int clickType, String playlistId) {
        try {
            String video_id = extractVideoId();
            EventReporter.reportDialogAction(selectType, video_id, playlistId, clickType, "5");
        }catch (Exception e){

        }
    }
    /**
     * 处理页面网址
     */
    private void handlePageUrl(String url, boolean forceRefresh) {
        // Null or empty URLs from the WebView are ignored, and currentUrl keeps its previous
        // value.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        regexConfig = AdBrandManager.getInstance().regexConfig;
        // The built-in patterns are used only when the shared config is missing or has no list id
        // pattern. A partial config is kept as it is.
        if (regexConfig == null || regexConfig.list_id_reg == null) {
            regexConfig = new RegexConfigBean();
            regexConfig.list_id_reg = (playlistIdRegex);
            regexConfig.trending_reg =(trendingRegex);
            regexConfig.song_title_ytb =(songTitleFirstRegex);
            regexConfig.song_ytb_title =(songIdFirstRegex);
            regexConfig.youtube_mix =(mixRegex);
            regexConfig.playlist_init_data = (initDataRegex);
        }
        if (hintView != null) {
            // Feature gate: when this is false the hint stays hidden and currentUrl is not
            // updated.
            if (DataSource.isDowbload()) {
                currentUrl = url;
                if (url.contains(playlistMarker)) {
                    // A page whose title was only the suffix arrives here as an empty pageTitle.
                    // Such pages get no hint and no dialog.
                    if (pageTitle.equals("- YouTube") || pageTitle.isEmpty()) {
                        // 隐藏
                        hintView.setVisibility(View.GONE);
                        return;
                    }
                    hintView.setVisibility(View.VISIBLE);
                    // Type 0 is the playlist dialog, 1 the mix and 2 the radio variant of the same
                    // PlaylistActionDialog.
                    showChoiceDialog(0);
                } else if (url.contains(watchMarker) && url.contains(mixMarker)) {
                    if (pageTitle.equals("- YouTube") || pageTitle.isEmpty()) {
                        // 隐藏
                        hintView.setVisibility(View.GONE);
                        return;
                    }
                    hintView.setVisibility(View.VISIBLE);
                    showChoiceDialog(1);
                } else if (url.contains(radioMarker)) {
                    if (pageTitle.equals("- YouTube") || pageTitle.isEmpty()) {
                        // 隐藏
                        hintView.setVisibility(View.GONE);
                        return;
                    }
                    hintView.setVisibility(View.VISIBLE);
                    showChoiceDialog(2);
                } else if (url.contains(watchMarker)) {
                    if (pageTitle.equals("- YouTube") || pageTitle.isEmpty()) {
                        // 隐藏
                        hintView.setVisibility(View.GONE);
                        return;
                    }
                    hintView.setVisibility(View.VISIBLE);
                    showHintView();
                    // Titles can arrive several times for one URL. lastUrl keeps the dialog from
                    // reopening unless the URL changes or the caller forces a refresh, as the hint
                    // click and the retry dialog do.
                    if (!lastUrl.equals(url) || forceRefresh) {
                        lastUrl = url;
                        showChoiceListDialog();
                    }
                } else {
                    hintView.setVisibility(View.GONE);
                }
            } else {
                hintView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A public no-argument constructor is required for the system to recreate the fragment. Only
     * fragmentIndex is kept in the arguments Bundle; the other newInstance values are plain
     * fields.
     */
    public YoutubeWebFragment() {

    }

    /**
     * 上报：页面展示
     */
    private void reportPageView(){
        EventReporter.reportPageView(sourceTag, 6, "0", 2, playlistQuery,  "null",2, fragmentIndex,0);
    }
    /**
     * 上报：当前网址中的视频 id 与歌单 id
     */
    private void reportVideoAndListIds(String url){
        String splitFlag1 = "";
        String splitFlag2 = "list=";
        int index1 = url.indexOf(splitFlag1);
        int index2 = url.indexOf(splitFlag2);
        String video_id = "";
        String list_id = "";
        // Nothing is reported when neither marker occurs.
        if (index1 != -1 || index2!= -1){
            if (index1 == -1){
                list_id = url.substring(index2, url.length());
                int index3 = list_id.indexOf("&");
                if (index3 != -1) {
                    list_id = list_id.substring(0, index3);
                }
            }else if (index2 == -1){
                video_id = url.substring(index1, url.length());
                int index3 = video_id.indexOf("&");
                if (index3 != -1) {
                    video_id = video_id.substring(0, index3);
                }
            }else if (index1 < index2) {
                video_id = url.substring(index1, index2);
                list_id = url.substring(index2, url.length());
                int index3 = video_id.indexOf("&");
                int index4 = list_id.indexOf("&");
                if (index3 != -1) {
                    video_id = video_id.substring(0, index3);
                }
                if (index4 != -1) {
                    list_id = list_id.substring(0, index4);
                }
            }else if (index1 > index2) {
                video_id = url.substring(index1, url.length());
                list_id = url.substring(index2, index1);
                int index3 = video_id.indexOf("&");
                int index4 = list_id.indexOf("&");
                if (index3 != -1) {
                    video_id = video_id.substring(0, index3);
                }
                if (index4 != -1) {
                    list_id = list_id.substring(0, index4);
                }
            }else {
                return;
            }
            EventReporter.reportIds("5", stripWatchPrefix(video_id), stripListPrefix(list_id));
        }
    }
    /**
     * Switches the back and forward icons between their enabled and disabled codes from the
     * WebView's history. It runs on every progress change.
     */
    private void updateNavButtons(){
        WebView wv = webView;
        if (wv == null){
            return;
        }
        if (wv.canGoBack()){
            backButton.setMyImageDrawable(67);
        }else{
            backButton.setMyImageDrawable(383);
        }
        if (wv.canGoForward()){
            forwardButton.setMyImageDrawable(25);
        }else{
            forwardButton.setMyImageDrawable(357);
        }
    }
    /**
     * Guards reportPageView so it is sent only on the first visible hint.
     */
    boolean hasLoaded = false;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            if (getUserVisibleHint() && !hasLoaded) {
                hasLoaded = true;
                reportPageView();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private int statsStep = 0;
    private int statsSubStep = 0;
    private String eventName = "setPointEvent";
    /**
     * Acts only on a change from not visible to visible: it reports the hint display and, while
     * autoHide is true, starts the animation loop.
     */
    private void showHintView() {
        if (hintView.getVisibility() != View.VISIBLE) {
            hintView.setVisibility(View.VISIBLE);
            if (hintView!=null) {
                EventReporter.reportHintEvent(statsType, statsStep, statsSubStep, 1, hintView.getVisibility()==View.VISIBLE?1:2);
            }
            if (autoHide){
                scheduleHintAnimation();
            }
        }
    }

    /**
     * 跳转 GuideActivity
     */
    private void openGuideActivity() {
        Intent intent = new Intent(getActivity(), GuideActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.thencstom, R.anim.copysubjectmng);
    }
    /**
     * Receives the start URL at index 0 in setupWebView.
     */
    private List<String> history = new ArrayList<>();
    /**
     * 显示选项弹窗
     */
    private void  showChoiceListDialog(){
        try {
            EventReporter.reportDialogShow(1, extractVideoId(), "0", "5");
        }catch (Exception e){

        }
        new ChoiceDialog2(getActivity(), pageTitle, new ChoiceDialog2.ChoiceListener() {
                @Override
                public void onFirstAction() {
                    reportDialogChoice(1);
                    addSongFromUrl();
                }

                @Override
                public void onSecondAction() {
                    reportDialogChoice(3);
                    addCurrentSongToQueue(0);
                }

            @Override
                public void onThirdAction() {
                    reportDialogChoice(2);
                    playSongFromPageUrl();
            }

                @Override
                public void onClose() {
                    reportDialogChoice(4);
                }
            }).show();
    }
    /**
     * actionMode 2 result: maps every fetched item to a title-and-id Song and opens the
     * add-to-playlist dialog with source 8.
     */
    private void showSongsDialog(PlaylistResponseBean bean) {
        List<Song> list = new ArrayList<>();
        for (PlaylistResponseBean.PlaylistDataBean2 item : bean.data.song_list) {
            Song song = new Song(item.ytitle,
                    "",
                    "",
                    "",
                    item.yid);
            list.add(song);
        }
        DialogUtil.showAddtoPlayList(getActivity(), list, 8);
    }
    /**
     * Wraps the current page title and the given id in one Song for the add-to-playlist dialog.
     */
    private void addSongToPlaylist(String id) {
        Song song = new Song(pageTitle,
                "",
                "",
                "",
                id);
        List<Song> list = new ArrayList<>();
        list.add(song);
        DialogUtil.showAddtoPlayList(getActivity(), list, 8);
    }
    /**
     * Playlist action dialog for types 0 to 2. The show event uses report type 3 with video 0 for
     * playlists and type 2 with the extracted video id otherwise. The playlist id is the first
     * list_id_reg match on currentUrl, or 0 when there is none.
     */
    private void showChoiceDialog(int dialogType) {
        try {
            // Wrapped in try because the pattern comes from remote config and a bad pattern would
            // throw here.
            ArrayList<String> videoIds = findAllMatches(regexConfig.list_id_reg, currentUrl);
            if (dialogType == 0){
                EventReporter.reportDialogShow(3, "0", videoIds!=null&&videoIds.size()>0?videoIds.get(0):"0", "5");
            }else{
                EventReporter.reportDialogShow(2, extractVideoId(), videoIds!=null&&videoIds.size()>0?videoIds.get(0):"0", "5");
            }
        }catch (Exception e){

        }
        new PlaylistActionDialog(getActivity(), pageTitle, dialogType, new PlaylistActionDialog.Callback() {
            @Override
            public void onPrimary() {

                // The id is recomputed at click time because currentUrl can change while the
                // dialog is open. The click codes are primary 5, secondary 3, tertiary 7,
                // quaternary 1, quinary 2, senary 6 and close 4.
                ArrayList<String> videoIds = findAllMatches(regexConfig.list_id_reg, currentUrl);
                reportAction(dialogType == 0?3:2, 5, videoIds!=null&&videoIds.size()>0?videoIds.get(0):"0");
                // Fetches the playlist and offers to add its songs to a playlist (actionMode 2).
                beginPlaylistImport(dialogType);
            }

            @Override
            public void onSecondary() {

                ArrayList<String> videoIds = findAllMatches(regexConfig.list_id_reg, currentUrl);
                reportAction(dialogType == 0?3:2, 3, videoIds!=null&&videoIds.size()>0?videoIds.get(0):"0");
                queueCurrentSong(dialogType);
            }

            @Override
            public void onTertiary() {

                ArrayList<String> videoIds = findAllMatches(regexConfig.list_id_reg, currentUrl);
                reportAction(dialogType == 0?3:2, 7, videoIds!=null&&videoIds.size()>0?videoIds.get(0):"0");
                // Fetches the playlist and opens the import dialog (actionMode 4).
                loadPlaylistSongs(dialogType);
            }

            @Override
            public void onQuaternary() {

                ArrayList<String> videoIds = findAllMatches(regexConfig.list_id_reg, currentUrl);
                reportAction(dialogType == 0?3:2, 1, videoIds!=null&&videoIds.size()>0?videoIds.get(0):"0");
                addUrlSongToList(dialogType);
            }

            @Override
            public void onQuinary() {

                ArrayList<String> videoIds = findAllMatches(regexConfig.list_id_reg, currentUrl);
                reportAction(dialogType == 0?3:2, 2, videoIds!=null&&videoIds.size()>0?videoIds.get(0):"0");
                playCurrentSongNow(dialogType);
            }

            @Override
            public void onSenary() {

                ArrayList<String> videoIds = findAllMatches(regexConfig.list_id_reg, currentUrl);
                reportAction(dialogType == 0?3:2, 6, videoIds!=null&&videoIds.size()>0?videoIds.get(0):"0");
                // Fetches the playlist and plays or queues it (actionMode 3).
                loadPlaylistToQueue(dialogType);
            }

            @Override
            public void onClose() {

                ArrayList<String> videoIds = findAllMatches(regexConfig.list_id_reg, currentUrl);
                reportAction(dialogType == 0?3:2, 4, videoIds!=null&&videoIds.size()>0?videoIds.get(0):"0");
            }
        }).show();
        return;
    }
    /**
     * 歌单获取失败后的重试弹窗
     */
    private void showPromptDialog(int dialogType) {
        if (!isAdded()) {
            return;
        }
        String msg = "";
        if (dialogType == 4){
            msg = ConstantStrings.getInstance().getConfigValue(202);
        }
        if (dialogType == 3){
            msg = ConstantStrings.getInstance().getConfigValue(201);
        }
        if (dialogType == 2){
            msg = ConstantStrings.getInstance().getConfigValue(199);
        }
        new RetryDialog(getActivity(),msg, new RetryDialog.Callback() {
            @Override
            public void onConfirm() {
                // Retry does not fetch directly. It re-runs URL handling with forceRefresh, which
                // reopens the action dialog and resets the retry budget.
                String url = webView.getUrl();
                handlePageUrlChange(url, true);
            }

            @Override
            public void onClose() {
            }
        }).show();
    }
    /**
     * 显示导入对话框
     *
     * @param bean 服务器返回的播放列表信息
     */
    private void showImportDialog(PlaylistResponseBean bean) {
        List<Song> list = new ArrayList<>();
        for (PlaylistResponseBean.PlaylistDataBean2 item : bean.data.song_list) {
            Song song = new Song(item.ytitle,
                    "",
                    "",
                    "",
                    item.yid);
            list.add(song);
        }
        ShareUtils.showAddDialog(getActivity(), list, new ShareUtils.OnCreatePlaylistCallback() {
            @Override
            public void creatSucceass() {
            }

            @Override
            public void creatFailed() {
                loadingLayout.setVisibility(View.GONE);
                ToastUtils.showShortToast(ConstantStrings.getInstance().getConfigValue(118));
            }

            @Override
            public void saveFailed() {
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void saveSuccess() {
                loadingLayout.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Drives the hint animation. Five ticks run 150 ms apart, counted in refreshAttempts, then the
     * count resets. While autoHide is true, one more tick follows after 6000 ms and clears
     * autoHide. If the hint stays visible this gives 5 plus 1 plus 5, so 11 animations, and then
     * the loop stops.
     */
    private void scheduleHintAnimation(){
        if (refreshAttempts < 5){
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    // Counted inside the delayed run, so the count only grows for ticks that
                    // actually fired.
                    refreshAttempts += 1;
                    Message message = new Message();
                    message.what = 1;
                    uiHandler.sendMessage(message);
                }
            }, 150);
        }else{
            refreshAttempts = 0;
            if (autoHide) {
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        message.what = 1;
                        uiHandler.sendMessage(message);
                        // Cleared after sendMessage but before the handler runs on the same
                        // looper, so the burst that message starts ends without another long
                        // delay.
                        autoHide = false;
                    }

                }, 6000);
            }
        }
    }
    private int refreshAttempts = 0;
    /**
     * Reset to 5 by handlePageUrlChange and by a successful parse. Each failed fetch takes one off
     * and retries, and at 0 the prompt shows, so there are at most six fetches in a row.
     */
    private int retriesLeft = 5; // 剩余重试次数
    /**
     * 添加当前歌曲到当前播放列表
     */
    private void queueCurrentSong(int dialogType) {
        actionMode = 5;
        addCurrentSongToQueue(0);
    }
    /**
     * 添加当前页面网址的一首歌曲到歌单
     */
    private void addUrlSongToList(int dialogType) {
        actionMode = 1;
        addSongFromUrl();
    }
    /**
     * 开始导入播放列表
     */
    private void beginPlaylistImport(int dialogType) {
        // 导入播放列表到歌单
        actionMode = 2;
        loadPlaylistData(dialogType);
    }
    /**
     * Loads playlist data by making a background thread request.
     * Uses the current URL.
     */
    private void loadPlaylistData(int dialogType) {
        if (!isAdded()) {
            return;
        }
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
        ThreadUtils.scheduleNow(new FetchPlaylistTask(this, dialogType));
    }
    /**
     * 播放当前展示的歌曲
     * @param dialogType
     */
    private void playCurrentSongNow(int dialogType) {
        actionMode = 6;
        playCurrentSong();
    }
    /**
     * 将当前播放的歌单添加到播放列表队列
     *
     */
    private void loadPlaylistToQueue(int dialogType) {
        actionMode = 3;
        loadPlaylistData(dialogType);
    }
    /**
     * 导入当前展示的歌单
     * @param dialogType
     */
    private void loadPlaylistSongs(int dialogType) {
        actionMode = 4;
        loadPlaylistData(dialogType);
    }
    /**
     * 添加当前歌曲到当前播放列表-有立即播放的效果
     */
    private void addCurrentSongToQueue(int mode) {
        if (currentUrl!=null&&currentUrl.length() > currentUrl.indexOf("=")+1) {
            String id = "";
            id = extractVideoId();
            Song song = new Song(pageTitle,
                    "",
                    "",
                    "",
                    id);

            if (DataSource.playList!=null&&DataSource.playList.songs!=null&&DataSource.playList.songs.size()>0){
                int index = DataSource.playList.playingIndex;
                int addIndex = index + 1;
                // Accepts positions 0 to size. For example, playingIndex 2 with 5 songs inserts at
                // 3, and playingIndex -1 inserts at the front; anything else shows the failure
                // toast.
                if (DataSource.playList.songs!=null&&addIndex >= 0 && addIndex <= DataSource.playList.songs.size()) {
                    DataSource.playList.addSong(song, addIndex);
                    if (mode == 1) {
                        playSongViaPlayer(song);
                    } else {
                        playSongViaService(song);
                    }
                    ToastUtil.show(getActivity(), ConstantStrings.getInstance().getConfigValue(681));
                    return;
                }else{
                    ToastUtil.show(getActivity(), ConstantStrings.getInstance().getConfigValue(211));
                    return;
                }
            }
            String youtube_id = song.getYoutube_id();
            String song_name = song.getSong_name();
            // The fresh playlist copies the page title into three of the Song fields.
            Song song2 = new Song(song_name, song_name, "", song_name, youtube_id);
            Playlist createList = new Playlist(song2);
            createList.prepare();
            ToastUtil.show(getActivity(), ConstantStrings.getInstance().getConfigValue(681));
            UIHelper.startPlaylist(getActivity(), createList, 23, 105, 1,null);
        }
    }
    /**
     * 封装触发，判断是否需要处理当前网址
     */
    private void handlePageUrlChange(String url, boolean forceRefresh) {
        retriesLeft = 5;
        handlePageUrl(url, forceRefresh);
    }
    /**正则工具**/
    /**
     * 查找字符串中所有正则表达时匹配的字符串(提取第二个，即分组)
     * @param str 使用正则表达式提取的目标字符串
     */
    private ArrayList<String> findAllMatches(String exp, String str) {
        Pattern pattern = Pattern.compile(exp);
        Matcher matcher = pattern.matcher(str);
        ArrayList<String> matches = new ArrayList<>();
        while (matcher.find()) {
            MatchResult matchResult = matcher.toMatchResult();
            String matchStr = matchResult.group(1);
            matches.add(matchStr);
        }
        return matches;
    }
    /**
     * Returns empty for null or empty input; otherwise it drops the first two characters when
     * prestr is found.
     */
    private String stripWatchPrefix(String str){
        if (TextUtils.isEmpty(str)){
            return "";
        }
        String prestr = "";
        int index = str.indexOf(prestr);
        if (index!=-1){
            str = str.substring(2, str.length());
        }
        return str;
    }
    /**
     * Removes the first five characters whenever list= occurs anywhere. Callers pass strings that
     * start with list=, so list=PLabc becomes PLabc.
     */
    private String stripListPrefix(String str){
        if (TextUtils.isEmpty(str)){
            return "";
        }
        String prestr = "list=";
        int index = str.indexOf(prestr);
        if (index!=-1){
            str = str.substring(prestr.length(), str.length());
        }
        return str;
    }
    /**
     * Walks every match and keeps overwriting the result, so it returns group 1 of the last match,
     * or empty when nothing matches.
     */
    private String findFirstMatch(String exp, String str){
        Pattern pattern = Pattern.compile(exp);
        Matcher matcher = pattern.matcher(str);
        String playlistId = "";
        while (matcher.find()){
            MatchResult matchResult =  matcher.toMatchResult();
            playlistId = matchResult.group(1);
            System.out.println();
        }
        return playlistId;
    }
    /**
     * Returns the text after the first = up to the first & that lies beyond it. For example,
     * ...watch?v=abc12345678&list=PL1 gives abc12345678. When there is no such &, the text runs to
     * the end, so ...?v=abc gives abc.
     */
    private String extractVideoId(){
        if (currentUrl.contains("&") && currentUrl.indexOf("&")>currentUrl.indexOf("=")+1){
            return currentUrl.substring(currentUrl.indexOf("=") + 1, currentUrl.indexOf("&"));
        }else{
            return currentUrl.substring(currentUrl.indexOf("=") + 1, currentUrl.length());
        }
    }
    /**
     * Opens the add-to-playlist dialog for the URL's video and reports the id with code 7. The
     * hint event is reported even when the URL has no value to use.
     */
    private void addSongFromUrl(){
        if (currentUrl!=null&&currentUrl.length() > currentUrl.indexOf("=")+1){
            String videoId = extractVideoId();
            addSongToPlaylist(videoId);
            EventReporter.reportIds("7", videoId,"");
        }
        if (hintView!=null){
            EventReporter.reportHintEvent(statsType, statsStep, statsSubStep, 2,hintView.getVisibility()==View.VISIBLE?1:2);
        }
    }
    /**
     * ui - 搜索框
     */
    private SearchInputView searchInput;
    /**
     * UI-WEB
     */
    private void setupWebView() {
        hintView.setVisibility(View.GONE);
        searchInput = getActivity().findViewById(R.id.ll_akO5);
        // Only a config that splits into exactly one piece on %@ replaces the default base.
        if (!TextUtils.isEmpty(MainActivity.baseUrlConfig)) {
            String[] splits = MainActivity.baseUrlConfig.split("%@");
            if (splits.length == 1) {
                baseUrl = splits[0];
            }
        }
        // Text already in the search box takes priority over the query passed to newInstance.
        String string = searchInput.getText().toString().trim();
        if (!TextUtils.isEmpty(string)) {
            playlistQuery = string;
        }
        if (!TextUtils.isEmpty(playlistQuery)) {
            if (!TextUtils.isEmpty(baseUrl)) {
                startUrl = baseUrl + playlistQuery;
            } else {
                startUrl = defaultBaseUrl + playlistQuery;
            }
        }
        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are turned on so that script-driven pages render in the
        // WebView.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);
        // 设置可支持缩放
        webSettings.setBuiltInZoomControls(true);
        // 开启DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        webSettings.supportMultipleWindows();
        webSettings.setAllowContentAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSavePassword(true); // 保存密码
        webSettings.setSaveFormData(true); // 保存表单数据
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);

        webView.setWebChromeClient(new WebChromeClient() {
            /**
             * 返回实际进度
             * @param view
             * @param newProgress
             */
            @Override
            public void onProgressChanged(WebView view, final int newProgress) {
                // Callbacks can arrive after the fragment is detached, when view and activity
                // access would no longer be valid.
                if (!isAdded()) {
                    return;
                }
                if (progressBar != null) {
                    // A progress of 100 hides the bar. pausePage and resumePage read the same
                    // value to decide whether the page has finished loading.
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                    updateNavButtons();
                }
                super.onProgressChanged(view, newProgress);
            }
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!isAdded()) {
                    return;
                }
                // Strips every occurrence of the suffix, so a title made only of the suffix
                // becomes empty.
                if (title.contains("- YouTube")) {
                    pageTitle = title.replace("- YouTube", "");
                }else {
                    pageTitle = title;
                }
                FragmentActivity activity = getActivity();
                // Inside PlaylistImportActivity the cleaned title also appears in that activity's
                // title view.
                if (activity instanceof PlaylistImportActivity) {
                    ((PlaylistImportActivity) activity).titleView.setText(pageTitle);
                }
                if (!isAdded()) {
                    return;
                }
                String url = view.getUrl();
                // forceRefresh false lets repeated titles for the same URL pass without reopening
                // the dialog.
                handlePageUrlChange(url, false);
                reportVideoAndListIds(url);
            }
        });

        webView.setWebViewClient(new PageClient());
        if (!TextUtils.isEmpty(startUrl)) {


            // Cleared before the first load so a stale failure flag does not show the retry
            // button.
            loadFailed = false;
            webView.loadUrl(startUrl);
            history.add(0, startUrl);
        }
        // 设置返回按键
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (webView.canGoBack()){
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hintView.setVisibility(View.GONE);
                                    webView.goBack();
                                }
                            });
                            return true;
                        }

                    }
                }
                return false;
            }
        });
        // Tapping the hint reopens the dialog for the current URL even when it equals lastUrl.
        hintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handlePageUrlChange(currentUrl, true);
            }
        });
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView != null) {
                    loadFailed = false;
                    webView.reload();
                    retryButton.setVisibility(View.GONE);
                }
            }
        });
    }
    /**
     * 选中对应的歌曲，并立即播放
     */
    private void playSongViaService(Song song) {
        if (song == null || TextUtils.isEmpty(song.getYoutube_id())) {
            return;
        }
        if (ServiceUtils.isServiceRunning(getActivity(), MusicNotificationService.class.getName())) {
            Playlist createList2 = new Playlist(song);
            PlayQueue queue = PlaylistFactory.createSongPlaylist(createList2);
            LocalCache.getInstance().setAttribute(BasePlayerController.KEY_PLAY_QUEUE, queue);
            UIHelper.playQueue(getActivity(), queue);
        }

    }
    private int launchId;
    /**
     * 选中对应的歌曲，并立即播放
     * 当前播放列表
     */
    private void playSongViaPlayer(Song song) {
        if (song == null || TextUtils.isEmpty(song.getYoutube_id())) {
            return;
        }
        if (ServiceUtils.isServiceRunning(getActivity(), MusicNotificationService.class.getName())) {
            Playlist createList2 = new Playlist(song);
            PlayQueue queue = PlaylistFactory.createSongPlaylist(createList2);
            LocalCache.getInstance().setAttribute(BasePlayerController.KEY_PLAY_QUEUE, queue);
            UIHelper.openPlayer(getContext(), queue,1, 120);
        }
    }
    /**
     * Plays a bare id under a fixed song name, with the playlist named after the page. The routing
     * is keyed on KEY_SERVICE_READY instead of the two service flags, with source codes 23 and
     * 105.
     */
    private void playOrQueueSong(String id) {
        Song song = new Song("Youtube",
                "",
                "",
                "",
                id);
        Playlist createList = new Playlist(song);
        createList.name = pageTitle;
        createList.prepare();
        boolean done = (boolean) SpUtil.get(App.getContext(), Constants.KEY_SERVICE_READY, false);
        int service_mode = (int) SpUtil.get(App.getContext(), Constants.KEY_SERVICE_MODE,-1);
        if (service_mode == 0) {
            if (ServiceUtils.isServiceRunning(App.getContext(), MusicNotificationService.class.getName())) {
                PlayQueue queue = PlaylistFactory.createSongPlaylist(createList);
                if (DataSource.playList != null) {
                    DataSource.playList.addSong(song, DataSource.playList.playingIndex + 1);// 将歌曲加入当前播放列表
                }
                LocalCache.getInstance().setAttribute(BasePlayerController.KEY_PLAY_QUEUE, queue);
                UIHelper.openPlayer(getContext(), queue, 1, 105);
            }else{
                UIHelper.startPlaylist(getContext(), createList, 23, 105,1,null);
            }
        } else {
            if (!done) {
                UIHelper.startPlaylist(getContext(), createList, 23, 105, 1,null);
                return;
            }
            if (ServiceUtils.isServiceRunning(App.getContext(), MusicNotificationService.class.getName())) {
                if (DataSource.playList != null) {
                    DataSource.playList.addSong(song, DataSource.playList.playingIndex + 1);// 将歌曲加入当前播放列表
                }
                PlayQueue queue = PlaylistFactory.createSongPlaylist(createList);
                LocalCache.getInstance().setAttribute(BasePlayerController.KEY_PLAY_QUEUE, queue);
                UIHelper.openPlayer(getContext(), queue, 1, 105);
            }else{
                UIHelper.startPlaylist(getContext(), createList, 23, 105, 1,null);
            }
        }
    }
    /**
     * 播放当前网址的歌曲
     */
    private void playSongFromPageUrl(){

        if (currentUrl!=null&&currentUrl.length() > currentUrl.indexOf("=")+1) {
            String id = "";
            if (!currentUrl.contains("&") || currentUrl.indexOf("&")<=currentUrl.indexOf("=")+1) {
                id = currentUrl.substring(currentUrl.indexOf("=") + 1, currentUrl.length());
            }else{
                id = currentUrl.substring(currentUrl.indexOf("=") + 1, currentUrl.indexOf("&"));
            }
            Song song = new Song("" + pageTitle,
                    "",
                    "",
                    "",
                    id);
            Playlist createList = new Playlist(song);
            createList.name = song.song_name;
            createList.prepare();
            int service_mode = (int) SpUtil.get(App.getContext(), Constants.KEY_SERVICE_MODE, -1);
            boolean pacs = SharedPreferencesUtil.getBoolean(App.getContext(), Constants.KEY_USE_SERVICE, false)
                    || (boolean) SpUtil.get(App.getContext(), Constants.KEY_SERVICE_ENABLED, false);
            if (service_mode == 0) {
                if (ServiceUtils.isServiceRunning(App.getContext(), MusicNotificationService.class.getName())) {
                    PlayQueue queue = PlaylistFactory.createSongPlaylist(createList);
                    if (DataSource.playList != null) {
                        DataSource.playList.addSong(song, DataSource.playList.playingIndex + 1);// 将歌曲加入当前播放列表
                    }
                    LocalCache.getInstance().setAttribute(BasePlayerController.KEY_PLAY_QUEUE, queue);
                    UIHelper.openPlayer(getContext(), queue, 1, 104);
                } else {
                    UIHelper.startPlaylist(getContext(), createList, 22, 104, 1, null);
                }
            } else {
                if (!pacs) {
                    UIHelper.startPlaylist(getContext(), createList, 22, 104, 1, null);
                } else {
                    if (ServiceUtils.isServiceRunning(App.getContext(), MusicNotificationService.class.getName())) {
                        if (DataSource.playList != null) {
                            DataSource.playList.addSong(song, DataSource.playList.playingIndex + 1);// 将歌曲加入当前播放列表
                        }
                        PlayQueue queue = PlaylistFactory.createSongPlaylist(createList);
                        LocalCache.getInstance().setAttribute(BasePlayerController.KEY_PLAY_QUEUE, queue);
                        UIHelper.openPlayer(getContext(), queue, 1, 104);
                    } else {
                        UIHelper.startPlaylist(getContext(), createList, 22, 104, 1, null);
                    }
                }
            }
        }
    }
    /**
     * 当前的初始化功能按钮
     */
    private void updateButtonIcons() {
        homeButton.setMyImageDrawable(393);
        forwardButton.setMyImageDrawable(357);
        backButton.setMyImageDrawable(383);
        reloadButton.setMyImageDrawable(102);
    }
    /**
     * Only fragmentIndex goes into the arguments Bundle. playlistQuery and sourceTag are set on
     * the instance, and onActivityCreated later overwrites sourceTag.
     */
    public static YoutubeWebFragment newInstance(String sourceTag, String playlistQuery, int fragmentIndex) {
        YoutubeWebFragment fragment = new YoutubeWebFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.KEY_FRAGMENT_INDEX, fragmentIndex);
        fragment.setArguments(bundle);
        fragment.playlistQuery = playlistQuery;
        fragment.fragmentIndex = fragmentIndex;
        fragment.sourceTag = sourceTag;

        return fragment;
    }
    /**
     * 暂停网页，并广播暂停播放
     */
    public void pausePage(){
        if (webView!=null&&progressBar!=null){
            if (progressBar.getProgress()==100) {
                webView.onPause();
                if (getActivity()!=null) {
                    Intent intent = new Intent();
                    intent.setAction(MusicNotificationService.ACTION_PAUSE);
                    getActivity().sendBroadcast(intent);

                }
            }
        }
    }
    /**
     * 界面可继续播放
     */
    public void resumePage(){
        if (webView!=null&&progressBar!=null){
            if (progressBar.getProgress()==100){
                webView.onResume();
            }
        }
    }
    /**
     * 跳转到GuideActivity
     */
    public void openGuide(boolean isClick){
        if (getActivity()!=null) {
            if (isClick) {
                openGuideActivity();
            } else {
                if (!(boolean) SpUtil.get((App.getAppContext()), Constants.KEY_GUIDE_SHOWN, false)) {
                    openGuideActivity();
                }
            }
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.cropshr;
    }

    @Override
    protected void loadData() {

    }

    /**
     * goForward and goBack hide the hint first, because it belongs to the page being left.
     */
    public void goForward(){
        if (webView != null&&webView.canGoForward()) {
            if (hintView!=null) {
                hintView.setVisibility(View.GONE);
            }
            webView.goForward();
        }
    }
    public void goBack(){
        if (webView != null&&webView.canGoBack()) {
            if (hintView!=null) {
                hintView.setVisibility(View.GONE);
            }
            webView.goBack();
        }
    }
    /**
     * Home button: returns to the original search page, doing nothing when there is no startUrl.
     */
    public void loadStartUrl(){
        if (webView != null&& !TextUtils.isEmpty(startUrl)) {
            if (hintView!=null) {
                hintView.setVisibility(View.GONE);
            }
            webView.loadUrl(startUrl);
        }
    }
    /**
     * Clears the failure flag before reloading so onPageFinished can hide the retry button after a
     * successful load.
     */
    public void reloadPage(){
        if (webView != null) {
            loadFailed = false;
            webView.reload();
            retryButton.setVisibility(View.GONE);
        }
    }
    public void openGuideFromButton(){
        openGuide(true);
    }
    /**
     * Ignores callbacks after detach and turns connection failures seen during a load into retry
     * button visibility when the load finishes.
     */
    public class PageClient extends WebViewClient {
        @Override
        public void onLoadResource(WebView view, String url) {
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
            if (loadFailed) {
                retryButton.setVisibility(View.VISIBLE);
            } else {
                retryButton.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
        /**
         * API 23 and later deliver errors here. Only three connection error descriptions set the
         * flag; any other error leaves it unchanged.
         */
        @RequiresApi(api = 23)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            String description = error.getDescription().toString();
            if (description.contains("net::ERR_CONNECTION_ABORTED")
                    || description.contains("net::ERR_ADDRESS_UNREACHABLE")
                    || description.contains("net::ERR_INTERNET_DISCONNECTED")) {
                loadFailed = true;
            }
        }
        /**
         * Older overload with the same three descriptions, so devices below API 23 behave the same
         * way.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (description.contains("net::ERR_CONNECTION_ABORTED")
                    || description.contains("net::ERR_ADDRESS_UNREACHABLE")
                    || description.contains("net::ERR_INTERNET_DISCONNECTED")) {
                loadFailed = true;
            }
        }
    }
    /**
     * 后台抓取当前网页并请求解析歌单，失败时按剩余次数重试
     */
    private static class FetchPlaylistTask implements Runnable {
        private final YoutubeWebFragment fragment;
        private final int dialogType;

        FetchPlaylistTask(YoutubeWebFragment fragment, int dialogType) {
            this.fragment = fragment;
            this.dialogType = dialogType;
        }

        @Override
        public void run() {
            try {
                // Jsoup with maxBodySize 0 reads the whole body, and the timeout is 600000 ms,
                // which is ten minutes. The page is requested with a mobile WebView user agent.
                String html = org.jsoup.Jsoup.connect(fragment.currentUrl).header("Accept-Encoding", "gzip, deflate")
                        .userAgent("Mozilla/5.0 (Linux; Android 9; SM-G960F Build/PPR1.180610.011; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/74.0.3729.157 Mobile Safari/537.36")
                        .maxBodySize(0).timeout(600000).get().html();
                // When the init data pattern finds nothing, the full HTML is sent instead.
                String initData = fragment.findFirstMatch(fragment.regexConfig.playlist_init_data, html);
                ApiRequests.fetchPlaylist(!TextUtils.isEmpty(initData) ? initData : html, fragment.currentUrl,
                        new ApiCallback2() {
                            @Override
                            public void onFailure(int code, String message) {
                                // Failure with the budget used up: hide loading and show the retry
                                // prompt on the UI thread. Otherwise one retry is used and the
                                // fetch starts again.
                                if (fragment.retriesLeft == 0) {
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            fragment.loadingLayout.setVisibility(View.GONE);
                                            EventReporter.skipReportAll();
                                            fragment.showPromptDialog(fragment.actionMode);
                                        }
                                    });
                                    return;
                                }
                                fragment.retriesLeft = fragment.retriesLeft - 1;
                                fragment.loadPlaylistData(dialogType);
                                System.out.println();
                            }

                            @Override
                            public void onSuccess(int code, String data) {
                                // Reports the parse result code mapped from actionMode: 3 becomes
                                // 1, 2 becomes 2, 4 becomes 3, and anything else 0.
                                EventReporter.reportParseResult("success",
                                        fragment.actionMode == 3 ? 1 : fragment.actionMode == 2 ? 2 : fragment.actionMode == 4 ? 3 : 0,
                                        fragment.currentUrl);
                                PlaylistResponseBean bean = JsonParser.fromJson(data, PlaylistResponseBean.class);
                                // A parse with at least one song restores the retry budget.
                                // Exactly one of the following mode checks matches, and other
                                // modes only report.
                                if (bean != null && bean.data != null && bean.data.song_list != null && bean.data.song_list.size() >= 1) {
                                    fragment.retriesLeft = 5;
                                    if (fragment.actionMode == 4){
                                        fragment.loadingLayout.setVisibility(View.GONE);
                                        fragment.showImportDialog(bean);
                                    }
                                    if (fragment.actionMode == 3){
                                        fragment.loadingLayout.setVisibility(View.GONE);
                                        fragment.playPlaylistSongs(bean);
                                    }
                                    if (fragment.actionMode == 2){
                                        fragment.loadingLayout.setVisibility(View.GONE);
                                        fragment.showSongsDialog(bean);
                                    }
                                    System.out.println();
                                    return;
                                }
                                // 没有数据
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (fragment.loadingLayout != null) {
                                            fragment.loadingLayout.setVisibility(View.GONE);
                                        }
                                        EventReporter.skipReportAll();
                                        ToastUtils.showShortToast(ConstantStrings.getInstance().getConfigValue(118));
                                    }
                                });
                            }
                        });
            } catch (Exception e) {
                // Network or parse exceptions use the same retry budget as onFailure.
                if (fragment.retriesLeft == 0) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fragment.loadingLayout.setVisibility(View.GONE);
                            EventReporter.skipReportAll();
                            fragment.showPromptDialog(fragment.actionMode);
                        }
                    });
                    return;
                }
                fragment.retriesLeft = fragment.retriesLeft - 1;
                fragment.loadPlaylistData(dialogType);
            }
        }
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        launchId = getActivity().getIntent().getIntExtra(ConstantStrings.decode("", ""), 0);
        sourceTag = "" + launchId;
        fragmentIndex = getArguments().getInt(Constants.KEY_FRAGMENT_INDEX);
        setupWebView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 创建Fragment的视图
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // 销毁Fragment的视图
        super.onDestroyView();
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public void onPause() {
        // 当Fragment暂停时调用
        super.onPause();
    }

    @Override
    public void onResume() {
        // 当Fragment恢复时调用此方法
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 初始化视图
        webView = view.findViewById(R.id.sa_aLT6);
        hintView = view.findViewById(R.id.rv_anH2);
        progressBar = view.findViewById(R.id.rv_aeW2);
        backButton = view.findViewById(R.id.rl_aif7);
        forwardButton = view.findViewById(R.id.rv_aJo5);
        homeButton = view.findViewById(R.id.rv_air6);
        reloadButton = view.findViewById(R.id.fl_agN7);
        retryButton = view.findViewById(R.id.sa_aFs6);
        loadingLayout = view.findViewById(R.id.sa_aEY6);
        backButton.setOnClickListener(v -> goBack());
        forwardButton.setOnClickListener(v -> goForward());
        homeButton.setOnClickListener(v -> loadStartUrl());
        reloadButton.setOnClickListener(v -> reloadPage());
        view.findViewById(R.id.fl_adP7).setOnClickListener(v->openGuideFromButton());
        updateButtonIcons();
    }

}
