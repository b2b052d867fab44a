/*
 * Shows one of three saved-content lists (favorites, series collections or history entries) in a
 * RecyclerView, with the list kind fixed by an int argument. onViewCreated finds the RecyclerView,
 * onActivityCreated reads the kind and picks the matching layout manager and adapter, and every
 * onResume reloads data from MovieDownloadManager2 through loadData6. History entries are also
 * enriched by a status request before their adapter is filled. An RxBus cloud-sync event triggers
 * the same reload path.
 */
package com.music.youngradiopro.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.HistoryEntryBean;
import com.music.youngradiopro.data.bean.TopicBean;
import com.music.youngradiopro.data.bean.FavoriteBean;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager2;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.ui.adapter.DownloadedMoviesAdapter;
import com.music.youngradiopro.ui.adapter.MovieListAdapter14;
import com.music.youngradiopro.ui.adapter.TopicListAdapter;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.ConfigHelper;

import java.util.ArrayList;
import java.util.List;

import com.shapps.mintubeapp.utils.RxBus;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class DownloadListFragment extends SubscriptionFragment {

    /**
     * Kind codes passed to newInstance; setupAdapter and loadData6 branch only on the first three,
     * so TYPE_OTHER creates no adapter and loads nothing.
     */
    public static final int TYPE_SONGS = 0;
    public static final int TYPE_MOVIES = 1;
    public static final int TYPE_SERIES = 2;
    public static final int TYPE_OTHER = 3;

    RecyclerView recyclerView;
    MovieListAdapter14 songAdapter;
    DownloadedMoviesAdapter movieAdapter;

    /**
     * Assigned from the arguments in onActivityCreated; until then it holds 0, which is
     * TYPE_SONGS.
     */
    private int type;
    public List<FavoriteBean> songs;
    public List<HistoryEntryBean> movies;

    private TopicListAdapter seriesAdapter;
    private ArrayList<TopicBean> series;


    public DownloadListFragment() {
    }

    /**
     * Must run after onViewCreated has assigned recyclerView. Only the adapter matching type is
     * created, so the other adapter fields stay null and only the matching load method may be
     * called.
     */
    private void setupAdapter() {
        if (type == TYPE_SONGS) {
            // Favorites and history use a three-column grid; series uses a single vertical list.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            songAdapter = new MovieListAdapter14(getActivity());
            recyclerView.setAdapter(songAdapter);
        } else if (type == TYPE_MOVIES) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            movieAdapter = new DownloadedMoviesAdapter(getActivity());
            recyclerView.setAdapter(movieAdapter);
        } else if (type == TYPE_SERIES) {
            LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
            layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager1);
            seriesAdapter = new TopicListAdapter(getActivity(), ConfigHelper.decryptAes("", ""));
            recyclerView.setAdapter(seriesAdapter);
        }

    }

    /**
     * Dispatches to the loader for the current type. It relies on setupAdapter having built the
     * matching adapter, which holds because onActivityCreated runs before onResume.
     */
    private void loadData6() {
        if (type == TYPE_SONGS) {
            loadSongs();
        } else if (type == TYPE_MOVIES) {
            loadMovies();
        } else if (type == TYPE_SERIES) {
            loadSeries();
        }
    }

    /**
     * Puts type in the arguments bundle so it survives recreation; onActivityCreated reads it back
     * under the same key expression.
     */
    public static DownloadListFragment newInstance(int type) {

        Bundle args = new Bundle();
        args.putInt(ConfigHelper.decryptAes("", ""), type);
        DownloadListFragment fragment = new DownloadListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.readcorruptmodl;
    }

    /**
     * Observes bus events on the main thread so the reload can update adapters on the UI thread.
     * Only the cloud-data-synced constant triggers a reload; every other event is ignored.
     */
    @Override
    protected Subscription createSubscription() {
        return RxBus.getInstance().events().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {

            @Override
            public void call(Object obj) {
                if (obj != null && obj.equals(AppConstants.EVENT_CLOUD_DATA_SYNCED)) {
                    refreshFromEvent(DownloadListFragment.this);
                }
            }
        }).subscribe(RxBus.ioScheduler());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setupAdapter, called right after, needs both this value and the RecyclerView found in
        // onViewCreated.
        type = getArguments().getInt(ConfigHelper.decryptAes("", ""));
        setupAdapter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rl_aAa4);
    }

    /**
     * Left empty; loading happens in onResume instead, so the list is refreshed each time the
     * fragment returns to the foreground.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        loadData6();
    }

    /**
     * The cast requires getFavoriteItems to return an ArrayList; any other List implementation
     * throws ClassCastException here.
     */
    private void loadSongs() {
        songs = MovieDownloadManager2.getInstance().getFavoriteItems();
        songAdapter.setData((ArrayList<FavoriteBean>) songs);
        songAdapter.notifyDataSetChanged();
    }

    private void loadSeries() {
        series = MovieDownloadManager2.getInstance().getCollectionItems();
        seriesAdapter.setItems(series);
        seriesAdapter.notifyDataSetChanged();
    }

    /**
     * Only a non-null, non-empty history triggers the request; otherwise the adapter keeps
     * whatever it showed before.
     */
    private void loadMovies() {
        movies = MovieDownloadManager2.getInstance().getHistoryEntries();
        if (movies != null && movies.size() > 0) {
            if (movies.size() > 100) {
                movies.subList(0, 100);
            }

            // Builds a comma-separated id list with a trailing comma from each stripped movieId;
            // for example, ids a and b give "a,b,".
            final StringBuilder sb = new StringBuilder();

            for (int i = 0; i < movies.size(); i++) {
                HistoryEntryBean historyEntry = movies.get(i);
                sb.append(MovieDownloadManager.getInstance().stripSuffix(historyEntry.movieId)).append(",");
            }
            // The movie adapter is filled only in onSuccess; onFailure does nothing, so a failed
            // request leaves the previous list on screen.
            ApiRequests.fetchMovieStatus(sb.toString(), new ApiCallback2() {
                @Override
                public void onFailure(int code, String message) {

                }

                @Override
                public void onSuccess(int code, String response) {
                    try {

                        JSONObject obj = JSON.parseObject(response);
                        // The payload object is keyed by the stripped movie id, the same form that
                        // was sent in the request.
                        JSONObject realObj = obj.getJSONObject(ConfigHelper.decryptAes("", ""));

                        // Overwrites each entry's four display fields from its matching object. If
                        // any lookup throws, the catch ends the loop, so later entries keep their
                        // earlier values, and the adapter is still updated below.
                        for (HistoryEntryBean entry : movies) {
                            if (!TextUtils.isEmpty(response)) {
                                JSONObject objReal = realObj.getJSONObject(MovieDownloadManager.getInstance().stripSuffix(entry.movieId));

                                String quality = objReal.getString(ConfigHelper.decryptAes("", ""));
                                String update = objReal.getString(ConfigHelper.decryptAes("", ""));
                                String newFlag = objReal.getString(ConfigHelper.decryptAes("", ""));
                                String ssEps = objReal.getString(ConfigHelper.decryptAes("", ""));
                                entry.s_quality = quality;
                                entry.s_new_flag = newFlag;
                                entry.s_ss_eps = ssEps;
                                entry.s_update = update;
                            }
                        }
                    } catch (Exception e) {
                    }
                    movieAdapter.setData(movies);
                    movieAdapter.notifyDataSetChanged();

                }
            });
        }
    }


    /**
     * Static entry point used by the bus callback, which reaches the fragment only through
     * DownloadListFragment.this.
     */
    static void refreshFromEvent(DownloadListFragment self) {
        self.loadData6();
    }
}
