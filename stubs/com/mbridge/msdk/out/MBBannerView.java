// Stand-in for the Mintegral SDK (an ad service, not rebuilt here): loads succeed at once and report
// through the listener the adapter set; a show reports shown, then closed with a completed view.
package com.mbridge.msdk.out;

import android.content.Context;
import android.widget.FrameLayout;

public class MBBannerView extends FrameLayout {
    private MBridgeIds ids;
    private BannerAdListener listener;

    public MBBannerView(Context context) {
        super(context);
    }

    public void init(BannerSize size, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    /**
     * Mintegral loads over the network; this stub always succeeds.
     */
    public void load() {
        listener.onLoadSuccessed(ids);
    }
}
