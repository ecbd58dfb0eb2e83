// Stand-in for the Mintegral SDK (an ad service, not rebuilt here): loads succeed at once and report
// through the listener the adapter set; a show reports shown, then closed with a completed view.
package com.mbridge.msdk.out;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MBNativeHandler {
    private final Map<String, Object> properties;
    private NativeListener.NativeAdListener listener;

    public MBNativeHandler(Map<String, Object> properties, Context context) {
        this.properties = properties;
    }

    public void setAdListener(NativeListener.NativeAdListener listener) {
        this.listener = listener;
    }

    /** Loads ad_num campaigns for the unit id, then their frames. */
    public void load() {
        List<Campaign> campaigns = new ArrayList<>();
        for (int i = 0; i < (Integer) properties.get("ad_num"); i++) {
            campaigns.add(new Campaign((String) properties.get("unit_id")));
        }
        listener.onAdLoaded(campaigns, 0);
        listener.onAdFramesLoaded(campaigns);
    }

    /** Clicks on the view open the campaign. */
    public void registerView(View view, List clickViews, Campaign campaign) {
        view.setOnClickListener(v -> listener.onAdClick(campaign));
    }
}
