/*
 * Shows a series' seasons and the episodes of one season, and opens playback when an episode is
 * tapped. onCreate reads the series id, title, type and source from the intent, builds the views
 * and calls loadSeasons. That fetches the season list, selects the last season and passes it to
 * loadEpisodes, which fetches and displays that season's episodes. Tapping the season selector
 * opens a popup list; choosing a season replaces currentSeason and reloads the episodes.
 * seasonData and currentSeason are shared by the click handlers and the stats calls, so a
 * successful season load must set them before episodes or the popup are used.
 */
package com.music.youngradiopro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseActivity;
import com.music.youngradiopro.data.bean.EpisodeListBean;
import com.music.youngradiopro.data.bean.SeasonListBean;
import com.music.youngradiopro.data.event.SafeCallback;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.ui.adapter.EpisodeAdapter4;
import com.music.youngradiopro.ui.adapter.EpisodeAdapter6;
import com.music.youngradiopro.ui.popwindow.AnchoredPopup;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ListViewSizer;
import com.music.youngradiopro.util.UIHelper;

import analytics.JsonUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 剧集详情页面
 * 显示季信息、剧集列表，点击剧集进入播放页面
 */
public class SeriesEpisodesActivity extends BaseActivity implements View.OnClickListener {

    // 视图组件
    ImageView backButton;
    TextView titleView;
    TextView subtitleView;
    LinearLayout seasonSelector;
    RecyclerView episodeRecyclerView;
    Button retryButton;
    View emptyView;
    LinearLayout loadingView;
    /**
     * Public alias of titleView, assigned in initViews.
     */
    public View avatarContainer;
    /**
     * The window's content root view.
     */
    public View rootLayout;

    // 数据
    private String seriesId;
    private String seriesTitle;
    /**
     * type and source come from the intent and are used only when reporting stats.
     */
    private int type;
    private String source;
    /**
     * Set to this in the constructor and used as the Context for the adapter, the layout manager
     * and playback.
     */
    private Context context;

    /**
     * Last successful season response; read by the episode click, the season popup and the stats
     * calls.
     */
    private SeasonListBean seasonData;
    private EpisodeListBean episodeData;

    private EpisodeAdapter6 episodeAdapter;

    /**
     * Season whose episodes are shown; it starts as the last entry of ssn_list.
     */
    private SeasonListBean.MovieTVSeriesMyflixerDetailBean4 currentSeason;

    public SeriesEpisodesActivity() {
        this.context = this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lessseparatemdm;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each extra key comes from ConfigHelper.decryptAes, and start() writes the extras with
        // the same calls in the same order, so both sides must produce matching keys. type falls
        // back to 0 when the extra is absent.
        seriesId = getIntent().getStringExtra(ConfigHelper.decryptAes("", ""));
        seriesTitle = getIntent().getStringExtra(ConfigHelper.decryptAes("", ""));
        type = getIntent().getIntExtra(ConfigHelper.decryptAes("", ""), 0);
        source = getIntent().getStringExtra(ConfigHelper.decryptAes("", ""));

        // initViews runs before loadSeasons because the load toggles loadingView and retryButton.
        // onContentReady is an empty hook that subclasses may override.
        initViews();
        loadSeasons();
        onContentReady();
    }

    protected void onContentReady() {
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        seasonSelector = findViewById(R.id.sp_aNA8);
        emptyView = findViewById(R.id.rv_aLl6);
        titleView = findViewById(R.id.sa_aAH3);
        episodeRecyclerView = findViewById(R.id.rl_aJG1);
        subtitleView = findViewById(R.id.sp_akM9);
        backButton = findViewById(R.id.iv_afH1);
        loadingView = findViewById(R.id.btn_aPo8);
        retryButton = findViewById(R.id.sa_aFs6);
        avatarContainer = titleView;
        rootLayout = findViewById(android.R.id.content);

        subtitleView.setText(seriesTitle);
        seasonSelector.setOnClickListener(this);
        // The selector stays hidden until a season response contains at least one season.
        seasonSelector.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);

        // The list takes no focus and does not nested-scroll. It keeps up to 300 off-screen item
        // views cached and gets its own recycled-view pool.
        episodeRecyclerView.setFocusableInTouchMode(false);
        episodeRecyclerView.setFocusable(false);
        episodeRecyclerView.setHasFixedSize(true);
        episodeRecyclerView.setNestedScrollingEnabled(false);
        episodeRecyclerView.setItemViewCacheSize(300);
        episodeRecyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        episodeRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        episodeAdapter = new EpisodeAdapter6(context);
        episodeAdapter.setListener(new EpisodeAdapter6.EpisodeClickListener() {
            @Override
            public void onEpisodeClick(EpisodeListBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 episode, int position) {
                // Opens playback with the series id, current season id and episode id as strings;
                // the numbers 4, 2 and 3, the empty strings and false are fixed arguments passed
                // to UIHelper.
                UIHelper.openVideoAndFinish(
                                context,
                                seriesId,
                                "" + currentSeason.id,
                                "" + episode.id,
                                4, 2,
                                seriesTitle, 3,
                                "", "",
                                false);
                finish();
                // Reports the 1-based row, so tapping the third row sends 3 out of the adapter's
                // episode count. This runs after finish(), which only schedules the close, so the
                // fields can still be read.
                reportStats(2, currentSeason.title,
                        seasonData.data.ssn_list.size(),
                        position + 1, episodeAdapter.getEpisodes().size());
            }
        });
        episodeRecyclerView.setAdapter(episodeAdapter);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts from the season list, not only the episode list.
                loadSeasons();
            }
        });
    }

    /**
     * 加载季信息
     */
    private void loadSeasons() {
        // Loading is shown and retry hidden before the request.
        loadingView.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);

        com.music.youngradiopro.data.ApiRequests.loadSeasonList(seriesId, new SafeCallback<SeasonListBean>() {
            @Override
            public void handleFailure(Call<SeasonListBean> call, Throwable t) {
                loadingView.setVisibility(View.GONE);
                retryButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void handleResponse(Call<SeasonListBean> call, Response<SeasonListBean> response) {
                // With no body or no data the method returns early, leaving the loading view shown
                // and retry hidden.
                if (response.body() == null || response.body().data == null) {
                    return;
                }
                loadingView.setVisibility(View.GONE);
                seasonData = response.body();

                if (seasonData.data != null && seasonData.data != null) {
                    // The response's logout value goes to SyncHelper.handleRemoteLogout before any
                    // season handling.
                    SyncHelper.handleRemoteLogout(seasonData.data.logout);
                }

                if (seasonData.data != null && seasonData.data.ssn_list != null && seasonData.data.ssn_list.size() > 0) {
                    seasonSelector.setVisibility(View.VISIBLE);
                }

                // Starts on the last season: with three seasons, index 2. ssn_list must be
                // non-null and non-empty here, since with zero seasons get(-1) throws.
                List<SeasonListBean.MovieTVSeriesMyflixerDetailBean4> allSeasons = seasonData.data.ssn_list;
                currentSeason = allSeasons.get(allSeasons.size() - 1);
                loadEpisodes("" + currentSeason.id, currentSeason.title);
            }
        });
    }

    /**
     * 加载剧集列表
     */
    private void loadEpisodes(String seasonId, String seasonTitle) {
        // The title is set before the request, so the header names the season even if the fetch
        // fails.
        titleView.setText(seasonTitle);
        ApiRequests.requestSeasonEpisodes(seasonId, new ApiCallback2() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // The retry shown here calls loadSeasons, so recovering from a failed episode load
                // reloads the seasons and selects the last season again.
                loadingView.setVisibility(View.GONE);
                retryButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(int responseCode, String rawResponse) {
                episodeData = JsonUtils.fromJson(rawResponse, EpisodeListBean.class);
                // Replaces the adapter's episodes with eps_list; the season response has already
                // hidden the loading view.
                episodeAdapter.setEpisodes(episodeData.data.eps_list);
                episodeAdapter.notifyDataSetChanged();
                System.out.println();
            }
        });
    }

    @Override
    public void onClick(View v) {
        showSeasonPopup(0, seasonSelector);
    }

    /**
     * 上报埋点统计
     */
    private void reportStats(int action, String seasonName, int totalSeasons, int currentEpisode, int totalEpisodes) {
        // Adds source, type and seriesId to the values passed in. Choosing a season sends action 1
        // with both episode values 0; tapping an episode sends action 2.
        EventReporter.reportFeedback(
                action, seasonName, totalSeasons,
                currentEpisode, totalEpisodes,
                source, type, seriesId);
    }

    public void reportMenuClick(int action) {
        // Sends the series id and title with empty second and third fields.
        EventReporter.reportMixedFields(action, seriesId, seriesTitle, "", "");
    }

    public void reportEvent(int action) {
        reportMenuClick(action);
    }

    public void reportEvent(int action, String second, String third) {
        EventReporter.reportMixedFields(action, seriesId, seriesTitle, second, third);
    }

    public void loadEpisodes(String source, int mode) {
        // This overload fetches nothing; it forwards source and mode, plus 0, to
        // UIHelper.showLogin.
        UIHelper.showLogin(this, source, mode, 0);
    }

    /**
     * 显示季选择弹窗
     */
    private void showSeasonPopup(int gravity, View anchorView) {
        // A new popup view and adapter are built on each open.
        View popupView = LayoutInflater.from(this).inflate(R.layout.movehistoryngt, null);
        AnchoredPopup anchoredPopup = new AnchoredPopup(gravity, popupView, anchorView);
        final PopupWindow popupWindow = anchoredPopup.getPopup();
        ListView seasonListView = popupView.findViewById(R.id.rl_alb5);

        EpisodeAdapter4 seasonAdapter = new EpisodeAdapter4(this);
        seasonListView.setAdapter(seasonAdapter);
        // seasonData must already be loaded. The popup lists the same ssn_list that the click
        // handler indexes, so a row position maps directly to a season.
        seasonAdapter.setEpisodes(seasonData.data.ssn_list);
        seasonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<SeasonListBean.MovieTVSeriesMyflixerDetailBean4> seasons = seasonData.data.ssn_list;
                currentSeason = seasons.get(position);
                loadEpisodes("" + currentSeason.id, currentSeason.title);
                // The popup closes after the episode request starts; stats follow with the new
                // season's title.
                popupWindow.dismiss();
                reportStats(1, currentSeason.title, seasonData.data.ssn_list.size(), 0, 0);
            }
        });

        // Sizes the ListView to fit all of its rows.
        ListViewSizer.sizeListViewToContent(seasonListView);
    }

    /**
     * 启动Activity的静态方法
     */
    public static void start(Context context, String seriesId, String seriesTitle, int type, String source) {
        // Extras are written in the order onCreate reads them, each under a key from
        // ConfigHelper.decryptAes that must match the read side.
        Intent intent = new Intent(context, SeriesEpisodesActivity.class);
        intent.putExtra(ConfigHelper.decryptAes("", ""), seriesId);
        intent.putExtra(ConfigHelper.decryptAes("", ""), seriesTitle);
        intent.putExtra(ConfigHelper.decryptAes("", ""), type);
        intent.putExtra(ConfigHelper.decryptAes("", ""), source);
        context.startActivity(intent);
    }

    // 内部类访问辅助方法
    static Context getContext(SeriesEpisodesActivity activity) { return activity.context; }
    /**
     * Package-level static accessors expose this instance's private fields and methods. The
     * setters change the state that the click handlers and stats calls read.
     */
    static String getSeriesId(SeriesEpisodesActivity activity) { return activity.seriesId; }
    static EpisodeAdapter6 getEpisodeAdapter(SeriesEpisodesActivity activity) { return activity.episodeAdapter; }
    static EpisodeListBean getEpisodeData(SeriesEpisodesActivity activity) { return activity.episodeData; }
    static SeasonListBean getSeasonData(SeriesEpisodesActivity activity) { return activity.seasonData; }
    static SeasonListBean.MovieTVSeriesMyflixerDetailBean4 getCurrentSeason(SeriesEpisodesActivity activity) { return activity.currentSeason; }
    static String getSeriesTitle(SeriesEpisodesActivity activity) { return activity.seriesTitle; }
    static void setEpisodeData(SeriesEpisodesActivity activity, EpisodeListBean data) { activity.episodeData = data; }
    static void setSeasonData(SeriesEpisodesActivity activity, SeasonListBean data) { activity.seasonData = data; }
    static void setCurrentSeason(SeriesEpisodesActivity activity, SeasonListBean.MovieTVSeriesMyflixerDetailBean4 season) { activity.currentSeason = season; }
    static void retryLoadSeasons(SeriesEpisodesActivity activity) { activity.loadSeasons(); }
    static void loadEpisodes(SeriesEpisodesActivity activity, String seasonId, String seasonTitle) { activity.loadEpisodes(seasonId, seasonTitle); }
    static void reportPlayStats(SeriesEpisodesActivity activity, int action, String seasonName, int totalSeasons, int currentEpisode, int totalEpisodes) { activity.reportStats(action, seasonName, totalSeasons, currentEpisode, totalEpisodes); }
}
