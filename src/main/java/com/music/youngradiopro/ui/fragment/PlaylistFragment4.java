/*
 * Shows a playlist's songs in a list with a "play all" header and an edit mode where the user
 * selects songs to copy into another playlist or remove from this one. Songs come from one of two
 * sources, chosen by isFavorite: a serializable list in the fragment arguments, or a remote
 * keyword query whose result is reported through the inherited loadCallback. Removal also depends
 * on isFavorite: the favorite path submits the selection remotely and then posts the
 * "FAV_OR_UNFAV_PLAYLIST" bus event, while the local path updates storage according to
 * playlistType. The subscription from createSubscription reloads the list whenever that event
 * arrives. onCreate must read the arguments before onViewCreated, and setupPlayAllHeader needs the
 * adapter that createAdapter builds.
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
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.PlaylistResponse2;
import com.music.youngradiopro.data.bean.PlaylistType;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.bean.StatusBean;
import com.music.youngradiopro.data.event.ListenerCallback;
import com.music.youngradiopro.data.event.PlayRequestEvent;
import com.music.youngradiopro.newplayer.playlist.PlayQueueItem;
import permission.PermissionCallback;
import com.music.youngradiopro.ui.activity.SongListActivity;
import com.music.youngradiopro.ui.adapter.PlaylistSongAdapter;
import com.music.youngradiopro.ui.popwindow.OptionsDialog;
import com.music.youngradiopro.ui.popwindow.SongPlaylistDialog;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.DownloadLogger;
import com.music.youngradiopro.util.PlaylistUtils;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.util.UIHelper;
import com.shapps.mintubeapp.utils.EventBus;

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

public class PlaylistFragment4 extends PlaylistFragment2 {

    /**
     * Argument key under which loadData looks for a serializable List of Song when isFavorite is
     * false.
     */
    public static final String ARG_SONGS = ConstantStrings.decryptAes("", "");

    private PlaylistSongAdapter adapter;
    /**
     * Current song list, checked by onLoadSuccess and onLoadFailed to decide whether the empty
     * state is shown; loadData replaces it with the deduplicated list from the arguments.
     */
    private List<Song> songs;
    /**
     * Read from the arguments in onCreate; it is the remote query keyword, and it becomes the
     * albumId (type 2) or name (type 3) of the Playlist posted after a removal. When empty,
     * loadPlaylistSongs reports an error without any network call.
     */
    private String playlistKey;
    boolean loadPending = false;
    /**
     * Defaults to 4 when the argument is absent; values 7 and 8 pick the empty-state text, and the
     * value is passed on to playback and logging.
     */
    int listType;
    /**
     * Taken from App.cacheStore in onCreate, but forced to false when playlistType is 0, so type 0
     * always uses the argument list and local removal.
     */
    boolean isFavorite = false;
    TextView emptyText;
    View placeholderView;
    /**
     * Changed only by toggleEditMode, which copies it to modeView and the adapter so the three
     * stay in step.
     */
    boolean editMode = false;
    View modeView;
    /**
     * Read from the arguments under the simple name of PlaylistType; it selects the branch in
     * handleBatchAction, turns on logging when 0 and hides playButton when 2.
     */
    int playlistType;
    View headerView;
    View playAllButton;
    View editButton;
    View playButton;
    String title;
    TextView toggleText;
    /**
     * Looked up in the activity's layout, not the fragment's; in edit mode it works as a
     * select-all toggle.
     */
    IconImageView favoriteButton;

    /**
     * modeView is null-checked because its lookup in onViewCreated can fail for a layout without
     * that id.
     */
    private void updateViewsForMode(boolean isEditMode) {
        if (isEditMode) {
            if (modeView != null) {
                modeView.setVisibility(View.VISIBLE);
            }

        } else {
            if (modeView != null) {
                modeView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Because toggleEditMode flips the mode instead of setting it, the dismiss handler leaves edit
     * mode only when the dialog was opened while editing, which is how handleActionClick opens it.
     */
    private void showAddToPlaylistDialog(final Song song, final Playlist fromPlaylist) {
        SongPlaylistDialog songPlaylistDialog = new SongPlaylistDialog(getActivity(), song, fromPlaylist);
        songPlaylistDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(final DialogInterface dialogInterface) {
                if (adapter != null) {
                    adapter.selectAll(false);
                    toggleEditMode();
                }
            }
        });
        if (!songPlaylistDialog.isShowing()) {
            songPlaylistDialog.show();
        }
    }

    private void submitPlaylistSongs(final List<Song> songs) {
        String cat = PlaylistUtils.joinSongIdList(songs);
        // The selected songs are sent as one joined id string together with playlistKey; only the
        // status code of the reply is used.
        SongApi.fetchTopicSongs(playlistKey, cat, new ListenerCallback<StatusBean>() {
            @Override
            public void onFailure(final Call<StatusBean> call, final Throwable t) {
                super.onFailure(call, t);
                // The fragment may be detached by the time the callback runs, so the toast needs
                // an attached activity.
                if (isAdded() && getActivity() != null) {
                    ToastUtil.show(getActivity(), ConstantStrings.getInstance().getConfigValue(543));
                }
            }

            @Override
            public void onResponse(final Call<StatusBean> call, final Response<StatusBean> response) {
                super.onResponse(call, response);
                // A body whose status is anything other than 200 shows nothing; only a missing
                // response or body shows the failure toast.
                if (response != null && response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        if (isAdded() && getActivity() != null) {
                            ToastUtil.show(getActivity(), ConstantStrings.getInstance().getConfigValue(579));
                        }
                        // The list is reloaded from the server, and the posted event also reaches
                        // this fragment's own subscription, which reloads again because this path
                        // runs only when isFavorite is true.
                        loadPlaylistSongs();
                        if (adapter != null) {
                            adapter.selectAll(false);
                            toggleEditMode();
                        }
                        EventBus.getInstance().post("FAV_OR_UNFAV_PLAYLIST");
                    }
                } else if (isAdded() && getActivity() != null) {
                    ToastUtil.show(getActivity(), ConstantStrings.getInstance().getConfigValue(543));
                }
            }
        });
    }

    // Removes the selected songs from the list that matches the playlist type
    private void handleBatchAction(int playlistType, List<Song> songs) {
        switch (playlistType) {
            case 0:
                // Type 0 acts only when every selected song is in SongApi.localSongs, as judged by
                // Song equality; otherwise nothing happens and edit mode stays on.
                if (SongApi.localSongs != null && SongApi.localSongs.songs != null && SongApi.localSongs.songs.containsAll(songs)) {
                    SongApi.localSongs.songs.removeAll(songs);
                    // The shortened playlist is saved on the io scheduler and the result is
                    // handled on the main thread; on error the UI is left unchanged.
                    DataManager.getInstance().updatePlaylist(SongApi.localSongs).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Playlist>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(final Throwable e) {

                        }

                        @Override
                        public void onNext(final Playlist playlist) {
                            EventBus.getInstance().post(new v4.PlayerChangedEvent());
                            adapter.setData(playlist.songs);
                            adapter.selectAll(false);
                            toggleEditMode();
                            // An emptied playlist shows the placeholder with the same text that
                            // listType 7 uses for an empty list.
                            if (playlist.songs != null && playlist.songs.size() != 0) {
                            } else {
                                placeholderView.setVisibility(View.VISIBLE);
                                emptyText.setText(ConstantStrings.getInstance().getConfigValue(5));
                            }
                        }
                    });
                }
                break;
            case 1:
                if (SongApi.favoriteSongs != null && SongApi.favoriteSongs.songs != null && SongApi.favoriteSongs.songs.containsAll(songs)) {
                    // The songs are dropped from the in-memory favorites first; saveSongList is
                    // then given the selected songs, and whatever list it emits is what the
                    // adapter shows.
                    SongApi.favoriteSongs.songs.removeAll(songs);
                    DataManager.getInstance().saveSongList(songs).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<Song>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(final Throwable e) {

                        }

                        @Override
                        public void onNext(final List<Song> result) {
                            EventBus.getInstance().post(ConstantStrings.decryptAes("", ""));
                            adapter.setData(result);
                            adapter.selectAll(false);
                            toggleEditMode();
                        }
                    });
                }
                break;
            case 2:
                // Type 2 has no in-memory check; the list that updateSongList emits is wrapped in
                // a Playlist keyed by albumId and posted as a PlayRequestEvent before the adapter
                // is refreshed.
                DataManager.getInstance().updateSongList(songs, playlistKey).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<Song>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(final Throwable e) {

                    }

                    @Override
                    public void onNext(final List<Song> result) {
                        Playlist playlist = new Playlist();
                        playlist.albumId = playlistKey;
                        playlist.songs = result;
                        EventBus.getInstance().post(new PlayRequestEvent(playlist));
                        adapter.setData(result);
                        adapter.selectAll(false);
                        toggleEditMode();
                    }
                });

                break;
            case 3:

                // Type 3 follows the same steps as type 2, except that playlistKey goes into the
                // Playlist's name instead of albumId. Any other type matches no case and does
                // nothing.
                DataManager.getInstance().findSongsByKey(songs, playlistKey).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<Song>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(final Throwable e) {

                    }

                    @Override
                    public void onNext(final List<Song> response) {
                        Playlist playlist = new Playlist();
                        playlist.name = playlistKey;
                        playlist.songs = response;
                        EventBus.getInstance().post(new PlayRequestEvent(playlist));
                        adapter.setData(response);
                        adapter.selectAll(false);
                        toggleEditMode();
                    }

                });
                break;
        }
    }

    private void setupPlayAllHeader() {
        // The header is added to the adapter, so createAdapter must already have run; toggleText
        // is set here, and toggleEditMode depends on it.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.safeclassifyrpt, null);
        adapter.addHeaderView(headerView);
        playAllButton = headerView.findViewById(R.id.rv_ahF9);
        editButton = headerView.findViewById(R.id.sp_acy7);
        toggleText = (TextView) headerView.findViewById(R.id.sa_aqF3);
        toggleText.setText(ConstantStrings.getInstance().getConfigValue( 449));
        playAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Playlist playlistAll = new Playlist();
                // String concatenation turns a null title into the text "null".
                playlistAll.name = "" + title;
                playlistAll.addSong(adapter.getData(), 0);
                // Playback starts at index 0 only when the adapter has data; an empty list only
                // shows a toast.
                if (adapter.getData() != null && adapter.getData().size() > 0) {
                    playlistAll.playingIndex = 0;
                    playlistAll.prepare();
                    UIHelper.playPlaylistWithAd(getActivity(), playlistAll, 0, -2, true, 110, 1, null);
                } else {
                    if (isAdded() && getActivity() != null) {
                        ToastUtil.show(getActivity(), ConstantStrings.getInstance().getConfigValue(181));
                    }
                }
            }
        });
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                toggleEditMode();
            }
        });
    }

    private void loadPlaylistSongs() {
        // Both preference values default to the empty string when unset and are sent along with
        // the keyword query.
        String channel = (String) PrefsStore.getPref(getActivity(), AppConstants.KEY_FIRST, "");
        String catID = (String) PrefsStore.getPref(getActivity(), AppConstants.KEY_SECOND, "");
        if (!TextUtils.isEmpty(playlistKey)) {
            SongApi.fetchSongsByKeyword(playlistKey, catID, channel, new ListenerCallback<PlaylistResponse2>() {
                @Override
                public void onFailure(final Call<PlaylistResponse2> call, final Throwable t) {
                    super.onFailure(call, t);
                    // Every outcome of this method goes to the inherited loadCallback: a failure,
                    // a null response or body, and an empty key all end in onError.
                    loadCallback.onError(ConstantStrings.decryptAes("", ""));
                }

                @Override
                public void onResponse(Call<PlaylistResponse2> call, Response<PlaylistResponse2> response) {
                    super.onResponse(call, response);
                    if (response != null && response.body() != null) {
                        PlaylistResponse2 playlistResponse2 = response.body();
                        loadCallback.onSuccess(playlistResponse2);
                    } else {
                        loadCallback.onError(ConstantStrings.decryptAes("", ""));
                    }
                }
            });
        } else {
            loadCallback.onError(ConstantStrings.decryptAes("", ""));
        }
    }

    /**
     * Removes duplicates in place through a HashSet, so Song's equals and hashCode decide what
     * counts as a duplicate; the caller's list is changed and returned. The result follows HashSet
     * iteration order, not the original order, so [A, B, A] becomes two items in any order, which
     * is why loadData sorts afterwards.
     */
    public static List distinct(List<Song> songs) {
        HashSet set = new HashSet(songs);
        songs.clear();
        songs.addAll(set);
        return songs;
    }

    private void showOptionsDialog(String title, String artist, PlayQueueItem albumStruct, boolean isForeignAlbum, String thumb) {
        OptionsDialog dialog = new OptionsDialog(getActivity(), title, artist, albumStruct, isForeignAlbum, thumb);
        dialog.setListener(new OptionsDialog.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int optionId) {

            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Each call flips the mode. Entering shows the select-all button and changes the header text;
     * leaving hides that button, clears its selection and resets its icon. Both toggleText and
     * adapter must be non-null by then.
     */
    private void toggleEditMode() {
        if (!editMode) {
            if (favoriteButton != null) {
                favoriteButton.setVisibility(View.VISIBLE);
            }
            toggleText.setText(ConstantStrings.getInstance().getConfigValue( 589));
            editMode = true;
        } else {
            if (favoriteButton != null) {
                favoriteButton.setVisibility(View.GONE);
                favoriteButton.setSelected(false);
                if (favoriteButton.isSelected()) {
                    favoriteButton.setMyImageDrawable(272);
                } else {
                    favoriteButton.setMyImageDrawable(352);
                }
            }
            toggleText.setText(ConstantStrings.getInstance().getConfigValue( 449));
            editMode = false;
        }

        updateViewsForMode(editMode);
        adapter.setEditMode(editMode);
    }

    @Override
    protected void onLoadSuccess(PlaylistResponse2 response) {
        // A null response leaves songs unchanged, so a list set earlier, for example by loadData,
        // is kept.
        if (response != null) {
            if (response.getData() != null && response.getData().getSongs_info() != null && response.getData().getSongs_info().size() > 0) {
                songs = response.getData().getSongs_info();
            } else {
                // A response without songs_info, or with an empty one, clears songs, so the
                // empty-state branch below runs.
                songs = null;
            }
        }
        if (songs == null || songs.size() == 0) {
            if (listType == 7) {
                if (placeholderView != null) {
                    placeholderView.setVisibility(View.VISIBLE);
                }
                emptyText.setText(ConstantStrings.getInstance().getConfigValue( 5));
            } else if (listType == 8) {
                if (placeholderView != null) {
                    placeholderView.setVisibility(View.VISIBLE);
                }
                emptyText.setText(ConstantStrings.getInstance().getConfigValue( 28));
            }
            // After the empty text is set, onLoadFailed runs as well; it repeats the placeholder
            // logic and adds the favorite-type case.
            onLoadFailed(ConstantStrings.decryptAes("", ""));
        }
        // The adapter is always given a non-null list, so an empty result still clears rows that
        // were shown before.
        if (songs == null) {
            songs = new ArrayList<>();
        }
        adapter.setData(songs);
    }

    public void handleActionClick(View view) {
        // Returns the rows selected in the adapter; both actions below depend on this selection.
        List<Song> songs = adapter.getSelectedSongs();
        switch (view.getId()) {
            case R.id.sp_aQE3:
                // Copying needs at least one selected song; the selection is wrapped in a new
                // Playlist, and no single song is passed to the dialog.
                if (songs != null && songs.size() > 0) {
                    Playlist playlist = new Playlist();
                    playlist.addSong(songs, 0);
                    showAddToPlaylistDialog(null, playlist);
                }
                break;
            case R.id.sp_aqX3:
                // Removal has no emptiness check; with nothing selected, type 0 still passes
                // containsAll and saves the unchanged list.
                if (isFavorite) {
                    submitPlaylistSongs(songs);
                } else {
                    handleBatchAction(playlistType, songs);
                }
                break;
        }
    }

    @Override
    protected Subscription createSubscription() {
        // Events are observed on the main thread, and only the "FAV_OR_UNFAV_PLAYLIST" string
        // triggers a reload, and only in favorite mode; equals is called on the event itself.
        return com.shapps.mintubeapp.utils.EventBus.getInstance().observe().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object event) {
                if (isFavorite && event.equals("FAV_OR_UNFAV_PLAYLIST")) {
                    loadPlaylistSongs();
                }
            }
        }).subscribe(com.shapps.mintubeapp.utils.EventBus.defaultSubscriber());
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the code below only adds logging for type 0
        // playlists.
        super.onClick(v);
        if (playlistType == 0) {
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
        // getArguments() is used without a null check, so this fragment must always be created
        // with arguments.
        listType = getArguments().getInt(PlaylistFragment2.KEY_LIST_TYPE, 4);
        playlistType = getArguments().getInt(PlaylistType.class.getSimpleName());
        title = getArguments().getString(SongListActivity.EXTRA_TITLE, null);
        playlistKey = getArguments().getString(ConstantStrings.decryptAes("", ""));
        if (getActivity() != null) {
            favoriteButton = getActivity().findViewById(R.id.iv_aKx7);
        }
        if (favoriteButton != null) {
            favoriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Each click inverts the selected state, swaps the icon and selects or clears
                    // every row in the adapter to match.
                    favoriteButton.setSelected(!favoriteButton.isSelected());
                    if (favoriteButton.isSelected()) {
                        favoriteButton.setMyImageDrawable(272);
                    } else {
                        favoriteButton.setMyImageDrawable(352);
                    }
                    boolean isSelect = favoriteButton.isSelected();
                    if (adapter != null) {
                        adapter.selectAll(isSelect);
                    }

                }
            });
        }
        // The cached flag can be overridden: type 0 always takes the argument-list path, whatever
        // the cache says.
        isFavorite = App.cacheStore.getBoolean(AppConstants.KEY_FAVORITE, false);
        if (playlistType == 0) {
            isFavorite = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemChildClick(final BaseQuickAdapter quickAdapter, final View view, final int position) {
        switch (view.getId()) {
            case R.id.ll_aeq5:
                Song song = null;
                if (quickAdapter.getItem(position) instanceof Song) {
                    song = (Song) quickAdapter.getItem(position);
                }
                if (song != null) {
                    if (playlistType == 0) {
                        DownloadLogger.reportError(5, "" + song.getYoutube_id());
                    }
                    showSongOptions(song);
                }
                break;
            case R.id.sp_aQM1:
                // The result code is not checked; the same steps run whatever code comes back.
                requestContactsPermissionFragment(new PermissionCallback() {
                    @Override
                    public void onResult(int code) {
                        Song song = null;
                        if (quickAdapter.getItem(position) instanceof Song) {
                            song = (Song) quickAdapter.getItem(position);
                        }
                        if (song != null) {
                            // Nothing happens without a YouTube id or an attached activity;
                            // otherwise the play is logged with listType and position, and the
                            // play source preference is set to "2".
                            if (!TextUtils.isEmpty(song.getYoutube_id()) && getActivity() != null) {
                                if (playlistType == 0) {
                                    DownloadLogger.reportError(4, "" + song.getYoutube_id());
                                }
                                DownloadLogger.sendFiveFieldsAlt("" + listType, "8", "" + song.getYoutube_id(), "", "" + position);
                                PrefsUtils.putString(App.getInstance(), AppConstants.KEY_PLAY_SOURCE, "2");
                                Song tmp = new Song(song.getSong_name(), "", "", song.getArtist_name(), song.getYoutube_id());
                                ArrayList<Song> list = new ArrayList<>();
                                list.add(tmp);
                            }

                        }
                    }
                });
                break;
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        Song song = null;
        if (baseQuickAdapter.getItem(i) instanceof Song) {
            song = (Song) baseQuickAdapter.getItem(i);
        }
        if (song == null) {
            return;
        }
        Playlist playlist = new Playlist();
        // The playlist shares the adapter's own data list by reference, so playback starts at row
        // i of exactly what is shown.
        playlist.songs = adapter.getData();
        playlist.playingIndex = i;
        if (playlistType == 0) {
            DownloadLogger.reportError(3, "" + song.getYoutube_id());
        }
        UIHelper.playPlaylist(getContext(), playlist, listType, 110, 1, null);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyText = view.findViewById(R.id.btn_aEG5);
        placeholderView = view.findViewById(R.id.iv_anT1);
        modeView = view.findViewById(R.id.btn_akQ5);
        playButton = view.findViewById(R.id.sp_aqX3);
        // Both action buttons go through handleActionClick, which tells them apart by view id.
        view.findViewById(R.id.sp_aQE3).setOnClickListener((v) -> {
            handleActionClick(v);
        });

        playButton.setOnClickListener((v) -> {
            handleActionClick(v);
        });

        setupPlayAllHeader();

        // Type 2 hides the button whose clicks handleActionClick treats as the remove action.
        if (playlistType == 2) {
            playButton.setVisibility(View.GONE);
        } else {
            playButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // The fragment keeps this one adapter in a field and registers itself for both item and
        // child clicks.
        adapter = new PlaylistSongAdapter(new ArrayList<Song>());
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        return adapter;
    }

    @Override
    protected void loadData(LoadCallback callback) {
        // The callback parameter is used only here; in favorite mode, results arrive through the
        // inherited loadCallback via loadPlaylistSongs.
        if (!isFavorite) {
            songs = (List<Song>) getArguments().getSerializable(ARG_SONGS);
            if (songs != null) {
                songs = distinct(songs);
                // Most recently updated first
                Collections.sort(songs, new Comparator<Song>() {
                    @Override
                    public int compare(Song o1, Song o2) {
                        if (o1.updatedAt == null || o2.updatedAt == null) {
                            // Songs without updatedAt go last: o1 null and o2 set returns 1, o1
                            // set and o2 null returns -1, and both null returns 0. Otherwise the
                            // order is reversed so the later date comes first.
                            return o1.updatedAt == null ? (o2.updatedAt == null ? 0 : 1) : -1;
                        }
                        return o2.updatedAt.compareTo(o1.updatedAt);
                    }
                });
            }
            if (songs == null) {
                callback.onError(ConstantStrings.decryptAes("", ""));
                return;
            }
            // songs has already been filled, so success is reported with a null response, and
            // onLoadSuccess keeps the list.
            callback.onSuccess(null);
        } else {
            loadPlaylistSongs();
        }
    }

    @Override
    protected void onLoadFailed(String msg) {
        // The placeholder and its text change only when songs is null or empty; the text is set
        // only while the fragment is attached.
        if (songs == null || songs.size() == 0) {
            if (listType == 7) {
                if (placeholderView != null) {
                    placeholderView.setVisibility(View.VISIBLE);
                }
                if (isAdded())
                    emptyText.setText(ConstantStrings.getInstance().getConfigValue( 5));
            } else if (listType == 8) {
                if (placeholderView != null) {
                    placeholderView.setVisibility(View.VISIBLE);
                }
                if (isAdded())
                    emptyText.setText(ConstantStrings.getInstance().getConfigValue( 28));
            }
            // This check runs after the listType branch, so in favorite mode with the FAVORITESONG
            // type its text replaces whatever was set above.
            if (isFavorite && playlistType == PlaylistType.FAVORITESONG.ordinal()) {
                if (placeholderView != null) {
                    placeholderView.setVisibility(View.VISIBLE);
                }
                if (isAdded())
                    emptyText.setText(ConstantStrings.getInstance().getConfigValue( 28));
            }

        }
        // The inherited emptyView is always hidden, so the fragment's own placeholder is the only
        // empty-state indicator.
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }
}
