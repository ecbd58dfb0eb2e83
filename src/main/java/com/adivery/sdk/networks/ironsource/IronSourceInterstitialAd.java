/*
 * Stands for an IronSource interstitial that the SDK has loaded. Readiness and showing go straight
 * to the SDK's single global interstitial, and the network name comes from the owning ISNetwork.
 */
package com.adivery.sdk.networks.ironsource;

import functions.AdShownEvent;

import com.adivery.sdk.LoadedAd;
import com.ironsource.mediationsdk.IronSource;

public final class IronSourceInterstitialAd extends LoadedAd {

    private final ISNetwork network;

    public IronSourceInterstitialAd(ISNetwork network) {
        this.network = network;
    }

    @Override
    public void show(AdShownEvent onShowFailed) {
        IronSource.showInterstitial();
    }

    @Override
    public boolean isLoaded() {
        return IronSource.isInterstitialReady();
    }

    @Override
    public String getNetworkName() {
        return this.network.getNetworkName();
    }
}
