package com.adivery.sdk.networks.ironsource;

import Y3.a_2;

import com.adivery.sdk.NetworkAd;
import com.ironsource.mediationsdk.IronSource;

/**
 * Wraps the one global IronSource rewarded video; availability is checked live, not stored.
 */
public final class IronSourceRewardedAd extends NetworkAd {

    private final ISNetwork network;

    public IronSourceRewardedAd(ISNetwork network) {
        this.network = network;
    }

    @Override
    public void show(a_2 onShowFailed) {
        // onShowFailed is never called here; show failures arrive through
        // onRewardedVideoAdShowFailed.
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
