// Stand-in for the Adivery mediation host SDK (a host and ad service, not rebuilt here).
// Hears a native ad's events; a loaded ad comes as Adivery's own or as a mediated network's.
package com.adivery.sdk;

import com.adivery.sdk.networks.adivery.AdiveryNativeAd;

public interface AdiveryNativeCallback {
    void onAdLoaded(AdiveryNativeAd ad);

    void onAdLoaded(MediatedNativeAd ad);

    void onAdLoadFailed(String reason);

    void onAdShown();

    void onAdClicked();
}
