// Stand-in for the Adivery mediation host SDK (a host and ad service, not rebuilt here).
// Hears a banner's events; a loaded banner comes as its view.
package com.adivery.sdk;

import android.view.View;

public interface AdiveryBannerCallback {
    void onAdLoaded(View banner);

    void onAdLoadFailed(String reason);

    void onAdClicked();
}
