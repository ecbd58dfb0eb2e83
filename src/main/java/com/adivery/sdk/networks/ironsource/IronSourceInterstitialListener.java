/*
 * Turns IronSource interstitial events into calls on an Adivery InterstitialCallback and creates
 * an IronSourceInterstitialAd when an ad is ready. Opening the ad is not reported; a successful
 * show is reported as shown.
 */
package com.adivery.sdk.networks.ironsource;

import com.adivery.sdk.InterstitialCallback;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public final class IronSourceInterstitialListener implements InterstitialListener {

    private final InterstitialCallback callback;

    private final ISNetwork network;

    public IronSourceInterstitialListener(InterstitialCallback callback, ISNetwork network) {
        this.callback = callback;
        this.network = network;
    }

    public void onInterstitialAdClicked() {
        this.callback.onAdClicked();
    }

    public void onInterstitialAdClosed() {
        this.callback.onAdClosed();
    }

    public void onInterstitialAdLoadFailed(IronSourceError error) {
        String errorMessage;
        // A null error or a null message both fall back to a fixed text, so the callback always
        // receives a non-null message.
        if (error == null || (errorMessage = error.getErrorMessage()) == null) {
            errorMessage = "No ad available at the moment";
        }
        this.callback.onAdLoadFailed(errorMessage);
    }

    public void onInterstitialAdOpened() {
    }

    public void onInterstitialAdReady() {
        // The ad holds the network only to report its name; the loaded interstitial itself stays
        // inside the SDK.
        this.callback.onAdLoaded(new IronSourceInterstitialAd(this.network));
    }

    public void onInterstitialAdShowFailed(IronSourceError error) {
        String errorMessage;
        if (error == null || (errorMessage = error.getErrorMessage()) == null) {
            errorMessage = "Internal error";
        }
        this.callback.onAdShowFailed(errorMessage);
    }

    public void onInterstitialAdShowSucceeded() {
        this.callback.onAdShown();
    }
}
