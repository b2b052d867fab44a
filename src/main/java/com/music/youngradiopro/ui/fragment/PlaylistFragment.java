/*
 * Lists playlists matching a search keyword in a paged RecyclerView with pull-to-refresh and
 * load-more. The arguments, or newInstanceWithId, supply the keyword and category, and
 * onActivityCreated builds the adapter and requests page 1 through loadData3. Before each
 * SongApi.fetchComments call, loadData3 rereads the keyword from the activity's search box.
 * Responses go through handleBean to showPlaylists, which inserts a placeholder entry, replaces
 * the list on page 1 or appends to it otherwise, and ends load-more on an empty page. showLoading,
 * showContent and showEmpty switch visibility among the list, the loading layout and the empty
 * view. The first time the page becomes visible, a page-view event is reported.
 */
package com.music.youngradiopro.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.ItemsResponseBean;
import com.music.youngradiopro.data.bean.PlaylistResponseBean;
import com.music.youngradiopro.data.event.ListenerCallback;
import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.ui.adapter.PlaylistAdapter5;
import com.music.youngradiopro.ui.widget.SearchEditText;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.PlaylistUtils;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class PlaylistFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    RelativeLayout emptyLayout;
    View emptyView;
    public String searchKeyword;
    private int category;
    PlaylistAdapter5 adapter;
    private int intentId;
    ArrayList<ItemsResponseBean.ItemsBean> items;
    /**
     * Overwritten in onCreate with the activity's intent extra, so a value set by
     * newInstanceWithId does not survive onCreate.
     */
    private String playlistId = "-1";
    /**
     * Page number sent with each request; onRefresh resets it to 1 and onLoadMoreRequested
     * increments it.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * 1 when page 1 returned playlists and 2 when it came back empty; it stays 0 until page 1
     * arrives, and reportPageView sends it.
     */
    private int loadState;

    /**
     * Only the keyword goes into the arguments; the category and id are written straight to the
     * fields.
     */
    public static PlaylistFragment newInstanceWithId(String id, String keyword, int category) {
        Bundle args = new Bundle();
        args.putString(AppConstants.KEY_KEYWORD, keyword);
        PlaylistFragment fragment = new PlaylistFragment();
        fragment.setArguments(args);
        fragment.searchKeyword = keyword;
        fragment.category = category;
        fragment.playlistId = id;
        return fragment;
    }

    public static PlaylistFragment newInstance(String param1, int category) {
        Bundle args = new Bundle();
        args.putString(AppConstants.KEY_KEYWORD, param1);
        args.putInt(AppConstants.KEY_CATEGORY, category);
        PlaylistFragment fragment = new PlaylistFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.kilosentencelph;
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        page = 1;
        setupRecycler();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra defaults to 0, so playlistId becomes "0" when the intent lacks it.
        intentId = getActivity().getIntent().getIntExtra(ConfigHelper.decryptAes("", ""), 0);
        if (getArguments() != null) {
            // The argument values replace the keyword and category set by newInstanceWithId.
            // Because that factory stores no category, it reads back as 0 here.
            searchKeyword = getArguments().getString(AppConstants.KEY_KEYWORD);
            category = getArguments().getInt(AppConstants.KEY_CATEGORY);
        }
        playlistId = intentId + "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.iv_adf0);
        refreshLayout = view.findViewById(R.id.sa_aKJ2);
        emptyLayout = view.findViewById(R.id.iv_aGO5);
        emptyView = view.findViewById(R.id.ll_aNa2);
    }

    private void addHeader() {
        if (adapter != null) {
            View header = View.inflate(getContext(), R.layout.diskwildcardntry, null);
            LinearLayout top = header.findViewById(R.id.rl_aNk5);
            adapter.addHeaderView(header);
        }
    }

    private void loadData3() {
        // Without an activity the search box cannot be read, so no request is sent.
        if (getActivity() == null) {
            return;
        }
        SearchEditText searchEditText = getActivity().findViewById(R.id.ll_akO5);
        if (searchEditText != null) {
            // The live search-box text takes precedence over the stored keyword.
            searchKeyword = searchEditText.getText().toString();
        }
        SongApi.fetchComments(page, searchKeyword, new ListenerCallback<PlaylistResponseBean>() {
            @Override
            public void onFailure(Call<PlaylistResponseBean> call, Throwable t) {
                super.onFailure(call, t);
                // The views are touched only while the fragment is still attached.
                if (!isDetached()) {
                    showEmpty();
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                    if (adapter != null) {
                        adapter.loadMoreComplete();
                        // loadMoreEnd marks the list as finished, so a failed request stops
                        // further page loads.
                        adapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onResponse(Call<PlaylistResponseBean> call, Response<PlaylistResponseBean> response) {
                super.onResponse(call, response);
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                if (adapter != null) {
                    adapter.loadMoreComplete();
                }
                // A non-successful status and an empty body both fall back to showEmpty.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        showContent();
                        handleBean(PlaylistFragment.this, response.body());
                    } else {
                        showEmpty();
                    }
                } else {
                    showEmpty();
                }
            }
        });
    }

    private void setupRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PlaylistAdapter5(getActivity(), new ArrayList<>(), searchKeyword);
        // Keeps the header and footer visible while the adapter shows its empty view.
        adapter.setHeaderFooterEmpty(true, true);
        adapter.setOnItemClickListener(this);
        adapter.setClickListener(new PlaylistAdapter5.ItemActionListener() {

            @Override
            public void onItemAction(View view, int position, PlaylistResponseBean.DataBean.PlayListBean item) {
                if (isAdded() && item != null) {
                    // Entries without a nonzero id, a name and a cover are not favorited.
                    if (item.getId() != 0 && item.getName() != null && item.getCover() != null) {
                        PlaylistUtils.toggleFavorite(getActivity(), true,
                                item.getId() + "",
                                item.getCover(), item.getName() + "");
                    }
                }

            }
        });
        adapter.setEnableLoadMore(true);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setEmptyView(R.layout.longconsumeprss);
        refreshLayout.setOnRefreshListener(this);
        // The loading layout is shown before the first request, and the callback later switches to
        // the content or the empty view.
        showLoading();
        loadData3();
    }

    static void handleBean(PlaylistFragment fragment, PlaylistResponseBean bean) {
        fragment.showPlaylists(bean);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the detail screen for the tapped playlist and reports the click together with the
        // current keyword.
        Object o = adapter.getData().get(position);
        if (o instanceof PlaylistResponseBean.DataBean.PlayListBean) {
            PlaylistResponseBean.DataBean.PlayListBean name = (PlaylistResponseBean.DataBean.PlayListBean) o;
            if (getActivity() != null) {
                if (getActivity() != null) {
                    UIHelper.openPlaylistDetail(getActivity(), name.getName() + "", name.getId() + "", -1, name.getCover() + "", 17);
                }
                EventReporter.sendStringPairEvent(4, name.getId() + "", searchKeyword);
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the next page; showPlaylists appends it because page is now above 1.
        ++page;
        loadData3();
    }

    boolean loaded = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            // The loaded flag limits the page-view report to the first time the page becomes
            // visible for this instance.
            if (!getUserVisibleHint() || loaded) {
                return;
            }
            loaded = true;
            reportPageView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportPageView() {
        // loadState holds whatever page 1 set, or 0 if the page became visible before page 1
        // arrived.
        EventReporter.reportPlayEnd(playlistId, 2, "0", loadState, searchKeyword, "null", 2, 1, 0);
    }

    private void showPlaylists(PlaylistResponseBean bean) {
        List<PlaylistResponseBean.DataBean.PlayListBean> play_list = bean.getData().getPlay_list();
        if (play_list.size() > 0) {
            // A placeholder with an empty cover goes at index 5 when more than five playlists came
            // back, and at the end otherwise. With 12 results it becomes the sixth of 13; with 3
            // results it becomes the fourth of 4.
            PlaylistResponseBean.DataBean.PlayListBean adItem = new PlaylistResponseBean.DataBean.PlayListBean();
            adItem.setCover("");
            if (play_list.size() > 5) {
                play_list.add(5, adItem);
            } else {
                play_list.add(adItem);
            }
        }
        // Page 1 replaces the list, on the first load or a refresh; later pages are appended.
        if (page == 1) {
            adapter.setData(play_list);
            if (bean.getData() != null && play_list.size() > 0) {
                loadState = 1;
            } else {
                loadState = 2;
            }
        } else {
            adapter.addData(play_list);
        }
        if (adapter != null) {
            adapter.loadMoreComplete();
            // Only an empty page gets here with size 0, because any page with results also gains
            // the placeholder. The empty page marks the end, so load-more stops.
            if (bean.getData() == null || play_list.size() == 0) {
                adapter.loadMoreEnd();
            }
        }
    }

    protected void showContent() {
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.GONE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides both the loading layout and the list, and shows the empty view only when the adapter
     * reports no items.
     */
    protected void showEmpty() {
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.GONE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
        if (emptyView != null && adapter != null && adapter.getItemCount() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    protected void showLoading() {
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 so that showPlaylists replaces the list instead of appending to it.
        refreshLayout.setRefreshing(true);
        page = 1;
        loadData3();
    }
}
