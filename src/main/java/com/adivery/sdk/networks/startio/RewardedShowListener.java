/*
 * Forwards StartApp display events of a rewarded video to the rewarded callback: clicks, display
 * and show failures each map to one callback method, while the hidden event triggers nothing.
 */
package com.adivery.sdk.networks.startio;

import com.adivery.sdk.RewardedCallback;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public final class RewardedShowListener implements AdDisplayListener {
  public final RewardedCallback callback;

  public RewardedShowListener(final RewardedCallback callback) {
    this.callback = callback;
  }

  public void adClicked(final Ad ad) {
    this.callback.onAdClicked();
  }

  public void adDisplayed(final Ad ad) {
    this.callback.onAdShown();
  }

  public void adHidden(final Ad ad) {
  }

  public void adNotDisplayed(final Ad ad) {
    this.callback.onAdShowFailed("StartIO show ad failed: " + ((ad != null) ? ad.errorMessage : null));
  }
}
