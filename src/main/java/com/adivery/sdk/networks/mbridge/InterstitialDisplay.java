/*
 * Wraps an interstitial handler as a LoadedAd; show asks the handler to display and ignores the
 * shown-event argument.
 */
package com.adivery.sdk.networks.mbridge;

import functions.AdShownEvent;

import com.adivery.sdk.LoadedAd;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;

public final class InterstitialDisplay extends LoadedAd {
    private final MBNewInterstitialHandler handler;

    public InterstitialDisplay(final MBNewInterstitialHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void show(final AdShownEvent adShownEvent) {
        this.handler.show();
    }

    /**
     * Returns true in every case; InterstitialListener builds an instance only after resources
     * have loaded.
     */
    @Override
    public final boolean isLoaded() {
        return true;
    }
}
