/*
 * Wraps a loaded StartApp rewarded-video ad as an Adivery LoadedAd. Readiness comes from
 * StartAppAd.isReady, and each show attaches a fresh RewardedShowListener. The reward itself is
 * signalled by the video listener that RewardedLoadListener installs on the same StartAppAd.
 */
package com.adivery.sdk.networks.startio;

import functions.AdShownEvent;

import com.adivery.sdk.LoadedAd;
import com.adivery.sdk.RewardedCallback;
import com.startapp.sdk.adsbase.StartAppAd;

public final class RewardedAd extends LoadedAd {
  public final StartAppAd ad;
  public final RewardedCallback callback;
  public final StartIOAdapter adapter;

  public RewardedAd(final StartAppAd ad, final RewardedCallback callback, final StartIOAdapter adapter) {
    this.ad = ad;
    this.callback = callback;
    this.adapter = adapter;
  }

  @Override
  public final boolean isLoaded() {
    return this.ad.isReady();
  }

  @Override
  public final void show(final AdShownEvent action) {
    this.ad.showAd(new RewardedShowListener(this.callback));
  }

  @Override
  public final String getNetworkName() {
    return this.adapter.getNetworkName();
  }
}
