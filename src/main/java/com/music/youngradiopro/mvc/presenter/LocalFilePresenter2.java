/*
 * Handles actions on downloaded media records (DownloadVideoBean): deleting the record and its
 * folder, renaming the file on disk and in the database, turning records into LocalSong items, and
 * sending intents to DownloadService. Deletes run on a background thread through
 * ThreadUtils.scheduleNow, and their toasts and list reloads are posted back to the UI thread. The
 * popup and dialog entry points route their action callbacks into deleteMusic and renameMusic.
 * renameMusic and its confirm callback share the renamePrefix field. hostActivity is optional and
 * is only used when it is a DownloadListActivity or a LocalMusicSearchActivity.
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
import com.music.youngradiopro.data.bean.LocalSong;
import com.music.youngradiopro.data.bean.AaboBean;
import com.music.youngradiopro.data.bean.CardBean;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.downservice.DownloadService;
import com.music.youngradiopro.mvc.activity.BaseActivity;
import com.music.youngradiopro.mvc.activity.DownloadListActivity;
import com.music.youngradiopro.mvc.activity.LocalMusicSearchActivity;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.mvc.model.SongListConfigBean;
import com.music.youngradiopro.ui.dialogs.SongOptionsDialog;
import com.music.youngradiopro.ui.popwindow.FilePopupWindow;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppPaths;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DialogHelper;
import com.music.youngradiopro.util.FileUtils;

import app.dialog.ActionMenuDialog;
import app.lifecycle.LocalBroadcastHelper;
import analytics.ThreadUtils;
import analytics.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for local file operations.
 */
public class LocalFilePresenter2 {

    /**
     * Used as the Context for dialogs, popups and service starts.
     */
    private Activity activity;
    /**
     * Stays null when the one-argument constructor is used, so every use first checks its concrete
     * type.
     */
    private BaseActivity hostActivity;
    /**
     * Set by renameMusic before the input dialog opens and read when the user confirms; a second
     * renameMusic call before the first dialog is confirmed overwrites it.
     */
    private String renamePrefix;

    public LocalFilePresenter2(Activity activity) {
        this.activity = activity;
    }

    public LocalFilePresenter2(Activity activity, BaseActivity hostActivity) {
        this.activity = activity;
        this.hostActivity = hostActivity;
    }

    /**
     * The item is removed from a DownloadListActivity's list right away on the calling thread,
     * before the background work finishes. The database row is then deleted twice, once by entity
     * and once by a WhereBuilder bound to the record id. The toast depends only on whether the
     * folder delete succeeded.
     */
    public void deleteMusic(DownloadVideoBean model) {
        if (hostActivity != null && hostActivity instanceof DownloadListActivity) {
            ((DownloadListActivity) hostActivity).removeItem(model);
        }

        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                LiteOrmHolder.getInstance().delete(model);
                LiteOrmHolder.getInstance().delete(new WhereBuilder(DownloadVideoBean.class,
                        "", new String[]{model.getId() + ""}));

                String deletePath = model.getAddress();
                // Deletes the whole parent folder, not just the file: for an address of
                // /a/b/song.mp3 the folder /a/b and everything in it is removed.
                boolean success = FileUtils.deletePath(new File(deletePath).getParent());

                // Toasts and activity calls must run on the main thread, so the result is handed
                // back to it here.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            ToastUtils.showLongToast(ConfigHelper.getInstance().getConfigValue(579));
                        } else {
                            ToastUtils.showLongToast(ConfigHelper.getInstance().getConfigValue(543));
                        }
                        // A LocalMusicSearchActivity reloads its list from storage instead of
                        // removing the item in place.
                        if (hostActivity != null && hostActivity instanceof LocalMusicSearchActivity) {
                            ((LocalMusicSearchActivity) hostActivity).loadSongs();
                        }
                    }
                });
            }
        });
    }


    /**
     * Copies file name, address, music id and database id (as nId) into a new LocalSong; the
     * source bean is not changed.
     */
    public LocalSong toMusicItem(DownloadVideoBean model) {
        LocalSong mi = new LocalSong();
        mi.setFileName(model.getFileName());
        mi.setAbsPath(model.getAddress());
        mi.setMusicId(model.getYoutubeId());
        mi.setnId(model.getId());
        return mi;
    }

    /**
     * Same mapping as toMusicItem, applied to each element in order; an empty list gives an empty
     * list, and a null list throws from the for-each loop.
     */
    public List<LocalSong> toMusicItems(List<DownloadVideoBean> models) {

        List<LocalSong> mis = new ArrayList<>();

        for (DownloadVideoBean model : models) {
            LocalSong mi = new LocalSong();
            mi.setFileName(model.getFileName());
            mi.setAbsPath(model.getAddress());
            mi.setMusicId(model.getYoutubeId());
            mi.setnId(model.getId());
            mis.add(mi);
        }
        return mis;
    }

    /**
     * Linear scan that returns on the first match; musicId must be non-null because equals is
     * called on it, while null ids inside items simply fail to match.
     */
    public boolean containsMusicId(List<LocalSong> items, String musicId) {
        for (LocalSong mi : items) {
            if (musicId.equals(mi.getMusicId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike deleteMusic, this shows no toast and does not refresh the host; it deletes only by
     * id. It then appends a decrypted suffix to the address and removes that file's parent folder
     * only if the file exists. FILE_DELETED is broadcast whether or not the file was there, unless
     * an exception is thrown first.
     */
    public void deleteMusicFile(DownloadVideoBean model) {

        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                LiteOrmHolder.getInstance().delete(new WhereBuilder(DownloadVideoBean.class, "",
                        new String[]{model.getId() + ""}));

                try {
                    String link = model.getAddress() + ConfigHelper.decryptAes("","");
                    File fileDelete = new File(link);
                    if (fileDelete.exists()) {
                        FileUtils.deletePath(fileDelete.getParent());
                    }
                    LocalBroadcastHelper.sendLocalBroadcast(EventCodes.FILE_DELETED);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Splits the file name into base and extension and may split off a kept prefix. It opens an
     * input dialog prefilled with the editable part, and on confirm it renames the file to prefix
     * + input + extension in the same folder.
     */
    public void renameMusic(DownloadVideoBean model) {
        File file = new File(model.getAddress());
        if (!file.exists()) {
            ToastUtils.showLongToast(ConfigHelper.getInstance().getConfigValue(552));
            return;
        }

        String fileName = file.getName();
        // Splits at the last dot: "track.v2.mp3" gives base "track.v2" and extension ".mp3"; with
        // no dot the index moves to the end, so the extension is empty.
        int dotIndex = fileName.lastIndexOf(".");
        if (dotIndex < 0) dotIndex = fileName.length();
        String nameWithoutExt = fileName.substring(0, dotIndex);
        String extension = fileName.substring(dotIndex);
        File parentDir = file.getParentFile();

        // Reset on every call so a prefix from an earlier rename is not reused.
        renamePrefix = "";

        if (nameWithoutExt != null && !TextUtils.isEmpty(nameWithoutExt) &&
                nameWithoutExt.contains(ConfigHelper.decryptAes("",""))) {

            // The kept prefix ends four characters after the start of the marker
            int startIndex = nameWithoutExt.indexOf(ConfigHelper.decryptAes("","")) + 4;

            // The split only happens when characters remain after the prefix; otherwise the whole
            // base name is editable and the prefix stays empty.
            if (nameWithoutExt.length() > startIndex) {
                renamePrefix = nameWithoutExt.substring(0, startIndex);
                nameWithoutExt = nameWithoutExt.substring(startIndex, nameWithoutExt.length());
            }
        }

        DialogHelper.showInputDialog(activity,
                ConfigHelper.getInstance().getConfigValue(535),
                nameWithoutExt,
                ConfigHelper.getInstance().getConfigValue(598),
                ConfigHelper.getInstance().getConfigValue(589),
                new DialogHelper.OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String inputText) {
                        // Checked again because the file may have been removed while the dialog
                        // was open.
                        if (!file.exists()) {
                            ToastUtils.showLongToast(ConfigHelper.getInstance().getConfigValue(552));
                            return;
                        }

                        // The extension is re-attached automatically, so the user can never change
                        // it.
                        File newFile = new File(parentDir, renamePrefix + inputText + extension);

                        // If renameTo returns false, the record is left untouched and a failure
                        // toast is shown.
                        if (file.renameTo(newFile)) {
                            model.setAddress(newFile.getPath());
                            model.setFileName(newFile.getName());
                            // The title becomes the new file name followed by the
                            // AppPaths.getTempDirName() value.
                            model.setTitle(newFile.getName() + AppPaths.getTempDirName());

                            // A result of zero or less shows the same toast as a missing file,
                            // even though the file on disk has already been renamed at this point.
                            long result = LiteOrmHolder.getInstance().update(model, ConflictAlgorithm.Replace);
                            if (result > 0) {
                                ToastUtils.showLongToast(ConfigHelper.getInstance().getConfigValue(431));
                            } else {
                                ToastUtils.showLongToast(ConfigHelper.getInstance().getConfigValue(552));
                            }

                            if (hostActivity != null && hostActivity instanceof LocalMusicSearchActivity) {
                                ((LocalMusicSearchActivity) hostActivity).loadSongs();
                            }

                            // Lets EventBus subscribers react to the rename, in addition to the
                            // direct reload above.
                            org.greenrobot.eventbus.EventBus.getDefault().post(AppConstants.EVENT_FILE_RENAMED);
                        } else {
                            ToastUtils.showLongToast(ConfigHelper.getInstance().getConfigValue(552));
                        }
                    }

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
    }


    /**
     * Targets the imported DownloadService with action ACTION_STATUS_BROADCAST and extra
     * ACTION_RETRY. The extra key is EXTRA_KEY from the movieservice DownloadService class.
     */
    public void startPlayerService() {
        Intent serviceIntent = new Intent(activity, DownloadService.class);
        serviceIntent.setAction(DownloadService.ACTION_STATUS_BROADCAST);
        serviceIntent.putExtra(com.music.youngradiopro.downservice.
                movieservice.DownloadService.EXTRA_KEY, DownloadService.ACTION_RETRY);

        // From API 26 on, services must be started with startForegroundService, and the started
        // service then has to call startForeground within the platform's time limit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.startForegroundService(serviceIntent);
        } else {
            activity.startService(serviceIntent);
        }
    }

    /**
     * Same start path as startPlayerService, with ACTION_STOP_ALL as both the action and the extra
     * value.
     */
    public void startPlayerAction() {
        Intent serviceIntent = new Intent(activity, DownloadService.class);
        serviceIntent.setAction(DownloadService.ACTION_STOP_ALL);
        serviceIntent.putExtra(com.music.youngradiopro.downservice.
                movieservice.DownloadService.EXTRA_KEY, DownloadService.ACTION_STOP_ALL);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.startForegroundService(serviceIntent);
        } else {
            activity.startService(serviceIntent);
        }
    }


    public void showInfoDialog(SongListConfigBean model) {
        ActionMenuDialog popupDialog = new ActionMenuDialog(activity);
        popupDialog.setData(model);
        popupDialog.show();
    }


    /**
     * The primary action deletes and the secondary action renames. Both ignore the file and
     * position passed back and use the captured fileBean.
     */
    public void showMusicPopup(AaboBean config, final DownloadVideoBean fileBean,
                               final int position, int albumId) {

        FilePopupWindow musicPopup = new FilePopupWindow(config, activity,
                new File(fileBean.getAddress()), position, 1, albumId);
        musicPopup.setListener(new FilePopupWindow.FileActionListener() {
            @Override
            public void onPrimaryAction(File file, int pos) {
                deleteMusic(fileBean);
            }

            @Override
            public void onSecondaryAction(File file, int pos) {
                renameMusic(fileBean);
            }
        });
        musicPopup.show();
    }

    /**
     * The primary action renames, but only if the path reported by the dialog still exists. The
     * secondary action deletes, and the tertiary action does nothing.
     */
    public void showMusicDialog(CardBean config, final DownloadVideoBean fileBean,
                                int position, int albumId) {
        SongOptionsDialog musicDialog = new SongOptionsDialog(config, activity,
                fileBean, true, position, albumId);
        musicDialog.setListener(new SongOptionsDialog.SongActionListener() {
            @Override
            public void onPrimaryAction(String filePath) {
                File checkFile = new File(filePath);
                if (checkFile.exists()) {
                    renameMusic(fileBean);
                }
            }

            @Override
            public void onSecondaryAction(String filePath) {
                deleteMusic(fileBean);
            }

            @Override
            public void onTertiaryAction(String filePath) {
            }
        });

        // Prevents calling show on a dialog that is already showing.
        if (!musicDialog.isShowing()) {
            musicDialog.show();
        }
    }
}
