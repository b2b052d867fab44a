/*
 * Shows the user's library: a favorite-songs row with its count and cover, a list of created
 * playlists and a list of followed online playlists. Refreshes go through updatePlaylistUi, which
 * is called on activity creation, from the presenter callback, after a successful pull-to-refresh,
 * after a local playlist is saved and on some RxBus events. It fans out to setFavorites,
 * dealCreatePlaylist and dealOnlineFavPlaylist. Each loads on a background thread, from
 * UserManager when logged in or from PlaylistDbHelper otherwise, then posts to the UI thread to
 * bind views. The static DataSource.favoritePlayList is written by background loads and read by
 * the favorites click handler.
 */
package com.music.youngradiopro.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.core.api.ApiCallback;
import com.music.youngradiopro.core.api.RadioApi;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.util.LogUtil;
import analytics.ThreadUtils;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.data.AppRepository;
import com.music.youngradiopro.data.DataSource;
import com.music.youngradiopro.data.bean.LocalPlaylist;
import com.music.youngradiopro.data.bean.LocalSongList;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.event.FavoriteChangeEvent;
import com.music.youngradiopro.data.event.PlayListUpdatedEvent;
import com.music.youngradiopro.data.event.PodcastSubUpdatedEvent;
import com.music.youngradiopro.data.event.VotEvent;
import com.music.youngradiopro.mvc.model.CloudPlaylist;
import com.music.youngradiopro.mvc.model.FavoriteSong;
import com.music.youngradiopro.mvc.presenter.MyLibraryPresenter;
import com.music.youngradiopro.ui.activity.PlaylistDetailActivity;
import com.music.youngradiopro.ui.adapter.PlaylistAdapter2;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;
import com.music.youngradiopro.ui.widget.AddPlaylistDialog;
import com.music.youngradiopro.ui.widget.MyListView;
import com.music.youngradiopro.mvc.helper.PlaylistDbHelper;
import com.music.youngradiopro.core.user.UserManager;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.PrefUtil;
import com.music.youngradiopro.util.ResourceUtil;
import com.music.youngradiopro.util.StatisticsUtil;
import com.music.youngradiopro.util.StringFormatUtil;
import com.music.youngradiopro.util.UIHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shapps.mintubeapp.bus.RxBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LibraryFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener {

    @BindView(R.id.deMm)
    TextView title;
    @BindView(R.id.dFcw)
    TextView title_create;
    @BindView(R.id.dlvY)
    TextView tvCreateSong;
    @BindView(R.id.dghl)
    TextView tvCreateSongNumber;
    @BindView(R.id.ddeu)
    TextView favoritesSize;
    @BindView(R.id.dkcT)
    TextView tvFavoriteSong;
    @BindView(R.id.ditD)
    TextView tvFavoriteSongNumber;
    @BindView(R.id.dNGy)
    ImageView favoritesIcon;
    @BindView(R.id.dDgv)
    RelativeLayout rl_me_create_song;
    @BindView(R.id.dAYI)
    ImageView iv_create_song_select_type;
    @BindView(R.id.dGiX)
    RelativeLayout rl_favorites;
    @BindView(R.id.dKba)
    ImageView iv_favorite_song_select_type;
    @BindView(R.id.dNoZ)
    LinearLayout ll_my_playlist_head;
    @BindView(R.id.dBfJ)
    MyListView lv_create;
    @BindView(R.id.ddUN)
    LinearLayout ll_online_fav_playlist;
    @BindView(R.id.dIXm)
    MyListView lv_onlineFav;
    @BindView(R.id.dexY)
    SmartRefreshLayout smartRefreshLayout;

    private boolean isOnResume = false;
    /**
     * Holds the logged-in user's favorite songs from the last setFavorites load, and
     * setClick_Favorites reads it to build the song list. It stays empty until that load finishes,
     * and guest loads never replace it.
     */
    private List<FavoriteSong> favorateDataList = new ArrayList<>();

    private MyLibraryPresenter myLibraryPresenter;
    /**
     * Captured in onActivityCreated, so it is null until then. It is used for adapters, image
     * loading and the dialogs.
     */
    private FragmentActivity context;

    @Override
    protected int getLayoutId() {
        return R.layout.v11shovel_mode;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        // The presenter's callback simply re-runs the full library refresh.
        myLibraryPresenter = new MyLibraryPresenter(new MyLibraryPresenter.upData() {
            @Override
            public void upDataPlaylist() {
                updatePlaylistUi();
            }
        });
        // The RxBus subscription is handed to the base class through addSubscription, which holds
        // it.
        addSubscription(subscribeEvent());
        initView();
        updatePlaylistUi();
    }

    @Override
    protected void setViewText() {
        title_create.setText(LanguageManager.getInstance().getText(46));
        tvCreateSong.setText(LanguageManager.getInstance().getText(96));
        tvFavoriteSong.setText(LanguageManager.getInstance().getText(150));
        title.setText(LanguageManager.getInstance().getText(648));
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Both expand arrows start selected to match the lists being visible. The click toggles flip
     * this state and show or hide the views to match.
     */
    private void initView() {
        rl_favorites.setOnClickListener(this);
        rl_me_create_song.setOnClickListener(this);
        iv_create_song_select_type.setSelected(true);

        ll_my_playlist_head.setOnClickListener(this);
        iv_favorite_song_select_type.setSelected(true);
        ll_online_fav_playlist.setOnClickListener(this);

        smartRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the create row opens the new-playlist dialog. The first logEntryClick
            // argument is 2 for a logged-in user and 1 for a guest, and the same pattern recurs
            // below.
            case R.id.dDgv: {
                if (UserManager.isLogin()) {
                    StatisticsUtil.logEntryClick(2, 11);
                } else {
                    StatisticsUtil.logEntryClick(1, 11);
                }
                showAddDialog();
            }
            break;
            case R.id.dGiX:
                setClick_Favorites();
                break;
            case R.id.dNoZ:
                setClick_MyPlaylists();
                break;
            case R.id.ddUN:
                setClick_OnlineFavPlayHead();
                break;
        }
    }

    /**
     * Creates the fragment with its string argument stored under the key "param".
     */
    public static LibraryFragment newInstance(String param1) {
        Bundle args = new Bundle();
        args.putString("param", param1);
        LibraryFragment fragment = new LibraryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns early when the fragment is not attached, because the loaders and UI bindings below
     * need an attached fragment.
     */
    public void updatePlaylistUi() {
        if (!isAdded()) return;
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                // The presenter sync and the reload of the static recent and favorite playlists
                // run on a worker thread.
                myLibraryPresenter.syncSongList();

                DataSource.recentPlayList = PlaylistDbHelper.findPrimaryPlaylist();
                DataSource.favoritePlayList = PlaylistDbHelper.findSecondaryPlaylist();

            }
        });
        // These three start at once and do not wait for the background task above. Each one runs
        // its own background load and posts its results to the UI thread.
        setFavorites();
        dealCreatePlaylist();
        dealOnlineFavPlaylist();
    }

    private void setClick_MyPlaylists() {
        // Flips the arrow's selected state and shows or hides the created list together with the
        // create row and the favorites row. Starting from the state set in initView, the first tap
        // hides all three.
        boolean isSelect = !iv_create_song_select_type.isSelected();
        iv_create_song_select_type.setSelected(isSelect);

        if (isSelect) {
            lv_create.setVisibility(View.VISIBLE);
            rl_me_create_song.setVisibility(View.VISIBLE);
            rl_favorites.setVisibility(View.VISIBLE);
        } else {
            lv_create.setVisibility(View.GONE);
            rl_me_create_song.setVisibility(View.GONE);
            rl_favorites.setVisibility(View.GONE);
        }
    }

    private void setClick_OnlineFavPlayHead() {
        if (UserManager.isLogin()) {
            StatisticsUtil.logEntryClick(2, 12);
        } else {
            StatisticsUtil.logEntryClick(1, 12);
        }
        // Same toggle as for the created list, but it only shows or hides the online favorites
        // list.
        boolean isSelect = !iv_favorite_song_select_type.isSelected();
        iv_favorite_song_select_type.setSelected(isSelect);
        if (isSelect) {
            lv_onlineFav.setVisibility(View.VISIBLE);
        } else {
            lv_onlineFav.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a uniform Playlist list for the created-playlists section and binds it on the UI
     * thread. Logged-in users get cloud playlists and guests get local ones. The null check covers
     * the case where view binding has not happened yet.
     */
    final void dealCreatePlaylist() {
        if (!isAdded()) return;
        if (tvCreateSongNumber == null) {
            return;
        }
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {

                List<Playlist> playlistNew;
                // Login state is read once and captured, so the UI callback and its click logging
                // use the same branch that produced the data, even if login state changes in
                // between.
                final boolean isCloud = UserManager.isLogin();
                if (isCloud) {
                    // The user id comes from preferences under "PERSONAL_UID" and defaults to ""
                    // when it is absent.
                    String userId = PrefUtil.getString(App.getAppContext(), "PERSONAL_UID", "");
                    List<CloudPlaylist> myFavAndCreatePlaylist = UserManager.getCreatedPlaylists(userId);

                    List<Playlist> au = new ArrayList<>();
                    for (CloudPlaylist cloudPlaylist : myFavAndCreatePlaylist) {
                        Playlist item = new Playlist();
                        item.id = cloudPlaylist.id_auto_increment;
                        item.numOfSongs = cloudPlaylist.songs_cnts;
                        item.name = cloudPlaylist.name;
                        // When a cloud playlist has no cover, a YouTube thumbnail URL is built
                        // from a video id stored in preferences under "saveList_" plus the
                        // playlist id. If no id is stored, the id part of the URL is empty.
                        if (TextUtils.isEmpty(cloudPlaylist.cover)) {
                            item.cover = "https://i.ytimg.com/vi/" + PrefUtil.getString(context, "saveList_" + cloudPlaylist.playlist_id, "") + "/mqdefault.jpg";
                        } else {
                            item.cover = cloudPlaylist.cover;
                        }
                        // albumId carries the server playlist id here and the local id as a string
                        // in the guest branch. The click handler passes albumId as key_id in both
                        // cases.
                        item.albumId = cloudPlaylist.playlist_id;
                        au.add(item);
                    }
                    playlistNew = au;

                } else {
                    List<LocalSongList> localPlaylists = PlaylistDbHelper.getAllFavorites();

                    List<Playlist> au = new ArrayList<>();
                    for (LocalSongList localPlaylist : localPlaylists) {
                        Playlist item = new Playlist();
                        item.id = localPlaylist.getId();
                        item.numOfSongs = localPlaylist.getSongNumber();
                        item.name = localPlaylist.getName();
                        item.cover = localPlaylist.getCover();
                        item.albumId = "" + localPlaylist.getId();
                        au.add(item);
                    }
                    playlistNew = au;
                }

                final List<Playlist> playlists = playlistNew;
                // Views may only be touched on the UI thread, so binding is posted there with the
                // finished list.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        updateCreate(isCloud, playlists);
                    }
                });
            }
        });
    }

    /**
     * Loads the followed online playlists and binds them on the UI thread. Logged-in users get
     * server favorites mapped to Playlist, and guests get the database album playlists unchanged.
     */
    private void dealOnlineFavPlaylist() {
        if (!isAdded()) return;
        if (tvFavoriteSongNumber == null) {
            return;
        }
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                List<Playlist> onlineFavPlayList;

                if (UserManager.isLogin()) {
                    String userId = PrefUtil.getString(App.getAppContext(), "PERSONAL_UID", "");
                    List<CloudPlaylist> playlists = UserManager.getFavoritePlaylists(userId);

                    List<Playlist> au = new ArrayList<>();
                    for (CloudPlaylist cloudPlaylist : playlists) {
                        Playlist item = new Playlist();
                        item.id = cloudPlaylist.id_auto_increment;
                        item.numOfSongs = cloudPlaylist.songs_cnts;
                        item.name = cloudPlaylist.name;
                        // Unlike the created list, no fallback cover is built here.
                        // updateOnlineFav uses an empty cover to pick which opener to call.
                        item.cover = cloudPlaylist.cover;
                        item.albumId = cloudPlaylist.playlist_id;
                        au.add(item);
                    }
                    onlineFavPlayList = au;

                } else {

                    onlineFavPlayList = PlaylistDbHelper.getAlbumPlaylists();
                }

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        updateOnlineFav(onlineFavPlayList);
                    }
                });
            }
        });

    }

    /**
     * Computes the favorite-song count and a cover, then renders both on the UI thread. Logged-in
     * users get their favorite songs from UserManager. Guests reload DataSource.favoritePlayList
     * from the database, which also refreshes the shared copy that setClick_Favorites reads.
     */
    private void setFavorites() {
        if (!isAdded()) return;
        if (favoritesIcon != null && favoritesSize != null) {
            ThreadUtils.runInBackground(new Runnable() {
                @Override
                public void run() {

                    // Stays 0 when the guest playlist or its songs list is null, and the UI then
                    // shows a count of 0 and skips the cover.
                    int size = 0;
                    final List<FavoriteSong> loadedFavorites;
                    final Playlist guestFavorites;
                    if (UserManager.isLogin()) {
                        String userId = PrefUtil.getString(App.getAppContext(), "PERSONAL_UID", "");
                        loadedFavorites = UserManager.getFavoriteSongs(userId);
                        guestFavorites = null;
                        size = loadedFavorites.size();

                    } else {
                        loadedFavorites = null;
                        DataSource.favoritePlayList = PlaylistDbHelper.findSecondaryPlaylist();
                        guestFavorites = DataSource.favoritePlayList;
                        if (guestFavorites != null && guestFavorites.songs != null) {
                            size = guestFavorites.songs.size();
                        }
                    }

                    // Copied into a final local so the UI-thread Runnable can capture it.
                    final int song = size;

                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Only the logged-in path replaces the cached list, so a guest load
                            // keeps whatever list was there before.
                            if (loadedFavorites != null) {
                                favorateDataList = loadedFavorites;
                            }
                            favoritesSize.setText(StringFormatUtil.format(LanguageManager.getInstance().getText(403), song + ""));

                            // The cover comes from the last song. With 5 favorites, for example,
                            // index 4 is used. The zero check prevents get(-1), and the cover
                            // image is left unchanged when the list is empty.
                            if (song != 0) {
                                String cover = "";
                                if (loadedFavorites != null) {
                                    cover = "https://i.ytimg.com/vi/" + loadedFavorites.get(song - 1).youtube_id
                                            + "/mqdefault.jpg";
                                } else {

                                    // guestFavorites is non-null here, because in the guest branch
                                    // size becomes non-zero only after the null checks pass.
                                    cover = "https://i.ytimg.com/vi/" + guestFavorites.songs.get(song - 1).getYoutube_id()
                                            + "/mqdefault.jpg";
                                }
                                ImageLoader.loadImage(context, favoritesIcon, cover);
                            }
                        }
                    });
                }
            });

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isOnResume = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isOnResume = false;
    }

    /**
     * Opens the playlist detail screen for the favorites list. A null title falls back to the app
     * name. The song list and cover extras are added only when the list is non-empty, and the
     * cover is the last song's YouTube thumbnail, matching setFavorites.
     */
    private void gotoPlayFavoriteList(Context context, String title_head, ArrayList<Song> play_list, int website, int type, String key_id) {
        if (title_head == null) {
            title_head = ResourceUtil.getString(R.string.app_name_bold);
        }
        Intent intent = new Intent(context, PlaylistDetailActivity.class);
        intent.putExtra("key_id", key_id);
        intent.putExtra("KEY_type", type);

        intent.putExtra("title", title_head);
        if (play_list != null && play_list.size() > 0) {
            intent.putExtra("KEY_PLAY_LIST", play_list);
            String youtube_id = play_list.get(play_list.size() - 1).youtube_id;
            intent.putExtra("COVER_IMG", "https://i.ytimg.com/vi/" + youtube_id + "/mqdefault.jpg");
        }
        context.startActivity(intent);
    }

    /**
     * Opens the detail screen with only key_id, title and cover. The caller's albumId is sent as
     * key_id.
     */
    private void gotoPlayListNew(Context context, String title_head, int type, String cover_img, String key_id) {

        Intent intent = new Intent(context, PlaylistDetailActivity.class);
        intent.putExtra("key_id", key_id);
        intent.putExtra("title", title_head);
        intent.putExtra("COVER_IMG", cover_img);
        context.startActivity(intent);
    }

    /**
     * Shows a loading dialog and asks the server to create the playlist. The callback gets this
     * fragment, the name, the user id and the dialog, and CollectPlaylistRunnable later uses those
     * to save the id, reload the list and dismiss the dialog.
     */
    private void userCreatePlaylist(String playlistName) {
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessage(ResourceUtil.getString(R.string.text_loading));
        loadingDialog.show();

        String userId = PrefUtil.getString(App.getAppContext(), "PERSONAL_UID", "");
        RadioApi.createPlaylist(userId, playlistName, new LibraryPlaylistCallback(this, playlistName, userId, loadingDialog));
    }

    /**
     * Builds the favorites song list from the cache that matches the login state and opens it.
     * Logged-in entries are converted from FavoriteSong, with order turned into a string. Guest
     * entries are copied from DataSource.favoritePlayList, so a missing or songless playlist opens
     * an empty list.
     */
    private void setClick_Favorites() {
        if (!isAdded()) return;
        StatisticsUtil.recordClick("favorite", "favorite", false, false);
        StatisticsUtil.recordClick("", "column_fav_video", false, false);

        ArrayList<Song> favorites = new ArrayList<>();
        if (UserManager.isLogin()) {
            StatisticsUtil.logEntryClick(2, 7);
            for (FavoriteSong model : favorateDataList) {
                Song item = new Song(model.song_name, model.album_name, model.order + "", model.artist_name, model.youtube_id);
                favorites.add(item);
            }
        } else {
            StatisticsUtil.logEntryClick(1, 7);
            Playlist favoritePlayList = DataSource.favoritePlayList;
            if (favoritePlayList != null && favoritePlayList.songs != null) {
                favorites.addAll(favoritePlayList.songs);
            }
        }

        gotoPlayFavoriteList(getContext(), LanguageManager.getInstance().getText(229), favorites, 7, 1, "");
    }

    /**
     * Trimmed input is required. Empty input shows a toast and leaves the dialog open. Logged-in
     * users create the playlist on the server, and guests get a local playlist saved through
     * savePlayList. The dialog closes in both of those cases.
     */
    private void showAddDialog() {
        AddPlaylistDialog dialog = new AddPlaylistDialog(getActivity());
        // A final alias lets the listener classes call back into the same dialog.
        final AddPlaylistDialog dialog2 = dialog;
        dialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = ((EditText) dialog2.getInputView()).getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    StatisticsUtil.logCreatePlaylistDialog("2", "1", "1", text);
                    ToastUtil.show("input is empty");
                    return;
                }
                if (UserManager.isLogin()) {

                    userCreatePlaylist(text);
                } else {
                    Playlist playlistNew = new Playlist();
                    playlistNew.favorite = false;
                    playlistNew.name = text;
                    savePlayList(playlistNew);
                    StatisticsUtil.logCreatePlaylistDialog("2", "1", "2", text);
                }
                dialog2.dismiss();
            }
        });
        dialog.setOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtil.logCreatePlaylistDialog("2", "2", "1", "");
                dialog2.dismiss();
            }
        });

        dialog.show();
        StatisticsUtil.logShowCreatePlaylistDialog("1");
    }

    /**
     * Only the name is taken from the Playlist. The song count is whatever the new Playlist holds
     * and the cover is empty. The insert runs on the io scheduler, and onNext refreshes the whole
     * library on the main thread.
     */
    private void savePlayList(Playlist favoriteList) {
        LocalPlaylist localPlaylist = new LocalPlaylist();

        localPlaylist.setName(favoriteList.name);
        localPlaylist.setSongNumber(favoriteList.numOfSongs);
        localPlaylist.setCover("");

        AppRepository.getInstance()
                .createLocalSongNew(localPlaylist)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LocalPlaylist>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(LocalPlaylist localPlaylist) {
                        updatePlaylistUi();
                    }

                    @Override
                    public void onStart() {
                    }
                });
    }

    /**
     * Replaces the created-playlist adapter on each call with a new one over the given list. The
     * count text shows size plus one.
     */
    private void updateCreate(final boolean isCloud, final List<Playlist> playlists) {
        if (!isAdded()) return;
        int size = playlists.size();
        tvCreateSongNumber.setText(StringFormatUtil.format(LanguageManager.getInstance().getText(403), (size + 1) + ""));
        final PlaylistAdapter2 adapter = new PlaylistAdapter2(context, PlaylistAdapter2.MODE_PRACTICE, playlists);
        adapter.setMultiSelect(true);
        lv_create.setAdapter(adapter);

        lv_create.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Positions outside 0 to size minus 1 are logged and ignored rather than indexed.
                if (i < 0 || i > playlists.size() - 1) {
                    LogUtil.e("My Library --> 自建条目点击， 出现异常！position:" + i + ", createPlayList.size():" + playlists.size());
                    return;
                }

                // isCloud reflects login state at load time, not at click time.
                if (isCloud) {
                    StatisticsUtil.logEntryClick(2, 8);
                } else {
                    StatisticsUtil.logEntryClick(1, 8);
                }
                Playlist playlist = playlists.get(i);
                StatisticsUtil.recordClick(playlist.id + "", playlist.name + "", false, false);
                adapter.notifyDataSetChanged();
                gotoPlayListNew(getContext(), playlist.name, 9, playlist.cover, playlist.albumId + "");
            }
        });
    }

    /**
     * Shows the count as "( n )", for example "( 3 )" for three playlists, and binds a new adapter
     * over the list.
     */
    private void updateOnlineFav(List<Playlist> onlineFavPlayList) {
        if (!isAdded()) return;
        tvFavoriteSongNumber.setText("( " + onlineFavPlayList.size() + " )");

        final List<Playlist> playlists = onlineFavPlayList;
        final PlaylistAdapter2 adapter = new PlaylistAdapter2(context, PlaylistAdapter2.MODE_EASY, playlists);
        lv_onlineFav.setAdapter(adapter);

        lv_onlineFav.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                if (i < 0 || i > playlists.size() - 1) {
                    LogUtil.e("My Library --> 在线fav条目点击， 出现异常！position:" + i + ", onlineFavPlayList.size():" + playlists.size());
                    return;
                }

                Playlist playlist = playlists.get(i);
                StatisticsUtil.recordClick(playlist.albumId, playlist.name, false, false);
                adapter.notifyDataSetChanged();

                // An empty cover selects the opener without a cover. Otherwise the stored cover is
                // passed along.
                if (TextUtils.isEmpty(playlist.cover)) {
                    UIHelper.openPlaylist(getActivity(),
                            playlist.name,
                            playlist.albumId,
                            0,
                            4);

                } else {
                    UIHelper.openPlaylistWithCover(getActivity(),
                            playlist.name,
                            playlist.albumId,
                            0,
                            playlist.cover,
                            4);

                }
            }
        });
    }

    /**
     * Syncs user data with the server. The refresh spinner stops on failure and on success, but
     * only success reloads the library. The null checks cover a callback arriving after the view
     * is gone.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        UserManager.syncUserData(new ApiCallback() {
            @Override
            public void onFailed(int code, String msg) {

                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onSuccess(int code, String data) {

                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                }

                updatePlaylistUi();
            }
        });
    }

    /**
     * Events are observed on the main thread, so handlers may touch views directly.
     * Playlist-update and vote events and the string "my_aa" trigger a full refresh, favorite
     * changes only refresh the favorites row, and podcast events are ignored.
     */
    private Subscription subscribeEvent() {

        Subscription s = RxBus.getInstance()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event instanceof PlayListUpdatedEvent) {
                            updatePlaylistUi();
                        } else if (event instanceof PodcastSubUpdatedEvent) {
                        } else if (event instanceof FavoriteChangeEvent) {
                            setFavorites();
                        } else if (event instanceof VotEvent) {
                            updatePlaylistUi();
                        } else if (event.equals("my_aa")) {
                            updatePlaylistUi();
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());

        return s;
    }

}
