/*
 * Builds a multi-type feed for one season of a series and shows it in a RecyclerView through
 * MultiTypeFeedAdapter. The feed holds a header, the season's episode list, module sections from
 * the series detail, an optional guide row and an mtype -100 row. onViewCreated reads the series
 * detail, season index and titles from the arguments and creates the adapter. refreshEpisodes,
 * called by the owner afterwards, rebuilds the rows, so it needs the adapter and detailBean in
 * place and the header view set through setHeaderView first. Season choices from the popup and
 * episode taps leave the fragment as EventDispatcher events, along with analytics reports.
 */
package com.music.youngradiopro.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseFragment;
import com.music.youngradiopro.data.bean.EpisodeListBean;
import com.music.youngradiopro.data.bean.FeedItemBean;
import com.music.youngradiopro.data.bean.ModuleSectionBean;
import com.music.youngradiopro.data.bean.SeriesDetailBean;
import com.music.youngradiopro.data.event.EpisodeClickEvent;
import com.music.youngradiopro.data.event.SeasonChangedEvent;
import com.music.youngradiopro.data.event.SeasonRequestEvent;
import com.music.youngradiopro.ui.activity.PlayerDetailActivity;
import com.music.youngradiopro.ui.adapter.MultiTypeFeedAdapter;
import com.music.youngradiopro.ui.adapter.SeasonListAdapter;
import com.music.youngradiopro.ui.popwindow.DropdownPopup;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.ListViewUtils;
import com.music.youngradiopro.util.PrefsUtils;
import com.music.youngradiopro.util.ReportUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.shapps.mintubeapp.utils.EventDispatcher;

import java.util.ArrayList;
import java.util.List;

public class SeasonEpisodeFragment extends BaseFragment {


    RecyclerView recyclerView;
    private Activity activity;
    private MultiTypeFeedAdapter adapter;
    private int seasonIndex;
    private SeriesDetailBean detailBean;
    private SeriesDetailBean.MovieTVSeriesMyflixerDetailBean4 selectedSeason;
    private String mediaType;
    private String currentTitle;
    private String mediaId;

    /**
     * Opens a dropdown of all seasons anchored to the tapped view. Picking a row stores it in
     * selectedSeason, posts a SeasonChangedEvent and a SeasonRequestEvent with its id and title,
     * and closes the popup. This method does not rebuild the feed.
     */
    private void showSeasonPopup(View view) {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.movehistoryngt, null);
        PopupWindow popupWindow = new DropdownPopup(0, inflate, view).show();
        ListView listView = inflate.findViewById(R.id.rl_alb5);
        SeasonListAdapter adapter = new SeasonListAdapter(getContext());
        listView.setAdapter(adapter);
        adapter.setData(detailBean.data.ssn_list);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                selectedSeason = detailBean.data.ssn_list.get(position);
                EventDispatcher.getInstance().post(new SeasonChangedEvent(selectedSeason, 12));
                postEvent(selectedSeason.id + "", selectedSeason.title);
                popupWindow.dismiss();
            }
        });
        // The list height is fitted to its rows, so this must come after the adapter data is set.
        ListViewUtils.fitHeight(listView);
    }


    private View headerView;

    /**
     * Packs the arguments that onViewCreated reads back, using key constants from
     * PlayerEpisodeFragment for the season, series bean, source id and title.
     */
    public static SeasonEpisodeFragment newInstance(int seasonIndex, String mediaId, SeriesDetailBean detailBean, SeriesDetailBean.MovieTVSeriesMyflixerDetailBean4 selectedSeason, String currentTitle) {
        Bundle args = new Bundle();
        args.putInt(ConfigHelper.decryptAes("", ""), seasonIndex);
        args.putSerializable(PlayerEpisodeFragment.KEY_SEASON_BEAN, selectedSeason);
        args.putSerializable(PlayerEpisodeFragment.KEY_SHOW_BEAN, detailBean);
        args.putString(PlayerEpisodeFragment.KEY_SOURCE_ID, mediaId);
        args.putString(PlayerEpisodeFragment.KEY_PLAYING_TITLE, currentTitle);
        SeasonEpisodeFragment fragment = new SeasonEpisodeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Feed rows in display order, where each row's mtype picks how the adapter renders it.
     */
    List<FeedItemBean> items = new ArrayList<>();

    /**
     * Rebuilds the whole feed for the given episodes. adapter and detailBean are dereferenced
     * without checks, so onViewCreated must already have run.
     */
    public void refreshEpisodes(List<EpisodeListBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> epsBeans, String mediaType, String currentTitle) {
        this.mediaType = mediaType;
        this.currentTitle = currentTitle;
        FeedItemBean items1 = new FeedItemBean();
        // Clearing first means each call starts empty, so the header row (mtype 101) and a fresh
        // episode row (mtype 1) are added each time and the header view is attached to the adapter
        // again.
        items.clear();
        if (items.size() > 1) {
            items1 = items.get(1);
            items1.eps_list = epsBeans;
            items1.season_title=currentTitle;
        } else {
            if (items.size() == 0) {
                adapter.setHeaderView(headerView);
                items1 = new FeedItemBean();
                items1.mtype = 101;
                items.add(items1);
            }
            items1 = new FeedItemBean();
            items1.mtype = 1;
            items1.eps_list = epsBeans;
            items1.season_title=currentTitle;
            items.add(items1);
        }

        // After the header and episode rows there are two rows, so the non-empty sections of
        // data_3 are appended after them in their original order.
        if (items.size() < 3) {
            if (detailBean.data_3 != null && detailBean.data_3.size() > 0) {
                // activeSecname starts at a default and is replaced according to the first stored
                // entry. It decides which of the optional sections below are kept.
                String activeSecname = ConfigHelper.decryptAes("", "");
                List<String> strings = loadStoredList();
                if (strings != null && strings.size() > 0) {
                    if (ConfigHelper.decryptAes("", "").equals(strings.get(0))) {
                        activeSecname = ConfigHelper.decryptAes("", "");
                    } else if (ConfigHelper.decryptAes("", "").equals(strings.get(0))) {
                        activeSecname = ConfigHelper.decryptAes("", "");
                    } else if (ConfigHelper.decryptAes("", "").equals(strings.get(0))) {
                        activeSecname = ConfigHelper.decryptAes("", "");
                    }

                    if (ConfigHelper.decryptAes("", "").equals(strings.get(0))) {
                        activeSecname = ConfigHelper.decryptAes("", "");
                    } else if (ConfigHelper.decryptAes("", "").equals(strings.get(0))) {
                        activeSecname = ConfigHelper.decryptAes("", "");
                    } else if (ConfigHelper.decryptAes("", "").equals(strings.get(0))) {
                        activeSecname = ConfigHelper.decryptAes("", "");
                    }
                }
                // Sections with null or empty data are skipped.
                for (ModuleSectionBean lcpyBean : detailBean.data_3) {
                    if (lcpyBean.getData() != null) {
                        if (lcpyBean.getData().size() >= 1) {
                            // Skip these sections unless they match the active one
                            if (ConfigHelper.decryptAes("", "").equals(lcpyBean.getSecname()) && !activeSecname.equals(lcpyBean.getSecname())) {
                                continue;
                            }
                            if (ConfigHelper.decryptAes("", "").equals(lcpyBean.getSecname()) && !activeSecname.equals(lcpyBean.getSecname())) {
                                continue;
                            }
                            if (ConfigHelper.decryptAes("", "").equals(lcpyBean.getSecname()) && !activeSecname.equals(lcpyBean.getSecname())) {
                                continue;
                            }
                            // A section with the matching module key becomes an mtype 3 row, and
                            // every other section becomes an mtype 2 row.
                            if (TextUtils.equals(lcpyBean.getModule_key(), ConfigHelper.decryptAes("", ""))) {
                                items1 = new FeedItemBean();
                                items1.mtype = 3;
                                items1.data = lcpyBean;
                                items.add(items1);
                            } else {
                                items1 = new FeedItemBean();
                                items1.mtype = 2;
                                items1.data = lcpyBean;
                                // For the three listed module keys, the first stored entry picks
                                // the row's cldata: mt with index 1 by default, mu with index 2 on
                                // one match, mg with index 3 on another. The index is then sent
                                // through ReportUtils.report. If this block throws, the row is
                                // still added with whatever cldata was set.
                                if (TextUtils.equals(ConfigHelper.decryptAes("", ""), lcpyBean.getModule_key())
                                        || TextUtils.equals(ConfigHelper.decryptAes("", ""), lcpyBean.getModule_key())
                                        || TextUtils.equals(ConfigHelper.decryptAes("", ""), lcpyBean.getModule_key())) {
                                    try {
                                        items1.cldata = detailBean.mt.cldata;
                                        int clIndex;
                                        if (strings != null && strings.size() > 0) {
                                            if (TextUtils.equals(strings.get(0), ConfigHelper.decryptAes("", ""))) {
                                                items1.cldata = detailBean.mu.cldata;
                                                clIndex = 2;
                                            } else if (TextUtils.equals(strings.get(0), ConfigHelper.decryptAes("", ""))) {
                                                items1.cldata = detailBean.mg.cldata;
                                                clIndex = 3;
                                            } else {
                                                clIndex = 1;
                                            }
                                        } else {
                                            clIndex = 1;
                                        }
                                        ReportUtils.report("8", "" + clIndex);
                                    } catch (Exception e) {
                                    }
                                }
                                items.add(items1);
                            }
                        }
                    }
                }
            }
        }

        // With more than three rows, the -100 row goes in at index 4 and the guide row at index 2.
        // Example: header, episodes and two sections make four rows, so -100 is appended at index
        // 4. The guide then lands before the first section and pushes -100 to index 5.
        if (items.size() > 3) {
            items1 = new FeedItemBean();
            items1.mtype = -100;
            items.add(4, items1);
            try {
                // The guide is inserted only when the host is PlayerDetailActivity and zhguide
                // exists. Exceptions here are swallowed, and the -100 row stays.
                if (getActivity() instanceof PlayerDetailActivity) {
                    if (TextUtils.equals(((PlayerDetailActivity) getActivity()).castMode, "1")
                            && detailBean.data != null
                            && detailBean.data.zhguide != null) {
                        items1 = new FeedItemBean();
                        items1.mtype = -101;
                        items1.zhguide = detailBean.data.zhguide;
                        items.add(2, items1);
                    } else {

                        if (detailBean.data != null && detailBean.data.zhguide != null) {
                            items1 = new FeedItemBean();
                            items1.mtype = -101;
                            items1.zhguide = detailBean.data.zhguide;
                            items.add(2, items1);
                        }

                    }
                }
            } catch (Exception e) {
            }
        } else {
            // With three rows or fewer, the guide (if present) and then the -100 row are appended
            // at the end.
            if (detailBean.data != null && detailBean.data.zhguide != null) {
                items1 = new FeedItemBean();
                items1.mtype = -101;
                items1.zhguide = detailBean.data.zhguide;
                items.add(items1);
            }
            items1 = new FeedItemBean();
            items1.mtype = -100;
            items.add(items1);
        }

        // Mode 1 is passed when the current title equals the last season's title, and 0 otherwise.
        // ssn_list must be non-empty for this lookup.
        List<SeriesDetailBean.MovieTVSeriesMyflixerDetailBean4> ssnList = detailBean.data.ssn_list;
        if (TextUtils.equals(ssnList.get(ssnList.size() - 1).title,currentTitle)){
            adapter.setItems(this.items, 1);
        }else {
            adapter.setItems(this.items, 0);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Stores the header that the next refreshEpisodes call attaches to the adapter, so call this
     * before refreshing.
     */
    public void setHeaderView(View headerView1) {
        headerView = headerView1;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.turninitiategr;
    }

    @Override
    protected void loadData() {
    }

    /**
     * Reads a JSON string array from preferences. An unset preference yields an empty list and
     * unparseable JSON yields null, so callers check both.
     */
    private List<String> loadStoredList() {
        String listJson = PrefsUtils.getString(Constants.KEY_STORED_LIST, "[]");
        try {
            return new Gson().fromJson(listJson, new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rl_aal9);
        // The arguments are read here, not in onCreate, so detailBean and the titles stay unset
        // until the view exists.
        if (getArguments() != null) {
            detailBean = (SeriesDetailBean) getArguments().getSerializable(PlayerEpisodeFragment.KEY_SHOW_BEAN);
            seasonIndex = getArguments().getInt(ConfigHelper.decryptAes("", ""));
            selectedSeason = (SeriesDetailBean.MovieTVSeriesMyflixerDetailBean4) getArguments().getSerializable(PlayerEpisodeFragment.KEY_SEASON_BEAN);
            currentTitle = getArguments().getString(PlayerEpisodeFragment.KEY_PLAYING_TITLE);
            mediaId = getArguments().getString(PlayerEpisodeFragment.KEY_SOURCE_ID);
        }
        activity = getActivity();
        setupAdapter();
    }

    private void setupAdapter() {
        // The season index reaches the adapter as a string.
        adapter = new MultiTypeFeedAdapter(activity, "" + seasonIndex);
        adapter.setListener(new MultiTypeFeedAdapter.FeedActionListener() {
            @Override
            public void onEpisodeClicked(int position, View view) {
                // A tap reported through onEpisodeClicked opens the season popup anchored to the
                // tapped view.
                showSeasonPopup(view);
            }

            @Override
            public void onHeaderAction(int action) {
            }

            @Override
            public void onEpisodesChanged(int position, List<EpisodeListBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> episodes) {
                // Posts the tapped episode with the full list and its position. It then reports
                // the click with the series title, season index, episode id and title, position
                // and list size.
                EpisodeListBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 bean = episodes.get(position);

                EventDispatcher.getInstance().post(new EpisodeClickEvent(bean, episodes, mediaType, currentTitle, position));
                ReportUtils.reportEpisodeClick(mediaId, detailBean.data.title, seasonIndex, 10, bean.id + "",
                        bean.title, 3, 2, currentTitle, position, episodes.size());
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The request event carries its flag set to true.
     */
    private void postEvent(String seasonId, String seasonName) {
        EventDispatcher.getInstance().post(new SeasonRequestEvent(seasonId, seasonName, true));
    }
}
