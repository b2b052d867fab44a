/*
 * Renders a mixed result page in a RecyclerView. Each SearchSectionBean's type field picks one of
 * several row layouts: paged or grid movie groups, horizontal lists, keyword grids, cast tabs with
 * lazily fetched credits, topic or cast cards, IPTV and guide cards, a share card, and MREC ad
 * rows. Most row holders build a nested RecyclerView and adapter once when created, and each bind
 * only swaps the data and calls notifyDataSetChanged. The two listeners, the keyword and the mode
 * come from the owning screen and are forwarded to nested adapters or read on clicks, so their
 * values should be in place before rows are created.
 */
package com.music.youngradiopro.ui.adapter;

import com.music.youngradiopro.ui.activity.CastMoviesActivity;
import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.JsonUtils;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.SearchMovieBean;
import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.data.bean.AppGuideBean;
import com.music.youngradiopro.data.bean.CastWorksBean;
import com.music.youngradiopro.data.bean.GridModuleBean;
import com.music.youngradiopro.data.bean.IptvGuideBean;
import com.music.youngradiopro.data.bean.MovieFeedBean;
import com.music.youngradiopro.data.bean.ReplenishMovieBean;
import com.music.youngradiopro.data.bean.SearchAllBean;
import com.music.youngradiopro.data.bean.SearchSectionBean;
import com.music.youngradiopro.data.event.IndexEvent;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.ui.activity.Nqk3Activity;
import com.music.youngradiopro.ui.activity.MovieCollectionActivity;
import com.music.youngradiopro.ui.fragment.TabbedListFragment;
import com.music.youngradiopro.ui.widget.GridHZHView;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.ui.widget.AutoScrollRecyclerView;
import com.music.youngradiopro.util.AppPromoUtils;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ClickThrottle;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.MovieSelectionListener;
import com.music.youngradiopro.util.PremiumPromptHelper;
import com.music.youngradiopro.util.SpanHighlighter;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.view.PageSnapHelper;
import com.music.youngradiopro.view.SearchGuideListLayout;
import com.shapps.mintubeapp.utils.AppEventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：各类型模块（横向列表、明星、搜索等）渲染适配器。
 * 说明：
 * 1. 为 RecyclerView 提供多种 ViewHolder 渲染能力；
 * 2. 内部封装明星作品加载、广告插入与点击回调；
 * 3. 统一出口：setItems/setNavigationListener/setMovieSelectionListener 及 bindView 逻辑。
 */
public class MixedContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //region 变量区（集中定义）
    private List<SearchSectionBean> items = new ArrayList<>();
    /**
     * Activity used as the inflater source, as the context for layout managers, nested adapters
     * and ad loading, and as the origin of every screen launched from a row.
     */
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Handed only to StringListAdapter when a GridSectionViewHolder is constructed, so a listener
     * set after that holder exists does not reach its grid.
     */
    private NavigationListener listener;
    /**
     * Click sink shared by nested adapters and by this class. ShowcaseViewHolder captures it at
     * construction. bindCastList, bindLikeRow and bindSearchResults pass the current value again
     * on every bind, and click handlers read the field when the click happens.
     */
    private MovieSelectionListener adHelper;
    /**
     * Search keyword fixed at construction; tinted inside the search-header subtitle and passed to
     * SearchGuideListLayout and TopItemsAdapter.
     */
    private String keyword;
    /**
     * Only forwarded to TopItemsAdapter in TopicViewHolder.
     */
    private int mode;
    /**
     * May be null; used only to move its viewPager to page 1 when the "more" control of a movie
     * group is tapped.
     */
    private TabbedListFragment fragment;
    //endregion

    public interface NavigationListener {
        /**
         * This adapter never calls these methods itself; it only hands the listener to
         * StringListAdapter inside GridSectionViewHolder.
         */
        void onShareClick(String s);
        void onHeaderShown(int position);
    }
    /**
     * Stores references only. The inflater is created on the first onCreateViewHolder, and items
     * stays empty, giving a count of 0, until setItems runs.
     */
    public MixedContentAdapter(Activity activity, TabbedListFragment tabbedListFragment, String keyword, int mode) {
        this.activity = activity;
        this.keyword = keyword;
        this.mode = mode;
        this.fragment = tabbedListFragment;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The row's view type is the section's own type field, so that field must be one of the values
     * handled in onCreateViewHolder. An empty list falls back to the base implementation.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.size() > 0) {
            return items.get(position).type;
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * Replaces the whole list and always appends one blank section of type -1, so 4 sections give
     * a count of 5 with a placeholder as the last row. Null input leaves the current list
     * untouched. No notify call is made here, so the caller has to refresh the adapter afterwards.
     */
    public void setItems(List<SearchSectionBean> data) {
        if (data != null) {
            items.clear();
            items.addAll(data);
            SearchSectionBean advert = new SearchSectionBean();
            advert.type = -1;
            items.add(advert);
        }
    }

    /**
     * Dispatches on the holder class rather than the view type. PlaceholderViewHolder and
     * AdContainerViewHolder have no branch because their content is set once at creation; the ad
     * container requests its ad in its constructor, so rebinding those rows does nothing.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ShowcaseViewHolder) {
            bindMovieGroup((ShowcaseViewHolder) holder, position);
        }
        else if (holder instanceof GridSectionViewHolder) {
            bindWordRow((GridSectionViewHolder) holder, position);
        }
        else if (holder instanceof HorizontalListViewHolder) {
            bindLikeRow((HorizontalListViewHolder) holder, position);
        }
        else if (holder instanceof TabbedCastViewHolder) {
            bindCastList((TabbedCastViewHolder) holder, position);
        }
        else if (holder instanceof SearchHeaderViewHolder) {
            bindSearchResults((SearchHeaderViewHolder) holder, position);
        }
        else if (holder instanceof TopicViewHolder) {
            bindTopicOrCast((TopicViewHolder) holder, position);
        }
        else if (holder instanceof AdViewHolder) {
            bindShareData((AdViewHolder) holder, position);
        }
        else if (holder instanceof IptvGuideViewHolder) {
            bindIptvGuide((IptvGuideViewHolder) holder, position);
        }
        else if (holder instanceof GuideGridViewHolder) {
            bindGuideCard((GuideGridViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created once from the activity and reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }
        RecyclerView.ViewHolder holder = null;
        // Types 0, 8 and 9 share ShowcaseViewHolder, and bindMovieGroup tells them apart by type.
        // Type -3 builds its view in code instead of inflating a layout.
        switch (viewType) {
            case 2:
                // 横向卡片行
                holder = new HorizontalListViewHolder(inflater.inflate(R.layout.menuclr, parent, false));
                break;
            case 3:
                // 主题网格
                holder = new GridSectionViewHolder(inflater.inflate(R.layout.weekspch, parent, false));
                break;
            case 6:
                // 带封面的专辑或角色
                holder = new TopicViewHolder(inflater.inflate(R.layout.trappicturelttl, parent, false));
                break;
            case 4:
                // 角色选项卡切换
                holder = new TabbedCastViewHolder(inflater.inflate(R.layout.ideaexplicitscop, parent, false));
                break;
            case 5:
                // 搜索结果标题与网格
                holder = new SearchHeaderViewHolder(inflater.inflate(R.layout.thenfailurechng, parent, false));
                break;
            case 0:
            case 8:
            case 9:
                // 影片/专辑分组
                holder = new ShowcaseViewHolder(inflater.inflate(R.layout.justrefreshchck, parent, false));
                break;
            case -1:
                // 占位
                holder = new PlaceholderViewHolder(inflater.inflate(R.layout.lossfailurergrd, parent, false));
                break;
            case -2:
                // 广告容器
                holder = new AdContainerViewHolder(inflater.inflate(R.layout.turnagainstwdth, parent, false));
                break;
            case -3:
                // 分享入口卡片
                SearchGuideListLayout ad_band = new SearchGuideListLayout(parent.getContext(), keyword);
                holder = new AdViewHolder(ad_band);
                break;
            case 10:
                // IPTV 引导信息
                holder = new IptvGuideViewHolder(inflater.inflate(R.layout.hugeredirectpst, parent, false));
                break;
            case -4:
                // 引导网格
                holder = new GuideGridViewHolder(inflater.inflate(R.layout.ideamgc, parent, false));
                break;
        }
        return holder;
    }

    public void setMovieSelectionListener(MovieSelectionListener adHelper2) {
        this.adHelper = adHelper2;
    }

    public void setNavigationListener(NavigationListener listener2) {
        this.listener = listener2;
    }

    /**
     * 分组 2：横向卡片
     */
    public class HorizontalListViewHolder extends RecyclerView.ViewHolder {
        /**
         * Horizontal list row for type 2; its nested adapter is created once here, and bindLikeRow
         * only replaces its data.
         */
        AutoScrollRecyclerView listRecycler;
        TextView titleView;
        SearchListAdapter listAdapter;

        public HorizontalListViewHolder(View itemView) {
            super(itemView);
            this.listRecycler = (AutoScrollRecyclerView) itemView.findViewById(R.id.rl_aJG1);
            this.titleView = (TextView) itemView.findViewById(R.id.iv_aht2);
            // Horizontal orientation makes the nested list scroll sideways inside the vertical
            // page.
            LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(MixedContentAdapter.this.activity);
            horizontalLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            listRecycler.setLayoutManager(horizontalLayoutManager);
            listAdapter = new SearchListAdapter(activity);
            listRecycler.setAdapter(listAdapter);
        }
    }

    /**
     * 分组 3：关键词网格
     */
    private class GridSectionViewHolder extends RecyclerView.ViewHolder {
        /**
         * Keyword grid row for type 3; the title and listener are fixed at creation, and only the
         * word list changes per bind.
         */
        AutoScrollRecyclerView gridRecycler;
        TextView titleView;
        StringListAdapter topicGridAdapter;

        public GridSectionViewHolder(View itemView) {
            super(itemView);
            this.gridRecycler = (AutoScrollRecyclerView) itemView.findViewById(R.id.rl_aJG1);
            this.titleView = (TextView) itemView.findViewById(R.id.iv_aht2);
            // The title comes from a config entry when the holder is created, not from the bound
            // section.
            titleView.setText(ConfigHelper.getInstance().getConfigValue(737));
            // Two columns of keyword cells.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
            gridRecycler.setLayoutManager(gridLayoutManager);
            topicGridAdapter = new StringListAdapter(activity);
            // The listener captured here is whatever setNavigationListener stored before this row
            // was created.
            topicGridAdapter.setListener(listener);
            gridRecycler.setAdapter(topicGridAdapter);
        }
    }

    private void bindWordRow(GridSectionViewHolder holder, int position) {
        // Replaces the grid's words with the section's rltd_word list and refreshes the whole
        // nested adapter.
        SearchSectionBean bean = items.get(position);
        holder.topicGridAdapter.replaceItems(bean.rltd_word);
        holder.topicGridAdapter.notifyDataSetChanged();
    }

    /**
     * 分组 0：影片与专辑网格
     */
    public class ShowcaseViewHolder extends RecyclerView.ViewHolder {
        /**
         * Movie group row for types 0, 8 and 9. It holds two nested lists: a vertical paged list
         * and a three-column grid, and the bind shows only one of them.
         */
        AutoScrollRecyclerView tvRecycler;
        AutoScrollRecyclerView movieRecycler;
        TextView titleView;
        RelativeLayout moreLayout;
        TextView hintText;
        MovieSearchAdapter2 topicAdapter;
        private final SearchResultAdapter4 castAdapter;
        View iconView;

        public ShowcaseViewHolder(View itemView) {
            super(itemView);
            this.tvRecycler = (AutoScrollRecyclerView) itemView.findViewById(R.id.rl_aJG1);
            this.movieRecycler = (AutoScrollRecyclerView) itemView.findViewById(R.id.rl_aaS7);
            this.titleView = (TextView) itemView.findViewById(R.id.iv_aht2);
            this.moreLayout = (RelativeLayout) itemView.findViewById(R.id.btn_aQC7);
            this.hintText = (TextView) itemView.findViewById(R.id.rl_ahw4);
            this.iconView = (View) itemView.findViewById(R.id.iv_abI6);
            hintText.setText(ConfigHelper.getInstance().getConfigValue(443));
            // The vertical list gets a PageSnapHelper so that scrolling settles on whole pages.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            tvRecycler.setLayoutManager(linearLayoutManager);
            new PageSnapHelper().attachToRecyclerView(tvRecycler);
            topicAdapter = new MovieSearchAdapter2(activity);
            // The nested adapters keep the adHelper value set before this holder was built.
            topicAdapter.setActionListener(adHelper);
            tvRecycler.setAdapter(topicAdapter);
            // Three-column grid used by type 8 and 9 groups.
            movieRecycler.setLayoutManager(new GridLayoutManager(activity, 3));
            castAdapter = new SearchResultAdapter4(activity);
            castAdapter.setListener(adHelper);
            movieRecycler.setAdapter(castAdapter);
            // Reads adHelper when tapped, reports tab 4, then switches the owning fragment's pager
            // to page 1 when a fragment was given.
            moreLayout.setOnClickListener(v -> {
                adHelper.onTabSelected(4);
                if (fragment != null) {
                    fragment.viewPager.setCurrentItem(1);
                }
            });
        }
    }

    private void bindMovieGroup(ShowcaseViewHolder holder, int position) {
        // Splits mtt_list by medit. Entries with medit 1 go to the paged list and all others go to
        // the grid. For example, medit values 1, 0, 1, 2, 0 give 2 paged entries and 3 grid
        // entries.
        SearchSectionBean bean = items.get(position);
        List<SearchAllBean.SearceAllSearchMovieDetail> mattTv = bean.mtt_list;
        ArrayList<SearchAllBean.SearceAllSearchMovieDetail> topicList = new ArrayList<>();
        ArrayList<SearchAllBean.SearceAllSearchMovieDetail> mattRecommend = new ArrayList<>();
        for (SearchAllBean.SearceAllSearchMovieDetail guideAd : mattTv) {
            if (guideAd.medit == 1) {
                topicList.add(guideAd);
            } else {
                mattRecommend.add(guideAd);
            }
        }
        // Type 0 shows only the paged list; any other type shows only the grid. Both adapters
        // still receive their share of the data.
        if (bean.type == 0) {
            holder.tvRecycler.setVisibility(View.VISIBLE);
            holder.movieRecycler.setVisibility(View.GONE);
        } else {
            holder.tvRecycler.setVisibility(View.GONE);
            holder.movieRecycler.setVisibility(View.VISIBLE);
        }
        holder.topicAdapter.setMovies(topicList);
        holder.topicAdapter.notifyDataSetChanged();
        // The section type is passed along so the grid adapter can tell type 8 from type 9.
        holder.castAdapter.setItems(mattRecommend,bean.type);
        holder.castAdapter.notifyDataSetChanged();
        // An empty title hides the header; otherwise the title is shown.
        if (TextUtils.isEmpty(bean.title)) {
            holder.titleView.setVisibility(View.GONE);
        } else {
            holder.titleView.setText(bean.title);
            holder.titleView.setVisibility(View.VISIBLE);
        }
        // Checked last so that isNoTitle hides the header even when a title is present.
        if (bean.isNoTitle) {
            holder.titleView.setVisibility(View.GONE);
        }
    }

    /**
     * 分组 4：人物切换
     */
    public class TabbedCastViewHolder extends RecyclerView.ViewHolder {
        /**
         * Cast row for type 4: a horizontal cast strip above a card with movie and TV tabs, each
         * tab backed by its own horizontal list of credits.
         */
        CardView tabCard;
        TextView movieTab;
        TextView tvTab;
        LinearLayout tabRow;
        TextView movieTabButton;
        TextView tvTabButton;
        AutoScrollRecyclerView movieRecycler;
        AutoScrollRecyclerView tvRecycler;
        AutoScrollRecyclerView castRecycler;
        TextView titleView;
        SearchMovieAdapter castRowAdapter;
        SearchResultAdapter9 movieAdapter;
        SearchResultAdapter9 tvAdapter;

        public TabbedCastViewHolder(View itemView) {
            super(itemView);
            this.tabCard = (CardView) itemView.findViewById(R.id.ll_aJz6);
            this.movieTab = (TextView) itemView.findViewById(R.id.rl_aHa4);
            this.tvTab = (TextView) itemView.findViewById(R.id.sa_aHB2);
            movieTab.setText(ConfigHelper.getInstance().getConfigValue(124));
            tvTab.setText(ConfigHelper.getInstance().getConfigValue(204));
            this.tabRow = (LinearLayout) itemView.findViewById(R.id.sa_aEY6);
            this.movieTabButton = (TextView) itemView.findViewById(R.id.ll_aNo2);
            this.tvTabButton = (TextView) itemView.findViewById(R.id.sp_aNq5);
            this.tvRecycler = (AutoScrollRecyclerView) itemView.findViewById(R.id.rl_aqA6);
            this.movieRecycler = (AutoScrollRecyclerView) itemView.findViewById(R.id.fl_aqB7);
            this.castRecycler = (AutoScrollRecyclerView) itemView.findViewById(R.id.fl_aEO2);
            this.titleView = (TextView) itemView.findViewById(R.id.iv_aht2);
            // The cast strip scrolls horizontally; its data comes from rltd_cast in bindCastList.
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            manager.setOrientation(RecyclerView.HORIZONTAL);
            castRecycler.setLayoutManager(manager);
            castRowAdapter = new SearchMovieAdapter(MixedContentAdapter.this.activity);
            castRecycler.setAdapter(castRowAdapter);
            titleView.setText(ConfigHelper.getInstance().getConfigValue(1320));
            movieAdapter = new SearchResultAdapter9(MixedContentAdapter.this.activity);
            movieRecycler.setAdapter(movieAdapter);
            LinearLayoutManager movieManager = new LinearLayoutManager(activity);
            movieManager.setOrientation(RecyclerView.HORIZONTAL);
            movieRecycler.setLayoutManager(movieManager);
            tvAdapter = new SearchResultAdapter9(activity);
            tvRecycler.setAdapter(tvAdapter);
            LinearLayoutManager tvManager = new LinearLayoutManager(activity);
            tvManager.setOrientation(RecyclerView.HORIZONTAL);
            tvRecycler.setLayoutManager(tvManager);
            // The two tab buttons swap between the same two background drawables and show only the
            // matching list. The tab state lives only in these views.
            movieTabButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    movieTabButton.setBackgroundResource(R.drawable.bandinsteadcrz);
                    tvTabButton.setBackgroundResource(R.drawable.viceampersandlbl);
                    movieRecycler.setVisibility(View.VISIBLE);
                    tvRecycler.setVisibility(View.GONE);
                }
            });
            tvTabButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    movieTabButton.setBackgroundResource(R.drawable.viceampersandlbl);
                    tvTabButton.setBackgroundResource(R.drawable.bandinsteadcrz);
                    movieRecycler.setVisibility(View.GONE);
                    tvRecycler.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private void bindCastList(TabbedCastViewHolder holder, int position) {
        // Listeners are reassigned on every bind so that the nested adapters and the cast click
        // handler see the current adHelper and the current castList.
        List<SearchAllBean.SearceAllSearchMovieDetail> castList = items.get(position).rltd_cast;
        holder.castRowAdapter.replaceItems(castList);
        holder.castRowAdapter.notifyDataSetChanged();
        holder.movieAdapter.setListener(adHelper);
        holder.tvAdapter.setListener(adHelper);
        holder.castRowAdapter.setListener(new SearchMovieAdapter.SearchMovieClickListener() {
            @Override
            public void onItemClick(SearchAllBean.SearceAllSearchMovieDetail detail, int pos) {
                // The tap is reported first, with the cast entry and its position in the strip.
                if (MixedContentAdapter.this.adHelper != null) {
                    MixedContentAdapter.this.adHelper.onMovieClicked(detail, pos);
                }
                // Only one entry is marked: every cast's new_flag is reset to "0", then the tapped
                // one gets "1", and the strip is redrawn to show the change.
                for (SearchAllBean.SearceAllSearchMovieDetail cast : castList) {
                    cast.new_flag = "0";
                }
                castList.get(pos).new_flag = "1";
                holder.castRowAdapter.notifyDataSetChanged();
                // Fetches the tapped cast's credits with isShow true, so tabRow is visible while
                // the request runs.
                loadCastCredits(holder.tabRow, castList.get(pos).id, holder.movieAdapter, holder.tvAdapter, holder.movieTab, holder.tvTab, holder.movieRecycler, holder.tvRecycler, true, holder.tabCard);
            }
        });
        // Each bind requests the credits of the first cast entry. isShow is false, so tabRow is
        // not shown for this load.
        loadCastCredits(holder.tabRow, castList.get(0).id, holder.movieAdapter, holder.tvAdapter, holder.movieTab, holder.tvTab, holder.movieRecycler, holder.tvRecycler, false, holder.tabCard);
    }

    /**
     * Fetches one cast member's works by id and fills the movie and TV lists from the JSON reply.
     * The tab labels and the card are hidden when their lists are empty, and tabRow is hidden when
     * the request ends, whether it succeeds or fails.
     */
    private void loadCastCredits(final LinearLayout tabRow, String star_id, SearchResultAdapter9 movieAdapter, SearchResultAdapter9 tvAdapter, TextView tvMovie, TextView tvTv, AutoScrollRecyclerView rvMovie, AutoScrollRecyclerView rvTv, boolean isShow, CardView tabCard) {
        // The card is shown before the request starts. Only a reply in which both lists are empty
        // hides it again.
        tabCard.setVisibility(View.VISIBLE);
        if (isShow) {
            tabRow.setVisibility(View.VISIBLE);
        }
        ApiRequests.postStringV(star_id, new ApiCallback2() {
            @Override
            public void onFailure(int code, String msg) {
                // On failure only tabRow is hidden; the lists keep their previous contents.
                tabRow.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(int code, String msg) {
                tabRow.setVisibility(View.GONE);
                // If the body does not parse or has no data, nothing changes except the hidden
                // tabRow.
                CastWorksBean starList = JsonUtils.fromJson(msg, CastWorksBean.class);
                if (starList != null && starList.getData() != null) {
                    final List<MovieListBean.DataBeanX.DataBean.Movies20Bean> movies = starList.getData().getCast_movie();
                    final List<MovieListBean.DataBeanX.DataBean.Movies20Bean> mtv = starList.getData().getCast_tvshow();
                    // The movie tab label is hidden when the movie list is null or empty.
                    if (movies == null || movies.size() <= 0) {
                        tvMovie.setVisibility(View.GONE);
                    } else {
                        tvMovie.setVisibility(View.VISIBLE);
                    }
                    movieAdapter.setMovies(movies);
                    movieAdapter.notifyDataSetChanged();
                    // Jumps back to the first item so a new cast's credits don't open at the old
                    // scroll offset.
                    rvMovie.scrollToPosition(0);
                    if (mtv == null || mtv.size() <= 0) {
                        tvTv.setVisibility(View.GONE);
                    } else {
                        tvTv.setVisibility(View.VISIBLE);
                    }
                    // Hides the whole card only when both labels are hidden. For example, 0 movies
                    // and 3 TV shows keep the card with just the TV label visible.
                    if (tvMovie.getVisibility() == View.GONE && tvTv.getVisibility() == View.GONE) {
                        tabCard.setVisibility(View.GONE);
                    }
                    tvAdapter.setMovies(mtv);
                    tvAdapter.notifyDataSetChanged();
                    rvTv.scrollToPosition(0);
                }
            }
        });
    }

    /**
     * 分组 5：搜索结果
     */
    public class SearchHeaderViewHolder extends RecyclerView.ViewHolder {
        /**
         * Search header row for type 5: a title, a keyword subtitle, a three-column result grid, a
         * "more" control and an ad slot.
         */
        TextView moreButton;
        IconImageView iconView;
        TextView subtitleText;
        RelativeLayout adContainer;
        AutoScrollRecyclerView gridRecycler;
        TextView titleView;
        SearchResultAdapter5 imageGridAdapter;

        public SearchHeaderViewHolder(View itemView) {
            super(itemView);
            this.moreButton = (TextView) itemView.findViewById(R.id.sp_aAq0);
            this.iconView = (IconImageView) itemView.findViewById(R.id.fl_aQe9);
            this.subtitleText = (TextView) itemView.findViewById(R.id.fl_aQE8);
            this.adContainer = (RelativeLayout) itemView.findViewById(R.id.iv_aKT8);
            iconView.setMyImageDrawable(561);
            gridRecycler = (AutoScrollRecyclerView) itemView.findViewById(R.id.rl_aJG1);
            titleView = (TextView) itemView.findViewById(R.id.iv_aht2);
            // Results are laid out three per row.
            gridRecycler.setLayoutManager(new GridLayoutManager(activity, 3));
            imageGridAdapter = new SearchResultAdapter5(activity);
            gridRecycler.setAdapter(imageGridAdapter);
            titleView.setText(ConfigHelper.getInstance().getConfigValue(1322));
            // The subtitle joins two config texts around the keyword with a line break between
            // them, and colorMatches tints each occurrence of the keyword. For example, the
            // keyword "jazz" is tinted wherever it appears in the joined text.
            String desc = ConfigHelper.getInstance().getConfigValue(1429)+keyword+"\n"+ConfigHelper.getInstance().getConfigValue(1430);
            SpannableString title =  SpanHighlighter.colorMatches(
                    activity.getResources().getColor(R.color.rl_apk), desc, keyword);
            subtitleText.setText(title);
            // The ad is requested once per holder when it is created, not on each bind.
            loadAd(adContainer, this);
        }
    }

    private class TopicViewHolder extends RecyclerView.ViewHolder {
        /**
         * Card row for type 6, showing either a topic with a count line or a cast member with a
         * cover and separate movie and TV counts.
         */
        RelativeLayout rootLayout;
        CardView cardView;
        IconImageView iconView;
        TextView titleView;
        TextView movieCountText;
        TextView tvCountText;
        RecyclerView recyclerView;
        TopItemsAdapter castHorizontalAdapter;
        GridHZHView gridHzhView;
        public TopicViewHolder(View itemView) {
            super(itemView);
            this.rootLayout = (RelativeLayout) itemView.findViewById(R.id.rv_aJO2);
            this.cardView = (CardView) itemView.findViewById(R.id.rl_ajh9);
            this.iconView = (IconImageView) itemView.findViewById(R.id.ll_akN6);
            this.titleView = (TextView) itemView.findViewById(R.id.ll_aJl9);
            this.movieCountText = (TextView) itemView.findViewById(R.id.sp_aJw0);
            this.tvCountText = (TextView) itemView.findViewById(R.id.rl_aEr9);
            this.recyclerView = (RecyclerView) itemView.findViewById(R.id.iv_aIC1);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext());
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            // The nested horizontal adapter receives the constructor keyword and mode.
            castHorizontalAdapter = new TopItemsAdapter(itemView.getContext(), keyword, mode);
            recyclerView.setAdapter(castHorizontalAdapter);
            gridHzhView = (GridHZHView) itemView.findViewById(R.id.rl_aBb7);
        }
    }

    /**
     * 分组 6：专辑或人物召唤
     */
    private void bindTopicOrCast(TopicViewHolder holder, int position) {
        // A non-null topicInfo takes precedence. castInfo is used only when topicInfo is null, and
        // a section with neither leaves the row's views as they were.
        SearchSectionBean item = items.get(position);
        if (item.topicInfo != null) {
            // Topics have no cover, so the cover card is hidden.
            holder.cardView.setVisibility(View.GONE);
            holder.titleView.setText(item.topicInfo.getTitle());
            // Type "1" appends the label from config 124 and type "2" the one from config 204,
            // with the count tinted. For example, "7" gives "7 " plus the label, with 7 colored.
            // Any other type leaves the count text unchanged.
            if (TextUtils.equals(item.topicInfo.getType(), "1")) {
                String netName = item.topicInfo.getMtv_cnt() + " " + ConfigHelper.getInstance().getConfigValue(124);
                SpannableString s = SpanHighlighter.colorMatches(AppUiUtils.getColorById(R.color.rl_aIE), netName, item.topicInfo.getMtv_cnt());
                holder.movieCountText.setText(s);
            } else if (TextUtils.equals(item.topicInfo.getType(), "2")) {
                String netName = item.topicInfo.getMtv_cnt() + " " + ConfigHelper.getInstance().getConfigValue(204);
                SpannableString s = SpanHighlighter.colorMatches(AppUiUtils.getColorById(R.color.rl_aIE), netName, item.topicInfo.getMtv_cnt());
                holder.movieCountText.setText(s);
            }
            // The click reports a detail object that carries only dub and id, using the position
            // captured at bind time, then opens the collection screen. Type "1" opens it as
            // TYPE_MOVIE and every other type as TYPE_TV.
            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (adHelper != null) {
                        SearchAllBean.SearceAllSearchMovieDetail detail = new SearchAllBean.SearceAllSearchMovieDetail();
                        detail.dub = ConfigHelper.decryptAes("","");
                        detail.id = item.topicInfo.getId();
                        adHelper.onMovieClicked(detail, position);
                    }
                    MovieCollectionActivity.launch(activity, item.topicInfo.getId(), item.topicInfo.getTitle(), TextUtils.equals(item.topicInfo.getType(), "1") ? MovieCollectionActivity.TYPE_MOVIE : MovieCollectionActivity.TYPE_TV, "", "1", ConfigHelper.decryptAes("",""));
                }
            });
            // Hands the same topic to the nested horizontal list.
            holder.castHorizontalAdapter.setTopData(item.topicInfo);
        } else if (item.castInfo != null) {
            // The cast branch shows the cover card and loads the cover image, with a fallback
            // drawable.
            holder.cardView.setVisibility(View.VISIBLE);
            ImageLoader.loadUrlAsBitmapSized(activity, holder.iconView, item.castInfo.getCover(), R.drawable.slowautomaticrng);
            holder.titleView.setText(item.castInfo.getName());
            // The movie count is hidden when it is empty or "0". Otherwise it shows the count plus
            // the config 124 label with the number tinted; "12", for example, gives "12 " plus the
            // label.
            if (TextUtils.isEmpty(item.castInfo.getMcnt()) || TextUtils.equals(item.castInfo.getMcnt(), "0")) {
                holder.movieCountText.setVisibility(View.GONE);
            } else {
                holder.movieCountText.setVisibility(View.VISIBLE);
                String netName = item.castInfo.getMcnt() + " " + ConfigHelper.getInstance().getConfigValue(124);
                SpannableString s = SpanHighlighter.colorMatches(AppUiUtils.getColorById(R.color.rl_aIE), netName, item.castInfo.getMcnt());
                holder.movieCountText.setText(s);
            }
            // The TV count follows the same rule, using the tcnt value and the config 204 label.
            if (TextUtils.isEmpty(item.castInfo.getTcnt()) || TextUtils.equals(item.castInfo.getTcnt(), "0")) {
                holder.tvCountText.setVisibility(View.GONE);
            } else {
                holder.tvCountText.setVisibility(View.VISIBLE);
                String netName = item.castInfo.getTcnt() + " " + ConfigHelper.getInstance().getConfigValue(204);
                SpannableString s = SpanHighlighter.colorMatches(AppUiUtils.getColorById(R.color.rl_aIE), netName, item.castInfo.getTcnt());
                holder.tvCountText.setText(s);
            }
            // The tap reports the cast id through adHelper when one is set, then always opens
            // CastMoviesActivity with the id, name and cover.
            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (adHelper != null) {
                        SearchAllBean.SearceAllSearchMovieDetail detail = new SearchAllBean.SearceAllSearchMovieDetail();
                        detail.dub = ConfigHelper.decryptAes("","");
                        detail.id = item.castInfo.getId();
                        adHelper.onMovieClicked(detail, position);
                    }
                    CastMoviesActivity.start(activity, item.castInfo.getId(), item.castInfo.getName(), item.castInfo.getCover());
                }
            });
        }
    }

    private void bindSearchResults(SearchHeaderViewHolder holder, int position) {
        // Fills the grid from replenish_data and re-wires both click paths on every bind.
        List<SearchMovieBean.SearchMovieDetailBean2> results = items.get(position).replenish_data;
        holder.imageGridAdapter.setResults(results);
        holder.imageGridAdapter.notifyDataSetChanged();
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adHelper != null) {
                    // Tab 25 is reported only when adHelper is set. The screen is opened with type
                    // 1 in either case.
                    adHelper.onTabSelected(25);
                }
                Nqk3Activity.startWithType(activity, 1);
            }
        });
        holder.imageGridAdapter.setOnResultClickListener(adHelper);
    }

    /**
     * Uses rltd_like when it is present and falls back to mat_list. The flag depends only on
     * whether mat_list is non-null, so a section with both lists shows rltd_like with the flag set
     * to true.
     */
    private void bindLikeRow(HorizontalListViewHolder holder, int position) {
        List<SearchAllBean.SearceAllSearchMovieDetail> items2;
        SearchSectionBean item = items.get(position);
        if (item.rltd_like != null) {
            items2 = item.rltd_like;
        } else {
            items2 = item.mat_list;
        }
        holder.titleView.setText(item.title);
        holder.listAdapter.setItems(items2, item.mat_list != null);
        holder.listAdapter.notifyDataSetChanged();
        holder.listAdapter.setListener(adHelper);
    }

    /**
     * IPTV guide row for type 10: two images, a title and a description.
     */
    private class IptvGuideViewHolder extends RecyclerView.ViewHolder {
        IconImageView leftImage;
        IconImageView rightImage;
        TextView titleText;
        TextView descText;

        public IptvGuideViewHolder(View itemView) {
            super(itemView);
            leftImage = itemView.findViewById(R.id.rl_aBz7);
            rightImage = itemView.findViewById(R.id.rv_acg4);
            titleText = itemView.findViewById(R.id.sa_aPG5);
            descText = itemView.findViewById(R.id.rl_aaQ6);
        }
    }

    /**
     * A section without iptv_guide returns before touching the views, and no click handler is set.
     */
    private void bindIptvGuide(IptvGuideViewHolder holder, int position) {
        SearchSectionBean bean = items.get(position);
        IptvGuideBean guideAd = bean.iptv_guide;
        if (guideAd == null) return;
        // The left image shows the cover and the right one shows icon1, both with the same
        // fallback drawable.
        ImageLoader.loadUrlAsBitmapSized(activity, holder.leftImage, guideAd.cover, R.drawable.slowautomaticrng);
        ImageLoader.loadUrlAsBitmapSized(activity, holder.rightImage, bean.iptv_guide.icon1, R.drawable.slowautomaticrng);
        holder.titleText.setText(bean.iptv_guide.title);
        holder.descText.setText(bean.iptv_guide.text1);
        holder.itemView.setOnClickListener(v -> {
            // The click is reported before the null and fast-click checks, so every tap is counted
            // even when it is then ignored.
            EventReporter.reportClick(4,"12","0","");
            if (bean == null || bean.iptv_guide == null) return;
            // Repeated taps within ClickThrottle's window are dropped, so only one dialog opens.
            if (ClickThrottle.isFastClick()) return;
            // Turns the IPTV data into an app-guide request with fixed type "1" and guide_type 6,
            // then shows the promo dialog.
            AppGuideBean context = new AppGuideBean();
            context.link1 = bean.iptv_guide.klink;
            context.app_name = bean.iptv_guide.app_name;
            context.type = "1";
            context.guide_type = 6;
            context.text2 = bean.iptv_guide.n;
            AppPromoUtils.showDialog(activity, context);
        });
    }

    /**
     * Empty row for the type -1 section that setItems appends at the end.
     */
    private class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        public PlaceholderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Share card row for type -3, whose view is the SearchGuideListLayout created in
     * onCreateViewHolder.
     */
    private class AdViewHolder extends RecyclerView.ViewHolder {
        public SearchGuideListLayout typeInterfereView;
        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
            // Full screen width, and a height of -2, which is LayoutParams.WRAP_CONTENT, so the
            // card takes only as much height as its content needs.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(DeviceInfo3.getScreenWidth(activity), -2);
            itemView.setLayoutParams(layoutParams);
            // The field is set only when the view is a SearchGuideListLayout; onCreateViewHolder
            // always passes one.
            if (itemView instanceof SearchGuideListLayout) {
                typeInterfereView =  (SearchGuideListLayout) itemView;
            }
        }
    }

    /**
     * MREC ad row for type -2. The ad is requested once in the constructor, and the row has no
     * per-position binding.
     */
    private class AdContainerViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout adContainer;
        public AdContainerViewHolder(View itemView) {
            super(itemView);
            this.adContainer = (RelativeLayout) itemView.findViewById(R.id.iv_aKT8);
            loadAd(adContainer, this);
        }
    }

    private void bindShareData(AdViewHolder holder, int position) {
        // Passes the section's shareData to the card view.
        SearchSectionBean bean = items.get(position);
        holder.typeInterfereView.bindData(bean.shareData);
    }

    /**
     * Asks BannerAdManager to show an MREC ad in the container. Once it loads, a dismiss control
     * is added through showAdDialog with action 1.
     */
    public void loadAd(final RelativeLayout container, final RecyclerView.ViewHolder holder) {
        BannerAdManager.getInstance().showMrecWithCallback(container, new BannerAdManager.BannerLoadCallback() {
            @Override
            public void onAdLoaded() {
                showAdDialog(activity,container,1,holder);
            }
        }, activity);

    }
    /**
     * Adds a dismiss control to an ad container. Its click empties the container, refreshes the
     * list according to action, then announces the row's position.
     */
    private void showAdDialog(Context context, final RelativeLayout container, final int action, final RecyclerView.ViewHolder holder) {
        PremiumPromptHelper.addDismissButton(context, container, action, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the ad views first clears the slot before the list is redrawn.
                container.removeAllViews();
                // Action 1 redraws every row. Action 2 notifies removal at the holder's position
                // and a change for every row after it; at position 3 with 8 items, for example, 5
                // rows are marked changed. The items list itself is not edited in either case.
                if (action == 1) {
                    notifyDataSetChanged();
                } else if (action == 2){
                    notifyItemRemoved(holder.getLayoutPosition());
                    notifyItemRangeChanged(holder.getLayoutPosition(), items.size() - holder.getLayoutPosition());
                }
                // Posts an IndexEvent carrying the holder's position on the app event bus, then
                // reports the ad action.
                AppEventBus.getInstance().post(new IndexEvent(holder.getLayoutPosition()));
                EventReporter.reportAdAction(2,7);
            }
        });
    }

    /**
     * Guide grid row for type -4; all of its content comes from GridHZHView.bindData.
     */
    private class GuideGridViewHolder extends RecyclerView.ViewHolder {
        GridHZHView guideGrid;
        public GuideGridViewHolder(View itemView) {
            super(itemView);
            this.guideGrid = (GridHZHView) itemView.findViewById(R.id.rl_aBb7);
        }
    }

    private void bindGuideCard(GuideGridViewHolder holder, int position) {
        // Binds the section's zhguide module with the fixed second argument "1".
        GridModuleBean guide = items.get(position).zhguide;
        holder.guideGrid.bindData(guide, "1");
    }

}
