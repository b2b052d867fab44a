/*
 * Lists finished downloads in three groups and deletes chosen downloads after the user confirms.
 * loadDowningDatas fetches download records, and filterDowns keeps only finished ones, splits them
 * into video and two audio buckets and pushes the groups to the view. showDeleteConfig asks for
 * confirmation, then paramDelete removes each record and its folder and reloads the groups.
 */
package com.music.youngradiopro.mvp.presenters;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.music.youngradiopro.data.AppRepository;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.DownloadGroup;
import com.music.youngradiopro.mvp.views.ILocalYtbEditView;
import com.music.youngradiopro.util.FileUtils;
import com.music.youngradiopro.util.LanguageStringUtils;
import com.music.youngradiopro.util.ToastUtils;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LocalYtbEditPresenter extends BasePresenter<ILocalYtbEditView> {
    private Activity mActivity;

    public LocalYtbEditPresenter(Activity activity, ILocalYtbEditView iView) {
        super(iView);
        this.mActivity = activity;

    }

    /**
     * Builds the groups from the records. Null entries and records whose status is not 8 are
     * skipped. Non-audio records go to the first list. Audio records go to the second list unless
     * getVideofrom() is 2, in which case they go to the third.
     */
    private void filterDowns(@Nullable List<DownloadVideoBean> downloadItems, boolean expand) {
        List<DownloadGroup> localYtbGroups = new ArrayList<>();

        List<DownloadVideoBean> list1 = new ArrayList<>();
        List<DownloadVideoBean> list2 = new ArrayList<>();
        List<DownloadVideoBean> list3 = new ArrayList<>();


        // For a null or empty input, no groups are built, and the view still receives an empty
        // group list.
        if (downloadItems != null && downloadItems.size() > 0) {
            for (int i = 0; i < downloadItems.size(); i++) {
                if (downloadItems.get(i) == null) continue;
                // 8: download completed
                if (downloadItems.get(i).getDownStatus() == 8) {
                    if (downloadItems.get(i).isAudio()) {
                        if (downloadItems.get(i).getVideofrom() != 2)
                            list2.add(downloadItems.get(i));
                        else
                            list3.add(downloadItems.get(i));
                    } else {
                        list1.add(downloadItems.get(i));
                    }
                }

            }
            DownloadGroup downloadGroup1 = new DownloadGroup();
            downloadGroup1.setName(LanguageStringUtils.newInstance().getMyString(138));
            // Each bucket is reversed, so records appear in the opposite order to the input. For
            // example, finished inputs [video A, audio B (from 0), audio C (from 2), video D] give
            // groups [D, A], [B] and [C].
            Collections.reverse(list1);
            downloadGroup1.setDvbList(list1);
            // When there is any input, all three groups are added, even if a group's list is
            // empty.
            localYtbGroups.add(downloadGroup1);

            DownloadGroup downloadGroup2 = new DownloadGroup();
            downloadGroup2.setName(LanguageStringUtils.newInstance().getMyString(461));
            Collections.reverse(list2);
            downloadGroup2.setDvbList(list2);
            localYtbGroups.add(downloadGroup2);

            DownloadGroup downloadGroup3 = new DownloadGroup();
            downloadGroup3.setName(LanguageStringUtils.newInstance().getMyString(607));
            Collections.reverse(list3);
            downloadGroup3.setDvbList(list3);
            localYtbGroups.add(downloadGroup3);
        }
        if (view != null) {
            view.onLoadDataSuccess(localYtbGroups);
            // Expanding happens after the data is set, so every group's children already exist.
            if (expand) {
                view.expandAll();
            }
        }
    }

    public void loadDowningDatas(boolean scrollTopAll) {
        if (mActivity == null) return;
        // The repository needs the Activity as its context, so without one nothing loads.
        addSubscription(AppRepository.getInstance().getDownloads(mActivity).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<DownloadVideoBean>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failure is treated like no data, so the view still gets an empty group list.
                filterDowns(null, scrollTopAll);
            }

            @Override
            public void onNext(List<DownloadVideoBean> downloadItems) {
                filterDowns(downloadItems, scrollTopAll);
            }
        }));
    }

    public void paramDelete(List<DownloadVideoBean> downloadItems) {
        if (mActivity == null) return;
        if (downloadItems != null && downloadItems.size() > 0) {

            for (int i = 0; i < downloadItems.size(); i++) {
                DownloadVideoBean downloadItem = downloadItems.get(i);
                // Only the record's address is used, to find the folder to delete.
                File f = new File(downloadItem.getAddress());
                // Each removal runs on its own io subscription that is not registered with
                // addSubscription, and the loop does not wait for it.
                AppRepository.getInstance().removeDownVideo(downloadItem).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
                // Deletes the whole parent directory of the download, not just the file at its
                // address.
                FileUtils.deleteFolder(f.getParent());
            }
            // Reloads without expanding the groups.
            loadDowningDatas(false);
        } else {
            // An empty or null selection shows a toast instead of deleting.
            ToastUtils.showToast(mActivity, LanguageStringUtils.newInstance().getMyString(372));
        }


    }

    public void showDeleteConfig(List<DownloadVideoBean> downloadItems) {
        if (mActivity == null) return;
        if (downloadItems != null && downloadItems.size() > 0) {
            final AlertDialog alertDialog = new AlertDialog.Builder(mActivity)
                    .setTitle(LanguageStringUtils.newInstance().getMyString(664))
                    .setMessage(LanguageStringUtils.newInstance().getMyString(644))
                    .setPositiveButton(LanguageStringUtils.newInstance().getMyString(598), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The positive button deletes the same list that was shown in the
                            // confirmation.
                            paramDelete(downloadItems);
                        }
                    })
                    .setNegativeButton(LanguageStringUtils.newInstance().getMyString(589), null)
                    .show();
            // Button colours are set after show() because AlertDialog creates its buttons only
            // when the dialog is shown.
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
        } else {
            ToastUtils.showToast(mActivity, LanguageStringUtils.newInstance().getMyString(372));
        }

    }


}
