/*
 * Shows the user's favorite songs, collected playlists and created playlists. When signed in, each
 * comes from SyncHelper for the stored user id; when signed out, each comes from the local
 * database through PlaylistDbHelper. onViewCreated binds the views and texts, then
 * onActivityCreated creates the migrator, subscribes to the event bus, wires the listeners and
 * calls reloadAll. reloadAll starts a background task that migrates and reloads SongApi's shared
 * song lists, and it also calls refreshSongCount, loadPlaylists and loadAlbums, each reading off
 * the UI thread and posting the result back. A new playlist is saved locally when signed out or
 * sent to the server through PlaylistCreateCallback when signed in.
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

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.data.bean.LocalSongList;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.event.PlayRequestEvent;
import com.music.youngradiopro.data.event.ItemSelectEvent;
import com.music.youngradiopro.data.event.NoOpEvent;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.helper.PlaylistDbHelper;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.mvc.model.FavoriteSongBean;
import com.music.youngradiopro.mvc.model.PlaylistBean;
import com.music.youngradiopro.mvc.presenter.PlaylistMigrator;
import com.music.youngradiopro.ui.activity.AlbumActivity;
import com.music.youngradiopro.ui.activity.SongListActivity;
import com.music.youngradiopro.ui.adapter.PlaylistAdapter2;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;
import com.music.youngradiopro.ui.widget.MyListView;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.ui.widget.EditDialog;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.PlaylistUtils;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.UIHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shapps.mintubeapp.utils.EventBus;

import analytics.ThreadUtils;
import analytics.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Implements the click and refresh listeners itself so bindListeners can register this fragment
 * directly; addSubscription comes from SubscriptionFragment.
 */
public class FavoritesFragment extends SubscriptionFragment implements View.OnClickListener, OnRefreshListener {

    LinearLayout headerLayout;//收藏的歌单标题布局
    TextView hintText;
    TextView playlistCountText;//歌单数量
    ImageView playlistArrow;//收起的箭头
    MyListView playlistList;//收藏的歌单列表
    /**
     * Row whose click calls playAll; it is shown and hidden together with the collected playlist
     * list.
     */
    RelativeLayout playlistRowA;
    /**
     * Row whose click opens the create-playlist dialog; it is also hidden when the playlist
     * section collapses.
     */
    RelativeLayout playlistRowB;
    TextView emptyText;
    LinearLayout albumRow;//创建的歌单标题布局
    TextView albumCountText;//创建的歌单数量
    MyListView albumList;//创建的歌单列表
    ImageView albumArrow;//创建的歌单收起的箭头


    ImageView coverImage;//最后一首歌的缩略图
    TextView songCountText;//歌曲数量
    TextView titleText;

    TextView subtitleText;
    IconImageView emptyIllustration;
    SmartRefreshLayout refreshLayout;//下拉刷新

    private boolean isVisibleToUser = false;
    /**
     * Favorite songs of the signed-in account, replaced by refreshSongCount on a background thread
     * and read by playAll and by the cover lookup; it stays empty while signed out.
     */
    private List<FavoriteSongBean> songs = new ArrayList<>();

    /**
     * Stores arg in the argument bundle under a key returned by ConfigHelper.decodeString.
     */
    public static FavoritesFragment newInstance(String arg) {
        Bundle args = new Bundle();
        args.putString(ConfigHelper.decodeString("", ""),arg);
        FavoritesFragment fragment = new FavoritesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set in onActivityCreated and used as the context for adapters, image loading, prefs and the
     * loading dialog, so it is null before that callback.
     */
    private FragmentActivity hostActivity6;
    /**
     * Created in onActivityCreated; its completion callback calls reloadAll, and reloadAll calls
     * its migrate on a background thread.
     */
    private PlaylistMigrator presenter;

    /**
     * Package-private so PlaylistCreateSuccessTask can refresh the collected list after a
     * server-side create.
     */
    void loadPlaylists() {
        if (!isAdded()) return;


        // Null until onViewCreated has bound the views, so an early call does nothing.
        if (playlistCountText == null) return;


        ThreadUtils.scheduleNow(() -> {
            // Signed-in path: collected playlists for the user id saved in prefs, or an
            // empty-string id when none is saved.
            if (SyncHelper.isLoggedIn()) {
                final List<PlaylistBean> selectlistbeans = SyncHelper.getCollectedPlaylists(PrefsUtils.getString(App.getAppContext(),AppConstants.KEY_USER_ID,""));
                final List<Playlist> playlistsbeans = new ArrayList<>();

                for (PlaylistBean selectlistbean : selectlistbeans) {
                    Playlist playlist = new Playlist();
                    playlist.id = selectlistbean.id_auto_increment;
                    playlist.numOfSongs = selectlistbean.songs_cnts;
                    playlist.name = selectlistbean.name;
                    // For a server playlist without a cover, builds one from the prefs value saved
                    // under a key derived from its playlist_id, joined with strings from
                    // ConfigHelper.decodeString; if nothing is saved, the prefs part is empty.
                    if (TextUtils.isEmpty(selectlistbean.cover)) {
                        playlist.cover = ConfigHelper.decodeString("", "")+ PrefsUtils.getString(hostActivity6, ConfigHelper.decodeString("", "")+ selectlistbean.playlist_id,"")+ConfigHelper.decodeString("", "");
                    } else {
                        playlist.cover = selectlistbean.cover;
                    }
                    // albumId carries the server playlist_id, which openAlbumActivity later passes
                    // as the album id.
                    playlist.albumId = selectlistbean.playlist_id;
                    playlistsbeans.add(playlist);
                }
                // Views may only be touched on the UI thread; the true flag makes showPlaylists
                // report with the signed-in code.
                ThreadUtils.runOnUiThread(() -> showPlaylists(true, playlistsbeans));
                return;
            } else {
                //收藏的歌单
                final List<LocalSongList> localSongLists = PlaylistDbHelper.getAllFavorites();
                final List<Playlist> playlistsbeans = new ArrayList<>();

                for (LocalSongList localSongList : localSongLists) {
                    Playlist playlist = new Playlist();
                    playlist.id = localSongList.getId();
                    playlist.numOfSongs = localSongList.getSongNumber();
                    playlist.name = localSongList.getName();
                    playlist.cover = localSongList.getCover();
                    // Local favorites have no separate server id, so the database id doubles as
                    // albumId in string form.
                    playlist.albumId = "" + localSongList.getId();
                    playlistsbeans.add(playlist);
                }
                ThreadUtils.runOnUiThread(() -> showPlaylists(false, playlistsbeans));
            }
        });
    }

    /**
     * Same pattern as loadPlaylists for created playlists; the local path already returns Playlist
     * objects, so no mapping is needed.
     */
    private void loadAlbums() {
        if (!isAdded()) return;
        if (albumCountText == null) return;
        ThreadUtils.scheduleNow(() -> {
            if (SyncHelper.isLoggedIn()) {
                final List<PlaylistBean> selectcreatebeans = SyncHelper.getCreatedPlaylists(PrefsUtils.getString(App.getAppContext(),AppConstants.KEY_USER_ID,""));
                final List<Playlist> albums = new ArrayList<>();
                for (PlaylistBean selectcreatebean : selectcreatebeans) {
                    Playlist playlist = new Playlist();
                    playlist.id = selectcreatebean.id_auto_increment;
                    playlist.numOfSongs = selectcreatebean.songs_cnts;
                    playlist.name = selectcreatebean.name;
                    // The cover may be empty here; showAlbums then opens the playlist without a
                    // cover.
                    playlist.cover = selectcreatebean.cover;
                    playlist.albumId = selectcreatebean.playlist_id;

                    albums.add(playlist);
                }
                ThreadUtils.runOnUiThread(() -> showAlbums(albums));
                return;
            } else {
                final List<Playlist> albums = PlaylistDbHelper.getAlbumPlaylists();
                ThreadUtils.runOnUiThread(() -> showAlbums(albums));
            }
        });
    }

    /**
     * Opens SongListActivity; flag is sent as the album id, and a null title falls back to the
     * bold app name.
     */
    private void openSongList(Context context, String title, ArrayList<Song> songs, int source, int listType, String flag) {
        if (title == null) {
            title = AppUiUtils.getStringById(R.string.app_name_bold);
        }
        Intent intent = new Intent(context, SongListActivity.class);
        intent.putExtra(SongListActivity.EXTRA_ALBUM_ID, flag);
        intent.putExtra(SongListActivity.EXTRA_LIST_TYPE, listType);
        intent.putExtra(SongListActivity.EXTRA_TITLE, title);


        // Songs and a cover are attached only when the list is non-empty; for example, with 3
        // songs the cover comes from the song at index 2, the last one.
        if (songs != null && songs.size() > 0) {
            intent.putExtra(SongListActivity.EXTRA_SONGS, songs);
            //设置歌单封面大图
            String youtube_id =  ConfigHelper.decodeString("", "") + songs.get(songs.size() - 1).youtube_id+ConfigHelper.decodeString("", "");
            intent.putExtra(AlbumActivity.EXTRA_COVER_URL, youtube_id);
        }
        context.startActivity(intent);
    }

    /**
     * Opens AlbumActivity with the playlist's id, title and cover string.
     */
    private void openAlbumActivity(Context context, String title, int listType, String cover, String flag) {
        Intent intent = new Intent(context, AlbumActivity.class);
        intent.putExtra(AlbumActivity.EXTRA_ALBUM_ID, flag);
        intent.putExtra(AlbumActivity.EXTRA_TITLE, title);
        intent.putExtra(AlbumActivity.EXTRA_COVER_URL, cover);
        context.startActivity(intent);
    }

    /**
     * Needs the views found in onViewCreated, which runs before onActivityCreated calls this.
     */
    private void bindListeners() {
        playlistRowA.setOnClickListener(this);
        playlistRowB.setOnClickListener(this);
        // A selected arrow means the section is expanded; both sections start expanded, and the
        // toggle methods flip this.
        playlistArrow.setSelected(true);

        headerLayout.setOnClickListener(this);
        albumArrow.setSelected(true);

        albumRow.setOnClickListener(this);

        // The listener is attached, but pull-to-refresh is switched off on the next line, so the
        // gesture does not start onRefresh.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableRefresh(false);

    }




    @Override
    protected int getLayoutId() {
        return R.layout.manystoragetoch;
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Order matters: hostActivity6 and presenter must exist before reloadAll, because its
        // background task calls presenter.migrate and the loaders use hostActivity6.
        super.onActivityCreated(savedInstanceState);
        hostActivity6 = getActivity();
        presenter = new PlaylistMigrator(new PlaylistMigrator.RefreshCallback() {
            @Override
            public void onComplete() {
                FavoritesFragment.this.reloadAll();
            }
        });
        addSubscription(subscribeEvents());
        bindListeners();
        reloadAll();
    }

    @Override
    public void onClick(View v) {
        // The ids match the views bound in onViewCreated: headerLayout, playlistRowA, albumRow and
        // playlistRowB, in that order.
        switch (v.getId()) {
            case R.id.rl_aqd7:
                togglePlaylistSection();
                break;
            case R.id.ll_aLx7:
                playAll();
                break;
            case R.id.iv_aDI9:
                toggleAlbumSection();
                break;
            case R.id.fl_aDW3:
                // reportVersionPair takes 2 when signed in and 1 when signed out; the second
                // number identifies the action, 11 here for opening the create dialog.
                if (SyncHelper.isLoggedIn()) {
                    EventReporter.reportVersionPair(2,11);
                }else{
                    EventReporter.reportVersionPair(1,11);
                }
                showCreatePlaylistDialog();
                break;
            default:
                break;
        }

    }

    /**
     * Does nothing when detached; otherwise clears the favorite red points, then opens the
     * favorites as a song list.
     */
    private void playAll() {
        if (!isAdded()) return;
        PlaylistUtils.updateRedPoint("favorite", "favorite", false, false);
        PlaylistUtils.updateRedPoint("", "column_fav_video", false, false);
        //起播收藏的歌曲
        ArrayList<Song> groupsongs = new ArrayList<>();
        // The signed-in list comes from songs, so if refreshSongCount has not filled it yet, the
        // song list opens with no songs or cover; order is passed as a string in the third Song
        // field.
        if (SyncHelper.isLoggedIn()) {
            EventReporter.reportVersionPair(2,7);
            for (FavoriteSongBean song : songs) {
                groupsongs.add(new Song(song.song_name, song.album_name, "" + song.order, song.artist_name, song.youtube_id));
            }
        }else{
            EventReporter.reportVersionPair(1,7);
            // The signed-out path copies the shared SongApi.favoriteSongs list, which
            // refreshSongCount and reloadAll replace.
            if (SongApi.favoriteSongs != null && SongApi.favoriteSongs.songs != null)
                groupsongs.addAll(SongApi.favoriteSongs.songs);
        }
        // The title comes from config entry 229, with source 7, list type 1 and an empty album id.
        openSongList(getContext(), ConfigHelper.getInstance().getConfigValue(229), groupsongs, 7, 1, "");
    }

    /**
     * playlistArrow's selected state mirrors visibility; the play-all and create rows collapse
     * with the list, so their entries disappear too.
     */
    private void togglePlaylistSection() {
        boolean selected = playlistArrow.isSelected();
        playlistArrow.setSelected(!selected);
        if (!selected) {
            playlistList.setVisibility(View.VISIBLE);
            playlistRowB.setVisibility(View.VISIBLE);
            playlistRowA.setVisibility(View.VISIBLE);
        } else {
            playlistList.setVisibility(View.GONE);
            playlistRowB.setVisibility(View.GONE);
            playlistRowA.setVisibility(View.GONE);
        }
    }

    /**
     * Reports the click before toggling; albumArrow selected means albumList is visible.
     */
    private void toggleAlbumSection() {
        if (SyncHelper.isLoggedIn()){
            EventReporter.reportVersionPair(2,12);
        }else{
            EventReporter.reportVersionPair(1,12);
        }

        boolean selected = albumArrow.isSelected();
        albumArrow.setSelected(!selected);
        if (!selected) {
            albumList.setVisibility(View.VISIBLE);
        } else {
            albumList.setVisibility(View.GONE);
        }
    }

    /**
     * 更新收藏歌曲的数量和封面
     */
    private void refreshSongCount() {
        // Skips silently when detached or before the cover and count views are bound.
        if (isAdded() && coverImage != null && songCountText != null)
            ThreadUtils.scheduleNow(new Runnable() {
                @Override
                public void run() {
                    int songsize = 0;
                    // Signed in, the shared songs list is replaced with distinct records from the
                    // account; signed out, the static SongApi.favoriteSongs is reloaded from the
                    // database and its size is used.
                    if (SyncHelper.isLoggedIn()) {
                        final List<FavoriteSongBean> favoriteSongBeans = SyncHelper.loadDistinctMovieRecords(PrefsUtils.getString(App.getAppContext(),AppConstants.KEY_USER_ID,""));
                        songs.clear();
                        songs.addAll(favoriteSongBeans);
                        songsize = songs.size();
                    } else {
                        SongApi.favoriteSongs = PlaylistDbHelper.findSecondaryPlaylist();
                        if (SongApi.favoriteSongs != null && SongApi.favoriteSongs.songs != null) {
                            songsize = SongApi.favoriteSongs.songs.size();
                        }
                    }
                    // Copied into a final local so the UI-thread Runnable can capture it.
                    final int finalSongsize = songsize;
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The count is formatted through config template 403, for example 12
                            // songs gives that template filled with "12".
                            songCountText.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(403), "" + finalSongsize));
                            // With zero songs the cover image keeps whatever it already showed.
                            if (finalSongsize != 0) {
                                //最后一首歌作为缩略图
                                String final_youtube_id;
                                if (SyncHelper.isLoggedIn()) {
                                    // Uses the last song as the thumbnail; with 5 songs this reads
                                    // index 4.
                                    final_youtube_id = ConfigHelper.decodeString("", "") + songs.get(finalSongsize - 1).youtube_id + ConfigHelper.decodeString("", "");
                                } else {
                                    final_youtube_id =  ConfigHelper.decodeString("", "") + SongApi.favoriteSongs.songs.get(finalSongsize - 1).getYoutube_id() + ConfigHelper.decodeString("", "");
                                }
                                ImageLoader.loadUrlWithPlaceholderAsBitmap(hostActivity6, coverImage, final_youtube_id);
                            }
                        }
                    });

                }
            });
    }


    /**
     * Asks for a name; a blank or whitespace-only name shows a toast and keeps the dialog open.
     */
    private void showCreatePlaylistDialog() {
        final EditDialog dialog = new EditDialog(getActivity());
        dialog.setOnPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String albumName = ((EditText) dialog.getInputView())
                        .getText().toString().trim();

                if (TextUtils.isEmpty(albumName)) {
                    EventReporter.reportNoopQuad("2","1","1",albumName);
                    ToastUtils.showShortToast(ConfigHelper.decodeString("", ""));
                } else {
                    // Signed-in users create on the server, which shows its own loading dialog;
                    // signed-out users get a local, non-favorite playlist with the default song
                    // count.
                    if (SyncHelper.isLoggedIn()) {
                        createPlaylistOnServer(albumName);
                    } else {
                        Playlist playlist = new Playlist();
                        playlist.favorite = false;
                        playlist.name = albumName;
                        addPlaylist(playlist);
                        EventReporter.reportNoopQuad("2","1","2",albumName);
                    }
                    dialog.dismiss();
                }
            }
        });
        dialog.setOnNegativeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportNoopQuad("2","2","1","");
                dialog.dismiss();
            }
        });
        dialog.show();
        // Reports that the dialog was shown; the positive and negative buttons report their own
        // outcome.
        EventReporter.reportNoopText2("1");
    }

    /**
     * Shows a loading dialog before the request; PlaylistCreateCallback dismisses it on either
     * outcome and keeps this fragment so it can reload later.
     */
    private void createPlaylistOnServer(final String albumName) {
        final LoadingDialog loadingDialog = new LoadingDialog(hostActivity6);
        loadingDialog.setMessageText(AppUiUtils.getStringById(R.string.text_loading));
        loadingDialog.show();
        // An empty string is sent when no user id is saved in prefs.
        final String userName = PrefsUtils.getString(App.getAppContext(),AppConstants.KEY_USER_ID,"");
        ApiRequests.postTwoStrings(userName, albumName, new PlaylistCreateCallback(this, albumName, userName, loadingDialog));

    }

    /**
     * Saves the playlist on the IO scheduler with an empty cover, and delivers the result on the
     * main thread.
     */
    private void addPlaylist(Playlist playlist) {
        LocalSongList localSongList = new LocalSongList();
        localSongList.setName(playlist.name);
        localSongList.setSongNumber(playlist.numOfSongs);
        localSongList.setCover("");
        DataManager.getInstance()
                .saveLocalSongList(localSongList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LocalSongList>() {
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
            public void onNext(LocalSongList localSongList) {
                // A full reload makes the newly saved playlist appear in the created section.
                reloadAll();
            }
        });
    }

    /**
     * Bus events are handled on the main thread; the returned Subscription is registered through
     * addSubscription in onActivityCreated.
     */
    private Subscription subscribeEvents() {
        return EventBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        // PlayRequestEvent, NoOpEvent and an event equal to the string from
                        // decodeString each reload everything, while ItemSelectEvent only
                        // refreshes the favorite count and cover.
                        if (event instanceof PlayRequestEvent) {
                            reloadAll();
                        } else if (event instanceof ItemSelectEvent) {
                            refreshSongCount();
                        } else if (event instanceof NoOpEvent) {
                            reloadAll();
                        } else if (event.equals(ConfigHelper.decodeString("", ""))) {
                            reloadAll();

                        }
                    }
                })
                .subscribe(EventBus.defaultSubscriber());
    }

    /**
     * Rebuilds the adapter on each call, replacing the previous one and its click listener.
     */
    private void showPlaylists(boolean isLoggedIn, final List<Playlist> playlists) {
        if (!isAdded()) return;
        int size = playlists.size();
        // The shown count is one more than the list size, for example 3 playlists display as 4
        // through template 403.
        playlistCountText.setText(FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(403), "" + (size + 1)));
        final PlaylistAdapter2 playlistAdapter2 = new PlaylistAdapter2(hostActivity6, PlaylistAdapter2.MODE_PRACTICE, playlists);
        playlistAdapter2.setMultiSelect(true);
        playlistList.setAdapter(playlistAdapter2);
        playlistList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bounds check ignores clicks whose position falls outside the list, such as
                // header or footer rows of the ListView.
                if (position >= 0 && position <= playlists.size() - 1) {

                    if (isLoggedIn) {
                        EventReporter.reportVersionPair(2,8);
                    }else {
                        EventReporter.reportVersionPair(1,8);
                    }
                    Playlist beauty = playlists.get(position);
                    // The red point is cleared by id and name, then the adapter is notified so the
                    // badge redraws before AlbumActivity opens.
                    PlaylistUtils.updateRedPoint("" + beauty.id, "" + beauty.name, false, false);
                    playlistAdapter2.notifyDataSetChanged();
                    openAlbumActivity(getContext(), beauty.name, 9, beauty.cover, "" + beauty.albumId);

                }
            }
        });
    }


    /**
     * Fills the created section; the count is shown plainly, for example 2 albums gives "( 2 )".
     */
    private void showAlbums(final List<Playlist> albums) {
        if (!isAdded()) return;
        int size = albums.size();
        albumCountText.setText("( " + size + " )");
        final PlaylistAdapter2 playlistAdapter2 = new PlaylistAdapter2(hostActivity6, PlaylistAdapter2.MODE_EASY, albums);
        albumList.setAdapter(playlistAdapter2);
        albumList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position >= 0 && position <= albums.size() - 1) {
                    Playlist album = albums.get(position);
                    // The red point here is keyed by albumId, while the collected section uses the
                    // numeric id.
                    PlaylistUtils.updateRedPoint(album.albumId, album.name, false, false);
                    playlistAdapter2.notifyDataSetChanged();

                    // An empty cover selects the helper that takes no cover argument; both open
                    // with the same trailing arguments 0 and 4.
                    if (TextUtils.isEmpty(album.cover)) {
                        UIHelper.openPlaylist(getActivity(), album.name, album.albumId, 0, 4);
                    } else {
                        UIHelper.openPlaylistWithCover(getActivity(), album.name, album.albumId, 0, album.cover, 4);
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        SyncHelper.syncOrNotify(new ApiCallback2() {
            @Override
            public void onFailure(int i, String msg) {
                if (FavoritesFragment.this.refreshLayout != null) {
                    FavoritesFragment.this.refreshLayout.finishLoadMore();//结束刷新
                }
            }

            @Override
            public void onSuccess(int i, String s) {
                if (FavoritesFragment.this.refreshLayout != null) {
                    FavoritesFragment.this.refreshLayout.finishLoadMore();//结束刷新
                }
                reloadAll();
            }
        });
    }


    /**
     * Fills the static texts and illustration from config indexes; it must run after the view
     * lookups in onViewCreated.
     */
    protected void bindTexts() {
        emptyIllustration.setMyImageDrawable(409);

        titleText.setText(ConfigHelper.getInstance().getConfigValue(46));
        hintText.setText(ConfigHelper.getInstance().getConfigValue(96));
        emptyText.setText(ConfigHelper.getInstance().getConfigValue(150));

        subtitleText.setText(ConfigHelper.getInstance().getConfigValue(648));
    }

    //全部刷新
    public void reloadAll() {
        if (!isAdded()) return;
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                // Runs the migration, then reloads the shared SongApi local and favorite lists,
                // all on a background thread.
                presenter.migrate();
                SongApi.localSongs = PlaylistDbHelper.findPrimaryPlaylist();
                SongApi.favoriteSongs = PlaylistDbHelper.findSecondaryPlaylist();

            }
        });
        // Each of these loaders schedules its own background task and posts its own UI update.
        refreshSongCount();

        loadPlaylists();
        loadAlbums();

    }

    @Override
    public void onResume() {
        super.onResume();
        // isVisibleToUser is true between onResume and onStop.
        isVisibleToUser = true;

    }

    @Override
    public void onStop() {
        super.onStop();
        isVisibleToUser = false;

    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        headerLayout = view.findViewById(R.id.rl_aqd7);
        hintText = view.findViewById(R.id.rl_alF5);
        playlistCountText = view.findViewById(R.id.ll_ahg7);
        playlistArrow = view.findViewById(R.id.fl_abc1);
        playlistList = view.findViewById(R.id.iv_aBk6);
        playlistRowA = view.findViewById(R.id.ll_aLx7);
        playlistRowB = view.findViewById(R.id.fl_aDW3);
        emptyText = view.findViewById(R.id.sa_alL4);
        albumRow = view.findViewById(R.id.iv_aDI9);
        albumCountText = view.findViewById(R.id.btn_aJC1);
        albumList = view.findViewById(R.id.rv_akE1);
        albumArrow = view.findViewById(R.id.rl_aLq1);
        coverImage = view.findViewById(R.id.sa_aPU6);
        songCountText = view.findViewById(R.id.iv_adt5);
        titleText = view.findViewById(R.id.btn_agL1);

        subtitleText = view.findViewById(R.id.title);
        emptyIllustration = view.findViewById(R.id.ll_aOM8);
        refreshLayout = view.findViewById(R.id.iv_afb7);
        bindTexts();
    }
}
