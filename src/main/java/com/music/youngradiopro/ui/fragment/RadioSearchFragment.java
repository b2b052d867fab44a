/*
 * Searches radio stations by keyword and shows paged results in a RecyclerView with
 * pull-to-refresh and load-more. setupList, run from onActivityCreated, builds the adapter and
 * fires the first request. onRefresh resets page to 1 and onLoadMoreRequested advances it, and
 * both go through loadRadios. loadRadios reads the keyword from the activity's search box and the
 * country from preferences or the device locale, then showRadios replaces or appends the page and
 * inserts one extra placeholder row. Three helpers switch between the loading, content and error
 * views, and a page-view event is reported the first time the fragment becomes visible.
 */
package com.music.youngradiopro.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.FcqoBean;
import com.music.youngradiopro.data.bean.RadioBean;
import com.music.youngradiopro.data.bean.UvyyBean;
import com.music.youngradiopro.data.bean.ZykiBean;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.ui.adapter.RadioChannelAdapter;
import com.music.youngradiopro.ui.widget.SearchEditText;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

import com.music.youngradiopro.ui.fragment.JsonParser;

public class RadioSearchFragment extends SubscriptionFragment implements BaseQuickAdapter.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    RadioChannelAdapter adapter;

    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    RelativeLayout emptyView;
    View errorView;
    private int type;
    public String keyword;

    ArrayList<FcqoBean.ItemsBean> CURRENT_LIST;
    /**
     * One-based page index; page 1 replaces the adapter data and later pages append to it.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Sent with the page-view report; onCreate replaces any value newInstance set with the
     * activity's intent extra.
     */
    private String categoryId = "-1";

    private View placeholderView;


    public RadioSearchFragment() {
    }

    /**
     * Only flag goes into the arguments. type and categoryId are written straight to fields, so
     * they are not restored from the bundle when the fragment is recreated.
     */
    public static RadioSearchFragment newInstance(String categoryId,
                                                  String flag, int type) {

        Bundle                     args = new Bundle();

        args.putString(AppConstants.ARG_KEYWORD, flag);
        RadioSearchFragment fragment = new RadioSearchFragment();
        fragment.setArguments(args);
        fragment.keyword = flag;
        fragment.type = type;
        fragment.categoryId = categoryId;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments override the keyword and type that newInstance wrote to the fields.
        if (getArguments() != null) {
            keyword = getArguments().getString(AppConstants.ARG_KEYWORD);
            type = getArguments().getInt(AppConstants.ARG_TYPE);
        }

        // Needs the host activity already attached. The extra defaults to 0 when absent, so
        // categoryId then becomes "0".
        defaultCategory = getActivity().getIntent().getIntExtra(ConfigHelper.decryptAes("", ""), 0);
        categoryId = defaultCategory + "";

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.muchcontentvld;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reset so that the list built below starts from the first page.
        page = 1;

        setupList();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.iv_adf0);
        refreshLayout = view.findViewById(R.id.sa_aKJ2);
        emptyView = view.findViewById(R.id.iv_aGO5);
        errorView = view.findViewById(R.id.ll_aNa2);
    }

    /**
     * Left empty; the first load is started from setupList instead.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {

            // hasLoaded makes the report fire at most once per instance; if it runs before the
            // first page arrives, resultState is still 0.
            if (getUserVisibleHint() && !hasLoaded) {
                hasLoaded = true;

                reportPageView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Row actions are handled by the RadioItemClickListener set in setupList.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        page = 1;
        loadRadios();
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances before requesting, so showRadios appends the result because page is then above
        // 1.
        page++;
        loadRadios();
    }

    boolean hasLoaded = false;
    private int defaultCategory;

    public void reportPageView() {
        // resultState is 1 after a non-empty first page, 2 after an empty one, and 0 before any
        // result.
        EventReporter.reportPlayEnd(categoryId + "", 5, "0", resultState, keyword, "null", 2, 1, 0);

    }

    private int resultState;

    /**
     * Expects recyclerView, refreshLayout and the state views bound in onViewCreated, which runs
     * before onActivityCreated.
     */
    private void setupList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RadioChannelAdapter(getActivity(), new ArrayList<RadioBean>(), keyword);
        // Keeps the header and footer visible together with the adapter's empty view.
        adapter.setHeaderFooterEmpty(true, true);
        adapter.setOnItemClickListener(this);

        adapter.setListener(new RadioChannelAdapter.RadioItemClickListener() {

            @Override
            public void onItemChildClick(View view, int position, RadioBean dataBean) {

                // Plays the tapped station, then reports the station name, the current keyword and
                // the country code held statically by CountryRadioFragment.
                UIHelper.playRadio(getActivity(), dataBean,
                        "", 0, 0, 116, 4);
                EventReporter.reportIntWithThreeTexts(18, dataBean.radio_name,
                        keyword, CountryRadioFragment.countryCode);
                EventReporter.ignoreEvent(1, dataBean.id);
            }
        });


        adapter.setEnableLoadMore(true);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setEmptyView(R.layout.longconsumeprss);
        refreshLayout.setOnRefreshListener(this);
        // The loading state stays until the first response chooses between content and error.
        showLoading();
        loadRadios();
    }

    private void loadRadios() {
        if (getActivity() == null) {
            return;
        }
        // When the search box is present, its text replaces keyword on every request, so refresh
        // and load-more use whatever is typed at that moment.
        SearchEditText searchEditText = getActivity().findViewById(R.id.ll_akO5);
        if (searchEditText != null) {
            keyword = searchEditText.getText().toString();
        }

        // The preference holds a JSON country bean; if it is absent or fails to parse, the device
        // locale's country is used.
        UvyyBean.RadioCountryBean1 countryBean1 = JsonParser.fromJson((String) PrefsStore.getPref(getActivity(),
                AppConstants.PREF_RADIO_COUNTRY, ""), UvyyBean.RadioCountryBean1.class);
        String currentCountry = countryBean1 != null ? countryBean1.country_code : DeviceInfo3.getLocaleCountry(AppUiUtils.getAppContext());
        ApiRequests.postStringIntsString(keyword, page, pageSize, currentCountry,

                new ApiCallback2() {
                    @Override
                    public void onSuccess(int s, String t) {
                        // Both callbacks first stop the refresh spinner and the load-more
                        // indicator, null-checking the fields before use.
                        SwipeRefreshLayout swipeRefreshLayout = refreshLayout;
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        BaseQuickAdapter quickAdapter = adapter;
                        if (quickAdapter != null) {
                            quickAdapter.loadMoreComplete();
                        }
                        ZykiBean radioModelJson = JsonParser.fromJson(t, ZykiBean.class);
                        if (radioModelJson != null) {
                            ZykiBean.RadioSearchBean1 data = radioModelJson.data;
                            if (data != null) {
                                List<RadioBean> arrayList = data.radiolist;
                                // Only a response with a non-null radiolist switches to content;
                                // any other successful response leaves the current views as they
                                // were.
                                if (arrayList != null) {
                                    showContent();
                                    showRadios(radioModelJson);
                                    return;
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int i, String str) {
                        // loadMoreEnd stops further load-more requests after a failure, and
                        // showEmptyState decides whether the error view appears.
                        if (!isDetached()) {
                            showEmptyState();
                            SwipeRefreshLayout swipeRefreshLayout = refreshLayout;
                            if (swipeRefreshLayout != null) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                            BaseQuickAdapter quickAdapter = adapter;
                            if (quickAdapter != null) {
                                quickAdapter.loadMoreComplete();
                                adapter.loadMoreEnd();
                            }
                        }
                    }
                });


    }

    private void addHeader() {
        if (adapter != null) {
            View headerView = LayoutInflater.from(getContext()).inflate(R.layout.diskwildcardntry, null);
            LinearLayout headerLayout = headerView.findViewById(R.id.rl_aNk5);
            adapter.addHeaderView(headerView);
        }
    }

    /**
     * Each helper makes at most one of the three views visible; here emptyView serves as the
     * loading view.
     */
    protected void showLoading() {
        View view = emptyView;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        View view2 = recyclerView;
        if (view2 != null) {
            view2.setVisibility(View.GONE);
        }
        View view3 = errorView;
        if (view3 != null) {
            view3.setVisibility(View.GONE);
        }
    }

    protected void showContent() {
        View view = emptyView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        View view2 = recyclerView;
        if (view2 != null) {
            view2.setVisibility(View.VISIBLE);
        }
        View view3 = errorView;
        if (view3 != null) {
            view3.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the list and loading views; errorView becomes visible only when the adapter holds no
     * items.
     */
    protected void showEmptyState() {
        View view = emptyView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        View view2 = recyclerView;
        if (view2 != null) {
            view2.setVisibility(View.GONE);
        }
        View view3 = errorView;
        if (view3 != null) {
            BaseQuickAdapter radioAdapter = adapter;
            if (radioAdapter != null && radioAdapter.getItemCount() <= 0) {
                errorView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Inserts one placeholder RadioBean into any non-empty page: at index 5 when the page has more
     * than 5 stations, otherwise at the end. For example, a 20-station page becomes 21 rows with
     * the placeholder at position 5, and a 3-station page gets it at position 3.
     */
    private void showRadios(ZykiBean radioModelJson) {
        List<RadioBean> arrayList = radioModelJson.data.radiolist;
        if (arrayList.size() > 0) {
            RadioBean dataBean = new RadioBean();
            dataBean.description = ConfigHelper.decryptAes("", "");
            if (arrayList.size() > 5) {
                arrayList.add(5, dataBean);
            } else {
                arrayList.add(dataBean);
            }
        }
        // Page 1 replaces the data and records resultState, 1 for a non-empty page and 2 for an
        // empty one; later pages are appended.
        if (page == 1) {
            adapter.setData(arrayList);
            if (arrayList.size() > 0) {
                resultState = 1;
            } else {
                resultState = 2;
            }

        } else {
            adapter.addData(arrayList);
        }

        if (adapter != null) {
            adapter.loadMoreComplete();
            // An empty page ends load-more. A non-empty page always has the placeholder added, so
            // load-more stays enabled.
            if (arrayList.size() == 0) {
                adapter.loadMoreEnd();
            }
        }
    }


}
