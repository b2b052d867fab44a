/*
 * Manages the download page. It starts or stops every download through DownloadFileService,
 * reorders downloaded items and local songs by file date or by name, and groups downloads into
 * page sections for display. The item menus (AudioOperateDialog and LocalOperatePopWindow) send
 * their delete and rename choices back to deleteAbsEntity and renameAbsEntity. Those methods
 * change both the files on disk and the LiteOrm rows, then post Constants.ON_DL_LISTBACK on
 * EventBus so listeners can reload. The Activity given to the constructor is the Context for every
 * service start, dialog and pop window, and the youtbId field is shared between renameAbsEntity
 * and its dialog's confirm callback.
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
import com.music.youngradiopro.mvc.model.DownPageItemBean;
import com.music.youngradiopro.mvc.model.DownPageBean;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 逻辑层
 *
 */
public class DownLoadPagePresenter {
    /**
     * Host activity, used as the Context for starting DownloadFileService and as the owner of
     * every dialog and pop window created here.
     */
    private Activity context;
    /**
     * Name prefix that renameAbsEntity splits off and the confirm callback puts back in front of
     * the user's text. It is reset at every rename, so it always belongs to the latest call.
     */
    private String    youtbId;

    public DownLoadPagePresenter(Activity context) {
        this.context = context;
    }

    /**
     * Asks DownloadFileService to start every download, using ACTION_ALL_START2 as the intent
     * action and ACTION_ALL_START as the MYDLOADTYPE extra.
     */
    public void sendAllStart() {
        Intent service = new Intent(context, DownloadFileService.class);
        service.setAction(DownloadFileService.ACTION_ALL_START2);
        service.putExtra(DownloadFileService.MYDLOADTYPE, DownloadFileService.ACTION_ALL_START);
        // From Android 8.0 (O), a service started while the app may be in the background must go
        // through startForegroundService. The service then has to call startForeground promptly or
        // the system stops it. Older versions use plain startService.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)) {
            context.startForegroundService(service);
        } else {
            context.startService(service);
        }
    }

    /**
     * Asks the service to stop every download, with ACTION_ALL_STOP as both the action and the
     * MYDLOADTYPE extra. It is launched the same way as sendAllStart.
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
     * Reorders downItems in place. Items with a null or empty file name come first, in the reverse
     * of their incoming order, followed by the named items sorted by name in ascending order.
     * Example: names "b", null, "A", "" become "", null, "A", "b".
     */
    private void sortDownFilesByName(List<DownloadVideoBean> downItems) {
        List<DownloadVideoBean> dis1 = new ArrayList<>();
        List<DownloadVideoBean> dis2 = new ArrayList<>();
        // Splitting the list first keeps the comparator from ever calling toLowerCase on a null
        // name.
        for (DownloadVideoBean s : downItems) {
            if (TextUtils.isEmpty(s.getFileName())) {
                dis2.add(s);
            } else {
                dis1.add(s);
            }
        }
        Collections.sort(dis1, new Comparator<DownloadVideoBean>() {
            public int compare(DownloadVideoBean arg0, DownloadVideoBean arg1) {
                String name_1 = arg0.getFileName(), name_2 = arg1.getFileName();
                // The compareTo distance is collapsed to -1, 0 or 1. Names that are equal ignoring
                // case keep their relative order, because Collections.sort is stable.
                int result = name_1.toLowerCase().compareTo(name_2.toLowerCase());//不区分大小写 
                if (result > 0) {
                    return 1;
                } else if (result < 0) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        Collections.reverse(dis2);
        // The list is cleared and refilled instead of replaced, so every holder of this same list
        // object sees the new order.
        downItems.clear();
        downItems.addAll(dis2);
        downItems.addAll(dis1);
    }


    /**
     * Chooses the sort by code: 101 sorts by file modification time and 102 sorts by name. Any
     * other code leaves the list untouched, and both sorts reorder the caller's list in place.
     */
    public void sortDownFiles(int typeIn, List<DownloadVideoBean> downItems) {
        if (typeIn == 101) {
            sortDownFilesByDate(downItems);
        } else if (typeIn == 102) {
            sortDownFilesByName(downItems);
        }
    }

    /**
     * Applies the same two orderings as sortDownFiles to LocalSong objects, using each song's
     * absolute path and file name. Code 101 puts songs with no usable file time in front, then the
     * rest newest first. Code 102 puts unnamed songs in front, then the rest by name ignoring
     * case. Other codes do nothing.
     */
    public void sortLocalSongs(int typeIn, List<LocalSong> localSongs) {
        if (typeIn == 101) {
            List<LocalSong> songs1 = new ArrayList<>();
            List<LocalSong> songs2 = new ArrayList<>();
            for (LocalSong s : localSongs) {
                String path = s.getAbsPath();
                // A null or empty path is replaced so that new File never receives null.
                if (TextUtils.isEmpty(path)) {
                    path = "";
                }
                File file = new File(path);
                // File.lastModified returns 0 when the file is missing or cannot be read. Such
                // songs go into the front group and never reach the comparator.
                if (file.lastModified() == 0) {
                    songs2.add(s);
                } else {
                    songs1.add(s);
                }
            }
            Collections.sort(songs1, new Comparator<LocalSong>() {
                public int compare(LocalSong arg0, LocalSong arg1) {
                    String path_1 = arg0.getAbsPath(), path_2 = arg1.getAbsPath();
                    long times_1 = new File(path_1).lastModified();
                    long times_2 = new File(path_2).lastModified();
                    // Larger times sort first, so the newest file leads. Example: times 300, 100,
                    // 200 sort to 300, 200, 100.
                    if (times_1 > times_2) {
                        return -1;
                    } else if (times_1 < times_2) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });
            // Songs with no usable time are placed before the sorted ones, in the reverse of their
            // original order.
            Collections.reverse(songs2);
            localSongs.clear();
            localSongs.addAll(songs2);
            localSongs.addAll(songs1);
        } else if (typeIn == 102) {
            List<LocalSong> songs1 = new ArrayList<>();
            List<LocalSong> songs2 = new ArrayList<>();
            for (LocalSong s : localSongs) {
                if (TextUtils.isEmpty(s.getFileName())) {
                    songs2.add(s);
                } else {
                    songs1.add(s);
                }
            }
            Collections.sort(songs1, new Comparator<LocalSong>() {
                public int compare(LocalSong arg0, LocalSong arg1) {
                    String name_1 = arg0.getFileName(), name_2 = arg1.getFileName();
                    int result = name_1.toLowerCase().compareTo(name_2.toLowerCase());//不区分大小写 
                    if (result > 0) {
                        return 1;
                    } else if (result < 0) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });
            Collections.reverse(songs2);
            localSongs.clear();
            localSongs.addAll(songs2);
            localSongs.addAll(songs1);
        }
    }

    /**
     * Removes a download task. The folder that holds the task's file is deleted right away on the
     * calling thread, then the LiteOrm row is deleted through ThreadUtil.runSubThread. Any
     * exception from the file step is swallowed, so the database delete still runs.
     */
    public void removeOneDownTask(final DownloadVideoBean downItem) {
        try {
            File file = new File(downItem.getAddress() + LanguageStringUtils.myDecryptNB(new byte[] {
            }, new byte[] {
            }));
            if (file.exists()) {
                // deleteFolder receives the parent directory, so everything beside the file in
                // that folder is deleted too.
                FileUtils.deleteFolder(file.getParent());
            }

        } catch (Exception e) {
        }
        ThreadUtil.runSubThread(new Runnable() {
            @Override
            public void run() {
                // The row is deleted twice over: once by entity, then through a WhereBuilder that
                // carries the item's id as its argument.
                LiteOrmHelper.getInstance().delete(downItem);
                LiteOrmHelper.getInstance().delete(new WhereBuilder(DownloadVideoBean.class, "", new String[] {
                        downItem.getId() + ""
                }));
            }
        });
    }

    /**
     * Deletes a finished download chosen from the item menus. On the ThreadUtil sub-thread the
     * LiteOrm row is removed first, then the folder holding the file. The folder result then picks
     * the toast on the UI thread (string 579 on success, 543 on failure), and
     * Constants.ON_DL_LISTBACK is posted in both cases. The row is gone even when the folder could
     * not be removed.
     */
    public void deleteAbsEntity(final DownloadVideoBean downItem) {
        ThreadUtil.runSubThread(new Runnable() {
            @Override
            public void run() {
                LiteOrmHelper.getInstance().delete(downItem);
                LiteOrmHelper.getInstance().delete(new WhereBuilder(DownloadVideoBean.class, "", new String[] {
                        downItem.getId() + ""
                }));
                String absPath = downItem.getAddress();
                // new File(absPath) needs a non-null address. getParent gives the containing
                // directory, which is deleted whole.
                final boolean result = FileUtils.deleteFolder(new File(absPath).getParent());
                // The toast and the EventBus post are handed to ThreadUtil.runUIThread instead of
                // running on the worker.
                ThreadUtil.runUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result) {
                            ToastUtil.showLongToast(LanguageStringUtils.newInstance().getMyString(579));
                        } else {
                            ToastUtil.showLongToast(LanguageStringUtils.newInstance().getMyString(543));
                        }
                        EventBus.getDefault().post(Constants.ON_DL_LISTBACK);
                    }
                });
            }
        });
    }

    /**
     * Renames a download's file after the user edits its name in a dialog. The file must exist
     * when this method is called; otherwise toast 552 is shown and no dialog opens. Only the part
     * of the name before the extension is offered for editing, and the extension and any split-off
     * prefix are reattached on confirm.
     */
    public void renameAbsEntity(final DownloadVideoBean downItem) {
        final File oldFile = new File(downItem.getAddress());
        if (!oldFile.exists()) {
            ToastUtil.showLongToast(LanguageStringUtils.newInstance().getMyString(552));
            return;
        }
        String fileName = oldFile.getName();
        // The file name must contain a dot. The text before the last dot becomes editable and
        // suffix keeps the dot, so "track.mp3" gives "track" and ".mp3".
        int dotIndex = fileName.lastIndexOf(".");
        String name = fileName.substring(0, dotIndex);
        final String suffix = fileName.substring(dotIndex);
        final File parent = oldFile.getParentFile();
        // Reset for each call so that a prefix taken from an earlier file is never reused.
        youtbId = "";
        if (name != null && !TextUtils.isEmpty(name)) {
            // When the marker occurs and the name is longer than its index plus four, the leading
            // part up to that point goes into youtbId. Only the remainder is shown for editing, so
            // a rename keeps the prefix.
            if (name.contains("")) {
                int indexId = name.indexOf("") + 4;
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
                // The file is checked again because it may have been deleted or moved while the
                // dialog was open.
                if (oldFile.exists()) {
                    // Example: youtbId "ab12", typed text "song" and suffix ".mp3" produce
                    // "ab12song.mp3" in the original folder.
                    final File newFile = new File(parent, youtbId + cotent + suffix);
                    if (oldFile.renameTo(newFile)) {
                        // After a successful rename, the bean's address, file name and title are
                        // updated, the title being the name plus Config.getSuffTemp(). The bean is
                        // then written with ConflictAlgorithm.Replace. A positive row count shows
                        // toast 431, otherwise 552, and in both cases the file keeps its new name.
                        downItem.setAddress(newFile.getPath());
                        downItem.setFileName(newFile.getName());
                        downItem.setTitle(newFile.getName() + Config.getSuffTemp());
                        long result = LiteOrmHelper.getInstance().update(downItem, ConflictAlgorithm.Replace);
                        if (result > 0) {
                            ToastUtil.showLongToast(LanguageStringUtils.newInstance().getMyString(431));
                        } else {
                            ToastUtil.showLongToast(LanguageStringUtils.newInstance().getMyString(552));
                        }
                        // Posted whenever the rename on disk succeeded, even if the database
                        // update did not.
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
     * Reorders downItems in place by the modification time of each item's file, newest first.
     * Items whose file time is 0 (no path, or a missing or unreadable file) go in front, in the
     * reverse of their incoming order. Example: times a=0, b=50, c=0, d=90 give c, a, d, b.
     */
    private void sortDownFilesByDate(List<DownloadVideoBean> downItems) {

        List<DownloadVideoBean> dis1 = new ArrayList<>();
        List<DownloadVideoBean> dis2 = new ArrayList<>();
        for (int i = 0; i < downItems.size(); i++) {
            DownloadVideoBean downItem = downItems.get(i);
            String path = downItem.getAddress();
            if (TextUtils.isEmpty(path)) {
                path = "";
            }
            File file = new File(path);
            if (file.lastModified() == 0) {
                dis2.add(downItem);
            } else {
                dis1.add(downItem);
            }
        }
        Collections.sort(dis1, new Comparator<DownloadVideoBean>() {
            public int compare(DownloadVideoBean arg0, DownloadVideoBean arg1) {
                String path_1 = arg0.getAddress(), path_2 = arg1.getAddress();
                // File times are read from disk on every comparison rather than once per item.
                long times_1 = new File(path_1).lastModified();
                long times_2 = new File(path_2).lastModified();
                if (times_1 > times_2) {
                    return -1;
                } else if (times_1 < times_2) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        Collections.reverse(dis2);
        downItems.clear();
        downItems.addAll(dis2);
        downItems.addAll(dis1);
    }

    /**
     * Wraps each download in a DownPageItemBean and returns one TYPE_DOWNFILE section titled name.
     * An empty videos list gives a section with an empty item list.
     */
    private DownPageBean getDownPageBean(List<DownloadVideoBean> videos, String name) {
        List<DownPageItemBean> list = new ArrayList<>();
        for (DownloadVideoBean s : videos) {
            DownPageItemBean downPageItem = new DownPageItemBean();
            downPageItem.downVideoBean = s;
            list.add(downPageItem);
        }


        DownPageBean downPageBean = new DownPageBean();
        downPageBean.viewType = DownPageBean.TYPE_DOWNFILE;
        downPageBean.name = name;
        downPageBean.downPageItemList = list;
        return downPageBean;
    }

    /**
     * Splits downloads into page sections by isAudio. Exactly two sections come back, even when
     * empty: videos first (title string 138), then audio items whose videofrom is not 2 (title
     * string 461). Audio items with videofrom 2 appear in neither section.
     */
    public List<DownPageBean> tidyDownFiles(List<DownloadVideoBean> downList) {
        List<DownPageBean> downPageBeanList = new ArrayList<>();
        List<DownloadVideoBean> videos = new ArrayList<>();
        List<DownloadVideoBean> musics1 = new ArrayList<>();
        List<DownloadVideoBean> musics2 = new ArrayList<>();
        for (DownloadVideoBean s : downList) {
            if (s.isAudio) {
                if (s.videofrom == 2) {
                    musics2.add(s);
                } else {
                    musics1.add(s);
                }
            } else {
                videos.add(s);
            }
        }
        DownPageBean videoPageBean = getDownPageBean(videos, LanguageStringUtils.newInstance().getMyString(138));
        DownPageBean music1PageBean = getDownPageBean(musics1, LanguageStringUtils.newInstance().getMyString(461));
        downPageBeanList.add(videoPageBean);
        downPageBeanList.add(music1PageBean);
        return downPageBeanList;
    }

    /**
     * Opens the audio operations dialog for one download. Delete always calls deleteAbsEntity,
     * while rename calls renameAbsEntity only if the path the dialog reports still exists. Both
     * act on downItem, not on the reported path.
     */
    public void showAudioDialog(DialogHost fragment, final DownloadVideoBean downItem, final int type, int videofrom) {
        AudioOperateDialog menuDialog = new AudioOperateDialog(fragment, context, downItem, true, type, videofrom);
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
        // The new dialog is shown only if it is not already showing.
        if (!menuDialog.isShowing()) {
            menuDialog.show();
        }
    }


    /**
     * Pop-window form of the same menu, built on the item's file. Here the context parameter is
     * the DialogHost, while this.context is the Activity. Delete and rename go straight to
     * deleteAbsEntity and renameAbsEntity and ignore the file and position passed back.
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
     * Converts downloads into LocalSong objects one for one, keeping their order. It copies the
     * file name, uses the address as the absolute path, the YouTube id as the music id and the
     * database id as nId.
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
     * A new EditMoreDialog is built, seeded with editMoreData and shown on every call.
     */
    public void showEditMoreDialog(EditMoreData editMoreData) {
        EditMoreDialog editMoreDialog = new EditMoreDialog(context);
        editMoreDialog.setCacheData(editMoreData);
        editMoreDialog.show();
    }
}
