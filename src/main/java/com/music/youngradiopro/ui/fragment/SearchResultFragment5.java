/*
 * Shows paged search results for a keyword in a RecyclerView and reports every list change to a
 * ResultListener. search starts a fresh query at page 1, onSortChanged restarts with a new sort,
 * and load-more from SmartRefreshLayout advances the page. All of them go through loadPage, which
 * posts the request via ApiRequests and rebuilds the shared items list. In that list a type 10
 * header item comes first, result items are type 6, and a type -30 footer is added once everything
 * has loaded. An EventBus subscription on the main thread inserts a selected song at the top of
 * the list, or, on refresh and update events, reloads or scrolls the adapter depending on
 * SearchActivity.commentSourceType. The adapter exists only after onActivityCreated, so search
 * calls made earlier store the keyword but do not load.
 */
package com.music.youngradiopro.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.ContentDetailBean;
import com.music.youngradiopro.data.bean.comment.SearchResultBean;
import com.music.youngradiopro.data.event.SongSelectEvent;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.mvc.view.EmptyStateView;
import com.music.youngradiopro.ui.activity.SearchActivity;
import com.music.youngradiopro.ui.adapter.MovieFeedAdapter;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConstantStrings;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.shapps.mintubeapp.utils.EventBus;

import java.util.ArrayList;
import java.util.List;

import com.music.youngradiopro.ui.fragment.JsonParser;
import analytics.ToastUtils;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SearchResultFragment5 extends BaseFragment implements MovieFeedAdapter.TabChangeListener {

    RecyclerView recyclerView;

    /**
     * Holds the header item at index 0 followed by results and an optional footer; every load path
     * and the song event mutate this same list and then notify the adapter.
     */
    private List<ContentDetailBean> items = new ArrayList<>();
    /**
     * 1-based page number sent with each request; reset to 1 by search and onSortChanged,
     * incremented by loadNextPage.
     */
    private int page = 1;
    private MovieFeedAdapter adapter;
    /**
     * Passed with every request and copied into the header item's data_type; onSortChanged
     * replaces it.
     */
    private String sortType = "2";
    private ResultListener listener;
    private String keyword;
    private String keywordTag;
    /**
     * Last len value reported by the server; it is kept when a later page comes back empty and is
     * incremented when a song is inserted.
     */
    private String cursor;
    private String searchKey;
    EmptyStateView emptyView;
    SmartRefreshLayout refreshLayout;
    /**
     * Suggestion words are only ever appended in this class; search and sort changes do not clear
     * them, so they build up across requests.
     */
    List<String> words = new ArrayList<String>();

    private View headerView;

    @Override
    protected void loadData() {
    }

    /**
     * searchTabIndex 0 marks a fresh search: on success it makes the listener scroll to the top,
     * and on an empty result it clears the list and puts the empty-state header back. Any other
     * value marks paging or a sort change and keeps the previous cursor when nothing comes back.
     */
    private void loadPage(int searchTabIndex) {
        // With no keyword nothing is requested and only the refresh indicator is stopped.
        if (TextUtils.isEmpty(this.keyword)) {
            stopLoading();
        } else {
            // The loading indicator is shown only while the fragment is marked visible to the
            // user.
            if (getUserVisibleHint()) {
                    showLoading();
            }
            ApiRequests.postMixedFour("2", keyword, page, sortType, new ApiCallback2() {

                @Override
                public void onSuccess(int code, String response) {
                    // Loading is hidden only on success; onFailure below just stops the refresh
                    // indicator.
                    hideLoading();
                    stopLoading();
                    SearchResultBean bean = JsonParser.fromJson(response, SearchResultBean.class);
                    if (bean != null && bean.getData().getListData() != null && bean.getData().getWord() != null) {
                        words.addAll(bean.getData().getWord());
                    }
                    if (bean != null && bean.getData().getListData() != null && bean.getData().getListData().size() > 0) {
                        // The header item is added only for the first page, so later pages append
                        // below the existing header.
                        if (page == 1) {
                            ContentDetailBean contentDetailBean = new ContentDetailBean();
                            contentDetailBean.data_type = sortType;
                            contentDetailBean.type = 10;
                            items.add(contentDetailBean);
                        }
                        adapter.clearItems();
                        for (ContentDetailBean item : bean.getData().getListData()) {
                            item.type = 6;
                        }
                        items.addAll(bean.getData().getListData());
                        // every result is loaded: append the "no more" footer
                        if (TextUtils.equals(bean.getData().getLen(), "" + (items.size() - 1))) {
                            ContentDetailBean loading = new ContentDetailBean();
                            loading.type = -30;
                            items.add(loading);
                        }
                        cursor = bean.getData().getLen();
                        if (listener != null) {
                            listener.onResult(bean.getData().getLen(), items, words, searchTabIndex == 0, false, keyword, searchKey, keywordTag);
                        }
                    } else {
                        // A fresh search with no results drops all items and restores the header
                        // view; the listener gets an empty cursor and scrollToTop true.
                        if (searchTabIndex == 0) {
                            items.clear();
                            if (headerView != null) {
                                adapter.addHeaderView(headerView);
                            }
                            if (listener != null) {
                                listener.onResult("", items, words, true, false, keyword, searchKey, keywordTag);
                            }
                        } else {
                            if (listener != null) {
                                listener.onResult(cursor, items, words, false, false, keyword, searchKey, keywordTag);
                            }
                        }
                        // The empty state is shown on both empty branches, including when a later
                        // page comes back empty.
                        emptyView.setEmpty(true);
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(int code, String response) {
                    stopLoading();
                }
            });
        }
    }

    private void initList() {
        // Pull-to-refresh is turned off; only load-more is handled, and it goes to loadNextPage.
        refreshLayout.setEnableRefresh(false);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        adapter = new MovieFeedAdapter(getActivity(), this.keyword, "2", items);
        recyclerView.setAdapter(adapter);
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.halfsentencesrch, null);
        IconImageView iconImageView = headerView.findViewById(R.id.rv_aEE5);
        iconImageView.setMyImageDrawable(396);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Gives the header 45dp of margin above and below, converted to pixels for the current
        // display.
        params.setMargins(0, AppUiUtils.dpToPx(getActivity(), 45.0F), 0, AppUiUtils.dpToPx(getActivity(), 45.0F));
        headerView.setLayoutParams(params);
        adapter.addHeaderView(headerView);
        adapter.setTabChangeListener(this);
        adapter.notifyDataSetChanged();
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadNextPage();
            }
        });
    }

    /**
     * Raises page before the request, and passes index 1 so the listener does not scroll to the
     * top.
     */
    public void loadNextPage() {
        page++;
        loadPage(1);
    }


    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    /**
     * The keyword goes under a key produced by ConstantStrings.decryptAes; onActivityCreated reads
     * a string with a key made the same way into searchKey, not into keyword.
     */
    public static SearchResultFragment5 newInstance(String keyword) {
        Bundle bundle = new Bundle();
        SearchResultFragment5 fragment = new SearchResultFragment5();
        bundle.putString(ConstantStrings.decryptAes("", ""), keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The list is cleared and the keyword and tag are stored even when the adapter does not yet
     * exist; in that case the method returns before any request, and only a later search call
     * loads.
     */
    public void search(String tag, String key) {
        items.clear();
        this.keyword = key;
        this.keywordTag = tag;
        if (adapter == null) {
            return;
        }
        adapter.setKeyword(key);
        adapter.setSearchKey(searchKey);
        adapter.setKeywordTag(tag);
        this.page = 1;
        loadPage(0);
    }

    @Override
    public void onSortChanged(String sortType) {
        items.clear();
        this.sortType = sortType;
        this.page = 1;
        loadPage(1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.heapinsteadmodfy;
    }


    /**
     * The null check covers calls made before onViewCreated has bound the layout.
     */
    private void stopLoading() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }

    }

    @Override
    protected Subscription createSubscription() {
        return EventBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        // A selected song becomes a type 6 item at index 1, just after the header;
                        // on an empty list a new type 10 header is created first so that the song
                        // still lands at index 1.
                        if (event instanceof SongSelectEvent) {
                            SongSelectEvent song = (SongSelectEvent) event;
                            if (song.song != null) {
                                ToastUtils.showShortToast(ConstantStrings.getInstance().getConfigValue(1247));
                                ContentDetailBean detailBean = song.song;
                                if (adapter != null) {
                                    adapter.clearItems();
                                }
                                detailBean.type = 6;
                                if (items.size() == 0) {
                                    ContentDetailBean title = new ContentDetailBean();
                                    title.type = 10;
                                    items.add(title);
                                    items.add(detailBean);
                                } else {
                                    items.add(1, detailBean);
                                }
                                if (listener != null) {
                                    // The cursor counts the inserted song: empty becomes "1", and
                                    // "5" becomes "6"; the listener is then told isTopSong true.
                                    if (TextUtils.isEmpty(cursor)) {
                                        cursor = "1";
                                    } else {
                                        cursor = "" + (Integer.parseInt(cursor) + 1);
                                    }
                                    listener.onResult(cursor, items, words, false, true, keyword, searchKey, keywordTag);
                                }
                                adapter.notifyDataSetChanged();
                                // Scrolls to the top so the inserted song is visible.
                                recyclerView.scrollToPosition(0);
                            }
                        } else if (event.equals(EventCodes.EVENT_REFRESH)
                                || event.equals(EventCodes.EVENT_UPDATE)) {
                            // Refresh and update events act only inside SearchActivity: source
                            // type 1 reloads the adapter, 2 refreshes its panel, and 3 scrolls the
                            // panel's list to the top; other values do nothing.
                            if (getActivity() != null && getActivity() instanceof SearchActivity) {
                                if (((SearchActivity) getActivity()).commentSourceType == 1) {
                                    if (adapter != null) {
                                        adapter.reload();
                                    }
                                } else if (((SearchActivity) getActivity()).commentSourceType == 2) {
                                    if (adapter != null && adapter.panel != null) {
                                        adapter.panel.refresh();
                                    }
                                } else if (((SearchActivity) getActivity()).commentSourceType == 3) {
                                    if (adapter != null && adapter.panel != null && adapter.panel.listView != null) {
                                        adapter.panel.listView.scrollToTop();
                                    }
                                }
                            }
                        }
                    }
                })
                .subscribe(EventBus.defaultSubscriber());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            // Read before initList so that it is available when the adapter is created.
            this.searchKey = getArguments().getString(ConstantStrings.decryptAes("", ""));
        }
        initList();
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.ll_aDF2);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.iv_afb7);
        emptyView = rootView.findViewById(R.id.sp_alr2);
    }

    /**
     * Receives the cursor, the shared item list and the words after each change; scrollToTop is
     * true for fresh searches, and isTopSong is true only when a selected song was inserted. The
     * last argument receives keywordTag.
     */
    public interface ResultListener {
        void onResult(String cursor, List<ContentDetailBean> items, List<String> words, boolean scrollToTop, boolean isTopSong, String keyword, String searchKey, String source);
    }

}
