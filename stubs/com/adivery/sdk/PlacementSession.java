// Stand-in for the Adivery mediation host SDK (a host and ad service, not rebuilt here).
// A placement the host is serving: the network entry it loads from, and who hears a failed load.
package com.adivery.sdk;

public class PlacementSession {
    private final MediationConfig.Network network;
    private final LoadListener loadListener;

    public PlacementSession(MediationConfig.Network network, LoadListener loadListener) {
        this.network = network;
        this.loadListener = loadListener;
    }

    public MediationConfig.Network getNetwork() {
        return network;
    }

    public LoadListener getLoadListener() {
        return loadListener;
    }
}
