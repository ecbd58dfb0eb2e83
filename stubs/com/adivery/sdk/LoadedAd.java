// Stand-in for the Adivery mediation host SDK (a host and ad service, not rebuilt here).
// A loaded full-screen ad, shown when the host asks.
package com.adivery.sdk;

import functions.AdShownEvent;

public abstract class LoadedAd {
    public abstract void show(AdShownEvent onShowFailed);

    public boolean isLoaded() {
        return true;
    }

    public String getNetworkName() {
        return null;
    }
}
