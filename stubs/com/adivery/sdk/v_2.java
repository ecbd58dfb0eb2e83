// Stand-in for the Adivery mediation host SDK (a host and ad service, not rebuilt here).
// A failed request: logged, and answered with no response.
package com.adivery.sdk;

public final class v_2 {
    public static MediationConfig.BidCallback a(Throwable failure) {
        Logger.INSTANCE.error("Ad request failed", failure);
        return null;
    }
}
