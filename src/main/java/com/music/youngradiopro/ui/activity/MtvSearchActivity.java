/*
 * Lists every row returned by MtvDao.queryAll as a CategoryItem in a RecyclerView and narrows the
 * list by keyword. allItems keeps the full set, while filteredItems is the list the adapter was
 * built with; it is refilled in place and handed back through setTopics after each change.
 * onCreate binds the views, builds the adapter and attaches the listeners before loading data,
 * because loadItems and filter both call the adapter.
 */
package com.music.youngradiopro.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.data.bean.BannerBean;
import com.music.youngradiopro.data.bean.CategoryItem;
import com.music.youngradiopro.ui.adapter.TopicAdapter;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;

import app.database.MtvDao;

import java.util.ArrayList;
import java.util.List;

public class MtvSearchActivity extends BaseActivity {

    EditText searchInput;
    RecyclerView resultList;
    IconImageView searchButton;
    IconImageView backButton;
    TextView emptyView;

    @Override
    protected String getScreenName() {
        return "";
    }

    protected void onExtraInit() {
    }

    private TopicAdapter adapter;
    private List<CategoryItem> allItems = new ArrayList<>();
    private List<CategoryItem> filteredItems = new ArrayList<>();

    /**
     * Joins the title and the push body with a space, skipping whichever is null or empty. A row
     * with only the body "B" gives " B" with a leading space, and a row with neither falls back to
     * the decryptAes value.
     */
    private String buildSubtitle(BannerBean item) {
        StringBuilder sb = new StringBuilder();
        if (item.getMtv_title() != null && !item.getMtv_title().isEmpty()) {
            sb.append("").append(item.getMtv_title()).append("");
        }
        if (item.getPush_body() != null && !item.getPush_body().isEmpty()) {
            sb.append(" ");
            sb.append(item.getPush_body());
        }
        if (sb.length() == 0) {
            sb.append(ConfigHelper.decryptAes("", ""));
        }
        return sb.toString();
    }

    /**
     * Callers pass trimmed text, so a blank or whitespace-only query restores the whole list.
     * Matching is a case-sensitive substring test on the description, so "Rock" does not match
     * "rock". The empty view is not changed here, so a query with no matches shows an empty list
     * instead of emptyView.
     */
    private void filter(String keyword) {
        filteredItems.clear();
        if (TextUtils.isEmpty(keyword)) {
            filteredItems.addAll(allItems);
        } else {
            for (CategoryItem item : allItems) {
                if (item.getDescription().contains(keyword)) {
                    filteredItems.add(item);
                }
            }
        }
        adapter.setTopics(filteredItems);
    }

    private void setupRecycler() {
        resultList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TopicAdapter(filteredItems);
        resultList.setAdapter(adapter);
    }

    /**
     * Clears both lists first so that reloading does not duplicate rows. Every item gets the fixed
     * type 380 and its subtitle from buildSubtitle, and the empty view shows only whether the
     * database returned any rows.
     */
    private void loadItems() {
        allItems.clear();
        filteredItems.clear();
        List<BannerBean> bannerList = MtvDao.queryAll();
        for (BannerBean item : bannerList) {
            String subtitle = buildSubtitle(item);
            allItems.add(new CategoryItem(380, item.getCover_img(), subtitle,
                    item.getMtvid(), item.getMtv_type(), item.getSs_id(), item.getEps_id()));
        }
        emptyView.setText(ConfigHelper.decryptAes("", ""));
        if (allItems.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            resultList.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            resultList.setVisibility(View.VISIBLE);
        }
        filteredItems.addAll(allItems);
        adapter.setTopics(filteredItems);
    }

    private void bindListeners() {
        backButton.setOnClickListener(v -> onBackPressed());
        searchInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                String keyword = s.toString().trim();
                filter(keyword);
            }
        });
        // The search button runs the same filter that the text watcher already applies on each
        // edit.
        searchButton.setOnClickListener(v -> filter(searchInput.getText().toString().trim()));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchInput = (EditText) findViewById(R.id.ll_akO5);
        resultList = (RecyclerView) findViewById(R.id.sp_aAI8);
        searchButton = (IconImageView) findViewById(R.id.sa_acj9);
        backButton = (IconImageView) findViewById(R.id.iv_afH1);
        emptyView = (TextView) findViewById(R.id.fl_aQG8);
        // setupRecycler has to come before loadItems, which calls adapter.setTopics and needs the
        // adapter to exist.
        setupRecycler();
        bindListeners();
        loadItems();
        onExtraInit();
        EventReporter.reportSimpleEvent2();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.partuselesswrt;
    }
}
