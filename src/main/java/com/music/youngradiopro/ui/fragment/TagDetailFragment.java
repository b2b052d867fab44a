/*
 * Shows the playlists of one tag as a three-column grid with pull-to-refresh and load-more paging.
 * The tag id comes from the KEY_TAGID argument, and loadData asks DataSource for page `page` of 20
 * items, reporting through the base class callback. onRefresh resets page to 1 and
 * onLoadMoreRequested advances it before loading. onLoadSuccess replaces the list on page 1 and
 * appends on later pages.
 */
package com.music.youngradiopro.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.music.youngradiopro.data.DataSource;
import com.music.youngradiopro.data.bean.TagPlaylistResponse;
import com.music.youngradiopro.data.bean.SongCardBean;
import com.music.youngradiopro.data.event.ICallback;
import com.music.youngradiopro.ui.adapter.SongCardAdapter;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.util.StatisticsUtil;
import com.music.youngradiopro.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class TagDetailFragment extends BaseListFragment<List<SongCardBean>>
        implements BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    public static final String KEY_TAGID = "KEY_TAGID";

    private String tagId;

    private SongCardAdapter tagDetailAdapter;

    /**
     * One-based page number; loadData uses its current value, so callers change it before calling
     * loadData.
     */
    int page = 1;
    int pagesize = 20;

    @Override
    protected BaseQuickAdapter createAdapter() {
        tagDetailAdapter = new SongCardAdapter(getContext(), new ArrayList<>());
        tagDetailAdapter.setOnItemClickListener(this);
        return tagDetailAdapter;
    }


    @Override
    protected void loadData(final LoadCallback callback) {
        // Every reply stops the refresh spinner; on failure the throwable's localized message goes
        // to onError.
        DataSource.getTagPlaylist(page, pagesize, tagId, new ICallback<TagPlaylistResponse>() {
            @Override
            public void onFailure(Call<TagPlaylistResponse> call, Throwable t) {
                super.onFailure(call, t);
                callback.onError(t.getLocalizedMessage());
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onResponse(Call<TagPlaylistResponse> call, Response<TagPlaylistResponse> response) {
                super.onResponse(call, response);
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (response.isSuccessful()) {
                    TagPlaylistResponse backgroundResponse = response.body();
                    // A successful HTTP reply still counts as an error unless the body's status is
                    // 200; both error paths pass the HTTP reason phrase.
                    if (backgroundResponse.status == 200) {
                        callback.onSuccess(backgroundResponse.data);
                    } else {
                        callback.onError(response.message());
                    }
                } else {
                    callback.onError(response.message());
                }
            }
        });

    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getActivity(), 3);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 10dp of side padding, none at the top or bottom.
        recyclerView.setPadding(DensityUtil.dp2px(getContext(), 10f), DensityUtil.dp2px(getContext(), 0f),
                DensityUtil.dp2px(getContext(), 10f), DensityUtil.dp2px(getContext(), 0f));
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key leaves tagId null.
        tagId = getArguments().getString(KEY_TAGID, null);
        StatisticsUtil.logTagDetailShow();
    }

    @Override
    protected void setViewText() {

    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected void onLoadFailed(String error) {
        // A failed load ends load-more, so the adapter stops asking for further pages.
        tagDetailAdapter.loadMoreEnd();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object o = adapter.getItem(position);
        // Items that are not song cards are ignored.
        if (o instanceof SongCardBean) {
            SongCardBean item = (SongCardBean) o;
            StatisticsUtil.logTagItemClick(item.id + "", position + "");
            UIHelper.openPlaylist(getContext(), item.name, item.id, 0, item.cover, 10);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // After the first page, for example, this requests page 2, which is items 21 to 40 at 20
        // per page.
        page++;
        loadData(loadCallback);
    }

    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        page = 1;
        loadData(loadCallback);
    }

    @Override
    protected void onLoadSuccess(List<SongCardBean> data) {
        // Page 1 replaces the content so that a refresh does not duplicate items; later pages
        // append, and a null page is skipped.
        if (page == 1) {
            tagDetailAdapter.setData(data);
        } else {
            if (data != null) {
                tagDetailAdapter.addData(data);
            }
        }
        tagDetailAdapter.loadMoreComplete();
    }
}
