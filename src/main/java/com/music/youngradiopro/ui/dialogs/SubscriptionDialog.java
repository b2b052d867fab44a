/*
 * Shows a subscription paywall for one product id. onCreate wires the close and purchase controls,
 * starts an asynchronous price lookup through SubscriptionManager2 and fills the static title,
 * description and images. The lookup callback stores the PriceData and splits its "##"-separated
 * text into the price line and the subtitle line. A purchase tap needs loaded price data: without
 * it the lookup is retried and a toast is shown, with it the purchase is handed to
 * SubscriptionManager2 and a successful result dismisses. show sizes the window by orientation,
 * stores the show time in prefs and reports rank event 20.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.BillingBean;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.apptools.sub.SubscriptionCallback;
import com.music.youngradiopro.mvc.apptools.sub.SubscriptionManager2;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.PrefsUtils;

import analytics.ToastUtils;

/*
Purchase dialog (Paywall dialog for subscription)
 */
public class SubscriptionDialog extends BaseDialog {

    /**
     * Used only for the price lookup; the purchase call receives priceData and the brand id
     * instead.
     */
    private String productId;
    /**
     * Null until a lookup succeeds with data; onPurchaseClicked uses it as the gate for starting a
     * purchase.
     */
    private BillingBean.PriceData priceData;

    IconImageView closeButton;
    TextView titleText;
    TextView descriptionText;
    TextView priceText;
    TextView subtitleText;
    IconImageView badgeIcon;
    /**
     * Filled from the price text split on "##", so "A##B" gives "A" here and "B" in secondaryText;
     * when that text is empty, both keep their earlier values, null at first.
     */
    String primaryText;
    String secondaryText;

    public SubscriptionDialog(Context context, String productId) {
        super(context, R.style.NoBackGroundDialog);
        this.productId = productId;
    }

    // Load price data for the product
    private void loadPriceData() {
        // Each call starts a new lookup; both the initial load and every early purchase tap come
        // through here.
        SubscriptionManager2.getInstance().checkSubscriptionState(productId, new SubscriptionCallback() {
            @Override
            public void onSuccess(Object data) {
                // A null result changes nothing, so priceData stays null and a purchase tap will
                // retry.
                if (data != null) {
                    priceData = (BillingBean.PriceData) data;
                    if (!TextUtils.isEmpty(priceData.getCntNew())) {
                        primaryText = priceData.getCntNew().split("##")[0];
                        secondaryText = priceData.getCntNew().split("##")[1];
                    }
                    // The price views are written from this callback, independently of
                    // updateViews.
                    priceText.setText(primaryText);
                    subtitleText.setText(ConfigHelper.decryptAes("","")+secondaryText);
                }
            }

            @Override
            public void onFailure(Object error) {
                // Price loading failed, data is still null
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.monocombinesprd;
    }

    /**
     * The toast shown on a missing price tells the user to wait; the user has to tap again once
     * data has arrived, because the retried load does not start a purchase.
     */
    public void onPurchaseClicked() {
        if (priceData == null) {
            loadPriceData();
            ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(1018));
            return;
        }

        // Report the purchase tap
        EventReporter.sendThreeInts(5, 20, 2);

        // Start the purchase
        SubscriptionManager2.getInstance().showAdWithData((Activity) context, AdBrandManager.getInstance().adBrandId, priceData, new SubscriptionCallback() {
            // Only success closes the dialog; a failed purchase leaves it open for another try.
            @Override
            public void onSuccess(Object data) {
                dismiss();
            }

            @Override
            public void onFailure(Object error) {
                // Purchase failed
            }
        });
    }

    /**
     * Reports 2, 20, 2, whereas the purchase tap reports 5, 20, 2.
     */
    public void onCloseClicked() {
        // Report cancel action
        EventReporter.sendThreeInts(2, 20, 2);
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialize views
        closeButton = (IconImageView) findViewById(R.id.btn_aqb3);
        titleText = (TextView) findViewById(R.id.iv_aht2);
        descriptionText = (TextView) findViewById(R.id.iv_aHP3);
        priceText = (TextView) findViewById(R.id.sa_aqk9);
        subtitleText = (TextView) findViewById(R.id.sa_agS6);
        badgeIcon = (IconImageView) findViewById(R.id.fl_aQF5);

        // Set click listeners
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClicked();
            }
        });

        // After this wiring, onCreate starts the price lookup and then fills the static texts
        // through updateViews.
        findViewById(R.id.rl_aqd4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPurchaseClicked();
            }
        });

        // Start loading price
        loadPriceData();

        // Update UI
        updateViews();
    }

    // Update dialog text and images
    public void updateViews() {
        // Only static config texts and images are set here; the price and subtitle lines are
        // filled by the lookup callback.
        closeButton.setMyImageDrawable(247);
        badgeIcon.setMyImageDrawable(323);
        descriptionText.setText(ConfigHelper.getInstance().getConfigValue(1186));
        titleText.setText(ConfigHelper.getInstance().getConfigValue(1183));
    }

    /**
     * context is cast to Activity; when it is finishing, the dialog is neither shown nor recorded.
     */
    @Override
    public void show() {
        // Check if activity is finishing
        if (((Activity) context).isFinishing()) {
            return;
        }

        super.show();

        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // In landscape the screen height sets the width, for example 1080 / 5 * 4 = 864 pixels, so
        // the dialog stays narrower than in a wide landscape layout.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.width = DeviceInfo3.getScreenHeight(context) / 5 * 4;
        } else {
            layoutParams.width = DeviceInfo3.getScreenWidth(context) / 5 * 4;
        }
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        // Once the window is placed, the show time is saved under KEY_LAST_DIALOG_SHOW_TIME and
        // rank event 20 is reported, both on every show that passes the finishing check.
        window.setGravity(Gravity.CENTER);

        // Save last dialog show time
        PrefsUtils.putLong(App.getAppContext(), AppConstants.KEY_LAST_DIALOG_SHOW_TIME, System.currentTimeMillis());

        // Report that the dialog was shown (rank 20)
        EventReporter.sendRankEvent(20);
    }
}
