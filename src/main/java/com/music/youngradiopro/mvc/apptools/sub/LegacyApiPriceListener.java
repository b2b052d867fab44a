/*
 * Receives the legacy billing manager's answer on whether an activity price applies. It then opens
 * the premium page through the wrapped VerifyStatusListener, using that listener's discount info
 * and the activity and manager held by its StripProductCallback.
 */
package com.music.youngradiopro.mvc.apptools.sub;

import android.text.TextUtils;

import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandTool;
import com.music.youngradiopro.mvc.apptools.admopub.AdInterstitialSplashTool;

class LegacyApiPriceListener implements GoogleSubManager.onGetgetIsShowActivityPriceListener{
   final VerifyStatusListener verifyListener;

    LegacyApiPriceListener(VerifyStatusListener verifyStatusListener) {
        this.verifyListener = verifyStatusListener;
    }

    @Override
    public void getActivityPriceType(boolean isActivityPrice) {
        // Nothing opens unless the splash interstitial can't show and AdBrandTool's interstitial
        // flag is on.
        if( !AdInterstitialSplashTool.getInstance().isCanShow() && AdBrandTool.getInstance().showInterstitialAdFlag){
            // The image variant needs at least two entries, "1" first, a non-empty second and an
            // activity price. For example, {"1","img"} with true opens the page with "img" and
            // stores it in imgUrl; the same array with false opens it without an image.
            if( verifyListener.discountInfo != null && verifyListener.discountInfo.length>1  && TextUtils.equals("1",verifyListener.discountInfo[0])  && !TextUtils.isEmpty(verifyListener.discountInfo[1]) && isActivityPrice){
                verifyListener.callback.manager.imgUrl = verifyListener.discountInfo[1];
                verifyListener.callback.manager.showPremPage(verifyListener.callback.activity, verifyListener.discountInfo[1],true,null,null);
            }else {
                verifyListener.callback.manager.showPremPage(verifyListener.callback.activity, "",false,null,null);
            }

        }

    }
}
