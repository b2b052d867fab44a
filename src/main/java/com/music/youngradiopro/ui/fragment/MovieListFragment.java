/*
 * Shows a paged, filterable movie list. A category request builds a two-level tree of top and sub
 * categories, and the current pair of ids drives a paged movie request whose results are grouped
 * into adapter items. Two inflated copies of one filter panel share a pair of TextSelectAdapters:
 * one is the list header, the other floats over the list when the sticky title row is tapped.
 * Loading starts in onViewCreated when loadOnCreate is set, or later through loadData. Selections,
 * retries and load-more all go through selectTopCategory, selectSubCategory and loadMovies, which
 * share currentPage and the two category ids.
 */
package com.music.youngradiopro.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseFragment;
import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.data.bean.CategoryBean;
import com.music.youngradiopro.data.bean.ContentDetailBean;
import com.music.youngradiopro.data.bean.MovieFilterBean;
import com.music.youngradiopro.data.bean.MovieHomeBean;
import com.music.youngradiopro.data.bean.MovieScreenBean;
import com.music.youngradiopro.data.event.TabEvent;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.ui.adapter.HomeSectionAdapter;
import com.music.youngradiopro.ui.adapter.TextSelectAdapter;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import com.music.youngradiopro.ui.fragment.JsonParser;

import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MovieListFragment extends BaseFragment implements OnLoadMoreListener {

    /**
     * Static, so the last selected titles are shared by every instance; the scroll listener joins
     * them into the sticky title text.
     */
    public static String subCategoryTitle;
    public static String topCategoryTitle;
    /**
     * The same list instance is handed to movieAdapter. appendMovies adds grouped items to it, a
     * page 1 success clears it, and TabEvents from RxBus remove entries by index.
     */
    private List<ContentDetailBean> movieItems;
    private HomeSectionAdapter movieAdapter;
    /**
     * dataRequested keeps loadData from sending a second request, and viewReady keeps it from
     * running before onViewCreated has found the views.
     */
    private boolean dataRequested = false;
    private boolean viewReady = false;
    private boolean loadOnCreate;
    View headerDivider;
    RelativeLayout floatingContainer;
    TextView headerTitle;
    View loadingView;
    Button retryButton;
    View emptyView;
    SmartRefreshLayout refreshLayout;
    RecyclerView movieRecycler;

    /**
     * Default selection ids. If the server tree has no top category with this id,
     * selectTopCategory selects nothing and no movie request is sent.
     */
    String topCategoryId = "100";

    String subCategoryId = "102";

    /**
     * Header copy of the filter panel, placed at the top of the movie list by setupViews.
     */
    private View firstPanel;

    /**
     * Floating copy of the filter panel. It is added to floatingContainer when the title row is
     * tapped and removed on finger scrolls and on selection-driven loads.
     */
    private View secondPanel;
    private TextSelectAdapter topCategoryAdapter;
    private TextSelectAdapter subCategoryAdapter;

    RecyclerView firstTopCategoryList;
    RecyclerView firstSubCategoryList;

    RecyclerView secondTopCategoryList;
    RecyclerView secondSubCategoryList;

    /**
     * True from a touch down or move until the matching up, so only finger-driven scrolling
     * removes the floating panel.
     */
    boolean userScrolling = false;

    /**
     * 1-based page index sent with pageSize. Page 1 clears the list and gets the split layout in
     * appendMovies, while later pages append one group each.
     */
    private int currentPage = 1;
    private int pageSize = 30;
    private String sourceTag;
    private MovieScreenBean.MovieOrTVScreenBean2 bbPackageTabBean;

    /**
     * Each value is stored under a key from ConfigHelper.decryptAes. onViewCreated reads typeId,
     * loadOnCreate and source back through matching calls.
     */
    public static MovieListFragment newInstance(int i, boolean loadOnCreate, String typeId, String source) {
        Bundle args = new Bundle();
        args.putInt(ConfigHelper.decryptAes("", ""), i);
        args.putBoolean(ConfigHelper.decryptAes("", ""), loadOnCreate);
        args.putString(ConfigHelper.decryptAes("", ""), typeId);
        args.putString(ConfigHelper.decryptAes("", ""), source);
        MovieListFragment fragment = new MovieListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private String typeId;

    /**
     * Pairs with the registration in onViewCreated, so a recreated view registers again without a
     * double registration.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(MovieListFragment.this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.loopbfor;
    }

    /**
     * Becoming visible calls movieAdapter.onDestroy, but only when the adapter has an adLayout.
     * Becoming hidden calls releaseResources. The null checks cover a hint that arrives before
     * setupViews has built the adapter.
     */
    @Override
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        if (z) {
            if (movieAdapter != null && movieAdapter.adLayout != null) {
                movieAdapter.onDestroy();
            }
        } else {
            if (movieAdapter != null) {
                movieAdapter.releaseResources();
            }
        }
    }

    /**
     * Sends the first request only when the view exists and nothing has been requested yet,
     * reporting a paired event with the source tag first. Both loadCategories and loadMovies set
     * dataRequested, so later calls do nothing.
     */
    @Override
    protected void loadData() {
        if (viewReady && !this.dataRequested) {
            String max_param = "2";
            EventReporter.reportPairEvent(max_param, sourceTag);
            loadCategories();
        }
    }

    /**
     * Ends the load-more animation. The null check covers callbacks that arrive without a refresh
     * layout.
     */
    private void stopRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Must run after onViewCreated has found the views and read the arguments, because the adapter
     * is built with typeId and sourceTag and the listeners use the header views.
     */
    private void setupViews() {
        firstPanel = LayoutInflater.from(getActivity()).inflate(R.layout.blueexhaustshold, null);
        secondPanel = LayoutInflater.from(getActivity()).inflate(R.layout.blueexhaustshold, null);
        secondPanel.setVisibility(View.VISIBLE);
        firstTopCategoryList = firstPanel.findViewById(R.id.ll_aig2);
        firstSubCategoryList = firstPanel.findViewById(R.id.rl_aem8);
        secondTopCategoryList = secondPanel.findViewById(R.id.ll_aig2);
        secondSubCategoryList = secondPanel.findViewById(R.id.rl_aem8);
        // Only the header copy hides these two children; the floating copy keeps them.
        firstPanel.findViewById(R.id.sp_aNK7).setVisibility(View.GONE);
        firstPanel.findViewById(R.id.fl_alM6).setVisibility(View.GONE);
        observeRemovedItems();
        movieItems = new ArrayList<>();
        // Pull-to-refresh is off, so paging only moves forward through onLoadMore.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        this.movieRecycler.setLayoutManager(linearLayoutManager);
        movieAdapter = new HomeSectionAdapter(getActivity(), "1", typeId, "", sourceTag);
        movieAdapter.setItems(movieItems);
        movieAdapter.setHeaderView(firstPanel);
        movieRecycler.setAdapter(movieAdapter);

        topCategoryAdapter = new TextSelectAdapter(getContext());
        subCategoryAdapter = new TextSelectAdapter(getContext());
        firstTopCategoryList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        firstSubCategoryList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));

        secondTopCategoryList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        secondSubCategoryList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));

        // Each adapter backs a list in both panels, so a selection made in either panel shows in
        // both.
        firstTopCategoryList.setAdapter(topCategoryAdapter);
        firstSubCategoryList.setAdapter(subCategoryAdapter);

        secondTopCategoryList.setAdapter(topCategoryAdapter);
        secondSubCategoryList.setAdapter(subCategoryAdapter);


        // Moves the sub selection to the first child of the picked top category and goes back to
        // page 1. Each top category therefore needs at least one sub category.
        topCategoryAdapter.setListener(new TextSelectAdapter.OnItemSelectListener<CategoryBean>() {
            @Override
            public void onItemSelect(CategoryBean position) {
                topCategoryId = position.id;
                subCategoryId = position.getSecondTitle().get(0).id;
                currentPage = 1;
                selectTopCategory(false);
            }
        });

        subCategoryAdapter.setListener(new TextSelectAdapter.OnItemSelectListener<CategoryBean>() {
            @Override
            public void onItemSelect(CategoryBean position) {
                subCategoryId = position.id;
                currentPage = 1;
                selectTopCategory(false);
            }
        });

        // Returning false leaves the event to the RecyclerView, so scrolling still works while the
        // flag is tracked.
        this.movieRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN || motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    userScrolling = true;
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    userScrolling = false;
                }
                return false;
            }
        });
        this.movieRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int curentPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    if (curentPosition >= 1) {
                        headerTitle.setText(topCategoryTitle + "" + subCategoryTitle);
                        headerTitle.setVisibility(View.VISIBLE);
                        headerDivider.setVisibility(View.VISIBLE);
                    } else {
                        headerTitle.setVisibility(View.GONE);
                        headerDivider.setVisibility(View.GONE);
                    }
                    // removeView does nothing when secondPanel is not a child, so this can run on
                    // every scroll event.
                    if (userScrolling) {
                        floatingContainer.removeView(secondPanel);
                    }
                }
            }
        });

        // Removing before adding keeps secondPanel from being added while it already has a parent,
        // which addView rejects with an exception. The title row hides because the full panel is
        // now shown.
        floatingContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                floatingContainer.removeView(secondPanel);
                floatingContainer.addView(secondPanel);
                headerTitle.setVisibility(View.GONE);
                headerDivider.setVisibility(View.GONE);

            }
        });

    }

    /**
     * Order matters: find the views, register for events once, read the arguments, mark the view
     * ready, build the list and adapters, then load at once if loadOnCreate asks for it.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.iv_afb7);
        movieRecycler = view.findViewById(R.id.rl_aJG1);
        loadingView = view.findViewById(R.id.sa_aEY6);
        retryButton = view.findViewById(R.id.sa_aFs6);
        emptyView = view.findViewById(R.id.rl_aAR7);
        headerTitle = view.findViewById(R.id.rl_ahA1);
        headerDivider = view.findViewById(R.id.rl_afq8);
        floatingContainer = view.findViewById(R.id.rv_aHd8);
        // Retry restarts from page 1 with a fresh category request.
        retryButton.setOnClickListener(v -> resetAndReload());
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        if (getArguments() != null) {
            this.typeId = getArguments().getString(ConfigHelper.decryptAes("", ""));
            this.loadOnCreate = getArguments().getBoolean(ConfigHelper.decryptAes("", ""));
            this.sourceTag = getArguments().getString(ConfigHelper.decryptAes("", ""));
        }
        // From here on, loadData is allowed to start the first request.
        this.viewReady = true;
        setupViews();
        if (loadOnCreate) {
            loadCategories();
        }
    }

    /**
     * Marks the request as made and clears loadOnCreate so neither entry path fires again, then
     * fetches the category tree. On success each server category and its subs become CategoryBeans
     * kept in bbPackageTabBean, and selectTopCategory(true) starts the movie request for the
     * current ids.
     */
    private void loadCategories() {
        this.dataRequested = true;
        loadOnCreate = false;
        loadingView.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        com.music.youngradiopro.mvc.common.ApiRequests.postWithFlag(null, null, false, new com.music.youngradiopro.mvc.common.ApiCallback2() {
            @Override
            public void onSuccess(int code, String body) {
                if (firstPanel != null) {
                    firstPanel.setVisibility(View.VISIBLE);
                }
                loadingView.setVisibility(View.GONE);
                stopRefreshing();
                // Passing true clears any no-more-data state left from an earlier list.
                updateLoadMoreState(true);
                MovieFilterBean categoryResponse = JsonParser.fromJson(body, MovieFilterBean.class);
                // If the body does not parse or has no conf, the spinner and panel are updated but
                // no movies are requested.
                if (categoryResponse != null
                        && categoryResponse.getConf() != null) {
                    List<MovieFilterBean.ConfBean> serverCategories = categoryResponse.getConf();
                    MovieScreenBean.MovieOrTVScreenBean2 screenBean = new MovieScreenBean.MovieOrTVScreenBean2();
                    screenBean.categories = new ArrayList<>();
                    for (MovieFilterBean.ConfBean serverCategory : serverCategories) {
                        CategoryBean appCategory = new CategoryBean();
                        List<CategoryBean> subCategories = new ArrayList<>();
                        appCategory.setId(serverCategory.getId());
                        appCategory.setTitle(serverCategory.getTitle());
                        for (MovieFilterBean.ConfBean.SubBean serverSubCategory : serverCategory.getSub()) {
                            CategoryBean appSubCategory = new CategoryBean();
                            appSubCategory.setId(serverSubCategory.getSid());
                            appSubCategory.setTitle(serverSubCategory.getTitle());
                            subCategories.add(appSubCategory);
                        }
                        appCategory.setSecondTitle(subCategories);
                        screenBean.categories.add(appCategory);
                    }
                    bbPackageTabBean = screenBean;
                    selectTopCategory(true);
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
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
     * Groups movies into type 8 items. On page 1 with 30 movies, the list gets a group of 9, a
     * type 2 item and a group of 21. With exactly 9, the last group is empty. With 5, it gets a
     * group of 5 and then the type 2 item. Later pages add one group. Null adds nothing but still
     * refreshes the adapter.
     */
    private void appendMovies(ArrayList<MovieListBean.DataBeanX.DataBean.Movies20Bean> movies) {
        if (movies != null) {
            if (currentPage == 1) {
                // First page: up to nine movies, then a type 2 item, then the rest
                if (movies.size() >= 9) {
                    ContentDetailBean contentDetailBean = new ContentDetailBean();
                    contentDetailBean.type = 8;
                    contentDetailBean.featureData = new ArrayList<>();
                    contentDetailBean.featureData.addAll(movies.subList(0, 9));
                    movieItems.add(contentDetailBean);

                    ContentDetailBean adBean = new ContentDetailBean();
                    adBean.type = 2;
                    movieItems.add(adBean);

                    ContentDetailBean restBean = new ContentDetailBean();
                    restBean.type = 8;
                    restBean.featureData = new ArrayList<>();
                    restBean.featureData.addAll(movies.subList(9, movies.size()));
                    movieItems.add(restBean);
                } else {
                    ContentDetailBean contentDetailBean = new ContentDetailBean();
                    contentDetailBean.type = 8;
                    contentDetailBean.featureData = new ArrayList<>();
                    contentDetailBean.featureData.addAll(movies);
                    movieItems.add(contentDetailBean);

                    ContentDetailBean adBean = new ContentDetailBean();
                    adBean.type = 2;
                    movieItems.add(adBean);
                }
            } else {
                ContentDetailBean contentDetailBean = new ContentDetailBean();
                contentDetailBean.type = 8;
                contentDetailBean.featureData = new ArrayList<>();
                contentDetailBean.featureData.addAll(movies);
                movieItems.add(contentDetailBean);
            }
        }

        // The list is re-set and fully redrawn after any change, including when nothing was added.
        movieAdapter.setItems(movieItems);
        movieAdapter.notifyDataSetChanged();
    }

    /**
     * Finds the top category matching topCategoryId, marks it selected, stores its title and hands
     * its sub list on. The loop stops at the first match. The adapter is notified even when no
     * tree has loaded yet, and dx is passed through to loadMovies.
     */
    private void selectTopCategory(boolean dx) {
        if (bbPackageTabBean != null) {
            List<CategoryBean> items = bbPackageTabBean.categories;
            if (items != null && items.size() > 0) {
                for (CategoryBean topItem : bbPackageTabBean.categories) {
                    if (topItem.id.equals(topCategoryId)) {
                        topCategoryId = topItem.id;
                        topCategoryTitle = topItem.title;
                        topItem.isselect = true;
                        selectSubCategory(topItem.getSecondTitle(), dx);
                        break;
                    }
                }
                topCategoryAdapter.setItems(bbPackageTabBean.categories);
            }

        }
        topCategoryAdapter.notifyDataSetChanged();
    }

    /**
     * Marks only the sub category matching subCategoryId and clears the rest. If none matches, the
     * title keeps its old value but movies are still requested with the current id. An empty list
     * skips the adapter update, yet loadMovies still runs.
     */
    private void selectSubCategory(List<CategoryBean> lastList, boolean dx) {
        if (lastList.size() > 0) {
            for (CategoryBean bean : lastList) {
                if (bean.id.equals(subCategoryId)) {
                    subCategoryId = bean.id;
                    subCategoryTitle = bean.title;
                    bean.isselect = true;
                } else {
                    bean.isselect = false;
                }
            }
            subCategoryAdapter.setItems(lastList);
        }
        subCategoryAdapter.notifyDataSetChanged();
        loadMovies(true, dx);
    }

    /**
     * The page advances before the request, so the callback sees the new page number; page 2 skips
     * both the spinner and the list clear.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        currentPage++;
        loadMovies(false, false);
    }

    /**
     * Goes by the value, not the name: true clears the no-more-data flag so load-more keeps
     * working, and false marks the list as finished. loadMovies passes false when a page comes
     * back without data.
     */
    private void updateLoadMoreState(boolean isEmpty) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            if (isEmpty) {
                refreshLayout.setNoMoreData(false);
            } else {
                refreshLayout.setNoMoreData(true);
            }

        }
    }

    /**
     * Requests currentPage of size pageSize for the current top and sub ids. Only page 1 shows the
     * spinner and clears movieItems on success. append is true for loads driven by a selection and
     * false for load-more.
     */
    private void loadMovies(boolean append, boolean keepScroll) {
        dataRequested = true;
        loadOnCreate = false;
        if (currentPage == 1) {
            loadingView.setVisibility(View.VISIBLE);
        }
        retryButton.setVisibility(View.GONE);
        String topTabId = topCategoryId;
        String subTabId = subCategoryId;
        ApiRequests.postMixed(topTabId, subTabId, "", currentPage, pageSize, new ApiCallback2() {
            @Override
            public void onSuccess(int code, String response) {
                loadingView.setVisibility(View.GONE);
                stopRefreshing();
                updateLoadMoreState(true);
                // Clearing only here means a new selection replaces the list, while later pages
                // keep earlier groups.
                if (currentPage == 1) {
                    movieItems.clear();
                }
                MovieFilterBean classics = JsonParser.fromJson(response, MovieFilterBean.class);
                if (classics != null && classics.getData() != null) {
                    emptyView.setVisibility(View.GONE);
                    ArrayList<MovieListBean.DataBeanX.DataBean.Movies20Bean> data = classics.getData();
                    appendMovies(data);
                } else {
                    // The empty view is shown only when the first page has nothing. A later empty
                    // page only stops load-more.
                    if (currentPage == 1) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                    updateLoadMoreState(false);
                    ArrayList<MovieListBean.DataBeanX.DataBean.Movies20Bean> emptyList = null;
                    // A null list makes appendMovies add nothing and just refresh the adapter.
                    appendMovies(emptyList);
                }
                // After a new selection, the floating panel closes and the list jumps back to its
                // header.
                if (append) {
                    floatingContainer.removeView(secondPanel);
                    movieRecycler.scrollToPosition(0);
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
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
     * Restarts paging and requests the category tree again, which leads to a new page 1 movie
     * request.
     */
    public void resetAndReload() {
        currentPage = 1;
        loadCategories();
    }

    /**
     * Acts only when both this fragment and its parent are visible, and only on the scroll-to-top
     * event. It then jumps to the top and starts the refresh animation.
     */
    @Subscribe
    public void onEvent(String eventType) {
        if (getParentFragment().getUserVisibleHint() && getUserVisibleHint()) {
            if (TextUtils.equals(eventType, AppConstants.scrollToTopEvent) && movieRecycler != null) {
                movieRecycler.scrollToPosition(0);
                refreshLayout.autoRefresh();
            }
        }
    }

    /**
     * Removes the item at index event.tab from movieItems on the main thread. The size check
     * ignores indexes past the end, so a TabEvent sent to an empty or shorter list changes
     * nothing.
     */
    public void observeRemovedItems() {
        com.shapps.mintubeapp.utils.RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {

            @Override
            public void call(Object o) {
                if (o != null) {
                    if (o instanceof TabEvent) {
                        TabEvent event = (TabEvent) o;
                        if (movieItems != null && movieItems.size() > event.tab) {
                            movieItems.remove(event.tab);
                        }

                    }
                }
            }
        }).subscribe(com.shapps.mintubeapp.utils.RxBus.defaultSubscriber());
    }

}
