/*
 * Shows the details of one DetailInfoBean. newInstance stores the bean in the arguments Bundle,
 * onViewCreated binds the view fields, and onActivityCreated reads the bean back and then calls
 * setupViews. The fragment lifecycle runs onViewCreated before onActivityCreated, so setupViews
 * can rely on both the views and detailBean being set. setupViews asks BannerAdManager for an ad
 * in adContainer and builds at most one list section from the bean's data_3 modules. It then fills
 * the country, rate, description, title and tags views, each only when its text is non-empty.
 */
package com.music.youngradiopro.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseFragment;
import com.music.youngradiopro.data.bean.ContentDetailBean;
import com.music.youngradiopro.data.bean.DetailInfoBean;
import com.music.youngradiopro.data.bean.ModuleBean;
import com.music.youngradiopro.mvc.apptools.admopub.BannerAdManager;
import com.music.youngradiopro.ui.adapter.HomeSectionAdapter2;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.PremiumPromptHelper;

import java.util.ArrayList;
import java.util.List;

public class DetailFragment extends BaseFragment {

    ScrollView scrollView;
    RecyclerView recyclerView;
    TextView countryText;
    TextView tagsText;
    TextView descriptionText;
    TextView rateText;
    TextView titleText;
    LinearLayout rateLayout;
    ImageView backButton;
    IconImageView posterView;
    RelativeLayout adContainer;
    private HomeSectionAdapter2 adapter;
    /**
     * Assigned only in onActivityCreated, from the arguments written by newInstance.
     */
    DetailInfoBean detailBean;

    private void setupViews() {
        // The dismiss button is attached only inside onAdLoaded, so it appears only once the ad
        // manager reports a loaded ad in the container.
        BannerAdManager.getInstance().showMrecWithCallback(adContainer, new BannerAdManager.BannerLoadCallback() {
            @Override
            public void onAdLoaded() {
                // The callback can fire after the fragment has left its activity, when
                // getActivity() returns null; in that case no dismiss button is added.
                if (getActivity() != null) {
                    PremiumPromptHelper.addDismissButton(getActivity(), adContainer, 2, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                // removeAllViews clears the ad and the dismiss button together,
                                // and the pair (2, 7) is then reported. Any exception from either
                                // call is caught and ignored, so a tap never propagates an error.
                                adContainer.removeAllViews();
                                EventReporter.sendPairEvent(2, 7);

                            } catch (Exception e) {

                            }
                        }
                    });
                }
            }
        }, getActivity());
        // items ends up with zero or one section. An empty list still gets an adapter, and the
        // RecyclerView then simply shows no rows.
        ArrayList<ContentDetailBean> items = new ArrayList<>();
        List<ModuleBean> tempLists = detailBean.data_3;
        if (tempLists != null && tempLists.size() > 0) {

            // Only the first module with a matching key is shown
            for (ModuleBean homeFeatureBean : tempLists) {
                // Modules with null data are skipped before the key is compared, so a matching
                // module without data doesn't stop the search for a later one.
                if (homeFeatureBean.getData() == null) {
                    continue;
                }
                if (TextUtils.equals(homeFeatureBean.getModule_key(), ConfigHelper.decryptAes("", ""))) {
                    // The module's data_type, secname and data are copied into a ContentDetailBean
                    // tagged with type 5, the form HomeSectionAdapter2 receives through
                    // setSections.
                    ContentDetailBean single = new ContentDetailBean();
                    single.type = 5;
                    single.data_type = homeFeatureBean.getData_type();
                    single.secname = homeFeatureBean.getSecname();
                    single.featureData = homeFeatureBean.getData();
                    items.add(single);
                    break;
                }
            }
        }

        scrollView.setNestedScrollingEnabled(true);
        // The adapter is created even when items is empty, so the RecyclerView always has an
        // adapter after setupViews.
        adapter = new HomeSectionAdapter2(getActivity());
        adapter.setSections(items);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Each block shows a view only when its value is non-empty. Otherwise the view keeps the
        // visibility the layout gives it, and no empty text is ever written.
        if (!TextUtils.isEmpty(detailBean.data.country)) {
            countryText.setVisibility(View.VISIBLE);
            countryText.setText(detailBean.data.country);
        }
        if (!TextUtils.isEmpty(detailBean.data.rate)) {
            rateLayout.setVisibility(View.VISIBLE);
            rateText.setText(detailBean.data.rate);
        }
        if (!TextUtils.isEmpty(detailBean.data.description)) {
            descriptionText.setVisibility(View.VISIBLE);
            descriptionText.setText(detailBean.data.description);
        }
        if (!TextUtils.isEmpty(detailBean.data.title)) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(detailBean.data.title);
        }
        if (!TextUtils.isEmpty(detailBean.data.tags)) {
            tagsText.setVisibility(View.VISIBLE);
            tagsText.setText(detailBean.data.tags);
        }

        // Hands the back press to the host activity, and does nothing if the fragment is no longer
        // attached.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.waitsuspendskll;
    }

    /**
     * Intentionally empty: setupViews uses only the bean passed to newInstance, so this fragment
     * makes no requests of its own.
     */
    @Override
    protected void loadData() {

    }

    /**
     * The bean goes into the arguments as a Serializable. The framework keeps the arguments across
     * fragment recreation, so onActivityCreated can read the bean again after a restore.
     */
    public static DetailFragment newInstance(DetailInfoBean bean) {

        Bundle bundle = new Bundle();
        DetailFragment fragment = new DetailFragment();
        bundle.putSerializable(ConfigHelper.decryptAes("", ""), bean);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (null != getArguments()) {
            // The key comes from the same ConfigHelper.decryptAes call that newInstance uses to
            // store the bean.
            detailBean = (DetailInfoBean) getArguments().getSerializable(ConfigHelper.decryptAes("", ""));
        }
        setupViews();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scrollView = (ScrollView) view.findViewById(R.id.btn_aCK7);
        recyclerView = (RecyclerView) view.findViewById(R.id.sa_akn5);
        countryText = (TextView) view.findViewById(R.id.sa_adK5);
        tagsText = (TextView) view.findViewById(R.id.fl_aDY0);
        descriptionText = (TextView) view.findViewById(R.id.sa_aNM0);
        rateText = (TextView) view.findViewById(R.id.ll_aCu7);
        titleText = (TextView) view.findViewById(R.id.btn_aNd4);
        rateLayout = (LinearLayout) view.findViewById(R.id.ll_aDl4);
        backButton = (ImageView) view.findViewById(R.id.sa_aFR1);
        posterView = (IconImageView) view.findViewById(R.id.sp_aiF4);
        adContainer = (RelativeLayout) view.findViewById(R.id.iv_aKT8);

        // The poster gets a fixed drawable through IconImageView's own setter. posterView is not
        // touched anywhere else in this class.
        posterView.setMyImageDrawable(292);
    }
}
