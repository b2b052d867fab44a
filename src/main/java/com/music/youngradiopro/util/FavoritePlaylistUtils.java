/*
 * Keeps the favorite toggle for one playlist in sync with its label, the local store and the
 * server. setPlaylistType reads the starting state. For a logged-in user it comes from
 * CollectPlaylistDao, keyed by the stored uid; otherwise it is a preference flag keyed by album
 * id. onFavoriteChanged treats isFavorite as the wanted new state, so the caller sets it first. It
 * sends guests through the Rx repository, with work on the io scheduler and results on the main
 * thread, and sends logged-in users through the network calls. Every failure path flips isFavorite
 * back, and setplaylisttext redraws the button only after success.
 */
package com.music.youngradiopro.util;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.AppRepository;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.event.PlaylistChangeEvent;
import com.music.youngradiopro.data.newnet.RequestSources;
import app.lifecycle.LocalBroadcastHelper;
import com.music.youngradiopro.mvc.common.ApiListener;
import com.music.youngradiopro.mvc.common.AppConstant;
import com.music.youngradiopro.mvc.common.AppNetApi;
import com.music.youngradiopro.mvc.db.CollectPlaylistDao;
import com.music.youngradiopro.mvc.helper.UserHelper;
import com.music.youngradiopro.mvc.model.CollectPlaylistItem;
import com.music.youngradiopro.mvc.utils.ThreadUtil;
import com.music.youngradiopro.mvc.utils.ToastUtil;
import com.music.youngradiopro.ui.activity.PlaylistDetailActivity;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;
import com.shapps.mintubeapp.utils.RxBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FavoritePlaylistUtils {

    /**
     * Playlist whose albumId, name and cover feed every storage and network call below.
     */
    Playlist playListcache;
   Activity mactivity;
    private TextView tv_save_fav;
    /**
     * Shared state read by the async callbacks when they run, not when they are subscribed, so it
     * must not be changed again while a request is pending.
     */
    public boolean isFavorite = false;

    public FavoritePlaylistUtils(Activity mactivity,TextView tv_save_fav, Playlist playListcache) {
        this.mactivity = mactivity;
        this.tv_save_fav = tv_save_fav;
        this.playListcache = playListcache;
    }

    /**
     * Null-safe and a no-op when the dialog is already hidden, so both the success runnable and
     * onFailed can call it.
     */
    static void dismissProgressDialog(LoadingDialog mLoadingDialog) {

        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();

        }
    }
    /**
     * Chooses text, color and background together from isFavorite, so they always show the same
     * state.
     */
    public final void setplaylisttext(){
        tv_save_fav.setText(isFavorite ? LanguageStringUtils.newInstance().getMyString(237) :
                LanguageStringUtils.newInstance().getMyString(410));

        tv_save_fav.setTextColor(UiUtils.getColor(isFavorite ?R.color.aCx:R.color.afc));

        tv_save_fav.setBackground(isFavorite?UiUtils.getResource().getDrawable(R.drawable.n4primary_comments):UiUtils.getResource().getDrawable(R.drawable.b8unleashed_tube));

    }
    public void onFavoriteChanged() {
        if (!UserHelper.isLogin()) {
            if (isFavorite) {
                // The preference flag and label change only in onCompleted. On error they stay as
                // they were and isFavorite returns to its previous value.
                AppRepository.getInstance().create(playListcache)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Playlist>() {
                            @Override
                            public void onCompleted() {
                                // Uses the same key that setPlaylistType reads, so with albumId 42
                                // the flag is stored under FAVORITE_ALBUM + "42" and is restored
                                // on the next open.
                                SPUtil.saveData(UiUtils.getContext(),Constants.FAVORITE_ALBUM+playListcache.albumId , isFavorite);

                                setplaylisttext();
                                // The final argument is true here for an add and false in the
                                // delete branch; the third argument false marks this as the local,
                                // not the network, path.
                                ShareUtils.redPointNetOrLocal(""+playListcache.albumId,""+playListcache.name,false,true);

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Restores the previous state so the next toggle starts from what
                                // is really stored; the label was never changed, so it needs no
                                // redraw.
                                isFavorite = !isFavorite;
                                LogUtils.d(e.getLocalizedMessage());
                                ToastUtils.showToast(UiUtils.getContext(), e.getLocalizedMessage());
                            }

                            @Override
                            public void onNext(Playlist playList) {
                                // Broadcasts the saved playlist so other subscribers can refresh
                                // before the completion callback updates this screen.
                                RxBus.getInstance().post(new PlaylistChangeEvent(playList));
                                ToastUtil.showShortToast(LanguageStringUtils.newInstance().getMyString(239));
                            }

                            @Override
                            public void onStart() {

                            }
                        });
            } else {
                // Mirror of the create branch: removes the playlist, then saves the false flag and
                // redraws only on completion.
                AppRepository.getInstance().delete(playListcache)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Playlist>() {
                            @Override
                            public void onCompleted() {
                                SPUtil.saveData(UiUtils.getContext(),Constants.FAVORITE_ALBUM+playListcache.albumId , isFavorite);
                                setplaylisttext();

                                ShareUtils.redPointNetOrLocal(""+playListcache.albumId,""+playListcache.name,false,false);

                            }

                            @Override
                            public void onError(Throwable e) {
                                isFavorite = !isFavorite;
                                ToastUtils.showToast(UiUtils.getContext(), e.getLocalizedMessage());
                            }

                            @Override
                            public void onNext(Playlist playList) {
                                RxBus.getInstance().post(new PlaylistChangeEvent(playList));
                                ToastUtil.showShortToast(LanguageStringUtils.newInstance().getMyString(346));
                            }

                            @Override
                            public void onStart() {

                            }
                        });
            }

        } else {
            // Logged-in users skip local storage here; the album id serves as the server playlist
            // id.
            if (isFavorite) {
                userAddCollections(playListcache.albumId);
            } else {
                userDelCollections(playListcache.albumId);
            }
        }
    }

    /**
     * Does nothing when no registration id is stored. Otherwise it sends the playlist name and
     * album id with the fixed arguments 1, "0" and "0". Concatenating with "" turns a null name
     * into the text "null" instead of throwing.
     */
    public void saveRegId() {
        String ragid = SharedPreferencesUtil.getString(UiUtils.getContext(), Constants.JPUSH_REGID, "");
            if (TextUtils.isEmpty(ragid)) {
               return;
            }
        RequestSources.saveRagidAndPlaylist(1, ragid, ""+playListcache.name, ""+playListcache.albumId, "0", "0");

    }

    /**
     * 先判断是否登录，再去判断是否收藏
     */


    public void setPlaylistType() {
        if (UserHelper.isLogin()) {
            // Falls back to an empty uid when none is stored. The type 1 matches the playlistType
            // written in userAddCollections, so a collection saved there is found here.
            isFavorite = CollectPlaylistDao.isHasData(SharedPreferencesUtil.getString(App.getContext(), Constants.PERSONAL_UID, ""), 1, playListcache.albumId+"");
            setplaylisttext();
        } else {
            // The Boolean.FALSE default means a playlist never toggled before reads as not
            // favorite.
            isFavorite = (boolean) SPUtil.getData(UiUtils.getContext(), Constants.FAVORITE_ALBUM+playListcache.albumId , Boolean.FALSE);
            setplaylisttext();

        }
    }

    /**
     * 用户取消收藏歌单
     */
    public void userDelCollections(String playlistId) {
        // The dialog stays up until the background runnable has updated the local mirror, or until
        // onFailed runs.
        LoadingDialog mLoadingDlg = new LoadingDialog(mactivity);
        mLoadingDlg.setMessage(UiUtils.getString(R.string.text_loading));
        mLoadingDlg.show();

        // Final so the background runnable can capture the same uid that was sent to the server.
        final String uid = SharedPreferencesUtil.getString(App.getContext(), Constants.PERSONAL_UID, "");
        AppNetApi.toUserDelCollections(uid, playlistId, new ApiListener() {
            @Override
            public void onSuccess(int code, String msg) {
                ToastUtils.showToast(UiUtils.getContext(), LanguageStringUtils.newInstance().getMyString(346));
                setplaylisttext();
                // The playlist id is passed as both the id and the name, and true marks the
                // network path.
                ShareUtils.redPointNetOrLocal(playlistId,playlistId,true,isFavorite);
                ThreadUtil.runSubThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                TextUtils.isEmpty(mactivity.getIntent().getStringExtra(PlaylistDetailActivity.BUNDLE_KEY_TITLE));

                                // After the server confirms, the local mirror row is deleted first
                                // and the broadcast is sent second, so listeners reload data that
                                // already reflects the change.
                                UserHelper.deleteCollectOnlineFavData(uid, playlistId);
                                LocalBroadcastHelper.send(AppConstant.CollectOnlineFavPlaylist);
                                dismissProgressDialog(mLoadingDlg);
                            }
                        });


            }

            @Override
            public void onFailed(int code, String msg) {
                isFavorite = !isFavorite;
                dismissProgressDialog(mLoadingDlg);
                // Only code -2 gets its own message; any other failure just rolls back the state
                // and closes the dialog.
                if (code == -2) {
                    ToastUtil.showShortToast(LanguageStringUtils.newInstance().getMyString(334));
                }
            }
        });
    }

    /**
     * 用户收藏歌单
     */
    public void userAddCollections(String playlistId) {
        LoadingDialog mLoadingDlg = new LoadingDialog(mactivity);
        mLoadingDlg.setMessage(UiUtils.getString(R.string.text_loading));
        mLoadingDlg.show();

        final String uid = SharedPreferencesUtil.getString(App.getContext(), Constants.PERSONAL_UID, "");
        AppNetApi.toUserAddCollections(uid, playlistId, new ApiListener() {
            @Override
            public void onSuccess(int code, String msg) {

                ToastUtils.showToast(UiUtils.getContext(), LanguageStringUtils.newInstance().getMyString(368));
                setplaylisttext();
                ShareUtils.redPointNetOrLocal(playlistId,playlistId,true,isFavorite);
                ThreadUtil.runSubThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                // A title passed by the launching screen takes priority. A missing
                                // or empty extra falls back to the cached playlist name, so the
                                // stored row always has a name.
                                String original_title = mactivity.getIntent().getStringExtra(PlaylistDetailActivity.BUNDLE_KEY_TITLE);
                                // 可能出现空句话，处理
                                if (TextUtils.isEmpty(original_title)) {
                                    original_title = playListcache.name;
                                }
                                CollectPlaylistItem temp = new CollectPlaylistItem();
                                temp.uid = uid;
                                // Type 1 is the value setPlaylistType queries with isHasData.
                                temp.playlistType = 1;
                                temp.cover = playListcache.cover;
                                temp.name = original_title;
                                temp.playlist_id = playlistId;
                                // Stored with a song count of 0, because no track list is
                                // available here.
                                temp.songs_cnts = 0;
                                UserHelper.addCollectOnlineFavData(temp);
                                LocalBroadcastHelper.send(AppConstant.CollectOnlineFavPlaylist);
                                dismissProgressDialog(mLoadingDlg);
                            }
                        });


            }

            @Override
            public void onFailed(int code, String msg) {
                isFavorite = !isFavorite;
                dismissProgressDialog(mLoadingDlg);
                if (code == -2) {
                    ToastUtil.showShortToast(LanguageStringUtils.newInstance().getMyString(334));
                }
            }
        });
    }
}
