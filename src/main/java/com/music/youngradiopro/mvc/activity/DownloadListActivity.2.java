package com.music.youngradiopro.mvc.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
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
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.LocalCache;
import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.data.bean.DownloadFileBean;
import com.music.youngradiopro.data.bean.LocalSong;
import com.music.youngradiopro.data.bean.MView;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.downservice.DownloadInfo;
import com.music.youngradiopro.downservice.DownloadService;
import com.music.youngradiopro.mvc.adapter.DownloadListAdapter;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.mvc.helper.FileIntentHelper;
import com.music.youngradiopro.mvc.model.SongListConfigBean;
import com.music.youngradiopro.mvc.presenter.LocalFilePresenter2;
import com.music.youngradiopro.mvc.presenter.MediaListUtils;
import com.music.youngradiopro.newplayer.NewPlayerConstants;
import com.music.youngradiopro.newplayer.util.StreamInfoLoader;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.DownloadManager2;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.UIHelper;

import analytics.ThreadUtils;
import analytics.ToastUtils;
import app.lifecycle.LocalBroadcastHelper;
import dialog.WaitDialog;
import logging.LogInitializer;

import functions.Consumer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.schabi.newpipe.extractor.stream.AudioStream;
import org.schabi.newpipe.extractor.stream.StreamInfo;
import org.schabi.newpipe.extractor.stream.VideoStream;

public class DownloadListActivity extends BaseActivity implements View.OnClickListener, DownloadListAdapter.ItemClickListener {
    private List<DownloadFileBean> items = new ArrayList<>(); //列表显示的数据
    private List<DownloadFileBean> allItems = new ArrayList<>(); //全部任务列表
    private List<DownloadFileBean> filteredItems = new ArrayList<>(); //已下载完成的列表
    private List<DownloadFileBean> otherItems = new ArrayList<>(); //未下载完成的列表
    private List<LocalSong> playlist = new ArrayList<>(); //播放列表

    //***********各种控件********
    private ImageView btnBack;
    private TextView tvMenu;
    private RecyclerView recyclerView;
    private ImageView btnMore;
    private LinearLayout layoutPlay;
    LinearLayout adContainer;
    private LinearLayout layoutBottom;
    private TextView tvHint;
    private TextView tvFootnote;
    private TextView tvEmpty;
    private TextView tvCount;
    private ProgressBar storageProgress;
    private TextView tvFreeSpace;
    private TextView tvUsedSpace;
    private TextView tvSortTitle;
    private TextView tvSortOther;
    private WaitDialog loadingDialog4;
    private LocalFilePresenter2 presenter;

    private DownloadListAdapter adapter;

    private Messenger serviceMessenger; //后台Messenger
    private boolean serviceBound = false; //后台是否绑定成功
    private MessageHandler handler; //消息更新处理

    private boolean resumed = false;//页面是否可见
    private int sourceType = 2;
    private int sortMode = 101;
    private boolean showAllTasks = true;

    private boolean requesting = false;//是否已发起导入
    private boolean downloading = false;
    private long lastClickTime;
    private String[] actions = {EventCodes.ACTION_SORT_DEFAULT, EventCodes.ACTION_SORT_ALTERNATE, EventCodes.ACTION_TOGGLE_SHOW_ALL,
            EventCodes.ACTION_START_PLAYER, EventCodes.ACTION_START_PLAYER_SERVICE, EventCodes.ACTION_OPEN_OPTION,
            EventCodes.ACTION_REFRESH, EventCodes.ACTION_BIND_AND_RELOAD, EventCodes.ACTION_UNBIND_IF_IDLE};

    private void updateTaskStatus(DownloadInfo task) {
        if (task == null || !resumed)
            return;
        DownloadFileBean youtubeItem;
        for (int i = 0; i < items.size(); i++) {
            youtubeItem = items.get(i);
            if (youtubeItem.getYoutubeId().equals(task.youtubeId)) {
                youtubeItem.setType(3);
                youtubeItem.setDownStatus(task.status);
                if (!TextUtils.isEmpty(task.errorinfo))
                    youtubeItem.error_Analytical_Info = task.errorinfo;
                adapter.notifyItemChanged(i, 0);
                return;
            }
        }
    }

    private void applyDownStatus(int status) {
        if (!resumed)
            return;
        for (DownloadFileBean youtubeItem : items) {
            if (youtubeItem.getDownStatus() == 8 || youtubeItem.type == 6 || youtubeItem.type == 2) {
                continue;
            }
            switch (youtubeItem.type) {
                case 1:
                    if (status == 300) {
                        youtubeItem.type = 7;
                        LiteOrmHolder.getInstance().update(youtubeItem, ConflictAlgorithm.Replace);
                    }
                    break;
                case 7:
                    if (status != 300) {
                        youtubeItem.type = 1;
                        LiteOrmHolder.getInstance().update(youtubeItem, ConflictAlgorithm.Replace);
                    }
                    break;
                case 5:
                    break;
                default:
                    youtubeItem.setType(3);
                    if (status == 300) {
                        youtubeItem.setDownStatus(status);
                        break;
                    } else {
                        if (youtubeItem.getDownStatus() != 2)
                            youtubeItem.setDownStatus(status);
                        break;
                    }
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void updateTaskProgress(DownloadInfo task) {
        if (task == null || !resumed)
            return;
        DownloadFileBean youtubeItem;
        for (int i = 0; i < items.size(); i++) {
            youtubeItem = items.get(i);
            if (youtubeItem.getYoutubeId().equals(task.youtubeId) && youtubeItem.getDownStatus() != 300) {
                youtubeItem.setType(3);
                youtubeItem.setBytes_total(task.totalSize);
                youtubeItem.setByte_downed(task.loadingLength);
                youtubeItem.setProgress(task.progress);
                youtubeItem.setSpeed(task.speed);
                youtubeItem.setDownStatus(2);
                adapter.notifyItemChanged(i, "tag");
                return;
            }
        }
    }

    private void addDownloadedItem(DownloadInfo task) {
        if (task == null || !resumed)
            return;
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                List<DownloadFileBean> list = MediaListUtils.getVideoItems();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        for (int i = 0; i < allItems.size(); i++) {
                            DownloadFileBean item = allItems.get(i);
                            if (!item.getYoutubeId().equals(task.youtubeId))
                                continue;
                            for (int j = 0; j < list.size(); j++) {
                                DownloadFileBean file = list.get(j);
                                if (file.getYoutubeId().equals(task.youtubeId)) {
                                    item.address = file.address;//已经下载好了
                                    item.setRead(file.isRead());
                                    item.fileName = file.fileName;
                                    item.title = file.title;
                                    item.downUrl = file.downUrl;
                                    item.setHasRenamed(file.isHasRenamed());
                                    item.setVideoType(file.getVideoType());
                                }
                            }
                            item.setDownStatus(task.status);

                            if (showAllTasks)
                                adapter.notifyItemChanged(i, "tag");
                            else {
                                items.add(0, item);
                                adapter.notifyItemInserted(0);
                            }
                            filteredItems.add(0, item);
                            otherItems.remove(item);
                            if (!presenter.containsMusicId(playlist, item.getYoutubeId())) {
                                LocalSong musicItem = presenter.toMusicItem(item);
                                playlist.add(0, musicItem);
                            }
                            return;
                        }
                    }
                });
            }
        });
    }

    public void markTaskStarted(DownloadInfo task) {
        for (int i = 0; i < items.size(); i++) {
            DownloadFileBean youtubeItem = items.get(i);
            if (youtubeItem.getYoutubeId().equals(task.youtubeId)) {
                youtubeItem.setType(1);
                adapter.notifyItemChanged(i, "tag");
                return;
            }
        }
    }

    private class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    reloadData();
                    break;
                case 769:
                    applyDownStatus(1);
                    break;
                case 1793:
                    applyDownStatus(300);
                    break;
                case -2:
                    reloadData();
                    break;
                case 6:
                    updateTaskStatus((DownloadInfo) msg.obj);
                    break;
                case 7:
                    updateTaskStatus((DownloadInfo) msg.obj);
                    break;
                case 8:
                    updateTaskStatus((DownloadInfo) msg.obj);
                    break;
                case 5:
                    addDownloadedItem((DownloadInfo) msg.obj);
                    break;
                case 16:
                    updateTaskProgress((DownloadInfo) msg.obj);
                    break;
                case 17:
                    handleTaskInfo((DownloadInfo) msg.obj);
                    break;
            }
            if (!DownloadManager2.getInstance().hasVisibleItems()) {
                unbindDownloadService();
            }
        }
    }

    private class ActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (EventCodes.ACTION_SORT_DEFAULT.equals(intent.getAction())) {
                if (sortMode != 101) {
                    sortMode = 101;
                    refreshListView();
                }
            } else if (EventCodes.ACTION_SORT_ALTERNATE.equals(intent.getAction())) {
                if (sortMode != 102) {
                    sortMode = 102;
                    refreshListView();
                }
            } else if (EventCodes.ACTION_TOGGLE_SHOW_ALL.equals(intent.getAction())) {
                if (allItems.size() != 0) {
                    showAllTasks = !showAllTasks;
                    refreshListView();
                }
            } else if (EventCodes.ACTION_START_PLAYER.equals(intent.getAction())) {
                if (allItems.size() != 0) {
                    presenter.startPlayerAction();
                }
            } else if (EventCodes.ACTION_START_PLAYER_SERVICE.equals(intent.getAction())) {
                if (allItems.size() != 0) {
                    presenter.startPlayerService();
                    DownloadManager2.getInstance().refreshQueue();
                }
            } else if (EventCodes.ACTION_OPEN_OPTION.equals(intent.getAction())) {
                DownloadListActivity.this.context.startActivity(new Intent(DownloadListActivity.this.context, OptionActivity.class));
            }else if (EventCodes.ACTION_BIND_AND_RELOAD.equals(intent.getAction())) {
                bindDownloadService();
                reloadData();
            } else if (EventCodes.ACTION_UNBIND_IF_IDLE.equals(intent.getAction())) {
                if (!DownloadManager2.getInstance().hasVisibleItems()) {
                    unbindDownloadService();
                }
            } else if (EventCodes.ACTION_REFRESH.equals(intent.getAction())) {//刷新事件
                reloadData();
                ToastUtils.showShortToast(AppUiUtils.getStringById(R.string.refresh_success));
            }
        }
    }

    private class MServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Message msg;
            serviceMessenger = new Messenger(service);
            Messenger messenger = new Messenger(handler);
            msg = new Message();
            msg.what = 2;
            msg.replyTo = messenger;
            try {
                serviceMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }

    private ActionReceiver actionReceiver = new ActionReceiver();
    private ServiceConnection serviceConnection = new MServiceConnection();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cordrestoremodfy);
        if (!EventBus.f().o(this))
            EventBus.f().v(this);
        LocalBroadcastHelper.registerReceiver(actions, actionReceiver);
        handler = new MessageHandler();
        bindDownloadService();
        presenter = new LocalFilePresenter2(this, this);
        loadingDialog4 = new WaitDialog(context);
        sortMode = (int) PrefsStore.getPref(context, ConstantStrings.decryptAes("", ""), 101);
        bindViews();
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DownloadListAdapter(context, items, this);
        adapter.setMode(2);
        recyclerView.setAdapter(adapter);
    }

    private void bindViews() {
        btnBack = (ImageView) findViewById(R.id.iv_afH1);
        adContainer = (LinearLayout) findViewById(R.id.sa_aEg0);
        tvMenu = (TextView) findViewById(R.id.rl_ajc0);
        tvSortTitle = (TextView) findViewById(R.id.rv_aCo7);
        tvSortOther = (TextView) findViewById(R.id.iv_aPS4);
        btnMore = (ImageView) findViewById(R.id.ll_aoE2);
        layoutPlay = (LinearLayout) findViewById(R.id.rl_ajT5);
        tvCount = (TextView) findViewById(R.id.sp_aoz1);
        layoutBottom = (LinearLayout) findViewById(R.id.btn_agM4);
        tvHint = (TextView) findViewById(R.id.fl_aDX4);
        tvFootnote = (TextView) findViewById(R.id.sp_aFn9);
        recyclerView = (RecyclerView) findViewById(R.id.rl_aJG1);
        tvEmpty = (TextView) findViewById(R.id.iv_aau2);
        tvFreeSpace = (TextView) findViewById(R.id.rv_ajM4);
        tvUsedSpace = (TextView) findViewById(R.id.sp_aLk5);
        storageProgress = (ProgressBar) findViewById(R.id.btn_aGc4);
        btnBack.setOnClickListener(this);
        tvMenu.setOnClickListener(this);
        btnMore.setOnClickListener(this);
        layoutPlay.setOnClickListener(this);
        layoutBottom.setOnClickListener(this);
        String str = FormatUtils.formatText(ConstantStrings.getInstance().getConfigValue(122), ConstantStrings.getInstance().getConfigValue(74));
        tvMenu.setText(str);
    }

    @Override
    protected void setLocalizedText() {
        tvSortTitle.setText(ConstantStrings.getInstance().getConfigValue(213));
        tvSortOther.setText(ConstantStrings.getInstance().getConfigValue(530));
        tvEmpty.setText(AppUiUtils.getStringById(R.string.text_empty));
        tvHint.setText(ConstantStrings.getInstance().getConfigValue(502));
        tvFootnote.setText(ConstantStrings.getInstance().getConfigValue(414));
    }

    public void updateStorageInfo() {
        if (!Objects.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)) return;//判断SD卡可用
        File path = Environment.getExternalStorageDirectory(); //取得sdcard文件路径
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize(); //数据块大小，即每块有多少个字节
        long totalBlocks = stat.getBlockCount(); //所有数据块数量
        long avail_block = stat.getAvailableBlocks();//可用数据块数量
        //转化为GB
        float totalSize = (totalBlocks * blockSize / 1024f) / 1024f / 1024f; //总大小
        float avail_size = (avail_block * blockSize / 1024f) / 1024f / 1024f;//可用大小
        float used_size = totalSize - avail_size;
        int progress;
        String totalPre;
        String availPre;
        String usedPre;
        try {
            if (avail_size <= 0.1) {
                Drawable p = App.getAppContext().getResources().getDrawable(R.drawable.hugeidentifyblow);
                storageProgress.setProgressDrawable(p);
            } else {
                Drawable p = App.getAppContext().getResources().getDrawable(R.drawable.meanprofilesmooth);
                storageProgress.setProgressDrawable(p);
            }
            //进度为百分比
            progress = (int) ((used_size / totalSize) * 100);
            storageProgress.setProgress(progress);
            // 格式化大小
            totalPre = FormatUtils.formatText("", totalSize);
            usedPre = FormatUtils.formatText("", used_size);
            availPre = FormatUtils.formatText("", avail_size);
            String text2 = "  " + usedPre + "";
            tvFreeSpace.setText(text2);
            String text3 = "  " + availPre + "";
            tvUsedSpace.setText(text3);
        } catch (Exception e) {
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.sa_aOH4:
            case R.id.rv_aef8:
                deleteItemAt(position);
                break;
            case R.id.sp_aqB5:
                addToPlaylist(position);
                break;
            case R.id.sp_aHE5:
                openItemAt(position);
                break;
        }
    }

    private void deleteItemAt(int position) {
        DownloadFileBean youtubeItem = items.get(position);
        items.remove(youtubeItem);
        adapter.notifyDataSetChanged();
        if (items.size() == 0) {
            if (!SongApi.isAgreedPrivacy()) {
                recyclerView.setVisibility(View.GONE); //没有数据隐藏
                tvEmpty.setVisibility(View.VISIBLE); //控件显示
            }
            tvCount.setText(ConstantStrings.getInstance().getConfigValue(590));
        } else {
            recyclerView.setVisibility(View.VISIBLE); //列表显示
            tvEmpty.setVisibility(View.GONE); //控件隐藏
            tvCount.setText(FormatUtils.formatText(ConstantStrings.getInstance().getConfigValue(642), items.size() + ""));
        }
        EventReporter.noopIntsAndText(sourceType, 5, 23, 1, youtubeItem.fileName);
        LocalCache.getInstance().removeDownloadTask(youtubeItem.getYoutubeId());
        dispatchTaskToService(youtubeItem);
        presenter.deleteMusicFile(youtubeItem);
    }

    private void dispatchTaskToService(DownloadFileBean youtubeItem) {
        DownloadInfo task = buildTask(youtubeItem);

        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(DownloadService.ACTION_DELETE);
        intent.putExtra(ConstantStrings.decryptAes("", ""), task);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    private DownloadInfo buildTask(DownloadFileBean youtubeItem) {
        DownloadInfo task = new DownloadInfo();
        task.status = youtubeItem.downStatus;
        task.name = youtubeItem.fileName;
        task.url = youtubeItem.downUrl;
        task.youtubeId = youtubeItem.getYoutubeId();
        task.path = youtubeItem.address;
        return task;
    }

    private void addToPlaylist(int position) {
        DownloadFileBean youtubeItem = items.get(position);
        PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.PREF_FROM_ITEM_MENU, true);
        PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.PREF_PLAY_FROM, 1);
        PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.PREF_OPEN_PLAYER, true);
        MView mView = new MView();
        mView.source = sourceType;
        mView.pagetype = 1;
        mView.cardtype = 2;
        mView.name = youtubeItem.fileName;
        presenter.showMusicDialog(mView, youtubeItem, 106, 3);
    }

    private void openItemAt(int position) {
        DownloadFileBean youtubeItem = items.get(position);
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                openItem(youtubeItem, position);
            }
        });
    }

    private void openItem(DownloadFileBean youtubeItem, int position) {
        EventReporter.noopIntsAndText(sourceType, 5, 1, 1, youtubeItem.fileName);
        if (youtubeItem.isRead()) {
            youtubeItem.setRead(false);
            LiteOrmHolder.getInstance().update(youtubeItem, ConflictAlgorithm.Replace);
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }
        if (TextUtils.isEmpty(youtubeItem.getAddress())) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog4.dismiss();
                }
            });
            return;
        }

        if (youtubeItem.getYoutubeId().indexOf("/") == -1) {
            PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.PREF_PLAY_FROM, 1);
        }
        PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.PREF_OPEN_PLAYER, true);
        if (!presenter.containsMusicId(playlist, youtubeItem.getYoutubeId())) {
            LocalSong musicItem = presenter.toMusicItem(youtubeItem);
            playlist.add(position, musicItem);
        }
        UIHelper.playStreamWithAds(context, youtubeItem.getAddress(), 3, youtubeItem.getId(), 0, 106, 3, playlist);
        PrefsUtils.getBoolean2(context, AppConstants.PREF_PLAYER_ACTIVE, false);
    }

    public void startSyncService() {
        Intent intent = new Intent(this, DownloadService.class);
        intent.setAction(DownloadService.ACTION_RETRY);
        intent.putExtra(com.music.youngradiopro.downservice.movieservice.DownloadService.EXTRA_KEY, DownloadService.ACTION_STOP_ALL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    @Subscribe
    public void onEvent(String type) {
        if (type.equals(AppConstants.EVENT_RELOAD_LATER)) {
            Message message = Message.obtain();
            message.what = -1;
            if (handler != null)
                handler.sendMessageDelayed(message, 4000);
        } else if (type.equals(AppConstants.EVENT_IMPORT)) {
            checkStoragePermission();
        } else if (type.equals(AppConstants.EVENT_REIMPORT)) {
            startDownloadRequest();
        } else if (type.equals(AppConstants.EVENT_RELOAD_SOON)) {
            Message message = Message.obtain();
            message.what = -1;
            if (handler != null)
                handler.sendMessageDelayed(message, 1000);
        } else {
            ThreadUtils.scheduleNow(new Runnable() {
                @Override
                public void run() {
                    List<DownloadFileBean> list = MediaListUtils.getVideoItems();
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                            for (int i = 0; i < items.size(); i++) {
                                DownloadFileBean item = items.get(i);
                                if (item.getYoutubeId().contains(type)) {
                                    for (int j = 0; j < list.size(); j++) {
                                        DownloadFileBean file = list.get(j);
                                        if (file.getYoutubeId().contains(type)) {
                                            item.type = file.type;
                                            item.error_Analytical_Info = file.error_Analytical_Info;
                                        }
                                    }
                                    adapter.notifyItemChanged(i, "tag");
                                    return;
                                }
                            }
                        }
                    });
                }
            });

        }
    }

    public void removeItem(DownloadFileBean file) {
        try {
            items.remove(file);
            adapter.notifyDataSetChanged();
            allItems.remove(file);
            tvCount.setText(FormatUtils.formatText(ConstantStrings.getInstance().getConfigValue(642), allItems.size() + ""));

            filteredItems.remove(file);

            Iterator<LocalSong> iterator = playlist.iterator();
            while (iterator.hasNext()) {
                LocalSong song = iterator.next();
                if (song.getMusicId().equals(file.getYoutubeId())) {
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            ToastUtils.showLongToast(ConstantStrings.getInstance().getConfigValue(543));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_afH1://退出页面
                finish();
                break;
            case R.id.rl_ajc0:
                EventReporter.noopIntsAndText(sourceType, 5, 7, 1, "");
                startActivity(new Intent(this, MenuActivity.class));
                break;
            case R.id.rl_ajT5://播放全部
                playAll();
                break;
            case R.id.ll_aoE2:
                openMore();
                break;
            case R.id.btn_agM4:
                openSortDialog();
                break;
        }
    }

    private void openSortDialog() {
        EventReporter.noopIntsAndText(sourceType, 5, 25, 1, "");
        SongListConfigBean config = new SongListConfigBean();
        config.sortStatus = sortMode;
        config.isShowAllTask = showAllTasks;
        config.source = sourceType;
        config.type = 1;
        presenter.showInfoDialog(config);
    }

    public void openMore() {
        EventReporter.noopIntsAndText(sourceType, 5, 24, 1, "");
        UIHelper.resumePlayback(context, 102, 1);
    }

    private void playAll() {
        EventReporter.noopIntsAndText(sourceType, 5, 2, 1, "");
        if (playlist.size() == 0) {
            return;
        }
        LogInitializer.init(0);
        LocalSong song = playlist.get(0);
        String path = song.getAbsPath();
        int id = song.getnId();
        if (!TextUtils.isEmpty(path) && id != 0) {
            ThreadUtils.scheduleNow(new Runnable() {
                @Override
                public void run() {
                    PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.PREF_PLAY_FROM, 1);
                    PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.PREF_OPEN_PLAYER, true);
                    UIHelper.playStreamWithAds(context, path, 3, id, 0, 106, 3, playlist);
                    EventReporter.noopIntsAndText(2, 5, 1, 1, ConstantStrings.decryptAes("", ""));
                }
            });
        }
    }

    private void handleTaskInfo(DownloadInfo task) {
        try {
            String url = task.url;
            String time = url.substring(url.indexOf(ConstantStrings.decryptAes("", "")) + 7, task.url.indexOf("&"));
            if ((new Date().getTime() / 1000) > Long.valueOf(time)) {
                markTaskStarted(task);
                resolveStreamUrl(task);
            } else {
                updateTaskStatus(task);
            }
        } catch (Exception e) {
            updateTaskStatus(task);
        }
    }

    private void resolveStreamUrl(DownloadInfo task) {
        StreamInfoLoader.getStreamInfo(0, NewPlayerConstants.text + DownloadManager2.getInstance().stripExtension(task.youtubeId), true)
                .b1(Schedulers.d()).G0(AndroidSchedulers.mainThread()).Z0(new Consumer<StreamInfo>() {
                    @Override
                    public void accept(@NonNull StreamInfo streamInfo) throws Exception {
                        if (task.isAudio) {//更新音频链接
                            AudioStream audioStream = streamInfo.getAudioStreams().get(0);
                            task.url = audioStream.getContent();
                        } else {//更新视频链接
                            VideoStream videoStream = streamInfo.getVideoStreams().get(0);
                            task.url = videoStream.getContent();
                        }
                        task.status = 1;
                        updateTaskStatus(task);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        task.status = 1;
                        updateTaskStatus(task);
                    }
                });
    }

    private void unbindDownloadService() {
        if (serviceBound) {
            context.unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    private void reloadData() {
        if (PrefsUtils.getBoolean2(context, AppConstants.PREF_FIRST_LOAD_PREFIX + ConstantStrings.decryptAes("", ""), true)) {
            PrefsUtils.putBoolean2(context, AppConstants.PREF_FIRST_LOAD_PREFIX + ConstantStrings.decryptAes("", ""), false);
            checkStoragePermission();
        } else if (!PrefsUtils.getBoolean2(context, EventCodes.KEY_IMPORT_STARTED, false)) {
            checkStoragePermission();
        } else if (PrefsUtils.getBoolean2(context, EventCodes.KEY_IMPORT_DONE, false)) {
            updateStorageInfo();
            ThreadUtils.scheduleNow(new Runnable() {
                @Override
                public void run() {
                    List<DownloadFileBean> list = MediaListUtils.getVideoItems();
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            applyItems(list);
                            refreshListView();
                            dismissLoadingDialog();
                        }
                    });
                }
            });
        }
    }

    private void applyItems(List<DownloadFileBean> list) {
        allItems.clear();
        filteredItems.clear();
        otherItems.clear();
        playlist.clear();
        if (list == null || list.size() == 0) {
            if (!SongApi.isAgreedPrivacy()) {
                recyclerView.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
            }
            tvCount.setText(ConstantStrings.getInstance().getConfigValue(590));
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
            tvCount.setText(FormatUtils.formatText(ConstantStrings.getInstance().getConfigValue(642), list.size() + ""));
            allItems.addAll(list);
            filteredItems.addAll(MediaListUtils.filterDownloadedVideos(list));
            otherItems.addAll(MediaListUtils.filterNotDownloadedVideos(list));
            playlist.addAll(presenter.toMusicItems(filteredItems));
        }
    }

    private void updatePlayerVisibility() {
        boolean isPlayerActive = PrefsUtils.getBoolean2(context, AppConstants.PREF_PLAYER_ACTIVE, false);
        boolean lastQueueValid = (boolean) PrefsStore.getPref(context, AppConstants.PREF_LAST_QUEUE_VALID, false);
        if (isPlayerActive || lastQueueValid) {
            layoutBottom.setVisibility(View.VISIBLE);
        } else {
            layoutBottom.setVisibility(View.GONE);
        }
        FileIntentHelper.updatePlayingIndicator(btnMore);
    }

    private void bindDownloadService() {
        if (DownloadManager2.getInstance().hasVisibleItems()) {
            Intent service = new Intent(context, DownloadService.class);
            serviceBound = context.bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        if (loadingDialog4 != null) {
            loadingDialog4.dismiss();
        }
        updatePlayerVisibility();
        reloadData();
        startSyncService();
        BannerAdManager.getInstance().showBanner(adContainer, this);
    }

    @Override
    public void onStop() {
        if (loadingDialog4 != null) {
            loadingDialog4.dismiss();
        }
        resumed = false;
        super.onStop();
    }

    @Override
    public void onDestroy() {
        LocalBroadcastHelper.unregisterReceiver3(actionReceiver);
        unbindDownloadService();
        EventBus.f().A(context);
        handler.removeCallbacksAndMessages(null);
        handler = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (loadingDialog4 != null) {
            loadingDialog4.dismiss();
        }
        BannerAdManager.getInstance().pauseBanner();
    }

    private synchronized void startDownloadRequest() {
        if ((System.currentTimeMillis() - lastClickTime) < 1000L) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        if (!downloading && resumed) {
            downloading = true;
            LoadingDialog loading = createLoadingDialog();
            loading.show();
            ThreadUtils.scheduleNow(new Runnable() {
                @Override
                public void run() {
                    try {
                        DownloadManager2.getInstance().importFromStorage(context, new DownloadManager2.SuccessCallback() {
                            @Override
                            public void onSuccess() {
                                if (loading != null && loading.isShowing()) {
                                    loading.dismiss();
                                }
                                Message message = Message.obtain();
                                message.what = -2;
                                handler.sendMessage(message);
                            }
                        });
                    } catch (Exception e) {
                        downloading = false;
                    }
                }
            });
        }
    }

    private synchronized void checkStoragePermission() {
        if (!requesting) {
            PrefsUtils.putBoolean2(context, EventCodes.KEY_IMPORT_STARTED, true);
            requesting = true;
            LoadingDialog loading = createLoadingDialog();
            loading.show();
            ThreadUtils.scheduleNow(new Runnable() {
                @Override
                public void run() {
                    try {
                        DownloadManager2.getInstance().importFromStorage(context, new DownloadManager2.SuccessCallback() {
                            @Override
                            public void onSuccess() {
                                if (loading != null && loading.isShowing()) {
                                    loading.dismiss();
                                }
                                PrefsUtils.putBoolean2(context, EventCodes.KEY_IMPORT_DONE, true);
                                LocalBroadcastHelper.sendLocalBroadcast(EventCodes.ACTION_REFRESH);
                            }
                        });
                    } catch (Exception e) {
                        requesting = false;
                    }
                }
            });
        }
    }

    private void rebuildList() {
        if (allItems.size() == 0) {
            return;
        }
        items.clear();
        if (showAllTasks)
            items.addAll(allItems);
        else
            items.addAll(filteredItems);
    }

    private void saveListState() {
        if (allItems.size() == 0) {
            return;
        }
        List<DownloadFileBean> temp = new ArrayList<>();
        temp.addAll(otherItems);
        MediaListUtils.sortBeans(sortMode, temp);
        MediaListUtils.sortBeans(sortMode, filteredItems);
        allItems.clear();
        allItems.addAll(temp);
        allItems.addAll(filteredItems);
        MediaListUtils.sortFileItems(sortMode, playlist);

        PrefsStore.putPref(context, ConstantStrings.decryptAes("", ""), sortMode);
    }

    private void refreshListView() {
        if (allItems.size() == 0) {
            items.clear();
            adapter.notifyDataSetChanged();
        } else {
            saveListState();
            rebuildList();
            adapter.notifyDataSetChanged();
        }
    }

}
