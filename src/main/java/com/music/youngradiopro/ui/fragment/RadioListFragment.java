/*
 * Shows a paged, pull-to-refresh list of radio channels that match a search keyword. The keyword
 * comes from the fragment arguments and is re-read from the host activity's search field before
 * every request, and the country comes from a saved JSON preference or, failing that, the device
 * locale. initViews, run from onActivityCreated, builds the adapter and fires the first request.
 * Refresh resets page to 1 and load-more increments it, and both go through loadRadios, whose
 * callbacks stop the refresh and load-more indicators and pass parsed results to showRadios. The
 * three show methods switch between the loading layout, the list and the empty view.
 */
package com.music.youngradiopro.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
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

import java.util.ArrayList;


public class RadioListFragment extends SubscriptionFragment implements BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    RecyclerView recyclerView;

    SwipeRefreshLayout swipeRefreshLayout;

    RelativeLayout loadingLayout;
    View emptyView;


    RadioChannelAdapter adapter;
    ArrayList<FcqoBean.ItemsBean> items;
    public String keyword;
    private View headerView;
    private String countryCode = "-1";
    /**
     * 1-based page index sent with each request; page 1 replaces the adapter's items, any higher
     * page appends to them.
     */
    private int page = 1;
    /**
     * Fixed number of channels asked for per request.
     */
    private int pageSize = 20;


    /**
     * Read from the arguments in onCreate; when the argument is absent, Bundle.getInt leaves it at
     * 0.
     */
    private int sourceType;

    @Override
    protected int getLayoutId() {
        return R.layout.finekeywordtwc;
    }

    @Override
    protected void loadData() {
    }

    private void addHeader() {
        if (adapter != null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.diskwildcardntry, null);
            LinearLayout ll = view.findViewById(R.id.rl_aNk5);

            adapter.addHeaderView(view);
        }
    }


    /**
     * Without an attached activity there is no search field or preference context, so no request
     * is sent.
     */
    private void loadRadios() {
        if (getActivity() == null) {
            return;
        }


        // Text typed into the activity's search field after creation replaces the keyword from the
        // arguments; if the field isn't found, the previous keyword is kept.
        SearchEditText editText = getActivity().findViewById(R.id.ll_akO5);
        if (editText != null) {
            keyword = editText.getText().toString();
        }


        // When no country bean can be parsed from the saved preference, the locale country of the
        // app context is used instead.
        UvyyBean.RadioCountryBean1 bean = JsonParser.fromJson((String) PrefsStore.getPref(getActivity(),
                AppConstants.RADIO_COUNTRY_JSON, ""), UvyyBean.RadioCountryBean1.class);
        String countryCode;
        if (bean != null) {
            countryCode = bean.country_code;
        } else {
            countryCode = DeviceInfo3.getLocaleCountry(AppUiUtils.getAppContext());
        }

        // The page value is read when this call is made, so callers must set page before calling
        // loadRadios.
        ApiRequests.postStringIntsString(keyword, page, pageSize, countryCode, new ApiCallback2() {
            @Override
            public void onFailure(int errorType, String errorMsg) {
                // Views are touched only while the fragment is still attached.
                if (!isDetached()) {
                    showEmptyState();
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    // loadMoreComplete stops the spinner and loadMoreEnd marks the list as
                    // finished, so a failed page also stops further automatic load-more requests.
                    if (adapter != null) {
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }
                }

            }

            @Override
            public void onSuccess(int requestType, String response) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }

                if (adapter != null) {
                    adapter.loadMoreComplete();
                }

                // A response that doesn't parse, or that lacks data or the radio list, leaves the
                // current views unchanged.
                ZykiBean bean = JsonParser.fromJson(response, ZykiBean.class);

                if (bean != null && bean.data != null && bean.data.radiolist != null) {
                    showContent();

                    showRadios(bean);
                }

            }
        });
    }

    private void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter starts with an empty list and the keyword as it stands at creation.
        adapter = new RadioChannelAdapter(getActivity(), new ArrayList<>(), keyword);
        // Lets the header and footer stay visible together with the adapter's empty view.
        adapter.setHeaderFooterEmpty(true, true);
        adapter.setOnItemClickListener(this);
        adapter.setEnableLoadMore(true);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);

        // Layout the adapter itself shows when it holds no channels.
        adapter.setEmptyView(R.layout.longconsumeprss);

        swipeRefreshLayout.setOnRefreshListener(this);

        // The loading layout stays up until a callback calls showContent or showEmptyState.
        showLoading();
        loadRadios();
    }

    public static RadioListFragment newInstance(String keyword) {
        Bundle args = new Bundle();
        args.putString(AppConstants.ARG_SEARCH_KEYWORD, keyword);
        RadioListFragment fragment = new RadioListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Same as the one-argument form but also stores the source type; the one-argument form leaves
     * it absent, so onCreate reads 0.
     */
    public static RadioListFragment newInstance(String keyword, int sourceType) {
        Bundle args = new Bundle();
        args.putString(AppConstants.ARG_SEARCH_KEYWORD, keyword);
        args.putInt(AppConstants.ARG_RADIO_SOURCE_TYPE, sourceType);
        RadioListFragment fragment = new RadioListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Resetting here makes a recreated activity start again from the first page.
        page = 1;

        initViews();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        if (getArguments() != null) {
            keyword = getArguments().getString(AppConstants.ARG_SEARCH_KEYWORD);
            sourceType = getArguments().getInt(AppConstants.ARG_RADIO_SOURCE_TYPE);
        }

        if (getContext() != null) {
            // A non-empty stored value replaces the field's initial "-1", and the fallback passed
            // here is that same "-1".
            String oldCountryCode = (String) PrefsStore.getPref(getContext(), ConfigHelper.decryptAes("", ""), "-1");
            if (!TextUtils.isEmpty(oldCountryCode)) {
                countryCode = oldCountryCode;
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onLoadMoreRequested() {
        // The next page is requested; on success showRadios appends its items because page is
        // above 1.
        ++page;
        loadRadios();
    }

    @Override
    public void onRefresh() {
        // The spinner is set explicitly, and page 1 makes showRadios replace the list rather than
        // append.
        swipeRefreshLayout.setRefreshing(true);
        page = 1;
        loadRadios();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.iv_adf0);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.sa_aKJ2);
        loadingLayout = (RelativeLayout) view.findViewById(R.id.iv_aGO5);
        emptyView = view.findViewById(R.id.ll_aNa2);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * On page 1 the adapter's data is replaced and a report is sent whose fourth argument is 1
     * when channels were found and 2 when the list is empty; later pages are appended. For
     * example, if page 3 comes back with 0 items, nothing is added and load-more ends.
     */
    private void showRadios(ZykiBean bean) {
        if (page == 1) {
            adapter.setData(bean.data.radiolist);

            if (bean.data != null && bean.data.radiolist.size() > 0) {
                EventReporter.reportPlayEnd("9", 5, "0", 1, keyword, "null", 2, 1, 0);
            } else {
                EventReporter.reportPlayEnd("9", 5, "0", 2, keyword, "null", 2, 1, 0);

            }
        } else {
            adapter.addData(bean.data.radiolist);
        }

        if (adapter != null) {
            adapter.loadMoreComplete();
            // An empty page ends load-more, so paging stops after the last page that returned
            // channels.
            if (bean == null || bean.data == null || bean.data.radiolist.size() == 0) {
                adapter.loadMoreEnd();
            }
        }
    }


    /**
     * Hides the loading view and the RecyclerView; shows the empty state view when the adapter has no items.
     */
    protected void showEmptyState() {
        // The list is hidden whether or not it has items; the empty view is made visible only when
        // the adapter reports no items, and otherwise keeps its current visibility.
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }

        if (emptyView != null) {
            if (adapter != null && adapter.getItemCount() <= 0) {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the RecyclerView and hides the loading view and the empty state view when content ready.
     */
    protected void showContent() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }


    /**
     * Shows the loading view and hides the RecyclerView and the empty state view.
     */
    protected void showLoading() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

}
