package com.music.youngradiopro.data.event;

import com.android.billingclient.api.r;

/**
 * Pairs the r value with an int click location; neither is checked here.
 */
public class ClickDiscountSubscription {

	public r subSkuDetails;

    public int clickLocation;

	public ClickDiscountSubscription(r subSkuDetails, int clickLocation) {
		this.subSkuDetails = subSkuDetails;
        this.clickLocation = clickLocation;
	}
}
