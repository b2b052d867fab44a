/*
 * Shows a pull-to-refresh list of radio stations in one of two ways, chosen by an integer intent
 * extra: mode 1 fills the list from locally stored play history, and any other mode pages through
 * server results for a keyword and country. onCreate reads the extras, binds views through
 * initViews and then calls loadStations. Pull-to-refresh, load-more and the retry button each set
 * the page counter and call loadStations again. The adapter is given the stations list at setup,
 * and each load changes that list and then notifies the adapter.
 */
package com.music.youngradiopro.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.data.bean.RadioCountryListBean;
import com.music.youngradiopro.data.bean.ZykiBean;
import com.music.youngradiopro.data.bean.RadioBean;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.ui.adapter.RadioAdapter;
import com.music.youngradiopro.ui.fragment.CountryRadioFragment;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.PlayHistoryUtils;
import com.music.youngradiopro.util.PrefsStore;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import analytics.JsonUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CshqActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    private int mode;
    private String titleText;
    private String keyword;
    /**
     * One-based page index sent with each server request; refresh and retry reset it to 1, and
     * load-more raises it by one.
     */
    private  int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.belldjst;
    }

    RecyclerView recyclerView;
    private RadioAdapter adapter;
    Button retryButton;
    TextView titleView;
    View emptyView;
    public int stationId;
    SmartRefreshLayout refreshLayout;


    /**
     * Stops the load-more indicator. When success is false it also sets no-more-data, which keeps
     * load-more from firing again; the history path and every server failure pass false.
     */
    private void finishRefresh(boolean success) {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            if (!success) {
                refreshLayout.setNoMoreData(true);
            }
        }
    }

    /**
     * Stops the pull-to-refresh indicator; callers pair it with finishRefresh so whichever gesture
     * started the load is ended.
     */
    private void finishLoadMore() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    private void loadStations() {
        showLoadingDialog(0);
        retryButton.setVisibility(View.GONE);
        // Mode 1 lists the local play history instead of querying the server
        if (mode == 1) {
            stations.clear();
            List<RadioBean> stations1 = PlayHistoryUtils.loadHistory();
            stations.addAll(stations1);
            adapter.notifyDataSetChanged();
            dismissLoadingDialog();

            finishLoadMore();
            finishRefresh(false);
            return;
        }

        // Only the first page clears the list and later pages append, e.g. page 2 adds up to 20
        // more stations after the first 20.
        if (page == 1) {
            stations.clear();
        }
        // The country comes from the saved country JSON preference; when that parses to null, the
        // device locale country is used instead.
        RadioCountryListBean.RadioCountryBean1 radioCountryBean = JsonUtils.fromJson((String) PrefsStore.getPref(CshqActivity.this, AppConstants.KEY_RADIO_COUNTRY, ""), RadioCountryListBean.RadioCountryBean1.class);

        String code = radioCountryBean != null ? radioCountryBean.country_code : DeviceInfo3.getLocaleCountry(AppUiUtils.getAppContext());
        // Arguments are the page, a page size of 20, an empty string, the search keyword and the
        // country code.
        ApiRequests.postFiveMixed(page,20,"",keyword,code, new ApiCallback2() {
            @Override
            public void onFailure(int code, String msg) {
                dismissLoadingDialog();
                // The retry button is hidden at the start of each load and shown again only after
                // a failed request.
                if (retryButton != null) {
                    retryButton.setVisibility(View.VISIBLE);
                }
                finishLoadMore();
                finishRefresh(false);
            }

            @Override
            public void onSuccess(int code, String msg) {
                dismissLoadingDialog();

                ZykiBean radioListBean = JsonUtils.fromJson(msg, ZykiBean.class);
                // Appends the parsed radiolist to the existing list; passing true means
                // no-more-data is not set, so further pages can still load.
                stations.addAll(radioListBean.data.radiolist);
                adapter.notifyDataSetChanged();
                finishLoadMore();
                finishRefresh(true);
            }
        });

    }


    private void initViews() {
        recyclerView = findViewById(R.id.rl_aJG1);
        retryButton = findViewById(R.id.sa_aFs6);
        titleView = findViewById(R.id.iv_aht2);
        emptyView = findViewById(R.id.iv_afH1);
        refreshLayout = findViewById(R.id.iv_afb7);

        // Set up dragging to refresh and loading
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        // Retry always restarts from page 1, so the list is cleared before refetching.
        retryButton.setOnClickListener(view -> {
            page = 1;
            loadStations();
        });


        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Keeps up to 300 off-screen item views cached and gives this list its own recycled-view
        // pool.
        recyclerView.setItemViewCacheSize(300);
        RecyclerView.RecycledViewPool recycledViewPool=new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(recycledViewPool);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager1);
        adapter = new RadioAdapter(this);
        adapter.setData(stations);
        // stationId, read from the intent in onCreate, becomes the adapter's page type, so
        // initViews must run after the extras are read.
        adapter.setPageType(stationId);

        recyclerView.setAdapter(adapter);


        // Tapping the empty view reports an event with the station id, the shared country code and
        // the title, then closes the screen.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.noopMixed(stationId, CountryRadioFragment.countryCode, titleText, 2, "");
                finish();
            }
        });

        titleView.setText(titleText);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        loadStations();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        loadStations();
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    /**
     * Initialised at declaration so it exists before initViews hands it to the adapter.
     */
    private List<RadioBean> stations = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before initViews because it uses titleText and stationId; loadStations
        // must follow initViews since it touches the retry button and the adapter.
        mode = getIntent().getIntExtra(ConfigHelper.decode("", ""), 0);
        titleText =getIntent().getStringExtra(ConfigHelper.decode("", ""));
        keyword =getIntent().getStringExtra(ConfigHelper.decode("", ""));
        stationId =getIntent().getIntExtra(ConfigHelper.decode("", ""), 0);
        initViews();
        loadStations();

        EventReporter.reportListShow(stationId, titleText , CountryRadioFragment.countryCode);
        onViewsReady();
    }

    /**
     * Empty hook run at the end of onCreate, after the first load has started and the list-show
     * event has been reported.
     */
    protected void onViewsReady() {
    }



}
