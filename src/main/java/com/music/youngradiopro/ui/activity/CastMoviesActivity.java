/*
 * Shows a three-column grid of movies for one source id, under a collapsing header and five
 * dropdown filters: type, order, genre, publication and country. onCreate reads the id and title
 * from the launching Intent. bindViews then wires the views, adapters and listeners, and
 * loadMovies posts a paged request carrying page, pageSize and the five filter ids. On success the
 * shared movieItems list is replaced or appended to, the header image loads on the first page, and
 * the returned filter lists go back into the five adapters with the current choice marked. A
 * filter pick resets page to 1 before reloading, while load-more increments page first, so page
 * and the filter ids must be set before loadMovies is called.
 */
package com.music.youngradiopro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.data.bean.CastDetailBean;
import com.music.youngradiopro.data.bean.FilterItemBean;
import com.music.youngradiopro.data.bean.MovieFilterBean;
import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.ui.adapter.MovieListAdapter10;
import com.music.youngradiopro.ui.adapter.SelectableTagAdapter;
import com.music.youngradiopro.ui.adapter.TitleSelectAdapter;
import com.music.youngradiopro.ui.popwindow.DropdownPopupHelper;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import analytics.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Acts as its own refresh and load-more listener for the SmartRefreshLayout, and both routes end
 * in loadMovies.
 */
public class CastMoviesActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    ImageView posterImage;
    ImageView backButton;
    ImageView headerImage;
    TextView nameText;
    TextView descText;
    RecyclerView movieList;
    LinearLayout loadingLayout;
    LinearLayout typeTab;
    LinearLayout orderTab;
    LinearLayout genreTab;
    LinearLayout pubTab;
    LinearLayout countryTab;
    TextView typeText;
    TextView orderText;
    TextView genreText;
    TextView pubText;
    TextView countryText;
    ImageView typeArrow;
    ImageView orderArrow;
    ImageView genreArrow;
    ImageView pubArrow;
    ImageView countryArrow;
    LinearLayout anchorLayout;
    SmartRefreshLayout refreshLayout;
    RelativeLayout titleLayout;
    AppBarLayout appBar;
    TextView collapsedTitle;

    private String title;
    private String sourceId;
    /**
     * 1-based page index. When a response arrives while this is 1, it replaces movieItems instead
     * of appending, and the header images are loaded.
     */
    private int page = 1;
    /**
     * Fixed request size of 30 items per page.
     */
    private int pageSize = 30;
    /**
     * Current filter ids, sent with every request. For country, pub and genre,
     * applyFilterSelections treats "100" specially and shows the configured default label instead
     * of the item title; orderId starts at "1" instead.
     */
    private String countryId = "100";
    private String orderId = "1";
    private String pubId = "100";
    private String genreId = "100";
    private String typeId = "100";
    /**
     * Overwritten from the response's scover field on every successful load that has data; read
     * only by loadHeaderImage.
     */
    private String coverUrl;
    /**
     * Accumulates items across pages and is cleared only when a successful response arrives while
     * page is 1. The same list instance is passed to castAdapter after each success.
     */
    private List<MovieListBean.DataBeanX.DataBean.Movies20Bean> movieItems = new ArrayList<>();

    private MovieListAdapter10 castAdapter;
    private TitleSelectAdapter typeAdapter;
    private TitleSelectAdapter orderAdapter;
    private SelectableTagAdapter countryAdapter;
    private SelectableTagAdapter genreAdapter;
    private SelectableTagAdapter pubAdapter;
    /**
     * One popup shared by all five tabs. Each tab chooses which of the two lists inside popupView
     * is visible and which adapter it shows.
     */
    DropdownPopupHelper filterPopup;
    private View popupView;
    /**
     * Vertical list used by the type and order tabs; popupGridList below is a three-column grid
     * used by genre, pub and country.
     */
    RecyclerView popupTypeList;
    RecyclerView popupGridList;

    /**
     * Stops the load-more animation via finishLoadMore. Both this and finishLoadMoreView run on
     * every response, so whichever animation started the request gets stopped.
     */
    private void finishRefreshView() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Stops the pull-to-refresh animation via finishRefresh.
     */
    private void finishLoadMoreView() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Loads coverUrl into the header background, with a placeholder drawable, and as a rounded
     * image into posterImage. This happens only on page 1, so later pages don't reload the same
     * images.
     */
    private void loadHeaderImage() {
        if (page == 1) {
            ImageLoader.loadUrl(AppUiUtils.getAppContext(), headerImage, coverUrl, R.drawable.ideaincrementspll);
            ImageLoader.loadUrlRounded(this, posterImage, coverUrl);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Transparent status bar drawn over the content
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // These window settings run before super.onCreate because Android requires requestFeature
        // to be called before any content view is added.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets the layout extend under the status bar.
        // DRAWS_SYSTEM_BAR_BACKGROUNDS lets setStatusBarColor take effect.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        super.onCreate(savedInstanceState);
        // Both values must be read before bindViews: title feeds the header texts and castAdapter,
        // and sourceId is sent by loadMovies.
        sourceId = getIntent().getStringExtra(ConfigHelper.decryptAes("", ""));
        title = getIntent().getStringExtra(ConfigHelper.decryptAes("", ""));
        bindViews();
        // bindViews creates filterPopup, loadingLayout and castAdapter, which loadMovies and its
        // callbacks use, so it must run first.
        loadMovies();
        EventReporter.reportPair(sourceId, title);
        // Empty hook here, called last so a subclass can add setup after the first request is
        // sent.
        onExtraInit();
    }

    @Override
    protected int getLayoutId() {
        // Layout resource id supplied to BaseActivity.
        return R.layout.comefactorylsson;
    }

    /**
     * Looks up every view, builds the five filter adapters and the shared popup, and attaches all
     * listeners. The lookups stay above the listener setup because the listeners read these
     * fields.
     */
    private void bindViews() {
        posterImage = (ImageView) findViewById(R.id.btn_apI5);
        backButton = (ImageView) findViewById(R.id.iv_afH1);
        headerImage = (ImageView) findViewById(R.id.sa_aQm1);
        nameText = (TextView) findViewById(R.id.sa_anu6);
        descText = (TextView) findViewById(R.id.iv_aht2);
        movieList = (RecyclerView) findViewById(R.id.ll_alR5);
        loadingLayout = (LinearLayout) findViewById(R.id.sa_aEY6);
        typeTab = (LinearLayout) findViewById(R.id.fl_aNU6);
        orderTab = (LinearLayout) findViewById(R.id.sa_adG4);
        genreTab = (LinearLayout) findViewById(R.id.sa_aAO4);
        pubTab = (LinearLayout) findViewById(R.id.iv_adL0);
        countryTab = (LinearLayout) findViewById(R.id.sp_aQo5);
        typeText = (TextView) findViewById(R.id.ll_aFH7);
        orderText = (TextView) findViewById(R.id.fl_aix2);
        genreText = (TextView) findViewById(R.id.rl_aky3);
        pubText = (TextView) findViewById(R.id.rl_aGQ6);
        countryText = (TextView) findViewById(R.id.iv_aQs8);
        typeArrow = (ImageView) findViewById(R.id.iv_aPr9);
        orderArrow = (ImageView) findViewById(R.id.sa_aHw4);
        genreArrow = (ImageView) findViewById(R.id.rv_aoD3);
        pubArrow = (ImageView) findViewById(R.id.rl_apu5);
        countryArrow = (ImageView) findViewById(R.id.rv_alr8);
        anchorLayout = (LinearLayout) findViewById(R.id.btn_aDT2);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.iv_afb7);
        titleLayout = (RelativeLayout) findViewById(R.id.fl_aja5);
        appBar = (AppBarLayout) findViewById(R.id.fl_aiH4);
        collapsedTitle = (TextView) findViewById(R.id.rl_aPE7);
        // The collapsed title starts invisible; the offset listener at the end of this method
        // raises its alpha as the app bar collapses.
        collapsedTitle.setAlpha(0.0f);
        collapsedTitle.setText(title);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Pull-to-refresh is switched off, leaving load-more as the gesture-driven paging path.
        refreshLayout.setEnableRefresh(false);
        typeTab.setVisibility(View.VISIBLE);
        // Inflated without a parent because it is hosted by the popup rather than by the activity
        // layout.
        popupView = LayoutInflater.from(this).inflate(R.layout.modechannelqck, null);
        popupTypeList = (RecyclerView) popupView.findViewById(R.id.fl_aOb0);
        popupGridList = (RecyclerView) popupView.findViewById(R.id.rl_aCW6);
        // Default labels for four tabs come from config values. typeText keeps its layout text
        // until a response marks a matching type.
        orderText.setText(ConfigHelper.getInstance().getConfigValue(406));
        genreText.setText(ConfigHelper.getInstance().getConfigValue(432));
        pubText.setText(ConfigHelper.getInstance().getConfigValue(576));
        countryText.setText(ConfigHelper.getInstance().getConfigValue(678));
        countryAdapter = new SelectableTagAdapter(this);
        typeAdapter = new TitleSelectAdapter(this);
        orderAdapter = new TitleSelectAdapter(this);
        pubAdapter = new SelectableTagAdapter(this);
        genreAdapter = new SelectableTagAdapter(this);
        popupTypeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        popupGridList.setLayoutManager(new GridLayoutManager(this, 3));
        // Created once. On dismiss every tab label and arrow returns to the idle look, whichever
        // tab opened the popup.
        if (filterPopup == null) {
            filterPopup = new DropdownPopupHelper(popupView, anchorLayout);
            filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    resetFilterColors();
                }
            });
        }
        // Each tab highlights its own label and arrow, shows the matching list inside the popup,
        // and swaps in its adapter before showing. resetFilterColors undoes the highlight when the
        // popup is dismissed.
        typeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeText.setTextColor(getResources().getColor(R.color.sa_ajW));
                typeArrow.setImageDrawable(AppCompatResources.getDrawable(AppUiUtils.getAppContext(), R.drawable.itemrs));
                popupTypeList.setVisibility(View.VISIBLE);
                popupGridList.setVisibility(View.GONE);
                popupTypeList.setAdapter(typeAdapter);
                if (filterPopup != null) {
                    filterPopup.showPopup();
                }
            }
        });
        orderTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderText.setTextColor(getResources().getColor(R.color.sa_ajW));
                orderArrow.setImageDrawable(AppCompatResources.getDrawable(AppUiUtils.getAppContext(), R.drawable.itemrs));
                popupTypeList.setVisibility(View.VISIBLE);
                popupGridList.setVisibility(View.GONE);
                popupTypeList.setAdapter(orderAdapter);
                if (filterPopup != null) {
                    filterPopup.showPopup();
                }
            }
        });
        genreTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genreText.setTextColor(getResources().getColor(R.color.sa_ajW));
                genreArrow.setImageDrawable(AppCompatResources.getDrawable(AppUiUtils.getAppContext(), R.drawable.itemrs));
                popupGridList.setAdapter(genreAdapter);
                popupGridList.setVisibility(View.VISIBLE);
                popupTypeList.setVisibility(View.GONE);
                if (filterPopup != null) {
                    filterPopup.showPopup();
                }
            }
        });
        pubTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pubText.setTextColor(getResources().getColor(R.color.sa_ajW));
                pubArrow.setImageDrawable(AppCompatResources.getDrawable(AppUiUtils.getAppContext(), R.drawable.itemrs));
                popupGridList.setAdapter(pubAdapter);
                popupGridList.setVisibility(View.VISIBLE);
                popupTypeList.setVisibility(View.GONE);
                if (filterPopup != null) {
                    filterPopup.showPopup();
                }
            }
        });
        countryTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countryText.setTextColor(getResources().getColor(R.color.sa_ajW));
                countryArrow.setImageDrawable(AppCompatResources.getDrawable(AppUiUtils.getAppContext(), R.drawable.itemrs));
                popupGridList.setAdapter(countryAdapter);
                popupGridList.setVisibility(View.VISIBLE);
                popupTypeList.setVisibility(View.GONE);
                if (filterPopup != null) {
                    filterPopup.showPopup();
                }
            }
        });
        // A tap on the popup's root view hides both inner lists.
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupTypeList.setVisibility(View.GONE);
                popupGridList.setVisibility(View.GONE);
            }
        });
        // Each filter listener sets page back to 1 before reloading, so the response replaces the
        // grid rather than appending to it. loadMovies also dismisses the popup.
        countryAdapter.setOnTagSelectListener(new SelectableTagAdapter.OnTagSelectListener() {
            @Override
            public void onTagSelected(FilterItemBean tag) {
                page = 1;
                countryId = tag.id;
                loadMovies();
            }
        });
        typeAdapter.setListener(new TitleSelectAdapter.OnTitleClickListener() {
            @Override
            public void onTitleClick(FilterItemBean item) {
                page = 1;
                typeId = item.id;
                loadMovies();
            }
        });
        orderAdapter.setListener(new TitleSelectAdapter.OnTitleClickListener() {
            @Override
            public void onTitleClick(FilterItemBean item) {
                page = 1;
                orderId = item.id;
                loadMovies();
            }
        });
        pubAdapter.setOnTagSelectListener(new SelectableTagAdapter.OnTagSelectListener() {
            @Override
            public void onTagSelected(FilterItemBean tag) {
                page = 1;
                pubId = tag.id;
                loadMovies();
            }
        });
        genreAdapter.setOnTagSelectListener(new SelectableTagAdapter.OnTagSelectListener() {
            @Override
            public void onTagSelected(FilterItemBean tag) {
                page = 1;
                genreId = tag.id;
                loadMovies();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The description is a config template with the title substituted into it.
        String desc = AppUiUtils.formatString(ConfigHelper.getInstance().getConfigValue(193), title);
        descText.setText(desc);
        nameText.setText(title);
        movieList.setLayoutManager(new GridLayoutManager(this, 3));
        // castAdapter gets sourceId and title at construction; its items arrive later through
        // updateMovies.
        castAdapter = new MovieListAdapter10(this, sourceId, title);
        movieList.setAdapter(castAdapter);
        // Fade the header out and the collapsed title in as the app bar collapses
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Progress is the fraction of the scroll range consumed. With a 600 px range and
                // an offset of -150, progress is 0.25, so the title block shows at 0.75 alpha and
                // the collapsed title at 0.25.
                float progress = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
                titleLayout.setAlpha(1.0f - progress);
                collapsedTitle.setAlpha(progress);
            }
        });
    }

    /**
     * Dismisses the popup, shows the loading layout, and posts the current page, pageSize,
     * sourceId and five filter ids. The callback reads page only when the response arrives, to
     * choose between replacing and appending.
     */
    private void loadMovies() {
        if (filterPopup != null) {
            filterPopup.dismissPopup();
        }
        loadingLayout.setVisibility(View.VISIBLE);
        ApiRequests.postMixedEight(page, pageSize, sourceId, typeId, orderId, genreId, pubId, countryId, new ApiCallback2() {
            @Override
            public void onFailure(int code, String msg) {
                finishLoadMoreView();
                finishRefreshView();
                loadingLayout.setVisibility(View.GONE);
                System.out.println();
            }

            @Override
            public void onSuccess(int code, String msg) {
                finishLoadMoreView();
                finishRefreshView();
                // A first-page response replaces the list and later pages append to it. For
                // example, a page-2 response of 30 items on top of 30 existing ones gives 60.
                if (page == 1) {
                    movieItems.clear();
                }
                loadingLayout.setVisibility(View.GONE);
                CastDetailBean response = JsonUtils.fromJson(msg, CastDetailBean.class);
                // A null response or missing data skips the list and header update but still
                // reaches notifyDataSetChanged. An empty cast_info adds nothing, so on page 1 the
                // grid ends up empty.
                if (response != null && response.getData() != null) {
                    coverUrl = response.getData().getScover();
                    if (response.getData().getCast_info() != null && response.getData().getCast_info().size() > 0) {
                        movieItems.addAll(response.getData().getCast_info());
                    }
                    // The adapter receives the shared list plus four of the filter ids; typeId is
                    // not passed.
                    castAdapter.updateMovies(movieItems, orderId, genreId, pubId, countryId);
                    loadHeaderImage();
                }
                // Filter lists are re-applied on every success that includes them, so the popups
                // show the server's latest lists with the current ids marked.
                if (response != null && response.getData() != null && response.getData().getFilter() != null) {
                    applyFilterSelections(response.getData().getFilter());
                }
                castAdapter.notifyDataSetChanged();
                System.out.println();
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests the next page with the filters unchanged; the response appends to movieItems.
        page++;
        loadMovies();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets to the first page so the response replaces the list.
        page = 1;
        loadMovies();
    }

    protected void onExtraInit() {
    }

    /**
     * Restores the idle arrow drawable and label color on all five tabs; runs on every popup
     * dismissal.
     */
    private void resetFilterColors() {
        typeArrow.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.hugemistakepc));
        orderArrow.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.hugemistakepc));
        genreArrow.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.hugemistakepc));
        pubArrow.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.hugemistakepc));
        countryArrow.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.hugemistakepc));
        typeText.setTextColor(getResources().getColor(R.color.rl_anH));
        orderText.setTextColor(getResources().getColor(R.color.rl_anH));
        genreText.setTextColor(getResources().getColor(R.color.rl_anH));
        pubText.setTextColor(getResources().getColor(R.color.rl_anH));
        countryText.setTextColor(getResources().getColor(R.color.rl_anH));
    }

    /**
     * In each of the five lists, the first item whose id equals the current filter id is flagged
     * isselect and its title shown on the tab. For country, pub and genre, an id of "100" shows
     * the configured default label instead. An id with no match leaves the label as it was and
     * flags nothing. For example, countryId "100" puts config value 678 on countryText rather than
     * the item's title.
     */
    private void applyFilterSelections(MovieFilterBean.MovieOrTVScreenBean2 filterData) {
        for (FilterItemBean item : filterData.country) {
            if (item.id.equals(countryId)) {
                if (TextUtils.equals(item.id, "100")) {
                    countryText.setText(ConfigHelper.getInstance().getConfigValue(678));
                } else {
                    countryText.setText(item.title);
                }
                item.isselect = true;
                break;
            }
        }
        for (FilterItemBean item : filterData.orderby) {
            if (item.id.equals(orderId)) {
                item.isselect = true;
                orderText.setText(item.title);
                break;
            }
        }
        for (FilterItemBean item : filterData.pub) {
            if (item.id.equals(pubId)) {
                item.isselect = true;
                if (TextUtils.equals(item.id, "100")) {
                    pubText.setText(ConfigHelper.getInstance().getConfigValue(576));
                } else {
                    pubText.setText(item.title);
                }
                break;
            }
        }
        for (FilterItemBean item : filterData.genre) {
            if (item.id.equals(genreId)) {
                item.isselect = true;
                if (TextUtils.equals(item.id, "100")) {
                    genreText.setText(ConfigHelper.getInstance().getConfigValue(432));
                } else {
                    genreText.setText(item.title);
                }
                break;
            }
        }
        for (FilterItemBean item : filterData.type) {
            if (item.id.equals(typeId)) {
                item.isselect = true;
                typeText.setText(item.title);
                break;
            }
        }
        // The lists are handed to the adapters only after flagging, so the selection marks are
        // already set when the adapters show them.
        countryAdapter.setTags(filterData.country);
        orderAdapter.setItems(filterData.orderby);
        pubAdapter.setTags(filterData.pub);
        genreAdapter.setTags(filterData.genre);
        typeAdapter.setItems(filterData.type);
    }

    @Override
    protected String getScreenName() {
        // No screen name is given to BaseActivity.
        return null;
    }

    /**
     * Builds the launching Intent with title, sourceId and coverUrl as extras, then starts the
     * activity from the given context.
     */
    public static void start(Context context, String sourceId, String title, String coverUrl) {
        Intent intent = new Intent(context, CastMoviesActivity.class);
        intent.putExtra(ConfigHelper.decryptAes("", ""), title);
        intent.putExtra(ConfigHelper.decryptAes("", ""), sourceId);
        intent.putExtra(ConfigHelper.decryptAes("", ""), coverUrl);
        context.startActivity(intent);
    }
}
