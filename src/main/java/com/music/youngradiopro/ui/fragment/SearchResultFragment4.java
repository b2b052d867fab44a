/*
 * Shows one keyword's search results as a sectioned list inside a pull-to-refresh RecyclerView,
 * and turns taps on those results into EventReporter events. onCreate reads the keyword, type and
 * source from the arguments, onViewCreated binds the views, and onActivityCreated builds the
 * adapter and requests page 1. Each response is parsed into a SearchAllBean, and buildItems splits
 * it into song, related-word and playlist sections, which it appends to the shared items list
 * before the list is handed to the adapter. A page-1 success replaces the list and a load-more
 * success adds to it. Most adapter callbacks reset subType and bestType before sending their event
 * with the keyword and source type.
 */
package com.music.youngradiopro.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.data.LocalCache;
import com.music.youngradiopro.data.LoadState;
import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.data.bean.AxooBean;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.Q3fiBean;
import com.music.youngradiopro.data.bean.SearchAllBean;
import com.music.youngradiopro.data.bean.SearchSectionBean;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.fragment.BaseFragment;
import com.music.youngradiopro.ui.adapter.SearchResultAdapter3;
import com.music.youngradiopro.ui.adapter.SearchResultAdapter6;
import com.music.youngradiopro.ui.adapter.SearchResultAdapter8;
import com.music.youngradiopro.ui.adapter.PlaylistAdapter6;
import com.music.youngradiopro.ui.adapter.SectionListAdapter;
import com.music.youngradiopro.ui.popwindow.SongOptionsDialog3;
import com.music.youngradiopro.ui.widget.AutoScrollRecyclerView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.DialogHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.UIHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


/**
 * 搜索结果列表页
 * - 统计搜索请求
 * - 处理分页与刷新
 * - 处理结果点击埋点
 */
public class SearchResultFragment4 extends BaseFragment
        implements OnRefreshListener, OnLoadMoreListener,
        SearchResultAdapter6.OnSongActionListener,
        SearchResultAdapter8.ResultActionListener,
        PlaylistAdapter6.PlaylistActionListener,
        SectionListAdapter.SectionListener,
        SearchResultAdapter3.EpisodeClickListener {

    /**
     * Bound in onViewCreated. The finish helpers null-check it, so a late network callback does
     * not touch a missing layout.
     */
    SmartRefreshLayout refreshLayout;
    AutoScrollRecyclerView recyclerView;

    /**
     * Shared section list. initRecycler creates it, a page-1 success clears it, buildItems appends
     * to it and refreshAdapter passes it to the adapter, so initRecycler must run before any
     * response arrives.
     */
    private List<SearchSectionBean> items;
    private SectionListAdapter adapter;
    private String keyword;
    /**
     * Per-keyword load state fetched from LocalCache in onCreate. onHideTipClick sets its offset
     * and increments its loading count after showing its popup.
     */
    private LoadState playlist;
    /**
     * Set only when the parent fragment is a ParentFragment, otherwise null. onCreateView runs
     * before onActivityCreated, so the value is settled when initRecycler passes it to the
     * adapter.
     */
    private ParentFragment parentPager;
    /**
     * One-based page sent with each request. Pull-to-refresh and the retry button set it back to
     * 1, and load-more increments it before requesting.
     */
    private int page = 1;
    private int pageSize = 30;
    private boolean loading = false;
    private int intentType;
    private int source;
    View loadingView;
    Button retryButton;
    View emptyView;
    TextView loadingText;
    public String tag2;

    /**
     * reportSearch sends this as taskId and derives viewId from it. With the default 2, viewId is
     * "0".
     */
    private int sourceMode = 2;
    private int filterMode = 0;
    private boolean resultsEmpty;
    private SearchFragment4 searchListener;
    private int sourceType;
    /**
     * Scratch values rewritten before each event is sent. Only the movie and episode handlers
     * compute a non-zero bestType.
     */
    private int bestType;
    private int subType = 0;
    /**
     * Set by reportSearch, and buildItems checks it, so a search is reported at most once per
     * fragment instance, even across refreshes.
     */
    boolean searchSent = false;
    private SearchFragment2 searchPanel;

    private void clearViews() {
    }

    /**
     * Passing false also marks the footer as having no more data. Both callbacks in loadSearchPage
     * pass true, so load-more stays available after every response.
     */
    private void finishRefresh(boolean z) {
        SmartRefreshLayout sll = this.refreshLayout;
        if (sll != null) {
            sll.finishRefresh();
            if (!z) {
                sll.setNoMoreData(true);
            }

        }
    }

    private void finishLoadMore() {
        SmartRefreshLayout sll = this.refreshLayout;
        if (sll != null) {
            sll.finishLoadMore();
        }
    }

    /**
     * Appends up to three sections in a fixed order: songs (type 1), related words (type 3), then
     * playlists (type 2). A list that is null or empty adds no section.
     */
    private void buildItems(SearchAllBean searchResultInfo) {
        resultsEmpty = false;
        SearchAllBean.SearchMovieDetailBean1 searchMovieDetailBean = searchResultInfo.data;
        List<SearchAllBean.SearceAllSearchMovieDetail> list = searchMovieDetailBean.mtt_list;
        List<SearchAllBean.SearceAllPlayListBean> list2 = searchMovieDetailBean.play_list;
        List<SearchAllBean.SearceAllSearchYoutubeBean> list3 = searchMovieDetailBean.sng_list;
        List<String> list4 = searchMovieDetailBean.rltd_word;
        // Chunks songs into rows of five: an index divisible by five opens a new group. For
        // example, 12 songs give groups of 5, 5 and 2. Index 0 always opens the first group, so
        // currentGroup is never null when add is called.
        if (list3 != null && list3.size() > 0) {
            int i = 5;
            List<List<SearchAllBean.SearceAllSearchYoutubeBean>> groups = new ArrayList<>();
            List<SearchAllBean.SearceAllSearchYoutubeBean> currentGroup = null;
            for (int i2 = 0; i2 < list3.size(); i2++) {
                SearchAllBean.SearceAllSearchYoutubeBean item = list3.get(i2);
                if (i2 % i == 0) {
                    currentGroup = new ArrayList<>();
                    groups.add(currentGroup);
                }
                currentGroup.add(item);

            }
            SearchSectionBean a1 = new SearchSectionBean();
            a1.type = 1;
            a1.sng_list = groups;
            // The song section's divider depends only on whether playlists are present, even
            // though a related-words section may sit between them.
            if (list2 != null && list2.size() > 0) {
                a1.isShowLine = true;
            } else {
                a1.isShowLine = false;
            }
            this.items.add(a1);
        }
        if (list4 != null && list4.size() > 0) {
            SearchSectionBean a1 = new SearchSectionBean();
            a1.type = 3;
            a1.rltd_word = list4;
            this.items.add(a1);
        }
        // Same chunking as for songs, but in pairs. For example, 5 playlists give groups of 2, 2
        // and 1.
        if (list2 != null && list2.size() > 0) {
            int i = 2;
            List<List<SearchAllBean.SearceAllPlayListBean>> groups = new ArrayList<>();
            List<SearchAllBean.SearceAllPlayListBean> currentGroup = null;
            for (int i2 = 0; i2 < list2.size(); i2++) {
                SearchAllBean.SearceAllPlayListBean item = list2.get(i2);
                if (i2 % i == 0) {
                    currentGroup = new ArrayList<>();
                    groups.add(currentGroup);
                }
                currentGroup.add(item);

            }
            SearchSectionBean a1 = new SearchSectionBean();
            a1.type = 2;
            a1.play_list = groups;
            this.items.add(a1);
        }

        // Reports the search only on the first page and only the first time, so load-more pages
        // and later refreshes send no new report.
        if (page == 1 && !searchSent) {
            reportSearch();
        }
    }

    /**
     * Needs the views bound in onViewCreated and the keyword from onCreate. The adapter receives
     * the keyword both as its constructor argument and as the channel tag.
     */
    private void initRecycler() {
        this.items = new ArrayList();
        this.refreshLayout.setOnRefreshListener(this);
        this.refreshLayout.setOnLoadMoreListener(this);
        // With auto load-more off, the next page is requested only when the user pulls up, which
        // calls onLoadMore.
        this.refreshLayout.setEnableAutoLoadMore(false);
        this.recyclerView.setFocusableInTouchMode(false);
        this.recyclerView.setFocusable(false);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setNestedScrollingEnabled(false);
        // A large view cache plus a private view pool keeps built rows out of any pool shared with
        // other lists.
        this.recyclerView.setItemViewCacheSize(300);
        this.recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());

        LinearLayoutManager lm = new LinearLayoutManager(this.activity);
        this.recyclerView.setLayoutManager(lm);
        this.adapter = new SectionListAdapter(this.activity, this.parentPager, this.keyword, this.sourceType);
        this.adapter.setChannelTag(this.keyword);
        this.adapter.setListener(this);
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setListeners(this, this, this);

        // Builds a lookup of finished downloads, keyed by YouTube id, that the adapter can match
        // against result rows.
        Map<String, DownloadVideoBean> map = new HashMap();
        List<DownloadVideoBean> list = LiteOrmHolder.getInstance().query(QueryBuilder
                .create(DownloadVideoBean.class)
                .whereEquals(ConstantStrings.decryptAes("", ""), 8));
        if (list != null) {
            for (DownloadVideoBean bean : list) {
                String youtubeId = bean.getYoutubeId();
                // Repeats the status-8 check on each row and drops rows without an id, so only
                // completed entries with an id enter the map.
                if (bean.getDownStatus() != 8 || TextUtils.isEmpty(youtubeId)) {
                    continue;
                }
                // The key is the id minus its last three characters. For example, a 14-character
                // id gives index 11 and keys on the first 11 characters. An id of three characters
                // or fewer gives index 0 or less and is skipped.
                int index = youtubeId.length() - 3;
                if (index > 0 && youtubeId.length() > index) {
                    map.put(youtubeId.substring(0, index), bean);
                }
            }

            // The adapter receives a map only when the query returns a list. A null result leaves
            // the adapter without one.
            this.adapter.setBeanMap(map);
        }
    }

    /**
     * Requests the current page for the keyword. It shows the loading view and hides retry while
     * the request is in flight.
     */
    private void loadSearchPage() {
        this.loadingView.setVisibility(View.VISIBLE);
        this.retryButton.setVisibility(View.GONE);
        ApiRequests.postStringIntT(this.keyword, this.page, new ApiCallback2() {
            @Override
            public void onFailure(int i, String str) {
                SearchResultFragment4.this.loadingView.setVisibility(View.GONE);
                SearchResultFragment4.this.finishLoadMore();
                SearchResultFragment4.this.finishRefresh(true);
                Button button = SearchResultFragment4.this.retryButton;
                if (button != null) {
                    button.setVisibility(View.VISIBLE);
                }
                // A failure shows the empty view only on page 1. Later pages keep the rows already
                // shown, with the retry button visible.
                if (SearchResultFragment4.this.page == 1) {
                    SearchResultFragment4.this.emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(int i, String str) {
                SearchResultFragment4.this.loadingView.setVisibility(View.GONE);
                SearchResultFragment4.this.emptyView.setVisibility(View.GONE);
                SearchResultFragment4.this.finishLoadMore();
                SearchResultFragment4.this.finishRefresh(true);
                // Page 1 replaces earlier rows, and any other page keeps them so that buildItems
                // appends.
                if (SearchResultFragment4.this.page == 1) {
                    SearchResultFragment4.this.items.clear();
                }
                SearchAllBean SearchResultInfo = JsonParser.fromJson(str, SearchAllBean.class);
                // An unparsable body or missing data ends here without refreshing the adapter. On
                // page 1 the empty view is shown.
                if(SearchResultInfo==null||SearchResultInfo.data==null){
                    if (SearchResultFragment4.this.page == 1) {
                        SearchResultFragment4.this.emptyView.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                SearchResultFragment4.this.buildItems(SearchResultInfo);
                SearchResultFragment4.this.refreshAdapter();
            }
        });
    }

    /**
     * param1 goes to tag2, param2 is the keyword, param3 the search type and param4 the source.
     * param5 is not read. onCreate later overwrites tag2 with the activity intent's int extra
     * turned into a string.
     */
    public static SearchResultFragment4 newInstance(String param1, String param2, int param3, int param4, boolean param5) {
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.KEY_SEARCH_KEYWORD, param2);
        bundle.putInt(AppConstants.KEY_SEARCH_TYPE, param3);
        bundle.putInt(AppConstants.KEY_SEARCH_SOURCE, param4);
        SearchResultFragment4 channelFragment2 = new SearchResultFragment4();
        // These fields are also read back from the Bundle in onCreate, so the values survive when
        // the system recreates the fragment from its arguments alone.
        channelFragment2.sourceType = param3;
        channelFragment2.source = param4;
        channelFragment2.tag2 = param1;
        channelFragment2.keyword = param2;
        channelFragment2.setArguments(bundle);
        return channelFragment2;
    }


    /**
     * Hands over the whole list and redraws everything, because buildItems may have changed any
     * section.
     */
    private void refreshAdapter() {
        this.adapter.setItems(this.items);
        this.adapter.notifyDataSetChanged();
    }


    /**
     * Concatenating with "" turns a null name or id into the text "null" rather than passing null.
     * Duration and views are fixed at "0" because the result bean carries neither.
     */
    @Override
    public void onSongClick(SearchAllBean.SearceAllSearchYoutubeBean bean) {
        if (bean != null) {
            Song song = new Song("" + bean.name, "", "", "", "" + bean.youtube_id);
            song.setDuration("0");
            song.setViews("0");
            showSongPopup(song);
        }
    }

    /**
     * Removes the current banner before opening the song dialog. Play, queue and favorite send
     * event codes 5, 6 and 7 with 2 as the fifth argument. Dismissing the dialog asks the search
     * listener, if one is set, to refresh its content.
     */
    private void showSongPopup(Song song) {
        BannerAdManager.getInstance().destroyBanner();
        SongOptionsDialog3 optionsDialog = new SongOptionsDialog3(this.getActivity(), null, song, 105, 4);
        optionsDialog.setListener(new SongOptionsDialog3.SongOptionsListener() {
            @Override
            public void onPlay() {
                subType = 0;
                bestType = 0;
                EventReporter.sendDetailedPlayEvent(5, song.youtube_id, sourceType, keyword, 2, bestType, subType);
            }

            @Override
            public void onQueue() {
                subType = 0;
                bestType = 0;
                EventReporter.sendDetailedPlayEvent(6, song.youtube_id, sourceType, keyword, 2, bestType, subType);
            }

            @Override
            public void onFavorite() {
                subType = 0;
                bestType = 0;
                EventReporter.sendDetailedPlayEvent(7, song.youtube_id, sourceType, keyword, 2, bestType, subType);
            }

            @Override
            public void onResult(boolean b) {

            }
        });
        optionsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (searchListener != null) {
                    searchListener.refreshContent();
                }
            }
        });
        optionsDialog.setPageType(1);
        optionsDialog.setExtra(this.keyword);
        // The dialog is new here, so this check only guards against show() being reached twice on
        // the same instance.
        if (!optionsDialog.isShowing()) {
            optionsDialog.show();
        }
    }

    /**
     * Sends code 1 with 3 as the fifth argument, using the playlist id as text.
     */
    @Override
    public void onItemOpened(SearchAllBean.SearceAllPlayListBean bean) {
        subType = 0;
        bestType = 0;
        EventReporter.sendDetailedPlayEvent(1, "" + bean.getId(), sourceType, keyword, 3, bestType, subType);
    }

    /**
     * Sends code 8 when the playlist becomes selected and code 3 when it is deselected, both with
     * 3 as the fifth argument.
     */
    @Override
    public void onItemSelectionChanged(SearchAllBean.SearceAllPlayListBean bean, boolean selected) {
        subType = 0;
        bestType = 0;
        if (selected) {
            EventReporter.sendDetailedPlayEvent(8, "" + bean.getId(), sourceType, keyword, 3, bestType, subType);
        } else {
            EventReporter.sendDetailedPlayEvent(3, "" + bean.getId(), sourceType, keyword, 3, bestType, subType);
        }
    }

    /**
     * The page is incremented before the request and is not reduced on failure. The retry button
     * goes back to page 1 through resetAndLoad.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        this.page++;
        loadSearchPage();

    }

    /**
     * Reports code 1 for the song, then inserts it into the global play queue at the current
     * playing index and opens the player on that queue. The local Playlist built around the song
     * is prepared but not handed to the player.
     */
    @Override
    public void onDownloadClick(SearchAllBean.SearceAllSearchYoutubeBean bean) {
        subType = 0;
        bestType = 0;
        EventReporter.sendDetailedPlayEvent(1, bean.youtube_id, sourceType, keyword, 2, bestType, subType);
        String youtubeId = bean.youtube_id;
        String title = bean.name;
        Song song = new Song(title, title, "", title, youtubeId);
        Playlist playlist = new Playlist(song);
        playlist.prepare();
        // Creates the global queue on first use. A playing index of -1 becomes 0, so a song added
        // to an idle queue goes to the front.
        if (SongApi.playQueue == null) SongApi.playQueue = new Playlist();
        int index = SongApi.playQueue.playingIndex;
        if (index == -1)
            SongApi.playQueue.playingIndex += 1;
        SongApi.playQueue.addSong(song, SongApi.playQueue.playingIndex);
        UIHelper.openPlayer(this.activity, SongApi.playQueue, 1, -2, false, 104, 1, null);
    }

    /**
     * Public entry used by the retry button to start over from page 1.
     */
    public void resetAndLoad() {
        this.page = 1;
        loadSearchPage();
    }

    @Override
    public void onReload() {
        subType = 0;
        bestType = 0;
        EventReporter.sendDetailedPlayEvent(4, "", sourceType, keyword, 3, bestType, subType);
    }

    /**
     * Sets the static search mode to 6 on each host that is attached, then starts a new search for
     * the tapped word. Code 9 is reported with 4 as the fifth argument.
     */
    @Override
    public void onTagSelected(String tag) {
        subType = 0;
        bestType = 0;
        if (this.searchPanel != null) {
            SearchFragment2.searchMode = 6;
            searchPanel.search(tag, 6);
        }
        if (this.searchListener != null) {
            SearchFragment4.searchType = 6;
            searchListener.performSearch(tag, 6);
        }
        EventReporter.sendDetailedPlayEvent(9, tag, sourceType, keyword, 4, bestType, subType);
    }

    /**
     * The pull-down gesture reloads from page 1, and the success path then clears the old rows.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        this.page = 1;
        loadSearchPage();
    }

    /**
     * The adapter's refresh callback only sends code 4 with 2 as the fifth argument. It does not
     * reload the page.
     */
    @Override
    public void onRefresh() {
        subType = 0;
        bestType = 0;
        EventReporter.sendDetailedPlayEvent(4, "", sourceType, keyword, 2, bestType, subType);
    }

    /**
     * Both movie-detail bean types share the same report logic.
     */
    @Override
    public void onItemClick(SearchAllBean.SearceAllSearchMovieDetail item, int i) {
        reportMovieClick(item.best, item.medit, item.board, item.id, i);
    }

    @Override
    public void onItemClick(Q3fiBean.SearceAllSearchMovieDetail item, int i) {
        reportMovieClick(item.best, item.medit, item.board, item.id, i);
    }

    /**
     * bestType is 3 when best is set and board is non-empty, 1 when best or medit is set, 2 when
     * only board is non-empty, and 0 otherwise. For example, best 0, medit 1 and board "x" give 1,
     * because that branch is checked first. The position i takes the place that other events give
     * to subType.
     */
    private void reportMovieClick(int best, int medit, String board, String id, int i) {
        subType = 0;
        if (best == 1 && !TextUtils.isEmpty(board)) {
            bestType = 3;
        } else if (best == 1 || medit == 1) {
            bestType = 1;
        } else if (!TextUtils.isEmpty(board)) {
            bestType = 2;
        } else {
            bestType = 0;
        }
        EventReporter.sendDetailedPlayEvent(1, id, sourceType, keyword, 1, bestType, i);
    }

    @Override
    public void onActionClick(Q3fiBean.SearceAllSearchMovieDetail movieDetail, int seasonNumber, int containerIndex) {

    }

    @Override
    public void onSectionChanged(int position) {

    }

    /**
     * Maps seasonNumber 0 to 5 onto event codes 13 to 18, and any other value onto 0. The same
     * value then acts as an episode slot. bestType uses the same rules as reportMovieClick.
     */
    @Override
    public void onEpisodeClick(Q3fiBean.SearceAllSearchMovieDetail movieDetail, AxooBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 episode, int seasonNumber, int containerIndex, boolean isExpanded, List<AxooBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> episodeList) {
        int typecode = 0;
        if (seasonNumber == 0) {
            typecode = 13;
        } else if (seasonNumber == 1) {
            typecode = 14;
        } else if (seasonNumber == 2) {
            typecode = 15;
        } else if (seasonNumber == 3) {
            typecode = 16;
        } else if (seasonNumber == 4) {
            typecode = 17;
        } else if (seasonNumber == 5) {
            typecode = 18;
        }
        subType = 0;
        if (movieDetail.best == 1 && !TextUtils.isEmpty(movieDetail.board)) {
            bestType = 3;
        } else if (movieDetail.best == 1 || movieDetail.medit == 1) {
            bestType = 1;
        } else if (!TextUtils.isEmpty(movieDetail.board)) {
            bestType = 2;
        } else {
            bestType = 0;
        }
        EventReporter.sendDetailedPlayEvent(typecode, movieDetail.id, sourceType, keyword, 1, bestType, containerIndex);
        // When expanded, slot 2 opens the movie detail page instead of playing. Slots 3, 4 and 5
        // pick the third-last, second-last and last episode. For example, with 10 episodes slot 3
        // picks index 7. Any other case uses the slot as the list index, so episodeList must be
        // long enough.
        if (isExpanded && seasonNumber == 2) {
            UIHelper.openMovieDetail(this.getActivity(), movieDetail.id, movieDetail.title, sourceType, keyword);
            return;
        }
        if (isExpanded && seasonNumber == 3) {
            episode = episodeList.get(episodeList.size() - 3);
        } else if (isExpanded && seasonNumber == 4) {
            episode = episodeList.get(episodeList.size() - 2);
        } else if (isExpanded && seasonNumber == 5) {
            episode = episodeList.get(episodeList.size() - 1);
        } else {
            episode = episodeList.get(seasonNumber);
        }
        UIHelper.playEpisode(this.getActivity(), movieDetail.id, movieDetail.ssn_id + "", episode.id + "", 4, 2, movieDetail.title, 3, "", "", false);
    }

    /**
     * Always sends code 2. The popup is shown only when the host is a BaseActivity, either hide
     * preference is on and the fragment is still attached. Confirming the single-song popup
     * redraws the list.
     */
    @Override
    public void onHideTipClick(SearchAllBean.SearceAllSearchYoutubeBean entity) {
        subType = 0;
        bestType = 0;
        EventReporter.sendDetailedPlayEvent(2, entity.youtube_id, sourceType, keyword, 2, bestType, subType);
        if (this.getActivity() instanceof BaseActivity) {
            BaseActivity mainActivity = (BaseActivity) this.getActivity();

            boolean  hideTone = PrefsUtils.getBoolean(this.getActivity(), AppConstants.KEY_HIDE_TONE, false);
            boolean  hideSearchResults = (boolean) PrefsStore.getPref(this.getActivity(), AppConstants.KEY_HIDE_SEARCH_RESULTS, false);

            if (hideTone || hideSearchResults) {
                if (!isAdded()) {
                    return;
                }

                String youtubeId = entity.youtube_id;
                if (youtubeId != null) {
                    String youtubeName = entity.name;
                    String author = "";
                    String name = "";
                    String youtubeId1 = youtubeId;
                    String author1 = entity.artist_name;
                    Song song = new Song(youtubeName, author, name, author1, youtubeId1);
                    List<Song> songs = new ArrayList<>();
                    songs.add(song);
                    DialogHelper.showPopupListWithCallback(this.getActivity(), songs, 7, new DialogHelper.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            if (adapter != null) {
                                //更新
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                    playlist.setOffset(1);
                    playlist.incrementLoadingCount();
                }
            }

        }

    }

    @Override
    protected void onFirstLoad() {

    }

    /**
     * Sets the loading and retry captions from string resources, which requires the views from
     * onViewCreated.
     */
    @Override
    public void onStarted() {
        this.loadingText.setText(AppUiUtils.getStringById(R.string.text_loading));
        this.retryButton.setText(AppUiUtils.getStringById(R.string.retry));
    }


    /**
     * The order matters: initRecycler creates items and the adapter, which the first request's
     * callback writes into.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        this.initRecycler();
        this.loadSearchPage();

    }

    /**
     * Assumes the fragment is attached to an activity. Argument values take priority over the
     * fields set by newInstance, and the per-keyword load state is fetched after the keyword is
     * known.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.intentType = this.getActivity().getIntent().getIntExtra(ConstantStrings.decryptAes("", ""), 0);
        this.tag2 = intentType + "";
        if (this.getArguments() != null) {
            this.keyword = this.getArguments().getString(AppConstants.KEY_SEARCH_KEYWORD);
            this.sourceType = this.getArguments().getInt(AppConstants.KEY_SEARCH_TYPE);
            this.source = this.getArguments().getInt(AppConstants.KEY_SEARCH_SOURCE);
        }

        this.playlist = LocalCache.getInstance().getOrCreatePlaylist(this.keyword);
    }


    /**
     * Only inflates the layout and looks up the parent pager. View binding happens in
     * onViewCreated.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 初始化视图布局
        View rootView = inflater.inflate(R.layout.pastbov, container, false);
        Fragment parent = this.getParentFragment();
        if (parent != null && parent instanceof ParentFragment) {
            this.parentPager = (ParentFragment) parent;
        }

        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViews();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Delegates to a public hook that currently does nothing.
        this.onVisibleResume();

    }

    public void onVisibleResume() {
    }

    /**
     * Binds every view that the loaders and finish helpers use. Retry always restarts from page 1.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.refreshLayout = view.findViewById(R.id.iv_afb7);
        this.recyclerView = view.findViewById(R.id.rl_aJG1);
        this.loadingView = view.findViewById(R.id.sa_aEY6);
        this.retryButton = view.findViewById(R.id.sa_aFs6);
        this.emptyView = view.findViewById(R.id.rl_aAR7);
        this.loadingText = view.findViewById(R.id.iv_aCP1);
        this.retryButton.setOnClickListener((v) -> {
            this.resetAndLoad();
        });
    }

    /**
     * Optional search host used by onTagSelected. It may stay null.
     */
    public void setSearchPanel(SearchFragment2 panel) {
        this.searchPanel = panel;
    }

    /**
     * Optional host used by onTagSelected and the song dialog's dismiss handler. It may stay null.
     */
    public void setSearchListener(SearchFragment4 listener) {
        this.searchListener = listener;
    }

    /**
     * Sends fixed values 9 and 1, the text "null", and the keyword. taskId comes from sourceMode,
     * adId from sourceType and playerType from filterMode. viewId is "1" only when sourceMode is
     * 3, so with the defaults (2 and 0) it is "0".
     */
    public void reportSearch() {
        this.searchSent = true;
        String tag = this.tag2;
        int fromType = 9;
        String viewId = this.sourceMode == 3 ? "1" : "0";
        int channelClass = 1;
        String channelId = this.keyword;
        String originPlaylist = "null";
        int taskId = this.sourceMode;
        int adId = this.sourceType;
        int playerType = this.filterMode;

        EventReporter.reportPlayEnd(tag, fromType, viewId, channelClass, channelId, originPlaylist, taskId, adId, playerType);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        try {
            this.getUserVisibleHint();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends code 4 with 1 as the fifth argument when the adapter reports loaded data.
     */
    @Override
    public void onDataLoaded() {
        subType = 0;
        bestType = 0;
        EventReporter.sendDetailedPlayEvent(4, "", sourceType, keyword, 1, bestType, subType);
    }
}
