// A plain stand-in for the Amazon Publisher Services (APS) SDK: no bids, every request fails.
package com.amazon.device.ads;

public interface DTBAdCallback {
    void onFailure(AdError adError);

    void onSuccess(DTBAdResponse dtbAdResponse);
}
