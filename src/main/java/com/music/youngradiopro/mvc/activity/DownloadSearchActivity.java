/*
 * Searches the user's downloaded audio by file name and lets the user play, queue or delete each
 * result. On resume, loadData does one of three things: it starts a one-time import from storage,
 * shows a loading dialog while that import is flagged as running, or loads the playable audio on a
 * worker thread and hands it to setItems on the UI thread. setItems fills allItems and derives the
 * lists used for playback. Every keystroke then rebuilds displayedItems, the list the adapter is
 * bound to, from allItems. Row taps return through onItemClick with a position into
 * displayedItems.
 */
package com.music.youngradiopro.mvc.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.LocalCache;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.LocalSong;
import com.music.youngradiopro.data.bean.CardBean;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.downservice.DownloadInfo;
import com.music.youngradiopro.downservice.DownloadService;
import com.music.youngradiopro.mvc.adapter.DownloadListAdapter;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.mvc.presenter.DownloadListPresenter;
import com.music.youngradiopro.mvc.presenter.MediaListUtils;
import com.music.youngradiopro.ui.activity.SearchActivity;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;
import com.music.youngradiopro.ui.widget.SearchEditText;
import com.music.youngradiopro.ui.widget.SimpleTextWatcher;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DownloadManager2;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.UIHelper;

import app.lifecycle.LocalBroadcastHelper;

import analytics.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class DownloadSearchActivity extends BaseActivity implements View.OnClickListener, DownloadListAdapter.ItemClickListener {
    private TextView emptyView;
    private DownloadListAdapter adapter;
    /**
     * Guards startSync against a second import from this instance. It is set before the work is
     * scheduled and cleared only when importFromStorage throws.
     */
    private boolean isSyncing = false;

    /**
     * Passed as the source to EventReporter and CardBean; no code here changes it.
     */
    private int sourceType = 1;
    private TextView backButton;
    private SearchEditText searchBar;
    private LinearLayout searchButton;
    private TextView suggestionView;
    private RecyclerView resultList;

    // 当前显示的列表
    private List<DownloadVideoBean> displayedItems = new ArrayList<>();
    /**
     * Scratch list reused by filterItems to collect matches before they are copied into
     * displayedItems.
     */
    private List<DownloadVideoBean> matchedItems = new ArrayList<>();
    /**
     * Full result of the last setItems. Filtering always starts from it, so clearing the search
     * brings back every loaded row.
     */
    private List<DownloadVideoBean> allItems = new ArrayList<>();

    /**
     * Items that MediaListUtils.filterDownloadedAudios keeps from the loaded list; setItems
     * converts them into songs.
     */
    private List<DownloadVideoBean> albums = new ArrayList<>();
    private List<DownloadVideoBean> artists = new ArrayList<>();
    /**
     * Playback queue passed to UIHelper.playStreamWithAds. It is built from the full loaded list,
     * not only the filtered rows.
     */
    private List<LocalSong> songs = new ArrayList<>();
    /**
     * Shown while playItem runs in the background. It is dismissed on pause, resume and stop, and
     * when the item has no address.
     */
    private LoadingDialog waitDialog;
    private DownloadListPresenter presenter;

    /**
     * Focus is taken at once, but the keyboard is requested 500 ms later on the main looper, after
     * onCreate has returned.
     */
    private void focusSearchAndShowKeyboard() {
        searchBar.requestFocus();
        // 弹出键盘
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(searchBar, 0);
            }
        }, 500);
    }

    /**
     * Runs after every text change and rebuilds displayedItems from allItems. A blank or
     * whitespace-only keyword shows every item and hides the online-search button. Otherwise
     * matching is a case-insensitive substring test on fileName with the keyword trimmed. For
     * example, " Love " becomes "love", which keeps "My LOVE.mp3" and "Glove.mp3" but drops
     * "Lov.mp3".
     */
    private void filterItems(String keyword) {
        displayedItems.clear();
        displayedItems.addAll(allItems);
        if (TextUtils.isEmpty(keyword.trim())) {
            searchButton.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else {
            searchButton.setVisibility(View.VISIBLE);
            // The online-search suggestion is a config template filled with the untrimmed keyword,
            // then underlined and anti-aliased.
            String sequence = FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(571), keyword);
            suggestionView.setText(sequence);
            suggestionView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
            suggestionView.getPaint().setAntiAlias(true);//抗锯齿
            matchedItems.clear();
            for (DownloadVideoBean info : displayedItems) {
                String fileName = info.fileName.toLowerCase();
                if (fileName.contains(keyword.trim().toLowerCase())) {
                    matchedItems.add(info);
                }
            }

            displayedItems.clear();
            displayedItems.addAll(matchedItems);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs on a worker thread from playItemAsync, so adapter and dialog calls are posted to the UI
     * thread. An item flagged as read is switched to unread and saved with replace semantics
     * before playback. An item without an address ends here with the wait dialog closed. Otherwise
     * local-play mode is flagged and the stream starts with the songs queue.
     */
    private void playItem(DownloadVideoBean fileinfo) {
        if (fileinfo.isRead()) {
            fileinfo.setRead(false);
            LiteOrmHolder.getInstance().update(fileinfo, ConflictAlgorithm.Replace);
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }
        if (TextUtils.isEmpty(fileinfo.getAddress())) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    waitDialog.dismiss();
                }
            });
            return;
        }
        // A youtube id without "/" resets the saved play position to 0; an id containing "/" keeps
        // the stored position.
        if (fileinfo.getYoutubeId().indexOf("/") == -1) {
            PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.PREF_PLAY_POSITION, 0);
        }
        PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.PREF_LOCAL_PLAY, Boolean.TRUE);
        UIHelper.playStreamWithAds(context, fileinfo.getAddress(), 3, fileinfo.getId(), 0, 106, 3, songs);
        PrefsUtils.getBoolean(context, AppConstants.PREF_AD_FREE, false);
    }

    /**
     * Copies only status, name, url, youtube id and path into the DownloadInfo that is handed to
     * DownloadService.
     */
    private DownloadInfo toDownloadTask(DownloadVideoBean fileinfo) {
        DownloadInfo downloadUtil = new DownloadInfo();
        downloadUtil.status = fileinfo.downStatus;
        downloadUtil.name = fileinfo.fileName;
        downloadUtil.url = fileinfo.downUrl;
        downloadUtil.youtubeId = fileinfo.getYoutubeId();
        downloadUtil.path = (fileinfo.address);
        return downloadUtil;
    }

    private void setupRecyclerView() {
        resultList.setFocusableInTouchMode(false);
        resultList.setFocusable(false);
        resultList.setLayoutManager(new LinearLayoutManager(context));
        // The adapter holds displayedItems itself, so every change must mutate that list in place
        // and call notifyDataSetChanged rather than assign a new list.
        adapter = new DownloadListAdapter(context, displayedItems, this);
        resultList.setAdapter(adapter);
    }

    private void initViews() {
        searchBar = findViewById(R.id.ll_akO5);
        backButton = findViewById(R.id.btn_aPI3);
        searchButton = findViewById(R.id.ll_aeT3);
        suggestionView = findViewById(R.id.rl_aHG2);
        resultList = findViewById(R.id.rl_aJG1);
        emptyView = findViewById(R.id.iv_aau2);

        searchButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // The hint template is filled with one of two config values, chosen by whether the user is
        // ad-free or premium. setLocalizedText replaces this hint on each onStart.
        String configValue = ConfigHelper.getInstance().getConfigValue(122);
        boolean adFree = PrefsUtils.getBoolean(DownloadSearchActivity.this, AppConstants.PREF_AD_FREE, false);
        boolean booleanValue = (Boolean) PrefsStore.getPref(DownloadSearchActivity.this, AppConstants.PREF_PREMIUM, Boolean.FALSE);
        configValue = FormatUtils.formatText(configValue, adFree || booleanValue ? ConfigHelper.getInstance().getConfigValue(149) : ConfigHelper.getInstance().getConfigValue(52));
        searchBar.setHint(configValue);
        searchBar.setOnCancelClickListener(new SearchEditText.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                // Clearing the text triggers afterTextChanged, which restores the full list.
                searchBar.setText("");
            }
        });
        searchBar.setListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                filterItems(editable.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
        });
    }

    /**
     * Sends the delete action together with the item's DownloadInfo. From Android O,
     * startForegroundService is used, which obliges the service to call startForeground promptly.
     */
    private void startDownloadService(DownloadVideoBean info) {
        DownloadInfo downloadUtil = toDownloadTask(info);
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(DownloadService.ACTION_DELETE);
        intent.putExtra(ConfigHelper.decryptAes("", ""), downloadUtil);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.context.startForegroundService(intent);
        } else {
            this.context.startService(intent);
        }
    }

    /**
     * The row is removed from displayedItems and the view refreshed before the slower clean-up.
     * The clean-up then reports the event, drops the cached download task, asks DownloadService to
     * delete the file and has the presenter delete the record.
     */
    private void deleteItem(int position) {
        DownloadVideoBean info = displayedItems.get(position);
        displayedItems.remove(info);
        adapter.notifyDataSetChanged();

        EventReporter.noopIntsAndText(sourceType, 4, 23, 2, info.fileName);
        LocalCache.getInstance().removeDownloadTask(info.getYoutubeId());
        startDownloadService(info);
        presenter.deleteRecord(info);

    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.sa_aOH4:
                deleteItem(position);
                break;
            case R.id.sp_aqB5:
                addToQueue(position);
                break;
            case R.id.sp_aHE5:
                playItemAsync(position);
                break;
        }
    }

    /**
     * Sets the local-queue and local-play flags and resets the play position. It then passes the
     * item and a CardBean with source, page type, card type and name to presenter.showEditDialog.
     */
    private void addToQueue(int position) {
        DownloadVideoBean info = displayedItems.get(position);
        PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.PREF_LOCAL_QUEUE, Boolean.TRUE);
        PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.PREF_PLAY_POSITION, 0);
        PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.PREF_LOCAL_PLAY, Boolean.TRUE);

        CardBean eventData = new CardBean();
        eventData.source = sourceType;
        eventData.pagetype = 4;
        eventData.cardtype = 2;
        eventData.name = info.fileName;

        presenter.showEditDialog(eventData, info, 106, 3);
    }

    /**
     * The wait dialog is shown on the UI thread before the worker starts, so playItem can close it
     * from its own posted runnable.
     */
    private void playItemAsync(int position) {
        DownloadVideoBean info = displayedItems.get(position);

        waitDialog.show();
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                playItem(info);
            }
        });
    }


    /**
     * Touches views and the adapter, so it must run on the UI thread. An empty input clears the
     * source lists and swaps the list for the empty view, returning before displayedItems is
     * rebuilt.
     */
    private void setItems(List<DownloadVideoBean> fileinfos) {
        allItems.clear();
        albums.clear();
        artists.clear();
        songs.clear();

        if (fileinfos.size() == 0) {
            resultList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        resultList.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);

        allItems.addAll(fileinfos);
        albums.addAll(MediaListUtils.filterDownloadedAudios(fileinfos));
        artists.addAll(MediaListUtils.filterNotDownloadedAudios(fileinfos));
        // songs comes from albums, the downloaded subset, so the playback queue holds only items
        // that filterDownloadedAudios kept.
        songs.addAll(presenter.toTaskList(albums));

        displayedItems.clear();
        displayedItems.addAll(allItems);
        adapter.notifyDataSetChanged();
    }

    /**
     * synchronized together with isSyncing allows one import per instance. KEY_IMPORT_STARTED is
     * saved before the work begins, so later loadData calls, even from new instances, take the
     * waiting branch instead of importing again. The dialog is a fresh local one, not
     * loadingDialog, so dismissLoadingDialog does not close it; only the success callback does.
     */
    private synchronized void startSync() {
        if (isSyncing) return;
        PrefsUtils.putBoolean(context, EventCodes.KEY_IMPORT_STARTED, true);
        isSyncing = true;
        LoadingDialog loadingDialog = createLoadingDialog();
        loadingDialog.show();
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                try {
                    DownloadManager2.getInstance().importFromStorage(DownloadSearchActivity.this.context, new DownloadManager2.SuccessCallback() {
                        @Override
                        public void onSuccess() {
                            // On success the dialog is closed if still showing. KEY_IMPORT_DONE
                            // and the local broadcast then mark the import as finished for later
                            // loadData calls and for listeners.
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            PrefsUtils.putBoolean(context, EventCodes.KEY_IMPORT_DONE, true);
                            LocalBroadcastHelper.sendLocalBroadcast(EventCodes.EVENT_IMPORT_DONE);
                        }
                    });
                } catch (Exception e) {
                   // A thrown failure clears isSyncing so a later startSync on this instance can
                   // run again.
                   isSyncing = false;
                }
            }
        });

    }

    /**
     * Chooses a path from two persisted flags. With neither set, it starts the import. With the
     * import started but not done, it shows the default loading dialog. With both set, it loads on
     * a worker thread and applies the result on the UI thread. For example, a first launch has
     * both flags false and calls startSync; after the import's onSuccess both are true, so the
     * next resume loads the list.
     */
    public void loadData() {
        if (!PrefsUtils.getBoolean(context, EventCodes.KEY_IMPORT_STARTED, false)) {
            startSync();
        } else if (!PrefsUtils.getBoolean(context, EventCodes.KEY_IMPORT_DONE, false)) {
            showDefaultLoadingDialog();
        } else {
            ThreadUtils.scheduleNow(new Runnable() {
                @Override
                public void run() {
                    List<DownloadVideoBean> audios = MediaListUtils.getPlayableAudios();
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setItems(audios);
                            // Closes any dialog left by showDefaultLoadingDialog during an earlier
                            // pass through loadData.
                            dismissLoadingDialog();
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_aPI3:
                finish();
                break;
            case R.id.ll_aeT3:
                // SearchActivity opens only for a non-blank keyword, and the untrimmed text is
                // what gets passed.
                if (searchBar != null && !TextUtils.isEmpty(searchBar.getText().toString().trim())) {
                    Intent intent = new Intent(this, SearchActivity.class);
                    PrefsStore.putPref(DownloadSearchActivity.this, ConfigHelper.decryptAes("", ""), "3");
                    intent.putExtra(ConfigHelper.decryptAes("", ""), searchBar.getText().toString());
                    intent.putExtra(ConfigHelper.decryptAes("", ""), "0");
                    intent.putExtra(ConfigHelper.decryptAes("", ""), 3);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Views exist only after setContentView, so initViews and setupRecyclerView must follow
        // it. waitDialog uses context, which super.onCreate has already set.
        setContentView(R.layout.partexclusivelmt);
        presenter = new DownloadListPresenter(this);
        this.waitDialog = new LoadingDialog(context);
        initViews();
        setupRecyclerView();
        focusSearchAndShowKeyboard();

    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.waitDialog != null) {
            this.waitDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes any wait dialog left from a playback start before the list is reloaded.
        if (this.waitDialog != null) {
            this.waitDialog.dismiss();
        }
        // Calling loadData on every resume refreshes the list after returning from playback or
        // from other screens.
        loadData();
    }

    @Override
    public void onStop() {
        if (this.waitDialog != null) {
            this.waitDialog.dismiss();
        }
        super.onStop();
    }

    @Override
    protected void setLocalizedText() {
        searchBar.setHint(ConfigHelper.getInstance().getConfigValue(105));
        backButton.setText(ConfigHelper.getInstance().getConfigValue(589));
        emptyView.setText(AppUiUtils.getStringById(R.string.text_empty));

    }


}
