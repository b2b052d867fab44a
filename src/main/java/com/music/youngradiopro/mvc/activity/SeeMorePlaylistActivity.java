/*
 * Shows a two-column grid of playlists for the module described by a PlaylistItem, which arrives
 * as JSON in the Key_JsonData extra. Pages are fetched with RadioApi.getPlaylist, driven by
 * SmartRefreshLayout pull-to-refresh and load-more. init parses the item and finishes the activity
 * when it is missing; onCreate then sets up the list and loads page 1. Every load goes through
 * loadData. setDataNotify replaces the list on page 1, appends on later pages, and advances page
 * only when items arrived. The retry button appears whenever a load ends with nothing to show.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.music.youngradiopro.R;
import com.music.youngradiopro.core.api.ApiCallback;
import com.music.youngradiopro.core.api.RadioApi;
import analytics.JsonUtils;
import analytics.Logger;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.mvc.adapter.PlaylistAdapter;
import com.music.youngradiopro.mvc.model.PlaylistItem;
import com.music.youngradiopro.util.ServiceUtils;
import com.music.youngradiopro.util.StatisticsUtil;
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

public class SeeMorePlaylistActivity extends BaseInitialActivity implements OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = "SeeMorePlaylistActivity";

    /**
     * api_value and module_key choose the request, playlist_key names the array in the response,
     * and name titles the page. It stays null after a failed parse, and onCreate then stops before
     * any view setup.
     */
    private PlaylistItem seeModeBean;
    /**
     * The same list object is handed to the adapter, so it is changed in place and each change is
     * followed by notifyDataSetChanged.
     */
    private List<PlaylistItem> smtList = new ArrayList<>();
    private PlaylistAdapter adapter;
    /**
     * Next page to request, counted from 1. Refresh and retry reset it to 1, and it grows only
     * after a non-empty page is added.
     */
    private int page = 1;
    private int pageSize = 20;

    @BindView(R.id.dhti)
    ImageView imvRight;
    @BindView(R.id.dIan)
    RecyclerView rcyv;
    @BindView(R.id.dfOz)
    Button btnRetry;
    @BindView(R.id.dexY)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Makes sure the first-show event is sent once per activity instance, on the first non-empty
     * page.
     */
    private boolean isHadFirstShowPoint;
    public static String KeyIntent = "Key_JsonData";

    @Override
    protected void setViewText() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t4redirect_skipped);
        // Binding must come before init, because init uses imvRight.
        ButterKnife.bind(this);
        init();
        // init has already called finish() here; returning skips the view setup and loading, which
        // would use the null item.
        if (seeModeBean == null) {
            return;
        }
        initView();
        loadData();
    }

    @Override
    protected void onDestroy() {
        // The check is needed because onDestroy also runs after init aborts on a null item.
        if (seeModeBean != null) {
            StatisticsUtil.trackPageLeave("", seeModeBean.name,
                    "2", "1", "",
                    "", "");
        }
        super.onDestroy();
    }

    @OnClick({R.id.dhti})
    public void onViewClicked() {
        StatisticsUtil.trackPageLeave("", seeModeBean.name,
                "2", "2", "",
                "", "");
        // Logs a leave with "2", unlike the "1" sent from onDestroy, then opens the player page
        // with 102 and 1 as given.
        UIHelper.openPlayerPage(this, 102, 1);
    }

    @OnClick(R.id.dfOz)
    public void retryClick() {
        Logger.debugTagged(TAG, "retryClick");
        // Resets paging so the retry loads the first page and its result replaces the list.
        page = 1;
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        Logger.debugTagged(TAG, "onRefresh");
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        Logger.debugTagged(TAG, "onLoadMore");
        // page is not reset here, so this requests the page after the last one added.
        loadData();
    }

    private void init() {
        String jsonData = getIntent().getStringExtra(KeyIntent);
        try {
            seeModeBean = JsonUtils.parse(jsonData, PlaylistItem.class);
        } catch (Exception e) {
            seeModeBean = null;
        }
        if (seeModeBean == null) {
            ToastUtil.show("param error");
            finish();
            return;
        }
        initToolBar(seeModeBean.name);
        imvRight.setVisibility(View.VISIBLE);
        // The icon animates only while the named background service runs; otherwise the layout's
        // image stays. The cast expects that drawable to be an AnimationDrawable.
        if (ServiceUtils.isServiceRunning(this, "com.music.youngradiopro.newplayer.player.BackgroundPlayer")) {
            imvRight.setImageResource(R.drawable.u0completed_article);
            AnimationDrawable animationDrawable = (AnimationDrawable) imvRight.getDrawable();
            animationDrawable.start();
        }
    }

    private void initView() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        rcyv.setFocusableInTouchMode(false);
        rcyv.setFocusable(false);
        rcyv.setHasFixedSize(true);
        rcyv.setLayoutManager(new GridLayoutManager(context, 2));
        // The adapter gets the same smtList instance that setDataNotify fills.
        adapter = new PlaylistAdapter(context, smtList, seeModeBean);
        rcyv.setAdapter(adapter);
    }

    private void loadData() {
        btnRetry.setVisibility(View.GONE);
        // Every load shows the progress dialog, including refresh and load-more.
        showProgressDialog(0);
        RadioApi.getPlaylist(seeModeBean.api_value,
                seeModeBean.module_key,
                page, pageSize,
                new ApiCallback() {
                    @Override
                    public void onSuccess(int code, String msg) {
                        dismissProgressDialog();
                        finishRefresh();
                        // Passing true means the no-more-data state is never set here, so
                        // load-more stays available even after an empty page.
                        finishLoadMore(true);
                        setDataNotify(msg);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        dismissProgressDialog();
                        finishRefresh();
                        finishLoadMore(true);
                        // Items already loaded stay after a failure; the retry button replaces the
                        // list only when nothing has been loaded yet.
                        if (smtList.size() == 0) {
                            rcyv.setVisibility(View.GONE);
                            btnRetry.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Ends the load-more animation, and a false argument would also mark that no more data exists;
     * every caller here passes true.
     */
    private void finishLoadMore(boolean b) {
        smartRefreshLayout.finishLoadMore();
        if (!b) {
            smartRefreshLayout.setNoMoreData(true);
        }
    }

    private void finishRefresh() {
        // Closes the refresh header after a 1000 ms delay.
        smartRefreshLayout.finishRefresh(1000);
    }

    /**
     * Expects a "data" object whose playlist_key array holds the items. Each element becomes a
     * PlaylistItem, and missing fields become empty strings. Any JSON error throws away everything
     * parsed so far, so a malformed response counts as an empty page. Example: page 1 returns 20
     * items, the list is replaced, page becomes 2, and the next load-more asks for page 2.
     */
    private void setDataNotify(String msg) {
        List<PlaylistItem> tempList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(msg);
            JSONObject dataObject = jsonObject.getJSONObject("data");
            JSONArray playlistArray = dataObject.getJSONArray(seeModeBean.playlist_key);
            for (int i = 0; i < playlistArray.length(); i++) {
                JSONObject object = playlistArray.getJSONObject(i);
                if (object != null) {
                    PlaylistItem smt = new PlaylistItem();
                    smt.cover = object.optString("cover", "");
                    smt.create_time = object.optString("create_time", "");
                    smt.creator_id = object.optString("creator_id", "");
                    smt.desc = object.optString("desc", "");
                    smt.id = object.optString("id", "");
                    smt.name = object.optString("name", "");
                    smt.play_cnts = object.optString("play_cnts", "");
                    smt.status = object.optString("status", "");
                    smt.tag = object.optString("tag", "");
                    smt.tag_id = object.optString("tag_id", "");
                    smt.type = object.optString("type", "");
                    smt.newsongflag = object.optString("newsongflag", "");
                    tempList.add(smt);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.errorTagged(TAG, "JSON解析异常：" + e.toString());
            tempList.clear();
        }
        // An empty page leaves page unchanged, so the next load-more asks for the same page again.
        if (tempList.size() == 0) {
            if (smtList.size() == 0) {
                rcyv.setVisibility(View.GONE);
                btnRetry.setVisibility(View.VISIBLE);
            }
            return;
        }
        rcyv.setVisibility(View.VISIBLE);
        // Old items are dropped only after a new first page has arrived, so a failed or empty
        // refresh keeps the current list.
        if (page == 1) {
            smtList.clear();
        }
        page++;
        smtList.addAll(tempList);
        adapter.notifyDataSetChanged();

        if (!isHadFirstShowPoint) {
            isHadFirstShowPoint = true;
            StatisticsUtil.trackFirstShow("", seeModeBean.name, "2");
        }
    }
}
