/*
 * Shows three horizontal card lists of played items. mainList holds recent items from
 * MovieDownloadManager2. MovieDownloadManager history is split into videoList (videofrom == 3) and
 * otherList. Each section has its own clear button and is hidden when its list is empty. onCreate
 * runs initViews, which binds the adapters to the three lists and starts loadDownloads on a
 * background thread. The reloaded lists, sorted by save date, are shown on the UI thread through
 * updateViews. Clearing a section or deleting one card removes records from a manager, updates the
 * in-memory list and calls updateViews again. onResume also shows or hides a brand ad frame
 * depending on login state.
 */
package com.music.youngradiopro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.ThreadUtils;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.data.bean.RecentPlayBean;
import com.music.youngradiopro.data.bean.ActionItemBean;
import com.music.youngradiopro.data.bean.HistoryBean;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager2;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.ui.adapter.GridCardAdapter;
import com.music.youngradiopro.ui.dialogs.ActionDialog;
import com.music.youngradiopro.ui.dialogs.ConfirmDialog7;
import com.music.youngradiopro.util.BeanConvertUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class Uzz7Activity extends BaseActivity implements GridCardAdapter.OnCardClickListener {
    RecyclerView mainRecycler;
    RecyclerView otherRecycler;
    RecyclerView videoRecycler;
    TextView mainLabel;
    TextView videoClearButton;
    RelativeLayout mainContainer;
    private GridCardAdapter mainAdapter;
    private GridCardAdapter otherAdapter;
    private GridCardAdapter videoAdapter;
    /**
     * These three lists are the same instances handed to the adapters through setItems.
     * loadDownloads refills them off the main thread, and updateViews then republishes them on the
     * UI thread.
     */
    private List<RecentPlayBean> mainList = new ArrayList<>();
    private ArrayList<RecentPlayBean> otherList = new ArrayList<>();
    private ArrayList<RecentPlayBean> videoList = new ArrayList<>();
    /**
     * cate 0, 1 and 2 pick the config string placed into the confirm message; any other value
     * leaves it empty. Only a positive answer deletes anything.
     */
    private void showClearDialog(final int cate) {
        String type = "";
        switch (cate) {
            case 0:
                type = ConfigHelper.getInstance().getConfigValue(124);
                break;
            case 1:
                type = ConfigHelper.getInstance().getConfigValue(187);
                break;
            case 2:
                type = ConfigHelper.getInstance().getConfigValue(802);
                break;
        }
        String content = FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(711), type);
        ConfirmDialog7 dialog = new ConfirmDialog7(this, "", content, ConfigHelper.getInstance().getConfigValue(707));
        dialog.show();
        dialog.setListener(new ConfirmDialog7.ConfirmListener() {
            @Override
            public void onPositive() {
                // A non-empty list is deleted from its manager as a whole, then cleared locally.
                // updateViews runs even when nothing was deleted, so the section still hides
                // correctly.
                if (cate == 0) {
                    if (mainList.size() > 0) {
                        MovieDownloadManager2.getInstance().deleteRecentItems(mainList, true);
                        mainList.clear();
                    }
                } else if (cate == 1) {
                    if (otherList.size() > 0) {
                        MovieDownloadManager.getInstance().deleteHistory(BeanConvertUtils.toHistoryRecordList(otherList), true);
                        otherList.clear();
                    }
                } else if (cate == 2) {
                    if (videoList.size() > 0) {
                        MovieDownloadManager.getInstance().deleteHistory(BeanConvertUtils.toHistoryRecordList(videoList), true);
                        videoList.clear();
                    }
                }
                updateViews();
            }
            @Override
            public void onNegative() {
            }
        });
    }
    /**
     * Runs on a ThreadUtils background task so the manager reads stay off the main thread; only
     * the final updateViews is posted to the UI thread.
     */
    private void loadDownloads() {
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                ArrayList<RecentPlayBean> recentItems = MovieDownloadManager2.getInstance().getRecentItems();
                // If a manager returns null, the matching lists keep their old contents instead of
                // being emptied.
                if (recentItems != null) {
                    BeanConvertUtils.sortPlayRecordsBySaveDate(recentItems);
                    mainList.clear();
                    mainList.addAll(recentItems);
                }
                ArrayList<RecentPlayBean> allHistory = BeanConvertUtils.toPlayRecordList(MovieDownloadManager.getInstance().getAllHistory());
                if (allHistory != null) {
                    // Sorting happens before the split, and the split keeps that order. For
                    // example, five history records, two with videofrom 3, give a videoList of 2
                    // and an otherList of 3, both still in save-date order.
                    BeanConvertUtils.sortPlayRecordsBySaveDate(allHistory);
                    otherList.clear();
                    videoList.clear();
                    for (RecentPlayBean item : allHistory) {
                        if (item.videofrom == 3) {
                            videoList.add(item);
                        } else {
                            otherList.add(item);
                        }
                    }
                }
                // updateViews touches views, so it is posted back to the UI thread.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateViews();
                    }
                });
            }
        });
    }
    /**
     * Each section follows the same rule. A non-empty list makes its container visible, is reset
     * into its adapter and triggers a full refresh. An empty list only hides the container; the
     * adapter is not refreshed because nothing is visible.
     */
    private void updateViews() {
        if (mainList.size() > 0) {
            mainContainer.setVisibility(View.VISIBLE);
            mainAdapter.setItems(mainList);
            mainAdapter.notifyDataSetChanged();
        } else {
            mainContainer.setVisibility(View.GONE);
        }
        if (otherList.size() > 0) {
            otherContainer.setVisibility(View.VISIBLE);
            otherAdapter.setItems(otherList);
            otherAdapter.notifyDataSetChanged();
        } else {
            otherContainer.setVisibility(View.GONE);
        }
        if (videoList.size() > 0) {
            videoContainer.setVisibility(View.VISIBLE);
            videoAdapter.setItems(videoList);
            videoAdapter.notifyDataSetChanged();
        } else {
            videoContainer.setVisibility(View.GONE);
        }
    }
    public static void launch(Context context) {
        Intent intent = new Intent(context, Uzz7Activity.class);
        context.startActivity(intent);
    }
    @Nullable
    @Override
    protected String getScreenName() {
        return null;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.flaguppercasebtch;
    }
    RelativeLayout videoContainer;
    LinearLayout adLayout;
    FrameLayout adFrame;
    CardView promoCard;
    TextView titleView;
    ImageView optionIcon;
    TextView mainClearButton;
    TextView otherLabel;
    TextView otherClearButton;
    TextView videoLabel;
    RelativeLayout otherContainer;
    /**
     * Views are found before the adapters are built, and loadDownloads comes last. updateViews
     * therefore never runs before the adapters and containers exist.
     */
    protected void initViews() {
        titleView = findViewById(R.id.sp_akM9);
        optionIcon = findViewById(R.id.fl_aKn0);
        mainClearButton =findViewById(R.id.rl_ajR5);
        mainContainer = findViewById(R.id.fl_afs7);
        otherLabel = findViewById(R.id.rl_aqe1);
        otherClearButton = findViewById(R.id.fl_aky7);
        otherContainer = findViewById(R.id.rv_anB1);
        videoContainer = findViewById(R.id.rv_aOx2);
        adLayout = findViewById(R.id.sa_aEg0);
        adFrame = findViewById(R.id.iv_aJK9);
        promoCard = findViewById(R.id.rl_aaX9);
        mainLabel = findViewById(R.id.iv_aLe2);
        videoLabel = findViewById(R.id.btn_acw3);
        mainRecycler = findViewById(R.id.iv_aOu1);
        otherRecycler = findViewById(R.id.fl_afh5);
        videoRecycler = findViewById(R.id.sa_aKq3);
        videoClearButton = findViewById(R.id.btn_aLj8);
        // The back button and the three clear buttons all route through onViewClicked, which
        // dispatches on the view id.
        findViewById(R.id.iv_afH1).setOnClickListener(this::onViewClicked);
        mainClearButton.setOnClickListener(this::onViewClicked);
        otherClearButton.setOnClickListener(this::onViewClicked);
        videoClearButton.setOnClickListener(this::onViewClicked);
        optionIcon.setVisibility(View.GONE);
        // Adapter 0 shows mainList, adapter 1 otherList and adapter 2 videoList. The activity is
        // the card-click listener for all three.
        mainAdapter = new GridCardAdapter(this, 0);
        otherAdapter = new GridCardAdapter(this, 1);
        videoAdapter = new GridCardAdapter(this, 2);
        LinearLayoutManager mainManager = new LinearLayoutManager(this);
        mainManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager otherManager = new LinearLayoutManager(this);
        otherManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager videoManager = new LinearLayoutManager(this);
        videoManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mainRecycler.setLayoutManager(mainManager);
        otherRecycler.setLayoutManager(otherManager);
        videoRecycler.setLayoutManager(videoManager);
        mainAdapter.setItems(mainList);
        mainAdapter.setListener(this);
        otherAdapter.setItems(otherList);
        otherAdapter.setListener(this);
        videoAdapter.setItems(videoList);
        videoAdapter.setListener(this);
        mainRecycler.setAdapter(mainAdapter);
        otherRecycler.setAdapter(otherAdapter);
        videoRecycler.setAdapter(videoAdapter);
        // The promo card reports an event and opens a keyword page with "12".
        promoCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportSwappedText("4", "1");
                UIHelper.openYg4fPageWithKeyword(Uzz7Activity.this, "12");
            }
        });
        loadDownloads();
    }
    /**
     * Needs the views assigned by initViews, so onCreate calls it afterwards. All three clear
     * buttons share config value 707, the same text used for the confirm dialog's button.
     */
    protected void bindTexts() {
        titleView.setText(ConfigHelper.getInstance().getConfigValue(101));
        mainLabel.setText(ConfigHelper.getInstance().getConfigValue(124));
        videoLabel.setText(ConfigHelper.getInstance().getConfigValue(204));
        otherLabel.setText(ConfigHelper.getInstance().getConfigValue(802));
        videoClearButton.setText(ConfigHelper.getInstance().getConfigValue(707));
        mainClearButton.setText(ConfigHelper.getInstance().getConfigValue(707));
        otherClearButton.setText(ConfigHelper.getInstance().getConfigValue(707));
    }
    /**
     * type 1 maps to otherList and type 2 to videoList; any other value falls to mainList. index
     * must still be the card's position in that list. For example, type 1 with index 0 deletes the
     * first otherList record from history and then removes it locally.
     */
    @Override
    public void onCardClick(final int type, final RecentPlayBean info, final int index) {
        ActionDialog dialog = new ActionDialog(this, info.movieId, info.title, 0, 0, true);
        dialog.setListener(new ActionDialog.ActionListener() {
            @Override
            public void onDelete() {
                if (type == 1) {
                    List<HistoryBean> items = new ArrayList<>();
                    items.add(BeanConvertUtils.toHistoryRecord(info));
                    MovieDownloadManager.getInstance().deleteHistory(items, true);
                    otherList.remove(index);
                } else if (type == 2) {
                    ArrayList<RecentPlayBean> items = new ArrayList<>();
                    items.add(info);
                    MovieDownloadManager2.getInstance().deleteRecentItems(items, true);
                    videoList.remove(index);
                } else {
                    ArrayList<RecentPlayBean> items = new ArrayList<>();
                    items.add(info);
                    MovieDownloadManager2.getInstance().deleteRecentItems(items, true);
                    mainList.remove(index);
                }
                updateViews();
            }
            @Override
            public void onSecondaryAction() {
            }
            @Override
            public void onItemSelected(ActionItemBean info) {
            }
        });
        dialog.show();
    }
    /**
     * Ids other than the four handled here are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_aLj8:
                showClearDialog(2);
                break;
            case R.id.fl_aky7:
                showClearDialog(1);
                break;
            case R.id.iv_afH1:
                onBackPressed();
                break;
            case R.id.rl_ajR5:
                showClearDialog(0);
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        bindTexts();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected void onPause() {
        super.onPause();
        BannerAdManager.getInstance().pauseBanner();
    }
    /**
     * The brand frame is changed only when brand ads are enabled and the frame exists. Logged-in
     * users have it hidden. Otherwise a view event is reported and the frame is shown. With brand
     * ads disabled, its visibility is left as it is.
     */
    @Override
    protected void onResume() {
        super.onResume();
        BannerAdManager.getInstance().showBanner(adLayout, this);
        if (AdBrandManager.getInstance().isBrandAdEnabled() && adFrame != null) {
            if (SyncHelper.isLoggedIn()) {
                adFrame.setVisibility(View.GONE);
            } else {
                EventReporter.reportSingleText("4");
                adFrame.setVisibility(View.VISIBLE);
            }
        }
    }
}
