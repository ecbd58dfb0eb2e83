// Stand-in for the Adivery mediation host SDK (a host and ad service, not rebuilt here).
// The AdMob adapter's pre-load request answers with no response.
package com.adivery.sdk.networks.admob;

import com.adivery.sdk.MediationConfig;

public final class AdMobAdapter {
    public static MediationConfig.BidCallback o() {
        return null;
    }
}
