/*
 * Connects the IronSource SDK to Adivery under the network name "IRONSOURCE" and supplies rewarded
 * and interstitial loaders that drive the SDK's global load and show calls. The public initialized
 * flag is state shared among them: markInitialized and setInitialized set it, and the rewarded
 * loader refuses to load until it is true. initialize needs an activity from the SDK's activity
 * holder and does nothing without one. Errors from reading params are rethrown unchecked.
 */
package com.adivery.sdk.networks.ironsource;

import Z3.i_2;

import android.app.Activity;
import android.content.Context;

import app.text.MultiFunctionAdapter;

import com.adivery.sdk.AdFuture;
import com.adivery.sdk.AdNetworkAdapter;
import com.adivery.sdk.AdiverySdk;
import com.adivery.sdk.InterstitialCallback;
import com.adivery.sdk.InterstitialLoader;
import com.adivery.sdk.Logger;
import com.adivery.sdk.MediationConfig;
import com.adivery.sdk.RewardedLoader;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceLogger;

import listeners.IronSourceInitCallback;
import listeners.IronSourceLogForwarder;

import org.json.JSONObject;

public final class ISNetwork extends AdNetworkAdapter {

    public boolean initialized;

    public ISNetwork() {
        super("IRONSOURCE", "com.ironsource.mediationsdk.IronSource");
    }

    @Override
    public String getAdUnitId(String placementId, MediationConfig.Network network) {
        i_2.e("placementId", placementId);
        i_2.e("network", network);
        // The placement id itself serves as the IronSource ad unit id, so the network's params are
        // not consulted.
        return placementId;
    }

    public static MediationConfig.BidCallback getEmptyCallback() {
        return emptyCallback();
    }

    private static final MediationConfig.BidCallback emptyCallback() {
        return null;
    }

    @Override
    public AdFuture loadAd(Context context, AdiverySdk adivery, String placementId, String placementType,
            MediationConfig.BidCallback bidCallback, int timeout) {
        i_2.e("context", context);
        i_2.e("adivery", adivery);
        i_2.e("placementId", placementId);
        i_2.e("placementType", placementType);
        AdFuture result = AdFuture.supplyAsync(new MultiFunctionAdapter(17));
        i_2.d("supplyAsync(...)", result);
        return result;
    }

    @Override
    public RewardedLoader createRewardedLoader() {
        try {
            i_2.b(getParams().optString("mediation_url"));
            // getBoolean throws a JSONException when local is missing or cannot be read as a
            // boolean, and that exception aborts loader creation through sneakyThrow.
            getParams().getBoolean("local");
            return new IronSourceRewardedVideoLoader(this);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public void initialize() {
        try {
            // app_key is required; a missing key throws before any SDK call is made.
            String appKey = getParams().getString("app_key");
            getParams().getBoolean("local");
            i_2.b(getParams().optString("mediation_url"));
            // IronSource.init takes an Activity, so without a current activity initialization is
            // skipped and the initialized flag keeps its value.
            if (getSdk().getActivityHolder().getActivity() != null) {
                Logger.INSTANCE.debug("IS appKey: " + appKey);
                IronSource.init(getSdk().getActivityHolder().getActivity(), appKey, new IronSourceInitCallback(this));
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static final void markInitialized(ISNetwork network) {
        Logger.INSTANCE.info("IronSource initialized");
        network.initialized = true;
    }

    @Override
    public void setTestMode(boolean testMode) {
        if (testMode) {
            // Only enabling test mode installs the log forwarder; passing false leaves the logging
            // setup untouched.
            IronSource.setLogListener(new IronSourceLogForwarder());
        }
    }

    public static final void logIronSourceMessage(IronSourceLogger.IronSourceTag tag, String message, int level) {
        // Each message is logged at info level in the form "tag: message - level".
        Logger.INSTANCE.info(tag + ": " + message + " - " + level);
    }

    @Override
    public InterstitialLoader createInterstitialLoader() {
        return new InterstitialLoader() {
            @Override
            public void load(Context context, JSONObject params, InterstitialCallback callback, Long dbId) {
                try {
                    i_2.e("context", context);
                    i_2.e("params", params);
                    i_2.e("callback", callback);
                    // On-demand init happens only when the flag is false and the context is an
                    // Activity. In every other case the load goes ahead without initializing.
                    if (!ISNetwork.this.isInitialized() && (context instanceof Activity)) {
                        String appKey = ISNetwork.this.getParams().getString("app_key");
                        IronSource.init((Activity) context, appKey);
                        // The flag is set as soon as init returns, without waiting for any
                        // callback.
                        ISNetwork.this.setInitialized(true);
                    }
                    // Each load registers a new listener, which ties the SDK's interstitial events
                    // to this load's callback.
                    IronSource.setInterstitialListener(
                            new IronSourceInterstitialListener(callback, ISNetwork.this));
                    IronSource.loadInterstitial();
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }
        };
    }

    public final boolean isInitialized() {
        return this.initialized;
    }

    public final void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
