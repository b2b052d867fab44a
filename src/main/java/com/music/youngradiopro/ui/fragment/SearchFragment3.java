/*
 * Search results screen with a search box, clear and submit buttons, and a MovieFeedAdapter list
 * with a header view shown when there are no results. User actions go out through the
 * SearchActionListener the host sets, and the host pushes results back in through setResults or
 * setResultsWithHeader. Load-more is delegated to the hosting activity according to its type. An
 * EventBus subscription refreshes the submit button with the user's avatar on login or account
 * changes and is ended in onDestroyView. onViewCreated binds the views before onActivityCreated
 * reads the arguments and runs initLayout.
 */
package com.music.youngradiopro.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseFragment;
import com.music.youngradiopro.data.bean.ContentDetailBean;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.mvc.view.StateView;
import com.music.youngradiopro.ui.activity.PlayerSearchActivity;
import com.music.youngradiopro.ui.activity.SearchActivity;
import com.music.youngradiopro.ui.adapter.MovieFeedAdapter;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.view.SearchEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.shapps.mintubeapp.utils.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Implements TabChangeListener so the adapter can call onKeywordSelected.
 */
public class SearchFragment3 extends BaseFragment implements MovieFeedAdapter.TabChangeListener {

    public interface SearchActionListener {
        void onSearch(String query);

        void onSubmit();

        void onItemPicked(String videoId);

        void onClear();
    }
    /**
     * Forwards the keyword as listener.onItemPicked; it is dropped when no listener is set.
     */
    @Override
    public void onKeywordSelected(String kw) {
         if (listener != null) {
            listener.onItemPicked(kw);
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.cellaugmentbcom;
    }
    @Override
    protected void loadData() {
    }
    public SearchEditText searchBox;
    ImageView clearButton;
    ImageView submitButton;
    StateView emptyView;
    TextView titleView;
    public TextView subtitleView;
    MovieFeedAdapter resultAdapter;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    private String keyword;
    private String source;
    /**
     * Initial list passed to the adapter constructor; later results replace the adapter's dataList
     * reference instead of filling this list.
     */
    private ArrayList<ContentDetailBean> items = new ArrayList<>();
    private View headerView;
    /**
     * Ends the refresh state and switches the StateView to its empty display.
     */
    public void showEmptyState() {
        stopRefreshing();
        emptyView.showEmpty(true);
    }
    /**
     * A non-empty list removes the header, while an empty one leaves the header as it was; the
     * list is assigned by reference, and isLoadMore scrolls back to the top.
     */
    public void setResults(List<ContentDetailBean> itemList, boolean isLoadMore) {
        stopRefreshing();
        if (resultAdapter != null) {
            if(null!=itemList && itemList.size()>0) {
                 resultAdapter.removeHeaderView();
            }
            resultAdapter.dataList = itemList;
            resultAdapter.notifyDataSetChanged();
            if (isLoadMore) {
                recyclerView.scrollToPosition(0);
            }
        }
    }

    /**
     * Like setResults, but an empty list adds the header back if it was inflated, and the three
     * header texts are set on the adapter on every call.
     */
    public void setResultsWithHeader(List<ContentDetailBean> itemList, boolean isLoadMore, String title, String subtitle, String subSubtitle) {
       stopRefreshing();
        if (resultAdapter != null) {
            if(null!=itemList && itemList.size()>0) {
                resultAdapter.removeHeaderView();
            }else{
                if(null!=headerView) {
                    resultAdapter.addHeaderView(headerView);
                }
            }
            resultAdapter.setTitle(title);
            resultAdapter.setSubtitle(subtitle);
            resultAdapter.setSubSubtitle(subSubtitle);
            resultAdapter.dataList = itemList;
            resultAdapter.notifyDataSetChanged();
            if (isLoadMore) {
                recyclerView.scrollToPosition(0);
            }
        }
    }
    public SearchActionListener listener;

    public void setListener(SearchActionListener listener) {
        this.listener = listener;
    }

    /**
     * stopRefreshing
     */
    private void stopRefreshing() {
        // Null guard, since this can be called before the views are bound.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }
    /**
     * Both values go under keys from ConstantStrings.decryptAes and are read back in
     * onActivityCreated with the same calls, in the same order.
     */
    public static SearchFragment3 newInstance(String keyword, String source) {
        Bundle args = new Bundle();
        SearchFragment3 fragment = new SearchFragment3();
        args.putString(ConstantStrings.decryptAes("", ""), keyword);
        args.putString(ConstantStrings.decryptAes("", ""), source);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * initLayout
     */
    private void initLayout() {
        // Subscribes first; a logged-in user's avatar is loaded into the submit button with a
        // placeholder drawable.
        subscribeUserEvents();
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            if (SyncHelper.isLoggedIn()) {
                ImageLoader.loadUrlFaded(getContext(), submitButton, SyncHelper.getUserInfo().user_face, R.drawable.signconsultslsh);
            }

        searchBox.removeUnderLine();
        // Pull-to-refresh is off, so only the load-more gesture reaches refreshLayout.
        refreshLayout.setEnableRefresh(false);
            recyclerView.setLayoutManager(layoutManager);
            resultAdapter = new MovieFeedAdapter(getActivity(), keyword, source, items);
            recyclerView.setAdapter(resultAdapter);
            // Inflated with no parent, so its LayoutParams are set explicitly: full width, wrapped
            // height, and 45dp margins above and below, converted to pixels.
            headerView =  LayoutInflater.from(getActivity()).inflate(R.layout.halfsentencesrch, null);
            IconImageView imgIcon = headerView.findViewById(R.id.rv_aEE5);
            imgIcon.setMyImageDrawable(396);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, AppUiUtils.dpToPx(getActivity(), 45.0F), 0, AppUiUtils.dpToPx(getActivity(), 45.0F));
            headerView.setLayoutParams(params);
            // Added up front so the header shows before any results arrive.
            resultAdapter.addHeaderView(headerView);
            resultAdapter.setTabChangeListener(this);
            resultAdapter.notifyDataSetChanged();
            // Item and more clicks are accepted but do nothing.
            resultAdapter.setItemActionListener(new MovieFeedAdapter.ItemActionListener() {
                @Override
                public void onItemClick(ContentDetailBean item, int pos) {

                }

                @Override
                public void onMoreClick(ContentDetailBean item, int pos) {

                }
            });
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout layout) {
                     // SearchActivity gets loadMoreResults, PlayerSearchActivity gets
                     // releaseController, and any other host does nothing.
                     if (getActivity() instanceof SearchActivity) {
                    ((SearchActivity) getActivity()).loadMoreResults();
                } else   if (getActivity() instanceof PlayerSearchActivity) {
                    ((PlayerSearchActivity) getActivity()).releaseController();
                }
                }
            });
            clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClear();
                    }
                }
            });
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSubmit();
                    }
                }
            });
            // Tapping a suggestion in the search box searches for the tapped text.
            searchBox.setOnItemClickListener(new SearchEditText.OnItemClickListener() {
                @Override
                public void onItemClick(int position, TextView textView) {
                    if (listener != null) {
                        listener.onSearch(textView.getText().toString());
                    }
                }
            });

        searchBox.startWithText(ConstantStrings.getInstance().getConfigValue(1258));
    }
    /**
     * onActivityCreated
     *
     * @param savedInstanceState savedInstanceState
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments, keyword and source stay null and are passed to the adapter that way.
        if (getArguments() != null) {
            keyword = getArguments().getString(ConstantStrings.decryptAes("", ""));
            source = getArguments().getString(ConstantStrings.decryptAes("", ""));

        }
        initLayout();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the account-event subscription when the view is destroyed.
        if (userSubscription != null) {
            userSubscription.unsubscribe();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.sa_akn5);
        titleView = (TextView) view.findViewById(R.id.sp_aPQ0);
        subtitleView = (TextView) view.findViewById(R.id.rv_aHI9);
        clearButton = (ImageView) view.findViewById(R.id.sa_aFR1);
        submitButton = (ImageView) view.findViewById(R.id.btn_agd8);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.iv_afb7);
        emptyView = (StateView) view.findViewById(R.id.sp_alr2);
        searchBox = (SearchEditText) view.findViewById(R.id.sa_aPT2);
        // Protected, so subclasses can supply a different title.
        setTitleText();
    }
    protected void setTitleText() {
        titleView.setText(ConstantStrings.getInstance().getConfigValue(1296));
    }

    /**
     * userSubscription
     */
    Subscription userSubscription;


    /**
     * The null check keeps one subscription at a time; events arrive on the main thread, nulls are
     * ignored, and the avatar reloads only while the fragment is user-visible and the event is a
     * login or account-info change.
     */
    public void subscribeUserEvents() {
        if (userSubscription == null) {
            userSubscription = EventBus.getInstance().toObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Action1<Object>() {//监听到账号变化后更新UI
                        @Override
                        public void call(Object event) {
                            if (event == null) {
                                return;
                            }
                            if (getUserVisibleHint() &&  (event.equals(EventCodes.ACCOUNT_LOGIN)
                                    || event.equals(EventCodes.ACCOUNT_INFO_CHANGED))) {
                                ImageLoader.loadUrlFaded(getContext(), submitButton, SyncHelper.getUserInfo().user_face, R.drawable.signconsultslsh);
                            }

                        }
                    }).subscribe(EventBus.defaultSubscriber());
        }
    }
}
