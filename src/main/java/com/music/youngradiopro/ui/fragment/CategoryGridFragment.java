/*
 * Shows a three-column grid of playlist covers, fetched page by page from SongApi.fetchRankSongs
 * and filtered by the type key taken from the fragment arguments. Pull-to-refresh sets the page
 * back to 1 and load-more advances it. Both then call loadData with the inherited loadCallback.
 * onLoadSuccess reads the same page counter to decide whether to replace or append the adapter
 * contents. Tapping a cover reports the click and opens a titled page for that playlist.
 */
package com.music.youngradiopro.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.data.bean.PlaylistCoverBean;
import com.music.youngradiopro.data.bean.CoverListBean;
import com.music.youngradiopro.data.event.ListenerCallback;
import com.music.youngradiopro.ui.adapter.CoverListAdapter;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CategoryGridFragment extends BaseListFragment<List<PlaylistCoverBean>> implements
        BaseQuickAdapter.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bundle key that onCreate uses to read the type key; its text comes from
     * ConfigHelper.decryptAes when the class is initialised.
     */
    public static final String ARG_KEY = ConfigHelper.decryptAes("", "");

    /**
     * Sent unchanged with every fetchRankSongs request; it is null when the arguments have no
     * entry under ARG_KEY.
     */
    private String typeKey;

    private CoverListAdapter adapter3;
    /**
     * Shared by refresh, load-more and onLoadSuccess; only the value 1 makes a result replace the
     * grid instead of extending it.
     */
    int page = 1;
    int pageSize = 20;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Adds 10 dp of horizontal padding and no vertical padding.
        recyclerView.setPadding(DensityUtil.dp2px(getContext(), 10), DensityUtil.dp2px(getContext(), 0), DensityUtil.dp2px(getContext(), 10), DensityUtil.dp2px(getContext(), 0));

        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        typeKey = getArguments().getString(ARG_KEY, null);

        EventReporter.reportListShow();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object o = adapter.getItem(position);
        if(o instanceof PlaylistCoverBean){
            PlaylistCoverBean bean = (PlaylistCoverBean) o;

            EventReporter.reportItemClick(bean.id+"",  position+"");
            UIHelper.openTitledPage(getContext(), bean.name, bean.id,0, bean.cover, 10);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is incremented before the request. For example, after page 1 a load-more asks
        // for page 2 with 20 items, and onLoadSuccess appends that result.
        page++;
        loadData(loadCallback);
    }

    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        // Resetting to 1 makes onLoadSuccess replace the grid instead of appending to it.
        page = 1;
        loadData(loadCallback);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        adapter3 = new CoverListAdapter(getContext(), new ArrayList<PlaylistCoverBean>());
        adapter3.setOnItemClickListener(this);
        return adapter3;
    }

    @Override
    protected void loadData(final LoadCallback callback) {
        SongApi.fetchRankSongs(page, pageSize, typeKey, new ListenerCallback<CoverListBean>() {
            @Override
            public void onFailure(Call<CoverListBean> call, Throwable t) {
                super.onFailure(call, t);
                callback.onError(t.getLocalizedMessage());
                if(swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponse(Call<CoverListBean> call, Response<CoverListBean> response) {
                super.onResponse(call, response);

                // The spinner stops for every response, before the HTTP status or body status is
                // checked.
                if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);

                if(response.isSuccessful()){
                    CoverListBean body = response.body();
                    // A successful HTTP response alone is not enough: the body status must also be
                    // 200 for the list to be delivered. Any other status is reported through
                    // onError with the HTTP reason phrase.
                    if(body.status == 200){
                        callback.onSuccess(body.data);
                        return;
                    }
                    callback.onError(response.message());
                }else {
                    callback.onError(response.message());
                }
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Three covers per row.
        return new GridLayoutManager(getActivity(), 3);
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected void onLoadFailed(String errMsg) {
        // Every load failure ends load-more on the adapter, whether it came from a refresh or a
        // later page.
        adapter3.loadMoreEnd();
    }

    @Override
    protected void onLoadSuccess(List<PlaylistCoverBean> data) {
        // Page 1 replaces the whole list. Later pages are appended only when the data is non-null.
        if (page == 1) {
            adapter3.setData(data);
        } else {
            if (data != null) adapter3.addData(data);
        }

        // Completing load-more lets the adapter request the next page when the user scrolls to the
        // end again.
        adapter3.loadMoreComplete();
    }
}
