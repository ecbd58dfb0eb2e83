/*
 * Relays interstitial events to an AppOpenCallback. Only onResourceLoadSuccess reports a loaded
 * ad, wrapping this listener's own handler in an InterstitialDisplay so that show reaches the
 * handler that loaded. Campaign-only success, end-card, video-complete and reward-close events are
 * ignored. Load and show failures prefix the message with "Mintegral", and load failures are also
 * logged as errors.
 */
package com.adivery.sdk.networks.mbridge;

import com.adivery.sdk.AppOpenCallback;
import com.adivery.sdk.Logger;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

public final class InterstitialListener implements NewInterstitialListener {
    private final AppOpenCallback callback;
    private final MBNewInterstitialHandler handler;

    public InterstitialListener(final AppOpenCallback callback, final MBNewInterstitialHandler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    /**
     * The ad is offered once resources arrive rather than in onLoadCampaignSuccess, so show is
     * only possible after the full load.
     */
    public void onResourceLoadSuccess(final MBridgeIds mBridgeIds) {
        this.callback.onAdLoaded(new InterstitialDisplay(this.handler));
    }

    public void onEndcardShow(final MBridgeIds mBridgeIds) {}

    public void onLoadCampaignSuccess(final MBridgeIds mBridgeIds) {}

    public void onResourceLoadFail(final MBridgeIds mBridgeIds, final String message) {
        callback.onAdLoadFailed("Mintegral load failed: " + message);
        Logger.INSTANCE.error("Mintegral load failed: " + message);
    }

    public void onAdClose(final MBridgeIds mBridgeIds, final RewardInfo rewardInfo) {
        this.callback.onAdClosed();
    }

    public void onAdShow(final MBridgeIds mBridgeIds) {
        this.callback.onAdShown();
    }

    public void onAdClicked(final MBridgeIds mBridgeIds) {
        this.callback.onAdClicked();
    }

    public void onVideoComplete(final MBridgeIds mBridgeIds) {
    }

    /**
     * Unlike a load failure, a show failure is not logged.
     */
    public void onShowFail(final MBridgeIds mBridgeIds, final String message) {
        callback.onAdShowFailed("Mintegral show failed: " + message);
    }

    public void onAdCloseWithNIReward(final MBridgeIds mBridgeIds, final RewardInfo rewardInfo) {}
}
