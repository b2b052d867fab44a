/*
 * Shows paged song search results for a keyword in a pull-to-refresh list. Tapping a result adds
 * it to a playlist, adds it to favorites, or downloads it as mp3 or mp4, depending on how the host
 * activity was opened. The keyword and search type come from the fragment arguments, and the open
 * type and playlist id come from the activity intent. onViewCreated builds the adapter and starts
 * the first search. Refresh resets page to 1 and load-more increments it; both call setSearchWord,
 * whose callback feeds setData and switches between the loading, data and error views. A
 * best-match artist lookup can add a list header that opens that artist's playlist.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.CallbackManager;
import com.music.youngradiopro.R;
import com.music.youngradiopro.core.api.RadioApi;
import com.music.youngradiopro.core.api.SearchCallback;
import com.music.youngradiopro.data.AppRepository;
import com.music.youngradiopro.data.DataHolder;
import com.music.youngradiopro.data.DataSource;
import com.music.youngradiopro.data.SearchPoint;
import com.music.youngradiopro.data.bean.SearchYoutubeResponse;
import com.music.youngradiopro.data.bean.BestMatchResponse;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.bean.SongBean;
import com.music.youngradiopro.data.event.ICallback;
import com.music.youngradiopro.data.event.PlayListUpdatedEvent;
import com.music.youngradiopro.newplayer.playlist.PlayQueueItem;
import com.music.youngradiopro.ui.activity.SearchMusicRadioActivity;
import com.music.youngradiopro.ui.adapter.YoutubeListAdapter;
import com.music.youngradiopro.ui.popwindow.SongMenuDialog;
import com.music.youngradiopro.ui.popwindow.PlayQueueDialog;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.StatisticsUtil;
import com.music.youngradiopro.util.SpUtil;
import com.music.youngradiopro.util.PlaylistUtils;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.LogUtil;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.util.ResourceUtil;
import com.shapps.mintubeapp.bus.RxBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchSongsFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Created in initData, so it is null before the view exists; helpers that can run earlier or
     * later check it for null.
     */
    private YoutubeListAdapter searchAdapter;

    /**
     * These four views are filled by the generated binding in onCreateView and set back to null in
     * onDestroyView. Late network callbacks can therefore see null here, which is why the refresh
     * and show*View code checks each one.
     */
    @BindView(R.id.dJEM)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.dCQB)
    RecyclerView mRecyclerview;
    @BindView(R.id.dFUO)
    RelativeLayout mLayoutLoading;
    @BindView(R.id.dljU)
    View error;

    private RelativeLayout search_right_download;
    private TextView tv_search_num;

    Unbinder unbinder;

    private View adView;
    CallbackManager callbackManager;

    /**
     * Argument key for the keyword; newInstance(word, type) also stores the search type under
     * "ARG_WORD_TYPE".
     */
    public static final String ARG_WORD = "SEARCH_WORD";
    public String word;
    /**
     * Read with getInt, so it is 0 when the fragment was built with the one-argument newInstance;
     * it is only forwarded to statistics calls.
     */
    private int search_type;
    /**
     * Selects the tap action: 1 adds to the playlist, 2 adds to favorites, 3 downloads mp3, 4
     * downloads mp4; any other value makes a tap only log and set the click flag.
     */
    private int openType;
    private String playListID;
    /**
     * Derived from openType in onCreate (1→5, 2→4, 3→1, 4→2); stays 0 for any other open type.
     */
    private int msource;
    /**
     * Keeps "-1" unless the "source" preference holds a non-empty string.
     */
    private String source = "-1";

    private SearchPoint searchPoint;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            word = getArguments().getString(ARG_WORD);
            search_type = getArguments().getInt("ARG_WORD_TYPE");
            searchPoint = DataHolder.getInstance().getSearchPoint(word);
        }
        // Needs an attached activity; missing extras give openType 0 and a null playListID.
        openType = getActivity().getIntent().getIntExtra(SearchMusicRadioActivity.OPENTYPE, 0);
        playListID = getActivity().getIntent().getStringExtra(SearchMusicRadioActivity.PLAY_LIST_ID);
        if (getContext() != null) {
            // An empty stored value is ignored, so "" leaves source at "-1".
            String tempSource = (String) SpUtil.get(getContext(), "source", "-1");
            if (!TextUtils.isEmpty(tempSource)) {
                source = tempSource;
            }
        }
        if (openType == 1) {
            msource = 5;
        } else if (openType == 2) {
            msource = 4;
        } else if (openType == 3) {
            msource = 1;
        } else if (openType == 4) {
            msource = 2;
        }
        // Logs the screen opening with the derived source; for example openType 3 logs source 1.
        StatisticsUtil.logSearchAction(msource, 2, source, CountryChartFragment.dataType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the view the base class inflated; the returned unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(SearchSongsFragment.this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views so later callbacks find null instead of detached views.
        unbinder.unbind();
    }

    @Override
    protected void setViewText() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created before initData, and handed to SongMenuDialog, so later activity results can
        // be forwarded to it.
        callbackManager = CallbackManager.Factory.create();

        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to callbackManager, which exists only once onViewCreated has run.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds a best-match header with two localized labels and starts the lookup; getBestMatch
     * adds the header to the adapter only once a match with a non-empty artist name arrives. A
     * click opens the playlist stored as the container's tag, and does nothing while no tag is
     * set.
     */
    private void addHeadViewBsetMatch() {
        if (searchAdapter == null) return;
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.k17feller_middle, null);
        LinearLayout artistView_search_more_artists = headerView.findViewById(R.id.dMbZ);
        ImageView artists_img = headerView.findViewById(R.id.dKuu);
        TextView artists_name = headerView.findViewById(R.id.dldz);
        TextView name = headerView.findViewById(R.id.dbhN);
        name.setText(LanguageManager.getInstance().getString(568));
        TextView artists_song_text = headerView.findViewById(R.id.dgEb);
        artists_song_text.setText(LanguageManager.getInstance().getString(410));
        getBestMatch(headerView,artistView_search_more_artists,artists_img,artists_name,word);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object object = artistView_search_more_artists.getTag();
                if (object != null) {
                    BestMatchResponse.DataBean.BestMatchBean artistDetail = (BestMatchResponse.DataBean.BestMatchBean) object;
                    StatisticsUtil.logBestMatchClick(4,"0", artistDetail.getPlaylist_id()+"", word,search_type);
                    UIHelper.openPlaylist(getActivity(), artistDetail.getArtist_name(),artistDetail.getPlaylist_id()+"",0, artistDetail.getPlaylist_cover(),-1);
                }
            }
        });
    }

    /**
     * The adapter is fully configured before setAdapter, the load-more listener is attached with
     * the RecyclerView it watches, and the loading panel is shown before the first request so it
     * covers the wait.
     */
    private void initData() {
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerview.setItemViewCacheSize(20);
        searchAdapter = new YoutubeListAdapter(getContext(), new ArrayList<>(), word);
        searchAdapter.setType(openType);
        searchAdapter.setPlaylistId(playListID);
        searchAdapter.setSource(msource);
        // Keeps header and footer visible even while the empty view is shown.
        searchAdapter.setHeaderFooterEmpty(true, true);

        searchAdapter.setOnItemClickListener(this);
        searchAdapter.setEnableLoadMore(true);
        mRecyclerview.setAdapter(searchAdapter);

        searchAdapter.setOnLoadMoreListener(this, mRecyclerview);

        searchAdapter.setEmptyView(R.layout.t17bakers_events);
        mSwipeLayout.setOnRefreshListener(this);
        showLoadingView();

        setSearchWord(word);

        Map<String, Object> map = new HashMap<>();


    }

    public static SearchSongsFragment newInstance(String word) {
        Bundle args = new Bundle();
        args.putString(ARG_WORD, word);
        SearchSongsFragment fragment = new SearchSongsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static SearchSongsFragment newInstance(String word, int type) {
        Bundle args = new Bundle();
        args.putString(ARG_WORD, word);
        args.putInt("ARG_WORD_TYPE", type);
        SearchSongsFragment fragment = new SearchSongsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        StatisticsUtil.logSearchAction(msource, 4, "",CountryChartFragment.dataType);
        // Set on every tap, whatever the open type.
        SpUtil.put(getActivity(), "IS_FIRST_CLICK_SEARCH_PLAYING", true);
        SearchYoutubeResponse.SearchYoutubeBeanNew2 yt = (SearchYoutubeResponse.SearchYoutubeBeanNew2) adapter.getData().get(position);
        Song bean = new Song(yt.description, "", "", yt.artist_name, yt.youtube_id);
        if (openType == 1) {
            saveInPlayList(bean);
        } else if (openType == 2) {
            saveFivaorite(bean);
        } else if (openType == 3) {
            DownloadMusic(bean, "mp3");
        } else if (openType == 4) {
            DownloadMusic(bean, "mp4");
        }

    }

    /**
     * Wraps the single song in a list; type is "mp3" or "mp4".
     */
    private void DownloadMusic(Song bean, String type) {
        ArrayList<Song> songs = new ArrayList<>();
        songs.add(bean);
        PlaylistUtils.downloadSongs(getActivity(), songs, type);
    }

    /**
     * playListID must be a decimal integer string; Integer.valueOf throws for null or non-numeric
     * ids, such as when the intent carried no id.
     */
    private void saveInPlayList(Song songBean) {
        Playlist playList1 = new Playlist();
        playList1.id = Integer.valueOf(playListID);
        ArrayList<Song> songs = new ArrayList<>();
        songs.add(songBean);
        // Only the failure and created outcomes show a toast here; saving shows its own.
        PlaylistUtils.addSongsInBackground(playList1, getActivity(), songs, new PlaylistUtils.OperationCallback() {
            @Override
            public void onFailure() {
                ToastUtil.show(ResourceUtil.getContext(), LanguageManager.getInstance().getString(154));
            }

            @Override
            public void onCreated() {
                ToastUtil.show(ResourceUtil.getContext(), LanguageManager.getInstance().getString(67));
            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void onError2() {

            }
        });
    }

    /**
     * Unlike saveInPlayList, no playlist id is set; the songs go through addSongsToPlaylist with
     * only the activity and callback.
     */
    private void saveFivaorite(Song songBean) {
        ArrayList<Song> songs = new ArrayList<>();
        songs.add(songBean);
        PlaylistUtils.addSongsToPlaylist(getActivity(), songs, new PlaylistUtils.OperationCallback() {
            @Override
            public void onFailure() {
                ToastUtil.show(ResourceUtil.getContext(), LanguageManager.getInstance().getString(682));
            }

            @Override
            public void onCreated() {
                ToastUtil.show(ResourceUtil.getContext(), LanguageManager.getInstance().getString(147));
            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void onError2() {

            }
        });
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * One-based page number sent to searchSongs; pagesize is not passed to the request.
     */
    private int page = 1;
    private int pagesize = 20;

    /**
     * Restarts from page 1. Page 1 replaces the data already in the adapter.
     */
    @Override
    public void onRefresh() {
        page = 1;
        nextToken = "";
        setSearchWord(word);
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request, so the second page comes back with page 2 and setData
        // appends it.
        page++;
        setSearchWord(word);
    }

    private String nextToken = "";

    public void setSearchWord(String word) {
        // The word parameter shadows the field. page is read from the field when the request is
        // built, so refresh and load-more must update it first.
        long lastTime = System.currentTimeMillis();
        RadioApi.searchSongs(page, word, new SearchCallback() {

            @Override
            public void onExpFailed(int status, String msg, String data) {
                // Both failure callbacks end load-more and try the error view; showErrorView
                // changes nothing when results are already listed, so a failed later page keeps
                // the earlier ones visible.
                loadFail(msg);
                showErrorView();
                if (mSwipeLayout != null)
                    mSwipeLayout.setRefreshing(false);
                System.out.println();
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                loadFail(msg);
                showErrorView();
                if (mSwipeLayout != null)
                    mSwipeLayout.setRefreshing(false);
                System.out.println();
            }

            @Override
            public void onSuccess(int status, String data) {
                if (mSwipeLayout != null)
                    mSwipeLayout.setRefreshing(false);
                long nowTime = System.currentTimeMillis();
                // Elapsed milliseconds are logged as text; a start of 1000 and a finish of 1350
                // log "350".
                StatisticsUtil.logLoadTime((nowTime - lastTime) + "");
                SearchYoutubeResponse result = JsonParser.fromJson(data, SearchYoutubeResponse.class);
                // A missing data object or song list counts as a failure and shows the "no_data"
                // message.
                if (result.data == null || result.data.song == null) {
                    loadFail("no_data");
                    showErrorView();
                } else {
                    setData(result);
                    showDataView();
                }
                System.out.println();
            }
        });
    }


    /**
     * Inflates its header and adds it at once, with no lookup and no click handling.
     */
    private void addHeaderView() {
        if (searchAdapter == null) return;
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.x7diplomats_retry, null);
        LinearLayout artistView_search_more_artists = headerView.findViewById(R.id.dlQC);
        searchAdapter.addHeaderView(headerView);
    }

    // Looks up the best-matching artist and shows it as a list header when it has a name.
    private void getBestMatch(View headerView,LinearLayout container,ImageView cover,TextView name,String keyword) {
        // Only a successful response carrying a best match goes on to show it; every other path
        // logs a no-match result and hides the container.
        DataSource.getBestMatch(keyword, new ICallback<BestMatchResponse>() {
            @Override
            public void onResponse(Call<BestMatchResponse> call, Response<BestMatchResponse> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    BestMatchResponse bestMatchResponse = response.body();
                    if (bestMatchResponse != null && bestMatchResponse.getData() != null && bestMatchResponse.getData().getBest_match() != null) {
                        BestMatchResponse.DataBean.BestMatchBean bestMatch = bestMatchResponse.getData().getBest_match();
                        // isAdded keeps a reply that arrives after detach from touching
                        // getActivity() or the adapter.
                        if (bestMatch != null && isAdded()) {
                            ImageLoader.load(getActivity(),cover,bestMatch.getPlaylist_cover(),R.mipmap.n8origin_page);
                            name.setText(bestMatch.getArtist_name());
                            // The match itself is logged here; a second entry is logged only when
                            // the header is actually added.
                            StatisticsUtil.logSearchResult(source,1, bestMatch.getPlaylist_id()+"", 1, word, "null", 2,search_type,0);
                            container.setVisibility(View.VISIBLE);
                            // The tag is what the header click handler reads back to open the
                            // playlist.
                            container.setTag(bestMatch);
                            if (!TextUtils.isEmpty(bestMatch.getArtist_name())) {
                                searchAdapter.addHeaderView(headerView);
                                // Scrolls to the top so the newly inserted header is visible.
                                mRecyclerview.scrollToPosition(0);
                                StatisticsUtil.logSearchResult(source,1, "0", 2, word, "null", 1,search_type,0);
                            }
                        } else {
                            StatisticsUtil.logSearchResult(source,1, "0", 2, word, "null", 2,search_type,0);
                            container.setVisibility(View.GONE);
                        }

                    } else {
                        StatisticsUtil.logSearchResult(source,1, "0", 2, word, "null", 2,search_type,0);
                        container.setVisibility(View.GONE);
                    }

                } else {
                    StatisticsUtil.logSearchResult(source,1, "0", 2, word, "null", 2,search_type,0);
                    container.setVisibility(View.GONE);
                }

            }
            @Override
            public void onFailure(Call<BestMatchResponse> call, Throwable t) {
                super.onFailure(call, t);
                StatisticsUtil.logSearchResult(source,1, "0", 2, word, "null", 2,search_type,0);
                container.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Page 1 replaces the list; later pages are appended. An empty page calls loadMoreEnd, so no further pages are
     * requested.
     */
    private void setData(SearchYoutubeResponse result) {

        if (page == 1)
            searchAdapter.setData(result.data.song);
        else
            searchAdapter.addData(result.data.song);
        if (searchAdapter != null) {
            // Clears the loading state so the next scroll to the bottom can request another page.
            searchAdapter.loadMoreComplete();
            if (result == null || result.data.song == null || result.data.song.size() == 0)
                searchAdapter.loadMoreEnd();
        }
    }

    /**
     * The message is shown as a toast, and load-more is switched off for the adapter.
     */
    private void loadFail(String msg) {
        ToastUtil.show(getContext(), msg);
        if (searchAdapter != null)
            searchAdapter.loadMoreEnd();
    }

    /**
     * The null checks cover calls that arrive after onDestroyView has cleared the bindings.
     */
    protected void showLoadingView() {
        if (mLayoutLoading != null) mLayoutLoading.setVisibility(View.VISIBLE);
        if (mRecyclerview != null) mRecyclerview.setVisibility(View.GONE);
        if (error != null) error.setVisibility(View.GONE);
    }

    /**
     * Hides the loading panel and the error view, and shows the list.
     */
    protected void showDataView() {
        if (mLayoutLoading != null) mLayoutLoading.setVisibility(View.GONE);
        if (mRecyclerview != null) mRecyclerview.setVisibility(View.VISIBLE);
        if (error != null) error.setVisibility(View.GONE);
    }

    /**
     * The list is hidden and the error view shown only when the adapter reports no
     * items.
     */
    protected void showErrorView() {
        if (mLayoutLoading != null) mLayoutLoading.setVisibility(View.GONE);
        if (searchAdapter != null && searchAdapter.getItemCount() <= 0) {
            if (mRecyclerview != null) mRecyclerview.setVisibility(View.GONE);
            if (error != null) error.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Toggles the favorite state of the item at position; its title comes from name, unlike
     * onItemClick. The repository call runs on the io scheduler and delivers on the main thread.
     * onNext flips the item's flag to match the request, shows the matching toast and posts
     * PlayListUpdatedEvent on RxBus. onError does nothing, so the flag and the screen stay as they
     * were.
     */
    private void saveFav(int position) {
        SearchYoutubeResponse.SearchYoutubeBeanNew2 yt = (SearchYoutubeResponse.SearchYoutubeBeanNew2) searchAdapter.getData().get(position);
        Song bean = new Song(yt.name, "", "", yt.artist_name, yt.youtube_id);
        List<Song> songs = new ArrayList<>();
        songs.add(bean);
        Playlist playlist = new Playlist();
        playlist.addSong(songs, 0);
        AppRepository.getInstance()
                .setSongAsFavorite(playlist, !yt.favorite)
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
                        if (!yt.favorite) {
                            yt.favorite = true;
                            ToastUtil.show(getActivity(), LanguageManager.getInstance().getString(147));
                        } else {
                            yt.favorite = false;
                            ToastUtil.show(getActivity(), LanguageManager.getInstance().getString(4));
                        }
                        RxBus.getInstance().post(new PlayListUpdatedEvent(playlist));
                    }
                });
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.d("=============songs=============" + isVisibleToUser);

    }

    /**
     * Opens the song menu with the shared callbackManager, so its activity results arrive through
     * onActivityResult; confirming dismisses it. Mode 1 is set and the keyword is passed as the
     * song key before showing.
     */
    private void showOperatDialog(Song songBean) {
        SongMenuDialog operatePopWindow = new SongMenuDialog(getActivity(), callbackManager, songBean,
                104, 4);
        operatePopWindow.setListener(new SongMenuDialog.SongMenuListener() {
            @Override
            public void onShare() {

            }

            @Override
            public void onQueue() {

            }

            @Override
            public void onDelete() {

            }

            @Override
            public void onConfirmed(boolean isVisible) {
                if (operatePopWindow.isShowing()) {
                    operatePopWindow.dismiss();
                }
            }
        });
        operatePopWindow.setMode(1);
        operatePopWindow.setSongKey(word);
        if (!operatePopWindow.isShowing()) {
            operatePopWindow.show();
        }
    }

    /**
     * Opens the play-queue dialog for one item; its click callback takes no action.
     */
    private void showOperatDialog(String title, final String content, final PlayQueueItem item, final boolean collected, final String channelUrl) {
        PlayQueueDialog dialog = new PlayQueueDialog(getActivity(), title, content, item, collected, channelUrl);
        dialog.setOnDialogClickListener(new PlayQueueDialog.DialogClickListener() {
            @Override
            public void click(int position) {
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout inflated by the base class in onCreateView and bound afterwards.
        return R.layout.l1length_user;
    }
}
