/*
 * Pages through recommendation sections from ApiRequests and turns them into rows for
 * MainFeedAdapter, including locally inserted rows. It also handles pull-to-refresh and load-more,
 * and applies download updates that arrive over EventBus. It may show a delayed image dialog that
 * plays one section's songs. onCreateView binds views, and onActivityCreated registers with
 * EventBus, sets up the list and requests page 1. A successful response is stored in pageData and
 * expanded by buildItems, which finds the guide section, schedules the popup and starts
 * loadTrimmedIds. The page counter is shared state: load-more raises it before the request, and
 * decrementPage rolls it back when the request fails or returns nothing.
 */
package com.music.youngradiopro.mvc.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.downservice.DownloadInfo;
import com.music.youngradiopro.mvc.adapter.MainFeedAdapter;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.model.RecommendPage;
import com.music.youngradiopro.mvc.model.SectionItemBean;
import com.music.youngradiopro.mvc.model.HomeSectionBean;
import com.music.youngradiopro.mvc.presenter.MediaListUtils;
import com.music.youngradiopro.ui.dialogs.ImageWarnDialog;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.DownloadManager2;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.NetworkUtil;
import com.music.youngradiopro.util.PlaylistUtils;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.util.WeakContextHandler;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import analytics.JsonUtils;
import analytics.ThreadUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class RecommendFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    private RecommendPage pageData;

    /**
     * Shared with the adapter by reference, so it is only ever changed in place.
     */
    private List<HomeSectionBean> sections = new ArrayList<>();

    private MainFeedAdapter adapter;

    /**
     * 1-based page index. Refresh and retry reset it to 1, load-more raises it before requesting,
     * and decrementPage rolls it back with a floor of 1.
     */
    private int page = 1;
    private int pageSize = 10;

    private boolean loading = false;

    /**
     * Set by the scroll listener: false once scrolling goes idle, true in any other scroll state.
     */
    private boolean scrolling = false;

    /**
     * Static, so every instance shares it. loadTrimmedIds clears and refills it on a worker thread
     * after each build.
     */
    public static List<String> trimmedIds = new ArrayList<>();

    /**
     * The first row with non-null data on page 1; the guide dialog plays its songs.
     */
    private HomeSectionBean guideSection;

    private String guideImageUrl;

    /**
     * Evaluated once, when the fragment is constructed. It is reported as 1 when true and 2 when
     * false, alongside the region.
     */
    private boolean regionFlag = NetworkUtil.isDomestic(AppUiUtils.getAppContext());

    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    Button retryButton;


    /**
     * Set in onCreateView; setUserVisibleHint only retries the popup once this is true.
     */
    public boolean viewCreated = false;
    /**
     * Follows setUserVisibleHint. It gates the guide popup and the scroll-to-top event.
     */
    public boolean visibleToUser2 = false;

    public static RecommendFragment newInstance(String position) {
        Bundle args = new Bundle();
        RecommendFragment fragment = new RecommendFragment();
        args.putString(ConstantStrings.decryptAes("", ""), position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Page 1 clears the rows. When the list is empty, fixed rows go first: 1002 if the shortcut
     * pref equals 1, and 1006 if containsMarker is false. Server sections with display_type "1"
     * are appended as 1003, "3" are inserted at index 0 as 1001, and other types are dropped. On
     * page 1, a 1005 row follows the second server section. Example: both fixed rows, server types
     * [1,3,1] gives [1001, 1002, 1006, 1003, 1005, 1003].
     */
    private void buildItems() {
        if (page == 1) {
            sections.clear();
        }

        List<HomeSectionBean> aphList = pageData.data;

        if (sections.size() == 0) {
            Object showShortcutFlag = PrefsStore.getPref(AppUiUtils.getAppContext(),
                    Constants.SHOW_SHORTCUTS_FLAG, 0);
            if ((int) showShortcutFlag == 1) {
                HomeSectionBean section = new HomeSectionBean();
                section.viewType = 1002;
                sections.add(section);
            }

            if (!ConstantStrings.containsMarker()) {
                HomeSectionBean sectionAdView = new HomeSectionBean();
                sectionAdView.viewType = 1006;
                sections.add(sectionAdView);
            }
        }

        for (int i = 0; i < aphList.size(); i++) {
            HomeSectionBean itemSection = aphList.get(i);
            if ("1".equals(itemSection.display_type)) {
                itemSection.viewType = 1003;
                sections.add(itemSection);
            }
            if ("3".equals(itemSection.display_type)) {
                itemSection.viewType = 1001;
                sections.add(0, itemSection);
            }

            if (page == 1 && i == 1) {
                HomeSectionBean sectionAdView = new HomeSectionBean();
                sectionAdView.viewType = 1005;
                sections.add(sectionAdView);
            }
        }

        // Only page 1 picks a guide section: the first row whose data is non-null, paired with the
        // page's guide image URL.
        if (sections.size() > 0 && page == 1) {
            for (int i = 0; i < sections.size(); i++) {
                if (sections.get(i).data != null) {
                    guideSection = sections.get(i);
                    guideImageUrl = pageData.guideimg;
                    scheduleGuidePopup();
                    break;
                }
            }
        }

        // Runs after every build, so the adapter redraws once the id list has been refreshed.
        loadTrimmedIds();
    }


    private void onIdle() {
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before the request; if the page comes back empty or fails, decrementPage undoes
        // it.
        page++;
        requestPage();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        requestPage();
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // EventBus throws if the same subscriber is registered twice, so registration is skipped
        // when already present.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setupRecycler();
        requestPage();
    }

    @Override
    protected void onFirstLoad() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mRoot = inflater.inflate(R.layout.evensentinelqck, container, false);

        refreshLayout = mRoot.findViewById(R.id.iv_afb7);
        recyclerView = mRoot.findViewById(R.id.rl_aJG1);

        retryButton = mRoot.findViewById(R.id.sa_aFs6);
        // Retry always restarts from page 1.
        retryButton.setOnClickListener(v -> resetAndReload());

        viewCreated = true;
        return mRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Pairs with the registration in onActivityCreated, so no events reach a fragment without
        // views.
        EventBus.getDefault().unregister(this);
    }

    public void onDataLoaded() {
    }

    public void resetAndReload() {
        page = 1;
        requestPage();
    }

    private void setupRecycler() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Keeps up to 300 bound item views off-screen, so scrolling back does not rebind them.
        recyclerView.setItemViewCacheSize(300);
        recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MainFeedAdapter(activity, sections);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrolling = false;
                    onIdle();
                } else {
                    scrolling = true;
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    public void onPageChanged(int pageIndex) {
    }

    /**
     * 加载数据，buildItems
     */
    private void requestPage() {
        // Every request shows the loader and hides the retry button; both callbacks dismiss the
        // loader.
        showLoadingResource(0);
        retryButton.setVisibility(View.GONE);

        ApiRequests.postPagedWithFlag(page, pageSize, new ApiCallback2() {
            @Override
            public void onSuccess(int code, String result) {
                dismissLoadingDialog();

                // Both indicator-closing helpers run, so whichever of refresh or load-more is
                // active stops. Passing true means no-more-data is never set here.
                finishRefreshing();
                finishLoading(true);

                // This local shadows the field. The field is only replaced when the response
                // carries at least one section.
                RecommendPage pageData = JsonUtils.fromJson(result, RecommendPage.class);
                if (pageData != null) {
                    // A non-empty region is saved to preferences and reported; a missing region is
                    // reported as "0".
                    if (!TextUtils.isEmpty(pageData.region)) {
                        PrefsUtils.putString(activity,
                                ConstantStrings.decryptAes("", ""), pageData.region);
                        EventReporter.reportSourceCount(pageData.region,
                                regionFlag ? 1 : 2);
                    } else {
                        EventReporter.reportSourceCount("0",
                                regionFlag ? 1 : 2);
                    }

                    if (!TextUtils.isEmpty(pageData.ip_2_country)) {
                        PrefsUtils.putString(activity,
                                ConstantStrings.decryptAes("", ""), pageData.ip_2_country);
                    }
                }

                // When the response is unparsable or empty, the retry button appears only if no
                // page has ever succeeded, because the field is still null. The page is rolled
                // back either way: if page 3 comes back empty, page returns to 2 and the next
                // load-more asks for 3 again.
                if (pageData == null || pageData.data == null || pageData.data.size() == 0) {
                    if (RecommendFragment.this.pageData == null) {
                        if (recyclerView != null) {
                            recyclerView.setVisibility(View.GONE);
                        }
                        if (retryButton != null) {
                            retryButton.setVisibility(View.VISIBLE);
                        }
                        EventReporter.reportPlaceholderF(3, code + "");
                    }

                    decrementPage();
                } else {
                    RecommendFragment.this.pageData = pageData;

                    if (recyclerView != null) {
                        recyclerView.setVisibility(View.VISIBLE);
                    }

                    buildItems();

                    EventReporter.reportPlaceholderF(1, code + "");
                }

                // Runs after every page-1 success, including an empty one.
                if (page == 1) {
                    PlaylistUtils.loadAdConfig(getContext());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failure also rolls the page back. Code -2 is reported as 2 and every other code
                // as 4.
                decrementPage();

                EventReporter.reportSourceCount("0",
                        regionFlag ? 1 : 2);
                if (code == -2) {
                    EventReporter.reportPlaceholderF(2, msg);
                } else {
                    EventReporter.reportPlaceholderF(4, msg);
                }

                dismissLoadingDialog();
                finishRefreshing();
                finishLoading(true);

                // The retry button shows when no page has loaded yet or no rows exist.
                if (pageData == null || sections.size() == 0) {
                    if (recyclerView != null) {
                        recyclerView.setVisibility(View.GONE);
                    }
                    if (retryButton != null) {
                        retryButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }

    private void decrementPage() {
        // Example: page 1 drops to 0 and is clamped back to 1; page 4 becomes 3.
        if (--page < 1) {
            page = 1;
        }
    }

    /**
     * Ignored unless the fragment is user-visible. Only messages with arg1 1001 count: what 5, 6
     * or 7 updates the status and 16 updates the progress. In each case message.obj is cast to
     * DownloadInfo.
     */
    @Subscribe
    public void onEvent(Message message) {
        if (!getUserVisibleHint()) {
            return;
        }
        if (message == null) {
            return;
        }
        if (message.arg1 == 1001) {
            switch (message.what) {
                case 5:
                case 6:
                case 7: {
                    updateDownloadStatus((DownloadInfo) message.obj);
                    break;
                }

                case 16: {
                    updateDownloadProgress((DownloadInfo) message.obj);
                    break;
                }
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Becoming visible redraws the list and, once views exist, retries the guide popup; hiding
        // only clears the flag.
        if (isVisibleToUser) {
            this.visibleToUser2 = true;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            if (viewCreated) {
                scheduleGuidePopup();
            }
        } else {
            this.visibleToUser2 = false;
        }
    }

    /**
     * Needs a guide section, an image URL, the guide pref (default true), no marker, and
     * visibility. After 8000 ms it rechecks all of these, since they may change during the delay.
     * The pref is set to false only after the bitmap loads, so a failed fetch leaves later
     * attempts possible.
     */
    private void scheduleGuidePopup() {
        if (guideSection == null || TextUtils.isEmpty(guideImageUrl)) {
            return;
        }

        boolean showGuideFlag = PrefsUtils.getBoolean(getContext(), Constants.SHOW_GUIDE_POPUP, true);
        if (showGuideFlag && !ConstantStrings.containsMarker() && visibleToUser2) {
            WeakContextHandler.getInstance(getContext()).postDelayed(() -> {
                boolean show = PrefsUtils.getBoolean(getContext(), Constants.SHOW_GUIDE_POPUP, true);
                if (!show || activity == null || activity.isFinishing() || !visibleToUser2) {
                    return;
                }
                if (guideSection == null || TextUtils.isEmpty(guideImageUrl)) {
                    return;
                }

                ImageLoader.fetchBitmap(getActivity(), guideImageUrl, new ImageLoader.BitmapLoadCallback() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        PrefsUtils.putBoolean(getContext(), Constants.SHOW_GUIDE_POPUP, false);

                        EventReporter.reportEmptyEvent2();

                        ImageWarnDialog dialog = new ImageWarnDialog(activity, bitmap);
                        // On confirmation, the guide section's items become Songs (name, cover,
                        // order as text, artist, yid) and play from index 0.
                        dialog.setListener(() -> {
                            List<SectionItemBean> songs = guideSection.data;
                            List<Song> remoteData = new ArrayList<>();
                            for (int i = 0; i < songs.size(); i++) {
                                SectionItemBean remoteItem = songs.get(i);
                                remoteData.add(new Song(remoteItem.name, remoteItem.cover, remoteItem.order + "",
                                        remoteItem.artist_name, remoteItem.yid));
                            }
                            Playlist playlist = new Playlist();
                            playlist.addSong(remoteData, 0);
                            playlist.name = guideSection.name;
                            playlist.playingIndex = 0;
                            playlist.prepare();

                            UIHelper.playPlaylist(activity, playlist, 1, 101, 1, null);

                            EventReporter.reportIntCount2(1);
                        });
                        dialog.show();
                    }

                    @Override
                    public void onFail() {
                    }
                });
            }, 8000);
        }
    }


    private void loadTrimmedIds() {
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs on a worker thread. An id shorter than three characters makes substring
                    // throw; the catch stops the loop and leaves the ids gathered so far.
                    List<DownloadVideoBean> remoteMusicBeans = MediaListUtils.loadValidMediaBeans();
                    trimmedIds.clear();
                    for (DownloadVideoBean remoteDiscoveredMusicBean : remoteMusicBeans) {
                        String youtubeId = remoteDiscoveredMusicBean.getYoutubeId();
                        if (!TextUtils.isEmpty(youtubeId)) {
                            // drop the last three characters of the stored id
                            trimmedIds.add(youtubeId.substring(0, youtubeId.length() - 3));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The UI refresh runs even when the loop threw.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }


    /**
     * Scans every data_type "1" section and compares each song's yid with the event id after
     * DownloadManager2.stripExtension. At most the first match per section is changed: it gets
     * type 3 and the event status. Only that row is rebound, with payload "tag".
     */
    private void updateDownloadStatus(DownloadInfo targetInfo) {
        if (targetInfo != null && sections.size() > 0) {
            for (int i = 0; i < sections.size(); i++) {
                HomeSectionBean itemSection = sections.get(i);
                if (TextUtils.equals("1", itemSection.data_type)) {
                    List<SectionItemBean> songs = itemSection.data;
                    for (int j = 0; j < songs.size(); j++) {
                        SectionItemBean song = songs.get(j);
                        if (TextUtils.equals(song.yid,
                                DownloadManager2.getInstance().stripExtension(targetInfo.youtubeId))) {
                            song.setDownType(3);
                            song.setDownStatus(targetInfo.status);
                            adapter.notifyItemChanged(i, "tag");
                            break;
                        }
                    }
                }
            }
        }
    }


    /**
     * Like updateDownloadStatus, but a matching song whose status is 300 is left alone and
     * scanning continues. Any other match gets type 3, the total size and progress, and status 2.
     */
    private void updateDownloadProgress(DownloadInfo targetInfo) {
        if (targetInfo != null && sections.size() > 0) {
            for (int i = 0; i < sections.size(); i++) {
                HomeSectionBean itemSection = sections.get(i);
                if (TextUtils.equals("1", itemSection.data_type)) {
                    List<SectionItemBean> songs = itemSection.data;
                    for (int j = 0; j < songs.size(); j++) {
                        SectionItemBean song = songs.get(j);
                        if (TextUtils.equals(song.yid,
                                DownloadManager2.getInstance().stripExtension(targetInfo.youtubeId))) {
                            if (song.getDownStatus() != 300) {
                                song.setDownType(3);
                                song.setTotalSize(targetInfo.totalSize);
                                song.setProgress(targetInfo.progress);
                                song.setDownStatus(2);
                                adapter.notifyItemChanged(i, "tag");
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Ends the refresh animation. No-more-data is set only when success is false, which no shown
     * caller passes.
     */
    private void finishLoading(boolean success) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            if (!success) {
                refreshLayout.setNoMoreData(true);
            }
        }
    }

    private void finishRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Only while visible, the scroll-to-top event jumps to the first row. autoRefresh then runs
     * onRefresh, which reloads page 1.
     */
    @Subscribe
    public void onEvent(String message) {
        if (!visibleToUser2) {
            return;
        }
        if (TextUtils.equals(message, Constants.SCROLL_TO_TOP_EVENT)) {
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
                refreshLayout.autoRefresh();
            }
        }
    }
}
