/*
 * Shows a subscription price screen: it fills fixed labels from ConstantStrings config values,
 * asks SubscriptionManager2 for price data and picks either the trial or the monthly offer to
 * display and to buy. onViewCreated binds the views, reads sourceType from the arguments, reports
 * an event, and then starts loadPrices. When the query succeeds, showPrices stores the chosen
 * offer in selectedPrice. A tap on the buy button then either purchases that offer or, while it is
 * still null, runs the query again. A subscription check is also repeated in onResume.
 */
package com.music.youngradiopro.ui.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.music.youngradiopro.R;
import com.music.youngradiopro.data.bean.PriceBean;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.apptools.sub.SubscriptionCallback;
import com.music.youngradiopro.mvc.apptools.sub.SubscriptionManager2;
import com.music.youngradiopro.ui.activity.V3wpActivity;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConstantStrings;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.FormatUtils;

public class PriceFragment extends BaseFragment {

    /**
     * Default 1 is kept only when the fragment has no arguments; with arguments but no matching
     * key, Bundle.getInt yields 0. The value 7 suppresses the event in onViewCreated, and the
     * value is passed on to V3wpActivity.start.
     */
    private int sourceType = 1;

    /**
     * Null until a price query succeeds; showPrices is the only writer.
     */
    private PriceBean.PriceData selectedPrice;

    TextView tipText;
    TextView priceInfoText;
    TextView linkText;
    TextView titleText;
    TextView featureText1;
    TextView featureText2;
    TextView featureText3;
    TextView featureText4;
    TextView featureText5;
    TextView featureText6;
    IconImageView imageView;

    /**
     * Asks SubscriptionManager2 for the subscription status and forwards it as a boolean; a null
     * callback still runs the check but drops the result, and on failure the callback is never
     * called.
     */
    private void subscribeState(SubscriptionManager2.GuideResultCallback callback) {
        SubscriptionManager2.getInstance().checkSubscription(new SubscriptionCallback() {
            @Override
            public void onSuccess(Object data) {
                if (callback != null) {
                    // The unboxing cast assumes onSuccess delivers a Boolean for this query.
                    boolean isSub = (boolean) data;
                    callback.onStatus(isSub);
                }
            }

            @Override
            public void onFailure(Object data) {
            }
        });
    }

    /**
     * Runs a status check first and only then, once onStatus fires, calls showAdWithData with the
     * offer; isSub is not consulted, so the purchase flow starts whether or not the user is
     * subscribed, and nothing happens if the check fails.
     */
    private void purchase(Object data) {
        subscribeState(new SubscriptionManager2.GuideResultCallback() {
            @Override
            public void onTokenReceived(String token) {
            }

            @Override
            public void onStatus(boolean isSub) {
                SubscriptionManager2.getInstance().showAdWithData(getActivity(), AdBrandManager.getInstance().adBrandId, data, new SubscriptionCallback() {
                    @Override
                    public void onSuccess(Object data) {
                    }

                    @Override
                    public void onFailure(Object data) {
                    }
                });
            }

        });

    }

    /**
     * On success, only a PriceBean.Data payload is shown; any other payload and every failure
     * leave the screen and selectedPrice unchanged.
     */
    private void loadPrices() {
        SubscriptionManager2.getInstance().queryStatus(new SubscriptionCallback() {
            @Override
            public void onSuccess(Object data) {
                if (data instanceof PriceBean.Data) {
                    showPrices((PriceBean.Data) data);

                }
            }


            @Override
            public void onFailure(Object data) {

            }
        });
    }

    /**
     * A null offer means no price has loaded yet, so the tap retries loading instead of buying;
     * the next tap after a successful load purchases.
     */
    private void handleSelectedPrice(PriceBean.PriceData selectedPrice) {
        if (selectedPrice == null) {
            loadPrices();
        } else {
            purchase(selectedPrice);
        }
    }

    /**
     * Both values go under keys produced by ConstantStrings.decryptAes, and onViewCreated reads
     * its int back with a key produced the same way.
     */
    public static PriceFragment newInstance(boolean showDiscountPrice, int position) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(ConstantStrings.decryptAes("", ""), showDiscountPrice);
        bundle.putInt(ConstantStrings.decryptAes("", ""), position);
        PriceFragment fragment = new PriceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void styleLinkText() {
        // setFlags replaces the whole flag set rather than adding to it, so only the underline
        // flag remains on the paint.
        linkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        linkText.setText(ConstantStrings.getInstance().getConfigValue(924));
    }


    /**
     * The trial entry wins whenever its show field is exactly "1"; otherwise the monthly entry is
     * displayed and becomes the purchase target.
     */
    private void showPrices(PriceBean.Data config) {
        final PriceBean.PriceData price = config.getMonth();
        final PriceBean.PriceData trail = config.getTrail();


        if (TextUtils.equals("1", trail.getShow())) {
            tipText.setVisibility(View.VISIBLE);
            try {
                if (!TextUtils.isEmpty(trail.getCntNew())) {
                    // For a value "A##B", vee is ["A", "B"] and both fill the intr_price format; a
                    // value without "##" gives a one-element array, so vee[1] throws and the catch
                    // below shows the raw text.
                    String vee[] = trail.getCntNew().split("##");
                    priceInfoText.setText(String.format(AppUiUtils.getStringById(R.string.intr_price), vee[0], vee[1]));
                }
            } catch (Exception e) {
                priceInfoText.setText(trail.getCntNew());
            }
            // The second format argument is the trial price and name joined by a slash, e.g. price
            // "0" and name "7 days" give "0/7 days".
            tipText.setText(FormatUtils.formatText(ConstantStrings.getInstance().getConfigValue(1170), trail.getPrice() + "/" + trail.getName()));
            selectedPrice = trail;
        } else {
            priceInfoText.setText(price.getPrice() + ConstantStrings.decryptAes("", ""));
            tipText.setVisibility(View.GONE);
            selectedPrice = price;
        }

    }

    public void setLabels() {
        imageView.setMyImageDrawable(40);

        titleText.setText(ConstantStrings.getInstance().getConfigValue(923));

        featureText1.setText(ConstantStrings.getInstance().getConfigValue(915));
        featureText2.setText(ConstantStrings.getInstance().getConfigValue(918));

        featureText3.setText(ConstantStrings.getInstance().getConfigValue(982));
        featureText4.setText(ConstantStrings.getInstance().getConfigValue(933));

        featureText5.setText(ConstantStrings.getInstance().getConfigValue(1193));
        featureText6.setText(ConstantStrings.getInstance().getConfigValue(1207));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.blueconceptbcom;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The null callback means this check's result is discarded here.
        subscribeState(null);
    }


    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        tipText = (TextView) rootView.findViewById(R.id.rv_aOJ1);
        priceInfoText = (TextView) rootView.findViewById(R.id.rl_aqL0);
        linkText = (TextView) rootView.findViewById(R.id.rl_aEy8);

        titleText = (TextView) rootView.findViewById(R.id.iv_aIM9);

        featureText1 = (TextView) rootView.findViewById(R.id.rv_aIL0);
        featureText2 = (TextView) rootView.findViewById(R.id.btn_aIm6);
        featureText3 = (TextView) rootView.findViewById(R.id.sp_aIL1);
        featureText4 = (TextView) rootView.findViewById(R.id.sa_aIL2);
        featureText5 = (TextView) rootView.findViewById(R.id.btn_aQh9);
        featureText6 = (TextView) rootView.findViewById(R.id.fl_aPw8);

        imageView = (IconImageView) rootView.findViewById(R.id.rv_aII4);

        rootView.findViewById(R.id.btn_apd8).setOnClickListener(v -> onClick(v));
        rootView.findViewById(R.id.btn_aqb3).setOnClickListener(v -> onClick(v));
        linkText.setOnClickListener(v -> onClick(v));
        // The value is read only when arguments exist.
        if (getArguments() != null) {
            sourceType = getArguments().getInt(ConstantStrings.decryptAes("", ""));

        }
        if (sourceType != 7) {
            EventReporter.sendNetworkTypeEvent(sourceType, 1);
        }
        styleLinkText();
        setLabels();
        loadPrices();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_aqb3:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.btn_apd8:
                // Uses whatever showPrices last stored.
                handleSelectedPrice(this.selectedPrice);
                break;
            case R.id.rl_aEy8:
                // Opens the other screen with the same sourceType and closes this one.
                V3wpActivity.start(getActivity(), sourceType);
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
        }


    }




}
