/*
 * Shows a song list that prefers songs from the locally stored primary playlist and falls back to
 * a remote playlist fetched in two requests. After onViewCreated binds the views,
 * onActivityCreated reads the launching intent, setupViews builds the adapter and registers a
 * broadcast receiver, and showLoading3 runs loadLocalSongs. When no local songs exist,
 * loadPlaylistId asks for a default page, takes its playlist id and hands it to loadSongList,
 * whose response parseSongs appends to the shared songs list. Pull-to-refresh, the retry button
 * and matching broadcasts all restart at showLoading3, and the static listState records which
 * source was last used.
 */
package com.music.youngradiopro.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.data.bean.TopTrackBean;
import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.fragment.BaseFragment;
import com.music.youngradiopro.mvc.helper.PlaylistDbHelper;
import com.music.youngradiopro.mvc.model.SongListResponse;
import com.music.youngradiopro.mvc.model.SongListData;
import com.music.youngradiopro.mvc.model.SongItemBean;
import com.music.youngradiopro.ui.activity.HxrsActivity;
import com.music.youngradiopro.ui.activity.SearchActivity;
import com.music.youngradiopro.ui.adapter.SongListAdapter3;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.DownloadLogger;
import com.music.youngradiopro.util.FileUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own refresh and load-more listener, so the SmartRefreshLayout callbacks land in
 * onRefresh and onLoadMore below.
 */
public class PlaylistFragment3 extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    SmartRefreshLayout refreshLayout;
    RecyclerView songRecycler;
    View loadingView;
    Button retryButton;
    TextView titleView;

    /**
     * List handed to the adapter; loadLocalSongs clears or replaces it on each load, and remote
     * results are appended to it by parseSongs.
     */
    private List<Song> songs = new ArrayList<>();
    private SongListAdapter3 adapter;
    /**
     * Category read from the intent's EXTRA_CATEGORY; it sets the adapter's click mode and is
     * mapped to categoryType in onActivityCreated.
     */
    private int sourceType;
    public static String source;
    private int categoryType;
    private String extraText;
    /**
     * Failure handlers show the retry button only while this list is empty.
     */
    private List<SongItemBean> remoteSongs = new ArrayList<>();
    private CountryReceiver receiver;
    /**
     * Static, so shared by every instance: 1 after local songs are shown, 2 once the remote
     * fallback has been started.
     */
    public static int listState = 0;

    /**
     * Second remote step: fetches the songs of the given playlist id, so it only runs after
     * loadPlaylistId has resolved that id.
     */
    private void loadSongList(String listId) {
        ApiRequests.postNonEmptyString(listId, new ApiCallback2() {
            @Override
            public void onFailure(int code, String message) {
                // Both the refresh and load-more animations are ended so a pull gesture never
                // stays spinning after a failed request.
                loadingView.setVisibility(View.GONE);
                stopRefreshing();
                finishRefresh(true);
                if (remoteSongs.size() == 0) {
                    songRecycler.setVisibility(View.GONE);
                    retryButton.setVisibility(View.VISIBLE);
                }
                // Code -2 is reported as event type 2 and every other failure code as type 4, both
                // tagged with the same config text.
                if (code == -2) {
                    DownloadLogger.reportDownload(2, message, ConstantStrings.getInstance().getConfigValue(455));
                } else {
                    DownloadLogger.reportDownload(4, message, ConstantStrings.getInstance().getConfigValue(455));
                }
            }

            @Override
            public void onSuccess(int code, String response) {
                loadingView.setVisibility(View.GONE);
                stopRefreshing();
                finishRefresh(true);
                // Passing false leaves the songs appended to whatever loadLocalSongs left in the
                // list, which is empty on this path.
                parseSongs(response, false);
            }
        });
    }

    /**
     * First remote step: sets the title, then requests the default page to learn which playlist id
     * to load.
     */
    private void loadPlaylistId() {
        titleView.setText(ConstantStrings.getInstance().getConfigValue(455));

        ApiRequests.postDefaultPage(new ApiCallback2() {
            @Override
            public void onFailure(int code, String message) {
                loadingView.setVisibility(View.GONE);
                stopRefreshing();
                finishRefresh(true);
                if (remoteSongs.size() == 0) {
                    songRecycler.setVisibility(View.GONE);
                    retryButton.setVisibility(View.VISIBLE);
                }
                if (code == -2) {
                    DownloadLogger.reportDownload(2, message, ConstantStrings.getInstance().getConfigValue(455));
                } else {
                    DownloadLogger.reportDownload(4, message, ConstantStrings.getInstance().getConfigValue(455));
                }
            }

            @Override
            public void onSuccess(int code, String response) {
                TopTrackBean bean = JsonParser.fromJson(response, TopTrackBean.class);
                if (bean != null && bean.getData() != null) {
                    // String concatenation turns the id into the text loadSongList expects, for
                    // example 123 becomes "123".
                    String playlistId = "" + bean.getData().getToptrack_plid();
                    loadSongList(playlistId);
                } else {
                    // A response that parses to nothing, or has no data, is reported as event type
                    // 3 with an empty message.
                    if (remoteSongs.size() == 0) {
                        songRecycler.setVisibility(View.GONE);
                        retryButton.setVisibility(View.VISIBLE);
                    }
                    DownloadLogger.reportDownload(3, "", ConstantStrings.getInstance().getConfigValue(455));
                }
            }
        });
    }

    /**
     * Needs the views bound in onViewCreated and sourceType, extraText and categoryType already
     * set, because the adapter is configured with them once here.
     */
    private void setupViews() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        songRecycler.setFocusableInTouchMode(false);
        songRecycler.setFocusable(false);
        songRecycler.setHasFixedSize(true);
        songRecycler.setNestedScrollingEnabled(false);
        // Keeps up to 300 off-screen item views bound, so scrolling back does not rebind them.
        songRecycler.setItemViewCacheSize(300);
        songRecycler.setRecycledViewPool(new RecyclerView.RecycledViewPool());

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        songRecycler.setLayoutManager(manager);

        adapter = new SongListAdapter3(activity);
        adapter.setClickMode(sourceType);
        adapter.setAlbumId(extraText);
        adapter.setPopupSource(categoryType);
        songRecycler.setAdapter(adapter);

        receiver = new CountryReceiver();
        // The receiver is registered on the host activity and is unregistered in onDestroy; each
        // broadcast with this action reloads the list.
        IntentFilter filter = new IntentFilter(HxrsActivity.CLASS_NAME);
        if (getActivity() != null) {
            // The three-argument registerReceiver overload with a flags value exists only from
            // Android O onward, so older versions use the two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getActivity().registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                getActivity().registerReceiver(receiver, filter);
            }
        }
    }

    /**
     * Common entry point for first load, pull-to-refresh, retry and broadcasts: shows the spinner,
     * hides retry, then reloads from local storage.
     */
    private void showLoading3() {
        loadingView.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        loadLocalSongs();
    }

    public static PlaylistFragment3 newInstance() {
        return new PlaylistFragment3();
    }

    /**
     * The list id is stored in the fragment arguments so it is kept when the framework recreates
     * the fragment.
     */
    public static PlaylistFragment3 newInstance(String listId) {
        Bundle bundle = new Bundle();
        bundle.putString(ConstantStrings.decryptAes("", ""), listId);
        PlaylistFragment3 fragment1 = new PlaylistFragment3();
        fragment1.setArguments(bundle);
        return fragment1;
    }

    private void reloadOnResume() {
    }

    /**
     * Reads the primary playlist from the database, publishes it in the static SongApi.localSongs,
     * and chooses between showing it and the remote fallback.
     */
    private void loadLocalSongs() {
        // Clearing first keeps a refresh from stacking a new load on top of earlier results,
        // including appended remote songs.
        this.songs.clear();
        List<Song> localSongs;

        Playlist playlist = PlaylistDbHelper.findPrimaryPlaylist();
        SongApi.localSongs = playlist;
        if (playlist != null&& playlist.songs!=null) {
            // Copying keeps the sort below from reordering the playlist object shared through
            // SongApi.localSongs.
            localSongs = new ArrayList<>(SongApi.localSongs.songs);
        } else {
            localSongs = new ArrayList<>();
        }

        // With three or more songs the sorted list from FileUtils.sortByUpdatedAt replaces
        // this.songs; with one or two they are added in stored order, and with none the remote
        // path runs.
        if (localSongs.size() > 2) {
            this.songs = FileUtils.sortByUpdatedAt(localSongs);
        } else {
            this.songs.addAll(localSongs);
        }

        if (this.songs != null && this.songs.size() > 0) {
            titleView.setText(ConstantStrings.getInstance().getConfigValue(101));
            adapter.setSongs(this.songs);
            adapter.notifyDataSetChanged();
            loadingView.setVisibility(View.GONE);
            listState = 1;
        } else {
            // No local songs: fall back to the remote top track playlist
            loadPlaylistId();
            listState = 2;
        }
    }

    /**
     * Builds one Song per item from its song_name, artist_name and yid, with two empty strings in
     * between, then rebinds the whole adapter.
     */
    private void parseSongs(String response, boolean hasMore) {
        SongListResponse bean = JsonParser.fromJson(response, SongListResponse.class);
        SongListData data = bean.data;

        for (int i = 0; i < data.songs_info.size(); i++) {
            SongItemBean item = data.songs_info.get(i);
            Song song = new Song(item.song_name, "", "", item.artist_name, item.yid);
            songs.add(song);
        }

        adapter.setSongs(songs);
        adapter.notifyDataSetChanged();
        loadingView.setVisibility(View.GONE);
    }

    @Override
    protected void onFirstLoad() { }

    @Override
    public void onStarted() {
        // Resets the title to the same config text shown when local songs are present.
        titleView.setText(ConstantStrings.getInstance().getConfigValue(101));
    }

    /**
     * Runs after onViewCreated, so the views are bound before setupViews and showLoading3 use
     * them.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        sourceType = getActivity().getIntent().getIntExtra(SearchActivity.EXTRA_CATEGORY, 0);
        extraText = getActivity().getIntent().getStringExtra(SearchActivity.EXTRA_QUERY);

        // Source types 1 to 4 map to categories 5, 4, 1 and 2; any other value leaves categoryType
        // at 0.
        if (sourceType == 1) {
            categoryType = 5;
        } else if (sourceType == 2) {
            categoryType = 4;
        } else if (sourceType == 3) {
            categoryType = 1;
        } else if (sourceType == 4) {
            categoryType = 2;
        }

        setupViews();
        showLoading3();
    }

    /**
     * Only inflates the layout; the views are looked up in onViewCreated.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.beepdesktoppls, parent, false);
    }

    /**
     * Unregisters the receiver from the activity it was registered on, then reports a track change
     * tagged with categoryType.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
        DownloadLogger.reportTrackChange(categoryType, 1, "", "", "");
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadOnResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.iv_afb7);
        songRecycler = view.findViewById(R.id.rl_aJG1);
        loadingView = view.findViewById(R.id.sa_aEY6);
        retryButton = view.findViewById(R.id.sa_aFs6);
        titleView = view.findViewById(R.id.iv_aht2);

        retryButton.setOnClickListener(v -> PlaylistFragment3.this.onRetryClick());
    }

    /**
     * Ends the pull-to-refresh animation; the no-more-data state is only set when hasMore is
     * false, and every call here passes true.
     */
    private void finishRefresh(boolean hasMore) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            if (!hasMore) {
                refreshLayout.setNoMoreData(true);
            }
        }
    }

    /**
     * Ends only the load-more animation; finishRefresh handles the pull-to-refresh one.
     */
    private void stopRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        showLoading3();
    }

    /**
     * No further page is requested; the callback only finishes the refresh state.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        finishRefresh(true);
    }

    public void reset() {
    }

    public void onRetryClick() {
        showLoading3();
    }

    /**
     * Inner class so it can reach the fragment; any broadcast matching the filter from setupViews
     * restarts loading through showLoading3.
     */
    public class CountryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PlaylistFragment3.this.showLoading3();
        }
    }
}
