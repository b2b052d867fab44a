/*
 * Shows the signed-in user's saved songs from the local database, newest first, and lets the user
 * play them all, download them all as audio, open a per-song menu, or delete songs. Loading runs
 * on a background thread: onResume and the refresh broadcast both call loadSongsFromDb, which
 * hands the result to showSongs on the UI thread and then rebuilds the list of already-downloaded
 * ids for the adapter. The songs list is the same instance the adapter was built with, so every
 * update clears and refills it in place and then notifies the adapter. Deletion first goes through
 * a server sync call, and the rows are removed locally and the list reloaded only when the server
 * answers status 200. setupRecyclerView, run from onActivityCreated, has to come before any load
 * because it creates the adapter that showSongs notifies.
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
import android.widget.Button;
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
import com.music.youngradiopro.data.bean.DeleteResponseBean;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.bean.SongRefBean;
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
import com.music.youngradiopro.ui.activity.Oc4hActivity;
import com.music.youngradiopro.ui.popwindow.SongMenuDialog;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.DownloadLogger;
import com.music.youngradiopro.util.DownloadManager2;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.SongCacheUtil;
import com.music.youngradiopro.util.UIHelper;

import app.database.VideoDao;
import app.dialog.ReplayDialog;
import app.lifecycle.LocalBroadcastHelper;
import analytics.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class SavedSongsFragment extends BaseFragment implements SongListAdapter.ItemClickListener, View.OnClickListener {

    private RecyclerView songList;
    private SongListAdapter adapter;
    private TextView emptyView;
    private TextView countText;
    private LinearLayout sortLayout;
    private LinearLayout playAllLayout;
    private LocalFilePresenter presenter;
    /**
     * Passed by reference to SongListAdapter in setupRecyclerView; replacing this object instead
     * of clearing and refilling it would leave the adapter holding a stale list.
     */
    private List<SongItemBean> songs = new ArrayList<>();
    /**
     * Read from preferences in setupRecyclerView, falling back to 101 when nothing is stored, and
     * handed to ReplayDialog in showSortDialog.
     */
    private int sortStatus = 101;
    /**
     * Rebuilt off the UI thread by loadYoutubeIds from the valid stored downloads, with each id
     * trimmed, then given to the adapter.
     */
    private List<String> youtubeIds = new ArrayList<>();
    /**
     * Extra name under which handleBroadcast passes 0 when it starts Oc4hActivity.
     */
    public static String extraKey = ConstantStrings.decryptAes("", "");
    /**
     * Created on the first song menu and reused for every later SongMenuDialog this fragment
     * opens.
     */
    private CallbackManager callbackManager;
    private TextView titleText;
    private TextView subtitleText;


    /**
     * The three local broadcast actions that actionReceiver is registered for in
     * setupRecyclerView; handleBroadcast dispatches on exactly these three.
     */
    private String[] actions = new String[]{
            EventCodes.ACTION_OPEN_ACTIVITY,
            EventCodes.ACTION_DOWNLOAD_ALL,
            EventCodes.ACTION_REFRESH_SONGS
    };
    @Override
    protected void onFirstLoad() {

    }

    /**
     * Fills the header texts from the config string table by index, and the empty-state text from
     * resources.
     */
    @Override
    public void onStarted() {
        titleText.setText(ConstantStrings.getInstance().getConfigValue(213));
        subtitleText.setText(ConstantStrings.getInstance().getConfigValue(530));
        emptyView.setText(com.music.youngradiopro.util.AppUiUtils.getStringById(R.string.text_empty));
    }

    /**
     * Forwards every received local broadcast to handleBroadcast, which drops it when the fragment
     * is no longer added.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleBroadcast(context, intent);
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.waitduplicateshort, container, false);
        bindViews(v);
        return v;
    }

    /**
     * Runs after onCreateView, so the views bound there already exist when setupRecyclerView wires
     * the adapter and registers the receiver.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupRecyclerView();
    }
    /**
     * Reloads the list for the stored user id. With null user info nothing is queried and only the
     * empty view is shown. Otherwise the empty-state text is chosen up front, the query runs on a
     * background thread, and the UI-thread continuation shows the songs, refreshes the downloaded
     * ids and closes the loading indicator.
     */
    private void loadSongsFromDb() {

        UserInfoBean userinfo = SyncHelper.getUserInfo();
        if (userinfo != null) {
            // A false save-to-database flag switches the empty text to a config message and calls
            // SyncHelper.applySyncState; a true flag keeps the plain empty text.
            if (!userinfo.isSuccess_SaveToDb_Mydl) {
                emptyView.setText(ConstantStrings.getInstance().getConfigValue(281));
                SyncHelper.applySyncState();

            } else {
                emptyView.setText(com.music.youngradiopro.util.AppUiUtils.getStringById(R.string.text_empty));
            }
            // Hidden while loading; showSongs decides its final visibility from the size of the
            // result.
            emptyView.setVisibility(View.GONE);
            showLoading();
            // A missing id reads as an empty string and is still passed to the query.
            String uid = PrefsUtils.getString(App.getAppContext(), AppConstants.KEY_USER_ID, "");
            analytics.ThreadUtils.scheduleNow(new Runnable() {
                @Override
                public void run() {
                    List<SongItemBean> videos = SyncHelper.listSecondTypeFavorites(uid);
                    // Views may only be touched on the main thread, so the result is posted back
                    // before showSongs runs.
                    analytics.ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showSongs(videos);
                            // Runs after the list has been replaced; it makes its own background
                            // pass and notifies the adapter again when done.
                            loadYoutubeIds();
                            dismissLoadingDialog();
                        }
                    });
                }
            });
        } else {
            // No user info: nothing is queried and the list stays hidden behind the empty view,
            // which keeps whatever text it last had.
            emptyView.setVisibility(View.VISIBLE);
            songList.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up every view this fragment uses and routes clicks on the sort and play-all rows to
     * onClick, which tells them apart by reference.
     */
    private void bindViews(View v) {

        songList = v.findViewById(R.id.rl_aJG1);
        emptyView = v.findViewById(R.id.iv_aau2);
        countText = v.findViewById(R.id.sp_aoz1);
        sortLayout = v.findViewById(R.id.btn_agM4);
        playAllLayout = v.findViewById(R.id.rl_ajT5);
        titleText = v.findViewById(R.id.rv_aCo7);
        subtitleText = v.findViewById(R.id.iv_aPS4);

        sortLayout.setOnClickListener(this);
        playAllLayout.setOnClickListener(this);

    }

    private void setupRecyclerView() {
        LocalBroadcastHelper.registerReceiver(actions, actionReceiver);

        // The preference key comes from decryptAes, and 101 is the default when no value is
        // stored; the cast expects the stored value to be an Integer.
        sortStatus = (Integer) PrefsStore.getPref(activity,
                ConstantStrings.decryptAes("", ""), 101);
        presenter = new LocalFilePresenter(activity, this);
        songList.setFocusableInTouchMode(false);
        songList.setFocusable(false);
        songList.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter keeps this same songs instance, which is why showSongs only clears and
        // refills it.
        adapter = new SongListAdapter(activity, songs, this);
        adapter.setSource(true, SongCacheUtil.audioTypeTag);
        SongListConfigBean config = new SongListConfigBean();
        config.type = 0;
        adapter.setType(config);
        songList.setAdapter(adapter);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made while another screen was in front.
        loadSongsFromDb();

    }

    /**
     * Sends only the id, video_type and ytbid of each given song to SongApi.syncPlaylists under
     * the current uid, behind a loading dialog. On status 200 the same songs are deleted from
     * VideoDao, a refresh broadcast goes out and the list is reloaded. Every outcome (success,
     * non-200, null body or network failure) dismisses the dialog.
     */
    private void uploadSongs(List<SongItemBean> songs) {
        com.music.youngradiopro.ui.dialogs.LoadingDialog loadDialog = new com.music.youngradiopro.ui.dialogs.LoadingDialog(getActivity());
        loadDialog.setMessageText(com.music.youngradiopro.util.AppUiUtils.getStringById(R.string.text_loading));
        loadDialog.show();
        ArrayList<SongRefBean> svrPlaylists = new ArrayList<>();
        for (SongItemBean s : songs) {
            SongRefBean p = new SongRefBean();
            p.id = s.id;
            p.video_type = s.video_type;
            p.ytbid = s.ytbid;
            svrPlaylists.add(p);
        }
        String uid = SyncHelper.getCurrentUid();
        SongApi.syncPlaylists(uid, svrPlaylists, new ListenerCallback<DeleteResponseBean>() {
            @Override
            public void onFailure(retrofit2.Call<DeleteResponseBean> call, Throwable t) {
                super.onFailure(call, t);
                loadDialog.dismiss();
                ToastUtils.showShortToast(ConstantStrings.getInstance().getConfigValue(334));
            }

            @Override
            public void onResponse(retrofit2.Call<DeleteResponseBean> call, retrofit2.Response<DeleteResponseBean> response) {
                super.onResponse(call, response);
                // A null body or any status other than 200 counts as failure and leaves the local
                // rows untouched.
                if (response.body() != null && response.body().status == 200) {
                    analytics.ThreadUtils.scheduleNow(new Runnable() {
                        @Override
                        public void run() {
                            // The database deletion stays on the background thread; only the
                            // reload and the dialog dismissal are posted back to the UI thread.
                            VideoDao.deleteList(songs);
                            LocalBroadcastHelper.sendLocalBroadcast(EventCodes.ACTION_REFRESH_SONGS);
                            analytics.ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadSongsFromDb();
                                    loadDialog.dismiss();
                                }
                            });
                        }
                    });

                } else {
                    loadDialog.dismiss();
                    ToastUtils.showShortToast("fail");
                }
            }
        });
    }

    /**
     * Copies the result into the shared list rather than replacing it, sorts it newest first,
     * updates the count, and switches between the list and the empty view. It is called on the UI
     * thread.
     */
    private void showSongs(List<SongItemBean> songs) {
        this.songs.clear();
        this.songs.addAll(songs);
        sortByDate(this.songs);

        // The count text is set only while the fragment has a context; the list and visibility
        // updates below run regardless.
        if (getContext() != null) {
            // The config template receives the count as a string; twelve songs pass "12".
            countText.setText(FormatUtils.formatText( ConstantStrings.getInstance().getConfigValue(642), "" + this.songs.size()));

        }
        adapter.notifyDataSetChanged();
        if (this.songs.size() == 0) {
            UserInfoBean userinfo = SyncHelper.getUserInfo();
            // Same empty-message rule as in loadSongsFromDb: null user info or a true save flag
            // gives the plain empty text.
            if (userinfo != null && !userinfo.isSuccess_SaveToDb_Mydl) {
                emptyView.setText(ConstantStrings.getInstance().getConfigValue(281));
            } else {
                emptyView.setText(com.music.youngradiopro.util.AppUiUtils.getStringById(R.string.text_empty));
            }
            emptyView.setVisibility(View.VISIBLE);
            songList.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            songList.setVisibility(View.VISIBLE);
        }
    }


    private void downloadAll() {
        downloadSongs(songs);
    }

    /**
     * Turns each saved song into an audio-only DownloadVideoBean named after its title and queues
     * the whole batch with DownloadManager2 in one call. The video id (with a decrypted suffix
     * appended) and setAudio are applied only when ytbid is non-empty. Songs without one are still
     * queued, carrying just the title and flags.
     */
    private void downloadSongs(List<SongItemBean> songs) {
        ArrayList<DownloadVideoBean> downloadFiles = new ArrayList<>();
        for (int i = 0; i < songs.size(); i++) {
            SongItemBean local = songs.get(i);
            DownloadVideoBean df = new DownloadVideoBean();
            String ytid = local.ytbid;
            if (ytid != null && ytid.length() > 0) {
                String format = ConstantStrings.decryptAes("", "");
                df.setAudio(true);
                df.setYoutubeId(local.ytbid + format);
            }
            df.setFileName(local.title);
            df.setIsfree(false);
            df.setVideofrom(0);
            df.videoFormat = 0;
            df.isAudio = true;

            downloadFiles.add(df);
        }
        DownloadManager2.getInstance().addItems(downloadFiles, getActivity());
    }


    @Override
    public void onClick(View v) {
        // Views are compared by identity, so only the two rows registered in bindViews trigger
        // anything, and each logs its own code pair before acting.
        if (v == sortLayout) {
            DownloadLogger.reportNoopInts(1, 3);
            showSortDialog();
        } else if (v == playAllLayout) {
            DownloadLogger.reportNoopInts(1, 2);
            playAll();
        }
    }

    /**
     * Hands the current sortStatus and list type 0 to ReplayDialog; no result is read back here.
     */
    private void showSortDialog() {
        SongListConfigBean c = new SongListConfigBean();
        c.sortStatus = sortStatus;
        c.type = 0;
        ReplayDialog dialog = new ReplayDialog(getActivity());
        dialog.setData(c);
        dialog.show();
    }

    /**
     * Builds one Song per entry in the current date-sorted order, with type 1 and a media string
     * made of a decrypted prefix and suffix around the ytbid, then starts playback of the whole
     * list.
     */
    private void playAll() {
        ArrayList<Song> songPlaylists = new ArrayList<>();
        for (int i = 0; i < songs.size(); i++) {
            SongItemBean local = songs.get(i);
            String format = ConstantStrings.decryptAes("", "");
            Song s = new Song(local.title, format
                    + local.ytbid
                    + ConstantStrings.decryptAes("", ""), "", local.artist, local.ytbid);
            s.setType(1);
            s.youtube_id = local.ytbid;
            songPlaylists.add(s);
        }
        Playlist playlist = new Playlist();
        playlist.name = "";
        playlist.albumId = "";
        playlist.cover = "";
        // Songs are inserted at position 0 and prepare runs before playingIndex is set;
        // playPlaylist is also given start index 0.
        playlist.addSong(songPlaylists, 0);
        playlist.prepare();
        playlist.playingIndex = 0;
        UIHelper.playPlaylist(activity, playlist, 0, 5, true, 119, 1, "");
    }

    /**
     * Every branch uses the fragment's list or activity, so broadcasts are ignored while the
     * fragment is not added.
     */
    private void handleBroadcast(Context context, Intent intent) {
        if (isAdded()) {
            if (EventCodes.ACTION_DOWNLOAD_ALL.equals(intent.getAction())) {
                downloadAll();
            } else if (EventCodes.ACTION_OPEN_ACTIVITY.equals(intent.getAction())) {
                if (activity != null) {
                    Intent start = new Intent(activity, Oc4hActivity.class);
                    start.putExtra(extraKey, 0);
                    activity.startActivity(start);
                }
            } else if (EventCodes.ACTION_REFRESH_SONGS.equals(intent.getAction())) {
                loadSongsFromDb();
            }
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // Only a click on the row's ll_aeq5 child opens the song menu; position indexes the shared
        // songs list that the adapter displays.
        int vid = v.getId();
        if (vid == R.id.ll_aeq5) {
            SongItemBean local = songs.get(position);
            showSongPopup(new Song(local.title, "", "", local.artist, local.ytbid), position);
        }
    }


    /**
     * The positive button calls uploadSongs directly, without the empty-list check in
     * checkAndUpload; the negative button only closes the dialog.
     */
    public void showDeleteConfirm(List<SongItemBean> songs) {
        AlertDialog builder = new AlertDialog.Builder(getActivity())
                .setTitle(ConstantStrings.getInstance().getConfigValue(664))
                .setMessage(ConstantStrings.getInstance().getConfigValue(644))
                .setPositiveButton(ConstantStrings.getInstance().getConfigValue(598), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        uploadSongs(songs);
                    }
                })
                .setNegativeButton(ConstantStrings.getInstance().getConfigValue(589), null)
                .show();
        // AlertDialog returns its buttons only after show(), so the recoloring has to happen here
        // rather than on the builder.
        Button btnOk = builder.getButton(DialogInterface.BUTTON_POSITIVE);
        Button btnCancel = builder.getButton(DialogInterface.BUTTON_NEGATIVE);
        btnOk.setTextColor(Color.BLACK);
        btnCancel.setTextColor(Color.BLACK);
    }


    /**
     * Opens the per-song menu, configured as coming from home with type 0 and the song's video id.
     * Delete wraps the song at position in a one-element list and passes it to checkAndUpload.
     * Confirm and delete both close the dialog, while share and queue do nothing here.
     */
    private void showSongPopup(Song song, int position) {

        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }
        SongMenuDialog dialog = new SongMenuDialog(activity, callbackManager, song, 103, 3);

        SongListConfigBean configBean = new SongListConfigBean();
        configBean.isFromHome = true;
        configBean.youtubeId = song.youtube_id;
        configBean.type = 0;
        dialog.setSource(configBean);

        dialog.setListener(new SongMenuDialog.SongMenuListener() {
            @Override
            public void onShare() {

            }

            @Override
            public void onQueue() {

            }

            @Override
            public void onConfirmed(boolean confirmed) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onDelete() {
                List<SongItemBean> selectedSong = new ArrayList<>();
                selectedSong.add(songs.get(position));
                checkAndUpload(selectedSong);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }


    // Newest first; an unparsable date counts as 0 on both sides.
    private void sortByDate(List<SongItemBean> songs) {
        // One formatter per sort call; dates have to match yyyy-MM-dd HH:mm:ss to parse.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Collections.sort(songs, new Comparator<SongItemBean>() {
            @Override
            public int compare(SongItemBean lhs, SongItemBean rhs) {
                String d_lhs = lhs.date;
                String d_rhs = rhs.date;
                long time_lhs = 0;
                long time_rhs = 0;
                try {
                    Date dt = sdf.parse(d_lhs);
                    time_lhs = dt.getTime();
                    Date dt2 = sdf.parse(d_rhs);
                    time_rhs = dt2.getTime();
                } catch (Exception e) {
                    time_lhs = 0;
                }
                // The larger epoch time sorts first: lhs at 2000 ms and rhs at 1000 ms returns -1,
                // so lhs is placed before rhs.
                if (time_lhs > time_rhs) {
                    return -1;
                } else if (time_lhs < time_rhs) {
                    return 1;
                } else {
                    return 0;
                }

            }
        });
    }




    /**
     * An empty selection shows a config toast and sends nothing; otherwise the selection goes
     * straight to uploadSongs.
     */
    private void checkAndUpload(List<SongItemBean> selectedSong) {
        if (selectedSong.size() == 0) {
            ToastUtils.showShortToast(ConstantStrings.getInstance().getConfigValue(372));
            return;
        }
        uploadSongs(selectedSong);
    }

    /**
     * Collects the video ids of valid stored downloads on a background thread, skipping empty
     * ones, trims each, gives the list to the adapter, and posts a redraw to the UI thread.
     */
    private void loadYoutubeIds() {
        analytics.ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                List<DownloadVideoBean> downloads = MediaListUtils.loadValidMediaBeans();
                youtubeIds.clear();
                for (DownloadVideoBean d : downloads) {
                    String dk = d.getYoutubeId();
                    if (!TextUtils.isEmpty(dk)) {
                        // Stored ids carry a three-character format suffix.
                        int k = dk.length() - 3;
                        // A 14-character stored id gives k = 11, and its first 11 characters are
                        // kept.
                        dk = dk.substring(0, k);
                        youtubeIds.add(dk);
                    }
                }
                adapter.setFavoriteIds(youtubeIds);
                analytics.ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // notifyDataSetChanged has to run on the main thread, hence the post after
                        // the background pass.
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }


}
