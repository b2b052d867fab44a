/*
 * Hosts an in-app WebView for browsing video search results and offers download, play and save
 * actions for the page being viewed. init() builds the start URL from the search text and wires
 * the WebView; each received page title runs getPageUrl, which resets tryNum and lets setDownUI
 * classify the URL as playlist, song inside a list, trending feed or single song and open the
 * matching menu. Menu actions set clickType and either act on the video id taken from downloadUrl
 * or start a PageLoadTask whose callback calls back into this fragment. Views are bound in
 * onCreateView, so init must run after it, as onActivityCreated does.
 */
package com.music.youngradiopro.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.base.BaseFragment;
import com.music.youngradiopro.util.LogUtil;
import analytics.ThreadUtils;
import com.music.youngradiopro.data.DataHolder;
import com.music.youngradiopro.data.DataSource;
import com.music.youngradiopro.data.bean.RegexConfigBean;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.data.bean.PlaylistResponse;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.mvc.activity.GuideActivity;
import com.music.youngradiopro.newplayer.PlaylistFactory;
import com.music.youngradiopro.newplayer.playlist.PlayQueue;
import com.music.youngradiopro.ui.activity.MainActivity;
import com.music.youngradiopro.ui.activity.BrowserActivity;
import com.music.youngradiopro.ui.dialogs.PlayListDialog;
import com.music.youngradiopro.ui.dialogs.RetryDialog;
import com.music.youngradiopro.ui.dialogs.SongInfoDialog;
import com.music.youngradiopro.ui.widget.SearchEditText;
import com.music.youngradiopro.ui.widget.MyRemoveButton;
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

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YoutubeSearchFragment extends BaseFragment {
    private SearchEditText mEtSearch;
    @BindView(R.id.dKfk)
    WebView webview;

    @BindView(R.id.dfOz)
    Button btn_retry;
    @BindView(R.id.dGZV)
    ImageView browserBack;
    @BindView(R.id.dIhy)
    ImageView browserForward;
    @BindView(R.id.dDXg)
    ProgressBar seek_bar;
    @BindView(R.id.dewo)
    LinearLayout ly_progress;
    @BindView(R.id.dKUN)
    MyRemoveButton iv_download;
    Unbinder unbinder;
    @BindView(R.id.ddch)
    ImageView browserHelp;
    @BindView(R.id.dFDq)
    ImageView browserRefresh;
    @BindView(R.id.dhlp)
    ImageView browserHome;
    /**
     * Replaced on each setDownUI call with a non-empty URL, by either the remote config or a
     * built-in copy; PageLoadTask and showPlayListDialog read it, so a menu action only works
     * after setDownUI has run once.
     */
    RegexConfigBean playlist_reg;
    private String url;
    private String searchKeyStr;
    private int mSource;
    private  String mtitle;
    /**
     * Search prefix taken from the remote config; it stays null unless init finds exactly one
     * part, and when set it is used instead of baseurl.
     */
    private  String baseUrl_1;
    /**
     * Default search prefix; init() replaces it with MainActivity.baseUrlConfig when that value has
     * no "%@" separator.
     */
    private  String baseurl = "https://m.youtube.com/results?search_query=";
    private  String baseSongUrl = "https://m.youtube.com/watch?v=";
    private  String basePlaylistUrl = "https://m.youtube.com/playlist?list=";
    private  String baseSongAndPlaylistUrl = "&list=";
    private  String baseSongAndPlaylistTrendUrl= "https://m.youtube.com/feed/trending?bp=";
    private String currentUrl;
    private boolean isLoadUrl;
    /**
     * Passed to page-show statistics; newInstance sets it, but onActivityCreated replaces it with
     * the activity's "source" extra as text.
     */
    private String source = "-1";
    /**
     * URL of the page the menus act on; setDownUI stores it only after the download-feature check
     * passes, and getYoutubeid, PageLoadTask and the play methods all read it.
     */
    String downloadUrl = "";
    /**
     * Sent as the first value of each download-button report; the shown code keeps it at 2.
     */
    private int if_down = 2;


    /**
     * Message 1 drives the button bounce: while iv_download is visible it plays one bounce and
     * schedules the next through startAnimation, so hiding the button ends the chain.
     */
    Handler handler  = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (iv_download != null && iv_download.getVisibility() == View.VISIBLE ) {
                    FragmentActivity activity = getActivity();
                    if(activity != null) {
                        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.a17allow_retry);
                        iv_download.startAnimation(animation);
                    }
                    startAnimation();

                }
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Set by WebPageClient for three connection errors; onPageFinished reads it to show or hide
     * btn_retry.
     */
    private boolean isError=false;
    /**
     * Last single-song URL whose info dialog was shown, so repeated title events on one watch page
     * open the dialog only once.
     */
    private  String lastUrl = "";
    private int search_type;


    /**
     * Action waiting on a page load or the current id: 1 download song, 2 download list, 3 play
     * list, 4 save list, 5 add song next, 6 play song; the PageLoadTask callback and showRetry
     * branch on it.
     */
    int clickType=0;

    /**
     * Only search_type goes into the arguments bundle, where onActivityCreated reads it back;
     * searchKeyStr and source are set as plain fields, and init prefers the activity's search-box
     * text over searchKeyStr.
     */
    public static YoutubeSearchFragment newInstance(String source, String searchKeyStr, int search_type) {
        YoutubeSearchFragment fragment = new YoutubeSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ARG_WORD_TYPE", search_type);
        fragment.setArguments(bundle);
        fragment.searchKeyStr = searchKeyStr;
        fragment.search_type = search_type;
        fragment.source = source;
        return fragment;
    }

    /**
     * Each wrapper records its action in clickType before acting; the list actions (2, 4, 3) need
     * a page load, while the song actions (6, 5, 1) work on the id already in downloadUrl.
     */
    private void DownloadPlayList(final int type){
        clickType=2;
        DownloadWebPage(type);
    }
    private void SavePlayList(final int type) {
        clickType=4;
        DownloadWebPage(type);
    }
    private void PlayingPlayLisst(final int type){
        clickType=3;
        DownloadWebPage(type);
    }
    private void PlayThisSong(final int type){
        clickType=6;
        playthisPlay();
    }
    private void AddNextOneSong(final int type){
        clickType=5;
        addNextPlay(0);
    }
    private void DownloadOneSong(final int type){
        clickType=1;
        goDownload();
    }

    /**
     * Loads the playlist page in the background; the result is handled according to clickType.
     *
     * @param type
     */
    final void DownloadWebPage(final int type) {
        // Skips when detached, since the background load ends in UI calls on this fragment; type
        // only travels with the task so retries can pass it back here.
        if(!isAdded())
            return ;
        if(ly_progress!=null)
            ly_progress.setVisibility(View.VISIBLE);

        ThreadUtils.runInBackground(new PageLoadTask(this, type));
    }


    /**
     * Converts the parsed playlist to Song entries with only title and video id, and offers to
     * save them as a favorite list. Every outcome except onError2 hides the progress overlay.
     */
    final void showSaveFavoriteDialog(PlaylistResponse response) {
        List<Song> songs = new ArrayList<>();
        for (PlaylistResponse.PlaylistDataBean2 yoti : response.data.song_list) {
            songs.add(new Song(yoti.ytitle, "", "", "", yoti.yid));
        }

        PlaylistUtils.showCreatePlaylistDialog(
                getActivity(),
                songs,
                new PlaylistUtils.OperationCallback() {
                    @Override
                    public void onCreated() {
                        ly_progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure() {
                        ly_progress.setVisibility(View.GONE);
                        ToastUtil.show(LanguageManager.getInstance().getText(118));
                    }

                    @Override
                    public void onSuccess() {
                        ly_progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError2() {
                    }
                }
        );
    }


    /**
     * Offers every song of the parsed list to the add-to-download dialog, with the same fixed 8
     * the single-song overload passes.
     */
    void showOperatDialog(PlaylistResponse response) {
        List<Song> songs = new ArrayList<>();
        for (PlaylistResponse.PlaylistDataBean2 yoti : response.data.song_list) {
            songs.add(new Song(yoti.ytitle, "", "", "", yoti.yid));
        }
        DialogUtil.showAddtoDownload(getActivity(), songs, 8);
    }


    /**
     * The message follows the failed action: 4 gives text 202, 3 gives 201, 2 gives 199, and any
     * other type an empty message. Retry does not reload anything itself: it reruns getPageUrl on
     * the WebView's current URL with isClick true, which resets tryNum to 5 and reopens the action
     * menu.
     */
    final void showRetry(final int type) {
        if(!isAdded())
            return ;
        String msg = "";
        if (type == 4) {
            msg = LanguageManager.getInstance().getText(202);
        }
        if (type == 3) {
            msg = LanguageManager.getInstance().getText(201);
        }

        if (type == 2) {
            msg = LanguageManager.getInstance().getText(199);
        }

        RetryDialog dialog = new RetryDialog(getActivity(), msg, new RetryDialog.RetryListener() {
            @Override
            public void onRetry() {
                String url = webview.getUrl();
                getPageUrl(url, true);
            }

            @Override
            public void onClose() {

            }
        });
        dialog.show();
    }

    /**
     * Returns group 1 of the last match in content, or "" when nothing matches; the pattern needs
     * a first capture group or group(1) throws, and it is compiled again on each call.
     */
    final String getString2(String regex, String content) {
        String value = "";
        Pattern compile = Pattern.compile(regex);
        Matcher matcher = compile.matcher(content);
        while (matcher.find()) {
            value = matcher.toMatchResult().group(1);
            System.out.println();
        }
        return value;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.i19cheeks_percent;
    }



    /**
     * Runs after onCreateView has bound the views that init needs. The activity intent's int
     * "source" extra (0 when absent) overrides the value from newInstance, e.g. 3 becomes "3".
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Intent intent = getActivity().getIntent();
        mSource = intent.getIntExtra("source", 0);
        source = mSource + "";
        Bundle bundle = getArguments();
        search_type = bundle.getInt("ARG_WORD_TYPE");
        init();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the annotated view fields to the view the base class inflates; the unbinder is
        // released in onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }




    LinkedHashMap<String, String> PlayListMap ;


    @Override
    protected void setViewText() {
    }

    private void init() {
        // The button starts hidden until setDownUI decides that the current page supports it.
        iv_download.setVisibility(View.GONE);
        mEtSearch = getActivity().findViewById(R.id.djhk);
        if(!TextUtils.isEmpty(MainActivity.baseUrlConfig)){
            // split drops trailing empty strings, so both a value without "%@" and one ending in
            // it, such as "abc%@", give one part; two or more parts leave baseUrl_1 unset.
            String[] mUrls = MainActivity.baseUrlConfig.split("%@");
            if (mUrls.length == 1) {
                baseUrl_1 = mUrls[0];
            }
        }


        // Text in the activity's search box wins over the keyword from newInstance; with neither,
        // url stays null and nothing is loaded.
        String key = mEtSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(key)) {
            searchKeyStr = key;
        }
        if (!TextUtils.isEmpty(searchKeyStr)) {
            if(!TextUtils.isEmpty(baseUrl_1)){
                // The keyword is URL-encoded, e.g. "lo fi" is appended as "lo%20fi".
                url = baseUrl_1 + Uri.encode(searchKeyStr);
            }else {
                url = baseurl + Uri.encode(searchKeyStr);
            }
        }
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);//开启DOMdomStorage
        webSettings.supportMultipleWindows();
        webSettings.setAllowContentAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides at 100 and shows for any lower value; setUI runs on each update so
                // the back and forward icons follow the history.
                if(!isAdded())
                    return ;
                if (seek_bar != null) {
                    if (newProgress == 100) {
                        seek_bar.setVisibility(View.GONE);
                    } else {
                        seek_bar.setVisibility(View.VISIBLE);
                    }
                    seek_bar.setProgress(newProgress);
                    setUI();
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if(!isAdded())
                    return ;
                // A title such as "Song - YouTube" becomes "Song " with the trailing space, and a
                // bare "- YouTube" becomes empty, which setDownUI treats as no title and hides the
                // button.
                if(title.contains("- YouTube"))
                {
                     title = title.replace("- YouTube","");
                }

                mtitle = title;
                    FragmentActivity activity = getActivity();
                    if (activity instanceof BrowserActivity)
                        ((BrowserActivity) activity).tv_title.setText(mtitle);
                if(!isAdded())
                    return ;
                Log.d("onReceivedTitle",mtitle);
                //判断播放按钮是否显示
                String url  =view.getUrl();
                getPageUrl(url, false);
                setPointEvent(url);
            }


        });
        webview.setWebViewClient(new WebPageClient());
        // isError is cleared before the first load, and urlList keeps the start URL at index 0.
        if (!TextUtils.isEmpty(url)) {
            isError=false;
            webview.loadUrl(url);
            urlList.add(0, url);
        }
        webview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // The back key is consumed only when the WebView has history; otherwise it
                    // falls through to the activity. The button is hidden because it describes the
                    // page being left.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {

                        if (webview.canGoBack()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    iv_download.setVisibility(View.GONE);
                                    webview.goBack();
                                }
                            }); //返回上个页面
                            return true;
                        }
                    }
                }
                return false;
            }
        });

        iv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isClick true bypasses the lastUrl check, so tapping the button always reopens
                // the menu for downloadUrl.
                getPageUrl(downloadUrl, true);
            }
        });
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webview != null) {
                    // isError is cleared first so onPageFinished hides the retry button unless the
                    // reload fails again.
                    isError=false;
                    webview.reload();
                    btn_retry.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Reports that this search page was shown, with the keyword, source and search_type;
     * setUserVisibleHint calls it at most once per instance.
     */
    private void setIsResume(){
        StatisticsUtil.reportPageShow(source,6,"0",2,
                searchKeyStr,"null",2,search_type,0);
    }

    public class WebPageClient extends WebViewClient {
        @Override
        public void onLoadResource(WebView view, String url) {
            if(!isAdded())
                return ;
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view,  String url) {
            if(!isAdded())
                return ;
            super.onPageFinished(view, url);
            // isError is cleared only by init, btn_retry and the refresh button, so after a marked
            // error each finished page keeps btn_retry shown until one of those runs.
            if (isError) {
                btn_retry.setVisibility(View.VISIBLE);
            } else {
                btn_retry.setVisibility(View.GONE);
            }

        }

        @Override
        public void onPageStarted(WebView view, String url,  Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        /**
         * Only aborted, unreachable and disconnected connections count; any other error leaves
         * isError as it was. This overload is called for any failed resource, not only the main
         * page.
         */
        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            String description = error.getDescription().toString();

            if (description.contains("net::ERR_CONNECTION_ABORTED") ||
                    description.contains("net::ERR_ADDRESS_UNREACHABLE") ||
                    description.contains("net::ERR_INTERNET_DISCONNECTED")) {
                isError = true;

            }

        }

        /**
         * Older callback with the same three-error rule, so either callback path marks the error.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (description.contains("net::ERR_CONNECTION_ABORTED") ||
                    description.contains("net::ERR_ADDRESS_UNREACHABLE") ||
                    description.contains("net::ERR_INTERNET_DISCONNECTED")) {
                isError = true;

            }

        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void setWebviewonResume() {
        if (webview == null) {
            return;
        }
        // The WebView is resumed or paused only once loading has reached 100, so a page still
        // loading is left running.
        if (seek_bar != null && seek_bar.getProgress() == 100) {
            webview.onResume();
        }
    }

    public void setWebviewonPause() {
        if (webview == null) {
            return;
        }
        // Only a finished page is paused, and only then is the broadcast with the fixed action
        // sent.
        if (seek_bar != null && seek_bar.getProgress() == 100) {
            webview.onPause();
            FragmentActivity activity = getActivity();
            if (activity != null) {
                Intent intent = new Intent();
                intent.setAction("com.music.youngradiopro.youtobe.CHONGQI");
                activity.sendBroadcast(intent);
            }
        }
    }

    /**
     * Decides the download button and menu for a URL; an empty URL is ignored without touching the
     * button. Patterns come from AdBrandManager, with a fallback to the built-in ones below when
     * the config is missing or lacks list_id_reg.
     */
    private void setDownUI(String downloadUrl, boolean isClick) {
        if(TextUtils.isEmpty(downloadUrl))
            return ;
        // The fallback is built only when the config or its list_id_reg is missing; a config
        // holding other patterns but no list_id_reg is replaced in all six fields.
        RegexConfigBean  rege=AdBrandManager.getInstance().regexConfig;
        playlist_reg = rege;
        if(rege==null||rege.list_id_reg==null){
            RegexConfigBean mrege=new RegexConfigBean();
            mrege.list_id_reg = list_id_reg;
            mrege.trending_reg =trending_reg;
            mrege.song_title_ytb=song_title_ytb;
            mrege.song_ytb_title =song_ytb_title;
            mrege.youtube_mix =youtube_mix;
            mrege.playlist_init_data =playlist_init_data;
            playlist_reg = mrege;

        }
        if (iv_download == null)
            return;
        // With downloads disabled the button hides and downloadUrl keeps the previous page's
        // value.
        if (!DataSource.isDowbload()) {
            iv_download.setVisibility(View.GONE);
            return;
        }
        this.downloadUrl = downloadUrl;
        // Order matters: a watch URL that also carries "&list=" must be caught before the plain
        // watch check, which would match it too. A playlist page opens the menu with type 0, a
        // watch URL with v=abc&list=PL1 type 1, a trending feed type 2.
        if (downloadUrl.contains(basePlaylistUrl)) {
            if(mtitle.equals("- YouTube")||mtitle.isEmpty()){
                iv_download.setVisibility(View.GONE);
                return ;
            }
            iv_download.setVisibility(View.VISIBLE);
            // The three list cases open the menu on every call, even for the same URL, because
            // they have no lastUrl check.
            showPlayListDialog(0);
        } else if (downloadUrl.contains(baseSongUrl) && downloadUrl.contains(baseSongAndPlaylistUrl)) {
            if(mtitle.equals("- YouTube")||mtitle.isEmpty()){
                iv_download.setVisibility(View.GONE);
                return ;
            }
            iv_download.setVisibility(View.VISIBLE);
            showPlayListDialog(1);
        } else if (downloadUrl.contains(baseSongAndPlaylistTrendUrl)) {
            if(mtitle.equals("- YouTube")||mtitle.isEmpty()){
                iv_download.setVisibility(View.GONE);
                return ;
            }
            iv_download.setVisibility(View.VISIBLE);
            showPlayListDialog(2);
        } else if (downloadUrl.contains(baseSongUrl)) {

            if(mtitle.equals("- YouTube")||mtitle.isEmpty()){
                iv_download.setVisibility(View.GONE);
                return ;
            }
            showButton();
            // A new watch URL or an explicit tap opens the info dialog; repeated title events for
            // the same URL only refresh the button.
            if (!lastUrl.equals(downloadUrl) || isClick) {
                lastUrl = downloadUrl;
                showInfoDialog();
            }

        } else {
            // Any other page hides the button, while lastUrl stays as it was.
            iv_download.setVisibility(View.GONE);
        }
    }


    /**
     * 显示移动浮窗下载
     */

    private void showButton() {
        // Statistics and the bounce start only when the button goes from hidden to visible, so
        // repeated calls on a shown button do nothing; the last report value is 1 here because the
        // button was just made visible.
        if (iv_download.getVisibility() != View.VISIBLE) {
            iv_download.setVisibility(View.VISIBLE);

            if (iv_download != null) {
                StatisticsUtil.reportDownloadButton(if_down, down_music_num, down_video_num, 1, (iv_download.getVisibility() == View.VISIBLE) ? 1 : 2);
            }
            if (isShowAnimation)
                startAnimation();
        }

    }

    /**
     * Counts sent with each download-button report; the shown code keeps both at 0.
     */
    private int down_music_num = 0;
    private int down_video_num = 0;


    private String Tag = "setPointEvent";

    /**
     * Cuts the v= and list= values out of the URL and reports them as action "5". For
     * "...watch?v=abc&list=PL1&index=2", v= comes first, so sub_v "v=abc&" is cut to "v=abc" and
     * sub_list "list=PL1&index=2" to "list=PL1", giving ids "abc" and "PL1". A URL with neither
     * key is only logged.
     */
    private void setPointEvent(String uri) {

        LogUtil.d(Tag,"--- uri ---:" + uri);

        String point_youtubeId;
        String point_listId;

        int pos_v = uri.indexOf("v=");
        int pos_list = uri.indexOf("list=");

        if (pos_v == -1 && pos_list == -1) {
            LogUtil.d(Tag,"no has!");
            return;
        }

        // Only list= present: the slice runs to the end, is cut at the first '&', and the video id
        // is reported as empty.
        if (pos_v == -1) {
            String sub_list = uri.substring(pos_list, uri.length());

            int pos1 = sub_list.indexOf("&");
            if (pos1 != -1) {
                sub_list = sub_list.substring(0, pos1);
            }

            point_youtubeId = "";
            point_listId = sub_list;

            point_youtubeId = getPointYoutobeId(point_youtubeId);
            point_listId = getPointlistId(point_listId);

            LogUtil.d(Tag,"youtubeId=[" + point_youtubeId + "], listId=[" + point_listId + "]");
            StatisticsUtil.reportYoutubeAction("5", point_youtubeId, point_listId);
            return;

        } else if (pos_list == -1) {
            String sub_v = uri.substring(pos_v, uri.length());

            int pos1 = sub_v.indexOf("&");
            if (pos1 != -1) {
                sub_v = sub_v.substring(0, pos1);
            }

            point_youtubeId = sub_v;
            point_listId = "";

            point_youtubeId = getPointYoutobeId(point_youtubeId);
            point_listId = getPointlistId(point_listId);

            LogUtil.d(Tag,"youtubeId=[" + point_youtubeId + "], listId=[" + point_listId + "]");
            StatisticsUtil.reportYoutubeAction("5", point_youtubeId, point_listId);
            return;

        } else if (pos_v < pos_list) {
            String sub_v = uri.substring(pos_v, pos_list);
            String sub_list = uri.substring(pos_list, uri.length());

            int pos1 = sub_v.indexOf("&");
            int pos2 = sub_list.indexOf("&");

            if (pos1 != -1) {
                sub_v = sub_v.substring(0, pos1);
            }

            if (pos2 != -1) {
                sub_list = sub_list.substring(0, pos2);
            }

            point_youtubeId = sub_v;
            point_listId = sub_list;

        } else if (pos_v > pos_list) {
            String sub_v = uri.substring(pos_v, uri.length());
            String sub_list = uri.substring(pos_list, pos_v);

            int pos1 = sub_v.indexOf("&");
            int pos2 = sub_list.indexOf("&");

            if (pos1 != -1) {
                sub_v = sub_v.substring(0, pos1);
            }

            if (pos2 != -1) {
                sub_list = sub_list.substring(0, pos2);
            }

            point_youtubeId = sub_v;
            point_listId = sub_list;

        } else {
            point_youtubeId = "";
            point_listId = "";
        }

        point_youtubeId = getPointYoutobeId(point_youtubeId);
        point_listId = getPointlistId(point_listId);

        LogUtil.d(Tag,"youtubeId=[" + point_youtubeId + "], listId=[" + point_listId + "]");
        StatisticsUtil.reportYoutubeAction("5", point_youtubeId, point_listId);
    }

    /**
     * Drops the first two characters whenever "v=" occurs; callers pass slices that start with it,
     * e.g. "v=abc" gives "abc", and null or "" gives "".
     */
    private String getPointYoutobeId(String sub_v) {
        if (TextUtils.isEmpty(sub_v)) {
            return "";
        }

        if (sub_v.indexOf("v=") != -1) {
            sub_v = sub_v.substring("v=".length(), sub_v.length());
        }

        return sub_v;
    }

    /**
     * Same as getPointYoutobeId for the five-character "list=" prefix: "list=PL1" gives "PL1".
     */
    private String getPointlistId(String sub_list) {
        if (TextUtils.isEmpty(sub_list)) {
            return "";
        }

        if (sub_list.indexOf("list=") != -1) {
            sub_list = sub_list.substring("list=".length(), sub_list.length());
        }

        return sub_list;
    }

    /**
     * Takes the text after the first '=' up to the first '&', or to the end when no '&' lies
     * beyond it: "...watch?v=abc&list=PL1" and "...watch?v=abc" both give "abc". With no '=' at
     * all indexOf gives -1, so the whole URL is returned.
     */
    private String getYoutubeid() {
        String youtubeid = "";
        if (downloadUrl.contains("&") && downloadUrl.indexOf("&") > downloadUrl.indexOf("=") + 1)
            youtubeid = downloadUrl.substring(downloadUrl.indexOf("=") + 1, downloadUrl.indexOf("&"));
        else
            youtubeid = downloadUrl.substring(downloadUrl.indexOf("=") + 1, downloadUrl.length());
        return youtubeid;
    }

    /**
     * 开始直接进入下载
     */

    private void goDownload() {

        // The guard needs at least one character after the first '='; a URL ending in "v=" skips
        // the dialog and the action "7" report but still reports the button tap below.
        if (downloadUrl != null && downloadUrl.length() > downloadUrl.indexOf("=") + 1) {

            String youtubeid = getYoutubeid();

            showOperatDialog(youtubeid);

            StatisticsUtil.reportYoutubeAction("7", youtubeid, "");

        }

        if (iv_download != null) {
            StatisticsUtil.reportDownloadButton(if_down, down_music_num, down_video_num, 2, (iv_download.getVisibility() == View.VISIBLE) ? 1 : 2);
        }
    }

    /**
     * Same insertion as add-next, but type 1 makes the player start the song instead of queueing
     * it.
     */
    private void playthisPlay() {

        addNextPlay(1);

    }

    /**
     * type 0 is a playlist page, 1 a watch page inside a list, 2 the trending feed; statistics use
     * list type 3 for type 0 and 2 otherwise, with the first id matched by list_id_reg or "0". A
     * failure while reporting is swallowed so the dialog still opens.
     */
    private void showPlayListDialog(final int type) {

        try {
            ArrayList<String> playListids = getPlayListIdString(playlist_reg.list_id_reg, downloadUrl);
            if (type == 0) {
                StatisticsUtil.reportDialogShow(3, "0", playListids != null && playListids.size() > 0 ? playListids.get(0) : "0", "5");
            } else {
                StatisticsUtil.reportDialogShow(2, getYoutubeid(), playListids != null && playListids.size() > 0 ? playListids.get(0) : "0", "5");
            }
        } catch (Exception e) {

        }

        // Each listener reports its action code through sendPoint2 before acting: 1 download song,
        // 2 play song, 3 add next, 4 close, 5 download list, 6 play list, 7 save list. The list id
        // is matched again at tap time from the current downloadUrl.
        PlayListDialog dialog = new PlayListDialog(getActivity(), mtitle, type, new PlayListDialog.PlayListActionListener() {
            @Override
            public void onAddNext() {
                ArrayList<String> playListids = getPlayListIdString(playlist_reg.list_id_reg, downloadUrl);
                sendPoint2(type== 0?3:2, 3, (playListids != null && playListids.size() > 0) ? playListids.get(0) : "0");
                AddNextOneSong(type);
            }

            @Override
            public void onPlaySong() {

                ArrayList<String> playListids = getPlayListIdString(playlist_reg.list_id_reg, downloadUrl);
                sendPoint2(type== 0?3:2, 2, (playListids != null && playListids.size() > 0) ? playListids.get(0) : "0");
                PlayThisSong(type);
            }

            @Override
            public void onDownloadPlayList() {

                ArrayList<String> playListids = getPlayListIdString(playlist_reg.list_id_reg, downloadUrl);
                sendPoint2(type== 0?3:2, 5, (playListids != null && playListids.size() > 0) ? playListids.get(0) : "0");
                DownloadPlayList(type);
            }

            @Override
            public void onSavePlayList() {
                ArrayList<String> playListids = getPlayListIdString(playlist_reg.list_id_reg, downloadUrl);
                sendPoint2(type== 0?3:2, 7, (playListids != null && playListids.size() > 0) ? playListids.get(0) : "0");
                SavePlayList(type);
            }

            @Override
            public void onPlayPlayList() {
                ArrayList<String> playListids = getPlayListIdString(playlist_reg.list_id_reg, downloadUrl);
                sendPoint2(type== 0?3:2, 6, (playListids != null && playListids.size() > 0) ? playListids.get(0) : "0");
                PlayingPlayLisst(type);
            }

            @Override
            public void onDownloadSong() {

                ArrayList<String> playListids = getPlayListIdString(playlist_reg.list_id_reg, downloadUrl);
                sendPoint2(type== 0?3:2, 1, (playListids != null && playListids.size() > 0) ? playListids.get(0) : "0");
                DownloadOneSong(type);
            }

            @Override
            public void onClose() {
                ArrayList<String> playListids = getPlayListIdString(playlist_reg.list_id_reg, downloadUrl);
                sendPoint2(type== 0?3:2, 4, (playListids != null && playListids.size() > 0) ? playListids.get(0): "0");
            }
        });
        dialog.show();
    }

    private void showOperatDialog(String youtubeid) {
        // Builds one Song from the page title and the given id and offers it to the
        // add-to-download dialog.
        Song dto = new Song(mtitle, "","", "", youtubeid);
        List<Song> songs = new ArrayList<>();
        songs.add(dto);
        DialogUtil.showAddtoDownload(getActivity(), songs, 8);
    }



    /**
     * Menu for a single video; sendPoint reports 1 download, 2 play, 3 add next, 4 close, with
     * list id "0". Play goes straight to playMusic, and add-next and download call the helpers
     * directly, so clickType is left unchanged.
     */
    private void showInfoDialog() {

        try {
            StatisticsUtil.reportDialogShow(1, getYoutubeid(), "0", "5");
        } catch (Exception e) {

        }


        SongInfoDialog dialog = new SongInfoDialog(getActivity(), mtitle, new SongInfoDialog.SongInfoListener() {
            @Override
            public void onAddNext() {
                sendPoint(3);
                addNextPlay(0);
            }

            @Override
            public void onPlay() {
                sendPoint(2);
                playMusic();
            }

            @Override
            public void onClose() {
                sendPoint(4);
            }

            @Override
            public void onDownload() {
                sendPoint(1);
                goDownload();

            }
        });
        dialog.show();
    }

    private void sendPoint(int action_mode){
        // Statistics failures, e.g. from getYoutubeid, are swallowed so they never block the
        // user's action.
        try {
            StatisticsUtil.reportDialogClick(1, getYoutubeid(), "0", action_mode, "5");
        } catch (Exception e) {

        }
    }

    private void sendPoint2(int list_type,int action_mode,String playlist_id){
        try {
            StatisticsUtil.reportDialogClick(list_type, getYoutubeid(), playlist_id, action_mode, "5");
        } catch (Exception e) {

        }
    }

    /**
     * type 0 queues the song after the current one, 1 plays it. With a non-empty shared playlist
     * the song goes in at playingIndex + 1, which must lie in 0..size: in a list of 5,
     * playingIndex 2 inserts at 3, playingIndex 4 appends at 5, and playingIndex 5 (index 6) shows
     * text 211 and stops. Without a playlist, or with an empty one, a new one-song playlist is
     * opened instead.
     */
    private void addNextPlay(int type) {
        if (downloadUrl != null && downloadUrl.length() > downloadUrl.indexOf("=") + 1) {

            String youtubeId = getYoutubeid();
            final Song song =new Song(mtitle, "","", "", youtubeId);
            Playlist playList = DataSource.playList;
            if(playList !=null){
                List<Song> songs = playList.songs;
                if(songs != null&&songs.size()>0){
                    int playingIndex = playList.playingIndex;
                    int  index = playingIndex +1;
                    List<Song> songs_ = DataSource.playList.songs;
                    if (songs_ == null || (index < 0) || (index > songs_.size())) {
                        ToastUtil.show(getActivity(), LanguageManager.getInstance().getText(211));
                        return;
                    }
                    DataSource.playList.addSong(song, index);
                    if(type ==1){
                        newPlayerPlayThisSong(song);
                    }else {
                        newPlayerAddAsNext(song);
                    }
                    ToastUtil.show(getActivity(), LanguageManager.getInstance().getText(681));
                    return;
                }
            }

            String song_name = song.getSong_name();
            String youtube_id =song.getYoutube_id();
            // On the fallback path the title also fills the second and fourth Song fields.
            Song download_model = new Song(song_name, song_name,"", song_name,youtube_id);

            Playlist songBean = new Playlist(download_model);
            Playlist alea = songBean;
            alea.prepare();

            ToastUtil.show(getActivity(), LanguageManager.getInstance().getText(681));
            UIHelper.openPlayList(getActivity(), alea, 23,105,1,null);

        }
    }


    /**
     * Acts only when the song has an id and the notification player service runs; the one-song
     * queue is stored in DataHolder under "play_queue_youtube" before UIHelper is told to play it.
     * Without the service the song only sits in DataSource.playList.
     */
    private void newPlayerPlayThisSong(Song song) {
        if (song != null && !TextUtils.isEmpty(song.getYoutube_id()) && ServiceUtils.isServiceRunning(getActivity(), "com.music.youngradiopro.newplayer.player.MusicNotificationService")) {
            Playlist songBean = new Playlist(song);
            Playlist alea = songBean;
            PlayQueue playQueue = PlaylistFactory.createSongPlaylist(alea);

            DataHolder.getInstance().save("play_queue_youtube", playQueue);
            UIHelper.playQueue(getContext(),playQueue,1,120);
        }
    }

    /**
     * Same guard and DataHolder step as newPlayerPlayThisSong, but asks UIHelper to queue the song
     * next instead of playing it.
     */
    private void newPlayerAddAsNext(Song song) {
        if (song != null && !TextUtils.isEmpty(song.getYoutube_id()) && ServiceUtils.isServiceRunning(getActivity(), "com.music.youngradiopro.newplayer.player.MusicNotificationService")) {
            Playlist songBean = new Playlist(song);
            Playlist alea = songBean;
            PlayQueue playQueue = PlaylistFactory.createSongPlaylist(alea);

            DataHolder.getInstance().save("play_queue_youtube", playQueue);
            UIHelper.addQueueNext(getActivity(),playQueue);
        }
    }

    /**
     * Same start decision as playMusic, but the first branch reads BUSINESS_MODE instead of the
     * two data-saver flags, and the song's first field is "Youtube" while the playlist name is the
     * page title.
     */
    private void openActivity(String youtubeid) {
        Song download_model = new Song("Youtube", "", "", "", youtubeid);
        Playlist alea = new Playlist(download_model);
        alea.name = mtitle;
        alea.prepare();

        boolean businessMode = (boolean) SpUtil.get(ResourceUtil.getContext(), "BUSINESS_MODE", false);
        int youtube_background_model = (int) SpUtil.get(ResourceUtil.getContext(), "PLAY_BACK_CHOOSE", -1);
        if (youtube_background_model != 0) {
            if(!businessMode)
            {
                UIHelper.openPlayList(getContext(), alea, 23,105,1,null);
            }else {
                if (ServiceUtils.isServiceRunning(ResourceUtil.getContext(), "com.music.youngradiopro.newplayer.player.MusicNotificationService")) {
                    if(DataSource.playList !=null){
                        DataSource.playList.addSong(download_model,DataSource.playList.playingIndex+1);
                    }
                    PlayQueue playQueue =PlaylistFactory.createSongPlaylist(alea);

                    DataHolder.getInstance().save("play_queue_youtube", playQueue);
                    UIHelper.playQueue(getContext(),playQueue,1,105);
                } else {
                    UIHelper.openPlayList(getContext(), alea, 23,105,1,null);
                }
            }

        } else {
            if (ServiceUtils.isServiceRunning(ResourceUtil.getContext(), "com.music.youngradiopro.newplayer.player.MusicNotificationService")) {
                PlayQueue playQueue =PlaylistFactory.createSongPlaylist(alea);
                if(DataSource.playList !=null){
                    DataSource.playList.addSong(download_model,DataSource.playList.playingIndex+1);
                }
                DataHolder.getInstance().save("play_queue_youtube", playQueue);
                UIHelper.playQueue(getContext(),playQueue,1,105);
            } else {
                UIHelper.openPlayList(getContext(), alea, 23,105,1,null);
            }
        }
    }

    /**
     * Builds a one-song playlist named after the page title and chooses how to start it.
     * PLAY_BACK_CHOOSE defaults to -1, so an unset value takes the first branch: with neither
     * DOWNLOAD_MODE nor PRIORITY_SWITCH_STATUS on, it opens the playlist screen. Otherwise, and
     * always when the value is 0, a running player service gets the song inserted after the
     * current one and the queue played; without the service the playlist screen opens.
     */
    private void playMusic() {
        if (downloadUrl != null && downloadUrl.length() > downloadUrl.indexOf("=") + 1) {
            String youtubeid = "";
            // Same id extraction as getYoutubeid.
            if (downloadUrl.contains("&") && downloadUrl.indexOf("&") > downloadUrl.indexOf("=") + 1)
                youtubeid = downloadUrl.substring(downloadUrl.indexOf("=") + 1, downloadUrl.indexOf("&"));
            else
                youtubeid = downloadUrl.substring(downloadUrl.indexOf("=") + 1, downloadUrl.length());

            Song download_model = new Song("" + mtitle, "","", "", youtubeid);
            Playlist songBean = new Playlist(download_model);
            Playlist alea = songBean;
            alea.name =download_model.song_name;
            alea.prepare();


            int youtube_background_model = (int) SpUtil.get(ResourceUtil.getContext(), "PLAY_BACK_CHOOSE", -1);
            boolean dataSaver = PrefUtil.getBoolean(ResourceUtil.getContext(), "DOWNLOAD_MODE", false)
                    ||(boolean)SpUtil.get(ResourceUtil.getContext(), "PRIORITY_SWITCH_STATUS", false);;
            if (youtube_background_model != 0) {
                if(!dataSaver)
                {
                    UIHelper.openPlayList(getContext(), alea, 22,104,1,null);
                }else {
                    if (ServiceUtils.isServiceRunning(ResourceUtil.getContext(), "com.music.youngradiopro.newplayer.player.MusicNotificationService")) {
                        if(DataSource.playList !=null){
                            DataSource.playList.addSong(download_model,DataSource.playList.playingIndex+1);
                        }
                        PlayQueue playQueue =PlaylistFactory.createSongPlaylist(alea);

                        DataHolder.getInstance().save("play_queue_youtube", playQueue);
                        UIHelper.playQueue(getContext(),playQueue,1,104);
                    } else {
                        UIHelper.openPlayList(getContext(), alea, 22,104,1,null);
                    }
                }


            } else {
                if (ServiceUtils.isServiceRunning(ResourceUtil.getContext(), "com.music.youngradiopro.newplayer.player.MusicNotificationService")) {
                    PlayQueue playQueue =PlaylistFactory.createSongPlaylist(alea);
                    if(DataSource.playList !=null){
                        DataSource.playList.addSong(download_model,DataSource.playList.playingIndex+1);
                    }
                    DataHolder.getInstance().save("play_queue_youtube", playQueue);
                    UIHelper.playQueue(getContext(),playQueue,1,104);
                } else {
                    UIHelper.openPlayList(getContext(), alea, 22,104,1,null);
                }

            }
        }
    }

    /**
     * Same start decision as playMusic for a whole parsed list; on the service path all songs go
     * in as a block after playingIndex. An empty list does nothing, and the caller has already
     * hidden the progress overlay.
     */
    final void playPlayListMusic(PlaylistResponse response) {
        List<PlaylistResponse.PlaylistDataBean2> song_list = response.data.song_list;
        if (song_list != null && song_list.size() > 0) {
            Playlist alea = new Playlist();
            new ArrayList<>();
            for (PlaylistResponse.PlaylistDataBean2 yoti : response.data.song_list) {
                alea.addSong(new Song(yoti.ytitle, "", "", "", yoti.yid));
            }
            alea.prepare();

            int youtube_background_model = (int) SpUtil.get(ResourceUtil.getContext(), "PLAY_BACK_CHOOSE", -1);
            boolean dataSaver = PrefUtil.getBoolean(ResourceUtil.getContext(), "DOWNLOAD_MODE", false)
                    ||(boolean)SpUtil.get(ResourceUtil.getContext(), "PRIORITY_SWITCH_STATUS", false);
            if (youtube_background_model != 0) {
                if(!dataSaver)
                {
                    UIHelper.openPlayList(getContext(), alea, 22,104,1,null);
                }else {
                    if (ServiceUtils.isServiceRunning(ResourceUtil.getContext(), "com.music.youngradiopro.newplayer.player.MusicNotificationService")) {
                        if(DataSource.playList !=null){
                            DataSource.playList.addSong(alea.songs,DataSource.playList.playingIndex+1);
                        }
                        PlayQueue playQueue =PlaylistFactory.createSongPlaylist(alea);

                        DataHolder.getInstance().save("play_queue_youtube", playQueue);
                        UIHelper.playQueue(getContext(),playQueue,1,104);
                    } else {
                        UIHelper.openPlayList(getContext(), alea, 22,104,1,null);
                    }
                }

            } else {
                if (ServiceUtils.isServiceRunning(ResourceUtil.getContext(), "com.music.youngradiopro.newplayer.player.MusicNotificationService")) {
                    PlayQueue playQueue =PlaylistFactory.createSongPlaylist(alea);
                    if(DataSource.playList !=null){
                        DataSource.playList.addSong(alea.songs,DataSource.playList.playingIndex+1);
                    }
                    DataHolder.getInstance().save("play_queue_youtube", playQueue);
                    UIHelper.playQueue(getContext(),playQueue,1,104);
                } else {
                    UIHelper.openPlayList(getContext(), alea, 22,104,1,null);
                }
            }
        }
    }

    /**
     * Retries left for the current page load; getPageUrl resets it to 5 and PageLoadTask's failure
     * paths count it down from the background thread.
     */
    int tryNum = 5;

    /**
     * Collects group 1 of every match in order, or an empty list when none match. With the
     * built-in list_id_reg, a URL with "?list=" followed by 10 to 50 id characters yields that id,
     * unless "start_radio" appears later in the URL.
     */
    private ArrayList<String> getPlayListIdString(String list_id_reg,String content){
        Pattern compile =  Pattern.compile(list_id_reg);
        Matcher matcher = compile.matcher(content);
        ArrayList<String> strs = new ArrayList<>();
        String str = "";
        while (matcher.find()) {
            str = matcher.toMatchResult().group(1);
            strs.add(str);
        }
        return strs;
    }



    /**
     * Built-in patterns, copied into playlist_reg when AdBrandManager supplies none.
     */
    private String list_id_reg = "youtube\\.com/.*?[&\\?]list=([a-zA-Z0-9_-]{10,50})((?!start_radio).)*$";
    /**
     * Group 1 is the 11-character id after /watch and any one separator character, group 2 the
     * title attribute found within the next 200 characters.
     */
    private String trending_reg = "href=\"/watch.{1}v=(.{11})\".{1,200}?title=\"(.*?)\"";

    /**
     * The same two attributes in either order, so the group order differs: title then id here, id
     * then title in song_ytb_title.
     */
    private String song_title_ytb = "data-title=\"(.*?)\".{0,100}?data-video-id=\"(.{11})\"";
    private String song_ytb_title = "data-video-id=\"(.{11})\".{0,100}?data-title=\"(.*?)\"";
    private String youtube_mix = "videoId.{0,3}:.{1,3}([a-zA-Z0-9_\\\\-]{11}).{1,1000}?playlistPanelVideoRenderer.{1,100}?simpleText.{3,4}\\\\\\\"(.{1,300})?.{6}longBylineText";
    /**
     * Group 1 takes everything after the assignment to the end of that line, since . does not
     * match line breaks; getString2 keeps the last such match.
     */
    private String playlist_init_data = "window.{1}\\\"ytInitialData\\\".{1} = (.*)";

    /**
     * Single entry for re-evaluating a URL: each title event, button tap or retry gives the next
     * page load a full budget of 5 retries.
     */
    private void getPageUrl(String url, boolean isClock) {

        tryNum = 5;
        setDownUI(url, isClock);
    }

    private void setUI() {

        if(webview ==null){
            return;
        }

        // Icons follow the WebView history: one image when back or forward is possible, another
        // when not.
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            // 判断fragment是否可见
            if (getUserVisibleHint() && !isShowSh) {
                isShowSh = true;
                setIsResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    boolean isShowSh = false;

    /**
     * 自定义引导页
     */
    public void showGuide(final boolean isClick) {

        // A tap always opens the guide; otherwise it opens while the YOUTOBE_GUIDE_SEARCH_FIRST
        // preference is false, its default. This method does not set that preference.
        if(getActivity() == null) {
            return;
        }

        if(isClick) {
            showGuideUI();
            return;
        }

        boolean isShowManageGuide = (boolean) SpUtil.get(App.getAppContext(), "YOUTOBE_GUIDE_SEARCH_FIRST", false);
        if(!isShowManageGuide) {
            showGuideUI();
        }
    }

    private void showGuideUI() {

        Intent intent = new Intent(getActivity(), GuideActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.u11rate_setting, R.anim.i5placement_weakens);
    }

    @OnClick(R.id.dhlp)
    public void setClick_browser_home() {
        // Reloads the start URL built in init; without a keyword url is empty and nothing happens.
        if (webview != null && !TextUtils.isEmpty(url)) {
            if (iv_download != null)
                iv_download.setVisibility(View.GONE);
            webview.loadUrl(url);
        }
    }

    @OnClick(R.id.dGZV)
    public void setClick_browser_back() {
        if (webview == null) {
            return;
        }

        // The button is hidden before navigating because it belongs to the page being left; the
        // next title event decides it again.
        if (webview.canGoBack()) {
            if (iv_download != null)
                iv_download.setVisibility(View.GONE);
            webview.goBack();
        } //返回上一页面
    }

    @OnClick(R.id.dIhy)
    public void setClick_browser_forward() {
        if (webview == null) {
            return;
        }

        // Same as the back button, for forward history.
        if (webview.canGoForward()) {

            if (iv_download != null)
                iv_download.setVisibility(View.GONE);
            webview.goForward();
        }
    }

    @OnClick(R.id.dFDq)
    public void setClick_browser_refresh() {
        if (webview == null)
            return;
        if (webview != null) {
            // Same as btn_retry: isError is cleared so onPageFinished can hide the retry button
            // after the reload.
            isError=false;
            webview.reload();
            btn_retry.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ddch)
    public void setClick_browser_help() {
        showGuide(true);
    }


    /**
     * 启动移动按钮
     */

    private void startAnimation() {
        // Bounces run 150 ms apart, each raising jumpNum; at 5 the counter resets and, while
        // isShowAnimation holds, one more bounce follows after 6 seconds, which clears the flag.
        // That bounce calls back here with jumpNum 0, starting a last run of five, after which the
        // cleared flag schedules nothing more.
        if (jumpNum >= 5) {
            jumpNum = 0;
            if (isShowAnimation)
                ThreadUtils.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.what = 1;
                        handler.sendMessage(msg);
                        isShowAnimation = false;
                    }
                }, 1000 * 6);
        } else {
            ThreadUtils.runDelayed(new Runnable() {
                @Override
                public void run() {
                    jumpNum++;
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
            }, 150);
        }
    }

    private int jumpNum = 0;
    private boolean isShowAnimation = true;
    private List<String> urlList = new ArrayList<>();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife sets the bound fields to null here, which is why many callbacks check
        // isAdded or the views for null.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        // Drops queued bounce messages so handleMessage does not touch the views after
        // destruction.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
