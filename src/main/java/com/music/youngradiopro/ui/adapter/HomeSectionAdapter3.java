/*
 * Builds a home feed as a RecyclerView of sections, with an optional header view in front. Each
 * section row is chosen by the type field of its ContentDetailBean. getItemCount, getItemViewType
 * and onBindViewHolder all shift positions by one while a header is set, so indexes into items
 * never include the header. Each section holder builds its nested grid or horizontal list once,
 * when it is created, and the bind methods only push that section's data into it. Ad rows request
 * a banner when their holder is built and, once it loads, get a dismiss button that drops the row
 * from items and refreshes the list.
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

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.BkqaBean;
import com.music.youngradiopro.data.bean.SearchMovieBean;
import com.music.youngradiopro.data.bean.ContentDetailBean;
import com.music.youngradiopro.data.bean.MovieSearchBean;
import com.music.youngradiopro.data.event.IndexEvent;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.ui.activity.Nqk3Activity;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.PremiumPromptHelper;
import com.music.youngradiopro.util.UIHelper;
import com.shapps.mintubeapp.utils.EventDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for a list of content sections with an optional header view.
 */
public class HomeSectionAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Sections in display order, without the header. Every index used by the bind methods and by
     * the dismiss handler points into this list, so an adapter position must be lowered by one
     * while a header is set.
     */
    private List<ContentDetailBean> items = new ArrayList<>();
    private Activity activity;
    private LayoutInflater inflater;
    public RelativeLayout adContainer;
    private List<RelativeLayout> adViews = new ArrayList<>();
    /**
     * Compared with "1" in bindFeature to choose the mode string passed to feature rows. Any other
     * value, including null, yields "2".
     */
    private String mode;
    /**
     * Reserved view type for the header row. It has to stay distinct from the section types that
     * onCreateViewHolder handles: 0, 1, 2, 3, 6 and 7.
     */
    public static final int VIEW_TYPE_HEADER = 101;
    /**
     * When non-null, this view takes adapter position 0 and adds one to the item count.
     */
    private View headerView;
    private final int spanCount;
    /**
     * Passed to the feature and search nested adapters in their holder constructors, so each
     * holder keeps the keyword it was built with.
     */
    private String searchKeyword;
    /**
     * Receives taps from search rows. It is read at tap time, so it may be set after the rows have
     * been bound.
     */
    private OnMovieSelectedListener movieListener;
    /**
     * channelId, categoryId and tabId are set together by setItems and forwarded to every feature
     * row on each bind.
     */
    private String channelId;
    private String categoryId;
    private String tabId;

    /**
     * 选中事件监听
     */
    public interface OnMovieSelectedListener {
        /**
         * Called with the movie that was tapped inside a search row's nested grid.
         */
        void onMovieSelected(SearchMovieBean.SearchMovieDetailBean2 movie);
    }

    /**
     * mode and searchKeyword are fixed for the adapter's life. Holders built later read
     * searchKeyword from here.
     */
    public HomeSectionAdapter3(Activity activity, String mode, String searchKeyword) {
        this.activity = activity;
        this.mode = mode;
        this.searchKeyword = searchKeyword;
        spanCount = DeviceInfo3.getScreenWidth(activity);
        init();
    }

    private void init() {


    }

    @Override
    public int getItemCount() {
        // Example: three sections plus a header give four rows; the same three sections without a
        // header give three.
        if (headerView == null) {
            return items.size();
        } else {
            return items.size() + 1;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // With a header, position 0 is the header and later positions read the bean one slot
        // earlier. For example, position 2 reads items.get(1).type. onCreateViewHolder then maps
        // that type to a holder.
        if (position == 0 && headerView != null) {
            return VIEW_TYPE_HEADER;
        } else {
            if (items.size() > 0 && headerView != null) {
                return items.get(position - 1).type;
            } else if (items.size() > 0) {
                return items.get(position).type;
            } else {
                return super.getItemViewType(position);
            }

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Converts the adapter position into an items index. The header row matches none of the
        // holder classes below, so it is never bound.
        if (headerView != null) {
            position--;
        }
        if (holder instanceof RecommendHolder) {
            bindRecommend((RecommendHolder) holder, position);
        } else if (holder instanceof FeatureHolder) {
            bindFeature((FeatureHolder) holder, position);
        } else if (holder instanceof HistoryHolder) {
            bindHistory((HistoryHolder) holder, position);
        } else if (holder instanceof ActionHolder) {
            bindAction((ActionHolder) holder, position);
        } else if (holder instanceof AdHolder) {
            bindAd((AdHolder) holder, position);
        } else if (holder instanceof SearchHolder) {
            bindSearch((SearchHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Created lazily from the activity on the first row and reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }
        switch (viewType) {
            case 0: {
                View grid = inflater.inflate(R.layout.herepermanentrson, parent, false);
                RecommendHolder holder = new RecommendHolder(grid);
                return holder;
            }
            case 7: {
                View grid = inflater.inflate(R.layout.herepermanentrson, parent, false);
                SearchHolder holder = new SearchHolder(grid);
                return holder;
            }
            case 6: {
                View grid = inflater.inflate(R.layout.herepermanentrson, parent, false);
                FeatureHolder holder = new FeatureHolder(grid);
                return holder;
            }
            case 1: {
                View grid = inflater.inflate(R.layout.basevariousrtry, parent, false);
                HistoryHolder holder = new HistoryHolder(grid);
                return holder;
            }
            case 3: {
                View grid = inflater.inflate(R.layout.mathconvertmtrx, parent, false);
                ActionHolder holder = new ActionHolder(grid);
                return holder;
            }
            case 2: {
                View grid = inflater.inflate(R.layout.turnagainstwdth, parent, false);
                AdHolder holder = new AdHolder(grid);
                return holder;
            }
            // The header holder wraps the view given to addHeaderView instead of inflating a
            // layout.
            case VIEW_TYPE_HEADER:
                HeaderHolder headerHolder = new HeaderHolder(headerView);
                return headerHolder;
        }
        return null;
    }

    /**
     * Section type 0 is a three-column grid with its own MovieAdapter, created once per holder.
     * bindRecommend only swaps the grid's data.
     */
    private class RecommendHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        MovieAdapter adapter;

        public RecommendHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rl_aJG1);

            GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
            recyclerView.setLayoutManager(layoutManager);

            adapter = new MovieAdapter(activity);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Section type 6 is a three-column grid of MovieListAdapter3. It is built with this adapter's
     * searchKeyword and a fixed "1" argument.
     */
    private class FeatureHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        MovieListAdapter3 adapter;

        public FeatureHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rl_aJG1);

            GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
            recyclerView.setLayoutManager(layoutManager);

            adapter = new MovieListAdapter3(activity, searchKeyword, "1");
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Section type 7 is a three-column grid of search results. Its tap listener is attached again
     * on every bind.
     */
    private class SearchHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        MovieSearchAdapter adapter;

        public SearchHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rl_aJG1);

            GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
            recyclerView.setLayoutManager(layoutManager);

            adapter = new MovieSearchAdapter(activity, searchKeyword);
            recyclerView.setAdapter(adapter);
        }
    }
    /**
     * Section type 1 is a titled horizontal strip of rated items, with a "more" label that is
     * always visible.
     */
    private class HistoryHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        RecyclerView recyclerView;
        RatedMovieAdapter adapter;
        TextView moreView;
        TextView titleView;

        public HistoryHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.iv_aht2);
            container = itemView.findViewById(R.id.rl_any9);
            moreView = itemView.findViewById(R.id.sp_aAq0);
            moreView.setVisibility(View.VISIBLE);
            moreView.setText(ConfigHelper.getInstance().getConfigValue(443));
            recyclerView = itemView.findViewById(R.id.rl_aJG1);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new RatedMovieAdapter(activity, 0);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Section type 3 has only a title and a "more" label, with no nested list. bindAction supplies
     * the title text and the click target.
     */
    private class ActionHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        TextView moreView;
        TextView titleView;

        public ActionHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.iv_aht2);
            container = itemView.findViewById(R.id.rl_any9);
            moreView = itemView.findViewById(R.id.sp_aAq0);
            moreView.setVisibility(View.VISIBLE);
            moreView.setText(ConfigHelper.getInstance().getConfigValue(238));

        }
    }

    /**
     * Section type 2. The banner request starts in the constructor, so each created ad holder asks
     * for one ad, and rebinding a recycled holder does not ask again.
     */
    private class AdHolder extends RecyclerView.ViewHolder {
        RelativeLayout adContainer;

        public AdHolder(@NonNull View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.iv_aKT8);
            loadAdInto(adContainer, this);
        }
    }

    private class HeaderHolder extends RecyclerView.ViewHolder {

        public HeaderHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


    /**
     * Each bind replaces the nested data and redraws the whole nested grid, because a recycled
     * holder may still be showing another section's movies.
     */
    private void bindRecommend(RecommendHolder holder, int position) {
        ContentDetailBean bean = items.get(position);
        holder.adapter.setMovies(bean.dataList);
        holder.adapter.notifyDataSetChanged();
    }

    private void bindSearch(SearchHolder holder, int position) {
        ContentDetailBean bean = items.get(position);
        holder.adapter.setMovies(bean.SearchData);
        // The lambda looks up movieListener only when a movie is tapped, and does nothing while no
        // listener is set.
        holder.adapter.setOnMovieClickListener(movie -> {
            if (movieListener != null) {
                movieListener.onMovieSelected(movie);
            }
        });
        holder.adapter.notifyDataSetChanged();
    }

    private void bindFeature(FeatureHolder holder, int position) {
        ContentDetailBean bean = items.get(position);
        // The fifth argument is "1" only when mode equals "1"; a mode of "2" or null gives "2".
        // TextUtils.equals accepts null, so an unset mode needs no separate check.
        holder.adapter.setMovies(bean.featureData,
                channelId, categoryId, tabId,
                !TextUtils.equals("1", mode) ? "2" : "1",
                "");
        holder.adapter.notifyDataSetChanged();
    }

    private void bindHistory(HistoryHolder holder, int position) {
        ContentDetailBean bean = items.get(position);
        holder.titleView.setText(ConfigHelper.getInstance().getConfigValue(101));
        // Copies historyData into a fresh list before handing it to the nested adapter. The
        // ArrayList copy constructor throws on null, so a history section needs a non-null
        // historyData.
        holder.adapter.setItems(new ArrayList<BkqaBean>(bean.historyData));
        holder.adapter.notifyDataSetChanged();
        // The listener is replaced on every bind. A click first reports the event and then opens
        // the history page with both arguments set to zero.
        holder.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EventReporter.reportAdClick(5,"","","","",1);

                UIHelper.openHistoryPage(activity, 0, 0);
            }
        });
    }

    private void bindAction(ActionHolder holder, int position) {
        // The position is not read: every action row shows the same title and opens Nqk3Activity
        // with type 1.
        holder.titleView.setText(ConfigHelper.getInstance().getConfigValue(31));
        holder.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Nqk3Activity.startWithType(activity, 1);
            }
        });
    }

    private void bindAd(AdHolder holder, int position) {
        // Only makes the container visible again; the ad itself was requested when the holder was
        // built.
        holder.adContainer.setVisibility(View.VISIBLE);

    }

    /**
     * Swaps the backing list without sending a change notification, so new rows appear only after
     * the owner notifies the adapter. ArrayList.addAll throws on a null argument.
     */
    public void replaceItems(List<ContentDetailBean> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    /**
     * A null list leaves the items and the earlier ids untouched. Otherwise the ids used by
     * feature rows are replaced along with the list. No notification is sent here either.
     */
    public void setItems(List<ContentDetailBean> items, String channelId, String categoryId, String tabId) {
        if (items != null) {
            this.channelId = channelId;
            this.categoryId = categoryId;
            this.tabId = tabId;
            this.items.clear();
            this.items.addAll(items);
        }

    }

    /**
     * Reports the header as an insertion at position 0, which shifts every section row down by one
     * position.
     */
    public void addHeaderView(View headerView) {
        this.headerView = headerView;
        notifyItemInserted(0);
    }

    public void setMovieListener(OnMovieSelectedListener listener) {
        this.movieListener = listener;
    }

    /**
     * Asks the shared banner manager to fill the container. When it reports a load, a dismiss
     * button is added with type 1, the only type this class passes.
     */
    public void loadAdInto(RelativeLayout adContainer, RecyclerView.ViewHolder holder) {
        BannerAdManager.getInstance().showMrecWithCallback(adContainer, new BannerAdManager.BannerLoadCallback() {
            @Override
            public void onAdLoaded() {
                showDismissibleAd(activity, adContainer, 1, holder);
            }
        }, activity);
    }

    /**
     * The click handler captures the holder rather than a bound position, so the row to drop is
     * worked out from the holder's layout position at the moment of the click.
     */
    private void showDismissibleAd(Context activity, RelativeLayout adContainer, int type, RecyclerView.ViewHolder holder) {

        PremiumPromptHelper.addDismissButton(activity, adContainer, type, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                adContainer.removeAllViews();

                // Maps the layout position back to an items index. Example: with a header and the
                // ad row at layout position 3, items index 2 is removed; without a header, index 3
                // is removed.
                items.remove(headerView != null ? holder.getLayoutPosition() - 1 : holder.getLayoutPosition());
                // Type 1 redraws every row. Type 2 animates the single removal and then rebinds
                // the rows after it up to the end of items.
                if (type == 1) {
                    notifyDataSetChanged();
                } else if (type == 2) {
                    notifyItemRemoved(holder.getLayoutPosition());
                    notifyItemRangeChanged(holder.getLayoutPosition(), items.size() - holder.getLayoutPosition());
                }

                // Posts the dismissed row's layout position as an IndexEvent and reports an event
                // pair.
                EventDispatcher.getInstance().post(new IndexEvent(holder.getLayoutPosition()));
                EventReporter.sendPairEvent(2, 7);

            }
        });
    }

    public void release() {

    }

    public void clearAds() {

    }

}
