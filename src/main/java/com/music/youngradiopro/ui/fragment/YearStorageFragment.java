/*
 * Shows a three-column grid of items loaded page by page for the YkciBean passed in, together with
 * a title and a card that opens a browser link taken from that bean. onViewCreated only finds the
 * views. onActivityCreated then reads the arguments, builds the grid and, when auto-load is set,
 * fetches the first page. fetchPage shares the page counter with reload and onLoadMore, and
 * appendItems adds each page to the items list that the adapter shows. Tapping an item sends a
 * report and opens a dialog built from that item and the bean's cldata.
 */
package com.music.youngradiopro.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseFragment;
import com.music.youngradiopro.data.bean.CwlwBean;
import com.music.youngradiopro.data.bean.NsosBean;
import com.music.youngradiopro.data.bean.YkciBean;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.ui.adapter.CwlwAdapter;
import com.music.youngradiopro.ui.dialogs.BrandAdDialog;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppInfoHelper;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import analytics.JsonUtils;

public class YearStorageFragment extends BaseFragment implements OnRefreshListener,
        OnLoadMoreListener, CwlwAdapter.OnCwlwClickListener {

    /**
     * Bundle keys written by newInstance and read back in onActivityCreated.
     */
    private static final String PARAM_AUTO = ConstantStrings.decryptAes("", "");
    private static final String PARAM_BEAN = ConstantStrings.decryptAes("", "");

    /**
     * Set from the arguments in onActivityCreated. initViews and both click handlers read its
     * fields, so it must be non-null from then on.
     */
    private YkciBean bean;

    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    View loadingView;
    Button retryButton;
    View emptyView;
    TextView titleText;
    CardView actionCard;
    IconImageView headerWidget;

    private CwlwAdapter adapter;
    private List<CwlwBean> items;
    private boolean autoLoad;
    private boolean isLoading = false;
    private boolean isReady = false;

    private int page = 1;
    private final int pageSize = 30;

        /**
         * The bean is stored with putSerializable, so it must be Serializable for the arguments to
         * survive recreation.
         */
        public static YearStorageFragment newInstance(boolean autoLoad, YkciBean bean) {
        Bundle args = new Bundle();
        args.putBoolean(PARAM_AUTO, autoLoad);
        args.putSerializable(PARAM_BEAN, bean);
        YearStorageFragment fragment = new YearStorageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.yearstoragedly;
    }


    /**
     * Needs both the views from onViewCreated and bean, and is called only from onActivityCreated
     * once both are set.
     */
    private void initViews() {
                titleText.setText(bean.wbtn1);

        items = new ArrayList<>();

                // Pull-to-refresh is disabled and only the load-more listener is registered, so
                // new pages come from load-more or from reload.
                refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this);

                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new CwlwAdapter(getActivity());
        adapter.setItems(items);
        adapter.setOnCwlwClickListener(this);
        recyclerView.setAdapter(adapter);

                // Sends a report first, then opens a browser with parameters that AppInfoHelper
                // builds from the bean's glink.
                actionCard.setOnClickListener(v -> {
            EventReporter.sendFiveSwapped("2", "1", "", "", "0");
            DeviceInfo3.openBrowser(getActivity(), AppInfoHelper.buildParams
                    (bean.glink,"","",""));
        });


    }

    @Override
    protected void loadData() {
        // Skipped until onActivityCreated has run, and while a request flagged by fetchPage is
        // outstanding.
        if (!isReady || isLoading) return;
        fetchPage(true);
    }

    private void fetchPage(final boolean reportEvents) {
        isLoading = true;
        autoLoad = false;
        // Unlike the search results screen, the loading view is shown for every page, not only the
        // first.
        loadingView.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        System.currentTimeMillis();
                ApiRequests.postTypeAndTwoInts(page, pageSize, new ApiCallback2() {
            @Override
            public void onSuccess(int code, String body) {
                                loadingView.setVisibility(View.GONE);
                finishLoadMore();
                finishRefresh(true);
                // Page 1 replaces the grid contents, so earlier items are dropped before the
                // response is checked.
                if (page == 1) {
                    items.clear();
                }

                                NsosBean response = JsonUtils.parse(body, NsosBean.class);
                // Without data the method returns with the indicators already stopped. An empty
                // list also disables load-more through finishRefresh(false).
                if (response == null || response.getData() == null) {
                    return;
                }

                                if (response.getData() == null || response.getData().isEmpty()) {
                    finishRefresh(false);
                    return;
                }

                emptyView.setVisibility(View.GONE);
                appendItems(response.getData());
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Shows the retry button, whose click calls reload to request page 1 again.
                if (retryButton != null) {
                    retryButton.setVisibility(View.VISIBLE);
                }
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * With hasMore false the layout is marked as having no more data and stops offering load-more.
     */
    private void finishRefresh(boolean hasMore) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            if (!hasMore) {
                refreshLayout.setNoMoreData(true);
            }
        }
    }

    private void finishLoadMore() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }



    /**
     * Appends the page in server order, rebinds the list and redraws the whole grid.
     */
    private void appendItems(List<CwlwBean> newItems) {
        items.addAll(newItems);
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Resets to page 1 and requests it with reporting enabled; the retry button calls this.
     */
    public void reload() {
        page = 1;
        fetchPage(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number is raised before the request, so the callback appends to the grid
        // instead of clearing it.
        page++;
        fetchPage(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        fetchPage(false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Only finds the views and wires the retry button; data setup waits for onActivityCreated,
        // which runs after this.
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.iv_afb7);
        recyclerView = (RecyclerView) view.findViewById(R.id.rl_aJG1);
        loadingView = view.findViewById(R.id.sa_aEY6);
        retryButton = (Button) view.findViewById(R.id.sa_aFs6);
        emptyView = view.findViewById(R.id.rl_aAR7);
        titleText = (TextView) view.findViewById(R.id.btn_agD1);
        actionCard = (CardView) view.findViewById(R.id.sa_aba7);
        headerWidget = (IconImageView) view.findViewById(R.id.rl_aQO2);
        retryButton.setOnClickListener(v -> reload());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments are read before initViews because initViews reads bean's title field
        // straight away.
        if (getArguments() != null) {
            autoLoad = getArguments().getBoolean(PARAM_AUTO);
            bean = (YkciBean) getArguments().getSerializable(PARAM_BEAN);
        }
        isReady = true;
        initViews();
        if (autoLoad) {
            fetchPage(true);
        }
    }

    @Override
    public void onCwlwClick(CwlwBean item) {
        if (getActivity() == null) return;

        EventReporter.sendFiveSwapped("2", "6", item.getId(), item.getTitle(), "0");

        BrandAdDialog dialog = new BrandAdDialog(getActivity(),
                "12",
                item,
                bean.cldata);
        dialog.show();
    }

}
