/*
 * Declares the subscription operations a store backend provides: loading product data, checking
 * the user's subscription status, and the restore, cancel, change and purchase flows, each
 * reporting back through an OnDataGetSuccessListener.
 */
package com.music.youngradiopro.mvc.apptools.sub;

import android.app.Activity;

public interface ISubProduct {
    void getProductData(OnDataGetSuccessListener listener);

    public void verifyUserSunStatus(OnDataGetSuccessListener listener);

    public void reGetSub(Activity mContext, String productStr, OnDataGetSuccessListener listener);

    public void cancelSub(Activity mContext, String productStr, OnDataGetSuccessListener listener);

    public void changeSub(Activity mContext, String productStr, OnDataGetSuccessListener listener);

    public void getBuyProductData(Activity mContext, String productStr, Object object, OnDataGetSuccessListener listener);


}
