/*
 * Wraps a cached Chartboost rewarded video for one ad unit id. Readiness is asked of the SDK on
 * every call, and show either plays the video or reports the failure through the supplied
 * callback.
 */
package com.adivery.sdk.networks.charboost;

import functions.AdShownEvent;

import com.adivery.sdk.LoadedAd;
import com.chartboost.sdk.Chartboost;

public final class ChartboostRewardedAd extends LoadedAd {

    private final String adUnitId;

    public ChartboostRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public void show(AdShownEvent onShowFailed) {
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
