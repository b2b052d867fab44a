// A plain stand-in for the AppLovin MAX SDK: no ad network behind it, no ad ever loads.
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onUserRewarded(MaxAd ad, MaxReward reward);
}
