/*
 * Shows a horizontal season strip and a vertical episode list inside SeriesPlayerActivity, and
 * turns an episode tap into a download request after storage and ad/plan checks. newInstance packs
 * the arguments, and onViewCreated reads them before it wires both RecyclerViews. The episode
 * adapter is borrowed from the host activity, so the host must be a SeriesPlayerActivity whose
 * adapter already exists. Picking a season posts a PlayEvent instead of loading anything here, and
 * setEpisodes is where an episode list enters and the season strip is rebuilt. Download Messages
 * from EventBus update the matching episode rows on the UI thread, matched by comparing each
 * item's yid with the task's movieId.
 */
package com.music.youngradiopro.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseFragment;
import com.music.youngradiopro.data.bean.EpisodeListBean;
import com.music.youngradiopro.data.bean.MovieSourceBean;
import com.music.youngradiopro.data.bean.ShareDetailBean;
import com.music.youngradiopro.data.bean.SeasonItemBean;
import com.music.youngradiopro.data.bean.SeriesDetailBean;
import com.music.youngradiopro.data.event.EpisodeEvent;
import com.music.youngradiopro.data.event.PlayEvent;
import com.music.youngradiopro.downservice.movieservice.DownloadItem;
import com.music.youngradiopro.downservice.movieservice.MovieDownloadManager;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.mvc.model.DownloadItemBean;
import com.music.youngradiopro.ui.activity.UpgradeActivity;
import com.music.youngradiopro.ui.activity.SeriesPlayerActivity;
import com.music.youngradiopro.ui.adapter.EpisodeAdapter3;
import com.music.youngradiopro.ui.adapter.EpisodeListAdapter2;
import com.music.youngradiopro.ui.dialogs.StorageSettingsDialog;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.shapps.mintubeapp.utils.AppEventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import analytics.ThreadUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PlayerEpisodeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Bundle keys shared by newInstance and onViewCreated; both sides must use these same
     * constants, so renaming one breaks argument passing.
     */
    public static String KEY_SHOW_BEAN=ConstantStrings.decryptAes("", "");
    public static String KEY_UNUSED_ONE=ConstantStrings.decryptAes("", "");
    public static String KEY_SEASON_BEAN=ConstantStrings.decryptAes("", "");
    public static String KEY_PLAYING_TITLE=ConstantStrings.decryptAes("", "");
    public static String KEY_SOURCE_ID=ConstantStrings.decryptAes("", "");
    public static String KEY_POSITION=ConstantStrings.decryptAes("", "");
    /**
     * Whole series detail; data.ssn_list supplies the seasons for bindSeasons, and its last entry
     * decides whether a next season exists.
     */
    public SeriesDetailBean show;
    /**
     * Season whose episodes are shown; replaced by setEpisodes, and its id and title go into
     * download requests and reports.
     */
    private SeriesDetailBean.MovieTVSeriesMyflixerDetailBean4 season;
    /**
     * Title of the season marked as playing; bindSeasons compares it with each season title, and a
     * season tap overwrites it.
     */
    private String playingTitle;
    /**
     * Filled only through setDetails; while it is null, checkAdsAndPlay finds no size and skips
     * the storage check.
     */
    private ShareDetailBean details;
    private String sourceId;
    /**
     * Null until the first setEpisodes call, which the download callbacks test for;
     * requestEpisodes clears it in place while a new season loads.
     */
    private List<EpisodeListBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> episodes;
    /**
     * Title of the most recently requested season, sent with episode analytics events.
     */
    private String selectedTitle;
    /**
     * Taken from the arguments; passed to the season adapter as a string, to reports and to
     * requestUnlock.
     */
    private int position;

    RecyclerView episodeRecycler;

    public TextView titleView;

    RecyclerView seasonRecycler;

    TextView titleText;

    TextView subtitleText;

    ImageView backButton;

    View loadingView;

    TextView hintText;

    TextView countText;

    LinearLayout progressLayout;

    Button retryButton;

    private EpisodeListAdapter2 episodeAdapter;
    /**
     * Holds SeasonItemBean entries, one per season, and is rebuilt by bindSeasons.
     */
    private EpisodeAdapter3 seasonAdapter;
    List<SeasonItemBean> seasonItems = new ArrayList<>();
    /**
     * Set just before the plan checks, and only while the fragment has an activity.
     */
    public EpisodeListBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 selectedEpisode;

    /**
     * Counts episodes.size(), so it needs a loaded list; any exception, such as a null show or
     * list, is swallowed and nothing is reported.
     */
    private void reportPlayEvent(int episodeIndex) {
        try {
            EventReporter.reportEpisodeEvent(sourceId, show.data.title, position, episodeIndex, "", "", 3, 2, selectedTitle, 0, episodes.size());
        } catch (Exception e) {
        }
    }

    /**
     * Rebuilds the season items from scratch and marks a season as playing when its title equals
     * playingTitle. For seasons "S1", "S2", "S3" and playingTitle "S2", only item 1 is marked and
     * the strip scrolls to index 1. With no match it scrolls to 0; with duplicate titles the last
     * match sets the index.
     */
    private void bindSeasons() {
        this.seasonItems.clear();
        int index=0;
        for(int i=0; i < this.show.data.ssn_list.size(); i++) {
            SeriesDetailBean.MovieTVSeriesMyflixerDetailBean4 bean=this.show.data.ssn_list.get(i);
            SeasonItemBean item=new SeasonItemBean();
            item.num = bean;
            if(!TextUtils.equals(bean.title, this.playingTitle)) {
                item.isPlaying = false;
            } else {
                item.isPlaying = true;
                index = i;
            }

            this.seasonItems.add(item);
        }

        this.seasonAdapter.setEpisodes(this.seasonItems);
        this.seasonAdapter.notifyDataSetChanged();
        this.seasonRecycler.scrollToPosition(index);
        // The listener is replaced on every rebuild. playingTitle is updated before the request,
        // so the next bindSeasons marks the tapped season.
        this.seasonAdapter.setListener(new EpisodeAdapter3.OnEpisodeClickListener() {
            @Override
            public void onEpisodeSelected(SeriesDetailBean.MovieTVSeriesMyflixerDetailBean4 seasonBean) {
                PlayerEpisodeFragment.this.playingTitle = seasonBean.title;
                AppEventBus.getInstance().post(new EpisodeEvent(seasonBean, 127));
                PlayerEpisodeFragment.this.requestEpisodes("" + seasonBean.id, seasonBean.title);
            }
        });
    }

    /**
     * Posts to the UI thread so the adapter is touched only there. It updates only the first
     * episode whose yid matches, and it relies on setEpisodes having attached an itemBean to every
     * episode.
     */
    private void onDownloadStatusChanged(DownloadItem downloadTask) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(downloadTask != null && PlayerEpisodeFragment.this.episodes != null && PlayerEpisodeFragment.this.episodes.size() > 0) {
                    for(int i=0; i < PlayerEpisodeFragment.this.episodes.size(); i++) {
                        DownloadItemBean item=((EpisodeListBean.MovieTVSeriesMyflixerDetailEPSBeanNew3)PlayerEpisodeFragment.this.episodes.get(i)).itemBean;
                        if(TextUtils.equals(item.yid, downloadTask.movieId)) {
                            item.setDownType(3);
                            item.setDownStatus(downloadTask.status);
                            // Partial rebind with a payload, so only that row's download state is
                            // redrawn, not the whole list.
                            PlayerEpisodeFragment.this.episodeAdapter.notifyItemChanged(i, ConstantStrings.decryptAes("", ""));
                            return;
                        }
                    }
                }

            }
        });
    }

    /**
     * Same match as the status handler, but it rebinds the whole list rather than one row.
     */
    private void onDownloadFinished(DownloadItem downloadTask) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(downloadTask != null && PlayerEpisodeFragment.this.episodes != null && PlayerEpisodeFragment.this.episodes.size() > 0) {
                    for(int i=0; i < PlayerEpisodeFragment.this.episodes.size(); i++) {
                        DownloadItemBean item=((EpisodeListBean.MovieTVSeriesMyflixerDetailEPSBeanNew3)PlayerEpisodeFragment.this.episodes.get(i)).itemBean;
                        if(TextUtils.equals(item.yid, downloadTask.movieId)) {
                            item.setDownType(3);
                            item.setDownStatus(downloadTask.status);
                            PlayerEpisodeFragment.this.episodeAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                }

            }
        });
    }

    /**
     * Copies size and progress onto the matching item and forces its status to 2.
     */
    private void onDownloadProgress(DownloadItem downloadTask) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(downloadTask != null && PlayerEpisodeFragment.this.episodes != null && PlayerEpisodeFragment.this.episodes.size() > 0) {
                    for(int i=0; i < PlayerEpisodeFragment.this.episodes.size(); i++) {
                        DownloadItemBean item=((EpisodeListBean.MovieTVSeriesMyflixerDetailEPSBeanNew3)PlayerEpisodeFragment.this.episodes.get(i)).itemBean;
                        // An item already in status 300 is skipped, so a progress message cannot
                        // move it back to 2.
                        if(TextUtils.equals(item.yid, downloadTask.movieId) && item.getDownStatus() != 300) {
                            item.setDownType(3);
                            item.setTotalSize(downloadTask.totalSize);
                            item.setProgress(downloadTask.progress);
                            item.setDownStatus(2);
                            PlayerEpisodeFragment.this.episodeAdapter.notifyItemChanged(i, ConstantStrings.decryptAes("", ""));
                            return;
                        }
                    }
                }

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.awayfactorycont;
    }

    @Override
    protected void loadData() {
    }

    /**
     * Arguments are read before setupRecyclerViews because it uses show, season and playingTitle.
     * The fragment must be built through newInstance; otherwise getArguments() returns null.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.episodeRecycler = (RecyclerView) view.findViewById(R.id.rl_aJG1);
        this.titleView = (TextView) view.findViewById(R.id.sa_aAH3);
        this.seasonRecycler = (RecyclerView) view.findViewById(R.id.btn_aOw0);
        this.titleText = (TextView) view.findViewById(R.id.sp_akM9);
        this.subtitleText = (TextView) view.findViewById(R.id.iv_aht2);
        this.backButton = (ImageView) view.findViewById(R.id.btn_aqb3);
        this.loadingView = view.findViewById(R.id.rv_aLl6);
        this.hintText = (TextView) view.findViewById(R.id.fl_akb3);
        this.countText = (TextView) view.findViewById(R.id.rv_aHz9);
        this.progressLayout = (LinearLayout) view.findViewById(R.id.btn_aPo8);
        this.retryButton = (Button) view.findViewById(R.id.sa_aFs6);
        // The guard keeps a recreated view from registering twice; the matching unregister is in
        // onDestroy.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        this.show = (SeriesDetailBean)this.getArguments().getSerializable(KEY_SHOW_BEAN);
        this.season = (SeriesDetailBean.MovieTVSeriesMyflixerDetailBean4)this.getArguments().getSerializable(KEY_SEASON_BEAN);
        this.playingTitle = this.getArguments().getString(KEY_PLAYING_TITLE);
        this.sourceId = this.getArguments().getString(KEY_SOURCE_ID);
        this.position = this.getArguments().getInt(KEY_POSITION, 0);
        if(this.isAdded()) {
            this.setupRecyclerViews();
        }

        // Runs even when the fragment isn't added and the lists were not set up.
        this.updateTexts();
    }

    /**
     * Stores all five values as arguments, so they survive fragment re-creation and are read back
     * in onViewCreated.
     */
    public static PlayerEpisodeFragment newInstance(String sourceId, SeriesDetailBean show, SeriesDetailBean.MovieTVSeriesMyflixerDetailBean4 season, String playingTitle, int position) {
        Bundle args=new Bundle();
        PlayerEpisodeFragment fragment=new PlayerEpisodeFragment();
        args.putSerializable(KEY_SHOW_BEAN, show);
        args.putSerializable(KEY_SEASON_BEAN, season);
        args.putString(KEY_PLAYING_TITLE, playingTitle);
        args.putString(KEY_SOURCE_ID, sourceId);
        args.putInt(KEY_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs onViewCreated to have run, because it uses progressLayout and episodeAdapter. It hides
     * the progress row, swaps in the new list and season, and then rebuilds the season strip.
     */
    public void setEpisodes(List<EpisodeListBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> episodes, String eid, String playingTitle, SeriesDetailBean.MovieTVSeriesMyflixerDetailBean4 season) {
        this.progressLayout.setVisibility(View.GONE);
        this.playingTitle = playingTitle;
        this.episodes = episodes;
        this.season = season;

        // Each episode gets a download item whose id links it to the episode and the source.
        for(int i=0; i < this.episodes.size(); i++) {
            EpisodeListBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 episode=this.episodes.get(i);
            DownloadItemBean information=new DownloadItemBean();
            // This id must equal the movieId of DownloadItem objects for the download handlers to
            // find the row; it combines episode id, "@@", sourceId and two fixed suffixes.
            information.yid = episode.id + "@@" + this.sourceId + ConstantStrings.decryptAes("", "") + ConstantStrings.decryptAes("", "");
            episode.itemBean = information;
        }

        // The last season has no next season.
        boolean hasNext=true;
        // eid is compared with the id of the last season in ssn_list. For season ids 11, 12, 13
        // and eid "13", hasNext becomes false and the adapter gets 0; for eid "12" it gets 1.
        if(TextUtils.equals(""+ ((SeriesDetailBean.MovieTVSeriesMyflixerDetailBean4)this.show.data.ssn_list.get(this.show.data.ssn_list.size() - 1)).id, eid)) {
            hasNext = false;
        }

        this.episodeAdapter.setData(this.episodes, this.season, hasNext? 1:0);
        this.episodeAdapter.notifyDataSetChanged();
        this.bindSeasons();
        System.out.println();
    }

    /**
     * Picks a size from the HD source when it has both link and size, otherwise from SD; without
     * details, or with neither source complete, the size stays empty and the storage check is
     * skipped.
     */
    private void checkAdsAndPlay(final EpisodeListBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 episodeBean) {
        String size = "";
        if(details != null && details.data != null) {
            ShareDetailBean.MovieTVSeriesMyflixerDetailShareBean2 data = details.data;
            MovieSourceBean.MovieDetailBean3 hd = data.hd;
            MovieSourceBean.MovieDetailBean3 sd = data.sd;
            if(hd != null && !TextUtils.isEmpty(hd.link) && !TextUtils.isEmpty(hd.size)) {
                size = hd.size;
            }else if (sd != null && !TextUtils.isEmpty(sd.link) && !TextUtils.isEmpty(sd.size)) {
                size = sd.size;
            }
        }

        // Not enough free storage for the episode: show the storage dialog instead.
        if(!TextUtils.isEmpty(size)) {
            // size must parse as a number, or parseDouble throws. Dividing by 1024 puts it in the
            // same unit as getAvailableStorageGb: size "2048" gives 2.0, and with 1.5 free the
            // shortfall text is "0.50" and the dialog opens.
            final double sRSize = Double.parseDouble(size) / 1024.0;
            double sFreeSize = DeviceInfo3.getAvailableStorageGb();
            DecimalFormat format = new DecimalFormat("##0.00");
            final String sWGB = format.format(sRSize - sFreeSize);
            if(sFreeSize < sRSize) {
                final StorageSettingsDialog dialog = new StorageSettingsDialog(PlayerEpisodeFragment.this.getActivity(), new StorageSettingsDialog.ConfirmCallback() {
                    @Override
                    public void onConfirmed() {
                    }
                }, PlayerEpisodeFragment.this.getResources().getConfiguration().orientation == 2?2:1, sWGB);
                dialog.show();
                EventReporter.reportDownloadEvent(sourceId, show.data.title, ConstantStrings.decryptAes("", ""), "1", ConstantStrings.decryptAes("", ""), 5, 12, ""+episodeBean.id, episodeBean.title, ""+season.id, season.title);
                return;
            }
        }

        // Ad-free plays at once. Reward mode plays under three ads when SyncHelper is ready, opens
        // UpgradeActivity at three or more, and asks the host for an unlock when it isn't ready.
        // With none of subscription, trial or limited mode, it plays under three ads or during
        // background play, and otherwise asks for an ad. The remaining modes play under three ads,
        // else upgrade. Example: reward mode, ready, adCount 3 opens UpgradeActivity with 10.
        if(this.getActivity() != null) {
            this.selectedEpisode = episodeBean;
            int adCount=AdBrandManager.getInstance().getAdCount();
            if(AdBrandManager.getInstance().isAdFree()) {
                this.playEpisode(episodeBean);
            } else if(AdBrandManager.getInstance().isRewardMode()) {
                if(SyncHelper.isReady()) {
                    if(adCount <3) {
                        this.playEpisode(episodeBean);
                    } else {
                        UpgradeActivity.start(this.getActivity(), 10);
                    }
                } else {
                    ((SeriesPlayerActivity)this.getActivity()).requestUnlock("7", this.position);
                }
            } else if(!AdBrandManager.getInstance().isSubscriptionMode() && !AdBrandManager.getInstance().isTrialMode() && !AdBrandManager.getInstance().isLimitedMode()) {
                if(adCount < 3) {
                    this.playEpisode(episodeBean);
                } else if(((SeriesPlayerActivity)this.getActivity()).isBackgroundPlay) {
                    this.playEpisode(episodeBean);
                } else {
                    ((SeriesPlayerActivity)this.getActivity()).requestAd("2");
                }
            } else if(adCount < 3) {
                this.playEpisode(episodeBean);
            } else {
                UpgradeActivity.start(this.getActivity(), 10);
            }
        }

    }

    public void setDetails(ShareDetailBean details) {
        this.details = details;
    }

    /**
     * Orientation 0 is LinearLayoutManager.HORIZONTAL, for the season strip. Without an adapter on
     * the host it returns early, leaving the loading view, listeners and first request unset, and
     * any exception leaves the setup half done.
     */
    private void setupRecyclerViews() {
        try {
            LinearLayoutManager manager = new LinearLayoutManager(this.getActivity());
            manager.setOrientation(0);
            this.seasonRecycler.setLayoutManager(manager);
            this.seasonAdapter = new EpisodeAdapter3(this.getActivity(), "" + this.position);
            this.seasonRecycler.setAdapter(this.seasonAdapter);
            this.episodeAdapter = ((SeriesPlayerActivity)this.getActivity()).episodeAdapter;
            if(this.episodeAdapter == null) {
                return;
            }

            this.titleText.setText(this.show.data.title);
            this.subtitleText.setText(this.show.data.title);
            if(this.show != null) {
                this.seasonRecycler.setVisibility(View.VISIBLE);
            }

            this.loadingView.setVisibility(View.GONE);
            this.backButton.setOnClickListener(this);
            this.titleView.setText(this.playingTitle);
            this.episodeRecycler.setLayoutManager(new LinearLayoutManager(this.getActivity()));
            // Sets the listener on the activity's shared adapter, replacing any earlier one. The
            // tap runs the checks first and then reports the event with the tapped index.
            this.episodeAdapter.setItemClickListener(new EpisodeListAdapter2.OnEpisodeClickListener() {
                @Override
                public void onEpisodeClick(EpisodeListBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 episodeBean, int episodeIndex) {
                    PlayerEpisodeFragment.this.checkAdsAndPlay(episodeBean);
                    EventReporter.reportEpisodeEvent(PlayerEpisodeFragment.this.sourceId, PlayerEpisodeFragment.this.show.data.title, PlayerEpisodeFragment.this.position, 50, "" + episodeBean.id, episodeBean.title, 3, 2, PlayerEpisodeFragment.this.selectedTitle, episodeIndex, PlayerEpisodeFragment.this.episodes.size());
                    PlayerEpisodeFragment.this.episodeAdapter.notifyDataSetChanged();
                }
            });
            this.episodeRecycler.setAdapter(this.episodeAdapter);
            // Starts the first episode request for the season passed in the arguments.
            this.requestEpisodes("" + this.season.id, this.playingTitle);
        } catch (Exception e) {
        }
    }

    /**
     * Shows the progress row and hides retry until setEpisodes hides it again; the actual load is
     * left to whoever handles the posted PlayEvent.
     */
    private void requestEpisodes(String seasonId, String title) {
        this.selectedTitle = title;
        this.titleView.setText(title);
        this.progressLayout.setVisibility(View.VISIBLE);
        this.retryButton.setVisibility(View.GONE);
        if(this.episodes != null) {
            this.episodes.clear();
        }

        AppEventBus.getInstance().post(new PlayEvent(seasonId, title, true));
    }

    /**
     * Both texts come from configuration values looked up by index.
     */
    protected void updateTexts() {
        this.hintText.setText(ConstantStrings.getInstance().getConfigValue(146));
        this.countText.setText(ConstantStrings.getInstance().getConfigValue(530) + " " + ConstantStrings.getInstance().getConfigValue(670));
    }

    /**
     * Only the back button is handled; any other view id does nothing.
     */
    @Override
    public void onClick(View view) {
        if(view.getId() != R.id.btn_aqb3) {
        } else {
            this.getActivity().onBackPressed();
        }
    }

    /**
     * Queues the episode through MovieDownloadManager with the show, season and episode ids and
     * titles, and lets the host show whether the task was accepted.
     */
    public void playEpisode(EpisodeListBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 episodeBean) {
        boolean checkOpen=MovieDownloadManager.getInstance().addSingleTask(this.getContext(), this.sourceId, ""+this.season.id, ""+episodeBean.id, this.show.data.cover, this.show.data.title, this.season.title, episodeBean.title);
        if(this.getActivity() != null && this.getActivity() instanceof SeriesPlayerActivity) {
            ((SeriesPlayerActivity)this.getActivity()).showDownloadResult(checkOpen);
        }
    }

    /**
     * Acts only on messages whose arg1 is 1002, and only while the activity is alive. Codes 5, 6,
     * 7 and 17 update status, 16 updates progress and 18 marks completion; other codes are
     * ignored, and obj must be a DownloadItem.
     */
    @Subscribe
    public void onEvent(Message message) {
        if(AppUiUtils.isActivityAlive(this.getActivity()) && message != null && message.arg1 == 1002) {
            switch(message.what) {
                case 5:
                case 17:
                    this.onDownloadStatusChanged((DownloadItem)message.obj);
                    break;
                case 6:
                    this.onDownloadStatusChanged((DownloadItem)message.obj);
                    break;
                case 7:
                    this.onDownloadStatusChanged((DownloadItem)message.obj);
                    break;
                case 16:
                    this.onDownloadProgress((DownloadItem)message.obj);
                    break;
                case 18:
                    this.onDownloadFinished((DownloadItem)message.obj);
            }

        }
    }

    /**
     * Pairs with the register call in onViewCreated, so no Messages reach a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
