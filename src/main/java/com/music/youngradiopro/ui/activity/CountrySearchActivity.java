/*
 * Lists radio countries and filters them by name as the user types. onCreate binds the views
 * through initViews, starts loadCountries, and then sets the search hint from config.
 * loadCountries fetches the country list and appends it to allCountries, which the adapter shows.
 * applyFilter is driven by the text watcher: it rebuilds filteredCountries from allCountries and
 * switches the adapter between the two lists.
 */
package com.music.youngradiopro.ui.activity;

import android.os.Bundle;
import android.os.Handler;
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
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;

import analytics.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class CountrySearchActivity extends BaseActivity {

    RecyclerView countryList;
    private CountryAdapter countryAdapter;
    View backButton;
    SearchEditText searchInput;
    /**
     * The full country list. Only loadCountries adds to it, and applyFilter reads it as the source
     * for every search.
     */
    private List<RadioCountryListBean.RadioCountryBean1> allCountries = new ArrayList<>();

    /**
     * A buffer reused by every search; it is cleared before each rebuild.
     */
    List<RadioCountryListBean.RadioCountryBean1> filteredCountries = new ArrayList<>();
    Button retryButton;

    private void initViews() {
        countryList = findViewById(R.id.rl_aJG1);
        retryButton = findViewById(R.id.sa_aFs6);
        backButton = findViewById(R.id.iv_afH1);
        searchInput = findViewById(R.id.ll_akO5);
        searchInput.setVisibility(View.VISIBLE);
        // The keyboard request is posted one second after the views are set up, then handed to
        // AppUiUtils.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AppUiUtils.showKeyboardDelayed500(CountrySearchActivity.this,searchInput);
            }
        }, 1000);

        // Setup RecyclerView with LinearLayoutManager
        countryList.setLayoutManager(new LinearLayoutManager(this));
        // Create adapter and set initial data
        countryAdapter = new CountryAdapter(this);
        // The adapter starts with the still-empty full list and shows nothing until loadCountries
        // succeeds.
        countryAdapter.setData(allCountries);
        countryList.setAdapter(countryAdapter);

        // Set click listeners

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCountries();
            }
        });
        searchInput.setOnCancelClickListener(new SearchEditText.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                // Clearing the text fires afterTextChanged with an empty string, which restores
                // the full list.
                searchInput.setText("");

            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                applyFilter(s.toString());
            }
        });
    }
    /**
     * A null or empty query shows allCountries unfiltered. Any other query keeps the countries
     * whose lowercased name contains the lowercased query. For example, "AN" becomes "an", which
     * matches "Japan" and "France" but not "Peru".
     */
    private void applyFilter(String query) {
        if (query == null || query.length() < 1) {
            countryAdapter.setData(allCountries);
            countryAdapter.notifyDataSetChanged();
            return;
        }
        filteredCountries.clear();
        String lowerCaseQuery = query.toLowerCase();
        for (int i = 0; i < allCountries.size(); i++) {
            RadioCountryListBean.RadioCountryBean1 countryItem = allCountries.get(i);
            if (countryItem.country_name.toLowerCase().contains(lowerCaseQuery)) {
                filteredCountries.add(countryItem);
            }
        }
        countryAdapter.setData(filteredCountries);
        countryAdapter.notifyDataSetChanged();
    }
    private void loadCountries() {
        // The loading dialog is shown and the retry button hidden for the duration of the request.
        // Failure dismisses the dialog and shows retry again.
        showLoadingDialog(0);
        retryButton.setVisibility(View.GONE);
        ApiRequests.postEmptyG(new ApiCallback2() {
            @Override
            public void onFailure(int i, String str) {
               CountrySearchActivity.this.dismissLoadingDialog();
                if (retryButton!= null) {
                    retryButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(int i, String str) {
            CountrySearchActivity.this.dismissLoadingDialog();
                RadioCountryListBean countriesData = JsonUtils.fromJson(str, RadioCountryListBean.class);
                // Results are appended to allCountries and shown unfiltered, whatever text is
                // already in the search box.
                allCountries.addAll(countriesData.data);
                countryAdapter.setData(allCountries);
                countryAdapter.notifyDataSetChanged();
            }
        });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.quitemployemns;
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    protected void initHint() {
        // Runs after initViews because searchInput must already be bound.
        searchInput.setHint(ConfigHelper.getInstance().getConfigValue(490));

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must come before loadCountries, which uses retryButton and countryAdapter.
        initViews();
        loadCountries();
        initHint();
    }
}
