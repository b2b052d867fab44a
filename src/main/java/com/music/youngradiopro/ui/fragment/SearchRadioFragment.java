/*
 * Shows the combined search results for one word as a single scrolling list of typed sections, and
 * handles the clicks that come back from those sections. onCreate reads the word, type and
 * page-origin arguments. onActivityCreated then runs initview, which builds the adapter and a map
 * of finished downloads, and only after that runs loadData, which fetches a page and rebuilds the
 * shared dataList. getDetailInfo turns the response into sections: movies (type 0), songs in
 * groups of five (type 1), playlists in pairs (type 2) and related words (type 3), in an order
 * chosen by search_from_pageNum. The listener methods report analytics through EventReporter using
 * the shared p_order and p_if_tags fields, and some also start playback, open dialogs or hand a
 * word to a parent search fragment.
 */
package com.music.youngradiopro.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hdl.m3u8.f.b;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.core.ad.banner.BannerAdManager;
import com.music.youngradiopro.core.api.RadioApi;
import com.music.youngradiopro.core.api.ApiCallback;
import com.music.youngradiopro.core.json.JsonUtil;
import com.music.youngradiopro.data.DataHolder;
import com.music.youngradiopro.data.DataSource;
import com.music.youngradiopro.data.SearchPoint;
import com.music.youngradiopro.data.bean.DownloadBean;
import com.music.youngradiopro.data.bean.MovieTVSeriesDetailBean;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.SearchAllBean;
import com.music.youngradiopro.data.bean.SearchAllItem;
import com.music.youngradiopro.data.bean.SearchMovieBean;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.db.LiteOrmHelper;
import com.music.youngradiopro.mvc.fragment.BaseInitialFragment;
import com.music.youngradiopro.ui.adapter.RelatedWordAdapter;
import com.music.youngradiopro.ui.adapter.SearchAllAdapter;
import com.music.youngradiopro.ui.adapter.SearchMovieAdapter;
import com.music.youngradiopro.ui.adapter.SearchPlaylistAdapter;
import com.music.youngradiopro.ui.adapter.SearchSongAdapter;
import com.music.youngradiopro.ui.popwindow.SongOperateDialog;
import com.music.youngradiopro.ui.widget.BetterRecyclerView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.DialogUtil;
import com.music.youngradiopro.util.PrefUtil;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ResUtil;
import com.music.youngradiopro.util.SpUtil;
import com.music.youngradiopro.util.UIHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment passes itself to the adapter as the listener for the refresh layout, movies, songs,
 * playlists, the radio section and related words, so every item callback below runs here on the
 * adapter's behalf.
 */
public class SearchRadioFragment extends BaseInitialFragment implements OnRefreshListener, OnLoadMoreListener, SearchMovieAdapter.OnMovieClickListener, SearchSongAdapter.OnSongClickListener, SearchPlaylistAdapter.OnPlaylistClickListener, SearchAllAdapter.OnRadioClickListener, RelatedWordAdapter.OnWordClickListener {
    /**
     * The page is 1-based. onRefresh and retryClick reset it to 1 and onLoadMore raises it before
     * loadData runs. In the callbacks, page == 1 decides whether dataList is cleared and whether
     * the empty view may appear.
     */
    private int page = 1;
    private int pagesize = 30;
    /**
     * Sent unchanged as the third argument of every reportSearchClick call and to
     * reportSearchShow. newInstance sets it, and onCreate sets it again from the arguments.
     */
    private int search_type;
    /**
     * ButterKnife binds these views in onCreateView and releases them in onDestroyView. That is
     * why the network callbacks check ly_progress for null before touching any view.
     */
    @BindView(R.id.dexY)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.dIan)
    BetterRecyclerView rcyv;
    @BindView(R.id.dAQd)
    View ly_no_data;
    @BindView(R.id.dkHy)
    LinearLayout ll_adcontainer;
    @BindView(R.id.dewo)
    View ly_progress;
    @BindView(R.id.dfOz)
    Button btnRetry;
    @BindView(R.id.dCAO)
    TextView tv_progress;
    /**
     * Kept so that onDestroyView can release the ButterKnife bindings made in onCreateView.
     */
    Unbinder unBind;
    private SearchAllAdapter radioAdapter;
    /**
     * Holds the sections handed to the adapter. It is created in initview, so loadData and both
     * network callbacks rely on initview having run first.
     */
    private List<SearchAllItem> dataList;
    /**
     * onCreate overwrites this with the intent's integer "source" extra written as text, for
     * example 3 becomes "3". The text is then sent as the first argument of reportSearchShow.
     */
    public String source;
    private int mSource;
    private String word;
    /**
     * Set only when the parent fragment is a SearchTabsFragment. Otherwise it stays null and is
     * passed as null to the SearchAllAdapter constructor.
     */
    private SearchTabsFragment baseFragment;
    /**
     * Set through the two setFragment overloads. hotwordclick forwards the word to each one that
     * is set, and the dialog dismiss listener prefers searchFragment for showing the banner again.
     */
    private SearchFragment searchFragment;
    private SearchFragment2 searchMovieFragment;
    /**
     * When this is 0, getDetailInfo puts movies first. Any other value puts songs first and movies
     * last.
     */
    private int search_from_pageNum;
    private boolean isShowReport = false;

    // cached movie pages per movie type
    List<List<SearchAllBean.SearceAllSearchMovieDetail>> typeList0 = new ArrayList<>();//type 0
    /**
     * In loadData(int), type 0 uses typeList0, type 2 uses typeList1, type 1 uses typeList2 and
     * type 3 uses typeList3. These lists only grow, so once a type has been fetched it is served
     * from here without a new request.
     */
    List<List<SearchAllBean.SearceAllSearchMovieDetail>> typeList1 = new ArrayList<>();//type 2
    List<List<SearchAllBean.SearceAllSearchMovieDetail>> typeList2 = new ArrayList<>();//type 1
    List<List<SearchAllBean.SearceAllSearchMovieDetail>> typeList3 = new ArrayList<>();//type 3

    /**
     * Both are reset before each report. p_if_tags is 0 to 3, worked out from a movie's best,
     * medit and board fields in the two movie click handlers.
     */
    private int p_order = 0;
    private int p_if_tags = 0;
    /**
     * Starts at 2 and becomes 3 as soon as any movie on any page has best or medit equal to 1.
     * Nothing sets it back. setIsResume turns it into the "1"/"0" flag it reports.
     */
    private int if_bestmatch = 2;
    /**
     * Counts the movies whose board is not empty. It is never reset, so the count keeps adding up
     * over every page that getDetailInfo handles.
     */
    private int charts_no = 0;
    /**
     * getDetailInfo calls setIsResume only while this is false, and setIsResume sets it to true.
     * So loading results sends the show report at most once per fragment instance.
     */
    boolean isShowSh = false;

    /**
     * The values go both into the fields and into the argument bundle. onCreate reads them back
     * from the bundle, which also keeps them when the system recreates the fragment from its
     * arguments.
     */
    public static SearchRadioFragment newInstance(String source, String word, int search_type, int search_from_pageNum) {
        Bundle bundle = new Bundle();
        bundle.putString("SEARCH_WORD", word);
        bundle.putInt("ARG_WORD_TYPE", search_type);
        bundle.putInt("gopageNum", search_from_pageNum);
        SearchRadioFragment fragment = new SearchRadioFragment();
        fragment.search_type = search_type;
        fragment.search_from_pageNum = search_from_pageNum;
        fragment.source = source;
        fragment.word = word;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The bindings made here are kept in unBind so that onDestroyView can release them.
        View view = inflater.inflate(R.layout.e9public_proxy, container, false);
        unBind = ButterKnife.bind(this, view);
        Fragment parentFragment = getParentFragment();
        // Parents of any other type leave baseFragment null.
        if (parentFragment != null && parentFragment instanceof SearchTabsFragment) {
            baseFragment = (SearchTabsFragment) parentFragment;
        }
        return view;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent's "source" extra is read with a default of 0, so a missing extra gives source
        // "0".
        mSource = getActivity().getIntent().getIntExtra("source", 0);
        source = mSource + "";
        // Values from the arguments override the ones newInstance put into the fields. Without
        // arguments, the fields keep whatever was assigned directly.
        if (getArguments() != null) {
            word = getArguments().getString("SEARCH_WORD");
            search_type = getArguments().getInt("ARG_WORD_TYPE");
            search_from_pageNum = getArguments().getInt("gopageNum");
        }
        // Looked up by the search word. itemDown uses it to record that a song download was
        // started and to count downloads.
        searchPoint = DataHolder.getInstance().getSearchPoint(word);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initview must come first because loadData's success path writes into dataList and
        // radioAdapter, which initview creates.
        initview();
        loadData();
    }

    @Override
    public void setViewText() {
        // Fills the loading text and the retry button label from string resources.
        tv_progress.setText(ResUtil.getString(R.string.text_loading));
        btnRetry.setText(ResUtil.getString(R.string.retry));
    }

    private SearchPoint searchPoint;

    /**
     * Configures the list, wires up the adapter and its listeners, and gives the adapter a map of
     * finished downloads keyed by a trimmed id.
     */
    private void initview() {
        dataList = new ArrayList<>();
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        // Load-more starts off. While it stays off, the layout never calls onLoadMore, so page
        // stays at 1 unless refresh or retry resets it again.
        smartRefreshLayout.setEnableLoadMore(false);

        rcyv.setFocusableInTouchMode(false);
        rcyv.setFocusable(false);
        rcyv.setHasFixedSize(true);
        rcyv.setNestedScrollingEnabled(false);
        // A cache of up to 300 item views keeps built section views alive instead of rebinding
        // them when they scroll back into view.
        rcyv.setItemViewCacheSize(300);
        rcyv.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        rcyv.setLayoutManager(mLayoutManager);
        radioAdapter = new SearchAllAdapter(mActivity, baseFragment);
        radioAdapter.setWord(word);
        radioAdapter.setRadioClickLister(this);
        rcyv.setAdapter(radioAdapter);
        radioAdapter.setItemClickLister(this, this, this);
        Map<String, DownloadBean> downMap = new HashMap<>();
        // Only rows whose downStatus is 8 are fetched, and the loop checks that status again
        // before using a row.
        List<DownloadBean> downLists = LiteOrmHelper.getInstance().query(QueryBuilder.create(DownloadBean.class).whereEquals("downStatus", 8));
        if (downLists != null) {
            for (DownloadBean msb:downLists) {
                String key = msb.getYoutubeId();
                if (msb.getDownStatus() == 8 && !TextUtils.isEmpty(key)) {
                    // the stored id carries a 3-character suffix
                    int mKeyLength = key.length() - 3;
                    // Example: a 14-character id gives mKeyLength 11, and the key becomes its
                    // first 11 characters. Ids of 3 characters or fewer give mKeyLength 0 or less
                    // and are skipped.
                    if (mKeyLength > 0 && key.length() > mKeyLength) {
                        key = key.substring(0, mKeyLength);
                        downMap.put(key, msb);
                    }
                }
            }
            // The map is given to the adapter only when the query returned a list, even if that
            // list was empty.
            radioAdapter.setDownMap(downMap);
        }
    }

    /**
     * Shows the progress view, hides retry, and requests the current page for the word. The
     * callbacks then end any refresh or load-more in progress and either rebuild the list or show
     * the error state.
     */
    private void loadData() {
        ly_progress.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);
        RadioApi.searchAll(word, page, new ApiCallback() {
            @Override
            public void onFailed(int ret_code, String ret_msg) {
                // The callback can arrive after onDestroyView has unbound the views, and returning
                // here avoids using them.
                if (ly_progress == null) return;
                ly_progress.setVisibility(View.GONE);
                finishRefresh();
                // Passing true only ends the load-more animation. It does not mark the list as
                // having no more data.
                finishLoadMore(true);
                if (btnRetry != null)
                    btnRetry.setVisibility(View.VISIBLE);
                // The empty view is shown only when the first page fails. A failed later page
                // keeps the rows already shown.
                if (page == 1) {
                    ly_no_data.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(int ret_code, String ret_msg) {
                if (ly_progress == null) return;
                ly_progress.setVisibility(View.GONE);
                ly_no_data.setVisibility(View.GONE);
                finishRefresh();
                finishLoadMore(true);
                // Only the first page clears the old sections. Later pages add their sections
                // after the existing ones.
                if (page == 1) {
                    dataList.clear();
                }
                SearchAllBean bean = JsonUtil.fromJson(ret_msg, SearchAllBean.class);
                // An unparsable or empty response leaves the adapter unchanged. Only on page 1
                // does it show the empty view, and by then dataList has already been cleared.
                if (bean == null || bean.data == null) {
                    if (page == 1) {
                        ly_no_data.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                getDetailInfo(bean);
                setDataNotify();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            getUserVisibleHint();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        showAd();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        loadData();
    }

    /**
     * Builds the list sections; page 0 shows movies first, other pages show songs first.
     */
    private void getDetailInfo(SearchAllBean bean) {
        SearchAllBean.SearchMovieDetailBean1 beanData = bean.data;
        List<SearchAllBean.SearceAllSearchMovieDetail> mtt_list = beanData.mtt_list;
        List<SearchAllBean.SearceAllPlayListBean> play_list = beanData.play_list;
        List<SearchAllBean.SearceAllSearchYoutubeBean> sng_list = beanData.sng_list;
        List<String> rltd_word = beanData.rltd_word;
        if (search_from_pageNum == 0) {
            if (mtt_list != null && mtt_list.size() > 0) {
                // This local list wraps the whole movie list as a single page. It is not the
                // typeList0 cache field.
                List<List<SearchAllBean.SearceAllSearchMovieDetail>> typeList0 = new ArrayList<>();
                for (int i = 0; i < mtt_list.size(); i++) {
                    SearchAllBean.SearceAllSearchMovieDetail mtt = mtt_list.get(i);
                    // Any movie with best or medit equal to 1 raises if_bestmatch to 3, and each
                    // non-empty board adds one to charts_no, before the show report is sent.
                    if (mtt.best == 1 || mtt.medit == 1) {
                        if_bestmatch = 3;
                    }
                    if (!TextUtils.isEmpty(mtt.board)) {
                        charts_no++;
                    }
                }
                if (!isShowSh) {
                    setIsResume();
                }
                typeList0.add(mtt_list);
                SearchAllItem entity0 = new SearchAllItem();
                entity0.type = 0;
                entity0.mtt_list = typeList0;
                if ((sng_list != null && sng_list.size() > 0) || (play_list != null && play_list.size() > 0)) {
                    entity0.isShowLine = true;
                } else {
                    entity0.isShowLine = false;
                }
                dataList.add(entity0);
            }
            if (rltd_word != null && rltd_word.size() > 0) {
                // Only in this movie-first branch is the first related word passed to
                // setRelateData. The related-word section itself is added in both branches.
                setRelateData(rltd_word.get(0));
                SearchAllItem entity3 = new SearchAllItem();
                entity3.type = 3;
                entity3.rltd_word = rltd_word;
                dataList.add(entity3);
            }
            if (sng_list != null && sng_list.size() > 0) {
                List<List<SearchAllBean.SearceAllSearchYoutubeBean>> typeList2 = new ArrayList<>();
                List<SearchAllBean.SearceAllSearchYoutubeBean> typeMusicB = null;
                for (int i = 0; i < sng_list.size(); i++) {
                    SearchAllBean.SearceAllSearchYoutubeBean sng = sng_list.get(i);
                    // A new group starts at i = 0, 5, 10 and so on. That is why typeMusicB is
                    // never null when the first add runs.
                    if (i % 5 == 0) {
                        typeMusicB = new ArrayList<>();
                        typeList2.add(typeMusicB);
                    }
                    typeMusicB.add(sng);
                }
                SearchAllItem entity1 = new SearchAllItem();
                entity1.type = 1;
                entity1.sng_list = typeList2;
                if (play_list != null && play_list.size() > 0) {
                    entity1.isShowLine = true;
                } else {
                    entity1.isShowLine = false;
                }
                dataList.add(entity1);
            }
            if (play_list != null && play_list.size() > 0) {
                List<List<SearchAllBean.SearceAllPlayListBean>> typeList1 = new ArrayList<>();
                List<SearchAllBean.SearceAllPlayListBean> typeMusic = null;
                for (int i = 0; i < play_list.size(); i++) {
                    SearchAllBean.SearceAllPlayListBean play = play_list.get(i);
                    // A new pair starts at every even index. An odd count leaves the last group
                    // with a single playlist.
                    if (i % 2 == 0) {
                        typeMusic = new ArrayList<>();
                        typeList1.add(typeMusic);
                    }
                    typeMusic.add(play);
                }
                SearchAllItem entity2 = new SearchAllItem();
                entity2.type = 2;
                entity2.play_list = typeList1;
                entity2.isShowLine = false;
                dataList.add(entity2);
            }
        } else {
            // Songs come first here. They draw a line when playlists or movies follow, and movies
            // are placed last with no line.
            if (sng_list != null && sng_list.size() > 0) {
                List<List<SearchAllBean.SearceAllSearchYoutubeBean>> typeList2 = new ArrayList<>();
                List<SearchAllBean.SearceAllSearchYoutubeBean> typeMusicB = null;
                for (int i = 0; i < sng_list.size(); i++) {
                    SearchAllBean.SearceAllSearchYoutubeBean sng = sng_list.get(i);
                    if (i % 5 == 0) {
                        typeMusicB = new ArrayList<>();
                        typeList2.add(typeMusicB);
                    }
                    typeMusicB.add(sng);
                }
                SearchAllItem entity1 = new SearchAllItem();
                entity1.type = 1;
                entity1.sng_list = typeList2;
                if ((play_list != null && play_list.size() > 0) || (mtt_list != null && mtt_list.size() > 0)) {
                    entity1.isShowLine = true;
                } else {
                    entity1.isShowLine = false;
                }
                dataList.add(entity1);
            }
            if (rltd_word != null && rltd_word.size() > 0) {
                SearchAllItem entity3 = new SearchAllItem();
                entity3.type = 3;
                entity3.rltd_word = rltd_word;
                dataList.add(entity3);
            }
            if (play_list != null && play_list.size() > 0) {
                List<List<SearchAllBean.SearceAllPlayListBean>> typeList1 = new ArrayList<>();
                List<SearchAllBean.SearceAllPlayListBean> typeMusic = null;
                for (int i = 0; i < play_list.size(); i++) {
                    SearchAllBean.SearceAllPlayListBean play = play_list.get(i);
                    if (i % 2 == 0) {
                        typeMusic = new ArrayList<>();
                        typeList1.add(typeMusic);
                    }
                    typeMusic.add(play);
                }
                SearchAllItem entity2 = new SearchAllItem();
                entity2.type = 2;
                entity2.play_list = typeList1;
                if (mtt_list != null && mtt_list.size() > 0) {
                    entity2.isShowLine = true;
                } else {
                    entity2.isShowLine = false;
                }
                dataList.add(entity2);
            }
            // The same best/medit and board counting as in the movie-first branch runs here, so
            // the show report gets the same values whichever order is used.
            if (mtt_list != null && mtt_list.size() > 0) {
                List<List<SearchAllBean.SearceAllSearchMovieDetail>> typeList0 = new ArrayList<>();
                for (int i = 0; i < mtt_list.size(); i++) {
                    SearchAllBean.SearceAllSearchMovieDetail mtt = mtt_list.get(i);
                    if (mtt.best == 1 || mtt.medit == 1) {
                        if_bestmatch = 3;
                    }
                    if (!TextUtils.isEmpty(mtt.board)) {
                        charts_no++;
                    }
                }
                if (!isShowSh) {
                    setIsResume();
                }
                typeList0.add(mtt_list);
                SearchAllItem entity0 = new SearchAllItem();
                entity0.type = 0;
                entity0.mtt_list = typeList0;
                entity0.isShowLine = false;
                dataList.add(entity0);
            }
        }
    }

    @OnClick(R.id.dfOz)
    public void retryClick() {
        page = 1;
        loadData();
    }

    /**
     * The layout field is null once the view has been unbound, so the call is skipped after
     * destruction.
     */
    private void finishRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    /**
     * When isLoadNoMore is false, the layout is also told there is no more data. Both calls in
     * loadData pass true.
     */
    private void finishLoadMore(boolean isLoadNoMore) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
            if (!isLoadNoMore) {
                smartRefreshLayout.setNoMoreData(true);
            }
        }
    }

    /**
     * The adapter gets the same dataList instance and is told that all of its data changed, which
     * triggers a full rebind.
     */
    private void setDataNotify() {
        radioAdapter.setDatas(dataList);
        radioAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the related word in the recent list, keeping at most 10 entries.
     */
    private void setRelateData(String word) {
        if (AppConstants.hotWords.contains(word)) {
            return;
        }
        List<String> histotys = b.c(mActivity, "USER_RELATE_SEARCH_DATA");
        histotys.add(0, word);
        b.f(mActivity, "USER_RELATE_SEARCH_DATA", histotys.size() > 10 ? histotys.subList(0, 10) : histotys);
    }

    @Override
    public void itemClickMusicSeeall() {
        p_order = 0;
        p_if_tags = 0;
        EventReporter.reportSearchClick(4, "", search_type, word, 2, p_if_tags, p_order);
    }

    @Override
    public void itemClickMSeeall() {
        p_order = 0;
        p_if_tags = 0;
        EventReporter.reportSearchClick(4, "", search_type, word, 1, p_if_tags, p_order);
    }

    @Override
    public void itemClickPlaylistSeeall() {
        p_order = 0;
        p_if_tags = 0;
        EventReporter.reportSearchClick(4, "", search_type, word, 3, p_if_tags, p_order);
    }

    @Override
    public void itemClick(SearchAllBean.SearceAllSearchMovieDetail entity, int position) {
        p_order = 0;
        if (entity.best == 1 && !TextUtils.isEmpty(entity.board)) {
            p_if_tags = 3;
        } else {
            if (entity.best == 1 || entity.medit == 1) {
                p_if_tags = 1;
            } else if (!TextUtils.isEmpty(entity.board)) {
                p_if_tags = 2;
            } else {
                p_if_tags = 0;
            }
        }
        EventReporter.reportSearchClick(1, entity.id, search_type, word, 1, p_if_tags, position);
    }

    @Override
    public void itemClickEPSNum(SearchAllBean.SearceAllSearchMovieDetail entity, MovieTVSeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 item, int position, int index, boolean isLoadMore, List<MovieTVSeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> list) {
        int p_step = 0;
        if (position == 0) {
            p_step = 13;
        } else if (position == 1) {
            p_step = 14;
        } else if (position == 2) {
            p_step = 15;
        } else if (position == 3) {
            p_step = 16;
        } else if (position == 4) {
            p_step = 17;
        } else if (position == 5) {
            p_step = 18;
        }
        p_order = 0;
        if (entity.best == 1 && !TextUtils.isEmpty(entity.board)) {
            p_if_tags = 3;
        } else {
            if (entity.best == 1 || entity.medit == 1) {
                p_if_tags = 1;
            } else if (!TextUtils.isEmpty(entity.board)) {
                p_if_tags = 2;
            } else {
                p_if_tags = 0;
            }
        }
        EventReporter.reportSearchClick(p_step, entity.id, search_type, word, 1, p_if_tags, index);
        if (isLoadMore && position == 2) {
            UIHelper.openEpisodeList(getActivity(), entity.id, entity.title, search_type, word);
            return;
        }
        // when collapsed, positions 3..5 stand for the last three episodes
        if (isLoadMore && position == 3) {
            item = list.get(list.size() - 3);
        } else if (isLoadMore && position == 4) {
            item = list.get(list.size() - 2);
        } else if (isLoadMore && position == 5) {
            item = list.get(list.size() - 1);
        } else {
            item = list.get(position);
        }
        UIHelper.playEpisode(getActivity(), entity.id, entity.ssn_id + "", item.id + "", 4, 2, entity.title, 3, "", "", false);
    }

    @Override
    public void hotwordclick(String item) {
        p_order = 0;
        p_if_tags = 0;
        if (searchMovieFragment != null) {
            SearchFragment2.searchMode = 6;
            searchMovieFragment.gotoSearch(item, 6);
        }
        if (searchFragment != null) {
            SearchFragment.search_text_type = 6;
            searchFragment.gotoSearch(item, 6);
        }
        EventReporter.reportSearchClick(9, "", search_type, word, 4, p_if_tags, p_order);
    }

    @Override
    public void itemClick(SearchAllBean.SearceAllSearchYoutubeBean entity) {
        p_order = 0;
        p_if_tags = 0;
        EventReporter.reportSearchClick(1, entity.youtube_id, search_type, word, 2, p_if_tags, p_order);
        String songId = entity.youtube_id;
        String songCover = entity.name;
        Song song = new Song(songCover, songCover, "", songCover, songId);
        Playlist playList = new Playlist(song);
        playList.prepare();

        // DataSource.playList is created on first use so that playingIndex and addSong can be used
        // without a null check.
        if (DataSource.playList == null) {
            DataSource.playList = new Playlist();
        }
        int index;
        if (DataSource.playList.playingIndex != -1) {
            index = DataSource.playList.playingIndex;
        } else {
            index = DataSource.playList.playingIndex + 1;
            DataSource.playList.playingIndex = index;
        }
        index = DataSource.playList.playingIndex;
        DataSource.playList.addSong(song, index);
        UIHelper.playMusic(mActivity, DataSource.playList, 1,
                -2,
                false, 104, 1, null);
    }

    /**
     * The dialog's listeners send reports with steps 6 for add to playlist, 5 for play next and 7
     * for share, each marked as a song action. The dialog is shown only if it is not already
     * showing.
     */
    private void showOperatDialog(Song song) {
        // The banner is hidden while the dialog is open. On dismiss it comes back through
        // searchFragment when one was set, otherwise in this fragment's own container.
        BannerAdManager.getInstance(getActivity()).hideAd();
        SongOperateDialog opereatDialoge = new SongOperateDialog(getActivity(), null, song, 105, 4);
        opereatDialoge.setOnOperateListener(new SongOperateDialog.OnOperateListener() {
            @Override
            public void onAddToPlaylist() {
                p_order = 0;
                p_if_tags = 0;
                EventReporter.reportSearchClick(6, song.youtube_id, search_type, word, 2, p_if_tags, p_order);
            }

            @Override
            public void onPlayNext() {
                p_order = 0;
                p_if_tags = 0;
                EventReporter.reportSearchClick(5, song.youtube_id, search_type, word, 2, p_if_tags, p_order);
            }

            @Override
            public void onShare() {
                p_order = 0;
                p_if_tags = 0;
                EventReporter.reportSearchClick(7, song.youtube_id, search_type, word, 2, p_if_tags, p_order);
            }

            @Override
            public void onDownload(boolean isDown) {

            }
        });
        opereatDialoge.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (searchFragment != null) {
                    searchFragment.showAd();
                } else if (ll_adcontainer != null) {
                    showAd();
                }

            }
        });
        opereatDialoge.setShowType(1);
        opereatDialoge.setSearchWord(word);
        if (!opereatDialoge.isShowing())
            opereatDialoge.show();
    }

    @Override
    public void itemDown(SearchAllBean.SearceAllSearchYoutubeBean entity) {
        p_order = 0;
        p_if_tags = 0;
        EventReporter.reportSearchClick(2, entity.youtube_id, search_type, word, 2, p_if_tags, p_order);
        SpUtil.put(getActivity(), "IS_FIRST_CLICK_SEARCH_DOWNLOAD", true);
        if (!(getActivity() instanceof BaseActivity)) return;
        BaseActivity activity = (BaseActivity) getActivity();
        boolean mIsDownloadMode = PrefUtil.getBoolean(getActivity(), "DOWNLOAD_MODE", false);
        boolean mIsAutoDown = (boolean) SpUtil.get(getActivity(), "PRIORITY_SWITCH_STATUS", false);
        if (mIsDownloadMode || mIsAutoDown) {
            if (!isAdded()) return;
            if (entity != null) {
                String songId = entity.youtube_id;
                if (songId != null) {
                    Song song = new Song(entity.name, "", "", entity.artist_name, songId);
                    List<Song> list = new ArrayList<>();
                    list.add(song);
                    DialogUtil.showAddtoDownload(getActivity(), list, 7, new DialogUtil.DownLoadListener() {
                        @Override
                        public void onPosClickListener() {
                            if (radioAdapter != null) {
                                radioAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                    searchPoint.setIf_down_music(1);
                    searchPoint.setDown_music_numAdd();
                }
            }
        }
    }

    /**
     * Types 0 to 3 check the all, movie, TV show and trailers buttons of the adapter's movie
     * holder. Any other type, or a missing holder, changes nothing.
     */
    public void setClickRadioButton(int type) {
        if (type == 0) {
            if (radioAdapter.searMHolder != null) {
                radioAdapter.searMHolder.rb_all.setChecked(true);
            }
        }
        if (type == 1) {
            if (radioAdapter.searMHolder != null) {
                radioAdapter.searMHolder.rb_mov.setChecked(true);
            }
        }
        if (type == 2) {
            if (radioAdapter.searMHolder != null) {
                radioAdapter.searMHolder.rb_tv_show.setChecked(true);
            }
        }
        if (type == 3) {
            if (radioAdapter.searMHolder != null) {
                radioAdapter.searMHolder.rb_trailers.setChecked(true);

            }
        }
    }

    @Override
    public void checked(int rb_all) {

    }

    @Override
    public void itemMore(SearchAllBean.SearceAllSearchYoutubeBean entity) {
        if (entity != null) {
            Song song = new Song(entity.name + "", "", "", "", entity.youtube_id + "");
            song.setDuration("0");
            song.setViews("0");
            showOperatDialog(song);
        }

    }

    @Override
    public void itemClick(SearchAllBean.SearceAllPlayListBean entity) {
        p_order = 0;
        p_if_tags = 0;
        EventReporter.reportSearchClick(1, entity.getId() + "", search_type, word, 3, p_if_tags, p_order);

    }

    @Override
    public void itemClickSave(SearchAllBean.SearceAllPlayListBean entity, boolean isSave) {
        p_order = 0;
        p_if_tags = 0;
        if (isSave) {
            EventReporter.reportSearchClick(8, entity.getId() + "", search_type, word, 3, p_if_tags, p_order);
        } else {
            EventReporter.reportSearchClick(3, entity.getId() + "", search_type, word, 3, p_if_tags, p_order);
        }
    }

    /**
     * Switches the movie section to another movie type. A non-empty cached page list is shown at
     * once. Otherwise the type is fetched with the current page, split into pages of 9, added to
     * that type's cache and placed into the first type-0 section. Example: 20 results give pages
     * of 9, 9 and 2. An empty response puts an empty list in the section and caches nothing, so
     * the next switch to that type fetches again.
     */
    private void loadData(int type) {
        if (type == 0) {
            if (typeList0.size() > 0) {
                setShowData(typeList0);
                return;
            }
        }
        if (type == 2) {
            if (typeList1.size() > 0) {
                setShowData(typeList1);
                return;
            }
        }
        if (type == 1) {
            if (typeList2.size() > 0) {
                setShowData(typeList2);
                return;
            }
        }
        if (type == 3) {
            if (typeList3.size() > 0) {
                setShowData(typeList3);
                return;
            }
        }
        ly_progress.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);
        RadioApi.searchMovie(word, page, type, new ApiCallback() {
            @Override
            public void onFailed(int ret_code, String ret_msg) {
                // A failed fetch only hides the progress view. The retry button stays hidden and
                // the section keeps its current movies.
                if (ly_progress == null) return;
                ly_progress.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(int ret_code, String ret_msg) {
                if (ly_progress == null) return;
                ly_progress.setVisibility(View.GONE);
                ly_no_data.setVisibility(View.GONE);
                SearchMovieBean bean = JsonUtil.fromJson(ret_msg, SearchMovieBean.class);
                List<List<SearchAllBean.SearceAllSearchMovieDetail>> typeList01 = new ArrayList<>();
                if (bean == null || bean.data.mtt_list == null || bean.data.mtt_list.size() <= 0) {
                    for (int i = 0; i < dataList.size(); i++) {
                        SearchAllItem entity = dataList.get(i);
                        if (entity.type == 0) {
                            entity.mtt_list = typeList01;
                            break;
                        }
                    }
                } else {
                    // split into pages of 9 movies
                    List<List<SearchAllBean.SearceAllSearchMovieDetail>> typeList = new ArrayList<>();
                    List<SearchAllBean.SearceAllSearchMovieDetail> typeMovie = null;
                    for (int i = 0; i < bean.data.mtt_list.size(); i++) {
                        SearchAllBean.SearceAllSearchMovieDetail mtt = bean.data.mtt_list.get(i);
                        if (i % 9 == 0) {
                            typeMovie = new ArrayList<>();
                            typeList.add(typeMovie);
                        }
                        typeMovie.add(mtt);
                    }
                    if (type == 0) {
                        typeList0.addAll(typeList);
                    }
                    if (type == 2) {
                        typeList1.addAll(typeList);
                    }
                    if (type == 1) {
                        typeList2.addAll(typeList);
                    }
                    if (type == 3) {
                        typeList3.addAll(typeList);
                    }
                    for (int i = 0; i < dataList.size(); i++) {
                        SearchAllItem entity = dataList.get(i);
                        if (entity.type == 0) {
                            entity.mtt_list = typeList;
                            break;
                        }
                    }
                }
                setDataNotify();
            }
        });
    }

    /**
     * Only the first section of type 0 receives the list. If there is none, the adapter is still
     * told to refresh.
     */
    private void setShowData(List<List<SearchAllBean.SearceAllSearchMovieDetail>> typeList) {

        for (int i = 0; i < dataList.size(); i++) {
            SearchAllItem entity = dataList.get(i);
            if (entity.type == 0) {
                entity.mtt_list = typeList;
                break;
            }
        }
        setDataNotify();
    }

    /**
     * Sends the show report. The third argument is "1" when a best match was found (if_bestmatch
     * 3) and "0" otherwise, and the current charts_no count is sent with it.
     */
    public void setIsResume() {
        isShowSh = true;
        String isBag = if_bestmatch == 3 ? 1 + "" : 0 + "";
        EventReporter.reportSearchShow(source, 9, isBag, 1, word, "null", if_bestmatch, search_type, charts_no);
    }

    public void setFragment(SearchFragment fragment) {
        searchFragment = fragment;
    }

    public void setFragment(SearchFragment2 fragment2) {
        searchMovieFragment=fragment2;
    }

    /**
     * The banner goes into ll_adcontainer, which is null after onDestroyView. The dialog dismiss
     * listener checks it for null before calling this method.
     */
    public void showAd() {
        BannerAdManager.getInstance(getActivity()).showAd(ll_adcontainer);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unBind != null) {
            unBind.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
