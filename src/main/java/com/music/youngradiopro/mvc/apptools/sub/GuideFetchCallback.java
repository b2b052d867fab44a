/*
 * Handles the guide-config response requested by SubscriptionManager2.fetchGuideData. It parses
 * the JSON and saves link, data2, p1's gif, k12, k13 and the k3 value to preferences. It copies
 * p9, w1, h1 and w2 into AdBrandManager and posts GUIDE_DATA_LOADED on the EventBus. Last, it
 * starts a subscription check whose GuideAdCallback decides whether to open the guide. A null
 * parse result or missing data returns before anything is stored, and onFailure does nothing.
 */
package com.music.youngradiopro.mvc.apptools.sub;

import android.app.Activity;
import android.text.TextUtils;

import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.GuideConfigBean;
import com.music.youngradiopro.mvc.apptools.adBrand.AdBrandManager;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.PrefsUtils;

import analytics.JsonUtils;

import com.shapps.mintubeapp.utils.EventBus;

class GuideFetchCallback implements ApiCallback2 {
    final SubscriptionManager2 manager;
    final Activity activity;
    /**
     * Passed on to GuideAdCallback, which opens nothing unless it is true.
     */
    final boolean allowAd;

    GuideFetchCallback(SubscriptionManager2 manager, Activity activity, boolean allowAd) {
        this.manager = manager;
        this.activity = activity;
        this.allowAd = allowAd;
    }

    @Override
    public void onFailure(int statusCode, String errorBody) {
    }

    @Override
    public void onSuccess(int statusCode, String responseBody) {
        GuideConfigBean guideConfigBean = JsonUtils.fromJson(responseBody, GuideConfigBean.class);
        if (guideConfigBean == null || guideConfigBean.getData() == null) return;
        GuideConfigBean.Data data = guideConfigBean.getData();
        String link = data.getLink();
        PrefsUtils.putString(activity, AppConstants.GUIDE_LINK, link);

        // data2 is saved as JSON only when its month field is set; otherwise an empty string
        // overwrites any earlier value.
        if (guideConfigBean.getData().getData2() != null && guideConfigBean.getData().getData2().month != null) {
            String data2Json = JsonUtils.toJson(guideConfigBean.getData().getData2());
            PrefsUtils.putString(App.getAppContext(), AppConstants.GUIDE_DATA2, data2Json);
        } else {
            PrefsUtils.putString(App.getAppContext(), AppConstants.GUIDE_DATA2, "");
        }


        // Without p1, the stored gif keeps whatever value it had before.
        if (data.getP1() != null) {
            String musicUrl = data.getP1().getGif();
            PrefsUtils.putString(App.getAppContext(), AppConstants.GUIDE_GIF, musicUrl);
        }


        AdBrandManager.getInstance().guideP9 = data.getP9();

        AdBrandManager.getInstance().guideW1 = data.getW1();
        PrefsUtils.putString(App.getAppContext(), AppConstants.GUIDE_K12, data.getK12());
        PrefsUtils.putString(App.getAppContext(), AppConstants.GUIDE_K13, data.getK13());
        // Reapplies AdBrandManager's current adMode after p9 and w1 are assigned; h1 and w2 are
        // assigned only after this call.
        AdBrandManager.getInstance().updateAdMode(AdBrandManager.getInstance().adMode);
        AdBrandManager.getInstance().guideH1 = data.getH1();
        String[] guideParts = data.getK3();
        // The value is stored only when k3 starts with "1" and has a third entry. Example:
        // ["1","a","b"] stores "b"; ["1","a"] or ["0","a","b"] store an empty string.
        if (guideParts != null && guideParts.length > 0 && TextUtils.equals("1", guideParts[0])) {
            if (guideParts.length >= 3) {
                PrefsUtils.putString(App.getAppContext(), AppConstants.GUIDE_K3_VALUE, guideParts[2]);
            } else {
                PrefsUtils.putString(App.getAppContext(), AppConstants.GUIDE_K3_VALUE, "");
            }
        } else {
            PrefsUtils.putString(App.getAppContext(), AppConstants.GUIDE_K3_VALUE, "");
        }
        // SubscriptionManager2.openGuide reads this as the minimum number of seconds between
        // Wr9rActivity launches.
        AdBrandManager.getInstance().guideIntervalSeconds = guideConfigBean.getData().getW2();
        EventBus.getInstance().post(AppConstants.GUIDE_DATA_LOADED);
        // The raw k3 array is passed on to GuideAdCallback, where entry 1 becomes the pending id.
        manager.checkSubscription(new GuideAdCallback(GuideFetchCallback.this, data, guideParts));
    }
}
