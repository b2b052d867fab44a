/*
 * Shows locally downloaded and pending media in an expandable list, grouped into pages, with a
 * recommended song sheet page after them and a bar showing how much external storage is used.
 * onCreateView finds the views, onViewCreated builds the presenter and an adapter over pageList,
 * and onActivityCreated registers the broadcast receiver and creates the handler and loading
 * dialog. onResume reads both media lists from MediaListUtils on a worker thread, and
 * updateLocalLists and refreshPages rebuild pageList in place from them. Broadcast actions,
 * EventBus strings and handler messages all end in another reload or refreshPages. Progress and
 * status updates only change the items already in pageList, and only while the fragment is
 * resumed.
 */
package com.music.youngradiopro.mvc.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.StatFs;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.LocalCache;
import com.music.youngradiopro.data.bean.CardInfoBean;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.LocalSong;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.downservice.DownloadInfo;
import com.music.youngradiopro.downservice.DownloadService;
import com.music.youngradiopro.mvc.adapter.DownloadExpandableAdapter;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.mvc.model.DownPageBean;
import com.music.youngradiopro.mvc.model.DownPageItemBean;
import com.music.youngradiopro.mvc.model.SectionBean;
import com.music.youngradiopro.mvc.model.SectionListBean;
import com.music.youngradiopro.mvc.model.SongInfoBean;
import com.music.youngradiopro.mvc.model.SongListConfigBean;
import com.music.youngradiopro.mvc.model.SongSheetBean;
import com.music.youngradiopro.mvc.model.SongSheetResultBean;
import com.music.youngradiopro.mvc.presenter.DownloadListPresenter;
import com.music.youngradiopro.mvc.presenter.MediaListUtils;
import com.music.youngradiopro.newplayer.NewPlayerConstants;
import com.music.youngradiopro.newplayer.util.StreamInfoLoader;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.DownloadLogger;
import com.music.youngradiopro.util.DownloadManager2;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.PermissionManager;
import com.music.youngradiopro.util.PrefsHelper;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.util.Utility;

import analytics.JsonUtils;
import analytics.ThreadUtils;
import analytics.ToastUtils;

import app.dialog.LoadingDialog;

import io.reactivex.functions.Consumer;

import app.lifecycle.LocalBroadcastHelper;

import logging.LogInitializer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.schabi.newpipe.extractor.stream.AudioStream;
import org.schabi.newpipe.extractor.stream.Stream;
import org.schabi.newpipe.extractor.stream.StreamInfo;
import org.schabi.newpipe.extractor.stream.VideoStream;

/**
 * Serves as the adapter's click listener. Child clicks go to play, to the action dialog or to
 * delete. Group clicks either toggle expansion or play the first item with status 8 in that group.
 */
public class DownloadFragment2 extends BaseFragment implements DownloadExpandableAdapter.ClickListener {
    private Context activity2;

    /**
     * Created in onActivityCreated and set to null in onDestroy. It handles what -2 (show loading,
     * then reload) and what -1 (reload only), and it is also handed to the service as the replyTo
     * messenger.
     */
    private DownloadHandler messageHandler;
    /**
     * Set when the service connects. It is used once to send the registration message.
     */
    private Messenger serviceMessenger;
    ExpandableListView listView;
    TextView usedSpaceText;
    TextView freeSpaceText;
    ProgressBar storageProgress;
    LinearLayout storageLayout;
    private DownloadExpandableAdapter adapter;
    /**
     * This is the same list instance the adapter was given, so it is cleared and refilled in place
     * and never reassigned. Group positions in the click callbacks index into it.
     */
    private List<DownPageBean> pageList = new ArrayList<>();
    private LoadingDialog progressPopup;
    /**
     * Holds pendingVideos followed by cachedVideos, in that order. Its size decides whether the
     * no-data page is shown.
     */
    private List<DownloadVideoBean> allVideos = new ArrayList<>();
    /**
     * Items MediaListUtils reports as downloaded. The track lists are filtered from these.
     */
    private List<DownloadVideoBean> cachedVideos = new ArrayList<>();
    /**
     * Items MediaListUtils reports as not yet downloaded. They are always placed ahead of the
     * downloaded ones in allVideos.
     */
    private List<DownloadVideoBean> pendingVideos = new ArrayList<>();
    /**
     * Each non-empty youtube id with its last three characters removed. The adapter holds this
     * list through setSelectedIds, so refilling it in place updates what the adapter sees.
     */
    private List<String> idPrefixes = new ArrayList<>();
    /**
     * Playlist passed to playback for video files. It is built by presenter.toTaskList from the
     * downloaded videos and re-sorted along with the other lists.
     */
    private List<LocalSong> downloadTracks = new ArrayList<>();
    private List<LocalSong> audioTracks = new ArrayList<>();
    private List<LocalSong> videoTracks = new ArrayList<>();
    /**
     * Read from the fragment arguments. A non-empty value switches sourceType from 1 to 2.
     */
    private String keyword = "";
    /**
     * Passed to the logger, the adapter, card info beans and the info dialog.
     */
    private int sourceType = 1;
    /**
     * Only the first non-empty load expands every group. Later loads keep their expansion state.
     */
    private boolean firstLoad = true;
    /**
     * True between onResume and onStop. Status and progress updates are dropped while it is false.
     */
    private boolean resumed = false;
    /**
     * Cleared by the first onResume. Until then, refreshListIfNeeded does nothing.
     */
    private boolean initialLoad = true;
    private boolean serviceBound = false;
    private SongSheetBean songSheet;
    /**
     * Time of the last accepted startDownloadSession call. Calls made within 1000 ms of it are
     * ignored.
     */
    private long lastClickTime;
    /**
     * Built lazily in updateLocalLists and reused afterwards. It is added as the only video page
     * when allVideos is empty.
     */
    private DownPageBean noDataPage;
    private DownloadListPresenter presenter;
    /**
     * Set to 101 by the sort-by-time action and 102 by the sort-by-name action. mergeVideoLists
     * saves it in prefs and onViewCreated reads it back, defaulting to 101.
     */
    private int sortStatus = 101;
    /**
     * When true, all videos are grouped into pages; when false, only downloaded ones. The toggle
     * action flips it.
     */
    private boolean showAllTask = true;
    /**
     * The open_mode_value of the section matched by findTopTrackId. It stays empty until a match
     * is found, and while it is empty every loadPageData call fetches sections again.
     */
    private String topTrackId = "";
    private List<SongInfoBean> songsInfo = new ArrayList<>();
    /**
     * Built from songsInfo only when empty, so loadSongSheet clears it to force a rebuild. Its
     * being empty also makes onResume reload.
     */
    private List<DownPageItemBean> recommendItems = new ArrayList<>();
    /**
     * Registered with LocalBroadcastHelper in onActivityCreated and routed to handleAction.
     */
    private String[] actionNames = {EventCodes.ACTION_REFRESH, EventCodes.ACTION_SHOW_INFO, EventCodes.ACTION_SORT_BY_TIME, EventCodes.ACTION_SORT_BY_NAME,
            EventCodes.ACTION_TOGGLE_ALL, EventCodes.ACTION_STOP_ALL, EventCodes.ACTION_START_ALL, EventCodes.ACTION_OPEN_HELP, EventCodes.ACTION_REFRESH_DONE};
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleAction(context, intent);
        }
    };
    /**
     * Guards startPlayerSession. Once set, it is cleared only if importFromStorage throws, so
     * later calls are ignored after an import starts without error.
     */
    private boolean downloadBusy = false;
    /**
     * Guards startDownloadSession in the same way: it is cleared only when importFromStorage
     * throws.
     */
    private boolean updatingStream = false;

    /**
     * The third bindService argument is Context.BIND_AUTO_CREATE, so binding creates the service
     * if it is not running. The returned flag is what unbindDownloadService checks later.
     */
    private void bindDownloadService() {
        Intent intent = new Intent(this.activity, DownloadService.class);
        this.serviceBound = this.activity.bindService(intent, this.serviceConnection, 1);
    }

    /**
     * Builds the recommendation group with a title from config value 92. Items are created only
     * when recommendItems is empty, so repeated calls return the same list. Each item carries the
     * topTrackId and songSheet current at the moment it was built.
     */
    private DownPageBean buildRecommendPage() {
        DownPageBean bean = new DownPageBean();
        bean.viewType = DownPageBean.TYPE_RECOM;
        bean.name = ConfigHelper.getInstance().getConfigValue(92);
        if (this.recommendItems.size() == 0) {
            for (SongInfoBean songInfo : this.songsInfo) {
                DownPageItemBean item = new DownPageItemBean();
                item.songInfoBean = songInfo;
                item.topTrackId = this.topTrackId;
                item.songSheetBean = this.songSheet;
                this.recommendItems.add(item);
            }
        }
        bean.downPageItemList = this.recommendItems;
        return bean;
    }

    /**
     * Runs on a worker thread (scheduled by playDownloadItem), so the adapter refresh and the
     * dialog dismissal are posted to the UI thread. Video files play in mode 6 with
     * downloadTracks. Other files play in mode 4 with videoTracks when videofrom is 2, and
     * otherwise in mode 3 with audioTracks.
     */
    private void playVideo(int groupIndex, int childIndex, DownloadVideoBean bean) {
        // A set read flag is cleared and persisted with Replace before playing, so the list stops
        // marking the item.
        if (bean.isRead()) {
            bean.setRead(false);
            LiteOrmHolder.getInstance().update(bean, ConflictAlgorithm.Replace);
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DownloadFragment2.this.adapter.notifyDataSetChanged();
                }
            });
        }
        String address = bean.getAddress();
        // Without a file address nothing can play, so only the progress dialog shown by
        // playDownloadItem is closed. On the play paths, that dialog is closed by onPause, onStop
        // or onResume.
        if (TextUtils.isEmpty(address)) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DownloadFragment2.this.progressPopup.dismiss();
                }
            });
            return;
        }
        PrefsHelper.getBoolean(this.activity, Constants.PREF_KEY_SHOW_HINT, false);
        if (Utility.getFileType(bean.getAddress()) == Utility.FileType.VIDEO) {
            bean.getYoutubeId().indexOf("/");
            PrefsStore.putPref(AppUiUtils.getAppContext(), Constants.PREF_KEY_CARD_TYPE, 1);
            PrefsStore.putPref(AppUiUtils.getAppContext(), Constants.PREF_KEY_FLAG_Y, true);
            UIHelper.playStreamWithAds(this.activity, bean.getAddress(), 6, bean.getId(), 24, 106, 2, this.downloadTracks);
            return;
        }
        // The card type pref is set to 0 only when the youtube id contains no slash. Otherwise it
        // keeps its previous value.
        if (bean.getYoutubeId().indexOf("/") == -1) {
            PrefsStore.putPref(AppUiUtils.getAppContext(), Constants.PREF_KEY_CARD_TYPE, 0);
        }
        PrefsStore.putPref(AppUiUtils.getAppContext(), Constants.PREF_KEY_FLAG_Y, true);
        if (bean.getVideofrom() == 2) {
            UIHelper.playStreamWithAds(this.activity, bean.getAddress(), 4, bean.getId(), 24, 106, 6, this.videoTracks);
            return;
        }
        UIHelper.playStreamWithAds(this.activity, bean.getAddress(), 3, bean.getId(), 24, 106, 3, this.audioTracks);
    }

    /**
     * Rebuilds the groups in a fixed order: sort, group by type, add the no-data page if there are
     * no videos, then append the recommend page (or start fetching it). The last group is
     * therefore the recommend page when one exists. It expands or collapses according to
     * adapter.groupSelected and is forced open when there are no videos. For example, two type
     * groups plus the recommend page give three groups, so group 2 is toggled.
     */
    private void refreshPages() {
        this.pageList.clear();
        mergeVideoLists();
        appendVideoPages();
        if (this.allVideos.size() == 0) {
            this.pageList.add(this.noDataPage);
        }
        loadPageData();
        if (this.listView != null && this.adapter.getGroupCount() > 0) {
            if (this.adapter.groupSelected) {
                this.listView.expandGroup(this.adapter.getGroupCount() - 1);
            } else {
                this.listView.collapseGroup(this.adapter.getGroupCount() - 1);
            }
            if (this.allVideos.size() == 0) {
                this.listView.expandGroup(this.adapter.getGroupCount() - 1);
            }
        }
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Reads the expiry in seconds from the url and compares it with the current time. For example,
     * "a?expire=1000&b=2" gives "1000", which is in the past, so the task is marked waiting and
     * its url is resolved again. A url whose first "&" comes before "expire=", or one that has no
     * number there, throws, and the task is then just updated with its current status.
     */
    private void checkUrlExpiry(DownloadInfo info) {
        try {
            // the stream url carries its expiry time in seconds
            String expireStr = info.url.substring(info.url.indexOf("expire=") + 7, info.url.indexOf("&"));
            if (new Date().getTime() / 1000 > Long.valueOf(expireStr).longValue()) {
                markTaskWaiting(info);
                resolveStreamUrl(info);
                return;
            }
            updateTaskStatus(info);
        } catch (Exception e) {
            updateTaskStatus(info);
        }
    }

    /**
     * Does nothing before the first onResume. Otherwise it reloads when either the video list or
     * the recommendation list is empty. The reload is asynchronous, so the expand or collapse
     * below applies to the groups already on screen.
     */
    private void refreshListIfNeeded() {
        if (!this.initialLoad) {
            if (this.allVideos.size() == 0 || this.recommendItems.size() == 0) {
                loadLocalLists();
            }
            if (this.listView != null && this.adapter.getGroupCount() > 0) {
                if (this.allVideos.size() == 0) {
                    this.listView.expandGroup(this.adapter.getGroupCount() - 1);
                } else {
                    this.listView.collapseGroup(this.adapter.getGroupCount() - 1);
                }
            }
        }
    }

    /**
     * Debounced to one accepted call per 1000 ms and run only while resumed. The storage import
     * runs on a worker thread. On success it closes its dialog and posts what -2, which makes the
     * handler show loading and reload the lists.
     */
    private synchronized void startDownloadSession() {
        if (System.currentTimeMillis() - this.lastClickTime >= 1000) {
            this.lastClickTime = System.currentTimeMillis();
            if (!this.updatingStream && this.resumed) {
                this.updatingStream = true;
                final Dialog loading = createLoadingDialog();
                loading.show();
                ThreadUtils.scheduleNow(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            DownloadManager2.getInstance().importFromStorage(DownloadFragment2.this.getActivity(), new DownloadManager2.SuccessCallback() {
                                @Override
                                public void onSuccess() {
                                    if (loading != null && loading.isShowing()) {
                                        loading.dismiss();
                                    }
                                    Message message = Message.obtain();
                                    message.what = -2;
                                    DownloadFragment2.this.messageHandler.sendMessage(message);
                                }
                            });
                        } catch (Exception e) {
                            DownloadFragment2.this.updatingStream = false;
                        }
                    }
                });
            }
        }
    }

    /**
     * Copies status, name, download url, youtube id and file path into the task object the service
     * receives.
     */
    private DownloadInfo toDownloadTask(DownloadVideoBean bean) {
        DownloadInfo task = new DownloadInfo();
        task.status = bean.downStatus;
        task.name = bean.fileName;
        task.url = bean.downUrl;
        task.youtubeId = bean.getYoutubeId();
        task.path = bean.address;
        return task;
    }

    /**
     * The first button only toggles the group. The second logs 3 when collapsing or 4 when
     * expanding (group positions 0 to 2 are logged as 1 to 3) and then toggles. The third plays
     * the first item with status 8 in the group: in mode 3 with audioTracks when the page name
     * equals config value 461, otherwise in mode 4 with videoTracks.
     */
    @Override
    public void onGroupClick(View v, int groupPosition, boolean isExpanded) {
        if (v.getId() == R.id.btn_aLh9) {
            if (isExpanded) {
                this.listView.collapseGroup(groupPosition);
            } else {
                this.listView.expandGroup(groupPosition, true);
            }
        } else if (v.getId() == R.id.iv_aNL4) {
            if (groupPosition == 0) {
                if (isExpanded) {
                    DownloadLogger.noopIntsAndText(this.sourceType, 1, 3, 1, "");
                } else {
                    DownloadLogger.noopIntsAndText(this.sourceType, 1, 4, 1, "");
                }
            } else if (groupPosition == 1) {
                if (isExpanded) {
                    DownloadLogger.noopIntsAndText(this.sourceType, 1, 3, 2, "");
                } else {
                    DownloadLogger.noopIntsAndText(this.sourceType, 1, 4, 2, "");
                }
            } else if (groupPosition == 2) {
                if (isExpanded) {
                    DownloadLogger.noopIntsAndText(this.sourceType, 1, 3, 3, "");
                } else {
                    DownloadLogger.noopIntsAndText(this.sourceType, 1, 4, 3, "");
                }
            }
            if (isExpanded) {
                this.listView.collapseGroup(groupPosition);
            } else {
                this.listView.expandGroup(groupPosition, true);
            }
        } else if (v.getId() == R.id.ll_aQS5) {
            if (groupPosition == 0) {
                DownloadLogger.noopIntsAndText(this.sourceType, 1, 2, 1, "");
            } else if (groupPosition == 1) {
                DownloadLogger.noopIntsAndText(this.sourceType, 1, 2, 2, "");
            } else if (groupPosition == 2) {
                DownloadLogger.noopIntsAndText(this.sourceType, 1, 2, 3, "");
            }
            DownPageBean page = this.pageList.get(groupPosition);
            String url = "";
            int targetId = 0;
            if (page.name.equals(ConfigHelper.getInstance().getConfigValue(461))) {
                List<DownPageItemBean> pageItems = page.downPageItemList;
                LogInitializer.resetState(0);
                for (DownPageItemBean pageItem : pageItems) {
                    DownloadVideoBean fileDb = pageItem.downVideoBean;
                    if (fileDb.getDownStatus() == 8) {
                        url = fileDb.getAddress();
                        targetId = (int) fileDb.getId();
                        break;
                    }
                }
                // The id is cast to int, and both an empty address and an id of 0 mean nothing
                // playable was found.
                if (!TextUtils.isEmpty(url) && targetId != 0) {
                    UIHelper.playStreamWithAds(this.activity, url, 3, targetId, 24, 106, 3, this.audioTracks);
                }
            } else {
                for (DownPageItemBean pageItem2 : page.downPageItemList) {
                    DownloadVideoBean fileDb2 = pageItem2.downVideoBean;
                    if (fileDb2.getDownStatus() == 8) {
                        url = fileDb2.getAddress();
                        targetId = (int) fileDb2.getId();
                        break;
                    }
                }
                if (!TextUtils.isEmpty(url) && targetId != 0) {
                    UIHelper.playStreamWithAds(this.activity, url, 4, targetId, 24, 106, 6, this.videoTracks);
                }
            }
        }
    }

    /**
     * Requests one page of 20 sections and takes open_mode_value from the first section whose
     * secname, or failing that whose name, contains or case-insensitively equals a string from
     * ConfigHelper.decryptAes. loadSongSheet is then called either way; if nothing matched,
     * topTrackId is still empty and that call returns at once. Failures and empty results are
     * ignored.
     */
    private void findTopTrackId() {
        ApiRequests.postPagedWithFlag(1, 20, new ApiCallback2() {
            @Override
            public void onSuccess(int i, String str) {
                SectionListBean bean = JsonUtils.fromJson(str, SectionListBean.class);
                List<SectionBean> list = bean.data;
                if (list != null && list.size() != 0) {
                    for (SectionBean item : bean.data) {
                        if (!TextUtils.isEmpty(item.secname) && (item.secname.contains(ConfigHelper.decryptAes("", "")) || item.secname.equalsIgnoreCase(ConfigHelper.decryptAes("", "")))) {
                            DownloadFragment2.this.topTrackId = item.open_mode_value;
                            break;
                        } else if (!TextUtils.isEmpty(item.name) && (item.name.contains(ConfigHelper.decryptAes("", "")) || item.name.equalsIgnoreCase(ConfigHelper.decryptAes("", "")))) {
                            DownloadFragment2.this.topTrackId = item.open_mode_value;
                            break;
                        }
                    }
                    DownloadFragment2.this.loadSongSheet();
                }
            }

            @Override
            public void onFailure(int i, String str) {
            }
        });
    }

    /**
     * Returns immediately without a topTrackId. On success it replaces songsInfo and clears
     * recommendItems so the page is rebuilt. It then rebuilds pageList directly rather than
     * through refreshPages, because loadPageData would start another fetch. The recommend page is
     * placed last; it is opened when there are no videos and collapsed otherwise. A response with
     * null data changes nothing.
     */
    private void loadSongSheet() {
        if (!TextUtils.isEmpty(this.topTrackId)) {
            ApiRequests.postNonEmptyString(this.topTrackId, new ApiCallback2() {
                @Override
                public void onSuccess(int i, String str) {
                    SongSheetResultBean bean = JsonUtils.fromJson(str, SongSheetResultBean.class);
                    DownloadFragment2.this.songSheet = bean.data;
                    if (DownloadFragment2.this.songSheet != null) {
                        DownloadFragment2.this.songsInfo.clear();
                        List<SongInfoBean> songs = DownloadFragment2.this.songSheet.songs_info;
                        if (songs != null) {
                            DownloadFragment2.this.songsInfo.addAll(songs);
                        }
                        DownloadFragment2.this.recommendItems.clear();
                        DownPageBean recomPage = DownloadFragment2.this.buildRecommendPage();
                        DownloadFragment2.this.pageList.clear();
                        DownloadFragment2.this.mergeVideoLists();
                        DownloadFragment2.this.appendVideoPages();
                        if (DownloadFragment2.this.allVideos.size() == 0) {
                            DownloadFragment2.this.pageList.add(DownloadFragment2.this.noDataPage);
                        }
                        DownloadFragment2.this.pageList.add(recomPage);
                        DownloadFragment2.this.adapter.notifyDataSetChanged();
                        if (DownloadFragment2.this.allVideos.size() == 0) {
                            if (DownloadFragment2.this.listView != null && DownloadFragment2.this.adapter.getGroupCount() > 0) {
                                DownloadFragment2.this.listView.expandGroup(DownloadFragment2.this.adapter.getGroupCount() - 1);
                                return;
                            }
                            return;
                        } else if (DownloadFragment2.this.listView != null && DownloadFragment2.this.adapter.getGroupCount() > 0) {
                            DownloadFragment2.this.listView.collapseGroup(DownloadFragment2.this.adapter.getGroupCount() - 1);
                            return;
                        } else {
                            return;
                        }
                    }
                }

                @Override
                public void onFailure(int i, String str) {
                }
            });
        }
    }

    /**
     * Loads stream info on the io scheduler and handles the result on the main thread. The first
     * audio or video stream's url is used, depending on isAudio. Both the success and the error
     * consumer set status 1 and push it to the list, so on failure the task keeps its old url. If
     * the chosen stream list is empty, get(0) throws, and RxJava passes that exception to the
     * error consumer.
     */
    private void resolveStreamUrl(final DownloadInfo downloadInfo) {
        StreamInfoLoader.getStreamInfo(0, NewPlayerConstants.text + DownloadManager2.getInstance().stripExtension(downloadInfo.youtubeId), true).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<StreamInfo>() {
            @Override
            public void accept(@NonNull StreamInfo streamInfo) throws Exception {
                if (downloadInfo.isAudio) {
                    Stream stream = (AudioStream) streamInfo.getAudioStreams().get(0);
                    downloadInfo.url = stream.getContent();
                } else {
                    Stream stream = (VideoStream) streamInfo.getVideoStreams().get(0);
                    downloadInfo.url = stream.getContent();
                }
                downloadInfo.status = 1;
                DownloadFragment2.this.updateTaskStatus(downloadInfo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                DownloadInfo downloadInfo2 = downloadInfo;
                downloadInfo2.status = 1;
                DownloadFragment2.this.updateTaskStatus(downloadInfo2);
            }
        });
    }

    /**
     * Returns without querying when write-external-storage permission is missing. Otherwise both
     * lists are queried off the UI thread, then applied and the loading dialog closed on the UI
     * thread.
     */
    private void loadLocalLists() {
        if (!PermissionManager.isPermissionGranted(this.activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            return;
        }
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                final List<DownloadVideoBean> downloadedList = MediaListUtils.getDownloadedItems();
                final List<DownloadVideoBean> pendingList = MediaListUtils.getNotDownloadedItems();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DownloadFragment2.this.updateLocalLists(downloadedList, pendingList);
                        DownloadFragment2.this.dismissLoadingDialog();
                    }
                });
            }
        });
    }

    @Override
    protected void onFirstLoad() {
    }

    /**
     * Appends the recommend page only when the id, the sheet and the items are all present.
     * Otherwise it starts a fetch: sections first when there is no id yet, else the song sheet.
     * Both fetches re-add the page when they finish.
     */
    private void loadPageData() {
        if (!TextUtils.isEmpty(this.topTrackId) && this.songSheet != null && this.recommendItems.size() > 0) {
            DownPageBean bean = buildRecommendPage();
            this.pageList.add(bean);
        } else if (TextUtils.isEmpty(this.topTrackId)) {
            findTopTrackId();
        } else {
            loadSongSheet();
        }
    }

    /**
     * Sends the task to the service with ACTION_DELETE. From Android O, starting a service from
     * the background requires startForegroundService, and the service must then call
     * startForeground.
     */
    private void startDownloadService(DownloadVideoBean bean) {
        DownloadInfo task = toDownloadTask(bean);
        Intent intent = new Intent(getActivity(), DownloadService.class);
        intent.setAction(DownloadService.ACTION_DELETE);
        intent.putExtra(ConfigHelper.decryptAes("", ""), task);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.activity.startForegroundService(intent);
        } else {
            this.activity.startService(intent);
        }
    }

    /**
     * Removes the row from its page and refreshes the adapter first, so the row disappears right
     * away. Then it drops the task from LocalCache, asks the service to delete it and has the
     * presenter delete the record. allVideos and the track lists still hold the item until the
     * next reload.
     */
    private void removeDownloadItem(int groupIndex, int childIndex, boolean isLast) {
        List<DownPageItemBean> downItemBeans = this.pageList.get(groupIndex).downPageItemList;
        DownPageItemBean itemBean = downItemBeans.get(childIndex);
        DownloadVideoBean fileBean = itemBean.downVideoBean;
        downItemBeans.remove(itemBean);
        this.adapter.notifyDataSetChanged();
        DownloadLogger.noopIntsAndText(this.sourceType, 1, 23, 5, "");
        LocalCache.getInstance().removeDownloadTask(fileBean.getYoutubeId());
        startDownloadService(fileBean);
        this.presenter.deleteRecord(fileBean);
    }

    @Override
    public void onStarted() {
    }

    /**
     * The group index selects the card type and the dialog, which relies on groupByType returning
     * the groups in a fixed order. Group 0 gets card type 1 and the edit dialog with 2, group 1
     * gets card type 2 and the edit dialog with 3, and group 2 gets card type 3 and the file
     * dialog at the child position. Other groups are ignored.
     */
    private void onDownloadAction(int groupIndex, int childIndex, boolean isLast) {
        DownloadVideoBean fileBean = this.pageList.get(groupIndex).downPageItemList.get(childIndex).downVideoBean;
        if (groupIndex == 0) {
            PrefsStore.putPref(AppUiUtils.getAppContext(), Constants.PREF_KEY_FLAG_X, true);
            PrefsStore.putPref(AppUiUtils.getAppContext(), Constants.PREF_KEY_CARD_TYPE, 1);
            PrefsStore.putPref(AppUiUtils.getAppContext(), Constants.PREF_KEY_FLAG_Y, true);
            CardInfoBean bean = new CardInfoBean();
            bean.source = this.sourceType;
            bean.pagetype = 1;
            bean.cardtype = 1;
            bean.name = fileBean.fileName;
            this.presenter.showEditDialog(bean, fileBean, 106, 2);
        } else if (groupIndex == 1) {
            PrefsStore.putPref(AppUiUtils.getAppContext(), Constants.PREF_KEY_FLAG_X, true);
            PrefsStore.putPref(AppUiUtils.getAppContext(), Constants.PREF_KEY_CARD_TYPE, 0);
            PrefsStore.putPref(AppUiUtils.getAppContext(), Constants.PREF_KEY_FLAG_Y, true);
            CardInfoBean bean2 = new CardInfoBean();
            bean2.source = this.sourceType;
            bean2.pagetype = 1;
            bean2.cardtype = 2;
            bean2.name = fileBean.fileName;
            this.presenter.showEditDialog(bean2, fileBean, 106, 3);
        } else if (groupIndex == 2) {
            PrefsStore.putPref(AppUiUtils.getAppContext(), Constants.PREF_KEY_FLAG_X, false);
            PrefsStore.putPref(AppUiUtils.getAppContext(), Constants.PREF_KEY_CARD_TYPE, 0);
            PrefsStore.putPref(AppUiUtils.getAppContext(), Constants.PREF_KEY_FLAG_Y, true);
            CardInfoBean bean3 = new CardInfoBean();
            bean3.source = this.sourceType;
            bean3.pagetype = 1;
            bean3.cardtype = 3;
            bean3.name = fileBean.fileName;
            this.presenter.showFileDialog(bean3, fileBean, childIndex, 106);
        }
    }

    /**
     * Created with the no-argument Handler constructor in onActivityCreated, so it uses the main
     * looper and its messages are handled on the UI thread.
     */
    private class DownloadHandler extends Handler {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case -2:
                    DownloadFragment2.this.showLoading();
                    DownloadFragment2.this.loadLocalLists();
                    return;
                case -1:
                    DownloadFragment2.this.loadLocalLists();
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Logs the click with the group position mapped to 1 to 3 and shows the progress dialog.
     * playVideo then runs off the UI thread because it may write to the database.
     */
    private void playDownloadItem(final int groupIndex, final int childIndex, boolean onlyDownloaded) {
        final DownloadVideoBean bean = this.pageList.get(groupIndex).downPageItemList.get(childIndex).downVideoBean;
        if (groupIndex == 0) {
            DownloadLogger.noopIntsAndText(this.sourceType, 1, 1, 1, bean.fileName);
        } else if (groupIndex == 1) {
            DownloadLogger.noopIntsAndText(this.sourceType, 1, 1, 2, bean.fileName);
        } else if (groupIndex == 2) {
            DownloadLogger.noopIntsAndText(this.sourceType, 1, 1, 3, bean.fileName);
        }
        this.progressPopup.show();
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                playVideo(groupIndex, childIndex, bean);
            }
        });
    }

    /**
     * Clears every derived list before filling them, so each call fully replaces the earlier
     * state. Pending items go ahead of downloaded ones in allVideos. Each id loses its last three
     * characters for idPrefixes; for example, "abcdef" becomes "abc". The three track lists come
     * only from downloaded items. All groups are expanded only on the first non-empty load, and
     * the storage bar is refreshed after every load.
     */
    private void updateLocalLists(List<DownloadVideoBean> downloadedList, List<DownloadVideoBean> pendingList) {
        boolean shouldExpand = true;
        if (this.noDataPage == null) {
            this.noDataPage = new DownPageBean();
            this.noDataPage.viewType = DownPageBean.TYPE_NODATA;
            this.noDataPage.downPageItemList = new ArrayList<>();
        }
        this.pageList.clear();
        this.allVideos.clear();
        this.cachedVideos.clear();
        this.pendingVideos.clear();
        this.idPrefixes.clear();
        this.downloadTracks.clear();
        this.audioTracks.clear();
        this.videoTracks.clear();
        if (downloadedList.size() > 0 || pendingList.size() > 0) {
            this.cachedVideos.addAll(downloadedList);
            this.pendingVideos.addAll(pendingList);
            this.allVideos.addAll(this.pendingVideos);
            this.allVideos.addAll(this.cachedVideos);
            for (DownloadVideoBean item : this.allVideos) {
                String youtubeId = item.getYoutubeId();
                if (!TextUtils.isEmpty(youtubeId)) {
                    this.idPrefixes.add(youtubeId.substring(0, youtubeId.length() - 3));
                }
            }
            List<DownloadVideoBean> videos = MediaListUtils.filterDownloadedVideos(this.cachedVideos);
            List<DownloadVideoBean> audios = MediaListUtils.filterDownloadedAudios(this.cachedVideos);
            List<DownloadVideoBean> streams = MediaListUtils.filterDownloadedStreams(this.cachedVideos);
            this.downloadTracks.addAll(this.presenter.toTaskList(videos));
            this.audioTracks.addAll(this.presenter.toTaskList(audios));
            this.videoTracks.addAll(this.presenter.toTaskList(streams));
            if (!this.firstLoad) {
                shouldExpand = false;
            } else {
                this.firstLoad = false;
            }
        } else {
            shouldExpand = false;
        }
        refreshPages();
        if (shouldExpand) {
            expandAllGroups();
        }
        updateStorageInfo();
    }

    /**
     * Opens every group by index, from 0 to the adapter's current group count.
     */
    private void expandAllGroups() {
        int groupCount = this.adapter.getGroupCount();
        for (int index = 0; index < groupCount; index++) {
            if (this.listView != null) {
                this.listView.expandGroup(index);
            }
        }
    }

    /**
     * The refresh-done action shows loading, reloads and shows a toast. The sort actions re-run
     * refreshPages only when the sort status actually changes. The show-info action passes the
     * current sort status, the show-all flag and the source to the info dialog.
     */
    private void handleAction(Context context, Intent intent) {
        if (EventCodes.ACTION_REFRESH_DONE.equals(intent.getAction())) {
            showLoading();
            loadLocalLists();
            ToastUtils.showShortToast(AppUiUtils.getStringById(R.string.refresh_success));
        } else if (EventCodes.ACTION_SORT_BY_TIME.equals(intent.getAction())) {
            if (this.sortStatus != 101) {
                this.sortStatus = 101;
                refreshPages();
            }
        } else if (EventCodes.ACTION_SORT_BY_NAME.equals(intent.getAction())) {
            if (this.sortStatus != 102) {
                this.sortStatus = 102;
                refreshPages();
            }
        } else if (EventCodes.ACTION_TOGGLE_ALL.equals(intent.getAction())) {
            // Flips the flag, so each toggle action switches between all items and
            // downloaded-only.
            this.showAllTask ^= true;
            refreshPages();
        } else if (EventCodes.ACTION_STOP_ALL.equals(intent.getAction())) {
            this.presenter.stopAllTasks();
        } else if (EventCodes.ACTION_START_ALL.equals(intent.getAction())) {
            this.presenter.startAllTasks();
        } else if (EventCodes.ACTION_OPEN_HELP.equals(intent.getAction())) {
            UIHelper.openHelpPage(this.activity);
        } else if (EventCodes.ACTION_SHOW_INFO.equals(intent.getAction())) {
            SongListConfigBean bean = new SongListConfigBean();
            bean.sortStatus = this.sortStatus;
            bean.isShowAllTask = this.showAllTask;
            bean.source = this.sourceType;
            this.presenter.showInfoDialog(bean);
        } else if (EventCodes.ACTION_REFRESH.equals(intent.getAction())) {
            refreshListIfNeeded();
        }
    }

    /**
     * On connect, the binder is wrapped in a Messenger and a what 2 message is sent with this
     * fragment's handler as replyTo, so the service can send messages back to it. A send failure
     * is only printed, and a disconnect is ignored.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            DownloadFragment2.this.serviceMessenger = new Messenger(iBinder);
            Message msg = new Message();
            msg.what = 2;
            msg.replyTo = new Messenger(DownloadFragment2.this.messageHandler);
            try {
                DownloadFragment2.this.serviceMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };

    /**
     * Does the same import as startDownloadSession, but it has no debounce and no resumed check.
     * It uses this.activity rather than getActivity().
     */
    private synchronized void startPlayerSession() {
        if (!this.downloadBusy) {
            this.downloadBusy = true;
            final Dialog loading = createLoadingDialog();
            loading.show();
            ThreadUtils.scheduleNow(new Runnable() {
                @Override
                public void run() {
                    try {
                        DownloadManager2.getInstance().importFromStorage(DownloadFragment2.this.activity, new DownloadManager2.SuccessCallback() {
                            @Override
                            public void onSuccess() {
                                if (loading != null && loading.isShowing()) {
                                    loading.dismiss();
                                }
                                Message message = Message.obtain();
                                message.what = -2;
                                DownloadFragment2.this.messageHandler.sendMessage(message);
                            }
                        });
                    } catch (Exception e) {
                        DownloadFragment2.this.downloadBusy = false;
                    }
                }
            });
        }
    }

    /**
     * Adds nothing when there are no videos. Otherwise it groups either all videos or only
     * downloaded ones, depending on showAllTask.
     */
    private void appendVideoPages() {
        if (this.allVideos.size() != 0) {
            if (this.showAllTask) {
                List<DownPageBean> groups = this.presenter.groupByType(this.allVideos);
                this.pageList.addAll(groups);
                return;
            }
            List<DownPageBean> groups2 = this.presenter.groupByType(this.cachedVideos);
            this.pageList.addAll(groups2);
        }
    }

    /**
     * Sorts a copy of the pending items and the downloaded list separately, then rebuilds
     * allVideos as pending followed by downloaded. This keeps pending items first whatever the
     * sort order. The playlists are sorted the same way, and the sort status is saved only when
     * there are items.
     */
    private void mergeVideoLists() {
        if (this.allVideos.size() != 0) {
            List<DownloadVideoBean> unsorted = new ArrayList<>();
            unsorted.addAll(this.pendingVideos);
            this.presenter.sortLocal(this.sortStatus, unsorted);
            this.presenter.sortLocal(this.sortStatus, this.cachedVideos);
            this.allVideos.clear();
            this.allVideos.addAll(unsorted);
            this.allVideos.addAll(this.cachedVideos);
            this.presenter.sortTasks(this.sortStatus, this.downloadTracks);
            this.presenter.sortTasks(this.sortStatus, this.audioTracks);
            this.presenter.sortTasks(this.sortStatus, this.videoTracks);
            PrefsStore.putPref(this.activity, ConfigHelper.decryptAes("", ""), Integer.valueOf(this.sortStatus));
        }
    }

    /**
     * Unbinds only when the earlier bind succeeded, and clears the flag so a second call does
     * nothing.
     */
    private void unbindDownloadService() {
        if (this.serviceBound) {
            this.activity.unbindService(this.serviceConnection);
            this.serviceBound = false;
        }
    }

    /**
     * Updates only the first item in a download-file page whose youtube id matches, setting type 3
     * and the task's status. Nothing happens when info is null or the fragment is not resumed.
     */
    private void updateTaskStatus(DownloadInfo info) {
        if (info != null && this.resumed) {
            for (int i = 0; i < this.pageList.size(); i++) {
                DownPageBean page = this.pageList.get(i);
                if (page.viewType == DownPageBean.TYPE_DOWNFILE) {
                    List<DownPageItemBean> items = page.downPageItemList;
                    for (int j = 0; j < items.size(); j++) {
                        DownloadVideoBean fileBean = items.get(j).downVideoBean;
                        if (fileBean.getYoutubeId().equals(info.youtubeId)) {
                            fileBean.setType(3);
                            fileBean.setDownStatus(info.status);
                            this.adapter.notifyDataSetChanged();
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies one status to every download-file item whose status is not 8. Types 6 and 2 are
     * skipped. Type 1 becomes 7 when the status is 300, and 7 goes back to 1 for any other status;
     * both changes are persisted. Any other type becomes 3 and takes the new status, except that
     * status 2 is kept unless the new status is 300. For example, an item at status 2 stays at 2
     * for 5 but becomes 300 for 300.
     */
    private void updateDownloadStatus(int downstatus) {

        if (!this.resumed) {
            return;
        }

        for (DownPageBean item : this.pageList) {
            if (item.viewType == DownPageBean.TYPE_DOWNFILE) {
                for (DownPageItemBean progress : item.downPageItemList) {
                    DownloadVideoBean videoBean = progress.downVideoBean;
                    if (videoBean.getDownStatus() != 8) {
                        int type = videoBean.type;
                        if (type == 6 || type == 2) {
                            continue;
                        }
                        if (type == 1 || type == 7) {
                            if (type == 1) {
                                if (300 == downstatus) {
                                    videoBean.type = 7;
                                    LiteOrmHolder.getInstance().update(videoBean, ConflictAlgorithm.Replace);
                                }
                            } else if (type == 7 && 300 != downstatus) {
                                videoBean.type = 1;
                                LiteOrmHolder.getInstance().update(videoBean, ConflictAlgorithm.Replace);
                            }
                        } else {
                            videoBean.setType(3);
                            if (300 == downstatus) {
                                videoBean.setDownStatus(downstatus);
                            } else {
                                if (videoBean.getDownStatus() != 2) {
                                    videoBean.setDownStatus(downstatus);
                                }
                            }

                        }
                    }

                }
            }
        }

        this.adapter.notifyDataSetChanged();
    }

    /**
     * Updates only the first matching item, and leaves it unchanged if its status is 300.
     * Otherwise it copies total bytes, downloaded bytes, progress and speed, and sets type 3 and
     * status 2.
     */
    private void updateTaskProgress(DownloadInfo info) {
        if (info != null && this.resumed) {
            System.currentTimeMillis();
            for (int i = 0; i < this.pageList.size(); i++) {
                DownPageBean item = this.pageList.get(i);
                if (item.viewType == DownPageBean.TYPE_DOWNFILE) {
                    List<DownPageItemBean> progress = item.downPageItemList;
                    for (int j = 0; j < progress.size(); j++) {
                        DownloadVideoBean fileBean = progress.get(j).downVideoBean;
                        if (fileBean.getYoutubeId().equals(info.youtubeId)) {
                            if (fileBean.getDownStatus() != 300) {
                                fileBean.setType(3);
                                fileBean.setBytes_total(info.totalSize);
                                fileBean.setByte_downed(info.loadingLength);
                                fileBean.setProgress(info.progress);
                                fileBean.setSpeed(info.speed);
                                fileBean.setDownStatus(2);
                                this.adapter.notifyDataSetChanged();
                                return;
                            }
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets type 1 on the first matching item while its url is resolved again. Unlike the status
     * updates, this is not gated by resumed.
     */
    public void markTaskWaiting(DownloadInfo info) {
        for (int i = 0; i < this.pageList.size(); i++) {
            DownPageBean item = this.pageList.get(i);
            if (item.viewType == DownPageBean.TYPE_DOWNFILE) {
                List<DownPageItemBean> progress = item.downPageItemList;
                for (int j = 0; j < progress.size(); j++) {
                    DownloadVideoBean fileBean = progress.get(j).downVideoBean;
                    if (fileBean.getYoutubeId().equals(info.youtubeId)) {
                        fileBean.setType(1);
                        this.adapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Writes progress to the database on a worker thread, updating only the first record whose
     * youtube_id matches. The in-memory list is not touched.
     */
    public void saveTaskProgress(final DownloadInfo info) {
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                ArrayList matched = LiteOrmHolder.getInstance().query(QueryBuilder.create(DownloadVideoBean.class).whereIn("youtube_id", info.youtubeId));
                if (matched != null && matched.size() > 0) {
                    DownloadVideoBean record = (DownloadVideoBean) matched.get(0);
                    record.setProgress(info.progress);
                    record.setByte_downed(info.loadingLength);
                    record.setBytes_total(info.totalSize);
                    LiteOrmHolder.getInstance().update(record, ConflictAlgorithm.Replace);
                }
            }
        });
    }

    /**
     * Closes any progress dialog left open by a play action. A reload is triggered whenever either
     * the video list or the recommendation list is empty; otherwise the adapter is just redrawn
     * with the current data.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.progressPopup != null) {
            this.progressPopup.dismiss();
        }
        this.resumed = true;
        if (this.initialLoad) {
            this.initialLoad = false;
        }
        if (this.allVideos.size() == 0 || this.recommendItems.size() == 0) {
            showLoading();
            loadLocalLists();
            return;
        }
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Clears resumed so that service status and progress updates stop changing the list while it
     * is not visible.
     */
    @Override
    public void onStop() {
        if (this.progressPopup != null) {
            this.progressPopup.dismiss();
        }
        this.resumed = false;
        super.onStop();
    }

    /**
     * Unregisters the receiver, unbinds the service and drops pending delayed messages before
     * setting the handler to null. onEvent checks for that null before posting.
     */
    @Override
    public void onDestroy() {
        LocalBroadcastHelper.unregisterReceiver3(this.actionReceiver);
        unbindDownloadService();
        this.messageHandler.removeCallbacksAndMessages(null);
        this.messageHandler = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.progressPopup != null) {
            this.progressPopup.dismiss();
        }
    }

    /**
     * Needs listView from onCreateView. The adapter receives pageList and idPrefixes by reference,
     * which is why they are later refilled in place.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.sortStatus = ((Integer) PrefsStore.getPref(this.activity, ConfigHelper.decryptAes("", ""), Integer.valueOf(101))).intValue();
        this.presenter = new DownloadListPresenter(this.activity);
        this.adapter = new DownloadExpandableAdapter(this.activity, this.pageList, this);
        this.adapter.setSelectedIds(this.idPrefixes);
        this.listView.setAdapter(this.adapter);
        this.activity2 = getActivity();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Finds the list and the storage views; later methods reach them through these fields.
        View view = inflater.inflate(R.layout.nextexplainrry, container, false);
        this.listView = (ExpandableListView) view.findViewById(R.id.sa_aQp5);
        this.usedSpaceText = (TextView) view.findViewById(R.id.rv_ajM4);
        this.freeSpaceText = (TextView) view.findViewById(R.id.sp_aLk5);
        this.storageProgress = (ProgressBar) view.findViewById(R.id.btn_aGc4);
        this.storageLayout = (LinearLayout) view.findViewById(R.id.ll_aNS0);
        return view;
    }

    /**
     * Runs after onViewCreated in the fragment lifecycle, so the adapter already exists when the
     * source type is set. The handler is created here on the main thread.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            this.keyword = getArguments().getString(ConfigHelper.decryptAes("", ""));
        }
        if (!TextUtils.isEmpty(this.keyword)) {
            this.sourceType = 2;
        }
        this.adapter.setSourceType(this.sourceType);
        LocalBroadcastHelper.registerReceiver(this.actionNames, this.actionReceiver);
        this.progressPopup = new LoadingDialog(this.activity);
        this.messageHandler = new DownloadHandler();
    }

    /**
     * Retry events post a what -1 reload, delayed by 4000 ms for the long retry and 1000 ms for
     * the short one. The two session events start the storage import.
     */
    @Subscribe
    public void onEvent(String value) {
        if (value.equals(Constants.EVENT_RETRY_LONG)) {
            Message msg = Message.obtain();
            msg.what = -1;
            if (this.messageHandler != null) {
                this.messageHandler.sendMessageDelayed(msg, 4000);
            }
        } else if (value.equals(Constants.EVENT_START_PLAYER)) {
            startPlayerSession();
        } else if (value.equals(Constants.EVENT_START_DOWNLOAD)) {
            startDownloadSession();
        } else if (value.equals(Constants.EVENT_RETRY_SHORT)) {
            Message msg = Message.obtain();
            msg.what = -1;
            if (this.messageHandler != null) {
                this.messageHandler.sendMessageDelayed(msg, 1000);
            }
        }
    }

    /**
     * The delete button removes the item, the play area plays it and the action button opens its
     * dialog. Clicks on other views are ignored.
     */
    @Override
    public void onChildClick(View v, int groupPosition, int childPosition, boolean isLastChild) {
        int id = v.getId();
        if (id != R.id.sa_aOH4) {
            if (id == R.id.sp_aHE5) {
                playDownloadItem(groupPosition, childPosition, isLastChild);
            } else if (id == R.id.sp_aqB5) {
                onDownloadAction(groupPosition, childPosition, isLastChild);
            }
            return;
        }
        removeDownloadItem(groupPosition, childPosition, isLastChild);
    }

    /**
     * Reads block counts from StatFs and converts bytes to GB by dividing by 1024 three times; the
     * block count is cast to long before multiplying so the product does not overflow int. For
     * example, 1,000,000 blocks of 4096 bytes give 3.81 GB; 250,000 free blocks give 0.95 GB, so
     * 2.86 GB is used and the bar shows 75. Nothing is shown when storage is not mounted.
     */
    public void updateStorageInfo() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File externalDir = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(externalDir.getPath());
            long blockSize = (long) stat.getBlockSize();
            long totalBlocks = (long) stat.getBlockCount();
            float totalGB = ((((float) (totalBlocks * blockSize)) / 1024.0f) / 1024.0f) / 1024.0f;
            float freeGB = ((((float) (((long) stat.getAvailableBlocks()) * blockSize)) / 1024.0f) / 1024.0f) / 1024.0f;
            float usedGB = totalGB - freeGB;
            try {
                // A different bar drawable is chosen when 0.1 GB or less is free.
                if (((double) freeGB) <= 0.1d) {
                    this.storageProgress.setProgressDrawable(getActivity().getResources().getDrawable(R.drawable.hugeidentifyblow));
                } else {
                    this.storageProgress.setProgressDrawable(getActivity().getResources().getDrawable(R.drawable.meanprofilesmooth));
                }
                // The used fraction is scaled to 0 to 100 and truncated to int.
                int usedPercent = (int) (((usedGB / totalGB) * 100.0f));
                this.storageProgress.setProgress(usedPercent);
                FormatUtils.formatText("", totalGB);
                String usedStr = FormatUtils.formatText("", usedGB);
                String freeStr = FormatUtils.formatText("", freeGB);
                this.usedSpaceText.setText("  " + usedStr + "");
                this.freeSpaceText.setText("  " + freeStr + "");
                this.storageLayout.setVisibility(View.VISIBLE);
            } catch (Exception e) {
            }
        }
    }
}
