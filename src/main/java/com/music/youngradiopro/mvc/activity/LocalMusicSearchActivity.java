/*
 * Lets the user search songs already imported from local storage by file name and act on each
 * result. Each onResume calls loadSongs, which uses two preference flags: if no import has started
 * it begins a one-time import, if the import has started but not finished it shows a loading
 * dialog, and otherwise it reads the song list on a worker thread and hands it to applySongs on
 * the UI thread. Every edit of the search box runs filterSongs, which rebuilds displayedSongs from
 * allSongs. The adapter shares displayedSongs, and its item clicks pick delete, play or playlist
 * actions by view id, indexing that same list by position.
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
import com.music.youngradiopro.data.bean.CardBean;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.LocalSong;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.data.LocalCache;
import com.music.youngradiopro.downservice.DownloadService;
import com.music.youngradiopro.downservice.DownloadInfo;
import com.music.youngradiopro.mvc.adapter.DownloadListAdapter;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.mvc.presenter.LocalFilePresenter2;
import com.music.youngradiopro.mvc.presenter.MediaListUtils;
import com.music.youngradiopro.ui.activity.EucrActivity;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;
import com.music.youngradiopro.ui.widget.SearchEditText;
import com.music.youngradiopro.ui.widget.SimpleTextWatcher;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DownloadLogger;
import com.music.youngradiopro.util.DownloadManager2;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.UIHelper;
import app.lifecycle.LocalBroadcastHelper;
import analytics.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class LocalMusicSearchActivity extends BaseActivity implements View.OnClickListener,
        DownloadListAdapter.ItemClickListener {
    private LoadingDialog loadingDialog3;
    private SearchEditText searchBox;
    private TextView clearButton;
    private LinearLayout searchEntry;
    private TextView searchHintView;
    private RecyclerView resultList;
    private TextView emptyView;
    private LocalFilePresenter2 presenter;
    private DownloadListAdapter songAdapter;
    /**
     * This exact list object is handed to the adapter in initList, so it is only ever cleared and
     * refilled in place, and each change is followed by notifyDataSetChanged.
     */
    private List<DownloadVideoBean> displayedSongs = new ArrayList<>();
    /**
     * Scratch list reused by filterSongs to collect matches before they are copied into
     * displayedSongs.
     */
    private List<DownloadVideoBean> filteredSongs = new ArrayList<>();
    /**
     * Full result of the last non-empty load; filterSongs always starts from this list, so
     * filtering never loses songs.
     */
    private List<DownloadVideoBean> allSongs = new ArrayList<>();
    private List<DownloadVideoBean> playableSongs = new ArrayList<>();
    private List<DownloadVideoBean> favoriteSongs = new ArrayList<>();
    /**
     * Built from playableSongs by the presenter and passed to playStreamWithAds along with the
     * chosen song.
     */
    private List<LocalSong> downloadItems = new ArrayList<>();
    /**
     * Passed both to the delete log call and as the source of the card built for the playlist
     * dialog.
     */
    private int sourceType = 1;
    /**
     * Set once an import is under way, so repeated calls to startDownload do nothing; reset only
     * when the import throws.
     */
    private boolean downloading = false;

    private void focusSearchBox() {
        this.searchBox.requestFocus();
        // The keyboard is requested 500 ms later so the request comes after the window has had
        // time to attach and focus the search box.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((InputMethodManager) LocalMusicSearchActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(LocalMusicSearchActivity.this.searchBox, 0);
            }
        }, 500);
    }

    /**
     * Matching is a case-insensitive substring test on fileName with the keyword trimmed; for
     * example " Rock " becomes "rock" and matches "Classic ROCK.mp3". A blank or whitespace-only
     * keyword shows every song and hides the search entry row.
     */
    private void filterSongs(String keyword) {
        this.displayedSongs.clear();
        this.displayedSongs.addAll(this.allSongs);
        if (TextUtils.isEmpty(keyword.trim())) {
            this.searchEntry.setVisibility(View.GONE);
            this.songAdapter.notifyDataSetChanged();
            return;
        }
        this.searchEntry.setVisibility(View.VISIBLE);
        // The hint text is config value 571 formatted with the raw keyword, shown underlined in
        // the search entry row.
        String result = FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(571), keyword);
        this.searchHintView.setText(result);
        this.searchHintView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        this.searchHintView.getPaint().setAntiAlias(true);
        this.filteredSongs.clear();
        for (DownloadVideoBean song : this.displayedSongs) {
            if (song.fileName.toLowerCase().contains(keyword.trim().toLowerCase())) {
                this.filteredSongs.add(song);
            }
        }
        this.displayedSongs.clear();
        this.displayedSongs.addAll(this.filteredSongs);
        this.songAdapter.notifyDataSetChanged();
    }

    /**
     * Runs on a worker thread when started from playInBackground, which is why the adapter refresh
     * and the dialog dismissal are posted back to the UI thread.
     */
    private void playSong(DownloadVideoBean song) {
        if (song.isRead()) {
            song.setRead(false);
            // The cleared read flag is written back with Replace, so the stored row matches what
            // the list shows.
            LiteOrmHolder.getInstance().update(song, ConflictAlgorithm.Replace);
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LocalMusicSearchActivity.this.songAdapter.notifyDataSetChanged();
                }
            });
        }
        // With no file address there is nothing to play, so only the loading dialog is closed.
        if (TextUtils.isEmpty(song.getAddress())) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LocalMusicSearchActivity.this.loadingDialog3.dismiss();
                }
            });
            return;
        }
        // A youtubeId without any "/" resets the stored play position to 0 before playback starts.
        if (song.getYoutubeId().indexOf("/") == -1) {
            PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.PREF_PLAY_POSITION, 0);
        }
        PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.PREF_PLAY_FLAG, Boolean.TRUE);
        UIHelper.playStreamWithAds(this.context, song.getAddress(), 3, song.getId(), 0, 106, 3, this.downloadItems);
        PrefsUtils.getBoolean(this.context, AppConstants.PREF_CONFIG_OPEN, false);
    }

    /**
     * Copies the status, name, url, id and file path of a song into the task object that
     * DownloadService receives.
     */
    private DownloadInfo toDownloadTask(DownloadVideoBean song) {
        DownloadInfo task = new DownloadInfo();
        task.status = song.downStatus;
        task.name = song.fileName;
        task.url = song.downUrl;
        task.youtubeId = song.getYoutubeId();
        task.path = song.address;
        return task;
    }

    private void initList() {
        // The list is made non-focusable so it does not take focus from the search box that
        // focusSearchBox targets.
        this.resultList.setFocusableInTouchMode(false);
        this.resultList.setFocusable(false);
        this.resultList.setLayoutManager(new LinearLayoutManager(this.context));
        this.songAdapter = new DownloadListAdapter(this.context, this.displayedSongs, this);
        this.resultList.setAdapter(this.songAdapter);
    }

    private void initViews() {
        this.searchBox = (SearchEditText) findViewById(R.id.ll_akO5);
        this.clearButton = (TextView) findViewById(R.id.btn_aPI3);
        this.searchEntry = (LinearLayout) findViewById(R.id.ll_aeT3);
        this.searchHintView = (TextView) findViewById(R.id.rl_aHG2);
        this.resultList = (RecyclerView) findViewById(R.id.rl_aJG1);
        this.emptyView = (TextView) findViewById(R.id.iv_aau2);
        this.searchEntry.setOnClickListener(this);
        this.clearButton.setOnClickListener(this);
        String format = ConfigHelper.getInstance().getConfigValue(122);
        boolean ipOpen = PrefsUtils.getBoolean(this, AppConstants.PREF_CONFIG_OPEN, false);
        boolean vpnOpen = ((Boolean) PrefsStore.getPref(this, AppConstants.PREF_STARTED_STATE, Boolean.FALSE)).booleanValue();
        // The app name put into the hint comes from config value 182 if either stored flag is on,
        // and from config value 74 otherwise.
        String appName = ipOpen || vpnOpen ? ConfigHelper.getInstance().getConfigValue(182) : ConfigHelper.getInstance().getConfigValue(74);
        this.searchBox.setHint(FormatUtils.formatText(format, appName));
        this.searchBox.setOnCancelClickListener(new SearchEditText.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                LocalMusicSearchActivity.this.searchBox.setText("");
            }
        });
        // Only afterTextChanged acts, so filtering runs once per edit with the complete text,
        // including after the cancel button empties the box.
        this.searchBox.setListener(new SimpleTextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                LocalMusicSearchActivity.this.filterSongs(s.toString());
            }
        });
    }

    /**
     * Sends the song's task to DownloadService with the stop action. From Android O on,
     * startForegroundService is the call the platform requires for starting a service that may run
     * in the foreground.
     */
    private void startDownloadService(DownloadVideoBean song) {
        DownloadInfo task = toDownloadTask(song);
        Intent intent = new Intent(this.context, DownloadService.class);
        intent.setAction(DownloadService.ACTION_STOP_DOWNLOAD);
        intent.putExtra(ConfigHelper.decryptAes("",""), task);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.context.startForegroundService(intent);
        } else {
            this.context.startService(intent);
        }
    }

    /**
     * The row is removed and redrawn first; then the cached download task is dropped, the service
     * is told to stop, and the presenter deletes the file.
     */
    private void removeSong(int position) {
        DownloadVideoBean song = this.displayedSongs.get(position);
        this.displayedSongs.remove(song);
        this.songAdapter.notifyDataSetChanged();
        DownloadLogger.noopIntsAndText(this.sourceType, 5, 23, 1, song.fileName);
        LocalCache.getInstance().removeDownloadTask(song.getYoutubeId());
        startDownloadService(song);
        this.presenter.deleteMusicFile(song);
    }

    /**
     * Sets the dialog, play-position and play-flag preferences, then opens the presenter's music
     * dialog for a card carrying the current source type and the song's file name.
     */
    private void addToPlaylist(int position) {
        DownloadVideoBean song = this.displayedSongs.get(position);
        PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.PREF_DIALOG_FLAG, Boolean.TRUE);
        PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.PREF_PLAY_POSITION, 0);
        PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.PREF_PLAY_FLAG, Boolean.TRUE);
        CardBean entry = new CardBean();
        entry.source = this.sourceType;
        entry.pagetype = 1;
        entry.cardtype = 2;
        entry.name = song.fileName;
        this.presenter.showMusicDialog(entry, song, 106, 3);
    }

    private void playInBackground(int position) {
        // The song is read from displayedSongs now, on the UI thread, so the worker plays the item
        // that was tapped even if the list changes meanwhile.
        final DownloadVideoBean song = this.displayedSongs.get(position);
        // Shown here and closed by playSong on an empty address, or by the lifecycle callbacks
        // that dismiss it.
        this.loadingDialog3.show();
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                LocalMusicSearchActivity.this.playSong(song);
            }
        });
    }

    /**
     * All four source lists are cleared first so a reload never keeps songs from a previous load.
     */
    private void applySongs(List<DownloadVideoBean> songs) {
        this.allSongs.clear();
        this.playableSongs.clear();
        this.favoriteSongs.clear();
        this.downloadItems.clear();
        // An empty result only swaps the list for the empty view and leaves the other lists empty.
        if (songs.size() == 0) {
            this.resultList.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
            return;
        }
        this.resultList.setVisibility(View.VISIBLE);
        this.emptyView.setVisibility(View.GONE);
        this.allSongs.addAll(songs);
        // The result is split by the two MediaListUtils filters; only the first part is turned
        // into the play queue in downloadItems.
        this.playableSongs.addAll(MediaListUtils.filterDownloadedVideos(songs));
        this.favoriteSongs.addAll(MediaListUtils.filterNotDownloadedVideos(songs));
        this.downloadItems.addAll(this.presenter.toMusicItems(this.playableSongs));
        this.displayedSongs.clear();
        this.displayedSongs.addAll(this.allSongs);
        this.songAdapter.notifyDataSetChanged();
    }

    // Imports local files once; the done flag and broadcast are set when the import succeeds
    private synchronized void startDownload() {
        if (!this.downloading) {
            // The started flag is stored before any work begins, so a later loadSongs shows a
            // loading dialog instead of importing a second time.
            PrefsUtils.putBoolean(this.context, EventCodes.IMPORT_STARTED_KEY, true);
            this.downloading = true;
            final LoadingDialog loading = createLoadingDialog();
            loading.show();
            ThreadUtils.scheduleNow(new Runnable() {
                @Override
                public void run() {
                    try {
                        DownloadManager2.getInstance().importFromStorage(LocalMusicSearchActivity.this.context,
                                new DownloadManager2.SuccessCallback() {
                                    @Override
                                    public void onSuccess() {
                                        if (loading != null && loading.isShowing()) {
                                            loading.dismiss();
                                        }
                                        PrefsUtils.putBoolean(LocalMusicSearchActivity.this.context, EventCodes.IMPORT_DONE_KEY, true);
                                        LocalBroadcastHelper.sendLocalBroadcast(EventCodes.IMPORT_DONE_EVENT);
                                    }
                                });
                    } catch (Exception e) {
                        // Clearing the guard lets a later call on this instance try the import
                        // again.
                        LocalMusicSearchActivity.this.downloading = false;
                    }
                }
            });
        }
    }

    /**
     * The stored flags make three states: not started, started but not done, and done. Only the
     * done state reads and shows the song list.
     */
    public void loadSongs() {
        if (!PrefsUtils.getBoolean(this.context, EventCodes.IMPORT_STARTED_KEY, false)) {
            startDownload();
        } else if (!PrefsUtils.getBoolean(this.context, EventCodes.IMPORT_DONE_KEY, false)) {
            showDefaultLoadingDialog();
        } else {
            ThreadUtils.scheduleNow(new Runnable() {
                @Override
                public void run() {
                    // The list is read on a worker thread and applied on the UI thread, because
                    // applySongs touches views and the adapter.
                    final List<DownloadVideoBean> videos = MediaListUtils.getVideoItems();
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LocalMusicSearchActivity.this.applySongs(videos);
                            LocalMusicSearchActivity.this.dismissLoadingDialog();
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        int id = view.getId();
        // Ids are tested in turn: sa_aOH4 deletes, sp_aHE5 plays and sp_aqB5 opens the playlist
        // dialog; clicks on any other view are ignored.
        if (id != R.id.sa_aOH4) {
            if (id != R.id.sp_aHE5) {
                if (id != R.id.sp_aqB5) {
                    return;
                }
                addToPlaylist(position);
                return;
            }
            playInBackground(position);
            return;
        }
        removeSong(position);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.btn_aPI3) {
            // The search entry row opens EucrActivity only when the box holds non-blank text; the
            // untrimmed text is what gets passed on.
            if (id == R.id.ll_aeT3 && this.searchBox != null && !TextUtils.isEmpty(this.searchBox.getText().toString().trim())) {
                Intent intent = new Intent(this, EucrActivity.class);
                PrefsStore.putPref(this, ConfigHelper.decryptAes("",""), "3");
                intent.putExtra(ConfigHelper.decryptAes("",""), this.searchBox.getText().toString());
                intent.putExtra(ConfigHelper.decryptAes("",""), "0");
                intent.putExtra(ConfigHelper.decryptAes("",""), 3);
                startActivity(intent);
            }
        } else {
            // The clear button closes the screen instead of clearing the text.
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.partexclusivelmt);
        // The adapter must exist before onResume calls loadSongs, which works because onCreate,
        // and with it initList, always runs before onResume.
        this.presenter = new LocalFilePresenter2(this, this);
        this.loadingDialog3 = new LoadingDialog(this.context);
        initViews();
        initList();
        focusSearchBox();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.loadingDialog3 != null) {
            this.loadingDialog3.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.loadingDialog3 != null) {
            this.loadingDialog3.dismiss();
        }
        // The list is reloaded on every resume, so changes made on other screens show up when the
        // user comes back.
        loadSongs();
    }

    @Override
    public void onStop() {
        if (this.loadingDialog3 != null) {
            this.loadingDialog3.dismiss();
        }
        super.onStop();
    }

    @Override
    protected void setLocalizedText() {
        // Replaces the hint set in initViews with config value 105.
        this.searchBox.setHint(ConfigHelper.getInstance().getConfigValue(105));
        this.clearButton.setText(ConfigHelper.getInstance().getConfigValue(589));
        this.emptyView.setText(AppUiUtils.getStringById(R.string.text_empty));
    }
}
