/*
 * Shows a country-scoped list of at most ten trending search entries, with a search box that opens
 * SearchActivity. onCreateView inflates the layout and binds the view fields; onActivityCreated
 * then builds the list, registers a broadcast receiver and calls loadData. loadData resolves the
 * static country_code and requests discovery data, switching between the progress view and the
 * retry button. A successful response goes through setDataNotify into the list the adapter already
 * holds. The receiver, on a COUNTRYRECYCLE broadcast, and the retry button both run loadData
 * again.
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
import com.music.youngradiopro.data.DataSource;
import com.music.youngradiopro.data.bean.CountryBean;
import com.music.youngradiopro.data.bean.TrendingSearchResponse;
import com.music.youngradiopro.data.bean.TrendingSearchListBean;
import com.music.youngradiopro.data.event.ICallback;
import com.music.youngradiopro.mvc.fragment.BaseInitialFragment;
import com.music.youngradiopro.data.bean.BroadcastActions;
import com.music.youngradiopro.ui.activity.MainActivity;
import com.music.youngradiopro.ui.activity.SearchActivity;
import com.music.youngradiopro.ui.adapter.TrendingSearchAdapter;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.ResourceUtil;
import com.music.youngradiopro.util.ScreenUtil2;
import com.music.youngradiopro.util.SpUtil;
import com.music.youngradiopro.util.StatisticsUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class RadioCountryFragment extends BaseInitialFragment {
    @BindView(R.id.dewo)
    View ly_progress;
    @BindView(R.id.depK)
    View ly_search;
    @BindView(R.id.dfOz)
    Button btnRetry;
    /**
     * Static, so every instance shares one value, and each loadData overwrites it. It stays empty
     * until the first load, and RefreshUi reads it.
     */
    public static String country_code = "";
    /**
     * The adapter receives this exact list in initview, and setDataNotify edits it in place;
     * reassigning the field afterwards would leave the adapter showing a list nobody updates.
     */
    private List<TrendingSearchListBean.TrendingSearchBean> dataList;
    private TrendingSearchAdapter radioAdapter;
    /**
     * Registered in initview and unregistered in onDestroy; null before the first initview.
     */
    private CountryReceiver statusBarReceiver;

    @BindView(R.id.dBJB)
    TextView tv_s_title;
    @BindView(R.id.dhcm)
    TextView tv_search_text;
    @BindView(R.id.dIca)
    TextView tv_hot;

    @BindView(R.id.dIan)
    RecyclerView rcyv;
    Unbinder unBind;

    @Override
    public void setViewText() {
        tv_s_title.setText(LanguageManager.getInstance().getString(179));
        tv_hot.setText(LanguageManager.getInstance().getString(330));
        tv_search_text.setText(LanguageManager.getInstance().getString(651));
    }

    @Override
    protected void lazyLoad() {
    }

    /**
     * Runs after onCreateView has bound the view fields, so initview and loadData can use them
     * here.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initview();
        loadData();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.d1cruise_container, container, false);
        // Fills every @BindView field and the retry click through
        // RadioCountryFragment_ViewBinding; nothing may touch those fields before this call.
        unBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initview; the null check covers a fragment destroyed
        // before initview ran.
        if (statusBarReceiver != null) {
            getActivity().unregisterReceiver(statusBarReceiver);
        }
    }

    private void initview() {
        dataList = new ArrayList<>();
        // The list neither takes focus nor nested-scrolls, and keeps up to 300 off-screen item
        // views cached instead of rebinding them.
        rcyv.setFocusableInTouchMode(false);
        rcyv.setFocusable(false);
        rcyv.setHasFixedSize(true);
        rcyv.setNestedScrollingEnabled(false);
        rcyv.setItemViewCacheSize(300);
        rcyv.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        rcyv.setLayoutManager(layoutManager);
        // The adapter and setDataNotify share dataList, so notifyDataSetChanged alone refreshes
        // the rows.
        radioAdapter = new TrendingSearchAdapter(mActivity, dataList);
        rcyv.setAdapter(radioAdapter);
        // Drops any earlier receiver before registering a new one, so a repeated initview never
        // leaves two receivers that would each start a load.
        if (statusBarReceiver != null) {
            getActivity().unregisterReceiver(statusBarReceiver);
        }
        statusBarReceiver = new CountryReceiver();
        // Only broadcasts with the COUNTRYRECYCLE action reach the receiver, and each one reloads
        // the list.
        IntentFilter recyle_filrer = new IntentFilter(BroadcastActions.COUNTRYRECYCLE);
        getActivity().registerReceiver(statusBarReceiver, recyle_filrer);
        ly_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String detaultText = LanguageManager.getInstance().getString(179);
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra(SearchActivity.DEFAULT_SEARCH_TEXT, detaultText);
                // The int 4 travels as the "source" extra of the search intent.
                intent.putExtra("source", 4);
                getActivity().startActivity(intent);
                StatisticsUtil.reportRadioSearchClick(1, "");
            }
        });
    }

    private void loadData() {
        // Every load, including a retry or a broadcast reload, starts with the progress view shown
        // and the retry button hidden.
        ly_progress.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);
        // Reads the JSON saved under RADIO_COUNTRY_INFO, defaulting to an empty string; any result
        // that parses to null takes the system-country branch below.
        CountryBean.RadioCountryBean1 radioCountryBean = JsonParser.fromJson((String) SpUtil.get(getActivity(), "RADIO_COUNTRY_INFO", ""), CountryBean.RadioCountryBean1.class);
        if (radioCountryBean != null) {
            // A stored country wins, and its name goes into the toolbar; the cast means the host
            // activity must be MainActivity.
            country_code = radioCountryBean.country_code;
            ((MainActivity) getActivity()).toolbar_title2.setText(radioCountryBean.country_name);
        } else {
            // With no stored country, the code is derived from the device's system country.
            country_code = ScreenUtil2.getCountryCode(ResourceUtil.getSystemCountry());
        }
        // Every path except a 200-status body hides the progress view and shows retry, so the user
        // can start loadData again.
        DataSource.getDiscovery(new ICallback<TrendingSearchResponse>() {
            @Override
            public void onFailure(Call<TrendingSearchResponse> call, Throwable t) {
                super.onFailure(call, t);
                ly_progress.setVisibility(View.GONE);
                // The null check covers bindings that unbind has already cleared when the callback
                // arrives.
                if (btnRetry != null) {
                    btnRetry.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onResponse(Call<TrendingSearchResponse> call, Response<TrendingSearchResponse> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    TrendingSearchResponse radioHomeBean = response.body();
                    // A successful HTTP response still counts as failure unless the body exists
                    // and its status field is 200; a body carrying status 500, for example, shows
                    // retry.
                    if (radioHomeBean != null && radioHomeBean.status == 200) {
                        ly_progress.setVisibility(View.GONE);
                        setDataNotify(radioHomeBean);
                    } else {
                        ly_progress.setVisibility(View.GONE);
                        if (btnRetry != null) {
                            btnRetry.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    ly_progress.setVisibility(View.GONE);
                    if (btnRetry != null) {
                        btnRetry.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Creates the fragment with the given string stored under the "param" argument key.
     */
    public static RadioCountryFragment newInstance(String param1) {
        Bundle args = new Bundle();
        args.putString("param", param1);
        RadioCountryFragment fragment = new RadioCountryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Clears first, so each load replaces the rows instead of appending. With fewer than three
     * entries nothing is kept: 2 entries give an empty list, 7 give all 7, 15 give the first 10.
     */
    private void setDataNotify(TrendingSearchResponse searchSubjectBean) {
        dataList.clear();
        if (searchSubjectBean != null) {
            List<TrendingSearchListBean.TrendingSearchBean> mHotSearchSubjects = searchSubjectBean.getTrending_search();
            if (mHotSearchSubjects != null && mHotSearchSubjects.size() >= 3) {

                if (mHotSearchSubjects.size() >= 10) {
                    for (int i = 0; i < 10; i++) {
                        TrendingSearchListBean.TrendingSearchBean item = mHotSearchSubjects.get(i);
                        dataList.add(item);
                    }
                } else {
                    for (int i = 0; i < mHotSearchSubjects.size(); i++) {
                        TrendingSearchListBean.TrendingSearchBean item = mHotSearchSubjects.get(i);
                        dataList.add(item);
                    }
                }
            }
        }
        // Called even when the list stays empty, so rows from the previous load disappear.
        radioAdapter.notifyDataSetChanged();
    }

    /**
     * Only sends the current shared country_code to statistics; it does not reload data.
     */
    public void RefreshUi() {
        StatisticsUtil.reportCountryRefresh(country_code);
    }

    public void mainChangeSelect() {
        StatisticsUtil.reportMainSelect();
    }

    /**
     * An inner class, so each instance holds its fragment and can call loadData on it.
     */
    public class CountryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadData();
        }
    }

    /**
     * Also bound through the ViewBinding, where the click is debounced.
     */
    @OnClick(R.id.dfOz)
    public void retryClick() {
        loadData();
    }
}
