package com.music.youngradiopro.ui.fragment;

import android.content.DialogInterface;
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
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.AppRepository;
import com.music.youngradiopro.data.DataSource;
import com.music.youngradiopro.data.bean.PlaylistResponse;
import com.music.youngradiopro.data.bean.PlayList;
import com.music.youngradiopro.data.bean.ListType;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.bean.DeleteResponse;
import com.music.youngradiopro.data.event.ICallback;
import com.music.youngradiopro.data.event.PlayListUpdatedEvent;
import com.music.youngradiopro.callback.PermissionCallback;
import com.music.youngradiopro.newplayer.playlist.PlayQueueItem;
import com.music.youngradiopro.ui.adapter.SongAdapter;
import com.music.youngradiopro.ui.popwindow.AddToPlayListDialog;
import com.music.youngradiopro.ui.popwindow.PlayQueueDialog;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.util.StatisticsUtil;
import com.music.youngradiopro.util.SpUtil;
import com.music.youngradiopro.util.FavoriteUtil;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.PrefUtil;
import com.music.youngradiopro.util.LogUtil;
import com.music.youngradiopro.util.ToastUtil;
import com.shapps.mintubeapp.event.FavoritesUpdatedEvent;
import com.shapps.mintubeapp.bus.RxBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Shows the songs of one playlist. When isLogin is false, the songs come from the argument bundle
 * under KEY_PLAY_LIST. When it is true, they are fetched from the server by albumId. Edit mode
 * shows select-all, row checkboxes and the bottom bar with the add-to and delete actions.
 */
public class PlayListSongsFragment extends BaseListFragment {
    public static final String KEY_PLAY_LIST = "KEY_PLAY_LIST";
    @BindView(R.id.dldE)
    View mEmpty;
    @BindView(R.id.djjW)
    View mBtmView;
    @BindView(R.id.doTd)
    View mAddto;
    @BindView(R.id.dolI)
    View mDelt;
    View mHeadView;
    View mPlayall;
    View mEditPl;
    @BindView(R.id.degN)
    TextView tv_desc_nodata;
    String title;
    TextView mTvEdit;
    CheckBox mCbExit;
    int type;
    int mSourceFrom;
    boolean showAll = false;
    private SongAdapter adapter;


    private List<Song> songLists1;
    boolean isLogin = false;
    boolean showCancel = false;

    private String albumId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 4 when absent. The value is passed to playback and statistics, and only 7
        // and 8 choose an empty-state text.
        mSourceFrom = getArguments().getInt("SOURCE_FROM", 4);
        // A missing key gives 0. deleteSongAtPlayList treats 0 to 3 as the local list kinds.
        type = getArguments().getInt(ListType.class.getSimpleName());
        title = getArguments().getString("BUNDLE_KEY_TITLE", null);
        LogUtil.log("Anof==type>>" + type);
        albumId = getArguments().getString("ALBUMID");
        LogUtil.log("Anof==ALBUMID>>" + albumId);
        if (getLifecycleActivity() != null) {
            // The select-all box lives in the host activity's layout, not in this fragment's view,
            // so it may be null and every use checks it.
            mCbExit = (CheckBox) getLifecycleActivity().findViewById(R.id.dktQ);
        }
        if (mCbExit != null) mCbExit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (adapter != null)
                    adapter.setCheckAlls(isChecked);
            }
        });
        isLogin = App.preferences.getBoolean("IS_LOGIN", false);
        // Type 0 always takes the local path, even for a logged-in user, so its songs come from
        // the bundle and are deleted locally.
        if (type == 0) {
            isLogin = false;
        }
    }

    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getInstance().toObservable()
                .Y2(AndroidSchedulers.mainThread())
                .g1(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Only the server-backed list reloads on this event. delSongByUser posts
                        // the same string, so its own successful delete also lands here.
                        if (isLogin && o.equals("FAV_OR_UNFAV_PLAYLIST")) {
                            onLoadList();
                        }
                    }
                })
                .H4(RxBus.defaultSubscriber());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void showOperatDialog(String youtube_id, String type, PlayQueueItem item, boolean isTvShow, String likeCount) {
        PlayQueueDialog dialog = new PlayQueueDialog(getLifecycleActivity(), youtube_id, type, item, isTvShow, likeCount);
        dialog.setDialogClickListener(new PlayQueueDialog.DialogClickListener() {
            @Override
            public void click(int index) {
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPlayListHeadView();
        // Type 2 lists get no delete button, so only add-to shows in the edit bar.
        if (type == 2) {
            mDelt.setVisibility(View.GONE);
        } else {
            mDelt.setVisibility(View.VISIBLE);
        }
    }


    private void initPlayListHeadView() {
        mHeadView = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.n18reacquire_bourbons, null);
        // The adapter must already exist here, so getAdapter() has to run before onViewCreated.
        adapter.addHeaderView(mHeadView);
        mPlayall = mHeadView.findViewById(R.id.dggz);
        mEditPl = mHeadView.findViewById(R.id.dcnt);
        mTvEdit = mHeadView.findViewById(R.id.dNQs);
        mTvEdit.setText(LanguageManager.getInstance().getString(449));
        mPlayall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayList playList = new PlayList();
                playList.name = "" + title;
                playList.addSong(adapter.getData(), 0);
                // On an empty list this shows a toast and starts nothing. The playlist built above
                // is dropped.
                if (adapter.getData() == null || adapter.getData().size() <= 0) {
                    if (isAdded() && getLifecycleActivity() != null) {
                        if (getLifecycleActivity() != null) {
                            ToastUtil.show(getLifecycleActivity(), LanguageManager.getInstance().getString(181));
                        }
                    }
                    return;
                }
                playList.playingIndex = 0;
                playList.prepare();
                UIHelper.playAll(getLifecycleActivity(), playList, 0, -2,
                        true, 110, 1, null);
            }
        });

        mEditPl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchShow();
            }
        });

    }

    /**
     * Toggles edit mode rather than setting it. Callers after a delete or a dialog dismiss rely on
     * edit mode being on at that moment. The bottom bar that leads there is visible only in edit
     * mode.
     */
    private void switchShow() {
        if (showCancel == false) {
            if (mCbExit != null) mCbExit.setVisibility(View.VISIBLE);
            mTvEdit.setText(LanguageManager.getInstance().getString(589));
            showCancel = true;
        } else {
            if (mCbExit != null) {
                mCbExit.setVisibility(View.GONE);
                // Unchecking fires the listener set in onCreate, which also clears the adapter's
                // select-all state.
                mCbExit.setChecked(false);
            }
            mTvEdit.setText(LanguageManager.getInstance().getString(449));
            showCancel = false;
        }
        changUI(showCancel);
        adapter.setEditAll(showCancel);
    }

    private void changUI(boolean all) {
        if (all) {
            if (mBtmView != null) mBtmView.setVisibility(View.VISIBLE);
        } else {
            if (mBtmView != null) mBtmView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void getData(BaseLoadFragment.DataCallback callback) {
        // Local path: failure only when the bundle has no list. onSuccess2(null) reaches onSuccess
        // with a null body, which keeps the songLists1 prepared here.
        if (isLogin == false) {
            songLists1 = (List<Song>) (getArguments().getSerializable(KEY_PLAY_LIST));
            if (songLists1 != null) {
                // Duplicates are judged by Song.equals/hashCode. The bundle's own list object is
                // emptied and refilled in HashSet order, which is why the sort follows.
                songLists1 = removeDuplicate(songLists1);
                // most recently updated songs first
                Collections.sort(songLists1, new Comparator<Song>() {
                    @Override
                    public int compare(Song o1, Song o2) {
                        // Returns 1 only when both dates exist and o1 is older. In every other
                        // case o1 is placed first.
                        if (o1.updatedAt != null && o2.updatedAt != null && o1.updatedAt.before(o2.updatedAt)) {
                            return 1;
                        }
                        return -1;
                    }
                });
            }
            if (songLists1 == null) {
                callback.onFailed3("Empty");
            } else {
                callback.onSuccess2(null);
            }
            return;
        }
        onLoadList();
    }

    private void onLoadList() {

        // Missing login values fall back to "" and are still sent.
        String tpid = (String) SpUtil.get(getLifecycleActivity(), "LOGIN_TPID", "");
        String userId = (String) SpUtil.get(getLifecycleActivity(), "LOGIN_USERID", "");

        // Without an albumId, nothing is requested and the load fails at once with "Empty".
        if (!TextUtils.isEmpty(albumId)) {
            DataSource.onShowPlayList(albumId, userId, tpid, new ICallback<PlaylistResponse>() {
                @Override
                public void onFailure(Call<PlaylistResponse> call, Throwable t) {
                    super.onFailure(call, t);
                    listener.onFailed3("Empty");
                }

                @Override
                public void onResponse(Call<PlaylistResponse> call, Response<PlaylistResponse> response) {
                    super.onResponse(call, response);
                    PlaylistResponse body1 = null;
                    if (response != null) {
                        body1 = response.body();
                    }
                    // A response without a body calls neither listener method, so the list shown
                    // before stays as it was.
                    if (body1 != null) {
                        listener.onSuccess2(body1);
                    }
                }
            });
        } else {
            listener.onFailed3("Empty");
        }

    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        adapter = new SongAdapter(new ArrayList<>());
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        return adapter;
    }

    @Override
    protected void onSuccess(PlaylistResponse body) {
        // A null body, as from the local path, leaves songLists1 untouched. A body with no songs
        // clears it.
        if (body != null) {
            if (body.getData() != null && body.getData().getSongs_info() != null && body.getData().getSongs_info().size() > 0) {
                songLists1 = body.getData().getSongs_info();
            } else {
                songLists1 = null;
            }
        }
        // An empty result shows the empty view for sources 7 and 8 and also runs onFailed. The
        // adapter still receives a non-null empty list below.
        if (songLists1 == null || songLists1.size() == 0) {
            if (mSourceFrom == 7) {
                if (mEmpty != null) mEmpty.setVisibility(View.VISIBLE);
                tv_desc_nodata.setText(LanguageManager.getInstance().getString(5));
            } else if (mSourceFrom == 8) {
                if (mEmpty != null) mEmpty.setVisibility(View.VISIBLE);
                tv_desc_nodata.setText(LanguageManager.getInstance().getString(28));
            }

            onFailed("Empty");
        }
        if (songLists1 == null) {
            songLists1 = new ArrayList<>();
        }
        adapter.setData(songLists1);

    }

    @Override
    protected void onFailed(String errorMessage) {
        // The empty view appears only when no songs are held. A logged-in favorites list also gets
        // it, whatever the source.
        if (songLists1 == null || songLists1.size() == 0) {
            if (mSourceFrom == 7) {
                if (mEmpty != null) mEmpty.setVisibility(View.VISIBLE);
                if (isAdded()) {
                    tv_desc_nodata.setText(LanguageManager.getInstance().getString(5));
                }
            } else if (mSourceFrom == 8) {
                if (mEmpty != null) mEmpty.setVisibility(View.VISIBLE);
                if (isAdded()) {
                    tv_desc_nodata.setText(LanguageManager.getInstance().getString(28));
                }
            }
            if (isLogin && type == ListType.FAVORITESONG.ordinal()) {
                if (mEmpty != null) mEmpty.setVisibility(View.VISIBLE);
                if (isAdded()) {
                    tv_desc_nodata.setText(LanguageManager.getInstance().getString(28));
                }
            }
        }
        // Runs on every call, so the generic error view never shows for this screen.
        if (error != null) error.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Song song = null;
        if (adapter.getItem(position) instanceof Song) {
            song = (Song) adapter.getItem(position);
        }
        if (song == null) return;
        PlayList playList = new PlayList();
        // Playback indexes into songLists1, not into the adapter's data, so position must match
        // that list.
        playList.songs = songLists1;
        playList.playingIndex = position;
        // Type 0 lists send statistics for plays, the more menu, downloads and the two buttons in
        // onClick.
        if (type == 0)
            StatisticsUtil.onYtStatistic(3, "" + song.getYoutube_id());
        UIHelper.play(getContext(), playList, mSourceFrom, 110, 1, null);
    }

    @Override
    public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
        switch (view.getId()) {
            case R.id.dDtZ:
                Song song = null;
                if (adapter.getItem(position) instanceof Song) {
                    song = (Song) adapter.getItem(position);
                }
                if (song == null) return;
                if (type == 0)
                    StatisticsUtil.onYtStatistic(5, "" + song.getYoutube_id());
                showOperatDialog(song);
                break;
            case R.id.dOBG:
                // The item is read again inside the callback because the adapter may have changed
                // while the permission request was open.
                requestSDPermission(new PermissionCallback() {
                    @Override
                    public void onSucceed(int requestCode) {
                        Song song = null;
                        if (adapter.getItem(position) instanceof Song) {
                            song = (Song) adapter.getItem(position);
                        }
                        if (song == null) return;
                        if (song != null && !TextUtils.isEmpty(song.getYoutube_id())) {
                            if (getLifecycleActivity() != null) {
                                if (type == 0)
                                    StatisticsUtil.onYtStatistic(4, "" + song.getYoutube_id());
                                StatisticsUtil.onYtStatics("" + mSourceFrom, "8", "" + song.getYoutube_id(), "", "" + position);
                                // Records "2" as the origin of this download click.
                                PrefUtil.putString(App.getAppContext(), "DOWN_CLICK_YOUTUBE_SOURCE", "2");
                                Song _song = new Song(song.getSong_name(), "",
                                        "", song.getArtist_name(), song.getYoutube_id());
                                ArrayList<Song> list = new ArrayList<>();
                                list.add(_song);
                            }
                        }
                    }

                });

                break;
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (type == 0) {
            if (v.getId() == R.id.doZE) {
                StatisticsUtil.onYtStatistic(1, "0");
            } else if (v.getId() == R.id.dKQZ) {
                StatisticsUtil.onYtStatistic(2, "0");
            }
        }
    }

    @OnClick({R.id.doTd, R.id.dolI})
    public void onClickOperate(View view) {
        // Both actions work on the rows checked in edit mode.
        List<Song> songs = adapter.getCheckedResources();
        switch (view.getId()) {
            case R.id.doTd:
                if (songs != null && songs.size() > 0) {
                    PlayList playList = new PlayList();
                    playList.addSong(songs, 0);
                    showAddtoPlayList2(null, playList);
                }

                break;
            case R.id.dolI:
                // Lists that are local or never logged in are deleted on the device. Server
                // playlists go through the user API by albumId.
                if (isLogin == false)
                    deleteSongAtPlayList(type, songs);
                else
                    delSongByUser(songs);
                break;
        }
    }

    private void delSongByUser(List<Song> songs) {
        // All selected songs go to the server in one request as a single id string.
        String songId = FavoriteUtil.getSongIds(songs);
        DataSource.userDelPlaylistSong(albumId, songId, new ICallback<DeleteResponse>() {
            @Override
            public void onFailure(Call<DeleteResponse> call, Throwable t) {
                super.onFailure(call, t);
                if (isAdded() && getLifecycleActivity() != null) {
                    if (getLifecycleActivity() != null) {
                        ToastUtil.show(getLifecycleActivity(), LanguageManager.getInstance().getString(543));
                    }
                }
                LogUtil.log("" + t.getMessage());
            }

            @Override
            public void onResponse(Call<DeleteResponse> call, Response<DeleteResponse> response) {
                super.onResponse(call, response);
                if (response != null && response.body() != null) {
                    DeleteResponse body = response.body();
                    // Only status 200 counts as success. Any other status with a body shows no
                    // message.
                    if (body.getStatus() == 200) {
                        if (isAdded() && getLifecycleActivity() != null) {
                            if (getLifecycleActivity() != null) {
                                ToastUtil.show(getLifecycleActivity(), LanguageManager.getInstance().getString(579));
                            }
                        }
                        // On success: reload from the server, clear the selection, leave edit mode
                        // and notify other subscribers to refresh.
                        onLoadList();
                        if (adapter != null) {
                            adapter.setCheckAlls(false);
                            switchShow();
                        }
                        RxBus.getInstance().post("FAV_OR_UNFAV_PLAYLIST");
                    }

                } else {
                    if (isAdded() && getLifecycleActivity() != null) {
                        if (getLifecycleActivity() != null) {
                            ToastUtil.show(getLifecycleActivity(), LanguageManager.getInstance().getString(543));
                        }
                    }

                }
            }
        });
    }

    private void showAddtoPlayList2(Song song, PlayList playList) {
        AddToPlayListDialog dialog = new AddToPlayListDialog(getLifecycleActivity(), song, playList);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (adapter != null) {
                    adapter.setCheckAlls(false);
                    // Any dismissal, with or without adding, clears the selection and leaves edit
                    // mode.
                    switchShow();
                }
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 0 and 1 edit the shared in-memory recent and favorite lists, then persist them. 2 and 3
     * delete by albumId through the repository. For 0 and 1, nothing happens unless every selected
     * song is in the in-memory list, and edit mode then stays on.
     */
    private void deleteSongAtPlayList(final int playListType, List<Song> songs) {
        switch (playListType) {
            case 0:
                if (DataSource.recentPlayList != null && DataSource.recentPlayList.songs != null && DataSource.recentPlayList.songs.containsAll(songs)) {
                    // The shared list is trimmed before the repository write. Other screens
                    // holding DataSource.recentPlayList see the change at once.
                    DataSource.recentPlayList.songs.removeAll(songs);
                    AppRepository.getInstance().update(DataSource.recentPlayList)
                            .M4(Schedulers.io())
                            .Y2(AndroidSchedulers.mainThread())
                            .H4(new Subscriber<PlayList>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(PlayList playList) {
                                    RxBus.getInstance().post(new FavoritesUpdatedEvent());
                                    adapter.setData(playList.songs);
                                    adapter.setCheckAlls(false);
                                    switchShow();
                                    // An empty result shows the same text that onSuccess uses for
                                    // source 7.
                                    if (playList == null || playList.songs == null || playList.songs.size() == 0) {
                                        mEmpty.setVisibility(View.VISIBLE);
                                        tv_desc_nodata.setText(LanguageManager.getInstance().getString(5));
                                    }
                                }
                            });
                }
                break;
            case 1:
                if (DataSource.favoritePlayList != null && DataSource.favoritePlayList.songs != null && DataSource.favoritePlayList.songs.containsAll(songs)) {
                    DataSource.favoritePlayList.songs.removeAll(songs);
                    AppRepository.getInstance().deleteSongsAtFavList(songs)
                            .M4(Schedulers.io())
                            .Y2(AndroidSchedulers.mainThread())
                            .H4(new Subscriber<List<Song>>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(List<Song> songs) {
                                    // Favorites removal is announced with the plain string
                                    // "delfav", not an event object.
                                    RxBus.getInstance().post("delfav");
                                    adapter.setData(songs);
                                    adapter.setCheckAlls(false);
                                    switchShow();
                                }
                            });
                }
                break;
            case 2:
                AppRepository.getInstance().deleteSongsAtFavPlayList(songs, albumId)
                        .M4(Schedulers.io())
                        .Y2(AndroidSchedulers.mainThread())
                        .H4(new Subscriber<List<Song>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(List<Song> songs) {
                                PlayList playList = new PlayList();
                                // Case 2 identifies the playlist by albumId.
                                playList.albumId = albumId;
                                playList.songs = songs;
                                RxBus.getInstance().post(new PlayListUpdatedEvent(playList));
                                adapter.setData(playList.songs);
                                adapter.setCheckAlls(false);
                                switchShow();
                            }
                        });
                break;
            case 3:
                AppRepository.getInstance().deleteSongsAtSelfCreateList(songs, albumId)
                        .M4(Schedulers.io())
                        .Y2(AndroidSchedulers.mainThread())
                        .H4(new Subscriber<List<Song>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(List<Song> songs) {
                                PlayList playList = new PlayList();
                                // Case 3 carries albumId in name, so PlayListUpdatedEvent
                                // subscribers must read different fields for the two cases.
                                playList.name = albumId;
                                playList.songs = songs;
                                RxBus.getInstance().post(new PlayListUpdatedEvent(playList));
                                adapter.setData(playList.songs);
                                adapter.setCheckAlls(false);
                                switchShow();
                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * Mutates and returns the same list, with order lost. A null list throws from the HashSet
     * constructor.
     */
    public static List removeDuplicate(List<Song> list) {
        HashSet h = new HashSet(list);
        list.clear();
        list.addAll(h);
        return list;
    }

}
