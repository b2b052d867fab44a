/*
 * Shows one page of radio stations, fetched from the server, in a three-column grid. onCreate
 * reads the page, title and source type from the intent, builds the views and adapter, starts the
 * request and reports a list-open event. loadRadios takes the country code from a stored country
 * choice or, failing that, from the device locale. It then appends the returned stations to the
 * list the adapter was given, or shows the retry button if the request fails.
 */
package com.music.youngradiopro.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.data.bean.RadioBean;
import com.music.youngradiopro.data.bean.RadioCountryBean;
import com.music.youngradiopro.data.bean.RadioListBean;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.ui.adapter.RadioAdapter;
import com.music.youngradiopro.ui.fragment.RadioFragment;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.PrefsStore;

import analytics.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class RadioListActivity extends BaseActivity {

    RecyclerView recyclerView;
    Button retryButton;
    TextView titleView;
    View backView;
    private int page;
    private int sourceType;

    private RadioAdapter adapter;
    /**
     * The list passed to the adapter in initViews; loadRadios appends to it and then notifies the
     * adapter.
     */
    private List<RadioBean> items = new ArrayList<>();
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.belldjst;
    }

    @Override
    protected String getScreenName() {
        return null; 
    }

    /**
     * Empty hook that runs last in onCreate, after the request has started.
     */
    protected void onContentReady() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        page = getIntent().getIntExtra(ConfigHelper.decryptAes("", ""),0);
        title = getIntent().getStringExtra(ConfigHelper.decryptAes("", ""));
        sourceType = getIntent().getIntExtra(ConfigHelper.decryptAes("", ""),0);
        // initViews must come before loadRadios, which uses retryButton and the adapter created
        // there.
        initViews();
        loadRadios();
        // The event uses RadioFragment's static countryCode, not the code that loadRadios derives
        // for the request.
        EventReporter.reportListOpen(sourceType,title, RadioFragment.countryCode);
        onContentReady();
    }

    private void loadRadios() {
        showLoadingDialog(0);
        // The retry button is hidden at the start of each attempt and shown again only when the
        // request fails.
        retryButton.setVisibility(View.GONE);
        RadioCountryBean.RadioCountryBean1 radioCountryBean = JsonUtils.fromJson((String) PrefsStore.getPref(this,AppConstants.RADIO_COUNTRY_KEY,""),RadioCountryBean.RadioCountryBean1.class);
        // A stored country choice takes priority; when no choice parses from the preference, the
        // device locale country is used.
        String countryCode = radioCountryBean!=null ? radioCountryBean.country_code : DeviceInfo3.getLocaleCountry(AppUiUtils.getAppContext());
        // The request sends page minus one, so page 1 is sent as 0.
        ApiRequests.postIntAndString(page - 1,countryCode, new ApiCallback2() {
            @Override
            public void onSuccess(int code, String msg) {
                dismissLoadingDialog();
                RadioListBean radioListBean = JsonUtils.fromJson(msg,RadioListBean.class);
                // Stations are appended, not replaced, so the grid grows with each successful
                // load.
                items.addAll(radioListBean.data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissLoadingDialog();
                if(retryButton!=null) {
                    retryButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initViews() {
        recyclerView = findViewById(R.id.rl_aJG1);
        retryButton = findViewById(R.id.sa_aFs6);
        titleView = findViewById(R.id.iv_aht2);
        backView = findViewById(R.id.iv_afH1);
        // Three stations per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new RadioAdapter(this);
        adapter.setData(items);
        // The title and source type are passed to the adapter as its channel tag and page type.
        adapter.setChannelTag(title);
        adapter.setPageType(sourceType);
        recyclerView.setAdapter(adapter);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports a close event with the source type, country code, title and the code 2
                // before finishing.
                EventReporter.noopMixed(sourceType, RadioFragment.countryCode,title,2,"");
                finish();
            }
        });
        titleView.setText(title);
    }
}
