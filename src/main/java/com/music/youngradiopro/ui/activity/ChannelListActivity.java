/*
 * Shows a list of radio channels with pull-to-refresh and load-more. onCreate reads the launch
 * extras, sets up the list and its adapter in initview, then loads data through initData. When
 * mordataType is 1, initData fills the list from play history in one step. Otherwise it requests
 * pages of 20 from RadioApi for the stored or device country. The page field is shared state:
 * refresh and retry reset it to 1 and load-more increments it, in each case before initData reads
 * it.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.core.api.ApiCallback;
import com.music.youngradiopro.core.api.RadioApi;
import analytics.JsonUtils;
import com.music.youngradiopro.data.bean.RadioBean;
import com.music.youngradiopro.data.bean.CountryBean;
import com.music.youngradiopro.data.bean.ZykiBean;
import com.music.youngradiopro.ui.adapter.RecommendRadioAdapter;
import com.music.youngradiopro.ui.fragment.CountryRadioFragment;
import com.music.youngradiopro.util.StatisticsUtil;
import com.music.youngradiopro.util.PlayHistoryUtils;
import com.music.youngradiopro.util.SpUtil;
import com.music.youngradiopro.util.ScreenUtil2;
import com.music.youngradiopro.util.ResourceUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ChannelListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.dIan)
    RecyclerView rcyv;
    private RecommendRadioAdapter mVerAdapter;
    /**
     * Backing list handed to the adapter in initview; initData changes it in place and then calls
     * notifyDataSetChanged so the rows match.
     */
    private List<RadioBean> pdmList = new ArrayList<>();
    private String mordataTitle;
    private String mordataId;
    /**
     * One-based page number sent with each request; page 1 means the list is cleared before the
     * response is appended.
     */
    private int page = 1;
    /**
     * Read from the extra "morPage" (0 when absent), passed to the adapter's setTypePage and to
     * every statistics report here.
     */
    public int morPage;
    /**
     * When this is 1, the channels come from the play history instead of the paged
     * request. It defaults to 0 when the extra is absent.
     */
    private int mordataType;
    @BindView(R.id.dfOz)
    Button btnRetry;
    @BindView(R.id.dgUC)
    TextView tv_title;
    @BindView(R.id.dEEr)
    View iv_back;
    @BindView(R.id.dexY)
    SmartRefreshLayout smartRefreshLayout;

    @Override
    protected void setViewText() {

    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.g2buffering_super;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before initview because initview uses morPage and mordataTitle.
        mordataType = getIntent().getIntExtra("mordataType", 0);
        mordataTitle = getIntent().getStringExtra("mordataTitle");
        mordataId = getIntent().getStringExtra("mordataId");
        morPage = getIntent().getIntExtra("morPage", 0);
        // initview must run first: initData calls notifyDataSetChanged on mVerAdapter, which
        // initview creates.
        initview();
        initData();
        StatisticsUtil.reportMoreListShow(morPage, mordataTitle, CountryRadioFragment.countryCode);
    }

    /**
     * Ends the load-more animation; when isHasMore is false the layout is also put in its
     * no-more-data state. The null check covers calls made after the bound views were cleared.
     */
    private void finishLoadMore(boolean isHasMore) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
            if (!isHasMore)
                smartRefreshLayout.setNoMoreData(true);
        }
    }

    private void finishRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();

        }
    }

    /**
     * Shows the progress dialog and hides retry, then either reloads history or requests the
     * current page; every path dismisses the dialog and ends both refresh and load-more.
     */
    private void initData() {
        showProgressDialog(0);
        btnRetry.setVisibility(View.GONE);

        // The history branch replaces the whole list each time and always reports no more data, so
        // load-more closes after the first load.
        if (mordataType == 1){
            pdmList.clear();
            List<RadioBean> channels = PlayHistoryUtils.loadHistory();
            pdmList.addAll(channels);
            mVerAdapter.notifyDataSetChanged();
            dismissProgressDialog();
            finishRefresh();
            finishLoadMore(false);
        }else {
            // Later pages skip this clear and append, so page 2 adds its rows after page 1's 20.
            if (page == 1) {
                pdmList.clear();
                mVerAdapter.notifyDataSetChanged();
            }
            // Uses the country saved under "RADIO_COUNTRY_INFO" when it parses to a non-null
            // object, otherwise the device country code.
            CountryBean.RadioCountryBean1 country = JsonUtils.fromJson((String) SpUtil.get(this, "RADIO_COUNTRY_INFO", ""), CountryBean.RadioCountryBean1.class);
            String country_code;
            if (country != null) {
                country_code = country.country_code;
            } else {
                country_code = ScreenUtil2.getCountryCode(ResourceUtil.getContext());
            }
            // Asks for page number page with a page size of 20, filtered by mordataId and
            // country_code.
            RadioApi.requestRadioList(page, 20, "", mordataId, country_code, new ApiCallback() {
                @Override
                public void onFailed(int code, String msg) {
                    dismissProgressDialog();
                    // The callback can arrive after the views are unbound, so the button is
                    // checked for null before it is shown.
                    if (btnRetry != null)
                        btnRetry.setVisibility(View.VISIBLE);
                    finishRefresh();
                    finishLoadMore(false);
                }

                @Override
                public void onSuccess(int code, String msg) {
                    dismissProgressDialog();
                    ZykiBean response = JsonUtils.fromJson(msg, ZykiBean.class);
                    pdmList.addAll(response.data.radiolist);
                    mVerAdapter.notifyDataSetChanged();
                    finishRefresh();
                    // An empty page closes load-more; otherwise it stays open for the next
                    // page.
                    finishLoadMore(!response.data.radiolist.isEmpty());
                }
            });
        }

    }


    private void initview() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        // Turns off focus so the list does not take focus or scroll to a focused row.
        rcyv.setFocusableInTouchMode(false);
        rcyv.setFocusable(false);
        rcyv.setHasFixedSize(true);
        rcyv.setNestedScrollingEnabled(false);//禁止嵌套滑动
        // Keeps up to 300 off-screen item views before recycling and gives the list its own view
        // pool.
        rcyv.setItemViewCacheSize(300);
        rcyv.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcyv.setLayoutManager(linearLayoutManager);
        mVerAdapter = new RecommendRadioAdapter(this);
        mVerAdapter.setData(pdmList);
        mVerAdapter.setTypePage(morPage);
        rcyv.setAdapter(mVerAdapter);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports action 2 with an empty extra value before closing the screen.
                StatisticsUtil.reportMoreListAction(morPage, CountryRadioFragment.countryCode, mordataTitle, 2, "");
                finish();
            }
        });
        tv_title.setText(mordataTitle);

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh starts over from the first page, so initData clears the list first.
        page = 1;
        initData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The counter is raised before initData, which reads it as the page to request.
        page++;
        initData();
    }

    /**
     * Retry restarts from page 1; initData hides the button again until a new failure.
     */
    @OnClick(R.id.dfOz)
    public void retryClick() {
        page = 1;
        initData();
    }
}
