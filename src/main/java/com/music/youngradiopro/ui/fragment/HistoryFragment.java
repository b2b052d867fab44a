/*
 * Builds a vertical list of sections from play history, collections, downloads and a fetched movie
 * list, and keeps the first download card current. onResume calls fetchPlaylist, which may request
 * a movie list once and then calls loadMovieBeans. That method loads download beans on a
 * background thread, then sorts them on the UI thread and passes them to applyDownloads.
 * applyDownloads reduces them to a display list and calls rebuildList to regenerate every section
 * for the adapter. Download events arrive through EventBus Message posts and an Rx bus; they
 * either reload the whole list or patch element 0 of downloads in place, using the adapter created
 * in onViewCreated.
 */
package com.music.youngradiopro.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.data.bean.BeanComparator;
import com.music.youngradiopro.data.bean.CollectionItemBean;
import com.music.youngradiopro.data.bean.ContentDetailBean;
import com.music.youngradiopro.data.bean.DownloadBean;
import com.music.youngradiopro.data.bean.DownloadTaskBean;
import com.music.youngradiopro.data.bean.FavoriteBean;
import com.music.youngradiopro.data.bean.FeedItemBean;
import com.music.youngradiopro.data.bean.MoviesResponseBean;
import com.music.youngradiopro.data.bean.RecentPlayBean;
import com.music.youngradiopro.data.bean.PlaylistDetailBean;
import com.music.youngradiopro.data.bean.HomeSectionBean;
import com.music.youngradiopro.data.bean.SubscribeBean;
import com.music.youngradiopro.data.bean.TopicBean;
import com.music.youngradiopro.downservice.movieservice.DownloadItem;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager2;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.presenter.MediaListUtils;
import com.music.youngradiopro.share.ShareHandlerFactory;
import com.music.youngradiopro.ui.adapter.HomeFeedAdapter2;
import com.music.youngradiopro.ui.dialogs.AdWarningDialog;
import com.music.youngradiopro.ui.popwindow.SharePopup;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.BeanConvertUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DownloadLogger;
import com.music.youngradiopro.util.PlaylistUtils;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;

import com.music.youngradiopro.ui.fragment.JsonParser;
import analytics.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class HistoryFragment extends BaseFragment {
    /**
     * Sections in display order, cleared and refilled by rebuildList; the same list instance is
     * handed to the adapter on every rebuild.
     */
    private List<HomeSectionBean> items = new ArrayList<>();
    private Context context;
    RecyclerView recyclerView;
    private HomeFeedAdapter2 adapter;
    /**
     * Display list built by applyDownloads: at most one live card copied from a non-type-6
     * download, followed by the type-6 entries; the progress handlers patch element 0.
     */
    private List<DownloadBean> downloads = new ArrayList<>();
    /**
     * Parsed movie list response; once set, fetchPlaylist stops requesting, and its movies_info
     * fills the discovery section while there are no downloads.
     */
    private PlaylistDetailBean playlistDetail;
    /**
     * Set by a MovieEvent on the Rx bus and read in onActivityResult to queue a download for that
     * movie.
     */
    private MovieListBean.DataBeanX.DataBean.Movies20Bean selectedMovie;
    private AdWarningDialog warningDialog;

    private SharePopup sharePopup;
    /**
     * Passed to adapter.setSpanCount on each rebuild; stays 0 until setColumnCount is called.
     */
    private int columnCount;

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    /**
     * Reading runs on a background thread, while sorting and applyDownloads run on the UI thread,
     * so rebuildList always touches the adapter on the main thread. The local list shadows the
     * field, which applyDownloads refills.
     */
    private void loadMovieBeans() {//RELOAD WHOLE LIST
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                List<DownloadBean> downloads = MediaListUtils.loadValidMovieBeans();

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MediaListUtils.sortMovieBeans(downloads);

                        applyDownloads(downloads);
                    }
                });
            }
        });

    }


    private void setupRecycler() {
        //优化RecyclerView卡顿
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);

        recyclerView.setHasFixedSize(true);//item 是固定大小的，避免每次重新计算大小
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemViewCacheSize(300);//设置跟着屏幕滚动的缓存大小
        // A fresh pool for this list alone, so its views are not shared with other lists.
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(recycledViewPool);
        adapter = new HomeFeedAdapter2(context);
        // The empty-state action goes through fetchPlaylist, so it refetches the movie list if
        // none is cached and then reloads downloads; item actions are ignored here.
        adapter.setListener(new HomeFeedAdapter2.OnFeedActionListener() {

            @Override
            public void onEmptyAction() {
                fetchPlaylist();
            }

            @Override
            public void onItemAction(ContentDetailBean bean, int position) {

            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Regenerates all sections in a fixed order: history (type 3), collections (type 4), downloads
     * (type 1, added even when empty), then discovery (type 2) only when downloads is empty and
     * the movie list has entries. For example, no history, two favorites, no downloads and five
     * movies give sections of types 4, 1, 2.
     */
    private void rebuildList() {
        items.clear();

        //放入历史记录
        ArrayList<RecentPlayBean> historyBeans = new ArrayList<>();
        //播放历史
        ArrayList<RecentPlayBean> spareThreeBeanList = BeanConvertUtils.toPlayRecordList(MovieDownloadManager.getInstance()
                .getAllHistory());
        if (spareThreeBeanList != null && spareThreeBeanList.size() > 0) {
            historyBeans.addAll(spareThreeBeanList);
        }

        //发现播放历史
        ArrayList<RecentPlayBean> playHistoryList = MovieDownloadManager2.getInstance().getRecentItems();
        if (playHistoryList != null && playHistoryList.size() > 0) {
            historyBeans.addAll(playHistoryList);
        }

        //播放历史单元
        if (historyBeans.size() > 0) {
            // The two history sources are merged first and then sorted by save date, so their
            // entries interleave instead of appearing as two blocks.
            BeanConvertUtils.sortPlayRecordsBySaveDate(historyBeans);
            HomeSectionBean section = new HomeSectionBean();
            section.type = 3;
            section.historyData = historyBeans;
            items.add(section);
        }

        //放入收藏单元
        addCollectionSection();
        boolean dlFi = true;

        //放入当前所有下载单元
        HomeSectionBean downloadSection = new HomeSectionBean();
        downloadSection.type = 1;
        downloadSection.dlData = downloads;
        items.add(downloadSection);
        // dlFi ends up true only when there are no downloads, which is what lets the discovery
        // section appear.
        if (downloads.size() < 1) {
            dlFi = true;
        } else {
            dlFi = false;
        }
        //下载不够，放入发现单元
        if (dlFi && playlistDetail != null) {
            if (playlistDetail.getData().getMovies_info() != null && playlistDetail.getData().getMovies_info().size() > 0) {
                HomeSectionBean section = new HomeSectionBean();
                section.type = 2;
                section.MData = playlistDetail.getData().getMovies_info();
                items.add(section);
            }
        }

        // notifyDataSetChanged redraws every section because the whole list was rebuilt.
        adapter.setItems(items);
        adapter.setSpanCount(columnCount);
        adapter.notifyDataSetChanged();
    }

    //将收藏项放入单元
    private void addCollectionSection() {
        //收藏单元
        ArrayList<FavoriteBean> favorBeanList = MovieDownloadManager2.getInstance().getFavorites();
        ArrayList<SubscribeBean> subscribeBeanList = MovieDownloadManager2.getInstance().getSubscribes();
        ArrayList<TopicBean> topicBeanList = MovieDownloadManager2.getInstance().getTopics();

        List<Object> object = new ArrayList<>();
        object.addAll(favorBeanList);
        object.addAll(subscribeBeanList);
        object.addAll(topicBeanList);
        if (object.isEmpty()) {
            return;
        }
        // Sorting with BeanComparator and then reversing gives the reverse of the comparator's
        // order across all three kinds.
        Collections.sort(object, new BeanComparator());
        Collections.reverse(object);
        HomeSectionBean section = new HomeSectionBean();
        section.type = 4;
        section.collectData = new ArrayList<>();
        addCollectionItems(section.collectData, object, 0);
        items.add(section);
    }

    /**
     * 按排序后的顺序合并前10个收藏到一个单元
     */
    private void addCollectionItems(List<CollectionItemBean> collectionData, final List<Object> all, int start) {
        // Stops once start passes the last index, so a short list ends without reaching 10.
        if (start > all.size() - 1) {
            return;
        }
        final CollectionItemBean item = new CollectionItemBean();
        Object object = all.get(start);
        if (object instanceof FavoriteBean) {
            item.type = 1;
            item.favoriteBean = (FavoriteBean) object;
            item.movieId = item.favoriteBean.movieId;
        } else if (object instanceof SubscribeBean) {
            item.type = 2;
            item.subscribeBean = (SubscribeBean) object;
            item.movieId = item.subscribeBean.movieId;
        } else if (object instanceof TopicBean) {
            item.type = 3;
            item.topicBean = (TopicBean) object;
            item.movieId = item.topicBean.movieId;
        }
        // Duplicate check by movieId against everything collected so far, so the first,
        // higher-ranked entry for a movie wins.
        if (collectionData.stream().filter(upnext -> isSameMovie(item, upnext)).collect(Collectors.toList()).size() == 0) {
            collectionData.add(item);
        }
        if (collectionData.size() < 10) {
            addCollectionItems(collectionData, all, start + 1);
        }
    }

    /**
     * Match is by value: equals is called on the existing entry's movieId.
     */
    public static boolean isSameMovie(CollectionItemBean item, CollectionItemBean dlCard) {
        return dlCard.movieId.equals(item.movieId);
    }

    /**
     * Works in two passes. The first copies only the first usable non-type-6 item: a local bean
     * (videofrom 0) itself, or else the first non-type-6 task of a remote bean. The second appends
     * local type-6 beans and remote beans having any type-6 task. Example: local type-6 A, local
     * type-3 B and remote C with task types 3 and 6 give a copy of B, then A, then C.
     */
    private void applyDownloads(List<DownloadBean> downloads) {
        //获取本地下载数据model
        this.downloads.clear();
        for (DownloadBean bean : downloads) {
            // Once the single live card is found, the rest of the first pass is skipped.
            if (this.downloads.size() > 0)
                break;
            if (bean.videofrom == 0) {
                if (bean.type != 6)
                {
                    // The copy gets no movie id; the progress handlers patch element 0 only when
                    // its movie id is empty, which is how they recognise this card.
                    DownloadBean dlRo = new DownloadBean();

                    dlRo.title = bean.title;
                    dlRo.downPosterUrl = bean.downPosterUrl;
                    dlRo.setProgress(bean.getProgress());
                    dlRo.setDownStatus(bean.getDownStatus());
                    dlRo.type = bean.type;
                    dlRo.setSpare3(bean.getSpare3());

                    this.downloads.add(dlRo);
                    break;
                }
            } else {
                // Remote beans are represented by their per-movie sub-tasks rather than by the
                // bean itself.
                List<DownloadTaskBean> downloadTasks = MovieDownloadManager.getInstance().getTasks(bean.getMovie_id());
                //获得下载子集任务
                for (DownloadTaskBean downloadTask : downloadTasks) {
                    if (this.downloads.size() > 0)
                        break;
                    if (downloadTask.type == 6)
                    {
                        continue;
                    }
                    DownloadBean dlRo = new DownloadBean();

                    dlRo.title = downloadTask.title;
                    dlRo.downPosterUrl = downloadTask.downPosterUrl;
                    dlRo.setProgress(downloadTask.getProgress());
                    dlRo.setDownStatus(downloadTask.getDownStatus());
                    dlRo.setSpare3(bean.getSpare3());

                    this.downloads.add(dlRo);
                    break;
                }

            }
        }
        // Second pass adds the original bean objects, not copies, so they keep their movie ids.
        for (DownloadBean bean : downloads) {
            if (bean.videofrom == 0) {
                if (bean.type == 6)
                {
                    this.downloads.add(bean);
                }
            } else {
                List<DownloadTaskBean> downloadTasks = MovieDownloadManager.getInstance().getTasks(bean.getMovie_id());
                //获得下载子集任务
                for (DownloadTaskBean downloadTask : downloadTasks) {
                    if (downloadTask.type == 6)
                    {
                        this.downloads.add(bean);
                        // Adds a remote bean once even when several of its tasks are type 6.
                        break;
                    }
                }
            }
        }

        //刷新列表
        rebuildList();
    }


    /**
     * With no favored playlist preference, downloads reload without any network call. Otherwise a
     * cached playlistDetail is reused, or the first page of 20 movies is requested. Both request
     * outcomes end in loadMovieBeans, so the list refreshes either way.
     */
    private void fetchPlaylist() {
        String favoredPlaylist = PrefsUtils.getString(AppUiUtils.getAppContext(), AppConstants.KEY_FAVORED_PLAYLIST, "");
        if (TextUtils.isEmpty(favoredPlaylist)) {
            loadMovieBeans();
            return;
        }
        String tabId = "";
        if (TextUtils.equals(favoredPlaylist, "")) {
            tabId = "2";
        } else {
            tabId = "1";
        }
        if (playlistDetail != null) {
            loadMovieBeans();
            return;
        }
        // On failure the local sections still refresh; on success the parsed result is cached
        // before reloading, so rebuildList can see it.
        ApiRequests.requestMovies(tabId, 1, 20, new ApiCallback2() {
            @Override
            public void onFailure(int code, String msg) {
                loadMovieBeans();
                System.out.println();
            }

            @Override
            public void onSuccess(int code, String responseBodyStr) {
                PlaylistDetailBean bean = JsonParser.fromJson(responseBodyStr, PlaylistDetailBean.class);
                playlistDetail = bean;
                loadMovieBeans();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.taskrecursiverng;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 256 with sharing available queues a local download for the movie
        // picked through the warning dialog.
        if (requestCode == 256 && ShareHandlerFactory.shareAvailable) {
            //下载
            if (selectedMovie != null) {
                DownloadBean bean = new DownloadBean();
                bean.setMovie_id(selectedMovie.getId());
                bean.videofrom = 0;
                bean.setVideoType(ConfigHelper.decryptAes("", ""));
                bean.downPosterUrl = selectedMovie.getCover();
                String raw = selectedMovie.getTitle();
                // Colons become spaces in the file name only; the title keeps the original. For
                // example, "Part: One" gives the file name "Part  One".
                if (raw.contains(":")) {
                    raw = raw.replace(":", " ");
                }
                bean.setFileName(raw);
                bean.setTitle(selectedMovie.getTitle());
                MovieDownloadManager2.getInstance().addDownload(bean, context);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected Subscription createSubscription() {
        // Events are handled on the main thread and checked in order, first match wins.
        // Notify-changed and shuffle events redraw, a MovieEvent stores the movie and shows the
        // dialog, reload-downloads reruns the full load, and rebuild-list regenerates sections
        // from the current downloads without reloading them.
        return com.shapps.mintubeapp.utils.EventBus.getDefault().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object event) {
                if (event.equals(AppConstants.EVENT_NOTIFY_CHANGED)) {
                    adapter.notifyDataSetChanged();
                } else if (event instanceof com.music.youngradiopro.data.event.MovieEvent) {
                    MovieListBean.DataBeanX.DataBean.Movies20Bean bean = ((com.music.youngradiopro.data.event.MovieEvent) event).movie;
                    selectedMovie = bean;
                    showAdWarningDialog(selectedMovie);

                } else if (event instanceof com.music.youngradiopro.data.event.ShuffleEvent) {
                    adapter.notifyDataSetChanged();
                } else if (event.equals(AppConstants.EVENT_RELOAD_DOWNLOADS)) {
                    loadMovieBeans();
                } else if (TextUtils.equals(event.toString(), AppConstants.EVENT_REBUILD_LIST)) {
                    rebuildList();
                }
            }
        }).subscribe(com.shapps.mintubeapp.utils.EventBus.defaultSubscriber());
    }

    /**
     * If there is no card, or element 0 carries a movie id, a full asynchronous reload is started.
     * The patch below still applies to the current list when element 0 is a live copy. For
     * non-zero videoFrom the title joins the last two "&&" parts, so "Show&&S1E2&&Pilot" becomes
     * "S1E2Pilot".
     */
    private void updateDownloadProgress(final DownloadItem downloadItem) {
        //如果下载任务从0开始或者空闲
        if (downloadItem != null) {
            if (downloads.size() == 0 || !TextUtils.isEmpty(downloads.get(0).getMovie_id())) {
                loadMovieBeans();
            }
            //重设下载数据
            if (downloads.size() > 0 && TextUtils.isEmpty(downloads.get(0).getMovie_id())) {
                final DownloadBean bean = downloads.get(0);
                bean.setType(3);
                bean.setTotalSize(downloadItem.totalSize);
                bean.setProgress(downloadItem.progress);
                bean.setDownStatus(downloadItem.status);
                bean.loadingLength = downloadItem.loadingLength;
                bean.speed = downloadItem.speed;
                bean.downPosterUrl = downloadItem.posterUrl;
                bean.setSpare3(downloadItem.rights);

                String[] totalName;
                try {
                    if (downloadItem.videoFrom == 0) {
                        totalName = downloadItem.name.split(ConfigHelper.decryptAes("", ""));
                        bean.title = totalName[totalName.length - 1];
                    } else {
                        totalName = downloadItem.name.split("&&");
                        bean.title = totalName[totalName.length - 2] + totalName[totalName.length - 1];
                    }
                } catch (Exception e) {
                    // Names with too few parts throw from the index lookup, leaving an empty title
                    // instead of failing the update.
                    bean.title = "";
                }
                // Posting to the view queues the card update on the UI thread behind any pending
                // layout.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.updateFirstItem(bean);
                    }
                });

            }

        }
    }

    /**
     * Same flow as updateDownloadProgress, but it forces status 2, joins the two title parts with
     * "-" and updates the adapter without posting.
     */
    private void updateDownloadStatus(final DownloadItem downloadItem) {
        //如果下载任务从0开始或者空闲
        if (downloadItem != null) {
            if (downloads.size() == 0 || !TextUtils.isEmpty(downloads.get(0).getMovie_id())) {
                loadMovieBeans();
            }
            //重设下载数据
            if (downloads.size() > 0 && TextUtils.isEmpty(downloads.get(0).getMovie_id())) {
                final DownloadBean bean = downloads.get(0);
                bean.setType(3);
                bean.setTotalSize(downloadItem.totalSize);
                bean.setProgress(downloadItem.progress);
                bean.setDownStatus(2);
                bean.loadingLength = downloadItem.loadingLength;
                bean.speed = downloadItem.speed;
                bean.downPosterUrl = downloadItem.posterUrl;
                bean.setSpare3(downloadItem.rights);

                String[] totalName;
                try {
                    if (downloadItem.videoFrom == 0) {
                        totalName = downloadItem.name.split(ConfigHelper.decryptAes("", ""));
                        bean.title = totalName[totalName.length - 1];
                    } else {
                        totalName = downloadItem.name.split("&&");
                        bean.title = totalName[totalName.length - 2] + "-" + totalName[totalName.length - 1];
                    }
                } catch (Exception e) {
                    bean.title = "";
                }
                adapter.updateFirstItem(bean);
            }
        }
    }

    /**
     * Ignores events while the host activity is not on top. Only arg1 1002 is handled: what values
     * -2, -1 and 5 reload the list, 16 updates status, and 6, 7, 8, 17 and 18 update progress;
     * other values do nothing.
     */
    @Subscribe
    public void onEvent(Message event) {
        //检查当前是否是显示中
        if (!AppUiUtils.isActivityTop(this.getActivity())) {
            return;
        }
        if (event == null)
            return;

        switch (event.arg1) {
            case 1002:
                switch (event.what) {
                    case -2:
                        loadMovieBeans();
                        break;
                    case -1:
                        loadMovieBeans();
                        break;
                    case 5:
                        loadMovieBeans();
                        break;
                    case 6:
                        updateDownloadProgress((DownloadItem) event.obj);
                        break;
                    case 7:
                        updateDownloadProgress((DownloadItem) event.obj);
                        break;
                    case 8:
                        updateDownloadProgress((DownloadItem) event.obj);
                        break;
                    case 16:
                        updateDownloadStatus((DownloadItem) event.obj);
                        break;
                    case 17:
                        updateDownloadProgress((DownloadItem) event.obj);
                        break;
                    case 18:
                        updateDownloadProgress((DownloadItem) event.obj);
                        break;
                }
                break;

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list is rebuilt each time the fragment returns.
        fetchPlaylist();
        // Only ever enables autoplay; a false preference leaves the adapter's current setting
        // alone.
        boolean b = (boolean) PrefsStore.getPref(context,
                AppConstants.KEY_AUTOPLAY, false);
        if (b && adapter != null) {
            adapter.setAutoplay(true);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rl_aAa4);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Context must be set before setupRecycler, which passes it to the adapter constructor.
        context = getActivity();
        setupRecycler();
    }

    @Override
    protected void loadData() {
    }

    /**
     * Opens only when neither the warning dialog nor the share popup is showing. The primary
     * action requests share text and builds the SharePopup in its callback; cancelling the dialog
     * reports an event with code "3".
     */
    public void showAdWarningDialog(final MovieListBean.DataBeanX.DataBean.Movies20Bean movie) {
        if (warningDialog == null || !warningDialog.isShowing()) {
            if (sharePopup == null || !sharePopup.isShowing()) {
                warningDialog = new AdWarningDialog(hostActivity, "2", movie.getTitle(), movie.getId(), new AdWarningDialog.WarnCallback() {
                    @Override
                    public void onPrimary() {
                        PlaylistUtils.shareLockText(hostActivity, ConfigHelper.decryptAes("", ""), movie.getId(), movie.getTitle(), new PlaylistUtils.ShareCallback() {
                            @Override
                            public void onShare(String nickName, String title) {
                                sharePopup = new SharePopup(hostActivity, nickName, title);
                            }
                        });
                    }

                    @Override
                    public void onSecondary() {
                    }
                }, getResources().getConfiguration().orientation);
                warningDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        DownloadLogger.reportQuadEvent("2", movie.getId(), movie.getTitle(), "3");
                    }
                });
                warningDialog.show();
            }
        }
    }
}
