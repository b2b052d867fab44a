/*
 * Shows one movie category as a two-column grid that loads in pages of 30 from the category's list
 * request. The static start method packs the title, category id, list type, extra parameter, sort
 * type and source into the intent, and onCreate reads them back before any view is built. onCreate
 * then binds the views, starts the first load, reports the screen event and sets the header text,
 * in that order. The page field is the state that all loads share: refresh and retry reset it to
 * 1, load-more adds one, and a page-1 result replaces the list while later pages append to it.
 */
package com.music.youngradiopro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.data.bean.PlaylistDetailBean;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.ui.adapter.MovieListAdapter;
import com.music.youngradiopro.ui.widget.SearchEditText;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.UIHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import analytics.JsonUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MovieCategoryActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Compared with the intent's list type in onCreate to choose the reported mode.
     */
    public static String DEFAULT_TYPE = ConfigHelper.decryptAes("", "");
    TextView titleView;
    private String title;
    private String categoryId;
    private String listType;
    private String extraParam;
    private String sortType = "1";
    private MovieListAdapter adapter;
    /**
     * One-based page index sent with each request; it is also read in the callbacks to decide
     * between replacing and appending.
     */
    private int page = 1;
    private int pageSize = 30;
    private String source;

    /**
     * Set in onCreate to "1" when the list type equals DEFAULT_TYPE and to "2" otherwise, then
     * sent with the screen event.
     */
    private String mode = "1";

    /**
     * The list of every page loaded so far; updateMovies hands this same list to the adapter each
     * time.
     */
    private List<MovieListBean.DataBeanX.DataBean.Movies20Bean> movies = new ArrayList<>();

    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    private void finishLoadMore() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    SearchEditText filterView;
    TextView headerButton;
    RecyclerView recyclerView;
    Button retryButton;
    LinearLayout loadingLayout;
    SmartRefreshLayout refreshLayout;

    ImageView placeholderImage;

    /**
     * Must run before loadMovies, because the request callbacks touch the loading layout, retry
     * button and list bound here; initListeners also needs retryButton and headerButton to be
     * bound first.
     */
    private void initViews() {
        filterView = findViewById(R.id.ll_akO5);
        headerButton = findViewById(R.id.btn_aPI3);
        recyclerView = findViewById(R.id.rl_aAa4);
        retryButton = findViewById(R.id.sa_aFs6);
        loadingLayout = findViewById(R.id.sa_aEY6);
        refreshLayout = findViewById(R.id.iv_afb7);
        placeholderImage = findViewById(R.id.iv_adF3);
        titleView = findViewById(R.id.fl_aki9);

        initListeners();

        titleView.setText(title);

        placeholderImage.setVisibility(View.GONE);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        // The list takes no focus, so touching it does not pull focus away from the filter field.
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);

        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemViewCacheSize(300);
        recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new MovieListAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    private void loadMovies() {
        loadingLayout.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);

        // Uses the current page value, so callers set page before calling; failure and success
        // both end up in the callbacks below.
        ApiRequests.postStringTwoIntsH1(categoryId, page, pageSize, new ApiCallback2() {
            @Override
            public void onFailure(int code, String message) {
                // Both helpers are called so that whichever gesture started the request,
                // pull-to-refresh or load-more, has its indicator ended.
                finishLoadMore();
                finishRefresh();
                // 显示错误UI
                loadingLayout.setVisibility(View.GONE);
                if (retryButton != null) {
                    retryButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(int code, String message) {
                finishLoadMore();
                finishRefresh();
                // A first-page result replaces whatever was shown, even when the parse below then
                // fails.
                if (page == 1) {
                    movies.clear();
                }
                loadingLayout.setVisibility(View.GONE);
                PlaylistDetailBean apiResponse = JsonUtils.fromJson(message, PlaylistDetailBean.class);
                // A response that cannot be parsed, or has no data, hides the list and offers
                // retry whatever the page number.
                if (apiResponse == null || apiResponse.getData() == null) {
                    recyclerView.setVisibility(View.GONE);
                    retryButton.setVisibility(View.VISIBLE);
                    return;
                }
                // 获取 movies_info 字段
                List<MovieListBean.DataBeanX.DataBean.Movies20Bean> responseData = apiResponse.getData().getMovies_info();
                if (responseData != null && responseData.size() > 0) {
                    // 解析成功，显示数据
                    updateMovies(responseData);
                    return;
                }
                // An empty later page leaves the loaded items in place, which ends paging quietly;
                // only an empty first page counts as nothing to show.
                if (page == 1) {
                    recyclerView.setVisibility(View.GONE);
                    retryButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initListeners() {
        // Retry always starts again from the first page, for example after a failure on page 4.
        retryButton.setOnClickListener(v -> {
            page = 1;
            loadMovies();
        });
        findViewById(R.id.iv_aCz5).setOnClickListener(v -> finish());
        headerButton.setOnClickListener(v -> finish());
        // Reports the search event, closes the keyboard, then passes the filter text to the search
        // page; concatenating with "" turns a null text into "null" instead of throwing.
        findViewById(R.id.sp_aOi9).setOnClickListener(v -> {
            EventReporter.reportIntAndText(3, "4");
            AppUiUtils.hideKeyboard(this, filterView);
            UIHelper.openEucrPageWithTag(this, 7, "" + filterView.getText());
        });
    }

    private void updateMovies(List<MovieListBean.DataBeanX.DataBean.Movies20Bean> responseData) {
        if (page == 1) {
            movies.clear();
        }
        movies.addAll(responseData);
        // Receives the full list each time, not just the new page; after pages 1 and 2 of 30 each
        // it gets 60 items.
        adapter.setData(movies, title, categoryId, title, "3");
        // an earlier empty result may have hidden the list
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.scrollBy(0, 1);
        // A full redraw, because a first-page load may have replaced every item.
        adapter.notifyDataSetChanged();
    }

    /**
     * The extras written here must match the ones onCreate reads, in both key and order of
     * meaning, or fields come back null.
     */
    public static void start(Context context, String title, String categoryId, String listType, String extraParam, String source, String sortType) {
        Intent intent = new Intent(context, MovieCategoryActivity.class);
        intent.putExtra(ConfigHelper.decryptAes("", ""), title);
        intent.putExtra(ConfigHelper.decryptAes("", ""), categoryId);
        intent.putExtra(ConfigHelper.decryptAes("", ""), listType);
        intent.putExtra(ConfigHelper.decryptAes("", ""), extraParam);
        intent.putExtra(ConfigHelper.decryptAes("", ""), sortType);
        intent.putExtra(ConfigHelper.decryptAes("", ""), source);
        context.startActivity(intent);
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Moves to the next page before the request, so after the first load the next call asks
        // for page 2.
        page++;
        loadMovies();
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh resets to page 1, so the success callback clears the list instead of
        // appending.
        page = 1;
        loadMovies();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.helpwelcomewdth;
    }

    /**
     * Called at the end of onCreate, after initViews has bound headerButton, so the view is not
     * null here.
     */
    protected void initTitle() {
        headerButton.setText(ConfigHelper.getInstance().getConfigValue(589));
    }

    @Override
    public void onBackPressed() {
        // While the filter field is visible, back acts like the header button, which finishes the
        // activity.
        if (filterView.getVisibility() == View.VISIBLE) {
            headerButton.performClick();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate, where the base class is
        // expected to set the content view.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        Window window=getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Lets the content draw under a transparent status bar while the layout stays stable.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        super.onCreate(savedInstanceState);
        title = getIntent().getStringExtra(ConfigHelper.decryptAes("", ""));
        categoryId = getIntent().getStringExtra(ConfigHelper.decryptAes("", ""));
        listType = getIntent().getStringExtra(ConfigHelper.decryptAes("", ""));
        extraParam = getIntent().getStringExtra(ConfigHelper.decryptAes("", ""));
        // getStringExtra returns null for a missing extra, so the "1" default is replaced even
        // when no sort type was passed.
        sortType = getIntent().getStringExtra(ConfigHelper.decryptAes("", ""));
        source = getIntent().getStringExtra(ConfigHelper.decryptAes("", ""));
        initViews();
        // Runs before mode is set and before initTitle, so the request starts while the header
        // text is still unset.
        loadMovies();
        mode = TextUtils.equals(listType, DEFAULT_TYPE) ? "1" : "2";
        EventReporter.reportQuadValue(mode, sortType, categoryId, source);
        initTitle();
    }
}
