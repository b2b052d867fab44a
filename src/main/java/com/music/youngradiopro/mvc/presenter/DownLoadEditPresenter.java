/*
 * Confirms and performs bulk deletion of downloads for a download list fragment. showDeleteDialog
 * asks the user; on confirm, paramDelete shows a loading dialog and, on a worker thread, removes
 * the LiteOrm rows and each item's parent folder. It can also send DownloadFileService an
 * ACTION_DELETE_LIST command carrying FileInfo copies of the items, then calls the matching
 * fragment's refresh method on the UI thread. The FileInfo builders copy status, name, url, id and
 * path from each bean.
 */
package com.music.youngradiopro.mvc.presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.litesuits.orm.db.assit.WhereBuilder;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.db.LiteOrmHelper;
import com.music.youngradiopro.downservice.FileInfo;
import com.music.youngradiopro.downservice.DownloadFileService;
import com.music.youngradiopro.mvc.fragment.BaseInitialFragment;
import com.music.youngradiopro.mvc.fragment.DownloadFragment;
import com.music.youngradiopro.mvc.fragment.DownloadManageFragment;
import com.music.youngradiopro.mvc.fragment.DownloadedAudioFragment;
import com.music.youngradiopro.mvc.fragment.DownloadedVideoFragment;
import com.music.youngradiopro.mvc.utils.ThreadUtil;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;
import com.music.youngradiopro.util.FileUtils;
import com.music.youngradiopro.util.LanguageStringUtils;
import com.music.youngradiopro.util.UiUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DownLoadEditPresenter {

    private Context context;
    /**
     * Its runtime type decides which refresh method runs after deletion; fragments of any other
     * type get no refresh.
     */
    private BaseInitialFragment fragment;

    public DownLoadEditPresenter(Context context, BaseInitialFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public void showDeleteDialog(final List<DownloadVideoBean> items, final boolean isShowLoadingDialog) {
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(LanguageStringUtils.newInstance().getMyString(664))
                .setMessage(LanguageStringUtils.newInstance().getMyString(644))
                .setPositiveButton(LanguageStringUtils.newInstance().getMyString(598), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        paramDelete(items, isShowLoadingDialog);

                    }
                }).setNegativeButton(LanguageStringUtils.newInstance().getMyString(589), null).show();
        // Buttons exist only after show(), so they are styled after the dialog is shown.
        Button okButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        okButton.setTextColor(Color.BLACK);
        Button cancelButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        cancelButton.setTextColor(Color.BLACK);
    }

    private void paramDelete(final List<DownloadVideoBean> items, final boolean isShowLoadingDialog) {

        LoadingDialog loadingDialog = createProgressDialog();

        showProgressDialog(loadingDialog);

        ThreadUtil.runSubThread(new Runnable() {
            @Override
            public void run() {
                deleteOneFileSqlData(items);
                // The loading dialog is always shown; this flag only decides whether the service
                // is told about the deleted items.
                if (isShowLoadingDialog) {
                    sendDeleteFileInfo(items);
                }
                dismissProgressDialog(loadingDialog);
                ThreadUtil.runUIThread(new Runnable() {

                    @Override
                    public void run() {
                        // Only one branch runs, checked in this order, so a fragment matching
                        // several types gets the first refresh listed.
                        if (fragment instanceof DownloadManageFragment) {
                            ((DownloadManageFragment) fragment).setClickDelete_updateUi();
                        } else if (fragment instanceof DownloadedAudioFragment) {

                            ((DownloadedAudioFragment) fragment).setClickDelete_updateUi();
                        } else if (fragment instanceof DownloadedVideoFragment) {

                            ((DownloadedVideoFragment) fragment).setClickDelete_updateUi();
                        } else if (fragment instanceof DownloadFragment) {

                            ((DownloadFragment) fragment).setClickDelete_updateUi();
                        }
                    }
                });
            }
        });
    }

    private LoadingDialog createProgressDialog() {
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessageText(UiUtils.getString(R.string.text_loading));
        return loadingDialog;
    }

    /**
     * The list goes out as a Serializable extra, so its FileInfo elements must be serializable as
     * well.
     */
    private void sendDeleteFileInfo(List<DownloadVideoBean> items) {
        List<FileInfo> fileInfos = getFileInfo(items);
        Intent intent = new Intent(context, DownloadFileService.class);
        intent.setAction(DownloadFileService.ACTION_DELETE_LIST);
        intent.putExtra(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), (Serializable) fileInfos);

        //8.0更改后台启动 后台服务只能在前台使用
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    private void sendDeleteFileInfo(DownloadVideoBean item) {
        FileInfo fileInfo = getFileInfo(item);
        Intent intent = new Intent(context, DownloadFileService.class);
        intent.setAction(DownloadFileService.ACTION_DELETE);
        intent.putExtra(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), fileInfo);

        //8.0更改后台启动 后台服务只能在前台使用
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    private void deleteOneFileSqlData(List<DownloadVideoBean> items) {
        // All rows are removed in one call before any files; each folder deletion has its own try,
        // so a failure on one item does not stop the rest.
        LiteOrmHelper.getInstance().delete(items);

        for (int i = 0; i < items.size(); i++) {
            DownloadVideoBean remove = items.get(i);
            String urls = remove.getAddress();
            try {
                File file = new File(urls);
                // Deletes the item's whole parent directory.
                FileUtils.deleteFolder(file.getParent());


            } catch (Exception e) {

            }
        }
    }


    private void deleteOneFileSqlData(DownloadVideoBean item) {

        LiteOrmHelper.getInstance().delete(new WhereBuilder(DownloadVideoBean.class, "", new String[]{"" + item.getId()}));
        try {

            String url = item.getAddress();
            String urls = url;


            File file = new File(urls);
            FileUtils.deleteFolder(file.getParent());

        } catch (Exception e) {

        }


    }

    /**
     * Null and state checks make repeated show or dismiss calls no-ops.
     */
    private void showProgressDialog(LoadingDialog loadingDialog) {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void dismissProgressDialog(LoadingDialog loadingDialog) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Builds one FileInfo per item, in the same order, so the service receives the items as the
     * user selected them.
     */
    private List<FileInfo> getFileInfo(List<DownloadVideoBean> items) {
        List<FileInfo> fileInfos = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            DownloadVideoBean item = items.get(i);
            FileInfo fileInfo = new FileInfo();
            fileInfo.status = item.downStatus;
            fileInfo.name = item.fileName;
            fileInfo.url = item.downUrl;
            fileInfo.youtubeId = item.getYoutubeId();
            fileInfo.path = item.address;
            fileInfos.add(fileInfo);
        }
        return fileInfos;
    }

    private FileInfo getFileInfo(DownloadVideoBean item) {
        FileInfo fileInfo = new FileInfo();
        fileInfo.status = item.downStatus;
        fileInfo.name = item.fileName;
        fileInfo.url = item.downUrl;
        fileInfo.youtubeId = item.getYoutubeId();
        fileInfo.path = item.address;

        return fileInfo;
    }
}
