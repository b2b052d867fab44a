/*
 * Handles the strip_product reply. It parses the JSON into ProductPriceList and saves the support
 * link, card data, gif, tool type, login flag and discount product id to shared preferences. It
 * also updates AdBrandTool and posts RX_GET_JIA_CARD on RxBus. It then asks the manager to verify
 * the subscription status with a VerifyStatusListener that carries this callback, the data and the
 * k3 discount array. Failures are ignored.
 */
package com.music.youngradiopro.mvc.apptools.sub;

import android.app.Activity;
import android.text.TextUtils;

import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.ProductPriceList;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandTool;
import com.music.youngradiopro.mvc.common.ApiListener;
import com.music.youngradiopro.mvc.utils.GsonUtils;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.SharedPreferencesUtil;
import com.shapps.mintubeapp.utils.RxBus;

class StripProductCallback implements ApiListener {
    final boolean showPage;
    final Activity activity;
    final MaxSubscriptionManager manager;

    StripProductCallback(MaxSubscriptionManager maxSubscriptionManager, Activity mContext, boolean showPage) {
        this.manager = maxSubscriptionManager;
        this.activity = mContext;
        this.showPage = showPage;
    }

    @Override
    public void onSuccess(final int tag, String data) {
        ProductPriceList productPriceList = GsonUtils.jsonToBean(data, ProductPriceList.class);
        // A null parse result or missing data object ends the handling here, so no preferences
        // change and no verification starts.
        if (productPriceList != null && productPriceList.getData() != null) {
            ProductPriceList.Data data1 = productPriceList.getData();
            String link = data1.getLink();
            SharedPreferencesUtil.setString(activity, Constants.NO_PRODUCT_SUPPORT_LINK, link);
            // JIA_CARD2 is rewritten on every reply and blanked when data2 or its month field is
            // missing, so card data from an earlier reply doesn't linger.
            if(productPriceList.getData().getData2() != null &&productPriceList.getData().getData2().month != null  ){
                String toolPay3= GsonUtils.beanToJson(productPriceList.getData().getData2());
                SharedPreferencesUtil.setString(App.getContext(),Constants.JIA_CARD2,toolPay3);
            }else {
                SharedPreferencesUtil.setString(App.getContext(), Constants.JIA_CARD2,"");
            }
            if(data1.getP1() != null ){
                SharedPreferencesUtil.setString(App.getContext(), Constants.JIA_GIF,data1.getP1().getGif());
            }

            SharedPreferencesUtil.setString(App.getContext(), Constants.MY_APP_TOOS_TYPE, data1.getK12());
            SharedPreferencesUtil.setString(App.getContext(), Constants.FOURCE_LOGIN, data1.getK13());
            // Sub availability is set to SUB_GOOGLE on every successful parse, whatever the reply
            // contains.
            AdBrandTool.getInstance().setSubAvailable(AdBrandTool.getInstance().SUB_GOOGLE);
            AdBrandTool.getInstance().h1 = data1.getH1();





            // When k3 starts with "1", its third entry becomes DISCOUNT_PRODUCT:
            // {"1","img","prodA"} saves "prodA", while {"1","img"} saves an empty string. Any
            // other k3 clears the value, and an empty array throws at index 0.
            String[] discountInfo = data1.getK3();
            if(discountInfo!=null && TextUtils.equals("1",discountInfo[0] )){
                if( discountInfo.length>=3){
                    SharedPreferencesUtil.setString(App.getContext(), Constants.DISCOUNT_PRODUCT, discountInfo[2]);
                }else {
                    SharedPreferencesUtil.setString(App.getContext(), Constants.DISCOUNT_PRODUCT,"");
                }

            }else {
                SharedPreferencesUtil.setString(App.getContext(), Constants.DISCOUNT_PRODUCT,"");
            }
            // The event is posted after the preferences are written, so subscribers that read
            // JIA_CARD2 or DISCOUNT_PRODUCT get this reply's values.
            RxBus.getInstance().post(Constants.RX_GET_JIA_CARD);


            // The same k3 array is handed on so that the page logic can take the image URL from
            // index 1.
            manager.verifyUserSunStatus(new VerifyStatusListener(this,data1,discountInfo));
        }
    }

    @Override
    public void onFailed(final int tag, String msg) {
    }
}
