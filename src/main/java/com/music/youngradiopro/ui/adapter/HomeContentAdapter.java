/*
 * Drives a RecyclerView feed of mixed home sections, turning each ContentDetailBean in one list
 * into one of many row layouts: banners, cover flows, horizontal card rows, grids, a notice strip,
 * a video card and single movie tiles. getItemViewType picks a numeric view type from the bean's
 * explicit type or from its data_type and display_type. onCreateViewHolder builds the matching
 * holder, most of them spanning the full width of a staggered grid, and onBindViewHolder
 * dispatches by holder class to one bind method per row kind. Bind methods wire clicks that send
 * analytics through EventReporter and then open activities, dialogs or links. One injected
 * ExoPlayer plays the video card muted and switches to a fallback link on error, and a singleton
 * event bus triggers full refreshes and re-localization of cached holders.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import callback.Refreshable;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.data.bean.BkqaBean;
import com.music.youngradiopro.data.bean.ContentCategories;
import com.music.youngradiopro.data.bean.ContentDetailBean;
import com.music.youngradiopro.data.bean.FavoriteBean;
import com.music.youngradiopro.data.bean.GuideBean;
import com.music.youngradiopro.data.bean.HomeConfigBean;
import com.music.youngradiopro.data.bean.PopupBean;
import com.music.youngradiopro.data.bean.TrackBean;
import com.music.youngradiopro.data.bean.HomeListBean;
import com.music.youngradiopro.data.bean.LinkParamsBean;
import com.music.youngradiopro.data.bean.ParamListBean;
import com.music.youngradiopro.data.bean.MessageBean;
import com.music.youngradiopro.data.event.IndexEvent;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager2;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.ui.activity.CategoryTabsActivity;
import com.music.youngradiopro.ui.activity.Nqk3Activity;
import com.music.youngradiopro.ui.activity.WsejActivity;
import com.music.youngradiopro.ui.activity.MainActivity;
import com.music.youngradiopro.ui.activity.MessageListActivity;
import com.music.youngradiopro.ui.activity.MovieCollectionActivity;
import com.music.youngradiopro.ui.activity.V3wpActivity;
import com.music.youngradiopro.ui.activity.CategoryListActivity;
import com.music.youngradiopro.ui.dialogs.BrandAdDialog;
import com.music.youngradiopro.ui.dialogs.BrandGridDialog;
import com.music.youngradiopro.ui.dialogs.ImageTimerDialog;
import com.music.youngradiopro.ui.dialogs.UpdateNoticeDialog;
import com.music.youngradiopro.ui.widget.BaseViewPager;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.ui.widget.LoopViewPager;
import com.music.youngradiopro.ui.widget.coverflow.CoverFlowView;
import com.music.youngradiopro.ui.widget.sivin.BannerPagerView;
import com.music.youngradiopro.util.PremiumPromptHelper;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppInfoHelper;
import com.music.youngradiopro.util.AppPromoUtils;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.AutoPlayHelper;
import com.music.youngradiopro.util.ClickThrottle;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.AppPaths;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.SpanHighlighter;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.view.CategoryEntryView;
import com.music.youngradiopro.view.NoticeView;
import com.music.youngradiopro.view.PageIndicatorView;
import com.music.youngradiopro.view.PageSnapHelper;
import com.music.youngradiopro.view.card.SimpleOverlayAdapter;
import com.shapps.mintubeapp.utils.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import analytics.ToastUtils;

/**
 * Holders are inner classes, so each reads the adapter's activity, pageKey, mode and screenWidth
 * directly. items is the only source of row data: the position handed to every bind method indexes
 * straight into it, so the list and the notifications sent to RecyclerView must stay in step.
 */
public class HomeContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * currentBean and headBean are stored only by the three-argument setItems and are read back
     * through the static accessors near the end of the class.
     */
    private ContentDetailBean currentBean;
    public RelativeLayout footerLayout;
    private PopupBean.DataBean5 popupData;
    private LayoutInflater inflater;
    /**
     * Set through setPlayer and cleared by releasePlayerListeners. While it is null, bindVideoCard
     * skips all playback wiring and the card shows only its still image.
     */
    public ExoPlayer activePlayer;
    private ItemSelectionListener itemSelectionListener;
    /**
     * playerView, playUrl, fallbackUrl and the two listeners are filled together by setupPlayer
     * and read by startPlayback and VideoCardHolder.playFromUrl. Each bind of a video card
     * overwrites all five, so they always describe the most recently bound card.
     */
    private StyledPlayerView playerView;
    private String playUrl;
    private String fallbackUrl;
    private Player.Listener primaryListener;
    private Player.Listener secondaryListener;
    private ContentDetailBean headBean;
    /**
     * The list object is never replaced: setItems clears and refills it and the ad close handler
     * removes from it, so a reference obtained through getItems stays current.
     */
    private List<ContentDetailBean> items = new ArrayList<>();
    /**
     * -1 means the feed has no tab, which is what the first constructor leaves. Any other value
     * makes SectionHeaderHolder hide its tip text.
     */
    private int tabIndex = -1;
    private boolean flagEnabled = false;
    /**
     * Keyed by view type, so it holds only the most recently created holder of each cached type
     * (-3, 3, 6, 8, 13 and 14). A second holder of the same type replaces the first, and only the
     * one still in the map is refreshed on a language change.
     */
    Map<Integer, Refreshable> holderCache = new HashMap<>();
    /**
     * Counts automatic starts across all auto-play rows of this adapter. It is incremented only in
     * bindAutoPlayRow and nothing in this class resets it, so once it reaches 3 no later bind
     * starts playback by itself.
     */
    private int bannerShowCount = 0;
    private List<RelativeLayout> layoutCache = new ArrayList<>();
    private Activity activity;
    private String pageKey;
    /**
     * 0 selects reporting source 3 in most click reports and any other value selects source 4. It
     * is also passed on to the history, small-tag and other child adapters.
     */
    private int mode;
    /**
     * Pixel width read once at construction. Every holder size and margin is derived from it,
     * mostly in units of screenWidth / 1000 with integer division: a 1080-pixel screen gives unit
     * 1, a 2160-pixel screen unit 2, and anything under 1000 pixels unit 0, which collapses those
     * margins to zero.
     */
    private final int screenWidth;
    private int defaultSpan;
    private String sourceTag;

    /**
     * Constructor for a feed without a tab. tabIndex stays -1 and sourceTag is empty, so
     * category-tab launches from this adapter pass an empty tag. Subscribing to the event bus is
     * the last step, and every adapter instance adds its own subscription.
     */
    public HomeContentAdapter(Activity activity, int mode, String pageKey, int spanCount) {
        this.activity = activity;
        this.pageKey = pageKey;
        this.mode = mode;
        screenWidth = DeviceInfo3.getScreenWidth(activity);
        initialize();
        defaultSpan = spanCount;
        this.sourceTag = "";
        subscribeEvents();
    }

    /**
     * Tabbed variant. It also stores tabIndex, which hides the header tip whenever it is not -1,
     * and sourceTag, which is forwarded to CategoryTabsActivity launches and to ChartsAdapter.
     */
    public HomeContentAdapter(Activity activity, int mode, String pageKey, int tabIndex, int spanCount, String sourceTag) {
        this.activity = activity;
        this.pageKey = pageKey;
        this.tabIndex = tabIndex;
        this.mode = mode;
        screenWidth = DeviceInfo3.getScreenWidth(activity);
        initialize();
        defaultSpan = spanCount;
        this.sourceTag = sourceTag;
        subscribeEvents();
    }

    // Re-applies the localized texts of the cached holders.
    private void refreshCachedHolders() {
        // Null map entries are skipped. An exception from any refresh ends the whole loop
        // silently, so holders iterated after the failing one keep their old texts until they are
        // rebound.
        try {
            if (!holderCache.isEmpty()) {
                for (Integer key : holderCache.keySet()) {
                    Refreshable refreshable = holderCache.get(key);
                    if (refreshable == null) {
                        continue;
                    }
                    refreshable.refresh();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Used for view type 7 (data_type "5" with display_type "2"). A fresh horizontal
     * LinearLayoutManager is installed on every bind because BannerRowHolder sets none. The second
     * argument to the row adapter is true only when moreTitle is non-empty.
     */
    private void bindBannerRow(BannerRowHolder holder, int position) {
        ContentDetailBean bean = items.get(position);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.listView.setLayoutManager(manager);
        holder.rowAdapter.setData(bean.bannerData, !TextUtils.isEmpty(bean.moreTitle), bean.secdisplayname, bean.mlist_id,
                bean.videoType, bean.data_type, bean.secname);
        holder.rowAdapter.notifyDataSetChanged();
    }

    /**
     * Three-column grid for view type 8 (data_type "5" without display_type "2"). The more bar is
     * shown only when moreflag is exactly "1"; any other value, null included, hides it.
     */
    private void bindSectionGrid(SectionGridHolder holder, int position) {
        ContentDetailBean bean = items.get(position);
        holder.listView.setLayoutManager(new GridLayoutManager(activity, 3));
        if (TextUtils.equals(bean.moreflag, "1")) {
            holder.moreLayout.setVisibility(View.VISIBLE);
        } else {
            holder.moreLayout.setVisibility(View.GONE);
        }
        // Every bind resets the change button to its idle look: arrow visible, spinner hidden,
        // default label. This is the only place the spinner is cleared, so after a reload the host
        // has to rebind this row.
        holder.refreshIcon.setVisibility(View.VISIBLE);
        holder.loadingBar.setVisibility(View.GONE);
        holder.changeTextView.setText(ConfigHelper.getInstance().getConfigValue(347));
        holder.changeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps caught by ClickThrottle are ignored. With a selection listener
                // set, the button switches to spinner and loading text and then hands the section
                // and its bind-time position to the host; without a listener only the two reports
                // are sent and the button stays idle.
                if (!ClickThrottle.isFastClick()) {
                    EventReporter.reportHomeAction(15, bean.mlist_id, "", "", "", mode == 0 ? 3 : 4, bean.secname,
                            bean.secdisplayname, "", "");
                    EventReporter.reportSectionClick(pageKey, "8", "", "", "3", bean.secname, bean.mlist_id,
                            bean.secdisplayname);
                    if (itemSelectionListener != null) {
                        holder.refreshIcon.setVisibility(View.GONE);
                        holder.loadingBar.setVisibility(View.VISIBLE);
                        holder.changeTextView.setText(AppUiUtils.getStringById(R.string.loadings));
                        itemSelectionListener.onItemSelected(bean, position);
                    }
                }
            }
        });
        // The more link reports action 10 and section action "7", then opens the full collection
        // with open source "1".
        holder.moreTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                EventReporter.reportHomeAction(10, "", "", "", "", mode == 0 ? 3 : 4, bean.secname, bean.secdisplayname,
                        "", "");
                EventReporter.reportSectionClick(pageKey, "7", "", "", "3", bean.secname, bean.mlist_id,
                        bean.secdisplayname);
                MovieCollectionActivity.launch(activity, bean.mlist_id, bean.secdisplayname, bean.videoType, bean.data_type,
                        "1", pageKey);
            }
        });
        holder.gridAdapter.setData(bean.bannerData, bean.secdisplayname, bean.mlist_id, bean.videoType, bean.data_type,
                bean.secname);
        holder.gridAdapter.notifyDataSetChanged();
    }

    /**
     * View type 13 (data_type "7" or "10"). The total is stored on the holder so that refresh()
     * can rebuild the count label after a language change without needing the bean.
     */
    private void bindCoverItem(CoverItemHolder holder, int position) {
        ContentDetailBean bean = items.get(position);
        holder.titleView.setText(bean.secdisplayname);
        holder.itemCount = bean.total;
        holder.countView.setText(bean.total + " " + ConfigHelper.getInstance().getConfigValue(124));
        ImageLoader.loadImage(activity, holder.coverView, bean.cover, R.drawable.wellstts);
        // Tapping the cover reports section action "6" with category "6" and opens the collection
        // with open source "6".
        holder.coverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportSectionClick(pageKey, "6", "", "", "6", bean.secname, bean.mlist_id,
                        bean.secdisplayname);
                MovieCollectionActivity.launch(activity, bean.mlist_id, bean.secdisplayname, bean.videoType, bean.data_type,
                        "6", pageKey);
            }
        });
    }

    /**
     * The list is handed to the adapter first and the click listener is replaced on every bind. A
     * tap reports the guide and opens a BrandAdDialog whose last argument is "1" only for rows
     * created with view type 111 and "0" for view type 109.
     */
    private void bindAnimeGuide(GuideRowHolder holder, int position) {
        ContentDetailBean bean = items.get(position);
        holder.rowAdapter.setData(bean.animeGuideBeans);
        holder.rowAdapter.setOnItemClickListener(guide -> {
            EventReporter.reportGuideClick("6", "6", guide.getId(), guide.getTitle(), "1");
            new BrandAdDialog(activity, "4", guide, bean.cldata, holder.viewType != 111 ? "0" : "1").show();
        });
        holder.rowAdapter.notifyDataSetChanged();
    }

    /**
     * The history list is copied into a new ArrayList before it reaches the adapter, so the
     * adapter does not hold the bean's own list. The title text comes from ConfigHelper rather
     * than from the bean.
     */
    private void bindHistorySection(HistoryHolder holder, int position) {
        ContentDetailBean bean = items.get(position);
        holder.titleView.setText(ConfigHelper.getInstance().getConfigValue(101));
        holder.historyAdapter.setItems(new ArrayList<BkqaBean>(bean.historyData));
        holder.historyAdapter.notifyDataSetChanged();
        holder.moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                // Reports home event 5 with source 3 for mode 0 and source 4 otherwise, then opens
                // the history screen for the same mode.
                if (mode == 0) {
                    EventReporter.reportHomeEvent(5, "", "", "", "", 3);
                } else {
                    EventReporter.reportHomeEvent(5, "", "", "", "", 4);
                }
                UIHelper.openHistory(activity, mode, 0);
            }
        });
    }

    /**
     * View type 104 (data_type "21"). Card taps only send a report here; the item type reported is
     * always "1", whatever the card's own type is.
     */
    private void bindWideCardRow(WideCardHolder holder, int position) {
        ContentDetailBean section = items.get(position);
        List<MovieListBean.DataBeanX.DataBean> bannerData = section.bannerData;
        holder.cardAdapter.setData(bannerData, section);
        holder.cardAdapter.setOnItemClickListener(new HomeMovieCardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MovieListBean.DataBeanX.DataBean bean) {
                EventReporter.reportSectionItemClick(pageKey, "6", bean.getId(), bean.getTitle(), "33", section.secname,
                        section.mlist_id, section.secdisplayname, "1", "");
            }
        });
        holder.cardAdapter.notifyDataSetChanged();
    }

    /**
     * View type 103 (data_type "20"). Binding and reporting are the same as bindWideCardRow; the
     * two rows differ only in how their holders lay out the list.
     */
    private void bindChannelCardRow(ChannelCardHolder holder, int position) {
        ContentDetailBean section = items.get(position);
        List<MovieListBean.DataBeanX.DataBean> bannerData = section.bannerData;
        holder.cardAdapter.setData(bannerData, section);
        holder.cardAdapter.setOnItemClickListener(new HomeMovieCardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MovieListBean.DataBeanX.DataBean bean) {
                EventReporter.reportSectionItemClick(pageKey, "6", bean.getId(), bean.getTitle(), "33", section.secname,
                        section.mlist_id, section.secdisplayname, "1", "");
            }
        });
        holder.cardAdapter.notifyDataSetChanged();
    }

    /**
     * View type 106 (data_type "23"). Reads iptvData2 instead of bannerData and reports through
     * reportSectionClick with category "38" instead of reportSectionItemClick.
     */
    private void bindIptvRow(IptvRowHolder holder, int position) {
        ContentDetailBean section = items.get(position);
        List<MovieListBean.DataBeanX.DataBean> iptvData2 = section.iptvData2;
        holder.rowAdapter.setData(iptvData2, section);
        holder.rowAdapter.setOnItemClickListener(new HomeMovieCardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MovieListBean.DataBeanX.DataBean bean) {
                EventReporter.reportSectionClick(pageKey, "6", bean.getId(), bean.getTitle(), "38", section.secname,
                        section.mlist_id, section.secdisplayname);
            }
        });
        holder.rowAdapter.notifyDataSetChanged();
    }

    /**
     * View type 105 (data_type "22"). Unlike the wide and channel rows, the report carries each
     * card's own type.
     */
    private void bindTypedCardRow(TypedCardHolder holder, int position) {
        ContentDetailBean section = items.get(position);
        List<MovieListBean.DataBeanX.DataBean> bannerData = section.bannerData;
        holder.cardAdapter.setData(bannerData, section);
        holder.cardAdapter.setOnItemClickListener(new HomeMovieCardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MovieListBean.DataBeanX.DataBean bean) {
                EventReporter.reportSectionItemClick(pageKey, "6", bean.getId(), bean.getTitle(), "33", section.secname,
                        section.mlist_id, section.secdisplayname, bean.getType(), "");
            }
        });
        holder.cardAdapter.notifyDataSetChanged();
    }

    /**
     * View type 107 (data_type "25"). The card adapter receives its items before the auto-start
     * check below, because that check reads them back through getItems.
     */
    private void bindAutoPlayRow(AutoPlayCardHolder holder, int position) {
        ContentDetailBean section = items.get(position);
        List<MovieListBean.DataBeanX.DataBean> bannerData = section.bannerData;
        holder.cardAdapter.setData(bannerData, section);
        holder.cardAdapter.setOnItemClickListener(new AutoPlayCardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MovieListBean.DataBeanX.DataBean bean) {
                String loggedType = TextUtils.equals(bean.getOlpc(), ConfigHelper.decode("", ""))
                        ? ConfigHelper.decode("", "")
                        : TextUtils.equals(bean.getOlpc(), ConfigHelper.decode("", ""))
                        ? ConfigHelper.decode("", "") : "";
                EventReporter.reportSectionItemClick(pageKey, "6", bean.getId(), bean.getTitle(), "33", section.secname,
                        section.mlist_id, section.secdisplayname, bean.getType(), loggedType);
            }
        });
        holder.cardAdapter.notifyDataSetChanged();
        // Only the first few bindings start playing the first card automatically.
        if (holder.autoPlayHelper != null && bannerShowCount < 3 && holder.cardAdapter.getItems() != null
                && holder.cardAdapter.getItems().size() > 0) {
            // Example: with bannerShowCount at 2, this bind plays card 0 and the count becomes 3;
            // every later bind of any auto-play row skips the start and leaves playback to page
            // snaps in AutoPlayCardHolder.
            holder.autoPlayHelper.playItem(0, (MovieListBean.DataBeanX.DataBean) holder.cardAdapter.getItems().get(0));
            bannerShowCount++;
        }
    }

    /**
     * Single-column movie tile for view type 100 (data_type "100"). Board and tag labels are both
     * hidden first and at most one is shown again, because a recycled holder may carry either from
     * an earlier tile.
     */
    private void bindMovieItem(MovieItemHolder holder, int position) {
        ContentDetailBean bean = items.get(position);
        holder.titleView.setText(bean.title);
        holder.boardView.setVisibility(View.GONE);
        holder.tagView.setVisibility(View.GONE);
        // The board label wins only when its text and both board ids are present; otherwise a
        // non-empty tags string is shown instead. With neither, both stay hidden.
        if (!TextUtils.isEmpty(bean.board) && !TextUtils.isEmpty(bean.board_id_1) && !TextUtils.isEmpty(bean.board_id_2)) {
            holder.boardView.setVisibility(View.VISIBLE);
            holder.boardView.setText(bean.board);
            holder.boardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the category tabs with type "2", the two board ids and this adapter's
                    // sourceTag.
                    CategoryTabsActivity.startWithExtras(activity, "2", bean.board_id_1, bean.board_id_2, sourceTag);
                }
            });
        } else if (!TextUtils.isEmpty(bean.tags)) {
            holder.tagView.setVisibility(View.VISIBLE);
            holder.tagView.setText(bean.tags);
        }
        ImageLoader.loadImage(AppUiUtils.getAppContext(), holder.coverView, bean.cover, R.drawable.slowautomaticrng);
        // The quality label is hidden explicitly when quality is empty, so a recycled tile does
        // not keep an older quality text.
        if (!TextUtils.isEmpty(bean.quality)) {
            holder.qualityView.setVisibility(View.VISIBLE);
            holder.qualityView.setText(bean.quality);
        } else {
            holder.qualityView.setVisibility(View.GONE);
        }
        // Two m_type_2 cases are handled. The first shows the rating and hides the episode label;
        // the second hides the rating and fills the episode label, using a different color and a
        // config prefix when new_flag is set. When neither case matches, both labels are left as
        // they were.
        if (TextUtils.equals(bean.m_type_2, ConfigHelper.decode("", ""))) {
            holder.epsView.setVisibility(View.GONE);
            holder.rateView.setText(bean.rate);
            holder.rateView.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(bean.m_type_2, ConfigHelper.decode("", ""))) {
            holder.rateView.setVisibility(View.GONE);
            if (TextUtils.isEmpty(bean.new_flag)) {
                holder.epsView.setTextColor(activity.getResources().getColor(R.color.rv_aGk));
                holder.epsView.setText(bean.ss_eps);
            } else {
                holder.epsView.setTextColor(activity.getResources().getColor(R.color.fl_aON));
                holder.epsView.setText(ConfigHelper.getInstance().getConfigValue(444) + "" + bean.ss_eps);
            }
            // display_type2 == 1 replaces the episode text set just above with pub_date and forces
            // the label visible. Otherwise an empty ss_eps hides the label.
            if (bean.display_type2 == 1) {
                holder.epsView.setVisibility(View.VISIBLE);
                holder.epsView.setText(bean.pub_date);
            } else if (TextUtils.isEmpty(bean.ss_eps)) {
                holder.epsView.setVisibility(View.GONE);
            } else {
                holder.epsView.setVisibility(View.VISIBLE);
            }
        }
        // The favourite state is re-read from MovieDownloadManager2 at every bind and cached on
        // the bean, and the collect button's drawable follows it.
        bean.isCollection = MovieDownloadManager2.getInstance().isFavorite(bean.id);
        if (bean.isCollection) {
            holder.collectButton.setMyImageDrawable(651);
        } else {
            holder.collectButton.setMyImageDrawable(649);
        }
        holder.playIcon.setMyImageDrawable(650);
        // Builds a FavoriteBean from the tile, with quality stored in path. The first m_type_2
        // case gives videofrom 0 and report category "15"; every other case gives 1 and "16".
        holder.collectButton.setOnClickListener((v) -> {
            FavoriteBean favoriteBean = new FavoriteBean();
            favoriteBean.movieId = bean.id;
            favoriteBean.postUrl = bean.cover;
            favoriteBean.title = bean.title;
            favoriteBean.path = bean.quality;
            String next;
            if (TextUtils.equals(bean.m_type_2, ConfigHelper.decode("", ""))) {
                favoriteBean.videofrom = 0;
                next = "15";
            } else {
                favoriteBean.videofrom = 1;
                next = "16";
            }
            // Toasts and reports run only when toggleFavorite returns true. Action "29" is sent
            // when the state cached at bind time was not favourite and "30" when it was. Example:
            // a tile bound as not favourite, when tapped, shows the first toast and reports "29".
            if (MovieDownloadManager2.getInstance().toggleFavorite(activity, favoriteBean, false, false)) {
                if (!bean.isCollection) {
                    ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(1747));
                    EventReporter.reportSectionClick(pageKey, "29", bean.getId(), bean.title, next, bean.secname,
                            bean.mlist_id, bean.secdisplayname);
                    return;
                }
                ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(1402));
                EventReporter.reportSectionClick(pageKey, "30", bean.getId(), bean.title, next, bean.secname,
                        bean.mlist_id, bean.secdisplayname);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickThrottle.isFastClick()) {
                    // A tap opens the movie detail for the first m_type_2 case and the series
                    // detail for the second, each after its own report; a tile matching neither
                    // case does nothing.
                    if (TextUtils.equals(bean.m_type_2, ConfigHelper.decode("", ""))) {
                        EventReporter.reportSectionClick(pageKey, "6", bean.id, bean.title, "15", "", "", "");
                        UIHelper.openMovieDetail(activity, bean.id, bean.title, 1, 1, "", "", false);
                        return;
                    }
                    if (TextUtils.equals(bean.m_type_2, ConfigHelper.decode("", ""))) {
                        EventReporter.reportSectionClick(pageKey, "6", bean.id, bean.title, "16", "", "", "");
                        UIHelper.openSeriesDetail(activity, bean.id, "", "", 1, 2, bean.title, 3, "", "", false);
                    }
                }
            }
        });
    }

    /**
     * View type 16 (data_type "9"). Indexes 0 to 4 are read directly, so bannerData needs at least
     * five entries; fewer throws IndexOutOfBoundsException. The first cover uses a different
     * placeholder drawable than the other four.
     */
    private void bindFiveCoverRow(FiveCoverHolder holder, int position) {
        final List<MovieListBean.DataBeanX.DataBean> dataList = items.get(position).bannerData;
        ImageLoader.loadImage(activity, holder.cover1, dataList.get(0).getCover(), R.drawable.slowautomaticrng);
        ImageLoader.loadImage(activity, holder.cover2, dataList.get(1).getCover(), R.drawable.wellstts);
        ImageLoader.loadImage(activity, holder.cover3, dataList.get(2).getCover(), R.drawable.wellstts);
        ImageLoader.loadImage(activity, holder.cover4, dataList.get(3).getCover(), R.drawable.wellstts);
        ImageLoader.loadImage(activity, holder.cover5, dataList.get(4).getCover(), R.drawable.wellstts);

        holder.title1.setText(dataList.get(0).getTitle());
        holder.title2.setText(dataList.get(1).getTitle());
        holder.title3.setText(dataList.get(2).getTitle());
        holder.title4.setText(dataList.get(3).getTitle());
        holder.title5.setText(dataList.get(4).getTitle());

        // Each cover forwards its own entry to FiveCoverHolder.handleItemClick. The list is
        // captured once per bind, so a later rebind with new data installs new listeners.
        holder.cover1.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.handleItemClick(dataList.get(0));
                    }
                }
        );
        holder.cover2.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.handleItemClick(dataList.get(1));
                    }
                }
        );
        holder.cover3.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.handleItemClick(dataList.get(2));
                    }
                }
        );
        holder.cover4.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.handleItemClick(dataList.get(3));
                    }
                }
        );
        holder.cover5.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.handleItemClick(dataList.get(4));
                    }
                }
        );
    }

    /**
     * Vertical topic list for view type 10. Because TopicListHolder sets no layout manager, a new
     * LinearLayoutManager is installed on every bind.
     */
    private void bindTopicList(TopicListHolder holder, int position) {
        ContentDetailBean bean = items.get(position);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        holder.listView.setLayoutManager(manager);
        holder.rowAdapter.setData(bean.newTopicData);
        holder.rowAdapter.notifyDataSetChanged();
    }

    /**
     * Two-column grid for view type 14. The more bar and the change button follow the same rules
     * as bindSectionGrid.
     */
    private void bindFeatureGrid(FeatureGridHolder holder, int position) {
        ContentDetailBean bean = items.get(position);
        holder.listView.setLayoutManager(new GridLayoutManager(activity, 2));
        if (TextUtils.equals(bean.moreflag, "1")) {
            holder.moreLayout.setVisibility(View.VISIBLE);
        } else {
            holder.moreLayout.setVisibility(View.GONE);
        }
        holder.refreshIcon.setVisibility(View.VISIBLE);
        holder.loadingBar.setVisibility(View.GONE);
        holder.changeTextView.setText(ConfigHelper.getInstance().getConfigValue(347));
        // Same flow as the three-column grids, but only the section click is reported, with
        // category "4"; there is no reportHomeAction call.
        holder.changeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickThrottle.isFastClick()) {
                    EventReporter.reportSectionClick(pageKey, "8", "", "", "4", bean.secname, bean.mlist_id,
                            bean.secdisplayname);
                    if (itemSelectionListener != null) {
                        holder.refreshIcon.setVisibility(View.GONE);
                        holder.loadingBar.setVisibility(View.VISIBLE);
                        holder.changeTextView.setText(AppUiUtils.getStringById(R.string.loadings));
                        itemSelectionListener.onItemSelected(bean, position);
                    }
                }
            }
        });
        holder.moreTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                EventReporter.reportSectionClick(pageKey, "7", "", "", "4", bean.secname, bean.mlist_id,
                        bean.secdisplayname);
                MovieCollectionActivity.launch(activity, bean.mlist_id, bean.secdisplayname, bean.videoType, bean.data_type,
                        "1", pageKey);
            }
        });
        // The grid adapter is updated only when featureData is non-empty, so an empty or null list
        // leaves the adapter holding whatever it was given before.
        List<MovieListBean.DataBeanX.DataBean.Movies20Bean> featureData = bean.featureData;
        if (featureData != null && featureData.size() > 0) {
            holder.gridAdapter.setData(bean.featureData, bean.secdisplayname, bean.mlist_id, bean.secname, "2");
            holder.gridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * View type 17 (data_type "11"). The grid below the player lists the section's banner items,
     * and the still image is the cover of the last bannerData entry, shown until the player
     * reaches READY.
     */
    private void bindVideoCard(VideoCardHolder holder, int position) {
        ContentDetailBean bean = items.get(position);
        holder.gridAdapter.setData(bean.bannerData, bean.secdisplayname, bean.mlist_id, bean.secname, "1");
        holder.gridAdapter.notifyDataSetChanged();
        holder.titleView.setText(bean.subtitle);
        holder.coverView.setVisibility(View.GONE);
        List<MovieListBean.DataBeanX.DataBean> bannerData = bean.bannerData;
        if (bannerData != null && bannerData.size() > 0) {
            holder.thumbnailView.setBackgroundColor(activity.getResources().getColor(R.color.sp_aHX));
            ImageLoader.loadImage(activity, holder.thumbnailView, bannerData.get(bannerData.size() - 1).getCover(), 0);
        }

        // Title taps are forwarded as a click on the player view.
        holder.titleView.setOnClickListener(
                v -> holder.playerView.performClick()
        );

        // Tapping the video frame opens the series detail for the section's mlist_id after
        // reporting category "13".
        holder.videoFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportSectionClick(pageKey, "6", bean.mlist_id, bean.secname, "13", bean.secname,
                        bean.mlist_id, bean.secdisplayname);
                UIHelper.openSeriesDetail(activity, bean.mlist_id, "", "", 9, 2, bean.secname, 4, "", "", false);
            }
        });
        // Playback is wired only when a player was injected with setPlayer. Two listeners are
        // built on each bind: the primary one watches the first link, and the secondary one takes
        // over after playFromUrl switches to the fallback link.
        if (activePlayer != null) {
            Player.Listener primary = new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int state) {
                    // BUFFERING shows the spinner, READY hides play icon, still image and spinner,
                    // and ENDED brings back the still image and play icon. Other states leave the
                    // views alone.
                    switch (state) {
                        case Player.STATE_BUFFERING:
                            holder.progressBar.setVisibility(View.VISIBLE);
                            break;
                        case Player.STATE_READY:
                            if (holder.thumbnailView != null) {
                                holder.playIcon.setVisibility(View.GONE);
                                holder.thumbnailView.setVisibility(View.GONE);
                                holder.progressBar.setVisibility(View.GONE);
                            }
                            break;
                        case Player.STATE_ENDED:
                            if (holder.thumbnailView != null) {
                                holder.thumbnailView.setVisibility(View.VISIBLE);
                                holder.playIcon.setVisibility(View.VISIBLE);
                                holder.progressBar.setVisibility(View.GONE);
                            }
                            break;
                    }
                }

                @Override
                public void onPlayerError(PlaybackException error) {
                    // Retry with the fallback link.
                    holder.playFromUrl(bean.link2);
                }
            };
            // Mirrors the primary listener, except that READY leaves the play icon as it is. An
            // error here does not retry; it restores the still image and play icon, so each bind
            // attempts at most one fallback link.
            Player.Listener secondary = new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int state) {
                    switch (state) {
                        case Player.STATE_BUFFERING:
                            holder.progressBar.setVisibility(View.VISIBLE);
                            break;
                        case Player.STATE_READY:
                            if (holder.thumbnailView != null) {
                                holder.thumbnailView.setVisibility(View.GONE);
                                holder.progressBar.setVisibility(View.GONE);
                            }
                            break;
                        case Player.STATE_ENDED:
                            if (holder.thumbnailView != null) {
                                holder.thumbnailView.setVisibility(View.VISIBLE);
                                holder.playIcon.setVisibility(View.VISIBLE);
                                holder.progressBar.setVisibility(View.GONE);
                            }
                            break;
                    }
                }

                @Override
                public void onPlayerError(PlaybackException error) {
                    if (holder.thumbnailView != null) {
                        holder.thumbnailView.setVisibility(View.VISIBLE);
                        holder.playIcon.setVisibility(View.VISIBLE);
                        holder.progressBar.setVisibility(View.GONE);
                    }
                }
            };
            // setupPlayer only stores the view, both links and both listeners in adapter fields;
            // startPlayback then reads those fields, so the two calls must keep this order.
            setupPlayer(holder.playerView, bean.link1, bean.link2, primary, secondary);
            startPlayback();
        }
    }

    /**
     * View type 9. Reads the static lists in AppPaths: when there are no messages, the scrolling
     * notice strip is filled from AppPaths.playlist; otherwise the message summary replaces the
     * strip.
     */
    private void bindNotice(NoticeHolder holder, int position) {
        List<MessageBean.DataBean> messages = AppPaths.dataBeanList;
        if (messages.size() < 1) {
            holder.messageLayout.setVisibility(View.GONE);
            holder.noticeLayout.setVisibility(View.VISIBLE);
            List<HomeConfigBean.DataBean2> notices = AppPaths.playlist;
            // texts gets one entry per notice, in order, so index i in the scroller matches
            // notices.get(i) in both listeners below.
            List<String> texts = new ArrayList<>();
            for (HomeConfigBean.DataBean2 notice : notices) {
                texts.add(notice.getText());
            }
            if (notices.size() > 0) {
                try {
                    // The first notice's color is parsed before anything else in this try. A
                    // string that Color.parseColor rejects jumps to the catch, which sets only the
                    // fallback color, so the icon and the scroller start are skipped for that
                    // bind.
                    holder.noticeView.setFirstShowColor(Color.parseColor(notices.get(0).getColor()));
                    if (TextUtils.equals(notices.get(0).getType(), "10")) {
                        ImageLoader.loadImage(activity, holder.noticeIcon, notices.get(0).icon,
                                R.drawable.ideaincrementspll);
                    } else {
                        holder.noticeIcon.setMyImageDrawable(394);
                    }
                    List<String> shownNotices = holder.noticeView.getNotices();
                    // The scroller is restarted only when the shown list differs from texts.
                    // Example: shown ["A","B"] and texts ["B","A"] have the same size and
                    // containsAll holds, so no restart happens; shown ["A","B"] against ["A","C"]
                    // restarts.
                    if (shownNotices == null || shownNotices.size() <= 0 || texts.size() <= 0
                            || shownNotices.size() != texts.size() || !shownNotices.containsAll(texts)) {
                        holder.noticeView.startWithList(texts);
                    }
                } catch (Exception e) {
                    holder.noticeView.setFirstShowColor(activity.getResources().getColor(R.color.rl_aIE));
                }
            }
            // A tap dispatches on the tapped notice's type: "-100" reports and opens V3wpActivity
            // only when the host is a MainActivity that is not finishing, "6" shows the brand
            // dialog, "7" shows the update notice, and any other type except "10" opens its val in
            // a browser. Any exception in this path falls back to opening V3wpActivity.
            holder.noticeView.setOnItemClickListener(new NoticeView.OnItemClickListener() {
                @Override
                public void onItemClick(int index, TextView view) {
                    try {
                        if (TextUtils.equals(notices.get(index).getType(), "-100")) {
                            EventReporter.reportPageAction(pageKey, "11");
                            EventReporter.reportNoticeClick(16, 3);
                            if (activity != null && !activity.isFinishing() && activity instanceof MainActivity) {
                                V3wpActivity.start(activity, 1);
                                return;
                            }
                        } else {
                            if (TextUtils.equals(notices.get(index).getType(), "6")) {
                                showBrandDialog();
                                return;
                            }
                            if (TextUtils.equals(notices.get(index).getType(), "7")) {
                                showUpdateNotice(activity, notices.get(index).getText());
                                return;
                            }
                            if (!TextUtils.equals(notices.get(index).getType(), "10")) {
                                DeviceInfo3.openBrowser(activity, notices.get(index).getVal());
                                return;
                            }
                            // Type "10" copies the notice's promo fields into a GuideBean. Then s3
                            // "1" shows the image-timer dialog, s3 "0" with s2 "0" launches the
                            // app or link directly, s3 "0" with any other s2 opens WsejActivity,
                            // and any other s3 does nothing after the report.
                            EventReporter.reportPageAction(pageKey, "26");
                            GuideBean guide = new GuideBean();
                            guide.bgcovers = notices.get(index).bgcovers;
                            guide.icon1 = notices.get(index).icon1;
                            guide.link1 = notices.get(index).getKlink();
                            guide.text1 = notices.get(index).text1;
                            guide.text2 = notices.get(index).text2;
                            guide.text3 = notices.get(index).text3;
                            guide.text4 = notices.get(index).text4;
                            guide.app_name = notices.get(index).app_name;
                            guide.guide_type = 1;
                            if (TextUtils.equals(notices.get(index).s3, "1")) {
                                new ImageTimerDialog(activity, notices.get(index).s3img, guide).show();
                                return;
                            }
                            if (TextUtils.equals(notices.get(index).s3, "0")) {
                                if (TextUtils.equals(notices.get(index).s2, "0")) {
                                    AppPromoUtils.launchAppOrLink(activity, guide);
                                    return;
                                }
                                WsejActivity.launch(activity, guide, "1", 1);
                                return;
                            }
                        }
                    } catch (Exception e) {
                        V3wpActivity.start(activity, 1);
                    }
                }
            });
            // On each scroll step the notice's own color is applied when set. The icon is then
            // chosen by finding the first notice whose text equals the text at index - 1: a type
            // "10" match loads that notice's icon and any other match gets the default drawable.
            // Example: at index 2 the search matches notices[1] or an earlier duplicate; at index
            // 0 nothing matches and the icon is left unchanged.
            holder.noticeView.setOnItemChangeClickListener(new NoticeView.OnItemChangeClickListener() {
                @Override
                public void onItem(int index, TextView view) {
                    try {
                        String color = notices.get(index).getColor();
                        if (!TextUtils.isEmpty(color)) {
                            view.setTextColor(Color.parseColor(color));
                        }
                        if (notices.size() <= 0) {
                            holder.noticeIcon.setMyImageDrawable(394);
                            return;
                        }
                        for (int i = 0; i < notices.size(); i++) {
                            int previous = index - 1;
                            if (previous >= 0 && TextUtils.equals(notices.get(previous).getText(), notices.get(i).getText())) {
                                if (TextUtils.equals(notices.get(i).getType(), "10")) {
                                    ImageLoader.loadImage(activity, holder.noticeIcon, notices.get(i).icon,
                                            R.drawable.ideaincrementspll);
                                    return;
                                }
                                holder.noticeIcon.setMyImageDrawable(394);
                                return;
                            }
                        }
                    } catch (Exception e) {
                        view.setTextColor(activity.getResources().getColor(R.color.rl_aIE));
                        holder.noticeIcon.setMyImageDrawable(394);
                    }
                }
            });
            return;
        }
        // Message branch. The count label shows the number of messages, and the line highlights
        // the first message's user name inside "name + config text" through SpanHighlighter.
        // Tapping it reports and opens the message list.
        holder.messageLayout.setVisibility(View.VISIBLE);
        holder.noticeLayout.setVisibility(View.GONE);
        holder.messageCountView.setText("" + messages.size());
        SpannableString text = SpanHighlighter.colorMatches(activity.getResources().getColor(R.color.rl_akS),
                messages.get(0).getUname() + " " + ConfigHelper.getInstance().getConfigValue(1302),
                messages.get(0).getUname());
        holder.messageTextView.setText(text);
        holder.messageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportPageAction(pageKey, "21");
                MessageListActivity.start(activity, "3");
            }
        });
    }

    private void bindAd(AdHolder holder, int position) {}

    /**
     * View type 4. A new ConfigItemAdapter is built on every bind from the section's banner items.
     * The counter starts at "1" and shows index + 1 as pages change, for example "3" when moving
     * to index 2 of 5, next to a total of 5.
     */
    private void bindBanner(BannerHolder holder, int position) {
        ContentDetailBean bean = items.get(position);
        ConfigItemAdapter bannerAdapter = new ConfigItemAdapter(activity, bean.bannerData, bean.data_type, bean.secname,
                bean.secdisplayname, mode, pageKey);
        holder.bannerView.setBannerAdapter(bannerAdapter);
        holder.totalView.setText("" + bean.bannerData.size());
        holder.indexView.setText("1");
        holder.bannerView.setOnBannerItemChangeListener(new BannerPagerView.OnBannerItemChangeListener() {
            @Override
            public void onItemChanged(int index) {
                holder.indexView.setText("" + (index + 1));
            }
        });
        // Auto-play starts last, once adapter, counter and listener are in place.
        holder.bannerView.startAutoPlay();
    }

    /**
     * View type -4. Side images shown: 5 or more items gives 2, 3 or 4 items gives 1, and 2 or
     * fewer makes no call, so the view keeps its earlier or default setting. The page indicator is
     * always hidden.
     */
    private void bindCoverFlow(CoverFlowHolder holder, int position) {
        ContentDetailBean section = items.get(position);
        if (section.bannerData.size() >= 5) {
            holder.coverFlowView.setVisibleImage(2);
        } else if (section.bannerData.size() > 2) {
            holder.coverFlowView.setVisibleImage(1);
        }
        CoverFlowAdapter coverFlowAdapter = new CoverFlowAdapter(activity, section.bannerData);
        holder.coverFlowView.setAdapter(coverFlowAdapter);
        holder.coverFlowView.notifyDataChanged();
        // A top-card tap dispatches on new_conf_type: 3, 8, 9 and 12 open collections (3 with
        // fixed arguments, the others with the section's data_type), 4 opens the app page, 5 a
        // movie detail, 6 and 7 a series detail that differ in one mode argument, and 10 an
        // ACTION_VIEW intent on the value parsed as a URI. Other values only report. The source
        // picked from mode is used only by 6 and 7.
        holder.coverFlowView.setOnTopViewClickListener(new CoverFlowView.OnTopViewClickListener() {
            @Override
            public void onTopViewClick(int index, View view) {
                MovieListBean.DataBeanX.DataBean bean = section.bannerData.get(index);
                int confType = bean.getNew_conf_type();
                int source;
                if (mode == 0) {
                    source = 3;
                } else {
                    source = 4;
                }
                EventReporter.reportSectionClick(pageKey, "4", bean.getNew_conf_value(), bean.getNew_conf_name(), "",
                        section.secname, bean.getNew_conf_value(), section.secdisplayname);
                if (confType == 3) {
                    MovieCollectionActivity.launch(activity, bean.getNew_conf_value(), "", MovieCollectionActivity.TYPE_MOVIE, "1", "1", "7");
                    return;
                }
                if (confType == 4) {
                    AppInfoHelper.openAppPage(activity);
                    return;
                }
                if (confType == 5) {
                    UIHelper.openMovieDetail(activity, bean.getNew_conf_value(), bean.getNew_conf_name(), 1, 9, "", "",
                            false);
                    return;
                }
                if (confType == 6) {
                    UIHelper.openSeriesDetail(activity, bean.getNew_conf_value(), bean.getT_sid(), bean.getT_eid(), 9, 1,
                            bean.getNew_conf_name(), source, "", "", false);
                    return;
                }
                if (confType == 7) {
                    UIHelper.openSeriesDetail(activity, bean.getNew_conf_value(), bean.getT_sid(), bean.getT_eid(), 9, 2,
                            bean.getNew_conf_name(), source, "", "", false);
                    return;
                }
                if (confType == 8) {
                    MovieCollectionActivity.launch(activity, bean.getNew_conf_value(), bean.getNew_conf_name(),
                            MovieCollectionActivity.TYPE_MOVIE, section.data_type, "3", pageKey);
                    return;
                }
                if (confType == 9) {
                    MovieCollectionActivity.launch(activity, bean.getNew_conf_value(), bean.getNew_conf_name(),
                            MovieCollectionActivity.TYPE_TV, section.data_type, "3", pageKey);
                    return;
                }
                if (confType == 12) {
                    MovieCollectionActivity.launch(activity, bean.getNew_conf_value(), bean.getNew_conf_name(),
                            ConfigHelper.decode("", ""), section.data_type, "3", pageKey);
                    return;
                }
                if (confType == 10) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getNew_conf_value())));
                }
            }
        });
        holder.indicatorView.setVisibility(View.GONE);
    }

    /**
     * View type 5 (display_type "2" when no data_type rule matched). Same call shape as
     * bindBannerRow but over featureData, and the list and its snap helper are already set up by
     * FeatureRowHolder.
     */
    private void bindFeatureRow(FeatureRowHolder holder, int position) {
        ContentDetailBean bean = items.get(position);
        holder.rowAdapter.setData(bean.featureData, !TextUtils.isEmpty(bean.moreTitle), bean.secdisplayname, bean.mlist_id,
                bean.videoType, bean.data_type, bean.secname);
        holder.rowAdapter.notifyDataSetChanged();
    }

    /**
     * View type 6 (display_type "1"). Three-column grid over featureData whose change and more
     * reports use a category code picked from videoType (2, 1 or 3); no section report is sent
     * when none of the three cases matches.
     */
    private void bindMovieGrid(MovieGridHolder holder, int position) {
        ContentDetailBean bean = items.get(position);
        holder.listView.setLayoutManager(new GridLayoutManager(activity, 3));
        if (TextUtils.equals(bean.moreflag, "1")) {
            holder.moreLayout.setVisibility(View.VISIBLE);
        } else {
            holder.moreLayout.setVisibility(View.GONE);
        }
        holder.refreshIcon.setVisibility(View.VISIBLE);
        holder.loadingBar.setVisibility(View.GONE);
        holder.changeTextView.setText(ConfigHelper.getInstance().getConfigValue(347));
        holder.changeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickThrottle.isFastClick()) {
                    if (TextUtils.equals(bean.videoType, ConfigHelper.decode("", ""))) {
                        EventReporter.reportSectionClick(pageKey, "8", "", "", "2", bean.secname, bean.mlist_id,
                                bean.secdisplayname);
                    } else if (TextUtils.equals(bean.videoType, ConfigHelper.decode("", ""))) {
                        EventReporter.reportSectionClick(pageKey, "8", "", "", "1", bean.secname, bean.mlist_id,
                                bean.secdisplayname);
                    } else if (TextUtils.equals(bean.videoType, ConfigHelper.decode("", ""))) {
                        EventReporter.reportSectionClick(pageKey, "8", "", "", "3", bean.secname, bean.mlist_id,
                                bean.secdisplayname);
                    }
                    EventReporter.reportHomeAction(15, bean.mlist_id, "", "", "", mode == 0 ? 3 : 4, bean.secname,
                            bean.secdisplayname, "", "");
                    if (itemSelectionListener != null) {
                        holder.refreshIcon.setVisibility(View.GONE);
                        holder.loadingBar.setVisibility(View.VISIBLE);
                        holder.changeTextView.setText(AppUiUtils.getStringById(R.string.loadings));
                        itemSelectionListener.onItemSelected(bean, position);
                    }
                }
            }
        });
        holder.moreTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                if (TextUtils.equals(bean.videoType, ConfigHelper.decode("", ""))) {
                    EventReporter.reportSectionClick(pageKey, "7", "", "", "2", bean.secname, bean.mlist_id,
                            bean.secdisplayname);
                } else if (TextUtils.equals(bean.videoType, ConfigHelper.decode("", ""))) {
                    EventReporter.reportSectionClick(pageKey, "7", "", "", "1", bean.secname, bean.mlist_id,
                            bean.secdisplayname);
                } else if (TextUtils.equals(bean.videoType, ConfigHelper.decode("", ""))) {
                    EventReporter.reportSectionClick(pageKey, "7", "", "", "3", bean.secname, bean.mlist_id,
                            bean.secdisplayname);
                }
                EventReporter.reportHomeAction(10, "", "", "", "", mode == 0 ? 3 : 4, bean.secname, bean.secdisplayname,
                        "", "");
                // Board lists skip the collection screen and open the category tabs at "4" with
                // the fixed ids "100" and "101".
                if (isBoardList(bean.mlist_id)) {
                    EventReporter.reportBoardClick("8", "1", "100", ConfigHelper.decode("", ""));
                    CategoryTabsActivity.startWithExtras(activity, "4", "100", "101", sourceTag);
                    return;
                }
                MovieCollectionActivity.launch(activity, bean.mlist_id, bean.secdisplayname, bean.videoType, bean.data_type,
                        "1", pageKey);
            }
        });
        // As in bindFeatureGrid, a null or empty featureData leaves the grid adapter untouched.
        List<MovieListBean.DataBeanX.DataBean.Movies20Bean> featureData = bean.featureData;
        if (featureData != null && featureData.size() > 0) {
            holder.gridAdapter.setMovies(bean.featureData, bean.secdisplayname, bean.mlist_id, bean.videoType,
                    bean.data_type, bean.secname);
            holder.gridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * View type 112. respDetailItems2 is dereferenced without a check, so beans that reach this
     * row must carry it.
     */
    private void bindCategories(CategoryHolder holder, int position) {
        ContentCategories categories = items.get(position).respDetailItems2;
        holder.categoryView.setCategories(categories.getAnime(), categories.getNsfw(), categories.getMusic(),
                categories.getManga());
    }

    private void bindGridAd(GridAdHolder holder, int position) {}

    /**
     * View type 15 (data_type "8"). A horizontal list over featureChartsData, with a new layout
     * manager installed on every bind.
     */
    private void bindCharts(ChartsHolder holder, int position) {
        ContentDetailBean bean = items.get(position);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.listView.setLayoutManager(manager);
        holder.chartsAdapter.setData(bean.featureChartsData);
        holder.chartsAdapter.notifyDataSetChanged();
    }

    /**
     * Header row for view types -3 and 3. Subtitle and more label appear only when their texts are
     * non-empty. data_type "25" replaces the more label with the extra label, and the change link
     * is shown only for data_type "4" or "41".
     */
    private void bindSectionHeader(SectionHeaderHolder holder, int position) {
        ContentDetailBean bean = items.get(position);
        holder.titleView.setText(bean.secdisplayname);
        if (!TextUtils.isEmpty(bean.secdisplayname2)) {
            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.subtitleView.setText(bean.secdisplayname2);
        } else {
            holder.subtitleView.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(bean.moreTitle)) {
            holder.moreView.setVisibility(View.GONE);
        } else {
            holder.moreView.setText(bean.moreTitle);
            holder.moreView.setVisibility(View.VISIBLE);
        }
        if (TextUtils.equals(bean.data_type, "25")) {
            holder.moreView.setVisibility(View.GONE);
            holder.extraView.setVisibility(View.VISIBLE);
            holder.extraView.setText(ConfigHelper.getInstance().getConfigValue(1249));
        }
        if (!TextUtils.equals(bean.data_type, "4") && !TextUtils.equals(bean.data_type, "41")) {
            holder.changeView.setVisibility(View.GONE);
        } else {
            holder.changeView.setVisibility(View.VISIBLE);
        }
        // The change link's click goes to ItemActionClickListener, which receives this adapter,
        // the bean, its bind-time position and the holder.
        holder.changeView.setOnClickListener(new ItemActionClickListener(this, bean, position, holder));
        // A header tap first sends a report whose category code is chosen from videoType, then
        // dispatches on open_mode. "42", "100" and "0" stop after the report; any unlisted value,
        // null included, falls through to the board-tabs or collection launch at the end.
        holder.headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                if (TextUtils.equals(bean.videoType, ConfigHelper.decode("", ""))
                        || TextUtils.equals(bean.videoType, ConfigHelper.decode("", ""))) {
                    EventReporter.reportSectionClick(pageKey, "7", "", "", "2", bean.secname, bean.mlist_id,
                            bean.secdisplayname);
                } else if (TextUtils.equals(bean.videoType, ConfigHelper.decode("", ""))
                        || TextUtils.equals(bean.videoType, ConfigHelper.decode("", ""))) {
                    EventReporter.reportSectionClick(pageKey, "7", "", "", "1", bean.secname, bean.mlist_id,
                            bean.secdisplayname);
                } else if (TextUtils.equals(bean.videoType, ConfigHelper.decode("", ""))) {
                    EventReporter.reportSectionClick(pageKey, "7", "", "", "3", bean.secname, bean.mlist_id,
                            bean.secdisplayname);
                } else if (TextUtils.equals(bean.videoType, ConfigHelper.decode("", ""))) {
                    EventReporter.reportSectionClick(pageKey, "7", "", "", "20", bean.secname, bean.mlist_id,
                            bean.secdisplayname);
                } else if (TextUtils.equals(bean.videoType, ConfigHelper.decode("", ""))) {
                    EventReporter.reportSectionClick(pageKey, "7", "", "", "27", bean.secname, bean.mlist_id,
                            bean.secdisplayname);
                } else if (TextUtils.equals(bean.videoType, ConfigHelper.decode("", ""))) {
                    EventReporter.reportSectionClick(pageKey, "7", "", "", "38", bean.secname, bean.mlist_id,
                            bean.secdisplayname);
                }
                // open_mode "8" sends a second report with category "4" after the videoType one,
                // then opens the collection.
                if (TextUtils.equals(bean.open_mode, "8")) {
                    EventReporter.reportSectionClick(pageKey, "7", "", "", "4", bean.secname, bean.mlist_id,
                            bean.secdisplayname);
                    MovieCollectionActivity.launch(activity, bean.mlist_id, bean.secdisplayname, bean.videoType,
                            bean.data_type, "1", pageKey);
                    return;
                }
                // "9" opens the category tabs with this adapter's sourceTag, while "23" below
                // passes the section's display name in that place.
                if (TextUtils.equals(bean.open_mode, "9")) {
                    CategoryTabsActivity.startWithExtras(activity, "1", null, null, sourceTag);
                    return;
                }
                // "10" and "11" open Nqk3Activity with type 1 or 2 for the section's list id.
                if (TextUtils.equals(bean.open_mode, "10")) {
                    Nqk3Activity.startWithTypeNameAndSource(activity, 1, bean.mlist_id, pageKey);
                    return;
                }
                if (TextUtils.equals(bean.open_mode, "11")) {
                    Nqk3Activity.startWithTypeNameAndSource(activity, 2, bean.mlist_id, pageKey);
                    return;
                }
                if (TextUtils.equals(bean.open_mode, "23")) {
                    EventReporter.reportBoardClick("9", "1", bean.mlist_id, pageKey);
                    CategoryTabsActivity.startWithExtras(activity, "1", null, null, bean.secdisplayname);
                    return;
                }
                // For "20" to "22": s3 "1" shows the image-timer dialog; s3 "0" launches directly
                // when s2 is "0" and otherwise opens WsejActivity with style 1 for "20" and 2 for
                // "21" and "22"; any other s3 does nothing after the report.
                if (TextUtils.equals(bean.open_mode, "20") || TextUtils.equals(bean.open_mode, "21")
                        || TextUtils.equals(bean.open_mode, "22")) {
                    EventReporter.reportSectionClick(pageKey, "7", "", "", "33", bean.secname, bean.mlist_id,
                            bean.secdisplayname);
                    GuideBean guide = new GuideBean();
                    guide.bgcovers = bean.bgcovers;
                    guide.icon1 = bean.icon1;
                    guide.link1 = bean.link1;
                    guide.text1 = bean.text1;
                    guide.text2 = bean.text2;
                    guide.text3 = bean.text3;
                    guide.text4 = bean.text4;
                    guide.app_name = bean.app_name;
                    guide.guide_type = 1;
                    if (TextUtils.equals(bean.s3, "1")) {
                        new ImageTimerDialog(activity, bean.s3img, guide).show();
                        return;
                    }
                    if (TextUtils.equals(bean.s3, "0")) {
                        if (TextUtils.equals(bean.s2, "0")) {
                            AppPromoUtils.launchAppOrLink(activity, guide);
                            return;
                        }
                        WsejActivity.launch(activity, guide, "2", TextUtils.equals(bean.open_mode, "20") ? 1 : 2);
                    }
                    return;
                }
                // "25" builds a smaller GuideBean (icon, link, app name and text2 only) and always
                // launches the app or link directly, after an extra promo report.
                if (TextUtils.equals(bean.open_mode, "25")) {
                    EventReporter.reportSectionClick(pageKey, "7", "", "", "33", bean.secname, bean.mlist_id,
                            bean.secdisplayname);
                    EventReporter.reportPromoEvent(9, "", "7", "0");
                    GuideBean guide = new GuideBean();
                    guide.icon1 = bean.icon1;
                    guide.link1 = bean.link1;
                    guide.app_name = bean.app_name;
                    guide.guide_type = 1;
                    guide.text2 = bean.text2;
                    AppPromoUtils.launchAppOrLink(activity, guide);
                    return;
                }
                // "40" and "41" copy the guide list into a new ArrayList for the dialog; its last
                // argument is "1" for "41" and "0" for "40".
                if (TextUtils.equals(bean.open_mode, "40") || TextUtils.equals(bean.open_mode, "41")) {
                    EventReporter.reportGuideClick("6", "11", "", "", "1");
                    new BrandAdDialog(activity, "7", new ArrayList<TrackBean>(bean.animeGuideBeans), bean.cldata,
                            TextUtils.equals(bean.open_mode, "41") ? "1" : "0").show();
                    return;
                }
                if (!TextUtils.equals(bean.open_mode, "42") && !TextUtils.equals(bean.open_mode, "100")
                        && !TextUtils.equals(bean.open_mode, "0")) {
                    if (isBoardList(bean.mlist_id)) {
                        EventReporter.reportBoardClick("8", "1", "100", ConfigHelper.decode("", ""));
                        CategoryTabsActivity.startWithExtras(activity, "4", "100", "101", sourceTag);
                        return;
                    }
                    MovieCollectionActivity.launch(activity, bean.mlist_id, bean.secdisplayname, bean.videoType,
                            bean.data_type, "1", pageKey);
                }
            }
        });
    }

    /**
     * View type 11. A horizontal row over smallTagsData, with a new layout manager installed on
     * every bind.
     */
    private void bindSmallTags(SmallTagHolder holder, int position) {
        ContentDetailBean bean = items.get(position);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.listView.setLayoutManager(manager);
        holder.tagAdapter.setData(bean.smallTagsData);
        holder.tagAdapter.notifyDataSetChanged();
    }

    /**
     * View type 12. newTopicData must be non-empty, and each entry's first data item is cast to
     * DataBean and read without checks. The labels start from the first topic.
     */
    private void bindTopicPager(TopicPagerHolder holder, int position) {
        ContentDetailBean bean = items.get(position);
        holder.overlayAdapter.setImgUrlsAndBindViewPager(holder.viewPager, bean.newTopicData, 3);
        holder.viewPager.setAdapter(holder.overlayAdapter);
        holder.nameView.setText(((MovieListBean.DataBeanX.DataBean) bean.newTopicData.get(0).getData().get(0)).getName());
        holder.descView.setText(((MovieListBean.DataBeanX.DataBean) bean.newTopicData.get(0).getData().get(0)).getDesc());
        holder.viewPager.addOnPageChangeListener(new BaseViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                // The loop pager reports page numbers beyond the list size, so the page is wrapped
                // with modulo. Example: with 3 topics, page 7 gives index 1.
                int index = page % bean.newTopicData.size();
                holder.nameView.setText(
                        ((MovieListBean.DataBeanX.DataBean) bean.newTopicData.get(index).getData().get(0)).getName());
                holder.descView.setText(
                        ((MovieListBean.DataBeanX.DataBean) bean.newTopicData.get(index).getData().get(0)).getDesc());
            }

            @Override
            public void onPageScrollStateChanged(int state) {}

            @Override
            public void onPageScrolled(int page, float offset, int offsetPixels) {}
        });
    }

    /**
     * Shows the brand grid only when AdBrandManager holds at least one brand URL; the close
     * callback does nothing here.
     */
    private void showBrandDialog() {
        List<String> brands = AdBrandManager.getInstance().brandUrls;
        if (brands != null && brands.size() > 0) {
            new BrandGridDialog(activity, new BrandGridDialog.BrandGridListener() {
                @Override
                public void close() {}
            }, "3").show();
        }
    }

    // Adds a close control to the ad layout; closing removes the ad item from the list.
    private void attachAdCloseView(Context context, RelativeLayout layout, int type, RecyclerView.ViewHolder holder) {
        PremiumPromptHelper.addDismissButton(context, layout, type, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad views are cleared first, then the item is removed by index through the
                // int overload of List.remove. Type 1 redraws the whole list. Type 2 removes and
                // rebinds the tail: removing position 4 from 10 items notifies a removal at 4 and
                // a change of 9 - 4 = 5 items starting at 4.
                layout.removeAllViews();
                items.remove(holder.getLayoutPosition());
                if (type == 1) {
                    notifyDataSetChanged();
                } else if (type == 2) {
                    notifyItemRemoved(holder.getLayoutPosition());
                    notifyItemRangeChanged(holder.getLayoutPosition(), items.size() - holder.getLayoutPosition());
                }
                // Other listeners learn the removed position through an IndexEvent, and the ad
                // close is reported afterwards.
                EventBus.getInstance().post(new IndexEvent(holder.getLayoutPosition()));
                EventReporter.reportAdClose(2, 7);
            }
        });
    }

    /**
     * Shows nothing unless AppPromoUtils.getPurchaseInfo returns at least two strings and the
     * static UpdateNoticeDialog.currentBean is set. The first two strings go to the dialog
     * together with the tapped notice text.
     */
    private void showUpdateNotice(Context context, String text) {
        String[] noticeTexts = AppPromoUtils.getPurchaseInfo();
        if (noticeTexts != null && noticeTexts.length >= 2) {
            String first = noticeTexts[0];
            String second = noticeTexts[1];
            if (UpdateNoticeDialog.currentBean != null) {
                new UpdateNoticeDialog(context, text, first, second, UpdateNoticeDialog.currentBean).show();
            }
        }
    }

    /**
     * The content type comes from the URL itself when extension is null or empty, otherwise from
     * the string "." + extension. Example: ".../index.m3u8" gives HLS, ".../a.mpd" DASH and
     * ".../clip.mp4" progressive. startPlayback and playFromUrl both pass null, so the type is
     * always inferred from the URL.
     */
    private MediaSource buildMediaSource(String url, String extension) {
        Uri uri = Uri.parse(url);
        int inferContentType;
        if (TextUtils.isEmpty(extension)) {
            inferContentType = Util.inferContentType(uri);
        } else {
            inferContentType = Util.inferContentType("." + extension);
        }
        DefaultBandwidthMeter.Builder meterBuilder = new DefaultBandwidthMeter.Builder(activity);
        // Connect and read both time out after 8000 ms, and redirects that switch between http and
        // https are followed. The bandwidth meter's transfer listener observes every transfer
        // through the data source factory.
        DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory();
        httpFactory.setConnectTimeoutMs(8000);
        httpFactory.setReadTimeoutMs(8000);
        httpFactory.setAllowCrossProtocolRedirects(true);
        DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(activity, httpFactory);
        dataSourceFactory.setTransferListener(meterBuilder.build().getTransferListener());
        BaseMediaSource source;
        // 0: DASH, 1: SmoothStreaming, 2: HLS, 4: progressive
        if (inferContentType != 0) {
            if (inferContentType != 1) {
                if (inferContentType != 2) {
                    // Any other inferred type throws IllegalStateException with the type number as
                    // its message.
                    if (inferContentType != 4) {
                        throw new IllegalStateException("" + inferContentType);
                    }
                    source = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
                } else {
                    source = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
                }
            } else {
                // SmoothStreaming and DASH take the chunk-source factory for media segments and
                // the plain HTTP factory for the manifest.
                source = new SsMediaSource.Factory(new DefaultSsChunkSource.Factory(dataSourceFactory), httpFactory)
                        .createMediaSource(MediaItem.fromUri(uri));
            }
        } else {
            source = new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(dataSourceFactory), httpFactory)
                    .createMediaSource(MediaItem.fromUri(uri));
        }
        return (MediaSource) new WeakReference<>(source).get();
    }

    private void initialize() {}

    /**
     * Called by the host with a feed position and its visibility. Only a valid position whose bean
     * has data_type "25" and whose holder is currently laid out is handled; hiding pauses that
     * row's auto-play, and becoming visible has no effect here.
     */
    public void onItemVisibilityChanged(int position, boolean visible, RecyclerView recyclerView) {
        if (position >= 0) {
            List<ContentDetailBean> list = items;
            if (list != null && !list.isEmpty() && position < items.size() && recyclerView != null) {
                ContentDetailBean bean = items.get(position);
                if (bean != null && TextUtils.equals(String.valueOf(25), bean.data_type)) {
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
                    if (holder instanceof AutoPlayCardHolder) {
                        ((AutoPlayCardHolder) holder).onVisibilityChanged(visible);
                    }
                }
            }
        }
    }

    /**
     * Detaches both listeners from the current player and drops the reference, so later video-card
     * binds skip playback until setPlayer runs again. The player itself is not released or stopped
     * here.
     */
    public void releasePlayerListeners() {
        Player currentPlayer = activePlayer;
        if (currentPlayer != null) {
            Player.Listener primary = primaryListener;
            if (primary != null) {
                currentPlayer.removeListener(primary);
            }
            Player.Listener secondary = secondaryListener;
            if (secondary != null) {
                activePlayer.removeListener(secondary);
            }
            activePlayer = null;
        }
    }

    /**
     * Replaces the contents of the existing list rather than the reference, so lists obtained from
     * getItems stay current. No notify call is made, so the caller must notify; a null argument
     * throws from addAll.
     */
    public void setItems(List<ContentDetailBean> list) {
        items.clear();
        items.addAll(list);
    }

    /**
     * Same replacement, and also stores the head and current beans for the static accessors.
     */
    public void setItems(List<ContentDetailBean> list, ContentDetailBean headBean, ContentDetailBean currentBean) {
        items.clear();
        items.addAll(list);
        this.headBean = headBean;
        this.currentBean = currentBean;
    }

    /**
     * Must be called before video-card rows are bound; bindVideoCard checks activePlayer when it
     * runs and does not wire playback later.
     */
    public void setPlayer(ExoPlayer player) {
        this.activePlayer = player;
    }

    /**
     * Only clears playWhenReady; the media stays prepared, so setting playWhenReady back to true
     * continues from the same point.
     */
    public void pausePlayback() {
        if (activePlayer != null) activePlayer.setPlayWhenReady(false);
    }

    public void resumePlayback() {
        activePlayer.setPlayWhenReady(true);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A non-zero bean.type wins outright. Otherwise data_type maps "5" to 7 (display_type "2")
        // or 8, "7"/"10" to 13, "8" to 15, "9" to 16, "11" to 17, "100" and "101" to themselves,
        // "20"–"23" to 103–106, "25" to 107, "30" to 108 and "31" to 110; only then does
        // display_type "2" give 5 and "1" give 6. Example: data_type "5" with display_type "2"
        // returns 7 before the display_type rule is reached. Unmatched beans fall to the
        // superclass, which returns 0.
        if (items.size() > 0) {
            if (items.get(position).type != 0) {
                return items.get(position).type;
            }
            ContentDetailBean bean = items.get(position);
            if (TextUtils.equals("5", bean.data_type)) {
                if (TextUtils.equals("2", bean.display_type)) {
                    return 7;
                }
                return 8;
            }
            if (TextUtils.equals("7", bean.data_type) || TextUtils.equals("10", bean.data_type)) {
                return 13;
            }
            if (TextUtils.equals("8", bean.data_type)) {
                return 15;
            }
            if (TextUtils.equals("9", bean.data_type)) {
                return 16;
            }
            if (TextUtils.equals("11", bean.data_type)) {
                return 17;
            }
            if (TextUtils.equals("100", bean.data_type)) {
                return 100;
            }
            if (TextUtils.equals("101", bean.data_type)) {
                return 101;
            }
            if (TextUtils.equals("20", bean.data_type)) {
                return 103;
            }
            if (TextUtils.equals("21", bean.data_type)) {
                return 104;
            }
            if (TextUtils.equals("22", bean.data_type)) {
                return 105;
            }
            if (TextUtils.equals("23", bean.data_type)) {
                return 106;
            }
            if (TextUtils.equals("25", bean.data_type)) {
                return 107;
            }
            if (TextUtils.equals("30", bean.data_type)) {
                return 108;
            }
            if (TextUtils.equals("31", bean.data_type)) {
                return 110;
            }
            if (TextUtils.equals("2", bean.display_type)) {
                return 5;
            }
            if (TextUtils.equals("1", bean.display_type)) {
                return 6;
            }
        }
        return super.getItemViewType(position);
    }

    /**
     * Without a listener, the change buttons of the grid rows only send reports and never show
     * their spinner.
     */
    public void setItemSelectionListener(ItemSelectionListener listener) {
        itemSelectionListener = listener;
    }

    /**
     * Only stores its arguments; it does not touch the player. startPlayback reads them
     * afterwards.
     */
    public void setupPlayer(StyledPlayerView playerView, String url1, String url2, Player.Listener listener1,
                            Player.Listener listener2) {
        this.playerView = playerView;
        playUrl = url1;
        fallbackUrl = url2;
        primaryListener = listener1;
        secondaryListener = listener2;
    }

    public void setPopupData(PopupBean.DataBean5 popupData) {
        this.popupData = popupData;
    }

    /**
     * Asks BannerAdManager to show an ad inside the layout. The close control is attached only
     * from the loaded callback, with type 1, so closing that ad redraws the whole list.
     */
    public void loadAd(RelativeLayout layout, RecyclerView.ViewHolder holder) {
        BannerAdManager.getInstance().showMrecWithCallback(layout, new BannerAdManager.BannerLoadCallback() {
            @Override
            public void onAdLoaded() {
                attachAdCloseView(activity, layout, 1, holder);
            }
        }, activity);
    }

    public void reset() {}

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class. The holder classes are unrelated, so the order of the
        // checks does not change which bind method runs; a holder matching none is left unbound.
        if (holder instanceof FeatureRowHolder) {
            bindFeatureRow((FeatureRowHolder) holder, position);
            return;
        }
        if (holder instanceof MovieGridHolder) {
            bindMovieGrid((MovieGridHolder) holder, position);
            return;
        }
        if (holder instanceof ChartsHolder) {
            bindCharts((ChartsHolder) holder, position);
            return;
        }
        if (holder instanceof HistoryHolder) {
            bindHistorySection((HistoryHolder) holder, position);
            return;
        }
        if (holder instanceof SectionHeaderHolder) {
            bindSectionHeader((SectionHeaderHolder) holder, position);
            return;
        }
        if (holder instanceof AdHolder) {
            bindAd((AdHolder) holder, position);
            return;
        }
        if (holder instanceof BannerHolder) {
            bindBanner((BannerHolder) holder, position);
            return;
        }
        if (holder instanceof CoverFlowHolder) {
            bindCoverFlow((CoverFlowHolder) holder, position);
            return;
        }
        if (holder instanceof BannerRowHolder) {
            bindBannerRow((BannerRowHolder) holder, position);
            return;
        }
        if (holder instanceof SectionGridHolder) {
            bindSectionGrid((SectionGridHolder) holder, position);
            return;
        }
        if (holder instanceof NoticeHolder) {
            bindNotice((NoticeHolder) holder, position);
            return;
        }
        if (holder instanceof TopicListHolder) {
            bindTopicList((TopicListHolder) holder, position);
            return;
        }
        if (holder instanceof SmallTagHolder) {
            bindSmallTags((SmallTagHolder) holder, position);
            return;
        }
        if (holder instanceof TopicPagerHolder) {
            bindTopicPager((TopicPagerHolder) holder, position);
            return;
        }
        if (holder instanceof CoverItemHolder) {
            bindCoverItem((CoverItemHolder) holder, position);
            return;
        }
        if (holder instanceof FeatureGridHolder) {
            bindFeatureGrid((FeatureGridHolder) holder, position);
            return;
        }
        if (holder instanceof FiveCoverHolder) {
            bindFiveCoverRow((FiveCoverHolder) holder, position);
            return;
        }
        if (holder instanceof MovieItemHolder) {
            bindMovieItem((MovieItemHolder) holder, position);
            return;
        }
        if (holder instanceof GridAdHolder) {
            bindGridAd((GridAdHolder) holder, position);
            return;
        }
        if (holder instanceof VideoCardHolder) {
            bindVideoCard((VideoCardHolder) holder, position);
            return;
        }
        if (holder instanceof ChannelCardHolder) {
            bindChannelCardRow((ChannelCardHolder) holder, position);
            return;
        }
        if (holder instanceof WideCardHolder) {
            bindWideCardRow((WideCardHolder) holder, position);
            return;
        }
        if (holder instanceof TypedCardHolder) {
            bindTypedCardRow((TypedCardHolder) holder, position);
            return;
        }
        if (holder instanceof IptvRowHolder) {
            bindIptvRow((IptvRowHolder) holder, position);
            return;
        }
        if (holder instanceof AutoPlayCardHolder) {
            bindAutoPlayRow((AutoPlayCardHolder) holder, position);
            return;
        }
        if (holder instanceof GuideRowHolder) {
            bindAnimeGuide((GuideRowHolder) holder, position);
            return;
        }
        if (holder instanceof CategoryHolder) {
            bindCategories((CategoryHolder) holder, position);
        }
    }

    // Inflates a row that spans all columns of the staggered grid.
    private View inflateFullSpan(int layoutId, ViewGroup parent) {
        // Inflating against the parent without attaching makes the RecyclerView's layout manager
        // generate the layout params, so the cast only holds when that manager is a
        // StaggeredGridLayoutManager and throws ClassCastException otherwise.
        View view = inflater.inflate(layoutId, parent, false);
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        layoutParams.setFullSpan(true);
        view.setLayoutParams(layoutParams);
        return view;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created lazily from the activity on the first holder creation and reused
        // afterwards.
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }
        // Types 100 and 101 use plain inflation and so take a single grid column; every other type
        // spans the full row. Holders for -3, 3, 6, 8, 13 and 14 are registered in holderCache for
        // language refreshes.
        switch (viewType) {
            case -4:
                return new CoverFlowHolder(inflateFullSpan(R.layout.dataimplicitbot, parent));
            case -3: {
                // -3 and 3 share one layout and differ only in the header's top margin style
                // passed as the second argument.
                SectionHeaderHolder headerHolder = new SectionHeaderHolder(inflateFullSpan(R.layout.corddrct, parent), 0);
                holderCache.put(viewType, headerHolder);
                return headerHolder;
            }
            case 100:
                return new MovieItemHolder(inflater.inflate(R.layout.lossbld, parent, false));
            case 101:
                return new GridAdHolder(inflater.inflate(R.layout.halfretrieveprg, parent, false));
            // 109 and 111 share one holder class; the view type is kept on the holder so
            // bindAnimeGuide can choose the dialog flag.
            case 109:
            case 111:
                return new GuideRowHolder(inflateFullSpan(R.layout.herepermanentrson, parent), viewType);
            case 112:
                return new CategoryHolder(inflateFullSpan(R.layout.givedescendmlt, parent));
            case 2:
                return new AdHolder(inflateFullSpan(R.layout.turnagainstwdth, parent));
            case 3: {
                SectionHeaderHolder headerHolder = new SectionHeaderHolder(inflateFullSpan(R.layout.corddrct, parent), 1);
                holderCache.put(viewType, headerHolder);
                return headerHolder;
            }
            case 4:
                return new BannerHolder(inflateFullSpan(R.layout.waitintroducexst, parent));
            case 5:
                return new FeatureRowHolder(inflateFullSpan(R.layout.herepermanentrson, parent));
            case 6: {
                MovieGridHolder gridHolder = new MovieGridHolder(inflateFullSpan(R.layout.herepermanentrson, parent));
                holderCache.put(viewType, gridHolder);
                return gridHolder;
            }
            case 7:
                return new BannerRowHolder(inflateFullSpan(R.layout.herepermanentrson, parent));
            case 8: {
                SectionGridHolder gridHolder = new SectionGridHolder(inflateFullSpan(R.layout.herepermanentrson, parent));
                holderCache.put(viewType, gridHolder);
                return gridHolder;
            }
            case 9:
                return new NoticeHolder(inflateFullSpan(R.layout.diskaccuracyrtry, parent));
            case 10:
                return new TopicListHolder(inflateFullSpan(R.layout.herepermanentrson, parent));
            case 11:
                return new SmallTagHolder(inflateFullSpan(R.layout.herepermanentrson, parent));
            case 12:
                return new TopicPagerHolder(inflateFullSpan(R.layout.disceliminatevry, parent));
            case 13: {
                CoverItemHolder coverHolder = new CoverItemHolder(inflateFullSpan(R.layout.faceinhibittopc, parent));
                holderCache.put(viewType, coverHolder);
                return coverHolder;
            }
            case 14: {
                FeatureGridHolder gridHolder = new FeatureGridHolder(inflateFullSpan(R.layout.herepermanentrson, parent));
                holderCache.put(viewType, gridHolder);
                return gridHolder;
            }
            case 15:
                return new ChartsHolder(inflateFullSpan(R.layout.herepermanentrson, parent));
            case 16:
                return new FiveCoverHolder(inflateFullSpan(R.layout.viewdiscussrflow, parent));
            case 17:
                return new VideoCardHolder(inflateFullSpan(R.layout.cardabsencecommon, parent));
            case 103:
                return new ChannelCardHolder(inflateFullSpan(R.layout.herepermanentrson, parent));
            case 104:
                return new WideCardHolder(inflateFullSpan(R.layout.herepermanentrson, parent));
            case 105:
                return new TypedCardHolder(inflateFullSpan(R.layout.herepermanentrson, parent));
            case 106:
                return new IptvRowHolder(inflateFullSpan(R.layout.herepermanentrson, parent));
            case 107:
                return new AutoPlayCardHolder(inflateFullSpan(R.layout.herepermanentrson, parent));
            default:
                return null;
        }
    }

    public void subscribeEvents() {
        // Events arrive on the main thread and are matched by their toString against two
        // constants. EVENT_REFRESH_HOME rebinds every row; EVENT_LANGUAGE_CHANGED only reapplies
        // texts on the cached holders without a rebind. Stream errors go to EventBus.errorHandler.
        EventBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object event) {
                if (event != null) {
                    if (TextUtils.equals(event.toString(), AppConstants.EVENT_REFRESH_HOME)) {
                        notifyDataSetChanged();
                        return;
                    }
                    if (TextUtils.equals(event.toString(), AppConstants.EVENT_LANGUAGE_CHANGED)) {
                        refreshCachedHolders();
                    }
                }
            }
        }).subscribe(EventBus.errorHandler());
    }

    public void clearState() {}

    /**
     * Returns the live list rather than a copy; changes made through it do not notify
     * RecyclerView.
     */
    public List<ContentDetailBean> getItems() {
        return items;
    }

    /**
     * Static accessors give classes in this package read access to the adapter's private list,
     * activity and stored beans.
     */
    static List<ContentDetailBean> getItems(HomeContentAdapter adapter) {
        return adapter.items;
    }

    static Activity getActivity(HomeContentAdapter adapter) {
        return adapter.activity;
    }

    static ContentDetailBean getHeadBean(HomeContentAdapter adapter) {
        return adapter.headBean;
    }

    static ContentDetailBean getCurrentBean(HomeContentAdapter adapter) {
        return adapter.currentBean;
    }

    /**
     * Mutes the player, attaches it to the stored view and prefers playUrl, using fallbackUrl only
     * when playUrl is empty. Nothing is prepared when both are empty, though the view has already
     * been attached.
     */
    public void startPlayback() {
        Player currentPlayer = activePlayer;
        if (currentPlayer != null && playerView != null) {
            currentPlayer.setVolume(0.0F);
            playerView.setPlayer(activePlayer);
            String url = playUrl;
            if (TextUtils.isEmpty(url)) {
                url = fallbackUrl;
            }
            if (!TextUtils.isEmpty(url)) {
                MediaSource source = buildMediaSource(url, null);
                // prepare(source, true, false) starts from the beginning while keeping the
                // player's other state. Playback begins as soon as enough is buffered, and the
                // primary listener is added after prepare so its callbacks follow this source.
                activePlayer.prepare(source, true, false);
                activePlayer.setPlayWhenReady(true);
                activePlayer.addListener(primaryListener);
            }
        }
    }

    /**
     * True when listId equals either of two ids obtained from ConfigHelper.decode. bindMovieGrid
     * and bindSectionHeader then open the category tabs instead of the collection screen.
     */
    public boolean isBoardList(String listId) {
        return TextUtils.equals(listId, ConfigHelper.decode("", ""))
                || TextUtils.equals(listId, ConfigHelper.decode("", ""));
    }

    /**
     * Called when a grid row's change button is tapped; position is the adapter position captured
     * when that row was bound.
     */
    public interface ItemSelectionListener {
        void onItemSelected(ContentDetailBean bean, int position);
    }

    class SectionHeaderHolder extends RecyclerView.ViewHolder implements Refreshable {
        TextView titleView;
        TextView subtitleView;
        RelativeLayout headerLayout;
        TextView changeView;
        TextView tipView;
        TextView moreView;
        TextView extraView;

        /**
         * topStyle 0 (view type -3) uses side - 20 as top margin, topStyle 1 (view type 3) uses 50
         * units. Example at 1080 px: unit 1 and side 25, so the top margin is 5 or 50 with
         * 25-pixel sides.
         */
        public SectionHeaderHolder(View view, int topStyle) {
            super(view);
            titleView = view.findViewById(R.id.iv_aht2);
            subtitleView = view.findViewById(R.id.fl_aPw8);
            headerLayout = view.findViewById(R.id.rl_any9);
            changeView = view.findViewById(R.id.rv_aLQ1);
            tipView = view.findViewById(R.id.rv_aad4);
            moreView = view.findViewById(R.id.sp_aAq0);
            extraView = view.findViewById(R.id.rv_aJX8);
            moreView.setVisibility(View.VISIBLE);
            // The tip shows a version text. For tabbed feeds it is made INVISIBLE rather than
            // GONE, so it still takes its space.
            tipView.setText(AppInfoHelper.getVersionText(App.getAppContext()));
            if (tabIndex != -1) {
                tipView.setVisibility(View.INVISIBLE);
            }
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) headerLayout.getLayoutParams();
            int unit = screenWidth / 1000;
            int side = unit * 25;
            if (topStyle == 0) {
                layoutParams.setMargins(side, side - 20, side, 0);
            } else {
                layoutParams.setMargins(side, unit * 50, side, 0);
            }
            headerLayout.setLayoutParams(layoutParams);
            // The change link is underlined with antialiasing, and refresh() runs once here so
            // both labels have text before the first bind.
            changeView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            changeView.getPaint().setAntiAlias(true);
            refresh();
        }

        @Override
        public void refresh() {
            try {
                changeView.setText(ConfigHelper.getInstance().getConfigValue(194));
                moreView.setText(ConfigHelper.getInstance().getConfigValue(238));
            } catch (Exception e) {
            }
        }
    }

    private class AdHolder extends RecyclerView.ViewHolder {
        RelativeLayout adLayout;

        /**
         * Requests its ad when the holder is created, not when it is bound; bindAd does not reload
         * it. The ad area has 25-unit sides and a 100-unit top margin.
         */
        public AdHolder(View view) {
            super(view);
            adLayout = view.findViewById(R.id.iv_aKT8);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) adLayout.getLayoutParams();
            int unit = screenWidth / 1000;
            int side = unit * 25;
            layoutParams.setMargins(side, unit * 100, side, 0);
            adLayout.setLayoutParams(layoutParams);
            loadAd(adLayout, this);
        }
    }

    private class BannerHolder extends RecyclerView.ViewHolder {
        BannerPagerView bannerView;
        TextView indexView;
        TextView totalView;

        /**
         * The banner spans the full width and is half as tall, for example 1080 × 540.
         */
        public BannerHolder(View view) {
            super(view);
            bannerView = view.findViewById(R.id.rl_akN1);
            indexView = view.findViewById(R.id.iv_agt0);
            totalView = view.findViewById(R.id.sp_aNK2);
            bannerView.setPointStatus(8);
            ViewGroup.LayoutParams layoutParams = bannerView.getLayoutParams();
            layoutParams.width = screenWidth;
            layoutParams.height = screenWidth / 2;
            bannerView.setLayoutParams(layoutParams);
        }
    }

    private class CoverFlowHolder extends RecyclerView.ViewHolder {
        CoverFlowView coverFlowView;
        PageIndicatorView indicatorView;

        public CoverFlowHolder(View view) {
            super(view);
            coverFlowView = view.findViewById(R.id.sp_aHr6);
            indicatorView = view.findViewById(R.id.sp_aCZ2);
            // Example at 1080 px: (1080 - 180) / 2 = 450, then 450 × 375 = 168750 and / 250 = 675.
            // The division by 2 happens first, so an odd difference loses its remainder before
            // scaling.
            int height = (screenWidth - 180) / 2 * 375 / 250;
            ViewGroup.LayoutParams layoutParams = coverFlowView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = height;
            coverFlowView.setLayoutParams(layoutParams);
        }
    }

    private class FeatureRowHolder extends RecyclerView.ViewHolder {
        RecyclerView listView;
        MovieRowAdapter rowAdapter;

        /**
         * A horizontal list with a 10-unit left margin, whose PageSnapHelper snaps scrolling to
         * cards. Its layout manager is set once here, unlike the rows that get one at every bind.
         */
        public FeatureRowHolder(View view) {
            super(view);
            listView = view.findViewById(R.id.rl_aJG1);
            rowAdapter = new MovieRowAdapter(activity, pageKey);
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
            layoutParams.setMargins(screenWidth / 1000 * 10, 0, 0, 0);
            listView.setLayoutParams(layoutParams);
            listView.setLayoutManager(manager);
            listView.setAdapter(rowAdapter);
            new PageSnapHelper().attachToRecyclerView(listView);
        }
    }

    private class MovieGridHolder extends RecyclerView.ViewHolder implements Refreshable {
        RecyclerView listView;
        LinearLayout moreLayout;
        RelativeLayout changeLayout;
        TextView changeTextView;
        TextView moreTextView;
        ProgressBar loadingBar;
        ImageView refreshIcon;
        MovieListAdapter8 gridAdapter;

        /**
         * Grid with 25-unit side margins; its GridLayoutManager is supplied by bindMovieGrid
         * rather than here.
         */
        public MovieGridHolder(View view) {
            super(view);
            listView = view.findViewById(R.id.rl_aJG1);
            moreLayout = view.findViewById(R.id.btn_aQC7);
            changeLayout = view.findViewById(R.id.fl_alc9);
            changeTextView = view.findViewById(R.id.rl_ahw4);
            moreTextView = view.findViewById(R.id.fl_aLm3);
            loadingBar = view.findViewById(R.id.rv_aOA8);
            refreshIcon = view.findViewById(R.id.rl_aPA0);
            gridAdapter = new MovieListAdapter8(activity, pageKey);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
            int side = screenWidth / 1000 * 25;
            layoutParams.setMargins(side, 0, side, 0);
            listView.setLayoutParams(layoutParams);
            listView.setAdapter(gridAdapter);
            refresh();
        }

        @Override
        public void refresh() {
            try {
                changeTextView.setText(ConfigHelper.getInstance().getConfigValue(347));
                moreTextView.setText(ConfigHelper.getInstance().getConfigValue(443));
            } catch (Exception e) {
            }
        }
    }

    private class BannerRowHolder extends RecyclerView.ViewHolder {
        RecyclerView listView;
        BannerRowAdapter rowAdapter;

        /**
         * No layout manager is set here; bindBannerRow installs one at every bind.
         */
        public BannerRowHolder(View view) {
            super(view);
            listView = view.findViewById(R.id.rl_aJG1);
            rowAdapter = new BannerRowAdapter(activity, pageKey);
            listView.setAdapter(rowAdapter);
        }
    }

    private class SectionGridHolder extends RecyclerView.ViewHolder implements Refreshable {
        RecyclerView listView;
        LinearLayout moreLayout;
        RelativeLayout changeLayout;
        TextView changeTextView;
        TextView moreTextView;
        ProgressBar loadingBar;
        ImageView refreshIcon;
        SectionGridAdapter gridAdapter;

        /**
         * Same setup as MovieGridHolder but backed by SectionGridAdapter; bindSectionGrid supplies
         * the layout manager.
         */
        public SectionGridHolder(View view) {
            super(view);
            listView = view.findViewById(R.id.rl_aJG1);
            moreLayout = view.findViewById(R.id.btn_aQC7);
            changeLayout = view.findViewById(R.id.fl_alc9);
            changeTextView = view.findViewById(R.id.rl_ahw4);
            moreTextView = view.findViewById(R.id.fl_aLm3);
            loadingBar = view.findViewById(R.id.rv_aOA8);
            refreshIcon = view.findViewById(R.id.rl_aPA0);
            gridAdapter = new SectionGridAdapter(activity, pageKey);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
            int side = screenWidth / 1000 * 25;
            layoutParams.setMargins(side, 0, side, 0);
            listView.setLayoutParams(layoutParams);
            listView.setAdapter(gridAdapter);
            refresh();
        }

        @Override
        public void refresh() {
            try {
                changeTextView.setText(ConfigHelper.getInstance().getConfigValue(347));
                moreTextView.setText(ConfigHelper.getInstance().getConfigValue(443));
            } catch (Exception e) {
            }
        }
    }

    private class NoticeHolder extends RecyclerView.ViewHolder {
        LinearLayout noticeLayout;
        NoticeView noticeView;
        IconImageView noticeIcon;
        LinearLayout messageLayout;
        TextView messageCountView;
        IconImageView messageIcon;
        TextView messageTextView;

        /**
         * Default drawables for both icons are set once; bindNotice may later replace the notice
         * icon.
         */
        public NoticeHolder(View view) {
            super(view);
            noticeLayout = view.findViewById(R.id.fl_aqM2);
            noticeView = view.findViewById(R.id.iv_afY4);
            noticeIcon = view.findViewById(R.id.rv_aOu9);
            noticeIcon.setMyImageDrawable(394);
            messageLayout = view.findViewById(R.id.rl_afO3);
            messageCountView = view.findViewById(R.id.rv_aHI9);
            messageIcon = view.findViewById(R.id.btn_aEt6);
            messageIcon.setMyImageDrawable(35);
            messageTextView = view.findViewById(R.id.rv_aNB5);
        }
    }

    private class TopicListHolder extends RecyclerView.ViewHolder {
        RecyclerView listView;
        TopicListAdapter rowAdapter;

        /**
         * Only the adapter is attached here; bindTopicList installs the layout manager.
         */
        public TopicListHolder(View view) {
            super(view);
            listView = view.findViewById(R.id.rl_aJG1);
            rowAdapter = new TopicListAdapter(activity, pageKey);
            listView.setAdapter(rowAdapter);
        }
    }

    private class SmallTagHolder extends RecyclerView.ViewHolder {
        LinearLayout containerLayout;
        RecyclerView listView;
        SmallTagAdapter tagAdapter;

        /**
         * The 20-unit left margin is applied to the container, not to the list inside it.
         */
        public SmallTagHolder(View view) {
            super(view);
            containerLayout = view.findViewById(R.id.ll_ahu1);
            listView = view.findViewById(R.id.rl_aJG1);
            tagAdapter = new SmallTagAdapter(activity, mode, pageKey);
            listView.setAdapter(tagAdapter);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) containerLayout.getLayoutParams();
            layoutParams.setMargins(screenWidth / 1000 * 20, 0, 0, 0);
            containerLayout.setLayoutParams(layoutParams);
        }
    }

    private class TopicPagerHolder extends RecyclerView.ViewHolder {
        RelativeLayout containerLayout;
        LoopViewPager viewPager;
        TextView nameView;
        TextView descView;
        SimpleOverlayAdapter overlayAdapter;

        /**
         * The container spans the full width and is (screenWidth / 10) × 9 tall; at 1080 px that
         * is 108 × 9 = 972.
         */
        public TopicPagerHolder(View view) {
            super(view);
            containerLayout = view.findViewById(R.id.rl_anI0);
            viewPager = view.findViewById(R.id.ll_ajj0);
            nameView = view.findViewById(R.id.btn_aCn7);
            descView = view.findViewById(R.id.sp_ahU3);
            overlayAdapter = new SimpleOverlayAdapter(activity, pageKey);
            ViewGroup.LayoutParams layoutParams = containerLayout.getLayoutParams();
            layoutParams.width = screenWidth;
            layoutParams.height = screenWidth / 10 * 9;
            containerLayout.setLayoutParams(layoutParams);
        }
    }

    private class CoverItemHolder extends RecyclerView.ViewHolder implements Refreshable {
        int itemCount;
        /**
         * Field initializers run right after super(view), so itemView is already set when these
         * findViewById calls execute.
         */
        RelativeLayout containerLayout = itemView.findViewById(R.id.ll_ahu1);
        ImageView coverView = itemView.findViewById(R.id.sa_akA6);
        TextView titleView = itemView.findViewById(R.id.iv_aht2);
        TextView countView = itemView.findViewById(R.id.ll_aAW7);

        /**
         * Cover sized 2:1 at full width; the container gets 25-unit sides and a 100-unit top
         * margin.
         */
        public CoverItemHolder(View view) {
            super(view);
            ViewGroup.LayoutParams layoutParams = coverView.getLayoutParams();
            layoutParams.width = screenWidth;
            layoutParams.height = screenWidth / 2;
            coverView.setLayoutParams(layoutParams);
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) containerLayout.getLayoutParams();
            int unit = screenWidth / 1000;
            int side = unit * 25;
            marginParams.setMargins(side, unit * 100, side, 0);
            containerLayout.setLayoutParams(marginParams);
        }

        @Override
        public void refresh() {
            try {
                // Rebuilds the count label from the itemCount stored at bind time.
                countView.setText(itemCount + " " + ConfigHelper.getInstance().getConfigValue(124));
            } catch (Exception e) {
            }
        }
    }

    private class FeatureGridHolder extends RecyclerView.ViewHolder implements Refreshable {
        RecyclerView listView;
        LinearLayout moreLayout;
        RelativeLayout changeLayout;
        TextView changeTextView;
        TextView moreTextView;
        ProgressBar loadingBar;
        ImageView refreshIcon;
        FeatureGridAdapter gridAdapter;

        /**
         * Unlike the other grid holders, no margins are set here; bindFeatureGrid supplies the
         * two-column layout manager.
         */
        public FeatureGridHolder(View view) {
            super(view);
            listView = view.findViewById(R.id.rl_aJG1);
            moreLayout = view.findViewById(R.id.btn_aQC7);
            changeLayout = view.findViewById(R.id.fl_alc9);
            changeTextView = view.findViewById(R.id.rl_ahw4);
            moreTextView = view.findViewById(R.id.fl_aLm3);
            loadingBar = view.findViewById(R.id.rv_aOA8);
            refreshIcon = view.findViewById(R.id.rl_aPA0);
            gridAdapter = new FeatureGridAdapter(activity, true, pageKey);
            listView.setAdapter(gridAdapter);
            refresh();
        }

        @Override
        public void refresh() {
            try {
                changeTextView.setText(ConfigHelper.getInstance().getConfigValue(347));
                moreTextView.setText(ConfigHelper.getInstance().getConfigValue(443));
            } catch (Exception e) {
            }
        }
    }

    private class ChartsHolder extends RecyclerView.ViewHolder {
        RecyclerView listView;
        ChartsAdapter chartsAdapter;

        /**
         * The list gets 25-unit side margins here, and bindCharts supplies the horizontal layout
         * manager.
         */
        public ChartsHolder(View view) {
            super(view);
            listView = view.findViewById(R.id.rl_aJG1);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
            int side = screenWidth / 1000 * 25;
            layoutParams.setMargins(side, 0, side, 0);
            listView.setLayoutParams(layoutParams);
            chartsAdapter = new ChartsAdapter(activity, pageKey, sourceTag);
            listView.setAdapter(chartsAdapter);
        }
    }

    private class FiveCoverHolder extends RecyclerView.ViewHolder {
        LinearLayout containerLayout;
        ImageView cover1;
        ImageView cover2;
        ImageView cover3;
        ImageView cover4;
        ImageView cover5;
        TextView title1;
        TextView title2;
        TextView title3;
        TextView title4;
        TextView title5;
        CardView card1;
        CardView card2;
        CardView card3;
        CardView card4;
        CardView card5;
        View markView1;
        View markView2;
        View markView3;
        View markView4;

        public FiveCoverHolder(View view) {
            super(view);
            containerLayout = view.findViewById(R.id.rl_aIs8);
            cover1 = view.findViewById(R.id.rl_aFH8);
            cover2 = view.findViewById(R.id.fl_aDN3);
            cover3 = view.findViewById(R.id.fl_alp3);
            cover4 = view.findViewById(R.id.sa_aDL2);
            cover5 = view.findViewById(R.id.fl_aFF7);
            title1 = view.findViewById(R.id.iv_alx1);
            title2 = view.findViewById(R.id.rv_alW4);
            title3 = view.findViewById(R.id.rl_alW1);
            title4 = view.findViewById(R.id.iv_alw2);
            title5 = view.findViewById(R.id.iv_alU9);
            card1 = view.findViewById(R.id.iv_ajA5);
            card2 = view.findViewById(R.id.sp_ajb2);
            card3 = view.findViewById(R.id.iv_ajA7);
            card4 = view.findViewById(R.id.rl_ajc3);
            card5 = view.findViewById(R.id.iv_ajb0);
            markView1 = view.findViewById(R.id.btn_afG6);
            markView2 = view.findViewById(R.id.rl_afg7);
            markView3 = view.findViewById(R.id.fl_afF9);
            markView4 = view.findViewById(R.id.fl_aff9);
            // Example at 1080 px: cards are 540 - 70 = 470 wide; card 1 is 470 × 587 (5/4 of the
            // width, truncated) and cards 2 to 5 are 470 × 235.
            int cardWidth = screenWidth / 2 - 70;
            ViewGroup.LayoutParams params1 = card1.getLayoutParams();
            params1.width = cardWidth;
            params1.height = cardWidth * 5 / 4;
            card1.setLayoutParams(params1);
            ViewGroup.LayoutParams params2 = card2.getLayoutParams();
            params2.width = cardWidth;
            int halfHeight = cardWidth / 2;
            params2.height = halfHeight;
            card2.setLayoutParams(params2);
            ViewGroup.LayoutParams params3 = card3.getLayoutParams();
            params3.width = cardWidth;
            params3.height = halfHeight;
            card3.setLayoutParams(params3);
            ViewGroup.LayoutParams params4 = card4.getLayoutParams();
            params4.width = cardWidth;
            params4.height = halfHeight;
            card4.setLayoutParams(params4);
            ViewGroup.LayoutParams params5 = card5.getLayoutParams();
            params5.width = cardWidth;
            params5.height = halfHeight;
            card5.setLayoutParams(params5);
            ViewGroup.LayoutParams markParams1 = markView1.getLayoutParams();
            // Marks 1 to 3 are squares of width / 12, which is 39 px at a 470 card width; mark 4
            // uses width / 6, which is 78 px.
            int markSize = cardWidth / 12;
            markParams1.width = markSize;
            markParams1.height = markSize;
            markView1.setLayoutParams(markParams1);
            ViewGroup.LayoutParams markParams2 = markView2.getLayoutParams();
            markParams2.width = markSize;
            markParams2.height = markSize;
            markView2.setLayoutParams(markParams2);
            ViewGroup.LayoutParams markParams3 = markView3.getLayoutParams();
            markParams3.width = markSize;
            markParams3.height = markSize;
            markView3.setLayoutParams(markParams3);
            ViewGroup.LayoutParams markParams4 = markView4.getLayoutParams();
            markParams4.height = markParams4.width = cardWidth / 6;
            markView4.setLayoutParams(markParams4);
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) containerLayout.getLayoutParams();
            int unit = screenWidth / 1000;
            int side = unit * 25;
            marginParams.setMargins(side, unit * 100, side, 0);
            containerLayout.setLayoutParams(marginParams);
        }

        /**
         * Acts only on a non-null bean with at least one param, and the first param's val1 is the
         * target id. The type must not be null, because a switch on a null String throws
         * NullPointerException.
         */
        public void handleItemClick(MovieListBean.DataBeanX.DataBean bean) {
            if (bean != null && bean.getParams() != null && bean.getParams().size() > 0) {
                String type = bean.getType();
                // "1" opens a movie detail, "2" a series detail, "3" and "4" collections, "5", "6"
                // and "8" a category list with a copy of every param, and "7" the item page; any
                // other type does nothing.
                switch (type) {
                    case "1":
                        EventReporter.reportSectionClick(pageKey, "14",
                                ((LinkParamsBean.Params) bean.getParams().get(0)).getVal1(), bean.getTitle(), "1", "", "", "");
                        UIHelper.openMovieDetail(activity, ((LinkParamsBean.Params) bean.getParams().get(0)).getVal1(),
                                bean.getTitle(), 1, 9, "", "", false);
                        break;
                    case "2":
                        EventReporter.reportSectionClick(pageKey, "14",
                                ((LinkParamsBean.Params) bean.getParams().get(0)).getVal1(), bean.getTitle(), "2", "", "", "");
                        UIHelper.openSeriesDetail(activity, ((LinkParamsBean.Params) bean.getParams().get(0)).getVal1(), "",
                                "", 9, 2, bean.getTitle(), 4, "", "", false);
                        return;
                    case "3":
                        EventReporter.reportSectionClick(pageKey, "14", "", "", "11", bean.getTitle(),
                                ((LinkParamsBean.Params) bean.getParams().get(0)).getVal1(), bean.getTitle());
                        MovieCollectionActivity.launch(activity, ((LinkParamsBean.Params) bean.getParams().get(0)).getVal1(),
                                bean.getTitle(), ConfigHelper.decode("", ""), "1", "1", pageKey);
                        return;
                    case "4":
                        EventReporter.reportSectionClick(pageKey, "14", "", "", "11", bean.getTitle(),
                                ((LinkParamsBean.Params) bean.getParams().get(0)).getVal1(), bean.getTitle());
                        MovieCollectionActivity.launch(activity, ((LinkParamsBean.Params) bean.getParams().get(0)).getVal1(),
                                bean.getTitle(), ConfigHelper.decode("", ""), "1", "1", pageKey);
                        return;
                    case "5":
                    case "6":
                    case "8":
                        EventReporter.reportSectionClick(pageKey, "14", "", "", "12", bean.getTitle(),
                                ((LinkParamsBean.Params) bean.getParams().get(0)).getVal1(), bean.getTitle());
                        CategoryListActivity.start(activity, bean.getType(), bean.getTitle(), bean.getApi(),
                                new ArrayList<ParamListBean.Params>(bean.getParams()));
                        return;
                    case "7":
                        EventReporter.reportSectionClick(pageKey, "14",
                                ((LinkParamsBean.Params) bean.getParams().get(0)).getVal1(), bean.getTitle(), "3", "", "", "");
                        UIHelper.openItemPageDirect(activity, ((LinkParamsBean.Params) bean.getParams().get(0)).getVal1(),
                                bean.getTitle(), bean.getCover());
                        return;
                    default:
                        break;
                }
            }
        }
    }

    public class VideoCardHolder extends RecyclerView.ViewHolder {
        private FrameLayout videoFrame;
        private StyledPlayerView playerView;
        private ImageView coverView;
        private ImageView thumbnailView;
        private IconImageView playIcon;
        private RelativeLayout contentLayout;
        private ProgressBar progressBar;
        private TextView titleView;
        private RecyclerView gridView;
        private VideoGridAdapter gridAdapter;

        /**
         * The cover strip is full width by a third of it; the player and the still image share one
         * LayoutParams object, so both are full width by half. Example at 1080 px: cover 360 tall,
         * player 540 tall. The content block gets 25-unit sides and a 75-unit bottom margin.
         */
        public VideoCardHolder(View view) {
            super(view);
            videoFrame = view.findViewById(R.id.btn_aEl7);
            playerView = view.findViewById(R.id.fl_adD0);
            coverView = view.findViewById(R.id.sa_acg3);
            thumbnailView = view.findViewById(R.id.iv_ajk5);
            playIcon = view.findViewById(R.id.btn_ann2);
            contentLayout = view.findViewById(R.id.rv_aJO2);
            progressBar = view.findViewById(R.id.btn_aPo8);
            titleView = view.findViewById(R.id.iv_aht2);
            gridView = view.findViewById(R.id.sp_abX3);
            ViewGroup.LayoutParams coverParams = coverView.getLayoutParams();
            coverParams.width = screenWidth;
            coverParams.height = screenWidth / 3;
            coverView.setLayoutParams(coverParams);
            playIcon.setMyImageDrawable(194);
            ViewGroup.LayoutParams playerParams = playerView.getLayoutParams();
            playerParams.width = screenWidth;
            playerParams.height = screenWidth / 2;
            playerView.setLayoutParams(playerParams);
            thumbnailView.setLayoutParams(playerParams);
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
            int unit = screenWidth / 1000;
            int side = unit * 25;
            marginParams.setMargins(side, 0, side, unit * 75);
            contentLayout.setLayoutParams(marginParams);
            gridAdapter = new VideoGridAdapter(activity, pageKey);
            gridView.setLayoutManager(new GridLayoutManager(activity, 2));
            gridView.setAdapter(gridAdapter);
        }

        /**
         * Swaps the listener pair: removes the adapter's current primaryListener, prepares the new
         * URL from the start and adds secondaryListener. Both are adapter fields, so they belong
         * to the most recently bound video card.
         */
        private void playFromUrl(String url) {
            if (activePlayer != null) {
                activePlayer.removeListener(primaryListener);
                MediaSource source = buildMediaSource(url, null);
                activePlayer.prepare(source, true, false);
                activePlayer.setPlayWhenReady(true);
                activePlayer.addListener(secondaryListener);
            }
        }
    }

    private class MovieItemHolder extends RecyclerView.ViewHolder {
        RelativeLayout containerLayout;
        TextView tagView;
        TextView boardView;
        ImageView coverView;
        IconImageView collectButton;
        IconImageView playIcon;
        TextView rateView;
        TextView epsView;
        TextView titleView;
        TextView qualityView;
        LinearLayout infoLayout;

        public MovieItemHolder(View view) {
            super(view);
            containerLayout = view.findViewById(R.id.ll_aNX1);
            tagView = view.findViewById(R.id.btn_agb5);
            boardView = view.findViewById(R.id.rl_aHe0);
            coverView = view.findViewById(R.id.sa_aQm1);
            collectButton = view.findViewById(R.id.sa_ahR7);
            playIcon = view.findViewById(R.id.rv_aIy3);
            rateView = view.findViewById(R.id.ll_aCu7);
            epsView = view.findViewById(R.id.fl_aPK8);
            titleView = view.findViewById(R.id.iv_aht2);
            qualityView = view.findViewById(R.id.sp_agX0);
            infoLayout = view.findViewById(R.id.rl_aII6);
            // Tile width is (screenWidth - 48) / 2 and height keeps a 182:268 ratio. Example at
            // 1080 px: 516 wide and 516 × 268 / 182 = 759 tall after truncation.
            int itemWidth = (screenWidth - 48) / 2;
            ViewGroup.LayoutParams layoutParams = containerLayout.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = itemWidth * 268 / 182;
            containerLayout.setLayoutParams(layoutParams);
        }
    }

    private class GridAdHolder extends RecyclerView.ViewHolder {
        RelativeLayout adLayout;

        public GridAdHolder(View view) {
            super(view);
            adLayout = view.findViewById(R.id.iv_aKT8);
            // Uses the same width as the movie tiles so the ad fits one grid column; its height
            // wraps the content.
            int itemWidth = (screenWidth - 48) / 2;
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) adLayout.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            adLayout.setLayoutParams(layoutParams);
        }
    }

    private class ChannelCardHolder extends RecyclerView.ViewHolder {
        RecyclerView listView;
        HomeMovieCardAdapter cardAdapter;

        /**
         * 25-unit side margins and no snap helper, unlike the wide and typed card rows.
         */
        public ChannelCardHolder(View view) {
            super(view);
            listView = view.findViewById(R.id.rl_aJG1);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
            int side = screenWidth / 1000 * 25;
            layoutParams.setMargins(side, 0, side, 0);
            listView.setLayoutParams(layoutParams);
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            cardAdapter = new HomeMovieCardAdapter(activity);
            listView.setAdapter(cardAdapter);
            listView.setLayoutManager(manager);
        }
    }

    private class WideCardHolder extends RecyclerView.ViewHolder {
        RecyclerView listView;
        HomeMovieCardAdapter cardAdapter;

        /**
         * Horizontal list with a 10-unit left margin and page snapping; TypedCardHolder below is
         * set up the same way.
         */
        public WideCardHolder(View view) {
            super(view);
            listView = view.findViewById(R.id.rl_aJG1);
            cardAdapter = new HomeMovieCardAdapter(activity);
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
            layoutParams.setMargins(screenWidth / 1000 * 10, 0, 0, 0);
            listView.setLayoutParams(layoutParams);
            listView.setLayoutManager(manager);
            listView.setAdapter(cardAdapter);
            new PageSnapHelper().attachToRecyclerView(listView);
        }
    }

    private class TypedCardHolder extends RecyclerView.ViewHolder {
        RecyclerView listView;
        HomeMovieCardAdapter cardAdapter;

        public TypedCardHolder(View view) {
            super(view);
            listView = view.findViewById(R.id.rl_aJG1);
            cardAdapter = new HomeMovieCardAdapter(activity);
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
            layoutParams.setMargins(screenWidth / 1000 * 10, 0, 0, 0);
            listView.setLayoutParams(layoutParams);
            listView.setLayoutManager(manager);
            listView.setAdapter(cardAdapter);
            new PageSnapHelper().attachToRecyclerView(listView);
        }
    }

    private class IptvRowHolder extends RecyclerView.ViewHolder {
        RecyclerView listView;
        HomeMovieCardAdapter rowAdapter;

        /**
         * 20-unit left and top margins and no snapping.
         */
        public IptvRowHolder(View view) {
            super(view);
            listView = view.findViewById(R.id.rl_aJG1);
            rowAdapter = new HomeMovieCardAdapter(activity);
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
            int margin = screenWidth / 1000 * 20;
            layoutParams.setMargins(margin, margin, 0, 0);
            listView.setLayoutParams(layoutParams);
            listView.setLayoutManager(manager);
            listView.setAdapter(rowAdapter);
        }
    }

    private class AutoPlayCardHolder extends RecyclerView.ViewHolder {
        /**
         * Starts at 0 to match the automatic start of card 0 in bindAutoPlayRow, so a snap that
         * settles on card 0 does not start it again.
         */
        private int lastPlayedPosition = 0;
        RecyclerView listView;
        AutoPlayHelper autoPlayHelper;
        AutoPlayCardAdapter cardAdapter;

        public AutoPlayCardHolder(View view) {
            super(view);
            listView = view.findViewById(R.id.rl_aJG1);
            // The host activity must be a MainActivity, because the cast to reach its lifecycle
            // throws ClassCastException otherwise. The helper is attached to the list before the
            // adapter that shares it is created.
            autoPlayHelper = new AutoPlayHelper(activity, ((MainActivity) activity).getLifecycle());
            autoPlayHelper.attachToRecyclerView(listView);
            cardAdapter = new AutoPlayCardAdapter(activity, autoPlayHelper);
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
            layoutParams.setMargins(screenWidth / 1000 * 10, 0, 0, 0);
            listView.setLayoutParams(layoutParams);
            listView.setLayoutManager(manager);
            listView.setAdapter(cardAdapter);
            PageSnapHelper snapHelper = new PageSnapHelper();
            snapHelper.attachToRecyclerView(listView);
            listView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewDetachedFromWindow(@NonNull View child) {
                    // Each detached child is passed to the helper with its adapter position, which
                    // may be RecyclerView.NO_POSITION when the child is no longer bound.
                    int childAdapterPosition = listView.getChildAdapterPosition(child);
                    AutoPlayHelper helper = autoPlayHelper;
                    if (helper != null) {
                        helper.onItemDetached(childAdapterPosition, child);
                    }
                }

                @Override
                public void onChildViewAttachedToWindow(@NonNull View child) {}
            });
            // After a page snap, play the card that became fully visible.
            snapHelper.setPageListener(() -> listView.post(() -> {
                if (manager != null) {
                    // Runs through post, so the visible position is read after the pending layout.
                    // Example: snapping from card 0 to card 2 plays card 2 and records it; a later
                    // snap that settles on card 2 again does nothing.
                    int firstVisible = manager.findFirstCompletelyVisibleItemPosition();
                    if (firstVisible != RecyclerView.NO_POSITION && firstVisible != lastPlayedPosition) {
                        AutoPlayCardAdapter adapter = cardAdapter;
                        if (adapter != null && adapter.getItems() != null && cardAdapter.getItems().size() > firstVisible) {
                            AutoPlayHelper helper = autoPlayHelper;
                            if (helper != null) {
                                helper.playItem(firstVisible,
                                        (MovieListBean.DataBeanX.DataBean) cardAdapter.getItems().get(firstVisible));
                                lastPlayedPosition = firstVisible;
                            }
                        }
                    }
                }
            }));
        }

        /**
         * Only hiding has an effect; once visible again, playback waits for the next snap or an
         * automatic start on bind.
         */
        public void onVisibilityChanged(boolean visible) {
            if (!visible) {
                AutoPlayHelper helper = autoPlayHelper;
                if (helper != null) {
                    helper.pause();
                }
            }
        }
    }

    private class GuideRowHolder extends RecyclerView.ViewHolder {
        RecyclerView listView;
        int viewType;
        AnimeGuideAdapter rowAdapter;

        /**
         * The view type is stored so that bindAnimeGuide can choose the dialog flag; the list has
         * a 10-unit left margin.
         */
        public GuideRowHolder(View view, int viewType) {
            super(view);
            listView = view.findViewById(R.id.rl_aJG1);
            this.viewType = viewType;
            rowAdapter = new AnimeGuideAdapter(activity);
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
            layoutParams.setMargins(screenWidth / 1000 * 10, 0, 0, 0);
            listView.setLayoutParams(layoutParams);
            listView.setLayoutManager(manager);
            listView.setAdapter(rowAdapter);
        }
    }

    public static class CategoryHolder extends RecyclerView.ViewHolder {
        CategoryEntryView categoryView;

        /**
         * A static nested class, since it needs no adapter state.
         */
        public CategoryHolder(View view) {
            super(view);
            categoryView = view.findViewById(R.id.fl_aPQ9);
        }
    }

    private class HistoryHolder extends RecyclerView.ViewHolder implements Refreshable {
        TextView titleView;
        LinearLayout moreLayout;
        TextView moreView;
        RecyclerView listView;
        RatedMovieAdapter historyAdapter;

        /**
         * The more label is made visible from the start. The header row is what bindHistorySection
         * makes clickable to open the history screen.
         */
        public HistoryHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.iv_aht2);
            moreLayout = view.findViewById(R.id.rl_any9);
            moreView = view.findViewById(R.id.sp_aAq0);
            moreView.setVisibility(View.VISIBLE);
            listView = view.findViewById(R.id.rl_aJG1);
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            listView.setLayoutManager(manager);
            historyAdapter = new RatedMovieAdapter(activity, mode);
            listView.setAdapter(historyAdapter);
            refresh();
        }

        @Override
        public void refresh() {
            try {
                moreView.setText(ConfigHelper.getInstance().getConfigValue(443));
            } catch (Exception e) {
            }
        }
    }
}
