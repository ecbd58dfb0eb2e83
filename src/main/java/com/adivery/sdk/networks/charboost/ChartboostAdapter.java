/*
 * Connects the Chartboost SDK to the Adivery mediation layer under the network name "CHARTBOOST".
 * initialize starts the SDK from the adapter's params and turns on video prefetch, ad auto-caching
 * and full logging. createRewardedLoader hands out loaders that cache and show rewarded videos
 * through the SDK. getAdUnitId reads the ad unit id from a network's params, and loadAd returns an
 * asynchronous AdFuture. Checked exceptions raised while reading params are rethrown unchecked
 * through sneakyThrow.
 */
package com.adivery.sdk.networks.charboost;

import Z3.i_2;

import android.content.Context;

import app.text.MultiFunctionAdapter;

import com.adivery.sdk.AdFuture;
import com.adivery.sdk.AdNetworkAdapter;
import com.adivery.sdk.AdiverySdk;
import com.adivery.sdk.Logger;
import com.adivery.sdk.MediationConfig;
import com.adivery.sdk.RewardedLoader;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Libraries.CBLogging;


import org.json.JSONException;

public final class ChartboostAdapter extends AdNetworkAdapter {

    public ChartboostAdapter() {
        // The second argument is the fully qualified class name of the Chartboost SDK entry class,
        // handed to the base adapter.
        super("CHARTBOOST", "com.chartboost.sdk.Chartboost");
    }

    @Override
    public void setTestMode(boolean testMode) {}

    @Override
    public RewardedLoader createRewardedLoader() {
        try {
            // The result of this check is not used.
            getParams().getString("local").equals("true");
        } catch (Throwable th) {
        }
        i_2.b(getParams().optString("mediation_url"));
        // The loader keeps this adapter so that its delegates can look up placement sessions
        // through findPlacement when tracking events.
        return new ChartboostRewardedLoader(this);
    }

    @Override
    public void initialize() {
        Logger.INSTANCE.debug("chartoost initialize called");
        try {
            // Consent is set only when the user has given it; otherwise no consent call is made
            // before the SDK starts.
            if (hasUserConsent()) {
                Chartboost.setPIDataUseConsent(getSdk().getContext(), Chartboost.CBPIDataUseConsent.YES_BEHAVIORAL);
            }
            try {
                // The result of this check is not used.
                getParams().getString("local").equals("true");
            } catch (Throwable th) {
            }
            i_2.b(getParams().optString("mediation_url"));
            // Both app_id and signature_id are required: getString throws a JSONException if
            // either is missing, and that exception reaches the caller unchecked through
            // sneakyThrow.
            Chartboost.startWithAppId(getSdk().getContext(), getParams().getString("app_id"), getParams().getString("signature_id"));
            Chartboost.setShouldPrefetchVideoContent(true);
            Chartboost.setAutoCacheAds(true);
            Chartboost.setLoggingLevel(CBLogging.Level.ALL);
        } catch (Throwable th2) {
            throw sneakyThrow(th2);
        }
    }

    @Override
    public String getAdUnitId(String placementId, MediationConfig.Network network) throws JSONException {
        i_2.e("placementId", placementId);
        i_2.e("network", network);
        // Unlike ISNetwork, the ad unit id comes from the network's own params rather than from
        // the placement id, and a missing key throws a JSONException.
        String string = network.getParams().getString("ad_unit_id");
        i_2.d("getString(...)", string);
        return string;
    }

    public static final MediationConfig.BidCallback emptyCallback() {
        return null;
    }

    @Override
    public AdFuture loadAd(Context context, AdiverySdk adivery, String placementId, String placementType, MediationConfig.BidCallback bidCallback, int timeout) {
        i_2.e("context", context);
        i_2.e("adivery", adivery);
        i_2.e("placementId", placementId);
        i_2.e("placementType", placementType);
        AdFuture result = AdFuture.supplyAsync(new MultiFunctionAdapter(16));
        i_2.d("supplyAsync(...)", result);
        return result;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
