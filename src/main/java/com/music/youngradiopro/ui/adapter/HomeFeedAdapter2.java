/*
 * Turns a list of home sections into a vertical feed, picking each row from the section's type
 * field: 0 is a banner with two buttons, 1 a vertical list of downloads, 2 a horizontal movie
 * strip, 3 a horizontal play-history strip and 4 a horizontal favorites strip. setItems replaces
 * the section list. onBindViewHolder then hands each holder to a bind method that pushes that
 * section's data into the row's inner adapter. Every created holder also implements Refreshable
 * and is kept in holdersByType, so an event-bus event whose string equals
 * AppConstants.EVENT_REFRESH_TEXTS makes every stored holder reread its labels from ConfigHelper.
 * The bus subscription follows the RecyclerView's window attachment, and updateFirstItem lets a
 * caller swap the first download card in place.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import callback.Refreshable;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.data.bean.HomeMoviesBean;
import com.music.youngradiopro.data.bean.DownloadBean;
import com.music.youngradiopro.data.bean.ContentDetailBean;
import com.music.youngradiopro.data.bean.HomeSectionBean;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.ui.activity.MainActivity;
import com.music.youngradiopro.ui.activity.FavoritesActivity;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppInfoHelper;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.UIHelper;

import analytics.ThreadUtils;

import com.shapps.mintubeapp.utils.AppEventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class HomeFeedAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int screenWidth;
    private Context context;
    /**
     * Owned list that is never reassigned, so setItems copies into it and later structural changes
     * to the caller's list do not reach the feed.
     */
    private List<HomeSectionBean> items = new ArrayList<>();
    private OnFeedActionListener listener;
    private LayoutInflater inflater;
    private int columnCount;
    /**
     * Passed to the downloads adapter as its hide-prompt flag on every bind of a type-1 row.
     */
    private boolean autoplay = false;
    /**
     * Most recently created holder of each of these three types; updateFirstItem reaches the
     * downloads adapter through nestedHolder.
     */
    private BannerViewHolder bannerHolder;
    private NestedCardsHolder nestedHolder;
    private MovieRowHolder movieHolder;
    /**
     * One Refreshable per view type. onCreateViewHolder puts by type, so a newer holder of a type
     * replaces the older entry, and only the newer one is refreshed by refreshHolderTexts.
     */
    Map<Integer, Refreshable> holdersByType = new HashMap<>();
    /**
     * Non-null and not unsubscribed means the bus listener is live, and subscribeEvents checks
     * this to avoid a second subscription.
     */
    private Subscription eventSubscription;
    /**
     * Registered on the RecyclerView in onAttachedToRecyclerView, so the bus subscription is
     * dropped when the list leaves the window and renewed when it comes back.
     */
    private final View.OnAttachStateChangeListener windowListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            subscribeEvents();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            unsubscribeEvents();
        }
    };

    /**
     * Subscribes straight away, before any RecyclerView is attached; the guard in subscribeEvents
     * turns the later attach calls into no-ops while this subscription is live.
     */
    public HomeFeedAdapter2(Context context) {
        this.context = context;
        this.screenWidth = DeviceInfo3.getScreenWidth(context);
        subscribeEvents();
    }

    /**
     * Runs on the main thread from the bus handler. Each stored holder rereads its labels and null
     * entries are skipped; an exception from one holder ends the pass for the holders after it.
     */
    private void refreshHolderTexts() {
        try {
            if (holdersByType.isEmpty()) return;
            for (Integer key : holdersByType.keySet()) {
                Refreshable refreshablee = holdersByType.get(key);
                if (refreshablee == null) {
                    continue;
                }
                refreshablee.refresh();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Does not notify the RecyclerView, so the caller must call a notify method afterwards; the
     * argument must not be null.
     */
    public void setItems(List<HomeSectionBean> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 子item的type 放在HomeSectionBean里面
     *
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // The section's own type field becomes the view type, so it has to be one of 0 to 4
        // handled in onCreateViewHolder; on an empty list the default is returned, though
        // RecyclerView then asks for no positions.
        if (items != null && items.size() > 0) {
            return items.get(position).type;
        }
        return super.getItemViewType(position);
    }

    public void setListener(OnFeedActionListener listener) {
        this.listener = listener;
    }

    public void setSpanCount(int count) {
        this.columnCount = count;
    }

    public void setAutoplay(boolean autoplay) {
        this.autoplay = autoplay;
    }

    /**
     * Returns early while a live subscription exists. Events arrive on the main thread, and only
     * those whose toString equals EVENT_REFRESH_TEXTS trigger a refresh; every event is then
     * passed on to the bus's shared subscriber.
     */
    public void subscribeEvents() {
        if (eventSubscription != null && !eventSubscription.isUnsubscribed()) {
            return;
        }
        eventSubscription = AppEventBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object event) {
                if (event != null && TextUtils.equals(event.toString(), AppConstants.EVENT_REFRESH_TEXTS)) {
                    refreshHolderTexts();
                }
            }
        })
                .subscribe(AppEventBus.getSubscriber());
    }

    private void unsubscribeEvents() {
        if (eventSubscription != null) {
            // The field is nulled after unsubscribing so the next subscribeEvents builds a fresh
            // subscription.
            eventSubscription.unsubscribe();
            eventSubscription = null;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnAttachStateChangeListener(windowListener);
        // The window listener fires only on later changes, so when the list is already on screen
        // the subscription is started here directly.
        if (recyclerView.isAttachedToWindow()) {
            subscribeEvents();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnAttachStateChangeListener(windowListener);
        // With the listener and the subscription both removed, a detached adapter no longer reacts
        // to refresh events.
        unsubscribeEvents();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class, and a holder of any other class is left unbound.
        if (holder instanceof BannerViewHolder) {
            bindBanner((BannerViewHolder) holder, position);
        } else if (holder instanceof NestedCardsHolder) {
            bindNestedCards((NestedCardsHolder) holder, position);
        } else if (holder instanceof MovieRowHolder) {
            bindMovieRow((MovieRowHolder) holder, position);
        } else if (holder instanceof HistoryRowHolder) {
            bindHistoryRow((HistoryRowHolder) holder, position);
        } else if (holder instanceof ShortRowHolder) {
            bindShortRow((ShortRowHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            // The inflater is created once from the adapter's context, not from the parent's.
            inflater = LayoutInflater.from(context);
        }

        RecyclerView.ViewHolder holder = null;
        // Each case inflates its row layout and stores the holder for text refreshes; types 0 to 2
        // also keep it in a field. Types 3 and 4 share one layout but use different holders and
        // labels.
        switch (viewType) {
            case 0: {
                View view = inflater.inflate(R.layout.longcarouselchoc, parent, false);
                bannerHolder = new BannerViewHolder(view);
                holder = bannerHolder;
                holdersByType.put(viewType, bannerHolder);
            }
            break;
            case 1: {
                View view = inflater.inflate(R.layout.vicetruncatetody, parent, false);
                nestedHolder = new NestedCardsHolder(view);
                holder = nestedHolder;
                holdersByType.put(viewType, nestedHolder);
            }
            break;
            case 2: {
                View view = inflater.inflate(R.layout.evenmultiplebort, parent, false);
                movieHolder = new MovieRowHolder(view);
                holder = movieHolder;
                holdersByType.put(viewType, movieHolder);
            }
            break;
            case 3: { //播放记录部分
                View view = inflater.inflate(R.layout.warereflectrrow, parent, false);
                HistoryRowHolder holder2 = new HistoryRowHolder(view);
                holder = holder2;
                holdersByType.put(viewType, holder2);
            }
            break;
            case 4: { //收藏部分
                View view = inflater.inflate(R.layout.warereflectrrow, parent, false);
                ShortRowHolder holder2 = new ShortRowHolder(view);
                holder = holder2;
                holdersByType.put(viewType, holder2);
            }
            break;
        }

        return holder;
    }

    /**
     * 替换第一条下载数据并刷新
     *
     * @param data
     */
    public void updateFirstItem(DownloadBean data) {
        // Replaces element 0 of the download list in every type-1 section that has at least one
        // download; null or empty lists are left alone, so nothing is ever inserted. Only the
        // inner card adapter is told that item 0 changed, posted to the UI thread, so the outer
        // feed row is not rebound.
        try {
            if (items != null && items.size() > 0) {
                for (HomeSectionBean item : items) {
                    if (item.type == 1) {
                        if (item.dlData != null && item.dlData.size() > 0) {
                            item.dlData.set(0, data);
                            if (nestedHolder != null && nestedHolder.cardAdapter != null) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        nestedHolder.cardAdapter.notifyItemChanged(0);
                                    }
                                });
                            }
                        }
                    }
                }
            }
        } catch (Exception exception) {

        }
    }

    /**
     * 首页btn的操作
     */
    private class BannerViewHolder extends RecyclerView.ViewHolder implements Refreshable {
        IconImageView backgroundView;
        RelativeLayout firstButtonLayout;
        RelativeLayout secondButtonLayout;
        TextView titleText;
        TextView subtitleText;
        TextView hintText;

        /**
         * Looks up the views, sets the icon image, fills the labels through refresh and shows the
         * hint text only while the KEY_COLLECT_HINT preference is true (default false).
         */
        public BannerViewHolder(View itemView) {
            super(itemView);
            backgroundView = itemView.findViewById(R.id.fl_aAn1);
            backgroundView.setMyImageDrawable(344);
            firstButtonLayout = itemView.findViewById(R.id.fl_aCR9);
            secondButtonLayout = itemView.findViewById(R.id.btn_ajp1);

            titleText = itemView.findViewById(R.id.btn_aKU8);
            hintText = itemView.findViewById(R.id.sp_aQo0);
            subtitleText = itemView.findViewById(R.id.btn_ajj5);

            refresh();
            if (PrefsUtils.getBoolean(AppUiUtils.getAppContext(), AppConstants.KEY_COLLECT_HINT, false)) {
                hintText.setVisibility(View.VISIBLE);
            } else {
                hintText.setVisibility(View.GONE);
            }
        }

        @Override
        public void refresh() {
            // Title and subtitle are read from ConfigHelper each time, so a refresh event shows
            // the config's current values.
            try {
                titleText.setText(ConfigHelper.getInstance().getConfigValue(101));
                subtitleText.setText(ConfigHelper.getInstance().getConfigValue(758));
            } catch (Exception exception) {

            }
        }
    }

    /**
     * Row for type-1 sections: a header, a link text, a vertical list of downloads and a text
     * shown in place of the list when there are none.
     */
    private class NestedCardsHolder extends RecyclerView.ViewHolder implements Refreshable {
        TextView headerText;
        TextView moreText;
        RecyclerView cardList;
        TextView emptyText; //描述文字，没有下载的时候描述
        DownloadListAdapter cardAdapter;

        public NestedCardsHolder(View itemView) {
            super(itemView);
            headerText = itemView.findViewById(R.id.rv_aad4);
            moreText = itemView.findViewById(R.id.iv_aLe2);
            cardList = itemView.findViewById(R.id.fl_aJp1);
            emptyText = itemView.findViewById(R.id.rv_abq0);

            String androidId = AppInfoHelper.getAndroidId(App.getInstance());
            headerText.setText(androidId);

            // The inner list takes no focus and does no nested scrolling, so scroll gestures go to
            // the outer feed. It also gets its own view pool, and its change animations are turned
            // off so notifyItemChanged(0) from updateFirstItem redraws the card without a
            // crossfade.
            cardList.setFocusableInTouchMode(false);
            cardList.setFocusable(false);
            cardList.setHasFixedSize(true);
            cardList.setNestedScrollingEnabled(false);
            cardList.setRecycledViewPool(new RecyclerView.RecycledViewPool());
            ((SimpleItemAnimator) cardList.getItemAnimator()).setSupportsChangeAnimations(false);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            cardList.setLayoutManager(linearLayoutManager);
            cardAdapter = new DownloadListAdapter(context);
            cardList.setAdapter(cardAdapter);

            refresh();
        }

        @Override
        public void refresh() {
            try {
                moreText.setText(ConfigHelper.getInstance().getConfigValue(14));
                emptyText.setText(ConfigHelper.getInstance().getConfigValue(754));
            } catch (Exception exception) {
                System.out.println();
            }
        }
    }

    /**
     * Row for type-2 sections: a title above a horizontal movie list.
     */
    private class MovieRowHolder extends RecyclerView.ViewHolder implements Refreshable {
        TextView titleText;
        RecyclerView movieList;
        MovieListAdapter13 movieAdapter;

        public MovieRowHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.btn_acw3);
            movieList = itemView.findViewById(R.id.fl_aJp1);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            movieList.setLayoutManager(linearLayoutManager);
            movieAdapter = new MovieListAdapter13(context);
            movieList.setAdapter(movieAdapter);

            refresh();
        }

        @Override
        public void refresh() {
            // Besides the title, every movie card is rebound, so texts inside the cards are
            // redrawn on a refresh event too.
            try {
                titleText.setText(ConfigHelper.getInstance().getConfigValue(755));
                if (movieAdapter != null) {
                    movieAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 播放记录
     */
    private class HistoryRowHolder extends RecyclerView.ViewHolder implements Refreshable {
        TextView titleView;
        TextView subtitleView;
        FrameLayout coverFrame;
        CardView cardView;
        RecyclerView historyList;
        PlayRecordAdapter historyAdapter;

        LinearLayout footerLayout;
        TextView actionText;
        ImageView arrowIcon;

        /**
         * Hides one view of the shared layout, shows the arrow and fills the labels. refresh runs
         * before historyList is looked up, which works because refresh touches only the text
         * views.
         */
        public HistoryRowHolder(View itemView) {
            super(itemView);

            itemView.findViewById(R.id.sp_aeA8).setVisibility(View.GONE);
            titleView = itemView.findViewById(R.id.fl_aaS0);
            subtitleView = itemView.findViewById(R.id.rl_aLc2);
            coverFrame = itemView.findViewById(R.id.iv_aJK9);
            cardView = itemView.findViewById(R.id.rl_aaX9);
            actionText = itemView.findViewById(R.id.iv_aht2);
            footerLayout = itemView.findViewById(R.id.rl_any9);
            arrowIcon = itemView.findViewById(R.id.sp_aAq0);
            arrowIcon.setVisibility(View.VISIBLE);
            refresh();

            historyList = itemView.findViewById(R.id.rl_aJG1);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            historyList.setLayoutManager(linearLayoutManager);
            historyAdapter = new PlayRecordAdapter(context);
            historyList.setAdapter(historyAdapter);
        }

        @Override
        public void refresh() {
            try {
                subtitleView.setText(ConfigHelper.getInstance().getConfigValue(907));
                titleView.setText(ConfigHelper.getInstance().getConfigValue(899));
                actionText.setText(ConfigHelper.getInstance().getConfigValue(101));
            } catch (Exception exception) {

            }
        }
    }

    private void bindBanner(BannerViewHolder holder, int position) {
        // The hint's visibility is reread from preferences on every bind, so a
        // notifyDataSetChanged after clearing the preference hides it. The first button opens the
        // history page and the second opens favorites, and each reports an event first.
        if (PrefsUtils.getBoolean(AppUiUtils.getAppContext(), AppConstants.KEY_COLLECT_HINT, false)) {
            holder.hintText.setVisibility(View.VISIBLE);
        } else {
            holder.hintText.setVisibility(View.GONE);
        }
        holder.firstButtonLayout.setOnClickListener(v -> {
            EventReporter.reportIntWithLogType(1);
            UIHelper.openHistoryPage(context, 2);
        });

        holder.secondButtonLayout.setOnClickListener(v -> {
            EventReporter.reportIntWithLogType(2);
            // The preference is cleared before notifyDataSetChanged, so the rebind of the banner
            // hides the hint.
            PrefsUtils.putBoolean(AppUiUtils.getAppContext(), AppConstants.KEY_COLLECT_HINT, false);
            FavoritesActivity.start(context);
            notifyDataSetChanged();
        });
    }

    private void bindNestedCards(NestedCardsHolder holder, int position) {
        HomeSectionBean homeFeedItem = items.get(position);
        List<DownloadBean> datas = homeFeedItem.dlData;
        // With one or more downloads the list is shown and fed. With none or null the empty text
        // takes its place, and the inner adapter keeps whatever it held before.
        if (datas != null && datas.size() > 0) {
            holder.emptyText.setVisibility(View.GONE);
            holder.cardList.setVisibility(View.VISIBLE);
            holder.cardAdapter.setItems(datas);
            holder.cardAdapter.setHidePrompt(autoplay);
            holder.cardAdapter.notifyDataSetChanged();
        } else {
            holder.emptyText.setVisibility(View.VISIBLE);
            holder.cardList.setVisibility(View.GONE);
        }

        holder.emptyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only when hosted by MainActivity does a tap on the empty text report an event
                // and switch the main pager to page 0; in any other context it does nothing.
                if (context instanceof MainActivity) {
                    EventReporter.reportIntWithLogType(6);
                    ((MainActivity) context).viewPager.setCurrentItem(0);
                }
            }
        });
    }

    /**
     * 播放记录
     *
     * @param holder2
     * @param position
     */
    private void bindHistoryRow(HistoryRowHolder holder2, int position) {
        // The cover frame is shown only when no user is logged in and the mask flag is on; if
        // either condition fails it is hidden.
        if ((!SyncHelper.isLoggedIn()) && AdBrandManager.getInstance().isHistoryMaskEnabled()) {
            holder2.coverFrame.setVisibility(View.VISIBLE);
        } else {
            holder2.coverFrame.setVisibility(View.GONE);
        }

        HomeSectionBean homeFeedItem = items.get(position);

        holder2.footerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportIntWithLogType(1);
                UIHelper.openHistoryPage(context, 2);
            }
        });

        // historyData is passed on as is, including null, and the inner strip is fully redrawn.
        holder2.historyAdapter.setRecords(homeFeedItem.historyData);
        holder2.historyAdapter.notifyDataSetChanged();

        // The arrow reuses the footer's click, so both open the same history page.
        holder2.arrowIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder2.footerLayout.performClick();
            }
        });
    }

    private void bindMovieRow(MovieRowHolder holder, int position) {
        HomeSectionBean homeFeedItem = items.get(position);
        List<MovieListBean.DataBeanX.DataBean.Movies20Bean> datas = homeFeedItem.MData;

        // The section's movie list and the feed listener go to the inner adapter, so item taps
        // reach whatever was set through setListener.
        holder.movieAdapter.setMovies(datas);
        holder.movieAdapter.setOnMovieClickListener(listener);
        holder.movieAdapter.notifyDataSetChanged();
    }

    /**
     * 收藏
     */
    private class ShortRowHolder extends RecyclerView.ViewHolder implements Refreshable {
        TextView titleView;
        LinearLayout footerLayout;
        ImageView arrowIcon;
        RecyclerView shortList;
        HomeCardAdapter2 shortAdapter;

        /**
         * Uses the same layout and ids as the history row. Here the title is the view the history
         * row uses for its action text, and the strip gets a horizontal HomeCardAdapter2.
         */
        public ShortRowHolder(View itemView) {
            super(itemView);

            itemView.findViewById(R.id.sp_aeA8).setVisibility(View.GONE);
            titleView = itemView.findViewById(R.id.iv_aht2);
            footerLayout = itemView.findViewById(R.id.rl_any9);
            arrowIcon = itemView.findViewById(R.id.sp_aAq0);
            arrowIcon.setVisibility(View.VISIBLE);
            shortList = itemView.findViewById(R.id.rl_aJG1);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            shortList.setLayoutManager(linearLayoutManager);
            shortAdapter = new HomeCardAdapter2(context);
            shortList.setAdapter(shortAdapter);
            refresh();
        }

        @Override
        public void refresh() {
            try {
                titleView.setText(ConfigHelper.getInstance().getConfigValue(758));
            } catch (Exception exception) {

            }
        }
    }

    private void bindShortRow(ShortRowHolder holder2, int position) {
        HomeSectionBean homeFeedItem = items.get(position);

        // Same action as the banner's second button: clears the hint preference, opens favorites,
        // and notifyDataSetChanged makes the banner rebind without the hint.
        holder2.footerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportIntWithLogType(2);
                PrefsUtils.putBoolean(AppUiUtils.getAppContext(), AppConstants.KEY_COLLECT_HINT, false);
                FavoritesActivity.start(context);
                notifyDataSetChanged();
            }
        });

        // collectData is handed over as is, and the inner strip is fully redrawn.
        holder2.shortAdapter.setItems(homeFeedItem.collectData);
        holder2.shortAdapter.notifyDataSetChanged();
    }


    /**
     * Callbacks for feed actions; in this adapter the listener is only handed to the movie row's
     * inner adapter.
     */
    public interface OnFeedActionListener {
        void onItemAction(ContentDetailBean item, int position);

        void onEmptyAction();
    }
}
