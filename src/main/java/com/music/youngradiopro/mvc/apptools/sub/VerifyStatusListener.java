/*
 * Decides, after the status check, whether to open the premium page. It goes ahead only when
 * DataSource2.isDowbload() is true, the activity is alive, showPage is set, the user isn't
 * subscribed and the install age exceeds the server delay. The reply's k12 then picks the path:
 * "0" asks the billing manager whether an activity price applies and lets a price listener open
 * the page, while any other value opens it here with tool guide data.
 */
package com.music.youngradiopro.mvc.apptools.sub;

import android.text.TextUtils;

import com.music.youngradiopro.data.DataSource2;
import com.music.youngradiopro.data.bean.ProductPriceList;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandTool;
import com.music.youngradiopro.mvc.apptools.admopub.AdInterstitialSplashTool;
import com.music.youngradiopro.util.DevicesUtils;

class VerifyStatusListener implements OnDataGetSuccessListener{
   final  ProductPriceList.Data data;
   final StripProductCallback callback;
   final String[] discountInfo;
    VerifyStatusListener(StripProductCallback stripProductCallback, ProductPriceList.Data data, String[] discountInfo) {
        this.callback = stripProductCallback;
        this.data= data;
        this.discountInfo = discountInfo;
    }

    @Override
    public void getError(Object data) {

    }

    @Override
    public void getSuccessData(Object object) {
        // The status result object is ignored; only these conditions decide whether the page logic
        // runs.
        if ( DataSource2.isDowbload() && callback.activity != null && !callback.activity.isFinishing() && callback.showPage && !AdBrandTool.getInstance().isSubscribedType()) {
            long[] timeAray = data.getK2();
            // timeAray[0] is the start flag, timeAray[1] the delay in seconds after install
            if ( timeAray!= null  && timeAray.length > 1) {
                long startFlag = timeAray[0];
                long time = timeAray[1];
                if ( startFlag == 1 ) {
                    long dowbloadTime = DevicesUtils.getInstallTime();

                    // The comparison treats getInstallTime as seconds. With k2 = {1, 86400} and an
                    // install 90000 s ago, 90000 > 86400 and the page path runs; at 80000 s
                    // nothing happens.
                    if ( System.currentTimeMillis() / 1000  - dowbloadTime > time) {
                        // Set before either path, so the flag reads true while the page request is
                        // pending; showPremPage sets it back to false.
                        callback.manager. isShowVPActivity = true;
                        if ( TextUtils.equals("0",data.getK12())) {
                            if(GoogleSubManager.getInstance().isSupportNewAPI()){
                                GoogleSubManagerNew.getInstance().getIsShowActivityPrice(new NewApiPriceListener(this));
                            }else {
                                GoogleSubManager.getInstance().getIsShowActivityPrice(new LegacyApiPriceListener(this));
                            }
                        } else {
                            // Stored on the manager so that the tool data stays available there
                            // after this call.
                            callback.manager.toolSwitchData = data.getP1();
                            ProductPriceList.ToolGuideData2 toolGuideData2 = data.getP2();
                            // Uses the same gate as the price listeners, but the image variant
                            // here needs no activity price, only {"1", non-empty URL} in
                            // discountInfo.
                            if( !AdInterstitialSplashTool.getInstance().isCanShow() && AdBrandTool.getInstance().showInterstitialAdFlag){
                                if( discountInfo != null && discountInfo.length>1  && TextUtils.equals("1",discountInfo[0]) &&
                                        !TextUtils.isEmpty(discountInfo[1]) ){
                                    callback.manager.imgUrl = discountInfo[1];
                                    callback.manager.showPremPage(callback.activity, discountInfo[1],true,callback.manager.toolSwitchData,toolGuideData2);
                                }else {
                                    callback.manager.showPremPage(callback.activity, "",false,callback.manager.toolSwitchData,toolGuideData2);
                                }

                            }
                        }

                    }
                }
            }
        }
    }
}
