/*
 * Loaded rewarded ad that shows through its handler and records the shown-event listener in a
 * holder shared with RewardedVideoListener.
 */
package com.adivery.sdk.networks.mbridge;

import functions.AdShownEvent;

import internal.ObjectHolder;

import com.adivery.sdk.LoadedAd;
import com.mbridge.msdk.out.MBRewardVideoHandler;

public final class RewardVideoPresenter extends LoadedAd {

    private final MBRewardVideoHandler handler;
    private final ObjectHolder ref;

    public RewardVideoPresenter(MBRewardVideoHandler handler, ObjectHolder ref) {
        this.handler = handler;
        this.ref = ref;
    }

    @Override
    public void show(AdShownEvent listener) {
        handler.show();
        // The stored listener is the one RewardedVideoListener.onShowFail invokes.
        ref.value = listener;
    }

    @Override
    public boolean isLoaded() {
        return true;
    }
}
