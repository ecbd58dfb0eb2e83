// Stand-in for the Adivery mediation host SDK (a host and ad service, not rebuilt here).
// Hears an interstitial's events; an interstitial may also come as an ad shown in an activity.
package com.adivery.sdk;

public interface InterstitialCallback extends AppOpenCallback {
    void onAdLoaded(ActivityLifecycleListener ad);
}
