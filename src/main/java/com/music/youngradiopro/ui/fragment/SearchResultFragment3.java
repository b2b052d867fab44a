/*
 * Shows a paged list of search results for one source id, with an optional best-match artist
 * playlist header, per-row download badges, and play and favorite actions. When the view is
 * created, initViews builds the adapter, shows the loading layout, requests page 1 through
 * loadSearchData and seeds the adapter with finished download records read from the local
 * database. Later pages come from onLoadMoreRequested, and swipe refresh resets paging to page 1.
 * A successful response appends rows; on page 1 it first clears earlier data, inserts a
 * placeholder row and binds the header. EventBus Message events update download status and
 * progress on matching rows in place. Row taps build a one-song Playlist and pick a playback route
 * from the play-mode and premium preferences.
 */
package com.music.youngradiopro.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.CallbackManager;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.data.LoadState;
import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.data.LocalCache;
import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.data.bean.ArtistPlaylistBean;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.SearchYoutubeBean;
import com.music.youngradiopro.data.bean.SearchYoutubeBean.SearchYoutubeBeanNew2;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.data.event.PlayRequestEvent;
import com.music.youngradiopro.downservice.DownloadInfo;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.mvc.common.ApiCallback;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.newplayer.PlaylistFactory;
import com.music.youngradiopro.newplayer.player.BasePlayerController;
import com.music.youngradiopro.newplayer.player.MusicNotificationService;
import com.music.youngradiopro.newplayer.playlist.PlayQueue;
import com.music.youngradiopro.newplayer.playlist.PlayQueueItem;
import com.music.youngradiopro.ui.activity.SearchActivity;
import com.music.youngradiopro.ui.adapter.ItemClickListener;
import com.music.youngradiopro.ui.adapter.YoutubeSearchAdapter;
import com.music.youngradiopro.ui.popwindow.OptionsDialog;
import com.music.youngradiopro.ui.popwindow.SongOptionsDialog3;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DialogHelper;
import com.music.youngradiopro.util.DownloadManager2;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.FavoritePlaylistUtils;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.ServiceUtils;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import analytics.JsonUtils;
import analytics.ThreadUtils;

/**
 * Acts as its own row click, swipe refresh, load-more and row-child click listener, so every user
 * action on the list comes back into this class.
 */
public class SearchResultFragment3 extends SubscriptionFragment implements BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, ItemClickListener<SearchYoutubeBeanNew2> {

    /**
     * Set by newInstance, then replaced in onCreate by the intent extra as text; only the
     * visibility report in loadInitialData reads it.
     */
    private String tag = "";
    private SearchFragment4 listener;
    CallbackManager callbackManager;
    private String pageToken = "";
    /**
     * One-based page number sent with each request. Load-more increments it and refresh resets it
     * to 1. The value 1 also tells showSearchResults to clear old rows and tells loadSearchData to
     * bind the header.
     */
    private int page = 1;
    private int pageSize = 20;

    public String sourceId;
    /**
     * Passed through to every reportShare call as context for the event.
     */
    private int sourceType;
    /**
     * Per-source object from LocalCache, assigned in onCreate only when arguments exist; row taps
     * and the popup path write to it.
     */
    private LoadState playerHelper;

    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    RelativeLayout loadingLayout;
    View emptyView;

    private YoutubeSearchAdapter adapter;


    /**
     * 1 after a response that carried songs, 2 after an empty response or an error, 0 before any
     * response; reported by loadInitialData.
     */
    private int loadState;
    /**
     * 1 when the header was attached for a named artist, 2 when the best match had no artist name,
     * 0 until bindHeader runs.
     */
    private int headerState;

    /**
     * Best-match playlist id, set only when the header is attached; reported as a string.
     */
    private int playlistId = 0;

    /**
     * Becomes true in loadInitialData, so setUserVisibleHint sends the visibility report once per
     * instance.
     */
    boolean requested = false;
    /**
     * Download badge borrowed from SearchActivity in initViews; stays null under any other host
     * activity.
     */
    private TextView countText;
    private RelativeLayout topLayout;

    /**
     * Header views are inflated once in initHeaderView and filled by bindHeader on each page-1
     * response.
     */
    private View headerView;
    private LinearLayout headerContainer;
    private TextView headerArtist;

    private ImageView coverImage;
    /**
     * Recreated on every bindHeader call and bound to headerButton; the header's play button reads
     * and flips its isFavorite flag.
     */
    private FavoritePlaylistUtils headerHelper;
    private Playlist playlist;
    private TextView headerButton;

    /**
     * Only sourceId goes into the arguments bundle, which onCreate reads back; tag and sourceType
     * are written straight to the fields.
     */
    public static SearchResultFragment3 newInstance(String tag, String sourceId, int sourceType) {
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.KEY_SOURCE_ID, sourceId);
        SearchResultFragment3 fragment = new SearchResultFragment3();
        fragment.setArguments(bundle);
        fragment.sourceType = sourceType;
        fragment.tag = tag;
        fragment.sourceId = sourceId;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.echopredictvl;
    }

    /**
     * Wraps the best-match bean in a Playlist whose albumId is the playlist id as text, then binds
     * a fresh favorite helper to the header button. View updates run only while the fragment is
     * added. The bean is kept as the container's tag so the header click handler can read it
     * later.
     */
    private void bindHeader(ArtistPlaylistBean artist) {
        playlist = new Playlist();
        playlist.name = artist.getArtist_name();
        playlist.albumId = artist.getPlaylist_id() + "";
        playlist.cover = artist.getPlaylist_cover();
        playlist.prepare();

        headerHelper = new FavoritePlaylistUtils(getActivity(), headerButton, playlist);
        headerHelper.setPlaylistType();

        if (isAdded()) {
            ImageLoader.loadUrlFaded(getActivity(), coverImage, artist.getPlaylist_cover(), R.drawable.ideaincrementspll);
            headerArtist.setText(artist.getArtist_name());
            headerContainer.setVisibility(View.VISIBLE);
            headerContainer.setTag(artist);
            // Refresh can call this again on page 1, so removing the header before adding it keeps
            // the adapter at one copy. Scrolling to 0 brings the new header into view.
            if (!TextUtils.isEmpty(artist.getArtist_name())) {
                adapter.removeHeaderView(headerView);
                adapter.addHeaderView(headerView);
                recyclerView.scrollToPosition(0);
                headerState = 1;
                playlistId = artist.getPlaylist_id();
            } else {
                headerState = 2;
            }

        }
    }


    private int intentValue;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra's key comes from ConfigHelper. An absent extra gives 0, so tag becomes "0".
        intentValue = getActivity().getIntent().getIntExtra(ConfigHelper.decryptAes("", ""), 0);
        if (getArguments() != null) {
            sourceId = getArguments().getString(AppConstants.KEY_SOURCE_ID);
            sourceType = getArguments().getInt(AppConstants.KEY_SOURCE_TYPE);
            // The cache entry is looked up or created by sourceId, so fragments for the same
            // source share one LoadState.
            playerHelper = LocalCache.getInstance().getOrCreatePlaylist(sourceId);
        }
        tag = intentValue + "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Needs the adapter, so initViews calls it only after creating the adapter. It inflates and
     * wires the header but does not attach it; bindHeader does that. Both labels are read from
     * ConfigHelper by number.
     */
    private void initHeaderView() {
        if (adapter == null)
            return;
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.taskredefineshll, null);
        headerContainer = (LinearLayout) headerView.findViewById(R.id.fl_acS2);
        coverImage = (ImageView) headerView.findViewById(R.id.btn_anG7);
        headerArtist = (TextView) headerView.findViewById(R.id.sa_anu6);
        TextView labelTv = (TextView) headerView.findViewById(R.id.rl_ahe0);
        labelTv.setText(ConfigHelper.getInstance().getConfigValue(568));
        headerButton = headerView.findViewById(R.id.btn_abm6);
        headerButton.setText(ConfigHelper.getInstance().getConfigValue(410));

        LinearLayout buttonPlay = headerView.findViewById(R.id.fl_aFH4);

        // The tag is null until bindHeader runs, so taps before the first page-1 response do
        // nothing. Afterwards the tap reports the playlist id and opens the titled page for that
        // playlist.
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArtistPlaylistBean artist = (ArtistPlaylistBean) headerContainer.getTag();
                if (artist != null) {
                    String idStr = artist.getPlaylist_id() + "";
                    EventReporter.reportShare(4, "", idStr, sourceId, sourceType);
                    UIHelper.openTitledPage(getActivity(), artist.getArtist_name(), artist.getPlaylist_id() + "", 0, artist.getPlaylist_cover(), -1);
                }
            }
        });

        // The report code is chosen from the state before the toggle: 13 when already favorite, 12
        // otherwise. The flag is then flipped, the button text refreshed and the helper told of
        // the change. headerHelper is created in bindHeader.
        buttonPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headerHelper.isFavorite) {
                    String idStr = playlist.albumId + "";
                    EventReporter.reportShare(13, "", idStr, sourceId, sourceType);
                } else {
                    String idStr = playlist.albumId + "";
                    EventReporter.reportShare(12, "", idStr, sourceId, sourceType);
                }
                headerHelper.isFavorite = !headerHelper.isFavorite;
                headerHelper.setplaylisttext();
                headerHelper.onFavoriteChanged();
            }
        });
    }

    private void addPlaceholderHeader() {
        if (adapter == null)
            return;
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.casehistorymthod, null);
        LinearLayout containerLayout = itemView.findViewById(R.id.rl_aNk5);
        adapter.addHeaderView(itemView);
    }


    /**
     * Data loading starts from initViews instead, so this hook stays empty.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.iv_adf0);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.sa_aKJ2);
        loadingLayout = (RelativeLayout) view.findViewById(R.id.iv_aGO5);
        emptyView = view.findViewById(R.id.ll_aNa2);
        // Registration happens here but unregistration happens in onDestroy, and the view can be
        // recreated in between. greenrobot EventBus throws on a second register, so the
        // isRegistered check is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Created before initViews so the song options dialog and onActivityResult share the same
        // CallbackManager.
        callbackManager = CallbackManager.Factory.create();
        initViews();
    }


    public void setListener(SearchFragment4 listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Pairs with the guarded register in onViewCreated; it runs once, when the fragment itself
        // is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Wires the badge, list, adapter and header, then starts the page-1 request. Last, it maps
     * finished download records by shortened id so the adapter can mark rows already on the
     * device.
     */
    private void initViews() {
        if (getActivity() instanceof SearchActivity) {
            SearchActivity mainActivity = (SearchActivity) getActivity();
            topLayout = mainActivity.contentLayout;
            countText = mainActivity.downloadBadge;
            // The badge shows the current download task count and is hidden when that count is 0.
            if (LocalCache.getInstance().getDownloadTaskCount() == 0) {
                countText.setVisibility(View.GONE);
            } else {
                countText.setVisibility(View.VISIBLE);
                countText.setText(LocalCache.getInstance().getDownloadTaskCount() + "");
            }
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemViewCacheSize(20);
        adapter = new YoutubeSearchAdapter(getActivity(), new ArrayList<>(), sourceId);
        // Lets header and footer stay visible together with the adapter's empty view.
        adapter.setHeaderFooterEmpty(true, true);
        adapter.setOnItemClickListener(this);
        adapter.setEnableLoadMore(true);
        recyclerView.setAdapter(adapter);
        // Binding load-more to the RecyclerView makes the adapter call onLoadMoreRequested when
        // the list nears its end.
        adapter.setOnLoadMoreListener(this, recyclerView);

        // Must follow adapter creation, because initHeaderView returns early while adapter is
        // null.
        initHeaderView();

        adapter.setEmptyView(R.layout.longconsumeprss);
        adapter.setClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The loading layout stays up until a response calls showContent or showEmpty.
        showLoading();
        loadSearchData(sourceId);

        Map<String, DownloadVideoBean> map = new HashMap<>();

        // Queries DownloadVideoBean rows whose column, named by ConfigHelper, equals 8. The loop
        // below checks getDownStatus() == 8 again before using a record.
        List songs = LiteOrmHolder.getInstance().query(QueryBuilder.create(DownloadVideoBean.class).
                whereEquals(ConfigHelper.decryptAes("", ""), 8));
        if (null != songs) {
            for (int i = 0; i < songs.size(); i++) {
                DownloadVideoBean record = (DownloadVideoBean) songs.get(i);
                String youtubeId = record.getYoutubeId();
                int status = record.getDownStatus();
                if (status == 8 && !TextUtils.isEmpty(youtubeId)) {
                    // key is the stored id without its last three characters
                    int endIndex = youtubeId.length() - 3;
                    // endIndex > 0 skips ids of three characters or fewer. For example, a
                    // 14-character id gives endIndex 11, and its first 11 characters become the
                    // key.
                    if (endIndex > 0 && youtubeId.length() > endIndex) {
                        String key = youtubeId.substring(0, endIndex);
                        map.put(key, record);
                    }
                }
            }
            // Set only when the query returned a list; an empty list still installs an empty map.
            adapter.setLocalBeans(map);
        }
    }


    /**
     * Ending load-more after the toast stops the adapter from asking for further pages.
     */
    private void showErrorAndEnd(String message) {
        ToastUtil.show(getContext(), message);
        if (adapter != null)
            adapter.loadMoreEnd();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the Facebook CallbackManager that was handed to SongOptionsDialog3.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Events are ignored while the fragment is not the visible page, so hidden pages do not redraw
     * rows. Codes 5, 6 and 7 carry a status change and 16 carries progress; in each case obj must
     * be a DownloadInfo.
     */
    @Subscribe
    public void onEvent(Message event) {
        if (!getUserVisibleHint()) {
            return;
        }
        if (event != null) {
            switch (event.what) {
                case 5:
                case 6:
                case 7:
                    DownloadInfo task = (DownloadInfo) event.obj;
                    updateDownloadState(task);
                    break;
                case 16:
                    task = (DownloadInfo) event.obj;
                    updateDownloadProgress(task);
                    break;
            }
        }
    }

    /**
     * Runs on the UI thread because adapter data and notifications must be touched there. It
     * matches a row whose youtube_id equals the task id after DownloadManager2.stripExtension,
     * sets type 3 and the task status, and redraws only the first match.
     */
    private void updateDownloadState(final DownloadInfo task) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter == null || adapter.getData().size() <= 0) {
                    return;
                }
                List<SearchYoutubeBeanNew2> data = adapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    SearchYoutubeBeanNew2 s = data.get(i);
                    if (TextUtils.equals(s.youtube_id, DownloadManager2.getInstance().stripExtension(task.youtubeId))) {
                        s.setDownType(3);
                        s.setDownStatus(task.status);
                        // Adapter positions count the header row. For example, data index 2
                        // becomes adapter position 3 when a header is attached. The "tag" payload
                        // asks for a partial rebind instead of a full one.
                        if (adapter.getHeaderLayoutCount() == 0) {
                            adapter.notifyItemChanged(i, "tag");
                        } else {
                            // shift by one for the header row
                            if (i + 1 > data.size())
                                return;
                            adapter.notifyItemChanged(i + 1, "tag");
                        }
                        break;
                    }
                }
            }
        });

    }

    /**
     * Same matching as updateDownloadState. It stores the size and progress, forces status 2 on
     * the row, and redraws only that row with the header offset applied.
     */
    private void updateDownloadProgress(final DownloadInfo task) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter == null || adapter.getData().size() <= 0) {
                    return;
                }
                List<SearchYoutubeBeanNew2> data = adapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    SearchYoutubeBeanNew2 s = data.get(i);
                    if (TextUtils.equals(s.youtube_id, DownloadManager2.getInstance().stripExtension(task.youtubeId))) {
                        s.setDownType(3);
                        s.setTotalSize(task.totalSize);
                        s.setProgress(task.progress);
                        s.setDownStatus(2);
                        if (adapter.getHeaderLayoutCount() == 0) {
                            adapter.notifyItemChanged(i, "tag");
                        } else {
                            if (i + 1 > data.size())
                                return;
                            adapter.notifyItemChanged(i + 1, "tag");
                        }
                        break;
                    }
                }
            }
        });
    }

    /**
     * Loads nothing itself; it marks the report as sent and reports the tag, playlist id,
     * loadState and headerState. When called from setUserVisibleHint before any response, those
     * states are still 0.
     */
    public void loadInitialData() {
        requested = true;
        EventReporter.reportPlayEnd(tag, 1, playlistId + "", loadState, sourceId, "", headerState, sourceType, 0);
    }

    /**
     * position indexes adapter data, because BaseQuickAdapter passes data positions here. String
     * concatenation turns null name, artist or id values into the text "null" instead of failing.
     * The song becomes a one-song Playlist, and playback then depends on the stored play mode and
     * premium flags.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PrefsStore.putPref(getActivity(), AppConstants.KEY_PLAY_FLAG, true);
        Object obj = adapter.getData().get(position);
        if (obj instanceof SearchYoutubeBeanNew2) {
            SearchYoutubeBeanNew2 youtube = (SearchYoutubeBeanNew2) obj;
            playerHelper.addToCache(youtube.youtube_id);
            final Song song = new Song(youtube.name + "", youtube.artist_name + "",
                    "", youtube.artist_name + "", youtube.youtube_id + "");
            song.setDuration(youtube.length + "");
            song.setViews(youtube.browser_count + "");

            EventReporter.reportNoOpTriple2(position + "", song.youtube_id, "");
            EventReporter.reportNoOpTriple("", position + "", song.getAlbum_name() + "");

            if (youtube.youtube_id != null) {
                EventReporter.reportShare(5, youtube.youtube_id, "", sourceId, sourceType);
            } else {
                EventReporter.reportShare(5, "", "", sourceId, sourceType);
            }

            final Playlist playlist = new Playlist(song);
            playlist.name = song.song_name;
            playlist.prepare();

            int playMode = (int) PrefsStore.getPref(AppUiUtils.getAppContext(), AppConstants.KEY_PLAY_MODE, -1);
            // Premium counts as true when either stored flag is set, one read through PrefsUtils
            // and the other through PrefsStore.
            boolean premiumStatus = PrefsUtils.getBoolean(AppUiUtils.getAppContext(), AppConstants.KEY_PREMIUM_STATUS, false) || (boolean) PrefsStore.getPref(AppUiUtils.getAppContext(), AppConstants.KEY_PREMIUM_FLAG, false);
            // Play mode 0, or premium in any other mode, with the notification service already
            // running: the song is inserted right after the current one in SongApi.playQueue. For
            // example, playingIndex 3 puts it at 4. The service is then restarted with a new queue
            // stored under PLAYER_KEY. Every other case calls playPlaylist.
            if (playMode == 0) {
                if (ServiceUtils.isServiceRunning(AppUiUtils.getAppContext(), MusicNotificationService.class.getName())) {
                    PlayQueue playInstance = PlaylistFactory.createSongPlaylist(playlist);
                    Playlist current = SongApi.playQueue;
                    if (current != null) {
                        current.addSong(song, current.playingIndex + 1);
                    }
                    LocalCache.getInstance().setAttribute(BasePlayerController.PLAYER_KEY, playInstance);
                    UIHelper.startServiceWithAd(getContext(), playInstance, 1, 104);
                } else {
                    UIHelper.playPlaylist(getContext(), playlist, 22, 104, 1, null);
                }
            } else {
                if (premiumStatus) {
                    if (ServiceUtils.isServiceRunning(AppUiUtils.getAppContext(), MusicNotificationService.class.getName())) {
                        Playlist current = SongApi.playQueue;
                        if (current != null) {
                            current.addSong(song, current.playingIndex + 1);
                        }
                        PlayQueue playInstance = PlaylistFactory.createSongPlaylist(playlist);
                        LocalCache.getInstance().setAttribute(BasePlayerController.PLAYER_KEY, playInstance);
                        // Only the premium path resets the stored play count to 1 before starting
                        // the service.
                        PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.KEY_PLAY_COUNT, 1);
                        UIHelper.startServiceWithAd(getContext(), playInstance, 1, 104);
                    } else {
                        UIHelper.playPlaylist(getContext(), playlist, 22, 104, 1, null);
                    }
                } else {
                    UIHelper.playPlaylist(getContext(), playlist, 22, 104, 1, null);
                }
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number advances before the request, and loadSearchData reads it when the
        // response arrives.
        page++;
        loadSearchData(sourceId);
    }

    @Override
    public void onRefresh() {
        // Page 1 makes the response clear the existing rows and rebind the header.
        page = 1;
        pageToken = "";
        loadSearchData(sourceId);
    }

    /**
     * query is the source id. The callbacks read page when they run, so page must not change
     * between a request and its response. Each outcome sets loadState, which loadInitialData
     * reports.
     */
    public void loadSearchData(String query) {
        long startTime = System.currentTimeMillis();
        ApiRequests.postIntAndStringS(page, query, new ApiCallback() {
            @Override
            public void onSuccess(int code, String result) {
                if (swipeRefreshLayout != null)
                    swipeRefreshLayout.setRefreshing(false);
                // Reports the time from request to response in milliseconds, as text.
                EventReporter.skipReportText((System.currentTimeMillis() - startTime) + "");
                SearchYoutubeBean searchY = JsonUtils.fromJson(result, SearchYoutubeBean.class);
                // A response counts as a result only when both data and its song list are present,
                // even if that list is empty.
                if (null != searchY.data
                        && null != searchY.data.song) {
                    loadState = 1;
                    showSearchResults(searchY);
                    showContent();
                    // Only the first page carries the header, so later pages leave the header
                    // untouched.
                    if (page == 1) {
                        bindHeader(searchY.data.best_match);
                    }
                } else {
                    // A missing data or song list is treated like an error: toast, end load-more,
                    // empty view.
                    loadState = 2;
                    showErrorAndEnd(ConfigHelper.decryptAes("", ""));
                    showEmpty();
                }
                System.out.println();
            }

            @Override
            public void onFailure(int code, String message) {
                showErrorAndEnd(message);
                showEmpty();
                if (swipeRefreshLayout != null)
                    swipeRefreshLayout.setRefreshing(false);
                System.out.println();
            }

            @Override
            public void onError(int code, String message, String exception) {
                showErrorAndEnd(message);
                showEmpty();
                loadState = 2;
                System.out.println();
            }
        });
    }

    /**
     * Appends a page of rows; page 1 first clears the adapter's own list. The placeholder is added
     * to the response list in place, so it ends up among the rows.
     */
    private void showSearchResults(SearchYoutubeBean searchY) {
        List<SearchYoutubeBean.SearchYoutubeBeanNew2> list = searchY.data.song;
        if (page == 1) {
            adapter.getData().clear();
            if (list.size() > 0) {
                // extra placeholder row after the fifth result, or at the end
                SearchYoutubeBean.SearchYoutubeBeanNew2 placeHolder = new SearchYoutubeBean.SearchYoutubeBeanNew2();
                placeHolder.cover = ConfigHelper.decryptAes("", "");
                // With 20 results the placeholder lands at index 5, the sixth row, giving 21 rows.
                // With 3 results it is appended at index 3. An empty page 1 gets no placeholder.
                if (list.size() > 5) {
                    list.add(5, placeHolder);
                } else {
                    list.add(placeHolder);
                }
            }
        }

        adapter.addData(list);
        if (adapter != null) {
            adapter.loadMoreComplete();
            // An empty page ends load-more, so no further page is requested after the first empty
            // one.
            if (list.size() == 0) {
                adapter.loadMoreEnd();
            }
        }
    }

    /**
     * position must index adapter data, because toggleFavorite reads the row at that index. The
     * clicked child's id picks the action: one id opens the song menu, the other adds the song to
     * a list or toggles its favorite.
     */
    @Override
    public void onItemClick(int position, SearchYoutubeBeanNew2 youtube2, View view) {
        if (view.getId() == R.id.ll_aeq5) {
            if (youtube2 != null) {
                // The id is reported only when both the numeric id is nonzero and youtube_id is
                // present; otherwise an empty id is sent.
                if (youtube2.id != 0 && youtube2.youtube_id != null) {
                    EventReporter.reportShare(6, "", youtube2.youtube_id + "", sourceId, sourceType);
                } else {
                    EventReporter.reportShare(6, "", "", sourceId, sourceType);
                }

                // The menu's Song carries only the name and id; duration and views are left blank.
                final Song song = new Song(youtube2.name + "", "", "", "", youtube2.youtube_id + "");
                song.setDuration("");
                song.setViews("");

                showSongMenu(song);
            }
        } else if (view.getId() == R.id.sa_agn8) {
            if (getActivity() instanceof BaseActivity) {
                BaseActivity activity = (BaseActivity) getActivity();
                boolean premiumStatus = PrefsUtils.getBoolean(getActivity(), AppConstants.KEY_PREMIUM_STATUS, false);
                boolean hasReviewed = (boolean) PrefsStore.getPref(getActivity(), AppConstants.KEY_PREMIUM_FLAG, false);
                // Non-premium users, with both flags false, toggle the favorite directly; premium
                // users get the list popup, which redraws the whole adapter when it finishes.
                if (!premiumStatus && !hasReviewed) {
                    toggleFavorite(position);
                } else {
                    if (isAdded()) {
                        if (youtube2 != null) {
                            String youtubeId = youtube2.youtube_id;
                            if (youtubeId != null) {
                                Song song = new Song(youtube2.name, "", "",
                                        youtube2.artist_name, youtubeId);
                                final List<Song> selected = new ArrayList<>();
                                selected.add(song);
                                DialogHelper.showPopupListWithCallback(getActivity(), selected,
                                        7, () -> {
                                            if (adapter != null) {
                                                adapter.notifyDataSetChanged();
                                            }
                                        });
                                EventReporter.reportShare(7, youtube2.youtube_id + "", "", sourceId, sourceType);
                                // After the popup opens, the shared cache entry gets offset 1 and
                                // its loading count is incremented.
                                playerHelper.setOffset(1);
                                playerHelper.incrementLoadingCount();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the negated favorite flag for a one-song playlist; the update runs on the io scheduler
     * and the result arrives on the main thread. The row flag and toast change only in onNext, so
     * a failed update leaves the row as it was.
     */
    private void toggleFavorite(int position) {
        SearchYoutubeBeanNew2 youtube = (SearchYoutubeBeanNew2) adapter.getData().get(position);
        final Song song = new Song(youtube.name, "", "", youtube.artist_name, youtube.youtube_id);
        List<Song> songs = new ArrayList<>();
        songs.add(song);
        final Playlist playlist = new Playlist();
        playlist.addSong(songs, 0);
        DataManager.getInstance()
                .updateFavorite(playlist, !youtube.favorite)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Playlist>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Playlist playlist) {
                        if (!youtube.favorite) {
                            youtube.favorite = true;
                            ToastUtil.show(getActivity(), ConfigHelper.getInstance().getConfigValue(147));
                        } else {
                            youtube.favorite = false;
                            ToastUtil.show(getActivity(), ConfigHelper.getInstance().getConfigValue(4));
                        }
                        // Posts through com.shapps.mintubeapp.utils.EventBus rather than the
                        // greenrobot bus this fragment registers with.
                        com.shapps.mintubeapp.utils.EventBus.getInstance().post(new PlayRequestEvent(playlist));
                    }
                });
    }

    /**
     * Destroys the banner ad before showing the dialog. Dismissing the dialog asks the
     * SearchFragment4 listener, if one was set, to refresh its content. A result from the dialog
     * dismisses it.
     */
    private void showSongMenu(Song song) {
        BannerAdManager.getInstance().destroyBanner();
        final SongOptionsDialog3 optionsDialog = new SongOptionsDialog3(getActivity(), callbackManager, song, 104, 4);
        optionsDialog.setListener(new SongOptionsDialog3.SongOptionsListener() {
            @Override
            public void onResult(boolean result) {
                if (optionsDialog.isShowing()) {
                    optionsDialog.dismiss();
                }
            }

            @Override
            public void onFavorite() {

            }

            @Override
            public void onPlay() {

            }

            @Override
            public void onQueue() {

            }
        });
        optionsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null)
                    listener.refreshContent();
            }
        });
        optionsDialog.setPageType(1);
        optionsDialog.setExtra(sourceId);
        if (!optionsDialog.isShowing()) {
            optionsDialog.show();
        }
    }

    private void showPlaylistPopup(String youtubeId, String title, PlayQueueItem type, boolean isAd, String imageUrl) {
        OptionsDialog optionsDialog = new OptionsDialog(
                getActivity(), youtubeId, title, type, isAd, imageUrl);
        optionsDialog.setListener(new OptionsDialog.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int option) {
            }
        });
        if (!optionsDialog.isShowing()) {
            optionsDialog.show();
        }
    }

    /**
     * Runs on each visibility change. The first time the page becomes visible it sends the report
     * once; any exception is printed instead of being rethrown.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            if (getUserVisibleHint()) {
                if (!requested) {
                    loadInitialData();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each state method null-checks its views because responses can arrive before the views are
     * bound or after they are gone.
     */
    protected void showContent() {
        if (loadingLayout != null)
            loadingLayout.setVisibility(View.GONE);
        if (recyclerView != null)
            recyclerView.setVisibility(View.VISIBLE);
        if (emptyView != null)
            emptyView.setVisibility(View.GONE);
    }

    /**
     * The list is hidden, and the empty view appears only when the adapter reports no items,
     * header and footer included.
     */
    protected void showEmpty() {
        if (loadingLayout != null)
            loadingLayout.setVisibility(View.GONE);
        if (recyclerView != null)
            recyclerView.setVisibility(View.GONE);
        if (emptyView != null && adapter != null && adapter.getItemCount() <= 0)
            emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Used once, before the first request; later requests rely on the refresh spinner or the
     * load-more footer instead.
     */
    protected void showLoading() {
        if (loadingLayout != null)
            loadingLayout.setVisibility(View.VISIBLE);
        if (recyclerView != null)
            recyclerView.setVisibility(View.GONE);
        if (emptyView != null)
            emptyView.setVisibility(View.GONE);
    }
}
