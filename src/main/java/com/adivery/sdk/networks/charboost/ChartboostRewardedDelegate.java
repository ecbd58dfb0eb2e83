/*
 * Receives Chartboost rewarded-video events and passes the ones for a single ad unit id on to an
 * Adivery RewardedCallback. Events whose location i_2.a does not accept against that id are
 * ignored. A cache success produces a ChartboostRewardedAd. Display and completion are also sent
 * to the placement's event tracker as "impression" and "complete", and a load failure also reaches
 * the placement's load listener. Reward state lives on the loader: completion sets it and close
 * reads it, so onAdClosed reports whether a reward was earned.
 */
package com.adivery.sdk.networks.charboost;

import Z3.i_2;

import com.adivery.sdk.EventTracker;
import com.adivery.sdk.LoadListener;
import com.adivery.sdk.MediationConfig;
import com.adivery.sdk.PlacementSession;
import com.adivery.sdk.RewardedCallback;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

public final class ChartboostRewardedDelegate extends ChartboostDelegate {

    private final String adUnitId;

    private final RewardedCallback callback;

    private final ChartboostRewardedLoader loader;

    private final ChartboostAdapter adapter;

    public ChartboostRewardedDelegate(String adUnitId, RewardedCallback callback, ChartboostRewardedLoader chartboostRewardedLoader, ChartboostAdapter chartboostAdapter) {
        this.adUnitId = adUnitId;
        this.callback = callback;
        this.loader = chartboostRewardedLoader;
        this.adapter = chartboostAdapter;
    }

    @Override
    public void didCacheRewardedVideo(String location) {
        if (i_2.a(location, this.adUnitId)) {
            // The ad is built from the event's location, which is the key that isLoaded and show
            // later pass to the SDK.
            this.callback.onAdLoaded(new ChartboostRewardedAd(location));
        }
    }

    @Override
    public void didClickRewardedVideo(String location) {
        if (i_2.a(location, this.adUnitId)) {
            this.callback.onAdClicked();
        }
    }

    @Override
    public void didCloseRewardedVideo(String location) {
        if (i_2.a(location, this.adUnitId)) {
            // The rewarded flag is read only at close, so a completion event that arrives before
            // the close yields true here.
            this.callback.onAdClosed(this.loader.isRewarded());
        }
    }

    @Override
    public void didCompleteRewardedVideo(String location, int reward) {
        if (i_2.a(location, this.adUnitId)) {
            this.loader.setRewarded(true);
            i_2.b(adUnitId);
            // Any link from placement to network to tracker may be null; if one is, the reward is
            // still recorded on the loader but nothing is tracked.
            PlacementSession placement = adapter.findPlacement(adUnitId);
            if (placement != null) {
                MediationConfig.Network network = placement.getNetwork();
                if (network != null) {
                    EventTracker tracker = network.getEventTracker();
                    if (tracker != null) {
                        tracker.track("complete");
                    }
                }
            }
        }
    }

    @Override
    public void didDisplayRewardedVideo(String location) {
        if (i_2.a(location, this.adUnitId)) {
            // The callback hears of the display before the tracker logs an impression. The
            // impression is skipped if the placement, its network or its tracker is null.
            this.callback.onAdShown();
            i_2.b(adUnitId);
            PlacementSession placement = adapter.findPlacement(adUnitId);
            if (placement != null) {
                MediationConfig.Network network = placement.getNetwork();
                if (network != null) {
                    EventTracker tracker = network.getEventTracker();
                    if (tracker != null) {
                        tracker.track("impression");
                    }
                }
            }
        }
    }

    @Override
    public void didDismissRewardedVideo(String location) {
    }

    @Override
    public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
        if (i_2.a(location, this.adUnitId)) {
            // The error's string form becomes the failure message, or the text "null" if no error
            // was given.
            this.callback.onAdLoadFailed(String.valueOf(error));
        } else {
            // The placement's load listener hears only of this ad unit's failures.
            return;
        }
        i_2.b(adUnitId);
        // The load listener is told after the callback. If no placement is found for the ad unit
        // id, only the callback learns of the failure.
        PlacementSession placement = adapter.findPlacement(adUnitId);
        if (placement != null) {
            LoadListener errorListener = placement.getLoadListener();
            if (errorListener != null) {
                errorListener.onLoadFailed();
            }
        }
    }
}
