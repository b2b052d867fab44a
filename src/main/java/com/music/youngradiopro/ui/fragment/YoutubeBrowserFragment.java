/*
 * Hosts a YouTube mobile or YouTube Music page in a WebView and offers actions on the song or
 * playlist the user is viewing. The intent and fragment arguments pick the start page and mode.
 * Once a page has loaded, the WebChromeClient callbacks pass its URL to setDownUI. setDownUI reads
 * the query parameters, shows the download button and opens a song or playlist dialog. Dialog
 * actions either act on the single video id at once or set clickType and start DownloadPageTask.
 * DownloadPageTask fetches the page with Jsoup on a background thread and sends the extracted data
 * to RadioApi.parsePlaylist. PageFetchCallback then uses the same clickType to save, play or
 * download the parsed list, and the shared tryNum counter drives retries.
 */
package com.music.youngradiopro.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.base.BaseFragment;
import app.lifecycle.LocalBroadcastHelper;
import com.music.youngradiopro.core.api.ApiCallback;
import com.music.youngradiopro.core.api.RadioApi;
import com.music.youngradiopro.util.LogUtil;
import analytics.ThreadUtils;
import com.music.youngradiopro.data.DataHolder;
import com.music.youngradiopro.data.DataSource;
import com.music.youngradiopro.data.bean.RegexConfigBean;
import com.music.youngradiopro.data.bean.PlaylistResponse;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.mvc.activity.GuideActivity;
import com.music.youngradiopro.newplayer.PlaylistFactory;
import com.music.youngradiopro.newplayer.playlist.PlayQueue;
import com.music.youngradiopro.ui.activity.BrowserActivity;
import com.music.youngradiopro.ui.dialogs.CloseNoticeDialog;
import com.music.youngradiopro.ui.dialogs.PlayListDialog;
import com.music.youngradiopro.ui.dialogs.RetryDialog;
import com.music.youngradiopro.ui.dialogs.SongInfoDialog;
import com.music.youngradiopro.ui.widget.SearchEditText;
import com.music.youngradiopro.ui.widget.MyRemoveButton;
import com.music.youngradiopro.ui.widget.SimpleTextWatcher;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.util.StatisticsUtil;
import com.music.youngradiopro.util.SpUtil;
import com.music.youngradiopro.util.ServiceUtils;
import com.music.youngradiopro.util.PlaylistUtils;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.PrefUtil;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.util.DialogUtil;
import com.music.youngradiopro.util.ResourceUtil;
import com.music.youngradiopro.util.StringFormatUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;

/**
 * Implements OnEditorActionListener so the YouTube Music search field can submit a search from the
 * keyboard's search action.
 */
public class YoutubeBrowserFragment extends BaseFragment implements TextView.OnEditorActionListener {

    /**
     * Static, so the value is shared by every instance. init overwrites it on each start, and the
     * home button reloads it.
     */
    public static String mBaseurl = "https://m.youtube.com/feed/trending";
    private String baseSongUrl = "https://m.youtube.com/watch?v=";
    private String basePlaylistUrl = "https://m.youtube.com/playlist?list=";
    private String baseSongAndPlaylistUrl = "&list=";
    private String baseSongAndPlaylistTrendUrl = "https://m.youtube.com/feed/trending?bp=";
    /**
     * Has the list id appended in DownloadPageTask to fetch the full playlist page when a music
     * URL carries both a video id and a list id.
     */
    String baseMusicListUrl = "https://m.youtube.com/playlist?list=";
    LinkedHashMap<String, String> PlayListMap;


    /**
     * Shown while DownloadPageTask runs and hidden by whichever success, failure or retry path
     * ends the request.
     */
    @BindView(R.id.dewo)
    LinearLayout ly_progress;//加载进度ui
    /**
     * Hidden when url_type is 1 or DataSource.isDowbload() is false, and shown once setDownUI
     * recognises a song or playlist URL. Tapping it analyses the current page again with dialogs
     * forced on.
     */
    @BindView(R.id.dKUN)
    MyRemoveButton iv_download;//下载按钮
    @BindView(R.id.dBSn)
    RelativeLayout fl_webview;//webview容器
    @BindView(R.id.dhmE)
    FrameLayout fl_full_video;//全屏webview容器
    @BindView(R.id.dLwl)
    LinearLayout ly_botton_control_view;//返回前进的控制视图
    @BindView(R.id.dGZV)
    ImageView browserBack;
    @BindView(R.id.dIhy)
    ImageView browserForward;
    @BindView(R.id.dFDq)
    ImageView browserRefresh;
    @BindView(R.id.dhlp)
    ImageView browserHome;
    @BindView(R.id.ddch)
    ImageView browserHelp;
    @BindView(R.id.dfOz)
    Button btn_retry;
    @BindView(R.id.dbzB)
    LinearLayout ll_search2;
    @BindView(R.id.djhk)
    SearchEditText et_search;
    @BindView(R.id.dDXg)
    ProgressBar seek_bar;//进度条
    @BindView(R.id.dKfk)
    WebView webview;
    /**
     * Filled by setDownUI from AdBrandManager's remote config, or from this class's default
     * patterns when that config has no list id pattern.
     */
    RegexConfigBean playlist_reg;
    /**
     * Page title, taken from the WebView and cleaned in onReceivedTitle. It is used as the song
     * name and the dialog title, and setDownUI treats an empty title or a bare "- YouTube" as a
     * page it can't act on.
     */
    private String mtitle;
    /**
     * Set only after init has run in onActivityCreated. Until then onReceivedTitle skips all its
     * work because this is still null.
     */
    private Activity mativity;

    /**
     * Runs on the main thread. Each message with what == 1 plays one bounce of the download button
     * and schedules the next one through startAnimation, so the delays in startAnimation set the
     * rhythm.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Stops the loop once the button is gone or hidden, so a hidden button never keeps
                // rescheduling itself.
                if (iv_download == null) return;
                if (iv_download.getVisibility() != View.VISIBLE) return;
                // 防止页面销毁后执行动画
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    // 播放动画
                    iv_download.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.a17allow_retry));
                }
                // 继续执行下一次动画
                startAnimation();
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Counts the bounces in the current burst. startAnimation resets it to 0 after five.
     */
    private int jumpNum = 0;
    /**
     * Allows the single 6-second pause followed by a second burst. It is cleared after that pause,
     * and showButton checks it, so the animation only runs in the first burst cycle after the
     * fragment is created.
     */
    private boolean isShowAnimation = true;//是否执行动画
    /**
     * Read from the "url_type" argument. A value of 1 hides the download button and makes
     * shouldOverrideUrlLoading block most link navigation.
     */
    private int url_type;
    /**
     * Tells the async callbacks which action started the fetch: 1 download song, 2 download
     * playlist, 3 play playlist, 4 save playlist, 5 add as next, 6 play now. onSuccess acts only
     * on 2, 3 and 4, and 2, 3 and 4 also map to the failType and successType analytics values 2, 1
     * and 3.
     */
    int clickType = 0;
    /**
     * Receives only the start URL, inserted at index 0 by init.
     */
    private List<String> urlList = new ArrayList<>();
    /**
     * URL of the page last analysed by setDownUI. Song ids, list ids and the Jsoup target are all
     * derived from it, and DownloadPageTask rewrites it in place from the background thread.
     */
    String downloadUrl = "";//下载的Url

    /**
     * Set by onReceivedError for three network failures and cleared before each load, reload or
     * retry. onPageFinished reads it to show or hide the retry button.
     */
    private boolean isError = false;

    /**
     * Lets setDownUI open the song info dialog only once per URL unless the user asks for it
     * explicitly.
     */
    private String lastUrl = "";//上一次的Url
    private String mSource;

    private String list_id_reg = "youtube\\.com/.*?[&\\?]list=([a-zA-Z0-9_-]{10,50})((?!start_radio).)*$";
    /**
     * These six patterns are copied into playlist_reg only as a fallback set. In this class only
     * list_id_reg, playlist_init_data and ytmusic_init_data are applied to text.
     */
    private String trending_reg = "href=\"/watch.{1}v=(.{11})\".{1,200}?title=\"(.*?)\"";
    private String song_title_ytb = "data-title=\"(.*?)\".{0,100}?data-video-id=\"(.{11})\"";
    private String song_ytb_title = "data-video-id=\"(.{11})\".{0,100}?data-title=\"(.*?)\"";
    private String youtube_mix = "videoId.{0,3}:.{1,3}([a-zA-Z0-9_\\\\-]{11}).{1,1000}?playlistPanelVideoRenderer.{1,100}?simpleText.{3,4}\\\\\\\"(.{1,300})?.{6}longBylineText";
    /**
     * Group 1 captures the rest of the line after window["ytInitialData"] = , because . does not
     * cross a newline. On a music URL getString2 returns the whole match instead.
     */
    private String playlist_init_data = "window.{1}\\\"ytInitialData\\\".{1} = (.*)";
    private String ytmusic_init_data = "data:\\s*.{2,10}responseContext.*";


    /**
     * Reported to StatisticsUtil with the button events. goDownload sets it to 1 before reporting.
     */
    private int if_down = 2;
    private int down_music_num = 0;
    private int down_video_num = 0;
    /**
     * Retries left for a playlist fetch. getPageUrl and a successful parse reset it to 2, and each
     * failure decrements it and fetches again, so one request makes at most three attempts.
     */
    int tryNum = 2;
    /**
     * Tracks setWebviewonResume and setWebviewonPause. The song and playlist dialogs only open
     * while it is true, so pages analysed in the background stay silent.
     */
    private boolean isResume = false;
    /**
     * Kept so that a second page analysis does not open another playlist dialog on top of one that
     * is still showing.
     */
    private PlayListDialog searchYoutubeDialog2;
    Unbinder unbinder;

    /**
     * Must run after ButterKnife has bound the views. It uses iv_download, webview, ll_search2 and
     * the other bound fields, so calling it from onCreateView before binding would fail.
     */
    private void init() {
        Intent intent = getActivity().getIntent();
        String baseUrl = intent.getStringExtra("baseUrl");
        mSource = intent.getStringExtra("source");
        String share_content = intent.getStringExtra(Intent.EXTRA_TEXT);
        String share_content_title = intent.getStringExtra(Intent.EXTRA_TITLE);
        // A shared plain-text intent overrides the "baseUrl" extra with the first URL found in
        // EXTRA_TEXT. If no URL is found, baseUrl stays as it was.
        if ("text/plain".equals(intent.getType())) {
            // 从文本中获取分享的内容
            ArrayList<String> urls = StringFormatUtil.extractUrls(share_content);
            if (urls != null && urls.size() > 0) {
                baseUrl = urls.get(0);
            }
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            url_type = bundle.getInt("url_type");
        }
        // Only http or https URLs are accepted. Anything else, including a missing extra, falls
        // back to the trending feed.
        if (baseUrl != null && baseUrl.length() > 0 && isWebUrl(baseUrl)) {
            mBaseurl = baseUrl;
        } else {
            mBaseurl = "https://m.youtube.com/feed/trending";
        }
        if (url_type == 1) {
            iv_download.setVisibility(View.GONE);
        }

        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setDomStorageEnabled(true);// DOM Storage
        webSettings.supportMultipleWindows();
        webSettings.setAllowContentAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setSupportZoom(true);
        // Turns off the HTTP cache so every load and reload fetches the page again.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDatabaseEnabled(true);
        webview.setWebChromeClient(new WebChromeClient() {
            // Non-null only while a page's video is shown full screen. onHideCustomView uses it to
            // tell whether there is anything to restore.
            private View fullScreenView = null;
            // Last URL handled at 100 percent progress. Progress can reach 100 more than once per
            // page, and this stops the same URL being analysed twice.
            String pageUrl = "";

            @Override
            public void onHideCustomView() {
                // Moves the WebView back into fl_webview from the full-screen container and
                // restores portrait mode and the control bars. This undoes onShowCustomView.
                super.onHideCustomView();
                if (fullScreenView != null) {
                    fl_full_video.removeAllViews();
                    fl_webview.addView(webview);
                    fl_full_video.setVisibility(View.GONE);
                    fullScreenView = null;
                    quitFullScreen();
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mtitle = view.getTitle();
                Log.d("showtitle", mtitle + newProgress + "=====111111");
                if (seek_bar != null) {
                    // YouTube Music pages are analysed here, once loading finishes, while
                    // onReceivedTitle handles every other host. URLs containing "playlist?list=RD"
                    // are left out.
                    if (newProgress == 100) {
                        seek_bar.setVisibility(View.GONE);
                        if (!TextUtils.equals(pageUrl, view.getUrl())) {
                            pageUrl = view.getUrl();
                            Log.d("onReceivedTitle", pageUrl);
                            if (pageUrl.contains("music.youtube.com")) {
                                if (!pageUrl.contains("playlist?list=RD")) {
                                    mtitle = view.getTitle();
                                    getPageUrl(pageUrl, false);
                                }
                            }

                        }
                    } else {
                        seek_bar.setVisibility(View.VISIBLE);
                    }
                    seek_bar.setProgress(newProgress);
                    // Back and forward icons are refreshed on every progress tick, because history
                    // changes before onPageFinished fires.
                    setUI();//前进后退的按钮状态UI
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Title callbacks can arrive after the fragment is detached. Stopping here keeps
                // getActivity and the views from being used while they are null.
                if (!isAdded()) {
                    return;
                }
                if (mativity != null && !mativity.isFinishing()) {
                    if (ly_progress != null) {
                        ly_progress.setVisibility(View.GONE);
                        // Strips the site suffix. For example, "Song A - YouTube" becomes "Song A
                        // " and keeps its trailing space.
                        if (title.contains("- YouTube")) {
                            title = title.replace("- YouTube", "");
                        }
                        mtitle = title;
                        Log.d("showtitle", mtitle + "2222222");
                        FragmentActivity fragmentActivity = getActivity();
                        if (fragmentActivity instanceof BrowserActivity) {
                            BrowserActivity mainActivity = (BrowserActivity) fragmentActivity;
                            if (mBaseurl.contains("youtube")) {
                                mainActivity.tv_title.setText(mtitle);
                            }
                        }
                        if (!isAdded()) {
                            return;
                        }
                        // Analyses non-music pages as soon as their title arrives. The WebView's
                        // own "Webpage not available" error page is skipped, so no dialog opens
                        // for a failed load.
                        String pageUrl = view.getUrl();
                        if (!title.contains("Webpage not available")) {
                            if (!pageUrl.contains("music.youtube.com")) {
                                getPageUrl(pageUrl, false);
                            }
                        }
                        super.onReceivedTitle(view, title);
                    }
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Detaches the WebView from its parent and shows the full-screen video view in
                // fl_full_video in landscape. onHideCustomView later adds the WebView back into
                // fl_webview.
                super.onShowCustomView(view, callback);
                ViewGroup viewGroup = (ViewGroup) webview.getParent();
                viewGroup.removeView(webview);
                fl_full_video.addView(view);
                fl_full_video.setVisibility(View.VISIBLE);
                fullScreenView = view;
                setFullScreen();
            }
        });
        webview.setWebViewClient(new BrowserWebViewClient());
        isError = false;
        // The start URL loads before the key and click listeners below are attached.
        webview.loadUrl(mBaseurl);
        urlList.add(0, mBaseurl);

        webview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Consumes the back key while the WebView has history and steps back one page.
                // Otherwise it returns false so the activity handles the key.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_BACK) {//表示按返回键
                    if (webview.canGoBack()) {   //执行后退操作
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                webview.goBack();
                            }
                        });
                        return true;
                    }
                }
                return false;
            }
        });
        iv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing true forces a dialog, even a "nothing here" notice, and reopens the song
                // dialog for a URL already shown.
                String pageUrl = webview.getUrl();
                getPageUrl(pageUrl, true);
            }
        });


        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears isError before reloading, so onPageFinished hides the retry button unless
                // a new network error is reported.
                if (webview != null) {
                    isError = false;
                    webview.reload();
                    btn_retry.setVisibility(View.GONE);
                }
            }
        });


        // The search bar appears only when the start page is YouTube Music. The text watcher reads
        // the text but takes no action.
        if (mBaseurl.contains("music.youtube.com")) {
            ll_search2.setVisibility(View.VISIBLE);
            et_search.setListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    String urlto = editable.toString();
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }
            });
            et_search.setOnCancelClickListener(new SearchEditText.OnCancelClickListener() {
                @Override
                public void onCancelClick() {
                    et_search.setText("");
                }
            });
            et_search.setOnEditorActionListener(this);
        } else {
            ll_search2.setVisibility(View.GONE);
        }
    }

    /**
     * Creates a fragment without arguments, so url_type stays 0 and every feature is enabled.
     */
    public static YoutubeBrowserFragment newInstance() {
        return new YoutubeBrowserFragment();
    }

    private static boolean isWebUrl(String url) {
        String scheme = Uri.parse(url.trim()).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    private String getYoutubeid() {
        String youtubeid = "";
        if (downloadUrl.contains("&") && downloadUrl.indexOf("&") > downloadUrl.indexOf("=") + 1) {
            youtubeid = downloadUrl.substring(downloadUrl.indexOf("=") + 1, downloadUrl.indexOf("&"));
        } else {
            youtubeid = downloadUrl.substring(downloadUrl.indexOf("=") + 1, downloadUrl.length());
        }
        return youtubeid;
    }

    /**
     * 播放当前曲目
     */
    private void playthisPlay() {
        // Mode 1 inserts the song after the current one and starts playing it right away.
        addNextPlay(1);
    }

    /**
     * Marks the action as "play now" (clickType 6) and plays the song taken from downloadUrl.
     */
    private void PlayThisSong(int mode) {
        clickType = 6;
        playthisPlay();
    }

    /**
     * Marks the action as "add next" (clickType 5) and queues the page's song after the one
     * playing.
     */
    private void AddNextOneSong(int mode) {
        clickType = 5;
        addNextPlay(0);
    }

    /**
     * Returns early when downloadUrl has nothing after its first '='. If DataSource.playList is
     * empty, it opens a new one-song playlist instead of inserting. Otherwise the song goes in
     * right after playingIndex. For example, with playingIndex 2 and five songs it goes to index
     * 3. The bounds check lets the index equal the size, which appends.
     */
    private void addNextPlay(int mode) {
        if (downloadUrl == null || downloadUrl.length() <= downloadUrl.indexOf("=") + 1) return;

        final String youtubeid = getYoutubeid();
        String songName = mtitle;
        Song mSongItem = new Song(songName, "", "", "", youtubeid);

        Playlist oSongList = DataSource.playList;
        if (oSongList == null || oSongList.songs == null || oSongList.songs.size() <= 0) {
            Song song = new Song(mSongItem.song_name, mSongItem.song_name, "", mSongItem.song_name, mSongItem.getYoutube_id());
            Playlist mSongList = new Playlist(song);
            mSongList.prepare();
            ToastUtil.show(getActivity(), LanguageManager.getInstance().getString(681));
            UIHelper.openPlayList(getActivity(), mSongList, 23, 105, 1, null);
            return;
        }
        int index = oSongList.playingIndex + 1;
        if (oSongList.songs == null || index < 0 || index > oSongList.songs.size()) {
            ToastUtil.show(getActivity(), LanguageManager.getInstance().getString(211));
            return;
        }
        oSongList.addSong(mSongItem, index);
        if (mode == 1) {
            newPlayerPlayThisSong(mSongItem);
        } else {
            newPlayerAddAsNext(mSongItem);
            ToastUtil.show(getActivity(), LanguageManager.getInstance().getString(681));
        }
    }


    /**
     * Marks the action as a single-song download (clickType 1) and opens the download dialog for
     * the current video id.
     */
    private void DownloadOneSong(int mode) {
        clickType = 1;
        goDownload();
    }


    /**
     * Marks the action as a playlist download (clickType 2) and starts the background page fetch.
     * onSuccess then shows the download dialog for the parsed songs.
     */
    private void DownloadPlayList(int mode) {
        clickType = 2;
        DownloadWebPage(mode);

    }

    /**
     * Shows the progress overlay and runs DownloadPageTask on a background thread. The failure
     * paths call it again for each retry, so each retry fetches from scratch.
     */
    final void DownloadWebPage(final int listMode) {
        if (ly_progress != null) {
            ly_progress.setVisibility(View.VISIBLE);
        }
        ThreadUtils.runInBackground(new DownloadPageTask(YoutubeBrowserFragment.this, listMode));

    }

    /**
     * Blocking Jsoup GET that must run off the main thread. maxBodySize(0) removes Jsoup's body
     * size limit, and the timeout is 600000 ms, or ten minutes. The user agent depends on
     * downloadUrl, not the url argument, and an IOException propagates to DownloadPageTask's
     * catch.
     */
    final String getHtmlString(String url) throws IOException {
        String mHtml = "";
        String translate = "Mozilla/5.0 (Linux; Android 9; SM-G960F Build/PPR1.180610.011; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/74.0.3729.157 Mobile Safari/537.36";
        if (downloadUrl.contains("music.youtube.com")) {
            translate = "Mozilla/5.0 (Linux; Android 8.1.0; PACM00 Build/O11019; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/62.0.3202.84 Mobile Safari/537.36";
        }
        mHtml = Jsoup.connect(url).header("Accept-Encoding", "gzip, deflate")
                .userAgent(translate).maxBodySize(0).timeout(600000).get().html();
        return mHtml;
    }

    /**
     * A burst is five bounces 150 ms apart, each incrementing jumpNum before the handler animates.
     * When the handler calls this with jumpNum at 5, the count resets. If isShowAnimation is still
     * set, one more bounce follows after 6000 ms and clears the flag. That bounce starts a second
     * burst of five, after which the loop stops, giving 11 bounces in total.
     */
    private void startAnimation() {
        if (this.jumpNum >= 5) {
            jumpNum = 0;
            //跳完停6秒 在跳
            if (isShowAnimation) {
                ThreadUtils.runDelayed(new Runnable() {
                    public void run() {
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                        isShowAnimation = false;
                    }
                }, 6000L);
            }

        } else {
            ThreadUtils.runDelayed(new Runnable() {
                public void run() {
                    jumpNum++;
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);

                }
            }, 150L);
        }
    }

    public String getDataFromUrl(String url, String key) {
        String mData = Uri.parse(url).getQueryParameter(key);
        return TextUtils.isEmpty(mData) ? "" : mData;
    }

    /**
     * Handles page lifecycle and errors. Title and progress events, and so page analysis, stay in
     * the WebChromeClient set up in init.
     */
    public class BrowserWebViewClient extends WebViewClient {

        @Override
        public void onLoadResource(WebView view, String url) {
            LogUtil.e("WebViewClient..onLoadResource..");
            if (!isAdded()) {
                return;
            }
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The retry button reflects isError, which is set only by onReceivedError for this
            // load, then the navigation icons are refreshed.
            LogUtil.e("WebViewClient..onPageFinished..");
            LogUtil.e("[onPageFinished..url]:" + url);
            if (!isAdded()) {
                return;
            }
            super.onPageFinished(view, url);

            if (isError) {
                btn_retry.setVisibility(View.VISIBLE);
            } else {
                btn_retry.setVisibility(View.GONE);
            }

            setUI();//前进后退的按钮状态UI
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtil.e("WebViewClient..onPageStarted..");
            super.onPageStarted(view, url, favicon);
        }

        @RequiresApi(api = 23)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            // Only connection aborted, address unreachable or no internet set isError. Other
            // failures such as DNS errors or HTTP error pages leave the retry button hidden. The
            // check also runs for subresource errors, not just the main page.
            super.onReceivedError(view, request, error);
            String error_info = error.getDescription().toString();
            if (error_info.contains("net::ERR_CONNECTION_ABORTED")||error_info.contains("net::ERR_ADDRESS_UNREACHABLE")||error_info.contains("net::ERR_INTERNET_DISCONNECTED")) {
                isError = true;
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Older signature of the same callback, used by WebView versions before API 23, with
            // the same three-error rule.
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (description.contains("net::ERR_CONNECTION_ABORTED")||description.contains("net::ERR_ADDRESS_UNREACHABLE")||description.contains("net::ERR_INTERNET_DISCONNECTED")) {
                isError = true;
            }
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @RequiresApi(api = 21)
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
            // When url_type is 1, links are blocked and the WebView goes back a page, unless the
            // current page URL contains one fixed domain. For any other url_type, returning false
            // lets the WebView load the link itself.
            LogUtil.e("WebViewClient..shouldOverrideUrlLoading..");
            if (url_type == 1) {
                String mUrl = view.getUrl();
                if (mUrl.contains("afdah.info")) {
                    return super.shouldOverrideUrlLoading(view, request);
                }
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null && view.canGoBack()) {   //执行后退操作
                            view.goBack();
                        }
                    }
                });
                return true;
            } else {
                return false;
            }
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // init runs here, after onCreateView has bound the views. mativity is assigned only after
        // init, so title callbacks fired during the first load are ignored until this line.
        super.onActivityCreated(savedInstanceState);

        init();
        mativity = getActivity();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout from getLayoutId, and the Unbinder kept here is
        // released in onDestroyView.
        View view  = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.n2foresee_hangman;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDestroy() {
        // Drops queued bounce messages so the handler stops once the fragment is destroyed.
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDestroyView() {
        // Destroys the WebView before unbinding, while the field still refers to it.
        super.onDestroyView();
        if (webview != null) {
            webview.destroy();
        }
        unbinder.unbind();
    }


    /**
     * Called from outside the fragment. It goes back in page history when it can, and otherwise
     * finishes the host activity.
     */
    public void getCanGoBack() {
        if (webview != null && webview.canGoBack()) {
            webview.goBack();
        } else {
            getActivity().finish();
        }
    }

    /**
     * Stores url_type in the arguments so that init reads it. A value of 1 hides downloading and
     * limits navigation.
     */
    public static YoutubeBrowserFragment newInstance(int url_type) {

        Bundle args = new Bundle();
        args.putInt("url_type", url_type);
        YoutubeBrowserFragment fragment = new YoutubeBrowserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only the search action loads a search URL, with the keyword percent-encoded by
        // Uri.encode, so "lo fi" becomes "lo%20fi". Returning true consumes every editor action,
        // including ones that are not searches.
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            String keyword = et_search.getText().toString();
            String keywordUrl = "https://music.youtube.com/search?q=" + Uri.encode(keyword);
            webview.loadUrl(keywordUrl);
            ResourceUtil.hideSoftInput(getActivity(), et_search);
        }
        return true;
    }

    @Override
    public void onPause() {
        // Sends a global broadcast with a custom action each time the fragment pauses.
        // setWebviewonPause sends the same one.
        super.onPause();
        if (getActivity() != null) {
            Intent intent = new Intent();
            intent.setAction("com.music.youngradiopro.youtobe.CHONGQI");//定义Action
            getActivity().sendBroadcast(intent);
        }
    }

    /**
     * Toolbar back: moves one page back in history, or does nothing when there is none.
     */
    @OnClick(2131362360)
    public void setClick_browser_back() {
        if (webview == null) return;
        if (webview.canGoBack()) {
            webview.goBack();
        }
    }

    @OnClick(2131362478)
    public void setClick_browser_forward() {
        if (webview == null) return;
        if (webview.canGoForward()) {
            webview.goForward();
        }
    }

    @OnClick(2131362989)
    public void setClick_browser_help() {
        showGuide(true);
    }

    /**
     * Home reloads the start URL chosen in init and adds it to history rather than clearing it.
     */
    @OnClick(2131363228)
    public void setClick_browser_home() {
        if (webview != null) {
            webview.loadUrl(mBaseurl);
        }
    }

    /**
     * Refresh clears the error flag first, so the retry button's state reflects only the new load.
     */
    @OnClick(2131362279)
    public void setClick_browser_refresh() {
        if (webview != null) {
            isError = false;
            webview.reload();
        }
    }

    @Override
    protected void setViewText() {
        // Search hint comes from LanguageManager so that it follows the app's language setting.
        et_search.setHint(LanguageManager.getInstance().getString(720));
    }

    private ArrayList<String> getPlayListIdString(String list_id, String search_url) {
        // Returns group 1 of every match, in order, or an empty list when nothing matches. Callers
        // use only the first entry as the playlist id.
        Pattern pattern = Pattern.compile(list_id);
        Matcher matcher = pattern.matcher(search_url);
        ArrayList<String> list = new ArrayList<>();
        String match_str = "";
        while (matcher.find()) {
            MatchResult matchResult = matcher.toMatchResult();
            match_str = matchResult.group(1);
            list.add(match_str);
        }
        return list;
    }

    private List<String> getString(String regex, String search_url) {
        // Returns null, not an empty list, when no pattern is given.
        if (regex == null || regex.isEmpty()) {
            return null;
        }
        ArrayList<String> list = new ArrayList<>();
        String match_str = "";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(search_url);
        matcher.find();
        while (matcher.find()) {
            MatchResult matchResult = matcher.toMatchResult();
            match_str = matchResult.group(1);
            list.add(match_str);
            System.out.println();
        }
        return list;
    }

    /**
     * Returns the last match in the text, not the first, or "" when there is none. On a music URL
     * it returns the whole match (group 0); otherwise it returns group 1. DownloadPageTask falls
     * back to the full HTML when this is empty.
     */
    final String getString2(String regex, String search_url) {
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(search_url);
        String match_str = "";
        while (matcher.find()) {
            MatchResult matchResult = matcher.toMatchResult();
            if (downloadUrl.contains("music.youtube.com")) {
                match_str = matchResult.group(0);
            } else {
                match_str = matchResult.group(1);
            }
            System.out.println();
        }
        return match_str;
    }

    /**
     * Resumes the WebView only if the progress bar reached 100, meaning the last load finished.
     */
    public void setWebviewonResume() {
        isResume = true;
        if (webview == null) return;
        if (seek_bar != null && seek_bar.getProgress() == 100) {
            webview.onResume();
        }
    }

    /**
     * Pauses the WebView and sends the same broadcast as onPause, but only when the last load
     * finished. During a load the WebView keeps running.
     */
    public void setWebviewonPause() {
        isResume = false;
        if (webview == null) return;
        if (seek_bar != null && seek_bar.getProgress() == 100) {
            webview.onPause();
            if (getActivity() != null) {
                Intent intent = new Intent();
                intent.setAction("com.music.youngradiopro.youtobe.CHONGQI");//定义Action
                getActivity().sendBroadcast(intent);
            }
        }
    }

    /**
     * Passing true shows the guide every time. Otherwise it shows only while the
     * "YOUTOBE_GUIDE_FIRST" flag is still false.
     */
    public void showGuide(boolean forceShow) {
        if (getActivity() == null) return;

        if (forceShow) {
            showGuideUI();
        } else {
            boolean isFirst = (boolean) SpUtil.get(App.getAppContext(), "YOUTOBE_GUIDE_FIRST", false);
            if (!isFirst) {
                showGuideUI();
            }
        }
    }

    private void showGuideUI() {
        // The flag is saved before the activity starts, so the guide counts as seen even if the
        // user leaves it at once.
        Intent intent = new Intent(getActivity(), GuideActivity.class);
        SpUtil.put(App.getAppContext(), "YOUTOBE_GUIDE_FIRST", true);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.u11rate_setting, R.anim.i5placement_weakens);
    }

    /**
     * 设置全屏幕
     */
    private void setFullScreen() {
        // Forces landscape and hides both the bottom controls and, inside BrowserActivity, the
        // header, so the video fills the screen.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ly_botton_control_view.setVisibility(View.GONE);
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity instanceof BrowserActivity) {
            BrowserActivity mainActivity = (BrowserActivity) fragmentActivity;
            mainActivity.ly_header_all.setVisibility(View.GONE);
        }
    }

    /**
     * 取消全屏
     */
    private void quitFullScreen() {
        // Restores portrait and the bars hidden by setFullScreen, whatever orientation the
        // activity used before.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ly_botton_control_view.setVisibility(View.VISIBLE);
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity instanceof BrowserActivity) {
            BrowserActivity mainActivity = (BrowserActivity) fragmentActivity;
            mainActivity.ly_header_all.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches each arrow between an active and an inactive icon based on the WebView's history,
     * without disabling the buttons.
     */
    private void setUI() {
        if (webview == null) return;
        if (webview.canGoBack()) {
            browserBack.setImageResource(R.mipmap.g0icon_atlanta);
        } else {
            browserBack.setImageResource(R.mipmap.l18declined_preview);
        }

        if (webview.canGoForward()) {
            browserForward.setImageResource(R.mipmap.l6message_body);
        } else {
            browserForward.setImageResource(R.mipmap.j9observer_super);
        }
    }

    /**
     * 点击下载时接口
     */
    private void goDownload() {
        // Opens the download dialog only when downloadUrl has text after its first '='. The button
        // event is reported either way, with 1 when the button is visible and 2 when it is not.
        if_down = 1;
        if (downloadUrl != null) {
            if (downloadUrl.length() > downloadUrl.indexOf("=") + 1) {
                String youtubeid = getYoutubeid();
                showOperatDialog(youtubeid);
                StatisticsUtil.sendDownloadEvent("7", youtubeid, "");
            }
        }
        if (iv_download != null) {
            StatisticsUtil.sendDownloadButtonEvent(if_down, down_music_num, down_video_num, 2, iv_download.getVisibility() == View.VISIBLE ? 1 : 2);
        }
    }

    /**
     * Chooses the dialog text from the action: 4 save, 3 play playlist, 2 download playlist. Any
     * other value gives an empty message. Retry runs getPageUrl on the current URL with dialogs
     * forced, which resets tryNum.
     */
    final void showRetry(int clickType) {
        if (!isAdded()) {
            return;
        }
        FragmentActivity fragmentActivity = getActivity();
        String message = "";
        if (clickType == 4) {
            message = LanguageManager.getInstance().getString(202);
        }
        if (clickType == 3) {
            message = LanguageManager.getInstance().getString(201);
        }
        if (clickType == 2) {
            message = LanguageManager.getInstance().getString(199);
        }
        RetryDialog retryDialog = new RetryDialog(fragmentActivity, message, new RetryDialog.RetryListener() {
            @Override
            public void onRetry() {
                String pageUrl = webview.getUrl();
                getPageUrl(pageUrl, true);
            }

            @Override
            public void onClose() {

            }
        });
        retryDialog.show();
    }

    private void getPageUrl(String pageUrl, boolean show) {
        // Resets the retry budget, so each new analysis or user retry gets three fetch attempts.
        tryNum = 2;
        setDownUI(pageUrl, show);
    }

    private void setDownUI(String pageUrl, boolean shoDialog) {
        // Sorts the URL by its query parameters. A playlist page with only "list" gives mode 0,
        // "v" plus "list" gives mode 1, and a trending "bp" link gives mode 2; each of these opens
        // the playlist dialog. A lone "v" shows the song button and dialog. Anything else, or an
        // unusable title, changes the button image and shows a notice only when shoDialog is true.
        // The title check comes first.
        if (TextUtils.isEmpty(pageUrl)) return;
        //获取正则
        playlist_reg = AdBrandManager.getInstance().regexConfig;
        if (playlist_reg == null || TextUtils.isEmpty(playlist_reg.list_id_reg)) {
            playlist_reg = new RegexConfigBean();
            playlist_reg.list_id_reg = list_id_reg;
            playlist_reg.trending_reg = trending_reg;
            playlist_reg.song_title_ytb = song_title_ytb;
            playlist_reg.song_ytb_title = song_ytb_title;
            playlist_reg.youtube_mix = youtube_mix;
            playlist_reg.playlist_init_data = playlist_init_data;
            playlist_reg.ytmusic_init_data = ytmusic_init_data;
        }
        if (iv_download != null) {
            // When DataSource.isDowbload() is false, the button is hidden and the URL is not
            // stored, so downloadUrl keeps the last analysed page.
            if (DataSource.isDowbload()) {
                downloadUrl = pageUrl;
                String goodsId = getDataFromUrl(downloadUrl, "v");
                String goodsIdList = getDataFromUrl(downloadUrl, "list");
                String baseSongAndPlaylistTrendUrlX = getDataFromUrl(downloadUrl, "bp");

                if (mtitle.equals("- YouTube") || mtitle.isEmpty()) {
                    if (shoDialog) {
                        new CloseNoticeDialog(getActivity(), new CloseNoticeDialog.CloseListener() {
                            @Override
                            public void onClose() {
                                sendPoint2(4, 4, "0");
                            }
                        }).show();
                        StatisticsUtil.sendDialogShowEvent(4, "0", "0", mSource);
                    }
                    iv_download.setSelectImage(R.drawable.u4prompt_subscribe);
                } else if (TextUtils.isEmpty(goodsId) && TextUtils.isEmpty(baseSongAndPlaylistTrendUrlX) && !TextUtils.isEmpty(goodsIdList)) {
                    iv_download.setVisibility(View.VISIBLE);
                    showPlayListDialog(0);
                } else if (!TextUtils.isEmpty(goodsId) && !TextUtils.isEmpty(goodsIdList)) {
                    iv_download.setVisibility(View.VISIBLE);
                    showPlayListDialog(1);

                } else if (!TextUtils.isEmpty(baseSongAndPlaylistTrendUrlX)) {
                    iv_download.setVisibility(View.VISIBLE);
                    showPlayListDialog(2);
                } else if (!TextUtils.isEmpty(goodsId)) {
                    iv_download.setVisibility(View.VISIBLE);
                    showButton();//歌曲的动效展示
                    // Automatic analysis opens the dialog once per URL. A button tap (shoDialog)
                    // opens it again for the same page.
                    if (!lastUrl.equals(pageUrl) || shoDialog) {
                        lastUrl = pageUrl;
                        showInfoDialog();//弹个小窗口
                    }
                } else {
                    if (shoDialog) {
                        new CloseNoticeDialog(getActivity(), new CloseNoticeDialog.CloseListener() {
                            @Override
                            public void onClose() {
                                sendPoint2(4, 4, "0");
                            }
                        }).show();
                        StatisticsUtil.sendDialogShowEvent(4, "0", "0", mSource);
                    }
                    iv_download.setSelectImage(R.drawable.u4prompt_subscribe);
                }
            } else {
                iv_download.setVisibility(View.GONE);
                iv_download.setSelectImage(R.drawable.u4prompt_subscribe);
            }
        }
    }

    private void showButton() {
        // Acts only when the button changes from hidden to visible. It reports the button showing
        // and starts the bounce loop if the single animation cycle hasn't run yet.
        if (iv_download.getVisibility() != View.VISIBLE) {
            iv_download.setVisibility(View.VISIBLE);//显示
            if (iv_download != null) {
                StatisticsUtil.sendDownloadButtonEvent(if_down, down_music_num, down_video_num, 1, iv_download.getVisibility() == View.VISIBLE ? 1 : 2);
            }
            if (isShowAnimation) {
                startAnimation();//动画
            }
        }
    }

    /**
     * Builds one Song per parsed entry from ytitle and yid, with the other fields empty, and opens
     * the shared download dialog with the same code 8 used for a single song.
     */
    private void showOperatDialog(final PlaylistResponse playResponse) {
        List<Song> list = new ArrayList<>();
        for (PlaylistResponse.PlaylistDataBean2 dataBean2 : playResponse.data.song_list) {
            Song songItem = new Song(dataBean2.ytitle, "", "", "", dataBean2.yid);
            list.add(songItem);
        }
        DialogUtil.showAddtoDownload(getActivity(), list, 8);
    }

    private void sendPoint(int point) {
        // Analytics errors are swallowed so that reporting a dialog click cannot stop the action
        // that follows it.
        try {
            String youtubeid = getYoutubeid();
            StatisticsUtil.sendDialogClickEvent(1, youtubeid, "0", point, mSource);
        } catch (Exception e) {
        }
    }

    private void sendPoint2(int type, int point, String ids) {
        // Same as sendPoint, but the caller supplies the dialog type and the playlist id.
        try {
            StatisticsUtil.sendDialogClickEvent(type, getYoutubeid(), ids, point, mSource);
        } catch (Exception e) {
        }
    }

    /**
     * 展示歌曲信息
     */
    private void showInfoDialog() {
        // Shows nothing unless the fragment is resumed. Each dialog choice reports a point first:
        // 1 download, 2 play now, 3 add next, 4 close.
        if (!isResume) return;
        try {
            String youtubeid = getYoutubeid();
            StatisticsUtil.sendDialogShowEvent(1, youtubeid, "0", mSource);
        } catch (Exception e) {
        }

        FragmentActivity context = getActivity();
        SongInfoDialog songInfoDialog = new SongInfoDialog(context, mtitle, new SongInfoDialog.SongInfoListener() {
            @Override
            public void onAddToNext() {
                sendPoint(3);
                addNextPlay(0);
            }

            @Override
            public void onPlayNow() {
                sendPoint(2);
                playMusic();
            }

            @Override
            public void onClose() {
                sendPoint(4);
            }

            @Override
            public void onDownload() {
                goDownload();
                sendPoint(1);
            }
        });
        songInfoDialog.show();
    }

    /**
     * 展示播放列表弹窗
     *
     * @param mode
     */
    private void showPlayListDialog(int mode) {
        // Analytics uses dialog type 3 with video id "0" for mode 0 list pages, and type 2 with
        // the page's video id for the other modes. The playlist id is the first list id match, or
        // "0" when there is none.
        if (!isResume) return;
        try {
            List<String> list = getPlayListIdString(playlist_reg.list_id_reg, downloadUrl);
            String pid = "0";
            if (mode == 0) {
                if (list == null || list.size() <= 0) {
                } else {
                    pid = list.get(0);
                }
                StatisticsUtil.sendDialogShowEvent(3, "0", pid, mSource);
            } else {
                if (list == null || list.size() <= 0) {
                } else {
                    pid = list.get(0);
                }
                StatisticsUtil.sendDialogShowEvent(2, getYoutubeid(), pid, mSource);
            }
        } catch (Exception e) {
        }

        // Leaves an open dialog alone instead of stacking a second one.
        if (searchYoutubeDialog2 != null && searchYoutubeDialog2.isShowing()) {
            return;
        }
        // Every listener below repeats the same pattern. It recomputes the playlist id, reports
        // type 3 for mode 0 or type 2 otherwise with a point number, and then starts the action.
        // The point numbers are 1 download song, 2 play now, 3 add next, 4 close, 5 download all,
        // 6 play playlist and 7 save.
        searchYoutubeDialog2 = new PlayListDialog(getActivity(), mtitle, mode, new PlayListDialog.PlayListActionListener() {
            @Override
            public void onAddToNext() {
                List<String> list = getPlayListIdString(playlist_reg.list_id_reg, downloadUrl);
                int type = 2;
                if (mode == 0) {
                    type = 3;
                }
                if (list == null || list.size() <= 0) {
                    sendPoint2(type, 3, "0");
                } else {
                    sendPoint2(type, 3, list.get(0));
                }
                AddNextOneSong(mode);
            }

            @Override
            public void onPlayNow() {
                List<String> list = getPlayListIdString(playlist_reg.list_id_reg, downloadUrl);
                int type = 2;
                if (mode == 0) {
                    type = 3;
                }

                if (list == null || list.size() <= 0) {
                    sendPoint2(type, 2, "0");
                } else {
                    sendPoint2(type, 2, list.get(0));
                }
                PlayThisSong(mode);
            }

            @Override
            public void onDownloadAll() {
                List<String> list = getPlayListIdString(playlist_reg.list_id_reg, downloadUrl);
                int type = 2;
                if (mode == 0) {
                    type = 3;
                }

                if (list == null || list.size() <= 0) {
                    sendPoint2(type, 5, "0");
                } else {
                    sendPoint2(type, 5, list.get(0));
                }
                DownloadPlayList(mode);
            }

            @Override
            public void onSavePlayList() {
                List<String> list = getPlayListIdString(playlist_reg.list_id_reg, downloadUrl);
                int type = 2;
                if (mode == 0) {
                    type = 3;
                }

                if (list == null || list.size() <= 0) {
                    sendPoint2(type, 7, "0");
                } else {
                    sendPoint2(type, 7, list.get(0));
                }
                SavePlayList(mode);
            }

            @Override
            public void onPlayPlayList() {
                List<String> list = getPlayListIdString(playlist_reg.list_id_reg, downloadUrl);
                int type = 2;
                if (mode == 0) {
                    type = 3;
                }

                if (list == null || list.size() <= 0) {
                    sendPoint2(type, 6, "0");
                } else {
                    sendPoint2(type, 6, list.get(0));
                }
                PlayingPlayLisst(mode);
            }

            @Override
            public void onDownloadSong() {
                List<String> list = getPlayListIdString(playlist_reg.list_id_reg, downloadUrl);
                int type = 2;
                if (mode == 0) {
                    type = 3;
                }

                if (list == null || list.size() <= 0) {
                    sendPoint2(type, 1, "0");
                } else {
                    sendPoint2(type, 1, list.get(0));
                }
                DownloadOneSong(mode);
            }

            @Override
            public void onClose() {
                List<String> list = getPlayListIdString(playlist_reg.list_id_reg, downloadUrl);
                int type = 2;
                if (mode == 0) {
                    type = 3;
                }

                if (list == null || list.size() <= 0) {
                    sendPoint2(type, 4, "0");
                } else {
                    sendPoint2(type, 4, list.get(0));
                }
            }
        });
        searchYoutubeDialog2.show();
    }

    /**
     * Wraps the page title and the given id in a single Song and opens the download dialog.
     */
    private void showOperatDialog(String yuotubeid) {
        Song song = new Song(mtitle, "", "", "", yuotubeid);
        List<Song> list = new ArrayList<>();
        list.add(song);
        DialogUtil.showAddtoDownload(getActivity(), list, 8);
    }

    /**
     * clickType 3 makes onSuccess play the parsed playlist.
     */
    private void PlayingPlayLisst(int mode) {
        clickType = 3;
        DownloadWebPage(mode);
    }


    /**
     * clickType 4 makes onSuccess offer to save the parsed list as a playlist.
     */
    private void SavePlayList(int mode) {
        clickType = 4;
        DownloadWebPage(mode);
    }


    private void playMusic() {
        // Extracts the id the same way getYoutubeid does. It queues through the running player
        // service when PLAY_BACK_CHOOSE is 0, or when it is not 0 and either DOWNLOAD_MODE or
        // PRIORITY_SWITCH_STATUS is set. In every other case, including when the service is not
        // running, it opens a new one-song playlist screen.
        if (downloadUrl == null || downloadUrl.length() <= downloadUrl.indexOf("=") + 1)
            return;

        final String youtubeid;
        if (downloadUrl.contains("&") && downloadUrl.indexOf("&") > downloadUrl.indexOf("=") + 1) {
            youtubeid = downloadUrl.substring(downloadUrl.indexOf("=") + 1, downloadUrl.indexOf("&"));
        } else {
            youtubeid = downloadUrl.substring(downloadUrl.indexOf("=") + 1, downloadUrl.length());
        }

        String songName = "" + mtitle;
        Song song = new Song(songName, "", "", "", youtubeid);

        Playlist playList = new Playlist(song);
        playList.name = song.song_name;
        playList.prepare();

        // A stored value of -1, meaning nothing saved, goes down the non-zero branch, so it needs
        // one of the two switches to use the service path.
        int choose = (int) SpUtil.get(ResourceUtil.getContext(), "PLAY_BACK_CHOOSE", -1);
        boolean needDown = false;
        boolean showFirst = PrefUtil.getBoolean(ResourceUtil.getContext(), "DOWNLOAD_MODE", false);
        if (showFirst) {
            needDown = true;
        }
        if ((Boolean) SpUtil.get(ResourceUtil.getContext(), "PRIORITY_SWITCH_STATUS", false)) {
            needDown = true;
        }
        if (choose == 0) {
            if (ServiceUtils.isServiceRunning(ResourceUtil.getContext(), "com.music.youngradiopro.newplayer.player.MusicNotificationService")) {
                PlayQueue playQueue = PlaylistFactory.createSongPlaylist(playList);
                Playlist songList = DataSource.playList;
                if (songList != null) {
                    songList.addSong(song, songList.playingIndex + 1);
                }
                DataHolder.getInstance().save("play_queue_youtube", playQueue);
                UIHelper.playQueue(getContext(), playQueue, 1, 104);
            } else {
                UIHelper.openPlayList(getContext(), playList, 22, 104, 1, null);
            }
        } else {
            if (needDown) {
                if (ServiceUtils.isServiceRunning(ResourceUtil.getContext(), "com.music.youngradiopro.newplayer.player.MusicNotificationService")) {
                    PlayQueue playQueue = PlaylistFactory.createSongPlaylist(playList);
                    Playlist songList = DataSource.playList;
                    if (songList != null) {
                        songList.addSong(song, songList.playingIndex + 1);
                    }
                    DataHolder.getInstance().save("play_queue_youtube", playQueue);
                    UIHelper.playQueue(getContext(), playQueue, 1, 104);
                } else {
                    UIHelper.openPlayList(getContext(), playList, 22, 104, 1, null);
                }
            } else {
                UIHelper.openPlayList(getContext(), playList, 22, 104, 1, null);
            }
        }
    }

    final void playPlayListMusic(PlaylistResponse playResponse) {
        // Returns quietly on an empty song list. Songs are added in parse order. Whatever
        // PLAY_BACK_CHOOSE, DOWNLOAD_MODE and PRIORITY_SWITCH_STATUS hold, the same openPlayList
        // call runs.
        if (playResponse.data.song_list == null || playResponse.data.song_list.size() <= 0)
            return;

        Playlist playList = new Playlist();
        List<Song> songItems = new ArrayList<>();

        for (PlaylistResponse.PlaylistDataBean2 dataBean2 : playResponse.data.song_list) {
            Song songItem = new Song(dataBean2.ytitle, "", "", "", dataBean2.yid);
            playList.addSong(songItem);
        }

        playList.prepare();

        int choose = (int) SpUtil.get(ResourceUtil.getContext(), "PLAY_BACK_CHOOSE", -1);
        boolean needDown = false;
        boolean showFirst = PrefUtil.getBoolean(ResourceUtil.getContext(), "DOWNLOAD_MODE", false);
        if (showFirst) {
            needDown = true;
        }
        if ((Boolean) SpUtil.get(ResourceUtil.getContext(), "PRIORITY_SWITCH_STATUS", false)) {
            needDown = true;
        }
        if (choose == 0) {
            UIHelper.openPlayList(getContext(), playList, 22, 104, 1, null);
        } else {
            if (needDown) {
                UIHelper.openPlayList(getContext(), playList, 22, 104, 1, null);
            } else {
                UIHelper.openPlayList(getContext(), playList, 22, 104, 1, null);
            }
        }
    }


    /**
     * Background job that fetches and parses the page in downloadUrl. It holds the fragment and
     * the list mode so that a failure can call DownloadWebPage again with the same mode.
     */
    class DownloadPageTask implements Runnable {
        int listMode;
        YoutubeBrowserFragment fragment;

        DownloadPageTask(YoutubeBrowserFragment fragment, int listMode) {
            this.listMode = listMode;
            this.fragment = fragment;
        }

        @Override
        public void run() {
            try {
                if (downloadUrl.contains("music.youtube.com")) {
                    Uri uri = Uri.parse(downloadUrl);
                    String host = uri.getHost();
                    downloadUrl = downloadUrl.replace(host, "m.youtube.com");
                }

                String mHtml = getHtmlString(downloadUrl);

                String goodsId = getDataFromUrl(downloadUrl, "v");
                String goodsIdList = getDataFromUrl(downloadUrl, "list");
                if (downloadUrl.contains("music.youtube.com")) {
                    if (!TextUtils.isEmpty(goodsId) && !TextUtils.isEmpty(goodsIdList)) {
                        String playlistUrl = baseMusicListUrl + goodsIdList;
                        mHtml = getHtmlString(playlistUrl);
                    }
                }
                String infoHtml = "";
                if (downloadUrl.contains("music.youtube.com")) {
                    infoHtml = getString2(playlist_reg.ytmusic_init_data, mHtml);
                } else {
                    infoHtml = getString2(playlist_reg.playlist_init_data, mHtml);
                }

                // If no embedded data is found, the whole page is sent to the parser.
                if (TextUtils.isEmpty(infoHtml)) {
                    infoHtml = mHtml;
                }
                // The result arrives in PageFetchCallback, which repeats this task on failure.
                RadioApi.parsePlaylist(infoHtml, downloadUrl, new PageFetchCallback(DownloadPageTask.this));
            } catch (Exception e) {
                // With tryNum at 2, the first exception lowers it to 1 and fetches again, the
                // second lowers it to 0, and the third reports the failure and shows the retry
                // dialog on the main thread.
                if (tryNum == 0) {
                    int failType = 0;
                    if (clickType == 3) {
                        failType = 1;
                    } else if (clickType == 2) {
                        failType = 2;
                    } else if (clickType == 4) {
                        failType = 3;
                    }
                    StatisticsUtil.sendPlaylistParseResult(e.getMessage(), failType, downloadUrl);

                    ThreadUtils.runOnUiThread(new DownloadRetryTask(DownloadPageTask.this));

                    return;
                } else {//第二次重试的。
                    tryNum--;
                    fragment.DownloadWebPage(this.listMode);
                    return;
                }
            }
        }
    }

    /**
     * Handles the parser's result. Its failure path uses the same tryNum countdown as exceptions
     * in DownloadPageTask.
     */
    class PageFetchCallback implements ApiCallback {
        DownloadPageTask task;

        PageFetchCallback(DownloadPageTask task) {
            this.task = task;
        }

        @Override
        public void onFailed(int errorCode, String errorInfo) {
            // Once retries run out, the retry dialog goes to the main thread and the failure is
            // reported with failType 1, 2 or 3 for clickType 3, 2 or 4, or 0 otherwise.
            if (task.fragment.tryNum == 0) {
                ThreadUtils.runOnUiThread(new ShowRetryTask(PageFetchCallback.this));
                int failType = 0;
                if (task.fragment.clickType == 3) {
                    failType = 1;
                } else if (task.fragment.clickType == 2) {
                    failType = 2;
                } else if (task.fragment.clickType == 4) {
                    failType = 3;
                }
                StatisticsUtil.sendPlaylistParseResult(errorInfo, failType, task.fragment.downloadUrl);

                return;
            }

            task.fragment.tryNum--;
            task.fragment.DownloadWebPage(task.listMode);
            System.out.println();
        }

        @Override
        public void onSuccess(int startIndex, String response) {
            // Success is reported before the response is parsed. A response with no songs ends
            // with a toast instead of an action.
            int successType = 0;
            if (task.fragment.clickType == 3) {
                successType = 1;
            } else if (task.fragment.clickType == 2) {
                successType = 2;
            } else if (task.fragment.clickType == 4) {
                successType = 3;
            }
            StatisticsUtil.sendPlaylistParseResult("success", successType, task.fragment.downloadUrl);
            PlaylistResponse playResponse = JsonParser.fromJson(response, PlaylistResponse.class);
            if (playResponse == null || playResponse.data == null || playResponse.data.song_list == null || playResponse.data.song_list.size() < 1) {
                ThreadUtils.runOnUiThread(new HideProgressToastTask(PageFetchCallback.this));
                return;
            }
            // Resets the retry budget, then acts only on clickType 2, 3 or 4. Each of those hides
            // the progress overlay first.
            task.fragment.tryNum = 2;
            if (task.fragment.clickType == 4) { //点击保存事件
                task.fragment.ly_progress.setVisibility(View.GONE);
                showSaveFavoriteDialog(playResponse, playResponse.data.pl_name);
            }
            if (task.fragment.clickType == 3) {//点击播放歌单事件
                task.fragment.ly_progress.setVisibility(View.GONE);
                playPlayListMusic(playResponse);
            }
            if (task.fragment.clickType == 2) {
                task.fragment.ly_progress.setVisibility(View.GONE);
                showOperatDialog(playResponse);
            }
            System.out.println();
        }
    }

    /**
     * Converts the parsed songs and opens the add-to-playlist dialog with the playlist's own name.
     * Creation, failure and success hide the progress overlay, and success also sends the local
     * "CollectOnlineFavPlaylist" broadcast.
     */
    final void showSaveFavoriteDialog(PlaylistResponse playResponse, String pl_name) {
        List<Song> list = new ArrayList<>();
        for (PlaylistResponse.PlaylistDataBean2 dataBean2 : playResponse.data.song_list) {
            Song songItem = new Song(dataBean2.ytitle, "", "", "", dataBean2.yid);
            list.add(songItem);
        }

        PlaylistUtils.showAddToPlaylistDialog(getActivity(), list, pl_name, new PlaylistUtils.OperationCallback() {

            @Override
            public void onCreated() {
                ly_progress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure() {
                ly_progress.setVisibility(View.GONE);
                ToastUtil.show(LanguageManager.getInstance().getString(118));
            }

            @Override
            public void onSuccess() {
                ly_progress.setVisibility(View.GONE);
                LocalBroadcastHelper.send("CollectOnlineFavPlaylist");
            }

            @Override
            public void onError2() {

            }
        });
    }

    final class HideProgressToastTask implements Runnable {
        PageFetchCallback callback;

        HideProgressToastTask(PageFetchCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            // Runs on the main thread after a parse that returned no songs. It hides the overlay
            // if the view still exists, reports the failure and shows a toast.
            if (callback.task.fragment.ly_progress != null) {
                callback.task.fragment.ly_progress.setVisibility(View.GONE);
            }
            StatisticsUtil.sendPlaylistParseFailed();
            ToastUtil.show(LanguageManager.getInstance().getString(118));
        }
    }

    final class ShowRetryTask implements Runnable {
        PageFetchCallback callback;

        ShowRetryTask(PageFetchCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            // Main-thread end of a parser failure after the last retry. It hides the overlay and
            // opens the retry dialog for the action in clickType.
            if (callback.task.fragment.ly_progress != null) {
                callback.task.fragment.ly_progress.setVisibility(View.GONE);
            }
            StatisticsUtil.sendPlaylistParseFailed();
            callback.task.fragment.showRetry(callback.task.fragment.clickType);
        }
    }

    final class DownloadRetryTask implements Runnable {
        DownloadPageTask task;

        DownloadRetryTask(DownloadPageTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            // Main-thread end of a fetch exception after the last retry. It hides the overlay and
            // opens the retry dialog.
            if (task.fragment.ly_progress != null) {
                task.fragment.ly_progress.setVisibility(View.GONE);
            }
            StatisticsUtil.sendPlaylistParseFailed();
            task.fragment.showRetry(task.fragment.clickType);
        }
    }

    /**
     * Does nothing when the song has no id or the player service is not running. In that case the
     * song stays only where addNextPlay inserted it in DataSource.playList.
     */
    private void newPlayerAddAsNext(Song mSongItem) {
        if (mSongItem != null) {
            if (TextUtils.isEmpty(mSongItem.getYoutube_id()))
                return;

            if (ServiceUtils.isServiceRunning(getActivity(), "com.music.youngradiopro.newplayer.player.MusicNotificationService")) {
                Playlist songList = new Playlist(mSongItem);
                PlayQueue queue = PlaylistFactory.createSongPlaylist(songList);
                DataHolder.getInstance().save("play_queue_youtube", queue);
                UIHelper.addNextToQueue(getActivity(), queue);
            }
        }
    }

    /**
     * Starts playback of the single song through a new queue saved under "play_queue_youtube",
     * without checking whether the player service is running.
     */
    private void newPlayerPlayThisSong(Song mSongItem) {
        if (mSongItem != null) {
            if (TextUtils.isEmpty(mSongItem.getYoutube_id()))
                return;
            Playlist songList = new Playlist(mSongItem);
            PlayQueue queue = PlaylistFactory.createSongPlaylist(songList);
            DataHolder.getInstance().save("play_queue_youtube", queue);
            UIHelper.playQueue(getContext(), queue, 1, 120);
        }
    }

}
