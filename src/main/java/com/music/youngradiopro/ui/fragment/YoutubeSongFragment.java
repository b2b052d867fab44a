/*
 * Shows a paged list of songs found for a search query. Pages are fetched as JSON through
 * ApiRequests and appended to a YoutubeSearchAdapter2 inside a RecyclerView that has
 * swipe-to-refresh and load-more. onCreate reads the query and source type from the arguments and
 * the mode (intentType) from the host activity's intent; onViewCreated then binds the views, and
 * initViews wires the adapter and starts the first load. pageIndex is the shared paging state: a
 * refresh resets it to 1, a load-more request increments it, and loadSongs sends its current
 * value. Tapping a row turns the result into a Song and, depending on intentType, adds it to a
 * playlist by id, adds it locally, or hands it to a named playlist.
 */
package com.music.youngradiopro.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.data.LoadState;
import com.music.youngradiopro.data.LocalCache;
import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.SearchResponse;
import com.music.youngradiopro.data.bean.SearchSongBean;
import com.music.youngradiopro.data.bean.YoutubeSearchBean;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.event.ListenerCallback;
import com.music.youngradiopro.data.event.PlayRequestEvent;
import com.music.youngradiopro.mvc.common.ApiCallback;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.newplayer.playlist.PlayQueue;
import com.music.youngradiopro.newplayer.playlist.PlayQueueItem;
import com.music.youngradiopro.ui.activity.SearchActivity;
import com.music.youngradiopro.ui.adapter.YoutubeSearchAdapter2;
import com.music.youngradiopro.ui.popwindow.OptionsDialog;
import com.music.youngradiopro.ui.popwindow.SongOptionsDialog3;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.DownloadLogger;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.PlaylistUtils;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.util.UIHelper;
import com.shapps.mintubeapp.utils.RxBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.music.youngradiopro.ui.fragment.JsonParser;
import retrofit2.Call;
import retrofit2.Response;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Registers itself as the adapter's item-click and load-more listener and as the
 * SwipeRefreshLayout listener, so all user paging and taps come back into this fragment's
 * callbacks.
 */
public class YoutubeSongFragment extends SubscriptionFragment implements BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    RecyclerView songList;
    SwipeRefreshLayout swipeRefresh;
    private RelativeLayout emptyContainer;
    private YoutubeSearchAdapter2 songAdapter;
    View emptyView;
    RelativeLayout loadingView;
    private TextView titleText;
    public String query;
    /**
     * Starts at "-1" and is replaced in onCreate by a stored preference when that preference is
     * non-empty; it is passed to the reporting calls.
     */
    private String selectedId = "-1";
    private LoadState playlistInfo;
    CallbackManager callbackManager;
    /**
     * One-based page number sent by loadSongs; onRefresh sets it back to 1 and onLoadMoreRequested
     * increments it before each request.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private String pageToken = "";
    /**
     * Read from the activity intent with default 0; values 1 to 4 select both the item-click
     * action and listType.
     */
    private int intentType;
    /**
     * Derived in onCreate from intentType: 1 gives 5, 2 gives 4, 3 gives 1, 4 gives 2, and any
     * other mode leaves it at 0.
     */
    private int listType;
    /**
     * Read from the intent's EXTRA_QUERY string; in mode 1 it is parsed with Integer.valueOf, so
     * it must then be a decimal integer string or a NumberFormatException is thrown.
     */
    private String playlistId;
    private int sourceType;
    private View bestMatchView;

    @Override
    protected void loadData() {

    }

    /**
     * Stores only the query; onCreate then reads the missing source type with getInt, which yields
     * 0.
     */
    public static YoutubeSongFragment newInstance(String query) {
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.ARG_QUERY, query);
        YoutubeSongFragment fragment = new YoutubeSongFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Also stores sourceType, which is later sent with the best-match and share reports.
     */
    public static YoutubeSongFragment newInstanceWithType(String query, int sourceType) {
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.ARG_QUERY, query);
        bundle.putInt(AppConstants.ARG_SOURCE_TYPE, sourceType);
        YoutubeSongFragment fragment = new YoutubeSongFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    
    /**
     * Wraps the row in a one-song Playlist and asks DataManager to set the opposite of the row's
     * current favorite flag, doing the work on the io scheduler and delivering on the main thread.
     * The flag is flipped only in onNext, so an error leaves the row unchanged.
     */
    private void toggleFavorite(int ix) {
        YoutubeSearchBean.SearchYoutubeBeanNew2 sybn = songAdapter.getData().get(ix);
        Song tongSong = new Song(sybn.name, "", "", sybn.artist_name, sybn.youtube_id);
        List<Song> songs = new ArrayList<>();
        songs.add(tongSong);
        Playlist songsFav = new Playlist();
        songsFav.addSong(songs, 0);
        DataManager.getInstance().updateFavorite(songsFav, !sybn.favorite).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Playlist>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Playlist playlist) {
                // The toast chosen follows the state before the change: a row that was not a
                // favorite becomes one and shows the first message.
                if (!sybn.favorite) {
                    sybn.favorite = true;
                    ToastUtil.showToast(getActivity(), ConstantStrings.getInstance().getConfigValue(147));
                } else {
                    sybn.favorite = false;
                    ToastUtil.showToast(getActivity(), ConstantStrings.getInstance().getConfigValue(4));
                }
                // Broadcasts the playlist returned by DataManager on RxBus so that other
                // subscribers can react to the change.
                RxBus.getInstance().post(new PlayRequestEvent(playlist));
            }
        });
    }

    /**
     * Item-click action for mode 2: sends a one-song list to PlaylistUtils.addSongsToPlaylist and
     * shows a toast only on onSuccess or onError2.
     */
    private void addSongsLocally(Song newSong) {
        List<Song> songs = new ArrayList<>();
        songs.add(newSong);
        PlaylistUtils.addSongsToPlaylist(getActivity(), songs, new PlaylistUtils.OperationCallback() {
            @Override
            public void onCreated() {

            }

            @Override
            public void onSuccess() {
                ToastUtil.showToast(AppUiUtils.getAppContext(), ConstantStrings.getInstance().getConfigValue(147));
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onError2() {
                ToastUtil.showToast(AppUiUtils.getAppContext(), ConstantStrings.getInstance().getConfigValue(682));
            }
        });
    }

    /**
     * Item-click action for mode 1: builds a Playlist whose only field set here is its id, then
     * adds the song in the background.
     */
    private void addSongToPlaylist(Song newSong) {
        Playlist playlist = new Playlist();
        playlist.id = Integer.valueOf(playlistId);
        List<Song> songs = new ArrayList<>();
        songs.add(newSong);
        PlaylistUtils.addSongsInBackground(playlist, getActivity(), songs, new PlaylistUtils.OperationCallback() {
            @Override
            public void onCreated() {

            }

            @Override
            public void onSuccess() {
                ToastUtil.showToast(AppUiUtils.getAppContext(), ConstantStrings.getInstance().getConfigValue(67));
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onError2() {
                ToastUtil.showToast(AppUiUtils.getAppContext(), ConstantStrings.getInstance().getConfigValue(154));
            }
        });
    }

    /**
     * Appends one page to the adapter and closes the pending load-more. A page with 20 songs calls
     * loadMoreComplete, so the adapter may request the next page; a null or empty page also calls
     * loadMoreEnd, so paging stops.
     */
    private void appendSongs(SearchSongBean bean) {
        songAdapter.addData(bean.data.song);
        if (songAdapter != null) {
            songAdapter.loadMoreComplete();
            if (bean.data.song == null || bean.data.song.size() == 0) {
                songAdapter.loadMoreEnd(); // No more pages
            }
        }
    }

    
    /**
     * Builds a SongOptionsDialog3 that shares callbackManager, so it depends on onViewCreated
     * having run first. The onResult callback dismisses the dialog, and show is called only if it
     * is not already visible.
     */
    private void showSongPopup(Song song) {
        SongOptionsDialog3 popupDialog = new SongOptionsDialog3(getActivity(), callbackManager, song, 104, 4);
        popupDialog.setListener(new SongOptionsDialog3.SongOptionsListener() {
            @Override
            public void onPlay() {

            }

            @Override
            public void onQueue() {
            }

            @Override
            public void onResult(boolean p) {
                if (popupDialog.isShowing()) popupDialog.dismiss();
            }

            @Override
            public void onFavorite() {
            }
        });
        popupDialog.setPageType(1);
        popupDialog.setExtra(query);
        if (!popupDialog.isShowing()) {
            popupDialog.show();
        }
    }

    
    /**
     * Opens an OptionsDialog for a playlist item with the given download settings, and shows it
     * only when it is not already showing.
     */
    private void showPlaylistPopup(String url, String title, PlayQueueItem playlist, boolean wifiAutoDownload, String tag) {
        OptionsDialog options = new OptionsDialog(getActivity(), url, title, playlist, wifiAutoDownload, tag);
        options.setListener(new OptionsDialog.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int optionId) {

            }
        });
        if (!options.isShowing()) {
            options.show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.nullrepresentsprd;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the Facebook CallbackManager, which is created in onViewCreated, so
        // that dialogs started through it receive their outcome.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them query stays null and playlistInfo stays unset.
        if (getArguments() != null) {
            query = getArguments().getString(AppConstants.ARG_QUERY);
            sourceType = getArguments().getInt(AppConstants.ARG_SOURCE_TYPE);
            // Fetches or creates the cached load state keyed by the query string.
            playlistInfo = LocalCache.getInstance().getOrCreatePlaylist(query);
        }
        // intentType falls back to 0 when the extra is absent, so no mode-specific action or
        // listType applies.
        intentType = getActivity().getIntent().getIntExtra(SearchActivity.EXTRA_CATEGORY, 0);
        playlistId = getActivity().getIntent().getStringExtra(SearchActivity.EXTRA_QUERY);
        if (getContext() != null) {
            // Reads a stored string preference with default "-1"; an empty stored value leaves
            // selectedId at "-1".
            String str = (String) PrefsStore.getPref(getContext(), ConstantStrings.decryptAes("", ""), "-1");
            if (!TextUtils.isEmpty(str)) {
                selectedId = str;
            }
        }
        // Map the caller's mode to the list type used for reporting
        if (intentType == 1) {
            listType = 5;
        } else if (intentType == 2) {
            listType = 4;
        } else if (intentType == 3) {
            listType = 1;
        } else if (intentType == 4) {
            listType = 2;
        }
        // Sends one report per fragment creation, using the mapped listType, step 2, selectedId
        // and the source held by PlaylistFragment3.
        DownloadLogger.reportProgress(listType, 2, this.selectedId, PlaylistFragment3.source);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These lookups must come before initViews, which dereferences songList and swipeRefresh.
        songList = view.findViewById(R.id.iv_adf0);
        swipeRefresh = view.findViewById(R.id.sa_aKJ2);
        loadingView = view.findViewById(R.id.iv_aGO5);
        emptyView = view.findViewById(R.id.ll_aNa2);
        // Created here, before initViews, so any dialog or result callback that needs it finds it
        // set.
        callbackManager = CallbackManager.Factory.create();
        initViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Item-click action for modes 3 and 4: passes a one-song list and a title to
     * PlaylistUtils.downloadSongs.
     */
    private void addSongToNamedPlaylist(Song newSong, String title) {
        List<Song> songs = new ArrayList<>();
        songs.add(newSong);
        PlaylistUtils.downloadSongs(getActivity(), songs, title);
    }

    /**
     * Prepares a best-match header and starts loadBestMatch, which adds it to the adapter only
     * after a response that contains a non-empty artist name. The click handler reads the matched
     * bean from the layout's tag, so a click before the tag is set does nothing.
     */
    private void showBestMatchHeader() {
        if (songAdapter != null) {
            View header = LayoutInflater.from(getContext()).inflate(R.layout.taskredefineshll, null);
            LinearLayout layout = header.findViewById(R.id.fl_acS2);
            ImageView ivCover = header.findViewById(R.id.btn_anG7);
            TextView tvTitle = header.findViewById(R.id.sa_anu6);
            TextView tvLabel = header.findViewById(R.id.rl_ahe0);
            ((TextView) header.findViewById(R.id.btn_abm6)).setText(ConstantStrings.getInstance().getConfigValue(410));
            tvLabel.setText(ConstantStrings.getInstance().getConfigValue(568));
            loadBestMatch(header, layout, ivCover, tvTitle, query);
            header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchResponse.DataBean.BestMatchBean bestMatchBean = (SearchResponse.DataBean.BestMatchBean) layout.getTag();
                    if (bestMatchBean != null) {
                        String pid = bestMatchBean.getPlaylist_id() + "";
                        DownloadLogger.reportShare(4, "0", pid, query, sourceType);
                        UIHelper.openPlaylistDetail(getActivity(), bestMatchBean.getArtist_name(), bestMatchBean.getPlaylist_id() + "", 0, bestMatchBean.getPlaylist_cover(), -1);
                    }
                }
            });
        }
    }

    /**
     * Inflates a header layout and attaches it to the adapter, if the adapter exists.
     */
    private void addEmptyHeader() {
        if (songAdapter != null) {
            View header = LayoutInflater.from(getContext()).inflate(R.layout.casehistorymthod, null);
            LinearLayout layout = header.findViewById(R.id.rl_aNk5);
            songAdapter.addHeaderView(header);
        }
    }

    
    /**
     * Asks SongApi for the artist match of the query. Only a successful response that has a
     * best_match, while the fragment is still added, fills the cover and title, reports the
     * playlist id and tags the layout. Every other path reports with id "0" and hides the layout.
     */
    private void loadBestMatch(View header, LinearLayout layout, ImageView ivCover, TextView tvTitle, String query) {
        SongApi.fetchArtist(query, new ListenerCallback<SearchResponse>() {
            @Override
            public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    SearchResponse resp = response.body();
                    if (resp != null && resp.getData() != null && resp.getData().getBest_match() != null) {
                        SearchResponse.DataBean.BestMatchBean bestMatchBean = resp.getData().getBest_match();
                        // isAdded stops the UI work once the fragment is detached, because
                        // getActivity would then return null.
                        if (bestMatchBean != null && isAdded()) {
                            ImageLoader.loadUrlFaded(getActivity(), ivCover, bestMatchBean.getPlaylist_cover(), R.drawable.ideaincrementspll);
                            tvTitle.setText(bestMatchBean.getArtist_name());
                            String pid = bestMatchBean.getPlaylist_id() + "";
                            DownloadLogger.reportPlayEnd(selectedId, 1, pid, 1, YoutubeSongFragment.this.query, "null", 2, sourceType, 0);
                            layout.setVisibility(View.VISIBLE);
                            // The tag carries the bean to the header's click handler, which opens
                            // the playlist detail from it.
                            layout.setTag(bestMatchBean);
                            // The header is attached only when the artist name is non-empty, and
                            // the list scrolls to position 0 so that it can be seen.
                            if (!TextUtils.isEmpty(bestMatchBean.getArtist_name())) {
                                songAdapter.addHeaderView(header);
                                songList.scrollToPosition(0);
                                DownloadLogger.reportPlayEnd(selectedId, 1, "0", 2, YoutubeSongFragment.this.query, "null", 1, sourceType, 0);
                            }
                            // Returning here skips the hide-and-report step that follows for the
                            // no-match case.
                            return;
                        }
                        DownloadLogger.reportPlayEnd(selectedId, 1, "0", 2, YoutubeSongFragment.this.query, "null", 2, sourceType, 0);
                        layout.setVisibility(View.GONE);
                    } else {
                        DownloadLogger.reportPlayEnd(selectedId, 1, "0", 2, YoutubeSongFragment.this.query, "null", 2, sourceType, 0);
                        layout.setVisibility(View.GONE);
                    }
                } else {
                    DownloadLogger.reportPlayEnd(selectedId, 1, "0", 2, YoutubeSongFragment.this.query, "null", 2, sourceType, 0);
                    layout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<SearchResponse> call, Throwable t) {
                super.onFailure(call, t);
                DownloadLogger.reportPlayEnd(selectedId, 1, "0", 2, YoutubeSongFragment.this.query, "null", 2, sourceType, 0);
                layout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sets up the list and adapter, then shows the loading view and requests the first page. The
     * adapter receives intentType, playlistId and listType, and setOnLoadMoreListener is called
     * after setAdapter so that the listener attaches to a RecyclerView that already holds this
     * adapter.
     */
    private void initViews() {
        songList.setLayoutManager(new LinearLayoutManager(getContext()));
        songList.setItemViewCacheSize(20);
        songAdapter = new YoutubeSearchAdapter2(getContext(), new ArrayList<>(), query);
        songAdapter.setPosition(intentType);
        songAdapter.setKeyword(playlistId);
        songAdapter.setSourceId(listType);
        // Keeps the header and footer visible even while the adapter displays its empty view.
        songAdapter.setHeaderFooterEmpty(true, true);
        songAdapter.setOnItemClickListener(this);
        songAdapter.setEnableLoadMore(true);
        songList.setAdapter(songAdapter);
        songAdapter.setOnLoadMoreListener(this, songList);
        songAdapter.setEmptyView(R.layout.longconsumeprss);
        swipeRefresh.setOnRefreshListener(this);
        // The loading view stays up until a loadSongs callback switches to the list view or the
        // empty view.
        showLoading();
        loadSongs(query);
        new HashMap<>();
    }

    /**
     * Shows the message and marks load-more as ended; all three error paths in loadSongs reach it
     * through showLoadError.
     */
    private void showMessageAndEndLoadMore(String msg) {
        ToastUtil.showToast(getContext(), msg);
        if (songAdapter != null) {
            songAdapter.loadMoreEnd();
        }
    }

    /**
     * Posts the current pageIndex and the query. On success, the time from this call to the
     * response is reported in milliseconds and the JSON is parsed into a SearchSongBean; a
     * response with no data or no song list is handled like an error with the message "no_data".
     */
    public void loadSongs(String query) {
        // Captured for the latency report: a request started at 1000 ms that succeeds at 1350 ms
        // reports "350".
        final long currentTimeMillis = System.currentTimeMillis();
        ApiRequests.postIntAndStringS(pageIndex, query, new ApiCallback() {
            @Override
            public void onFailure(int status, String msg) {
                // On failure the fragment ends load-more with a toast, switches to the empty state
                // and stops the refresh spinner.
                showLoadError(YoutubeSongFragment.this, msg);
                showEmpty();
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
                System.out.println();
            }

            @Override
            public void onSuccess(int status, String data) {
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
                long currentTimeMillis2 = System.currentTimeMillis();
                currentTimeMillis2 -= currentTimeMillis;
                DownloadLogger.skipReportText(currentTimeMillis2 + "");
                SearchSongBean bean = JsonParser.fromJson(data, SearchSongBean.class);
                // A null song list is treated as an error, but an empty one goes to appendSongs,
                // which ends paging.
                if (bean.data == null || bean.data.song == null) {
                    showLoadError(YoutubeSongFragment.this, "no_data");
                    showEmpty();
                } else {
                    appendSongsFrom(YoutubeSongFragment.this, bean);
                    showList();
                }
                System.out.println();
            }

            @Override
            public void onError(int status, String msg, String info) {
                showLoadError(YoutubeSongFragment.this, msg);
                showEmpty();
                System.out.println();
            }
        });

    }

    protected void showList() {
        if (this.loadingView != null) {
            this.loadingView.setVisibility(View.GONE);
        }
        if (this.songList != null) {
            this.songList.setVisibility(View.VISIBLE);
        }
        if (this.emptyView != null) {
            this.emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Always hides the list, but shows the empty view only when the adapter reports no items; if
     * rows are still counted, neither the list nor the empty view is visible.
     */
    protected void showEmpty() {
        if (this.loadingView != null) {
            this.loadingView.setVisibility(View.GONE);
        }
        if (this.songList != null) {
            this.songList.setVisibility(View.GONE);
        }
        if (this.emptyView != null && this.songAdapter != null && this.songAdapter.getItemCount() <= 0) {
            this.emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows only the loading view and hides the list and the empty view; the null checks allow
     * calls before the views are bound.
     */
    protected void showLoading() {
        if (this.loadingView != null) {
            this.loadingView.setVisibility(View.VISIBLE);
        }
        if (this.songList != null) {
            this.songList.setVisibility(View.GONE);
        }
        if (this.emptyView != null) {
            this.emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Reports the tap, records that a search song was clicked, and builds a Song from the row's
     * description rather than its name. The action then depends on intentType, and any mode other
     * than 1 to 4 only reports and stores the flag.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DownloadLogger.reportProgress(listType, 4, "", PlaylistFragment3.source);
        PrefsStore.putPref(getActivity(), AppConstants.KEY_SEARCH_SONG_CLICKED, Boolean.TRUE);
        YoutubeSearchBean.SearchYoutubeBeanNew2 sybn = (YoutubeSearchBean.SearchYoutubeBeanNew2) adapter.getData().get(position);
        String imgUrl = "";
        Song song = new Song(sybn.description, "", imgUrl, sybn.artist_name, sybn.youtube_id);
        if (intentType == 1) {
            addSongToPlaylist(song);
        } else if (intentType == 2) {
            addSongsLocally(song);
        } else if (intentType == 3) {
            addSongToNamedPlaylist(song, ConstantStrings.decryptAes("", ""));
        } else if (intentType == 4) {
            addSongToNamedPlaylist(song, ConstantStrings.decryptAes("", ""));
        }
    }

    /**
     * Sets paging back to the first page before requesting it again.
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;
        pageToken = "";
        loadSongs(query);
    }

    /**
     * The page number is incremented before the request, so the first load-more asks for page 2.
     */
    @Override
    public void onLoadMoreRequested() {
        pageIndex++;
        loadSongs(query);
    }

    /**
     * Static helpers that reach private members; the loadSongs callbacks use showLoadError and
     * appendSongsFrom.
     */
    static void showLoadError(YoutubeSongFragment youtubeSongFragment, String str) {
        youtubeSongFragment.showMessageAndEndLoadMore(str);
    }

    static YoutubeSearchAdapter2 getSongAdapter(YoutubeSongFragment youtubeSongFragment) {
        return youtubeSongFragment.songAdapter;
    }

    static int getSourceType(YoutubeSongFragment youtubeSongFragment) {
        return youtubeSongFragment.sourceType;
    }

    static void appendSongsFrom(YoutubeSongFragment youtubeSongFragment, SearchSongBean bean) {
        youtubeSongFragment.appendSongs(bean);
    }

    static String getSelectedId(YoutubeSongFragment youtubeSongFragment) {
        return youtubeSongFragment.selectedId;
    }
}
