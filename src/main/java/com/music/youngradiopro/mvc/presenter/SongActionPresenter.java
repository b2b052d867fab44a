/*
 * Carries out song and download-file actions for a screen. It scans device audio into the local
 * greenDAO tables, deletes and renames downloaded items stored through LiteOrm, converts download
 * records to LocalSong, and starts or stops the download service. The option dialog and popup
 * window it opens route their callbacks back into rename and delete. Instance methods use the held
 * Activity for dialogs and intents, and reload hostActivity afterwards when it is a
 * DownloadingActivity or DownloadedActivity. Slow work runs through ThreadUtils.scheduleNow, and
 * user feedback returns via runOnUiThread. The static scanLocalMusic is synchronized, so
 * overlapping scans run one after another.
 */
package com.music.youngradiopro.mvc.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.LocalSong;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.downservice.DownloadService;
import com.music.youngradiopro.localplayer.Folder;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.localplayer.LocalPlayList;
import com.music.youngradiopro.localplayer.MusicJoinPlayList;
import com.music.youngradiopro.localplayer.db.LocalDatabase;
import com.music.youngradiopro.localplayer.db.greendao.FolderDao;
import com.music.youngradiopro.localplayer.db.greendao.LocalMusicDao;
import com.music.youngradiopro.localplayer.db.greendao.LocalPlayListDao;
import com.music.youngradiopro.localplayer.db.greendao.MusicJoinPlayListDao;
import com.music.youngradiopro.localplayer.utils.LocalMusicQuery;
import com.music.youngradiopro.mvc.activity.BaseListActivity;
import com.music.youngradiopro.mvc.activity.DownloadedActivity;
import com.music.youngradiopro.mvc.activity.DownloadingActivity;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.mvc.model.SongListConfigBean;
import com.music.youngradiopro.ui.dialogs.SongOptionsDialog;
import com.music.youngradiopro.ui.popwindow.FilePopupWindow;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.DialogHelper;
import com.music.youngradiopro.util.DownloadLogger;
import com.music.youngradiopro.util.FileUtils;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.PrefsHelper;
import com.music.youngradiopro.util.StoragePaths;

import app.dialog.ActionMenuDialog;
import app.lifecycle.LocalBroadcastHelper;
import analytics.ThreadUtils;
import analytics.ToastUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.AbstractDao;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 歌曲操作的Presenter，统一处理歌曲相关的业务逻辑
 */
public class SongActionPresenter {

    /**
     * Context for every dialog, popup window and service intent built here.
     */
    private Activity activity;
    /**
     * Shared between renameFile and its confirm callback, so the callback reads whatever the most
     * recent renameFile call stored.
     */
    private String namePrefix = "";
    /**
     * Null when the one-argument constructor is used; each refresh call checks it first.
     */
    private BaseListActivity hostActivity = null;


    /**
     * Use this form when the screen must refresh its list after a delete or rename.
     */
    public SongActionPresenter(Activity act, BaseListActivity act2) {
        this.activity = act;
        this.hostActivity = act2;
    }

    /**
     * hostActivity stays null, so list removal and reload after delete or rename are skipped.
     */
    public SongActionPresenter(Activity act) {
        this.activity = act;
    }

    /**
     * 扫描本地音乐并写入数据库，默认本地歌单不存在时创建并绑定歌曲
     */
    public static synchronized void scanLocalMusic(int type, Context context) {
        // Folder rows record each scanned file's parent directory, and their ids become the music
        // rows' leader id.
        AbstractDao folderDao = LocalDatabase.getInstance().getFolderDao();
        // Start time for measuring how long the device query takes.
        long start = System.currentTimeMillis();

        List<LocalMusic> localMusics = LocalMusicQuery.queryFilteredLocalMusic(context);
        // Reports the scan type, the elapsed seconds (e.g. 2500 ms becomes 2.5) and the result
        // count, which is 0 when the query returned null.
        DownloadLogger.reportPlayback(type,
                FormatUtils.formatText("", ((double) (System.currentTimeMillis() - start)) / 1000),
                localMusics == null ? 0 : localMusics.size());
        // When the music DAO is unavailable, the whole write phase is skipped, including the
        // stored count and the REFRESH_SCAN event.
        AbstractDao musicDao = LocalDatabase.getInstance().getLocalMusicDao();
        if (musicDao != null) {
            // For each scanned song, the folder is upserted first and then the music row is
            // upserted, keyed by local path.
            for (int j = 0; j < localMusics.size(); j++) {
                LocalMusic music = localMusics.get(j);
                File check = new File(music.getLocalPath());
                // Remains -1 when the file is no longer on disk, so its row is stored with leader
                // id -1.
                long folderId = -1;
                if (check.exists()) {
                    String parentPath = check.getParent();
                    Folder bean = new Folder();
                    bean.setPath(check.getParent());
                    bean.setName(check.getParentFile().getName());
                    // The inserted bean's id is not read directly; instead it is fetched by
                    // querying on the path, and unique() expects at most one folder per path.
                    folderDao.insertOrReplaceInTx(bean);

                    Folder dl = (Folder) folderDao.queryBuilder().where(FolderDao.Properties.Path.eq(parentPath)).unique();
                    if (dl != null) {
                        folderId = dl.getId();
                    }
                }
                // Songs with an empty path are skipped because the path is the only key used to
                // match stored rows.
                if (!TextUtils.isEmpty(music.getLocalPath())) {
                    // Reusing the stored row's id makes updateInTx overwrite that row instead of
                    // adding a duplicate for the same path.
                    LocalMusic stored = (LocalMusic) musicDao.queryBuilder().where(LocalMusicDao.Properties.LocalPath.eq(music.getLocalPath())).unique();
                    if (stored != null) {
                        music.setId(stored.getId());
                        music.setLeaderId(folderId);
                        musicDao.updateInTx(music);
                    } else {
                        music.setLeaderId(folderId);
                        musicDao.insertInTx(music);
                    }
                }
            }
            // Reloads every stored song, including rows from earlier scans, for binding to the
            // default playlist.
            List<LocalMusic> localMusicList = musicDao.queryBuilder().build().list();

            final AbstractDao listDao = LocalDatabase.getInstance().getLocalPlayListDao();
            // This is the music DAO again, used below to resolve ids by path.
            AbstractDao joinDao = LocalDatabase.getInstance().getLocalMusicDao();
            // The default playlist name comes from a config string; when it is null the playlist
            // step is skipped.
            final String playListName = ConstantStrings.getInstance().getConfigValue(385);
            if (listDao != null && playListName != null) {
                // The playlist is created and bound only when no playlist with this name exists,
                // so songs are bound only on the scan that creates it.
                boolean isExist = listDao.queryBuilder().where(LocalPlayListDao.Properties.Name.eq(playListName)).count() > 0;
                if (!isExist) {
                    LocalPlayList localPlayList = new LocalPlayList();
                    localPlayList.setName(playListName);
                    localPlayList.setType(1);
                    // insert returns the new row id, and a value above 0 is treated as success.
                    long result = listDao.insert(localPlayList);
                    if (result > 0) {
                        // 创建歌曲列表和歌单的绑定关系
                        if (localMusicList != null && localMusicList.size() > 0) {

                            // Re-queries by name to get the new playlist's id; the first match is
                            // used.
                            List<LocalPlayList> dataList = listDao.queryBuilder().where(LocalPlayListDao.Properties.Name.eq(playListName)).list();

                            if (!(dataList == null || dataList.size() <= 0)) {
                                long localMusicId = -1;
                                List<MusicJoinPlayList> valuesList = new ArrayList<>();
                                AbstractDao jion = LocalDatabase.getInstance().getMusicJoinPlayListDao();
                                long playListId = dataList.get(0).getId();
                                for (int i = 0; i < localMusicList.size(); i++) {
                                    // Rows without an id are resolved by path. localMusicId holds
                                    // the count of existing join rows for this song and playlist,
                                    // and both 0 and the -1 set when no stored row is found lead
                                    // to a new join row.
                                    if (localMusicList.get(i).getId() == null) {
                                        String path = localMusicList.get(i).getLocalPath();
                                        LocalMusic music = (LocalMusic) joinDao.queryBuilder().where(LocalMusicDao.Properties.LocalPath.eq(path)).unique();
                                        if (music != null && music.getId() != null) {
                                            localMusicId = jion.queryBuilder().where(MusicJoinPlayListDao.Properties.PlayylistId.eq(dataList.get(0).getId()), MusicJoinPlayListDao.Properties.MusicId.eq(music.getId())).count();
                                            localMusicList.get(i).setId(music.getId());
                                        } else {
                                            localMusicId = -1;
                                        }
                                    } else {
                                        localMusicId = jion.queryBuilder().where(MusicJoinPlayListDao.Properties.PlayylistId.eq(dataList.get(0).getId()), MusicJoinPlayListDao.Properties.MusicId.eq(localMusicList.get(i).getId())).count();
                                    }
                                    if (localMusicId <= 0) {
                                        // The null id lets the DAO assign one; e.g. with 3 songs
                                        // of which 1 is already bound, 2 join rows are collected.
                                        valuesList.add(new MusicJoinPlayList(null,playListId,localMusicList.get(i).getId()));
                                    }
                                }
                                // All collected join rows are written in one transaction.
                                jion.insertInTx(valuesList);
                            }
                        }
                        //添加到本地播放列表
                         com.shapps.mintubeapp.utils.EventDispatcher.getInstance()
                                .post(Constants.EVENT_REFRESH_LOCAL_PLAYLIST);
                    }
                }
            }
            // The stored count is the size of the scanned list, not the number of database rows.
            PrefsHelper.putInt(App.getInstance(), Constants.KEY_LOCAL_MUSIC_COUNT, localMusics.size());
             // Signals listeners that the scan has finished.
             com.shapps.mintubeapp.utils.EventDispatcher.getInstance().post("REFRESH_SCAN");

        }

    }

    /**
     * Removes the item from the downloading list at once on the calling thread, then deletes its
     * record and files in the background.
     */
    public void deleteDownloadItem(DownloadVideoBean item) {
        if (hostActivity != null && hostActivity instanceof DownloadingActivity) {
            ((DownloadingActivity) hostActivity).removeItem(item);
        }
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {

                // Deletes the stored record matched by the item's id converted to a string.
                LiteOrmHolder.getInstance().delete(new WhereBuilder(DownloadVideoBean.class, "", item.getId() + ""));
                final String address = item.getAddress();
                // Deletes the whole parent directory of the download, so any other files in that
                // folder go with it.
                final boolean deleted = FileUtils.deletePath(new File(address).getParent());
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Result toasts are shown on the UI thread, with the message chosen by
                        // whether the directory deletion succeeded.
                        if (deleted) {
                            ToastUtils.showLongToast(ConstantStrings.getInstance().getConfigValue(579));
                        } else {
                            ToastUtils.showLongToast(ConstantStrings.getInstance().getConfigValue(543));
                        }
                        if (hostActivity != null && hostActivity instanceof DownloadedActivity) {
                            ((DownloadedActivity) hostActivity).loadData();
                        }
                    }
                });

            }
        });
    }

    /**
     * Copies file name, path, music id and record id from the download into a new LocalSong.
     */
    public LocalSong toDownloadTask(DownloadVideoBean item) {
        LocalSong song = new LocalSong();
        song.setFileName(item.getFileName());
        song.setAbsPath(item.getAddress());
        song.setMusicId(item.getYoutubeId());
        song.setnId(item.getId());
        return song;
    }

    public List<LocalSong> toDownloadTasks(List<DownloadVideoBean> item) {
        List<LocalSong> songs = new ArrayList<>();
        for (DownloadVideoBean bean : item) {
            LocalSong song = new LocalSong();
            song.setFileName(bean.getFileName());
            song.setAbsPath(bean.getAddress());
            song.setMusicId(bean.getYoutubeId());
            song.setnId(bean.getId());
            songs.add(song);
        }
        return songs;
    }

    /**
     * Linear scan for a song with this music id; id itself must be non-null because equals is
     * called on it, while song ids may be null.
     */
    public boolean containsMusicId(List<LocalSong> songs, String id) {
        for (LocalSong song : songs) {
            if (id.equals(song.getMusicId())) {
                return true;
            }
        }
        return false;
    }
    /**
     * 删除文件功能
     */
    public void deleteFile(DownloadVideoBean item) {
        // The record delete and the file work run on a background thread.
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {

                // Removes the stored record by id before touching the file.
                LiteOrmHolder.getInstance().delete(new WhereBuilder(DownloadVideoBean.class, "", item.getId() + ""));
                // Any exception in the file step is ignored, and the broadcast below is then not
                // sent.
                try {
                    // The checked path is the item's address with the value from
                    // ConstantStrings.decryptAes appended.
                    String address = item.getAddress() + ConstantStrings.decryptAes( "", "");
                    File fl = new File(address);
                    if (fl.exists()) {
                        String path = new File(address).getParent();
                        // The parent directory is deleted only when the suffixed path exists.
                        FileUtils.deletePath(path);
                    }
                    // Notifies local receivers that the downloads changed.
                    LocalBroadcastHelper.sendLocalBroadcast(EventCodes.DOWNLOAD_CHANGED);
                } catch (Exception e) {
                }

            }
        });


    }


    /**
     * 重命名文件功能
     *
     * @param item 要重命名的下载项
     */
    public void renameFile(DownloadVideoBean item) {
        // Nothing is renamed unless this file exists; otherwise the failure toast is shown.
        final File source = new File(item.getAddress());

        if (source.exists()) {

            String filename = source.getName();
            // The name must contain a dot; the extension keeps it, e.g. song.mp3 gives base song
            // and ext .mp3.
            int dotIndex = filename.lastIndexOf(".");
            String baseName = filename.substring(0, dotIndex);
            final String ext = filename.substring(dotIndex);
            final File parent = source.getParentFile();
            // Cleared on each call so a prefix from an earlier rename is not reused.
            this.namePrefix = "";

            // When the base name contains the marker from decryptAes, everything up to the
            // marker's index plus 4 becomes a fixed prefix and only the rest is offered for
            // editing. For example, an index of 5 gives endIndex 9, so the first 9 characters are
            // kept. If the base name is not longer than endIndex, the whole name is shown.
            if (baseName != null && !TextUtils.isEmpty(baseName) && baseName.contains(ConstantStrings.decryptAes( "", ""))) {
                int endIndex = baseName.indexOf(ConstantStrings.decryptAes( "", "")) + 4;
                if (baseName.length() > endIndex) {
                    namePrefix = baseName.substring(0, endIndex);
                    baseName = baseName.substring(endIndex, baseName.length());
                }
            }
            // 显示输入对话框
            DialogHelper.showInputDialog(activity, ConstantStrings.getInstance().getConfigValue(535), baseName,
                    ConstantStrings.getInstance().getConfigValue(598), ConstantStrings.getInstance().getConfigValue(589),
                    new DialogHelper.OnInputConfirmListener() {
                        // Receives the text the user typed in the input dialog.
                        @Override
                        public void onConfirm(String name) {
                            // Checked again because the file may have been removed while the
                            // dialog was open.
                            if (source.exists()) {
                                // 构建新文件路径
                                File newFile = new File(parent, namePrefix + name + ext);
                                // When renameTo returns false, only the failure toast is shown and
                                // the record is left unchanged.
                                if (source.renameTo(newFile)) {
                                    item.setAddress(newFile.getPath());
                                    item.setFileName(newFile.getName());
                                    // The title is set to the new file name followed by the temp
                                    // directory name.
                                    item.setTitle(newFile.getName() + StoragePaths.getTempDirName());
                                    // update returns the number of affected rows. The file is
                                    // already renamed whichever toast appears.
                                    if (LiteOrmHolder.getInstance().update(item, ConflictAlgorithm.Replace) > 0) {
                                        ToastUtils.showLongToast(ConstantStrings.getInstance().getConfigValue(431));
                                    } else {
                                        ToastUtils.showLongToast(ConstantStrings.getInstance().getConfigValue(552));
                                    }
                                    // Reloads the downloaded list so it shows the new name.
                                    if (hostActivity != null && hostActivity instanceof DownloadedActivity) {
                                        ((DownloadedActivity) hostActivity).loadData();
                                    }
                                    // Lets other EventBus subscribers react to the rename.
                                    EventBus.getDefault().post(Constants.EVENT_DOWNLOAD_RENAMED);

                                } else {
                                    ToastUtils.showLongToast(ConstantStrings.getInstance().getConfigValue(552));

                                }
                            } else {
                                ToastUtils.showLongToast(ConstantStrings.getInstance().getConfigValue(552));

                            }
                        }
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Cancelling only closes the dialog and leaves the file untouched.
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    });
        } else {
            // A missing source file gives the failure toast and no dialog.
            ToastUtils.showLongToast(ConstantStrings.getInstance().getConfigValue(552));

        }
    }

    /**
     * 开启下载服务
     */
    public void startDownloadService() {
        // Intent to start the download service with the start action and start command.
        Intent intent = new Intent(activity, DownloadService.class);
        intent.setAction(DownloadService.ACTION_START);
        // The extra key constant is taken from the movieservice DownloadService class.
        intent.putExtra(com.music.youngradiopro.downservice.movieservice.DownloadService.EXTRA_COMMAND, DownloadService.COMMAND_START);
        // On Android O and above, background service starts must go through
        // startForegroundService, and the service must then call startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.startForegroundService(intent);
        } else {
            activity.startService(intent);
        }
    }

    /**
     * 停止下载服务
     */
    public void stopDownloadService() {
        // Stopping is also delivered as a service start, carrying ACTION_STOP both as the action
        // and as the command extra.
        Intent intent = new Intent(activity, DownloadService.class);
        intent.setAction(DownloadService.ACTION_STOP);
        intent.putExtra(com.music.youngradiopro.downservice.movieservice.DownloadService.EXTRA_COMMAND, DownloadService.ACTION_STOP);
        // The same Android O split applies here as in startDownloadService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.startForegroundService(intent);
        } else {
            activity.startService(intent);
        }
    }

    /**
     * Opens the song options dialog for item, with callbacks that call back into rename and
     * delete.
     */
    public void showOptionsDialog(DownloadVideoBean item2, DownloadVideoBean item, int itPosition, int isLocal) {
        SongOptionsDialog fl = new SongOptionsDialog(item2, activity, item, true, itPosition, isLocal);
        fl.setListener(new SongOptionsDialog.SongActionListener() {
            @Override
            public void onPrimaryAction(String filePath) {
                // Rename runs only if the path passed by the dialog exists; renameFile itself
                // works on item's own address.
                if (new File(filePath).exists()) {
                    renameFile(item);
                }
            }

            @Override
            public void onSecondaryAction(String filePath) {
                // Deleting removes the list entry, the record and the download's parent directory.
                deleteDownloadItem(item);
            }

            @Override
            public void onTertiaryAction(String filePath) {

            }
        });
        // Guards against showing the same dialog twice.
        if (!fl.isShowing()) {
            fl.show();
        }
    }

    /**
     * Shows the action menu dialog filled from the given config bean.
     */
    public void showInfoDialog(SongListConfigBean bean) {
        ActionMenuDialog dialog = new ActionMenuDialog(activity);
        dialog.setData(bean);
        dialog.show();
    }

    /**
     * Popup for the file at item's address. Here the primary action deletes and the secondary
     * renames, the reverse of the option dialog.
     */
    public void showPopupWindow(DownloadVideoBean item2, DownloadVideoBean item, int itPosition, int isLocal) {
        FilePopupWindow fl = new FilePopupWindow(item2, activity, new File(item.getAddress()), itPosition, 1, isLocal);
        fl.setListener(new FilePopupWindow.FileActionListener() {
            @Override
            public void onPrimaryAction(File f, int position) {
                // Deletes through the same path as the dialog's delete action.
                deleteDownloadItem(item);
            }

            @Override
            public void onSecondaryAction(File f, int position) {
                // Opens the rename input dialog for this item.
                renameFile(item);
            }

        });
        // Shown without checking whether it is already visible.
        fl.show();
    }

}
