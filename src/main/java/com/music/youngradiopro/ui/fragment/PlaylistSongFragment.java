/*
 * Shows the songs of one playlist in a list with a header and a bottom edit bar. On creation it
 * reads the playlist type, source and album id from the arguments and decides between a local
 * path, which uses the song list passed in the arguments, and a logged-in path, which fetches the
 * list from the server by album id. The header's edit toggle puts the adapter into a checkbox mode
 * and shows the bottom bar, whose delete and add-to buttons act on the checked songs. Deletion is
 * routed to the local repository by playlist type, or to the server when logged in. A map of
 * finished downloads and RxBus events keep the list's extra state in step with the rest of the
 * app.
 */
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
import analytics.ThreadUtils;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;
import com.music.youngradiopro.data.AppRepository;
import com.music.youngradiopro.data.DataSource;
import com.music.youngradiopro.data.bean.DeleteResponse;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.PlayListType;
import com.music.youngradiopro.data.bean.PlaylistResponse;
import com.music.youngradiopro.data.bean.SongItem;
import com.music.youngradiopro.data.event.ICallback;
import com.music.youngradiopro.data.event.PlayListUpdatedEvent;
import com.music.youngradiopro.permission.PermissionCallback;
import com.music.youngradiopro.newplayer.playlist.PlayQueueItem;
import com.music.youngradiopro.ui.adapter.PlaylistSongAdapter;
import com.music.youngradiopro.ui.popwindow.AddToPlayListDialog;
import com.music.youngradiopro.ui.popwindow.PlayQueueDialog;
import com.music.youngradiopro.util.UIHelper;
import com.music.youngradiopro.util.StatisticsUtil;
import com.music.youngradiopro.util.SpUtil;
import com.music.youngradiopro.util.PlaylistUtils;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.PrefUtil;
import com.music.youngradiopro.util.LogUtil;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.util.FileSizeFormatter;
import com.shapps.mintubeapp.event.FavoritesUpdatedEvent;
import com.shapps.mintubeapp.bus.RxBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Response;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 播放列表歌曲
 */
public class PlaylistSongFragment extends BaseListFragment {
    /**
     * Bottom-bar buttons, empty-state view and its text are bound from the fragment layout. The
     * bar itself is only visible in edit mode, as changUI sets it.
     */
    @BindView(R.id.doTd)
    View mAddto;
    @BindView(R.id.dolI)
    View mDelt;
    @BindView(R.id.dldE)
    View mEmpty;
    @BindView(R.id.djjW)
    View mBtmView;

    @BindView(R.id.degN)
    TextView tv_desc_nodata;

    /**
     * Created in getAdapter. Most handlers reach it through this field rather than through the
     * callback parameter.
     */
    private PlaylistSongAdapter adapter;
    private String albumId;

    public static final String KEY_PLAY_LIST = "KEY_PLAY_LIST";
    /**
     * Playlist type from the arguments. Cases 0 to 3 pick the local delete strategy; 0 also forces
     * the local path and enables recent-play reporting, and 2 hides the delete button.
     */
    int type;// id类型
    String title;
    /**
     * Source code passed to the player and to statistics. It defaults to 4 and selects the
     * empty-state text for values 7 and 8.
     */
    int mSourceFrom;
    /**
     * Current song list, from the arguments on the local path or from the last server response.
     * onFailed and onSuccess test it to decide whether to show the empty view.
     */
    private List<SongItem> songLists1;
    View mPlayall, mEditPl, mHeadView;
    CheckBox mCbExit;
    boolean showAll = false;
    boolean isLogin = false;
    TextView mTvEdit;
    /**
     * Shown when a row starts playback and dismissed again in onResume and onPause.
     */
    private LoadingDialog loadSingleDialog;

    /**
     * Finished downloads keyed by YouTube id with its last three characters dropped. It is filled
     * once in initMusicData and handed to the adapter.
     */
    private Map<String, DownloadVideoBean> downMap = new HashMap<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getContext() != null) {
            loadSingleDialog = new LoadingDialog(getContext());
        }
        // getArguments() is dereferenced without a check, so the fragment must be created with an
        // arguments bundle.
        mSourceFrom = getArguments().getInt("SOURCE_FROM", 4);
        type = getArguments().getInt(PlayListType.class.getSimpleName());
        title = getArguments().getString("BUNDLE_KEY_TITLE", null);
        LogUtil.log("Anof==type>>" + type);

        albumId = getArguments().getString("ALBUMID");
        LogUtil.log("Anof==ALBUMID>>" + albumId);

        // The select-all checkbox lives in the host activity's layout, not in this fragment's, so
        // it can be null when another activity hosts the fragment.
        if (getActivity() != null) {
            mCbExit = getActivity().findViewById(R.id.dktQ);
        }
        if (mCbExit != null) {
            mCbExit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                    // Checking or unchecking it, including the programmatic uncheck in switchShow,
                    // selects or clears every row in the adapter.
                    if (adapter != null) {
                        adapter.selectAll(z);
                    }
                }
            });
        }
        // The logged-in flag decides whether data and deletions go to the server by albumId or
        // stay local.
        isLogin = App.prefs.getBoolean("IS_LOGIN", false);

        // Type 0 always uses the local path, even for a logged-in user.
        if (type == 0) {
            isLogin = false;
        }
        initMusicData();
    }

    /**
     * Loads all downloads off the main thread and keeps only those with status 8 and a non-empty
     * id. The result is delivered on the main thread so the adapter can be updated directly.
     */
    private void initMusicData() {
        addSubscription(AppRepository.getInstance().getDownloads(getActivity()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<DownloadVideoBean>>() {
                    public void onCompleted() {
                    }

                    public void onError(Throwable th) {
                    }

                    @Override
                    public void onNext(List<DownloadVideoBean> list) {
                        if (list != null) {
                            for (DownloadVideoBean next : list) {
                                String youtubeId = next.getYoutubeId();
                                if (next.getDownStatus() == 8 && !TextUtils.isEmpty(youtubeId)) {
                                    // The key drops the last three characters of the id. For
                                    // example, a 14-character id keeps its first 11, and ids of
                                    // three characters or fewer are skipped.
                                    int intValue = youtubeId.length() - 3;
                                    if (intValue > 0 && youtubeId.length() > intValue) {
                                        downMap.put(youtubeId.substring(0, intValue), next);
                                    }
                                }
                            }
                            adapter.setDownMap(downMap);
                        }
                    }
                }));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPlayListHeadView();
        if (type == 2) {
            mDelt.setVisibility(View.GONE);
        } else {
            mDelt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True while the list is in edit mode. switchShow is the only place that flips it and keeps
     * the label, checkbox, bottom bar and adapter in line with it.
     */
    boolean showCancel = false;

    @Override
    protected BaseQuickAdapter getAdapter() {
        adapter = new PlaylistSongAdapter(new ArrayList<>());
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        return adapter;
    }

    /**
     * On the local path there is no request. The bundle list is used as is, and a missing list is
     * reported as a failure.
     */
    @Override
    protected void getData(BaseLoadFragment.DataCallback dataCallback) {
        if (!isLogin) {
            songLists1 = (List<SongItem>) (getArguments().getSerializable(KEY_PLAY_LIST));
            if (songLists1 != null) {
                for (SongItem item :
                        songLists1) {
                    // Each song name is rewritten in place through FileSizeFormatter.format, which
                    // changes the SongItem objects held in the arguments.
                    item.song_name = FileSizeFormatter.format(item.getSong_name());
                }
            }
            if (songLists1 == null) {
                dataCallback.onLoadFailed("Empty");
            } else {
                // Success is reported with null data. onSuccess then leaves songLists1, already
                // set from the bundle, untouched and passes it to the adapter.
                dataCallback.onLoadSuccess(null);
            }
        } else {
            onLoadList();
        }

    }

    /**
     * Inflates the header with play-all and edit controls and attaches it to the adapter. The
     * header label starts with the localized string used for normal mode.
     */
    private void initPlayListHeadView() {
        mHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.n18reacquire_bourbons, null);
        adapter.addHeaderView(mHeadView);

        mPlayall = mHeadView.findViewById(R.id.dggz);
        mEditPl = mHeadView.findViewById(R.id.dcnt);
        mTvEdit = mHeadView.findViewById(R.id.dNQs);
        mTvEdit.setText(LanguageManager.getInstance().getString(449));
        mPlayall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPoint(2);
                Playlist playList1 = new Playlist();
                // Concatenating with an empty string turns a null title into the text "null"
                // rather than a null name.
                playList1.name = "" + title;
                playList1.addSong(adapter.getData(), 0);
                // An empty list only shows a toast. Otherwise playback starts from the first song.
                if (adapter.getData() == null || adapter.getData().size() <= 0) {
                    if (isAdded() && getActivity() != null)
                        ToastUtil.show(getActivity(), LanguageManager.getInstance().getString(181));
                    return;
                }
                playList1.playingIndex = 0;
                playList1.prepare();
                UIHelper.startPlayAll(getActivity(), playList1, 0, -2, true, 109, 1, null);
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
     * Holds the song of the last row clicked. A click on a non-song item leaves the previous value
     * in place.
     */
    SongItem bean = null;

    @OnClick({R.id.dolI,
            R.id.doTd
    })
    public void onClickOperate(View view) {
        // Both buttons act only on rows checked in edit mode.
        List<SongItem> songs = adapter.getCheckedResources();
        switch (view.getId()) {
            case R.id.dolI: {// 删除
                showPoint(5);
                // Logged-out deletion goes to the local playlist matching type; logged-in deletion
                // goes to the server playlist by albumId.
                if (!isLogin) {
                    deleteSongAtPlayList(type, songs);
                } else {
                    delSongByUser(songs);
                }
                break;
            }
            case R.id.doTd: {// 添加到
                showPoint(4);
                // Nothing happens with no checked songs. Otherwise they are wrapped in a new
                // Playlist and offered to the add-to dialog, which leaves edit mode when
                // dismissed.
                if (songs != null && songs.size() > 0) {
                    Playlist playList = new Playlist();
                    playList.addSong(songs, 0);
                    showAddtoPlayList2(null, playList);
                }
                break;
            }
        }
    }

    /**
     * 用户删除歌曲
     */
    private void delSongByUser(List<SongItem> datas) {
        // Sends the checked songs' ids as one joined string for the server playlist albumId.
        String checkIds = PlaylistUtils.joinSongIdList(datas);
        DataSource.userDelPlaylistSong(albumId, checkIds, new ICallback<DeleteResponse>() {
            @Override
            public void onFailure(Call<DeleteResponse> call, Throwable t) {
                super.onFailure(call, t);
                if (isAdded() && getActivity() != null)
                    ToastUtil.show(getActivity(), LanguageManager.getInstance().getString(543));
                LogUtil.log("" + t.getMessage());
            }

            @Override
            public void onResponse(Call<DeleteResponse> call, Response<DeleteResponse> response) {
                super.onResponse(call, response);
                if (response != null && response.body() != null) {
                    DeleteResponse basicBean = response.body();
                    // Only status 200 counts as success. It refreshes the list, clears the
                    // selection, toggles edit mode off and broadcasts the change; subscribeEvents
                    // also receives that broadcast and reloads again when logged in.
                    if (basicBean.getStatus() == 200) {
                        if (isAdded() && getActivity() != null)
                            ToastUtil.show(getActivity(), LanguageManager.getInstance().getString(579));
                        onLoadList();
                        if (adapter != null) {
                            adapter.selectAll(false);
                            switchShow();
                        }
                        RxBus.getInstance().post("FAV_OR_UNFAV_PLAYLIST");
                    }
                } else {
                    if (isAdded() && getActivity() != null)
                        ToastUtil.show(getActivity(), LanguageManager.getInstance().getString(543));
                }
            }
        });
    }

    /**
     * Toggles edit mode. Entering shows the select-all box and the alternate label; leaving hides
     * and unchecks the box, which clears the selection through its listener, and restores the
     * normal label.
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
                mCbExit.setChecked(false);
            }
            mTvEdit.setText(LanguageManager.getInstance().getString(449));
            showPoint(4);
            showCancel = false;
        }
        // The bottom bar and the adapter's checkbox mode follow the new flag.
        changUI(showCancel);
        adapter.setEditMode(showCancel);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        switch (view.getId()) {
            // The row's menu button opens the song options dialog. For type 0 the action is also
            // reported to recent-play statistics.
            case R.id.dDtZ: {
                SongItem bean = null;
                if (adapter.getItem(position) instanceof SongItem) {
                    bean = (SongItem) (adapter.getItem(position));
                }
                if (bean == null) {
                    return;
                }
                if (type == 0) {
                    StatisticsUtil.reportRecentPlayList(5, "" + bean.getYoutube_id());
                }
                showOperatDialog(bean);
                break;
            }
            case R.id.dOBG: {//下载
                // Sets a preference flag and redraws the list before asking for storage
                // permission. The permission callback re-reads the row through the adapter
                // parameter at the captured position.
                PrefUtil.putBoolean(getActivity(), "DOWN_Establish_RED", true);
                PlaylistSongFragment.this.adapter.notifyDataSetChanged();
                requestSDPermission(new PermissionCallback() {
                    @Override
                    public void onSucceed(int requestCode) {
                        SongItem bean = null;
                        if (adapter.getItem(position) instanceof SongItem) {
                            bean = (SongItem) (adapter.getItem(position));
                        }
                        if (bean == null) {
                            return;
                        }
                        showPoint(7);
                        // Download statistics are reported only for a song with a YouTube id while
                        // the fragment is still attached.
                        if (bean != null && !TextUtils.isEmpty(bean.getYoutube_id()) && getActivity() != null) {
                            if (type == 0) {
                                StatisticsUtil.reportRecentPlayList(4, "" + bean.getYoutube_id());
                            }
                            StatisticsUtil.reportDownload("" + mSourceFrom, "8", "" + bean.getYoutube_id(), "", "" + position);
                            PrefUtil.putString(App.getAppContext(), "DOWN_CLICK_YOUTUBE_SOURCE", "2");
                            SongItem item = new SongItem(bean.getSong_name(), "", "", bean.getArtist_name(), bean.getYoutube_id());
                            new ArrayList<SongItem>().add(item);
                        }
                    }
                });

                break;
            }
        }
    }

    // 行点击
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        if (adapter.getItem(position) instanceof SongItem) {
            bean = (SongItem) (adapter.getItem(position));
        }
        if (bean == null) {
            return;
        }
        showPoint(1);
        if (loadSingleDialog != null) {
            loadSingleDialog.show();
        }
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                final Playlist playList = new Playlist();
                playList.songs = PlaylistSongFragment.this.adapter.getData();
                playList.playingIndex = position;
                // Type 0 also reports to recent-play statistics. It passes 109 to startPlay where
                // every other type passes 110.
                if (type == 0) {
                    StatisticsUtil.reportRecentPlayList(3, "" + bean.getYoutube_id());
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UIHelper.startPlay(getContext(), playList, mSourceFrom, 109, 1, null);
                        }
                    });
                } else {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UIHelper.startPlay(getContext(), playList, mSourceFrom, 110, 1, null);
                        }
                    });
                }

            }
        });
    }

    /**
     * These call the base behavior and then record the matching statistics point.
     */
    @Override
    public void onmAddPlayNext() {
        super.onmAddPlayNext();
        showPoint(8);
    }

    @Override
    public void onmShare() {
        super.onmShare();
        showPoint(9);
    }

    /**
     * The add-to button is shown only when the download-mode preference or the priority switch
     * setting is true. The delete button's visibility is set once in onViewCreated.
     */
    private void changUI(boolean show) {
        if (show) {
            if (mBtmView != null) {
                if (PrefUtil.getBoolean(getActivity(), "DOWNLOAD_MODE", false) || (Boolean) SpUtil.get(getActivity(), "PRIORITY_SWITCH_STATUS", false)) {
                    mAddto.setVisibility(View.VISIBLE);
                } else {
                    mAddto.setVisibility(View.GONE);
                }
                mBtmView.setVisibility(View.VISIBLE);
            }
        } else {
            if (mBtmView != null) mBtmView.setVisibility(View.GONE);
        }
    }

    /**
     * Only type 0 reports clicks on these two views to recent-play statistics.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (type) {
            case 0: {
                if (view.getId() == R.id.doZE) {
                    StatisticsUtil.reportRecentPlayList(1, "0");
                } else if (view.getId() == R.id.dKQZ) {
                    StatisticsUtil.reportRecentPlayList(2, "0");
                }
                break;
            }
            default:
                break;
        }

    }

    /**
     * Removes songs from the local playlist selected by type, then saves and refreshes the list on
     * the main thread.
     */
    private void deleteSongAtPlayList(int type, List<SongItem> songs) {
        switch (type) {
            // 最近播放
            case 0: {
                // The in-memory recent list is changed only when it holds every selected song, so
                // a selection with any song not in it deletes nothing. Removal relies on SongItem
                // equality.
                if (DataSource.recentPlayList != null && DataSource.recentPlayList.songs != null && DataSource.recentPlayList.songs.containsAll(songs)) {
                    DataSource.recentPlayList.songs.removeAll(songs);
                    AppRepository.getInstance().update(DataSource.recentPlayList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Playlist>() {
                        public void onCompleted() {
                        }

                        public void onError(Throwable th) {
                        }

                        @Override
                        public void onNext(Playlist playList) {
                            // Others are notified before the adapter takes the saved playlist's
                            // songs. If nothing is left, the empty view appears.
                            RxBus.getInstance().post(new FavoritesUpdatedEvent());
                            adapter.setData(playList.songs);
                            adapter.selectAll(false);
                            // 操作后切换item状态
                            switchShow();
                            if (playList == null || playList.songs == null || playList.songs.size() == 0) {
                                mEmpty.setVisibility(View.VISIBLE);
                                tv_desc_nodata.setText(LanguageManager.getInstance().getString(5));
                            }
                        }
                    });
                }
                break;
            }
            // 喜欢的歌曲
            case 1: {
                // Same all-or-nothing check for the favorite list. The repository call then
                // deletes the songs and returns the remaining list.
                if (DataSource.favoritePlayList != null && DataSource.favoritePlayList.songs != null && DataSource.favoritePlayList.songs.containsAll(songs)) {
                    DataSource.favoritePlayList.songs.removeAll(songs);
                    AppRepository.getInstance().deleteSongsAtFavList(songs).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<SongItem>>() {
                        public void onCompleted() {
                        }

                        public void onError(Throwable th) {
                        }

                        @Override
                        public void onNext(List<SongItem> list) {
                            RxBus.getInstance().post("delfav");
                            adapter.setData(list);
                            adapter.selectAll(false);
                            switchShow();
                        }
                    });
                }
                break;
            }
            // 收藏歌单
            case 2: {
                // For type 2 there is no in-memory check. The repository removes the songs from
                // the playlist albumId, and the update event carries albumId in the playlist's
                // albumId field.
                AppRepository.getInstance().deleteSongsAtFavPlayList(songs, albumId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<SongItem>>() {
                    public void onCompleted() {
                    }

                    public void onError(Throwable th) {
                    }

                    @Override
                    public void onNext(List<SongItem> list) {
                        Playlist playList = new Playlist();
                        playList.albumId = albumId;
                        playList.songs = list;
                        RxBus.getInstance().post(new PlayListUpdatedEvent(playList));
                        adapter.setData(list);
                        adapter.selectAll(false);
                        switchShow();
                    }
                });
                break;
            }
            //自创歌单
            case 3: {
                // For type 3 the update event carries albumId in the playlist's name field
                // instead.
                AppRepository.getInstance().deleteSongsAtSelfCreateList(songs, albumId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<SongItem>>() {
                    public void onCompleted() {
                    }

                    public void onError(Throwable th) {
                    }

                    @Override
                    public void onNext(List<SongItem> list) {
                        Playlist playList = new Playlist();
                        playList.name = albumId;
                        playList.songs = list;
                        RxBus.getInstance().post(new PlayListUpdatedEvent(playList));
                        adapter.setData(list);
                        adapter.selectAll(false);
                        switchShow();
                    }
                });
                break;
            }
            default:
                break;
        }
    }

    /**
     * With no songs, the empty view is shown with a text chosen by source: 7 and 8 use different
     * strings, and other sources show no text here. A logged-in favorite-song list also gets the
     * second text. The error view is hidden in every case.
     */
    @Override
    protected void onFailed(String msg) {
        if (songLists1 == null || songLists1.size() == 0) {
            switch (mSourceFrom) {
                case 7:
                    if (mEmpty != null) {
                        mEmpty.setVisibility(View.VISIBLE);
                    }
                    if (isAdded()) {
                        tv_desc_nodata.setText(LanguageManager.getInstance().getString(5));
                    }
                    break;
                case 8:
                    if (mEmpty != null) {
                        mEmpty.setVisibility(View.VISIBLE);
                    }
                    if (isAdded()) {
                        tv_desc_nodata.setText(LanguageManager.getInstance().getString(28));
                    }
                    break;
            }
            if (isLogin && type == PlayListType.FAVORITESONG.ordinal()) {
                if (mEmpty != null) {
                    mEmpty.setVisibility(View.VISIBLE);
                }
                if (isAdded()) {
                    tv_desc_nodata.setText(LanguageManager.getInstance().getString(28));
                }
            }
        }
        if (error != null) {
            error.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSuccess(PlaylistResponse data) {
        if (data != null) {
            // A response with no songs sets songLists1 to null. A null response leaves the
            // previous list untouched.
            if (data.getData() != null && data.getData().getSongs_info() != null && data.getData().getSongs_info().size() > 0) {
                songLists1 = data.getData().getSongs_info();
            } else {
                songLists1 = null;
            }
        }
        // An empty result sets the empty text here and then again through onFailed, which also
        // hides the error view.
        if (songLists1 == null || songLists1.size() == 0) {
            switch (mSourceFrom) {
                case 7:
                    if (mEmpty != null) {
                        mEmpty.setVisibility(View.VISIBLE);
                    }
                    tv_desc_nodata.setText(LanguageManager.getInstance().getString(5));
                    break;
                case 8:
                    if (mEmpty != null) {
                        mEmpty.setVisibility(View.VISIBLE);
                    }
                    tv_desc_nodata.setText(LanguageManager.getInstance().getString(28));
                    break;
            }
            onFailed("Empty");
        }
        // The adapter always gets a non-null list, so an empty result clears the rows.
        if (this.songLists1 == null) {
            this.songLists1 = new ArrayList<>();
        }
        adapter.setData(this.songLists1);
    }

    /**
     * Opens the add-to dialog for one song or a whole playlist. On dismissal it clears the
     * selection and calls switchShow, which leaves the edit mode this dialog is opened from.
     */
    private void showAddtoPlayList2(SongItem songItem, Playlist playList) {
        final AddToPlayListDialog operatorDialog = new AddToPlayListDialog(getActivity(), songItem, playList);
        operatorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (adapter != null) {
                    adapter.selectAll(false);
                    switchShow();
                }
            }
        });
        if (!operatorDialog.isShowing()) {
            operatorDialog.show();
        }
    }

    private void showOperatDialog(String title, String st, PlayQueueItem item, boolean isPlayFrom, String youtubeId) {
        final PlayQueueDialog operatorDialog = new PlayQueueDialog(getActivity(), title, st, item, isPlayFrom, youtubeId);

        operatorDialog.setDialogClickListener(new PlayQueueDialog.DialogClickListener() {
            @Override
            public void click(int style) {
            }
        });
        if (!operatorDialog.isShowing()) {
            operatorDialog.show();
        }
    }

    /**
     * Deduplicates in place through a HashSet, so equality comes from SongItem's equals and
     * hashCode and the resulting order is not kept. The same list object is returned. For example,
     * songs A, B, A become A and B in any order.
     */
    public static List removeDuplicate(List<SongItem> beans) {
        Set set = new HashSet(beans);
        beans.clear();
        beans.addAll(set);
        return beans;
    }

    /**
     * Reloads the server list when logged in and the string event FAV_OR_UNFAV_PLAYLIST arrives.
     * delSongByUser posts that event itself.
     */
    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (isLogin && o.equals("FAV_OR_UNFAV_PLAYLIST")) {
                    onLoadList();
                }
            }
        }).subscribe(RxBus.defaultSubscriber());
    }

    /**
     * Fetches playlist albumId with the stored user id and tpid, which default to empty strings. A
     * missing albumId, a request failure or a response without a body all report the same failure.
     */
    private void onLoadList() {
        String tpid = (String) SpUtil.get(getActivity(), "LOGIN_TPID", "");
        String userId = (String) SpUtil.get(getActivity(), "LOGIN_USERID", "");
        if (!TextUtils.isEmpty(albumId)) {
            DataSource.onShowPlayList(albumId, userId, tpid, new ICallback<PlaylistResponse>() {
                @Override
                public void onFailure(Call<PlaylistResponse> call, Throwable t) {
                    super.onFailure(call, t);
                    listener.onLoadFailed("Empty");
                }

                @Override
                public void onResponse(Call<PlaylistResponse> call, Response<PlaylistResponse> response) {
                    super.onResponse(call, response);
                    // A response without a body is reported as a failed load.
                    if (response != null && response.body() != null) {
                        PlaylistResponse data = response.body();
                        listener.onLoadSuccess(data);
                    } else {
                        listener.onLoadFailed("Empty");
                    }
                }
            });
        } else {
            listener.onLoadFailed("Empty");
        }
    }

    /**
     * Records a statistics point. The numbers passed in by callers are event codes.
     */
    private void showPoint(int type) {
        StatisticsUtil.reportPoint(type);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Dismissing here and in onPause hides the dialog shown by a row click once the player takes
     * over or the user returns.
     */
    @Override
    public void onResume() {
        if (loadSingleDialog != null) {
            loadSingleDialog.dismiss();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (loadSingleDialog != null) {
            loadSingleDialog.dismiss();
        }
        super.onPause();
    }

}
