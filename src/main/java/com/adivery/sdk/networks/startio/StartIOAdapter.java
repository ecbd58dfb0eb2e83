/*
 * Plugs the StartApp SDK into Adivery mediation under the name "StartIO". initialize starts the
 * SDK with the configured app_id. The two loader factories create a new StartAppAd for each load
 * request and pair it with a load listener that later wraps that same object as a FullPageAd or
 * RewardedAd.
 */
package com.adivery.sdk.networks.startio;

import android.content.Context;

import com.adivery.sdk.AdFuture;
import com.adivery.sdk.AdNetworkAdapter;
import com.adivery.sdk.AdiverySdk;
import com.adivery.sdk.InterstitialCallback;
import com.adivery.sdk.InterstitialLoader;
import com.adivery.sdk.Logger;
import com.adivery.sdk.MediationConfig;
import com.adivery.sdk.RewardedCallback;
import com.adivery.sdk.RewardedLoader;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import app.text.MultiFunctionAdapter;

import org.json.JSONObject;

public final class StartIOAdapter extends AdNetworkAdapter {
  public StartIOAdapter() {
    super("StartIO", "com.startapp.sdk.adsbase.StartAppSDK");
  }

  public static MediationConfig.BidCallback defaultResult() {
    // Returns null through noResult.
    return noResult();
  }

  @Override
  public final RewardedLoader createRewardedLoader() {
    this.getParams().optString("mediation_url");
    this.getParams().optBoolean("local");
    return new RewardedLoader() {
      @Override
      public void load(final Context context, final JSONObject params, final RewardedCallback callback, Long dbId) {
        // A new StartAppAd per load keeps each request's listener and reward hook apart from
        // earlier ads.
        final StartAppAd ad = new StartAppAd(context);
        ad.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, null, new RewardedLoadListener(callback, ad, StartIOAdapter.this));
      }
    };
  }

  @Override
  public final InterstitialLoader createInterstitialLoader() {
    return new InterstitialLoader() {
      @Override
      public void load(final Context context, final JSONObject params, final InterstitialCallback callback, Long dbId) {
        final StartAppAd ad = new StartAppAd(context);
        ad.loadAd(StartAppAd.AdMode.FULLPAGE, null, new FullPageLoadListener(callback, ad, StartIOAdapter.this));
      }
    };
  }

  @Override
  public final void initialize() {
    this.getParams().optBoolean("local");
    final String appId = this.getParams().optString("app_id");
    // optString returns an empty string for a missing key, so an absent app_id and an empty one
    // both end here without initializing StartApp.
    if (appId.length() == 0) {
      Logger.INSTANCE.log("StartIO init failed: not app_id found");
      return;
    }
    this.getParams().optString("mediation_url");
    StartAppSDK.init(this.getContext(), appId);
    // Turns off StartApp's return ads right after init.
    StartAppSDK.enableReturnAds(false);
  }

  @Override
  public final AdFuture loadAd(final Context context, final AdiverySdk adivery, final String placementId, final String placementType, final MediationConfig.BidCallback response, final int timeout) {
    // None of the arguments are used; the future's work comes entirely from the
    // MultiFunctionAdapter passed to supplyAsync.
    return AdFuture.supplyAsync(new MultiFunctionAdapter(21));
  }

  @Override
  public final String getAdUnitId(final String placementId, final MediationConfig.Network network) {
    // The network argument is ignored; for example, placement "home" yields "startIO:home".
    return "startIO:".concat(placementId);
  }

  @Override
  public final void setTestMode(final boolean enabled) {
  }

  private static final MediationConfig.BidCallback noResult() {
    return null;
  }
}
