/*
 * Shows the current user's saved items of the first favorite type as a list and lets the user play
 * them all, open a sort dialog, queue them all for video download, or delete single items. Setup
 * runs in a fixed order: onCreateView inflates and binds the views, onActivityCreated builds the
 * adapter and registers the broadcast receiver, and onResume reloads the list, which needs that
 * adapter to exist. Loading runs on a background thread and hands its results back to the UI
 * thread. Deletion goes first to the server, then to the local database, and ends with a reload.
 * The songs list is shared with the adapter, and the youtubeIds list is rebuilt after every
 * reload.
 */
package com.music.youngradiopro.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.CallbackManager;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.data.bean.DeleteItemBean;
import com.music.youngradiopro.data.bean.DeleteResponseBean;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.event.ListenerCallback;
import com.music.youngradiopro.mvc.adapter.SongListAdapter;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.mvc.fragment.BaseFragment;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.mvc.model.SongItemBean;
import com.music.youngradiopro.mvc.model.SongListConfigBean;
import com.music.youngradiopro.mvc.model.UserInfoBean;
import com.music.youngradiopro.mvc.presenter.LocalFilePresenter;
import com.music.youngradiopro.mvc.presenter.MediaListUtils;
import com.music.youngradiopro.ui.activity.SavedSongsActivity;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;
import com.music.youngradiopro.ui.popwindow.SongMenuDialog;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DownloadManager2;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.SongCacheUtil;
import com.music.youngradiopro.util.UIHelper;

import app.lifecycle.LocalBroadcastHelper;
import app.database.VideoDao;
import app.dialog.ReplayDialog;
import analytics.ThreadUtils;
import analytics.ToastUtils;

import retrofit2.Call;
import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Fragment that receives item clicks from SongListAdapter and button clicks from its sort and
 * play-all views, and dispatches both through the methods below.
 */
public class DuplicateShortFragment extends BaseFragment implements SongListAdapter.ItemClickListener, View.OnClickListener {
    private TextView countText;
    private TextView emptyText;
    private LinearLayout playAllButton;
    private RecyclerView recyclerView;
    private LinearLayout sortButton;
    private TextView subtitleText;
    private TextView titleText;

    private SongListAdapter adapter;
    private CallbackManager callbackManager;
    private LocalFilePresenter presenter;
    /**
     * The adapter is given this same list instance, so it is only ever cleared and refilled in
     * place; assigning a new list would leave the adapter showing stale rows.
     */
    private List<SongItemBean> songs = new ArrayList<>();
    /**
     * Starts at 101 and is replaced in initViews by the stored preference, with 101 again as the
     * fallback. It is only passed on to the sort dialog; showSongs always orders by date.
     */
    private int sortStatus = 101;
    /**
     * Ids of valid downloaded media with their last three characters removed, handed to the
     * adapter as its favorite ids.
     */
    private List<String> youtubeIds = new ArrayList<>();

    /**
     * The three actions the receiver is registered for in initViews; handleBroadcast branches on
     * exactly these.
     */
    private String[] actions = new String[]{
            EventCodes.ACTION_OPEN_SAVED_SONGS,
            EventCodes.ACTION_DOWNLOAD_ALL,
            EventCodes.ACTION_SONGS_CHANGED
    };

    /**
     * Delegates to handleBroadcast, which ignores broadcasts while the fragment is not attached.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DuplicateShortFragment.this.handleBroadcast(context, intent);
        }
    };

    /**
     * Queues the given songs for download as videos.
     */
    private void saveAsPlaylist(List<SongItemBean> list) {
        // Builds one download bean per song, in list order, and submits them as a single batch.
        ArrayList<DownloadVideoBean> beanList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            SongItemBean bean = list.get(i);
            DownloadVideoBean downloadBean = new DownloadVideoBean();
            // The id and audio flag are set only when ytbid is non-empty; otherwise the bean is
            // queued with just a file name and format settings.
            if (bean.ytbid != null && bean.ytbid.length() > 0) {
                String base = ConfigHelper.decryptAes("", "");
                downloadBean.setAudio(false);
                downloadBean.setYoutubeId(bean.ytbid + base);
            }
            downloadBean.setFileName(bean.title);
            downloadBean.setIsfree(false);
            downloadBean.setVideofrom(0);
            // Video format 3, not audio
            downloadBean.videoFormat = 3; 
            downloadBean.isAudio = false;
            beanList.add(downloadBean);
        }
        // The whole batch goes to the download manager in one call, with the hosting activity as
        // context.
        DownloadManager2.getInstance().addItems(beanList, getActivity());
    }

    private void initViews() {
        // The receiver is registered here, so broadcasts reach the fragment only after
        // onActivityCreated.
        LocalBroadcastHelper.registerReceiver(actions, receiver);
        sortStatus = (int) PrefsStore.getPref(activity,
                ConfigHelper.decryptAes("", ""), 101);

        presenter = new LocalFilePresenter(activity, this);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter shares the songs field, so showSongs only needs notifyDataSetChanged to
        // redraw.
        adapter = new SongListAdapter(activity, songs, this);
        adapter.setSource(true, SongCacheUtil.videoTypeTag);
        SongListConfigBean config = new SongListConfigBean();
        config.type = 1;
        adapter.setType(config);
        recyclerView.setAdapter(adapter);
    }

    /**
     * With no user info, it shows the empty view and stops without loading. Otherwise it picks the
     * empty-view text from whether saving to the database succeeded, and applies the sync state
     * when it did not. It then loads the favorites off the UI thread and shows them on it.
     */
    private void reloadFromDb() {
        UserInfoBean userInfo = SyncHelper.getUserInfo();
        if (userInfo == null) {
            emptyText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        }
        if (!userInfo.isSuccess_SaveToDb_Mydl) {
            emptyText.setText(ConfigHelper.getInstance().getConfigValue(281));
            SyncHelper.applySyncState();
        } else {
            emptyText.setText(AppUiUtils.getStringById(R.string.text_empty));
        }
        // The empty view is hidden during loading; showSongs later decides whether it becomes
        // visible.
        emptyText.setVisibility(View.GONE);
        showLoading();
        // The user id is read before the background task starts and captured by it.
        String uid = PrefsUtils.getString(App.getAppContext(), AppConstants.USER_ID_KEY, "");
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                List<SongItemBean> videos =
                        SyncHelper.listFirstTypeFavorites(uid);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // showSongs fills the list first, loadYoutubeIds then marks the favorites,
                        // and the loading dialog closes only after both calls are made.
                        showSongs(videos);
                        loadYoutubeIds();
                        dismissLoadingDialog();
                    }
                });
            }
        });
    }

    private void bindViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.rl_aJG1);
        emptyText = (TextView) view.findViewById(R.id.iv_aau2);
        countText = (TextView) view.findViewById(R.id.sp_aoz1);
        sortButton = (LinearLayout) view.findViewById(R.id.btn_agM4);
        playAllButton = (LinearLayout) view.findViewById(R.id.rl_ajT5);
        titleText = (TextView) view.findViewById(R.id.rv_aCo7);
        subtitleText = (TextView) view.findViewById(R.id.iv_aPS4);
        sortButton.setOnClickListener(this);
        playAllButton.setOnClickListener(this);
    }

    /**
     * Sends the ids, video types and ytbids to the server in one request and shows a loading
     * dialog that each outcome dismisses. On a network failure it shows a configured toast and the
     * local data stays unchanged.
     */
    private void deleteSongsOnServer(final List<SongItemBean> songs) {
        final LoadingDialog progressDialog = new LoadingDialog(getActivity());
        progressDialog.setMessageText(AppUiUtils.getStringById(R.string.text_loading));
        progressDialog.show();

        ArrayList<DeleteItemBean> deleteList = new ArrayList<>();
        for (SongItemBean songsBean : songs) {
            DeleteItemBean bean = new DeleteItemBean();
            bean.id = songsBean.id;
            bean.video_type = songsBean.video_type;
            bean.ytbid = songsBean.ytbid;
            deleteList.add(bean);
        }

        SongApi.syncPlaylists(SyncHelper.getCurrentUid(), deleteList, new ListenerCallback<DeleteResponseBean>() {
            @Override
            public void onFailure(Call<DeleteResponseBean> call, Throwable t) {
                super.onFailure(call, t);
                progressDialog.dismiss();
                ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(334));
            }

            @Override
            public void onResponse(Call<DeleteResponseBean> call, Response<DeleteResponseBean> response) {
                super.onResponse(call, response);
                // A missing body or any status other than 200 counts as failure, so nothing is
                // removed locally.
                if (response.body() == null || response.body().status != 200) {
                    progressDialog.dismiss();
                    ToastUtils.showShortToast("fail");
                } else {
                    ThreadUtils.scheduleNow(new Runnable() {
                        @Override
                        public void run() {
                            // Local rows are deleted only after the server confirms, on a
                            // background thread; the broadcast then tells other registered
                            // listeners that the song set changed.
                            VideoDao.deleteList(songs);
                            LocalBroadcastHelper.sendLocalBroadcast(EventCodes.ACTION_SONGS_CHANGED);
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The reload and the dialog dismissal run on the UI thread,
                                    // because both touch views.
                                    DuplicateShortFragment.this.reloadFromDb();
                                    progressDialog.dismiss();
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Replaces the list contents, sorts them newest first, updates the count label and picks
     * between showing the list and showing the empty view.
     */
    private void showSongs(List<SongItemBean> list) {
        songs.clear();
        songs.addAll(list);
        sortByDateDesc(songs);
        // The count label fills a configured template with the size as text; for example, 7 songs
        // pass "7".
        countText.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(642), songs.size() + ""));
        adapter.notifyDataSetChanged();
        if (songs.size() != 0) {
            emptyText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            return;
        }
        UserInfoBean userInfo = SyncHelper.getUserInfo();
        // Unlike reloadFromDb, missing user info here falls back to the generic empty text rather
        // than returning early.
        if (userInfo == null || userInfo.isSuccess_SaveToDb_Mydl) {
            emptyText.setText(AppUiUtils.getStringById(R.string.text_empty));
        } else {
            emptyText.setText(ConfigHelper.getInstance().getConfigValue(281));
        }
        emptyText.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Reached from the download-all broadcast; it queues every song currently shown.
     */
    private void saveAll() {
        saveAsPlaylist(songs);
    }

    /**
     * The dialog receives the current sortStatus and the same type 1 that initViews gives the
     * adapter.
     */
    private void showSortDialog() {
        SongListConfigBean config = new SongListConfigBean();
        config.sortStatus = sortStatus;
        config.type = 1;
        ReplayDialog dialog = new ReplayDialog(getActivity());
        dialog.setData(config);
        dialog.show();
    }

    /**
     * Converts each shown item into a Song whose second argument wraps the ytbid between two
     * decrypted config parts, then builds an unnamed playlist that starts at index 0 and hands it
     * to the shared play helper.
     */
    private void playAll() {
        ArrayList<Song> playSongs = new ArrayList<>();
        for (int i = 0; i < songs.size(); i++) {
            SongItemBean songsBean = songs.get(i);
            Song song = new Song(
                    songsBean.title,
                    ConfigHelper.decryptAes("", "")
                            + songsBean.ytbid
                            + ConfigHelper.decryptAes("", ""),
                    "",
                    songsBean.artist,
                    songsBean.ytbid
            );
            song.setType(1);
            song.youtube_id = songsBean.ytbid;
            playSongs.add(song);
        }

        Playlist playlist = new Playlist();
        playlist.name = "";
        playlist.albumId = "";
        playlist.cover = "";
        // Songs are added from index 0 and prepare is called before playingIndex is set, so
        // playback begins with the first shown item.
        playlist.addSong(playSongs, 0);
        playlist.prepare();
        playlist.playingIndex = 0;
        UIHelper.playPlaylistWithAd(getActivity(), playlist, 0, 5, true, 119, 1, "");
    }

    /**
     * The isAdded check keeps broadcasts that arrive after detach from touching views or starting
     * activities.
     */
    private void handleBroadcast(Context context, Intent intent) {
        if (!isAdded()) {
            return;
        }
        if (EventCodes.ACTION_DOWNLOAD_ALL.equals(intent.getAction())) {
            saveAll();
            return;
        }
        if (EventCodes.ACTION_OPEN_SAVED_SONGS.equals(intent.getAction())) {
            if (activity != null) {
                // The incoming intent is replaced by a new one that opens the saved-songs screen
                // with the fragment extra set to 1; with no activity the broadcast is dropped.
                intent = new Intent(activity, SavedSongsActivity.class);
                intent.putExtra(SavedSongsFragment.extraKey, 1);
                activity.startActivity(intent);
                return;
            }
            return;
        }
        if (EventCodes.ACTION_SONGS_CHANGED.equals(intent.getAction())) {
            reloadFromDb();
        }
    }

    /**
     * The callback manager is created on the first menu open and reused by every later menu.
     */
    private void showSongMenu(final Song song, final int pos) {
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }
        final SongMenuDialog menu =
                new SongMenuDialog(activity, callbackManager, song, 0, 0);
        SongListConfigBean config = new SongListConfigBean();
        config.isFromHome = true;
        config.youtubeId = song.youtube_id;
        config.type = 1;
        menu.setSource(config);
        menu.setListener(new SongMenuDialog.SongMenuListener() {
            @Override
            public void onQueue() {
            }
            @Override
            public void onShare() {
            }
            @Override
            public void onConfirmed(boolean hasHidden) {
                if (menu.isShowing()) {
                    menu.dismiss();
                }
            }
            @Override
            public void onDelete() {
                // The menu's delete option removes the single item at the position captured when
                // the menu was opened, through the same server-first path.
                List<SongItemBean> delList = new ArrayList<>();
                delList.add(songs.get(pos));
                deleteIfNotEmpty(delList);
                if (menu.isShowing()) {
                    menu.dismiss();
                }
            }
        });
        if (!menu.isShowing()) {
            menu.show();
        }
    }

    /**
     * Orders newest first by parsing each date with the given pattern: a later timestamp returns
     * -1 and so sorts earlier.
     */
    private void sortByDateDesc(List<SongItemBean> list) {
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Collections.sort(list, new Comparator<SongItemBean>() {
            @Override
            public int compare(SongItemBean songsBean1, SongItemBean songsBean2) {
                String date1 = songsBean1.date;
                String date2 = songsBean2.date;
                long time1 = 0;
                long time2 = 0;
                try {
                    time1 = format.parse(date1).getTime();
                    time2 = format.parse(date2).getTime();
                } catch (Exception e) {
                    time1 = 0;
                }
                if (time1 > time2) {
                    return -1;
                }
                if (time1 < time2) {
                    return 1;
                }
                return 0;
            }
        });
    }

    /**
     * An empty list only shows a configured toast; a non-empty list goes straight to the server
     * delete.
     */
    private void deleteIfNotEmpty(List<SongItemBean> list) {
        if (list.size() == 0) {
            ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(372));
        } else {
            deleteSongsOnServer(list);
        }
    }

    /**
     * Rebuilds youtubeIds off the UI thread from the valid media beans, gives the list to the
     * adapter, then redraws on the UI thread.
     */
    private void loadYoutubeIds() {
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                List<DownloadVideoBean> beans = MediaListUtils.loadValidMediaBeans();
                youtubeIds.clear();
                for (DownloadVideoBean bean : beans) {
                    String ytId = bean.getYoutubeId();
                    // Empty ids are skipped. An id of 14 characters, for example, is stored as its
                    // first 11.
                    if (!TextUtils.isEmpty(ytId)) {
                        // Drop the 3-character suffix of the stored id
                        youtubeIds.add(ytId.substring(0, ytId.length() - 3));
                    }
                }
                adapter.setFavoriteIds(youtubeIds);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The redraw must run on the UI thread, because RecyclerView changes are
                        // not allowed from the background thread.
                        DuplicateShortFragment.this.adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    @Override
    public void onItemClick(View v, int pos) {
        // Only clicks on this view id open the menu; every other click from the adapter is
        // ignored. The Song built here has empty second and third arguments.
        if (v.getId() == R.id.ll_aeq5) {
            SongItemBean songsBean = songs.get(pos);
            showSongMenu(new Song(songsBean.title, "", "", songsBean.artist, songsBean.ytbid), pos);
        }
    }

    /**
     * Asks for confirmation with configured texts, and only the positive button starts the server
     * delete; the negative button has no listener and just closes.
     */
    public void confirmDelete(final List<SongItemBean> songsToDelete) {
        AlertDialog dialog =
                new AlertDialog.Builder(getActivity())
                        .setTitle(ConfigHelper.getInstance().getConfigValue(664))
                        .setMessage(ConfigHelper.getInstance().getConfigValue(644))
                        .setPositiveButton(ConfigHelper.getInstance().getConfigValue(598), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                DuplicateShortFragment.this.deleteSongsOnServer(songsToDelete);
                                dialogInterface.dismiss();
                            }
                        })
                        .setNegativeButton(ConfigHelper.getInstance().getConfigValue(589), null)
                        .show();
        // getButton is called after show(), because the dialog creates its buttons only when it is
        // shown.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
    }

    @Override
    protected void onFirstLoad() {
    }

    @Override
    public void onStarted() {
        // Sets the title, subtitle and default empty text from configured strings.
        titleText.setText(ConfigHelper.getInstance().getConfigValue(213));
        subtitleText.setText(ConfigHelper.getInstance().getConfigValue(530));
        emptyText.setText(AppUiUtils.getStringById(R.string.text_empty));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    @Override
    public void onClick(View v) {
        // Each handled button reports its event code before acting; the sort and play-all buttons
        // are the only views with this listener.
        switch (v.getId()) {
            case R.id.btn_agM4:
                EventReporter.reportNoopInts(2, 3);
                showSortDialog();
                return;
            case R.id.rl_ajT5:
                EventReporter.reportNoopInts(2, 2);
                playAll();
                return;
            default:
                return;
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before the view is returned, so the later lifecycle callbacks can use
        // them.
        View view = inflater.inflate(R.layout.waitduplicateshort, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume makes returning to the screen show changes made elsewhere.
        reloadFromDb();
    }
}
