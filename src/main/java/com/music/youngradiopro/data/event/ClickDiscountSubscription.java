package com.music.youngradiopro.data.event;

import com.android.billingclient.api.SkuDetails;

/**
 * Pairs the SkuDetails with an int click location; neither is checked here.
 */
public class ClickDiscountSubscription {

	public SkuDetails subSkuDetails;

    public int clickLocation;

	public ClickDiscountSubscription(SkuDetails subSkuDetails, int clickLocation) {
		this.subSkuDetails = subSkuDetails;
        this.clickLocation = clickLocation;
	}
}
