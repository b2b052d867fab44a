/*
 * Shows the songs of one playlist with a header for play-all and edit, and lets the user play
 * songs, select them, delete them or add them to another playlist. When isLogin is false, songs
 * come from LocalPlaylistSong rows whose songId equals albumId, converted to SongBean. When it is
 * true, they come from a server request whose answer reaches onSuccess through the base class's
 * listener. songLists1 feeds the adapter and Playlist objects, while localSongLists feeds
 * SongListPlayQueue. switchShow toggles edit mode, which controls the activity's select-all box,
 * the bottom bar and the adapter's checkboxes. Deletion picks a server, repository or
 * local-database route, then refreshes the list and posts an RxBus event.
 */
package com.music.youngradiopro.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;
import analytics.ThreadUtils;
import com.music.youngradiopro.data.AppRepository;
import com.music.youngradiopro.data.DataHolder;
import com.music.youngradiopro.data.DataSource;
import com.music.youngradiopro.data.bean.Alui;
import com.music.youngradiopro.data.bean.BaseResponse;
import com.music.youngradiopro.data.bean.LocalPlaylist;
import com.music.youngradiopro.data.bean.LocalPlaylistSong;
import com.music.youngradiopro.data.bean.PlayMode;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.PlaylistResponse;
import com.music.youngradiopro.data.bean.SongBean;
import com.music.youngradiopro.data.db.LiteOrmHelper;
import com.music.youngradiopro.data.event.ICallback;
import com.music.youngradiopro.data.event.PlayListUpdatedEvent;
import com.music.youngradiopro.listener.PermissionCallback;
import com.music.youngradiopro.newplayer.player.MusicNotificationService;
import com.music.youngradiopro.newplayer.playlist.PlayQueue;
import com.music.youngradiopro.newplayer.playlist.PlayQueueItem;
import com.music.youngradiopro.newplayer.playlist.SongListPlayQueue;
import com.music.youngradiopro.newplayer.util.PlayerIntents;
import com.music.youngradiopro.ui.adapter.PlaylistSongAdapter;
import com.music.youngradiopro.ui.popwindow.AddToPlayListDialog;
import com.music.youngradiopro.ui.popwindow.PlayQueueDialog;
import com.music.youngradiopro.ui.popwindow.SongOperateDialog;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.util.StatisticsUtil;
import com.music.youngradiopro.util.SpUtil;
import com.music.youngradiopro.util.StringUtil;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.PrefUtil;
import com.music.youngradiopro.util.LogUtil;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.util.ResourceUtil;
import com.shapps.mintubeapp.event.FavoritesUpdatedEvent;
import com.shapps.mintubeapp.bus.RxBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.schabi.newpipe.extractor.playlist.PlaylistInfo;

import retrofit2.Call;
import retrofit2.Response;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Gets its list machinery from BaseListFragment: getAdapter, getData, onSuccess, onFailed and
 * subscribeEvents are the hooks it fills in, and the inherited listener and callback receive load
 * results.
 */
public class PlaylistSongsFragment extends BaseListFragment {
    public static final String KEY_PLAY_LIST = "KEY_PLAY_LIST";
    /**
     * Created in onCreate only when a Context is available, so every use checks for null. It is
     * shown while onItemClick builds a play queue and dismissed in onPause and onResume.
     */
    private LoadingDialog loadSingleDialog;
    @BindView(R.id.dolI)
    View mDelt;
    @BindView(R.id.doTd)
    View mAddto;
    @BindView(R.id.djjW)
    View mBtmView;
    View mHeadView, mPlayall, mEditPl;
    TextView mTvEdit;
    /**
     * This checkbox lives in the host activity's layout, not in this fragment's, so it is null
     * when the activity has no view with that id; every use checks for it.
     */
    CheckBox mCbExit;
    private PlaylistSongAdapter adapter;
    private String TAG = PlaylistSongsFragment.class.getSimpleName();
    /**
     * type chooses the load and delete route, following the numbering noted above
     * deleteSongAtPlayList. mSourceFrom only chooses the empty-state text; its default of 4
     * matches neither case 7 nor case 8.
     */
    int type, mSourceFrom;
    /**
     * isLogin is true only when the IS_LOGIN preference is set and type is not 0; it then switches
     * loading and deleting to the server calls.
     */
    boolean showAll = false, isLogin = false;
    @BindView(R.id.dldE)
    View mEmpty;
    @BindView(R.id.degN)
    TextView tv_desc_nodata;
    /**
     * Holds the song most recently tapped in onItemClick. It is read later on a background thread
     * to report the statistics event.
     */
    SongBean bean = null;
    String title;
    private String albumId;
    /**
     * Songs currently shown. getData keeps it null when albumId is empty, and that null is what
     * reports the load as failed. onSuccess sets it to null when the server returns no songs and
     * replaces that with an empty list before handing it to the adapter.
     */
    private List<SongBean> songLists1;
    /**
     * Raw database rows behind songLists1, passed to SongListPlayQueue when playback starts. Only
     * the local load and the local delete paths assign it.
     */
    private List<LocalPlaylistSong> localSongLists;
    /**
     * Edit-mode flag. switchShow flips it, and changUI and the adapter both follow it.
     */
    boolean showCancel = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Every read below uses getArguments() without a null check, so this fragment must be
        // created with an arguments Bundle.
        super.onCreate(savedInstanceState);

        if (getContext() != null) {
            loadSingleDialog = new LoadingDialog(getContext());
        }
        mSourceFrom = getArguments().getInt("SOURCE_FROM", 4);
        // The type argument is stored under the simple name of the Alui class and defaults to 0,
        // the route that always reads the local database.
        type = getArguments().getInt(Alui.class.getSimpleName());
        title = getArguments().getString("BUNDLE_KEY_TITLE", null);

        LogUtil.d("Anof==type>>" + type);
        albumId = getArguments().getString("ALBUMID");
        LogUtil.d("Anof==ALBUMID>>" + albumId);
        // The select-all box is looked up in the activity because it sits outside this fragment's
        // view tree. The lookup runs in onCreate, so it only finds the box if the activity's
        // content view already exists by then.
        if (getActivity() != null) {
            mCbExit = getActivity().findViewById(R.id.dktQ);
        }
        if (mCbExit != null) {
            // Checking or unchecking the box selects or clears every row in the adapter.
            // switchShow unchecks it on leaving edit mode, and that clears all selections through
            // this listener.
            mCbExit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                    if (adapter != null)
                        adapter.selectAll(isChecked);
                }
            });
        }

        isLogin = App.prefs.getBoolean("IS_LOGIN", false);
        // Type 0 always reads local data, so the server route is turned off for it even when the
        // user is logged in.
        if (type == 0) {
            isLogin = false;
        }
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPlayListHeadView();
        // Type 2 hides the delete button mDelt; every other type shows it.
        if (type == 2) {
            mDelt.setVisibility(View.GONE);
        } else {
            mDelt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // The adapter is created here and kept in a field, which initPlayListHeadView and every
        // later refresh depend on. The fragment itself handles both row taps and taps on child
        // views inside rows.
        adapter = new PlaylistSongAdapter(new ArrayList<>());
        adapter.setOnItemClickListener(this);

        adapter.setOnItemChildClickListener(this);
        return adapter;
    }

    @Override
    protected void getData(LoadableFragment.DataCallback callback) {
        // Local route. Each stored row becomes a SongBean of type 1 or type 3, and the resulting
        // list is reported as a success with no response object.
        if (!isLogin) {
            if (albumId != null && albumId.length() > 0) {
                // Integer.valueOf requires albumId to be a decimal integer; any other non-empty
                // value throws NumberFormatException here.
                localSongLists = LiteOrmHelper.getInstance().query(QueryBuilder.create(LocalPlaylistSong.class).whereIn("songId", Integer.valueOf(albumId)));
                songLists1 = new ArrayList<>();
                if (localSongLists != null && localSongLists.size() > 0) {

                    for (LocalPlaylistSong temp : localSongLists) {
                        SongBean songBean = null;
                        // A row of type 1 is shown as a YouTube song whose cover is the ytimg
                        // thumbnail URL built from its youtube id. The id is copied into
                        // youtube_id so play and statistics code can read it.
                        if (temp.getType() == 1) {
                            songBean = new SongBean(temp.getTitle(), "https://i.ytimg.com/vi/" + temp.getYoutubeId() + "/hqdefault.jpg", "",
                                    temp.getArtistName(), temp.getYoutubeId());
                            songBean.setId(temp.id);
                            songBean.setType(1);
                            songBean.youtube_id = temp.youtubeId;
                            songLists1.add(songBean);
                        } else {
                            // Any other row is first treated as a file on disk. For example, the
                            // address dir/song.mp3 that exists gets the cover dir/hqdefault.jpg,
                            // an image expected next to the file, and becomes type 3.
                            File file = new File(temp.getAddress());
                            if (file.exists()) {
                                String parentPath = file.getParent() + "/hqdefault.jpg";
                                songBean = new SongBean(temp.getTitle(), parentPath, "", temp.getArtistName(), "");
                                songBean.setId(temp.id);
                                songBean.youtube_id = temp.youtubeId;
                                songBean.setType(3);
                                songLists1.add(songBean);
                            } else {

                                // The file is missing and no youtube id is stored, so the song
                                // stays type 3 with an empty cover. continue skips the YouTube
                                // fallback below.
                                if (TextUtils.isEmpty(temp.getYoutubeId())) {
                                    songBean = new SongBean(temp.getTitle(), "", "", temp.getArtistName(), "");
                                    songBean.setId(temp.id);
                                    songBean.setType(3);
                                    songBean.youtube_id = temp.youtubeId;
                                    songLists1.add(songBean);
                                    continue;
                                }
                                // The file is missing but a youtube id exists, so the row falls
                                // back to a type 1 YouTube entry with the thumbnail cover.
                                songBean = new SongBean(temp.getTitle(), "https://i.ytimg.com/vi/" + temp.getYoutubeId() + "/hqdefault.jpg", "",
                                        temp.getArtistName(), temp.getYoutubeId());
                                songBean.setId(temp.id);
                                songBean.youtube_id = temp.youtubeId;
                                songBean.setType(1);
                                songLists1.add(songBean);
                            }

                        }

                    }
                }
            }
            // songLists1 stays null only when albumId is empty and no earlier load set it.
            // onSuccess leaves songLists1 unchanged for a null response, so the list built above
            // is the one the adapter receives.
            if (songLists1 == null) {
                callback.onFailed3("Empty");
            } else {
                callback.onSuccess2(null);
            }
        } else {
            // Server route. The result arrives later through the listener and not through this
            // callback.
            onLoadList();
        }

    }

    @Override
    public void onClick(final View v) {
        super.onClick(v);
        // Statistics for these two header or toolbar ids are reported only for type 0; the base
        // class handles the click itself first.
        if (type == 0) {
            if (v.getId() == R.id.doZE) {
                StatisticsUtil.reportPlaylistEvent(1, "" + 0);
            } else if (v.getId() == R.id.dKQZ) {
                StatisticsUtil.reportPlaylistEvent(2, "" + 0);
            }
        }
    }

    private void initPlayListHeadView() {

        // The header is inflated with no parent and added to the adapter. It therefore depends on
        // getAdapter having already created the adapter field before onViewCreated.
        mHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.n18reacquire_bourbons, null);
        adapter.addHeaderView(mHeadView);
        mPlayall = mHeadView.findViewById(R.id.dggz);
        mEditPl = mHeadView.findViewById(R.id.dcnt);
        mTvEdit = mHeadView.findViewById(R.id.dNQs);
        // The header starts in the non-edit state; switchShow swaps this label each time edit mode
        // changes.
        mTvEdit.setText(LanguageManager.getInstance().getString(449));

        mPlayall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPoint(2);
                SongBean temp = null;
                // Position 0 of the adapter's data is the first song; the header does not count.
                // An empty list leaves temp null, and play-all then does nothing.
                if (adapter.getItem(0) instanceof SongBean) {
                    temp = (SongBean) adapter.getItem(0);
                }
                if (temp == null) return;
                Playlist plist = new Playlist();
                // The Playlist holds the shown SongBeans, but the queue below is built from
                // localSongLists. Both start at index 0.
                plist.songs = songLists1;
                plist.playingIndex = 0;

                if (type == 0)
                    StatisticsUtil.reportPlaylistEvent(3, "" + temp.getYoutube_id());
                plist.numOfSongs = songLists1.size();
                DataSource.playList = plist;
                // A fresh PlaylistInfo only supplies the service id, url and next url that the
                // SongListPlayQueue constructor asks for.
                PlaylistInfo info = new PlaylistInfo();
                PlayQueue playQueue = new SongListPlayQueue(
                        info.getServiceId(),
                        info.url,
                        info.getNextUrl(),
                        localSongLists,
                        plist.playingIndex);
                // Either the DOWNLOAD_MODE preference or the PRIORITY_SWITCH_STATUS setting turns
                // on download mode. In that mode the play queue is started directly.
                boolean downloadMode = PrefUtil.getBoolean(getActivity(), "DOWNLOAD_MODE", false) || (Boolean) SpUtil.get(getActivity(), "PRIORITY_SWITCH_STATUS", Boolean.FALSE);
                if (downloadMode) {
                    UIHelper.startPlayQueue(getActivity(), playQueue, type, 0, 111, 1);
                } else {
                    // Otherwise any earlier queue stored under the play_queue_youtube key is
                    // dropped and replaced, and playback starts from DataSource.playList.
                    DataHolder.getInstance().remove("play_queue_youtube");
                    DataHolder.getInstance().save("play_queue_youtube", playQueue);
                    UIHelper.startPlaylist(getActivity(), DataSource.playList, 0, 0, true, 111, 1, null);
                }

            }
        });
        // The edit header toggles edit mode on and off through switchShow.
        mEditPl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchShow();
            }
        });
    }

    /**
     * Shows the bottom action bar in edit mode and hides it otherwise. The add-to button shows
     * only under the same download-mode test that play-all uses. Nothing happens when the bar is
     * not bound.
     */
    private void changUI(boolean flag) {
        if (flag) {
            if (mBtmView != null) {
                if (PrefUtil.getBoolean(getActivity(), "DOWNLOAD_MODE", false) || (Boolean) SpUtil.get(getActivity(), "PRIORITY_SWITCH_STATUS", Boolean.FALSE)) {
                    mAddto.setVisibility(View.VISIBLE);
                } else {
                    mAddto.setVisibility(View.GONE);
                }
                mBtmView.setVisibility(View.VISIBLE);
            }
        } else {
            if (mBtmView != null)
                mBtmView.setVisibility(View.GONE);
        }
    }

    /**
     * Flips edit mode and applies the new state everywhere. The flag is set before changUI and
     * setEditMode run, so both see the new value. Each call reverses the last one, so callers that
     * leave edit mode after an action rely on it being on.
     */
    private void switchShow() {
        if (!showCancel) {
            if (mCbExit != null)
                mCbExit.setVisibility(View.VISIBLE);
            mTvEdit.setText(LanguageManager.getInstance().getString(589));
            showPoint(3);
            showCancel = true;
        } else {
            if (mCbExit != null) {
                mCbExit.setVisibility(View.GONE);
                // Unchecking the box fires its listener, which clears every row selection in the
                // adapter before edit mode ends.
                mCbExit.setChecked(false);
            }
            mTvEdit.setText(LanguageManager.getInstance().getString(449));
            showPoint(6);
            showCancel = false;
        }
        changUI(showCancel);
        adapter.setEditMode(showCancel);
    }

    /**
     * Starts MusicNotificationService with the queue. When append is true it uses the load intent;
     * otherwise it uses the play intent. From Android O onward a service started this way must go
     * through startForegroundService.
     */
    private static void openNormalBackgroundPlayer(final Context context, final PlayQueue playQueue, final boolean append) {
        if (append) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(PlayerIntents.getLoadIntent(context, MusicNotificationService.class, playQueue));
            } else {
                context.startService(PlayerIntents.getLoadIntent(context, MusicNotificationService.class, playQueue));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(PlayerIntents.getPlayIntent(context, MusicNotificationService.class, playQueue));
            } else {
                context.startService(PlayerIntents.getPlayIntent(context, MusicNotificationService.class, playQueue));
            }
        }
    }

    @OnClick({R.id.doTd, R.id.dolI})
    public void onClickOperate(final View view) {


        // The checked songs are read before the switch, so both buttons act on the same selection.
        List<SongBean> checkList = adapter.getCheckedResources();
        switch (view.getId()) {
            case R.id.doTd: {
                showPoint(4);
                // Add-to acts only when at least one song is checked. The selection is copied into
                // a temporary Playlist for the dialog, which ends edit mode when it is dismissed.
                if (checkList != null && checkList.size() > 0) {
                    Playlist tmpPlaylist = new Playlist();
                    tmpPlaylist.addSong(checkList, 0);
                    showAddtoPlayList2(null, tmpPlaylist);
                }


                break;
            }
            case R.id.dolI: {
                showPoint(5);
                // Logged-in users delete on the server; everyone else deletes through the local
                // route chosen by type.
                if (!isLogin) {
                    deleteSongAtPlayList(type, checkList);
                } else {
                    delSongByUser(checkList);
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    private void delSongByUser(List<SongBean> arr) {

        // The selected songs' ids are joined into one string and sent with albumId in a single
        // server request.
        String id_list = StringUtil.joinSongIds(arr);

        DataSource.userDelPlaylistSong(albumId, id_list, new ICallback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
                // Toasts need a live Activity, so each one checks that the fragment is still
                // attached when the callback arrives.
                if (isAdded() && getActivity() != null) {
                    ToastUtil.show(getActivity(), LanguageManager.getInstance().getString(543));
                }
                LogUtil.d("" + t.getMessage());
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                super.onResponse(call, response);
                if (response == null || response.body() == null) {
                    if (isAdded() && getActivity() != null) {
                        ToastUtil.show(getActivity(), LanguageManager.getInstance().getString(543));
                    }
                } else {
                    BaseResponse bean = response.body();
                    // Only status 200 changes anything here; any other status in a body leaves the
                    // list and edit mode as they were.
                    if (bean.getStatus() == 200) {
                        if (isAdded() && getActivity() != null) {
                            ToastUtil.show(getActivity(), LanguageManager.getInstance().getString(579));
                        }
                        // Reloads from the server, clears selections and leaves edit mode. The
                        // posted event also reaches subscribeEvents, which reloads the list a
                        // second time while logged in.
                        onLoadList();
                        if (adapter != null) {
                            adapter.selectAll(false);
                            switchShow();
                        }
                        RxBus.getDefault().post("FAV_OR_UNFAV_PLAYLIST");
                    }


                }


            }
        });

    }

    private void showAddtoPlayList2(SongBean temp, Playlist tmpPlaylist) {
        // Opens the add-to dialog for either one song (temp) or a whole selection (tmpPlaylist).
        // Dismissing it clears selections and toggles edit mode off.
        final AddToPlayListDialog addToPlayListDialog = new AddToPlayListDialog(getActivity(), temp, tmpPlaylist);
        addToPlayListDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(final DialogInterface dialogInterface) {
                if (adapter != null) {
                    adapter.selectAll(false);
                    switchShow();
                }
            }
        });

        if (!addToPlayListDialog.isShowing()) {
            addToPlayListDialog.show();
        }
    }

    private void showOperatDialog(String playlistId, String playlistName, PlayQueueItem item, boolean isLocal, String fromName) {
        // Opens a PlayQueueDialog for one queue item; its click callback does nothing.
        final PlayQueueDialog playQueueDialog = new PlayQueueDialog(getActivity(), playlistId, playlistName, item, isLocal, fromName);
        playQueueDialog.setClickListener(new PlayQueueDialog.ClickListener() {
            @Override
            public void click(int position) {
            }
        });
        if (!playQueueDialog.isShowing()) {
            playQueueDialog.show();
        }
    }

    @Override
    protected void onFailed(final String msg) {
        // Runs only when no songs are shown. mSourceFrom 7 and 8 each get their own empty text,
        // and a logged-in favorites list also gets text 28. Strings are set only while the
        // fragment is attached.
        if (songLists1 == null || songLists1.size() == 0) {
            switch (mSourceFrom) {
                case 7: {
                    if (mEmpty != null)
                        mEmpty.setVisibility(View.VISIBLE);
                    if (isAdded()) {
                        tv_desc_nodata.setText(LanguageManager.getInstance().getString(5));
                    }
                    break;
                }
                case 8: {
                    if (mEmpty != null)
                        mEmpty.setVisibility(View.VISIBLE);
                    if (isAdded()) {
                        tv_desc_nodata.setText(LanguageManager.getInstance().getString(28));
                    }
                    break;
                }
            }
            if (isLogin && type == Alui.FAVORITESONG.ordinal()) {
                if (mEmpty != null)
                    mEmpty.setVisibility(View.VISIBLE);
                if (isAdded())
                    tv_desc_nodata.setText(LanguageManager.getInstance().getString(28));
            }
        }
        // The generic error view is always hidden, so an empty playlist is shown through mEmpty
        // and not as a load error.
        if (error != null)
            error.setVisibility(View.GONE);
    }

    /**
     * Forwards a numeric event id to StatisticsUtil.reportEvent; each user action in this fragment
     * passes its own id.
     */
    private void showPoint(int ii) {
        StatisticsUtil.reportEvent(ii);
    }

    @Override
    public void onItemChildClick(final BaseQuickAdapter baseQuickAdapter, final View view, final int i) {
        SongBean temp;
        switch (view.getId()) {
            case R.id.dOBG: {
                // Sets the DOWN_PlayListNew_RED preference and redraws the rows before asking for
                // storage permission.
                PrefUtil.putBoolean(getActivity(), "DOWN_PlayListNew_RED", true);
                adapter.notifyDataSetChanged();
                requestSDPermission(new PermissionCallback() {
                    @Override
                    public void onSucceed(final int code) {
                        SongBean temp = null;
                        // The item is looked up again inside the callback because the permission
                        // result can arrive after the list has changed. i is the adapter position
                        // captured when the tap happened.
                        if (baseQuickAdapter.getItem(i) instanceof SongBean) {
                            temp = (SongBean) baseQuickAdapter.getItem(i);
                        }
                        if (temp == null) return;
                        showPoint(7);
                        // A song with a youtube id reports event 4 for type 0. A type 3 song
                        // without one shows a toast.
                        if (temp != null && temp.getYoutube_id() != null && !TextUtils.isEmpty(temp.getYoutube_id()) && getActivity() != null) {
                            SongBean song = new SongBean(temp.getSong_name(),
                                    "",
                                    "",
                                    temp.getArtist_name(), temp.getYoutube_id());
                            ArrayList<SongBean> songs = new ArrayList();
                            songs.add(song);
                            if (type == 0)
                                StatisticsUtil.reportPlaylistEvent(4, "" + temp.getYoutube_id());
                        } else if (temp != null && temp.getType() == 3) {

                            ToastUtil.show(getActivity(), LanguageManager.getInstance().getString(116));
                        }
                    }
                });

                break;
            }
            case R.id.dDtZ: {
                temp = null;
                if (baseQuickAdapter.getItem(i) instanceof SongBean) {
                    temp = (SongBean) baseQuickAdapter.getItem(i);
                }
                // Opens the per-song menu, reporting event 5 first when type is 0.
                if (temp == null) return;
                if (type == 0)
                    StatisticsUtil.reportPlaylistEvent(5, "" + temp.getYoutube_id());
                showOperatDialogNew(temp);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Shows the per-song menu and reports a statistics id for each action. Delete goes through
     * deleteSongList, which always uses the local database, and then closes the menu. A null song
     * only closes the menu.
     */
    public void showOperatDialogNew(final SongBean temp) {
        final SongOperateDialog operateDialog = new SongOperateDialog(getActivity(), callbackManager, temp, 111, 1);
        operateDialog.setOperateListener(new SongOperateDialog.OperateListener() {
            @Override
            public void onCollect() {
                showPoint(8);
            }

            @Override
            public void onAdd() {
                showPoint(9);
            }

            @Override
            public void onDelete(SongBean temp) {
                showPoint(10);
                if (temp == null) {
                    if (operateDialog.isShowing()) {
                        operateDialog.dismiss();
                    }
                    return;
                }
                List<SongBean> checkList = new ArrayList<>();
                checkList.add(temp);
                deleteSongList(checkList);
                if (operateDialog.isShowing()) {
                    operateDialog.dismiss();
                }
            }
        });
        if (!operateDialog.isShowing())
            operateDialog.show();
    }

    /**
     * Removes duplicates in place through a HashSet, so equality follows SongBean's equals and
     * hashCode, and the order of the remaining songs is not kept. The same list object is
     * returned.
     */
    public static List removeDuplicate(List<SongBean> list) {
        HashSet h = new HashSet(list);
        list.clear();
        list.addAll(h);
        return list;
    }

    // type 0: recently played, 1: favorites, 2: favorite playlist, 3: local playlist
    private void deleteSongAtPlayList(int type, List<SongBean> list) {

        // The favorites and recent routes do nothing unless every selected song is in the
        // in-memory list. Their in-memory list is changed first, then the change is saved through
        // AppRepository on an io thread and the result handled on the main thread.
        switch (type) {
            case 1: {

                Playlist mFavoritePlayList = DataSource.favoritePlayList;
                if (mFavoritePlayList == null) {
                    break;
                }
                List<SongBean> songs = mFavoritePlayList.songs;
                if (songs == null || !songs.containsAll(list)) {
                    break;
                }

                // Removing from the shared favorites list first means other screens that read
                // DataSource.favoritePlayList see the change even before the repository answers.
                DataSource.favoritePlayList.songs.removeAll(list);

                AppRepository.getInstance().deleteSongsAtFavList(list).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<SongBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d("" + e.getMessage());
                        if (isAdded() && getActivity() != null) {
                            ToastUtil.show(getActivity(), LanguageManager.getInstance().getString(543));
                        }
                    }

                    @Override
                    public void onNext(List<SongBean> arr) {
                        // On success the adapter shows the list the repository returns, selections
                        // are cleared, edit mode ends and "delfav" is posted for other listeners.
                        RxBus.getDefault().post("delfav");
                        adapter.setData(arr);
                        adapter.selectAll(false);
                        switchShow();
                    }
                });
                break;
            }
            case 0: {
                Playlist mRecentPlayList = DataSource.recentPlayList;
                if (mRecentPlayList == null) {
                    break;
                }
                List<SongBean> songs = mRecentPlayList.songs;
                if (songs == null || !songs.containsAll(list)) {
                    break;
                }

                DataSource.recentPlayList.songs.removeAll(list);
                // The recent list is saved whole after removal, and the saved Playlist comes back
                // in onNext.
                AppRepository.getInstance().update(DataSource.recentPlayList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Playlist>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d("" + e.getMessage());
                        if (isAdded() && getActivity() != null) {
                            ToastUtil.show(getActivity(), LanguageManager.getInstance().getString(543));
                        }
                    }

                    @Override
                    public void onNext(Playlist mPlayList) {
                        RxBus.getDefault().post(new FavoritesUpdatedEvent());
                        adapter.setData(mPlayList.songs);
                        adapter.selectAll(false);
                        switchShow();

                        // When no recent songs remain, the empty view and text 5 are shown.
                        if (mPlayList == null || mPlayList.songs == null || mPlayList.songs.size() == 0) {
                            mEmpty.setVisibility(View.VISIBLE);
                            tv_desc_nodata.setText(LanguageManager.getInstance().getString(5));
                        }
                    }
                });
                break;
            }
            case 2: {
                // Favorite playlists are changed only in the repository, keyed by albumId. The
                // remaining songs are then posted as a PlayListUpdatedEvent whose Playlist carries
                // that albumId.
                AppRepository.getInstance().deleteSongsAtFavPlayList(list, albumId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<SongBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d("" + e.getMessage());
                        if (isAdded() && getActivity() != null) {
                            ToastUtil.show(getActivity(), LanguageManager.getInstance().getString(543));
                        }
                    }

                    @Override
                    public void onNext(List<SongBean> arr) {
                        Playlist tplaylist = new Playlist();
                        tplaylist.albumId = albumId;
                        tplaylist.songs = arr;
                        RxBus.getDefault().post(new PlayListUpdatedEvent(tplaylist));
                        adapter.setData(arr);
                        adapter.selectAll(false);
                        switchShow();
                    }
                });
                break;
            }
            case 3: {
                // Local route: each selected song's row is deleted by its id, then the playlist's
                // rows are queried again. The rebuilt list uses the same type 1 and type 3 rules
                // as getData.
                if (list == null || list.size() <= 0) {
                    break;
                }
                for (SongBean temp : list) {
                    LiteOrmHelper.getInstance().delete(WhereBuilder.create(LocalPlaylistSong.class).andEquals("id", Integer.valueOf(temp.id)));
                }
                localSongLists = LiteOrmHelper.getInstance().query(
                        QueryBuilder.create(LocalPlaylistSong.class).whereIn("songId", Integer.valueOf(albumId)));
                songLists1 = new ArrayList<>();

                if (localSongLists != null) {

                    for (LocalPlaylistSong temp : localSongLists) {
                        SongBean songBean = null;
                        if (temp.getType() == 1) {
                            songBean = new SongBean(temp.getTitle(), "https://i.ytimg.com/vi/" + temp.getYoutubeId() + "/hqdefault.jpg", "",
                                    temp.getArtistName(), temp.getYoutubeId());
                            songBean.setId(temp.id);
                            songBean.setType(1);
                            songLists1.add(songBean);
                        } else {
                            File file = new File(temp.getAddress());
                            if (file.exists()) {
                                String parentPath = file.getParent() + "/hqdefault.jpg";
                                songBean = new SongBean(temp.getTitle(), parentPath, "", temp.getArtistName(), "");
                                songBean.setId(temp.id);
                                songBean.youtube_id = temp.youtubeId;
                                songBean.setType(3);
                                songLists1.add(songBean);
                            } else {

                                if (TextUtils.isEmpty(temp.getYoutubeId())) {
                                    songBean = new SongBean(temp.getTitle(), "", "", temp.getArtistName(), "");
                                    songBean.setId(temp.id);
                                    songBean.setType(3);
                                    songLists1.add(songBean);
                                    continue;
                                }
                                songBean = new SongBean(temp.getTitle(), "https://i.ytimg.com/vi/" + temp.getYoutubeId() + "/hqdefault.jpg", "",
                                        temp.getArtistName(), temp.getYoutubeId());
                                songBean.setId(temp.id);
                                songBean.setType(1);
                                songLists1.add(songBean);
                            }

                        }

                    }

                    // keep the stored playlist's song count and cover in step with its remaining songs
                    List<LocalPlaylist> playlists = LiteOrmHelper.getInstance().query(QueryBuilder.create(LocalPlaylist.class).whereIn("id", Integer.valueOf(albumId)));
                    // The count goes down by the number of songs selected and is not recounted.
                    // For example, a stored count of 5 with 2 songs deleted becomes 3. The cover
                    // comes from the last remaining row: a thumbnail URL for type 1, or the image
                    // beside an existing file; otherwise it stays empty.
                    if (playlists != null && playlists.size() > 0) {
                        LocalPlaylist playlist = playlists.get(0);

                        String cover = "";
                        if (localSongLists.size() > 0) {
                            LocalPlaylistSong temp = localSongLists.get(localSongLists.size() - 1);
                            if (temp != null) {
                                playlist.setSongNumber(playlist.getSongNumber() - list.size());
                                if (temp.getType() == 1) {
                                    cover = "https://i.ytimg.com/vi/" + temp.getYoutubeId() + "/hqdefault.jpg";
                                } else if (temp != null) {

                                    File file = new File(temp.getAddress());
                                    if (file.exists()) {
                                        String parentPath = file.getParent() + "/hqdefault.jpg";
                                        cover = parentPath;
                                    }
                                }

                                playlist.setCover(cover);
                                playlist.setLastModify(System.currentTimeMillis());
                            }
                        } else {
                            playlist.setCover(cover);
                            playlist.setSongNumber(0);
                        }
                        // Saves the updated playlist with ConflictAlgorithm.Abort.
                        LiteOrmHelper.getInstance().update(playlist, ConflictAlgorithm.Abort);
                    }
                }
                // The update event carries albumId in the Playlist's name field together with the
                // rebuilt songs. Edit mode then ends because this route starts from the edit bar.
                Playlist tplaylist = new Playlist();
                tplaylist.name = albumId;
                tplaylist.songs = songLists1;
                RxBus.getDefault().post(new PlayListUpdatedEvent(tplaylist));
                adapter.setData(songLists1);
                adapter.selectAll(false);
                switchShow();
                break;
            }
        }
    }

    /**
     * Deletes songs picked from the per-song menu. It does the same database work as the type 3
     * route but does not call switchShow, since that menu never turns edit mode on. An empty or
     * null list returns at once.
     */
    private void deleteSongList(List<SongBean> list) {
        if (list == null || list.size() <= 0) {
            return;
        }
        for (SongBean temp : list) {
            LiteOrmHelper.getInstance().delete(WhereBuilder.create(LocalPlaylistSong.class).andEquals("id", Integer.valueOf(temp.id)));
        }
        localSongLists = LiteOrmHelper.getInstance().query(
                QueryBuilder.create(LocalPlaylistSong.class).whereIn("songId", Integer.valueOf(albumId)));
        songLists1 = new ArrayList<>();

        if (localSongLists != null) {

            for (LocalPlaylistSong temp : localSongLists) {
                SongBean songBean = null;
                if (temp.getType() == 1) {
                    songBean = new SongBean(temp.getTitle(), "https://i.ytimg.com/vi/" + temp.getYoutubeId() + "/hqdefault.jpg", "",
                            temp.getArtistName(), temp.getYoutubeId());
                    songBean.setId(temp.id);
                    songBean.setType(1);
                    songLists1.add(songBean);
                } else {
                    File file = new File(temp.getAddress());
                    if (file.exists()) {
                        String parentPath = file.getParent() + "/hqdefault.jpg";
                        songBean = new SongBean(temp.getTitle(), parentPath, "", temp.getArtistName(), "");
                        songBean.setId(temp.id);
                        songBean.setType(3);
                        songLists1.add(songBean);
                    } else {

                        if (TextUtils.isEmpty(temp.getYoutubeId())) {
                            songBean = new SongBean(temp.getTitle(), "", "", temp.getArtistName(), "");
                            songBean.setId(temp.id);
                            songBean.setType(3);
                            songLists1.add(songBean);
                            continue;
                        }
                        songBean = new SongBean(temp.getTitle(), "https://i.ytimg.com/vi/" + temp.getYoutubeId() + "/hqdefault.jpg", "",
                                temp.getArtistName(), temp.getYoutubeId());
                        songBean.setId(temp.id);
                        songBean.setType(1);
                        songLists1.add(songBean);
                    }

                }

            }

            List<LocalPlaylist> playlists = LiteOrmHelper.getInstance().query(QueryBuilder.create(LocalPlaylist.class).whereIn("id", Integer.valueOf(albumId)));
            if (playlists != null && playlists.size() > 0) {
                LocalPlaylist playlist = playlists.get(0);

                String cover = "";
                // Takes the new cover from the last remaining row and lowers the stored count by
                // the number deleted. With no rows left, the count becomes 0 and the cover empty.
                if (localSongLists.size() > 0) {
                    LocalPlaylistSong temp = localSongLists.get(localSongLists.size() - 1);
                    if (temp != null) {
                        playlist.setSongNumber(playlist.getSongNumber() - list.size());
                        if (temp.getType() == 1) {
                            cover = "https://i.ytimg.com/vi/" + temp.getYoutubeId() + "/hqdefault.jpg";
                        } else if (temp != null) {

                            File file = new File(temp.getAddress());
                            if (file.exists()) {
                                String parentPath = file.getParent() + "/hqdefault.jpg";
                                cover = parentPath;
                            }
                        }

                        playlist.setCover(cover);
                        playlist.setLastModify(System.currentTimeMillis());
                    }
                } else {
                    playlist.setCover(cover);
                    playlist.setSongNumber(0);
                }
                LiteOrmHelper.getInstance().update(playlist, ConflictAlgorithm.Abort);
            }
        }
        // Other screens learn of the change through this event; the adapter then shows the rebuilt
        // list with nothing selected.
        Playlist tplaylist = new Playlist();
        tplaylist.name = albumId;
        tplaylist.songs = songLists1;
        RxBus.getDefault().post(new PlayListUpdatedEvent(tplaylist));
        adapter.setData(songLists1);
        adapter.selectAll(false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter1, View view, final int position) {
        // A tap on a non-song item keeps the earlier value of bean.
        if (adapter1.getItem(position) instanceof SongBean) {
            bean = (SongBean) adapter1.getItem(position);
        }
        if (bean == null) return;
        showPoint(1);
        // The loading dialog covers the time it takes to build the queue; onPause or onResume
        // closes it once playback opens.
        if (loadSingleDialog != null) {
            loadSingleDialog.show();
        }
        // build the play queue off the main thread, then start playback on it
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {

                Playlist plist = new Playlist();
                // The Playlist is built from the adapter's live data in LIST play mode, and its
                // size is recorded as numOfSongs.
                plist.songs = adapter.getData();
                plist.playMode = PlayMode.LIST;
                // position is the adapter's item index and is used directly as the index into
                // the adapter's list.
                plist.playingIndex = position;
                if (type == 0)
                    StatisticsUtil.reportPlaylistEvent(3, "" + bean.getYoutube_id());
                plist.numOfSongs = plist.songs.size();
                DataSource.playList = plist;
                PlaylistInfo info = new PlaylistInfo();

                // The queue is built from localSongLists starting at the tapped position, so its
                // start index matches the Playlist's playingIndex.
                PlayQueue playQueue = new SongListPlayQueue(
                        info.getServiceId(),
                        info.url,
                        info.getNextUrl(),
                        localSongLists,
                        plist.playingIndex);
                // The MUSIC_TYPE2 flag is set on the app Context, so it does not depend on the
                // fragment staying attached.
                SpUtil.put(ResourceUtil.getContext(), "MUSIC_TYPE2", true);
                boolean downloadMode = PrefUtil.getBoolean(getActivity(), "DOWNLOAD_MODE", false) || (Boolean) SpUtil.get(getActivity(), "PRIORITY_SWITCH_STATUS", Boolean.FALSE);
                // Playback screens are started on the main thread. The same download-mode test as
                // play-all picks between the queue and the Playlist.
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (downloadMode) {
                            if (playQueue != null)
                                UIHelper.startPlayQueue(getActivity(), playQueue, type, 0, 111, 1);
                        } else {
                            UIHelper.startPlaylist(getActivity(), plist, 0, 0, true, 111, 1, null);
                        }
                    }
                });

            }
        });
    }

    @Override
    public void onPause() {
        // Dismisses the loading dialog when the fragment is paused, for instance after the
        // playback screen opens.
        if (loadSingleDialog != null) {
            loadSingleDialog.dismiss();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Dismisses it again on resume, so a dialog from an earlier tap is not left showing on
        // return.
        if (loadSingleDialog != null) {
            loadSingleDialog.dismiss();
        }
        super.onResume();
    }

    /**
     * An empty albumId fails at once. A response with a null body is reported as a failure.
     */
    private void onLoadList() {
        // The login ids are read from stored settings and default to empty strings; they are sent
        // together with albumId.
        String tpId = (String) SpUtil.get(getActivity(), "LOGIN_TPID", "");
        String userId = (String) SpUtil.get(getActivity(), "LOGIN_USERID", "");
        if (!TextUtils.isEmpty(albumId)) {

            DataSource.onShowPlayList(albumId, userId, tpId, new ICallback<PlaylistResponse>() {
                @Override
                public void onFailure(Call<PlaylistResponse> call, Throwable t) {
                    super.onFailure(call, t);
                    // A network failure is reported as "Empty", the same as an empty reply, so the
                    // user sees the empty-state view.
                    listener.onFailed3("Empty");
                }

                @Override
                public void onResponse(Call<PlaylistResponse> call, Response<PlaylistResponse> response) {
                    super.onResponse(call, response);
                    if (response != null && response.body() != null) {
                        PlaylistResponse bean = response.body();
                        listener.onSuccess2(bean);
                    } else {
                        listener.onFailed3("Empty");
                    }


                }
            });
        } else {
            listener.onFailed3("Empty");
        }
    }

    @Override
    protected void onSuccess(final PlaylistResponse bean) {

        // A null response leaves songLists1 unchanged, which is how the local route's list
        // survives. A response with songs replaces the list, and any other response sets it to
        // null.
        if (bean != null) {
            if (bean.getData() != null && bean.getData().getSongs_info() != null && bean.getData().getSongs_info().size() > 0) {
                songLists1 = bean.getData().getSongs_info();
            } else {
                songLists1 = null;
            }

        }
        // For example, an empty songs_info sets songLists1 to null. mSourceFrom 8 then shows text
        // 28, and onFailed hides the error view and may set the text again.
        if (songLists1 == null || songLists1.size() == 0) {
            switch (mSourceFrom) {
                case 7: {
                    if (mEmpty != null)
                        mEmpty.setVisibility(View.VISIBLE);
                    tv_desc_nodata.setText(LanguageManager.getInstance().getString(5));
                    break;
                }
                case 8: {
                    if (mEmpty != null)
                        mEmpty.setVisibility(View.VISIBLE);
                    tv_desc_nodata.setText(LanguageManager.getInstance().getString(28));
                    break;
                }
            }
            onFailed("Empty");
        }
        // The adapter never receives null; an empty list clears it instead.
        if (songLists1 == null)
            songLists1 = new ArrayList<>();
        adapter.setData(songLists1);
    }

    @Override
    protected Subscription subscribeEvents() {
        // Listens for RxBus events on the main thread and reloads from the server only when logged
        // in and the event is the string FAV_OR_UNFAV_PLAYLIST. Any other event is ignored.
        return RxBus.getDefault().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (isLogin && o.equals("FAV_OR_UNFAV_PLAYLIST")) {
                    onLoadList();
                }
            }
        }).subscribe(RxBus.defaultSubscriber());
    }

}
