// Stand-in for the Adivery mediation host SDK (a host and ad service, not rebuilt here).
// The base of every network adapter: the host sets it up with its SDK and settings, initializes
// it, and asks it for loaders and pre-load requests.
package com.adivery.sdk;

import android.content.Context;
import android.graphics.drawable.Drawable;

import functions.OneArgFunction;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AdNetworkAdapter {
    private final String networkName;
    private final String sdkClassName;
    private AdiverySdk sdk;
    private JSONObject params;

    public AdNetworkAdapter(String networkName, String sdkClassName) {
        this.networkName = networkName;
        this.sdkClassName = sdkClassName;
    }

    /** The host hands the adapter its SDK and this network's settings before initialize. */
    public final void setUp(AdiverySdk sdk, JSONObject params) {
        this.sdk = sdk;
        this.params = params;
    }

    public abstract void initialize();

    public abstract void setTestMode(boolean testMode);

    public abstract String getAdUnitId(String placementId, MediationConfig.Network network) throws JSONException;

    public abstract AdFuture<MediationConfig.BidCallback> loadAd(Context context, AdiverySdk adivery, String placementId,
            String placementType, MediationConfig.BidCallback response, int timeoutMillis);

    public abstract RewardedLoader createRewardedLoader();

    public InterstitialLoader createInterstitialLoader() {
        return null;
    }

    public BannerLoader createBannerLoaderWithCallback(BannerSize bannerSize, OneArgFunction onAdLoadedOrFailed) {
        return null;
    }

    public NativeLoader createNativeLoader(OneArgFunction onAdLoadedOrFailed) {
        return null;
    }

    public AppOpenLoader createAppOpenLoader() {
        return null;
    }

    public boolean isPlacementEnabled(String placementId) {
        return true;
    }

    public boolean canRequestPlacement(String placementId) {
        return true;
    }

    public void resetPlacement(String placementId) {
    }

    public PlacementSession findPlacement(String placementId) {
        return sdk.placements.get(placementId);
    }

    public String getNetworkName() {
        return networkName;
    }

    public JSONObject getParams() {
        return params;
    }

    public AdiverySdk getSdk() {
        return sdk;
    }

    public Context getContext() {
        return sdk.getContext();
    }

    public boolean hasUserConsent() {
        return sdk.userConsent;
    }

    public Drawable getAppIcon() {
        return sdk.getContext().getApplicationInfo().loadIcon(sdk.getContext().getPackageManager());
    }
}
