/*
 * Presenter for local-file list fragments that deletes a batch of download records after the user
 * confirms. Confirmation leads to removeAll, which shows a loading dialog, deletes the database
 * rows and each record's parent folder on a background thread, and when asked also sends the batch
 * to DownloadService as ACTION_DELETE_ALL. It then dismisses the loading dialog and, on the UI
 * thread, reloads the hosting fragment by checking its concrete type. The helpers that turn
 * records into DownloadInfo objects prepare the data sent to the service.
 */
package com.music.youngradiopro.mvc.presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.litesuits.orm.db.assit.WhereBuilder;
import com.music.youngradiopro.R;
import analytics.ThreadUtils;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.downservice.DownloadInfo;
import com.music.youngradiopro.downservice.DownloadService;
import com.music.youngradiopro.mvc.fragment.BaseFragment;
import com.music.youngradiopro.mvc.fragment.ExportTrackFragment;
import com.music.youngradiopro.mvc.fragment.LocalSongsFragment;
import com.music.youngradiopro.mvc.fragment.SavedTrackFragment;
import com.music.youngradiopro.mvc.fragment.SelectTrackFragment;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.FileUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LocalFilePresenter {

    /**
     * Used to build dialogs and to start DownloadService.
     */
    private Context context;
    /**
     * Fragment to reload after a delete; only the four fragment types checked in removeAll are
     * refreshed.
     */
    private BaseFragment fragment;

    public LocalFilePresenter(Context context, BaseFragment fragment) {

        this.context = context;
        this.fragment = fragment;

    }

    /**
     * Shows a confirm dialog and runs removeAll only on the positive button; the negative button
     * just closes it.
     */
    public void confirmDelete(final List<DownloadVideoBean> beans, final boolean removeFile) {

        AlertDialog alertDialog = new AlertDialog.Builder(context).setTitle(ConfigHelper.getInstance().getConfigValue(664))
                .setMessage(ConfigHelper.getInstance().getConfigValue(644))
                .setPositiveButton(ConfigHelper.getInstance().getConfigValue(598), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        removeAll(beans, removeFile);


                    }


                })
                .setNegativeButton(ConfigHelper.getInstance().getConfigValue(589), null).show();

        // Buttons exist only once the dialog has been shown, which is why they are looked up after
        // show() and not on the builder.
        Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);

        positiveButton.setTextColor(Color.BLACK);
        negativeButton.setTextColor(Color.BLACK);

    }


    /**
     * Runs the whole delete off the main thread while the loading dialog is visible, then
     * refreshes the fragment on the UI thread.
     */
    private void removeAll(final List<DownloadVideoBean> beans, final boolean removeFile) {

        final LoadingDialog loadingDialog = createLoadingDialog();

        showDialog(loadingDialog);

        ThreadUtils.scheduleNow(new Runnable() {

            @Override
            public void run() {

                // Rows and their folders are deleted for every record whether or not removeFile is
                // set; the flag only controls whether the service also receives the batch.
                deleteBeans(beans);

                if (removeFile) {

                    startBatchService(beans);
                }

                dismissDialog(loadingDialog);

                ThreadUtils.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        // The reload method differs per fragment type; a fragment of any other
                        // type is not refreshed.
                        if (fragment instanceof LocalSongsFragment) {

                            ((LocalSongsFragment) fragment).reloadSongs();

                        } else if (fragment instanceof SavedTrackFragment) {

                            ((SavedTrackFragment) fragment).reload();

                        } else if (fragment instanceof ExportTrackFragment) {

                            ((ExportTrackFragment) fragment).reload();

                        } else if (fragment instanceof SelectTrackFragment) {

                            ((SelectTrackFragment) fragment).reload();
                        }


                    }
                });


            }


        });


    }

    /**
     * Null and not-showing checks make this a no-op when there is nothing to dismiss.
     */
    private void dismissDialog(LoadingDialog loadingDialog) {

        if (loadingDialog != null && loadingDialog.isShowing()) {

            loadingDialog.dismiss();
        }

    }

    /**
     * Guarded so a dialog already on screen is not shown a second time.
     */
    private void showDialog(LoadingDialog loadingDialog) {

        if (loadingDialog != null && !loadingDialog.isShowing()) {

            loadingDialog.show();

        }


    }

    /**
     * Deletes all records in one database call, then removes the parent folder of each record's
     * address, for example /a/b for /a/b/song.mp3.
     */
    private void deleteBeans(List<DownloadVideoBean> beans) {

        LiteOrmHolder.getInstance().delete(beans);

        for (int i = 0; i < beans.size(); i++) {

            DownloadVideoBean bean = beans.get(i);

            // Per-record try, so a record whose folder cannot be removed does not stop the folders
            // of the remaining records from being deleted.
            try {

                String address = bean.getAddress();

                File file = new File(address);
                String name = file.getParent();
                FileUtils.deletePath(name);

            } catch (Exception ex) {

            }
        }

    }


    /**
     * Single-record form of deleteBeans: deletes the row matching the record's id, then its parent
     * folder, ignoring any exception from the folder step.
     */
    private void deleteBean(DownloadVideoBean bean) {

        LiteOrmHolder.getInstance().delete(new WhereBuilder(DownloadVideoBean.class, " id =? ", new String[]{"" + bean.getId()}));
        try {

            String address = bean.getAddress();

            File file = new File(address);
            String name = file.getParent();
            FileUtils.deletePath(name);

        } catch (Exception ex) {


        }

    }


    /**
     * Sends all records to DownloadService as one ACTION_DELETE_ALL Intent, choosing foreground
     * start on Android 8.0 and later as required there.
     */
    private void startBatchService(List<DownloadVideoBean> beans) {
        List<DownloadInfo> infos = toTaskInfos(beans);

        Intent intent = new Intent(context, DownloadService.class);

        intent.setAction(DownloadService.ACTION_DELETE_ALL);

        // The list is cast to Serializable so the Serializable overload of putExtra is used; the
        // key comes from ConfigHelper.decryptAes.
        intent.putExtra(ConfigHelper.decryptAes("", ""), (Serializable) infos);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            context.startForegroundService(intent);

        } else {

            context.startService(intent);
        }

    }

    /**
     * Sends a single record to DownloadService as an ACTION_DELETE Intent, with the same
     * version-based start as the batch path.
     */
    private void startSingleTask(DownloadVideoBean bean) {

        DownloadInfo downloadInfo = toTaskInfo(bean);

        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(DownloadService.ACTION_DELETE);

        intent.putExtra(ConfigHelper.decryptAes("", ""), downloadInfo);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            context.startForegroundService(intent);


        } else {

            context.startService(intent);

        }

    }

    private LoadingDialog createLoadingDialog() {

        LoadingDialog loadingDialog = new LoadingDialog(context);

        loadingDialog.setMessageText(AppUiUtils.getStringById(R.string.text_loading));

        return loadingDialog;

    }

    /**
     * Copies status, name, url, video id and path from a record into a new DownloadInfo for the
     * service.
     */
    private DownloadInfo toTaskInfo(DownloadVideoBean bean) {

        DownloadVideoBean downBean = bean;

        DownloadInfo current_task_info = new DownloadInfo();

        current_task_info.status = downBean.downStatus;

        current_task_info.name = downBean.fileName;

        current_task_info.url = downBean.downUrl;

        current_task_info.youtubeId = downBean.getYoutubeId();

        current_task_info.path = downBean.address;

        return current_task_info;

    }

    /**
     * List form of toTaskInfo: one DownloadInfo per record, in input order.
     */
    private List<DownloadInfo> toTaskInfos(List<DownloadVideoBean> beans) {

        List<DownloadInfo> result = new ArrayList<>();

        for (int i = 0; i < beans.size(); i++) {

            DownloadVideoBean downBean = beans.get(i);

            DownloadInfo current_task_info = new DownloadInfo();

            current_task_info.status = downBean.downStatus;

            current_task_info.name = downBean.fileName;

            current_task_info.url = downBean.downUrl;

            current_task_info.youtubeId = downBean.getYoutubeId();

            current_task_info.path = downBean.address;

            result.add(current_task_info);


        }

        return result;
    }




}
