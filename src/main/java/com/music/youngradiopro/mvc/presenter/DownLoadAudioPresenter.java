/*
 * Scans device audio into the local music database and runs user actions on downloaded items.
 * scanMusicData queries the audio files and records a folder row for each parent directory. It
 * then inserts or updates each track, matched by its path and tagged with its folder id. Finally
 * it makes sure a playlist with a localized name exists and, only when it has just been created,
 * links every stored track to it. The instance methods open operation dialogs for a
 * DownloadVideoBean and route delete and rename choices to deleteAbsEntity and renameAbsEntity,
 * which change the LiteOrm record and the file on disk and then refresh the host activity;
 * sendAllStart and sendAllStop send bulk commands to DownloadFileService.
 */
package com.music.youngradiopro.mvc.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.DialogHost;
import com.music.youngradiopro.data.bean.LocalSong;
import com.music.youngradiopro.data.db.LiteOrmHelper;
import com.music.youngradiopro.downservice.DownloadFileService;
import com.music.youngradiopro.localplayer.Folder;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.localplayer.LocalPlayList;
import com.music.youngradiopro.localplayer.MusicJoinPlayList;
import com.music.youngradiopro.localplayer.db.DBManager;
import com.music.youngradiopro.localplayer.db.greendao.FolderDao;
import com.music.youngradiopro.localplayer.db.greendao.LocalMusicDao;
import com.music.youngradiopro.localplayer.db.greendao.LocalPlayListDao;
import com.music.youngradiopro.localplayer.db.greendao.MusicJoinPlayListDao;
import com.music.youngradiopro.localplayer.utils.LocalMusicQuery;
import com.music.youngradiopro.mvc.activity.DownloadActivity;
import com.music.youngradiopro.mvc.activity.BaseActivity;
import com.music.youngradiopro.mvc.activity.DownloadListActivity;
import app.lifecycle.LocalBroadcastHelper;
import com.music.youngradiopro.mvc.common.AppConstant;
import com.music.youngradiopro.mvc.model.EditMoreData;
import com.music.youngradiopro.mvc.utils.ThreadUtil;
import com.music.youngradiopro.mvc.utils.ToastUtil;
import com.music.youngradiopro.mvc.viewdialog.EditMoreDialog;
import com.music.youngradiopro.ui.dialogs.AudioOperateDialog;
import com.music.youngradiopro.ui.popwindow.LocalOperatePopWindow;
import com.music.youngradiopro.util.Config;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.DialogUtil;
import com.music.youngradiopro.util.FileUtils;
import com.music.youngradiopro.util.LanguageStringUtils;
import com.music.youngradiopro.util.MyStringUtil;
import com.music.youngradiopro.util.PointEvent;
import com.music.youngradiopro.util.SharedPreferencesUtil;
import com.shapps.mintubeapp.utils.RxBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

public class DownLoadAudioPresenter  {

    /**
     * Optional host screen, null when the one-argument constructor is used; it is only tested with
     * instanceof against DownloadActivity and DownloadListActivity, so with null or any other
     * activity the callbacks skip the host refresh.
     */
    private BaseActivity mActInstance;
    /**
     * Used to build dialogs and to start DownloadFileService.
     */
    private Activity context;

    public DownLoadAudioPresenter(Activity context) {
        this.context = context;
    }

    public DownLoadAudioPresenter(Activity context, BaseActivity mActInstance) {
        this.context = context;
        this.mActInstance = mActInstance;
    }

    /**
     * Static and synchronized, so concurrent scans are serialized on the class lock; type is only
     * forwarded to the timing report.
     */
    public synchronized static void scanMusicData(final int type, Context mContext) {
        AbstractDao folderDao = DBManager.get().getFolderDao();


        // Only the file query is timed, not the database writes that follow.
        long startTime =  System.currentTimeMillis();

        //获取所有音乐文件
        List<LocalMusic> localMusics = LocalMusicQuery.queryLocalMusic(mContext);

        long endtime =  System.currentTimeMillis();

        long timeLong = endtime - startTime;

        // Converts the elapsed milliseconds to seconds for the report, e.g. 2350 ms becomes 2.35.
        double doubleTime = (double)timeLong/1000;

        // A null result is reported as a count of 0.
        PointEvent.youngtrunes_local_scan_length(type,MyStringUtil.myFormat("",
                doubleTime),localMusics == null ? 0 : localMusics.size());

        AbstractDao localMusicDao = DBManager.get().getLocalMusicDao();
        if (localMusicDao != null) {

            for (int i = 0; i < localMusics.size(); i++) {

                LocalMusic music = localMusics.get(i);

                File file = new File(music.getLocalPath());
                // Ends as the id of the Folder row for the file's directory, or -1 when the file
                // is missing or the folder lookup returns nothing.
                long folderId = 0;
                if (file.exists()) {
                    String folderPath = file.getParent();
                    Folder albumFolder = new Folder();
                    albumFolder.setPath(folderPath);
                    albumFolder.setName(file.getParentFile().getName());
                    // The id is then read back by querying on the path; greenDAO's unique()
                    // expects at most one row with that path and throws if it finds more.
                    folderDao.insertOrReplaceInTx(albumFolder);

                    Folder  folder =   (Folder)folderDao.queryBuilder().where(FolderDao.Properties.Path.eq(folderPath)).unique();
                    if (folder != null){
                        folderId = folder.getId();
                    }else{
                        folderId = -1;
                    }

                }else{
                    folderId = -1;
                }

                // Tracks with an empty path are skipped; others are matched by path, so a track
                // found again keeps its stored id and is updated rather than duplicated.
                if (!TextUtils.isEmpty(music.getLocalPath())) {
                    LocalMusic stored = (LocalMusic) localMusicDao.queryBuilder().where(
                            LocalMusicDao.Properties.LocalPath.eq(music.getLocalPath())).unique();
                    if (stored != null) {

                        music.setId(stored.getId());
                        music.setLeaderId(folderId);
                        localMusicDao.updateInTx(music);

                    } else {

                        music.setLeaderId(folderId);
                        localMusicDao.insertInTx(music);
                    }
                }
            }

            // Reloads every stored track, including ones from earlier scans that this scan did not
            // find, so the rows carry database ids.
            List<LocalMusic> shouldMusics = localMusicDao.queryBuilder().build().list();
            AbstractDao playListDao = DBManager.get().getLocalPlayListDao();
            AbstractDao musicDao = DBManager.get().getLocalMusicDao();
            String name = LanguageStringUtils.newInstance().getMyString(385);
            if (playListDao != null && name != null) {
                long count = playListDao.queryBuilder().where(LocalPlayListDao.Properties.Name.eq(name)).count();
                // Tracks are linked only when the playlist is created here; if it already exists,
                // no links are added and no refresh is posted.
                if (count <= 0) {//没有就新建
                    LocalPlayList playList = new LocalPlayList();
                    playList.setName(name);
                    playList.setType(1);
                    // insert returns the new row id; n > 0 is treated as success.
                    long n = playListDao.insert(playList);
                    if (n > 0) {


                        //查询出来playListId
                        if (shouldMusics != null && shouldMusics.size() > 0) {
                            List<LocalPlayList> playLists = playListDao.queryBuilder().where(LocalPlayListDao.Properties.Name.eq(name)).list();
                            if (playLists != null && playLists.size() > 0) {

                                List<MusicJoinPlayList> joinPlayListList = new ArrayList<>();
                                AbstractDao musicJoinPlayListDao = DBManager.get().getMusicJoinPlayListDao();
                                // When several playlists share the name, the first one returned is
                                // used.
                                Long playlistId =  playLists.get(0).getId();
                                playlistId.longValue();
                                for (int j = 0; j < shouldMusics.size(); j++) {
                                    long countPlayList = -1;
                                    if (shouldMusics.get(j).getId() != null) {
                                        countPlayList = musicJoinPlayListDao.queryBuilder()
                                                .where(MusicJoinPlayListDao.Properties.PlayylistId.eq(playLists.get(0).getId()),
                                                        MusicJoinPlayListDao.Properties.MusicId.eq(shouldMusics.get(j).getId())).count();
                                    } else {
                                        // A track without an id is looked up again by path, and
                                        // the id found is written back to the list entry so the
                                        // join row gets it.
                                        String localPath = shouldMusics.get(j).getLocalPath();

                                        QueryBuilder<LocalMusic> queryBuilder = musicDao.queryBuilder();
                                        queryBuilder.where(LocalMusicDao.Properties.LocalPath.eq(localPath));
                                        LocalMusic unique = (LocalMusic) queryBuilder.unique();
                                        if (unique != null && unique.getId() != null) {
                                            //查询到了musicID
                                            countPlayList = musicJoinPlayListDao.queryBuilder()
                                                    .where(MusicJoinPlayListDao.Properties.PlayylistId.eq(playLists.get(0).getId()),
                                                            MusicJoinPlayListDao.Properties.MusicId.eq(unique.getId())).count();
                                            shouldMusics.get(j).setId(unique.getId());
                                        } else {
                                            countPlayList = -1;
                                        }
                                    }

                                    // A track with no existing link (count 0) is collected; when
                                    // no id was found the count stays -1, which also passes this
                                    // test.
                                    if (countPlayList <= 0) {

                                        MusicJoinPlayList playList1 = new MusicJoinPlayList(null,playlistId,shouldMusics.get(j).getId());
                                        joinPlayListList.add(playList1);
                                    }

                                }
                                // All new links are written in one transaction.
                                musicJoinPlayListDao.insertInTx(joinPlayListList);
                            }
                        }


                        RxBus.getInstance().post(Constants.PLAYLIST_LOCAL_REFRESH);
                    }
                }

            }
            // Stores the number of files found by this scan, not the number of database rows.
            SharedPreferencesUtil.setInt(App.getInstance(),Constants.SCAN_SIZE,localMusics.size());
            RxBus.getInstance().post("REFRESH_SCAN");
        }


    }


    //显示操作
    public void showOperatDialogPod(DialogHost host, final DownloadVideoBean item, int state, int from) {

        // The pop window receives the download's address as a File.
        File fileName = new File(item.getAddress());

        final LocalOperatePopWindow dialog = new LocalOperatePopWindow(host, context, fileName, state, 1, from);
        dialog.setListener(new LocalOperatePopWindow.IDelLocalListener() {
            @Override
            public void onDeleteLocalMv(File file, int where) {
                // Both callbacks ignore the file and position they receive and act on the captured
                // item.
                deleteAbsEntity(item);
            }

            @Override
            public void onRenameLocalMv(File file, int where) {

                renameAbsEntity(item);
            }
        });
        dialog.show();

    }

    //显示音乐operate
    public void showAudioDialog(DialogHost host, final DownloadVideoBean item, int typeDialog, int fromWhere) {

        AudioOperateDialog songOperateDialog = new AudioOperateDialog(host,context, item, true, typeDialog,fromWhere);
        songOperateDialog.setDelLocalListener(new AudioOperateDialog.IDelLocalListener() {
            @Override
            public void onDeleteLocalMv(String localPath) {
                deleteAbsEntity(item);
            }

            @Override
            public void onRenameLocalMv(String localPath) {
                // Rename is only started when the file still exists; renameAbsEntity checks again
                // before showing its dialog.
                File file = new File(localPath);
                if (file.exists()) {

                    renameAbsEntity(item);
                }
            }

            @Override
            public void onShowInfo(String info) {

            }
        });

        // Guards against showing the same dialog twice.
        if (!songOperateDialog.isShowing()) {
            songOperateDialog.show();
        }
    }

    //显示更多编辑
    public void showEditMoreDialog(EditMoreData editMoreData) {

        EditMoreDialog editMoreDialog = new EditMoreDialog(context);
        editMoreDialog.setCacheData(editMoreData);
        editMoreDialog.show();
    }

    /**
     * Name prefix captured in renameAbsEntity and read later in its confirm callback; it is reset
     * on each call, so two rename dialogs open at once share the last value.
     */
    private String youtbId;


    /**
     * The DownloadActivity host is told first, on the caller's thread; the row and files are then
     * removed on a worker thread, and the toast and list reload run back on the UI thread.
     */
    public void deleteAbsEntity(final DownloadVideoBean item) {
        //清理掉数据库的数据
        if (mActInstance != null && mActInstance instanceof DownloadActivity) {
            ((DownloadActivity) mActInstance).setChildClickMore_delete(item);
        }
        ThreadUtil.runSubThread(new Runnable() {
            @Override
            public void run() {

                LiteOrmHelper.getInstance().delete(new WhereBuilder(DownloadVideoBean.class, "", new String[]{"" + item.getId()}));
                String address = item.getAddress();
                File file = new File(address);
                // Deletes the whole parent directory of the file, not just the file, and the
                // result picks which toast is shown.
                boolean isDeleteSuccess = FileUtils.deleteFolder(file.getParent());

                ThreadUtil.runUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isDeleteSuccess) {
                            ToastUtil.showLongToast(LanguageStringUtils.newInstance().getMyString(579));
                        } else {
                            ToastUtil.showLongToast(LanguageStringUtils.newInstance().getMyString(543));
                        }

                        if (mActInstance != null && mActInstance instanceof DownloadListActivity) {
                            ((DownloadListActivity) mActInstance).reloadData();
                        }
                    }
                });
            }
        });
    }

    /**
     * Silent variant of deleteAbsEntity: no toast or host refresh, any exception is swallowed, and
     * listeners learn of the change only through the REMOVEMUDATA local broadcast.
     */
    public void removeOneDownTask(final DownloadVideoBean fItem) {

        ThreadUtil.runSubThread(new Runnable() {
            @Override
            public void run() {
                LiteOrmHelper.getInstance().delete(new WhereBuilder(DownloadVideoBean.class, "", new String[]{"" + fItem.getId()}));
                try {

                    String url = fItem.getAddress();
                    String urls = url + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
                    File file = new File(urls);
                    // The folder is deleted only if a file at the address with the decrypted
                    // suffix appended exists.
                    if (file.exists()) {
                        FileUtils.deleteFolder(file.getParent());
                    }

                    LocalBroadcastHelper.sendLocalBroadcast(AppConstant.REMOVEMUDATA);

                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Copies name, path, id and database id from a download into a LocalSong; getLocalSongs does
     * the same for each item, keeping order, and returns an empty list for an empty input.
     */
    public LocalSong getLocalSong(DownloadVideoBean downloadItem) {

        LocalSong localSong = new LocalSong();
        localSong.setFileName(downloadItem.getFileName());
        localSong.setAbsPath(downloadItem.getAddress());
        localSong.setMusicId(downloadItem.getYoutubeId());
        localSong.setnId(downloadItem.getId());

        return localSong;
    }

    public List<LocalSong> getLocalSongs(List<DownloadVideoBean> downloadItems) {

        List<LocalSong> localSongs = new ArrayList<>();
        for (DownloadVideoBean item : downloadItems) {
            LocalSong localSong = new LocalSong();
            localSong.setFileName(item.getFileName());
            localSong.setAbsPath(item.getAddress());
            localSong.setMusicId(item.getYoutubeId());
            localSong.setnId(item.getId());
            localSongs.add(localSong);
        }

        return localSongs;
    }


    //查询localSongs中是否含有当前歌曲对象
    public boolean isLocalSongHadChild(List<LocalSong> localSongs, String downloadItem){


        // Linear scan by music id that returns on the first match and false for an empty list;
        // equals is called on downloadItem, so it must not be null.
        for (LocalSong localSong: localSongs){

            if(downloadItem.equals(localSong.getMusicId())){
                return true;
            }
        }
        return false;
    }


    /**
     * Needs a dot in the file name: the name is split at the last dot, e.g. "abc.mp3" gives suffix
     * ".mp3" and editable base "abc".
     */
    public void renameAbsEntity(final DownloadVideoBean item) {

        String address = item.getAddress();
        final File file = new File(address);
        if (!file.exists()) {
            ToastUtil.showLongToast(LanguageStringUtils.newInstance().getMyString(552));
            return;
        }
        String oldName = file.getName();
        String suffix = oldName.substring(oldName.lastIndexOf("."), oldName.length());
        String oldNameNew = oldName.substring(0, oldName.lastIndexOf("."));

        final File parentFile = file.getParentFile();
        youtbId = "";
        // When the base contains the marker and text remains after it, everything up to four
        // characters past the marker's start becomes youtbId, which is hidden from the edit field
        // and put back on save.
        if (oldNameNew != null && !TextUtils.isEmpty(oldNameNew) && oldNameNew.contains(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))) {
            int mEndPos = oldNameNew.indexOf(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})) + 4;
            if (oldNameNew.length() > mEndPos) {
                youtbId = oldNameNew.substring(0, mEndPos);
                oldNameNew = oldNameNew.substring(mEndPos, oldNameNew.length());
            }

        }

        DialogUtil.getWithEditTextDialog(context,LanguageStringUtils.newInstance().getMyString(535),
                oldNameNew, LanguageStringUtils.newInstance().getMyString(598),
                LanguageStringUtils.newInstance().getMyString(589), new DialogUtil.IRenameInterfaces() {


                    @Override
                    public void onPosClickListener(String text) {


                        //检查文件是否存在
                        if (!file.exists()) {
                            ToastUtil.showLongToast(LanguageStringUtils.newInstance().getMyString(552));
                            return;
                        }

                        // The new name is prefix + typed text + original suffix in the same
                        // directory, e.g. an empty prefix, "song" and ".mp3" give "song.mp3".
                        final File renameFile = new File(parentFile, youtbId + text + suffix);

                        // If renameTo fails, only an error toast is shown and the record keeps its
                        // old address.
                        boolean renameTo = file.renameTo(renameFile);
                        if (renameTo) {
                            String path = renameFile.getPath();
                            item.setAddress(path);
                            item.setFileName(renameFile.getName());
                            // The title is the new file name with Config.getSuffTemp() appended.
                            item.setTitle(renameFile.getName() + Config.getSuffTemp());

                            // Replace conflict handling; the returned row count chooses the
                            // success or error toast.
                            long update = LiteOrmHelper.getInstance().update(item, ConflictAlgorithm.Replace);
                            if (update > 0) {
                                ToastUtil.showLongToast(LanguageStringUtils.newInstance().getMyString(431));
                            } else {
                                ToastUtil.showLongToast(LanguageStringUtils.newInstance().getMyString(552));
                            }
                            if (mActInstance != null && mActInstance instanceof DownloadListActivity) {
                                ((DownloadListActivity) mActInstance).reloadData();
                            }
                            // Posted after any successful file rename, even when the database
                            // update reported no rows.
                            EventBus.getDefault().post(Constants.ON_DL_LISTBACK);

                        } else {
                            ToastUtil.showLongToast(LanguageStringUtils.newInstance().getMyString(552));
                        }
                    }

                    @Override
                    public void onNegClickListener(DialogInterface dialog) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });


    }

    /**
     * Action ACTION_ALL_START2 is paired with an ACTION_ALL_START extra; on Android O and later
     * startForegroundService is used, and the service is expected to call startForeground soon
     * after starting.
     */
    public void sendAllStart() {
        Intent intent = new Intent(context, DownloadFileService.class);
        intent.setAction(DownloadFileService.ACTION_ALL_START2);
        intent.putExtra(DownloadFileService.MYDLOADTYPE,DownloadFileService.ACTION_ALL_START);

        //8.0更改后台启动 后台服务只能在前台使用
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Same launch path as sendAllStart, with ACTION_ALL_STOP as both the action and the extra.
     */
    public void sendAllStop() {
        Intent intent = new Intent(context, DownloadFileService.class);
        intent.setAction(DownloadFileService.ACTION_ALL_STOP);
        intent.putExtra(DownloadFileService.MYDLOADTYPE,DownloadFileService.ACTION_ALL_STOP);


         //8.0更改后台启动 后台服务只能在前台使用
         if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
             context.startForegroundService(intent);
         } else {
             context.startService(intent);
         }
    }

}
