/*
 * Shows a category screen with a collapsing header and one tab per configured sub-channel.
 * onCreate reads the category id, sub-category id, source name and source type from the launching
 * intent, which start or startWithExtras fill. It then binds the views and calls loadData. On
 * success, loadData hands the parsed tab configuration and movie list to setupPager. setupPager
 * builds one ChannelTabFragment2 per tab, selects the tab whose id matches the requested category,
 * and keeps the static currentTitle and currentId in step with the selected page so the more
 * button and page-change events can report them.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.data.bean.CategoryTabsBean;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.ui.adapter.FragmentTabAdapter;
import com.music.youngradiopro.ui.fragment.ChannelTabFragment2;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.UIHelper;

import analytics.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoryTabsActivity extends BaseActivity {
    TabLayout tabLayout;
    ViewPager viewPager;
    ImageView backgroundImage;
    ImageView backButton;
    ImageView moreButton;
    TextView titleText;
    AppBarLayout appBarLayout;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    String categoryId;
    String subCategoryId;
    String sourceName;
    String sourceType;
    FrameLayout loadingLayout;
    LinearLayout emptyLayout;
    Button retryButton;

    /**
     * Being static, these are shared by every instance of the activity. They are written by
     * setupPager and onPageSelected, read by the more button, and blanked by onDestroy of
     * whichever instance is destroyed.
     */
    public static String currentTitle;
    public static String currentId;

    /**
     * Returns the category id read from the intent in onCreate, or null if that extra was not
     * supplied.
     */
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are read before anything else because loadData, called at the end of
        // onCreate, sends categoryId and subCategoryId. The extra keys come from
        // ConfigHelper.getString, the same calls the start methods use.
        categoryId = getIntent().getStringExtra(ConfigHelper.getString("", ""));
        subCategoryId = getIntent().getStringExtra(ConfigHelper.getString("", ""));
        sourceName = getIntent().getStringExtra(ConfigHelper.getString("", ""));
        sourceType = getIntent().getStringExtra(ConfigHelper.getString("", ""));

        backgroundImage = findViewById(R.id.fl_aCA9);
        backButton = findViewById(R.id.iv_afH1);
        moreButton = findViewById(R.id.iv_adF3);
        titleText = findViewById(R.id.iv_ano3);
        tabLayout = findViewById(R.id.iv_ahz7);
        viewPager = findViewById(R.id.btn_akZ4);
        appBarLayout = findViewById(R.id.fl_aiH4);
        loadingLayout = findViewById(R.id.btn_aEu6);
        emptyLayout = findViewById(R.id.sa_aEY6);
        retryButton = findViewById(R.id.sa_aFs6);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the currently selected tab's id and title before the page is opened, so
                // the values are whatever the last tab selection stored.
                EventReporter.reportSevenFieldEvent("4", currentId, currentTitle, "", "", "", 1);
                UIHelper.openEucrPage(CategoryTabsActivity.this, 11);
            }
        });
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the whole request; it does not touch the visibility of any layout
                // before the request is sent.
                loadData();
            }
        });
        // loadData runs before onExtraSetup, so an overriding subclass sees bound views and a
        // request already issued.
        loadData();
        onExtraSetup();
    }

    /**
     * Hook for subclasses, empty here, called as the last step of onCreate.
     */
    protected void onExtraSetup() {
    }

    private void loadData() {
        ApiRequests.postWithFlagR0(categoryId, subCategoryId, true, new ApiCallback2() {
            @Override
            public void onFailure(int code, String errMsg) {
                // On failure the loading layout stays visible with the retry button shown, and the
                // empty layout is hidden.
                loadingLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                retryButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(int code, String data) {
                CategoryTabsBean bean = JsonUtils.fromJson(data, CategoryTabsBean.class);
                // The screen is only built when the parsed bean, its data and its conf are all
                // non-null. Otherwise nothing changes and the loading layout stays as it was.
                if (bean != null && bean.getData() != null && bean.getConf() != null) {
                    loadingLayout.setVisibility(View.GONE);
                    // The header background comes from bgcover, with a bundled drawable used as
                    // the placeholder.
                    ImageLoader.loadUrlAsBitmapSized(CategoryTabsActivity.this, backgroundImage, bean.getBgcover(), R.drawable.wellstts);
                    setupPager(bean.getConf(), bean.getData());
                }
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The fraction collapsed fades the header image out and the title in. For example,
                // with a scroll range of 300 and an offset of -150, the alpha is 0.5 and both
                // views are half transparent. At -300 the image is invisible and the title fully
                // shown.
                float alpha = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
                backgroundImage.setAlpha(1 - alpha);
                titleText.setAlpha(alpha);
            }
        });
    }

    private void setupPager(List<CategoryTabsBean.ConfBean> confBeans, ArrayList<MovieListBean.DataBeanX.DataBean.Movies20Bean> movies) {
        // Stays 0 when no tab id matches categoryId, so the first tab is selected.
        int defaultIndex = 0;
        if (confBeans != null && confBeans.size() > 0) {
            for (int i = 0; i < confBeans.size(); i++) {
                titles.add(confBeans.get(i).getTitle());
                // The tab matching the requested categoryId gets the preloaded movies and is selected
                if (TextUtils.equals(categoryId, confBeans.get(i).getId())) {
                    fragments.add(ChannelTabFragment2.newInstance(sourceName, confBeans.get(i).getTitle(), categoryId, subCategoryId, sourceType, true, movies, confBeans.get(i).getSub()));
                    defaultIndex = i;
                } else {
                    // Tabs other than the requested one get their own id, an empty sub-category id
                    // and no preloaded movies. The boolean argument is true only for index 0.
                    fragments.add(ChannelTabFragment2.newInstance(sourceName, confBeans.get(i).getTitle(), confBeans.get(i).getId(), "", sourceType, (i == 0), null, confBeans.get(i).getSub()));
                }
            }
        }

        // Titles and fragments line up by index because both lists are appended in the same loop
        // iteration.
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, titles);
        for (int i = 0; i < titles.size(); ++i) {
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
        }
        tabLayout.setupWithViewPager(viewPager);
        // Setting the limit to the tab count keeps every tab's fragment alive instead of letting
        // ViewPager recreate distant pages while swiping.
        viewPager.setOffscreenPageLimit(titles.size());
        viewPager.setAdapter(adapter);

        // Select the appropriate tab
        if (confBeans.size() > 0) {
            // The statics are set here for the initial tab because the page-change listener is
            // registered only after setCurrentItem, so the initial selection is neither stored by
            // it nor reported.
            currentTitle = confBeans.get(defaultIndex).getTitle();
            currentId = confBeans.get(defaultIndex).getId();
        }
        viewPager.setCurrentItem(defaultIndex);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    if (confBeans != null && confBeans.size() >= position) {
                        currentTitle = confBeans.get(position).getTitle();
                        currentId = confBeans.get(position).getId();
                        // Reports a tab switch with the tab's id and title plus the sid and title
                        // of its first sub entry. Any exception thrown here, such as one from a
                        // missing or empty sub list, is swallowed, so the page change itself still
                        // goes through.
                        EventReporter.reportSevenFieldEvent("1", currentId, currentTitle, confBeans.get(position).getSub().get(0).getSid(), confBeans.get(position).getSub().get(0).getTitle(), "", 1);
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Puts category, sub-category and source name. startWithExtras also puts a source type and
     * takes its arguments in a different order: sourceType first and sourceName last.
     */
    public static void start(Context context, String sourceName, String categoryId, String subCategoryId) {
        Intent intent = new Intent(context, CategoryTabsActivity.class);
        intent.putExtra(ConfigHelper.getString("", ""), categoryId);
        intent.putExtra(ConfigHelper.getString("", ""), subCategoryId);
        intent.putExtra(ConfigHelper.getString("", ""), sourceName);
        context.startActivity(intent);
    }

    public static void startWithExtras(Context context, String sourceType, String categoryId, String subCategoryId, String sourceName) {
        Intent intent = new Intent(context, CategoryTabsActivity.class);
        intent.putExtra(ConfigHelper.getString("", ""), categoryId);
        intent.putExtra(ConfigHelper.getString("", ""), subCategoryId);
        intent.putExtra(ConfigHelper.getString("", ""), sourceName);
        intent.putExtra(ConfigHelper.getString("", ""), sourceType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.unitthroughmonth;
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets to empty strings rather than null.
        currentTitle = "";
        currentId = "";
    }
}
