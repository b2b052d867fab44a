/*
 * Builds a home feed of mixed sections in one RecyclerView, where each ContentDetailBean's type
 * selects the row layout and holder. Most rows host a nested RecyclerView with its own adapter
 * that receives the bean's data at bind time. An optional header view takes position 0 and shifts
 * every item index by one. getItemCount, getItemViewType, onBindViewHolder and the ad-dismiss
 * handler all make this adjustment when headerView is set. Callers fill the list with setFullItems
 * or setFeatureItems, which also store tag strings that are passed to the nested adapters. Ad rows
 * request a banner when their holder is created and can remove their own row through a dismiss
 * button.
 */
package com.music.youngradiopro.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.BkqaBean;
import com.music.youngradiopro.data.bean.ContentDetailBean;
import com.music.youngradiopro.data.bean.SearchMovieBean;
import com.music.youngradiopro.data.event.IndexEvent;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.ui.activity.Nqk3Activity;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.PremiumPromptHelper;
import com.music.youngradiopro.util.UIHelper;
import com.shapps.mintubeapp.utils.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HomeFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Lies outside the content type codes handled in onCreateViewHolder (0 to 14), so a header
     * never collides with a content row.
     */
    public static final int HEADER_TYPE = 101; //头部
    private LayoutInflater inflater;
    private Activity activity;
    private List<ContentDetailBean> items = new ArrayList<>();
    private String sourceName;
    /**
     * Screen width, read once in the constructor; the header container is sized from it.
     */
    private final int itemWidth;
    private String pageName;

    private View headerView;

    public HomeFeedAdapter(Activity activity, String pageName, String sourceName) {
        this.activity = activity;
        this.pageName = pageName;
        this.sourceName = sourceName;
        itemWidth = DeviceInfo3.getScreenWidth(activity);
        setUp();
    }



    private void setUp() {

    }

    public void release() {
    }

    @Override
    public int getItemCount() {
        // With a header one extra slot is counted, so 5 items give a count of 6.
        if (headerView == null) {
            return items.size();
        }else {
            return items.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The header check must come first. After it, with a header, position 3 reads the type of
        // items.get(2). Without a header, position 3 reads items.get(3). The last line returns
        // RecyclerView's default type 0.
        if (position == 0 && headerView != null) {
            return HEADER_TYPE;
        }
        if (items.size() > 0 && headerView != null){ //列表中存在数据才显示
            return items.get(position - 1).type;
        }
        if (items.size() > 0){ //列表中存在数据才显示
            return items.get(position).type;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // Converts the adapter position into an items index. For the header itself i becomes -1,
        // but HeaderHolder matches none of the branches below, so no item is read.
        if (headerView != null) {
            i = i - 1;
        }

        // Dispatch is by holder class rather than view type. Types 0, 6, 7, 8 and 10 share one
        // layout, so only the holder class tells their bind methods apart.
        if (holder instanceof CategoryGridHolder) {
            bindCategoryGrid((CategoryGridHolder) holder, i);
            return;
        } else if (holder instanceof FeatureGridHolder) {
            bindFeatureGridWithTags((FeatureGridHolder) holder, i);
            return;
        } else if (holder instanceof HistoryHolder) {
            bindHistory((HistoryHolder) holder, i);
            return;
        } else if (holder instanceof SectionTitleHolder) {
            bindSectionTitle((SectionTitleHolder) holder, i);
            return;
        } else if (holder instanceof AdSlotHolder) {
            bindAdSlot((AdSlotHolder) holder, i);
            return;
        } else if (holder instanceof SearchGridHolder) {
            bindSearchGrid((SearchGridHolder) holder, i);
            return;
        } else if (holder instanceof FeatureGridTwoHolder) {
            bindFeatureGrid((FeatureGridTwoHolder) holder, i);
            return;
        } else if (holder instanceof FeatureListHolder) {
            bindFeatureList((FeatureListHolder) holder, i);
            return;
        } else if (holder instanceof CoverItemHolder) {
            bindCoverItem((CoverItemHolder) holder, i);
            return;
        }

    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }

        // Maps an item type code to a layout and a holder with its nested adapter; any code not
        // listed here yields null.
        switch (i) {
            case 0: {
                //版块标签
                View view = inflater.inflate(R.layout.herepermanentrson, viewGroup, false);
                return new CategoryGridHolder(view);
            }
            case 1: {
                //历史列表
                View view = inflater.inflate(R.layout.basevariousrtry, viewGroup, false);
                return new HistoryHolder(view);
            }
            case 2: {
                //广告
                View view = inflater.inflate(R.layout.turnagainstwdth, viewGroup, false);
                return new AdSlotHolder(view);
            }
            case 3: {
                //版块标签标题
                View view = inflater.inflate(R.layout.mathconvertmtrx, viewGroup, false);
                return new SectionTitleHolder(view);
            }
            case 6: {
                View view = inflater.inflate(R.layout.herepermanentrson, viewGroup, false);
                return new FeatureGridHolder(view);
            }
            case 7: {
                //搜索
                View view = inflater.inflate(R.layout.herepermanentrson, viewGroup, false);
                return new SearchGridHolder(view);
            }
            case 8: {
                //竖向3列
                View view = inflater.inflate(R.layout.herepermanentrson, viewGroup, false);
                return new FeatureGridTwoHolder(view);
            }
            case 10: {
                //竖向list
                View view = inflater.inflate(R.layout.herepermanentrson, viewGroup, false);
                return new FeatureListHolder(view);
            }
            case 14: {
                View view = inflater.inflate(R.layout.taskparallelcors, viewGroup, false);
                return new CoverItemHolder(view);
            }
            // Wraps the view given to setHeaderView instead of inflating a layout.
            case HEADER_TYPE: {
                return new HeaderHolder(headerView);
            }
            default:
                return null;
        }
    }

    /**
     * The nested grid and adapter were created once in the holder, so binding only swaps in the
     * bean's dataList and refreshes it.
     */
    private void bindCategoryGrid(CategoryGridHolder holder, final int position) {
        final ContentDetailBean bean = items.get(position);
        holder.categoryAdapter.setMovies(bean.dataList);
        holder.categoryAdapter.notifyDataSetChanged();
    }


    private void bindHistory(HistoryHolder holder, final int position) {
        final ContentDetailBean bean = items.get(position);

        // The title comes from config entry 101, and the nested adapter receives a new ArrayList
        // copy of historyData rather than the bean's own list.
        holder.titleView.setText(ConfigHelper.getInstance().getConfigValue(101));
        holder.historyAdapter.setItems(new ArrayList<BkqaBean>(bean.historyData));
        holder.historyAdapter.notifyDataSetChanged();
        // A fresh listener replaces the previous one on each bind. It reports the click before
        // opening the history screen.
        holder.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportAdClick(5, "", "", "" , "", 1);
                UIHelper.openHistoryFromActivity(activity, 0, 0);
            }
        });
    }

    /**
     * Only makes the container visible; the ad itself was requested once, in AdSlotHolder's
     * constructor.
     */
    private void bindAdSlot(AdSlotHolder holder, int position) {
        holder.adView.setVisibility(View.VISIBLE);
    }

    private void bindSectionTitle(SectionTitleHolder holder, int position) {
        // This row reads nothing from items: the title comes from config entry 31, and "more"
        // opens Nqk3Activity with type 1.
        holder.titleView.setText(ConfigHelper.getInstance().getConfigValue(31));
        holder.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Nqk3Activity.startWithType(activity, 1);
            }
        });
    }

    private void bindSearchGrid(SearchGridHolder holder, final int position) {
        final ContentDetailBean bean = items.get(position);
        // The bean's SearchData goes straight to the nested three-column adapter.
        holder.searchAdapter.setItems(bean.SearchData);
        holder.searchAdapter.setListener(result -> {
            // the listener is read at click time, it may be set after binding
            SearchResultListener listener = searchListener;
            if (listener != null) {
                listener.onSearchResult(result);
            }
        });
        holder.searchAdapter.notifyDataSetChanged();
    }

    /**
     * Hosts a three-column grid whose MovieAdapter is created once and reused across binds.
     */
    private class CategoryGridHolder extends RecyclerView.ViewHolder {

        RecyclerView gridView;
        MovieAdapter categoryAdapter;

        public CategoryGridHolder(@NonNull View itemView) {
            super(itemView);

            gridView = itemView.findViewById(R.id.rl_aJG1);
            gridView.setLayoutManager(new GridLayoutManager(activity, 3));
            categoryAdapter = new MovieAdapter(activity);
            gridView.setAdapter(categoryAdapter);


        }
    }

    /**
     * Receives the search result tapped inside a search grid row.
     */
    public interface SearchResultListener {
        void onSearchResult(SearchMovieBean.SearchMovieDetailBean2 bean);
    }

    public void setSearchListener(SearchResultListener listener) {
        this.searchListener = listener;
    }

    /**
     * Stays null until setSearchListener is called; while it is null, taps in search grids are
     * ignored.
     */
    private SearchResultListener searchListener;


    private class SearchGridHolder extends RecyclerView.ViewHolder {

        RecyclerView gridView;
        SearchResultAdapter7 searchAdapter;



        public SearchGridHolder(@NonNull View itemView) {
            super(itemView);
            gridView = itemView.findViewById(R.id.rl_aJG1);
            gridView.setLayoutManager(new GridLayoutManager(activity, 3));
            searchAdapter = new SearchResultAdapter7(activity);
            gridView.setAdapter(searchAdapter);
        }
    }

    /**
     * Each holder created sends one ad request from its constructor, so a recycled ad row keeps
     * the ad already loaded into its container.
     */
    private class AdSlotHolder extends RecyclerView.ViewHolder {

        RelativeLayout adView;

        public AdSlotHolder(@NonNull View itemView) {
            super(itemView);
            adView = itemView.findViewById(R.id.iv_aKT8);
            loadAd(adView,this);
        }
    }

    /**
     * The tags are stored on the adapter rather than per item, so every feature row bound after a
     * setter call uses the same values.
     */
    String languageTag,sortTag,moreTag,regionTag,genreTag,yearTag;
    private String categoryTag, subTag, typeTag;
    /**
     * A null list changes nothing: the previous items and tags are kept. Otherwise the adapter's
     * own list is cleared and refilled in place. No notify call is made here.
     */
    public void setFullItems(List<ContentDetailBean> items,String categoryTag, String subTag, String typeTag,String moreTag,String sortTag,String regionTag,String languageTag,String yearTag,String genreTag) {
        if (items != null) {

            this.moreTag = moreTag;
            this.sortTag = sortTag;
            this.regionTag = regionTag;
            this.languageTag = languageTag;
            this.yearTag = yearTag;

            this.categoryTag = categoryTag;
            this.subTag = subTag;
            this.typeTag = typeTag;
            this.genreTag = genreTag;

            this.items.clear();
            this.items.addAll(items);
        }
    }

    /**
     * Updates only five tags. moreTag, sortTag, regionTag and languageTag keep whatever an earlier
     * setFullItems call stored.
     */
    public void setFeatureItems(List<ContentDetailBean> items,String categoryTag, String subTag, String typeTag,String genreTag,String yearTag) {
        if (items != null) {
            this.genreTag = genreTag;
            this.categoryTag = categoryTag;
            this.subTag = subTag;
            this.typeTag = typeTag;
            this.yearTag = yearTag;

            this.items.clear();
            this.items.addAll(items);
        }
    }

    private void bindFeatureGrid(FeatureGridTwoHolder holder, final int position) {
        final ContentDetailBean bean = items.get(position);
        // StarListAdapter receives featureData with only the category, sub and type tags.
        holder.gridAdapter.setStars(bean.featureData,categoryTag,subTag,typeTag);
        holder.gridAdapter.notifyDataSetChanged();
    }

    private class FeatureGridTwoHolder  extends RecyclerView.ViewHolder {

        RecyclerView gridView;
        StarListAdapter gridAdapter;
        public FeatureGridTwoHolder(@NonNull View itemView) {
            super(itemView);

            gridView = itemView.findViewById(R.id.rl_aJG1);
            gridView.setLayoutManager(new GridLayoutManager(activity, 3));
            gridAdapter = new StarListAdapter(activity, pageName);
            gridView.setAdapter(gridAdapter);

        }
    }


    private void bindFeatureList(FeatureListHolder holder, final int position) {
        final ContentDetailBean bean = items.get(position);

        // MovieListAdapter5 receives featureData, all nine stored tags and the fixed value "2".
        holder.listAdapter.setData(bean.featureData,categoryTag,subTag,typeTag,moreTag,sortTag,regionTag,languageTag,yearTag,genreTag,"2");
        holder.listAdapter.notifyDataSetChanged();
    }

    private class FeatureListHolder  extends RecyclerView.ViewHolder {
        RecyclerView listView;
        MovieListAdapter5 listAdapter;


        public FeatureListHolder(@NonNull View itemView) {
            super(itemView);

            listView = itemView.findViewById(R.id.rl_aJG1);
            listView.setLayoutManager(new LinearLayoutManager(activity));
            listAdapter = new MovieListAdapter5(activity, pageName);
            listView.setAdapter(listAdapter);

        }
    }

    private void bindFeatureGridWithTags(FeatureGridHolder holder, final int position) {
        final ContentDetailBean bean = items.get(position);
        // MovieListAdapter3 receives featureData with five tags; the adapter was built with
        // pageName and sourceName.
        holder.featureAdapter.setMovies(bean.featureData,categoryTag,subTag,typeTag,genreTag,yearTag);
        holder.featureAdapter.notifyDataSetChanged();
    }

    private class FeatureGridHolder extends RecyclerView.ViewHolder {

        RecyclerView gridView;
        MovieListAdapter3 featureAdapter;

        public FeatureGridHolder(@NonNull View itemView) {
            super(itemView);

            gridView = itemView.findViewById(R.id.rl_aJG1);
            gridView.setLayoutManager(new GridLayoutManager(activity, 3));
            featureAdapter = new MovieListAdapter3(activity, pageName,sourceName);
            gridView.setAdapter(featureAdapter);

        }
    }

    /**
     * The "more" label is made visible and its text is set once at creation from config entry 238.
     * Binding then only sets the title and click action.
     */
    private class SectionTitleHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        RelativeLayout moreRow;
        TextView moreView;

        public SectionTitleHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.iv_aht2);
            moreRow = itemView.findViewById(R.id.rl_any9);
            moreView = itemView.findViewById(R.id.sp_aAq0);
            moreView.setVisibility(View.VISIBLE);
            moreView.setText(ConfigHelper.getInstance().getConfigValue(238));


        }
    }

    /**
     * Lays out history entries in a horizontal list and sets the "more" label once from config
     * entry 443.
     */
    private class HistoryHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        LinearLayout rowLayout;
        RecyclerView historyList;
        RatedMovieAdapter historyAdapter;
        TextView moreView;

        public HistoryHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.iv_aht2);
            rowLayout = itemView.findViewById(R.id.rl_any9);
            moreView = itemView.findViewById(R.id.sp_aAq0);
            moreView.setVisibility(View.VISIBLE);
            historyList = itemView.findViewById(R.id.rl_aJG1);
            LinearLayoutManager lm = new LinearLayoutManager(activity);
            lm.setOrientation(LinearLayoutManager.HORIZONTAL);
            historyList.setLayoutManager(lm);
            historyAdapter = new RatedMovieAdapter(activity, 0);
            historyList.setAdapter(historyAdapter);


            moreView.setText(ConfigHelper.getInstance().getConfigValue(443));

        }
    }



    public View getHeaderView() {
        return headerView;
    }

    /**
     * Notifies only an insertion at position 0, which matches the count change when no header was
     * set before.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyItemInserted(0);
    }

    /**
     * A full refresh is used because every position shifts back by one.
     */
    public void removeHeaderView() {
        this.headerView = null;
        notifyDataSetChanged();
    }

    /**
     * Loads the cover image and chooses the card icon by filter_no 0, 1 or 2. Any other filter_no
     * leaves the icon unchanged.
     */
    private void bindCoverItem(CoverItemHolder holder, int position) {
        final ContentDetailBean bean = items.get(position);
        ImageLoader.loadUrlWithPlaceholderAsBitmap(this.activity, holder.coverImage, bean.cover);
        switch (bean.filter_no){
            case 0:
                holder.cardView.setMyImageDrawable(129);
                break;
            case 1:
                holder.cardView.setMyImageDrawable(99);
                break;
            case 2:
                holder.cardView.setMyImageDrawable(118);
                break;
        }
        holder.titleView.setText(bean.moreTitle);

        holder.subtitleView.setText(ConfigHelper.getInstance().getConfigValue(238));
        holder.cardAdapter.setMovies(bean.featureData,bean.moreTitle,bean.mlist_id,bean.moreTitle,bean.cover);
        holder.cardAdapter.notifyDataSetChanged();
        // Both the cover and the subtitle open the same item page. The cover reports event "6"
        // with id and title in early slots, and the subtitle reports "7" with them in later slots.
        holder.coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.sendFullInfoEvent(pageName,"6",bean.mlist_id,bean.moreTitle,"3","","","");
                UIHelper.openItemPageDirect(activity,bean.mlist_id,bean.moreTitle,bean.cover);
            }
        });

        holder.subtitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.sendFullInfoEvent(pageName,"7","","","3",bean.moreTitle,bean.mlist_id,bean.moreTitle);
                UIHelper.openItemPageDirect(activity,bean.mlist_id,bean.moreTitle,bean.cover);
            }
        });

    }

    private class CoverItemHolder extends RecyclerView.ViewHolder {

        RelativeLayout coverLayout;
        ImageView coverImage;
        RecyclerView listView;
        IconImageView cardView;
        TextView titleView, subtitleView;
        MovieCardAdapter cardAdapter;

        public CoverItemHolder(@NonNull View itemView) {
            super(itemView);

            listView = itemView.findViewById(R.id.rl_aJG1);
            coverLayout = itemView.findViewById(R.id.iv_aPR6);
            coverImage = itemView.findViewById(R.id.fl_aAT4);
            cardView = itemView.findViewById(R.id.sa_aol4);
            titleView = itemView.findViewById(R.id.fl_aCE2);
            subtitleView = itemView.findViewById(R.id.ll_aED9);

            // Nested scrolling is disabled on this horizontal list inside the vertical feed.
            listView.setNestedScrollingEnabled(false);
            LinearLayoutManager lm = new LinearLayoutManager(activity);
            lm.setOrientation(LinearLayoutManager.HORIZONTAL);
            listView.setLayoutManager(lm);

            cardAdapter = new MovieCardAdapter(activity, pageName);
            listView.setAdapter(cardAdapter);


        }
    }

    /**
     * Resizes the header's inner container to screen width by half that width. For a
     * 1080-pixel-wide screen this gives 1080 × 540. This happens once, when the holder is created.
     */
    private class HeaderHolder extends RecyclerView.ViewHolder {

        RelativeLayout container;
        HeaderHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_ahu1);
            ViewGroup.LayoutParams params = container.getLayoutParams();
            params.width = itemWidth;
            params.height = itemWidth / 2;
            container.setLayoutParams(params);
        }
    }

    public void clearCache() {
    }

    public RelativeLayout adContainer ;
    private List<RelativeLayout> adViews = new ArrayList<>();
    /**
     * Requests an MREC banner into the given layout. Only when it loads is a dismiss button added,
     * with type 1.
     */
    public void loadAd(RelativeLayout mrecLayout, final RecyclerView.ViewHolder holder) {
        BannerAdManager.getInstance().showMrecWithCallback(mrecLayout, new BannerAdManager.BannerLoadCallback() {
            @Override
            public void onAdLoaded() {
                showRemoveAd(activity,mrecLayout,1,holder);
            }

        },activity);
    }
    /**
     * On dismiss, the ad views are cleared and the row's bean is removed from items. Type 1 then
     * refreshes everything, and type 2 notifies only the removed row and the rows after it. The
     * row's position is then posted as an IndexEvent and a click event is reported.
     */
    private void showRemoveAd(Context activity,RelativeLayout adContainer,int type, RecyclerView.ViewHolder holder) {
        PremiumPromptHelper.addDismissButton(activity,adContainer,type, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adContainer.removeAllViews();
                // Maps the layout position back to an items index. With a header, an ad at layout
                // position 4 removes items.get(3); without one, it removes items.get(4).
                items.remove(headerView != null ? holder.getLayoutPosition() - 1 : holder.getLayoutPosition());
                if (type == 1){
                    notifyDataSetChanged();
                }else if (type == 2){
                    notifyItemRemoved(holder.getLayoutPosition());
                    notifyItemRangeChanged(holder.getLayoutPosition(),items.size() - holder.getLayoutPosition());
                }

                EventBus.getDefault().post(new IndexEvent(holder.getLayoutPosition()));
                EventReporter.sendPairEvent(2,7);
            }
        });
    }
}
