/*
 * Shows one collection of movie or TV entries as a paged list that can be filtered by order,
 * genre, release and country, with a header for its poster, description, totals and favorite and
 * share actions. onCreate reads the launch extras, bindViews wires the views, the filter popup and
 * the header, and then loadMovies asks ApiRequests for a page, choosing the movie or TV call by
 * infoType. Each successful reply fills the header on page 1, marks the current filter choices and
 * refills the four filter adapters, then appends its entries to the shared movies list that the
 * adapter shows. The page counter, the four filter ids and the movies list are shared by every
 * loader, and any filter change sets page back to 1 so the next reply replaces the list instead of
 * extending it. The header values are also kept as view tags, which toggleFavorite reads back, so
 * favoriting does nothing until the first page has loaded.
 */
package com.music.youngradiopro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.music.youngradiopro.data.bean.TopicBean;
import com.music.youngradiopro.data.bean.FilterItemBean;
import com.music.youngradiopro.data.bean.MovieFilterBean;
import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.data.bean.PlaylistDetailBean;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager2;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.ui.adapter.MovieListAdapter5;
import com.music.youngradiopro.ui.adapter.SelectableTagAdapter;
import com.music.youngradiopro.ui.adapter.TitleSelectAdapter;
import com.music.youngradiopro.ui.popwindow.DropdownPopupHelper;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.ui.widget.WrapLinearLayoutManager;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.PlaylistUtils;
import com.music.youngradiopro.util.PrefsHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import analytics.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class MovieCollectionActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Compared with infoType in loadMovies and elsewhere to pick the TV request and the TV filter
     * lists.
     */
    public static String TYPE_TV = ConfigHelper.decryptAes("", "");
    /**
     * Compared with infoType to pick the movie request; a match also makes filterType "1" and the
     * source type 1, and any other infoType gives "2" and 2.
     */
    public static String TYPE_MOVIE = ConfigHelper.decryptAes("", "");
    private String movieTitle;
    private String movieId;
    private String infoType;
    private String dataType;
    /**
     * Replaced in onCreate by the intent extra, so this default lasts only until then; it is
     * passed to events, the adapter and the share call.
     */
    private String category = "1";
    /**
     * Either "1" (movie) or "2" (TV), set in onCreate from infoType.
     */
    private String filterType = "1";
    private ImageView backButton;
    private ImageView bannerImage;
    private ImageView posterImage;
    private TextView movieNameText;
    private TextView descText;
    private TextView browserText;
    private TextView totalText;
    private View shareLayout;
    private View favoriteLayout;
    private View commentLayout;
    private View downloadLayout;
    private ImageView favoriteIcon;
    private ImageView shareIcon;
    private TextView favoriteText;
    private TextView collectHint;
    private View tagLayout;
    private View tipLayout;
    RecyclerView movieList;
    Button retryButton;
    LinearLayout loadingLayout;
    SmartRefreshLayout refreshLayout;
    LinearLayout emptyLayout;
    FrameLayout contentFrame;
    TextView collapsedTitle;
    TextView orderText;
    TextView genreText;
    TextView pubText;
    TextView countryText;
    ImageView orderArrow;
    ImageView genreArrow;
    ImageView pubArrow;
    ImageView countryArrow;
    IconImageView favoriteButton;
    IconImageView shareButton;
    LinearLayout orderFilter;
    LinearLayout genreFilter;
    LinearLayout pubFilter;
    LinearLayout countryFilter;
    LinearLayout filterBar;
    AppBarLayout appBarLayout;
    private MovieListAdapter5 movieAdapter;
    // 分页
    private int page = 1;
    /**
     * Entries asked for per request; page is 1-based and moves up by one on each load-more.
     */
    private int pageSize = 30;


    private boolean hasMore;
    /**
     * "100" is the id that applyFilterSelection shows with the default label rather than the item
     * title; country, release and genre start at it, and order starts at "1".
     */
    private String countryId = "100";
    private String orderId = "1";
    private String pubId = "100";
    private String genreId = "100";
    private String sourceTag;
    private View headerView;
    private SelectableTagAdapter countryAdapter;
    private TitleSelectAdapter orderAdapter;
    private SelectableTagAdapter pubAdapter;
    private SelectableTagAdapter genreAdapter;
    /**
     * Entries of every page loaded so far, in order. It is cleared when a reply for page 1 arrives
     * and handed whole to the adapter after each reply.
     */
    private List<MovieListBean.DataBeanX.DataBean.Movies20Bean> movies = new ArrayList<>();
    private View popupView;
    /**
     * Built once in setupFilters; loadMovies dismisses it so the popup closes when a choice starts
     * a new request.
     */
    private DropdownPopupHelper filterPopup;


    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // These window calls come before super.onCreate, ahead of any content set there, since
        // Android requires requestWindowFeature before content is added. The transparent status
        // bar and full-screen layout flags let the collapsing header draw under the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        super.onCreate(savedInstanceState);

        // 获取传入参数
        movieTitle = this.getIntent().getStringExtra(ConfigHelper.decryptAes("", ""));
        movieId = this.getIntent().getStringExtra(ConfigHelper.decryptAes("", ""));
        infoType = this.getIntent().getStringExtra(ConfigHelper.decryptAes("", ""));
        dataType = this.getIntent().getStringExtra(ConfigHelper.decryptAes("", ""));
        category = this.getIntent().getStringExtra(ConfigHelper.passThrough(ConfigHelper.decryptAes("", "")));
        sourceTag = this.getIntent().getStringExtra(ConfigHelper.decryptAes("", ""));

        // bindViews must follow the extras, because it sets the collapsed title from movieTitle
        // and creates the adapter with sourceTag.
        bindViews();
        // The first request is made with page 1 and the default filter ids; filterType is set on
        // the next line and is read only when a reply is bound to the adapter.
        loadMovies(false);
        filterType = TextUtils.equals(infoType, TYPE_MOVIE) ? "1" : "2";
        EventReporter.reportQuadValue(filterType, category, movieId,sourceTag);
        initSideIcon();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cellspecificsmll;
    }

    /**
     * Starts this screen with the extras that onCreate reads back; category goes under a key
     * passed through ConfigHelper.passThrough, matching the read in onCreate.
     */
    public static void launch(Context context, String movieId, String movieTitle, String infoType, String dataType, String category, String sourceTag) {
        Intent intent = new Intent(context, MovieCollectionActivity.class);
        intent.putExtra(ConfigHelper.decryptAes("", ""), movieTitle);
        intent.putExtra(ConfigHelper.decryptAes("", ""), movieId);
        intent.putExtra(ConfigHelper.decryptAes("", ""), infoType);
        intent.putExtra(ConfigHelper.decryptAes("", ""), dataType);
        intent.putExtra(ConfigHelper.passThrough(ConfigHelper.decryptAes("", "")), category);
        intent.putExtra(ConfigHelper.decryptAes("", ""), sourceTag);
        context.startActivity(intent);
    }

    /**
     * Must run after bindViews, which assigns shareButton.
     */
    protected void initSideIcon() {
        shareButton.setMyImageDrawable(58);
    }

    /**
     * Finds the views, wires clicks and the filter popup, inflates the header into contentFrame
     * and attaches the list adapter. The order matters: setupHeader uses favoriteButton, found
     * earlier here, and the offset listener uses contentFrame and collapsedTitle.
     */
    private void bindViews() {
        movieList = findViewById(R.id.rl_aAa4);
        retryButton = findViewById(R.id.sa_aFs6);
        loadingLayout = findViewById(R.id.sa_aEY6);
        refreshLayout = findViewById(R.id.iv_afb7);
        emptyLayout = findViewById(R.id.sa_aEg0);
        contentFrame = findViewById(R.id.sp_aFl3);
        collapsedTitle = findViewById(R.id.iv_ano3);
        orderText = findViewById(R.id.fl_aix2);
        genreText = findViewById(R.id.rl_aky3);
        pubText = findViewById(R.id.rl_aGQ6);
        countryText = findViewById(R.id.iv_aQs8);
        orderArrow = findViewById(R.id.sa_aHw4);
        genreArrow = findViewById(R.id.rv_aoD3);
        pubArrow = findViewById(R.id.rl_apu5);
        countryArrow = findViewById(R.id.rv_alr8);
        favoriteButton = findViewById(R.id.rv_aci1);
        shareButton = findViewById(R.id.rv_aGS9);
        orderFilter = findViewById(R.id.sa_adG4);
        genreFilter = findViewById(R.id.sa_aAO4);
        pubFilter = findViewById(R.id.iv_adL0);
        countryFilter = findViewById(R.id.sp_aQo5);
        filterBar = findViewById(R.id.btn_aDT2);
        appBarLayout = findViewById(R.id.fl_aiH4);

        // clickListener is a field initializer, so it exists before onCreate and can be attached
        // here; handleClick routes each view id.
        retryButton.setOnClickListener(clickListener);
        findViewById(R.id.iv_afH1).setOnClickListener(clickListener);
        findViewById(R.id.iv_adF3).setOnClickListener(clickListener);
        favoriteButton.setOnClickListener(clickListener);
        shareButton.setOnClickListener(clickListener);
        // The collapsed title starts fully transparent and fades in only as the app bar collapses.
        collapsedTitle.setAlpha(0f);
        collapsedTitle.setText(movieTitle);

        setupFilters();

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Pull-to-refresh is turned off, so only load-more, retry and filter changes start
        // requests from the list.
        refreshLayout.setEnableRefresh(false);
        // 添加头部
        headerView = LayoutInflater.from(this).inflate(R.layout.fallunshiftxpct, null);
        ((IconImageView) headerView.findViewById(R.id.btn_ajm1)).setMyImageDrawable(379);
        setupHeader();
        WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(this);
        movieList.setLayoutManager(layoutManager);
        movieAdapter = new MovieListAdapter5(this,sourceTag);
        movieList.setAdapter(movieAdapter);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Collapse progress goes from 0 (expanded) to 1 (collapsed). For example, with a
                // scroll range of 300 and an offset of -150 the progress is 0.5, so the header
                // frame and the collapsed title are both at half opacity.
                float progress = (float) Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();
                contentFrame.setAlpha(1f - progress);
                collapsedTitle.setAlpha(progress);
            }
        });
    }

    /**
     * Finds the header views, hides the parts this screen does not use, sets the starting favorite
     * state and adds the header to contentFrame.
     */
    private void setupHeader() {
        backButton = headerView.findViewById(R.id.sp_aCe5);
        bannerImage = headerView.findViewById(R.id.ll_abf3);
        posterImage = headerView.findViewById(R.id.btn_aJP6);
        movieNameText = headerView.findViewById(R.id.sa_aay8);
        descText = headerView.findViewById(R.id.btn_aeQ4);
        browserText = headerView.findViewById(R.id.rv_aeH2);
        totalText = headerView.findViewById(R.id.sa_aet7);
        tagLayout = headerView.findViewById(R.id.rl_aoc5);
        tipLayout = headerView.findViewById(R.id.rv_akU3);
        shareLayout = headerView.findViewById(R.id.sa_aff3);
        favoriteLayout = headerView.findViewById(R.id.ll_aGm9);
        collectHint = headerView.findViewById(R.id.fl_aam3);
        favoriteText = headerView.findViewById(R.id.sp_ahJ6);
        favoriteIcon = headerView.findViewById(R.id.ll_aQL9);
        shareIcon = headerView.findViewById(R.id.sp_aew3);
        commentLayout = headerView.findViewById(R.id.sa_akM4);
        downloadLayout = headerView.findViewById(R.id.ll_aBk2);

        backButton.setVisibility(View.GONE);
        commentLayout.setVisibility(View.GONE);
        downloadLayout.setVisibility(View.VISIBLE);
        bannerImage.setVisibility(View.GONE);
        tagLayout.setVisibility(View.GONE);
        tipLayout.setVisibility(View.GONE);

        backButton.setOnClickListener(v -> onBackPressed());

        // The starting favorite label and icon come from the collection stored by
        // MovieDownloadManager2; toggleFavorite sets the same config values 237/327 or 410/8 after
        // each change.
        if (MovieDownloadManager2.getInstance().isInCollection(movieId)) {
            favoriteText.setText(ConfigHelper.getInstance().getConfigValue(237));
            favoriteButton.setMyImageDrawable(327);
        } else {
            favoriteText.setText(ConfigHelper.getInstance().getConfigValue(410));
            favoriteButton.setMyImageDrawable(8);
        }
        collectHint.setText(ConfigHelper.getInstance().getConfigValue(331));
        contentFrame.addView(headerView);

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareMovie();
            }
        });
        favoriteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleFavorite();
            }
        });
    }

    /**
     * Reports event code 6, then shares only when at least one entry is loaded; with an empty list
     * nothing is shared.
     */
    private void shareMovie() {
        EventReporter.reportSevenFields(category, movieId, 6, "", "", "", filterType);
        if (movies != null && movies.size() > 0) {
            String tags = "";
            // The tag string is the first two titles joined with "@". With titles A and B it is
            // "A@B", and with a single entry the title is repeated, giving "A@A".
            if (movies.size() == 1) {
                MovieListBean.DataBeanX.DataBean.Movies20Bean bean = movies.get(0);
                tags = bean.getTitle() + "@" + bean.getTitle();
            } else {
                MovieListBean.DataBeanX.DataBean.Movies20Bean bean1 = movies.get(0);
                MovieListBean.DataBeanX.DataBean.Movies20Bean bean2 = movies.get(1);
                tags = bean1.getTitle() + "@" + bean2.getTitle();
            }
            // category is turned into an integer here, so it must hold a decimal number when
            // sharing.
            PlaylistUtils.shareSong(MovieCollectionActivity.this, ConfigHelper.decryptAes("", ""), movieId, Integer.valueOf(category), tags);
        }
    }

    /**
     * Creates the four filter adapters and the popup that holds both lists. The order list is
     * shown in countryList as a vertical list, while genre, release and country all share
     * genreList, a 3-column grid, and each chip swaps in its own adapter.
     */
    private void setupFilters() {
        countryAdapter = new SelectableTagAdapter(this);
        orderAdapter = new TitleSelectAdapter(this);
        pubAdapter = new SelectableTagAdapter(this);
        genreAdapter = new SelectableTagAdapter(this);
        popupView = LayoutInflater.from(MovieCollectionActivity.this).inflate(R.layout.modechannelqck, null);
        countryList = popupView.findViewById(R.id.fl_aOb0);
        genreList = popupView.findViewById(R.id.rl_aCW6);
        // Default chip labels, the same config values that applyFilterSelection uses when the id
        // "100" is selected.
        orderText.setText(ConfigHelper.getInstance().getConfigValue(406));
        genreText.setText(ConfigHelper.getInstance().getConfigValue(432));
        pubText.setText(ConfigHelper.getInstance().getConfigValue(576));
        countryText.setText(ConfigHelper.getInstance().getConfigValue(678));


        countryList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        genreList.setLayoutManager(new GridLayoutManager(this, 3));



        // The popup is created only once; on dismissal every chip goes back to its normal color
        // and arrow, whichever chip opened it.
        if (filterPopup == null) {
            filterPopup = new DropdownPopupHelper(popupView, filterBar);
            filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    resetFilterColors();
                }
            });
        }
        orderFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Highlights this chip while its list is open; resetFilterColors undoes it when
                // the popup closes.
                orderText.setTextColor(getResources().getColor(R.color.sa_ajW));
                orderArrow.setImageDrawable(AppCompatResources.getDrawable(AppUiUtils.getAppContext(), R.drawable.itemrs));
                countryList.setVisibility(View.VISIBLE);
                genreList.setVisibility(View.GONE);
                countryList.setAdapter(orderAdapter);
                if (filterPopup != null) {
                    filterPopup.showPopup();
                }
            }
        });
        genreFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genreText.setTextColor(getResources().getColor(R.color.sa_ajW));
                genreArrow.setImageDrawable(AppCompatResources.getDrawable(AppUiUtils.getAppContext(), R.drawable.itemrs));
                genreList.setAdapter(genreAdapter);
                genreList.setVisibility(View.VISIBLE);
                countryList.setVisibility(View.GONE);
                if (filterPopup != null) {
                    filterPopup.showPopup();
                }
            }
        });
        pubFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pubText.setTextColor(getResources().getColor(R.color.sa_ajW));
                pubArrow.setImageDrawable(AppCompatResources.getDrawable(AppUiUtils.getAppContext(), R.drawable.itemrs));
                genreList.setAdapter(pubAdapter);
                genreList.setVisibility(View.VISIBLE);
                countryList.setVisibility(View.GONE);
                if (filterPopup != null) {
                    filterPopup.showPopup();
                }
            }
        });
        countryFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                countryText.setTextColor(getResources().getColor(R.color.sa_ajW));
                countryArrow.setImageDrawable(AppCompatResources.getDrawable(AppUiUtils.getAppContext(), R.drawable.itemrs));
                genreList.setAdapter(countryAdapter);
                genreList.setVisibility(View.VISIBLE);
                countryList.setVisibility(View.GONE);
                if (filterPopup != null) {
                    filterPopup.showPopup();
                }
            }
        });
        // Tapping the popup background hides both lists without dismissing the popup or changing
        // any filter.
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                countryList.setVisibility(View.GONE);
                genreList.setVisibility(View.GONE);
            }
        });
        // Every selection listener stores the new id, goes back to page 1 and reloads with
        // scrollToTop true, so the new results replace the old ones and the list jumps to its
        // start.
        countryAdapter.setOnTagSelectListener(new SelectableTagAdapter.OnTagSelectListener() {
            @Override
            public void onTagSelected(FilterItemBean item) {
                page = 1;
                countryId = item.id;
                loadMovies(true);
            }
        });
        orderAdapter.setListener(new TitleSelectAdapter.OnTitleClickListener() {
            @Override
            public void onTitleClick(FilterItemBean item) {
                orderId = item.id;
                page = 1;
                loadMovies(true);
            }
        });
        pubAdapter.setOnTagSelectListener(new SelectableTagAdapter.OnTagSelectListener() {
            @Override
            public void onTagSelected(FilterItemBean item) {
                pubId = item.id;
                page = 1;
                loadMovies(true);
            }
        });
        genreAdapter.setOnTagSelectListener(new SelectableTagAdapter.OnTagSelectListener() {
            @Override
            public void onTagSelected(FilterItemBean item) {
                genreId = item.id;
                page = 1;
                loadMovies(true);
            }
        });
    }

    RecyclerView countryList;
    RecyclerView genreList;

    /**
     * Runs when the filter popup is dismissed and sets all four chips back to the normal arrow and
     * text color.
     */
    private void resetFilterColors() {
        orderArrow.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.hugemistakepc));
        genreArrow.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.hugemistakepc));
        pubArrow.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.hugemistakepc));
        countryArrow.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.hugemistakepc));

        orderText.setTextColor(getResources().getColor(R.color.rl_anH));
        genreText.setTextColor(getResources().getColor(R.color.rl_anH));
        pubText.setTextColor(getResources().getColor(R.color.rl_anH));
        countryText.setTextColor(getResources().getColor(R.color.rl_anH));
    }


    /**
     * Requests page number page using the current filter ids, and while it waits it shows the
     * loading layout, hides retry and closes the filter popup. scrollToTop is true only for filter
     * changes.
     */
    private void loadMovies(boolean scrollToTop) {
        loadingLayout.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        if (filterPopup != null) {
            filterPopup.dismissPopup();
        }

        if (TextUtils.equals(infoType, TYPE_MOVIE)) {
            // The "1" here and "2" in the TV call carry the same value as filterType for that
            // type.
            ApiRequests.postMovieFilterList(movieId, orderId, "1", genreId, pubId, countryId, page, pageSize, new ApiCallback2() {
                @Override
                public void onFailure(int code, String msg) {
                    // Both the refresh and the load-more states are ended on every reply, because
                    // either one may have started this request.
                    finishLoadMore();
                    finishRefresh();
                    loadingLayout.setVisibility(View.GONE);
                    if (retryButton != null) {
                        retryButton.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onSuccess(int code, String responseJson) {
                    finishLoadMore();
                    finishRefresh();
                    // Page 1 means a first load, a retry or a filter change, so the earlier
                    // entries are dropped before anything is added.
                    if (page == 1) {
                        movies.clear();
                    }
                    loadingLayout.setVisibility(View.GONE);
                    PlaylistDetailBean mbean = JsonUtils.fromJson(responseJson, PlaylistDetailBean.class);
                    if (mbean != null && mbean.getData() != null) {
                        // The header is filled only for page 1, but the filter lists are marked
                        // and given to the adapters after every reply.
                        bindHeader(mbean.getData());
                        applyFilterSelection(mbean.getData().getMlist_filter());
                        List<MovieListBean.DataBeanX.DataBean.Movies20Bean> minfo = mbean.getData().getFilter_minfo();
                        if (minfo != null && minfo.size() > 0) {
                            appendMovies(minfo, scrollToTop);
                        } else {
                            // An empty page still passes the current list to the adapter, so a
                            // filter with no results shows an empty list, while an empty later
                            // page leaves the loaded entries in place.
                            movieAdapter.setData(movies, infoType, dataType, movieId, orderId, genreId, pubId, countryId, "", filterType, category);
                            movieAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // A reply that cannot be parsed, or has no data, hides the list and offers
                        // retry.
                        movieList.setVisibility(View.GONE);
                        retryButton.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else if (TextUtils.equals(infoType, TYPE_TV)) {
            ApiRequests.postTvFilterList(movieId, orderId, "2", genreId, pubId, countryId, page, pageSize, new ApiCallback2() {
                @Override
                public void onFailure(int code, String msg) {
                    finishLoadMore();
                    finishRefresh();
                    loadingLayout.setVisibility(View.GONE);
                    if (retryButton != null) {
                        retryButton.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onSuccess(int code, String responseJson) {
                    finishLoadMore();
                    finishRefresh();
                    if (page == 1) {
                        movies.clear();
                    }
                    loadingLayout.setVisibility(View.GONE);
                    PlaylistDetailBean mbean = JsonUtils.fromJson(responseJson, PlaylistDetailBean.class);
                    if (mbean != null && mbean.getData() != null) {
                        bindHeader(mbean.getData());
                        applyFilterSelection(mbean.getData().getTlist_filter());
                        List<MovieListBean.DataBeanX.DataBean.Movies20Bean> tinfo = mbean.getData().getFilter_tinfo();
                        if (tinfo != null && tinfo.size() > 0) {
                            appendMovies(tinfo, scrollToTop);
                        } else {
                            movieAdapter.setData(movies, infoType, dataType, movieId, orderId, genreId, pubId, countryId, "", filterType, category);
                            movieAdapter.notifyDataSetChanged();
                        }
                    } else {
                        movieList.setVisibility(View.GONE);
                        retryButton.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Appends one page and gives the adapter the full list together with the current filter ids,
     * type and category. Jumping to the top applies only when a filter changed.
     */
    private void appendMovies(List<MovieListBean.DataBeanX.DataBean.Movies20Bean> newMovies, boolean scrollToTop) {
        movies.addAll(newMovies);
        movieAdapter.setData(movies, infoType, dataType, movieId, orderId, genreId, pubId, countryId, "", filterType, category);
        movieList.scrollBy(0, 1);
        movieAdapter.notifyDataSetChanged();
        if (scrollToTop) {
            movieList.scrollToPosition(0);
        }
    }

    /**
     * Only the first page fills the header. The cover, total, description and browse value are
     * also saved as view tags for toggleFavorite, which casts the total tag with (int), so it must
     * hold an Integer.
     */
    private void bindHeader(PlaylistDetailBean.DataBean info) {
        if (page == 1) {
            posterImage.setTag(info.getCover());
            totalText.setTag(info.getTotal());
            descText.setTag(info.getDesc());
            browserText.setTag(info.getBrowser());
            ImageLoader.loadUrlAsBitmapSized(this, posterImage, info.getCover(), R.drawable.wellstts);
            movieNameText.setText(movieTitle);
            descText.setText(info.getDesc());
            // For a total of 12 the text reads "12 " followed by config value 124.
            totalText.setText(info.getTotal() + " " + ConfigHelper.getInstance().getConfigValue(124));
            browserText.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(338), info.getBrowser()));
        }

    }

    /**
     * For each of the four lists, marks the item whose id equals the current choice as selected
     * and sets its chip label; for country, release and genre the id "100" shows the default
     * label. If no id matches, nothing is marked and the label stays unchanged. Each item id must
     * be non-null for equals to run. The lists are then passed to the adapters, so their marks
     * must be set first.
     */
    private void applyFilterSelection(MovieFilterBean.MovieOrTVScreenBean2 response) {
        for (FilterItemBean item : response.country) {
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
        for (FilterItemBean item : response.orderby) {
            if (item.id.equals(orderId)) {
                item.isselect = true;
                orderText.setText(item.title);
                break;
            }
        }
        for (FilterItemBean item : response.pub) {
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
        for (FilterItemBean item : response.genre) {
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
        countryAdapter.setTags(response.country);
        orderAdapter.setItems(response.orderby);
        pubAdapter.setTags(response.pub);
        genreAdapter.setTags(response.genre);
    }

    /**
     * Called along with finishLoadMore in every callback, so both loading indicators end together;
     * the null check covers calls made before bindViews assigned refreshLayout.
     */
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

    /**
     * Returns early until the first page has set the header tags, since the saved item is built
     * from them.
     */
    private void toggleFavorite() {
        if (totalText.getTag() == null) return;
        String cover = (String) posterImage.getTag();
        int total = (int) totalText.getTag();
        String desc = (String) descText.getTag();
        String browser = (String) browserText.getTag();
        TopicBean item = new TopicBean();
        item.movieId = movieId;
        item.title = movieTitle;
        item.info_type_2 = infoType;
        item.data_type = dataType;
        item.total = String.valueOf(total);
        item.desc = desc;
        item.browser = browser;
        item.postUrl = cover;
        // The collection state is read back after toggling to decide which way it went: an add
        // reports event 7, shows the saved label and sets the collection-added preference, and a
        // removal reports event 8.
        MovieDownloadManager2.getInstance().toggleCollection(item, true, false);
        if (MovieDownloadManager2.getInstance().isInCollection(movieId)) {
            EventReporter.reportSevenFields(category, movieId, 7, "", "", "", filterType);
            favoriteText.setText(ConfigHelper.getInstance().getConfigValue(237));
            favoriteButton.setMyImageDrawable(327);
            PrefsHelper.putBoolean(AppUiUtils.getAppContext(), Constants.KEY_COLLECTION_ADDED, true);
        } else {
            EventReporter.reportSevenFields(category, movieId, 8, "", "", "", filterType);
            favoriteText.setText(ConfigHelper.getInstance().getConfigValue(410));
            favoriteButton.setMyImageDrawable(8);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The banner shown in emptyLayout is paused while the screen is hidden and shown again by
        // onResume.
        BannerAdManager.getInstance().pauseBanner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BannerAdManager.getInstance().showBanner(emptyLayout, this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before the request so the reply appends instead of clearing.
        page++;
        loadMovies(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh is disabled in bindViews, so this runs only if it is turned back on; it
        // restarts at page 1, which clears the list when the reply arrives.
        page = 1;
        loadMovies(false);
    }

    View.OnClickListener clickListener = view -> handleClick(view);

    public void handleClick(View view) {
        switch (view.getId()) {
            case R.id.iv_afH1:
                finish();
                break;
            case R.id.iv_adF3:
                // Passes 1 for a movie collection and 2 otherwise, the same split as filterType.
                Nqk3Activity.startWithTypeNameAndSource(MovieCollectionActivity.this, TextUtils.equals(infoType, TYPE_MOVIE) ? 1 : 2, movieId, sourceTag);
                break;
            case R.id.rv_aci1:
                toggleFavorite();
                break;
            case R.id.rv_aGS9:
                shareMovie();
                break;
            case R.id.sa_aFs6:
                // Retry always starts again from page 1, so a failed load-more is reloaded from
                // the first page.
                page = 1;
                loadMovies(false);
                break;
        }
    }
}
