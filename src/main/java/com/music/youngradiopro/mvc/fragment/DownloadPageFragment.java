/*
 * Shows the download page as an expandable list of download groups followed by a recommended-songs
 * group, and keeps that list in step with the database, storage scans, broadcasts and
 * download-service updates. initData reads ended and in-progress downloads on a background thread,
 * then setData rebuilds the working lists on the UI thread and dealSortAndShowUI turns them into
 * groups for the adapter. The recommendation group is fetched over the network (home page, then
 * top-track songs) and is always appended last, so the code expands or collapses group count minus
 * one to show or hide it. Local broadcasts and EventBus strings trigger re-sorts, task toggles and
 * reloads, the delayed ones going through DownloadHandler.
 */
package com.music.youngradiopro.mvc.fragment;

import android.Manifest;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.music.youngradiopro.R;
import app.lifecycle.LocalBroadcastHelper;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;
import com.music.youngradiopro.core.download.AudioListUtil;
import com.music.youngradiopro.core.download.DownloadPagePresenter;
import com.music.youngradiopro.core.api.ApiCallback;
import com.music.youngradiopro.core.api.RadioApi;
import com.music.youngradiopro.ui.fragment.JsonParser;
import com.music.youngradiopro.util.LogUtil;
import analytics.ThreadUtils;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.data.DataHolder;
import com.music.youngradiopro.data.bean.CardRequestInfo;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.LocalSong;
import com.music.youngradiopro.data.db.LiteOrmHelper;
import com.music.youngradiopro.downservice.DownloadFileService;
import com.music.youngradiopro.downservice.FileInfo;
import com.music.youngradiopro.localplayer.playmode.PlayModeHelper;
import com.music.youngradiopro.ui.adapter.DownloadAdapter;
import com.music.youngradiopro.mvc.model.DownPageGroup;
import com.music.youngradiopro.mvc.model.DownPageItem;
import com.music.youngradiopro.mvc.model.EditMoreInfo;
import com.music.youngradiopro.mvc.model.HomePageBean;
import com.music.youngradiopro.mvc.model.PageData;
import com.music.youngradiopro.mvc.model.SongInfo;
import com.music.youngradiopro.mvc.model.SongInfoResponse;
import com.music.youngradiopro.mvc.model.SongSheet;
import com.music.youngradiopro.newplayer.util.ExtractorHelper;
import com.music.youngradiopro.ui.dialogs.ProgressLoadingDialog;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.PermissionUtil;
import com.music.youngradiopro.util.PrefUtil;
import com.music.youngradiopro.util.ResourceUtil;
import com.music.youngradiopro.util.SpUtil;
import com.music.youngradiopro.util.StatisticsUtil;
import com.music.youngradiopro.util.StringFormatUtil;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.util.Utility;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.schabi.newpipe.extractor.stream.AudioStream;
import org.schabi.newpipe.extractor.stream.StreamInfo;

public class DownloadPageFragment extends BaseInitialFragment implements DownloadAdapter.ClickListener {
    Unbinder unbinder;
    /**
     * The ids in these BindView annotations are generated resource names; ButterKnife fills the
     * fields in onCreateView, and they stay valid until onDestroyView unbinds them.
     */
    @BindView(R.id.dFmp)
    ProgressBar downProgress;
    @BindView(R.id.diDK)
    TextView tvUsed;
    @BindView(R.id.dkVn)
    TextView tvAvailable;
    @BindView(R.id.dOfZ)
    ExpandableListView expandListview;
    @BindView(R.id.dLbw)
    LinearLayout llBottonView;
    /**
     * Groups handed to the adapter in onViewCreated; it is only cleared and refilled, never
     * reassigned, so the adapter keeps working on this same list object.
     */
    private List<DownPageGroup> mDownPageList = new ArrayList<>();
    /**
     * In-progress downloads followed by ended ones; sortDownData rebuilds it in that order, and
     * its size decides whether the no-data group is shown.
     */
    private List<DownloadVideoBean> allDownDataList = new ArrayList<>();
    /**
     * Ended downloads from AudioListUtil.getEndDownData; the local-song lists below are derived
     * only from this list.
     */
    private List<DownloadVideoBean> endDownDataList = new ArrayList<>();
    /**
     * In-progress downloads from AudioListUtil.getProgressDownData, kept unsorted; sortDownData
     * sorts a copy of it.
     */
    private List<DownloadVideoBean> progressDownDataList = new ArrayList<>();
    /**
     * Download ids with their last three characters cut off, shared with the adapter through
     * setYoutubeIds.
     */
    private List<String> youtobeIdList = new ArrayList<>();
    /**
     * Playlists passed to the local player: video, audio and podcast songs, built from ended
     * downloads by setData and re-sorted by sortDownData.
     */
    private List<LocalSong> videosLocalSongs = new ArrayList<>();
    private List<LocalSong> audiosLocalSongs = new ArrayList<>();
    private List<LocalSong> podcatsLocalSongs = new ArrayList<>();
    /**
     * Created in onViewCreated; sorting, grouping, menus, deletion and pause/start-all all go
     * through it.
     */
    private DownloadPagePresenter downLoadPagePresenter;

    private DownloadAdapter adapter;
    /**
     * Created once by setData and reused; it is added to mDownPageList only when there are no
     * download tasks.
     */
    private DownPageGroup nodataDownPageBean;
    /**
     * Read from the "openSourse" argument; any non-empty value switches source from 1 to 2, and
     * source is sent with every statistics report.
     */
    private String openSourse = "";
    private int source = 1;
    private DownloadHandler mHandler;
    /**
     * Lets setData expand every group only on the first load that has at least one download.
     */
    private boolean isFirstLoad = true;
    /**
     * True between onResume and onStop; the progress and status update methods return early while
     * it is false, and getDate requires it.
     */
    private boolean isOnResume = false;
    /**
     * Cleared by the first onResume; until then getDataForExcep ignores tab-change broadcasts.
     */
    private boolean isFirstOnResume = true;
    /**
     * Holds the result of bindService so unbindServiceDownloadService only unbinds a connection
     * that was made.
     */
    private boolean isConnected = false;
    private LoadingDialog loadSingleDialog;
    private Context context;
    /**
     * 101 sorts by date and 102 by name, per the broadcast actions that set them; restored from
     * SpUtil in onViewCreated and saved back by sortDownData.
     */
    private int sortStatus = 101;
    /**
     * When true the task groups are built from all downloads, otherwise from ended downloads only;
     * the ChangeTaskUI broadcast flips it.
     */
    private boolean isShowAllTask = true;
    private SongSheet songSheetBean;
    private List<SongInfo> songInfoList = new ArrayList<>();
    /**
     * Open-mode value of the top-track section found by getMainInfo; while empty, loadRecomData
     * asks for the home page first.
     */
    private String topTrackId = "";
    /**
     * Items of the recommendation group; createRecomData fills it only when it is empty, so later
     * calls reuse the same items until getToptrackInfo clears it.
     */
    private List<DownPageItem> recomDownPageItemList = new ArrayList<>();
    /**
     * Local broadcast actions this fragment listens for; registered in onActivityCreated and
     * handled in setReceive.
     */
    private String[] actions = {"DownloadPageFra_MainTabChange", "DownloadPageFra_EditMore",
            "DownloadPageFra_Sort_Date", "DownloadPageFra_Sort_Name", "DownloadPageFra_ChangeTaskUI",
            "DownloadPageFra_PauseAllTask", "DownloadPageFra_StartAllTask", "DownloadPageFra_BatchOperation",
            "DownloadPageFra_Refresh"
    };
    /**
     * Forwards every registered local broadcast to setReceive after logging its action.
     */
    private BroadcastReceiver localReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.e("[Akwp] 收到本地广播: " + intent.getAction());
            setReceive(context, intent);
        }
    };
    /**
     * Dispatches on the intent action; actions outside the registered set fall through all
     * branches and do nothing.
     */
    private void setReceive(Context context, Intent intent) {
        if ("DownloadPageFra_Refresh".equals(intent.getAction())){
            // Refresh shows the progress dialog first; initData dismisses it after the reload or
            // straight away when the storage permission is missing.
            showProgressDialog();
            initData();
            ToastUtil.show(ResourceUtil.getString(R.string.refresh_success));
        }
        else if ("DownloadPageFra_Sort_Date".equals(intent.getAction())){
            // Re-sorting is skipped when the chosen order is already active, so repeated taps cost
            // nothing.
            if (sortStatus != 101) {
                sortStatus = 101;
                dealSortAndShowUI();
            }
        }
        else if ("DownloadPageFra_Sort_Name".equals(intent.getAction())){
            if (sortStatus != 102) {
                sortStatus = 102;
                dealSortAndShowUI();
            }
        }
        else if ("DownloadPageFra_ChangeTaskUI".equals(intent.getAction())){
            // Switches between showing all tasks and only ended ones, then rebuilds the groups
            // from the current lists without reloading the database.
            isShowAllTask = ! isShowAllTask;
            dealSortAndShowUI();
        }
        else if ("DownloadPageFra_PauseAllTask".equals(intent.getAction())){
            downLoadPagePresenter.pauseAll();
        }
        else if ("DownloadPageFra_StartAllTask".equals(intent.getAction())){
            downLoadPagePresenter.startAll();
        }
        else if ("DownloadPageFra_BatchOperation".equals(intent.getAction())){
            UIHelper.openBatchOperation(mActivity);
        }
        else if ("DownloadPageFra_EditMore".equals(intent.getAction())){
            // Packs the current sort order, task filter and source so the presenter's edit menu
            // can show the matching state.
            EditMoreInfo editMoreInfo = new EditMoreInfo();
            editMoreInfo.sortStatus = sortStatus;
            editMoreInfo.isShowAllTask = isShowAllTask;
            editMoreInfo.source = source;
            downLoadPagePresenter.showEditMore(editMoreInfo);
        }
        else if ("DownloadPageFra_MainTabChange".equals(intent.getAction())){
            // A main-tab change reloads only when data or recommendations are missing, then
            // adjusts the last group.
            getDataForExcep();
        }

    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void setViewText() {
    }

    /**
     * Guards setScanStart: set on entry and cleared only when importFromStorage throws, so a
     * storage import starts at most once unless a call fails.
     */
    private boolean  isCheck=false;
    /**
     * Imports files from storage on a background thread behind a progress dialog, then posts
     * message -2 so the handler reloads the list on its own thread.
     */
    private synchronized   void setScanStart(){
        if (!isCheck){
            isCheck=true;
          final   ProgressLoadingDialog progressDialog  = createProgressDialog();
            progressDialog.show();
            ThreadUtils.runOnBackground(new Runnable() {
                @Override
                public void run() {
                    try {
                        com.music.youngradiopro.util.DownloadManager2.getInstance().importFromStorage(mActivity, new com.music.youngradiopro.util.DownloadManager2.SuccessCallback() {
                            @Override
                            public void onSuccess() {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                Message message = Message.obtain();
                                message.what = -2;
                                // mHandler is null after onDestroy, so a late import result is
                                // dropped instead of reloading a destroyed fragment.
                                if (mHandler != null){
                                    mHandler.sendMessage(message);
                                }

                            }
                        });

                    } catch (Exception e) {
                        // Clearing the flag on failure lets the next "onDownLoadListScanStart"
                        // event try the import again.
                        isCheck = false;
                    }
                }
            });
        }

    }
    /**
     * Guards for getDate: isCheckMe works like isCheck, and isCheckTime records the last call to
     * debounce them.
     */
    private boolean  isCheckMe=false;
    private long   isCheckTime=0;

    /**
     * Same storage import as setScanStart, run with getActivity(), but only while the fragment is
     * resumed and never within 1000 ms of the previous call.
     */
    private synchronized  void getDate(){
        // The timestamp is updated before the other checks, so even a call rejected for not being
        // resumed restarts the 1000 ms window.
        if ( (System.currentTimeMillis()-isCheckTime)<1000){
            return;
        }
        isCheckTime  = System.currentTimeMillis();
        if ( isCheckMe==false && isOnResume){
            isCheckMe=true;
            final  ProgressLoadingDialog progressDialog   = createProgressDialog();
            progressDialog.show();
            ThreadUtils.runOnBackground(new Runnable() {
                @Override
                public void run() {
                    try {
                        com.music.youngradiopro.util.DownloadManager2.getInstance().importFromStorage(getActivity(), new com.music.youngradiopro.util.DownloadManager2.SuccessCallback() {
                            @Override
                            public void onSuccess() {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }


                                Message message  = Message.obtain();
                                message.what= -2;
                                if (mHandler != null){
                                    mHandler.sendMessage(message );
                                }

                            }
                        });

                    } catch (Exception e) {
                        isCheckMe = false;
                    }
                }
            });
        }
    }
    /**
     * Set when the download service connects and used to send it the reply messenger.
     */
    private Messenger mServiceMessenger;
    /**
     * Loads the top-track song list and rebuilds the groups with the recommendation group last;
     * does nothing until getMainInfo has found topTrackId.
     */
    private void getToptrackInfo(){
        if (TextUtils.isEmpty(topTrackId)){
            return ;
        }
        RadioApi.getTopTrackSongs(topTrackId, new ApiCallback() {
            @Override
            public void onSuccess(int code, String json) {
                SongInfoResponse response = JsonParser.fromJson(json, SongInfoResponse.class);
                songSheetBean = response.data;
                if (songSheetBean != null){
                    // Songs are copied into songInfoList and recomDownPageItemList is cleared so
                    // createRecomData builds fresh items from them.
                    songInfoList.clear();
                    List<SongInfo> songs = songSheetBean.songs_info;
                    if (songs!= null){
                        songInfoList.addAll(songs);
                    }
                    recomDownPageItemList.clear();
                    DownPageGroup downPageGroup = createRecomData();
                    // Groups are rebuilt here directly instead of through dealSortAndShowUI, whose
                    // loadRecomData would request the songs again whenever the recommendation list
                    // is empty.
                    mDownPageList.clear();
                    sortDownData();
                    showDownTaskUI();
                    if (allDownDataList.size() == 0) {
                        mDownPageList.add(nodataDownPageBean);
                    }
                    mDownPageList.add(downPageGroup);
                    adapter.notifyDataSetChanged();
                    // With no downloads the recommendation group, now the last one, is opened;
                    // otherwise it is folded so the download groups stay in view.
                    if (allDownDataList.size() == 0) {
                        if (expandListview != null  && adapter.getGroupCount() > 0) {
                            expandListview.expandGroup(adapter.getGroupCount() - 1);
                        }

                    }else{
                        if (expandListview != null  && adapter.getGroupCount() > 0) {
                            expandListview.collapseGroup(adapter.getGroupCount() - 1);
                        }

                    }
                }
            }
            @Override
            public void onFailed(int code, String json) {
            }
        });
    }

    /**
     * Fetches the first home page of 20 sections, picks the top-track section and then loads its
     * songs.
     */
    private void getMainInfo(){
        RadioApi.getHomePage(1, 20, new ApiCallback() {
            @Override
            public void onSuccess(int code, String json) {
                HomePageBean homePageBean = JsonParser.fromJson(json, HomePageBean.class);
                List<PageData> data = homePageBean.data;
                if (data == null || data.size() == 0){
                    return;
                }
                for (PageData pageData : homePageBean.data) {
                    // The first section whose secname or name matches wins; equalsIgnoreCase adds
                    // matches that differ only in case, such as a name "top track", which contains
                    // does not catch.
                    if (!TextUtils.isEmpty(pageData.secname) &&  (pageData.secname.contains("toptrack_songs") || pageData.secname.equalsIgnoreCase("toptrack_songs"))){
                        topTrackId = pageData.open_mode_value;
                        break;
                    }else if (!TextUtils.isEmpty(pageData.name) &&  (pageData.name.contains("Top Track") || pageData.name.equalsIgnoreCase("Top Track"))){
                        topTrackId = pageData.open_mode_value;
                        break;
                    }
                }
                // Called even when no section matched; getToptrackInfo then returns at once
                // because topTrackId is still empty.
                getToptrackInfo();
            }
            @Override
            public void onFailed(int code, String json) {

            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments are optional; without them openSourse stays empty and source remains 1.
        if (getArguments() != null) {
            openSourse = getArguments().getString("openSourse");
        }
        if (!TextUtils.isEmpty(openSourse)) {
            source = 2;
        }
        // adapter already exists here because onViewCreated runs before onActivityCreated in the
        // fragment lifecycle.
        adapter.setSource(source);
        LocalBroadcastHelper.registerReceiver(actions, localReceiver);
        loadSingleDialog = new LoadingDialog(mActivity);
        // Created on the UI thread, so messages posted from background import callbacks or the
        // service are handled on the UI thread.
        mHandler = new DownloadHandler();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the page layout and binds the annotated views; unbinder is released in
        // onDestroyView.
        View view = inflater.inflate(R.layout.p2network_rects, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restores the saved sort order, defaulting to 101 (date) when none was stored.
        sortStatus = (int) SpUtil.get(mActivity, "sortStatus", 101);
        downLoadPagePresenter = new DownloadPagePresenter(mActivity);
        // The adapter receives mDownPageList and this fragment as its click listener, so group and
        // child clicks come back to the methods below.
        adapter = new DownloadAdapter(mActivity, mDownPageList, this);
        adapter.setYoutubeIds(youtobeIdList);
        expandListview.setAdapter(adapter);
        context = getActivity();
    }

    @Override
    public void onGroupViewClickListener(View view, int groupIndex, boolean isExpanded) {
        if (view.getId() == R.id.dkRV) {
            if (isExpanded) {
                expandListview.collapseGroup(groupIndex);
            } else {
                expandListview.expandGroup(groupIndex, true);
            }
        } else if (view.getId() == R.id.dlSx) {
            if (groupIndex == 0) {
                if (isExpanded) {
                    // Statistics use action 3 when a group is being collapsed and 4 when expanded,
                    // and groups 0, 1 and 2 are reported as 1, 2 and 3; other indices are not
                    // reported.
                    StatisticsUtil.report(source, 1, 3, 1, "");
                } else {
                    StatisticsUtil.report(source, 1, 4, 1, "");
                }
            } else if (groupIndex == 1) {
                if (isExpanded) {
                    StatisticsUtil.report(source, 1, 3, 2, "");
                } else {
                    StatisticsUtil.report(source, 1, 4, 2, "");
                }
            } else if (groupIndex == 2) {
                if (isExpanded) {
                    StatisticsUtil.report(source, 1, 3, 3, "");
                } else {
                    StatisticsUtil.report(source, 1, 4, 3, "");
                }
            }
            if (isExpanded) {
                expandListview.collapseGroup(groupIndex);
            } else {
                expandListview.expandGroup(groupIndex, true);
            }
        } else if (view.getId() == R.id.dOLs) {
            if (groupIndex == 0) {
                StatisticsUtil.report(source, 1, 2, 1, "");
            } else if (groupIndex == 1) {
                StatisticsUtil.report(source, 1, 2, 2, "");
            } else if (groupIndex == 2) {
                StatisticsUtil.report(source, 1, 2, 3, "");
            }
            DownPageGroup downPageGroup = mDownPageList.get(groupIndex);
            String url = "";
            int id = 0;
            //播放分组中第一个已下载完成的文件
            if (downPageGroup.name.equals(LanguageManager.getInstance().getText(461))) {
                List<DownPageItem> itemList = downPageGroup.downPageItemList;
                PlayModeHelper.setPlayMode(0);
                for (DownPageItem downPageItemBean : itemList) {
                    DownloadVideoBean downVideoBean = downPageItemBean.downVideoBean;
                    if (downVideoBean.getDownStatus() == 8) {
                        url = downVideoBean.getAddress();
                        id = downVideoBean.getId();
                        break;
                    }
                }
                // Nothing plays unless an item with status 8 has both an address and a non-zero
                // id.
                if (!TextUtils.isEmpty(url) && id != 0) {
                    UIHelper.openLocalPlayer(mActivity, url, 3, id, 24, 106, 3, audiosLocalSongs);
                }
                return;
            }
            for (DownPageItem downPageItemBean : downPageGroup.downPageItemList) {
                DownloadVideoBean downVideoBean = downPageItemBean.downVideoBean;
                if (downVideoBean.getDownStatus() == 8) {
                    url = downVideoBean.getAddress();
                    id = downVideoBean.getId();
                    break;
                }
            }
            if (!TextUtils.isEmpty(url) && id != 0) {
                UIHelper.openLocalPlayer(mActivity, url, 4, id, 24, 106, 6, podcatsLocalSongs);
            }
        }
    }

    @Override
    public void onChildViewClickListener(View view, int groupIndex, int childIndex, boolean isExpanded) {

        switch (view.getId()) {
            case R.id.dNNU:
                setChildClick_more(groupIndex, childIndex, isExpanded);
                break;
            case R.id.dGGk:
                setChildClick_normalItem(groupIndex, childIndex, isExpanded);
                break;
            case R.id.dmpZ:
                setChildClick_Delete(groupIndex, childIndex, isExpanded);
                break;

            default:
                break;
        }
    }

    /**
     * Reports the click with the item's file name, then opens it off the UI thread behind the
     * loading dialog.
     */
    private void setChildClick_normalItem(int groupIndex, int childIndex, boolean isExpanded) {
        List<DownPageItem> downPageItemList = mDownPageList.get(groupIndex).downPageItemList;
        DownPageItem downPageItemBean = downPageItemList.get(childIndex);
        DownloadVideoBean downVideoBean = downPageItemBean.downVideoBean;
        if (groupIndex == 0) {
            StatisticsUtil.report(source, 1, 1, 1, downVideoBean.fileName);

        } else if (groupIndex == 1) {
            StatisticsUtil.report(source, 1, 1, 2, downVideoBean.fileName);

        } else if (groupIndex == 2) {
            StatisticsUtil.report(source, 1, 1, 3, downVideoBean.fileName);

        }
            // The dialog is dismissed here only when the item has no address; when a player opens
            // it is left to onPause, onStop or onResume to dismiss it.
            loadSingleDialog.show();
            ThreadUtils.runOnBackground(new Runnable() {
                @Override
                public void run() {
                    dealChildNomalItemClick(groupIndex, childIndex, downVideoBean);
                }
            });

    }
    /**
     * Runs on a background thread: clears the item's read flag and stores it, then opens the
     * matching local player with the playlist of its kind.
     */
    private void dealChildNomalItemClick(int groupIndex, int childIndex, DownloadVideoBean downVideoBean) {
        if (downVideoBean.isRead()) {
            downVideoBean.setRead(false);
            // The read flag is persisted with Replace so the stored row is overwritten; the
            // adapter refresh must go back to the UI thread.
            LiteOrmHelper.getInstance().update(downVideoBean, ConflictAlgorithm.Replace);
            ThreadUtils.runOnUi(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }
        if (TextUtils.isEmpty(downVideoBean.getAddress())) {
            ThreadUtils.runOnUi(new Runnable() {
                @Override
                public void run() {
                    loadSingleDialog.dismiss();
                }
            });
            return;
        }
        // Download mode is switched off in preferences before any player opens.
        PrefUtil.put(mActivity, "DOWNLOAD_MODE", false);
        //文件类型为视频
        if (Utility.getFileType(downVideoBean.getAddress()) == Utility.FileType.VIDEO) {
            downVideoBean.getYoutubeId().indexOf("/");
            SpUtil.put(ResourceUtil.getContext(), "MUSIC_TYPE", 1);
            SpUtil.put(ResourceUtil.getContext(), "MUSIC_TYPE_GO_BACK", true);
            UIHelper.openLocalPlayer(mActivity, downVideoBean.getAddress(), 6, downVideoBean.getId(), 24, 106, 2, videosLocalSongs);

        } else {
            if (downVideoBean.getYoutubeId().indexOf("/") == -1) {
                SpUtil.put(ResourceUtil.getContext(), "MUSIC_TYPE", 0);
            }
            SpUtil.put(ResourceUtil.getContext(), "MUSIC_TYPE_GO_BACK", true);

            if (downVideoBean.getVideofrom() == 2) {
                UIHelper.openLocalPlayer(mActivity, downVideoBean.getAddress(), 4, downVideoBean.getId(), 24, 106, 6, podcatsLocalSongs);
            } else {
                UIHelper.openLocalPlayer(mActivity, downVideoBean.getAddress(), 3, downVideoBean.getId(), 24, 106, 3, audiosLocalSongs);
            }

        }
    }

    /**
     * Opens the more-menu for a child item; groups 0, 1 and 2 set different preference flags and
     * card types 1, 2 and 3, and any other group index does nothing.
     */
    private void setChildClick_more(int groupIndex, int childIndex, boolean isExpanded) {
        List<DownPageItem> downPageItemList = mDownPageList.get(groupIndex).downPageItemList;
        DownPageItem downPageItemBean = downPageItemList.get(childIndex);
        DownloadVideoBean downVideoBean = downPageItemBean.downVideoBean;
        if (groupIndex == 0) {
            SpUtil.put(ResourceUtil.getContext(), "MUSIC_TYPE2", true);
            SpUtil.put(ResourceUtil.getContext(), "MUSIC_TYPE", 1);
            SpUtil.put(ResourceUtil.getContext(), "MUSIC_TYPE_GO_BACK", true);
            CardRequestInfo cardRequestInfo = new CardRequestInfo();
            cardRequestInfo.source = source;
            cardRequestInfo.pagetype = 1;
            cardRequestInfo.cardtype = 1;
            cardRequestInfo.name = downVideoBean.fileName;
            downLoadPagePresenter.showMoreMenu(cardRequestInfo, downVideoBean, 106, 2);

        } else if (groupIndex == 1) {
            SpUtil.put(ResourceUtil.getContext(), "MUSIC_TYPE2", true);
            SpUtil.put(ResourceUtil.getContext(), "MUSIC_TYPE", 0);
            SpUtil.put(ResourceUtil.getContext(), "MUSIC_TYPE_GO_BACK", true);
            CardRequestInfo cardRequestInfo = new CardRequestInfo();
            cardRequestInfo.source = source;
            cardRequestInfo.pagetype = 1;
            cardRequestInfo.cardtype = 2;
            cardRequestInfo.name = downVideoBean.fileName;
            downLoadPagePresenter.showMoreMenu(cardRequestInfo, downVideoBean, 106, 3);

        } else if (groupIndex == 2) {
            SpUtil.put(ResourceUtil.getContext(), "MUSIC_TYPE2", false);
            SpUtil.put(ResourceUtil.getContext(), "MUSIC_TYPE", 0);
            SpUtil.put(ResourceUtil.getContext(), "MUSIC_TYPE_GO_BACK", true);
            CardRequestInfo cardRequestInfo = new CardRequestInfo();
            cardRequestInfo.source = source;
            cardRequestInfo.pagetype = 1;
            cardRequestInfo.cardtype = 3;
            cardRequestInfo.name = downVideoBean.fileName;
            // Group 2 uses the child variant of the menu, which also receives the child position.
            downLoadPagePresenter.showMoreMenuForChild(cardRequestInfo, downVideoBean, childIndex, 106);
        }
    }

    /**
     * Removes the item from its group at once so the list updates, then drops its task entry,
     * tells the download service to delete the file and lets the presenter delete the record.
     */
    private void setChildClick_Delete(int groupIndex, int childIndex, boolean isExpanded) {
        List<DownPageItem> downPageItemList = mDownPageList.get(groupIndex).downPageItemList;
        DownPageItem downPageItemBean = downPageItemList.get(childIndex);
        DownloadVideoBean downVideoBean = downPageItemBean.downVideoBean;
        // The removal changes only the visible group; allDownDataList and the other working lists
        // keep the item until the next initData.
        downPageItemList.remove(downPageItemBean);
        adapter.notifyDataSetChanged();
        StatisticsUtil.report(source, 1, 23, 5, "");
        DataHolder.getInstance().removeTaskDownMap(downVideoBean.getYoutubeId());

        sendDeleteFileInfo(downVideoBean);
        downLoadPagePresenter.delete(downVideoBean);
    }

    /**
     * 初始化界面布局
     *
     * @param downloadList 已下载完成的列表
     * @param allDownloadList 进行中的列表
     */
    private void setData(List<DownloadVideoBean> downloadList, List<DownloadVideoBean> allDownloadList) {
        if (nodataDownPageBean == null) {
            nodataDownPageBean = new DownPageGroup();
            nodataDownPageBean.viewType = DownPageGroup.TYPE_NODATA;
            nodataDownPageBean.downPageItemList = new ArrayList<>();
        }
        // Every derived list is cleared first so a reload never keeps entries from the previous
        // load.
        mDownPageList.clear();
        allDownDataList.clear();
        endDownDataList.clear();
        progressDownDataList.clear();
        youtobeIdList.clear();
        videosLocalSongs.clear();
        audiosLocalSongs.clear();
        podcatsLocalSongs.clear();

        boolean isExpand = false;
        if (downloadList.size() > 0 || allDownloadList.size() > 0) {
            endDownDataList.addAll(downloadList);
            progressDownDataList.addAll(allDownloadList);
            // In-progress downloads are placed ahead of ended ones; sortDownData keeps that order
            // when it re-sorts.
            allDownDataList.addAll(progressDownDataList);
            allDownDataList.addAll(endDownDataList);

            for (DownloadVideoBean downloadItem : allDownDataList) {
                String youtubeId = downloadItem.getYoutubeId();
                if (!TextUtils.isEmpty(youtubeId)) {
                    // Cuts the last three characters: an id of 14 characters is stored as its
                    // first 11.
                    youtobeIdList.add(youtubeId.substring(0, youtubeId.length() - 3));
                }
            }

            // Only ended downloads become playable local songs, split by kind into video, audio
            // and podcast lists.
            List<DownloadVideoBean> videoSongs = AudioListUtil.getVideoSongs(endDownDataList);
            List<DownloadVideoBean> audioSongs = AudioListUtil.getAudioSongs(endDownDataList);
            List<DownloadVideoBean> podcastSongs = AudioListUtil.getPodcastSongs(endDownDataList);

            videosLocalSongs.addAll(downLoadPagePresenter.toLocalSongs(videoSongs));
            audiosLocalSongs.addAll(downLoadPagePresenter.toLocalSongs(audioSongs));
            podcatsLocalSongs.addAll(downLoadPagePresenter.toLocalSongs(podcastSongs));
            if (isFirstLoad == true) {
                isFirstLoad = false;
                isExpand = true;
            }
        }

        // Groups must be rebuilt before expandAll so it sees the new group count; the storage bar
        // is refreshed on every load.
        dealSortAndShowUI();
        if (isExpand) {
            expandAll();
        }
        readSDCard();
    }

    /**
     * Rebuilds the visible groups from the current lists in a fixed order: download groups, then
     * the no-data group if there are no tasks, then the recommendation group.
     */
    private void dealSortAndShowUI() {
        mDownPageList.clear();
        sortDownData();
        showDownTaskUI();
        if (allDownDataList.size() == 0) {    //没有下载任务展示
            mDownPageList.add(nodataDownPageBean);
        }
        // When recommendations are not cached yet this only starts a request, and getToptrackInfo
        // appends the group later when the response arrives.
        loadRecomData();
        if (expandListview != null && adapter.getGroupCount() > 0) {
            // The adapter's expandDefault decides whether the last group starts open, but with no
            // downloads it is always opened.
            if (adapter.expandDefault) {
                expandListview.expandGroup(adapter.getGroupCount() - 1);
            } else {
                expandListview.collapseGroup(adapter.getGroupCount() - 1);
            }
            if (allDownDataList.size() == 0) {
                expandListview.expandGroup(adapter.getGroupCount() - 1);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Sorts in-progress and ended downloads separately with the same order and joins them back, so
     * in-progress items always stay in front; the playlists are sorted the same way.
     */
    private void sortDownData() {   //排序数据全部处理
        if (allDownDataList.size() == 0) return;
        List<DownloadVideoBean> temList = new ArrayList<>();
        temList.addAll(progressDownDataList);
        // A copy of progressDownDataList is sorted, so the stored in-progress list keeps its load
        // order.
        downLoadPagePresenter.sortList(sortStatus, temList);
        downLoadPagePresenter.sortList(sortStatus, endDownDataList);
        allDownDataList.clear();
        allDownDataList.addAll(temList);
        allDownDataList.addAll(endDownDataList);

        downLoadPagePresenter.sortLocalSongs(sortStatus, videosLocalSongs);
        downLoadPagePresenter.sortLocalSongs(sortStatus, audiosLocalSongs);
        downLoadPagePresenter.sortLocalSongs(sortStatus, podcatsLocalSongs);
        // Saves the order used so the next onViewCreated restores it.
        SpUtil.put(mActivity, "sortStatus", sortStatus);
    }

    //展示下载任务的UI
    private void showDownTaskUI() {
        // With no tasks no download group is added and the caller adds the no-data group instead.
        if (allDownDataList.size() == 0) return;
        if (isShowAllTask) {
            List<DownPageGroup> groups = downLoadPagePresenter.buildGroups(allDownDataList);
            mDownPageList.addAll(groups);
        } else {
            List<DownPageGroup> groups = downLoadPagePresenter.buildGroups(endDownDataList);
            mDownPageList.addAll(groups);
        }
    }

    /**
     * Uses the cached recommendation items when topTrackId, the song sheet and items all exist;
     * otherwise starts the request chain from the home page or directly from the top-track songs.
     */
    private void loadRecomData() {
        if (!TextUtils.isEmpty(topTrackId) && songSheetBean != null && recomDownPageItemList.size() > 0){
            DownPageGroup recomData = createRecomData();
            mDownPageList.add(recomData);
            return;
        }
        if (TextUtils.isEmpty(topTrackId)){
            getMainInfo();
        }else{
            getToptrackInfo();
        }
    }

    /**
     * Builds a new recommendation group titled with localized text 92; its item list is the shared
     * recomDownPageItemList, filled from songInfoList only when empty.
     */
    private DownPageGroup createRecomData() {
        DownPageGroup downGroupItemCloneT = new DownPageGroup();
        downGroupItemCloneT.viewType = DownPageGroup.TYPE_RECOM;
        downGroupItemCloneT.name = LanguageManager.getInstance().getText(92);
        if (recomDownPageItemList.size() == 0) {
            for (SongInfo songInfo : songInfoList) {
                DownPageItem downPageItemBean = new DownPageItem();
                downPageItemBean.songInfoBean = songInfo;
                downPageItemBean.topTrackId = topTrackId;
                downPageItemBean.songSheetBean = songSheetBean;
                recomDownPageItemList.add(downPageItemBean);
            }
        }
        downGroupItemCloneT.downPageItemList = recomDownPageItemList;
        return downGroupItemCloneT;
    }

    /**
     * Expands each group the adapter currently reports.
     */
    private void expandAll() {
        int count = adapter.getGroupCount();
        for (int i = 0; i < count; i++) {
            if (expandListview != null) {
                expandListview.expandGroup(i);
            }
        }
    }

    /**
     * Reloads on a tab change only after the first onResume and only when downloads or
     * recommendations are missing.
     */
    private void getDataForExcep() {
        if (isFirstOnResume) {
            return;
        }
        if (allDownDataList.size() == 0 || recomDownPageItemList.size() == 0) {
            initData();
        }

        // Runs on the current groups, since initData finishes asynchronously: the last group is
        // opened with no downloads and folded otherwise.
        if (expandListview != null && adapter.getGroupCount() > 0) {
            if (allDownDataList.size() == 0) {
                expandListview.expandGroup(adapter.getGroupCount() - 1);
            } else {
                expandListview.collapseGroup(adapter.getGroupCount() - 1);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (loadSingleDialog != null) {
            loadSingleDialog.dismiss();
        }
        isOnResume = true;
        if (isFirstOnResume) {
            isFirstOnResume = false;
        }
        if (allDownDataList.size() == 0 || recomDownPageItemList.size() == 0) {
            showProgressDialog();
            initData();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (loadSingleDialog != null) {
            loadSingleDialog.dismiss();
        }
    }

    @Override
    public void onStop() {
        if (loadSingleDialog != null) {
            loadSingleDialog.dismiss();
        }
        // Clearing the flag makes the progress and status updates skip work while the page is not
        // visible.
        isOnResume = false;
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Unregisters broadcasts, unbinds the service if bound and drops pending handler messages;
        // mHandler is nulled so later callbacks that check it post nothing.
        LocalBroadcastHelper.unregisterReceiver3(localReceiver);
        unbindServiceDownloadService();
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; the bound views must not be used after this.
        unbinder.unbind();
    }

    @Subscribe
    public void onEvent(String msg) {
        LogUtil.e("onEvent: " + msg);
        if (msg.equals("onDownLoadList")) {
            Message message = Message.obtain();
            message.what = -1;
            if (mHandler != null){
                mHandler.sendMessageDelayed(message, 4000);
            }
        } else  if (msg.equals("onDownLoadListScanStart")) {
            setScanStart();
        } else if (msg.equals("onDownLoadListScanStart_me")) {
            getDate();
        }
        else if (msg.equals("onDownLoadListBack")) {
            Message message = Message.obtain();
            message.what = -1;
            if (mHandler != null){
                mHandler.sendMessageDelayed(message, 1000);
            }
        }
    }

    /**
     * Runs on the UI thread: -1 reloads silently and -2 reloads behind the progress dialog; it
     * also serves as the reply target for the service, whose other codes fall to the default
     * branch.
     */
    private class DownloadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    initData();
                    break;
                case -2:
                    showProgressDialog();
                    initData();
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Without write-storage permission it only dismisses the progress dialog; otherwise both
     * database queries run on a background thread and setData runs back on the UI thread.
     */
    private void initData() {
        if (!PermissionUtil.check(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            dismissProgressDialog();
            return;
        }
        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                //已下载列表
                List<DownloadVideoBean> endList = AudioListUtil.getEndDownData();
                //进行中列表
                List<DownloadVideoBean> porgressList = AudioListUtil.getProgressDownData();
                ThreadUtils.runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        setData(endList,porgressList);
                        dismissProgressDialog();
                    }
                });
            }
        });

    }

    private void unbindServiceDownloadService() {
        if (isConnected) {
            mActivity.unbindService(serviceConnection);
            isConnected = false;
        }
    }
    /**
     * bindService returns whether binding was started; that result is kept in isConnected for the
     * later unbind.
     */
    private void bindServiceDownloadService() {
        Intent intent = new Intent(mActivity, DownloadFileService.class);
        isConnected = mActivity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            // The service messenger is kept for later sends, and message 2 carries a messenger
            // wrapping mHandler so the service can post back to the UI thread.
            mServiceMessenger = new Messenger(iBinder);       //用于向service发送消息
            Messenger replyMessenger = new Messenger(mHandler);  //用于服务向该界面推送信息
            Message message = new Message();
            message.what = 2;
            message.replyTo = replyMessenger;
            try {
                mServiceMessenger.send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * Sends a DELETE intent with the file details; from Android O onward startForegroundService is
     * used, as required to start a service that may run in the background.
     */
    private void sendDeleteFileInfo(DownloadVideoBean downloadItem) {
        FileInfo fileInfo = getFileInfo(downloadItem);
        Intent intent = new Intent(getActivity(), DownloadFileService.class);
        intent.setAction("DELETE");
        intent.putExtra("fileInfo", fileInfo);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mActivity.startForegroundService(intent);
        } else {
            mActivity.startService(intent);
        }
    }

    /**
     * Finds the stored download whose youtube_id matches on a background thread and writes the
     * progress, downloaded bytes and total size into the first match.
     */
    public void writeProgressList(FileInfo fileInfo){
        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                ArrayList<DownloadVideoBean> list = LiteOrmHelper.getInstance().query(QueryBuilder.create(DownloadVideoBean.class).whereIn("youtube_id", fileInfo.youtubeId));
                if (list != null && list.size() > 0) {
                    DownloadVideoBean downFile = list.get(0);
                    downFile.setProgress(fileInfo.progress);
                    downFile.setByte_downed(fileInfo.loadingLength);
                    downFile.setBytes_total(fileInfo.totalSize);
                    LiteOrmHelper.getInstance().update(downFile, ConflictAlgorithm.Replace);
                }
            }
        });

    }
    /**
     * Resolves fresh stream info on an io thread for the id with its extension stripped, and on
     * the main thread takes the first audio or video stream url as the file's new address.
     */
    private  void goAnalysis(final FileInfo fileInfo){

        ExtractorHelper.getStreamInfo(0, "https://www.youtube.com/watch?v=" +com.music.youngradiopro.util.DownloadManager2.getInstance().stripExtension(fileInfo.youtubeId),true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StreamInfo>() {
                    @Override
                    public void accept(@NonNull StreamInfo streamInfo) throws Exception {
                        if (fileInfo.isAudio){
                            AudioStream audioStream = streamInfo.getAudioStreams().get(0);
                            fileInfo.url =audioStream.url;
                        }else {
                            fileInfo.url =streamInfo.getVideoStreams().get(0).url;
                        }
                        // Success and failure both set status 1 and refresh the row, so the item
                        // leaves its previous state either way.
                        fileInfo.status = 1;
                        upDataUi(fileInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        fileInfo.status = 1;
                        upDataUi(fileInfo);
                    }
                });
    }

    /**
     * Shows used and free space of external storage in GB; it does nothing when storage is not
     * mounted.
     */
    public void readSDCard() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdcardDir.getPath());
            long blockSize = sf.getBlockSize();
            long blockCount = sf.getBlockCount();
            long availCount = sf.getAvailableBlocks();
            // With a block size of 4096 bytes, 1,000,000 blocks and 250,000 free, the total is
            // about 3.81 GB, free about 0.95 GB and used about 2.86 GB, and the bar is set to 75.
            float sum = (blockCount * blockSize / 1024f / 1024f / 1024f);
            float ava = (availCount * blockSize / 1024f / 1024f / 1024f);
            float yi = sum - ava;

            try {
                // Free space of 0.1 GB or less switches the bar to a different drawable.
                if (ava <= 0.1) {
                    downProgress.setProgressDrawable(getActivity().getResources().getDrawable(R.drawable.v9change_edge));
                } else {
                    downProgress.setProgressDrawable(getActivity().getResources().getDrawable(R.drawable.m10morsels_showing));
                }
                // If the total is 0 the division gives NaN, which the int cast turns into 0.
                int pro = (int) (yi / sum * 100f);
                downProgress.setProgress(pro);
                String unitG = StringFormatUtil.format("%.2f", sum);
                String usedG = StringFormatUtil.format("%.2f", yi);
                String availableG = StringFormatUtil.format("%.2f", ava);

                tvUsed.setText("  " + usedG + "GB");
                tvAvailable.setText("  " + availableG + "GB");

                llBottonView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Reads the number between "expire=" and the first "&" in the url and compares it with the
     * current time in seconds; a url with "expire=500&" and a later time counts as expired.
     */
    private void exceptionTypeHandling(final FileInfo fileInfo) {
        try {
            String url = fileInfo.url;
            Long startTime = Long.valueOf(url.substring(url.indexOf("expire=") + 7, url.indexOf("&")));
            Date date = new Date();
            long currentTime = date.getTime() / 1000;
            // An expired url first marks the row with type 1, then starts re-resolving the stream;
            // an unexpired url only refreshes the row.
            if (currentTime > startTime) {
                upDataUiError(fileInfo);
                goAnalysis(fileInfo);
            } else {
                upDataUi(fileInfo);
            }
        } catch (Exception e) {
            upDataUi(fileInfo);
        }
    }

    /**
     * Sets type 1 on the first download item whose id equals the file's id and redraws; only
     * download-file groups are searched.
     */
    public  void  upDataUiError(FileInfo info){
        for (int i = 0; i < mDownPageList.size(); i++) {
            DownPageGroup downGroupItemCloneTList = mDownPageList.get(i);
            if (downGroupItemCloneTList.viewType == DownPageGroup.TYPE_DOWNFILE) {
                List<DownPageItem> list = downGroupItemCloneTList.downPageItemList;
                for (int j = 0; j < list.size(); j++) {
                    DownPageItem downCloneTItem = list.get(j);
                    DownloadVideoBean downloadItem = downCloneTItem.downVideoBean;
                    if (downloadItem.getYoutubeId().equals(info.youtubeId)) {
                        downloadItem.setType(1);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
            }

        }
    }


    /**
     * Copies progress, sizes and speed from the service into the first matching item, sets type 3
     * and status 2, and skips items whose status is already 300.
     */
    private void upDateProgress(final FileInfo info) {
        if (info == null){
            return;
        }
        if (!isOnResume) {
            return;
        }
        long time = System.currentTimeMillis();

        for (int i = 0; i < mDownPageList.size(); i++) {
            DownPageGroup downGroupItemCloneTList = mDownPageList.get(i);
            if (downGroupItemCloneTList.viewType == DownPageGroup.TYPE_DOWNFILE) {
                List<DownPageItem> list = downGroupItemCloneTList.downPageItemList;
                for (int j = 0; j < list.size(); j++) {
                    DownPageItem downCloneTItem = list.get(j);
                    DownloadVideoBean downloadItem = downCloneTItem.downVideoBean;
                    if (downloadItem.getYoutubeId().equals(info.youtubeId)) {
                        if (downloadItem.getDownStatus() == 300) {
                            return;
                        } else {
                            downloadItem.setType(3);
                            downloadItem.setBytes_total(info.totalSize);
                            downloadItem.setByte_downed(info.loadingLength);
                            downloadItem.setProgress(info.progress);
                            downloadItem.setSpeed(info.speed);
                            downloadItem.setDownStatus(2);
                            adapter.notifyDataSetChanged();
                            return;
                        }
                    }
                }
            }
        }
    }


    /**
     * Applies one service status to every item whose status is not 8 and whose type is neither 6
     * nor 2, then redraws once.
     */
    private void upDateAllUI(int downStatus) {
        if (!isOnResume) {   //没在界面，更新UI没意义
            return;
        }
        for (DownPageGroup downGroupItemCloneTList : mDownPageList) {
            if (downGroupItemCloneTList.viewType == DownPageGroup.TYPE_DOWNFILE) {
                List<DownPageItem> list = downGroupItemCloneTList.downPageItemList;
                for (int j = 0; j < list.size(); j++) {
                    DownPageItem downCloneTItem = list.get(j);
                    DownloadVideoBean downloadItem = downCloneTItem.downVideoBean;
                    if (downloadItem.getDownStatus() != 8) {
                        if (downloadItem.type != 6 && downloadItem.type != 2) {
                            // Types 1 and 7 toggle and are persisted: type 1 becomes 7 when the
                            // status is 300, and type 7 returns to 1 for any other status.
                            if (downloadItem.type == 1 || downloadItem.type == 7) {
                                if (1 == downloadItem.type) {
                                    if (300 == downStatus) {
                                        downloadItem.type = 7;
                                        LiteOrmHelper.getInstance().update(downloadItem, ConflictAlgorithm.Replace);
                                    }
                                } else {
                                    if (300 != downStatus) {
                                        downloadItem.type = 1;
                                        LiteOrmHelper.getInstance().update(downloadItem, ConflictAlgorithm.Replace);
                                    }
                                }
                            } else {
                                // Other items get type 3; status 300 is always applied, but any
                                // other status is applied only when the item is not at status 2.
                                downloadItem.setType(3);
                                if (300 == downStatus) {
                                    downloadItem.setDownStatus(downStatus);
                                } else if (downloadItem.getDownStatus() != 2) {
                                    downloadItem.setDownStatus(downStatus);
                                }
                            }
                        }
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }
    /**
     * Sets type 3 and the file's status on the first item with the same id and redraws; nothing
     * happens while the page is not resumed.
     */
    private void upDataUi(FileInfo info) {
        if (info == null){
            return;
        }
        if (!isOnResume) {
            return;
        }

        for (int i = 0; i < mDownPageList.size(); i++) {
            DownPageGroup downGroupItemCloneTList = mDownPageList.get(i);
            if (downGroupItemCloneTList.viewType == DownPageGroup.TYPE_DOWNFILE) {
                List<DownPageItem> list = downGroupItemCloneTList.downPageItemList;
                for (int j = 0; j < list.size(); j++) {
                    DownPageItem downCloneTItem = list.get(j);
                    DownloadVideoBean downloadItem = downCloneTItem.downVideoBean;
                    if (downloadItem.getYoutubeId().equals(info.youtubeId)) {
                        downloadItem.setType(3);
                        downloadItem.setDownStatus(info.status);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
            }

        }
    }


    /**
     * Copies status, name, download url, id and local address into a new FileInfo for the service.
     */
    private FileInfo getFileInfo(DownloadVideoBean downloadItem) {
        FileInfo fileInfo = new FileInfo();
        fileInfo.status = downloadItem.downStatus;
        fileInfo.name = downloadItem.fileName;
        fileInfo.url = downloadItem.downUrl;
        fileInfo.youtubeId = downloadItem.getYoutubeId();
        fileInfo.path = downloadItem.address;
        return fileInfo;
    }
}
