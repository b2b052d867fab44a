/*
 * Shows a channel page as a row of tabs over a ViewPager. onCreate reads a category id and a page
 * title from the launching Intent, wires the back and retry buttons, and starts a request. A
 * successful reply is parsed into a ChannelPageBean whose conf list yields one ChannelTabFragment
 * per tab. The tab whose id is "100" receives the recommendation list and is selected first. The
 * public static currentTabTitle and currentTabId follow the selected tab: they are set when tabs
 * are built and on each page selection, and cleared in onDestroy.
 */
package com.music.youngradiopro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.data.bean.ChannelPageBean;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.ui.adapter.FragmentTabAdapter;
import com.music.youngradiopro.ui.dialogs.AppInfoBean;
import com.music.youngradiopro.ui.fragment.ChannelTabFragment;
import com.music.youngradiopro.util.ConfigHelper;

import analytics.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class ChannelTabsActivity extends BaseActivity {
    // Title and id of the tab currently shown
    public static String currentTabTitle;
    public static String currentTabId;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    String categoryId;

    TextView titleView;
    private List<String> tabTitles = new ArrayList();

    ImageView backButton;
    String pageTitle;

    FrameLayout loadingView;

    LinearLayout errorLayout;

    Button retryButton;

    TabLayout tabLayout;

    ViewPager viewPager;

    /**
     * Appends one title and one fragment per entry to the two field lists, so index n of each list
     * refers to the same tab. The starting index is that of the last entry with id "100", or 0 if
     * there is none or the list is empty. Example: ids ["5","100","7"] give index 1, so the second
     * page opens first and its title and id go into the static fields.
     */
    private void setupTabs(final List<ChannelPageBean.Data2> list, ArrayList<com.music.youngradiopro.data.bean.RecommendListBean.Data> arrayList, AppInfoBean appInfoBean) {
        int i = 0;
        if (list != null && list.size() > 0) {
            int i2 = 0;
            for (int i3 = 0; i3 < list.size(); i3++) {
                this.tabTitles.add(list.get(i3).getTitle());
                if (TextUtils.equals("100", list.get(i3).getId())) {
                    // The "100" tab passes "100" as both ids, a true flag and the recommendation
                    // list. Other tabs pass their own id, an empty string, a flag that is true
                    // only for index 0, and a null list.
                    this.fragments.add(ChannelTabFragment.newInstance(this.categoryId, list.get(i3).getTitle(), "100", "100", true, arrayList, list.get(i3).getG2(), appInfoBean));
                    i2 = i3;
                } else {
                    this.fragments.add(ChannelTabFragment.newInstance(this.categoryId, list.get(i3).getTitle(), list.get(i3).getId(), "", i3 == 0, null, list.get(i3).getG2(), appInfoBean));
                }
            }
            i = i2;
        }
        FragmentTabAdapter fragmentTabAdapter = new FragmentTabAdapter(getSupportFragmentManager(), this.fragments, this.tabTitles);
        for (int i4 = 0; i4 < this.tabTitles.size(); i4++) {
            this.tabLayout.addTab(this.tabLayout.newTab().setText(this.tabTitles.get(i4)));
        }
        this.tabLayout.setupWithViewPager(this.viewPager);
        // A limit equal to the tab count keeps every created fragment attached rather than letting
        // the pager destroy distant pages.
        this.viewPager.setOffscreenPageLimit(this.tabTitles.size());
        this.viewPager.setAdapter(fragmentTabAdapter);
        // With a null list the index stays 0 and the static fields keep their earlier values.
        if (list != null && i < list.size()) {
            currentTabTitle = list.get(i).getTitle();
            currentTabId = list.get(i).getId();
        }
        this.viewPager.setCurrentItem(i);
        // The listener is added after setCurrentItem, so the initial selection does not reach
        // onPageSelected; the lines above set the static fields for it instead.
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageScrolled(int i, float f, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                // Any exception from the lookup is swallowed, which leaves the previous title and
                // id in place.
                try {
                    if (list != null && list.size() >= i) {
                        ChannelTabsActivity.currentTabTitle = ((ChannelPageBean.Data2) list.get(i)).getTitle();
                        ChannelTabsActivity.currentTabId = ((ChannelPageBean.Data2) list.get(i)).getId();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Posts a request with fixed arguments "100", "100", 1 and 30. Tabs are built only when the
     * parsed bean and its data, conf and dl parts are all non-null.
     */
    private void fetchContent() {
        this.loadingView.setVisibility(View.VISIBLE);
        this.errorLayout.setVisibility(View.VISIBLE);
        com.music.youngradiopro.mvc.common.ApiRequests.postTwoStringsTwoInts("100", "100", 1, 30, new ApiCallback2() {
            @Override
            public void onFailure(int i, String str) {
                ChannelTabsActivity.this.loadingView.setVisibility(View.VISIBLE);
                ChannelTabsActivity.this.errorLayout.setVisibility(View.GONE);
                ChannelTabsActivity.this.retryButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(int i, String str) {
                ChannelTabsActivity.this.loadingView.setVisibility(View.GONE);
                ChannelPageBean bean = JsonUtils.fromJson(str, ChannelPageBean.class);
                // By this point the loading view is already hidden, so a partial reply leaves the
                // screen with no tabs and no retry prompt.
                if (bean == null || bean.getData() == null || bean.getConf() == null || bean.getDl() == null) {
                    return;
                }
                ChannelTabsActivity.this.setupTabs(bean.getConf(), bean.getData(), bean.getDl());
            }
        });
    }

    /**
     * onCreate reads both extras back with the same two decode calls in the same order: the first
     * value becomes categoryId and the second becomes pageTitle.
     */
    public static void start(Context context, String str, String str2) {
        Intent intent = new Intent(context, ChannelTabsActivity.class);
        intent.putExtra(ConfigHelper.decode("", ""), str);
        intent.putExtra(ConfigHelper.decode("", ""), str2);
        context.startActivity(intent);
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.deskmanifestffth;
    }

    protected void initData() {
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.categoryId = getIntent().getStringExtra(ConfigHelper.decode("", ""));
        this.pageTitle = getIntent().getStringExtra(ConfigHelper.decode("", ""));
        this.backButton = (ImageView) findViewById(R.id.iv_afH1);
        this.titleView = (TextView) findViewById(R.id.iv_ano3);
        this.tabLayout = (TabLayout) findViewById(R.id.iv_ahz7);
        this.viewPager = (ViewPager) findViewById(R.id.btn_akZ4);
        this.loadingView = (FrameLayout) findViewById(R.id.btn_aEu6);
        this.errorLayout = (LinearLayout) findViewById(R.id.sa_aEY6);
        this.retryButton = (Button) findViewById(R.id.sa_aFs6);
        this.titleView.setText(this.pageTitle);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChannelTabsActivity.this.onBackPressed();
            }
        });
        // Retry runs the whole request again.
        this.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChannelTabsActivity.this.fetchContent();
            }
        });
        fetchContent();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared fields are reset to empty strings rather than null.
        currentTabTitle = "";
        currentTabId = "";
    }
}
