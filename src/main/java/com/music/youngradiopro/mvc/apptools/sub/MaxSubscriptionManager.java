/*
 * Acts as the front for subscription work. Product, purchase and discount calls go to
 * GoogleSubManagerNew when GoogleSubManager reports new API support, and to GoogleSubManager
 * otherwise; cancel and status checks always go to GoogleSubManager. getSubProductType starts the
 * chain that may open a premium page: StripProductCallback saves the server settings, then
 * verifyUserSunStatus, VerifyStatusListener and the price listeners end in showPremPage. The
 * fields isShowVPActivity, imgUrl and toolSwitchData are written along that chain.
 */
package com.music.youngradiopro.mvc.apptools.sub;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.ProductPriceList;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandTool;
import com.music.youngradiopro.mvc.common.AppNetApi;
import com.music.youngradiopro.mvc.helper.UserHelper;
import com.music.youngradiopro.ui.activity.VipGuideActivity;
import com.music.youngradiopro.ui.activity.VipPageActivity;
import com.music.youngradiopro.ui.activity.ToolGuideActivity;
import com.music.youngradiopro.ui.dialogs.SubscriptionDialog;
import com.music.youngradiopro.util.LanguageStringUtils;
import com.music.youngradiopro.util.MyStringUtil;
import com.music.youngradiopro.util.PointEvent;
import com.music.youngradiopro.util.TimeUtils;
import com.music.youngradiopro.util.UiUtils;

import java.lang.ref.WeakReference;

public class MaxSubscriptionManager implements ISubProduct {
    /**
     * Created lazily from the application context, so the singleton holds no activity.
     */
    private static MaxSubscriptionManager instance;

    WeakReference<Context> mActivityReference;

    /**
     * Set to true by VerifyStatusListener once the install delay has passed, and set back to false
     * by showPremPage as it opens a page.
     */
    public boolean isShowVPActivity = false;
    /**
     * Discount image URL last picked for the premium page, written by the price listeners and by
     * VerifyStatusListener.
     */
    public String imgUrl = "";

    public static MaxSubscriptionManager getInstance() {
        if (instance == null) {
            instance = new MaxSubscriptionManager(App.getInstance());
        }
        return instance;
    }

    MaxSubscriptionManager(Context context) {
        mActivityReference = new WeakReference<>(context);

    }


    @Override
    public void cancelSub(Activity mContext, String productStr, OnDataGetSuccessListener listener) {
        GoogleSubManager.getInstance().cancelSub(mContext, productStr, listener);
    }

    /**
     * Shows a confirmation dialog. Continue calls listener.getSuccessData(false) only when
     * AdBrandTool reports no Google subscription; Close only logs the event.
     */
    @Override
    public void changeSub(Activity mContext, String productStr, OnDataGetSuccessListener listener) {

        PointEvent.vipguide_sh(13);
        SubscriptionDialog subscriptionDialog= new SubscriptionDialog(mContext, LanguageStringUtils.newInstance().getMyString(895),UiUtils.getString(R.string.prodcat_sub_success1),
                UiUtils.getString(R.string.cancel), new SubscriptionDialog.OnCallBack() {
            @Override
            public void onClickContinue() {
                PointEvent.vipguide_cl(5,13);
                if (!AdBrandTool.getInstance().isGoogleSubStatus()) {
                    listener.getSuccessData(false);
                }
            }

            @Override
            public void onClickClose() {
                PointEvent.vipguide_cl(2,13);
            }
        });
        subscriptionDialog.show();

        // The dialog's description is formatted with the pn value of the current user from
        // UserHelper.
        subscriptionDialog.showDes1(MyStringUtil.myFormat( LanguageStringUtils.newInstance().getMyString(896),UserHelper.getPersonInfo().pn));
    }


    /**
     * An empty product string is passed to whichever manager is chosen, whatever productStr holds.
     */
    @Override
    public void getBuyProductData(Activity mContext, String productStr, Object object, OnDataGetSuccessListener listener) {
        if(GoogleSubManager.getInstance().isSupportNewAPI()){
            GoogleSubManagerNew.getInstance().getBuyProductData(mContext, "", object, listener);
        }else {
            GoogleSubManager.getInstance().getBuyProductData(mContext, "", object, listener);
        }

    }

    /**
     * Unlike getBuyProductData, this passes productStr and the purchase token through to the
     * chosen manager.
     */
    public void getBuyProductDataGoogle(Activity mContext, String productStr, Object object, String token, OnDataGetSuccessListener listener) {
        if(GoogleSubManager.getInstance().isSupportNewAPI()){
            GoogleSubManagerNew.getInstance().getBuyProductData(mContext, productStr, object, token, listener);
        }else {
            GoogleSubManager.getInstance().getBuyProductData(mContext, productStr, object, token, listener);
        }

    }

    public void getDiscountProduct(String buyid, OnDataGetSuccessListener listener) {
        if(GoogleSubManager.getInstance().isSupportNewAPI()){
            GoogleSubManagerNew.getInstance().getDiscountProduct(  buyid, listener);
        }else {
            GoogleSubManager.getInstance().getDiscountProduct(  buyid, listener);
        }
    }


    /**
     * With a null listener no request is made at all.
     */
    @Override
    public void getProductData(OnDataGetSuccessListener listener) {
        if (listener != null) {
            if(GoogleSubManager.getInstance().isSupportNewAPI()){
                GoogleSubManagerNew.getInstance().getProductData(listener);
            }else {
                GoogleSubManager.getInstance().getProductData(listener);
            }

        }
    }

    /**
     * needCheckTime is sent as "1" or "0"; showPage travels inside the callback and later decides
     * whether a page may open.
     */
    public void getSubProductType(Activity mContext, boolean needCheckTime, boolean showPage) {


        AppNetApi.strip_product(needCheckTime ? "1" : "0", new StripProductCallback(this, mContext, showPage));

    }


    /**
     * Tool guide data from the latest strip_product reply, set by VerifyStatusListener just before
     * it calls showPremPage.
     */
    public ProductPriceList.ToolGuideData toolSwitchData = null;

    /**
     * Returns early for a null or finishing activity. Without tool guide data it opens
     * VipGuideActivity with the image arguments. With tool guide data, isImgUrl picks
     * VipPageActivity, and otherwise ToolGuideActivity receives both guide objects.
     */
    public void showPremPage(Activity mContext, String imgUrl, boolean isImgUrl, ProductPriceList.ToolGuideData toolSwitchData, ProductPriceList.ToolGuideData2 toolSwitchData2 ) {
        if (mContext == null || mContext.isFinishing()) return;
        isShowVPActivity = false;
        if(toolSwitchData == null ){
            VipGuideActivity.startActivity(mContext, 14,imgUrl,isImgUrl);
        }else {
            if(isImgUrl){
                VipPageActivity.startActivity(mContext, 14,imgUrl);
            }else {
                ToolGuideActivity.startActivity(mContext, 14, toolSwitchData,toolSwitchData2);
            }
        }
    }


    /**
     * Follows the same dialog pattern as changeSub, but the description also shows the
     * subscription expiry date.
     */
    @Override
    public void reGetSub(Activity mContext, String productStr, OnDataGetSuccessListener listener) {
        PointEvent.vipguide_sh(12);
        SubscriptionDialog subscriptionDialog= new SubscriptionDialog(mContext, LanguageStringUtils.newInstance().getMyString(890),LanguageStringUtils.newInstance().getMyString(890),
                UiUtils.getString(R.string.No_thanks), new SubscriptionDialog.OnCallBack() {
            @Override
            public void onClickContinue() {
                PointEvent.vipguide_cl(5,12);
                if (!AdBrandTool.getInstance().isGoogleSubStatus()) {
                    listener.getSuccessData(false);

                }
            }

            @Override
            public void onClickClose() {
                PointEvent.vipguide_cl(2,12);
            }
        });
        subscriptionDialog.show();



        // An empty expires_date_ms is read as 0; a non-numeric value makes Long.parseLong throw
        // NumberFormatException.
        long goolgPayTime = Long.parseLong(TextUtils.isEmpty(UserHelper.getPersonInfo().expires_date_ms)?"0":UserHelper.getPersonInfo().expires_date_ms);
        String dateStr = TimeUtils.getExpireTime(goolgPayTime);

        subscriptionDialog.showDes1(MyStringUtil.myFormat( LanguageStringUtils.newInstance().getMyString(894),UserHelper.getPersonInfo().pn,dateStr));

    }

    /**
     * Always uses GoogleSubManager, even when the new API is supported.
     */
    @Override
    public void verifyUserSunStatus(OnDataGetSuccessListener listener) {
        GoogleSubManager.getInstance().verifyUserSunStatus(listener);
    }

    public interface OnVerifySpListener {
        void onVerifySuccess(boolean status);

        void onVerifyFail(String str);
    }

    public interface OnVerifyPayPalListener {
        void onVerifySuccess(ProductPriceList.Data data);

        void onVerifyFail(String str);
    }

}
