package com.adivery.sdk.networks.ironsource;

import Y3.a_2;

import com.adivery.sdk.NetworkAd;
import com.ironsource.mediationsdk.IronSource;

/**
 * Wraps the one global IronSource interstitial; it holds no state of its own beyond the network.
 */
public final class IronSourceInterstitialAd extends NetworkAd {

    private final ISNetwork network;

    public IronSourceInterstitialAd(ISNetwork network) {
        this.network = network;
    }

    @Override
    public void show(a_2 onShowFailed) {
        // onShowFailed is never called here; show failures arrive through the listener's
        // onInterstitialAdShowFailed.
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
