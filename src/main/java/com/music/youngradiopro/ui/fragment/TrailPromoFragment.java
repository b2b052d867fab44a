/*
 * Shows a trial offer screen with a cover image, an underlined link and a close button. On view
 * creation it reads a source id and a title string from the arguments, queries the subscription
 * status for trial price data and reports the network type event. Tapping the cover starts a
 * purchase with that trial data, the link opens V3wpActivity and finishes the host activity, and
 * the close button only finishes the activity.
 */
package com.music.youngradiopro.ui.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.BaseFragment;
import com.music.youngradiopro.data.bean.BilxBean;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.apptools.sub.SubscriptionCallback;
import com.music.youngradiopro.mvc.apptools.sub.SubscriptionManager2;
import com.music.youngradiopro.ui.activity.V3wpActivity;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.ImageLoader;

import analytics.ToastUtils;

public class TrailPromoFragment extends BaseFragment {
    ImageView coverImage;
    TextView linkTextView;
    /**
     * Defaults to 1 when there are no arguments; getInt gives 0 when the arguments lack the key.
     */
    private int sourceId = 1;
    /**
     * Filled by loadTrail once the status query returns BilxBean.Data, and null until then.
     */
    private BilxBean.PriceData trailData;
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.talkcarouselchng;
    }

    @Override
    protected void loadData() {
    }

    /**
     * With no trial data yet, it queries again and shows a toast, so a later tap can go ahead once
     * the query succeeds.
     */
    private void startPurchase(Object priceData) {
        if (priceData == null) {
            loadTrail();
            ToastUtils.showShortToast(AppUiUtils.getStringById(R.string.no_login_google_text));
            return;
        }

        // Both callbacks are empty, so nothing here reacts to the purchase result.
        SubscriptionManager2.getInstance().showAdWithData(getActivity(), "", priceData, new SubscriptionCallback() {
            @Override
            public void onSuccess(Object mm) {

            }

            @Override
            public void onFailure(Object mm) {
            }
        });
    }

    private void loadTrail() {
        SubscriptionManager2.getInstance().queryStatus(new SubscriptionCallback() {
            @Override
            public void onSuccess(Object mm) {
                // Only BilxBean.Data results are stored; anything else leaves trailData unchanged.
                if (mm instanceof BilxBean.Data) {
                    setTrailData((BilxBean.Data) mm);
                }
            }

            @Override
            public void onFailure(Object mm) {

            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        coverImage = (ImageView) view.findViewById(R.id.btn_apI5);
        linkTextView = (TextView) view.findViewById(R.id.rl_aEy8);

        // All three click targets go through onClick, which tells them apart by view id.
        view.findViewById(R.id.btn_apI5).setOnClickListener(v -> onClick(v));
        view.findViewById(R.id.btn_aqb3).setOnClickListener(v -> onClick(v));
        view.findViewById(R.id.rl_aEy8).setOnClickListener(v -> onClick(v));

        if (getArguments() != null) {
            sourceId = getArguments().getInt(ConfigHelper.resolveKey("", ""));
            title = getArguments().getString(ConfigHelper.resolveKey("", ""));
        }
        initViews();
        // Sent here on creation and again in setUserVisibleHint each time the page becomes
        // visible.
        EventReporter.sendNetworkTypeEvent(sourceId, 2);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_aqb3:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.btn_apI5:
                // Reports the cover tap before the purchase starts, whether or not trial data has
                // arrived.
                EventReporter.sendThreeInts(9, sourceId, 2);
                startPurchase(trailData);
                break;
            case R.id.rl_aEy8:
                if (getActivity() != null) {
                    // Opens the other screen with the same source id, then closes this one.
                    V3wpActivity.start(getActivity(), sourceId);
                    getActivity().finish();
                }
                break;
        }
    }

    private void initViews() {
        loadTrail();
        // The title argument is passed to ImageLoader as the image source for the cover.
        ImageLoader.loadUrl(getActivity(), coverImage, title, 0);
        linkTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Sets the link text from config value 924.
        linkTextView.setText(ConfigHelper.getInstance().getConfigValue(924));
    }

    public static TrailPromoFragment newInstance(int sourceId, String title) {
        Bundle args = new Bundle();
        args.putInt(ConfigHelper.resolveKey("", ""), sourceId);
        args.putString(ConfigHelper.resolveKey("", ""), title);
        TrailPromoFragment fragment = new TrailPromoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setTrailData(BilxBean.Data mm) {
        trailData = mm.getTrail();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            EventReporter.sendNetworkTypeEvent(sourceId, 2);
        }
    }
}
