/*
 * Shows a promoted app page from a GuideBean passed in the intent: an icon, three texts, and a
 * horizontal carousel of cover images with a page indicator that follows the scroll position.
 * Tapping the third text or any banner reports an event with its own code, 1 or 2, and when link1
 * is non-empty builds a link with AppInfoHelper.buildDeviceParams and opens it. A handler runnable
 * reschedules itself every three seconds to advance the carousel by one position. It skips
 * advancing while a touch flag set by the RecyclerView's touch listener is true.
 */
package com.music.youngradiopro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.data.bean.GuideBean;
import com.music.youngradiopro.ui.adapter.InfiniteBannerAdapter;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.AppInfoHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.StoragePaths;
import com.music.youngradiopro.view.CarouselLayoutManager;
import com.music.youngradiopro.view.PageIndicatorView;

public class WsejActivity extends BaseActivity {

    RecyclerView recyclerView;
    IconImageView backButton;
    IconImageView coverIcon;
    TextView text1View;
    TextView text2View;
    TextView text3View;
    PageIndicatorView pageIndicator;
    /**
     * bindViews reads bgcovers and the texts without a null check, so the intent must carry a bean
     * with a non-null cover list.
     */
    private GuideBean bean;
    private InfiniteBannerAdapter adapter;
    private CarouselLayoutManager layoutManager;
    private String fromPage;
    /**
     * Starts as an empty string, but onCreate overwrites it with getStringExtra, which returns
     * null when the intent has no such extra.
     */
    private String channel = "";
    private String sessionId;
    /**
     * True from ACTION_DOWN or ACTION_MOVE until ACTION_UP; while true, each auto-scroll tick only
     * reschedules itself.
     */
    private boolean autoScrolling = false;

    @Override
    protected int getLayoutId() {
        return R.layout.muchautomatictody;
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    private void bindViews() {
         recyclerView = findViewById(R.id.fl_aJp1);
         backButton = findViewById(R.id.iv_afH1);
         coverIcon = findViewById(R.id.iv_adh6);
         text1View = findViewById(R.id.ll_anN3);
         text2View = findViewById(R.id.rl_abP4);
         text3View = findViewById(R.id.ll_aqP4);
         pageIndicator = findViewById(R.id.fl_aPM8);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        text3View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 1 marks a tap on this text; the banner listener below reports code 2 and
                // otherwise opens the same link.
                EventReporter.reportAdState(1, fromPage, sessionId, "");
                if (bean != null && !TextUtils.isEmpty(bean.link1)) {
                    // A missing cId is passed as an empty string rather than null.
                    String maliAdsSubId = TextUtils.isEmpty(bean.cId) ? "" : bean.cId;
                    String todayLinkMatching = AppInfoHelper.buildDeviceParams(bean.link1, bean.app_name,maliAdsSubId , "1", "", "", "","");
                    StoragePaths.openUrl(WsejActivity.this, todayLinkMatching);
                }
            }
        });
        // The indicator has one dot per cover, which is also the modulus used in onScrolled.
        pageIndicator.setDateSize(bean.bgcovers.size());
        text3View.setText(bean.text3);
        text1View.setText(bean.text1);
        text2View.setText(bean.text2);
        ImageLoader.loadUrl(this, coverIcon, bean.icon1, R.drawable.ideaincrementspll);
        adapter = new InfiniteBannerAdapter(this);
        adapter.setItems(bean.bgcovers);
        adapter.setClickListener(new InfiniteBannerAdapter.OnBannerClickListener() {
            @Override
            public void click() {
                EventReporter.reportAdState(2, fromPage, sessionId, "");
                if (bean != null && !TextUtils.isEmpty(bean.link1)) {
                    String maliAdsSubId = TextUtils.isEmpty(bean.cId) ? "" : bean.cId;
                    String todayLinkMatching = AppInfoHelper.buildDeviceParams(bean.link1, bean.app_name, maliAdsSubId, "1", "", "", "","");
                    StoragePaths.openUrl(WsejActivity.this, todayLinkMatching);
                }
            }
        });
        layoutManager = new CarouselLayoutManager(this, 0);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int position = layoutManager.findFirstVisibleItemPosition();
                // Maps the carousel's first visible position onto a dot index, e.g. position 7
                // with 3 covers selects dot 1; an empty cover list would make this modulus divide
                // by zero.
                pageIndicator.setSelectNum(position % bean.bgcovers.size());
            }
        });
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    autoScrolling = true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    autoScrolling = false;
                }
                // Returning false leaves the event to the RecyclerView, so manual dragging still
                // works while the flag is tracked.
                return false;
            }
        });
        // Started once here, after the layout manager and adapter are set, because each tick reads
        // layoutManager and scrolls recyclerView.
        startAutoScroll();
    }

    protected void bindData() {

    }

    /**
     * Puts three extras; the overload below also adds channel.
     */
    public static void launch(Context context, GuideBean bean, String fromPage, int index) {
        Intent intent = new Intent(context, WsejActivity.class);
        intent.putExtra(ConfigHelper.decryptAes("", ""), fromPage);
        intent.putExtra(ConfigHelper.decryptAes("", ""), bean);
        intent.putExtra(ConfigHelper.decryptAes("", ""), "" + index);
        context.startActivity(intent);
    }

    public static void launch(Context context, GuideBean bean, String fromPage, int index, String channel) {
        Intent intent = new Intent(context, WsejActivity.class);
        intent.putExtra(ConfigHelper.decryptAes("", ""), fromPage);
        intent.putExtra(ConfigHelper.decryptAes("", ""), bean);
        intent.putExtra(ConfigHelper.decryptAes("", ""), "" + index);
        intent.putExtra(ConfigHelper.decryptAes("", ""), channel);
        context.startActivity(intent);
    }

    // Advances the banner every 3 seconds unless the user is touching it.
    private void startAutoScroll() {
        // new Handler() binds to the calling thread's looper, here the main thread. The chain
        // keeps running while the user is touching and ends at the first tick that finds the
        // activity finishing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (autoScrolling) {
                    startAutoScroll();
                    return;
                }
                if (isFinishing()) return;
                int position = layoutManager.findFirstVisibleItemPosition();
                // Moves one item past the first visible one, so each tick advances the carousel by
                // one cover.
                recyclerView.smoothScrollToPosition(position + 1);
                startAutoScroll();
            }
        }, 3000);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromPage = getIntent().getStringExtra(ConfigHelper.decryptAes("", ""));
        channel = getIntent().getStringExtra(ConfigHelper.decryptAes("", ""));
        sessionId = getIntent().getStringExtra(ConfigHelper.decryptAes("", ""));
        bean = (GuideBean) getIntent().getSerializableExtra(ConfigHelper.decryptAes("", ""));
        // The impression is reported from the intent values before any views are bound.
        EventReporter.reportAdImpression(fromPage, sessionId, channel);
        bindViews();
        bindData();
    }

}
