/*
 * Receives the network SDK init result from MBridgeAdapter.initialize and only logs it, with the
 * message when init fails.
 */
package com.adivery.sdk.networks.mbridge;

import com.adivery.sdk.Logger;
import com.mbridge.msdk.out.SDKInitStatusListener;

public final class SdkInitListener implements SDKInitStatusListener {
    @Override
    public void onInitFail(String message) {
        Logger.INSTANCE.log("Mintegral init failed: " + message);
    }

    @Override
    public void onInitSuccess() {
        Logger.INSTANCE.log("Mintegral init SUCCESS");
    }
}
