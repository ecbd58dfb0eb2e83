/*
 * Relays rewarded video events to the RewardedCallback. A ready video becomes a
 * RewardVideoPresenter sharing this listener's handler and holder. A show failure first runs any
 * shown-event listener the presenter stored there, then reports the error. On close the reward
 * flag is whether the view was complete, and a complete view also sends a "complete" event through
 * the tracker of the network found for this placement.
 */
package com.adivery.sdk.networks.mbridge;

import functions.AdShownEvent;

import internal.ObjectHolder;

import com.adivery.sdk.EventTracker;
import com.adivery.sdk.Logger;
import com.adivery.sdk.MediationConfig;
import com.adivery.sdk.PlacementSession;
import com.adivery.sdk.RewardedCallback;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;

public final class RewardedVideoListener implements RewardVideoListener {

    private final RewardedCallback callback;
    private final MBRewardVideoHandler handler ;
    private final ObjectHolder ref;
    private final MBridgeAdapter adapter;
    private final String placementId;

    public RewardedVideoListener(RewardedCallback callback, MBRewardVideoHandler handler, ObjectHolder ref, MBridgeAdapter adapter, String placementId) {
        this.callback = callback;
        this.handler = handler;
        this.ref = ref;
        this.adapter = adapter;
        this.placementId = placementId;
    }

    /**
     * The ad is offered only when the video is ready; onLoadSuccess below just logs.
     */
    public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
        Logger.INSTANCE.log("Mbridge ad ready to show");
        callback.onAdLoaded(new RewardVideoPresenter(handler,ref));
    }

    public void onLoadSuccess(MBridgeIds mBridgeIds) {
        Logger.INSTANCE.log("mbrdige load success");
    }

    public void onShowFail(MBridgeIds mBridgeIds, String message) {
        // The listener stored when show was requested is notified first.
        AdShownEvent adShownEvent = (AdShownEvent) ref.value;
        if (adShownEvent != null) {
            adShownEvent.invoke();
        }

        // A null message is replaced with a fixed unknown-error text.
        String error;
        if (message != null) {
            error = message;
        } else {
            error = "MBridge: Unknown Error";
        }
        callback.onAdShowFailed(error);
    }

    public void onVideoAdClicked(MBridgeIds mBridgeIds) {
        callback.onAdClicked();
    }

    public void onEndcardShow(MBridgeIds mBridgeIds) {
    }

    public void onVideoComplete(MBridgeIds mBridgeIds) {
    }

    public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
        // A null rewardInfo counts as not rewarded and skips tracking.
        boolean rewarded = false;
        if (rewardInfo != null) {
            rewarded = rewardInfo.isCompleteView();
        }
        callback.onAdClosed(rewarded);
        if (rewardInfo != null && rewardInfo.isCompleteView()) {
            // Each lookup step may yield null, and any null ends the method without tracking; the
            // close callback has already run by then.
            PlacementSession placement = adapter.findPlacement(placementId);
            if (placement != null) {
                MediationConfig.Network networkInfo = placement.getNetwork();
                if (networkInfo != null) {
                    EventTracker tracker = networkInfo.getEventTracker();
                    if (tracker != null) {
                        tracker.track("complete");
                    }
                }
            }
        }
    }

    public void onAdShow(MBridgeIds mBridgeIds) {
        callback.onAdShown();
    }

    public void onVideoLoadFail(MBridgeIds mBridgeIds, String message) {
        Logger.INSTANCE.log("load failed: " + message);
        // Unlike a show failure, a null load message is reported as no fill.
        String error;
        if (message != null) {
            error = message;
        } else {
            error = "MBridge: no fill";
        }
        callback.onAdLoadFailed(error);
    }
}
