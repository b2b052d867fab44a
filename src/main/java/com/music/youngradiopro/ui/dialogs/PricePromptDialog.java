/*
 * Shows a centered price prompt with a purchase action and a cancel link, and reports closing
 * through OnCloseListener. onCreate binds the views, asks SubscriptionBilling for the product's
 * price data and fills the texts from ConfigHelper. show sizes the window by orientation, stores
 * the show time in preferences and logs an event. A purchase tap opens GifPromptDialog when
 * AdBrandManager enables the guide and has brand data. Otherwise it starts billing with the loaded
 * price data. Event codes are 28 when mode is non-empty and 29 when it is empty.
 */
package com.music.youngradiopro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.AdBrandBean;
import com.music.youngradiopro.data.bean.BilxBean;
import com.music.youngradiopro.data.bean.PriceBean;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.apptools.sub.SubscriptionBilling;
import com.music.youngradiopro.mvc.apptools.sub.SubscriptionCallback;
import com.music.youngradiopro.share.ShareHelper;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.util.AppPromoUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.DeviceInfo3;
import com.music.youngradiopro.util.AppInfoHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.PrefsHelper;
import com.music.youngradiopro.util.FormatUtils;
import com.music.youngradiopro.util.StoragePaths;
import com.shapps.mintubeapp.utils.MessageDispatcher;

import com.music.youngradiopro.util.ToastUtil;
public class PricePromptDialog extends BaseDialog {
    String title;
    String message;
    TextView tv_sel_fide_black;
    IconImageView txt_check_btn;
    private PricePromptDialog.OnCloseListener closeListener;
    TextView content;
    /**
     * Filled by the loadPriceData callback; purchase treats null as not yet loaded.
     */
    private BilxBean.PriceData priceData;
    private String productKey;
    private String mode;
    String payMode;

    public PricePromptDialog(Context context, String productKey, String mode) {
        super(context, R.style.NoBackGroundDialog);
        this.productKey = productKey;
        this.mode = mode;
    }

    /**
     * priceData is set only inside onSuccess with a non-null result. A failure or a null result
     * leaves the previous value in place.
     */
    private void loadPriceData() {
        SubscriptionBilling instance = SubscriptionBilling.getInstance();
        String str = this.productKey;
        instance.loadProductPrice(str, new SubscriptionCallback() {

            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    priceData = (BilxBean.PriceData) result;
                    // text is stored as "title##message"
                    if (!TextUtils.isEmpty(priceData.getCntNew())) {
                        title = priceData.getCntNew().split("##")[0];
                        message = priceData.getCntNew().split("##")[1];
                    }
                }
            }

            @Override
            public void onFailure(Object result) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.flagaugmentnlk;
    }

    // true when the touch lies outside the dialog window, allowing for the touch slop
    private boolean isOutsideTouch(Context context, MotionEvent event) {
        // The touch point is compared against the decor view's bounds, widened by the slop on
        // every side. With slop 16 and a 600 px wide view, x = -20 or x = 620 counts as outside,
        // while x = -10 does not.
        int x = (int) event.getX();
        int y = (int) event.getY();
        int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        View decorView = getWindow().getDecorView();
        if (x < -slop || y < (-slop) || x > decorView.getWidth() + slop || y > decorView.getHeight() + slop) {
            return true;
        }
        return false;
    }

    private void notifyClose() {
        if (this.closeListener != null) {
            this.closeListener.onClose();
        }
    }

    /**
     * Set by purchase before any event is sent, and 0 until the first purchase tap.
     */
    int statusCode = 0;

    /**
     * payMode is set to "1" before the GifPromptDialog is built, because its confirm handler reads
     * it for the share count and the report URL.
     */
    private void showPaymentDialog(String priceText) {
        payMode = "1";
        GifPromptDialog dialog = new GifPromptDialog(context, new GifPromptDialog.GifActionListener() {
            @Override
            public void onConfirm() {
                // On confirm, the first matching branch wins. If the guide dialog is enabled and
                // brand data exists, it opens the submit URL built from stored preference values.
                // Otherwise, if the target package is installed, it sends a share count.
                // Otherwise, brand data alone opens the report URL. If none of these apply,
                // nothing happens.
                AdBrandBean adBrand = AdBrandManager.getInstance().getBrandBean();
                if (AppPromoUtils.shouldShowGuideDialog() && adBrand != null) {
                    String afuid = PrefsHelper.getString(App.getAppContext(), Constants.KEY_AFUID, "");
                    String extramc = PrefsHelper.getString(App.getAppContext(), Constants.KEY_EXTRAMC, "");
                    App.resumeFlag = false;
                    String url = AppInfoHelper.buildSubmitUrl(adBrand.link3, adBrand.bundleid, "2", adBrand.link2, "0", extramc, afuid);
                    StoragePaths.openUrl(context, url);
                } else if (ShareHelper.isPackageInstalled(context, ShareHelper.getTargetPackage())) {
                    ShareHelper.sendShareCount((Activity) context, payMode, 0);
                } else if (adBrand != null) {
                    App.resumeFlag = false;
                    String url2 = AppInfoHelper.buildReportUrl(adBrand.link3, adBrand.bundleid, "2", adBrand.link2, payMode, 0);
                    StoragePaths.openUrl(context, url2);
                }
            }

            @Override
            public void close() {
            }
        }, "7", priceText);
        dialog.show();
    }

    /**
     * Both branches send an event first. The close listener is notified at the end in every
     * branch, while the dialog dismisses itself only after billing reports success.
     */
    public void purchase() {
        statusCode = TextUtils.isEmpty(mode) ? 29 : 28;
        final AdBrandBean adBrand = AdBrandManager.getInstance().getBrandBean();
        if (AdBrandManager.getInstance().isGuideEnabled() && adBrand != null) {
            showPaymentDialog(getPriceText());
            EventReporter.sendPairEvent(26, statusCode);
        } else {
            EventReporter.sendPairEvent(5, statusCode);
            // With no price data yet, the request is repeated and a configured toast is shown, so
            // a later tap can go on to billing.
            if (priceData == null) {
                loadPriceData();
                ToastUtil.show(ConfigHelper.getInstance().getConfigValue(1018));
            } else {
                EventReporter.sendThreeInts(5, TextUtils.isEmpty(mode) ? 29 : 28, 2);
                SubscriptionBilling.getInstance().showAdWithData((Activity) context, AdBrandManager.getInstance().purchaseKey, this.priceData, new SubscriptionCallback() {

                    @Override
                    public void onSuccess(Object result) {
                        PricePromptDialog.this.dismiss();
                    }

                    @Override
                    public void onFailure(Object result) {
                    }
                });
            }
        }
        if (this.closeListener != null) {
            this.closeListener.onClose();
        }
    }

    /**
     * When mode is "1", a cancel message goes through MessageDispatcher first. Then the cancel
     * event is sent, the close listener is notified and the dialog is dismissed.
     */
    public void onCancelClicked() {
        if (TextUtils.equals(this.mode, "1")) {
            MessageDispatcher.getInstance().dispatch(Constants.EVENT_PROMPT_CANCEL);
        }
        EventReporter.sendPairEvent(2, TextUtils.isEmpty(mode) ? 29 : 28);
        if (this.closeListener != null) {
            this.closeListener.onClose();
        }
        dismiss();
    }

    /**
     * Returns an empty string when AdBrandManager has no price info, or when the guide dialog is
     * off and month.t1 is empty. With the guide on, month.h2 is formatted into one configured
     * string and another configured string is appended. When h2 is empty, a ConfigHelper fallback
     * takes its place.
     */
    public String getPriceText() {
        PriceBean.PriceData2 bilxBean = AdBrandManager.getInstance().getPriceInfo();
        if (bilxBean != null) {
            if (AppPromoUtils.shouldShowGuideDialog()) {
                String actH2 = "";
                if (!TextUtils.isEmpty(bilxBean.month.h2)) {
                    actH2 = bilxBean.month.h2;
                } else {
                    actH2 = ConfigHelper.decryptAes("", "");
                }
                String bb = FormatUtils.formatText(ConfigHelper.getInstance().getConfigValue(1662), actH2);
                return bb + ConfigHelper.getInstance().getConfigValue(1143);
            } else if (!TextUtils.isEmpty(bilxBean.month.t1)) {
                return bilxBean.month.t1;
            }
        }
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_sel_fide_black = (TextView) findViewById(R.id.btn_aPI3);
        content = (TextView) findViewById(R.id.fl_aDd7);
        txt_check_btn = (IconImageView) findViewById(R.id.btn_aIG9);
        tv_sel_fide_black.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PricePromptDialog.this.onCancelClicked();
            }
        });
        findViewById(R.id.rl_aqd4).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PricePromptDialog.this.purchase();
            }
        });

        // Price data is requested here so that a purchase tap can find it already set.
        loadPriceData();
        setupViews();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Outside touches notify the close listener, and super.onTouchEvent still runs, so the
        // default outside-touch handling is kept.
        if (isOutsideTouch(getContext(), event)) {
            notifyClose();
        }
        return super.onTouchEvent(event);
    }

    public void setOnCloseListener(PricePromptDialog.OnCloseListener closeListener2) {
        this.closeListener = closeListener2;
    }

    @Override
    public void show() {
        // The context must be an Activity. Orientation 2 is landscape, where the width is four
        // fifths of DeviceInfo3.getScreenHeight: 1080 px gives 1080/5*4 = 864. In other
        // orientations the width is four fifths of the screen width.
        if (!((Activity) context).isFinishing()) {
            super.show();
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            if (context.getResources().getConfiguration().orientation == 2) {
                lp.width = (DeviceInfo3.getScreenHeight(context) / 5) * 4;
            } else {
                lp.width = (DeviceInfo3.getScreenWidth(context) / 5) * 4;
            }
            lp.height = -2;
            dialogWindow.setAttributes(lp);
            dialogWindow.setGravity(Gravity.CENTER);
            // The show time is stored only when the dialog is actually shown, after the finishing
            // check.
            PrefsHelper.putLong(App.getAppContext(), Constants.KEY_PRICE_PROMPT_SHOW_TIME, System.currentTimeMillis());
            EventReporter.sendRankEvent(TextUtils.isEmpty(mode) ? 29 : 28);
        }
    }

    /**
     * Runs from onCreate after the views are bound. The texts come from ConfigHelper keys and the
     * icon from a numeric id.
     */
    public void setupViews() {
        // underline the cancel text
        tv_sel_fide_black.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // setFlags replaced every paint flag, including anti-aliasing, so anti-aliasing is
        // switched back on here.
        tv_sel_fide_black.getPaint().setAntiAlias(true);
        tv_sel_fide_black.setText(ConfigHelper.getInstance().getConfigValue(1426));
        content.setText(ConfigHelper.getInstance().getConfigValue(1428));
        txt_check_btn.setMyImageDrawable(557);
    }

    public interface OnCloseListener {
        void onClose();
    }
}
