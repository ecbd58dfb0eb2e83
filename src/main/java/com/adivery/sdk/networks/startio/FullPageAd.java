/*
 * Wraps a loaded StartApp full-page ad as an Adivery LoadedAd: readiness comes from
 * StartAppAd.isReady, and each show call attaches a new FullPageShowListener that forwards display
 * events to the interstitial callback.
 */
package com.adivery.sdk.networks.startio;

import functions.AdShownEvent;

import com.adivery.sdk.InterstitialCallback;
import com.adivery.sdk.LoadedAd;
import com.startapp.sdk.adsbase.StartAppAd;

public final class FullPageAd extends LoadedAd {
  public final StartAppAd ad;
  public final InterstitialCallback callback;
  public final StartIOAdapter adapter;

  public FullPageAd(final StartAppAd ad, final InterstitialCallback callback, final StartIOAdapter adapter) {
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
    // Show events reach the caller only through the stored callback, not through the action
    // argument.
    this.ad.showAd(new FullPageShowListener(this.callback));
  }

  @Override
  public final String getNetworkName() {
    return this.adapter.getNetworkName();
  }
}
