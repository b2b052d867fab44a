/*
 * Shows a paged schedule list grouped by day, filtered by category tabs and a horizontal date
 * strip, with pull-to-refresh and load-more. Refresh, load-more, tab or date picks and retry
 * adjust the shared query state (tabType, categoryId, pageIndex) and call loadList, where
 * isRequesting allows one request at a time. Responses are merged into dayGroups and pushed to
 * DailyFeedAdapter, and the first page of an initial load also rebuilds the tabs and dates. An
 * item's action button offers notification, calendar or email reminders and records the item in
 * history, while scrolling keeps a header showing the top row's date.
 */
package com.music.youngradiopro.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseFragment;
import com.music.youngradiopro.data.bean.ScheduleResponseBean;
import com.music.youngradiopro.data.bean.ReminderStateBean;
import com.music.youngradiopro.data.bean.ScheduleItemBean;
import com.music.youngradiopro.data.bean.ScheduleDayBean;
import com.music.youngradiopro.data.bean.ScheduleCategoryBean;
import com.music.youngradiopro.data.bean.HistoryEntryBean;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager2;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.ui.adapter.DailyFeedAdapter;
import com.music.youngradiopro.ui.adapter.DateAdapter;
import com.music.youngradiopro.ui.dialogs.ThreeOptionDialog;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ReminderManager;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.util.calendar.CalendarEvent;
import com.music.youngradiopro.util.calendar.CalendarHelper;
import com.music.youngradiopro.util.calendar.CalendarUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shapps.mintubeapp.utils.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 按天分组的日程Fragment
 */
public class ScheduleFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * View references are bound in onViewCreated and stay null before it, which is why the helpers
     * below null-check them.
     */
    RecyclerView dayListView;
    TabLayout tabLayout;
    RecyclerView tabRecycler;
    ImageView helpIcon;
    Button retryButton;
    SmartRefreshLayout refreshLayout;
    LinearLayout loadingView;
    TextView emptyText;
    TextView headerDateText; // 日期标题视图
    private DailyFeedAdapter dayAdapter;
    private DateAdapter tabAdapter;
    /**
     * Values of the date strip; this same list object is handed to DateAdapter, and the date
     * listener parses the selected value as an int to use as categoryId.
     */
    private List<String> tabNames;
    /**
     * Category entries taken from the first page of an initial load; onTabSelected reads this list
     * by tab position to get the new tabType.
     */
    private List<ScheduleCategoryBean> tabItems;
    /**
     * Pages accumulated across load-more calls; a page-1 response clears it and mergeDayGroups
     * extends it, and the whole list is passed to the adapter each time.
     */
    private List<ScheduleDayBean> dayGroups; // 按天分组的数据
    /**
     * 1-based page number sent to the server; page 1 replaces the shown data while higher pages
     * append to it.
     */
    private int pageIndex = 1;
    private final int pageSize = 30;
    /**
     * Both tabType and categoryId start at 100 and are put back to 100 by onRefresh and retryLoad;
     * selectCurrentTab selects the tab whose type equals tabType.
     */
    private int tabType = 100;
    /**
     * Read from the arguments and cleared by loadList, so it can start at most one load from
     * onViewCreated.
     */
    private boolean loadOnCreate;
    private String sourceId;
    private int categoryId = 100;
    /**
     * Set as soon as loadList starts a request, so loadData triggers the first load only once.
     */
    private boolean hasLoaded = false;
    /**
     * Becomes true in onViewCreated, so loadData cannot run loadList before the views and adapters
     * exist.
     */
    private boolean isReady = false;
    /**
     * Guards against overlapping requests; each exit path of both response callbacks clears it,
     * and onDestroyView and retryLoad force it back to false.
     */
    private boolean isRequesting = false;
    /**
     * True only while selectCurrentTab rebuilds the tabs, so the selections that rebuild causes do
     * not start a reload.
     */
    private boolean suppressTabEvents = false;
    private SimpleDateFormat dateFormat; // 提升为成员变量复用
    /**
     * Lets updateHeaderDate skip setText while the top row's date is unchanged; it is reset to
     * empty whenever the header is hidden so the next date is shown again.
     */
    private String lastHeaderDate = ""; // 记录上次的日期标题，避免重复更新
    /**
     * The first calendar-option press without permission asks for it at runtime; later presses
     * open the app settings instead.
     */
    private boolean permissionRequested = false;


    /**
     * Stores the flag, source and id under keys from ConfigHelper.decryptAes; onViewCreated reads
     * the flag and source back with the same calls, so the key calls must stay matched.
     */
    public static ScheduleFragment newInstance(String id, boolean loadOnCreate, String source) {
        Bundle args = new Bundle();
        args.putBoolean(ConfigHelper.decryptAes("", ""), loadOnCreate);
        args.putString(ConfigHelper.decryptAes("", ""), source);
        args.putString(ConfigHelper.decryptAes("", ""), id);
        ScheduleFragment fragment = new ScheduleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.caseoperatemonth;
    }

    /**
     * Scroll-to-top handler: it only acts when both the parent fragment and this one report
     * visible, then jumps to the first row and starts an auto refresh, which reaches onRefresh and
     * reloads page 1. Exceptions, such as a null parent fragment, are swallowed.
     */
    @Subscribe
    public void onEvent(String name) {
        // 收到回到顶部事件时滚动列表到顶部
        try {
            if (getParentFragment().getUserVisibleHint() && this.getUserVisibleHint() && TextUtils.equals(name, AppConstants.SCROLL_TO_TOP_EVENT)) {
                if (dayListView != null) {
                    dayListView.scrollToPosition(0);
                    refreshLayout.autoRefresh();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Lazy-load hook: it loads only once the views exist and only if no load has started yet.
     */
    @Override
    protected void loadData() {
        // 防止重复加载：已经请求过则不再加载
        if (isReady && !hasLoaded) {
            loadList(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Listens on the app's Rx EventBus with delivery on the main thread, and redraws the adapter
     * rows when REFRESH_EVENT arrives while this fragment is visible.
     */
    public void subscribeRefreshEvent() {
        EventBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object item) {
                if (null != item && ScheduleFragment.this.getUserVisibleHint() && item.equals(AppConstants.REFRESH_EVENT)) {
                    refreshAdapter();
                }
            }
        }).subscribe(EventBus.defaultSubscriber());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The order matters: views are bound first, isReady is set, the arguments are read, and
     * setupViews creates the lists and adapters that loadList needs before any first load runs.
     */
    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        dayListView = (RecyclerView) rootView.findViewById(R.id.rl_aAa4);
        tabLayout = rootView.findViewById(R.id.ll_abm3);
        tabRecycler = rootView.findViewById(R.id.rv_abX2);
        helpIcon = rootView.findViewById(R.id.ll_aaT1);
        retryButton = rootView.findViewById(R.id.sa_aFs6);
        refreshLayout = rootView.findViewById(R.id.iv_afb7);
        loadingView = rootView.findViewById(R.id.sa_aEY6);
        emptyText = rootView.findViewById(R.id.rv_abb7);
        headerDateText = rootView.findViewById(R.id.ll_aaK4);

        retryButton.setOnClickListener(view -> retryLoad());
        isReady = true;
        // Without arguments, loadOnCreate stays false and sourceId stays null, so no load starts
        // here and no timing reports are sent later.
        if (getArguments() != null) {
            loadOnCreate = getArguments().getBoolean(ConfigHelper.decryptAes("", ""));
            sourceId = getArguments().getString(ConfigHelper.decryptAes("", ""));
        }

        // 订阅事件
        subscribeRefreshEvent();
        setupViews();

        if (loadOnCreate) {
            loadList(true);
        }
    }

    /**
     * Detaches the adapter listeners and releases the day adapter so that clicks no longer reach
     * this fragment. isRequesting is cleared so a recreated view can load even if an older request
     * never returned.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // 注销EventBus
        try {
            if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
                org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
        }

        // 清理适配器监听器
        if (dayAdapter != null) {
            dayAdapter.setItemClickListener(null);
            dayAdapter.setActionClickListener(null);
        }
        if (tabAdapter != null) {
            tabAdapter.setOnDateSelectListener(null);
        }

        try {
            if (dayAdapter != null) {
                dayAdapter.release();
            }
        } catch (Exception e) {
        }

        isRequesting = false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Called by SmartRefreshLayout at the end of the list. While a request is running it only ends
     * the animation; otherwise it asks for the next page with isInitial false, so the tabs and
     * dates stay untouched.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        try {
            if (isRequesting) {
                finishRefresh(true);
                return;
            }
            pageIndex++;
            loadList(false);
        } catch (Exception e) {
            finishRefresh(true);
        }
    }

    /**
     * Pull-to-refresh drops the adapter's cached per-item state, resets the filters to 100 and
     * page 1, and makes an initial load, so the reply also rebuilds the tabs and the date strip.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        try {
            if (isRequesting) {
                resetRefresh();
                return;
            }
            if (dayAdapter != null) {
                dayAdapter.clearStateCache();
            }
            categoryId = 100;
            tabType = 100;
            pageIndex = 1;
            loadList(true);
        } catch (Exception e) {
            resetRefresh();
        }
    }

    /**
     * The three backing lists are created before the adapters that read them. Each selection
     * listener below clears cached state, re-enables load-more and reloads page 1 only when the
     * chosen value differs from the current one.
     */
    private void setupViews() {
        emptyText.setText(ConfigHelper.getInstance().getConfigValue(1803));
        tabNames = new ArrayList<>();
        tabItems = new ArrayList<>();
        dayGroups = new ArrayList<>();

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        //设置按天分组列表
        dayListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        dayAdapter = new DailyFeedAdapter(getActivity());
        dayListView.setAdapter(dayAdapter);

        // 添加滚动监听，更新头部日期
        setupScrollListener();

        // data_type "1" opens the title page and "2" opens the video detail; any other value does
        // nothing on tap.
        dayAdapter.setItemClickListener((listBean, position) -> {
            try {
                if (TextUtils.equals(listBean.getData_type(), "1")) {
                    UIHelper.openTitlePage(getContext(), listBean.getId(), listBean.getTitle());
                } else if (TextUtils.equals(listBean.getData_type(), "2")) {
                    UIHelper.openVideoDetail(getContext(), listBean.getId(), "", "", 1, 2, listBean.getTitle(), 4, "", "", false);
                }
            } catch (Exception e) {
            }
        });

        // The action button first shows the reminder flow and then records the item in the
        // download history, so both happen on every press.
        dayAdapter.setActionClickListener((bean, position) -> {
            showReminderDialog(bean);
            addToDownloads(bean);
        });

        //设置日期选择器
        tabRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        tabAdapter = new DateAdapter(getActivity(), tabNames);
        tabRecycler.setAdapter(tabAdapter);

        // A non-numeric date string throws while being parsed and is swallowed, leaving categoryId
        // unchanged. setNoMoreData(false) undoes a no-more-data state that finishRefresh(false)
        // may have set for the previous filter.
        tabAdapter.setOnDateSelectListener((date, position) -> {
            try {
                if (!TextUtils.isEmpty(date)) {
                    int newCategoryId = Integer.parseInt(date);
                    if (categoryId != newCategoryId) {
                        if (dayAdapter != null) {
                            dayAdapter.clearStateCache();
                        }
                        if (refreshLayout != null) {
                            refreshLayout.setNoMoreData(false);
                        }
                        categoryId = newCategoryId;
                        pageIndex = 1;
                        loadList(false);
                    }
                }
            } catch (Exception e) {
            }
        });

        // Tab positions map to tabItems indexes; selection is ignored while suppressTabEvents is
        // set, and the reload uses isInitial false so the tabs are not rebuilt again.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (!suppressTabEvents) {
                    try {
                        if (tabItems != null && tab.getPosition() >= 0 && tab.getPosition() < tabItems.size()) {
                            ScheduleCategoryBean item = tabItems.get(tab.getPosition());
                            if (item != null && !TextUtils.isEmpty(item.getType())) {
                                int newTabType = Integer.parseInt(item.getType());
                                if (tabType != newTabType) {
                                    if (dayAdapter != null) {
                                        dayAdapter.clearStateCache();
                                    }
                                    if (refreshLayout != null) {
                                        refreshLayout.setNoMoreData(false);
                                    }
                                    tabType = newTabType;
                                    pageIndex = 1;
                                    loadList(false);
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        helpIcon.setOnClickListener(v -> {
        });
    }

    /**
     * Central loader. It returns at once when the fragment is detached or a request is in flight,
     * otherwise it requests page pageIndex of pageSize items for tabType and categoryId. isInitial
     * marks a load that should also rebuild tabs and dates from page 1 and send timing reports
     * when sourceId is set.
     */
    private void loadList(boolean isInitial) {
        if (!isAdded() || isDetached() || getContext() == null) {
            return;
        }
        if (isRequesting) {
            return;
        }
        // Setting these before the request starts keeps loadData and onViewCreated from starting a
        // second first load while this one is pending.
        isRequesting = true;
        hasLoaded = true;
        loadOnCreate = false;
        // The full loading view covers only page-1 loads; load-more relies on the refresh layout's
        // own footer.
        if (pageIndex == 1) {
            loadingView.setVisibility(View.VISIBLE);
        }
        retryButton.setVisibility(View.GONE);
        // The elapsed time from here to the reply is sent as the response time in the
        // EventReporter calls.
        long startTime = System.currentTimeMillis();
        ApiRequests.requestScheduleList(
                tabType + "",
                categoryId + "",
                pageIndex + "",
                pageSize + "",
                new ApiCallback2() {
                    @Override
                    public void onSuccess(int code, String response) {
                        // The fragment may have been detached while waiting; the flag is still
                        // cleared so a later load is not blocked forever.
                        if (!isAdded() || isDetached() || getContext() == null) {
                            isRequesting = false;
                            return;
                        }
                        try {
                            long responseTime = System.currentTimeMillis() - startTime;
                            // Clearing before the merge makes refresh, tab and date changes
                            // replace the list instead of appending to it.
                            if (pageIndex == 1) {
                                dayGroups.clear();
                            }
                            // Both animations are ended whatever the outcome, because this reply
                            // may come from either a refresh or a load-more.
                            resetRefresh();
                            finishRefresh(true);

                            loadingView.setVisibility(View.GONE);

                            ScheduleResponseBean bean = analytics.JsonUtils.fromJson(response, ScheduleResponseBean.class);
                            if (bean != null && bean.getData() != null) {
                                // Only a page-1 initial load rebuilds the tabs. For example, a tab
                                // pick calls loadList(false), so the reply leaves the tab row and
                                // the current selection as they are.
                                if (bean.getData().getConf() != null && pageIndex == 1 && isInitial) {
                                    try {
                                        tabItems.clear();
                                        tabItems.addAll(bean.getData().getConf());
                                        selectCurrentTab();
                                        // formatDate uses this formatter from now on for the date
                                        // header.
                                        dateFormat = new SimpleDateFormat("dd MMM", Locale.getDefault());
                                    } catch (Exception e) {
                                    }
                                }

                                if (bean.getData().getDays() != null && pageIndex == 1 && isInitial) {
                                    try {
                                        tabNames.clear();
                                        tabNames.addAll(bean.getData().getDays());
                                        if (tabAdapter != null) {
                                            tabAdapter.setDates(tabNames);
                                        }
                                    } catch (Exception e) {
                                    }
                                }

                                // A non-empty page is reported as kind "1", merged, pushed to the
                                // adapter and followed by a header update.
                                if (bean.getData().getLst() != null && !bean.getData().getLst().isEmpty()) {
                                    if (isInitial && !TextUtils.isEmpty(sourceId)) {
                                        EventReporter.reportWithNetwork("1", "", sourceId, responseTime + "");
                                    }
                                    mergeDayGroups(bean.getData().getLst());
                                    dayAdapter.setData(dayGroups);
                                    setEmptyVisible(false);
                                    updateHeaderDate();
                                    finishRefresh(true);
                                } else {
                                    if (pageIndex == 1) {
                                        if (dayGroups != null) {
                                            dayGroups.clear();
                                            dayAdapter.setData(dayGroups);
                                        }
                                        setEmptyVisible(true);
                                    }
                                    finishRefresh(false);
                                    if (isInitial && !TextUtils.isEmpty(sourceId)) {
                                        EventReporter.reportWithNetwork("3", "", sourceId, responseTime + "");
                                    }
                                }
                            } else {
                                // A reply that does not parse into data is treated like an empty
                                // result: load-more stops and an initial load reports kind "3".
                                finishRefresh(false);
                                if (isInitial && !TextUtils.isEmpty(sourceId)) {
                                    EventReporter.reportWithNetwork("3", "", sourceId, responseTime + "");
                                }
                            }

                            // isRequesting is cleared only after all view updates, so no new load
                            // can interleave with this one.
                            helpIcon.setVisibility(View.VISIBLE);
                            isRequesting = false;
                        } catch (Exception e) {
                            isRequesting = false;
                            resetRefresh();
                            finishRefresh(false);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!isAdded() || isDetached() || getContext() == null) {
                            isRequesting = false;
                            return;
                        }
                        try {
                            if (isInitial && !TextUtils.isEmpty(sourceId)) {
                                long responseTime = System.currentTimeMillis() - startTime;
                                if (code == -2) {
                                    EventReporter.reportWithNetwork("2", "", sourceId, responseTime + "");
                                } else {
                                    EventReporter.reportWithNetwork("4", msg, sourceId, responseTime + "");
                                }
                            }
                            loadingView.setVisibility(View.GONE);
                            resetRefresh();
                            finishRefresh(true);
                            if (retryButton != null) {
                                retryButton.setVisibility(View.VISIBLE);
                            }
                            isRequesting = false;
                        } catch (Exception e) {
                            isRequesting = false;
                        }
                    }
                }
        );
    }

    /**
     * 合并天数据，处理相同日期或混合情况
     */
    private void mergeDayGroups(List<ScheduleDayBean> newGroups) {
        // Adds a page's day groups to dayGroups. A group whose day equals an existing group's day
        // has its items appended there, otherwise it is added as a new group, and each item is
        // given its group's day, which findDayTitle reads later. For example, existing [A: 2
        // items] plus page [A: 3, B: 4] gives [A: 5, B: 4]; a group with a null day never matches
        // and is always added.
        try {
            if (newGroups == null || newGroups.isEmpty()) {
                return;
            }
            if (dayGroups == null) {
                dayGroups = new ArrayList<>();
            }
            for (ScheduleDayBean newGroup : newGroups) {
                if (newGroup == null) {
                    continue;
                }
                String newDay = newGroup.getDay();
                boolean merged = false;
                // 查找相同日期的现有组
                for (int i = 0; i < dayGroups.size(); i++) {
                    ScheduleDayBean existingGroup = dayGroups.get(i);
                    if (existingGroup != null && newDay != null && newDay.equals(existingGroup.getDay())) {
                        // 相同日期，合并数据
                        if (newGroup.getData_list() != null && !newGroup.getData_list().isEmpty()) {
                            if (existingGroup.getData_list() == null) {
                                existingGroup.setData_list(new ArrayList<>());
                            }
                            // 设置day字段
                            for (ScheduleItemBean item : newGroup.getData_list()) {
                                if (item != null) {
                                    item.setDay(newDay);
                                }
                            }
                            existingGroup.getData_list().addAll(newGroup.getData_list());
                        }
                        merged = true;
                        break;
                    }
                }
                // 如果没找到相同日期，添加为新组
                if (!merged) {
                    // 设置day字段
                    if (newGroup.getData_list() != null) {
                        for (ScheduleItemBean item : newGroup.getData_list()) {
                            if (item != null) {
                                item.setDay(newDay);
                            }
                        }
                    }
                    dayGroups.add(newGroup);
                }
            }
        } catch (Exception e) {
            if (dayGroups == null) {
                dayGroups = new ArrayList<>();
            }
        }
    }

    /**
     * Package-private so that ReminderCallback can call it; it drops the adapter's cached per-item
     * state and redraws every row, so reminder changes show without reloading.
     */
    void refreshAdapter() {
        try {
            if (dayAdapter != null) {
                dayAdapter.clearStateCache();
                dayAdapter.notifyDataSetChanged();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 显示提醒对话框
     */
    private void showReminderDialog(ScheduleItemBean listBean) {
        // Reads the notification, calendar-permission and stored reminder state, adds a calendar
        // event for a video item (data_type "2") that has none, reports the press, shows a toast
        // for the first channel that applies, then opens ThreeOptionDialog unless all three
        // channels are already on.
        if (listBean == null || TextUtils.isEmpty(listBean.getId())) {
            return;
        }
        try {
            String id = listBean.getId();
            String title = listBean.getTitle();
            // An empty data_type counts as 2; a non-numeric one throws, so no report and no dialog
            // follow.
            int dataType = TextUtils.isEmpty(listBean.getData_type()) ? 2 :
                    Integer.parseInt(listBean.getData_type());
            boolean notificationEnabled = ReminderManager.areNotificationsEnabled(getContext());
            boolean calendarPermission = CalendarUtil.hasCalendarPermission(getContext());
            ReminderStateBean reminderData = ReminderManager.findReminder(getContext(), id, dataType);
            boolean hasCalendar = reminderData != null && reminderData.isCalendarSet();
            boolean hasEmailReminder = reminderData != null && reminderData.isEmailSet();

            // 如果还没有设置日历提醒，有日历权限,则添加到系统日历
            if (!hasCalendar && calendarPermission && TextUtils.equals(listBean.getData_type(), "2")) {
                addCalendarEvent(listBean, id, dataType);
            }

            // pushstate is 1 when any channel is available and 2 when none is.
            boolean hasAnyPermission = notificationEnabled || calendarPermission || hasEmailReminder;
            int pushstate = hasAnyPermission ? 1 : 2;

            // 计算typestring
            int typestring;
            // tabType 1 maps to 3, tabType 2 maps to 4, and anything else, including the default
            // 100, maps to 2.
            if (tabType == 1) {
                typestring = 3;
            } else if (tabType == 2) {
                typestring = 4;
            } else {
                typestring = 2;
            }
            EventReporter.sendStringInts(id, typestring, pushstate);

            // With notifications, calendar permission and an email reminder all on, there is
            // nothing left to offer, so the method ends before any toast or dialog.
            if (notificationEnabled && calendarPermission && hasEmailReminder) {
                return;
            }
            // The condition is true exactly when calendarPermission is true; in that case the
            // toast appears only for dataType 2, and the notification and email toasts are reached
            // only without calendar permission.
            if (notificationEnabled && calendarPermission || calendarPermission) {
                if (dataType == 2) {
                    analytics.ToastUtils.showCustomToast(String.format(ConfigHelper.getInstance().getConfigValue(2463), title));
                }

            } else if (notificationEnabled) {
                analytics.ToastUtils.showCustomToast(String.format(ConfigHelper.getInstance().getConfigValue(2460), title));

            } else if (hasEmailReminder) {
                analytics.ToastUtils.showCustomToast(String.format(ConfigHelper.getInstance().getConfigValue(2459), title));
            }
            ThreeOptionDialog dialog = new ThreeOptionDialog(getContext(), id, dataType, notificationEnabled, calendarPermission, hasEmailReminder);
            dialog.setListener(new ThreeOptionDialog.OptionListener() {
                @Override
                public void onFirstOption(String id, int type) {
                    ReminderManager.openNotificationSettings(getActivity());
                    refreshAdapter();
                }

                @Override
                public void onSecondOption(String id, int type) {
                    // Without permission, the first press requests READ_CALENDAR and
                    // WRITE_CALENDAR with CalendarUtil.REQUEST_CODE; later presses, or presses
                    // with permission already granted, open the app settings and redraw the rows.
                    if (!CalendarUtil.hasCalendarPermission(getContext())) {
                        if (!permissionRequested) {
                            permissionRequested = true;
                            ActivityCompat.requestPermissions(
                                    getActivity(),
                                    new String[]{"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"},
                                    CalendarUtil.REQUEST_CODE);
                        } else {
                            ReminderManager.openAppSettings(getActivity());
                            refreshAdapter();
                        }
                    } else {
                        ReminderManager.openAppSettings(getActivity());
                        refreshAdapter();
                    }
                }

                @Override
                public void onThirdOption(String id, int type) {
                    sendEmailReminder(listBean, id, type);
                }
            });
            dialog.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * 发送邮件提醒请求
     */
    private void sendEmailReminder(ScheduleItemBean listBean, String id, final int dataType) {
        // The request needs an attached activity, a logged-in user (otherwise the login page opens
        // with "2") and a non-empty account email (otherwise a toast is shown). The request itself
        // sends uid, email and id, and ReminderCallback receives the title, or an empty string
        // when there is none.
        try {
            if (getActivity() == null) {
                return;
            }

            if (!SyncHelper.isLoggedIn()) {
                UIHelper.openLoginPage(getActivity(), "2");
                return;
            }
            String uid = SyncHelper.getCurrentUid();
            String email = SyncHelper.getUserInfo() != null ? SyncHelper.getUserInfo().email : null;
            if (TextUtils.isEmpty(email)) {
                ToastUtil.showToast(getContext(), ConfigHelper.getInstance().getConfigValue(2453));
                return;
            }
            String cover = "";
            String time = "";
            String title = "";
            if (listBean != null) {
                cover = listBean.getUp_sseps();
                time = listBean.getUp_time();
                title = listBean.getTitle();
            }

            if (TextUtils.isEmpty(cover)) {
                cover = "";
            }

            if (TextUtils.isEmpty(time)) {
                time = System.currentTimeMillis() + "";
            }
            String reminderTitle = TextUtils.isEmpty(title) ? "" : title;
            ApiRequests.requestEmailReminder(uid, email, id, new ReminderCallback(this, id, dataType, reminderTitle));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加日历事件
     */
    private void addCalendarEvent(ScheduleItemBean listBean, String id, int dataType) {
        // up_time is read as seconds since the epoch and falls back to the current time when
        // empty; for example, "120" becomes 120000 ms, and the event ends one hour (60 * 60 * 1000
        // ms) later. A non-numeric up_time throws, and no event is added.
        try {
            String strCover = "";
            String strTime = "";
            String strTitle = "";
            if (listBean != null) {
                strCover = listBean.getUp_sseps();
                strTime = listBean.getUp_time();
                strTitle = listBean.getTitle();
            } else {
                strCover = null;
                strTime = null;
            }

            if (TextUtils.isEmpty(strCover)) {
                strCover = "";
            }

            // 时间以秒为单位
            if (TextUtils.isEmpty(strTime)) {
                strTime = System.currentTimeMillis() / 1000 + "";
            }
            String title = String.format(ConfigHelper.getInstance().getConfigValue(2462), strTitle + strCover);
            String desc = String.format(ConfigHelper.getInstance().getConfigValue(2461), strTitle);
            long timestamp = Long.parseLong(strTime) * 1000;
            CalendarEvent event = new CalendarEvent(
                    title,
                    desc,
                    "",
                    timestamp,
                    timestamp + 60 * 60 * 1000,
                    15,
                    null
            );
            int code = CalendarHelper.addEvent(getContext(), event);
            // Only a return code of 0 is taken as success; then the calendar reminder is stored
            // for the item and the rows are redrawn.
            if (code == 0) {
                ReminderManager.setCalendarReminder(getContext(), id, dataType, true);
                refreshAdapter();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加到下载历史记录
     */
    private void addToDownloads(ScheduleItemBean listBean) {
        // data_type "1" sets videofrom 3, and "2" or an empty value sets 2; other numbers leave
        // videofrom as this method did not set it. The history key joins the id, the string from
        // ConfigHelper.decryptAes and videofrom, and an entry is saved only when that key is
        // absent, so repeated presses add no duplicates.
        if (listBean == null || TextUtils.isEmpty(listBean.getId())) {
            return;
        }

        try {
            String movieId = listBean.getId();
            HistoryEntryBean history = new HistoryEntryBean();

            int dataType = TextUtils.isEmpty(listBean.getData_type()) ? 2 :
                    Integer.parseInt(listBean.getData_type());

            if (dataType == 1) {
                history.videofrom = 3;
            } else if (dataType == 2) {
                history.videofrom = 2;
            }

            history.movieId = movieId + ConfigHelper.decryptAes("", "") + history.videofrom;
            history.postUrl = listBean.getCover();
            history.title = listBean.getTitle();

            if (!MovieDownloadManager2.getInstance().isInHistory(history.movieId)) {
                MovieDownloadManager2.getInstance().saveHistoryEntry(history, true, false);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 设置RecyclerView滚动监听
     */
    private void setupScrollListener() {
        // Every scroll callback recomputes the header; updateHeaderDate touches the view only when
        // the date text changes.
        dayListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 滚动时更新头部日期
                updateHeaderDate();
            }
        });
    }

    /**
     * 更新头部日期显示
     */
    private void updateHeaderDate() {
        // Takes the first visible row, resolves its day through findDayTitle, formats it and shows
        // it. Any step that yields nothing hides the header and clears lastHeaderDate. The cast
        // holds because setupViews installs a LinearLayoutManager.
        try {
            if (dayListView == null || headerDateText == null) {
                return;
            }

            LinearLayoutManager layoutManager = (LinearLayoutManager) dayListView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }

            if (dayAdapter == null) {
                return;
            }

            int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            if (firstVisiblePosition == RecyclerView.NO_POSITION) {
                headerDateText.setVisibility(View.GONE);
                lastHeaderDate = "";
                return;
            }

            String dayTitle = findDayTitle(firstVisiblePosition);

            if (dayTitle == null || dayTitle.isEmpty()) {
                headerDateText.setVisibility(View.GONE);
                lastHeaderDate = "";
                return;
            }

            // 格式化日期
            String formattedDate = formatDate(dayTitle);
            if (formattedDate == null || formattedDate.isEmpty()) {
                headerDateText.setVisibility(View.GONE);
                lastHeaderDate = "";
                return;
            }

            // 只有当日期真正改变时才更新UI（避免重复设置）
            if (!formattedDate.equals(lastHeaderDate)) {
                lastHeaderDate = formattedDate;
                headerDateText.setText(formattedDate);
                headerDateText.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            if (headerDateText != null) {
                headerDateText.setVisibility(View.GONE);
            }
            lastHeaderDate = "";
        }
    }

    /**
     * 根据位置查找 day 标题
     */
    private String findDayTitle(int position) {
        // The adapter's items form a flat list that mixes String day headers and ScheduleItemBean
        // rows. A row's own day wins; otherwise the nearest String at or above the position is
        // returned. For example, with items [header "X", row, row] and position 2, a row without a
        // day gives "X".
        try {
            if (dayAdapter == null) {
                return null;
            }

            List<Object> items = dayAdapter.getItems();
            if (items == null || items.isEmpty() || position < 0 || position >= items.size()) {
                return null;
            }

            // 如果当前项带有 day，直接返回
            Object currentItem = items.get(position);
            if (currentItem instanceof ScheduleItemBean) {
                String day = ((ScheduleItemBean) currentItem).getDay();
                if (day != null && !day.isEmpty()) {
                    return day;
                }
            }

            // 从当前位置向前查找最近的 day 标题
            for (int i = position; i >= 0; i--) {
                if (i < 0 || i >= items.size()) {
                    break;
                }
                Object item = items.get(i);
                if (item instanceof String) {
                    // 找到标题，返回
                    return (String) item;
                }
            }

            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 格式化日期显示（优化版本，避免重复创建SimpleDateFormat）
     */
    private String formatDate(String dateStr) {
        // Numeric strings are treated as timestamps: values below 1000000000000 count as seconds
        // and are multiplied by 1000, so 86400 becomes 86400000 ms before formatting. Zero,
        // negative and non-numeric strings are returned unchanged.
        try {
            if (dateStr == null || dateStr.trim().isEmpty()) {
                return "";
            }

            // 使用成员变量的dateFormat（在loadList中初始化）
            // 如果未初始化，使用默认格式
            if (dateFormat == null) {
                dateFormat = new SimpleDateFormat("", Locale.getDefault());
            }
            long timestamp;
            try {
                timestamp = Long.parseLong(dateStr.trim());
                if (timestamp <= 0) {
                    return dateStr; // 无效时间戳，返回原字符串
                }
                // 如果时间戳是秒级（小于13位数字），转换为毫秒级
                if (timestamp < 1000000000000L) {
                    timestamp = timestamp * 1000;
                }
            } catch (NumberFormatException e) {
                // 不是数字，可能已经是格式化的日期，直接返回
                return dateStr;
            }

            // 转换为Date对象并格式化
            Date date = new Date(timestamp);
            return dateFormat.format(date);
        } catch (Exception e) {
            // 格式化失败，返回原字符串
            return dateStr != null ? dateStr : "";
        }
    }

    /**
     * Rebuilds the TabLayout from tabItems, skipping entries without a name, and selects the first
     * entry whose trimmed type equals tabType, or index 0 when none matches. suppressTabEvents
     * stays true across removeAllTabs, addTab and selectTab so their selection callbacks do not
     * call loadList; the finally block resets it even if a step throws.
     */
    private void selectCurrentTab() {
        try {
            if (!isAdded() || isDetached() || getContext() == null) {
                return;
            }
            if (tabItems == null || tabItems.isEmpty()) {
                return;
            }
            if (tabLayout == null) {
                return;
            }

            suppressTabEvents = true;
            try {
                tabLayout.removeAllTabs();

                for (int i = 0; i < tabItems.size(); i++) {
                    ScheduleCategoryBean category = tabItems.get(i);
                    if (category != null && !TextUtils.isEmpty(category.getName())) {
                        TabLayout.Tab tab = tabLayout.newTab();
                        tab.setText(category.getName());
                        tabLayout.addTab(tab);
                    }
                }

                int selectedIndex = 0;
                for (int i = 0; i < tabItems.size(); i++) {
                    ScheduleCategoryBean category = tabItems.get(i);
                    if (category != null && !TextUtils.isEmpty(category.getType())) {
                        try {
                            int categoryType = Integer.parseInt(category.getType().trim());
                            if (categoryType == tabType) {
                                selectedIndex = i;
                                break;
                            }
                        } catch (Exception e) {
                        }
                    }
                }

                // Because unnamed entries add no tab, the tab count can be smaller than tabItems,
                // so the index is checked against the real tab count.
                if (tabLayout.getTabCount() > selectedIndex && selectedIndex >= 0) {
                    TabLayout.Tab selectedTab = tabLayout.getTabAt(selectedIndex);
                    if (selectedTab != null) {
                        tabLayout.selectTab(selectedTab);
                    }
                }
            } finally {
                suppressTabEvents = false;
            }
        } catch (Exception e) {
            suppressTabEvents = false;
        }
    }

    private void setEmptyVisible(boolean visible) {
        if (emptyText != null) {
            emptyText.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Ends the refresh animation; a failure also sets no-more-data, which blocks load-more until a
     * tab or date change clears it.
     */
    private void finishRefresh(boolean success) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            if (!success) {
                refreshLayout.setNoMoreData(true);
            }
        }
    }

    /**
     * Ends only the load-more animation; finishRefresh handles the pull-down one.
     */
    private void resetRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 重试加载数据
     */
    public void retryLoad() {
        // Retry-button handler: it resets the filters and page to their defaults and forces
        // isRequesting false so loadList is not blocked by a request that never returned. It then
        // empties the list and makes an initial load that rebuilds the tabs and dates.
        try {
            if (retryButton != null) {
                retryButton.setVisibility(View.GONE);
            }
            pageIndex = 1;
            categoryId = 100;
            tabType = 100;
            isRequesting = false;
            if (dayGroups != null) {
                dayGroups.clear();
            }
            if (dayAdapter != null) {
                dayAdapter.notifyDataSetChanged();
            }

            // 重新加载数据
            loadList(true);
        } catch (Exception e) {
        }
    }
}
