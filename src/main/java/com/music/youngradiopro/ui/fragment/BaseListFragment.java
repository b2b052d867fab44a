package com.music.youngradiopro.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.music.youngradiopro.R;
import com.music.youngradiopro.util.ConfigHelper;

/**
 * Base fragment that loads data into a list and switches between loading, content and empty views.
 *
 * @param <T> The type of data loaded by this fragment.
 */
public abstract class BaseListFragment<T> extends SubscriptionFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    View loadingView;
    View emptyView;
    TextView titleText;
    TextView messageText;

    TextView actionText;

    private BaseQuickAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.teamintensevod;
    }

    /**
     * Loads the data of this fragment and reports the result to the callback.
     */
    protected abstract void loadData(LoadCallback callback);

    /**
     * Creates the layout manager to use for the RecyclerView.
     *
     * @return The new instance of the layout manager.
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * Initializes the views.
     */
    protected void initView(View view) {
        showLoading();
        // disable pull-to-refresh
        swipeRefreshLayout.setEnabled(false);
        // retry button
        emptyView.setOnClickListener(v -> {
            showLoading();
            loadData(loadCallback);
        });

        adapter = createAdapter();
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        if (adapter != null && isLoadMoreEnabled()) {
            adapter.setOnLoadMoreListener(this, recyclerView);
        }

        titleText.setText(ConfigHelper.getInstance().getConfigValue(35));
        messageText.setText(ConfigHelper.getInstance().getConfigValue(661));
        actionText.setText(ConfigHelper.getInstance().getConfigValue(308));

    }

    /**
     * Creates adapter of this fragment.
     *
     * @return The adapter of this fragment.
     */
    protected abstract BaseQuickAdapter createAdapter();

    /**
     * Override this to provide 'load more' functionality.
     *
     * @return Whether the 'load more' option should be enabled.
     */
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    protected void loadData() {

    }

    /**
     * Callback notified when loading finishes.
     */
    interface LoadCallback<T> {
        /**
         * Called when the task succeeds.
         *
         * @param result The result of the task.
         */
        void onSuccess(T result);

        /**
         * Called when the task failed.
         *
         * @param error The error message.
         */
        void onError(String error);
    }

    protected LoadCallback<T> loadCallback = new LoadCallback<T>() {
        @Override
        public void onError(String error) {
            showEmptyState();
            onLoadFailed(error);
        }

        @Override
        public void onSuccess(T result) {
            showContent();
            onLoadSuccess(result);
        }
    };

    /**
     * Called when the load succeeds.
     *
     * @param result The result of the load.
     */
    protected abstract void onLoadSuccess(T result);

    /**
     * Called when the load fails.
     *
     * @param error The error message.
     */
    protected abstract void onLoadFailed(String error);

    /**
     * Shows the loading view and hides the RecyclerView and the empty state view.
     */
    protected void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the loading view; shows the empty state view instead of the RecyclerView when the list has no items.
     */
    protected void showEmptyState() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (recyclerView != null && recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() <= 0) {
            recyclerView.setVisibility(View.GONE);
        } else {
            if (recyclerView != null) {
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
        if (emptyView != null) {
            if (recyclerView != null && recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() <= 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the RecyclerView and hides the loading view and the empty state view when content ready.
     */
    protected void showContent() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        loadData(loadCallback);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        swipeRefreshLayout = view.findViewById(R.id.sa_aKJ2);

        recyclerView = view.findViewById(R.id.iv_adf0);
        loadingView = view.findViewById(R.id.fl_aDw4);
        emptyView = view.findViewById(R.id.ll_aNa2);
        titleText = view.findViewById(R.id.iv_aeu3);
        messageText = view.findViewById(R.id.btn_aBi4);
        actionText = view.findViewById(R.id.iv_aDq2);

        initView(view);
    }

}
