/*
 * Shows one section's entries as a three-column grid, loaded from the server page by page with
 * pull-to-refresh and load-more. The section is a Jj4qBean parsed from JSON in the intent extra.
 * Its open_mode_value and module_key select the request, and its playlist_key names the array read
 * from the response's "data" object. loadData requests the page at pageIndex, and parseItems
 * appends the results and advances pageIndex only when that page has entries. Refresh and retry
 * reset pageIndex to 1, so the next success replaces the list.
 */
package com.music.youngradiopro.mvc.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.JsonUtils;
import analytics.ToastUtils;

import com.music.youngradiopro.R;
import com.music.youngradiopro.mvc.adapter.MeetGridAdapter;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.helper.FileIntentHelper;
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

public class QkacActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Intent extra key under which callers pass the section as JSON.
     */
    public static String EXTRA_INFO = ConfigHelper.decryptAes("", "");
    /**
     * Backing list handed to MeetGridAdapter. parseItems changes it in place and then calls
     * notifyDataSetChanged.
     */
    private List<OssqBean> items = new ArrayList<>();
    private MeetGridAdapter adapter;
    /**
     * Next page to request, starting at 1. It advances only after a page that yields entries, so
     * an empty or failed page is requested again on the next load.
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
        this.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // The adapter receives this same items list and the section, so changes made in parseItems
        // show once it is notified.
        this.adapter = new MeetGridAdapter(this.context, this.items, this.section);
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
                QkacActivity.this.dismissLoadingDialog();
                finishRefreshDelayed();
                finishLoading(true);
                // A failure keeps any entries already shown. The retry button replaces the grid
                // only when nothing has been loaded yet.
                if (items.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    retryButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(int code, String resp) {
                QkacActivity.this.dismissLoadingDialog();
                finishRefreshDelayed();
                finishLoading(true);
                parseItems(resp);
            }
        });
    }

    /**
     * Builds one OssqBean per object in the section's array, using an empty string for any field
     * the object lacks. A JSONException clears the partial list, so a page that is not valid JSON,
     * has no "data" object or has no array under playlist_key counts as empty. Examples are a page
     * that is not valid JSON, one with no "data" object, or one with no array under playlist_key.
     */
    private void parseItems(String json) {
        List<OssqBean> list = new ArrayList<>();
        try {
            JSONArray array = new JSONObject(json).getJSONObject("data").getJSONArray(this.section.playlist_key);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                if (obj != null) {
                    OssqBean b = new OssqBean();
                    b.api_value = obj.optString(ConfigHelper.decryptAes("", ""), "");
                    b.cover = obj.optString(ConfigHelper.decryptAes("", ""), "");
                    b.module_key = obj.optString(ConfigHelper.decryptAes("", ""), "");
                    b.name = obj.optString(ConfigHelper.decryptAes("", ""), "");
                    b.playlist_key = obj.optString(ConfigHelper.decryptAes("", ""), "");
                    list.add(b);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            list.clear();
        }
        // An empty page leaves items and pageIndex unchanged. Only when nothing has ever loaded
        // does the retry button replace the grid.
        if (list.size() == 0) {
            if (this.items.size() == 0) {
                this.recyclerView.setVisibility(View.GONE);
                this.retryButton.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        this.recyclerView.setVisibility(View.VISIBLE);
        // Page 1 replaces the list, and later pages append. For example, after two pages of 20
        // entries pageIndex is 3 and items holds 40. A refresh sets pageIndex back to 1, and the
        // next success clears the list down to that page's entries.
        if (this.pageIndex == 1) {
            this.items.clear();
        }
        this.pageIndex++;
        this.items.addAll(list);
        this.adapter.notifyDataSetChanged();
        if (!this.statsReported) {
            this.statsReported = true;
            EventReporter.reportTextTriple(this.section.secname, this.section.name, "1");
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
        setContentView(R.layout.drumoperatetwc);
        this.actionImage = (ImageView) findViewById(R.id.rl_aiz0);
        this.recyclerView = (RecyclerView) findViewById(R.id.rl_aJG1);
        this.retryButton = (Button) findViewById(R.id.sa_aFs6);
        this.refreshLayout = (SmartRefreshLayout) findViewById(R.id.iv_afb7);
        this.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QkacActivity.this.reloadData();
            }
        });
        this.actionImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QkacActivity.this.openSection();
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
        // This screen tags its reports with "1", where SnijActivity uses "2".
        EventReporter.reportRegistration(this.section.secname, this.section.name, "1", "1", "", "", "");
        super.onDestroy();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        // Resetting to page 1 makes the response replace the current list instead of being
        // appended.
        this.pageIndex = 1;
        loadData();
    }

    public void openSection() {
        EventReporter.reportRegistration(this.section.secname, this.section.name, "1", "2", "", "", "");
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
