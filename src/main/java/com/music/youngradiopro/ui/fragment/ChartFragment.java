/*
 * Loads a music chart page from the network and shows it in a list, with a header card for the top
 * three hot songs. onViewCreated finds the views, then onActivityCreated builds the adapter and
 * header in setupViews and starts fetchChartData. A successful response goes through renderData,
 * which fills the header, regroups the global charts into list entries for ChartBannerAdapter and
 * saves the data as JSON in preferences. loadFromCache rebuilds the same screen from such a JSON
 * string. Failures go through showErrorMessage or showErrorState, and the retry button is shown
 * whenever the list ends up empty.
 */
package com.music.youngradiopro.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.data.bean.ChartBean;
import com.music.youngradiopro.data.event.ListenerCallback;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.ui.adapter.ChartBannerAdapter;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.ImageLoader;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.util.UIHelper;

import analytics.JsonUtils;
import analytics.NetworkUtils;
import analytics.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ChartFragment extends BaseFragment {

    /**
     * Found in onViewCreated; hidden when a fetch starts and shown when loading fails or the
     * adapter holds no items. Clicking it calls fetchChartData again.
     */
    Button retryButton;

    RecyclerView recyclerView;

    /**
     * Progress view switched by showLoading, hideLoading and showErrorState.
     */
    View loadingView;

    ChartBannerAdapter adapter;

    /**
     * Passed to the adapter's constructor in setupViews.
     */
    ArrayList<ChartBean.DataBean> chartItems;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // onViewCreated runs before this callback, so the view fields are set before setupViews
        // wires them.
        setupViews();

        // Must follow setupViews, because renderData calls adapter.getItems() without a null
        // check.
        fetchChartData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.viceproducecolon;
    }

    /**
     * Left empty; loading is started from onActivityCreated instead.
     */
    @Override
    protected void loadData() {
    }

    /**
     * Header widgets, looked up from headerView each time bindHotSongs runs.
     */
    TextView songTitle1;
    TextView songTitle2;
    TextView songTitle3;
    TextView updateTimeView;
    ImageView coverImage;
    View headerView;

    /**
     * Does nothing unless headerView exists and there are at least three songs. For example, with
     * two songs the header keeps the default text set in setupViews.
     */
    private void bindHotSongs(final ChartBean.DataBean.HotSongsBean hotSongsBean) {

        if (headerView != null && hotSongsBean != null &&
                hotSongsBean.getSongs() != null &&
                hotSongsBean.getSongs().size() >= 3) {
            songTitle1 = headerView.findViewById(R.id.rv_aAz5);
            songTitle2 = headerView.findViewById(R.id.rv_alJ9);
            songTitle3 = headerView.findViewById(R.id.rl_alJ2);
            updateTimeView = headerView.findViewById(R.id.rl_afX7);
            coverImage = headerView.findViewById(R.id.sa_akA6);

            // Titles are set only while the fragment is attached; the id tags below are set in
            // either case.
            if (isAdded()) {
                songTitle1.setText(FormatUtils.formatText(ConstantStrings.getInstance().getConfigValue(548),
                        "" + hotSongsBean.getSongs().get(0).getName()));
                songTitle2.setText(FormatUtils.formatText(ConstantStrings.getInstance().getConfigValue(545),
                        "" + hotSongsBean.getSongs().get(1).getName()));
                songTitle3.setText(FormatUtils.formatText(ConstantStrings.getInstance().getConfigValue(546),
                        "" + hotSongsBean.getSongs().get(2).getName()));
            }

            // Each title view carries its song's id as its tag.
            songTitle1.setTag(hotSongsBean.getSongs().get(0).getId());
            songTitle2.setTag(hotSongsBean.getSongs().get(1).getId());
            songTitle3.setTag(hotSongsBean.getSongs().get(2).getId());

            updateTimeView.setText("" + hotSongsBean.getUpdate_str());
            ImageLoader.loadUrlWithPlaceholderAsBitmap(getActivity(), coverImage, hotSongsBean.getCover());

            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getActivity() returns null once the fragment is detached, so the click does
                    // nothing then.
                    if (isAdded()) {
                        EventReporter.reportFlagged(17, "",
                                ConstantStrings.getInstance().getConfigValue(422),
                                false, "");
                        UIHelper.openTitledPageDefault(getActivity(),
                                ConstantStrings.getInstance().getConfigValue(422),
                                "" + hotSongsBean.getId(), -1,
                                16);
                    }
                }
            });

            if (adapter != null) {
                adapter.addHeaderView(headerView);
            }
        }
    }

    /**
     * Parses a JSON string in the form renderData saves, then rebuilds the header and list the
     * same way renderData does. It does not touch the loading view and does not save anything. A
     * parse error or any other exception is swallowed, and updateEmptyState then decides whether
     * to show the retry button.
     */
    private void loadFromCache(String saveData) {
        try {
            ChartBean.DataBean data = JsonUtils.fromJson(saveData, ChartBean.DataBean.class);

            if (data != null && data.getHot_songs() != null && data.getHot_songs().size() > 0) {
                bindHotSongs(data.getHot_songs().get(0));
            }

            if (data != null && data.getGlobal_charts() != null) {

                // Clearing the adapter's items before addAll makes the new entries replace the old
                // ones rather than add to them.
                List<ChartBean.DataBean> chartItems = adapter.getItems();
                if (chartItems != null) {
                    chartItems.clear();
                }

                List<ChartBean.DataBean> newList = new ArrayList<>();

                // Up to nine charts, a type 2 entry, then any remaining charts
                if (data.getGlobal_charts().size() >= 9) {
                    // Example: with 12 charts the list becomes a type 1 entry holding charts 0 to
                    // 8, a type 2 entry, then a type 1 entry holding charts 9 to 11. With exactly
                    // 9 charts the last entry gets an empty list.
                    ChartBean.DataBean fakeData = new ChartBean.DataBean();
                    fakeData.setType(1);
                    fakeData.setGlobal_charts(new ArrayList<>(data.getGlobal_charts().subList(0, 9)));
                    newList.add(fakeData);

                    ChartBean.DataBean fakeData2 = new ChartBean.DataBean();
                    fakeData2.setType(2);
                    newList.add(fakeData2);

                    ChartBean.DataBean fakeData3 = new ChartBean.DataBean();
                    fakeData3.setType(1);
                    fakeData3.setGlobal_charts(new ArrayList<>(data.getGlobal_charts().subList(9, data.getGlobal_charts().size())));
                    newList.add(fakeData3);
                } else {
                    // Example: with 5 charts the list is one type 1 entry holding all five,
                    // followed by a type 2 entry.
                    ChartBean.DataBean fakeData = new ChartBean.DataBean();
                    fakeData.setType(1);
                    fakeData.setGlobal_charts(new ArrayList<>(data.getGlobal_charts()));
                    newList.add(fakeData);

                    ChartBean.DataBean fakeData2 = new ChartBean.DataBean();
                    fakeData2.setType(2);
                    newList.add(fakeData2);
                }

                adapter.addAll(newList);
            }
        } catch (Exception e) {
        }

        updateEmptyState();
    }

    private void fetchChartData() {
        // When offline, no request is sent; the error path shows the message and shows retry only
        // if the list is empty.
        retryButton.setVisibility(View.GONE);

        if (!NetworkUtils.isNetworkConnected()) {
            showErrorMessage(ConstantStrings.getInstance().getConfigValue(334));
            return;
        }

        showLoading();
        SongApi.fetchChart(new ListenerCallback<ChartBean>() {
            @Override
            public void onFailure(Call<ChartBean> call, Throwable t) {
                super.onFailure(call, t);
                // If t.getMessage() returns null, the string concatenation yields the text "null".
                showError(ChartFragment.this, "" + t.getMessage());
            }

            @Override
            public void onResponse(Call<ChartBean> call, Response<ChartBean> response) {
                super.onResponse(call, response);
                // A non-success status and a missing body both end in showError with the HTTP
                // status message.
                if (response.isSuccessful()) {
                    ChartBean chartBean = response.body();
                    if (chartBean != null) {
                        // The data inside the body may be null; renderData handles that with
                        // showErrorState.
                        showData(ChartFragment.this, chartBean.getData());
                    } else {
                        showError(ChartFragment.this, response.message());
                    }
                } else {
                    showError(ChartFragment.this, response.message());
                }
            }
        });
    }

    /**
     * Any of the views may be null if the layout lacks them. The adapter is still created so later
     * calls can use it. The header is inflated only when the list view exists, so without it
     * headerView stays null and bindHotSongs skips its work.
     */
    private void setupViews() {
        if (retryButton != null) {
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    retryLoad(ChartFragment.this);
                }
            });
        }

        chartItems = new ArrayList<>();
        adapter = new ChartBannerAdapter(getActivity(), chartItems);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);

            // Inflated with no parent and not attached, so the header enters the screen only
            // through the adapter.
            headerView = getActivity().getLayoutInflater().inflate(R.layout.nestdiscussslsh, null, false);
            TextView tvTitle = headerView.findViewById(R.id.rv_adg5);
            tvTitle.setText(ConstantStrings.getInstance().getConfigValue(422));

            TextView tvTitle2 = headerView.findViewById(R.id.iv_acP4);
            tvTitle2.setText(ConstantStrings.getInstance().getConfigValue(685));

            ((TextView) headerView.findViewById(R.id.rl_afX7)).setText(ConstantStrings.getInstance().getConfigValue(500));
            adapter.addHeaderView(headerView);
        }
    }

    /**
     * The arguments bundle is empty; the fragment reads nothing from it.
     */
    public static ChartFragment newInstance() {
        Bundle args = new Bundle();

        ChartFragment fragment = new ChartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Looked up here, before onActivityCreated calls setupViews.
        retryButton = view.findViewById(R.id.sa_aFs6);
        recyclerView = view.findViewById(R.id.rv_aAg2);
        loadingView = view.findViewById(R.id.fl_aDw4);
    }

    /**
     * This method and showError and showData pass the call on to the given fragment; every caller
     * passes ChartFragment.this.
     */
    private void retryLoad(ChartFragment fragment) {
        fragment.fetchChartData();
    }

    private void showError(ChartFragment fragment, String message) {
        fragment.showErrorMessage(message);
    }

    /**
     * Reports event code 4 with the message, hides the progress view and shows the message as a
     * toast. updateEmptyState then shows retry only when the adapter is empty, so a list that is
     * already filled stays on screen.
     */
    private void showErrorMessage(String message) {
        EventReporter.reportDownload(4, message, ConstantStrings.getInstance().getConfigValue(485));
        hideLoading();
        ToastUtil.show(getActivity(), "" + message);
        updateEmptyState();
    }

    private void showData(ChartFragment fragment, ChartBean.DataBean data) {
        fragment.renderData(data);
    }

    private void renderData(ChartBean.DataBean data) {
        // Reports event code 1 with an empty message before rendering.
        EventReporter.reportDownload(1, "",
                ConstantStrings.getInstance().getConfigValue(485));
        hideLoading();

        // Only the first hot-songs entry is used for the header.
        if (data != null && data.getHot_songs() != null && data.getHot_songs().size() > 0) {
            bindHotSongs(data.getHot_songs().get(0));
        }

        if (data != null && data.getGlobal_charts() != null) {

            List<ChartBean.DataBean> chartItems = adapter.getItems();
            if (chartItems != null) {
                chartItems.clear();
            }

            List<ChartBean.DataBean> newList = new ArrayList<>();

            // Up to nine charts, a type 2 entry, then any remaining charts
            if (data.getGlobal_charts().size() >= 9) {
                ChartBean.DataBean fakeData = new ChartBean.DataBean();
                fakeData.setType(1);
                fakeData.setGlobal_charts(new ArrayList<>(data.getGlobal_charts().subList(0, 9)));
                newList.add(fakeData);

                ChartBean.DataBean fakeData2 = new ChartBean.DataBean();
                fakeData2.setType(2);
                newList.add(fakeData2);

                ChartBean.DataBean fakeData3 = new ChartBean.DataBean();
                fakeData3.setType(1);
                fakeData3.setGlobal_charts(new ArrayList<>(data.getGlobal_charts().subList(9, data.getGlobal_charts().size())));
                newList.add(fakeData3);
            } else {
                ChartBean.DataBean fakeData = new ChartBean.DataBean();
                fakeData.setType(1);
                fakeData.setGlobal_charts(new ArrayList<>(data.getGlobal_charts()));
                newList.add(fakeData);

                ChartBean.DataBean fakeData2 = new ChartBean.DataBean();
                fakeData2.setType(2);
                newList.add(fakeData2);
            }

            adapter.addAll(newList);
            if (recyclerView != null) {
                recyclerView.setVisibility(View.VISIBLE);
            }

            // Cache the received data
            try {
                // Saves the data as JSON under a fixed preferences key, the same form
                // loadFromCache parses. Any failure while saving is ignored, so the list that is
                // already shown is not affected.
                String file_name = EventCodes.CHART_CACHE_KEY;
                String saveData = JsonUtils.toJson(data);
                PreferencesUtils.putString3(file_name, saveData);
            } catch (Exception e) {
            }
        } else {
            // Reached when the data or its chart list is null. It hides the list and progress view
            // and shows retry, but leaves the header as it was.
            showErrorState();
        }
    }

    public void sendPageStatistics() {
        // Sends event code 16 with empty values.
        EventReporter.reportFlagged(16, "", "", false, "");
    }

    protected void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    protected void showErrorState() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
        if (retryButton != null) {
            retryButton.setVisibility(View.VISIBLE);
        }
    }

    protected void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Retry is visible when the adapter has no items, when getItems() returns null, or when there
     * is no adapter at all. It is hidden otherwise.
     */
    private void updateEmptyState() {
        if (retryButton != null && adapter != null) {
            List<ChartBean.DataBean> chartItems = adapter.getItems();
            if (chartItems == null || chartItems.size() == 0) {
                retryButton.setVisibility(View.VISIBLE);
            } else {
                retryButton.setVisibility(View.GONE);
            }
        } else if (retryButton != null) {
            retryButton.setVisibility(View.VISIBLE);
        }
    }
}
