/*
 * Shows a list of songs in a fragment, either passed in the arguments or fetched from the server
 * when the remote flag is set, and supports a multi-select edit mode. Loading goes through
 * loadData, which either reads the serialized list or calls fetchPlaylistSongs. The result reaches
 * onLoadSuccess or onLoadFailed, which fill the adapter or show an empty message chosen by
 * fromPage. In edit mode the header title changes, the selection icon in the activity selects or
 * clears every row, and the control-bar buttons act on the checked songs. They either open the
 * add-to-playlist dialog, or remove or favorite the songs through handleSongAction or
 * favoritePlaylist. Row clicks build a Playlist from the songs field and start playback off the
 * main thread.
 */
package com.music.youngradiopro.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.data.bean.StatusBean;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.PlaylistResponse2;
import com.music.youngradiopro.data.bean.PlaylistType;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.event.ListenerCallback;
import com.music.youngradiopro.data.event.PlayRequestEvent;
import com.music.youngradiopro.newplayer.playlist.PlayQueueItem;
import com.music.youngradiopro.ui.activity.SongListActivity;
import com.music.youngradiopro.ui.adapter.PlaylistSongAdapter2;
import com.music.youngradiopro.ui.popwindow.OptionsDialog;
import com.music.youngradiopro.ui.popwindow.SongPlaylistDialog;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.DownloadLogger;
import com.music.youngradiopro.util.FileUtils;
import com.music.youngradiopro.util.PlaylistUtils;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.util.UIHelper;
import com.shapps.mintubeapp.utils.EventBus;

import analytics.ThreadUtils;
import app.dialog.LoadingDialog;
import permission.PermissionCallback;
import retrofit2.Call;
import retrofit2.Response;
import v4.PlayerChangedEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SongListFragment extends PlaylistFragment2 {
    /**
     * Argument key under which loadData looks up the serialized local song list.
     */
    public static final String ARG_SONGS = com.music.youngradiopro.util.ConfigHelper.decryptAes("", "");

    /**
     * Current song list; set by loadData from the arguments or by onLoadSuccess, and read by
     * onItemClick to build the playback queue.
     */
    private List<Song> songs;
    private PlaylistSongAdapter2 adapter;
    /**
     * Page code read from KEY_LIST_TYPE (default 4); the values 7 and 8 pick the empty-state text,
     * and it is forwarded to playback and logging.
     */
    int fromPage;

    TextView emptyText;
    View emptyView3;
    View controlBar;
    View playButton;
    View addButton;

    IconImageView favoriteIcon3;
    /**
     * Playlist kind read from the argument keyed by PlaylistType's simple name (0 when absent); it
     * picks the removal branch in handleSongAction and gates logging.
     */
    int listType3;
    private String playlistId3;
    String playlistName;
    private LoadingDialog loadingDialog14;
    View headerView2;
    View playAllButton;
    View closeButton;
    TextView headerTitle;


    boolean hasLoaded = false;
    /**
     * True when songs come from the server; read from the offline-mode cache flag in onCreate but
     * always forced false when listType3 is 0.
     */
    boolean isRemote = false;
    /**
     * Completed downloads keyed by the id trimmed in loadDownloadedSongs, handed to the adapter as
     * its play-info map.
     */
    private Map<String, DownloadVideoBean> downloadedSongs = new HashMap<>();
    /**
     * Last song clicked in onItemClick; a non-Song click leaves the previous value in place.
     */
    Song selectedSong = null;
    /**
     * Flipped only by toggleEditMode, which keeps the adapter, header title and control bar in
     * step with it.
     */
    boolean isEditMode = false;

    /**
     * Shows the control bar only in edit mode; inside it, playButton stays hidden until either the
     * header-hint or the song-hint preference is true.
     */
    private void updateViewsForMode(boolean editMode) {
        if (editMode) {
            if (controlBar != null) {
                // The song-hint preference is read through PrefsStore with a Boolean cast, while
                // the header hint uses PrefsUtils.getBoolean.
                if (!PrefsUtils.getBoolean(getActivity(), AppConstants.KEY_HEADER_HINT, false) && !(Boolean) PrefsStore.getPref(getActivity(), AppConstants.KEY_SONG_HINT, false)) {
                    playButton.setVisibility(View.GONE);
                } else {
                    playButton.setVisibility(View.VISIBLE);
                }
                controlBar.setVisibility(View.VISIBLE);
            }
        } else {
            if (controlBar != null) controlBar.setVisibility(View.GONE);
        }
    }


    /**
     * Opens the add-to-playlist dialog for either one song or a whole Playlist; dismissing it by
     * any path clears the selection and toggles edit mode.
     */
    private void showAddToPlaylistDialog(Song song, Playlist playlist2) {
        SongPlaylistDialog songPlaylistDialog = new SongPlaylistDialog(getActivity(), song, playlist2);
        songPlaylistDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The check on the adapter guards against a dismiss arriving after the fragment's
                // adapter was never created.
                if (SongListFragment.this.adapter != null) {
                    SongListFragment.this.adapter.selectAll(false);
                    toggleEditMode();
                }
            }
        });
        if (!songPlaylistDialog.isShowing()) songPlaylistDialog.show();
    }

    /**
     * Sends the ids of the given songs, joined by PlaylistUtils, together with playlistId3 to the
     * server.
     */
    private void favoritePlaylist(List<Song> songs) {
        String joinSongIdList = PlaylistUtils.joinSongIdList(songs);
        SongApi.fetchTopicSongs(playlistId3, joinSongIdList, new ListenerCallback<StatusBean>() {
            @Override
            public void onFailure(Call<StatusBean> call, Throwable t) {
                super.onFailure(call, t);
                if (isAdded() && getActivity() != null)
                    ToastUtil.show(getActivity(), com.music.youngradiopro.util.ConfigHelper.getInstance().getConfigValue(543));
            }

            @Override
            public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                super.onResponse(call, response);
                // A null response or body shows the failure toast, while a body with a status
                // other than 200 shows nothing.
                if (response != null && response.body() != null) {
                    StatusBean base = response.body();
                    int status = base.getStatus();
                    // On success the list is refetched, the selection is cleared, edit mode is
                    // left, and the string event is posted for other listeners.
                    if (status == 200) {
                        if (isAdded() && getActivity() != null)
                            ToastUtil.show(getActivity(), com.music.youngradiopro.util.ConfigHelper.getInstance().getConfigValue(579));
                        fetchPlaylistSongs();
                        if (SongListFragment.this.adapter != null) {
                            SongListFragment.this.adapter.selectAll(false);
                            toggleEditMode();
                        }
                        EventBus.getDefault().post("FAV_OR_UNFAV_PLAYLIST");
                    }
                } else {
                    if (isAdded() && getActivity() != null)
                        ToastUtil.show(getActivity(), com.music.youngradiopro.util.ConfigHelper.getInstance().getConfigValue(543));
                }
            }
        });
    }

    /**
     * Removes or updates the checked songs according to listType3: 0 local songs, 1 favorite
     * songs, 2 and 3 the playlist named by playlistId3; any other value does nothing.
     */
    private void handleSongAction(int i, List<Song> list) {
        Playlist playlist2;
        switch (i) {
            case 0:
                playlist2 = SongApi.localSongs;
                // The removal is skipped entirely unless every selected song is still in the
                // in-memory list, so a stale selection changes nothing.
                if (playlist2 != null && playlist2.songs != null && SongApi.localSongs.songs.containsAll(list)) {
                    // The in-memory list is edited first; persistence then runs on the io
                    // scheduler and its result is delivered on the main thread. Errors are
                    // silently dropped.
                    SongApi.localSongs.songs.removeAll(list);
                    DataManager.getInstance().updateHc1fBean(SongApi.localSongs).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Playlist>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable th) {
                        }

                        @Override
                        public void onNext(Playlist playlist2) {
                            EventBus.getDefault().post(new PlayerChangedEvent());
                            SongListFragment.this.adapter.setData(playlist2.songs);
                            SongListFragment.this.adapter.selectAll(false);
                            toggleEditMode();
                            if (playlist2.songs == null || playlist2.songs.size() == 0) {
                                emptyView3.setVisibility(View.VISIBLE);
                                emptyText.setText(com.music.youngradiopro.util.ConfigHelper.getInstance().getConfigValue(5));
                            }
                        }
                    });
                }
                break;
            case 1:
                playlist2 = SongApi.favoriteSongs;
                // Same guard as case 0, applied to the favorites list held by SongApi.
                if (playlist2 != null && playlist2.songs != null && SongApi.favoriteSongs.songs.containsAll(list)) {
                    SongApi.favoriteSongs.songs.removeAll(list);
                    // The adapter is refilled with whatever list saveA4fiList emits, not with the
                    // trimmed favorites list.
                    DataManager.getInstance().saveA4fiList(list).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<Song>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable th) {
                        }

                        @Override
                        public void onNext(List<Song> list) {
                            EventBus.getDefault().post(com.music.youngradiopro.util.ConfigHelper.decryptAes("", ""));
                            SongListFragment.this.adapter.setData(list);
                            SongListFragment.this.adapter.selectAll(false);
                            toggleEditMode();
                        }
                    });
                }
                break;
            case 2:
                // The emitted list becomes the adapter data and is also posted as a
                // PlayRequestEvent whose albumId is playlistId3.
                DataManager.getInstance().updateA4fiList(list, playlistId3).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<Song>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable th) {
                    }

                    @Override
                    public void onNext(List<Song> list) {
                        Playlist playlist = new Playlist();
                        playlist.albumId = SongListFragment.this.playlistId3;
                        playlist.songs = list;
                        EventBus.getDefault().post(new PlayRequestEvent(playlist));
                        SongListFragment.this.adapter.setData(list);
                        SongListFragment.this.adapter.selectAll(false);
                        toggleEditMode();
                    }
                });
                break;
            case 3:
                // Like case 2, but the posted Playlist carries playlistId3 in its name field
                // rather than albumId.
                DataManager.getInstance().findA4fiByKey(list, playlistId3).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<Song>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable th) {
                    }

                    @Override
                    public void onNext(List<Song> playlistSongs) {
                        Playlist playlist = new Playlist();
                        playlist.name = SongListFragment.this.playlistId3;
                        playlist.songs = playlistSongs;
                        EventBus.getDefault().post(new PlayRequestEvent(playlist));
                        SongListFragment.this.adapter.setData(playlistSongs);
                        SongListFragment.this.adapter.selectAll(false);
                        toggleEditMode();
                    }
                });
                break;
            default:
        }
    }

    /**
     * Loads every download record in the background and keeps only completed ones, which are those
     * with status 8 and a non-empty id.
     */
    private void loadDownloadedSongs() {
        addSubscription(DataManager.getInstance().getAllLbrj(getActivity()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<DownloadVideoBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable th) {
                    }

                    @Override
                    public void onNext(List<DownloadVideoBean> list) {
                        if (list != null) {
                            for (DownloadVideoBean downloadInfo : list) {
                                String hash = downloadInfo.getYoutubeId();
                                int downStatus = downloadInfo.getDownStatus();
                                // Example: a 14-character id maps to the key made of its first 11
                                // characters, while an id of 3 characters or fewer is skipped.
                                if (downStatus == 8 && !TextUtils.isEmpty(hash)) {
                                    // key by the id without its last three characters
                                    int len = hash.length();
                                    if (len - 3 > 0) {
                                        if (hash.length() > len - 3) {
                                            String videoId = hash.substring(0, len - 3);
                                            downloadedSongs.put(videoId, downloadInfo);
                                        }
                                    }
                                }
                            }
                            // The map is accumulated across calls and never cleared, so a repeated
                            // load only adds or replaces entries.
                            adapter.setPlayInfoMap(downloadedSongs);
                        }


                    }
                }));
    }

    /**
     * Inflates the header row and attaches it to the adapter, so it must run after createAdapter;
     * onViewCreated calls it once.
     */
    private void initHeader() {
        headerView2 = LayoutInflater.from(getActivity()).inflate(R.layout.safeclassifyrpt, null);
        adapter.addHeaderView(headerView2);
        playAllButton = headerView2.findViewById(R.id.rv_ahF9);
        closeButton = headerView2.findViewById(R.id.sp_acy7);
        headerTitle = headerView2.findViewById(R.id.sa_aqF3);
        // Config text 449 is the normal title; toggleEditMode swaps it with 589 while editing.
        headerTitle.setText(com.music.youngradiopro.util.ConfigHelper.getInstance().getConfigValue(449));
        playAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SongListFragment.this.trackAction(2);
                Playlist playlist = new Playlist();
                playlist.name = "" + playlistName;
                // The adapter data is added before the size check; an empty list only shows the
                // toast and never starts playback.
                playlist.addSong(adapter.getData(), 0);
                // Playback always starts at index 0 of the current adapter data.
                if (adapter.getData() != null && adapter.getData().size() > 0) {
                    playlist.playingIndex = 0;
                    playlist.prepare();
                    UIHelper.playPlaylistWithAd(getActivity(), playlist, 0, -2, true, 109, 1, null);
                } else {
                    if (isAdded() && getActivity() != null)
                        ToastUtil.show(getActivity(), com.music.youngradiopro.util.ConfigHelper.getInstance().getConfigValue(181));
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleEditMode();
            }
        });
    }

    /**
     * Reads the category and region preferences (empty by default) and passes region before
     * category to the keyword request.
     */
    private void fetchPlaylistSongs() {
        String str = (String) PrefsStore.getPref(getActivity(), AppConstants.KEY_CATEGORY, "");
        String str2 = (String) PrefsStore.getPref(getActivity(), AppConstants.KEY_REGION, "");
        if (!TextUtils.isEmpty(playlistId3)) {
            // Results go to the inherited loadCallback rather than a callback parameter, so this
            // works both from loadData and from the refetch paths.
            SongApi.fetchSongsByKeyword(playlistId3, str2, str, new ListenerCallback<PlaylistResponse2>() {
                @Override
                public void onFailure(Call<PlaylistResponse2> call, Throwable t) {
                    super.onFailure(call, t);
                    // A null response body on a successful call triggers neither onSuccess nor
                    // onError.
                    SongListFragment.this.loadCallback.onError(com.music.youngradiopro.util.ConfigHelper.decryptAes("", ""));

                }

                @Override
                public void onResponse(Call<PlaylistResponse2> call, Response<PlaylistResponse2> response) {
                    super.onResponse(call, response);
                    if (response != null && response.body() != null) {
                        PlaylistResponse2 result = response.body();
                        SongListFragment.this.loadCallback.onSuccess(result);
                    }
                }
            });
        } else
            loadCallback.onError(com.music.youngradiopro.util.ConfigHelper.decryptAes("", ""));


    }

    /**
     * Removes duplicates in place through a HashSet, so equality follows Song's equals and
     * hashCode. The returned list is the same instance, and its order follows the set's iteration
     * order.
     */
    public static List dedupeSongs(List<Song> songList) {
        // Example: [a, b, a] becomes a list of two elements, a and b, in whatever order the set
        // yields.
        HashSet set = new HashSet(songList);
        songList.clear();
        songList.addAll(set);
        return songList;
    }


    /**
     * Shows an OptionsDialog for one item, but only if that dialog is not already showing.
     */
    private void showPlayerPopup(String id, String title, PlayQueueItem source, boolean isUnfavorite, String error) {
        OptionsDialog optionsDialog = new OptionsDialog(getActivity(), id, title, source, isUnfavorite, error);
        optionsDialog.setListener(new OptionsDialog.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int id) {

            }
        });
        if (!optionsDialog.isShowing()) optionsDialog.show();

    }

    private void trackAction(int i) {
        DownloadLogger.reportAction(i);
    }

    /**
     * Toggles isEditMode and then pushes the new state to the control bar and the adapter.
     * headerTitle must already exist, so this may only run after initHeader.
     */
    private void toggleEditMode() {
        if (!isEditMode) {
            if (favoriteIcon3 != null) favoriteIcon3.setVisibility(View.VISIBLE);
            // Entering edit mode reveals the activity's select-all icon and logs action 3.
            headerTitle.setText(com.music.youngradiopro.util.ConfigHelper.getInstance().getConfigValue(589));
            trackAction(3);
            isEditMode = true;
        } else {
            if (favoriteIcon3 != null) {
                favoriteIcon3.setVisibility(View.GONE);
                favoriteIcon3.setSelected(false);
                if (favoriteIcon3.isSelected())
                    favoriteIcon3.setMyImageDrawable(272);
                else
                    favoriteIcon3.setMyImageDrawable(352);
            }

            headerTitle.setText(com.music.youngradiopro.util.ConfigHelper.getInstance().getConfigValue(449));

            trackAction(4);
            isEditMode = false;
        }

        // Update UI based on edit mode
        updateViewsForMode(isEditMode);
        // The adapter decides from this flag whether rows show their check boxes.
        adapter.setEditMode(isEditMode);
    }

    /**
     * When result is null the songs field keeps its current value, for example the list loadData
     * read from the arguments. A result with no songs sets it to null.
     */
    @Override
    protected void onLoadSuccess(PlaylistResponse2 result) {
        if (result != null) {
            if (result.getData() != null &&
                    result.getData().getSongs_info() != null &&
                    result.getData().getSongs_info().size() > 0) {


                this.songs = result.getData().getSongs_info();
            } else songs = null;
        }
        // For an empty list, page 7 shows message 5 and page 8 shows message 28, and onLoadFailed
        // then runs as well.
        if (songs == null || songs.size() == 0) {
            switch (fromPage) {
                case 7:
                    if (emptyView3 != null) emptyView3.setVisibility(View.VISIBLE);
                    emptyText.setText(com.music.youngradiopro.util.ConfigHelper.getInstance().getConfigValue(5));
                    break;
                case 8:
                    if (emptyView3 != null) emptyView3.setVisibility(View.VISIBLE);
                    emptyText.setText(com.music.youngradiopro.util.ConfigHelper.getInstance().getConfigValue(28));
                    break;
                default:
                    break;
            }
            onLoadFailed(com.music.youngradiopro.util.ConfigHelper.decryptAes("", ""));
        }
        // Replaced with an empty list so the adapter never receives null.
        if (songs == null) {
            songs = new ArrayList<>();
        }
        adapter.setData(songs);
    }

    @Override
    public void onOptionsPrimary() {
        super.onOptionsPrimary();
        trackAction(8);
    }

    @Override
    public void onOptionsSecondary() {
        super.onOptionsSecondary();
        trackAction(9);
    }

    /**
     * Acts on the songs checked in the adapter; the button ids match playButton and addButton
     * wired in onViewCreated.
     */
    public void onActionClick(View view) {
        List<Song> list = this.adapter.getSongSelection();//获取到已经勾选的 歌曲列表，
        int id = view.getId();
        // playButton opens the add-to-playlist dialog, but only when at least one song is checked.
        if (id == R.id.sp_aQE3) {
            this.trackAction(4);
            if (list != null && list.size() > 0) {
                Playlist playlist = new Playlist();
                playlist.addSong(list, 0);
                this.showAddToPlaylistDialog(null, playlist);
            }
        } else if (id == R.id.sp_aqX3) {
            // addButton removes songs locally through handleSongAction, or sends them to the
            // server through favoritePlaylist when in remote mode.
            this.trackAction(5);
            if (!this.isRemote) {
                this.handleSongAction(this.listType3, list);
            } else {
                this.favoritePlaylist(list);
            }
        }
    }


    @Override
    protected Subscription createSubscription() {
        return EventBus.getDefault().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (isRemote) {
                            if (o.equals("FAV_OR_UNFAV_PLAYLIST"))
                                fetchPlaylistSongs();
                        }
                    }
                })
                .subscribe(EventBus.getSubscriber());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Extra logging happens only for playlist type 0.
        if (listType3 == 0) {
            if (v.getId() == R.id.rv_aQK7) {
                DownloadLogger.reportError(1, "0");
            } else if (v.getId() == R.id.sp_anD7) {
                DownloadLogger.reportError(2, "0");
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loading dialog needs a Context; without one it stays null, and every later use
        // checks for that.
        if (getContext() != null) {
            loadingDialog14 = new LoadingDialog(getContext());
        }


        // getArguments must be non-null here, otherwise these reads throw.
        this.fromPage = getArguments().getInt(KEY_LIST_TYPE, 4);
        this.listType3 = getArguments().getInt(PlaylistType.class.getSimpleName());
        this.playlistName = getArguments().getString(SongListActivity.EXTRA_TITLE, null);
        this.playlistId3 = getArguments().getString(com.music.youngradiopro.util.ConfigHelper.decryptAes("", ""));

        if (getActivity() != null) {
            // The select-all icon belongs to the hosting activity's layout, not to this fragment's
            // view.
            favoriteIcon3 = getActivity().findViewById(R.id.iv_aKx7);
        }
        if (favoriteIcon3 != null) {
            favoriteIcon3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap flips the selection and swaps the drawable between 272 (selected)
                    // and 352.
                    favoriteIcon3.setSelected(!favoriteIcon3.isSelected());
                    if (favoriteIcon3.isSelected())
                        favoriteIcon3.setMyImageDrawable(272);
                    else
                        favoriteIcon3.setMyImageDrawable(352);

                    boolean isFavorite = favoriteIcon3.isSelected();

                    // The icon's new selected state is applied to every row, so one tap checks all
                    // songs and the next clears them.
                    if (adapter != null) {
                        /**
                         * 然后选中，全部勾选
                         * select all
                         * 就是 取消选中，全不勾选
                         * unselect all
                         */
                        adapter.selectAll(isFavorite);
                    }
                }
            });
        }
        // The remote flag must be settled before loadData runs, because it decides between the
        // network path and the argument path.
        this.isRemote = App.cacheStore.getBoolean(AppConstants.KEY_OFFLINE_MODE, false);
        if (listType3 == 0)
            isRemote = false;

        // Starts the download-record load at creation, independently of the song list load.
        loadDownloadedSongs();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        // The row's options area opens the song options, logging the id first for playlist type 0.
        if (id == R.id.ll_aeq5) {
            Song item = null;
            if (adapter.getItem(position) instanceof Song) {
                item = (Song) adapter.getItem(position);
            }
            if (item != null) {
                if (listType3 == 0) {
                    DownloadLogger.reportError(5, "" + item.getYoutube_id());
                }
                showSongOptions(item);
            }
        } else if (id == R.id.sp_aQM1) {
            // Saves the edit-hint preference and redraws the rows before the permission request.
            PrefsUtils.putBoolean(getActivity(), AppConstants.KEY_EDIT_HINT, true);
            this.adapter.notifyDataSetChanged();
            // Inside this callback, adapter is the method parameter, not the field, and result is
            // not checked.
            requestContactsPermissionFragment(new PermissionCallback() {
                @Override
                public void onResult(int result) {
                    Song item = null;
                    if (adapter.getItem(position) instanceof Song) {
                        item = (Song) adapter.getItem(position);
                    }
                    if (item != null) {
                        trackAction(7);
                        if (!TextUtils.isEmpty(item.getYoutube_id()) && getActivity() != null) {
                            if (listType3 == 0) {
                                DownloadLogger.reportError(4, "" + item.getYoutube_id());
                            }
                            // Logs the page, the fixed code 8, the song id and the row position as
                            // strings.
                            DownloadLogger.sendFiveFieldsAlt("" + fromPage, "8", "" + item.getYoutube_id(), "", "" + position);
                            PrefsUtils.putString(App.getInstance(), AppConstants.KEY_PLAY_SOURCE, "2");

                            Song songObj = new Song(item.getSong_name(), "", "", item.getArtist_name(), item.getYoutube_id());
                            List<Song> lstSong = new ArrayList<>();
                            lstSong.add(songObj);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Non-Song items, such as headers, leave selectedSong unchanged.
        if (adapter.getItem(position) instanceof Song) {
            selectedSong = (Song) adapter.getItem(position);
        }
        if (selectedSong == null) {
            return;
        }

        trackAction(1);
        // The dialog shown here is dismissed in onPause or onResume, once the player screen covers
        // or returns to this fragment.
        if (loadingDialog14 != null)
            loadingDialog14.show();

        // The Playlist is built on a background thread and playback is started back on the UI
        // thread. The queue is the songs field, and the clicked position is the playing index.
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                Playlist playlist = new Playlist();
                playlist.songs = songs;
                playlist.playingIndex = position;

                // Type 0 plays with source code 109 and logs the id; every other type uses 110.
                if (listType3 == 0) {
                    DownloadLogger.reportError(3, "" + selectedSong.getYoutube_id());
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UIHelper.playPlaylist(getContext(), playlist, fromPage, 109, 1, null);
                        }
                    });
                } else {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UIHelper.playPlaylist(getContext(), playlist, fromPage, 110, 1, null);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onPause() {
        // Hides the loading dialog left open by onItemClick.
        if (loadingDialog14 != null)
            loadingDialog14.dismiss();
        super.onPause();

    }

    @Override
    public void onResume() {
        // Also dismissed on resume, which covers a return before onPause dismissed it.
        if (loadingDialog14 != null)
            loadingDialog14.dismiss();

        super.onResume();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyText = view.findViewById(R.id.btn_aEG5);
        emptyView3 = view.findViewById(R.id.iv_anT1);
        controlBar = view.findViewById(R.id.btn_akQ5);
        playButton = view.findViewById(R.id.sp_aQE3);
        addButton = view.findViewById(R.id.sp_aqX3);
        // Both buttons share onActionClick, which tells them apart by view id.
        playButton.setOnClickListener(v -> onActionClick(v));
        addButton.setOnClickListener(v -> onActionClick(v));
        initHeader();

        // Type 2 lists hide the remove/favorite button.
        if (listType3 == 2)
            addButton.setVisibility(View.GONE);
        else
            addButton.setVisibility(View.VISIBLE);

    }


    @Override
    protected BaseQuickAdapter createAdapter() {
        // The fragment keeps its own typed reference to the adapter and registers itself for both
        // row and child clicks.
        adapter = new PlaylistSongAdapter2(new ArrayList<>());
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        return adapter;
    }


    @Override
    protected void loadData(LoadCallback callback) {
        // The remote path ignores the callback parameter; fetchPlaylistSongs reports through
        // loadCallback instead.
        if (isRemote) {
            this.fetchPlaylistSongs();
            return;
        }

        // The argument list is used directly, so the title rewrite below changes the same Song
        // objects held in the arguments.
        songs = (List<Song>) getArguments().getSerializable(ARG_SONGS);
        if (songs != null) {
            for (Song song : songs) {
                // Each song_name is replaced with the title FileUtils derives from the stored
                // name.
                song.song_name = FileUtils.getTitleFromFileName(song.getSong_name());
            }
        }
        // A missing list reports an error; otherwise onSuccess gets null, so the songs already in
        // the field are kept.
        if (songs == null) {
            callback.onError(com.music.youngradiopro.util.ConfigHelper.decryptAes("", ""));
            return;
        } else {
            callback.onSuccess(null);
            return;
        }
    }


    @Override
    protected void onLoadFailed(String error) {
        // The page 7 and 8 messages repeat those in onLoadSuccess, with the text updates guarded
        // by isAdded.
        if (songs == null || songs.size() == 0) {
            switch (fromPage) {
                case 7:
                    if (emptyView3 != null) emptyView3.setVisibility(View.VISIBLE);
                    if (isAdded())
                        emptyText.setText(com.music.youngradiopro.util.ConfigHelper.getInstance().getConfigValue(5));
                    break;
                case 8:
                    if (emptyView3 != null) emptyView3.setVisibility(View.VISIBLE);
                    if (isAdded())
                        emptyText.setText(com.music.youngradiopro.util.ConfigHelper.getInstance().getConfigValue(28));
                    break;
                default:
                    break;
            }

            // Remote favorite-song lists always show message 28 when empty, overriding the
            // page-based message.
            if (isRemote && listType3 == PlaylistType.FAVORITESONG.ordinal()) {
                if (emptyView3 != null) emptyView3.setVisibility(View.VISIBLE);
                if (isAdded()) {
                    emptyText.setText(com.music.youngradiopro.util.ConfigHelper.getInstance().getConfigValue(28));
                }
            }

        }
        // The inherited empty view is always hidden, whatever the list size, so only emptyView3
        // signals an empty list.
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }


}
