// Stand-in for the Adivery mediation host SDK (a host and ad service, not rebuilt here).
// Hears a rewarded ad's events; closing tells whether the reward was earned.
package com.adivery.sdk;

public interface RewardedCallback {
    void onAdLoaded(LoadedAd ad);

    void onAdLoadFailed(String reason);

    void onAdShown();

    void onAdShowFailed(String reason);

    void onAdClicked();

    void onAdClosed(boolean rewarded);

    void onRewarded(boolean rewarded);
}
