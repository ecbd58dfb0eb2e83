package services;

import app.platform.PlatformChannelHandler;

/**
 * Serves the "hamrahpay" group of the channel; it reaches the channel through its handler.
 */
public final class NetworkHelper {
    public final PlatformChannelHandler handler;

    public NetworkHelper(PlatformChannelHandler handler) {
        // Has no channel of its own; every use goes through this handler.
        this.handler = handler;
    }
}
