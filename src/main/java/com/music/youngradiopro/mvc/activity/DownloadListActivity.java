/*
 * Lists locally stored audio downloads and lets the user sort, filter, play, queue and delete
 * them, while showing live progress from DownloadService. onCreate registers for EventBus strings
 * and local broadcasts and binds to the service when DownloadManager2 reports visible items. Each
 * onResume calls reloadData, which either starts a storage import or loads beans on a worker
 * thread and hands them to setItems and refreshList. State is split across sourceItems (every
 * bean), otherItems and tagItems (its two partitions), displayedItems (the adapter's rows) and
 * streamItems (the LocalSong play queue). Service messages reach MessageHandler, which patches
 * single rows by matching getYoutubeId. The busy and prompting flags and lastClickTime stop
 * imports from overlapping.
 */
package com.music.youngradiopro.mvc.activity;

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
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.LocalSong;
import com.music.youngradiopro.data.bean.CardBean;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.downservice.DownloadInfo;
import com.music.youngradiopro.downservice.DownloadService;
import com.music.youngradiopro.mvc.adapter.DownloadListAdapter;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.mvc.helper.FileIntentHelper;
import com.music.youngradiopro.mvc.model.SongListConfigBean;
import com.music.youngradiopro.mvc.presenter.DownloadListPresenter;
import com.music.youngradiopro.mvc.presenter.MediaListUtils;
import com.music.youngradiopro.newplayer.NewPlayerConstants;
import com.music.youngradiopro.newplayer.util.StreamInfoLoader;
import com.music.youngradiopro.ui.activity.DownloadManageActivity;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DownloadManager2;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.UIHelper;

import analytics.ThreadUtils;
import analytics.ToastUtils;
import app.lifecycle.LocalBroadcastHelper;
import logging.LogInitializer;

import io.reactivex.functions.Consumer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.schabi.newpipe.extractor.stream.AudioStream;
import org.schabi.newpipe.extractor.stream.StreamInfo;
import org.schabi.newpipe.extractor.stream.VideoStream;

public class DownloadListActivity extends BaseActivity implements View.OnClickListener, DownloadListAdapter.ItemClickListener {

    private TextView headerText;
    private ImageView backButton;
    private ImageView moreButton;
    private LinearLayout playAllLayout;
    private TextView countText;
    private TextView titleText;
    private TextView subtitleText;
    private LinearLayout footerLayout;
    private RecyclerView recyclerView;
    private TextView emptyText;
    private TextView hintText;
    private TextView sortLabelText;
    private TextView usedSizeText;
    private TextView freeSizeText;
    private ProgressBar storageProgress;
    LinearLayout adContainer;

    private DownloadListAdapter adapter;
    /**
     * The same list instance is handed to DownloadListAdapter in setupRecyclerView, so it is
     * cleared and refilled in place rather than reassigned. Indexes reported by the adapter point
     * into this list.
     */
    private List<DownloadVideoBean> displayedItems = new ArrayList<>();
    /**
     * Holds every bean from the last load. After saveSortState the tagItems partition comes first,
     * followed by otherItems. An empty list makes the sort, toggle, stop-all and start-all
     * broadcasts do nothing.
     */
    private List<DownloadVideoBean> sourceItems = new ArrayList<>();
    /**
     * Beans returned by filterDownloadedAudios. Shown alone when showAll is false;
     * insertDownloadedItem pushes newly finished items onto its front.
     */
    private List<DownloadVideoBean> otherItems = new ArrayList<>();
    /**
     * Beans returned by filterNotDownloadedAudios. insertDownloadedItem removes an item from here
     * when it moves it into otherItems.
     */
    private List<DownloadVideoBean> tagItems = new ArrayList<>();
    /**
     * Play queue built from otherItems through presenter.toTaskList and passed whole to
     * UIHelper.playStreamWithAds. playAll starts from index 0, so the order set by sortFileItems
     * in saveSortState decides what plays first.
     */
    private List<LocalSong> streamItems = new ArrayList<>();

    /**
     * Passed as the source in every EventReporter call and copied into the config and card beans
     * handed to the presenter.
     */
    private int sourceId = 2;
    /**
     * When true the list shows sourceItems; when false it shows only otherItems. The toggle
     * broadcast flips it.
     */
    private boolean showAll = true;
    /**
     * Stores bindService's return value, so unbindService runs only for a connection that was
     * actually registered. Unbinding an unregistered connection would throw
     * IllegalArgumentException.
     */
    private boolean serviceBound = false;
    /**
     * True from onResume until onStop. Service updates and startDownloadFlow are dropped while it
     * is false; the reloadData in the next onResume rebuilds every row anyway.
     */
    private boolean resumed = false;
    private MessageHandler handler;
    /**
     * Either 101 or 102, the two values the sort broadcasts set. Restored from PrefsStore in
     * onCreate, persisted in saveSortState and passed to the MediaListUtils sort helpers.
     */
    private int sortType = 101;
    /**
     * Stops showDownloadPrompt from starting a second import while one is pending. It is cleared
     * in the catch branch when importFromStorage throws.
     */
    private boolean prompting = false;
    /**
     * Same guard for startDownloadFlow; it is cleared when importFromStorage throws.
     */
    private boolean busy = false;
    private Messenger serviceMessenger;
    private DownloadListPresenter presenter;
    /**
     * Local broadcast actions that eventReceiver is registered for; handleAction branches on each
     * one.
     */
    private String[] actions = new String[]{EventCodes.ACTION_SORT_DEFAULT, EventCodes.ACTION_SORT_ALTERNATE
            , EventCodes.ACTION_TOGGLE_SHOW_ALL, EventCodes.ACTION_STOP_ALL, EventCodes.ACTION_START_ALL
            , EventCodes.ACTION_OPEN_OPTIONS, EventCodes.ACTION_REFRESH_DONE
            , EventCodes.ACTION_SERVICE_ENABLED, EventCodes.ACTION_SERVICE_DISABLED};
    private BroadcastReceiver eventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleAction(context, intent);
        }
    };
    /**
     * Time of the last startDownloadFlow call, used to ignore calls that arrive within 1000 ms of
     * it.
     */
    private long lastClickTime;
    /**
     * Shared dialog that onResume, onPause, onStop and playBean dismiss. The import flows show
     * their own dialog from createLoadingDialog instead.
     */
    private LoadingDialog loadingDialog2;
    /**
     * Once bound, the binder is wrapped in a Messenger, and a second Messenger over handler is
     * sent as replyTo. This is the only place the activity gives the service a way to reach
     * MessageHandler.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            serviceMessenger = new Messenger(service);
            Messenger messenger = new Messenger(handler);
            Message msg = new Message();
            // The what=2 message carries the replyTo Messenger. If the send fails, only the stack
            // trace is printed and no status messages are registered.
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
    };

    /**
     * handler is created before bindDownloadService, so the Messenger built in onServiceConnected
     * never wraps a null handler. sortType is restored before the views and adapter are set up,
     * which lets the first refreshList use the saved order.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sortprofiledly);
        // EventBus throws if the same subscriber registers twice, hence the isRegistered check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LocalBroadcastHelper.registerReceiver(actions, eventReceiver);
        handler = new MessageHandler();
        bindDownloadService();
        presenter = new DownloadListPresenter(this);
        loadingDialog2 = new LoadingDialog(context);
        // Falls back to 101 when nothing is stored. The cast assumes saveSortState wrote an
        // Integer under this key.
        sortType = (Integer) PrefsStore.getPref(
                context, ConfigHelper.decryptAes("",""), 101);
        bindViews();
        setupRecyclerView();
    }

    /**
     * Looks up every view, wires the five clickable ones to onClick, and fills the header from
     * config entries 122 and 52 through FormatUtils.formatText.
     */
    private void bindViews() {
        backButton = findViewById(R.id.iv_afH1);
        adContainer  = findViewById(R.id.sa_aEg0);
        headerText = findViewById(R.id.rl_ajc0);
        moreButton = findViewById(R.id.ll_aoE2);
        playAllLayout = findViewById(R.id.rl_ajT5);
        countText = findViewById(R.id.sp_aoz1);
        titleText = findViewById(R.id.rv_aCo7);
        subtitleText = findViewById(R.id.iv_aPS4);
        footerLayout = findViewById(R.id.btn_agM4);
        recyclerView = findViewById(R.id.rl_aJG1);
        hintText = findViewById(R.id.fl_aDX4);
        sortLabelText = findViewById(R.id.sp_aFn9);
        emptyText = findViewById(R.id.iv_aau2);
        usedSizeText = findViewById(R.id.rv_ajM4);
        freeSizeText = findViewById(R.id.sp_aLk5);
        storageProgress = findViewById(R.id.btn_aGc4);
        backButton.setOnClickListener(this);
        headerText.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        playAllLayout.setOnClickListener(this);
        footerLayout.setOnClickListener(this);
        String format = FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(122),
                ConfigHelper.getInstance().getConfigValue(52));
        headerText.setText(format);
    }

    /**
     * The RecyclerView is kept unfocusable so it does not take focus from the header and buttons.
     * The adapter gets mode 1 and shares displayedItems, so it reads the same list this activity
     * mutates.
     */
    private void setupRecyclerView() {
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DownloadListAdapter(context, displayedItems, this);
        adapter.setMode(1);
        recyclerView.setAdapter(adapter);
    }

    /**
     * EVENT_DELAY_LONG and EVENT_DELAY_SHORT queue a what=-1 message, which MessageHandler turns
     * into reloadData. EVENT_SHOW_PROMPT and EVENT_START_DOWNLOAD start a storage import. Any
     * other string is treated as a fragment of an item id: beans are reloaded off the UI thread,
     * and the first displayed row whose id contains the fragment gets its type and error text
     * refreshed.
     */
    @Subscribe
    public void onEvent(final String eventAction) {
        if (eventAction.equals(AppConstants.EVENT_DELAY_LONG)) {
            Message msg = Message.obtain();
            msg.what = -1;
            if (handler != null) {
                handler.sendMessageAtTime(msg, 4000);
            }
        } else if (eventAction.equals(AppConstants.EVENT_SHOW_PROMPT)) {
            showDownloadPrompt();
        } else if (eventAction.equals(AppConstants.EVENT_START_DOWNLOAD)) {
            startDownloadFlow();
        } else if (!eventAction.equals(AppConstants.EVENT_DELAY_SHORT)) {
            ThreadUtils.scheduleNow(new Runnable() {
                @Override
                public void run() {
                    final List<DownloadVideoBean> beans = MediaListUtils.getPlayableAudios();
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                            // Only the first displayed row that contains the fragment is updated,
                            // because of the break. If several reloaded beans contain it, the
                            // inner loop has no break and the last one wins. For example, with
                            // fragment "ab" and beans "ab1" then "ab2", the row takes the values
                            // of "ab2".
                            for (int i = 0; i < displayedItems.size(); i++) {
                                DownloadVideoBean item = displayedItems.get(i);
                                if (item != null && item.getYoutubeId() != null && eventAction != null && item.getYoutubeId().contains(eventAction)) {
                                    for (int j = 0; j < beans.size(); j++) {
                                        DownloadVideoBean bean = beans.get(j);
                                        if (bean.getYoutubeId() != null && eventAction != null && bean.getYoutubeId().contains(eventAction)) {
                                            item.type = bean.type;
                                            item.error_Analytical_Info = bean.error_Analytical_Info;
                                        }
                                    }
                                    // The payload lets the adapter rebind just the changed parts
                                    // of the row instead of the whole item view.
                                    adapter.notifyItemChanged(i, ConfigHelper.decryptAes("",""));
                                    break;
                                }
                            }
                        }
                    });
                }
            });


        } else {
            Message msg = Message.obtain();
            msg.what = -1;
            if (handler != null) {
                handler.sendMessageAtTime(msg, 1000);
            }
        }
    }

    /**
     * Clears resumed so that service messages arriving after the screen is hidden leave the rows
     * alone.
     */
    @Override
    public void onStop() {
        if (loadingDialog2 != null) {
            loadingDialog2.dismiss();
        }
        resumed = false;
        super.onStop();
    }

    /**
     * A full reloadData runs on every resume, so rows whose updates were dropped while stopped are
     * rebuilt. The service is then started with a retry intent and the banner is shown in
     * adContainer.
     */
    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        if (loadingDialog2 != null)
            loadingDialog2.dismiss();
        refreshFooter();
        reloadData();
        startDownloadService();
        BannerAdManager.getInstance().showBanner(adContainer,this);
    }


    @Override
    public void onPause() {
        super.onPause();
        if (loadingDialog2 != null)
            loadingDialog2.dismiss();
        BannerAdManager.getInstance().pauseBanner();
    }

    /**
     * The footer is visible when either the download-pending flag or the footer-visible pref is
     * true, and hidden (GONE) otherwise. The playing indicator on moreButton is then refreshed.
     */
    private void refreshFooter() {
        boolean pending = PrefsUtils.getBoolean(context, AppConstants.KEY_DOWNLOAD_PENDING, false);
        boolean visible = (Boolean) PrefsStore.getPref(context, AppConstants.KEY_FOOTER_VISIBLE, Boolean.FALSE);
        if (pending || visible) {
            footerLayout.setVisibility(View.VISIBLE);
        } else {
            footerLayout.setVisibility(View.GONE);
        }
        FileIntentHelper.updatePlayingIndicator(moreButton);
    }

    /**
     * The sort actions refresh only when sortType actually changes, so repeating the current sort
     * costs nothing. The toggle, stop-all and start-all actions are ignored while sourceItems is
     * empty. SERVICE_DISABLED unbinds only when DownloadManager2 reports no visible items.
     */
    private void handleAction(Context context, Intent intent) {
        if (EventCodes.ACTION_REFRESH_DONE.equals(intent.getAction())) {
            reloadData();
            ToastUtils.showShortToast(AppUiUtils.getStringById(R.string.refresh_success));
        } else if (EventCodes.ACTION_SORT_DEFAULT.equals(intent.getAction())) {
            if (sortType != 101) {
                sortType = 101;
                refreshList();
            }
        } else if (EventCodes.ACTION_SORT_ALTERNATE.equals(intent.getAction())) {
            if (sortType != 102) {
                sortType = 102;
                refreshList();
            }
        } else if (EventCodes.ACTION_TOGGLE_SHOW_ALL.equals(intent.getAction())) {
            if (sourceItems.size() != 0) {
                showAll = !showAll;
                refreshList();
            }
        } else if (EventCodes.ACTION_STOP_ALL.equals(intent.getAction())) {
            if (sourceItems.size() != 0) {
                presenter.stopAllTasks();
            }
        } else if (EventCodes.ACTION_START_ALL.equals(intent.getAction())) {
            if (sourceItems.size() != 0) {
                presenter.startAllTasks();
                // After the presenter restarts every task, DownloadManager2's queue is refreshed
                // so it picks them up.
                DownloadManager2.getInstance().refreshQueue();
            }
        } else if (EventCodes.ACTION_OPEN_OPTIONS.equals(intent.getAction())) {
            this.context.startActivity(new Intent(this.context, DownloadManageActivity.class));
        } else if (EventCodes.ACTION_SERVICE_ENABLED.equals(intent.getAction())) {
            bindDownloadService();
            reloadData();
        } else if (EventCodes.ACTION_SERVICE_DISABLED.equals(intent.getAction())) {
            if (!DownloadManager2.getInstance().hasVisibleItems()) {
                unbindDownloadService();
            }
        }
    }

    /**
     * Debounced: a second call 400 ms after the first returns at once. The busy and resumed check
     * runs after lastClickTime is updated, so even a rejected call restarts the 1000 ms window.
     * The import runs on a worker thread; on success it dismisses its own dialog and posts
     * what=-2, which MessageHandler turns into reloadData.
     */
    private synchronized void startDownloadFlow() {
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        if (busy || !resumed) {
            return;
        }
        busy = true;
        final LoadingDialog loadingDialog = createLoadingDialog();
        loadingDialog.show();
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                try {
                    DownloadManager2.getInstance().importFromStorage(context, new DownloadManager2.SuccessCallback() {
                        @Override
                        public void onSuccess() {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            Message msg = Message.obtain();
                            msg.what = -2;
                            handler.sendMessage(msg);
                        }
                    });
                } catch (Exception e) {
                    // A failed import clears busy so the flow can be started again.
                    busy = false;
                }
            }
        });
    }

    /**
     * Runs on a worker thread (see schedulePlayItem), so adapter and dialog work is posted back
     * with runOnUiThread. A read bean is marked unread and saved with Replace. An empty address
     * ends the call after dismissing the dialog. Otherwise the bean is added to streamItems if
     * missing, and playback starts from that queue.
     */
    private void playBean(final DownloadVideoBean bean, final int position) {
        EventReporter.noopIntsAndText(sourceId, 4, 1, 2, bean.fileName);
        if (bean.isRead()) {
            bean.setRead(false);
            LiteOrmHolder.getInstance().update(bean, ConflictAlgorithm.Replace);
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }
        String address = bean.getAddress();
        if (TextUtils.isEmpty(address)) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog2.dismiss();
                }
            });
            return;
        }
        // An id without '/' also resets the play index to 0 and sets the play-from-local flag.
        // getYoutubeId must be non-null here.
        if (bean.getYoutubeId().indexOf("/") == -1) {
            PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.KEY_PLAY_INDEX, 0);
            PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.KEY_PLAY_FROM_LOCAL, Boolean.TRUE);
        }
        PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.KEY_PLAY_ENABLED, Boolean.TRUE);
        if (!containsMusicId(streamItems, bean.getYoutubeId())) {
            LocalSong stream = presenter.toTaskList(Collections.singletonList(bean)).get(0);
            // Keeps the queue position close to the row position. With 3 queued songs, position 5
            // puts the new song at index 0, while position 1 inserts it at index 1.
            if (position >= streamItems.size()) {
                streamItems.add(0, stream);
            } else {
                streamItems.add(position, stream);
            }
        }
        UIHelper.playStreamWithAds(context, bean.getAddress(), 3, bean.getId(), 0
                , 106, 3, streamItems);
        PrefsUtils.getBoolean(context, AppConstants.KEY_DOWNLOAD_PENDING, false);
    }

    /**
     * Linear scan that compares each song's getMusicId with id. id must be non-null, since equals
     * is called on it.
     */
    private boolean containsMusicId(List<LocalSong> songs, String id) {
        for (LocalSong song : songs) {
            if (id.equals(song.getMusicId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends ACTION_RETRY with EXTRA_KEY set to ACTION_STOP_ALL. From API 26 startForegroundService
     * is required for starting a service from the background, and the service must then call
     * startForeground promptly.
     */
    public void startDownloadService() {
        Intent intent = new Intent(this, DownloadService.class);
        intent.setAction(DownloadService.ACTION_RETRY);
        intent.putExtra(com.music.youngradiopro.downservice.movieservice.DownloadService.EXTRA_KEY, DownloadService.ACTION_STOP_ALL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.startForegroundService(intent);
        } else {
            this.startService(intent);
        }
    }

    /**
     * Runs only while external storage is mounted. Example: a block size of 4096 with 15,728,640
     * total blocks gives 60 GB; with 262,144 free blocks, free is 1 GB, used is 59 GB and progress
     * is (int)(59/60*100)=98.
     */
    public void updateStorageInfo() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File externalStorage = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(externalStorage.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            long availableBlocks = stat.getAvailableBlocks();
            // Sizes in GB
            float total = totalBlocks * blockSize / 1024.0F / 1024.0F / 1024.0F;
            float free = availableBlocks * blockSize / 1024.0F / 1024.0F / 1024.0F;
            float used = total - free;
            try {
                // Free space of 0.1 GB or less switches the bar to a different drawable.
                if (free <= 0.1) {
                    storageProgress.setProgressDrawable(App.getAppContext().getResources().getDrawable(R.drawable.hugeidentifyblow));
                } else {
                    storageProgress.setProgressDrawable(App.getAppContext().getResources().getDrawable(R.drawable.meanprofilesmooth));
                }
                // If total is 0, the division gives NaN and the int cast yields 0, so the bar
                // shows empty.
                int usedPercent = (int) (used / total * 100.0F);
                storageProgress.setProgress(usedPercent);
                FormatUtils.formatText("", total);
                String usedText = FormatUtils.formatText("", used);
                String freeText = FormatUtils.formatText("", free);
                usedSizeText.setText("  " + usedText + "");
                freeSizeText.setText("  " + freeText + "");
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * An empty sourceItems clears the visible rows. Otherwise the partitions are re-sorted and the
     * visible list is rebuilt before a full adapter refresh.
     */
    private void refreshList() {
        if (sourceItems.size() == 0) {
            displayedItems.clear();
            adapter.notifyDataSetChanged();
        } else {
            saveSortState();
            fillDisplayedItems();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Picks the visible set from showAll: all of sourceItems, or only otherItems.
     */
    private void fillDisplayedItems() {
        if (sourceItems.size() == 0) {
            return;
        }
        displayedItems.clear();
        if (showAll) {
            displayedItems.addAll(sourceItems);
        } else {
            displayedItems.addAll(otherItems);
        }
    }

    /**
     * tagItems is sorted as a copy, so its own order is unchanged, while otherItems and
     * streamItems are sorted in place. Example: tagItems [T1] and otherItems [O2, O1], sorted to
     * [O1, O2], rebuild sourceItems as [T1, O1, O2]. sortType is persisted under the same key that
     * onCreate reads.
     */
    private void saveSortState() {
        if (sourceItems.size() == 0) {
            return;
        }
        List<DownloadVideoBean> taggedSorted = new ArrayList<>();
        taggedSorted.addAll(tagItems);
        MediaListUtils.sortBeans(sortType, taggedSorted);
        MediaListUtils.sortBeans(sortType, otherItems);
        sourceItems.clear();
        sourceItems.addAll(taggedSorted);
        sourceItems.addAll(otherItems);
        MediaListUtils.sortFileItems(sortType, streamItems);
        PrefsStore.putPref(context, ConfigHelper.decryptAes("",""), sortType);
    }

    /**
     * Passes the current sort, the showAll state and the source to the presenter's info dialog.
     */
    private void sortItems() {
        EventReporter.noopIntsAndText(sourceId, 4, 25, 2, "");
        SongListConfigBean config = new SongListConfigBean();
        config.sortStatus = sortType;
        config.isShowAllTask = showAll;
        config.source = sourceId;
        config.type = 0;
        presenter.showInfoDialog(config);
    }

    /**
     * Does nothing when the queue is empty or its first song lacks a path or has id 0. Otherwise,
     * on a worker thread, it resets the play index to 0, enables play and starts the whole
     * streamItems queue from its first entry.
     */
    private void playAll() {
        EventReporter.noopIntsAndText(sourceId, 4, 2, 2, "");
        if (streamItems.size() == 0) {
            return;
        }
        LogInitializer.setLevel(0);
        LocalSong first = streamItems.get(0);
        final String address = first.getAbsPath();
        final int id = first.getnId();
        if (TextUtils.isEmpty(address) || id == 0) {
            return;
        }
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                PrefsStore.putPref(AppUiUtils.getAppContext(),
                        AppConstants.KEY_PLAY_INDEX, 0);
                PrefsStore.putPref(AppUiUtils.getAppContext(),
                        AppConstants.KEY_PLAY_ENABLED, Boolean.TRUE);
                UIHelper.playStreamWithAds(context, address, 3, id, 0, 106, 3, streamItems);
                EventReporter.noopIntsAndText(2, 5, 1, 1, ConfigHelper.decryptAes("", ""));
            }
        });
    }

    /**
     * Sets the play-from-local, index and enabled prefs, then opens the presenter's edit dialog.
     * The dialog gets a card bean carrying the source, page type 4, card type 2 and the file name.
     */
    private void addToPlaylist(int index) {
        DownloadVideoBean item = displayedItems.get(index);
        PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.KEY_PLAY_FROM_LOCAL, Boolean.TRUE);
        PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.KEY_PLAY_INDEX, 0);
        PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.KEY_PLAY_ENABLED, Boolean.TRUE);
        CardBean reportBean = new CardBean();
        reportBean.source = sourceId;
        reportBean.pagetype = 4;
        reportBean.cardtype = 2;
        reportBean.name = item.fileName;
        presenter.showEditDialog(reportBean, item, 106, 3);
    }

    /**
     * The bean is fetched on the UI thread before scheduling, so the worker plays the item that
     * was tapped even if the list changes meanwhile. An out-of-range index is swallowed.
     */
    private void schedulePlayItem(final int index) {
        try {
            final DownloadVideoBean item = displayedItems.get(index);
            ThreadUtils.scheduleNow(new Runnable() {
                @Override
                public void run() {
                    playBean(item, index);
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Removes the row from displayedItems only and refreshes the count from that list's size. The
     * recycler view is hidden and the empty text shown only when privacy has not been agreed. It
     * then reports the removal, drops the id from LocalCache, sends a delete intent to the service
     * and has the presenter delete the record.
     */
    private void removeItemAt(int index) {
        try {
            DownloadVideoBean item = displayedItems.get(index);
            displayedItems.remove(item);
            adapter.notifyDataSetChanged();
            if (displayedItems.size() == 0) {
                if (!SongApi.isAgreedPrivacy()) {
                    recyclerView.setVisibility(View.GONE);
                    emptyText.setVisibility(View.VISIBLE);
                }
                countText.setText(ConfigHelper.getInstance().getConfigValue(590));
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.GONE);
                countText.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(642), "" + displayedItems.size()));
            }
            int position = 4;
            int cardBtn = 23;
            int source = 2;
            EventReporter.noopIntsAndText(sourceId, position, cardBtn, source, item.fileName);
            LocalCache.getInstance().removeDownloadTask(item.getYoutubeId());
            startDownloadTask(item);
            presenter.deleteRecord(item);
        } catch (Exception ignored) {
        }
    }

    /**
     * Converts the bean to a DownloadInfo and sends it to DownloadService with ACTION_DELETE,
     * using startForegroundService from API 26 and startService below.
     */
    private void startDownloadTask(DownloadVideoBean item) {
        DownloadInfo task = toDownloadInfo(item);
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(DownloadService.ACTION_DELETE);
        intent.putExtra(ConfigHelper.decryptAes("",""), task);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Copies the status, file name, download URL, id and local path into a fresh DownloadInfo.
     */
    private DownloadInfo toDownloadInfo(DownloadVideoBean item) {
        DownloadInfo info = new DownloadInfo();
        info.status = item.downStatus;
        info.name = item.fileName;
        info.url = item.downUrl;
        info.youtubeId = item.getYoutubeId();
        info.path = item.address;
        return info;
    }

    /**
     * KEY_STORAGE_SCANNED is set before the import runs, so later reloadData calls skip this
     * prompt. On success the import records KEY_STORAGE_IMPORTED and broadcasts
     * ACTION_REFRESH_DONE. handleAction answers that broadcast with reloadData and a toast.
     */
    private synchronized void showDownloadPrompt() {
        if (prompting) {
            return;
        }
        PrefsUtils.putBoolean(context, EventCodes.KEY_STORAGE_SCANNED, true);
        prompting = true;
        final LoadingDialog loadingDialog = createLoadingDialog();
        loadingDialog.show();
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                try {
                    DownloadManager2.getInstance().importFromStorage(context, new DownloadManager2.SuccessCallback() {
                        @Override
                        public void onSuccess() {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            PrefsUtils.putBoolean(context, EventCodes.KEY_STORAGE_IMPORTED, true);
                            LocalBroadcastHelper.sendLocalBroadcast(EventCodes.ACTION_REFRESH_DONE);
                        }
                    });
                } catch (Exception e) {
                    prompting = false;
                }
            }
        });
    }

    /**
     * Reports the tap and calls UIHelper.resumePlayback with 102 and 1; moreButton's click lands
     * here.
     */
    public void openSortPage() {
        EventReporter.noopIntsAndText(sourceId, 4, 24, 2, "");
        UIHelper.resumePlayback(context, 102, 1);
    }

    /**
     * Binds only when DownloadManager2 has visible items. BIND_AUTO_CREATE creates the service if
     * it is not running.
     */
    private void bindDownloadService() {
        if (DownloadManager2.getInstance().hasVisibleItems()) {
            Intent intent = new Intent(context, DownloadService.class);
            serviceBound = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    private void unbindDownloadService() {
        if (serviceBound) {
            context.unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    /**
     * Fills the static labels from config entries 213, 530, 502 and 414 and from the empty-text
     * string resource.
     */
    @Override
    protected void setLocalizedText() {
        titleText.setText(ConfigHelper.getInstance().getConfigValue(213));
        subtitleText.setText(ConfigHelper.getInstance().getConfigValue(530));
        emptyText.setText(AppUiUtils.getStringById(R.string.text_empty));
        hintText.setText(ConfigHelper.getInstance().getConfigValue(502));
        sortLabelText.setText(ConfigHelper.getInstance().getConfigValue(414));
    }

    /**
     * The first two branches start an import instead of loading. Its ACTION_REFRESH_DONE broadcast
     * calls reloadData again, and by then KEY_STORAGE_SCANNED is true, so the third branch loads
     * the beans and rebuilds the list on the UI thread.
     */
    public void reloadData() {
        updateStorageInfo();
        // The first-run key is cleared before the prompt is shown, so the prompt runs once for
        // this key even if the import never finishes.
        if (PrefsUtils.getBoolean(this.context, AppConstants.KEY_FIRST_RUN_PREFIX + ConfigHelper.decryptAes("",""), true)) {
            PrefsUtils.putBoolean(this.context, AppConstants.KEY_FIRST_RUN_PREFIX + ConfigHelper.decryptAes("",""), false);
            showDownloadPrompt();
        } else if (!PrefsUtils.getBoolean(this.context, EventCodes.KEY_STORAGE_SCANNED, false)) {
            showDownloadPrompt();
        } else {
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    final List<DownloadVideoBean> beans = MediaListUtils.getPlayableAudios();
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setItems(beans);
                            refreshList();
                            dismissLoadingDialog();
                        }
                    });
                }
            });
        }
    }

    /**
     * All four lists are cleared first, so stale entries never survive a reload. streamItems is
     * built from otherItems alone, so beans in tagItems are not queued for playback here.
     */
    private void setItems(List<DownloadVideoBean> items) {
        sourceItems.clear();
        otherItems.clear();
        tagItems.clear();
        streamItems.clear();
        if (items.size() == 0) {
            if (!SongApi.isAgreedPrivacy()) {
                recyclerView.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
            }
            countText.setText(ConfigHelper.getInstance().getConfigValue(590));
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            countText.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(642), "" + items.size()));
            sourceItems.addAll(items);
            otherItems.addAll(MediaListUtils.filterDownloadedAudios(items));
            tagItems.addAll(MediaListUtils.filterNotDownloadedAudios(items));
            streamItems.addAll(presenter.toTaskList(otherItems));
        }
    }

    /**
     * Back finishes the screen, moreButton opens the sort page, the play-all row plays the queue,
     * the header opens DownloadSearchActivity, and the footer opens the sort dialog.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_afH1:
                finish();
                break;
            case R.id.ll_aoE2:
                openSortPage();
                break;
            case R.id.rl_ajT5:
                playAll();
                break;
            case R.id.rl_ajc0:
                EventReporter.noopIntsAndText(sourceId, 4, 7, 2, "");
                startActivity(new Intent(this, DownloadSearchActivity.class));
                break;
            case R.id.btn_agM4:
                sortItems();
                break;
            default:
                break;
        }
    }

    /**
     * Two different row views both lead to removeItemAt.
     */
    @Override
    public void onItemClick(View view, int index) {
        switch (view.getId()) {
            case R.id.sp_aHE5:
                schedulePlayItem(index);
                break;
            case R.id.rv_aef8:
                removeItemAt(index);
                break;
            case R.id.sa_aOH4:
                removeItemAt(index);
                break;
            case R.id.sp_aqB5:
                addToPlaylist(index);
                break;
            default:
                break;
        }
    }

    /**
     * The handler's queued messages are dropped and the field is nulled; onEvent checks handler
     * for null before posting.
     */
    @Override
    public void onDestroy() {
        LocalBroadcastHelper.unregisterReceiver3(eventReceiver);
        unbindDownloadService();
        EventBus.getDefault().unregister(context);
        handler.removeCallbacksAndMessages(null);
        handler = null;
        super.onDestroy();
    }

    /**
     * Handles service message 5. It finds the item in sourceItems by id, copies the fresh fields
     * from the reloaded bean, sets the status, and moves the item from tagItems to the front of
     * otherItems and of streamItems. Only the first matching item is processed.
     */
    private void insertDownloadedItem(final DownloadInfo info) {
        if (info == null || info.youtubeId == null || !resumed) {
            return;
        }
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                final List<DownloadVideoBean> beans = MediaListUtils.getPlayableAudios();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        for (int i = 0; i < sourceItems.size(); i++) {
                            DownloadVideoBean item = sourceItems.get(i);
                            // getYoutubeId is assumed non-null for every item in sourceItems.
                            if (!item.getYoutubeId().equals(info.youtubeId)) {
                                continue;
                            }
                            for (int j = 0; j < beans.size(); j++) {
                                DownloadVideoBean bean = beans.get(j);
                                if (bean.getYoutubeId().equals(info.youtubeId)) {
                                    item.address = bean.address;
                                    item.setRead(bean.isRead());
                                    item.fileName = bean.fileName;
                                    item.title = bean.title;
                                    item.downUrl = bean.downUrl;
                                    item.setHasRenamed(bean.isHasRenamed());
                                    item.setVideoType(bean.getVideoType());
                                }
                            }
                            item.setDownStatus(info.status);
                            // When showAll is true, displayedItems holds the same contents as
                            // sourceItems, so index i is also the adapter position. When it is
                            // false the item is not yet visible and is inserted at the top.
                            if (showAll) {
                                adapter.notifyItemChanged(i, ConfigHelper.decryptAes("",""));
                            } else {
                                displayedItems.add(0, item);
                                adapter.notifyItemInserted(0);
                            }
                            otherItems.add(0, item);
                            tagItems.remove(item);
                            if (!containsMusicId(streamItems, item.getYoutubeId())) {
                                LocalSong stream = presenter.toTaskList(Collections.singletonList(item)).get(0);
                                streamItems.add(0, stream);
                            }
                            break;
                        }
                    }
                });
            }
        });
    }

    /**
     * Handles service message 16 by copying the sizes, progress and speed onto the first displayed
     * row with the same id. Rows with downStatus 300 are skipped. The row gets type 3 and
     * downStatus 2.
     */
    private void updateDownloadProgress(DownloadInfo info) {
        if (info == null || !resumed) {
            return;
        }
        for (int i = 0; i < displayedItems.size(); i++) {
            DownloadVideoBean item = displayedItems.get(i);
            if (item.getYoutubeId() == null || !item.getYoutubeId().equals(info.youtubeId) || item.getDownStatus() == 300) {
                continue;
            }
            item.setType(3);
            item.setBytes_total(info.totalSize);
            item.setByte_downed(info.loadingLength);
            item.setProgress(info.progress);
            item.setSpeed(info.speed);
            item.setDownStatus(2);
            adapter.notifyItemChanged(i, ConfigHelper.decryptAes("",""));
            break;
        }
    }

    /**
     * The number starts 7 characters after the marker and ends at the first '&'. It is compared
     * with the current Unix time in seconds: a value of 5000 against a clock of 6000 means
     * expired, so the row is marked and the URL re-resolved. Any parse failure falls back to
     * updateItemStatus.
     */
    private void checkUrlExpiry(DownloadInfo info) {
        try {
            String url = info.url;
            // The URL carries its expiry time in seconds; expired ones get a fresh stream URL
            String pu = url.substring(url.indexOf(ConfigHelper.decryptAes("","")) + 7, info.url.indexOf("&"));
            Long lu = Long.valueOf(pu);
            Date date = new Date();
            long nowTime = date.getTime() / 1000;
            if (nowTime > lu) {
                markDownloading(info);
                resolveStreamUrl(info);
            } else {
                updateItemStatus(info);
            }
        } catch (Exception e) {
            updateItemStatus(info);
        }
    }

    /**
     * The id has its extension stripped and NewPlayerConstants.text prefixed, then StreamInfo is
     * loaded on the io scheduler and delivered on the main thread. The first audio stream is used
     * when info.isAudio is set and audio streams exist; otherwise the first video stream is used.
     * Both paths set status 1 and update the row.
     */
    private void resolveStreamUrl(final DownloadInfo info) {
        String id = DownloadManager2.getInstance().stripExtension(info.youtubeId);
        StreamInfoLoader.getStreamInfo(0, NewPlayerConstants.text + id, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StreamInfo>() {
                    @Override
                    public void accept(@NonNull StreamInfo streamInfo) throws Exception {
                        if (info.isAudio && streamInfo.getAudioStreams() != null && streamInfo.getAudioStreams().size() > 0) {
                            AudioStream stream = streamInfo.getAudioStreams().get(0);
                            info.url = stream.getContent();
                        } else {
                            VideoStream vstream = streamInfo.getVideoStreams().get(0);
                            info.url = vstream.getContent();
                        }
                        info.status = 1;
                        updateItemStatus(info);
                    }
                }, new Consumer<Throwable>() {
                    // RxJava routes an exception thrown in the success consumer to this consumer,
                    // so the row still gets status 1 on failure.
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        info.status = 1;
                        updateItemStatus(info);
                    }
                });
    }

    /**
     * Handles service messages 6 and 7 and the unexpired branch of checkUrlExpiry. The first
     * displayed row with a matching id gets type 3 and the new status, plus the error text when
     * one is present. The payload 0 requests a partial rebind.
     */
    private void updateItemStatus(DownloadInfo info) {
        if (info == null || !resumed) {
            return;
        }
        for (int i = 0; i < displayedItems.size(); i++) {
            DownloadVideoBean item = displayedItems.get(i);
            if (item.getYoutubeId() == null || info.youtubeId == null || !item.getYoutubeId().equals(info.youtubeId)) {
                continue;
            }
            item.setType(3);
            item.setDownStatus(info.status);
            if (!TextUtils.isEmpty(info.errorinfo))
                item.error_Analytical_Info = info.errorinfo;
            adapter.notifyItemChanged(i, 0);
            break;
        }
    }

    /**
     * Removes the bean from displayedItems, sourceItems and otherItems, and every queued LocalSong
     * whose music id matches. The count is taken from sourceItems. Any exception, such as a null
     * music id, ends in a long toast with config entry 543.
     */
    public void removeItem(DownloadVideoBean item) {
        try {
            displayedItems.remove(item);
            adapter.notifyDataSetChanged();
            sourceItems.remove(item);
            countText.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(642), "" + sourceItems.size()));
            otherItems.remove(item);
            Iterator<LocalSong> iterator = streamItems.iterator();
            while (iterator.hasNext()) {
                LocalSong stream = iterator.next();
                if (stream.getMusicId().equals(item.getYoutubeId())) {
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            ToastUtils.showLongToast(ConfigHelper.getInstance().getConfigValue(543));
        }
    }

    /**
     * Sets type 1 on the first displayed row with a matching id and rebinds just that row.
     */
    public void markDownloading(DownloadInfo info) {
        for (int i = 0; i < displayedItems.size(); i++) {
            DownloadVideoBean item = displayedItems.get(i);
            if (item.getYoutubeId().equals(info.youtubeId)) {
                item.setType(1);
                adapter.notifyItemChanged(i, ConfigHelper.decryptAes("",""));
                break;
            }
        }
    }

    /**
     * Created in onCreate on the UI thread, so it runs on the main looper and may touch views.
     * After every message it unbinds once DownloadManager2 has no visible items.
     */
    private class MessageHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -2:
                    reloadData();
                    break;
                case -1:
                    reloadData();
                    break;
                case 769:
                    applyDownloadStatus(1);
                    break;
                case 1793:
                    applyDownloadStatus(300);
                    break;
                case 5:
                    insertDownloadedItem((DownloadInfo) msg.obj);
                    break;
                case 16:
                    updateDownloadProgress((DownloadInfo) msg.obj);
                    break;
                case 6:
                    updateItemStatus((DownloadInfo) msg.obj);
                    break;
                case 7:
                    updateItemStatus((DownloadInfo) msg.obj);
                    break;
                case 17:
                    checkUrlExpiry((DownloadInfo) msg.obj);
                    break;
                case 8:
                    checkUrlExpiry((DownloadInfo) msg.obj);
                    break;
                default:
                    break;
            }
            if (!DownloadManager2.getInstance().hasVisibleItems()) {
                unbindDownloadService();
            }
        }

    }

    /**
     * Handles service messages 769 (status 1) and 1793 (status 300). Rows with downStatus 8 or
     * type 6 or 2 are skipped, and type 5 rows are left unchanged. Type 1 and type 7 rows swap
     * between each other and are saved with Replace. All other rows become type 3 and take the
     * status, except that a non-300 status does not replace downStatus 2.
     */
    private void applyDownloadStatus(int status){
        if (!resumed) {
            return;
        }
        for (DownloadVideoBean item : displayedItems) {
            if (item.getDownStatus() == 8 || (item.type == 6 || 2 == item.type)) {
                continue;
            }
            // Type 1 becomes 7 only on status 300, and type 7 returns to 1 on any other status.
            if (1 == item.type || 7 == item.type || 5 == item.type) {
                if (1 == item.type) {
                    if (300 == status) {
                        item.type = 7;
                        LiteOrmHolder.getInstance().update(item, ConflictAlgorithm.Replace);
                    }
                } else if (7 == item.type) {
                    if (300 != status) {
                        item.type = 1;
                        LiteOrmHolder.getInstance().update(item, ConflictAlgorithm.Replace);
                    }
                }
            } else {
                item.setType(3);
                if (300 == status) {
                    item.setDownStatus(status);
                } else {
                    // Example: a row with downStatus 2 keeps 2 when status 1 arrives, but becomes
                    // 300 when status 300 arrives.
                    if (item.getDownStatus() != 2) {
                        item.setDownStatus(status);
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }
}
