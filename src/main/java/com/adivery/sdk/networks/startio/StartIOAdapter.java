package com.adivery.sdk.networks.startio;

import android.content.Context;

import com.adivery.sdk.AdFuture;
import com.adivery.sdk.AdiveryCore;
import com.adivery.sdk.InterstitialCallback;
import com.adivery.sdk.InterstitialLoader;
import com.adivery.sdk.MediationResponse;
import com.adivery.sdk.NetworkAdapter;
import com.adivery.sdk.RewardedCallback;
import com.adivery.sdk.RewardedLoader;
import com.adivery.sdk.SdkLog;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import lambdas.IndexedSupplier;

import org.json.JSONObject;

public final class StartIOAdapter extends NetworkAdapter {
  public StartIOAdapter() {
    super("StartIO", "com.startapp.sdk.adsbase.StartAppSDK");
  }

  public static MediationResponse.Result defaultResult() {
    return noResult();
  }

  @Override
  public final RewardedLoader createRewardedLoader() {
    this.getParams().optString("mediation_url");
    this.getParams().optBoolean("local");
    return new RewardedLoader() {
      @Override
      public void load(final Context context, final JSONObject params, final RewardedCallback callback, Long timeout) {
        final StartAppAd ad = new StartAppAd(context);
        ad.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, null, new RewardedLoadListener(callback, ad, StartIOAdapter.this));
      }
    };
  }

  @Override
  public final InterstitialLoader createInterstitialLoader() {
    return new InterstitialLoader() {
      @Override
      public void load(final Context context, final JSONObject params, final InterstitialCallback callback, Long timeout) {
        final StartAppAd ad = new StartAppAd(context);
        ad.loadAd(StartAppAd.AdMode.FULLPAGE, null, new FullPageLoadListener(callback, ad, StartIOAdapter.this));
      }
    };
  }

  @Override
  public final void initialize() {
    this.getParams().optBoolean("local");
    final String appId = this.getParams().optString("app_id");
    if (appId.length() == 0) {
      SdkLog.INSTANCE.log("StartIO init failed: not app_id found");
      return;
    }
    this.getParams().optString("mediation_url");
    StartAppSDK.init(this.getContext(), appId);
    StartAppSDK.enableReturnAds(false);
  }

  @Override
  public final AdFuture prefetch(final Context context, final AdiveryCore adivery, final String placementId, final String placementType, final MediationResponse.Result result, final int count) {
    final AdFuture future = AdFuture.supplyAsync(new IndexedSupplier(21));
    return future;
  }

  @Override
  public final String getPlacementKey(final String placementId, final MediationResponse.Network network) {
    return "startIO:".concat(placementId);
  }

  @Override
  public final void setFlag(final boolean enabled) {
  }

  private static final MediationResponse.Result noResult() {
    return null;
  }
}
