/*
 * Receives StartApp load results for a full-page ad and reports them to the interstitial callback:
 * success wraps the loaded StartAppAd in a FullPageAd, and failure logs a message and reports it.
 */
package com.adivery.sdk.networks.startio;

import com.adivery.sdk.InterstitialCallback;
import com.adivery.sdk.Logger;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public final class FullPageLoadListener implements AdEventListener {
  public final InterstitialCallback callback;
  public final StartAppAd ad;
  public final StartIOAdapter adapter;

  public FullPageLoadListener(final InterstitialCallback callback, final StartAppAd ad, final StartIOAdapter adapter) {
    this.callback = callback;
    this.ad = ad;
    this.adapter = adapter;
  }

  public void onFailedToReceiveAd(final Ad ad) {
    // A null Ad yields the text "null" after the prefix, because string concatenation renders the
    // null branch that way.
    Logger.INSTANCE.log("StartIO failed to load ad: " + ((ad != null) ? ad.errorMessage : null));
    this.callback.onAdLoadFailed("StartIO failed to load ad: " + ((ad != null) ? ad.errorMessage : null));
  }

  public void onReceiveAd(final Ad ad) {
    // The Ad argument is ignored; what gets wrapped is the stored StartAppAd, which the adapter
    // passes alongside this listener to its own loadAd call.
    this.callback.onAdLoaded(new FullPageAd(this.ad, this.callback, this.adapter));
  }
}
