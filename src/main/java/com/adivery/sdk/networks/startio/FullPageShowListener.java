/*
 * Maps StartApp display events for a full-page ad one to one onto the interstitial callback:
 * click, shown, closed and show failure.
 */
package com.adivery.sdk.networks.startio;

import com.adivery.sdk.InterstitialCallback;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public final class FullPageShowListener implements AdDisplayListener {
  public final InterstitialCallback callback;

  public FullPageShowListener(final InterstitialCallback callback) {
    this.callback = callback;
  }

  public void adClicked(final Ad ad) {
    this.callback.onAdClicked();
  }

  public void adDisplayed(final Ad ad) {
    this.callback.onAdShown();
  }

  public void adHidden(final Ad ad) {
    this.callback.onAdClosed();
  }

  public void adNotDisplayed(final Ad ad) {
    // As with load failures, a null Ad makes the message end in "null" rather than throwing.
    this.callback.onAdShowFailed("Startio show ad faild: " + ((ad != null) ? ad.errorMessage : null));
  }
}
