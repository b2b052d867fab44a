/*
 * Shows a list of radio channels, filled first from play history and otherwise from a network
 * request keyed by a country code. showLoading2 is the one entry into loading, reached from
 * onActivityCreated, the retry button, pull-to-refresh and a broadcast caught by CountryReceiver.
 * loadCachedChannels picks between the history and loadRadioList, and records which path ran in
 * the static loadState. The country code comes from a stored country JSON preference, falls back
 * to the device locale, and is kept in a static field. Views are bound in onViewCreated, which
 * runs before onActivityCreated calls initViews and starts loading, and onDestroy unregisters the
 * receiver.
 */
package com.music.youngradiopro.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.CountryListBean;
import com.music.youngradiopro.data.bean.RadioBean;
import com.music.youngradiopro.data.bean.TopRadioBean;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.fragment.BaseFragment;
import com.music.youngradiopro.ui.activity.HxrsActivity;
import com.music.youngradiopro.ui.activity.SearchActivity;
import com.music.youngradiopro.ui.adapter.RadioAdapter2;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.PlayHistoryUtils;
import com.music.youngradiopro.util.PrefsStore;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import com.music.youngradiopro.ui.fragment.JsonParser;

/**
 * Registers itself in initViews as both the refresh and the load-more listener of the
 * SmartRefreshLayout.
 */
public class CountryRadioFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    View emptyView;
    Button retryButton;
    TextView statusText;
    /**
     * One list instance shared with the adapter through setData; both load paths clear and refill
     * it in place, then notify the adapter.
     */
    private List<RadioBean> items = new ArrayList<>();
    private RadioAdapter2 adapter;
    private int sourceType;
    /**
     * Never changed here; its one use is as the first argument to EventReporter.reportTrackChange
     * in onDestroy.
     */
    private int pageSize = 3;
    /**
     * Static, so shared by every instance: set to 1 when history filled the list and to 2 when the
     * network request was started instead.
     */
    public static int loadState;
    private int sourceId;
    private CountryReceiver countryReceiver;
    /**
     * Static and public; rewritten on each loadRadioList call and empty until the first one.
     */
    public static String countryCode = "";

    /**
     * Shows the status text and the empty view with retry hidden, resolves the country code, then
     * posts it; both callbacks hide the empty view and end the load-more and refresh animations
     * before handling the outcome.
     */
    private void loadRadioList() {
        //请求中
        statusText.setText(ConstantStrings.getInstance().getConfigValue(367));
        emptyView.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);

        String countryJson = (String) PrefsStore.getPref(getActivity(), AppConstants.KEY_COUNTRY, "");
        // A null parse result, such as no stored country, falls back to the device locale country.
        CountryListBean.RadioCountryBean1 countryBean = JsonParser.fromJson(countryJson, CountryListBean.RadioCountryBean1.class);
        if(countryBean !=null){
            countryCode=countryBean.country_code;
        }else {
            countryCode=DeviceInfo3.getLocaleCountry(AppUiUtils.getAppContext());
        }

        ApiRequests.postCountryCode(countryCode, new ApiCallback2(){
            @Override
            public void onFailure(int status, String message) {
                //请求错误
                emptyView.setVisibility(View.GONE);
                stopRefreshing();
                // Passing true never sets no-more-data, so load-more stays enabled after a
                // failure.
                finishRefresh(true);
                if (retryButton != null) retryButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(int status, String responseBody) {
                //请求成功
                emptyView.setVisibility(View.GONE);
                stopRefreshing();
                finishRefresh(true);
                TopRadioBean  bean =  JsonParser.fromJson(responseBody, TopRadioBean.class);

                // Items are cleared only when bean and its data are present; otherwise the old
                // list is kept while the recycler is hidden and retry shown.
                if (null != bean&&null!=bean.data) {
                    items.clear();
                    List<RadioBean> list =  bean.data.top_data.info;
                    // A null or empty info list leaves items cleared, so the adapter shows no
                    // rows.
                    if(null!=list&&list.size()>0) {
                        items.addAll(bean.data.top_data.info);
                    }
                    adapter.setData(items);
                    adapter.notifyDataSetChanged();

                }else {
                    //请求数据为空
                    recyclerView.setVisibility(View.GONE);
                    retryButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    public static CountryRadioFragment newInstance() {
        return new CountryRadioFragment();
    }

    /**
     * Puts the code into an arguments Bundle under a key produced by ConstantStrings.decryptAes.
     */
    public static CountryRadioFragment newInstanceWithCountry(String countrycode) {
        Bundle args = new Bundle();
        args.putString(ConstantStrings.decryptAes("", ""), countrycode);
        CountryRadioFragment fragment = new CountryRadioFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Non-empty history wins: for example, 3 saved channels are shown at once, loadState becomes 1
     * and no request is made; with no history the network request runs and loadState becomes 2.
     */
    private void loadCachedChannels() {

        items.clear();
        List<RadioBean> cached = PlayHistoryUtils.loadHistory();
        items.addAll(cached);
        if(null!=cached&&cached.size()>=1){
            statusText.setText(ConstantStrings.getInstance().getConfigValue(101));
            loadState = 1;
            emptyView.setVisibility(View.GONE);
            adapter.setData(items);
            adapter.notifyDataSetChanged();
            return;
        }
        loadRadioList();
        // Set after loadRadioList returns, not from its callbacks.
        loadState = 2;
    }

    private void refreshOnResume() {

    }

    @Override
    protected void onFirstLoad() {

    }

    @Override
    public void onStarted() {
        statusText.setText(ConstantStrings.getInstance().getConfigValue(101));
    }

    /**
     * onActivityCreated
     *
     * @param savedInstanceState savedInstanceState
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both values come from the hosting activity's intent and default to 0 when the extras are
        // absent.
        sourceType = getActivity().getIntent().getIntExtra(SearchActivity.EXTRA_CATEGORY, 0);
        sourceId = getActivity().getIntent().getIntExtra(SearchActivity.EXTRA_QUERY, 0);

        // initViews must run before showLoading2, because loading writes to the adapter it
        // creates.
        initViews();
        showLoading2();
    }

    /**
     * onCreateView
     *
     * @param inflater           inflater
     * @param container          container
     * @param savedInstanceState savedInstanceState
     * @return view
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.meanagainstlgn, container, false);
    }

    /**
     * onDestroy
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countryReceiver != null) {
            getActivity().unregisterReceiver(countryReceiver);
        }

        // Reports with pageSize (3), 1 and three empty strings on every destroy.
        EventReporter.reportTrackChange(pageSize, 1, "", "", "");
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshOnResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.iv_afb7);
        recyclerView = (RecyclerView) view.findViewById(R.id.rl_aJG1);
        emptyView = view.findViewById(R.id.sa_aEY6);
        retryButton = (Button) view.findViewById(R.id.sa_aFs6);
        statusText = (TextView) view.findViewById(R.id.iv_aht2);
        // Retry reruns the full load through showLoading2.
        retryButton.setOnClickListener(v -> onRetryClicked());
    }

    public void onDataEmpty() {

    }

    /**
     * Ends the pull-to-refresh animation; only false marks no more data, and every caller here
     * passes true.
     */
    private void finishRefresh(boolean success) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            if (!success) refreshLayout.setNoMoreData(true);
        }
    }

    /**
     * Ends only the load-more animation, not the refresh.
     */
    private void stopRefreshing() {
        if (refreshLayout != null) refreshLayout.finishLoadMore();
    }

    private void initViews() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        // Not focusable, fixed size and no nested scrolling; up to 300 off-screen rows are kept
        // cached before being recycled.
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemViewCacheSize(300);
        // A fresh pool, so recycled views are not shared with other lists.
        recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new RadioAdapter2(this.activity);
        adapter.setData(items);
        recyclerView.setAdapter(adapter);

        countryReceiver =new CountryReceiver() ;
        // Any broadcast with the HxrsActivity.CLASS_NAME action triggers a reload.
        IntentFilter filter = new IntentFilter(HxrsActivity.CLASS_NAME);
        if(getActivity()!=null) {
            // From API 26 the overload with flags is used, registering the receiver as exported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getActivity().registerReceiver(countryReceiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                getActivity().registerReceiver(countryReceiver, filter);
            }
        }

    }


    /**
     * Shows the empty view with retry hidden, then lets loadCachedChannels choose the data source.
     */
    private void showLoading2() {
        emptyView.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        loadCachedChannels();

    }

    /**
     * emptyButton-单击
     */
    public void onRetryClicked() {
        showLoading2();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        // No further page is fetched; load-more only calls finishRefresh(true).
        finishRefresh(true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        // Pull-to-refresh reruns the whole load, so play history again takes precedence over the
        // network.
        showLoading2();
    }
    /**
     *  CountryReceiver
     */
    public class CountryReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            showLoading2();
        }
    }

}
