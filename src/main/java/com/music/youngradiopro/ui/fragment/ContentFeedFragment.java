/*
 * Shows a paged, two-column feed of content sections, turning server responses into a flat list of
 * typed ContentDetailBean rows that HomeContentAdapter renders. onViewCreated reads back the
 * arguments written by newInstance, binds the views and calls initViews, which sets up the list
 * and an ExoPlayer that is shared with the adapter. loadData then fetches a page, parseFeed or
 * appendSearchResults appends rows, and refreshAdapter pushes them to the adapter.
 * Pull-to-refresh, load-more, the retry button and a scroll-top bus event all lead into loadData,
 * with the page counters either reset or advanced first. The player is rebuilt and released as
 * lifecycle and visibility change, and needsReload gates that handling.
 */
package com.music.youngradiopro.ui.fragment;

import com.music.youngradiopro.data.bean.ParamListBean;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.data.bean.ContentDetailBean;
import com.music.youngradiopro.data.bean.FilterBean;
import com.music.youngradiopro.data.bean.HomeFeedBean;
import com.music.youngradiopro.data.bean.MovieScreenResultBean;
import com.music.youngradiopro.data.bean.PlaylistDetailBean;
import com.music.youngradiopro.data.bean.SearchMovieBean;
import com.music.youngradiopro.data.event.CountEvent;
import com.music.youngradiopro.data.event.RangeEvent;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.fragment.BaseFragment;
import com.music.youngradiopro.ui.adapter.HomeContentAdapter;
import com.music.youngradiopro.ui.widget.AutoScrollRecyclerView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.BeanConvertUtils;
import com.music.youngradiopro.util.CollectionUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.PrefsUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shapps.mintubeapp.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

import com.music.youngradiopro.ui.fragment.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as the refresh and load-more listener for the whole feed, and as the adapter's selection
 * listener, which loads more entries into a single section row.
 */
public class ContentFeedFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, HomeContentAdapter.ItemSelectionListener {
    /**
     * These views are bound in onViewCreated and stay null until then, which is why the refresh
     * helpers check refreshLayout before using it.
     */
    SmartRefreshLayout refreshLayout;
    AutoScrollRecyclerView feedList;
    View loadingView;
    Button retryButton;
    RelativeLayout backgroundLayout;
    private HomeContentAdapter adapter;
    /**
     * The adapter plays through this player. onResume and setUserVisibleHint replace it, and
     * releasePlayer sets it to null.
     */
    private ExoPlayer player;
    /**
     * Created in initViews. Index order is display order, and bus events remove rows from it by
     * index.
     */
    private List<ContentDetailBean> items;

    /**
     * page drives the main feed request. Page 1 clears items and adds the shortcut row and the
     * divider row.
     */
    private int page = 1, pageSize = 30;
    private int backgroundColor = Color.WHITE;
    private boolean autoLoad;
    /**
     * Set by loadData. onFirstLoad skips its load while this flag is set.
     */
    private boolean loading = false;
    /**
     * Becomes true in onViewCreated, so onFirstLoad does nothing before the views exist.
     */
    private boolean created = false;
    /**
     * Copied from each feed response in parseFeed. A value of -1 means no response has arrived
     * since the last reset, and that keeps loadData on the feed path.
     */
    private int pageCount = -1;
    private int totalCount = -1;
    /**
     * Separate paging for the screen-movie request, advanced only by appendSearchResults.
     */
    private int listPage = 1, listPageSize = 30;
    private String sourceId, backgroundColorText, category, contentType;
    private ArrayList<ParamListBean.Params> filterParams;
    /**
     * Makes only the first header row after a page-1 load take type -3. Every later header takes
     * type 3, including headers on later pages.
     */
    private boolean firstSection = true;
    /**
     * Stays true until refreshAdapter first runs. While it is true, onPause, onStop and the hidden
     * case of setUserVisibleHint leave the player alone.
     */
    private boolean needsReload = true;

    /**
     * Every argument is stored under a key from ConfigHelper.decryptAes. onViewCreated reads them
     * back with the same calls in the same roles, so a key changed here must also change there.
     */
    public static ContentFeedFragment newInstance(String sourceId, boolean autoLoad, String category, ArrayList<ParamListBean.Params> filterParams, String contentType, String backgroundColorText) {

        Bundle args = new Bundle();
        args.putBoolean(ConfigHelper.decryptAes("", ""), autoLoad);
        args.putString(ConfigHelper.decryptAes("", ""), category);
        args.putString(ConfigHelper.decryptAes("", ""), sourceId);
        args.putString(ConfigHelper.decryptAes("", ""), backgroundColorText);
        args.putString(ConfigHelper.decryptAes("", ""), contentType);
        args.putSerializable(ConfigHelper.decryptAes("", ""), filterParams);

        ContentFeedFragment fragment = new ContentFeedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a player with adaptive track selection and decoder fallback enabled, which lets
     * playback try another decoder when one fails to start. Each call returns a new instance,
     * which the caller then hands to the adapter.
     */
    private ExoPlayer createPlayer() {
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(activity, videoTrackSelectionFactory);
        DefaultRenderersFactory renderersFactory = (new DefaultRenderersFactory(activity.getApplicationContext())).setEnableDecoderFallback(true);
        ExoPlayer player = new ExoPlayer.Builder(activity, renderersFactory).setTrackSelector(trackSelector).build();
        return player;
    }

    /**
     * Called from onViewCreated after the arguments are read, because it needs
     * backgroundColorText, sourceId and contentType.
     */
    private void initViews() {
        observeEvents();
        // A color string that cannot be parsed is ignored, and the white default is kept.
        if (!TextUtils.isEmpty(backgroundColorText)) {
            try {
                backgroundColor = Color.parseColor(backgroundColorText);
            } catch (Exception e) {
                //ignore
            }
        }

        // Color.WHITE is -1 as an int, so the layout keeps its own background when the color is
        // white or could not be parsed.
        if (backgroundColor != -1){
            backgroundLayout.setBackgroundColor(backgroundColor);
        }

        items = new ArrayList<>();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        feedList.setFocusableInTouchMode(false);
        feedList.setFocusable(false);
        feedList.setHasFixedSize(true);
        feedList.setNestedScrollingEnabled(false);
        feedList.setItemViewCacheSize(300);

        RecyclerView.RecycledViewPool recyclerViewPool = new RecyclerView.RecycledViewPool();

        // The pool keeps at most five recycled views of adapter view type 101. Other view types
        // get the pool default.
        recyclerViewPool.setMaxRecycledViews(101, 5);

        feedList.setRecycledViewPool(recyclerViewPool);

        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);

        feedList.setLayoutManager(manager);
        // The player is created before the adapter is built, then attached after the selection
        // listener is set.
        player = createPlayer();
        adapter = new HomeContentAdapter(activity, 0, sourceId, backgroundColor, 5, contentType);
        adapter.setItemSelectionListener(this);
        adapter.setPlayer(player);
        feedList.setAdapter(adapter);
    }

    /**
     * digisto is true only for the automatic, first and retry loads, and only those loads send
     * timing reports. The full loading view is shown only for page 1, because load-more uses the
     * refresh layout's footer instead.
     */
    private void loadData(boolean digisto) {
        loading = true;
        autoLoad = false;
        if (page == 1) {
            loadingView.setVisibility(View.VISIBLE);
        }
        retryButton.setVisibility(View.GONE);
        // startTime measures the request duration for the reports. timestamp is in seconds since
        // the epoch and is sent as a string.
        final long startTime = System.currentTimeMillis();
        long timestamp = System.currentTimeMillis() / 1000;
        // Takes the screen-movie path only after a feed response has set pageCount equal to
        // totalCount, neither is -1, and contentType is "1". Example: a response with total 3 and
        // pagecnt 3 sends the next load-more to loadScreenMovies with listPage. Any reset puts
        // pageCount back to -1 and returns to the feed path.
        if (pageCount == totalCount && pageCount != -1 && TextUtils.equals(contentType, "1")) {
            // Both callbacks close the refresh and load-more indicators before doing anything
            // else, so neither indicator is left running.
            ApiRequests.loadScreenMovies("1", "100", "100", "100", listPage, listPageSize,"100", 2, new ApiCallback2() {
                @Override
                public void onFailure(int code, String msg) {
                    loadingView.setVisibility(View.GONE);
                    resetLoading();
                    finishLoading(true);
                    if (retryButton != null)
                        retryButton.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(int code, String msg) {
                    loadingView.setVisibility(View.GONE);
                    resetLoading();
                    finishLoading(true);
                    MovieScreenResultBean res = JsonParser.fromJson(msg, MovieScreenResultBean.class);
                    // Appends only a non-null minfo list. Otherwise nothing changes, and listPage
                    // stays where it was.
                    if (res != null && res.data != null && res.data.minfo != null) {
                        appendSearchResults(res.data.minfo);
                    }

                }
            });
        } else
            ApiRequests.postParamListWithPath(category, filterParams, page, pageSize, timestamp + "", new ApiCallback2() {
                @Override
                public void onFailure(int code, String msg) {
                    // Failure reports use "2" when the code is -2, and "4" with the message for
                    // any other code. Both include the elapsed milliseconds.
                    if (digisto) {
                        long readingTime = System.currentTimeMillis() - startTime;
                        if (code == -2) {
                            EventReporter.reportWithNetwork("2", "", sourceId, readingTime + "");
                        } else {
                            EventReporter.reportWithNetwork("4", msg, sourceId, readingTime + "");
                        }
                    }
                    loadingView.setVisibility(View.GONE);
                    resetLoading();
                    finishLoading(true);
                    if (retryButton != null)
                        retryButton.setVisibility(View.VISIBLE);


                }

                @Override
                public void onSuccess(int code, String msg) {
                    long readingTime = System.currentTimeMillis() - startTime;
                    loadingView.setVisibility(View.GONE);
                    resetLoading();
                    finishLoading(true);
                    // Clears before parsing, so a page-1 response replaces the rows from any
                    // earlier load.
                    if (page == 1) {
                        items.clear();
                    }
                    HomeFeedBean res = JsonParser.fromJson(msg, HomeFeedBean.class);
                    // When the response cannot be parsed or has no sections, finishLoading(false)
                    // puts the footer into its no-more-data state, and no rows are added.
                    if (res == null || res.getData() == null || res.getData().size() == 0 || res.getData().size() == 0) {
                        finishLoading(false);
                        if (digisto)
                            EventReporter.reportWithNetwork("3", "", sourceId, readingTime + "");
                        return;
                    }
                    if (digisto) {
                        EventReporter.reportWithNetwork("1", "", sourceId, readingTime + "");
                    }
                    parseFeed(res);
                }
            });
    }


    /**
     * Stops playback, clears the media, detaches the adapter's listeners and then releases the
     * player. Setting the field to null makes later calls do nothing until a new player is
     * created.
     */
    private void releasePlayer() {
        if (player != null) {
            player.stop();
            player.clearMediaItems();
            adapter.releasePlayerListeners();
            player.release();
            player = null;
        }
    }


    /**
     * Hands the same list instance to the adapter and redraws everything. Clearing needsReload
     * means the lifecycle callbacks start releasing the player from now on.
     */
    private void refreshAdapter() {
        adapter.setItems(items);
        feedList.scrollBy(0, 1);
        adapter.notifyDataSetChanged();
        needsReload = false;
    }


    /**
     * Resumes only once the adapter has its footerLayout.
     */
    private void resumeAdapterPlayer() {
        if (adapter != null && adapter.footerLayout != null) {
            adapter.resumePlayback();
        }
    }

    private void pauseAdapter() {
        if (adapter != null) {
            adapter.pausePlayback();
        }
    }


    /**
     * Appends rows for one feed response. On page 1 a shortcut row comes first. Banner sections
     * are inserted at index 0. Each other accepted section adds an optional header row and then a
     * content row, and page 1 gets one type-2 divider row.
     */
    private void parseFeed(HomeFeedBean bean) {
        // Stored here so that loadData can choose between the feed path and the screen-movie path.
        totalCount = bean.getTotal();
        pageCount = bean.getPagecnt();
        //add small tags
        if (page == 1) {
            firstSection = true;
            // The shortcut row goes into a list that was just cleared, so it stays first until a
            // banner row is inserted at index 0.
            if (bean.getShortcut() != null && bean.getShortcut().size() > 0) {
                ContentDetailBean contentDetailBean = new ContentDetailBean();
                contentDetailBean.type = 11;
                contentDetailBean.smallTagsData = bean.getShortcut();
                items.add(contentDetailBean);
            }
        }

        for (int i = 0; i < bean.getData().size(); i++) {
            HomeFeedBean.DataBeanX dataBeanX = bean.getData().get(i);
            // A section whose secname matches this config key becomes a banner row. The continue
            // skips all later handling for it, including the page-1 divider step.
            if (TextUtils.equals(dataBeanX.getSecname(), ConfigHelper.decryptAes("", ""))) {
                ContentDetailBean bannerBean = new ContentDetailBean();
                // With fewer than three entries the row is type 4 and keeps the data as is.
                // Otherwise it is type -4, padded with padToMultiple(data, 1) for three or four
                // entries and padToMultiple(data, 2) for five or more. Example: 7 entries give
                // padToMultiple(data, 2).
                if (dataBeanX.getData().size() < 3) {
                    bannerBean.type = 4;
                    bannerBean.bannerData = dataBeanX.getData();
                } else {
                    bannerBean.type = -4;
                    if (dataBeanX.getData().size() < 5) {
                        bannerBean.bannerData = CollectionUtils.padToMultiple(dataBeanX.getData(), 1);
                    } else {
                        bannerBean.bannerData = CollectionUtils.padToMultiple(dataBeanX.getData(), 2);
                    }

                }
                bannerBean.videoType = dataBeanX.getInfo_type();
                bannerBean.data_type = dataBeanX.getData_type();
                bannerBean.secname = dataBeanX.getSecname();
                bannerBean.secdisplayname = dataBeanX.getName();
                // Index 0 places the banner above the shortcut row. With several banners on one
                // page, the last one in the response ends up first.
                items.add(0, bannerBean);
                continue;
            }
            // When this preference is on, data type "4" sections are dropped. The continue also
            // skips the divider step, so if section index 1 is dropped, that page gets no type-2
            // row.
            if (PrefsUtils.getBoolean(activity, AppConstants.PREF_HIDE_TYPE4, false) && TextUtils.equals(dataBeanX.getData_type(), "4"))
                continue;
            // Only data types "1" through "11" produce rows. Any other type adds nothing but still
            // reaches the divider step.
            if (TextUtils.equals("1", dataBeanX.getData_type()) || TextUtils.equals("2", dataBeanX.getData_type()) || TextUtils.equals("3", dataBeanX.getData_type())
                    || TextUtils.equals("4", dataBeanX.getData_type()) || TextUtils.equals("5", dataBeanX.getData_type()) || TextUtils.equals("6", dataBeanX.getData_type())
                    || TextUtils.equals("7", dataBeanX.getData_type())
                    || TextUtils.equals("8", dataBeanX.getData_type())
                    || TextUtils.equals("9", dataBeanX.getData_type())
                    || TextUtils.equals("10", dataBeanX.getData_type())
                    || TextUtils.equals("11", dataBeanX.getData_type())) {
                // Types 7, 9, 10 and 11 get only a content row, with no header row.
                if (!TextUtils.equals("7", dataBeanX.getData_type()) && !TextUtils.equals("9", dataBeanX.getData_type()) && !TextUtils.equals("10", dataBeanX.getData_type())
                        && !TextUtils.equals("11", dataBeanX.getData_type())) {
                    ContentDetailBean cpb = new ContentDetailBean();
                    if (firstSection) {
                        firstSection = false;
                        cpb.type = -3;
                    } else {
                        cpb.type = 3;
                    }
                    cpb.mlist_id = dataBeanX.getPlaylist_key();
                    cpb.videoType = dataBeanX.getInfo_type();
                    cpb.data_type = dataBeanX.getData_type();
                    cpb.secdisplayname = dataBeanX.getName();
                    cpb.secname = dataBeanX.getSecname();
                    cpb.open_mode = dataBeanX.getOpen_mode();
                    // moreTitle is set only when seeall is "1".
                    if (TextUtils.equals("1", dataBeanX.getSeeall())) {
                        cpb.moreTitle = dataBeanX.getSeeall_value();
                    }
                    items.add(cpb);
                }
                ContentDetailBean cpb = new ContentDetailBean();
                cpb.type = 0;
                cpb.total = dataBeanX.getTotal();
                cpb.cover = dataBeanX.getCover();
                cpb.link1 = dataBeanX.getLink1();
                cpb.link2 = dataBeanX.getLink2();
                cpb.subtitle = dataBeanX.getSubtitle();
                cpb.open_mode = dataBeanX.getOpen_mode();
                cpb.mlist_id = dataBeanX.getPlaylist_key();
                cpb.secdisplayname = dataBeanX.getName();
                cpb.secname = dataBeanX.getSecname();
                cpb.videoType = dataBeanX.getInfo_type();
                if (TextUtils.equals("1", dataBeanX.getSeeall())) {
                    cpb.moreTitle = dataBeanX.getSeeall_value();
                }
                cpb.display_type = dataBeanX.getDisplay_type();
                cpb.data_type = dataBeanX.getData_type();
                // featureData comes from the first data entry's tvshow_info when it is non-empty,
                // otherwise from its movies_20. filter_no records how many entries are held, and
                // onItemSelected sends it with each request. Chart data is used only when data is
                // null or empty.
                if (dataBeanX.getData() != null && dataBeanX.getData().size() > 0) {
                    if (dataBeanX.getData().get(0).getTvshow_info() != null && dataBeanX.getData().get(0).getTvshow_info().size() > 0) {
                        cpb.featureData = dataBeanX.getData().get(0).getTvshow_info();
                        cpb.filter_no = cpb.featureData.size();
                    } else if (dataBeanX.getData().get(0).getMovies_20() != null && dataBeanX.getData().get(0).getMovies_20().size() > 0) {
                        cpb.featureData = dataBeanX.getData().get(0).getMovies_20();
                        cpb.filter_no = cpb.featureData.size();
                    }
                } else if (dataBeanX.getData_charts() != null && dataBeanX.getData_charts().size() > 0) {
                    cpb.featureChartsData = dataBeanX.getData_charts();
                }

                // For types 5, 9 and 11, the whole data list also becomes bannerData, and
                // filter_no is overwritten with its size.
                if (TextUtils.equals(dataBeanX.getData_type(), "5") || TextUtils.equals(dataBeanX.getData_type(), "9") || TextUtils.equals(dataBeanX.getData_type(), "11")) {
                    cpb.bannerData = dataBeanX.getData();
                    if (cpb.bannerData != null) {
                        cpb.filter_no = cpb.bannerData.size();
                    }
                }
                cpb.moreflag = dataBeanX.getMoreflag();
                items.add(cpb);

            }


            // On page 1, with two or more sections the divider follows section index 1, and with a
            // single section it follows that section. Example: 4 sections put it after the rows of
            // sections 0 and 1.
            if (page == 1) {
                if (bean.getData().size() >= 2 && i == 1) {
                    ContentDetailBean contentDetailBean = new ContentDetailBean();
                    contentDetailBean.type = 2;
                    items.add(contentDetailBean);
                } else if (bean.getData().size() < 2 && bean.getData().size() - 1 == i) {
                    ContentDetailBean contentDetailBean = new ContentDetailBean();
                    contentDetailBean.type = 2;
                    items.add(contentDetailBean);
                }
            }
        }
        // Redraws once per response, after all of its rows are built.
        refreshAdapter();
    }

    /**
     * Appends converted screen-movie results after the feed rows. The first list page also adds a
     * type-3 header row with open_mode "100", titled by config value 734. listPage advances only
     * after an append.
     */
    private void appendSearchResults(List<SearchMovieBean.SearchMovieDetailBean2> data) {
        ArrayList<ContentDetailBean> convertedData = BeanConvertUtils.toContentDetailBeans(data);
        if (listPage == 1) {
            ContentDetailBean dashDataBean = new ContentDetailBean();
            dashDataBean.open_mode = "100";
            dashDataBean.type = 3;
            dashDataBean.secdisplayname = ConfigHelper.getInstance().getConfigValue(734);
            items.add(dashDataBean);
        }
        items.addAll(convertedData);
        refreshAdapter();
        listPage++;
    }

    /**
     * Always ends pull-to-refresh. A value of false also puts the load-more footer into its
     * no-more-data state.
     */
    private void finishLoading(boolean success) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            if (!success) {
                refreshLayout.setNoMoreData(true);
            }
        }

    }

    /**
     * Ends only the load-more footer.
     */
    private void resetLoading() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        loadData(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        listPage = 1;
        pageCount = -1;
        loadData(false);
    }

    /**
     * Subscribes to RxBus on the main thread. It is called from initViews, so once per view
     * creation. Events are ignored while getUserVisibleHint is false.
     */
    public void observeEvents() {
        RxBus.getInstance().getEvents().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object event) {
                if (event == null) {
                    return;
                }
                if (!getUserVisibleHint()) return;
                if (event instanceof CountEvent) {
                    CountEvent countEvent = (CountEvent) event;
                    if (items != null && items.size() > countEvent.value) {
                        // Removing the same index twice drops two adjacent rows, because the
                        // second row shifts down into that index. Example: with value 3 and rows A
                        // to F, D is removed and then E.
                        items.remove(countEvent.value);
                        items.remove(countEvent.value);
                    }
                } else if (TextUtils.equals(event.toString(), ConfigHelper.decryptAes("", ""))) {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } else if (event instanceof RangeEvent) {
                    RangeEvent rangeEvent = (RangeEvent) event;
                    // Removes a single row at first, but only when second is 5 and that index
                    // exists.
                    if (rangeEvent.second == 5 && items != null && items.size() > rangeEvent.first) {
                        items.remove(rangeEvent.first);
                    }
                }
            }
        }).subscribe(RxBus.getScheduler());

    }


    @Override
    public void onItemSelected(final ContentDetailBean item, int position) {
        if (TextUtils.equals(item.videoType, ConfigHelper.decryptAes("", ""))) {
            ApiRequests.loadMoreStars(item.page, 9, item.mlist_id, item.filter_no, new ApiCallback2() {
                @Override
                public void onFailure(int code, String msg) {
                    // On failure the row is only redrawn, and item.page is unchanged, so the next
                    // tap asks for the same page again.
                    if (adapter != null)
                        adapter.notifyItemChanged(position);
                }

                @Override
                public void onSuccess(int code, String msg) {
                    PlaylistDetailBean res = JsonParser.fromJson(msg, PlaylistDetailBean.class);
                    if (res == null || res.getData() == null) {
                        return;
                    }
                    // item.page advances only after a response has been parsed.
                    item.page = item.page + 1;
                    List<MovieListBean.DataBeanX.DataBean.Movies20Bean> movies20Beans = res.getData().getStars_info();
                    // An empty result marks the section finished with moreflag "0", then redraws
                    // it.
                    if (movies20Beans.size() == 0) {
                        item.moreflag = "0";
                        adapter.notifyItemChanged(position);

                        return;
                    }
                    // Unlike the other branches, star results are converted to banner entries and
                    // appended to bannerData.
                    item.bannerData.addAll(BeanConvertUtils.toDataBeans(movies20Beans));

                    // Marks the section finished once the server total equals the number of
                    // entries held. Example: total 27, with 18 held and 9 received, gives 27 and
                    // sets moreflag to "0".
                    if (res.getData().getTotal() == item.bannerData.size()) {
                        item.moreflag = "0";
                    }
                    adapter.notifyItemChanged(position);
                }
            });
        } else if (TextUtils.equals(item.videoType, ConfigHelper.decryptAes("", "")) && TextUtils.equals(item.mlist_id, "1")) {
            // Follows the same flow, but appends movies_info results to featureData.
            ApiRequests.loadMoreListMovies(item.page, 9, item.mlist_id, item.filter_no, new ApiCallback2() {
                @Override
                public void onFailure(int code, String msg) {
                    if (adapter != null)
                        adapter.notifyItemChanged(position);
                }

                @Override
                public void onSuccess(int code, String msg) {
                    PlaylistDetailBean res = JsonParser.fromJson(msg, PlaylistDetailBean.class);
                    if (res == null || res.getData() == null) {
                        return;
                    }
                    item.page = item.page + 1;
                    List<MovieListBean.DataBeanX.DataBean.Movies20Bean> movies20Beans = res.getData().getMovies_info();
                    if (movies20Beans.size() == 0) {
                        item.moreflag = "0";
                        adapter.notifyItemChanged(position);

                        return;
                    }
                    item.featureData.addAll(movies20Beans);

                    if (res.getData().getTotal() == item.featureData.size()) {
                        item.moreflag = "0";
                    }
                    adapter.notifyItemChanged(position);
                }
            });
        } else if (TextUtils.equals(item.videoType, ConfigHelper.decryptAes("", ""))) {
            // Follows the same flow with a page size of 9, appending movies_info to featureData.
            ApiRequests.loadMoreMovies(item.page, 9, item.mlist_id, item.filter_no, new ApiCallback2() {
                @Override
                public void onFailure(int code, String msg) {
                    if (adapter != null)
                        adapter.notifyItemChanged(position);
                }

                @Override
                public void onSuccess(int code, String msg) {
                    PlaylistDetailBean res = JsonParser.fromJson(msg, PlaylistDetailBean.class);
                    if (res == null || res.getData() == null) {
                        return;
                    }
                    item.page = item.page + 1;
                    List<MovieListBean.DataBeanX.DataBean.Movies20Bean> movies20Beans = res.getData().getMovies_info();
                    if (movies20Beans.size() == 0) {
                        item.moreflag = "0";
                        adapter.notifyItemChanged(position);

                        return;
                    }
                    item.featureData.addAll(movies20Beans);

                    if (res.getData().getTotal() == item.featureData.size()) {
                        item.moreflag = "0";
                    }
                    adapter.notifyItemChanged(position);
                }
            });
        } else if (TextUtils.equals(item.videoType, ConfigHelper.decryptAes("", ""))) {
            // Follows the same flow with a page size of 4 instead of 9.
            ApiRequests.loadMoreFeaturedMovies(item.page, 4, item.mlist_id, item.filter_no, new ApiCallback2() {
                @Override
                public void onFailure(int code, String msg) {
                    if (adapter != null)
                        adapter.notifyItemChanged(position);
                }

                @Override
                public void onSuccess(int code, String msg) {
                    PlaylistDetailBean res = JsonParser.fromJson(msg, PlaylistDetailBean.class);
                    if (res == null || res.getData() == null) {
                        return;
                    }
                    item.page = item.page + 1;
                    List<MovieListBean.DataBeanX.DataBean.Movies20Bean> movies20Beans = res.getData().getMovies_info();
                    if (movies20Beans.size() == 0) {
                        item.moreflag = "0";
                        adapter.notifyItemChanged(position);

                        return;
                    }
                    item.featureData.addAll(movies20Beans);

                    if (res.getData().getTotal() == item.featureData.size()) {
                        item.moreflag = "0";
                    }
                    adapter.notifyItemChanged(position);
                }
            });
        } else if (TextUtils.equals(item.videoType, ConfigHelper.decryptAes("", ""))) {
            // Follows the same flow, but reads tvshow_info from the response.
            ApiRequests.loadMoreTvShows(item.page, 9, item.mlist_id, item.filter_no, new ApiCallback2() {
                @Override
                public void onFailure(int code, String msg) {
                    if (adapter != null)
                        adapter.notifyItemChanged(position);
                }

                @Override
                public void onSuccess(int code, String msg) {
                    PlaylistDetailBean res = JsonParser.fromJson(msg, PlaylistDetailBean.class);
                    if (res == null || res.getData() == null) {
                        return;
                    }
                    item.page = item.page + 1;
                    List<MovieListBean.DataBeanX.DataBean.Movies20Bean> movies20Beans = res.getData().getTvshow_info();
                    if (movies20Beans.size() == 0) {
                        item.moreflag = "0";
                        adapter.notifyItemChanged(position);

                        return;
                    }
                    item.featureData.addAll(movies20Beans);

                    if (res.getData().getTotal() == item.featureData.size()) {
                        item.moreflag = "0";
                    }
                    adapter.notifyItemChanged(position);
                }
            });
        }

    }

    @Override
    protected void onFirstLoad() {
        // Starts a reported load only after the views exist, and only when no load has already set
        // loading.
        if (!created) return;
        if (loading) return;

        loadData(true);
    }

    @Override
    public void onStarted() {

    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.unitattemptcolmn, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released only when the fragment itself is destroyed, not when just its
        // view is.
        releasePlayer();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated, so scroll-top events stop once the view is
        // gone.
        EventBus.getDefault().unregister(this);

    }

    @Subscribe
    public void onEvent(String event) {
        // Requires a parent fragment, because getParentFragment is dereferenced directly. Both
        // this fragment and its parent must be visible, so only the shown page reacts. autoRefresh
        // leads to onRefresh, which reloads from page 1.
        if (getParentFragment().getUserVisibleHint() && getUserVisibleHint() && TextUtils.equals(event, AppConstants.EVENT_SCROLL_TOP)) {
            if (feedList != null) {
                feedList.scrollToPosition(0);
                refreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Before the first data is shown, the player is kept.
        if (!needsReload)
            releasePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Builds a fresh player when visible, because onPause or onStop may have released the
        // previous one.
        if (getUserVisibleHint()) {
            if (adapter != null) {
                player = createPlayer();
                adapter.setPlayer(player);
                adapter.startPlayback();
            }

            resumeAdapterPlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!needsReload)
            releasePlayer();
        // Pauses adapter playback whether or not the player was released.
        pauseAdapter();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These ids must exist in the layout inflated by onCreateView.
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.iv_afb7);
        feedList = (AutoScrollRecyclerView) view.findViewById(R.id.rl_aJG1);
        loadingView = view.findViewById(R.id.sa_aEY6);
        retryButton = (Button) view.findViewById(R.id.sa_aFs6);
        backgroundLayout = (RelativeLayout) view.findViewById(R.id.btn_aKO7);
        // Retry calls reload, which starts again from page 1 and sends reports.
        retryButton.setOnClickListener(view1 -> reload());

        // The isRegistered check stops a second registration when the view is recreated.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        created = true;
        if (getArguments() != null) {
            autoLoad = getArguments().getBoolean(ConfigHelper.decryptAes("", ""));
            sourceId = getArguments().getString(ConfigHelper.decryptAes("", ""));
            contentType = getArguments().getString(ConfigHelper.decryptAes("", ""));
            category = getArguments().getString(ConfigHelper.decryptAes("", ""));
            backgroundColorText = getArguments().getString(ConfigHelper.decryptAes("", ""));
            filterParams = (ArrayList<ParamListBean.Params>) getArguments().getSerializable(ConfigHelper.decryptAes("", ""));
        }
        // initViews must run after the arguments are read, because it uses the color, sourceId and
        // contentType.
        initViews();
        // Loads immediately when the arguments ask for it. Otherwise onFirstLoad starts the first
        // load.
        if (autoLoad)
            loadData(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!needsReload && adapter != null) {
                player = createPlayer();
                adapter.setPlayer(player);
                adapter.startPlayback();
            }

            resumeAdapterPlayer();
        } else {
            if (!needsReload)
                releasePlayer();
            pauseAdapter();

        }
    }

    /**
     * Resets the counters the same way as onRefresh, but passes true so that the load is reported.
     */
    public void reload() {
        page = 1;
        pageCount = -1;
        listPage = 1;
        loadData(true);
    }
}
