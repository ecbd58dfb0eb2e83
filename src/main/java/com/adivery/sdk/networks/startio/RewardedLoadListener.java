/*
 * Handles StartApp load results for a rewarded video: failure is logged and reported, while
 * success hands the loaded StartAppAd to the rewarded callback as a RewardedAd and ties the reward
 * to video completion.
 */
package com.adivery.sdk.networks.startio;

import com.adivery.sdk.RewardedCallback;
import com.adivery.sdk.Logger;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public final class RewardedLoadListener implements AdEventListener {
  public final RewardedCallback callback;
  public final StartAppAd ad;
  public final StartIOAdapter adapter;

  public RewardedLoadListener(final RewardedCallback callback, final StartAppAd ad, final StartIOAdapter adapter) {
    this.callback = callback;
    this.ad = ad;
    this.adapter = adapter;
  }

  public static final void grantReward(final RewardedCallback callback) {
    // Always reports the reward as earned by passing true.
    callback.onRewarded(true);
  }

  public void onFailedToReceiveAd(final Ad ad) {
    Logger.INSTANCE.log("StartIO failed to load ad: " + ((ad != null) ? ad.errorMessage : null));
    this.callback.onAdLoadFailed("StartIO failed to load ad: " + ((ad != null) ? ad.errorMessage : null));
  }

  public void onReceiveAd(final Ad ad) {
    // The callback learns of the ad before the video listener is attached, and both use the same
    // StartAppAd held since construction.
    this.callback.onAdLoaded(new RewardedAd(this.ad, this.callback, this.adapter));
    // Reward the user once the video has been watched to the end
    this.ad.setVideoListener(() -> grantReward(this.callback));
  }
}
