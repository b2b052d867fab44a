/*
 * Loads download records through DataManager, groups the finished ones into three named folders
 * for a DownloadView, and deletes selected records with their files after a confirmation dialog.
 * loadDownloads runs the query on io and hands each result, or null on error, to
 * buildDownloadGroups on the main thread. deleteDownloads removes each record and its parent
 * directory, then calls loadDownloads(false) so the list is rebuilt. The activity given at
 * construction supplies the context, and each public method returns early without it.
 */
package com.music.youngradiopro.mvp.presenters;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.LocalFolderBean;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.FileUtils;
import com.music.youngradiopro.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import views.DownloadView;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DownloadPresenter extends BasePresenter<DownloadView> {

    private Activity activity;
    public DownloadPresenter(Activity activity, DownloadView localMusicView) {
        super(localMusicView);
        this.activity = activity;
    }

    /**
     * Only entries with download status 8 are kept. Audio entries whose getVideofrom is not 2 go
     * to the audio group, audio entries with 2 go to the other group, and everything else goes to
     * the video group. For example, video A, audio B from source 1, audio C from source 2, and an
     * unfinished video D give video [A], audio [B] and other [C].
     */
    private void buildDownloadGroups(@Nullable List<DownloadVideoBean> downloads, boolean isRefresh) {
        List<LocalFolderBean> groups = new ArrayList<>();
        List<DownloadVideoBean> mVideos = new ArrayList<>();
        List<DownloadVideoBean> mAudios = new ArrayList<>();
        List<DownloadVideoBean> mOthers = new ArrayList<>();
        // Null or empty input produces an empty group list rather than three empty groups.
        if (downloads != null && downloads.size() > 0) {
            for (int i = 0; i < downloads.size(); i++) {
                if (downloads.get(i) != null && downloads.get(i).getDownStatus() == 8) {
                    if (downloads.get(i).isAudio()) {
                        if (downloads.get(i).getVideofrom() != 2) {
                            mAudios.add(downloads.get(i));
                        } else {
                            mOthers.add(downloads.get(i));
                        }
                    } else {
                        mVideos.add(downloads.get(i));
                    }
                }
            }
            LocalFolderBean muterVideo = new LocalFolderBean();
            muterVideo.setName(ConfigHelper.getInstance().getString(138));
            // Each group is reversed, so [A, B, C] from the source list is shown as [C, B, A].
            Collections.reverse(mVideos);
            muterVideo.setDvbList(mVideos);
            groups.add(muterVideo);

            LocalFolderBean audioGroup = new LocalFolderBean();
            audioGroup.setName(ConfigHelper.getInstance().getString(461));
            Collections.reverse(mAudios);
            audioGroup.setDvbList(mAudios);
            groups.add(audioGroup);

            LocalFolderBean other = new LocalFolderBean();
            other.setName(ConfigHelper.getInstance().getString(607));
            Collections.reverse(mOthers);
            other.setDvbList(mOthers);
            groups.add(other);
        }
        // The view may already be detached by the time the query finishes.
        if (view != null) {
            view.showSongs(groups);

            // Only refresh loads expand every group; the reload after a delete passes false.
            if (isRefresh) {
                view.expandAllGroups();
            }
        }


    }


    public void loadDownloads(final boolean isRefresh) {
        if (activity == null) return;
        // Registered through addSubscription so detachView cancels a pending query.
        addSubscription(DataManager.getInstance().getDownloads(activity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<DownloadVideoBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error is shown as an empty list.
                        buildDownloadGroups(null, isRefresh);
                    }

                    @Override
                    public void onNext(List<DownloadVideoBean> downloads) {
                        buildDownloadGroups(downloads, isRefresh);
                    }
                }));
    }

    /**
     * 删除下载的内容
     */
    public void deleteDownloads(final List<DownloadVideoBean> downloads) {
        if (activity == null) return;
        if (downloads != null && downloads.size() > 0) {
            for (int i = 0; i < downloads.size(); i++) {
                DownloadVideoBean download = downloads.get(i);
                // The record's address is treated as a file path, and its whole parent directory
                // is deleted, including anything else stored there.
                File fileVideo = new File(download.getAddress());
                // The record deletion is subscribed with no observer, so its result and errors are
                // not looked at here.
                DataManager.getInstance().deleteDownload(download).subscribe();

                FileUtils.deletePath(fileVideo.getParent());
            }
            // Reloads once, after every selected entry has been processed.
            loadDownloads(false);

        } else {
            // An empty selection shows a toast instead of deleting anything.
            ToastUtil.show(activity, ConfigHelper.getInstance().getString(372));
        }
    }

    /**
     * Only the positive button calls deleteDownloads, while the negative button has no listener
     * and just closes the dialog.
     */
    public void confirmDelete(List<DownloadVideoBean> downloads) {
        if (activity == null) return;
        if (downloads != null && downloads.size() > 0) {
            AlertDialog ad = new AlertDialog.Builder(activity)
                    .setTitle(ConfigHelper.getInstance().getString(664))
                    .setMessage(ConfigHelper.getInstance().getString(644))
                    .setPositiveButton(ConfigHelper.getInstance().getString(598), new DialogInterface
                            .OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            deleteDownloads(downloads);
                        }
                    })
                    .setNegativeButton(ConfigHelper.getInstance().getString(589), null)
                    .show();
            // The colours are set after show() because getButton returns null until the dialog has
            // been created.
            ad.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            ad.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
        } else {
            ToastUtil.show(activity, ConfigHelper.getInstance().getString(372));
        }
    }





}
