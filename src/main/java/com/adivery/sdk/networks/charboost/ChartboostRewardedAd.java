package com.adivery.sdk.networks.charboost;

import Y3.a_2;

import com.adivery.sdk.RewardedNetworkAd;
import com.chartboost.sdk.Chartboost;

/**
 * A cached Chartboost rewarded video, identified only by its ad unit id.
 */
public final class ChartboostRewardedAd extends RewardedNetworkAd {

    private final String adUnitId;

    public ChartboostRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public void show(a_2 onShowFailed) {
        // The cache is checked at show time, so an ad that has expired since loading goes to
        // onShowFailed instead.
        if (Chartboost.hasRewardedVideo(this.adUnitId)) {
            Chartboost.showRewardedVideo(this.adUnitId);
        } else if (onShowFailed != null) {
            onShowFailed.invoke();
        }
    }

    @Override
    public boolean isLoaded() {
        return Chartboost.hasRewardedVideo(this.adUnitId);
    }
}
