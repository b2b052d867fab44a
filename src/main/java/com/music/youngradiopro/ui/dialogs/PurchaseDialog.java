/*
 * Shows a subscription offer whose texts come from ConfigHelper, and starts the purchase through
 * SubscriptionManager2. onCreate binds the views, wires the close and buy clicks, requests the
 * product's price data asynchronously and fills the texts. The buy click depends on that price
 * data: until the callback has stored it, a tap retries the lookup and shows a toast instead of
 * buying. show() sizes the window by orientation and records the time it was shown in preferences.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.BilxBean;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.apptools.sub.SubscriptionCallback;
import com.music.youngradiopro.mvc.apptools.sub.SubscriptionManager2;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.PrefsUtils;

import analytics.ToastUtils;

/**
 * Purchase Dialog - Used to initiate subscription purchase flow
 */
public class PurchaseDialog extends BaseDialog {

    TextView titleView;
    TextView subtitleView;
    TextView descriptionView;
    TextView noteView;
    TextView footerView;
    TextView buttonLabelView;
    TextView priceLabelView;
    IconImageView topIcon;
    IconImageView bottomIcon;
    /**
     * Stays null until a price lookup succeeds with a non-null object; the cast assumes the
     * callback delivers PriceData.
     */
    private BilxBean.PriceData priceData;
    /**
     * Passed to every price lookup, including the retries from purchase().
     */
    private String productId;

    public PurchaseDialog(Context context, String productId) {
        super(context, R.style.NoBackGroundDialog);
        this.productId = productId;
    }

    private void loadPrice() {
        // The result arrives through the callback; a failure is ignored and leaves priceData
        // unchanged.
        SubscriptionManager2.getInstance().checkSubscriptionState(productId, new SubscriptionCallback() {
            @Override
            public void onSuccess(Object object) {
                if (object != null) {
                    priceData = (BilxBean.PriceData) object;
                }
            }

            @Override
            public void onFailure(Object error) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.meancollapsewrt;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        topIcon = findViewById(R.id.btn_aqb3);
        bottomIcon = findViewById(R.id.fl_aQF5);
        priceLabelView = findViewById(R.id.iv_aHP3);
        titleView = findViewById(R.id.iv_aht2);
        subtitleView = findViewById(R.id.rl_aHp4);
        descriptionView = findViewById(R.id.btn_aHq1);
        noteView = findViewById(R.id.iv_aHP7);
        footerView = findViewById(R.id.iv_aHO4);
        buttonLabelView = findViewById(R.id.ll_aHO3);

        topIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        // The buy view goes through purchase(), which first checks that price data has arrived.
        findViewById(R.id.rl_aqd4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                purchase();
            }
        });

        // The lookup starts here, so a buy tap soon after opening can still find priceData null.
        loadPrice();

        bindTexts();
    }

    /**
     * Every text is looked up afresh from ConfigHelper, and each view must already be bound by
     * onCreate.
     */
    public void bindTexts() {
        topIcon.setMyImageDrawable(247);
        bottomIcon.setMyImageDrawable(323);

        priceLabelView.setText(ConfigHelper.getInstance().getConfigValue(1168));

        titleView.setText(ConfigHelper.getInstance().getConfigValue(1183));

        subtitleView.setText(ConfigHelper.getInstance().getConfigValue(923));

        descriptionView.setText(ConfigHelper.getInstance().getConfigValue(982));

        noteView.setText(ConfigHelper.getInstance().getConfigValue(918));

        footerView.setText(ConfigHelper.getInstance().getConfigValue(933));

        buttonLabelView.setText(ConfigHelper.getInstance().getConfigValue(1265));
    }

    // Purchase 立即购买
    public void purchase() {
        // Without price data the tap only starts another lookup and shows a toast; the user must
        // tap again once the data has arrived.
        if (priceData == null) {
            loadPrice();
            ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(1018));
            return;
        }
        EventReporter.sendThreeInts(5, 19, 2);

        // context is cast to Activity, so the dialog must be built with one; it dismisses only
        // when the flow reports success and stays open on failure.
        SubscriptionManager2.getInstance().showAdWithData((Activity) context, AdBrandManager.getInstance().purchaseSource, priceData, new SubscriptionCallback() {
            @Override
            public void onSuccess(Object object) {
                dismiss();
            }

            @Override
            public void onFailure(Object error) {
            }
        });
    }

    // Close 关闭
    public void close() {
        // Reports an event before dismissing; an outside tap or the back key closes the dialog
        // without this report.
        EventReporter.sendThreeInts(2, 19, 2);
        dismiss();
    }

    @Override
    public void show() {
        if (((Activity) context).isFinishing()) return;
        super.show();
        Window w = getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE; there the width is four fifths of
        // the screen height, so a 1080-pixel height gives 864.
        if (context.getResources().getConfiguration().orientation == 2) {
            lp.width = (DeviceInfo3.getScreenHeight(context) / 5) * 4;
        } else {
            lp.width = (DeviceInfo3.getScreenWidth(context) / 5) * 4;
        }
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        w.setAttributes(lp);
        w.setGravity(Gravity.CENTER);

        // The timestamp is written only when the dialog actually shows, because a finishing
        // activity returns earlier.
        PrefsUtils.putLong(App.getAppContext(), AppConstants.PURCHASE_POP_LAST_SHOWN, System.currentTimeMillis());
        EventReporter.sendRankEvent(19);
    }
}
