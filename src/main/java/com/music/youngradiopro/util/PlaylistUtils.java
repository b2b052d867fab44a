/*
 * Static playlist helpers: name dialogs that create playlists in the cloud or locally, id joining
 * and duration parsing, share flows built from server share info, favorites, ad and limit config,
 * trial checks and red-point records. Creation takes one of two paths chosen by
 * SyncHelper.isLoggedIn: createPlaylistAndAdd sends a cloud request whose AddSongsCallback and
 * AddSongsTask end in addSongsInBackground, while createPlaylistWithSongs inserts a LocalSongList
 * and then calls addSongsInBackground, which feeds saveAndSyncPlaylist. An OperationCallback hears
 * onCreated once the playlist exists and, on the local save path, onSuccess or onError2. State is
 * shared through toastMessage, AppPaths and the SongApi queues.
 */
package com.music.youngradiopro.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.ApiParamKeys;
import com.music.youngradiopro.data.GPConstants;
import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.data.DataSource;
import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.data.bean.AdConfigBean;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.FavoriteResponse;
import com.music.youngradiopro.data.bean.FolderBean;
import com.music.youngradiopro.data.bean.LocalSong2;
import com.music.youngradiopro.data.bean.LocalSongList;
import com.music.youngradiopro.data.bean.PageEventBean;
import com.music.youngradiopro.data.bean.ReportResultBean;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.PlaylistCategory;
import com.music.youngradiopro.data.bean.PlaylistCreatedBean;
import com.music.youngradiopro.data.bean.PlaylistResultBean;
import com.music.youngradiopro.data.bean.RedPointBean;
import com.music.youngradiopro.data.bean.ShareInfoBean;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.bean.SongBean;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.data.event.ListenerCallback;
import com.music.youngradiopro.data.event.PlayRequestEvent;
import com.music.youngradiopro.data.newnet.ApiObserver;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.mvc.presenter.PlaylistSyncPresenter;
import com.music.youngradiopro.newplayer.playlist.PlayQueueItem;
import com.music.youngradiopro.receiver.NetworkReceiver;
import com.music.youngradiopro.ui.dialogs.FeedbackRateDialog;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;
import com.music.youngradiopro.ui.popwindow.MessageDialog;
import com.music.youngradiopro.ui.widget.EditDialog;
import com.shapps.mintubeapp.utils.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.lifecycle.LocalBroadcastHelper;
import analytics.JsonUtils;
import analytics.ThreadUtils;
import okhttp3.FormBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlaylistUtils {
    /**
     * Set by loadAdConfig, which picks one of three configured messages from the limit counters,
     * and then copied into the trailing type "-100" entry it appends to AppPaths.playlist. A reply
     * that is neither from a test device nor carries data leaves the previous value in place.
     */
    public static String toastMessage = "";
    PlaylistUtils.ResultCallback resultCallback;

    /**
     * Only forwards to shareWithStream, and the names shift on the way: source becomes whichApp,
     * songId becomes the whichMode sent with the share-info request, and songName becomes the
     * videoId that replaces "xxx" in the share text.
     */
    public static void shareTextAndStream(Context context, String source, String songId, String songName, Uri uri,
                                          int position) {
        shareWithStream(context, source, songId, songName, uri, position);
    }

    /**
     * Forwards to shareFromMenu with an empty filePath, so TextUtils.isEmpty makes the song branch
     * skip the file attachment and share text only; source is matched as whichApp and songId is
     * sent as whichMode.
     */
    public static void shareSong(Context context, String source, String songId, int position, String videoId) {
        shareFromMenu(context, source, songId, position, "", videoId);
    }

    /**
     * Shows a name-entry dialog for a new playlist holding songs. A blank or whitespace-only name
     * is rejected and the dialog stays open. Logged-in users get a cloud playlist through
     * createPlaylistAndAdd; others get a local, non-favorite Playlist through
     * createPlaylistWithSongs. Both branches end in addSongsInBackground with the same songs and
     * opCallback.
     */
    public static void showCreatePlaylistDialog(final Context context, final List<Song> songs, final PlaylistUtils.OperationCallback opCallback) {
        final EditDialog dialog = new EditDialog(context);
        dialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means a name of only spaces is treated as empty by the check
                // below.
                String name = ((EditText) dialog.getInputView()).getText().toString().trim();

                if (TextUtils.isEmpty(name)) {
                    AnalyticsUtils.logPlaylistAction("2",
                            "1",
                            "1",
                            name);
                    ToastUtil.show(ConfigHelper.resolve("", ""));
                    // Returning before dismiss keeps the dialog on screen so the user can type
                    // again; the rejected attempt is still logged with third argument "1".
                    return;
                }

                if (SyncHelper.isLoggedIn()) {
                    PlaylistUtils.createPlaylistAndAdd(context, name, songs, opCallback);
                } else {
                    // Local path: the success log below fires as soon as creation is requested,
                    // before the database answers, while the cloud path logs success only from
                    // AddSongsCallback.
                    Playlist playlist = new Playlist();
                    playlist.favorite = false;
                    playlist.name = name;
                    createPlaylistWithSongs(songs, context, playlist, opCallback);
                    AnalyticsUtils.logPlaylistAction("2",
                            "1",
                            "2",
                            name);
                }
                // Reached on both branches, so the dialog closes while the create request is still
                // running; results arrive later through opCallback.
                dialog.dismiss();
            }
        });
        // Cancel logs with second argument "2" and an empty name, and this listener calls no
        // opCallback method, so callers hear nothing when the user backs out.
        dialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtils.logPlaylistAction("2",
                        "2",
                        "1",
                        "");
                dialog.dismiss();
            }
        });
        dialog.show();
        // Logged right after show(), once per opening, whatever the user does next.
        AnalyticsUtils.logPlaylistDialog("1");
    }

    /**
     * Same confirm, reject and cancel flow as showCreatePlaylistDialog; the only difference is
     * that the EditDialog is constructed with playlistName.
     */
    public static void showAddToPlaylistDialog(final Context context, final List<Song> songs, String playlistName, final PlaylistUtils.OperationCallback opCallback) {
        final EditDialog dialog = new EditDialog(context, playlistName);
        dialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = ((EditText) dialog.getInputView()).getText().toString().trim();

                if (TextUtils.isEmpty(name)) {
                    AnalyticsUtils.logPlaylistAction("2",
                            "1",
                            "1",
                            name);
                    ToastUtil.show(ConfigHelper.resolve("", ""));
                    return;
                }

                // As in showCreatePlaylistDialog, the cloud and the local branch both end in
                // addSongsInBackground with the same songs and opCallback.
                if (SyncHelper.isLoggedIn()) {
                    PlaylistUtils.createPlaylistAndAdd(context, name, songs, opCallback);
                } else {
                    Playlist playlist = new Playlist();
                    playlist.favorite = false;
                    playlist.name = name;
                    createPlaylistWithSongs(songs, context, playlist, opCallback);
                    AnalyticsUtils.logPlaylistAction("2",
                            "1",
                            "2",
                            name);
                }
                dialog.dismiss();
            }
        });
        dialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtils.logPlaylistAction("2",
                        "2",
                        "1",
                        "");
                dialog.dismiss();
            }
        });
        dialog.show();
        AnalyticsUtils.logPlaylistDialog("1");
    }

    /**
     * Asks for a name and creates an empty playlist: logged in, as a cloud playlist through
     * loadFavoriteGroup; otherwise as a local LocalSongList through createPlaylist. No songs are
     * attached and no caller callback is invoked on either path.
     */
    public static void showFavoriteDialog(
            final boolean isClickHeartIcon
            , final Context context, final int position, final ListenerCallback<?> callback) {
        final EditDialog dialog = new EditDialog(context);
        dialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String favoriteName = ((EditText) dialog.getInputView()).getText().toString().trim();
                // This branch has no return; the dialog still stays open on an empty name because
                // dismiss sits only in the else block.
                if (TextUtils.isEmpty(favoriteName)) {
                    AnalyticsUtils.logPlaylistAction("2",
                            "1",
                            "1",
                            favoriteName);
                    ToastUtil.show(ConfigHelper.resolve("", ""));
                } else {
                    if (SyncHelper.isLoggedIn()) {
                        loadFavoriteGroup(context, favoriteName);
                    } else {
                        // The new playlist's id is filled in later, from the stored row, in
                        // createPlaylist's onNext.
                        Playlist playlist = new Playlist();
                        playlist.favorite = false;
                        playlist.name = favoriteName;
                        createPlaylist(position, context, playlist);
                        AnalyticsUtils.logPlaylistAction("2",
                                "1",
                                "2",
                                favoriteName);
                    }

                    dialog.dismiss();
                }

            }
        });
        dialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtils.logPlaylistAction("2",
                        "2",
                        "1",
                        "");
                dialog.dismiss();
            }
        });
        dialog.show();
        AnalyticsUtils.logPlaylistDialog("1");
    }

    /**
     * Builds the comma-separated id string for one song or a whole playlist; a non-null song wins
     * and the playlist is then ignored. Playlist songs with ids 3, 8 and 12 give "3,8,12", and an
     * empty songs list gives "". A call needs a non-null song or a playlist with a non-null songs
     * list, because otherwise buffer stays null and toString() throws NullPointerException.
     */
    public static String joinSongIds(Song song, Playlist playlist) {
        StringBuffer buffer = null;
        if (song != null) {
            if (buffer == null) {
                buffer = new StringBuffer();
            }
            buffer.append("" + song.getId());
        } else if (playlist != null && playlist.songs != null) {
            if (buffer == null) {
                buffer = new StringBuffer();
            }
            for (int i = 0; i < playlist.songs.size(); i++) {
                // The comma goes before every element except the first, so no trailing separator
                // has to be trimmed.
                if (i != 0) {
                    buffer.append("," + playlist.songs.get(i).getId());
                } else {
                    buffer.append("" + playlist.songs.get(i).getId());
                }
            }
        }
        return buffer.toString();
    }

    /**
     * List form of joinSongIds: ids 5 and 7 give "5,7", an empty list gives "", and a null list
     * leaves buffer null so toString() throws NullPointerException.
     */
    public static String joinSongIdList(List<Song> songsList) {
        StringBuffer buffer = null;
        if (songsList != null) {
            if (buffer == null) {
                buffer = new StringBuffer();
            }
            for (int i = 0; i < songsList.size(); i++) {
                if (i != 0) {
                    buffer.append("," + songsList.get(i).getId());
                } else {
                    buffer.append("" + songsList.get(i).getId());
                }
            }
        }
        return buffer.toString();
    }

    /**
     * Same joining for youtube ids. A non-null song returns its own youtube id directly, without
     * building a buffer. Playlist songs with ids "a" and "b" give "a,b", and a null id appears as
     * the text "null". As in joinSongIds, a null song together with a null playlist or songs list
     * makes toString() throw NullPointerException.
     */
    public static String joinYoutubeIds(Song song, Playlist playlist) {
        if (song != null) {
            return song.getYoutube_id();
        }
        StringBuffer buffer = null;
        if (playlist != null
                && playlist.songs != null) {
            if (buffer == null) {
                buffer = new StringBuffer();
            }
            for (int i = 0; i < playlist.songs.size(); i++) {
                if (i != 0) {
                    buffer.append("," + playlist.songs.get(i).getYoutube_id());
                } else {
                    buffer.append(playlist.songs.get(i).getYoutube_id());
                }
            }
        }
        return buffer.toString();
    }

    /**
     * Turns "h:m:s", "m:s" or "s" into seconds by walking the colon-separated parts from the right
     * and weighting each by the next power of 60. "1:02:03" gives 3 + 2*60 + 1*3600 = 3723, and
     * "45" gives 45. Null or empty input returns 0; a part that is not an integer makes
     * Integer.valueOf throw NumberFormatException.
     */
    public static long parseDurationSeconds(String duration) {
        long seconds = 0;
        if (duration != null && !TextUtils.isEmpty(duration)) {
            String[] ts = duration.split(":");
            for (int i = ts.length - 1; i >= 0; i--) {
                // The weight is 60 raised to the part's distance from the right end: 1 for the
                // last part, 60 for the one before, 3600 before that. Math.pow returns a double,
                // so the product is cast back to long.
                double n = Math.pow(60, ts.length - 1 - i);
                seconds += (long) (Integer.valueOf(ts[i]) * n);
            }
        }
        return seconds;
    }

    /**
     * Fetches share info for whichMode and videoId while a MessageDialog shows, then hands text
     * and link to callback without starting a share itself. where selects one of two configured
     * text-and-link pairs; the first match wins, and on success a value matching neither gives no
     * callback. On failure the callback gets videoId and a configured prefix joined with the
     * package name.
     */
    public static void shareLockText(final Activity activity,
                                     final String where,
                                     final String whichMode,
                                     final String videoId,
                                     final PlaylistUtils.ShareCallback callback) {
        final MessageDialog dialog = new MessageDialog(activity);
        dialog.show();
        ApiRequests.requestShareInfo(whichMode, videoId, new ApiCallback2() {
            @Override
            public void onFailure(int code, String res) {
                try {
                    if (activity instanceof Activity) {
                        if (dialog != null && dialog.isShowing() && !activity.isFinishing()) {
                            dialog.dismiss();
                        }
                    }
                } catch (Exception e) {
                }
                if (callback != null) {
                    callback.onShare(videoId, ConfigHelper.resolve("",
                            "") + activity.getPackageName());
                }
            }

            @Override
            public void onSuccess(int code, String res) {
                try {
                    if (dialog != null && dialog.isShowing() && !activity.isFinishing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                }

                ShareInfoBean quipBean = JsonUtils.fromJson(res, ShareInfoBean.class);
                if (quipBean.getData() == null) {
                    return;
                }
                ShareInfoBean.DataBean data = quipBean.getData();
                if (data == null) {
                    return;
                }

                // In either pair every literal "xxx" in the template becomes videoId, since
                // String.replace replaces all occurrences.
                if (where.equals(ConfigHelper.resolve("", ""))) {
                    String ttlockText = data.getttlockText2();
                    String ttlocklink = data.getTtlocklink();
                    final String replace = ttlockText.replace("xxx", videoId);
                    if (callback != null) {
                        callback.onShare(replace, ttlocklink);
                    }
                } else if (where.equals(ConfigHelper.resolve("", ""))) {
                    String mlockText1 = data.getmlockText1();
                    String mLocklink = data.getMlocklink();
                    final String replace = mlockText1.replace("xxx", videoId);
                    if (callback != null) {
                        callback.onShare(replace, mLocklink);
                    }
                }
            }
        });
    }

    /**
     * Fetches share info and then opens the system chooser through shareText on both outcomes,
     * also reporting to callback. On failure the fallback is the app name with a configured prefix
     * plus the package name; that whole branch sits in one try, so any exception there cancels
     * both the share and the callback. On success the chooser gets the substituted text, while
     * callback receives the template mlockText1 and the link.
     */
    public static void shareMLockText(final Activity activity, final String whichMode, final String videoId, final ShareCallback callback) {
        final MessageDialog loadingDialog = new MessageDialog(activity);
        loadingDialog.show();
        ApiRequests.requestShareInfo(whichMode, videoId, new ApiCallback2() {
            @Override
            public void onFailure(int code, String res) {
                try {
                    if (activity instanceof Activity) {
                        if (loadingDialog != null && loadingDialog.isShowing() && !activity.isFinishing()) {
                            loadingDialog.dismiss();
                        }
                    }
                    final String url = ConfigHelper.resolve("", "") + App.getAppContext().getPackageName();
                    final String text = AppUiUtils.getStringById(R.string.app_name);
                    shareText(activity, text, url);
                    if (callback != null) {
                        callback.onShare(videoId, url);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onSuccess(int code, String res) {
                try {
                    if (loadingDialog != null && loadingDialog.isShowing() && !activity.isFinishing()) {
                        loadingDialog.dismiss();
                    }
                } catch (Exception e) {
                }

                ShareInfoBean quipBean = JsonUtils.fromJson(res, ShareInfoBean.class);
                if (quipBean.getData() == null) {
                    return;
                }
                ShareInfoBean.DataBean data = quipBean.getData();
                if (data == null) {
                    return;
                }
                String mLocklink = data.getMlocklink();
                String mlockText1 = data.getmlockText1();
                final String shareText = videoId;
                // replaceAll treats its first argument as a regular expression and gives '$' and
                // '\' in the replacement a special meaning, so a videoId containing them is not
                // inserted literally.
                final String replace = mlockText1.replaceAll(ConfigHelper.resolve("", ""), shareText);
                shareText(activity, replace, mLocklink);
                if (callback != null) {
                    callback.onShare(mlockText1, mLocklink);
                }
            }
        });
    }

    /**
     * Shows a loading dialog and asks the server to create an empty cloud playlist named
     * favoriteName. The stored sync token is sent as the request's first argument and also kept by
     * CreatePlaylistCallback for SyncHelper; that callback hides the dialog before looking at the
     * reply.
     */
    public static void loadFavoriteGroup(Context context, String favoriteName) {
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessage(AppUiUtils.getStringById(R.string.text_loading));
        loadingDialog.show();
        String whichMode = PrefsUtils.getString(App.getAppContext(), AppConstants.SYNC_TOKEN, "");
        ApiRequests.createCloudPlaylist(whichMode, favoriteName, new CreatePlaylistCallback(loadingDialog
                , favoriteName, whichMode));

    }

    /**
     * Cloud counterpart of createPlaylistWithSongs: shows a loading dialog and sends the create
     * request with an AddSongsCallback that keeps the songs and opCallback, so the songs are added
     * only after the server returns a playlist id. The callback hides the dialog on both success
     * and failure.
     */
    public static void createPlaylistAndAdd(Context context, String cloudListName, List<Song> songs
            , PlaylistUtils.OperationCallback opCallback) {
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessage(AppUiUtils.getStringById(R.string.text_loading));
        loadingDialog.show();
        String whichMode = PrefsUtils.getString(App.getAppContext(), AppConstants.SYNC_TOKEN, "");
        ApiRequests.createCloudPlaylist(whichMode, cloudListName, new AddSongsCallback(loadingDialog
                , cloudListName, whichMode, opCallback, context, songs));
    }

    /**
     * Package-private bridge so AddSongsCallback and CreatePlaylistCallback, in the same package,
     * can reach the private dismissIfShowing.
     */
    static void hideLoadingDialog(LoadingDialog dialog) {
        dismissIfShowing(dialog);
    }

    /**
     * Stores playlist.songs as LocalSong2 rows tied to playlist.id, then refreshes the
     * LocalSongList summary. Nothing happens, and no callback fires, when songs is null or empty.
     * Stored rows with a matching youtube id are deleted first, so re-adding a song replaces it
     * instead of duplicating it. The save runs on the io scheduler with results on the main
     * thread; onSuccess follows the summary update and toast, onError2 a save error.
     */
    public static void saveAndSyncPlaylist(final Context context, final Playlist playlist
            , final PlaylistUtils.OperationCallback opCallback) {
        List<Song> newItems = playlist.songs;
        if (newItems != null
                && newItems.size() > 0) {
            List<LocalSong2> localSongs = new ArrayList<>();
            List<Song> newSongs = playlist.songs;
            // 删除重复的歌曲
            List<LocalSong2> toBeDelete = new ArrayList<>();
            // Loads every stored row for this playlist so the loop below can find the ones the new
            // songs would duplicate.
            List<LocalSong2> oldLocalSongs = (List<LocalSong2>) LiteOrmHolder.getInstance()
                    .query(QueryBuilder.create(LocalSong2.class)
                            .whereEquals(ConfigHelper.resolve("", ""), playlist.id)
                    );
            for (int i = 0; i < newSongs.size(); i++) {
                Song song = newSongs.get(i);
                // Mutates the caller's Song objects: in a favorite playlist each incoming song is
                // flagged favorite before it is converted.
                if (playlist.favorite) {
                    song.favorite = true;
                }
                for (LocalSong2 oLS : oldLocalSongs) {
                    // Songs without a youtube id never match, so no stored row is removed for
                    // them.
                    if (song.youtube_id != null && song.youtube_id.equals(oLS.youtubeId)) {
                        toBeDelete.add(oLS);
                    }
                }
            }
            // The delete runs synchronously on the calling thread, before the save is subscribed;
            // addSongsInBackground calls this method from a ThreadUtils.execute runnable.
            LiteOrmHolder.getInstance().delete(toBeDelete);

            for (Song song : newSongs) {
                LocalSong2 ls = new LocalSong2();
                ls.setTitle(FileUtils.cleanTitle(song.getSong_name()));
                ls.setType(1);
                ls.setYoutubeId(song.getYoutube_id());
                // The row is tied to its playlist by storing playlist.id through setSongId.
                ls.setSongId(playlist.id);
                ls.setArtistName(song.getArtist_name());
                ls.setLastModify(System.currentTimeMillis());

                // Inserting at index 0 reverses the order: incoming songs a, b, c are handed to
                // the save as c, b, a.
                localSongs.add(0, ls);
            }

            DataManager.getInstance().saveLocalSongs(localSongs).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    new Subscriber<List<LocalSong2>>() {

                        @Override
                        public void onStart() {
                            // onStart runs synchronously when subscribe is called, before the io
                            // work starts, so the red point is requested even if the save later
                            // fails.
                            PlaylistUtils.updateRedPoint(
                                    playlist.id + ""
                                    , playlist.name + ""
                                    , false
                                    , true);

                        }

                        @Override
                        public void onCompleted() {
                            // Do nothing
                        }

                        @Override
                        public void onError(Throwable e) {
                            EventBus.getInstance().post(new PlayRequestEvent(null));
                            LocalBroadcastHelper.send(EventCodes.PLAYLIST_UPDATED);
                            opCallback.onError2();
                        }

                        @Override
                        public void onNext(List<LocalSong2> list) {
                            // These guards look at the last incoming song; if it is null or has no
                            // youtube id, onNext returns without broadcasting, updating the
                            // summary or calling any opCallback method.
                            if (playlist.songs.size() <= 0) {
                                return;
                            }
                            if (playlist.songs.get(playlist.songs.size() - 1) == null) {
                                return;
                            }
                            if (playlist.songs.get(playlist.songs.size() - 1).getYoutube_id() == null) {
                                return;
                            }

                            EventBus.getInstance().post(new PlayRequestEvent(null));
                            LocalBroadcastHelper.send(EventCodes.PLAYLIST_UPDATED);
                            // Finds the LocalSongList row for this playlist; if there is none, the
                            // summary update is skipped but the toast and onSuccess still follow.
                            ArrayList<LocalSongList> localSongList = (ArrayList<LocalSongList>) LiteOrmHolder.getInstance()
                                    .query(QueryBuilder.create(LocalSongList.class)
                                            .whereIn(ConfigHelper.resolve("", ""), playlist.id));
                            if (localSongList != null && localSongList.size() > 0) {
                                LocalSongList lSongList = localSongList.get(0);
                                ArrayList<LocalSong2> localSongs = (ArrayList<LocalSong2>) LiteOrmHolder.getInstance()
                                        .query(QueryBuilder.create(LocalSong2.class)
                                                .whereIn(ConfigHelper.resolve("", ""), playlist.id));
                                if (localSongs != null && localSongs.size() > 0) {
                                    // The count is the total of stored rows after the save, not
                                    // the number just added: 4 stored rows, one of them replaced
                                    // by a new song, plus 3 new songs give 6.
                                    lSongList.setSongNumber(localSongs.size());

                                    // The cover is the youtube id of the last row the query
                                    // returns, wrapped between two configured strings; a null last
                                    // row or id leaves the earlier cover.
                                    if (localSongs.get(localSongs.size() - 1) != null
                                            && localSongs.get(localSongs.size() - 1).getYoutubeId() != null) {
                                        lSongList.setCover(ConfigHelper.resolve("", "")
                                                + localSongs.get(localSongs.size() - 1).getYoutubeId()
                                                + ConfigHelper.resolve("", ""));
                                    }
                                }
                                // Written back whenever the playlist row exists, even when no song
                                // rows were found.
                                LiteOrmHolder.getInstance().update(lSongList, ConflictAlgorithm.Abort);
                            }
                            ToastUtil.showToast(context
                                    , ConfigHelper.getInstance().getConfigValue(67)
                            );

                            // Fired last, after the database update and toast, so callers see the
                            // finished playlist state.
                            opCallback.onSuccess();
                        }
                    }
            );
        }
    }

    /**
     * RxJava 2 counterpart of the subscribeOn(io)/observeOn(main) chains used elsewhere in this
     * class: upstream work runs on the io scheduler and observer callbacks arrive on the Android
     * main thread.
     */
    public static <T> void applySchedulers(io.reactivex.Flowable<T> upstream, final org.reactivestreams.Subscriber<T> observer) {
        upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Synchronized on the class so two calls of this method do not interleave their changes to
     * SongApi.playQueue and SongApi.localSongs. First points playingIndex at the queue entry whose
     * youtube id equals playingSong's id; the loop has no break, so with duplicates the last match
     * wins. Then the current song gets a fresh updatedAt, its first match in localSongs gets one
     * too, the song is passed to localSongs.addSong, and a PlayerChangedEvent is posted.
     */
    public static synchronized void syncPlayingSong(PlayQueueItem playingSong) {
        try {
            if (playingSong != null && !TextUtils.isEmpty(playingSong.getId())) {
                for (int i = 0; i < SongApi.playQueue.songs.size(); i++) {
                    if (SongApi.playQueue.songs.get(i).getYoutube_id().equals(playingSong.getId())) {
                        SongApi.playQueue.playingIndex = i;
                    }
                }
            }

            Playlist calList = SongApi.playQueue;
            if (calList == null) return;
            Song currentSong = calList.getCurrentSong();
            if (currentSong == null) return;

            Playlist localList = SongApi.localSongs;
            if (localList == null) return;

            Song playSong = SongApi.playQueue.getCurrentSong();
            if (playSong == null) return;

            try {
                if (SongApi.playQueue.getCurrentSong().youtube_id != null
                        && SongApi.playQueue.getCurrentSong().youtube_id.length() > 0) {
                    Song currentSong1 = SongApi.playQueue.getCurrentSong();
                    currentSong1.updatedAt = new Date();
                    for (int i = 0; i < SongApi.localSongs.songs.size(); i++) {
                        Song song = SongApi.localSongs.songs.get(i);
                        if (currentSong1.youtube_id.equals(song.youtube_id)) {
                            song.updatedAt = new Date();
                            break;
                        }
                    }
                    SongApi.localSongs.addSong(currentSong1);
                }
            } catch (Exception e) {
                System.out.println();
            }

            // Posted when the steps above finish or the inner catch absorbs their error; the outer
            // catch swallows everything else, such as a queue entry with a null youtube id, and
            // then nothing is posted.
            EventBus.getInstance().post(new v4.PlayerChangedEvent());
        } catch (Exception e) {
        }
    }

    /**
     * @return true 表示显示好评的提示
     */
    public static boolean showVipDialogIfNeeded(Activity context) {
        // A null or finishing Activity returns false without reading preferences or showing a
        // dialog.
        if (context == null) return false;
        if (context.isFinishing()) return false;
        // SHOW_RATE_DIALOG defaults to true and this method never writes it, so the dialog is
        // shown on every call until other code stores false.
        boolean firstValue = PrefsUtils.getBoolean(context, AppConstants.SHOW_RATE_DIALOG, true);
        if (firstValue) {
            FeedbackRateDialog dialog = new FeedbackRateDialog(context);
            dialog.show();
            return true;
        }
        return false;
    }

    /**
     * Null-safe dismiss that also skips dialogs no longer showing; hideLoadingDialog delegates
     * here.
     */
    private static void dismissIfShowing(LoadingDialog dialog) {
        if (dialog != null
                && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Convenience chain: an empty channelId is added here and toggleFavoriteWithChannel adds a
     * null ResultCallback, so callers of these two overloads never get a result callback.
     */
    public static void toggleFavorite(Context context, boolean isFavorite, String url, String videoId, String title) {
        toggleFavoriteWithChannel(context, isFavorite, url, videoId, title, "");
    }

    public static void toggleFavoriteWithChannel(final Context context, final boolean isFavorite, final String url, final String videoId, final String title, final String channelId) {
        toggleFavoriteFull(context, isFavorite, url, videoId, title, channelId, null);
    }

    /**
     * Favorites or unfavorites an item either on the server or locally, chosen by the cached
     * NET_FAVORITE flag. A red-point record is requested first, before any result is known. The
     * server path sends 7 when isFavorite and 8 otherwise and only shows toasts; callback is
     * invoked only on the local favorite path, true from onNext and false from onError.
     */
    public static void toggleFavoriteFull(final Context context, final boolean isFavorite, final String url, final String videoId, final String title, final String channelId, final ResultCallback callback) {
        boolean net = App.cacheStore.getBoolean(AppConstants.NET_FAVORITE, false);
        updateRedPoint(url, title, net, true);
        if (net) {
            SongApi.favoritePlaylist(url, videoId, title,
                    isFavorite ? 7 : 8,
                    new ListenerCallback<FavoriteResponse>() {
                        @Override
                        public void onFailure(Call<FavoriteResponse> call,
                                              Throwable t) {
                            // A network failure shows the same configured toast as a reply with an
                            // unexpected status.
                            super.onFailure(call, t);
                            if (isFavorite) {
                                ToastUtil.showToast(context
                                        , ConfigHelper.getInstance().getConfigValue(180)
                                );
                            } else {
                                ToastUtil.showToast(context
                                        , ConfigHelper.getInstance().getConfigValue(332)
                                );
                            }
                        }

                        @Override
                        public void onResponse(Call<FavoriteResponse> call,
                                               Response<FavoriteResponse> response) {
                            super.onResponse(call, response);
                            // An unsuccessful HTTP reply or a null body ends here with no toast at
                            // all.
                            if (response.isSuccessful()) {
                                FavoriteResponse repsonseBean = response.body();
                                if (repsonseBean == null) {
                                    return;
                                }

                                // Status 200 is the only case that posts "FAV_OR_UNFAV_PLAYLIST";
                                // 201 shows its own pair of toasts, and any other status falls
                                // back to the failure toasts.
                                if (repsonseBean.getStatus() == 200) {
                                    EventBus.getInstance().post(
                                            "FAV_OR_UNFAV_PLAYLIST");
                                    if (isFavorite) {
                                        ToastUtil.showToast(context
                                                , ConfigHelper.getInstance().getConfigValue(166)
                                        );
                                    } else {
                                        ToastUtil.showToast(context
                                                , ConfigHelper.getInstance().getConfigValue(373)
                                        );
                                    }
                                } else if (repsonseBean.getStatus() == 201) {
                                    if (isFavorite) {
                                        ToastUtil.showToast(context
                                                , ConfigHelper.getInstance().getConfigValue(76)
                                        );
                                    } else {
                                        ToastUtil.showToast(context
                                                , ConfigHelper.getInstance().getConfigValue(493)
                                        );
                                    }
                                } else {
                                    if (isFavorite) {
                                        ToastUtil.showToast(context
                                                , ConfigHelper.getInstance().getConfigValue(180)
                                        );
                                    } else {
                                        ToastUtil.showToast(context
                                                , ConfigHelper.getInstance().getConfigValue(332)
                                        );
                                    }
                                }
                            }
                        }
                    });
        } else {
            // Local path: unfavoriting saves a FolderBean that keeps channelId, favoriting saves a
            // SongBean without it. In both beans url goes into playlistId and videoId into url.
            if (!isFavorite) {
                FolderBean folderBean = new FolderBean();
                folderBean.setPlaylistId(url);
                folderBean.setUrl(videoId);
                folderBean.setTitle(title);
                folderBean.setChannelId(channelId);
                DataManager.getInstance().saveFavoriteFolder(folderBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<FolderBean>>() {
                    @Override
                    public void onCompleted() {
                        // Shows the same configured toast as a server unfavorite with status 200;
                        // errors show the exception message instead.
                        ToastUtil.showToast(context
                                , ConfigHelper.getInstance().getConfigValue(373)
                        );
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(context, e.getMessage());
                    }

                    @Override
                    public void onNext(List<FolderBean> list) {
                    }
                });
            } else {
                SongBean song = new SongBean();

                song.setPlaylistId(url);
                song.setUrl(videoId);
                song.setTitle(title);
                DataManager.getInstance().saveFavoriteSong(song).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<SongBean>>() {
                    @Override
                    public void onCompleted() {
                        // Uses the same toast as a server favorite with status 200; the result
                        // callback is reported from onNext, so it fires before this completion
                        // toast.
                        ToastUtil.showToast(context
                                , ConfigHelper.getInstance().getConfigValue(166)
                        );
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(context, e.getMessage());

                        if (callback != null) {
                            callback.onResult(false);
                        }
                    }

                    @Override
                    public void onNext(List<SongBean> list) {
                        if (callback != null) {
                            callback.onResult(true);
                        }
                    }
                });
            }
        }
    }

    /**
     * Sends text and url as one EXTRA_TEXT separated by a newline, through a system chooser; the
     * MIME type and chooser title come from configured strings.
     */
    public static void shareText(Context context, String text, String url) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, text + "\n" + url);
        shareIntent.setType(ConfigHelper.resolve("", ""));
        context.startActivity(
                Intent.createChooser(shareIntent,
                        ConfigHelper.resolve("", "")));
    }

    /**
     * Reads the SAVED_KEY preference through PrefsStore, with "" as default, and casts the result
     * to String.
     */
    public static String getSavedKey() {
        return (String) PrefsStore.getPref(
                App.getInstance().getApplicationContext(), AppConstants.SAVED_KEY, "");
    }

    /**
     * 编码Form参数
     */
    public static String encodeFormBody(Call call) {
        // Rebuilds a form body as key=value pairs joined by '&', keeping OkHttp's already-encoded
        // names and values: fields a=1 and b=2 give "a=1&b=2". A body that is not a FormBody, or
        // no body at all, yields "".
        StringBuffer sb = new StringBuffer();
        RequestBody body = call.request().body();
        if (body instanceof FormBody) {
            FormBody formBody = (FormBody) body;
            for (int i = 0; i < formBody.size(); i++) {
                if (i != 0) {
                    sb.append("&");
                }
                sb.append(formBody.encodedName(i) + "=" + formBody.encodedValue(i));
            }
        }
        return sb.toString();
    }

    /**
     * Requests ad config and rebuilds AppPaths state from the reply; a failure leaves AppPaths and
     * toastMessage untouched. On success AppPaths.playlist is cleared and selectedItem reset
     * before parsing, the first data_5 entry becomes selectedItem when present, and the limit
     * counters set toastMessage and the LIMIT_REACHED and LIMIT_NOTICE preferences. The data_2
     * entries are appended, then one extra type "-100" entry carrying toastMessage, and a
     * configured event is posted on EventBus.
     */
    public static void loadAdConfig(Context context) {

        ApiRequests.requestAdConfig(new ApiCallback2() {
            @Override
            public void onFailure(int code, String message) {

            }

            @Override
            public void onSuccess(int code, String mResponse) {
                AppPaths.playlist.clear();
                AppPaths.selectedItem = new AdConfigBean.DataBean5();
                AdConfigBean configBean = JsonUtils.fromJson(mResponse, AdConfigBean.class);
                List<AdConfigBean.DataBean5> banners = configBean.getData_5();
                if (banners.size() != 0) {
                    AdConfigBean.DataBean5 dataBean5 = banners.get(0);
                    if (dataBean5 != null) {
                        AppPaths.selectedItem = dataBean5;
                    }
                }

                // Test devices skip the counters entirely: they are always marked as over the
                // limit, with the notice flag cleared.
                boolean test = AdBrandManager
                        .getInstance().isTestDevice();
                if (test) {
                    PlaylistUtils.toastMessage = ConfigHelper
                            .getInstance()
                            .getConfigValue(716);
                    PrefsUtils.putBoolean(context, AppConstants.LIMIT_REACHED, true);
                    PrefsUtils.putBoolean(context, AppConstants.LIMIT_NOTICE, false);
                } else {
                    // When data is missing nothing is written here, so toastMessage and both
                    // preferences keep their earlier values.
                    if (configBean.getData() != null) {
                        int cnts = configBean.getData().getCnts();
                        int curCnts = configBean.getData().getCur_cnts();
                        // With cnts 5: cur_cnts 5 or more marks the limit reached and leaves
                        // LIMIT_NOTICE as stored; 0 clears LIMIT_REACHED only; 1 to 4 clears both
                        // flags. Both non-reached cases use the same message.
                        if (curCnts >= cnts) {
                            PlaylistUtils.toastMessage = ConfigHelper
                                    .getInstance().getConfigValue(715);
                            PrefsUtils
                                    .putBoolean(context, AppConstants.LIMIT_REACHED, true);
                        } else {
                            if (curCnts == 0) {
                                PrefsUtils.putBoolean(context, AppConstants.LIMIT_REACHED, false);
                                PlaylistUtils.toastMessage = ConfigHelper
                                        .getInstance().getConfigValue(714);
                            } else {
                                PlaylistUtils.toastMessage = ConfigHelper
                                        .getInstance().getConfigValue(714);
                                PrefsUtils.putBoolean(context, AppConstants.LIMIT_REACHED, false);
                                PrefsUtils.putBoolean(context, AppConstants.LIMIT_NOTICE, false);
                            }
                        }

                    }
                }

                if (configBean.getData_2() != null) {
                    // On a test device where ToolUtils.checkIPTVIns reports false, the first type
                    // "10" entry with a non-empty text15 has its text replaced by text15; later
                    // matches are left alone.
                    if (AdBrandManager
                            .getInstance()
                            .isTestDevice() && !ToolUtils.checkIPTVIns(App.getAppContext())) {
                        for (int i = 0; i < configBean.getData_2().size(); i++) {
                            if (TextUtils.equals(configBean.getData_2().get(i).getType(), "10")) {
                                if (!TextUtils.isEmpty(configBean.getData_2().get(i).text15)) {
                                    configBean.getData_2().get(i).setText(configBean.getData_2().get(i).text15);
                                    break;
                                }
                            }
                        }
                    }
                    AppPaths.playlist.addAll(configBean.getData_2());
                }
                // Appended after the data_2 entries on every successful reply, so
                // AppPaths.playlist ends with this type "-100" entry carrying the current
                // toastMessage and an empty color.
                AdConfigBean.DataBean2 refersh = new AdConfigBean.DataBean2();
                refersh.setText(PlaylistUtils.toastMessage);
                refersh.setColor("");
                refersh.setType("-100");
                AppPaths.playlist.add(refersh);
                EventBus.getInstance().post(ConfigHelper.resolve("", ""));
            }
        });

    }

    /**
     * Turns each song into a DownloadVideoBean and hands the whole batch to DownloadManager2 with
     * the started activity. A song with a youtube id is marked audio and given that id followed by
     * link. link is also compared with two configured values: the first sets videoFormat 0 and
     * audio, the second videoFormat 3 and not audio, and any other value leaves those fields as
     * the bean has them.
     */
    public static void downloadSongs(final Context context, final List<Song> songs, final String link) {
        ArrayList<DownloadVideoBean> items = new ArrayList<>();
        for (int i = 0; i < songs.size(); i++) {
            Song song = songs.get(i);
            DownloadVideoBean item = new DownloadVideoBean();
            if (song.youtube_id != null && song.youtube_id.length() > 0) {
                item.setAudio(true);
                item.setYoutubeId(song.youtube_id + link);
            }
            item.setFileName(song.song_name);
            item.setIsfree(false);
            item.setVideofrom(0);
            if (link.equals(ConfigHelper.resolve("", ""))) {
                item.videoFormat = 0;
                item.isAudio = true;
            } else if (link.equals(ConfigHelper.resolve("", ""))) {
                item.videoFormat = 3;
                item.isAudio = false;
            }
            items.add(item);
        }
        DownloadManager2
                .getInstance()
                .addItems(
                        items,
                        App.getStartedActivity());
    }

    /**
     * Reads the GP_VIP_USER preference, false when unset.
     */
    public static boolean isPremiumFlag() {
        return PrefsUtils.getBoolean(
                App.getInstance().getApplicationContext(), GPConstants.GP_VIP_USER, false);
    }

    /**
     * Requests page events and scans them for the first entry whose page equals which's type as a
     * decimal string, for example "3" for type 3, stopping there. Failures, unsuccessful replies,
     * null bodies and empty data end without further action.
     */
    public static void checkPageEvent(final PlaylistCategory which) {
        SongApi.requestPageEvents(new ListenerCallback<PageEventBean>() {
            @Override
            public void onFailure(Call<PageEventBean> call, Throwable t) {
                super.onFailure(call, t);

            }

            @Override
            public void onResponse(Call<PageEventBean> call, Response<PageEventBean> response) {
                super.onResponse(call, response);
                if (!response.isSuccessful()) {
                    return;
                }
                PageEventBean bean = response.body();
                if (bean == null) {
                    return;
                }
                List<PageEventBean.DataBean> data = bean.getData();
                if (data == null || data.size() <= 0) {
                    return;
                }

                int currentType = which.getType();

                for (int i = 0; i < data.size(); i++) {
                    PageEventBean.DataBean dataBean = data.get(i);
                    String page = dataBean.getPage();
                    if (page.equals(String.valueOf(currentType))) {
                        dataBean.getStatus();
                        return;
                    }
                }
            }
        });
    }

    /**
     * Treats the trial as running while now is before the stored start time plus the stored hours
     * converted by DateUtils.hoursToMillis. The answer is mirrored into GP_TIME_VIP on every call,
     * so that flag reflects the latest check. Both stored values default to 0 when missing.
     */
    public static boolean isTrialActive() {
        long startTime = PrefsUtils.getLong(
                App.getInstance().getApplicationContext(), GPConstants.GP_TIME_VIP_START_TIME, 0);
        long trialHours = PrefsUtils.getInt(
                App.getInstance().getApplicationContext(), GPConstants.GP_TIME_VIP_HOURS, 0);
        long endTime = startTime + DateUtils.hoursToMillis((int) trialHours);

        if (System.currentTimeMillis() < endTime) {
            PrefsUtils.putBoolean(
                    App.getInstance().getApplicationContext(), GPConstants.GP_TIME_VIP, true);
            return true;
        }

        PrefsUtils.putBoolean(
                App.getInstance().getApplicationContext(), GPConstants.GP_TIME_VIP, false);
        return false;
    }

    /**
     * Fetches share info and opens a chooser that shares text together with the stream uri. The
     * dialog is dismissed on both outcomes, for an Activity context only while it is not
     * finishing. A failure shares nothing. On success whichApp selects one of two configured
     * text-and-link pairs with "xxx" replaced by videoId, and a whichApp matching neither shares
     * nothing.
     */
    private static void shareWithStream(final Context context, final String whichApp,
                                        final String whichMode, final String videoId, final Uri uri, final int position) {
        final MessageDialog loadingDialog = new MessageDialog(context);
        loadingDialog.show();
        ApiRequests.requestShareInfo(whichMode, videoId, new ApiCallback2() {
            @Override
            public void onFailure(int code, String res) {
                try {
                    if (context instanceof Activity) {
                        if (loadingDialog != null && loadingDialog.isShowing() && !((Activity) context).isFinishing()) {
                            loadingDialog.dismiss();
                        }
                    } else {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onSuccess(int code, String res) {
                try {
                    if (context instanceof Activity) {
                        if (loadingDialog != null && loadingDialog.isShowing() && !((Activity) context).isFinishing()) {
                            loadingDialog.dismiss();
                        }
                    } else {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                } catch (Exception e) {
                }

                ShareInfoBean quipBean = JsonUtils.fromJson(res, ShareInfoBean.class);
                if (quipBean.getData() == null) {
                    return;
                }
                ShareInfoBean.DataBean data = quipBean.getData();
                if (data == null) {
                    return;
                }

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                if (whichApp.equals(ConfigHelper.resolve("", ""))) {
                    String ttText = data.getTttext();
                    String ttLink = data.getTtlink();
                    final String replace = ttText.replace("xxx", videoId);
                    shareIntent.setType(ConfigHelper.resolve("", ""));
                    shareIntent.putExtra(Intent.EXTRA_TEXT, replace + "\n" + ttLink);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    context.startActivity(
                            Intent.createChooser(shareIntent, ConfigHelper.getInstance().getConfigValue(331)));
                } else if (whichApp.equals(ConfigHelper.resolve("", ""))) {
                    String mText = data.getMtext();
                    String mLink = data.getMlink();
                    final String replace = mText.replace("xxx", videoId);
                    shareIntent.setType(ConfigHelper.resolve("", ""));
                    shareIntent.putExtra(Intent.EXTRA_TEXT, replace + "\n" + mLink);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    // The request code 1001 lets the Activity receive the chooser's return in
                    // onActivityResult; a non-Activity context cannot start for a result, so it
                    // falls back to startActivity.
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(
                                Intent.createChooser(shareIntent, ConfigHelper.getInstance().getConfigValue(331)), 1001);
                    } else {
                        context.startActivity(
                                Intent.createChooser(shareIntent, ConfigHelper.getInstance().getConfigValue(331)));
                    }
                }
            }
        });
    }

    /**
     * Share entry used from menus. While a MessageDialog shows, share info for whichMode and
     * videoId is fetched. On failure a plain text share of videoId and a configured link with the
     * package name is offered, without a MIME type. On success, only a reply with data and status
     * "200" shares anything; whichApp picks one of four configured targets, and any other value
     * falls to the song branch, which can attach the file at filePath.
     */
    public static void shareFromMenu(final Context context, final String whichApp, final String whichMode,
                                      final int position, final String filePath, final String videoId) {
        final MessageDialog loadingDialog = new MessageDialog(context);
        loadingDialog.show();
        ApiRequests.requestShareInfo(whichMode, videoId, new ApiCallback2() {
            @Override
            public void onFailure(int code, String res) {
                try {
                    if (context instanceof Activity) {
                        if (loadingDialog != null && loadingDialog.isShowing() && !((Activity) context).isFinishing()) {
                            loadingDialog.dismiss();
                        }
                    } else {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                    final String url = ConfigHelper.resolve("", "") + context.getPackageName();
                    final String shareText = videoId + "\n" + url;
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(
                                Intent.createChooser(shareIntent, ConfigHelper.getInstance().getConfigValue(331)), 1001);
                    } else {
                        context.startActivity(
                                Intent.createChooser(shareIntent, ConfigHelper.getInstance().getConfigValue(331)));
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onSuccess(int code, String res) {
                ShareInfoBean quipBean = JsonUtils.fromJson(res, ShareInfoBean.class);

                if (quipBean.getData() != null) {

                    try {
                        if (context instanceof Activity) {
                            if (loadingDialog != null && loadingDialog.isShowing() && !((Activity) context).isFinishing()) {
                                loadingDialog.dismiss();
                            }
                        } else {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }
                    } catch (Exception e) {
                    }

                    // Any status other than the exact string "200" ends the share here, after the
                    // dialog has been dismissed.
                    if (quipBean.getData() == null
                            || quipBean.getStatus().equals("200") == false) {
                        return;
                    }
                    ShareInfoBean.DataBean data = quipBean.getData();

                    if (data == null) {
                        return;
                    }
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    if (whichApp.equals(ConfigHelper.resolve("", ""))) {
                        String downloadUrl;
                        String text;
                        // When DataSource.isDowbload() is false the link is a configured prefix
                        // plus the package name and the text is empty; otherwise both come from
                        // the reply's appm fields.
                        if (!DataSource.isDowbload()) {
                            downloadUrl = ConfigHelper.resolve("", "") + context.getPackageName();
                            text = "";
                        } else {
                            text = data.getAppm_text();
                            downloadUrl = data.getAppm_link();
                        }
                        AnalyticsUtils.logAppShare(position,
                                ConfigHelper.resolve("", ""),
                                1);
                        final String shareText = text + "\n" + downloadUrl;
                        shareIntent.setType(ConfigHelper.resolve("", ""));
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                        context.startActivity(
                                Intent.createChooser(shareIntent, ConfigHelper.getInstance().getConfigValue(331)));
                    } else if (whichApp.equals(ConfigHelper.resolve("", ""))) {
                        String ttText = data.getTttext();
                        String ttLink = data.getTtlink();
                        final String replace = ttText.replace("xxx", videoId);
                        shareIntent.setType(ConfigHelper.resolve("", ""));
                        shareIntent.putExtra(Intent.EXTRA_TEXT, replace + "\n" + ttLink);
                        context.startActivity(
                                Intent.createChooser(shareIntent, ConfigHelper.getInstance().getConfigValue(331)));
                    } else if (whichApp.equals(ConfigHelper.resolve("", ""))) {
                        String mText = data.getMtext();
                        String mLink = data.getMlink();
                        final String replace = mText.replace("xxx", videoId);
                        shareIntent.setType(ConfigHelper.resolve("", ""));
                        shareIntent.putExtra(Intent.EXTRA_TEXT, replace + "\n" + mLink);
                        if (context instanceof Activity) {
                            ((Activity) context).startActivityForResult(
                                    Intent.createChooser(shareIntent, ConfigHelper.getInstance().getConfigValue(331)), 1001);
                        } else {
                            context.startActivity(
                                    Intent.createChooser(shareIntent, ConfigHelper.getInstance().getConfigValue(331)));
                        }
                    } else if (whichApp.equals(ConfigHelper.resolve("", ""))) {
                        String topicText = data.getTopic_text();
                        String topicLink = data.getTopic_link();

                        // videoId must contain at least one "@" here, since split[1] is read; a
                        // value without one throws ArrayIndexOutOfBoundsException.
                        String[] split = videoId.split("@");
                        final String replace = topicText.replace("", split[0]).replace("", split[1]);
                        shareIntent.setType(ConfigHelper.resolve("", ""));
                        shareIntent.putExtra(Intent.EXTRA_TEXT, replace + "\n" + topicLink);
                        if (context instanceof Activity) {
                            ((Activity) context).startActivityForResult(
                                    Intent.createChooser(shareIntent, ConfigHelper.getInstance().getConfigValue(331)), 1001);
                        } else {
                            context.startActivity(
                                    Intent.createChooser(shareIntent, ConfigHelper.getInstance().getConfigValue(331)));
                        }
                    } else {
                        String song_link = data.getSong_link();
                        String song_text = data.getSong_text();

                        final String replace = song_text.replace("xxx", videoId) + "\n" + song_link;
                        shareIntent.setType(ConfigHelper.resolve("", ""));
                        shareIntent.putExtra(ConfigHelper.resolve("", ""), true);
                        boolean isShareFile = false;
                        if (!TextUtils.isEmpty(filePath)) {
                            File file = new File(filePath);
                            if (file.exists() && file.isFile()) {
                                isShareFile = true;
                                final String text = FileUtils.getFileName(filePath) + "\n" + replace;
                                shareIntent.setType("*/*");
                                shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider7.getUriForFile(context, file));
                                shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                            }
                        }
                        if (!isShareFile) {
                            shareIntent.putExtra(Intent.EXTRA_TEXT, replace);
                        }

                        context.startActivity(
                                Intent.createChooser(shareIntent, ConfigHelper.getInstance().getConfigValue(331)));
                        // Logged after startActivity returns, so it records that the chooser was
                        // opened, not that a share finished.
                        AnalyticsUtils.logSongShare(position,
                                ConfigHelper.resolve("", ""),
                                3);
                    }
                }
            }
        });
    }

    /**
     * Forwards its arguments unchanged to updateRedPoint, exactly as updatePlaylist does.
     */
    public static void reportPlaylist(String playlistId, String playlistName, boolean isOnlineSong, boolean isSaveToLocal) {
        updateRedPoint(playlistId, playlistName, isOnlineSong, isSaveToLocal);
    }

    public static void updatePlaylist(String playlistId, String playlistName, boolean isOnlineSong, boolean isSaveToLocal) {
        updateRedPoint(playlistId, playlistName, isOnlineSong, isSaveToLocal);
    }

    /**
     * Saves a RedPointBean on the io scheduler and notifies on the main thread: each emitted bean
     * triggers a "RX_RED_POINT" post followed by a post of the bean itself, and completion posts
     * "RX_RED_POINT" once more and sends NetworkReceiver.ACTION as an app-wide broadcast. Errors
     * are ignored.
     */
    public static void updateRedPoint(String playlistId, String playlistName, boolean isOnlineSong
            , boolean isSaveToLocal) {
        RedPointBean redPoint = new RedPointBean();
        redPoint.setHasPoint(isSaveToLocal);
        redPoint.setPlaylistId(playlistId);
        redPoint.setPointName(playlistName);
        redPoint.setNet(isOnlineSong);
        DataManager.getInstance().saveRedPoint(redPoint).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Subscriber<RedPointBean>() {
                    @Override
                    public void onCompleted() {
                        EventBus.getInstance().post("RX_RED_POINT");
                        Intent intent = new Intent(NetworkReceiver.ACTION);
                        App.getInstance().sendBroadcast(intent);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(RedPointBean red) {
                        EventBus.getInstance().post("RX_RED_POINT");
                        EventBus.getInstance().post(red);
                    }
                });
    }

    /**
     * Adds songs to a default playlist. Null or empty input returns at once with no callback. Song
     * names are cleaned in place first; an exception stops the cleaning partway but not the
     * method. Logged in, the songs go to PlaylistSyncPresenter with playlist id 1 through
     * ThreadUtils.post, and opCallback is never called on that path. Otherwise a new Playlist
     * holding the songs is saved through savePlaylist(playlist, true), answered by onSuccess or
     * onError2.
     */
    public static void addSongsToPlaylist(Context context, List<Song> songs, PlaylistUtils.OperationCallback opCallback) {
        if (songs == null || songs.size() == 0) {
            return;
        }

        try {
            for (int i = 0; i < songs.size(); i++) {
                Song song = songs.get(i);
                song.song_name = FileUtils.cleanTitle(song.song_name);
            }
        } catch (Exception e) {

        }
        if (SyncHelper.isLoggedIn()) {
            final List<Song> finalSongs = songs;
            final Context finalContext = context;
            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    PlaylistSyncPresenter.addSongsToPlaylistDefault(finalContext, 1, finalSongs);
                }
            });
        } else {
            final Playlist playlist = new Playlist();
            playlist.addSong(songs, 0);

            DataManager.getInstance().savePlaylist(playlist, true).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    new Subscriber<Playlist>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            opCallback.onError2();
                        }

                        @Override
                        public void onNext(Playlist playlist1) {
                            // The playlist emitted by savePlaylist is posted, not the one built
                            // above, so listeners get the stored version.
                            EventBus.getInstance().post(new PlayRequestEvent(playlist1));
                            LocalBroadcastHelper.send(EventCodes.PLAYLIST_UPDATED);
                            ToastUtil.showToast(context
                                    , ConfigHelper.getInstance().getConfigValue(147)
                            );
                            opCallback.onSuccess();
                        }
                    }
            );
        }

    }

    /**
     * Creates an empty LocalSongList from playlist's name and song count with an empty cover. When
     * the row is stored, playlist.id takes its generated id and a PlaylistCreatedBean is posted.
     * Errors are dropped without notice, so a failed insert leaves playlist.id unchanged and posts
     * nothing.
     */
    public static void createPlaylist(int position, final Context context, Playlist playlist) {
        LocalSongList localSongList = new LocalSongList();
        localSongList.setName(playlist.name);
        localSongList.setSongNumber(playlist.numOfSongs);
        localSongList.setCover("");
        DataManager.getInstance().createLocalSongList(localSongList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Subscriber<LocalSongList>() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(LocalSongList list) {
                        playlist.id = list.getId();
                        EventBus.getInstance().post(new PlaylistCreatedBean(playlist));
                        int currentPosition = position;
                        if (currentPosition == 0) {
                            currentPosition++;
                            if (currentPosition % 2 == 0) {
                                PlaylistUtils.checkPageEvent(PlaylistCategory.CREATE_PLAYLISTS);
                            }
                        }

                    }
                });
    }

    /**
     * Like createPlaylist but reports through callback: onFailure if the LocalSongList insert
     * fails; otherwise playlist.id is set from the new row, a PlaylistCreatedBean is posted,
     * onCreated fires and the songs are added.
     */
    public static void createPlaylistWithSongs(List<Song> songs
            , final Context context, Playlist playlist, PlaylistUtils.OperationCallback callback) {
        LocalSongList localSongList = new LocalSongList();
        localSongList.setName(playlist.name);
        localSongList.setSongNumber(playlist.numOfSongs);
        localSongList.setCover("");
        DataManager.getInstance().createLocalSongList(localSongList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Subscriber<LocalSongList>() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailure();
                    }

                    @Override
                    public void onNext(LocalSongList list) {
                        playlist.id = list.getId();
                        EventBus.getInstance().post(new PlaylistCreatedBean(playlist));
                        int currentPosition = 0;
                        if (songs.size() == 0) {
                            currentPosition++;
                            if (currentPosition % 2 == 0) {
                                PlaylistUtils.checkPageEvent(PlaylistCategory.CREATE_PLAYLISTS);
                            }
                        }

                        // The id must be assigned before this point, because addSongsInBackground
                        // and saveAndSyncPlaylist key the songs by playlist.id.
                        callback.onCreated();
                        addSongsInBackground(playlist, context, songs, callback);
                    }
                });
    }

    /**
     * Reports a playback record only when a SITE_TOKEN is stored; an empty token skips the
     * request. The "" + prefixes turn each argument into a String, so a null argument is sent as
     * the text "null". The reply is ignored.
     */
    public static void reportPlayback(int songCategory,
                                      String whichPlaylist, String mediaUrl, String playedTime, String startPlayedTime) {
        String siteToken = PrefsUtils.getString(
                App.getInstance().getApplicationContext(), AppConstants.SITE_TOKEN, "");
        if (TextUtils.isEmpty(siteToken)) {
            return;
        }
        applySchedulers(
                com.music.youngradiopro.data.newnet.ApiRequests.fetchReportResult(songCategory, siteToken, "" + mediaUrl, "" + whichPlaylist, "" + playedTime, "" + startPlayedTime),
                new ApiObserver<ReportResultBean>() {
                    @Override
                    public void onFailure(String msg) {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(ReportResultBean ieq) {
                    }
                }
        );
    }

    /**
     * Adds songs to an existing playlist. Logged in, PlaylistSyncPresenter is called directly with
     * playlist.id and the songs, and opCallback is not passed, so no onSuccess or onError2 comes
     * from this branch. Logged out, a ThreadUtils.execute runnable adds the songs to the Playlist
     * object and then runs saveAndSyncPlaylist, which reports the result.
     */
    public static void addSongsInBackground(final Playlist playlist, final Context context
            , final List<Song> songs, final PlaylistUtils.OperationCallback opCallback) {
        if (SyncHelper.isLoggedIn()) {
            PlaylistSyncPresenter.addSongsToPlaylistDefault(context, playlist.id, songs);
        } else {
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    // saveAndSyncPlaylist works from playlist.songs, so the songs are put on the
                    // object before it runs.
                    playlist.addSong(songs, 0);
                    PlaylistUtils.saveAndSyncPlaylist(context, playlist, opCallback);
                }
            });
        }
    }

    /**
     * content is the substituted share text on most paths, but shareLockText's failure path passes
     * videoId and shareMLockText's success path passes the template text.
     */
    public interface ShareCallback {
        void onShare(String content, String url);
    }

    /**
     * Result hooks for creating a playlist and saving its songs: onCreated once the playlist
     * exists as a local row or a server id, onSuccess or onError2 after the song save, and
     * onFailure when creation itself fails.
     */
    public interface OperationCallback {
        void onFailure();

        void onCreated();

        void onSuccess();

        void onError2();
    }

    /**
     * Invoked in this class only by toggleFavoriteFull's local favorite path: true when a saved
     * SongBean list is emitted, false on a save error.
     */
    public interface ResultCallback {
        void onResult(boolean isSuccess);
    }

    public void setResultCallback(PlaylistUtils.ResultCallback callback) {
        resultCallback = callback;
    }
}
