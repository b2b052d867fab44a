/*
 * Shows one playlist's songs, fetched by id, under a header for favoriting, play-all and an edit
 * mode with select-all and add-to-playlist, plus a banner ad. onCreate reads the id, source and
 * list type from the arguments, and onViewCreated inflates the header and reads the saved favorite
 * state. loadData fetches the songs. onLoadSuccess then marks songs found in the local favorites
 * playlist and builds the playlist field that the play and favorite handlers use. The shared
 * isFavorite flag is flipped by the click handler before any save or request, and the network
 * callbacks flip it back when the change fails.
 */
package com.music.youngradiopro.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.CallbackManager;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.DataManager;
import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.PlaylistResponse2;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.bean.StatusBean;
import com.music.youngradiopro.data.event.ItemSelectEvent;
import com.music.youngradiopro.data.event.ListenerCallback;
import com.music.youngradiopro.data.event.PlayRequestEvent;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.ui.adapter.PlaylistSongAdapter;
import com.music.youngradiopro.ui.popwindow.SongOptionsDialog3;
import com.music.youngradiopro.ui.popwindow.SongPlaylistDialog;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DebugLogger;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ItemFactory;
import com.music.youngradiopro.util.PrefsStore;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.util.UIHelper;
import com.shapps.mintubeapp.utils.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import com.music.youngradiopro.util.PermissionUtils;

import permission.PermissionCallback;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Acts as the list fragment and as the adapter's item, child-view and header-view click listener,
 * so every click on a row or the header comes back to this instance.
 */
public class PlaylistFragment2 extends
        BaseListFragment<PlaylistResponse2> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {

    /**
     * Holds the callback from the most recent permission request; each new request replaces it.
     */
    private PermissionCallback permissionCallback;
    /**
     * Passes a granted request code on to whichever callback is stored at that time, and does
     * nothing if none has been set.
     */
    private final PermissionUtils.PermissionGrant permissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            if (permissionCallback != null) {
                permissionCallback.onResult(requestCode);
            }
        }
    };

    /**
     * Stores the callback first and then requests with code 2, because permissionGrant reads the
     * field when PermissionUtils reports a grant.
     */
    public void requestContactsPermissionFragment(PermissionCallback callback) {
        permissionCallback = callback;
        PermissionUtils.requestPermission(this, 2, permissionGrant);
    }

    /**
     * Hands the system result to PermissionUtils with the same permissionGrant object, so the
     * callback stored by the request method is the one reached.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionUtils.requestPermissionsResult(getActivity(), requestCode, permissions, grantResults, permissionGrant);
    }


    /**
     * Argument keys read in onCreate; whoever builds this fragment's Bundle must put values under
     * these same constants.
     */
    public static final String KEY_PLAYLIST_ID = ConfigHelper.decryptAes("", "");
    public static final String KEY_SOURCE = ConfigHelper.decryptAes("", "");
    public static final String KEY_LIST_TYPE = ConfigHelper.decryptAes("", "");
    /**
     * Created in onViewCreated, then given to the song options dialog and fed activity results in
     * onActivityResult.
     */
    CallbackManager callbackManager;
    /**
     * Last response passed to onLoadSuccess.
     */
    PlaylistResponse2 playlistResponse;
    private String playlistId;
    RelativeLayout panelLayout;
    private PlaylistSongAdapter songAdapter;
    private View headerView;
    /**
     * Built in onLoadSuccess from the fetched songs once the local favorites lookup returns, and
     * null until then; play-all, row clicks and toggleFavorite all use it.
     */
    private Playlist playlist;
    /**
     * Flipped by the header favorite button before any save or request; the network callbacks flip
     * it back when the server call fails or returns a status other than 200.
     */
    private boolean isFavorite = false;
    IconImageView favoriteIcon;
    /**
     * editMode follows the edit toggle. shuffleEnabled is flipped by the header checkbox and
     * passed to selectAll, so it tracks whether all rows are selected.
     */
    boolean editMode = false, shuffleEnabled = false;
    private CheckBox shuffleCheckBox;
    /**
     * Kept in step with row checkbox clicks, but the add-to-playlist button reads the adapter's
     * getSelectedSongs instead.
     */
    List<Song> selectedSongs = new ArrayList<>();
    /**
     * Read from App.cacheStore in onViewCreated; when true, the favorite state comes from and goes
     * to the server, and when false it lives in PrefsStore and the local DataManager.
     */
    boolean offlineMode;
    private BannerAdManager adManager;
    private View headerContainer;
    private TextView shuffleText, footerText;
    private TextView toggleText;
    /**
     * Source 3 picks the helpngl header layout and any other value picks manystmp; it is also
     * passed to setPlaylistHeader.
     */
    public int source;
    /**
     * Defaults to 4 when not given and is sent as the first field of every EventReporter call
     * here.
     */
    public int listType;
    LinearLayout adContainer;

    /**
     * Keeps the adapter in songAdapter so the click handlers and the event subscription can reach
     * it, and registers this fragment for item and child clicks.
     */
    @Override
    protected BaseQuickAdapter createAdapter() {
        songAdapter = new PlaylistSongAdapter(new ArrayList<>());
        songAdapter.setOnItemClickListener(this);
        songAdapter.setOnItemChildClickListener(this);
        return songAdapter;
    }

    /**
     * Returns without calling either callback method when no id was given, so neither
     * onLoadSuccess nor onLoadFailed runs. Otherwise a failure passes the throwable's message to
     * onError, and a response passes its body to onSuccess unchanged.
     */
    @Override
    protected void loadData(final LoadCallback c) {
        String id = playlistId;
        if (id == null) {
            return;
        }
        SongApi.fetchSongList(id,
                new ListenerCallback<PlaylistResponse2>() {
                    @Override
                    public void onFailure(Call<PlaylistResponse2> call, Throwable t) {
                        super.onFailure(call, t);
                        c.onError(t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<PlaylistResponse2> call, Response<PlaylistResponse2> response) {
                        super.onResponse(call, response);
                        c.onSuccess(response.body());
                    }
                });
    }


    /**
     * Uses the server's fav_flag only in offline mode, then sets the title and builds the playlist
     * after looking up the local favorites.
     */
    @Override
    protected void onLoadSuccess(PlaylistResponse2 g) {
        playlistResponse = g;
        // Outside offline mode the favorite icon keeps the value that onViewCreated read from
        // preferences.
        if (offlineMode && g.getData() != null){
            isFavorite = g.getData().getFav_flag() == 1;
            ((ImageView) headerView.findViewById(R.id.sa_aNs5))
                    .setImageResource(isFavorite ? R.drawable.stayproblemppr : R.drawable.fontexcludernm);
        }
        // With no data or no song list, the title, the playlist field and the header all stay
        // unset.
        if (g.getData() == null || g.getData().getSongs_info() == null) {
            return;
        }
        // The title view lives in the host activity; the try keeps a missing view or a detached
        // activity from ending the load, and only logs the exception.
        try {
            TextView tv = getActivity().findViewById(R.id.sp_akM9);
            if (g.getData().getPlaylist_name() != null) {
                tv.setText(g.getData().getPlaylist_name() + "");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reads the local playlists on the io scheduler and delivers them on the main thread,
        // because onNext changes adapter views.
        DataManager.getInstance().loadPlaylists()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Playlist>>() {
                    @Override
                    public void onNext(List<Playlist> playlistList) {
                        // Takes the first local playlist whose name equals
                        // ItemFactory.favoriteName; if none matches, no song is marked.
                        Playlist playlist = null;
                        if (playlistList != null && playlistList.size() > 0) {
                            for (Playlist playlist1 : playlistList) {
                                if (playlist1.name.equals(ItemFactory.favoriteName)) {
                                    playlist = playlist1;
                                    break;
                                }
                            }
                        }
                        // Mark songs that are already in the local favorites playlist
                        if (playlist != null && playlist.songs.size() > 0) {
                            // Compares every favorite against every fetched song, so 3 favorites
                            // and 20 fetched songs make 60 comparisons, and a fetched song that
                            // appears twice is marked in both places.
                            for (int i = 0; i < playlist.songs.size(); i++) {
                                for (int j = 0; j < g.getData().getSongs_info().size(); j++) {
                                    if (playlist.songs.get(i).youtube_id.equals(g.getData().getSongs_info().get(j).youtube_id)) {
                                        g.getData().getSongs_info().get(j).favorite = true;
                                    }
                                }
                            }
                        }
                        // Builds the playable playlist from the fetched songs with playlistId as
                        // its albumId; the play and favorite actions use this object.
                        PlaylistFragment2.this.playlist = new Playlist();
                        PlaylistFragment2.this.playlist.name = g.getData().getPlaylist_name();
                        PlaylistFragment2.this.playlist.albumId = playlistId;
                        PlaylistFragment2.this.playlist.cover = g.getData().getPlaylist_cover();
                        PlaylistFragment2.this.playlist.addSong(g.getData().getSongs_info(), 0);
                        PlaylistFragment2.this.playlist.prepare();
                        // The header is added here, after the lookup, so when loadPlaylists
                        // reports an error (onError is empty) neither the header nor the playlist
                        // field is set.
                        songAdapter.addHeaderView(headerView);
                        songAdapter.setPlaylistHeader(getContext(), g, source);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                });

    }

    @Override
    protected void onLoadFailed(String msg) {

    }

    /**
     * The whole list comes from the single loadData request, so this does nothing.
     */
    @Override
    public void onLoadMoreRequested() {
    }

    /**
     * Called from the options dialog's onQueue callback.
     */
    public void onOptionsPrimary() {
    }

    /**
     * Called from the options dialog's onPlay callback.
     */
    public void onOptionsSecondary() {
    }

    /**
     * Removes the banner while the options dialog is open and shows it again from the dismiss
     * listener; 111 and 3 are passed to the dialog as they are.
     */
    public void showSongOptions(Song song) {
        BannerAdManager.getInstance().destroyBanner();
        final SongOptionsDialog3 optionsDialog = new SongOptionsDialog3(getActivity(), callbackManager, song, 111 , 3);
        optionsDialog.setListener(new SongOptionsDialog3.SongOptionsListener() {
            @Override
            public void onResult(boolean b) {
                // Dismisses only if the dialog is still showing, so repeated results do not
                // dismiss it twice.
                if (optionsDialog.isShowing()) {
                    optionsDialog.dismiss();
                }
            }

            @Override
            public void onPlay() {
                onOptionsSecondary();
            }

            @Override
            public void onQueue() {
                onOptionsPrimary();
            }

            @Override
            public void onFavorite() {
            }
        });
        optionsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                showAd();
            }
        });
        // Shows the dialog only if it is not already visible.
        if (!optionsDialog.isShowing()) {
            optionsDialog.show();
        }
    }

    /**
     * Expects the caller to have set isFavorite to true already. A failure or a status other than
     * 200 flips it back and shows configured message 585. Status 200 repaints the header icon and
     * posts FAV_OR_UNFAV_PLAYLIST. A null response or body changes nothing, so the flipped value
     * stays.
     */
    public void addPlaylistToFavorites(String playlistId) {
        SongApi.fetchUserSongs(playlistId,
                new ListenerCallback<StatusBean>() {
                    @Override
                    public void onFailure(Call<StatusBean> call, Throwable t) {
                        super.onFailure(call, t);
                        isFavorite = !isFavorite;
                        ToastUtil.show(getActivity(), ConfigHelper.getInstance().getConfigValue(585));
                    }

                    @Override
                    public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                        super.onResponse(call, response);
                        if (response != null && response.body() != null) {
                            if (response.body().getStatus() == 200) {
                                ToastUtil.show(getActivity(), ConfigHelper.getInstance().getConfigValue(368));
                                ((ImageView) headerView.findViewById(R.id.sa_aNs5))
                                        .setImageResource(isFavorite ? R.drawable.stayproblemppr : R.drawable.fontexcludernm);
                                EventBus.getInstance()
                                        .post("FAV_OR_UNFAV_PLAYLIST");
                            } else {
                                ToastUtil.show(getActivity(), ConfigHelper.getInstance().getConfigValue(585));
                                isFavorite = !isFavorite;
                            }
                        }
                    }
                });
    }

    /**
     * Mirror of the add call for a flag already set to false: status 200 shows message 579,
     * repaints the icon and posts the same bus event, while a failure or any other status flips
     * isFavorite back and shows message 543.
     */
    public void removePlaylistFromFavorites(String playlistId) {
        SongApi.fetchRecommend(playlistId, new ListenerCallback<StatusBean>() {
            @Override
            public void onFailure(Call<StatusBean> call, Throwable t) {
                super.onFailure(call, t);
                isFavorite = !isFavorite;
                ToastUtil.show(getActivity(), ConfigHelper.getInstance().getConfigValue(543));
            }

            @Override
            public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                super.onResponse(call, response);
                if (response != null && response.body() != null) {
                    if (response.body().getStatus() == 200) {
                        ToastUtil.show(getActivity(), ConfigHelper.getInstance().getConfigValue(579));
                        ((ImageView) headerView.findViewById(R.id.sa_aNs5))
                                .setImageResource(isFavorite ? R.drawable.stayproblemppr : R.drawable.fontexcludernm);
                        EventBus.getInstance()
                                .post("FAV_OR_UNFAV_PLAYLIST");
                    } else {
                        isFavorite = !isFavorite;
                        ToastUtil.show(getActivity(), ConfigHelper.getInstance().getConfigValue(543));
                    }
                }
            }
        });
    }

    /**
     * Copies the favorite flag from each ItemSelectEvent onto the first adapter song with the same
     * youtube_id; only the data object changes, and no adapter refresh is called.
     */
    @Override
    protected Subscription createSubscription() {
        return EventBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof ItemSelectEvent) {
                            Song song = ((ItemSelectEvent) o).item;
                            for (Song song1 : songAdapter.getData()) {
                                if (song1.youtube_id.equals(song.youtube_id)) {
                                    song1.favorite = song.favorite;
                                    break;
                                }

                            }

                        }
                    }
                })
                .subscribe(EventBus.defaultSubscriber());
    }


    /**
     * Passes results on to callbackManager, which onViewCreated must have created before any
     * result arrives.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_acQ3) {
            // Flips the flag before reporting and saving, so toggleFavorite and the network
            // callbacks see the new state; action code 2 is reported for on and 6 for off.
            isFavorite = !isFavorite;
            if (isFavorite) {
                EventReporter.sendFiveFieldsAlt(listType+"", "2", "", playlistId, "");
            }else{
                EventReporter.sendFiveFieldsAlt(listType+"", "6", "", playlistId, "");
            }
            toggleFavorite();
        } else if (v.getId() == R.id.sp_anD7) {
            // Switches the adapter into or out of edit mode, then updates the header, panel and
            // select-all icon to match.
            editMode = !editMode;
            songAdapter.setEditMode(editMode);

            updateViewsForMode(editMode);
        } else if (v.getId() == R.id.rv_alg8) {
            // Copies the adapter's selected songs into a new, unsaved playlist for the dialog;
            // with no selection it only shows configured message 15.
            Playlist playlist = new Playlist();

            if (songAdapter != null && songAdapter.getSelectedSongs() != null && songAdapter.getSelectedSongs().size() > 0){

                playlist.addSong(songAdapter.getSelectedSongs(), 0);
                showAddToPlaylistDialog(null, playlist);
            }else {
                ToastUtil.show(getActivity(), ConfigHelper.getInstance().getConfigValue(15));
            }

        } else if (v.getId() == R.id.rv_aQK7) {
            // Plays from the first song with the ad flow, after resetting playingIndex on the
            // playlist built in onLoadSuccess.
            EventReporter.sendFiveFieldsAlt(listType+"", "1", "", playlistId, "");
            playlist.playingIndex = 0;
            UIHelper.playPlaylistWithAd(getContext(), playlist, 0, listType, true, 111, 1, null);
        } else if (v.getId() == R.id.btn_aON4) {
            // The header checkbox selects or deselects every row in one step.
            shuffleEnabled = !shuffleEnabled;
            songAdapter.selectAll(shuffleEnabled);
        }
    }


    /**
     * Needs non-null arguments. A missing id leaves playlistId null, so loadData never fetches.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        playlistId = getArguments().getString(KEY_PLAYLIST_ID, null);
        source = getArguments().getInt(KEY_SOURCE);
        listType = getArguments().getInt(KEY_LIST_TYPE, 4);
        EventReporter.sendPairS(listType + "", playlistId);
        // The select-all icon is looked up in the host activity rather than this fragment's view,
        // and is wired only if the activity has it.
        favoriteIcon = (IconImageView) getActivity().findViewById(R.id.iv_aKx7);
        if (favoriteIcon != null) {
            favoriteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the selected state, shows drawable 272 when selected and 352 when not,
                    // then selects or clears every row to match.
                    favoriteIcon.setSelected(!favoriteIcon.isSelected());
                    if (favoriteIcon.isSelected()){
                        favoriteIcon.setMyImageDrawable(272);
                    }else{
                        favoriteIcon.setMyImageDrawable(352);
                    }
                    boolean currentState = favoriteIcon.isSelected();
                    if (songAdapter != null) songAdapter.selectAll(currentState);
                }
            });
        }
    }

    /**
     * Only rows backed by a Song are handled: the more-options view opens the options dialog and
     * reports code 5 with the row position, and the row checkbox adds the song to or removes it
     * from selectedSongs.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Object item = adapter.getData().get(position);
        if (item instanceof Song){
            switch (view.getId()){
                case R.id.ll_aig0:{
                    EventReporter.sendFiveFieldsAlt(listType+"", "5", ((Song) item).getYoutube_id(), "", position+"");
                    showSongOptions((Song) item);
                    break;
                }
                case R.id.sa_apM8:{
                    if (((CheckBox)view).isChecked()){
                        this.selectedSongs.add((Song) item);
                    }else{
                        // remove drops only the first equal entry, so a song added twice stays in
                        // the list once.
                        this.selectedSongs.remove(item);
                    }
                    break;
                }

            }

        }
    }

    /**
     * Plays the tapped song within the whole playlist. The adapter position becomes playingIndex,
     * so it must line up with the order of songs in the playlist field; rows that are not songs
     * are ignored.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Song song = null;
        if (adapter.getItem(position) instanceof Song) {
            song = (Song) adapter.getItem(position);
        }
        if (song == null) return;
        EventReporter.sendFiveFieldsAlt(listType+"", "4", song.getYoutube_id(), playlistId, position+"");
        playlist.playingIndex = position;
        UIHelper.playPlaylist(getContext(), playlist, listType, 111, 1, null);
    }

    /**
     * Pauses the shared banner only while an activity and an ad container exist.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null && adContainer != null) {
            BannerAdManager.getInstance().pauseBanner();
        }
    }

    @Override
    public void onResume() {
        // The banner is shown before super.onResume runs.
        showAd();
        super.onResume();
    }
    private void showAd() {
        BannerAdManager.getInstance().showBanner(adContainer, getActivity());
    }
    /**
     * Creates callbackManager, reads offline mode first because it decides whether the stored
     * favorite applies, then inflates the header and wires its buttons to onClick.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        callbackManager = CallbackManager.Factory.create();

        offlineMode = App.cacheStore.getBoolean(AppConstants.KEY_OFFLINE_MODE, false);
        if (source == 3){
            headerView = LayoutInflater.from(getActivity()).inflate(R.layout.helpngl, null);
        }else{
            headerView = LayoutInflater.from(getActivity()).inflate(R.layout.manystmp, null);
        }

        headerView.findViewById(R.id.btn_acQ3).setOnClickListener(this);
        headerView.findViewById(R.id.sp_anD7).setOnClickListener(this);
        headerView.findViewById(R.id.rv_aQK7).setOnClickListener(this);
        headerContainer = headerView.findViewById(R.id.sa_abQ3);

        shuffleText = headerView.findViewById(R.id.btn_aex1);
        footerText = headerView.findViewById(R.id.fl_afN5);
        shuffleCheckBox = headerView.findViewById(R.id.btn_aON4);
        shuffleCheckBox.setOnClickListener(this);
        panelLayout.setOnClickListener(this);
        toggleText = headerView.findViewById(R.id.iv_anm2);
        if (!offlineMode){
            // The preference key is the prefix followed by the id, so id "abc" reads
            // KEY_PLAYLIST_FAV_PREFIX + "abc", with false when nothing is stored.
            isFavorite = (Boolean) PrefsStore.get(getActivity(), AppConstants.KEY_PLAYLIST_FAV_PREFIX + playlistId, false);
            ((ImageView) headerView.findViewById(R.id.sa_aNs5))
                    .setImageResource(isFavorite ? R.drawable.stayproblemppr : R.drawable.fontexcludernm);
        }
        // Header labels come from configured strings; 345 is also the text updateViewsForMode sets
        // when leaving edit mode.
        shuffleText.setText(ConfigHelper.getInstance().getConfigValue(358));
        footerText.setText(ConfigHelper.getInstance().getConfigValue(615));
        toggleText.setText(ConfigHelper.getInstance().getConfigValue(345));
    }

    /**
     * The song argument may be null when a whole playlist of selected songs is passed instead.
     */
    private void showAddToPlaylistDialog(Song song, Playlist playlist) {
        final SongPlaylistDialog dialog = new SongPlaylistDialog(getActivity(), song, playlist);
        if (!dialog.isShowing()) {
            dialog.show();
        }

    }

    /**
     * Saves the already-flipped isFavorite: outside offline mode through PrefsStore and
     * DataManager, in offline mode through the server calls above.
     */
    private void toggleFavorite() {
        if (!offlineMode) {
            // Favorite state is kept locally
            PrefsStore.put(getActivity(), AppConstants.KEY_PLAYLIST_FAV_PREFIX + playlistId, isFavorite);
            ((ImageView) headerView.findViewById(R.id.sa_aNs5))
                    .setImageResource(isFavorite ? R.drawable.stayproblemppr : R.drawable.fontexcludernm);
            // Turning it on inserts the playlist locally and posts a PlayRequestEvent with the
            // stored result; an error is only logged.
            if (isFavorite){
                ToastUtil.show(getActivity(), ConfigHelper.getInstance().getConfigValue(368));
                DataManager.getInstance().insertPlaylist(playlist).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Playlist>() {
                    @Override
                    public void onNext(Playlist playlist) {
                        EventBus.getInstance().post(new PlayRequestEvent(playlist));
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugLogger.log(e.getLocalizedMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
            }else{
                // Turning it off still inserts first, then updates the fragment's playlist and
                // posts the update's result; an error in the update is dropped silently.
                ToastUtil.show(getActivity(), ConfigHelper.getInstance().getConfigValue(579));
                DataManager.getInstance().insertPlaylist(playlist).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Playlist>() {
                    @Override
                    public void onNext(Playlist playlist) {
                        DataManager.getInstance().updatePlaylist(PlaylistFragment2.this.playlist).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Playlist>() {
                            @Override
                            public void onNext(Playlist playlist) {
                                EventBus.getInstance().post(new PlayRequestEvent(playlist));
                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugLogger.log(e.getLocalizedMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
            }

        } else {
            // In offline mode the icon is not repainted here; it changes only after the server
            // replies with status 200.
            if (isFavorite) {
                addPlaylistToFavorites(playlistId);
            } else {
                removePlaylistFromFavorites(playlistId);
            }

        }
    }

    /**
     * Reports code 3 on entering edit mode and 7 on leaving it. It swaps the label between
     * configured text 589 and 345, and shows the bottom panel and the select-all icon only in edit
     * mode.
     */
    private void updateViewsForMode(boolean editMode) {
        if (editMode) {
            EventReporter.sendFiveFieldsAlt(listType + "", "3", "", playlistId, "");
        }else{
            EventReporter.sendFiveFieldsAlt(listType + "", "7", "", playlistId, "");
        }
        toggleText.setText(ConfigHelper.getInstance().getConfigValue(editMode ? 589 : 345));

        panelLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);
        if (favoriteIcon != null) {
            if (!editMode) {
                // Because the icon is deselected just before the check, leaving edit mode always
                // sets drawable 352.
                favoriteIcon.setSelected(false);
                if (favoriteIcon.isSelected()){
                    favoriteIcon.setMyImageDrawable(272);
                }else{
                    favoriteIcon.setMyImageDrawable(352);
                }
            }
            favoriteIcon.setVisibility(editMode ? View.VISIBLE : View.GONE);
        }

    }

}
