// Stand-in for the Adivery mediation host SDK (a host and ad service, not rebuilt here).
// Hears a full-screen ad's events.
package com.adivery.sdk;

public interface AppOpenCallback {
    void onAdLoaded(LoadedAd ad);

    void onAdLoadFailed(String reason);

    void onAdShown();

    void onAdShowFailed(String reason);

    void onAdClicked();

    void onAdClosed();
}
