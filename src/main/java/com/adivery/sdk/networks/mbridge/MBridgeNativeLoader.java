/*
 * Starts a native ad load. Properties for the placement and unit ids are fetched, set to allow
 * video and to request one ad, then passed to an MBNativeHandler whose NativeCampaignListener gets
 * the callback, handler and result function.
 */
package com.adivery.sdk.networks.mbridge;

import functions.OneArgFunction;

import android.content.Context;

import com.adivery.sdk.AdiveryNativeCallback;
import com.mbridge.msdk.out.MBBidNativeHandler;
import com.mbridge.msdk.out.MBNativeHandler;

import java.util.Map;

import org.json.JSONObject;

public final class MBridgeNativeLoader extends com.adivery.sdk.NativeLoader {
    private final OneArgFunction onResult;

    public MBridgeNativeLoader(OneArgFunction onResult) {
        this.onResult = onResult;
    }

    @Override
    public void load(Context context, JSONObject params, AdiveryNativeCallback callback, Long dbId) {
        String placementId = params.optString("placement_id", "");
        String unitId = params.optString("unit_id", "");
        Map<String, Object> properties = MBBidNativeHandler.getNativeProperties(placementId, unitId);
        properties.put("videoSupport", Boolean.TRUE);
        // With ad_num set to 1 a single campaign is requested; the listener and view use only the
        // first entry of whatever list comes back.
        properties.put("ad_num", Integer.valueOf(1));

        MBNativeHandler mbNativeHandler = new MBNativeHandler(properties, context);
        mbNativeHandler.setAdListener(new NativeCampaignListener(callback, mbNativeHandler, onResult));

        mbNativeHandler.load();
    }
}
