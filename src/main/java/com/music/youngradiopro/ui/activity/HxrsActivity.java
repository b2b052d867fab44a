/*
 * Shows a searchable list of radio countries fetched from the server. onCreate builds the views,
 * and fetchCountries then requests the list and appends the parsed entries to countries, which the
 * adapter displays. Every edit in the search box runs filterCountries. It rebuilds
 * filteredCountries from countries by a case-insensitive substring match on country_name and swaps
 * the adapter's data; an empty query swaps back to the full list. A failed request reveals the
 * retry button, which calls fetchCountries again.
 */
package com.music.youngradiopro.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.data.bean.RadioCountryListBean;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.ui.adapter.CountryAdapter;
import com.music.youngradiopro.ui.widget.SearchEditText;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;

import analytics.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class HxrsActivity extends BaseActivity {

    RecyclerView recyclerView;
    View backButton;
    Button retryButton;
    SearchEditText searchView;
    private CountryAdapter countryAdapter;

    /**
     * Full server list, filled only by fetchCountries and never filtered in place, so clearing the
     * search can always restore it.
     */
    private List<RadioCountryListBean.RadioCountryBean1> countries = new ArrayList<>();

    /**
     * Reused buffer of search matches, cleared at the start of each non-empty filter before the
     * adapter is pointed at it again.
     */
    List<RadioCountryListBean.RadioCountryBean1> filteredCountries = new ArrayList<>();

    public static String CLASS_NAME = "com.music.youngradiopro.ui.activity.HxrsActivity";

    /**
     * 根据搜索关键字过滤国家列表
     * @param query 搜索关键字（为空则恢复全部数据）
     */
    private void filterCountries(String query) {
        // A null or zero-length query shows the whole list instead of running the match loop.
        if (query == null || query.length() < 1) {
            countryAdapter.setData(countries);
            countryAdapter.notifyDataSetChanged();
            return;
        }

        filteredCountries.clear();
        // Both sides are lower-cased, so the query "fra" matches "France", because
        // "france".contains("fra") is true.
        String lowerQuery = query.toLowerCase();
        for (int i = 0; i < countries.size(); i++) {
            RadioCountryListBean.RadioCountryBean1 country = countries.get(i);
            // Each entry's country_name must be non-null here.
            if (country.country_name.toLowerCase().contains(lowerQuery)) {
                filteredCountries.add(country);
            }
        }

        countryAdapter.setData(filteredCountries);
        countryAdapter.notifyDataSetChanged();
    }

    /**
     * 从服务器获取国家列表数据
     */
    private void fetchCountries() {
        // Loading is shown and retry hidden before the request, so only one of them is visible
        // while a request is pending.
        showLoadingDialog(0);
        retryButton.setVisibility(View.GONE);

        ApiRequests.requestRadioCountries(new ApiCallback2() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                dismissLoadingDialog();
                if (retryButton != null) {
                    retryButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(int responseCode, String rawResponse) {
                dismissLoadingDialog();
                RadioCountryListBean response = JsonUtils.fromJson(rawResponse, RadioCountryListBean.class);
                // Entries are appended rather than replacing the list. Retry is only offered after
                // a failure, which adds nothing, so a successful load fills the list once.
                countries.addAll(response.data);
                // Resets the adapter to the full list, even if a query is already typed in the
                // search box.
                countryAdapter.setData(countries);
                countryAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initViews() {
        recyclerView = findViewById(R.id.rl_aJG1);
        retryButton = findViewById(R.id.sa_aFs6);
        backButton = findViewById(R.id.iv_afH1);
        searchView = findViewById(R.id.ll_akO5);

        searchView.setVisibility(View.VISIBLE);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets a reference to countries before any data arrives; fetchCountries later
        // fills that same list.
        countryAdapter = new CountryAdapter(this);
        countryAdapter.setData(countries);
        recyclerView.setAdapter(countryAdapter);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EventReporter.noOp();

                finish();
            }
        });

        searchView.setOnCancelClickListener(new SearchEditText.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                // Clearing the text fires afterTextChanged below, which restores the full list
                // through filterCountries.
                searchView.setText("");
            }
        });
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering runs on every edit, using the whole current text.
                filterCountries(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchCountries();
            }
        });
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initViews must run first, because fetchCountries uses retryButton and countryAdapter,
        // which initViews assigns.
        initViews();
        fetchCountries();

        EventReporter.doNothing();

        // Runs after initViews because it needs searchView.
        initSearchHint();
    }

    protected void initSearchHint(){
        // The hint text is config entry 490 from ConfigHelper.
        searchView.setHint(ConfigHelper.getInstance().getConfigValue(490));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.quitemployemns;
    }

    // 内部类访问辅助方法
    static CountryAdapter getAdapter(HxrsActivity activity) { return activity.countryAdapter; }
    /**
     * Static accessors that let other classes in this package reach this instance's private
     * adapter, list and methods.
     */
    static List getCountries(HxrsActivity activity) { return activity.countries; }
    static void applyFilter(HxrsActivity activity, String query) { activity.filterCountries(query); }
    static void reloadCountries(HxrsActivity activity) { activity.fetchCountries(); }
}
