/*
 * Shows a paged three-column grid of playlists for one PageData passed as JSON in the intent.
 * onCreate parses that JSON, finishing with a toast if it fails, then sets up the refresh layout
 * and the grid. loadData asks RadioApi for the current page, and the callback closes the spinners;
 * setDataNotify then parses the array named by playlist_key into smtList. page is the next page to
 * request: refresh and retry reset it to 1, and each non-empty result increments it, so load-more
 * carries on from there.
 */
package com.music.youngradiopro.mvc.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.music.youngradiopro.R;
import com.music.youngradiopro.core.api.ApiCallback;
import com.music.youngradiopro.core.api.RadioApi;
import com.music.youngradiopro.mvc.helper.FileIntentHelper;
import analytics.JsonUtils;
import analytics.Logger;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.mvc.adapter.ImageAdapter;
import com.music.youngradiopro.mvc.model.PlaylistItem;
import com.music.youngradiopro.mvc.model.PageData;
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

public class PageListActivity extends BaseInitialActivity implements OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = "PageListActivity";
    /**
     * Extra key for the PageData JSON, written by start and read by init.
     */
    public static String KeyIntent = "Key_JsonData";

    private PageData pageDataBean;

    /**
     * pageData travels as a JSON String extra made by JsonUtils.
     */
    public static void start(Context context, PageData pageData) {
        Intent intent = new Intent(context, PageListActivity.class);
        intent.putExtra(KeyIntent, JsonUtils.toJson(pageData));
        context.startActivity(intent);
    }

    @BindView(R.id.dfOz)
    Button btnRetry;
    @BindView(R.id.dIan)
    RecyclerView rcyv;
    @BindView(R.id.dexY)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.dhti)
    ImageView imvRight;

    private ImageAdapter adapter;
    private List<PlaylistItem> smtList = new ArrayList<>();

    /**
     * Next 1-based page to request, advanced only when a response brings items.
     */
    private int page = 1;
    private int pageSize = 20;

    /**
     * Makes the page-show event report once per activity instance, on the first non-empty result.
     */
    private boolean isHadFirstShowPoint = false;

    /**
     * Every caller here passes true, so no-more-data is set only by setDataNotify's empty-page
     * branch.
     */
    private void finishLoadMore(boolean hasMoreData) {
        smartRefreshLayout.finishLoadMore();
        if (!hasMoreData) {
            smartRefreshLayout.setNoMoreData(true);
        }
    }

    private void finishRefresh() {
        // The refresh header closes after a 1000 ms delay.
        smartRefreshLayout.finishRefresh(1000);
    }

    /**
     * A missing or unparseable extra is caught and treated as null: a toast is shown and the
     * activity finishes, and onCreate then sees the null and skips the rest.
     */
    private void init(){
        String jsonData = getIntent().getStringExtra(KeyIntent);
        try {
            pageDataBean = JsonUtils.fromJson(jsonData, PageData.class);
        } catch (Exception e) {
            pageDataBean = null;
        }
        if (pageDataBean == null) {
            ToastUtil.show("param error");
            finish();
            return;
        }

        initToolBar(pageDataBean.name);
        imvRight.setVisibility(View.VISIBLE);
        //还要判断播放状态
        FileIntentHelper.updatePlayingIndicator(imvRight);
    }

    private void initView() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

        rcyv.setFocusableInTouchMode(false);
        rcyv.setFocusable(false);
        rcyv.setHasFixedSize(true);

        // GridLayoutManager extends LinearLayoutManager, so this variable type holds a grid of 3
        // columns.
        LinearLayoutManager layoutManager = new GridLayoutManager(context, 3);
        rcyv.setLayoutManager(layoutManager);

        // The adapter gets smtList itself, so setDataNotify changes the list in place and only
        // needs notifyDataSetChanged.
        adapter = new ImageAdapter(context, smtList, pageDataBean);
        rcyv.setAdapter(adapter);
    }

    private void loadData() {
        btnRetry.setVisibility(View.GONE);
        showProgressDialog(0);
        ApiCallback listener = new ApiCallback() {
            @Override
            public void onFailed(int errcode, String errbody) {
                dismissProgressDialog();
                finishRefresh();
                finishLoadMore(true);

                // A failure shows retry only when nothing has loaded yet; items already shown stay
                // on a failed later page.
                if (smtList.size() == 0) {
                    rcyv.setVisibility(View.GONE);
                    btnRetry.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(int code, String message) {
                dismissProgressDialog();
                finishRefresh();
                finishLoadMore(true);
                setDataNotify(message);
            }
        };
        // The current page is sent as it stands; it moves on only after a successful response with
        // items.
        RadioApi.getPageList(pageDataBean.open_mode_value,
                pageDataBean.module_key, page, pageSize, listener);
    }

    /**
     * Missing fields become empty strings through optString. Any JSONException, such as no "data"
     * object or no array under playlist_key, drops the whole page, which is then handled like an
     * empty result.
     */
    private void setDataNotify(String json) {
        List<PlaylistItem> tempItems = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject dataObj = jsonObject.getJSONObject("data");
            JSONArray jsonArray = dataObj.getJSONArray(pageDataBean.playlist_key);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                if (null != object) {
                    PlaylistItem item = new PlaylistItem();
                    item.api_value = object.optString("api_value", "");
                    item.cover = object.optString("cover", "");
                    item.module_key = object.optString("module_key", "");
                    item.name = object.optString("name", "");
                    item.playlist_key = object.optString("playlist_key", "");
                    tempItems.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.errorTagged(TAG, "JSON解析异常：" + e.toString());
            tempItems.clear();
        }

        // An empty result beyond page 1 marks no more data. The list is left as it is, and the
        // retry button appears only if the list is still empty.
        if (tempItems.size() == 0) {
            if (page > 1) {
                smartRefreshLayout.setNoMoreData(true);
            }
            if (smtList.size() == 0) {
                rcyv.setVisibility(View.GONE);
                btnRetry.setVisibility(View.VISIBLE);
            }
            return;
        }

        rcyv.setVisibility(View.VISIBLE);
        // Page 1 replaces the contents, so a refresh does not duplicate items. For example, after
        // two loads page is 3; a refresh sets it to 1, the result clears the list and adds 20
        // items, and page becomes 2.
        if (page == 1) {
            smtList.clear();
        }

        page += 1;

        smtList.addAll(tempItems);
        adapter.notifyDataSetChanged();

        if (!isHadFirstShowPoint) {
            isHadFirstShowPoint = true;
            StatisticsUtil.reportPageShow(pageDataBean.secname, pageDataBean.name, "1");
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i20trace_container);
        ButterKnife.bind(this);

        init();
        // init may already have called finish; returning here keeps initView and loadData from
        // using a null pageDataBean.
        if (pageDataBean == null) {
            return;
        }
        initView();
        loadData();
    }

    @Override
    protected void setViewText() {

    }

    @Override
    protected void onDestroy() {
        // Reported only when init succeeded, since a failed init leaves pageDataBean null.
        if (pageDataBean != null) {
            StatisticsUtil.reportPageEvent(pageDataBean.secname, pageDataBean.name, "1", "1", "", "", "");
        }
        super.onDestroy();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        Logger.infoTagged(TAG, "onLoadMore");

        // Requests whatever page the counter holds, the one after the last non-empty result.
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        Logger.infoTagged(TAG, "onRefresh");

        page = 1;
        loadData();
    }

    @OnClick(R.id.dhti)
    public void onViewClicked() {
        // Reports the click before opening the player page.
        StatisticsUtil.reportPageEvent(pageDataBean.secname, pageDataBean.name, "1", "2", "", "", "");
        UIHelper.openPlayerPage(this,
                102, 1);
    }

    @OnClick(R.id.dfOz)
    public void retryClick() {
        Logger.infoTagged(TAG, "retryClick");
        // Retry starts again from page 1, like a pull-to-refresh.
        page = 1;
        loadData();
    }
}
