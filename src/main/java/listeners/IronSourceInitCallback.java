/*
 * Bridges IronSource's initialization listener to a network: when init completes, the network
 * given at construction is marked initialized through ISNetwork's static helper.
 */
package listeners;

import com.adivery.sdk.networks.ironsource.ISNetwork;
import com.ironsource.mediationsdk.sdk.InitializationListener;

/**
 * Marks its network initialized once IronSource's init completes.
 */
public final class IronSourceInitCallback implements InitializationListener {
    private final ISNetwork network;

    public IronSourceInitCallback(ISNetwork network) {
        this.network = network;
    }

    @Override
    public void onInitializationComplete() {
        ISNetwork.markInitialized(network);
    }
}
