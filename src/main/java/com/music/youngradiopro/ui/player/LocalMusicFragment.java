/*
 * Lists the device's local audio either as a flat song list or grouped by parent folder, with text
 * search, sorting, a mini player bar and a calendar-based listening reminder. The presenter loads
 * songs and calls back onMusicLoaded, which refills the static musicList shown by musicAdapter;
 * viewMode decides in initData which adapter the recycler gets. Because the fragment lifecycle
 * calls onViewCreated before onActivityCreated, views are bound first, then EventBus, the
 * broadcast receiver and the saved sort mode are set up. Playback state comes in through
 * PlayerService static fields and RxBus string events, and playback commands go out as RxBus
 * posts. The reminder path runs through a calendar permission check (request code 101), a date and
 * time dialog, and an insert intent handed to a calendar app, with the chosen time kept in
 * preferences for the label.
 */
package com.music.youngradiopro.ui.player;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.CalendarContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.FolderBean;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.localplayer.utils.LocalMusicQuery;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.mvc.model.SongListConfigBean;
import com.music.youngradiopro.mvc.presenter.MediaListUtils;
import com.music.youngradiopro.mvp.other.BaseMvpFragment;
import com.music.youngradiopro.mvp.presenters.LocalMusicPresenter;
import com.music.youngradiopro.newplayer.player.BasePlayerController;
import com.music.youngradiopro.ui.activity.FolderActivity;
import com.music.youngradiopro.ui.activity.MainActivity;
import com.music.youngradiopro.ui.adapter.FolderSelectAdapter;
import com.music.youngradiopro.ui.fragment.FolderSongsFragment;
import com.music.youngradiopro.ui.irecyclerview.IRecyclerView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.FileUtils;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.PermissionManager;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.ServiceUtils;
import com.music.youngradiopro.util.WeakContextHandler;
import com.music.youngradiopro.util.PrefsUtils;
import com.shapps.mintubeapp.utils.RxBus;

import app.dialog.ActionMenuDialog;
import app.lifecycle.LocalBroadcastHelper;
import analytics.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LocalMusicFragment extends BaseMvpFragment<LocalMusicPresenter> implements views.LocalMusicView, FolderSelectAdapter.OnFolderClickListener, PermissionManager.PermissionCallback {

    /**
     * Current sort order: 101 is the value ACTION_SORT_DEFAULT sets and 102 the value
     * ACTION_SORT_DATE_ADDED sets. It is restored from preferences in onActivityCreated and
     * written back by saveAndRefresh.
     */
    private int sortMode = 101;
    /**
     * String read from the fragment arguments in onActivityCreated; when it comes back null or
     * empty, source switches to 107.
     */
    String argument = "";
    /**
     * Origin value copied into the sort dialog config and passed to the event reporter for
     * external play requests; stays 1 unless argument is empty.
     */
    int source = 1;
    /**
     * Becomes true once onViewCreated has bound the views; onResume does nothing before that, so
     * it never touches an unbound permissionLayout.
     */
    boolean viewReady;
    /**
     * 0 shows the flat song list and 1 shows folders; toggleViewMode flips it and onButtonClick
     * persists it.
     */
    private int viewMode;
    IRecyclerView recyclerView;
    TextView emptyView;
    TextView songCountView;
    RelativeLayout contentLayout;
    RelativeLayout permissionLayout;
    ImageView viewModeButton;
    EditText searchInput;
    LinearLayout reminderButton;
    TextView reminderText;
    TextView reminderStatus;
    ImageView reminderIcon;
    LinearLayout playerBar;
    TextView nowPlayingText;
    ImageView playButton;
    private Context appContext;
    LocalMusicAdapter musicAdapter;
    /**
     * Static, so one list is shared by every instance of this fragment. setupListeners replaces it
     * each time a view is created, and onMusicLoaded clears and refills it in place so the adapter
     * keeps the same list object it was built with.
     */
    public static List<LocalMusic> musicList;
    /**
     * Filtered subset rebuilt on every change of the search text and handed to the adapter in
     * place of musicList.
     */
    private List<LocalMusic> searchResults = new ArrayList<>();
    private FolderSelectAdapter folderAdapter;
    private List<FolderBean> folderBeans;
    /**
     * Parent directories of local songs; a set, so ten songs spread over two directories yield two
     * folder entries.
     */
    private Set<String> folderPaths;
    /**
     * Folder paths loaded from list preferences in setupListeners; initData leaves out any folder
     * whose path equals one of these.
     */
    private List<String> checkedFolders;

    /**
     * Broadcast actions the receiver is registered for; each one delivered is dispatched by
     * handleAction according to its action string.
     */
    private String[] actions = new String[]{
            EventCodes.ACTION_SORT_DEFAULT, EventCodes.ACTION_SORT_DATE_ADDED, EventCodes.ACTION_SORT_THIRD, EventCodes.ACTION_SORT_FOURTH,
            EventCodes.ACTION_SORT_FIFTH, EventCodes.ACTION_EXTERNAL_REQUEST,
            EventCodes.ACTION_REFRESH, EventCodes.ACTION_MEDIA_SCAN, EventCodes.ACTION_RELOAD};

    /**
     * Thin wrapper so the dispatch logic lives in handleAction, where it can read fragment state
     * and the presenter.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleAction(context, intent);
        }
    };

    /**
     * The caller's bundle becomes the fragment arguments, which onActivityCreated reads to fill
     * argument.
     */
    public static LocalMusicFragment newInstance(Bundle bundle) {
        LocalMusicFragment fragment = new LocalMusicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Supplies an empty bundle, so getArguments is non-null but the string lookup returns null and
     * source becomes 107.
     */
    public static LocalMusicFragment newInstance() {
        Bundle args = new Bundle();
        LocalMusicFragment fragment = new LocalMusicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Handles two request codes: 101 is the calendar request made by requestCalendarPermission,
     * and 100 covers storage permissions on versions before Android 13.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101) {
            // Every entry must be granted; the first denied result stops the loop and no reminder
            // dialog opens.
            boolean allGranted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            if (allGranted) {
                onGranted(101);
            }
        }
        // A rescan runs once per granted read or write storage entry, so granting both in one
        // request triggers two rescans.
        if (requestCode == 100 && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                if ((Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission) || Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission))
                        && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    if (presenter != null) {
                        ((LocalMusicPresenter) presenter).rescanMusic();
                    }
                }
            }
        }
    }

    @Override
    public void onGranted(int requestCode) {
        if (requestCode == 101) {
            showReminderDialog();
        }
    }

    @Override
    public void onFolderClicked(int position, FolderBean folder) {
        EventReporter.noopIntsAndText(2, 2, 1, 2, folder.getFolderName());
        Intent intent = new Intent(activity, FolderActivity.class);
        intent.putExtra(FolderSongsFragment.FOLDERNAMEPATH, folder.getFolderPath());
        intent.putExtra(FolderActivity.FOLDERNAME, folder.getFolderName());
        intent.putExtra(FolderSongsFragment.FOLDERSONGCOUNT, folder.getSongCount());
        activity.startActivity(intent);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        appContext = getActivity();

        // EventBus throws if the same subscriber registers twice, so the check lets this run again
        // for the same instance without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (getArguments() != null) {
            argument = getArguments().getString(ConfigHelper.decryptAes("", ""));
        }
        // The same 107 value is used as the playlist origin in playLocalPlaylist calls.
        if (TextUtils.isEmpty(argument)) {
            source = 107;
        }

        // The saved value replaces sortMode, and the current value (101 by default) serves as the
        // fallback when nothing is stored.
        sortMode = (Integer) PrefsStore.getPref(getContext(), ConfigHelper.decryptAes("", ""), sortMode);
        // Registers for every entry in actions; onDestroy undoes this with unregisterReceiver3.
        LocalBroadcastHelper.registerReceiver(actions, actionReceiver);
        // Safe here because onViewCreated has already bound reminderStatus and reminderButton.
        updateReminderLabel();
    }

    @Override
    protected LocalMusicPresenter createPresenter() {
        return new LocalMusicPresenter(this, activity);
    }

    @Override
    protected int getLayoutId() {
        // Layout inflated by the base fragment; the view ids looked up in onViewCreated must exist
        // in it.
        return R.layout.widelibraryxpr;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.sa_anj5);
        emptyView = view.findViewById(R.id.fl_aQG8);
        songCountView = view.findViewById(R.id.sp_aoz1);
        contentLayout = view.findViewById(R.id.rv_aix0);
        permissionLayout = view.findViewById(R.id.iv_aiH8);
        viewModeButton = view.findViewById(R.id.rv_akh4);
        searchInput = view.findViewById(R.id.fl_aFf7);
        reminderButton = view.findViewById(R.id.btn_abo0);
        // Forces the reminder button visible whatever the layout's default visibility is.
        reminderButton.setVisibility(View.VISIBLE);
        reminderText = view.findViewById(R.id.btn_abJ5);
        reminderStatus = view.findViewById(R.id.ll_abZ2);
        reminderIcon = view.findViewById(R.id.btn_aBd9);
        playerBar = view.findViewById(R.id.iv_abU0);
        nowPlayingText = view.findViewById(R.id.sa_aan9);
        playButton = view.findViewById(R.id.rv_aBL7);

        View refreshButton = view.findViewById(R.id.rl_ajT5);
        View connectButton = view.findViewById(R.id.rv_alK1);
        View sortButton = view.findViewById(R.id.iv_aOl9);

        // Each optional view is null-checked and routed to onButtonClick, which dispatches on the
        // view id.
        if (refreshButton != null) {
            refreshButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonClick(v);
                }
            });
        }
        if (connectButton != null) {
            connectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonClick(v);
                }
            });
        }
        if (sortButton != null) {
            sortButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonClick(v);
                }
            });
        }
        if (viewModeButton != null) {
            viewModeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonClick(v);
                }
            });
        }
        if (reminderButton != null) {
            reminderButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonClick(v);
                }
            });
        }
        // This listener is replaced by setupListeners, which runs later in this method, so taps on
        // the play button end up calling togglePlayback.
        if (playButton != null) {
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonClick(v);
                }
            });
        }
        // Taps on the bar reach onButtonClick, which clears the guide flag for any view before
        // checking the id.
        if (playerBar != null) {
            playerBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonClick(v);
                }
            });
        }

        // Set before the permission check so onResume can still rescan once the user grants access
        // later.
        viewReady = true;
        contentLayout.setVisibility(View.GONE);
        // Must run before the permission return: it creates musicList, musicAdapter and the folder
        // collections that onResume, onMusicLoaded and initData use.
        setupListeners();
        initPlayer();

        // Android 13 and later check READ_MEDIA_AUDIO, older versions READ_EXTERNAL_STORAGE.
        // Without it the permission layout is shown and the return skips restoring the view mode,
        // initData, the RxBus subscription and the song count text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissionLayout.setVisibility(View.VISIBLE);
                return;
            }
        } else {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionLayout.setVisibility(View.VISIBLE);
                return;
            }
        }

        // Restores the saved list or folder mode, 0 (flat list) when nothing is stored.
        viewMode = PrefsUtils.getInt(activity, ConfigHelper.decryptAes("", ""), 0);
        // true only syncs the button icon to the restored mode without flipping it.
        toggleViewMode(true);
        initData();

        // Only String events are handled: play sets the playing icon and title, pause just the
        // icon, prepared and next refresh the title, and previous also re-checks whether the
        // player bar should show.
        RxBus.getInstance().toObservable().subscribe(event -> {
            if (event instanceof String) {
                if (event.equals(PlayerService.PLAY_EVENT)) {
                    setPlayIcon(true);
                    updateNowPlaying();
                } else if (event.equals(PlayerService.PAUSE_EVENT)) {
                    setPlayIcon(false);
                } else if (event.equals(PlayerService.PREPARED_EVENT) || event.equals(PlayerService.SER_NEXT_EVENT)) {
                    updateNowPlaying();
                } else if (event.equals(PlayerService.SER_PREVIOUS_EVENT)) {
                    updatePlayerVisibility();
                    updateNowPlaying();
                }
            }
        });

        // Seeds the icon from the service's static flag before any RxBus event arrives.
        setPlayIcon(PlayerService.playing);
        // Shows a count of zero until onMusicLoaded supplies the real number.
        songCountView.setText(FormatUtils.formatText(AppUiUtils.getStringById(R.string.num_songs), "0"));
    }

    @Override
    protected void initData() {
        if (activity != null) {
            permissionLayout.setVisibility(View.GONE);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setRefreshEnabled(false);
            recyclerView.setLoadMoreEnabled(false);

            // List mode: the adapter is attached now and filled later when loadRecentMusics
            // reports back through onMusicLoaded.
            if (viewMode == 0) {
                recyclerView.setIAdapter(musicAdapter);
                if (presenter != null) {
                    ((LocalMusicPresenter) presenter).loadRecentMusics();
                }
            } else {
                // Folder mode: group local songs by their parent directory
                List<LocalMusic> allMusic = LocalMusicQuery.queryAllLocalMusic(activity);

                // Each song contributes its parent directory; for example /music/a/x.mp3 and
                // /music/a/y.mp3 add only /music/a.
                if (allMusic.size() > 0) {
                    File file;
                    for (LocalMusic music : allMusic) {
                        file = new File(music.getLocalPath());
                        folderPaths.add(file.getParent());
                    }
                }

                // folderBeans is rebuilt on each run from the current contents of folderPaths.
                folderBeans.clear();
                // emptyView is hidden only when at least one folder exists; otherwise its
                // visibility is left as it was.
                if (folderPaths.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    for (String path : folderPaths) {
                        FolderBean folder = new FolderBean();
                        folder.setFolderName(FileUtils.getDecodedFileName(path));
                        folder.setFolderPath(path);
                        // The count comes from FileUtils.countMp3Files on the directory itself,
                        // not from the query results above.
                        folder.setSongCount(FileUtils.countMp3Files(path));

                        // A path matching a saved entry is marked checked, and the check below
                        // then keeps it out of the list.
                        if (checkedFolders.size() > 0) {
                            for (String checked : checkedFolders) {
                                if (TextUtils.equals(path, checked)) {
                                    folder.setCheck(true);
                                    break;
                                }
                            }
                        }
                        if (!folder.isCheck()) {
                            folderBeans.add(folder);
                        }
                    }
                }

                // A new adapter is built on each run with its check boxes hidden, and taps go to
                // onFolderClicked.
                folderAdapter = new FolderSelectAdapter(activity, folderBeans);
                folderAdapter.setCheckVisibility(View.GONE);
                folderAdapter.setClickListener(this);
                recyclerView.setIAdapter(folderAdapter);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewReady) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (PermissionManager.isPermissionGranted(getContext(), Manifest.permission.READ_MEDIA_AUDIO)) {
                    permissionLayout.setVisibility(View.GONE);
                    if (viewMode == 1) {
                        if (presenter != null) {
                            ((LocalMusicPresenter) presenter).rescanMusic();
                        }
                    } else if (musicList == null || musicList.size() <= 0) {
                        if (presenter != null) {
                            ((LocalMusicPresenter) presenter).rescanMusic();
                        }
                    }
                }
            } else if (PermissionManager.isPermissionGranted(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                permissionLayout.setVisibility(View.GONE);
                if (viewMode == 1) {
                    if (presenter != null) {
                        ((LocalMusicPresenter) presenter).rescanMusic();
                    }
                } else if (musicList == null || musicList.size() <= 0) {
                    if (presenter != null) {
                        ((LocalMusicPresenter) presenter).rescanMusic();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LocalBroadcastHelper.unregisterReceiver3(actionReceiver);
    }

    @Override
    public void onMusicLoaded(List<LocalMusic> localMusicList) {
        if (emptyView != null && musicAdapter != null) {
            if (localMusicList != null) {
                musicList.clear();
                musicList.addAll(localMusicList);
                musicAdapter.setBitmapCache(((LocalMusicPresenter) presenter).getBitmapCache());
                emptyView.setVisibility(View.GONE);
                musicAdapter.setData(musicList);
                songCountView.setText(FormatUtils.formatText(AppUiUtils.getStringById(R.string.num_songs), "" + localMusicList.size()));
            } else {
                songCountView.setText(FormatUtils.formatText(AppUiUtils.getStringById(R.string.num_songs), "0"));
                musicAdapter.setData(null);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Subscribe
    public void onEvent(String message) {
        if (message.equals("REFRESH_SCAN")) {
            initData();
        } else if (message.equals("REFRESH_SCAN_DATABASE") && presenter != null) {
            ((LocalMusicPresenter) presenter).loadRecentMusics();
        }
    }

    /**
     * Sorts the shared list in place and persists the mode. With a null or empty list nothing is
     * saved, so the new mode lives only in the field until the fragment is recreated.
     */
    private void saveAndRefresh() {
        if (musicList != null && musicList.size() != 0) {
            MediaListUtils.sortLocalMusics(sortMode, musicList);
            PrefsStore.putPref(getContext(), ConfigHelper.decryptAes("", ""), sortMode);
            musicAdapter.notifyDataSetChanged();
        }
    }

    private void setupListeners() {
        // Replaces the static shared list each time a view is created; the adapter on the next
        // line is built on this new list.
        musicList = new ArrayList<>();
        musicList.clear();
        musicAdapter = new LocalMusicAdapter(activity, musicList);
        // Loads the folder paths that initData excludes from the folder view.
        checkedFolders = prefs.ListPrefStore.getList(activity, ConfigHelper.decryptAes("", ""));
        folderBeans = new ArrayList<>();
        folderBeans.clear();
        folderPaths = new HashSet<>();

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cleared first so every change of the text starts a fresh result set.
                searchResults.clear();

                // When the ad manager accepts the typed text, a broadcast with action
                // MainActivity.pendingAction and an int extra of 2 is sent through the activity
                // context.
                if (AdBrandManager.getInstance().tryShowAd(s.toString(), getActivity())) {
                    if (getActivity() != null) {
                        Intent intent = new Intent();
                        intent.setAction(MainActivity.pendingAction);
                        intent.putExtra(ConfigHelper.decryptAes("", ""), 2);
                        appContext.sendBroadcast(intent);
                    }
                }

                // Case-sensitive substring match: "Love" matches "Lovely Day" but not "love song",
                // and an empty query matches every song, so clearing the box shows the full list
                // again.
                String query = s.toString();
                for (int i = 0; i < musicList.size(); i++) {
                    LocalMusic music = musicList.get(i);
                    if (music.getName().contains(query)) {
                        searchResults.add(music);
                    }
                }
                // From here the adapter shows searchResults; the next onMusicLoaded switches it
                // back to musicList.
                musicAdapter.setData(searchResults);
                musicAdapter.notifyDataSetChanged();
            }
        });

        // Overrides the click handler set in onViewCreated, so the play button toggles playback
        // through RxBus.
        playButton.setOnClickListener(v -> togglePlayback());
    }

    /**
     * Every tap first writes false to the guide flag, then dispatches on the id of the tapped
     * view.
     */
    public void onButtonClick(View view) {
        PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.KEY_SHOW_GUIDE, false);
        int id = view.getId();
        // Starts playback of the local playlist with 107 as its origin.
        if (id == R.id.rl_ajT5) {
            EventReporter.noopIntsAndText(2, 2, 2, 2, "");
            if (presenter != null) {
                ((LocalMusicPresenter) presenter).playLocalPlaylist(107);
            }
        } else if (id == R.id.iv_aOl9) {
            EventReporter.noopIntsAndText(2, 2, 29, 2, "");
            showSortDialog();
        } else if (id == R.id.rv_alK1) {
            // Asks for READ_MEDIA_AUDIO on Android 13 and later, and read plus write storage
            // before that, under request code 200. The permission layout is updated by onResume
            // when the system dialog closes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_MEDIA_AUDIO}, 200);
            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
            }
        } else if (id == R.id.rv_akh4) {
            // Flips the mode, saves it and rebuilds the recycler content for the new mode.
            toggleViewMode(false);
            PrefsUtils.putInt(activity, ConfigHelper.decryptAes("", ""), viewMode);
            initData();
        } else if (id == R.id.btn_abo0) {
            onReminderClicked();
        }
    }

    // Reacts to the sort, refresh, reload and media-scan broadcasts registered in onActivityCreated
    private void handleAction(Context context, Intent intent) {
        // Refresh rescans through the presenter and always shows the success toast, even when the
        // presenter is null.
        if (EventCodes.ACTION_REFRESH.equals(intent.getAction())) {
            if (presenter != null) {
                ((LocalMusicPresenter) presenter).rescanMusic();
            }
            ToastUtils.showShortToast(AppUiUtils.getStringById(R.string.refresh_success));
        } else if (EventCodes.ACTION_RELOAD.equals(intent.getAction())) {
            // Reload asks the presenter to scan again with false as its argument.
            if (presenter != null) {
                ((LocalMusicPresenter) presenter).scanLocalMusic(false);
            }
        } else if (EventCodes.ACTION_MEDIA_SCAN.equals(intent.getAction())) {
            // After a 500 ms delay, the media scanner scans the external storage root and the
            // presenter rescans once the scan reports completion.
            WeakContextHandler.getInstance(getContext()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    MediaScannerConnection.scanFile(App.getAppContext(), new String[]{Environment.getExternalStorageDirectory().getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            if (presenter != null) {
                                ((LocalMusicPresenter) presenter).scanLocalMusic(false);
                            }
                        }
                    });
                }
            }, 500);
        } else if (EventCodes.ACTION_SORT_DEFAULT.equals(intent.getAction())) {
            // Only a real change of mode re-sorts, so repeated broadcasts of the current mode do
            // nothing.
            if (sortMode != 101) {
                sortMode = 101;
                saveAndRefresh();
            }
        } else if (EventCodes.ACTION_SORT_DATE_ADDED.equals(intent.getAction())) {
            if (sortMode != 102) {
                sortMode = 102;
                saveAndRefresh();
            }
        } else if (EventCodes.ACTION_EXTERNAL_REQUEST.equals(intent.getAction())) {
            // The event is reported in every case, but the playlist starts only while this
            // fragment is resumed.
            EventReporter.noopIntsAndText(source, 2, 8, 5, "");
            if (isResumed() && presenter != null) {
                ((LocalMusicPresenter) presenter).playLocalPlaylist(107);
            }
        }
    }

    /**
     * Syncs the bar, icon and title with the player state at view creation. The icon ends up
     * following PlayerService.playing, because updateNowPlaying sets it last.
     */
    private void initPlayer() {
        updatePlayerVisibility();
        setPlayIcon(BasePlayerController.isPlaying);
        updateNowPlaying();
    }

    /**
     * true only matches the icon to viewMode; false flips 0 and 1, swaps the icon and reports the
     * switch with a different code for each direction.
     */
    private void toggleViewMode(boolean isInitialLoad) {
        if (isInitialLoad) {
            if (viewMode == 0) {
                viewModeButton.setImageResource(R.drawable.teamcarouselsvn);
            } else {
                viewModeButton.setImageResource(R.drawable.moveextractsngl);
            }
        } else {
            if (viewMode == 0) {
                EventReporter.noopIntsAndText(2, 2, 31, 2, "");
                viewMode = 1;
                viewModeButton.setImageResource(R.drawable.moveextractsngl);
            } else {
                EventReporter.noopIntsAndText(2, 2, 30, 2, "");
                viewModeButton.setImageResource(R.drawable.teamcarouselsvn);
                viewMode = 0;
            }
        }
    }

    /**
     * With the service running, posts the opposite of its current state: pause while playing, play
     * while paused. Otherwise the user is told to pick a song first.
     */
    private void togglePlayback() {
        if (ServiceUtils.isServiceRunning(getContext(), PlayerService.class.getName())) {
            RxBus.getInstance().post(PlayerService.playing ? PlayerService.PAUSE_EVENT : PlayerService.PLAY_EVENT);
        } else {
            ToastUtils.showShortToast("Please select music first");
        }
    }

    /**
     * Three text states: the service's title, "Unknown Song" when that title is empty, and "No
     * music playing" when the service is not running.
     */
    private void updateNowPlaying() {
        if (ServiceUtils.isServiceRunning(getContext(), PlayerService.class.getName())) {
            if (!TextUtils.isEmpty(PlayerService.currentTitle)) {
                nowPlayingText.setText(PlayerService.currentTitle);
            } else {
                nowPlayingText.setText("Unknown Song");
            }
        } else {
            nowPlayingText.setText("No music playing");
        }
        setPlayIcon(PlayerService.playing);
    }

    /**
     * Posts a play event only when the service is running and musicList has songs; each other case
     * shows its own toast.
     */
    private void playAll() {
        if (ServiceUtils.isServiceRunning(getContext(), PlayerService.class.getName())) {
            if (musicList != null && !musicList.isEmpty()) {
                RxBus.getInstance().post(PlayerService.PLAY_EVENT);
            } else {
                ToastUtils.showShortToast("No music available to play");
            }
        } else {
            ToastUtils.showShortToast("Please select music first");
        }
    }

    /**
     * The button shows its busy state first; without calendar permission the dialog opens later
     * through onGranted once both permissions are granted.
     */
    private void onReminderClicked() {
        setReminderState(true);
        if (hasCalendarPermission()) {
            showReminderDialog();
        } else {
            requestCalendarPermission();
        }
    }

    /**
     * Date and time pickers start at the current moment in 24-hour form. Each of the three buttons
     * returns the reminder button to its idle state.
     */
    private void showReminderDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
        View dialogView = getLayoutInflater().inflate(R.layout.coretch, null);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setTitle("Set Music Reminder");

        DatePicker datePicker = dialogView.findViewById(R.id.sp_aaa8);
        TimePicker timePicker = dialogView.findViewById(R.id.sp_aaA8);

        Calendar calendar = Calendar.getInstance();
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        timePicker.setIs24HourView(true);
        timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(calendar.get(Calendar.MINUTE));

        dialogBuilder.setPositiveButton("Set", (dialogInterface, i) -> {
            int year = datePicker.getYear();
            int month = datePicker.getMonth();
            int day = datePicker.getDayOfMonth();
            int hour = timePicker.getHour();
            int minute = timePicker.getMinute();

            // Both DatePicker and Calendar use zero-based months, so the month is passed through
            // unchanged; seconds are set to 0.
            calendar.set(year, month, day, hour, minute, 0);
            insertCalendarEvent(calendar);
            setReminderState(false);
        });

        dialogBuilder.setNeutralButton("View Reminders", (dialogInterface, i) -> {
            showNextReminder();
            dialogInterface.dismiss();
            setReminderState(false);
        });

        dialogBuilder.setNegativeButton("Cancel", (dialogInterface, i) -> {
            dialogInterface.dismiss();
            setReminderState(false);
        });

        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Request code 101 sends the result to onGranted and onRequestPermissionsResult, which open
     * the dialog.
     */
    private void requestCalendarPermission() {
        String[] permissions = new String[]{
                Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR
        };
        PermissionManager.requestPermissionsFromFragment(this, permissions, this, 101);
    }

    private boolean hasCalendarPermission() {
        // Both read and write calendar permissions must be granted.
        return PermissionManager.isPermissionGranted(getContext(), Manifest.permission.READ_CALENDAR)
                && PermissionManager.isPermissionGranted(getContext(), Manifest.permission.WRITE_CALENDAR);
    }

    /**
     * Passes the current sort mode, origin and view mode to the menu dialog, with its optional
     * views hidden.
     */
    private void showSortDialog() {
        SongListConfigBean config = new SongListConfigBean();
        config.sortStatus = sortMode;
        config.source = source;
        config.type = 0;
        config.youtubeId = ConfigHelper.decryptAes("", "");
        config.showType = viewMode;

        ActionMenuDialog dialog = new ActionMenuDialog(getActivity());
        dialog.hideOptionalViews();
        dialog.setData(config);
        dialog.show();
    }

    private void insertCalendarEvent(Calendar calendar) {
        try {
            // A past time moves forward one day: choosing 08:00 today at 09:15 gives 08:00
            // tomorrow. Only one day is added, so a date several days back stays in the past.
            if (calendar.before(Calendar.getInstance())) {
                calendar.add(Calendar.DAY_OF_YEAR, 1);
            }
            SimpleDateFormat format = new SimpleDateFormat("EEE, MMM d, yyyy HH:mm");
            String reminderMsg = format.format(calendar.getTime());

            // Saved before the calendar app is resolved, so the label shows the time even when no
            // calendar app handles the intent.
            saveReminderTime(calendar);

            Intent intent = new Intent(Intent.ACTION_INSERT);
            intent.setType("vnd.android.cursor.item/event");
            intent.putExtra(CalendarContract.Events.TITLE, "YoungTunes - Listen to Music");
            intent.putExtra(CalendarContract.Events.DESCRIPTION, "It's time to relax and listen to music!");
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, calendar.getTimeInMillis());
            // Mutates the same calendar after the begin time has been read, which makes the event
            // 30 minutes long; the order of these two extras matters.
            calendar.add(Calendar.MINUTE, 30);
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, calendar.getTimeInMillis());
            intent.putExtra(CalendarContract.Events.HAS_ALARM, true);

            // resolveActivity returns null when no installed app can handle the insert intent.
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                startActivityForResult(intent, 0);
                ToastUtils.showShortToast("Music reminder added to calendar: " + reminderMsg);
            } else {
                ToastUtils.showShortToast("Calendar app not found on device.");
            }
        } catch (SecurityException ex) {
            ToastUtils.showShortToast("Calendar permission denied. Please check app permissions.");
        } catch (Exception ex) {
            ToastUtils.showShortToast("Failed to add music reminder.");
        }
    }

    /**
     * Stores two forms: a full timestamp and a short display form, which is the one
     * getReminderDisplay reads back.
     */
    private void saveReminderTime(Calendar calendar) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timeStr = format.format(calendar.getTime());
        PrefsStore.putPref(getContext(), "music_reminder_time", timeStr);

        SimpleDateFormat displayFormat = new SimpleDateFormat("EEE, MMM d, HH:mm");
        String displayStr = displayFormat.format(calendar.getTime());
        PrefsStore.putPref(getContext(), "music_reminder_display", displayStr);
    }

    private String getReminderDisplay() {
        // The empty default is what makes callers show their no-reminder state.
        return (String) PrefsStore.getPref(AppUiUtils.getAppContext(), "music_reminder_display", "");
    }

    private void showNextReminder() {
        String nextReminder = getReminderDisplay();
        if (!TextUtils.isEmpty(nextReminder)) {
            ToastUtils.showShortToast("Next music reminder: " + nextReminder);
        } else {
            ToastUtils.showShortToast("No music reminders scheduled");
        }
    }

    /**
     * Text, colour and button background all depend on whether a display string has been saved.
     */
    private void updateReminderLabel() {
        String nextReminder = getReminderDisplay();
        if (!TextUtils.isEmpty(nextReminder)) {
            reminderStatus.setText("Next: " + nextReminder);
            reminderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.sp_aeC));
            reminderButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.talkrepaintchoos));
        } else {
            reminderStatus.setText("No reminders set");
            reminderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.ll_adc));
            reminderButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.teampentiumsorc));
        }
    }

    /**
     * true shows the busy look and a toast; false restores the idle look and refreshes the status
     * label from preferences.
     */
    private void setReminderState(boolean isSettingUp) {
        if (isSettingUp) {
            reminderButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.fastdelimitsrs));
            reminderText.setText("Setting Reminder...");
            reminderText.setTextColor(ContextCompat.getColor(getContext(), R.color.sp_aeC));
            reminderIcon.setVisibility(View.GONE);
            ToastUtils.showShortToast("Setting up music reminder...");
        } else {
            reminderButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.teampentiumsorc));
            reminderText.setText("Set Music Reminder");
            reminderText.setTextColor(ContextCompat.getColor(getContext(), R.color.rv_aaA));
            reminderIcon.setVisibility(View.VISIBLE);
            updateReminderLabel();
        }
    }

    private void setPlayIcon(boolean isPlaying) {
        // Null-checked because this can run when the layout has no play button.
        if (playButton != null) {
            if (isPlaying) {
                playButton.setImageResource(R.drawable.signcriterionbcom);
            } else {
                playButton.setImageResource(R.drawable.turnwelcomeqot);
            }
        }
    }

    private void updatePlayerVisibility() {
        // The bar is shown only while the player service is running.
        if (ServiceUtils.isServiceRunning(getContext(), PlayerService.class.getName())) {
            playerBar.setVisibility(View.VISIBLE);
        } else {
            playerBar.setVisibility(View.GONE);
        }
    }
}
