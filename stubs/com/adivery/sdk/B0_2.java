// Stand-in for the Adivery mediation host SDK (a host and ad service, not rebuilt here).
// A pre-load request that answers with no response.
package com.adivery.sdk;

public final class B0_2 {
    public static MediationConfig.BidCallback n() {
        return null;
    }
}
