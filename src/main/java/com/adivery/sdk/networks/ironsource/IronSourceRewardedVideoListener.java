/*
 * Passes IronSource manual-load rewarded-video events on to an Adivery RewardedCallback. Reward
 * state is kept on the loader: the reward event sets it and close reads it, so on close the
 * callback learns whether the user earned the reward. Video start, video end and availability
 * changes are not passed on.
 */
package com.adivery.sdk.networks.ironsource;

import com.adivery.sdk.RewardedCallback;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoManualListener;

public final class IronSourceRewardedVideoListener implements RewardedVideoManualListener {

    private final RewardedCallback callback;

    private final IronSourceRewardedVideoLoader loader;

    private final ISNetwork network;

    public IronSourceRewardedVideoListener(RewardedCallback callback, IronSourceRewardedVideoLoader ironSourceRewardedVideoLoader, ISNetwork network) {
        this.callback = callback;
        this.loader = ironSourceRewardedVideoLoader;
        this.network = network;
    }

    public void onRewardedVideoAdClicked(Placement placement) {
        this.callback.onAdClicked();
    }

    public void onRewardedVideoAdClosed() {
        this.callback.onAdClosed(this.loader.isRewarded());
        // The listener is removed only after the close has been reported, which detaches this
        // load's callback from later rewarded-video events.
        IronSource.removeRewardedVideoListener();
    }

    public void onRewardedVideoAdEnded() {
    }

    public void onRewardedVideoAdLoadFailed(IronSourceError error) {
        // Unlike show failures, a missing error gets no fallback text: a null error gives
        // "IronSource load failed: null".
        this.callback.onAdLoadFailed("IronSource load failed: " + (error != null ? error.getErrorMessage() : null));
    }

    public void onRewardedVideoAdOpened() {
        this.callback.onAdShown();
    }

    public void onRewardedVideoAdReady() {
        this.callback.onAdLoaded(new IronSourceRewardedAd(this.network));
    }

    public void onRewardedVideoAdRewarded(Placement placement) {
        this.loader.setRewarded(true);
    }

    public void onRewardedVideoAdShowFailed(IronSourceError error) {
        String errorMessage;
        if (error == null || (errorMessage = error.getErrorMessage()) == null) {
            errorMessage = "Internal error";
        }
        this.callback.onAdShowFailed(errorMessage);
    }

    public void onRewardedVideoAdStarted() {
    }

    public void onRewardedVideoAvailabilityChanged(boolean available) {
    }
}
