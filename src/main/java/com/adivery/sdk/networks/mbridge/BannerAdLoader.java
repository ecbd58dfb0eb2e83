/*
 * Loads one banner ad. load reads the placement and unit ids from the params and builds an
 * MBBannerView sized from the BannerSize given at construction. It then attaches a BannerListener
 * holding the callback, result function, context, size and view, and only then starts the load, so
 * every result arrives through that listener.
 */
package com.adivery.sdk.networks.mbridge;

import functions.OneArgFunction;

import android.content.Context;

import com.adivery.sdk.AdiveryBannerCallback;
import com.adivery.sdk.BannerLoader;
import com.adivery.sdk.BannerSize;
import com.mbridge.msdk.out.MBBannerView;

import org.json.JSONObject;

public final class BannerAdLoader extends BannerLoader {

    private final BannerSize size;
    private final OneArgFunction onResult;
    public BannerAdLoader(BannerSize size, OneArgFunction onResult) {
        super();
        this.size = size;
        this.onResult  = onResult;
    }

    @Override
    public void load(Context context, JSONObject params, AdiveryBannerCallback callback, Long dbId) {
        // Missing ids become empty strings and are passed to init unchanged; unlike the
        // interstitial and rewarded loaders, nothing fails early here.
        String placementId = params.optString("placement_id", "");
        String unitId = params.optString("unit_id", "");

        MBBannerView view = new MBBannerView(context);
        com.mbridge.msdk.out.BannerSize mbridgeSize = size.toMBridgeSize();
        view.init(mbridgeSize, placementId, unitId);
        view.setBannerAdListener(new BannerListener(callback,onResult,context,mbridgeSize,view));
        view.load();
    }
}
