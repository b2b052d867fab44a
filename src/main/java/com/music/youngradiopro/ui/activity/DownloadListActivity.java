/*
 * Lists the DownloadVideoBean rows stored through LiteOrm, except those of type 6, in a
 * RecyclerView. An edit mode lets the user select and delete entries, and a batch button pauses or
 * resumes every download through DownloadService. The list is reloaded from the database on resume
 * and on list-changing EventBus Message events. Per-item status, type and progress messages are
 * copied into the matching rows in place, but only while the activity is resumed. The shared items
 * list, the allFinished flag and editMode link the click handlers, the adapter's selection
 * listener and the event handlers, and external storage usage is shown once at creation.
 */
package com.music.youngradiopro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.downservice.movieservice.DownloadItem;
import com.music.youngradiopro.downservice.movieservice.DownloadService;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager;
import com.music.youngradiopro.ui.adapter.DownloadListAdapter4;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.PrefsStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DownloadListActivity extends BaseActivity {
    /**
     * Set in onResume and cleared in onPause. The per-item update handlers ignore events while it
     * is false, and the reload in onResume picks up whatever they skipped.
     */
    boolean isResumed;
    /**
     * This is the one list object handed to the adapter in initViews. loadItems clears and refills
     * this same object rather than assigning a new list.
     */
    private List<DownloadVideoBean> items = new ArrayList<>();
    private DownloadListAdapter4 adapter;
    private Handler uiHandler;
    private Context context = this;
    ImageView backButton;
    TextView titleText;
    IconImageView editButton;
    RecyclerView recyclerView;
    LinearLayout batchControlLayout;
    IconImageView toggleAllIcon;
    TextView toggleAllLabel;
    TextView doneEditButton;
    LinearLayout editToolbar;
    TextView selectAllButton;
    TextView deleteButton;
    TextView usedSpaceText;
    TextView freeSpaceText;
    ProgressBar storageProgressBar;
    TextView clearButton;
    TextView headerText;
    /**
     * True when every item is at status 300 or 111, as computed by updateAllButton. The batch
     * control click reads it to choose between resume-all and pause-all.
     */
    private boolean allFinished = true;
    /**
     * Whether the list is in selection mode. The adapter's selection listener reads it to decide
     * which label to refresh.
     */
    private boolean editMode = false;

    private void sortItems() {
        // 按下载状态排序
        Collections.sort(items, new Comparator<DownloadVideoBean>() {
            @Override
            public int compare(DownloadVideoBean a, DownloadVideoBean b) {
                long aStatus = a.getDownStatus();
                long bStatus = b.getDownStatus();
                return (aStatus > bStatus) ? 1 : ((aStatus < bStatus) ? -1 : 0);
            }
        });
    }

    /**
     * Handles message 17: it recomputes the pause/resume-all button, then copies the item's
     * progress into the matching rows.
     */
    private void onDownloadStatusChanged(DownloadItem downloadItem) {
        updateAllButton();
        updateItemProgress(downloadItem);
    }

    /**
     * Checks every item without stopping early. An empty list returns true.
     */
    private boolean isAllSelected() {
        boolean allSelected = true;
        for (DownloadVideoBean item : items) {
            if (!item.isSelect) {
                allSelected = false;
            }
        }
        return allSelected;
    }

    /**
     * Reads every DownloadVideoBean row, keeps those not of type 6, and notifies the adapter. It
     * needs the adapter, so it must not run before initViews.
     */
    private void loadItems() {
        items.clear();
        ArrayList<DownloadVideoBean> videoList = LiteOrmHolder.getInstance().query(DownloadVideoBean.class);
        for (DownloadVideoBean info : videoList) {
            if (info.type != 6) {
                items.add(info);
            }
        }
        adapter.notifyDataSetChanged();
        updateAllButton();
    }

    /**
     * Binds the views, wires the click handlers and creates the adapter over items. onCreate runs
     * it before onResume, so loadItems finds a non-null adapter.
     */
    private void initViews() {
        backButton = findViewById(R.id.iv_afH1);
        titleText = findViewById(R.id.sp_akM9);
        editButton = findViewById(R.id.fl_aKn0);
        recyclerView = findViewById(R.id.rl_aJG1);
        batchControlLayout = findViewById(R.id.sp_aiu0);
        toggleAllIcon = findViewById(R.id.iv_aPr9);
        toggleAllLabel = findViewById(R.id.ll_aFH7);
        doneEditButton = findViewById(R.id.ll_aey2);
        editToolbar = findViewById(R.id.sp_ajx6);
        selectAllButton = findViewById(R.id.rv_aHz6);
        deleteButton = findViewById(R.id.btn_aBi4);
        usedSpaceText = findViewById(R.id.rv_ajM4);
        freeSpaceText = findViewById(R.id.sp_aLk5);
        storageProgressBar = findViewById(R.id.btn_aGc4);
        clearButton = findViewById(R.id.fl_aDX4);
        headerText = findViewById(R.id.sp_aFn9);

        editButton.setVisibility(View.VISIBLE);
        doneEditButton.setVisibility(View.GONE);
        editButton.setMyImageDrawable(220);
        // Entering edit mode swaps the edit and done buttons, puts the adapter into select mode
        // and shows the delete toolbar. The done and delete handlers reverse exactly these steps.
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportIntPairTwo(3, 0);
                editButton.setVisibility(View.GONE);
                doneEditButton.setVisibility(View.VISIBLE);
                editMode = true;
                adapter.setSelectMode(editMode);
                adapter.notifyDataSetChanged();
                editToolbar.setVisibility(View.VISIBLE);
            }
        });
        doneEditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportIntPairTwo(3, 0);
                editButton.setVisibility(View.VISIBLE);
                doneEditButton.setVisibility(View.GONE);
                editMode = false;
                adapter.setSelectMode(editMode);
                adapter.notifyDataSetChanged();
                editToolbar.setVisibility(View.GONE);
            }
        });
        titleText.setText(ConstantStrings.getInstance().getConfigValue(18));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadListActivity.this.onBackPressed();
                EventReporter.reportPairCounts(1, 0);
            }
        });
        selectAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts as a toggle: if every item is already selected, all are cleared; otherwise
                // all are selected, so 2 of 3 selected becomes 3 of 3.
                if (isAllSelected()) {
                    for (DownloadVideoBean item : items) {
                        item.isSelect = false;
                    }
                } else {
                    for (DownloadVideoBean item : items) {
                        item.isSelect = true;
                    }
                }
                updateSelectAllLabel();
                adapter.notifyDataSetChanged();
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportIntPairTwo(6, 0);
                // Asks the adapter to delete each selected item, then leaves edit mode the same
                // way the done button does.
                for (DownloadVideoBean item : items) {
                    if (item.isSelect) {
                        adapter.deleteItem(item);
                    }
                }
                editButton.setVisibility(View.VISIBLE);
                doneEditButton.setVisibility(View.GONE);
                editMode = false;
                adapter.setSelectMode(editMode);
                adapter.notifyDataSetChanged();
                editToolbar.setVisibility(View.GONE);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new DownloadListAdapter4(this);
        adapter.setItems(items);
        adapter.setSelectMode(editMode);
        // In edit mode a selection change only refreshes the select-all label. Outside edit mode
        // the callback recomputes the pause/resume-all button instead.
        adapter.setListener(new DownloadListAdapter4.SelectionListener() {
            @Override
            public void onSelectionChanged() {
                if (editMode) {
                    updateSelectAllLabel();
                } else {
                    updateAllButton();
                }
            }
        });
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(adapter);

        // If all items are finished, the click flips allFinished and sends resume-all; otherwise
        // it flips the flag and sends pause-all. updateAllButton later recomputes the flag from
        // item statuses.
        batchControlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allFinished) {
                    allFinished = !allFinished;
                    startDownloadService();
                    EventReporter.reportIntPairTwo(2, 0);
                } else {
                    allFinished = !allFinished;
                    pauseDownloadService();
                    EventReporter.reportIntPairTwo(1, 0);
                }
            }
        });
    }

    /**
     * Counts database rows not of type 6, split by isAudio, and reports both counts; 3 videos and
     * 2 audio rows report (3, 2). It changes no view.
     */
    private void updateCounts() {
        int videoCount = 0;
        int audioCount = 0;
        ArrayList<DownloadVideoBean> videoList = LiteOrmHolder.getInstance().query(DownloadVideoBean.class);
        for (DownloadVideoBean info : videoList) {
            if (info.type != 6 && !info.isAudio) videoCount++;
            if (info.type != 6 && info.isAudio) audioCount++;
        }
        EventReporter.reportIntPairThree(videoCount, audioCount);
    }

    /**
     * allFinished starts true, and the loop stops at the first item whose status is neither 300
     * nor 111. Statuses [300, 111, 5] therefore give false, and an empty list gives true. The icon
     * and label then follow the flag.
     */
    private void updateAllButton() {
        allFinished = true;
        for (DownloadVideoBean item : items) {
            if (item.getDownStatus() != 300 && item.getDownStatus() != 111) {
                allFinished = false;
                break;
            }
        }
        if (allFinished) {
            toggleAllIcon.setMyImageDrawable(249);
            toggleAllLabel.setText(ConstantStrings.getInstance().getConfigValue(423));
        } else {
            toggleAllIcon.setMyImageDrawable(248);
            toggleAllLabel.setText(ConstantStrings.getInstance().getConfigValue(264));
        }
    }

    private void updateSelectAllLabel() {
        if (isAllSelected()) {
            selectAllButton.setText(ConstantStrings.getInstance().getConfigValue(589));
        } else {
            selectAllButton.setText(ConstantStrings.getInstance().getConfigValue(540));
        }
    }

    /**
     * Sends the resume-all action both as the intent action and under EXTRA_KEY. On Android 8.0
     * and later, startForegroundService is used, and the started service must then call
     * startForeground within the system time limit.
     */
    private void startDownloadService() {
        Intent intent = new Intent(context, DownloadService.class);
        final String actionResumeAll = DownloadService.ACTION_RESUME_ALL;
        intent.setAction(actionResumeAll);
        intent.putExtra(DownloadService.EXTRA_KEY, actionResumeAll);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Builds an explicit intent for this activity with type as an int extra, then starts it from
     * the given context.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, DownloadListActivity.class);
        intent.putExtra(ConstantStrings.decryptAes("", ""), type);
        context.startActivity(intent);
    }

    /**
     * Works like startDownloadService but sends the pause-all action.
     */
    private void pauseDownloadService() {
        Intent intent = new Intent(context, DownloadService.class);
        final String actionPauseAll = DownloadService.ACTION_PAUSE_ALL;
        intent.setAction(actionPauseAll);
        intent.putExtra(DownloadService.EXTRA_KEY, actionPauseAll);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    //更新某个item的状态
    private void updateItemStatus(DownloadItem downloadItem) {
        // An EventBus subscriber with no thread mode runs on the posting thread, so the button
        // refresh is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateAllButton();
            }
        });
        // Null items and events received while paused are ignored. Every bean whose tvId equals
        // movieId gets the status, so duplicate rows for one id all change.
        if (downloadItem != null && isResumed) {
            for (int i = 0; i < items.size(); i++) {
                DownloadVideoBean bean = items.get(i);
                if (bean != null && bean.getTvId() != null && bean.getTvId().equals(downloadItem.movieId)) {
                    bean.setDownStatus(downloadItem.status);
                    adapter.updateItem(bean);
                }
            }
        }
    }

    /**
     * Handles message 16. Each matching row is forced to type 3, and its status is copied unless
     * it already holds 300, 500 or 18; sizes, progress and speed are always copied. A row at 300
     * that receives status 5 stays at 300 but still gets the new byte counts.
     */
    private void updateItemType(DownloadItem downloadItem) {
        if (downloadItem != null && isResumed) {
            for (int i = 0; i < items.size(); i++) {
                DownloadVideoBean bean = items.get(i);
                if (bean != null && bean.getTvId() != null && bean.getTvId().equals(downloadItem.movieId)) {
                    bean.setType(3);
                    if (bean.getDownStatus() != 300 && bean.getDownStatus() != 500 && bean.getDownStatus() != 18) {
                        bean.setDownStatus(downloadItem.status);
                    }
                    bean.setTotalSize(downloadItem.totalSize);
                    bean.setByte_downed(downloadItem.loadingLength);
                    bean.setProgress(downloadItem.progress);
                    bean.setSpeed(downloadItem.speed);
                    adapter.updateItem(bean);
                }
            }
        }
    }

    //暂停所有或者重试所有
    private void updateAllStatus(int status) {
        // Does nothing while paused. Beans at status 8 and beans of type 6 or 2 are skipped. Type
        // 1 becomes 7 when status is 300, type 7 becomes 1 otherwise, and type 5 is left alone.
        // Any other type becomes 3 and takes the status, except that a bean at status 2 keeps it
        // unless status is 300.
        if (!isResumed) {
            return;
        }
        for (DownloadVideoBean bean : items) {
            if (bean.getDownStatus() != 8) {
                if (bean.type == 6 || bean.type == 2) {
                    continue;
                }
                if (bean.type == 1 || bean.type == 7 || bean.type == 5) {
                    if (bean.type == 1) {
                        // Only the type 1 and type 7 changes are written back to the database; the
                        // type 3 changes below stay in memory.
                        if (300 == status) {
                            bean.type = 7;
                            LiteOrmHolder.getInstance().update(bean, ConflictAlgorithm.Replace);
                        }
                    } else if (bean.type == 7) {
                        if (300 != status) {
                            bean.type = 1;
                            LiteOrmHolder.getInstance().update(bean, ConflictAlgorithm.Replace);
                        }
                    }
                } else {
                    bean.setType(3);
                    if (300 == status) {
                        bean.setDownStatus(status);
                    } else {
                        if (bean.getDownStatus() != 2) {
                            bean.setDownStatus(status);
                        }
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
        if (context != null) {
            MovieDownloadManager.getInstance().triggerNext();
        }
    }

    /**
     * Applies the same per-row copy as updateItemType; it is reached through
     * onDownloadStatusChanged for message 17.
     */
    private void updateItemProgress(DownloadItem downloadItem) {
        if (downloadItem != null && isResumed) {
            for (int i = 0; i < items.size(); i++) {
                DownloadVideoBean bean = items.get(i);
                if (bean != null && bean.getTvId() != null && bean.getTvId().equals(downloadItem.movieId)) {
                    bean.setType(3);
                    if (bean.getDownStatus() != 300 && bean.getDownStatus() != 500 && bean.getDownStatus() != 18) {
                        bean.setDownStatus(downloadItem.status);
                    }
                    bean.setTotalSize(downloadItem.totalSize);
                    bean.setByte_downed(downloadItem.loadingLength);
                    bean.setProgress(downloadItem.progress);
                    bean.setSpeed(downloadItem.speed);
                    adapter.updateItem(bean);
                }
            }
        }
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    /**
     * Shows used and free space of external storage in GB, and does nothing when storage is not
     * mounted. With 4096-byte blocks, 16,777,216 blocks in total and 4,194,304 available, total is
     * 64.0, free is 16.0 and used is 48.0. The bar is then set to (int)(48/64*100) = 75.
     */
    public void updateStorageInfo() {
        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            File sdcardDir = Environment.getExternalStorageDirectory();

            // 获取SD卡的完整空间大小（返回字节）
            StatFs sf = new StatFs(sdcardDir.getPath());
            long BLOCK_SIZE = sf.getBlockSize();
            long BLOCK_COUNT = sf.getBlockCount();
            long AVAILABLE_BLOCK = sf.getAvailableBlocks();

            // sdcardTotal = SD存储空间总量/1024/1024/1024(单位为GB)
            float sdcardTotal = BLOCK_COUNT * BLOCK_SIZE / 1024.0F / 1024.0F / 1024.0F;
            float sdcardFree = AVAILABLE_BLOCK * BLOCK_SIZE / 1024.0F / 1024.0F / 1024.0F;
            float sdcardUse = sdcardTotal - sdcardFree;
            try {
                // Free space at or below 0.1 GB, about 107 MB, switches the bar to the other
                // progress drawable.
                if (sdcardFree <= 0.1) {
                    storageProgressBar.setProgressDrawable(App.getAppContext().getResources().getDrawable(R.drawable.hugeidentifyblow));
                } else {
                    storageProgressBar.setProgressDrawable(App.getAppContext().getResources().getDrawable(R.drawable.meanprofilesmooth));
                }
                int i = (int) (sdcardUse / sdcardTotal * 100);
                storageProgressBar.setProgress(i);
                FormatUtils.formatText("", sdcardTotal);
                String sdUsed = FormatUtils.formatText("", sdcardUse);
                String sdFree = FormatUtils.formatText("", sdcardFree);
                usedSpaceText.setText("  " + sdUsed + "");
                freeSpaceText.setText("  " + sdFree + "");
            } catch (Exception e) {
            }
        }
    }

    /**
     * Starts DownloadService with the start-all action, using startForegroundService on Android
     * 8.0 and later as the other service helpers do.
     */
    public void startSyncService() {
        Intent intent = new Intent(DownloadListActivity.this, DownloadService.class);
        intent.setAction(DownloadService.ACTION_START_ALL);
        intent.putExtra(DownloadService.EXTRA_KEY, DownloadService.ACTION_PAUSE_ALL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    /**
     * Sets the static labels from ConstantStrings at creation. The select-all button starts with
     * the same text updateSelectAllLabel shows when not every item is selected.
     */
    protected void refreshTexts() {
        // 刷新文本控件
        selectAllButton.setText(ConstantStrings.getInstance().getConfigValue(540));
        deleteButton.setText(ConstantStrings.getInstance().getConfigValue(661));
        doneEditButton.setText(ConstantStrings.getInstance().getConfigValue(756));
        clearButton.setText(ConstantStrings.getInstance().getConfigValue(502));
        headerText.setText(ConstantStrings.getInstance().getConfigValue(414));
    }

    /**
     * Registers with EventBus only if not already registered, because registering the same
     * subscriber twice throws. It then triggers the download manager, binds the views, and fills
     * in storage info, counts and labels. The views must be bound before any of those later steps
     * touch them.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        MovieDownloadManager.getInstance().triggerNext();
        initViews();
        updateStorageInfo();
        updateCounts();
        refreshTexts();
    }

    @Override
    protected void onDestroy() {
        // Unregisters to match the registration in onCreate, so the bus stops delivering to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Ignored unless this activity is on top and msg.arg1 is 1002. Codes -2, -1, 5, 769 and 1793
     * reload the whole list; 6, 7, 8 and 18 copy an item's status; 16 copies type and progress; 17
     * also refreshes the batch button. Other codes are dropped. msg.obj is cast to DownloadItem,
     * so it must be one or null.
     */
    @Subscribe
    public void onEvent(Message msg) {
        if (!AppUiUtils.isActivityTop(this)) return;
        if (msg != null && msg.arg1 == 1002) {
            switch (msg.what) {
                case -2:
                    loadItems();
                    break;
                case -1:
                    loadItems();
                    break;
                case 5:
                    loadItems();
                    break;
                case 6:
                    updateItemStatus((DownloadItem) msg.obj);
                    break;
                case 7:
                    updateItemStatus((DownloadItem) msg.obj);
                    break;
                case 8:
                    updateItemStatus((DownloadItem) msg.obj);
                    break;
                case 769:
                    loadItems();
                    break;
                case 1793:
                    loadItems();
                    break;
                case 16:
                    updateItemType((DownloadItem) msg.obj);
                    break;
                case 17:
                    onDownloadStatusChanged((DownloadItem) msg.obj);
                    break;
                case 18:
                    updateItemStatus((DownloadItem) msg.obj);
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        boolean isHintRead = (boolean) PrefsStore.getPref(context, Constants.v2, false);
        if (isHintRead && adapter != null) {
            adapter.setHideHint(true);
        }
        loadItems();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dateconfirmrgrd;
    }

}
