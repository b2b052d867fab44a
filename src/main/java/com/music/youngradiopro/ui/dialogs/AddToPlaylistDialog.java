/*
 * Shows a bottom sheet that lists the user's local playlists so the given tracks can be saved into
 * one, and offers a button that creates a new playlist seeded with those tracks. onCreate wires
 * the RecyclerView and adapter. loadPlaylists then fills the list from DataManager on the IO
 * scheduler and delivers the result on the main thread. Tapping a row calls saveMusicToPlaylist,
 * which writes one LocalSong2 row per track and then recounts the playlist and refreshes its
 * cover. Every Rx subscription goes through addSubscription so that dismiss() in BaseDialog
 * cancels it, and Callback2 reports success or failure to the caller.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.data.bean.LocalSong2;
import com.music.youngradiopro.data.bean.LocalSongList;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.localplayer.LocalPlayList;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.ui.adapter.ItemClickListener;
import com.music.youngradiopro.ui.adapter.LocalPlaylistAdapter;
import com.music.youngradiopro.ui.irecyclerview.IRecyclerView;
import com.music.youngradiopro.ui.widget.EditDialog;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.PlaylistUtils;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddToPlaylistDialog extends BaseDialog {

    IRecyclerView recyclerView;
    TextView tipView;
    LocalPlaylistAdapter adapter;
    /**
     * Backing list passed to the adapter in onCreate; showCreatePlaylistDialog appends newly
     * created playlists to it.
     */
    private List<LocalPlayList> playLists;
    /**
     * When true, the confirm button logs events before opening the create dialog, and saving shows
     * a toast naming the target playlist instead of the generic success toast.
     */
    private boolean addMode = false;
    Callback2 callback;
    /**
     * Tracks to save. If null, a new playlist is stored with zero songs and tapping a row writes
     * nothing.
     */
    private List<LocalMusic> musicList;

    /**
     * Like BaseDialog's constructor, this requests the feature before onCreate sets the content
     * view, which Android requires.
     */
    public AddToPlaylistDialog(Context context, final List<LocalMusic> musicList) {
        super(context, R.style.NoBackGroundDialog);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.musicList = musicList;
    }

    /**
     * Same as the two-argument constructor, but also sets addMode, which otherwise stays false.
     */
    public AddToPlaylistDialog(Context context, List<LocalMusic> musicList, boolean addMode) {
        this(context, musicList);
        this.addMode = addMode;
    }

    @Override
    public int getLayoutId() {
        return R.layout.caremultipletrck;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = (IRecyclerView) findViewById(R.id.rl_aqH2);
        tipView = (TextView) findViewById(R.id.iv_aeu3);
        findViewById(R.id.btn_aoR3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onConfirmClick();
            }
        });

        // The list must exist before the adapter is built, because the adapter is constructed with
        // this list.
        playLists = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Pull-to-refresh and load-more are turned off; the list is filled once by loadPlaylists.
        recyclerView.setRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        adapter = new LocalPlaylistAdapter(context, playLists);
        // A row tap saves the tracks into that playlist in either mode, without checking addMode.
        adapter.setOnItemClickListener(new ItemClickListener<LocalPlayList>() {
            @Override
            public void onItemClick(final int position, final LocalPlayList playlist, final android.view.View view) {
                saveMusicToPlaylist(playlist.getId(), playlist.getName());
            }
        });
        recyclerView.setIAdapter(adapter);

        // Loading is asynchronous, so the list shows empty until the IO query delivers its result.
        loadPlaylists();
        showTitle();
    }

    /**
     * Both modes end in showCreatePlaylistDialog. When addMode is false it is called directly;
     * when true it is reached through onPlaylistAction after the events below are logged.
     */
    public void onConfirmClick() {
        if (!addMode) { // 创建歌单
            showCreatePlaylistDialog();
            return;
        }
        // The first event argument differs by login state, and the second is the same in both
        // branches.
        if (SyncHelper.isLoggedIn()) {
            EventReporter.reportVersionPair(2, 12);
        } else {
            EventReporter.reportVersionPair(1, 12);
        }
        EventReporter.reportNoopText2("");
        onPlaylistAction();
    }

    /**
     * Opens an EditDialog for the new playlist name. On confirm with a non-blank name, it saves a
     * LocalSongList. In onNext it then inserts one LocalSong2 per track and appends the playlist
     * to the adapter; on completion it toasts, calls back and dismisses this dialog. The context
     * must be an Activity because of the cast before show().
     */
    public void showCreatePlaylistDialog() {
        // 判断 context 是否初始化
        if (context != null) {
            final EditDialog dialog = new EditDialog(context);
            dialog.setConfirmClickListener(new View.OnClickListener() {  // 使用显式的匿名内部类
                @Override
                public void onClick(View v) {
                    // The name is trimmed, so input made only of spaces counts as empty.
                    String playlistName = ((EditText) dialog.getInputView()).getText().toString().trim();
                    // Returning here skips the dismiss at the end, so the EditDialog stays open
                    // and the user can type again.
                    if (TextUtils.isEmpty(playlistName)) {
                        ToastUtil.show(context, ConfigHelper.getInstance().getConfigValue(112));
                        return;
                    } else {
                        final LocalSongList playlist = new LocalSongList();
                        playlist.setName(playlistName);
                        // The stored count is the number of list entries, including null entries,
                        // which the insert loop later skips.
                        if (musicList != null) {
                            playlist.setSongNumber(musicList.size());
                        } else {
                            playlist.setSongNumber(0);
                        }
                        String cover = "";
                        if (musicList != null && musicList.size() > 0) {
                            // Despite its name, this variable holds the last track. The cover is
                            // that file's parent directory plus a suffix from
                            // ConfigHelper.decryptAes, and stays empty if the file no longer
                            // exists.
                            LocalMusic firstMusic = musicList.get(musicList.size() - 1);
                            if (firstMusic != null && firstMusic.getLocalPath() != null) {
                                File file = new File(firstMusic.getLocalPath());
                                if (file.exists()) {
                                    cover = file.getParent() + ConfigHelper.decryptAes("", "");
                                }
                            }
                        }
                        playlist.setCover(cover);
                        // The save runs on the IO scheduler and callbacks arrive on the main
                        // thread, so onNext below can update the adapter directly.
                        addSubscription(DataManager.getInstance().saveLocalSongList(playlist).subscribeOn(Schedulers.io
                                ()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<LocalSongList>
                                () {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onCompleted() {
                                // Success path: toast, report true, then close the picker. The
                                // isShowing check skips dismissing a dialog that is already gone.
                                ToastUtil.show(context, ConfigHelper.getInstance().getConfigValue(67));
                                if (callback != null) {
                                    callback.onResult(true);
                                }
                                if (isShowing()) {
                                    dismiss();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Mirrors onCompleted, but with a failure toast and a false
                                // result.
                                ToastUtil.show(context, ConfigHelper.getInstance().getConfigValue(154));
                                if (callback != null) {
                                    callback.onResult(false);
                                }
                                if (isShowing()) {
                                    dismiss();
                                }
                            }

                            @Override
                            public void onNext(LocalSongList id) {
                                // The argument is the saved LocalSongList; its generated id links
                                // each LocalSong2 row through setSongId.
                                if (id != null) {
                                    PlaylistUtils.updatePlaylist(id.getId() + "",
                                            id.getName(), false, true);

                                    final LocalPlayList list = new LocalPlayList();
                                    list.setType(0);
                                    list.setName(id.getName());
                                    // The in-memory row shows 0 songs, although the stored
                                    // playlist was saved with the track count.
                                    list.setSongNumber(0);
                                    list.setId((long) id.getId());

                                    if (musicList != null && musicList.size() > 0) {
                                        for (LocalMusic localMusic : musicList) {
                                            if (localMusic != null) {
                                                LocalSong2 localSong2 = new LocalSong2();
                                                localSong2.setTitle(localMusic.getName());
                                                localSong2.setType(2);

                                                // youtubeId is defExtra without its last three
                                                // characters, and is set only when defExtra has at
                                                // least four characters. For example, a 10-character
                                                // value keeps its first 7.
                                                if (localMusic.getDefExtra() != null) {
                                                    int length = localMusic.getDefExtra().length()
                                                            - 3;
                                                    if (length > 0 && localMusic.getDefExtra()
                                                            .length() > length) {
                                                        localSong2.setYoutubeId(localMusic
                                                                .getDefExtra().substring(0, length));
                                                    }
                                                }

                                                localSong2.setSongId(id.getId());
                                                localSong2.setArtistName("");
                                                localSong2.setFilesize(localMusic.getFileSize());
                                                localSong2.setDuration(localMusic.getDuration());
                                                localSong2.setAddress(localMusic.getLocalPath());
                                                // Inserts run synchronously on the main thread
                                                // inside onNext, one per non-null track, with Abort
                                                // on conflict.
                                                LiteOrmHolder.getInstance().insert(localSong2,
                                                        ConflictAlgorithm.Abort);
                                                EventReporter.reportDetail("",
                                                        "", "", "", localSong2.getYoutubeId());
                                            }
                                        }
                                    }

                                    // Appended to the field list and set on the adapter again, so
                                    // the new playlist appears without a reload.
                                    playLists.add(list);
                                    adapter.setData(playLists);

                                }
                            }
                        }));
                    }
                    // Runs right after the save is subscribed, so the name dialog closes while the
                    // save continues on the IO scheduler.
                    dialog.dismiss();
                }
            });

            dialog.setCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // The cast assumes the dialog was built with an Activity context; showing is skipped
            // while that Activity is finishing.
            Activity activity = (Activity) context;
            if (!activity.isFinishing()) {  // 检查 Activity 是否正在销毁
                dialog.show();
            }
        }
    }

    @Override
    public void show() {
        // Same Activity assumption; nothing is shown while the Activity is finishing.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        // Window attributes are set after super.show(). On a 1080x2340 screen the sheet is 1080
        // wide and 1170 tall, pinned to the bottom.
        final Window window = this.getWindow();
        window.setWindowAnimations(R.style.mypopwindow_anim_style);
        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DeviceInfo3.getScreenWidth(context);
        lp.height = (DeviceInfo3.getScreenHeight(context) / 2);
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * Maps every stored LocalSongList to a LocalPlayList and replaces the adapter data. An error
     * or an empty result leaves the list as it is.
     */
    public void loadPlaylists() {

        addSubscription(DataManager.getInstance().getAllLocalSongLists().subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<LocalSongList>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(List<LocalSongList> songLists) {
                if (songLists != null && songLists.size() > 0) {
                    // This local list shadows the playLists field; the field itself is not filled
                    // here.
                    List<LocalPlayList> playLists = new ArrayList<>();
                    for (LocalSongList songList : songLists) {
                        LocalPlayList list = new LocalPlayList();
                        list.setId((long) songList.getId());
                        list.setSongNumber(songList.getSongNumber());
                        list.setName(songList.getName());
                        list.setCover(songList.getCover());
                        list.setType(0);
                        playLists.add(list);
                    }
                    adapter.setData(playLists);

                }
            }
        }));
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    /**
     * Saves only in add mode, whereas the row click in onCreate calls saveMusicToPlaylist
     * directly.
     */
    private void onPlaylistSelected(LocalPlayList playlist) {
        if (addMode) {
            saveMusicToPlaylist(playlist.getId(), playlist.getName());
        }
    }

    /**
     * For each non-null track, deletes an earlier row in this playlist with the same derived
     * youtube id, then saves a new LocalSong2 through DataManager as a separate subscription. A
     * completion recounts the playlist's rows, refreshes its cover, calls back and dismisses. Only
     * the last track's onNext shows the add-mode toast. Does nothing when musicList is null or
     * empty.
     */
    private void saveMusicToPlaylist(final long songListId, final String songListName) {
        if (musicList != null && musicList.size() > 0) {
            for (LocalMusic localMusic : musicList) {
                if (localMusic != null) {
                    if (localMusic.getDefExtra() != null) {
                        int length = localMusic.getDefExtra().length() - 3;
                        if (length > 0 && localMusic.getDefExtra().length() > length) {
                            // Matches on two columns, whose names come from
                            // ConfigHelper.decryptAes, against the playlist id and the derived
                            // youtube id.
                            final List<LocalSong2> songs = LiteOrmHolder.getInstance()
                                    .query(QueryBuilder.create(LocalSong2.class)
                                            .whereEquals(ConfigHelper.decryptAes("", ""), songListId)
                                            .whereAppendAnd()
                                            .whereEquals(ConfigHelper.decryptAes("", ""), localMusic
                                                    .getDefExtra().substring(0, length)));
                            // Only the first match is deleted, by its id, so at most one earlier
                            // row per track is removed.
                            if (songs != null && songs.size() > 0 && songs.get(0) != null) {
                                LiteOrmHolder.getInstance()
                                        .delete(WhereBuilder.create(LocalSong2.class)
                                                .andEquals(ConfigHelper.decryptAes("", ""), songs.get(0).id));
                            }

                        }
                    }
                    // Tracks whose defExtra is null or shorter than four characters skip the
                    // delete and are saved without a youtube id.
                    final LocalSong2 localSong2 = new LocalSong2();
                    localSong2.setTitle(localMusic.getName());
                    localSong2.setType(2);
                    // The playlist id is stored as an int in the song row.
                    localSong2.setSongId((int) songListId);
                    localSong2.setArtistName("");
                    if (localMusic.getDefExtra() != null) {
                        int length = localMusic.getDefExtra().length() - 3;
                        if (length > 0 && localMusic.getDefExtra().length() > length) {
                            localSong2.setYoutubeId(localMusic.getDefExtra().substring(0, length));
                        }
                    }
                    localSong2.setFilesize(localMusic.getFileSize());
                    localSong2.setDuration(localMusic.getDuration());
                    localSong2.setAddress(localMusic.getLocalPath());
                    addSubscription(DataManager.getInstance().saveLocalSong(localSong2).subscribeOn(Schedulers.io
                            ()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<LocalSong2>() {
                        @Override
                        public void onStart() {
                            // onStart runs on the subscribing thread when subscribe is called, so
                            // updatePlaylist fires once per track before that track's save begins.
                            PlaylistUtils.updatePlaylist(songListId + "",
                                    songListName, false, true);
                        }

                        @Override
                        public void onCompleted() {

                            if (!addMode) {
                                ToastUtil.show(context, ConfigHelper.getInstance()
                                        .getConfigValue(67));
                            }
                            // Recount after the write: the playlist is fetched again by id and its
                            // song rows are counted, so the stored number comes from the table
                            // rather than from musicList.
                            ArrayList<LocalSongList> list = LiteOrmHolder.getInstance()
                                    .query(QueryBuilder.create(LocalSongList.class)
                                            .whereIn(ConfigHelper.decryptAes("", ""),
                                                    (int) songListId));

                            if (list != null && list.size() > 0) {
                                LocalSongList tempPlaylist = list.get(0);
                                ArrayList<LocalSong2> songs = LiteOrmHolder.getInstance()
                                        .query(QueryBuilder.create(LocalSong2.class)
                                                .whereIn(ConfigHelper.decryptAes("", ""), songListId));
                                if (songs != null && songs.size() > 0) {

                                    // The cover becomes the parent directory of the last song
                                    // row's file plus a decryptAes suffix, or empty if that file
                                    // no longer exists. With no song rows, the count and cover
                                    // stay as stored, and the row is still written back.
                                    tempPlaylist.setSongNumber(songs.size());
                                    if (songs.get(songs.size() - 1) != null && songs
                                            .get(songs.size() - 1).getAddress() != null) {
                                        File file = new File(songs.get(songs.size() - 1).getAddress());
                                        tempPlaylist.setCover(file.exists() ? (file.getParent
                                                () + ConfigHelper.decryptAes("", "")) : "");
                                    }
                                }
                                LiteOrmHolder.getInstance().update(tempPlaylist,
                                        ConflictAlgorithm.Abort);
                            }

                            if (callback != null) {
                                callback.onResult(true);
                            }

                            // dismiss() in BaseDialog also unsubscribes everything added through
                            // addSubscription.
                            if (isShowing()) {
                                dismiss();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (callback != null) {
                                callback.onResult(false);
                            }
                            if (isShowing()) {
                                dismiss();
                            }
                        }

                        @Override
                        public void onNext(LocalSong2 localSong2) {

                            // Only the item whose address equals the last track's local path
                            // triggers the report and toast, so a multi-track save toasts once.
                            // musicList is non-empty here because the loop runs only then.
                            if (musicList.size() > 0 && musicList.get(musicList.size() - 1) !=
                                    null && musicList.get(musicList.size() - 1).getLocalPath() !=
                                    null && localSong2.getAddress()
                                    .equals(musicList.get(musicList.size() - 1).getLocalPath())) {
                                if (addMode) {
                                    EventReporter.reportDetail("", "", "", "" + songListName,
                                            localSong2.youtubeId);
                                    // When the playlist name is empty, the text comes from
                                    // ConfigHelper.decryptAes; otherwise config message 562 is
                                    // formatted with the name.
                                    String toastMsg = ConfigHelper.decryptAes("", "");
                                    if (!TextUtils.isEmpty(songListName)) {
                                        toastMsg = FormatUtils.formatText(ConfigHelper
                                                .getInstance().getConfigValue(562), songListName);
                                    }
                                    ToastUtil.show(context, toastMsg);
                                }

                            }
                        }
                    }));
                }
            }
        }
    }

    /**
     * Reached only from onConfirmClick in add mode, so this check always passes there.
     */
    private void onPlaylistAction() {
        if (addMode) {
            showCreatePlaylistDialog();
        }
    }

    public void showTitle() {
        tipView.setText(ConfigHelper.getInstance().getConfigValue(84));
    }

    /**
     * Receives true when a save completes and false when it fails.
     */
    public interface Callback2 {
        void onResult(boolean success);
    }

}
