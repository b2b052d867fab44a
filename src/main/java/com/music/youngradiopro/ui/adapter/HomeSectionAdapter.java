/*
 * Feeds a home-screen RecyclerView whose rows are chosen by the type field of each
 * ContentDetailBean, with an optional header view placed ahead of them at position 0.
 * getItemViewType maps a position to that type (or HEADER_VIEW_TYPE), onCreateViewHolder turns the
 * type into a holder, five of which wrap their own nested RecyclerView and child adapter, and
 * onBindViewHolder shifts the position down by one when a header exists before handing the row's
 * bean to a per-holder bind method. Ad rows request a banner as soon as their holder is built, and
 * once it loads they get a dismiss control that removes that row from items. The adapter also
 * listens on the shared RxBus for a refresh string, with that subscription tied to whether the
 * list is attached to a window.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.BkqaBean;
import com.music.youngradiopro.data.bean.SearchMovieBean;
import com.music.youngradiopro.data.bean.ContentDetailBean;
import com.music.youngradiopro.data.event.IndexEvent;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.ui.activity.Nqk3Activity;
import com.music.youngradiopro.util.PremiumPromptHelper;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.UIHelper;
import com.shapps.mintubeapp.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class HomeSectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Lies outside the 0 to 9 row types that onCreateViewHolder builds, so position 0 with a
     * header always reaches the header branch there.
     */
    public static final int HEADER_VIEW_TYPE = 101;
    public RelativeLayout adLayout;
    /**
     * Player view whose player startAutoPlay resumes and stopAutoPlay pauses.
     */
    public StyledPlayerView autoPlayView;
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Compared with "1" when feature grid rows are bound: "1" passes "1" to the child adapter, and
     * any other value, null included, passes "2".
     */
    private String mode;
    /**
     * Read when search and feature grid holders are created, so it is fixed into each child
     * adapter at that moment.
     */
    private String sourceId;
    private String sourceTag;
    /**
     * This and the next two fields are set only by setItemsWithTags and stay null until it is
     * called with non-null data.
     */
    private String categoryId;
    private String sectionId;
    private String pageTag;
    /**
     * Set only by the five-argument constructor; with the four-argument one it stays null and null
     * is handed to the search and ranking child adapters.
     */
    private String extra;
    private OnSearchMovieClickListener searchMovieClickListener;

    public interface OnSearchMovieClickListener {
        void onMovieSelected(SearchMovieBean.SearchMovieDetailBean2 movie);
    }

    /**
     * Row beans in display order; with a header, bean i shows at adapter position i + 1.
     */
    private List<ContentDetailBean> items = new ArrayList();
    private List<RelativeLayout> adLayouts = new ArrayList();
    private View headerView;
    /**
     * Replaced on every subscribeToEvents call; the window listener reads it, so it must be
     * non-null before the list is attached.
     */
    private Subscription eventSubscription;

    /**
     * Subscribes right away so eventSubscription exists before onAttachedToRecyclerView installs
     * the listener that checks it.
     */
    public HomeSectionAdapter(Activity activity, String mode, String sourceId, String sourceTag, String extra) {
        this.activity = activity;
        this.mode = mode;
        this.sourceId = sourceId;
        this.sourceTag = sourceTag;
        this.extra = extra;
        initEmpty();
        subscribeToEvents();
    }

    public HomeSectionAdapter(Activity activity, String mode, String sourceId, String sourceTag) {
        this.activity = activity;
        this.mode = mode;
        this.sourceId = sourceId;
        this.sourceTag = sourceTag;
        initEmpty();
        subscribeToEvents();
    }

    private void initEmpty() {
    }

    /**
     * Copies the given beans into the adapter's own list, so later edits to the caller's list do
     * not show; it does not notify, so the caller must call a notify method afterwards, and a null
     * list makes addAll throw.
     */
    public void setItems(List<ContentDetailBean> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    /**
     * A null list is ignored as a whole, leaving the old beans and the old category, section and
     * page tags in place.
     */
    public void setItemsWithTags(List<ContentDetailBean> data, String categoryId, String sectionId, String pageTag) {
        if (data != null) {
            this.categoryId = categoryId;
            this.sectionId = sectionId;
            this.pageTag = pageTag;
            this.items.clear();
            this.items.addAll(data);
        }
    }

    public void setOnSearchMovieClickListener(OnSearchMovieClickListener listener) {
        this.searchMovieClickListener = listener;
    }

    /**
     * Notifying an insert at 0 tells the RecyclerView every existing row moved down by one.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyItemInserted(0);
    }

    /**
     * With a header the count is one more than the beans, e.g. four beans plus a header gives 5.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        if (this.headerView == null) {
            return this.items.size();
        }
        return this.items.size() + 1;
    }

    /**
     * Example: with a header, position 3 returns the type of items.get(2); with no header,
     * position 3 returns items.get(3).type; with no beans and no header the base class value 0 is
     * returned.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        if (position == 0 && this.headerView != null) {
            return HEADER_VIEW_TYPE;
        }
        if (this.items.size() > 0 && this.headerView != null) {
            return this.items.get(position - 1).type;
        }
        if (this.items.size() > 0) {
            return this.items.get(position).type;
        }
        return super.getItemViewType(position);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Converts the adapter position to an index in items; the header row becomes -1, but
        // HeaderHolder matches none of the checks below, so that index is never used.
        if (this.headerView != null) {
            position--;
        }
        if (holder instanceof DataListHolder) {
            bindDataListHolder((DataListHolder) holder, position);
            return;
        }
        if (holder instanceof FeatureGridHolder) {
            bindFeatureGridHolder((FeatureGridHolder) holder, position);
            return;
        }
        if (holder instanceof HistoryHolder) {
            bindHistoryHolder((HistoryHolder) holder, position);
            return;
        }
        if (holder instanceof TitleHolder) {
            bindTitleHolder((TitleHolder) holder, position);
        } else if (holder instanceof AdHolder) {
            bindAdHolder((AdHolder) holder, position);
        } else if (holder instanceof SearchHolder) {
            bindSearchHolder((SearchHolder) holder, position);
        }else if (holder instanceof FeatureListHolder){
            bindFeatureListHolder((FeatureListHolder) holder, position);
        }
    }

    /**
     * The inflater is created lazily from the activity on first use. Types 0, 6, 7 and 8 inflate
     * the same layout and differ only in the holder's child adapter and layout manager; 9 builds a
     * SearchHolder from a separate layout, and any other type returns null.
     */
    @NonNull
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(this.activity);
        }
        switch (viewType) {
            case 0:
                view = this.inflater.inflate(R.layout.herepermanentrson, parent, false);
                return new DataListHolder(view);
            case 1:
                view = this.inflater.inflate(R.layout.basevariousrtry, parent, false);
                return new HistoryHolder(view);
            case 2:
                view = this.inflater.inflate(R.layout.turnagainstwdth, parent, false);
                return new AdHolder(view);
            case 3:
                view = this.inflater.inflate(R.layout.mathconvertmtrx, parent, false);
                return new TitleHolder(view);
            case 6:
                view = this.inflater.inflate(R.layout.herepermanentrson, parent, false);
                return new FeatureGridHolder(view);
            case 7:
                view = this.inflater.inflate(R.layout.herepermanentrson, parent, false);
                return new SearchHolder(view);
            case 8:
                view = this.inflater.inflate(R.layout.herepermanentrson, parent, false);
                return new FeatureListHolder(view);
            case 9:
                view = this.inflater.inflate(R.layout.bandq, parent, false);
                return new SearchHolder(view);
            case HEADER_VIEW_TYPE:
                view = this.headerView;
                return new HeaderHolder(view);
            default:
                return null;
        }
    }

    /**
     * Copies historyData into a fresh list before passing it on, so the child adapter does not
     * share the bean's list.
     */
    private void bindHistoryHolder(HistoryHolder holder, int position) {
        ContentDetailBean data = this.items.get(position);
        holder.titleView.setText(ConfigHelper.getInstance().getString(101));
        holder.historyAdapter.setItems(new ArrayList<BkqaBean>(data.historyData));
        holder.historyAdapter.notifyDataSetChanged();
        // The listener is replaced on each bind; a click reports the event first and then opens
        // the history page.
        holder.moreButton.setOnClickListener(new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                EventReporter.reportAdClick(5, "", "", "", "", 1);
                UIHelper.openHistoryPage(HomeSectionAdapter.this.activity, 0, 0);
            }
        });
    }

    /**
     * Only shows the container; the banner request happens once in the AdHolder constructor, not
     * on each bind.
     */
    private void bindAdHolder(AdHolder holder, int position) {
        holder.adContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Hands the bean's dataList to the three-column grid built in DataListHolder and redraws it.
     */
    private void bindDataListHolder(DataListHolder holder, int position) {
        ContentDetailBean data = this.items.get(position);
        holder.dataAdapter.setMovies(data.dataList);
        holder.dataAdapter.notifyDataSetChanged();
    }

    private void bindSearchHolder(SearchHolder holder, int position) {
        ContentDetailBean data = this.items.get(position);
        holder.searchAdapter.setItems(data.SearchData);

        // The outer listener is read at click time, so one set after binding still receives the
        // selected movie; with none set, clicks do nothing.
        holder.searchAdapter.setItemClickListener(movie -> {
            if (searchMovieClickListener != null) {
                searchMovieClickListener.onMovieSelected(movie);
            }
        });

        holder.searchAdapter.notifyDataSetChanged();
    }

    private void bindFeatureListHolder(FeatureListHolder holder, int position) {
        ContentDetailBean data = items.get(position);
        holder.featureListAdapter.setMovies(data.featureData);
        holder.featureListAdapter.notifyDataSetChanged();
    }
    private void bindFeatureGridHolder(FeatureGridHolder holder, int position) {
        ContentDetailBean data = this.items.get(position);
        // The tags come from the last setItemsWithTags call, so rows bound before that call get
        // null tags.
        holder.featureAdapter.setMovies(data.featureData,
                                        categoryId,  // 使用存储的categoryId
                                        sectionId,  // 使用存储的sectionId
                                        pageTag,  // 使用存储的pageTag
                                        !TextUtils.equals("1", this.mode) ? "2" : "1",
                                        ""
                );
    
        holder.featureAdapter.notifyDataSetChanged();
    }

    /**
     * Only fixed text is shown, so the position is not used; the more button opens Nqk3Activity
     * with type 1.
     */
    private void bindTitleHolder(TitleHolder holder, int position) {
        holder.titleView.setText(ConfigHelper.getInstance().getString(31));
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override 
            public void onClick(View view) {
                Nqk3Activity.startWithType(activity, 1);
            }
        });
    }


    /**
     * Adds a dismiss control to a loaded ad. adtype 1 refreshes the whole list after the removal;
     * adtype 2 sends a removal and a range change for the rows below.
     */
    private void showRemovableAd(final Context activity, final RelativeLayout adLayout, final int adtype, final RecyclerView.ViewHolder holder) {
        PremiumPromptHelper.addDismissButton(activity, adLayout, adtype, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    adLayout.removeAllViews();
                    // Subtracts one for the header so the right bean goes, e.g. layout position 4
                    // with a header removes items index 3; it runs before any notify so the count
                    // the RecyclerView reads already matches.
                    items.remove(headerView != null ? holder.getLayoutPosition() - 1 : holder.getLayoutPosition());
                    if (adtype == 1)
                    {
                        notifyDataSetChanged();

                    } else if (adtype == 2)
                    {
                        notifyItemRemoved(holder.getLayoutPosition());
                        // The count uses the size after removal: 8 beans before, position 4, gives
                        // a range of 7 - 4 = 3 rows.
                        notifyItemRangeChanged(holder.getLayoutPosition(), items.size() - holder.getLayoutPosition());
                    }

                    // Broadcasts the removed row's layout position on the bus, then reports the
                    // dismissal.
                    RxBus.getInstance().post(new IndexEvent(holder.getLayoutPosition()));
                    EventReporter.reportEvent(2, 7);

                } catch (Exception e) {

                }

            }
        });
    }
    
    /**
     * Called from the AdHolder constructor; only a successful load attaches the dismiss control,
     * and it always passes adtype 1, so a dismissal refreshes the whole list.
     */
    public void loadAd(final RelativeLayout adLayout, final RecyclerView.ViewHolder holder) {
        BannerAdManager.getInstance().showMrecWithCallback(
            adLayout,
            new BannerAdManager.BannerLoadCallback() {
            @Override
            public void onAdLoaded(){
             // 广告加载成功
            showRemovableAd(activity, adLayout, 1, holder);
             }

        }, this.activity);
        
    }

    /**
     * Built for type 1 rows: a horizontal list of history entries with a visible more button whose
     * text comes from ConfigHelper.
     */
    private class HistoryHolder extends RecyclerView.ViewHolder {
        RatedMovieAdapter historyAdapter;
        LinearLayout container;
        TextView moreButton;
        TextView titleView;
        RecyclerView recyclerView;

        public HistoryHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.iv_aht2);
            this.container = (LinearLayout) view.findViewById(R.id.rl_any9);
            this.moreButton = (TextView) view.findViewById(R.id.sp_aAq0);
            this.moreButton.setVisibility(View.VISIBLE);
            this.moreButton.setText(ConfigHelper.getInstance().getString(443));
            this.recyclerView = (RecyclerView) view.findViewById(R.id.rl_aJG1);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(HomeSectionAdapter.this.activity);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            this.recyclerView.setLayoutManager(linearLayoutManager);
            this.historyAdapter = new RatedMovieAdapter(HomeSectionAdapter.this.activity, 0);
            this.recyclerView.setAdapter(this.historyAdapter);
        }
    }

    /**
     * Built for type 3 rows; unlike HistoryHolder, it casts the same container id to
     * RelativeLayout, matching its own layout.
     */
    private class TitleHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        TextView moreButton;
        TextView titleView;

        public TitleHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.iv_aht2);
            this.container = (RelativeLayout) view.findViewById(R.id.rl_any9);
            this.moreButton = (TextView) view.findViewById(R.id.sp_aAq0);
            this.moreButton.setVisibility(View.VISIBLE);
            this.moreButton.setText(ConfigHelper.getInstance().getString(238));
        }
    }

    /**
     * Each new AdHolder requests one banner in its constructor; when RecyclerView reuses the
     * holder for another ad row, no new request is made.
     */
    private class AdHolder extends RecyclerView.ViewHolder {
        RelativeLayout adContainer;

        public AdHolder(View view) {
            super(view);
            this.adContainer = (RelativeLayout) view.findViewById(R.id.iv_aKT8);
            HomeSectionAdapter.this.loadAd(this.adContainer, this);
        }
    }

    /**
     * Built for type 0 rows: a three-column grid backed by MovieAdapter.
     */
    private class DataListHolder extends RecyclerView.ViewHolder {
        MovieAdapter dataAdapter;
        RecyclerView recyclerView;

        public DataListHolder(View view) {
            super(view);
            this.recyclerView = (RecyclerView) view.findViewById(R.id.rl_aJG1);
            this.recyclerView.setLayoutManager(new GridLayoutManager(HomeSectionAdapter.this.activity, 3));
            this.dataAdapter = new MovieAdapter(HomeSectionAdapter.this.activity);
            this.recyclerView.setAdapter(this.dataAdapter);

        }
    }

    /**
     * Built for type 6 rows: a three-column grid whose child adapter gets sourceId and "1" at
     * creation, with the per-row tags supplied later at bind time.
     */
    private class FeatureGridHolder extends RecyclerView.ViewHolder {
        MovieListAdapter3 featureAdapter;
        RecyclerView recyclerView;

        public FeatureGridHolder(View view) {
            super(view);
            this.recyclerView = (RecyclerView) view.findViewById(R.id.rl_aJG1);
            this.recyclerView.setLayoutManager(new GridLayoutManager(HomeSectionAdapter.this.activity, 3));
            this.featureAdapter = new MovieListAdapter3(HomeSectionAdapter.this.activity, HomeSectionAdapter.this.sourceId, "1");

            this.recyclerView.setAdapter(this.featureAdapter);
        }
    }

    /**
     * Used for both type 7 and type 9 rows; the child adapter gets sourceId, sourceTag and extra
     * as they stand when the holder is created.
     */
    private class SearchHolder extends RecyclerView.ViewHolder {
        MovieListAdapter6 searchAdapter;
        RecyclerView recyclerView;

        public SearchHolder(View view) {
            super(view);
            this.recyclerView = (RecyclerView) view.findViewById(R.id.rl_aJG1);
            this.recyclerView.setLayoutManager(new GridLayoutManager(HomeSectionAdapter.this.activity, 3));
            this.searchAdapter = new MovieListAdapter6(
                HomeSectionAdapter.this.activity,
                HomeSectionAdapter.this.sourceId,
                HomeSectionAdapter.this.sourceTag,
                HomeSectionAdapter.this.extra
            );

            this.recyclerView.setAdapter(this.searchAdapter);
        }



    }

    /**
     * Built for type 8 rows: a vertical list backed by RankingAdapter, which gets extra at
     * creation.
     */
    private class FeatureListHolder extends RecyclerView.ViewHolder {
        RankingAdapter featureListAdapter;
        RecyclerView recyclerView;

        public FeatureListHolder(View view) {
            super(view);
            this.recyclerView = (RecyclerView) view.findViewById(R.id.rl_aJG1);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(HomeSectionAdapter.this.activity));
            this.featureListAdapter = new RankingAdapter(HomeSectionAdapter.this.activity, HomeSectionAdapter.this.extra);
            this.recyclerView.setAdapter(this.featureListAdapter);
        }
    }
    /**
     * Wraps the single headerView passed to setHeaderView; nothing is bound into it.
     */
    private class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderHolder(View view) {
            super(view);
        }
    }

    /**
     * Resumes playback only when a player is attached to the view.
     */
    public void startAutoPlay() {
        if (autoPlayView.getPlayer() != null) {
            autoPlayView.getPlayer().play();
        }
    }

    /**
     * Pauses the attached player; does nothing when the view or its player is null.
     */
    public void stopAutoPlay() {
        if (autoPlayView != null && autoPlayView.getPlayer() != null) {
            autoPlayView.getPlayer().pause();
        }
    }

    public void releaseResources() {
    }

    public void onDestroy() {
    }

    /**
     * Ties the bus subscription to the RecyclerView's window attachment through windowListener.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnAttachStateChangeListener(windowListener);
    }

    /**
     * Removes the same listener instance so a detached RecyclerView no longer drives the
     * subscription.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnAttachStateChangeListener(windowListener);
    }

    // The bus subscription lives while the list is on screen: it ends when the list leaves the
    // window and starts again when the list comes back.
    private final View.OnAttachStateChangeListener windowListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            // Subscribes again only if the old subscription ended, so a repeated attach does not
            // leave two live subscriptions posting refreshes.
            if (eventSubscription.isUnsubscribed()) {
                subscribeToEvents();
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            eventSubscription.unsubscribe();
        }
    };
    
    /**
     * Public, so callers can subscribe again, but each call overwrites eventSubscription without
     * ending the previous one.
     */
    public void subscribeToEvents() {
        // Refreshes the list when the refresh event string arrives on the bus
        eventSubscription = RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(o->{
                    // Null events and any object whose toString differs from REFRESH_LIST_EVENT
                    // are ignored; observeOn moves the check and notifyDataSetChanged onto the
                    // main thread, where adapter notifications must run.
                    if (o != null) {
                        if (TextUtils.equals(o.toString(), AppConstants.REFRESH_LIST_EVENT)) {
                            notifyDataSetChanged();
                        }
                    }
                }).subscribe(RxBus.defaultSubscriber());
    }
}
