/*
 * Static helpers for sharing, playlist creation, favourites and a few preference reads. The
 * sharing methods fetch share text and links from AppNetApi.getShareInterface while a
 * LoadingDialog is shown, then open an ACTION_SEND chooser. Playlist creation shows an InputDialog
 * and branches on login state. Logged-in users go to the server through the two create listeners,
 * and other playlists are stored locally through AppRepository and LiteOrm, with songs added
 * through saveSongInPlayList and addSongToPlayList. Results come back through
 * OnCreatePlaylistCallback, RxBus events and local broadcasts. The remaining helpers join id
 * strings, record recent plays in DataSource, read VIP and channel preferences and convert time
 * strings.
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
import com.music.youngradiopro.data.AppRepository;
import com.music.youngradiopro.data.DataSource;
import com.music.youngradiopro.data.DataSource2;
import com.music.youngradiopro.data.GPConstants;
import com.music.youngradiopro.data.bean.ShareInterfaceBean;
import com.music.youngradiopro.data.bean.PlaylistCreatedEvent;
import com.music.youngradiopro.data.bean.PlaylistResult;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.RedPoint;
import com.music.youngradiopro.data.bean.LocalSongList;
import com.music.youngradiopro.data.bean.FavYtbPlChannelBean;
import com.music.youngradiopro.data.bean.YtbPlayList;
import com.music.youngradiopro.data.bean.CheckStatusBean;
import com.music.youngradiopro.data.bean.NoticeResponse2;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.bean.CollectionResultBean;
import com.music.youngradiopro.data.bean.YtbChannel;
import com.music.youngradiopro.data.bean.LocalPlaylist;
import com.music.youngradiopro.data.bean.PlaylistCategory;
import com.music.youngradiopro.data.db.LiteOrmHelper;
import com.music.youngradiopro.data.event.ICallback;
import com.music.youngradiopro.data.event.PlaylistChangeEvent;
import com.music.youngradiopro.data.newnet.ApiCallback2;
import com.music.youngradiopro.data.newnet.RequestSources;
import app.lifecycle.LocalBroadcastHelper;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandTool;
import com.music.youngradiopro.mvc.common.ApiListener;
import com.music.youngradiopro.mvc.common.AppConstant;
import com.music.youngradiopro.mvc.common.AppNetApi;
import com.music.youngradiopro.mvc.helper.UserHelper;
import com.music.youngradiopro.mvc.presenter.UserPresenter;
import com.music.youngradiopro.mvc.utils.GsonUtils;
import com.music.youngradiopro.mvc.utils.ThreadUtil;
import com.music.youngradiopro.mvc.utils.ToastUtil;
import com.music.youngradiopro.newplayer.playlist.PlayQueueItem;
import com.music.youngradiopro.receiver.RedPointReceiver;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;
import com.music.youngradiopro.ui.dialogs.RateDialog;
import com.music.youngradiopro.ui.widget.InputDialog;
import com.shapps.mintubeapp.event.RecentChangeEvent;
import com.shapps.mintubeapp.utils.RxBus;

import io.reactivex.Flowable;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShareUtils {
    /**
     * Set by setListener on an instance; the static favourite methods take their own callback
     * argument instead.
     */
    ShareUtils.IFavPlayListCallBackListener listener;
    /**
     * Invite text chosen by getShareStatus from the invite counts or the subscription state. It is
     * then appended to Config.noticeList as the notice of type "-100" and keeps its last value
     * between calls.
     */
    public static String INVITE_SHOW_TXT = "";

    public ShareUtils() {
    }

    /**
     * Receives the share text and link that unLockVideo picked, so the caller can do the sharing
     * itself.
     */
    public interface OnClickShareCallBack {
        void onCallBack(String ttext, String tlink);
    }

    /**
     * Fetches share copy for a video and passes a text and link to callBack instead of opening a
     * chooser. pants selects the ttlock or the mlock text/link pair, and xxx in the text is
     * replaced by the title. A pants value that matches neither key produces no callback. A
     * request failure falls back to the title plus a fixed prefix joined with the package name.
     */
    public static void unLockVideo(final Activity context, final String pants, String youtubeId, final String title, final OnClickShareCallBack callBack) {
        final LoadingDialog mPopup = new LoadingDialog(context);
        mPopup.show();
        AppNetApi.getShareInterface(youtubeId, title, new ApiListener() {
            public void onFailed(int code, String result) {
                try {
                    // context is declared as an Activity, so this only filters out null. The
                    // isFinishing check avoids dismissing a dialog whose activity is already
                    // closing.
                    if (context instanceof Activity) {
                        if (mPopup != null && mPopup.isShowing() && !context.isFinishing()) {
                            mPopup.dismiss();
                        }
                    }
                } catch (Exception e) {
                    // Dismiss errors are ignored so that the callback below still runs.
                    ;
                }

                if (callBack != null) {
                    // Fallback that needs no server data: the text is the bare title, and the link
                    // is a fixed prefix followed by this app's package name.
                    callBack.onCallBack(title, LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + context.getPackageName());
                }

            }

            public void onSuccess(int code, String result) {
                try {
                    if (mPopup != null && mPopup.isShowing() && !context.isFinishing()) {
                        mPopup.dismiss();
                    }
                } catch (Exception e) {
                    ;
                }

                ShareInterfaceBean response = (ShareInterfaceBean) GsonUtils.jsonToBean(result, ShareInterfaceBean.class);
                if (response.getData() != null) {
                    ShareInterfaceBean.DataBean data = response.getData();
                    if (data != null) {
                        String ttext;
                        String link;
                        if (pants.equals(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))) {
                            ttext = data.getttlockText2();
                            link = data.getTtlocklink();
                            // xxx in the server text is the title placeholder: with title "Song",
                            // "Listen to xxx" becomes "Listen to Song".
                            ttext = ttext.replace("xxx", title);
                            if (callBack != null) {
                                callBack.onCallBack(ttext, link);
                            }
                        } else if (pants.equals(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))) {
                            ttext = data.getmlockText1();
                            link = data.getMlocklink();
                            ttext = ttext.replace("xxx", title);
                            if (callBack != null) {
                                callBack.onCallBack(ttext, link);
                            }
                        }
                    }
                }

            }
        });
    }

    /**
     * Shares an image uri together with server-provided text. The text has xxx replaced by the
     * title, the link is appended on a new line, and the uri goes into EXTRA_STREAM. share_all
     * selects the tt or the m text/link pair, and a request failure only dismisses the dialog
     * without sharing anything.
     */
    private static void loadShareInterImage(final Context context, final String share_all, final String youtubeId, final String title, final Uri uri, int position) {
        final LoadingDialog mPopup = new LoadingDialog(context);
        mPopup.show();
        AppNetApi.getShareInterface(youtubeId, title, new ApiListener() {
            public void onFailed(int code, String result) {
                try {
                    // Here context may be any Context, so the finishing check only applies when it
                    // is an Activity.
                    if (context instanceof Activity) {
                        if (mPopup != null && mPopup.isShowing() && !((Activity) context).isFinishing()) {
                            mPopup.dismiss();
                        }
                    } else if (mPopup != null && mPopup.isShowing()) {
                        mPopup.dismiss();
                    }
                } catch (Exception e) {
                    ;
                }

            }

            public void onSuccess(int code, String result) {
                try {
                    if (context instanceof Activity) {
                        if (mPopup != null && mPopup.isShowing() && !((Activity) context).isFinishing()) {
                            mPopup.dismiss();
                        }
                    } else if (mPopup != null && mPopup.isShowing()) {
                        mPopup.dismiss();
                    }
                } catch (Exception e) {
                    ;
                }

                ShareInterfaceBean response = (ShareInterfaceBean) GsonUtils.jsonToBean(result, ShareInterfaceBean.class);
                if (response.getData() != null) {
                    ShareInterfaceBean.DataBean data = response.getData();
                    if (data != null) {
                        Intent intent = new Intent("android.intent.action.SEND");
                        String ttext;
                        String link;
                        String text;
                        if (share_all.equals(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))) {
                            ttext = data.getTttext();
                            link = data.getTtlink();
                            text = ttext.replace("xxx", title);
                            intent.setType(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
                            intent.putExtra("android.intent.extra.TEXT", text + "\n" + link);
                            intent.putExtra("android.intent.extra.STREAM", uri);
                            context.startActivity(Intent.createChooser(intent, LanguageStringUtils.newInstance().getMyString(331)));
                        } else if (share_all.equals(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))) {
                            ttext = data.getMtext();
                            link = data.getMlink();
                            text = ttext.replace("xxx", title);
                            intent.setType(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
                            intent.putExtra("android.intent.extra.TEXT", text + "\n" + link);
                            intent.putExtra("android.intent.extra.STREAM", uri);
                            // An activity starts the chooser for a result with request code 1001,
                            // so it later receives onActivityResult. Other contexts start the
                            // chooser plainly.
                            if (context instanceof Activity) {
                                ((Activity) context).startActivityForResult(Intent.createChooser(intent, LanguageStringUtils.newInstance().getMyString(331)), 1001);
                            } else {
                                context.startActivity(Intent.createChooser(intent, LanguageStringUtils.newInstance().getMyString(331)));
                            }
                        }
                    }
                }

            }
        });
    }

    /**
     * Shared routine behind shareAllNew for sharing the app, songs and topics. It acts only on a
     * parsed response that has data and status "200". share_all selects one of four keyed
     * branches: app link, tt pair, m pair or topic. Any other value falls through to song sharing,
     * which may attach a local file. A request failure instead shares the title with a fixed
     * prefix and the package name.
     */
    private static void loadShareInterfacesAudio(final Context context, final String share_all, final String youtubeId, final int songId, final String file_path, final String title) {
        final LoadingDialog mPopup = new LoadingDialog(context);
        mPopup.show();
        AppNetApi.getShareInterface(youtubeId, title, new ApiListener() {
            public void onSuccess(int code, String result) {
                final ShareInterfaceBean response = (ShareInterfaceBean) GsonUtils.jsonToBean(result, ShareInterfaceBean.class);
                if (response.getData() != null) {
                    try {
                        if (context instanceof Activity) {
                            if (mPopup != null && mPopup.isShowing() && !((Activity) context).isFinishing()) {
                                mPopup.dismiss();
                            }
                        } else if (mPopup != null && mPopup.isShowing()) {
                            mPopup.dismiss();
                        }
                    } catch (Exception e) {
                        ;
                    }

                    // A response that has data but a status other than "200" dismisses the dialog
                    // and opens no chooser.
                    if (response.getData() != null && response.getStatus().equals("200")) {
                        ShareInterfaceBean.DataBean data = response.getData();
                        if (data != null) {
                            Intent intent = new Intent("android.intent.action.SEND");
                            String ttext;
                            String link;
                            String text1;
                            if (share_all.equals(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))) {
                                // When DataSource2.isDowbload() is false, the link is a fixed
                                // prefix plus the package name and the text is empty. Otherwise
                                // both come from the server's appm fields. Either way the shared
                                // text is the text, a newline, then the link.
                                if (!DataSource2.isDowbload()) {
                                    text1 = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
                                    ttext = context.getPackageName();
                                    text1 = text1 + ttext;
                                    ttext = "";
                                } else {
                                    link = data.getAppm_link();
                                    ttext = data.getAppm_text();
                                    text1 = link;
                                }

                                // The app share is logged with songId before the chooser opens.
                                PointEvent.youngtunes_share_app_cl(songId, LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), 1);
                                ttext = ttext + "\n" + text1;
                                intent.setType(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
                                intent.putExtra("android.intent.extra.TEXT", ttext);
                                context.startActivity(Intent.createChooser(intent, LanguageStringUtils.newInstance().getMyString(331)));
                            } else if (share_all.equals(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))) {
                                ttext = data.getTttext();
                                link = data.getTtlink();
                                text1 = ttext.replace("xxx", title);
                                intent.setType(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
                                intent.putExtra("android.intent.extra.TEXT", text1 + "\n" + link);
                                context.startActivity(Intent.createChooser(intent, LanguageStringUtils.newInstance().getMyString(331)));
                            } else if (share_all.equals(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))) {
                                ttext = data.getMtext();
                                link = data.getMlink();
                                text1 = ttext.replace("xxx", title);
                                intent.setType(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
                                intent.putExtra("android.intent.extra.TEXT", text1 + "\n" + link);
                                if (context instanceof Activity) {
                                    ((Activity) context).startActivityForResult(Intent.createChooser(intent, LanguageStringUtils.newInstance().getMyString(331)), 1001);
                                } else {
                                    context.startActivity(Intent.createChooser(intent, LanguageStringUtils.newInstance().getMyString(331)));
                                }
                            } else if (share_all.equals(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))) {
                                ttext = data.getTopic_text();
                                link = data.getTopic_link();
                                // title must contain @: "Rock@Weekly" splits into "Rock" and
                                // "Weekly", which are used as the two replacements in the topic
                                // text. A title without @ leaves pp with one element, and reading
                                // pp[1] throws ArrayIndexOutOfBoundsException.
                                String[] pp = title.split("@");
                                text1 = ttext.replace("", pp[0]);
                                text1 = text1.replace("", pp[1]);
                                intent.setType(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
                                intent.putExtra("android.intent.extra.TEXT", text1 + "\n" + link);
                                if (context instanceof Activity) {
                                    ((Activity) context).startActivityForResult(Intent.createChooser(intent, LanguageStringUtils.newInstance().getMyString(331)), 1001);
                                } else {
                                    context.startActivity(Intent.createChooser(intent, LanguageStringUtils.newInstance().getMyString(331)));
                                }
                            } else {
                                link = data.getSong_link();
                                text1 = data.getSong_text();
                                text1 = text1.replace("xxx", title);
                                text1 = text1 + "\n" + link;
                                intent.setType(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
                                intent.putExtra(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), true);
                                if (!TextUtils.isEmpty(file_path)) {
                                    File file = new File(file_path);
                                    if (file.exists() && file.isFile()) {
                                        text1 = FileUtils.getFileNameContainYtbNot(file_path) + "\n" + text1;
                                        intent.setType("*/*");
                                        intent.putExtra("android.intent.extra.STREAM", FileProvider7.getUriForFile(context, file));
                                    }
                                }

                                intent.putExtra("android.intent.extra.TEXT", text1);
                                context.startActivity(Intent.createChooser(intent, LanguageStringUtils.newInstance().getMyString(331)));
                                // Logged only on the song branch, after the chooser has been
                                // started.
                                PointEvent.share_song_cl(songId, LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), 3);
                            }
                        }
                    }
                }

            }

            // Fallback share built without server data: the title, a newline, then a fixed prefix
            // with the package name. Any exception, including a failure to start the chooser, is
            // swallowed.
            public void onFailed(int code, String result) {
                try {
                    if (context instanceof Activity) {
                        if (mPopup != null && mPopup.isShowing() && !((Activity) context).isFinishing()) {
                            mPopup.dismiss();
                        }
                    } else if (mPopup != null && mPopup.isShowing()) {
                        mPopup.dismiss();
                    }

                    String body = LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{});
                    String text3 = context.getPackageName();
                    body = body + text3;
                    Intent sendIntent = new Intent("android.intent.action.SEND");
                    body = title + "\n" + body;
                    sendIntent.putExtra("android.intent.extra.TEXT", body);
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(Intent.createChooser(sendIntent, LanguageStringUtils.newInstance().getMyString(331)), 1001);
                    } else {
                        context.startActivity(Intent.createChooser(sendIntent, LanguageStringUtils.newInstance().getMyString(331)));
                    }
                } catch (Exception e) {
                    ;
                }

            }
        });
    }

    /**
     * Public entry for text-only sharing; the empty file path keeps the song branch from attaching
     * a file.
     */
    public static void shareAllNew(Context context, String share_all, String youtubeId, int songId, String title) {
        loadShareInterfacesAudio(context, share_all, youtubeId, songId, "", title);
    }

    /**
     * Public entry to loadShareInterImage; the arguments are passed through unchanged.
     */
    public static void shareAllImage(Context context, String share_all, String youtubeId, String title, Uri uri, int position) {
        loadShareInterImage(context, share_all, youtubeId, title, uri, position);
    }

    /**
     * A non-null song wins, and its youtube id is returned. Otherwise the playlist's song ids are
     * joined with commas and no trailing comma, so songs a, b, c give "a,b,c". An empty song list
     * gives "", and a null playlist or null song list gives null.
     */
    public static String songOrPlayListToYoutubeIds(Song song, Playlist playList) {
        if (song != null) {
            return song.getYoutube_id();
        } else if (playList != null && playList.songs != null) {
            StringBuffer isb = new StringBuffer();

            for (int temp = 0; temp < playList.songs.size(); ++temp) {
                if (temp != 0) {
                    isb.append("," + ((Song) playList.songs.get(temp)).getYoutube_id());
                } else {
                    isb.append(((Song) playList.songs.get(temp)).getYoutube_id());
                }
            }

            return isb.toString();
        } else {
            return null;
        }
    }

    /**
     * Same precedence as songOrPlayListToYoutubeIds, but with numeric song ids: ids 3 and 7 give
     * "3,7", and a single song 3 gives "3".
     */
    public static String songOrPlayListToSongIds(Song song, Playlist playList) {
        if (song != null) {
            return song.getId() + "";
        } else if (playList != null && playList.songs != null) {
            StringBuffer isb = new StringBuffer();

            for (int temp = 0; temp < playList.songs.size(); ++temp) {
                if (temp != 0) {
                    isb.append("," + ((Song) playList.songs.get(temp)).getId());
                } else {
                    isb.append(((Song) playList.songs.get(temp)).getId() + "");
                }
            }

            return isb.toString();
        } else {
            return null;
        }
    }

    /**
     * Same joining for a plain list: [5, 9] gives "5,9", an empty list gives "", and null gives
     * null.
     */
    public static String songOrPlayListToSongIds(List<Song> songs) {
        if (songs != null) {
            StringBuffer isb = new StringBuffer();

            for (int temp = 0; temp < songs.size(); ++temp) {
                if (temp != 0) {
                    isb.append("," + songs.get(temp).getId());
                } else {
                    isb.append(songs.get(temp).getId() + "");
                }
            }

            return isb.toString();
        } else {
            return null;
        }
    }

    /**
     * Package-private helper used by both create-playlist listeners. A null dialog or one that is
     * not showing is left alone.
     */
    static void dismissProgressDialog(LoadingDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

    }

    /**
     * Asks for a new playlist name. An empty name keeps the dialog open, shows a toast and logs a
     * failed create. Otherwise logged-in users create the playlist on the server, and other users
     * get a local playlist through savePlayList(position, ...). The dialog closes in both of those
     * cases.
     */
    public static void showAddDialog(final boolean isSave, final Context context, final int position, final ICallback<PlaylistResult> callback) {
        final InputDialog dialog = new InputDialog(context);
        dialog.setOnPositiveListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The name is trimmed, so a name made only of spaces counts as empty.
                String playlistName = ((EditText) dialog.getEditText()).getText().toString().trim();
                if (TextUtils.isEmpty(playlistName)) {
                    PointEvent.youngtunes_createnew_cl("2", "1", "1", playlistName);
                    ToastUtil.showShortToast(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
                } else {
                    if (UserHelper.isLogin()) {
                        ShareUtils.userCreatePlaylist(context, playlistName);
                    } else {
                        Playlist playList = new Playlist();
                        playList.favorite = false;
                        playList.name = playlistName;
                        ShareUtils.savePlayList(position, context, playList);
                        // The local path logs success right away, before the asynchronous insert
                        // finishes. The server path logs from CreatePlaylistListener instead.
                        PointEvent.youngtunes_createnew_cl("2", "1", "2", playlistName);
                    }

                    dialog.dismiss();
                }

            }
        });
        dialog.setOnNegativeListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Cancel is logged with action "2" and an empty name.
                PointEvent.youngtunes_createnew_cl("2", "2", "1", "");
                dialog.dismiss();
            }
        });
        dialog.show();
        PointEvent.youngtunes_createnew_sh("1");
    }

    /**
     * Same name dialog, but the songs are added to the new playlist and progress is reported to
     * callback. Logged-in users go through CreatePlaylistWithSongsListener, and other users
     * through savePlayList(songs, ...).
     */
    public static void showAddDialog(final Context context, final List<Song> songs, final OnCreatePlaylistCallback callback) {
        final InputDialog dialog = new InputDialog(context);
        dialog.setOnPositiveListener(new View.OnClickListener() {
            public void onClick(View v) {
                String playlistName = ((EditText) dialog.getEditText()).getText().toString().trim();
                if (TextUtils.isEmpty(playlistName)) {
                    PointEvent.youngtunes_createnew_cl("2", "1", "1", playlistName);
                    ToastUtil.showShortToast(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
                } else {
                    if (UserHelper.isLogin()) {
                        ShareUtils.userCreatePlaylist(context, playlistName, songs, callback);
                    } else {
                        Playlist playList = new Playlist();
                        playList.favorite = false;
                        playList.name = playlistName;
                        ShareUtils.savePlayList(songs, context, playList, callback);
                        PointEvent.youngtunes_createnew_cl("2", "1", "2", playlistName);
                    }

                    dialog.dismiss();
                }

            }
        });
        dialog.setOnNegativeListener(new View.OnClickListener() {
            public void onClick(View v) {
                PointEvent.youngtunes_createnew_cl("2", "2", "1", "");
                dialog.dismiss();
            }
        });
        dialog.show();
        PointEvent.youngtunes_createnew_sh("1");
    }

    /**
     * Creates a playlist on the server for the uid stored in preferences, which is "" when none is
     * stored. The loading dialog stays up until CreatePlaylistListener dismisses it, whatever the
     * outcome.
     */
    public static void userCreatePlaylist(final Context context, final String playlistName) {
        final LoadingDialog dialog = new LoadingDialog(context);
        dialog.setMessageText(UiUtils.getString(R.string.text_loading));
        dialog.show();
        String uid = SharedPreferencesUtil.getString(App.getContext(), Constants.PERSONAL_UID, "");
        AppNetApi.toUserCreatePlaylist(uid, playlistName, new CreatePlaylistListener(dialog, playlistName, uid));
    }

    /**
     * Variant that also passes the callback, context and songs to CreatePlaylistWithSongsListener,
     * so the songs can be added once the server returns a playlist id.
     */
    public static void userCreatePlaylist(final Context context, final String playlistName, final List<Song> songs, final OnCreatePlaylistCallback callback) {
        final LoadingDialog dialog = new LoadingDialog(context);
        dialog.setMessageText(UiUtils.getString(R.string.text_loading));
        dialog.show();
        String uid = SharedPreferencesUtil.getString(App.getContext(), Constants.PERSONAL_UID, "");
        AppNetApi.toUserCreatePlaylist(uid, playlistName, new CreatePlaylistWithSongsListener(dialog, playlistName, uid, callback, context, songs));
    }

    /**
     * Like the other songs variant, but playlistName is handed to InputDialog when the dialog is
     * built.
     */
    public static void showAddDialog(final Context context, final List<Song> songs, String playlistName, final OnCreatePlaylistCallback callback) {
        final InputDialog dialog = new InputDialog(context, playlistName);
        dialog.setOnPositiveListener(new View.OnClickListener() {
            public void onClick(View v) {
                // This local shadows the parameter, so the edited and trimmed text is what gets
                // saved, not the initial name.
                String playlistName = ((EditText) dialog.getEditText()).getText().toString().trim();
                if (TextUtils.isEmpty(playlistName)) {
                    PointEvent.youngtunes_createnew_cl("2", "1", "1", playlistName);
                    ToastUtil.showShortToast(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
                } else {
                    if (UserHelper.isLogin()) {
                        ShareUtils.userCreatePlaylist(context, playlistName, songs, callback);
                    } else {
                        Playlist playList = new Playlist();
                        playList.favorite = false;
                        playList.name = playlistName;
                        ShareUtils.savePlayList(songs, context, playList, callback);
                        PointEvent.youngtunes_createnew_cl("2", "1", "2", playlistName);
                    }

                    dialog.dismiss();
                }

            }
        });
        dialog.setOnNegativeListener(new View.OnClickListener() {
            public void onClick(View v) {
                PointEvent.youngtunes_createnew_cl("2", "2", "1", "");
                dialog.dismiss();
            }
        });
        dialog.show();
        PointEvent.youngtunes_createnew_sh("1");
    }

    /**
     * Inserts a local playlist with the given name, its song count and an empty cover. On success
     * it copies the generated id back into playList and posts PlaylistCreatedEvent. Errors are
     * dropped with no notice.
     */
    public static void savePlayList(final int curSize, final Context context, final Playlist playList) {
        LocalPlaylist localPlaylist = new LocalPlaylist();
        localPlaylist.setName(playList.name);
        localPlaylist.setSongNumber(playList.numOfSongs);
        localPlaylist.setCover("");
        // The insert runs on the io scheduler, and the results are delivered on the main thread
        // where playList is updated.
        AppRepository.getInstance().createLocalSongNew(localPlaylist).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<LocalPlaylist>() {
            public void onStart() {
            }

            public void onCompleted() {
            }

            public void onError(Throwable e) {
            }

            public void onNext(LocalPlaylist list) {
                // The id generated by the database is copied back so that later song rows can link
                // to this playlist.
                playList.id = list.getId();

                RxBus.getInstance().post(new PlaylistCreatedEvent(playList));
                int count = curSize;
                if (count == 0) {
                    ++count;
                    if (count % 2 == 0) {
                        ShareUtils.isShowOrNot(PlaylistCategory.CREATE_PLAYLISTS);
                    }
                }

            }
        });
    }

    /**
     * Local counterpart of the server create-with-songs flow. It inserts the playlist, copies its
     * id back, posts PlaylistCreatedEvent, reports creatSucceass and then adds the songs through
     * saveSongInPlayList. An insert error reports creatFailed, and no song is added.
     */
    public static void savePlayList(final List<Song> songs, final Context context, final Playlist playList, final OnCreatePlaylistCallback callback) {
        LocalPlaylist localPlaylist = new LocalPlaylist();
        localPlaylist.setName(playList.name);
        localPlaylist.setSongNumber(playList.numOfSongs);
        localPlaylist.setCover("");
        AppRepository.getInstance().createLocalSongNew(localPlaylist).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<LocalPlaylist>() {
            public void onStart() {
            }

            public void onCompleted() {
            }

            public void onError(Throwable e) {
                callback.creatFailed();
            }

            public void onNext(LocalPlaylist list) {
                playList.id = list.getId();
                RxBus.getInstance().post(new PlaylistCreatedEvent(playList));
                int size = songs.size() + 1;
                if (songs.size() == 0 && size % 2 == 0) {
                    ShareUtils.isShowOrNot(PlaylistCategory.CREATE_PLAYLISTS);
                }

                callback.creatSucceass();
                // playList.id must be set before this call, because addSongToPlayList stores it in
                // each LocalSongList row.
                ShareUtils.saveSongInPlayList(playList, context, songs, callback);
            }
        });
    }

    /**
     * Marks songs as favourites. A null or empty list returns without touching callback. Song
     * names are first normalised in place with FileUtils.fromtName. Logged-in users go to
     * UserPresenter.toUserFavPlaylist on the UI thread, with no callback from here. Other users'
     * songs go into a temporary Playlist passed to AppRepository.setSongAsFavorite.
     */
    public static void saveFavorite(final Context context, final List<Song> songs, final OnCreatePlaylistCallback callback) {
        if (songs != null && songs.size() != 0) {
            try {
                for (int i = 0; i < songs.size(); ++i) {
                    Song song = (Song) songs.get(i);
                    song.song_name = FileUtils.fromtName(song.song_name);
                }
            } catch (Exception e) {
                ;
            }

            if (UserHelper.isLogin()) {
                ThreadUtil.runUIThread(new Runnable() {
                    public void run() {
                        UserPresenter.toUserFavPlaylist(context, 1, songs);
                    }
                });
            } else {
                Playlist playList = new Playlist();
                playList.addSong(songs, 0);
                AppRepository.getInstance().setSongAsFavorite(playList, true).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Playlist>() {
                    public void onCompleted() {
                    }

                    public void onError(Throwable throwable) {
                        callback.saveFailed();
                    }

                    // On success the app is told to refresh through PlaylistChangeEvent and
                    // RxReflesh before the toast and saveSuccess.
                    public void onNext(Playlist playList) {
                        RxBus.getInstance().post(new PlaylistChangeEvent(playList));
                        LocalBroadcastHelper.send(AppConstant.RxReflesh);
                        ToastUtils.showToast(context, LanguageStringUtils.newInstance().getMyString(147));
                        callback.saveSuccess();
                    }
                });
            }

        }
    }

    /**
     * Adds songs to an existing playlist. Logged-in users go through
     * UserPresenter.toUserSavePlaylist. Other users have the songs appended to playList on a
     * worker thread, then stored by addSongToPlayList.
     */
    public static void saveSongInPlayList(final Playlist playList, final Context context, final List<Song> songs, final OnCreatePlaylistCallback callback) {
        if (UserHelper.isLogin()) {
            UserPresenter.toUserSavePlaylist(context, playList, songs);
        } else {
            ThreadUtil.runSubThread(new Runnable() {
                public void run() {
                    playList.addSong(songs, 0);
                    ShareUtils.addSongToPlayList(context, playList, callback);
                }
            });
        }

    }

    /**
     * Writes playList.songs as LocalSongList rows tied to playList.id, then updates the stored
     * LocalPlaylist's song count and cover. A null or empty song list does nothing, and callback
     * is not called.
     */
    public static void addSongToPlayList(final Context context, final Playlist playList, final OnCreatePlaylistCallback callback) {
        final List<Song> songs = playList.songs;
        if (songs != null && songs.size() > 0) {
            // Rows of this playlist that hold one of the songs are removed before the songs are stored again
            ArrayList<LocalSongList> deleteList = new ArrayList();
            List playListList1 = songs;
            // Loaded once, before the loop; every song is compared against this same list.
            List<LocalSongList> sss = LiteOrmHelper.getInstance().query(QueryBuilder.create(LocalSongList.class).whereEquals(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), playList.id));

            for (int i = 0; i < playListList1.size(); ++i) {
                Song song = (Song) playListList1.get(i);
                // Favourite playlists set the favourite flag on each song in memory. The
                // LocalSongList rows built below do not carry that flag.
                if (playList.favorite) {
                    song.favorite = true;
                }

                // Each song is compared with every stored row, so the work grows with songs times
                // rows. A song without a youtube id never matches.
                Iterator storedIterator = sss.iterator();

                while (storedIterator.hasNext()) {
                    LocalSongList list = (LocalSongList) storedIterator.next();
                    if (song.youtube_id != null && song.youtube_id.equals(list.youtubeId)) {
                        deleteList.add(list);
                    }
                }
            }

            // Deleting before inserting leaves one row per re-added youtube id: stored rows a, b
            // and songs b, c keep a, and then b and c are inserted.
            LiteOrmHelper.getInstance().delete(deleteList);
            ArrayList<LocalSongList> finalDeleteList = new ArrayList();
            Iterator songIterator = songs.iterator();

            while (songIterator.hasNext()) {
                Song song = (Song) songIterator.next();
                LocalSongList localSongList = new LocalSongList();
                String fromDeShortContentMiddle = FileUtils.fromtName(song.getSong_name());
                localSongList.setTitle(fromDeShortContentMiddle);
                localSongList.setType(1);
                localSongList.setYoutubeId(song.getYoutube_id());
                localSongList.setSongId(playList.id);
                localSongList.setArtistName(song.getArtist_name());
                localSongList.setLastModify(System.currentTimeMillis());
                // Inserting at index 0 reverses the order, so songs a, b, c produce the insert
                // list c, b, a.
                finalDeleteList.add(0, localSongList);
            }

            // The batch insert runs on io, and the callbacks below run on the main thread.
            AppRepository.getInstance().createLocalSongList(finalDeleteList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<LocalSongList>>() {
                public void onStart() {
                    // onStart runs at subscription time, before the insert, and marks the playlist
                    // with a local red point.
                    ShareUtils.redPointNetOrLocal(String.valueOf(playList.id), "" + playList.name, false, true);
                }

                public void onCompleted() {
                }

                // Refresh signals are still sent when the insert fails, then saveFailed is
                // reported.
                public void onError(Throwable e) {
                    RxBus.getInstance().post(new PlaylistChangeEvent((Playlist) null));
                    LocalBroadcastHelper.send(AppConstant.RxReflesh);
                    callback.saveFailed();
                }

                public void onNext(List<LocalSongList> ss) {
                    // Continues only when the last in-memory song has a youtube id. Otherwise the
                    // insert gets no refresh, toast or callback.
                    if (playList.songs.size() > 0 && ((Song) playList.songs.get(playList.songs.size() - 1)) != null && ((Song) playList.songs.get(playList.songs.size() - 1)).getYoutube_id() != null) {
                        RxBus.getInstance().post(new PlaylistChangeEvent((Playlist) null));
                        LocalBroadcastHelper.send(AppConstant.RxReflesh);
                        // The first matching LocalPlaylist gets its song number set to the size of
                        // the LocalSongList query. When the last row has a youtube id, its cover
                        // is built from that id between two fixed strings.
                        ArrayList<LocalPlaylist> playlists = LiteOrmHelper.getInstance().query(QueryBuilder.create(LocalPlaylist.class).whereIn(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), playList.id));
                        if (playlists != null && playlists.size() > 0) {
                            LocalPlaylist localPlaylist = (LocalPlaylist) playlists.get(0);
                            ArrayList pp = LiteOrmHelper.getInstance().query(QueryBuilder.create(LocalSongList.class).whereIn(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}), playList.id));
                            if (pp != null && pp.size() > 0) {
                                localPlaylist.setSongNumber(pp.size());
                                if (pp.get(pp.size() - 1) != null && ((LocalSongList) pp.get(pp.size() - 1)).getYoutubeId() != null) {
                                    localPlaylist.setCover(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}) + ((LocalSongList) pp.get(pp.size() - 1)).getYoutubeId() + LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
                                }
                            }

                            // The update uses ConflictAlgorithm.Abort, so a conflicting write is
                            // rejected rather than replacing a row.
                            LiteOrmHelper.getInstance().update(localPlaylist, ConflictAlgorithm.Abort);
                        }

                        // The toast and saveSuccess come only after the count and cover update.
                        ToastUtils.showToast(context, LanguageStringUtils.newInstance().getMyString(67));
                        callback.saveSuccess();
                    }

                }
            });
        }

    }

    /**
     * Sends the stored push registration id to RequestSources.saveRagidAndPlaylist, along with
     * playlist and song details. Without a stored id nothing is sent. Each value is concatenated
     * onto "", so a null one becomes the text "null". The reply is ignored.
     */
    public static void saveRegId(int cateError, String playListName, String playListId, String songName, String youtube) {
        String mRegId = SharedPreferencesUtil.getString(App.getInstance().getApplicationContext(), Constants.JPUSH_REGID, "");
        if (!TextUtils.isEmpty(mRegId)) {
            addSubscription(RequestSources.saveRagidAndPlaylist(cateError, mRegId, "" + playListId, "" + playListName, "" + songName, "" + youtube), new ApiCallback2<CollectionResultBean>() {
                public void onSuccess(CollectionResultBean bean) {
                }

                public void onFailure(String msg) {
                }

                public void onFinish() {
                }
            });
        }

    }

    /**
     * Subscribes on RxJava 2's io scheduler and delivers on the Android main thread. It uses the
     * io.reactivex packages, unlike the RxJava 1 chains elsewhere in this class.
     */
    public static <T> void addSubscription(Flowable<T> observable, org.reactivestreams.Subscriber<T> subscriber) {
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Points DataSource.playList at item and records the current song in
     * DataSource.recentPlayList. The method locks on the ShareUtils class, which serialises calls
     * to this method only. Any exception is swallowed, including one from a song with a null
     * youtube id in the loop.
     */
    public static synchronized void addToRecentPlay(PlayQueueItem item) {
        try {
            int index = 0;
            if (item != null && !TextUtils.isEmpty(item.getId())) {
                // The loop does not stop at a match, so with duplicate ids the last one wins: ids
                // x, y, x and item x set playingIndex to 2.
                for (int i = 0; i < DataSource.playList.songs.size(); ++i) {
                    if (DataSource.playList.songs.get(i).getYoutube_id().equals(item.getId())) {
                        DataSource.playList.playingIndex = i;
                    }
                }
            }

            Playlist playList = DataSource.playList;
            // Recording needs a current song and a recent list; without them no RecentChangeEvent
            // is posted.
            if (playList != null && playList.getCurrentSong() != null && DataSource.recentPlayList != null && DataSource.playList.getCurrentSong() != null) {
                try {
                    if (DataSource.playList.getCurrentSong().youtube_id != null && DataSource.playList.getCurrentSong().youtube_id.length() > 0) {
                        Song currentSong = DataSource.playList.getCurrentSong();
                        currentSong.updatedAt = new Date();

                        // A song that is already in the recent list gets a fresh updatedAt.
                        // currentSong is added either way, and Playlist.addSong decides what
                        // happens to duplicates.
                        for (; index < DataSource.recentPlayList.songs.size(); ++index) {
                            Song song = DataSource.recentPlayList.songs.get(index);
                            if (currentSong.youtube_id.equals(song.youtube_id)) {
                                song.updatedAt = new Date();
                                break;
                            }
                        }

                        DataSource.recentPlayList.addSong(currentSong);
                    }
                } catch (Exception e) {
                    System.out.println();
                }

                // Posted whenever a current song existed, even if it had no youtube id and nothing
                // was recorded.
                RxBus.getInstance().post(new RecentChangeEvent());
            }
        } catch (Exception e) {
            ;
        }
    }

    /**
     * Rebuilds Config.noticeList from the verify_sharelink reply. The list is cleared first, then
     * filled with the server notices and finally an invite entry of type "-100". A string event on
     * RxBus follows. A failed request leaves the list untouched.
     */
    public static void getShareStatus(final Context context) {
        AppNetApi.verify_sharelink(new ApiListener() {
            public void onFailed(int code, String result) {
            }

            public void onSuccess(int code, String result) {
                Config.noticeList.clear();
                NoticeResponse2 response = (NoticeResponse2) GsonUtils.jsonToBean(result, NoticeResponse2.class);
                // For non-subscribers, invites count as full once cur_cnts reaches cnts. With cnts
                // 5, cur_cnts 5 picks text 715 and sets INVITE_FRIEND_FULL, while cur_cnts 2 picks
                // 714 and clears both flags. cur_cnts 0 picks 714 and clears only
                // INVITE_FRIEND_FULL. cnts 0 counts as full even at cur_cnts 0, because the >=
                // test comes first.
                if (!AdBrandTool.getInstance().isSubscribedType()) {
                    if (response.getData() != null) {
                        int cnts = response.getData().getCnts();
                        int cur_cnts = response.getData().getCur_cnts();
                        if (cur_cnts >= cnts) {
                            INVITE_SHOW_TXT = LanguageStringUtils.newInstance().getMyString(715);
                            SharedPreferencesUtil.setBoolean(context, Constants.INVITE_FRIEND_FULL, true);
                        } else if (cur_cnts == 0) {
                            SharedPreferencesUtil.setBoolean(context, Constants.INVITE_FRIEND_FULL, false);
                            INVITE_SHOW_TXT = LanguageStringUtils.newInstance().getMyString(714);
                        } else {
                            INVITE_SHOW_TXT = LanguageStringUtils.newInstance().getMyString(714);
                            SharedPreferencesUtil.setBoolean(context, Constants.INVITE_FRIEND_FULL, false);
                            SharedPreferencesUtil.setBoolean(context, Constants.IS_SHOW_GUIDE_INVITE_DIALOG, false);
                        }
                    }
                } else {
                    // Subscribed users get text 716 with the full flag set and the guide-dialog
                    // flag off, whatever the counts.
                    INVITE_SHOW_TXT = LanguageStringUtils.newInstance().getMyString(716);
                    SharedPreferencesUtil.setBoolean(context, Constants.INVITE_FRIEND_FULL, true);
                    SharedPreferencesUtil.setBoolean(context, Constants.IS_SHOW_GUIDE_INVITE_DIALOG, false);
                }

                if (response.getData_2() != null) {
                    // For subscribers without the IPTV app, the first type "10" notice with a
                    // non-empty text15 has its text replaced by text15. Later notices keep their
                    // own text.
                    if (AdBrandTool.getInstance().isSubscribedType()) {
                        boolean iptvInstalled = ToolUtils.checkIPTVIns(App.getContext());
                        if (!iptvInstalled) {
                            for (int i = 0; i < response.getData_2().size(); ++i) {
                                if (TextUtils.equals(response.getData_2().get(i).getType(), "10") && !TextUtils.isEmpty(((NoticeResponse2.DataBean2) response.getData_2().get(i)).text15)) {
                                    response.getData_2().get(i).setText(response.getData_2().get(i).text15);
                                    break;
                                }
                            }
                        }
                    }

                    Config.noticeList.addAll(response.getData_2());
                }

                // Added after the server notices, so the invite line comes last in the list.
                NoticeResponse2.DataBean2 item = new NoticeResponse2.DataBean2();
                item.setText(ShareUtils.INVITE_SHOW_TXT);
                item.setColor("");
                item.setType("-100");
                Config.noticeList.add(item);
                RxBus.getInstance().post(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
            }
        });
    }

    /**
     * Rebuilds a form body as its already encoded name=value pairs joined by &, for example
     * "a=1&b=2". A body that is not a FormBody, or an empty form, gives "".
     */
    public static String getReqParams(Call call) {
        StringBuffer sb = new StringBuffer();
        RequestBody body = call.request().body();
        if (body instanceof FormBody) {
            FormBody f = (FormBody) body;

            for (int i = 0; i < f.size(); ++i) {
                if (i != 0) {
                    sb.append("&");
                }

                sb.append(f.encodedName(i) + "=" + f.encodedValue(i));
            }
        }

        return sb.toString();
    }

    /**
     * Shows RateDialog only for a live activity while SHOW_STARTS_GUIDE is true, which is its
     * default when unset. Returns whether the dialog was shown.
     */
    public static boolean adjustRate(Activity context) {
        if (context == null) {
            return false;
        } else if (context.isFinishing()) {
            return false;
        } else {
            boolean startsGuide = SharedPreferencesUtil.getBoolean(context, Constants.SHOW_STARTS_GUIDE, true);
            if (startsGuide) {
                RateDialog rateDialog = new RateDialog(context);
                rateDialog.show();
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Overload with an empty channel id and no callback.
     */
    public static void favPlayListOrChannel(final Context context, final boolean isPlaylist, String id, String url, final String title) {
        favPlayListOrChannel(context, isPlaylist, id, url, title, "");
    }

    /**
     * Favourites a YouTube playlist or channel. Login state comes from App.mACache rather than
     * UserHelper.isLogin. Logged-out users store a YtbPlayList or YtbChannel row locally.
     * Logged-in users call DataSource.favYtbPlOrChannel and get a toast based on the status.
     * callBack is called only on the local playlist path.
     */
    public static void favPlayListOrChannel(final Context context, final boolean isPlaylist, String id, String url, final String title, String channelId, final ShareUtils.IFavPlayListCallBackListener callBack) {
        boolean isLogin = App.mACache.get(Constants.IS_LOGIN, false);
        // The red point is written before the outcome is known, with net set to the login state.
        redPointNetOrLocal(id, title, isLogin, true);
        if (!isLogin) {
            if (isPlaylist) {
                YtbPlayList favYtbPlayList = new YtbPlayList();
                favYtbPlayList.setPlaylistId(id);
                favYtbPlayList.setUrl(url);
                favYtbPlayList.setTitle(title);
                AppRepository.getInstance().insertFavYtbPlayList(favYtbPlayList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<YtbPlayList>>() {
                    // In RxJava 1, onCompleted follows onNext, so this toast comes after callBack
                    // has been told true.
                    public void onCompleted() {
                        ToastUtils.showToast(context, LanguageStringUtils.newInstance().getMyString(166));
                    }

                    public void onError(Throwable throwable) {
                        ToastUtils.showToast(context, throwable.getMessage());
                        if (callBack != null) {
                            callBack.onFavYtbPlayList(false);
                        }

                    }

                    public void onNext(List<YtbPlayList> ytbPlayLists) {
                        if (callBack != null) {
                            callBack.onFavYtbPlayList(true);
                        }

                    }
                });
            } else {
                YtbChannel favYtbPlayList = new YtbChannel();
                favYtbPlayList.setPlaylistId(id);
                favYtbPlayList.setUrl(url);
                favYtbPlayList.setTitle(title);
                favYtbPlayList.setChannelId(channelId);
                AppRepository.getInstance().insertFavYtbChannel(favYtbPlayList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<YtbChannel>>() {
                    public void onCompleted() {
                        ToastUtils.showToast(context, LanguageStringUtils.newInstance().getMyString(373));
                    }

                    public void onError(Throwable throwable) {
                        ToastUtils.showToast(context, throwable.getMessage());
                    }

                    public void onNext(List<YtbChannel> ytbPlayLists) {
                    }
                });
            }
        } else {
            // 7 marks a playlist, 8 a channel
            DataSource.favYtbPlOrChannel(id, url, title, isPlaylist ? 7 : 8, new ICallback<FavYtbPlChannelBean>() {
                public void onFailure(Call<FavYtbPlChannelBean> call, Throwable t) {
                    super.onFailure(call, t);
                    if (isPlaylist) {
                        ToastUtils.showToast(context, LanguageStringUtils.newInstance().getMyString(180));
                    } else {
                        ToastUtils.showToast(context, LanguageStringUtils.newInstance().getMyString(332));
                    }
                }

                public void onResponse(Call<FavYtbPlChannelBean> call, Response<FavYtbPlChannelBean> response) {
                    super.onResponse(call, response);
                    // A reply that is not successful, or has a null body, shows no toast at all.
                    if (response.isSuccessful()) {
                        FavYtbPlChannelBean bean = response.body();
                        if (bean != null) {
                            // Status 200 is a new favourite and the only status that posts
                            // FAV_OR_UNFAV_PLAYLIST. Status 201 shows a separate message, and any
                            // other status shows the failure text.
                            if (bean.getStatus() == 200) {
                                RxBus.getInstance().post("FAV_OR_UNFAV_PLAYLIST");
                                if (isPlaylist) {
                                    ToastUtils.showToast(context, LanguageStringUtils.newInstance().getMyString(166));
                                } else {
                                    ToastUtils.showToast(context, LanguageStringUtils.newInstance().getMyString(373));
                                }
                            } else if (bean.getStatus() == 201) {
                                if (isPlaylist) {
                                    ToastUtils.showToast(context, LanguageStringUtils.newInstance().getMyString(76));
                                } else {
                                    ToastUtils.showToast(context, LanguageStringUtils.newInstance().getMyString(493));
                                }
                            } else if (isPlaylist) {
                                ToastUtils.showToast(context, LanguageStringUtils.newInstance().getMyString(180));
                            } else {
                                ToastUtils.showToast(context, LanguageStringUtils.newInstance().getMyString(332));
                            }
                        }
                    }
                }
            });
        }

    }

    /**
     * Overload without a callback.
     */
    public static void favPlayListOrChannel(Context context, boolean isPlaylist, String id, String url, String title, String channelId) {
        favPlayListOrChannel(context, isPlaylist, id, url, title, channelId, (ShareUtils.IFavPlayListCallBackListener) null);
    }

    /**
     * Turns songs into DownloadVideoBean items and hands them to AddDataUtils. type is appended to
     * each youtube id. When type equals one of two keyed values, it sets videoFormat 0 with audio
     * or videoFormat 3 without audio, and any other type keeps the bean's defaults. Songs without
     * a youtube id are still queued, with only the name and flags set.
     */
    public static void goToDownload(Context context, List<Song> videos, String type) {
        ArrayList<DownloadVideoBean> downloadItems = new ArrayList();

        for (int i = 0; i < videos.size(); ++i) {
            Song video = (Song) videos.get(i);
            DownloadVideoBean item = new DownloadVideoBean();
            if (video.youtube_id != null && video.youtube_id.length() > 0) {
                item.setAudio(true);
                item.setYoutubeId(video.youtube_id + type);
            }

            item.setFileName(video.song_name);
            item.setIsfree(false);
            item.setVideofrom(0);
            if (type.equals(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))) {
                item.videoFormat = 0;
                item.isAudio = true;
            } else if (type.equals(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}))) {
                item.videoFormat = 3;
                item.isAudio = false;
            }

            downloadItems.add(item);
        }

        AddDataUtils.newInstance().addDataList(downloadItems, context);
    }

    /**
     * Returns "" when no channel name is stored.
     */
    public static String getChannelName() {
        return (String) SPUtil.getData(App.getInstance().getApplicationContext(), Constants.CHANNEL_NAME, "");
    }

    /**
     * Inserts or updates a RedPoint for the playlist on io and announces it. onNext posts
     * RX_RED_POINT and the RedPoint itself. onCompleted posts RX_RED_POINT again and sends the
     * RedPointReceiver broadcast through the application context. Errors are dropped.
     */
    public static void redPointNetOrLocal(String playListId, String playListName, boolean net, boolean hasPoint) {
        RedPoint point = new RedPoint();
        point.setHasPoint(hasPoint);
        point.setPlaylistId(playListId);
        point.setPointName(playListName);
        point.setNet(net);
        AppRepository.getInstance().insertOrUpdate(point).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<RedPoint>() {
            public void onCompleted() {
                RxBus.getInstance().post("RX_RED_POINT");
                App.getInstance().sendBroadcast(new Intent(RedPointReceiver.RED_POINT));
            }

            public void onError(Throwable e) {
            }

            public void onNext(RedPoint redPoint) {
                RxBus.getInstance().post("RX_RED_POINT");
                RxBus.getInstance().post(redPoint);
            }
        });
    }

    /**
     * Time VIP is active while the current time is before start plus hourToMillis(hours). With
     * both values unset (0 and 0) the end is 0, so the result is false. Each call also stores the
     * result in GP_TIME_VIP.
     */
    public static boolean isTimeVip() {
        long start = SharedPreferencesUtil.getLong(App.getInstance().getApplicationContext(), GPConstants.GP_TIME_VIP_START_TIME, 0);
        int hours = SharedPreferencesUtil.getInt(App.getInstance().getApplicationContext(), GPConstants.GP_TIME_VIP_HOURS, 0);
        long end = TimeUtils.hourToMillis(hours) + start;
        if (System.currentTimeMillis() >= end) {
            SharedPreferencesUtil.setBoolean(App.getInstance().getApplicationContext(), GPConstants.GP_TIME_VIP, false);
            return false;
        } else {
            SharedPreferencesUtil.setBoolean(App.getInstance().getApplicationContext(), GPConstants.GP_TIME_VIP, true);
            return true;
        }
    }

    /**
     * Reads the stored GP_VIP_USER flag, which is false when absent.
     */
    public static boolean isBuyVip() {
        return SharedPreferencesUtil.getBoolean(App.getInstance().getApplicationContext(), GPConstants.GP_VIP_USER, false);
    }

    /**
     * Asks DataSource.checkStatus for page statuses and finds the first entry whose page equals
     * the category's type number as text; for example, type 3 matches page "3".
     */
    public static void isShowOrNot(final PlaylistCategory type) {
        DataSource.checkStatus(new ICallback<CheckStatusBean>() {
            public void onFailure(Call<CheckStatusBean> call, Throwable t) {
                super.onFailure(call, t);
            }

            public void onResponse(Call<CheckStatusBean> call, Response<CheckStatusBean> response) {
                super.onResponse(call, response);
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null && response.body().getData().size() > 0) {
                    List<CheckStatusBean.DataBean> data = response.body().getData();
                    int serverType = type.getType();

                    for (int i = 0; i < data.size(); ++i) {
                        CheckStatusBean.DataBean dataBean = (CheckStatusBean.DataBean) data.get(i);
                        if (dataBean.getPage().equals(String.valueOf(serverType))) {
                            dataBean.getStatus();
                            return;
                        }
                    }
                }

            }
        });
    }

    /**
     * Parses colon-separated fields from right to left, weighting each by a power of 60. "1:02:03"
     * gives 3 + 2*60 + 1*3600 = 3723, and "45" gives 45. Null or empty input gives 0, and a
     * non-numeric field throws NumberFormatException.
     */
    public static long timeToSeconds(String time) {
        long sum = 0L;
        if (time != null && !TextUtils.isEmpty(time)) {
            String[] units = time.split(":");

            for (int i = units.length - 1; i >= 0; --i) {
                sum = (long) ((double) sum + (double) Integer.valueOf(units[i]).intValue() * Math.pow(60.0D, (double) (units.length - 1 - i)));
            }

            return sum;
        } else {
            return 0L;
        }
    }

    /**
     * Stores the callback on this instance only.
     */
    public void setListener(ShareUtils.IFavPlayListCallBackListener callBack) {
        this.listener = callBack;
    }

    /**
     * Told whether the logged-out, local playlist favourite insert succeeded.
     */
    public interface IFavPlayListCallBackListener {
        void onFavYtbPlayList(boolean success);
    }

    /**
     * Two-stage result: the creat* methods report creating the playlist, and the save* methods
     * report adding songs to it. On these paths a successful creation is followed by a save
     * attempt, so a caller may see creatSucceass and then saveSuccess or saveFailed.
     */
    public interface OnCreatePlaylistCallback {
        void creatSucceass();

        void creatFailed();

        void saveSuccess();

        void saveFailed();
    }
}
