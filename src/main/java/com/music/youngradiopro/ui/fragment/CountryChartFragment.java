/*
 * Shows a list of radio stations, taken from local play history when any exists and otherwise
 * fetched as a country top list over the network. loadData is the single entry point: the first
 * load, pull-to-refresh, the retry button and a COUNTRYRECYCLE broadcast all go through it, and
 * setData then picks the source. Both paths clear and refill the same songLists object that the
 * adapter holds, then notify the adapter. The static fields country_code and dataType record the
 * last country used and which source was chosen, and they are visible to other classes.
 * onActivityCreated relies on onCreateView having bound the views first.
 */
package com.music.youngradiopro.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.music.youngradiopro.R;
import com.music.youngradiopro.core.api.ApiCallback;
import com.music.youngradiopro.core.api.RadioApi;
import com.music.youngradiopro.data.bean.ChartResponse;
import com.music.youngradiopro.data.bean.CountryBean;
import com.music.youngradiopro.data.bean.RadioBean;
import com.music.youngradiopro.util.PlayHistoryUtils;
import com.music.youngradiopro.mvc.fragment.BaseInitialFragment;
import com.music.youngradiopro.data.bean.BroadcastActions;
import com.music.youngradiopro.ui.activity.SearchMusicRadioActivity;
import com.music.youngradiopro.ui.adapter.RecommendRadioAdapter;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.NetworkUtil;
import com.music.youngradiopro.util.ResourceUtil;
import com.music.youngradiopro.util.ScreenUtil2;
import com.music.youngradiopro.util.SpUtil;
import com.music.youngradiopro.util.StatisticsUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CountryChartFragment extends BaseInitialFragment implements OnRefreshListener, OnLoadMoreListener{

    @BindView(R.id.dexY)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.dIan)
    RecyclerView rcyv;
    @BindView(R.id.dewo)
    View ly_progress;
    @BindView(R.id.dfOz)
    Button btnRetry;
    @BindView(R.id.dgUC)
    TextView tv_title;


    private RecommendRadioAdapter radioAdapter;
    /**
     * Static, so it is shared by every instance and the last network load wins. It stays as the
     * initial value until loadRadioData runs.
     */
    public static String country_code = "";
    /**
     * The one list the adapter receives. Each load clears it and refills it in place, so the
     * adapter's reference stays valid.
     */
    private List<RadioBean> songLists = new ArrayList<>();
    /**
     * Read from the host activity's intent and 0 when the extra is absent, as is playListID.
     */
    private int openType;
    private int playListID;
    /**
     * Passed as the first argument to StatisticsUtil.report in onDestroy.
     */
    private int source = 3;
    /**
     * Set to 1 when history is shown and 2 when the network path is taken.
     */
    public static int dataType;
    /**
     * Registered on the host activity in initview and unregistered in onDestroy.
     */
    private CountryReceiver statusBarReceiver;

    Unbinder unBind;

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void setViewText(){
        tv_title.setText(LanguageManager.getInstance().getString(101));
    }

    public static CountryChartFragment newInstance() {
        return new CountryChartFragment();
    }

    public static CountryChartFragment newInstance(String param) {
        Bundle args = new Bundle();
        args.putString("param", param);
        CountryChartFragment fragment = new CountryChartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This runs after onCreateView has bound the views, so initview and loadData can use them.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        openType = getActivity().getIntent().getIntExtra(SearchMusicRadioActivity.OPENTYPE,0);
        playListID = getActivity().getIntent().getIntExtra(SearchMusicRadioActivity.PLAY_LIST_ID,0);
        initview();
        loadData();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.c1quartile_ease, container, false);
        // Fills the @BindView fields and wires the retry click. The returned Unbinder can later
        // null those fields.
        unBind = ButterKnife.bind(this,rootView);
        return rootView;
    }

    public void RefreshUi(){

    }

    /**
     * The adapter receives songLists itself, not a copy made here, so later in-place refills plus
     * notifyDataSetChanged are enough to update the list on screen.
     */
    private void initview(){
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        rcyv.setFocusableInTouchMode(false);
        rcyv.setFocusable(false);
        rcyv.setHasFixedSize(true);
        rcyv.setNestedScrollingEnabled(false);
        // Keeps up to 300 off-screen item views bound, so scrolling back to them does not rebind.
        rcyv.setItemViewCacheSize(300);
        rcyv.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        rcyv.setLayoutManager(linearLayoutManager);
        radioAdapter = new RecommendRadioAdapter(mActivity);
        radioAdapter.setData(songLists);
        rcyv.setAdapter(radioAdapter);
        // Drops any receiver from an earlier call, so only one is registered on the activity at a
        // time.
        if (statusBarReceiver != null) getActivity().unregisterReceiver(statusBarReceiver);
        statusBarReceiver = new CountryChartFragment.CountryReceiver();
        IntentFilter intentFilter = new IntentFilter(BroadcastActions.COUNTRYRECYCLE);
        getActivity().registerReceiver(statusBarReceiver, intentFilter);
    }



    /**
     * Shows the spinner and hides retry before setData picks the source.
     */
    private void loadData(){
        ly_progress.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);
        setData();
    }

    private void loadRadioData(){
        tv_title.setText(LanguageManager.getInstance().getString(367));
        ly_progress.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);
        // Reads the saved country as JSON. When parsing yields null, the country code comes from
        // the device locale instead.
        String countryinfo = (String) SpUtil.get(getActivity(),"RADIO_COUNTRY_INFO","");
        CountryBean.RadioCountryBean1 data = JsonParser.fromJson(countryinfo, CountryBean.RadioCountryBean1.class);
        if (data!=null){
            country_code = data.country_code;
        }else {
            country_code = ScreenUtil2.getCountryCode(ResourceUtil.getLocale());
        }
        // Both callbacks hide the spinner and end any refresh or load-more animation, so a pull
        // gesture never stays stuck.
        RadioApi.getCountryTopList(country_code,new ApiCallback() {
            @Override
            public void onFailed(int statusCode, String error) {
                ly_progress.setVisibility(View.GONE);
                finishRefresh();
                // Passing true ends load-more without marking that there is no more data.
                finishLoadMore(true);
                if (btnRetry != null)
                    btnRetry.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(int statusCode, String res) {
                ly_progress.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
                ChartResponse response = JsonParser.fromJson(res, ChartResponse.class);
                // The list is replaced only when the response and its data parse. An empty or null
                // info still shows the recycler, just with no rows.
                if (response != null && response.data != null) {
                    songLists.clear();
                    List<RadioBean> info = response.data.top_data.info;
                    if (info!=null&&info.size()>0){
                        songLists.addAll(response.data.top_data.info);
                    }
                    radioAdapter.setData(songLists);
                    radioAdapter.notifyDataSetChanged();
                    rcyv.setVisibility(View.VISIBLE);
                }else {
                    rcyv.setVisibility(View.GONE);
                    btnRetry.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Local songs take priority. With at least one, they are shown at once and no network request
     * is made. addAll runs before the null check, so loadHistory must not return null.
     */
    private void setData(){
        songLists.clear();
        List<RadioBean> l = PlayHistoryUtils.loadHistory();
        songLists.addAll(l);
        if (l!=null&&l.size()>=1){
            tv_title.setText(LanguageManager.getInstance().getString(101));
            dataType = 1;
            ly_progress.setVisibility(View.GONE);
            rcyv.setVisibility(View.VISIBLE);
            radioAdapter.setData(songLists);
            radioAdapter.notifyDataSetChanged();
        }else {
            loadRadioData();
            // Set right after the request starts, before any callback arrives.
            dataType =2;
        }
    }

    private void setDataNotify(){


    }

    @Override
    public void onResume() {
        super.onResume();
        setDataNotify();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that initview registered.
        if (statusBarReceiver!=null) getActivity().unregisterReceiver(statusBarReceiver);
        StatisticsUtil.report(source, 1, "", "", "");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }

    /**
     * There is no paging here, so load-more ends at once and stays enabled.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        finishLoadMore(true);
    }


    private void finishRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    /**
     * Passing false marks the layout as having no more data. Every call in this class passes true.
     * The null check covers callbacks that arrive after unbind has cleared the field.
     */
    private void finishLoadMore(boolean enableLoadMore) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
            if (!enableLoadMore) smartRefreshLayout.setNoMoreData(true);
        }
    }

    @OnClick(R.id.dfOz)
    public void retryClick(){
        loadData();
    }
    /**
     * Any COUNTRYRECYCLE broadcast reruns loadData, which chooses again between history and the
     * network.
     */
    public class CountryReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            loadData();
        }
    }
}
