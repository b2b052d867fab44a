/*
 * Shows a list of up to ten trending searches and an entry row that opens SearchActivity.
 * onViewCreated binds the views, then onActivityCreated builds the list and registers a broadcast
 * receiver before the first loadTrending, so the adapter and backing list exist when the response
 * arrives. loadTrending resolves the static countryCode from a stored country or the device locale
 * and calls SongApi.fetchUserInfo. The response either fills the list or shows the retry button.
 * Label texts come from ConstantStrings config values and are re-applied when an EventBus refresh
 * string arrives.
 */
package com.music.youngradiopro.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.SongApi;
import com.music.youngradiopro.data.bean.CountryListBean;
import com.music.youngradiopro.data.bean.SearchHomeBean;
import com.music.youngradiopro.data.bean.TrendingSearchListBean;
import com.music.youngradiopro.data.event.ListenerCallback;
import com.music.youngradiopro.mvc.fragment.BaseFragment;
import com.music.youngradiopro.ui.activity.SearchActivity;
import com.music.youngradiopro.ui.activity.HxrsActivity;
import com.music.youngradiopro.ui.activity.MainActivity;
import com.music.youngradiopro.ui.adapter.TrendingSearchAdapter;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.PrefsStore;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import retrofit2.Call;
import retrofit2.Response;

public class TrendingFragment extends BaseFragment {

    RecyclerView trendingList;
    View searchEntry;
    View loadingView;
    Button retryButton;
    TextView searchLabel;
    TextView hintLabel;
    TextView emptyLabel;

    /**
     * Registered in setupList and unregistered in onDestroy.
     */
    private CountryReceiver countryReceiver;

    /**
     * The same list instance the adapter holds; fillTrendingItems clears and refills it in place,
     * so it must not be reassigned after setupList.
     */
    private List<TrendingSearchListBean.TrendingSearchBean> trendingItems;

    private TrendingSearchAdapter trendingAdapter;

    /**
     * Static, so shared across instances; rewritten on every load and reported by reportCountry.
     */
    public static String countryCode = "";

    /**
     * Any broadcast matching the filter built in setupList triggers a full reload.
     */
    public class CountryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadTrending();
        }
    }

    private void setupList(){
        trendingItems = new ArrayList<>();

        trendingList.setFocusableInTouchMode(false);
        trendingList.setFocusable(false);
        trendingList.setHasFixedSize(true);
        trendingList.setNestedScrollingEnabled(false);
        // Keeps up to 300 off-screen item views cached, more than the ten rows this list can hold.
        trendingList.setItemViewCacheSize(300);
        trendingList.setRecycledViewPool(new RecyclerView.RecycledViewPool());

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        trendingList.setLayoutManager(layoutManager);

        trendingAdapter = new TrendingSearchAdapter(activity, trendingItems);
        trendingList.setAdapter(trendingAdapter);

        // Listens for the HxrsActivity.CLASS_NAME action; from Android O the overload taking a
        // receiver flag is used.
        countryReceiver = new CountryReceiver();
        IntentFilter intentFilter = new IntentFilter(HxrsActivity.CLASS_NAME);
        if (getActivity() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getActivity().registerReceiver(countryReceiver, intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                getActivity().registerReceiver(countryReceiver, intentFilter);
            }
        }
        // Opens SearchActivity with config text 179 under SearchActivity.extraKey, which
        // SearchFragment4 reads as its default query and hint, plus an int extra of 4 under a key
        // from ConstantStrings.
        searchEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String hintCmds = ConstantStrings.getInstance().getConfigValue(179);
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra(SearchActivity.extraKey, hintCmds);
                intent.putExtra(ConstantStrings.decryptAes("", ""), 4);
                getActivity().startActivity(intent);
                EventReporter.reportCode(1, "");
            }
        });
    }

    private void loadTrending() {
        // Shows the loading view and hides retry first; every response branch below hides the
        // loading view again.
        loadingView.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        Object pref = PrefsStore.getPref(getActivity(), AppConstants.KEY_RADIO_COUNTRY, "");
        // A stored country that parses sets the code and the host's castDeviceText, which requires
        // the host to be a MainActivity; otherwise the code comes from the device locale.
        CountryListBean.RadioCountryBean1 country = JsonParser.fromJson((String) pref, CountryListBean.RadioCountryBean1.class);
        if (country != null) {
            countryCode = country.country_code;
            ((MainActivity) getActivity()).castDeviceText.setText(country.country_name);
        } else {
            countryCode = DeviceInfo3.getLocaleCountry(AppUiUtils.getAppContext());
        }
        SongApi.fetchUserInfo(new ListenerCallback<SearchHomeBean>() {

            @Override
            public void onResponse(Call<SearchHomeBean> call, Response<SearchHomeBean> response) {
                super.onResponse(call, response);
                // Only an HTTP success whose body has status 200 fills the list. A null body,
                // another status, an HTTP error or a failure all show retry instead.
                if (response.isSuccessful()) {
                    SearchHomeBean result = response.body();
                    if (result != null && result.status == 200) {
                        loadingView.setVisibility(View.GONE);
                        fillTrendingItems(result);
                    } else {
                        loadingView.setVisibility(View.GONE);
                        if (retryButton != null) {
                            retryButton.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    loadingView.setVisibility(View.GONE);
                    if (retryButton != null) {
                        retryButton.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<SearchHomeBean> call, Throwable t) {
                super.onFailure(call, t);
                loadingView.setVisibility(View.GONE);
                if (retryButton != null) {
                    retryButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public static TrendingFragment newInstance(String title) {
        Bundle b = new Bundle();
        b.putString(ConstantStrings.decryptAes("", ""), title);
        TrendingFragment f = new TrendingFragment();
        f.setArguments(b);
        return f;
    }

    /**
     * Copies at most the first ten entries, and only when at least three arrived: 25 entries give
     * 10 rows, 7 give 7, and 2 give none. The adapter is notified even when the list ends up
     * empty.
     */
    private void fillTrendingItems(SearchHomeBean result) {
        trendingItems.clear();
        if (result != null) {
            List<TrendingSearchListBean.TrendingSearchBean> contents = result.getTrending_search();
            if (contents != null && contents.size() >= 3) {
                if (contents.size() >= 10) {
                    for (int j = 0; j < 10; j++) {
                        TrendingSearchListBean.TrendingSearchBean item = contents.get(j);
                        trendingItems.add(item);
                    }
                } else {
                    for (int j = 0; j < contents.size(); j++) {
                        TrendingSearchListBean.TrendingSearchBean item = contents.get(j);
                        trendingItems.add(item);
                    }
                }
            }
        }
        trendingAdapter.notifyDataSetChanged();
    }

    /**
     * Re-applies the three labels from config values 179, 330 and 651; also called on text-refresh
     * events.
     */
    @Override
    public void onStarted() {
        searchLabel.setText(ConstantStrings.getInstance().getConfigValue(179));
        emptyLabel.setText(ConstantStrings.getInstance().getConfigValue(330));
        hintLabel.setText(ConstantStrings.getInstance().getConfigValue(651));
    }

    public void reportCountry() {
        EventReporter.reportStringOnly(countryCode);
    }

    /**
     * Bound to the retry button in onViewCreated.
     */
    public void retryLoadTrending() {
        loadTrending();
    }

    public void logImpression() {
        EventReporter.reportStartup();
    }

    /**
     * setupList must come before loadTrending, since the response fills the list and adapter it
     * creates.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupList();
        loadTrending();
    }

    /**
     * Registration is guarded because EventBus rejects registering the same subscriber twice.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Undoes both registrations made in onCreate and setupList.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countryReceiver != null) {
            getActivity().unregisterReceiver(countryReceiver);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Binds views before onActivityCreated, whose setupList and loadTrending use them.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        trendingList = (RecyclerView) view.findViewById(R.id.rl_aJG1);
        loadingView = view.findViewById(R.id.sa_aEY6);
        retryButton = (Button) view.findViewById(R.id.sa_aFs6);
        searchEntry = view.findViewById(R.id.ll_aEP0);
        searchLabel = (TextView) view.findViewById(R.id.rl_aBp6);
        hintLabel = (TextView) view.findViewById(R.id.fl_aik2);
        emptyLabel = (TextView) view.findViewById(R.id.sa_aJJ9);
        retryButton.setOnClickListener(v -> retryLoadTrending());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pastdelimittoch, container, false);
    }

    @Override
    protected void onFirstLoad() {

    }

    /**
     * Receives every String posted on the default EventBus, on the main thread. Only
     * EVENT_REFRESH_TEXT re-applies the labels, and any exception from doing so is swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshTextEvent(String eventType) {
        if (TextUtils.equals(eventType, AppConstants.EVENT_REFRESH_TEXT)) {
            try {
                onStarted();
            } catch (Exception e2) {

            }
        }
    }
}
