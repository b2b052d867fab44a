/*
 * Shows the playlists of one module in a two-column grid, loaded page by page from a server
 * request. The module arrives as JSON in the launch intent, and if it cannot be parsed the
 * activity shows a toast and finishes before any list setup. loadPlaylist posts the module's
 * api_value and module_key with the current page and pageSize, and parseSongs reads the array
 * named by playlist_key under "data". page moves on only when a response yields at least one item.
 * Pull-to-refresh and the retry button reset page to 1, so the next good response replaces the
 * items, while load-more appends.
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

import analytics.ToastUtils;
import analytics.JsonUtils;

import com.music.youngradiopro.R;
import com.music.youngradiopro.mvc.adapter.BandCardAdapter;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.model.ModuleBean;
import com.music.youngradiopro.mvc.model.PlaylistBean;
import com.music.youngradiopro.newplayer.player.MusicNotificationService;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DownloadLogger;
import com.music.youngradiopro.util.ServiceUtils;
import com.music.youngradiopro.util.UIHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModulePlaylistsActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Intent extra key that holds the module JSON read in init.
     */
    public static String extraKey = ConfigHelper.decryptAes("","");
    ImageView animView;
    RecyclerView songList;
    Button retryButton;
    SmartRefreshLayout refreshLayout;
    private ModuleBean playlistBean;
    private BandCardAdapter adapter;
    private List<PlaylistBean> items = new ArrayList<>();
    /**
     * Next page to request, starting at 1; parseSongs increments it after each non-empty response.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Makes the first-load report in parseSongs fire at most once per activity instance.
     */
    private boolean reported = false;

    /**
     * Ends the load-more animation and, when hasMore is false, marks the layout as having no more
     * data; every caller here passes true.
     */
    private void finishRefresh(boolean hasMore) {
        refreshLayout.finishLoadMore();
        if (!hasMore) refreshLayout.setNoMoreData(true);
    }

    private void finishLoadMore() {
        // Ends the refresh animation after a 1000 ms delay.
        refreshLayout.finishRefresh(1000);
    }

    private void initRecyclerView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        songList.setFocusableInTouchMode(false);
        songList.setFocusable(false);
        songList.setHasFixedSize(true);
        songList.setLayoutManager(new GridLayoutManager(context, 2));
        adapter = new BandCardAdapter(context, items, playlistBean);
        songList.setAdapter(adapter);
    }

    private void loadPlaylist() {
        retryButton.setVisibility(View.GONE);
        showLoadingDialog(0);
        // The same request serves refresh, load-more and retry, so both callbacks end both
        // animations whichever one started it.
        ApiRequests.postPagedByPath(playlistBean.api_value, playlistBean.module_key, page, pageSize, new ApiCallback2() {
            @Override
            public void onSuccess(int code, String json) {
                dismissLoadingDialog();
                finishLoadMore();
                finishRefresh(true);
                parseSongs(json);
            }

            @Override
            public void onFailure(int code, String error) {
                dismissLoadingDialog();
                finishLoadMore();
                finishRefresh(true);
                // On failure the retry button replaces the grid only when nothing has been shown
                // yet; already loaded items stay visible.
                if (items.size() == 0) {
                    songList.setVisibility(View.GONE);
                    retryButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void parseSongs(String json) {
        List<PlaylistBean> parsed = new ArrayList<>();
        try {
            JSONObject rootObj = new JSONObject(json);
            String key = playlistBean.playlist_key;
            JSONArray arr = rootObj.getJSONObject("data").getJSONArray(key);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                if (obj != null) {
                    PlaylistBean bean = new PlaylistBean();
                    bean.cover = obj.optString(ConfigHelper.decryptAes("",""), "");
                    bean.create_time = obj.optString(ConfigHelper.decryptAes("",""), "");
                    bean.creator_id = obj.optString(ConfigHelper.decryptAes("",""), "");
                    bean.desc = obj.optString(ConfigHelper.decryptAes("",""), "");
                    bean.id = obj.optString(ConfigHelper.decryptAes("",""), "");
                    bean.name = obj.optString(ConfigHelper.decryptAes("",""), "");
                    bean.play_cnts = obj.optString(ConfigHelper.decryptAes("",""), "");
                    bean.status = obj.optString(ConfigHelper.decryptAes("",""), "");
                    bean.tag = obj.optString(ConfigHelper.decryptAes("",""), "");
                    bean.tag_id = obj.optString(ConfigHelper.decryptAes("",""), "");
                    bean.type = obj.optString(ConfigHelper.decryptAes("",""), "");
                    bean.newsongflag = obj.optString(ConfigHelper.decryptAes("",""), "");
                    parsed.add(bean);
                }
            }
        } catch (JSONException e) {
            // A malformed response drops any items already parsed from it, so it is handled
            // exactly like an empty page.
            e.printStackTrace();
            parsed.clear();
        }
        // For example, page 1 returning 20 items clears the old items, shows the 20 and moves page
        // to 2, so the next load-more asks for page 2 and appends. An empty response never
        // advances page.
        if (parsed.size() == 0) {
            if (items.size() == 0) {
                songList.setVisibility(View.GONE);
                retryButton.setVisibility(View.VISIBLE);
            }
        } else {
            songList.setVisibility(View.VISIBLE);
            if (page == 1) items.clear();
            page++;
            items.addAll(parsed);
            adapter.notifyDataSetChanged();
            // Report the first successful load only once
            if (!reported) {
                reported = true;
                DownloadLogger.reportTextTriple("", playlistBean.name, "2");
            }
        }
    }

    private void init() {
        String json = getIntent().getStringExtra(extraKey);
        try {
            // A parse exception is swallowed and handled the same way as a null result just below.
            playlistBean = JsonUtils.fromJson(json, ModuleBean.class);
        } catch (Exception e) {
        }
        if (playlistBean == null) {
            ToastUtils.showShortToast(ConfigHelper.decryptAes("",""));
            finish();
            return;
        }
        setupToolbarWithTitle(playlistBean.name);
        animView.setVisibility(View.VISIBLE);
        // The animation icon is always visible, but its animation starts only while the music
        // notification service is running.
        boolean flag = ServiceUtils.isServiceRunning(this,
                MusicNotificationService.class.getName());
        if (flag) {
            animView.setImageResource(R.drawable.viewexplicitwr);
            AnimationDrawable anim = (AnimationDrawable) animView.getDrawable();
            anim.start();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        loadPlaylist();
    }

    public void openPlayerScreen() {
        // Logs the module name, then resumes playback with the fixed arguments 102 and 1.
        DownloadLogger.reportRegistration("", playlistBean.name, "2", "2", "", "", "");
        UIHelper.resumePlayback(this, 102, 1);
    }

    /**
     * Used by the retry button: resetting page to 1 makes the next good response replace the items
     * rather than append.
     */
    public void reloadFirstPage() {
        page = 1;
        loadPlaylist();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        page = 1;
        loadPlaylist();
    }

    @Override
    protected void onCreate(@Nullable Bundle saved) {
        super.onCreate(saved);
        setContentView(R.layout.finepreparesl);
        animView = (ImageView) findViewById(R.id.rl_aiz0);
        songList = (RecyclerView) findViewById(R.id.rl_aJG1);
        retryButton = (Button) findViewById(R.id.sa_aFs6);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.iv_afb7);
        // Listeners are attached before init, but init may finish the activity, so the early
        // return skips list setup and loading when there is no module.
        retryButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadFirstPage();
            }
        });
        animView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPlayerScreen();
            }
        });
        init();
        if (playlistBean == null) {
            return;
        }
        // The adapter needs playlistBean, so list setup must follow a successful init.
        initRecyclerView();
        loadPlaylist();
        setLocalizedText();
    }

    @Override
    protected void onDestroy() {
        // Nothing is logged when init failed and no module was loaded.
        if (playlistBean != null) {
            DownloadLogger.reportRegistration("", playlistBean.name, "2", "1", "", "", "");
        }
        super.onDestroy();
    }

    @Override
    protected void setLocalizedText() {
    }
}
