/*
 * Stands for an IronSource rewarded video that the SDK has loaded. Availability and showing go to
 * the SDK's global rewarded-video calls, and the network name comes from the owning ISNetwork.
 */
package com.adivery.sdk.networks.ironsource;

import functions.AdShownEvent;

import com.adivery.sdk.LoadedAd;
import com.ironsource.mediationsdk.IronSource;

public final class IronSourceRewardedAd extends LoadedAd {

    private final ISNetwork network;

    public IronSourceRewardedAd(ISNetwork network) {
        this.network = network;
    }

    @Override
    public void show(AdShownEvent onShowFailed) {
        IronSource.showRewardedVideo();
    }

    @Override
    public boolean isLoaded() {
        return IronSource.isRewardedVideoAvailable();
    }

    @Override
    public String getNetworkName() {
        return this.network.getNetworkName();
    }
}
