/*
 * Drives the download video and download list screens. It starts or stops all downloads through
 * DownloadFileService, deletes and renames downloaded files together with their LiteOrm rows,
 * opens the per-item menus and converts downloads into LocalSong objects. When built with a
 * BaseActivity, delete and rename also call into that screen directly: a DownloadActivity is told
 * about a deletion before it happens, and a DownloadListActivity reloads afterwards. Every menu
 * callback ends in deleteAbsEntity or renameAbsEntity. The youtbId field carries a name prefix
 * from renameAbsEntity to its dialog's confirm handler.
 */
package com.music.youngradiopro.mvc.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.DialogHost;
import com.music.youngradiopro.data.bean.LocalSong;
import com.music.youngradiopro.data.db.LiteOrmHelper;
import com.music.youngradiopro.downservice.DownloadFileService;
import com.music.youngradiopro.mvc.activity.BaseActivity;
import com.music.youngradiopro.mvc.activity.DownloadActivity;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 逻辑层
 *
 */
public class DownLoadVideoPresenter {
    private Activity context;
    private String youtbId;
    /**
     * Optional screen to call back into. It stays null with the one-argument constructor, which
     * turns off every direct activity callback below.
     */
    private BaseActivity mActInstance;

    public DownLoadVideoPresenter(Activity context, BaseActivity activity) {
        this.context = context;
        mActInstance = activity;
    }

    public DownLoadVideoPresenter(Activity context) {
        this.context = context;
    }

    /**
     * Asks DownloadFileService to start every download, using action ACTION_ALL_START2 and extra
     * ACTION_ALL_START. From Android 8.0 onward it uses startForegroundService, which obliges the
     * service to call startForeground soon after.
     */
    public void sendAllStart() {
        Intent service = new Intent(context, DownloadFileService.class);
        service.setAction(DownloadFileService.ACTION_ALL_START2);
        service.putExtra(DownloadFileService.MYDLOADTYPE, DownloadFileService.ACTION_ALL_START);
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)) {
            context.startForegroundService(service);
        } else {
            context.startService(service);
        }
    }

    /**
     * Sends the stop request, with ACTION_ALL_STOP as both action and extra, and starts it the
     * same way as sendAllStart.
     */
    public void sendAllStop() {
        Intent service = new Intent(context, DownloadFileService.class);
        service.setAction(DownloadFileService.ACTION_ALL_STOP);
        service.putExtra(DownloadFileService.MYDLOADTYPE, DownloadFileService.ACTION_ALL_STOP);
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)) {
            context.startForegroundService(service);
        } else {
            context.startService(service);
        }
    }


    /**
     * Removes a task entirely on the ThreadUtil sub-thread. The LiteOrm row is deleted by id
     * first, then the folder containing the task's file, and then AppConstant.REMOVEMUDATA is sent
     * as a local broadcast. An exception in the file step skips the broadcast, but the row is
     * already gone by then.
     */
    public void removeOneDownTask(final DownloadVideoBean downItem) {

        ThreadUtil.runSubThread(new Runnable() {
            @Override
            public void run() {
                LiteOrmHelper.getInstance().delete(new WhereBuilder(DownloadVideoBean.class, "", new String[]{
                        downItem.getId() + ""
                }));
                try {
                    String locPath = downItem.getAddress() + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
                    File file = new File(locPath);
                    if (file.exists()) {
                        // Deleting the parent removes the whole directory that holds the file.
                        FileUtils.deleteFolder(file.getParent());
                    }
                    LocalBroadcastHelper.sendLocalBroadcast(AppConstant.REMOVEMUDATA);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Deletes a download's row and folder. A DownloadActivity host is called first, on the calling
     * thread and before any deletion. The database and disk work then runs on the sub-thread. Back
     * on the UI thread, a toast reports the folder result (579 on success, 543 on failure) and a
     * DownloadListActivity host reloads.
     */
    public void deleteAbsEntity(final DownloadVideoBean downItem) {
        if (mActInstance != null) {
            if (mActInstance instanceof DownloadActivity) {
                ((DownloadActivity) mActInstance).setChildClickMore_delete(downItem);
            }
        }
        ThreadUtil.runSubThread(new Runnable() {
            @Override
            public void run() {
                // The row is removed before the folder, so it is gone even when the folder cannot
                // be deleted.
                LiteOrmHelper.getInstance().delete(downItem);
                LiteOrmHelper.getInstance().delete(new WhereBuilder(DownloadVideoBean.class, "", new String[]{
                        downItem.getId() + ""
                }));
                String absPath = downItem.getAddress();
                final boolean result = FileUtils.deleteFolder(new File(absPath).getParent());
                ThreadUtil.runUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result) {
                            ToastUtil.showLongToast(LanguageStringUtils.newInstance().getMyString(579));
                        } else {
                            ToastUtil.showLongToast(LanguageStringUtils.newInstance().getMyString(543));
                        }
                        // No EventBus event is posted on this path; only a DownloadListActivity
                        // host is refreshed directly.
                        if (mActInstance != null) {
                            if (mActInstance instanceof DownloadListActivity) {
                                ((DownloadListActivity) mActInstance).reloadData();
                            }
                        }

                    }
                });
            }
        });
    }

    /**
     * Renames a download's file after the user edits its base name in a dialog. A missing file
     * shows toast 552 and opens no dialog. The name must contain a dot, because the text before
     * the last dot is what gets edited and the extension, dot included, is reattached.
     */
    public void renameAbsEntity(final DownloadVideoBean downItem) {
        final File oldFile = new File(downItem.getAddress());
        if (!oldFile.exists()) {
            ToastUtil.showLongToast(LanguageStringUtils.newInstance().getMyString(552));
            return;
        }
        String fileName = oldFile.getName();
        int dotIndex = fileName.lastIndexOf(".");
        String name = fileName.substring(0, dotIndex);
        final String suffix = fileName.substring(dotIndex);
        final File parent = oldFile.getParentFile();
        // Reset on each call. The confirm handler reads this field later, so it always matches the
        // latest rename started.
        youtbId = "";
        if (name != null && !TextUtils.isEmpty(name)) {
            // If the marker occurs and the name runs past its index plus four, everything up to
            // that point is kept in youtbId and left out of the editable text, so a rename
            // preserves it.
            if (name.contains(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))) {
                int indexId = name.indexOf(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{})) + 4;
                if (name.length() > indexId) {
                    youtbId = name.substring(0, indexId);
                    name = name.substring(indexId, name.length());
                }

            }
        }
        DialogUtil.getWithEditTextDialog(context, LanguageStringUtils.newInstance().getMyString(535), name, LanguageStringUtils.newInstance().getMyString(598), LanguageStringUtils.newInstance().getMyString(589), new DialogUtil.IRenameInterfaces() {
            @Override
            public void onNegClickListener(DialogInterface dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onPosClickListener(String cotent) {
                // Checked again because the file may have disappeared while the dialog was open.
                if (oldFile.exists()) {
                    // Example: youtbId "ab12", typed text "live" and suffix ".mp4" give
                    // "ab12live.mp4" in the original folder.
                    final File newFile = new File(parent, youtbId + cotent + suffix);
                    if (oldFile.renameTo(newFile)) {
                        downItem.setAddress(newFile.getPath());
                        downItem.setFileName(newFile.getName());
                        downItem.setTitle(newFile.getName() + Config.getSuffTemp());
                        // Writes the new address, file name and title with
                        // ConflictAlgorithm.Replace. A positive count shows 431 and anything else
                        // shows 552, but the disk rename stays in both cases.
                        long result = LiteOrmHelper.getInstance().update(downItem, ConflictAlgorithm.Replace);
                        if (result > 0) {
                            ToastUtil.showLongToast(LanguageStringUtils.newInstance().getMyString(431));
                        } else {
                            ToastUtil.showLongToast(LanguageStringUtils.newInstance().getMyString(552));
                        }
                        // After a successful rename, both refresh paths run: a direct reload of a
                        // DownloadListActivity host, then the ON_DL_LISTBACK event for other
                        // listeners.
                        if (mActInstance != null) {
                            if (mActInstance instanceof DownloadListActivity) {
                                ((DownloadListActivity) mActInstance).reloadData();
                            }
                        }
                        EventBus.getDefault().post(Constants.ON_DL_LISTBACK);
                    } else {
                        ToastUtil.showLongToast(LanguageStringUtils.newInstance().getMyString(552));
                    }
                } else {
                    ToastUtil.showLongToast(LanguageStringUtils.newInstance().getMyString(552));
                }
            }
        });
    }


    /**
     * Opens the operations dialog for a video download; the context parameter is the DialogHost
     * and this.context is the Activity. Delete always calls deleteAbsEntity, and rename runs only
     * when the reported path still exists; both act on downItem. The dialog is shown only if it is
     * not already showing.
     */
    public void showVideoDialog(DialogHost context, final DownloadVideoBean downItem, final int type, int videofrom) {
        AudioOperateDialog menuDialog = new AudioOperateDialog(context, this.context, downItem, true, type, videofrom);
        menuDialog.setDelLocalListener(new AudioOperateDialog.IDelLocalListener() {
            @Override
            public void onDeleteLocalMv(final String absPath) {
                deleteAbsEntity(downItem);
            }

            @Override
            public void onRenameLocalMv(final String absPath) {
                if (new File(absPath).exists()) {
                    renameAbsEntity(downItem);
                }
            }

            @Override
            public void onShowInfo(final String absPath) {

            }
        });
        if (!menuDialog.isShowing()) {
            menuDialog.show();
        }
    }

    /**
     * Pop-window menu built on the item's file. Its delete and rename callbacks ignore the file
     * and position they receive and act on downItem.
     */
    public void showOperatDialogPod(DialogHost context, final DownloadVideoBean downItem, final int type, int videofrom) {
        LocalOperatePopWindow menuDialog = new LocalOperatePopWindow(context, this.context, new File(downItem.getAddress()), type, 1, videofrom);
        menuDialog.setListener(new LocalOperatePopWindow.IDelLocalListener() {
            @Override
            public void onDeleteLocalMv(File file, int position) {
                deleteAbsEntity(downItem);
            }

            @Override
            public void onRenameLocalMv(File file, int position) {
                renameAbsEntity(downItem);
            }
        });
        menuDialog.show();
    }

    /**
     * Copies one download into a new LocalSong: the file name, the address as the path, the
     * YouTube id as the music id and the database id as nId.
     */
    public LocalSong getLocalSong(DownloadVideoBean s) {
        LocalSong song = new LocalSong();
        song.setFileName(s.getFileName());
        song.setAbsPath(s.getAddress());
        song.setMusicId(s.getYoutubeId());
        song.setnId(s.getId());
        return song;

    }

    /**
     * Builds a fresh EditMoreDialog on each call, seeded with editMoreData.
     */
    public void showEditMoreDialog(EditMoreData editMoreData) {
        EditMoreDialog editMoreDialog = new EditMoreDialog(context);
        editMoreDialog.setCacheData(editMoreData);
        editMoreDialog.show();
    }

    /**
     * List form of getLocalSong, giving one new LocalSong per download in input order.
     */
    public List<LocalSong> getLocalSongs(List<DownloadVideoBean> netSongs) {
        List<LocalSong> mData = new ArrayList<>();
        for (DownloadVideoBean s : netSongs) {
            LocalSong song = new LocalSong();
            song.setFileName(s.getFileName());
            song.setAbsPath(s.getAddress());
            song.setMusicId(s.getYoutubeId());
            song.setnId(s.getId());
            mData.add(song);
        }
        return mData;
    }

    /**
     * Returns true at the first song whose music id equals eventClickId, and false for an empty
     * list or no match. eventClickId must be non-null because equals is called on it; a song with
     * a null music id simply does not match.
     */
    public boolean isLocalSongHadChild(List<LocalSong> list, String eventClickId) {
        for (LocalSong s : list) {
            if (eventClickId.equals(s.getMusicId())) {
                return true;
            }
        }
        return false;
    }
}
