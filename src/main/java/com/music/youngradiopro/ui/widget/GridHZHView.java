/*
 * Renders a tabbed module of up to four sections. Section one is a horizontal snapping list whose
 * fully visible item is passed to a playback controller. Sections two to four are auto-scrolling
 * pagers with dot indicators. bindData runs once, keeps the sections with non-empty lists, builds
 * one tab per order slot and wires each section's widget. Selecting a tab matches its 1-based
 * position against each section's order string, shows only that section's widget, refills the
 * shared header and tags the action label with an index from 0 to 3. Clicks on the action bar or
 * the label dispatch on that tag.
 */
package com.music.youngradiopro.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.data.bean.ChannelListBean;
import com.music.youngradiopro.data.bean.MovieListBean;
import com.music.youngradiopro.data.bean.CwlwBean;
import com.music.youngradiopro.data.bean.GridModuleBean;
import com.music.youngradiopro.data.bean.GridSectionBean;
import com.music.youngradiopro.data.bean.ContentDetailBean;
import com.music.youngradiopro.data.bean.GuideBean;
import com.music.youngradiopro.ui.adapter.ChannelListAdapter;
import com.music.youngradiopro.ui.adapter.SongGridAdapter2;
import com.music.youngradiopro.ui.adapter.TabAdapter;
import com.music.youngradiopro.util.AppPromoUtils;
import com.music.youngradiopro.util.AudioPlaybackController;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.DownloadLogger;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.view.AutoScrollBannerView2;
import com.music.youngradiopro.view.Indicator;
import com.music.youngradiopro.view.PageSnapHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义gridhzh 模块view
 */
public class GridHZHView extends FrameLayout {


    private TextView titleText;
    private RecyclerView tabRecycler;
    /**
     * actionBar and actionLabel share one click dispatch keyed on actionLabel's tag.
     */
    private LinearLayout actionBar;
    private IconImageView imageView;
    private TextView descriptionText;
    private TextView subtitleText;
    private TextView actionLabel;
    /**
     * Visible only for section one; sections two to four use the three pagers below, each paired
     * with its indicator.
     */
    private RecyclerView contentRecycler;
    private AutoScrollBannerView2 banner2Pager;
    private AutoScrollBannerView2 banner3Pager;
    private AutoScrollBannerView2 banner4Pager;
    private Indicator indicator2;
    private Indicator indicator3;
    private Indicator indicator4;

    private TabAdapter tabAdapter;
    private ChannelListAdapter contentAdapter;
    /**
     * These four fields are also the bind-once guard: bindData proceeds only while all of them are
     * null. Section one keeps its items in data, the others in list.
     */
    private ContentDetailBean firstSection;
    private GridSectionBean secondSection;
    private GridSectionBean thirdSection;
    private GridSectionBean fourthSection;

    /**
     * 0-based tab position last chosen; updateTabContent works with this value plus one.
     */
    private int selectedTab = 0;

    /**
     * Set by bindData and sent with every reportPosition log.
     */
    private String pageKey;

    /**
     * Created only for a BaseActivity context and tied to that activity's lifecycle; it receives
     * the item that becomes fully visible in contentRecycler.
     */
    private AudioPlaybackController exposureTracker;
    /**
     * Read in initViews before setupContentList, which derives the list's left margin from it.
     */
    private int screenWidth;


    /**
     * Runs for tag 3. It acts only when banner4Pager holds a SongGridAdapter2, which setupBanner4
     * installs, and hands that adapter the value 2 with section four's list and bean.
     */
    private void refreshBanner4() {
        AutoScrollBannerView2 vp = banner4Pager;
        RecyclerView.Adapter adapter = vp.getAdapter();
        if (null != adapter) {
            if (adapter instanceof SongGridAdapter2) {
                ((SongGridAdapter2) adapter).onFirstItemClick(2, fourthSection.list, fourthSection);
            }
        }
    }


    /**
     * pos is the 1-based section slot, the clicked tag plus one, logged together with the pageKey
     * from bindData.
     */
    private void reportPosition(int pos) {
        int order = pos;
        DownloadLogger.reportTextAndInt(pageKey, order);
    }


    /**
     * Runs for tag 2. Unlike the other two banners, it calls onItemSelected, passing 3 with
     * section three's list and bean.
     */
    private void refreshBanner3() {
        AutoScrollBannerView2 vp = banner3Pager;
        RecyclerView.Adapter adapter = vp.getAdapter();
        if (null != adapter) {
            if (adapter instanceof SongGridAdapter2) {
                ((SongGridAdapter2) adapter).onItemSelected(3, thirdSection.list, thirdSection);
            }
        }
    }


    /**
     * Runs for tag 1 against the SongGridAdapter2 that setupBanner2 installs on banner2Pager.
     */
    private void refreshBanner2() {
        AutoScrollBannerView2 vp = banner2Pager;
        RecyclerView.Adapter adapter = vp.getAdapter();
        if (null != adapter) {
            if (adapter instanceof SongGridAdapter2) {
                ((SongGridAdapter2) adapter).onFirstItemClick(2, secondSection.list, secondSection);
            }
        }

    }

    /**
     * Called from bindData only when section three has a non-empty list. It sizes indicator3 by
     * pageCount, installs a SongGridAdapter2 built with 3 and the section bean, and keeps the
     * selected dot in step with the pager's page.
     */
    private void setupBanner3(Context context) {

        int pageCount = pageCount(thirdSection.list);

        indicator3.setDots(pageCount, R.drawable.facesupportslct, R.drawable.thenclassifyschm);


        int layoutResId = 3;
        List<CwlwBean> items = thirdSection.list;

        SongGridAdapter2 songGridAdapter2 = new SongGridAdapter2(context, layoutResId, items, thirdSection);
        banner3Pager.setAdapter(songGridAdapter2);
        banner3Pager.setScrollItemLister(new AutoScrollBannerView2.OnScrollItemLister() {
            @Override
            public void onPageSelected(int position) {

                indicator3.selectDot(position);

            }
        });


    }



    /**
     * Same wiring as setupBanner3, for section four with the value 4 and indicator4.
     */
    private void setupBanner4(Context context) {

        int pageCount = pageCount(fourthSection.list);

        indicator4.setDots(pageCount, R.drawable.facesupportslct, R.drawable.thenclassifyschm);


        int layoutResId = 4;
        List<CwlwBean> items = fourthSection.list;

        SongGridAdapter2 songGridAdapter2 = new SongGridAdapter2(context, layoutResId, items, fourthSection);
        banner4Pager.setAdapter(songGridAdapter2);
        banner4Pager.setScrollItemLister(new AutoScrollBannerView2.OnScrollItemLister() {
            @Override
            public void onPageSelected(int position) {

                indicator4.selectDot(position);

            }
        });


    }


    /**
     * Returns the highest parsed order among the non-null sections, which becomes the tab count.
     * For example, orders "1" and "3" give 3, and no sections give 0. A non-numeric order throws
     * NumberFormatException, which bindData does not catch.
     */
    private int getPosTotal() {
        int count = 0;


        if (firstSection != null) {
            count = Math.max(Integer.parseInt(firstSection.order), count);
        }

        if (secondSection != null) {
            count = Math.max(Integer.parseInt(secondSection.order), count);
        }

        if (thirdSection != null) {
            count = Math.max(Integer.parseInt(thirdSection.order), count);
        }

        if (fourthSection != null) {
            count = Math.max(Integer.parseInt(fourthSection.order), count);
        }

        return count;
    }


    /**
     * Runs for tag 0, which updateTabContent sets only when firstSection is non-null. It copies
     * the section's text, link and button fields into a new GuideBean with guide_type 1 and passes
     * it to AppPromoUtils.showDialog.
     */
    private void openFirstSectionDetail() {

        GuideBean bean =  new GuideBean();

        bean.bgcovers = firstSection.bgcovers;
        bean.icon1 = firstSection.icon1;
        bean.link1 = firstSection.link1;
        bean.text1 = firstSection.text1;
        bean.text2 = firstSection.text2;
        bean.text3 = firstSection.text3;
        bean.text4 = firstSection.text4;
        bean.app_name = firstSection.app_name;
        bean.guide_type = 1;
        bean.desc = firstSection.desc;
        bean.text12 = firstSection.text12;
        bean.text6 = firstSection.text6;
        bean.bttext1 = firstSection.bttext1;
        bean.text7 = firstSection.text7;
        bean.text8 = firstSection.text8;
        bean.k5 = firstSection.k5;
        bean.k3 = firstSection.k3;
        bean.text9 = firstSection.text9;
        bean.text10 = firstSection.text10;
        bean.text11 = firstSection.text11;
        bean.bttext2 = firstSection.bttext2;
        bean.k4 = firstSection.k4;
        bean.bttext3 = firstSection.bttext3;
        bean.k6 = firstSection.k6;
        bean.btt4 = firstSection.btt4;
        bean.d1 = firstSection.d1;
        bean.text17 = firstSection.text17;
        bean.text18 = firstSection.text18;
        bean.text19 = firstSection.text19;
        bean.text20 = firstSection.text20;
        bean.text21 = firstSection.text21;
        bean.text22 = firstSection.text22;
        bean.text23 = firstSection.text23;
        bean.text24 = firstSection.text24;
        bean.text25 = firstSection.text25;
        bean.tglink = firstSection.tglink;
        bean.h_event = firstSection.h_event;
        bean.ctxt = firstSection.ctxt;
        bean.wgif = firstSection.wgif;
        bean.ibtn = firstSection.ibtn;
        bean.cbtn = firstSection.cbtn;
        bean.icon2 = firstSection.icon2;
        bean.k9 = firstSection.k9;
        bean.ibtn1 = firstSection.ibtn1;
        bean.cbtn1 = firstSection.cbtn1;
        bean.ztext = firstSection.ztext;

        AppPromoUtils.showDialog(getContext(), bean);

    }

    /**
     * Gives one indicator dot per three items, rounded down: 7 items give 2 dots and 2 items give
     * 0; a null list also gives 0.
     */
    private int pageCount(List<CwlwBean> list) {

        if (list == null) {
            return 0;
        }

        return list.size() / 3;

    }


    /**
     * Every constructor goes through initViews, so the children are inflated and wired however the
     * view is created.
     */
    public GridHZHView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public GridHZHView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public GridHZHView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }


    /**
     * Wires section one's list: playback controller, click logging, left margin, page snapping and
     * detach resets. exposureTracker is used without a null check at setRecyclerView, and the
     * adapter casts the context to Activity, so the context must be a BaseActivity.
     */
    private void setupContentList(Context context) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        contentRecycler.setLayoutManager(layoutManager);


        if (context instanceof BaseActivity) {

            exposureTracker =  new AudioPlaybackController(context, ((BaseActivity)context).getLifecycle());

        }

        exposureTracker.setRecyclerView(this.contentRecycler);

        contentAdapter = new ChannelListAdapter((Activity) context, exposureTracker);
        contentAdapter.setListener(new ChannelListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MovieListBean.DataBeanX.DataBean item) {

                // The key comes from comparing the item's olpc against decrypted constants,
                // falling back to an empty string. The click is then logged with the item's fields
                // and firstSection's identifiers.
                String visualKey = TextUtils.equals(item.getOlpc(), ConstantStrings.decryptAes("", "")) ? ConstantStrings.decryptAes("", "") : TextUtils.equals(item.getOlpc(), ConstantStrings.decryptAes("", "")) ? ConstantStrings.decryptAes("", "") : "";

                DownloadLogger.reportCustom("", "6", item.getId(), item.getTitle(), "33", firstSection.secname, firstSection.mlist_id, firstSection.secdisplayname, item.getType(), visualKey);
            }
        });
        contentRecycler.setAdapter(contentAdapter);


        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentRecycler.getLayoutParams();
        // Integer division runs first: a width of 1080 gives 1080 / 1000 * 10 = 10, a width of 720
        // gives 0, and a width of 2400 gives 20.
        layoutParams.setMargins(screenWidth / 1000 * 10, 0, 0, 0);
        contentRecycler.setLayoutParams(layoutParams);

        contentRecycler.setLayoutManager(layoutManager);
        contentRecycler.setAdapter(contentAdapter);

        // Any exception while attaching the snap helper is swallowed, and the list then scrolls
        // without page callbacks.
        try {

            PageSnapHelper pageSnapHelper = new PageSnapHelper();
            pageSnapHelper.attachToRecyclerView(contentRecycler);
            // The page callback is posted so that the layout manager reports positions after the
            // snapped layout has settled.
            pageSnapHelper.setPageListener(() -> contentRecycler.post(() -> {

                int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                // -1 means no item is fully visible. lastExposedPosition starts at 0, matching the
                // playItem(0, ...) in bindData, so settling first on item 0 does not play it a
                // second time.
                if (firstCompletelyVisibleItemPosition != -1 && firstCompletelyVisibleItemPosition != lastExposedPosition) {

                    // The size check keeps the position within the adapter's current items before
                    // get is called.
                    if (contentAdapter != null && contentAdapter.getItems() != null && contentAdapter.getItems().size() > firstCompletelyVisibleItemPosition) {

                        if (exposureTracker != null) {
                            exposureTracker.playItem(firstCompletelyVisibleItemPosition, contentAdapter.getItems().get(firstCompletelyVisibleItemPosition));
                            lastExposedPosition = firstCompletelyVisibleItemPosition;
                        }
                    }
                }

            }));
        } catch (Exception e) {

            System.out.println();
        }


        contentRecycler.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // getChildAdapterPosition gives RecyclerView.NO_POSITION (-1) for a view that is
                // no longer bound, and that value is passed on unchanged.
                int itemView = contentRecycler.getChildAdapterPosition(view);
                if (exposureTracker != null) {
                    exposureTracker.resetItemView(itemView, view);
                }
            }
        });


    }


    /**
     * Same wiring as setupBanner3, for section two with the value 2 and indicator2.
     */
    private void setupBanner2(Context context) {
        int pageCount = pageCount(secondSection.list);

        indicator2.setDots(pageCount, R.drawable.facesupportslct, R.drawable.thenclassifyschm);


        int layoutResId = 2;
        List<CwlwBean> items = secondSection.list;

        SongGridAdapter2 songGridAdapter2 = new SongGridAdapter2(context, layoutResId, items, secondSection);
        banner2Pager.setAdapter(songGridAdapter2);
        banner2Pager.setScrollItemLister(new AutoScrollBannerView2.OnScrollItemLister() {
            @Override
            public void onPageSelected(int position) {

                indicator2.selectDot(position);

            }
        });

    }


    /**
     * Adapter position last passed to playItem by the snap callback.
     */
    private int lastExposedPosition = 0;

    private void initViews(Context context) {

        // The inflated children attach to this FrameLayout, so the findViewById calls below search
        // them.
        LayoutInflater.from(context).inflate(R.layout.viceexcludeformt, this, true);

        // Must come before setupContentList, which reads it for the list's margin.
        screenWidth = DeviceInfo3.getScreenWidth(context);


        titleText = findViewById(R.id.ll_aAh0);
        tabRecycler = findViewById(R.id.iv_abz4);
        actionBar = findViewById(R.id.sa_aap0);
        imageView = findViewById(R.id.iv_abh7);
        descriptionText = findViewById(R.id.rv_aBP9);
        subtitleText = findViewById(R.id.fl_aBD7);
        actionLabel = findViewById(R.id.ll_aBT4);
        contentRecycler = findViewById(R.id.ll_aBg2);
        banner2Pager = findViewById(R.id.iv_aAm5);
        banner3Pager = findViewById(R.id.sp_aAN4);
        banner4Pager = findViewById(R.id.sa_aAl3);
        indicator2 = findViewById(R.id.ll_aOk9);
        indicator3 = findViewById(R.id.rl_aBy8);
        indicator4 = findViewById(R.id.rv_aag1);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        tabRecycler.setLayoutManager(layoutManager);
        tabAdapter = new TabAdapter();
        tabRecycler.setAdapter(tabAdapter);

        // Tab positions are 0-based; selectTab converts them to section orders.
        tabAdapter.setOnTabSelectListener(position -> selectTab(position));

        setupContentList(context);

        // Reads the Integer from 0 to 3 that updateTabContent stored for the visible section. The
        // cast unboxes it, so a section must have been shown before any click.
        actionBar.setOnClickListener(v -> {


            int tagValue = (int) actionLabel.getTag();
            if (tagValue == 0) {
                openFirstSectionDetail();
                reportPosition(1);
            }
            if (tagValue == 1) {
                refreshBanner2();
                reportPosition(2);
            }
            if (tagValue == 2) {

                refreshBanner3();
                reportPosition(3);
            }
            if (tagValue == 3) {
                refreshBanner4();
                reportPosition(4);
            }


        });

        // Same dispatch as the action bar, so tapping either one runs the section's action and
        // logs position tag + 1.
        actionLabel.setOnClickListener(v -> {


            int tagValue = (int) actionLabel.getTag();
            if (tagValue == 0) {
                openFirstSectionDetail();
                reportPosition(1);
            }
            if (tagValue == 1) {
                refreshBanner2();
                reportPosition(2);
            }
            if (tagValue == 2) {

                refreshBanner3();
                reportPosition(3);
            }
            if (tagValue == 3) {
                refreshBanner4();
                reportPosition(4);
            }


        });


    }

    /**
     * Passing index + 1 lets updateTabContent compare against the 1-based order strings; for
     * example, tab 0 shows the section whose order is "1".
     */
    private void selectTab(int index) {
        selectedTab = index;
        tabAdapter.setSelectedIndex(index);


        updateTabContent((index + 1));
    }


    /**
     * Each block tests its own section without else, so if two sections share an order, the later
     * block's visibility and header win; if none matches, nothing changes. Any exception is
     * swallowed, leaving whatever updates ran before it.
     */
    private void updateTabContent(int index) {
        try {
            if (firstSection != null && TextUtils.equals((index) + "", firstSection.order)) {

                contentRecycler.setVisibility(VISIBLE);
                banner2Pager.setVisibility(GONE);
                // Hidden pagers are stopped, so only the visible one auto-scrolls.
                banner2Pager.stopAutoScroll();
                banner3Pager.setVisibility(GONE);
                banner3Pager.stopAutoScroll();
                banner4Pager.setVisibility(GONE);
                banner4Pager.stopAutoScroll();
                indicator2.setVisibility(GONE);
                indicator3.setVisibility(GONE);
                indicator4.setVisibility(GONE);


                // Null or empty header fields become "" before they reach the views.
                String singleUrl = TextUtils.isEmpty(firstSection.l) ? "" : firstSection.l;
                ImageLoader.loadUrl(getContext(), imageView, singleUrl, R.drawable.slowautomaticrng);


                String single = TextUtils.isEmpty(firstSection.n) ? "" : firstSection.n;
                descriptionText.setText(single);

                String single4 = TextUtils.isEmpty(firstSection.t) ? "" : firstSection.t;
                subtitleText.setText(single4);


                String single1 = TextUtils.isEmpty(firstSection.ibtn2) ? "" : firstSection.ibtn2;
                actionLabel.setText(single1);
                // Tag 0 selects openFirstSectionDetail in the click dispatch; the other blocks set
                // 1 to 3.
                actionLabel.setTag(0);

            }
            if (secondSection != null && TextUtils.equals((index) + "", secondSection.order)) {

                contentRecycler.setVisibility(GONE);
                // Sections two to four hide the list, so the controller's current item is reset
                // before their pager takes over.
                exposureTracker.resetCurrentItem();
                banner2Pager.setVisibility(VISIBLE);
                banner2Pager.startAutoScroll();
                banner3Pager.setVisibility(GONE);
                banner3Pager.stopAutoScroll();
                banner4Pager.setVisibility(GONE);
                banner4Pager.stopAutoScroll();
                indicator2.setVisibility(VISIBLE);
                indicator3.setVisibility(GONE);
                indicator4.setVisibility(GONE);

                String singleUrl = TextUtils.isEmpty(secondSection.l) ? "" : secondSection.l;
                ImageLoader.loadUrl(getContext(), imageView, singleUrl, R.drawable.slowautomaticrng);

                String single = TextUtils.isEmpty(secondSection.n) ? "" : secondSection.n;
                descriptionText.setText(single);

                String single4 = TextUtils.isEmpty(secondSection.t) ? "" : secondSection.t;
                subtitleText.setText(single4);


                String single1 = TextUtils.isEmpty(secondSection.ibtn2) ? "" : secondSection.ibtn2;
                actionLabel.setText(single1);
                actionLabel.setTag(1);

            }
            if (thirdSection != null && TextUtils.equals((index) + "", thirdSection.order)) {
                contentRecycler.setVisibility(GONE);
                exposureTracker.resetCurrentItem();
                banner2Pager.setVisibility(GONE);
                banner2Pager.stopAutoScroll();

                banner3Pager.setVisibility(VISIBLE);
                banner3Pager.startAutoScroll();
                banner4Pager.setVisibility(GONE);
                banner4Pager.stopAutoScroll();

                indicator2.setVisibility(GONE);
                indicator3.setVisibility(VISIBLE);
                indicator4.setVisibility(GONE);


                String singleUrl = TextUtils.isEmpty(thirdSection.l) ? "" : thirdSection.l;
                ImageLoader.loadUrl(getContext(), imageView, singleUrl, R.drawable.slowautomaticrng);

                String single = TextUtils.isEmpty(thirdSection.n) ? "" : thirdSection.n;
                descriptionText.setText(single);

                String single4 = TextUtils.isEmpty(thirdSection.t) ? "" : thirdSection.t;
                subtitleText.setText(single4);

                String single1 = TextUtils.isEmpty(thirdSection.ibtn2) ? "" : thirdSection.ibtn2;
                actionLabel.setText(single1);
                actionLabel.setTag(2);


            }

            if (fourthSection != null && TextUtils.equals((index) + "", fourthSection.order)) {
                contentRecycler.setVisibility(GONE);
                exposureTracker.resetCurrentItem();
                banner2Pager.setVisibility(GONE);
                banner2Pager.stopAutoScroll();

                banner3Pager.setVisibility(GONE);
                banner3Pager.stopAutoScroll();

                banner4Pager.setVisibility(VISIBLE);
                banner4Pager.startAutoScroll();

                indicator2.setVisibility(GONE);
                indicator3.setVisibility(GONE);
                indicator4.setVisibility(VISIBLE);


                String singleUrl = TextUtils.isEmpty(fourthSection.l) ? "" : fourthSection.l;
                ImageLoader.loadUrl(getContext(), imageView, singleUrl, R.drawable.slowautomaticrng);

                String single = TextUtils.isEmpty(fourthSection.n) ? "" : fourthSection.n;
                descriptionText.setText(single);

                String single4 = TextUtils.isEmpty(fourthSection.t) ? "" : fourthSection.t;
                subtitleText.setText(single4);

                String single1 = TextUtils.isEmpty(fourthSection.ibtn2) ? "" : fourthSection.ibtn2;
                actionLabel.setText(single1);
                actionLabel.setTag(3);


            }

        } catch (Exception e) {

        }

    }

    public void setTitle(String title) {
        titleText.setText(title);
    }


    //列表数据
    public void bindData(GridModuleBean info, String pageKey) {

        // Binds only once: after any section is kept, later calls are ignored. If info is null or
        // every list is empty, all four stay null and a later call can bind again. Each call that
        // passes this check logs pageKey.
        if (firstSection == null && secondSection == null && thirdSection == null && fourthSection == null) {
            DownloadLogger.reportTextEvent(pageKey);

            this.pageKey = pageKey;

            if (info != null) {

                setTitle(info.gTitle);


                // A section whose list is null or empty becomes null and gets no tab text and no
                // widget.
                firstSection = info.info1 != null && info.info1.data != null && !info.info1.data.isEmpty() ? info.info1 : null;
                secondSection = info.info2 != null && info.info2.list != null && !info.info2.list.isEmpty() ? info.info2 : null;
                thirdSection = info.info3 != null && info.info3.list != null && !info.info3.list.isEmpty() ? info.info3 : null;
                fourthSection = info.info4 != null && info.info4.list != null && !info.info4.list.isEmpty() ? info.info4 : null;

                List<String> tabs = new ArrayList<>();

                // Orders must be positive integer strings no greater than this total. For example,
                // orders "1", "2" and "4" yield four tabs, with slot 3 left as "". An order of "0"
                // would make tabs.set use index -1 and throw.
                int tabSize = getPosTotal();

                for (int i = 0; i < tabSize; i++) {

                    tabs.add("");

                }


                if (firstSection != null) {

                    // Set on the bean itself, so openFirstSectionDetail later copies "1" into the
                    // guide's k6.
                    firstSection.k6 = "1";
                    tabs.set(Integer.parseInt(firstSection.order) - 1, firstSection.tabN);
                    contentAdapter.setData(firstSection.data, firstSection);
                    contentAdapter.notifyDataSetChanged();

                    if (exposureTracker != null) {
                        if (contentAdapter.getItems() != null && contentAdapter.getItems().size() > 0) {


                            // A non-empty d1 is parsed as a long for setDelayMillis; a non-numeric
                            // value throws out of bindData.
                            if (!TextUtils.isEmpty(firstSection.d1)) {

                                exposureTracker.setDelayMillis(Long.parseLong(firstSection.d1));
                            }

                            // Item 0 is played directly, since no snap event fires for the initial
                            // position.
                            exposureTracker.playItem(0, contentAdapter.getItems().get(0));

                        }
                    }

                }
                if (secondSection != null) {
                    tabs.set(Integer.parseInt(secondSection.order) - 1, secondSection.tabN);
                    setupBanner2(getContext());
                }
                if (thirdSection != null) {
                    tabs.set(Integer.parseInt(thirdSection.order) - 1, thirdSection.tabN);

                    setupBanner3(getContext());
                }
                if (fourthSection != null) {
                    tabs.set(Integer.parseInt(fourthSection.order) - 1, fourthSection.tabN);

                    setupBanner4(getContext());
                }


                tabAdapter.setTabs(tabs);


                // Shows the section whose order is "1". If no section has that order, no block in
                // updateTabContent matches and no action tag is set.
                selectTab(0);
            }


        }


    }
}
