/*
 * Shows one section's entries as a vertical list of grouped rows, loaded page by page with
 * pull-to-refresh and load-more. It follows the same request, retry and paging flow as
 * QkacActivity, and tags its reports with "2". Each page's entries are parsed into OssqBean
 * objects, then wrapped into AgoqBean rows for SectionAdapter. The first page is split around a
 * divider row, while every later page becomes a single block row.
 */
package com.music.youngradiopro.mvc.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.JsonUtils;
import analytics.ToastUtils;

import com.music.youngradiopro.R;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.helper.FileIntentHelper;
import com.music.youngradiopro.mvc.model.AgoqBean;
import com.music.youngradiopro.mvc.model.Jj4qBean;
import com.music.youngradiopro.mvc.model.OssqBean;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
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

public class SnijActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Intent extra key under which callers pass the section as JSON.
     */
    public static String EXTRA_INFO = ConfigHelper.decryptAes("", "");
    /**
     * Each element is a row: either a block holding several OssqBean entries (view type 0) or a
     * divider (view type -100). Elements are not single entries.
     */
    private List<AgoqBean> items = new ArrayList<>();
    private com.music.youngradiopro.mvc.adapter.SectionAdapter adapter;
    /**
     * Next page to request, starting at 1. It advances only after a page that yields entries.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private Jj4qBean section;
    /**
     * Ensures reportTextTriple is sent once per activity instance, on the first page that yields
     * entries.
     */
    private boolean statsReported = false;
    ImageView actionImage;
    RecyclerView recyclerView;
    Button retryButton;
    SmartRefreshLayout refreshLayout;

    @Override
    protected void setLocalizedText() {
    }

    /**
     * Ends the load-more animation. The no-more-data state is set only when the argument is false.
     */
    private void finishLoading(boolean noMoreData) {
        this.refreshLayout.finishLoadMore();
        if (!noMoreData) {
            this.refreshLayout.setNoMoreData(true);
        }
    }

    private void finishRefreshDelayed() {
        // The refresh indicator closes after a 1000 ms delay rather than at once.
        this.refreshLayout.finishRefresh(1000);
    }

    private void initRecycler() {
        this.refreshLayout.setOnRefreshListener(this);
        this.refreshLayout.setOnLoadMoreListener(this);
        this.recyclerView.setFocusableInTouchMode(false);
        this.recyclerView.setFocusable(false);
        this.recyclerView.setHasFixedSize(true);
        // Single-column vertical list, because each row already groups several entries.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives this same items list, so rows added in parseItems show once it is
        // notified.
        this.adapter = new com.music.youngradiopro.mvc.adapter.SectionAdapter(this, this.items, this.section);
        this.recyclerView.setAdapter(this.adapter);
    }

    /**
     * Hides the retry button and shows the loading dialog before sending the request. Both
     * callbacks dismiss the dialog and stop the refresh and load-more indicators.
     */
    private void loadData() {
        this.retryButton.setVisibility(View.GONE);
        showLoadingDialog(0);
        ApiRequests.postPagedByPath(this.section.open_mode_value, this.section.module_key, pageIndex, this.pageSize, new ApiCallback2() {
            @Override
            public void onFailure(int code, String err) {
                SnijActivity.this.dismissLoadingDialog();
                finishRefreshDelayed();
                finishLoading(true);
                // A failure keeps existing rows. The retry button replaces the list only when
                // nothing has been loaded yet.
                if (items.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    retryButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(int code, String resp) {
                SnijActivity.this.dismissLoadingDialog();
                finishRefreshDelayed();
                finishLoading(true);
                parseItems(resp);
            }
        });
    }

    /**
     * Reads twelve string fields per object into an OssqBean, using an empty string for any
     * missing field. A JSONException clears the partial list, so a malformed page counts as empty.
     */
    private void parseItems(String json) {
        List<OssqBean> list = new ArrayList<>();
        try {
            JSONArray array = new JSONObject(json).getJSONObject("data").getJSONArray(this.section.playlist_key);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                if (obj != null) {
                    OssqBean b = new OssqBean();
                    b.cover = obj.optString(ConfigHelper.decryptAes("", ""), "");
                    b.create_time = obj.optString(ConfigHelper.decryptAes("", ""), "");
                    b.creator_id = obj.optString(ConfigHelper.decryptAes("", ""), "");
                    b.desc = obj.optString(ConfigHelper.decryptAes("", ""), "");
                    b.id = obj.optString(ConfigHelper.decryptAes("", ""), "");
                    b.name = obj.optString(ConfigHelper.decryptAes("", ""), "");
                    b.play_cnts = obj.optString(ConfigHelper.decryptAes("", ""), "");
                    b.status = obj.optString(ConfigHelper.decryptAes("", ""), "");
                    b.tag = obj.optString(ConfigHelper.decryptAes("", ""), "");
                    b.tag_id = obj.optString(ConfigHelper.decryptAes("", ""), "");
                    b.type = obj.optString(ConfigHelper.decryptAes("", ""), "");
                    b.newsongflag = obj.optString(ConfigHelper.decryptAes("", ""), "");
                    list.add(b);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            list.clear();
        }
        // An empty page leaves the rows and pageIndex unchanged. Only when nothing has ever loaded
        // does the retry button replace the list.
        if (list.size() == 0) {
            if (this.items.size() == 0) {
                this.recyclerView.setVisibility(View.GONE);
                this.retryButton.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        this.recyclerView.setVisibility(View.VISIBLE);
        if (this.pageIndex == 1) {
            this.items.clear();
            // First page: the first six entries, a divider row (view type -100), then the rest
            if (list.size() >= 6) {
                AgoqBean headBean = new AgoqBean();
                headBean.setViewType(0);
                // Each sublist is copied into a new ArrayList, so a row does not keep a view onto
                // the temporary list.
                headBean.setSeeModeBeans(new ArrayList<>(list.subList(0, 6)));
                this.items.add(headBean);
                AgoqBean dividerBean = new AgoqBean();
                dividerBean.setViewType(-100);
                this.items.add(dividerBean);
                AgoqBean tailBean = new AgoqBean();
                tailBean.setViewType(0);
                int to = list.size();
                tailBean.setSeeModeBeans(new ArrayList<>(list.subList(6, to)));
                this.items.add(tailBean);
            } else {
                AgoqBean pageBean = new AgoqBean();
                pageBean.setViewType(0);
                pageBean.setSeeModeBeans(new ArrayList<>(list));
                this.items.add(pageBean);
                AgoqBean dividerBean = new AgoqBean();
                dividerBean.setViewType(-100);
                this.items.add(dividerBean);
            }
        } else {
            // Each later page adds exactly one block row and no divider, so a second page of 20
            // entries adds one row holding all 20.
            AgoqBean pageBean = new AgoqBean();
            pageBean.setViewType(0);
            pageBean.setSeeModeBeans(new ArrayList<>(list));
            this.items.add(pageBean);
        }
        // Advanced for every non-empty page, whichever row layout that page produced.
        this.pageIndex++;
        this.adapter.notifyDataSetChanged();
        if (!this.statsReported) {
            this.statsReported = true;
            EventReporter.reportTextTriple(this.section.secname, this.section.name, "2");
        }
    }

    private void init() {
        String name = getIntent().getStringExtra(EXTRA_INFO);
        try {
            // Every later request, adapter call and report reads its fields from this section.
            this.section = JsonUtils.fromJson(name, Jj4qBean.class);
        } catch (Exception e) {
            ToastUtils.showShortToast(ConfigHelper.decryptAes("", ""));
            finish();
        }
        this.setupToolbarWithTitle(this.section.name);
        this.actionImage.setVisibility(View.VISIBLE);
        // The action image shows the playback indicator, and clicking it calls openSection.
        FileIntentHelper.updatePlayingIndicator(this.actionImage);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rootobtn);
        this.actionImage = (ImageView) findViewById(R.id.rl_aiz0);
        this.recyclerView = (RecyclerView) findViewById(R.id.rl_aJG1);
        this.retryButton = (Button) findViewById(R.id.sa_aFs6);
        this.refreshLayout = (SmartRefreshLayout) findViewById(R.id.iv_afb7);
        this.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SnijActivity.this.reloadData();
            }
        });
        this.actionImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SnijActivity.this.openSection();
            }
        });
        // The order matters: init sets section, which initRecycler passes to the adapter and
        // loadData uses to build the request.
        init();
        initRecycler();
        loadData();
        setLocalizedText();
    }

    @Override
    protected void onDestroy() {
        // This screen tags its reports with "2", where QkacActivity uses "1".
        EventReporter.reportRegistration(this.section.secname, this.section.name, "2", "1", "", "", "");
        super.onDestroy();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        // Resetting to page 1 rebuilds the divider layout from the response's first page.
        this.pageIndex = 1;
        loadData();
    }

    public void openSection() {
        EventReporter.reportRegistration(this.section.secname, this.section.name, "2", "2", "", "", "");
        UIHelper.resumePlayback(this, 102, 1);
    }

    public void reloadData() {
        this.pageIndex = 1;
        loadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        loadData();
    }
}
