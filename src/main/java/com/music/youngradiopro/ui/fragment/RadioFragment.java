/*
 * Builds a radio home screen as an ordered list of sections shown by HomeSectionAdapter4.
 * loadRadioPage picks a country from the saved preference or the device locale, requests the home
 * data, and rebuilds items with the recently played section first, then the non-empty category,
 * topic and genre sections. loadRadioList then fetches a station list for the same country and
 * inserts it as its own section near the top before refreshAdapter pushes items to the adapter.
 * Pull-to-refresh, retry and matching broadcasts rerun the full load, while onResume only
 * refreshes the history section.
 */
package com.music.youngradiopro.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.RadioBean;
import com.music.youngradiopro.data.bean.RadioHomeBean;
import com.music.youngradiopro.data.bean.RadioCountryBean;
import com.music.youngradiopro.data.bean.HomeSectionBean;
import com.music.youngradiopro.data.bean.ZykiBean;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.fragment.BaseFragment;
import com.music.youngradiopro.ui.activity.HxrsActivity;
import com.music.youngradiopro.ui.activity.RadioListActivity;
import com.music.youngradiopro.ui.adapter.HomeSectionAdapter4;
import com.music.youngradiopro.ui.dialogs.ConfirmDialog2;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.DownloadLogger;
import com.music.youngradiopro.util.PlayHistoryUtils;
import com.music.youngradiopro.util.PrefsStore;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RadioFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Static and overwritten by every loadRadioPage call; sent with both home requests and with
     * the analytics reports in this class.
     */
    public static String countryCode = "";
    /**
     * Copied from the home response's by_location_flag on each successful load.
     */
    public static int locationFlag = 0;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    View loadingView;
    Button retryButton;

    private HomeSectionAdapter4 adapter;
    /**
     * Ordered sections the adapter renders; created in setupViews, so that method must run before
     * any load or onResume touches it.
     */
    private List<HomeSectionBean> items;
    private CountryReceiver receiver;

    /**
     * Ends only the load-more animation; finishRefresh ends the pull-to-refresh one.
     */
    private void finishRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Needs the views bound in onCreateView; the receiver registered here is unregistered in
     * onDestroy.
     */
    private void setupViews() {
        items = new ArrayList<>();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemViewCacheSize(300);
        recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(manager);

        adapter = new HomeSectionAdapter4(activity);
        recyclerView.setAdapter(adapter);

        receiver = new CountryReceiver();
        IntentFilter filter = new IntentFilter(HxrsActivity.CLASS_NAME);
        if (getActivity() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The flags overload of registerReceiver is only available from Android O onward,
                // so older versions use the two-argument call.
                getActivity().registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                getActivity().registerReceiver(receiver, filter);
            }
        }
    }

    /**
     * The code is stored in the fragment arguments, which the framework keeps when it recreates
     * the fragment.
     */
    public static RadioFragment newInstance(String code) {
        Bundle bundle = new Bundle();
        bundle.putString(ConstantStrings.decryptAes("", ""), code);
        RadioFragment fragment = new RadioFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Logs event 22, then offers a two-way choice; both answers open RadioListActivity with a
     * config title, differing only in the third extra (11 on confirm, 10 on cancel) and in the
     * event logged (24 or 23).
     */
    public void showSourcePicker() {
        DownloadLogger.reportIntWithThreeTexts(22, "", "", countryCode);
        ConfirmDialog2 dialog = new ConfirmDialog2(getActivity());
        dialog.setListener(new ConfirmDialog2.ConfirmListener() {
            @Override
            public void onConfirm() {
                String title = ConstantStrings.getInstance().getConfigValue(356);
                Intent intent = new Intent(getActivity(), RadioListActivity.class);
                intent.putExtra(ConstantStrings.decryptAes("", ""), 11);
                intent.putExtra(ConstantStrings.decryptAes("", ""), title);
                intent.putExtra(ConstantStrings.decryptAes("", ""), 11);
                getActivity().startActivity(intent);
                DownloadLogger.reportIntWithThreeTexts(24, "", "", countryCode);
            }

            @Override
            public void onCancel() {
                String title = ConstantStrings.getInstance().getConfigValue(364);
                Intent intent = new Intent(getActivity(), RadioListActivity.class);
                intent.putExtra(ConstantStrings.decryptAes("", ""), 11);
                intent.putExtra(ConstantStrings.decryptAes("", ""), title);
                intent.putExtra(ConstantStrings.decryptAes("", ""), 10);
                getActivity().startActivity(intent);
                DownloadLogger.reportIntWithThreeTexts(23, "", "", countryCode);
            }
        });
        dialog.show();
    }

    /**
     * Full reload: shows the spinner, resolves countryCode, fetches the home sections, then chains
     * into loadRadioList.
     */
    private void loadRadioPage() {
        loadingView.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);

        // Prefer the saved country, else fall back to the device locale
        RadioCountryBean.RadioCountryBean1 location = JsonParser.fromJson((String) PrefsStore.getPref(getActivity(), AppConstants.PREF_RADIO_COUNTRY, ""), RadioCountryBean.RadioCountryBean1.class);
        // A null parse result means no usable saved country, so the device locale is used instead.
        if (location != null) {
            countryCode = location.country_code;
        } else {
            countryCode = DeviceInfo3.getLocaleCountry(AppUiUtils.getAppContext());
        }

        ApiRequests.postStringI(countryCode, new ApiCallback2() {
            @Override
            public void onFailure(int code, String message) {
                // Both animations are ended and retry is shown regardless of whether sections are
                // already on screen.
                loadingView.setVisibility(View.GONE);
                finishRefreshing();
                finishRefresh(true);
                if (retryButton != null) {
                    retryButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(int code, String response) {
                loadingView.setVisibility(View.GONE);
                finishRefreshing();
                finishRefresh(true);

                RadioHomeBean bean = JsonParser.fromJson(response, RadioHomeBean.class);
                if (bean != null && bean.data != null) {
                    locationFlag = bean.data.by_location_flag;
                    // Clearing and then calling loadLocalSection puts the recently played section
                    // back at index 0 before any remote section is added.
                    items.clear();
                    loadLocalSection();

                    // Each category section is kept only when its info list is non-empty, gets a
                    // config title and type 0, and is appended in the fixed order top, talk, news,
                    // comedy, sports.
                    if (bean.data.top_data.info != null && bean.data.top_data.info.size() > 0) {
                        bean.data.top_data.title = ConstantStrings.getInstance().getConfigValue(367);
                        bean.data.top_data.type = 0;
                        items.add(bean.data.top_data);
                    }
                    if (bean.data.talk_data.info != null && bean.data.talk_data.info.size() > 0) {
                        bean.data.talk_data.title = ConstantStrings.getInstance().getConfigValue(646);
                        bean.data.talk_data.type = 0;
                        items.add(bean.data.talk_data);
                    }
                    if (bean.data.news_data.info != null && bean.data.news_data.info.size() > 0) {
                        bean.data.news_data.title = ConstantStrings.getInstance().getConfigValue(654);
                        bean.data.news_data.type = 0;
                        items.add(bean.data.news_data);
                    }
                    if (bean.data.comedy_data.info != null && bean.data.comedy_data.info.size() > 0) {
                        bean.data.comedy_data.title = ConstantStrings.getInstance().getConfigValue(499);
                        bean.data.comedy_data.type = 0;
                        items.add(bean.data.comedy_data);
                    }
                    if (bean.data.sports_data.info != null && bean.data.sports_data.info.size() > 0) {
                        bean.data.sports_data.title = ConstantStrings.getInstance().getConfigValue(429);
                        bean.data.sports_data.type = 0;
                        items.add(bean.data.sports_data);
                    }

                    // Topic and genre lists are wrapped in new sections, both stored in
                    // genres_data, with type 3 for topics and type 2 for genres.
                    if (bean.data.topic_data != null && bean.data.topic_data.size() > 0) {
                        HomeSectionBean item = new HomeSectionBean();
                        item.genres_data = bean.data.topic_data;
                        item.title = ConstantStrings.getInstance().getConfigValue(407);
                        item.type = 3;
                        items.add(item);
                    }
                    if (bean.data.genres_data != null && bean.data.genres_data.size() > 0) {
                        HomeSectionBean item = new HomeSectionBean();
                        item.genres_data = bean.data.genres_data;
                        item.title = ConstantStrings.getInstance().getConfigValue(83);
                        item.type = 2;
                        items.add(item);
                    }

                    // The adapter is not updated here; loadRadioList's callbacks call
                    // refreshAdapter once the station section is known.
                    recyclerView.setVisibility(View.VISIBLE);
                    loadRadioList();
                } else {
                    // A response with no parsed bean or no data hides the list and offers retry.
                    recyclerView.setVisibility(View.GONE);
                    retryButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Requests a station list for the current countryCode and inserts it as a type 11 section.
     */
    private void loadRadioList() {
        ApiRequests.postFiveMixed(1, 20, "", ConstantStrings.decryptAes("", ""), countryCode, new ApiCallback2() {
            @Override
            public void onFailure(int code, String message) {
                // On failure the sections gathered by loadRadioPage are still shown, only without
                // the station list.
                refreshAdapter();
            }

            @Override
            public void onSuccess(int code, String response) {
                ZykiBean bean = JsonParser.fromJson(response, ZykiBean.class);
                if (bean != null && bean.data.radiolist.size() > 0) {
                    HomeSectionBean item = new HomeSectionBean();
                    item.info = bean.data.radiolist;
                    item.title = ConstantStrings.getInstance().getConfigValue(370);
                    item.type = 11;
                    // Insert after the recently played section when it sits at index 1
                    if (items.get(1).title.equals(ConstantStrings.getInstance().getConfigValue(101))) {
                        items.add(2, item);
                    } else {
                        items.add(1, item);
                    }
                    refreshAdapter();
                }
            }
        });
    }

    /**
     * Hands the current items list to the adapter and redraws every row.
     */
    private void refreshAdapter() {
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the recently played section from the first three history entries and keeps it at
     * index 0 without duplicating it.
     */
    private void loadLocalSection() {
        List<RadioBean> historyList = PlayHistoryUtils.loadHistory();
        if (historyList != null) {
            // Keep up to the first three history entries that have an id
            ArrayList<RadioBean> validList = new ArrayList<>();
            for (int i = 0; i < historyList.size(); i++) {
                RadioBean item = historyList.get(i);
                // Only positions 0 to 2 are checked, so invalid entries there are dropped rather
                // than replaced: history [A, null, B, C] yields [A, B].
                if (i < 3 && item != null && item.id != null && item.id.length() > 0) {
                    validList.add(item);
                } else if (i >= 3) {
                    break;
                }
            }

            // An empty result leaves items untouched, so an existing history section stays as it
            // was.
            if (validList.size() > 0) {
                if (items.size() == 0) {
                    HomeSectionBean item = new HomeSectionBean();
                    item.info = validList;
                    item.title = ConstantStrings.getInstance().getConfigValue(101);
                    item.type = 1;
                    items.add(item);
                } else if (items.size() >= 1) {
                    HomeSectionBean firstItem = items.get(0);
                    // Matching on the history title lets repeated calls, such as from onResume,
                    // update the existing section instead of inserting another at the top.
                    if (firstItem.title.equals(ConstantStrings.getInstance().getConfigValue(101))) {
                        firstItem.info = validList;
                        firstItem.title = ConstantStrings.getInstance().getConfigValue(101);
                        firstItem.type = 1;
                    } else {
                        HomeSectionBean item = new HomeSectionBean();
                        item.info = validList;
                        item.title = ConstantStrings.getInstance().getConfigValue(101);
                        item.type = 1;
                        items.add(0, item);
                    }
                }
            }
        }
    }

    /**
     * Every call in this class passes true, so no-more-data is never set from here.
     */
    private void finishRefresh(boolean hasMore) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            if (!hasMore) {
                refreshLayout.setNoMoreData(true);
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        loadRadioPage();
    }

    /**
     * No further page is loaded; the callback only finishes the refresh state.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        finishRefresh(true);
    }

    @Override
    protected void onFirstLoad() { }

    @Override
    public void onStarted() { }

    /**
     * setupViews must come first because loadRadioPage's callbacks use items and the adapter it
     * creates.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        setupViews();
        loadRadioPage();
    }

    /**
     * Views are bound here, before onActivityCreated uses them in setupViews.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cropdisregardvod, parent, false);
        refreshLayout = view.findViewById(R.id.iv_afb7);
        recyclerView = view.findViewById(R.id.rl_aJG1);
        loadingView = view.findViewById(R.id.sa_aEY6);
        retryButton = view.findViewById(R.id.sa_aFs6);

        retryButton.setOnClickListener(v -> RadioFragment.this.onRetryClick());
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }

    /**
     * Re-reads play history so stations played elsewhere show at the top when the screen returns,
     * then redraws with the current items.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadLocalSection();
        refreshAdapter();
    }

    /**
     * Reports the country code currently in use.
     */
    public void saveCountryStats() {
        DownloadLogger.reportStringOnly(countryCode);
    }

    /**
     * Any broadcast matching the filter from setupViews reruns loadRadioPage, which re-reads the
     * saved country, so a changed preference takes effect.
     */
    public class CountryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            RadioFragment.this.loadRadioPage();
        }
    }

    /**
     * Same full reload as pull-to-refresh, including the spinner and country lookup.
     */
    public void onRetryClick() {
        loadRadioPage();
    }
}
