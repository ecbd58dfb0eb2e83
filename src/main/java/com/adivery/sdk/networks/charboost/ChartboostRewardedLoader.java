/*
 * Starts caching a Chartboost rewarded video for the ad unit id in the given params. It installs a
 * ChartboostRewardedDelegate that carries the callback, this loader and the adapter, so SDK events
 * for that id reach the callback.
 */
package com.adivery.sdk.networks.charboost;

import Z3.i_2;

import android.content.Context;

import com.adivery.sdk.RewardedLoader;
import com.adivery.sdk.RewardedCallback;
import com.chartboost.sdk.Chartboost;

import org.json.JSONObject;

public final class ChartboostRewardedLoader extends RewardedLoader {
    private final ChartboostAdapter adapter;

    public ChartboostRewardedLoader(ChartboostAdapter chartboostAdapter) {
        this.adapter = chartboostAdapter;
    }

    @Override
    public void load(final Context context, JSONObject params, RewardedCallback callback, Long dbId) {
        i_2.e("context", context);
        i_2.e("params", params);
        i_2.e("callback", callback);
        String adUnitId = params.optString("ad_unit_id");
        i_2.b(adUnitId);
        // A missing or empty ad_unit_id ends the load silently, and the callback is never told of
        // it.
        if (adUnitId.length() == 0) {
            return;
        }
        Chartboost.setDelegate(
                new ChartboostRewardedDelegate(adUnitId, callback, this, this.adapter));
        Chartboost.cacheRewardedVideo(adUnitId);
    }
}
