/*
 * Presenter behind the download list screen: it turns stored download records into list sections
 * or playable song entries, orders them by file time or name, and handles the per-item menus that
 * rename a downloaded file or delete it along with its record. Deletions run the database and disk
 * work on a background thread via ThreadUtils, then show a toast on the UI thread and post
 * EVENT_DOWNLOAD_CHANGED on the EventBus so listeners can refresh. Starting or stopping all
 * downloads is not done here but by sending an action Intent to DownloadService. The rename flow
 * keeps state in the prefix field between opening the input dialog and its confirm callback.
 */
package com.music.youngradiopro.mvc.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import analytics.ThreadUtils;
import analytics.ToastUtils;
import app.dialog.ActionMenuDialog;
import com.music.youngradiopro.data.bean.CardBean;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.LocalSong;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.downservice.DownloadService;
import com.music.youngradiopro.mvc.model.SongListConfigBean;
import com.music.youngradiopro.mvc.model.DownPageBean;
import com.music.youngradiopro.mvc.model.DownPageItemBean;
import com.music.youngradiopro.ui.dialogs.SongOptionsDialog;
import com.music.youngradiopro.ui.popwindow.FilePopupWindow;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.DialogHelper;
import com.music.youngradiopro.util.FileUtils;
import com.music.youngradiopro.util.StoragePaths;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DownloadListPresenter {

    /**
     * Host screen, used as the Context for every dialog, popup window and service Intent this
     * presenter creates.
     */
    private Activity activity;

    /**
     * Leading part of the file name that is held out of the rename input box and put back on
     * confirm; written by renameFile and read later in its dialog callback, so it always holds the
     * value from the most recent renameFile call.
     */
    private String prefix;

    public DownloadListPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Removes the record and its download folder off the main thread, then shows a success or
     * failure toast on the UI thread depending on whether the folder deletion reported success,
     * and notifies listeners either way.
     */
    public void deleteWithFile(final DownloadVideoBean bean) {


        ThreadUtils.scheduleNow(new Runnable() {

            @Override
            public void run() {
                LiteOrmHolder.getInstance().delete(bean);

                LiteOrmHolder.getInstance().delete(new WhereBuilder(DownloadVideoBean.class, "", new String[]{"" + bean.getId()}));

                String address = bean.getAddress();
                File file = new File(address);

                // The whole parent folder is deleted, not only the file: for an address
                // /a/b/song.mp3 the folder /a/b and everything in it is removed.
                String folderName = file.getParent();
                final boolean delete = FileUtils.deletePath(folderName);

                ThreadUtils.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {


                        if (delete) {

                            ToastUtils.showLongToast(ConfigHelper.getInstance().getConfigValue(579));
                        } else {

                            ToastUtils.showLongToast(ConfigHelper.getInstance().getConfigValue(543));

                        }

                        // Posted after either outcome, so list screens reload and no longer show
                        // the row, which is already gone from the database.
                        EventBus.getDefault().post(Constants.EVENT_DOWNLOAD_CHANGED);


                    }
                });


            }
        });


    }

    /**
     * Builds one LocalSong per download bean, in the same order as the input, copying file name,
     * path, video id and id so the downloads can be handled as a song list.
     */
    public List<LocalSong> toTaskList(List<DownloadVideoBean> localFiles) {

        List<LocalSong> result = new ArrayList<>();

        for (int i = 0; i < localFiles.size(); i++) {

            LocalSong song = new LocalSong();

            DownloadVideoBean bean = localFiles.get(i);
            song.setFileName(bean.getFileName());
            song.setAbsPath(bean.getAddress());
            song.setMusicId(bean.getYoutubeId());
            song.setnId((int) bean.getId());
            result.add(song);


        }
        return result;
    }

    /**
     * Deletes a record without any user feedback or change event. The disk part runs synchronously
     * on the caller's thread against a path formed from the stored address plus the value returned
     * by ConfigHelper.decryptAes, and its parent folder is removed only if that path exists.
     */
    public void deleteRecord(final DownloadVideoBean bean) {

        // Any exception from the disk step is swallowed so the database removal below still runs.
        try {

            String name = bean.getAddress() + ConfigHelper.decryptAes("", "");

            File file = new File(name);
            if (file.exists()) {

                String folderName = file.getParent();

                FileUtils.deletePath(folderName);
            }

        } catch (Exception ex) {

        }


        // Database removal is moved to a background thread; it may finish after this method
        // returns.
        ThreadUtils.scheduleNow(new Runnable() {

            @Override
            public void run() {
                LiteOrmHolder.getInstance().delete(bean);

                LiteOrmHolder.getInstance().delete(new WhereBuilder(DownloadVideoBean.class, "", new String[]{"" + bean.getId()}));


            }
        });
    }

    /**
     * Opens the per-song options dialog: the primary action renames, the secondary action deletes
     * the record with its folder, and the tertiary action does nothing here.
     */
    public void showEditDialog(CardBean pageParam, final DownloadVideoBean bean, int segment_type, int position) {

        SongOptionsDialog optionsDialog = new SongOptionsDialog(pageParam, activity, bean, true, segment_type, position);
        optionsDialog.setListener(new SongOptionsDialog.SongActionListener() {
            @Override
            public void onPrimaryAction(String path) {

                // Rename is offered only while the file at the path the dialog hands back still
                // exists; otherwise the tap has no effect.
                File file = new File(path);
                if (file.exists()) {

                    renameFile(bean);

                }

            }

            @Override
            public void onTertiaryAction(String path) {

            }

            @Override
            public void onSecondaryAction(String path) {

                deleteWithFile(bean);


            }
        });

        if (!optionsDialog.isShowing()) {

            optionsDialog.show();
        }


    }

    /**
     * Shows an action menu dialog filled from the given menu description.
     */
    public void showInfoDialog(SongListConfigBean menuInfoBean) {

        ActionMenuDialog menuDialog = new ActionMenuDialog(activity);
        menuDialog.setData(menuInfoBean);
        menuDialog.show();
    }

    /**
     * Asks for a new name and renames the file on disk, keeping its folder, extension and a
     * held-back leading part, then stores the new path, name and title in the database record. A
     * missing file is reported with a toast and no dialog opens.
     */
    public void renameFile(final DownloadVideoBean bean) {

        final File file = new File(bean.getAddress());

        if (!file.exists()) {

            ToastUtils.showLongToast(ConfigHelper.getInstance().getConfigValue(552));
            return;
        }

        String name = file.getName();

        // Split at the last dot: song.mp3 gives base song and suffix .mp3; with no dot the whole
        // name is the base and the suffix is empty.
        int dot = name.lastIndexOf(".");
        if (dot < 0) dot = name.length();

        String prefixAndsuffix = name.substring(0, dot);

        String suffix = name.substring(dot);

        final File parentFile = file.getParentFile();

        // Reset before each rename so a leading part kept by an earlier call cannot be joined onto
        // this file's new name.
        prefix = "";

        // When the condition matches and the base is long enough, the first part of the base moves
        // into prefix and only the remainder is shown for editing, so the user cannot change that
        // leading part.
        if (prefixAndsuffix != null && !TextUtils.isEmpty(prefixAndsuffix)) {

            if (prefixAndsuffix.contains("")) {

                int index = prefixAndsuffix.indexOf("") + 4;

                if (prefixAndsuffix.length() > index) {

                    prefix = prefixAndsuffix.substring(0, index);

                    prefixAndsuffix = prefixAndsuffix.substring(index, prefixAndsuffix.length());
                }


            }
        }

        final String finalSuffix = suffix;

        DialogHelper.showInputDialog(activity, ConfigHelper.getInstance().getConfigValue(535), prefixAndsuffix,
                ConfigHelper.getInstance().getConfigValue(598),
                ConfigHelper.getInstance().getConfigValue(589), new DialogHelper.OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String text) {

                        // Checked again because the file may have been removed while the input
                        // dialog was open.
                        if (!file.exists()) {

                            ToastUtils.showLongToast(ConfigHelper.getInstance().getConfigValue(552));
                            return;

                        }

                        // New name is prefix + typed text + original suffix in the same folder, so
                        // the extension cannot be lost through the dialog.
                        File newFile = new File(parentFile,
                                prefix + text + finalSuffix);

                        if (file.renameTo(newFile)) {

                            bean.setAddress(newFile.getPath());
                            bean.setFileName(newFile.getName());


                            bean.setTitle(newFile.getName() + StoragePaths.getTempDirName());

                            // Replace conflict handling overwrites the existing row; a returned
                            // count of 0 or less shows the failure toast even though the file on
                            // disk was already renamed.
                            long record = LiteOrmHolder.getInstance().update(bean, ConflictAlgorithm.Replace);

                            if (record > 0) {

                                ToastUtils.showLongToast(ConfigHelper.getInstance().getConfigValue(431));
                            } else {

                                ToastUtils.showLongToast(ConfigHelper.getInstance().getConfigValue(552));

                            }
                            // Sent after every successful disk rename, whatever the database
                            // result, so the list reflects the file's new name.
                            EventBus.getDefault().post(Constants.EVENT_DOWNLOAD_CHANGED);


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
     * Opens the file popup for a download; here the primary action deletes and the secondary
     * renames, the reverse of the options dialog in showEditDialog.
     */
    public void showFileDialog(CardBean pageParam, final DownloadVideoBean bean, int segment_type, int position) {

        FilePopupWindow window = new FilePopupWindow(pageParam, activity, new File(bean.getAddress()), segment_type, 1, position);

        window.setListener(new FilePopupWindow.FileActionListener() {
            @Override
            public void onPrimaryAction(File file, int segment_type) {

                deleteWithFile(bean);

            }

            @Override
            public void onSecondaryAction(File file, int segment_type) {

                renameFile(bean);

            }

        });

        window.show();

    }


    /**
     * Asks DownloadService to retry all downloads by sending ACTION_RETRY as the extra on a
     * status-broadcast Intent.
     */
    public void startAllTasks() {

        Intent intent = new Intent(activity, DownloadService.class);

        intent.setAction(DownloadService.ACTION_STATUS_BROADCAST);

        intent.putExtra(com.music.youngradiopro.downservice.movieservice.DownloadService.EXTRA_KEY, DownloadService.ACTION_RETRY);

        // From Android 8.0 a background app must use startForegroundService, and the service then
        // has to call startForeground shortly after, or the system stops it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            activity.startForegroundService(intent);

        } else {

            activity.startService(intent);
        }
    }


    /**
     * Asks DownloadService to stop every task, sending ACTION_STOP_ALL as both the Intent action
     * and the extra.
     */
    public void stopAllTasks() {

        Intent intent = new Intent(activity, DownloadService.class);

        intent.setAction(DownloadService.ACTION_STOP_ALL);

        intent.putExtra(com.music.youngradiopro.downservice.movieservice.DownloadService.EXTRA_KEY, DownloadService.ACTION_STOP_ALL);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            activity.startForegroundService(intent);

        } else {

            activity.startService(intent);
        }
    }

    /**
     * Splits records into three list sections and always returns exactly three, in the order
     * videos, audio, split, even when a section is empty. For example, records {video, audio with
     * videofrom 2, audio with videofrom 1} give sections of sizes 1, 1 and 1 in that order.
     */
    public List<DownPageBean> groupByType(List<DownloadVideoBean> list) {

        List<DownPageBean> result = new ArrayList<>();

        List<DownloadVideoBean> videos = new ArrayList<>();
        List<DownloadVideoBean> muisc = new ArrayList<>();

        List<DownloadVideoBean> splits = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {

            DownloadVideoBean bean = list.get(i);

            // Non-audio records go to videos; audio records go to splits only when videofrom is 2,
            // and to the audio section for any other value.
            if (bean.isAudio) {

                if (bean.videofrom == 2) {

                    splits.add(bean);

                } else {

                    muisc.add(bean);
                }

            } else {

                videos.add(bean);
            }

        }

        DownPageBean multi_pageBean = buildGroup(videos, ConfigHelper.getInstance().getConfigValue(138));


        DownPageBean muisc_pageBean = buildGroup(muisc, ConfigHelper.getInstance().getConfigValue(461));

        DownPageBean splits_pageBean = buildGroup(splits, ConfigHelper.getInstance().getConfigValue(607));

        result.add(multi_pageBean);


        result.add(muisc_pageBean);

        result.add(splits_pageBean);


        return result;
    }

    /**
     * Wraps each record in an item bean and builds one download-file section with the given title;
     * an empty input gives a titled section with no items.
     */
    private DownPageBean buildGroup(List<DownloadVideoBean> items, String title) {

        List<DownPageItemBean> childs = new ArrayList<>();

        for (DownloadVideoBean bean : items) {

            DownPageItemBean childItem = new DownPageItemBean();

            childItem.downVideoBean = bean;
            childs.add(childItem);

        }

        DownPageBean group = new DownPageBean();
        group.viewType = DownPageBean.TYPE_DOWNFILE;

        group.name = title;
        group.downPageItemList = childs;
        return group;

    }

    /**
     * Sorts the list in place: 101 orders by file modification time, 102 by file name, and any
     * other value leaves the list unchanged.
     */
    public void sortLocal(int type, List<DownloadVideoBean> list) {

        if (type == 101) {

            sortByModifiedTime(list);

        } else if (type == 102) {

            sortByFileName(list);


        }

    }


    /**
     * Reorders in place: entries whose file reports a modification time of 0, which File returns
     * for a path that does not exist, come first in reversed original order, then the rest newest
     * first. Example: A(no file), B(time 5), C(no file), D(time 9) becomes C, A, D, B.
     */
    private void sortByModifiedTime(List<DownloadVideoBean> list) {

        List<DownloadVideoBean> not_time = new ArrayList<>();

        List<DownloadVideoBean> with_time = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {

            DownloadVideoBean file = list.get(i);

            String path = file.getAddress();

            if (TextUtils.isEmpty(path)) {

                path = "";
            }

            // An empty or null path is mapped to an empty one before building the File, so such
            // entries land in the zero-time group.
            File f = new File(path);

            if (f.lastModified() == 0) {

                not_time.add(file);

            } else {

                with_time.add(file);
            }

        }

        Collections.sort(with_time, new Comparator<DownloadVideoBean>() {
            @Override
            public int compare(DownloadVideoBean lhs, DownloadVideoBean rhs) {


                File file1 = new File(lhs.getAddress());
                File file2 = new File(rhs.getAddress());

                long d1 = file1.lastModified();
                long d2 = file2.lastModified();

                // Larger timestamps sort first, giving newest-first order; equal times keep their
                // relative order because Collections.sort is stable.
                if (d1 > d2)
                    return -1;
                else if (d1 < d2)
                    return 1;
                else
                    return 0;
            }
        });

        Collections.reverse(not_time);

        list.clear();
        list.addAll(not_time);
        list.addAll(with_time);

    }


    /**
     * Reorders in place: entries with an empty or null file name come first in reversed original
     * order, then the rest in case-insensitive ascending order. Example: b.mp3, (empty), A.mp3
     * becomes (empty), A.mp3, b.mp3.
     */
    private void sortByFileName(List<DownloadVideoBean> list) {

        List<DownloadVideoBean> not_firstChar = new ArrayList<>();

        List<DownloadVideoBean> with_firstChar = new ArrayList<>();

        for (DownloadVideoBean com : list) {

            String firstChar = com.getFileName();

            if (TextUtils.isEmpty(firstChar)) {


                not_firstChar.add(com);

            } else {

                with_firstChar.add(com);

            }

        }

        Collections.sort(with_firstChar, new Comparator<DownloadVideoBean>() {
            @Override
            public int compare(DownloadVideoBean lhs, DownloadVideoBean rhs) {

                String d1 = lhs.getFileName();

                String d2 = rhs.getFileName();

                // Lowercasing both names makes A.mp3 and a.mp3 compare equal, so they keep their
                // input order under the stable sort.
                String s1 = d1.toLowerCase();

                String s2 = d2.toLowerCase();

                int result = s1.compareTo(s2);

                if (result > 0)
                    return 1;
                else if (result < 0)
                    return -1;
                else
                    return 0;
            }
        });

        Collections.reverse(not_firstChar);


        list.clear();
        list.addAll(not_firstChar);
        list.addAll(with_firstChar);

    }


    /**
     * Same two orderings as sortLocal, but for LocalSong entries using their absolute path and
     * file name: 101 puts missing-time entries first, reversed, then newest first; 102 puts
     * nameless entries first, reversed, then names case-insensitively ascending; other values do
     * nothing.
     */
    public void sortTasks(int type, List<LocalSong> list) {

        if (type == 101) {

            List<LocalSong> not_time = new ArrayList<>();

            List<LocalSong> with_time = new ArrayList<>();

            for (int i = 0; i < list.size(); i++) {

                LocalSong file = list.get(i);

                String path = file.getAbsPath();

                if (TextUtils.isEmpty(path)) {

                    path = "";
                }

                File f = new File(path);

                if (f.lastModified() == 0) {

                    not_time.add(file);

                } else {

                    with_time.add(file);
                }

            }

            Collections.sort(with_time, new Comparator<LocalSong>() {
                @Override
                public int compare(LocalSong lhs, LocalSong rhs) {


                    File file1 = new File(lhs.getAbsPath());
                    File file2 = new File(rhs.getAbsPath());

                    long d1 = file1.lastModified();
                    long d2 = file2.lastModified();

                    if (d1 > d2)
                        return -1;
                    else if (d1 < d2)
                        return 1;
                    else
                        return 0;
                }
            });

            Collections.reverse(not_time);

            list.clear();
            list.addAll(not_time);
            list.addAll(with_time);
        } else if (type == 102) {

            List<LocalSong> not_firstChar = new ArrayList<>();

            List<LocalSong> with_firstChar = new ArrayList<>();

            for (LocalSong com : list) {

                String firstChar = com.getFileName();

                if (TextUtils.isEmpty(firstChar)) {


                    not_firstChar.add(com);

                } else {

                    with_firstChar.add(com);

                }

            }

            Collections.sort(with_firstChar, new Comparator<LocalSong>() {
                @Override
                public int compare(LocalSong lhs, LocalSong rhs) {

                    String d1 = lhs.getFileName();

                    String d2 = rhs.getFileName();

                    String s1 = d1.toLowerCase();

                    String s2 = d2.toLowerCase();

                    int result = s1.compareTo(s2);

                    if (result > 0)
                        return 1;
                    else if (result < 0)
                        return -1;
                    else
                        return 0;
                }
            });

            Collections.reverse(not_firstChar);


            list.clear();
            list.addAll(not_firstChar);
            list.addAll(with_firstChar);

        }


    }


}
