/*
 * Loads folder lists and folder playlists through DataManager for a FolderView, and opens
 * folder-level UI: the playlist detail screen or an options dialog. Both queries run on io,
 * deliver on the main thread and are registered with addSubscription, so detachView cancels them.
 * Errors are dropped silently, which leaves the view unchanged. The activity passed in serves as
 * the context for navigation and dialogs.
 */
package com.music.youngradiopro.mvp.presenters;

import android.app.Activity;

import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.data.bean.SourceInfoBean;
import com.music.youngradiopro.localplayer.Folder;
import com.music.youngradiopro.localplayer.LocalPlayList;
import com.music.youngradiopro.ui.dialogs.FolderOptionsDialog;
import com.music.youngradiopro.util.UIHelper;

import java.util.List;

import views.FolderView;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FolderPresenter extends BasePresenter<FolderView> {

    private Activity activity;

    public FolderPresenter(Activity activity, FolderView folderView) {
        super(folderView);
        this.activity = activity;
    }


    public void loadFolders() {
        // No query is started without an activity.
        if (activity == null) return;
        addSubscription(DataManager.getInstance().getFolders(activity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Folder>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<Folder> folders) {
                        // Delivery is skipped once the view has been detached.
                        if (view != null)
                            view.onFoldersLoaded(folders);
                    }
                }));
    }

    /**
     * position is passed unchanged to the playlist detail screen.
     */
    public void playFolder(Folder folder, final int position) {
        if (activity == null) return;

        addSubscription(DataManager.getInstance().getFolderPlayList(folder)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LocalPlayList>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }


                    @Override
                    public void onNext(LocalPlayList localPlayList) {
                        // A missing playlist or one with no tracks opens nothing.
                        if (localPlayList == null ||
                                localPlayList.getLocalMusics() == null ||
                                localPlayList.getLocalMusics().size() <= 0) {
                            return;
                        }
                        // Appending an empty string turns a null name into the text "null" instead
                        // of passing null.
                        UIHelper.openPlaylistDetail(activity, localPlayList.getName() + "", localPlayList.getId(), false, false, position);
                    }
                }));
    }

    /**
     * This variant also hands a SourceInfoBean to the dialog. A null folder, or one with no
     * tracks, shows nothing.
     */
    public void showFolderDialogWithBean(SourceInfoBean bean, Folder folder, int position) {
        if (folder == null || folder.getMusicList() == null || folder.getMusicList().size() <= 0)
            return;
        FolderOptionsDialog dialog = new FolderOptionsDialog(bean, activity, folder, position);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Uses the same guard as showFolderDialogWithBean but builds the dialog without a bean.
     */
    public void showFolderDialog(Folder folder, int position) {
        if (folder == null || folder.getMusicList() == null || folder.getMusicList().size() <= 0) return;
        FolderOptionsDialog dialog = new FolderOptionsDialog(activity, folder, position);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
