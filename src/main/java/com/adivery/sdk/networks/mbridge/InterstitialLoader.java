/*
 * Starts an interstitial load for one placement. It builds an MBNewInterstitialHandler from the
 * placement and unit ids, attaches an InterstitialListener holding both the callback and the
 * handler, then calls load; results arrive through that listener.
 */
package com.adivery.sdk.networks.mbridge;

import android.content.Context;

import com.adivery.sdk.AppOpenCallback;
import com.adivery.sdk.AppOpenLoader;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;

import org.json.JSONObject;

public final class InterstitialLoader extends AppOpenLoader {

    @Override
    public void load(final Context context, final JSONObject params, final AppOpenCallback appOpenCallback, final Long dbId) {
        final String placementId = params.optString("placement_id", "");
        // optString without a default also yields an empty string when the key is missing, which
        // the check below catches.
        final String unitId = params.optString("unit_id");
        // Nothing is loaded unless both ids are present; else the load fails at once.
        if (placementId.length() != 0 && unitId.length() != 0) {
            final MBNewInterstitialHandler handler = new MBNewInterstitialHandler(context, placementId, unitId);
            handler.setInterstitialVideoListener(new InterstitialListener(appOpenCallback, handler));
            handler.load();
        } else {
            appOpenCallback.onAdLoadFailed("Mintegral load failed: placement_id or unit_id missing");
        }
    }
}
