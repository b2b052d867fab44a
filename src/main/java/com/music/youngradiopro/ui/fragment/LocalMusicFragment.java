/*
 * Shows the device's local songs either as a flat list or grouped by parent folder, chosen by
 * showType and persisted through PrefsUtils. onViewCreated binds the views and, only when the read
 * permission is held, restores showType and calls initData, which builds the matching adapter.
 * List mode asks the LocalMusicPresenter to load songs, and onMusicLoaded copies delivered songs
 * into the list the adapter was built with; folder mode queries LocalMusicQuery directly. Local
 * broadcasts and EventBus string events are registered in onActivityCreated and released in
 * onDestroy, and they trigger rescans, re-sorting and reloads. onResume re-runs initData on every
 * resume in folder mode, and in list mode only while no songs are held.
 */
package com.music.youngradiopro.ui.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.CardInfoBean;
import com.music.youngradiopro.data.bean.FolderBean;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.localplayer.utils.LocalMusicQuery;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.mvc.model.SongListConfigBean;
import com.music.youngradiopro.mvc.presenter.MediaListUtils;
import com.music.youngradiopro.mvp.other.BaseMvpFragment;
import com.music.youngradiopro.mvp.presenters.LocalMusicPresenter;
import com.music.youngradiopro.ui.activity.FolderActivity;
import com.music.youngradiopro.ui.adapter.FolderSelectAdapter;
import com.music.youngradiopro.ui.adapter.ItemClickListener;
import com.music.youngradiopro.ui.adapter.LocalMusicAdapter;
import com.music.youngradiopro.ui.dialogs.MusicOptionsDialog;
import com.music.youngradiopro.ui.irecyclerview.IRecyclerView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.FileUtils;
import com.music.youngradiopro.util.PermissionManager;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.util.WeakContextHandler;
import app.dialog.ActionMenuDialog;
import app.lifecycle.LocalBroadcastHelper;
import analytics.ToastUtils;
import prefs.ListPrefStore;
import views.LocalMusicView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LocalMusicFragment extends BaseMvpFragment<LocalMusicPresenter> implements LocalMusicView, FolderSelectAdapter.OnFolderClickListener {
    IRecyclerView recyclerView;
    LocalMusicAdapter adapter;
    List<LocalMusic> musicList;
    TextView emptyView;
    TextView countText;
    RelativeLayout permissionLayout;
    ImageView viewSwitchButton;
    EditText searchInput;
    /**
     * Set true once onViewCreated has bound the views; onResume does nothing until then, so it
     * never touches unbound views.
     */
    boolean isReady;

    private List<FolderBean> folders;
    /**
     * Parent directories of all queried songs; being a set, many songs in one directory give a
     * single folder entry.
     */
    private Set<String> folderPaths;
    private FolderSelectAdapter folderAdapter;
    /**
     * Folder paths read from ListPrefStore on each folder-mode build; a folder whose path matches
     * one of them is marked checked and not shown.
     */
    private List<String> checkedFolders;

    /**
     * 0 shows the song list and 1 the folder view; toggleViewIcon flips it and onViewCreated
     * restores it, with 0 as the default.
     */
    private int showType;//0,list;
    /**
     * 101 is ascending and 102 descending, as the sort broadcasts set them; onActivityCreated
     * replaces this default with the stored value.
     */
    private int sortStatus = 101;

    String sourceTag = "";
    /**
     * Passed into analytics, dialogs and the sort config; becomes 107 when the arguments carry no
     * source tag.
     */
    int source = 1;
    /**
     * Broadcast actions rather than runtime permissions: onActivityCreated registers receiver for
     * each of them, and handleBroadcast dispatches on them.
     */
    private String[] permissions = {
            EventCodes.ACTION_SORT_ASC, EventCodes.ACTION_SORT_DESC,
            EventCodes.ACTION_LIST_CHANGE, EventCodes.ACTION_LIST_UPDATE,
            EventCodes.ACTION_LIST_RELOAD, EventCodes.ACTION_OPEN_PLAYLIST,
            EventCodes.ACTION_REFRESH, EventCodes.ACTION_MEDIA_SCAN,
            EventCodes.ACTION_SCAN
    };

    /**
     * With an empty arguments bundle, getString yields null, so sourceTag stays empty and source
     * becomes 107.
     */
    public  static LocalMusicFragment newInstance(){
        Bundle bundle = new Bundle();
        LocalMusicFragment fragment = new LocalMusicFragment();
        fragment.setArguments(bundle);
        return  fragment;
    }

    public static LocalMusicFragment newInstance(Bundle args) {
        LocalMusicFragment f = new LocalMusicFragment();
        f.setArguments(args);
        return f;
    }

    /**
     * Shared handler for the four buttons wired in onViewCreated; every click first clears
     * PREF_PLAY_FLAG, whichever button it was.
     */
    public void onClick3(View v) {
        PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.PREF_PLAY_FLAG, false);
        switch (v.getId()) {
            case R.id.rl_ajT5:
                EventReporter.noopIntsAndText(2, 2, 2, 2, "");
                if(presenter!=null){
                    presenter.playLocalPlaylist(107);
                }
                break;
            case R.id.rv_alK1:
                // Android 13 and later grant audio through READ_MEDIA_AUDIO, while older releases
                // need the storage pair; both requests use code 200.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_MEDIA_AUDIO},
                            200);
                }else {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            200);
                }
                break;
            case R.id.iv_aOl9://排序方式
                EventReporter.noopIntsAndText(2, 2, 29, 2, "");
                showSortDialog();
                break;
            case R.id.rv_akh4://view类型切换
                // Flips showType and the icon, stores the new value, then rebuilds the adapter for
                // the new mode from scratch.
                toggleViewIcon(false);
                PrefsUtils.putInt(activity,ConfigHelper.decryptAes("", ""),showType);
                initData();
                break;
        }
    }

    @Override
    public void onFolderClicked(int position, FolderBean item) {
        EventReporter.noopIntsAndText(2, 2, 1, 2, item.getFolderName());
        Intent intent = new Intent(activity, FolderActivity.class);
        intent.putExtra(LocalMusicFragment2.ARG_PATH, item.getFolderPath());
        intent.putExtra(FolderActivity.FOLDERNAME, item.getFolderName());
        intent.putExtra(LocalMusicFragment2.ARG_POSITION, item.getSongCount());
        activity.startActivity(intent);
    }

    /**
     * Re-sorts musicList in place by sortStatus, stores sortStatus and redraws. It returns early
     * on a null or empty list, so a sort chosen before songs load changes the field but is not
     * stored here.
     */
    private void saveMusicList() {
        if (musicList == null || musicList.size() == 0) {
            return;
        }
        MediaListUtils.sortLocalMusics(sortStatus, musicList);
        PrefsStore.putPref(getContext(), ConfigHelper.decryptAes("", ""), sortStatus);
        adapter.notifyDataSetChanged();
    }
    @Override
    public void onMusicLoaded(List<LocalMusic> songs) {
        if(emptyView!=null && adapter!=null) {
            if (songs != null) {
                musicList.clear();
                musicList.addAll(songs);
                adapter.setBitmapCache(presenter.getBitmapCache());
                emptyView.setVisibility(View.GONE);
                adapter.setData(musicList);
                countText.setText(FormatUtils.formatText(AppUiUtils.getStringById(R.string.num_songs), songs.size() + ""));
            } else {
                countText.setText(FormatUtils.formatText(AppUiUtils.getStringById(R.string.num_songs), "0"));
                adapter.setData(null);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showSortDialog() {
        // Packs the current sort, source and view mode into the bean the ActionMenuDialog shows;
        // type is fixed at 0 here.
        SongListConfigBean bean = new SongListConfigBean();
        bean.sortStatus = sortStatus;
        bean.source = source;
        bean.type = 0;
        bean.youtubeId = ConfigHelper.decryptAes("", "");

        bean.showType = showType;
        ActionMenuDialog dialog = new ActionMenuDialog(getActivity());
        dialog.hideOptionalViews();
        dialog.setData(bean);
        dialog.show();
    }

    /**
     * With isFromInit true, it only syncs the icon to the restored showType. Otherwise it flips
     * showType between 0 and 1, swaps the icon, and reports event code 31 on the switch to folders
     * or 30 on the switch back.
     */
    private void toggleViewIcon(boolean isFromInit) {
        if (isFromInit) {
            if (showType == 0) {
                viewSwitchButton.setImageResource(R.drawable.teamcarouselsvn);
            }else{
                viewSwitchButton.setImageResource(R.drawable.moveextractsngl);
            }
            return;
        }
        if (showType == 0) {
            EventReporter.noopIntsAndText(2, 2, 31, 2, "");
            showType = 1;
            viewSwitchButton.setImageResource(R.drawable.moveextractsngl);
        }else{
            EventReporter.noopIntsAndText(2, 2, 30, 2, "");
            viewSwitchButton.setImageResource(R.drawable.teamcarouselsvn);
            showType = 0;
        }
    }

    /**
     * Dispatches on the action string; an action not matched below has no effect.
     */
    private void handleBroadcast(Context context, Intent intent) {
        if (EventCodes.ACTION_REFRESH.equals(intent.getAction())) {
            if(presenter!=null){
                presenter.rescanMusic();
            }
            // The toast shows even when presenter is null and no rescan ran.
            ToastUtils.showShortToast(AppUiUtils.getStringById(R.string.refresh_success));
        } else if (EventCodes.ACTION_SCAN.equals(intent.getAction())) {
            if (presenter != null) {
                presenter.scanLocalMusic(false);
            }
        } else if (EventCodes.ACTION_MEDIA_SCAN.equals(intent.getAction())) {
            // After a 500 ms delay, asks MediaScannerConnection to scan the external storage root,
            // and when that scan completes, rescans local music through the presenter.
            WeakContextHandler.getInstance(getContext()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    MediaScannerConnection.scanFile(App.getAppContext(), new String[]{
                            Environment.getExternalStorageDirectory().getAbsolutePath()
                    }, null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String s, Uri uri) {
                            if (presenter != null) {
                                presenter.scanLocalMusic(false);
                            }
                        }
                    });
                }
            }, 500);
        } else if (EventCodes.ACTION_SORT_ASC.equals(intent.getAction())) {
            // Only a real change re-sorts, so a repeated ascending broadcast does no work.
            if (sortStatus != 101) {
                sortStatus = 101;
                saveMusicList();
            }
        } else if (EventCodes.ACTION_SORT_DESC.equals(intent.getAction())) {
            if (sortStatus != 102) {
                sortStatus = 102;
                saveMusicList();
            }
        }
        else if(EventCodes.ACTION_OPEN_PLAYLIST.equals(intent.getAction())){
            EventReporter.noopIntsAndText(source, 2, 8, 5, "");
            // The playlist opens only while the fragment is resumed, though the analytics call
            // above runs regardless.
            if(isResumed() && presenter!=null) {
                presenter.openPlaylist(107);
            }
        }
    }

    @Override
    protected void initData() {
        if(activity==null){
            return;
        }
        permissionLayout.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        if (showType == 0) {//list
            // A fresh list on each build; onMusicLoaded later fills this same object, which the
            // adapter is created with.
            musicList = new ArrayList<>();
            musicList.clear();
            adapter = new LocalMusicAdapter(activity, musicList);
            adapter.setOnItemChildClickListener(new ItemClickListener<LocalMusic>() {
                @Override
                public void onItemClick(int position, LocalMusic music, View view) {
                    if (music != null) {
                        PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.PREF_PLAY_FLAG, false);
                        PrefsStore.putPref(AppUiUtils.getAppContext(), AppConstants.PREF_PLAY_STATE, 0);
                        // sp_adf9 plays the whole list starting at the tapped position, and
                        // rv_afj5 opens the options dialog for that song; taps on other child
                        // views do nothing.
                        if (view != null && view.getId() == R.id.sp_adf9) {
                            EventReporter.noopIntsAndText(2, 2, 1, 2, music.getName());
                            UIHelper.playLocalMusicList(activity, musicList, position, 107, 3);
                        } else if (view != null && view.getId() == R.id.rv_afj5) {
                            CardInfoBean bean = new CardInfoBean();
                            bean.source = source;
                            bean.pagetype = 2;
                            bean.cardtype = 5;
                            bean.name = music.getName();
                            MusicOptionsDialog dialog = new MusicOptionsDialog(bean, activity, music, false, 107, 3);
                            if (!dialog.isShowing()) {
                                dialog.show();
                            }
                        }
                    }
                }
            });
            recyclerView.setIAdapter(adapter);
            if (presenter != null) {
                presenter.loadRecentMusics();
            }
        } else {//folder
            checkedFolders = ListPrefStore.getStringList(activity, ConfigHelper.decryptAes("", ""));
            folders = new ArrayList<>();
            folders.clear();
            folderPaths = new HashSet<>();
            // Runs the query synchronously and keeps only each song's parent directory, so ten
            // songs in one directory give one folder. The per-folder count below comes from
            // FileUtils.countMp3Files on the directory, not from these queried songs.
            List<LocalMusic> songs = LocalMusicQuery.queryAllLocalMusic(activity);
            if (songs.size() > 0) {
                for (LocalMusic song : songs) {
                    File file = new File(song.getLocalPath());
                    String parentPath = file.getParent();
                    folderPaths.add(parentPath);
                }
            }
            if (folderPaths.size() > 0) {
                // The empty view is hidden only when at least one folder exists; with none, it
                // keeps its previous visibility.
                emptyView.setVisibility(View.GONE);
                // Set iteration has no defined order, so folders are not sorted here.
                for (String path : folderPaths) {
                    FolderBean item = new FolderBean();
                    String name = FileUtils.getDecodedFileName(path);
                    item.setFolderName(name);
                    item.setFolderPath(path);
                    int num = FileUtils.countMp3Files(path);
                    item.setSongCount(num);
                    // folders in the stored list are left out
                    if (checkedFolders.size() > 0) {
                        for (String s : checkedFolders) {
                            if (TextUtils.equals(path, s)) {
                                item.setCheck(true);
                                break;
                            }
                        }
                    }
                    if (!item.isCheck()) {
                        folders.add(item);
                    }
                }
            }
            folderAdapter = new FolderSelectAdapter(activity, folders);
            // Check boxes are hidden in this view, and taps go to onFolderClicked.
            folderAdapter.setCheckVisibility(View.GONE);
            folderAdapter.setClickListener(this);
            recyclerView.setIAdapter(folderAdapter);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.widelibraryxpr;
    }

    @Override
    protected LocalMusicPresenter createPresenter() {
        // The presenter receives this fragment as its LocalMusicView.
        return new LocalMusicPresenter(this, activity);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The isRegistered guard stops a second call from registering twice, which EventBus
        // rejects with an exception.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        if (getArguments() != null) {
            sourceTag = getArguments().getString(ConfigHelper.decryptAes("", ""));
        }
        // An absent or empty tag sets source to 107; otherwise the default of 1 stays.
        if(TextUtils.isEmpty(sourceTag)){
            source = 107;
        }
        // The current value, 101 by default, is the fallback when nothing is stored.
        sortStatus = (int) PrefsStore.getPref(getContext(), ConfigHelper.decryptAes("", ""), sortStatus);
        // Listens for every action in permissions until onDestroy unregisters it.
        LocalBroadcastHelper.registerReceiver(permissions, receiver);
    }


    /**
     * Created along with the fragment, so it exists before onActivityCreated registers it.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleBroadcast(context, intent);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LocalBroadcastHelper.unregisterReceiver3(receiver);
    }

    @Subscribe
    public void onEvent(String msg) {
        if (msg.equals("REFRESH_SCAN")) {
            initData();
        } else if (msg.equals("REFRESH_SCAN_DATABASE")) {
            if (presenter != null) {
                presenter.loadRecentMusics();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing happens until onViewCreated has run and write storage permission is held; in
        // that case the permission screen is hidden here, as initData also does.
        if (isReady && PermissionManager.isPermissionGranted(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissionLayout.setVisibility(View.GONE);
        } else {
            return;
        }
        // Folder mode rebuilds on every resume. List mode rebuilds only while it holds no songs,
        // which covers a permission just granted from the permission screen.
        if (showType == 1) {
            initData();
            return;
        }
        if (musicList != null  && musicList.size() > 0){
            return;
        }
        initData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.sa_anj5);
        emptyView = view.findViewById(R.id.fl_aQG8);
        countText = view.findViewById(R.id.sp_aoz1);
        permissionLayout = view.findViewById(R.id.iv_aiH8);
        viewSwitchButton = view.findViewById(R.id.rv_akh4);
        searchInput = view.findViewById(R.id.fl_aFf7);
        View allSelectCheck = view.findViewById(R.id.btn_abo0);
        allSelectCheck.setVisibility(View.GONE);
        view.findViewById(R.id.rl_ajT5).setOnClickListener(v -> {//播放主页按钮
            onClick3(v);
        });
        view.findViewById(R.id.rv_alK1).setOnClickListener(v -> {//权限页按钮
            onClick3(v);
        });
        view.findViewById(R.id.iv_aOl9).setOnClickListener(v -> {//排序方式
            onClick3(v);
        });
        viewSwitchButton.setOnClickListener(v -> {//view类型切换按钮
            onClick3(v);
        });
        // Set before the permission check, so a later onResume can still build the list once
        // permission arrives.
        isReady = true;

        searchInput.setVisibility(View.GONE);
        // Without the needed read permission, shows the permission screen and returns before
        // showType is restored or any adapter is built.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissionLayout.setVisibility(View.VISIBLE);
                return;
            }
        } else {
            if (PermissionManager.isPermissionGranted(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == false) {
                permissionLayout.setVisibility(View.VISIBLE);
                return;
            }
        }
        // Restores the stored view mode, defaulting to the list (0), then syncs the icon without
        // flipping it.
        showType = PrefsUtils.getInt(activity,ConfigHelper.decryptAes("", ""),0);
        toggleViewIcon(true);
        initData();
        // The count starts at "0" and is set after initData returns.
        countText.setText(FormatUtils.formatText(AppUiUtils.getStringById(R.string.num_songs), "0"));
    }
}
