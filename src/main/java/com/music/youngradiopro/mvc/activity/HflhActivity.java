/*
 * Shows a paged, two-column grid of playlists for a source described by a JSON OssqBean passed as
 * an intent extra, with pull-to-refresh and load-more from a SmartRefreshLayout. init parses the
 * extra and finishes the screen if it cannot, so onCreate stops before building the grid.
 * Otherwise loadPlaylists requests page pageNumber using the bean's api_value and module_key.
 * parsePlaylists turns the reply into beans, replaces the list on page 1, appends on later pages
 * and advances pageNumber only when a page had items. A retry button replaces the grid whenever
 * nothing has been loaded at all.
 */
package com.music.youngradiopro.mvc.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.mvc.adapter.TypeCardAdapter;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.model.OssqBean;
import com.music.youngradiopro.newplayer.player.MusicNotificationService;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ServiceUtils;
import com.music.youngradiopro.util.UIHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import analytics.JsonUtils;
import analytics.ToastUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HflhActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Key of the extra that holds the source bean as JSON, read in init.
     */
    public static String EXTRA_KEY = ConfigHelper.decryptAes("", "");

    ImageView thumbImage;
    RecyclerView playlistView;
    Button retryButton;
    SmartRefreshLayout refreshLayout;

    private OssqBean playlistInfo;
    private TypeCardAdapter adapter;
    private List<OssqBean> playlists = new ArrayList<>();
    /**
     * Next page to request, starting at 1. Refresh and retry set it back to 1, and parsePlaylists
     * increments it after each non-empty page.
     */
    private int pageNumber = 1;
    private int pageSize = 20;
    /**
     * Makes sure the reportTextTriple event is sent only once per activity instance, on the first
     * non-empty page.
     */
    private boolean reportedOnce = false;

    /**
     * Stops the load-more indicator; only a false argument also tells the layout that there is
     * nothing more to load.
     */
    private void finishRefreshing(boolean isRefresh) {
        refreshLayout.finishLoadMore();
        if (!isRefresh) refreshLayout.setNoMoreData(true);
    }

    /**
     * Ends the pull-to-refresh indicator after a 1000 ms delay. Both request callbacks call it
     * together with finishRefreshing, so both indicators stop whichever gesture started the load.
     */
    private void scheduleFinishRefresh() {
        refreshLayout.finishRefresh(1000);
    }

    /**
     * Needs playlistInfo already set by init. The adapter is built with it and with the playlists
     * list, which parsePlaylists fills and then announces with notifyDataSetChanged.
     */
    private void setupRecyclerView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        this.playlistView.setFocusableInTouchMode(false);
        this.playlistView.setFocusable(false);
        this.playlistView.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        this.playlistView.setLayoutManager(gridLayoutManager);
        adapter = new TypeCardAdapter(context, playlists, playlistInfo);
        this.playlistView.setAdapter(adapter);
    }

    /**
     * Hides the retry button and shows a loading dialog before the request; both callbacks dismiss
     * the dialog and stop the indicators.
     */
    private void loadPlaylists() {
        retryButton.setVisibility(View.GONE);
        showLoadingDialog(0);
        ApiRequests.postPagedByPath(playlistInfo.api_value, playlistInfo.module_key, pageNumber, pageSize, new ApiCallback2() {
            @Override
            public void onFailure(int i, String s) {
                dismissLoadingDialog();
                scheduleFinishRefresh();
                finishRefreshing(true);
                // A failed request keeps any items already shown; the retry button replaces the
                // grid only when nothing has been loaded yet.
                if (playlists.size() == 0) {
                    playlistView.setVisibility(View.GONE);
                    retryButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(int code, String responseBody) {
                dismissLoadingDialog();
                scheduleFinishRefresh();
                finishRefreshing(true);
                parsePlaylists(responseBody);
            }
        });
    }

    /**
     * Reads the array named by playlistInfo.playlist_key inside a fixed object of the reply and
     * copies each entry's fields as strings, using an empty string for any missing field. A
     * JSONException discards the whole page, so it is handled the same as an empty one.
     */
    private void parsePlaylists(String responseBody) {
        List<OssqBean> playlistBeans = new ArrayList<>();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(responseBody);
            JSONArray jsonArray = jsonObject.getJSONObject(ConfigHelper.decryptAes("", "")).getJSONArray(playlistInfo.playlist_key);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jObj = jsonArray.getJSONObject(i);
                if (jObj != null) {
                    OssqBean playlistBean = new OssqBean();
                    playlistBean.cover = jObj.optString(ConfigHelper.decryptAes("", ""), "");
                    playlistBean.create_time = jObj.optString(ConfigHelper.decryptAes("", ""), "");
                    playlistBean.creator_id = jObj.optString(ConfigHelper.decryptAes("", ""), "");
                    playlistBean.desc = jObj.optString(ConfigHelper.decryptAes("", ""), "");
                    playlistBean.id = jObj.optString(ConfigHelper.decryptAes("", ""), "");
                    playlistBean.name = jObj.optString(ConfigHelper.decryptAes("", ""), "");
                    playlistBean.play_cnts = jObj.optString(ConfigHelper.decryptAes("", ""), "");
                    playlistBean.status = jObj.optString(ConfigHelper.decryptAes("", ""), "");
                    playlistBean.tag = jObj.optString(ConfigHelper.decryptAes("", ""), "");
                    playlistBean.tag_id = jObj.optString(ConfigHelper.decryptAes("", ""), "");
                    playlistBean.type = jObj.optString(ConfigHelper.decryptAes("", ""), "");
                    playlistBean.newsongflag = jObj.optString(ConfigHelper.decryptAes("", ""), "");
                    playlistBeans.add(playlistBean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            playlistBeans.clear();
        }
        // An empty page leaves pageNumber unchanged, so the next load-more asks for the same page
        // again. Example: page 1 gives 20 items (list 20, pageNumber 2), page 2 gives 5 (list 25,
        // pageNumber 3), and an empty page 3 leaves both values as they are.
        if (playlistBeans.size() == 0) {
            if (playlists.size() == 0) {
                playlistView.setVisibility(View.GONE);
                retryButton.setVisibility(View.VISIBLE);
            }
        } else {
            playlistView.setVisibility(View.VISIBLE);
            // The list is cleared only here, so a refresh keeps the old items on screen until the
            // new first page has arrived.
            if (pageNumber == 1) {
                playlists.clear();
            }
            pageNumber++;
            playlists.addAll(playlistBeans);
            adapter.notifyDataSetChanged();
            if (!reportedOnce) {
                reportedOnce = true;
                EventReporter.reportTextTriple("", playlistInfo.name, "2");
            }
        }
    }

    /**
     * Parse errors are swallowed and treated like a missing extra: the screen shows a toast,
     * finishes and leaves playlistInfo null, which onCreate checks before going further.
     */
    private void init() {
        String inputJson = getIntent().getStringExtra(EXTRA_KEY);
        try {
            playlistInfo = JsonUtils.fromJson(inputJson, OssqBean.class);
        } catch (Exception e) {
        }
        if (playlistInfo == null) {
            ToastUtils.showShortToast(ConfigHelper.decryptAes("", ""));
            finish();
            return;
        }
        setupToolbarWithTitle(playlistInfo.name);
        thumbImage.setVisibility(View.VISIBLE);
        // The animated icon is set only while MusicNotificationService is running; the cast
        // requires the drawable resource to be an animation list.
        if (ServiceUtils.isServiceRunning(this, MusicNotificationService.class.getName())) {
            thumbImage.setImageResource(R.drawable.viewexplicitwr);
            AnimationDrawable drawable = (AnimationDrawable) thumbImage.getDrawable();
            drawable.start();
        }
    }

    @Override
    protected void setLocalizedText() {

    }

    // Loads the next page without resetting the page counter
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        loadPlaylists();
    }

    /**
     * Runs when the thumbnail is tapped; it reports an event with the playlist name and hands off
     * to UIHelper.resumePlayback.
     */
    public void openPlaylistEditor() {
        EventReporter.reportRegistration("", playlistInfo.name, "2", "2", "", "", "");
        UIHelper.resumePlayback(this, 102, 1);
    }

    /**
     * Reached from the retry button, which is visible only when no items are loaded, so restarting
     * at page 1 reloads from the beginning.
     */
    public void onRetryClick() {
        pageNumber = 1;
        loadPlaylists();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shutpreventoftn);
        thumbImage = (ImageView) findViewById(R.id.rl_aiz0);
        playlistView = (RecyclerView) findViewById(R.id.rl_aJG1);
        retryButton = (Button) findViewById(R.id.sa_aFs6);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.iv_afb7);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetryClick();
            }
        });
        thumbImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPlaylistEditor();
            }
        });
        // init may finish the activity; the null check keeps setupRecyclerView and loadPlaylists
        // from using a missing playlistInfo.
        init();
        if (playlistInfo == null) return;
        setupRecyclerView();
        loadPlaylists();
        setLocalizedText();
    }

    // Reloads starting from the first page
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // With pageNumber at 1, parsePlaylists replaces the list on success; on failure the
        // current items remain.
        pageNumber = 1;
        loadPlaylists();
    }

    @Override
    protected void onDestroy() {
        // playlistInfo is null here when init finished the screen early, so the event is sent only
        // for a screen that loaded its source.
        if (playlistInfo != null) EventReporter.reportRegistration("", playlistInfo.name, "2", "1", "", "", "");
        super.onDestroy();
    }
}
