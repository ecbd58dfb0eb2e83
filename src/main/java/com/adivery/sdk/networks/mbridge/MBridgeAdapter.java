/*
 * Plugs the network into Adivery mediation. initialize configures the network SDK from the adapter
 * params, and the create methods hand out loaders for interstitial, native, banner and rewarded
 * formats, each driven by its own listener class. The inline rewarded loader passes this adapter
 * and the placement id to its listener so completed views can be tracked through findPlacement.
 * loadAd makes no bid and completes with a null callback. initialize needs app_id and app_key in
 * the params, and getAdUnitId needs unit_id in the network params.
 */
package com.adivery.sdk.networks.mbridge;

import functions.OneArgFunction;

import internal.ObjectHolder;

import android.content.Context;

import com.adivery.sdk.AdFuture;
import com.adivery.sdk.AdNetworkAdapter;
import com.adivery.sdk.AdiverySdk;
import com.adivery.sdk.AppOpenLoader;
import com.adivery.sdk.BannerLoader;
import com.adivery.sdk.BannerSize;
import com.adivery.sdk.DisplayUtils;
import com.adivery.sdk.MediationConfig;
import com.adivery.sdk.NativeLoader;
import com.adivery.sdk.RewardedCallback;
import com.adivery.sdk.RewardedLoader;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.system.MBridgeSDKImpl;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class MBridgeAdapter extends AdNetworkAdapter {

    public MBridgeAdapter() {
        super("MINTEGRAL", "com.mbridge.msdk.MBridgeSDK");
    }

    @Override
    public final void setTestMode(final boolean isDebug) {

    }

    @Override
    public final void initialize() {
        try {
            // The "local" flag and mediation URL are read but not used here.
            boolean local = false;
            try {
                local = getParams().getString("local").equals("true");
            } catch (Throwable th) {

            }

            final String mediationUrl = getParams().optString("mediation_url");

            // getString throws JSONException when app_id or app_key is absent; the catch below
            // rethrows it unchecked, so initialize stops before any init call.
            final String appId = getParams().getString("app_id");
            final String appKey = getParams().getString("app_key");

            final MBridgeSDKImpl sdk = MBridgeSDKFactory.getMBridgeSDK();

            final Map<String, String> map = sdk.getMBConfigurationMap(appId, appKey);

            // Init runs through DisplayUtils.execute with the adapter SDK context, and its outcome
            // reaches only SdkInitListener, which logs it.
            DisplayUtils.execute(() -> sdk.init(map, getSdk().getContext(), new SdkInitListener()));
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final AdFuture loadAd(final Context context, final AdiverySdk adivery, final String placementId, final String placementType, final MediationConfig.BidCallback response, final int timeout) {
        // No bid is made for this network: the future supplies the null returned by
        // getNullCallback.
        return AdFuture.supplyAsync(() -> getNullCallback());
    }

    @Override
    public final AppOpenLoader createInterstitialLoader() {
        boolean local = false;
        try {
            local = getParams().getString("local").equals("true");
        } catch (Throwable th) {

        }

        final String mediationUrl = getParams().optString("mediation_url");
        return new com.adivery.sdk.networks.mbridge.InterstitialLoader();
    }

    @Override
    public final NativeLoader createNativeLoader(final OneArgFunction oneArgFunction) {
        // The result function goes on to the listener, which passes true once ad frames load or
        // false on a load error.
        return new MBridgeNativeLoader(oneArgFunction);
    }

    @Override
    public final BannerLoader createBannerLoaderWithCallback(final BannerSize bannerSize, final OneArgFunction oneArgFunction) {
        return newBannerLoader(bannerSize, oneArgFunction);
    }

    @Override
    public final RewardedLoader createRewardedLoader() {
        boolean local = false;
        try {
            local = getParams().getString("local").equals("true");
        } catch (Throwable th) {

        }

        final String mediationUrl = getParams().optString("mediation_url");
        return new RewardedLoader() {
            @Override
            public void load(final Context context, final JSONObject params, final RewardedCallback rewardedCallback, final Long dbId) {
                // A missing key yields an empty string, which fails the check below, and then the
                // load fails at once.
                final String placementId = params.optString("placement_id", "");
                final String unitId = params.optString("unit_id");
                // Nothing is loaded unless both ids are present.
                if (placementId.length() != 0 && unitId.length() != 0) {
                    // The handler uses the adapter SDK context, not the context argument given to
                    // load.
                    final MBRewardVideoHandler handler = new MBRewardVideoHandler(MBridgeAdapter.this.getSdk().getContext(), placementId, unitId);
                    // One holder is shared by the listener and every presenter it creates: the
                    // presenter stores the show listener in it and the listener reads it on show
                    // failure.
                    final ObjectHolder ref = new ObjectHolder();
                    handler.setRewardVideoListener(new RewardedVideoListener(rewardedCallback, handler, ref, MBridgeAdapter.this, placementId));
                    handler.load();
                } else {
                    rewardedCallback.onAdLoadFailed("Mintegral load failed: placement_id or unit_id missing");
                }
            }
        };
    }

    @Override
    public String getAdUnitId(String placementId, MediationConfig.Network network) throws JSONException {
        // placementId is not consulted; a missing unit_id in the network params throws
        // JSONException.
        return network.getParams().getString("unit_id");
    }

    private static MediationConfig.BidCallback createNullCallback() {
        return null;
    }

    private BannerLoader newBannerLoader(BannerSize bannerSize, OneArgFunction oneArgFunction) {
        return new BannerAdLoader(bannerSize, oneArgFunction);
    }

    public static MediationConfig.BidCallback getNullCallback() {
        return createNullCallback();
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the checked exception is thrown as is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
