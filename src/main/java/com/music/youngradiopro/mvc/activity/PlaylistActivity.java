/*
 * Shows a two-column grid of playlist entries for one module, which is described by JSON passed in
 * the KeyIntent extra. onCreate parses that extra, wires pull-to-refresh and load-more, then
 * requests the first page. Every request goes through loadData, and a successful response is
 * parsed by setDataNotify into tmtList, the list the adapter displays. The page field is shared
 * state: refresh and retry reset it to 1, and it advances only after a page that yields items.
 * When nothing has been loaded yet and a request fails or returns no items, the grid is hidden and
 * a retry button is shown.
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
import com.music.youngradiopro.mvc.adapter.PageContentAdapter;
import com.music.youngradiopro.mvc.model.HomeMusicItem;
import com.music.youngradiopro.mvc.model.PageContentBean;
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

public class PlaylistActivity extends BaseInitialActivity
        implements OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = "PlaylistActivity";

    /**
     * Intent extra key under which callers pass the module as a JSON string, which is parsed into
     * HomeMusicItem.
     */
    public static String KeyIntent = "Key_JsonData";
    @BindView(R.id.dfOz)
    Button btnRetry;
    @BindView(R.id.dexY)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.dIan)
    RecyclerView rcyv;
    @BindView(R.id.dhti)
    ImageView imvRight;

    private PageContentAdapter adapter;
    private List<PageContentBean> tmtList = new ArrayList<>();
    /**
     * Next page to request, starting at 1. Each request asks for pageSize items.
     */
    private int page = 1;
    private int pageSize = 20;
    private HomeMusicItem pageDataModuleBean;
    /**
     * Makes the page-show statistic fire once per activity, on the first response that yields
     * items.
     */
    private boolean isHadFirstShowPoint = false;


    @Override
    protected void setViewText() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.q22needs_minimum);
        ButterKnife.bind(this);
        init();
        // On a bad extra, init finishes the activity and leaves pageDataModuleBean null. Returning
        // here keeps initView and loadData from dereferencing it.
        if (pageDataModuleBean == null) {
            return;
        }
        initView();
        loadData();
    }

    private void init() {
        String param = getIntent().getStringExtra(KeyIntent);
        // A parse exception is swallowed and handled the same way as a null result by the check
        // below.
        try {
            pageDataModuleBean = JsonUtils.fromJson(param, HomeMusicItem.class);
        } catch (Exception e) {
        }
        if (pageDataModuleBean == null) {
            ToastUtil.show("param error");
            finish();
            return;
        }
        initToolBar(pageDataModuleBean.name);
        imvRight.setVisibility(View.VISIBLE);
        // When the background player service is running, the right icon is swapped to an animated
        // drawable and started. The cast relies on that drawable resource being an
        // AnimationDrawable.
        if (ServiceUtils.isServiceRunning(this, "com.music.youngradiopro.newplayer.player.BackgroundPlayer")) {
            imvRight.setImageResource(R.drawable.u0completed_article);
            AnimationDrawable anim = (AnimationDrawable) imvRight.getDrawable();
            anim.start();
        }
    }

    private void initView() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

        rcyv.setFocusableInTouchMode(false);
        rcyv.setFocusable(false);
        rcyv.setHasFixedSize(true);
        // The adapter holds tmtList itself, so later changes to that list only need
        // notifyDataSetChanged.
        rcyv.setLayoutManager(new GridLayoutManager(context, 2));
        adapter = new PageContentAdapter(context, tmtList, pageDataModuleBean);
        rcyv.setAdapter(adapter);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        Logger.infoTagged(TAG, "onRefresh");
        // Refresh restarts from the first page. setDataNotify clears tmtList when page is 1, so
        // old items are replaced rather than duplicated.
        page = 1;
        loadData();//刷新
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        Logger.infoTagged(TAG, "onLoadMore");
        // Load-more keeps the current page value, which already points past the last page that
        // returned items.
        loadData();//刷新
    }

    @OnClick(R.id.dhti)
    public void onViewClicked() {
        StatisticsUtil.logPageAction("", pageDataModuleBean.name, "2", "2", "", "", "");
        UIHelper.openPlayer(this, 102, 1);
    }

    @OnClick(R.id.dfOz)
    public void retryClick() {
        Logger.infoTagged(TAG, "retryClick");
        page = 1;
        loadData();//刷新
    }

    private void finishRefresh() {
        smartRefreshLayout.finishRefresh(1000);
    }

    /**
     * Ends the load-more animation. Passing false would also mark the list as having no more data.
     */
    private void finishLoadMore(boolean isSucc) {
        smartRefreshLayout.finishLoadMore();
        if (!isSucc)
            smartRefreshLayout.setNoMoreData(true);
    }

    private void loadData() {
        btnRetry.setVisibility(View.GONE);
        // The retry button is hidden before each request, so it reappears only if this request
        // leaves the list empty.
        showProgressDialog(0);
        RadioApi.getModuleData(pageDataModuleBean.api_value, pageDataModuleBean.module_key, page, pageSize, new ApiCallback() {
            @Override
            public void onFailed(int requestCode, String message) {
                dismissProgressDialog();
                finishRefresh();
                finishLoadMore(true);
                // Items already loaded stay visible after a failed refresh or load-more. The retry
                // state is shown only when the list is empty.
                if (tmtList.size() == 0) {
                    rcyv.setVisibility(View.GONE);
                    btnRetry.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(int requestCode, String message) {
                dismissProgressDialog();
                finishRefresh();
                finishLoadMore(true);
                setDataNotify(message);
            }
        });
    }

    /**
     * Reads the array at data.<playlist_key>, where the key comes from the module bean. Each
     * object's fields are copied as strings, and missing fields become empty strings.
     */
    private void setDataNotify(String response) {
        List<PageContentBean> itemList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject dataObject = jsonObject.getJSONObject("data");

            JSONArray albumList = dataObject.getJSONArray(pageDataModuleBean.playlist_key);
            for (int i = 0; i < albumList.length(); i++) {
                JSONObject object = albumList.getJSONObject(i);
                if (object != null) {
                    PageContentBean itemBean = new PageContentBean();
                    itemBean.cover = object.optString("cover", "");
                    itemBean.create_time = object.optString("create_time", "");
                    itemBean.creator_id = object.optString("creator_id", "");
                    itemBean.desc = object.optString("desc", "");
                    itemBean.id = object.optString("id", "");
                    itemBean.name = object.optString("name", "");
                    itemBean.play_cnts = object.optString("play_cnts", "");
                    itemBean.status = object.optString("status", "");
                    itemBean.tag = object.optString("tag", "");
                    itemBean.tag_id = object.optString("tag_id", "");
                    itemBean.type = object.optString("type", "");
                    itemBean.newsongflag = object.optString("newsongflag", "");

                    itemList.add(itemBean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.errorTagged(TAG, "JSON解析异常：" + e.toString());
            // Any JSON error discards the whole page, including objects parsed before the error,
            // so a partial page is never shown.
            itemList.clear();
        }

        // An empty page leaves page unchanged, so the next load-more asks for the same page again.
        if (itemList.size() == 0) {
            if (tmtList.size() == 0) {
                rcyv.setVisibility(View.GONE);
                btnRetry.setVisibility(View.VISIBLE);
            }
            return;
        }
        rcyv.setVisibility(View.VISIBLE);

        // Example: a first response with 20 items clears the list, moves page to 2 and shows 20
        // items. A load-more that then returns 15 moves page to 3 and shows 35.
        if (page == 1)
            tmtList.clear();
        page++;
        tmtList.addAll(itemList);
        adapter.notifyDataSetChanged();

        if (!isHadFirstShowPoint) {
            isHadFirstShowPoint = true;
            StatisticsUtil.logPageShow("", pageDataModuleBean.name, "2");
        }
    }

    @Override
    protected void onDestroy() {
        // Logs the leave action only when the module was parsed, because an invalid extra finishes
        // the activity with the bean still null.
        if (pageDataModuleBean != null) {
            StatisticsUtil.logPageAction("", pageDataModuleBean.name, "2", "1", "", "", "");
        }
        super.onDestroy();
    }
}
