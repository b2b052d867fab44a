/*
 * Static front for the signed-in user. It answers login and membership queries, saves and signs
 * out accounts, starts sync and reads the user's lists, mostly by forwarding to UserHelper;
 * syncDownloadData goes to UserPresenter and deleteDownloads to MydlDao. Records from UserHelper
 * are re-typed into the classes the screens use by a JSON round trip through GsonUtils. Login
 * state is written in two places: UserHelper's account data and a boolean under Constants.IS_LOGIN
 * in SPZYUtils. saveUserInfo and the sign-out methods change both, while saveUser and clearUser
 * touch only the first.
 */
package com.music.youngradiopro.core.user;

import com.music.youngradiopro.core.api.ApiCallback;
import com.music.youngradiopro.data.bean.AccountInfoResponse;
import com.music.youngradiopro.data.bean.LoginResponse;
import com.music.youngradiopro.mvc.common.ApiListener;
import com.music.youngradiopro.mvc.helper.UserHelper;
import com.music.youngradiopro.mvc.model.CloudMusicItem;
import com.music.youngradiopro.mvc.model.CloudPlaylist;
import com.music.youngradiopro.mvc.model.CollectPlaylistItem;
import com.music.youngradiopro.mvc.db.MydlDao;
import com.music.youngradiopro.mvc.model.MydlItem;
import com.music.youngradiopro.mvc.model.FavoriteSong;
import com.music.youngradiopro.mvc.model.PersonInfo;
import com.music.youngradiopro.mvc.model.SongItemBean;
import com.music.youngradiopro.mvc.model.UserInfo;
import com.music.youngradiopro.mvc.presenter.UserPresenter;
import com.music.youngradiopro.mvc.utils.GsonUtils;
import com.music.youngradiopro.mvc.utils.SPZYUtils;
import com.music.youngradiopro.util.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's state as the screens ask for it, kept by UserHelper.
 */
public class UserManager {
    private static boolean needRefresh;

    /**
     * Asks UserHelper, not the Constants.IS_LOGIN flag that setLoggedIn writes.
     */
    public static boolean isLogin() {
        return UserHelper.isLogin();
    }

    public static boolean isLoggedIn() {
        return UserHelper.isLogin();
    }

    public static String getUserId() {
        return UserHelper.getUid();
    }

    public static String getUserToken() {
        return UserHelper.getUid();
    }

    public static boolean isFamilyMember() {
        return UserHelper.isMember();
    }

    public static PersonInfo getUser() {
        return UserHelper.getPersonInfo();
    }

    public static void saveUser(AccountInfoResponse result, PersonInfo user) {
        UserHelper.toSavePersonAccountInfo(result, user);
    }

    /**
     * Signs out in UserHelper first, then clears the IS_LOGIN flag; isSendLogOut is passed through
     * unchanged.
     */
    public static void logout(boolean isSendLogOut) {
        UserHelper.toSignOutCurrentAccount(isSendLogOut);
        setLoggedIn(false);
    }

    /**
     * Returns null when isLogin is false. Otherwise it returns a UserInfo rebuilt through JSON
     * from the stored PersonInfo, the reverse of the conversion saveUserInfo does.
     */
    public static UserInfo getUserInfo() {
        return isLogin() ? convert(UserHelper.getPersonInfo(), UserInfo.class) : null;
    }

    /**
     * The uid comes from response.data when that is present and otherwise falls back to the
     * current UserHelper uid, so a response without data keeps the existing id. The account is
     * saved with a null AccountInfoResponse, and only after that is the IS_LOGIN flag set to true.
     */
    public static void saveUserInfo(LoginResponse response, UserInfo info) {
        PersonInfo personInfo = convert(info, PersonInfo.class);
        personInfo.uid = response.data != null ? response.data.uid : UserHelper.getUid();
        UserHelper.toSavePersonAccountInfo(null, personInfo);
        setLoggedIn(true);
    }

    /**
     * Writes only the stored flag; it does not sign in or out in UserHelper.
     */
    public static void setLoggedIn(boolean loggedIn) {
        SPZYUtils.putBoolean(Constants.IS_LOGIN, loggedIn);
    }

    public static void setLogin(boolean isSendLogOut) {
        UserHelper.toSignOutCurrentAccount(isSendLogOut);
        setLoggedIn(false);
    }

    public static void setLoggedOut(boolean isSendLogOut) {
        UserHelper.toSignOutCurrentAccount(isSendLogOut);
        setLoggedIn(false);
    }

    /**
     * Deletes UserHelper's stored account for the current uid and leaves the IS_LOGIN flag as it
     * is.
     */
    public static void clearUser() {
        UserHelper.deleteAccountInfo(UserHelper.getUid());
    }

    public static void setNeedRefresh(boolean refresh) {
        needRefresh = refresh;
    }

    public static void syncDownloadData() {
        UserPresenter.syncInfoMydown();
    }

    /**
     * Wraps callback in an ApiListener that passes requestCode and the result or message straight
     * through. callback is only touched when a reply arrives, so a null one fails then with a
     * NullPointerException.
     */
    public static void syncUserData(final ApiCallback callback) {
        UserHelper.setSyncDataForIntoApp(new ApiListener() {
            @Override
            public void onSuccess(int requestCode, String result) {
                callback.onSuccess(requestCode, result);
            }

            @Override
            public void onFailed(int requestCode, String msg) {
                callback.onFailed(requestCode, msg);
            }
        });
    }

    public static void saveCreatedPlaylist(String uid, String title, String playlistId) {
        UserHelper.addCollectCreateData(uid, title, playlistId);
    }

    /**
     * The CloudPlaylist is re-typed into a CollectPlaylistItem through JSON before UserHelper
     * stores it.
     */
    public static void saveCollection(CloudPlaylist bean) {
        UserHelper.addCollectOnlineFavData(convert(bean, CollectPlaylistItem.class));
    }

    public static void deleteCollection(String uid, String playlistId) {
        UserHelper.deleteCollectOnlineFavData(uid, playlistId);
    }

    public static List<CloudPlaylist> getCreatedPlaylists(String uid) {
        return convertList(UserHelper.getCollectCreatePlData(uid), CloudPlaylist.class);
    }

    public static List<CloudPlaylist> getOnlineFavPlaylists(String uid) {
        return convertList(UserHelper.getCollectOnlineFavData(uid), CloudPlaylist.class);
    }

    public static List<CloudPlaylist> getFavoritePlaylists(String uid) {
        return getOnlineFavPlaylists(uid);
    }

    public static List<CloudPlaylist> getSavedPlaylists(String uid) {
        return convertList(UserHelper.getCollectOnlineFavAndCreateData(uid), CloudPlaylist.class);
    }

    public static List<FavoriteSong> getFavoriteSongs(String uid) {
        return convertList(UserHelper.getCollectFavorateData(uid), FavoriteSong.class);
    }

    public static List<SongItemBean> getMydlList(String uid) {
        return convertList(UserHelper.getMydlAllData(uid), SongItemBean.class);
    }

    public static List<SongItemBean> getCloudSongs(String uid) {
        return getMydlList(uid);
    }

    public static List<CloudMusicItem> getSavedSongs(String uid) {
        return convertList(UserHelper.getMydlAudioData(uid), CloudMusicItem.class);
    }

    public static List<CloudMusicItem> getCollectedLocalSongs(String uid) {
        return convertList(UserHelper.getMydlVideoData(uid), CloudMusicItem.class);
    }

    public static List<SongItemBean> getDownloadList(String uid) {
        return convertList(UserHelper.getMydlAllData(uid), SongItemBean.class);
    }

    /**
     * Goes straight to MydlDao rather than UserHelper, converting each SongItemBean to a MydlItem
     * first.
     */
    public static void deleteDownloads(List<SongItemBean> items) {
        MydlDao.deleteGroupData(convertList(items, MydlItem.class));
    }

    /**
     * Writes from to JSON with GsonUtils and reads that text back as cls. What carries over is
     * therefore decided by the JSON field names the two types share.
     */
    private static <T> T convert(Object from, Class<T> cls) {
        return GsonUtils.jsonToBean(GsonUtils.beanToJson(from), cls);
    }

    /**
     * Keeps the input order and converts each element on its own. An empty list gives a new empty
     * list, and a null list throws NullPointerException at the loop.
     */
    private static <T> List<T> convertList(List<?> from, Class<T> cls) {
        List<T> list = new ArrayList<>();
        for (Object item : from) {
            list.add(convert(item, cls));
        }
        return list;
    }
}
