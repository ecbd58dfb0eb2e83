/*
 * Loads an IronSource rewarded video in manual mode and reports through a new
 * IronSourceRewardedVideoListener bound to the callback, this loader and the network.
 */
package com.adivery.sdk.networks.ironsource;

import Z3.i_2;

import android.content.Context;

import com.adivery.sdk.RewardedLoader;
import com.adivery.sdk.RewardedCallback;
import com.ironsource.mediationsdk.IronSource;

import org.json.JSONObject;

public final class IronSourceRewardedVideoLoader extends RewardedLoader {

    private final ISNetwork network;

    public IronSourceRewardedVideoLoader(ISNetwork network) {
        this.network = network;
    }

    @Override
    public void load(final Context context, JSONObject params, RewardedCallback callback, Long dbId) {
        i_2.e("context", context);
        i_2.e("params", params);
        i_2.e("callback", callback);
        // The load fails at once unless the network's initialized flag is set, because this loader
        // never initializes the SDK itself.
        if (!this.network.isInitialized()) {
            callback.onAdLoadFailed("Ironsource not initialized");
            return;
        }
        IronSource.setManualLoadRewardedVideo(
                new IronSourceRewardedVideoListener(callback, this, this.network));
        IronSource.loadRewardedVideo();
    }
}
